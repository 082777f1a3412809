// Small stand-in for the afollestad vvalidator library (no registry serves it), written from the
// app's calls: the result handed to submitWith's callback.
package com.afollestad.vvalidator.form;

import com.afollestad.vvalidator.field.FieldError;

import java.util.Collections;
import java.util.List;

public final class FormResult {
    private final List<FieldError> errors;

    public FormResult(List<FieldError> errors) {
        this.errors = Collections.unmodifiableList(errors);
    }

    public boolean success() {
        return errors.isEmpty();
    }
}

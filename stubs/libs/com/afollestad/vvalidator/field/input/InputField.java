// Small stand-in for the afollestad vvalidator library (no registry serves it), written from the
// app's calls: a text field's assertions. The library's assert(description, matcher) cannot be
// named from Java (assert is a keyword), so here it is validate(description, matcher).
package com.afollestad.vvalidator.field.input;

import android.widget.EditText;

import com.afollestad.vvalidator.assertion.input.InputAssertions;
import com.afollestad.vvalidator.field.FieldError;
import com.afollestad.vvalidator.field.FormField;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class InputField extends FormField {

    public InputField(EditText view, String name, boolean optional) {
        super(view, name, optional);
    }

    public InputAssertions.NotEmptyAssertion isNotEmpty() {
        return addAssertion(new InputAssertions.NotEmptyAssertion());
    }

    public InputAssertions.EmailAssertion isEmail() {
        return addAssertion(new InputAssertions.EmailAssertion());
    }

    public InputAssertions.LengthAssertion length() {
        return addAssertion(new InputAssertions.LengthAssertion());
    }

    // matcher(editText) answers true when the text is valid; description is the error otherwise
    public InputAssertions.CustomAssertion validate(String description, Function1 matcher) {
        return addAssertion(new InputAssertions.CustomAssertion(description, matcher));
    }

    @Override
    protected boolean isEmpty() {
        CharSequence text = ((EditText) view).getText();
        return text == null || text.length() == 0;
    }

    @Override
    protected void showErrors(List<FieldError> errors) {
        ((EditText) view).setError(errors.isEmpty() ? null : errors.get(0).getDescription());
    }
}

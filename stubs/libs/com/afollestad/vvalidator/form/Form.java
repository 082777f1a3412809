// Small stand-in for the afollestad vvalidator library (no registry serves it), written from the
// app's calls: input(...) fields and submitWith(...) on the form built by VvalidatorKt.form.
package com.afollestad.vvalidator.form;

import android.view.View;
import android.widget.EditText;

import com.afollestad.vvalidator.field.FieldError;
import com.afollestad.vvalidator.field.FormField;
import com.afollestad.vvalidator.field.input.InputField;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class Form {
    // finds a view by id in the activity or fragment the form belongs to
    private final Function1<Integer, View> viewFinder;
    private final List<FormField> fields = new ArrayList<>();

    public Form(Function1<Integer, View> viewFinder) {
        this.viewFinder = viewFinder;
    }

    // Adds a text field by view id; builder receives the field to add its assertions.
    public InputField input(int id, String name, boolean optional, Function1 builder) {
        View view = viewFinder.invoke(id);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("View " + id + " is not an EditText: " + view);
        }
        return input((EditText) view, name, optional, builder);
    }

    // Adds a text field; a null name falls back to the view's id name.
    public InputField input(EditText view, String name, boolean optional, Function1 builder) {
        InputField field = new InputField(view, name, optional);
        builder.invoke(field);
        fields.add(field);
        return field;
    }

    // Clicking the view validates every field; onSubmit runs only when none has errors.
    public Form submitWith(View view, Function1 onSubmit) {
        view.setOnClickListener(v -> {
            FormResult result = check();
            if (result.success()) {
                onSubmit.invoke(result);
            }
        });
        return this;
    }

    public Form submitWith(int id, Function1 onSubmit) {
        View view = viewFinder.invoke(id);
        if (view == null) {
            throw new IllegalArgumentException("No view with id " + id + " to submit with");
        }
        return submitWith(view, onSubmit);
    }

    // Runs every field's assertions; each field reports its own errors (an empty list when valid).
    private FormResult check() {
        List<FieldError> errors = new ArrayList<>();
        for (FormField field : fields) {
            errors.addAll(field.check());
        }
        return new FormResult(errors);
    }
}

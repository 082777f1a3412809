// Small stand-in for the afollestad vvalidator library (no registry serves it), written from the
// app's calls: a form field with its assertions, conditional(...) groups and onErrors(...) handler.
package com.afollestad.vvalidator.field;

import android.content.res.Resources;
import android.view.View;

import com.afollestad.vvalidator.assertion.Assertion;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class FormField {
    protected final View view;
    private final String name;
    private final boolean optional;

    // each assertion with the conditions that were open when it was added
    private final List<Assertion> assertions = new ArrayList<>();
    private final List<List<Function0>> assertionConditions = new ArrayList<>();
    private final List<Function0> openConditions = new ArrayList<>();
    private Function2 errorHandler;

    protected FormField(View view, String name, boolean optional) {
        this.view = view;
        this.name = name != null ? name : idName(view);
        this.optional = optional;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    protected final <A extends Assertion> A addAssertion(A assertion) {
        assertions.add(assertion);
        assertionConditions.add(new ArrayList<>(openConditions));
        return assertion;
    }

    // Assertions added inside builder run only while condition answers true.
    public final FormField conditional(Function0 condition, Function1 builder) {
        openConditions.add(condition);
        try {
            builder.invoke(this);
        } finally {
            openConditions.remove(openConditions.size() - 1);
        }
        return this;
    }

    // handler(view, errors) is called on each validation, with an empty list when the field is valid
    public final FormField onErrors(Function2 handler) {
        this.errorHandler = handler;
        return this;
    }

    // An optional field left empty is not checked.
    protected abstract boolean isEmpty();

    // Shows the errors on the view when no onErrors handler was set.
    protected abstract void showErrors(List<FieldError> errors);

    // Runs the assertions whose conditions hold and reports the failures.
    public final List<FieldError> check() {
        List<FieldError> errors = new ArrayList<>();
        if (!(optional && isEmpty())) {
            for (int i = 0; i < assertions.size(); i++) {
                if (conditionsHold(assertionConditions.get(i)) && !assertions.get(i).isValid(view)) {
                    errors.add(new FieldError(name, assertions.get(i).getDescription()));
                }
            }
        }
        if (errorHandler != null) {
            errorHandler.invoke(view, errors);
        } else {
            showErrors(errors);
        }
        return errors;
    }

    private static boolean conditionsHold(List<Function0> conditions) {
        for (Function0 condition : conditions) {
            if (!Boolean.TRUE.equals(condition.invoke())) {
                return false;
            }
        }
        return true;
    }
}

// Small stand-in for the afollestad vvalidator library (no registry serves it), written from the
// app's calls: form(activity, builder) and form(fragment, builder).
package com.afollestad.vvalidator;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.afollestad.vvalidator.form.Form;

import kotlin.jvm.functions.Function1;

public final class VvalidatorKt {
    private VvalidatorKt() {
    }

    // Builds a form whose fields are looked up in the activity's content view.
    public static Form form(Activity activity, Function1 builder) {
        Form form = new Form(id -> activity.findViewById(id));
        builder.invoke(form);
        return form;
    }

    // Builds a form whose fields are looked up in the fragment's view, which must exist by then.
    public static Form form(Fragment fragment, Function1 builder) {
        Form form = new Form(id -> {
            View root = fragment.getView();
            if (root == null) {
                throw new IllegalStateException("Fragment " + fragment + " has no view yet");
            }
            return root.findViewById(id);
        });
        builder.invoke(form);
        return form;
    }
}

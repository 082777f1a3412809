// Small stand-in for the afollestad vvalidator library (no registry serves it), written from the
// app's calls: the base of the assertions a field runs; description(...) sets the error message.
package com.afollestad.vvalidator.assertion;

import android.view.View;

public abstract class Assertion {
    private String description;

    // Replaces the default error message of this assertion.
    public Assertion description(String description) {
        this.description = description;
        return this;
    }

    public final String getDescription() {
        return description != null ? description : defaultDescription();
    }

    public abstract boolean isValid(View view);

    protected abstract String defaultDescription();
}

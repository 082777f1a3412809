// Small stand-in for the afollestad vvalidator library (no registry serves it), written from the
// app's calls: one failed assertion of one field.
package com.afollestad.vvalidator.field;

public final class FieldError {
    private final String name;
    private final String description;

    public FieldError(String name, String description) {
        this.name = name;
        this.description = description;
    }

    // the message to show for this error
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return name + ": " + description;
    }
}

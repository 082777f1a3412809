// Small stand-in for the afollestad vvalidator library (no registry serves it), written from the
// app's calls: the text assertions an InputField adds (not empty, email, length, custom check).
package com.afollestad.vvalidator.assertion.input;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.afollestad.vvalidator.assertion.Assertion;

import kotlin.jvm.functions.Function1;

public final class InputAssertions {
    private InputAssertions() {
    }

    static String textOf(View view) {
        CharSequence text = ((EditText) view).getText();
        return text == null ? "" : text.toString();
    }

    // The text must hold something besides blanks.
    public static final class NotEmptyAssertion extends Assertion {
        @Override
        public boolean isValid(View view) {
            return !textOf(view).trim().isEmpty();
        }

        @Override
        protected String defaultDescription() {
            return "não pode ficar vazio";
        }
    }

    // The text must be an email address.
    public static final class EmailAssertion extends Assertion {
        @Override
        public boolean isValid(View view) {
            return Patterns.EMAIL_ADDRESS.matcher(textOf(view).trim()).matches();
        }

        @Override
        protected String defaultDescription() {
            return "deve ser um email válido";
        }
    }

    // The text length must be exactly, at least and/or at most the given counts.
    public static final class LengthAssertion extends Assertion {
        private Integer exactly;
        private Integer atLeast;
        private Integer atMost;

        public LengthAssertion exactly(int length) {
            exactly = length;
            return this;
        }

        public LengthAssertion atLeast(int length) {
            atLeast = length;
            return this;
        }

        public LengthAssertion atMost(int length) {
            atMost = length;
            return this;
        }

        @Override
        public LengthAssertion description(String description) {
            super.description(description);
            return this;
        }

        @Override
        public boolean isValid(View view) {
            int length = textOf(view).length();
            return (exactly == null || length == exactly)
                    && (atLeast == null || length >= atLeast)
                    && (atMost == null || length <= atMost);
        }

        @Override
        protected String defaultDescription() {
            if (exactly != null) {
                return "deve ter exatamente " + exactly + " caracteres";
            }
            if (atLeast != null && atMost != null) {
                return "deve ter entre " + atLeast + " e " + atMost + " caracteres";
            }
            if (atLeast != null) {
                return "deve ter pelo menos " + atLeast + " caracteres";
            }
            return "deve ter no máximo " + atMost + " caracteres";
        }
    }

    // The app's own check: the matcher receives the EditText and answers whether it is valid.
    public static final class CustomAssertion extends Assertion {
        private final Function1 matcher;

        public CustomAssertion(String description, Function1 matcher) {
            this.matcher = matcher;
            description(description);
        }

        @Override
        public boolean isValid(View view) {
            return Boolean.TRUE.equals(matcher.invoke(view));
        }

        @Override
        protected String defaultDescription() {
            return "não é válido";
        }
    }
}

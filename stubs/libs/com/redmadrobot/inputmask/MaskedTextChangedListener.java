// Small stand-in for the redmadrobot input-mask library (no registry serves it), written from the
// app's calls: new MaskedTextChangedListener(format, editText) added as the field's TextWatcher.
// Format syntax: [0] a digit, [9] an optional digit, [A] a letter, [a] an optional letter,
// [_] a letter or digit, [-] an optional letter or digit; text outside brackets is fixed text
// (".", "-", "/", "(", ")", " ") written by the mask between the groups.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class MaskedTextChangedListener implements TextWatcher {
    private final EditText field;
    // slot characters ('0', '9', 'A', 'a', '_', '-') and fixed characters, in mask order
    private final List<Character> slots = new ArrayList<>();
    private final List<Boolean> fixed = new ArrayList<>();

    private String afterText = "";
    private int caretPosition;
    private boolean editing;

    public MaskedTextChangedListener(String format, EditText field) {
        this.field = field;
        boolean inBrackets = false;
        for (char c : format.toCharArray()) {
            if (c == '[' && !inBrackets) {
                inBrackets = true;
            } else if (c == ']' && inBrackets) {
                inBrackets = false;
            } else if (inBrackets) {
                if ("09Aa_-".indexOf(c) < 0) {
                    throw new IllegalArgumentException("Unknown mask character '" + c + "' in " + format);
                }
                slots.add(c);
                fixed.add(false);
            } else {
                slots.add(c);
                fixed.add(true);
            }
        }
        if (inBrackets) {
            throw new IllegalArgumentException("Unclosed '[' in " + format);
        }
    }

    private static boolean accepts(char slot, char c) {
        switch (slot) {
            case '0':
            case '9':
                return Character.isDigit(c);
            case 'A':
            case 'a':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }

    private static boolean optional(char slot) {
        return slot == '9' || slot == 'a' || slot == '-';
    }

    /**
     * Applies the mask to text: typed characters fill the slots in order, characters no slot takes
     * are dropped, fixed text is written before the next character (and, with autocomplete, after
     * the last one). Sets afterText and caretPosition (caret: the caret in text).
     */
    private void apply(String text, int caret, boolean autocomplete) {
        StringBuilder out = new StringBuilder();
        int outCaret = caret == 0 ? 0 : -1;
        int i = 0;
        int s = 0;
        while (s < slots.size() && i < text.length()) {
            char c = text.charAt(i);
            char slot = slots.get(s);
            if (fixed.get(s)) {
                out.append(slot);
                s++;
                if (c == slot) {
                    i++;
                } else {
                    continue;
                }
            } else if (accepts(slot, c)) {
                out.append(c);
                s++;
                i++;
            } else if (optional(slot)) {
                s++;
                continue;
            } else {
                i++;
            }
            if (i == caret) {
                outCaret = out.length();
            }
        }
        boolean caretAtEnd = outCaret == -1 || outCaret == out.length();
        if (autocomplete && out.length() > 0) {
            while (s < slots.size() && fixed.get(s)) {
                out.append(slots.get(s));
                s++;
            }
        }
        afterText = out.toString();
        caretPosition = caretAtEnd ? out.length() : outCaret;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editing) {
            return;
        }
        // Fixed text is not written ahead while the user is deleting.
        boolean deleting = before > 0 && count == 0;
        apply(s.toString(), start + count, !deleting);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        editing = true;
        if (!s.toString().equals(afterText)) {
            s.replace(0, s.length(), afterText);
        }
        field.setSelection(Math.min(caretPosition, field.length()));
        editing = false;
    }
}

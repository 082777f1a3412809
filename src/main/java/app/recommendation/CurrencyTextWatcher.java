/*
 * Reformats an EditText's content as Brazilian real currency after every edit, treating the typed
 * digits as cents. It holds the field through a weak reference so the watcher does not keep it
 * alive. It does nothing once the field is gone or the text is empty.
 */
package app.recommendation;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;


public final class CurrencyTextWatcher implements TextWatcher {
    public WeakReference<EditText> editTextRef;

    public CurrencyTextWatcher(EditText editText) {
        this.editTextRef = new WeakReference<>(editText);
        return;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        return;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        return;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkParameterIsNotNull(editable, "editable");
        WeakReference<EditText> editTextRef = this.editTextRef;
        EditText editText;
        if (editTextRef != null) {
            editText = editTextRef.get();
        } else {
            editText = null;
        }
        if (editText == null) {
            return;
        }
        String editableStr = editable.toString();
        if (editableStr.length() == 0) {
            return;
        }
        // The listener is removed before setText and added back after it, because setText would
        // otherwise call afterTextChanged again and recurse.
        editText.removeTextChangedListener(this);
        Pattern pattern = Pattern.compile("[R$\\s,.]");
        Intrinsics.checkExpressionValueIsNotNull(pattern, "Pattern.compile(pattern)");
        // Strips R, $, whitespace, commas and dots so only digits remain; any other character
        // makes the BigDecimal constructor below throw.
        String cleanString = pattern.matcher((CharSequence) editableStr).replaceAll("");
        Intrinsics.checkExpressionValueIsNotNull(cleanString, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        BigDecimal cleanValue = new BigDecimal(cleanString);
        BigDecimal hundred = BigDecimal.valueOf((long) 100);
        // Mode 3 is ROUND_FLOOR, and dividing a scale-2 value by 100 keeps scale 2. So "R$ 12,34"
        // with a typed 5 cleans to 12345, becomes 123.45, and is shown as "R$ 123,45" in pt-BR
        // currency format.
        BigDecimal parsed = cleanValue.setScale(2, 3).divide(hundred, 3);
        Intrinsics.checkExpressionValueIsNotNull(parsed, "BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR)\n            .divide(BigDecimal(100), BigDecimal.ROUND_FLOOR)");
        String formattedString = NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(parsed);
        Intrinsics.checkExpressionValueIsNotNull(formattedString, "getCurrencyInstance(Locale(\"pt\", \"BR\")).format(parsed)");
        editText.setText(formattedString);
        // The cursor goes to the end so that further typing keeps appending digits.
        editText.setSelection(formattedString.length());
        editText.addTextChangedListener(this);
    }
}

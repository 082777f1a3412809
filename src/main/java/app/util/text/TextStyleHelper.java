package app.util.text;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * Styling of parts of a TextView's current text (set the text first). The optimiser merged these
 * helpers under several names; each group below does one thing.
 */
public final class TextStyleHelper {
    private TextStyleHelper() {
    }

    private static SpannableString spannable(TextView textView) {
        CharSequence text = textView.getText();
        return text instanceof SpannableString ? (SpannableString) text : new SpannableString(text == null ? "" : text);
    }

    /** Every occurrence of part gets size sp, e.g. the "R$" in front of a price made smaller. */
    public static void setSubstringSize(TextView textView, String part, int sp) {
        SpannableString text = spannable(textView);
        String plain = text.toString();
        if (part != null && part.length() > 0) {
            for (int start = plain.indexOf(part); start >= 0; start = plain.indexOf(part, start + part.length())) {
                text.setSpan(new AbsoluteSizeSpan(sp, true), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }

    public static void resizeSubstring(TextView textView, String part, int sp) {
        setSubstringSize(textView, part, sp);
    }

    public static void applyTextSize(TextView textView, String part, int sp) {
        setSubstringSize(textView, part, sp);
    }

    /** The original price inside "por R$ 9,99" is struck through. */
    public static void styleSubstring(TextView textView, String part) {
        SpannableString text = spannable(textView);
        int start = part == null || part.isEmpty() ? -1 : text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(new StrikethroughSpan(), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }

    public static void highlightSubstring(TextView textView, String part) {
        styleSubstring(textView, part);
    }

    /** The label at the start of "Pedido mínimo: R$ 50,00" (its first occurrence) becomes bold. */
    public static void applyLabelStyle(TextView textView, String label) {
        SpannableString text = spannable(textView);
        int start = label == null || label.isEmpty() ? -1 : text.toString().indexOf(label);
        if (start >= 0) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }

    /**
     * The numbers of "Você está levando 2 caixa(s) e 3 unidade(s)" become bold: each value is
     * looked for after the previous one, so equal values mark their own places.
     */
    public static void setTextWithBoldPart(TextView textView, List<String> values) {
        SpannableString text = spannable(textView);
        String plain = text.toString();
        int from = 0;
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                continue;
            }
            int start = plain.indexOf(value, from);
            if (start < 0) {
                continue;
            }
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + value.length();
        }
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }

    public static void highlightValues(TextView textView, List<String> values) {
        setTextWithBoldPart(textView, values);
    }

    /** Promotion tag ("OFERTA", "LEVE +"): bold white text on a rounded brand-colored badge. */
    public static void applyLabelStyle(TextView textView) {
        float density = textView.getResources().getDisplayMetrics().density;
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(ContextCompat.getColor(textView.getContext(), R.color.app_color));
        badge.setCornerRadius(4 * density);
        textView.setBackground(badge);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.white));
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        int horizontal = (int) (6 * density);
        int vertical = (int) (2 * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
    }

    public static void applyStyle(TextView textView) {
        applyLabelStyle(textView);
    }

    /** Typeface and size (sp) of the whole text. */
    public static void applyStyle(TextView textView, Typeface typeface, int sp) {
        textView.setTypeface(typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}

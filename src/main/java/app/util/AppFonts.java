package app.util;

import android.graphics.Typeface;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Typeface and number pieces shared by the price views.
 */
public final class AppFonts {
    public static final String CURRENCY_SYMBOL = "R$";

    private AppFonts() {
    }

    /** "R$", the prefix the price views shrink. */
    public static String getCurrencySymbol() {
        return CURRENCY_SYMBOL;
    }

    /** The label in front of an offer price: the currency symbol. */
    public static String getPriceLabel() {
        return CURRENCY_SYMBOL;
    }

    /** The app's text typeface (the system default; the app ships no font of its own). */
    public static Typeface getDefaultFont() {
        return Typeface.DEFAULT;
    }

    /**
     * A quantity in Brazilian notation with at most maxDecimals decimals and no trailing zeros:
     * 2.0 gives "2", 1.5 gives "1,5", 1234.567 with 2 gives "1.234,57".
     */
    public static String formatDecimal(double value, int maxDecimals) {
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(new Locale("pt", "BR")));
        format.setMaximumFractionDigits(Math.max(0, maxDecimals));
        return format.format(value);
    }
}

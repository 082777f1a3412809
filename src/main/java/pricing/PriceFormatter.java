package pricing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Brazilian price text: "R$ " followed by the amount with a dot between thousands and a comma
 * before the two decimals, e.g. 1234.5 gives "R$ 1.234,50" and 50 gives "R$ 50,00". Negative
 * amounts get a leading minus ("-R$ 5,00"). A null amount gives null, which callers check.
 */
public final class PriceFormatter {
    public static final String CURRENCY_SYMBOL = "R$";

    private PriceFormatter() {
    }

    public static String format(Number value) {
        if (value == null) {
            return null;
        }
        double amount = value.doubleValue();
        // A new format per call: DecimalFormat is not thread safe.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("pt", "BR")));
        String text = decimalFormat.format(Math.abs(amount));
        // Rounding can turn a tiny negative amount into "0,00", which is shown without a sign.
        boolean negative = amount < 0 && !"0,00".equals(text);
        return (negative ? "-" : "") + CURRENCY_SYMBOL + " " + text;
    }

    public static String formatPrice(Number value) {
        return format(value);
    }
}

package pt.opensoft.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Static helpers for numbers.
 */
public class NumberUtil {

    private NumberUtil() { }

    /**
     * A Portuguese number format: ',' for decimals, '.' for thousands, with at least
     * minFractionDigits and at most maxFractionDigits decimals. getNumberFormat(4, 4) formats 0.5
     * as "0,5000"; getNumberFormat(3, 1) formats 10/3 as "3,333" and 2 as "2,0".
     */
    public static NumberFormat getNumberFormat(int maxFractionDigits, int minFractionDigits) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("pt", "PT"));
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        format.setMaximumFractionDigits(maxFractionDigits);
        format.setMinimumFractionDigits(minFractionDigits);
        return format;
    }
}

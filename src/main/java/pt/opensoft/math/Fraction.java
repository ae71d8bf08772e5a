package pt.opensoft.math;

/**
 * A fraction numerator/nominator of longs, e.g. the share "1/2" of a property.
 */
public class Fraction {

    private long numerator;
    private long nominator;

    /**
     * Parses "n/d" (blanks around the numbers allowed) or a whole number "n", which is n/1. The
     * numbers are kept as written: "2/4" stays 2/4.
     *
     * @throws NumberFormatException when text is not in one of those forms
     * @throws ArithmeticException when the nominator is 0
     */
    public Fraction(String text) {
        if (text == null) {
            throw new NumberFormatException("null");
        }
        int slash = text.indexOf('/');
        if (slash == -1) {
            init(Long.parseLong(text.trim()), 1L);
        } else {
            init(Long.parseLong(text.substring(0, slash).trim()), Long.parseLong(text.substring(slash + 1).trim()));
        }
    }

    /**
     * @throws ArithmeticException when nominator is 0
     */
    public Fraction(long numerator, long nominator) {
        init(numerator, nominator);
    }

    private void init(long numerator, long nominator) {
        if (nominator == 0) {
            throw new ArithmeticException("Fraction with nominator 0: " + numerator + "/0");
        }
        this.numerator = numerator;
        this.nominator = nominator;
    }

    public long getNumerator() {
        return numerator;
    }

    public long getNominator() {
        return nominator;
    }

    /**
     * The sum, in lowest terms: 1/2 + 2/3 gives 7/6, 1/2 + 1/2 gives 1/1.
     */
    public Fraction add(Fraction other) {
        long num = numerator * other.nominator + other.numerator * nominator;
        long nom = nominator * other.nominator;
        long gcd = gcd(Math.abs(num), Math.abs(nom));
        if (gcd > 1) {
            num /= gcd;
            nom /= gcd;
        }
        if (nom < 0) {
            num = -num;
            nom = -nom;
        }
        return new Fraction(num, nom);
    }

    private static long gcd(long a, long b) {
        while (b != 0) {
            long t = a % b;
            a = b;
            b = t;
        }
        return a;
    }
}

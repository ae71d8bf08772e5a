package pt.opensoft.mail;

import java.util.regex.Pattern;

/**
 * Static helpers for e-mail addresses.
 */
public class EmailUtil {

    // local-part@domain, the domain made of dot-separated labels and ending in a label of two or
    // more letters
    private static final Pattern ADDRESS = Pattern.compile(
            "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
            + "@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}");

    private EmailUtil() { }

    /**
     * True when address has the form of an e-mail address, e.g. "nome@dominio.pt"; null is not.
     */
    public static boolean isValid(String address) {
        return address != null && ADDRESS.matcher(address).matches();
    }
}

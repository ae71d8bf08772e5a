package pt.opensoft.text;

import java.nio.charset.Charset;

/**
 * Base64 (RFC 2045) for texts carried in page parameters. Texts are taken as ISO-8859-1, the
 * charset the declaration is written in.
 */
public class Base64 {

    private static final Charset CHARSET = Charset.forName("ISO-8859-1");

    private static final int LINE_LENGTH = 76;

    private Base64() { }

    /**
     * Decodes encoded into text; line breaks and other characters outside the Base64 alphabet are
     * skipped.
     *
     * @throws IllegalArgumentException when encoded is not valid Base64
     */
    public static String decode(String encoded) {
        return new String(java.util.Base64.getMimeDecoder().decode(encoded), CHARSET);
    }

    /**
     * Encodes data in lines of 76 characters, each ended by a line feed.
     */
    public static String encodeBuffer(byte[] data) {
        String encoded = java.util.Base64.getMimeEncoder(LINE_LENGTH, new byte[] { '\n' }).encodeToString(data);
        return encoded.length() == 0 ? encoded : encoded + "\n";
    }
}

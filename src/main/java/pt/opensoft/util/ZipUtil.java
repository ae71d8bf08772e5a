package pt.opensoft.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

/**
 * Static helpers for compressed data.
 */
public class ZipUtil {

    private ZipUtil() { }

    /**
     * Compresses data in the zlib format (java.util.zip.Inflater reads it back).
     */
    public static byte[] deflate(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DeflaterOutputStream out = new DeflaterOutputStream(bytes);
        out.write(data);
        out.close();
        return bytes.toByteArray();
    }
}

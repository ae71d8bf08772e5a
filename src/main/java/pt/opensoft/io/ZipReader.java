package pt.opensoft.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Reads the entries of a zip file from a stream: getNextEntry, then read the entry's bytes.
 */
public class ZipReader extends ZipInputStream {

    public ZipReader(InputStream in) throws IOException {
        super(in);
    }
}

package pt.opensoft.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * A place ResourceLoader looks for named resources in.
 */
public interface ResourceFactory {

    /**
     * The named resource, or null when this factory has none by that name.
     */
    public InputStream getResourceAsStream(String name) throws IOException;
}

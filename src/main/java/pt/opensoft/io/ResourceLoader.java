package pt.opensoft.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds named resources in the registered factories, asked in the order they were added.
 */
public class ResourceLoader {

    private static final List<ResourceFactory> factories = new ArrayList<ResourceFactory>();

    private ResourceLoader() { }

    public static synchronized void addResourceFactory(ResourceFactory factory) {
        factories.add(factory);
    }

    /**
     * The resource from the first factory that has it, or null when none has.
     */
    public static synchronized InputStream getResourceAsStream(String name) throws IOException {
        for (ResourceFactory factory : factories) {
            InputStream in = factory.getResourceAsStream(name);
            if (in != null) {
                return in;
            }
        }
        return null;
    }
}

package pt.opensoft.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Properties that remember the order in which their keys were first put, i.e. their order in the
 * file they were loaded from.
 */
public class OrderedProperties extends Properties {

    private static final long serialVersionUID = 1L;

    private final List<Object> keys = new ArrayList<Object>();

    /**
     * Loads the properties file at path (UTF-8).
     */
    public static OrderedProperties load(String path) throws IOException {
        OrderedProperties properties = new OrderedProperties();
        InputStream in = new FileInputStream(path);
        try {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } finally {
            in.close();
        }
        return properties;
    }

    @Override
    public synchronized Object put(Object key, Object value) {
        Object old = super.put(key, value);
        if (old == null) {
            keys.add(key);
        }
        return old;
    }

    /**
     * The keys in the order they were first put.
     */
    public Iterator getKeysIterator() {
        return new ArrayList<Object>(keys).iterator();
    }
}

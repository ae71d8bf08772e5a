package pt.opensoft.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Named parameters read from properties files. Each read adds its values to the ones already
 * held, a key read again taking the new value, so a second file can overlay the first.
 */
public class SimpleParameters {

    private static final String ENCODING = "UTF-8";

    private final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * Reads name=value lines in the java.util.Properties syntax, UTF-8 encoded, and closes the
     * stream. A null stream (a resource that was not found) adds nothing.
     *
     * @throws RuntimeException when the stream cannot be read
     */
    public void read(InputStream input) {
        if (input == null) {
            return;
        }
        Properties properties = new Properties();
        try {
            try {
                properties.load(new InputStreamReader(input, ENCODING));
            } finally {
                input.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Error reading parameters: " + e.getMessage(), e);
        }
        for (Iterator it = properties.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            values.put(name, properties.getProperty(name));
        }
    }

    /**
     * The value of name, or null when there is none.
     */
    public Object getValue(String name) {
        return values.get(name);
    }

    /**
     * Sets name to a value of any type, such as the "ClassLoader" through which a resource
     * dispenser loads its resource classes.
     */
    public void setValue(String name, Object value) {
        values.put(name, value);
    }

    /**
     * The value of name as a String, or null when there is none.
     */
    public String getString(String name) {
        Object value = getValue(name);
        return value == null ? null : value.toString();
    }

    /**
     * The value of name as a String, or defaultValue when there is none.
     */
    public String getString(String name, String defaultValue) {
        String value = getString(name);
        return value == null ? defaultValue : value;
    }
}

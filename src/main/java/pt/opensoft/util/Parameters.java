package pt.opensoft.util;

import java.util.Vector;

/**
 * SimpleParameters with typed getters, for configurations such as resource and action mappings.
 */
public class Parameters extends SimpleParameters {

    /**
     * The value of name as an int; defaultValue when it is missing or not a number.
     */
    public int getIntValue(String name, int defaultValue) {
        String value = getString(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same as getIntValue(String, int).
     */
    public int getInt(String name, int defaultValue) {
        return getIntValue(name, defaultValue);
    }

    /**
     * The value of name as a long. There is no default: a missing or non-numeric value throws
     * NumberFormatException.
     */
    public long getLongValue(String name) {
        String value = getString(name);
        if (value == null) {
            throw new NumberFormatException("Missing parameter: " + name);
        }
        return Long.parseLong(value.trim());
    }

    /**
     * True only for "true", ignoring case; a missing value is false.
     */
    public boolean getBooleanValue(String name) {
        String value = getString(name);
        return value != null && Boolean.valueOf(value.trim()).booleanValue();
    }

    /**
     * The comma-separated pieces of the value of name, trimmed, empty ones dropped; null when the
     * value is missing.
     */
    public Vector<String> getVector(String name) {
        String value = getString(name);
        if (value == null) {
            return null;
        }
        return new Vector<String>(ListUtil.toList(value));
    }
}

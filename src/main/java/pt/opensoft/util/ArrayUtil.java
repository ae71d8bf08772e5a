package pt.opensoft.util;

/**
 * Static helpers for arrays.
 */
public class ArrayUtil {

    private ArrayUtil() { }

    /**
     * One element per line, e.g. the frames of a stack trace; null gives "null".
     */
    public static String toString(Object[] array) {
        if (array == null) {
            return "null";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                buffer.append('\n');
            }
            buffer.append(array[i]);
        }
        return buffer.toString();
    }
}

package pt.opensoft.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Static helpers for Lists.
 */
public class ListUtil {

    private static final String DEFAULT_SEPARATOR = ",";

    private ListUtil() { }

    /**
     * True for null and for a list with no elements.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when list holds every element of elements, so contains(a, b) && contains(b, a) tells
     * that both hold the same elements. Null holds nothing.
     */
    public static boolean contains(List list, List elements) {
        if (isEmpty(elements)) {
            return true;
        }
        return list != null && list.containsAll(elements);
    }

    /**
     * Splits value at commas, see toList(String, String).
     */
    public static List<String> toList(String value) {
        return toList(value, DEFAULT_SEPARATOR);
    }

    /**
     * Splits value at any of the separator characters; each piece is trimmed and empty pieces are
     * dropped, so "1, 2,,3" gives [1, 2, 3]. Null gives an empty list.
     */
    public static List<String> toList(String value, String separator) {
        List<String> list = new ArrayList<String>();
        if (value == null) {
            return list;
        }
        StringTokenizer tokenizer = new StringTokenizer(value, separator);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken().trim();
            if (token.length() > 0) {
                list.add(token);
            }
        }
        return list;
    }

    /**
     * The elements joined by commas, the reverse of toList(String); null gives "null".
     */
    public static String toString(List list) {
        if (list == null) {
            return "null";
        }
        StringBuffer buffer = new StringBuffer();
        for (Iterator it = list.iterator(); it.hasNext();) {
            buffer.append(it.next());
            if (it.hasNext()) {
                buffer.append(DEFAULT_SEPARATOR);
            }
        }
        return buffer.toString();
    }
}

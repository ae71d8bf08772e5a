package pt.opensoft.util;

import java.util.Iterator;
import java.util.Set;

/**
 * Static helpers for Sets.
 */
public class SetUtil {

    private SetUtil() { }

    /**
     * True when the two sets have at least one element in common; null has none.
     */
    public static boolean intersects(Set a, Set b) {
        if (a == null || b == null) {
            return false;
        }
        Set smaller = a.size() <= b.size() ? a : b;
        Set larger = smaller == a ? b : a;
        for (Iterator it = smaller.iterator(); it.hasNext();) {
            if (larger.contains(it.next())) {
                return true;
            }
        }
        return false;
    }
}

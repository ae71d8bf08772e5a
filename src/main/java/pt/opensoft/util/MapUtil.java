package pt.opensoft.util;

import java.util.Map;

/**
 * Static helpers for Maps.
 */
public class MapUtil {

    private MapUtil() { }

    /**
     * True for null and for a map with no entries.
     */
    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }
}

package pt.opensoft.util;

import java.util.List;
import java.util.Map;

/**
 * A map that keeps its entries in insertion order and also gives its values as a list.
 */
public interface ListMap<K, V> extends Map<K, V> {

    /**
     * The values in insertion order, as a new list: changing it does not change the map.
     */
    public List<V> elements();

    /**
     * Puts every entry of map, in that map's order, after the entries already here. A key that is
     * already here keeps its place and gets the new value.
     */
    public void addAll(ListMap<? extends K, ? extends V> map);
}

package pt.opensoft.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Insertion-ordered ListMap backed by a LinkedHashMap. The null key is allowed.
 */
public class ListHashMap<K, V> extends LinkedHashMap<K, V> implements ListMap<K, V> {

    private static final long serialVersionUID = 1L;

    public ListHashMap() {
        super();
    }

    public ListHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public List<V> elements() {
        return new ArrayList<V>(values());
    }

    public void addAll(ListMap<? extends K, ? extends V> map) {
        putAll(map);
    }
}

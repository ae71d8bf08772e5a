package pt.opensoft.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * An ArrayList that ignores an element it already holds (compared with equals), keeping the first
 * occurrence in its place.
 */
public class NoDuplicatesArrayList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    public NoDuplicatesArrayList() {
        super();
    }

    /**
     * Adds o at the end unless it is already held; false when it was.
     */
    @Override
    public boolean add(E o) {
        if (contains(o)) {
            return false;
        }
        return super.add(o);
    }

    /**
     * Adds, in order, each element not held yet; true when any was added.
     */
    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean changed = false;
        for (Iterator<? extends E> it = c.iterator(); it.hasNext();) {
            if (add(it.next())) {
                changed = true;
            }
        }
        return changed;
    }
}

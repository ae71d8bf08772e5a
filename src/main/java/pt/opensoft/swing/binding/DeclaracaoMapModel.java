package pt.opensoft.swing.binding;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;

import pt.opensoft.swing.binding.map.ObservableMap;
import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.swing.event.MapDataListener;
import pt.opensoft.util.SetUtil;

/**
 * A LinkedHashMap implementation that supports the behavior of ObservableMap.
 *
 * @see ObservableMap
 *
 */
public class DeclaracaoMapModel<K, V> extends LinkedHashMap<K, V> implements ObservableMap<K, V>, PropertyChangeListener {

    private static final long serialVersionUID = 9023332504230185941L;

    /**
     * Holds the MapDataListeners.
     */
    protected EventListenerList listenerList = new EventListenerList();

    /**
     * Starts with a capacity of 10 and no MapDataListener.
     */
    public DeclaracaoMapModel() {
        this(10);
    }

    public DeclaracaoMapModel(int initialCapacity) {
        super(initialCapacity);
    }

    public DeclaracaoMapModel(Map<K, V> m) {
        super(m);
    }

    /**
     * Removes all of the mappings from this map. The map will be empty after
     * this call returns.
     *
     * @throws UnsupportedOperationException if the <tt>clear</tt> operation is
     * not supported by this map
     */
    @Override
    public void clear() {
        // A null caller makes every event carry this map as its source.
        clear(null);
    }

    /**
     * Removes all of the mappings from this map. The map will be empty after
     * this call returns.
     *
     * @param caller who is causing the clear operation (sent to the listeners)
     *
     * @throws UnsupportedOperationException if the <tt>clear</tt> operation is
     * not supported by this map
     */
    public void clear(Object caller) {
        // Copy the keys first: keySet() is a live view and is empty after super.clear(), yet the
        // removed event must still list every former key.
        ArrayList<Object> keys = new ArrayList<Object>(keySet());
        for (Object key : keys) {
            // Detach from each Model value so a later change inside a removed value no longer
            // reaches propertyChange.
            V v = get(key);
            if (v instanceof Model) {
                ((Model) v).removePropertyChangeListener(this);
            }
        }

        super.clear();
        // Fired after the mappings are gone, with the keys in insertion order; clearing an empty
        // map still fires, with an empty key list.
        fireObjectsRemoved(caller, keys);
    }

    /**
     * Associates the specified value with the specified key in this map. If the
     * map previously contained a mapping for the key, the old value is
     * replaced.
     *
     * @param key key with which the specified value is to be associated
     * @param value value to be associated with the specified key
     *
     * @return the previous value associated with <tt>key</tt>, or <tt>null</tt>
     * if there was no mapping for <tt>key</tt>. (A <tt>null</tt> return can
     * also indicate that the map previously associated <tt>null</tt> with
     * <tt>key</tt>, if the implementation supports <tt>null</tt> values.)
     *
     * @throws UnsupportedOperationException if the <tt>put</tt> operation is
     * not supported by this map
     * @throws ClassCastException if the class of the specified key or value
     * prevents it from being stored in this map
     * @throws NullPointerException if the specified key or value is null and
     * this map does not permit null keys or values
     * @throws IllegalArgumentException if some property of the specified key or
     * value prevents it from being stored in this map
     *
     */
    @Override
    public V put(K key, V value) {
        // A null caller makes the event source this map.
        return put(null, key, value);
    }

    /**
     * Associates the specified value with the specified key in this map. If the
     * map previously contained a mapping for the key, the old value is
     * replaced.
     *
     * @param caller who is causing the put operation (sent to the listeners)
     * @param key key with which the specified value is to be associated
     * @param value value to be associated with the specified key
     *
     * @return the previous value associated with <tt>key</tt>, or <tt>null</tt>
     * if there was no mapping for <tt>key</tt>. (A <tt>null</tt> return can
     * also indicate that the map previously associated <tt>null</tt> with
     * <tt>key</tt>, if the implementation supports <tt>null</tt> values.)
     *
     * @throws UnsupportedOperationException if the <tt>put</tt> operation is
     * not supported by this map
     * @throws ClassCastException if the class of the specified key or value
     * prevents it from being stored in this map
     * @throws NullPointerException if the specified key or value is null and
     * this map does not permit null keys or values
     * @throws IllegalArgumentException if some property of the specified key or
     * value prevents it from being stored in this map
     *
     */
    public V put(Object caller, K key, V value) {
        // Store first, so a listener reading the map during the event sees the new value.
        V previous = super.put(key, value);
        // A replaced value stops reporting to this map, and a value put again stays registered once.
        if (previous instanceof Model) {
            ((Model) previous).removePropertyChangeListener(this);
        }
        // Registering on every put lets propertyChange report a change inside the value as a
        // contents change of its key.
        if (value instanceof Model) {
            ((Model) value).addPropertyChangeListener(this);
        }

        // Replacing a non-null value is reported as a change; a new key, or a key that held null,
        // is reported as a put.
        if (previous != null) {
            fireContentsChanged(caller, key);
        }
        else {
            fireObjectsPut(caller, key);
        }

        return previous;
    }

    /**
     * Copies all of the mappings from the specified map to this map (optional
     * operation). The effect of this call is equivalent to that of calling
     * {@link #put(Object,Object) put(k, v)} on this map once for each mapping
     * from key <tt>k</tt> to value <tt>v</tt> in the specified map. The behavior
     * of this operation is undefined if the specified map is modified while the
     * operation is in progress.
     *
     * @param m Mappings to be stored in this map.
     *
     * @throws UnsupportedOperationException if the <tt>putAll</tt> operation is
     * not supported by this map
     *
     * @throws ClassCastException if the class of a key or value in the
     * specified map prevents it from being stored in this map
     *
     * @throws NullPointerException if the specified map is null, or if this map
     * does not permit null keys or values, and the specified map contains null
     * keys or values
     *
     * @throws IllegalArgumentException if some property of a key or value in
     * the specified map prevents it from being stored in this map
     *
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        // A null caller makes the event source this map.
        putAll(null, m);
    }

    /**
     * Copies all of the mappings from the specified map to this map (optional
     * operation). The effect of this call is equivalent to that of calling
     * {@link #put(Object,Object) put(k, v)} on this map once for each mapping
     * from key <tt>k</tt> to value <tt>v</tt> in the specified map. The behavior
     * of this operation is undefined if the specified map is modified while the
     * operation is in progress.
     *
     * @param caller who is causing the put operation (sent to the listeners)
     * @param m Mappings to be stored in this map.
     *
     * @throws UnsupportedOperationException if the <tt>putAll</tt> operation is
     * not supported by this map
     *
     * @throws ClassCastException if the class of a key or value in the
     * specified map prevents it from being stored in this map
     *
     * @throws NullPointerException if the specified map is null, or if this map
     * does not permit null keys or values, and the specified map contains null
     * keys or values
     *
     * @throws IllegalArgumentException if some property of a key or value in
     * the specified map prevents it from being stored in this map
     *
     */
    public void putAll(Object caller, Map<? extends K, ? extends V> m) {
        // If any key of m is already present, the whole batch is reported as a change, otherwise
        // as a put. Example: this map holds {a} and m holds {a, b}, so one CONTENTS_CHANGED event
        // covers both keys.
        boolean changed = SetUtil.intersects(keySet(), m.keySet());
        // The keys are copied into a List so the event's key list holds each key of m.
        List<Object> keys = new ArrayList<Object>(m.keySet());
        // A replaced value stops reporting to this map, as in put.
        for (Object key : keys) {
            V v = get(key);
            if (v instanceof Model) {
                ((Model) v).removePropertyChangeListener(this);
            }
        }

        super.putAll(m);
        // Attach to every Model value of m, including values that replaced older ones.
        Collection<? extends V> values = m.values();
        for (V v : values) {
            if (v instanceof Model) {
                ((Model) v).addPropertyChangeListener(this);
            }
        }

        // Fired after storing, so a listener reading the map sees the new values.
        if (changed) {
            fireContentsChanged(caller, keys);
        }
        else {
            fireObjectsPut(caller, keys);
        }
    }

    /**
     * Removes the mapping for this key from this map if present (optional
     * operation). More formally, if this map contains a mapping from key
     * <tt>k</tt> to value <tt>v</tt> such that <code>(key==null ? k==null :
     * key.equals(k))</code>, that mapping is removed. (The map can contain at
     * most one such mapping.) <p>
     *
     * Returns the value to which the map previously associated the key, or
     * <tt>null</tt> if the map contained no mapping for this key. (A
     * <tt>null</tt> return can also indicate that the map previously associated
     * <tt>null</tt> with the specified key if the implementation supports
     * <tt>null</tt> values.) The map will not contain a mapping for the
     * specified key once the call returns.
     *
     * @param key key whose mapping is to be removed from the map
     * @return previous value associated with specified key, or <tt>null</tt> if
     * there was no mapping for key. A <tt>null</tt> return can also indicate
     * that the map previously associated <tt>null</tt> with the specified key,
     * if the implementation supports <tt>null</tt> values.
     *
     * @throws UnsupportedOperationException if the <tt>remove</tt> operation is
     * not supported by this map
     * @throws ClassCastException if the key is of an inappropriate type for
     * this map (optional)
     * @throws NullPointerException if the specified key is null and this map
     * does not permit null keys (optional)
     *
     */
    @Override
    public V remove(Object key) {
        // Passing this as caller gives the same event source as a null caller would.
        return remove_2(this, key);
    }

    /**
     * Removes the mapping for this key from this map if present (optional
     * operation). More formally, if this map contains a mapping from key
     * <tt>k</tt> to value <tt>v</tt> such that <code>(key==null ? k==null :
     * key.equals(k))</code>, that mapping is removed. (The map can contain at
     * most one such mapping.) <p>
     *
     * Returns the value to which the map previously associated the key, or
     * <tt>null</tt> if the map contained no mapping for this key. (A
     * <tt>null</tt> return can also indicate that the map previously associated
     * <tt>null</tt> with the specified key if the implementation supports
     * <tt>null</tt> values.) The map will not contain a mapping for the
     * specified key once the call returns.
     *
     * @param caller who is causing the remove operation (sent to the listeners)
     * @param key key whose mapping is to be removed from the map
     * @return previous value associated with specified key, or <tt>null</tt> if
     * there was no mapping for key. A <tt>null</tt> return can also indicate
     * that the map previously associated <tt>null</tt> with the specified key,
     * if the implementation supports <tt>null</tt> values.
     *
     * @throws UnsupportedOperationException if the <tt>remove</tt> operation is
     * not supported by this map
     * @throws ClassCastException if the key is of an inappropriate type for
     * this map (optional)
     * @throws NullPointerException if the specified key is null and this map
     * does not permit null keys (optional)
     *
     */
    public V remove_2(Object caller, Object key) {
        V previous = super.remove(key);
        fireObjectsRemoved(caller, key);
        // Once removed, the value must stop reporting its property changes to this map.
        if (previous instanceof Model) {
            ((Model) previous).removePropertyChangeListener(this);
        }

        return previous;
    }

    /**
     * Adds one <code>MapDataListener</code> to the model.
     *
     * @param mapDataListener a <code>MapDataListener</code>
     */
    @Override
    public void addMapDataListener(MapDataListener mapDataListener) {
        // EventListenerList keeps duplicates, so adding the same listener twice means it is
        // notified twice and must be removed twice.
        listenerList.add(MapDataListener.class, mapDataListener);
    }

    /**
     * Removes one <code>MapDataListener</code> from the model.
     *
     * @param mapDataListener a <code>MapDataListener</code>
     */
    @Override
    public void removeMapDataListener(MapDataListener mapDataListener) {
        listenerList.remove(MapDataListener.class, mapDataListener);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Iterates over a snapshot of the entries, so changes a listener makes to the map do not
        // affect this loop.
        ArrayList<Map.Entry<K, V>> entries = new ArrayList<Map.Entry<K, V>>(entrySet());
        Object				   value   = evt.getSource();
        for (Map.Entry<K, V> entry : entries) {
            // Matching uses equals, so only the first key in insertion order whose value equals
            // the source is reported, even when the same object sits under several keys.
            if (value.equals(entry.getValue())) {
                // A null caller makes the event source this map.
                fireContentsChanged(null, entry.getKey());
                break;
            }
        }
    }

    /**
     * Notify the <code>MapDataListeners</code> that the object at the given
     * key changed.
     *
     * @param firestarter who originated the change (this map if null)
     * @param key the key of the changed object
     */
    private void fireContentsChanged(Object firestarter, Object key) {
        // Each event gets its own fresh list holding the one key.
        ArrayList<Object> keys = new ArrayList<Object>();
        keys.add(key);
        fireContentsChanged(firestarter, keys);
    }

    /**
     * Notify the <code>MapDataListeners</code> that one or more existing
     * objects in the data changed.
     *
     * @param firestarter who originated the change (this map if null)
     * @param keys the keys of the changed objects
     */
    private void fireContentsChanged(Object firestarter, List<Object> keys) {
        // No event is built when nobody listens; the count covers listeners of every type, but
        // only MapDataListener entries are called.
        if ((listenerList.getListenerCount()) > 0) {
            MapDataEvent contentsChangedEvent = new MapDataEvent((firestarter != null) ? firestarter : this, MapDataEvent.CONTENTS_CHANGED, keys);
            Object[]	 listeners			  = listenerList.getListenerList();
            // getListenerList returns (class, listener) pairs, so the loop steps by 2 and walks
            // from the end: the most recently added listener is notified first.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == MapDataListener.class) {
                    ((MapDataListener) listeners[i + 1]).contentsChanged(contentsChangedEvent);
                }
            }
        }
    }

    /**
     * Notify the <code>MapDataListeners</code> that an object has been placed
     * on the data at the given key.
     *
     * @param firestarter who originated the put operation (this map if null)
     * @param key the key of the put object
     */
    private void fireObjectsPut(Object firestarter, Object key) {
        ArrayList<Object> keys = new ArrayList<Object>();
        keys.add(key);
        fireObjectsPut(firestarter, keys);
    }

    /**
     * Notify the <code>MapDataListeners</code> that one or more objects have
     * been placed on the data.
     *
     * @param firestarter who originated the put operation (this map if null)
     * @param keys the keys of the put objects
     */
    private void fireObjectsPut(Object firestarter, List<Object> keys) {
        if ((listenerList.getListenerCount()) > 0) {
            // Same pattern as fireContentsChanged, with OBJECTS_PUT as the type.
            MapDataEvent objectsPutEvent = new MapDataEvent((firestarter != null) ? firestarter : this, MapDataEvent.OBJECTS_PUT, keys);
            Object[]	 listeners		 = listenerList.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == MapDataListener.class) {
                    ((MapDataListener) listeners[i + 1]).objectsPut(objectsPutEvent);
                }
            }
        }
    }

    /**
     * Notify the <code>MapDataListeners</code> that the object at the given
     * key has been removed from the data.
     *
     * @param firestarter who originated the remove operation (this map if null)
     * @param key the key of the removed object
     */
    private void fireObjectsRemoved(Object firestarter, Object key) {
        ArrayList<Object> keys = new ArrayList<Object>();
        keys.add(key);
        fireObjectsRemoved(firestarter, keys);
    }

    /**
     * Notify the <code>MapDataListeners</code> that one or more objects have
     * been removed from the data.
     *
     * @param firestarter who originated the remove operation (this map if null)
     * @param keys the keys of the removed objects
     */
    private void fireObjectsRemoved(Object firestarter, List<Object> keys) {
        if ((listenerList.getListenerCount()) > 0) {
            // Same pattern as fireContentsChanged, with OBJECTS_REMOVED as the type.
            MapDataEvent objectsRemovedEvent = new MapDataEvent((firestarter != null) ? firestarter : this, MapDataEvent.OBJECTS_REMOVED, keys);
            Object[]	 listeners			 = listenerList.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == MapDataListener.class) {
                    ((MapDataListener) listeners[i + 1]).objectsRemoved(objectsRemovedEvent);
                }
            }
        }
    }
}

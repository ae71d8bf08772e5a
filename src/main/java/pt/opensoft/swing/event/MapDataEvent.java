package pt.opensoft.swing.event;

import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import pt.opensoft.util.ListUtil;

/**
 * Defines an event that encapsulates changes to a map. A MapDataEvent is
 * used to notify interested parties that the map or parts of the map have
 * changed. It has three types of values:
 * 
 * <ul>
 * <li><code>CONTENTS_CHANGED</code> - A set or subset of the key-value
 * pairs have changed</li>
 * <li><code>OBJECTS_PUT</code> - Objects have been put into the map</li>
 * <li><code>OBJECTS_REMOVED</code> - Objects have been removed from the map</li>
 * </ul>
 * <p>
 * A MapDataEvent object identifies the type of change and the keys of the
 * modified key-value pairs.
 */
public class MapDataEvent extends EventObject
{
    /**
     * Something has changed.
     */
    public static final int CONTENTS_CHANGED = 0;

    /**
     * Objects have been put to the map.
     */
    public static final int OBJECTS_PUT = 1;

    /**
     * Objects have been removed from the map.
     */
    public static final int OBJECTS_REMOVED = 2;

    /**
     * Type and keys indicate one of the following: CONTENTS_CHANGED: The map
     * has changed. If keys are null, it's the whole map. Else it's the objects
     * that exist at those keys that have not been replaced by another object.
     * OBJECTS_PUT: The map has had objects placed on it. If keys are null, it's
     * the whole map. Else it's the objects that have been put to the map and
     * had no previous object at those keys. OBJECTS_REMOVED: These objects have
     * been removed from the map. If keys are null, it's the whole map. Else
     * it's the objects that have been removed at those keys and were not
     * replaced.
     * 
     * @serial
     */
    private int type;

    /**
     * Keys for the modified objects.
     * 
     * @serial
     */
    private List<Object> keys;

    /**
     * Returns the event type. The possible values are:
     * <ul>
     * <li>CONTENTS_CHANGED</li>
     * <li>OBJECTS_PUT</li>
     * <li>OBJECTS_REMOVED</li>
     * </ul>
     * 
     * @return an int representing the type value
     */
    public int getType()
    {
        return type;
    }

    /**
     * Returns the first key of the key-value pairs that changed.
     * 
     * @return the first modified key, or null if there are no keys
     */
    public Object getFirstKey()
    {
        // A non-null but empty list also returns null.
        return keys != null && !keys.isEmpty() ? keys.get(0) : null;
    }

    /**
     * Returns the last key of the key-value pairs that changed.
     * 
     * @return the last modified key, or null if there are no keys
     */
    public Object getLastKey()
    {
        // A non-null but empty list also returns null.
        return keys != null && !keys.isEmpty() ? keys.get(keys.size() - 1) : null;
    }

    /**
     * Returns the modified keys of key-value pairs.
     * 
     * @return an unmodifiable list containing the modified keys for key-value
     *         pairs
     */
    public List<Object> getKeys()
    {
        // The wrapper only blocks changes made through this view; the list given to the
        // constructor is the one wrapped, so its owner can still change it.
        return keys != null ? Collections.unmodifiableList(keys) : null;
    }

    /**
     * Represents a change to the map object.
     * 
     * @param source
     *            the MapDataEvent originator
     * @param type
     *            the type of change
     * @param keys
     *            the keys of the modified key-value pairs
     */
    public MapDataEvent(Object source, int type, List<Object> keys)
    {
        super(source);
        this.type = type;
        // keys is stored by reference and may be null, which means the whole map; type is not
        // checked against the three constants.
        this.keys = keys;
    }

    /**
     * Returns a string representation of the object.
     * 
     * @return a string
     */
    @Override
    public String toString()
    {
        // ListUtil.toString is handed keys even when it is null.
        return getClass().getName() + "[type=" + type + " keys=" + ListUtil.toString(keys) + "]";
    }
}

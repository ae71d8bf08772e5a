package pt.opensoft.swing.event;

import java.util.EventListener;

/**
 * The listener that's notified when the contents or objects in a map changes.
 * 
 */
public interface MapDataListener extends EventListener
{

    /**
     * Sent after one or more objects have been added to the map.
     * 
     * @param e
     *            a MapDataEvent describing objects added to the map
     */
    public void objectsPut(MapDataEvent e);

    /**
     * Sent after one or more objects have been removed from the map.
     * 
     * @param e
     *            a MapDataEvent describing objects removed from the map
     */
    public void objectsRemoved(MapDataEvent e);

    /**
     * Sent when existing objects in the map have changed.
     * 
     * @param e
     *            a MapDataEvent describing objects changed in the map
     */
    public void contentsChanged(MapDataEvent e);
}

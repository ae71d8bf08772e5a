package pt.opensoft.swing.binding.map;

import java.util.Map;

import pt.opensoft.swing.event.MapDataListener;

/**
 * A map that tells its MapDataListeners when entries are put, removed or changed.
 */
public interface ObservableMap<K, V> extends Map<K, V> {

	public void addMapDataListener(MapDataListener mapDataListener);

	public void removeMapDataListener(MapDataListener mapDataListener);
}

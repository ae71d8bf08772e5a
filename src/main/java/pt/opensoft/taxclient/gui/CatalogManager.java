package pt.opensoft.taxclient.gui;

import java.util.HashMap;
import java.util.Map;

import pt.opensoft.util.ListMap;

/**
 * Holds the catalogs by name. The registered map itself is handed out, so a change made to it is
 * seen by every user of the catalog.
 */
public class CatalogManager {

	private static CatalogManager instance;

	private final Map<String, ListMap> catalogs = new HashMap<String, ListMap>();

	private CatalogManager() {
	}

	public static synchronized CatalogManager getInstance() {
		if (instance == null)
			instance = new CatalogManager();
		return instance;
	}

	/**
	 * Registers the catalog under the name, replacing any catalog registered before under it.
	 */
	public void registerCatalogListModel(String catalogName, ListMap catalog) {
		catalogs.put(catalogName, catalog);
	}

	/**
	 * Returns null when no catalog is registered under the name.
	 */
	public ListMap getCatalog(String catalogName) {
		return catalogs.get(catalogName);
	}
}

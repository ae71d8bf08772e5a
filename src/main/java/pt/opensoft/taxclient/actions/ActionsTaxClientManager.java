/*
 * All three maps are static and the constructor is private, so the whole client shares one
 * registry. registerAddAction and registerRemoveAction go through registerAction first, so
 * getAction also finds add and remove actions under the same key. Because the maps are
 * LinkedHashMaps, both lists come back in the order keys were first registered, and registering a
 * key again keeps its place.
 */
package pt.opensoft.taxclient.actions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pt.opensoft.taxclient.actions.structural.remove.RemoveAnexoAction;

/**
 * Registry of the client's actions by key. Registering a key again replaces the previous action.
 * Add and remove anexo actions are also kept apart, for the structure controls.
 */
public class ActionsTaxClientManager {

	/**
	 * Holds every registered action, add and remove ones included.
	 */
	private static final Map<String, TaxClientRevampedAction> actions = new LinkedHashMap<String, TaxClientRevampedAction>();

	private static final Map<String, TaxClientRevampedAction> addActions = new LinkedHashMap<String, TaxClientRevampedAction>();

	private static final Map<String, RemoveAnexoAction> removeActions = new LinkedHashMap<String, RemoveAnexoAction>();

	private ActionsTaxClientManager() {
	}

	public static void registerAction(String key, TaxClientRevampedAction action) {
		actions.put(key, action);
	}

	public static TaxClientRevampedAction getAction(String key) {
		return actions.get(key);
	}

	public static void registerAddAction(String key, TaxClientRevampedAction action) {
		registerAction(key, action);
		addActions.put(key, action);
	}

	public static void registerRemoveAction(String key, RemoveAnexoAction action) {
		registerAction(key, action);
		removeActions.put(key, action);
	}

	public static List<TaxClientRevampedAction> getAllAddActions() {
		// A copy, so changing the returned list leaves the registry as it is.
		return new ArrayList<TaxClientRevampedAction>(addActions.values());
	}

	/**
	 * isEnabled is read at call time, so a list taken earlier does not follow later enable
	 * changes; with none enabled the list is empty.
	 */
	public static List<RemoveAnexoAction> getAllEnabledRemoveActions() {
		List<RemoveAnexoAction> enabled = new ArrayList<RemoveAnexoAction>();
		for (RemoveAnexoAction action : removeActions.values()) {
			if (action.isEnabled()) {
				enabled.add(action);
			}
		}
		return enabled;
	}
}

package pt.opensoft.swing.event;

import java.util.EventObject;

/**
 * Tells that a navigation item, named by its id, was selected.
 */
public class NavigationItemEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public enum NavigationItemEventType {
		SELECTED
	}

	private String itemId;

	/**
	 * SELECTED is the only type, so it is not kept.
	 */
	public NavigationItemEvent(Object source, NavigationItemEventType type, String itemId) {
		super(source);
		this.itemId = itemId;
	}

	public String getItemId() {
		return itemId;
	}
}

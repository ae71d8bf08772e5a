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

	private NavigationItemEventType type;

	private String itemId;

	public NavigationItemEvent(Object source, NavigationItemEventType type, String itemId) {
		super(source);
		this.type = type;
		this.itemId = itemId;
	}

	public NavigationItemEventType getType() {
		return type;
	}

	public String getItemId() {
		return itemId;
	}
}

package pt.opensoft.swing.event;

import java.util.EventListener;

/**
 * Notified when a navigation item is selected.
 */
public interface NavigationSelectionListener extends EventListener {

	public void navigationItemSelected(NavigationItemEvent e);
}

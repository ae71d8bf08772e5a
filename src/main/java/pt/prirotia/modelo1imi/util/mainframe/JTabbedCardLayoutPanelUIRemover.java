/*
 * Tabbed card-layout panel that, for each form key reported as removed, takes its component out of
 * the card layout and the container and then forgets it.
 */
package pt.prirotia.modelo1imi.util.mainframe;

import java.util.Iterator;

import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.taxclient.actions.structural.BindingsManager;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.ui.forms.impl.JTabbedCardLayoutPanel;

/**
 * CardLayoutPanel with executed actions on objects removed
 */
public class JTabbedCardLayoutPanelUIRemover extends JTabbedCardLayoutPanel {
	public JTabbedCardLayoutPanelUIRemover(String name) {
		super(name);
	}

	@Override
	public void objectsRemoved(MapDataEvent e) {
		final Iterator iterator = e.getKeys().iterator();
		while (iterator.hasNext()) {
			final FormKey key = (FormKey) iterator.next();
			cardLayout.removeLayoutComponent(components.get(key));
			// Both calls fetch the component before components.remove drops the key, so neither
			// receives null; the bindings manager is told last.
			remove(components.get(key));
			components.remove(key);

			BindingsManager.quadroRemoved(key);
		}
	}
}

/*
 * Keeps a navigation structure in step with the annex map by turning each put, remove or change of
 * a FormKey into the matching abstract item operation. Events whose source is this model are
 * ignored, so its own changes are not applied twice. After each key is inserted, the main frame's
 * navigation displayer is told to select it.
 */
package pt.opensoft.taxclient.model;

import com.jgoodies.binding.beans.Model;

import java.util.List;

import javax.swing.event.EventListenerList;

import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.swing.event.MapDataListener;
import pt.opensoft.taxclient.ui.navigation.NavigationDisplayer;
import pt.opensoft.taxclient.util.Session;

public abstract class NavigationModel extends Model implements MapDataListener {

	protected EventListenerList listenerList = new EventListenerList();

	protected abstract void insertNavigationItem(FormKey formKey);
	protected abstract void removeNavigationItem(FormKey formKey);
	protected abstract void changeNavigationItem(FormKey formKey);
	protected abstract void notifyDisplayerOfSelection(NavigationDisplayer mainFrame, FormKey formKey);

	@Override
	public void objectsPut(MapDataEvent e) {
		if(!e.getSource().equals(this)) {
			List<Object> keys = e.getKeys();
			for(Object key : keys) {
				insertNavigationItem((FormKey)key);
				// Each key is inserted and then selected in turn, so when several keys are put at
				// once, the last one ends up selected.
				notifyDisplayerOfSelection(Session.getMainFrame().getNavigationDisplayer(), (FormKey)key);
			}
		}
	}

	@Override
	public void objectsRemoved(MapDataEvent e) {
		if(!e.getSource().equals(this)) {
			List<Object> keys = e.getKeys();
			for(Object key : keys) {
				removeNavigationItem((FormKey)key);
			}
		}
	}

	@Override
	public void contentsChanged(MapDataEvent e) {
		if(!e.getSource().equals(this)) {
			List<Object> keys = e.getKeys();
			for(Object key : keys) {
				changeNavigationItem((FormKey)key);
			}
		}
	}



}

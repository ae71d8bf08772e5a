package pt.opensoft.taxclient.ui.util;

import java.awt.Component;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;

/**
 * A popup menu with one item per action, shown at absolute screen coordinates.
 */
public class PopupMenu extends JPopupMenu {

	private static final long serialVersionUID = -7716018395446153042L;

	public PopupMenu(List<? extends Action> actions) {
		super();
		for (Action action : actions) {
			add(action);
		}
	}

	/**
	 * Shows the menu with its top left corner at the screen point (x, y). The invoker need not be
	 * showing.
	 */
	@Override
	public void show(Component invoker, int x, int y) {
		setInvoker(invoker);
		setLocation(x, y);
		setVisible(true);
	}
}

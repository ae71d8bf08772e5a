package pt.opensoft.taxclient.ui.navigation;

import javax.swing.JPanel;
import javax.swing.event.TreeSelectionListener;

import pt.opensoft.taxclient.model.FormKey;

/**
 * Shows the declaration's anexos (and their quadros) for the user to choose from, and keeps the
 * current declaration's selection in step with it.
 */
public abstract class NavigationDisplayer extends JPanel {

	/**
	 * The listener is told of every selection the user makes; the paths' nodes are
	 * EnhancedTreeNodes.
	 */
	public abstract void registerListener(TreeSelectionListener treeSelectionListener);

	/**
	 * Shows the anexo as the selected item, e.g. after it was added to the declaration.
	 */
	public abstract void selectItem(FormKey formKey);
}

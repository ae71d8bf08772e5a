package pt.opensoft.taxclient.ui.structure;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.actions.ActionsTaxClientManager;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.actions.structural.remove.RemoveAnexoAction;
import pt.opensoft.taxclient.ui.util.PopupMenu;

/**
 * The add and remove anexo controls: each button opens a menu of the registered add actions or of
 * the remove actions that can run now. Read-only, both buttons are disabled.
 */
public class StructureControllerDisplayer extends JPanel {

	private static final long serialVersionUID = 2739616342102575818L;

	protected JButton addButton;

	protected JButton removeButton;

	public StructureControllerDisplayer(boolean readonly) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 4));
		addButton = new JButton("Adicionar Anexo");
		removeButton = new JButton("Remover Anexo");
		// Narrow margins, so both buttons fit side by side in the application's navigation column;
		// FlowLayout would wrap the second one into a row the controller has no height for.
		addButton.setMargin(new Insets(2, 6, 2, 6));
		removeButton.setMargin(new Insets(2, 6, 2, 6));
		addButton.setEnabled(!readonly);
		removeButton.setEnabled(!readonly);
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showAddMenu();
			}
		});
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showRemoveMenu();
			}
		});
		add(addButton);
		add(removeButton);
	}

	protected void showAddMenu() {
		List<TaxClientRevampedAction> actions = ActionsTaxClientManager.getAllAddActions();
		if (actions.isEmpty()) {
			DialogFactory.instance().showInformationDialog("Não existem anexos possíveis de serem adicionados");
			return;
		}
		showBelow(new PopupMenu(actions), addButton);
	}

	protected void showRemoveMenu() {
		List<RemoveAnexoAction> actions = ActionsTaxClientManager.getAllEnabledRemoveActions();
		if (actions.isEmpty()) {
			DialogFactory.instance().showInformationDialog("Não existem anexos possíveis de serem removidos");
			return;
		}
		showBelow(new PopupMenu(actions), removeButton);
	}

	private void showBelow(PopupMenu menu, JButton button) {
		Point point = button.getLocationOnScreen();
		menu.show(button, point.x, point.y + button.getHeight());
	}
}

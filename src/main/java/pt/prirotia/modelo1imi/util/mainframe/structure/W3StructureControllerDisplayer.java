package pt.prirotia.modelo1imi.util.mainframe.structure;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import pt.opensoft.swing.plaf.w3.W3LookAndFeel;
import pt.opensoft.taxclient.ui.structure.StructureControllerDisplayer;

/**
 * The add and remove anexo buttons in the W3 look: flat buttons on the white page. Read-only
 * there is nothing to add or remove, so the buttons are not shown.
 */
public class W3StructureControllerDisplayer extends StructureControllerDisplayer {

	public W3StructureControllerDisplayer(boolean readonly) {
		super(readonly);
		setBackground(W3LookAndFeel.getWhite());
		setW3Style(addButton);
		setW3Style(removeButton);
		addButton.setVisible(!readonly);
		removeButton.setVisible(!readonly);
	}

	private void setW3Style(JButton button) {
		button.setBackground(W3LookAndFeel.getControl());
		button.setFocusPainted(false);
		button.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(W3LookAndFeel.getControl().darker()),
				BorderFactory.createEmptyBorder(3, 8, 3, 8)));
	}
}

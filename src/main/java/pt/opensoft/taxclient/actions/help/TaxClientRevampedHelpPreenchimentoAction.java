/*
 * One non-modal dialog owned by DialogFactory's dummy frame holds a GenericPageDisplayer for the
 * help page and its stylesheet. It is built on the first call and reused on every later one.
 */
package pt.opensoft.taxclient.actions.help;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.ui.util.GenericPageDisplayer;

/**
 * Opens the help on filling in the declaration (the page /ajudaPreenchimento.html) in a window of
 * its own.
 */
public class TaxClientRevampedHelpPreenchimentoAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = -5123160452880757190L;

	private static final String HELP_PAGE = "/ajudaPreenchimento.html";

	private static final String HELP_CSS = "/info.css";

	/**
	 * Created on first use and kept, so closing the window only hides it and the next call shows
	 * the same dialog.
	 */
	private JDialog dialog;

	public TaxClientRevampedHelpPreenchimentoAction() {
		super("Ajuda ao Preenchimento");
	}

	public void actionPerformed(ActionEvent e) {
		if (dialog == null) {
			// Non-modal (false), so the declaration can still be filled while the help is open.
			dialog = new JDialog(DialogFactory.getDummyFrame(), getText(), false);
			dialog.getContentPane().add(new GenericPageDisplayer(HELP_PAGE, HELP_CSS), BorderLayout.CENTER);
			dialog.setSize(640, 480);
			dialog.setLocationRelativeTo(DialogFactory.getDummyFrame());
		}
		dialog.setVisible(true);
		// Brings an already open dialog above the main window.
		dialog.toFront();
	}
}

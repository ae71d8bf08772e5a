package pt.opensoft.taxclient.actions.declaracao;

import com.jgoodies.validation.ValidationResult;

import java.awt.event.ActionEvent;

import pt.opensoft.swing.DialogFactory;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.util.Session;

/**
 * Validates the current declaration and lists the errors in the main frame's errors panel; when
 * there are none, the user is told so.
 */
public class TaxClientRevampedValidateAction extends TaxClientRevampedAction {

	private static final long serialVersionUID = 8826458958771393364L;

	public TaxClientRevampedValidateAction() {
		super("Validar");
	}

	public void actionPerformed(ActionEvent e) {
		commitFocusedField();
		ValidationResult result = Session.getDeclaracaoValidator().validate(Session.getCurrentDeclaracao().getDeclaracaoModel());
		MultiPurposeDisplayer multiPurposeDisplayer = Session.getMainFrame().getMultiPurposeDisplayer();
		multiPurposeDisplayer.getValidationDisplayer().fillErrorsList(result);
		if (result.isEmpty()) {
			DialogFactory.instance().showInformationDialog("A declaração não tem erros.");
		} else {
			multiPurposeDisplayer.showValidationDisplayer();
		}
	}
}

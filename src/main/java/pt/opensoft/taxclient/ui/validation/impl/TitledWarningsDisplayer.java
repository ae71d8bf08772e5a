package pt.opensoft.taxclient.ui.validation.impl;

import com.jgoodies.validation.ValidationResult;

import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.ui.validation.WarningDisplayer;

/**
 * The warnings panel: the errors panel's layout, titled with the number of warnings.
 */
public class TitledWarningsDisplayer extends TitledValidationDisplayer implements WarningDisplayer {

	private static final long serialVersionUID = 1L;

	public TitledWarningsDisplayer(String cssName, DeclaracaoModel declaracaoModel) {
		super(cssName, declaracaoModel);
		titleLabel.setText("Avisos");
	}

	public void fillWarningsList(ValidationResult validationResult) {
		titleLabel.setText("Avisos (" + validationResult.size() + ")");
		htmlPane.setHTML(toHTML("warnings", validationResult));
	}
}

package pt.opensoft.taxclient.ui.validation;

import com.jgoodies.validation.ValidationResult;

/**
 * Shows warnings, e.g. those the server answers to a submission.
 */
public interface WarningDisplayer {

	public void fillWarningsList(ValidationResult validationResult);
}

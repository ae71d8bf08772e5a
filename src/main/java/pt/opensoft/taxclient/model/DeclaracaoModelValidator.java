package pt.opensoft.taxclient.model;

import com.jgoodies.validation.ValidationResult;

/**
 * Validates a whole declaration. Subclasses put their messages in declarationValidationResult.
 */
public abstract class DeclaracaoModelValidator {

	protected ValidationResult declarationValidationResult;

	protected abstract ValidationResult validateDeclaration(DeclaracaoModel declaracaoModel);

	public ValidationResult validate(DeclaracaoModel declaracaoModel) {
		return validateDeclaration(declaracaoModel);
	}
}

package pt.prirotia.modelo1imi.util.errors;

import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.taxclient.ui.validation.impl.TitledValidationDisplayer;

/**
 * Text of validation messages to be shown within HTML.
 */
public class ErrorsUtil {

	/**
	 * The message's text (the server's, or the error.properties one with its arguments), with the
	 * HTML special characters escaped. E.g. "NIF &lt; 9 d\u00edgitos" for "NIF < 9 dígitos".
	 */
	public static String renderErrorToString(DeclValidationMessage message) {
		return TitledValidationDisplayer.escape(message.formattedText());
	}
}

package pt.opensoft.taxclient.ui.validation;

import java.text.MessageFormat;

import pt.opensoft.taxclient.app.ErrorsParameters;

/**
 * Turns a message code and its arguments into the text shown to the user, from the error texts
 * given by setParameters. The texts are MessageFormat patterns ({0}, {1} for the arguments).
 */
public class ErrorValidationRenderer {

	private static ErrorsParameters parameters;

	public static void setParameters(ErrorsParameters errorsParameters) {
		parameters = errorsParameters;
	}

	/**
	 * The text for the code with the arguments filled in; the code itself when there is no text
	 * for it.
	 */
	public static String render(String code, String[] args) {
		String pattern = parameters == null ? null : parameters.getString(code);
		if (pattern == null)
			return code;
		return MessageFormat.format(pattern, (Object[]) (args == null ? new String[0] : args));
	}
}

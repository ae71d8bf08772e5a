package pt.prirotia.modelo1imi.util.errors;

import pt.opensoft.taxclient.gui.DeclValidationMessage;

/**
 * Text of validation messages to be shown within HTML.
 */
public class ErrorsUtil {

	/**
	 * The message's text (the server's, or the error.properties one with its arguments), with the
	 * HTML special characters escaped. E.g. "NIF &lt; 9 d\u00edgitos" for "NIF < 9 dígitos".
	 */
	public static String renderErrorToString(DeclValidationMessage message) {
		String text = message.formattedText();
		StringBuffer html = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				html.append("&lt;");
				break;
			case '>':
				html.append("&gt;");
				break;
			case '&':
				html.append("&amp;");
				break;
			case '"':
				html.append("&quot;");
				break;
			default:
				html.append(c);
			}
		}
		return html.toString();
	}
}

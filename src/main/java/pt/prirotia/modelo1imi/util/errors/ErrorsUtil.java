package pt.prirotia.modelo1imi.util.errors;

import pt.opensoft.taxclient.gui.DeclValidationMessage;

/**
 * Texto das mensagens de validação para mostrar dentro de HTML.
 */
public class ErrorsUtil {

	/**
	 * O texto da mensagem (o do servidor, ou o do error.properties com os argumentos), com os
	 * caracteres especiais do HTML escapados. Ex.: "NIF &lt; 9 d\u00edgitos" para "NIF < 9 dígitos".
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

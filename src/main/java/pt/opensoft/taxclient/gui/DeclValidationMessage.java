package pt.opensoft.taxclient.gui;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationMessage;

import pt.opensoft.taxclient.ui.validation.ErrorValidationRenderer;

/**
 * An error found in the declaration: the code of its text in the error messages, the field it is
 * about (its key, which the errors panel goes to when the message is clicked), and the arguments
 * of its text; the other links given are not kept. A message built from a text alone (one given by
 * the server) shows that text as it is.
 */
public class DeclValidationMessage implements ValidationMessage {

	private String text;
	private String code;
	private String fieldReference;
	private String[] args;

	public DeclValidationMessage(String text) {
		this.text = text;
	}

	public DeclValidationMessage(String code, String fieldReference) {
		this(code, fieldReference, new String[0]);
	}

	public DeclValidationMessage(String code, String fieldReference, String[] links) {
		this(code, fieldReference, links, new String[0]);
	}

	public DeclValidationMessage(String code, String fieldReference, String[] links, String[] args) {
		this.code = code;
		this.fieldReference = fieldReference;
		this.args = args;
	}

	@Override
	public Severity severity() {
		return Severity.ERROR;
	}

	@Override
	public String formattedText() {
		if (text != null)
			return text;
		return ErrorValidationRenderer.render(code, args);
	}

	@Override
	public Object key() {
		return fieldReference;
	}

	@Override
	public String toString() {
		return formattedText();
	}
}

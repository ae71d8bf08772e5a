package pt.opensoft.taxclient.ui.validation.impl;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import pt.opensoft.swing.GUIParameters;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.ui.util.HTMLPane;
import pt.opensoft.taxclient.ui.validation.ValidationDisplayer;

/**
 * The errors panel: a title with the number of errors over the list of their texts, styled with
 * the stylesheet named (at the root of the classpath). The warnings panel shares its layout.
 */
public class TitledValidationDisplayer extends JPanel implements ValidationDisplayer {

	private static final long serialVersionUID = 1L;

	protected JLabel titleLabel;

	protected HTMLPane htmlPane;

	public TitledValidationDisplayer(String cssName, DeclaracaoModel declaracaoModel) {
		super(new BorderLayout());
		titleLabel = new JLabel("Erros");
		titleLabel.setForeground(GUIParameters.TITLED_PANEL_TITLE_COLOR);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		add(titleLabel, BorderLayout.NORTH);
		htmlPane = new HTMLPane("/" + cssName);
		add(new JScrollPane(htmlPane), BorderLayout.CENTER);
	}

	public void fillErrorsList(ValidationResult validationResult) {
		titleLabel.setText("Erros (" + validationResult.size() + ")");
		htmlPane.setHTML(toHTML("errors", validationResult));
	}

	/**
	 * The messages' texts as an HTML list of the given class.
	 */
	static String toHTML(String listClass, ValidationResult validationResult) {
		StringBuilder html = new StringBuilder("<html><body><ul class=\"" + listClass + "\">");
		for (Iterator<?> iterator = validationResult.getMessages().iterator(); iterator.hasNext();) {
			ValidationMessage message = (ValidationMessage) iterator.next();
			html.append("<li>").append(escape(message.formattedText())).append("</li>");
		}
		return html.append("</ul></body></html>").toString();
	}

	private static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

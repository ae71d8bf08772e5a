package pt.opensoft.taxclient.ui.validation.impl;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import pt.opensoft.swing.GUIParameters;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.DeclaracaoPresentationModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.ui.util.HTMLPane;
import pt.opensoft.taxclient.ui.validation.ValidationDisplayer;
import pt.opensoft.taxclient.util.Session;

/**
 * The errors panel: a title with the number of errors over the list of their texts, styled with
 * the stylesheet named (at the root of the classpath). The warnings panel shares its layout.
 * Clicking a message that names its field goes to that field's anexo and quadro.
 */
public class TitledValidationDisplayer extends JPanel implements ValidationDisplayer {

	private static final long serialVersionUID = 1L;

	protected JLabel titleLabel;

	protected HTMLPane htmlPane;

	public TitledValidationDisplayer(String cssName, DeclaracaoModel declaracaoModel) {
		super(new BorderLayout());
		titleLabel = GUIParameters.createTitleLabel("Erros");
		add(titleLabel, BorderLayout.NORTH);
		htmlPane = new HTMLPane("/" + cssName);
		add(new JScrollPane(htmlPane), BorderLayout.CENTER);
		htmlPane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					goTo(e.getDescription());
				}
			}
		});
	}

	/**
	 * Selects the anexo and quadro a message's link names: "aRosto.qQuadro4.fnif" is the Rosto's
	 * Quadro4, "aAnexoII.qQuadro1.rElementos|2.rfandar" the Anexo II's Quadro1.
	 */
	static void goTo(String link) {
		String[] parts = link.split("\\.");
		DeclaracaoPresentationModel declaracao = Session.getCurrentDeclaracao();
		for (FormKey key : declaracao.getDeclaracaoModel().getAnexos().keySet()) {
			if (parts[0].equals("a" + key.getId())) {
				declaracao.setSelectedAnexo(key);
				if (parts.length > 1 && parts[1].startsWith("q")) {
					declaracao.setSelectedQuadro(parts[1].substring(1));
				}
				return;
			}
		}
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
			String text = escape(message.formattedText());
			// The message's key is the link to its field.
			html.append("<li>").append(message.key() instanceof String ? "<a href=\"" + message.key() + "\">" + text + "</a>" : text).append("</li>");
		}
		return html.append("</ul></body></html>").toString();
	}

	public static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

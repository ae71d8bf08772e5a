package pt.opensoft.taxclient.util;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import pt.opensoft.swing.DialogFactory;

/**
 * Peças de interface comuns à submissão.
 */
public class SubmitTaxUtils {

	private static final String SUBMIT_DIALOG_TITLE = "Envio da Declara\u00e7\u00e3o";

	/**
	 * Diálogo de progresso do envio, com a etiqueta de estado dada. Não é modal: quem o mostra
	 * continua a correr (arranca o envio e vai actualizando a etiqueta) e esconde-o no fim. Não se
	 * fecha pelo utilizador.
	 */
	public static JDialog submitDialog(JLabel status) {
		JDialog dialog = new JDialog(DialogFactory.getDummyFrame(), SUBMIT_DIALOG_TITLE, false);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		JProgressBar progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);

		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		panel.add(status, BorderLayout.NORTH);
		panel.add(progressBar, BorderLayout.CENTER);

		dialog.getContentPane().add(panel);
		dialog.setSize(400, 110);
		dialog.setLocationRelativeTo(null);
		return dialog;
	}

	/**
	 * Etiqueta HTML com o texto partido em linhas de até maxLineLength caracteres (nos espaços),
	 * a negrito se bold.
	 */
	public static JLabel htmlJLabel(String text, boolean bold, int maxLineLength) {
		StringBuffer html = new StringBuffer("<html>");
		if (bold) {
			html.append("<b>");
		}
		int lineLength = 0;
		String[] words = text.split(" ");
		for (int i = 0; i < words.length; i++) {
			if (lineLength > 0 && lineLength + 1 + words[i].length() > maxLineLength) {
				html.append("<br>");
				lineLength = 0;
			} else if (i > 0) {
				html.append(' ');
				lineLength++;
			}
			html.append(words[i]);
			lineLength += words[i].length();
		}
		if (bold) {
			html.append("</b>");
		}
		html.append("</html>");
		return new JLabel(html.toString());
	}
}

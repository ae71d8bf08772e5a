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
 * GUI pieces of the submission.
 */
public class SubmitTaxUtils {

	private static final String SUBMIT_DIALOG_TITLE = "Envio da Declara\u00e7\u00e3o";

	/**
	 * The progress dialog of the sending, with the given state label. It is not modal: whoever
	 * shows it goes on running (starts the sending and keeps the label up to date) and hides it at
	 * the end. The user can't close it.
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
	 * An HTML label with the text broken (at spaces) into lines of up to maxLineLength characters,
	 * in bold if bold.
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

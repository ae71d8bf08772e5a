package pt.opensoft.taxclient.ui.util;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pt.opensoft.taxclient.ui.help.HelpDisplayer;

/**
 * Shows an HTML page of the classpath (UTF-8), styled with a stylesheet of the classpath.
 */
public class GenericPageDisplayer extends JPanel implements HelpDisplayer {

	private static final long serialVersionUID = 1L;

	protected HTMLPane htmlPane;

	public GenericPageDisplayer(String htmlPath, String cssPath) {
		super(new BorderLayout());
		htmlPane = new HTMLPane(cssPath);
		htmlPane.setHTML(HTMLPane.readText(htmlPath));
		add(new JScrollPane(htmlPane), BorderLayout.CENTER);
	}
}

package pt.opensoft.taxclient.ui.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * A read-only pane of HTML pages styled with a stylesheet of the classpath.
 */
public class HTMLPane extends JEditorPane {

	private static final long serialVersionUID = 1L;

	private String styleRules;

	public HTMLPane(String cssPath) {
		setEditable(false);
		setEditorKit(new HTMLEditorKit());
		styleRules = readText(cssPath);
	}

	/**
	 * Replaces the page.
	 */
	public void setHTML(String html) {
		HTMLEditorKit editorKit = (HTMLEditorKit) getEditorKit();
		// Each page gets a document of its own, with the rules added to the document's stylesheet
		// (the kit's default stylesheet is shared by every HTML pane).
		HTMLDocument document = (HTMLDocument) editorKit.createDefaultDocument();
		document.getStyleSheet().addRule(styleRules);
		try {
			editorKit.read(new StringReader(html), document, 0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (BadLocationException e) {
			throw new RuntimeException(e);
		}
		setDocument(document);
		setCaretPosition(0);
	}

	/**
	 * The text of a classpath resource, read as UTF-8.
	 */
	public static String readText(String path) {
		InputStream in = HTMLPane.class.getResourceAsStream(path);
		if (in == null) {
			throw new RuntimeException("O recurso " + path + " não foi encontrado");
		}
		try {
			try {
				Reader reader = new InputStreamReader(in, "UTF-8");
				StringBuilder text = new StringBuilder();
				char[] buffer = new char[4096];
				int read;
				while ((read = reader.read(buffer)) != -1) {
					text.append(buffer, 0, read);
				}
				return text.toString();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}

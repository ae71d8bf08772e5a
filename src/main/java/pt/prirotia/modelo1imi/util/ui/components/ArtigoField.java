/*
 * Text field limited to six characters, accepting digits and at most one letter P, which may only
 * be typed at the start. The inner PlainDocument filters each insertion: it drops other
 * characters, refuses a second P, and cuts the text down to the room left in the field.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import pt.opensoft.swing.components.JLimitedTextField;

@SuppressWarnings("serial")
public class ArtigoField extends JLimitedTextField {

	protected static final int MAXSIZE = 6;

	public ArtigoField() {
		super();

		this.setMaxLength(MAXSIZE);

		DocumentArtigoLimiter documentLimiter = new DocumentArtigoLimiter(MAXSIZE);
		this.setDocument(documentLimiter);
	}

	protected class DocumentArtigoLimiter extends PlainDocument {
		private int limit;
		private boolean toUppercase = false;
		private boolean onlyNumeric = true;

		DocumentArtigoLimiter(int sizeLimit) {
			this.limit = sizeLimit;
		}

		@Override
		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			limit = MAXSIZE;
			if (str == null || str.length() == 0) return;
			String temp = getText(0, getLength());

			if (getLength() >= limit) return;

			char[] array = str.toCharArray();
			String newStrToAdd = "";

			int counter = 0;
			for (char c : array) {
				if ((c == 'P' || c == 'p')) {
					// Only the first P or p in the inserted text is counted and kept; any later
					// ones are skipped.
					if (counter > 0) continue;
					++counter;
				}
				if (Character.isDigit(c) || c == 'P' || c == 'p') newStrToAdd += c;
			}

			// If the field already holds a P, an insertion containing another P is dropped whole,
			// digits included.
			if ((temp.contains("P") || temp.contains("p")) && counter > 0) {
				return;
			}

			if ((counter > 0) && (offset != 0)) return;

			// Example: the field holds 4 digits and "123" is pasted, so maxChars is 2 and only
			// "12" is inserted.
			if (getLength() + str.length() > limit) {
				int maxChars = limit - getLength();
				if (maxChars <= 0) return;
				int off = newStrToAdd.length() > maxChars ? maxChars : newStrToAdd.length();
				newStrToAdd = newStrToAdd.substring(0, off);
			}

			super.insertString(offset, newStrToAdd, attr);
		}
	}
}

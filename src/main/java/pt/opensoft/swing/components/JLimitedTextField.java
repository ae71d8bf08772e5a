package pt.opensoft.swing.components;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field with a maximum number of characters and, optionally, digits only.
 */
public class JLimitedTextField extends JTextField
{

    private static final long serialVersionUID = -2613381325437012350L;

    /**
     * No limit while 0 or negative.
     */
    private int maxLength = 0;

    private boolean onlyNumeric = false;

    /**
     * Default constructor.
     */
    public JLimitedTextField()
    {
        super();
    }

    @Override
    protected Document createDefaultModel()
    {
        return new LimitedDocument();
    }

    /**
     * Sets the maximum number of characters accepted.
     */
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }

    /**
     * Sets whether the field accepts digits only.
     */
    public void setOnlyNumeric(boolean onlyNumeric)
    {
        this.onlyNumeric = onlyNumeric;
    }

    /**
     * A document that cuts what exceeds the limit and, in numeric mode, what is not a digit.
     */
    protected class LimitedDocument extends PlainDocument
    {

        private static final long serialVersionUID = 1L;

        @Override
        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
        {
            if (str == null)
                return;
            String accepted = str;
            if (onlyNumeric)
            {
                StringBuilder digits = new StringBuilder();
                for (char c : str.toCharArray())
                {
                    if (Character.isDigit(c))
                        digits.append(c);
                }
                accepted = digits.toString();
            }
            if (maxLength > 0 && getLength() + accepted.length() > maxLength)
            {
                accepted = accepted.substring(0, Math.max(0, maxLength - getLength()));
            }
            if (accepted.length() > 0)
                super.insertString(offset, accepted, attr);
        }
    }

}

/*
 * A date field in the yyyy-MM-dd layout: its document keeps only digits, hyphens and spaces and
 * passes them to LimitedDocument, which cuts them to the ten-character limit set in the
 * constructor.
 */
package pt.opensoft.swing.components;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Campo de data no formato aaaa-mm-dd: aceita algarismos e hifens, ate 10 caracteres.
 */
public class JDateTextField extends JLimitedTextField
{

    private static final long serialVersionUID = -4807021187310556102L;

    private static final String FORMAT = "yyyy-MM-dd";

    /**
     * Construtor por omissao.
     */
    public JDateTextField()
    {
        super();
        setMaxLength(FORMAT.length());
        setColumns(FORMAT.length());
        setMinimumSize(getPreferredSize());
    }

    @Override
    protected Document createDefaultModel()
    {
        // Called from JTextField's constructor, before this constructor's body runs; the document
        // reads the limit on each insert, so the later setMaxLength still applies.
        return new DateDocument();
    }

    /**
     * So deixa entrar algarismos, hifens e espacos.
     */
    protected class DateDocument extends LimitedDocument
    {

        private static final long serialVersionUID = 1L;

        @Override
        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
        {
            if (str == null)
                return;
            StringBuilder accepted = new StringBuilder();
            for (char c : str.toCharArray())
            {
                if (Character.isDigit(c) || c == '-' || c == ' ')
                    accepted.append(c);
            }
            // Pasting "ab-12 x" passes on "-12 ", which is then cut to whatever still fits in 10
            // characters.
            super.insertString(offset, accepted.toString(), attr);
        }
    }

}

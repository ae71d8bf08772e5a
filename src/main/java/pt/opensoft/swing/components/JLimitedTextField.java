package pt.opensoft.swing.components;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Campo de texto com um numero maximo de caracteres e, opcionalmente, so com algarismos.
 */
public class JLimitedTextField extends JTextField
{

    private static final long serialVersionUID = -2613381325437012350L;

    /**
     * Sem limite enquanto for 0 ou negativo.
     */
    private int maxLength = 0;

    private boolean onlyNumeric = false;

    /**
     * Construtor por omissao.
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
     * Define o numero maximo de caracteres aceites.
     */
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }

    /**
     * Define se o campo aceita so algarismos.
     */
    public void setOnlyNumeric(boolean onlyNumeric)
    {
        this.onlyNumeric = onlyNumeric;
    }

    /**
     * Documento que corta o que excede o limite e, em modo numerico, o que nao e algarismo.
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

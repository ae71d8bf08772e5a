package pt.opensoft.swing.components;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Campo numerico com um numero fixo de casas decimais, separadas por virgula (o ponto escrito
 * passa a virgula).
 */
public class JNumericTextField extends JLimitedTextField
{

    private static final long serialVersionUID = 2291640478164370851L;

    private static final char DECIMAL_SEPARATOR = ',';

    private int decimalPlaces = 0;

    /**
     * Construtor por omissao.
     */
    public JNumericTextField()
    {
        super();
        setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    protected Document createDefaultModel()
    {
        return new NumericDocument();
    }

    /**
     * Define o numero de casas decimais aceites.
     */
    public void setDecimalPlaces(int decimalPlaces)
    {
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * Retorna o valor sem separador, escalado pelas casas decimais ("1,5" com 4 casas da "15000");
     * "" quando vazio.
     */
    public String getValue()
    {
        String text = getText().trim();
        if (text.length() == 0)
            return "";
        int separator = text.indexOf(DECIMAL_SEPARATOR);
        String integerPart = separator < 0 ? text : text.substring(0, separator);
        StringBuilder fraction = new StringBuilder(separator < 0 ? "" : text.substring(separator + 1));
        while (fraction.length() < decimalPlaces)
            fraction.append('0');
        String value = (integerPart + fraction).replaceFirst("^0+", "");
        return value.length() == 0 ? "0" : value;
    }

    /**
     * Aceita algarismos e uma virgula, com no maximo decimalPlaces algarismos depois dela.
     */
    protected class NumericDocument extends LimitedDocument
    {

        private static final long serialVersionUID = 1L;

        @Override
        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
        {
            if (str == null)
                return;
            String current = getText(0, getLength());
            StringBuilder result = new StringBuilder(current.substring(0, offset));
            StringBuilder accepted = new StringBuilder();
            boolean hasSeparator = current.indexOf(DECIMAL_SEPARATOR) >= 0;
            for (char c : str.toCharArray())
            {
                if (c == '.')
                    c = DECIMAL_SEPARATOR;
                if (Character.isDigit(c) || (c == DECIMAL_SEPARATOR && decimalPlaces > 0 && !hasSeparator))
                {
                    hasSeparator |= c == DECIMAL_SEPARATOR;
                    accepted.append(c);
                }
            }
            result.append(accepted).append(current.substring(offset));
            int separator = result.indexOf(String.valueOf(DECIMAL_SEPARATOR));
            if (separator >= 0 && result.length() - separator - 1 > decimalPlaces)
                return;
            super.insertString(offset, accepted.toString(), attr);
        }
    }

}

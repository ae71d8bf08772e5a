/*
 * A right-aligned numeric field: its document lets in digits and one comma, turns a typed point
 * into that comma, and refuses inserts that would leave more decimals than decimalPlaces. getValue
 * returns the text as digits only, scaled by decimalPlaces.
 */
package pt.opensoft.swing.components;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A numeric field with a fixed number of decimal places after a comma (a typed point becomes a
 * comma).
 */
public class JNumericTextField extends JLimitedTextField
{

    private static final long serialVersionUID = 2291640478164370851L;

    private static final char DECIMAL_SEPARATOR = ',';

    /**
     * At 0 the document never accepts a comma, so the field holds whole numbers only.
     */
    private int decimalPlaces = 0;

    /**
     * Default constructor.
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
     * Sets the number of decimal places accepted.
     */
    public void setDecimalPlaces(int decimalPlaces)
    {
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * The value without separator, scaled by the decimal places ("1,5" with 4 places gives "15000");
     * "" when empty.
     */
    public String getValue()
    {
        String text = getText().trim();
        if (text.length() == 0)
            return "";
        int separator = text.indexOf(DECIMAL_SEPARATOR);
        String integerPart = separator < 0 ? text : text.substring(0, separator);
        StringBuilder fraction = new StringBuilder(separator < 0 ? "" : text.substring(separator + 1));
        // Pads short fractions: "1,5" with 2 places gives fraction "50"; a longer fraction is kept
        // whole.
        while (fraction.length() < decimalPlaces)
            fraction.append('0');
        // Leading zeros go, and an all-zero value such as "0,00" becomes "" and then "0".
        String value = (integerPart + fraction).replaceFirst("^0+", "");
        return value.length() == 0 ? "0" : value;
    }

    /**
     * Accepts digits and one comma, with at most decimalPlaces digits after it.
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
            // Seeded from the current text so a second comma, typed or pasted, is dropped.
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
            // Builds the text as it would be after the insert, to count its decimals.
            result.append(accepted).append(current.substring(offset));
            int separator = result.indexOf(String.valueOf(DECIMAL_SEPARATOR));
            // With 2 places and text "12,3", typing "45" at the end would give "12,345", three
            // decimals, so the whole insert is refused rather than cut.
            if (separator >= 0 && result.length() - separator - 1 > decimalPlaces)
                return;
            super.insertString(offset, accepted.toString(), attr);
        }
    }

}

/*
 * Keeps a JTextField showing a fixed-point number laid out by a mask, holding the value as a digit
 * string plus a sign flag and rewriting the whole text after every change. The constructor counts
 * the mask's '#' places to get the digit capacity and how many of them follow the comma. The two
 * filters from the getters act only once installed on the field: the document filter sends each
 * user insert, remove and replace to edit, which rebuilds the digits from the edited text, rejects
 * results over capacity, writes the formatted text and places the caret. The writing flag lets the
 * class's own writes pass the filter untouched, and the navigation filter keeps the caret between
 * the sign and the suffix.
 */
package pt.opensoft.swing.base.filters;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

/**
 * Controls a numeric text field with a right-aligned mask, for example
 * "##.###.###,#### m\u00b2": the field always shows the number formatted by the mask (thousands
 * separator, fixed decimal places and suffix) and keeps the pure content, digits only.
 * <p>
 * Typing text with a comma (or replacing the whole text) reads the text as a decimal number;
 * typing digits inserts them at the caret, in the integer or the decimal part.
 */
public class RightAlignMaskDocumentController
{

    private static final char DIGIT = '#';
    private static final char DECIMAL_SEPARATOR = ',';
    private static final char GROUP_SEPARATOR = '.';

    private final String initialContent;
    private final String suffix;
    private final JTextField field;
    private final boolean showInitialContent;
    /**
     * Total '#' places in the mask; fractionDigits counts those after the comma, so the integer
     * part holds the rest.
     */
    private final int digitCapacity;
    private final int fractionDigits;
    private int size;

    private String prefix;
    private String prefixDisplay;
    private boolean prefixAllowed = false;
    private boolean negative = false;

    /**
     * Digits of the value, without leading zeros; empty when the field is empty.
     */
    private String content = "";

    /**
     * True while this class writes the document itself, so the filter passes those writes through
     * instead of treating them as user edits.
     */
    private boolean writing = false;

    private final DocumentFilter documentFilter = new DocumentFilter()
    {
        @Override
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                throws BadLocationException
        {
            // Inserts and removals both become replacements, so edit handles a single case.
            replace(fb, offset, 0, string, attr);
        }

        @Override
        public void remove(FilterBypass fb, int offset, int length) throws BadLocationException
        {
            replace(fb, offset, length, "", null);
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException
        {
            if (writing)
            {
                fb.replace(offset, length, text, attrs);
                return;
            }
            edit(fb, offset, length, text == null ? "" : text);
        }
    };

    private final NavigationFilter navigationFilter = new NavigationFilter()
    {
        @Override
        public void setDot(FilterBypass fb, int dot, Position.Bias bias)
        {
            // Both caret moves go through clamp, so neither the caret nor a selection end can
            // enter the sign or the suffix.
            fb.setDot(clamp(dot), bias);
        }

        @Override
        public void moveDot(FilterBypass fb, int dot, Position.Bias bias)
        {
            fb.moveDot(clamp(dot), bias);
        }
    };

    /**
     * @param mask
     *            mask: '#' for each digit, '.' and ',' as separators, followed by the suffix
     * @param initialContent
     *            text shown when the field is empty, if showInitialContent
     * @param suffix
     *            suffix shown after the number (for example " m\u00b2")
     * @param field
     *            the controlled field
     * @param size
     *            number of columns of the field
     * @param showInitialContent
     *            true shows initialContent when the field is empty; false leaves it blank
     */
    public RightAlignMaskDocumentController(String mask, String initialContent, String suffix, JTextField field,
            int size, boolean showInitialContent)
    {
        this.initialContent = initialContent;
        this.suffix = suffix == null ? "" : suffix;
        this.field = field;
        this.size = size;
        this.showInitialContent = showInitialContent;
        String numberMask = mask.endsWith(this.suffix) ? mask.substring(0, mask.length() - this.suffix.length()) : mask;
        int digits = 0;
        int fraction = 0;
        boolean inFraction = false;
        for (char c : numberMask.toCharArray())
        {
            // Group separators and other characters add no capacity.
            if (c == DIGIT)
            {
                digits++;
                if (inFraction)
                    fraction++;
            }
            else if (c == DECIMAL_SEPARATOR)
            {
                inFraction = true;
            }
        }
        this.digitCapacity = digits;
        this.fractionDigits = fraction;
    }

    public DocumentFilter getDocumentFilter()
    {
        return documentFilter;
    }

    public NavigationFilter getNavigationFilter()
    {
        return navigationFilter;
    }

    /**
     * Allows (or not) a prefix, such as the sign of negative numbers.
     * 
     * @param prefix
     *            the character the user types
     * @param display
     *            the text shown before the number
     */
    public void allowPrefix(String prefix, String display, boolean allow)
    {
        this.prefix = prefix;
        this.prefixDisplay = display;
        this.prefixAllowed = allow;
        // Withdrawing the prefix from a negative value also drops the sign and redraws the field.
        if (!allow && negative)
        {
            negative = false;
            refresh();
        }
    }

    public boolean hasPrefix()
    {
        return prefixAllowed && prefixDisplay != null;
    }

    public int prefixSize()
    {
        return prefixDisplay == null ? 0 : prefixDisplay.length();
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    /**
     * Returns the value's digits (with the sign, if negative); "" when empty.
     */
    public String getPureContent()
    {
        if (content.length() == 0)
            return "";
        return (negative ? "-" : "") + content;
    }

    /**
     * Returns the digits of the shown text between the two positions.
     */
    public String getPureContent(int start, int end)
    {
        String text = field.getText();
        StringBuilder digits = new StringBuilder();
        // The range is cut to the text, so out-of-range positions give fewer digits instead of an
        // exception; separators, prefix and suffix characters that are not digits are skipped.
        for (int i = Math.max(0, start); i < Math.min(end, text.length()); i++)
        {
            if (Character.isDigit(text.charAt(i)))
                digits.append(text.charAt(i));
        }
        return digits.toString();
    }

    /**
     * Sets the value by its digits (for example "12345000" for 1.234,5000).
     */
    public void setPureContent(String pureContent)
    {
        String value = pureContent == null ? "" : pureContent.trim();
        // A leading '-' counts only while a prefix is allowed; otherwise it is dropped with the
        // other non-digits.
        negative = prefixAllowed && value.startsWith("-");
        content = normalize(digitsOf(value));
        // Too many digits keep the rightmost ones: with capacity 12, "1234567890123" becomes
        // "234567890123".
        if (content.length() > digitCapacity)
            content = content.substring(content.length() - digitCapacity);
        refresh();
    }

    private void refresh()
    {
        // Remove and insert both reach the document filter, which must let them through unchanged.
        writing = true;
        try
        {
            javax.swing.text.Document document = field.getDocument();
            document.remove(0, document.getLength());
            document.insertString(0, format(), null);
        }
        catch (BadLocationException e)
        {
            // The text is replaced from offset 0 over its current length, so a
            // BadLocationException would mean the document changed underneath and is turned into
            // an unchecked error.
            throw new IllegalStateException(e);
        }
        finally
        {
            writing = false;
        }
    }

    private void edit(DocumentFilter.FilterBypass fb, int offset, int length, String text)
            throws BadLocationException
    {
        String old = fb.getDocument().getText(0, fb.getDocument().getLength());
        boolean negativeAfter = negative;
        // Typing the prefix character anywhere flips the sign instead of entering text; the new
        // sign survives only if digits remain.
        if (prefixAllowed && prefix != null && text.contains(prefix))
        {
            negativeAfter = !negative;
            text = text.replace(prefix, "");
        }
        String removed = old.substring(offset, offset + length);
        // Applies to a deletion that removes no digit, does not start at offset 0 and does not
        // cover the whole text.
        if (text.length() == 0 && length > 0 && digitsOf(removed).length() == 0 && offset > 0
                && length < old.length())
        {
            // deleting only a separator deletes the digit to its left
            int digit = offset - 1;
            // Walks left over non-digits; deleting the '.' of "1.234,00" thus also removes the
            // "1", leaving "234,00".
            while (digit > 0 && !Character.isDigit(old.charAt(digit)))
                digit--;
            length += offset - digit;
            offset = digit;
        }
        // replacing the whole number (suffix need not be selected) reads the text as decimal
        int start = negative && prefixDisplay != null ? prefixDisplay.length() : 0;
        // An empty document counts as whole, so the first keystroke is read as a decimal: typing
        // "5" with two places gives content "500", shown as "5,00".
        boolean whole = old.length() == 0 || (offset <= start && offset + length >= numberEnd(old));
        String raw = old.substring(0, offset) + text + old.substring(offset + length);
        int caret = offset + text.length();
        if (whole)
        {
            raw = text;
            caret = text.length();
        }
        else
        {
            // A partial edit keeps the surrounding text, so the suffix is stripped here; any shown
            // prefix stays but holds no digits for the parsing below.
            if (raw.endsWith(suffix))
                raw = raw.substring(0, raw.length() - suffix.length());
            caret = Math.min(caret, raw.length());
        }

        String integerDigits;
        String fractionPart = "";
        // The comma is looked for only when the mask has fraction places; with none, every digit
        // of the edited text belongs to the integer part.
        int separator = fractionDigits > 0 ? raw.indexOf(DECIMAL_SEPARATOR) : -1;
        boolean decimal = whole || separator >= 0;
        String newContent;
        if (decimal)
        {
            integerDigits = digitsOf(separator >= 0 ? raw.substring(0, separator) : raw);
            fractionPart = separator >= 0 ? digitsOf(raw.substring(separator + 1)) : "";
            // Extra fraction digits are cut, not rounded, and missing ones are padded: "12,5" with
            // two places gives content "1250", shown as "12,50".
            if (fractionPart.length() > fractionDigits)
                fractionPart = fractionPart.substring(0, fractionDigits);
            StringBuilder fraction = new StringBuilder(fractionPart);
            while (fraction.length() < fractionDigits)
                fraction.append('0');
            // Text with no digits on either side of the comma empties the field.
            newContent = (integerDigits.length() == 0 && fractionPart.length() == 0) ? ""
                    : normalize(integerDigits + fraction);
        }
        else
        {
            newContent = normalize(digitsOf(raw));
        }
        // An edit producing more digits than the mask holds is refused as a whole and leaves the
        // document as it was.
        if (newContent.length() > digitCapacity)
            return;

        content = newContent;
        // An empty field never keeps the sign.
        negative = negativeAfter && content.length() > 0;
        String formatted = format();
        writing = true;
        try
        {
            // The whole text is replaced, not just the edited range, since grouping and padding
            // may move every character.
            fb.replace(0, old.length(), formatted, null);
        }
        finally
        {
            writing = false;
        }
        placeCaret(formatted, raw, caret, separator, decimal);
    }

    /**
     * Places the caret so that as many digits stand between it and the comma (or the number end)
     * as stood there in the edited text.
     */
    private void placeCaret(String formatted, String raw, int caret, int separator, boolean decimal)
    {
        int end = numberEnd(formatted);
        int position = end;
        if (content.length() > 0)
        {
            int formattedSeparator = formatted.indexOf(DECIMAL_SEPARATOR);
            // A caret right of the typed comma keeps its count of fraction digits after the comma,
            // capped at the places available.
            if (separator >= 0 && caret > separator && formattedSeparator >= 0)
            {
                int fractionLeft = Math.min(digitsOf(raw.substring(separator + 1, caret)).length(), fractionDigits);
                position = formattedSeparator + 1 + fractionLeft;
            }
            else
            {
                int limit = separator >= 0 ? separator : raw.length();
                int digitsRight = digitsOf(raw.substring(caret, Math.max(caret, limit))).length();
                position = formattedSeparator >= 0 && decimal ? formattedSeparator : end;
                // Steps left over the formatted text, counting only digits, so group separators
                // are passed over: typing "5" after the "1" of "1.234,00" gives "15.234,00" with
                // the caret just before "234".
                while (digitsRight > 0 && position > 0)
                {
                    position--;
                    if (Character.isDigit(formatted.charAt(position)))
                        digitsRight--;
                }
            }
        }
        // The result is still bounded to the text, since an empty value may show initialContent of
        // any length.
        field.setCaretPosition(Math.max(0, Math.min(position, formatted.length())));
    }

    private int numberEnd(String text)
    {
        // With an empty suffix every string ends with it, so the number end is then the text
        // length.
        if (text.length() > 0 && text.endsWith(suffix))
            return text.length() - suffix.length();
        return text.length();
    }

    private int clamp(int dot)
    {
        String text = field.getText();
        if (text.length() == 0)
            return 0;
        // While the value is negative, the prefix display's characters lie to the left of any
        // position the caret may take.
        int start = negative && prefixDisplay != null ? prefixDisplay.length() : 0;
        return Math.max(start, Math.min(dot, numberEnd(text)));
    }

    private String format()
    {
        if (content.length() == 0)
            return showInitialContent && initialContent != null ? initialContent : "";
        StringBuilder digits = new StringBuilder(content);
        // Pads with zeros until there is at least one integer digit: content "5" with two places
        // becomes "005", shown as "0,05".
        while (digits.length() <= fractionDigits)
            digits.insert(0, '0');
        int point = digits.length() - fractionDigits;
        StringBuilder result = new StringBuilder();
        String integerPart = digits.substring(0, point);
        for (int i = 0; i < integerPart.length(); i++)
        {
            // Puts a separator before each run of three integer digits counted from the right:
            // "1234567" becomes "1.234.567".
            if (i > 0 && (integerPart.length() - i) % 3 == 0)
                result.append(GROUP_SEPARATOR);
            result.append(integerPart.charAt(i));
        }
        if (fractionDigits > 0)
            result.append(DECIMAL_SEPARATOR).append(digits.substring(point));
        if (negative && prefixDisplay != null)
            result.insert(0, prefixDisplay);
        return result.append(suffix).toString();
    }

    private static String digitsOf(String text)
    {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray())
        {
            // Character.isDigit also accepts digits from other Unicode scripts, not only '0' to
            // '9'.
            if (Character.isDigit(c))
                digits.append(c);
        }
        return digits.toString();
    }

    private static String normalize(String digits)
    {
        int first = 0;
        // Stops one short of the end, so "000" becomes "0", not empty; an empty string stays
        // empty.
        while (first < digits.length() - 1 && digits.charAt(first) == '0')
            first++;
        return digits.substring(first);
    }

}

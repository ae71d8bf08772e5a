/*
 * Walks the text from left to right. Each round finds the next '=' and takes the name before it.
 * It then takes a value that is either the quoted text or the run of non-blank characters, stores
 * the pair, and skips the blanks that follow. A null or blank text gives an empty Record.
 * Malformed text throws IllegalArgumentException naming the section.
 */
package pt.opensoft.resource;

import pt.opensoft.field.Record;

/**
 * Reads a resource's settings written on one line as name=value pairs separated by blanks, e.g.
 * <code>type=pt.opensoft.resource.JDBCResource url=jdbc:h2:mem:db user=sa</code>. A value holding
 * blanks goes between double quotes.
 */
public class ResourceConfig {

    public static Record fromNameValueString(String sectionName, String nameValueText) {
        Record record = new Record();
        String text = nameValueText == null ? "" : nameValueText.trim();
        int pos = 0;
        while (pos < text.length()) {
            int equals = text.indexOf('=', pos);
            if (equals == -1) {
                throw new IllegalArgumentException("resource " + sectionName + ": '=' missing after " + text.substring(pos));
            }
            String name = text.substring(pos, equals).trim();
            // The name is everything since the previous pair, so in "a b=1" the stray "a" lands in
            // the name and fails here.
            if (name.length() == 0 || name.indexOf(' ') != -1 || name.indexOf('\t') != -1) {
                throw new IllegalArgumentException("resource " + sectionName + ": bad name before '=' in " + text);
            }
            int end;
            String value;
            // A quoted value ends at the next double quote, with no escape, so it cannot hold one;
            // for url="a b" the value is a b and end moves past the closing quote.
            if (equals + 1 < text.length() && text.charAt(equals + 1) == '"') {
                end = text.indexOf('"', equals + 2);
                if (end == -1) {
                    throw new IllegalArgumentException("resource " + sectionName + ": unclosed quote for " + name);
                }
                value = text.substring(equals + 2, end);
                end++;
            } else {
                // An unquoted value runs to the next blank; "a=" followed by a blank gives an
                // empty value.
                end = equals + 1;
                while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
                    end++;
                }
                value = text.substring(equals + 1, end);
            }
            record.setValue(name, value);
            pos = end;
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }
        return record;
    }
}

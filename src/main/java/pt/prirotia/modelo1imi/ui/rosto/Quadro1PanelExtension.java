/*
 * Builds the Quadro1 form panel by adjusting its inherited components. The motive and sub-motive
 * combo boxes get a ComboBoxDynamicUI, and the reception-date field starts with a single space.
 * The email and NIP fields get documents that cap their length, and the NIP document also drops
 * non-digits. setModel stores the model and hands it, with this panel, to Quadro1Bindings.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import pt.prirotia.modelo1imi.binding.rosto.Quadro1Bindings;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.util.ui.appearance.ComboBoxDynamicUI;
import pt.opensoft.taxclient.ui.IBindablePanel;

/**
 * Extends the panel in order to implement domain specific logic.
 */
public class Quadro1PanelExtension extends Quadro1PanelBase implements IBindablePanel<Quadro1> {

    /**
     * Maximum number of characters the email field's document will hold.
     */
    protected static final int MAX_EMAIL_CHARS = 64;
    /**
     * Maximum for the NIP field, counted after non-digit characters have been stripped.
     */
    protected static final int MAX_NIP_CHARS = 21;

    public Quadro1PanelExtension(Quadro1 model) {
        super(model);
        initComboBoxes();
        initDates();
        // Installing a new document discards any text the field held in its previous document.
        getEmail().setDocument(new DocumentSizeLimit(MAX_EMAIL_CHARS));
        getNip().setDocument(new DocumentNipLimiter(MAX_NIP_CHARS));
    }

    private void initDates() {
        getDataRecepcao().setText(" ");
    }

    private void initComboBoxes() {
        getMotivo().setUI(new ComboBoxDynamicUI());
        getSubMotivo().setUI(new ComboBoxDynamicUI());
    }

    @Override
    public void setModel(Quadro1 model) {
        this.model = model;
        Quadro1Bindings.doBindings(model, this);
    }

    /**
     * Plain document that truncates insertions so the total length never goes past limit.
     */
    protected class DocumentSizeLimit extends PlainDocument {

        private int limit;
        private boolean toUppercase = false;

        DocumentSizeLimit(int limit) {
            this.limit = limit;
        }

        @Override
        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
            if (str == null) {
                return;
            }

            // Example: limit 64 with 60 characters present, pasting 10 characters gives maxChars
            // 4, so only the first 4 are inserted at offset.
            if ((getLength() + str.length()) > limit) {
                int maxChars = limit - getLength();
                // Once the document is full, the whole insertion is dropped.
                if (maxChars <= 0) {
                    return;
                }
                int off = (str.length() > maxChars) ? maxChars : str.length();
                str = str.substring(0, off);
            }

            if (toUppercase) {
                str = str.toUpperCase();
            }
            super.insertString(offset, str, attr);
        }
    }

    /**
     * Plain document that keeps only digits and then applies the same length cap as
     * DocumentSizeLimit.
     */
    protected class DocumentNipLimiter extends PlainDocument {

        private int limit;
        private boolean toUppercase = false;
        private boolean onlyNumeric = true;

        DocumentNipLimiter(int sizeLimit) {
            limit = sizeLimit;
        }

        @Override
        public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
            if (str == null || (str.length() == 0)) {
                return;
            }

            // keep only the digits
            String temp = "";
            // Character.isDigit also accepts digits from non-Latin scripts. Example: "PT 123-456"
            // becomes "123456".
            for (int i = 0; i < str.length(); i++) {
                if (Character.isDigit(str.charAt(i))) {
                    temp += str.charAt(i);
                }
            }
            str = temp;

            // Example: limit 21 with 18 digits present, inserting "12345" keeps "123". If
            // filtering left nothing, the empty string reaches super.insertString, which inserts
            // nothing.
            if ((getLength() + str.length()) > limit) {
                int maxChars = limit - getLength();
                if (maxChars <= 0) {
                    return;
                }
                int off = (str.length() > maxChars) ? maxChars : str.length();
                str = str.substring(0, off);
            }

            if (toUppercase) {
                str = str.toUpperCase();
            }

            super.insertString(offset, str, attr);
        }
    }
}

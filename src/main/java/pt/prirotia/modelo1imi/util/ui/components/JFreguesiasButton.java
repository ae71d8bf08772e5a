/*
 * Field-plus-button for a right-aligned code of up to six characters that opens JFreguesiasPopup
 * to pick a Cat_Freguesias entry. A selection in the popup writes the entry's value into the inner
 * text field, sets its description as tooltip and fires a "value" change. Typed text is pushed
 * through setValue when the inner field loses focus.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import pt.prirotia.modelo1imi.catalogs.Cat_Freguesias;
import pt.prirotia.modelo1imi.ui.popup.JFreguesiasPopup;
import pt.prirotia.modelo1imi.util.ui.popup.IStringSettableField;
import pt.prirotia.modelo1imi.util.ui.popup.JGenericSettablePopup;
import pt.opensoft.util.StringUtil;

/**
 * Botão para ligar a um popup de catalogo de freguesias
 */
public class JFreguesiasButton extends JButtonTextField {
  public static final String BLANK_ID = "00";
  protected static final int MAX_CHARS = 6;
  protected static final boolean ONLY_NUMERIC = true;

  public JFreguesiasButton() {
    super();
    this.setJButtonDialog(JFreguesiasPopup.class);
    this.setMaxLength(MAX_CHARS);
    text.setHorizontalAlignment(JTextField.RIGHT);

    text.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent event) {
        JFreguesiasButton.this.setValue(text.getText());
      }

      public void focusGained(FocusEvent event) {
      }
    });

  }

  public void setAffectableFields(JGenericSettablePopup popup) {
  }

  @Override
  protected void openPopup() {
    new JFreguesiasPopup(new IStringSettableField() {

      public void setValues(Object... value) {
        if (value != null) {
          Cat_Freguesias freguesia = (Cat_Freguesias)value[0];
          // The test is a substring match, so any code containing BLANK_ID clears the text and
          // tooltip instead of showing the entry.
          if (freguesia.getCodigoFreg().contains(BLANK_ID)) {
            text.setText(null);
            setToolTipText(null);
          } else {
            text.setText(freguesia.getValue());
            setToolTipText(freguesia.getDescricao());
          }
          // The null old value makes the event fire even when the text is unchanged.
          firePropertyChange("value", null, getValue());
        }
      }

      public void setCancelEditing() {
        editable = true;
      }

      public void setStartEditing() {
        // editable stays false while the popup is open; cancel and stop both set it back to true.
        editable = false;
      }

      public void setStopEditing() {
        editable = true;
      }

      public Object getCurrentValue() {
        return text.getText();
      }

    });

  }

  @Override
  public void setValue(Object value) {
    super.setValue(value);
    if (StringUtil.isEmpty((String)value)) {
      text.setToolTipText(null);
    }
  }
}

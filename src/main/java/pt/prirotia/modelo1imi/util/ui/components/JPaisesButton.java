/*
 * Field-plus-button for a numeric code of at most four characters that opens JPaisesPopup to pick
 * a code from the Cat_Paises catalog. A popup selection sets the inner text, uses the catalog
 * description as tooltip and fires a "value" change. Typed text goes through setValue when the
 * inner field loses focus, and setValue clears the inner field's tooltip when the value is empty.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import pt.prirotia.modelo1imi.catalogs.Cat_Paises;
import pt.prirotia.modelo1imi.ui.popup.JPaisesPopup;
import pt.prirotia.modelo1imi.util.ui.popup.IStringSettableField;
import pt.prirotia.modelo1imi.util.ui.popup.JGenericSettablePopup;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.util.ListMap;
import pt.opensoft.util.StringUtil;

/**
 * Botão para ligar a um popup de catalogo de paises
 */
public class JPaisesButton extends JButtonTextField {
  /**
   * These fields are public and not final, so a changed value only affects instances built
   * afterwards.
   */
  public static int MAX_CHARS = 4;
  public static boolean ONLY_NUMERIC = true;

  public JPaisesButton() {
    super();
    this.setJButtonDialog(JPaisesPopup.class);
    this.setMaxLength(MAX_CHARS);
    this.setOnlyNumeric(ONLY_NUMERIC);
    text.setHorizontalAlignment(JTextField.RIGHT);
    text.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent event) {
      }

      public void focusLost(FocusEvent event) {
        JPaisesButton.this.setValue(text.getText());
      }
    });
  }
  
  public void setAffectableFields(JGenericSettablePopup popup) {
  }
  
  /**
   * Returns null for an empty code and the description for a known code. When the catalog has no
   * entry it returns the code itself, e.g. "999" not in the catalog gives the tooltip "999".
   */
  private static String getPaisText(String value) {
    String res = null;
    if (!StringUtil.isEmpty(value)) {
      ListMap paises = CatalogManager.getInstance().getCatalog("Cat_Paises");
      Cat_Paises pais = (Cat_Paises)paises.get(value);
      if (pais == null) {
        res = value;
      } else {
        res = pais.getDescription();
      }
    }
    return res;
  }


  @Override
  protected void openPopup() {
     new JPaisesPopup(new IStringSettableField() {
          public void setValues(Object... value){
              if(value!=null){
                String textValue =  (String)value[0];
                text.setText(textValue);
                setToolTipText(JPaisesButton.getPaisText(textValue));
                firePropertyChange("value", null, getValue());
              } else if(StringUtil.isEmpty((String)value[0])){
                  setToolTipText(null);
              }
          }
         
         public void setCancelEditing() {
            editable = true;
         }

         public void setStartEditing() {
            // Editing is blocked while the popup is open and restored on cancel or stop.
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

/*
 * Text field that keeps a raw code in value and displays that code with a suffix looked up in the
 * Cat_Freguesias catalog. setText records its argument as the value before building the display
 * text. getValue returns the raw code, and setValue on its own stores it without changing what is
 * shown.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import pt.prirotia.modelo1imi.catalogs.Cat_Freguesias;
import pt.opensoft.swing.components.IBindableUIComponent;
import pt.opensoft.swing.components.JLimitedTextField;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.util.ListMap;
import pt.opensoft.util.StringUtil;

/**
 * CustomTextField which shows on live a part of the value it contains
 */
public class JCustomPresentationTextField extends JLimitedTextField implements IBindableUIComponent {
  private static final long serialVersionUID = -3091677488123088792L;
  private String value;

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = (String)value;
  }

  @Override
  public void setText(String text) {
    setValue(text);
    // An empty value shows nothing, and a code that the catalog lacks gets an empty suffix, so
    // "123" displays as "123-".
    super.setText(!StringUtil.isEmpty(value) ? text + "-" + findFreguesia() : null);
  }

  @Override
  public String getText() {
    return StringUtil.isEmpty(value) ? null : super.getText();
  }

  private String findFreguesia() {
    ListMap freguesiasMap = CatalogManager.getInstance().getCatalog("Cat_Freguesias");
    Cat_Freguesias freguesia = (Cat_Freguesias)freguesiasMap.get(value);
    if (freguesia == null) {
      return "";
    } else {
      return "-" + freguesia.getDescription();
    }
  }
}

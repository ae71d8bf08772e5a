/*
 * Combines two limited text fields around a fixed "-" label into one bindable input whose value is
 * the string "codigo-zona". getValue joins the two texts, and setValue splits a string back into
 * them. Each inner field fires a "value" property change when it loses focus, so listeners see
 * every edit. Focus that reaches the panel is passed to codigo, and the panel hands focus on when
 * it loses it. The setters for limits, numeric-only and alignment record the choice and apply it
 * to the matching inner field straight away.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pt.opensoft.swing.components.IBindableUIComponent;
import pt.opensoft.swing.components.JLimitedTextField;
import pt.opensoft.util.StringUtil;

public class JCodPostalTextField extends JPanel implements IBindableUIComponent, FocusListener {
  private static final long serialVersionUID = 5331093696238578695L;
  JLimitedTextField codigo = new JLimitedTextField();
  JLabel separador;
  JLimitedTextField zona;
  public static final String SEPARATOR = "-";
  public static final Integer DEFAULT_COD_LIMIT = 4;
  public static final Integer DEFAULT_ZONA_LIMIT = 3;
  public static final Boolean DEFAULT_COD_ONLY_NUMBERS = true;
  public static final Boolean DEFAULT_ZONA_ONLY_NUMBERS = true;
  public static final Integer DEFAULT_COD_H_ALIGNMENT = JTextField.RIGHT;
  public static final Integer DEFAULT_ZONA_H_ALIGNMENT = JTextField.RIGHT;
  /**
   * Null until the matching setter runs, and each getter then returns its DEFAULT_ constant, so
   * these fields only report overrides; the constructor reads the constants directly.
   */
  private Integer codLimit;
  private Integer zonaLimit;
  private Boolean codOnlyNumeric;
  private Boolean zonaOnlyNumeric;
  private Integer codHAlignment;
  private Integer zonaHAlignment;

  public JCodPostalTextField() {
    codigo.setMaxLength(DEFAULT_COD_LIMIT);
    codigo.setOnlyNumeric(DEFAULT_COD_ONLY_NUMBERS);
    codigo.setHorizontalAlignment(DEFAULT_COD_H_ALIGNMENT);
    separador = new JLabel(SEPARATOR);
    separador.setHorizontalAlignment(JLabel.CENTER);
    zona = new JLimitedTextField();
    zona.setMaxLength(DEFAULT_ZONA_LIMIT);
    zona.setOnlyNumeric(DEFAULT_ZONA_ONLY_NUMBERS);
    zona.setHorizontalAlignment(DEFAULT_ZONA_H_ALIGNMENT);

    // Sizes each field's preferred width to its default limit, four columns for codigo and three
    // for zona; setCodLimit and setZonaLimit later change only the limit, not the width.
    codigo.setColumns(DEFAULT_COD_LIMIT);
    zona.setColumns(DEFAULT_ZONA_LIMIT);
    
    codigo.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent event) {}

      public void focusLost(FocusEvent event) {
        String value = (String)getValue();
        // A null old value makes the event fire even when the value has not changed, so there is
        // one event for every focus loss.
        firePropertyChange("value", null, value);
      }
    });
    
    zona.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent event) {}

      public void focusLost(FocusEvent event) {
        String value = (String)getValue();
        firePropertyChange("value", null, value);
      }
    });
      
    groupComponents();
    this.addFocusListener(this);
  }

  private void groupComponents() {
    CellConstraints cc = new CellConstraints();
    // Codigo in column 1 and zona in column 5 share any extra width, the separator sits in column
    // 3, which is a fixed 6dlu, and columns 2 and 4 stay empty at default size.
    FormLayout f =
        new FormLayout("default:grow, default, 6dlu , default, default:grow",
            "default");
    this.setLayout(f);
    this.add(codigo, cc.xy(1, 1));
    this.add(separador, cc.xy(3, 1));
    this.add(zona, cc.xy(5, 1));
  }

  public Object getValue() {
    // The result is null only when both parts are empty; otherwise the separator is always
    // included, e.g. codigo "1000" with an empty zona gives "1000-".
    if (StringUtil.isEmpty(codigo.getText()) && StringUtil.isEmpty(zona.getText())) {
      return null;
    }
    return codigo.getText().concat(separador.getText()).concat(zona.getText());
  }

  public void setValue(Object value) {
    String valor = (String)value;
    if (!StringUtil.isEmpty(valor)) {
      // The -1 limit keeps trailing empty tokens, so "1000-" gives ["1000", ""] and clears zona,
      // while "1000" gives one token and sets codigo only. "-" is not a regex metacharacter here,
      // and tokens after the second are ignored, so "1000-001-9" sets "1000" and "001".
      String[] tokens = valor.split(SEPARATOR, -1);
      codigo.setText(tokens[0]);
      if (tokens.length > 1) {
        zona.setText(tokens[1]);
      }
    } else {
      codigo.setText(null);
      zona.setText(null);
    }
  }

  public Integer getCodLimit() {
    return (codLimit != null) ? codLimit : DEFAULT_COD_LIMIT;
  }

  public void setCodLimit(Integer codLimit) {
    this.codLimit = codLimit;
    this.codigo.setMaxLength(codLimit);
  }

  public Integer getZonaLimit() {
    return (zonaLimit != null) ? zonaLimit : DEFAULT_ZONA_LIMIT;
  }

  public void setZonaLimit(Integer zonaLimit) {
    this.zonaLimit = zonaLimit;
    this.zona.setMaxLength(zonaLimit);
  }

  public void setCodOnlyNumeric(boolean onlyNumeric) {
    this.codOnlyNumeric = onlyNumeric;
    this.codigo.setOnlyNumeric(onlyNumeric);
  }

  public void setzonaOnlyNumeric(boolean onlyNumeric) {
    this.zonaOnlyNumeric = onlyNumeric;
    this.zona.setOnlyNumeric(onlyNumeric);
  }

  public boolean getCodOnlyNumeric(boolean onlyNumeric) {
    return (codOnlyNumeric != null) ? codOnlyNumeric : DEFAULT_COD_ONLY_NUMBERS;
  }

  public boolean getZonaOnlyNumeric(boolean onlyNumeric) {
    return (zonaOnlyNumeric != null) ? zonaOnlyNumeric : DEFAULT_ZONA_ONLY_NUMBERS;
  }

  public void setEnabled(boolean enabled) {
    // Component.setEnabled does not cascade to child components, so each part is set explicitly.
    super.setEnabled(enabled);
    this.codigo.setEnabled(enabled);
    this.separador.setEnabled(enabled);
    this.zona.setEnabled(enabled);
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);
    this.codigo.setVisible(visible);
    this.separador.setVisible(visible);
    this.zona.setVisible(visible);
  }

  public Integer getCodHAlignment() {
    return (codHAlignment != null) ? codHAlignment : DEFAULT_COD_H_ALIGNMENT;
  }

  public void setCodHAlignment(Integer codHAlignment) {
    this.codHAlignment = codHAlignment;
    this.codigo.setHorizontalAlignment(codHAlignment);
  }

  public Integer getZonaHAlignment() {
    return (zonaHAlignment != null) ? zonaHAlignment : DEFAULT_ZONA_H_ALIGNMENT;
  }

  public void setZonaHAlignment(Integer zonaHAlignment) {
    this.zonaHAlignment = zonaHAlignment;
    this.zona.setHorizontalAlignment(zonaHAlignment);
  }

  public synchronized void addMouseListener(MouseListener l) {
    super.addMouseListener(l);
    // The fields may still be null while the superclass is being constructed
    if ((codigo != null) && (zona != null)) {
      codigo.addMouseListener(l);
      zona.addMouseListener(l);
    }
  }
  
  public void focusGained(FocusEvent event) {
    // Forwards focus that lands on the panel to the first field, so the component is always
    // entered at codigo.
    codigo.requestFocus();
  }

  public void focusLost(FocusEvent event) {
    this.transferFocus();
  }

}

/*
 * Composes two numeric fields of up to six characters around a fixed "/" label into one bindable
 * input whose value is "numerador/denominador". getValue joins the texts, and setValue splits a
 * string back into them. Each inner field fires a "value" property change when it loses focus, so
 * listeners see every edit. Focus that reaches the panel goes to numerador, and the panel hands
 * focus on when it loses it. The setters for limits, numeric-only and alignment record the choice
 * and apply it to the matching field straight away.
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

public class ParteField extends JPanel implements IBindableUIComponent, FocusListener {
  private static final long serialVersionUID = 5331093696238578695L;
  JLimitedTextField numerador = new JLimitedTextField();
  JLabel separador;
  JLimitedTextField denominador;
  public static final String SEPARATOR = "/";
  public static final Integer DEFAULT_NUMERADOR_LIMIT = 6;
  public static final Integer DEFAULT_DENOMINADOR_LIMIT = 6;
  public static final Boolean DEFAULT_NUMERADOR_ONLY_NUMBERS = true;
  public static final Boolean DEFAULT_DENOMINADOR_ONLY_NUMBERS = true;
  public static final Integer DEFAULT_NUMERADOR_H_ALIGNMENT = JTextField.RIGHT;
  public static final Integer DEFAULT_DENOMINADOR_H_ALIGNMENT = JTextField.RIGHT;
  public static final int PREFERRED_WIDTH = 24;
  /**
   * Null until a setter runs, and the getters then return the DEFAULT_ constant, so these fields
   * report overrides only.
   */
  private Integer numeradorLimit;
  private Integer denominadorLimit;
  private Boolean numeradorOnlyNumeric;
  private Boolean denominadorOnlyNumeric;
  private Integer numeradorHAlignment;
  private Integer denominadorHAlignment;

  public ParteField() {
    numerador.setMaxLength(DEFAULT_NUMERADOR_LIMIT);
    numerador.setOnlyNumeric(DEFAULT_NUMERADOR_ONLY_NUMBERS);
    numerador.setHorizontalAlignment(DEFAULT_NUMERADOR_H_ALIGNMENT);
    separador = new JLabel(SEPARATOR);
    separador.setHorizontalAlignment(JLabel.CENTER);
    
    denominador = new JLimitedTextField();
    denominador.setMaxLength(DEFAULT_DENOMINADOR_LIMIT);
    denominador.setOnlyNumeric(DEFAULT_DENOMINADOR_ONLY_NUMBERS);
    denominador.setHorizontalAlignment(DEFAULT_DENOMINADOR_H_ALIGNMENT);

    addFocusListener(this);

    numerador.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent event) {}

      public void focusLost(FocusEvent event) {
        String value = (String)getValue();
        // The null old value makes the event fire on every focus loss, even when the value is
        // unchanged.
        firePropertyChange("value", null, value);
      }
    });
    
    denominador.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent event) {}

      public void focusLost(FocusEvent event) {
        String value = (String)getValue();
        firePropertyChange("value", null, value);
      }
    });
      
    // Each field gets a preferred width of six columns to match its default limit;
    // setNumeradorLimit and setDenominadorLimit later change only the limit, not the width.
    numerador.setColumns(DEFAULT_NUMERADOR_LIMIT);
    denominador.setColumns(DEFAULT_DENOMINADOR_LIMIT);
    
    groupComponents();

  }

  private void groupComponents() {
    CellConstraints cc = new CellConstraints();
    // Numerador in column 1 and denominador in column 5 share any extra width, and the separator
    // sits in column 3, which is a fixed 6dlu, between the empty default columns 2 and 4.
    FormLayout f = new FormLayout("default:grow, default, 6dlu , default, default:grow", "default");
    this.setLayout(f);
    this.add(numerador, cc.xy(1, 1));
    this.add(separador, cc.xy(3, 1));
    this.add(denominador, cc.xy(5, 1));
  }

  public Object getValue() {
    // The result is null only when both parts are empty; otherwise the separator is always
    // included, so "3" with "" gives "3/", and "" with "4" gives "/4".
    if (StringUtil.isEmpty(numerador.getText()) && StringUtil.isEmpty(denominador.getText())) {
      return null;
    }
    return numerador.getText().concat(separador.getText()).concat(denominador.getText());
  }

  public void setValue(Object value) {
    String valor = (String)value;
    // The lone separator "/" has length 1, so it also falls into the clearing branch.
    if (!(StringUtil.isEmpty(valor) || valor.length() == 1)) {
      // Split without a limit drops trailing empty tokens, and "/" matches literally as a regex.
      // Tokens after the second are ignored, so "1/2/3" sets 1 and 2.
      String[] tokens = valor.split(SEPARATOR);
      // Without a leading separator, "3/4" sets 3 and 4. "3/" splits to a single token, so the
      // denominator is cleared, as it is for "12".
      if(valor.indexOf(SEPARATOR)!=0){
          numerador.setText(tokens[0]);
          if (tokens.length > 1) {
              denominador.setText(tokens[1]);
          } else {
              denominador.setText(null);
          }
      } else{
         // a leading separator leaves an empty first token; the denominator follows it
         numerador.setText(null);
         denominador.setText(tokens.length > 1 ? tokens[1] : null);
      }
    } else {
      // An empty or one-character value clears both parts.
      numerador.setText(null);
      denominador.setText(null);
    }
  }

  public Integer getNumeradorLimit() {
    return (numeradorLimit != null) ? numeradorLimit : DEFAULT_NUMERADOR_LIMIT;
  }

  public void setNumeradorLimit(Integer codLimit) {
    this.numeradorLimit = codLimit;
    this.numerador.setMaxLength(codLimit);
  }

  public Integer getDenominadorLimit() {
    return (denominadorLimit != null) ? denominadorLimit : DEFAULT_DENOMINADOR_LIMIT;
  }

  public void setDenominadorLimit(Integer zonaLimit) {
    this.denominadorLimit = zonaLimit;
    this.denominador.setMaxLength(zonaLimit);
  }

  public void setNumeradorOnlyNumeric(boolean onlyNumeric) {
    this.numeradorOnlyNumeric = onlyNumeric;
    this.numerador.setOnlyNumeric(onlyNumeric);
  }

  public void setDenominadorOnlyNumeric(boolean onlyNumeric) {
    this.denominadorOnlyNumeric = onlyNumeric;
    this.denominador.setOnlyNumeric(onlyNumeric);
  }

  public boolean getNumeradorOnlyNumeric(boolean onlyNumeric) {
    return (numeradorOnlyNumeric != null) ? numeradorOnlyNumeric : DEFAULT_NUMERADOR_ONLY_NUMBERS;
  }

  public boolean getDenominadorOnlyNumeric(boolean onlyNumeric) {
    return (denominadorOnlyNumeric != null) ? denominadorOnlyNumeric : DEFAULT_DENOMINADOR_ONLY_NUMBERS;
  }

  public void setEnabled(boolean enabled) {
    // Component.setEnabled does not cascade to child components, so each part is enabled or
    // disabled explicitly.
    super.setEnabled(enabled);
    this.numerador.setEnabled(enabled);
    this.separador.setEnabled(enabled);
    this.denominador.setEnabled(enabled);
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);
    this.numerador.setVisible(visible);
    this.separador.setVisible(visible);
    this.denominador.setVisible(visible);
  }

  public Integer getNumeradorHAlignment() {
    return (numeradorHAlignment != null) ? numeradorHAlignment : DEFAULT_NUMERADOR_H_ALIGNMENT;
  }

  public void setNumeradorHAlignment(Integer codHAlignment) {
    this.numeradorHAlignment = codHAlignment;
    this.numerador.setHorizontalAlignment(codHAlignment);
  }

  public Integer getDenominadorHAlignment() {
    return (denominadorHAlignment != null) ? denominadorHAlignment : DEFAULT_DENOMINADOR_H_ALIGNMENT;
  }

  public void setDenominadorHAlignment(Integer zonaHAlignment) {
    this.denominadorHAlignment = zonaHAlignment;
    this.denominador.setHorizontalAlignment(zonaHAlignment);
  }

  public synchronized void addMouseListener(MouseListener l) {
    super.addMouseListener(l);
    // The fields may still be null while the superclass is being constructed
    if ((numerador != null) && (denominador != null)) {
      numerador.addMouseListener(l);
      denominador.addMouseListener(l);
    }
  }

  public void focusGained(FocusEvent event) {
    // Forwards panel focus to numerador, so the component is always entered at its first part.
    numerador.requestFocus();
  }

  public void focusLost(FocusEvent event) {
    this.transferFocus();
  }

}

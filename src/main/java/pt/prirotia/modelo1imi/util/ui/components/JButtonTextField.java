/*
 * Abstract panel that pairs a JLimitedTextField with a "..." button that opens a popup; subclasses
 * supply the popup handling through setAffectableFields or by overriding openPopup. The default
 * openPopup creates the dialog class by reflection, so setJButtonDialog has to be called first.
 * The value is the field's text, with empty text read as null. Focus loss and every property
 * change on the text field are fired again as a "value" change of the panel. The button resets the
 * editable and canceled flags, which are read through isEditable and isCanceled.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.Border;

import pt.prirotia.modelo1imi.util.ui.popup.JGenericSettablePopup;
import pt.opensoft.logging.Logger;
import pt.opensoft.swing.components.IBindableUIComponent;
import pt.opensoft.swing.components.JLimitedTextField;
import pt.opensoft.util.StringUtil;

public abstract class JButtonTextField extends JPanel implements IBindableUIComponent, FocusListener {

	private static final String DEFAULT_BUTTON_LABEL = "...";
	private static final Boolean DEFAULT_EDITABLE_STATE = true;
	private static final int DEFAULT_BUTTON_WIDTH = 20;
	private static final int DEFAULT_BUTTON_HEIGHT = 30;

	protected JLimitedTextField text;
	protected JButton button; // botao para abrir o popup externo
	protected Class dialog;
	protected Boolean editable;
	protected Boolean canceled;

	public JButtonTextField() {

		this.initComponents();
		this.groupComponents();
		addFocusListener(this);
	}

	private void groupComponents() {
		CellConstraints cc = new CellConstraints();
		// There are three columns: the text field grows in column 1, column 2 stays empty, and the
		// button sits in column 3.
		FormLayout f = new FormLayout("default:grow, default, default", "default:grow");
		this.setLayout(f);
		add(text, cc.xy(1, 1));
		add(button, cc.xy(3, 1));
	}

	public void setJButtonDialog(Class dialog) {
		this.dialog = dialog;
	}

	@Override
	public Object getValue() {
		return StringUtil.isEmpty(text.getText()) ? null : text.getText();
	}

	@Override
	public void setValue(Object value) {
		String textValue = (String) value;
		if(!StringUtil.isEmpty(textValue)){
			text.setText(textValue);
		}else{
			text.setText(null);
		}
	}

	private void initComponents() {
		text = new JLimitedTextField();

		// The button's height is taken from the text field's preferred height, so the two line up.
		int heigth = text.getPreferredSize().height;
		button = new JButton(DEFAULT_BUTTON_LABEL);
		button.setAlignmentY(0.5f); //alinha o botao ao centro verticalmente
		button.setPreferredSize(new Dimension(DEFAULT_BUTTON_WIDTH, heigth));
		button.setMinimumSize(button.getPreferredSize());

		button.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Before the popup opens, the field is marked not editable and not canceled; popup
				// callbacks may set editable back.
				editable = false;
				canceled = false;
				openPopup();
			}
		});

		text.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
			}

			// Quanto perde o foco, envia um propertyChange()
			public void focusLost(FocusEvent e) {
				String value = (String) getValue();
				// Because the old value is null, the event fires every time, even when the text
				// has not changed.
				firePropertyChange("value", null, value);
			}
		});
		text.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent e) {
				// Any property change on the text field, not just an edit, is passed on as a
				// "value" change.
				String value = (String) getValue();
				firePropertyChange("value", null, value);
			}
		});
	}

	protected void openPopup() {
		JGenericSettablePopup popup;
		try {
			// Needs dialog to be a JGenericSettablePopup class with an accessible no-argument
			// constructor. Any failure, including a null dialog, is logged, and
			// setAffectableFields is then skipped.
			popup = (JGenericSettablePopup) dialog.newInstance();
		} catch (Exception e) {
			Logger.getDefault().getWrapper().error(e.getMessage(), e);
			return;
		}
		this.setAffectableFields(popup);
	}

	public abstract void setAffectableFields(JGenericSettablePopup popup);

	@Override
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
	}

	public void setMaxLength(int maxLength) {
		text.setMaxLength(maxLength);
	}
	public void setOnlyNumeric(Boolean onlyNumeric) {
		text.setOnlyNumeric(onlyNumeric);
	}

	@Override
	public void setToolTipText(String text) {
		// The tooltip is set on the inner text field, and getToolTipText reads it back from there.
		this.text.setToolTipText(text);
	}

	@Override
	public String getToolTipText() {
		return text.getToolTipText();
	}

	public void addActionListener(final ButtonTextFieldCellEditor.EditorDelegate delegate) {
		text.addActionListener(delegate);
	}

	/**
	 * Verifica se o campo é editável
	 */
	public boolean isEditable() {
		// editable stays null until the button is first pressed, so until then it reads as true.
		return editable != null ? editable : DEFAULT_EDITABLE_STATE;
	}

	/**
	 * Verifica se a popup foi cancelada.
	 */
	public boolean isCanceled() {
		// A null canceled counts as not canceled.
		return canceled != null && canceled;
	}

	public void setFieldBorder(Border border) {
		text.setBorder(border);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	@Override
	public void focusGained(FocusEvent e) {
		// Focus given to the panel is passed on to the inner text field.
		text.requestFocus();
	}

	@Override
	public void focusLost(FocusEvent e) {
		// When the panel loses focus, it moves focus on to the next component.
		transferFocus();
	}

}

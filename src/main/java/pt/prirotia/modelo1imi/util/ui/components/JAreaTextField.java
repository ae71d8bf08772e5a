/*
 * Right-aligned text field for areas in square metres. Typing, caret movement and display are
 * driven by a RightAlignMaskDocumentController, whose document filter and navigation filter are
 * installed on the field. The mask sets the digit grouping, the decimal places and the " m²"
 * suffix. The default constructor uses four decimals, and the precision constructor builds the
 * mask through setPrecision. getText strips the unit and spaces, while getValue and copy use the
 * controller's content without symbols. Key presses that arrive while the field lacks focus are
 * replayed after focus is requested.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;

import pt.opensoft.swing.base.filters.RightAlignMaskDocumentController;

@SuppressWarnings({ "unchecked", "rawtypes", "serial" })
/**
 * Campo de área que, por omissão, pede 4 casas decimais.
 */
public class JAreaTextField extends JTextField {
	
	private static final long serialVersionUID = 8730281001620115704L;
	public static final String M2 = "m\u00b2";
	public static final String BIG_MASK = "##.###.###,#### " + M2;
	public static final String BIG_MASK_WITHOUT_PRECISION = "##.###.###";

	protected RightAlignMaskDocumentController controller;
	protected int precision = 4;

	public JAreaTextField() {
		int initialColumns = 12;
		// The controller receives the same width of 12 that setColumns applies below.
		controller = new RightAlignMaskDocumentController(BIG_MASK, "0,0000" + " " + M2, " " + M2, this, initialColumns,
				false);
		((AbstractDocument) getDocument()).setDocumentFilter(controller.getDocumentFilter());
		setNavigationFilter(controller.getNavigationFilter());
		// Ajusta a componente.
		setColumns(initialColumns);
		super.setHorizontalAlignment(JTextField.RIGHT);
		setMinimumSize(getPreferredSize());
	}

	/**
	 * Implementação que altera o numero de casas decimais.
	 * 
	 * @param precision
	 *            number of decimal places
	 */
	public JAreaTextField(int precision) {
		super();
		setPrecision(precision);
	}

	/**
	 * Modify number of decimal places.
	 * 
	 * @param precision
	 *            (0 is allowed)
	 */
	public final void setPrecision(int precision) {
		this.precision = precision;

		// Informa sobre as alterações.
		configureComponent();
	}

	public int getPrecision() {
		return precision;
	}

	// Builds the mask and the initial text from precision. Example: precision 2 gives
	// "##.###.###,## m²" and "0,00 m²"; precision 0 adds no comma or decimals and gives
	// "##.###.### m²" and " m²".
	private void configureComponent() {
		StringBuffer mask = new StringBuffer(BIG_MASK_WITHOUT_PRECISION);
		StringBuffer initialcontent = new StringBuffer("");

		if (precision > 0) {
			mask.append(",");
			initialcontent.append("0,");

			int decimals = precision;
			// The do-while runs only when precision > 0, so it appends exactly precision '#' and
			// '0' characters.
			do {
				mask.append("#");
				initialcontent.append("0");
			} while (--decimals > 0);
		}

		mask.append(" ").append(M2);
		initialcontent.append(" ").append(M2);

		// For precision 2 the mask has 16 characters, so the controller starts at size 14; the
		// setColumns override below then resizes it to 15.
		controller = new RightAlignMaskDocumentController(mask.toString(), initialcontent.toString(),
				" " + M2, this, mask.length() - 2, false);
		
		((AbstractDocument) this.getDocument()).setDocumentFilter(controller.getDocumentFilter());
		setNavigationFilter(controller.getNavigationFilter());

		// Ajusta a componente.
		setColumns(mask.length() - 1);
		super.setHorizontalAlignment(JTextField.RIGHT);

		setMinimumSize(getPreferredSize());

	}

	/**
	 * Permitir numeros negativos.
	 */
	public void allowNegative(boolean a) {
		// The prefix width is taken off before the "-" prefix is toggled. setColumns then adds the
		// new prefix width back through getColumnsWithPunctuation, so the field grows or shrinks
		// by the width of the prefix.
		int columns = getColumns() - (controller.hasPrefix() ? controller.prefixSize() : 0);
		controller.allowPrefix("-", "-", a);
		setColumns(columns);
	}

	@Override
	public final void setColumns(int columns) {
		// The controller gets the bare column count, while the Swing column count also includes
		// any prefix characters.
		controller.setSize(columns);
		super.setColumns(this.getColumnsWithPunctuation(columns));
		setMinimumSize(getPreferredSize());
	}

	protected int getColumnsWithPunctuation(int numColumns) {
		return numColumns + (controller.hasPrefix() ? controller.prefixSize() : 0);
	}

	@Override
	public String getText() {
		// Example: a field showing "1.234,5000 m²" returns "1.234,5000"; only the unit and spaces
		// are removed, and the separators stay.
		String result = super.getText().replace(M2, "");
		result = result.replace(" ", "");
		return result;
	}

	/**
	 * Obtem o valor sem nenhum simbolo.
	 */
	public String getValue() {
		return controller.getPureContent();
	}

	/**
	 * Ctrl + C
	 */
	@Override
	public void copy() {
		// The pure content of the selected range is placed in a temporary JTextField and copied
		// from there, so the clipboard gets the value without formatting.
		JTextField jTextField = new JTextField(controller.getPureContent(getSelectionStart(), getSelectionEnd()));
		jTextField.selectAll();
		jTextField.copy();
	}

	/**
	 * Colocar um valor sem formatação.
	 */
	public void setValue(String input) {
		// A null input leaves the current content unchanged.
		if (input == null)
			return;
		controller.setPureContent(input);
	}

	@Override
	protected boolean processKeyBinding(final KeyStroke ks, final KeyEvent e, final int condition,
			final boolean pressed) {
		// Without focus, the field requests focus and replays the same key binding later on the
		// event thread. Either way, the key is reported as handled.
		if (hasFocus()) {
			return super.processKeyBinding(ks, e, condition, pressed);
		} else {
			requestFocus();
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					processKeyBinding(ks, e, condition, pressed);
				}
			});
		}

		return true;
	}

}

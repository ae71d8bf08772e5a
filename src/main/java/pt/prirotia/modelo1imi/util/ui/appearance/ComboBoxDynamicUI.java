package pt.prirotia.modelo1imi.util.ui.appearance;

import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Aspecto das combos de catalogos: a lista aberta alarga-se ate caber a descricao mais comprida,
 * mesmo que a combo seja mais estreita.
 */
public class ComboBoxDynamicUI extends MetalComboBoxUI {

	@Override
	protected ComboPopup createPopup() {
		return new BasicComboPopup(comboBox) {

			private static final long serialVersionUID = 1L;

			@Override
			protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
				int width = Math.max(pw, list.getPreferredSize().width + scroller.getVerticalScrollBar().getPreferredSize().width);
				return super.computePopupBounds(px, py, width, ph);
			}
		};
	}

}

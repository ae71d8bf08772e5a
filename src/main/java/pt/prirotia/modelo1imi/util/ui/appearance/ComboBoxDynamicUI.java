package pt.prirotia.modelo1imi.util.ui.appearance;

import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Look of the catalog combos: the open list widens until the longest description fits, even when
 * the combo is narrower.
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

/*
 * Swing check box delegate that swaps in the W3 check box icon and adds a mouse listener that sets
 * the button model's rollover flag on enter and clears it on exit, repainting each time.
 */
package pt.opensoft.swing.plaf.w3;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicCheckBoxUI;

public class W3CheckBoxUI extends BasicCheckBoxUI {

	protected MiML miml;

	public static ComponentUI createUI(JComponent c) {
		return new W3CheckBoxUI();
	}

	public void installListeners(AbstractButton b) {
		super.installListeners(b);
		miml = new MiML(b);
		b.addMouseListener(miml);
	}

	protected void uninstallListeners(AbstractButton b) {
		// createUI builds a new delegate for each check box, so miml is this button's own listener
		// and can be removed directly.
		b.removeMouseListener(miml);
		super.uninstallListeners(b);
	}

	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		icon = W3IconFactory.getCheckBoxIcon();
	}

	public void uninstallDefaults(AbstractButton b) {
		super.uninstallDefaults(b);
	}

	public class MiML extends MouseInputAdapter {

		private AbstractButton button;

		MiML(AbstractButton b) {
			button = b;
		}

		public void mouseEntered(MouseEvent e) {
			button.getModel().setRollover(true);
			button.repaint();
		}

		public void mouseExited(MouseEvent e) {
			button.getModel().setRollover(false);
			button.repaint();
		}
	}
}

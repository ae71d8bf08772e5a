/*
 * Radio button delegate that uses the W3 radio icon and the same enter/exit rollover listener as
 * the check box, but createUI hands every radio button one shared instance.
 */
package pt.opensoft.swing.plaf.w3;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonUI;

public class W3RadioButtonUI extends BasicRadioButtonUI {

	protected MiML miml;

	private static final W3RadioButtonUI radioButtonUI = new W3RadioButtonUI();

	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		icon = W3IconFactory.getRadioButtonIcon();
	}

	public void uninstallDefaults(AbstractButton b) {
		super.uninstallDefaults(b);
	}

	public void installListeners(AbstractButton b) {
		super.installListeners(b);
		// Because one instance serves every radio button, each install overwrites miml, so the
		// field holds only the most recently installed button's listener.
		miml = new MiML(b);
		b.addMouseListener(miml);
	}

	public void uninstallListeners(AbstractButton b) {
		super.uninstallListeners(b);
		// Uninstall therefore scans this button's mouse listeners and removes each MiML bound to
		// this button, rather than relying on the shared field.
		MouseListener[] listeners = b.getMouseListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof MiML && ((MiML) listeners[i]).button == b) {
				b.removeMouseListener(listeners[i]);
			}
		}
	}

	public static ComponentUI createUI(JComponent c) {
		return radioButtonUI;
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

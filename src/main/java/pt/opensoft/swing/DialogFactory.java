package pt.opensoft.swing;

import java.awt.Cursor;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Standard dialogs of the client, parented to the application's window.
 */
public class DialogFactory {

	private static final String[] YES_NO_OPTIONS = { "Sim", "Não" };

	private static DialogFactory instance;

	private static Frame dummyFrame;

	public static DialogFactory instance() {
		if (instance == null) {
			instance = new DialogFactory();
		}
		return instance;
	}

	/**
	 * The first showing frame (the application's window, or the browser's for an applet); a hidden
	 * frame when none is showing.
	 */
	public static Frame getDummyFrame() {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			if (frames[i].isShowing()) {
				return frames[i];
			}
		}
		if (dummyFrame == null) {
			dummyFrame = new JFrame();
		}
		return dummyFrame;
	}

	/**
	 * Returns true when the user answers "Sim".
	 */
	public boolean showYesNoDialog(String message) {
		int option = JOptionPane.showOptionDialog(getDummyFrame(), message, "Confirmação", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, YES_NO_OPTIONS, YES_NO_OPTIONS[0]);
		return option == JOptionPane.YES_OPTION;
	}

	public void showInformationDialog(String message) {
		JOptionPane.showMessageDialog(getDummyFrame(), message, "Informação", JOptionPane.INFORMATION_MESSAGE);
	}

	public void showWaitCursor() {
		getDummyFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void dismissWaitCursor() {
		getDummyFrame().setCursor(Cursor.getDefaultCursor());
	}
}

package pt.prirotia.modelo1imi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the program's windows from a test, the way a user would: waits for a dialog, reads what
 * it shows, types and clicks (on the event thread).
 */
public final class UiDriver {

	private static final long TIMEOUT = 15000;

	private UiDriver() {
	}

	public static <T> T onEdt(final Callable<T> callable) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result.set(callable.call());
				} catch (Exception e) {
					failure.set(e);
				}
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	/** Runs later on the event thread, for what may open a modal dialog. */
	public static void later(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}

	/** The showing dialog with that title, waited for. */
	public static JDialog dialog(String title) throws Exception {
		return dialog(title, "");
	}

	/** The showing dialog with that title and showing that text, waited for. */
	public static JDialog dialog(final String title, final String shown) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (System.currentTimeMillis() < end) {
			JDialog found = onEdt(new Callable<JDialog>() {
				public JDialog call() {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())
								&& text(window).contains(shown))
							return (JDialog) window;
					}
					return null;
				}
			});
			if (found != null)
				return found;
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog \"" + title + "\" showing \"" + shown + "\"");
	}

	/** True when a dialog with that title is showing. */
	public static boolean showing(String title) {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle()))
				return true;
		}
		return false;
	}

	public static <T extends Component> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, type, found);
	}

	/** The texts of the labels and text components in it, one after the other. */
	public static String text(Component root) {
		StringBuilder text = new StringBuilder();
		for (JLabel label : all(root, JLabel.class))
			text.append(label.getText()).append('\n');
		for (JTextComponent field : all(root, JTextComponent.class))
			text.append(field.getText()).append('\n');
		return text.toString();
	}

	public static void click(Component root, final String buttonText) {
		for (final AbstractButton button : all(root, AbstractButton.class)) {
			if (buttonText.equals(button.getText())) {
				later(new Runnable() {
					public void run() {
						button.doClick();
					}
				});
				return;
			}
		}
		throw new AssertionError("no button \"" + buttonText + "\"");
	}

	/** Waits (on the event thread) until the condition holds. */
	public static void eventually(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!onEdt(condition).booleanValue()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError(what);
			Thread.sleep(20);
		}
	}

	/** Waits until the event thread has run what is queued. */
	public static void idle() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}
}

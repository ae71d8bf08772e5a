package pt.prirotia.modelo1imi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import pt.opensoft.taxclient.actions.ActionsTaxClientManager;
import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.util.Session;

/**
 * The desktop client started once per test JVM, with helpers to fire its registered actions, wait
 * for the dialogs they open, read and answer them, as a user would (on the event thread).
 */
public final class RunningClient {

	private static final long TIMEOUT = 15000;

	private static Modelo1IMIApplication app;

	private RunningClient() {
	}

	/**
	 * Starts the client as the README does, through its main, once per test JVM.
	 */
	public static synchronized Modelo1IMIApplication start() throws Exception {
		return start("I");
	}

	/**
	 * Starts the client for the delivery type given, once per test JVM.
	 */
	public static synchronized Modelo1IMIApplication start(String tipoEntrega) throws Exception {
		if (app == null) {
			Modelo1IMIApplication.main(new String[] { "ignored", tipoEntrega });
			app = (Modelo1IMIApplication) Modelo1IMIParameters.MAINFRAME;
		}
		return app;
	}

	/**
	 * Closes the client, so the next start starts it again.
	 */
	public static synchronized void stop() throws Exception {
		final Modelo1IMIApplication closing = app;
		app = null;
		onEdt(new Callable<Void>() {
			public Void call() {
				closing.dispose();
				return null;
			}
		});
	}

	/**
	 * Runs Novo on a declaration made clean first (with what the focused field holds), so no
	 * dialog asks to save it. On the event thread.
	 */
	public static void newDeclaration() {
		TaxClientRevampedAction.commitFocusedField();
		declaracao().resetDirty();
		ActionsTaxClientManager.getAction("Novo").actionPerformed(new ActionEvent(app, ActionEvent.ACTION_PERFORMED, "Novo"));
	}

	public static DeclaracaoModel declaracao() {
		return Session.getCurrentDeclaracao().getDeclaracaoModel();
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
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/**
	 * Runs later on the event thread, for what may open a modal dialog.
	 */
	public static void later(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}

	/**
	 * Waits until the event thread has run what is queued.
	 */
	public static void idle() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Waits (on the event thread) until the condition holds.
	 */
	public static void eventually(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!onEdt(condition).booleanValue()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(what);
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Fires the registered action on the event thread without waiting (it may open modal
	 * dialogs); the latch opens when it is done.
	 */
	public static CountDownLatch fire(final String actionKey) {
		final CountDownLatch done = new CountDownLatch(1);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					ActionsTaxClientManager.getAction(actionKey).actionPerformed(new ActionEvent(app, ActionEvent.ACTION_PERFORMED, actionKey));
				} finally {
					done.countDown();
				}
			}
		});
		return done;
	}

	/**
	 * Fires the action and waits for it, failing when it opens a dialog.
	 */
	public static void fireAndWait(String actionKey) throws Exception {
		await(fire(actionKey));
	}

	public static void await(CountDownLatch done) throws Exception {
		for (int i = 0; i < 200 && !done.await(50, TimeUnit.MILLISECONDS); i++) {
			JDialog dialog = findDialog();
			if (dialog != null) {
				throw new AssertionError("Unexpected dialog: " + message(dialog));
			}
		}
		if (done.getCount() > 0) {
			throw new AssertionError("The action did not finish");
		}
	}

	/**
	 * Waits for a modal dialog to show.
	 */
	public static JDialog awaitDialog() throws Exception {
		for (int i = 0; i < 200; i++) {
			JDialog dialog = findDialog();
			if (dialog != null) {
				return dialog;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No dialog showed");
	}

	private static JDialog findDialog() throws Exception {
		return onEdt(new Callable<JDialog>() {
			public JDialog call() {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()) {
						return (JDialog) window;
					}
				}
				return null;
			}
		});
	}

	/**
	 * The showing dialog with that title, waited for.
	 */
	public static JDialog dialog(String title) throws Exception {
		return dialog(title, "");
	}

	/**
	 * The showing dialog with that title and showing that text, waited for.
	 */
	public static JDialog dialog(final String title, final String shown) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (System.currentTimeMillis() < end) {
			JDialog found = onEdt(new Callable<JDialog>() {
				public JDialog call() {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())
								&& text(window).contains(shown)) {
							return (JDialog) window;
						}
					}
					return null;
				}
			});
			if (found != null) {
				return found;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog \"" + title + "\" showing \"" + shown + "\"");
	}

	/**
	 * True when a dialog with that title is showing.
	 */
	public static boolean showing(String title) {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The message of an option pane dialog.
	 */
	public static String message(final JDialog dialog) throws Exception {
		return onEdt(new Callable<String>() {
			public String call() {
				JOptionPane pane = find(dialog, JOptionPane.class);
				return pane == null ? dialog.getTitle() : String.valueOf(pane.getMessage());
			}
		});
	}

	/**
	 * Answers an option pane dialog with the given option (e.g. "Sim", "Não" or JOptionPane.OK_OPTION).
	 */
	public static void answer(final JDialog dialog, final Object option) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				find(dialog, JOptionPane.class).setValue(option);
				return null;
			}
		});
		awaitClosed(dialog);
	}

	/**
	 * Picks the file in a file chooser dialog.
	 */
	public static void choose(final JDialog dialog, final File file) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				JFileChooser chooser = find(dialog, JFileChooser.class);
				chooser.setSelectedFile(file);
				chooser.approveSelection();
				return null;
			}
		});
		awaitClosed(dialog);
	}

	private static void awaitClosed(final JDialog dialog) throws Exception {
		for (int i = 0; i < 200 && onEdt(new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.valueOf(dialog.isShowing());
			}
		}).booleanValue(); i++) {
			Thread.sleep(50);
		}
	}

	/**
	 * The texts of the labels and text components in it, one after the other.
	 */
	public static String text(Component root) {
		StringBuilder text = new StringBuilder();
		for (JLabel label : findAll(root, JLabel.class)) {
			text.append(label.getText()).append('\n');
		}
		for (JTextComponent field : findAll(root, JTextComponent.class)) {
			text.append(field.getText()).append('\n');
		}
		return text.toString();
	}

	/**
	 * Clicks the button with that text, later on the event thread.
	 */
	public static void click(Component root, String buttonText) {
		for (final AbstractButton button : findAll(root, AbstractButton.class)) {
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

	public static <C extends Component> C find(Component root, Class<C> type) {
		List<C> found = findAll(root, type);
		return found.isEmpty() ? null : found.get(0);
	}

	public static <C extends Component> List<C> findAll(Component root, Class<C> type) {
		List<C> found = new ArrayList<C>();
		collect(root, type, found);
		return found;
	}

	private static <C extends Component> void collect(Component component, Class<C> type, List<C> found) {
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				collect(child, type, found);
			}
		}
	}
}

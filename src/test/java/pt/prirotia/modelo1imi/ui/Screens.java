package pt.prirotia.modelo1imi.ui;

import static pt.prirotia.modelo1imi.RunningClient.findAll;
import static pt.prirotia.modelo1imi.RunningClient.idle;
import static pt.prirotia.modelo1imi.RunningClient.onEdt;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import pt.opensoft.swing.model.catalogs.ICatalogItem;
import pt.opensoft.taxclient.model.DeclaracaoPresentationModel;
import pt.opensoft.taxclient.util.Session;
import pt.prirotia.modelo1imi.Modelo1IMIApplication;
import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;

/**
 * Starts the application once, through its main, and reaches its quadro screens the way the user
 * does: in the main window, on the event thread.
 */
public final class Screens {

	private static Modelo1IMIApplication app;

	private static DeclaracaoPresentationModel declaracao;

	private Screens() {
	}

	/** The application, started again if another one (of another test) has taken the session. */
	public static synchronized Modelo1IMIApplication app() throws Exception {
		if (app == null || Session.getCurrentDeclaracao() != declaracao) {
			if (app != null)
				RunningClient.stop();
			app = RunningClient.start();
			declaracao = Session.getCurrentDeclaracao();
		}
		return app;
	}

	/** The screen of the given class, as the main window holds it. */
	public static <T extends Component> T panel(final Class<T> type) throws Exception {
		app();
		return onEdt(new Callable<T>() {
			public T call() {
				List<T> found = findAll(app, type);
				if (found.isEmpty())
					throw new AssertionError("no " + type.getSimpleName() + " on screen");
				return found.get(found.size() - 1);
			}
		});
	}

	public static void setTipoPredio(final String tipo) throws Exception {
		edt(new Runnable() {
			public void run() {
				rosto(declaracao(), QuadroInicial.class).setTipoPredioAvaliar(tipo);
			}
		});
	}

	/** Types the text into the field and leaves it, as the user does. */
	public static void type(final JTextComponent field, final String text) throws Exception {
		edt(new Runnable() {
			public void run() {
				field.setText(text);
				leave(field);
			}
		});
	}

	/** The focus leaves the component (the focus listeners see it). */
	public static void leave(JComponent field) {
		FocusEvent event = new FocusEvent(field, FocusEvent.FOCUS_LOST);
		for (FocusListener listener : field.getFocusListeners())
			listener.focusLost(event);
	}

	public static void click(final AbstractButton button) throws Exception {
		edt(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Waits for a window of the given class to show. */
	public static <W extends Window> W window(Class<W> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** Waits until no window of the given class shows. */
	public static void closed(Class<? extends Window> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			boolean showing = false;
			for (Window w : Window.getWindows())
				showing |= type.isInstance(w) && w.isShowing();
			if (!showing) {
				idle();
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError(type.getSimpleName() + " still shown");
	}

	/** The button with the given text inside the component. */
	public static AbstractButton button(final Component root, final String text) throws Exception {
		return onEdt(new Callable<AbstractButton>() {
			public AbstractButton call() {
				for (AbstractButton b : findAll(root, AbstractButton.class))
					if (text.equals(b.getText()))
						return b;
				throw new AssertionError("no button " + text);
			}
		});
	}

	/** The user picks, in the combo, the catalog entry with the given code. */
	public static void select(final JComboBox combo, final String code) throws Exception {
		edt(new Runnable() {
			public void run() {
				for (int i = 0; i < combo.getItemCount(); i++) {
					Object item = combo.getItemAt(i);
					if (item instanceof ICatalogItem && code.equals(((ICatalogItem) item).getValue())) {
						combo.setSelectedIndex(i);
						return;
					}
				}
				throw new AssertionError("no " + code + " in the list");
			}
		});
	}

	/** The combo of the window whose entries are of the given catalog class. */
	public static JComboBox combo(final Component root, final Class<?> itemType) throws Exception {
		return onEdt(new Callable<JComboBox>() {
			public JComboBox call() {
				for (JComboBox combo : findAll(root, JComboBox.class))
					if (combo.getItemCount() > 0 && itemType.isInstance(combo.getItemAt(combo.getItemCount() - 1)))
						return combo;
				throw new AssertionError("no list of " + itemType.getSimpleName());
			}
		});
	}

	/** Starts editing the table cell, as a click on it does, and returns its editor. */
	public static Component edit(final JTable table, final int row, final int column) throws Exception {
		return onEdt(new Callable<Component>() {
			public Component call() {
				if (!table.editCellAt(row, column))
					throw new AssertionError("cell not editable");
				return table.getEditorComponent();
			}
		});
	}

	/** The user clicks the table row (in its first column). */
	public static void clickRow(final JTable table, final int row) throws Exception {
		edt(new Runnable() {
			public void run() {
				table.changeSelection(row, 0, false, false);
				java.awt.Rectangle cell = table.getCellRect(row, 0, true);
				table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, cell.x + 1, cell.y + 1, 1, false));
			}
		});
	}

	/** Ends the table's editing (if still on), as Enter or a click elsewhere does. */
	public static void stopEditing(final JTable table) throws Exception {
		edt(new Runnable() {
			public void run() {
				if (table.isEditing() && !table.getCellEditor().stopCellEditing())
					throw new AssertionError("edit not stopped");
			}
		});
	}

	public static void edt(final Runnable r) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				r.run();
				return null;
			}
		});
	}
}

/*
 * Drives the running client's Swing interface to check that Anexo II and III are added from the
 * structure controls' add menu, refused with a message for the wrong property type, and removed
 * after a confirmation dialog. Each scenario first replaces the declaration through
 * newDeclarationOfType and sets its property type. It then clicks a menu item that menuItem finds
 * by pressing the "Adicionar Anexo" or "Remover Anexo" button and searching the popup menus now
 * showing. Clicks are queued with invokeLater so that a modal dialog can be awaited and answered
 * here. The results are read from three places: the declaration model, the top-level nodes of the
 * navigation tree, and the tabbed-pane card whose name is the anexo's FormKey unique id.
 */
package pt.opensoft.taxclient.actions.structural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.BeforeClass;
import org.junit.Test;

import pt.prirotia.modelo1imi.Modelo1IMITestDeclarations;
import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.ui.structure.StructureControllerDisplayer;
import pt.opensoft.taxclient.ui.util.PopupMenu;
import pt.opensoft.taxclient.util.Session;

/**
 * Anexo II and III are added from the structure controls when the property type allows
 * them, refused with the reason otherwise, and removed after confirmation.
 */
public class AddRemoveAnexoTest {

	/**
	 * The client is started once for the whole class, so every test shares it and each scenario
	 * begins by replacing the declaration.
	 */
	@BeforeClass
	public static void startClient() throws Exception {
		RunningClient.start();
	}

	/**
	 * The timeout makes the test fail, rather than hang, if an expected dialog or menu never
	 * appears.
	 */
	@Test(timeout = 120000)
	public void addsAnAnexoOnlyForThePropertyTypesThatHaveIt() throws Exception {
		// Type "5" allows Anexo II and type "3" allows Anexo III, while type "1" is refused for
		// both; every call starts from a new declaration, so the four cases do not affect one
		// another.
		addAllowed("5", AnexoIIModel.class, "Anexo II");
		addRefused("1", AnexoIIModel.class, "Anexo II", "O tipo de prédio seleccionado não contempla a existência de anexos II");
		addAllowed("3", AnexoIIIModel.class, "Anexo III");
		addRefused("1", AnexoIIIModel.class, "Anexo III", "O tipo de prédio seleccionado não contempla a existência de anexos III");
	}

	@Test(timeout = 120000)
	public void removesAnAnexoAfterConfirmation() throws Exception {
		// addAllowed leaves Anexo II in the declaration and closes its popups, so the remove menu
		// can be opened next.
		addAllowed("5", AnexoIIModel.class, "Anexo II");

		// clickMenuItem returns before the click runs, which lets the modal confirmation be
		// awaited and answered on this thread.
		clickMenuItem(false, "Anexo II");
		JDialog confirm = RunningClient.awaitDialog();
		RunningClient.answer(confirm, "Sim");
		RunningClient.idle();

		// The removal is checked at every level: the model has no Anexo II, the tree has no node
		// for it and no card carries its FormKey name.
		assertNull(RunningClient.declaracao().getAnexo(AnexoIIModel.class));
		assertFalse(inNavigation("Anexo II"));
		assertNull(card(new FormKey(AnexoIIModel.class)));
		// The RemoverAnexoII action is read on the event thread and must be disabled once no Anexo
		// II remains.
		assertFalse(RunningClient.onEdt(new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.valueOf(pt.opensoft.taxclient.actions.ActionsTaxClientManager.getAction("RemoverAnexoII").isEnabled());
			}
		}).booleanValue());
	}

	/**
	 * On a new declaration of the type, the add shows the anexo in the navigation with its
	 * Quadro 1 screen open and editable; a second one is not offered.
	 */
	private void addAllowed(String tipo, final Class<? extends AnexoModel> anexoClass, String designation) throws Exception {
		newDeclarationOfType(tipo);
		clickMenuItem(true, designation);
		RunningClient.idle();

		assertNotNull(RunningClient.declaracao().getAnexo(anexoClass));
		assertTrue(inNavigation(designation));
		// A FormKey built from the class alone gives the unique id that card() compares with each
		// tabbed pane's name.
		final FormKey formKey = new FormKey(anexoClass);
		assertTrue(RunningClient.onEdt(new Callable<Boolean>() {
			public Boolean call() {
				JTabbedPane card = card(formKey);
				boolean editable = false;
				// editable ends up true if at least one text field on the selected tab is both
				// enabled and editable, and false when the tab has no text fields.
				for (JTextField field : RunningClient.findAll(card.getSelectedComponent(), JTextField.class)) {
					editable |= field.isEnabled() && field.isEditable();
				}
				// The card must be on screen with the tab named "Quadro1" selected; a hidden card
				// or any other tab fails the check.
				return Boolean.valueOf(card.isShowing() && "Quadro1".equals(card.getSelectedComponent().getName()) && editable);
			}
		}).booleanValue());
		// After a successful add, the same add item is disabled, so a second anexo of this kind
		// cannot be requested.
		assertFalse("a second " + designation + " is offered", menuItem(true, designation).isEnabled());
		// menuItem leaves the add popup open, so it is closed before the next scenario opens
		// another menu.
		closePopups();
	}

	private void addRefused(String tipo, Class<? extends AnexoModel> anexoClass, String designation, String reason) throws Exception {
		newDeclarationOfType(tipo);
		// The anexo count is taken before the click so the test can prove that the refusal added
		// nothing, not even some other anexo.
		int anexos = RunningClient.declaracao().getAnexos().size();
		clickMenuItem(true, designation);
		JDialog dialog = RunningClient.awaitDialog();
		assertEquals(reason, RunningClient.message(dialog));
		// The message dialog is dismissed by answering with the value 0.
		RunningClient.answer(dialog, Integer.valueOf(0));
		RunningClient.idle();
		assertNull(RunningClient.declaracao().getAnexo(anexoClass));
		assertEquals(anexos, RunningClient.declaracao().getAnexos().size());
		assertFalse(inNavigation(designation));
	}

	/**
	 * Both steps run in a single event-thread call: a new declaration replaces the current one,
	 * and then its QuadroInicial receives the property type that decides which anexos are allowed.
	 */
	private static void newDeclarationOfType(final String tipo) throws Exception {
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				RunningClient.newDeclaration();
				Modelo1IMITestDeclarations.rosto(RunningClient.declaracao(), QuadroInicial.class).setTipoPredioAvaliar(tipo);
				return null;
			}
		});
	}

	/**
	 * Opens the add (or remove) menu of the structure controls and clicks the item, without
	 * waiting for what it opens.
	 */
	private static void clickMenuItem(boolean add, String text) throws Exception {
		// The item is looked up and checked on the event thread, but it is clicked later, so
		// whatever the click opens does not block this method.
		final JMenuItem item = menuItem(add, text);
		assertTrue(text + " is not offered", item.isEnabled());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				item.doClick();
			}
		});
	}

	/**
	 * Closes any open popups first so that only the menu opened here is showing. It then clicks
	 * every button in the structure controls whose text matches, and returns the first item with
	 * exactly the given text from a showing PopupMenu in any window. If no such item exists it
	 * throws AssertionError.
	 */
	private static JMenuItem menuItem(final boolean add, final String text) throws Exception {
		return RunningClient.onEdt(new Callable<JMenuItem>() {
			public JMenuItem call() {
				closePopups();
				StructureControllerDisplayer controls = RunningClient.find(Session.getMainFrame(), StructureControllerDisplayer.class);
				String button = add ? "Adicionar Anexo" : "Remover Anexo";
				for (javax.swing.JButton candidate : RunningClient.findAll(controls, javax.swing.JButton.class)) {
					if (button.equals(candidate.getText())) {
						// The button's bounds must lie wholly inside the visible area of the
						// controls, so a clipped button fails even though doClick would still
						// work.
						assertTrue(button + " is cut off", controls.getVisibleRect().contains(candidate.getBounds()));
						candidate.doClick();
					}
				}
				for (Window window : Window.getWindows()) {
					for (PopupMenu popup : RunningClient.findAll(window, PopupMenu.class)) {
						if (popup.isShowing()) {
							for (JMenuItem item : RunningClient.findAll(popup, JMenuItem.class)) {
								if (text.equals(item.getText())) {
									return item;
								}
							}
						}
					}
				}
				throw new AssertionError("no menu item " + text);
			}
		});
	}

	/**
	 * Clears the menu selection path and hides every PopupMenu in every open window, whether or
	 * not it is showing.
	 */
	private static void closePopups() {
		javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
		for (Window window : Window.getWindows()) {
			for (PopupMenu popup : RunningClient.findAll(window, PopupMenu.class)) {
				popup.setVisible(false);
			}
		}
	}

	/**
	 * Only the root's direct children are compared, using each node's string form, with an exact,
	 * case-sensitive match.
	 */
	private static boolean inNavigation(final String designation) throws Exception {
		return RunningClient.onEdt(new Callable<Boolean>() {
			public Boolean call() {
				TreeModel tree = RunningClient.find(Session.getMainFrame(), JTree.class).getModel();
				for (int i = 0; i < tree.getChildCount(tree.getRoot()); i++) {
					if (designation.equals(String.valueOf(tree.getChild(tree.getRoot(), i)))) {
						return Boolean.TRUE;
					}
				}
				return Boolean.FALSE;
			}
		}).booleanValue();
	}

	/**
	 * Returns the first tabbed pane in the main frame whose name equals the key's unique id, or
	 * null when none exists, which is how a removed anexo is detected.
	 */
	private static JTabbedPane card(FormKey formKey) {
		for (JTabbedPane card : RunningClient.findAll(Session.getMainFrame(), JTabbedPane.class)) {
			if (formKey.getUniqueId().equals(card.getName())) {
				return card;
			}
		}
		return null;
	}
}

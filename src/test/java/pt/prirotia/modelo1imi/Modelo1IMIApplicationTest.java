/*
 * Starts the desktop client once with RunningClient.start and checks its window, the quadro
 * navigation and the dialog shown for an action's exception. The @BeforeClass method stores the
 * selection, the dirty flag and the screen right after start in static fields, because JUnit runs
 * the tests in no set order and a test may already have moved the selection. Every Swing access
 * goes through RunningClient.onEdt. The Serviço de Finanças test restarts the client with "SF" and
 * starts the default client again in finally, reassigning app for the tests after it.
 */
package pt.prirotia.modelo1imi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import pt.opensoft.taxclient.actions.TaxClientRevampedAction;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.ui.MainFrame;
import pt.opensoft.taxclient.ui.forms.impl.JTabbedCardLayoutPanel;
import pt.opensoft.taxclient.ui.navigation.impl.tree.AnexoTreeNode;
import pt.opensoft.taxclient.ui.navigation.impl.tree.QuadroTreeNode;
import pt.opensoft.taxclient.util.Session;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.ui.rosto.QuadroInicialPanelExtension;

/**
 * The desktop client as the README starts it: its window, the navigation through the quadros, and
 * the error dialog for an exception inside an action.
 */
public class Modelo1IMIApplicationTest {

	/**
	 * The window returned by start; it is replaced whenever a test restarts the client.
	 */
	private static Modelo1IMIApplication app;

	/**
	 * What the window showed right after the start (the other tests move the selection).
	 */
	private static String startSelection;

	private static boolean startDirty;

	private static Component startScreen;

	@BeforeClass
	public static void startAsTheReadmeDoes() throws Exception {
		app = RunningClient.start();
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				// Stored as anexo key and quadro name joined by "/", checked later as
				// "Rosto/QuadroInicial".
				startSelection = Session.getCurrentDeclaracao().getSelectedAnexo() + "/" + Session.getCurrentDeclaracao().getSelectedQuadro();
				startDirty = Session.getCurrentDeclaracao().getDeclaracaoModel().isDirty();
				startScreen = shownScreen();
				assertTrue(startScreen.isShowing());
				return null;
			}
		});
	}

	@Test
	public void startShowsTheWindowWithMenusToolBarNavigationAndQuadroInicial() throws Exception {
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				assertTrue(app.isShowing());
				// Maximizing needs a window manager (none under a bare Xvfb).
				if (Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH)) {
					assertEquals(Frame.MAXIMIZED_BOTH, app.getExtendedState() & Frame.MAXIMIZED_BOTH);
				}
				MainFrame mainFrame = Session.getMainFrame();
				assertSame(app, SwingUtilities.getWindowAncestor(mainFrame));
				assertSame(mainFrame.getMenuBar(), app.getJMenuBar());
				// Five menus, and toolbar buttons named in this exact order, each of them enabled
				// at start.
				assertEquals(5, app.getJMenuBar().getMenuCount());

				List<String> buttons = new ArrayList<String>();
				for (AbstractButton button : RunningClient.findAll(RunningClient.find(mainFrame, JToolBar.class), AbstractButton.class)) {
					assertTrue(button.getName(), button.isEnabled());
					buttons.add(button.getName());
				}
				assertEquals("[Novo, Abrir, Gravar, GravarComo, Imprimir, Validar, Submeter, Copiar, Cortar, Colar, AjudaPreenchimento, Info, ConfigurarProxy]",
						buttons.toString());

				assertEquals("Rosto/QuadroInicial", startSelection);
				assertFalse(startDirty);
				assertTrue(startScreen instanceof QuadroInicialPanelExtension);

				// Rosto is the root's first child and has one child node for each quadro in the
				// model.
				AnexoTreeNode rosto = (AnexoTreeNode) tree().getModel().getChild(tree().getModel().getRoot(), 0);
				assertEquals(new FormKey(RostoModel.class), rosto.getFormKey());
				assertEquals(Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(RostoModel.class).getQuadros().size(), rosto.getChildCount());
				return null;
			}
		});
	}

	@Test
	public void choosingEachQuadroInTheNavigationOrOnItsTabShowsItsScreen() throws Exception {
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				AnexoTreeNode rosto = (AnexoTreeNode) tree().getModel().getChild(tree().getModel().getRoot(), 0);
				// Each selection is checked at once: Session's selected quadro and a shown screen
				// whose class is the quadro name plus PanelExtension, e.g. Quadro3 gives
				// Quadro3PanelExtension.
				for (int i = rosto.getChildCount() - 1; i >= 0; i--) {
					QuadroTreeNode node = (QuadroTreeNode) rosto.getChildAt(i);
					tree().setSelectionPath(new TreePath(node.getPath()));
					assertEquals(node.getQuadroName(), Session.getCurrentDeclaracao().getSelectedQuadro());
					Component screen = shownScreen();
					assertEquals(node.getQuadroName() + "PanelExtension", screen.getClass().getSimpleName());
					assertTrue(screen.isShowing());
				}

				// The tabs lead too, and the navigation follows them.
				JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, shownScreen());
				// Tab index 3 must select the model's fourth quadro in both Session and the tree,
				// so the tab order follows the model's quadro order.
				tabs.setSelectedIndex(3);
				QuadroModel quadro3 = Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(RostoModel.class).getQuadros().get(3);
				assertEquals(quadro3.getQuadroName(), Session.getCurrentDeclaracao().getSelectedQuadro());
				assertEquals(quadro3.getQuadroName(), ((QuadroTreeNode) tree().getSelectionPath().getLastPathComponent()).getQuadroName());
				return null;
			}
		});
	}

	@Test
	public void anExceptionInsideAnActionIsShownTitledWithTheAppNameAndVersion() throws Exception {
		// The action throws when performed; the click goes through invokeLater so the test thread
		// is free to wait for the error dialog.
		final JButton button = new JButton(new TaxClientRevampedAction("Falha") {
			public void actionPerformed(ActionEvent e) {
				throw new IllegalStateException("falha no teste");
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		JDialog dialog = RunningClient.awaitDialog();
		Modelo1IMIParameters parameters = Modelo1IMIParameters.instance();
		// The title begins with the app name, a space and the version; answering OK closes the
		// dialog.
		assertTrue(dialog.getTitle(), dialog.getTitle().startsWith(parameters.getAppName() + " " + parameters.getAppVersion()));
		assertTrue(RunningClient.message(dialog).contains("falha no teste"));
		RunningClient.answer(dialog, JOptionPane.OK_OPTION);
	}

	@Test
	public void aServicoDeFinancasDeclarationHasItsQuadro7AtTheStartAndAfterNovo() throws Exception {
		// Stops the shared client and starts one with "SF"; finally restarts the default client so
		// later tests find one running.
		RunningClient.stop();
		RunningClient.start("SF");
		try {
			assertEquals("Quadro 7", lastQuadroInTheNavigation());
			// Validar lists the errors, with no unexpected error.
			RunningClient.fireAndWait("Validar");
			RunningClient.onEdt(new Callable<Void>() {
				public Void call() {
					// newDeclaration runs on the event thread, and afterwards the navigation must
					// still end with Quadro 7.
					RunningClient.newDeclaration();
					return null;
				}
			});
			assertEquals("Quadro 7", lastQuadroInTheNavigation());
		} finally {
			RunningClient.stop();
			app = RunningClient.start();
		}
	}

	private static String lastQuadroInTheNavigation() throws Exception {
		return RunningClient.onEdt(new Callable<String>() {
			public String call() {
				AnexoTreeNode rosto = (AnexoTreeNode) tree().getModel().getChild(tree().getModel().getRoot(), 0);
				// The node's toString is its label in the tree, e.g. "Quadro 7" with a space.
				return rosto.getLastChild().toString();
			}
		});
	}

	private static JTree tree() {
		return RunningClient.find(Session.getMainFrame(), JTree.class);
	}

	/**
	 * The quadro screen on the visible card's selected tab.
	 */
	private static Component shownScreen() {
		// Only the visible card counts; each card is a JTabbedPane whose selected tab is a
		// JScrollPane around the quadro panel. When no card is visible, an AssertionError is
		// thrown.
		for (Component card : RunningClient.find(Session.getMainFrame(), JTabbedCardLayoutPanel.class).getComponents()) {
			if (card.isVisible()) {
				JScrollPane scrollPane = (JScrollPane) ((JTabbedPane) card).getSelectedComponent();
				return scrollPane.getViewport().getView();
			}
		}
		throw new AssertionError("No card showing");
	}
}

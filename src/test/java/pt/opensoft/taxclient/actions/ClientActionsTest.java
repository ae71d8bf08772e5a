/*
 * Exercises the Validar, clipboard, proxy, help and info actions of the client that RunningClient
 * starts once for the whole class. Each test prepares state on the event thread through
 * RunningClient.onEdt, fires an action by name, and then reads the resulting windows and fields
 * back on the event thread. Actions that open a dialog are fired with fire, so the test can answer
 * the dialog before waiting on the returned latch; the others use fireAndWait. The helpers at the
 * bottom find the errors panel, read its texts and click its entries, and give a field the real
 * focus before an action runs. The proxy test and the validation switch change settings shared by
 * the whole JVM, and each restores them in a finally block.
 */
package pt.opensoft.taxclient.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import pt.prirotia.modelo1imi.Modelo1IMIApplication;
import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.ui.rosto.Quadro1Panel;
import pt.prirotia.modelo1imi.ui.rosto.Quadro4Panel;
import pt.opensoft.taxclient.ui.forms.impl.JTabbedCardLayoutPanel;
import pt.opensoft.taxclient.ui.validation.impl.TitledValidationDisplayer;
import pt.opensoft.taxclient.util.Session;

/**
 * Validar, Copiar / Cortar / Colar, Configurar Proxy, Ajuda and Info from the
 * running client.
 */
public class ClientActionsTest {

	@BeforeClass
	public static void startClient() throws Exception {
		// Started once per class; all tests share this client and its main frame.
		RunningClient.start();
	}

	@Test(timeout = 120000)
	public void validarListsTheErrorsOrSaysThereAreNone() throws Exception {
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				RunningClient.newDeclaration();
				return null;
			}
		});
		RunningClient.fireAndWait("Validar");
		String text = errorsText();
		// The count comes from the digits in the errors panel's title, so the panel has to be
		// showing.
		assertTrue(text, errorsShown() > 0);
		assertTrue(text, text.contains("Indique o NIF"));

		// Clicking an error goes to its quadro, in the navigation and in the tabs.
		clickError("Indique o NIF");
		assertEquals("Quadro 1 Quadro 1", RunningClient.onEdt(new Callable<String>() {
			public String call() {
				JTabbedPane tabs = null;
				// Several tabbed panes may exist; the last one that is showing is the one read.
				for (JTabbedPane showing : RunningClient.findAll(Session.getMainFrame(), JTabbedPane.class))
					if (showing.isShowing())
						tabs = showing;
				JTree tree = RunningClient.find(Session.getMainFrame(), JTree.class);
				// The selected tree node and the selected tab title must both read "Quadro 1".
				return tree.getSelectionPath().getLastPathComponent() + " " + tabs.getTitleAt(tabs.getSelectedIndex());
			}
		}));

		// A value still being typed counts: the field keeps the focus while Validar runs.
		focusAndSelect((JTextComponent) RunningClient.find(Session.getMainFrame(), Quadro1Panel.class).getTitular(), "123456789");
		RunningClient.fireAndWait("Validar");
		assertFalse(errorsText(), errorsText().contains("Indique o NIF"));

		// Maximized and then closed, the errors panel gives the declaration its place back.
		final Component multi = (Component) Session.getMainFrame().getMultiPurposeDisplayer();
		RunningClient.click(multi, "Maximizar");
		// idle lets the clicks' effects settle before the next step or check.
		RunningClient.idle();
		RunningClient.click(multi, "Fechar");
		RunningClient.idle();
		assertTrue(RunningClient.onEdt(new Callable<Boolean>() {
			public Boolean call() {
				// After closing, the declaration panel is back, the errors panel is gone, and its
				// first button has switched back to "Maximizar".
				return Boolean.valueOf(RunningClient.find(Session.getMainFrame(), JTabbedCardLayoutPanel.class).isShowing() && !multi.isShowing()
						&& RunningClient.findAll(multi, AbstractButton.class).get(0).getText().equals("Maximizar"));
			}
		}).booleanValue());

		// With field validation off the validator finds nothing.
		Modelo1IMIApplication.initialValues.put(Modelo1IMIParameters.VALIDATE_FIELDS, "false");
		try {
			// fire rather than fireAndWait, since the action blocks on a message dialog that must
			// be answered before the latch counts down.
			CountDownLatch done = RunningClient.fire("Validar");
			JDialog dialog = RunningClient.awaitDialog();
			assertEquals("A declaração não tem erros.", RunningClient.message(dialog));
			RunningClient.answer(dialog, Integer.valueOf(JOptionPane.OK_OPTION));
			RunningClient.await(done);
		} finally {
			// Put back in finally so a failed assert does not leave field validation off for the
			// tests that follow.
			Modelo1IMIApplication.initialValues.put(Modelo1IMIParameters.VALIDATE_FIELDS, "true");
		}
	}

	@Test(timeout = 120000)
	public void cortarCopiarEColarMoveTextBetweenFields() throws Exception {
		final JTextComponent[] fields = RunningClient.onEdt(new Callable<JTextComponent[]>() {
			public JTextComponent[] call() {
				RunningClient.newDeclaration();
				Session.getCurrentDeclaracao().setSelectedQuadro(Quadro4.class.getSimpleName());
				Quadro4Panel panel = RunningClient.find(Session.getMainFrame(), Quadro4Panel.class);
				// Two separate text fields on the Quadro 4 screen serve as clipboard source and
				// target.
				return new JTextComponent[] { panel.getNorte(), panel.getSul() };
			}
		});
		focusAndSelect(fields[0], "Rua Direita");
		RunningClient.fireAndWait("Copiar");
		focusAndSelect(fields[1], "");
		RunningClient.fireAndWait("Colar");
		assertEquals("Rua Direita", text(fields[1]));

		focusAndSelect(fields[0], "Largo do Rossio");
		// Cortar empties the source field and leaves its text on the clipboard for Colar.
		RunningClient.fireAndWait("Cortar");
		assertEquals("", text(fields[0]));
		focusAndSelect(fields[1], "");
		RunningClient.fireAndWait("Colar");
		assertEquals("Largo do Rossio", text(fields[1]));
	}

	@Test(timeout = 120000)
	public void configurarProxySendsTheNextConnectionThroughTheProxy() throws Exception {
		final AtomicReference<String> asked = new AtomicReference<String>();
		// Port 0 lets the system pick a free port, read back below with getAddress.
		HttpServer proxy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		proxy.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				asked.set(exchange.getRequestURI().toString());
				// The length 2 matches the two bytes of "ok".
				exchange.sendResponseHeaders(200, 2);
				OutputStream body = exchange.getResponseBody();
				body.write("ok".getBytes("US-ASCII"));
				body.close();
			}
		});
		proxy.start();
		try {
			CountDownLatch done = RunningClient.fire("ConfigurarProxy");
			final JDialog dialog = RunningClient.awaitDialog();
			final int port = proxy.getAddress().getPort();
			RunningClient.onEdt(new Callable<Void>() {
				public Void call() {
					java.util.List<JTextField> fields = RunningClient.findAll(dialog, JTextField.class);
					// The first text field of the dialog takes the host and the second the port.
					fields.get(0).setText("localhost");
					fields.get(1).setText(String.valueOf(port));
					return null;
				}
			});
			RunningClient.answer(dialog, Integer.valueOf(JOptionPane.OK_OPTION));
			RunningClient.await(done);

			// The .invalid host never resolves, so a 200 here can only come from the local proxy,
			// which receives the full URL as its request URI.
			HttpURLConnection connection = (HttpURLConnection) new URL("http://declaracoes.invalid/submeter").openConnection();
			assertEquals(200, connection.getResponseCode());
			assertEquals("http://declaracoes.invalid/submeter", asked.get());
		} finally {
			proxy.stop(0);
			// The proxy settings are JVM-wide system properties, cleared so later connections in
			// this JVM go direct.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
		}
	}

	@Test(timeout = 120000)
	public void ajudaAndInfoShowTheirPages() throws Exception {
		RunningClient.fireAndWait("AjudaPreenchimento");
		assertTrue(RunningClient.onEdt(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				for (Window window : Window.getWindows()) {
					// The help dialog is found by its title among all showing windows, and
					// disposed once read.
					if (window.isShowing() && window instanceof JDialog && "Ajuda ao Preenchimento".equals(((JDialog) window).getTitle())) {
						boolean shown = pageText(window).contains("Quadro Inicial");
						window.dispose();
						return Boolean.valueOf(shown);
					}
				}
				return Boolean.FALSE;
			}
		}).booleanValue());

		RunningClient.fireAndWait("Info");
		assertTrue(RunningClient.onEdt(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				Component multi = (Component) Session.getMainFrame().getMultiPurposeDisplayer();
				for (JEditorPane pane : RunningClient.findAll(multi, JEditorPane.class)) {
					// The Info page opens inside the multi-purpose displayer and is recognised by
					// its text.
					if (pane.isShowing() && pane.getDocument().getText(0, pane.getDocument().getLength()).contains("Modelo 1 do IMI")) {
						return Boolean.TRUE;
					}
				}
				return Boolean.FALSE;
			}
		}).booleanValue());
	}

	/**
	 * Clicks an error's text in the errors panel, as the user does.
	 */
	private static void clickError(final String error) throws Exception {
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				JEditorPane pane = RunningClient.find(errorsPanel(), JEditorPane.class);
				// Locates the error's text in the pane's document.
				int offset = pane.getDocument().getText(0, pane.getDocument().getLength()).indexOf(error);
				// offset + 1 gives a point inside the error's first character rather than on the
				// boundary before it.
				Rectangle at = pane.modelToView2D(offset + 1).getBounds();
				// Dispatched straight to the pane, at the vertical middle of that character, so no
				// real mouse is needed.
				pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						at.x, at.y + at.height / 2, 1, false, MouseEvent.BUTTON1));
				return null;
			}
		});
	}

	private static String pageText(Component root) throws Exception {
		StringBuilder text = new StringBuilder();
		for (JEditorPane pane : RunningClient.findAll(root, JEditorPane.class)) {
			text.append(pane.getDocument().getText(0, pane.getDocument().getLength()));
		}
		return text.toString();
	}

	private static TitledValidationDisplayer errorsPanel() {
		return (TitledValidationDisplayer) Session.getMainFrame().getMultiPurposeDisplayer().getValidationDisplayer();
	}

	/**
	 * The number of errors the errors panel shows; it must be showing.
	 */
	private static int errorsShown() throws Exception {
		return RunningClient.onEdt(new Callable<Integer>() {
			public Integer call() {
				assertTrue(errorsPanel().isShowing());
				String title = RunningClient.find(errorsPanel(), JLabel.class).getText();
				// Every non-digit is stripped, so a title such as "Erros (3)" gives 3; two numbers
				// in one title would run together into one.
				return Integer.valueOf(title.replaceAll("[^0-9]", ""));
			}
		}).intValue();
	}

	private static String errorsText() throws Exception {
		return RunningClient.onEdt(new Callable<String>() {
			public String call() throws Exception {
				return pageText(errorsPanel());
			}
		});
	}

	private static void focusAndSelect(final JTextComponent field, final String text) throws Exception {
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				field.setText(text);
				// The window is brought to the front so the focus request can succeed.
				SwingUtilities.getWindowAncestor(field).toFront();
				field.requestFocus();
				field.selectAll();
				return null;
			}
		});
		// Focus arrives asynchronously after requestFocus, so this polls until the field owns it.
		RunningClient.eventually("the field did not get the focus", new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.valueOf(field.isFocusOwner());
			}
		});
	}

	private static String text(final JTextComponent field) throws Exception {
		return RunningClient.onEdt(new Callable<String>() {
			public String call() {
				return field.getText();
			}
		});
	}
}

/*
 * End-to-end GUI tests that press the submit action in a running Modelo1IMIApplication and post to
 * a ReceptionServer on the loopback address. The server and the application are created once for
 * the whole class and shared by every test. Each test therefore first replaces the session's
 * declaration through load. Then press fires the action, and the test answers the dialogs it
 * opens, using the RunningClient helpers to find dialogs, click buttons and wait for conditions.
 */
package pt.prirotia.modelo1imi.util.mainframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pt.prirotia.modelo1imi.RunningClient.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pt.opensoft.swing.components.JNIFTextField;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.persistence.DeclarationReader;
import pt.opensoft.taxclient.persistence.DeclarationWriter;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.util.Session;
import pt.prirotia.modelo1imi.Modelo1IMIApplication;
import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.Modelo1IMITestDeclarations;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import standin.ReceptionServer;

/**
 * "Submeter" in the running application against the reception server stand-in: the credentials
 * dialog, the confirmation, the progress dialog, and the receipt, warnings or errors the server
 * computes from what was sent.
 */
public class Modelo1IMISubmitActionTest {

	/**
	 * Dialog titles that dialog(...) and showing(...) look up; the confirmation title is shared by
	 * several dialogs, so those calls also pass a text the dialog must contain.
	 */
	private static final String CREDENTIALS = "Submiss\u00e3o de Declara\u00e7\u00e3o";
	private static final String CONFIRMATION = "Confirma\u00e7\u00e3o";

	private static ReceptionServer server;
	private static String url;

	@BeforeClass
	public static void startApplicationAndServer() throws Exception {
		// Port 0 lets the server pick a free port, so the submit URL is built from getPort() only
		// after construction.
		server = new ReceptionServer(0);
		server.start();
		url = "http://localhost:" + server.getPort() + "/modelo1imi/submit";
		final Modelo1IMIApplication app = new Modelo1IMIApplication("I");
		Modelo1IMIParameters.MAINFRAME = app;
		app.start();
		// Sizing and showing run on the event thread, and invokeAndWait makes the setup wait until
		// the frame is visible before any test runs.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				app.setSize(1000, 750);
				app.setVisible(true);
			}
		});
	}

	@AfterClass
	public static void stopServer() {
		// stop(0) closes the server without waiting for exchanges in progress.
		server.stop();
	}

	/** Puts the declaration in the application, as loading a declaration does. */
	private static void load(DeclaracaoModel declaration) throws Exception {
		final StringWriter text = new StringWriter();
		// The declaration is written to text here, off the event thread, and read back on the
		// event thread below.
		new DeclarationWriter().write(text, declaration, null, null, false, false);
		onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				DeclaracaoModel model = Session.getCurrentDeclaracao().getDeclaracaoModel();
				// resetModel clears what an earlier test loaded into the shared model before the
				// text is read into it.
				model.resetModel();
				DeclarationReader.read(new StringReader(text.toString()), model, true, false);
				Modelo1IMIOpenFileAction.removeLineAfterLoading();
				return null;
			}
		});
	}

	private static DeclaracaoModel validWithEmail() {
		// The server warns only when the check-warnings flag is on and the Quadro 1 e-mail is
		// empty, so adding an e-mail leads straight to a receipt.
		DeclaracaoModel declaration = Modelo1IMITestDeclarations.correctTipo1();
		Modelo1IMITestDeclarations.rosto(declaration, Quadro1.class).setEmail("titular@exemplo.pt");
		return declaration;
	}

	private static Modelo1IMISubmitAction press(String tipoEntrega, String submitUrl) {
		// tipoEntrega reaches the server as TipoEntrega: "C" makes its errors name the
		// conservatoria user, and "SF" makes it build the model with false.
		final Modelo1IMISubmitAction action = new Modelo1IMISubmitAction(submitUrl, tipoEntrega, 2, null, null, null, null);
		later(new Runnable() {
			public void run() {
				action.actionPerformed(null);
			}
		});
		return action;
	}

	/** Types the taxpayer's (or else the conservatória's) NIF and password and confirms twice. */
	private static void credentials(String nif, String password) throws Exception {
		JDialog dialog = dialog(CREDENTIALS);
		// Takes the first NIF field and the first password field of the dialog; the conservatória
		// case fills in whichever comes first.
		findAll(dialog, JNIFTextField.class).get(0).setText(nif);
		findAll(dialog, JPasswordField.class).get(0).setText(password);
		click(dialog, "Submeter");
		click(dialog(CONFIRMATION, "enviada para processamento central"), "Sim");
	}

	/** Waits until the errors (or warnings) panel shows the text. */
	private static void panelShows(final boolean errors, final String text) throws Exception {
		// Polls until the chosen displayer is on screen and its text contains the given fragment,
		// so the errors or warnings may appear after the call returns.
		eventually((errors ? "errors" : "warnings") + " panel showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				MultiPurposeDisplayer displayer = Session.getMainFrame().getMultiPurposeDisplayer();
				JComponent panel = (JComponent) (errors ? displayer.getValidationDisplayer() : displayer.getWarningDisplayer());
				return Boolean.valueOf(panel.isShowing() && text(panel).contains(text));
			}
		});
	}

	/**
	 * The action is enabled again once a submission has finished, whether it ended in a receipt or
	 * an error.
	 */
	private static void enabled(final Modelo1IMISubmitAction action) throws Exception {
		eventually("action enabled", new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.valueOf(action.isEnabled());
			}
		});
	}

	@Test
	public void declarationWithErrorsIsNotSentAndItsErrorsAreShown() throws Exception {
		load(Modelo1IMITestDeclarations.newDeclaracao(true));
		press("I", url);
		panelShows(true, "Indique o motivo da declara");
		// A declaration that fails validation stops before the credentials dialog is ever shown.
		assertFalse(showing(CREDENTIALS));
	}

	@Test
	public void validDeclarationGetsTheReceiptComputedByTheServer() throws Exception {
		load(validWithEmail());
		Modelo1IMISubmitAction action = press("I", url);
		credentials("123456789", "segredo");
		assertFalse(findAll(dialog("Envio da Declara\u00e7\u00e3o"), JProgressBar.class).isEmpty());
		JDialog receipt = dialog("Comprovativo de Submiss\u00e3o");
		String shown = text(receipt);
		// The date matches the server's yyyy-MM-dd HH:mm:ss format.
		assertTrue(shown, shown.matches("(?s).*<html>\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d</html>.*"));
		assertTrue(shown, shown.contains("<html>123456789</html>"));
		assertTrue(shown, shown.contains("<html>1</html>"));
		assertTrue(shown, shown.contains("<html>2</html>"));
		// The id is yyyyMMdd, a dash and a five-digit counter shared by every submission to this
		// server, so a count of 3 gives "-00003"; only its shape is checked, because earlier tests
		// change the count.
		assertTrue(shown, shown.matches("(?s).*<html>\\d{8}-\\d{5}</html>.*"));
		click(receipt, "OK");
		enabled(action);
	}

	@Test
	public void warningsAreListedThenResentOrKept() throws Exception {
		load(Modelo1IMITestDeclarations.correctTipo1());
		press("I", url);
		credentials("123456789", "segredo");
		// The first answer "Sim" goes on and ends with a receipt; the second run answers "Não",
		// which keeps the declaration and lists the warning.
		click(dialog(CONFIRMATION, "correio electr\u00f3nico no Quadro 1"), "Sim");
		click(dialog("Comprovativo de Submiss\u00e3o"), "OK");

		press("I", url);
		credentials("123456789", "segredo");
		click(dialog(CONFIRMATION, "correio electr\u00f3nico no Quadro 1"), "N\u00e3o");
		panelShows(false, "correio electr");
	}

	@Test
	public void missingPasswordShowsTheServersErrorAndEnablesTheAction() throws Exception {
		load(validWithEmail());
		Modelo1IMISubmitAction action = press("I", url);
		credentials("123456789", "");
		// An empty password makes the server send an error tagged with the sujeitoPassivo user,
		// which the panel shows under the "Sujeito Passivo" label.
		panelShows(true, "Sujeito Passivo: Indique o NIF e a senha");
		enabled(action);
	}

	@Test
	public void conservatoriaAsksForItsCredentialsAndServicoDeFinancasForBoth() throws Exception {
		load(validWithEmail());
		press("C", url);
		Modelo1SubmitPanel panel = findAll(dialog(CREDENTIALS), Modelo1SubmitPanel.class).get(0);
		// With "C" only the second panel is visible; with "SF" both are.
		assertEquals("[false, true]", "[" + panel.getPanel1().isVisible() + ", " + panel.getPanel2().isVisible() + "]");
		click(dialog(CREDENTIALS), "Cancelar");
		// idle() lets the cancelled dialog close before the next press opens another one.
		idle();

		press("SF", url);
		panel = findAll(dialog(CREDENTIALS), Modelo1SubmitPanel.class).get(0);
		assertEquals("[true, true]", "[" + panel.getPanel1().isVisible() + ", " + panel.getPanel2().isVisible() + "]");
		click(dialog(CREDENTIALS), "Cancelar");
		idle();
	}

	@Test
	public void serverNotRunningShowsAConnectionErrorAndEnablesTheAction() throws Exception {
		// Binding port 0 and closing the socket at once gives a port on which nothing listens, so
		// the post fails to connect and the action shows its error dialog.
		ServerSocket socket = new ServerSocket(0);
		int freePort = socket.getLocalPort();
		socket.close();
		load(validWithEmail());
		Modelo1IMISubmitAction action = press("I", "http://localhost:" + freePort + "/modelo1imi/submit");
		credentials("123456789", "segredo");
		JDialog error = dialog("Erro na Submiss\u00e3o");
		assertTrue(text(error), text(error).contains("N\u00e3o foi poss\u00edvel enviar a declara\u00e7\u00e3o"));
		click(error, "OK");
		enabled(action);
	}
}

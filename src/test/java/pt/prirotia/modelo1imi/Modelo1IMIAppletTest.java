/*
 * Starts Modelo1IMIApplet or Modelo1IMIAppletW3 inside AppletHost with page parameters, then makes
 * the calls a page makes and checks the Swing screens that result. start turns name and value
 * pairs into parameters and starts the applet. stop disposes of the extra windows, stops the host
 * and clears Session's applet, and it is also called partway through a test before starting again.
 * RunningClient's helpers find components, click, poll with eventually and run work on the event
 * thread. Session supplies the current declaration and the main frame.
 */
package pt.prirotia.modelo1imi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pt.prirotia.modelo1imi.RunningClient.*;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.zip.Inflater;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.persistence.DeclarationWriter;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.structure.StructureControllerDisplayer;
import pt.opensoft.taxclient.util.Session;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.ui.rosto.Quadro1PanelExtension;
import pt.prirotia.modelo1imi.ui.rosto.QuadroInicialPanel;
import pt.prirotia.modelo1imi.util.mainframe.navigation.W3DefaultNavigationDisplayer;
import pt.prirotia.modelo1imi.util.mainframe.structure.W3StructureControllerDisplayer;
import standin.AppletHost;

/**
 * The two applets started in the plug-in stand-in, and the calls the page makes into them.
 */
public class Modelo1IMIAppletTest {

	/**
	 * W3 and PF are class names; the host loads the applet by name.
	 */
	private static final String W3 = Modelo1IMIAppletW3.class.getName();
	private static final String PF = Modelo1IMIApplet.class.getName();

	private AppletHost host;

	/**
	 * Parameters come as name, value pairs, e.g. ("TipoEntrega", "I", "ValidateFields", "true")
	 * gives two entries; an odd count makes the last name read past the array. The host field is
	 * replaced at each start, and idle is called before the applet is returned.
	 */
	private Modelo1IMIApplet start(String appletClass, String... parameters) throws Exception {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (int i = 0; i < parameters.length; i += 2)
			values.put(parameters[i], parameters[i + 1]);
		host = new AppletHost(values);
		Modelo1IMIApplet applet = (Modelo1IMIApplet) host.start(appletClass);
		idle();
		return applet;
	}

	/**
	 * Any window other than the host frame that is still showing, such as a dialog, popup or file
	 * chooser, is disposed before the host stops, so the next start begins with none of them.
	 */
	@After
	public void stop() throws Exception {
		for (Window window : Window.getWindows())
			if (window != host.getFrame() && window.isShowing())
				window.dispose();
		host.stop();
		// The tests after these do not run in an applet.
		Session.setApplet(null);
	}

	private static String text(DeclaracaoModel declaration) throws Exception {
		StringWriter text = new StringWriter();
		new DeclarationWriter().write(text, declaration, null, null, false, false);
		return text.toString();
	}

	/**
	 * ISO-8859-1 is the encoding the written XML declares, so the applet receives exactly the
	 * bytes of the text.
	 */
	private static String base64(String text) throws Exception {
		return java.util.Base64.getEncoder().encodeToString(text.getBytes("ISO-8859-1"));
	}

	private static DeclaracaoModel current() {
		return Session.getCurrentDeclaracao().getDeclaracaoModel();
	}

	/**
	 * Polls until the validation displayer (errors true) or the warning displayer is on screen and
	 * its text contains the given text; each check runs inside eventually's Callable.
	 */
	private static void panelShows(final boolean errors, final String text) throws Exception {
		eventually((errors ? "errors" : "warnings") + " panel showing " + text, new Callable<Boolean>() {
			public Boolean call() {
				MultiPurposeDisplayer displayer = Session.getMainFrame().getMultiPurposeDisplayer();
				JComponent panel = (JComponent) (errors ? displayer.getValidationDisplayer() : displayer.getWarningDisplayer());
				return Boolean.valueOf(panel.isShowing() && RunningClient.text(panel).contains(text));
			}
		});
	}

	@Test
	public void eachAppletStartsOnRostoQuadroInicialTheW3OneInItsLook() throws Exception {
		start(PF, "TipoEntrega", "I");
		assertEquals(new pt.opensoft.taxclient.model.FormKey(RostoModel.class), Session.getCurrentDeclaracao().getSelectedAnexo());
		assertEquals("QuadroInicial", Session.getCurrentDeclaracao().getSelectedQuadro());
		assertFalse(findAll(host.getFrame(), QuadroInicialPanel.class).isEmpty());
		stop();

		start(W3, "TipoEntrega", "I");
		assertEquals("W3 Look and Feel", UIManager.getLookAndFeel().getName());
		assertEquals("QuadroInicial", Session.getCurrentDeclaracao().getSelectedQuadro());
		assertTrue(findAll(host.getFrame(), QuadroInicialPanel.class).get(0).isShowing());
		assertTrue(findAll(host.getFrame(), W3DefaultNavigationDisplayer.class).get(0).isShowing());
		assertTrue(findAll(host.getFrame(), W3StructureControllerDisplayer.class).get(0).isShowing());
	}

	@Test
	public void dadosDeclaracaoIsLoadedAndABrokenOneGivesAnEmptyForm() throws Exception {
		start(PF, "TipoEntrega", "I", "DadosDeclaracao", base64(text(Modelo1IMITestDeclarations.correctTipo1())));
		assertEquals(Long.valueOf(123456789L), Modelo1IMITestDeclarations.rosto(current(), Quadro1.class).getTitular());
		stop();

		// A truncated document: the applet still starts, on QuadroInicial, with an empty
		// declaration whose titular is null.
		start(PF, "TipoEntrega", "I", "DadosDeclaracao", base64("<Modelo1IMI>partido"));
		assertNull(Modelo1IMITestDeclarations.rosto(current(), Quadro1.class).getTitular());
		assertEquals("QuadroInicial", Session.getCurrentDeclaracao().getSelectedQuadro());
	}

	@Test
	public void encodedDataErrorsAndServerErrorsForThePage() throws Exception {
		Modelo1IMIApplet applet = start(PF, "TipoEntrega", "I", "ValidateFields", "true");
		// With ValidateFields and no data, the new empty declaration already has errors.
		assertTrue(applet.existsErrors());
		// The page's calls leave their Swing work to the event thread: nothing shows while it is busy.
		final CountDownLatch busy = new CountDownLatch(1);
		later(new Runnable() {
			public void run() {
				try {
					busy.await();
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		applet.showErrorServidor("texto do servidor");
		try {
			assertFalse(RunningClient.text((JComponent) Session.getMainFrame().getMultiPurposeDisplayer().getValidationDisplayer()).contains("texto do servidor"));
		} finally {
			busy.countDown();
		}
		panelShows(true, "texto do servidor");
		applet.showErrors();
		panelShows(true, "Indique o motivo da declara");
		stop();

		applet = start(PF, "TipoEntrega", "I", "ValidateFields", "true", "DadosDeclaracao", base64(text(Modelo1IMITestDeclarations.correctTipo1())));
		assertFalse(applet.existsErrors());
		// getEncodedData is MIME Base64 of deflated bytes; inflated and read as ISO-8859-1, it
		// must equal the text the writer makes for the current declaration. One inflate call fills
		// at most the 65536-byte buffer, so the comparison covers output up to that size.
		Inflater inflater = new Inflater();
		inflater.setInput(java.util.Base64.getMimeDecoder().decode(applet.getEncodedData()));
		byte[] buffer = new byte[65536];
		String inflated = new String(buffer, 0, inflater.inflate(buffer), "ISO-8859-1");
		assertEquals(text(current()), inflated);
		stop();

		// A serviço de finanças declaration keeps its Quadro 7 after Novo, and the page can check it.
		applet = start(PF, "TipoEntrega", "SF", "ValidateFields", "true");
		// The Rosto held before Novo; the poll waits for a different Rosto object that has
		// Quadro7, so it cannot pass on the old declaration.
		final Object started = current().getAnexo(RostoModel.class);
		click(host.getFrame(), "Novo");
		eventually("Novo with Quadro 7", new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.valueOf(current().getAnexo(RostoModel.class) != started
						&& current().getAnexo(RostoModel.class).getQuadro("Quadro7") != null);
			}
		});
		assertTrue(applet.existsErrors());
	}

	@Test
	public void addAnexoPopsTheAddActionsThereAndRemoveAnexoTheEnabledRemoves() throws Exception {
		final Modelo1IMIApplet applet = start(PF, "TipoEntrega", "I");
		// removeAnexo shows an information dialog; running it through later leaves the test thread
		// free to find that dialog and click OK.
		later(new Runnable() {
			public void run() {
				applet.removeAnexo(100, 100);
			}
		});
		click(dialog("Informa\u00e7\u00e3o", "N\u00e3o existem anexos poss\u00edveis de serem removidos"), "OK");

		onEdt(new Callable<Void>() {
			public Void call() {
				((QuadroInicial) current().getAnexo(RostoModel.class).getQuadro("QuadroInicial")).setTipoPredioAvaliar("5");
				return null;
			}
		});
		// Called from the test thread; the popup it opens must appear at these screen coordinates,
		// checked below.
		applet.addAnexo(120, 130);
		JPopupMenu menu = onEdt(new Callable<JPopupMenu>() {
			public JPopupMenu call() {
				for (Window window : Window.getWindows())
					for (JPopupMenu popup : findAll(window, JPopupMenu.class))
						if (popup.isShowing())
							return popup;
				return null;
			}
		});
		Point at = onEdt(new Callable<Point>() {
			public Point call() {
				return menu.getLocationOnScreen();
			}
		});
		assertEquals(new Point(120, 130), at);
		// "III" also contains "II", so the second test skips Anexo III items and clicks only the
		// Anexo II one.
		for (Component item : menu.getComponents())
			if (((JMenuItem) item).getText().contains("II") && !((JMenuItem) item).getText().contains("III"))
				click(item, ((JMenuItem) item).getText());
		eventually("Anexo II added", new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.valueOf(current().getAnexo(AnexoIIModel.class) != null);
			}
		});

		later(new Runnable() {
			public void run() {
				applet.removeAnexo(100, 100);
			}
		});
		// With Anexo II present, the remove popup must hold exactly one item.
		eventually("remove menu", new Callable<Boolean>() {
			public Boolean call() {
				for (Window window : Window.getWindows())
					for (JPopupMenu popup : findAll(window, JPopupMenu.class))
						if (popup.isShowing() && popup.getComponentCount() == 1)
							return Boolean.TRUE;
				return Boolean.FALSE;
			}
		});
	}

	@Test
	public void readOnlyAndPedidoNrauLockTheirFields() throws Exception {
		// In read-only mode the W3 applet disables every radio button in the frame; the other
		// applet is checked on its structure controller's buttons instead.
		start(W3, "TipoEntrega", "I", "PARAM_READONLY", "true");
		for (JRadioButton option : findAll(host.getFrame(), JRadioButton.class))
			assertFalse(option.getText(), option.isEnabled());
		stop();

		start(PF, "TipoEntrega", "I", "PARAM_READONLY", "true");
		for (JButton button : findAll(find(host.getFrame(), StructureControllerDisplayer.class), JButton.class))
			assertFalse(button.getText(), button.isEnabled());
		stop();

		// The page's declaration of the NRAU request holds its sub-motivo, locked as the request's.
		DeclaracaoModel pedido = Modelo1IMITestDeclarations.correctTipo1();
		Modelo1IMITestDeclarations.rosto(pedido, Quadro1.class).setMotivo("6");
		Modelo1IMITestDeclarations.rosto(pedido, Quadro1.class).setSubMotivo("6.1");
		// With PedidoNRAU and a declaration holding motivo 6 and sub-motivo 6.1, the QuadroInicial
		// options and the sub-motivo field are disabled, and the loaded sub-motivo is kept.
		start(PF, "TipoEntrega", "I", "PedidoNRAU", "123", "DadosDeclaracao", base64(text(pedido)));
		for (JRadioButton option : findAll(findAll(host.getFrame(), QuadroInicialPanel.class).get(0), JRadioButton.class))
			assertFalse(option.getText(), option.isEnabled());
		assertEquals("6.1", Modelo1IMITestDeclarations.rosto(current(), Quadro1.class).getSubMotivo());
		assertFalse(find(host.getFrame(), Quadro1PanelExtension.class).getSubMotivo().isEnabled());
	}

	@Test
	public void w3WarningsAreAskedThenRegisteredInThePageOrKept() throws Exception {
		// Each warning is encoded on its own and joined with a comma, as the warnings parameter
		// expects.
		String warnings = base64("Aviso um") + "," + base64("Aviso dois");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped to capture what the host prints for the page's JavaScript calls
		// and is restored in finally; the loop polls at most 250 × 20 ms = 5 s for the call.
		System.setOut(new PrintStream(printed, true));
		try {
			start(W3, "TipoEntrega", "I", "warnings", warnings);
			// Answering Sim leads to a registarFromApplet call on the page, which the host prints
			// to the captured output.
			click(dialog("Confirma\u00e7\u00e3o", "Aviso dois"), "Sim");
			for (int i = 0; i < 250 && !printed.toString().contains("registarFromApplet"); i++)
				Thread.sleep(20);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("JSObject.call registarFromApplet"));
		stop();

		start(W3, "TipoEntrega", "I", "warnings", warnings);
		// Answering Não makes no page call; the warnings are shown in the warnings panel instead.
		click(dialog("Confirma\u00e7\u00e3o", "Aviso um"), "N\u00e3o");
		panelShows(false, "Aviso dois");
	}

	/** Shift and the key, released in the applet's window (the hot keys fire on release). */
	private static void key(final int keyCode) {
		// processKeyBindings runs on the event thread with the main frame as the source, so the
		// bindings fire whatever component has the keyboard focus.
		later(new Runnable() {
			public void run() {
				JComponent target = Session.getMainFrame();
				SwingUtilities.processKeyBindings(new KeyEvent(target, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), InputEvent.SHIFT_DOWN_MASK,
						keyCode, KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	/**
	 * Polls up to 500 times at 20 ms, about 10 s, and on each pass scans the showing windows on
	 * the event thread; it returns the first JFileChooser found.
	 */
	private static JFileChooser chooser() throws Exception {
		for (int i = 0; i < 500; i++) {
			JFileChooser chooser = onEdt(new Callable<JFileChooser>() {
				public JFileChooser call() {
					for (Window window : Window.getWindows())
						if (window.isShowing())
							for (JFileChooser chooser : findAll(window, JFileChooser.class))
								return chooser;
					return null;
				}
			});
			if (chooser != null)
				return chooser;
			Thread.sleep(20);
		}
		throw new AssertionError("no file chooser");
	}

	/**
	 * The dialog type is read before the queued cancelSelection closes the chooser on the event
	 * thread.
	 */
	private static int cancel(final JFileChooser chooser) {
		int type = chooser.getDialogType();
		later(new Runnable() {
			public void run() {
				chooser.cancelSelection();
			}
		});
		return type;
	}

	@Test
	public void w3HotKeysOpenValidateAndSaveAs() throws Exception {
		start(W3, "TipoEntrega", "I", "ValidateFields", "true");
		// F10 opens, F11 validates and F12 saves as; idle between them lets the cancelled open
		// dialog close before the next key.
		key(KeyEvent.VK_F10);
		assertEquals(JFileChooser.OPEN_DIALOG, cancel(chooser()));
		idle();
		key(KeyEvent.VK_F11);
		panelShows(true, "Indique o motivo da declara");
		key(KeyEvent.VK_F12);
		assertEquals(JFileChooser.SAVE_DIALOG, cancel(chooser()));
	}
}

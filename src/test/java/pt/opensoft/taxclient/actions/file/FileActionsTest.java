/*
 * Exercises the Novo, Gravar Como, Gravar and Abrir actions of the running client against files in
 * a temporary folder. Each test edits the declaration model on the event thread through the rosto
 * and declaracao helpers, fires an action, answers the save question or file chooser as it comes
 * up, and waits on the action's latch. The checks then compare the model, the Quadro 1 e-mail
 * field on screen, the saved file's text and the dirty flag. The client is started once for the
 * class and reused by all three tests.
 */
package pt.opensoft.taxclient.actions.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.rosto.Predio_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.ui.rosto.Quadro1Panel;
import pt.opensoft.taxclient.util.Session;

/**
 * Novo, Gravar Como / Gravar and Abrir from the running client.
 */
public class FileActionsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startClient() throws Exception {
		RunningClient.start();
	}

	@Test(timeout = 120000)
	public void novoGivesAnEmptyDeclarationOnScreen() throws Exception {
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				RunningClient.newDeclaration();
				// Set in the model only; the next assert shows the screen follows the model.
				rosto(declaracao(), Quadro1.class).setEmail("dono@exemplo.pt");
				return null;
			}
		});
		assertEquals("dono@exemplo.pt", emailOnScreen());

		CountDownLatch done = RunningClient.fire("Novo");
		// The declaration has unsaved changes, so Novo first asks whether to save; answering Não
		// discards them.
		JDialog askToSave = RunningClient.awaitDialog();
		RunningClient.answer(askToSave, "Não");
		RunningClient.await(done);

		assertNull(rosto(declaracao(), Quadro1.class).getEmail());
		assertEquals("", emailOnScreen());
		assertFalse(RunningClient.declaracao().isDirty());
	}

	@Test(timeout = 120000)
	public void savesAndOpensTheDeclaration() throws Exception {
		File file = new File(folder.getRoot(), "declaracao.xml");
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				RunningClient.newDeclaration();
				rosto(declaracao(), QuadroInicial.class).setTipoPredioAvaliar("1");
				rosto(declaracao(), Quadro1.class).setTitular(Long.valueOf(123456789L));
				rosto(declaracao(), Quadro1.class).setEmail("dono@exemplo.pt");
				rosto(declaracao(), Quadro4.class).setLugar("S\u00e3o Jo\u00e3o");
				Quadro2 quadro2 = rosto(declaracao(), Quadro2.class);
				quadro2.getPredios().add(new Predio_Linha(null, null, "4711", null, null, null));
				quadro2.getPredios().add(new Predio_Linha(null, null, "4712", null, null, null));
				// The screen holds one empty owner line to start with.
				Quadro3 quadro3 = rosto(declaracao(), Quadro3.class);
				// The first owner line already exists, so it is filled in place and only the
				// second is added.
				quadro3.getProprietarios().getList().get(0).setNif(Long.valueOf(111111111L));
				QuadroProprietarios_Linha segundo = new QuadroProprietarios_Linha();
				segundo.setNif(Long.valueOf(222222222L));
				quadro3.getProprietarios().getList().add(segundo);
				return null;
			}
		});

		CountDownLatch done = RunningClient.fire("GravarComo");
		RunningClient.choose(RunningClient.awaitDialog(), file);
		RunningClient.await(done);
		// Read as ISO-8859-1, the encoding the saved file is expected to declare and the one the
		// UTF-8 copy below replaces.
		String saved = new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1");
		for (String value : new String[] { "123456789", "dono@exemplo.pt", "4711", "4712", "111111111", "222222222" }) {
			assertTrue(value + " not in " + saved, saved.contains(value));
		}
		assertFalse(RunningClient.declaracao().isDirty());

		// Gravar writes to the same file without asking.
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				rosto(declaracao(), Quadro1.class).setEmail("outro@exemplo.pt");
				return null;
			}
		});
		// Gravar has a file path already, so it saves without a chooser and fireAndWait suffices.
		RunningClient.fireAndWait("Gravar");
		assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("outro@exemplo.pt"));

		RunningClient.onEdt(new Callable<Void>() {
			// A fresh declaration first, so every value checked after Abrir must come from the
			// file.
			public Void call() {
				RunningClient.newDeclaration();
				return null;
			}
		});
		done = RunningClient.fire("Abrir");
		RunningClient.choose(RunningClient.awaitDialog(), file);
		RunningClient.await(done);

		assertEquals("outro@exemplo.pt", emailOnScreen());
		assertEquals(Long.valueOf(123456789L), rosto(declaracao(), Quadro1.class).getTitular());
		assertEquals(2, rosto(declaracao(), Quadro2.class).getPredios().size());
		assertEquals("4712", rosto(declaracao(), Quadro2.class).getPredios().get(1).getArtigo());
		Quadro3 quadro3 = rosto(declaracao(), Quadro3.class);
		assertEquals(2, quadro3.getProprietarios().getSize());
		assertEquals(Long.valueOf(111111111L), quadro3.getProprietarios().getList().get(0).getNif());
		assertEquals(Long.valueOf(222222222L), quadro3.getProprietarios().getList().get(1).getNif());
		assertEquals(0, quadro3.getProprietarios().getSelectionIndex());
		// Two owner lines loaded give two pages, with the first one selected.
		assertEquals(2, quadro3.getTotPag());
		assertFalse(RunningClient.declaracao().isDirty());
		assertEquals(file.getPath(), RunningClient.declaracao().getDeclaracaoFilePath());
		assertEquals("S\u00e3o Jo\u00e3o", rosto(declaracao(), Quadro4.class).getLugar());
		// The navigation shows the opened Rosto's quadros (root, Rosto and a row each), the first selected.
		assertEquals((2 + RunningClient.declaracao().getAnexo(RostoModel.class).getQuadros().size()) + " Quadro Inicial",
				RunningClient.onEdt(new Callable<String>() {
					public String call() {
						JTree tree = RunningClient.find(Session.getMainFrame(), JTree.class);
						return tree.getRowCount() + " " + tree.getSelectionPath().getLastPathComponent();
					}
				}));

		// A file whose XML declaration names UTF-8 is read in UTF-8.
		File utf8 = new File(folder.getRoot(), "utf8.xml");
		// The same text re-encoded as UTF-8 with a matching declaration; "São João" survives only
		// if the declared encoding is honoured when reading.
		java.nio.file.Files.write(utf8.toPath(), saved.replace("encoding=\"ISO-8859-1\"", "encoding=\"UTF-8\"").getBytes("UTF-8"));
		done = RunningClient.fire("Abrir");
		RunningClient.choose(RunningClient.awaitDialog(), utf8);
		RunningClient.await(done);
		assertEquals("S\u00e3o Jo\u00e3o", rosto(declaracao(), Quadro4.class).getLugar());
	}

	@Test(timeout = 120000)
	public void openingAFileThatIsNotADeclarationKeepsTheCurrentOne() throws Exception {
		File file = folder.newFile("notas.txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("isto não é uma declaração".getBytes("ISO-8859-1"));
		out.close();
		final JTextComponent email = RunningClient.onEdt(new Callable<JTextComponent>() {
			public JTextComponent call() {
				RunningClient.newDeclaration();
				Quadro3 quadro3 = rosto(declaracao(), Quadro3.class);
				quadro3.getProprietarios().getList().get(0).setNif(Long.valueOf(123456789L));
				QuadroProprietarios_Linha segundo = new QuadroProprietarios_Linha();
				segundo.setNif(Long.valueOf(987654321L));
				quadro3.getProprietarios().getList().add(segundo);
				// Cleared after setup so that only the e-mail typed below makes the declaration
				// dirty.
				declaracao().resetDirty();
				Session.getCurrentDeclaracao().setSelectedQuadro(Quadro1.class.getSimpleName());
				// Typed but not yet left.
				JTextComponent field = (JTextComponent) RunningClient.find(Session.getMainFrame(), Quadro1Panel.class).getEmail();
				// Typed but not committed by leaving the field; the asserts after Abrir show the
				// model still gets this value.
				field.setText("dono@exemplo.pt");
				field.requestFocus();
				return field;
			}
		});
		RunningClient.eventually("the e-mail field did not get the focus", new Callable<Boolean>() {
			public Boolean call() {
				return Boolean.valueOf(email.isFocusOwner());
			}
		});

		// Asked first, as Novo asks, whether to save the changed declaration; an open given up
		// in the chooser leaves the declaration as it was.
		CountDownLatch done = RunningClient.fire("Abrir");
		JDialog askToSave = RunningClient.awaitDialog();
		assertTrue(RunningClient.message(askToSave).contains("Deseja gravá-la"));
		RunningClient.answer(askToSave, "Não");
		final JDialog chooser = RunningClient.awaitDialog();
		RunningClient.onEdt(new Callable<Void>() {
			public Void call() {
				// Cancelling the chooser abandons the open after the save question was answered
				// Não.
				RunningClient.find(chooser, JFileChooser.class).cancelSelection();
				return null;
			}
		});
		RunningClient.await(done);
		// The current declaration is kept: both owners, the pending e-mail and the dirty flag.
		assertEquals(2, rosto(declaracao(), Quadro3.class).getProprietarios().getSize());
		assertEquals("dono@exemplo.pt", rosto(declaracao(), Quadro1.class).getEmail());
		assertTrue(RunningClient.declaracao().isDirty());

		done = RunningClient.fire("Abrir");
		RunningClient.answer(RunningClient.awaitDialog(), "Não");
		RunningClient.choose(RunningClient.awaitDialog(), file);
		// A file that is not a declaration brings an error message instead of replacing the
		// current one.
		JDialog error = RunningClient.awaitDialog();
		assertTrue(RunningClient.message(error).contains("não contém uma declaração válida"));
		RunningClient.answer(error, Integer.valueOf(JOptionPane.OK_OPTION));
		RunningClient.await(done);

		assertEquals("dono@exemplo.pt", rosto(declaracao(), Quadro1.class).getEmail());
		assertEquals("dono@exemplo.pt", emailOnScreen());
		assertEquals(2, rosto(declaracao(), Quadro3.class).getProprietarios().getSize());
		assertTrue(RunningClient.declaracao().isDirty());
	}

	/**
	 * The e-mail field of the Quadro 1 screen now in the main frame.
	 */
	private static String emailOnScreen() throws Exception {
		return RunningClient.onEdt(new Callable<String>() {
			public String call() {
				// Returns from the first Quadro1Panel found; the error is thrown only when there
				// is none.
				for (Quadro1Panel panel : RunningClient.findAll(Session.getMainFrame(), Quadro1Panel.class)) {
					return ((JTextComponent) panel.getEmail()).getText();
				}
				throw new AssertionError("no Quadro 1 screen");
			}
		});
	}
}

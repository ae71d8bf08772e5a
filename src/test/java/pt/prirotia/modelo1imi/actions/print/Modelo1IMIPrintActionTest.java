/*
 * Tests the Imprimir action against the client started once for the class. Two tests set a
 * declaration up on the event thread, fire Imprimir and answer the dialog that reports where the
 * file went. They then take the newest Modelo1IMI PDF from the temporary directory and read its
 * text back with iText's tokeniser. The third test renders a model straight through the PDF
 * renderer into a temporary file, without the client. Each check looks only for substrings in the
 * extracted text, whose line breaks follow the PDF's text-positioning operators.
 */
package pt.prirotia.modelo1imi.actions.print;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.quadro;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PRTokeniser;
import com.lowagie.text.pdf.PdfReader;

import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.model.rosto.Predio_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.print.Modelo1IMIAppletPDFRenderer;
import pt.prirotia.modelo1imi.util.DeclaracaoModelInitializer;

/**
 * Imprimir writes the current declaration as a PDF listing; its text is read back from
 * the file.
 */
public class Modelo1IMIPrintActionTest {

	/**
	 * All tests share one running client, started once per JVM.
	 */
	@BeforeClass
	public static void startClient() throws Exception {
		RunningClient.start();
	}

	@Test(timeout = 120000)
	public void printsTheRostoWithTheValuesEntered() throws Exception {
		String text = printAfter(new Callable<Void>() {
			public Void call() {
				// Novo comes first, so values from an earlier test or print do not carry over.
				RunningClient.newDeclaration();
				rosto(declaracao(), QuadroInicial.class).setTipoPredioAvaliar("1");
				rosto(declaracao(), Quadro1.class).setTitular(Long.valueOf(123456789L));
				rosto(declaracao(), Quadro1.class).setEmail("dono@exemplo.pt");
				Quadro2 quadro2 = rosto(declaracao(), Quadro2.class);
				// Only the third argument of each row is set, and both of those values must appear
				// in the listing.
				quadro2.getPredios().add(new Predio_Linha(null, null, "4711", null, null, null));
				quadro2.getPredios().add(new Predio_Linha(null, null, "4712", null, null, null));
				Quadro3 quadro3 = rosto(declaracao(), Quadro3.class);
				quadro3.getProprietarios().getList().add(proprietario(Long.valueOf(111111111L)));
				QuadroProprietarios_Linha inZonaFranca = proprietario(Long.valueOf(222222222L));
				// a zona franca domicile whose country is still to be chosen
				inZonaFranca.setTipoDomFiscal("04");
				quadro3.getProprietarios().getList().add(inZonaFranca);
				rosto(declaracao(), Quadro4.class).setAvRuaPraca("Rua das Flores");
				Quadro5 quadro5 = rosto(declaracao(), Quadro5.class);
				// Areas carry four implied decimals: 125000 prints as 12,5000 followed by the
				// unit.
				quadro5.setAreaTotal(Long.valueOf(125000L));
				quadro5.setAreaImplantacao(Long.valueOf(5L));
				quadro5.setPermilagem(Long.valueOf(5L));
				return null;
			}
		});
		assertContains(text, "Esta listagem não serve como comprovativo", "Rosto", "Quadro Inicial", "1: Elementos da Declaração",
				"2: Identificação Matricial", "3: Proprietários", "4: Elementos do Prédio", "5: Fracção Autónoma", "123456789",
				"dono@exemplo.pt", "4711", "4712", "111111111", "222222222", "Zona Franca", "Rua das Flores", "12,5000 m2");
		// The square is a raised "2". Short values are padded to their four decimals.
		assertContains(text, "Área de Implantação do Prédio: 0,0005", "Permilagem da Fracção: 0,0005");

		// No Novo here: the same declaration is printed again after switching to type 7 and
		// setting the cost. The cost has two implied decimals, so 1234567 prints as 12.345,67 with
		// a euro sign.
		text = printAfter(new Callable<Void>() {
			public Void call() {
				rosto(declaracao(), QuadroInicial.class).setTipoPredioAvaliar("7");
				rosto(declaracao(), Quadro5.class).setCustoConstVTerreno(Long.valueOf(1234567L));
				return null;
			}
		});
		assertContains(text, "€", "12.345,67");
	}

	@Test(timeout = 120000)
	public void printsTheAnexoOfThePropertyType() throws Exception {
		String text = printAfter(new Callable<Void>() {
			public Void call() {
				RunningClient.newDeclaration();
				// The property type is set before Anexo II is added and filled.
				rosto(declaracao(), QuadroInicial.class).setTipoPredioAvaliar("5");
				RunningClient.declaracao().addAnexo(AnexoIIModel.class);
				pt.prirotia.modelo1imi.model.anexoii.Quadro1 quadro1 = quadro(declaracao(), AnexoIIModel.class, pt.prirotia.modelo1imi.model.anexoii.Quadro1.class);
				// With four implied decimals, 1000000 and 2500000 print as 100,0000 and 250,0000.
				quadro1.getElementos().getList().add(elemento("A", 1000000L));
				quadro1.getElementos().getList().add(elemento("B", 2500000L));
				return null;
			}
		});
		assertContains(text, "Anexo II", "Elementos do Imóvel", "100,0000", "250,0000");

		text = printAfter(new Callable<Void>() {
			public Void call() {
				// Anexo II is removed by its form key before the type switches to 3 and Anexo III
				// is added.
				RunningClient.declaracao().removeAnexo(new pt.opensoft.taxclient.model.FormKey(AnexoIIModel.class));
				rosto(declaracao(), QuadroInicial.class).setTipoPredioAvaliar("3");
				RunningClient.declaracao().addAnexo(AnexoIIIModel.class);
				pt.prirotia.modelo1imi.model.anexoiii.Quadro1 quadro1 = quadro(declaracao(), AnexoIIIModel.class,
						pt.prirotia.modelo1imi.model.anexoiii.Quadro1.class);
				LoteamentosQuadro_Linha lote = new LoteamentosQuadro_Linha();
				lote.setNumLote("L7");
				// 3000000 prints as 300,0000.
				lote.setAreaTerreno(Long.valueOf(3000000L));
				quadro1.getLoteamentosQuadro().getList().add(lote);
				return null;
			}
		});
		assertContains(text, "Anexo III", "Elementos do Loteamento", "L7", "300,0000");
	}

	@Test(timeout = 120000)
	public void printsTheDocumentosAnexosOfAServicoDeFinancasDeclaration() throws Exception {
		// Built with the initializer as an intranet declaration and rendered directly, so no
		// action or dialog is involved.
		Modelo1IMIModel model = DeclaracaoModelInitializer.init(false, null);
		rosto(model, Quadro7.class).setAnexoI(Integer.valueOf(2));
		File pdf = File.createTempFile("listagem", ".pdf");
		// The stream is closed in the finally block even when rendering throws, and the file is
		// deleted once its text is read.
		OutputStream out = new FileOutputStream(pdf);
		try {
			new Modelo1IMIAppletPDFRenderer(out, model, "SF", 2).render();
		} finally {
			out.close();
		}
		String text = pdfText(pdf);
		pdf.delete();
		// The space after 2 keeps a count such as 20 from matching.
		assertContains(text, "7: Documentos Anexos", "Anexo I: 2 ", "Licença de Utilização: ");
		// The counts left empty print blank.
		assertFalse(text, text.contains("null"));
	}

	private static QuadroProprietarios_Linha proprietario(Long nif) {
		QuadroProprietarios_Linha linha = new QuadroProprietarios_Linha();
		linha.setNif(nif);
		return linha;
	}

	private static ElementosQuadro_Linha elemento(String fraccao, long areaTerreno) {
		ElementosQuadro_Linha linha = new ElementosQuadro_Linha();
		linha.setFraccao(fraccao);
		linha.setAreaTerreno(Long.valueOf(areaTerreno));
		return linha;
	}

	/**
	 * Sets the declaration up, fires Imprimir and returns the text of the PDF it wrote.
	 */
	private static String printAfter(Callable<Void> setUp) throws Exception {
		// Runs the set-up on the event thread and waits for it before the action is queued.
		RunningClient.onEdt(setUp);
		// Taking a second off lets a PDF whose modification time is rounded down to the second
		// still pass the filter.
		final long start = System.currentTimeMillis() - 1000;
		CountDownLatch done = RunningClient.fire("Imprimir");
		// Without a PDF viewer the action says where the file is.
		while (!done.await(100, TimeUnit.MILLISECONDS)) {
			JDialog dialog = RunningClient.awaitDialog();
			assertContains(RunningClient.message(dialog), "foi gravada no ficheiro");
			RunningClient.answer(dialog, Integer.valueOf(JOptionPane.OK_OPTION));
		}
		// Only PDFs named Modelo1IMI…pdf written since start are considered. Of those, the one
		// with the latest modification time is read and then deleted.
		File[] files = new File(System.getProperty("java.io.tmpdir")).listFiles(new FileFilter() {
			public boolean accept(File file) {
				return file.getName().startsWith("Modelo1IMI") && file.getName().endsWith(".pdf") && file.lastModified() >= start;
			}
		});
		File newest = null;
		for (File file : files) {
			if (newest == null || file.lastModified() > newest.lastModified()) {
				newest = file;
			}
		}
		assertTrue("no PDF written", newest != null);
		String text = pdfText(newest);
		newest.delete();
		return text;
	}

	/**
	 * The text the pages show, a line break at each text positioning. The PDF's fonts are iText's
	 * built-in ones, whose strings are in Cp1252.
	 */
	static String pdfText(File pdf) throws Exception {
		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			PRTokeniser tokeniser = new PRTokeniser(reader.getPageContent(page));
			while (tokeniser.nextToken()) {
				if (tokeniser.getTokenType() == PRTokeniser.TK_STRING) {
					// The tokeniser gives each string byte as one char, so encoding as ISO-8859-1
					// restores those bytes for Cp1252 to decode. For example, byte 0x80 becomes
					// the euro sign.
					text.append(new String(tokeniser.getStringValue().getBytes("ISO-8859-1"), "Cp1252"));
				} else if (tokeniser.getTokenType() == PRTokeniser.TK_OTHER && tokeniser.getStringValue().matches("Td|TD|Tm|T\\*")) {
					text.append('\n');
				}
			}
		}
		return text.toString();
	}

	private static void assertContains(String text, String... parts) {
		for (String part : parts) {
			// The failure message carries the whole extracted text, so a failing check shows what
			// was printed.
			assertTrue("'" + part + "' not in:\n" + text, text.contains(part));
		}
	}
}

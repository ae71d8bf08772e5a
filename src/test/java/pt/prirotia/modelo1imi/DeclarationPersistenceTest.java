/*
 * Checks that a declaration written to XML by DeclarationWriter reads back through
 * DeclarationReader into an equal model, and that altered or cut-short text is rejected. write
 * renders a model to a string. refused reads a text into a new declaration and fails the test when
 * no exception comes. The round trip compares hash codes and then the text written again, so it
 * depends on equal models being written as identical text.
 */
package pt.prirotia.modelo1imi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.persistence.DeclarationReader;
import pt.opensoft.taxclient.persistence.DeclarationWriter;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;

public class DeclarationPersistenceTest {

	/**
	 * Every write here passes the same trailing arguments, so two writes of equal models can be
	 * compared character for character.
	 */
	private static String write(DeclaracaoModel model) throws Exception {
		StringWriter writer = new StringWriter();
		new DeclarationWriter().write(writer, model, null, null, false, false);
		return writer.toString();
	}

	/**
	 * Any Exception counts as a refusal; fail throws an AssertionError, which is an Error, so it
	 * passes this catch and fails the test when the reader accepts the text.
	 */
	private static void refused(String text) {
		try {
			DeclarationReader.read(new StringReader(text), Modelo1IMITestDeclarations.newDeclaracao(false), true, false);
			fail("read: " + text);
		} catch (Exception expected) {
		}
	}

	@Test
	public void savedDeclarationOpensWithTheSameValues() throws Exception {
		Modelo1IMIModel saved = Modelo1IMITestDeclarations.filledEverywhere();
		String text = write(saved);
		assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"));
		assertTrue(text, text.contains("<Modelo1IMI xmlns=\"http://www.dgci.gov.pt/2009/Modelo1IMI\" versao=\"1\">"));
		assertTrue(text, text.contains("<renda>1234.56</renda>") && text.contains("<dataRecepcao>2015-01-19</dataRecepcao>"));
		// The model keeps areaTotal as the Long 1500005 (see the assertion further down), written
		// with four decimals: 1500005 / 10000 = 150.0005.
		assertTrue(text, text.contains("<areaTotal>150.0005</areaTotal>"));

		// opened as the program opens: into a new declaration whose Quadro 3 holds a blank row
		Modelo1IMIModel opened = Modelo1IMITestDeclarations.newDeclaracao(false);
		DeclarationReader.read(new StringReader(text), opened, true, false);
		assertEquals(4, Modelo1IMITestDeclarations.rosto(opened, Quadro3.class).getProprietarios().getSize());
		// The four rows are the blank row the new declaration started with, followed by the saved
		// ones; dropping index 0 leaves only the saved rows, and the hash and text comparisons
		// below depend on that.
		Modelo1IMITestDeclarations.rosto(opened, Quadro3.class).getProprietarios().getList().remove(0);

		assertEquals(saved.hashCode(), opened.hashCode());
		assertEquals(text, write(opened));
		assertEquals("Ação nº 7 \u20ac", Modelo1IMITestDeclarations.rosto(opened, Quadro1.class).getNip());
		assertEquals(Long.valueOf(1500005L), Modelo1IMITestDeclarations.rosto(opened, Quadro5.class).getAreaTotal());
		assertEquals(2, Modelo1IMITestDeclarations.quadro(opened, AnexoIIModel.class, pt.prirotia.modelo1imi.model.anexoii.Quadro1.class).getElementos().getSize());
	}

	@Test
	public void wrongFilesAreRefused() throws Exception {
		String text = write(Modelo1IMITestDeclarations.filledEverywhere());
		refused(text.replace("<renda>", "<rendas>").replace("</renda>", "</rendas>"));
		refused(text.replace("<Quadro4>", "<Quadro9>").replace("</Quadro4>", "</Quadro9>"));
		refused(text.replace("<AnexoII>", "<AnexoIX>").replace("</AnexoII>", "</AnexoIX>"));
		refused(text.replace("<renda>1234.56</renda>", "<renda>mil</renda>"));
		refused(text.replace("2009/Modelo1IMI", "2009/Modelo2IMI"));
		refused(text.replace("versao=\"1\"", "versao=\"2\""));
		// Half the text ends inside the document, so its elements are left unclosed.
		refused(text.substring(0, text.length() / 2));
	}
}

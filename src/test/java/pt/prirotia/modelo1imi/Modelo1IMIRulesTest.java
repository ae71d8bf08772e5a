/*
 * Validates declarations from Modelo1IMITestDeclarations with Modelo1IMIValidator and compares the
 * formatted messages, in order, with expected texts. texts runs the validator and collects each
 * message's formatted text. text renders an expected message from its code and arguments through
 * ErrorValidationRenderer, so most expectations follow error.properties; two assertions spell
 * their message out. Each test starts from correctTipo1, which gives no messages, and changes a
 * few values at a time.
 */
package pt.prirotia.modelo1imi;

import static org.junit.Assert.assertEquals;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import pt.opensoft.taxclient.ui.validation.ErrorValidationRenderer;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.validator.Modelo1IMIValidator;

/**
 * The validator's rules, each message as the user reads it (its text in error.properties, the
 * arguments filled in).
 */
public class Modelo1IMIRulesTest {

	@BeforeClass
	public static void bootstrap() {
		Modelo1IMITestDeclarations.bootstrap();
	}

	/**
	 * The result is compared as a list, so both the order and the number of messages matter.
	 */
	private static List<String> texts(Modelo1IMIModel model) {
		ValidationResult result = new Modelo1IMIValidator(Modelo1IMITestDeclarations.validationValues()).validate(model);
		List<String> texts = new ArrayList<String>();
		for (ValidationMessage message : result.getMessages())
			texts.add(message.formattedText());
		return texts;
	}

	private static String text(String code, String... args) {
		return ErrorValidationRenderer.render(code, args);
	}

	/**
	 * Every owner gets fracção A, tipoDomFiscal "01" and tipoProp "02", and is appended to Quadro
	 * 3; it is returned so the test can change its share later.
	 */
	private static QuadroProprietarios_Linha owner(Modelo1IMIModel model, long nif, String parte) {
		QuadroProprietarios_Linha owner = new QuadroProprietarios_Linha();
		owner.setFraccao("A");
		owner.setNif(Long.valueOf(nif));
		owner.setTipoDomFiscal("01");
		owner.setTipoProp("02");
		owner.setParte(parte);
		Modelo1IMITestDeclarations.rosto(model, Quadro3.class).getProprietarios().getList().add(owner);
		return owner;
	}

	@Test
	public void missingValues() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.correctTipo1();
		assertEquals(new ArrayList<String>(), texts(model));
		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setMotivo(null);
		Modelo1IMITestDeclarations.rosto(model, Quadro4.class).setCodPostal(null);
		assertEquals(Arrays.asList("Indique o motivo da declaração.", "Indique o código postal."), texts(model));
	}

	@Test
	public void ownersShares() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.correctTipo1();
		List<QuadroProprietarios_Linha> owners = Modelo1IMITestDeclarations.rosto(model, Quadro3.class).getProprietarios().getList();
		// Clears the existing owners so only the rows added here count toward the shares.
		owners.clear();
		owner(model, 123456789L, "1/2");
		owner(model, 123456770L, "2/3");
		// 1/2 + 2/3 = 7/6, more than 1 for fracção A with direito 02; changing the second share to
		// 1/3 gives 5/6 and no message.
		assertEquals(Arrays.asList("A soma das partes da fracção A com o direito 02 excede 1."), texts(model));

		owners.get(1).setParte("1/3");
		assertEquals(new ArrayList<String>(), texts(model));
		// an omitted prédio (a motivo that does not fit a fracção, rq115) must list every share
		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setMotivo("5");
		assertEquals(Arrays.asList(text("rq115"), text("rq348", "A", "02")), texts(model));
		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setMotivo("2");

		owners.get(1).setParte("1/2");
		// Shares now add up to 1/2 + 1/2 + 0/1 = 1, and the third row repeats the first NIF; only
		// rq346 with arguments "3" and "1" is expected.
		owner(model, 123456789L, "0/1");
		assertEquals(Arrays.asList(text("rq346", "3", "1")), texts(model));

		// With 3/2 in row 3, only rq317 for row "3" is expected, with no message for the total
		// exceeding 1.
		owners.get(2).setParte("3/2");
		assertEquals(Arrays.asList(text("rq317", "3")), texts(model));
	}

	@Test
	public void valuesTheRulesCannotReadGiveMessages() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.correctTipo1();
		// Two-digit freguesias in both Quadro 2 and Quadro 4 give these four messages in this
		// order; the six-digit code restored next makes the declaration valid again for the
		// following steps.
		Modelo1IMITestDeclarations.rosto(model, Quadro2.class).getPredios().get(0).setFreguesia("11");
		Modelo1IMITestDeclarations.rosto(model, Quadro4.class).setFreguesia("11");
		assertEquals(Arrays.asList(text("rq24", "1"), text("rq25", "1"), text("rq422"), text("rq423")), texts(model));
		Modelo1IMITestDeclarations.rosto(model, Quadro2.class).getPredios().get(0).setFreguesia("110601");
		Modelo1IMITestDeclarations.rosto(model, Quadro4.class).setFreguesia("110601");

		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setMotivo("X");
		assertEquals(true, texts(model).contains(text("rq14")));

		// an "Outro" prédio whose motivo is still to be chosen
		Modelo1IMITestDeclarations.rosto(model, QuadroInicial.class).setTipoPredioAvaliar("7");
		Modelo1IMITestDeclarations.rosto(model, Quadro5.class).setTipo("1");
		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setMotivo(null);
		assertEquals(true, texts(model).contains(text("rq13")));
	}

	@Test
	public void qualityElements() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.correctTipo1();
		Quadro5 quadro5 = Modelo1IMITestDeclarations.rosto(model, Quadro5.class);
		// "3,11" passes. The repeated "3,3" gives rq550, "1,20" gives rq551 and rq557, and the
		// non-numeric "3,x" gives rq549 alone.
		quadro5.setElemsQualConf("3,11");
		assertEquals(new ArrayList<String>(), texts(model));
		quadro5.setElemsQualConf("3,3");
		assertEquals(Arrays.asList(text("rq550")), texts(model));
		quadro5.setElemsQualConf("1,20");
		assertEquals(Arrays.asList(text("rq551"), text("rq557")), texts(model));
		quadro5.setElemsQualConf("3,x");
		assertEquals(Arrays.asList(text("rq549")), texts(model));
	}

	@Test
	public void anexoIIBelongsToTypes5And6() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.correctTipo1();
		// An empty Anexo II gives no message; a row holding only a fracção gives aiiq1.1.
		model.addAnexo(AnexoIIModel.class);
		assertEquals(new ArrayList<String>(), texts(model));

		ElementosQuadro_Linha elemento = new ElementosQuadro_Linha();
		elemento.setFraccao("A");
		Modelo1IMITestDeclarations.quadro(model, AnexoIIModel.class, pt.prirotia.modelo1imi.model.anexoii.Quadro1.class).getElementos().getList().add(elemento);
		assertEquals(Arrays.asList(text("aiiq1.1")), texts(model));
		// a type still to be chosen with a floor filled in
		Modelo1IMITestDeclarations.rosto(model, QuadroInicial.class).setTipoPredioAvaliar("");
		elemento.setAndar("1");
		assertEquals(true, texts(model).contains(text("aiiq139", "1")));
		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setMotivo("1");
		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setSubMotivo("99");
		assertEquals(true, texts(model).contains(text("rq138")));

		// After Anexo II is removed and the type is set to 5, aiiq161 must appear among the
		// messages.
		model.removeAnexo(AnexoIIModel.class, null);
		Modelo1IMITestDeclarations.rosto(model, QuadroInicial.class).setTipoPredioAvaliar("5");
		assertEquals(true, texts(model).contains(text("aiiq161")));
	}
}

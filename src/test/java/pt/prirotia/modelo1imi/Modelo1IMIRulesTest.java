package pt.prirotia.modelo1imi;

import static org.junit.Assert.assertEquals;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.validator.Modelo1IMIValidator;

public class Modelo1IMIRulesTest {

	@BeforeClass
	public static void bootstrap() {
		Modelo1IMITestDeclarations.bootstrap();
	}

	private static List<String> codes(Modelo1IMIModel model) {
		ValidationResult result = new Modelo1IMIValidator(Modelo1IMITestDeclarations.validationValues()).validate(model);
		List<String> codes = new ArrayList<String>();
		for (ValidationMessage message : result.getMessages())
			codes.add(((DeclValidationMessage) message).getCode() + Arrays.toString(((DeclValidationMessage) message).getArgs()));
		return codes;
	}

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
	public void ownersShares() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.correctTipo1();
		List<QuadroProprietarios_Linha> owners = Modelo1IMITestDeclarations.rosto(model, Quadro3.class).getProprietarios().getList();
		owners.clear();
		owner(model, 123456789L, "1/2");
		owner(model, 123456770L, "2/3");
		assertEquals(Arrays.asList("rq347[A, 02]"), codes(model));

		owners.get(1).setParte("1/3");
		assertEquals(new ArrayList<String>(), codes(model));
		// an omitted prédio (a motivo that does not fit a fracção, rq115) must list every share
		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setMotivo("5");
		assertEquals(Arrays.asList("rq115[]", "rq348[A, 02]"), codes(model));
		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setMotivo("2");

		owners.get(1).setParte("1/2");
		owner(model, 123456789L, "0/1");
		assertEquals(Arrays.asList("rq346[3, 1]"), codes(model));

		owners.get(2).setParte("3/2");
		assertEquals(Arrays.asList("rq317[3]"), codes(model));
	}

	@Test
	public void qualityElements() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.correctTipo1();
		Quadro5 quadro5 = Modelo1IMITestDeclarations.rosto(model, Quadro5.class);
		quadro5.setElemsQualConf("3,11");
		assertEquals(new ArrayList<String>(), codes(model));
		quadro5.setElemsQualConf("3,3");
		assertEquals(Arrays.asList("rq550[]"), codes(model));
		quadro5.setElemsQualConf("1,20");
		assertEquals(Arrays.asList("rq551[]", "rq557[]"), codes(model));
		quadro5.setElemsQualConf("3,x");
		assertEquals(Arrays.asList("rq549[]"), codes(model));
	}

	@Test
	public void anexoIIBelongsToTypes5And6() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.correctTipo1();
		model.addAnexo(AnexoIIModel.class);
		assertEquals(new ArrayList<String>(), codes(model));

		ElementosQuadro_Linha elemento = new ElementosQuadro_Linha();
		elemento.setFraccao("A");
		Modelo1IMITestDeclarations.quadro(model, AnexoIIModel.class, pt.prirotia.modelo1imi.model.anexoii.Quadro1.class).getElementos().getList().add(elemento);
		assertEquals(Arrays.asList("aiiq1.1[]"), codes(model));

		model.removeAnexo(AnexoIIModel.class, null);
		Modelo1IMITestDeclarations.rosto(model, QuadroInicial.class).setTipoPredioAvaliar("5");
		assertEquals(true, codes(model).contains("aiiq161[]"));
	}
}

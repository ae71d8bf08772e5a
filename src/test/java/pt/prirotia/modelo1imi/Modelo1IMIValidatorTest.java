package pt.prirotia.modelo1imi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.validator.Modelo1IMIValidator;

public class Modelo1IMIValidatorTest {

	@BeforeClass
	public static void bootstrap() {
		Modelo1IMITestDeclarations.bootstrap();
	}

	/**
	 * The texts of the messages, each checked to be a text of error.properties with its arguments
	 * filled in.
	 */
	private static List<String> texts(Modelo1IMIModel model) {
		ValidationResult result = new Modelo1IMIValidator(Modelo1IMITestDeclarations.validationValues()).validate(model);
		assertNotNull(result);
		List<String> texts = new ArrayList<String>();
		for (ValidationMessage message : result.getMessages()) {
			String text = message.formattedText();
			assertFalse(text, text.equals(((DeclValidationMessage) message).getCode()));
			assertFalse(text, text.contains("{"));
			texts.add(text);
		}
		return texts;
	}

	@Test
	public void emptyDeclarationListsWhatIsMissing() {
		List<String> texts = texts(Modelo1IMITestDeclarations.newDeclaracao(true));
		assertTrue(texts.toString(), texts.contains("Indique o NIF do sujeito passivo (titular)."));
		assertTrue(texts.toString(), texts.contains("Indique a Área Total do Terreno."));
		assertTrue(texts.toString(), texts.contains("Preencha os dados do proprietário."));
	}

	@Test
	public void halfFilledDeclarationWithoutMotivoIsReported() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.correctTipo1();
		Modelo1IMITestDeclarations.rosto(model, Quadro1.class).setMotivo(null);
		Modelo1IMITestDeclarations.rosto(model, Quadro4.class).setCodPostal(null);
		List<String> texts = texts(model);
		assertEquals(Arrays.asList("Indique o motivo da declaração.", "Indique o código postal."), texts);
	}

	@Test
	public void correctTipo1DeclarationHasNoErrors() {
		assertEquals(new ArrayList<String>(), texts(Modelo1IMITestDeclarations.correctTipo1()));
	}
}

/*
 * Checks that Quadro 4's location fields move values to the Quadro4 model when typed or chosen,
 * and back onto the screen when the model is set directly. Text fields are filled with
 * Screens.type, which fires focus-lost so the panel copies the value. The postal code is split
 * over two fields that the model holds joined by a hyphen. The freguesia goes through its popup
 * and also by hand. The number type decides whether the confrontação fields are enabled.
 */
package pt.prirotia.modelo1imi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.RunningClient.click;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;
import static pt.prirotia.modelo1imi.ui.Screens.button;
import static pt.prirotia.modelo1imi.ui.Screens.click;
import static pt.prirotia.modelo1imi.ui.Screens.combo;
import static pt.prirotia.modelo1imi.ui.Screens.edt;
import static pt.prirotia.modelo1imi.ui.Screens.panel;
import static pt.prirotia.modelo1imi.ui.Screens.select;
import static pt.prirotia.modelo1imi.ui.Screens.type;

import java.util.List;

import org.junit.Test;

import pt.opensoft.swing.components.JLimitedTextField;
import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.catalogs.Cat_Concelhos;
import pt.prirotia.modelo1imi.catalogs.Cat_Distritos;
import pt.prirotia.modelo1imi.catalogs.Cat_Freguesias;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.ui.popup.JFreguesiasPopup;
import pt.prirotia.modelo1imi.ui.rosto.Quadro4PanelExtension;

/** Job 5: Quadro 4's address, freguesia popup, conservatória and postal code. */
public class Quadro4ScreenTest {

	@Test
	public void locationFieldsReachTheModelAndBack() throws Exception {
		final Quadro4PanelExtension panel = panel(Quadro4PanelExtension.class);
		final Quadro4 model = rosto(declaracao(), Quadro4.class);

		type(panel.getAvRuaPraca(), "Rua Augusta");
		type(panel.getLugar(), "Baixa");
		assertEquals("Rua Augusta", model.getAvRuaPraca());
		assertEquals("Baixa", model.getLugar());

		// Type N is a door number and disables the confrontação fields. Type L enables them again,
		// so Norte can then be typed and stored.
		select(panel.getTipoNumero(), "N");
		assertEquals("N", model.getTipoNumero());
		assertFalse(panel.getNorte().isEnabled()); // no confrontações with a door number
		type(panel.getNumero(), "12");
		assertEquals("12", model.getNumero());
		select(panel.getTipoNumero(), "L");
		assertTrue(panel.getNorte().isEnabled());
		type(panel.getNorte(), "Rua do Ouro");
		assertEquals("Rua do Ouro", model.getNorte());

		// The postal code is two limited fields inside one component: the first holds the
		// four-digit part and the second the three-digit part. The model stores them as
		// "1100-148".
		List<JLimitedTextField> postal = RunningClient.findAll(panel.getCodPostal(), JLimitedTextField.class);
		type(postal.get(0), "1100");
		type(postal.get(1), "148");
		assertEquals("1100-148", model.getCodPostal());

		chooseFreguesia(panel, "110601");
		assertEquals("110601", model.getFreguesia());
		// typed by hand, then the same choice again in the popup: the choice reaches the model
		type(RunningClient.find(panel.getFreguesia(), JLimitedTextField.class), "110602");
		assertEquals("110602", model.getFreguesia());
		chooseFreguesia(panel, "110601");
		assertEquals("110601", model.getFreguesia());

		select(panel.getConservatoria(), "0101");
		assertEquals("0101", model.getConservatoria());

		// Setting the model directly on the event thread, with no screen action, checks the
		// reverse path. "4000-322" is split back into "4000" and "322", and conservatória 0105
		// becomes the combo's selected catalog item.
		edt(new Runnable() {
			public void run() { // as after opening a file
				model.setCodPostal("4000-322");
				model.setConservatoria("0105");
				model.setLugar("Ribeira");
			}
		});
		assertEquals("4000", postal.get(0).getText());
		assertEquals("322", postal.get(1).getText());
		assertEquals("0105", ((pt.opensoft.swing.model.catalogs.ICatalogItem) panel.getConservatoria().getSelectedItem()).getValue());
		assertEquals("Ribeira", panel.getLugar().getText());
	}

	/** The freguesia chosen in its popup (of distrito 11, concelho 1106). */
	private static void chooseFreguesia(Quadro4PanelExtension panel, String code) throws Exception {
		// The popup always goes through distrito 11 and concelho 1106, so code must be a freguesia
		// of that concelho. closed waits until the popup is gone before the model is read.
		click(panel.getFreguesia(), "...");
		JFreguesiasPopup popup = Screens.window(JFreguesiasPopup.class);
		select(combo(popup, Cat_Distritos.class), "11");
		select(combo(popup, Cat_Concelhos.class), "1106");
		select(combo(popup, Cat_Freguesias.class), code);
		click(button(popup, "Seleccionar"));
		Screens.closed(JFreguesiasPopup.class);
	}
}

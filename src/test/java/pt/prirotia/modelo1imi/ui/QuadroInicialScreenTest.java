/*
 * Checks that choosing the property type in the initial quadro stores its code and changes which
 * fields Quadros 5, 6 and 7 show. The radio buttons are clicked on screen and the visibility of
 * fields in the other quadros is read straight after. The type is also set on the model, which
 * must update the radio group. The type is left at 1 at the end because the application and its
 * declaration stay running across tests.
 */
package pt.prirotia.modelo1imi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;
import static pt.prirotia.modelo1imi.ui.Screens.click;
import static pt.prirotia.modelo1imi.ui.Screens.panel;

import java.util.concurrent.Callable;

import javax.swing.JRadioButton;

import org.junit.Test;

import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.ui.rosto.Quadro5PanelExtension;
import pt.prirotia.modelo1imi.ui.rosto.Quadro6PanelExtension;
import pt.prirotia.modelo1imi.ui.rosto.Quadro7PanelExtension;
import pt.prirotia.modelo1imi.ui.rosto.QuadroInicialPanelExtension;

/** Job 1: the property type is stored and drives what Quadros 5, 6 and 7 show. */
public class QuadroInicialScreenTest {

	@Test
	public void choosingThePropertyTypeStoresItAndShowsTheQuadrosFields() throws Exception {
		QuadroInicialPanelExtension inicial = panel(QuadroInicialPanelExtension.class);
		Quadro5PanelExtension q5 = panel(Quadro5PanelExtension.class);
		Quadro6PanelExtension q6 = panel(Quadro6PanelExtension.class);
		// the application's declaration is an internet one, without Quadro 7: its screen is built
		// as the declaration displayer builds it (only the applet with "SF" shows it)
		Quadro7PanelExtension q7 = RunningClient.onEdt(new Callable<Quadro7PanelExtension>() {
			public Quadro7PanelExtension call() {
				return new Quadro7PanelExtension(new Quadro7());
			}
		});
		QuadroInicial model = rosto(declaracao(), QuadroInicial.class);
		JRadioButton tipo1 = inicial.getTipoPredioAvaliaropcaoFraccao();
		JRadioButton tipo2 = inicial.getTipoPredioAvaliaropcaoTerrenosContrucao();

		// Type 2 hides the fraction fields of Quadro 5 (afectação and andar) and the licence
		// fields of Quadros 6 and 7. It keeps the total area and the date of passage to urban
		// visible.
		click(tipo2);
		assertEquals("2", model.getTipoPredioAvaliar());
		assertTrue(tipo2.isSelected());
		assertFalse(tipo1.isSelected());
		assertFalse(q5.getAfectacao().isVisible());
		assertFalse(q5.getAndar().isVisible());
		assertTrue(q5.getAreaTotal().isVisible());
		assertFalse(q6.getDtLicencaUtilizacao().isVisible());
		assertTrue(q6.getDtPassagemUrbano().isVisible());
		assertFalse(q7.getLicencaUtilizacao().isVisible());

		// Clicking the already selected radio must not deselect it or clear the stored "2".
		click(tipo2); // a second click keeps the choice
		assertTrue(tipo2.isSelected());
		assertEquals("2", model.getTipoPredioAvaliar());

		click(tipo1);
		assertEquals("1", model.getTipoPredioAvaliar());
		assertFalse(tipo2.isSelected());
		assertTrue(q5.getAfectacao().isVisible());
		assertTrue(q6.getDtLicencaUtilizacao().isVisible());
		assertTrue(q7.getLicencaUtilizacao().isVisible());

		// Setting type 5 on the model, with no click, must move the selection to the
		// horizontal-property radio.
		Screens.setTipoPredio("5"); // as after opening a file
		assertTrue(inicial.getTipoPredioAvaliaropcaoPredioHorizontal().isSelected());
		assertFalse(tipo1.isSelected());
		// Type 1 is restored because Screens keeps this application and declaration running for
		// the tests that follow.
		Screens.setTipoPredio("1");
	}
}

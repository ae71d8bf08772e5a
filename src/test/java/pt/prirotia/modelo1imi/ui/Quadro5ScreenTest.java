/*
 * Checks that Quadro 5 stores its decimal fields as scaled Longs, redisplays them with a fixed
 * number of decimals, and joins the chosen elementos de qualidade into one text. Values are typed
 * with a dot for thousands and a comma for decimals, read back from the model, then set on the
 * model and read from the panel.
 */
package pt.prirotia.modelo1imi.ui;

import static org.junit.Assert.assertEquals;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.RunningClient.click;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;
import static pt.prirotia.modelo1imi.ui.Screens.button;
import static pt.prirotia.modelo1imi.ui.Screens.click;
import static pt.prirotia.modelo1imi.ui.Screens.clickRow;
import static pt.prirotia.modelo1imi.ui.Screens.edt;
import static pt.prirotia.modelo1imi.ui.Screens.panel;
import static pt.prirotia.modelo1imi.ui.Screens.setTipoPredio;
import static pt.prirotia.modelo1imi.ui.Screens.type;

import javax.swing.JTable;

import org.junit.Test;

import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.ui.popup.ElementosQualidadePopup;
import pt.prirotia.modelo1imi.ui.rosto.Quadro5PanelExtension;

/** Job 6: Quadro 5's decimal areas, permilagem and money stored as scaled Longs, and elementos. */
public class Quadro5ScreenTest {

	@Test
	public void decimalsAreStoredScaledAndElementosJoined() throws Exception {
		final Quadro5PanelExtension panel = panel(Quadro5PanelExtension.class);
		final Quadro5 model = rosto(declaracao(), Quadro5.class);

		setTipoPredio("5"); // locks the fields; type 7 unlocks them, the elementos button too
		setTipoPredio("7");
		// 1.120,5 is 1120.5. At four decimals that is 1120.5 × 10000 = 11205000, shown back as
		// "1.120,5000".
		type(panel.getAreaTotal(), "1.120,5");
		assertEquals(Long.valueOf(11205000L), model.getAreaTotal());
		assertEquals("1.120,5000", panel.getAreaTotal().getText());
		// This value is kept at two decimals: 2500,75 × 100 = 250075.
		type(panel.getCustoConstVTerreno(), "2500,75");
		assertEquals(Long.valueOf(250075L), model.getCustoConstVTerreno());

		click(panel.getElemsQualConf(), "...");
		ElementosQualidadePopup popup = Screens.window(ElementosQualidadePopup.class);
		JTable elementos = RunningClient.findAll(popup, JTable.class).get(0);
		// Code 3 is clicked before code 1, yet the model holds "1,3", so the codes are joined in
		// list order and not click order.
		clickRow(elementos, 2); // code 3
		clickRow(elementos, 0); // code 1
		click(button(popup, "Seleccionar"));
		Screens.closed(ElementosQualidadePopup.class);
		assertEquals("1,3", model.getElemsQualConf());

		setTipoPredio("1");
		edt(new Runnable() {
			public void run() { // as after opening a file
				model.setAreaImplantacao(25000L);
				model.setPermilagem(7L);
				model.setElemsQualConf("2");
			}
		});
		// The same four-decimal scale read back: 25000 / 10000 = 2,5000, and a permilagem of 7
		// gives 0,0007.
		assertEquals("2,5000", panel.getAreaImplantacao().getText());
		assertEquals("0,0007", panel.getPermilagem().getText());
		assertEquals("2", panel.getElemsQualConf().getValue());
	}
}

/*
 * Checks that Quadro 6's date and age fields and Quadro 7's count fields reach their models, and
 * that model changes show on screen. Dates are typed as yyyy-MM-dd and parsed when the field loses
 * focus. Quadro 7 is built directly around a new model, on the event thread, because the running
 * declaration has no Quadro 7 screen.
 */
package pt.prirotia.modelo1imi.ui;

import static org.junit.Assert.assertEquals;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;
import static pt.prirotia.modelo1imi.ui.Screens.edt;
import static pt.prirotia.modelo1imi.ui.Screens.panel;
import static pt.prirotia.modelo1imi.ui.Screens.setTipoPredio;
import static pt.prirotia.modelo1imi.ui.Screens.type;

import java.util.concurrent.Callable;

import org.junit.Test;

import pt.opensoft.util.Date;
import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.prirotia.modelo1imi.ui.rosto.Quadro6PanelExtension;
import pt.prirotia.modelo1imi.ui.rosto.Quadro7PanelExtension;

/** Job 7: Quadro 6's dates and Quadro 7's counts and date are stored. */
public class Quadro6And7ScreenTest {

	@Test
	public void datesAndCountsAreStored() throws Exception {
		final Quadro6PanelExtension panel = panel(Quadro6PanelExtension.class);
		final Quadro6 model = rosto(declaracao(), Quadro6.class);
		setTipoPredio("1");

		type(panel.getDtLicencaUtilizacao(), "2010-05-20");
		assertEquals("2010-05-20", model.getDtLicencaUtilizacao().format("yyyy-MM-dd"));
		// Month 13 cannot be parsed, so the model keeps 2010-05-20 and the field is redisplayed
		// with that date.
		type(panel.getDtLicencaUtilizacao(), "2010-13-45"); // no such date: the stored one stays
		assertEquals("2010-05-20", model.getDtLicencaUtilizacao().format("yyyy-MM-dd"));
		assertEquals("2010-05-20", panel.getDtLicencaUtilizacao().getText());
		type(panel.getIdadePredio(), "12");
		assertEquals("12", model.getIdadePredio());

		edt(new Runnable() {
			public void run() { // as after opening a file
				// The month given here is zero-based: month 0 is shown as 01, giving "2011-01-02".
				model.setDtOcupacao(new Date(2011, 0, 2));
			}
		});
		assertEquals("2011-01-02", panel.getDtOcupacao().getText());
		// Emptying the field clears the date, so the model holds null and not the previous value.
		type(panel.getDtOcupacao(), "");
		assertEquals(null, model.getDtOcupacao());

		final Quadro7 model7 = new Quadro7();
		// built as the declaration displayer builds it; the application's (internet) declaration
		// has no Quadro 7
		final Quadro7PanelExtension panel7 = RunningClient.onEdt(new Callable<Quadro7PanelExtension>() {
			public Quadro7PanelExtension call() {
				return new Quadro7PanelExtension(model7);
			}
		});
		// The count is stored as an Integer, so the text "3" becomes Integer 3.
		type(panel7.getLicencaUtilizacao(), "3");
		assertEquals(Integer.valueOf(3), model7.getLicencaUtilizacao());
		edt(new Runnable() {
			public void run() {
				model7.setAnexoI(Integer.valueOf(2));
			}
		});
		assertEquals("2", panel7.getAnexoI().getText());
	}
}

/*
 * Drives Quadro 1 in the running application and checks both directions of its binding: choices
 * made on screen land in the Quadro1 model, and values set straight on the model, as when a file
 * is read, change what the screen shows. The property type set through Screens decides which
 * motivos the list offers. The chosen motivo and sub-motivo decide which panels are visible and
 * which stale values are cleared. The e-mail colour is read after its input verifier has run.
 */
package pt.prirotia.modelo1imi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;
import static pt.prirotia.modelo1imi.ui.Screens.edt;
import static pt.prirotia.modelo1imi.ui.Screens.panel;
import static pt.prirotia.modelo1imi.ui.Screens.select;
import static pt.prirotia.modelo1imi.ui.Screens.setTipoPredio;
import static pt.prirotia.modelo1imi.ui.Screens.type;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

import pt.opensoft.swing.model.catalogs.ICatalogItem;
import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.ui.rosto.Quadro1PanelExtension;

/** Job 2: Quadro 1's motivo and sub-motivo lists, the fields they show, and the e-mail check. */
public class Quadro1ScreenTest {

	@Test
	public void motivoListsFollowTheTypeSubMotivoShowsItsFieldsAndEmailIsChecked() throws Exception {
		final Quadro1PanelExtension panel = panel(Quadro1PanelExtension.class);
		final Quadro1 model = rosto(declaracao(), Quadro1.class);

		// The motivo list is rebuilt from the property type: type 3 offers codes 1 and 5, type 1
		// offers 2, 4, 6, 7 and 8. The leading null is an entry whose value is null, because codes
		// turns a null item into "(none)".
		setTipoPredio("3");
		assertEquals(Arrays.asList(null, "1", "5"), codes(panel.getMotivo()));
		setTipoPredio("1");
		assertEquals(Arrays.asList(null, "2", "4", "6", "7", "8"), codes(panel.getMotivo()));

		select(panel.getMotivo(), "6");
		assertEquals("6", model.getMotivo());
		assertTrue(panel.getSubMotivoPanel().isVisible());
		// Only the first five entries are compared, so the sub-motivo list may hold more codes
		// after 6.6.
		assertEquals(Arrays.asList(null, "6.3", "6.4", "6.5", "6.6"), codes(panel.getSubMotivo()).subList(0, 5));

		select(panel.getSubMotivo(), "6.3");
		assertEquals("6.3", model.getSubMotivo());
		assertTrue(panel.getNumTribunalPanel().isVisible());
		assertFalse(panel.getNumProcessoNRAUPanel().isVisible());
		type(panel.getNumTribunal(), "Tribunal de Lisboa");
		assertEquals("Tribunal de Lisboa", model.getNumTribunal());

		// The model changes on the event thread with no screen action, so the panel switch and the
		// clearing of the tribunal number must come from the model side alone.
		edt(new Runnable() {
			public void run() {
				model.setSubMotivo("6.1"); // as read from a file
			}
		});
		assertTrue(panel.getNumProcessoNRAUPanel().isVisible());
		assertFalse(panel.getNumTribunalPanel().isVisible());
		assertNull(model.getNumTribunal());

		// Motivo 2 has no sub-motivos, so the sub-motivo panel hides and the value chosen under 6
		// is dropped from the model.
		select(panel.getMotivo(), "2");
		assertFalse(panel.getSubMotivoPanel().isVisible());
		assertNull(model.getSubMotivo());

		// the e-mail turns red while invalid
		type(panel.getEmail(), "ana.exemplo.pt");
		assertEquals("ana.exemplo.pt", model.getEmail());
		assertEquals(Color.RED, verifiedForeground(panel));

		type(panel.getEmail(), "ana@exemplo.pt");
		assertEquals("ana@exemplo.pt", model.getEmail());
		assertFalse(Color.RED.equals(verifiedForeground(panel)));
	}

	/**
	 * Runs the field's input verifier directly, as leaving the field would, and reads the
	 * foreground in the same event-thread task, so the colour returned is the one left by that
	 * check.
	 */
	private static Color verifiedForeground(final Quadro1PanelExtension panel) throws Exception {
		return RunningClient.onEdt(new java.util.concurrent.Callable<Color>() {
			public Color call() {
				panel.getEmail().getInputVerifier().verify(panel.getEmail());
				return panel.getEmail().getForeground();
			}
		});
	}

	/**
	 * Lists the value of each combo entry in order, with "(none)" for a null item, read on the
	 * event thread because it queries a live Swing component.
	 */
	static List<Object> codes(final JComboBox combo) throws Exception {
		return RunningClient.onEdt(new java.util.concurrent.Callable<List<Object>>() {
			public List<Object> call() {
				List<Object> codes = new ArrayList<Object>();
				for (int i = 0; i < combo.getItemCount(); i++)
					codes.add(combo.getItemAt(i) == null ? "(none)" : ((ICatalogItem) combo.getItemAt(i)).getValue());
				return codes;
			}
		});
	}
}

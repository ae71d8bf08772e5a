/*
 * Adds three rows to Quadro 2's property table and edits every cell of the first new row through
 * the cell editors, including the freguesia popup. Each value is committed with stopEditing before
 * being read back from the matching Predio_Linha. Remover is then tested twice: once with a
 * selected row and once with no selection. Row counts are taken relative to the rows already
 * present, because the declaration is shared with the other screen tests.
 */
package pt.prirotia.modelo1imi.ui;

import static org.junit.Assert.assertEquals;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.RunningClient.click;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;
import static pt.prirotia.modelo1imi.ui.Screens.button;
import static pt.prirotia.modelo1imi.ui.Screens.click;
import static pt.prirotia.modelo1imi.ui.Screens.combo;
import static pt.prirotia.modelo1imi.ui.Screens.edit;
import static pt.prirotia.modelo1imi.ui.Screens.edt;
import static pt.prirotia.modelo1imi.ui.Screens.panel;
import static pt.prirotia.modelo1imi.ui.Screens.select;
import static pt.prirotia.modelo1imi.ui.Screens.stopEditing;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import pt.prirotia.modelo1imi.catalogs.Cat_Concelhos;
import pt.prirotia.modelo1imi.catalogs.Cat_Distritos;
import pt.prirotia.modelo1imi.catalogs.Cat_Freguesias;
import pt.prirotia.modelo1imi.model.rosto.Predio_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.ui.popup.JFreguesiasPopup;
import pt.prirotia.modelo1imi.ui.rosto.Quadro2PanelExtension;
import pt.prirotia.modelo1imi.util.ui.components.JFreguesiasButton;

/** Job 3: Quadro 2's rows are added and removed, and each cell edits its model value. */
public class Quadro2ScreenTest {

	@Test
	public void rowsAreAddedEditedAndRemoved() throws Exception {
		Quadro2PanelExtension panel = panel(Quadro2PanelExtension.class);
		Quadro2 model = rosto(declaracao(), Quadro2.class);
		final JTable table = panel.getPredios();
		// The shared declaration may already hold rows from earlier tests, so every count below is
		// relative to this one.
		int before = model.getPredios().size();

		click(panel.getAdicionar());
		click(panel.getAdicionar());
		click(panel.getAdicionar());
		assertEquals(before + 3, model.getPredios().size());
		// New rows are appended, so the first of the three added sits at index before.
		int row = before;
		Predio_Linha linha = model.getPredios().get(row);

		// edit opens the cell editor as a click would. The value reaches the model only once
		// stopEditing commits it.
		select((JComboBox) edit(table, row, 0), "U");
		stopEditing(table);
		assertEquals("U", linha.getTipo());

		JFreguesiasButton freguesia = (JFreguesiasButton) edit(table, row, 1);
		click(freguesia, "...");
		JFreguesiasPopup popup = Screens.window(JFreguesiasPopup.class);
		// The three lists are chosen in the order a user follows, distrito, then concelho, then
		// freguesia. combo finds each list by the catalog class of its last entry.
		select(combo(popup, Cat_Distritos.class), "11");
		select(combo(popup, Cat_Concelhos.class), "1106");
		select(combo(popup, Cat_Freguesias.class), "110602");
		click(button(popup, "Seleccionar"));
		Screens.closed(JFreguesiasPopup.class);
		stopEditing(table);
		assertEquals("110602", linha.getFreguesia());

		String[] texts = { "P123", "12A", "B", "7" };
		// Columns 2 to 5 are the text cells. texts[column - 2] pairs column 2 with "P123" and
		// column 5 with "7". Each edit is committed before the next cell is opened.
		for (int column = 2; column <= 5; column++) {
			final JTextComponent cell = (JTextComponent) edit(table, row, column);
			final String text = texts[column - 2];
			edt(new Runnable() {
				public void run() {
					cell.setText(text);
				}
			});
			stopEditing(table);
		}
		assertEquals("P123", linha.getArtigo());
		assertEquals("12A", linha.getFraccao());
		assertEquals("B", linha.getSeccao());
		assertEquals("7", linha.getArvCol());

		edt(new Runnable() {
			public void run() {
				// The table holds before + 3 rows, so index getRowCount() - 3 equals before, which
				// is the row edited above.
				table.setRowSelectionInterval(table.getRowCount() - 3, table.getRowCount() - 3);
			}
		});
		click(panel.getRemover()); // the selected row
		assertEquals(before + 2, model.getPredios().size());
		// With no selection, Remover takes the last row, so the last row is captured before the
		// click to check that it is gone.
		edt(new Runnable() {
			public void run() {
				table.clearSelection();
			}
		});
		Predio_Linha last = model.getPredios().get(model.getPredios().size() - 1);
		click(panel.getRemover()); // the last row
		assertEquals(before + 1, model.getPredios().size());
		// Both removed rows must be absent: the edited one and the last one.
		assertEquals(false, model.getPredios().contains(linha) || model.getPredios().contains(last));
	}
}

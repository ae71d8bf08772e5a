package pt.prirotia.modelo1imi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.rosto;
import static pt.prirotia.modelo1imi.RunningClient.click;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;
import static pt.prirotia.modelo1imi.ui.Screens.button;
import static pt.prirotia.modelo1imi.ui.Screens.click;
import static pt.prirotia.modelo1imi.ui.Screens.edt;
import static pt.prirotia.modelo1imi.ui.Screens.panel;
import static pt.prirotia.modelo1imi.ui.Screens.select;
import static pt.prirotia.modelo1imi.ui.Screens.type;
import static pt.prirotia.modelo1imi.ui.Screens.window;

import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

import pt.opensoft.swing.components.JLimitedTextField;
import pt.prirotia.modelo1imi.RunningClient;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.ui.popup.AdicionarProprietarioPopup;
import pt.prirotia.modelo1imi.ui.popup.JPaisesPopup;
import pt.prirotia.modelo1imi.ui.popup.PreviewFraccoes;
import pt.prirotia.modelo1imi.ui.rosto.Quadro3PanelExtension;

/** Job 4: Quadro 3's owners, page by page, with the país and add-owner popups and "Ver Lista". */
public class Quadro3ScreenTest {

	@Test
	public void ownersArePagedCopiedAndFoundInTheList() throws Exception {
		final Quadro3PanelExtension panel = panel(Quadro3PanelExtension.class);
		final Quadro3 model = rosto(declaracao(), Quadro3.class);
		int first = model.getProprietarios().getSelectionIndex();
		QuadroProprietarios_Linha owner = line(model, first);

		type(panel.getFraccao(), "A");
		type(panel.getNif(), "123456789");
		assertEquals("A", owner.getFraccao());
		assertEquals(Long.valueOf(123456789L), owner.getNif());

		// país only for domicílio "04", through its popup
		select(panel.getTipoDomFiscal(), "04");
		assertEquals("04", owner.getTipoDomFiscal());
		assertTrue(button(panel.getPais(), "...").isEnabled());
		choosePais(panel, "0024");
		assertEquals("0024", owner.getPais());
		// typed by hand, then the same choice again in the popup: the choice reaches the model
		type(RunningClient.find(panel.getPais(), JLimitedTextField.class), "0032");
		assertEquals("0032", owner.getPais());
		choosePais(panel, "0024");
		assertEquals("0024", owner.getPais());
		select(panel.getTipoDomFiscal(), "01");
		assertFalse(button(panel.getPais(), "...").isEnabled());
		assertNull(owner.getPais());

		// usufruct fields only for tipo 03 and 04
		select(panel.getTipoProp(), "03");
		assertTrue(panel.getDuracao().isEnabled() && panel.getAnoInicio().isEnabled() && panel.getNifRaiz().isEnabled());
		select(panel.getTipoProp(), "01");
		assertFalse(panel.getDuracao().isEnabled() || panel.getAnoFim().isEnabled() || panel.getNifRaiz().isEnabled());

		// a new blank owner ("Novo"), then one copied from the existing owner
		addOwner(panel, "Novo");
		addOwner(panel, "123456789");
		int size = model.getProprietarios().getSize();
		assertEquals(first + 3, size);
		assertEquals(size, model.getPagActual());
		assertEquals(size, model.getTotPag());
		QuadroProprietarios_Linha copy = line(model, size - 1);
		assertEquals(Long.valueOf(123456789L), copy.getNif());
		assertEquals("123456789", panel.getNif().getText());
		type(panel.getFraccao(), "B");
		assertEquals("B", copy.getFraccao());

		click(panel.getPrevious());
		click(panel.getPrevious());
		assertEquals(first + 1, model.getPagActual());
		assertEquals("A", panel.getFraccao().getText());
		click(panel.getNext());
		assertEquals("", panel.getFraccao().getText());

		// "Ver Lista" lists A and B (not the blank owner) and selects the chosen one
		click(panel, "Ver Lista");
		PreviewFraccoes preview = window(PreviewFraccoes.class);
		selectRow(preview, 0, "B");
		click(button(preview, "Seleccionar"));
		Screens.closed(PreviewFraccoes.class);
		assertEquals(size - 1, model.getProprietarios().getSelectionIndex());
		assertEquals("B", panel.getFraccao().getText());
		assertNull(line(model, first + 1).getPais()); // the blank owner left keeps no país or parte
		assertNull(line(model, first + 1).getParte());
		assertNull(line(model, first + 1).getFraccao()); // nor empty texts, which Ver Lista would list
		assertNull(line(model, first + 1).getAnoInicio());
		assertNull(line(model, first + 1).getAnoFim());

		click(panel.getRemover());
		assertEquals(size - 1, model.getProprietarios().getSize());
		assertEquals(size - 1, model.getTotPag());
		assertEquals("", panel.getFraccao().getText()); // the blank owner before it
	}

	private static QuadroProprietarios_Linha line(Quadro3 model, int index) {
		return model.getProprietarios().getElementAt(index);
	}

	/** The país chosen in its popup. */
	private static void choosePais(Quadro3PanelExtension panel, String code) throws Exception {
		click(panel.getPais(), "...");
		JPaisesPopup paises = window(JPaisesPopup.class);
		selectRow(paises, 0, code);
		click(button(paises, "Seleccionar"));
		Screens.closed(JPaisesPopup.class);
	}

	/** Adicionar, then the popup's choice: "Novo" or an existing owner's NIF. */
	private static void addOwner(Quadro3PanelExtension panel, String choice) throws Exception {
		click(panel, "Adicionar");
		final AdicionarProprietarioPopup popup = window(AdicionarProprietarioPopup.class);
		final JComboBox nifs = popup.getNifs();
		final String item = choice;
		edt(new Runnable() {
			public void run() {
				nifs.setSelectedItem(item);
			}
		});
		click(button(popup, "Adicionar"));
		Screens.closed(AdicionarProprietarioPopup.class);
	}

	/** Selects the table row whose cell in the column holds the text. */
	static void selectRow(final Window dialog, final int column, final String text) throws Exception {
		edt(new Runnable() {
			public void run() {
				JTable table = RunningClient.findAll(dialog, JTable.class).get(0);
				for (int row = 0; row < table.getRowCount(); row++)
					if (text.equals(String.valueOf(table.getValueAt(row, column)))) {
						table.setRowSelectionInterval(row, row);
						return;
					}
				throw new AssertionError("no row " + text);
			}
		});
	}
}

/*
 * Drives the Anexo II and Anexo III screens through the running client's panels. Each test opens
 * the Quadro Inicial panel, sets the property type and runs the structure's add-anexo action on
 * the event thread. It then types into the anexo's Quadro1 panel and checks that the values reach
 * its model. Next it adds two more rows, leaving the middle one blank, pages back and forth, picks
 * the last row through the Ver Lista preview, and checks that the blank row kept null fields. The
 * Anexo II test ends by switching to type 6 to check the relabelling; the Anexo III test ends by
 * removing a row.
 */
package pt.prirotia.modelo1imi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pt.prirotia.modelo1imi.Modelo1IMITestDeclarations.quadro;
import static pt.prirotia.modelo1imi.RunningClient.click;
import static pt.prirotia.modelo1imi.RunningClient.declaracao;
import static pt.prirotia.modelo1imi.ui.Screens.button;
import static pt.prirotia.modelo1imi.ui.Screens.click;
import static pt.prirotia.modelo1imi.ui.Screens.edt;
import static pt.prirotia.modelo1imi.ui.Screens.panel;
import static pt.prirotia.modelo1imi.ui.Screens.setTipoPredio;
import static pt.prirotia.modelo1imi.ui.Screens.type;

import javax.swing.Action;

import org.junit.Test;

import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.ui.popup.PreviewElementos;
import pt.prirotia.modelo1imi.ui.popup.PreviewLotes;
import pt.prirotia.modelo1imi.util.mainframe.ConditionalAddSingleAnexoIIAction;
import pt.prirotia.modelo1imi.util.mainframe.ConditionalAddSingleAnexoIIIAction;

/** Job 8: Anexo II (types 5 and 6) and Anexo III (type 3) rows, added, paged, edited, previewed. */
public class AnexosScreenTest {

	@Test
	public void anexoIIFractionsArePagedEditedAndPreviewed() throws Exception {
		panel(pt.prirotia.modelo1imi.ui.rosto.QuadroInicialPanelExtension.class);
		setTipoPredio("5");
		add(new ConditionalAddSingleAnexoIIAction(AnexoIIModel.class, declaracao()));
		final pt.prirotia.modelo1imi.ui.anexoii.Quadro1PanelExtension panel = panel(
				pt.prirotia.modelo1imi.ui.anexoii.Quadro1PanelExtension.class);
		pt.prirotia.modelo1imi.model.anexoii.Quadro1 model = quadro(declaracao(), AnexoIIModel.class,
				pt.prirotia.modelo1imi.model.anexoii.Quadro1.class);
		assertEquals("Fracção autónoma", panel.getFraccaoLabel().getText());
		assertTrue(panel.getFraccao().isEnabled());

		type(panel.getNumPisos(), "4");
		// The model is read right after typing, with no commit step in between.
		assertEquals(Integer.valueOf(4), model.getNumPisos());
		type(panel.getFraccao(), "A");
		// Areas keep four implied decimals: 50,25 becomes 502500 and shows back as 50,2500.
		type(panel.getAreaTerreno(), "50,25");
		ElementosQuadro_Linha first = model.getElementos().getElementAt(0);
		assertEquals("A", first.getFraccao());
		assertEquals(Long.valueOf(502500L), first.getAreaTerreno());

		click(panel.getAdd()); // a line left without fracção
		click(panel.getAdd());
		type(panel.getFraccao(), "C");
		// Three rows, with the third current. getPagActual counts from 1 while getSelectionIndex
		// counts from 0, so the same row is page 3 and index 2.
		assertEquals(3, model.getElementos().getSize());
		assertEquals(3, model.getPagActual());
		click(panel.getPrevious());
		click(panel.getPrevious());
		assertEquals("A", panel.getFraccao().getText());
		assertEquals("50,2500", panel.getAreaTerreno().getText());
		click(panel.getNext()); // the blank line, left through Ver Lista's index row

		// Called with a container and a text, this is RunningClient's click, which finds the
		// button by its text and clicks it later on the event thread.
		click(panel, "Ver Lista");
		PreviewElementos preview = Screens.window(PreviewElementos.class);
		Quadro3ScreenTest.selectRow(preview, 0, "C");
		click(button(preview, "Seleccionar"));
		Screens.closed(PreviewElementos.class);
		assertEquals(2, model.getElementos().getSelectionIndex());
		assertEquals("C", panel.getFraccao().getText());
		ElementosQuadro_Linha blank = model.getElementos().getElementAt(1);
		assertNull(blank.getFraccao()); // not "", which Ver Lista would list
		assertNull(blank.getAndar());
		assertNull(blank.getTipoDiv());

		// Switching to type 6 on the same declaration relabels the fracção field and hides the
		// andar field.
		setTipoPredio("6");
		assertEquals("Divisão independente", panel.getFraccaoLabel().getText());
		assertFalse(panel.getAndar().isVisible());
	}

	@Test
	public void anexoIIILotsArePagedEditedAndPreviewed() throws Exception {
		panel(pt.prirotia.modelo1imi.ui.rosto.QuadroInicialPanelExtension.class);
		setTipoPredio("3");
		add(new ConditionalAddSingleAnexoIIIAction(AnexoIIIModel.class, declaracao()));
		final pt.prirotia.modelo1imi.ui.anexoiii.Quadro1PanelExtension panel = panel(
				pt.prirotia.modelo1imi.ui.anexoiii.Quadro1PanelExtension.class);
		pt.prirotia.modelo1imi.model.anexoiii.Quadro1 model = quadro(declaracao(), AnexoIIIModel.class,
				pt.prirotia.modelo1imi.model.anexoiii.Quadro1.class);
		// a fresh Anexo III screen for type 3 is editable at once
		assertTrue(panel.getAdicionar().isEnabled());
		assertTrue(panel.getNumLote().isEnabled());

		type(panel.getNumLote(), "L1");
		// With four implied decimals, 300 becomes 3000000.
		type(panel.getAreaTerreno(), "300");
		type(panel.getNorte(), "Estrada");
		LoteamentosQuadro_Linha first = model.getLoteamentosQuadro().getElementAt(0);
		assertEquals("L1", first.getNumLote());
		assertEquals(Long.valueOf(3000000L), first.getAreaTerreno());
		assertEquals("Estrada", first.getNorte());

		click(panel.getAdicionar()); // a lot left without number
		click(panel.getAdicionar());
		type(panel.getNumLote(), "L3");
		// Three lots make three pages.
		assertEquals(3, model.getTotPag());
		click(panel.getPrevious());
		click(panel.getPrevious());
		assertEquals("L1", panel.getNumLote().getText());
		click(panel.getNext()); // the blank lot, left through Ver Lista's index row

		click(panel, "Ver Lista");
		PreviewLotes preview = Screens.window(PreviewLotes.class);
		Quadro3ScreenTest.selectRow(preview, 0, "L3");
		click(button(preview, "Seleccionar"));
		Screens.closed(PreviewLotes.class);
		assertEquals(2, model.getLoteamentosQuadro().getSelectionIndex());
		assertEquals("L3", panel.getNumLote().getText());
		LoteamentosQuadro_Linha blank = model.getLoteamentosQuadro().getElementAt(1);
		assertNull(blank.getNumLote()); // not "", which Ver Lista would list
		assertNull(blank.getNorte());
		assertNull(blank.getSul());
		assertNull(blank.getNascente());
		assertNull(blank.getPoente());

		click(panel.getRemover());
		// Removing leaves two of the three lots.
		assertEquals(2, model.getLoteamentosQuadro().getSize());
	}

	/** The structure's add-anexo action, as its button runs it. */
	private static void add(final Action action) throws Exception {
		edt(new Runnable() {
			public void run() {
				// The action gets a null event.
				action.actionPerformed(null);
			}
		});
	}
}

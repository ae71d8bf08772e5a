/*
 * Checks that the declaration's dirty flag turns on when a rosto field, a Quadro 3 owner row or an
 * Anexo II row changes, and that resetDirty clears it.
 */
package pt.prirotia.modelo1imi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;

public class DirtyFlagTest {

	@Test
	public void editingFieldsAndRowsMakesTheDeclarationDirty() {
		Modelo1IMIModel model = Modelo1IMITestDeclarations.filledEverywhere();
		model.resetDirty();
		assertFalse(model.isDirty());

		Modelo1IMITestDeclarations.rosto(model, Quadro4.class).setLugar("Baixa");
		assertTrue(model.isDirty());
		model.resetDirty();
		assertFalse(model.isDirty());

		Modelo1IMITestDeclarations.rosto(model, Quadro3.class).getProprietarios().getList().get(1).setParte("2/3");
		assertTrue(model.isDirty());
		model.resetDirty();

		ElementosQuadro_Linha elemento = Modelo1IMITestDeclarations.quadro(model, AnexoIIModel.class, pt.prirotia.modelo1imi.model.anexoii.Quadro1.class).getElementos().getList().get(0);
		elemento.setAndar("2");
		assertTrue(model.isDirty());
		// Putting andar back to null clears the flag without resetDirty, so dirtiness follows the
		// values compared with the last reset rather than counting edits; this implies the row's
		// andar was null when reset.
		elemento.setAndar(null);
		assertFalse(model.isDirty());
	}
}

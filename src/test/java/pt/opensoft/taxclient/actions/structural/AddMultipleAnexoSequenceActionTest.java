/*
 * Checks how AddMultipleAnexoSequenceAction numbers repeated anexos of one type in a test
 * declaration. Each actionPerformed adds a RepetidoModel under the next two-digit sub-id, so three
 * calls give the keys Repetido_01 to Repetido_03. After anexo 02 is removed, obtainSubId first
 * offers 02 again and then 04.
 */
package pt.opensoft.taxclient.actions.structural;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pt.opensoft.taxclient.actions.structural.add.multi.impl.sequence.AddMultipleAnexoSequenceAction;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;

/**
 * An anexo type that repeats gets sub-ids 01, 02, ... and a removed anexo's number
 * is handed out again first.
 */
public class AddMultipleAnexoSequenceActionTest {

	@SuppressWarnings("serial")
	public static class RepetidoModel extends AnexoModel {
		public RepetidoModel(FormKey formKey) {
			super(formKey);
		}
	}

	/**
	 * Creates a RepetidoModel for any form key, so the action's additions need no other anexo
	 * types.
	 */
	static class Declaracao extends DeclaracaoModel {
		Declaracao() {
			super("Teste", 1);
		}

		@Override
		protected AnexoModel createAnexo(FormKey formKey) {
			return new RepetidoModel(formKey);
		}
	}

	@SuppressWarnings("serial")
	static class AddRepetidoAction extends AddMultipleAnexoSequenceAction {
		AddRepetidoAction(DeclaracaoModel model) {
			super(RepetidoModel.class, model);
		}
	}

	@Test
	public void handsOutSubIdsInSequenceAndReusesRemovedOnesFirst() {
		Declaracao declaracao = new Declaracao();
		AddRepetidoAction action = new AddRepetidoAction(declaracao);

		// Called with a null event, which is still enough for each call to add one anexo.
		action.actionPerformed(null);
		action.actionPerformed(null);
		action.actionPerformed(null);
		assertEquals(3, declaracao.countAnexosByType("Repetido"));
		assertEquals("[Repetido_01, Repetido_02, Repetido_03]", declaracao.getAnexos().keySet().toString());

		declaracao.removeAnexo(new FormKey(RepetidoModel.class, "02"));
		assertEquals("02", action.obtainSubId(declaracao).getSubId());
		// The second call does not offer 02 again but moves on to 04.
		assertEquals("04", action.obtainSubId(declaracao).getSubId());
	}
}

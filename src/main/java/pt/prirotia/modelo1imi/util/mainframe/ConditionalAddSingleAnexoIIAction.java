/*
 * Decides whether one Anexo II may be added, by reading the property type from the rosto's initial
 * quadro and looking for it among the property types configured for Anexo II. With no match it
 * returns reasons holding a user-facing message, which blocks the addition. With a match it
 * returns null, so the inherited add goes ahead.
 */
package pt.prirotia.modelo1imi.util.mainframe;

import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.opensoft.taxclient.actions.structural.add.single.impl.AddSingleAnexoAction;
import pt.opensoft.taxclient.actions.structural.add.util.InvalidStructuralActionReasons;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.util.ClassUtil;

public class ConditionalAddSingleAnexoIIAction extends AddSingleAnexoAction {

	public ConditionalAddSingleAnexoIIAction(Class<? extends AnexoModel> anexoClass, DeclaracaoModel declaracaoModel) {
		super(anexoClass, declaracaoModel);
	}

	@Override
	protected InvalidStructuralActionReasons validateAddPossibility() {
		final QuadroInicial quadroInicial = (QuadroInicial) getModel().getAnexo(RostoModel.class).getQuadro(
				ClassUtil.getClassName(QuadroInicial.class));
		// The type is stored as a string; a null or non-numeric value makes parseInt throw
		// NumberFormatException instead of producing reasons.
		final int tipoPredioAvaliar = Integer.parseInt(quadroInicial.getTipoPredioAvaliar());
		boolean anexoQuadrosValid = false;
		// Example: with a configured list of {1, 4} and a type of "4", the second element matches
		// and the flag becomes true.
		for (final int i : Modelo1IMIParameters.instance().getAnexo2Quadros()) {
			if (i == tipoPredioAvaliar)
				anexoQuadrosValid = true;
		}
		if (!anexoQuadrosValid) {
			final InvalidStructuralActionReasons reasons = new InvalidStructuralActionReasons();
			reasons.addReason("O tipo de prédio seleccionado não contempla a existência de anexos II");
			return reasons;
		}

		// Null means no objection.
		return null;
	}
}

package pt.prirotia.modelo1imi.util.ui.adapters;

/**
 * The fraccao/divisao index's column, for the fraccao/divisao list ("Ver Lista" of anexo II).
 */
public class ElementosLinha_Adapter extends ElementosAdapter {

	public ElementosLinha_Adapter() {
		super("Frac\u00e7\u00e3o / Divis\u00e3o");
	}
}

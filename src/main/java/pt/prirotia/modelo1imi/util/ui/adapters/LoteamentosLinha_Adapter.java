package pt.prirotia.modelo1imi.util.ui.adapters;

/**
 * The lot index's column, for the lot list ("Ver Lista" of anexo III).
 */
public class LoteamentosLinha_Adapter extends LoteamentosAdapter {
}

/*
 * Row type for the loteamentos table that adds nothing to LoteamentosQuadro_LinhaBase.
 * AnexoIIIModel.isEmpty reads its fields to decide emptiness.
 */
package pt.prirotia.modelo1imi.model.anexoiii;

public class LoteamentosQuadro_Linha extends LoteamentosQuadro_LinhaBase
{
}

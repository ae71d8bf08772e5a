/*
 * Concrete line type of the Quadro1 element list, whose state and behaviour all come from
 * ElementosQuadro_LinhaBase.
 */
package pt.prirotia.modelo1imi.model.anexoii;

public class ElementosQuadro_Linha extends ElementosQuadro_LinhaBase {

}

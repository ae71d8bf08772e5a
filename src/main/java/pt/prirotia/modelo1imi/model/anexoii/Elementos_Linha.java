/*
 * Concrete row for the element table. The empty constructor leaves all eight fields null, and the
 * full one passes its arguments, in the same order and without checks, to Elementos_LinhaBase.
 */
package pt.prirotia.modelo1imi.model.anexoii;

public class Elementos_Linha extends Elementos_LinhaBase {
    
    /**
     * Default Constructor
     */
    public Elementos_Linha() {}
    
    /**
     * Constructor
     */
    public Elementos_Linha(java.lang.String fraccao, java.lang.String afectacao, java.lang.String tipoDiv, java.lang.Long areaTerreno, java.lang.Long areaBrutaDep, java.lang.Long areaBrutaPriv, java.lang.Long permilagem, java.lang.String elementos) {
    	super(fraccao, afectacao, tipoDiv, areaTerreno, areaBrutaDep, areaBrutaPriv, permilagem, elementos);
    }
}

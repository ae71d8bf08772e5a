/*
 * Concrete table format for Elementos_Linha rows, with all behaviour in
 * Elementos_LinhaAdapterFormatBase.
 */
package pt.prirotia.modelo1imi.model.anexoii;

public class Elementos_LinhaAdapterFormat extends Elementos_LinhaAdapterFormatBase {
    
}

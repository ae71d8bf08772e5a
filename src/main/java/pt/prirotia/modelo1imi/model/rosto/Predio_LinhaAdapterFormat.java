/*
 * Concrete table format for Predio_Linha rows, inheriting every column rule unchanged.
 */
package pt.prirotia.modelo1imi.model.rosto;

public class Predio_LinhaAdapterFormat extends Predio_LinhaAdapterFormatBase {

}

/*
 * Concrete table format for TabelaDocItem rows, with all behaviour inherited.
 */
package pt.prirotia.modelo1imi.model.rosto;

public class TabelaDocItemAdapterFormat extends TabelaDocItemAdapterFormatBase {
}

/*
 * Allows table editing of ElemQual_Linha rows only in column index 2; every other column is
 * read-only.
 */
package pt.prirotia.modelo1imi.model.rosto;

public class ElemQual_LinhaAdapterFormat extends ElemQual_LinhaAdapterFormatBase {

    @Override
    public boolean isEditable(ElemQual_Linha baseObject, int columnIndex) {
        if (columnIndex == 2) {
            return true;
        }
        return false;
    }

}

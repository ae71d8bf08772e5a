/*
 * Annex model whose isEmpty judges emptiness from its Quadro1 table's loteamentos list. An empty
 * list counts as empty, and so does a single row whose nine fields are all null. Two or more rows
 * never count as empty. The class carries @Min(0) and @Max(1).
 */
package pt.prirotia.modelo1imi.model.anexoiii;

import java.util.List;

import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.annotations.Max;
import pt.opensoft.taxclient.model.annotations.Min;
import pt.opensoft.util.ListUtil;

@Min(0)
@Max(1)
public class AnexoIIIModel extends AnexoIIIModelBase
{
  public AnexoIIIModel(FormKey key, boolean addQuadrosToModel)
  {
    super(key, addQuadrosToModel);
  }

  public boolean isEmpty()
  {
    // The table is fetched by the simple class name it was registered under in the base
    // constructor.
    final Quadro1 quadro = (Quadro1) this.getQuadro(Quadro1.class.getSimpleName());
    final List<LoteamentosQuadro_Linha> loteamentos = quadro.getLoteamentosQuadro().getList();
    if (ListUtil.isEmpty(loteamentos))
      return true;

    if (!ListUtil.isEmpty(loteamentos))
    {
      // With two or more rows the result is false, even if every one of those rows is all-null.
      if (loteamentos.size() > 1)
        return false;

      // A single line with every field null counts as empty
      for (LoteamentosQuadro_Linha lote : loteamentos)
      {
        if ((lote.getAreaBruta() == null) && (lote.getAreaBrutaDependente() == null)
            && (lote.getAreaImpl() == null) && (lote.getAreaTerreno() == null) && (lote.getNascente() == null)
            && (lote.getNorte() == null) && (lote.getNumLote() == null) && (lote.getPoente() == null)
            && (lote.getSul() == null))
          return true;
      }
    }

    // Reached when the single row has at least one field set. For example, a row with only numLote
    // filled makes the annex non-empty.
    return false;
  }
}

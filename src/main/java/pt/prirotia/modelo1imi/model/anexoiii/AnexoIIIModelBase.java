/*
 * Base annex model that can create and register its Quadro1 table at construction. hashCode
 * depends only on that table, looked up by its simple class name.
 */
package pt.prirotia.modelo1imi.model.anexoiii;

import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class AnexoIIIModelBase extends AnexoModel
{
  public static final String ANEXOIII_LINK = "aAnexoIII";

  public AnexoIIIModelBase(final FormKey key, boolean addQuadrosToModel)
  {
    super(key);

    // With false, no table is added here, so the caller must add one before anything looks it up
    // by name.
    if (addQuadrosToModel)
      this.addQuadro(new Quadro1());
  }

  @Override
  public int hashCode()
  {
    int result = 23;
    result = HashCodeUtil.hash(result, this.getQuadro(Quadro1.class.getSimpleName()));
    return result;
  }
}

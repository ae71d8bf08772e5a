/*
 * Table format that takes each base column header and passes it through
 * MyJTableUtil.wrapColumnName with 10 as the second argument before returning it.
 */
package pt.prirotia.modelo1imi.model.anexoiii;

import pt.prirotia.modelo1imi.util.MyJTableUtil;

public class Loteamento_LinhaAdapterFormat extends Loteamento_LinhaAdapterFormatBase
{
  @Override
  public String getColumnName(int index)
  {
    final String columnName = super.getColumnName(index);
    return MyJTableUtil.wrapColumnName(columnName, 10);
  }
}

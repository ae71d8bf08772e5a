/*
 * Glazed Lists table format that maps a Loteamento_Linha to nine editable columns. Column indices
 * must line up across getColumnValue, setColumnValue, getColumnClass and getColumnName. Indices 0
 * and 5 to 8 are String, and indices 1 to 4 are Long. Any index outside 0 to 8 yields null from
 * every switch.
 */
package pt.prirotia.modelo1imi.model.anexoiii;

import ca.odell.glazedlists.gui.AdvancedTableFormat;
import ca.odell.glazedlists.gui.WritableTableFormat;

import java.util.Comparator;

public class Loteamento_LinhaAdapterFormatBase implements AdvancedTableFormat<Loteamento_Linha>, WritableTableFormat<Loteamento_Linha>
{
  @Override
  public boolean isEditable(Loteamento_Linha baseObject, int column)
  {
    // Every cell of every row is editable, whatever the column.
    return true;
  }

  @Override
  public Object getColumnValue(Loteamento_Linha line, int index)
  {
    // Index to getter: 0 numLote, 1 to 4 the areas (terreno, impl, bruta, brutaDependente), 5 to 8
    // norte, sul, nascente, poente.
    switch (index)
    {
    case 0:
      return line.getNumLote();
    case 1:
      return line.getAreaTerreno();
    case 2:
      return line.getAreaImpl();
    case 3:
      return line.getAreaBruta();
    case 4:
      return line.getAreaBrutaDependente();
    case 5:
      return line.getNorte();
    case 6:
      return line.getSul();
    case 7:
      return line.getNascente();
    case 8:
      return line.getPoente();
    }

    return null;
  }

  @Override
  public Loteamento_Linha setColumnValue(Loteamento_Linha line, Object editedValue, int index)
  {
    // editedValue is cast to the column's declared class, so a value of another type throws
    // ClassCastException. The same row is updated in place and returned.
    switch (index)
    {
    case 0:
      line.setNumLote((String) editedValue);
      return line;
    case 1:
      line.setAreaTerreno((Long) editedValue);
      return line;
    case 2:
      line.setAreaImpl((Long) editedValue);
      return line;
    case 3:
      line.setAreaBruta((Long) editedValue);
      return line;
    case 4:
      line.setAreaBrutaDependente((Long) editedValue);
      return line;
    case 5:
      line.setNorte((String) editedValue);
      return line;
    case 6:
      line.setSul((String) editedValue);
      return line;
    case 7:
      line.setNascente((String) editedValue);
      return line;
    case 8:
      line.setPoente((String) editedValue);
      return line;
    }

    // An unknown index leaves the row untouched and returns null instead of the row.
    return null;
  }

  @Override
  public Class<?> getColumnClass(int index)
  {
    // These classes must agree with the casts in setColumnValue, so the table's editors produce
    // values of the type each setter expects.
    switch (index)
    {
    case 0:
      return String.class;
    case 1:
      return Long.class;
    case 2:
      return Long.class;
    case 3:
      return Long.class;
    case 4:
      return Long.class;
    case 5:
      return String.class;
    case 6:
      return String.class;
    case 7:
      return String.class;
    case 8:
      return String.class;
    }

    return null;
  }

  @Override
  public Comparator getColumnComparator(int index)
  {
    return null;
  }

  @Override
  public int getColumnCount()
  {
    // Must equal the highest case index plus one: nine columns, indices 0 to 8.
    return 9;
  }

  @Override
  public String getColumnName(int index)
  {
    switch (index)
    {
    case 0:
      return "N.º Lote";
    case 1:
      return "Total do Terreno";
    case 2:
      return "Implantação do Prédio";
    case 3:
      return "Bruta de Construção";
    case 4:
      return "Bruta Dependente";
    case 5:
      return "Norte";
    case 6:
      return "Sul";
    case 7:
      return "Nascente";
    case 8:
      return "Poente";
    }

    return null;
  }
}

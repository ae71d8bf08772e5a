/*
 * Holds one table of an annex as bean state: numPisos, three Long areas, a repeatable list of
 * ElementosQuadro_Linha rows, and two page counters. Each scalar setter saves the old value,
 * assigns the new one, then fires a property change under the matching name constant. The _LINK
 * constants build dotted paths by appending ".f" plus the property name to QUADRO1_LINK. The
 * constructor registers the table under the runtime class's simple name. hashCode folds in the
 * four scalar fields and the row list but leaves out the page counters.
 */
package pt.prirotia.modelo1imi.model.anexoii;

import com.jgoodies.binding.list.ArrayListModel;
import com.jgoodies.binding.list.SelectionInList;

import javax.swing.ListModel;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.FractionDigits;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.persistence.Type.TYPE;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class Quadro1Base extends QuadroModel
{
  /**
   * Root of every _LINK path below, so NUMPISOS_LINK evaluates to "aAnexoII.qQuadro1.fnumPisos".
   */
  public static final String QUADRO1_LINK = "aAnexoII.qQuadro1";

  public static final String NUMPISOS_LINK = QUADRO1_LINK + ".fnumPisos";

  /**
   * Event name passed to firePropertyChange. It matches the bean property derived from
   * getNumPisos, which is what binding by property name relies on.
   */
  public static final String NUMPISOS = "numPisos";

  private Integer numPisos;

  @Type(TYPE.CAMPO)
  public Integer getNumPisos()
  {
    return this.numPisos;
  }

  @Type(TYPE.CAMPO)
  public void setNumPisos(Integer num)
  {
    final Integer oldNum = this.numPisos;
    this.numPisos = num;
    // Fired only after the assignment, so a listener that calls the getter during notification
    // already reads the new value.
    this.firePropertyChange(NUMPISOS, oldNum, this.numPisos);
  }

  public static final String AREALTOTALTERRENO_LINK = QUADRO1_LINK + ".farealTotalTerreno";

  public static final String AREALTOTALTERRENO = "arealTotalTerreno";

  private Long arealTotalTerreno;

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public Long getArealTotalTerreno()
  {
    return this.arealTotalTerreno;
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public void setArealTotalTerreno(Long areal)
  {
    final Long oldAreal = this.arealTotalTerreno;
    this.arealTotalTerreno = areal;
    this.firePropertyChange(AREALTOTALTERRENO, oldAreal, this.arealTotalTerreno);
  }

  public static final String AREAIMPLANTACAOEDIFICIOS_LINK = QUADRO1_LINK + ".fareaImplantacaoEdificios";

  public static final String AREAIMPLANTACAOEDIFICIOS = "areaImplantacaoEdificios";

  private Long areaImplantacaoEdificios;

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public Long getAreaImplantacaoEdificios()
  {
    return this.areaImplantacaoEdificios;
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public void setAreaImplantacaoEdificios(Long area)
  {
    final Long oldArea = this.areaImplantacaoEdificios;
    this.areaImplantacaoEdificios = area;
    this.firePropertyChange(AREAIMPLANTACAOEDIFICIOS, oldArea, this.areaImplantacaoEdificios);
  }

  public static final String AREABRUTAPRIVATIVATOTAL_LINK = QUADRO1_LINK + ".fareaBrutaPrivativaTotal";

  public static final String AREABRUTAPRIVATIVATOTAL = "areaBrutaPrivativaTotal";

  private Long areaBrutaPrivativaTotal;

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public Long getAreaBrutaPrivativaTotal()
  {
    return this.areaBrutaPrivativaTotal;
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public void setAreaBrutaPrivativaTotal(Long area)
  {
    final Long oldArea = this.areaBrutaPrivativaTotal;
    this.areaBrutaPrivativaTotal = area;
    this.firePropertyChange(AREABRUTAPRIVATIVATOTAL, oldArea, this.areaBrutaPrivativaTotal);
  }

  public Quadro1Base()
  {
    // The name comes from getClass() at run time, so a subclass instance registers under its own
    // simple name, not "Quadro1Base".
    this.setQuadroName(this.getClass().getSimpleName());
  }

  @Type(TYPE.QUADRO_REPETITIVO)
  private SelectionInList<ElementosQuadro_Linha> elementos = new SelectionInList<ElementosQuadro_Linha>( (ListModel) new ArrayListModel());

  public static final String PAG_ACTUAL = "pagActual";

  public static final String TOT_PAG = "totPag";

  private int pagActual;

  private int totPag;

  @Type(TYPE.QUADRO_REPETITIVO)
  public SelectionInList<ElementosQuadro_Linha> getElementos()
  {
    return this.elementos;
  }

  @Type(TYPE.QUADRO_REPETITIVO)
  public void setElementos(SelectionInList<ElementosQuadro_Linha> elems)
  {
    // Swaps the reference without firing a property change, so anything bound to the previous
    // SelectionInList keeps observing that old object.
    this.elementos = elems;
  }

  public int getPagActual()
  {
    return this.pagActual;
  }

  public void setPagActual(final int value)
  {
    final int oldValue = this.pagActual;
    this.pagActual = value;
    this.firePropertyChange(PAG_ACTUAL, oldValue, this.pagActual);
  }

  public int getTotPag()
  {
    return this.totPag;
  }

  public void setTotPag(final int value)
  {
    final int oldValue = this.totPag;
    this.totPag = value;
    this.firePropertyChange(TOT_PAG, oldValue, this.totPag);
  }

  @Override
  public int hashCode()
  {
    // Seed 23, then each field is folded in with HashCodeUtil.hash in a fixed order; reordering
    // these lines changes every hash value.
    int result = 23;
    result = HashCodeUtil.hash(result, this.numPisos);
    result = HashCodeUtil.hash(result, this.arealTotalTerreno);
    result = HashCodeUtil.hash(result, this.areaImplantacaoEdificios);
    result = HashCodeUtil.hash(result, this.areaBrutaPrivativaTotal);
    result = HashCodeUtil.hash(result, this.elementos);
    return result;
  }
}

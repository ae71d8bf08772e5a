/*
 * Bean for one lote row with nine fields: numLote and four border strings as String, and four
 * areas as Long marked @FractionDigits(4). Each setter saves the old value, assigns, and fires a
 * property change under the field's name constant, so bound views refresh. The _LINK paths join
 * AnexoIIIModelBase.ANEXOIII_LINK, ".qQuadro1.f" and the field name. Unlike
 * LoteamentosQuadro_LinhaBase, it extends JGoodies Model directly and defines no hashCode.
 */
package pt.prirotia.modelo1imi.model.anexoiii;

import com.jgoodies.binding.beans.Model;

import pt.opensoft.taxclient.persistence.FractionDigits;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.persistence.Type.TYPE;

public class Loteamento_LinhaBase extends Model
{
  /**
   * Evaluates to "aAnexoIII.qQuadro1.fnumLote". Every other _LINK in this class follows the same
   * pattern.
   */
  public static final String NUMLOTE_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qQuadro1.fnumLote";

  /**
   * Each name constant matches the bean property derived from its getter, such as getNumLote
   * giving numLote; renaming one breaks binding by property name.
   */
  public static final String NUMLOTE = "numLote";

  private String numLote;

  public static final String AREATERRENO_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qQuadro1.fareaTerreno";

  public static final String AREATERRENO = "areaTerreno";

  private Long areaTerreno;

  public static final String AREAIMPL_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qQuadro1.fareaImpl";

  public static final String AREAIMPL = "areaImpl";

  private Long areaImpl;

  public static final String AREABRUTA_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qQuadro1.fareaBruta";

  public static final String AREABRUTA = "areaBruta";

  private Long areaBruta;

  public static final String AREABRUTADEPENDENTE_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qQuadro1.fareaBrutaDependente";

  public static final String AREABRUTADEPENDENTE = "areaBrutaDependente";

  private Long areaBrutaDependente;

  public static final String NORTE_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qQuadro1.fnorte";

  public static final String NORTE = "norte";

  private String norte;

  public static final String SUL_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qQuadro1.fsul";

  public static final String SUL = "sul";

  private String sul;

  public static final String NASCENTE_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qQuadro1.fnascente";

  public static final String NASCENTE = "nascente";

  private String nascente;

  public static final String POENTE_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qQuadro1.fpoente";

  public static final String POENTE = "poente";

  private String poente;

  /**
   * Assigns the fields directly without firing events; no listener can be registered before
   * construction finishes.
   */
  public Loteamento_LinhaBase(String numLote, Long areaTerreno, Long areaImpl, Long areaBruta,
                              Long areaBrutaDependente, String norte, String sul, String nascente, String poente)
  {
    this.numLote = numLote;
    this.areaTerreno = areaTerreno;
    this.areaImpl = areaImpl;
    this.areaBruta = areaBruta;
    this.areaBrutaDependente = areaBrutaDependente;
    this.norte = norte;
    this.sul = sul;
    this.nascente = nascente;
    this.poente = poente;
  }

  /**
   * A row built this way has all nine fields null.
   */
  public Loteamento_LinhaBase()
  {
    this.numLote = null;
    this.areaTerreno = null;
    this.areaImpl = null;
    this.areaBruta = null;
    this.areaBrutaDependente = null;
    this.norte = null;
    this.sul = null;
    this.nascente = null;
    this.poente = null;
  }

  @Type(TYPE.CAMPO)
  public String getNumLote()
  {
    return this.numLote;
  }

  @Type(TYPE.CAMPO)
  public void setNumLote(String num)
  {
    final String oldNum = this.numLote;
    this.numLote = num;
    // Fired after the assignment with the saved old value, so listeners receive both old and new
    // values.
    this.firePropertyChange(NUMLOTE, oldNum, this.numLote);
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public Long getAreaTerreno()
  {
    return this.areaTerreno;
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public void setAreaTerreno(Long area)
  {
    // The old value is captured before the overwrite; reading the field after assigning would
    // report the new value as the old one.
    final Long oldArea = this.areaTerreno;
    this.areaTerreno = area;
    this.firePropertyChange(AREATERRENO, oldArea, this.areaTerreno);
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public Long getAreaImpl()
  {
    return this.areaImpl;
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public void setAreaImpl(Long area)
  {
    final Long oldArea = this.areaImpl;
    this.areaImpl = area;
    this.firePropertyChange(AREAIMPL, oldArea, this.areaImpl);
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public Long getAreaBruta()
  {
    return this.areaBruta;
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public void setAreaBruta(Long area)
  {
    final Long oldArea = this.areaBruta;
    this.areaBruta = area;
    this.firePropertyChange(AREABRUTA, oldArea, this.areaBruta);
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public Long getAreaBrutaDependente()
  {
    return this.areaBrutaDependente;
  }

  @Type(TYPE.CAMPO)
  @FractionDigits(4)
  public void setAreaBrutaDependente(Long area)
  {
    final Long oldArea = this.areaBrutaDependente;
    this.areaBrutaDependente = area;
    this.firePropertyChange(AREABRUTADEPENDENTE, oldArea, this.areaBrutaDependente);
  }
  
  /**
   * The four border fields norte, sul, nascente and poente are free String values, columns 5 to 8
   * in the table format.
   */
  @Type(TYPE.CAMPO)
  public String getNorte()
  {
    return this.norte;
  }

  @Type(TYPE.CAMPO)
  public void setNorte(String norte)
  {
    final String oldNorte = this.norte;
    this.norte = norte;
    this.firePropertyChange(NORTE, oldNorte, this.norte);
  }

  @Type(TYPE.CAMPO)
  public String getSul()
  {
    return this.sul;
  }

  @Type(TYPE.CAMPO)
  public void setSul(String sul)
  {
    final String oldSul = this.sul;
    this.sul = sul;
    this.firePropertyChange(SUL, oldSul, this.sul);
  }

  @Type(TYPE.CAMPO)
  public String getNascente()
  {
    return this.nascente;
  }

  @Type(TYPE.CAMPO)
  public void setNascente(String nascente)
  {
    final String oldNascente = this.nascente;
    this.nascente = nascente;
    this.firePropertyChange(NASCENTE, oldNascente, this.nascente);
  }

  @Type(TYPE.CAMPO)
  public String getPoente()
  {
    return this.poente;
  }

  @Type(TYPE.CAMPO)
  public void setPoente(String poente)
  {
    final String oldPoente = this.poente;
    this.poente = poente;
    this.firePropertyChange(POENTE, oldPoente, this.poente);
  }
}

/*
 * Holds the same nine fields as Loteamento_LinhaBase, but as a QuadroModel whose links sit under
 * ".qLoteamentosQuadro_Linha" and whose hashCode covers all nine fields. Setters fire a property
 * change after each assignment. There is no constructor, so every field starts null, the state
 * AnexoIIIModel.isEmpty treats as an empty row.
 */
package pt.prirotia.modelo1imi.model.anexoiii;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.FractionDigits;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.persistence.Type.TYPE;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class LoteamentosQuadro_LinhaBase extends QuadroModel
{
  /**
   * Evaluates to "aAnexoIII.qLoteamentosQuadro_Linha", so NUMLOTE_LINK becomes
   * "aAnexoIII.qLoteamentosQuadro_Linha.fnumLote".
   */
  public static final String LOTEAMENTOSQUADRO_LINHA_LINK = AnexoIIIModelBase.ANEXOIII_LINK + ".qLoteamentosQuadro_Linha";

  public static final String NUMLOTE_LINK = LOTEAMENTOSQUADRO_LINHA_LINK + ".fnumLote";

  /**
   * Event names match the bean properties of the getters, so property-name binding finds them.
   */
  public static final String NUMLOTE = "numLote";

  private String numLote;

  public static final String AREATERRENO_LINK = LOTEAMENTOSQUADRO_LINHA_LINK + ".fareaTerreno";

  public static final String AREATERRENO = "areaTerreno";

  private Long areaTerreno;

  public static final String AREAIMPL_LINK = LOTEAMENTOSQUADRO_LINHA_LINK + ".fareaImpl";

  public static final String AREAIMPL = "areaImpl";

  private Long areaImpl;

  public static final String AREABRUTA_LINK = LOTEAMENTOSQUADRO_LINHA_LINK + ".fareaBruta";

  public static final String AREABRUTA = "areaBruta";

  private Long areaBruta;

  public static final String AREABRUTADEPENDENTE_LINK = LOTEAMENTOSQUADRO_LINHA_LINK + ".fareaBrutaDependente";

  public static final String AREABRUTADEPENDENTE = "areaBrutaDependente";

  private Long areaBrutaDependente;

  public static final String NORTE_LINK = LOTEAMENTOSQUADRO_LINHA_LINK + ".fnorte";

  public static final String NORTE = "norte";

  private String norte;

  public static final String SUL_LINK = LOTEAMENTOSQUADRO_LINHA_LINK + ".fsul";

  public static final String SUL = "sul";

  private String sul;

  public static final String NASCENTE_LINK = LOTEAMENTOSQUADRO_LINHA_LINK + ".fnascente";

  public static final String NASCENTE = "nascente";

  private String nascente;

  public static final String POENTE_LINK = LOTEAMENTOSQUADRO_LINHA_LINK + ".fpoente";

  public static final String POENTE = "poente";

  private String poente;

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
    // Fired after the assignment with the saved old value, so a listener sees both values and a
    // getter call already returns the new one.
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
    // Area setters follow the same save, assign, fire order; the old value must be read before the
    // field is overwritten.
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

  @Type(TYPE.CAMPO)
  public String getNorte()
  {
    return this.norte;
  }

  @Type(TYPE.CAMPO)
  public void setNorte(String norte)
  {
    // Border setters for norte, sul, nascente and poente use the same order with String values.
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

  @Override
  public int hashCode()
  {
    // Seed 23, then all nine fields in declaration order. A field added to the class must also be
    // folded in here, and checked in AnexoIIIModel.isEmpty, to take part in both.
    int result = 23;
    result = HashCodeUtil.hash(result, this.numLote);
    result = HashCodeUtil.hash(result, this.areaTerreno);
    result = HashCodeUtil.hash(result, this.areaImpl);
    result = HashCodeUtil.hash(result, this.areaBruta);
    result = HashCodeUtil.hash(result, this.areaBrutaDependente);
    result = HashCodeUtil.hash(result, this.norte);
    result = HashCodeUtil.hash(result, this.sul);
    result = HashCodeUtil.hash(result, this.nascente);
    result = HashCodeUtil.hash(result, this.poente);
    return result;
  }
}

/*
 * Concrete row type that only forwards both constructors to Loteamento_LinhaBase. The
 * nine-argument form passes values in the base's order, from numLote through the four areas to
 * norte, sul, nascente and poente.
 */
package pt.prirotia.modelo1imi.model.anexoiii;

public class Loteamento_Linha extends Loteamento_LinhaBase
{
  public Loteamento_Linha()
  {
    super();
  }

  public Loteamento_Linha(String numLote, Long areaTerreno, Long areaImpl, Long areaBruta, Long areaBrutaDependente,
                          String norte, String sul, String nascente, String poente)
  {
    super(numLote, areaTerreno, areaImpl, areaBruta, areaBrutaDependente, norte, sul, nascente, poente);
  }
}

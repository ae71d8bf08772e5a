/*
 * Adds a lookup from a numeric property-type code to the matching option path declared in
 * QuadroInicialBase.
 */
package pt.prirotia.modelo1imi.model.rosto;

public class QuadroInicial extends QuadroInicialBase {

    /**
     * Codes 1 to 7 map to the same strings as the TIPOPREDIOAVALIAROPCAO..._LINK constants; for
     * example, 5 gives "aRosto.qQuadroInicial.ftipoPredioAvaliaropcaoPredioHorizontal". Any other
     * int, such as 0 or 8, throws IllegalArgumentException naming the code.
     */
    public static String selectTipoPredioLink(int tipoPredio) {
            switch(tipoPredio) {
                case 1: return QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoFraccao";
                case 2: return QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoTerrenosContrucao";
                case 3: return QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoLoteamentoTerrenos";
                case 4: return QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoPredioSemAndares";
                case 5: return QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoPredioHorizontal";
                case 6: return QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoPredioComAndares";
                case 7: return QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoOutro";
                default: throw new IllegalArgumentException("Tipo de Pr\u00e9dio a Avaliar inv\u00e1lido: "+tipoPredio);
            }
    }

}

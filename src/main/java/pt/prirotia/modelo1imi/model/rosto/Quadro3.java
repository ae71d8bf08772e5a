/*
 * Adds link constants for the repeated owner rows of section 3. Each pattern is a MessageFormat
 * whose {0} takes the row index within "rProprietarios", and each is paired with a fixed "REF"
 * path to the same field name without the row part. The pattern prefixes row fields with "rf",
 * while the fixed paths use "f".
 */
package pt.prirotia.modelo1imi.model.rosto;

import java.text.MessageFormat;

public class Quadro3 extends Quadro3Base {

    /**
     * Filling the slot gives one row's path, e.g. FRACCAO_LINK_QUADRO_REP.format(new Object[]{2})
     * yields "aRosto.qQuadro3.rProprietarios|2.rffraccao". A number argument goes through locale
     * number formatting, so a large index such as 1000 can gain a grouping separator; passing the
     * index as a String avoids that.
     */
    public static final MessageFormat FRACCAO_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rffraccao");
    public static final String FRACCAO_REF_QUADRO_REP = "aRosto.qQuadro3.ffraccao";
    public static final MessageFormat NIF_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rfnif");
    public static final String NIF_REF_QUADRO_REP = "aRosto.qQuadro3.fnif";
    public static final MessageFormat TIPODOMFISCAL_LINK_QUADRO_REP = new MessageFormat(
            "aRosto.qQuadro3.rProprietarios|{0}.rftipoDomFiscal");
    public static final String TIPODOMFISCAL_REF_QUADRO_REP = "aRosto.qQuadro3.ftipoDomFiscal";
    public static final MessageFormat PAIS_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rfpais");
    public static final String PAIS_REF_QUADRO_REP = "aRosto.qQuadro3.fpais";
    public static final MessageFormat TIPOPROP_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rftipoProp");
    public static final String TIPOPROP_REF_QUADRO_REP = "aRosto.qQuadro3.ftipoProp";
    public static final MessageFormat PARTE_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rfparte");
    public static final String PARTE_REF_QUADRO_REP = "aRosto.qQuadro3.fparte";
    /**
     * Bem casal has only this fixed path, with no per-row pattern and no REF partner.
     */
    public static final String BEMCASAL_LINK_QUADRO_REP = "aRosto.qQuadro3.fbemCasal";
    public static final MessageFormat CONJUGE_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rfconjuge");
    public static final String CONJUGE_REF_QUADRO_REP = "aRosto.qQuadro3.fconjuge";
    public static final MessageFormat DURACAO_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rfduracao");
    public static final String DURACAO_REF_QUADRO_REP = "aRosto.qQuadro3.fduracao";
    public static final MessageFormat ANOINICIO_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rfanoInicio");
    public static final String ANOINICIO_REF_QUADRO_REP = "aRosto.qQuadro3.fanoInicio";
    public static final MessageFormat ANOFIM_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rfanoFim");
    public static final String ANOFIM_REF_QUADRO_REP = "aRosto.qQuadro3.fanoFim";
    /**
     * NIF raiz follows the same per-row and fixed-path pair as the other owner fields above.
     */
    public static final MessageFormat NIFRAIZ_LINK_QUADRO_REP = new MessageFormat("aRosto.qQuadro3.rProprietarios|{0}.rfnifRaiz");
    public static final String NIFRAIZ_REF_QUADRO_REP = "aRosto.qQuadro3.fnifRaiz";
}

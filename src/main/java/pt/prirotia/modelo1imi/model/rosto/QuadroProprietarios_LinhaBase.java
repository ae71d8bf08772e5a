/*
 * Holds one line of QuadroProprietarios as a bindable bean with twelve fields, from fraccao
 * through nifRaiz. Each setter reads the old value, assigns the new one, then fires a property
 * change under the field's plain name, so bound views and listeners can follow every edit. Each
 * field has two constants: its plain name and a dotted link path. hashCode combines all twelve
 * fields in declaration order, so any setter that changes a value changes the hash.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Catalog;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class QuadroProprietarios_LinhaBase extends QuadroModel {

    /**
     * Start static final definitions
     */
    public static final String QUADROPROPRIETARIOS_LINHA_LINK = "aRosto.qQuadroProprietarios_Linha";

    /**
     * Each _LINK is the row link, then ".f", then the field name, for example
     * "aRosto.qQuadroProprietarios_Linha" + ".f" + "fraccao". Each plain constant must stay equal
     * to the literal its setter passes to firePropertyChange, because listeners match on that
     * string.
     */
    public static final String FRACCAO_LINK = "aRosto.qQuadroProprietarios_Linha.ffraccao";
    public static final String FRACCAO = "fraccao";

    public static final String NIF_LINK = "aRosto.qQuadroProprietarios_Linha.fnif";
    public static final String NIF = "nif";

    public static final String TIPODOMFISCAL_LINK = "aRosto.qQuadroProprietarios_Linha.ftipoDomFiscal";
    public static final String TIPODOMFISCAL = "tipoDomFiscal";

    public static final String PAIS_LINK = "aRosto.qQuadroProprietarios_Linha.fpais";
    public static final String PAIS = "pais";

    public static final String TIPOPROP_LINK = "aRosto.qQuadroProprietarios_Linha.ftipoProp";
    public static final String TIPOPROP = "tipoProp";

    public static final String PARTE_LINK = "aRosto.qQuadroProprietarios_Linha.fparte";
    public static final String PARTE = "parte";

    public static final String BEMCASAL_LINK = "aRosto.qQuadroProprietarios_Linha.fbemCasal";
    public static final String BEMCASAL = "bemCasal";

    public static final String CONJUGE_LINK = "aRosto.qQuadroProprietarios_Linha.fconjuge";
    public static final String CONJUGE = "conjuge";

    public static final String DURACAO_LINK = "aRosto.qQuadroProprietarios_Linha.fduracao";
    public static final String DURACAO = "duracao";

    public static final String ANOINICIO_LINK = "aRosto.qQuadroProprietarios_Linha.fanoInicio";
    public static final String ANOINICIO = "anoInicio";

    public static final String ANOFIM_LINK = "aRosto.qQuadroProprietarios_Linha.fanoFim";
    public static final String ANOFIM = "anoFim";

    public static final String NIFRAIZ_LINK = "aRosto.qQuadroProprietarios_Linha.fnifRaiz";
    public static final String NIFRAIZ = "nifRaiz";

    /**
     * End static final definitions
     */

    /**
     * Campos A
     */

    private String fraccao;

    @Type(Type.TYPE.CAMPO)
    public String getFraccao() {
        return fraccao;
    }

    @Type(Type.TYPE.CAMPO)
    public void setFraccao(String fraccao) {
        // The old value has to be read before the assignment, so the event can carry both the
        // previous value and the new one.
        String oldvalue = this.fraccao;
        this.fraccao = fraccao;
        // Fired after the field is updated, so a listener that reads getFraccao during the event
        // already sees the new value.
        firePropertyChange("fraccao", oldvalue, this.fraccao);
    }

    /**
     * Campos B
     */

    private Long nif;

    @Type(Type.TYPE.CAMPO)
    public Long getNif() {
        return nif;
    }

    @Type(Type.TYPE.CAMPO)
    public void setNif(Long nif) {
        // nif is a boxed Long, so null is accepted and stands for no value; it is passed to the
        // event as is, with no range or digit check.
        Long oldvalue = this.nif;
        this.nif = nif;
        firePropertyChange("nif", oldvalue, this.nif);
    }

    /**
     * Campos C
     */

    private String tipoDomFiscal;

    /**
     * The catalog annotation is on the getter only; setTipoDomFiscal stores any string it is given
     * without checking it against Cat_TipoDomFiscal.
     */
    @Type(Type.TYPE.CAMPO)
    @Catalog("Cat_TipoDomFiscal")
    public String getTipoDomFiscal() {
        return tipoDomFiscal;
    }

    @Type(Type.TYPE.CAMPO)
    public void setTipoDomFiscal(String tipoDomFiscal) {
        String oldvalue = this.tipoDomFiscal;
        this.tipoDomFiscal = tipoDomFiscal;
        firePropertyChange("tipoDomFiscal", oldvalue, this.tipoDomFiscal);
    }

    /**
     * Campos D
     */

    private String pais;

    @Type(Type.TYPE.CAMPO)
    public String getPais() {
        return pais;
    }

    @Type(Type.TYPE.CAMPO)
    public void setPais(String pais) {
        String oldvalue = this.pais;
        this.pais = pais;
        firePropertyChange("pais", oldvalue, this.pais);
    }

    /**
     * Campos E
     */

    private String tipoProp;

    /**
     * Like tipoDomFiscal, tipoProp is tied to its catalog only through this getter; the setter
     * does not restrict the value.
     */
    @Type(Type.TYPE.CAMPO)
    @Catalog("Cat_TipoProp")
    public String getTipoProp() {
        return tipoProp;
    }

    @Type(Type.TYPE.CAMPO)
    public void setTipoProp(String tipoProp) {
        String oldvalue = this.tipoProp;
        this.tipoProp = tipoProp;
        firePropertyChange("tipoProp", oldvalue, this.tipoProp);
    }

    /**
     * Campos F
     */

    private String parte;

    @Type(Type.TYPE.CAMPO)
    public String getParte() {
        return parte;
    }

    @Type(Type.TYPE.CAMPO)
    public void setParte(String parte) {
        String oldvalue = this.parte;
        this.parte = parte;
        firePropertyChange("parte", oldvalue, this.parte);
    }

    /**
     * Campos G
     */

    private Boolean bemCasal;

    /**
     * bemCasal is a Boolean, not a boolean, so it has three states: null, true and false, and null
     * is not treated as false here.
     */
    @Type(Type.TYPE.CAMPO)
    public Boolean getBemCasal() {
        return bemCasal;
    }

    @Type(Type.TYPE.CAMPO)
    public void setBemCasal(Boolean bemCasal) {
        Boolean oldvalue = this.bemCasal;
        this.bemCasal = bemCasal;
        firePropertyChange("bemCasal", oldvalue, this.bemCasal);
    }

    /**
     * Campos H
     */

    private Long conjuge;

    @Type(Type.TYPE.CAMPO)
    public Long getConjuge() {
        return conjuge;
    }

    /**
     * conjuge is a Long like nif and nifRaiz, and the setter stores it with no check against those
     * two fields.
     */
    @Type(Type.TYPE.CAMPO)
    public void setConjuge(Long conjuge) {
        Long oldvalue = this.conjuge;
        this.conjuge = conjuge;
        firePropertyChange("conjuge", oldvalue, this.conjuge);
    }

    /**
     * Campos I
     */

    private String duracao;

    /**
     * Cat_Duracao is declared on the getter; setDuracao accepts any string, including null.
     */
    @Type(Type.TYPE.CAMPO)
    @Catalog("Cat_Duracao")
    public String getDuracao() {
        return duracao;
    }

    @Type(Type.TYPE.CAMPO)
    public void setDuracao(String duracao) {
        String oldvalue = this.duracao;
        this.duracao = duracao;
        firePropertyChange("duracao", oldvalue, this.duracao);
    }

    /**
     * Campos J
     */

    private String anoInicio;

    /**
     * The years are kept as strings and are never parsed, so nothing here checks that anoInicio
     * comes before anoFim or that either is a number.
     */
    @Type(Type.TYPE.CAMPO)
    public String getAnoInicio() {
        return anoInicio;
    }

    @Type(Type.TYPE.CAMPO)
    public void setAnoInicio(String anoInicio) {
        String oldvalue = this.anoInicio;
        this.anoInicio = anoInicio;
        firePropertyChange("anoInicio", oldvalue, this.anoInicio);
    }

    /**
     * Campos K
     */

    private String anoFim;

    @Type(Type.TYPE.CAMPO)
    public String getAnoFim() {
        return anoFim;
    }

    @Type(Type.TYPE.CAMPO)
    public void setAnoFim(String anoFim) {
        String oldvalue = this.anoFim;
        this.anoFim = anoFim;
        firePropertyChange("anoFim", oldvalue, this.anoFim);
    }

    /**
     * Campos L
     */

    private Long nifRaiz;

    @Type(Type.TYPE.CAMPO)
    public Long getNifRaiz() {
        return nifRaiz;
    }

    @Type(Type.TYPE.CAMPO)
    public void setNifRaiz(Long nifRaiz) {
        Long oldvalue = this.nifRaiz;
        this.nifRaiz = nifRaiz;
        firePropertyChange("nifRaiz", oldvalue, this.nifRaiz);
    }

    @Override
    public int hashCode() {
        // Starts from the seed 23 and passes the running value, together with the next field, to
        // HashCodeUtil.hash. The field order below is therefore part of the result, and a field
        // added to the bean must also be added here to affect the hash.
        int hash = 23;

        hash = HashCodeUtil.hash(hash, this.fraccao);
        hash = HashCodeUtil.hash(hash, this.nif);
        hash = HashCodeUtil.hash(hash, this.tipoDomFiscal);
        hash = HashCodeUtil.hash(hash, this.pais);
        hash = HashCodeUtil.hash(hash, this.tipoProp);
        hash = HashCodeUtil.hash(hash, this.parte);
        hash = HashCodeUtil.hash(hash, this.bemCasal);
        hash = HashCodeUtil.hash(hash, this.conjuge);
        hash = HashCodeUtil.hash(hash, this.duracao);
        hash = HashCodeUtil.hash(hash, this.anoInicio);
        hash = HashCodeUtil.hash(hash, this.anoFim);
        hash = HashCodeUtil.hash(hash, this.nifRaiz);

        return hash;
    }
}

/*
 * Holds the sixteen values of one form section as a property bean that reports every change. Each
 * private field has a getter and a setter marked as a CAMPO field, and each setter reports the old
 * and new value through the inherited firePropertyChange under the field's name constant. Paired
 * public constants give each field a bare property name and a dotted link path under
 * "aRosto.qQuadro1", so other code can refer to a field either way. Three text fields are also
 * tied to named catalogs, and hashCode folds in all sixteen values, so the hash follows the whole
 * section's content.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Catalog;
import pt.opensoft.taxclient.persistence.FractionDigits;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;
import pt.opensoft.util.Date;

public class Quadro1Base extends QuadroModel {

    /**
     * Root path of the section: each field link appends "." plus "f" plus the property name, e.g.
     * TITULAR_LINK is "aRosto.qQuadro1.ftitular".
     */
    public static final String QUADRO1_LINK = "aRosto.qQuadro1";
    public static final String TITULAR_LINK = "aRosto.qQuadro1.ftitular";
    /**
     * Property name constants are the exact names passed to firePropertyChange, so editing one
     * changes the name that every listener for that field receives.
     */
    public static final String TITULAR = "titular";
    /**
     * Titular, telefone, representante and renda are held as Long, so leading zeros are lost
     * (typed 012 is stored as 12), and null stands for a value not yet set.
     */
    private Long titular;
    public static final String TELEFONE_LINK = "aRosto.qQuadro1.ftelefone";
    public static final String TELEFONE = "telefone";
    private Long telefone;
    public static final String EMAIL_LINK = "aRosto.qQuadro1.femail";
    public static final String EMAIL = "email";
    private String email;
    public static final String TIPODECLARACAO_LINK = "aRosto.qQuadro1.ftipoDeclaracao";
    public static final String TIPODECLARACAO = "tipoDeclaracao";
    private String tipoDeclaracao;
    public static final String MOTIVO_LINK = "aRosto.qQuadro1.fmotivo";
    public static final String MOTIVO = "motivo";
    private String motivo;
    public static final String SUBMOTIVO_LINK = "aRosto.qQuadro1.fsubMotivo";
    public static final String SUBMOTIVO = "subMotivo";
    private String subMotivo;
    public static final String NUMPROCESSONRAU_LINK = "aRosto.qQuadro1.fnumProcessoNRAU";
    public static final String NUMPROCESSONRAU = "numProcessoNRAU";
    private String numProcessoNRAU;
    public static final String NUMPROCESSOJUDICIAL_LINK = "aRosto.qQuadro1.fnumProcessoJudicial";
    public static final String NUMPROCESSOJUDICIAL = "numProcessoJudicial";
    private String numProcessoJudicial;
    public static final String NUMTRIBUNAL_LINK = "aRosto.qQuadro1.fnumTribunal";
    public static final String NUMTRIBUNAL = "numTribunal";
    private String numTribunal;
    public static final String NUMREGISTO_LINK = "aRosto.qQuadro1.fnumRegisto";
    public static final String NUMREGISTO = "numRegisto";
    private String numRegisto;
    public static final String ANO_LINK = "aRosto.qQuadro1.fano";
    public static final String ANO = "ano";
    /**
     * The year is kept as text, so nothing in this class checks its range or digits.
     */
    private String ano;
    public static final String EFEITOIMI_LINK = "aRosto.qQuadro1.fefeitoIMI";
    public static final String EFEITOIMI = "efeitoIMI";
    /**
     * A Boolean rather than boolean, so the field has three states: null before it is set, then
     * true or false.
     */
    private Boolean efeitoIMI;
    public static final String RENDA_LINK = "aRosto.qQuadro1.frenda";
    public static final String RENDA = "renda";
    private Long renda;
    public static final String REPRESENTANTE_LINK = "aRosto.qQuadro1.frepresentante";
    public static final String REPRESENTANTE = "representante";
    private Long representante;
    public static final String DATARECEPCAO_LINK = "aRosto.qQuadro1.fdataRecepcao";
    public static final String DATARECEPCAO = "dataRecepcao";
    /**
     * Typed with the Date class from pt.opensoft.util, not java.util.Date, so callers must pass
     * that type.
     */
    private Date dataRecepcao;
    public static final String NIP_LINK = "aRosto.qQuadro1.fnip";
    public static final String NIP = "nip";
    private String nip;

    @Type(Type.TYPE.CAMPO)
    public Long getTitular() {
        return titular;
    }

    @Type(Type.TYPE.CAMPO)
    public void setTitular(Long titular) {
        // Every setter follows the same three steps: remember the old value, assign the new one,
        // then fire. Firing after the assignment means a listener that calls the getter already
        // sees the new value.
        Long oldValue = this.titular;
        this.titular = titular;
        firePropertyChange(TITULAR, oldValue, this.titular);
    }

    @Type(Type.TYPE.CAMPO)
    public Long getTelefone() {
        return telefone;
    }

    @Type(Type.TYPE.CAMPO)
    public void setTelefone(Long telefone) {
        Long oldValue = this.telefone;
        this.telefone = telefone;
        firePropertyChange(TELEFONE, oldValue, this.telefone);
    }

    @Type(Type.TYPE.CAMPO)
    public String getEmail() {
        return email;
    }

    @Type(Type.TYPE.CAMPO)
    public void setEmail(String email) {
        String oldValue = this.email;
        this.email = email;
        firePropertyChange(EMAIL, oldValue, this.email);
    }

    /**
     * The Catalog annotation ties this field to the list named Cat_TipoDecl; motivo and subMotivo
     * below follow the same pattern with their own catalog names.
     */
    @Type(Type.TYPE.CAMPO)
    @Catalog("Cat_TipoDecl")
    public String getTipoDeclaracao() {
        return tipoDeclaracao;
    }

    @Type(Type.TYPE.CAMPO)
    public void setTipoDeclaracao(String tipoDeclaracao) {
        String oldValue = this.tipoDeclaracao;
        this.tipoDeclaracao = tipoDeclaracao;
        firePropertyChange(TIPODECLARACAO, oldValue, this.tipoDeclaracao);
    }

    @Type(Type.TYPE.CAMPO)
    @Catalog("Cat_Motivos")
    public String getMotivo() {
        return motivo;
    }

    @Type(Type.TYPE.CAMPO)
    public void setMotivo(String motivo) {
        String oldValue = this.motivo;
        this.motivo = motivo;
        firePropertyChange(MOTIVO, oldValue, this.motivo);
    }

    @Type(Type.TYPE.CAMPO)
    @Catalog("Cat_SubMotivos")
    public String getSubMotivo() {
        return subMotivo;
    }

    @Type(Type.TYPE.CAMPO)
    public void setSubMotivo(String subMotivo) {
        String oldValue = this.subMotivo;
        this.subMotivo = subMotivo;
        firePropertyChange(SUBMOTIVO, oldValue, this.subMotivo);
    }

    @Type(Type.TYPE.CAMPO)
    public String getNumProcessoNRAU() {
        return numProcessoNRAU;
    }

    @Type(Type.TYPE.CAMPO)
    public void setNumProcessoNRAU(String numProcessoNRAU) {
        String oldValue = this.numProcessoNRAU;
        this.numProcessoNRAU = numProcessoNRAU;
        firePropertyChange(NUMPROCESSONRAU, oldValue, this.numProcessoNRAU);
    }

    @Type(Type.TYPE.CAMPO)
    public String getNumProcessoJudicial() {
        return numProcessoJudicial;
    }

    @Type(Type.TYPE.CAMPO)
    public void setNumProcessoJudicial(String numProcessoJudicial) {
        String oldValue = this.numProcessoJudicial;
        this.numProcessoJudicial = numProcessoJudicial;
        firePropertyChange(NUMPROCESSOJUDICIAL, oldValue, this.numProcessoJudicial);
    }

    @Type(Type.TYPE.CAMPO)
    public String getNumTribunal() {
        return numTribunal;
    }

    @Type(Type.TYPE.CAMPO)
    public void setNumTribunal(String numTribunal) {
        String oldValue = this.numTribunal;
        this.numTribunal = numTribunal;
        firePropertyChange(NUMTRIBUNAL, oldValue, this.numTribunal);
    }

    @Type(Type.TYPE.CAMPO)
    public String getNumRegisto() {
        return numRegisto;
    }

    @Type(Type.TYPE.CAMPO)
    public void setNumRegisto(String numRegisto) {
        String oldValue = this.numRegisto;
        this.numRegisto = numRegisto;
        firePropertyChange(NUMREGISTO, oldValue, this.numRegisto);
    }

    @Type(Type.TYPE.CAMPO)
    public String getAno() {
        return ano;
    }

    @Type(Type.TYPE.CAMPO)
    public void setAno(String ano) {
        String oldValue = this.ano;
        this.ano = ano;
        firePropertyChange(ANO, oldValue, this.ano);
    }

    @Type(Type.TYPE.CAMPO)
    public Boolean getEfeitoIMI() {
        return efeitoIMI;
    }

    @Type(Type.TYPE.CAMPO)
    public void setEfeitoIMI(Boolean efeitoIMI) {
        Boolean oldValue = this.efeitoIMI;
        this.efeitoIMI = efeitoIMI;
        firePropertyChange(EFEITOIMI, oldValue, this.efeitoIMI);
    }

    /**
     * FractionDigits(2) sits on both getter and setter of renda, so any change to its scale has to
     * be made on the pair together.
     */
    @Type(Type.TYPE.CAMPO)
    @FractionDigits(2)
    public Long getRenda() {
        return renda;
    }

    @Type(Type.TYPE.CAMPO)
    @FractionDigits(2)
    public void setRenda(Long renda) {
        Long oldValue = this.renda;
        this.renda = renda;
        firePropertyChange(RENDA, oldValue, this.renda);
    }

    @Type(Type.TYPE.CAMPO)
    public Long getRepresentante() {
        return representante;
    }

    @Type(Type.TYPE.CAMPO)
    public void setRepresentante(Long representante) {
        Long oldValue = this.representante;
        this.representante = representante;
        firePropertyChange(REPRESENTANTE, oldValue, this.representante);
    }

    @Type(Type.TYPE.CAMPO)
    public Date getDataRecepcao() {
        return dataRecepcao;
    }

    @Type(Type.TYPE.CAMPO)
    public void setDataRecepcao(Date dataRecepcao) {
        Date oldValue = this.dataRecepcao;
        this.dataRecepcao = dataRecepcao;
        firePropertyChange(DATARECEPCAO, oldValue, this.dataRecepcao);
    }

    @Type(Type.TYPE.CAMPO)
    public String getNip() {
        return nip;
    }

    /**
     * NIP is stored as text, unlike the numeric identifiers above, so leading zeros and any
     * separators are kept as entered.
     */
    @Type(Type.TYPE.CAMPO)
    public void setNip(String nip) {
        String oldValue = this.nip;
        this.nip = nip;
        firePropertyChange(NIP, oldValue, this.nip);
    }

    @Override
    public int hashCode() {
        // Starts at 23 and folds in the sixteen fields in declaration order, so reordering these
        // lines changes every hash produced. Null fields are passed straight to HashCodeUtil like
        // any other value.
        int result = 23;
        result = HashCodeUtil.hash(result, titular);
        result = HashCodeUtil.hash(result, telefone);
        result = HashCodeUtil.hash(result, email);
        result = HashCodeUtil.hash(result, tipoDeclaracao);
        result = HashCodeUtil.hash(result, motivo);
        result = HashCodeUtil.hash(result, subMotivo);
        result = HashCodeUtil.hash(result, numProcessoNRAU);
        result = HashCodeUtil.hash(result, numProcessoJudicial);
        result = HashCodeUtil.hash(result, numTribunal);
        result = HashCodeUtil.hash(result, numRegisto);
        result = HashCodeUtil.hash(result, ano);
        result = HashCodeUtil.hash(result, efeitoIMI);
        result = HashCodeUtil.hash(result, renda);
        result = HashCodeUtil.hash(result, representante);
        result = HashCodeUtil.hash(result, dataRecepcao);
        result = HashCodeUtil.hash(result, nip);
        return result;
    }
}

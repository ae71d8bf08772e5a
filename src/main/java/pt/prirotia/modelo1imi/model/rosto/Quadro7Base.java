/*
 * Holds the values of form section aRosto.qQuadro7: twelve Integer fields, one Date field and a
 * table of TabelaDocItem rows. The scalar fields share one pattern: a name constant used for
 * change events, a _LINK path of QUADRO7_LINK + ".f" + name, and a getter and setter tagged @Type
 * CAMPO whose setter fires a property change. The table is handled differently. Its path uses the
 * ".t" prefix, its accessors are tagged TABELA, and it is kept in a Glazed Lists EventList whose
 * reference the accessors return and replace directly. hashCode combines every scalar field and
 * then the list.
 */
package pt.prirotia.modelo1imi.model.rosto;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;
import pt.opensoft.util.Date;

public class Quadro7Base extends QuadroModel {

	/**
	 * Root of every path in this class. For example, ANEXOII_LINK resolves to
	 * "aRosto.qQuadro7.fanexoII" and TABELADOCS_LINK to "aRosto.qQuadro7.ttabelaDocs".
	 */
	public static final String QUADRO7_LINK = "aRosto.qQuadro7";


	// alvaraLicenca
	public static final String ALVARALICENCA_LINK = QUADRO7_LINK+".falvaraLicenca";
	public static final String ALVARALICENCA = "alvaraLicenca";
	/**
	 * Held as a boxed Integer, so null is a state distinct from any number; the same holds for the
	 * other eleven Integer fields in this class.
	 */
	private Integer alvaraLicenca;

	@Type(Type.TYPE.CAMPO)
	public Integer getAlvaraLicenca() {
		return this.alvaraLicenca;
	}
	@Type(Type.TYPE.CAMPO)
	public void setAlvaraLicenca(Integer alvaraLicenca) {
		// Reads the old value before overwriting it so the event can pass both values; every
		// scalar setter in this class repeats this read, assign, fire order.
		Integer oldValue = this.alvaraLicenca;
		this.alvaraLicenca = alvaraLicenca;
		this.firePropertyChange(ALVARALICENCA, oldValue,
				this.alvaraLicenca);
	}

	// licencaUtilizacao
	public static final String LICENCAUTILIZACAO_LINK = QUADRO7_LINK+".flicencaUtilizacao";
	public static final String LICENCAUTILIZACAO = "licencaUtilizacao";
	private Integer licencaUtilizacao;

	@Type(Type.TYPE.CAMPO)
	public Integer getLicencaUtilizacao() {
		return this.licencaUtilizacao;
	}
	@Type(Type.TYPE.CAMPO)
	public void setLicencaUtilizacao(Integer licencaUtilizacao) {
		Integer oldValue = this.licencaUtilizacao;
		this.licencaUtilizacao = licencaUtilizacao;
		this.firePropertyChange(LICENCAUTILIZACAO, oldValue,
				this.licencaUtilizacao);
	}

	// plantasEdificios
	public static final String PLANTASEDIFICIOS_LINK = QUADRO7_LINK+".fplantasEdificios";
	public static final String PLANTASEDIFICIOS = "plantasEdificios";
	private Integer plantasEdificios;

	@Type(Type.TYPE.CAMPO)
	public Integer getPlantasEdificios() {
		return this.plantasEdificios;
	}
	@Type(Type.TYPE.CAMPO)
	public void setPlantasEdificios(Integer plantasEdificios) {
		Integer oldValue = this.plantasEdificios;
		this.plantasEdificios = plantasEdificios;
		this.firePropertyChange(PLANTASEDIFICIOS, oldValue,
				this.plantasEdificios);
	}

	// escrituraPropHorizontal
	public static final String ESCRITURAPROPHORIZONTAL_LINK = QUADRO7_LINK+".fescrituraPropHorizontal";
	public static final String ESCRITURAPROPHORIZONTAL = "escrituraPropHorizontal";
	private Integer escrituraPropHorizontal;

	@Type(Type.TYPE.CAMPO)
	public Integer getEscrituraPropHorizontal() {
		return this.escrituraPropHorizontal;
	}
	@Type(Type.TYPE.CAMPO)
	public void setEscrituraPropHorizontal(Integer escrituraPropHorizontal) {
		Integer oldValue = this.escrituraPropHorizontal;
		this.escrituraPropHorizontal = escrituraPropHorizontal;
		this.firePropertyChange(ESCRITURAPROPHORIZONTAL, oldValue,
				this.escrituraPropHorizontal);
	}

	// contratosArrendamento
	public static final String CONTRATOSARRENDAMENTO_LINK = QUADRO7_LINK+".fcontratosArrendamento";
	/**
	 * Follows the same Integer pattern as the fields above; its event name "contratosArrendamento"
	 * and its path "aRosto.qQuadro7.fcontratosArrendamento" must stay in step if either is
	 * renamed.
	 */
	public static final String CONTRATOSARRENDAMENTO = "contratosArrendamento";
	private Integer contratosArrendamento;

	@Type(Type.TYPE.CAMPO)
	public Integer getContratosArrendamento() {
		return this.contratosArrendamento;
	}
	@Type(Type.TYPE.CAMPO)
	public void setContratosArrendamento(Integer contratosArrendamento) {
		Integer oldValue = this.contratosArrendamento;
		this.contratosArrendamento = contratosArrendamento;
		this.firePropertyChange(CONTRATOSARRENDAMENTO, oldValue,
				this.contratosArrendamento);
	}

	// plantasLocalizacaoCroquis
	public static final String PLANTASLOCALIZACAOCROQUIS_LINK = QUADRO7_LINK+".fplantasLocalizacaoCroquis";
	public static final String PLANTASLOCALIZACAOCROQUIS = "plantasLocalizacaoCroquis";
	private Integer plantasLocalizacaoCroquis;

	@Type(Type.TYPE.CAMPO)
	public Integer getPlantasLocalizacaoCroquis() {
		return this.plantasLocalizacaoCroquis;
	}
	@Type(Type.TYPE.CAMPO)
	public void setPlantasLocalizacaoCroquis(Integer plantasLocalizacaoCroquis) {
		Integer oldValue = this.plantasLocalizacaoCroquis;
		this.plantasLocalizacaoCroquis = plantasLocalizacaoCroquis;
		this.firePropertyChange(PLANTASLOCALIZACAOCROQUIS, oldValue,
				this.plantasLocalizacaoCroquis);
	}

	// alvaraLoteamento
	public static final String ALVARALOTEAMENTO_LINK = QUADRO7_LINK+".falvaraLoteamento";
	public static final String ALVARALOTEAMENTO = "alvaraLoteamento";
	private Integer alvaraLoteamento;

	@Type(Type.TYPE.CAMPO)
	public Integer getAlvaraLoteamento() {
		return this.alvaraLoteamento;
	}
	@Type(Type.TYPE.CAMPO)
	public void setAlvaraLoteamento(Integer alvaraLoteamento) {
		Integer oldValue = this.alvaraLoteamento;
		this.alvaraLoteamento = alvaraLoteamento;
		this.firePropertyChange(ALVARALOTEAMENTO, oldValue,
				this.alvaraLoteamento);
	}

	// projectoViabilidadeConstrutiva
	public static final String PROJECTOVIABILIDADECONSTRUTIVA_LINK = QUADRO7_LINK+".fprojectoViabilidadeConstrutiva";
	public static final String PROJECTOVIABILIDADECONSTRUTIVA = "projectoViabilidadeConstrutiva";
	private Integer projectoViabilidadeConstrutiva;

	@Type(Type.TYPE.CAMPO)
	public Integer getProjectoViabilidadeConstrutiva() {
		return this.projectoViabilidadeConstrutiva;
	}
	@Type(Type.TYPE.CAMPO)
	public void setProjectoViabilidadeConstrutiva(Integer projectoViabilidadeConstrutiva) {
		Integer oldValue = this.projectoViabilidadeConstrutiva;
		this.projectoViabilidadeConstrutiva = projectoViabilidadeConstrutiva;
		this.firePropertyChange(PROJECTOVIABILIDADECONSTRUTIVA, oldValue,
				this.projectoViabilidadeConstrutiva);
	}

	// plantaImplantacaoEdificios
	public static final String PLANTAIMPLANTACAOEDIFICIOS_LINK = QUADRO7_LINK+".fplantaImplantacaoEdificios";
	public static final String PLANTAIMPLANTACAOEDIFICIOS = "plantaImplantacaoEdificios";
	private Integer plantaImplantacaoEdificios;

	@Type(Type.TYPE.CAMPO)
	public Integer getPlantaImplantacaoEdificios() {
		return this.plantaImplantacaoEdificios;
	}
	@Type(Type.TYPE.CAMPO)
	public void setPlantaImplantacaoEdificios(Integer plantaImplantacaoEdificios) {
		Integer oldValue = this.plantaImplantacaoEdificios;
		this.plantaImplantacaoEdificios = plantaImplantacaoEdificios;
		this.firePropertyChange(PLANTAIMPLANTACAOEDIFICIOS, oldValue,
				this.plantaImplantacaoEdificios);
	}

	// anexoI
	public static final String ANEXOI_LINK = QUADRO7_LINK+".fanexoI";
	/**
	 * anexoI, anexoII and anexoIII share the Integer pattern, and their paths differ only by
	 * suffix; for example, anexoIII lives at "aRosto.qQuadro7.fanexoIII".
	 */
	public static final String ANEXOI = "anexoI";
	private Integer anexoI;

	@Type(Type.TYPE.CAMPO)
	public Integer getAnexoI() {
		return this.anexoI;
	}
	@Type(Type.TYPE.CAMPO)
	public void setAnexoI(Integer anexoI) {
		Integer oldValue = this.anexoI;
		this.anexoI = anexoI;
		this.firePropertyChange(ANEXOI, oldValue,
				this.anexoI);
	}

	// anexoII
	public static final String ANEXOII_LINK = QUADRO7_LINK+".fanexoII";
	public static final String ANEXOII = "anexoII";
	private Integer anexoII;

	@Type(Type.TYPE.CAMPO)
	public Integer getAnexoII() {
		return this.anexoII;
	}
	@Type(Type.TYPE.CAMPO)
	public void setAnexoII(Integer anexoII) {
		Integer oldValue = this.anexoII;
		this.anexoII = anexoII;
		this.firePropertyChange(ANEXOII, oldValue,
				this.anexoII);
	}

	// anexoIII
	public static final String ANEXOIII_LINK = QUADRO7_LINK+".fanexoIII";
	public static final String ANEXOIII = "anexoIII";
	private Integer anexoIII;

	@Type(Type.TYPE.CAMPO)
	public Integer getAnexoIII() {
		return this.anexoIII;
	}
	@Type(Type.TYPE.CAMPO)
	public void setAnexoIII(Integer anexoIII) {
		Integer oldValue = this.anexoIII;
		this.anexoIII = anexoIII;
		this.firePropertyChange(ANEXOIII, oldValue,
				this.anexoIII);
	}

	// dataRecepcaoDoc
	public static final String DATARECEPCAODOC_LINK = QUADRO7_LINK+".fdataRecepcaoDoc";
	public static final String DATARECEPCAODOC = "dataRecepcaoDoc";
	/**
	 * The only Date field in this section; apart from its type, it uses the same constants,
	 * getter, setter and event order as the Integer fields.
	 */
	private Date dataRecepcaoDoc;

	@Type(Type.TYPE.CAMPO)
	public Date getDataRecepcaoDoc() {
		return this.dataRecepcaoDoc;
	}
	@Type(Type.TYPE.CAMPO)
	public void setDataRecepcaoDoc(Date dataRecepcaoDoc) {
		Date oldValue = this.dataRecepcaoDoc;
		this.dataRecepcaoDoc = dataRecepcaoDoc;
		this.firePropertyChange(DATARECEPCAODOC, oldValue,
				this.dataRecepcaoDoc);
	}

	//tabelaDocs
	public static final String TABELADOCS_LINK = QUADRO7_LINK+".ttabelaDocs";
	/**
	 * Starts as an empty BasicEventList, so getTabelaDocs returns a non-null list on a fresh
	 * instance. Unlike the scalar fields, it has no bare name constant for change events.
	 */
	private EventList<TabelaDocItem> tabelaDocs = new BasicEventList<TabelaDocItem>();

	/**
	 * Returns the stored list itself rather than a copy, so rows the caller adds or removes change
	 * this object's state directly, and with it the hash.
	 */
	@Type(Type.TYPE.TABELA)
	public EventList<TabelaDocItem> getTabelaDocs() {
		return tabelaDocs;
	}
	@Type(Type.TYPE.TABELA)
	public void setTabelaDocs(EventList<TabelaDocItem> tabelaDocs) {
		// Replaces the list reference without calling firePropertyChange. Whatever is passed, null
		// included, is stored as is, and getTabelaDocs then returns that same reference.
		this.tabelaDocs = tabelaDocs;
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Begins at 23 and chains HashCodeUtil.hash through the twelve Integer fields and the Date
		// in declaration order; a new scalar field needs its own line here to count.
		int result = 23;
		result = HashCodeUtil.hash(result, alvaraLicenca);
		result = HashCodeUtil.hash(result, licencaUtilizacao);
		result = HashCodeUtil.hash(result, plantasEdificios);
		result = HashCodeUtil.hash(result, escrituraPropHorizontal);
		result = HashCodeUtil.hash(result, contratosArrendamento);
		result = HashCodeUtil.hash(result, plantasLocalizacaoCroquis);
		result = HashCodeUtil.hash(result, alvaraLoteamento);
		result = HashCodeUtil.hash(result, projectoViabilidadeConstrutiva);
		result = HashCodeUtil.hash(result, plantaImplantacaoEdificios);
		result = HashCodeUtil.hash(result, anexoI);
		result = HashCodeUtil.hash(result, anexoII);
		result = HashCodeUtil.hash(result, anexoIII);
		result = HashCodeUtil.hash(result, dataRecepcaoDoc);
		// The table is passed to HashCodeUtil.hash last, after all thirteen scalar values, so the
		// result also depends on the list object currently held.
		result = HashCodeUtil.hash(result, tabelaDocs);
		return result;
	}

}

/*
 * Holds the seven values of form section aRosto.qQuadro6: six pt.opensoft Date fields and one
 * String, each with a getter and setter tagged @Type CAMPO. Every field has two constants. One is
 * a bare property name passed to firePropertyChange. The other is a _LINK path built as
 * QUADRO6_LINK + ".f" + name, so callers can address a field either by its event name or by its
 * place in the form. Each setter stores the new value first and then hands the old and new values
 * to the inherited firePropertyChange. hashCode folds in all seven fields, so its result depends
 * on every one of them.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;
import pt.opensoft.util.Date;

public class Quadro6Base extends QuadroModel {

	/**
	 * Root path shared by every _LINK constant below; changing it moves all seven field paths at
	 * once. For example, DTFACTO_LINK resolves to "aRosto.qQuadro6.fdtFacto".
	 */
	public static final String QUADRO6_LINK = "aRosto.qQuadro6";


	// dtLicencaUtilizacao
	public static final String DTLICENCAUTILIZACAO_LINK = QUADRO6_LINK+".fdtLicencaUtilizacao";
	/**
	 * Property name given to firePropertyChange; it equals the field name, while the matching
	 * _LINK constant adds the "f" prefix after the section path.
	 */
	public static final String DTLICENCAUTILIZACAO = "dtLicencaUtilizacao";
	private Date dtLicencaUtilizacao;

	@Type(Type.TYPE.CAMPO)
	public Date getDtLicencaUtilizacao() {
		return this.dtLicencaUtilizacao;
	}
	@Type(Type.TYPE.CAMPO)
	public void setDtLicencaUtilizacao(Date dtLicencaUtilizacao) {
		// The old value is captured before the assignment so the change event can carry both the
		// previous and the new value; every setter in this class repeats this order.
		Date oldValue = this.dtLicencaUtilizacao;
		this.dtLicencaUtilizacao = dtLicencaUtilizacao;
		this.firePropertyChange(DTLICENCAUTILIZACAO, oldValue,
				this.dtLicencaUtilizacao);
	}

	// dtConclusaoObras
	public static final String DTCONCLUSAOOBRAS_LINK = QUADRO6_LINK+".fdtConclusaoObras";
	public static final String DTCONCLUSAOOBRAS = "dtConclusaoObras";
	private Date dtConclusaoObras;

	@Type(Type.TYPE.CAMPO)
	public Date getDtConclusaoObras() {
		return this.dtConclusaoObras;
	}
	@Type(Type.TYPE.CAMPO)
	public void setDtConclusaoObras(Date dtConclusaoObras) {
		Date oldValue = this.dtConclusaoObras;
		this.dtConclusaoObras = dtConclusaoObras;
		this.firePropertyChange(DTCONCLUSAOOBRAS, oldValue,
				this.dtConclusaoObras);
	}

	// dtPassagemUrbano
	public static final String DTPASSAGEMURBANO_LINK = QUADRO6_LINK+".fdtPassagemUrbano";
	public static final String DTPASSAGEMURBANO = "dtPassagemUrbano";
	private Date dtPassagemUrbano;

	@Type(Type.TYPE.CAMPO)
	public Date getDtPassagemUrbano() {
		return this.dtPassagemUrbano;
	}
	@Type(Type.TYPE.CAMPO)
	public void setDtPassagemUrbano(Date dtPassagemUrbano) {
		Date oldValue = this.dtPassagemUrbano;
		this.dtPassagemUrbano = dtPassagemUrbano;
		this.firePropertyChange(DTPASSAGEMURBANO, oldValue,
				this.dtPassagemUrbano);
	}

	// dtOcupacao
	public static final String DTOCUPACAO_LINK = QUADRO6_LINK+".fdtOcupacao";
	public static final String DTOCUPACAO = "dtOcupacao";
	private Date dtOcupacao;

	@Type(Type.TYPE.CAMPO)
	public Date getDtOcupacao() {
		return this.dtOcupacao;
	}
	@Type(Type.TYPE.CAMPO)
	public void setDtOcupacao(Date dtOcupacao) {
		Date oldValue = this.dtOcupacao;
		this.dtOcupacao = dtOcupacao;
		this.firePropertyChange(DTOCUPACAO, oldValue,
				this.dtOcupacao);
	}

	// inicioContrucaoObra
	public static final String INICIOCONTRUCAOOBRA_LINK = QUADRO6_LINK+".finicioContrucaoObra";
	public static final String INICIOCONTRUCAOOBRA = "inicioContrucaoObra";
	private Date inicioContrucaoObra;

	@Type(Type.TYPE.CAMPO)
	public Date getInicioContrucaoObra() {
		return this.inicioContrucaoObra;
	}
	@Type(Type.TYPE.CAMPO)
	public void setInicioContrucaoObra(Date inicioContrucaoObra) {
		Date oldValue = this.inicioContrucaoObra;
		this.inicioContrucaoObra = inicioContrucaoObra;
		this.firePropertyChange(INICIOCONTRUCAOOBRA, oldValue,
				this.inicioContrucaoObra);
	}

	// dtFacto
	public static final String DTFACTO_LINK = QUADRO6_LINK+".fdtFacto";
	public static final String DTFACTO = "dtFacto";
	private Date dtFacto;

	@Type(Type.TYPE.CAMPO)
	public Date getDtFacto() {
		return this.dtFacto;
	}
	@Type(Type.TYPE.CAMPO)
	public void setDtFacto(Date dtFacto) {
		Date oldValue = this.dtFacto;
		this.dtFacto = dtFacto;
		this.firePropertyChange(DTFACTO, oldValue,
				this.dtFacto);
	}


	// idadePredio
	public static final String IDADEPREDIO_LINK = QUADRO6_LINK+".fidadePredio";
	public static final String IDADEPREDIO = "idadePredio";
	/**
	 * Unlike the six date fields, the building age is kept as a String, so this class enforces no
	 * numeric range or format on it.
	 */
	private String idadePredio;

	@Type(Type.TYPE.CAMPO)
	public String getIdadePredio() {
		return this.idadePredio;
	}
	@Type(Type.TYPE.CAMPO)
	public void setIdadePredio(String idadePredio) {
		String oldValue = this.idadePredio;
		this.idadePredio = idadePredio;
		this.firePropertyChange(IDADEPREDIO, oldValue,
				this.idadePredio);
	}


	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {

		// Starts from 23 and folds the fields through HashCodeUtil.hash in declaration order; a
		// field added to the class without its own line here would not affect the hash.
		int result = 23;
		result = HashCodeUtil.hash(result, dtLicencaUtilizacao);
		result = HashCodeUtil.hash(result, dtConclusaoObras);
		result = HashCodeUtil.hash(result, dtPassagemUrbano);
		result = HashCodeUtil.hash(result, dtOcupacao);
		result = HashCodeUtil.hash(result, inicioContrucaoObra);
		result = HashCodeUtil.hash(result, dtFacto);
		result = HashCodeUtil.hash(result, idadePredio);
		return result;
	}

}

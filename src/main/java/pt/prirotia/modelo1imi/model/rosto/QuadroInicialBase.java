/*
 * Holds the single answer of section aRosto.qQuadroInicial: the chosen property type, stored as a
 * String in tipoPredioAvaliar. Seven option pairs are declared, where each _LINK names one option
 * path and each _VALUE gives the code for that option, "1" through "7". The setter fires a change
 * event under TIPOPREDIOAVALIAR, and hashCode covers only this one field.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

public class QuadroInicialBase extends QuadroModel {

	public static final String QUADROINICIAL_LINK = "aRosto.qQuadroInicial";

	// tipoPredioAvaliar
	public static final String TIPOPREDIOAVALIAROPCAOFRACCAO_LINK = QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoFraccao";
		/**
		 * The codes are strings, while QuadroInicial.selectTipoPredioLink takes an int, so a
		 * stored code such as "3" has to be parsed before its path can be looked up.
		 */
		public static final String TIPOPREDIOAVALIAROPCAOFRACCAO_VALUE = "1";
	public static final String TIPOPREDIOAVALIAROPCAOTERRENOSCONTRUCAO_LINK = QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoTerrenosContrucao";
		public static final String TIPOPREDIOAVALIAROPCAOTERRENOSCONTRUCAO_VALUE = "2";
	public static final String TIPOPREDIOAVALIAROPCAOLOTEAMENTOTERRENOS_LINK = QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoLoteamentoTerrenos";
		public static final String TIPOPREDIOAVALIAROPCAOLOTEAMENTOTERRENOS_VALUE = "3";
	public static final String TIPOPREDIOAVALIAROPCAOPREDIOSEMANDARES_LINK = QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoPredioSemAndares";
		public static final String TIPOPREDIOAVALIAROPCAOPREDIOSEMANDARES_VALUE = "4";
	public static final String TIPOPREDIOAVALIAROPCAOPREDIOHORIZONTAL_LINK = QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoPredioHorizontal";
		public static final String TIPOPREDIOAVALIAROPCAOPREDIOHORIZONTAL_VALUE = "5";
	public static final String TIPOPREDIOAVALIAROPCAOPREDIOCOMANDARES_LINK = QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoPredioComAndares";
		public static final String TIPOPREDIOAVALIAROPCAOPREDIOCOMANDARES_VALUE = "6";
	public static final String TIPOPREDIOAVALIAROPCAOOUTRO_LINK = QUADROINICIAL_LINK+".ftipoPredioAvaliaropcaoOutro";
		public static final String TIPOPREDIOAVALIAROPCAOOUTRO_VALUE = "7";
	public static final String TIPOPREDIOAVALIAR = "tipoPredioAvaliar";
	/**
	 * Nothing in this class limits the value to "1" through "7"; the setter stores any String,
	 * null included, and fires the event with it.
	 */
	private String tipoPredioAvaliar;

	@Type(Type.TYPE.CAMPO)
	public String getTipoPredioAvaliar() {
		return this.tipoPredioAvaliar;
	}
	@Type(Type.TYPE.CAMPO)
	public void setTipoPredioAvaliar(String tipoPredioAvaliar) {
		String oldValue = this.tipoPredioAvaliar;
		this.tipoPredioAvaliar = tipoPredioAvaliar;
		this.firePropertyChange(TIPOPREDIOAVALIAR, oldValue,
				this.tipoPredioAvaliar);
	}


	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Starts at 23 and folds in tipoPredioAvaliar alone, so two instances with the same chosen
		// code produce the same hash.
		int result = 23;
		result = HashCodeUtil.hash(result, tipoPredioAvaliar);
		return result;
	}

}

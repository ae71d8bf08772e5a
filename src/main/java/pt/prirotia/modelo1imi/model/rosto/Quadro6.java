/*
 * Adds five getters to Quadro6Base that never return null. Each one returns the stored date, or,
 * when that date is null, a new Date built from DMObject.NULL_DATE.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.dmo.DMObject;
import pt.opensoft.util.Date;

@SuppressWarnings("serial")
public class Quadro6 extends Quadro6Base {

	/**
	 * Calls the inherited getter twice, and a null result yields a fresh Date on every call, so
	 * callers never share one placeholder instance.
	 */
	public Date getDtLicencaUtilizacaoValidate() {
		return super.getDtLicencaUtilizacao() != null ? super.getDtLicencaUtilizacao() : new Date(DMObject.NULL_DATE);
	}

	public Date getDtConclusaoObrasValidate() {
	    return super.getDtConclusaoObras() != null ? super.getDtConclusaoObras() : new Date(DMObject.NULL_DATE);
	}
	
	public Date getDtPassagemUrbanoValidate() {
		return super.getDtPassagemUrbano() != null ? super.getDtPassagemUrbano() : new Date(DMObject.NULL_DATE);
	}	
	
	public Date getDtOcupacaoValidate() {
		return super.getDtOcupacao() != null ? super.getDtOcupacao() : new Date(DMObject.NULL_DATE);
	}
	
	public Date getInicioContrucaoObraValidate(){
		return super.getInicioContrucaoObra() != null ? super.getInicioContrucaoObra() : new Date(DMObject.NULL_DATE);
	}
	
}

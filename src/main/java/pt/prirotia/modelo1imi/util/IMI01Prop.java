/*
 * Holds one owner entry: four values fixed by the constructor, plus nifRaiz, which stays 0 until
 * setNifRaiz is called. Static helpers map the duration codes "P", "T" and "V" to abbreviations
 * and test a code against each. Any other code, null included, gives null or false.
 */
package pt.prirotia.modelo1imi.util;

import java.util.HashMap;
import java.util.Map;

public class IMI01Prop {

	private static final String PERPETUA = "P";
	private static final String TEMPORARIA = "T";
	private static final String VITALICIA = "V";
	/**
	 * Keyed by the three single-letter constants above and filled once in the static block.
	 */
	private static final Map<String, String> DESCR_DURACOES = new HashMap<String, String>();

	static {
		DESCR_DURACOES.put(PERPETUA, "Perp.");
		DESCR_DURACOES.put(VITALICIA, "Vital.");
		DESCR_DURACOES.put(TEMPORARIA, "Temp.");
	}

	private long nifProp;
	private String tipopropId;
	private String codFrac;
	private long nifConjuge;
	private long nifRaiz;

	public IMI01Prop(long nifProp, String tipoPropId, String codFrac, long nifConjuge) {
		this.nifProp = nifProp;
		this.tipopropId = tipoPropId;
		this.codFrac = codFrac;
		this.nifConjuge = nifConjuge;
	}
	
	public static String getDuracaoDescr( String duracao) {
		return DESCR_DURACOES.get(duracao);
	}
	
	public static boolean isPerpetua( String duracao) {
		return PERPETUA.equals(duracao);
	}
	
	public static boolean isVitalicia( String duracao) {
		return VITALICIA.equals(duracao);
	}
	
	public static boolean isTemporaria( String duracao) {
		return TEMPORARIA.equals(duracao);
	}

	public long getNifRaiz() {
		return nifRaiz;
	}

	public void setNifRaiz( long nifRaiz) {
		this.nifRaiz = nifRaiz;
	}

	public long getNifProp() {
		return nifProp;
	}

	public String getTipopropId() {
		return tipopropId;
	}

	public String getCodFrac() {
		return codFrac;
	}

	public long getNifConjuge() {
		return nifConjuge;
	}
}

/*
 * Holds twelve String fields of quadro 4 as a QuadroModel bean, each with a getter and setter
 * tagged @Type(Type.TYPE.CAMPO). Each setter saves the current value, stores the new one and
 * passes both to the inherited firePropertyChange under that field's name constant. hashCode folds
 * all twelve fields into one int. No setter checks its argument, so a null or empty string is
 * stored exactly as given.
 */
package pt.prirotia.modelo1imi.model.rosto;

import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.persistence.Catalog;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.taxclient.util.HashCodeUtil;

@SuppressWarnings("serial")
public class Quadro4Base extends QuadroModel {

	/*	QUADRO 4	*/
	public static final String QUADRO4_LINK = "aRosto.qQuadro4";

	/*	AVENIDA / RUA / PRAÇA	*/
	public static final String AVRUAPRACA_LINK = "aRosto.qQuadro4.favRuaPraca";
	/**
	 * Each field has two constants: the bare property name, which its setter passes to
	 * firePropertyChange, and a _LINK path built as the quadro path "aRosto.qQuadro4" plus ".f"
	 * plus that same name. Renaming a field means updating both constants together.
	 */
	public static final String AVRUAPRACA = "avRuaPraca";
	private String avRuaPraca;

	/*	Nº / LOTE	*/
	public static final String TIPONUMERO_LINK = "aRosto.qQuadro4.ftipoNumero";
	/**
	 * tipoNumero and numero are separate fields, and nothing here keeps them consistent with each
	 * other.
	 */
	public static final String TIPONUMERO = "tipoNumero";
	private String tipoNumero;

	public static final String NUMERO_LINK = "aRosto.qQuadro4.fnumero";
	public static final String NUMERO = "numero";
	private String numero;

	/*	LUGAR	*/
	public static final String LUGAR_LINK = "aRosto.qQuadro4.flugar";
	public static final String LUGAR = "lugar";
	private String lugar;

	/*	C.P.	*/
	public static final String CODPOSTAL_LINK = "aRosto.qQuadro4.fcodPostal";
	public static final String CODPOSTAL = "codPostal";
	private String codPostal;

	/* FREGUESIA	*/
	public static final String FREGUESIA_LINK = "aRosto.qQuadro4.ffreguesia";
	public static final String FREGUESIA = "freguesia";
	private String freguesia;	

	/* CONSERVATORIA	*/
	public static final String CONSERVATORIA_LINK = "aRosto.qQuadro4.fconservatoria";
	public static final String CONSERVATORIA = "conservatoria";
	private String conservatoria;
	public static final String NUMREGISTO_LINK = "aRosto.qQuadro4.fnumRegisto";
	public static final String NUMREGISTO = "numRegisto";
	private String numRegisto;

	/*	NORTE	*/
	public static final String NORTE_LINK = "aRosto.qQuadro4.fnorte";
	public static final String NORTE = "norte";
	private String norte;

	/*	SUL	*/
	public static final String SUL_LINK = "aRosto.qQuadro4.fsul";
	public static final String SUL = "sul";
	private String sul;

	/*	NASCENTE	*/
	public static final String NASCENTE_LINK = "aRosto.qQuadro4.fnascente";
	public static final String NASCENTE = "nascente";
	private String nascente;

	/*	POENTE	*/
	public static final String POENTE_LINK = "aRosto.qQuadro4.fpoente";
	public static final String POENTE = "poente";
	private String poente;

	@Type(Type.TYPE.CAMPO)
	public String getAvRuaPraca() {
		return this.avRuaPraca;
	}

	@Type(Type.TYPE.CAMPO)
	public void setAvRuaPraca(String avRuaPraca) {
		// The old value must be read before the assignment; read after it, the event would carry
		// the new value twice. Every setter in this class follows this order.
		String oldValue = this.avRuaPraca;
		this.avRuaPraca = avRuaPraca;
		// The key is the bare name constant, not the _LINK path.
		firePropertyChange(AVRUAPRACA, oldValue, this.avRuaPraca);
	}
	
	/**
	 * The catalog annotation sits on the getter only. setTipoNumero stores any string without
	 * checking it against Cat_NumLote.
	 */
	@Type(Type.TYPE.CAMPO)
	@Catalog("Cat_NumLote")
	public String getTipoNumero() {
		return this.tipoNumero;
	}

	@Type(Type.TYPE.CAMPO)
	public void setTipoNumero(String tipoNumero) {
		String oldValue = this.tipoNumero;
		this.tipoNumero = tipoNumero;
		firePropertyChange(TIPONUMERO, oldValue, this.tipoNumero);
	}

	@Type(Type.TYPE.CAMPO)
	public String getNumero() {
		return this.numero;
	}

	@Type(Type.TYPE.CAMPO)
	public void setNumero(String numero) {
		String oldValue = this.numero;
		this.numero = numero;
		firePropertyChange(NUMERO, oldValue, this.numero);
	}

	@Type(Type.TYPE.CAMPO)
	public String getLugar() {
		return this.lugar;
	}

	@Type(Type.TYPE.CAMPO)
	public void setLugar(String lugar) {
		String oldValue = this.lugar;
		this.lugar = lugar;
		firePropertyChange(LUGAR, oldValue, this.lugar);
	}

	@Type(Type.TYPE.CAMPO)	
	public String getCodPostal() {
		return this.codPostal;
	}

	@Type(Type.TYPE.CAMPO)	
	public void setCodPostal(String codPostal) {
		String oldValue = this.codPostal;
		this.codPostal = codPostal;
		firePropertyChange(CODPOSTAL, oldValue, this.codPostal);
		
	}

	@Type(Type.TYPE.CAMPO)	
	public String getFreguesia() {
		return this.freguesia;
	}

	@Type(Type.TYPE.CAMPO)	
	public void setFreguesia(String freguesia) {
		String oldValue = this.freguesia;
		this.freguesia = freguesia;
		firePropertyChange(FREGUESIA, oldValue, this.freguesia);
	}

	/**
	 * As with tipoNumero, only the getter names a catalog (Cat_Conservatoria), and the setter
	 * accepts any value.
	 */
	@Type(Type.TYPE.CAMPO)
	@Catalog("Cat_Conservatoria")
	public String getConservatoria() {
		return this.conservatoria;
	}

	@Type(Type.TYPE.CAMPO)
	public void setConservatoria(String conservatoria) {
		String oldValue = this.conservatoria;
		this.conservatoria = conservatoria;
		firePropertyChange(CONSERVATORIA, oldValue, this.conservatoria);
	}

	@Type(Type.TYPE.CAMPO)
	public String getNumRegisto() {
		return this.numRegisto;
	}

	@Type(Type.TYPE.CAMPO)
	public void setNumRegisto(String numRegisto) {
		String oldValue = this.numRegisto;
		this.numRegisto = numRegisto;
		firePropertyChange(NUMREGISTO, oldValue, this.numRegisto);
	}

	@Type(Type.TYPE.CAMPO)
	public String getNorte() {
		return this.norte;
	}

	@Type(Type.TYPE.CAMPO)
	public void setNorte(String norte) {
		String oldValue = this.norte;
		this.norte = norte;
		firePropertyChange(NORTE, oldValue, this.norte);
	}

	@Type(Type.TYPE.CAMPO)
	public String getSul() {
		return this.sul;
	}

	@Type(Type.TYPE.CAMPO)
	public void setSul(String sul) {
		String oldValue = this.sul;
		this.sul = sul;
		firePropertyChange(SUL, oldValue, this.sul);

	}

	@Type(Type.TYPE.CAMPO)
	public String getNascente() {
		return this.nascente;
	}

	@Type(Type.TYPE.CAMPO)
	public void setNascente(String nascente) {
		String oldValue = this.nascente;
		this.nascente = nascente;
		firePropertyChange(NASCENTE, oldValue, this.nascente);
	}

	@Type(Type.TYPE.CAMPO)
	public String getPoente() {
		return this.poente;
	}

	@Type(Type.TYPE.CAMPO)
	public void setPoente(String poente) {
		String oldValue = this.poente;
		this.poente =poente;
		firePropertyChange(POENTE, oldValue, this.poente);		
	}

	@Override
	public int hashCode() {
		// Starts at 23 and feeds each step's result into the next HashCodeUtil.hash call, taking
		// the fields in declaration order. A field added to the class but left out here would not
		// change the hash when only that field differs.
		int result = 23;
		result = HashCodeUtil.hash(result, avRuaPraca);
		result = HashCodeUtil.hash(result, tipoNumero);
		result = HashCodeUtil.hash(result, numero);
		result = HashCodeUtil.hash(result, lugar);
		result = HashCodeUtil.hash(result, codPostal);
		result = HashCodeUtil.hash(result, freguesia);
		result = HashCodeUtil.hash(result, conservatoria);
		result = HashCodeUtil.hash(result, numRegisto);
		result = HashCodeUtil.hash(result, norte);
		result = HashCodeUtil.hash(result, sul);
		result = HashCodeUtil.hash(result, nascente);
		result = HashCodeUtil.hash(result, poente);
		return result;
	}

}

package pt.prirotia.modelo1imi.model.umanexo;

/**
 * Um exemplo de uma classe de atributos de um elemento, com um atributo booleano.
 * 
 */
public class AlgunsAtributosAttr
{
	/**
	 * A plain flag with no validation; it is false until setAtributo is called.
	 */
	private boolean atributo;

	/**
	 * <p>
	 * Devolve : atributo
	 * </p>
	 * 
	 * @return {@link #atributo}
	 */
	public boolean isAtributo() {
		return atributo;
	}

	/**
	 * <p>
	 * Define : atributo
	 * </p>
	 * 
	 * @param atributo
	 *            {@link #atributo}
	 */
	public void setAtributo(boolean atributo) {
		this.atributo = atributo;
	}

}

package pt.opensoft.taxclient.model;

/**
 * Identifies an annex in the declaration. The id is the annex class's simple name cut at "Model"
 * (RostoModel gives "Rosto"); the sub id tells apart annexes of the same type and may be null.
 * Two keys are equal when id and sub id are.
 */
public class FormKey {

	private final String id;
	private final String subId;

	public FormKey(Class<? extends AnexoModel> anexoClass) {
		this(anexoClass, null);
	}

	public FormKey(Class<? extends AnexoModel> anexoClass, String subId) {
		String name = anexoClass.getSimpleName();
		int index = name.indexOf("Model");
		this.id = index != -1 ? name.substring(0, index) : name;
		this.subId = subId;
	}

	public String getId() {
		return id;
	}

	public String getSubId() {
		return subId;
	}

	/**
	 * The id, followed by the sub id when there is one.
	 */
	public String getUniqueId() {
		return subId == null ? id : id + "_" + subId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof FormKey))
			return false;
		FormKey other = (FormKey) obj;
		return id.equals(other.id) && (subId == null ? other.subId == null : subId.equals(other.subId));
	}

	@Override
	public int hashCode() {
		return 31 * id.hashCode() + (subId == null ? 0 : subId.hashCode());
	}

	@Override
	public String toString() {
		return getUniqueId();
	}
}

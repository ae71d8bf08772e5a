package pt.opensoft.swing.model.catalogs;

/**
 * An entry of a catalog: the code stored in the model and the text shown to the user.
 */
public interface ICatalogItem {

	public Object getValue();

	public String getDescription();
}

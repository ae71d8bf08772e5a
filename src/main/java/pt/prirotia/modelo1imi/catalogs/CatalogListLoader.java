package pt.prirotia.modelo1imi.catalogs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import pt.opensoft.swing.model.catalogs.ICatalogItem;
import pt.opensoft.taxclient.persistence.Type;
import pt.opensoft.util.ListHashMap;
import pt.opensoft.util.ListMap;

/**
 * Loads a catalog from the data file &lt;catalog name&gt;.txt beside this class (UTF-8). The first
 * line names the properties, separated by ';'; every other non-blank line is one item, its fields
 * in the same order, given to the item's CAMPO setters. The items are keyed by getValue(), in file
 * order.
 */
public class CatalogListLoader {

	private static final String SEPARATOR = ";";

	public ListMap loadCatalogListModel(Class<ICatalogItem> itemClass, String catalogName) {
		InputStream input = CatalogListLoader.class.getResourceAsStream(catalogName + ".txt");
		if (input == null)
			throw new RuntimeException("Catalog " + catalogName + " not found");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
			try {
				return read(itemClass, catalogName, reader);
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Catalog " + catalogName + ": " + e.getMessage(), e);
		}
	}

	private ListMap read(Class<ICatalogItem> itemClass, String catalogName, BufferedReader reader) throws IOException {
		String header = reader.readLine();
		if (header == null)
			throw new RuntimeException("Catalog " + catalogName + " is empty");
		String[] properties = header.trim().split(SEPARATOR);
		Method[] setters = new Method[properties.length];
		for (int i = 0; i < properties.length; i++)
			setters[i] = getSetter(itemClass, properties[i]);

		ListMap catalog = new ListHashMap();
		String line;
		int lineNumber = 1;
		while ((line = reader.readLine()) != null) {
			lineNumber++;
			if (line.trim().length() == 0)
				continue;
			String[] fields = line.split(SEPARATOR, -1);
			if (fields.length != properties.length)
				throw new RuntimeException("Catalog " + catalogName + ", line " + lineNumber + ": " + fields.length + " fields, " + properties.length + " expected");
			try {
				ICatalogItem item = itemClass.newInstance();
				for (int i = 0; i < fields.length; i++)
					setters[i].invoke(item, fields[i]);
				catalog.put(item.getValue(), item);
			} catch (Exception e) {
				throw new RuntimeException("Catalog " + catalogName + ", line " + lineNumber + ": " + e, e);
			}
		}
		return catalog;
	}

	/**
	 * The setter of the property, which must be a CAMPO.
	 */
	private Method getSetter(Class<ICatalogItem> itemClass, String property) {
		String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		try {
			Method setter = itemClass.getMethod(name, String.class);
			Type type = setter.getAnnotation(Type.class);
			if (type == null || type.value() != Type.TYPE.CAMPO)
				throw new RuntimeException(itemClass.getSimpleName() + "." + property + " is not a CAMPO");
			return setter;
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(itemClass.getSimpleName() + " has no property " + property);
		}
	}
}

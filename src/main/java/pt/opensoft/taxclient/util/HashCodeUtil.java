package pt.opensoft.taxclient.util;

import com.jgoodies.binding.list.SelectionInList;

/**
 * Folds values into a hash code, for the model classes' hashCode. A null value counts as 0; a
 * SelectionInList counts by the rows of its list, so editing a row changes the hash.
 */
public class HashCodeUtil {

	private static final int PRIME = 37;

	public static int hash(int seed, Object value) {
		int valueHash;
		if (value == null)
			valueHash = 0;
		else if (value instanceof SelectionInList)
			valueHash = hash(0, ((SelectionInList<?>) value).getList());
		else
			valueHash = value.hashCode();
		return PRIME * seed + valueHash;
	}
}

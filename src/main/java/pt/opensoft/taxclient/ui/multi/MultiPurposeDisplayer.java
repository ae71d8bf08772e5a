package pt.opensoft.taxclient.ui.multi;

import java.beans.PropertyChangeListener;

import pt.opensoft.taxclient.ui.validation.ValidationDisplayer;
import pt.opensoft.taxclient.ui.validation.WarningDisplayer;

/**
 * The area under the declaration that shows one card at a time: the errors, the warnings, or a
 * generic page. Its listeners get "isVisible" and "isMaximized" changes with Boolean values.
 */
public interface MultiPurposeDisplayer {

	public static final String IS_VISIBLE = "isVisible";

	public static final String IS_MAXIMIZED = "isMaximized";

	public ValidationDisplayer getValidationDisplayer();

	public void showValidationDisplayer();

	public WarningDisplayer getWarningDisplayer();

	public void showWarningDisplayer();

	/**
	 * Shows the generic card added with this title.
	 */
	public void showGenericCard(String title);

	public void addIsVisibleListener(PropertyChangeListener listener);
}

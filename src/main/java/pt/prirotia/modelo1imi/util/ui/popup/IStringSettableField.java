/*
 * Field contract: read the current value, set values, and start, stop or cancel editing.
 */
package pt.prirotia.modelo1imi.util.ui.popup;

public interface IStringSettableField {

	public Object getCurrentValue();

	public void setValues(Object... values);

	public void setStartEditing();

	public void setStopEditing();

	public void setCancelEditing();
}

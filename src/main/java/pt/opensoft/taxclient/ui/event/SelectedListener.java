package pt.opensoft.taxclient.ui.event;

/**
 * Notified when the selected anexo of the declaration changes.
 */
public interface SelectedListener {

	public void selectedAnexoChanged(SelectionEvent selectionEvent);
}

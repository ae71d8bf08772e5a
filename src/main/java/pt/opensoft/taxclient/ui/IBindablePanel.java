package pt.opensoft.taxclient.ui;

/**
 * A quadro's screen, bound to the quadro's model.
 */
public interface IBindablePanel<T> {

	public void setModel(T model);

	public T getModel();
}

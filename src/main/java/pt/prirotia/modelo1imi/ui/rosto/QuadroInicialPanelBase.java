/*
 * Adds a QuadroInicial model field to the radio-button panel. setModel is left abstract, so each
 * concrete subclass decides how a model is attached.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.opensoft.taxclient.ui.IBindablePanel;

/**
 * 
 * Modelo 1 IMI QuadroInicialPanel
 * 
 *
 */
public abstract class QuadroInicialPanelBase extends QuadroInicialPanel
	implements IBindablePanel<QuadroInicial> 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Form model
	 */
	protected QuadroInicial model;

	/* (non-Javadoc)
	 * @see pt.opensoft.taxclient.ui.IBindablePanel#setModel(Object)
	 */
	@Override
	public abstract void setModel(QuadroInicial model);
	
	/* (non-Javadoc)
	 * @see pt.opensoft.taxclient.ui.IBindablePanel#getModel()
	 */
	@Override
	public QuadroInicial getModel() {
		return this.model;
	}

	/**
	 * @param model QuadroInicial
	 */
	public QuadroInicialPanelBase(QuadroInicial model) {
		// The subclass's setModel runs inside this constructor, before the subclass's field
		// initializers, so it must not rely on them.
		setModel(model);
	}
}

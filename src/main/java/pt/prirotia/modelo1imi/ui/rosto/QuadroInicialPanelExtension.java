/*
 * setModel stores the model, then passes it and this panel to QuadroInicialBindings.doBindings;
 * the base constructor triggers this once.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.binding.rosto.QuadroInicialBindings;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.opensoft.taxclient.ui.IBindablePanel;

/**
 * 
 * Modelo 1 IMI QuadroInicial
 *
 */
public class QuadroInicialPanelExtension
	extends QuadroInicialPanelBase
	implements IBindablePanel<QuadroInicial> 
{

	/**
	 * @param model QuadroInicial
	 */
	public QuadroInicialPanelExtension(QuadroInicial model) {
		super(model);
	}
	
	@Override
	public void setModel(QuadroInicial model) {
		// Assigned before binding, so getModel already returns the new model.
		this.model = model;
		QuadroInicialBindings.doBindings(this.model, this);
	}
}

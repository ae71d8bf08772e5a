/*
 * Concrete Quadro7 panel. Quadro7PanelBase's constructor calls the overridden setModel, which
 * stores the model and runs Quadro7Bindings.doBindings; only afterwards does initDates set the
 * date field's text to a space.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.binding.rosto.Quadro7Bindings;
import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.opensoft.taxclient.ui.IBindablePanel;

public class Quadro7PanelExtension extends Quadro7PanelBase implements IBindablePanel<Quadro7>{
	public Quadro7PanelExtension(Quadro7 model)
	{
		super(model);
		initDates();
	}
	
	@Override
	public void setModel(Quadro7 model) {
		this.model = model;
		Quadro7Bindings.doBindings(model, this);
		
	}
	
	/**
	 * Inicializa o campo de data com um espa\u00e7o.
	 */
	private void initDates()
	{
		getDataRecepcaoDoc().setText(" ");
	}


}

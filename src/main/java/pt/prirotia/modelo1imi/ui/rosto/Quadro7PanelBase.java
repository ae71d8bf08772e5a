package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.opensoft.taxclient.ui.IBindablePanel;

public abstract class Quadro7PanelBase extends Quadro7Panel implements IBindablePanel<Quadro7> {
	private static final long serialVersionUID = 1L;
	/**
	 * Binds the model's values with the UI components, and vice-versa.<br>
	 * The implementing component should start the binding process against this model.
	 */
	@Override
	public abstract void setModel(Quadro7 model);
	
	@Override
	public Quadro7 getModel() 
	{
		// This returns whatever the last setModel call stored, and may be null if a subclass's
		// setModel does not assign the field.
		return model; 
	}

	/**
	 * The Model Instance that is bound to this UI.
	 */
	protected Quadro7 model;
	
	
	/**
	 * Creates the panel linked with the model.
	 * This method also performs the component binding.
	 * @param model the model with which the data is changed 
	 */
	public Quadro7PanelBase(Quadro7 model) 
	{
		// This calls the subclass override before the subclass constructor body runs. The
		// components already exist, because Quadro7Panel's constructor ran first.
		setModel(model);
	}

}

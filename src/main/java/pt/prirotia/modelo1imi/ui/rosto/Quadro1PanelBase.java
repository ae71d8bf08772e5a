package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.opensoft.taxclient.ui.IBindablePanel;

public abstract class Quadro1PanelBase extends Quadro1Panel implements IBindablePanel<Quadro1> {

	private static final long serialVersionUID = 1L;

	protected Quadro1 model;

	/**
	 * Sets the model.
	 * 
	 * @param model
	 *            the model.
	 */
	@Override
	public abstract void setModel(final Quadro1 model);

	/**
	 * Gets the model.
	 * 
	 * @return the model.
	 */
	@Override
	public Quadro1 getModel() {
		return model;
	}

	/**
	 * Instantiates a new Quadro1 panel base.
	 * 
	 * @param model
	 *            the model.
	 */
	public Quadro1PanelBase(Quadro1 model) {
		// The subclass setModel runs before that subclass's field initializers, but after the
		// controls exist. getModel returns null unless setModel stores the model.
		setModel(model);
	}

}

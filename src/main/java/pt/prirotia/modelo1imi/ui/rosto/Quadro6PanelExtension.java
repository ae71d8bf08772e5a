/*
 * Builds the bindable panel for the Quadro6 model. The constructor passes the model to the
 * superclass and then blanks six date fields. setModel stores the model and binds it through
 * Quadro6Bindings.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import pt.prirotia.modelo1imi.binding.rosto.Quadro6Bindings;
import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.opensoft.taxclient.ui.IBindablePanel;

public class Quadro6PanelExtension extends Quadro6PanelBase implements IBindablePanel<Quadro6>{
	public Quadro6PanelExtension(Quadro6 model)
	{
		super(model);
		initDates();
	}
	
	/**
	 * Inicializa os campos de data com um espa\u00e7o.
	 */
	private void initDates()
	{
		getDtConclusaoObras().setText(" ");
		getDtLicencaUtilizacao().setText(" ");
		getDtOcupacao().setText(" ");
		getDtPassagemUrbano().setText(" ");
		getInicioContrucaoObra().setText(" ");
		getDtFacto().setText(" ");
	}

	@Override
	public void setModel(Quadro6 model) {
		this.model = model;
		Quadro6Bindings.doBindings(model, this);
		
	}

}

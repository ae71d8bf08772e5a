package pt.prirotia.modelo1imi.binding.rosto;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.ui.rosto.QuadroInicialPanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.util.Session;

/**
 * Bindings class for a Data Model bean with type QuadroInicial
 */
public class QuadroInicialBindingsBase
{
	/**
	 * One adapter and one panel per class, held in static fields. A later doBindings replaces them
	 * for every caller.
	 */
	protected static BeanAdapter<QuadroInicial> beanModel = null;

	protected static QuadroInicialPanelExtension panelExtension = null;

	/**
	 * Bindings for a Data Model bean with type QuadroInicial
	 */
	public static void doBindings(QuadroInicial model, QuadroInicialPanelExtension panel)
	{
		// If the model is null, there is nothing to bind
		if (model == null)
		{
			// release the previous model from the bindings
			if (beanModel == null)
				return; // nothing to do because the beanModel was null
			// A null model only releases the current adapter, and the static reference is kept.
			beanModel.release();
			return;
		}

		// If the model is different, release the old one...
		if ((panel == panelExtension) && (beanModel != null) && (beanModel.getBean() != model))
		{
			beanModel.setBean(null);
		}
		if (beanModel != null)
		{
			beanModel.release();
		}

		// The true flag makes the adapter observe the bean, so changes to tipoPredioAvaliar reach
		// the radio buttons and Quadro7Bindings' listener.
		beanModel = new BeanAdapter<QuadroInicial>(model, true);
		panelExtension = panel;

		// Each option writes its code string into tipoPredioAvaliar, and Quadro7Bindings parses
		// these codes to choose visible documents. Renumbering one here changes which documents
		// appear. Codes follow this order, not disableAllFields, so "4" is PredioSemAndares and
		// "6" is PredioComAndares.
		BindingsProxy.bindChoice(panel.getTipoPredioAvaliaropcaoFraccao(), beanModel, "tipoPredioAvaliar", "1");
		BindingsProxy.bindChoice(panel.getTipoPredioAvaliaropcaoTerrenosContrucao(), beanModel, "tipoPredioAvaliar", "2");
		BindingsProxy.bindChoice(panel.getTipoPredioAvaliaropcaoLoteamentoTerrenos(), beanModel, "tipoPredioAvaliar", "3");
		BindingsProxy.bindChoice(panel.getTipoPredioAvaliaropcaoPredioSemAndares(), beanModel, "tipoPredioAvaliar", "4");
		BindingsProxy.bindChoice(panel.getTipoPredioAvaliaropcaoPredioHorizontal(), beanModel, "tipoPredioAvaliar", "5");
		BindingsProxy.bindChoice(panel.getTipoPredioAvaliaropcaoPredioComAndares(), beanModel, "tipoPredioAvaliar", "6");
		BindingsProxy.bindChoice(panel.getTipoPredioAvaliaropcaoOutro(), beanModel, "tipoPredioAvaliar", "7");


		// Set the component's enabled state
		doBindingsForEnabled(panel);
	}

	/**
	 * Precondition: an earlier doBindings must have set panelExtension, or this throws
	 * NullPointerException.
	 */
	public static void rebind(QuadroInicial model)
	{
		if (beanModel != null)
		{
			beanModel.setBean(null);
		}

		beanModel = null;
		panelExtension.setModel(model);
	}

	/**
	 * Sets each component's enabled state from the session's editable state
	 */
	public static void doBindingsForEnabled(QuadroInicialPanelExtension panel)
	{
		panel.getTipoPredioAvaliaropcaoFraccao().setEnabled(Session.isEditable().booleanValue());
		panel.getTipoPredioAvaliaropcaoTerrenosContrucao().setEnabled(Session.isEditable().booleanValue());
		panel.getTipoPredioAvaliaropcaoLoteamentoTerrenos().setEnabled(Session.isEditable().booleanValue());
		panel.getTipoPredioAvaliaropcaoPredioSemAndares().setEnabled(Session.isEditable().booleanValue());
		panel.getTipoPredioAvaliaropcaoPredioHorizontal().setEnabled(Session.isEditable().booleanValue());
		panel.getTipoPredioAvaliaropcaoPredioComAndares().setEnabled(Session.isEditable().booleanValue());
		panel.getTipoPredioAvaliaropcaoOutro().setEnabled(Session.isEditable().booleanValue());
	}

}

/*
 * Binds the thirteen document-checklist components of a Quadro7 panel to a Quadro7 bean through
 * one shared JGoodies BeanAdapter, then enables or disables them all from the session's editable
 * flag. Because the adapter and panel are static, only one Quadro7 binding is active at a time,
 * and each doBindings call replaces the previous one. rebind depends on doBindings having stored a
 * panel first.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.prirotia.modelo1imi.ui.rosto.Quadro7PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.util.Session;

/**
 * Bindings class for a Data Model bean with type Quadro7
 */
public class Quadro7BindingsBase
{
	/**
	 * The current adapter. It is kept, not cleared, after a null-model release, so the next
	 * doBindings releases it again.
	 */
	protected static BeanAdapter<Quadro7> beanModel = null;

	/**
	 * The panel from the last non-null doBindings call. Without it, rebind would throw a
	 * NullPointerException.
	 */
	protected static Quadro7PanelExtension panelExtension = null;

	/**
	 * Bindings for a Data Model bean with type Quadro7
	 */
	public static void doBindings(Quadro7 model, Quadro7PanelExtension panel)
	{
		// If the model is null, there is nothing to bind
		if (model == null)
		{
			// release the previous model from the bindings
			if (beanModel == null)
				return; // nothing to do because the beanModel was null
			beanModel.release();
			return;
		}

		// If the model is different, release the old one...
		if ((panel == panelExtension) && (beanModel != null) && (beanModel.getBean() != model))
		{
			// The old bean is detached only when the same panel gets a different model. Rebinding
			// an identical model skips this and goes straight to release.
			beanModel.setBean(null);
		}
		if (beanModel != null)
		{
			beanModel.release();
		}

		// Passing true makes the adapter observe the bean's property changes, so model updates
		// reach the components.
		beanModel = new BeanAdapter<Quadro7>(model, true);
		panelExtension = panel;

		// Each property string must match a Quadro7 bean property name exactly.
		BindingsProxy.bind(panel.getAlvaraLicenca(), beanModel, "alvaraLicenca", true);
		BindingsProxy.bind(panel.getLicencaUtilizacao(), beanModel, "licencaUtilizacao", true);
		BindingsProxy.bind(panel.getPlantasEdificios(), beanModel, "plantasEdificios", true);
		BindingsProxy.bind(panel.getEscrituraPropHorizontal(), beanModel, "escrituraPropHorizontal", true);
		BindingsProxy.bind(panel.getContratosArrendamento(), beanModel, "contratosArrendamento", true);
		BindingsProxy.bind(panel.getPlantasLocalizacaoCroquis(), beanModel, "plantasLocalizacaoCroquis", true);
		BindingsProxy.bind(panel.getAlvaraLoteamento(), beanModel, "alvaraLoteamento", true);
		BindingsProxy.bind(panel.getProjectoViabilidadeConstrutiva(), beanModel, "projectoViabilidadeConstrutiva", true);
		BindingsProxy.bind(panel.getPlantaImplantacaoEdificios(), beanModel, "plantaImplantacaoEdificios", true);
		BindingsProxy.bind(panel.getAnexoI(), beanModel, "anexoI", true);
		BindingsProxy.bind(panel.getAnexoII(), beanModel, "anexoII", true);
		BindingsProxy.bind(panel.getAnexoIII(), beanModel, "anexoIII", true);
		BindingsProxy.bind(panel.getDataRecepcaoDoc(), beanModel, "dataRecepcaoDoc", true);


		// Set the component's enabled state
		doBindingsForEnabled(panel);
	}

	public static void rebind(Quadro7 model)
	{
		if (beanModel != null)
		{
			// Because beanModel is set to null below, the next doBindings finds no adapter and
			// skips both release steps.
			beanModel.setBean(null);
		}

		beanModel = null;
		panelExtension.setModel(model);
	}

	/**
	 * Sets each component's enabled state from the session's editable state
	 */
	public static void doBindingsForEnabled(Quadro7PanelExtension panel)
	{
		// The session flag is read again for each component, so all thirteen follow the same
		// editable state.
		panel.getAlvaraLicenca().setEnabled(Session.isEditable().booleanValue());
		panel.getLicencaUtilizacao().setEnabled(Session.isEditable().booleanValue());
		panel.getPlantasEdificios().setEnabled(Session.isEditable().booleanValue());
		panel.getEscrituraPropHorizontal().setEnabled(Session.isEditable().booleanValue());
		panel.getContratosArrendamento().setEnabled(Session.isEditable().booleanValue());
		panel.getPlantasLocalizacaoCroquis().setEnabled(Session.isEditable().booleanValue());
		panel.getAlvaraLoteamento().setEnabled(Session.isEditable().booleanValue());
		panel.getProjectoViabilidadeConstrutiva().setEnabled(Session.isEditable().booleanValue());
		panel.getPlantaImplantacaoEdificios().setEnabled(Session.isEditable().booleanValue());
		panel.getAnexoI().setEnabled(Session.isEditable().booleanValue());
		panel.getAnexoII().setEnabled(Session.isEditable().booleanValue());
		panel.getAnexoIII().setEnabled(Session.isEditable().booleanValue());
		panel.getDataRecepcaoDoc().setEnabled(Session.isEditable().booleanValue());
	}

}

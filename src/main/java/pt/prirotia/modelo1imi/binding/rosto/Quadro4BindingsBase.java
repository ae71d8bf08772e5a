/*
 * Binds each property of a Quadro4 bean to its panel component through a single static
 * BeanAdapter. The tipoNumero and conservatoria combos are backed by the Cat_NumLote and
 * Cat_Conservatoria catalogs from CatalogManager. After binding, every bound field's enabled state
 * is set from Session.isEditable. The static adapter and panel fields let rebind detach the
 * current bean and pass a new model to the panel recorded by the last doBindings call.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.ui.rosto.Quadro4PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.taxclient.util.Session;

public class Quadro4BindingsBase {
	protected static BeanAdapter<Quadro4> beanModel = null;
	protected static Quadro4PanelExtension panelExtension = null;
	
	public static void doBindings(Quadro4 model, Quadro4PanelExtension panel) {
		// A null model only releases the existing adapter; the reference is kept, so a later call
		// still sees it as non-null.
		if (model == null) {
			if (beanModel == null)
				return;
			beanModel.release();
			return;
		}
		// Rebinding the same panel to a different bean detaches the old adapter from its bean
		// rather than releasing it; any other case with an existing adapter releases it.
		if (panel == panelExtension && beanModel != null && beanModel.getBean() != model)
			beanModel.setBean(null);
		else if (beanModel != null)
			beanModel.release();
		// The true argument makes the adapter listen for the bean's property changes.
		beanModel = new BeanAdapter<Quadro4>(model, true);
		panelExtension = panel;
		BindingsProxy.bind(panel.getAvRuaPraca(), beanModel, "avRuaPraca", true);
		BindingsProxy.bind(panel.getTipoNumero(), beanModel, "tipoNumero", CatalogManager.getInstance().getCatalog("Cat_NumLote"));
		BindingsProxy.bind(panel.getNumero(), beanModel, "numero", true);
		BindingsProxy.bind(panel.getLugar(), beanModel, "lugar", true);
		BindingsProxy.bind(panel.getCodPostal(), beanModel, "codPostal", true);
		BindingsProxy.bind(panel.getFreguesia(), beanModel, "freguesia", true);
		BindingsProxy.bind(panel.getConservatoria(), beanModel, "conservatoria", CatalogManager.getInstance().getCatalog("Cat_Conservatoria"));
		BindingsProxy.bind(panel.getNumRegisto(), beanModel, "numRegisto", true);
		BindingsProxy.bind(panel.getNorte(), beanModel, "norte", true);
		BindingsProxy.bind(panel.getSul(), beanModel, "sul", true);
		BindingsProxy.bind(panel.getNascente(), beanModel, "nascente", true);
		BindingsProxy.bind(panel.getPoente(), beanModel, "poente", true);
		doBindingsForEnabled(panel);
	}
	/**
	 * panelExtension is set only by doBindings, so this call must follow at least one doBindings
	 * call.
	 */
	public static void rebind(Quadro4 model) {
		if (beanModel != null)
			beanModel.setBean(null);
		beanModel = null;
		panelExtension.setModel(model);
    }
	/**
	 * All twelve bound fields get the same Session.isEditable value; Quadro4Bindings may then
	 * override some of them.
	 */
	public static void doBindingsForEnabled(Quadro4PanelExtension panel) {
		panel.getAvRuaPraca().setEnabled(Session.isEditable().booleanValue());
		panel.getTipoNumero().setEnabled(Session.isEditable().booleanValue());
		panel.getNumero().setEnabled(Session.isEditable().booleanValue());
		panel.getLugar().setEnabled(Session.isEditable().booleanValue());
		panel.getCodPostal().setEnabled(Session.isEditable().booleanValue());
		panel.getFreguesia().setEnabled(Session.isEditable().booleanValue());
		panel.getConservatoria().setEnabled(Session.isEditable().booleanValue());
		panel.getNumRegisto().setEnabled(Session.isEditable().booleanValue());
		panel.getNorte().setEnabled(Session.isEditable().booleanValue());
		panel.getSul().setEnabled(Session.isEditable().booleanValue());
		panel.getNascente().setEnabled(Session.isEditable().booleanValue());
		panel.getPoente().setEnabled(Session.isEditable().booleanValue());
		
	}
}

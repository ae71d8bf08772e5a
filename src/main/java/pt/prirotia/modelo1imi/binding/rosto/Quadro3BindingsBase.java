/*
 * Binds a Quadro3 bean's pagActual and totPag properties to the matching panel components through
 * one BeanAdapter kept in static state. It then enables or disables the panel's input fields from
 * the session's edit flag. rebind relies on the panel that doBindings recorded, so doBindings must
 * run first.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.ui.rosto.Quadro3PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.util.Session;

public class Quadro3BindingsBase {
	/**
	 * Shared by every call; after a null-model call releases it, the reference stays non-null.
	 */
	protected static BeanAdapter<Quadro3> beanModel = null;
	protected static Quadro3PanelExtension panelExtension = null;
	
	public static void doBindings(Quadro3 model, Quadro3PanelExtension panel) {
		if (model == null) {
			if (beanModel == null)
				return;
			beanModel.release();
			return;
		}
		// When the same panel is bound to a different model, the old adapter is detached from its
		// bean before a new adapter replaces it. Any previous adapter is released.
		if (beanModel != null) {
			if (panel == panelExtension && beanModel.getBean() != model)
				beanModel.setBean(null);
			beanModel.release();
		}
		// The true argument makes the adapter observe the bean's property changes, so the
		// components refresh when the model changes.
		beanModel = new BeanAdapter<Quadro3>(model, true);
		panelExtension = panel;
		BindingsProxy.bind(panel.getPagActual(), beanModel, "pagActual");
		BindingsProxy.bind(panel.getTotPag(), beanModel, "totPag");
		doBindingsForEnabled(panel);
	}
	/**
	 * Detaches and drops the current adapter, then hands the model to the recorded panel;
	 * panelExtension is null until doBindings has run.
	 */
	public static void rebind(Quadro3 model) {
		if (beanModel != null)
			beanModel.setBean(null);
		beanModel = null;
		panelExtension.setModel(model);
    }
	/**
	 * Each listed field takes the Session.isEditable value; pagActual and totPag are not touched
	 * here.
	 */
	public static void doBindingsForEnabled(Quadro3PanelExtension panel) {
		panel.getFraccao().setEnabled(Session.isEditable().booleanValue());
		panel.getNif().setEnabled(Session.isEditable().booleanValue());
		panel.getTipoDomFiscal().setEnabled(Session.isEditable().booleanValue());
		panel.getPais().setEnabled(Session.isEditable().booleanValue());
		panel.getTipoProp().setEnabled(Session.isEditable().booleanValue());
		panel.getParte().setEnabled(Session.isEditable().booleanValue());
		panel.getBemCasal().setEnabled(Session.isEditable().booleanValue());
		panel.getConjuge().setEnabled(Session.isEditable().booleanValue());
		panel.getDuracao().setEnabled(Session.isEditable().booleanValue());
		panel.getAnoInicio().setEnabled(Session.isEditable().booleanValue());
		panel.getAnoFim().setEnabled(Session.isEditable().booleanValue());
		panel.getNifRaiz().setEnabled(Session.isEditable().booleanValue());
	}
}

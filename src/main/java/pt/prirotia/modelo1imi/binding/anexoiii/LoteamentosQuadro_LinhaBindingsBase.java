/*
 * Binds the fields of one loteamentos line to the annex III panel through a BeanAdapter. The
 * adapter is kept in a static field, together with the panel it was bound to. rebind reuses that
 * stored panel, so it depends on an earlier doBindings.
 */
package pt.prirotia.modelo1imi.binding.anexoiii;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.ui.anexoiii.Quadro1PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;

public class LoteamentosQuadro_LinhaBindingsBase {
	protected static BeanAdapter<LoteamentosQuadro_Linha> beanModel = null;
	protected static Quadro1PanelExtension panelExtension = null;

	public static void doBindings(LoteamentosQuadro_Linha model, Quadro1PanelExtension panel) {
		// A null model only releases the current adapter. No new adapter is made and the panel
		// keeps its earlier bindings.
		if (model == null) {
			if (beanModel == null)
				return;
			beanModel.release();
			return;
		}
		// When the same panel is bound again, the old adapter is detached from its bean, so later
		// edits stop flowing to the line shown before.
		if (panel == panelExtension && beanModel != null)
			beanModel.setBean(null);
		beanModel = new BeanAdapter<LoteamentosQuadro_Linha>(model, true);
		panelExtension = panel;

		BindingsProxy.bind(panel.getNumLote(), beanModel, "numLote", true);
		BindingsProxy.bind(panel.getAreaTerreno(), beanModel, "areaTerreno", true);
		BindingsProxy.bind(panel.getAreaImpl(), beanModel, "areaImpl", true);
		BindingsProxy.bind(panel.getAreaBruta(), beanModel, "areaBruta", true);
		BindingsProxy.bind(panel.getAreaBrutaDependente(), beanModel, "areaBrutaDependente", true);
		BindingsProxy.bind(panel.getNorte(), beanModel, "norte", true);
		BindingsProxy.bind(panel.getSul(), beanModel, "sul", true);
		BindingsProxy.bind(panel.getNascente(), beanModel, "nascente", true);
		BindingsProxy.bind(panel.getPoente(), beanModel, "poente", true);

	}

	public static void rebind(LoteamentosQuadro_Linha model) {
		if (beanModel != null)
			beanModel.setBean(null);
		beanModel = null;
		// beanModel is already null when doBindings runs here, so its detach step is skipped. A
		// null model makes that call return at once.
		LoteamentosQuadro_LinhaBindingsBase.doBindings(model, panelExtension);
	}
}

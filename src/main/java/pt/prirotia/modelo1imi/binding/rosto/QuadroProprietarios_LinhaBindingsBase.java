/*
 * Connects the properties of one owner row model to the widgets of a panel through a JGoodies
 * BeanAdapter, with static state so one row is bound at a time. doBindings wraps the model in a
 * new adapter and binds twelve properties, three of them through catalogs looked up by name.
 * rebind drops the current adapter and runs doBindings again for a new model on the panel
 * remembered from the last call.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.ui.rosto.Quadro3PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.gui.CatalogManager;

public class QuadroProprietarios_LinhaBindingsBase {

	/**
	 * Adapter for the row bound last and the panel it was bound to; both are static and shared by
	 * every caller of this class.
	 */
	protected static BeanAdapter<QuadroProprietarios_Linha> beanModel = null;
	protected static Quadro3PanelExtension panelExtension = null;

	public static void doBindings(QuadroProprietarios_Linha model, Quadro3PanelExtension panelExtension) {
		// A null model releases the current adapter if there is one, but leaves both static fields
		// set.
		if (model == null) {
			if (beanModel == null) {
				return;
			}
			beanModel.release();
			return;
		}

		// When the same panel is bound again, the old adapter's bean is cleared before a new
		// adapter replaces it, so the old adapter no longer points at the previous row.
		if (panelExtension == QuadroProprietarios_LinhaBindingsBase.panelExtension && QuadroProprietarios_LinhaBindingsBase.beanModel != null) {
			QuadroProprietarios_LinhaBindingsBase.beanModel.setBean(null);
		}

		// The true argument asks BeanAdapter to observe the bean's property changes, so updates
		// made on the model reach the bound widgets.
		QuadroProprietarios_LinhaBindingsBase.beanModel = new BeanAdapter<QuadroProprietarios_Linha>(model, true);
		QuadroProprietarios_LinhaBindingsBase.panelExtension = panelExtension;

		BindingsProxy.bind(panelExtension.getFraccao(), QuadroProprietarios_LinhaBindingsBase.beanModel, "fraccao", true);
		BindingsProxy.bind(panelExtension.getNif(), QuadroProprietarios_LinhaBindingsBase.beanModel, "nif", true);
		// This field, tipoProp and duracao are bound with a catalog fetched from the
		// CatalogManager singleton instead of the boolean flag passed for the other fields.
		BindingsProxy.bind(panelExtension.getTipoDomFiscal(), QuadroProprietarios_LinhaBindingsBase.beanModel, "tipoDomFiscal", CatalogManager.getInstance().getCatalog("Cat_TipoDomFiscal"));
		BindingsProxy.bind(panelExtension.getPais(), QuadroProprietarios_LinhaBindingsBase.beanModel, "pais", true);
		BindingsProxy.bind(panelExtension.getTipoProp(), QuadroProprietarios_LinhaBindingsBase.beanModel, "tipoProp", CatalogManager.getInstance().getCatalog("Cat_TipoProp"));
		BindingsProxy.bind(panelExtension.getParte(), QuadroProprietarios_LinhaBindingsBase.beanModel, "parte", true);
		BindingsProxy.bind(panelExtension.getBemCasal(), QuadroProprietarios_LinhaBindingsBase.beanModel, "bemCasal", true);
		BindingsProxy.bind(panelExtension.getConjuge(), QuadroProprietarios_LinhaBindingsBase.beanModel, "conjuge", true);
		BindingsProxy.bind(panelExtension.getDuracao(), QuadroProprietarios_LinhaBindingsBase.beanModel, "duracao", CatalogManager.getInstance().getCatalog("Cat_Duracao"));
		BindingsProxy.bind(panelExtension.getAnoInicio(), QuadroProprietarios_LinhaBindingsBase.beanModel, "anoInicio", true);
		BindingsProxy.bind(panelExtension.getAnoFim(), QuadroProprietarios_LinhaBindingsBase.beanModel, "anoFim", true);
		BindingsProxy.bind(panelExtension.getNifRaiz(), QuadroProprietarios_LinhaBindingsBase.beanModel, "nifRaiz", true);
	}

	/**
	 * Reuses the panel stored by the last doBindings call, so it needs that call first; clearing
	 * beanModel to null also makes doBindings skip its same-panel detach step.
	 */
	public static void rebind(QuadroProprietarios_Linha model) {
		if (QuadroProprietarios_LinhaBindingsBase.beanModel != null) {
			QuadroProprietarios_LinhaBindingsBase.beanModel.setBean(null);
		}
		QuadroProprietarios_LinhaBindingsBase.beanModel = null;
		doBindings(model, QuadroProprietarios_LinhaBindingsBase.panelExtension);
	}
}

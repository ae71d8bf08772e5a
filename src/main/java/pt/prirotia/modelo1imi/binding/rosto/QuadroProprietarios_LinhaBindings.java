/*
 * Binds one owner row model to the panel and adds a rule that ties the country field to the fiscal
 * domicile type. doBindings first runs the base field bindings, then doExtraBindings detaches the
 * single static listener from its previous model and attaches a fresh one to the given model. When
 * that model reports a tipoDomFiscal change, the listener passes the new value to setPaisState,
 * which sets the country widget on the panel.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.ui.rosto.Quadro3PanelExtension;

public class QuadroProprietarios_LinhaBindings extends QuadroProprietarios_LinhaBindingsBase {

	protected static final String PAISES_TERRITORIO = "04";

	/**
	 * The only listener currently attached, kept statically so the next doExtraBindings call can
	 * remove it from the model it was added to.
	 */
	private static TipoDomFiscalPropListener tipoDomFiscalListener = null;

	public static void doBindings(QuadroProprietarios_Linha model, Quadro3PanelExtension panel) {
		QuadroProprietarios_LinhaBindingsBase.doBindings(model, panel);

		doExtraBindings(panel, model);
	}

	public static void doExtraBindings(Quadro3PanelExtension panel, QuadroProprietarios_Linha model) {
		if (tipoDomFiscalListener != null) {
			tipoDomFiscalListener.model.removePropertyChangeListener(tipoDomFiscalListener);
		}
		tipoDomFiscalListener = null;
		// A null model only unbinds: the old listener is already removed at this point and no new
		// one is added.
		if (model == null) {
			return;
		}

		// Each call replaces the listener previously bound.
		TipoDomFiscalPropListener p = new TipoDomFiscalPropListener(panel, model);
		model.addPropertyChangeListener(p);
		tipoDomFiscalListener = p;
	}

	/**
	 * Enables the country field only for the PAISES_TERRITORIO domicile type;
	 * otherwise clears and disables it.
	 */

	private static void setPaisState(Quadro3PanelExtension panel, String tipo) {
		if (!PAISES_TERRITORIO.equals(tipo)) {
			panel.getPais().setValue(null);
			panel.getPais().setEnabled(false);
		} else {
			panel.getPais().setEnabled(true);
		}
	}

	static class TipoDomFiscalPropListener implements PropertyChangeListener {
		Quadro3PanelExtension panel;
		QuadroProprietarios_Linha model;

		public TipoDomFiscalPropListener(Quadro3PanelExtension panel, QuadroProprietarios_Linha model) {
			this.panel = panel;
			this.model = model;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Other property changes on the model are ignored, so only a domicile type edit
			// enables, disables or clears the country field.
			if (evt.getPropertyName().equals("tipoDomFiscal")) {
				setPaisState(panel, (String) evt.getNewValue());
			}
		}
	}
}

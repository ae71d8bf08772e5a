/*
 * Extends the Quadro4 bindings so the four confrontacoes fields (norte, sul, nascente, poente) are
 * enabled only when the chosen tipoNumero code is not a número by PredioLoc.isNumero. When the
 * applet's PARAM_READONLY initial value is true, every field is disabled instead. doBindings runs
 * the base bindings first, so the base's Session.isEditable states are set and then overridden
 * here. One static item listener is kept across calls and replaced on each rebinding.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.catalogs.Cat_NumLote;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.ui.rosto.Quadro4PanelExtension;
import pt.prirotia.modelo1imi.util.PredioLoc;
import pt.opensoft.taxclient.util.Session;

public class Quadro4Bindings extends Quadro4BindingsBase {
	/**
	 * Static so a later doExtraBindings call can remove it from the combo before attaching a fresh
	 * one.
	 */
	protected static TipoNumeroSelectionListener tipoNumeroSelectionListener;
	
    public static void doBindings(Quadro4 model, Quadro4PanelExtension panel) {
		Quadro4BindingsBase.doBindings(model, panel);
		doExtraBindings(panel, model);
	}
	public static void doExtraBindings(Quadro4PanelExtension panel, Quadro4 model) {
		//Listeners
		if (tipoNumeroSelectionListener != null)
			panel.getTipoNumero().removeItemListener(tipoNumeroSelectionListener);
		// Nulling it forces listenTipoPredioCombo to build a new listener that holds the current
		// panel and model, not the previous ones.
		tipoNumeroSelectionListener = null;
		listenTipoPredioCombo(model, panel);	
		//Enabled or disabled
		if (Session.isApplet()) {
			String readonly = ((Modelo1IMIApplet)Session.getApplet()).getInitialValues().get("PARAM_READONLY");
			// new Boolean(String) is true only for "true" in any letter case, so a missing
			// parameter or other text falls through to the confrontacoes rule below.
			if (readonly != null && new Boolean(readonly)) {
				disableAllFields(panel);
				return;
			}
		}
		// Reads tipoNumero from the panel's own model, not from the model argument.
		if (PredioLoc.isNumero(panel.getModel().getTipoNumero()))
			disableConfrontacoesFields(panel);
		else enableConfrontacoesFields(panel);
	}
	
	//enable or disable confrontacoes according to tipoNumero:
	private static void listenTipoPredioCombo(Quadro4 model, Quadro4PanelExtension panel) {
		if (tipoNumeroSelectionListener == null)
			tipoNumeroSelectionListener = new TipoNumeroSelectionListener(panel, model);
		panel.getTipoNumero().addItemListener(tipoNumeroSelectionListener);
	}
	
	private static void disableAllFields(Quadro4PanelExtension panel) {
		panel.getAvRuaPraca().setEnabled(false);
		panel.getNumero().setEnabled(false);
		panel.getTipoNumero().setEnabled(false);
		panel.getLugar().setEnabled(false);
		panel.getCodPostal().setEnabled(false);
		panel.getFreguesia().setEnabled(false);
		panel.getConservatoria().setEnabled(false);
		panel.getNumRegisto().setEnabled(false);
		panel.getNorte().setEnabled(false);
		panel.getSul().setEnabled(false);
		panel.getNascente().setEnabled(false);
		panel.getPoente().setEnabled(false);
	}
	private static void disableConfrontacoesFields(Quadro4PanelExtension panel) {
		panel.getNorte().setEnabled(false);
		panel.getSul().setEnabled(false);
		panel.getNascente().setEnabled(false);
		panel.getPoente().setEnabled(false);
	}
	private static void enableConfrontacoesFields(Quadro4PanelExtension panel) {
		panel.getNorte().setEnabled(true);
		panel.getSul().setEnabled(true);
		panel.getNascente().setEnabled(true);
		panel.getPoente().setEnabled(true);
	}
	/**
	 * Recomputes the confrontacoes state on each combo selection change, applying the same
	 * readonly rule as doExtraBindings.
	 */
	private static class TipoNumeroSelectionListener implements ItemListener {
		Quadro4PanelExtension panel;
		Quadro4 model;
		public TipoNumeroSelectionListener(final Quadro4PanelExtension panel, final Quadro4 model) {
			super();
			this.panel = panel;
			this.model = model;
		}
		@Override
		public void itemStateChanged(ItemEvent event) {
			 if (event.getStateChange() == ItemEvent.SELECTED) {
				 Cat_NumLote item = (Cat_NumLote)panel.getTipoNumero().getSelectedItem();
				 if (PredioLoc.isNumero(item.getCodigo()))
					 disableConfrontacoesFields(panel);
				 else {
					 // Outside an applet this default keeps the fields enabled; a null parameter
					 // value also parses as false.
					 String readonly = "false";
					 if (Session.isApplet())
						 readonly = ((Modelo1IMIApplet)Session.getApplet()).getInitialValues().get("PARAM_READONLY");
					 if (!new Boolean(readonly))
				 	 	 enableConfrontacoesFields(panel);
					 else
						 disableConfrontacoesFields(panel);
				 }
			 } else if (event.getStateChange() == ItemEvent.DESELECTED) {
				 // A JComboBox fires DESELECTED for the old item before SELECTED for the new one,
				 // so the SELECTED branch then settles the final state.
				 enableConfrontacoesFields(panel);
			 }
		 }
	}
}

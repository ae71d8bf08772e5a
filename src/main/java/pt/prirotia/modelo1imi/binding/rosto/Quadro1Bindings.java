/*
 * Keeps the motivo and sub-motivo combo boxes of this panel in step with the Quadro1 model, and
 * shows or hides the fields that depend on them. The choices come from catalogs, filtered by the
 * tipoPredioAvaliar of QuadroInicial and by whether the model is for the internet. doExtraBindings
 * is the entry point: it detaches the listeners kept in the static fields, resets the sub-motivo
 * area, rebuilds the motivo list and, when the hideFields parameter is on, attaches fresh
 * listeners. A motivo picked in the combo goes to the model, whose "motivo" change opens and
 * refills the sub-motivo list. A sub-motivo pick then chooses which extra fields appear.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.catalogs.Cat_Motivos;
import pt.prirotia.modelo1imi.catalogs.Cat_SubMotivos;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.ui.rosto.Quadro1PanelExtension;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.util.ClassUtil;
import pt.opensoft.util.ListMap;
import pt.opensoft.util.StringUtil;

public class Quadro1Bindings extends Quadro1BindingsBase {

	/**
	 * Each static field holds the one listener of its kind last attached, so the next
	 * doExtraBindings can remove it before adding new ones; without that removal a rebinding would
	 * register the same reaction twice.
	 */
	protected static MotivoPropertyListener motivoListener;
	protected static MotivoSelectionListener motivoSelectionListener;
	protected static SubMotivoSelectionListener subMotivoSelectionListener;
	protected static SubMotivoPropertyListener subMotivoModelListener;
	protected static TipoPredioAvaliarListener tipoPredioAvaliarListener;

	/**
	 * Motivo codes that have a sub-motivo list; every other motivo hides the sub-motivo panel.
	 */
	public static String PREDIO_NOVO = "1"; // Predio novo inscrito
	public static String PEDIDO_AVAL = "6"; // Pedido de Avaliaçao

	/**
	 * Sub-motivo codes that showSubMotivoHiddenFields compares against to choose which extra
	 * fields appear.
	 */
	public static String SENHORIO = "6.1";
	public static String ARRENDATARIO = "6.2";
	public static String PROCESSO_JUDICIAL = "6.3";
	public static String CIMT = "6.6";

	/**
	 * Do data bindings.
	 */
	public static void doBindings(Quadro1 model, Quadro1PanelExtension panel)
	{
		// The base bindings run first, so the extra wiring below acts on an already bound panel.
		Quadro1BindingsBase.doBindings(model, panel);
		doExtraBindings(panel, model);
	}

	/**
	 * Do data bindings.
	 */
	public static void doExtraBindings(Quadro1PanelExtension panel, Quadro1 model)
	{
		if(motivoListener != null)
		{
			model.removePropertyChangeListener("motivo", motivoListener);
		}
		motivoListener = null;


		if(motivoSelectionListener != null)
		{
			panel.getMotivo().removeItemListener(motivoSelectionListener);
		}
		motivoSelectionListener = null;

		if(subMotivoSelectionListener != null)
		{
			panel.getSubMotivo().removeItemListener(subMotivoSelectionListener);
		}
		subMotivoSelectionListener = null;

		if(subMotivoModelListener != null)
		{
			model.removePropertyChangeListener("subMotivo", subMotivoModelListener);
		}
		subMotivoModelListener = null;

		// The type of property being assessed lives in another table of the current declaration,
		// and it decides which motivos are offered.
		QuadroInicial quadroInicial = (QuadroInicial) Session.getCurrentDeclaracao().getDeclaracaoModel()
				.getAnexo(RostoModel.class).getQuadro(ClassUtil.getClassName(QuadroInicial.class));
		
		if(tipoPredioAvaliarListener != null)
		{
			quadroInicial.removePropertyChangeListener("tipoPredioAvaliar",
					tipoPredioAvaliarListener);
		}
		tipoPredioAvaliarListener = null;

		// "-1" matches no sub-motivo code, so showSubMotivoHiddenFields takes its else branch and
		// hides the NRAU, tribunal and CIMT fields, clearing their model values.
		Quadro1Bindings.showSubMotivo(panel, false);
		Quadro1Bindings.showSubMotivoHiddenFields(panel, "-1");

		// setMotivoModel swaps in a new combo model with the blank entry selected, so bindMotivo
		// runs again afterwards to reselect the model's motivo in the new list.
		Quadro1Bindings.bindSubMotivo(panel, model);
		Quadro1Bindings.bindMotivo(panel, model);
		Quadro1Bindings.setMotivoModel(panel, model.isInternet(), quadroInicial.getTipoPredioAvaliar());
		Quadro1Bindings.bindMotivo(panel, model);

		// Without the hideFields parameter no listener is attached, so the combos never change
		// field visibility after this point.
		if(Modelo1IMIParameters.instance().hideFields())
		{
			listenTipoPredioAvaliar(model, panel, quadroInicial);
			listenMotivoCombo(model, panel);
			listenMotivo(model, panel, quadroInicial);
			listenSubMotivoCombo(model, panel);
			listenSubMotivoModel(model, panel);
		}
		// In the applet, its initial values can lock the NRAU request fields and supply the NRAU
		// process number, which is then shown read-only.
		if(Session.isApplet())
		{
			String pedidoNrau = ((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get(
					"PedidoNRAU");
			if(!StringUtil.isEmpty(pedidoNrau))
			{
				setPedidoNrauFieldsDisabled(panel);
			}

			model.setNumProcessoNRAU(((Modelo1IMIApplet) Session.getApplet()).getInitialValues()
					.get("NumProcNrau"));

			panel.getNumProcessoNRAU().setEnabled(false);

			String readonly = ((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get(
					"PARAM_READONLY");
			// new Boolean(String) is true only for "true" in any case, and false for null. Efeito
			// IMI therefore stays visible only when readonly is true and the internet flag is not.
			// Example: readonly "TRUE" with no internet value keeps it visible, and the next check
			// disables every field.
			if(new Boolean(((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get(
					"PARAM_IS_INTERNET"))
					|| !new Boolean(readonly))
			{
				panel.getEfeitoIMI().setVisible(false);
			}
			if(readonly != null && new Boolean(readonly))
			{
				disableAllFields(panel);
			}
		}
		else
		{
			// Outside the applet the efeito IMI field is always hidden.
			panel.getEfeitoIMI().setVisible(false);
		}

	}

	/**
	 * Locks the NRAU request's fields again once the page's declaration is read, so a sub-motivo
	 * it holds is locked as one the screen starts with.
	 */
	public static void lockPedidoNrauFields()
	{
		setPedidoNrauFieldsDisabled(panelExtension);
	}

	/**
	 * The sub-motivo combo is locked only when an entry past the blank first one is selected.
	 * Index 0 (blank) or -1 (nothing) leaves it editable so a sub-motivo can still be picked.
	 */
	private static void setPedidoNrauFieldsDisabled(Quadro1PanelExtension panel)
	{
		panel.getTitular().setEnabled(false);
		panel.getTipoDeclaracao().setEnabled(false);

		panel.getMotivo().setEnabled(false);
		if(panel.getSubMotivo().getSelectedIndex() > 0)
			panel.getSubMotivo().setEnabled(false);
		panel.getDataRecepcao().setEnabled(false);
	}

	/**
	 * Used when the applet is read-only; the list covers every input field of this panel.
	 */
	private static void disableAllFields(Quadro1PanelExtension panel)
	{
		panel.getTitular().setEnabled(false);
		panel.getTelefone().setEnabled(false);
		panel.getEmail().setEnabled(false);
		
		panel.getTipoDeclaracao().setEnabled(false);

		panel.getMotivo().setEnabled(false);
		panel.getSubMotivo().setEnabled(false);
		panel.getNumProcessoJudicial().setEnabled(false);
		panel.getNumProcessoNRAU().setEnabled(false);
		panel.getNumTribunal().setEnabled(false);
		panel.getAno().setEnabled(false);
		panel.getNumRegisto().setEnabled(false);

		panel.getRepresentante().setEnabled(false);
		panel.getRenda().setEnabled(false);
		panel.getDataRecepcao().setEnabled(false);

		panel.getNip().setEnabled(false);

		panel.getEfeitoIMI().setEnabled(false);
	}

	/**
	 * Each listen method reuses the listener in its static field or creates one, then attaches it.
	 * doExtraBindings nulls those fields first, so every binding gets listeners tied to the
	 * current panel and model.
	 */
	private static void listenMotivoCombo(Quadro1 model, Quadro1PanelExtension panel)
	{
		if(motivoSelectionListener == null)
		{
			motivoSelectionListener = new MotivoSelectionListener(panel, model);
		}
		panel.getMotivo().addItemListener(motivoSelectionListener);
	}

	private static void listenSubMotivoModel(Quadro1 model, Quadro1PanelExtension panel)
	{
		if(subMotivoModelListener == null)
		{
			subMotivoModelListener = new SubMotivoPropertyListener(panel, model);
		}
		model.addPropertyChangeListener("subMotivo", subMotivoModelListener);
	}

	private static void listenSubMotivoCombo(Quadro1 model, Quadro1PanelExtension panel)
	{
		if(subMotivoSelectionListener == null)
		{
			subMotivoSelectionListener = new SubMotivoSelectionListener(panel, model);
		}
		panel.getSubMotivo().addItemListener(subMotivoSelectionListener);
	}

	private static void listenMotivo(Quadro1 model, Quadro1PanelExtension panel, QuadroInicial quadroInicial)
	{
		if(motivoListener == null)
		{
			motivoListener = new MotivoPropertyListener(panel, model, quadroInicial);
		}
		model.addPropertyChangeListener("motivo", motivoListener);
	}

	/**
	 * The visibility for the current type is applied at once, before the listener exists, so the
	 * panel is right even if the type never changes. An existing listener is removed before being
	 * added again so it is never registered twice.
	 */
	private static void listenTipoPredioAvaliar(Quadro1 model, Quadro1PanelExtension panel,
			QuadroInicial quadroInicial)
	{
		doDinamismos(quadroInicial.getTipoPredioAvaliar(), panel, model);

		if(tipoPredioAvaliarListener != null)
		{
			quadroInicial.removePropertyChangeListener("tipoPredioAvaliar",
					tipoPredioAvaliarListener);
		}
		else
		{
			tipoPredioAvaliarListener = new TipoPredioAvaliarListener(panel, model);
		}
		quadroInicial.addPropertyChangeListener("tipoPredioAvaliar",
				tipoPredioAvaliarListener);
	}

	/**
	 * Integer.parseInt throws NumberFormatException for a null or non-numeric type. Outside the
	 * internet, types 1, 4 and 7 show renda, types 2, 3, 5 and 6 hide it, and any other number
	 * leaves it as it is. Example: "4" reaches doCase4 and shows renda. On the internet, type is
	 * ignored and five fields are hidden.
	 */
	private static void doDinamismos(String tipoPredio, Quadro1PanelExtension panel, Quadro1 model)
	{
		int tipo = Integer.parseInt(tipoPredio);
		boolean isInternet = model.isInternet();
		if(isInternet == false)
		{
			switch(tipo)
			{
				case 1:
					doCase1(panel, model);
					break;
				case 2:
					doCase2(panel, model);
					break;
				case 3:
					doCase3(panel, model);
					break;
				case 4:
					doCase4(panel, model);
					break;
				case 5:
					doCase5(panel, model);
					break;
				case 6:
					doCase6(panel, model);
					break;
				case 7:
					doCase7(panel, model);
					break;
				default:
					break;
			}
		}
		if(isInternet == true)
		{
			showRenda(panel, model, false);
			showRepresentante(panel, model, false);
			showDataRececao(panel, model, false);
			showNip(panel, model, false);
			showTipoDeclaracao(panel, model, false);
		}
	}

	private static void doCase1(Quadro1PanelExtension panel, Quadro1 model)
	{
		showRenda(panel, model, true);
	}

	private static void doCase2(Quadro1PanelExtension panel, Quadro1 model)
	{
		showRenda(panel, model, false);
	}

	private static void doCase3(Quadro1PanelExtension panel, Quadro1 model)
	{
		showRenda(panel, model, false);
	}

	private static void doCase4(Quadro1PanelExtension panel, Quadro1 model)
	{
		showRenda(panel, model, true);
	}

	private static void doCase5(Quadro1PanelExtension panel, Quadro1 model)
	{
		showRenda(panel, model, false);
	}

	private static void doCase6(Quadro1PanelExtension panel, Quadro1 model)
	{
		showRenda(panel, model, false);
	}

	private static void doCase7(Quadro1PanelExtension panel, Quadro1 model)
	{
		showRenda(panel, model, true);
	}

	/**
	 * Acts only when the visibility really changes, and then clears the model's renda whether
	 * showing or hiding. A repeated call with the same value keeps the entered renda. The other
	 * show methods below follow the same pattern for their own fields.
	 */
	private static void showRenda(Quadro1PanelExtension panel, Quadro1 model, boolean value)
	{
		if(panel.getRenda().isVisible() != value)
		{
			model.setRenda(null);
			panel.getRenda_label().setVisible(value);
			panel.getRenda().setVisible(value);
		}
	}

	private static void showTipoDeclaracao(Quadro1PanelExtension panel, Quadro1 model, boolean value)
	{
		if(panel.getTipoDeclaracao().isVisible() != value)
		{
			model.setTipoDeclaracao(null);
			panel.getTipoDeclaracao().setVisible(value);
			panel.getTipoDeclaracao_label().setVisible(value);
			panel.getTipoDeclPanel().setVisible(value);
		}

	}

	private static void showRepresentante(Quadro1PanelExtension panel, Quadro1 model, boolean value)
	{
		if(panel.getRepresentante().isVisible() != value)
		{
			model.setRepresentante(null);
			panel.getRepresentante().setVisible(value);
			panel.getRepresentante_label().setVisible(value);
		}
	}

	private static void showDataRececao(Quadro1PanelExtension panel, Quadro1 model, boolean value)
	{
		if(panel.getDataRecepcao().isVisible() != value)
		{
			model.setDataRecepcao(null);
			panel.getDataRecepcao().setVisible(value);
			panel.getDataRecepcao_label().setVisible(value);
		}
	}

	private static void showNip(Quadro1PanelExtension panel, Quadro1 model, boolean value)
	{
		if(panel.getNip().isVisible() != value)
		{
			model.setNip(null);
			panel.getNip().setVisible(value);
			panel.getNip_label().setVisible(value);
		}
	}

	/**
	 * When the panel flips, both the combo selection and the model's sub-motivo are cleared, so no
	 * stale sub-motivo survives a hide or reappears on show.
	 */
	protected static void showSubMotivo(Quadro1PanelExtension panel, boolean value)
	{
		if(panel.getSubMotivoPanel().isVisible() != value)
		{
			panel.getSubMotivoPanel().setVisible(value);
			panel.getSubMotivo().setSelectedItem(null);
			panel.getModel().setSubMotivo(null);
		}
	}

	/**
	 * Hiding or showing the tribunal panel clears both the tribunal number and the judicial
	 * process number in the model.
	 */
	protected static void showTribunalFields(Quadro1PanelExtension panel, boolean value)
	{
		if(panel.getNumTribunalPanel().isVisible() != value)
		{
			panel.getModel().setNumTribunal(null);
			panel.getModel().setNumProcessoJudicial(null);
			panel.getNumTribunalPanel().setVisible(value);
		}
	}

	/**
	 * The CIMT panel carries the registration number and year, and both are cleared whenever it
	 * flips.
	 */
	protected static void showCIMTFields(Quadro1PanelExtension panel, boolean value)
	{
		if(panel.getPedidoAvalPanel().isVisible() != value)
		{
			panel.getPedidoAvalPanel().setVisible(value);
			panel.getModel().setNumRegisto(null);
			panel.getModel().setAno(null);
		}
	}

	/**
	 * Example: "6.3" shows the tribunal panel and hides the CIMT and NRAU fields. A null value
	 * matches no constant, because equals is called on the constants, and so falls to the last
	 * branch, which hides all three.
	 */
	public static void showSubMotivoHiddenFields(Quadro1PanelExtension panel, String value)
	{
		// senhorio, arrendatario: pediDoNRAU
		// pred Judicial: nTribunal, nProcessoJudicial
		// CIMT: nICIRegisto, ano
		// Outros: nada

		if(ARRENDATARIO.equals(value) || SENHORIO.equals(value))
		{
			showTribunalFields(panel, false);
			showCIMTFields(panel, false);
			showNumProcessoNRAU(panel, true);
		}
		else if(PROCESSO_JUDICIAL.equals(value))
		{
			showTribunalFields(panel, true);
			showCIMTFields(panel, false);
			showNumProcessoNRAU(panel, false);
		}
		else if(CIMT.equals(value))
		{
			showTribunalFields(panel, false);
			showCIMTFields(panel, true);
			showNumProcessoNRAU(panel, false);
		}
		else
		{
			showNumProcessoNRAU(panel, false);
			showTribunalFields(panel, false);
			showCIMTFields(panel, false);
		}
	}

	/**
	 * Unlike the other show methods, this one applies its change on every call, with no check for
	 * a change. Showing it in the applet reloads NumProcNrau from the initial values. Showing it
	 * anywhere else still leaves the model value null.
	 */
	protected static void showNumProcessoNRAU(Quadro1PanelExtension panel, boolean value)
	{
		panel.getNumProcessoNRAUPanel().setVisible(value);
		if(!value)
		{
			panel.getModel().setNumProcessoNRAU(null);
		}
		else
		{
			if(Session.isApplet())
			{
				panel.getModel().setNumProcessoNRAU(
						((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get(
								"NumProcNrau"));
			}
			else
			{
				panel.getModel().setNumProcessoNRAU(null);
			}
		}
	}

	/**
	 * The sub-motivo catalog keys come from the parameters: for a new property by internet flag
	 * and type, for an assessment request by internet flag and the model's NRAU request value. Any
	 * other motivo returns at once, leaving the combo untouched.
	 */
	private static void setSubMotivoModel(Quadro1PanelExtension panel, String motivo, int tipo)
	{
		ArrayList<Cat_SubMotivos> array = new ArrayList<Cat_SubMotivos>();
		ListMap catalogoSubMotivos = CatalogManager.getInstance().getCatalog("Cat_SubMotivos");
		String[] subMotivosIndex = null;

		if(motivo.equals(PREDIO_NOVO))
		{
			subMotivosIndex = Modelo1IMIParameters.instance().getSubMotivosPredioNovo(
					panel.getModel().isInternet(), tipo);
		}
		else if(motivo.equals(PEDIDO_AVAL))
		{
			subMotivosIndex = Modelo1IMIParameters.instance().getSubMotivosPedidoAval(
					panel.getModel().isInternet(), panel.getModel().getIpedidoNrau());
		}
		else
		{
			return;
		}

		// The blank entry goes first, so the list always opens with nothing chosen.
		array.add(new Cat_SubMotivos(null, " "));
		for(String i : subMotivosIndex)
		{
			array.add((Cat_SubMotivos) catalogoSubMotivos.get(i));
		}
		DefaultComboBoxModel comboModel = new DefaultComboBoxModel(array.toArray());
		panel.getSubMotivo().setModel(comboModel);
		// A DefaultComboBoxModel built from a non-empty array selects its first element. The
		// model's sub-motivo is therefore reset to the blank entry's code each time the list is
		// rebuilt.
		panel.getModel().setSubMotivo(
				((Cat_SubMotivos) panel.getSubMotivo().getSelectedItem()).getCodigo());
	}

	/**
	 * Reacts to the model's motivo. It first resyncs the combo. For motivo 1 or 6 it then opens
	 * the sub-motivo panel, rebuilds the list for the current type and updates the extra fields
	 * from the sub-motivo just reset. Otherwise it hides the sub-motivo panel and all the extra
	 * fields.
	 */
	private static class MotivoPropertyListener implements PropertyChangeListener
	{
		Quadro1PanelExtension panel;
		Quadro1 model;
		QuadroInicial quadroInicial;

		public MotivoPropertyListener(Quadro1PanelExtension panel, Quadro1 model,
				QuadroInicial quadroInicial)
		{
			this.panel = panel;
			this.model = model;
			this.quadroInicial = quadroInicial;
		}

		public void propertyChange(PropertyChangeEvent event)
		{
			Quadro1Bindings.bindMotivo(panel, model);
			if(event.getNewValue() != null
					&& (event.getNewValue().equals(PEDIDO_AVAL) || event.getNewValue().equals(
							PREDIO_NOVO)))
			{

				Quadro1Bindings.showSubMotivo(panel, true);

				setSubMotivoModel(panel, (String) event.getNewValue(), Integer.parseInt(quadroInicial
						.getTipoPredioAvaliar()));
				Quadro1Bindings.showSubMotivoHiddenFields(panel, model.getSubMotivo());
			}
			else
			{
				Quadro1Bindings.showSubMotivo(panel, false);
				Quadro1Bindings.showSubMotivoHiddenFields(panel, "-1");
			}

		}
	}

	/**
	 * Only SELECTED events are handled, because a combo also fires DESELECTED for the previous
	 * item. A null selection is skipped, so the model is not touched when the combo has no item.
	 */
	private static class MotivoSelectionListener implements ItemListener
	{
		Quadro1PanelExtension panel;
		Quadro1 model;

		public MotivoSelectionListener(Quadro1PanelExtension panel, Quadro1 model)
		{
			this.panel = panel;
			this.model = model;
		}

		public void itemStateChanged(ItemEvent event)
		{
			if(event.getStateChange() == ItemEvent.SELECTED)
			{
				Cat_Motivos selectedMotivo = (Cat_Motivos) panel.getMotivo().getSelectedItem();
				if(selectedMotivo != null)
				{
					model.setMotivo(selectedMotivo.getCodigo());
				}
			}
		}
	}

	/**
	 * Copies the chosen sub-motivo's code to the model and updates the dependent fields directly,
	 * without waiting for a model event.
	 */
	private static class SubMotivoSelectionListener implements ItemListener
	{
		Quadro1PanelExtension panel;
		Quadro1 model;

		public SubMotivoSelectionListener(Quadro1PanelExtension panel, Quadro1 model)
		{
			this.panel = panel;
			this.model = model;
		}

		public void itemStateChanged(ItemEvent event)
		{
			if(event.getStateChange() == ItemEvent.SELECTED)
			{
				Cat_SubMotivos subMotivo = (Cat_SubMotivos) panel.getSubMotivo().getSelectedItem();
				model.setSubMotivo(subMotivo.getCodigo());

				Quadro1Bindings.showSubMotivoHiddenFields(panel, subMotivo.getCodigo());
			}
		}
	}

	/**
	 * Pushes the model's motivo into the combo. A null model motivo, an empty selection or a
	 * selection with the same code leaves the combo unchanged, so repeated calls settle without
	 * firing again.
	 */
	private static void bindMotivo(Quadro1PanelExtension panel, Quadro1 model)
	{
		Cat_Motivos motivo = (Cat_Motivos) panel.getMotivo().getSelectedItem();
		String modelMotivo = model.getMotivo();
		
		if(modelMotivo == null)
		{
			return;
		}
		
		if(motivo != null && !modelMotivo.equals(motivo.getCodigo()))
		{
			panel
					.getMotivo()
					.getModel()
					.setSelectedItem(
							CatalogManager.getInstance().getCatalog("Cat_Motivos").get(modelMotivo));
		}
	}

	/**
	 * Model-to-combo sync for the sub-motivo. It reselects from the catalog only when both sides
	 * hold different codes. With nothing selected it sets the selection to null explicitly.
	 */
	private static void bindSubMotivo(Quadro1PanelExtension panel, Quadro1 model)
	{
		Cat_SubMotivos subMotivo = (Cat_SubMotivos) panel.getSubMotivo().getSelectedItem();
		String modelSubMotivo = model.getSubMotivo();
		if(subMotivo != null && modelSubMotivo != null
				&& !modelSubMotivo.equals(subMotivo.getCodigo()))
		{
			panel
					.getSubMotivo()
					.getModel()
					.setSelectedItem(
							CatalogManager.getInstance().getCatalog("Cat_SubMotivos").get(modelSubMotivo));
		}
		else if (subMotivo == null)
		{
			panel.getSubMotivo().getModel().setSelectedItem(null);
		}
	}

	/**
	 * Any model sub-motivo change resyncs the combo. A resulting selection event comes back
	 * through SubMotivoSelectionListener, and the exchange ends once both hold the same code,
	 * since bindSubMotivo then changes nothing.
	 */
	private static class SubMotivoPropertyListener implements PropertyChangeListener
	{
		Quadro1PanelExtension panel;
		Quadro1 model;

		public SubMotivoPropertyListener(Quadro1PanelExtension panel, Quadro1 model)
		{
			this.panel = panel;
			this.model = model;
		}

		public void propertyChange(PropertyChangeEvent arg0)
		{
			Quadro1Bindings.bindSubMotivo(panel, model);
		}
	}

	/**
	 * A new type reapplies field visibility and rebuilds the motivo list before the selection is
	 * read. The selection is then the blank first entry, and its code becomes the model's motivo.
	 * The sub-motivo list is rebuilt only when that code is not null.
	 */
	private static class TipoPredioAvaliarListener implements PropertyChangeListener
	{
		Quadro1PanelExtension panel;
		Quadro1 model;

		public TipoPredioAvaliarListener(Quadro1PanelExtension panel, Quadro1 model)
		{
			this.panel = panel;
			this.model = model;
		}

		public void propertyChange(PropertyChangeEvent event)
		{
			String tipoPredio = (String) event.getNewValue();
			doDinamismos(tipoPredio, panel, model);
			setMotivoModel(panel, model.isInternet(), tipoPredio);

			Cat_Motivos motivo = (Cat_Motivos) panel.getMotivo().getSelectedItem();

			model.setMotivo(motivo.getCodigo());
			if(model.getMotivo() != null)
				setSubMotivoModel(panel, model.getMotivo(), Integer.parseInt(tipoPredio));
		}
	}

	/**
	 * The parameters give numeric indices, which are turned into catalog keys with String.valueOf;
	 * example: index 3 looks up "3". Only the combo is replaced, and the model's motivo is not
	 * touched, so callers resync it through bindMotivo or setMotivo.
	 */
	public static void setMotivoModel(Quadro1PanelExtension panel, boolean isInternet, String tipoPredio)
	{
		int tipo = Integer.parseInt(tipoPredio);

		int[] indexMotivos = null;

		if(isInternet)
			indexMotivos = Modelo1IMIParameters.instance().getMotivosInternet(tipo);
		else
			indexMotivos = Modelo1IMIParameters.instance().getMotivosIntranet(tipo);

		ListMap catalogoMotivos = CatalogManager.getInstance().getCatalog("Cat_Motivos");

		ArrayList<Cat_Motivos> array = new ArrayList<Cat_Motivos>();
		// blank first entry, selected by default
		array.add(new Cat_Motivos(null, " "));
		for(int i : indexMotivos)
		{
			array.add((Cat_Motivos) catalogoMotivos.get(String.valueOf(i)));
		}

		DefaultComboBoxModel comboModel = new DefaultComboBoxModel(array.toArray());
		panel.getMotivo().setModel(comboModel);
	}

}

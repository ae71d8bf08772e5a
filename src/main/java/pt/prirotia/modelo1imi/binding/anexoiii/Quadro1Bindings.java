/*
 * Drives the annex III loteamentos table. Each binding first detaches the listeners it registered
 * before, then rebuilds the table from the model's list and aligns the table selection with the
 * model's selection index. It then enables or disables the fields according to the property type
 * read from the cover's QuadroInicial. Four static listeners keep things in step afterwards: a
 * type change toggles the fields, a selection change in the model moves the table selection, and
 * an addition or removal rebuilds the table. When the table selection changes, the panel is saved
 * into the previously selected line before the switch. Because the listeners are static, only the
 * latest binding receives events.
 */
package pt.prirotia.modelo1imi.binding.anexoiii;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoiii.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.ui.anexoiii.Quadro1PanelExtension;
import pt.prirotia.modelo1imi.util.ui.adapters.LoteamentosAdapter;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.util.ClassUtil;
import pt.opensoft.util.StringUtil;

public class Quadro1Bindings extends Quadro1BindingsBase {
	/**
	 * These hold the listeners from the last binding, so the next doExtraBindings can remove them
	 * from the objects they were added to.
	 */
	protected static MyAnexoIIIQuadroRepDataListener quadroRepDataListener;
	protected static MyAnexoIIIQuadroRepSelectionListener quadroRepSelectionListener;
	protected static MyAnexoIIITipoPredio1Listener tipoPredioListener;
	protected static MyAnexoIIITabelaSelectionListener tabelaSelectionListener;

	/**
	 * A null model passes the base step but throws NullPointerException in doExtraBindings, when
	 * bindTable reads model.getLoteamentosQuadro().
	 */
	public static void doBindings(Quadro1 model, Quadro1PanelExtension panel) {
		Quadro1BindingsBase.doBindings(model, panel);

		Quadro1Bindings.doExtraBindings(panel, model);
	}

	// Este metodo despoleta caso exista uma alteração quer no model quer no fluxo
	public static void doExtraBindings(Quadro1PanelExtension panel, Quadro1 model) {

		
		// The cover's QuadroInicial holds tipoPredioAvaliar, which decides the enabled state both
		// here and in the type listener.
		QuadroInicial quadroInicial = (QuadroInicial) Session.getCurrentDeclaracao().
				getDeclaracaoModel().getAnexo(RostoModel.class).getQuadro(
						ClassUtil.getClassName(QuadroInicial.class));
		
		// Each listener is removed from the object it was added to and then cleared. The list
		// listeners are removed from the model they captured, which is the previous one. Clearing
		// the field makes each set method below build a new listener around the new panel and
		// model, instead of reusing old references.
		if (quadroRepDataListener != null)
			quadroRepDataListener.model.getLoteamentosQuadro().removeListDataListener(quadroRepDataListener);
		quadroRepDataListener = null;
	
		if (quadroRepSelectionListener != null)
			quadroRepSelectionListener.model.getLoteamentosQuadro().removePropertyChangeListener("selection",
					quadroRepSelectionListener);
		quadroRepSelectionListener = null;

		// The table listener is removed from the selection model of the panel passed in now.
		if (tabelaSelectionListener != null)
			panel.getIndexLoteamentos().getSelectionModel().removeListSelectionListener(
					tabelaSelectionListener);
		tabelaSelectionListener = null;
		
		if (tipoPredioListener != null)
			quadroInicial.removePropertyChangeListener("tipoPredioAvaliar", tipoPredioListener);
		tipoPredioListener = null;

		// Actualiza tabela.
		bindTable(panel, model);

		// Sincroniza a selecção da tabela com o model.
		syncTableSelection(panel, model);
		
		// tipoPredioAvaliar must be a numeric string, or Integer.parseInt throws
		// NumberFormatException. Fields are enabled only when the type is one of the values from
		// getAnexo3Quadros. For example, with type "3" and a list containing 3, hasAnexo becomes
		// true.
		int tipoPredio = Integer.parseInt(quadroInicial.getTipoPredioAvaliar());
		boolean hasAnexo = false;
		for (int i : 
			Modelo1IMIParameters.instance().getAnexo3Quadros()) {
			if (tipoPredio == i) {
				hasAnexo = true;
				break;
			}
		}
		if (!hasAnexo) {
			setFieldsEnabled(panel, false);
		}
		else {
			setFieldsEnabled(panel, true);
		}
		// From here on, a change of type, of model selection or of list contents reaches the new
		// panel and model.
		setTipoPredioListener(quadroInicial, panel, model);
		setQuadroRepSelectionListener(panel, model);
		setQuadroRepDataListener(panel, model);
		// In applet mode, a PARAM_READONLY value that parses as true disables everything except
		// navigation. new Boolean(String) is true only for "true", ignoring case, so any other
		// value keeps the state set above.
		if (Session.isApplet()) {
			String readonly = ((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get(
					"PARAM_READONLY");
			if (readonly != null && new Boolean(readonly))
				disableAllFields(panel);
		}
	}

	/**
	 * Next and previous stay enabled, so a read-only user can still move between lines.
	 */
	private static void disableAllFields(Quadro1PanelExtension panel) {
		setFieldsEnabled(panel, false);
		panel.getNext().setEnabled(true);
		panel.getPrevious().setEnabled(true);
	}

	protected static void setTipoPredioListener(QuadroInicial quadroInicial, Quadro1PanelExtension panel,
			Quadro1 model) {
		// Created and added only when the field is null, which doExtraBindings guarantees by
		// clearing it first.
		if (tipoPredioListener == null) {
			tipoPredioListener = new MyAnexoIIITipoPredio1Listener(panel, model);
			quadroInicial.addPropertyChangeListener("tipoPredioAvaliar", tipoPredioListener);
		}
	}

	protected static void setQuadroRepSelectionListener(Quadro1PanelExtension panel, Quadro1 model) {
		if (quadroRepSelectionListener == null)
			quadroRepSelectionListener = new MyAnexoIIIQuadroRepSelectionListener(panel, model);
		// This listener is added on every call, not only when newly created. doExtraBindings
		// removes the previous registration before calling here.
		model.getLoteamentosQuadro().addPropertyChangeListener("selection", quadroRepSelectionListener);
	}

	/**
	 * Regista no model dos loteamentos o listener que volta a aplicar o binding a tabela
	 * quando sao adicionados ou removidos elementos.
	 */
	protected static void setQuadroRepDataListener(Quadro1PanelExtension panel, Quadro1 model) {
		if (quadroRepDataListener == null)
			quadroRepDataListener = new MyAnexoIIIQuadroRepDataListener(panel, model);
		model.getLoteamentosQuadro().addListDataListener(quadroRepDataListener);
	}

	/**
	 * Metodo que actualiza a selecao da tabela de acordo com o indice seleccionado no Model.
	 */
	protected static void syncTableSelection(Quadro1PanelExtension panel, Quadro1 model) {
		// The index may be -1 or beyond the rows. Only an index from 0 to size-1 moves the table.
		// For example, with 3 rows, index 2 selects row 2, while index 3 or -1 leaves the table
		// unchanged.
		int index = model.getLoteamentosQuadro().getSelectionIndex();
		if (panel.getIndexLoteamentos().getRowsModel().size() > index) {
			if (index < panel.getIndexLoteamentos().getRowsModel().size() && index >= 0)
				panel.getIndexLoteamentos().updateTableSelection(index);
		}
	}

	/**
	 * The selection listener is detached while the table model is replaced with a new EventList of
	 * the model's lines. This way, selection changes caused by the swap do not save or switch
	 * lines. The listener is re-added afterwards.
	 */
	private static void bindTable(Quadro1PanelExtension panel, Quadro1 model) {

		if (tabelaSelectionListener != null)
			panel.getIndexLoteamentos().getSelectionModel().removeListSelectionListener(
					tabelaSelectionListener);

		EventList<LoteamentosQuadro_Linha> indexListaModel = GlazedLists.eventList(model
				.getLoteamentosQuadro().getList());

		panel.getIndexLoteamentos().setTableModel(indexListaModel, new LoteamentosAdapter());
		// The existing listener is reused across rebuilds triggered by the data listener, so it
		// keeps its captured panel and model.
		if (tabelaSelectionListener == null)
			tabelaSelectionListener = new MyAnexoIIITabelaSelectionListener(panel, model);
		panel.getIndexLoteamentos().getSelectionModel().addListSelectionListener(
				tabelaSelectionListener);

	}

	// Accoes aplicadas consoante o tipo de predio a avaliar.

	protected static void doCase1(Quadro1PanelExtension panel, Quadro1 model) {
		// Among the seven cases, only doCase3 enables the fields. A type outside 1 to 7 matches no
		// case and leaves the fields as they are.
		setFieldsEnabled(panel, false);
	}

	protected static void doCase2(Quadro1PanelExtension panel, Quadro1 model) {
		setFieldsEnabled(panel, false);
	}

	protected static void doCase3(Quadro1PanelExtension panel, Quadro1 model) {
		setFieldsEnabled(panel, true);
	}

	protected static void doCase4(Quadro1PanelExtension panel, Quadro1 model) {
		setFieldsEnabled(panel, false);
	}

	protected static void doCase5(Quadro1PanelExtension panel, Quadro1 model) {
		setFieldsEnabled(panel, false);
	}

	protected static void doCase6(Quadro1PanelExtension panel, Quadro1 model) {
		setFieldsEnabled(panel, false);
	}

	protected static void doCase7(Quadro1PanelExtension panel, Quadro1 model) {
		setFieldsEnabled(panel, false);
	}

	/**
	 * Turns navigation, the add and remove buttons and all line fields on or off together.
	 * disableAllFields turns navigation back on afterwards.
	 */
	protected static void setFieldsEnabled(Quadro1PanelExtension panel, boolean enabled) {
		 panel.getAdicionar().setEnabled(enabled); 
		 panel.getRemover().setEnabled(enabled); 
		 panel.getNext().setEnabled(enabled); 
		 panel.getPrevious().setEnabled(enabled); 
		 panel.getNumLote().setEnabled(enabled); 
		 panel.getAreaBruta().setEnabled(enabled); 
		 panel.getAreaBrutaDependente().setEnabled(enabled); 
		 panel.getAreaImpl().setEnabled(enabled);
		 panel.getAreaTerreno().setEnabled(enabled); 
		 panel.getNorte().setEnabled(enabled); 
		 panel.getNascente().setEnabled(enabled); 
		 panel.getPoente().setEnabled(enabled);
		 panel.getSul().setEnabled(enabled);
	}

	/**
	 * Listener para o tipo de predio, entra em accao para activar ou desactivar os campos disponiveis
	 */
	private static class MyAnexoIIITipoPredio1Listener implements PropertyChangeListener {

		Quadro1PanelExtension panel = null;
		Quadro1 model = null;

		public MyAnexoIIITipoPredio1Listener(Quadro1PanelExtension panel, Quadro1 model) {
			this.panel = panel;
			this.model = model;
		}

		public void propertyChange(PropertyChangeEvent e) {
			// The new value must be a numeric string, or parseInt throws. The switch acts on the
			// panel and model captured at registration.
			String tipoPredio = (String) e.getNewValue();

			switch (Integer.parseInt(tipoPredio)) {
			case 1:
				Quadro1Bindings.doCase1(panel, model);
				break;
			case 2:
				Quadro1Bindings.doCase2(panel, model);
				break;
			case 3:
				Quadro1Bindings.doCase3(panel, model);
				break;
			case 4:
				Quadro1Bindings.doCase4(panel, model);
				break;
			case 5:
				Quadro1Bindings.doCase5(panel, model);
				break;
			case 6:
				Quadro1Bindings.doCase6(panel, model);
				break;
			case 7:
				Quadro1Bindings.doCase7(panel, model);
				break;
			}
		}
	}

	/**
	 * Listener do model dos loteamentos. De cada vez que existe uma alteracao na selecao, entao
	 * aqui e chamada a actualizacao da selecao da tabela.
	 * 
	 */
	private static class MyAnexoIIIQuadroRepSelectionListener implements PropertyChangeListener {

		Quadro1PanelExtension panel = null;
		Quadro1 model = null;

		public MyAnexoIIIQuadroRepSelectionListener(Quadro1PanelExtension panel, Quadro1 model) {
			this.panel = panel;
			this.model = model;
		}

		public void propertyChange(PropertyChangeEvent e) {
			// The event's values are ignored. The model's current selection index is read again
			// instead.
			Quadro1Bindings.syncTableSelection(panel, model);
		}

	}

	/**
	 * Listener do model dos loteamentos. De cada vez que e adicionado ou removido um elemento,
	 * volta a aplicar o binding a tabela.
	 */
	private static class MyAnexoIIIQuadroRepDataListener implements ListDataListener {

		Quadro1PanelExtension panel = null;
		Quadro1 model = null;

		public MyAnexoIIIQuadroRepDataListener(Quadro1PanelExtension panel, Quadro1 model) {
			this.panel = panel;
			this.model = model;
		}

		/**
		 * Changes inside existing elements do not rebuild the table. Only additions and removals
		 * do.
		 */
		public void contentsChanged(ListDataEvent e) {

		}

		public void intervalAdded(ListDataEvent e) {
			Quadro1Bindings.bindTable(panel, model);
		}

		public void intervalRemoved(ListDataEvent e) {
			Quadro1Bindings.bindTable(panel, model);
		}

	}

	/**
	 * Listener para a tabela. Entra em accao de cada vez que existe uma alteracao ao valor
	 * seleccionado: guarda os dados do ecran no elemento anteriormente seleccionado e
	 * actualiza o ecran de acordo com o novo elemento.
	 */
	private static class MyAnexoIIITabelaSelectionListener implements ListSelectionListener {

		Quadro1PanelExtension panel = null;
		Quadro1 model = null;

		public MyAnexoIIITabelaSelectionListener(Quadro1PanelExtension panel, Quadro1 model) {
			this.panel = panel;
			this.model = model;
		}

		public void valueChanged(ListSelectionEvent e) {
			int quadroSeleccionado = model.getLoteamentosQuadro().getSelectionIndex();
			int index = panel.getIndexLoteamentos().getSelectedRow();
			
			// When a different row is picked, the screen values are saved into the previously
			// selected line before the panel switches. Otherwise the panel is rebound to the line
			// at the table index, unless no row is selected.
			if (index != -1 && index != quadroSeleccionado
					&& panel.getIndexLoteamentos().getRowCount() > 0) {
				// When the model has no selected line (-1), nothing is saved before switching.
				if (quadroSeleccionado != -1)
					updateModel(quadroSeleccionado);
				panel.updateQuadroSeleccionado(index);
			}
			else if (index != -1)
				panel.rebind(model.getLoteamentosQuadro().getElementAt(index));
		}

		private void updateModel(int quadroSeleccionado) {
			
			// Empty text, as StringUtil.isEmpty judges it, is stored as null. Area fields go
			// through Long.valueOf, so a non-numeric value throws NumberFormatException and the
			// fields after it keep their old values.
			LoteamentosQuadro_Linha elementAt = model
					.getLoteamentosQuadro().getElementAt(quadroSeleccionado);

			elementAt.setNumLote(StringUtil.isEmpty(panel.getNumLote().getText()) ? null : panel.getNumLote().getText());
			elementAt.setAreaTerreno(StringUtil.isEmpty(panel.getAreaTerreno().getValue()) ? null
					: Long.valueOf(panel.getAreaTerreno().getValue()));
			elementAt.setAreaImpl(StringUtil.isEmpty(panel.getAreaImpl().getValue()) ? null : Long
					.valueOf(panel.getAreaImpl().getValue()));
			elementAt.setAreaBruta(StringUtil.isEmpty(panel.getAreaBruta().getValue()) ? null : Long
					.valueOf(panel.getAreaBruta().getValue()));
			elementAt
					.setAreaBrutaDependente(StringUtil.isEmpty(panel.getAreaBrutaDependente()
							.getValue()) ? null : Long.valueOf(panel.getAreaBrutaDependente()
							.getValue()));
			elementAt.setNorte(StringUtil.isEmpty(panel.getNorte().getText()) ? null : panel.getNorte().getText());
			elementAt.setSul(StringUtil.isEmpty(panel.getSul().getText()) ? null : panel.getSul().getText());
			elementAt.setNascente(StringUtil.isEmpty(panel.getNascente().getText()) ? null : panel.getNascente().getText());
			elementAt.setPoente(StringUtil.isEmpty(panel.getPoente().getText()) ? null : panel.getPoente().getText());
		}

	}
}

package pt.opensoft.taxclient.ui.forms.impl;

import java.awt.CardLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.swing.event.MapDataListener;
import pt.opensoft.taxclient.gui.DesignationManager;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.DeclaracaoPresentationModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.taxclient.ui.event.SelectedListener;
import pt.opensoft.taxclient.ui.event.SelectionEvent;
import pt.opensoft.taxclient.util.Session;

/**
 * Shows the current declaration: one card per anexo, holding a tab per quadro. Each quadro's
 * screen is a &lt;QuadroName&gt;PanelExtension built with the quadro, of the package ui.&lt;anexo id
 * lower-cased&gt; beside the declaration's model package (model.rosto.Quadro1 is shown by
 * ui.rosto.Quadro1PanelExtension). The card and tab shown follow the declaration's selected anexo
 * and quadro, and choosing a tab selects its quadro. Anexos put in the declaration get their card;
 * removing a card is left to subclasses.
 */
public class JTabbedCardLayoutPanel extends JPanel implements MapDataListener, SelectedListener, PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	protected CardLayout cardLayout;

	/**
	 * The card (a JTabbedPane) of each anexo.
	 */
	protected Map<FormKey, Component> components;

	public JTabbedCardLayoutPanel(String name) {
		setName(name);
		cardLayout = new CardLayout();
		setLayout(cardLayout);
		components = new HashMap<FormKey, Component>();

		DeclaracaoPresentationModel declaracao = Session.getCurrentDeclaracao();
		DeclaracaoModel declaracaoModel = declaracao.getDeclaracaoModel();
		for (FormKey formKey : declaracaoModel.getAnexos().keySet()) {
			addCard(formKey, declaracaoModel.getAnexo(formKey));
		}
		declaracaoModel.addDeclaracaoMapModelListener(this);
		declaracao.addSelectionListener(this);
		declaracao.addPropertyChangeListener(DeclaracaoPresentationModel.SELECTEDQUADRO, this);
	}

	protected void addCard(final FormKey formKey, AnexoModel anexoModel) {
		final JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setName(formKey.getUniqueId());
		// The card remembers the model it shows, so a replaced anexo is noticed.
		tabbedPane.putClientProperty(AnexoModel.class, anexoModel);
		for (QuadroModel quadro : anexoModel.getQuadros()) {
			JScrollPane scrollPane = new JScrollPane(createQuadroPanel(formKey, quadro));
			scrollPane.setName(quadro.getQuadroName());
			scrollPane.getVerticalScrollBar().setUnitIncrement(16);
			tabbedPane.addTab(DesignationManager.getInstance().getQuadroDesignation(formKey, quadro.getQuadroName()), scrollPane);
		}
		// Added after the tabs, so building the card selects nothing.
		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				DeclaracaoPresentationModel declaracao = Session.getCurrentDeclaracao();
				if (tabbedPane.getSelectedIndex() >= 0 && formKey.equals(declaracao.getSelectedAnexo())) {
					declaracao.setSelectedQuadro(tabbedPane.getSelectedComponent().getName());
				}
			}
		});
		add(tabbedPane, formKey.getUniqueId());
		components.put(formKey, tabbedPane);
	}

	protected void removeCard(FormKey formKey) {
		Component card = components.remove(formKey);
		cardLayout.removeLayoutComponent(card);
		remove(card);
	}

	/**
	 * Builds the quadro's screen by reflection.
	 */
	protected JComponent createQuadroPanel(FormKey formKey, QuadroModel quadro) {
		String modelPackage = quadro.getClass().getPackage().getName();
		String className = modelPackage.substring(0, modelPackage.lastIndexOf(".model.")) + ".ui." + formKey.getId().toLowerCase() + "."
				+ quadro.getClass().getSimpleName() + "PanelExtension";
		try {
			return (JComponent) Class.forName(className).getConstructor(quadro.getClass()).newInstance(quadro);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("Erro ao criar o ecrã " + className, e.getCause());
		} catch (Exception e) {
			throw new RuntimeException("Erro ao criar o ecrã " + className, e);
		}
	}

	public void objectsPut(MapDataEvent e) {
		DeclaracaoModel declaracaoModel = Session.getCurrentDeclaracao().getDeclaracaoModel();
		for (Object key : e.getKeys()) {
			FormKey formKey = (FormKey) key;
			if (components.containsKey(formKey)) {
				removeCard(formKey);
			}
			addCard(formKey, declaracaoModel.getAnexo(formKey));
		}
		revalidate();
	}

	public void objectsRemoved(MapDataEvent e) {
	}

	/**
	 * Rebuilds the card of an anexo that was replaced by another model; a change inside the anexo
	 * is shown by its screens' bindings.
	 */
	public void contentsChanged(MapDataEvent e) {
		DeclaracaoModel declaracaoModel = Session.getCurrentDeclaracao().getDeclaracaoModel();
		for (Object key : e.getKeys()) {
			if (key instanceof FormKey && components.containsKey(key)) {
				FormKey formKey = (FormKey) key;
				AnexoModel anexoModel = declaracaoModel.getAnexo(formKey);
				if (((JComponent) components.get(formKey)).getClientProperty(AnexoModel.class) != anexoModel) {
					removeCard(formKey);
					addCard(formKey, anexoModel);
					revalidate();
				}
			}
		}
	}

	/**
	 * Shows the anexo's card at its first quadro.
	 */
	public void selectedAnexoChanged(SelectionEvent selectionEvent) {
		FormKey formKey = selectionEvent.getFormKey();
		JTabbedPane tabbedPane = (JTabbedPane) components.get(formKey);
		if (tabbedPane == null) {
			return;
		}
		cardLayout.show(this, formKey.getUniqueId());
		if (tabbedPane.getTabCount() > 0) {
			tabbedPane.setSelectedIndex(0);
			Session.getCurrentDeclaracao().setSelectedQuadro(tabbedPane.getComponentAt(0).getName());
		}
	}

	/**
	 * Shows the selected quadro's tab.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		JTabbedPane tabbedPane = (JTabbedPane) components.get(Session.getCurrentDeclaracao().getSelectedAnexo());
		if (tabbedPane == null) {
			return;
		}
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			if (tabbedPane.getComponentAt(i).getName().equals(evt.getNewValue())) {
				tabbedPane.setSelectedIndex(i);
			}
		}
	}
}

/*
 * Wraps a DeclaracaoModel for the UI and tracks which annex and which quadro are selected. It
 * listens to the annex map: a put selects the first added key, and a remove selects the first key
 * left in the current session's declaration. Selecting an annex notifies navigation listeners,
 * then selection listeners, then defaults the quadro to the annex's first one. A tree model rooted
 * at the declaration name is kept for navigation displays.
 */
package pt.opensoft.taxclient.model;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.value.ValueHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.event.EventListenerList;

import pt.opensoft.swing.base.ExtendedDefaultTreeModel;
import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.swing.event.MapDataListener;
import pt.opensoft.swing.event.NavigationItemEvent;
import pt.opensoft.swing.event.NavigationSelectionListener;
import pt.opensoft.taxclient.ui.event.SelectedListener;
import pt.opensoft.taxclient.ui.event.SelectionEvent;
import pt.opensoft.taxclient.ui.navigation.impl.tree.DeclaracaoTreeNode;
import pt.opensoft.taxclient.util.Session;

public class DeclaracaoPresentationModel extends PresentationModel<DeclaracaoModel> implements MapDataListener {

	private static final long serialVersionUID = 2181744895526851313L;

	protected List<SelectedListener> selectedListeners;
	public static final String SELECTEDQUADRO = "selectedQuadro";

	private FormKey selectedAnexo;

	private String selectedQuadro;

	protected ExtendedDefaultTreeModel declaracaoTreeModel;

	protected EventListenerList listenerList = new EventListenerList();

	public DeclaracaoPresentationModel(DeclaracaoModel declaracaoModel) {
		// The ValueHolder is created with identity checking on, so it compares bean values by
		// reference.
		super(new ValueHolder(declaracaoModel, true));
		selectedListeners = new ArrayList<SelectedListener>();
		declaracaoTreeModel = new ExtendedDefaultTreeModel(new DeclaracaoTreeNode(getDeclaracaoModel().getDeclaracaoName()));
	}

	public void addNavigationSelectionListener(NavigationSelectionListener navigationSelectionListener) {
		listenerList.add(NavigationSelectionListener.class, navigationSelectionListener);
	}

	public void removeNavigationSelectionListener(NavigationSelectionListener navigationListener) {
		listenerList.remove(NavigationSelectionListener.class, navigationListener);
	}

	public void addSelectionListener(SelectedListener selectionListener) {
		selectedListeners.add(selectionListener);
	}

	public void removeSelectionListener(SelectedListener selectionListener) {
		selectedListeners.remove(selectionListener);
	}

	protected void fireNavigationItemSelected(Object source, FormKey formKey) {
		if (listenerList.getListenerCount() > 0) {
			NavigationItemEvent navigationItemEvent = new NavigationItemEvent(source, NavigationItemEvent.NavigationItemEventType.SELECTED,
					formKey.getUniqueId());
			Object[] listeners = listenerList.getListenerList();
			// EventListenerList stores class and listener pairs in one array, so the loop steps
			// back by 2 and reads the listener just after each matching class.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == NavigationSelectionListener.class) {
					((NavigationSelectionListener) listeners[i + 1]).navigationItemSelected(navigationItemEvent);
				}
			}
		}
	}

	protected void fireSelectedItem(Object source, FormKey formKey) {
		Iterator<SelectedListener> iterator = selectedListeners.iterator();
		while (iterator.hasNext()) {
			// A fresh event is built for each listener rather than shared between them.
			SelectionEvent selectionEvent = new SelectionEvent(source, formKey);
			iterator.next().selectedAnexoChanged(selectionEvent);
		}
	}

	/**
	 * The key must exist in the bean's annexes, because the quadro default reads the annex it maps
	 * to. Unlike setSelectedQuadro, the quadro is set here without firing a property change, and
	 * it is left unchanged when the annex has no quadros.
	 */
	public void setSelectedAnexo(Object caller, FormKey selectedAnexo) {
		this.selectedAnexo = selectedAnexo;
		fireNavigationItemSelected(caller, selectedAnexo);
		fireSelectedItem(caller, selectedAnexo);
		//Select first quadro
		AnexoModel anexo = getBean().getAnexo(selectedAnexo);
		if(anexo.getQuadros().size() > 0)
			selectedQuadro = anexo.getQuadros().get(0).getClass().getSimpleName();
	}

	public FormKey getSelectedAnexo() {
		return selectedAnexo;
	}

	public void setSelectedAnexo(FormKey selectedAnexo) {
		setSelectedAnexo(this, selectedAnexo);
	}

	public ExtendedDefaultTreeModel getDeclaracaoTreeModel() {
		return declaracaoTreeModel;
	}

	public void setDeclaracaoTreeModel(ExtendedDefaultTreeModel declaracaoTreeModel) {
		this.declaracaoTreeModel = declaracaoTreeModel;
	}

	public DeclaracaoModel getDeclaracaoModel() {
		return getBean();
	}

	public String getSelectedQuadro() {
		return selectedQuadro;
	}

	public void setSelectedQuadro(String selectedQuadro) {
		String old = this.selectedQuadro;
		this.selectedQuadro = selectedQuadro;
		firePropertyChange(DeclaracaoPresentationModel.SELECTEDQUADRO, old, this.selectedQuadro);
	}
	
	/**
	 * Changes inside existing entries do not alter the selection.
	 */
	@Override
	public void contentsChanged(MapDataEvent e) {
		
	}

	@Override
	public void objectsPut(MapDataEvent e) {
		setSelectedAnexo((FormKey) e.getFirstKey());
	}

	@Override
	public void objectsRemoved(MapDataEvent e) {
		//selects the first Anexo
		Set<FormKey> keys = Session.getCurrentDeclaracao().getDeclaracaoModel().anexos.keySet();
		if(keys.size()>0){
			setSelectedAnexo((FormKey) keys.toArray()[0]);
		}
	}
}

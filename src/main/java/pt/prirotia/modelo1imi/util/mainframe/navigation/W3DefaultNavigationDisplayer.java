/*
 * Shows the current declaration's anexos as rows of a one-column, single-selection table and keeps
 * it in step both ways. Any put, remove or change in the anexo map rebuilds the rows and reselects
 * the declaration's selected anexo; a selection made elsewhere is mirrored through selectItem. A
 * row the user picks becomes the declaration's selected anexo, with this displayer as source, and
 * is passed to the TreeSelectionListeners added by registerListener. The selecting flag is raised
 * around selections set from code, so they never come back as user choices.
 */
package pt.prirotia.modelo1imi.util.mainframe.navigation;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.gui.TableFormat;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.swing.event.MapDataListener;
import pt.opensoft.swing.plaf.w3.W3LookAndFeel;
import pt.opensoft.taxclient.gui.DesignationManager;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.ui.event.SelectedListener;
import pt.opensoft.taxclient.ui.event.SelectionEvent;
import pt.opensoft.taxclient.ui.navigation.NavigationDisplayer;
import pt.opensoft.taxclient.ui.navigation.impl.tree.AnexoTreeNode;
import pt.opensoft.taxclient.util.Session;

/**
 * Navigation of the W3 applet: a one-column table with the anexos of the current declaration,
 * kept in step with the anexos added and removed and with the selected anexo. Choosing a row
 * selects that anexo in the declaration and tells the registered listeners, with a path whose
 * node is the anexo's AnexoTreeNode.
 */
public class W3DefaultNavigationDisplayer extends NavigationDisplayer implements MapDataListener, SelectedListener {

    private static final String COLUMN_NAME = "Anexos";

    protected AnexosDisplayerTable<FormKey> anexosTable;

    /**
     * True while the table's selection is set from the declaration, so it is not sent back.
     */
    private boolean selecting;

    public W3DefaultNavigationDisplayer() {
        super();
        setLayout(new BorderLayout());
        setBackground(W3LookAndFeel.getWhite());

        anexosTable = new AnexosDisplayerTable<FormKey>(new BasicEventList<FormKey>(), new AnexoTableFormat());
        anexosTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With no header, COLUMN_NAME is never shown.
        anexosTable.setTableHeader(null);
        anexosTable.setShowGrid(false);
        anexosTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Reacts only to the final event of a user selection: adjusting events, selections
                // set from code under the selecting flag and a cleared selection (row -1) are
                // ignored.
                if (!e.getValueIsAdjusting() && !selecting && anexosTable.getSelectedRow() >= 0) {
                    anexoChosen(anexosTable.getElemAtRow(anexosTable.getSelectedRow()));
                }
            }
        });
        JScrollPane scrollPane = new JScrollPane(anexosTable);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.getViewport().setBackground(W3LookAndFeel.getWhite());
        add(scrollPane, BorderLayout.CENTER);

        // A current declaration must already be in the Session. Listeners are added only once the
        // table exists, because their callbacks refresh or select rows in it; the rows are then
        // filled once from the anexos already present.
        DeclaracaoModel declaracaoModel = Session.getCurrentDeclaracao().getDeclaracaoModel();
        declaracaoModel.addDeclaracaoMapModelListener(this);
        Session.getCurrentDeclaracao().addSelectionListener(this);
        anexosTable.setModelElems(new ArrayList<FormKey>(declaracaoModel.getAnexos().keySet()));
    }

    public void registerListener(TreeSelectionListener treeSelectionListener) {
        listenerList.add(TreeSelectionListener.class, treeSelectionListener);
    }

    /**
     * Raising selecting keeps the table's listener from treating this as a user choice, which
     * would set the selected anexo again; finally lowers it even if the selection throws.
     */
    public void selectItem(FormKey formKey) {
        selecting = true;
        try {
            anexosTable.setSelectedItem(formKey);
        } finally {
            selecting = false;
        }
    }

    /**
     * Passing this as source makes selectedAnexoChanged ignore the resulting event. Listeners get
     * a one-node path holding the anexo's tree node, marked as newly selected, with no previous
     * lead path.
     */
    protected void anexoChosen(FormKey formKey) {
        Session.getCurrentDeclaracao().setSelectedAnexo(this, formKey);
        TreePath path = new TreePath(new AnexoTreeNode(Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(formKey)));
        TreeSelectionEvent event = new TreeSelectionEvent(this, path, true, null, path);
        for (TreeSelectionListener listener : listenerList.getListeners(TreeSelectionListener.class)) {
            listener.valueChanged(event);
        }
    }

    public void selectedAnexoChanged(SelectionEvent selectionEvent) {
        // Skips the events this displayer caused itself in anexoChosen.
        if (selectionEvent.getSource() != this) {
            selectItem(selectionEvent.getFormKey());
        }
    }

    /**
     * Every change to the anexo map, whatever its kind, rebuilds all the rows.
     */
    public void objectsPut(MapDataEvent e) {
        refresh();
    }

    public void objectsRemoved(MapDataEvent e) {
        refresh();
    }

    public void contentsChanged(MapDataEvent e) {
        refresh();
    }

    private void refresh() {
        selecting = true;
        try {
            anexosTable.setModelElems(new ArrayList<FormKey>(Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexos().keySet()));
            // The declaration may have selected an anexo before its row was here.
            if (Session.getCurrentDeclaracao().getSelectedAnexo() != null) {
                anexosTable.setSelectedItem(Session.getCurrentDeclaracao().getSelectedAnexo());
            }
        } finally {
            selecting = false;
        }
    }

    /**
     * An anexo's row shows its navigation designation and, for repeated anexos, its sub id.
     */
    private static class AnexoTableFormat implements TableFormat<FormKey> {

        public int getColumnCount() {
            return 1;
        }

        public String getColumnName(int column) {
            return COLUMN_NAME;
        }

        /**
         * E.g. designation D with sub id 2 shows as "D (2)"; with no sub id, just D.
         */
        public Object getColumnValue(FormKey formKey, int column) {
            String designation = DesignationManager.getInstance().getAnexoDesignation(formKey);
            return formKey.getSubId() == null ? designation : designation + " (" + formKey.getSubId() + ")";
        }
    }
}

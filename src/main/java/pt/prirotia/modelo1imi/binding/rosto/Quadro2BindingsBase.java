/*
 * Binds a Quadro2 bean and its list of Predio_Linha rows to the predios table of a
 * Quadro2PanelExtension. It follows the same static single-binding pattern as the other rosto
 * bindings: one shared adapter and the last panel, replaced on each doBindings call. The rows are
 * wrapped so that property changes on each row refresh the table. Column 0 gets a combo editor
 * backed by a catalog, and the table's enabled state follows the session.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.ObservableElementList;
import ca.odell.glazedlists.swing.EventComboBoxModel;
import ca.odell.glazedlists.swing.EventTableModel;

import com.jgoodies.binding.beans.BeanAdapter;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import pt.prirotia.modelo1imi.model.rosto.Predio_Linha;
import pt.prirotia.modelo1imi.model.rosto.Predio_LinhaAdapterFormat;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.ui.rosto.Quadro2PanelExtension;
import pt.opensoft.swing.model.catalogs.ICatalogItem;
import pt.opensoft.swing.renderer.ComplexCatalogCellRenderer;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.taxclient.util.Session;

public class Quadro2BindingsBase {
    protected static BeanAdapter<Quadro2> beanModel = null;
    protected static Quadro2PanelExtension panelExtension = null;

    /**
     * A null model only releases the current adapter. A different model on the same panel first
     * has the old bean cleared, then the adapter is released and recreated.
     */
    public static void doBindings(Quadro2 model, Quadro2PanelExtension panel) {
        if (model == null) {
            if (beanModel == null)
                return;
            beanModel.release();
            return;
        }
        if (panel == panelExtension && beanModel != null && beanModel.getBean() != model)
            beanModel.setBean(null);
        if (beanModel != null)
            beanModel.release();
        beanModel = new BeanAdapter<Quadro2>(model, true);
        panelExtension = panel;
        // The bean connector makes the list re-fire an update whenever a Predio_Linha fires a
        // property change, so edited rows repaint without the list being replaced.
        ObservableElementList.Connector<Predio_Linha> tableConnectorPredio_Linha = GlazedLists.beanConnector(Predio_Linha.class);
        ObservableElementList<Predio_Linha> tableElementListPredio_Linha = new ObservableElementList<Predio_Linha>(beanModel.getBean().getPredios(), tableConnectorPredio_Linha);
        panel.getPredios().setModel(new EventTableModel<Predio_Linha>(tableElementListPredio_Linha, new Predio_LinhaAdapterFormat()));
        // The JTable client property stops a cell edit when the table loses focus, so a value
        // typed before clicking elsewhere is not left unfinished.
        panel.getPredios().putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // Reordering is disabled because editors and renderers are set by column index (0 to 5). A
        // moved header would no longer match those indices.
        panel.getPredios().getTableHeader().setReorderingAllowed(false);
        JComboBox comboBoxpredios0 = new JComboBox();
        EventList<ICatalogItem> eListpredios0 = new BasicEventList<ICatalogItem>();
        // The combo choices are a snapshot of the Cat_TipoPredioMatricial catalog elements taken
        // at bind time.
        eListpredios0.addAll(CatalogManager.getInstance().getCatalog("Cat_TipoPredioMatricial").elements());
        comboBoxpredios0.setRenderer(new ComplexCatalogCellRenderer());
        comboBoxpredios0.setModel(new EventComboBoxModel<ICatalogItem>(eListpredios0));
        panel.getPredios().getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(comboBoxpredios0));
        panel.getPredios().getColumnModel().getColumn(0).setCellRenderer(new ComplexCatalogCellRenderer());
        doBindingsForEnabled(panel);
    }

    public static void rebind(Quadro2 model) {
        if (beanModel != null)
            beanModel.setBean(null);
        beanModel = null;
        panelExtension.setModel(model);
    }

    public static void doBindingsForEnabled(Quadro2PanelExtension panel) {
        // Only the table follows Session.isEditable(). The add and remove buttons are left to the
        // subclass.
        panel.getPredios().setEnabled(Session.isEditable());
    }
}

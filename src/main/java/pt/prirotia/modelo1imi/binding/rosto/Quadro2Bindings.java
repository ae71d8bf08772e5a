/*
 * Adds the per-column editors and renderers for the predios table on top of the base binding. It
 * also applies restrictions read from the applet's initial parameters. doBindings runs the base
 * binding first, because the base installs the table model whose columns are configured here. The
 * editors for columns 0 to 3 are kept as locals, so that a non-empty PedidoNRAU can disable them.
 * PARAM_READONLY disables the whole table together with its add and remove buttons.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.swing.EventComboBoxModel;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.ui.rosto.Quadro2PanelExtension;
import pt.prirotia.modelo1imi.util.ui.components.ArtigoField;
import pt.prirotia.modelo1imi.util.ui.components.ButtonTextFieldCellEditor;
import pt.prirotia.modelo1imi.util.ui.components.FreguesiasButtonTextFieldCellRenderer;
import pt.prirotia.modelo1imi.util.ui.components.JFreguesiasButton;
import pt.prirotia.modelo1imi.util.ui.components.JLimitedTextFieldCellEditor;
import pt.prirotia.modelo1imi.util.ui.components.JLimitedTextFieldCellRenderer;
import pt.opensoft.swing.components.JLimitedTextField;
import pt.opensoft.swing.model.catalogs.ICatalogItem;
import pt.opensoft.swing.renderer.ComplexCatalogCellRenderer;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.util.StringUtil;

public class Quadro2Bindings extends Quadro2BindingsBase {
    /**
     * The order matters. The base sets the table model and column 0, and doExtraBindings then
     * replaces the editors on columns 0 to 5 of that model.
     */
    public static void doBindings(Quadro2 model, Quadro2PanelExtension panel) {
        Quadro2BindingsBase.doBindings(model, panel);
        doExtraBindings(panel, model);
    }

    public static void doExtraBindings(Quadro2PanelExtension panel, Quadro2 model) {
        // The column 0 combo is built again here, so this method holds a reference to it and can
        // disable it under PedidoNRAU.
        JComboBox comboBoxpredios0 = new JComboBox();
        EventList<ICatalogItem> eListpredios0 = new BasicEventList<ICatalogItem>();
        eListpredios0.addAll(CatalogManager.getInstance().getCatalog("Cat_TipoPredioMatricial").elements());
        comboBoxpredios0.setRenderer(new ComplexCatalogCellRenderer());
        comboBoxpredios0.setModel(new EventComboBoxModel<ICatalogItem>(eListpredios0));
        panel.getPredios().getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(comboBoxpredios0));
        panel.getPredios().getColumnModel().getColumn(0).setCellRenderer(new ComplexCatalogCellRenderer());
        // Column 1 is edited with a button-plus-text-field component and drawn by the matching
        // freguesias renderer.
        JFreguesiasButton buttonTextField = new JFreguesiasButton();
        panel.getPredios().getColumnModel().getColumn(1).setCellEditor(new ButtonTextFieldCellEditor(buttonTextField));
        panel.getPredios().getColumnModel().getColumn(1).setCellRenderer(new FreguesiasButtonTextFieldCellRenderer());

        ArtigoField artigo = new ArtigoField();
        // Column 2 is right-aligned both in its editor and in its renderer, so a value looks the
        // same while editing and while displayed.
        artigo.setHorizontalAlignment(SwingConstants.RIGHT);
        panel.getPredios().getColumnModel().getColumn(2).setCellEditor(new JLimitedTextFieldCellEditor(artigo));
        panel.getPredios().getColumnModel().getColumn(2).setCellRenderer(new JLimitedTextFieldCellRenderer(SwingConstants.RIGHT));

        JLimitedTextField fraccao = new JLimitedTextField();
        // Column 3 accepts at most 5 characters, column 4 (seccao) at most 7, and column 5
        // (arvcol) at most 3.
        fraccao.setMaxLength(5);
        panel.getPredios().getColumnModel().getColumn(3).setCellEditor(new JLimitedTextFieldCellEditor(fraccao));
        panel.getPredios().getColumnModel().getColumn(3).setCellRenderer(new JLimitedTextFieldCellRenderer());

        JLimitedTextField seccao = new JLimitedTextField();
        seccao.setMaxLength(7);
        panel.getPredios().getColumnModel().getColumn(4).setCellEditor(new JLimitedTextFieldCellEditor(seccao));
        panel.getPredios().getColumnModel().getColumn(4).setCellRenderer(new JLimitedTextFieldCellRenderer());

        JLimitedTextField arvcol = new JLimitedTextField();
        arvcol.setMaxLength(3);
        panel.getPredios().getColumnModel().getColumn(5).setCellEditor(new JLimitedTextFieldCellEditor(arvcol));
        panel.getPredios().getColumnModel().getColumn(5).setCellRenderer(new JLimitedTextFieldCellRenderer());

        // The initial values exist only when running as an applet. Outside an applet, no
        // restriction is applied.
        if (Session.isApplet()) {
            String pedidoNrau = ((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get("PedidoNRAU");
            // A non-empty PedidoNRAU locks the editors of columns 0 to 3 and the add and remove
            // buttons. Columns 4 and 5 stay editable.
            if (!StringUtil.isEmpty(pedidoNrau)) {
                comboBoxpredios0.setEnabled(false);
                buttonTextField.setEnabled(false);
                artigo.setEnabled(false);
                fraccao.setEnabled(false);
                setPedidoNrauFieldsDisabled(panel);
            }
            String readonly = ((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get("PARAM_READONLY");
            // new Boolean(String) is true only for "true" in any case. For example, "TRUE"
            // disables the fields, while "yes" or "1" leave them as they are.
            if (readonly != null && new Boolean(readonly))
                disableAllFields(panel);
        }
    }

    /**
     * Touches only the two buttons and leaves the table itself enabled.
     */
    private static void setPedidoNrauFieldsDisabled(Quadro2PanelExtension panel) {
        panel.getAdicionar().setEnabled(false);
        panel.getRemover().setEnabled(false);
    }

    /**
     * Disables the table as a whole and both buttons, whatever PedidoNRAU disabled before.
     */
    private static void disableAllFields(Quadro2PanelExtension panel) {
        panel.getPredios().setEnabled(false);
        panel.getAdicionar().setEnabled(false);
        panel.getRemover().setEnabled(false);
    }
}

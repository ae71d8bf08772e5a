/*
 * Connects one Quadro1 bean to the form fields of a Quadro1PanelExtension through a JGoodies
 * BeanAdapter, and sets each field's enabled state from the session. The adapter and the panel
 * last bound are held in static fields, so at most one Quadro1 is bound at any time, and each
 * doBindings call replaces the previous binding. rebind reads the stored panel, so doBindings must
 * first have run with a non-null model.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.ui.rosto.Quadro1PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.taxclient.util.Session;

public class Quadro1BindingsBase {
    /**
     * Shared by every call and by subclasses. It holds the adapter of the model currently bound,
     * or null before the first bind and after rebind.
     */
    protected static BeanAdapter<Quadro1> beanModel = null;
    protected static Quadro1PanelExtension panelExtension = null;

    public static void doBindings(Quadro1 model, Quadro1PanelExtension panel) {
        // A null model only releases the current adapter's listeners. Both static fields keep
        // their values, and no field is rebound.
        if (model == null) {
            if (beanModel == null)
                return;
            beanModel.release();
            return;
        }
        // When the same panel gets a different Quadro1, the old bean is cleared from the adapter
        // before the adapter is released.
        if (panel == panelExtension && beanModel != null && beanModel.getBean() != model)
            beanModel.setBean(null);
        if (beanModel != null)
            beanModel.release();
        // Passing true makes the adapter observe the bean's property changes, so model updates
        // reach the bound fields.
        beanModel = new BeanAdapter<Quadro1>(model, true);
        panelExtension = panel;
        BindingsProxy.bind(panel.getTitular(), beanModel, "titular", true);
        BindingsProxy.bind(panel.getTelefone(), beanModel, "telefone", true);
        BindingsProxy.bind(panel.getEmail(), beanModel, "email", true);
        // These three fields are combo boxes whose choices come from named catalogs instead of the
        // boolean flag used by the other fields.
        BindingsProxy.bind(panel.getTipoDeclaracao(), beanModel, "tipoDeclaracao", CatalogManager.getInstance().getCatalog("Cat_TipoDecl"));
        BindingsProxy.bind(panel.getMotivo(), beanModel, "motivo", CatalogManager.getInstance().getCatalog("Cat_Motivos"));
        BindingsProxy.bind(panel.getSubMotivo(), beanModel, "subMotivo", CatalogManager.getInstance().getCatalog("Cat_SubMotivos"));
        BindingsProxy.bind(panel.getNumProcessoNRAU(), beanModel, "numProcessoNRAU", true);
        BindingsProxy.bind(panel.getNumProcessoJudicial(), beanModel, "numProcessoJudicial", true);
        BindingsProxy.bind(panel.getNumTribunal(), beanModel, "numTribunal", true);
        BindingsProxy.bind(panel.getNumRegisto(), beanModel, "numRegisto", true);
        BindingsProxy.bind(panel.getAno(), beanModel, "ano", true);
        BindingsProxy.bind(panel.getEfeitoIMI(), beanModel, "efeitoIMI", true);
        BindingsProxy.bind(panel.getRenda(), beanModel, "renda", true);
        BindingsProxy.bind(panel.getRepresentante(), beanModel, "representante", true);
        BindingsProxy.bind(panel.getDataRecepcao(), beanModel, "dataRecepcao", true);
        BindingsProxy.bind(panel.getNip(), beanModel, "nip", true);
        // Runs after binding, so the enabled state follows the session each time a model is bound.
        doBindingsForEnabled(panel);
    }

    /**
     * Clears the bean and drops the adapter, so the next doBindings skips the release step. Throws
     * NullPointerException if no panel has been bound yet.
     */
    public static void rebind(Quadro1 model) {
        if (beanModel != null)
            beanModel.setBean(null);
        beanModel = null;
        panelExtension.setModel(model);
    }

    /**
     * Every field reads Session.isEditable() once, at call time. Nothing in this code updates
     * these fields when the session changes later.
     */
    public static void doBindingsForEnabled(Quadro1PanelExtension panel) {
        panel.getTitular().setEnabled(Session.isEditable());
        panel.getTelefone().setEnabled(Session.isEditable());
        panel.getEmail().setEnabled(Session.isEditable());
        panel.getTipoDeclaracao().setEnabled(Session.isEditable());
        panel.getMotivo().setEnabled(Session.isEditable());
        panel.getSubMotivo().setEnabled(Session.isEditable());
        panel.getNumProcessoNRAU().setEnabled(Session.isEditable());
        panel.getNumProcessoJudicial().setEnabled(Session.isEditable());
        panel.getNumTribunal().setEnabled(Session.isEditable());
        panel.getNumRegisto().setEnabled(Session.isEditable());
        panel.getAno().setEnabled(Session.isEditable());
        panel.getEfeitoIMI().setEnabled(Session.isEditable());
        panel.getRenda().setEnabled(Session.isEditable());
        panel.getRepresentante().setEnabled(Session.isEditable());
        panel.getDataRecepcao().setEnabled(Session.isEditable());
        panel.getNip().setEnabled(Session.isEditable());
    }
}

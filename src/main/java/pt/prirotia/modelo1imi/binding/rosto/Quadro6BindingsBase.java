/*
 * Ties a Quadro6 bean to seven date and age components of a Quadro6PanelExtension through one
 * static JGoodies BeanAdapter, and enables them according to Session.isEditable(). It replaces the
 * previous binding on each call, as the Quadro5 base does. Quadro6Bindings calls doBindings here
 * and then adjusts visibility and enabled state on top.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import com.jgoodies.binding.beans.BeanAdapter;

import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.prirotia.modelo1imi.ui.rosto.Quadro6PanelExtension;
import pt.opensoft.swing.binding.BindingsProxy;
import pt.opensoft.taxclient.util.Session;

public class Quadro6BindingsBase {

    protected static BeanAdapter<Quadro6> beanModel = null;
    protected static Quadro6PanelExtension panelExtension = null;
    /**
     * A null model only releases the current adapter's bean listener, while a non-null model
     * releases any previous adapter and builds a new one that observes the bean.
     */
    public static void doBindings(Quadro6 model, Quadro6PanelExtension panel) {
        if (model == null) {
            if (beanModel == null) {
                return;
            }
            //otherwise just release the current instance.

            beanModel.release();
            return;
        }

        // When the same panel is bound to another bean, the old adapter is detached from its bean
        // before it is released.
        if (panel == panelExtension && beanModel != null && beanModel.getBean() != model) {
            beanModel.setBean(null);
        }
        if (beanModel != null) {
            beanModel.release();
        }

        beanModel = new BeanAdapter<Quadro6>(model, true);
        panelExtension = panel;

        /*
         * Binds all the input fields on the Quadro 6 Form.
         */

        /*
         * 6.1 Data de concessao da licenca de utilizacao
         */
        BindingsProxy.bind(panel.getDtLicencaUtilizacao(), beanModel, "dtLicencaUtilizacao", true);

        /*
         * 6.2 Data de conclusao das obras
         */
        BindingsProxy.bind(panel.getDtConclusaoObras(), beanModel, "dtConclusaoObras", true);

        /*
         * 6.3 Ultima data de passagem a urbano
         */
        BindingsProxy.bind(panel.getDtPassagemUrbano(), beanModel, "dtPassagemUrbano", true);

        /*
         * 6.4 Data de inicio de ocupacao, real ou estimada
         */
        BindingsProxy.bind(panel.getDtOcupacao(), beanModel, "dtOcupacao", true);

        /*
         * 6.5 Data de inicio da construcao da obra
         */
        BindingsProxy.bind(panel.getInicioContrucaoObra(), beanModel, "inicioContrucaoObra", true);

        /*
         * 6.6 Data do(s) facto(s)
         */
        BindingsProxy.bind(panel.getDtFacto(), beanModel, "dtFacto", true);

        /*
         * 6.7 Idade do predio
         */
        BindingsProxy.bind(panel.getIdadePredio(), beanModel, "idadePredio", true);

        // Quadro6Bindings.doExtraBindings runs after this and always resets dtFacto's enabled
        // flag, and it may also disable idadePredio, so those two end with its setting.
        doBindingsForEnabled(panel);
    }

    /**
     * Needs panelExtension from an earlier doBindings, and nulls beanModel so that the next
     * doBindings has nothing to detach or release.
     */
    public static void rebind(Quadro6 model) {
        if (beanModel != null) {
            beanModel.setBean(null);
        }
        beanModel = null;
        panelExtension.setModel(model);
    }

    /**
     * Each of the seven components gets the same enabled value from the session.
     */
    public static void doBindingsForEnabled(Quadro6PanelExtension panel) {
        panel.getDtLicencaUtilizacao().setEnabled( Session.isEditable());
        panel.getDtConclusaoObras().setEnabled( Session.isEditable());
        panel.getDtPassagemUrbano().setEnabled( Session.isEditable());
        panel.getDtOcupacao().setEnabled( Session.isEditable());
        panel.getInicioContrucaoObra().setEnabled( Session.isEditable());
        panel.getDtFacto().setEnabled( Session.isEditable());
        panel.getIdadePredio().setEnabled( Session.isEditable());
    }
}

package pt.prirotia.modelo1imi.binding.rosto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.ui.rosto.Quadro6PanelExtension;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.util.ClassUtil;
import pt.opensoft.util.StringUtil;

/**
 * Adds behaviour to the base Quadro 6 binding. The Quadro 6 date fields are shown or hidden
 * according to QuadroInicial.tipoPredioAvaliar and Quadro5.afectacao, and their enabled state
 * depends on the applet parameters.
 */
public class Quadro6Bindings extends Quadro6BindingsBase {

    //Mantem uma referencia ao listener para no caso de rebind poder echar uma nova instancia a um modelo anterior.
    //caso haja outra instancia apenas reancoramos, caso contrario instalamos um novo.
    protected static Quadro6TipoPredioListener tipoPredioListener;
    /**
     * Held statically so the next doExtraBindings call can detach it from Quadro5 before a new one
     * is attached.
     */
    protected static Quadro5AfectacaoListener afectacaoListener;

    /**
     * An afectacao equal to this value hides the licence date field for every tipo de predio.
     */
    public static final String PREDIO_NAO_LICENCIADO = "7";

    /**
     * The base bindings must run first, because doExtraBindings then overrides enabled state that
     * the base sets from Session.isEditable().
     */
    public static void doBindings(Quadro6 model, Quadro6PanelExtension panel) {

        Quadro6BindingsBase.doBindings(model, panel);

        //Do extra bindings required
        doExtraBindings(panel, model);
    }

    /**
     * Order matters here. Old listeners are removed, new ones are installed only under the
     * hide-fields policy, then the applet parameters adjust enabled state. dtFacto ends up
     * disabled unless the early return enables it.
     */
    public static void doExtraBindings(Quadro6PanelExtension panel, Quadro6 model) {

        //Get needed Model Data to define dinamismos
        QuadroInicial quadroInicial = (QuadroInicial) Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(
                RostoModel.class).getQuadro(ClassUtil.getClassName(QuadroInicial.class));
        Quadro5 quadro5 = (Quadro5) Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(RostoModel.class).getQuadro(
                ClassUtil.getClassName(Quadro5.class));

        if (tipoPredioListener != null) {
            quadroInicial.removePropertyChangeListener("tipoPredioAvaliar", tipoPredioListener);
        }
        // Clearing the field forces listenTipoPredioAvaliar to build a listener for the current
        // panel and model, since it only creates one when the field is null.
        tipoPredioListener = null;

        if (afectacaoListener != null) {
            quadro5.removePropertyChangeListener("afectacao", afectacaoListener);
        }
        afectacaoListener = null;

        //Caso use politica para esconder campos instala os listeners
        if (Modelo1IMIParameters.instance().hideFields()) {
            listenTipoPredioAvaliar(panel, model, quadroInicial, quadro5.getAfectacao());
            // tipoPredioAvaliar must be a numeric string here, or parseInt throws. Both listeners
            // capture the other quadro's value now. A later change to one quadro is not seen by
            // the other quadro's listener until doExtraBindings runs again.
            listenAfectacao(panel, model, quadro5, Integer.parseInt(quadroInicial.getTipoPredioAvaliar()));
        }

        //Caso seja applet ver se vem dos NRAUs
        if (Session.isApplet()) {
            //Caso seja feita do NRAU
            String pedidoNrau = ((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get("PedidoNRAU");
            // A request from NRAU locks the building age field.
            if (!StringUtil.isEmpty(pedidoNrau)) {
                panel.getIdadePredio().setEnabled(false);
            }

            String readonly = ((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get("PARAM_READONLY");
            //Caso seja recuperada da sessao entao desabilita todos os campos  
            if (readonly != null && new Boolean(readonly)) {
                disableAllFields(panel);
            } else if (!new Boolean(
                    ((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get("PARAM_IS_INTERNET"))) {
                panel.getDtFacto().setEnabled(true);
                return;
            }
        }

        // Reached outside the applet, in read-only mode, or when PARAM_IS_INTERNET is true.
        panel.getDtFacto().setEnabled(false);

    }

    /**
     *
     * Disables all the Quadro 6 Form Fields.
     * <p>
     * 
     * @param panel Holds the Form Panel.
     */

    private static void disableAllFields(Quadro6PanelExtension panel) {
        panel.getDtLicencaUtilizacao().setEnabled(false);
        panel.getDtConclusaoObras().setEnabled(false);
        panel.getDtOcupacao().setEnabled(false);
        panel.getDtPassagemUrbano().setEnabled(false);
        panel.getInicioContrucaoObra().setEnabled(false);
        panel.getIdadePredio().setEnabled(false);
        panel.getDtFacto().setEnabled(false);
    }

    /**
     *
     * Creates a Listener on QUADRO5 AFECTACAO field to detect its changes.
     * <p>
     * 
     * @param panel Holds the Form Panel.
     * @param quadro6 Holds the data models for QUADRO6.
     * @param quadro5 Holds the data models for QUADRO5.
     * @param tipoPredio Holds the Tipo Predio.
     */

    private static void listenAfectacao(Quadro6PanelExtension panel, Quadro6 quadro6, Quadro5 quadro5, int tipoPredio) {
        // When called from doExtraBindings the field was just nulled, so a new listener is always
        // created there.
        if (afectacaoListener == null) {
            afectacaoListener = new Quadro5AfectacaoListener(panel, quadro6, quadro5, tipoPredio);
        }
        // Added once per doExtraBindings, because any previous listener was removed first.
        quadro5.addPropertyChangeListener("afectacao", afectacaoListener);
    }

    /**
     * Creates a listener on QUADRO INICIAL TIPO DE PREDIO field to detect its changes.
     * 
     * @param panel Holds the Form Panel.
     * @param quadro6 Holds the data models for QUADRO6.
     * @param quadroInicial Holds the data models for QUADRO INICIAL.
     * @param afectacao Holds the AFECTACAO to help at the Business logic.
     */

    private static void listenTipoPredioAvaliar(final Quadro6PanelExtension panel, final Quadro6 quadro6,
            QuadroInicial quadroInicial, String afectacao) {

        // Applies the current value immediately, so the panel is correct before any change event
        // arrives.
        doDinamismos(quadroInicial.getTipoPredioAvaliar(), panel, quadro6, afectacao);

        if (tipoPredioListener == null) {
            tipoPredioListener = new Quadro6TipoPredioListener(panel, quadro6, afectacao);
        }
        quadroInicial.addPropertyChangeListener("tipoPredioAvaliar", tipoPredioListener);
    }

    /**
     * Sets the default Business Logic for the Form.
     * <p>
     * 
     * @param tipoPredio Holds the Tipo Predio
     * @param panel Holds the Form Panel.
     * @param quadro6Model Holds the data models for QUADRO6.
     * @param afectacao Holds the AFECTACAO to help at the Business logic.
     */

    private static void doDinamismos(String tipoPredio, Quadro6PanelExtension panel, Quadro6 quadro6Model, String afectacao) {
        // Throws NumberFormatException on a null or non-numeric value. Values outside 1 to 7 leave
        // visibility unchanged.
        int tipoPredioInt = Integer.parseInt(tipoPredio);
        switch (tipoPredioInt) {
            case 1:
                doCase1(panel, quadro6Model, afectacao);
                break;
            case 2:
                doCase2(panel, quadro6Model, afectacao);
                break;
            case 3:
                doCase3(panel, quadro6Model, afectacao);
                break;
            case 4:
                doCase4(panel, quadro6Model, afectacao);
                break;
            case 5:
                doCase5(panel, quadro6Model, afectacao);
                break;
            case 6:
                doCase6(panel, quadro6Model, afectacao);
                break;
            case 7:
                doCase7(panel, quadro6Model, afectacao);
                break;
        }
    }

    /**
     * Cases 1, 4, 5, 6 and 7 behave the same way. All dates are shown, and the licence date is
     * shown only when afectacao is not PREDIO_NAO_LICENCIADO.
     */
    private static void doCase1(Quadro6PanelExtension panel, Quadro6 quadro6Model, String afectacao) {
        if (PREDIO_NAO_LICENCIADO.equals(afectacao)) {
            showDtLicenca(panel, quadro6Model, false);
        } else {
            showDtLicenca(panel, quadro6Model, true);
        }

        showDtPassagem(panel, quadro6Model, true);
        showDtInicio(panel, quadro6Model, true);
        showDtConstrucao(panel, quadro6Model, true);
        showDtOcupacao(panel, quadro6Model, true);
        showIdade(panel, quadro6Model, true);

    }

    /**
     * Cases 2 and 3 behave the same way. Only the passagem a urbano date is shown, and the licence
     * date is hidden whatever afectacao is.
     */
    private static void doCase2(Quadro6PanelExtension panel, Quadro6 quadro6Model, String afectacao) {
        if (PREDIO_NAO_LICENCIADO.equals(afectacao)) {
            showDtLicenca(panel, quadro6Model, false);
        } else {
            showDtLicenca(panel, quadro6Model, false);
        }

        showDtPassagem(panel, quadro6Model, true);
        showDtInicio(panel, quadro6Model, false);
        showDtConstrucao(panel, quadro6Model, false);
        showDtOcupacao(panel, quadro6Model, false);
        showIdade(panel, quadro6Model, false);

    }

    private static void doCase3(Quadro6PanelExtension panel, Quadro6 quadro6Model, String afectacao) {
        if (PREDIO_NAO_LICENCIADO.equals(afectacao)) {
            showDtLicenca(panel, quadro6Model, false);
        } else {
            showDtLicenca(panel, quadro6Model, false);
        }

        showDtPassagem(panel, quadro6Model, true);
        showDtInicio(panel, quadro6Model, false);
        showDtConstrucao(panel, quadro6Model, false);
        showDtOcupacao(panel, quadro6Model, false);
        showIdade(panel, quadro6Model, false);

    }

    private static void doCase4(Quadro6PanelExtension panel, Quadro6 quadro6Model, String afectacao) {
        if (PREDIO_NAO_LICENCIADO.equals(afectacao)) {
            showDtLicenca(panel, quadro6Model, false);
        } else {
            showDtLicenca(panel, quadro6Model, true);
        }

        showDtPassagem(panel, quadro6Model, true);
        showDtInicio(panel, quadro6Model, true);
        showDtConstrucao(panel, quadro6Model, true);
        showDtOcupacao(panel, quadro6Model, true);
        showIdade(panel, quadro6Model, true);

    }

    private static void doCase5(Quadro6PanelExtension panel, Quadro6 quadro6Model, String afectacao) {
        if (PREDIO_NAO_LICENCIADO.equals(afectacao)) {
            showDtLicenca(panel, quadro6Model, false);
        } else {
            showDtLicenca(panel, quadro6Model, true);
        }

        showDtPassagem(panel, quadro6Model, true);
        showDtInicio(panel, quadro6Model, true);
        showDtConstrucao(panel, quadro6Model, true);
        showDtOcupacao(panel, quadro6Model, true);
        showIdade(panel, quadro6Model, true);

    }

    private static void doCase6(Quadro6PanelExtension panel, Quadro6 quadro6Model, String afectacao) {
        if (PREDIO_NAO_LICENCIADO.equals(afectacao)) {
            showDtLicenca(panel, quadro6Model, false);
        } else {
            showDtLicenca(panel, quadro6Model, true);
        }

        showDtPassagem(panel, quadro6Model, true);
        showDtInicio(panel, quadro6Model, true);
        showDtConstrucao(panel, quadro6Model, true);
        showDtOcupacao(panel, quadro6Model, true);
        showIdade(panel, quadro6Model, true);

    }

    private static void doCase7(Quadro6PanelExtension panel, Quadro6 quadro6Model, String afectacao) {
        if (PREDIO_NAO_LICENCIADO.equals(afectacao)) {
            showDtLicenca(panel, quadro6Model, false);
        } else {
            showDtLicenca(panel, quadro6Model, true);
        }

        showDtPassagem(panel, quadro6Model, true);
        showDtInicio(panel, quadro6Model, true);
        showDtConstrucao(panel, quadro6Model, true);
        showDtOcupacao(panel, quadro6Model, true);
        showIdade(panel, quadro6Model, true);

    }

    /**
     * Acts only when visibility actually changes, using the label as the guard. The model value is
     * cleared on both hide and show, so toggling discards a date already entered.
     */
    public static void showDtPassagem(Quadro6PanelExtension panel, Quadro6 quadro6Model, boolean visible) {
        if (panel.getPassagemLabel().isVisible() != visible) {
            panel.getPassagemLabel().setVisible(visible);
            panel.getDtPassagemUrbano().setVisible(visible);
            quadro6Model.setDtPassagemUrbano(null);
            panel.getDataPassagemUrbPanel().setVisible(visible);
        }
    }

    /**
     * Same pattern as the others. The model date is cleared whenever visibility flips, and the
     * field itself is the guard.
     */
    public static void showDtLicenca(Quadro6PanelExtension panel, Quadro6 quadro6Model, boolean visible) {
        if (panel.getDtLicencaUtilizacao().isVisible() != visible) {
            panel.getDtLicencaUtilizacao().setVisible(visible);
            quadro6Model.setDtLicencaUtilizacao(null);
            panel.getLicencaLabel().setVisible(visible);
            panel.getDataLicencaUtilPanel().setVisible(visible);
        }
    }

    public static void showDtInicio(Quadro6PanelExtension panel, Quadro6 quadro6Model, boolean visible) {
        if (panel.getInicioContrucaoObra().isVisible() != visible) {
            panel.getInicioContrucaoObra().setVisible(visible);
            quadro6Model.setInicioContrucaoObra(null);
            panel.getInicioobraLabel().setVisible(visible);
            panel.getDataInicConstObraPanel().setVisible(visible);
        }
    }

    public static void showDtConstrucao(Quadro6PanelExtension panel, Quadro6 quadro6Model, boolean visible) {
        if (panel.getDtConclusaoObras().isVisible() != visible) {
            panel.getConstrucaoobraLabel().setVisible(visible);
            panel.getDtConclusaoObras().setVisible(visible);
            quadro6Model.setDtConclusaoObras(null);
            panel.getDataConstObraPanel().setVisible(visible);
        }
    }

    public static void showDtOcupacao(Quadro6PanelExtension panel, Quadro6 quadro6Model, boolean visible) {
        if (panel.getDtOcupacao().isVisible() != visible) {
            panel.getDtOcupacao().setVisible(visible);
            quadro6Model.setDtOcupacao(null);
            panel.getOcupacaoLabel().setVisible(visible);
            panel.getDataOcupPanel().setVisible(visible);
        }
    }

    public static void showIdade(Quadro6PanelExtension panel, Quadro6 quadro6Model, boolean visible) {

        // The age is cleared whenever visibility flips, whether the field is being hidden or
        // shown.
        if (panel.getIdadePredio().isVisible() != visible) {
            // Limpamos os dados do idadePredio
            quadro6Model.setIdadePredio(null);

            //Esconde o label
            panel.getIdadeLabel().setVisible(visible);
            //Esconde o campo
            panel.getIdadePredio().setVisible(visible);
            //Esconde o painel associado
            panel.getIdadePredPanel().setVisible(visible);

        }
    }

    //Quadro6TipoPredioListener - Private class that implements propertyChangeListener to listen Tipo Predio data
    private static class Quadro6TipoPredioListener implements PropertyChangeListener {

        Quadro6PanelExtension panel;
        Quadro6 model;
        String afectacao;

        /**
         * Quadro 6 Tipo de Predio Listener Constructor.
         * 
         * @param panel Holds the Form Panel.
         * @param quadro6Model Holds the data model of this Form.
         * @param afectacao Holds the AFECTACAO to help at the Business Logic of the form.
         */
        public Quadro6TipoPredioListener(Quadro6PanelExtension panel, Quadro6 quadro6Model, String afectacao) {
            this.panel = panel;
            this.model = quadro6Model;
            this.afectacao = afectacao;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The new value goes through doDinamismos, so it must parse as an integer. afectacao
            // stays the value captured when the listener was created.
            String categoria = (String) evt.getNewValue();
            doDinamismos(categoria, panel, model, afectacao);
        }

    }

    //Quadro5AfectacaoListener - Private class that implements propertyChangeListener to listen Afectacao data
    private static class Quadro5AfectacaoListener implements PropertyChangeListener {

        Quadro6PanelExtension panel;
        Quadro6 model6;
        Quadro5 model5;
        int tipoPredio;

        /**
         * Quadro 5 Afectacao Listener Constructor.
         * 
         * @param panel Holds the Form Panel.
         * @param quadro6 Holds the data models for QUADRO6.
         * @param quadro5 Holds the data models for QUADRO5.
         * @param tipoPredio Holds the type of predio to help at the Business Logic of the form.
         */

        public Quadro5AfectacaoListener(Quadro6PanelExtension panel, Quadro6 quadro6, Quadro5 quadro5, int tipoPredio) {
            this.panel = panel;
            this.model6 = quadro6;
            this.model5 = quadro5;
            this.tipoPredio = tipoPredio;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            String afectacao = (String) evt.getNewValue();
            // Types 2 and 3 keep the licence date hidden regardless of afectacao. tipoPredio is
            // fixed when the listener is built.
            if (tipoPredio != 3 && tipoPredio != 2) {
                if (PREDIO_NAO_LICENCIADO.equals(afectacao)) {
                    showDtLicenca(panel, model6, false);
                } else {
                    showDtLicenca(panel, model6, true);
                }
            }
        }

    }
}

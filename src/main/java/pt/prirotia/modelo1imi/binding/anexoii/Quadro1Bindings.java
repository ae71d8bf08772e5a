/*
 * Drives the Anexo II Quadro 1 panel: shows its row list in a table, keeps the table selection and
 * the list selection in step, and enables, hides or clears fields from the property type in
 * QuadroInicial and the declaration type in the rosto Quadro1. doExtraBindings is the entry point:
 * it detaches every listener held in a static field, rebinds the table, applies the current
 * property and declaration types, then registers listeners that reapply them when those values or
 * the list change. All state is static, so one panel and model are served at a time.
 */
package pt.prirotia.modelo1imi.binding.anexoii;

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
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoii.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.ui.anexoii.Quadro1PanelExtension;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.prirotia.modelo1imi.util.ui.adapters.ElementosAdapter;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.util.ClassUtil;
import pt.opensoft.util.StringUtil;

public class Quadro1Bindings extends Quadro1BindingsBase {
    // Listeners
    protected static MyAnexoListSelectionListener listListener = null;
    /**
     * Captures the declaration type current when doExtraBindings ran; later declaration changes
     * reach the panel through quadro1TipoDeclListener instead.
     */
    protected static MyAnexoIITipoPredio1Listener quadroInicialListener = null;
    protected static MyAnexoIIQuadroRepSelectionListener quadroRepSelectionListener = null;
    protected static MyAnexoIIQuadroRepDataListener quadroRepDataListener = null;
    protected static Quadro1TipoDeclListener quadro1TipoDeclListener = null;

    // Constantes
    protected static final String PENHORA = "3";

    private static final String FRACCAO_LABEL = "Fracção autónoma";
    private static final String DIVISAO_LABEL = "Divisão independente";
    private static final String FRACCAO_ABV_LABEL = "Fracção";
    private static final String DIVISAO_ABV_LABEL = "Divisão";

    /**
     * Header text passed to ElementosAdapter each time bindTable rebuilds the table; doCase5 and
     * doCase6 update it so a rebuilt table keeps their label.
     */
    protected static String tabelHeaderLabel = FRACCAO_ABV_LABEL;

    public static void doBindings(Quadro1 model, Quadro1PanelExtension panel) {
        Quadro1BindingsBase.doBindings(model, panel);
        doExtraBindings(panel, model);
    }

    public static void doExtraBindings(Quadro1PanelExtension panel, Quadro1 model) {
        // Needs a current declaration in Session with a rosto annex holding QuadroInicial; both
        // types are read from there.
        QuadroInicial quadroInicial = (QuadroInicial)
                Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(RostoModel.class).getQuadro(ClassUtil.getClassName(QuadroInicial.class));

        // Each old listener is removed from its source before the field is nulled, so repeated
        // calls do not stack listeners on the same source.
        if (listListener != null)
            panel.getIndexElementos().getSelectionModel().removeListSelectionListener(listListener);
        listListener = null;

        if (quadroInicialListener != null)
            quadroInicial.removePropertyChangeListener("tipoPredioAvaliar", quadroInicialListener);
        quadroInicialListener = null;

        // Removal goes through the model stored in the listener, so it reaches the earlier model
        // even when a different model is passed now.
        if (quadroRepSelectionListener != null)
            quadroRepSelectionListener.model.getElementos().removePropertyChangeListener("selection", quadroRepSelectionListener);
        quadroRepSelectionListener = null;

        if (quadroRepDataListener != null)
            quadroRepDataListener.model.getElementos().removeListDataListener(quadroRepDataListener);
        quadroRepDataListener = null;

        // obter tipo declaracao e colocar listener para ouvir mudancas no quadro 1 do rosto
        pt.prirotia.modelo1imi.model.rosto.Quadro1 quadro1Rosto = (pt.prirotia.modelo1imi.model.rosto.Quadro1)
                Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(RostoModel.class).getQuadro(ClassUtil.getClassName(pt.prirotia.modelo1imi.model.rosto.Quadro1.class));

        if (quadro1TipoDeclListener != null)
            quadro1Rosto.removePropertyChangeListener("tipoDeclaracao", quadro1TipoDeclListener);
        quadro1TipoDeclListener = null;

        bindTable(panel, model);

        syncTableSelection(panel, model);

        // Integer.parseInt throws NumberFormatException if tipoPredioAvaliar is null or not
        // numeric.
        int tipoPredio = Integer.parseInt(quadroInicial.getTipoPredioAvaliar());
        int[] anexo2Quadros = Modelo1IMIParameters.instance().getAnexo2Quadros();
        // Only enables the model when the type is among the configured annex 2 quadros; for
        // example with type 5 in the list the model becomes enabled, and the doCase methods below
        // may still change the flag.
        for (int quadro : anexo2Quadros) {
            if (tipoPredio == quadro) {
                model.setEnabled(true);
                break;
            }
        }

        String tipoDecl = quadro1Rosto.getTipoDeclaracao();

        // Must run before the enabled check below, because doDinamismos sets the model flag
        // through the doCase methods.
        setQuadroInicialListener(quadroInicial, panel, model, tipoDecl);
        setTipoDeclListener(quadroInicial, panel, model, quadro1Rosto);

        // Runs after affectDates, so outside penhora the area fields end up following the model
        // flag; under penhora setFieldsEnabled leaves them disabled.
        if (model.isEnabled())
            setFieldsEnabled(panel, true, tipoDecl);
        else
            setFieldsEnabled(panel, false, tipoDecl);

        setQuadroRepSelectionListener(panel, model);
        setQuadroRepDataListener(panel, model);

        // When the applet parameter PARAM_READONLY reads "true" in any letter case, all fields and
        // the Add button are disabled after all other setup, overriding it.
        if (Session.isApplet()) {
            String readonly = ((Modelo1IMIApplet) Session.getApplet())
                    .getInitialValues().get("PARAM_READONLY");

            if (readonly != null && (new Boolean(readonly))) {
                disableAllFields(panel);
                panel.getAdd().setEnabled(false);
                return;
            }
        }
    }

    /**
     * Applies the area rules for the current declaration type at once, then registers a listener
     * to reapply them on each later change of tipoDeclaracao.
     */
    private static void setTipoDeclListener(QuadroInicial quadroInicial, Quadro1PanelExtension panel, Quadro1 model, pt.prirotia.modelo1imi.model.rosto.Quadro1 quadro1Rosto) {
        affectDates(panel, model, quadroInicial.getTipoPredioAvaliar(), quadro1Rosto.getTipoDeclaracao());

        if (quadro1TipoDeclListener == null)
            quadro1TipoDeclListener = new Quadro1TipoDeclListener(quadroInicial, panel, model);

        quadro1Rosto.addPropertyChangeListener("tipoDeclaracao", quadro1TipoDeclListener);
    }

    protected static void setQuadroInicialListener(QuadroInicial quadroInicial, Quadro1PanelExtension panel, Quadro1 model, String tipoDecl) {
        // Applies the layout for the current property type immediately; the registered listener
        // repeats this on later changes.
        doDinamismos(panel, model, Integer.parseInt(quadroInicial.getTipoPredioAvaliar()), tipoDecl);

        if (quadroInicialListener == null) {
            quadroInicialListener = new MyAnexoIITipoPredio1Listener(panel, model, tipoDecl);
            quadroInicial.addPropertyChangeListener("tipoPredioAvaliar", quadroInicialListener);
        }
    }

    /**
     * The listener keeps the table selection in step whenever the list's selection property
     * changes.
     */
    protected static void setQuadroRepSelectionListener(Quadro1PanelExtension panel, Quadro1 model) {
        if (quadroRepSelectionListener == null)
            quadroRepSelectionListener = new MyAnexoIIQuadroRepSelectionListener(panel, model);

        model.getElementos().addPropertyChangeListener("selection", quadroRepSelectionListener);
    }

    /**
     * Rebuilds the table on each add to or removal from the row list.
     */
    protected static void setQuadroRepDataListener(Quadro1PanelExtension panel, Quadro1 model) {
        if (quadroRepDataListener == null)
            quadroRepDataListener = new MyAnexoIIQuadroRepDataListener(panel, model);

        model.getElementos().addListDataListener(quadroRepDataListener);
        System.gc();
    }

    /**
     * The table receives a new EventList built from the list items on each call, which is why the
     * data listener calls this again after every add or remove.
     */
    private static void bindTable(Quadro1PanelExtension panel, Quadro1 model) {
        // The selection listener is off while the table model is replaced and is added back
        // afterwards, so it stays registered exactly once.
        if (listListener != null)
            panel.getIndexElementos().getSelectionModel().removeListSelectionListener(listListener);

        EventList<ElementosQuadro_Linha> indexListaModel = GlazedLists.eventList(model.getElementos().getList());

        panel.getIndexElementos().setTableModel(indexListaModel, new ElementosAdapter(tabelHeaderLabel));

        if (listListener == null)
            listListener = new MyAnexoListSelectionListener(panel, model);

        panel.getIndexElementos().getSelectionModel().addListSelectionListener(listListener);

        syncTableSelection(panel, model);
        System.gc();
    }

    /**
     * Types 1 to 4 and 7 all do the same: disable the fields, hide the fraction and floor fields
     * (clearing every row's floor) and disable the model.
     */
    protected static void doCase1(Quadro1PanelExtension panel, Quadro1 model, String tipoDecl) {
        setFieldsEnabled(panel, false, tipoDecl);

        setFraccaoVisible(panel, false);
        setAndarVisible(panel, false, model);

        model.setEnabled(false);
    }

    protected static void doCase2(Quadro1PanelExtension panel, Quadro1 model, String tipoDecl) {
        setFieldsEnabled(panel, false, tipoDecl);

        setFraccaoVisible(panel, false);
        setAndarVisible(panel, false, model);

        model.setEnabled(false);
    }

    protected static void doCase3(Quadro1PanelExtension panel, Quadro1 model, String tipoDecl) {
        setFieldsEnabled(panel, false, tipoDecl);

        setFraccaoVisible(panel, false);
        setAndarVisible(panel, false, model);

        model.setEnabled(false);
    }

    protected static void doCase4(Quadro1PanelExtension panel, Quadro1 model, String tipoDecl) {
        setFieldsEnabled(panel, false, tipoDecl);

        setFraccaoVisible(panel, false);
        setAndarVisible(panel, false, model);

        model.setEnabled(false);
    }

    protected static void doCase5(Quadro1PanelExtension panel, Quadro1 model, String tipoDecl) {
        // Enables the model first, then labels the fraction field and the first table column as an
        // autonomous fraction and shows the floor field.
        model.setEnabled(true);

        changeFraccaoDivisaoLabel(panel, model, FRACCAO_LABEL);
        tabelHeaderLabel = FRACCAO_ABV_LABEL;
        panel.getIndexElementos().getTableHeader().getColumnModel().getColumn(0).setHeaderValue(FRACCAO_ABV_LABEL);

        setFraccaoVisible(panel, true);
        setAndarVisible(panel, true, model);

        setFieldsEnabled(panel, true, tipoDecl);
    }

    protected static void doCase6(Quadro1PanelExtension panel, Quadro1 model, String tipoDecl) {
        // Labels the same field and the first column as an independent division; the floor field
        // is hidden, which sets every row's andar to "".
        model.setEnabled(true);

        changeFraccaoDivisaoLabel(panel, model, DIVISAO_LABEL);
        panel.getIndexElementos().getTableHeader().getColumnModel().getColumn(0).setHeaderValue(DIVISAO_ABV_LABEL);
        tabelHeaderLabel = DIVISAO_ABV_LABEL;


        setFraccaoVisible(panel, true);
        setAndarVisible(panel, false, model);

        setFieldsEnabled(panel, true, tipoDecl);
    }

    protected static void doCase7(Quadro1PanelExtension panel, Quadro1 model, String tipoDecl) {
        setFieldsEnabled(panel, false, tipoDecl);

        setFraccaoVisible(panel, false);
        setAndarVisible(panel, false, model);

        model.setEnabled(false);
    }

    /**
     * Acts only when visibility changes, clearing the text first, so a repeated call with the same
     * value keeps what the user typed.
     */
    private static void setFraccaoVisible(Quadro1PanelExtension panel, boolean visible) {

        if (panel.getFraccao().isVisible() != visible) {
            panel.getFraccao().setText(null);
            panel.getFraccao().setVisible(visible);
            panel.getFraccaoLabel().setVisible(visible);
            panel.getFraccaoPanel().setVisible(visible);
        }
    }

    private static void setAndarVisible(Quadro1PanelExtension panel, boolean visible, Quadro1 model) {

        if (panel.getAndar().isVisible() != visible) {
            panel.getAndar().setText(null);
            panel.getAndar().setVisible(visible);
            panel.getAndarLabel().setVisible(visible);
            panel.getAndarPanel().setVisible(visible);
        }

        // Runs on every hide, even when already hidden; each row's andar becomes "" rather than
        // null.
        if (visible == false) {
            int nrDivisoes = model.getElementos().getSize();
            for (int i = 0; i < nrDivisoes; i++) {
                ElementosQuadro_Linha elementAt = model.getElementos().getElementAt(i);
                elementAt.setAndar("");
            }
        }
    }

    private static void changeFraccaoDivisaoLabel(Quadro1PanelExtension panel, Quadro1 model, String label) {
        panel.getFraccaoLabel().setText(label);
    }

    /**
     * Under penhora the six area fields are skipped so the disabling done by affectDates stands;
     * the Remove button follows the flag but Add is not touched here.
     */
    private static void setFieldsEnabled(Quadro1PanelExtension panel, boolean enabled, String tipoDecl) {

        panel.getNumPisos().setEnabled(enabled);
        panel.getAndar().setEnabled(enabled);
        if (!PENHORA.equals(tipoDecl)) {
            panel.getArealTotalTerreno().setEnabled(enabled);
            panel.getAreaImplantacaoEdificios().setEnabled(enabled);
            panel.getAreaBrutaPriv().setEnabled(enabled);
            panel.getAreaTerreno().setEnabled(enabled);
            panel.getAreaBrutaDep().setEnabled(enabled);
            panel.getAreaBrutaPrivativaTotal().setEnabled(enabled);
        }
        panel.getFraccao().setEnabled(enabled);
        panel.getAfectacao().setEnabled(enabled);
        panel.getTipoDiv().setEnabled(enabled);
        panel.getPermilagem().setEnabled(enabled);
        panel.getElementos().setEnabled(enabled);

        panel.getRemove().setEnabled(enabled);
    }

    protected static void enableAllFields(Quadro1PanelExtension panel, String tipoDecl) {
        setFieldsEnabled(panel, true, tipoDecl);
    }

    protected static void disableAllFields(Quadro1PanelExtension panel) {
        // Passing "1", which differs from PENHORA, makes the area fields disabled too.
        setFieldsEnabled(panel, false, "1"); //tipo de decl não interessa neste caso
    }

    /**
     * An index of -1 (no selection) or one at or past the table row count is skipped; for example
     * with 3 rows an index of 3 changes nothing.
     */
    protected static void syncTableSelection(Quadro1PanelExtension panel, Quadro1 model) {
        int index = model.getElementos().getSelectionIndex();

        if (panel.getIndexElementos().getRowsModel().size() > index
                && index < panel.getIndexElementos().getRowsModel().size()
                && index >= 0)
            panel.getIndexElementos().updateTableSelection(index);
    }

    /**
     * When the user picks another table row, writes the panel's field values back into the
     * previously selected line, then asks the panel to select the new row.
     */
    private static class MyAnexoListSelectionListener implements ListSelectionListener {
        Quadro1PanelExtension panel;
        Quadro1 model;

        public MyAnexoListSelectionListener(Quadro1PanelExtension panel, Quadro1 model) {
            this.panel = panel;
            this.model = model;
        }

        public void valueChanged(ListSelectionEvent e) {
            int quadroSeleccionado = model.getElementos().getSelectionIndex();
            int index = panel.getIndexElementos().getSelectedRow();

            // A real change of row with rows present: save the old line if one was selected, then
            // switch.
            if (index != -1 && index != quadroSeleccionado && panel.getIndexElementos().getRowCount() > 0) {
                if (quadroSeleccionado != -1)
                    updateModel(quadroSeleccionado);

                panel.updateQuadroSeleccionado(panel.getIndexElementos().getSelectedRow());
            } else if (index != -1) {
                // Same row: the panel is only rebound to the line at the selected row.
                panel.rebind(model.getElementos().getElementAt(panel.getIndexElementos().getSelectedRow()));
            }
        }

        /**
         * Empty text is stored as null; numeric fields go through Long.valueOf, so "120" gives
         * 120, "" gives null and non-numeric text throws NumberFormatException.
         */
        private void updateModel(int quadroSeleccionado) {
            ElementosQuadro_Linha elementAt = model.getElementos().getElementAt(quadroSeleccionado);

            elementAt.setFraccao(StringUtil.isEmpty(panel.getFraccao().getText()) ? null : panel.getFraccao().getText());
            elementAt.setAndar(StringUtil.isEmpty(panel.getAndar().getText()) ? null : panel.getAndar().getText());
            elementAt.setTipoDiv(StringUtil.isEmpty(panel.getTipoDiv().getText()) ? null : panel.getTipoDiv().getText());
            elementAt.setAreaTerreno(StringUtil.isEmpty(panel.getAreaTerreno().getValue()) ? null : Long.valueOf(panel.getAreaTerreno().getValue()));
            elementAt.setAreaBrutaDep(StringUtil.isEmpty((panel.getAreaBrutaDep().getValue())) ? null : Long.valueOf(panel.getAreaBrutaDep().getValue()));
            elementAt.setAreaBrutaPriv(StringUtil.isEmpty(panel.getAreaBrutaPriv().getValue()) ? null : Long.valueOf(panel.getAreaBrutaPriv().getValue()));
            elementAt.setPermilagem((StringUtil.isEmpty(panel.getPermilagem().getValue())) ? null : Long.valueOf(panel.getPermilagem().getValue()));
            // elementos is checked for a null value rather than empty text and stored as its
            // String form.
            elementAt.setElementos(panel.getElementos().getValue() == null ? null : String.valueOf(panel.getElementos().getValue()));
        }
    }

    private static class MyAnexoIITipoPredio1Listener implements PropertyChangeListener {
        Quadro1PanelExtension panel;
        Quadro1 model;
        String tipoDecl;

        public MyAnexoIITipoPredio1Listener(Quadro1PanelExtension panel, Quadro1 model, String tipoDecl) {
            this.panel = panel;
            this.model = model;
            this.tipoDecl = tipoDecl;
        }

        /**
         * The new value must be a numeric string, and the layout uses the declaration type
         * captured at construction, not the current one.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            String tipoPredio = (String) evt.getNewValue();
            int tipo = Integer.parseInt(tipoPredio);

            doDinamismos(panel, model, tipo, tipoDecl);
        }    
    }

    private static void doDinamismos(Quadro1PanelExtension panel, Quadro1 model, int tipo, String tipoDecl) {
        // Types outside 1 to 7 match no case, so only the repaint happens.
        switch (tipo) {
            case 1:
                doCase1(panel, model, tipoDecl);
                break;
            case 2:
                doCase2(panel, model, tipoDecl);
                break;
            case 3:
                doCase3(panel, model, tipoDecl);
                break;
            case 4:
                doCase4(panel, model, tipoDecl);
                break;
            case 5:
                doCase5(panel, model, tipoDecl);
                break;
            case 6:
                doCase6(panel, model, tipoDecl);
                break;
            case 7:
                doCase7(panel, model, tipoDecl);
                break;
        }
        panel.repaint();
    }

    private static class MyAnexoIIQuadroRepSelectionListener implements PropertyChangeListener {
        Quadro1PanelExtension panel;
        Quadro1 model;

        public MyAnexoIIQuadroRepSelectionListener(Quadro1PanelExtension panel, Quadro1 model) {
            this.panel = panel;
            this.model = model;
        }

        /**
         * Any change of the list's selection property moves the table selection to match.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            syncTableSelection(panel, model);
        }
    }

    private static class MyAnexoIIQuadroRepDataListener implements ListDataListener {
        Quadro1PanelExtension panel;
        Quadro1 model;

        public MyAnexoIIQuadroRepDataListener(Quadro1PanelExtension panel, Quadro1 model) {
            this.panel = panel;
            this.model = model;
        }

        /**
         * Edits inside existing rows do not rebuild the table; only adds and removals do.
         */
        public void contentsChanged(ListDataEvent e) {
        }

        public void intervalAdded(ListDataEvent e) {
            bindTable(panel, model);
        }

        public void intervalRemoved(ListDataEvent e) {
            bindTable(panel, model);
        }
    }

    // Na penhora as areas ficam inactivas e a null
    private static void affectDates(Quadro1PanelExtension panel, Quadro1 model, String tipoPredio, String tipoDecl) {
        // Under penhora the area fields are disabled, the quadro totals are nulled and the
        // selected row's three areas are nulled; other rows keep their areas. Otherwise the areas
        // are enabled only when TipoPredio.isPropHorizontal or isPropTotalComPartes accepts the
        // type, and left unchanged for other types.
        if (PENHORA.equals(tipoDecl)) {
            panel.getAreaBrutaDep().setEnabled(false);
            panel.getAreaBrutaPriv().setEnabled(false);
            panel.getAreaBrutaPrivativaTotal().setEnabled(false);
            model.setAreaBrutaPrivativaTotal(null);
            panel.getAreaImplantacaoEdificios().setEnabled(false);
            model.setAreaImplantacaoEdificios(null);
            panel.getArealTotalTerreno().setEnabled(false);
            model.setArealTotalTerreno(null);
            panel.getAreaTerreno().setEnabled(false);

            if (model.getElementos().getSelection() != null) {
                model.getElementos().getSelection().setAreaTerreno(null);
                model.getElementos().getSelection().setAreaBrutaDep(null);
                model.getElementos().getSelection().setAreaBrutaPriv(null);
            }
        } else {
            if (TipoPredio.isPropHorizontal(tipoPredio) || TipoPredio.isPropTotalComPartes(tipoPredio)) {
                panel.getAreaBrutaDep().setEnabled(true);
                panel.getAreaBrutaPriv().setEnabled(true);
                panel.getAreaBrutaPrivativaTotal().setEnabled(true);
                panel.getAreaImplantacaoEdificios().setEnabled(true);
                panel.getArealTotalTerreno().setEnabled(true);
                panel.getAreaTerreno().setEnabled(true);
            }
        }
    }

    /**
     * Reads the property type from QuadroInicial on each event, so it always pairs the new
     * declaration type with the current property type.
     */
    private static final class Quadro1TipoDeclListener implements PropertyChangeListener {
        Quadro1PanelExtension panel;
        Quadro1 model;
        QuadroInicial quadroInicial;

        public Quadro1TipoDeclListener(QuadroInicial quadroInicial, Quadro1PanelExtension panel, Quadro1 model) {
            this.panel = panel;
            this.model = model;
            this.quadroInicial = quadroInicial;
        }

        public void propertyChange(PropertyChangeEvent evt) {
            // The new value must be a String; it is used as the declaration type.
            String tipo = (String) evt.getNewValue();

            affectDates(panel, model, quadroInicial.getTipoPredioAvaliar(), tipo);
        }
    }
}

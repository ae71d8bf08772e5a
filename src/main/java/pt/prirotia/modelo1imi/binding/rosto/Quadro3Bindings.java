/*
 * Drives the owners (proprietarios) section of Quadro3: a table of QuadroProprietarios_Linha rows
 * plus one detail form that edits the selected row. Four static listeners keep the table, the
 * model's selection and the form in step, and each doExtraBindings call removes and recreates
 * them. Selecting another row writes the form back into the previously selected row before the
 * panel switches rows. Adding or removing rows rebuilds the table from the model list. The
 * fiscal-address type enables the country field, and the owner type enables the duration fields.
 * Read-only mode disables all of these at the end.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoDomFiscal;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoProp;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.ui.rosto.Quadro3PanelExtension;
import pt.prirotia.modelo1imi.util.ui.adapters.ProprietariosAdapter;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.util.StringUtil;

public class Quadro3Bindings extends Quadro3BindingsBase {

    /**
     * Compared with the code of the selected Cat_TipoDomFiscal, while USUFRUTUARIO and
     * SUPERFICIARIO are compared with Cat_TipoProp codes, so the shared value "04" does not clash.
     */
    protected static final String PAISES_TERRITORIO = "04";
    protected static final String USUFRUTUARIO = "03";
    protected static final String SUPERFICIARIO = "04";

    /**
     * Held statically, so there is at most one of each. The data and selection listeners carry the
     * model they were registered on, which is what lets them be removed from that model later.
     */
    protected static MyQuadro3QuadroRepDataListener quadroRepDataListener;
    protected static MyQuadro3QuadroRepSelectionListener quadroRepSelectionListener;
    protected static MyQuadro3TabelaSelectionListener tabelaSelectionListener;
    protected static MyQuadro3TipoProprietarioListener tipoPropListener;

    public static void doBindings(Quadro3 model, Quadro3PanelExtension panel) {
        Quadro3BindingsBase.doBindings(model, panel);
        doExtraBindings(panel, model);
    }

    public static void doExtraBindings(Quadro3PanelExtension panel, Quadro3 model) {
        //Remover listeners se existirem
        if (quadroRepDataListener != null)
            quadroRepDataListener.model.getProprietarios().removeListDataListener(quadroRepDataListener);
        quadroRepDataListener = null;

        if (quadroRepSelectionListener != null)
            quadroRepSelectionListener.model.getProprietarios().removePropertyChangeListener("selection", quadroRepSelectionListener);
        quadroRepSelectionListener = null;

        if (tabelaSelectionListener != null)
            panel.getIndexProprietarios().getSelectionModel().removeListSelectionListener(tabelaSelectionListener);
        tabelaSelectionListener = null;

        if (tipoPropListener != null)
            panel.getTipoProp().removeItemListener(tipoPropListener);
        tipoPropListener = null;

        // The table is bound before the dependent-field checks and before the listeners are added,
        // so building it triggers none of the new listeners.
        bindTable(panel, model);

        //Dependencies
        Cat_TipoDomFiscal domFiscal = (Cat_TipoDomFiscal) panel.getTipoDomFiscal().getSelectedItem();
        String tipoDomFiscal = domFiscal != null ? domFiscal.getCodigo() : null;
        setPaisState(panel, tipoDomFiscal);

        Cat_TipoProp catProp = (Cat_TipoProp) panel.getTipoProp().getSelectedItem();
        // With no owner type selected, the four duration fields keep whatever enabled state they
        // had.
        if (catProp != null) {
            String tipo = catProp.getCodigo();
            affectTipoPropFields(panel, tipo);
        }

        setQuadroRepSelectionListener(panel, model);
        setQuadroRepDataListener(panel, model);
        setQuadroRepTipoPropListener(panel, model);

        // Runs last, so read-only mode overrides the enabled state set by setPaisState and
        // affectTipoPropFields above.
        if (Session.isApplet()) {
            String readonly = ((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get("PARAM_READONLY");
            if (readonly != null && new Boolean(readonly))
                disableAllFields(panel);
        }
    }

    private static void disableAllFields(Quadro3PanelExtension panel) {
        panel.getAdicionar().setEnabled(false);
        panel.getRemover().setEnabled(false);
        panel.getFraccao().setEnabled(false);
        panel.getNif().setEnabled(false);
        panel.getTipoDomFiscal().setEnabled(false);
        panel.getPais().setEnabled(false);
        panel.getTipoProp().setEnabled(false);
        panel.getParte().setEnabled(false);
        panel.getConjuge().setEnabled(false);
        panel.getBemCasal().setEnabled(false);
        panel.getDuracao().setEnabled(false);
        panel.getAnoFim().setEnabled(false);
        panel.getAnoInicio().setEnabled(false);
        panel.getNifRaiz().setEnabled(false);
    }

    private static void setQuadroRepTipoPropListener(Quadro3PanelExtension panel, Quadro3 model) {
        // The field is nulled earlier in doExtraBindings, so after a rebind a new listener is
        // always created and registered once.
        if (tipoPropListener == null) {
            tipoPropListener = new MyQuadro3TipoProprietarioListener(panel, model);
            panel.getTipoProp().addItemListener(tipoPropListener);
        }
    }

    protected static void setQuadroRepSelectionListener(final Quadro3PanelExtension panel, final Quadro3 model) {
        if (quadroRepSelectionListener == null)
            quadroRepSelectionListener = new MyQuadro3QuadroRepSelectionListener(panel, model);

        // This registration is not guarded, so each call adds the listener again. doExtraBindings
        // nulls the field first, which keeps it to one registration per bind.
        model.getProprietarios().addPropertyChangeListener("selection", quadroRepSelectionListener);
    }

    protected static void setQuadroRepDataListener(final Quadro3PanelExtension panel, final Quadro3 model) {
        if (quadroRepDataListener == null)
            quadroRepDataListener = new MyQuadro3QuadroRepDataListener(panel, model);

        model.getProprietarios().addListDataListener(quadroRepDataListener);
    }

    /**
     * Applies the model's selection to the table only for indices 0 to size - 1. For example, with
     * 3 rows, an index of -1 (no selection) or 3 is skipped.
     */
    protected static void syncTableSelection(Quadro3PanelExtension panel, Quadro3 model) {
        int index = model.getProprietarios().getSelectionIndex();
        if (panel.getIndexProprietarios().getRowsModel().size() > index
            && index < panel.getIndexProprietarios().getRowsModel().size() && index >= 0)
            panel.getIndexProprietarios().updateTableSelection(index);
    }

    /**
     * Removing the listener before swapping the table model and adding it back afterwards keeps
     * exactly one table-selection listener.
     */
    protected static void bindTable(Quadro3PanelExtension panel, Quadro3 model) {
        if (tabelaSelectionListener != null)
            panel.getIndexProprietarios().getSelectionModel().removeListSelectionListener(tabelaSelectionListener);

        // GlazedLists.eventList copies the elements into a new list. The table therefore does not
        // see later additions or removals by itself, which is why the data listener calls
        // bindTable again.
        EventList<QuadroProprietarios_Linha> indexListaModel = GlazedLists.eventList(model.getProprietarios().getList());
        panel.getIndexProprietarios().setTableModel(indexListaModel, new ProprietariosAdapter());

        if (tabelaSelectionListener == null)
            tabelaSelectionListener = new MyQuadro3TabelaSelectionListener(panel, model);
        panel.getIndexProprietarios().getSelectionModel().addListSelectionListener(tabelaSelectionListener);

        // Replacing the table model can reset the row selection, so the model's selection index is
        // reapplied.
        syncTableSelection(panel, model);
    }

    private static class MyQuadro3TabelaSelectionListener implements ListSelectionListener {
        Quadro3PanelExtension panel;
        Quadro3 model;

        public MyQuadro3TabelaSelectionListener(Quadro3PanelExtension panel, Quadro3 model) {
            this.panel = panel;
            this.model = model;
        }

        /**
         * A click on a row other than the model's selected one saves the form into the previously
         * selected row (when there was one), then asks the panel to switch. A click on the same
         * row, or any selected row in an empty-looking table, rebinds the form to that row's
         * element. No row selected (-1) does nothing.
         */
        public void valueChanged(ListSelectionEvent event) {
            int quadroSeleccionado = model.getProprietarios().getSelectionIndex();
            int index = panel.getIndexProprietarios().getSelectedRow();

            // Actualizar o modelo com os items do quadro
            if (index != -1 && index != quadroSeleccionado && panel.getIndexProprietarios().getRowCount() > 0) {
                if (quadroSeleccionado != -1)
                    updateModel(quadroSeleccionado);
                panel.updateQuadroSeleccionado(panel.getIndexProprietarios().getSelectedRow());
            } else if (index != -1)
                panel.rebind(model.getProprietarios().getElementAt(index));
        }

        /**
         * Copies the detail form into the row at the given index. Each empty text or value is
         * stored as null instead of an empty string.
         */
        private void updateModel(int quadroSeleccionado) {
            QuadroProprietarios_Linha elementAt = model.getProprietarios().getElementAt(quadroSeleccionado);
            elementAt.setFraccao(StringUtil.isEmpty(panel.getFraccao().getText()) ? null : panel.getFraccao().getText());
            // NIF and conjuge are parsed with Long.valueOf, so non-numeric text throws
            // NumberFormatException and the remaining setters do not run.
            elementAt.setNif(StringUtil.isEmpty(panel.getNif().getValue()) ? null : Long.valueOf(panel.getNif().getValue()));
            elementAt.setPais(StringUtil.isEmpty((String) panel.getPais().getValue()) ? null : (String) panel.getPais().getValue());
            elementAt.setParte(StringUtil.isEmpty((String) panel.getParte().getValue()) ? null : (String) panel.getParte().getValue());
            elementAt.setConjuge(StringUtil.isEmpty(panel.getConjuge().getText()) ? null : Long.valueOf(panel.getConjuge().getValue()));
            elementAt.setAnoInicio(StringUtil.isEmpty(panel.getAnoInicio().getText()) ? null : panel.getAnoInicio().getText());
            elementAt.setAnoFim(StringUtil.isEmpty(panel.getAnoFim().getText()) ? null : panel.getAnoFim().getText());
            // The null check comes first because String.valueOf(null) returns "null", which is not
            // empty and would then fail in Long.valueOf.
            elementAt.setNifRaiz(panel.getNifRaiz().getValue() == null || StringUtil.isEmpty(String.valueOf(panel.getNifRaiz().getValue())) ? null : Long.valueOf(panel.getNifRaiz().getValue()));
        }
    }

    private static class MyQuadro3QuadroRepSelectionListener implements PropertyChangeListener {
        Quadro3PanelExtension panel;
        Quadro3 model;

        public MyQuadro3QuadroRepSelectionListener(Quadro3PanelExtension panel, Quadro3 model) {
            this.panel = panel;
            this.model = model;
        }

        /**
         * Any change to the model's "selection" property resyncs the table's highlighted row.
         */
        public void propertyChange(PropertyChangeEvent event) {
            syncTableSelection(panel, model);
        }
    }

    private static class MyQuadro3QuadroRepDataListener implements ListDataListener {
        Quadro3PanelExtension panel;
        Quadro3 model;

        public MyQuadro3QuadroRepDataListener(Quadro3PanelExtension panel, Quadro3 model) {
            this.panel = panel;
            this.model = model;
        }

        /**
         * Only additions and removals rebuild the table. Changes to row contents do not alter the
         * row count of the copied list.
         */
        public void contentsChanged(ListDataEvent event) {
        }

        public void intervalAdded(ListDataEvent event) {
            bindTable(panel, model);
        }

        public void intervalRemoved(ListDataEvent event) {
            bindTable(panel, model);
        }
    }

    /**
     * The country field is enabled only for the fiscal-address code "04". Any other code,
     * including null, clears its value and disables it.
     */
    private static void setPaisState(Quadro3PanelExtension panel, String tipoDomFiscal) {
        if (!PAISES_TERRITORIO.equals(tipoDomFiscal)) {
            panel.getPais().setValue(null);
            panel.getPais().setEnabled(false);
        } else
            panel.getPais().setEnabled(true);
    }

    protected static class MyQuadro3TipoProprietarioListener implements ItemListener {
        Quadro3PanelExtension panel;
        Quadro3 model;

        public MyQuadro3TipoProprietarioListener(Quadro3PanelExtension panel, Quadro3 model) {
            this.panel = panel;
            this.model = model;
        }

        public void itemStateChanged(ItemEvent ev) {
            // A combo change fires DESELECTED for the old item and SELECTED for the new one.
            // Acting only on SELECTED applies the new type once.
            if (ev.getStateChange() == ItemEvent.SELECTED) {
                String tipo = ((Cat_TipoProp) panel.getTipoProp().getSelectedItem()).getCodigo();
                affectTipoPropFields(panel, tipo);
            }
        }
    }

    /**
     * Owner types "03" and "04" enable the duration, start year, end year and root-NIF fields, and
     * any other code (or null) disables them. Unlike the country field, the values are kept when
     * the fields are disabled.
     */
    public static void affectTipoPropFields(Quadro3PanelExtension panel, String tipo) {
        if (!USUFRUTUARIO.equals(tipo) && !SUPERFICIARIO.equals(tipo)) {
            panel.getDuracao().setEnabled(false);
            panel.getAnoFim().setEnabled(false);
            panel.getAnoInicio().setEnabled(false);
            panel.getNifRaiz().setEnabled(false);
        } else {
            panel.getDuracao().setEnabled(true);
            panel.getAnoFim().setEnabled(true);
            panel.getAnoInicio().setEnabled(true);
            panel.getNifRaiz().setEnabled(true);
        }
    }
}

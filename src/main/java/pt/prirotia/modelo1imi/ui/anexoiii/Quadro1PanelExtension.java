/*
 * Swing panel for the lot table (Quadro1) of annex III, built on Quadro1PanelBase and bound to a
 * Quadro1 model. The constructor lets the base class build the components, then links the index to
 * the scroll pane, adds listeners and fills the area fields. setModel binds the whole Quadro1,
 * while updateQuadroSeleccionado moves the selection to one lot row and rebinds the per-row fields
 * to it, so the row fields always show the selected line.
 */
package pt.prirotia.modelo1imi.ui.anexoiii;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import pt.prirotia.modelo1imi.binding.anexoiii.LoteamentosQuadro_LinhaBindings;
import pt.prirotia.modelo1imi.binding.anexoiii.Quadro1Bindings;
import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoiii.Quadro1;
import pt.prirotia.modelo1imi.ui.popup.PreviewLotes;
import pt.opensoft.taxclient.ui.IBindablePanel;

public class Quadro1PanelExtension
        extends Quadro1PanelBase
        implements IBindablePanel<Quadro1> {
    /**
     * The order matters: the base constructor must have created the components before the scroll
     * pane, listeners and area texts are attached to them.
     */
    public Quadro1PanelExtension(Quadro1 model) {
        super(model);
        initTable();
        setEvents();
        initAreas();
    }
    
    private void initAreas() {
        getAreaBruta().setText(" ");
        getAreaBrutaDependente().setText(" ");
        getAreaImpl().setText(" ");
        getAreaTerreno().setText(" ");
    }

    private void initTable() {
        indexLoteamentos.setScrollPane(getScrollPane1());
    }

    /**
     * Toggles, as one group, the add/remove and navigation buttons, the lot number, the four area
     * fields and the four boundary fields.
     */
    protected final void setFieldsEnabled(boolean enabled) {
        getAdicionar().setEnabled(enabled);
        getRemover().setEnabled(enabled);

        getNext().setEnabled(enabled);
        getPrevious().setEnabled(enabled);

        getNumLote().setEnabled(enabled);

        getAreaBruta().setEnabled(enabled);
        getAreaBrutaDependente().setEnabled(enabled);
        getAreaImpl().setEnabled(enabled);
        getAreaTerreno().setEnabled(enabled);

        getNorte().setEnabled(enabled);
        getNascente().setEnabled(enabled);
        getPoente().setEnabled(enabled);
        getSul().setEnabled(enabled);
    }

    protected void setEvents() {
        setQuadroComponentsListeners();
    }
    
    private void setQuadroComponentsListeners() {
        numLote.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent arg0) {
            }

            // Redraws the index when the lot number loses focus, so an edited number appears
            // there.
            public void focusLost(FocusEvent arg0) {
                indexLoteamentos.repaint();
            }
        });
    }

    /**
     * quadroASeleccionar is zero-based while the page counter is one-based, so index 0 gives page
     * 1. The selection and the row bindings then follow the same index.
     */
    public void updateQuadroSeleccionado(int quadroASeleccionar) {
        model.setPagActual(quadroASeleccionar + 1);
        model.getLoteamentosQuadro().setSelectionIndex(quadroASeleccionar);
        callLoteamentosQuadro_LinhaBindings(model.getLoteamentosQuadro().getElementAt(quadroASeleccionar));
    }

    /**
     * Stores the model before binding, so the bindings and later calls use the same instance.
     */
    public void setModel(Quadro1 model) {
        this.model = model;
        Quadro1Bindings.doBindings(model, this);
    }

    protected void callLoteamentosQuadro_LinhaBindings(LoteamentosQuadro_Linha model) {
        LoteamentosQuadro_LinhaBindings.doBindings(model, this);
    }

    /**
     * Public entry that does the same rebinding as callLoteamentosQuadro_LinhaBindings.
     */
    public void rebind(LoteamentosQuadro_Linha model) {
        LoteamentosQuadro_LinhaBindings.doBindings(model, this);
    }

    @Override
    protected void preview(ActionEvent e) {
        // Hands the preview popup this panel and the current model.
        PreviewLotes preview = new PreviewLotes();
        preview.setPanelOwner(this, model);
    }
}

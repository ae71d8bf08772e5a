/*
 * Adds setup and row handling on top of Quadro1PanelBase for a Quadro1 model. The constructor
 * prepares the combo, the table, a focus listener and the area fields. It then chooses which
 * ElementosQC set getElementos() displays, based on the rosto Quadro1 of the session's current
 * declaration. Whole-model binding goes through Quadro1Bindings in setModel, and single rows are
 * bound through ElementosQuadro_LinhaBindings. Adding a row is refused with a warning when the
 * model is disabled and the table already holds rows.
 */
package pt.prirotia.modelo1imi.ui.anexoii;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JOptionPane;

import pt.prirotia.modelo1imi.binding.anexoii.ElementosQuadro_LinhaBindings;
import pt.prirotia.modelo1imi.binding.anexoii.Quadro1Bindings;
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoii.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.ui.popup.PreviewElementos;
import pt.prirotia.modelo1imi.util.ElementosQC;
import pt.prirotia.modelo1imi.util.ui.appearance.ComboBoxDynamicUI;
import pt.opensoft.taxclient.ui.IBindablePanel;
import pt.opensoft.taxclient.util.Session;

public class Quadro1PanelExtension extends Quadro1PanelBase implements IBindablePanel<Quadro1> {

    public Quadro1PanelExtension(Quadro1 argModel) {
        super(argModel);
        initComboBoxes();
        initTable();
        setEvents();
        initAreas();
        // Looks up the rosto Quadro1 inside RostoModel by its simple class name and reads its
        // internet flag, which picks one of the two ElementosQC sets below.
        boolean isInternet = ((pt.prirotia.modelo1imi.model.rosto.Quadro1) Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(RostoModel.class).getQuadro(pt.prirotia.modelo1imi.model.rosto.Quadro1.class.getSimpleName())).isInternet();
        if (isInternet) {
            getElementos().setDisplayableElems(ElementosQC.ELEMENTOS_QC_CHECKABLE_INTERNET_ANEXOII);
        } else {
            getElementos().setDisplayableElems(ElementosQC.ELEMENTOS_QC_CHECKABLE_ANEXOII);
        }

    }

    private void initAreas() {
        // Every area field starts with a single space rather than being left as built.
        getAreaBrutaDep().setText(" ");
        getAreaBrutaPriv().setText(" ");
        getAreaBrutaPrivativaTotal().setText(" ");
        getAreaImplantacaoEdificios().setText(" ");
        getArealTotalTerreno().setText(" ");
        getAreaTerreno().setText(" ");
    }

    /**
     * Inicia a tabela dos elementos.
     */
    private void initTable() {
        indexElementos.setScrollPane(getIndexElementosScroll());
    }

    /**
     * Inicia os combos.
     */
    private void initComboBoxes() {
        getAfectacao().setUI(new ComboBoxDynamicUI());
    }

    protected final void setEvents() {
        setQuadroComponentsListeners();
    }

    private void setQuadroComponentsListeners() {
        // Repaints the elements table each time focus leaves the fraccao field, so its cells are
        // drawn again with the current state.
        this.fraccao.addFocusListener(new FocusListener() {

            public void focusLost(FocusEvent arg0) {
                Quadro1PanelExtension.this.indexElementos.repaint();
            }

            public void focusGained(FocusEvent arg0) {
            }
        });
    }
    
    /**
     * Este metodo valida se pode ser adicionaada uma linha de elementos.
     */
    @Override
    protected void addElementosAction(ActionEvent e) {
        // Example: with the model disabled and one row already in indexElementos, the warning is
        // shown and nothing is added; with the model disabled and no rows, or with it enabled, the
        // base class performs the add.
        if (!model.isEnabled()) {
            if (!this.indexElementos.getRowsModel().isEmpty()) {
                String warningMessage = "<html><p>Para a opção seleccionada do tipo de prédio a registar <br> não é necessário o preenchimento de anexos II</p></html>";
                JOptionPane.showMessageDialog(Quadro1PanelExtension.this, warningMessage, "Aviso", JOptionPane.WARNING_MESSAGE);
            } else {
                super.addElementosAction(e);
            }
        } else {
            super.addElementosAction(e);
        }

    }

    public void updateQuadroSeleccionado(int quadroASeleccionar) {
        // The page is one-based while the selection index is zero-based, so selecting index 2
        // shows page 3; the row at that index is then bound to the panel's fields.
        this.model.setPagActual(quadroASeleccionar + 1);
        this.model.getElementos().setSelectionIndex(quadroASeleccionar);
        callElementosQuadro_LinhaBindings(this.model.getElementos().getElementAt(quadroASeleccionar));
    }

    public void setModel(Quadro1 argModel) {
        // The field is assigned before doBindings runs, so anything reached from the bindings sees
        // the new model.
        this.model = argModel;
        Quadro1Bindings.doBindings(argModel, this);
    }

    protected void callElementosQuadro_LinhaBindings(ElementosQuadro_Linha argModel) {
        ElementosQuadro_LinhaBindings.doBindings(argModel, this);
    }

    public void removeElemento() {
        // Passes a null event, so the base remove action must work without its event argument.
        this.removeElementosAction(null);
    }

    public void rebind(ElementosQuadro_Linha argModel) {
        ElementosQuadro_LinhaBindings.doBindings(argModel, this);
    }

    protected void preview(ActionEvent e) {
        // A new PreviewElementos is built on each call and handed this panel together with the
        // current Quadro1 model.
        PreviewElementos preview = new PreviewElementos();
        preview.setPanelOwner(this, this.model);
    }

}

/*
 * Adds the Quadro2 model to the section 2 panel and the row add and remove behaviour. Both actions
 * change only the model's predios list, and only while Session reports the session as editable.
 * How the model is stored and bound is left to setModel in subclasses.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import java.awt.event.ActionEvent;

import pt.prirotia.modelo1imi.model.rosto.Predio_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.opensoft.taxclient.ui.IBindablePanel;
import pt.opensoft.taxclient.util.Session;

/**
 * Extends the panel in order to implement domain specific logic.
 */
public abstract class Quadro2PanelBase extends Quadro2Panel implements IBindablePanel<Quadro2> {

    private static final long serialVersionUID = 1L;
    protected Quadro2 model;

    @Override
    public abstract void setModel(Quadro2 model);

    @Override
    public Quadro2 getModel() {
        return model;
    }

    @Override
    protected void addLinePredio_LinhaActionPerformed(ActionEvent e) {
        // Appends a new Predio_Linha to the model's list; the table itself is never touched here.
        if (Session.isEditable().booleanValue()) {
            model.getPredios().add(new Predio_Linha());
        }
    }
    @Override
    protected void removeLinePredio_LinhaActionPerformed(ActionEvent e) {
        if (Session.isEditable().booleanValue()) {
            // Removes the selected row, or the last row if none is selected. Example: 3 rows with
            // none selected gives index 2; an empty table gives -1, which the next check skips.
            int selectedRow = (predios.getSelectedRow() != -1) ? predios.getSelectedRow() : predios.getRowCount() - 1;
            if (selectedRow != -1) {
                model.getPredios().remove(selectedRow);
            }
        }
    }

    /**
     * Quadro2Panel's constructor has already built the components, so the subclass's setModel can
     * bind to them.
     */
    public Quadro2PanelBase(Quadro2 model) {
        this.setModel(model);
    }
}

/*
 * Holds a Quadro1 model and turns the button hooks into edits of its LoteamentosQuadro list, one
 * row per page. The list's selection index is zero-based while PagActual is one-based, and TotPag
 * follows the number of rows. Each action that changes the selection passes the selected row to
 * callLoteamentosQuadro_LinhaBindings, which subclasses implement along with setModel. Adding and
 * removing run only while Session.isEditable() is true; next, previous and goto do not check it.
 */
package pt.prirotia.modelo1imi.ui.anexoiii;

import java.awt.event.ActionEvent;

import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoiii.Quadro1;
import pt.opensoft.taxclient.ui.IBindablePanel;
import pt.opensoft.taxclient.util.Session;

public abstract class Quadro1PanelBase extends Quadro1Panel implements IBindablePanel<Quadro1> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Assigned by the subclass's setModel; every action below goes through it, so it must be
     * non-null before any hook runs.
     */
    protected Quadro1 model;
    
    @Override
    public abstract void setModel(Quadro1 model);
    
    public Quadro1 getModel() {
        return this.model;
    }
    
    /**
     * Appends an empty row, selects and binds it, then sets TotPag to the new size and PagActual
     * to its one-based index. Example: with 2 rows the new row gets index 2, TotPag 3 and
     * PagActual 3.
     */
    protected void addLoteamentosQuadroAction(ActionEvent e) {
        if (Session.isEditable().booleanValue()) {
            LoteamentosQuadro_Linha tempModel = new LoteamentosQuadro_Linha();
            this.model.getLoteamentosQuadro().getList().add(tempModel);
            model.getLoteamentosQuadro().setSelectionIndex(model.getLoteamentosQuadro().getList().size() - 1);
            callLoteamentosQuadro_LinhaBindings(model.getLoteamentosQuadro().getSelection());
            
            this.model.setTotPag(this.model.getLoteamentosQuadro().getList().size());

			this.model.setPagActual(this.model.getLoteamentosQuadro().getSelectionIndex() + 1);
        }
    }
    
    protected void removeLoteamentosQuadroAction(ActionEvent e) {
        if (Session.isEditable().booleanValue()) {
            int count = this.model.getLoteamentosQuadro().getList().size();
            int indexToRemove = this.model.getLoteamentosQuadro().getSelectionIndex();
            
            // The selection index is read above, but it is only used once this empty check has
            // passed.
            if (count == 0) {
                return;
            }
            
            // The row is removed at the selected index, so the selection must point at an existing
            // row.
            this.model.getLoteamentosQuadro().getList().remove(indexToRemove);
            
            // TotPag is decremented from its stored value rather than recomputed from the list
            // size.
            this.model.setTotPag(this.model.getTotPag() - 1);
            
            // Removing the only row leaves the list empty, so a fresh row is added at once, and
            // that add sets TotPag and PagActual back to 1.
            if (count == 1) {
                addLoteamentosQuadroAction(e);
            } else {
            	LoteamentosQuadro_Linha modelToBind;
                // If the last row was removed, the previous row is selected: with count 3 and
                // index 2, the selection becomes 1 and the page 2. Otherwise the row that moved
                // into the removed slot is selected: with count 3 and index 0, the selection stays
                // 0 and the page is 1.
                if (indexToRemove == count - 1) {
                    modelToBind = this.model.getLoteamentosQuadro().getList().get(indexToRemove - 1);
                    this.model.getLoteamentosQuadro().setSelectionIndex(indexToRemove - 1);
                    this.model.setPagActual(indexToRemove);
                } else {
                    modelToBind = this.model.getLoteamentosQuadro().getList().get(indexToRemove);
                    this.model.getLoteamentosQuadro().setSelectionIndex(indexToRemove);
                    this.model.setPagActual(indexToRemove + 1);
                }
                callLoteamentosQuadro_LinhaBindings(modelToBind);
            }
        }
    }
    
    protected void nextLoteamentosQuadroAction(ActionEvent e) {
        
        // Moves forward only if that row exists: with 3 rows and selection 2, nextOne is 3 and
        // nothing changes.
        int nextOne = this.model.getLoteamentosQuadro().getSelectionIndex() + 1;
        
        if (model.getLoteamentosQuadro().getList().size() > nextOne) {
            this.model.setPagActual(nextOne + 1);
            
            this.model.getLoteamentosQuadro().setSelectionIndex(nextOne);
            callLoteamentosQuadro_LinhaBindings(this.model.getLoteamentosQuadro().getElementAt(nextOne));
        }
    }
    
    protected void previousLoteamentosQuadroAction(ActionEvent e) {
        
        int previousOne = this.model.getLoteamentosQuadro().getSelectionIndex() - 1;
        
        // Stops at the first row: at selection 0, previousOne is -1 and nothing changes.
        if (previousOne >= 0) {
            this.model.setPagActual(previousOne + 1);
            
            this.model.getLoteamentosQuadro().setSelectionIndex(previousOne);
            callLoteamentosQuadro_LinhaBindings(this.model.getLoteamentosQuadro().getElementAt(previousOne));
        }
    }
    
    /**
     * The index is a one-based page number, so goto 2 selects row 1. PagActual is set even when
     * the list is empty, the selection only moves when the list has rows, and the current
     * selection is bound in both cases.
     */
    public void gotoLoteamentosQuadroAction(int index) {
        
        this.model.setPagActual(index);
        
        if (this.model.getLoteamentosQuadro().getSize() > 0) {
            this.model.getLoteamentosQuadro().setSelectionIndex(index - 1);
        }
        callLoteamentosQuadro_LinhaBindings(this.model.getLoteamentosQuadro().getSelection());
    }
    
    protected abstract void callLoteamentosQuadro_LinhaBindings(LoteamentosQuadro_Linha model);
    
    /**
     * Constructor.
     * 
     */
    public Quadro1PanelBase(Quadro1 argModel) {
        // super() builds all components before setModel binds them. The first add then gives the
        // new panel one empty row, but only when the session is editable.
        super();
        this.setModel(argModel);
        this.addLoteamentosQuadroAction(null);
    }
    
}

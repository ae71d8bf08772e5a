/*
 * Supplies the list behaviour behind the quadro 3 form. A Quadro3 model holds the proprietarios
 * list with a selection index, plus the PagActual and TotPag counters. The button hooks add,
 * remove and step through lines, updating the selection and counters and then passing the chosen
 * line to callQuadroProprietarios_LinhaBindings, which a subclass implements.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import java.awt.event.ActionEvent;

import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.opensoft.taxclient.ui.IBindablePanel;
import pt.opensoft.taxclient.util.Session;

public abstract class Quadro3PanelBase extends Quadro3Panel implements IBindablePanel<Quadro3> {

    private static final long serialVersionUID = 1L;
    protected Quadro3 model;

    public abstract void setModel(Quadro3 model);
    
    public Quadro3 getModel() {
        return model;
    }

	@Override
	protected void addProprietariosAction(ActionEvent e) {

		// Acts only in an editable session: it appends a blank line, selects it and updates the
		// counters. For example, with 2 lines the new line is index 2, TotPag becomes 3 and
		// PagActual becomes 3.
		if (Session.isEditable().booleanValue()) {
			QuadroProprietarios_Linha tempModel = new QuadroProprietarios_Linha();
			model.getProprietarios().getList().add(tempModel);
			model.getProprietarios().setSelectionIndex(model.getProprietarios().getList().size() - 1);
			callQuadroProprietarios_LinhaBindings(model.getProprietarios().getSelection());

			model.setTotPag(model.getProprietarios().getList().size());
			model.setPagActual(model.getProprietarios().getSelectionIndex() + 1);
		}
	}

	@Override
	protected void removeProprietariosAction(ActionEvent e) {

		if (Session.isEditable().booleanValue()) {
			QuadroProprietarios_Linha modelToBind;
			int count = model.getProprietarios().getList().size();
			int indexToRemove = model.getProprietarios().getSelectionIndex();

			if (count == 0) {
				return;
			}

			model.getProprietarios().getList().remove(indexToRemove);
			model.setTotPag(model.getTotPag() - 1);

			// the list must never be left empty: replace the last removed line with a new one
			if (count == 1) {
				addProprietariosAction(e);
				return;
			}

			// Removing the last index selects the line before it; otherwise the line that moved
			// into the freed slot is selected. With 3 lines, removing index 2 shows index 1 as
			// page 2, and removing index 0 shows the former second line as page 1.
			if (indexToRemove == (count - 1)) {
				modelToBind = model.getProprietarios().getList().get(indexToRemove - 1);
				model.getProprietarios().setSelectionIndex(indexToRemove - 1);
				model.setPagActual(indexToRemove);
			} else {
				modelToBind = model.getProprietarios().getList().get(indexToRemove);
				model.getProprietarios().setSelectionIndex(indexToRemove);
				model.setPagActual(indexToRemove + 1);
			}
			callQuadroProprietarios_LinhaBindings(modelToBind);
		}
	}

	@Override
	protected void nextProprietariosAction(ActionEvent e) {
		// Navigation has no editable check, so it also works in read-only sessions; the size test
		// stops at the last line.
		int nextOne = model.getProprietarios().getSelectionIndex() + 1;

		if (model.getProprietarios().getList().size() > nextOne) {
			model.setPagActual(nextOne + 1);
			model.getProprietarios().setSelectionIndex(nextOne);
			callQuadroProprietarios_LinhaBindings(model.getProprietarios().getElementAt(nextOne));
		}
	}

	@Override
	protected void previousProprietariosAction(ActionEvent e) {
		int previousOne = model.getProprietarios().getSelectionIndex() - 1;

		if (previousOne >= 0) {
			model.setPagActual(previousOne + 1);
			model.getProprietarios().setSelectionIndex(previousOne);
			callQuadroProprietarios_LinhaBindings(model.getProprietarios().getElementAt(previousOne));
		}
	}

	/**
	 * Selects the line at the given 1-based page index and binds it.
	 *
	 * @param index 1-based page number
	 */
	public void gotoProprietariosAction(int index) {
		// The index is 1-based, so page 3 selects index 2; the selection changes only when the
		// list has lines, but binding runs either way.
		model.setPagActual(index);
		if (model.getProprietarios().getSize() > 0) {
			model.getProprietarios().setSelectionIndex(index - 1);
		}
		callQuadroProprietarios_LinhaBindings(model.getProprietarios().getSelection());
	}

	protected abstract void callQuadroProprietarios_LinhaBindings(QuadroProprietarios_Linha model);

    public Quadro3PanelBase(Quadro3 model) {
        // addProprietariosAction reads the model field, so it runs after setModel and gives an
        // editable form one blank line to start.
        setModel(model);
		addProprietariosAction(null);
    }
}

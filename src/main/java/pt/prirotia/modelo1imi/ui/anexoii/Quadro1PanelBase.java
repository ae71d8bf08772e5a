package pt.prirotia.modelo1imi.ui.anexoii;

import java.awt.event.ActionEvent;

import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoii.Quadro1;
import pt.opensoft.taxclient.ui.IBindablePanel;
import pt.opensoft.taxclient.util.Session;

/** Base panel that handles navigation over the list of elements.
 * Subclasses implement callElementosQuadro_LinhaBindings(ElementosQuadro_Linha model), which is called
 * with the current list item whenever it changes.
 * 
 */
public abstract class Quadro1PanelBase extends Quadro1Panel implements IBindablePanel<Quadro1>
{
	private static final long serialVersionUID = 1L;
	protected Quadro1 model;
	
	public abstract void setModel(Quadro1 model);
	
	public Quadro1 getModel()
	{
		return model;
	}

	@Override
	protected void addElementosAction(ActionEvent e)
	{
		// Lines are added only while the session is editable.
		if (Session.isEditable().booleanValue())
		{
			ElementosQuadro_Linha tempModel;
			tempModel = new ElementosQuadro_Linha();
			model.getElementos().getList().add(tempModel);
			// The new line becomes the selection. Pages are 1-based: with 3 lines, the selection
			// index is 2 and TotPag and PagActual are both 3.
			model.getElementos().setSelectionIndex(model.getElementos().getList().size()-1);
			callElementosQuadro_LinhaBindings(model.getElementos().getSelection());
			model.setTotPag(model.getElementos().getList().size());
			model.setPagActual(model.getElementos().getSelectionIndex()+1);
		}
	}
	
	@Override
	protected void removeElementosAction(ActionEvent e)
	{
		if (Session.isEditable().booleanValue())
		{
			int count = model.getElementos().getList().size();
			int indexToRemove = model.getElementos().getSelectionIndex();
			if (count == 0)
				return;
			model.getElementos().getList().remove(indexToRemove);
			// TotPag is decremented, not recounted, so it must equal the list size before the
			// removal.
			model.setTotPag(model.getTotPag() - 1);

			// the list is never left empty: a new blank line replaces the last one removed
			if (count == 1)
			{
				addElementosAction(e);
			}
			else
			{
				ElementosQuadro_Linha modelToBind;
				// Removing the last line selects the one before it; otherwise the next line has
				// shifted into the removed index. For example, with 4 lines, removing index 3
				// selects index 2, page 3.
				if (indexToRemove == count-1)
				{
					modelToBind = model.getElementos().getList().get(indexToRemove -1);
					model.getElementos().setSelectionIndex(indexToRemove -1);
					model.setPagActual(indexToRemove);
				}
				else
				{
					modelToBind = model.getElementos().getList().get(indexToRemove);
					model.getElementos().setSelectionIndex(indexToRemove);
					model.setPagActual(indexToRemove+1);
				}
				callElementosQuadro_LinhaBindings(modelToBind);
			}
		}
	}
	

	@Override
	protected void nextElementosAction(ActionEvent e)
	{
		// Paging ignores the editable flag and does nothing past either end.
		int nextOne = model.getElementos().getSelectionIndex() + 1;
		if (model.getElementos().getList().size() > nextOne) {
			model.setPagActual(nextOne+1);
			model.getElementos().setSelectionIndex(nextOne);
			callElementosQuadro_LinhaBindings(model.getElementos().getElementAt(nextOne));
		}
	}
	
	@Override
	protected void previousElementosAction(ActionEvent e)
	{
		int previousOne = model.getElementos().getSelectionIndex() - 1;
		if (previousOne >= 0) {
			model.setPagActual(previousOne+1);
			model.getElementos().setSelectionIndex(previousOne);
			callElementosQuadro_LinhaBindings(model.getElementos().getElementAt(previousOne));
		}
	}
	

	public void gotoElementosAction(int index)
	{
		model.setPagActual(index);
		
		// index is a 1-based page number. On an empty list the selection is left unchanged, yet
		// the bindings still run.
		if(model.getElementos().getSize() > 0)
			model.getElementos().setSelectionIndex(index - 1);
		
		callElementosQuadro_LinhaBindings(model.getElementos().getSelection());
	}
	
	protected abstract void callElementosQuadro_LinhaBindings(ElementosQuadro_Linha obj);
	

	
	/**
	 * Sets the model and adds a first line to the list of elements.
	 * @param model the Quadro 1 model
	 */
	public Quadro1PanelBase(Quadro1 model)
	{
		setModel(model);
		// The first blank line is added only if the session is editable.
		addElementosAction(null);
	}
}

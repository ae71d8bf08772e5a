package pt.prirotia.modelo1imi.util.ui.components;

import javax.swing.SwingConstants;

import pt.prirotia.modelo1imi.ui.popup.ElementosQualidadePopup;
import pt.prirotia.modelo1imi.util.ui.popup.IStringSettableField;
import pt.prirotia.modelo1imi.util.ui.popup.JGenericSettablePopup;

public class ElemsQualidadeButton extends JButtonTextField {

	public static int MAX_CHARS = 100;
	private int[] displayableElems;

	public ElemsQualidadeButton() {
		super();
		text.setHorizontalAlignment(SwingConstants.RIGHT);
		super.setMaxLength(MAX_CHARS);
		this.setJButtonDialog(ElementosQualidadePopup.class);
	}
	
	@Override
	public void setAffectableFields(JGenericSettablePopup popup) {
	}
	
	public void setDisplayableElems(int[] displayableElems) {
		this.displayableElems = displayableElems;
	}
	
	@Override
	protected void openPopup() {
		// displayableElems is passed as is and stays null until setDisplayableElems is called.
		new ElementosQualidadePopup(displayableElems, new IStringSettableField() {
			
			@Override
			public void setValues(Object... value) {
				String oldValue = text.getText();
				if(value != null){
					String textValue = (String) value[0];					
					text.setText(textValue);
				}else{
					text.setText(null);
				}
				firePropertyChange("value", oldValue, text.getText());
			}
			
			@Override
			public void setCancelEditing() {
				// aceder a editField e colocar editable = true para poder voltar a editar
				editable = true;
			}
			
			@Override
			public void setStartEditing() {
				// aceder a editField e colocar setEditable(false) para nao poder editar enquanto a popup nao fecha
				editable = false;
			}
			
			@Override
			public void setStopEditing() {
				//aceder a editField e colocar setEditable(true)  para poder editar apos a popup fechar
				editable = true;
			}

			@Override
			public Object getCurrentValue() {
				return text.getText();
			}

		});
	}

}

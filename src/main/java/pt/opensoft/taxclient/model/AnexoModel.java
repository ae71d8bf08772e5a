package pt.opensoft.taxclient.model;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * An annex of the declaration: its key and its quadros, in the order they were added. A change in
 * any quadro is fired again by the annex, so whoever listens to the annex (the declaration's map)
 * learns of it.
 */
@SuppressWarnings("serial")
public abstract class AnexoModel extends Model implements PropertyChangeListener {

	protected FormKey formKey;

	protected List<QuadroModel> quadros = new ArrayList<QuadroModel>();

	public AnexoModel(FormKey formKey) {
		this.formKey = formKey;
	}

	public FormKey getFormKey() {
		return formKey;
	}

	public void addQuadro(QuadroModel quadro) {
		quadros.add(quadro);
		quadro.addPropertyChangeListener(this);
	}

	/**
	 * Returns null when the annex has no quadro with that name.
	 */
	public QuadroModel getQuadro(String quadroName) {
		for (QuadroModel quadro : quadros) {
			if (quadro.getQuadroName().equals(quadroName))
				return quadro;
		}
		return null;
	}

	public List<QuadroModel> getQuadros() {
		return quadros;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
	}
}

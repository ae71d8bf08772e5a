package pt.opensoft.taxclient.model;

import com.jgoodies.binding.beans.Model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A quadro of an annex, and also the base of the rows of repeatable quadros. Its name defaults to
 * the simple class name, which is how the annex finds it.
 */
@SuppressWarnings("serial")
public abstract class QuadroModel extends Model {

	protected String quadroName;

	public QuadroModel() {
		quadroName = getClass().getSimpleName();
	}

	public String getQuadroName() {
		return quadroName;
	}

	public void setQuadroName(String quadroName) {
		this.quadroName = quadroName;
	}

	/**
	 * Re-binds the quadro's panel to this model, through the static rebind(model) of the quadro's
	 * bindings class: the model package with "model" replaced by "binding", and the class name
	 * followed by "Bindings". A quadro without bindings class has no panel to re-bind.
	 */
	public void rebindMe() {
		String className = getClass().getName().replaceFirst("\\.model\\.", ".binding.") + "Bindings";
		try {
			Method rebind = Class.forName(className).getMethod("rebind", getClass());
			rebind.invoke(null, this);
		} catch (ClassNotFoundException e) {
			// no bindings, no panel
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(className + " has no rebind(" + getClass().getSimpleName() + ")", e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}
}

package pt.prirotia.modelo1imi.util.ui.popup;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Every constructor runs preInit, then init, then shows the dialog. Fields a subclass assigns in
 * its own constructor or initializers are not yet set when these hooks run.
 */
public abstract class JGenericSettablePopup extends JDialog {

	private static final long serialVersionUID = -8905036641580525416L;

	public JGenericSettablePopup(Object... customParams) {
		preInit(customParams);
		this.init();
		this.setVisible(true);
	}

	public JGenericSettablePopup(boolean modal, Object... customParams) {
		this.preInit(customParams);
		this.init();
		// setModal must come before setVisible. A modal setVisible blocks this constructor until
		// the dialog closes.
		this.setModal(modal);
		this.setVisible(true);
	}

	public JGenericSettablePopup(Frame owner, Object... customParams) {
		super(owner);
		preInit(customParams);
		this.init();
		this.setVisible(true);
	}

	public JGenericSettablePopup(Frame owner, boolean modal, Object... customParams) {
		super(owner);
		preInit(customParams);
		this.init();
		this.setModal(modal);
		this.setVisible(true);
	}

	public JGenericSettablePopup(Dialog owner, Object... customParams) {
		super(owner);
		this.preInit(customParams);
		this.init();
		this.setVisible(true);
	}

	public JGenericSettablePopup(Dialog owner, boolean modal, Object... customParams) {
		super(owner);
		this.preInit(customParams);
		this.init();
		this.setModal(modal);
		this.setVisible(true);
	}

	/**
	 * Receives the constructor's customParams before init runs. By default it does nothing.
	 */
	public void preInit(Object... customParams) {
	}

	public abstract void init();

	public abstract void setAffectableFields(IStringSettableField... fields);

	/**
	 * Mapeia os valores prévios obtidos nas entidades (ou quaisquer outros campos que sejam
	 * acedidos a partir da janela popup) para os campos de edição presentes no popup, de modo a
	 * manter a informação inicial.
	 */
	protected abstract void affectFields();

}

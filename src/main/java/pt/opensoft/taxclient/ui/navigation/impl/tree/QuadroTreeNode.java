package pt.opensoft.taxclient.ui.navigation.impl.tree;

import pt.opensoft.swing.EnhancedTreeNode;
import pt.opensoft.taxclient.gui.DesignationManager;
import pt.opensoft.taxclient.model.FormKey;

/**
 * A quadro of an anexo in the navigation tree, named by its navigation designation.
 */
public class QuadroTreeNode extends EnhancedTreeNode {

	private static final long serialVersionUID = 1L;

	private FormKey formKey;

	private String quadroName;

	public QuadroTreeNode(FormKey formKey, String quadroName) {
		super(DesignationManager.getInstance().getQuadroDesignation(formKey, quadroName));
		this.formKey = formKey;
		this.quadroName = quadroName;
	}

	/**
	 * The key of the quadro's anexo.
	 */
	public FormKey getFormKey() {
		return formKey;
	}

	public String getQuadroName() {
		return quadroName;
	}
}

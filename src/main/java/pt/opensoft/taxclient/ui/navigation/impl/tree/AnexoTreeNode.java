package pt.opensoft.taxclient.ui.navigation.impl.tree;

import pt.opensoft.swing.EnhancedTreeNode;
import pt.opensoft.taxclient.gui.DesignationManager;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.QuadroModel;

/**
 * An anexo in the navigation tree, named by its navigation designation (and sub id), with one
 * QuadroTreeNode per quadro.
 */
public class AnexoTreeNode extends EnhancedTreeNode {

	private static final long serialVersionUID = 1L;

	private FormKey formKey;

	public AnexoTreeNode(AnexoModel anexoModel) {
		super(getDesignation(anexoModel.getFormKey()));
		formKey = anexoModel.getFormKey();
		addQuadros(anexoModel);
	}

	public FormKey getFormKey() {
		return formKey;
	}

	/**
	 * Replaces the quadro nodes with those of the given model of this anexo.
	 */
	void addQuadros(AnexoModel anexoModel) {
		removeAllChildren();
		for (QuadroModel quadro : anexoModel.getQuadros()) {
			add(new QuadroTreeNode(formKey, quadro.getQuadroName()));
		}
	}

	private static String getDesignation(FormKey formKey) {
		String designation = DesignationManager.getInstance().getAnexoDesignation(formKey);
		return formKey.getSubId() == null ? designation : designation + " (" + formKey.getSubId() + ")";
	}
}

package pt.opensoft.taxclient.ui.navigation.impl.tree;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import pt.opensoft.swing.base.ExtendedDefaultTreeModel;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.ui.navigation.NavigationDisplayer;
import pt.opensoft.taxclient.util.Session;

/**
 * The navigation as a tree: the declaration at the root, an AnexoTreeNode per anexo of the current
 * declaration, with its quadros under it.
 */
public class TaxNavigationTreeModel extends NavigationModel {

	protected DeclaracaoTreeNode root;

	protected ExtendedDefaultTreeModel treeModel;

	public TaxNavigationTreeModel(DeclaracaoTreeNode root) {
		this.root = root;
		treeModel = new ExtendedDefaultTreeModel(root);
	}

	public ExtendedDefaultTreeModel getTreeModel() {
		return treeModel;
	}

	/**
	 * Returns null when the anexo has no node.
	 */
	public AnexoTreeNode getAnexoTreeNode(FormKey formKey) {
		Enumeration<TreeNode> children = root.children();
		while (children.hasMoreElements()) {
			AnexoTreeNode anexoTreeNode = (AnexoTreeNode) children.nextElement();
			if (anexoTreeNode.getFormKey().equals(formKey)) {
				return anexoTreeNode;
			}
		}
		return null;
	}

	@Override
	protected void insertNavigationItem(FormKey formKey) {
		AnexoModel anexoModel = Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(formKey);
		treeModel.insertNodeInto(new AnexoTreeNode(anexoModel), root, root.getChildCount());
	}

	@Override
	protected void removeNavigationItem(FormKey formKey) {
		AnexoTreeNode anexoTreeNode = getAnexoTreeNode(formKey);
		if (anexoTreeNode != null) {
			treeModel.removeNodeFromParent(anexoTreeNode);
		}
	}

	/**
	 * The anexo was replaced or one of its values changed: its quadro nodes are rebuilt only when
	 * the anexo's quadros are not the ones shown.
	 */
	@Override
	protected void changeNavigationItem(FormKey formKey) {
		AnexoTreeNode anexoTreeNode = getAnexoTreeNode(formKey);
		AnexoModel anexoModel = Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(formKey);
		if (anexoTreeNode == null || anexoModel == null) {
			return;
		}
		boolean same = anexoTreeNode.getChildCount() == anexoModel.getQuadros().size();
		for (int i = 0; same && i < anexoTreeNode.getChildCount(); i++) {
			same = ((QuadroTreeNode) anexoTreeNode.getChildAt(i)).getQuadroName().equals(anexoModel.getQuadros().get(i).getQuadroName());
		}
		if (!same) {
			anexoTreeNode.addQuadros(anexoModel);
			treeModel.nodeStructureChanged(anexoTreeNode);
		}
	}

	@Override
	protected void notifyDisplayerOfSelection(NavigationDisplayer navigationDisplayer, FormKey formKey) {
		navigationDisplayer.selectItem(formKey);
	}
}

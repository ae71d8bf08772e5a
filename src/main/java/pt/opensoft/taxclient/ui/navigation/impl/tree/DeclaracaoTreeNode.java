package pt.opensoft.taxclient.ui.navigation.impl.tree;

import pt.opensoft.swing.EnhancedTreeNode;

/**
 * The root of the navigation tree: the declaration, by its name. Its children are AnexoTreeNodes.
 */
public class DeclaracaoTreeNode extends EnhancedTreeNode {

	private static final long serialVersionUID = 1L;

	public DeclaracaoTreeNode(String declaracaoName) {
		super(declaracaoName);
	}
}

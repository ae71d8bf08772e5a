package pt.opensoft.swing;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node whose text is the user object's toString. Subclasses carry what the node stands for.
 */
public class EnhancedTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;

	public EnhancedTreeNode(Object userObject) {
		super(userObject);
	}
}

/*
 * Adds nothing to DefaultTreeModel: the constructor passes the given root node unchanged to the
 * superclass.
 */
package pt.opensoft.swing.base;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * DefaultTreeModel over a tree of EnhancedTreeNode.
 */
public class ExtendedDefaultTreeModel extends DefaultTreeModel {

	private static final long serialVersionUID = 1L;

	public ExtendedDefaultTreeModel(TreeNode root) {
		super(root);
	}
}

/*
 * JTree subclass whose constructors just pass their arguments to JTree.
 */
package cz.talretro.uiswing.component;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;

/**
 * Strom aplikace.
 */
public class WSTree extends JTree {

    public WSTree() {
        super();
    }

    public WSTree(TreeNode root) {
        super(root);
    }
}

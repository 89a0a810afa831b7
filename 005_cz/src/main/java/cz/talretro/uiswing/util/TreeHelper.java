package cz.talretro.uiswing.util;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.component.WSTree;
import cz.talretro.util.UzelHelper;
import cz.talretro.vo.Uzelable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for building JTree nodes.
 */
public abstract class TreeHelper<T extends Uzelable<T>> {

  private static final Logger LOG = LoggerFactory.getLogger(TreeHelper.class);

  private UzelHelper<T> uzlyHelper;

  private WSTree tree;

  /** Root uzel representing catalog root. */
  private T root;
  /** Root node. */
  private DefaultMutableTreeNode rootNode;
  private DefaultTreeModel treeModel;

  public TreeHelper(UzelHelper<T> uzlyHelper) {
    this.uzlyHelper = uzlyHelper;
  }

  public UzelHelper getUzelHelper() {
    return uzlyHelper;
  }

  /**
   * Sets the tree, whose the nodes are constructed of.
   * @param tree the tree with nodes
   * @param enableDragNDrop whether the tree allows to drag'n'drop the uzly
   */
  public void setTree(WSTree tree, boolean enableDragNDrop) {
    this.tree = tree;
    // Expanding or collapsing a node takes a double click.
    tree.setToggleClickCount(2);

    final TransferHandler uzelHandler = createTransferHandler();

    // The transfer handler is installed even when dragging is disabled, so the tree can still
    // receive drops.
    tree.setDragEnabled(enableDragNDrop);
    tree.setTransferHandler(uzelHandler);
  }

  /**
   * Gets all nodes from tree which represent the uzel.
   * @param uzel 
   * @param node 
   * @return list of tree nodes
   */
  public List<DefaultMutableTreeNode> getTreeNodes(T uzel, DefaultMutableTreeNode node) {
    List<DefaultMutableTreeNode> found = new ArrayList<DefaultMutableTreeNode>();
    getTreeNodes(found, uzel, node);
    return found;
  }

  /**
   * Depth-first search that includes the starting node itself. The same uzel may be shown by more
   * than one node, so every match is collected. The uzel must be non-null.
   */
  private void getTreeNodes(List<DefaultMutableTreeNode> found, T uzel, DefaultMutableTreeNode node) {
    if (uzel.equals(node.getUserObject())) {
      found.add(node);
    }

    Enumeration enumeration = node.children();
    if (!enumeration.hasMoreElements()) {
      return;
    } else {
      while (enumeration.hasMoreElements()) {
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) enumeration.nextElement();
        getTreeNodes(found, uzel, dmtn);
      }
    }
  }

  /**
   * Gets nodes from parent node which represent uzel.
   * @param uzel
   * @return tree node from parent
   */
  public DefaultMutableTreeNode getTreeNode(T uzel, DefaultMutableTreeNode node) {
    Enumeration enumeration = node.children();
    while (enumeration.hasMoreElements()) {
      DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) enumeration.nextElement();
      if (uzel.equals(dmtn.getUserObject())) {
        return dmtn;
      }
    }
    return null;
  }

  /**
   * Gets currently selected uzel.
   * @return selected uzel
   */
  @SuppressWarnings("unchecked")
  public T getSelectedNode() {
    // Null is returned when nothing is selected or the selected node's user object is not
    // Uzelable.
    final TreePath tp = tree.getSelectionPath();
    if (tp != null && tp.getLastPathComponent() instanceof DefaultMutableTreeNode) {
      final DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tp.getLastPathComponent();
      if (dmtn.getUserObject() instanceof Uzelable) {
        return (T) dmtn.getUserObject();
      }
    }
    return null;
  }

  /**
   * Sets the node as selected.
   * @param selectedUzel
   */
  public void setSelectedNode(T selectedUzel) {
    // set expanded from second level down
    final TreePath parentPath = new TreePath(rootNode);
    // The root and its direct children are expanded first, then the uzel's path is found by
    // searching from the root.
    tree.expandPath(parentPath);

    final Enumeration e = rootNode.children();
    while (e.hasMoreElements()) {
      final DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) e.nextElement();
      final TreePath childPath = parentPath.pathByAddingChild(dmtn);
      tree.expandPath(childPath);
    }
    //select Uzel
    tree.getSelectionModel().addSelectionPath(getTreePath(parentPath, selectedUzel));
  }

  /**
   * Depth-first search that returns the path to the first node equal to uzel, or null.
   */
  @SuppressWarnings("unchecked")
  private TreePath getTreePath(TreePath parent, T uzel) {
    final DefaultMutableTreeNode node = (DefaultMutableTreeNode) parent.getLastPathComponent();
    if (node.getUserObject() instanceof Uzelable &&
            ((Uzelable) node.getUserObject()).equals(uzel)) {
      return parent;
    }
    if (node.getChildCount() >= 0) {
      final Enumeration e = node.children();
      while (e.hasMoreElements()) {
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) e.nextElement();
        TreePath path = parent.pathByAddingChild(dmtn);
        TreePath subPath = getTreePath(path, uzel);
        if (subPath != null) {
          return subPath;
        }
      }
    }
    return null;
  }

  /**
   * Returns true, if the @param uzly contains the catalog root; otherwise false.
   * @return true - if the uzly contains catalog root; otherwise false.
   */
  private boolean containsRoot(List<T> uzly) {
    // A root uzel is recognised by having no otec.
    for (T uz : uzly) {
      if (uz.getOtec() == null) {
        return true;
      }
    }
    return false;
  }

  /**
   * Called when the whole tree is constructed.
   * It expand the tree up from root to third level.
   */
  public void initExpand() {
    final TreePath parentPath = new TreePath(rootNode);
    tree.expandPath(parentPath);

    final Enumeration e = rootNode.children();
    while (e.hasMoreElements()) {
      final DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) e.nextElement();
      final TreePath childPath = parentPath.pathByAddingChild(dmtn);
      tree.expandPath(childPath);
    }
  }

  /**
   * Expands the nodes represented by ids.
   * @param expIds
   */
  public void expandUserUzelable(List<Integer> expIds) {
    expandNodes(new TreePath(rootNode), expIds);
  }

  /**
   * Returns list of ids of expanded nodes, which represents the uzelable items.
   * @return ids of expanded nodes
   */
  public List<Integer> getExpandedUserUzelableIds() {
    final List<Integer> expanded = new ArrayList<Integer>();
    visitAllExpandedNodes(new TreePath(rootNode), expanded);
    return expanded;
  }

  /**
   * Every node is visited whether or not its ancestors are expanded, so ids deep in collapsed
   * branches are still expanded.
   */
  @SuppressWarnings("unchecked")
  private void expandNodes(TreePath nodePath, List<Integer> expIds) {
    final DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodePath.getLastPathComponent();
    if (node.getUserObject() instanceof Uzelable
            && expIds.contains(((Uzelable) node.getUserObject()).getId())) {
      tree.expandPath(nodePath);
    }

    if (node.getChildCount() >= 0) {
      final Enumeration e = node.children();
      while (e.hasMoreElements()) {
        final DefaultMutableTreeNode dmnt = (DefaultMutableTreeNode) e.nextElement();
        final TreePath path = nodePath.pathByAddingChild(dmnt);
        expandNodes(path, expIds);
      }
    }
  }

  /**
   * Descent stops at the first collapsed or non-Uzelable node, so ids under a collapsed ancestor
   * are never recorded. If the root itself is collapsed, the list stays empty.
   */
  @SuppressWarnings("unchecked")
  private void visitAllExpandedNodes(TreePath parent, List<Integer> expanded) {
    final DefaultMutableTreeNode node = (DefaultMutableTreeNode) parent.getLastPathComponent();
    if (node.getUserObject() instanceof Uzelable && tree.isExpanded(parent)) {
      expanded.add(((Uzelable) node.getUserObject()).getId());
    } else {
      return;
    }

    if (node.getChildCount() >= 0) {
      final Enumeration e = node.children();
      while (e.hasMoreElements()) {
        final DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) e.nextElement();
        final TreePath path = parent.pathByAddingChild(dmtn);
        visitAllExpandedNodes(path, expanded);
      }
    }
  }

  /**
   * Creates the whole tree structure.
   * <p>
   * It must be called whenever the tree is shown or rebuilt.
   */
  public DefaultMutableTreeNode createNodes() {
    root = uzlyHelper.getRootUzel();

    // A new model replaces the old one, so all earlier expansion and selection is lost.
    rootNode = new DefaultMutableTreeNode(root);
    final DefaultTreeModel dftm = new DefaultTreeModel(rootNode);
    // The field must be set before addNodes, which inserts through treeModel so the JTree is
    // notified.
    treeModel = dftm;
    tree.setModel(dftm);

    addNodes(rootNode, uzlyHelper.getUzlyByOtec(root));

    return rootNode;
  }

  /**
   * Adds the children nodes represented by @param uzly to the @param top node.
   */
  public void addNodes(DefaultMutableTreeNode top, List<T> uzly) {
    for (T uzel : uzlyHelper.sortByPoradi(uzly, true)) {
      final DefaultMutableTreeNode node = new DefaultMutableTreeNode(uzel);
      // Appending at the current child count keeps the order from sortByPoradi.
      treeModel.insertNodeInto(node, top, top.getChildCount());

      // recursively add subtrees under this node
      addNodes(node, uzlyHelper.getUzlyByOtec(uzel));
    }
  }

  /**
   * Adds the node to tree.
   */
  public void addNode(T parent, T uzel) {
    // The new uzel is added under every node showing its parent. If no node shows the parent,
    // nothing is added.
    final List<DefaultMutableTreeNode> parentNodes = getTreeNodes(parent, rootNode);
    List<T> uzelList = new ArrayList<T>();
    uzelList.add(uzel);

    for (DefaultMutableTreeNode parentTNode : parentNodes) {
      addNodes(parentTNode, uzelList);
    }
  }

  /**
   * Edit the selected node.
   * @return edited uzel
   * @throws WSDaoException
   */
  public T editNode() throws WSDaoException {
    T uzel = getSelectedNode();

    if (uzel != null && uzlyHelper.editNode(uzel) != null) {
      // The parent's subtree is rebuilt so the edited uzel's new place and label show. A root
      // uzel's null otec rebuilds the whole tree.
      rebuildSubtree(uzel.getOtec());
      return uzel;
    }
    return null;
  }

  /**
   * Creates the child node from the selected node.
   * @return new created uzel or null, if no uzel is selected
   * @throws WSDaoException
   */
  public T createChild() throws WSDaoException {
    T uzel = getSelectedNode();
    return createChildInternal(uzel);
  }

  /**
   * Creates the root node, if the tree is empty.
   * @return new created uzel or null
   */
  public T createRoot() throws WSDaoException {
    // A root is created only when there are no uzly at all.
    if (uzlyHelper.getUzly().isEmpty()) {
      return createChildInternal(null);
    } else {
      return null;
    }
  }

  /**
   * Creates the child node from the node
   * @return new created uzel
   * @throws WSDaoException
   */
  @SuppressWarnings("unchecked")
  private T createChildInternal(T uzel) throws WSDaoException {
    T child = uzlyHelper.createChild(uzel);
    if (child != null) {
      // A null parent means a new catalog root, which needs a full rebuild.
      if (uzel != null) {
        addNode(uzel, child);
        rebuildSubtree(child.getOtec());
      } else {
        createNodes();
      }
    }
    return child;
  }

  /**
   * Rebuilds the subtree of the uzel.
   */
  public void rebuildSubtree(T uzel) {
    // A null uzel stands for the catalog root's parent, so the whole tree is rebuilt.
    if (uzel == null) {
      createNodes();
      return;
    }

    // One uzel can have several subtree roots to rebuild, and each may be shown by several tree
    // nodes; every one of them is refilled.
    for (T rootUzel : uzlyHelper.getRebuildSubtreeRoots(uzel)) {
      List<T> rebuildList = uzlyHelper.getUzlyByOtec(rootUzel);
      rebuildList = uzlyHelper.sortByPoradi(rebuildList, true);
      List<DefaultMutableTreeNode> parentNodes = getTreeNodes(rootUzel, rootNode);

      // Children are copied into a list before removal, because removing through the model while
      // enumerating would change the child list being walked.
      for (DefaultMutableTreeNode parentTNode : parentNodes) {
        TreePath parentTPath = getNodePath(parentTNode);
        // The expanded state is read before the children are removed, since a node left without
        // children can lose its expansion in the JTree.
        boolean expanded = tree.isExpanded(parentTPath);
        List<DefaultMutableTreeNode> toRemove = new ArrayList<DefaultMutableTreeNode>();
        Enumeration enumeration = parentTNode.children();
        while (enumeration.hasMoreElements()) {
          DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) enumeration.nextElement();
          toRemove.add(dmtn);
        }
        for (DefaultMutableTreeNode dmtn : toRemove) {
          treeModel.removeNodeFromParent(dmtn);
        }

        addNodes(parentTNode, rebuildList);

        // A parent whose rebuilt child list has exactly one uzel is expanded even if it was
        // collapsed before.
        if (expanded || rebuildList.size() == 1) {
          tree.expandPath(parentTPath);
        }
      }
    }
  }

  private TreePath getNodePath(DefaultMutableTreeNode dmtn) {
    TreeNode[] nodesPath = dmtn.getPath();
    // This gives the same path as new TreePath(dmtn.getPath()).
    TreePath path = new TreePath(nodesPath[0]);
    for (int i = 1; i < nodesPath.length; i++) {
      path = path.pathByAddingChild(nodesPath[i]);
    }
    return path;
  }

  /**
   * Removes all uzly from the tree.
   */
  public void removeAll(List<T> remUzly) {
    // If any uzel in the list is a root, the whole tree is rebuilt instead of removing nodes one
    // by one.
    if (containsRoot(remUzly)) {
      createNodes();
      return;
    }

    for (T uzel : uzlyHelper.sortByPoradi(remUzly, false)) {
      // Root uzly have no node with a parent to remove from.
      if (uzel.getOtec() == null) {
        continue;
      }
      List<DefaultMutableTreeNode> uzelNodes = getTreeNodes(uzel, rootNode);
      for (DefaultMutableTreeNode dmtn : uzelNodes) {
        treeModel.removeNodeFromParent(dmtn);
      }
    }
  }

  /**
   * Checks whether the uzel can be moved into node.
   * @param uzel
   * @param toNode
   * @return true, if the uzel can be moved into node; otherwise false.
   */
  abstract public boolean canMoveNodeToNode(T uzel, T toNode);

  /**
   * Checks whether the uzel can be moved anywhere.
   * @param uzel
   */
  abstract public boolean canMoveNode(T uzel);

  private Boolean transfer = false;

  public Boolean isTransfer() {
    return transfer;
  }

  public void setTransfer(Boolean transfer) {
    this.transfer = transfer;
  }

  private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor) {
    for (DataFlavor f : flavors) {
      // test passed in flavor against each tree flavor
      if (f.equals(flavor)) {
        return true;
      }
    }
    return false;
  }

  private boolean moveUzel(Transferable t) {
    try {
      // The id arrives boxed from UzelIdTransferable's int field.
      final Integer uzelId = (Integer) t.getTransferData(uzelIdDataFlavor);
      final T puvUzel = uzlyHelper.getUzelById(uzelId);
      final T selUzel = getSelectedNode();

      if (!canMoveNodeToNode(puvUzel, selUzel)) {
        return false;
      }

      int recentPoradi = puvUzel.getPoradi();
      // When the dragged uzel changes parent, its old siblings are renumbered and saved first.
      // Only then is it re-parented by copying otec, hladina and cesta from the drop target, and
      // the old parent's subtree is redrawn.
      if (!puvUzel.getOtec().equals(selUzel.getOtec())) {
        List<T> toSave = uzlyHelper.changePoradi(puvUzel, selUzel, recentPoradi, true);
        uzlyHelper.createOrUpdate(null, toSave);
        final T parentUzel = puvUzel.getOtec();

        puvUzel.setOtec(selUzel.getOtec());
        puvUzel.setHladina(selUzel.getHladina());
        puvUzel.setCesta(selUzel.getCesta());

        // In the new parent the uzel's starting poradi is one past the last poradi among the
        // target's neighbours, for example 4 when the neighbours end at 3.
        recentPoradi = uzlyHelper.getLastPoradiFromNeighbour(selUzel) + 1;

        rebuildSubtree(parentUzel);
      }

      // The moved uzel always takes the drop target's poradi, and the siblings are shifted around
      // it.
      puvUzel.setPoradi(selUzel.getPoradi());
      List<T> toSave = uzlyHelper.changePoradi(puvUzel, selUzel, recentPoradi, false);
      uzlyHelper.createOrUpdate(puvUzel, toSave);

      rebuildSubtree(puvUzel.getOtec());

      return true;
    } catch (WSBusinessException | UnsupportedFlavorException | IOException exc) {
      LOG.error("Cannot move the node.", exc);
      return false;
    } finally {
      // The drag flag is cleared whether the move succeeds, is refused or fails.
      transfer = false;
    }
  }

  public TransferHandler createTransferHandler() {
    return new TreeTransferHandler();
  }

  public Transferable createTransferable() {
    final T uzel = getSelectedNode();
    // When canMoveNode refuses, null is returned and no drag begins.
    if (canMoveNode(uzel)) {
      // This marks a drag in progress. It is cleared in exportDone or after moveUzel.
      transfer = true;
      return new UzelIdTransferable(uzel.getId());
    }
    return null;
  }

  private static DataFlavor uzelIdDataFlavor = new DataFlavor(int.class, "Uzel id");

  private class TreeTransferHandler extends TransferHandler {

    @Override
    public boolean canImport(TransferHandler.TransferSupport info) {
      return info.isDataFlavorSupported(uzelIdDataFlavor);
    }

    @Override
    public int getSourceActions(JComponent c) {
      // Uzly can only be moved, never copied or linked.
      return TransferHandler.MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
      return TreeHelper.this.createTransferable();
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport info) {
      // Only drops are accepted. Paste and other non-drop imports are refused.
      if (!info.isDrop()) {
        return false;
      }

      // Check for Uzel DataFlavor
      Transferable t = info.getTransferable();
      // UzelIdTransferable accepts any flavor in isDataFlavorSupported, so the flavor list it
      // declares is checked here as well.
      if (hasDataFlavor(t.getTransferDataFlavors(), uzelIdDataFlavor)) {
        return moveUzel(t);
      }

      return false;
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
      // turn off transfer' identification
      transfer = false;
    }
  }

  private final class UzelIdTransferable implements Transferable {

    private int uzelId;

    private UzelIdTransferable(int uzelId) {
      this.uzelId = uzelId;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
      return new DataFlavor[]{uzelIdDataFlavor};
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
      // The same id is returned whatever flavor is asked for.
      return uzelId;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
      return true;
    }
  }
}

/*
 * Shows a tree of folder nodes (Uzel) that belong to one tree record (Strom), chosen by the table
 * controller's bean key, and links records of that table to the nodes through VazUzel rows.
 * loadDataFromDB must run before the actions or drag and drop do anything, because it builds the
 * helpers in order: StromyHelper, then CenikUzelHelper (nodes of that tree), then VazUzlyHelper
 * (links of those nodes), then CenikTreeHelper (the Swing nodes). Selecting a node goes through
 * nodeChanged, which narrows the table through its business layer and reloads it. Toolbar and
 * popup actions, and table rows dropped onto nodes, create or delete links and keep the cached
 * link list in step with the database. On dispose, the expanded nodes, the selected node and the
 * selected row are saved to the project's DB settings, and initExpand restores them.
 */
package cz.talretro.uiswing.form.w;

import com.thoughtworks.xstream.core.util.Base64Encoder;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.CenikViewBLImpl;
import cz.talretro.service.w.impl.StromBLImpl;
import cz.talretro.service.w.impl.UzelBLImpl;
import cz.talretro.service.w.impl.VazUzelBLImpl;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.component.WSTree;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.cen.CenikB;
import cz.talretro.uiswing.form.cen.VybStromCenikB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.TreeHelper;
import cz.talretro.util.UzelHelper;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Uzelable;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.VazUzel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Expected lifecycle: construct it, put getBodyPN into a form, call loadDataFromDB (again whenever
 * the producer filter may change), and call dispose when the form closes so the position is saved
 * and baseService is closed.
 */
public class StromStructE {

    private static final Logger LOG = LoggerFactory.getLogger(StromStructE.class);
    /**
     * The tree filter is stored on a CenikBLImpl under this key alone, so nodeChanged can replace
     * or remove it without touching the other property filters the table uses.
     */
    private static final String STROM_FILTER_PROPERTY_ID = "stromFilterID";

    private JPanel bodyPN;
    private WSTree tree;
    /**
     * Copied once from tbc.isCreationEnabled(). It gates the toolbar, the popup menu, dragging and
     * every action in refreshActions, so it cannot be switched later.
     */
    private boolean editTreeEnabled;
    private int stromBFormId;
    /**
     * Stays 0 when editing is disabled, because only the toolbar branch of createActionsPanel
     * measures it.
     */
    private int prefferedWidth;
    private WSTableBController tbc;
    private WSFormPane ownerForm;
    private StromyHelper stromyHelper;
    private CenikUzelHelper uzlyHelper;
    private VazUzlyHelper vazUzlyHelper;
    private CenikTreeHelper treeHelper;
    private WSBaseService baseService;
    private Action editAction;

    private Action addChildAction;

    private Action removeAction;
    private Action attachItemsAction;
    private Action clearNodeAction;
    private Action detachItemAction;
    /**
     * Called after nodeChanged has reloaded the table, each with an ActionEvent whose command is
     * "expandCommand".
     */
    private List<ActionListener> nodeChangedActions = new ArrayList<ActionListener>();

    /**
     * When non-null, the nodes are loaded with findUzlySCenikemOdVyrobce instead of the full tree.
     * Every action except edit is disabled, and UzelE is not allowed to change the order.
     */
    private Adresar vyrobceFiltr;
    /**
     * True while loadDataFromDB rebuilds and re-expands the tree. Selection events fired meanwhile
     * still update the filter in nodeChanged, but they skip tbc.reloadData and the listeners.
     */
    private boolean expanding;

    /**
     * The actions must exist before the layout builds the toolbar from them, and before
     * refreshActions runs on later selection events.
     */
    public StromStructE(WSTableBController tbc, WSFormPane ownerForm, int stromBFormId) {
        this.tbc = tbc;
        this.ownerForm = ownerForm;
        this.stromBFormId = stromBFormId;
        this.editTreeEnabled = tbc.isCreationEnabled();
        initActions();
        initComponents();
        createAndDoLayoutComponents();
        postInitComponents();

        // The helpers created in loadDataFromDB get their BL objects from this service, and
        // dispose closes it.
        baseService = new WSBaseService(UctoFormConstants.STROM_ID, null, tbc.getVoBL().getProject());
    }

    private boolean initialized = false;

    /**
     * Returns at once when already loaded with an equal filter; otherwise everything is re-read
     * from the database. Each helper's constructor needs the one before it: nodes need the tree
     * record, links need the node list, and the tree helper needs the node helper.
     */
    public void loadDataFromDB(Adresar vyrobceFiltr) throws WSDaoException {
        if (initialized && WSValidationUtil.equals(this.vyrobceFiltr, vyrobceFiltr)) {
            return;
        }
        this.vyrobceFiltr = vyrobceFiltr;

        stromyHelper = new StromyHelper();
        uzlyHelper = new CenikUzelHelper(stromyHelper.strom);
        vazUzlyHelper = new VazUzlyHelper(uzlyHelper.getUzly());
        treeHelper = new CenikTreeHelper(uzlyHelper);
        expanding = true;
        treeHelper.setTree(tree, editTreeEnabled);
        treeHelper.createNodes();
        // Listeners and the renderer proxy are installed on the first load only, so reloading with
        // another producer filter does not register them twice.
        if (!initialized) {
            postInitTree();
        }
        refreshActions();
        initExpand();
        expanding = false;
        initialized = true;
    }

    /**
     * Each action works on the node selected at the time it fires. Database errors from node
     * editing are shown in a dialog rather than thrown out of the event handler.
     */
    private void initActions() {
        editAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                try {
                    treeHelper.editNode();
                } catch (WSDaoException exc) {
                    String errMsg = ownerForm.getMessage("uzelChybaPraceSDB", "Při databázovém zpracování uzlu nastala chyba.");
                    WSHlaseni.showError(errMsg, exc);
                }
            }
        };
        WSUIUtil.initActionProps(editAction, WSBundleConstants.GID_ACTIONS,
                "stromEditovatSlozku");

        addChildAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                try {
                    treeHelper.createChild();
                } catch (WSDaoException exc) {
                    String errMsg = ownerForm.getMessage("uzelChybaPraceSDB", "Při databázovém zpracování uzlu nastala chyba.");
                    WSHlaseni.showError(errMsg, exc);
                }
            }
        };
        WSUIUtil.initActionProps(addChildAction, WSBundleConstants.GID_ACTIONS,
                "stromPridatPodslozku");

        removeAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Uzel uzel = getSelectedNode();
                // CenikUzelHelper.remove asks for confirmation itself and also deletes the subtree
                // and its links.
                uzlyHelper.remove(uzel);
            }
        };
        WSUIUtil.initActionProps(removeAction, WSBundleConstants.GID_ACTIONS, "stromSmazatSlozku");

        attachItemsAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                attachItems();
            }
        };
        WSUIUtil.initActionProps(attachItemsAction, WSBundleConstants.GID_ACTIONS,
                "stromPripojitPolozky");
        clearNodeAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Uzel uzel = getSelectedNode();
                vazUzlyHelper.clearNode(uzel);
            }
        };
        WSUIUtil.initActionProps(clearNodeAction, WSBundleConstants.GID_ACTIONS,
                "stromSmazatPolozky");

        detachItemAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                detachItems();
            }
        };
        WSUIUtil.initActionProps(detachItemAction, WSBundleConstants.GID_ACTIONS,
                "stromSmazatPolozku");
    }

    /**
     * Does nothing while a drag transfer is in progress, so states computed before the drag stay
     * in place until the flag is cleared.
     */
    public void refreshActions() {
        if (treeHelper != null && treeHelper.isTransfer()) {
            return;
        }
        Uzel uzel = getSelectedNode();
        boolean ifEditNodeSel = isAttachableNodeSel(uzel);
        boolean notVyrobceFiltr = vyrobceFiltr == null;
        // Items can be chosen unless this tree is inside a VybStromCenikB whose choice mode is
        // set, as with the picker opened by attachItems. For any other parent form the value is
        // true.
        boolean canChooseItems = tbc.getParentForm() instanceof VybStromCenikB ?
                ((VybStromCenikB) tbc.getParentForm()).getChoiceMode() == null : true;
        addChildAction.setEnabled(ifEditNodeSel && notVyrobceFiltr && editTreeEnabled);
        // Removing also needs the node to be below levels 1 and 2, so the top two levels can never
        // be deleted from here.
        removeAction.setEnabled(ifEditNodeSel && notVyrobceFiltr && isTransferableNodeSel(uzel) && editTreeEnabled);
        attachItemsAction.setEnabled(ifEditNodeSel && notVyrobceFiltr && editTreeEnabled && canChooseItems);
        clearNodeAction.setEnabled(ifEditNodeSel && notVyrobceFiltr && editTreeEnabled && canChooseItems);
        detachItemAction.setEnabled(ifEditNodeSel && notVyrobceFiltr && editTreeEnabled && canChooseItems);
        // Editing only needs a selected node and edit rights, so it stays available on level-1
        // nodes and under a producer filter.
        editAction.setEnabled(uzel != null && editTreeEnabled);
    }

    private boolean isAttachableNodeSel(Uzel uzel) {
        // Level-1 nodes and the node with path "1/2/" cannot receive links; null counts as not
        // attachable.
        return (uzel != null && uzel.getHladina() != 1 && !isNonAttachedNodeSel(uzel));
    }

    private boolean isTransferableNodeSel(Uzel uzel) {
        return (uzel != null && uzel.getHladina() != 1 && uzel.getHladina() != 2);
    }

    private boolean isNonAttachedNodeSel(Uzel uzel) {
        return (uzel != null && "1/2/".equals(uzel.getCesta()));
    }

    /**
     * Opens a checker dialog listing only the records linked directly to the selected node; child
     * nodes are not included because of the singleton list. The records checked on accept are
     * detached. With no linked records no dialog opens, and the form is always disposed in
     * finally.
     */
    private void detachItems() {
        Uzel uzel = getSelectedNode();
        CenikB formB = null;
        try {
            List<Integer> voIds = vazUzlyHelper.getVazUzlyIdZaznamu(Collections.singletonList(uzel));
            if (voIds.isEmpty()) {
                return;
            }
            formB = (CenikB) WSFormFactory.createBrowserForm(UctoFormConstants.CEN_STROM_ODPOJIT_ID, ownerForm, true, false);
            formB.setWindowType(WSFormPane.DIALOG_WINDOW);
            formB.setChoiceMode(WSFormB.ChoiceMode.CheckerChooser);
            // The id "in" filter restricts the dialog's table to the records currently linked to
            // this node.
            WSFilters.WSFilter filter = WSFilters.in("id", voIds);
            formB.getTableBController().getVoBL().putPropertyFilter("id", filter);
            // Each filter combo box is set to its first entry before the dialog is shown.
            for (WSComboBox cb : formB.getTableBController().getTableFilter().getFilterComboBoxes()) {
                cb.setSelectedIndex(0);
            }
            formB.setDefaultCloseOperation(WSFormPane.HIDE_ON_CLOSE);
            formB.showForm();
            if (formB.isAccepted()) {
                int[] ids = formB.getTableBController().getTableChecker().getSelectedUnorderedKeys();
                List<Integer> selIds = new ArrayList<Integer>();
                for (int i : ids) {
                    selIds.add(i);
                }
                // The accepted keys become a list of boxed ids and are handed to the link helper
                // for deletion.
                List<Integer> work = new ArrayList<Integer>(selIds);
                vazUzlyHelper.detachItems(uzel, work);
            }
        } catch (WSAccessDeniedException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } finally {
            if (formB != null) {
                formB.dispose();
            }
        }
    }

    /**
     * Silently ignores the call when no node is selected or the node cannot take links. The drop
     * path and the picker both end here.
     */
    public void attachItems(List<Integer> voids) {
        Uzel selNode = getSelectedNode();
        if (selNode != null && isAttachableNodeSel(selNode)) {
            vazUzlyHelper.attachItems(selNode, voids);
        }
    }

    /**
     * Opens the record picker with the records already linked to the node pre-checked. On accept,
     * only ids that were newly checked are attached. Unchecking a linked record in the picker does
     * not detach it; that needs detachItems.
     */
    private void attachItems() {
        Uzel uzel = getSelectedNode();
        VybStromCenikB stromCenikB = null;
        try {
            stromCenikB = (VybStromCenikB) WSFormFactory.createBrowserForm(UctoFormConstants.CEN_STROM_PRIPOJIT_ID, ownerForm, true, false);
            stromCenikB.setWindowType(WSFormPane.DIALOG_WINDOW);
            stromCenikB.setChoiceMode(WSFormB.ChoiceMode.CheckerChooser);
            List<Integer> voIds = vazUzlyHelper.getVazUzlyIdZaznamu(Collections.singletonList(uzel));
            VybStromCenikB formB = stromCenikB;
            formB.getTableBController().getTableBPane().getTable().setDragEnabled(false);
            // The picker embeds its own StromStructE; dragging is switched off there and in its
            // table so that nothing can be dropped from inside the dialog.
            stromCenikB.getStromEnhancer().getStromStruct().enableDragAndDrop(false);
            // With no links there is nothing to load, so findByPks is skipped and the
            // pre-selection is empty.
            List selVOs = voIds.isEmpty() ? Collections.emptyList()
                    : formB.getVoBL().findByPks(voIds, false);
            formB.setPreSelectedVos(selVOs);
            formB.getTableBController().getTableChecker().getCheckerTableModel().setSelectedVos(selVOs);
            formB.getTableBController().getTableChecker().getCheckerTableModel().fireTableDataChanged();

            for (WSComboBox cb : formB.getTableBController().getTableFilter().getFilterComboBoxes()) {
                cb.setSelectedIndex(0);
            }
            stromCenikB.setDefaultCloseOperation(WSFormPane.HIDE_ON_CLOSE);
            stromCenikB.showForm();
            if (stromCenikB.isAccepted()) {
                int[] ids = formB.getTableBController().getTableChecker().getSelectedUnorderedKeys();
                List<Integer> selIds = new ArrayList<Integer>();
                for (int i : ids) {
                    selIds.add(i);
                }

                List<Integer> work = new ArrayList<Integer>(selIds);
                // Example: linked [5, 7] and checked [5, 9] gives work [9]; 5 is already linked
                // and 7 stays linked.
                work.removeAll(voIds);
                attachItems(work);
            }
        } catch (WSDaoException exc) {
            LOG.error("Could not attach items.", exc);
            String errMsg = WSConfig.getMessageTitle("stromFormVazUzelChybaCteni",
                    "Nepodařilo se načíst seznam propojených objektů.");
            WSHlaseni.showError(errMsg, exc);
        } catch (WSAccessDeniedException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } finally {
            if (stromCenikB != null) stromCenikB.dispose();
        }
    }

    private void enableDragAndDrop(boolean enable) {
        // Dragging needs both the caller's request and edit rights, so enable=true cannot turn it
        // on in a read-only tree.
        tree.setDragEnabled(enable && editTreeEnabled);
    }

    /**
     * Clearing the selection and passing null removes the tree filter: notRoot is false, so the
     * CenikBLImpl filter is removed and the view BL gets a null node list.
     */
    public void disposeFilter() {
        tree.setSelectionPath(null);
        nodeChanged(null);
    }

    private void initComponents() {
        bodyPN = new JPanel(new BorderLayout());
        tree = new WSTree() {
            // prevent collapsing the root node
            public void collapsePath(TreePath tp) {
                if (tp.getParentPath() != null) {
                    super.collapsePath(tp);
                }
            }
        };
    }

    private void createAndDoLayoutComponents() {
        JPanel westPanel = new JPanel(new BorderLayout());
        westPanel.add(createActionsPanel(), BorderLayout.WEST);
        bodyPN.add(westPanel, BorderLayout.NORTH);
        bodyPN.add(createTreePanel(), BorderLayout.CENTER);
    }

    private void postInitComponents() {
    }

    /**
     * Runs once after the first createNodes. Every selection change filters the table through
     * nodeChanged and then updates the enabled state of the actions.
     */
    private void postInitTree() {
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                Uzel uzel = getSelectedNode();
                nodeChanged(uzel);
                refreshActions();
            }
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A click on empty space clears the selection, which through the selection
                // listener removes the tree filter.
                if (tree.getPathForLocation(e.getX(), e.getY()) == null) {
                    tree.setSelectionPath(null);
                }
            }

            public void mousePressed(MouseEvent e) {
                // The popup trigger is checked on both press and release because platforms report
                // it on different events.
                if (e.getClickCount() == 1 && e.isPopupTrigger() && editTreeEnabled) {
                    openPopupMenu(e);
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 1 && e.isPopupTrigger() && editTreeEnabled) {
                    openPopupMenu(e);
                }
            }
        });
        // getSelectedNode, nodeChanged and the drag code all handle exactly one node, so
        // multi-selection is turned off.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Wraps whatever renderer the tree has now, so the default look is kept and only the icon
        // is replaced.
        TreeCellRenderer renderer = new IconCellRendererProxy(tree.getCellRenderer());
        tree.setCellRenderer(renderer);
    }

    /**
     * Once set, initExpand restores from the in-memory snapshot below instead of reading the DB
     * settings again.
     */
    private boolean bStromRemembered = false;
    private List<Integer> expUzlyIds;
    private int selectedUzelId;
    private int selectedVoId;
    private List<Uzel> lastVybraneUzly;

    /**
     * Does nothing before the first load. A selected node id of 0 means no node was selected.
     */
    public void rememberStromPosition() {
        if (treeHelper != null) {
            expUzlyIds = treeHelper.getExpandedUserUzelableIds();
            selectedUzelId = treeHelper.getSelectedNode() == null ? 0 : treeHelper.getSelectedNode().getId();
            // Table row id; initExpand skips reselecting the row when this is -1.
            selectedVoId = tbc.getSelectedRowVoId();
            bStromRemembered = true;
        }
    }

    /**
     * Restores the expanded nodes and the selection: from the DB settings on the first call, later
     * from the snapshot taken by rememberStromPosition.
     */
    private void initExpand() {
        treeHelper.initExpand();

        if (!bStromRemembered) {
            WSDbSettingHelper settingHelper = tbc.getVoBL().getProject().getDbSettingHelper();
            expUzlyIds = settingHelper.getValueIntList(getSettingPrefix(false));
            selectedUzelId = settingHelper.getValueInt(getSettingPrefix(true));
            if (selectedUzelId != 0) {
                // The row id is read only when a node was saved, since a row belongs to a filtered
                // view of that node.
                selectedVoId = settingHelper.getValueInt(getSettingPrefix(true, true));
            }
            bStromRemembered = true;
        }
        treeHelper.expandUserUzelable(expUzlyIds);
        if (selectedUzelId != 0) {
            Uzelable selectedUzel = treeHelper.getUzelHelper().getUzelById(selectedUzelId);
            treeHelper.setSelectedNode((Uzel) selectedUzel);
            final int lastSelVoId = selectedVoId;
            if (selectedVoId != -1) {
                // Queued on the event thread, so the row is selected only after the current event
                // handling, including this load, has finished.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        tbc.selectVoById(lastSelVoId);
                    }
                });
            }
        }
    }

    /**
     * Key for the expanded node list (false) or the selected node id (true).
     */
    private String getSettingPrefix(boolean selUzelable) {
        return getSettingPrefix(selUzelable, false);
    }

    /**
     * Builds keys such as K.F.expUzelable, K.F.selUzelable and K.F.selUzelableVoId, where K is the
     * bean resource key and F is the owner form's simple class name; F is left out when there is
     * no owner form.
     */
    private String getSettingPrefix(boolean selUzelable, boolean voId) {
        String ownerFormKey = (ownerForm != null ? "." + ownerForm.getClass().getSimpleName() : "");
        String prefix = tbc.getVoBL().getBeanResourceKey() + ownerFormKey;
        prefix += (selUzelable ? ".selUzelable" : ".expUzelable");
        if (voId) {
            prefix += "VoId";
        }
        String countryCode = tbc.getVoBL().getCurrentLegislationCountryCode();
        Map<String, WSValSetting> valSettting = WSConfig.getValidationSettings(WSSetting.class.getName(), countryCode);
        WSValSetting klicSett = valSettting.get("klic");

        // Long keys keep their tail so they fit the maximum length of the setting's klic field,
        // minus 3. Example: maximum 50 and a 60-character prefix gives substring(13, 60), which is
        // 47 characters; shorter prefixes are kept whole.
        return prefix.length() > klicSett.getMaxLength() - 3 ?
                prefix.substring(prefix.length() - klicSett.getMaxLength() + 3, prefix.length()) : prefix;
    }

    /**
     * Does nothing over empty space or over a tree node with no user object. Otherwise it selects
     * the node under the mouse first, so the selection listener refreshes the actions before the
     * menu shows them.
     */
    private void openPopupMenu(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path == null) return;
        if (path.getLastPathComponent() instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) path.getLastPathComponent();
            if (dmtn.getUserObject() == null) {
                return;
            }
        }
        tree.setSelectionPath(path);
        WSPopupMenu popup = createPopupMenu();
        popup.show(tree, e.getX(), e.getY());
    }

    private WSPopupMenu createPopupMenu() {
        // Built on each opening from the shared action objects, so the items show the enabled
        // states refreshActions set last.
        WSPopupMenu popupMenu = new WSPopupMenu();
        popupMenu.add(editAction);
        popupMenu.addSeparator();
        popupMenu.add(addChildAction);
        popupMenu.add(removeAction);
        popupMenu.addSeparator();
        popupMenu.add(attachItemsAction);
        popupMenu.add(clearNodeAction);

        popupMenu.add(detachItemAction);
        return popupMenu;
    }

    private Component createTreePanel() {
        return new JScrollPane(tree);
    }

    private Component createActionsPanel() {
        // Without edit rights an empty panel takes the toolbar's place and prefferedWidth stays 0.
        if (!editTreeEnabled) {
            return new JPanel();
        }
        WSToolBar toolBar = new WSToolBar();

        final Dimension horSpace = new Dimension(3, 0);

        toolBar.addSmallButton(editAction);
        toolBar.add(Box.createRigidArea(horSpace));
        toolBar.addSmallButton(addChildAction);
        toolBar.addSmallButton(removeAction);
        toolBar.add(Box.createRigidArea(horSpace));
        toolBar.addSmallButton(attachItemsAction);
        toolBar.addSmallButton(detachItemAction);
        toolBar.addSmallButton(clearNodeAction);
        toolBar.setFloatable(false);
        // Measured after all buttons and spacers are added, so the width covers the whole toolbar.
        prefferedWidth = toolBar.getPreferredSize().width;
        return toolBar;
    }

    public Uzel getSelectedNode() {
        // Null before loadDataFromDB has created the tree helper.
        return treeHelper != null ? treeHelper.getSelectedNode() : null;
    }

    public void setSelectedNode(Uzel node) {
        if (treeHelper != null) {
            treeHelper.setSelectedNode(node);
        }
    }

    public Strom getStrom() {
        // Null before the first load; afterwards it is the primary tree record found or created by
        // StromyHelper.
        return stromyHelper != null ? stromyHelper.strom : null;
    }

    public JPanel getBodyPN() {
        return bodyPN;
    }

    public int getPrefferedWidth() {
        return prefferedWidth;
    }

    private Boolean lastNotIn = null;

    /**
     * A plain selection change; no links were added or removed.
     */
    private void nodeChanged(Uzel uzel) {
        nodeChanged(uzel, false);
    }

    /**
     * Turns the selected node into a table filter. With CenikViewBLImpl, the nodes of the selected
     * subtree are passed to the BL. With CenikBLImpl, an id filter is built from the cached links.
     * No other BL type is supported and it throws. The table is reloaded only when something
     * changed, or when the caller reports changed links, and never while expanding.
     */
    private void nodeChanged(Uzel uzel, boolean itemsChanged) {
        if (treeHelper != null && treeHelper.isTransfer()) {
            return;
        }
        // The virtual root has no father; it and null both mean no node filter.
        boolean notRoot = uzel != null && uzel.getOtec() != null;
        List<Uzel> vybraneUzly = null;
        boolean notIn = false;
        // The "1/2/" node is filtered by the subtree under "1/1/", inverted by notIn, as the Czech
        // comment below states.
        if (notRoot && "1/2/".equals(uzel.getCesta())) {
            // v nezarazenych se hleda i podstrom pod 1/1/!!!
            vybraneUzly = uzlyHelper.getChildUzlyByCesta("1/1/");
            notIn = true;
        } else if (notRoot) {
            vybraneUzly = uzlyHelper.getChildUzlyByCesta(uzel.getCesta());
        }
        WSValueObjectBL<?> cenBL = tbc.getVoBL();

        if (!WSValidationUtil.equals(vybraneUzly, lastVybraneUzly) || lastNotIn == null || lastNotIn.booleanValue() != notIn) {

            boolean bChange = false;
            if (cenBL instanceof CenikViewBLImpl) {
                CenikViewBLImpl cenvBL = (CenikViewBLImpl) cenBL;
                // Only an actual difference in the node list or in the notIn flag counts as a
                // change for the view BL.
                if (!WSValidationUtil.equals(vybraneUzly, cenvBL.getUzlyVStromu()) || notIn != cenvBL.isNotInUzlyVStromu()) {
                    cenvBL.setUzlyVStromu(vybraneUzly, notIn);
                    bChange = true;
                }
            } else if (cenBL instanceof CenikBLImpl) {
                WSFilters.WSFilter filter = null;

                if (notRoot && "1/2/".equals(uzel.getCesta())) {
                    // v nezarazenych se hleda i podstrom pod 1/1/!!!
                    List<Uzel> attList = uzlyHelper.getChildUzlyByCesta("1/1/");
                    List<Integer> voIds = vazUzlyHelper.getVazUzlyIdZaznamu(attList);
                    if (!voIds.isEmpty()) {
                        // Shows the records not linked anywhere under "1/1/". When nothing is
                        // linked there, no filter is set and the whole table shows.
                        filter = WSFilters.notIn("id", voIds);
                    }
                } else if (notRoot) {
                    List<Uzel> podUzly = uzlyHelper.getChildUzlyByCesta(uzel.getCesta());
                    List<Integer> voIds = vazUzlyHelper.getVazUzlyIdZaznamu(podUzly);
                    if (!voIds.isEmpty()) {
                        filter = WSFilters.in("id", voIds);
                    } else {
                        // A node with no linked records still gets a filter, so the table does not
                        // fall back to the unfiltered list.
                        filter = WSFilters.isNull("id");
                    }
                }
                if (filter != null) {
                    cenBL.putPropertyFilter(STROM_FILTER_PROPERTY_ID, filter);
                } else {
                    cenBL.removePropertyFilter(STROM_FILTER_PROPERTY_ID);
                }

                // Always treated as a change, because the link cache can change while the node
                // list stays the same.
                bChange = true;
            } else {
                throw new WSBusinessRTException("Pro strom struct e se pouziva jeste BL "
                + tbc.getVoBL().getClass().getName());
            }

            // itemsChanged forces the reload after attach or detach, when the view BL reports no
            // change in the node list.
            if (bChange || itemsChanged) {
                lastVybraneUzly = vybraneUzly;
                if (!expanding) {
                    tbc.reloadData();
                    for (ActionListener action : nodeChangedActions) {
                        action.actionPerformed(new ActionEvent(this, 0, "expandCommand"));
                    }
                }
            }
        }
    }

    /**
     * Opens UzelE modally: a persistent node is loaded by id, an unsaved one is passed as the new
     * value. The form's close action is returned to the UzelHelper caller. Any failure is shown to
     * the user and reported as CANCEL, so the caller never sees an exception.
     */
    private UzelHelper.CLOSE_UZEL_FORM_ACTION editNode(Uzel uzel) {
        UzelE uzelE;
        try {
            uzelE = (UzelE) WSFormFactory.createEditorForm(UctoFormConstants.UZEL_ID, ownerForm);
            uzelE.setChangePoradiAllowed(vyrobceFiltr == null);
            if (uzel.isPersistent()) {
                uzelE.openVo(uzel.getId());
            } else {
                uzelE.newVo(uzel);
            }
            uzelE.showForm();
            return uzelE.getCloseUzelFormAction();
        } catch (WSObjectNotFoundException exc) {
            LOG.error("Could not edit node.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return UzelHelper.CLOSE_UZEL_FORM_ACTION.CANCEL;
        } catch (WSDaoException exc) {
            LOG.error("Could not edit node.", exc);
            String errMsg = ownerForm.getMessage("uzelChybaPraceSDB", "Při databázovém zpracování uzlu nastala chyba.");
            WSHlaseni.showError(errMsg, exc);
            return UzelHelper.CLOSE_UZEL_FORM_ACTION.CANCEL;
        } catch (WSAccessDeniedException exc) {
            LOG.error("Could not edit node.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return UzelHelper.CLOSE_UZEL_FORM_ACTION.CANCEL;
        }
    }

    public void addNodeChangeListener(ActionListener listener) {
        nodeChangedActions.add(listener);
    }

    /**
     * Refreshes the in-memory snapshot first, then writes the three settings. Nothing is written
     * if the tree was never loaded.
     */
    public void saveStromPosition() {
        WSDbSettingHelper settingHelper = tbc.getVoBL().getProject().getDbSettingHelper();
        if (treeHelper != null) {
            rememberStromPosition();
            settingHelper.putValueIntList(getSettingPrefix(false), expUzlyIds);
            settingHelper.putValue(getSettingPrefix(true), selectedUzelId);
            settingHelper.putValue(getSettingPrefix(true, true), selectedVoId);
        }
    }

    /**
     * Saves the position before closing baseService, because the helpers' BL objects come from
     * that service.
     */
    public void dispose() {
        saveStromPosition();
        if (baseService != null) {
            baseService.close();
        }
    }

    /**
     * Adds the drag rules and the drop handler of this form to the generic tree helper.
     */
    private final class CenikTreeHelper extends TreeHelper<Uzel> {

        public CenikTreeHelper(CenikUzelHelper uzelHelper) {
            super(uzelHelper);
        }

        public boolean canMoveNode(Uzel uzel) {
            // Always refuses node moves.
            return false;
        }

        public boolean canMoveNodeToNode(Uzel uzel, Uzel uzelTo) {
            // A target must be able to take links, which excludes level 1 and "1/2/", and must not
            // be the "1/1/" node.
            return isAttachableNodeSel(uzelTo)
                    && !"1/1/".equals(uzelTo.getCesta());
        }

        @Override
        public TransferHandler createTransferHandler() {
            // The generic handler is kept as a fallback for every transfer that is not a table
            // record.
            return new StromCenikTransferHandler(super.createTransferHandler());
        }
    }

    /**
     * Keeps the node list of the current tree. Database writes go through UzelBLImpl, and the
     * UzelHelper callbacks reach back into the form for editing and removal.
     */
    public final class CenikUzelHelper extends UzelHelper<Uzel> {

        private UzelBLImpl uzelBL;

        private CenikUzelHelper(Strom strom) throws WSDaoException {
            super(tbc.getVoBL());
            uzelBL = (UzelBLImpl) baseService.getVoBL(UctoFormConstants.UZEL_ID);
            List<Uzel> uzly;
            // Without a producer filter, the root nodes are created when missing; with the filter,
            // only nodes with that producer's records are loaded.
            if (vyrobceFiltr == null) {
                uzly = uzelBL.findUzlyOrCreateRootNodes(strom);
            } else {
                uzly = uzelBL.findUzlySCenikemOdVyrobce(strom, vyrobceFiltr);
            }
            setUzly(uzly);
        }

        public void createOrUpdate(Uzel uzel, List<Uzel> toSave) throws WSDaoException {
            // Skips the database call when there is neither a node nor anything else to save.
            if (uzel != null || WSUtils.isNotEmpty(toSave)) {
                uzelBL.createOrUpdate(uzel, toSave);
            }
        }

        public UzelBLImpl getUzelBL() {
            return uzelBL;
        }

        public CLOSE_UZEL_FORM_ACTION showUzelEForm(Uzel uzel) {
            return StromStructE.this.editNode(uzel);
        }

        public Uzel createNewInstance(Uzel vzor) {
            // Only the tree reference is copied from the template; every other field keeps the new
            // instance's defaults.
            Uzel newUzel = uzelBL.newVoInstance();
            newUzel.setStrom(vzor.getStrom());
            return newUzel;
        }

        /**
         * After an edit that changes order, every node in the same tree whose path starts with the
         * parent's path and whose level is at least this node's is re-read and replaced in the
         * list. Otherwise only this node is re-read by id. Returns the fresh instance of the node
         * passed in, or null if it was not among the re-read nodes.
         */
        public Uzel refreshUzlyAfterAddOrEditOne(Uzel uzel, boolean changePoradi, boolean isEdit) throws WSDaoException {
            Uzel freshUzel = null;
            if (changePoradi) {
                WSFilters.WSFilter filter = WSFilters.and(
                        WSFilters.eq("strom", uzel.getStrom()), WSFilters.begins("cesta", uzel.getOtec().getCesta()),
                        WSFilters.ge("hladina", uzel.getHladina())
                );
                List<Uzel> uzly = getUzelBL().readTO(filter);

                for (Uzel uz : uzly) {
                    getUzelBL().refresh(uz);
                    if (uz.getId() == uzel.getId()) {
                        freshUzel = uz;
                    }
                }
                // Old instances equal to the re-read ones are dropped first, so the list holds
                // only the refreshed objects.
                getUzly().removeAll(uzly);
                getUzly().addAll(uzly);
            } else {
                freshUzel = getUzelBL().findByPk(uzel.getId());
                getUzelBL().refresh(freshUzel);

                getUzly().remove(uzel);
                getUzly().add(freshUzel);
            }
            return freshUzel;
        }

        /**
         * Asks first. Then it collects the node and all nodes below it by path, deletes them and
         * their links in the database, drops those links from the cache, removes the nodes from
         * the helper and the tree, and clears the table filter. Business errors are shown and the
         * method returns false.
         */
        public boolean remove(Uzel uzel) {

            String msg = WSConfig.getMessageTitle("stromFormSmazatSlozku",
                    "Přejete si smazat složku a její podsložky?");
            int result = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
            try {
                // Any answer other than Yes cancels the removal.
                if (result != WSHlaseni.YES_OPTION) {
                    return false;
                }
                List<Uzel> remUzly = getChildUzlyByCesta(uzel.getCesta());
                List<VazUzel> remVazUzly = vazUzlyHelper.getVazUzly(remUzly);
                uzelBL.deleteUzlyAVazUzly(remUzly, remVazUzly);
                vazUzlyHelper.vazUzly.removeAll(remVazUzly);

                super.remove(uzel);
                treeHelper.removeAll(remUzly);
                nodeChanged(null);
                return true;
            } catch (WSBusinessException exc) {
                LOG.error("Could not remove node.", exc);
                String errMsg = WSConfig.getMessageTitle("stromFormSmazatSlozkuChyba",
                        "Nepodařilo se smazat složku.");
                WSHlaseni.showError(errMsg, exc);
                return false;
            }
        }
    }

    /**
     * Finds the primary tree record for the table's bean resource key, and creates one with
     * createCenikStrom when none exists.
     */
    private final class StromyHelper {
        private Strom strom;
        private StromBLImpl stromBL;

        private StromyHelper() throws WSDaoException {
            stromBL = (StromBLImpl) baseService.getVoBL(UctoFormConstants.STROM_ID);
            WSFilters.WSFilter filter = WSFilters.and(
                    WSFilters.eq("tabulka", tbc.getVoBL().getBeanResourceKey()),
                    WSFilters.eq("primarni", true));
            strom = stromBL.findFirstTO(filter);
            if (strom == null) {
                strom = stromBL.createCenikStrom();
            }
        }
    }

    /**
     * An in-memory cache of the links of all loaded nodes. Every lookup scans this list instead of
     * the database, so each create or delete below updates it after the database call succeeds.
     */
    private final class VazUzlyHelper {

        private List<VazUzel> vazUzly;
        private VazUzelBLImpl vazUzelBL;

        private VazUzlyHelper(List<Uzel> uzly) throws WSDaoException {
            vazUzelBL = (VazUzelBLImpl) baseService.getVoBL(UctoFormConstants.VAZ_UZEL_ID);
            vazUzly = vazUzelBL.findByUzly(uzly);
        }

        /**
         * Returns the record ids linked to any of the given nodes; duplicates are kept. Example:
         * record 5 linked to nodes A and B gives [5, 5] for [A, B].
         */
        private List<Integer> getVazUzlyIdZaznamu(List<Uzel> uzly) {
            List<Integer> found = new ArrayList<Integer>();
            for (VazUzel vazUzel : vazUzly) {
                if (uzly.contains(vazUzel.getUzel())) {
                    found.add(vazUzel.getIdZaznamu());
                }
            }
            return found;
        }

        /**
         * True when this exact node and record pair is already linked; used to avoid duplicate
         * links.
         */
        private boolean contains(Uzel uzel, int objectId) {
            for (VazUzel vazUzel : vazUzly) {
                if (WSValidationUtil.equals(vazUzel.getUzel(), uzel)
                        && vazUzel.getIdZaznamu() == objectId) {
                    return true;
                }
            }
            return false;
        }

        private VazUzel getVazUzel(Uzel uzel, int objectId) {
            for (VazUzel vazUzel : vazUzly) {
                if (WSValidationUtil.equals(vazUzel.getUzel(), uzel)
                        && vazUzel.getIdZaznamu() == objectId) {
                    return vazUzel;
                }
            }
            return null;
        }

        /**
         * Collects the link objects of the given nodes. A link is added once for each node in the
         * list that it matches.
         */
        private List<VazUzel> getVazUzly(List<Uzel> uzly) {
            List<VazUzel> found = new ArrayList<VazUzel>();
            for (VazUzel vazUzel : vazUzly) {
                for (Uzel uzel : uzly) {
                    if (vazUzel.getUzel().equals(uzel)) {
                        found.add(vazUzel);
                    }
                }
            }
            return found;
        }

        /**
         * Creates one link per id not yet linked to the node, in a single create call. The cache
         * is extended and the table refreshed only when at least one link was created.
         */
        private void attachItems(Uzel uzel, List<Integer> itemIds) {
            try {
                List<VazUzel> vazUzelList = new ArrayList<VazUzel>();
                for (int objectId : itemIds) {
                    if (!contains(uzel, objectId)) {
                        VazUzel vazUzel = vazUzelBL.newVoInstance();
                        vazUzel.setIdZaznamu(objectId);
                        vazUzel.setUzel(uzel);
                        vazUzelList.add(vazUzel);
                    }
                }
                if (!vazUzelList.isEmpty()) {
                    vazUzelBL.create(vazUzelList.toArray(new VazUzel[vazUzelList.size()]));
                    vazUzly.addAll(vazUzelList);
                    nodeChanged(uzel, true);
                }
            } catch (WSDaoException exc) {
                LOG.error("Could not attach items.", exc);
                String errMsg = WSConfig.getMessageTitle("stromFormPridatVazUzelChyba",
                        "Nepodařilo se propojit složku a záznam.");
                WSHlaseni.showError(errMsg, exc);
            }
        }

        /**
         * Removes every link of this node only, not of its children, after confirmation. With no
         * links nothing is deleted or refreshed.
         */
        private void clearNode(Uzel uzel) {
            String msg = ownerForm.getMessage("stromFormSmazatVazUzly",
                    "Opravdu chcete smazat všechna propojení uzlu se záznamy?");
            int result = WSHlaseni.showConfirm(ownerForm, msg, WSHlaseni.YES_NO_OPTION);
            if (result != WSHlaseni.YES_OPTION) {
                return;
            }
            List<VazUzel> vazUzelList = getVazUzly(Collections.singletonList(uzel));
            try {
                if (!vazUzelList.isEmpty()) {
                    vazUzelBL.delete(vazUzelList);
                    vazUzly.removeAll(vazUzelList);
                    nodeChanged(uzel, true);
                }
            } catch (WSDaoException exc) {
                LOG.error("Could not clear node.", exc);
                String errMsg = WSConfig.getMessageTitle("stromFormSmazatVazUzelChyba",
                        "Nepodařilo se smazat propojení složky a záznamu.");
                WSHlaseni.showError(errMsg, exc);
            }
        }

        /**
         * Deletes the links between the node and the given record ids, then updates the cache and
         * reloads through nodeChanged with itemsChanged set.
         */
        private void detachItems(Uzel uzel, List<Integer> itemIds) {
            try {
                List<VazUzel> deleteList = new ArrayList<VazUzel>();
                for (int id : itemIds) {
                    deleteList.add(getVazUzel(uzel, id));
                }
                if (!deleteList.isEmpty()) {
                    vazUzelBL.delete(deleteList);
                    vazUzly.removeAll(deleteList);
                    nodeChanged(uzel, true);
                }
            } catch (WSDaoException exc) {
                LOG.error("Could not detach items.", exc);
                String errMsg = WSConfig.getMessageTitle("stromFormSmazatVazUzelChyba",
                        "Nepodařilo se smazat propojení uzlu a záznamu.");
                WSHlaseni.showError(errMsg, exc);
            }
        }
    }

/** ****************************************************************************** */
/** ********************************* D N D ************************************** */
/** ****************************************************************************** */

    private static DataFlavor pathVoIdDataFlavor = new DataFlavor(PathVoIdPair.class,
            "Záznam id a puvodní cesta ve stromu");

    /**
     * Exports the selected table row's id together with the current tree selection path as a copy.
     * It never accepts imports.
     */
    private final class VoIdTransferHandler extends TransferHandler {

        public boolean canImport(TransferSupport info) {
            return info.isDataFlavorSupported(pathVoIdDataFlavor);
        }

        public int getSourceActions(JComponent c) {
            return TransferHandler.COPY;
        }

        protected Transferable createTransferable(JComponent c) {
            int selId = tbc.getSelectedRowVoId();
            if (selId != -1) {
                // Sets the transfer flag, which suspends refreshActions and nodeChanged until
                // exportDone or attachZaznam clears it.
                treeHelper.setTransfer(true);
                return new PathVoIdTransferable(new PathVoIdPair(selId, tree.getSelectionPath()));
            } else {
                return null;
            }
        }

        public boolean importData(TransferSupport info) {
            return false;
        }

        protected void exportDone(JComponent source, Transferable data, int action) {
            treeHelper.setTransfer(false);
        }
    }

    /**
     * Carries one PathVoIdPair; getTransferData returns it for any flavour asked for.
     */
    private final class PathVoIdTransferable implements Transferable {

        private PathVoIdPair pathVoId;

        public PathVoIdTransferable(PathVoIdPair pathVoId) {
            this.pathVoId = pathVoId;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[]{pathVoIdDataFlavor};
        }

        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            return pathVoId;
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return true;
        }
    }

    /**
     * The dragged record id and the tree path that was selected when the drag started.
     */
    private final class PathVoIdPair {
        private int selVoId;
        private TreePath selectionPath;

        private PathVoIdPair(int selVoId, TreePath selectionPath) {
            this.selVoId = selVoId;
            this.selectionPath = selectionPath;
        }
    }

    /**
     * Checks the flavours actually offered by the transferable, instead of relying on its
     * isDataFlavorSupported answer.
     */
    private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor) {
        for (DataFlavor f : flavors) {
            if (f.equals(flavor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the drop target from the current selection before putting back the path selected at
     * drag start. Because the transfer flag is still set, that selection change, and the
     * nodeChanged inside attachItems, are both ignored. The flag is cleared in finally on every
     * path.
     */
    private boolean attachZaznam(Transferable t) {
        try {
            StromStructE.PathVoIdPair pathVoIdPair = (StromStructE.PathVoIdPair) t.getTransferData(pathVoIdDataFlavor);
            Uzel uzel = getSelectedNode();
            // Records cannot be linked to the virtual root, which has no father.
            if (uzel == null || uzel.getOtec() == null) {
                // nemuze se parovat k virtualnimu korenu
                return false;
            }
            tree.setSelectionPath(pathVoIdPair.selectionPath);
            vazUzlyHelper.attachItems(uzel, Collections.singletonList(pathVoIdPair.selVoId));
            return true;
        } catch (UnsupportedFlavorException | IOException exc) {
            LOG.error("Could not attach the record.", exc);
            return false;
        } finally {
            treeHelper.setTransfer(false);
        }
    }

    /**
     * Accepts dropped table records as new links and hands node moves to the TreeHelper handler.
     */
    private final class StromCenikTransferHandler extends TransferHandler {

        private TransferHandler supHandler;

        public StromCenikTransferHandler(TransferHandler supHandler) {
            this.supHandler = supHandler;
        }

        public boolean canImport(TransferSupport info) {
            return info.isDataFlavorSupported(pathVoIdDataFlavor) || supHandler.canImport(info);
        }

        public int getSourceActions(JComponent c) {
            // MOVE is offered along with whatever actions the wrapped handler allows.
            return TransferHandler.MOVE | supHandler.getSourceActions(c);
        }

        protected Transferable createTransferable(JComponent c) {
            return treeHelper.createTransferable();
        }

        public boolean importData(TransferSupport info) {
            // Clipboard paste is refused; only drops are handled.
            if (!info.isDrop()) {
                return false;
            }
            Transferable t = info.getTransferable();
            if (hasDataFlavor(t.getTransferDataFlavors(), pathVoIdDataFlavor)) {
                boolean result = attachZaznam(t);
                // The "1/2/" view depends on links elsewhere, so it is refreshed explicitly once
                // attachZaznam has cleared the transfer flag.
                if (result && isNonAttachedNodeSel(getSelectedNode())) {
                    nodeChanged(getSelectedNode());
                }
                return result;
            } else {
                return supHandler.importData(info);
            }
        }

        protected void exportDone(JComponent source, Transferable data, int action) {
            treeHelper.setTransfer(false);
        }
    }

    /**
     * Draws each node with the default renderer, then replaces the icon with the image stored on
     * the node, if there is one.
     */
    private final class IconCellRendererProxy implements TreeCellRenderer {

        private TreeCellRenderer defRenderer;

        private IconCellRendererProxy(TreeCellRenderer defRenderer) {
            this.defRenderer = defRenderer;
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            Component parent = defRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

            // The icon is cleared first because a renderer component can be reused across rows, so
            // a node without an image must not keep the previous row's icon.
            if (parent instanceof JLabel) {
                ((JLabel) parent).setIcon(null);
            }

            if (value instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode tNode = (DefaultMutableTreeNode) value;

                try {
                    if (tNode.getUserObject() instanceof Uzel) {
                        Uzel uzel = (Uzel) tNode.getUserObject();
                        // strobr is Base64 text; it is decoded to an image and scaled to 20x20. A
                        // failed decode leaves no icon and logs the error.
                        if (uzel.getStrobr() != null) {
                            Base64Encoder encoder = new Base64Encoder();
                            Dimension dim = new Dimension(20, 20);
                            BufferedImage image = WSUIUtil.decodeImage(encoder.decode(uzel.getStrobr()));
                            if (image != null) {
                                Icon icon = new ImageIcon(WSUIUtil.scaleImageEnlarge(image, dim));
                                if (parent instanceof JLabel) {
                                    ((JLabel) parent).setIcon(icon);
                                }
                            }
                        }
                    }
                } catch (IOException exc) {
                    LOG.error("Could not render an icon component.", exc);
                }
            }
            return parent;
        }
    }

}

/*
 * Builds a navigation tree of form descriptions and opens the form chosen in it. createNodes takes
 * the entry with key 0 from WSFormInfoSettings.getFormsInfo() as the root, then addNodes
 * recursively adds the navig children that the GUI's project grants read privilege for. The
 * selection listener keeps selFormInfo in step with the selected node. The Enter key, a left
 * double click and both popup actions call showForm, which passes that form's id to WSFormFactory.
 * The popup appears only for entries that are not navig categories, and refreshPopupMenu sets the
 * enabled state of its actions just before it is shown.
 */
package cz.talretro.uiswing;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.component.WSTree;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * navicagni menu = strom menu
 */
public class WSNavigPane extends JPanel {
    private static final Logger LOG = LoggerFactory.getLogger( WSNavigPane.class );
    
    private WSGUIPanel gui;

    private WSTree tree;
    private WSPopupMenu popup;

    private Action openAction;
    private Action openNewWinAction;

    private boolean bActionsInitialized;

 // aktualni informace o vybrane forme
    private WSFormInfo selFormInfo = null;


    public WSNavigPane( WSGUIPanel gui ) {
        // Assigned before init() because addNodes reads the project from gui while the tree is
        // being built.
        this.gui = gui;
        init();
    }


    private void init() {
        // The actions must exist before createPopupMenu adds them to the popup; createPopupMenu
        // also checks the flag itself, so the order is kept either way.
        initActions();
        setLayout( new BorderLayout() );
        // The tree model is built once here, using the read privileges of whatever project gui
        // holds at construction time.
        tree = new WSTree( createNodes() );
        tree.setBorder( new EmptyBorder( new Insets( 5, 5, 5, 5 ) ) );
        tree.setDragEnabled( true );
        // Single selection lets getLastSelectedPathComponent and selRows[0] both refer to the one
        // node that showForm will open.
        tree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView( tree );
        add( scrollPane, BorderLayout.CENTER );
        popup = createPopupMenu();
        addListeners();
    }


    private void initActions() {
        if ( bActionsInitialized )   return;
        final int groupId = WSBundleConstants.GID_ACTIONS;
        final boolean bEnabled = false, bIcon = false, bMnem = false, bAcc = false, bDesc = false;

        openAction = new AbstractAction() {
            public void actionPerformed( ActionEvent e ) {
                showForm( false );    // okno v aktualni desktopove plose
            }
        };
        // The five false flags go unchanged into initActionProps for the open action.
        // openNewWinAction does not go through initActionProps; only its NAME is set below.
        WSUIUtil.initActionProps( openAction, groupId, "open", bEnabled, bIcon, bMnem, bAcc, bDesc );

        openNewWinAction = new AbstractAction() {
            public void actionPerformed( ActionEvent e ) {
                showForm( true );    // okno v novem desktopove plose
            }
        };
        openNewWinAction.putValue( Action.NAME, "Otevřít v novém okně" );
        // Set last, so a second call returns early and does not replace actions that are already
        // in the popup.
        bActionsInitialized = true;
    }


    private DefaultMutableTreeNode createNodes() {
        HashMap<Integer, WSFormInfo> formsInfo = WSFormInfoSettings.getFormsInfo();
        // If the map has no entry for key 0, rootFormInfo is null and getNavigChilds on the line
        // after next throws a NullPointerException.
        WSFormInfo rootFormInfo = formsInfo.get( 0 );
        // navigacni menu je strom
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode( rootFormInfo );
        addNodes( rootNode, rootFormInfo.getNavigChilds() );
        return rootNode;
    }


    /**
     * Depth-first build. A child without read privilege is skipped together with its whole
     * subtree, even if it has readable descendants. When the project is null nothing is added, so
     * the tree shows only the root.
     */
    private void addNodes( DefaultMutableTreeNode top, ArrayList<WSFormInfo> formInfos ) {
        if ( (formInfos == null) || (formInfos.size() == 0) )    return;
        WSProject project = gui.getProject();
        for ( WSFormInfo fi : formInfos ) {
            if ( (project != null) && project.hasReadPrivilege( fi.getId() ) ) {
                // vytvor child node a pridej ho do parenta a pokracuj deti childNode
                DefaultMutableTreeNode node = new DefaultMutableTreeNode( fi );
                top.add( node );
                addNodes( node, fi.getNavigChilds() );
            }
        }
    }


    protected WSPopupMenu createPopupMenu() {
        WSPopupMenu popup = new WSPopupMenu();
        if ( !bActionsInitialized )    initActions();

        popup.add( openAction );
        popup.add( openNewWinAction );
        return popup;
    }


    private void addListeners() {
        tree.addTreeSelectionListener( new WSNTTreeSelectionListener() );
        tree.addKeyListener( new KeyAdapter() {
            public void keyPressed( KeyEvent e ) {
                int keyCode = e.getKeyCode();
                if ( keyCode == KeyEvent.VK_ENTER ) {
                    // getSelectionRows can return null when nothing is selected, so the toggle is
                    // skipped and showForm then finds selFormInfo null.
                    int[] selRows = tree.getSelectionRows();
                    if ( selRows != null && selRows.length > 0 ) {
                        int row = selRows[0];
                        if ( tree.isExpanded( row ) )
                            tree.collapseRow( row );
                        else
                            tree.expandRow( row );
                    }
                    // Runs whether or not a row was toggled. It does nothing only when no form is
                    // selected.
                    showForm( false );    // okno v aktualni desktopove plose
                }
            }
        } );

        tree.addMouseListener( new WSNTMouseListener() );
    }


    protected void refreshPopupMenu() {
        // Needs a non-null selFormInfo. The only caller shown, maybeShowPopup, checks that and
        // also excludes categories, so both actions end up enabled there.
        boolean bCategoryNode = selFormInfo.isNavigCategory();
        openAction.setEnabled( !bCategoryNode );
        openNewWinAction.setEnabled( !bCategoryNode );
    }


    // zobrazi formular pro vybrane formInfo, pripadne pripravi parametry
    private void showForm( boolean bNewFormWindow ) {
        // selFormInfo is null when nothing is selected or the node held an invalid object, and
        // then nothing opens.
        if ( selFormInfo != null ) {
            try {
                // true opens the form in a new desktop window, false in the current one. A null
                // return from the factory is logged as "null".
                WSFormPane form = WSFormFactory.showForm( selFormInfo.getId(), bNewFormWindow );
                LOG.info( "showedForm=" + (form != null ? form.getTitle() : "null") );
            } catch ( WSBusinessException be ) {
                // Business errors go to the user as an error dialog prefixed with a fixed label,
                // not to the log.
                WSHlaseni.showError( "WSNavigacePanel: " + be.getMessage() );
            }
        }
    }




    ////////// vnitrni tridy


    class WSNTTreeSelectionListener implements TreeSelectionListener {
        public void valueChanged( final TreeSelectionEvent e ) {
            // The cast holds because createNodes and addNodes put only DefaultMutableTreeNode
            // instances into the tree.
            final DefaultMutableTreeNode node = ( DefaultMutableTreeNode ) tree.getLastSelectedPathComponent();

            if ( node == null ) {
                // Clearing on deselection keeps later Enter, double clicks and popup actions from
                // opening the previous form.
                selFormInfo = null;
                return;
            }
            Object userObject = node.getUserObject();
            // Any user object other than WSFormInfo clears the selection and is reported as an
            // internal error, with this listener as the source.
            if ( !(userObject instanceof WSFormInfo) ) {
                selFormInfo = null;
                WSHlaseni.showInternalError( "Neplatná položka v navigačním menu: '" + userObject.toString() + "'",
                    this, "valueChanged(TreeSelectionEvent e)" );
                return;
            }

            selFormInfo = (WSFormInfo)userObject;  // aktualni marker do form info
        }
    }



    class WSNTMouseListener extends MouseAdapter {
        public void mouseClicked( MouseEvent e ) {
            super.mouseClicked( e );
            // Only a left double click opens a form. The first press has already selected the row
            // through mousePressed.
            if ( ( e.getClickCount() > 1 ) && (e.getButton()==MouseEvent.BUTTON1) ) {
                showForm( false );    // okno v aktualni desktopove plose
            }
        }

        public void mousePressed( final MouseEvent e ) {
            // highlight local area under cursor
            int row = tree.getRowForLocation( e.getX(), e.getY());
            if ( row != -1 )
                tree.setSelectionRow( row );
            // The popup trigger is checked on both press and release because platforms differ in
            // which of the two events reports isPopupTrigger.
            maybeShowPopup( e );
        }

        public void mouseReleased( final MouseEvent e ) {
            maybeShowPopup( e );
        }

        private void maybeShowPopup( final MouseEvent e ) {
            if ( e.isPopupTrigger() && selFormInfo != null && !selFormInfo.isNavigCategory() ) {
                refreshPopupMenu();
                // The menu is positioned in the coordinates of the component that fired the event,
                // which is the tree.
                popup.show( (Component)e.getSource(), e.getX(), e.getY() );
            }
        }
    }
}

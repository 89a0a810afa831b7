/*
 * Builds a task-pane menu with one collapsible WSTaskPane for each readable top-level child of the
 * form with key 0, each filled with actions for its own readable children. initMenuContainer fills
 * every group in three passes: new-record items, then relevant children, then irrelevant ones.
 * rebuild clears the container and refills it when a project exists. Clicking a pane header runs
 * that group's default menu action through WSDesktopMenuML and leaves that pane as the only
 * selected one. listTaskPanes records every pane created and is what unselectTaskPanes and
 * collapsedTaskPanes iterate.
 */
package cz.talretro.uiswing;

import cz.talretro.WSProject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.uiswing.ui.WSMenuTaskPaneUI;
import cz.talretro.uiswing.ui.WSTaskPaneContainerUI;
import cz.talretro.uiswing.util.WSColorConstant;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXTaskPaneContainer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TaskPane navigacni menu
 *
 */
public class WSTaskNavigPane extends JPanel {
    private static final Logger LOG = LoggerFactory.getLogger( WSTaskNavigPane.class );
    private WSGUIPanel gui;
    /**
     * Suffix appended to the form code in the copy made for new-record actions.
     */
    private static final String NEW_VO = "Novy";
    private JXTaskPaneContainer menuContainer;
    private Collection<WSTaskPane> listTaskPanes = new ArrayList<WSTaskPane>();


    public WSTaskNavigPane( WSGUIPanel gui ) {
        this.gui = gui;
        init();
    }


    private void init() {
        WSColorConstant color = new WSColorConstant();
        setLayout( new BorderLayout() );
        menuContainer = new JXTaskPaneContainer();
        menuContainer.setUI( new WSTaskPaneContainerUI() );
        menuContainer.setBackground( color.getPanelBackground() );

        initMenuContainer();

        JScrollPane scrollPane = new JScrollPane( menuContainer );
        scrollPane.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
        add( scrollPane, BorderLayout.CENTER );

        // The focus request is queued on the event thread so it runs after the constructor
        // returns, once the panel can be inside a window.
        SwingUtilities.invokeLater( new Runnable() {
            public void run() {
                menuContainer.requestFocusInWindow();
            }
        } );
    }


    @SuppressWarnings( {"SimplifiableIfStatement"} )
    private boolean hasReadPermission( final WSFormInfo formInfo ) {
        WSProject project = gui.getProject();
        // False whenever gui has no project, so nothing is readable then.
        return (project != null) && project.hasReadPrivilege( formInfo.getId() );
    }


    private boolean hasCreatePermission( final WSFormInfo formInfo ) {
        WSProject project = gui.getProject();
        return (project != null) && project.hasCreatePrivilege( formInfo.getId() );
    }


    private void initMenuContainer() {

        HashMap<Integer, WSFormInfo> formsInfo = WSFormInfoSettings.getFormsInfo();
        // The same key-0 root as the tree navigation. If that entry is missing, getNavigChilds
        // below throws a NullPointerException.
        WSFormInfo rootFormInfo = formsInfo.get( 0 );

        for ( WSFormInfo info : rootFormInfo.getNavigChilds() ) {
            // An unreadable top-level entry is skipped together with all its children.
            if ( !hasReadPermission( info ) )    continue;

            final WSTaskPane taskPane = createMenuItem( info );
            // Stays true when no child passes any of the three passes, and then the pane is left
            // out of the container. It has already been recorded in listTaskPanes by
            // createMenuItem.
            boolean bEmptyTaskPane = true;
            //doplni se prvni Pridat
            for ( WSFormInfo fi : info.getNavigChilds() ) {
                if ( !hasReadPermission( fi ) )    continue;
                // Pass one puts a new-record item first for each child with menu action type
                // OPEN_FORM_AND_NEW_VO and create privilege. The same child appears again as an
                // ordinary item in pass two or three.
                if ( (fi.getDefinedMenuActionType() == WSFormInfo.OPEN_FORM_AND_NEW_VO) && hasCreatePermission( fi ) ) {
                    addNode( taskPane, fi, false, true );
                    bEmptyTaskPane = false;
                }
            }

            //doplní se vše relevantní
            for ( WSFormInfo fi : info.getNavigChilds() ) {
                if ( !hasReadPermission( fi ) )    continue;
                if ( !fi.isRelevant() )    continue;

                // For example, a relevant child A of the new-record type with create privilege,
                // plus an irrelevant child B, produce the order: new A, A, B.
                addNode( taskPane, fi, false, false );
                bEmptyTaskPane = false;
            }

            //vše nerelevantní se doplní jako irrelevant
            for ( WSFormInfo fi : info.getNavigChilds() ) {
                if ( !hasReadPermission( fi ) )    continue;
                if ( fi.isRelevant() )    continue;

                // Irrelevant children always come after all relevant ones.
                addNode( taskPane, fi, true, false );
                bEmptyTaskPane = false;
            }

            if ( !bEmptyTaskPane )
                menuContainer.add( taskPane );
        }
    }


    public void rebuild() {
        menuContainer.removeAll();
        // With no project the container stays empty.
        if ( gui.getProject() != null ) {
            initMenuContainer();
        }
        // Needed because children are replaced after the container is already displayed.
        menuContainer.revalidate();
        menuContainer.repaint();
    }


    private WSTaskPane createMenuItem( WSFormInfo info ) {
        WSTaskPane taskPane = new WSTaskPane();
        listTaskPanes.add( taskPane );
        taskPane.setContainer( this );

        // The header's own action, which WSDesktopMenuML runs when the pane header is clicked.
        Action action = WSMenuActionFactory.createDefaultMenuAction( info );
        WSMenuTaskPaneUI paneUI = new WSMenuTaskPaneUI();
        taskPane.setUI( paneUI );
        taskPane.addMouseListener( new WSDesktopMenuML( action, taskPane ) );
        // Prefers the full title and falls back to the short title when it is null.
        String title = info.getFullTitle() != null ? info.getFullTitle() : info.getTitle();

        taskPane.setTitle( title );
        taskPane.setToolTipText( null );
        // Every group starts collapsed and marked special.
        taskPane.setCollapsed( true );
        taskPane.setSpecial( true );
        taskPane.setIcon( info.getIcon() );
        return taskPane;
    }


    public void unselectTaskPanes() {
        for ( WSTaskPane taskPane : listTaskPanes ) {
            taskPane.setSelected( false );
            taskPane.repaint();
        }
    }


    public void collapsedTaskPanes() {
        for ( WSTaskPane taskPane : listTaskPanes ) {
            // Panes marked keep-expanded stay open while all others collapse.
            if ( !taskPane.isKeepExpanded() ) {
                taskPane.setCollapsed( true );
            }
        }
    }


    /**
     * <strong>isNewVoAction true creates an action that opens the form with a new record. <br>
     * Parameter isSmall is currently not used. </strong>
     */

    private void addNode( WSTaskPane taskPane, WSFormInfo info, boolean isSmall, boolean isNewVoAction ) {
        Action action;
        if ( isNewVoAction ) {
            // Uses a copy of info with the same id and the code suffixed, so a code "X" becomes
            // "XNovy".
            action = WSMenuActionFactory.createOpenFormAndNewVoAction( createNewFormInfo( info ) );
        } else {
            // The new-record and popup types open the form directly. Every other type gets the
            // default menu action, as the pane header does.
            if ( (info.getDefinedMenuActionType() == WSFormInfo.OPEN_FORM_AND_NEW_VO) || (info.getDefinedMenuActionType() == WSFormInfo.OPEN_POPUP) ) {
                action = WSMenuActionFactory.createOpenFormAction( info );
            } else
                action = WSMenuActionFactory.createDefaultMenuAction( info );
        }
        // One action item is added to the pane per call, in the order the passes call it.
        taskPane.add( action );
    }


    private WSFormInfo createNewFormInfo( final WSFormInfo oldfi ) {
        // Only the properties set here are carried over. Title, full title, icon and navig
        // children are not taken from oldfi.
        WSFormInfo newInfo = new WSFormInfo( oldfi.getId(), oldfi.getCode() + NEW_VO, oldfi.getNavigParentId(),
            oldfi.getMenuParentId(),
            oldfi.getDesktopParentId(),
            oldfi.getSuperModulId(), oldfi.getModul() );
        newInfo.setRelevant( oldfi.isRelevant() );
        newInfo.setEditable( oldfi.isEditable() );
        newInfo.setVoClassName( oldfi.getVoClassName() );
        newInfo.setBlClassName( oldfi.getBlClassName() );
        newInfo.setDefaultFormClassName( oldfi.getDefaultFormClassName() );
        newInfo.setBrowserFormClassName( oldfi.getBrowserFormClassName() );
        newInfo.setEditorFormClassName( oldfi.getEditorFormClassName() );
        newInfo.setDemoProjectClassName( oldfi.getDemoProjectClassName() );
        newInfo.setTestProjectClassName( oldfi.getTestProjectClassName() );
        newInfo.setDefinedMenuActionType( oldfi.getDefinedMenuActionType() );
        return newInfo;
    }




    // ========================== Vnitró Třídy ============================
    protected class WSDesktopMenuML extends MouseAdapter {
        private Action action;
        private WSTaskPane taskPane;


        public WSDesktopMenuML( Action action, WSTaskPane taskPane ) {
            this.action = action;
            this.taskPane = taskPane;
        }


        public void mouseClicked( MouseEvent e ) {
            // While a pin is being added, the click only resets the flag. Otherwise the action
            // runs with a null event, and this pane becomes the only selected one.
            if ( !taskPane.isAddPin() ) {
                action.actionPerformed( null );
                taskPane.getContainer().unselectTaskPanes();
                taskPane.setSelected( true );
            }
            // Reset on every click, so the next click runs the action again.
            taskPane.setAddPin( false );
        }
    } // WSDesktopMenuML

}

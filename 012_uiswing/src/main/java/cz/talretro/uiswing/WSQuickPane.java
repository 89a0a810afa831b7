/*
 * Singleton side panel showing a label filled from project.getNazevFirmy(), a WSQuickBox titled
 * with project.getUcetniObdobiKod(), and a hidden error label. setProject stores the project,
 * refreshes those texts, fires INIT_DASHBOARD_CMD unless it is a WSEmptyProject, and then fires a
 * "project" property change. Each refresh fires REFRESH_QUICK_PANE_CMD to the listeners added
 * through addActionListener. Clicks on the box's arrows and title and on the first label are
 * forwarded to mouse listeners supplied by callers; the pane keeps no logic for them itself.
 */
package cz.talretro.uiswing;

import cz.talretro.WSEmptyProject;
import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSQuickBox;
import cz.talretro.uiswing.util.WSColorConstant;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSActionSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.VerticalLayout;

/**
 * Rychly navigacni panel
 */
public final class WSQuickPane extends JXPanel {
    /**
     * Action command sent through asupport after every refreshQuickPane, including the ones from
     * setProject and setLimitUcetniObdobi.
     */
    public static final String REFRESH_QUICK_PANE_CMD = "refreshQuickPane";
    /**
     * Action command sent by refreshDashboard, which setProject calls only for projects that are
     * not WSEmptyProject.
     */
    public static final String INIT_DASHBOARD_CMD = "initDashboard";

    /**
     * Null until setProject is first called. Until then refreshQuickPane and setLimitUcetniObdobi
     * throw a NullPointerException.
     */
    private WSProject project;
    private WSGUIPanel gui;

    private JPanel bodyPN;
    private WSLabel mezera;
    private WSLabel firmaLB;
    private WSQuickBox ucetniRok;
    private WSLabel chybaLB;

    /**
     * Holds the action listeners and fires events with this pane as their source.
     */
    private final WSActionSupport asupport = new WSActionSupport( this );


    private WSQuickPane() { // externe pouze pres getInstance()
        init();
    }


    private void init() {
        setLayout( new VerticalLayout( 0 ) );
        WSColorConstant color = new WSColorConstant();
        JPanel panel = new JXPanel();
        // The logo panel is added first, so it sits above the body panel in the vertical layout.
        add( WSUISwingUtil.createShortLogoPanel(), BorderLayout.PAGE_START );

        panel.setBackground( color.getGoldLight() );
        panel.setLayout( new VerticalLayout( 2 ) );
        mezera = new WSLabel( "  " );
        // A 2x2 spacer at the top of the body panel.
        mezera.setPreferredSize( new Dimension( 2, 2 ) );

        firmaLB = new WSLabel();
        // Centered, in the menu title color, with the font enlarged by 2 points.
        setLabel( firmaLB, Font.PLAIN, 2, color.getMenuTitleForeground() );

        ucetniRok = new WSQuickBox( 1 );
        chybaLB = new WSLabel();
        setLabel( chybaLB, Font.PLAIN, 2, Color.RED );
        // Stays hidden until setChybaUzaverka receives a non-null code.
        chybaLB.setVisible( false );
        panel.add( mezera );
        panel.add( firmaLB );
        panel.add( ucetniRok );
        panel.add( chybaLB );

        // Kept so that rows added later by addRowComponent appear below the error label inside the
        // gold body panel.
        bodyPN = panel;
        add( panel );

        addUcetniObdobiTooltips();
    } // init


    public Component addRowComponent( final Component comp ) {
        return bodyPN.add( comp );
    }


    public void removeRowComponent( final Component comp ) {
        bodyPN.remove( comp );
    }


    public void refreshQuickPane() {
        setJmenoFirmy( project.getNazevFirmy() );
        setUcetniRok( project.getUcetniObdobiKod() );
        // Fired after both texts are updated, so listeners already see the new values.
        asupport.fireActionEvent( REFRESH_QUICK_PANE_CMD );
    }


    public void addActionListener( final ActionListener l ) {
        asupport.addActionListener( l );
    }


    public void removeActionListener( ActionListener l ) {
        asupport.removeActionListener( l );
    }


    public void addYoungerUObdobiListener( MouseListener ml ) {
        ucetniRok.addYoungerListener( ml );
    }


    public void addChooseUObdobiListener( MouseListener ml ) {
        ucetniRok.addChooseListener( ml );
    }


    public void addOlderUObdobiListener( MouseListener ml ) {
        ucetniRok.addOlderListener( ml );
    }


    public void removeUObdobiListeners() {
        ucetniRok.removeListeners();
    }


    public void addChooseNastaveniListener( MouseListener ml ) {
        // The hover-cursor adapter is added only when the label has no mouse listeners yet, so
        // repeated calls do not stack adapters. After removeNastaveniListeners the next call adds
        // a fresh adapter.
        boolean addMMotion = (firmaLB.getMouseListeners().length == 0);
        firmaLB.addMouseListener( ml );
        if ( addMMotion ) {
            MouseInputAdapter mia = new MouseInputAdapter() {
                public void mouseExited( MouseEvent e ) {
                    (e.getComponent()).setCursor( null );
                    // Repaints the whole pane, not just the label, after the cursor is reset.
                    WSQuickPane.this.repaint();
                }

                public void mouseEntered( MouseEvent e ) {
                    (e.getComponent()).setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
                }
            };

            firmaLB.addMouseListener( mia );
        }
    }


    public void removeNastaveniListeners() {
        // Removes every mouse listener on the label, including the hover adapter added by
        // addChooseNastaveniListener.
        MouseListener[] mList = firmaLB.getMouseListeners();
        for ( MouseListener ml : mList )
            firmaLB.removeMouseListener( ml );
    }


    private void addUcetniObdobiTooltips() {
        // Five texts, each with a fallback default for getMessageTitle. WSQuickBox.addTooltips
        // receives them in this array order.
        String[] tooltips = {
            WSConfig.getMessageTitle( "ucetniObdobiQuickPaneStarsiNeexistuje", "Starší účetní období neexistuje." ),
            WSConfig.getMessageTitle( "ucetniObdobiQuickPaneStarsiExistuje", "Starší účetní období." ),
            WSConfig.getMessageTitle( "ucetniObdobiQuickPaneVyber", "Vybrat účetní období." ),
            WSConfig.getMessageTitle( "ucetniObdobiQuickPaneMladsiExistuje", "Mladší účetní období." ),
            WSConfig.getMessageTitle( "ucetniObdobiQuickPaneMladsiNeexistuje", "Mladší účetní období neexistuje." )
        };
        ucetniRok.addTooltips( tooltips );
    }


    public WSProject getProject() {
        return project;
    }


    public void setProject( WSProject project ) {
        // The old value is captured before the field changes so the property change event can
        // carry both values.
        WSProject oldProject = this.project;
        WSProject newProject = project;
        this.project = project;
        refreshQuickPane();
        // A null project never reaches this check, because refreshQuickPane has already thrown on
        // it.
        if ( !(project instanceof WSEmptyProject) )    refreshDashboard();
        firePropertyChange( "project", oldProject, newProject );
    }


    public void refreshDashboard() {
        asupport.fireActionEvent( INIT_DASHBOARD_CMD );
    }


    private void setLabel( WSLabel label, int style, int incSize, Color fgColor ) {
        label.setHorizontalAlignment( SwingConstants.CENTER );

        label.setForeground( fgColor );
        Font f = label.getFont();
        // Keeps the font name and replaces the style. For example, a 12-point font with incSize 2
        // becomes 14 points.
        f = new Font( f.getFontName(), style, f.getSize() + incSize );
        label.setFont( f );
    }


    public void setJmenoFirmy( String jmeno ) {
        firmaLB.setText( jmeno );
    }


    public void setUcetniRok( String rok ) {
        ucetniRok.setTitle( rok );
    }


    public void setChybaUzaverka( final String chybaKod ) {
        // Null hides the label. Any other value shows the configured prefix followed by the code,
        // for example the prefix plus "2023".
        if ( chybaKod != null ) {
            String msg = WSConfig.getMessageTitle( "ucetniObdobiNeuzavreno", "Neuzavřeno období " );
            chybaLB.setText( msg + chybaKod );
        }
        chybaLB.setVisible( chybaKod != null );
    }


    public void setLimitUcetniObdobi( boolean hasYounger, boolean hasOlder ) {
        ucetniRok.setHasYounger( hasYounger );
        ucetniRok.setHasOlder( hasOlder );
        // Refreshes so the box and the listeners reflect the new limits. This needs a project
        // already set.
        refreshQuickPane();
    }




    private static WSQuickPane instance = null;    // singleton, jen jedna instance


    public static WSQuickPane getInstance() {
        // Fast path without locking. Only the first callers enter the synchronized getInstance0,
        // which checks again before creating the single instance.
        if ( instance == null )   return getInstance0();
        return instance;
    }


    private static synchronized WSQuickPane getInstance0() {
        if ( instance == null )
            instance = new WSQuickPane();

        return instance;
    }


    public void setGui( WSGUIPanel gui ) {
        this.gui = gui;
    }


    public WSGUIPanel getGui() {
        return gui;
    }
}

package cz.talretro.uiswing.component;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Talretro Swing private component
 */
public class WSTabbedPane extends JTabbedPane {

	/**
	 * Default UI delegate
	 */
	private TabbedPaneUI defaultUI;
	/**
	 * Je požadováno nastavení minimální velikosti
	 */
	private boolean bMinimumHeightEnabled;

	/**
	 * Konstruktor
	 */
	public WSTabbedPane() {
		this( TOP, WRAP_TAB_LAYOUT );
	}

	/**
	 * Konstruktor
	 * @param tabPlacement the placement for the tabs relative to the content
	 */
	public WSTabbedPane( int tabPlacement ) {
		this( tabPlacement, WRAP_TAB_LAYOUT );
	}

	/**
	 * Konstruktor
	 * @param tabPlacement the placement for the tabs relative to the content
	 * @param tabLayoutPolicy the policy used to layout the tabs when all tabs will not fit on one run
	 */
	public WSTabbedPane( int tabPlacement, int tabLayoutPolicy ) {
		super( tabPlacement, tabLayoutPolicy );
		init();
	}

	/**
	 * Inicializace
	 */
	private void init() {
		// Keeps the delegate installed at construction so turning minimum height off can restore
		// it.
		defaultUI = getUI();
		bMinimumHeightEnabled = false;
		initFocusTraversalKeys( this );
		addListeners();
	}

	/**
	 * Focus
	 * @param con parent
	 */
	private void initFocusTraversalKeys( Container con ) {
		// Enter and Shift+Down move focus forward, and Shift+Up moves it back. The sets are copied
		// because the returned ones cannot be modified.
		Set<AWTKeyStroke> forwardKeys = con.getFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS );
		Set<AWTKeyStroke> newForwardKeys = new HashSet<>( forwardKeys );
		newForwardKeys.add( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ) );
		newForwardKeys.add( KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK ) );
		con.setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys );

		Set<AWTKeyStroke> backwardKeys = con.getFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS );
		Set<AWTKeyStroke> newBackwardKeys = new HashSet<>( backwardKeys );
		newBackwardKeys.add( KeyStroke.getKeyStroke( KeyEvent.VK_UP, KeyEvent.SHIFT_MASK ) );
		con.setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys );
	}

	/**
	 * Listenery
	 */
	private void addListeners() {
		// Re-adds the keys whenever the layout policy changes. Adding an existing stroke to the
		// set changes nothing.
		addPropertyChangeListener( "tabLayoutPolicy", new PropertyChangeListener() {

			@Override
			public void propertyChange( PropertyChangeEvent evt ) {
				WSTabbedPane.this.initFocusTraversalKeys( WSTabbedPane.this );
			}
		} );
	}

	/**
	 * Je dana komponenta tabem
	 * @param component komponenta
	 * @return true obsahuje, false neobsahuje
	 */
	public boolean containsTab( Component component ) {
		// A null component throws NullPointerException once there is at least one tab. With no
		// tabs it returns false.
		for ( int i = 0; i < getTabCount(); i++ ) {
			Component tabComp = getComponentAt( i );
			if ( component.equals( tabComp ) ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Vrati poradi tabu komponenty
	 * @param component komponenta (tab)
	 * @return poradi / -1
	 */
	public int getTabIndex( Component component ) {
		// Returns the first matching index, or -1 when the component is not a tab.
		for ( int i = 0; i < getTabCount(); i++ ) {
			Component tabComp = getComponentAt( i );
			if ( component.equals( tabComp ) ) {
				return i;
			}
		}		
		return -1;
	}

	/**
	 * Je dany tab povolen
	 * @param component komponenta (tab)
	 * @return povolen / zakazan
	 */
	public boolean isEnabledAt( Component component ) {
		int index = getTabIndex( component );
		if ( index == -1 ) {
			// A component that is not a tab throws NullPointerException here, not
			// IllegalArgumentException.
			throw new NullPointerException( "The given component is not a tab" );
		}

		return isEnabledAt( index );
	}
	
	/**
	 * Nastavi stav daneho tabu
	 * @param component komponenta (tab)
	 * @param enabled povolen / zakazan
	 */
	public void setEnabledAt( Component component, boolean enabled ) {
		int index = getTabIndex( component );
		if ( index == -1 ) {
			throw new NullPointerException( "The given component is not a tab" );
		}

		setEnabledAt( index, enabled );
	}

	/**
	 * Je povolena minimalni vyska tabu
	 * @return povolen / zakazan
	 */
	public boolean isEnabledMinimumHeight() {
		return bMinimumHeightEnabled;
	}

	/**
	 * Povoli / zakaze minimalni vysku tabu
	 * @param bEnabled povolen / zakazan
	 */
	public void setEnabledMinimumHeight( boolean bEnabled ) {
		// Skips reinstalling the UI when the state does not change.
		if ( bMinimumHeightEnabled == bEnabled ) {
			return;
		}
		bMinimumHeightEnabled = bEnabled;
		// A new delegate is created each time the option is enabled.
		setUI( ( bEnabled ) ? new WSTabbedPaneUI() : defaultUI );
	}

	/**
	 * UI delegate (nastavuje minimalni velikost tabu)
	 */
	public class WSTabbedPaneUI extends BasicTabbedPaneUI {

		@Override
		protected int calculateTabHeight( int tabPlacement, int tabIndex, int fontHeight ) {
			// Tab height is just the font height rounded up to even, with no padding. For example,
			// 13 gives 14.
			int vHeight = fontHeight;
			if ( ( vHeight % 2 ) > 0 ) {
				vHeight++;
			}
			return vHeight;
		}

		@Override
		protected int calculateTabWidth( int tabPlacement, int tabIndex, FontMetrics metrics ) {
			// Every tab gets the width of the widest one, which is 10 px plus title width plus
			// icon width, regardless of tabIndex. With no tabs it returns 0.
			int maxTabWidth = 0;

			for ( int i = 0; i < getTabCount(); i++ ) {
				String title = getTitleAt( i );
				Icon icon = getIconAt( i );

				int buldingTabWidth = 10;

				buldingTabWidth += ( title != null ? metrics.stringWidth( title ) : 0 );
				buldingTabWidth += ( icon != null ? icon.getIconWidth() : 0 );

				if ( buldingTabWidth > maxTabWidth ) {
					maxTabWidth = buldingTabWidth;
				}
			}

			return maxTabWidth;
		}
	}
}

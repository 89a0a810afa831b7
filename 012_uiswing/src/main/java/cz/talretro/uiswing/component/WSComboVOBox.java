package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A combo box of value objects, with a search button that runs the combo box's select-VO action.
 */
public class WSComboVOBox extends javax.swing.JPanel implements WSValContainerAPI {
	
	private static final Logger LOG = LoggerFactory.getLogger(WSComboVOBox.class);
    
    static public final int PREFERRED_WIDTH  = 160;
    static public final int PREFERRED_HEIGHT = 20;
    
    static public final Icon BUTTON_ICON = WSUIUtil.createImageIcon( "find.png" );
    
    /** Widgets in panel. */
    private WSComboBox      comboBox;
    private WSButton        button;
    
    /** Creates new form ComboVOBox */
    public WSComboVOBox() {
    	super( new BorderLayout() );
        
        init();
    }
    
    private void init() {
        int h1 = PREFERRED_HEIGHT;
        // The button is square and the combo gets the rest: 160 - 20 = 140 by 20 pixels.
        int w2 = h1;
        int w1 = PREFERRED_WIDTH;
        w1 -= w2;
        
        comboBox = new WSComboBox();
        // On Mac the combo box keeps its own preferred size.
        if( !WSOSUtil.isMac() ) {
            comboBox.setPreferredSize( new Dimension( w1, h1 ) );
        }
        
        button = new WSButton();
        button.setIcon( BUTTON_ICON );
        button.setText( null );
        button.setPreferredSize( new Dimension( w2, h1 ) );
        
        button.setFocusable( false ); // Tato komponenta si nesmi vzit focus
        button.setRequestFocusEnabled( false ); // Tato komponenta si nesmi vzit focus
        
        add( comboBox, BorderLayout.CENTER );
        add( button, BorderLayout.EAST );
        addListeners();
    }
    
    /**
     * Adds listeners to ui widgets.
     *
     */
    private void addListeners() {
    	button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
                // Delegates to the combo box's action, so the button behaves like that action's
                // own trigger: a missing or disabled action does nothing, as for the OPEN key.
                Action action = comboBox.getSelectVoAction();
                if( action != null && action.isEnabled() ) {
                    action.actionPerformed( evt );
                }
            }
        } );
    }
    
    public WSComboBox getVOBox() {
        return comboBox;
    }
    
	@Override
	public WSValComponentAPI getValComp() {
		return comboBox;
	}
	
	private JButton getButton(){
		return button;
	}
	
	@Override
	public void setEnabled( boolean enabled ) {
		super.setEnabled( enabled );
		comboBox.setEnabled( enabled );
		// As in the other combos, the button is enabled only when the panel is enabled and user
		// input is allowed.
		button.setEnabled( enabled && isUserInputEnabled() );
	}
	
	@Override
	public boolean isUserInputEnabled() {
		return comboBox.isUserInputEnabled();
	}
	
	@Override
	public void setUserInputEnabled( boolean b ) {
		comboBox.setUserInputEnabled( b );
		button.setEnabled( b && isEnabled() );
	}
	
	/**
     * Removes all data from combo box
     */
	public void clearData() {
		comboBox.clearData();
		}
	
    public void setData( Object[] items ) {
        comboBox.setData( items );
    }
    
    public void setData( List items ) {
        comboBox.setData( items );
    }
    
    /**
     * Set data to comboBox and preselect first item if there is only one item
     */
    public void setDataAndPreselectOnlyIfSingleton( List items ){
    	setData( items );
        // Exactly one item becomes the selection. With zero or several items the selection is
        // cleared with null.
        comboBox.setSelectedItem( (items.size()==1)? items.get( 0 ): null);
    }
    
    /**
     * Set data to comboBox. Value of property separates elements of data items.
     * Initial list: "A a1", "A a2", "A a3", "B b1"<br/>
     * by "A" separates: "A a1", "A a2", "A a3" <br/>
     * by "B" separates: "B b1" <br/>
     * @param items value objects to show
     * @param sepProperty property whose value change inserts a separator; if null no separators are added
     */
    public void setData( List items, String sepProperty ) {
    	if( sepProperty == null ) {
    		setData( items );
    		return;
    	}
    	
    	List mItems = new ArrayList();
    	Object prev = null;
    	// A separator goes before an item whose property value differs from the last recorded
    	// value, never before the first item. Items without the property add no separator and do
    	// not change the recorded value. Two null values count as equal. Example: "A a1", "A a2",
    	// "B b1" becomes "A a1", "A a2", separator, "B b1".
    	for( int i = 0; i < items.size(); i++) {
    		Object item = items.get( i );
    		// Every item must be a WSValueObject; any other type throws ClassCastException.
    		WSValueObject it = (WSValueObject) item;
    		if( it.containsProperty( sepProperty )) {
    			Object value = it.getValue( sepProperty );
    			if( i != 0 && ((prev != null && !prev.equals( value )) || (value != null && !value.equals( prev ))) )
    				mItems.add( new WSComboBox.Separator() );

    			prev = value;
    		}
    		mItems.add( it );
    	}
        comboBox.setData( mItems );
    }
    
    /**
     * Set data to comboBox.
     * @param items
     */
    public void setData( Set items ) {
        comboBox.setData( items );
    }
    
    /**
     * Enables or disables auto loading of the comboBox.
     * @param bEnabled
     */
    public void setAutoLoadingEnabled( boolean bEnabled ){
        comboBox.setAutoLoadingEnabled( bEnabled );
    }
    
    public void requestFocus() {
        comboBox.requestFocus();
    }

    /**
     * Returns form Id of the comboBox. 
     * @return
     */
    public int getFormId(){
    	return comboBox.getFormId();
    }
    
    /**
     * Sets form Id of the comboBox.
     * @param formId
     */
    public void setFormId( int formId ){
        comboBox.setFormId( formId );
    }


    
    public static void main(String[] args) {
    	JPanel pn = new JPanel( new BorderLayout() );
    	pn.setBorder( new EmptyBorder( 5, 5, 5, 5) );
        pn.add( new WSLabel("ComboVOBox: "), BorderLayout.WEST );
        pn.add( new WSComboVOBox(), BorderLayout.CENTER );
        WSUISwingUtil.showFrame(pn);
    }

}

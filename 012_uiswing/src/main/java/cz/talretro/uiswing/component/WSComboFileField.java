package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Text field, button and embedded file chooser.
 * By pressing a file-selection button displays an embedded file chooser and
 * sets user-selected file to text field.
 * Shortcut for file selection: with focus in TextField: F2 key
 * 
 * @see WSFileChooser
 */

public class WSComboFileField extends javax.swing.JPanel implements WSValContainerAPI {
    
    static public final int PREFERRED_WIDTH  = 160;
    static public final int PREFERRED_HEIGHT = 20;
    
    /** Types of file chooser */
    static public final int OPEN_FILE_CHOOSER_TYPE = 0;
	private static final int SAVE_FILE_CHOOSER_TYPE = 1;
	public static final int USER_FILE_CHOOSER_TYPE = 2;
    

	/** Modes of FileSelection for JFileChooser */
    static public final int FILES_ONLY   = JFileChooser.FILES_ONLY;
    static public final int DIRECTORIES_ONLY = JFileChooser.DIRECTORIES_ONLY;
    static public final int FILES_AND_DIRECTORIES = JFileChooser.FILES_AND_DIRECTORIES;
    

	/** Widgets in panel. */
    private WSTextField    textField;
    private WSButton       button;

    
    /** A file chooser dialog */
    private WSFileChooser fc;
    private int fcType;
    private int fcFileSelectionMode;
    private boolean bNonExistAllowed = false;

	private String currentDirectory; // Start directory for file selection if current file is not selected
	
	//-----------------------------------------------------------------------------------------------------
	//
	// Constructor
	//
	/**
	 * Creates combo file field.
	 */
	//-----------------------------------------------------------------------------------------------------
	public WSComboFileField() {
		super( new BorderLayout() );
        
        init();
    }
    
	//-----------------------------------------------------------------------------------------------------
	//
	// Init
	//
	/**
	 * Initialization.
	 */
	//-----------------------------------------------------------------------------------------------------
	private void init() {
        // The button is a square as tall as the field, and the text field gets the rest of the
        // width: 160 - 20 = 140 by 20 pixels, beside a 20 by 20 button.
        int h1 = PREFERRED_HEIGHT;
        int w1 = PREFERRED_WIDTH;
        int w2 = h1;
        w1 -= w2;
        
        textField = new WSTextField();
        textField.setPreferredSize( new Dimension( w1, h1 ) );
        
        button = new WSButton();
        button.setIcon( WSUIUtil.createImageIcon( "open16.png" ) );
        button.setPreferredSize( new Dimension( w2, h1 ) );
        
        // The button stays out of focus traversal so that focus remains in the text field, where
        // F2 opens the chooser.
        button.setFocusable( false ); // Tato komponenta si nesmi vzit focus
        button.setRequestFocusEnabled( false ); // Tato komponenta si nesmi vzit focus
        
        add( textField, BorderLayout.CENTER );
        add( button, BorderLayout.EAST );
        
        
        addListeners();
        
        // The chooser is created lazily by getFileChooser or by the first selection, and that one
        // instance is reused afterwards.
        fc = null;
        fcType = OPEN_FILE_CHOOSER_TYPE;
        fcFileSelectionMode = FILES_ONLY;
    }

	//-----------------------------------------------------------------------------------------------------
	//
	// Add listeners
	//
	/**
	 * Adds listeners to user interface widgets.
	 */
	//-----------------------------------------------------------------------------------------------------
	private void addListeners() {
        textField.addKeyListener( new KeyAdapter() {

			@Override
			public void keyPressed( KeyEvent e ) {
                // F2 is ignored while the panel is disabled or the text field refuses user input,
                // which matches the state of the button.
                if( !isEnabled() || !isUserInputEnabled() ) return;
                
                int keyCode = e.getKeyCode();
                switch( keyCode ) {
                    case KeyEvent.VK_F2: {
                            selectFileAtFileChooser();
                          }
                          break;
                }
            }
        } );
        
        button.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent evt ) {
                selectFileAtFileChooser();
            }
        });
    }
    
	//-----------------------------------------------------------------------------------------------------
	//
	// Getters
	//
	/**
	 * Returns internal widget that shows the file path. Is the Widget instance that works with values.
	 * @return
	 * 		The textField.
	 */
	//-----------------------------------------------------------------------------------------------------
	public WSTextField getFileField() {
        return textField;
    }
    
	//-----------------------------------------------------------------------------------------------------
	//
	// Getters
	//
	/**
	 * Returns file chooser. Could be modified by clients to their needs.
	 * @return
	 * 		The file chooser
	 */
	//-----------------------------------------------------------------------------------------------------
	public WSFileChooser getFileChooser() {
        // Clients may configure this instance. The file selection mode is still overwritten from
        // this component's own property before every dialog.
        if( fc == null ) {
            fc = new WSFileChooser();
        }
        return fc;
    }
	
	/**
	 * This component contain only one value find inside the textField.
	 * @return
	 * 		The valueComponent interface to manage validations and values.
	 */
	@Override
	public WSValComponentAPI getValComp() {
		return textField;
	}

	@Override
	public String getToolTipText() {
		return super.getToolTipText();
	}

	/**
	 * Sets the tooltip and passes it to the inner widgets whose tooltip matched the previous one.
	 */
	@Override
	public void setToolTipText( String text ) {
		String oldValue = getToolTipText();
		super.setToolTipText( text );
		JComponent valComp = textField;
		// A widget only follows the new tooltip when WSValidationUtil.compareTo matches its
		// current tooltip with the panel's old one. This keeps a tooltip that was set directly on
		// the widget.
		if( valComp != null && WSValidationUtil.compareTo( oldValue, valComp.getToolTipText() ) ) {
			valComp.setToolTipText( text );
		}
		JComponent controlComp = button;
		if( controlComp != null && WSValidationUtil.compareTo( oldValue, controlComp.getToolTipText() ) ) {
			controlComp.setToolTipText( text );
		}
	}
    

	//-----------------------------------------------------------------------------------------------------
	//
	// setEnabled
	//
	//-----------------------------------------------------------------------------------------------------
	/**
	 * When disabled, the button is disabled as well. The button is enabled only if user input is enabled too.
	 */
	//-----------------------------------------------------------------------------------------------------
	@Override
	public void setEnabled( boolean enabled ) {
		// The button needs both the enabled flag and the user-input flag. setUserInputEnabled
		// applies the same rule, so the two setters can be called in either order.
		super.setEnabled( enabled );
		textField.setEnabled( enabled );
		button.setEnabled( enabled && isUserInputEnabled() );
	}

	//-----------------------------------------------------------------------------------------------------
	//
	// setUserInputEnabled
	//
	//-----------------------------------------------------------------------------------------------------
	/** 
	 * When user input is disabled all the widgets where there is an user interaction are disabled too
	 */
	//-----------------------------------------------------------------------------------------------------
	@Override
	public void setUserInputEnabled( boolean b ) {
		// The user-input flag lives only in the text field; isUserInputEnabled reads it back from
		// there.
		textField.setUserInputEnabled( b );
		button.setEnabled( b && isEnabled() );
	}
    
	/**
	 * Returns whether the text field accepts user input.
	 */
	@Override
	public boolean isUserInputEnabled() {
		return textField.isUserInputEnabled();
	}
	
	@Override
	public void requestFocus() {
		textField.requestFocus();
	}

	
	//-----------------------------------------------------------------------------------------------------
	//
	// File Selection Type methods
	//
	//-----------------------------------------------------------------------------------------------------
	public int getFileChooserType(){
	    return fcType;
	}

	public void setFileChooserType(int fcType){
	    this.fcType = fcType;
	}

	public int getFileSelectionMode() {
	    return fcFileSelectionMode;
	}

	public void setFileSelectionMode(int mode) throws IllegalArgumentException{
	    if( fcFileSelectionMode == mode ) return; // Nic se nezmeni
		
	    // Only the three JFileChooser modes are accepted. Any other value throws and leaves the
	    // current mode unchanged.
	    if( mode != FILES_ONLY
	            && mode != DIRECTORIES_ONLY
	            && mode != FILES_AND_DIRECTORIES ) {
	        throw new IllegalArgumentException( "Incorrect Mode for file selection: " + mode );
	    }
	    else {
	    	this.fcFileSelectionMode = mode;
	    }
	}
	
	public String getCurrentDirectory(){
		return currentDirectory;
	}

	/**
	 * This directory is used only when the text field is empty, and only if it exists and is a
	 * directory. Otherwise it is ignored.
	 */
	public void setCurrentDirectory(String filepath){
		currentDirectory = filepath;
	}

	
	//-----------------------------------------------------------------------------------------------------
	//
	// setNonExistAllowed
	//
	/**
	 * Property Enabling the possibility that an non existent file can be selected
	 * 
	 * @param bNonExistAllowed  -   if TRUE then non-existence of file at the path is not under consideration
	 * @see #setFileSelectionMode(int)
	 * 
	 */
	//-----------------------------------------------------------------------------------------------------
	public void setNonExistAllowed(boolean bNonExistAllowed){
	    // When true, a typed path that does not exist is still preselected in the chooser. When
	    // false, such a path is ignored.
	    this.bNonExistAllowed = bNonExistAllowed;
	}


	//-----------------------------------------------------------------------------------------------------
	//
	// Select File At File Chooser
	//
	//-----------------------------------------------------------------------------------------------------
    private boolean selectFileAtFileChooser() {
        // Returns true only when the user approves a file. In that case the text field receives
        // its absolute path. Focus goes back to the text field either way.
        boolean result = false;
        
        // Vypocet smeru, kde se vychazi pri vybiran souboru
        if( fc == null ) {
            fc = new WSFileChooser();
        }
        
        // The mode is applied before every dialog, so a mode set directly through getFileChooser
        // does not last.
        fc.setFileSelectionMode(fcFileSelectionMode);
        
        String fileName = textField.getText();
        // A path typed in the field takes precedence over currentDirectory.
        if( !WSValidationUtil.isEmpty( fileName ) ) {
            File file = new File( fileName );
            if( file.exists()  || bNonExistAllowed ){
            	fc.setSelectedFile( file );
            }
        }
        else if(currentDirectory != null){
        	File dir = new File(currentDirectory);
        	if(dir.exists() && dir.isDirectory() ){
        		fc.setCurrentDirectory( dir );
        	}
        }

        
        int returnVal;
        // USER_FILE_CHOOSER_TYPE and any other unknown value use a generic dialog labelled with
        // the chooser's approve button text.
        switch( fcType ) {
        	case OPEN_FILE_CHOOSER_TYPE: {
        		returnVal = fc.showOpenDialog(this); 	
        	}
        	break;
        	case SAVE_FILE_CHOOSER_TYPE: {
        		returnVal = fc.showSaveDialog(this); 	
        	}
        	break;
        	default:
        		returnVal = fc.showDialog(this, fc.getApproveButtonText()); 
        }
        
        // Cancel or an error leaves the text field unchanged.
        if( returnVal == JFileChooser.APPROVE_OPTION ) {
            File file = fc.getSelectedFile();
            textField.setText( file.getAbsolutePath() );
            result = true;
        }
        
        // The button never takes focus, so focus is handed back explicitly after the dialog.
        textField.requestFocus();
        
        return result;
    }

    
	//-----------------------------------------------------------------------------------------------------
	//
	// Main
	//
	/**
	 * Shows test component.
	 */
	//-----------------------------------------------------------------------------------------------------
	public static void main( String[] args ) {
		JPanel pn = new JPanel( new BorderLayout() );
		pn.add( new WSLabel( "File:" ), BorderLayout.WEST );
		WSComboFileField cff = new WSComboFileField();
		// The text field is read-only here, so the path can only come from the chooser.
		cff.getFileField().setEditable( false );
		pn.add( cff, BorderLayout.CENTER );
		WSUISwingUtil.showFrame( pn );
    }
    
}

package cz.talretro.uiswing.component;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.applet.Applet;
import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * A single-row {@link WSTextArea} with a button that opens a dialog where the text can be edited
 * in a larger text area. Both areas may share one document, see {@link #setDocumentShared(boolean)}.
 */
public class WSComboTextArea extends JPanel {
	
	/**
	 * Default width of widget.
	 */
	static public final int PREFERRED_WIDTH = 160;

	/**
	 * Default height of widget.
	 */
	static public final int PREFERRED_HEIGHT = 20;

	/**
	 * Initial text for control button's tooltip.
	 */
	static public String defaultButtonTooltip = null;

	/**
	 * Basic editor with one row
	 */
	private WSTextArea singleRowTextArea;

	/**
	 * Text area shown in the dialog. It is created on first use.
	 */
	private WSTextArea dialogTextArea;

	/**
	 * Button used for dialog. It causes the dialog with a text area to appear.
	 */
	private WSButton button;

	/**
	 * WSComboTextArea can have only one action and we access to this action with this field.
	 */
	private Action controlAction;

	/**
	 * Dialog to edit text in full height. It is created on first use of the control button and reused afterwards.
	 */
	private TextAreaDialog dialog;
	
	/**
	 * If document is shared then singleRowTextArea and dialogTextArea shall use the same document 
	 */
	private boolean bSharedDocument = false;

	//-----------------------------------------------------------------------------------------------------
	//
	// Constructors
	//
	//-----------------------------------------------------------------------------------------------------
    /**
     * Constructor without a String.
	 */
	public WSComboTextArea() {
		super();
		init(null, null);
	}

    /**
     * Constructor
     * @param text
     * 		The text initialize singleRowTextArea. If it is null, nothing appears.
	 */
	public WSComboTextArea(String text) {
		super();
		init(null, text);
	}

	public WSComboTextArea(Document doc) {
		super();
		init(doc, null);
		}    
    
    //-----------------------------------------------------------------------------------------------------
    //
    // Initialization
    //
    //-----------------------------------------------------------------------------------------------------
    /**
     * Builds the widgets.
     * @param doc
     * 		The document of the singleRowTextArea, may be null.
     * @param text
     * 		The text with which we initialize the singleRowTextArea.
     */
	private void init(Document doc, String text) {

		// The single text area with one row has the same height and no border.
		singleRowTextArea = new WSTextArea(doc, text, 0, 0)  {
            // Every border set on the outer area is replaced by null, including one installed
            // later by the look and feel. The visible border belongs to the inner text area.
            public void setBorder(Border border){
                super.setBorder(null);
            }
        };
    	// There are no scroll bars. Text wider than the field scrolls with the caret inside the
    	// wide text area.
    	singleRowTextArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    	singleRowTextArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		JTextArea textArea = singleRowTextArea.getTextArea();
        // Enter and Shift+Down move focus forward and Shift+Up moves it backward, so Enter leaves
        // the single-row area instead of inserting a line break.
        initFocusTraversalKeys(textArea);
        // Borrows the border and margin of a text field prototype in the same enabled and editable
        // state, so the area looks like a text field. When there is no prototype, its own border
        // is kept.
        JTextComponent prototype = (JTextComponent)WSUISwingUtil.getPrototypeFor(JTextField.class, textArea.isEnabled(), textArea.isEditable() );
        if( prototype != null ){
            textArea.setBorder( prototype.getBorder() );
            textArea.setMargin( prototype.getMargin() );
        }
        //The text area carries the border, the surrounding scroll pane has none.
        singleRowTextArea.setBorder(null);

		// As in the other combos: 160 - 20 = 140 pixels for the area and a 20 by 20 button.
		int h1 = PREFERRED_HEIGHT;
		int w1 = PREFERRED_WIDTH;
		int w2 = h1;
		w1 -= w2;

		singleRowTextArea.setPreferredSize(new Dimension(w1, h1));
		//The preferred size of text area it is a big value to get infinite scroll bar. The height must be the same.
		textArea.setPreferredSize(new Dimension(2000, h1));

		button = new WSButton("...");
		button.setPreferredSize(new Dimension(w2, h1));
		button.setFocusable(false);
		button.setRequestFocusEnabled( false );
		// VK_ADD is the keypad plus key, which gives the Alt+Plus shortcut named in the tooltip.
		button.setMnemonic(KeyEvent.VK_ADD);
		// defaultButtonTooltip is read only here, so it must be set before the component is
		// constructed in order to take effect.
		String tooltip = (defaultButtonTooltip==null)? null : defaultButtonTooltip+" (Alt+Plus)";
		button.setToolTipText( tooltip );

		setLayout(new BorderLayout());

		add(singleRowTextArea, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
		
        // Keeps the maximum width but caps the height at 20, so layouts that stretch to the
        // maximum size do not make the row taller.
        int maxWidth = getMaximumSize().width;
        setMaximumSize( new Dimension( maxWidth, PREFERRED_HEIGHT ) ); //max height shall be same as preferred

		addListeners();
	}
    
    private void initFocusTraversalKeys( Container con ){
        Set<AWTKeyStroke> newForwardKeys, newBackwardKeys;
        
        Set<AWTKeyStroke> fKeys = con.getFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS );
        newForwardKeys = new HashSet<AWTKeyStroke>(fKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK));
        con.setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys );
        
        fKeys = con.getFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS );
        newBackwardKeys = new HashSet<AWTKeyStroke>( fKeys );
        newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK));
        con.setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys );
    }

    //-----------------------------------------------------------------------------------------------------
    //
    // Listeners
    //
    //-----------------------------------------------------------------------------------------------------
	private void addListeners() {

		// createControlAction runs here during construction, before fields declared in a subclass
		// are initialised. The button keeps this action object as its listener.
		button.addActionListener( getControlAction() );
	}

	/**
	 * Create control action.
	 */
	protected Action createControlAction() {
		return new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showEditorDialog();
			}
		};
	}

	//-----------------------------------------------------------------------------------------------------
	//
	// Accessors to components
	//
	//-----------------------------------------------------------------------------------------------------
    public WSButton getControlButton(){
        return button;
    }
    
    public WSTextArea getSingleLineTextArea(){
    	return singleRowTextArea;
    }
    
    /**
     * Return main dialog field where user can modify full length of text field.
     */
    public WSTextArea getDialogTextArea(){
	    	// With a shared document the dialog area edits the single-row area's document
	    	// directly, so changes show in both without copying.
	    	if( dialogTextArea == null ){
	    		Document doc = null;
	    		if( bSharedDocument ){
	    			doc = singleRowTextArea.getTextArea().getDocument();
	    		}
	    		dialogTextArea = new WSTextArea( doc, null, 0, 0 );
	    	}
    	return dialogTextArea;
    }

    /**
     * Returns whether the single-row area and the dialog area share one text document.
     */
    public boolean isDocumentShared(){
    	return bSharedDocument;
    }
    
    /**
     * If we shall share text document between primary and dialog text areas then we need to set this property: 
     *<ol>
     * <li>"true" for share model</li>
     * </ol>
     */
    public void setDocumentShared( boolean b ){
    	// Switching the flag drops the dialog area and the dialog, so the next show rebuilds them
    	// with the new document choice. Setting the same value keeps them.
    	if( b != bSharedDocument ){
	    	bSharedDocument = b;
	    	dialogTextArea = null; //dialog area and dialog are recreated on next use
	    	dialog = null;
    	}
    }
    
    public Action getControlAction(){
	    	if( controlAction == null ){
	    		controlAction = createControlAction();
	    	}
    	return controlAction;
    }
    
    /**
     * Sets the control action.
     * @param controlAction
     * 	used to show dialog.
     */
    public void setControlAction( Action controlAction ){
	    	button.removeActionListener( this.controlAction );
	    	this.controlAction = controlAction;
	    	button.addActionListener( getControlAction() );
    }
	
	//-----------------------------------------------------------------------------------------------------
	//
	// showEditorDialog
	//
	//-----------------------------------------------------------------------------------------------------
	private void showEditorDialog() {

		// The dialog is built once, at the combo's width at that moment, and reused afterwards. A
		// disposed dialog can be shown again.
		if(dialog == null){
			WSTextArea dialogTextArea = getDialogTextArea();
			dialogTextArea.setPreferredSize(new Dimension(getSize().width, dialogTextArea.getPreferredSize().height));
	
			// A Dialog or Frame that holds the root pane becomes the owner. Otherwise the dialog
			// gets no owner.
			Container rootParent = this.getRootPane().getParent();
	    	if(rootParent instanceof Dialog){
	    		dialog = new TextAreaDialog((Dialog)rootParent, dialogTextArea);
	    	} else if(rootParent instanceof Frame){
	    		dialog = new TextAreaDialog((Frame)rootParent, dialogTextArea);
	    	} else {
	    		dialog = new TextAreaDialog(dialogTextArea);
	    	}
		}
    	// Without sharing, the text is copied in before showing and copied back afterwards. The
    	// copy back assumes setVisible returns only after the dialog has closed.
    	if( !bSharedDocument ){
    		//copy text from combo to dialog
    		this.dialogTextArea.setText(singleRowTextArea.getText());
    	}
    	// Places the dialog just below the combo, using the override in TextAreaDialog.
    	dialog.setLocationRelativeTo(WSComboTextArea.this);
		dialog.setVisible(true);
    	if( !bSharedDocument ){
    		//copy text from dialog to combo
    		singleRowTextArea.setText(this.dialogTextArea.getText());
    	}
	}
    
    //-----------------------------------------------------------------------------------------------------
    //
    // TextAreaDialog
    //
    //-----------------------------------------------------------------------------------------------------
    private static class TextAreaDialog extends WSEscapeDialog{
        public TextAreaDialog( WSTextArea textArea ){
            // The cast selects the Frame constructor; a bare null would match both the Frame and
            // the Dialog overloads.
            this( (Frame)null, textArea );
        }
        public TextAreaDialog( Frame owner, WSTextArea textArea ){
            super( owner, true );
            init( textArea );
        }
        public TextAreaDialog( Dialog owner, WSTextArea textArea ){
            super( owner, true );
            init( textArea );
        }

        private void init( WSTextArea textArea ){
    		setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
    		JButton closeButton = new JButton();
    		// Falls back to "Close" when the configuration has no title for this key.
    		String text = WSConfig.getTitle( WSBundleConstants.GID_ACTIONS, "close", false );
    		closeButton.setText( (text!=null)? text: "Close" );
    		closeButton.addActionListener(new ActionListener() {
    			@Override
    			public void actionPerformed(ActionEvent e) {
    				setVisible(false);
    				dispose();
    			}
    		});
    		JPanel closePanel = new JPanel();
    		closePanel.add( closeButton );

    		JPanel contentPane = new JPanel(new BorderLayout());
    		contentPane.add(textArea, BorderLayout.CENTER);
    		contentPane.add(closePanel, BorderLayout.PAGE_END);

    		contentPane.setOpaque(true);
    		setContentPane(contentPane);
                
    		pack();
        }

        /**
         * Places the dialog below the invoker, left-aligned with it. Example: a 160x20 combo at
         * (100, 500) gives (100, 520). For a 300 pixel high dialog on a 1024x768 screen at the
         * origin, 520 + 300 > 768, so dy becomes 468. Because 100 + 80 < 512, dx becomes 100 + 160
         * = 260, to the right of the combo.
         */
        @Override
        public void setLocationRelativeTo(Component c) {
            //Get invoker Window
            Container root = null;
            if(c!=null){
                if(c instanceof Window || c instanceof Applet){
                        root = (Container) c;
                }else{
                    Container p = c.getParent();
                    while(p!=null){
                        if(p instanceof Window || p instanceof Applet){
                            root = p;
                            break;
                        }
        
                        p = p.getParent();
                    }
                }
            }
            
            //Center on screen when the invoker is not shown
            if(c == null || (!c.isShowing()) || root == null || (!root.isShowing())){
                // The dialog is centered on the screen when the invoker or its window is not
                // showing.
                Dimension paneSize = getSize();
                Dimension screenSize = getToolkit().getScreenSize();
                setLocation((screenSize.width - paneSize.width) / 2,
                    (screenSize.height - paneSize.height) / 2);
            }else{
                Dimension invokerSize = c.getSize();
                Point invokerScreenLocation = c.getLocationOnScreen();
                Rectangle windowBounds = getBounds();

                int dx = invokerScreenLocation.x;
                int dy = invokerScreenLocation.y + invokerSize.height;

                //Adjust for bottom edge being offscreen
                Rectangle ss = root.getGraphicsConfiguration().getBounds();
                if (dy + windowBounds.height > ss.y + ss.height) {
                    dy = ss.y + ss.height - windowBounds.height;
                    if(invokerScreenLocation.x - ss.x + invokerSize.width / 2 < ss.width / 2)
                        dx = invokerScreenLocation.x + invokerSize.width;
                    else
                        dx = invokerScreenLocation.x - windowBounds.width;
                }

                //Adjust for right edge being offscreen
                if (dx + windowBounds.width > ss.x + ss.width) {
                    dx = ss.x + ss.width - windowBounds.width;
                }

                //Adjust for left and top edges being offscreen
                if (dx < ss.x) {
                    dx = 0;
                }
                if (dy < ss.y) {
                    dy = ss.y;
                }

                setLocation(dx, dy);
            }
        }
    }
        
    public static void main(String[] args) {
        WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      
        JPanel panel = new JPanel();
        panel.setBorder( new EmptyBorder( 10, 20, 10, 10 ) );
        panel.setLayout( new GridLayout(2,2, 5, 3) );
        
        panel.add( new WSLabel( "TextField:" ) );
        WSTextField tf = new WSTextField();
        panel.add( tf );
        
        panel.add( new WSLabel( "ComboTextArea:" ) );
        WSComboTextArea cta = new WSComboTextArea();
        panel.add( cta );
        
        WSUISwingUtil.showFrame( panel );
    }

}

/*
 * Provides a text area that sits inside its own scroll pane and joins the validation and binding
 * framework. The outer scroll pane forwards text, name, enabled, editable and focus calls to a
 * private inner JTextArea subclass, and that inner class is the validated component returned by
 * getValComp. The inner component keeps a committed value and hands state snapshots, verification
 * and property-change events to a WSValComponentSupport. Typing is checked by an InputVerifier
 * when focus leaves. setText checks the new text right away when the area is not focused. bind and
 * commit reset the baseline used to decide whether the value changed.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.uiswing.text.WSTextDocument;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSTextArea extends JScrollPane implements WSValContainerAPI {
    
	private static final Logger LOG = LoggerFactory.getLogger(WSTextArea.class);
	
    public static final int PREFERRED_WIDTH = 160;
    
    public static final int PREFERRED_HEIGHT = 80;
    
    /**
     * Null until init runs, which is after the JScrollPane constructor; the null checks in
     * setEnabled, getName, setName and requestFocus cover calls made before then.
     */
    private WSTextAreaComp textArea;

    public WSTextArea()
    {
        init(null, null, 0, 0);
    }

    public WSTextArea(String text) {
    	init(null, text, 0, 0);
    }

    public WSTextArea(int rows, int columns) {
    	init(null, null, rows, columns);
    }

    public WSTextArea(String text, int rows, int columns) {
        init(null, text, rows, columns);
    }

    public WSTextArea(Document doc) {
    	init(doc, null, 0, 0);
    }

    public WSTextArea(Document doc, String text, int rows, int columns) {
    	init(doc, text, rows, columns);
    }
    
    /**
     * Every constructor goes through here, and the Document, text, rows and columns pass straight
     * to the inner component.
     */
    private void init(Document doc, String text, int rows, int columns) {
    	textArea = new WSTextAreaComp(doc, text, rows, columns);
    	// With no usable row or column count, the text area has no natural size. The pane then
    	// gets a fixed 160 by 80 preferred size, so new WSTextArea() still takes visible space in
    	// a layout.
    	if ((rows <= 0) || (columns <= 0))
    		setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
    	setViewportView(textArea);
    	addListeners();
    }
    
    private void addListeners() {
    }

    public JTextArea getTextArea() {
    	return textArea;
    }
    
    /**
     * This returns the inner component, not this scroll pane, so binding and validation code works
     * on the JTextArea itself.
     */
    public WSValComponentAPI getValComp() {
    	return textArea;
    }

    /**
     * Both are updated so the scroll pane and the text area always agree; the inner override also
     * refreshes background and border.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (textArea != null)
        	textArea.setEnabled(enabled);
    }

    public boolean isEditable() {
    	return textArea.isEditable();
    }

    public void setEditable(boolean b)
    {
    	textArea.setEditable(b);
    }

	/**
	 * Same result as isEditable: in this wrapper, user input is controlled only by the editable
	 * flag.
	 */
	public boolean isUserInputEnabled()
	{
		return textArea.isEditable();
	}

	public void setUserInputEnabled(boolean b)
	{
		textArea.setEditable(b);
	}

    /**
     * The name is read from the inner component, because setName copies it there and the
     * validation log messages use that name.
     */
    public String getName()
    {
        return (textArea != null) ? textArea.getName() : super.getName();
    }

    public void setName(String name)
    {
        super.setName(name);
        if (textArea != null)
        	textArea.setName(name);
	}

    public String getText() throws NullPointerException {
        return textArea.getText();
    }

    public void setText(String newText) {
        textArea.setText(newText);
    }

    public void requestFocus() {
    	if (textArea != null)
    		textArea.requestFocus();
    	else
    		super.requestFocus();
    }

    
    /**
     * JTextArea subclass that carries the validation state. commitedValue is the text at the last
     * commit, bind or construction. compSupport holds the last committed property state and the
     * verification results.
     */
    private class WSTextAreaComp
        extends
        	JTextArea
        implements
        	WSValComponentAPI
    {
        
        protected WSValComponentSupport compSupport;
        
        private WSValSetting valSetting;
        private WSLangSetting langSetting;

        private Object commitedValue;
        private boolean bFiredValueChange;

        private WSTextDocument textDocument;

        public WSTextAreaComp(Document doc, String text, int rows, int columns)
        {
        	super(doc, text, rows, columns);
        	init();
        }

        /**
         * The order matters here: compSupport must exist before the first property state is
         * committed, and commitedValue is read only after that, so both start from the same
         * initial text.
         */
        private void init() {
            initFocusTraversalKeys(this);
            // The text field font is used so the area looks like the single-line fields, and only
            // when the look and feel defines one.
            Font f = UIManager.getFont("TextField.font");
            if (f != null)
               	setFont(f);
        	compSupport = createCompSupport();
        	compSupport.commitPropState(getPropertyState()); // vytvorit pocatecni stav
        	commitedValue = getValue();
        	bFiredValueChange = false;
            addListeners();
        }

        @SuppressWarnings("boxing")
        private void initFocusTraversalKeys(Container con) {
            {
                Set<AWTKeyStroke> forwardKeys = con.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
                Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(forwardKeys);
                newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
                con.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
            }
            {
                Set<AWTKeyStroke> backwardKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
                Set<AWTKeyStroke> newBackwardKeys = new HashSet<AWTKeyStroke>(backwardKeys);
                newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));
                con.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
            }
        }
             
        private void addListeners() {
        	addFocusListener(new WSTAFocusListener());
        	// verify runs when focus tries to leave. Returning false keeps focus here, following
        	// the normal InputVerifier contract.
        	this.setInputVerifier(new InputVerifier() {
                @Override
                public boolean verify(JComponent input) {
                    LOG.debug(" - InputVerifier on '"+getName()+"'");
                    // The flag is set while verification runs, so focus events raised in the
                    // meantime do not make the focus listener fire the validation message again.
                    bIgnoreFocusOperations = true;
                    boolean result = WSTextAreaComp.this.verify();
                    bIgnoreFocusOperations = false;
                    return result;
                }
            });
           }

        /**
         * Makes the current text the new baseline. After this, isValueChanged is false, old
         * verification results are gone, and verify returns true until the text changes again.
         */
        public final void commit() {
        	commitedValue = getValue();
        	bFiredValueChange = false;
        	compSupport.commitPropState(getPropertyState());
        	compSupport.clearVerificationResults();
        	updateBackgroundAndBorder();
        }
        
		@Override
        protected Document createDefaultModel() {
			textDocument = new WSTextDocument();
            return textDocument;
        }

        @SuppressWarnings("static-method")
        protected void useLocalizationSettings(WSLangSetting ls) {
        	if (ls == null) {
                 LOG.error("Chybějící lokalizační nastavení  pro '"+getBeanPropertyName()+"'");
                 return;
             }
             // A description that is null or empty leaves any existing tooltip as it is.
             String desc = ls.getDescription();
             if ((desc != null) && (desc.length() != 0))
                 setToolTipText(desc);
        }

        @SuppressWarnings("static-method")
        protected void useValidationSettings(WSValSetting vs) {
            if (vs == null) {
                 LOG.error("Chybějící validační nastavení pro '"+getBeanPropertyName()+"'");
                 return;
            }
            // Length and case rules are applied only when the document is a WSTextDocument. A
            // Document passed to the constructor may be another type, and then only the error is
            // logged.
            Document doc = getDocument();
            if ((doc != null) && (doc instanceof WSTextDocument)) {
            	WSTextDocument tdoc = (WSTextDocument)doc;
                // A max length of -1 means no limit is set. Upper case wins over lower case, so a
                // setting that asks for both gives upper case only.
                if (vs.getMaxLength() != -1) 
                	tdoc.setMaximumLength(vs.getMaxLength());
                if (vs.isUpperCase())
                	tdoc.setUpperCase(true);
                else if (vs.isLowerCase())
                	tdoc.setLowerCase(true);
            }
            else
                LOG.error("WSTextDocument nebyl vytvoren.");
            if (vs.isMandatory()) {
            	compSupport.setMandatory(true);
            	updateBackgroundAndBorder();
            }
            if (WSUIUtil.testMarkUnbind)
            	setBackground(WSUIUtil.BACKGROUND_UNBIND);
        }

        // WSValComponent
        public void updateBackgroundAndBorder() {
            if (compSupport != null)
            	compSupport.updateBackgroundAndBorder();
        }

        public final void bind(WSBindManager b) {
            if (LOG.isDebugEnabled())
            	LOG.debug(getClass().getSimpleName()+".bind() pro '"+getBeanPropertyName()+"'");
            // The component registers under its property name together with its Document. It then
            // commits, so the value loaded by binding becomes the baseline and is not reported as
            // a user change.
            b.bind(this, getPropertyName(), getDocument()); 
            commit();
            compSupport.setBindManager(b);
            if (WSUIUtil.testMarkUnbind)
            	updateBackgroundAndBorder();
        }

        public String getBeanName() {
        	return compSupport.getBeanName();
        }

        /**
         * The viewport is sized to the area's own preferred size, which comes from the rows and
         * columns when these are set.
         */
        public Dimension getPreferredScrollableViewportSize() {
        	return getPreferredSize();
        }

        public String getPropertyName() {
        	return compSupport.getPropertyName();
        }

        public String getBeanPropertyName() {
        	return compSupport.getBeanPropertyName();
        }

        public void setBeanPropertyName(String beanName, String propName) {
            compSupport.setBeanPropertyName(beanName, propName);
        }

        protected WSValComponentSupport createCompSupport() {
            return new WSValComponentSupport(this, "TextArea");
        }

        public WSValComponentSupport getCompSupport() {
            return compSupport;
        }

        public void setCompSupport(WSValComponentSupport support) {
            compSupport = support;
        }

        public WSCompDataController getController() {
        	return compSupport.getDataController();
        }

        public void setController(WSCompDataController controller) {
            compSupport.setDataController(controller);
        }

        public WSLangSetting getLocalizationSettings() {
        	return langSetting;
        }

        public void setLocalizationSettings(WSLangSetting langSetting) {
            this.langSetting = langSetting;
            useLocalizationSettings(langSetting);
        }

        public WSValSetting getValidationSettings() {
        	return valSetting;
        }

        public void setValidationSettings(WSValSetting valSetting) {
            this.valSetting = valSetting;
            useValidationSettings(valSetting);
        }
        
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            updateBackgroundAndBorder();
        }

        public boolean isEditable() {
            return super.isEditable();
        }

        public void setEditable(boolean b) {
            super.setEditable(b);
            updateBackgroundAndBorder();
        }

    	public final boolean isUserInputEnabled() {
    		return isEditable();
    	}

    	public final void setUserInputEnabled(boolean b) {
    		setEditable(b);
    	}
        
        /**
         * Builds a new snapshot on each call. Text and value are the same string here, because
         * getValue returns getText.
         */
        public final WSPropertyState getPropertyState() {
        	return new WSPropertyState(getPropertyName(), getText(), getValue());
        }
        
        public String getText() throws NullPointerException {
            return super.getText();
        }

        /**
         * An unchanged text returns early, with no verification and no focus change.
         */
        public void setText(String newText) {
            LOG.debug(getName()+".setText() -> "+newText);
            if (compSupport == null) { // volano jeste z konstruktoru, compSupport se vytvori az pozdeji
            	super.setText(newText);
                return;
            }
            if (WSValidationUtil.compareTo(newText, getText()))
                return;
            // Auto-commit of the property state is turned off while the document is replaced. This
            // keeps the text set by the program from being recorded as the last committed state
            // before verify compares against it.
            compSupport.setAutoPropStateCommitEnabled(false);
            super.setText(newText);
            compSupport.setAutoPropStateCommitEnabled(true);
            // If focus is elsewhere, the InputVerifier will not run, so the new text is checked
            // here. A failed check pulls focus back so the user must correct it.
            if (!hasFocus())
                if (!verify())
                    requestFocus();
        }

        public final Object getValue() {
        	return getText();
        }
        
        public final Object getCommitedValue() {
        	return commitedValue;
        }
        
        /**
         * Compares the text at the last commit with the current text. For example, text at bind
         * "A" and text now "AB" gives true until commit is called again.
         */
        public final boolean isValueChanged() {
        	return !WSValidationUtil.equals(commitedValue, getValue());
        }
        
        public boolean isVerificationEnabled() {
            return compSupport.isVerificationEnabled();
        }

        public void setVerificationEnabled(boolean bVerificationEnabled) {
            compSupport.setVerificationEnabled(bVerificationEnabled);
        }

        /**
         * A cached result is returned as it is. Only when none exists and bNeedResult is true does
         * verification run, and even then the result may still be null.
         */
        public WSValidationResultEvent getVerificationResult(boolean bNeedResult) {
            WSValidationResultEvent vr = compSupport.getVerificationResult();
            if ((vr == null) && (bNeedResult)) {
                compSupport.processVerification();
                vr = compSupport.getVerificationResult();
            }   
            return vr;
        }
        
        public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        	super.firePropertyChange(propertyName, oldValue, newValue);
        }
        
        /**
         * Nothing happens when the old and new text match. Otherwise the new state is committed
         * first, and then up to three events fire: one under the property name, one under the bean
         * name (each only if non-null) and always one named "value". All carry the whole state
         * objects.
         */
        public void fireValueChange(WSPropertyState aOldPropState, WSPropertyState aNewPropState) {
        	LOG.debug("firePropertyChange("+getName()+", oldPropState, newPropState);");
            String oldText = aOldPropState.getText();
            String newText = aNewPropState.getText();
            if (!WSValidationUtil.compareTo(oldText, newText)) { 
            	bFiredValueChange = true;
            	compSupport.commitPropState(aNewPropState);
            	if (getPropertyName() != null)
            		super.firePropertyChange(getPropertyName(), aOldPropState, aNewPropState);
            	if (getBeanName() != null)
            		super.firePropertyChange(getBeanName(), aOldPropState, aNewPropState);
                super.firePropertyChange("value", aOldPropState, aNewPropState);
            }		
        }
        
        protected WSPropertyState preValidate() {
        	return getPropertyState();
        }
        
        // WSValComponentAPI
        
        public boolean verify() {
            if (compSupport == null) // compSupport se vytvori az pozdeji
            	return true;
            WSPropertyState lastPropState = compSupport.getLastPropState();
        	String oldText = lastPropState.getText();
        	String newText = getText();
            if (LOG.isInfoEnabled())
            	LOG.info(getClass().getSimpleName()+"("+getName()+"): verify(): newText='"+newText+"' oldText='"+oldText+"'");
            if (WSValidationUtil.compareTo(newText, oldText)) {
            	if (LOG.isInfoEnabled())
            		LOG.info(getClass().getSimpleName()+"("+getName()+"): Text se nezmenil -> verifikace ukoncena");
            	return true;
            }
            return compSupport.processVerification();
        }
        
        public WSPropertyState processPreValidate() {
            if (LOG.isInfoEnabled())
            	LOG.info(getClass().getSimpleName()+"("+getName()+"): PREVALIDACE - ok");
        	return preValidate();
        }

        /**
         * Shared by the InputVerifier and the focus listener. The verifier sets it for the length
         * of one verify call.
         */
        private boolean bIgnoreFocusOperations = false;

        /**
         * Both gaining and losing focus show the current validation message again, unless the
         * change comes from inside the verifier.
         */
        private class WSTAFocusListener extends FocusAdapter
        {
            @Override
            public void focusGained(FocusEvent evt)
            {
                if (bIgnoreFocusOperations)
                    return;
                compSupport.refireValidationMessage(true);
            }
    
            @Override
            public void focusLost(FocusEvent evt)
            {
                if (bIgnoreFocusOperations)
                    return;
                compSupport.refireValidationMessage(true);
            }    
        }
        
    }
    
    /**
     * Only logs key events. It is attached only by main, to watch keystrokes in the demo.
     */
    private static class WSTAKeyListener extends KeyAdapter {

		public void keyTyped(KeyEvent e)
		{
			LOG.debug("keyTyped='" + e.getKeyChar() + "' keyCode=" + e.getKeyCode());
		}

		public void keyPressed(KeyEvent e)
		{
			LOG.debug("keyPressed='" + e.getKeyChar() + "' keyCode=" + e.getKeyCode());
		}

		public void keyReleased(KeyEvent e)
		{
			LOG.debug("keyReleased='" + e.getKeyChar() + "' keyCode=" + e.getKeyCode());
		}
			
	}
    
    /**
     * Shows a read-only area with sample multi-line text in a panel. The file.encoding property is
     * logged before and after it is set.
     */
    public static void main(String[] args) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		LOG.debug(System.getProperty("file.encoding"));
		System.setProperty("file.encoding", "ISO-8859-2");
		LOG.debug(System.getProperty("file.encoding"));
		WSTextArea ta = new WSTextArea("kecy kecy samy kecy kecy kecy samy kecy kecy kecy samy kecy\nkecy kecy samy kecy kecy kecy samy kecy");
		ta.getTextArea().addKeyListener(new WSTAKeyListener());
		// Input is turned off after construction. This goes through setEditable, so the inner
		// component also refreshes its background and border.
		ta.setUserInputEnabled(false);
		panel.add(ta);
		WSUISwingUtil.showFrame(panel);
    }
    
}

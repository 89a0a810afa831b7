package cz.talretro.uiswing.component;

import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.AWTKeyStroke;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <code>WSCheckBox</code> je checkbox, ktery komunikuje s formularem pomoci
 * podpurneho objektu <code>WSValComponentSupport</code>.
 * 
 * <p>Hodnotou komponenty je stav zaskrtnuti (<code>Boolean</code>).
 * Titulek a tooltip se nastavuji z lokalizacniho nastaveni
 * (<code>WSLangSetting</code>).</p>
 */
public class WSCheckBox extends JCheckBox implements WSValComponentAPI, ItemListener {
    
    private static final Logger LOG = LoggerFactory.getLogger(WSCheckBox.class);
    
    // DEFINICE KONSTANT
    //------------------------------------------------------------------------------------
    
    public static final int PREFERRED_WIDTH = 160;
    public static final int PREFERRED_HEIGHT = 20;
    
    
    // DEFINICE INSTANCNICH PROMENNYCH
    //------------------------------------------------------------------------------------
    
    //Podpurny objekt, na ktery se deleguje vazba a verifikace komponenty
    protected WSValComponentSupport compSupport;
    
    //Validacni a lokalizacni nastaveni komponenty
    private WSValSetting valSetting;
    private WSLangSetting langSetting;
    
    //Commitnuta hodnota - pro zjisteni <isValueChanged>
    private Object commitedValue;
    
    //Priznak, ze byla vyvolana zmena hodnoty; nastavuje se ve <fireValueChange>
    private boolean bFiredValueChange;
    
    //Uzivatel ma moznost povolit/zakazat cely vstup hodnot, tzn. povolit/zakazat komponentu
    private boolean bUserInputEnabled;
    
    
    // DEFINICE KONSTRUKTORU
    //------------------------------------------------------------------------------------
    
    /**
     * Konstruktor <code>WSCheckBox()</code>
     */
    public WSCheckBox() {
        super();
        init();
    }
    
    /**
     * Konstruktor <code>WSCheckBox(Icon icon)</code>
     */
    public WSCheckBox(Icon icon) {
        super(icon);
        init();
    }
    
    /**
     * Konstruktor <code>WSCheckBox(Icon icon, boolean selected)</code>
     */
    public WSCheckBox(Icon icon, boolean selected) {
        super(icon, selected);
        init();
    }
    
    /**
     * Konstruktor <code>WSCheckBox(String text)</code>
     */
    public WSCheckBox(String text) {
        super(text);
        init();
    }
    
    /**
     * Konstruktor <code>WSCheckBox(String text, boolean selected)</code>
     */
    public WSCheckBox(String text, boolean selected) {
        super(text, selected);
        init();
    }
    
    /**
     * Konstruktor <code>WSCheckBox(String text, Icon icon)</code>
     */
    public WSCheckBox(String text, Icon icon) {
        super(text, icon);
        init();
    }
    
    /**
     * Konstruktor <code>WSCheckBox(String text, Icon icon, boolean selected)</code>
     */
    public WSCheckBox(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
        init();
    }

    //*** INICIALIZACE
    //------------------------------------------------------------------------------------
 
    private void init() {

        //Velikost
        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        // The width keeps whatever maximum the look and feel reports, and only the height is
        // capped at 20, so layouts can stretch the box sideways but not vertically.
        int maxWidth = getMaximumSize().width;
        setMaximumSize(new Dimension(maxWidth, PREFERRED_HEIGHT));
        
        //Pridani klaves pro posun focusu
        initFocusTraversalKeys(this);

        //Inicializace podpurneho objektu - musi byt definovan pred ziskanim stavu
        compSupport = createCompSupport();
        // compSupport has to exist before getPropertyState runs, because the property name comes
        // from it. Committing the starting state gives verify a last state to compare against.
        compSupport.commitPropState(getPropertyState());
        
        //Inicializace hodnot
        commitedValue = getValue();
        bFiredValueChange = false;
        // User input starts out matching the enabled state from construction. Later setEnabled
        // calls are combined with this flag.
        bUserInputEnabled = isEnabled();
        
        //Nastaveni detektoru udalosti nad komponentou
        addListeners();
        
        // Zero insets on all four sides.
        setBorder(new EmptyBorder(0,0,0,0));
    }

    /**
     * Prida klavesy pro posun focusu: Enter a Shift+sipka dolu vpred,
     * Shift+sipka nahoru vzad.
     * 
     * @param con Kontejner, kteremu se klavesy nastavuji
     */
    private void initFocusTraversalKeys(Container con) {
        // The sets returned by getFocusTraversalKeys cannot be modified, so copies are extended
        // and set back. Enter and Shift+Down move forward and Shift+Up moves back. Plain Up and
        // Down are left alone.
        Set<AWTKeyStroke> forwardKeys = con.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(forwardKeys);
        KeyStroke keyEnter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        KeyStroke keyDown = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK);
        newForwardKeys.add(keyEnter);
        newForwardKeys.add(keyDown);
        con.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        Set<AWTKeyStroke> backwardKeys = con.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        Set<AWTKeyStroke> newBackwardKeys = new HashSet<AWTKeyStroke>(backwardKeys);
        KeyStroke keyUp = KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.SHIFT_MASK);
        newBackwardKeys.add(keyUp);
        con.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
    }
    
    private void addListeners() {
        addFocusListener(new WSCHFocusListener());
        //Zmena stavu zaskrtnuti spousti verifikaci
        addItemListener(this);
    }
    
    /**
     * Provede commit. Ulozi aktualni hodnotu jako commitnutou, commitne stav
     * v <code>compSupport</code>, vycisti vysledky verifikace a aktualizuje
     * border a background.
     */
    public final void commit() {
        //Commitnu lokalni hodnotu
        commitedValue = getValue();
        bFiredValueChange = false;
        
        //Commitnu stav komponenty v podpurnem objektu
        compSupport.commitPropState(getPropertyState());
        
        //Vycistim vysledky verifikace
        compSupport.clearVerificationResults();
        
        //Aktualizace vzhledu komponenty
        updateBackgroundAndBorder();
    }
    
    /**
     * Nastavi titulek a tooltip komponenty podle {@link cz.talretro.config.WSLangSetting}
     * 
     * @param ls lokalizacni nastaveni
     */
    protected void useLocalizationSettings(WSLangSetting ls) {
        
        //Bez lokalizacniho nastaveni neni co nastavit
        if (ls == null) {
            // The problem is only logged, and the current text and tooltip stay as they are.
            LOG.error("Chybějící lokalizační nastavení  pro '"+ getBeanPropertyName() + "'");
            return;
        }

        //Nastaveni titulku
        String title = ls.getTitle();
        // A null or empty title or description leaves the current text or tooltip in place, so
        // text given in the constructor survives a partial setting.
        if (title != null && title.length() != 0) setText(title);
        
        //Nastaveni tipu
        String desc = ls.getDescription();
        if (desc != null && desc.length() != 0) {
            setToolTipText(desc);
        }
        
    }
    
    /**
     * Pouzije validacni nastaveni komponenty
     * 
     * @param vs validacni nastaveni
     */
    protected void useValidationSettings(WSValSetting vs) {
        
        //Bez validacniho nastaveni neni co nastavit
        if (vs == null) {
            // The problem is only logged, and the component is not marked.
            LOG.error("Chybějící validační nastavení pro '"+ getBeanPropertyName() + "'");
            return;
        }
        
        //V testovacim rezimu se oznaci nenavazana komponenta
        if (WSUIUtil.testMarkUnbind) setBackground(WSUIUtil.BACKGROUND_UNBIND);

    }
    
    /**
     * Aktualizuje border a barvu podle podpurneho objektu <code>compSupport</code>.
     */
    public void updateBackgroundAndBorder() {
        
        //Jen pokud uz existuje podpurny objekt
        if (compSupport != null) compSupport.updateBackgroundAndBorder();
        
    }
    
    /**
     * Pri zmene stavu zaskrtnuti komponenty s focusem provede verifikaci.
     */
    public void itemStateChanged(ItemEvent e) {
 
        if (LOG.isDebugEnabled()) LOG
                .debug("Selected = " + (e.getStateChange() == ItemEvent.SELECTED));
        
        // Only a change made while the box has focus is verified here. A change on an unfocused
        // box is not verified by this listener.
        if (hasFocus()) {
            // The flag makes the focus listener skip its work while verification runs, in case
            // focus moves during it.
            bIgnoreFocusOperations = true;
            verify();
            bIgnoreFocusOperations = false;
        }
    }
    
    // BIND KOMPONENTY A SPRAVA VAZEB
    //------------------------------------------------------------------------------------
    
    /**
     * Navaze komponentu pomoci <code>WSBindManager</code>, provede commit
     * a preda bind manager do <code>compSupport</code>.
     * 
     * @param b Bind manager
     */
    public final void bind(WSBindManager b) {
    	// The order matters. bind puts the bound value on the component, commit then makes that
    	// value the baseline and clears old results, and only after that does compSupport get the
    	// manager.
    	if(LOG.isDebugEnabled()){
    		LOG.debug(getClass().getSimpleName() + ".bind() pro '" + getBeanPropertyName() + "'");
    	}
        //Bind z bindManageru
        b.bind(this, getPropertyName());
        //Commit nove navazane hodnoty
        commit();
        //Priradim do compSupportu tento bindManager
        compSupport.setBindManager(b);
        
        //V testovacim rezimu se aktualizuje vzhled podle navazani
        if (WSUIUtil.testMarkUnbind) updateBackgroundAndBorder();
    }
    
    // IMPLEMENTACE ROZHRANI WSValComponentAPI
    //------------------------------------------------------------------------------------
    
    // Vetsina metod je delegovana na <compSupport>
    
    /**
     * Vraci nazev Java Bean, se kterym je komponenta sparovana
     * 
     * @return Nazev Java Bean
     */
    public String getBeanName(){
        return compSupport.getBeanName();
    }
    
    /**
     * Vraci nazev atributu Java Bean, se kterym je komponenta sparovana
     * 
     * @return Nazev atributu
     */
    public String getPropertyName() {
        return compSupport.getPropertyName();
    }
    
    /**
     * Vraci plny nazev parovaciho atributu (bean a property).
     * 
     * @return plny nazev atributu
     */
    public String getBeanPropertyName() {
        return compSupport.getBeanPropertyName();
    }
    
    /**
     * Nastavi nazev Java Bean a nazev property
     * 
     * @param beanName Novy nazev Java Bean
     * @param propName Novy nazev property
     */
    public void setBeanPropertyName(String beanName, String propName) {
        compSupport.setBeanPropertyName(beanName, propName);
    }
    
    /**
     * Vytvori podpurny objekt <code>compSupport</code>. Podtridy jej mohou prekryt.
     * 
     * @return podpurny objekt
     */
    protected WSValComponentSupport createCompSupport() {
        //Vytvori WSValComponentSupport a propoji ho s touto komponentou
        return new WSValComponentSupport(this, "CheckBox");
    }
    
    /**
     * Vraci podpurny objekt komponenty.
     * 
     * @return podpurny objekt
     */
    public WSValComponentSupport getCompSupport() {
        return compSupport;
    }
    
    /**
     * Nastavi podpurny objekt komponenty.
     * 
     * @param support podpurny objekt
     */
    public void setCompSupport(WSValComponentSupport support) {
        compSupport = support;
    }
    
    /**
     * Vraci datovy controller z podpurneho objektu.
     * 
     * @return datovy controller
     */
    public WSCompDataController getController() {
        return compSupport.getDataController();
    }
    
    /**
     * Nastavi datovy controller do podpurneho objektu.
     * 
     * @param controller datovy controller
     * @see WSCompDataController
     */
    public void setController(WSCompDataController controller) {
        compSupport.setDataController(controller);
    }
    
    /**
     * Vrati lokalizacni nastaveni
     * 
     * @return lokalizacni nastaveni
     */
    public WSLangSetting getLocalizationSettings() {
        return langSetting;
    }
    
    /**
     * Nastavi lokalizacni nastaveni a pouzije ho.
     * 
     * @param langSetting lokalizacni nastaveni
     */
    public void setLocalizationSettings(WSLangSetting langSetting) {
        this.langSetting = langSetting;
        useLocalizationSettings(langSetting);
    }
    
    /**
     * Vraci validacni nastaveni
     * 
     * @return validacni nastaveni
     */
    public WSValSetting getValidationSettings() {
        return valSetting;
    }
    
    /**
     * Nastavi validacni nastaveni a pouzije ho.
     * 
     * @param valSetting validacni nastaveni
     */
    public void setValidationSettings(WSValSetting valSetting) {
        this.valSetting = valSetting;
        useValidationSettings(valSetting);
    }
    
    //DALSI METODY
    //------------------------------------------------------------------------------------

    /**
     * Komponenta je povolena jen tehdy, je-li povolen i uzivatelsky vstup
     * (viz <code>setUserInputEnabled()</code>).
     * 
     * @param enabled Povolit komponentu?
     */
    public void setEnabled(boolean enabled) {
        // The component ends up enabled only if both the request and the user input flag are true.
        // For example, setEnabled(true) after setUserInputEnabled(false) leaves it disabled. The
        // border and background are refreshed either way.
        super.setEnabled(enabled && bUserInputEnabled);
        updateBackgroundAndBorder();
    }
    
    public final boolean isUserInputEnabled() {
        return bUserInputEnabled;
    }
        
    /**
     * The flag is stored before setEnabled is called, because setEnabled reads it.
     */
    public final void setUserInputEnabled(boolean b) {
        bUserInputEnabled = b;
        //setEnabled uz bere v uvahu stav bUserInputEnabled
        setEnabled(b);
    }
    
    /**
     * Vraci stav komponenty v typu <code>WSPropertyState</code>.
     * 
     * @return stav komponenty 
     */
    public final WSPropertyState getPropertyState() {
        //Value komponenty
        Object value = getValue();
        
        // The value is a boxed selection and so never null; the state text is "true" or "false".
        return new WSPropertyState(getPropertyName(), value.toString(), value);
    }
    
    /**
     * Vraci hodnotu komponenty - stav zaskrtnuti.
     * 
     * @return stav zaskrtnuti
     */
    public final Object getValue() {
        // Boxed to Boolean. fireValueChange casts the property state values to Boolean.
        return isSelected();
    }
    
    /**
     * Vrati commitnutou hodnotu.
     * 
     * @return commitnuta hodnota
     */
    public final Object getCommitedValue() {
        return commitedValue;
    }
    
    /**
     * Lisi se commitnuta hodnota <code>commitedValue</code> od soucasne hodnoty <code>getValue()</code>?
     * 
     * @return Lisi se <code>commitedValue</code> a <code>getValue()</code>?
     */
    public final boolean isValueChanged() {
        // True once the box has been toggled since the last commit, and false again after it is
        // toggled back.
        return !WSValidationUtil.equals(commitedValue, getValue());
    }
    
    /**
     * Zjisti, zda je nad komponentou povolena verifikace.
     * 
     * @return Probiha verifikace nad touto komponentou?
     */
    public boolean isVerificationEnabled() {
    	return compSupport.isVerificationEnabled();
    }
    
    /**
     * Povoli nebo zakaze verifikaci nad komponentou.
     * 
     * @param bVerificationEnabled Povolit verifikaci?
     */
    public void setVerificationEnabled(boolean bVerificationEnabled) {
    	compSupport.setVerificationEnabled(bVerificationEnabled);
    }
    
    /**
     * Vraci vysledek verifikace. Neni-li v <code>WSValComponentSupport</code>
     * zadny vysledek a je vyzadovan, provede se verifikace.
     * 
     * @param bNeedResult Vyzadovat vysledek verifikace?
     * @return Vysledek verifikace
     */
    public WSValidationResultEvent getVerificationResult(boolean bNeedResult) {
        
        //Posledni vysledek verifikace
        WSValidationResultEvent vr = compSupport.getVerificationResult();
        
        //Neni-li vysledek, zkusim komponentu zverifikovat
        if (vr == null && bNeedResult) {
            // Verification runs only when no result is stored and one is required. Otherwise the
            // stored result, possibly null, is returned as it is.
            compSupport.processVerification();
            vr = compSupport.getVerificationResult();
        }
        
        return vr;
    }
    
    /**
     * Zverejnena varianta <code>firePropertyChange</code>.
     * 
     * @param propertyName Jmeno property
     * @param oldValue Stara hodnota
     * @param newValue Nova hodnota
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        
        // Makes the protected inherited method public, so other classes can fire property changes
        // on this component.
        super.firePropertyChange(propertyName, oldValue, newValue);
        
    }
    
    /**
     * Pokud se stav zaskrtnuti zmenil, commitne novy stav v <code>compSupport</code>
     * a vyvola zmenu property pro nazev property, nazev bean a "value".
     * 
     * @param aOldPropState Stary stav
     * @param aNewPropState Novy stav
     */
    public void fireValueChange(WSPropertyState aOldPropState, WSPropertyState aNewPropState) {

        LOG.debug("firePropertyChange(" + getName() + ", oldPropState, newPropState);");

        // Both states must hold Boolean values. Any other type fails the cast, and a null value
        // fails on unboxing.
        boolean bOldSelected = ((Boolean) aOldPropState.getValue()).booleanValue();
        boolean bNewSelected = ((Boolean) aNewPropState.getValue()).booleanValue();
        
        // With the same selection on both sides nothing is fired and the flag stays unchanged.
        if (!(bNewSelected == bOldSelected)) {
            bFiredValueChange = true;
            
            // The new state is committed before any listener is notified, so listeners already see
            // it as the last state.
            compSupport.commitPropState(aNewPropState);
            // The change is announced under the property name and under the bean name, each only
            // when it is not null, and always under "value".
            if (getPropertyName() != null)
                super.firePropertyChange(getPropertyName(), aOldPropState, aNewPropState);
            if (getBeanName() != null)
                super.firePropertyChange(getBeanName(), aOldPropState, aNewPropState);
            super.firePropertyChange("value", aOldPropState, aNewPropState);
        }
    }
    
    /**
     * Prevalidace - vraci aktualni stav komponenty.
     * 
     * @return stav komponenty
     */
    protected WSPropertyState preValidate() {
        return getPropertyState();
    }
    
    /**
     * Verifikuje komponentu. Nezmenil-li se stav zaskrtnuti oproti poslednimu
     * stavu v <code>compSupport</code>, vraci true. Jinak vraci vysledek
     * <code>processVerification()</code>.
     * 
     * @return Je vysledek verifikace v poradku?
     */
    public boolean verify() {
        // The baseline is the last state held by compSupport, which both commit and
        // fireValueChange update, not commitedValue.
        WSPropertyState lastPropState = compSupport.getLastPropState();
        boolean bOldSelected = lastPropState.booleanValue();
        boolean bNewSelected = isSelected();
        
        if (LOG.isInfoEnabled()) LOG
                .info(getClass().getSimpleName() + "(" + getName() + "): verify(): bNewSelected='" + bNewSelected
                        + "' bOldSelected='" + bOldSelected + "'");
        
        //Beze zmeny hodnoty neni co verifikovat
        if (bNewSelected == bOldSelected) {
            if (LOG.isInfoEnabled()) LOG
                    .info(getClass().getSimpleName() + "(" + getName() + "): Hodnota se nezmenila -> verifikace ukoncena");

            // An unchanged selection counts as valid without calling processVerification.
            return true;
        }

        return compSupport.processVerification();
        
    }
    
    /**
     * Provede prevalidaci.
     * 
     * @return stav komponenty k verifikaci
     */
    public WSPropertyState processPreValidate() {
        if (LOG.isInfoEnabled()) LOG
                .info(getClass().getSimpleName() + "(" + getName() + "): PREVALIDACE - ok");
        // Pre-validation never rejects anything; it only supplies the current state.
        return preValidate();
    }
    
    //OVLADANI KOMPONENTY
    //------------------------------------------------------------------------------------
    
    //Potlaci reakci na focus behem verifikace vyvolane zmenou stavu
    private boolean bIgnoreFocusOperations = false;


    //PRIVATNI INSTANCE
    //------------------------------------------------------------------------------------
    
    //Pri ziskani i ztrate focusu znovu vyvola validacni zpravu
    class WSCHFocusListener extends FocusAdapter {
        
        public void focusGained(FocusEvent evt) {
            
            // Skipped while itemStateChanged is running verification.
            if (bIgnoreFocusOperations) return;
            
            boolean bHasFocus = true;
            // Shows the stored validation message again when the box gains focus.
            compSupport.refireValidationMessage(bHasFocus);
            
        }
        
        public void focusLost(FocusEvent evt) {
            
            if (bIgnoreFocusOperations) {
                if (LOG.isDebugEnabled()) LOG
                        .debug("focusLost() IGNORED on '" + getName() + "'");
                return;
            }
            
            if (LOG.isDebugEnabled()) LOG.debug("focusLost() on '" + getName() + "'");
            compSupport.refireValidationMessage(true);
            
        }
        
    }
    
    /**
     * Manual preview that shows two check boxes in a frame.
     */
    public static void main(String[] args) {
        
        // The look and feel is set before any component is created, so the components pick up its
        // UI defaults.
        WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        
        JPanel panel = new JPanel();
        WSCheckBox ch = new WSCheckBox();
        ch.setText("WSCheckBox1");
        panel.add(ch);
        panel.add(new WSCheckBox("WSCheckBox2"));
        
        WSUISwingUtil.showFrame(panel);
        
    }
    
}

package cz.talretro.uiswing.component;

import com.jgoodies.binding.value.ValueModel;

import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.uiswing.text.WSTextDocument;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Swing komponenta textoveho vstupu (TextField).
 */
public class WSTextField extends JTextField implements WSValComponentAPI, KeyListener {

  private static final Logger LOG = LoggerFactory.getLogger(WSTextField.class);

  /** Preferovana sirka komponenty. */
  public static final int PREFERRED_WIDTH = 160;

  /** Preferovana vyska komponenty. */
  public static final int PREFERRED_HEIGHT = 20;

  /**
   * Podpora komponenty pro verifikaci hodnoty a indikaci vysledku.
   */
  protected WSValComponentSupport compSupport;

  /** Validacni nastaveni komponenty. */
  private WSValSetting valSetting;

  /** Lokalizacni nastaveni komponenty (pouziva se popis jako tooltip). */
  private WSLangSetting langSetting;

  /**
   * Posledni commitnuta hodnota. Slouzi ke zjisteni zmeny hodnoty.
   */
  private Object commitedValue;

  /** Text v okamziku ziskani focusu (pro rollback klavesou ESC). */
  private String oldFocusText;

  /** Byl vuci zobrazovacimu modelu proveden firePropertyChange? */
  private boolean bFiredValueChange;

  /**
   * Priznak, zdali je vybran cely text po zisku focusu (true). Je-li false, je kurzor umisten na zacatek.
   */
  private boolean bSelectAllEnabled;

  /**
   * Border used by the GTK Look &amp; Feel fix.
   */
  private static Border border;

  /**
   * Margin used by the GTK Look &amp; Feel fix to place the text correctly.
   */
  private static Insets margin;

  /**
   * Default forward focus traversal keys set.
   */
  private Set<AWTKeyStroke> defaultForwardKeys;

  /**
   * Default backward focus traversal keys set.
   */
  private Set<AWTKeyStroke> defaultBackwardKeys;

  /**
   * Flag indicating that select all leaves the caret at the beginning of the text.
   */
  private boolean bReverseSelectAllEnabled;

  /** Default Constructor */
  public WSTextField() {
    init();
  }

  /**
   * Constructs a new <code>TextField</code> initialized with the specified text. A default model is created and the number
   * of columns is 0.
   * 
   * @param text the text to be displayed, or <code>null</code>
   */
  public WSTextField(String text) {
    // JTextField's constructors call setText before init has created compSupport, which is why
    // setText handles a null compSupport.
    super(text);
    init();
  }

  /**
   * Constructs a new empty <code>TextField</code> with the specified number of columns. A default model is created, and the
   * initial string is set to <code>null</code>.
   * 
   * @param columns the number of columns to use to calculate the preferred width; if columns is set to zero, the preferred
   *        width will be whatever naturally results from the component implementation
   */
  public WSTextField(int columns) {
    super(columns);
    init();
  }

  /**
   * Constructs a new <code>TextField</code> initialized with the specified text and columns. A default model is created.
   * 
   * @param text the text to be displayed, or <code>null</code>
   * @param columns the number of columns to use to calculate the preferred width; if columns is set to zero, the preferred
   *        width will be whatever naturally results from the component implementation
   */
  public WSTextField(String text, int columns) {
    super(text, columns);
    init();
  }

  /**
   * Constructs a new <code>JTextField</code> that uses the given text storage model and the given number of columns. If the
   * document is <code>null</code>, a default model is created.
   * 
   * @param doc the text storage to use; if this is <code>null</code>, a default will be provided by calling the
   *        <code>createDefaultModel</code> method
   * @param text the initial string to display, or <code>null</code>
   * @param columns the number of columns to use to calculate the preferred width >= 0; if <code>columns</code> is set to zero,
   *        the preferred width will be whatever naturally results from the component implementation
   * @exception IllegalArgumentException if <code>columns</code> < 0
   */
  public WSTextField(Document doc, String text, int columns) {
    super(doc, text, columns);
    init();
  }

  /**
   * Konstruktor s nazvem komponenty.
   * 
   * @param name nazev komponenty
   * @param text vychozi text
   */
  public WSTextField(String name, String text) {
    super(text);
    setName(name);
    init();
  }

  /**
   * Initialize component and its support.
   */
  private void init() {
    // Preferred and maximum height are both PREFERRED_HEIGHT, so layouts that honour the maximum
    // size can stretch the field horizontally but never vertically.
    setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
    int maxWidth = getMaximumSize().width;
    setMaximumSize(new Dimension(maxWidth, PREFERRED_HEIGHT));
    // fix for GTK Look & Feel
    String laf = UIManager.getLookAndFeel().getID();
    // Only the GTK look and feel on Linux gets the replacement border and margin.
    if (WSOSUtil.isLinux() && "GTK".equals(laf)) {
      fixBorderAndMargin(this);
    }
    // The default traversal keys are saved here, before the addon keys are added;
    // switchToDefaultFocusTraversalKeys restores exactly those.
    initFocusTraversalKeys();
    // compSupport must exist before getPropertyState, which reads the property name from it.
    this.compSupport = createCompSupport();
    compSupport.commitPropState(getPropertyState());
    // The initial text is the first baseline: isValueChanged compares against commitedValue, and
    // Escape restores oldFocusText.
    commitedValue = getValue();
    oldFocusText = getText();
    // textTyping must hold a Boolean from here on, because keyPressed unboxes it without a null
    // check.
    putClientProperty("textTyping", false);
    bFiredValueChange = false;
    bSelectAllEnabled = true;
    addListeners();

  }

  /**
   * Fix for L&F to set correct border and its margin.
   * 
   */
  protected static void fixBorderAndMargin(JTextField tf) {
    // border and margin are static: the first field to get here computes them from its own GTK
    // border, and every later field reuses the same objects.
    if (border == null) {
      // create border from GTK default
      Insets in = tf.getBorder().getBorderInsets(tf);
      // Top and bottom insets become 2, while the GTK left and right insets are kept.
      border = new EmptyBorder(2, in.left, 2, in.right);
      in = border.getBorderInsets(tf);
      int x = WSValComponentSupport.getHighlightLineThickness();
      // The margin is the new border's insets minus the highlight line thickness on each side;
      // side insets of 4 and a thickness of 1 give border (2,4,2,4) and margin (1,3,1,3).
      margin = new Insets(in.top - x, in.left - x, in.bottom - x, in.right - x);
    }
    // set border and margin to specified
    tf.setBorder(border);
    tf.setMargin(margin);
  }

  /**
   * Preference focus traversal.
   */
  private void initFocusTraversalKeys() {

    // backup
    defaultForwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
    defaultBackwardKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);

    // set new
    switchToAddonFocusTraversalKeys();
  }

  /**
   * Adds the addon keys to the focus traversal keys.
   */
  public void switchToAddonFocusTraversalKeys() {
    // The current sets are copied and extended; since they are sets, repeating the call adds no
    // duplicates.
    insertAddonFocusTraversalKeys(this);
  }

  /**
   * Switch focus traversal to default keys.
   */
  public void switchToDefaultFocusTraversalKeys() {
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, defaultForwardKeys);
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, defaultBackwardKeys);
  }

  /**
   * Adds VK_ENTER and Shift+VK_DOWN as forward and Shift+VK_UP as backward focus traversal keys of the container.
   */
  private void insertAddonFocusTraversalKeys(Container con) {
    Set<AWTKeyStroke> forwardKeys = con.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
    // getFocusTraversalKeys returns an unmodifiable set, so a copy is extended and set back.
    Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(forwardKeys);
    // Traversal keys are consumed by the focus manager, so Enter moves focus forward instead of
    // reaching the field's own Enter handling.
    newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK));
    con.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

    Set<AWTKeyStroke> backwardKeys = con.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
    Set<AWTKeyStroke> newBackwardKeys = new HashSet<AWTKeyStroke>(backwardKeys);
    newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK));
    con.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
  }

  /**
   * Nastavi focus listener, input verifier a key listener komponenty.
   */
  private void addListeners() {
    // Listener indikaci zisku focusu
    addFocusListener(createDefaultFocusListener());
    // Verifikace textoveho inputu pred ztratou focusu
    setInputVerifier(new InputVerifier() {
      @Override
      public boolean verify(JComponent input) {
        LOG.debug(" - InputVerifier on '" + getName() + "'");
        // While verify runs, WSTFFocusListener skips focus events, so verification cannot trigger
        // select-all, overwrite oldFocusText or refire messages.
        bIgnoreFocusOperations = true;
        boolean result = WSTextField.this.verify();
        bIgnoreFocusOperations = false;
        // Returning false keeps focus in this field.
        return result;
      }
    });
    // Key listener pro odchytavani stisku klavesnice
    addKeyListener(this);
  }

  /**
   * Creates default focus listener. Modify return statement for own listeners.
   * 
   * @return new focus listener
   * @see FocusListener
   */
  protected FocusListener createDefaultFocusListener() {
    return new WSTFFocusListener();
  }

  /**
   * Vytvori dokument s podporou maximalni delky a velikosti pismen.
   * 
   * @return novy {@link WSTextDocument}
   */
  @Override
  protected Document createDefaultModel() {
    // Every constructor without an explicit Document gets a WSTextDocument, which
    // useValidationSettings needs for length and case limits.
    return new WSTextDocument();
  }

  /**
   * Nastaveni lokalizacniho nastaveni komponenty.
   */
  protected void useLocalizationSettings(WSLangSetting ls) {
    if (ls == null) {
      LOG.error("Chybějící lokalizační nastavení " + " pro '" + getBeanPropertyName() + "'");
      return;
    }
    // Popis komponenty - ToolTipText
    String desc = ls.getDescription();
    // An empty description leaves any existing tooltip unchanged rather than clearing it.
    if (desc != null && desc.length() != 0) {
      setToolTipText(desc);
    }
  }

  /**
   * Nastaveni validacniho nastaveni komponenty (puvodne {@link WSValSetting}). Pri zmene dochazi k inicializaci komponenty
   * (min. k nastaveni backgroundColor).
   */
  protected void useValidationSettings(WSValSetting vs) {
    if (vs == null) {
      LOG.error("Chybějící validační nastavení pro '" + getBeanPropertyName() + "'");
      return;
    }
    Document doc = getDocument();
    // Length and case limits apply only when the document is a WSTextDocument; a document passed
    // in from outside may not be one.
    if (doc != null && doc instanceof WSTextDocument) {
      WSTextDocument tdoc = (WSTextDocument) doc;
      // Maximalni delka textu komponenty
      if (vs.getMaxLength() != -1) {
        tdoc.setMaximumLength(vs.getMaxLength());
      }
      // Prevod vstupu na velka nebo mala pismena
      if (vs.isUpperCase()) {
        tdoc.setUpperCase(true);
      } else if (vs.isLowerCase()) {
        tdoc.setLowerCase(true);
      }
    } else {
      LOG.error("WSTextDocument nebyl vytvoren.");
    }
    // Povinnost vyplneni
    if (vs.isMandatory()) {
      compSupport.setMandatory(true);
      updateBackgroundAndBorder();
    }
    // Test znacky prekryteho modelu
    if (WSUIUtil.testMarkUnbind) {
      setBackground(WSUIUtil.BACKGROUND_UNBIND);
    }
  }

  @Override
  public void updateBackgroundAndBorder() {
    if (compSupport != null) {
      compSupport.updateBackgroundAndBorder();
    }
  }

  /**
   * Zpracovava stisk klaves: Backspace a Delete oznaci psani textu, ESC vrati text na stav pri ziskani focusu.
   */
  @Override
  public synchronized void keyPressed(KeyEvent e) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Key code='" + e.getKeyCode() + "', char='" + e.getKeyChar() + "' pressed");
    }
    switch (e.getKeyCode()) {
      case KeyEvent.VK_BACK_SPACE:
        putClientProperty("textTyping", true);
        break;
      case KeyEvent.VK_DELETE:
        putClientProperty("textTyping", true);
        break;
      case KeyEvent.VK_ESCAPE:
        // The cast relies on init and commit having stored a Boolean under textTyping.
        boolean textTyping = ((Boolean) getClientProperty("textTyping")).booleanValue();
        // Escape restores the focus-time text only when something was edited since focus gain or
        // the last commit; otherwise the key is ignored.
        if (textTyping) {
          rollbackFocusTextChanges();
          selectAll();
          // Clearing is deferred until the current event has been handled, so code reacting to
          // this key press or to the restored text still sees textTyping as true.
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              // vymaz priznaku psani textu
              putClientProperty("textTyping", false);
            }
          });
        }
        break;
      default:
        // DO NOTHING
        break;
    }
  }

  @Override
  public synchronized void keyReleased(KeyEvent ke) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Key code='" + ke.getKeyCode() + "', char='" + ke.getKeyChar() + "' released");
    }
  }

  @Override
  public synchronized void keyTyped(KeyEvent ke) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Key code='" + ke.getKeyCode() + "', char='" + ke.getKeyChar() + "' (int="
          + (int) ke.getKeyChar() + ") typed");
    }
    // Every typed character, control characters included, marks the field as edited.
    putClientProperty("textTyping", true);
  }

  /**
   * Implementace rozhrani pro bind modelu (nastaveni vlastnosti komponentam).
   * 
   * @param b {@link WSBindManager} manazer bindingu modelu
   */
  @Override
  public void bind(WSBindManager b) {
    if (LOG.isDebugEnabled()) {
      LOG.debug(this.getClass().getSimpleName() + ".bind() pro '" + getBeanPropertyName() + "'");
    }
    // commit takes the text just supplied by the model as the new baseline and clears verification
    // results before compSupport receives the bind manager.
    b.bind(this, getPropertyName(), getDocument());
    commit();
    // POZOR na poradi volani
    compSupport.setBindManager(b);
    // Test znacky prekryteho modelu
    if (WSUIUtil.testMarkUnbind) {
      updateBackgroundAndBorder();
    }
    // A model change made while the field is unfocused moves the caret to 0, so the start of a
    // long text stays visible.
    ValueModel valueModel = b.getValueModel(getPropertyName());
    valueModel.addValueChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        if (!hasFocus()) {
          setCaretPosition(0);
        }
      }
    });
  }

  @Override
  public void commit() {
    // Resets every baseline together: committed value, Escape text, typing flag, value-change
    // flag, last property state and verification results.
    commitedValue = getValue();
    oldFocusText = getText();
    putClientProperty("textTyping", false);
    bFiredValueChange = false;
    compSupport.commitPropState(getPropertyState());
    compSupport.clearVerificationResults();
    updateBackgroundAndBorder();
  }

  /**
   * Vrati text na stav pri ziskani focusu, pokud ma komponenta focus.
   */
  public void rollbackFocusTextChanges() {
    // Only a focused field is rolled back; otherwise the text is left alone.
    if (isFocusOwner()) {
      setText(oldFocusText);
    }
  }

  /**
   * Vraci aktualni nastaveny nazev beanu.
   * 
   * @return nazev beanu, na ktery je komponenta vazana
   */
  @Override
  public String getBeanName() {
    return compSupport.getBeanName();
  }

  /**
   * Vraci aktualni nastaveny nazev vlastnosti beanu.
   * 
   * @return nazev vlastnosti, ke ktere je komponenta vazana
   */
  @Override
  public String getPropertyName() {
    return compSupport.getPropertyName();
  }

  /**
   * Vrati hodnotu atributu beanPropertyName.
   * 
   * @return String format <code>beanName.propertyName</code>
   */
  @Override
  public String getBeanPropertyName() {
    return compSupport.getBeanPropertyName();
  }

  /**
   * Nastavi nazev beanu a jeho vlastnosti, na kterou je komponenta vazana.
   * 
   * @param beanName nazev beanu
   * @param propName nazev vlastnosti
   * @see WSValComponentSupport
   */
  @Override
  public void setBeanPropertyName(String beanName, String propName) {
    compSupport.setBeanPropertyName(beanName, propName);
  }

  /**
   * Creates default implementation of component support.
   * 
   * @return component support
   */
  protected WSValComponentSupport createCompSupport() {
    return new WSValComponentSupport(this, "TextField");
  }

  /**
   * Vrati podporu komponenty.
   * 
   * @return instance podpory komponenty {@link WSValComponentSupport}
   */
  @Override
  public WSValComponentSupport getCompSupport() {
    return compSupport;
  }

  /**
   * Nastavuje podporu komponenty.
   * 
   * @param support typ podpory komponenty {@link WSValComponentSupport}
   */
  @Override
  public void setCompSupport(WSValComponentSupport support) {
    this.compSupport = support;
  }

  /**
   * Vrati pripojeny vypoctovy ovladac.
   * 
   * @return instance ovladace {@link WSCompDataController}
   */
  @Override
  public WSCompDataController getController() {
    return compSupport.getDataController();
  }

  /**
   * Pripoji vypoctovy ovladac.
   * 
   * @param controller instance ovladace {@link WSCompDataController}
   */
  @Override
  public void setController(WSCompDataController controller) {
    compSupport.setDataController(controller);
  }

  /**
   * Vrati lokalizacni nastaveni komponenty.
   * 
   * @return langSetting
   */
  @Override
  public WSLangSetting getLocalizationSettings() {
    return langSetting;
  }

  /**
   * Nastaveni lokalizacniho nastaveni komponenty.
   * 
   * @param langSetting instance lokalizacniho nastaveni
   */
  @Override
  public void setLocalizationSettings(WSLangSetting langSetting) {
    WSLangSetting oldValue = this.langSetting;
    this.langSetting = langSetting;
    useLocalizationSettings(langSetting);
    firePropertyChange("localizationSettings", oldValue, this.langSetting);
  }

  /**
   * Vrati validacni nastaveni komponenty.
   * 
   * @return valSetting
   */
  @Override
  public WSValSetting getValidationSettings() {
    return valSetting;
  }

  /**
   * Nastaveni validacniho nastaveni komponenty.
   * 
   * @param valSetting validator
   */
  @Override
  public void setValidationSettings(WSValSetting valSetting) {
    this.valSetting = valSetting;
    // Nastaveni komponenty odpovidajici validatoru
    useValidationSettings(valSetting);
  }

  /**
   * Nastaveni atributu enabled a aktualizace indikace komponenty.
   * 
   * @param enabled zdali je povolen vstup do komponenty
   * @see #setEditable(boolean)
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    this.updateBackgroundAndBorder();
  }

  /**
   * Vraci, zda-li je komponenta urcena k editaci.
   */
  @Override
  public boolean isEditable() {
    return super.isEditable();
  }

  /**
   * Nastaveni atributu editable a aktualizace indikace komponenty.
   * 
   * @param b zdali je povoleno zapisovat
   * @see #setEnabled(boolean)
   */
  @Override
  public void setEditable(boolean b) {
    super.setEditable(b);
    this.updateBackgroundAndBorder();
  }

  /**
   * Ma komponenta povolen user input?
   * <p>
   * POZNAMKA: vraci, jestli je komponenta editable.
   * 
   * @return true | false pokud ma user moznost komponentu menit
   * @see #isEditable()
   */
  @Override
  public boolean isUserInputEnabled() {
    return isEditable();
  }

  /**
   * Nastavuje komponente user input.
   * <p>
   * POZNAMKA: nastavuje editable na <code>b</code>.
   * 
   * @param b parametr definujici, je-li user input povolen (true) nebo zakazan (false)
   * @see #setEditable(boolean)
   */
  @Override
  public void setUserInputEnabled(boolean b) {
    setEditable(b);
  }

  /**
   * Vraci stav komponenty vztazeny k modelu (property).
   * 
   * @return struktura stavu komponenty (nazev vlastnosti, text a hodnota)
   */
  @Override
  public WSPropertyState getPropertyState() {
    return new WSPropertyState(getPropertyName(), getText(), getValue());
  }

  @Override
  public void setText(String newText) {
    LOG.debug(getName() + ".setText() -> " + newText);
    // The text set from JTextField's constructor goes straight to the document; init then takes it
    // as the baseline.
    if (compSupport == null) {
      super.setText(newText);
      return;
    }
    // Setting the same text again is a no-op: no document change and no verification.
    if (WSValidationUtil.compareTo(newText, this.getText())) {
      return;
    }
    // compSupport's automatic property-state commit is switched off only while the text is
    // replaced.
    compSupport.setAutoPropStateCommitEnabled(false);
    super.setText(newText);
    compSupport.setAutoPropStateCommitEnabled(true);
    // A programmatic change to an unfocused field is verified at once; if it fails, the field
    // requests focus so the invalid value is shown.
    if (!hasFocus() && !verify()) {
      requestFocus();
    }
  }

  /**
   * Return current value of this text field.
   */
  @Override
  public Object getValue() {
    return getText();
  }

  /**
   * Return last commit value of this text field.
   */
  @Override
  public Object getCommitedValue() {
    return commitedValue;
  }

  @Override
  public boolean isValueChanged() {
    // Any edit since the last commit counts as a change, even one that verify already accepted.
    return !(WSValidationUtil.equals(commitedValue, getValue()));
  }

  /**
   * Vraci, jestli je povolena verifikace komponenty.
   * 
   * @return povoleno zpracovani verifikace
   * @see WSValComponentSupport#isVerificationEnabled()
   */
  @Override
  public boolean isVerificationEnabled() {
    return compSupport.isVerificationEnabled();
  }

  /**
   * Nastaveni, zda je povolena verifikace komponenty.
   * 
   * @param bVerificationEnabled zpracovani verifikace povolit?
   * @see #isVerificationEnabled()
   */
  @Override
  public void setVerificationEnabled(boolean bVerificationEnabled) {
    compSupport.setVerificationEnabled(bVerificationEnabled);
  }

  /**
   * Vrati vysledek verifikace; chybi-li a je vyzadovan, verifikaci nejprve provede.
   */
  @Override
  public WSValidationResultEvent getVerificationResult(boolean bNeedResult) {
    // A cached result is returned as is; verification runs only when none exists and bNeedResult
    // is true, and then bypasses verify()'s unchanged-text shortcut. Without bNeedResult the
    // result may be null.
    WSValidationResultEvent vr = compSupport.getVerificationResult();
    // zadost o verifikacni data
    if (vr == null && bNeedResult) {
      // data chybi a jsou vyzadovana
      processVerification();
      vr = compSupport.getVerificationResult();
    }
    return vr;
  }

  /**
   * How to behave on focus gain.
   * 
   * @return is "select all text" enabled behaviour
   */
  public boolean isSelectAllEnabled() {
    return bSelectAllEnabled;
  }

  /**
   * Switch select all feature.
   * 
   * @param bEnabled is that behave enabled?
   */
  public void setSelectAllEnabled(boolean bEnabled) {
    bSelectAllEnabled = bEnabled;
  }

  /**
   * Is reverse select all enabled.
   * 
   * @return true is behavior enabled
   */
  public boolean isReverseSelectAllEnabled() {
    return bReverseSelectAllEnabled;
  }

  /**
   * Reverse select all enable switch.
   * 
   * @param b is enabled
   */
  public void setReverseSelectAllEnabled(boolean b) {
    bReverseSelectAllEnabled = b;
  }

  /**
   * Vybere cely text; v reverznim rezimu zustane kurzor na zacatku textu.
   */
  @Override
  public void selectAll() {
    // The selection is anchored at the end and the caret moved to 0, so all text is selected while
    // the view shows its beginning; an empty document selects nothing.
    if (bReverseSelectAllEnabled) {
      Document doc = getDocument();
      if (doc != null) {
        setCaretPosition(doc.getLength());
        moveCaretPosition(0);
      }
    } else {
      super.selectAll();
    }
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Overridden to make Component's protected method public for callers outside the class.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public void fireValueChange(WSPropertyState aOldPropState, WSPropertyState aNewPropState) {
    fireValueChange(aOldPropState, aNewPropState, true);
  }

  protected void fireValueChange(WSPropertyState aOldPropState, WSPropertyState aNewPropState,
      boolean bOnlyForDifferentValues) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("fireValueChange(" + getName() + ", oldPropState, newPropState);");
    }
    String oldText = aOldPropState.getText();
    String newText = aNewPropState.getText();
    // Only texts are compared, so states with equal text but different values are skipped when
    // bOnlyForDifferentValues is true.
    if (bOnlyForDifferentValues && WSValidationUtil.compareTo(oldText, newText)) {
      return;
    }
    // updatuje se commitovaci objekt
    bFiredValueChange = true;
    // The new state is committed before any event fires, so listeners already find it as
    // compSupport's last state.
    compSupport.commitPropState(aNewPropState);
    if (getPropertyName() != null) {
      // One change is fired up to three times: under the property name, under the bean name and as
      // value; null names are skipped.
      super.firePropertyChange(getPropertyName(), aOldPropState, aNewPropState);
    }
    if (getBeanName() != null) {
      super.firePropertyChange(getBeanName(), aOldPropState, aNewPropState);
    }
    super.firePropertyChange("value", aOldPropState, aNewPropState);
  }

  /**
   * Pre-validace obsahu komponenty.
   * 
   * @return novy stav komponenty
   */
  protected WSPropertyState preValidate() {
    // Accepts the text as is; processPreValidate treats an IllegalFormatException thrown from here
    // as rejected input.
    return getPropertyState();
  }

  /**
   * Verify element in non-blocking mode.
   * 
   * @return true is element is correct
   */
  @Override
  public boolean verify() {
    // zadny podporujici objekt -> plati verify() = true
    if (compSupport == null) {
      return true;
    }
    // posledni text ze zobrazovaciho modelu
    WSPropertyState lastPropState = compSupport.getLastPropState();
    // The comparison is against compSupport's last property state, not commitedValue, so text
    // already passed on by fireValueChange is not verified again.
    String oldText = lastPropState.getText();
    String newText = getText();
    if (LOG.isInfoEnabled()) {
      LOG.info(this.getClass().getSimpleName() + "(" + getName() + "): verify(): newText='"
          + newText + "' oldText='" + oldText + "'");
    }
    // Neni-li co verifikovat
    if (WSValidationUtil.compareTo(newText, oldText)) {
      if (LOG.isInfoEnabled()) {
        LOG.info(this.getClass().getSimpleName() + "(" + getName()
            + "): Text se nezmenil -> verifikace ukoncena");
      }
      // Unchanged text counts as valid without running validation.
      return true;
    }
    // ZPRACOVANI VERIFIKACE
    return processVerification();
  }

  /**
   * Samotny proces verifikace zmeny obsahu pole.
   * 
   * @return je komponenta validni?
   */
  protected boolean processVerification() {
    return compSupport.processVerification();
  }

  /**
   * Zpracovava pre-validacni operace. Vola metodu {@link #preValidate()} a zachycuje pripadne vyjimky. Pri neuspechu
   * vrati text na posledni stav.
   * 
   * @return new property state, or null if the pre-validation failed
   */
  @Override
  public WSPropertyState processPreValidate() {
    WSPropertyState newPropState = null;
    try {
      newPropState = preValidate();
      if (LOG.isInfoEnabled()) {
        LOG.info(this.getClass().getSimpleName() + "(" + getName() + "): PREVALIDACE - ok");
      }
    } catch (IllegalFormatException e) {
      // On rejection the field beeps and returns to the last accepted text through super.setText,
      // bypassing this class's setText so no verification or focus request follows; null is
      // returned. Other exceptions propagate.
      if (LOG.isInfoEnabled()) {
        LOG.info(this.getClass().getSimpleName() + "(" + getName() + "): PREVALIDACE - ko: "
            + e.getMessage());
      }
      // pipnout
      Toolkit.getDefaultToolkit().beep();
      // ponechani stareho textu
      super.setText(compSupport.getLastPropState().getText());
    }
    return newPropState;
  }

  /**
   * Field initialisers run after the JTextField constructor and before init, so this is false
   * before any focus event arrives.
   */
  private boolean bIgnoreFocusOperations = false;

  /**
   * FocusListener implementation with redefined methods of gaining and losing focus.
   * 
   */
  class WSTFFocusListener extends FocusAdapter {
    @Override
    public void focusGained(FocusEvent evt) {

      if (bIgnoreFocusOperations) {
        return;
      }

      // Focus gain re-records oldFocusText and clears textTyping, so Escape undoes only edits made
      // during the current focus visit.
      if (bSelectAllEnabled) {
        selectAll();
      } else {
        setCaretPosition(0);
      }
      // zaznamenat puvodni text po ziskani focusu (kvuli rollbacku)
      oldFocusText = getText();
      putClientProperty("textTyping", false);
      compSupport.refireValidationMessage(true);
    }

    @Override
    public void focusLost(FocusEvent evt) {

      if (bIgnoreFocusOperations) {
        return;
      }
      // Validation messages are refired on both focus gain and loss.
      compSupport.refireValidationMessage(true);
    }
  }

  /**
   * Main function for testing component.
   * 
   * @param args method parameters
   */
  public static void main(String[] args) {
    WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    WSUISwingUtil.showFrame(SeverityRenderedIconDemo.createDemoPanel(), "TextField Demo");
  }

  private static class SeverityRenderedIconDemo {
    public static final Color MANDATORY_FOREGROUND = new Color(70, 70, 210);

    private static WSTextField createRenderIconTextField(String text) {
      WSTextField tf = new WSTextField(text) {
        @Override
        public void paint(Graphics g) {
          // This field keeps the default background and border and shows validation state as an
          // icon; if either was changed, it is reset and this paint abandoned, and the setter's
          // repaint paints again.
          Color defBackground =
              WSUISwingUtil.getDefaultBackground(JTextField.class, isEnabled(), isEnabled());
          if (!getBackground().equals(defBackground)) {
            setBackground(defBackground);
            return;
          }
          Border defBorder =
              WSUISwingUtil.getDefaultBorder(JTextField.class, isEnabled(), isEnabled());
          if (!getBorder().equals(defBorder)) {
            setBorder(defBorder);
            return;
          }
          super.paint(g);
          ImageIcon icon = null;
          WSValidationResultEvent vr = compSupport.getVerificationResult();
          if (vr != null) {
            // Severity 110 shows the warning icon and 120 the error icon; other severities, such
            // as 100 in the demo, draw nothing.
            switch (vr.getSeverity()) {
              case WSValidationConstants.WARNING_SEVERITY:
                icon = WSIcons.getSmallWarningIcon();
                break;
              case WSValidationConstants.ERROR_SEVERITY:
                icon = WSIcons.getSmallErrorIcon();
                break;
              default:
                break;
            }
          }
          if (icon != null) {
            Dimension d = getSize();
            int x = 0;
            // The icon is drawn over the text in the bottom-left corner.
            int y = d.height - icon.getIconHeight();
            g.drawImage(icon.getImage(), x, y, this);
          }
        }
      };
      return tf;
    }

    private static WSTextField createTextField(String text, boolean enabled, boolean editable,
        boolean bMandatory, int severity) {
      return createTextField(text, enabled, editable, bMandatory, severity, false, false);
    }

    private static WSTextField createTextField(String text, boolean enabled, boolean editable,
        boolean bMandatory, int severity, boolean useMandatoryBorder, boolean useOverlayedIcons) {
      WSTextField tf;
      if (useOverlayedIcons) {
        tf = createRenderIconTextField(text);
      } else {
        tf = new WSTextField(text);
      }
      tf.setPreferredSize(new Dimension(80, PREFERRED_HEIGHT));
      tf.setEnabled(enabled);
      tf.setEditable(editable);
      // compSupport is reachable directly because this class is nested in WSTextField.
      tf.compSupport.setMandatory(bMandatory);

      if (bMandatory && useMandatoryBorder) {
        Border mandatoryBorder = new CompoundBorder(new LineBorder(MANDATORY_FOREGROUND),
            new BasicBorders.MarginBorder());
        tf.setBorder(mandatoryBorder);
      }

      // -1 means no validation result is set, leaving the plain or mandatory look.
      if (severity != -1) {
        // pouze pri zadane severite se nastavuji validacni data
        tf.compSupport.setValidationResult(new WSValidationResultEvent(tf, tf.getPropertyName(),
            severity));
        tf.compSupport.setPostValidationResult(new WSPostValidationResultEvent(tf, tf
            .getPropertyName(), severity));
      }
      tf.updateBackgroundAndBorder();
      return tf;
    }

    public static void createTextFieldsRow(JPanel panel, String text, boolean bMandatory,
        int severity) {
      // first label header
      panel.add(new JLabel(text));
      // Each row is a label plus five fields, matching the header labels.
      panel.add(createTextField("Text", true, true, bMandatory, severity));
      panel.add(createTextField("Text", true, true, bMandatory, severity, true, true));
      panel.add(createTextField("Text", true, false, bMandatory, severity));
      panel.add(createTextField("Text", false, true, bMandatory, severity));
      panel.add(createTextField("Text", false, false, bMandatory, severity));
    }

    public static JPanel createDemoPanel() {
      JPanel panel = new JPanel();
      panel.setBorder(new EmptyBorder(10, 20, 10, 10));
      // With rows fixed at 6, GridLayout derives columns from the component count: 6 rows of 6
      // cells give 36 components and 6 columns, whatever the column argument.
      panel.setLayout(new GridLayout(6, 7, 5, 3));
      // first row comp
      panel.add(new JLabel(" "));
      panel.add(new JLabel("Editable-v1"));
      panel.add(new JLabel("Editable-v2"));
      panel.add(new JLabel("Not editable"));
      panel.add(new JLabel("Disabled"));
      panel.add(new JLabel("Disabled & Not editable"));

      createTextFieldsRow(panel, "Normal", false, -1);
      createTextFieldsRow(panel, "Mandatory", true, -1);
      createTextFieldsRow(panel, "Validation.OK", false, WSValidationConstants.OK_SEVERITY);
      createTextFieldsRow(panel, "Validation.Warning", false, WSValidationConstants.WARNING_SEVERITY);
      createTextFieldsRow(panel, "Validation.Error", false, WSValidationConstants.ERROR_SEVERITY);

      return panel;
    }
  }

}

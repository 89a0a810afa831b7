/*
 * Provides a Swing combo box that joins the application's validation and binding framework: it
 * tracks a committed value, checks each change through a shared WSValComponentSupport helper, and
 * fires property-change events that carry WSPropertyState pairs. Construction runs init, which
 * sizes the box, extends the focus traversal keys, creates the support object, records the
 * starting value and installs listeners, the renderer, the clear action and the right-click menu.
 * Selection goes through setSelectedItem and setSelectedIndex, which skip Separator items and
 * verify right away when the box lacks focus; focused changes are verified from the action
 * listener. Value-object features (refresh, open through a WSVOSelector, the F2 and F9 keys) exist
 * only after initVoBox is called, and refreshActions derives the actions' enabled state from the
 * clearing, auto-loading, FormB and user-input flags.
 */
package cz.talretro.uiswing.component;

import com.jgoodies.binding.adapter.ComboBoxAdapter;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.uiswing.form.WSVOSelector;
import cz.talretro.uiswing.plaf.WSGenericComboBoxRenderer;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.vo.ComboItem;
import cz.talretro.vo.WSValueObject;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;

/**
 * Registers itself as its own PopupMenuListener in addListeners. It overrides getSize so that the
 * dropdown list can be wider than the box itself.
 */
public class WSComboBox extends javax.swing.JComboBox implements
        cz.talretro.uiswing.component.WSValComponentAPI,
        javax.swing.event.PopupMenuListener {

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(WSComboBox.class);

    /**
     * Also caps the widened popup width in getSize at twice this value, 320 pixels, unless the box
     * itself is wider.
     */
    public static final int PREFERRED_WIDTH = 160;

    public static final int PREFERRED_HEIGHT = 20;

    /**
     * Holds the validation state, the last committed property state, the bind manager and the data
     * controller. It is null until init runs, so setSelectedItem, verify and
     * updateBackgroundAndBorder guard against null.
     */
    protected cz.talretro.uiswing.component.WSValComponentSupport compSupport;

    private cz.talretro.config.WSValSetting valSetting;

    private cz.talretro.config.WSLangSetting langSetting;

    /**
     * Baseline for isValueChanged. It is set in init and in commit(); fireValueChange updates only
     * compSupport's property state, not this field.
     */
    private Object commitedValue;

    /**
     * Gates setEnabled: the box can only become enabled while this flag is true.
     */
    private boolean bUserInputEnabled;

    /**
     * False by default, so the Delete key and the clear menu item do nothing until
     * setClearSelectedItemEnabled(true) is called.
     */
    private boolean bClearingEnabled = false;

    public WSComboBox() {
        // Swaps the model that JComboBox created for one that refuses Separator selections, before
        // init reads the value.
        setModel(createDefaultComboBoxModel());
        init();
    }

    public WSComboBox(final javax.swing.ComboBoxModel aModel) {
        super(aModel);
        init();
    }

    public WSComboBox(final Object[] items) {
        setModel(createDefaultComboBoxModel(items));
        init();
    }

    public WSComboBox(final Vector<?> items) {
        setModel(createDefaultComboBoxModel(items));
        init();
    }

    private void init() {
        // On Mac the look-and-feel sizing is left alone. Elsewhere the box gets a fixed 160x20
        // preferred size, and its maximum height is pinned to 20 while its maximum width is kept,
        // so layouts can stretch the width but not the height.
        if (!cz.talretro.util.WSOSUtil.isMac()) {
            setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
            setSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
            int maxWidth = getMaximumSize().width;
            setMaximumSize(new Dimension(maxWidth, PREFERRED_HEIGHT));
        }

        // A 15-character prototype makes JComboBox size the display area from this string rather
        // than by measuring every item.
        setPrototypeDisplayValue(new String("123456789012345"));

        // getFocusTraversalKeys returns an unmodifiable set, so it is copied before Enter and
        // Shift+Down are added as forward traversal keys.
        final Set<AWTKeyStroke> forwardKeys = getFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        final Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_ENTER, 0));
        newForwardKeys.add(KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_DOWN,
                java.awt.event.KeyEvent.SHIFT_MASK));
        setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                newForwardKeys);

        // Shift+Up moves focus backward, mirroring Shift+Down.
        final Set<AWTKeyStroke> backwardKeys = getFocusTraversalKeys(java.awt.KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        final Set<AWTKeyStroke> newBackwardKeys = new HashSet<AWTKeyStroke>(backwardKeys);
        newBackwardKeys.add(KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_UP,
                java.awt.event.KeyEvent.SHIFT_MASK));
        setFocusTraversalKeys(java.awt.KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                newBackwardKeys);

        // compSupport must exist before getPropertyState runs, because getPropertyName reads from
        // it. Committing the initial state gives the first verify call a baseline to compare
        // against.
        compSupport = createCompSupport();
        compSupport.commitPropState(getPropertyState());
        commitedValue = getValue();
        // Starts from the current enabled state, so a later setEnabled(true) is not blocked unless
        // the box started out disabled.
        bUserInputEnabled = isEnabled();
        addListeners();

        initComboBoxBlock();
        initBasicActions();
        initPopupMenu();
    }

    /**
     * Listeners run only while the box is both enabled and user-editable. Delete triggers whatever
     * action getClearSelectedItemAction holds, and only if that action is enabled.
     */
    private void addListeners() {
        addFocusListener(new WSCBFocusListener());
        addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(final java.awt.event.KeyEvent e) {
                final WSComboBox cb = (WSComboBox) e.getSource();
                if (!cb.isEnabled() || !cb.isUserInputEnabled()) {
                    return;
                }

                final int keyCode = e.getKeyCode();
                switch (keyCode) {
                    case DELETE_KEY:
                        final Action action = getClearSelectedItemAction();
                        if (action != null && action.isEnabled()) {
                            final ActionEvent ae = new ActionEvent(WSComboBox.this,
                                    java.awt.event.ActionEvent.ACTION_PERFORMED, "");
                            action.actionPerformed(ae);
                        }
                        break;
                }
            }
        });
        addActionListener(new ComboBoxActionListener());
        addPopupMenuListener(this);
    }

    /**
     * Makes the current value the new baseline. commitedValue and the support's last property
     * state both take it, so verify then sees no change; old verification results are dropped and
     * the colours are redrawn to match.
     */
    @Override
    public final void commit() {
        commitedValue = getValue();
        compSupport.commitPropState(getPropertyState());
        compSupport.clearVerificationResults();
        updateBackgroundAndBorder();
    }

    private void refreshToolTip(final Object obj) {
    }

    @Override
    public void updateBackgroundAndBorder() {
        // Guarded because setEnabled and setEditable can call this before init has created
        // compSupport.
        if (compSupport != null) {
            compSupport.updateBackgroundAndBorder();
        }
    }

    /**
     * With null settings it logs an error and returns. A null or empty description leaves any
     * existing tooltip in place.
     */
    protected void useLocalizationSettings(final WSLangSetting ls) {
        if (ls == null) {
            LOG.error(
                    "Chybějící lokalizační nastavení  pro '" + getBeanPropertyName() + "'");
            return;
        }
        final String desc = ls.getDescription();
        if (desc != null && desc.length() != 0) {
            setToolTipText(desc);
        }
    }

    /**
     * Can only switch the mandatory flag on: a non-mandatory setting leaves the support's previous
     * flag unchanged. In test-marking mode the unbound background colour is painted over it.
     */
    protected void useValidationSettings(final WSValSetting vs) {
        if (vs == null) {
            LOG.error(
                    "Chybějící validační nastavení pro '" + getBeanPropertyName() + "'");
            return;
        }
        if (vs.isMandatory()) {
            compSupport.setMandatory(true);
            updateBackgroundAndBorder();
        }
        if (cz.talretro.util.WSUIUtil.testMarkUnbind) {
            this.setBackground(cz.talretro.util.WSUIUtil.BACKGROUND_UNBIND);
        }
    }

    /**
     * True only inside doLayout. This lets the UI lay out its arrow button and editor from the
     * real size, while other callers of getSize get the widened width.
     */
    private boolean layingOut = false;

    @Override
    public void doLayout() {
        try {
            layingOut = true;
            super.doLayout();
        } finally {
            layingOut = false;
        }
    }

    /**
     * Outside layout it widens the reported width to fit the longest item, within limits. Example:
     * box 160 and items needing 250 gives max(160,250)=250, then min(250, max(160,320)=320)=250;
     * items needing 400 give 320; a 500-wide box never reports less than 500. Component.getSize
     * returns a new Dimension, so changing its width does not resize the box.
     */
    @Override
    public Dimension getSize() {
        final Dimension size = super.getSize();
        if (!layingOut) {
            final int optWidth = calcPopupMenuPreferredWidth();
            int popupWidth = Math.max(size.width, optWidth);
            // sirka je omezena na 320, pokud combo samo neni sirsi
            final int maxWidth = Math.max(size.width, PREFERRED_WIDTH * 2);
            // zajistit, ze combo muze byt nejvic tak siroke do jak muze byt
            // popup menu
            popupWidth = Math.min(popupWidth, maxWidth);
            size.width = popupWidth;
        }
        return size;
    }

    /**
     * The width is the longest item plus the left and right insets plus 5 pixels. For example
     * 200+2+2+5=209; when there are more items than the maximum row count, the look-and-feel's
     * scrollbar width is added.
     */
    private int calcPopupMenuPreferredWidth() {
        final Insets insets = getInsets();
        int prefWidth = calcLongestItemWidth() + insets.left + insets.right + 5;
        if (super.getItemCount() > getMaximumRowCount()) {
            prefWidth += UIManager.getInt("ScrollBar.width");
        }
        return prefWidth;
    }

    /**
     * Renders each non-null item with the current renderer into a throwaway JList. A JLabel result
     * uses its preferred width, which includes its icon and insets; any other component falls back
     * to the string width. This runs on every getSize call outside layout, so the cost grows with
     * the item count. An empty model gives 0.
     */
    private int calcLongestItemWidth() {
        // getGraphics is null while the box is not displayable; the component's font metrics are
        // used in that case.
        final Graphics g = getGraphics();
        final FontMetrics fm = g != null ? g.getFontMetrics() : getFontMetrics(getFont());
        int maxWidth = 0;
        for (int i = 0; i < super.getItemCount(); i++) {
            final Object item = getItemAt(i);
            if (item != null) {
                final String text = item.toString();
                final Object rv = getRenderer().getListCellRendererComponent(
                        new JList(), item, i, false, false);
                int actWidth;
                if (rv instanceof JLabel) {
                    final JLabel label = (JLabel) rv;
                    actWidth = label.getPreferredSize().width;
                } else {
                    // jinak spoctu sirku retezce z metrik fontu
                    actWidth = text != null ? fm.stringWidth(text) : 0;
                }
                if (actWidth > maxWidth) {
                    maxWidth = actWidth;
                }
            }
        }
        return maxWidth;
    }

    @Override
    public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(final PopupMenuEvent e) {
    }

    @Override
    public void bind(final WSBindManager b) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(
                    getClass().getSimpleName() + ".bind() pro '" + getBeanPropertyName() + "'");
        }
        // The model's current items, separators included, are passed as the list of values the
        // binding may take.
        final ComboBoxModel model = getModel();
        final List<Object> possibleValues = new ArrayList<Object>();
        for (int i = 0; i < model.getSize(); i++) {
            possibleValues.add(model.getElementAt(i));
        }
        b.bind(this, getPropertyName(), possibleValues);
        // Committing after binding makes the selection, as it stands once binding is done, the
        // unchanged baseline. The stored manager is what rebind reuses.
        commit();
        compSupport.setBindManager(b);
        if (cz.talretro.util.WSUIUtil.testMarkUnbind) {
            updateBackgroundAndBorder();
        }
        refreshToolTip(getSelectedItem());
    }

    /**
     * Does nothing if bind was never called. Unlike bind, it does not commit, so a selection
     * change caused by a new model still counts as a change.
     */
    protected void rebind() {
        final WSBindManager b = compSupport.getBindManager();
        if (b != null) {
            final ComboBoxModel model = getModel();
            final List<Object> possibleValues = new ArrayList<Object>();
            for (int i = 0; i < model.getSize(); i++) {
                possibleValues.add(model.getElementAt(i));
            }
            b.bind(this, getPropertyName(), possibleValues);
            refreshToolTip(getSelectedItem());
        }
    }

    @Override
    public String getBeanName() {
        return compSupport.getBeanName();
    }

    @Override
    public String getPropertyName() {
        return compSupport.getPropertyName();
    }

    @Override
    public String getBeanPropertyName() {
        return compSupport.getBeanPropertyName();
    }

    @Override
    public void setBeanPropertyName(final String beanName,
            final String propName) {
        compSupport.setBeanPropertyName(beanName, propName);
    }

    /**
     * Override hook for subclasses; it is called from init, so the support exists before any
     * listener is added.
     */
    protected WSValComponentSupport createCompSupport() {
        return new WSValComponentSupport(this, "ComboBox");
    }

    @Override
    public WSValComponentSupport getCompSupport() {
        return compSupport;
    }

    @Override
    public void setCompSupport(final WSValComponentSupport support) {
        compSupport = support;
    }

    @Override
    public WSCompDataController getController() {
        return compSupport.getDataController();
    }

    @Override
    public void setController(final WSCompDataController controller) {
        compSupport.setDataController(controller);
    }

    @Override
    public WSLangSetting getLocalizationSettings() {
        return langSetting;
    }

    @Override
    public void setLocalizationSettings(final WSLangSetting langSetting) {
        this.langSetting = langSetting;
        useLocalizationSettings(langSetting);
    }

    @Override
    public WSValSetting getValidationSettings() {
        return valSetting;
    }

    @Override
    public void setValidationSettings(final WSValSetting valSetting) {
        this.valSetting = valSetting;
        useValidationSettings(valSetting);
    }

    /**
     * Returns a snapshot copy, including separators and null items; later model changes do not
     * affect it.
     */
    public java.util.List<Object> getAllItems() {
        final ArrayList<Object> items = new ArrayList<Object>(getItemCount());
        for (int i = 0; i < getItemCount(); i++) {
            items.add(getItemAt(i));
        }
        return items;
    }

    public void clearData() {
        setData(new Object[0]);
    }

    /**
     * A null array becomes an empty model. DefaultComboBoxModel selects the first element of a
     * non-empty array, so the previous selection is replaced. rebind then hands the new allowed
     * values to the bind manager.
     */
    public void setData(Object[] items) {
        if (items == null) {
            items = new Object[0];
        }
        setModel(createDefaultComboBoxModel(items));
        rebind();
    }

    public final void setData(final List items) {
        setData(items != null ? items.toArray() : new Object[0]);
    }

    public final void setData(final Set items) {
        // The Set's iteration order decides the item order.
        setData(items != null ? items.toArray() : new Object[0]);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // The request is ANDed with the user-input flag. For example, setEnabled(true) while user
        // input is off leaves the box disabled. Colours are redrawn only when the state actually
        // changes.
        final boolean b = enabled && bUserInputEnabled;
        if (isEnabled() != b) {
            super.setEnabled(b);
            updateBackgroundAndBorder();
        }
    }

    @Override
    public void setEditable(final boolean b) {
        super.setEditable(b);
        updateBackgroundAndBorder();
    }

    @Override
    public boolean isUserInputEnabled() {
        return bUserInputEnabled;
    }

    @Override
    public void setUserInputEnabled(final boolean b) {
        // The flag must be set before setContainerEnabled, because that calls the overridden
        // setEnabled, which ANDs with this flag. The timer repeats the pass later so that children
        // present at that time get the same state.
        bUserInputEnabled = b;
        setContainerEnabled(this, b);
        invokeLaterSetContainerEnabled(this, b);
        // nastavit akce pro editaci voobject
        refreshActions();
    }

    /**
     * Created once and reused; each setUserInputEnabled call restarts it.
     */
    private Timer valueChangeableTimer;

    private void invokeLaterSetContainerEnabled(final Container con, final boolean bEnabled) {
        if (valueChangeableTimer == null) {
            // Fires every 100 ms and stops once the box is showing or cnt has passed 20, so at the
            // latest on the 22nd tick, about 2.2 seconds in.
            final int delay = 100;
            valueChangeableTimer = new Timer(delay,
                    new java.awt.event.ActionListener() {
                private int cnt = 0;

                @Override
                public void actionPerformed(final ActionEvent e) {
                    if (WSComboBox.this.isShowing() || (cnt > 20)) {
                        valueChangeableTimer.stop();
                        SwingUtilities.invokeLater(
                                new Runnable() {
                            @Override
                            public void run() {
                                final WSComboBox cb = WSComboBox.this;
                                // Reads the field when it runs, so the latest setUserInputEnabled
                                // value wins. Disabling is always reapplied; enabling is reapplied
                                // only if the box is currently enabled, so children of a box that
                                // has since been disabled are not turned back on.
                                if (!bUserInputEnabled || cb.isEnabled()) {
                                    LOG.debug(
                                            "WSUIUtil.setContainerEnabled(WSComboBox.this, " + bUserInputEnabled + ");");
                                    setContainerEnabled(WSComboBox.this,
                                            bUserInputEnabled);
                                }
                            }
                        });
                    }
                    // aktualizovat promennou, pocet kontrol
                    cnt++;
                }
            });
            valueChangeableTimer.setRepeats(true);
        }
        valueChangeableTimer.start();
    }

    /**
     * Recurses into nested containers but stops at nested JComboBoxes, which only get setEnabled
     * and manage their own children.
     */
    private static void setContainerEnabled(final Container con, final boolean bEnabled) {
        con.setEnabled(bEnabled);
        for (final Component comp : con.getComponents()) {
            if (comp instanceof Container && !(comp instanceof JComboBox)) {
                setContainerEnabled((Container) comp, bEnabled);
            } else {
                comp.setEnabled(bEnabled);
            }
        }
    }

    /**
     * A null value gives a state with null text and a null value; otherwise toString supplies the
     * text.
     */
    @Override
    public final WSPropertyState getPropertyState() {
        final Object value = getValue();
        if (value == null) {
            return new WSPropertyState(getPropertyName(), null, null);
        }
        return new WSPropertyState(getPropertyName(), value.toString(), value);
    }

    @Override
    public void setSelectedItem(final Object anObject) {
        // Separators can never become the selection, whichever path sets it.
        if (anObject instanceof Separator) {
            return;
        }
        // v konstruktoru se tato metoda vola pred inicializaci compSupport
        if (compSupport == null) {
            super.setSelectedItem(anObject);
            return;
        }
        // An equal value returns before super is called, so no action event and no verification
        // occur.
        if (cz.talretro.util.WSValidationUtil.equals(anObject, getSelectedItem())) {
            return;
        }
        // Automatic commit of the property state is off during the change, so the last state still
        // holds the old value when verify compares against it.
        compSupport.setAutoPropStateCommitEnabled(false);
        super.setSelectedItem(anObject);
        compSupport.setAutoPropStateCommitEnabled(true);
        // posunuti focusu, pokud combo v dobe volani metod nema focus (tzn. ze
        // pri validaci se bude jednat o focuslost a ne o posun focusu)
        if (!hasFocus()) {
            if (!verify()) {
                requestFocus();
            }
        }
    }

    /**
     * Returns the selected item as is, including a ComboItem wrapper if the model holds one.
     */
    @Override
    public Object getValue() {
        return getSelectedItem();
    }

    /**
     * Programmatic set: verification is switched off during the selection and then restored to its
     * previous setting. The old state is the support's last committed one. With bPostValidate,
     * post-validation also runs, but only for a named component with verification enabled.
     */
    public void setValue(final Object obj, final boolean bPostValidate) {
        final boolean bEnabledOld = isVerificationEnabled();
        setVerificationEnabled(false);
        setSelectedItem(obj);
        setVerificationEnabled(bEnabledOld);

        final WSPropertyState oldPropState = compSupport.getLastPropState();
        final WSPropertyState newPropState = processPreValidate();
        final String propName = getName();
        if (propName != null && compSupport.isVerificationEnabled()) {
            // simulace validace na neaktivnim komponentu
            compSupport.processSimulatedOkValidation();
            if (bPostValidate) {
                compSupport.processPostValidate(oldPropState, newPropState);
            }
        }
        // Passes false so listeners are notified even when the value is unchanged, and the new
        // state becomes the committed property state.
        fireValueChange(oldPropState, newPropState, false);
    }

    @Override
    public final Object getCommitedValue() {
        return commitedValue;
    }

    @Override
    public final boolean isValueChanged() {
        // Compares against the value from the last commit(), not against compSupport's last
        // property state.
        return !cz.talretro.util.WSValidationUtil.equals(commitedValue, getValue());
    }

    @Override
    public boolean isVerificationEnabled() {
        return compSupport.isVerificationEnabled();
    }

    @Override
    public void setVerificationEnabled(final boolean bVerificationEnabled) {
        compSupport.setVerificationEnabled(bVerificationEnabled);
    }

    @Override
    public cz.talretro.service.WSValidationResultEvent getVerificationResult(final boolean bNeedResult) {
        // Uses the cached result when there is one. Verification runs only when no result exists
        // and the caller asks for one.
        WSValidationResultEvent vr = compSupport.getVerificationResult();
        if (vr == null && bNeedResult) {
            compSupport.processVerification();
            vr = compSupport.getVerificationResult();
        }
        return vr;
    }

    @Override
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    @Override
    public void fireValueChange(final WSPropertyState aOldPropState,
            final WSPropertyState aNewPropState) {
        fireValueChange(aOldPropState, aNewPropState, true);
    }

    /**
     * Fires when forced, when the new value is null and the old one is not, or when the new value
     * is non-null and not equal to the old. Example: "A" to "A" fires nothing, "A" to null fires.
     * The old state must be non-null.
     */
    protected void fireValueChange(final WSPropertyState aOldPropState,
            final WSPropertyState aNewPropState, final boolean bOnlyForDifferentValues) {
        LOG.debug(
                "fireValueChange(" + getName() + ", oldPropState, newPropState);");
        final Object oldItem = aOldPropState.getValue();
        final Object newItem = aNewPropState.getValue();
        if (!bOnlyForDifferentValues || ((newItem == null) && (oldItem != null)) || ((newItem != null) && !newItem.equals(oldItem))) {
            // The state is committed before the events go out, so listeners that query the support
            // see the new state.
            compSupport.commitPropState(aNewPropState);
            if (getPropertyName() != null) {
                super.firePropertyChange(
                        getPropertyName(), aOldPropState, aNewPropState);
            }
            if (getBeanName() != null) {
                super.firePropertyChange(
                        getBeanName(), aOldPropState, aNewPropState);
            }
            // Up to three events carrying WSPropertyState objects rather than raw values: under
            // the property name and the bean name when these are set, and always under "value".
            super.firePropertyChange("value", aOldPropState, aNewPropState);
        }
    }

    protected final WSPropertyState preValidate() {
        return getPropertyState();
    }

    /**
     * Before compSupport exists every value passes. An unchanged value, compared with
     * WSValidationUtil.equals against the last committed state, returns true without running the
     * support's verification.
     */
    @Override
    public boolean verify() {
        if (compSupport == null) {
            return true;
        }

        final WSPropertyState lastPropState = compSupport.getLastPropState();
        final Object oldValue = lastPropState.getValue();
        final Object newValue = getValue();
        if (LOG.isInfoEnabled()) {
            LOG.info(
                    getClass().getSimpleName() + "(" + getName() + "): verify(): newValue='" + newValue + "' oldValue='" + oldValue + "'");

        }
        if (cz.talretro.util.WSValidationUtil.equals(newValue, oldValue)) {
            if (LOG.isInfoEnabled()) {
                LOG.info(
                        getClass().getSimpleName() + "(" + getName() + "): " + "Hodnota se nezmenila -> verifikace ukoncena" + "");
            }
            return true;
        }
        return compSupport.processVerification();
    }

    /**
     * Does no checking beyond logging and returns the current state; setValue uses it as the new
     * state.
     */
    @Override
    public WSPropertyState processPreValidate() {
        if (LOG.isInfoEnabled()) {
            LOG.info(
                    getClass().getSimpleName() + "(" + getName() + "): PREVALIDACE - ok");
        }
        return preValidate();
    }

    /**
     * The editor is given as the source because JComboBox.actionPerformed acts only on events from
     * its editor, and then copies the editor's item into the model.
     */
    public void fireEditorActionEvent() {
        actionPerformed(new ActionEvent(editor, 0, "",
                EventQueue.getMostRecentEventTime(), 0));
    }

    /**
     * Only focused changes are handled here; unfocused ones were verified in setSelectedItem.
     * getSelector creates a default selector on first use.
     */
    public void comboBoxActionPerformed(final ActionEvent e) {
        final WSComboBox cb = (WSComboBox) e.getSource();
        final Object selItem = cb.getSelectedItem();
        if (cb.hasFocus()) {
            if (selItem instanceof WSValueObject
                    && cb.getSelector().isRefreshSupported()) {
                // refresh vybraneho objektu
                cb.getSelector().refreshVo((WSValueObject) selItem);
            }
            // behem verifikace se focusove operace ignoruji
            bIgnoreFocusOperations = true;
            // verifikovat hodnotu
            cb.verify();
            bIgnoreFocusOperations = false;
        }
        refreshToolTip(selItem);
    }

    /**
     * Delegates to a method so that subclasses can override comboBoxActionPerformed.
     */
    class ComboBoxActionListener implements java.awt.event.ActionListener {

        @Override
        public void actionPerformed(final java.awt.event.ActionEvent e) {
            comboBoxActionPerformed(e);
        }
    }

    /**
     * True only during the verify call in comboBoxActionPerformed.
     */
    private boolean bIgnoreFocusOperations = false;

    public static final String AUTOLOADING_ENABLED_PROPERTY = "autoLoadingEnabled";

    public static final String FORM_ID_PROPERTY = "formId";

    /**
     * Delete clears the selection, F2 opens the value-object selector and F9 refreshes the items.
     */
    private static final int DELETE_KEY = KeyEvent.VK_DELETE;

    //key for editing VO
    private static final int OPEN_KEY = KeyEvent.VK_F2;

    private static final int REFRESH_KEY = KeyEvent.VK_F9;

    private Action clearAction;

    private Action refreshAction;

    /**
     * Calls reloadVoList(false), whereas refreshAction goes through refresh() with true.
     */
    private Action refreshAction2;

    private Action openAction;

    private Action newAction;

    private Action editAction;

    /**
     * Stays false until initVoBox; refreshActions and createPopupMenu check it before touching the
     * value-object actions.
     */
    private boolean bVoActionsInitialized;

    /**
     * Refires the validation message on both focus gain and loss, except while
     * bIgnoreFocusOperations is set.
     */
    class WSCBFocusListener extends java.awt.event.FocusAdapter {

        @Override
        public void focusGained(final java.awt.event.FocusEvent evt) {
            if (bIgnoreFocusOperations) {
                return;
            }
            compSupport.refireValidationMessage(true);
        }

        @Override
        public void focusLost(final java.awt.event.FocusEvent evt) {
            if (bIgnoreFocusOperations) {
                return;
            }
            compSupport.refireValidationMessage(true);
        }
    }

    /**
     * When false, reloadVoList throws and both refresh actions are disabled.
     */
    private boolean bVoAutoLoadingEnabled = true;

    // integrovatelnost s XFormBoxem
    private boolean bFormBEnabled = false;

    private int formId = -1;

    /**
     * Class names of the Mac combo's arrow button, matched in initPopupMenu.
     */
    private static final String MAC_COMBO_FOCUS_COMPONENT = "apple.laf.CUIAquaComboBoxButton";

    private static final String MAC_COMBO_FOCUS_COMPONENT2 = "com.apple.laf.AquaComboBoxButton";

    /**
     * Created lazily by getSelector unless one is set with setSelector.
     */
    private WSVOSelector voSelector;

    /**
     * initVoActions creates the actions only once, postInitVoActions gives them their properties
     * and enabled state, and then F2 and F9 handling is added.
     */
    public void initVoBox() {
        initVoActions();
        postInitVoActions();

        addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(final java.awt.event.KeyEvent e) {
                final WSComboBox cb = (WSComboBox) e.getSource();
                if (!cb.isEnabled() || !cb.isUserInputEnabled()) {
                    return;
                }

                Action action = null;
                final int keyCode = e.getKeyCode();
                switch (keyCode) {
                    case OPEN_KEY:
                        // Usage is recorded before the enabled check below, so a press is logged
                        // even when the action will not run.
                        action = getSelectVoAction();
                        // zaznamenat pouziti akce
                        final UiUsageCollector usageCollector =
                                (UiUsageCollector) cz.talretro.util.FlexiContainer.getMainComponent(UiUsageCollector.class);
                        usageCollector.addActionUsage(cb, action);
                        break;
                    case REFRESH_KEY:
                        action = getRefreshAction();
                        break;
                }
                if (action != null && action.isEnabled()) {
                    final ActionEvent ae = new ActionEvent(WSComboBox.this,
                            ActionEvent.ACTION_PERFORMED, "");
                    action.actionPerformed(ae);
                }
            }
        });
    }

    /**
     * The clear action starts disabled because bClearingEnabled is false; the value-object actions
     * wait for initVoBox.
     */
    protected void initBasicActions() {
        clearAction = createClearSelectedItemAction();
        // refresh akci a editacni akce inicializuje pouze pokud budou pouzity
        refreshActions();
    }

    /**
     * The label and icon come from UIManager, with "Delete" as the fallback label. The accelerator
     * only shows in the menu item; the Delete key itself is handled by the key listener from
     * addListeners. The action calls clearField, which checks bClearingEnabled again.
     */
    protected Action createClearSelectedItemAction() {
        final AbstractAction a = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                clearField();
            }
        };
        final String name = UIManager.getString("ComboBox.clearActionText");
        a.putValue(Action.NAME, name != null ? name : "Delete");
        a.putValue(Action.SMALL_ICON,
                UIManager.getIcon("ComboBox.clearActionIcon"));
        a.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(DELETE_KEY, 0));
        a.putValue(Action.ACTION_COMMAND_KEY, "clearField");
        return a;
    }

    /**
     * Vraci akci, ktera se provede pri stisku klavesy DELETE.
     */
    public Action getClearSelectedItemAction() {
        return clearAction;
    }

    /**
     * Nastavi akci, ktera se spusti pri stisku klavesy DELETE.
     */
    public void setClearSelectedItemAction(final Action a) {
        // The Delete key handler and the next popup menu use the replacement. Its enabled state is
        // set at the next refreshActions call.
        clearAction = a;
    }

    /**
     * Idempotent through the flag, so repeated initVoBox calls keep the same action objects.
     */
    private void initVoActions() {
        if (bVoActionsInitialized) {
            return; // akce jiz inicializovany
        }
        refreshAction = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                refresh();
            }
        };
        refreshAction.putValue(Action.NAME, "Refresh");
        // refreshAction and refreshAction2 share the F9 accelerator; the F9 key handler runs only
        // getRefreshAction.
        refreshAction.putValue(Action.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(REFRESH_KEY, 0));

        refreshAction2 = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                reloadVoList(false);
            }
        };
        refreshAction2.putValue(Action.NAME, "Refresh (bez cache)");
        refreshAction2.putValue(Action.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(REFRESH_KEY, 0));

        openAction = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                if (getSelector() != null) {
                    getSelector().actionPerformed(evt);
                }
            }
        };
        openAction.putValue(Action.NAME, "Open");
        openAction.putValue(Action.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(OPEN_KEY, 0));

        newAction = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                // newAction and editAction only show a warning, and refreshActions keeps both
                // disabled.
                cz.talretro.uiswing.form.dialog.WSHlaseni.showWarning("Not avaible in this version");
            }
        };
        newAction.putValue(Action.NAME, "New");

        editAction = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                cz.talretro.uiswing.form.dialog.WSHlaseni.showWarning("Not avaible in this version");
            }
        };
        editAction.putValue(Action.NAME, "Edit");

        bVoActionsInitialized = true;
    }

    /**
     * Applies the properties of the GID_ACTIONS group with icons, but without mnemonics,
     * accelerators or descriptions; refreshAction2 keeps its plain name. refreshActions runs last
     * so the enabled states follow the current flags, whatever initActionProps set.
     */
    private void postInitVoActions() {
        if (!bVoActionsInitialized) {
            return; // akce jeste nebyly inicializovany
        }
        final int groupId = WSBundleConstants.GID_ACTIONS;
        final boolean bEnabled = true;
        final boolean bIcon = true;
        final boolean bMnem = false;
        final boolean bAcc = false;
        final boolean bDesc = false;
        cz.talretro.util.WSUIUtil.initActionProps(refreshAction, groupId, "refresh", bEnabled, bIcon, bMnem, bAcc, bDesc);
        cz.talretro.util.WSUIUtil.initActionProps(openAction, groupId, "open", bEnabled, bIcon, bMnem, bAcc, bDesc);
        cz.talretro.util.WSUIUtil.initActionProps(newAction, groupId, "new", bEnabled, bIcon, bMnem, bAcc, bDesc);
        cz.talretro.util.WSUIUtil.initActionProps(editAction, groupId, "edit", bEnabled, bIcon, bMnem, bAcc, bDesc);
        refreshActions();
    }

    /**
     * Vraci akci, ktera se provede pri stisku klavesy REFRESH.
     */
    public Action getRefreshAction() {
        return refreshAction;
    }

    /**
     * Nastavi akci, ktera se spusti pri stisku klavesy REFRESH.
     */
    public void setRefreshAction(final Action a) {
        // refreshActions then drives the enabled state of the replacement.
        refreshAction = a;
    }

    /**
     * Vraci akci, ktera se provede pri stisku klavesy OPEN.
     */
    public Action getSelectVoAction() {
        return openAction;
    }

    /**
     * Nastavi akci, ktera se spusti pri stisku klavesy OPEN.
     */
    public void setSelectVoAction(final Action a) {
        openAction = a;
    }

    /**
     * Clear needs clearing and user input. Refresh needs a controller, auto-loading and user
     * input. Open needs FormB and user input. For example, clearing on with user input off still
     * disables clear.
     */
    protected void refreshActions() {
        if (clearAction != null) {
            clearAction.setEnabled(bClearingEnabled && isUserInputEnabled());
        }
        if (!bVoActionsInitialized) {
            return; // akce jeste nebyly initializovany
        }
        final boolean bRefresh = getController() != null &&
                bVoAutoLoadingEnabled && isUserInputEnabled();
        refreshAction.setEnabled(bRefresh);
        refreshAction2.setEnabled(bRefresh);

        openAction.setEnabled(bFormBEnabled && isUserInputEnabled());
        newAction.setEnabled(false);
        editAction.setEnabled(false);
    }

    /**
     * Built fresh for each popup trigger, so it shows the current actions. The separator, open and
     * refresh entries appear only after initVoBox.
     */
    protected WSPopupMenu createPopupMenu() {
        final WSPopupMenu popup = new WSPopupMenu();
        if (clearAction != null) {
            popup.add(clearAction);
        }
        if (bVoActionsInitialized) {
            popup.addSeparator();
            popup.add(openAction);
            popup.add(refreshAction);
        }
        return popup;
    }

    /**
     * Nacte nova data pro box.
     */
    public boolean refresh() {
        // Passes true, asking the controller to refresh its cache as well.
        return reloadVoList(true);
    }

    /**
     * Nacte nove objekty ziskane ze "serveru", povolit refresh cache - kvuli
     * efektivite je vhodne ve vyjimecnich pripadech povolit obcerstvit data ze
     * serveru.
     */
    public boolean reloadVoList(final boolean bRefreshCache) {
        if (!bVoAutoLoadingEnabled) {
            throw new UnsupportedOperationException("Při vypnutém " + "autoloadingu u '" + getName() + "' není tato metoda " + "podporována!");
        }
        // Delegates to the controller with this box. The refresh actions are enabled only when a
        // controller exists and auto-loading is on.
        return getController().refreshDataImmediately(this, bRefreshCache);
    }

    public boolean isClearSelectedItemEnabled() {
        return bClearingEnabled;
    }

    /**
     * refreshActions runs only on an actual change.
     */
    public void setClearSelectedItemEnabled(final boolean b) {
        if (b != bClearingEnabled) {
            bClearingEnabled = b;
            refreshActions();
        }
    }

    /**
     * Zda je povoleno automaticke nacitani polozek komponentu.
     *
     * @return výchozí hodnota true
     */
    public boolean isAutoLoadingEnabled() {
        return bVoAutoLoadingEnabled;
    }

    /**
     * @see #isAutoLoadingEnabled()
     */
    public void setAutoLoadingEnabled(final boolean b) {
        // The property-change event fires only when the value changes.
        if (b != bVoAutoLoadingEnabled) {
            final boolean oldValue = bVoAutoLoadingEnabled;
            final boolean newValue = b;
            bVoAutoLoadingEnabled = b;
            refreshActions();
            firePropertyChange(AUTOLOADING_ENABLED_PROPERTY, oldValue,
                    newValue);
        }
    }

    public boolean isFormBEnabled() {
        return bFormBEnabled;
    }

    public void setFormBEnabled(final boolean b) {
        if (b != bFormBEnabled) {
            bFormBEnabled = b;
            refreshActions();
        }
    }

    public int getFormId() {
        return formId;
    }

    /**
     * Nastaveni formId
     *
     * @param formId
     */
    public void setFormId(final int formId) {
        final int oldValue = this.formId;
        final int newValue = formId;
        this.formId = formId;
        // Always called, but AWT drops an int property event whose old and new values are equal.
        firePropertyChange(FORM_ID_PROPERTY, oldValue, newValue);
    }

    /**
     * Override hook; getSelector calls it on first use.
     */
    protected WSVOSelector createDefaultSelector() {
        return new WSVOSelector(this);
    }

    public final WSVOSelector getSelector() {
        if (voSelector == null) {
            voSelector = createDefaultSelector();
        }
        return voSelector;
    }

    public final void setSelector(final WSVOSelector voSelector) {
        this.voSelector = voSelector;
    }

    /**
     * Goes through setSelectedItem(null), so the usual verification and events apply.
     */
    private void clearField() {
        if (bClearingEnabled) {
            setSelectedItem(null);
        }
    }

    /**
     * Na O/S Mac O/S X je nutne poslouchat na tlacitku komponentu.
     */
    protected void initPopupMenu() {
        if (cz.talretro.util.WSOSUtil.isMac()) {
            // Only the first child whose class name matches gets the listener; if none matches, no
            // popup listener is installed on Mac.
            for (final java.awt.Component component : getComponents()) {
                // tlacitko komba se hleda podle nazvu tridy
                if (cz.talretro.util.WSValidationUtil.compareTo(component.getClass().getName(), MAC_COMBO_FOCUS_COMPONENT) ||
                    cz.talretro.util.WSValidationUtil.compareTo(component.getClass().getName(), MAC_COMBO_FOCUS_COMPONENT2)) {
                    component.addMouseListener(new PopupMouseListener());
                    break;
                }
            }
        } else {
            addMouseListener(new PopupMouseListener());
        }
        final Object cbv = UIManager.get("ComboBox.popupMenuEnabled");
        // The menu is enabled when the look-and-feel defines no such key; otherwise its boolean
        // value decides.
        bPopupMenuEnabled = cbv == null || UIManager.getBoolean("ComboBox.popupMenuEnabled");
    }

    // vychozi hodnota je ze defaultnich vlastnosti L&F
    private boolean bPopupMenuEnabled;

    public boolean isPopupMenuEnabled() {
        return bPopupMenuEnabled;
    }

    public void setPopupMenuEnabled(final boolean b) {
        bPopupMenuEnabled = b;
    }

    /**
     * Both press and release are checked because isPopupTrigger fires on press on some platforms
     * and on release on others.
     */
    protected static class PopupMouseListener extends java.awt.event.MouseAdapter {

        @Override
        public void mousePressed(final MouseEvent e) {
            final WSComboBox cb = getComboBox(e);
            if (!cb.isEnabled() || !cb.isUserInputEnabled()) {
                return;
            }
            maybeShowPopup(e);
        }

        @Override
        public void mouseReleased(final MouseEvent e) {
            final WSComboBox cb = getComboBox(e);
            if (!cb.isEnabled() || !cb.isUserInputEnabled()) {
                return;
            }
            maybeShowPopup(e);
        }

        // vyvolani popup menu pri stisku pravho tlacitka
        private void maybeShowPopup(final MouseEvent e) {
            if (e.isPopupTrigger()) {
                final WSComboBox cb = getComboBox(e);
                if (cb.isPopupMenuEnabled()) {
                    final WSPopupMenu popupMenu = cb.createPopupMenu();
                    popupMenu.show(cb, e.getX(), e.getY());
                }
            }
        }

        /**
         * On Mac the listener sits on the arrow button, so the combo is the button's parent.
         */
        private WSComboBox getComboBox(final MouseEvent e) {
            if (cz.talretro.util.WSOSUtil.isMac()) {
                return (WSComboBox) e.getComponent().getParent();
            } else {
                return (WSComboBox) e.getSource();
            }
        }
    }

    /**
     * True while no key is held down; setSelectedIndex uses it to tell mouse picks from keyboard
     * moves.
     */
    private boolean keyReleased = true;

    /**
     * Set when the mouse picks a separator; the next setPopupVisible call consumes it.
     */
    private boolean separatorSelected = false;

    private void initComboBoxBlock() {
        // combo box renderer
        setRenderer(new WSGenericComboBoxRenderer(renderer));

        // key listener pro detekci pristupu klavesnice
        addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(final KeyEvent e) {
                keyReleased = false;
            }

            @Override
            public void keyReleased(final KeyEvent e) {
                keyReleased = true;
            }
        });
    }

    /**
     * Separators are stored as ordinary items; the models and selection methods here refuse to
     * select them.
     */
    public void addSeparatorItem() {
        super.addItem(new Separator());
    }

    @Override
    public void setSelectedIndex(int index) {
        // Example: items [A, Sep, B] with A selected and a key held; index 1 is a separator, so
        // the step is +1 and B is chosen. Moving up from B steps to A. Stepping past either end
        // returns and keeps the current selection.
        if (index != -1) {
            Object value = getItemAt(index);

            if (value instanceof Separator) {
                if (keyReleased) {
                    // separator vybrany mimo klavesnici se ignoruje a popup
                    // zustane otevreny
                    separatorSelected = true;
                    return;
                }

                int current = getSelectedIndex();
                int step = (index > current ? 1 : -1);
                do {
                    index += step;
                    if (index == -1 || index >= dataModel.getSize()) {
                        return;
                    }

                    value = getItemAt(index);
                } while (value instanceof Separator);
            }
        }

        // An index past the end clears the selection instead of reaching super with a bad index.
        if (index >= dataModel.getSize()) {
            index = -1;
        }

        super.setSelectedIndex(index);
    }

    /**
     * With a JGoodies ComboBoxAdapter model the selected item is the bound value, not the
     * ComboItem. The index is therefore found by matching ComboItem.getValue() against it; other
     * models use the default lookup.
     */
    @Override
    public int getSelectedIndex() {
        if (dataModel instanceof ComboBoxAdapter) {
            final Object sObject = dataModel.getSelectedItem();
            ComboItem obj = null;

            for (int i = 0; i < dataModel.getSize(); i++) {
                final Object elementAt = dataModel.getElementAt(i);
                if (elementAt instanceof ComboItem) {
                    obj = (ComboItem) elementAt;
                }

                if ((obj != null) && obj.getValue().equals(sObject)) {
                    return i;
                }
            }
        }

        return super.getSelectedIndex();
    }

    @Override
    public void setPopupVisible(final boolean visible) {
        // Swallows exactly one call, the close request that follows a mouse click on a separator,
        // so the popup stays open.
        if (separatorSelected) {
            separatorSelected = false;
            return;
        }

        super.setPopupVisible(visible);
    }

    /**
     * Marker type: the instanceof checks in this class and the model react to it.
     */
    public static class Separator extends WSGenericComboBoxRenderer.Separator {
    }

    // ============= komponenty modelu ==========
    protected javax.swing.ComboBoxModel createDefaultComboBoxModel() {
        return new WSDefaultComboBoxModel();
    }

    protected javax.swing.ComboBoxModel createDefaultComboBoxModel(
            final Object[] aItems) {
        return new WSDefaultComboBoxModel(aItems);
    }

    protected javax.swing.ComboBoxModel createDefaultComboBoxModel(
            final Vector<?> v) {
        return new WSDefaultComboBoxModel(v);
    }

    /**
     * Model, ktery nedovoli vybrat separator.
     */
    public static class WSDefaultComboBoxModel extends DefaultComboBoxModel {

        public WSDefaultComboBoxModel() {
        }

        public WSDefaultComboBoxModel(final Object[] aValues) {
            super(aValues);
        }

        public WSDefaultComboBoxModel(final Vector<?> v) {
            // A null vector becomes an empty model.
            super(v != null ? v : new Vector<Object>());
        }

        /**
         * Also blocks DefaultComboBoxModel from selecting a separator automatically when it is the
         * first element added to an empty model.
         */
        @Override
        public void setSelectedItem(final Object anObject) {
            if (anObject instanceof Separator) {
                return;
            }
            super.setSelectedItem(anObject);
        }
    }
}

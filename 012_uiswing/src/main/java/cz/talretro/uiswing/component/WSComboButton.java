package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tlačítko s položkami nabídky. Má volitelně primární akci, která je vyvolána při stisknutí 
 * tlačítka za předpokladu že nebylo stisknuto tlačítko nabídky. Při povolené změně
 * je primární akce nastavena po výběru položky nabídky.  
 *
 */
public class WSComboButton extends WSButton {
    
    private static final Logger LOG = LoggerFactory.getLogger(WSComboButton.class);

    /**
     * Preferovaná šířka komponenty;
     */
    public static final int PREFERRED_WIDTH = 48;

    /**
     * Preferovaná výška komponenty.
     */
    public static final int PREFERRED_HEIGHT = 26;
  
    /** Šířka prostoru v pravé části tlačítka, která slouží pro zobrazení 
     * šipky menu. */
    private static final int PREFERRED_ARROW_AREA_WIDTH = 17;
    
    /**
     * Velikost šipky.
     */
    private static final int PREFERRED_ARROW_SIZE = 9;

    /**
     * Proxy akce pro předávání událostí stisku a výběru.
     */
    private Action proxyAction;
    
    /**
     * Menu.
     */
    private JPopupMenu menu;

    /**
     * Označení, zda je povolena rychlá levá akce.
     * Je povolena pokud je přepínání akcí povoleno nebo byla definována primární akce v konstruktoru.
     */
    private boolean bLeftQuickAction = false;
    
    /**
     * Povolit přenastavení defaultní akce?
     */
    private boolean bCanDefaultActionChange = false;

    /** Ma se zobrazovat text? */
    private boolean bShowText = true;
    
    /**
     * Je kurosr nad komponentou / tlačítkem?
     */
    private boolean bMouseIn  = false;

    /**
     * Bylo tlačítko myši stisknuto nad šipkou?
     */
    private boolean bPressedArrow = false;
    
    /**
     * Defaultní akce, která se nastaví jako výchoz a při kliku na oblast tlačítka.
     */
    private Action defaultAction = null;
    
    /**
     * Akce v nabídce.
     */
    private Map<Action, JMenuItem> actions;
    
    /**
     * Zámek přepočtu preferované velikosti.
     * LOCK on (true)  - nepřepočítávat preferovanou velikost
     * LOCK off(false) - přepočítat preferovanou velikost
     */
    private boolean bPrepocetLock = false;
    
    /**
     * Preferovaná velikost komponenty.
     */
    private Dimension preferredSize = null;

    
    /**
     * Nastavená preferovaná velikost.
     */
    private Dimension preferredSet = new Dimension();

    /**
     * Konstruktor.
     */
    public WSComboButton() {

        // The map keeps actions in insertion order, so getMenuActions lists them in the same order
        // as the menu items.
        actions = new LinkedHashMap<Action, JMenuItem>();
        
        menu = new JPopupMenu();
        menu.addPopupMenuListener(createPopupMenuListener());
        
        // initListeners installs proxyAction through super.setAction, so it has to run before any
        // setDefaultAction call, which reads proxyAction.
        initListeners();
        
        // The custom model lets the popup listener hold the button pressed while the menu is open.
        setModel(new Model());
        super.setHorizontalAlignment(SwingConstants.LEFT);
    }
    
    /**
     * Konstruktor s naplněním nabídky akcemi. 
     * Přepínání defaultní akce je povoleno.
     * Primární akce je první z vložených akcí.
     * Komponenta bude mít vždy nastavenou defaultní akci.
     *
     * @param actions  
     */
    public WSComboButton(Action[] actions) {
        // The flags are set before the actions are added so that addMenuAction makes the first
        // action the default. A null or empty array leaves no default.
        this();
        this.bLeftQuickAction       = true;
        this.bCanDefaultActionChange = true;
        addMenuActions(actions);
    }

    /**
     * Konstruktor s naplněním nabídky akcemi, 
     * nastavení primární akcí a rychlé volby druhé akce.
     * Komponenta bude mít nastaveny vždy primární akci
     * kterou lze alternativně při povolení přepínat na některou z akcí.
     *
     * @param actions  
     * @param primaryAction  primární akce  
     * @param bCanDefaultActionChange povolit rychlý přepínač primární akcí?
     */
    public WSComboButton(Action[] actions, Action primaryAction, boolean bCanDefaultActionChange) {
        // The first action is already the default here. primaryAction replaces it, and a null
        // primaryAction turns the quick action off.
        this(actions);         
        this.bCanDefaultActionChange = bCanDefaultActionChange;
        setDefaultAction(primaryAction);
    }
    
    /**
     * Konstruktor s nastavenou ikonou.
     * Nabídka je naplněna akcemi, kterými lze vybírat další akce
     * pro provedení.
     *  
     * @param actions
     * @param icon
     */
    public WSComboButton(Action[] actions, Icon icon) {
        // The first action still becomes the default and supplies the text. With both flags false
        // afterwards, every click only opens the menu.
        this(actions);
        this.bLeftQuickAction       = false;
        this.bCanDefaultActionChange = false;
        setIcon(icon);
    }
    
    /**
     * Vytvoří posluchače pro nabídku - 
     * hlavně kvůli stavu stisku tlačítka při rozbaleném menu.
     * 
     * @return  posluchač
     */
    protected PopupMenuListener createPopupMenuListener() {
        return new WSPopupMenuListener();
    }
    
    /**
     * @return  nabídka
     */
    public JPopupMenu getPopupMenu() {
        return menu;
    }

    /**
     * @return  akce v nabídce
     */
    public Set<Action> getMenuActions() {
        return actions.keySet();
    }

    /**
     * Přidá do menu všechny akce.
     *
     * @param actions
     */
    public void addMenuActions(Collection<Action> actions) {
        addMenuActions(actions.toArray(new Action[actions.size()]));
    }
    
    /**
     * Přidá do menu všechny akce.
     * 
     * @param actions  pole akci
     */
    public void addMenuActions(Action[] actions) {
        if (actions != null) {
            for (Action action: actions) {
                addMenuAction(action);
            }
        }
    }
    
    /**
     * Přídá akci do nabídky.
     *
     * @param action   akce k přidání
     * @return  položka nabídky, která odpovídá přidané akci
     */
    public JMenuItem addMenuAction(final Action action) {     
        // menu.add wraps the action in a new JMenuItem bound to it, so the item itself already
        // runs the action. The listener below only switches the default and records usage.
        final JMenuItem item = menu.add(action);
        actions.put(action, item);
        item.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Picking an item makes it the default only when the quick action is
                        // active and switching is allowed.
                        if (bLeftQuickAction && bCanDefaultActionChange) {
                            // při převzetí vlastností akce se nemá přepočítávat
                            // preferovaná velikost nastavená pro nejdelší položku
                            bPrepocetLock = true; 
                            setDefaultAction(action);
                            bPrepocetLock = false;
                        }
                        ((UiUsageCollector) FlexiContainer
                            .getMainComponent(UiUsageCollector.class))
                            .addActionUsage(WSComboButton.this, action);
                    }
                }
         );
        // Clears the cache so the next getPreferredSize measures the new item.
        preferredSize = null;
        // Only an action added while no default exists becomes the default.
        if (bLeftQuickAction && defaultAction == null) {
            setDefaultAction(action);
        }
        return item;
    }

    /**
     * Odebere akci z nabídky.
     *
     * @return  true odebrána, fale nebyla odebrána
     */
    public boolean removeMenuAction(Action action) {
        // Returns false for an action that is not in the menu. The default action and the cached
        // preferred size stay as they are, even when the removed action was the default.
        JMenuItem item = actions.get(action);
        if (item != null) {
            menu.remove(item);
            actions.remove(action);
        }
        return (item != null);
    }

    /**
     * Vyprázdní nabídku a odstraní všechny akce v ní obsažené.  
     */
    public void removeAllMenuActions() {
        // As in removeMenuAction, the default action and the size cache are left untouched.
        menu.removeAll();
        actions.clear();
    }
    
    /**
     * Vrací modelovou akci tlačítka.
     *
     * @return     proxy akce tlačítka
     * @see Action
     */
    public Action getButtonAction() {
        return proxyAction;
    }

    /**
     * Vrací aktuální defaultní / primární akci.
     *
     * @return Nastavená akce nebo <code>null</code>. 
     * @see #setAction
     * @see Action
     */
    public Action getDefaultAction(){
        return defaultAction;
    }
    
    /**
     * Nastaví primární akci.
     * 
     * Při nastavení <code>null</code> je příznak povolení rychlé akce nastaven na false.
     *
     * @param action the <code>Action</code> for the <code>AbstractButton</code>,
     *               or <code>null</code>
     * @see #setAction
     * @see Action
     */
    public void setDefaultAction(Action action) {
        Action oldValue = getDefaultAction();

        // A null argument always passes this test, even when no default was set. Setting null
        // therefore always clears the quick action flag and fires the event.
        if ((action == null) || !action.equals(oldValue)) {
            this.defaultAction = action;
            if (action != null) {
                // configurePropertiesFromAction copies the action's text, icon and other
                // properties onto the button itself.
                configurePropertiesFromAction(action);
                // The button is bound to proxyAction, so its enabled state follows the proxy. The
                // proxy has to mirror the new default, or the button would keep the previous
                // action's state.
                if (proxyAction.isEnabled() != action.isEnabled()) {
                    proxyAction.setEnabled(action.isEnabled());
                }
            } else {
                bLeftQuickAction = false;
            }
            
            // The old default is detached first, so only the current default can drive the proxy.
            if (oldValue != null) {
                oldValue.removePropertyChangeListener(defaultActionPropertyChangeListener);
                defaultActionPropertyChangeListener = null;
            }

            if (action != null) {
                defaultActionPropertyChangeListener = createDefaultActionPropertyChangeListener(action);
                action.addPropertyChangeListener(defaultActionPropertyChangeListener);
            }

            // The standard "action" property name is used because getAction reports the default
            // action.
            firePropertyChange("action", oldValue, action);
        }
    }
    
    /**
     * getAction and setAction are redirected to the default action. The proxy installed in
     * initListeners stays the button's real action.
     */
    @Override
    public Action getAction() {
        return getDefaultAction();
    }
    
    @Override
    public void setAction(Action a) {
        setDefaultAction(a);
    }
    
    /**
     * Lze změnit defaultní / primární akci?
     *
     * @return  zda je povoleno přenastavení primární akce
     */
    public boolean isDefaultActionChangeAllowed() {
        return bCanDefaultActionChange;
    }

    /**
     * Přepínání primární / defaultní akce.
     * Definuje zda je možné přenastavit akci při výběru.
     * 
     * @param bAllowed  povolit přenastavení defaultní akce?
     */
    public void setDefaultActionChangeAllowed(boolean bAllowed) {
        this.bCanDefaultActionChange = bAllowed;
    }
    
    /**
     * Je povolena rychlá volba akce?
     * Akce bude vyvolá při klinutí doleva na tlačítko.
     * 
     * @return  povolena akce
     */
    public boolean isDefaultActionEnabled() {
        return bLeftQuickAction;
    }
    
    /**
     * Povolí při výběru položky i rychlou akci na levé polovině tlačítka.
     * Musí být nastavena primární akce.
     * 
     * @param enable  povolit - true/false
     */
    public void setDefaultActionEnable(boolean enable) {
        if (bLeftQuickAction != enable) {
            bLeftQuickAction = enable;
            preferredSize = null;
            // Reapplying the border rebuilds the inner padding, whose right inset depends on this
            // flag.
            if (origBorder != null) {
                setBorder(origBorder);
            }
        }
    }

    /**
     * Je povolen text v tlačítku?
     * 
     * @return  true/false
     */
    public boolean isShowTextOnButton() {
        return bShowText;
    }
    
    /**
     * Povolí zobrazení textu v tělačítku.
     * Při zákazu je text odstraněn.
     * 
     * @param show   true/false
     */
    public void setShowTextOnButton(boolean show) {
        if (show != bShowText) {
            // The text is cleared before the flag goes false, because setText ignores all calls
            // once the flag is false.
            if (!show) {
                setText(null);
            }
            bShowText = show;
            preferredSize = null;
        }
    }
    
    /**
     * Reaguje na kliknutí na tlačítko - vyvolá primární akci nebo zobrazí nabídku.
     * 
     * @param e  událost
     */
    private void buttonPressed(ActionEvent e) {
        // The check against proxyAction prevents endless recursion, because the proxy's
        // actionPerformed calls this method. A press on the arrow, a disabled quick action or a
        // missing default opens the menu below the button's left edge.
        if (!bPressedArrow && bLeftQuickAction && defaultAction != null && defaultAction != proxyAction) {
            ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class))
            	.addActionUsage(this, this.defaultAction);
            this.defaultAction.actionPerformed(e);
        } else {
            menu.show(this, 0, getHeight());
        }
        // Keyboard activation and doClick do not pass through mousePressed. Resetting the flag
        // makes the next such activation run the default action.
        bPressedArrow = false;
    }

    /**
     * Inicializuje posluchače.
     */
    private void initListeners() {
        // Every click on the button goes through this proxy. Because setAction is overridden,
        // super.setAction is the only way to install it.
        proxyAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                buttonPressed(e);
            }
        };
        super.setAction(proxyAction);

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // The location is recorded on press because the action event that follows carries
                // no location.
                bPressedArrow = isInArrowArea(e.getPoint());
            }
            public void mouseEntered(MouseEvent e) {
                bMouseIn = true;
            }
            public void mouseExited(MouseEvent e) {
                bMouseIn = false;
            }
        });
    }

    /**
     * Je bod v oblasti obrázku pro zobrazení šipky?
     * 
     * @param p
     * @return      true - je 
     */
    private boolean isInArrowArea(Point p) {
        // With width 48 and arrowAreaWidth 17, any x from 31 upward is in the arrow area.
        return p.getLocation().x >= getWidth() - arrowAreaWidth;
    }

    /**
     * Nastaví text a icon na základě akce.
     *
     * @param a <code>Action</code> providing new values for the icon and text.
     */
    private void setTextAndIconFromAction(Action a) {
        String text = (String)a.getValue(Action.NAME);
        Icon iconUnsel = (Icon)a.getValue(Action.SMALL_ICON);
        setTextAndIcon(text, iconUnsel);
    }
    
    /**
     * Nastaví text a icon při výběru akce z nabídky.
     * 
     * @param text
     * @param iconUnsel
     */
    private void setTextAndIcon(String text, Icon iconUnsel) {         
        // Putting values on the proxy updates the button's text and icon through the action
        // binding. The lock keeps those calls from clearing the cached preferred size.
        bPrepocetLock = true;
        proxyAction.putValue(Action.NAME, text);
        proxyAction.putValue(Action.SMALL_ICON, iconUnsel);
        bPrepocetLock = false;
    }

    private void setTextFromAction(Action a) {
        proxyAction.putValue(Action.NAME, a.getValue(Action.NAME));
    }
    
    private void setIconFromAction(Action a) {
        proxyAction.putValue(Action.SMALL_ICON, a.getValue(Action.SMALL_ICON));
    }
    
    private void setToolTipFromAction(Action a) {
    	proxyAction.putValue(Action.SHORT_DESCRIPTION, 
    			a.getValue(Action.SHORT_DESCRIPTION));
    }
    

    private void setEnabledFromAction(Action a) {
        proxyAction.setEnabled(a.isEnabled());
    }
    
    private void setMnemonicFromAction(Action a) {
        proxyAction.putValue(Action.MNEMONIC_KEY, 
                a.getValue(Action.MNEMONIC_KEY));
    }
    
    private void setActionCommandFromAction(Action a) {
        proxyAction.putValue(Action.ACTION_COMMAND_KEY, 
                a.getValue(Action.ACTION_COMMAND_KEY));
    }
    
    private void setDisplayedMnemonicIndexFromAction(Action a) {
        proxyAction.putValue("SwingDisplayedMnemonicIndexKey",
                a.getValue("SwingDisplayedMnemonicIndexKey"));
    }

    /**
     * Forwards changes of the current default action to the proxy, which then updates the button.
     * Null and unlisted property names are ignored.
     */
    protected void defaultActionPropertyChanged(Action action, String propertyName) {
        if (propertyName != null) {
            if (propertyName.equals(Action.NAME)) {
                setTextFromAction(action);
            } else if (propertyName.equals("enabled")) {
                setEnabledFromAction(action);
            } else if (propertyName.equals(Action.SHORT_DESCRIPTION)) {
            	setToolTipFromAction(action);
            } else if (propertyName.equals(Action.SMALL_ICON)) {
                setIconFromAction(action);
            } else if (propertyName.equals(Action.MNEMONIC_KEY)) {
                setMnemonicFromAction(action);
            } else if (propertyName.equals(Action.ACTION_COMMAND_KEY)) {
                setActionCommandFromAction(action);
            } else if (propertyName.equals("SwingDisplayedMnemonicIndexKey")) {
                setDisplayedMnemonicIndexFromAction(action);
            }
        }
    }

    protected PropertyChangeListener createDefaultActionPropertyChangeListener(Action action) {
        return new ButtonActionPropertyChangeListener(this, action);
    }

    /**
     * Change Listener pro akci tlačítka.
     */
    private static class ButtonActionPropertyChangeListener implements PropertyChangeListener {

        private WSComboButton button;
        private Action action;
        
        ButtonActionPropertyChangeListener(WSComboButton button, Action action) {
            this.button = button;
            this.action = action;
        }
        
        public void propertyChange(PropertyChangeEvent evt) {
            button.defaultActionPropertyChanged(action, evt.getPropertyName());
        }
    }

    private PropertyChangeListener defaultActionPropertyChangeListener;
    
    //======
    // Přetížené metody Swingu
    //

    @Override
    public void setText(String text) {
    	// While text display is off, every text is dropped, including text coming from the proxy,
    	// so getText stays null.
    	if (bShowText) {
    		super.setText(text);
    		if (!bPrepocetLock) {
    			preferredSize = null;
    		}	
    	}
    }

    @Override
    public void setIcon(Icon icon) {
    	super.setIcon(icon);
    	if (!bPrepocetLock) {
    		preferredSize = null;
    	}
    }

    private Border origBorder; 
    
    @Override
	public void setBorder(Border border) {
    	// The unwrapped border is kept so that setDefaultActionEnable can rebuild the padding
    	// around it.
    	origBorder = border;
    	super.setBorder(createInsetsBorder(border));
        preferredSize = null;
	}
    
    protected Border createInsetsBorder(Border border) {
    	// The padding is 3 on the left, and 2 on the right only while the quick action is enabled.
    	int insetRight = isDefaultActionEnabled() ? 2 : 0;
		return new CompoundBorder(border, new EmptyBorder(0, 3, 0, insetRight));
    }
    
    @Override
    public void setFont(Font font) {
    	super.setFont(font);
        preferredSize = null;
    }

	/**
	 * Uloží požadovanou velikost, která se při výpočtu preferované velikosti 
	 * použije jako minimum. Hodnota <code>null</code> je ignorována.
	 */
    @Override
    public void setPreferredSize(Dimension dim) {
    	// null is ignored, so a size once set cannot be removed. The stored copy acts only as a
    	// lower bound in computePreferredSize.
    	if (dim != null) {
    		preferredSet = new Dimension(dim);
    		super.setPreferredSize(dim);
    	}
    }
    
    /**
     * Aktualizuje preferovanou velikost komponenty podle textu a icony.
     * Rozměry v <code>size</code> se pouze navyšují.  
     *  
     * @param size
     * @param text
     * @param icon
     */
    protected void updatePrefSizeForTextAndIcon(Dimension size, String text, Icon icon) {
    	// Example with an icon of 16x16, text of 40x15, gap 4, insets of 5 on every side, text
    	// beside the icon and arrowAreaWidth 17. Width is 16 + 40 + 4 + 17 + 10 = 87, and height
    	// is max(16, 15) + 10 = 26.
    	Dimension textSize = getPreffSize(text);
        // getPreffSize returns the font height even for null text, so a null text is zeroed here
        // and adds no gap.
        int textWidth   = text != null ? textSize.width : 0; 
        int textHeight  = text != null ? textSize.height : 0;
        int iconWidth   = icon != null ? icon.getIconWidth() : 0;
        int iconHeight  = icon != null ? icon.getIconHeight() : 0;
    	Insets insets = getInsets();
    	
    	int w;
    	int h;
    	// Any position other than CENTER is treated as text beside the icon. CENTER stacks the
    	// text and the icon vertically.
    	if (getHorizontalTextPosition() != SwingConstants.CENTER) {        			
    		w = iconWidth;
    		w += (text != null ? textWidth + getIconTextGap() : 0);
    		h = Math.max(iconHeight, textHeight);
        } else {
            w = Math.max(iconWidth, textWidth);
            h = iconHeight;
            h += (text != null ? textHeight + getIconTextGap() : 0);
        }
        // oblast nabídky se připočítá vždy
        w += arrowAreaWidth + insets.left + insets.right;
        h += insets.top + insets.bottom;
        size.width   = Math.max(size.width,  w);
        size.height  = Math.max(size.height, h);
    }
    
    /**
     * @return  rozměr textu
     */
    protected Dimension getPreffSize(String text) {
    	FontMetrics fm = getFontMetrics((getFont()));
    	return new Dimension((text == null) ? 0 : fm.stringWidth(text), fm.getHeight());
    }
    
    @SuppressWarnings("deprecation")
	protected Dimension computePreferredSize() {
        
        // Starts from the Swing preferred size, so the result never falls below what the look and
        // feel computes.
        preferredSize = new Dimension(super.getPreferredSize());

        // je potřeba projít všechny položky a zjistit největší text a ikonu
        if (bLeftQuickAction && bCanDefaultActionChange) {
        	for (int i = 0; i < menu.getComponentCount(); i++) {
        		Component comp = menu.getComponent(i);
        		// Separators and other components that are not items are skipped.
        		if (comp instanceof JMenuItem) {
        			String text = bShowText ? ((JMenuItem) comp).getText() : null;
        			updatePrefSizeForTextAndIcon(preferredSize, text, ((JMenuItem)comp).getIcon());
        		}
        	}
    	} else {
    		updatePrefSizeForTextAndIcon(preferredSize, getText(), getIcon());
    	}
     	
    	// An explicitly set size works as a minimum, not as a fixed size.
    	preferredSize.width = Math.max(preferredSize.width, preferredSet.width);
    	preferredSize.height = Math.max(preferredSize.height, preferredSet.height);
    	
        return preferredSize;
    }

    @Override
    public Dimension getMinimumSize() {
        // The button never shrinks below its preferred size.
        return getPreferredSize();
    }

    @SuppressWarnings("deprecation")
	@Override
    public Dimension getMaximumSize() {
    	// Each dimension is at least the preferred one.
    	Dimension max = super.getMaximumSize();
    	Dimension pref = getPreferredSize();
    	Dimension dim = new Dimension();
    	dim.setSize(Math.max(max.getWidth(), pref.getWidth()), 
    			Math.max(max.getHeight(), pref.getHeight()));
        return dim;	
    }
    
    @Override
    public Dimension getPreferredSize() {
        // The cached object itself is returned. It is rebuilt only after some change has set the
        // cache to null.
        if (preferredSize == null) {
           computePreferredSize();
        }
        return preferredSize;
    }

    //=====
    // Kreslení šipky v tlačítku
    //
    
    /** Šířka prostoru v pravé části tlačítka, která slouží pro zobrazení 
     * šipky menu. */
    private int arrowAreaWidth = PREFERRED_ARROW_AREA_WIDTH;

    /**
     * Šířka prostoru v pravé části tlačítka, která slouží pro zobrazení
     * šipky menu.
     *
     * @return  šířka prostoru v pravé části tlačítka, která slouží pro zobrazení
     * šipky menu
     */
    public int getArrowAreaWidth() {
        return arrowAreaWidth;
    }

    /**
     * Nastaví šířku prostoru v pravé části tlačítka, která slouží pro zobrazení
     * šipky menu.
     *
     * @param width šířka prostoru v pravé části tlačítka, která slouží pro zobrazení
     * šipky menu
     */
    public void setArrowAreaWidth(int width) {
        arrowAreaWidth = width;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // With width 48, arrowAreaWidth 17 and arrow size 9, the line is at x 31 and the arrow
        // starts at 31 + (17 - 9) / 2 = 35. For height 26, its top edge is at y 12.
        int arrowAreaOffsetX = getWidth() - arrowAreaWidth;
        int arrowOffsetX = arrowAreaOffsetX + (arrowAreaWidth - popupArrowSize) / 2;
        
        drawLine(g, arrowAreaOffsetX);

        drawPopupArrow(g, arrowOffsetX, getHeight() / 2 - 1);
    }
 
    /**
     * Vykreslí oddělovací čáru vlevo u okraje šipky.
     * 
     * @param g
     * @param x  
     */
    protected void drawLine(Graphics g, int x) {    

        // The separator appears only on hover or while selected, and only when the left part runs
        // the quick action.
        if ((bMouseIn || isSelected()) && bLeftQuickAction) {
            // svislé odsazení čáry vychází z okrajů komponenty, nejméně však 2 body
            int insTop = getInsets().top;
            int insBot = getInsets().bottom;
            Color hi  = UIManager.getColor("controlHighlight");
            Color low = UIManager.getColor("controlShadow");
            // Shades of the background are used when the look and feel defines neither color.
            if (null == hi || null == low) {
                hi  = getBackground().brighter();
                low = getBackground().darker();
            }
            if (null != hi && null != low) {
                // Example with top and bottom insets of 2 and height 26: y1 = max(1, 2) = 2 and y2
                // = min(24, 23) = 23.
                int y1 = Math.max(insTop - 1, 2);
                int y2 = Math.min(getHeight() - insBot, getHeight() - 3);
                // A light line next to a dark one gives a two-pixel etched separator.
                g.setColor(hi);
                g.drawLine(x, y1, x, y2);
                g.setColor(low);
                g.drawLine(x + 1, y1, x + 1, y2);
            }
        }
    }
  
    /**
     * Vykreslí šipku.
     * 
     * @param g
     * @param x  
     * @param y
     */
    protected void drawPopupArrow(Graphics g, int x, int y) {
        g.setColor(isEnabled() ? popupArrowColor : Color.GRAY);

        // Size 9 gives a half of 4 and a triangle 8 wide and 4 high. For an odd size the outline
        // is also stroked, which adds the missing pixel.
        int size = popupArrowSize / 2;
        Polygon p = new Polygon();
        p.addPoint(x, y);
        p.addPoint(x + size * 2, y);
        p.addPoint(x + size, y + size);
        g.fillPolygon(p);
        if (popupArrowSize % 2 > 0) {
            g.drawPolygon(p);
        }
    }

    /**
     * Velikost šipky.
     */
    private int popupArrowSize = PREFERRED_ARROW_SIZE;
    
    /**
     * @return Velikost šipky. 
     */
    public int getPopupArrowSize() {
        return popupArrowSize;
    }

    /**
     * @param size  Velikost šipky.
     */
    public void setPopupArrowSize(int size) {
        popupArrowSize = size;
    }
    /**
     * Barva šipky.
     */
    private Color popupArrowColor = Color.DARK_GRAY;
    
    /**
     * Barva šipky.
     * 
     * @return  barva
     */
    public Color getPopupArrowColor() {
        return popupArrowColor;
    }

    /**
     * Nastaví barvu šipky.
     * 
     * @param color  Barva.
     */
    public void setPopupArrowColor(Color color) {
        popupArrowColor = color;
    }    

    /**
     * Posluchač stavu nabídky - pro zajištění správného nastavení stavu modelu 
     * tlačítka.
     */
    protected class WSPopupMenuListener implements PopupMenuListener {
		/**
		 * Keeps the button drawn pressed while the menu is open. Hiding the menu releases it.
		 */
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			if (getModel() instanceof Model) {
				((Model) getModel()).customReleased();
			}
		}
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			if (getModel() instanceof Model) {
				((Model) getModel()).customPress();
			}
		}
		public void popupMenuCanceled(PopupMenuEvent e) {
		}
    };

    @SuppressWarnings("serial")
	protected class Model extends DefaultButtonModel {
    	
    	/**
    	 * While this is true, every state setter and state event is ignored. Mouse release,
    	 * rollover or enable changes therefore cannot clear the pressed look while the menu is
    	 * shown.
    	 */
    	private boolean customPressed;
    	
        @Override
        public void setPressed(boolean b) {
        	if (customPressed) {
        		return;
        	}
        	super.setPressed(b);
        }
        
        public void customPress() {
	        // The bits are set directly and the event is fired before customPressed is set,
	        // because fireStateChanged is suppressed once it is true. A model that is already
	        // pressed or disabled is not locked.
	        if ((isPressed() == false) && isEnabled()) {
	            stateMask |= PRESSED | ARMED;
	            fireStateChanged();
        	} else {
        		return;
        	}
        	customPressed = true;
        }
        
        public void customReleased() {
        	// The lock is cleared first so the following setters take effect. Selection is cleared
        	// as well.
        	customPressed = false;
        	setArmed(false);
        	setPressed(false);
        	setRollover(false);
        	setSelected(false);
        }
        
        public boolean isCustomPressed() {
        	return customPressed;
        }
        
        @Override
        protected void fireStateChanged() {
        	if (customPressed) {
        		return;
        	}
        	super.fireStateChanged();
        }
        
        @Override
        public void setArmed(boolean b) {
        	if (customPressed) {
        		return;
        	}
        	super.setArmed(b);
        }

        @Override
        public void setEnabled(boolean b) {
        	if (customPressed) {
        		return;
        	}
        	super.setEnabled(b);
        }

        @Override
        public void setSelected(boolean b) {
        	if (customPressed) {
        		return;
        	}
        	super.setSelected(b);
        }

        @Override
        public void setRollover(boolean b) {
        	if (customPressed) {
        		return;
        	}
        	super.setRollover(b);
        }
    }
    
}

/*
 * Provides type-to-search for a JTable: key and mouse listeners on the table collect typed
 * characters in a buffer, and each change shows that text in a popup and/or a search pane. Each
 * change also restarts a one-second timer that looks up the first matching row through the
 * controller's value-object layer and selects it, and, with the popup enabled, a three-second
 * timer that clears the buffer. Enter can turn the text into a property filter stored under
 * PREFIX_FILTER_KEY, ANDed with earlier ones, followed by a data reload; Escape clears the text or
 * removes that filter. setTable and setTableModel must be called before any key event arrives,
 * because the listeners and the column support check read both fields.
 */
package cz.talretro.uiswing.table;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSPopup;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.text.WSCalendarFormat;
import cz.talretro.uiswing.text.WSDoubleFormat;
import cz.talretro.uiswing.text.WSIntegerFormat;
import cz.talretro.uiswing.util.TextTransfer;
import cz.talretro.uiswing.util.WSColorConstant;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSKodable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Svizne hledani a filtrovani v tabulce.
 */
public class WSTableQuickSearch {

    private static final Logger LOG = LoggerFactory.getLogger(WSTableQuickSearch.class);

    /**
     * Delay after the last buffer change before the popup timer clears the buffer and hides the
     * popup; each change restarts it.
     */
    private static final int HIDE_POPUP_MILLIS = 3000;

    /**
     * Supplies the selected column, the selected row id, the value-object layer and row selection;
     * every search and filter step goes through it.
     */
    private final WSScrollTableController scrollTableController;

    /**
     * Read without a null test by isColumnFilteringSupported, so it must be set before the first
     * key reaches the support check.
     */
    private WSDefaultTableModel tableModel;

    /**
     * Carries the listeners attached in setTable and anchors the popup.
     */
    private JTable table;

    /**
     * Created once in init, so setTable can remove the same instances from a table it replaces.
     */
    private KeyListener keyListener;

    private MouseListener mouseListener;

    /**
     * Master switch: when false, hasPrefixFilterKeyConsume stops all key handling and
     * isColumnFilteringSupported returns false.
     */
    private boolean bPrefixFilterEnabled;

    /**
     * The typed search text; an empty buffer means no search is in progress (see
     * isSearchingProcessing).
     */
    private StringBuffer prefixSB;

    /**
     * Non-null exactly while the popup is shown; isPopupWindowVisible and showPopupWindow rely on
     * that.
     */
    private WSPopup prefixPopup;

    /**
     * The popup auto-reset timer; processPrefixFilter stops it and replaces it on each change.
     */
    private Timer timer;

    /**
     * Only the buffer and listeners are built here; the table and model arrive later through their
     * setters.
     */
    public WSTableQuickSearch(WSScrollTableController scrollTableController) {
        this.scrollTableController = scrollTableController;
        init();
    }

    private void init() {
        this.bPrefixFilterEnabled = true;
        this.prefixSB = new StringBuffer();
        initListeners();
    }

    private void initListeners() {
        // Both key callbacks forward only while the table is enabled; letters and digits go
        // through keyTyped, everything else through keyPressed.
        keyListener = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (table.isEnabled()) {
                    WSTableQuickSearch.this.tableKeyPressed(e);
                }
            }

            @Override
            public void keyTyped(KeyEvent e) {
                if (table.isEnabled()) {
                    WSTableQuickSearch.this.tableKeyTyped(e);
                }
            }
        };

        // A mouse press in the table clears the buffer, hides the popup and cancels any pending
        // delayed search.
        mouseListener = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (table.isEnabled()) {
                    resetPrefixFilter();
                }
            }
        };
    }

    /**
     * Zpracovani udalosti klavesnice v tabulce - je stisknuta klavesa na klavesnici bez toho, ze by se generoval znak - pripr. i
     * zachycovani funkcnich klaves pro filtrovani.
     *
     * @param e objekt udalosti
     */
    public void tableKeyPressed(KeyEvent e) {

        // Letters and digits are skipped here because keyTyped appends them; handling them in both
        // places would add each character twice.
        if (Character.isLetterOrDigit(e.getKeyChar())) {
            return; // handle on keyTyped;
        }

        // A true result only ends handling here; the event itself is not consumed, so the table
        // still gets the key.
        if (hasPrefixFilterKeyConsume(e)) {
            return;
        }

        int keyCode = e.getKeyCode();

        // Any modifier ends handling, and only Ctrl+V acts: the clipboard text is appended as a
        // whole and the search is refreshed. Other shortcuts reach the table untouched.
        if (e.isControlDown() || e.isAltDown() || e.isAltGraphDown() || e.isMetaDown()) {
            int modifiersEx = e.getModifiersEx();
            if (((modifiersEx & InputEvent.CTRL_DOWN_MASK) != 0) && (keyCode == KeyEvent.VK_V)) {
                TextTransfer textTransfer = new TextTransfer();
                String text = textTransfer.getClipboardContents();
                prefixSB.append(text);
                processPrefixFilter();
            }
            return;
        }

        switch (keyCode) {
            // Removes one character, e.g. "abc" becomes "ab", and refreshes popup, pane and
            // delayed search with the shorter text.
            case KeyEvent.VK_BACK_SPACE:
                if (prefixSB.length() > 0) {
                    prefixSB.setLength(prefixSB.length() - 1);
                }
                processPrefixFilter();
                break;

            // Navigation keys and Delete end the search, so the next typed character starts a new
            // text.
            case KeyEvent.VK_TAB:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_DELETE:
                resetPrefixFilter();
                break;

            // Enter is consumed only when acceptPrefixFilter actually added a filter; otherwise
            // the table's own Enter handling still runs.
            case KeyEvent.VK_ENTER: {
                boolean bConsumed = acceptPrefixFilter();
                if (bConsumed) {
                    e.consume();
                }
                break;
            }

            // Escape is consumed only if the popup or search pane was visible before cancelling.
            case KeyEvent.VK_ESCAPE: {
                boolean bConsumed = cancelPrefixFilter();
                if (bConsumed) {
                    e.consume();
                }
                break;
            }

            // Space is appended here because keyTyped ignores non-alphanumeric characters. Any
            // other character is appended unchanged only when WSFormatUtil.replaceNonAsciiChars
            // yields a non-empty string for it.
            default: {
                char keyChar = e.getKeyChar();
                if (Character.isLetterOrDigit(keyChar) || keyCode == KeyEvent.VK_SPACE) {
                    prefixSB.append(keyChar);
                    processPrefixFilter();
                } else {
                    String newChar = WSFormatUtil.replaceNonAsciiChars(String.valueOf(keyChar));
                    if (!newChar.isEmpty()) {
                        prefixSB.append(keyChar);
                        processPrefixFilter();
                    }
                }
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug(scrollTableController.getSelectedColumnCode() + ": prefixSB='" + prefixSB.toString() + "'");
        }
    }

    /**
     * Generovano je znak (natisknuta klavesa na klavesnici + shift + alt).
     *
     * @param e udalost
     */
    public void tableKeyTyped(KeyEvent e) {

        // Counterpart of tableKeyPressed: only letters and digits are handled here.
        char keyChar = e.getKeyChar();
        if (!Character.isLetterOrDigit(keyChar)) {
            return; // handle on keyPressed;
        }

        if (hasPrefixFilterKeyConsume(e)) {
            return;
        }

        // Modified letters are left to the table; Ctrl+V is already handled in tableKeyPressed.
        if (e.isControlDown() || e.isAltDown() || e.isAltGraphDown() || e.isMetaDown()) {
            return;
        }

        prefixSB.append(keyChar);
        processPrefixFilter();

        if (LOG.isDebugEnabled()) {
            LOG.debug(scrollTableController.getSelectedColumnCode() + ": prefixSB='" + prefixSB.toString() + "'");
        }
    }

    /**
     * Zaznamenana udalost klavesy. Pokud true pak na zaznamenayn stisk je obsluha konci.
     * <p>
     * Poznamka:
     * Stisk mezerniku se nezpracovava, pokud je zapnuty checker tabulky a neprobiha hledani.
     *
     * @param e rec. udalost
     */
    public boolean hasPrefixFilterKeyConsume(KeyEvent e) {
        // True means "stop handling": prefix search disabled, or the selected column does not
        // support it.
        if (!bPrefixFilterEnabled) {
            return true;
        }

        if (!isSelectedColumnFilteringSupported()) {
            return true;
        }

        // With the table checker on and no text yet, space is left to the table so the first space
        // toggles the checker; once text exists, a space is appended as part of the search.
        if (scrollTableController.isTableCheckerEnabled() && !isSearchingProcessing()) {
            if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                return true;
            }
        }

        return false;
    }

    /**
     * The order is: stop the old popup timer, show the text, schedule the delayed row lookup,
     * start a new popup timer. So the lookup runs one second and the reset three seconds after the
     * latest keystroke.
     */
    protected void processPrefixFilter() {
        if (timer != null) {
            timer.stop();
        }
        String text = getSearchedText();

        if (isPopupWindowEnabled()) {
            showPopupWindow(text);
        }

        if (isSearchPaneEnabled()) {
            showSearchPane(text);
        }

        // Restarting the delay means fast typing triggers a single lookup with the whole text
        // instead of one per character.
        invokeLaterUsePrefixSearch(text);

        // The reset timer exists only with the popup enabled; without it the text lasts until
        // Enter, Escape, a navigation key or a mouse press.
        if (isPopupWindowEnabled()) {
            timer = new Timer(HIDE_POPUP_MILLIS, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    resetPrefixFilter();
                }
            });
            timer.setRepeats(false);
            timer.start();
        }
    }

    /**
     * Zrusi retezec pro automatickou zmenu vybraneho radku tabulky a skryje info zpravu.
     */
    protected void resetPrefixFilter() {
        // Cancels the pending lookup and hides the popup, but leaves the search pane and any
        // applied prefix filter in place.
        LOG.debug("resetPrefixBuffer()");
        stopUsePrefixSearch();
        hidePopupWindow();
        // The search field is cleared only when the buffer had text, so an idle reset does not
        // overwrite what the user typed into the field.
        if ((prefixSB != null) && (prefixSB.length() > 0)) {
            prefixSB.setLength(0);
            setSearchFieldText(prefixSB.toString());
            if (LOG.isDebugEnabled()) {
                LOG.debug(scrollTableController.getSelectedColumnCode() + ": prefixSB='" + prefixSB.toString() + "'");
            }
        }
    }

    /**
     * The text is read before resetPrefixFilter empties the buffer. The result is true only when
     * filtering on accept is enabled and addPrefixFilter applied a filter; otherwise Enter just
     * keeps the row the search selected.
     */
    protected boolean acceptPrefixFilter() {
        String prefix = getSearchedText();
        resetPrefixFilter();
        if (isFilteringOnAcceptingEnabled()) {
            return addPrefixFilter(prefix);
        }
        return false;
    }


    /**
     * Pokud je zobrazen popup nebo zobrazen search panel (ma focus) zrusi zobrazeni a konzumuje udalost.
     *
     * @return rec. zda konzumovana udalost
     */
    protected boolean cancelPrefixFilter() {
        // Visibility is captured before anything is hidden, since hiding would change the answer.
        // Escape works in two steps: with text it only clears the text, and with an empty buffer
        // it hides the pane and removes the prefix filter.
        boolean bResult = isPopupWindowVisible() || isSearchPaneVisible();
        if (isSearchingProcessing()) {
            resetPrefixFilter();
        } else {
            hideSearchPane();
            removePrefixFilter();
        }
        return bResult;
    }

    //------------------------------------------------------------------------------------------------------------------
    // Nastaveni a ovladaci operace pro popup okno
    //------------------------------------------------------------------------------------------------------------------

    private boolean bPopupWindowEnabled = true;

    /**
     * Built once per popup; refreshes put this same component back into the popup window.
     */
    private Component popupComp;

    /**
     * Kept so later keystrokes can change the text without rebuilding the popup.
     */
    private JLabel popLabel;

    public boolean isPopupWindowEnabled() {
        return bPopupWindowEnabled;
    }

    public void setPopupWindowEnabled(boolean b) {
        this.bPopupWindowEnabled = b;
    }

    /**
     * Zobrazi popup okno s hledanym textem nad sloupec pro vyber radku v tabulce.
     *
     * @param prefixStr hledany text
     */
    public void showPopupWindow(String prefixStr) {

        // The first call creates and shows the popup at the table parent's screen corner. Later
        // calls only update the label and, when the popup is a JWindow, re-add the component and
        // pack so the window fits the new text width.
        if (prefixPopup == null) {
            popupComp = createPopupComponent(prefixStr);
            Point position = getPopupViewPreferredPosition();
            prefixPopup = new WSPopup(table, popupComp, position.x, position.y);
            prefixPopup.show();
        } else {
            refreshPopupMessageComponent(prefixStr);
            Component comp = prefixPopup.getComponent();
            if (comp instanceof JWindow) {
                JWindow popWin = (JWindow) comp;
                popWin.getContentPane().add(popupComp, BorderLayout.CENTER);
                popupComp.invalidate();
                popWin.pack();
            }
        }
    }

    /**
     * Skryti vyskakovaciho okenka.
     */
    public void hidePopupWindow() {
        // Clearing the reference makes the next showPopupWindow build a fresh popup.
        if (prefixPopup != null) {
            prefixPopup.hide();
            prefixPopup = null;
        }
    }

    /**
     * Je okne zobrazeno.
     *
     * @return rec zda aktivni okno
     */
    public boolean isPopupWindowVisible() {
        return prefixPopup != null;
    }

    /**
     * Vraci pozici kam se ma umistit popup okno.
     *
     * @return vraci pozici
     */
    public Point getPopupViewPreferredPosition() {
        // Uses the top-left screen corner of the table's parent; Component.getLocationOnScreen
        // throws IllegalComponentStateException if that parent is not showing.
        return table.getParent().getLocationOnScreen();
    }

    /**
     * Vytvori komponentu pro info zpravu.
     *
     * @param prefixStr retezec aktualniho filtru
     * @return komponenta
     */
    protected Component createPopupComponent(String prefixStr) {
        JPanel panel = new JPanel();
        panel.add(createPopupMessageComponent(prefixStr));
        return decoratePopupComponent(panel);
    }


    /**
     * Wraps the message in two frames: an outer panel with a 1px line and 4px padding, and an
     * inner panel with its own 1px line and background.
     */
    private JPanel decoratePopupComponent(JPanel innerPanel) {
        JPanel outerPanel = new JPanel();

        // The insets override keeps the 1px line painted at the edge but reserves 4px on every
        // side, leaving a 3px band of outer background around the inner panel.
        LineBorder b = new LineBorder(WSColorConstant.PREFIX_POPUP_BORDER, 1) {
            @Override
            public Insets getBorderInsets(Component c) {
                return new Insets(4, 4, 4, 4);
            }
        };
        outerPanel.setBorder(b);
        outerPanel.setBackground(WSColorConstant.PREFIX_POPUP_OUTER_BACKGROUND);

        innerPanel.setBorder(new LineBorder(WSColorConstant.PREFIX_POPUP_BORDER, 1));
        innerPanel.setBackground(WSColorConstant.PREFIX_POPUP_INNER_BACKGROUND);

        // A vertical BoxLayout lets the single inner panel fill the outer panel's width.
        outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.Y_AXIS));
        outerPanel.add(innerPanel);

        return outerPanel;
    }

    /**
     * Vytvori komponentu s info popiskem.
     *
     * @param prefixStr retezec filtru
     * @return komponenta
     */
    protected JComponent createPopupMessageComponent(String prefixStr) {
        // Stored in popLabel so refreshPopupMessageComponent can update it in place.
        popLabel = new JLabel(createMessage(prefixStr));
        return popLabel;
    }

    protected void refreshPopupMessageComponent(String prefixStr) {
        if (popLabel != null) {
            popLabel.setText(createMessage(prefixStr));
        }
    }

    /**
     * Vytvori text s info zpravou.
     *
     * @param prefixStr text filtru
     * @return text
     */
    protected String createMessage(String prefixStr) {

        // The caption comes from configuration, with "Hledat: " as the fallback.
        String infoMsg = WSConfig.getMessageTitle("filterFind", "Hledat: ");

        StringBuilder buff = new StringBuilder();
        // HTML lets the searched text be bold. For example, with the default caption and "a b" the
        // result is <html>Hledat:&nbsp;<b>a&nbsp;b</b></html>.
        buff.append("<html>");

        buff.append(infoMsg);
        buff.append("<b>");
        buff.append(prefixStr);
        buff.append("</b></html>");

        String text = buff.toString();
        // Spaces become &nbsp; so the HTML label keeps leading, trailing and repeated spaces in
        // the typed text and after the caption.
        text = text.replace(" ", "&nbsp;");
        return text;
    }

    //------------------------------------------------------------------------------------------------------------------
    // Nastaveni a ovladaci operace pro search pane
    //------------------------------------------------------------------------------------------------------------------

    private boolean bSearchPaneEnabled = false;

    /**
     * Built lazily by getSearchPane; until then showSearchPane and hideSearchPane do nothing, even
     * when the pane is enabled.
     */
    private JPanel searchPane;

    /**
     * The editable field that mirrors the buffer; Enter in it copies its text back into the
     * buffer.
     */
    private WSTextField prefixTF;

    /**
     * Shows the localized prefix filter currently applied.
     */
    private JLabel filterLabel;

    public boolean isSearchPaneEnabled() {
        return bSearchPaneEnabled;
    }

    public void setSearchPaneEnabled(boolean b) {
        this.bSearchPaneEnabled = b;
    }

    /**
     * The caller must place the returned panel in a layout; it starts hidden.
     */
    public JPanel getSearchPane() {
        if (searchPane == null) {
            searchPane = createSearchPane();
        }

        return searchPane;
    }

    /**
     * Layout: WEST holds a toolbar with an icon-only close button and a 200px text field, CENTER
     * the filter label, EAST a cancel button. Both buttons share one cancel action.
     */
    protected JPanel createSearchPane() {

        WSToolBar leftToolBar = new WSToolBar();
        leftToolBar.setRollover(true);
        leftToolBar.setFloatable(false);
        leftToolBar.setBackground(WSColorConstant.INFO_PANEL_BACKGROUND);

        Action cancelAction = createCancelPrefixFilterAction();

        JButton closeBN = WSUISwingUtil.createIconOnlyButton(cancelAction);
        // The text is removed so the close button shows only its icon.
        closeBN.setText(null);
        closeBN.setIcon(WSUIUtil.createImageIcon("mac-close.png"));
        closeBN.setRolloverIcon(WSUIUtil.createImageIcon("mac-raised-close.png"));
        closeBN.setOpaque(false);
        leftToolBar.add(closeBN);

        WSTextField textTF = new WSTextField();
        textTF.switchToDefaultFocusTraversalKeys();
        Dimension dim = textTF.getPreferredSize();
        // The width is fixed at 200 while the height stays the look-and-feel's preferred height.
        textTF.setPreferredSize(new Dimension(200, dim.height));
        leftToolBar.add(textTF);
        prefixTF = textTF;
        initSearchFieldListeners(textTF);

        JPanel infoTextPN = new JPanel(new BorderLayout());
        infoTextPN.setBackground(WSColorConstant.INFO_PANEL_BACKGROUND);

        WSLabel label = new WSLabel();
        label.setBorder(new EmptyBorder(0, 10, 0, 10));
        infoTextPN.add(label, BorderLayout.CENTER);
        filterLabel = label;

        JPanel cancelPN = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 2));
        cancelPN.setBackground(WSColorConstant.INFO_PANEL_BACKGROUND);
        WSButton cancelBT = new WSButton(cancelAction);
        cancelPN.add(cancelBT);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        // A 1px top line separates the pane from the table above it.
        panel.setBorder(new MatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY.darker()));
        panel.setBackground(WSColorConstant.INFO_PANEL_BACKGROUND);

        panel.add(leftToolBar, BorderLayout.WEST);
        panel.add(infoTextPN, BorderLayout.CENTER);
        panel.add(cancelPN, BorderLayout.EAST);
        panel.setVisible(false);

        return panel;
    }

    /**
     * Handles only Escape and Enter in the field; other keys edit the field and do not touch the
     * buffer.
     */
    private void initSearchFieldListeners(final WSTextField searchTF) {

        searchTF.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    cancelPrefixFilter();
                } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // The buffer is replaced by the field's text, so edits made in the field
                    // become the accepted text.
                    prefixSB = new StringBuffer(searchTF.getText());
                    acceptPrefixFilter();
                }
            }
        });

        // On focus, a running popup timer is stopped and the popup hidden, so the reset does not
        // fire while the user edits the field.
        searchTF.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (timer != null) {
                    timer.stop();
                    hidePopupWindow();
                }
            }
        });
    }

    /**
     * Each call builds a new action; createSearchPane calls it once and shares the result between
     * both buttons.
     */
    protected Action createCancelPrefixFilterAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancelPrefixFilter();
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "zrusitFiltraci", true,
                false, false, false);
        return action;
    }

    /**
     * Fills the field with the current text before showing the pane; does nothing until
     * getSearchPane has built it.
     */
    public void showSearchPane(String text) {
        if (searchPane != null) {
            setSearchFieldText(text);
            searchPane.setVisible(true);
        }
    }

    public void hideSearchPane() {
        if (searchPane != null) {
            searchPane.setVisible(false);
        }
    }

    /**
     * False while the pane has not been built yet.
     */
    public boolean isSearchPaneVisible() {
        return searchPane != null ? searchPane.isVisible() : false;
    }

    protected void setSearchFieldText(String prefixStr) {
        if (prefixTF != null) {
            prefixTF.setText(prefixStr);
        }
    }


    /**
     * Prekresleni labelu u searchField v hlavicce tabulky. Napise aktualni filtr.
     *
     * @return aktualni filtr
     */
    public String refreshFilterLabelText() {

        // Reads the filter stored under PREFIX_FILTER_KEY, localizes it with the value-object
        // bundle and shows it in the label.
        WSValueObjectBL voBL = scrollTableController.getVoBL();
        WSFilterLocalizator lokalizator = new WSFilterLocalizator(voBL.getBundle(), voBL.getLocalizationsResourceKey());
        WSFilters.WSFilter filter = voBL.getPropertyFilter(PREFIX_FILTER_KEY);
        String msg = lokalizator.optimizeAndLocalizeFilter(filter);
        setFilterLabelText(msg);
        return msg;
    }

    public void setFilterLabelText(String msg) {
        if (filterLabel != null) {
            filterLabel.setText(msg);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    // Gettry a settry
    //------------------------------------------------------------------------------------------------------------------

    public JTable getTable() {
        return table;
    }

    /**
     * Moves both listeners from the previous table to the new one; passing null just detaches
     * them. Setting the same table again removes and re-adds them, so they are never registered
     * twice.
     */
    public void setTable(JTable table) {
        JTable oldTable = this.table;
        this.table = table;
        if (oldTable != null) {
            oldTable.removeKeyListener(keyListener);
            oldTable.removeMouseListener(mouseListener);
        }
        if (table != null) {
            table.addKeyListener(keyListener);
            table.addMouseListener(mouseListener);
        }
    }

    public WSDefaultTableModel getTableModel() {
        return tableModel;
    }

    public void setTableModel(WSDefaultTableModel tableModel) {
        this.tableModel = tableModel;
    }

    public boolean isEnabledPrefixFilter() {
        return bPrefixFilterEnabled;
    }

    /**
     * Turning this off also makes every column report filtering as unsupported.
     */
    public void setEnabledPrefixFilter(boolean bPrefixFilterEnabled) {
        this.bPrefixFilterEnabled = bPrefixFilterEnabled;
    }

    //------------------------------------------------------------------------------------------------------------------
    // Prefixovy filtr
    //------------------------------------------------------------------------------------------------------------------

    public boolean isSelectedColumnFilteringSupported() {
        // The controller maps the selected column to a model index for the support check.
        int modelColumnIndex = scrollTableController.getSelectedColumnModelIndex();
        return isColumnFilteringSupported(modelColumnIndex);
    }

    public boolean isColumnFilteringSupported(int modelColumnIndex) {

        WSDefaultTableModel tm = getTableModel();

        // A column qualifies only when prefix search is enabled, the model has master data for it,
        // and the controller treats it as a data-source column.
        boolean bSupported = bPrefixFilterEnabled &&
                tm.hasColumnMasterData(modelColumnIndex) &&
                scrollTableController.isDataSourceColumn(modelColumnIndex);

        if (bSupported) {
            String columnCode = getTableModel().getColumnCode(modelColumnIndex);
            WSValueObjectBL voBL = scrollTableController.getVoBL();
            // Foreign-key columns must also point to a WSKodable class, because createPrefixFilter
            // supports foreign keys only through their kod property and throws otherwise.
            bSupported &= voBL.isDataSourceMasterProperty(columnCode);
            if (bSupported) {
                if (voBL.getFkProperty(columnCode) != null) {
                    Class fkVoClass = voBL.getFkPropertyVoClazz(columnCode);
                    bSupported &= WSClassUtil.implementsInterface(fkVoClass, WSKodable.class);
                }
            }
        }
        return bSupported;
    }

    public boolean isSearchingProcessing() {
        return (prefixSB != null) && (prefixSB.length() > 0);
    }

    /**
     * Returns null rather than an empty string when there is no search; usePrefixSearch and
     * addPrefixFilter treat null as nothing to do.
     */
    public String getSearchedText() {
        return isSearchingProcessing() ? prefixSB.toString() : null;
    }

    /**
     * Off by default, so Enter only ends the search and leaves the row it selected, without
     * filtering the data.
     */
    private boolean bFilteringOnAcceptingEnabled = false;

    public boolean isFilteringOnAcceptingEnabled() {
        return bFilteringOnAcceptingEnabled;
    }

    public void setFilteringOnAcceptingEnabled(boolean b) {
        bFilteringOnAcceptingEnabled = b;
    }

    /**
     * For a foreign key the filter is a subselect matching the target's kod by contains. Other
     * properties are first converted to the data store format and then matched by contains, or
     * through createLcContainsFilter for LC-code properties.
     */
    protected WSFilters.WSFilter createPrefixFilter(String propertyName, String prefix) {

        WSValueObjectBL voBL = scrollTableController.getVoBL();
        WSFilters.WSFilter filter;

        if (voBL.getFkProperty(propertyName) != null) {
            Class fkVoClass = voBL.getFkPropertyVoClazz(propertyName);
            if (WSClassUtil.implementsInterface(fkVoClass, WSKodable.class)) {
                WSFilters.WSFilter fkTableFilter = WSFilters.contains("kod", prefix);
                filter = WSFilters.subselect(propertyName, fkTableFilter);
            } else {
                // Unreachable for columns that pass isColumnFilteringSupported, which rejects
                // non-WSKodable foreign keys.
                throw new UnsupportedOperationException("Not implemented yet for voClass=" + fkVoClass);
            }
        } else {
            prefix = convertToDataStoreFormat(voBL, propertyName, prefix);

            if (voBL.isLokCiselnikProperty(propertyName)) {
                filter = voBL.createLcContainsFilter(propertyName, prefix);
            } else {
                filter = WSFilters.contains(propertyName, prefix);
            }
        }
        return filter;
    }

    /**
     * Lower-case tokens compared with the lower-cased, trimmed input of a logic column.
     */
    private static final String[] TRUE_VARIANTS = new String[]{
            "1", "t", "true", "pravda", "a", "ano", "y", "yes"
    };

    private static final String[] FALSE_VARIANTS = new String[]{
            "0", "f", "false", "nepravda", "n", "ne", "no"
    };

    /**
     * Instancuje format, z kterého chce text převést
     * ten se pak vsune do databáze
     *
     * @param voBL     valObj
     * @param propName klic
     * @param intext   text v rozdilnem formatu oproti DB
     * @return prevedeny text jako format db
     */
    protected String convertToDataStoreFormat(WSValueObjectBL voBL, String propName, String intext) {
        // The text is returned as typed when the property has no validation setting, its type is
        // not handled, or parsing fails, so it is then searched as plain text.
        String outtext = intext;

        WSValSetting vs = voBL.getValidationSetting(propName);
        if (vs != null) {
            try {
                switch (vs.getTypeId()) {
                    case WSValSettingConstants.TYPE_ID_INTEGER:
                        // The trimmed text is parsed and normalized through Integer.toString. An
                        // UnknownFormatConversionException keeps the trimmed text.
                        WSIntegerFormat f = new WSIntegerFormat("####.##;-####.##");
                        outtext = WSFormatUtil.innerTrim(intext);
                        try {
                            Integer number = f.parse(outtext);
                            if (number != null) {
                                outtext = number.toString();
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("text: " + intext + " -> " + outtext);
                                }
                            }
                        } catch (UnknownFormatConversionException ufce) {
                        }
                        break;
                    case WSValSettingConstants.TYPE_ID_NUMERIC:
                        // The parsed value is printed in English locale without grouping, so the
                        // decimal separator is a point. For example, 1234.5 becomes "1234.5";
                        // NumberFormat's default of three fraction digits turns 1.23456 into
                        // "1.235". Infinite values keep the trimmed text.
                        WSDoubleFormat ff = new WSDoubleFormat("####.##;-####.##");
                        outtext = WSFormatUtil.innerTrim(intext);
                        Double number = ff.parse(outtext);
                        if ((number != null) && (number != Double.NEGATIVE_INFINITY) && (number != Double.POSITIVE_INFINITY)) {
                            NumberFormat formatter = DecimalFormat.getInstance(Locale.ENGLISH);
                            formatter.setGroupingUsed(false);
                            outtext = formatter.format(number);
                            if (LOG.isDebugEnabled()) {
                                LOG.debug("text: " + intext + " -> " + outtext);
                            }
                        }
                        break;
                    // Date and time are tried first; on success the text becomes an SQL date-time
                    // to minutes and the switch ends. On a ParseException or null result there is
                    // no break, so text with only day, month and year falls into the date case.
                    case WSValSettingConstants.TYPE_ID_DATETIME:
                        try {
                            WSCalendarFormat dtf = new WSCalendarFormat("dd.MM.yyyy' 'H:mm");
                            Calendar dtCal = dtf.parse(intext);
                            if (dtCal != null) {
                                outtext = WSFormatUtil.formatToSqlDateTimeInMinutes(dtCal);
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("text: " + intext + " -> " + outtext);
                                }
                                break;
                            }
                        } catch (ParseException e1) {
                            //not this format, check others
                        }
                        // bez casu se zkusi jen datum
                    case WSValSettingConstants.TYPE_ID_DATE:
                        // A ParseException here is caught by the outer handler, leaving the text
                        // unchanged.
                        WSCalendarFormat df = new WSCalendarFormat("dd.MM.yyyy");
                        Calendar cal = df.parse(intext);
                        if (cal != null) {
                            outtext = WSFormatUtil.formatToShortSqlDate(cal);
                            if (LOG.isDebugEnabled()) {
                                LOG.debug("text: " + intext + " -> " + outtext);
                            }
                        }
                        break;
                    case WSValSettingConstants.TYPE_ID_LOGIC:
                        // Examples: "Ano " becomes "ano" and matches a true variant, giving
                        // "true"; "x" matches nothing and stays "x".
                        outtext = intext.toLowerCase().trim();
                        for (String variant : TRUE_VARIANTS) {
                            if (variant.equals(outtext)) {
                                outtext = "true";
                                break;
                            }
                        }
                        for (String variant : FALSE_VARIANTS) {
                            if (variant.equals(outtext)) {
                                outtext = "false";
                                break;
                            }
                        }
                        break;
                }
            } catch (ParseException pe) {
                // pokud vyhodi chybu, tak se hleda v retezci
            }
        }
        return outtext;
    }

    /**
     * Presune kuzrsor tabulky na radek odpoidajici prefixu.
     *
     * @param prefix retezec prefixu pro vyhledani
     */
    public void usePrefixSearch(String prefix) {

        // Nothing happens for an unsupported column or empty text.
        if (!isSelectedColumnFilteringSupported() || (prefix == null) || (prefix.length() == 0)) {
            return;
        }

        WSValueObjectBL voBL = scrollTableController.getVoBL();

        int offset = -1;

        try {
            // The search starts from the data-source row number of the selected record. If that
            // lookup fails, an error is shown and the offset stays -1 when passed to findFirstPk.
            int selVoId = scrollTableController.getSelectedRowVoId();
            offset = voBL.findRowNumber(selVoId);
        } catch (WSDaoException ex) {
            String errMsg = voBL.getMessage("tableRowNumberChyba", "Chyba během zjišťování čísla řádky v tabulce.");
            WSHlaseni.showError(errMsg, ex);
        }

        int voId = -1;

        try {
            String propName = scrollTableController.getSelectedColumnCode();
            WSFilters.WSFilter filter = createPrefixFilter(propName, prefix);
            // findFirstPk returns -1 when nothing matches from the offset on; the search then
            // repeats from row 0, wrapping around the data.
            voId = voBL.findFirstPk(propName, filter, offset);

            if (voId == -1) { // hledat od zacatku
                voId = voBL.findFirstPk(propName, filter, 0);
            }
        } catch (WSDaoException ex) {
            String errMsg = voBL.getMessage("zaznamChybaHledani", "Chyba během hledání záznamu v datovém zdroji.");
            WSHlaseni.showError(errMsg, ex);
            return;
        }

        // The selection changes only when a match was found; otherwise the current row stays
        // selected.
        if (voId != -1) {
            scrollTableController.selectVoById(voId);
        }
    }

    /**
     * Pause in milliseconds after the last buffer change before the row lookup runs.
     */
    private static final int PREFIX_SEARCH_DELAY = 1000;

    private Timer prefixSearchDelayTimer;

    /**
     * Synchronized together with invokeLaterUsePrefixSearch, because both replace
     * prefixSearchDelayTimer.
     */
    protected synchronized void stopUsePrefixSearch() {
        if (prefixSearchDelayTimer != null) {
            prefixSearchDelayTimer.stop();
            prefixSearchDelayTimer = null;
        }
    }

    /**
     * Each call cancels the previous lookup, so only the latest text is searched. For example,
     * typing a, b and c less than a second apart gives one lookup for "abc" one second after the
     * c.
     */
    protected synchronized void invokeLaterUsePrefixSearch(final String prefix) {
        stopUsePrefixSearch();
        prefixSearchDelayTimer = new Timer(PREFIX_SEARCH_DELAY, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The field is cleared before scheduling, so a later stopUsePrefixSearch has no
                // fired timer to stop.
                prefixSearchDelayTimer = null;
                // The lookup is queued as a separate event-thread task instead of running inside
                // the timer callback.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        usePrefixSearch(prefix);
                    }
                });
            }
        });
        prefixSearchDelayTimer.setRepeats(false);
        prefixSearchDelayTimer.start();
    }


    /**
     * Key under which the value-object layer holds the accumulated prefix filter; add, remove and
     * the label refresh all use it.
     */
    public static final String PREFIX_FILTER_KEY = "prefixFilter";

    /**
     * Works only with a WSTableBController. An existing prefix filter is ANDed with the new one,
     * so accepting "ab" in one column and then "cd" in another keeps both conditions until
     * removePrefixFilter. The data is reloaded and the label updated before returning true.
     */
    public boolean addPrefixFilter(String prefix) {

        if (!isSelectedColumnFilteringSupported() || (prefix == null) || (prefix.length() == 0)) {
            return false;
        }

        if (!(scrollTableController instanceof WSTableBController)) {
            return false;
        }

        WSTableBController tbc = ((WSTableBController) scrollTableController);
        WSValueObjectBL voBL = tbc.getVoBL();

        String propName = tbc.getSelectedColumnCode();
        WSFilters.WSFilter filter = createPrefixFilter(propName, prefix);

        WSFilters.WSFilter oldFilter = voBL.getPropertyFilter(PREFIX_FILTER_KEY);
        if (oldFilter != null) {
            filter = WSFilters.and(oldFilter, filter);
        }
        voBL.putPropertyFilter(PREFIX_FILTER_KEY, filter);

        tbc.reloadData();

        refreshFilterLabelText();

        return true;
    }

    public void removePrefixFilter() {
        if (!(scrollTableController instanceof WSTableBController)) {
            return;
        }

        WSTableBController tbc = ((WSTableBController) scrollTableController);
        WSValueObjectBL voBL = tbc.getVoBL();
        // Data is reloaded only when a prefix filter existed; the label is refreshed either way.
        if (voBL.getPropertyFilter(PREFIX_FILTER_KEY) != null) {
            voBL.removePropertyFilter(PREFIX_FILTER_KEY);
            tbc.reloadData();
        }

        refreshFilterLabelText();
    }
}

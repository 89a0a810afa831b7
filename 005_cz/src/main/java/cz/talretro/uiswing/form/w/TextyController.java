/*
 * Attaches a library of predefined texts to one text field or text area of a form. While the
 * controller is enabled and the component has focus, a small toolbar popup sits above the
 * component's right edge. It offers a plus action that stores the current text as a new predefined
 * text, and a browser action that opens a modal picker; F3 and F2 trigger the same actions from
 * the keyboard. Typing starts a whisperer that suggests matching texts, and an optional combo box
 * lists them, loading lazily. Combo loading, whisperer suggestions and the plus duplicate check
 * all restrict texts by the caller's placement flag plus, when the form's module maps to one, a
 * module flag.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.TextBLImpl;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSPopup;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSVOWhisperer;
import cz.talretro.uiswing.form.WSWhisperer;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.w.Text;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.border.DropShadowBorder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Správa přednastavených textů pro textová pole formulářů, s výběrem přes
 * {@link cz.talretro.uiswing.form.w.TextB}.
 */
public class TextyController {

  private static final Logger LOG = LoggerFactory
      .getLogger(TextyController.class);

  /**
   * BL of the texts form obtained from the owner's BL; used for privilege checks, combo loading
   * and the duplicate count, while inserts go through a separate BL created in plusPerformed.
   */
  private TextBLImpl textBL;

  private WSForm owner;

  private Modul modul;

  /**
   * Exactly one of tf and ta is set, depending on the constructor; calcPopupViewPosition positions
   * the popup against whichever one is set.
   */
  private WSTextField tf;

  private WSTextArea ta;

  /**
   * Component that receives the listeners and whose text is read and written; for a text area this
   * is the inner component from getTextArea, not ta itself.
   */
  private JTextComponent textComp;

  private WSComboBox combo;

  private TextyComboBoxModel model;

  private WSVOWhisperer naseptavac;

  /**
   * Name of a boolean property of Text; lookups require it to equal true, and new texts get it set
   * to true.
   */
  private String vsbMistoProp; // napr. vsbZavJmeno

  /**
   * Built once in init from the module and placement flag; shared by combo loading and the
   * duplicate check in plusPerformed.
   */
  private WSFilters.WSFilter filter;

  /**
   * Starts false, so no popup appears and F3 does nothing until setEnabled(true) is called.
   */
  private boolean enabled;

  /**
   * Non-null only between a focus gain that built the popup and the next focus loss; focusGained
   * checks it for null so a second popup is not created.
   */
  private WSPopup popup;

  /**
   * Created in createPopupComponent only under the create privilege, so it stays null until a
   * popup has been built at least once.
   */
  private Action plusAction;

  /**
   * The window and listener registered by addWindowComponentListener, kept so focusLost removes
   * exactly that listener.
   */
  private Window regWindowWithCompList;

  private ComponentListener regComponentListener;

  /**
   * Constructor for a single-line field; cb may be null, in which case no combo is used.
   */
  public TextyController(WSForm owner, WSTextField tf, WSComboBox cb, String vsbProperty) {
    this.tf = tf;
    init(owner, cb, this.tf, vsbProperty);
  }

  public TextyController(WSForm owner, WSTextArea ta, WSComboBox cb, String vsbProperty) {
    this.ta = ta;
    init(owner, cb, this.ta.getTextArea(), vsbProperty);
  }

  private void init(WSForm owner, WSComboBox cb, JTextComponent textComp, String vsbProperty) {
    this.textComp = textComp;
    this.owner = owner;
    this.vsbMistoProp = vsbProperty;
    WSValueObjectBL bl = owner.getVoBL();
    modul = new Modul(owner.getFormInfo().getModul());
    textBL = (TextBLImpl) bl.getVoBL(UctoFormConstants.CIS_TEXTY_ID);
    filter = createFilter(modul, vsbProperty);

    // Focus drives the popup and keys drive the whisperer and shortcuts, so both listeners go on
    // the inner text component.
    textComp.addFocusListener(new TextFocusListener());
    textComp.addKeyListener(new TextKeyListener());

    if (ta != null) {
      naseptavac = new WSVOWhisperer(ta.getTextArea());
    } else if (tf != null) {
      naseptavac = new WSVOWhisperer(tf);
    }
    TextyWhispererLoader wloader = new TextyWhispererLoader();
    wloader.setProject(bl.getProject());
    // The whisperer gets its own filter with the same conditions, so suggestions are restricted
    // like the combo list.
    wloader.setSecondaryFilter(createFilter(modul, vsbProperty));
    naseptavac.setWhispererLoader(wloader);

    if (cb != null) {
      combo = cb;
      combo.setFormId(UctoFormConstants.CIS_TEXTY_ID);
      // Automatic loading is turned off because TextyComboBoxModel loads the texts itself on first
      // getSize.
      combo.setAutoLoadingEnabled(false);
      // Without update privilege on the owner's current value object the combo gets no model and
      // is disabled, so nothing can be copied into the field from it.
      if (bl.getProject().hasUpdatePrivilege(bl.getFormInfo().getId(), owner.getVo())) {
        model = new TextyComboBoxModel();
        combo.setModel(model);
        combo.addPopupMenuListener(new TextComboPopupListener());
      } else {
        combo.setEnabled(false);
      }
    }
  }

  /**
   * Example: placement flag vsbZavJmeno in a module whose isZav is true gives and(vsbZavJmeno =
   * true, vsbZav = true); if no module flag matches, only vsbZavJmeno = true.
   */
  private WSFilters.WSFilter createFilter(Modul modul, String vsbMistoProp) {
    String vsbModulProp = getVsbModulProp(modul);
    WSFilters.WSFilter mistoFil = WSFilters.eq(vsbMistoProp, true);
    if (vsbModulProp == null) {
      return mistoFil;
    }
    return WSFilters.and(new WSFilters.WSFilter[] { mistoFil, WSFilters.eq(vsbModulProp, Boolean.valueOf(true)) });
  }

  /**
   * Checks the module predicates in a fixed order and the first match wins; returns null when none
   * matches.
   */
  private String getVsbModulProp(Modul modul) {
    String vsbModulProp = null;
    if (modul.isFav()) {
      vsbModulProp = "vsbFav";
    } else if (modul.isPhl()) {
      vsbModulProp = "vsbPhl";
    } else if (modul.isFap()) {
      vsbModulProp = "vsbFap";
    } else if (modul.isZav()) {
      vsbModulProp = "vsbZav";
    } else if (modul.isTxp()) {
      vsbModulProp = "vsbTxp";
    } else if (modul.isTxz()) {
      vsbModulProp = "vsbTxz";
    } else if (modul.isBan()) {
      vsbModulProp = "vsbBan";
    } else if (modul.isPok()) {
      vsbModulProp = "vsbPok";
    } else if (modul.isInt()) {
      vsbModulProp = "vsbInt";
    } else if (modul.isSkl()) {
      vsbModulProp = "vsbSkl";
    } else if (modul.isPpp()) {
      vsbModulProp = "vsbPpp";
    } else if (modul.isNav()) {
      vsbModulProp = "vsbNav";
    } else if (modul.isObp()) {
      vsbModulProp = "vsbObp";
    } else if (modul.isPpv()) {
      vsbModulProp = "vsbPpv";
    } else if (modul.isNap()) {
      vsbModulProp = "vsbNap";
    } else if (modul.isObv()) {
      vsbModulProp = "vsbObv";
    }
    return vsbModulProp;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Only the combo is switched directly; an already visible popup stays until focus is lost, and a
   * new one is built only on the next focus gain.
   */
  public void setEnabled(boolean b) {
    enabled = b;
    if (combo != null) {
      combo.setEnabled(b);
    }
  }

  /**
   * Runs on every close of the combo popup; clearing the selection afterwards keeps a later close
   * without a choice from copying the previous text again.
   */
  private void comboSelected() {
    Text text = (Text) combo.getSelectedItem();
    if (text != null) {
      textComp.setText(text.getPopis());
      combo.setSelectedItem(null);
    }
  }

  /**
   * Saves the current text only when no text with the same popis passes the shared filter; when
   * one already exists, no message is shown.
   */
  private void plusPerformed() {
    try {
      String popis = textComp.getText();
      WSFilters.WSFilter filterCount = WSFilters.and(new WSFilters.WSFilter[] { filter, WSFilters.eq("popis", popis) });
      if (textBL.readRowCount(filterCount) == 0) {
        TextBLImpl newBL = null;
        try {
          newBL = (TextBLImpl) WSBLFactory.createBL(UctoFormConstants.CIS_TEXTY_ID, textBL.getProject());
          Text newText = newBL.newVoInstance();
          newBL.initNewVoDefaults(newText);
          final int newLineIndex = popis.indexOf('\n');
          // The name is the first line, cut to the maximum length of nazev; for example, popis
          // "Dodávka\nviz příloha" gives nazev "Dodávka".
          String nazev = newLineIndex > -1 ? popis.substring(0, newLineIndex) : popis;
          final int maxLen = newBL.getValidationSetting("nazev").getMaxLength();
          nazev = WSFormatUtil.truncate(nazev, maxLen);

          newText.setPopis(popis);
          newText.setNazev(nazev);
          newText.setValue(vsbMistoProp, true);
          if (getVsbModulProp(modul) != null) {
            newText.setValue(getVsbModulProp(modul), true);
          }
          newBL.create(newText);
          if (combo != null && model != null) {
            // Marks the combo list stale, so its next getSize reads the texts again, including the
            // new one.
            model.setNacteno(false);
          }
          WSHlaseni.showInfo(owner.getMessage("textyControllerPridan",
              "Předdefinovaný text byl přidán."));
        } finally {
          if (newBL != null) {
            newBL.close();
          }
        }
      }
      // Disabled after each run; TextKeyListener re-enables it on the next key event if the text
      // is non-empty.
      if (plusAction != null) {
        plusAction.setEnabled(false);
      }
    } catch (WSStaleStateException ex) {
      WSHlaseni.showError(owner.getMessage("daoDetekovanKonkurenciPristup",
          "Detekován konkurenční přístup."), ex);
    } catch (WSDaoException ex) {
      WSHlaseni.showError(owner.getMessage("formUkladaniSelhalo", "Ukládání selhalo."), ex);
    }
  }

  /**
   * Opens the text browser as a modal dialog with its default filter set to the same module and
   * placement flags. The chosen popis is copied into the component only if the dialog was accepted
   * and the user holds update privilege on the owner's value object.
   */
  private void browserPerformed() {
    try {
      TextB textB = (TextB) WSFormFactory.createBrowserForm(UctoFormConstants.CIS_TEXTY_ID, owner, true, true);
      textB.setVsbPropsForDefaultFilter(getVsbModulProp(modul), vsbMistoProp);
      textB.setWindowType(WSFormPane.DIALOG_WINDOW);
      textB.setModal(true);
      textB.showForm();
      if (textB.isAccepted() && textB.getVo() != null
          && owner.getVoBL().getProject().hasUpdatePrivilege(owner.getFormInfo().getId(), owner.getVo())) {
        textComp.setText(((Text) textB.getVo()).getPopis());
      }
      // Texts may have been changed inside the browser, so the combo list is reloaded after every
      // close, accepted or not.
      if (combo != null && model != null) {
        model.setNacteno(false);
      }
    } catch (WSAccessDeniedException ex) {
      WSHlaseni.showError(ex.getLocalizedMessage());
    }
  }

  /**
   * Builds a transparent panel with a drop shadow holding one toolbar; the plus button appears
   * only with create privilege on the texts form, the browser button always does.
   */
  private JComponent createPopupComponent() {
    JPanel popPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    popPN.setBorder(new DropShadowBorder(Color.BLACK, 4, .5f, 12, true,
        true, true, true));
    popPN.setOpaque(false);

    JToolBar tool = new JToolBar();
    tool.setFloatable(false);
    tool.setBorderPainted(true);

    if (textBL.getProject().hasCreatePrivilege(textBL.getFormInfo().getId())) {
      plusAction = new AbstractAction() {

        public void actionPerformed(ActionEvent e) {
          plusPerformed();
        }
      };
      WSUIUtil.initActionProps(plusAction, WSBundleConstants.GID_ACTIONS, "textyPlus", false);

      JButton plusBT = WSUISwingUtil.createToolBarButton(plusAction, WSUISwingUtil.SizeButton.SMALL);
      plusBT.setPreferredSize(new Dimension(20, 20));
      tool.add(plusBT);
    }

    Action browserAction = new AbstractAction() {

      public void actionPerformed(ActionEvent e) {
        // Records the use of the browser action through the UiUsageCollector from FlexiContainer
        // before opening the browser.
        UiUsageCollector usageCollector = (UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class);
        usageCollector.addActionUsage(textComp, this);
        browserPerformed();
      }
    };
    WSUIUtil.initActionProps(browserAction, WSBundleConstants.GID_ACTIONS, "textyBrowser");

    JButton browserBT = WSUISwingUtil.createToolBarButton(browserAction, WSUISwingUtil.SizeButton.SMALL);
    browserBT.setPreferredSize(new Dimension(20, 20));

    tool.add(browserBT);

    popPN.add(tool);
    return popPN;
  }

  /**
   * Measure and calculate suitable popup position for given popup component.
   * @param popup the popup component to place above the controlled text component, aligned to its right edge
   * @return position for suitable location of the popup
   */
  public Point calcPopupViewPosition(Component popup) {
    // Example: a component at screen point (100, 200) with width 300 and a popup preferred size of
    // 50 by 28 gives (350, 172). getLocationOnScreen needs a showing component, so callers check
    // isShowing first.
    Component component = ta != null ? ta : tf;
    Point loc = ((JComponent) component).getLocationOnScreen();
    Dimension size = ((JComponent) component).getSize();

    loc.y -= popup.getPreferredSize().height;
    loc.x = loc.x + size.width - popup.getPreferredSize().width;
    return loc;
  }

  /**
   * Moves the component of the existing popup after the window has moved; does nothing when no
   * popup exists or the component is not showing.
   */
  private void refreshPopupPosition() {
    if (popup != null && textComp.isShowing()) {
      popup.getComponent().setLocation(calcPopupViewPosition(popup.getComponent()));
    }
  }

  /**
   * Reference to main form component is necessary for getting top parent component which has been moved.
   */
  private void addWindowComponentListener() {
    // Registers only when the root pane's content pane is a WSFormPane whose form window is a
    // Window; otherwise the popup is not moved with its window.
    JRootPane rootPane = textComp.getRootPane();
    Container contentPane = rootPane != null ? rootPane.getContentPane() : null;
    if (contentPane instanceof WSFormPane) {
      WSFormPane formPane = (WSFormPane) contentPane;
      if (formPane.getFormWindow() instanceof Window) {
        Window window = (Window) formPane.getFormWindow();
        regComponentListener = createWindowComponentListener();
        regWindowWithCompList = window;
        regWindowWithCompList.addComponentListener(regComponentListener);
      }
    }
  }

  private void removeWindowComponentListener() {
    if (regWindowWithCompList != null && regComponentListener != null) {
      regWindowWithCompList.removeComponentListener(regComponentListener);
    }
  }

  /**
   * Only componentMoved is overridden, so resizing the window does not reposition the popup.
   */
  private ComponentListener createWindowComponentListener() {
    ComponentListener componentListener = new ComponentAdapter() {
      @Override
      public void componentMoved(ComponentEvent e) {
        refreshPopupPosition();
      }
    };
    return componentListener;
  }

  private class TextKeyListener implements KeyListener {

    private void refreshPlusAction() {
      if (plusAction != null) {
        // The plus action is enabled only for non-empty text.
        plusAction.setEnabled(textComp.getText().length() > 0);
      }
    }

    public void keyTyped(KeyEvent e) {
      refreshPlusAction();
      // The typed character is not yet in the text when keyTyped runs, so comparing this snapshot
      // later tells whether the key changed the text.
      final String originalText = textComp.getText();
      SwingUtilities.invokeLater(new Runnable() {

        public void run() {
          // over, ze se nezmenil text, at se neprovede naseptavani po kazdem
          // Enteru, ktery byl provaden za ucelem vyvolani akce
          if (WSValidationUtil.compareTo(originalText, textComp.getText())) {
            return;
          }
          if (!naseptavac.isRunning()) {
            naseptavac.start();
          }
        }
      });
    }

    public void keyPressed(KeyEvent e) {
      // F2 is not gated by enabled; browserPerformed itself checks the update privilege before
      // writing into the component.
      if (e.getKeyCode() == KeyEvent.VK_F2) {
        browserPerformed();
      }
      // F3 follows the plus button, which exists only with the create privilege.
      if (e.getKeyCode() == KeyEvent.VK_F3 && enabled && plusAction != null
          && textComp.getText().length() > 0) {
        plusPerformed();
      }
    }

    /**
     * Re-evaluates the plus action after the key has taken effect, since keyTyped sees the text
     * before the change.
     */
    public void keyReleased(KeyEvent e) {
      refreshPlusAction();
    }

  }

  private class TextFocusListener implements FocusListener {

    public void focusGained(FocusEvent e) {
      // A fresh popup component is built on each focus gain, so the create privilege is checked
      // again each time; its position comes from the component's preferred size before it is
      // shown.
      if (enabled && popup == null && textComp.isShowing()) {
        JComponent popupComp = createPopupComponent();
        Point position = calcPopupViewPosition(popupComp);
        popup = new WSPopup(textComp, popupComp, position.x, position.y);
        popup.setOpaque(false);
        popup.show();
      }
      // Registered on every focus gain, even when no popup was built; focusLost removes it.
      addWindowComponentListener();
    }

    public void focusLost(FocusEvent e) {
      removeWindowComponentListener();
      if (popup != null) {
        popup.hide();
        popup = null;
      }
    }

  }

  private class TextComboPopupListener implements PopupMenuListener {

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    /**
     * Only the closing of the combo popup is handled; it is where a chosen item is applied.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
      comboSelected();
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
  }

  /**
   * Loads lazily: the first getSize after bNacteno becomes false clears the list, reads the texts
   * through the shared filter and clears the selection. A DAO failure leaves the list empty and
   * still counts as loaded.
   */
  private class TextyComboBoxModel extends DefaultComboBoxModel {

    private boolean bNacteno = false;

    public int getSize() {
      if (!bNacteno) {
        bNacteno = true;
        removeAllElements();
        try {
          List<Text> texty = textBL.readTO(filter);
          for (Text text : texty) {
            addElement(text);
          }
        } catch (WSDaoException e) {
        }
        setSelectedItem(null);
      }
      return super.getSize();
    }

    public Object getSelectedItem() {
      // Until the texts are loaded no item counts as selected, so comboSelected sees null.
      return bNacteno ? super.getSelectedItem() : null;
    }

    public boolean isNacteno() {
      return bNacteno;
    }

    public void setNacteno(boolean bNacteno) {
      this.bNacteno = bNacteno;
    }

  }

  public static class TextyWhispererLoader extends WSVOWhisperer.VOWhispererLoader {

    private WSFilters.WSFilter filter;

    public TextyWhispererLoader() {
      this.setFormId(UctoFormConstants.CIS_TEXTY_ID);
    }

    public void setSecondaryFilter(WSFilters.WSFilter filter) {
      this.filter = filter;
    }

    /**
     * Blank input returns an empty list without a query. Otherwise each call creates its own BL
     * for the project, applies the secondary filter, reads one page of matching rows, maps them to
     * whisperer items and closes the BL in finally. DAO errors are logged and give an empty list;
     * runtime exceptions are rethrown only when WSUIUtil.testExceptions is set.
     */
    public List<WSWhisperer.WhispererItem> readAdepts(
        String text, int startIndex, int pageSize) {
      if (WSValidationUtil.isBlank(text)) {
        return new ArrayList<WSWhisperer.WhispererItem>();
      }
      WSValueObjectBL voBL = WSBLFactory.createBL(getFormId(), null, this.getProject());
      if (filter != null) {
        voBL.putSecondaryFilter(filter);
      }
      try {
        List<WSWhisperer.WhispererItem> items = new ArrayList<WSWhisperer.WhispererItem>();
        List<WSVoShortCut> scItems = voBL.findSuitableRows(
            text, startIndex, pageSize);
        for (WSVoShortCut shortCut : scItems) {
          WSWhisperer.WhispererItem item = createWhispererItem(shortCut, text);
          items.add(item);
        }
        return items;
      } catch (WSDaoException ex) {
        LOG.error(ex.getMessage());
        return new ArrayList<WSWhisperer.WhispererItem>();
      } catch (RuntimeException ex) {
        if (WSUIUtil.testExceptions) {
          throw ex;
        }
        return new ArrayList<WSWhisperer.WhispererItem>();
      } finally {
        voBL.close();
      }
    }
  }

}

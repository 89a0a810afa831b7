/*
 * A JTable that applies look-and-feel tweaks and wraps its default renderers with formatted
 * variants. Through focus traversal keys and a focus listener, an empty table passes focus on
 * instead of holding it. It can copy one remembered cell to the system clipboard:
 * setSelectedCellLocation must run first to store selRow and selCol, and doCopy then copies that
 * stored cell's displayed text.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSBundle;
import cz.talretro.uiswing.table.WSTableCellRendererFactory;
import cz.talretro.util.WSFormatUtil;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSTable extends JTable {

  private final static Logger LOG = LoggerFactory.getLogger(WSTable.class);

  /**
   * Both fields stay -1 until setSelectedCellLocation runs, and -1 in either field turns copying
   * into a no-op.
   */
  private int selRow = -1;
  private int selCol = -1;

  public WSTable() {
    // Nulls make JTable build its own default data, column and selection models.
    this(null, null, null);
  }

  public WSTable(TableModel dm) {
    super(dm);
    init();
  }

  public WSTable(TableModel dm, TableColumnModel cm) {
    super(dm, cm);
    init();
  }

  public WSTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
    super(dm, cm, sm);
    init();
  }

  public WSTable(int numRows, int numColumns) {
    super(numRows, numColumns);
    init();
  }

  public WSTable(Vector rowData, Vector columnNames) {
    super(rowData, columnNames);
    init();
  }

  public WSTable(Object[][] rowData, Object[] columnNames) {
    super(rowData, columnNames);
    init();
  }

  private void init() {

    // LF
    initDefaultRenderers();

    // FIX UI
    Object bShowHorizontalLines = UIManager.get("Table.showHorizontalLines");
    // Each UIManager key is applied only when it holds the expected type, so an absent key leaves
    // the JTable default.
    if (bShowHorizontalLines instanceof Boolean) {
      setShowHorizontalLines(((Boolean) bShowHorizontalLines).booleanValue());
    }
    Object rowHeightCorr = UIManager.get("Table.rowHeightCorrection");
    if (rowHeightCorr instanceof Number) {
      // The correction is added to the current height, for example a 16 px row with a correction
      // of 2 becomes 18 px.
      setRowHeight(getRowHeight() + ((Number) rowHeightCorr).intValue());
    }

    // odstranil jsem listovani v tabulce pres [page up] a [page down]
    InputMap im = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).getParent();
    // The removal works on the parent input map, so Ctrl+PageUp and Ctrl+PageDown bindings
    // inherited from the look-and-feel no longer reach the table.
    im.remove(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, KeyEvent.CTRL_DOWN_MASK));
    im.remove(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, KeyEvent.CTRL_DOWN_MASK));

    // v tabulce se nebude provadet "Tab - takovani"
    Set<AWTKeyStroke> keys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
    // The traversal key sets are unmodifiable, so each is copied, trimmed and set back.
    keys = new HashSet<AWTKeyStroke>(keys);
    keys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK));
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

    keys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
    keys = new HashSet<AWTKeyStroke>(keys);
    // For backward traversal, the stroke removed is Ctrl+Shift+Tab, not Ctrl+Tab.
    keys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK
        | KeyEvent.SHIFT_DOWN_MASK));
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);

    // pokud je tabulka prazdna pri FL se provede takovani na dalsi komponentu
    addFocusListener(new NotEmptyFL());
  }

  // kopirovani do schranky
  class CopyAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      doCopy();
    }
  }

  private void doCopy() {
    // The stored location is used, not the current selection, so the caller must refresh it with
    // setSelectedCellLocation before copying.
    if (selCol != -1 && selRow != -1) {
      TableCellRenderer renderer = getCellRenderer(selRow, selCol);
      // The cell goes through its real renderer, so the copied text matches what is displayed,
      // such as a formatted number, rather than the raw model value.
      Component comp = prepareRenderer(renderer, selRow, selCol);

      String text = "";
      if (comp instanceof JLabel) {
        text = ((JLabel) comp).getText();
      } else if (comp instanceof JCheckBox) {
        // For a check box cell the boolean model value picks one of two button titles from the
        // default bundle.
        Boolean value = (Boolean) getValueAt(selRow, selCol);
        text = WSBundle.getDefaultBundle().getButtonTitle(value ? "ano" : "ne");
      }

      StringSelection selection = new StringSelection(text);
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      // When the renderer is neither a JLabel nor a JCheckBox, an empty string is copied.
      clipboard.setContents(selection, selection);
    }
  }

  public void setSelectedCellLocation() {
    selCol = getSelectedColumn();
    selRow = getSelectedRow();
  }

  public void activateCellCopyAction() {
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit()
        .getMenuShortcutKeyMask());
    // Unregistering first leaves only this copy action bound to the stroke when the method is
    // called again.
    unregisterKeyboardAction(stroke);
    registerKeyboardAction(new CopyAction(), "Copy", stroke, WHEN_FOCUSED);
  }

  public boolean isSelectedCell(int row, int col) {
    return selRow == row && selCol == col;
  }

  // pokud je tabulka prazdna pri FL na tabulce FL se provede takovani na dalsi komponentu
  class NotEmptyFL extends FocusAdapter {
    public void focusGained(FocusEvent evt) {
      WSTable table = null;
      if (evt.getComponent() instanceof WSTable) {
        table = (WSTable) evt.getComponent();

      } else {
        return;
      }

      // The cycle root is needed both to find a fallback policy and as the root argument for the
      // policy lookups.
      Container cycleRoot = table.getFocusCycleRootAncestor();
      FocusTraversalPolicy policy = table.getFocusTraversalPolicy();

      // pokud FocusTraversalPolicy za tabulkou neni nastaven pokusim se zjistit z nastaveni
      // parentu
      if (policy == null && cycleRoot != null) {
        policy = cycleRoot.getFocusTraversalPolicy();
      }

      // pokud policy existuje a tab je prazdny pouzije se nasledujici komponenta
      if (policy != null && table.getRowCount() == 0) {
        // This only runs when the table has no rows. If the table is reached while traversing
        // forward, focus moves on to the next component.
        Component target = policy.getComponentAfter(cycleRoot, table);

        // focus prisel z nasledujici komponenty, pouzije se predchozi
        if (target != null && target == evt.getOppositeComponent()) {
          // If focus came from the component after the table, as with Shift+Tab, jumping forward
          // would send it straight back, so the previous component is chosen instead.
          target = policy.getComponentBefore(cycleRoot, table);
        }

        if (target != null) {
          target.requestFocusInWindow();
        }
      }
    }
  }

  /**
   * Renderers
   */
  private void initDefaultRenderers() {
    // Each listed class has its current default renderer handed to the factory, and the result
    // replaces it. Columns of other classes fall back to the closest registered superclass, ending
    // at Object.
    setGenericRenderer(Object.class);
    setGenericRenderer(Number.class);
    setGenericRenderer(Float.class);
    setGenericRenderer(Double.class);
    setGenericRenderer(Date.class);
    setGenericRenderer(Icon.class);
    setGenericRenderer(ImageIcon.class);
    setGenericRenderer(Boolean.class);
  }

  protected void setGenericRenderer(Class<?> columnClass) {
    // The current renderer is read before setDefaultRenderer replaces it, so the factory receives
    // the renderer that was registered beforehand.
    TableCellRenderer defaultRenderer = getDefaultRenderer(columnClass);
    NumberFormat doubleFormatter = WSFormatUtil.getCurrencyFormat(false);
    DateFormat dateFormatter = DateFormat.getDateInstance();
    TableCellRenderer genericRenderer = WSTableCellRendererFactory.createGenericRenderer(defaultRenderer,
        doubleFormatter, dateFormatter);
    setDefaultRenderer(columnClass, genericRenderer);
  }

  public Hashtable<Class<?>, TableCellRenderer> getDefaultRenderers() {
    // The result is a new table, so adding or removing entries in it does not change the table's
    // renderers. The renderer objects themselves are the same instances.
    Hashtable<Class<?>, TableCellRenderer> defaultRenderers = new Hashtable<Class<?>, TableCellRenderer>();
    for (Object key : defaultRenderersByColumnClass.keySet()) {
      Class<?> columnClass = (Class<?>) key;
      TableCellRenderer renderer = (TableCellRenderer) defaultRenderersByColumnClass.get(key);
      defaultRenderers.put(columnClass, renderer);
    }
    return defaultRenderers;
  }

  public void removeDefaultRenderers() {
    // The keys are copied to an array first, so entries are removed without changing the key set
    // while iterating over it.
    Object[] keys = defaultRenderersByColumnClass.keySet().toArray();
    for (Object key : keys) {
      defaultRenderersByColumnClass.remove(key);
    }
  }
}

package cz.talretro.uiswing.component;

import cz.talretro.uiswing.table.WSDefaultTableModel;

import java.awt.BorderLayout;

import javax.swing.JToolBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A scroll table that can show one optional toolbar above it.
 */
public class WSTableBPane extends WSScrollTable {

  private final static Logger LOG = LoggerFactory.getLogger(WSTableBPane.class);

  private JToolBar toolBar;

  public WSTableBPane() {
    this(null);
  }

  public WSTableBPane(WSDefaultTableModel tableModel) {
    super(tableModel);
    init();
  }

  private void init() {
    toolBar = null;
  }

  public JToolBar getToolBar() {
    return toolBar;
  }

  /**
   * Any previous toolbar is removed before the new one is added under BorderLayout.PAGE_START.
   * Passing null just removes the current one.
   */
  public void setToolBar(JToolBar toolBar) {
    JToolBar oldToolBar = this.toolBar;
    if (oldToolBar != null) {
      remove(oldToolBar);
    }
    this.toolBar = toolBar;
    if (toolBar != null) {
      add(toolBar, BorderLayout.PAGE_START);
    }
  }
}

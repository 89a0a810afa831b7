/*
 * Keeps table panes in a tabbed pane from showing or refreshing data while their tab is hidden.
 * Each tab component that is a WSSuspenderPane wraps one table controller's pane, and a listener
 * on tab selection suspends every unselected auto-loading pane, which detaches its table pane.
 * Data changes sent through fireTableDataChanged here are only flagged while a pane is suspended.
 * They are replayed, with the saved cell reselected, when the pane is resumed. Panes are found by
 * table model in a lazily created map.
 */
package cz.talretro.uiswing.table;

import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTableBPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSSuspenderController {

	private static final Logger LOG = LoggerFactory.getLogger(WSSuspenderController.class);

	private WSTabbedPane tabbedPane;
	/**
	 * Keyed by table model, so one pane per model. Filled only by getTbcSuspender with creation
	 * enabled; refreshSuspendedTabs walks the tabs, not this map.
	 */
	private Map<TableModel,WSSuspenderPane> tbcSuspenders;
	private boolean bSuspendingEnabled;

	public WSSuspenderController(WSTabbedPane tabbedPane) {
		super();
		this.tabbedPane = tabbedPane;
		this.bSuspendingEnabled = true;
		initListeners();
	}

	private void initListeners() {
		ChangeListener changeListener = new ChangeListener() {
			public void stateChanged(ChangeEvent changeEvent) {
				final WSTabbedPane sourceTabbedPane = (WSTabbedPane) changeEvent.getSource();
				refreshSuspendedTabs(sourceTabbedPane, changeEvent);
			}
		};
		// The refresh right after registering passes a null event, so the initial suspend states
		// are set without triggering lazy loading.
		tabbedPane.addChangeListener(changeListener);

		// init suspenders

		refreshSuspendedTabs(tabbedPane, null);
	}

	protected synchronized Map<TableModel, WSSuspenderPane> getTbcSuspenders() {
		if (tbcSuspenders == null) {
			tbcSuspenders = new LinkedHashMap<TableModel, WSSuspenderPane>();
		}
		return tbcSuspenders;
	}

	/**
	 * Without bCreateIfNotExists this returns null for an unknown model. A created pane is stored
	 * here but not added to the tabbed pane.
	 */
	protected synchronized WSSuspenderPane getTbcSuspender(WSTableBController tbc, boolean bCreateIfNotExists) {
		TableModel tm = tbc.getTableModel();
		Map<TableModel, WSSuspenderPane> suspenders = getTbcSuspenders();
		if (bCreateIfNotExists && !suspenders.containsKey(tm)) {
			suspenders.put(tm, createSuspenderPane(tbc));
		}
		return suspenders.get(tm);
	}

	protected synchronized WSSuspenderPane getTbcSuspender(TableModel tm) {
		return getTbcSuspenders().get(tm);
	}

	protected WSSuspenderPane createSuspenderPane(WSTableBController tbc) {
		// With suspending enabled and auto-loading on, a new pane starts suspended, so its table
		// pane is never added until it is resumed.
		boolean bSuspend = isSuspendingEnabled() && tbc.isAutoLoadingEnabled();
		return new WSSuspenderPane(tbc, bSuspend);
	}


	public boolean isSuspendingEnabled() {
		return bSuspendingEnabled;
	}

	/**
	 * Re-evaluates all tabs with a null event. Disabling resumes every pane and replays its
	 * deferred changes, but loads nothing lazily.
	 */
	public void setSuspendingEnabled(boolean b) {
		if (this.bSuspendingEnabled != b) {
			this.bSuspendingEnabled = b;
			refreshSuspendedTabs(tabbedPane, null);
		}
	}

	/**
	 * Deferral works only for models whose pane is in the map. It passes false, so no selection is
	 * backed up for the later replay.
	 */
	public synchronized void fireTableDataChanged(WSDefaultTableModel tm) {
		WSSuspenderPane suspender = getTbcSuspender(tm);
		if (suspender != null && suspender.isSuspended()) {
			suspender.fireTableDataChanged(false);
		} else {
			tm.fireTableDataChanged();
		}
	}

	protected synchronized void refreshSuspendedTabs(final WSTabbedPane tabbedPane, ChangeEvent changeEvent) {
		int selIndex = tabbedPane.getSelectedIndex();
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			Component selTab = tabbedPane.getComponentAt(i);
			if (selTab instanceof WSSuspenderPane) {
				WSSuspenderPane suspender = (WSSuspenderPane)selTab;
				// Example: three suspender tabs, tab 1 selected, all auto-loading: tabs 0 and 2
				// are suspended and tab 1 is resumed.
				boolean bSuspend = isSuspendingEnabled() && (i != selIndex) && suspender.getTbc().isAutoLoadingEnabled();
				// Lazy loading runs before setSuspended, so a replay on resume sees freshly loaded
				// data.
				if (!bSuspend && changeEvent != null) {
					// change selected tabbed pane => invoke lazy loading now !
					invokeTabLazyLoading(suspender);
				}
				suspender.setSuspended(bSuspend);
			}
		}
	}

	protected void invokeSelectedTabLazyLoading() {
		Component selTab = tabbedPane.getSelectedComponent();
		if (selTab instanceof WSSuspenderPane) {
			WSSuspenderPane suspender = (WSSuspenderPane)selTab;
			invokeTabLazyLoading(suspender);
		}
	}

	protected void invokeTabLazyLoading(final WSSuspenderPane suspender) {
		// Loads everything only when the controller needs a refresh and the table type is
		// AUTOLOADING_WITHOUT_PAGING; otherwise nothing is done.
		if (suspender.getTbc().isNeedRefresh()) {
			// invoke autoloading
			if (suspender.getTbc().getTableType() == WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING) {
				suspender.getTbc().getTmc().loadAll();
			}
		}
	}

	/// static class - suspender tabbed pane

	public static class WSSuspenderPane extends JPanel {

		WSTableBController tbc;
		WSDefaultTableModel tm;
		boolean bSuspended;
		/**
		 * Set while suspended to record a pending data change, cleared after the replay.
		 */
		boolean bFireTableDataChanged;

		public WSSuspenderPane(WSTableBController tbc, boolean bSuspend) {
			super();
			this.tbc = tbc;
			this.tm = tbc.getTableModel();
			this.bSuspended = bSuspend;
			init();
		}

		private void init() {
			setLayout(new BorderLayout());
			refreshContentPane();
		}

		public WSTableBController getTbc() {
			return tbc;
		}

		public WSTableBPane getTableBPane() {
			return tbc.getTableBPane();
		}

		public WSDefaultTableModel getTableModel() {
			return tm;
		}

		public boolean isSuspended() {
			return bSuspended;
		}

		public void setSuspended(boolean b) {
			if (bSuspended != b) {
				this.bSuspended = b;
				refreshContentPane();
			}
		}

		public WSDefaultTableModel getTm() {
			return tm;
		}

		/**
		 * -1 means no saved cell; restoreSelectedCell then does nothing.
		 */
		private int lastSelectedRow = -1;
		private int lastSelectedColumn = -1;

		public int getLastSelectedRow() {
			return lastSelectedRow;
		}

		public void setLastSelectedRow(int lastSelectedRow) {
			this.lastSelectedRow = lastSelectedRow;
		}

		public int getLastSelectedColumn() {
			return lastSelectedColumn;
		}

		public void setLastSelectedColumn(int lastSelectedColumn) {
			this.lastSelectedColumn = lastSelectedColumn;
		}

		protected void backupLastSelectedCell() {
			lastSelectedRow = tbc.getSelectedRowViewIndex();
			lastSelectedColumn = tbc.getTable().getSelectedColumn();
		}

		protected void restoreSelectedCell() {
			if (lastSelectedRow != -1) {
				// The column is reselected only if selecting the row succeeded.
				if (tbc.selectRow(lastSelectedRow)) {
					tbc.getSelectionManager().selectCell(lastSelectedRow, lastSelectedColumn);
				}
			}
		}
		
		private void refreshContentPane() {
			if (isSuspended()) {
				// Removing the table pane hides it while suspended; resuming adds it back at
				// CENTER.
				remove(tbc.getTableBPane());
			} else {
				if (bFireTableDataChanged) {
					// có chuẩn bị thao tác load data cũng như tbc.selectRow(row)
					// => chạy thủ công để thao tác load có hiệu lực ngay
					
					// tạm tắt focus sau khi chọn dòng trong lúc load lại data
					final boolean oldRefas = tbc.isRequiredFocusAfterSelectedRow();
					// Focus stays off through the replay and is restored after two passes through
					// the event queue, so events posted by the replay run first.
					tbc.setRequiredFocusAfterSelectedRow(false);
					try {
						tm.fireTableDataChanged();

						// khôi phục lại trạng thái last selected row => selection manager
						restoreSelectedCell();
					} finally {
						// Cleared in finally so a failing replay isn't repeated on every later
						// resume.
						bFireTableDataChanged = false;
						// đồng thời ngay sau đó reset lại giá trị
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										WSSuspenderPane.this.tbc.setRequiredFocusAfterSelectedRow(oldRefas);
									}
								});
							}
						});
					}
				}
				add(tbc.getTableBPane(), BorderLayout.CENTER);
			}
		}

		/**
		 * While suspended, only the first change sets the flag and backs up the selection, so
		 * later changes keep that first backup.
		 */
		public synchronized void fireTableDataChanged(boolean bKeepSelection) {
			if (isSuspended()) {
				// chỉ bật lên cờ => thông báo là có sự thay đổi dữ liệu
				if (!bFireTableDataChanged) {
					bFireTableDataChanged = true;
					if (bKeepSelection) {
						backupLastSelectedCell();
					}
				}
			} else {
				// chạy bình thường
				if (bKeepSelection) {
					// không hỗ trợ keep selection mode => sẽ không khôi phục lại selected cell !
					LOG.error("This method does not support keep selection mode. For this mode use tbc.fireTableDataChanged(bKeepSelection).");
				}
				tm.fireTableDataChanged();
			}
		}

	}

}

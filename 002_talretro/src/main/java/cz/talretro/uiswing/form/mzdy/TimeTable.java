/*
 * A Swing scroll pane that edits a month as a grid of days (rows) by 24 hours (columns), where
 * each cell holds four booleans, one per quarter hour. The owner calls setDayBeforeAndAfter and
 * setMonth to size the grid, then setData with a matching [rows][24][4] array, and reads it back
 * with getData. Mouse input runs through DateMouseListener: a left click toggles the selected
 * cells, and a right click opens DatePopup to set single quarters. Every write goes through
 * fillSelected into TimeTableModel, and a separate RowTableModel drives the date column in the row
 * header. Both models share the same year, month, days, before and after values.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.uiswing.component.WSPopupMenu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The data table is the viewport and a one-column table of dates is the row header, so both scroll
 * vertically together and the hour header stays fixed.
 */
public class TimeTable extends JScrollPane {

	private static final Logger LOG = LoggerFactory.getLogger(TimeTable.class);

	/**
	 * Client property flag: setData sets it to false, and every fillSelected sets it to true, so
	 * listeners can tell whether the user has changed cells since the last load.
	 */
	public static final String ZMENA_PROPERTY = "zmena";
	// modely
	private TimeTableModel dataTM;
	/**
	 * Row-header model; it must get the same month, days, before and after as dataTM or the date
	 * labels will not line up with the data rows.
	 */
	private RowTableModel rowsTM;
	// komponenty
	private JTable dataTB;
	private JTable rowsTB;
	// omezeni
	private Integer year;
	private Integer month;
	/**
	 * Number of days in the current month, or 31 when no month is set; it stays 0 until the first
	 * setMonth call with non-null values.
	 */
	private int days;
	/**
	 * Extra rows shown before and after the month; they are displayed but DateSelectionModel keeps
	 * them out of every selection, so they cannot be edited.
	 */
	private int before, after;
	// kontextove menu
 	private DatePopup popupMenu=null;	

	/**
	 * Days that are shaded and coloured like Sundays; matched with Calendar.equals, so entries
	 * must equal the midnight GregorianCalendar built by the models for that day.
	 */
	private Set<Calendar> svatky=new HashSet<>();
	public TimeTable() {
		init();
	}

	private void init() {
		// settup 
		putClientProperty(ZMENA_PROPERTY, false);
		
		dataTM = new TimeTableModel();
		rowsTM = new RowTableModel();
		dataTB = new JTable(dataTM);
		rowsTB = new JTable(rowsTM);

		// Both fields are still null here, so the early return in setMonth fires and nothing
		// changes: days stays 0 and each model keeps its own initial day count.
		setMonth(null, null);

		setViewportView(dataTB);
		setRowHeaderView(rowsTB);

		rowsTB.setIntercellSpacing(new Dimension(1, 0));
		rowsTB.setShowHorizontalLines(false);
		setBorder(BorderFactory.createEmptyBorder());
		// Sizes the row header viewport to the full preferred width of the date column, so the
		// labels are not cut off.
		Dimension d = rowsTB.getPreferredScrollableViewportSize();
		d.width = rowsTB.getPreferredSize().width;
		rowsTB.setPreferredScrollableViewportSize(d);
		// Uses the same row height in both tables so each date label sits beside its data row.
		rowsTB.setRowHeight(dataTB.getRowHeight());

		TableCellRenderer tcr = new HeaderTableRenderer();
		rowsTB.setDefaultRenderer(Object.class, tcr);
		// Disabling the row header keeps clicks on dates from creating a selection there.
		rowsTB.setEnabled(false);
		dataTB.getTableHeader().setDefaultRenderer(tcr);
		// text header
		dataTB.getTableHeader().setReorderingAllowed(false);
		// data
		dataTB.setDefaultRenderer(TimeData.class, new TimeDataTableRenderer());
		dataTB.setColumnSelectionAllowed(true);
		// The column selection chooses hours and this row model chooses days, clamped to the
		// month's rows.
		dataTB.setSelectionModel(new DateSelectionModel(dataTM));

		// One instance handles both press/release and drag, because the drag state it sets on
		// press must be visible on drag.
		MouseAdapter ma = new DateMouseListener();
		dataTB.addMouseListener(ma);
		dataTB.addMouseMotionListener(ma);
	}

	/**
	 * Metoda nastavi data do tabulky time table.
	 * 
	 * @param data
	 *            Muze byt null, nebo pole o velikosti (dny + pred + po),24,4.
	 */
	public void setData(boolean[][][] data) {
		dataTM.setData(data);
		// Loading new data counts as unchanged, so the flag is cleared after every setData,
		// including the ones that setMonth and getPreferredSize make internally.
		putClientProperty(ZMENA_PROPERTY, false);
	}

	/**
	 * Metoda vrati data z komponenty.
	 * 
	 * @return muze byt null.
	 */
	public boolean[][][] getData() {
		return dataTM.getData();
	}

	public Integer getYear() {
		return year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setSvatky(Set<Calendar> svatky) {
		this.svatky = svatky;
	}

	public void setEditable(boolean bEditable) {
		dataTB.setEnabled(bEditable);
	}

	public boolean isEditable() {
		return dataTB.isEnabled();
	}

	/**
	 * Measures the table in its no-month state (31 rows) so the preferred size does not depend on
	 * the month shown, then restores month and data. As a side effect setData also sets
	 * ZMENA_PROPERTY back to false.
	 */
	@Override
	/**
	 * Metoda vypocita ideální velikost table.
	 */
	public Dimension getPreferredSize() {
		// ulozi data
		boolean[][][] data = getData();
		// ulozi vybrany mesic
		Integer mesicPuv = month;
		Integer rokPuv = year;

		// If no month was set this call and the restore below both return early, and only
		// setData(data) has any effect.
		setMonth(null, null);
		Dimension pref = super.getPreferredSize();

		// vrati zpet data
		setMonth(rokPuv, mesicPuv);
		// Needed because setMonth(rokPuv, mesicPuv) allocates a new all-false array, which would
		// otherwise replace the user's data.
		setData(data);
		return pref;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// omezeni
	// ///////////////////////////////////////////////////////////////////////////////////////
	public void setMonth(Integer year, Integer month) {
		// Same year and month means no change: existing data is kept and nothing is reallocated,
		// which callers use to avoid losing edits.
		if (Objects.equals(year, this.year) &&Objects.equals(month, this.month)) {
			return;
		}

		if (year != null && month != null) {
			this.year = year;
			this.month = month;
			this.days = getDayInMonth(year, month);
			// The array is sized with the current before and after, and setDayBeforeAndAfter does
			// not reallocate it. After changing those counts, the caller must supply a matching
			// array through setData.
			setData(new boolean[days + before + after][24][4]);//nastevi vsechno na false
		} else {
			this.year = null;
			this.month = null;
			this.days = 31;
			setData(null);
		}
		// Both models are updated after the data array so their row counts and the array length
		// agree when the tables repaint.
		rowsTM.setMonth(this.year, this.month, days);
		dataTM.setMonth(this.year, this.month, days);
		calcSize();

	}

	public int getDays() {
		return days;
	}

	/**
	 * Changes only the row counts; the data array is left as it is and must be replaced by the
	 * caller if its length no longer matches.
	 */
	public void setDayBeforeAndAfter(int before, int after) {
		this.before = before;
		this.after = after;
		rowsTM.setDayBeforeAndAfter(before, after);
		dataTM.setDayBeforeAndAfter(before, after);
		calcSize();
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// modely
	// ///////////////////////////////////////////////////////////////////////////////////////
	public void setTimeTableModel(TimeTableModel model) {
		// The new model gets a new selection model too, because the row clamping reads first and
		// last selectable rows from the model it was built with.
		dataTM = model;
		dataTB.setModel(model);
		dataTB.setSelectionModel(new DateSelectionModel(model));
		model.setDayBeforeAndAfter(before, after);
		// Resetting to null and back gets past the same-month early return, so the new model
		// receives year, month and days. It also starts from a fresh all-false array; when no
		// month was set, both calls return early.
		Integer rok = year, mesic = month;
		setMonth(null, null);
		setMonth(rok, mesic);
	}

	public TimeTableModel getTimeTableModel() {
		return dataTM;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// manipulace s daty v tabulce
	// ///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Metoda oznaci vychyzi a ciloby sloupec pro dany bod.
	 * 
	 * @param p
	 *            vychozi bod
	 * @param p2
	 *            ciloby bod
	 */
	private void selectColumnFromPointToPoint(Point p, Point p2) {
		int row = dataTB.rowAtPoint(p), row2 = dataTB.rowAtPoint(p2);
		int col = dataTB.columnAtPoint(p), col2 = dataTB.columnAtPoint(p2);
		// A drag outside the grid gives -1 for row or column; the call is ignored so the last
		// valid selection stays.
		if (col < 0 || col2 < 0 || row < 0 || row2 < 0) {
			return;
		}
		// Selects the rectangle between the two points in both directions; the row part is then
		// clamped to the month's rows by DateSelectionModel.
		dataTB.setColumnSelectionInterval(col, col2);
		dataTB.getSelectionModel().setSelectionInterval(row, row2);
	}

	/**
	 * Metoda oznaci sloupec s buňkou v bodě p.
	 * 
	 * @param p
	 */
	private void selectColumnAtPoint(Point p) {
		int row = dataTB.rowAtPoint(p);
		int col = dataTB.columnAtPoint(p);
		dataTB.setColumnSelectionInterval(col, col);
		dataTB.getSelectionModel().setSelectionInterval(row, row);

	}

	/**
	 * Metoda vrati zda je buňka v bodě Point součástí vybraneho bloku.
	 * 
	 * @param p
	 * @return
	 */
	private boolean isSelectedColumnAtPoint(Point p) {
		int row = dataTB.rowAtPoint(p);
		int col = dataTB.columnAtPoint(p);
		return dataTB.isColumnSelected(col) && dataTB.isRowSelected(row);
	}

	/**
	 * Metoda vrati hodnotu bunky v bodě p.
	 * 
	 * @param p
	 *            souradnice X je dán sloupec a sourdnice Y je dán den.
	 * @return
	 */
	private boolean[] getValueAtPoint(Point p) {
		int row = dataTB.rowAtPoint(p);
		int col = dataTB.columnAtPoint(p);
		return dataTM.getSelected(row, col);
	}

	/**
	 * Metoda vrati hodnotu vybraneho intervalu.
	 * 
	 * @return
	 */
	private boolean[] getValueFromSelectedInterval() {
		// Starts from all true and ANDs in each selected cell, so a quarter is reported only if
		// every selected cell has it. For example {T,T,F,F} and {T,F,F,F} give {T,F,F,F}; with no
		// selection the result stays all true.
		boolean[] value = new boolean[] { true, true, true, true };
		for (int column : dataTB.getSelectedColumns()) {
			for (int row : dataTB.getSelectedRows()) {
				boolean[] selVal = dataTM.getSelected(row, column);
				for (int i = 0; i < selVal.length; i++) {
					value[i] &= selVal[i];
				}
			}
		}
		return value;
	}

	private void showPopup(MouseEvent e) {
		// vyber sloupce v kteres jsem a popup nad nim
		Point bod = new Point(e.getX(), e.getY());
		int row = dataTB.rowAtPoint(bod);
		int col = dataTB.columnAtPoint(bod);

		// Narrows the column selection to the clicked hour, since the popup labels show a single
		// hour.
		dataTB.setColumnSelectionInterval(col, col);
		// Keeps a multi-row selection when the click falls inside it; otherwise the selection
		// collapses to the clicked row.
		if (!dataTB.isColumnSelected(col) || !dataTB.isRowSelected(row)) {
			dataTB.getSelectionModel().setSelectionInterval(row, row);
		}

		// The popup is reused until mousePressed resets it to null, which happens on a left or
		// middle press and on a right press outside the selection. A right press inside the
		// selection keeps the existing popup and its hour labels.
		if (popupMenu == null) {
			popupMenu = new DatePopup(col, true);
		}

		// Setting the check items does not fire their action listeners, so showing the popup
		// writes nothing to the table.
		popupMenu.setSelection(getValueFromSelectedInterval());
		popupMenu.show(dataTB, e.getX(), e.getY());
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// interni metody
	private void calcSize() {
		// Sets the scroll pane's preferred size from the row header's width and the data table's
		// preferred size plus header height, and is called whenever the row count changes.
		Dimension d = rowsTB.getPreferredScrollableViewportSize();
		int vyska = (dataTB.getRowHeight() + 1) * 31;
		vyska = dataTB.getPreferredSize().height + dataTB.getTableHeader().getPreferredSize().height;

		int sirka = d.width + (dataTB.getRowHeight() + 1) * 24;
		sirka = d.width + dataTB.getPreferredSize().height;
		setPreferredSize(new Dimension(sirka, vyska));
	}

	/**
	 * Metoda vrati pocet dnu v mesici.
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	private static int getDayInMonth(int year, int month) {
		// The month argument is 1-based and Calendar months are 0-based, hence month - 1; month 2
		// in a leap year gives 29.
		return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private void fillSelected(boolean[] sel) {
		for (int column : dataTB.getSelectedColumns()) {
			for (int row : dataTB.getSelectedRows()) {
				// Every selected cell receives the same array instance, so the arrays must be
				// replaced rather than edited in place. Current callers always pass a new array.
				dataTM.setSelected(row, column, sel);
			}
		}
		// Set even when the model has no data array and nothing was written.
		putClientProperty(ZMENA_PROPERTY, true);
	}

	// ///////////////////////////////////////////////////////////////////////
	// Modely, vyrobky pro time table
	private class DateSelectionModel extends DefaultListSelectionModel {

		/**
		 * Row selection model that limits selection to rows from getFirstSelectableRow to
		 * getLastSelectableRow of its model.
		 */
		private TimeTableModel tm;

		public DateSelectionModel(TimeTableModel tm) {
			this.tm = tm;
		}

		/**
		 * Clamps an index into the month's rows: with before=3 and days=30 the range is 3..32, so
		 * 1 becomes 3 and 40 becomes 32.
		 */
		private int upravDoRozsahu(int index) {
			return Math.max(tm.getFirstSelectableRow(), Math.min(index, tm.getLastSelectableRow()));
		}

		private boolean isVrozsahu(int index) {
			return index >= tm.getFirstSelectableRow() && index <= tm.getLastSelectableRow();
		}

		@Override
		public void setSelectionInterval(int index0, int index1) {

			// If at least one end is inside the month, both ends are clamped, so (1,5) becomes
			// (3,5). If both ends are outside, as with (0,2), the selection is cleared.
			if (isVrozsahu(index0) || isVrozsahu(index1)) {
				super.setSelectionInterval(upravDoRozsahu(index0), upravDoRozsahu(index1));
			} else {
				clearSelection();
			}
		}

		/**
		 * Same clamping as setSelectionInterval, but an interval lying entirely outside the month
		 * is ignored rather than clearing the selection.
		 */
		@Override
		public void addSelectionInterval(int index0, int index1) {
			if (isVrozsahu(index0) || isVrozsahu(index1)) {
				super.addSelectionInterval(upravDoRozsahu(index0), upravDoRozsahu(index1));
			}

		}

	}

	// ///////////////////////////////////////////////////////////////////////
	// Listenery, adaptery
	private class DateMouseListener extends MouseAdapter {
		/**
		 * Value that a left click writes to every quarter of the selected cells, decided on press
		 * from the clicked cell.
		 */
		private boolean nastavStav;
		private boolean rightDrag;
		private Point rightBegPoint;

		@Override
		public void mousePressed(MouseEvent e) {
			// An empty clicked cell makes nastavStav true and a cell with any quarter set makes it
			// false, so a left click toggles between empty and fully used.
			boolean[] stav = getValueAtPoint(new Point(e.getX(), e.getY()));
			nastavStav = true;
			for (boolean b : stav) {
				if (b) {
					nastavStav = false;
				}
			}

			if (e.getButton() == MouseEvent.BUTTON3) {
				rightBegPoint = new Point(e.getX(), e.getY());
				// A right press inside the current selection keeps it for the popup. Outside, it
				// starts a new one-cell selection that mouseDragged can extend.
				if (!isSelectedColumnAtPoint(rightBegPoint)) {
					selectColumnAtPoint(rightBegPoint);
					rightDrag = true;
					// Dropping the popup makes showPopup build a new one labelled with the newly
					// clicked hour.
					popupMenu=null;
				}

			} else {// left or center
				//smazat stari kontextove menu
				popupMenu=null;
			}

		}

		@Override
		public void mouseReleased(MouseEvent e) {
			// In a disabled table a release neither edits cells nor opens the popup, although
			// mousePressed still records its state.
			if (!dataTB.isEnabled()) {
				return;
			}
			
			if (e.getButton() == MouseEvent.BUTTON3) {

				rightDrag = false;
				showPopup(e);
			}

			if (e.getButton() == MouseEvent.BUTTON1) {
				// vybere
				fillSelected(new boolean[] { nastavStav,nastavStav,nastavStav,nastavStav});
				dataTB.getSelectionModel().clearSelection();
				
			}

		}

		@Override
		public void mouseDragged(MouseEvent e) {
			// Only a right drag that began outside the selection extends it; a right drag that
			// began inside leaves the selection as it was.
			if (rightDrag) {
				selectColumnFromPointToPoint(rightBegPoint, new Point(e.getX(), e.getY()));
			}

		}

	}

	/**
	 * Popup for one hour that edits the selected cells by quarter, with whole-hour, free and two
	 * half-hour items derived from the four quarter items.
	 */
	private class DatePopup extends WSPopupMenu {
		private int hour;
		private JCheckBoxMenuItem volno;
		private JCheckBoxMenuItem cela;
		private JCheckBoxMenuItem[] pul;
		private JCheckBoxMenuItem[] ctvrt;
		/**
		 * Set by items that should not close the menu; the hide listener reopens the popup once
		 * when it is true.
		 */
		private boolean click;

		public DatePopup(int hour, boolean closeOnClick) {
			this.hour = hour;
			init(closeOnClick);
		}

		private void init(final boolean closeOnClick) {
			pul = new JCheckBoxMenuItem[2];
			ctvrt = new JCheckBoxMenuItem[4];
			volno = new JCheckBoxMenuItem("Volno");
			// Labels are built from the column index taken as the hour, so column 9 gives items
			// from 9:00 to 10:00 in steps of 15 minutes.
			cela = new JCheckBoxMenuItem(hour + ":00 - " + (hour + 1) + ":00");
			pul[0] = new JCheckBoxMenuItem(hour + ":00 - " + (hour) + ":30");
			pul[1] = new JCheckBoxMenuItem(hour + ":30 - " + (hour + 1) + ":00");
			ctvrt[0] = new JCheckBoxMenuItem(hour + ":00 - " + (hour) + ":15");
			ctvrt[1] = new JCheckBoxMenuItem(hour + ":15 - " + (hour) + ":30");
			ctvrt[2] = new JCheckBoxMenuItem(hour + ":30 - " + (hour) + ":45");
			ctvrt[3] = new JCheckBoxMenuItem(hour + ":45 - " + (hour + 1) + ":00");

			ActionListener listener = new CheckListener();
			volno.addActionListener(listener);
			cela.addActionListener(listener);
			pul[0].addActionListener(listener);
			pul[1].addActionListener(listener);
			ctvrt[0].addActionListener(listener);
			ctvrt[1].addActionListener(listener);
			ctvrt[2].addActionListener(listener);
			ctvrt[3].addActionListener(listener);

			add(volno, closeOnClick);
			add(cela, closeOnClick);
			add(new JSeparator());
			add(pul[0], closeOnClick);
			add(pul[1], closeOnClick);
			add(new JSeparator());
			add(ctvrt[0], closeOnClick);
			add(ctvrt[1], closeOnClick);
			add(ctvrt[2], closeOnClick);
			add(ctvrt[3], closeOnClick);
			// The finish item is added only in the mode that keeps the menu open, since closing
			// items end the edit on their own; it clears the table selection.
			if (!closeOnClick) {
				JMenuItem ok = new JMenuItem("Hotovo");
				ok.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						dataTB.getSelectionModel().clearSelection();
					}
				});
				add(new JSeparator());
				add(ok);
			}

			addPopupMenuListener(new PopupMenuListener() {

				@Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				}

				@Override
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					// Deferred so the reopen runs after Swing has finished hiding the menu;
					// calling setVisible(true) inside the hide callback would be undone by the
					// hide itself.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							if (click) {
								click = false;
								setVisible(true);
							}
						}
					});
				}

				@Override
				public void popupMenuCanceled(PopupMenuEvent e) {
				}
			});
		}

		/**
		 * Adds an item and, when bClose is false, marks the click so the popup reopens after Swing
		 * closes it.
		 */
		public JMenuItem add(JMenuItem menuItem, boolean bClose) {
			super.add(menuItem);
			// polozky, ktere menu nezaviraji
			if (!bClose) {
				menuItem.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						click = true;
					}
				});
			}
			return menuItem;
		}

		private class CheckListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				// Quarter items toggle themselves before this listener runs, so they need no
				// branch here; only the derived items push their state down into the quarters.
				if (source == volno) {
					celaSel(false);
				} else if (source == cela) {
					celaSel(true);
				} else if (source == pul[0]) {
					pulSel(0);
				} else if (source == pul[1]) {
					pulSel(1);
				}
				// The derived items are recomputed from the quarters before the write, so
				// fillSelected receives the quarter state after this click.
				refreshPodleCtvrt();
				fillSelected(getSelection());
			}
		}

		/**
		 * Shared handler for the whole-hour item (true) and the free item (false).
		 */
		private void celaSel(boolean celaSel) {
			boolean compSel = celaSel ? cela.isSelected() : volno.isSelected();
			// For the whole-hour item the quarters follow its new check state. For the free item
			// they take the opposite state: checking it clears all four, and unchecking it sets
			// all four.
			boolean sel = (celaSel == compSel);
			for (JCheckBoxMenuItem ctvrtX : ctvrt) {
				ctvrtX.setSelected(sel);
			}
		}

		/**
		 * Half 0 controls quarters 0 and 1, and half 1 controls quarters 2 and 3.
		 */
		private void pulSel(int pul) {
			boolean compSel = this.pul[pul].isSelected();
			ctvrt[pul * 2].setSelected(compSel);
			ctvrt[pul * 2 + 1].setSelected(compSel);
		}

		/**
		 * Derives the whole-hour, free and half-hour items from the four quarter items. The table
		 * is written only when the user picks an item, so opening the popup changes no cell.
		 */
		private void refreshPodleCtvrt() {
			boolean celaSel = true, volnoSel = true;
			for (JCheckBoxMenuItem ctvrtX : ctvrt) {
				celaSel &= ctvrtX.isSelected();
				volnoSel &= !ctvrtX.isSelected();
			}
			cela.setSelected(celaSel);
			volno.setSelected(volnoSel);
			pul[0].setSelected(ctvrt[0].isSelected() && ctvrt[1].isSelected());
			pul[1].setSelected(ctvrt[2].isSelected() && ctvrt[3].isSelected());
		}

		/**
		 * Returns a new array on each call, which fillSelected then shares among all selected
		 * cells.
		 */
		private boolean[] getSelection() {
			boolean[] sel = new boolean[ctvrt.length];
			for (int i = 0; i < ctvrt.length; i++) {
				sel[i] = ctvrt[i].isSelected();
			}
			return sel;
		}

		/**
		 * Expects an array with at least four elements, as returned by
		 * getValueFromSelectedInterval.
		 */
		public void setSelection(boolean[] sel) {
			for (int i = 0; i < ctvrt.length; i++) {
				ctvrt[i].setSelected(sel[i]);
			}
			refreshPodleCtvrt();
		}
	}

	// ////////////////////////////////////////////////////////////////
	// RENDERERY
	private static class TimeIcon implements Icon {

		/**
		 * One flag per quarter, drawn left to right in column order.
		 */
		private boolean[] vyuziti;
		private int width, height;

		public TimeIcon(boolean[] vyuziti, int width, int height) {
			this.vyuziti = vyuziti;
			this.width = width;
			this.height = height;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(new Color(155, 255, 150));
			for (int i = 0; i < 4; i++) {
				if (vyuziti[i]) {
					// Each set quarter fills a quarter of the width: with width 40, quarter i
					// starts at x + 10*i and is 10 wide. Integer division can leave a pixel or two
					// of gap on the right.
					g.drawRect(x + width * i / 4, y, width / 4, height);
					g.fillRect(x + width * i / 4, y, width / 4, height);
				}
			}
		}

		@Override
		public int getIconWidth() {
			return width;
		}

		@Override
		public int getIconHeight() {
			return height;
		}

	}

	/**
	 * Draws each cell as a TimeIcon instead of text and shades the background for weekends, svatky
	 * and rows outside the month.
	 */
	private class TimeDataTableRenderer extends DefaultTableCellRenderer {

		public TimeDataTableRenderer() {

		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			TimeData data = (TimeData) value;
			if (comp instanceof JLabel && data != null) {
				JLabel lb = (JLabel) comp;
				lb.setHorizontalAlignment(JLabel.CENTER);
				// The icon width comes from the header column rect, so the quarters stretch when
				// the column is resized.
				int width = table.getTableHeader().getHeaderRect(column).width;
				// ikona s vyuzitim ctvrthodin
				lb.setIcon(new TimeIcon(data.getVyuziti(), width, table.getRowHeight() - 6));
				// Clears the "X" or empty text that DefaultTableCellRenderer took from
				// TimeData.toString.
				lb.setText("");
				if (!isSelected) {
					TimeTableModel tm = (TimeTableModel) table.getModel();
					// nastavit barvu pozadi pro vikendy, svatky a data mimo rozmezi
					Color pozadi = table.getBackground();
					// DAY_OF_WEEK 1 and 7 are Sunday and Saturday in java.util.Calendar; the date
					// is null when no month is set, so no shading is applied then.
					if (data.getDate() != null && (data.getDate().get(Calendar.DAY_OF_WEEK) == 1 ||data.getDate().get(Calendar.DAY_OF_WEEK) == 7
							||svatky.contains(data.getDate()))) {
						pozadi = new Color(240, 240, 255);
					}
					
					// Rows in before and after are darkened on top of any weekend shading,
					// matching the rows that DateSelectionModel refuses to select.
					if (row < tm.getFirstSelectableRow() || row > tm.getLastSelectableRow()) {
						pozadi = pozadi.darker();
					}
					lb.setBackground(pozadi);

				}
			}

			return comp;
		}

	}

	/**
	 * Shared by the hour header and the date row header, so both use bold, centred black text.
	 */
	private class HeaderTableRenderer extends DefaultTableCellRenderer {
		public HeaderTableRenderer() {
			setBackground(TimeTable.this.getBackground());
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (comp instanceof JLabel) {
				JLabel lb = (JLabel) comp;
				lb.setHorizontalAlignment(JLabel.CENTER);
				lb.setFont(lb.getFont().deriveFont(Font.BOLD));
				lb.setForeground(Color.BLACK);
				// Row -1 is how JTableHeader asks for its header cell; only that cell gets a
				// bottom line, separating the hours from the data.
				if (row == -1) {
					lb.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, table.getGridColor()));
				} else {
					lb.setBorder(null);
				}
				if (value instanceof Calendar) {
					Calendar cal = (Calendar) value;
					
					// Formats as short weekday in the default locale, then day and 1-based month
					// with dots, for example "Mon 5. 3.".
					String den = new SimpleDateFormat("EEE").format(cal.getTime()) + " " + cal.get(Calendar.DAY_OF_MONTH) + ". "
							+ (cal.get(Calendar.MONTH) + 1) + ".";
					lb.setText(den);
					// Only Sunday (1) and svatky are blue here, while the data cells also shade
					// Saturday.
					if (cal.get(Calendar.DAY_OF_WEEK)==1||svatky.contains(cal)) {
						lb.setForeground(Color.BLUE);
					}
				}
			}
			return comp;
		}

	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// deklarace a implementtace modelu
	// ///////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Model dat tabulky: pro kazdy den a hodinu vyuziti ctvrthodin.
	 */
	public static class TimeTableModel extends AbstractTableModel {

		private Integer month;
		private Integer year;
		private int days = 31;
		private int before = 0, after = 0;
		/**
		 * Indexed [row][hour][quarter]; null means no data, and then reads return all false and
		 * writes are ignored.
		 */
		private boolean[][][] vybrano = null;

		public void setData(boolean[][][] data) {
			this.vybrano = data;

		}

		public boolean[][][] getData() {
			return vybrano;
		}

		/**
		 * Row and column index directly into the array, so the array must have getRowCount() rows
		 * including the before and after rows.
		 */
		public void setSelected(int row, int column, boolean[] sel) {
			if (vybrano != null) {
				
				vybrano[row][column]=sel;
				fireTableCellUpdated(row, column);
			}
		}

		/**
		 * Returns the stored array itself, so changes made to it by the caller reach the model
		 * without any table event.
		 */
		public boolean[] getSelected(int row, int column) {
			if (vybrano == null) {
				return new boolean[] { false, false, false, false };
			}
			return vybrano[row][column];
		}

		public void setDayBeforeAndAfter(int before, int after) {
			this.before = before;
			this.after = after;
			fireTableDataChanged();
		}

		public void setMonth(Integer year, Integer month, int days) {
			this.month = month;
			this.year = year;
			this.days = days;
			fireTableDataChanged();
		}

		public int getFirstSelectableRow() {
			return before;
		}

		/**
		 * Row index of the month's last day: with before=3 and days=30 it is 32, and rows 33
		 * onward are the after rows.
		 */
		public int getLastSelectableRow() {
			return days + before - 1;
		}

		@Override
		public int getRowCount() {
			// Rows for before, the month and after, all counted from the array start; the array's
			// length is not checked against this.
			return days + before + after;
		}

		@Override
		public int getColumnCount() {
			return 24;
		}

		@Override
		public String getColumnName(int column) {
			return "" + column;
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			return TimeData.class;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Calendar cal = null;
			boolean[] data = new boolean[] { false, false, false, false };
			if (month != null && year != null) {
				// GregorianCalendar is lenient, so day 0 or lower falls into the previous month
				// and days past the end fall into the next. With before=3, row 2 is the previous
				// month's last day and row 3 is the 1st.
				cal = new GregorianCalendar(year, month - 1, rowIndex + 1 - before);
				if (vybrano != null) {
					data = vybrano[rowIndex][columnIndex];
				}
			}

			return new TimeData(cal, columnIndex, data);
		}

	}

	/**
	 * One cell's value for the renderer: its date (null without a month), its hour and the model's
	 * quarter array.
	 */
	public static class TimeData {
		private Calendar date;
		private int hodina;
		private boolean[] vyuziti;

		public TimeData(Calendar date, int hodina, boolean[] vyuziti) {
			this.date = date;
			this.hodina = hodina;
			this.vyuziti = vyuziti;
		}

		public Calendar getDate() {
			return date;
		}

		public int getHodina() {
			return hodina;
		}

		public boolean isVyuzitaCtvrt(int i) {
			return vyuziti[i];
		}

		public boolean[] getVyuziti() {
			return vyuziti;
		}

		/**
		 * Gives "X" if any quarter is used; the renderer replaces this text with an icon.
		 */
		@Override
		public String toString() {
			for (boolean b : vyuziti) {
				if (b) {
					return "X";
				}
			}
			return "";
		}

	}

	/**
	 * One-column model that supplies a Calendar per row for the date header, or null when no month
	 * is set. It uses the same row-to-day mapping as TimeTableModel.
	 */
	private class RowTableModel extends AbstractTableModel {

		private Integer month;
		private Integer year;
		private int days;
		private int before = 0, after = 0;

		public RowTableModel() {
		}

		@Override
		public int getRowCount() {
			return days + before + after;
		}

		@Override
		public int getColumnCount() {
			return 1;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			if (month != null && year != null) {
				// Built the same way as TimeTableModel.getValueAt, so both tables agree on the
				// date of each row.
				return new GregorianCalendar(year, month - 1, rowIndex + 1 - before);
			}
			return null;
		}

		public void setDayBeforeAndAfter(int before, int after) {
			this.before = before;
			this.after = after;
			this.fireTableDataChanged();
		}

		public void setMonth(Integer year, Integer month, int days) {
			this.month = month;
			this.year = year;
			this.days = days;
			this.fireTableDataChanged();
		}
	}

	/**
	 * Demo window showing the current month with three extra days on each side.
	 */
	public static void main(String[] args) {

		JFrame frame = new JFrame("TimeTable test");
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setLayout(new FlowLayout());
		frame.setPreferredSize(new Dimension(800, 600));
		frame.setMinimumSize(new Dimension(800, 600));

		TimeTable tt = new TimeTable();
		Calendar cal = new GregorianCalendar();
		tt.setMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
		tt.setDayBeforeAndAfter(3, 3);

		// Allocates 31 + 3 + 3 rows whatever the month length; setData stores the array as given,
		// and only the first getRowCount() rows are shown.
		boolean[][][] data = new boolean[31 + 3 + 3][24][4];
		for (boolean[][] booleans : data) {
			for (boolean[] bools : booleans) {
				Arrays.fill(bools, false);
			}
		}

		tt.setData(data);
		
		frame.getContentPane().add(tt);

		frame.setVisible(true);

	}
}

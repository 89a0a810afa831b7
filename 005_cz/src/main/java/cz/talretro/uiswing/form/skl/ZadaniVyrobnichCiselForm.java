/*
 * Runs a modal dialog where the user enters serial-number codes (VyrobniCislo), one code per row
 * of a single-column table. Codes come from setVyrobniCisla, from typing, from pasted clipboard
 * text and from scanner events. Every change to the table ends in
 * ensureEditableRowsAndEmptyLastRow, which pads the table to the expected count and, unless the
 * count is forced, keeps a blank row at the end. On accept, table rows are matched by index to the
 * held list: non-blank rows update or add objects, and blank or surplus positions move objects to
 * the removed list. Each code is then validated through the business layer and checked for
 * uniqueness, and any failure restores the previous list state. Callers read getVyrobniCisla and
 * getRemovedVyrobniCisla afterwards.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.VyrobniCislaValidaceUnikatnosti;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.component.WSTable;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.skl.VyrobniCislo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZadaniVyrobnichCiselForm extends WSFormPane implements WSScannerEventListener {

	private static final Logger LOG = LoggerFactory.getLogger(ZadaniVyrobnichCiselForm.class);
	/**
	 * Objects being edited. At accept time, element i is paired with table row i. setVyrobniCisla
	 * stores the caller's own list here, so accept adds to and removes from that same list.
	 */
	private List<VyrobniCislo> vyrobniCisla = new ArrayList<VyrobniCislo>();
	/**
	 * Objects whose row was cleared or deleted. It is rebuilt on each accept and put back to its
	 * earlier value when validation fails.
	 */
	private List<VyrobniCislo> removedVyrobniCisla = new ArrayList<VyrobniCislo>();
	private WSTable table;
	private DefaultTableModel tableModel;
	//Actions
	private Action cutAction;
	private Action copyAction;
	private Action selectAllAction;
	private Action pasteAction;
	private Action deleteAction;
	/**
	 * Set by ensureEditableRowsAndEmptyLastRow: -1 when the count is forced or the row count
	 * equals the expected count, otherwise the index of the last row.
	 */
	private int emptyRowIndex = -1;
	private Cenik cenik;
	/**
	 * Expected number of codes. Rows are padded up to it; in forced mode accept requires exactly
	 * this many codes and scans beyond it are refused.
	 */
	private int pocetVyrobnichCisel;
	private boolean vynutPocet;

	public ZadaniVyrobnichCiselForm(WSGUIPanel gui, WSFormPane ownerForm, String title, int pocetVyrobnichCisel, boolean vynutPocet) {
		super(gui, ownerForm, title);
		this.pocetVyrobnichCisel = pocetVyrobnichCisel;
		this.vynutPocet = vynutPocet;
		// init builds the table and its first rows, so setVyrobniCisla can be called right after
		// construction.
		init();
	}

	private void init() {
		setResizable(true);
		setModal(true);
		setWindowType(DIALOG_WINDOW);
		setLayout(new BorderLayout(5, 5));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		createComponents();
		initActions();
		createAndDoLayout();
		initListeners();
		// Runs last because it needs tableModel, which createComponents assigns, and it creates
		// the initial blank rows.
		ensureEditableRowsAndEmptyLastRow();
	}

	private void createComponents() {
		table = new WSTable(1, 1) {

			// Alternating row colours from the look and feel; this may be null, and
			// prepareRenderer checks for that.
			Color[] rowColors = (Color[]) UIManager.get("Table.rowColors");

			@Override
			public void setCellEditor(TableCellEditor anEditor) {
				// Every editor the table installs gets this listener, so finishing an edit
				// re-checks the rows and adds a new blank row once the last row holds a code. A
				// cancelled edit leaves the rows as they are.
				if (anEditor != null) {
					anEditor.addCellEditorListener(new CellEditorListener() {

						@Override
						public void editingStopped(ChangeEvent e) {
							ensureEditableRowsAndEmptyLastRow();
						}

						@Override
						public void editingCanceled(ChangeEvent e) {
						}
					});
				}
				super.setCellEditor(anEditor);
			}

			@Override
			public void selectAll() {
				// Selection leaves out the last row: with 4 rows, rows 0 to 2 are selected. With
				// one row or none, the default selectAll runs instead.
				if (tableModel != null && tableModel.getRowCount() > 1) {
					table.getSelectionModel().setSelectionInterval(0, tableModel.getRowCount() - 2); //Without empty row
				} else {
					//vola tento selectAll, ale to mi zbytecne oznaci i prazdny radek
					super.selectAll();
				}
			}

			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				// The background is set explicitly on every call because renderers reuse one
				// component. Unselected rows cycle through rowColors by row modulo length, so with
				// two colours even rows get the first one.
				Component c = super.prepareRenderer(renderer, row, column);

				boolean selected = isCellSelected(row, column);

				if (selected) {
					c.setBackground(table.getSelectionBackground());
				} else if (rowColors != null && rowColors.length > 0) {
					c.setBackground(rowColors[row % rowColors.length]);
				} else {
					c.setBackground(getBackground());
				}

				return c;
			}
		};
		// No header is shown; the table has a single column of codes.
		table.setTableHeader(null);
		// Every row change in this form goes through this DefaultTableModel's addRow, removeRow
		// and setValueAt.
		tableModel = (DefaultTableModel) table.getModel();
	}

	@SuppressWarnings("serial")
	private void initActions() {

		cutAction = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The copy must come first, while the rows to copy are still selected.
				putVyrobniCislaToClipboard();
				deleteSelectedRows();
			}
		};
		cutAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_DOWN_MASK));
		WSUIUtil.initActionProps(cutAction, WSBundleConstants.GID_ACTIONS, "cutVyrCisla");

		copyAction = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				putVyrobniCislaToClipboard();
			}
		};
		copyAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK));
		WSUIUtil.initActionProps(copyAction, WSBundleConstants.GID_ACTIONS, "copyVyrCisla", true, false, true, true);

		selectAllAction = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				table.selectAll();
			}
		};
		selectAllAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK));
		WSUIUtil.initActionProps(selectAllAction, WSBundleConstants.GID_ACTIONS, "selectAllVyrCisla", true, false, true, true);

		pasteAction = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Pasted codes are placed after the last non-blank row, not at the selection.
				List<VyrobniCislo> vyrCisla = getVyrobniCislaFromClipboard();
				appendVyrobniCisla(vyrCisla);
			}
		};
		pasteAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK));
		WSUIUtil.initActionProps(pasteAction, WSBundleConstants.GID_ACTIONS, "pasteVyrCisla", true, false, true, true);

		deleteAction = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				deleteSelectedRows();
			}
		};
		deleteAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "deleteVyrCisla", true, false, true, true);
	}

	private void createAndDoLayout() {
		JScrollPane scrollPanel = new JScrollPane(table);
		WSLabel textField = new WSLabel();
		textField.setText(getLabelText("vyrobniCislaZadaniPrompt2"));
		textField.setFocusable(false);
		add(textField, BorderLayout.NORTH);
		int visibleCount = 5;
		table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredScrollableViewportSize().width, visibleCount * table.getRowHeight()));
		add(scrollPanel, BorderLayout.CENTER);
		add(createManagePanel(true), BorderLayout.SOUTH);
	}

	private void initListeners() {
		table.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				int modifiers = e.getModifiers();
				// Ctrl+V and Delete are also handled directly here, so they work on the table
				// without opening the popup menu.
				boolean isCtrl = (modifiers & (KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK)) != 0;
				if (isCtrl && e.getKeyCode() == KeyEvent.VK_V) {
					List<VyrobniCislo> vyrCisla = getVyrobniCislaFromClipboard();
					appendVyrobniCisla(vyrCisla);
				}
				if (e.getKeyCode() == KeyEvent.VK_DELETE) {
					// The selection is read before deletion because removing rows changes it.
					int[] selRows = table.getSelectedRows();
					deleteSelectedRows();
					e.consume();
					if (selRows.length > 0) {
						ListSelectionModel selectionModel = table.getSelectionModel();
						// Puts the selection back at the first deleted index, so the cursor stays
						// in place. For example, deleting rows 2 and 3 selects row 2, which now
						// holds the former row 4.
						selectionModel.setSelectionInterval(selRows[0], selRows[0]);
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent e) {
				// The popup is checked on both press and release because Swing platforms differ on
				// which mouse event is the popup trigger.
				if (e.getClickCount() == 1 && e.isPopupTrigger()) {
					openPopupMenu(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getClickCount() == 1 && e.isPopupTrigger()) {
					openPopupMenu(e);
				}
			}
		});
		// Registers this form for scanner input, which arrives in scannerEventOccured.
		addScannerEventListener(this);
	}

	private void openPopupMenu(MouseEvent e) {
		// A new menu is built on each right-click and holds the same five action instances.
		WSPopupMenu popup = new WSPopupMenu();
		popup.add(cutAction);
		popup.add(copyAction);
		popup.add(pasteAction);
		popup.add(deleteAction);
		popup.add(selectAllAction);
		popup.show(table, e.getX(), e.getY());
	}

	private void putVyrobniCislaToClipboard() {
		// simulated Ctrl+C lets the table's own copy handler fill the clipboard
		KeyEvent ctrlC = new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK, KeyEvent.VK_C, 'c');
		table.dispatchEvent(ctrlC);
	}

	private List<VyrobniCislo> getVyrobniCislaFromClipboard() {
		List<VyrobniCislo> vyrCisla = new ArrayList<VyrobniCislo>();
		Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		try {
			// Only plain text is read. StringTokenizer splits on spaces, tabs and line breaks, so
			// "A1\nB2 C3" gives three numbers with only kod set. Non-text content or a read error
			// gives an empty list, and paste then only re-runs the row check.
			if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				String text = (String) t.getTransferData(DataFlavor.stringFlavor);
				StringTokenizer tok = new StringTokenizer(text);
				while (tok.hasMoreTokens()) {
					VyrobniCislo cislo = new VyrobniCislo();
					cislo.setKod(tok.nextToken());
					vyrCisla.add(cislo);
				}
			}
		} catch (UnsupportedFlavorException e1) {
			//nechame prazdne;
		} catch (IOException e1) {
			//nechame prazdne;
		}
		return vyrCisla;
	}

	private void deleteSelectedRows() {
		// getSelectedRows is in ascending order, and each removal moves later rows up by one;
		// posun corrects for this. For example, a selection of 1 and 3 removes row 1 and then row
		// 3-1=2.
		int[] selRows = table.getSelectedRows();
		int posun = 0;
		for (int selRow : selRows) {
			tableModel.removeRow(selRow - posun);
			posun++;
		}
		ensureEditableRowsAndEmptyLastRow();
	}

	/**
	 * Zajisti, aby vsechny radky byly editovatelne. Pokud chybi radek navic
	 * (poslední), tak ho vytvori
	 */
	private void ensureEditableRowsAndEmptyLastRow() {
		// Pads the table with blank rows until it has at least pocetVyrobnichCisel rows; existing
		// rows are never removed here.
		for (int i = 1; i < pocetVyrobnichCisel + 1; i++) {
			if (i > tableModel.getRowCount()) {
				tableModel.addRow(new Object[]{""});
			}
		}

		if (!vynutPocet) { //Psane, aby nemuselo počítat poslední radek, kdyz je vynucen nejaky pocet vyrobniho cisla
			//Pro typ vynucen nejaky pocet se vytvori jen tolik radku, kolik je pocet vyrobnich cisel
			//Jinak pokud vyrobni cislo neni prazdne na poslednim radku, tak to doplnime o dalsi radek
			if (tableModel.getRowCount() == 0 || !WSValidationUtil.isBlank((String) tableModel.getValueAt(tableModel.getRowCount() - 1, 0))) {
				tableModel.addRow(new Object[]{""});
			}
		}

		// For example, with a count of 3 and no forcing, three blank rows give -1. After row 3 is
		// filled a fourth blank row is appended, and the index becomes 3.
		if ((vynutPocet) || (tableModel.getRowCount() == pocetVyrobnichCisel)) {
			emptyRowIndex = -1;
		} else {
			emptyRowIndex = tableModel.getRowCount() - 1;
		}
	}

	public void appendVyrobniCisla(List<VyrobniCislo> vyrCisla) {
		// New entries are written to the table only; accept adds them to the list. Writing starts
		// right after the last non-blank row, so blank rows above it are kept. For example, rows
		// "a", "", "b", "" give a start of 3, and the first pasted code overwrites the trailing
		// blank row.
		int from = table.getRowCount() - 1;
		while (from >= 0 && WSValidationUtil.isBlank((String) table.getValueAt(from, 0))) {
			from--;
		}
		from++;
		// When there are more codes than rows left, rows are appended. A forced table can
		// therefore exceed the count, and accept's count test then refuses it.
		for (VyrobniCislo vyrCislo : vyrCisla) {
			if (from >= table.getRowCount()) {
				tableModel.addRow(new Object[]{vyrCislo.getKod()});
			} else {
				table.setValueAt(vyrCislo.getKod(), from, 0);
			}
			from++;
		}
		ensureEditableRowsAndEmptyLastRow();
	}

	public void setVyrobniCisla(List<VyrobniCislo> vyrobniCisla) {
		// The caller's list is kept as is, not copied, and codes go to rows 0..n-1. Any rows after
		// them keep their contents.
		this.vyrobniCisla = vyrobniCisla;
		for (int i = 0; i < vyrobniCisla.size(); i++) {
			VyrobniCislo vyrobniCislo = vyrobniCisla.get(i);

			if (i >= table.getRowCount()) {
				tableModel.addRow(new Object[]{vyrobniCislo.getKod()});
			} else {
				table.setValueAt(vyrobniCislo.getKod(), i, 0);
			}
		}
		ensureEditableRowsAndEmptyLastRow();
	}

	public List<VyrobniCislo> getVyrobniCisla() {
		return vyrobniCisla;
	}

	public List<VyrobniCislo> getRemovedVyrobniCisla() {
		return removedVyrobniCisla;
	}

	public void setCenik(Cenik cenik) {
		// Given to numbers created in accept and passed to the uniqueness check.
		this.cenik = cenik;
	}

	@Override
	protected void accept() {
		if (table.isEditing()) {
			// Commits an open cell edit so its text is in the model before the rows are read.
			table.getCellEditor().stopCellEditing();
		}

		// Forced mode needs exactly the expected number of codes. Otherwise the user is asked
		// whether a changed count is wanted; answering No keeps the dialog open.
		if (!testPocetVyrobnichCisel()) {
			return;
		}

		if (!zmenitPocetVyrobnichCisel()) {
			return;
		}

		//Precti zadane vyrobni cislo
		List<VyrobniCislo> puvodniVyrobniCisla = new ArrayList<VyrobniCislo>(vyrobniCisla);
		List<String> puvodniKody = new ArrayList<String>();
		for (VyrobniCislo vc : vyrobniCisla) {
			puvodniKody.add(vc.getKod());
		}
		List<VyrobniCislo> puvodniRemoved = removedVyrobniCisla;
		removedVyrobniCisla = new ArrayList<VyrobniCislo>();
		for (int i = 0; i < table.getRowCount(); i++) {
			String kod = (String) table.getValueAt(i, 0);
			// Codes are trimmed before storing. Rows that are blank after trimming count as
			// cleared.
			kod = kod != null ? kod.trim() : null;
			boolean isNewVyrCislo = i >= vyrobniCisla.size();
			VyrobniCislo vyrCislo = !isNewVyrCislo ? vyrobniCisla.get(i) : new VyrobniCislo();
			if (!WSValidationUtil.isBlank(kod)) {
				vyrCislo.setKod(kod);
				if (isNewVyrCislo) {
					// a new number is of the item's price list item; it takes the item's warehouse
					// when the document is saved
					vyrCislo.setCenik(cenik);
					vyrobniCisla.add(vyrCislo);
				}
			} else {
				if (!isNewVyrCislo) {
					// A cleared row that had an object marks that object as removed; a blank row
					// beyond the old list is ignored.
					removedVyrobniCisla.add(vyrCislo);
				}
			}
		}
		// Objects at index positions from the row count onward, or from the last row when it is
		// blank, are also treated as removed. This covers rows deleted from the table.
		String kod = (String) table.getValueAt(table.getRowCount() - 1, 0);
		for (int i = !WSValidationUtil.isBlank(kod) ? table.getRowCount() : table.getRowCount() - 1; i < vyrobniCisla.size(); i++) {
			removedVyrobniCisla.add(vyrobniCisla.get(i));
		}
		// The held list then keeps only numbers that have codes.
		vyrobniCisla.removeAll(removedVyrobniCisla);

		if (!validateVyrobniCisla()) {
			// On failure the codes, list contents and removed list are restored, so the caller's
			// list is unchanged. The table keeps the user's edits, and the dialog stays open.
			for (int i = 0; i < puvodniVyrobniCisla.size(); i++) {
				puvodniVyrobniCisla.get(i).setKod(puvodniKody.get(i));
			}
			vyrobniCisla.clear();
			vyrobniCisla.addAll(puvodniVyrobniCisla);
			removedVyrobniCisla = puvodniRemoved;
			return;
		}

		super.accept();
	}

	private boolean testPocetVyrobnichCisel() {
		// Blank rows are not counted. For example, a count of 3 with 2 filled rows shows the
		// too-few warning and blocks accept.
		if (vynutPocet) {
			int zadano = getZadanychKoduVyrobnichCisel();
			if (zadano < pocetVyrobnichCisel) {
				String warning = getMessage("vyrobniCislaZadaniMalyPocet", "Nezadali jste všechna výrobní čísla.");
				WSHlaseni.showWarning(warning);
				return false;
			}
			if (zadano > pocetVyrobnichCisel) {
				String warning = getMessage("vyrobniCislaZadaniVelikyPocet", "Zadali jste příliš výrobních čísel.");
				WSHlaseni.showWarning(warning);
				return false;
			}
		}
		return true;
	}

	private boolean zmenitPocetVyrobnichCisel() {
		// Asked only when the dialog was given numbers. The size of that list is compared with the
		// non-blank rows, so 3 given and 2 filled asks for confirmation.
		if (!vyrobniCisla.isEmpty()) {
			int puvodnichCisel = vyrobniCisla.size();
			int zadanychCisel = getZadanychKoduVyrobnichCisel();
			if (puvodnichCisel != zadanychCisel) {
				String question = WSConfig.getMessageTitle("vyrobniCislaZmenitPocet", "Změnili jste počet výrobních čísel z %p na %p. Přejete si nová čísla uložit?",
						new Object[]{Integer.valueOf(puvodnichCisel), Integer.valueOf(zadanychCisel)});
				int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
				return result == JOptionPane.YES_OPTION;
			}
		}
		return true;
	}

	private boolean validateVyrobniCisla() {
		// Each number is validated in list order and the first error stops the check. The business
		// object is closed in the finally block on every path.
		VyrobniCisloBLImpl vcBL = (VyrobniCisloBLImpl) WSBLFactory.createBL(UctoFormConstants.SKL_VYR_CIS_ID, getGui().getProject());
		try {
			int row = 0;
			for (VyrobniCislo vyrobniCislo : vyrobniCisla) {
				try {
					vcBL.validate(vyrobniCislo);
					row++;
				} catch (WSValidationException ex) {
					WSHlaseni.showError(ex.getLocalizedMessage(), ex);
					// Selects the table row equal to the failing number's list index. Focus is
					// requested later on the event queue, after the error dialog has been shown.
					table.changeSelection(row, 0, false, false);
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							table.requestFocus();
						}
					});
					return false;
				}
			}
			VyrobniCislaValidaceUnikatnosti valUnik = new VyrobniCislaValidaceUnikatnosti(vcBL);
			// The whole list is checked for uniqueness against the price list item, and a
			// non-blank message means failure. A WSDaoException from either check gives the
			// generic message below.
			String chybaUnikatnostVyrCisel = valUnik.validujUnikatnostVyrobnichCisel(cenik, vyrobniCisla);
			if (StringUtils.isNotBlank(chybaUnikatnostVyrCisel)) {
				WSHlaseni.showError(chybaUnikatnostVyrCisel);
				return false;
			}
			return true;
		} catch (WSDaoException ex) {
			String msg = vcBL.getMessage("vyrobniCislaNepodariloSeZvalidovat", "Chyba během validace výrobních čísel.");
			WSHlaseni.showError(msg, ex);
			return false;
		} finally {
			vcBL.close();
		}
	}

	private List<String> getZadaneKodyVyrobnichCisel() {
		List<String> zadanaVyrobniCisla = new ArrayList<String>();
		for (int i = 0; i < table.getRowCount(); i++) {
			String kod = (String) table.getValueAt(i, 0);
			// Codes are collected untrimmed; this count drives the forced-count checks and the
			// confirmation.
			if (!WSValidationUtil.isBlank(kod)) {
				zadanaVyrobniCisla.add(kod);
			}
		}
		return zadanaVyrobniCisla;
	}

	private int getZadanychKoduVyrobnichCisel() {
		return getZadaneKodyVyrobnichCisel().size();
	}

	public static void main(String[] args) {

		// Opens the dialog with no GUI or owner, three sample codes and a count of 3. If that is
		// accepted, it opens a second dialog on the accepted list.
		List<VyrobniCislo> vyrobniCisla = new ArrayList<VyrobniCislo>();
		VyrobniCislo cislo = new VyrobniCislo();
		cislo.setKod("abc0001");
		vyrobniCisla.add(cislo);
		cislo = new VyrobniCislo();
		cislo.setKod("xyz90210");
		vyrobniCisla.add(cislo);
		cislo = new VyrobniCislo();
		cislo.setKod("qrs77485");
		vyrobniCisla.add(cislo);

		ZadaniVyrobnichCiselForm zvcForm = new ZadaniVyrobnichCiselForm(null, null, "Title", 3, false);
		zvcForm.setVyrobniCisla(vyrobniCisla);
		zvcForm.requestFocusOnTabulka();
		zvcForm.showForm();

		if (zvcForm.isAccepted()) {
			ZadaniVyrobnichCiselForm zvcForm2 = new ZadaniVyrobnichCiselForm(null, null, "Title2", zvcForm.getVyrobniCisla().size(), false);
			zvcForm2.setVyrobniCisla(zvcForm.getVyrobniCisla());
			zvcForm2.showForm();
		}
	}

	/**
	 * Postavi focus do tabulky nastavi kurzor do prvniho radku a vybere prvni
	 * bunku
	 */
	public void requestFocusOnTabulka() {
		// Switches the table to cell selection before putting the cursor on the first cell.
		table.setCellSelectionEnabled(true);
		table.changeSelection(0, 0, false, false);
		table.requestFocus();
	}

	@Override
	public void scannerEventOccured(WSScannerEvent evt) {
		String sn = evt.getData();
		if (StringUtils.isBlank(sn)) {
			return;
		}
		// The table is full only in forced mode, once the non-blank codes reach the expected
		// count.
		boolean full = vynutPocet && getZadanychKoduVyrobnichCisel() >= pocetVyrobnichCisel;
		boolean found = false;
		int row;
		int empty = -1;
		TableModel model;

		if (table.isEditing()) {
			// Commits any open edit so the scan is compared with current values.
			table.getCellEditor().stopCellEditing();
		}
		row = 0;
		model = table.getModel();
		String val;
		// Finds the first blank row and stops at an exact match. The match is case-sensitive and
		// untrimmed, so a code already present is not added twice.
		for (; row < model.getRowCount(); row++) {
			val = (String) model.getValueAt(row, 0);
			if (empty == -1 && WSValidationUtil.isBlank(val)) {
				empty = row;
			}
			if (sn.equals(val)) {
				found = true;
				break;
			}
		}
		//check if SN is already in table
		if (!found && !full) {
			// A new code goes into the first blank row. The row check then adds a trailing blank
			// row if needed.
			row = (empty > -1) ? empty : model.getRowCount() - 1; //posledni by mel byt empty
			model.setValueAt(sn, row, 0);
			ensureEditableRowsAndEmptyLastRow();
		}
		// A duplicate scan does not change the table; its existing row is selected and scrolled
		// into view.
		table.getSelectionModel().setSelectionInterval(row, row);
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
		// When full, an unknown code is not written and only the too-many warning is shown.
		if (!found && full) {
			WSHlaseni.showWarning(getMessage("vyrobniCislaZadaniVelikyPocet", "Zadali jste příliš výrobních čísel."));
			return;
		}
	}
}

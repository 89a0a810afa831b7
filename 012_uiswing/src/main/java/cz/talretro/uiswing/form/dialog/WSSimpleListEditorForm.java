package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTable;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Abstraktni UI komponenta pro editaci a spravu nekolika 
 * jednoduchych polozek v jednosloupcove tabulce.<br>
 * Pouziva resources:
 * <ul>
 *  <li>cisloBalListZadaniPrompt2</li>
 *  <li>cutVyrCisla</li>
 *  <li>copyVyrCisla</li>
 *  <li>selectAllVyrCisla</li>
 *  <li>pasteVyrCisla</li>
 *  <li>deleteVyrCisla</li>
 * </ul>
 *
 * @param <T> typ data-objektu VO
 * @see WSSimpleListEditorForm#getVoField(WSValueObject)
 * @see WSSimpleListEditorForm#setValueToVo(WSValueObject, String)
 */

public abstract class WSSimpleListEditorForm<T extends WSValueObject> extends WSFormPane
implements WSScannerEventListener {

    /**
     * Seznam VO ve kterem se rovnou pocitaji zmeny.
     */
    protected List<T> voList = new ArrayList<T>();


    /**
     * Private instance fields.
     */
    private WSTable table;
    /**
     * Filled from table.getModel() in createComponents; the cast there requires WSTable to use a
     * DefaultTableModel.
     */
    private DefaultTableModel tableModel;
    private Action cutAction, copyAction, selectAllAction, pasteAction, deleteAction;
    /**
     * Rebuilt on every accept; holds the VOs whose rows were blanked or dropped in that pass.
     * Empty until the first accept.
     */
    protected List<T> voRemovedList = new ArrayList<T>();

    /**
     * Applied only by ensureEditableRowsAndEmptyLastRow, so a new value takes effect on the next
     * edit, delete, paste or setVoList.
     */
    private int mandatoryRowsCount = 0;
    /**
     * Pokud je false, udrzuje se na konci tabulky prazdny radek.
     */
    private boolean enforceRowsCount = true;

    /**
     * Povoluje zpracovani skenovani.
     */
    private boolean  enableScan = true;
    
    /**
     * Povolene operace s radky.
     */
    private boolean enableAddRow = true;
    private boolean enableEditRow = true;
    private boolean enableDeleteRow = true;

    public WSSimpleListEditorForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
        super(gui, ownerForm, title);
        init();
    }


    /**
     * Private init.
     */
    private void init() {
        this.setResizable(true); // maximalizovatelne okno.
        this.setModal(true); // modalni dialog.
        this.setWindowType(DIALOG_WINDOW);
        this.setLayout(new BorderLayout(5, 5));
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));

        // vytvorit editacni komponenty
        createComponents();
        // Order matters: actions and layout use the table built by createComponents. The flags
        // read by initActions and initListeners still hold their initial values, because setters
        // can only run after the constructor.
        initActions();
        // vytvorit layout editacniho formulare.
        createAndDoLayout();
        // registrovat potrebne posluchace
        initListeners();
        
        // povinne radky a pripadny prazdny radek navic
        ensureEditableRowsAndEmptyLastRow();
      
    }

    /**
     * Vytvorit komponenty formulare.
     */
    private void createComponents() {
        // vytvorit tabulku
        table = new WSTable(1, 1){

          // Read once when the table is created.
          Color [] rowColors = (Color[]) UIManager.get("Table.rowColors");

          // Potreba reagovat na ukonceni editace, proto se na kazdy nastaveny editor registruje posluchac.
          public void setCellEditor(TableCellEditor anEditor) {
              // Every editor set on the table gets this listener. Stopping an edit re-runs
              // ensureEditableRowsAndEmptyLastRow, so filling the last row adds a new blank one
              // when row count is not enforced.
              if(anEditor!=null) {
                  anEditor.addCellEditorListener(new CellEditorListener() {
                      public void editingStopped(ChangeEvent e) {
                          ensureEditableRowsAndEmptyLastRow();
                      }
                      public void editingCanceled(ChangeEvent e) {
                          // NOP                          
                      }
                  });
              }
              super.setCellEditor(anEditor);
          }
          /**
           * Umozni vybrat vsechny radky, krome posledniho
           */
          public void selectAll() {
              // The last row is treated as the trailing blank row and left out; with 5 rows, rows
              // 0 to 3 are selected. With one row or none, the normal select-all applies.
              if(tableModel!=null && tableModel.getRowCount()>1) {
                  table.getSelectionModel().setSelectionInterval(0, tableModel.getRowCount() - 2);
              } else {
                  super.selectAll();
              }
          }
          
          /**
           *  Podbarveni radku podle vyberu nebo podle barev radku z UIManageru.
           */
          
          @Override
          public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
            Component c = super.prepareRenderer(renderer, row, column);
    
            // Selection takes precedence. Other rows cycle through Table.rowColors; with two
            // colors, even rows get the first and odd rows the second.
            boolean selected = this.isCellSelected( row, column );
            if( selected )
              c.setBackground( table.getSelectionBackground() );
            else if (rowColors != null && rowColors.length > 0)
                c.setBackground(rowColors[row % rowColors.length]);
            else
              c.setBackground( getBackground() );
    
            return c;
          }          
    
        };
        table.setTableHeader(null);

        tableModel = (DefaultTableModel)table.getModel();
    }

    /**
     * Vytvori akce.
     */
    private void initActions() {
        // Evaluated during construction, so a later setEnableDeleteRow does not remove the cut or
        // delete actions. The key listener, however, checks the flag on every key press.
        if(this.enableDeleteRow) {
            cutAction = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    // ulozit do schranky a vyjmout
                    putRecordsToClipboard();
                    // Copy must run before the delete, while the rows are still selected.
                    deleteSelectedRows();
                }
            };
            cutAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_DOWN_MASK));
            WSUIUtil.initActionProps(cutAction, WSBundleConstants.GID_ACTIONS, "cutVyrCisla");
        }
        


        copyAction = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    // ulozit do schranky
                    putRecordsToClipboard();
                }
            };
            copyAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK));
            WSUIUtil.initActionProps(copyAction, WSBundleConstants.GID_ACTIONS, "copyVyrCisla", true, false, true, true);

        selectAllAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
              table.selectAll();
            }
        };
        selectAllAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK));
        WSUIUtil.initActionProps(selectAllAction, WSBundleConstants.GID_ACTIONS, "selectAllVyrCisla", true, false, true, true);
        
        if(this.enableAddRow) {
            pasteAction = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    List<T> vyrCisla = getRecordsFromClipboard();
                    appendRecords(vyrCisla);
                }
            };
            pasteAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK));
            WSUIUtil.initActionProps(pasteAction, WSBundleConstants.GID_ACTIONS,
                "pasteVyrCisla", true, false, true, true);
        }

        if(this.enableDeleteRow) {
            deleteAction = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    deleteSelectedRows();
                }
            };
            deleteAction.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
            WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS,
                "deleteVyrCisla", true, false, true, true);
        }

    }

    /**
     * Vytvoreni layoutu formulare.
     */
    private void createAndDoLayout() {
            // Zajistit zobrazeni data v okne
            JScrollPane scrollPanel =  new JScrollPane(table);
                        
            WSLabel textField = new WSLabel();
            textField.setText(getLabelText("cisloBalListZadaniPrompt2"));
            textField.setFocusable(false);
            add(textField, BorderLayout.NORTH);
            
            // pocet viditelnych radku ve scrollpane
            int pocetRadku = 5;
            
            // Height is 5 rows times the row height, e.g. 5 × 16 px = 80 px; the width stays as
            // the table computes it.
            table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredScrollableViewportSize().width,
                   pocetRadku * table.getRowHeight()));
           
            add(scrollPanel, BorderLayout.CENTER);
        
           add(this.createManagePanel(true), BorderLayout.SOUTH);
 
    }



    /**
     * Pridani posluchacu ke komponentam ve formulari.
     */
    private void initListeners() {
        // kontrola stisku Ctrl + V a Delete pro paste a delete radku
        table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if(enableAddRow) {  
                    int modifiers = e.getModifiers();
                    // The value from getModifiers is tested against both the old CTRL_MASK and the
                    // extended CTRL_DOWN_MASK bits.
                    boolean isCtrl = (modifiers & (InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK)) != 0;
                    if (isCtrl && e.getKeyCode() == KeyEvent.VK_V) {
                        List<T> voClipList = getRecordsFromClipboard();
                        appendRecords(voClipList);
                    }
                }
                if(enableDeleteRow && e.getKeyCode() == KeyEvent.VK_DELETE) {
                    // Indices are taken before deletion, so the selection can be put back at the
                    // position of the first removed row. consume stops further handling of the
                    // Delete key.
                    int[] selRows = table.getSelectedRows();
                    deleteSelectedRows();
                    e.consume();
                    if (selRows.length > 0) {
                        ListSelectionModel selectionModel = table.getSelectionModel();
                        // vybrat radek na miste prvniho smazaneho
                        selectionModel.setSelectionInterval(selRows[0], selRows[0]);
                    }
                }
 
            }
        });
        // popup
        table.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Checked on press as well as on release, because the platform decides which of
                // the two is the popup trigger.
                if (e.getClickCount() == 1 && e.isPopupTrigger()) {
                    openPopupMenu(e);
                }
            }
            // popup trigger muze prijit i pri uvolneni tlacitka
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 1 && e.isPopupTrigger()) {
                    openPopupMenu(e);
                }
            }
          });
        // pro zpracovani skenovani (zadani eanu)
        if(this.enableScan) {
            addScannerEventListener(this);
        }
        
    }

    /**
     * Popup menu zatim nic nezobrazuje.
     */
    private void openPopupMenu(MouseEvent e) {
    }

    /**
     * getSelectedRows is in ascending order, and each removal shifts later rows up. For example,
     * selection {2, 4, 5} removes model rows 2, 3 and 3.
     */
    private void deleteSelectedRows() {
        int[] selRows = table.getSelectedRows();
        // !!! kazdym smazanim se posune cely obsah o jeden radek,
        // proto udrzuji offset
        int posun = 0;
        for (int i = 0; i < selRows.length; i++) {
            tableModel.removeRow(selRows[i] - posun);
            posun++;
        } //for
        
        // doplnit povinne radky a pripadny prazdny posledni radek
        ensureEditableRowsAndEmptyLastRow();
       
    }

    /**
     * Doplni povinny pocet radku a pokud se nevynucuje pocet radku, i prazdny posledni radek.
     */
    private void ensureEditableRowsAndEmptyLastRow() {
        
        // jestli je potreba doplnit povinne radky
        for (int i = 1; i < mandatoryRowsCount + 1; i++) {
            // Adds blank rows until mandatoryRowsCount is reached; e.g. 3 mandatory rows with 1
            // existing adds 2. Rows beyond that count are kept.
            if(i>tableModel.getRowCount()) {
                tableModel.addRow(new Object[] { "" });
            }
        }
        
        // When row count is not enforced, one blank row is appended if the table is empty or its
        // last row is filled. The cast requires cell values to be String, so getVoField must
        // return a String or null.
        if(!enforceRowsCount && (tableModel.getRowCount()==0  
        || !WSValidationUtil.isBlank((String)tableModel.getValueAt(tableModel.getRowCount()-1,0)))) {  
                // prazdny radek na konec
                tableModel.addRow(new Object[] { "" });
        }
    }

    /**
     * Vlozit radky z tabulky do schranky.
     */
    private void putRecordsToClipboard() {
    	// vyvola kopirovani tabulky simulovanym stiskem Ctrl + C
    	KeyEvent ctrlC = new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK | InputEvent.CTRL_MASK, KeyEvent.VK_C, 'c');
    	// The synthetic Ctrl+C goes through the table's own key bindings, so the clipboard
    	// receives whatever the table's copy handling exports for the current selection.
    	table.dispatchEvent(ctrlC);
    }

    /**
     * Ziskat radky ze schranky.
     */
    private List<T> getRecordsFromClipboard() {
        List<T> voListClip = new ArrayList<T>();
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
    
        // Non-text or unreadable clipboard content yields an empty list, and a paste then adds
        // nothing.
        try {
          if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            String text = (String)t.getTransferData(DataFlavor.stringFlavor);
            // The default StringTokenizer splits on whitespace, so "A1 B2\nC3" gives three VOs and
            // empty tokens never occur. Each token goes to setValueToVo with null, which must
            // create a new VO.
            StringTokenizer tok = new StringTokenizer(text);
            while (tok.hasMoreTokens()) {
              T vo = setValueToVo(null, tok.nextToken());
              voListClip.add(vo);
            }
          }
        } catch (UnsupportedFlavorException e1) {
          // obsah schranky nelze pouzit
        } catch (IOException e1) {
          // obsah schranky nelze pouzit
        }

        return voListClip;
    }

    
    /**
     * Implements WSScannerEventListener;
     * skenovani se v tomto formulari nezpracovava.
     */
    public void scannerEventOccured(WSScannerEvent evt) {
    }

    
    
    @Override
    protected void accept() {
        // Commits a value still being typed, so the loop below reads it from the model.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }

        // Rows map to voList by index: row i belongs to voList[i], and rows beyond the list are
        // new. Values are trimmed. A filled existing row updates its VO in place, a blank existing
        // row marks its VO for removal, and a blank new row is dropped.
        voRemovedList = new ArrayList<T>();
        for (int i = 0; i < table.getRowCount(); i++) {
            // orezat mezery na zacatku a konci retezce
            String value = (String) table.getValueAt(i, 0);
            value = value != null ? value.trim() : null;

            // zpracovat pridane nebo upravene VO
            T vo;
            boolean isNewRow = i >= voList.size();
            if (!isNewRow) {
                vo = voList.get(i);
            } else {
                // A VO is created for every new row, even a blank one, and is discarded if the
                // value is blank.
                vo = setValueToVo(null, value);
            }

            // je v tabulce vyplneno
            if (!WSValidationUtil.isBlank(value)) {
                setValueToVo(vo, value);
                // existujici VO se projevi v row zmenou, pokud je novy, je potreba jej pridat do VO listu
                if (isNewRow) {
                    voList.add(vo);
                }
            } else {
                if (!isNewRow) {
                    voRemovedList.add(vo);
                }
            }
        }

        // VO, ktere uz nemaji radek v tabulce, se odstrani
        String kod = table.getRowCount() > 0 ? (String) table.getValueAt(table.getRowCount() - 1, 0) : null;
        // A blank last row counts as the trailing blank row, so VOs from its index on are dropped
        // too. For example, 4 rows with a blank last row and 5 VOs removes voList[3] and
        // voList[4].
        for (int i = !WSValidationUtil.isBlank(kod) ? table.getRowCount() : Math.max(table.getRowCount() - 1, 0); i < voList.size(); i++) {
            voRemovedList.add(voList.get(i));
        }

        // removeAll relies on the VO's equals; duplicate entries in voRemovedList do no harm here.
        voList.removeAll(voRemovedList);
        super.accept();
    }


    /**
     * Vybere prvni bunku tabulky a presune na tabulku focus.
     */
    
    public void requestFocusOnTabulka() {
       
        // Switches the table to cell selection for good, not just for this call.
        table.setCellSelectionEnabled(true);
        table.changeSelection(0, 0, false, false);
        table.requestFocus();
    }
    
    
    /**
     * Vrati hodnotu VO zobrazovanou v tabulce.
     * 
     * @param vo zdrojove VO
     * @return hodnota pro bunku tabulky
     */
    protected abstract Object getVoField(T vo);

    /**
     * Nastavi udaj na VO. Ve formulari (tabulce) je jen jeden sloupec vyplneny.
     *
     * @param vo
     * @param value
     * @return Vrati VO, protoze kdyz je vstup vo null, vytvori jej.
     */
    protected abstract T setValueToVo(T vo, String value);

    // ----------------------------------------------------------------------
    // Accessory
    // ----------------------------------------------------------------------
    /**
     * @return Returns the voList.
     */
    public List<T> getVoList() {
        // Returns the list the form edits, not a copy.
        return voList;
    }

    /**
     * Naplnit tabulku seznamem.
     *
     * @param voList The voList to set.
     */
    public void setVoList(List<T> voList) {

        // The caller's list is kept as is and later changed by appendRecords and accept.
        this.voList = voList;
        for (int i = 0; i < voList.size(); i++) {
            T vo = voList.get(i);
            // v tabulce se mohou jeste z predchoziho stavu nachazet nejake radky, tak je opravuj, jinak pridej
            if (i >= table.getRowCount()) {
                tableModel.addRow(new Object[] {getVoField(vo)});
            } else {
                table.setValueAt(getVoField(vo), i, 0);
            }
        }
        // odebrat prebyvajici radky z predchoziho stavu
        tableModel.setRowCount(voList.size());
        
        // zajisti povinne radky a pripadny prazdny radek navic
        ensureEditableRowsAndEmptyLastRow();
        
    }

    public void appendRecords(List<T> voTmpList) {
        // VOs join voList immediately, before accept.
        voList.addAll(voTmpList);
        
        // najit posledni vyplneny radek
        int from = table.getRowCount()-1;
        // Trailing blank rows are overwritten before any row is added. For example, rows ["A", "",
        // ""] with two new codes fill rows 1 and 2 without adding a row.
        while((from>=0) &&  WSValidationUtil.isBlank((String) table.getValueAt(from, 0))) {
                from--; // preskocit prazdne radky na konci
        }
        // prvni radek za poslednim vyplnenym
        from++;
        
        // Nove kody postupne naladuju do radku.
        for (Iterator it = voTmpList.iterator(); it.hasNext();) {
            T vo = (T) it.next();
            // v tabulce se mohou uz z predchoziho stavu nachazet nejake radky, tak je oprav, jinak pridej
            if (from >= table.getRowCount()) {
                tableModel.addRow(new Object[] { getVoField(vo) });
            } else {
                table.setValueAt(getVoField(vo), from, 0);
            }
            from++;
        }
       
        // zajisti povinne radky a pripadny prazdny radek navic
        ensureEditableRowsAndEmptyLastRow();
    }


    /**
     * @return the voRemovedList
     */
    public List<T> getVoRemovedList() {
        return voRemovedList;
    }

    /**
     * @param mandatoryRowsCount pocet povinnych radku tabulky
     */
    public void setMandatoryRowsCount(int mandatoryRowsCount) {
        this.mandatoryRowsCount = mandatoryRowsCount;
    }

    /**
     * @param enableScan the enableScan to set
     */
    public void setEnableScan(boolean enableScan) {
        // Read only while the constructor registers listeners, so a later call neither adds nor
        // removes the scanner listener.
        this.enableScan = enableScan;
    }
    /**
     * @param enableAddRow the enableAddRow to set
     */
    public void setEnableAddRow(boolean enableAddRow) {
        this.enableAddRow = enableAddRow;
    }
    /**
     * @param enableEditRow the enableEditRow to set
     */
    public void setEnableEditRow(boolean enableEditRow) {
        this.enableEditRow = enableEditRow;
    }
    /**
     * @param enableDeleteRow the enableDeleteRow to set
     */
    public void setEnableDeleteRow(boolean enableDeleteRow) {
        this.enableDeleteRow = enableDeleteRow;
    }



    /**
     * @param enforceRowsCount the enforceRowsCount to set
     */
    public void setEnforceRowsCount(boolean enforceRowsCount) {
      // Takes effect on the next call of ensureEditableRowsAndEmptyLastRow; rows already present
      // are not changed.
      this.enforceRowsCount = enforceRowsCount;
    }


}

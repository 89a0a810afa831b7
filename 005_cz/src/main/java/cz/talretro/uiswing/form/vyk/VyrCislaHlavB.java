/*
 * Shows a browser of header records for production or serial numbers, filtered by two combo boxes:
 * issued state and store. The open action shows a linked browser of the individual numbers,
 * filtered to the selected header's id. The child browser is held in cislaB and reused until it is
 * disposed. While that browser is open, each refreshActions call in the table controller
 * re-filters it to the current row and gives focus back to this table. A second toolbar action
 * copies the current record's code to the system clipboard.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.vyk.VyrCislaHlav;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prohlizeci okno vyrobnich či serialových čísel
 * 
 */
public class VyrCislaHlavB extends VykazB<VyrCislaHlav> {
    private static final Logger LOG = LoggerFactory.getLogger(VyrCislaHlavB.class);

    private WSComboBox vydanoCB, skladCB;
    private Action openDoklAction;
    private Action copyCodeAction;
    
    /**
     * Child browser of individual numbers: null until the open action first runs, and created
     * again if it has been disposed.
     */
    private VyrCislaB cislaB;
    
    public VyrCislaHlavB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    protected void preInitComponents() {
        super.preInitComponents();
        // Filters are added only after the parent's pre-initialisation step has run.
        initFilters();
    }

    private void initFilters() {
        createFilterVydano();
        createFilterSklad();
    }

    private void createFilterSklad() {
        skladCB = addFilterComboBox("sklad", getLabelText("filterSkladNeomezen"));
    }
    
    /**
     * Offers three items in this order: unrestricted (a null filter), issued (vydano = true) and
     * not issued (vydano = false).
     */
    protected final WSComboBox createFilterVydano() {
        vydanoCB = new WSComboBox();
        vydanoCB.setName("filterVydano");
        vydanoCB.setToolTipText(getLabelText("filterVydano"));
        vydanoCB.addItem(createFilterObject("filterVydanoNeomezen", null, WSFilterObject.KeyType.LABEL));
        vydanoCB.addItem(createFilterObject("filterVydanoVydano", WSFilters.eq("vydano", true), WSFilterObject.KeyType.LABEL));
        vydanoCB.addItem(createFilterObject("filterVydanoNevydano", WSFilters.eq("vydano", false), WSFilterObject.KeyType.LABEL));
        addFilterComboBox(vydanoCB);
        return vydanoCB;
    }
    
    protected Action createCopyCodeAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // With no current record the action does nothing, and the clipboard keeps its old
                // contents.
                if (getVo() != null) {
                    StringSelection ss = new StringSelection(getVo().getKod());
                    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "copyCode");
        return action;
    }
    
   
    /**
     * Reuses an open child browser and only changes its filter. A new one is created only if none
     * exists or the old one was disposed. For example, header 42 with no open child creates and
     * shows the form, then filters it to 42. If access is denied, a warning is shown and the
     * method returns before any filter is set.
     */
    private void otevriDoklady(int idHlav) {
        if (cislaB == null || cislaB.isDisposed()) {
            try {
                cislaB = (VyrCislaB) WSFormFactory.createBrowserForm(UctoFormConstants.SKL_VYR_CIS_VIEW_ID, this, true, false);
                cislaB.showForm();
            } catch (WSAccessDeniedException ex) {
                WSHlaseni.showWarning(ex.getMessage());
                return;
            }
        }
        cislaB.setFilterVyrCislaHlav(idHlav);
    }
    
    /**
     * Never opens a form; it only updates a child browser that is already open. Focus is requested
     * later through invokeLater, so it returns to this table after the current event has been
     * handled.
     */
    private void vyrCisloChange(int idHlav) {
        if (cislaB != null && !cislaB.isDisposed()) {
            cislaB.setFilterVyrCislaHlav(idHlav);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    getTableBController().getTableBPane().getTable().requestFocus();
                }
            });
        }
    }
    
    /**
     * Vytvori spusteci akci
     */
    protected Action createOpenDoklAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                   otevriDoklady(getVo().getIdVyrCislaHlav());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openDokl");
        return action;
    }
    
    /**
     * Creates the action once; the same instance serves as the toolbar button and as the table's
     * default action.
     */
    public Action getOpenDoklAction() {
        if (openDoklAction == null) {
            openDoklAction = createOpenDoklAction();
        }
        return openDoklAction;
    }
    
    /**
     * Vytvoreni controlleru tabulky
     * @param tableModel
     * @param tableType
     * @return 
     */
    protected WSTableBController createDefaultTableBController(
            WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        return new VykazTableController(this, tableModel, tableType) {
             @Override
             protected boolean isTableQuickSearchSupported() {
                 return true;
             }
            @Override
            public void refreshActions() {
                super.refreshActions();
                if (VyrCislaHlavB.this.getVo() != null) {
                    vyrCisloChange(VyrCislaHlavB.this.getVo().getIdVyrCislaHlav());
                }
            }
            
            /**
             * Vytvoreni toolbaru spustecich akci
             * @param toolBarId
             * @return tolbar s akcí
             */
            protected WSToolBar createFileToolBar(int toolBarId) {
                WSToolBar toolBar = new WSToolBar();
                toolBar.addLargeButton(getOpenDoklAction());
                // Registers the same open action as the table's default action.
                getTableActions().setDefaultAction(getOpenDoklAction());
                return toolBar;
            }
            
            protected WSToolBar createUserToolBar() {
                WSToolBar userToolBar = super.createUserToolBar();
                // When the parent supplies no user toolbar, a rollover toolbar is created here
                // instead.
                if (userToolBar == null) {
                    userToolBar = new WSToolBar();
                    userToolBar.setRollover(true);
                }
                // The copy action is created lazily and kept in the field, so later calls reuse
                // the same instance.
                if (copyCodeAction == null) {
                    copyCodeAction = createCopyCodeAction();
                }
                userToolBar.addLargeButton(copyCodeAction);
                return userToolBar;
            }

            
        };
    }
}

/*
 * Form for leasing contracts. When the year is chosen in the purchase-date year filter, the period
 * filter group is refilled with periods for that year. Its table controller refuses to delete a
 * leasing that already has a paid liability and shows an error instead.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.maj.impl.LeasingBLImpl;
import cz.talretro.service.util.DateFilterUtil;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.table.WSTableFilter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.maj.Leasing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář leasingových smluv
 */
@SuppressWarnings("serial")
public class LeasingB extends UctoFormB<Leasing> {

	private static final Logger LOG = LoggerFactory.getLogger(LeasingB.class);

    public LeasingB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void postInitFiltersComboBoxes() {
        initRokComboBoxListener(); //listener pridan pred volanim predka
        super.postInitFiltersComboBoxes();
    }

    private void initRokComboBoxListener() {
        // If the form has no year filter combo for the purchase date, no listener is added.
        final WSComboBox cb = getTableBController().getTableFilter().getFilterGroupComboBox("filterRok.datKoupe");
        if (cb != null) {
            cb.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    rokFilterComboBoxValueChanged(cb);
                }
            });
        }
    }

    private void rokFilterComboBoxValueChanged(WSComboBox rokFilterCB) {
        WSFilterObject<Integer> rokFilter = (WSFilterObject<Integer>) rokFilterCB.getSelectedItem();
        // With no selection or no value in the selected item, -1 is passed as the year.
        int rok = rokFilter != null && rokFilter.getValue() != null ? rokFilter.getValue() : -1;
        DateFilterUtil dateFilterUtil = ((LeasingBLImpl) getVoBL()).getDateFilterUtil();
        WSTableFilter tfilter = getTableBController().getTableFilter();
        WSFilterGroups fgroups = tfilter.getFilterGroups();
        @SuppressWarnings("unchecked")
        WSFilterGroup<Object> fgroup = (WSFilterGroup<Object>) fgroups.get("filterObdobi.datKoupe");
        // The period group is filled for the chosen year. The filter view is refreshed only when
        // that group exists.
        dateFilterUtil.fillObdobiFilterItems(fgroup, rok, true);
        if (fgroup != null) {
            tfilter.setFilterGroupItemsToView(fgroup);
        }
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Replaces the default controller so deletion goes through the leasing-specific check
        // below.
        return new LeasingTableBController(this, tableModel, tableType);
    }

    private class LeasingTableBController extends UctoTableBController<Leasing> {
        public LeasingTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }

        @Override
        protected boolean processDeleteVo(WSValueObject dbVo, WSValueObject tmVo) {
            LeasingBLImpl leasingBL = (LeasingBLImpl) getVoBL();
            if (leasingBL.maUhrazenyZavazek((Leasing) dbVo) ) {
                String errMsg = LeasingB.this.getMessage("leasingNelzeSmazatZavazekUhrazen","Leasing nelze smazat, protože k němá již existuje uhrazený závazek.");
                WSHlaseni.showError(errMsg);
                return false;
            } else {
                return super.processDeleteVo(dbVo, tmVo);
            }
        }
    }
}

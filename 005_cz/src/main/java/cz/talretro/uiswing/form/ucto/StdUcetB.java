/*
 * Provides the browse form for StdUcet records and replaces the default table controller with one
 * that has a stricter deletion check. A row counts as deletable only if the business-logic
 * object's isDeletable approves it first, and only then does the inherited rule get asked.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.ucto.impl.StdUcetBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.StdUcet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StdUcetB extends UctoFormB<StdUcet> {

    private final static Logger LOG = LoggerFactory.getLogger(StdUcetB.class);

    public StdUcetB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Called by the superclass whenever it needs a table controller. It returns the nested
        // controller so that every table of this form uses its deletion rule.
        return new StdUcetTableBController(this, tableModel, tableType);
    }

    class StdUcetTableBController extends UctoTableBController {

        public StdUcetTableBController(WSFormPane parentForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
            super(parentForm, tm, tableType);
        }

        @Override
        public boolean isRowDeletable(WSValueObject vo) {

            // The cast assumes every row value object is a StdUcet; any other type throws
            // ClassCastException.
            StdUcet stdUcet = (StdUcet) vo;

            // getVoBL must return a StdUcetBLImpl for this cast. A refusal here returns early, so
            // super.isRowDeletable is then never called.
            if (!((StdUcetBLImpl) getVoBL()).isDeletable(stdUcet)) {
                return false;
            }

            return super.isRowDeletable(vo);
        }
    }
}

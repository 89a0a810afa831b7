/*
 * Form over StavDoklObchCis records whose table controller blocks deleting a row unless both the
 * record's BL and the inherited table rule allow it.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.StavDoklObchCis;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * StavDoklObchCisB správa stavových kódů dokladů.
 *
 *
 */
public class StavDoklObchCisB extends UctoFormB<StavDoklObchCis> {

	private static final Logger LOG = LoggerFactory.getLogger(StavDoklObchCisB.class);

	public StavDoklObchCisB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
			WSTableConstants.TableType tableType) {
		return new UctoTableBController<StavDoklObchCis>(this, tableModel, tableType) {
			@Override
			public boolean isRowDeletable(WSValueObject vo) {
				// The BL check runs first and short-circuits, so the superclass rule is consulted
				// only for rows the BL says are deletable.
				return (getVoBL().isVoDeletable((StavDoklObchCis) vo) && super.isRowDeletable(vo));
			}
		};
	}

}

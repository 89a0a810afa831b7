/*
 * List form for Zastupnost records. It builds its table with its own controller, which decides per
 * row whether editing and deleting are allowed. To do so it calls ZastupnostBLImpl through the
 * form's business object. Component setup is left to the superclass.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.ZastupnostBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Zastupnost;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Seznam zastoupení.
 *
 */
public class ZastupnostB extends UctoFormB<Zastupnost>
{
	private static final Logger LOG = LoggerFactory.getLogger(ZastupnostB.class);

	public ZastupnostB(WSFormInfo formInfo, WSGUIPanel wsParent, WSFormPane ownerForm) {
		super(formInfo, wsParent, ownerForm);
	}

	@Override
	protected WSTableBController createDefaultTableBController(final WSDefaultTableModel tableModel,
			WSTableConstants.TableType tableType)
	{
		// The superclass calls this hook to build the table controller; returning the inner class
		// is what brings in the per-row rules.
		return new ZastupnostTableController(this, tableModel, tableType);
	}

	@Override
	protected void preInitComponents()
	{
		super.preInitComponents();
	}

	@Override
	protected void postInitComponents()
	{
		super.postInitComponents();
	}

	public ZastupnostBLImpl getZastupnostBL()
	{
		// Casts the form's business object, so it works only while that object is a
		// ZastupnostBLImpl; any other type throws ClassCastException.
		return (ZastupnostBLImpl) getVoBL();
	}

	/**
	 * Inner (non-static) class, so each instance reaches the owning form's getZastupnostBL.
	 */
	protected class ZastupnostTableController extends UctoTableBController
	{
		public ZastupnostTableController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType)
		{
			super(parentForm, tableModel, tableType);
		}

		@Override
		public boolean isRowEditable(final WSValueObject vo)
		{
			// Each row is asked separately. The cast assumes every row holds a Zastupnost, and the
			// business layer alone decides the answer.
			return getZastupnostBL().isVoEditable((Zastupnost) vo);
		}

		@Override
		public boolean isRowDeletable(final WSValueObject vo)
		{
			return getZastupnostBL().isVoDeletable((Zastupnost) vo);
		}
	}
}

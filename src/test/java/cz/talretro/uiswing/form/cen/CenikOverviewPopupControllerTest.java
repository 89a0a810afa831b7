package cz.talretro.uiswing.form.cen;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.Test;

import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;

/** The overview of a price list row shown while the mouse rests over the table. */
public class CenikOverviewPopupControllerTest {

	/**
	 * Job: the controller listens to the mouse over its table from its creation, and stops
	 * listening when it is disposed.
	 */
	@Test
	public void listensToTheTableUntilDisposed() {
		// a table without data source: no row is selected
		WSTableBController tbc = new WSTableBController() {
			@Override
			public WSValueObject getSelectedRowVo() {
				return null;
			}
		};
		JTable table = tbc.getTableBPane().getTable();
		int mouse = table.getMouseListeners().length;
		int motion = table.getMouseMotionListeners().length;
		CenikOverviewPopupController ctrl = new CenikOverviewPopupController(null, tbc);
		assertEquals(mouse + 1, table.getMouseListeners().length);
		assertEquals(motion + 1, table.getMouseMotionListeners().length);
		ctrl.dispose();
		assertEquals(mouse, table.getMouseListeners().length);
		assertEquals(motion, table.getMouseMotionListeners().length);
	}
}

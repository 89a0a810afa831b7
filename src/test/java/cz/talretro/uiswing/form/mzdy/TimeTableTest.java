package cz.talretro.uiswing.form.mzdy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The shift plan's time table, shown in a frame and used with the mouse.
 */
public class TimeTableTest {

	/**
	 * A right drag over two hours of different quarters opens the popup; until an item is chosen,
	 * the cells keep their quarters and the table is not changed.
	 */
	@Test
	public void openingPopupOverMixedCellsKeepsTheirQuarters() throws Exception {
		final TimeTable tt = new TimeTable();
		final JFrame frame = new JFrame();
		final boolean[][][] data = new boolean[31][24][4];
		data[0][8] = new boolean[] { true, true, false, false };
		data[1][8] = new boolean[] { false, false, true, true };
		SwingUtilities.invokeAndWait(() -> {
			tt.setMonth(2026, 1);
			tt.setData(data);
			tt.setEditable(true);
			frame.add(tt);
			frame.pack();
			frame.setVisible(true);
		});
		try {
			SwingUtilities.invokeAndWait(() -> {
				JTable table = (JTable) tt.getViewport().getView();
				Rectangle first = table.getCellRect(0, 8, true);
				Rectangle second = table.getCellRect(1, 8, true);
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
						(int) first.getCenterX(), (int) first.getCenterY(), 1, false, MouseEvent.BUTTON3));
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
						(int) second.getCenterX(), (int) second.getCenterY(), 0, false, MouseEvent.NOBUTTON));
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
						(int) second.getCenterX(), (int) second.getCenterY(), 1, true, MouseEvent.BUTTON3));
			});
			assertArrayEquals(new boolean[] { true, true, false, false }, tt.getData()[0][8]);
			assertArrayEquals(new boolean[] { false, false, true, true }, tt.getData()[1][8]);
			assertEquals(false, tt.getClientProperty(TimeTable.ZMENA_PROPERTY));
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				MenuSelectionManager.defaultManager().clearSelectedPath();
				frame.dispose();
			});
		}
	}

	/** A model set while February is shown gets its days and padding and limits the selection by the next month. */
	@Test
	public void replacedModelTakesTheMonth() throws Exception {
		TimeTable tt = new TimeTable();
		tt.setDayBeforeAndAfter(3, 3);
		tt.setMonth(2026, 2);
		tt.setTimeTableModel(new TimeTable.TimeTableModel());
		assertEquals(28 + 6, tt.getTimeTableModel().getRowCount());
		assertEquals(28 + 6, tt.getData().length);
		tt.setMonth(2026, 3);
		JTable table = (JTable) tt.getViewport().getView();
		table.getSelectionModel().setSelectionInterval(33, 33);
		assertTrue(table.isRowSelected(33));
	}
}

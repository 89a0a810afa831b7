package cz.talretro.uiswing.component;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

/**
 * Job: a form listens on a time spinner to learn when the user or code changes the time.
 */
public class WSTimeSpinnerTest {

	@Test
	public void setValueNotifiesChangeListeners() {
		WSTimeSpinner spinner = new WSTimeSpinner();
		final int[] calls = {0};
		spinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				calls[0]++;
			}
		});
		spinner.setValue(new GregorianCalendar(2020, 0, 1, 10, 30));
		assertEquals(1, calls[0]);
	}
}

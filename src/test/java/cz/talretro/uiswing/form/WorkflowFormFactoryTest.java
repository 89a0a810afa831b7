package cz.talretro.uiswing.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.activiti.engine.form.FormProperty;
import org.activiti.engine.form.FormType;
import org.activiti.engine.impl.form.EnumFormType;
import org.activiti.engine.impl.form.StringFormType;
import org.junit.Test;

/** The forms of workflow tasks. */
public class WorkflowFormFactoryTest {

	private static FormProperty property(final String id, final FormType type) {
		return new FormProperty() {
			public String getId() {
				return id;
			}

			public String getName() {
				return id;
			}

			public FormType getType() {
				return type;
			}

			public String getValue() {
				return null;
			}

			public boolean isReadable() {
				return true;
			}

			public boolean isWritable() {
				return true;
			}

			public boolean isRequired() {
				return false;
			}
		};
	}

	/** the button of that text in the shown dialog, or null */
	private static AbstractButton button(Container c, String text) {
		for (Component comp : c.getComponents()) {
			if (comp instanceof AbstractButton && text.equals(((AbstractButton) comp).getText())) {
				return (AbstractButton) comp;
			}
			if (comp instanceof Container) {
				AbstractButton b = button((Container) comp, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Job: a task form with a note and a decision asks the decision by its buttons, and the chosen
	 * one is the decision's value.
	 */
	@Test
	public void lastEnumIsAskedByTheDialogButtons() throws Exception {
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put("schvalit", "Schválit");
		values.put("zamitnout", "Zamítnout");
		FormProperty poznamka = property("poznamka", new StringFormType());
		FormProperty rozhodnuti = property("rozhodnuti", new EnumFormType(values));
		Thread clicker = new Thread(() -> {
			Window seen = null;
			for (int i = 0; i < 100; i++) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						AbstractButton b = button(w, "Zamítnout");
						// clicked from the poll after the one that saw it shown: the dialog's own shown
						// event, which resets the pane's value, is queued ahead of the click by then
						if (b != null && w != seen) {
							seen = w;
							break;
						}
						// after a while a dialog without that button is closed
						if (b != null || i > 30) {
							SwingUtilities.invokeLater(b != null ? b::doClick : w::dispose);
							return;
						}
					}
				}
			}
		});
		clicker.start();
		Map<FormProperty, Object> result = new WorkflowFormFactory(null, null).showDataForm(null, Arrays.asList(poznamka, rozhodnuti));
		clicker.join();
		assertNotNull(result);
		assertEquals("zamitnout", result.get(rozhodnuti));
	}
}

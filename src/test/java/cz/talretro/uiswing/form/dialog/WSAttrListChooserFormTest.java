package cz.talretro.uiswing.form.dialog;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Job: a dialog gives several listed items a new attribute before the user starts to assign them.
 */
public class WSAttrListChooserFormTest {

	@Test
	public void setAttributesChangesEveryGivenItem() {
		WSAttrListChooserForm form = new WSAttrListChooserForm(null, null, "test");
		form.setItems(Arrays.asList("a", "b", "c"), "bold");
		form.setAttributes(Arrays.asList("a", "c"), "normal");
		assertEquals(Arrays.asList("a", "c"), form.getItems("normal"));
	}
}

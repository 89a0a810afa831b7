package cz.talretro.uiswing.component;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Job: a form clears an integer field by code, as it does when it shows a record without that value.
 */
public class WSIntegerFieldTest {

	@Test
	public void setIntegerNullClearsAFieldHoldingAValue() {
		WSIntegerField field = new WSIntegerField();
		field.setInteger(5);
		field.setInteger(null);
		assertNull(field.getInteger());
	}
}

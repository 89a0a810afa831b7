package cz.talretro.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The payroll messages in German show the text of their own key.
 */
public class MzdyMessagesTest {

	/** The warning before a payroll calculation tells of the sick-pay periods, not of an ISPV field. */
	@Test
	public void sickPayWarningShowsItsText() {
		assertEquals("###" + WSLangSettingBL.loadBundle("lang.mzdy", "cs").getMessagesMap().get("mzdyVypocetNemocProplatVarov").getTitle(false),
				WSLangSettingBL.loadBundle("lang.mzdy", "de").getMessagesMap().get("mzdyVypocetNemocProplatVarov").getTitle(false));
	}
}

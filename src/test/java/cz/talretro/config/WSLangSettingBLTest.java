package cz.talretro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WSLangSettingBLTest {

	/** A bundle file is read per group, with the translation key and the line breaks of its texts. */
	@Test
	public void loadBundleFromClassPath() {
		WSLangSettingBL bl = WSLangSettingBL.loadBundle("unittest", "cs");
		assertEquals("cs", bl.getLocaleCode());
		WSLangSetting ok = bl.getLabelsMap().get("ok");
		assertEquals("OK", ok.getTitle(false));
		assertEquals("Potvrdit", ok.getFullTitle(false));
		assertEquals("unittest:labels.ok.titl", ok.getTranslationKeyTitl());
		assertEquals("prvni\ndruha", bl.getMessagesMap().get("dveRadky").getTitle(false));
		assertEquals("Kód", bl.getBeansMap().get("cz.talretro.vo.Faktura").get("kod").getTitle(false));
	}

	/** The legislation's own texts replace the common ones; texts of other legislations go. */
	@Test
	public void legislationVariantsReplaceCommonTexts() {
		WSLangSettingBL bl = WSLangSettingBL.loadBundle("unittest", "cs");
		bl.adjustBasedOnLegislation("SK");
		assertEquals("DPH SK", bl.getMessagesMap().get("dph").getTitle(false));
		assertEquals("Kód SK", bl.getBeansMap().get("cz.talretro.vo.Faktura").get("kod").getTitle(false));
		for (String key : bl.getMessagesMap().keySet()) {
			assertFalse(key, key.contains("__"));
		}
		assertFalse(bl.getMessagesMap().containsKey("jenRakousko"));
	}

	/** Without a legislation the texts stay as loaded. */
	@Test
	public void noLegislationKeepsAll() {
		WSLangSettingBL bl = WSLangSettingBL.loadBundle("unittest", "cs");
		bl.adjustBasedOnLegislation(null);
		assertEquals("DPH", bl.getMessagesMap().get("dph").getTitle(false));
		assertTrue(bl.getMessagesMap().containsKey("dph__at"));
	}

	/** A missing bundle file leaves empty maps instead of failing the start. */
	@Test
	public void missingBundleIsEmpty() {
		WSLangSettingBL bl = WSLangSettingBL.loadBundle("unittest-missing", "cs");
		assertTrue(bl.getMessagesMap().isEmpty());
	}
}

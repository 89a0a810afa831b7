package cz.talretro.config.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cz.talretro.config.WSColumnsBundle;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSLangSettingBL;
import cz.talretro.vo.WSColumn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The bean texts (bundle lang.ucto.beans) and the column settings col.ucto.adr, dokd, dokp and vyk of
 * the ucto module, read the way the client reads them when a form or a table opens.
 */
public class UctoBeansSettingsTest {

	private static final String[] COLUMN_BUNDLES = {"col.ucto.adr", "col.ucto.dokd", "col.ucto.dokp", "col.ucto.vyk"};

	private static Map<String, Map<String, WSColumn>> loadColumns() {
		for (String bundle : COLUMN_BUNDLES) {
			WSColumnsBundle.getInstance().loadBundle(bundle);
		}
		return WSColumnsBundle.getInstance().getBeanColumnsMap();
	}

	/** The address book's code and name have titles in both languages, and the issued invoices list visible columns. */
	@Test
	public void beanTextsAndDocumentColumnsLoad() {
		for (String lang : new String[] {"en", "cs"}) {
			Map<String, WSLangSetting> adresar = WSLangSettingBL.loadBundle("lang.ucto.beans", lang).getBeanMap("cz.talretro.vo.adr.Adresar");
			assertNotNull(lang, adresar);
			for (String prop : new String[] {"_title", "kod", "nazev"}) {
				String title = adresar.get(prop).getTitle(false);
				assertTrue(lang + ":" + prop, title != null && !title.isEmpty());
			}
		}
		assertEquals("Code", WSLangSettingBL.loadBundle("lang.ucto.beans", "en").getBeanMap("cz.talretro.vo.adr.Adresar").get("kod").getTitle(false));

		Map<String, WSColumn> issued = loadColumns().get("cz.talretro.vo.dok.DoklFak$$FAV");
		assertNotNull(issued);
		assertTrue(issued.get("kod").isVisible());
		assertEquals(0, issued.get("kod").getPoradi());
		assertTrue(issued.get("sumCelkem").isVisible());
	}

	/**
	 * Per bean key the order runs 0..n-1 without gaps, the visible columns first; every column has a
	 * text in the English bean texts.
	 */
	@Test
	public void columnsAreNumberedAndTitled() {
		WSLangSettingBL texts = WSLangSettingBL.loadBundle("lang.ucto.beans", "en");
		for (Map.Entry<String, Map<String, WSColumn>> bean : loadColumns().entrySet()) {
			String key = bean.getKey();
			Map<String, WSLangSetting> beanTexts = texts.getBeanMap(key.split("\\$\\$")[0]);
			List<WSColumn> byOrder = new ArrayList<>(bean.getValue().values());
			byOrder.sort((a, b) -> Integer.compare(a.getPoradi(), b.getPoradi()));
			boolean hidden = false;
			for (int i = 0; i < byOrder.size(); i++) {
				WSColumn column = byOrder.get(i);
				assertEquals(key + "." + column.getPropName(), i, column.getPoradi());
				assertTrue(key + "." + column.getPropName() + " visible after hidden", !hidden || !column.isVisible());
				hidden |= !column.isVisible();
				assertNotNull(key + "." + column.getPropName(), beanTexts == null ? null : beanTexts.get(column.getPropName()));
			}
		}
	}
}

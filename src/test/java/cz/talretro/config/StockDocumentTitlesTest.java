package cz.talretro.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The warehouse field of a receipt or issue card (the document's bsp) takes its label from the
 * stock document's bean texts.
 */
public class StockDocumentTitlesTest {

	@Test
	public void warehouseFieldIsTitledWarehouse() {
		assertEquals("Sklad", WSLangSettingBL.loadBundle("lang.ucto.beans", "cs").getBeansMap().get("cz.talretro.vo.dok.DoklSklad")
				.get("bsp").getTitle(false));
		assertEquals("Warehouse", WSLangSettingBL.loadBundle("lang.ucto.beans", "en").getBeansMap().get("cz.talretro.vo.dok.DoklSklad")
				.get("bsp").getTitle(false));
	}
}

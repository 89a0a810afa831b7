package cz.talretro.config.column;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import cz.talretro.config.WSColumnsBundle;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSLangSettingBL;
import cz.talretro.vo.WSColumn;

/**
 * The column settings of the payroll module (col.mzdy.mzdy) and the asset texts (lang.majetek,
 * lang.majetek.beans), read the way the client reads them when a list or a form opens.
 */
public class MzdyMajetekSettingsTest {

	/** The employments for the monthly report and the employment pickers of the payroll outputs show the person. */
	@Test
	public void employmentListsShowThePerson() {
		WSColumnsBundle.getInstance().loadBundle("col.mzdy.mzdy");
		Map<String, Map<String, WSColumn>> columns = WSColumnsBundle.getInstance().getBeanColumnsMap();
		for (String bean : new String[] {"cz.talretro.vo.mzdy.PrehledPracPomJmhz", "cz.talretro.vo.mzdy.PracPomView",
				"cz.talretro.vo.mzdy.PracPomPodanoView"}) {
			assertNotNull(bean, columns.get(bean));
			assertTrue(bean, columns.get(bean).get("osbCis").isVisible());
			assertTrue(bean, columns.get(bean).get("jmeno").isVisible());
		}
		assertTrue(columns.get("cz.talretro.vo.mzdy.PracPomView").get("aktivniOd").isVisible());
	}

	/** The asset form's labels and the properties of its depreciation, event, loan and attachment tables have texts. */
	@Test
	public void assetFormTextsExist() {
		for (String lang : new String[] {"cs", "en"}) {
			Map<String, WSLangSetting> labels = WSLangSettingBL.loadBundle("lang.majetek", lang).getLabelsMap();
			assertNotNull(lang, labels.get("majetekCenaUcetni"));
			assertNotNull(lang, labels.get("hromOperace.prepocetDanOdpisuOdAktObdobi"));
			WSLangSettingBL beans = WSLangSettingBL.loadBundle("lang.majetek.beans", lang);
			assertNotNull(lang, beans.getBeanMap("cz.talretro.vo.maj.DanOdpis").get("datUcto"));
			assertNotNull(lang, beans.getBeanMap("cz.talretro.vo.maj.UcetOdpis").get("zustPoOdp"));
			assertNotNull(lang, beans.getBeanMap("cz.talretro.vo.maj.Udalost").get("nahrUcetOdpK"));
			assertNotNull(lang, beans.getBeanMap("cz.talretro.vo.maj.Zapujcka").get("prijmeni"));
			assertNotNull(lang, beans.getBeanMap("cz.talretro.vo.w.PrilohaMajetek").get("nazSoub"));
		}
	}
}

package cz.talretro.config;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import cz.talretro.service.UctoFormConstants;

/**
 * Every item the ucto module places in the main menu has its title in Czech and English, so that
 * opening the menu logs no missing text.
 */
public class UctoMenuTitlesTest {

	@Test
	public void everyMenuItemHasTitle() {
		for (String lang : new String[] { "cs", "en" }) {
			Map<String, WSLangSetting> forms = WSLangSettingBL.loadBundle("lang.ucto.forms", lang).getFormsInfoMap();
			// index 3 names the menu an item sits in; only menus that hang from the main menu (0) count
			Object[][] rows = UctoFormConstants.getFormInfoSettings();
			Set<Object> menus = new HashSet<>(Collections.singleton(0));
			for (int size = 0; size != menus.size();) {
				size = menus.size();
				for (Object[] row : rows) {
					if (menus.contains(row[3])) {
						menus.add(row[0]);
					}
				}
			}
			TreeSet<String> missing = new TreeSet<>();
			for (Object[] row : rows) {
				if (menus.contains(row[3]) && !"separator".equals(row[1]) && !forms.containsKey(row[1])) {
					missing.add((String) row[1]);
				}
			}
			assertEquals(lang, "[]", missing.toString());
		}
	}
}

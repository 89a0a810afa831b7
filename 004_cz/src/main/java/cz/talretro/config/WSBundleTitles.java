package cz.talretro.config;

/**
 * Bundle doplneny o titulky (mena, jazyky) pro nahrazeni fixnich parametru v textech, napr.
 * %currency-symbol. Mapy nastaveni sdili s puvodnim bundlem; nastaveni s fixnimi parametry
 * vraci jako kopie s temito titulky, takze puvodni bundle zustava beze zmeny.
 */
public class WSBundleTitles extends WSBundle {

	private final WSLangSettingTitles titles;

	public WSBundleTitles(WSBundle bundle, WSLangSettingTitles titles) {
		super(bundle);
		this.titles = titles;
	}

	public WSLangSettingTitles getTitles() {
		return titles;
	}

	@Override
	public WSLangSetting getLangSetting(int groupId, String subgroupName, String itemName, boolean bLogErrorIfNotExist) {
		WSLangSetting ls = super.getLangSetting(groupId, subgroupName, itemName, bLogErrorIfNotExist);
		if (ls != null && titles != null && ls.containsFixedParams()) {
			ls = (WSLangSetting) ls.clone();
			ls.setTitles(titles);
		}
		return ls;
	}
}

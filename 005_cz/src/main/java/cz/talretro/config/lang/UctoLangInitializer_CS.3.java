package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

public class UctoLangInitializer_CS extends WSAbstractLangInitializer {

	//---------------------------------------------------------------------------------------------------------
	/** Returns the language settings for dialog titles and prompts.
	 *	Out:	WSLangSetting[]	- <br>
	 */
	public WSLangSetting[] getDialogs () {
		// The array length must match the number of assignments below exactly; there are 75 now.
		// An added entry without raising this size throws ArrayIndexOutOfBoundsException when the
		// method runs, and a removed entry without lowering it leaves a null in the last slot of
		// the returned array.
		WSLangSetting[] LANG_SETTINGS = new WSLangSetting[75];

		// The post-increment fills the slots in source order from index 0, so the last entry lands
		// at index 74 when the count is 75. Reordering lines changes only the positions in the
		// array, not the key-to-text pairs.
		int i = 0;
		// Each entry pairs a key (first argument) with its Czech text (second argument); the six
		// trailing arguments are null for every entry in this method. This first group of prompts
		// asks for a document type for each kind of posting.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzRozdilu","Zvolte typ dokladu pro zaúčtování kurzového rozdílu ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzZisku","Zvolte typ dokladu pro zaúčtování kurzového zisku ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzZtraty","Zvolte typ dokladu pro zaúčtování kurzové ztráty ...",null,null,null,null,null,null);
		
		// The leftover-amount prompts follow the same pattern as the exchange-rate group above: a
		// general one, then one each for the gain and loss sides.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytku","Zvolte typ dokladu pro zaúčtování zbytku ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytkuZisku","Zvolte typ dokladu pro zaúčtování zbytku zisku ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytkuZtraty","Zvolte typ dokladu pro zaúčtování zbytku ztráty ...",null,null,null,null,null,null);
		
		// The overpayment prompt has a single entry with no gain or loss variants, unlike the two
		// groups before it.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniPreplatku","Zvolte typ dokladu pro zaúčtování přeplatku ...",null,null,null,null,null,null);
		
		// These prompts mirror the document-type prompts above, key for key, but ask for a
		// document series. A new document-type prompt above will usually need a matching series
		// prompt here.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniKurzRozdilu","Zvolte dokladovou řadu pro zaúčtování kurzového rozdílu ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniKurzZisku","Zvolte dokladovou řadu pro zaúčtování kurzového zisku ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniKurzZtraty","Zvolte dokladovou řadu pro zaúčtování kurzové ztráty ...",null,null,null,null,null,null);
		
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniZbytku","Zvolte dokladovou řadu pro zaúčtování zbytku ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniZbytkuZisku","Zvolte dokladovou řadu pro zaúčtování zbytku zisku ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniZbytkuZtraty","Zvolte dokladovou řadu pro zaúčtování zbytku ztráty ...",null,null,null,null,null,null);
		
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniPreplatku","Zvolte dokladovou řadu pro zaúčtování přeplatku ...",null,null,null,null,null,null);
		
		// These three keys share the ZDD suffix and ask, in turn, for the document type, the
		// series and the VAT row.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDoklZDD","Zvolte typ dokladu pro vytvoření zálohového daňového dokladu ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZDD","Zvolte dokladovou řadu pro vytvoření zálohového daňového dokladu ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteClenDphZDD","Zvolte řádek DPH pro vytvoření zálohového daňového dokladu ...",null,null,null,null,null,null);

		// These are the general prompts without a posting context, followed by wizard and dialog
		// titles. Entries that prompt for a choice end their text with an ellipsis, while plain
		// titles do not.
		LANG_SETTINGS[i++] = new WSLangSetting("zvoltePokladnu","Zvolte pokladnu ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("zvolteDoklRadu","Zvolte dokladovou řadu ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("zvolteTypDokl","Zvolte typ dokladu ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("zvolteClenDph","Zvolte řádek DPH ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("nastaveniFirmy","Průvodce nastavením firmy",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("pravaKFirme","Nastavení práv k firmě",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("vytvorNastaveniNadpis","Vytvoření/aktualizace nastavení",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("sestavaWizTitle","Upřesnění umístění účtů v sestavě",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("uzaverkaWizTitle","Průvodce uzávěrky účetního období",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("castkyDaneTitle","Zvolte do jaké daně patří částka ...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("zadejteKurzyKMenam","Zadejte kurzy k měnám...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("skladKartyVyberProVynechani","Vyberte skladové karty, které se mají vynechat...",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("vyberSkladu","Výběr skladu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("obnoveniFirmy","Obnovení firmy",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerZalohaTitle","Zadání částky zálohy",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerFakturaTitle","Výběr položek pro realizaci",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerFakturaTitleDobropis","Výběr položek a množství pro vytvoření dobropisu / opravného daňového dokladu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerHromObjTitle","Výběr zboží pro objednání",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerHromPopTitle","Výběr zboží pro poptání",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerRezervaceTitle","Výběr zboží pro rezervaci",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("osCertNovyTitle","Průvodce vytvořením nového certifikátu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("adrCertNovyTitle","Přidání certifikátu k adresáři",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("autCertNovyTitle","Přidání certifikační autority",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("unlockCertDialog","Neplatné heslo",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("isDocImportTitle","Import faktury z elektronického formátu ISDOC",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("isDocExportCertifikat","Výběr certifikátu pro podepsání exportovaného ISDOC dokumentu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("dokumentExportCertifikat","Výběr certifikátu pro podepsání dokumentu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("prilohaNovyTitle","Přidání přílohy",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("konektorWizTitle","Průvodce přidáním nového konektoru",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("konektorETitle","Nastavení konektoru",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("konektorSynchTitle","Synchronizace konektoru",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("chooserSkupinZbozi","Výběr skupin zboží",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("chooserOsob","Výběr osob",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("interObchSynchTitle","Synchronizace s internetovým obchodem",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("sestavaZaokrWizTitle","Výběr řádku pro přípočet rozdílu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("hotovUhrCastkaTitle","Průvodce hotovostní úhradou",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("adresarAktInternetTitle","Aktualizace z internetu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("odpocetZalohyCastkaTitle","Volba částky pro odpočet",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("dokladKorekceCastek","Zaokrouhlení cen dokladu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("dokladKorekceTuzCastek","Korekce cen v tuzemské měně",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("dokladRozuctovaniNakladu","Rozúčtování vedlejších nákladů na sklad (nebo slevy)",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("dokladRozuctovaniNakladuIntrastat","Rozúčtování vedlejších nákladů pro intrastat",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("dokladRozuctovaniDokladu","Rozúčtování dokladu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("zauctovaniProdejekWizard","Průvodce zaúčtováním prodejek",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("upominkyTitle","Průvodce generováním upomínek",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("upominkaVyber","Vyberte upomínku",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("parovaniUhradRucne","Ruční tvorba spojení úhrady",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("parovaniUhradAutoParomod","Automatická tvorba spojení úhrady",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("generovaniIntrastat","Generování intrastatu",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doplneniVyrCisel","Doplnění výrobních čísel",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("importObpEDIVyberSklad","Zadejte sklad položek objednávek přijatých",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("sumStavSkladuTitle","Sumy stavu skladu",null,null,null,null,null,null);
		// This key contains a dot, unlike the other keys here, so a lookup must use the exact
		// string including the dot.
		LANG_SETTINGS[i++] = new WSLangSetting("dotaz.mistaPouziti","Místa použití",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("vazbaVytvorWizard","Vytvoření nové vazby",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("vazbaDoklMulti","Vazby",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("cislujBalikyWizard","Průvodce číslováním balíků",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("specialniSluzbyWizard","Speciální služby dopravy",null,null,null,null,null,null);
		LANG_SETTINGS[i++] = new WSLangSetting("doklOdeslatEet","Odesílání tržeb do EET",null,null,null,null,null,null);

		// Every slot is filled at this point, because the number of assignments equals the array
		// length.
		return LANG_SETTINGS;
	}
}

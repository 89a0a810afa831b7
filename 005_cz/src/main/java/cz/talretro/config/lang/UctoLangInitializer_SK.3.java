package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Slovak dialog-title table for the WSAbstractLangInitializer base class. Each entry pairs a key
 * with its display text. Lookup happens outside this class, so renaming a key here is not a
 * harmless edit.
 */
public class UctoLangInitializer_SK extends WSAbstractLangInitializer {

	/**
	 * Builds a new array on every call. A caller may reorder or overwrite the returned entries
	 * without changing what later calls return, but each call also pays for allocating the whole
	 * table again.
	 */
	public WSLangSetting[] getDialogs() {
		// Every entry sets only the first two constructor arguments, the key and the text. The
		// remaining six are always null here. The keys are written exactly as they appear,
		// including the dotted "dotaz.mistaPouziti", so they must be kept character for character.
		// The texts are stored verbatim, including the trailing "..." on the prompt-style titles
		// and the leading "###" on a few values, because nothing in this method trims or rewrites
		// them.
		final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[] {
			new WSLangSetting ("doklIntZvolteTypDokladuZauctovaniKurzRozdilu",
			"Zvoľte typ dokladu pre zaúčtovanie kurzového rozdielu ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteTypDokladuZauctovaniKurzZisku",
			"Zvoľte typ dokladu pre zaúčtování kurzového zisku ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteTypDokladuZauctovaniKurzZtraty",
			"Zvoľte typ dokladu pre zaúčtovanie kurzovej straty ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteTypDokladuZauctovaniZbytku",
			"Zvoľte typ dokladu pre zaúčtovanie zbytku ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteTypDokladuZauctovaniZbytkuZisku",
			"Zvoľte typ dokladu pre zaúčtovanie zbytku zisku ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteTypDokladuZauctovaniZbytkuZtraty",
			"Zvoľte typ dokladu pre zaúčtovanie zbytku straty ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteTypDokladuZauctovaniPreplatku",
			"Zvoľte typ dokladu pre zaúčtovanie preplatku ...", null, null, null, null, null, null),

			new WSLangSetting ("doklIntZvolteRaduZauctovaniKurzRozdilu",
			"Zvoľte dokladový rad pre zaúčtovanie kurzového rozdielu ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteRaduZauctovaniKurzZisku",
			"Zvoľte dokladový rad pre zaúčtovanie kurzového zisku ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteRaduZauctovaniKurzZtraty",
			"Zvoľte dokladový rad pre zaúčtovanie kurzovej straty ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteRaduZauctovaniZbytku",
			"Zvoľte dokladový rad pre zaúčtovanie zostatku ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteRaduZauctovaniZbytkuZisku",
			"Zvoľte dokladový rad pre zaúčtovanie zbytku zisku ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteRaduZauctovaniZbytkuZtraty",
			"Zvoľte dokladový rad pre zaúčtovanie zbytku straty ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteRaduZauctovaniPreplatku",
			"Zvoľte dokladový rad pre zaúčtovanie preplatku ...", null, null, null, null, null, null),

			new WSLangSetting ("doklIntZvolteTypDoklZDD",
			"Zvoľte typ dokladu pre vytvorenie zálohového daňového dokladu ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteRaduZDD",
			"Zvoľte dokladový rad pre vytvorenie zálohového daňového dokladu ...", null, null, null, null, null, null),
			new WSLangSetting ("doklIntZvolteClenDphZDD",
			"Zvoľte riadok DPH pre vytvorenie zálohového daňového dokladu ...", null, null, null, null, null, null),

			new WSLangSetting ("zvoltePokladnu",
			"Zvoľte pokladňu ...", null, null, null, null, null, null),
			new WSLangSetting ("zvolteDoklRadu",
			"Zvoľte dokladový rad ...", null, null, null, null, null, null),
			new WSLangSetting ("zvolteTypDokl",
			"Zvoľte typ dokladu ...", null, null, null, null, null, null),
			new WSLangSetting ("zvolteClenDph",
			"Zvoľte riadok DPH ...", null, null, null, null, null, null),
			new WSLangSetting ("nastaveniFirmy", "Sprievodca nastavením firmy", null, null, null, null, null, null),
			new WSLangSetting ("pravaKFirme", "Nastavenie práv k firme", null, null, null, null, null, null),
			new WSLangSetting ("vytvorNastaveniNadpis",
			"Vytvorenie/aktualizácia nastavení", null, null, null, null, null, null),
			new WSLangSetting ("sestavaWizTitle", "Upresnenie umiestnenia účtov v zostave", null, null, null, null, null, null),
			new WSLangSetting ("uzaverkaWizTitle",
			"Sprievodca uzávierky účtovného obdobia", null, null, null, null, null, null),
			new WSLangSetting ("castkyDaneTitle",
			"Zvoľte do akej dane patrí čiastka ...", null, null, null, null, null, null),
			new WSLangSetting ("zadejteKurzyKMenam",
			"Zadajte kurzy k menám...", null, null, null, null, null, null),
			new WSLangSetting ("skladKartyVyberProVynechani",
			"Vyberte skladové karty, které sa majú vynechať...", null, null, null, null, null, null),
			new WSLangSetting ("vyberSkladu", "Výber skladu", null, null, null, null, null, null),
			new WSLangSetting ("obnoveniFirmy", "Obnovenie firmy", null, null, null, null, null, null),
			new WSLangSetting ("obchodGenerZalohaTitle", "Zadanie čiastky zálohy", null, null, null, null, null, null),
			new WSLangSetting ("obchodGenerFakturaTitle", "Výber položiek pre realizáciu", null, null, null, null, null, null),
			new WSLangSetting ("obchodGenerFakturaTitleDobropis", "Výber položiek a množstiev pre vytvorenie dobropisu / opravného daňového dokladu", null, null, null, null, null, null),
			new WSLangSetting ("obchodGenerHromObjTitle", "Výber tovaru pre objednanie", null, null, null, null, null, null),
			new WSLangSetting ("obchodGenerHromPopTitle", "Výber tovarov pre ponuku", null, null, null, null, null, null),
			new WSLangSetting ("obchodGenerRezervaceTitle", "Výber tovaru pre rezerváciu", null, null, null, null, null, null),
			new WSLangSetting ("osCertNovyTitle", "Sprievodca vytvorením nového certifikátu", null, null, null, null, null, null),
			new WSLangSetting ("adrCertNovyTitle", "Pridanie certifikátu k adresáru", null, null, null, null, null, null),
			new WSLangSetting ("autCertNovyTitle", "Pridanie certifikačnej autority", null, null, null, null, null, null),
			new WSLangSetting ("unlockCertDialog", "Neplatné heslo", null, null, null, null, null, null),
			new WSLangSetting ("isDocImportTitle", "Import faktúry z elektronického formátu ISDOC", null, null, null, null, null, null),
			new WSLangSetting ("isDocExportCertifikat", "Výber certifikátu pre podpísanie exportovaného ISDOC dokumentu", null, null, null, null, null, null),
			new WSLangSetting ("dokumentExportCertifikat", "Výber certifikátu pre podpísanie dokumentu", null, null, null, null, null, null),
			new WSLangSetting ("prilohaNovyTitle", "Pridanie prílohy", null, null, null, null, null, null),
			new WSLangSetting ("konektorWizTitle", "Sprievodca pridaním nového konektora", null, null, null, null, null, null),
			new WSLangSetting ("konektorETitle", "Nastavenie konektora", null, null, null, null, null, null),
			new WSLangSetting ("konektorSynchTitle", "Synchronizácia konektora", null, null, null, null, null, null),
			new WSLangSetting ("chooserSkupinZbozi", "Výber skupín tovarov", null, null, null, null, null, null),
			new WSLangSetting ("chooserOsob", "Výber osôb", null, null, null, null, null, null),
			new WSLangSetting ("interObchSynchTitle", "Synchronizácia s internetovým obchodom", null, null, null, null, null, null),
			new WSLangSetting ("sestavaZaokrWizTitle", "Výber riadku pre prípočet rozdielu", null, null, null, null, null, null),
			new WSLangSetting ("hotovUhrCastkaTitle", "Sprievodca hotovostnou úhradou", null, null, null, null, null, null),
			new WSLangSetting ("adresarAktInternetTitle", "Aktualizácia z internetu", null, null, null, null, null, null),
			new WSLangSetting ("odpocetZalohyCastkaTitle", "Voľba čiastky pre odpočet", null, null, null, null, null, null),
			new WSLangSetting ("dokladKorekceCastek", "Zaokrúhlenie cien dokladu", null, null, null, null, null, null),
			new WSLangSetting ("dokladKorekceTuzCastek", "Korekcia cien v tuzemskej mene", null, null, null, null, null, null),
			new WSLangSetting ("dokladRozuctovaniNakladu", "Rozúčtovanie vedľajších nákladov na sklad", null, null, null, null, null, null),
			new WSLangSetting ("dokladRozuctovaniNakladuIntrastat", "###Rozúčtování vedlejších nákladů pro intrastat", null, null, null, null, null, null),
			new WSLangSetting ("dokladRozuctovaniDokladu", "Rozúčtovanie dokladu", null, null, null, null, null, null),
			new WSLangSetting ("zauctovaniProdejekWizard", "Sprievodca zaúčtovaním predajok", null, null, null, null, null, null),
			new WSLangSetting ("upominkyTitle", "Sprievodca generovaním upomienok", null, null, null, null, null, null),
			new WSLangSetting ("upominkaVyber", "Vyberte upomienku", null, null, null, null, null, null),
			new WSLangSetting ("parovaniUhradRucne", "Ručná tvorba spojenia úhrady", null, null, null, null, null, null),
			new WSLangSetting ("parovaniUhradAutoParomod", "Automatická tvorba spojenia úhrady", null, null, null, null, null, null),
			new WSLangSetting ("generovaniIntrastat", "Generovanie intrastatu", null, null, null, null, null, null),
			new WSLangSetting ("doplneniVyrCisel", "Doplnenie výrobných čísiel", null, null, null, null, null, null),
			new WSLangSetting ("importObpEDIVyberSklad", "Zadajte sklad položiek objednávok prijatých", null, null, null, null, null, null),
			new WSLangSetting ("sumStavSkladuTitle", "Sumy stavu skladu", null, null, null, null, null, null),
			new WSLangSetting ("dotaz.mistaPouziti", "Miesta použitia", null, null, null, null, null, null),
			new WSLangSetting ("vazbaVytvorWizard", "Vytvorenie noej väzby", null, null, null, null, null, null),
			new WSLangSetting ("vazbaDoklMulti", "Väzby", null, null, null, null, null, null),
			new WSLangSetting ("cislujBalikyWizard", "###Průvodce číslováním balíků", null, null, null, null, null, null),
			new WSLangSetting ("specialniSluzbyWizard", "###Speciální služby dopravy", null, null, null, null, null, null),
			new WSLangSetting ("doklOdeslatEet", "###Odesílání tržeb do EET", null, null, null, null, null, null)
		};
		// The local array is returned directly, with no copy and no null entries, so its length
		// always equals the number of entries listed above.
		return LANG_SETTINGS;
	}
}

/*
 * Supplies the Czech ("cs") titles and help texts for the application's forms and menu entries,
 * grouped under the resource name "lang.ucto.forms". The constructor passes that name and the
 * language code to the shared superclass. getFormsInfo then returns the whole table as a
 * WSLangSetting array. Each entry pairs a string key with a Czech title, and may add a longer
 * description, an icon path under "win/" and up to three numbers. The class holds no fields of its
 * own, and the shown code requires no particular order of calls.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds only data: every Czech text lives in the array literal of getFormsInfo, and the
 * constructor fixes which bundle and language the texts belong to.
 */
public class UctoFormsLangInitializer_CS extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments, so the bundle name and language of each instance are fixed here rather
	 * than chosen by the caller.
	 */
	public UctoFormsLangInitializer_CS() {
		// "cs" is the ISO 639-1 code for Czech and matches the language of every title and
		// description in getFormsInfo. "lang.ucto.forms" is passed verbatim, so a change to either
		// literal changes how this set is registered with the superclass.
		super("lang.ucto.forms", "cs");
	}

	/**
	 * Builds its result without reading any state. A fresh array and fresh WSLangSetting objects
	 * are created on every call, so the result does not depend on earlier calls, and a caller that
	 * changes the returned array does not change what the next call returns.
	 */
	public WSLangSetting[] getFormsInfo() {
		WSLangSetting main[] = {
	        new WSLangSetting("root000", "FlexiBee", null,null, null, null, null, null),

			new WSLangSetting("desktop000", "Pracovní plocha", null,null, null, null, null, null),

            new WSLangSetting("dashboard000", "Přehledy", null,null, "win/dashboard.png", 80, null, null),
            new WSLangSetting("dashboard", "Přehled", null,null, "win/dashboard-vlastni.png", 69, null, null),
            new WSLangSetting("dashboard000-konkretni", "Přehledy", null,null, "win/dashboard-konkretni.png", 80, null, null),
            new WSLangSetting("dashboard-konkretni", "Přehled", null,null, "win/dashboard-vlastni-konkretni.png", 69, null, null),

	        new WSLangSetting("test000", "* TEST *", null,null, null, null, null, null),

//########################################################### FIRMA
			new WSLangSetting("firma000", "Firma", null,null, null, 70, null, null),
			new WSLangSetting("novaFirma", "Nová firma", null,null, null, 78, null, null),
			new WSLangSetting("initFirmaWiz", "Průvodce nastavením firmy", null,null, null, 73, null, null),
			new WSLangSetting("novaFirmaWiz", "Založení nové firmy", null,null, null, 78, null, null),
			new WSLangSetting("pravaFirma", "Práva k firmám", null,null, null, 80, null, null),
			new WSLangSetting("zmenaParFirmy", "Parametry firmy", null,null, null, 81, null, null),
			new WSLangSetting("vyberFirmyAction", "Výběr firmy", null,null, null, 86, null, null),
			new WSLangSetting("zmenaUcetniObdobi000", "Změna nebo přidání účetního období", null,null, null, 90, null, null),
            new WSLangSetting("zalohaDB", "Záloha firmy", null, "Uložení zálohy dat na lokální počítač. Zálohu lze pak později obnovit i do systému FlexiBee.", null, 72, null, null),
			new WSLangSetting("souKonec", "Ukončit aplikaci", null,null, null, 75, null, null),
			new WSLangSetting("nImport", "Import", null,null, null, 73, null, null),
			new WSLangSetting("importExcel", "Import z Excelu", null,null, null, 69, null, null),
			new WSLangSetting("importIsDoc", "Import e-faktury ISDOC", null,null, null, 73, null, null),
			new WSLangSetting("importXml", "Import z XML", null,null, null, 88, null, null),
			new WSLangSetting("opravSklad", "Přepočet skladu", null,null, null, 80, null, null),
			new WSLangSetting("realizujPozadavky", "Aktualizace požadavků na výdej", null,null, null, 65, null, null),

			new WSLangSetting("partneri000", "Obchodní partneři", null,null, "win/obch-partneri.png", 65, null, null),
            new WSLangSetting("zbozi000", "Zboží", null,null, "win/zbozi.png", 66, null, null),
            new WSLangSetting("prodej000", "Prodej", null,null, "win/prodej.png", 68, null, null),

			new WSLangSetting("prodejTypy", "Typy dokladů", null,null, "win/folder.png", 84, null, null),
            new WSLangSetting("prodejTuo", "Předpisy zaúčtování", null,null, "win/predpis.png", 69, null, null),
			new WSLangSetting("prodejRady", "Dokladové řady", null,null, "win/numbers.png", 89, null, null),

            new WSLangSetting("nakup000", "Nákup", null,null, "win/nakup.png", 75, null, null),

            new WSLangSetting("nakupTypy", "Typy dokladů", null,null, "win/folder.png", 84, null, null),
            new WSLangSetting("nakupTuo", "Předpisy zaúčtování", null,null, "win/predpis.png", 69, null, null),
			new WSLangSetting("nakupRady", "Dokladové řady", null,null, "win/numbers.png", 89, null, null),

            new WSLangSetting("penize000", "Peníze", null,null, "win/penize.png", 90, null, null),

            new WSLangSetting("penizePolDokl", "Přehledy položek dokladů", null, "Přehledy všech pohybů v jednotlivých seznamech bankovního a pokladního modulu. Jedná se o položky banky a pokladny. Pomocí standardní filtrace vytváříte přehledy položek uvedených dokladů nebo můžete vyhledávat skupiny pohybů podle zadaných kritéríí nezávisle na dokladech, ve kterém položky vznikaly.", "win/faktury-polozky.png", 68, null, null),

            new WSLangSetting("penizeTypy", "Typy dokladů", null,null, "win/folder.png", 84, null, null),
            new WSLangSetting("penizeTuo", "Předpisy zaúčtování", null,null, "win/predpis.png", 69, null, null),
            new WSLangSetting("penizeRady", "Dokladové řady", null,null, "win/numbers.png", 89, null, null),

//########################################################### MAJETEK
			new WSLangSetting("majetek000", "Majetek", null,null, "win/majetek.png", 77, null, null),

			new WSLangSetting("majetekTypy", "Typy", null,null, null, 84, null, null),

			new WSLangSetting("zamestnanc000", "Zaměstnanci", null,null, "win/zamestnanci.png", 83, null, null),

			new WSLangSetting("ucetnictvi000", "Účetnictví", null,null, "win/ucetnictvi.png", 84, null, null),

            new WSLangSetting("ucetnictviPolDokl", "Přehledy položek dokladů", null, "Přehledy všech pohybů v jednotlivých seznamech interních dokladů, ostatních pohledávek a závazků. Jedná se o položky již zmíněných dokladů. Pomocí standardní filtrace vytváříte přehledy položek uvedených dokladů nebo můžete vyhledávat skupiny pohybů podle zadaných kritéríí nezávisle na dokladech, ve kterém položky vznikaly.", "win/faktury-polozky.png", 76, null, null),

            new WSLangSetting("ucetnictviTypy", "Typy dokladů", null,null, "win/folder.png", 84, null, null),
            new WSLangSetting("ucetnictviTuo", "Předpisy zaúčtování", null,null, "win/predpis.png", 69, null, null),
            new WSLangSetting("ucetnictviRady", "Dokladové řady", null,null, "win/numbers.png", 68, null, null),

            new WSLangSetting("nastav000", "Nástroje", null,null, null, 74, null, null),

            new WSLangSetting("ucetniVystup000", "Účetní výstupy", null, null, "win/logs.png", 86, null, null),

            new WSLangSetting("pomoc000", "Nápověda", null,null, null, 79, null, null),
            new WSLangSetting("gdpr000", "GDPR", null, null, null, 71, null, null),
            new WSLangSetting("wUcel", "Účely zpracování osobních údajů", null, null, null, null, null, null),
            new WSLangSetting("wPozadavek", "Požadavky na osobní údaje", null, null, null, null, null, null),
            new WSLangSetting("wDefiniceUcelu", "Definice účelů", null, null, null, null, null, null),

			new WSLangSetting("poslatReakci", "Pošlete názor na FlexiBee", null,null, null, 82, null, null),
			new WSLangSetting("koupitTalreTro", "Koupit licenci", null,null, null, 75, null, null),
			new WSLangSetting("aktualLicenci", "Můj FlexiBee", null,null, null, 77, null, null),
            new WSLangSetting("podpora", "Uživatelská podpora", null, null, null, 80, null, null),
			new WSLangSetting("oAplikaci", "O aplikaci FlexiBee", null,null, null, 79, null, null),
			new WSLangSetting("napoveda", "Nápověda k programu", null,null, null, 78, 112, 0),
			new WSLangSetting("casteDotazy", "Časté dotazy", null,null, null, 68, null, null),
			new WSLangSetting("novinky", "Novinky", null, null, null, null, null, null),
			new WSLangSetting("weboveRozhrani", "Webové rozhraní", null, null, null, null, null, null),
			new WSLangSetting("nabidkaDoplnku", "Nabídka doplňků", null, null, null, null, null, null),

			new WSLangSetting("nastavProgram", "Nastavení programu a modulů", null,null, null, null, null, null),
			new WSLangSetting("uSazbyDph", "Sazby DPH", null,null, null, 66, null, null),

			new WSLangSetting("nNastav", "Nastavení", null,"Nastavení základních údajů firmy, loga a razítka, legislativních parametrů a automatických operací.", null, 65, null, null),

			new WSLangSetting("nCiselniky", "Číselníky", null,null, null, 76, null, null),

			new WSLangSetting("zodpOsoba", "Zodpovědná osoba", null,null, null, null, null, null),
			new WSLangSetting("nUcetniObdobi", "Účetní období", null,null, null, null, null, null),

			new WSLangSetting("ucDoklUcty", "Účtový rozvrh", null, "Aktualizace účetního rozvrhu, nastavení vlastností standardní rozvahy a výkazu zisku a ztráty.", "win/folder.png", 82, null, null),
            new WSLangSetting("ucPocObraty", "Počáteční stavy účtů", null,null, "win/folder.png", 78, null, null),

			new WSLangSetting("intDokl", "Interní doklady", null, "Aktualizace a vytváření interních účetních dokladů v nastaveném účetním období.", "win/int-dok.png", 73, null, null),
			new WSLangSetting("intDoklNovy", "Nový interní doklad", null,null, "win/plus.png", null, null, null),

			new WSLangSetting("intPol", "Položky interních dokladů", null,null, null, 73, null, null),


			new WSLangSetting("intRady", "Dokladové řady - interní doklady", null, "Nastavení dokladových řad pro aktualizaci interních dokladů.", "win/numbers.png", 73, null, null),
			new WSLangSetting("intTyp", "Typy interních dokladů", null, "Typy interních dokladů umožňují nastavit základní parametry. Jedná se o zaúčtování, dokladové řady ... ", "win/typ-interni-doklad.png", 73, null, null),

			new WSLangSetting("adrDodavatel", "Dodavatelé", null,"Aktualizace dodavatelů, kontaktů, událostí a bankovních spojení dodavatelů.", "win/adresar.png", null, null, null),

			new WSLangSetting("adrOdberatel", "Odběratelé", null,"Aktualizace odběratelů kontaktů, událostí a bankovních spojení odběratelů.", "win/adresar.png", null, null, null),

            new WSLangSetting("adrSkupFir", "Skupiny firem", null,null, "win/skupiny-firem.png", 83, null, null),

			new WSLangSetting("adrAdresarNovy", "Nová adresa firmy", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("adrAdresar", "Adresy firem", null, "Aktualizace seznamu obchodních partnerů. U partnera  ukládáte kontakty nebo osoby včetně jejich funkcí a kontaktních údajů. Komunikaci se zákazníkem a jeho požadavky evidujete v seznamu událostí. Událostí rozumějme schůzku ve firmě, setkání na veletrhu, úkol zadaný vašemu zaměstnanci, zápis z jednání atd. Ke každé adrese, kontaktu či události můžete \"přilepit\" neomezené množství štítků a díky tomu lépe specifikovat jejich vlastnosti. Dalším úkolem štítků je možnost data filtrovat podle kombinací štíktů s ostatními údaji.", "win/adresar.png", 65, null, null),
            new WSLangSetting("adrKontakty", "Kontakty", null, "Seznam všech kontaktů, které máte evidovány u firem. V seznamu můžete vyhledávat kontakty podle zadaných kritérií napříč firmami. U každé firmy v aktualizačním formuláři vidíte kontakty vázané na konkrétní adresu. U kontaktu zadáváte firmu, funkci nebo hodnost, telefon, e-mail, poznámky a štíky pro zatřídění a vyhledávání kontaktu.", "win/kontakty.png", 75, null, null),
            new WSLangSetting("adrUdalosti", "Události, aktivity", null, "Seznam všech událostí / aktivit, které jsou spojeny s partnerem. Událost / aktivitu můžeme také chápat jako zápis z jednání s parnerem nebo také jako úkol, který je nutné splnit do určitého termínu. V editačním okně adresy vidíte seznam událostí vztažené k vybranému partnerovi. Dobře vedený seznam událostí umožní manažerovi firmy úkolování zaměstnanců a sledování stavu řešení.", "win/udalosti.png", 85, null, null),
            new WSLangSetting("adrRuUdalosti", "Úkoly k realizaci", null, "Seznam všech událostí z workflow", "win/udalosti.png", 82, null, null),

            new WSLangSetting("adrNaklAkt", "Náklady na události / aktivity", null,null, null, null, null, null),
			new WSLangSetting("adrTypAkt", "Typy událostí / aktivit", null,"Uživatelské zadání typických událostí nebo aktivit ve vaší firmě.", "win/folder.png", 68, null, null),
			new WSLangSetting("adrTypNaklAkt", "Typy nákladů na události / aktivity", null,"Seznam všech typů nákladů souvisejícími s aktivitou nebo událostí. Obsahuje vazbu na ceník.", "win/folder.png", 78, null, null),
			new WSLangSetting("adrBanSpoj", "Bankovní spojení", null,null, null, null, null, null),
            new WSLangSetting("adrMistUrc", "Místa určení", null,"Seznam všech míst určení.", "win/mista-urceni.png", 69, null, null),

            new WSLangSetting("adrSmlAkt", "Odběratelské smlouvy", null,"Seznam všech odběratelských smluv.", "win/prehled.png", 77, null, null),
            new WSLangSetting("adrSmlAktView", "Odběratelské smlouvy", null,"Seznam všech odběratelských smluv.", "win/prehled.png", 77, null, null),

            new WSLangSetting("adrSmlDodavAkt", "Dodavatelské smlouvy", null,"Seznam všech dodavatelských smluv.", "win/prehled.png", 79, null, null),
            new WSLangSetting("adrSmlDodavAktView", "Dodavatelské smlouvy", null,"Seznam všech dodavatelských smluv.", "win/prehled.png", 79, null, null),

            new WSLangSetting("adrPolSml", "Položky smluv", null,null, null, null, null, null),
            new WSLangSetting("adrPolSmlInt", "Standardní položky smluv", null,null, null, null, null, null),
            new WSLangSetting("adrPolSmlExt", "Externí položky smluv", null,null, null, null, null, null),

            new WSLangSetting("adrTypSml", "Typy odběratelských smluv", null,null, "win/folder.png", 84, null, null),
            new WSLangSetting("adrTypDodavSml", "Typy dodavatelských smluv", null,null, "win/folder.png", 89, null, null),

            new WSLangSetting("adrStavSml", "Stavy smluv", null,null, null, 76, null, null),
            new WSLangSetting("adrZurnalSml", "Žurnál pro smlouvy", null,null, null, null, null, null),
            new WSLangSetting("adrDodavateleView", "Dodává zboží", null,null, null, null, null, null),
            new WSLangSetting("adrOdberateleView", "Individuální ceny", null,null, null, null, null, null),

			new WSLangSetting("cenSku", "Skupiny zboží a materiálu", null, "Skupiny zboží a materiálu umožňují členit ceník do přehledných skupin společných vlastností. U skupiny můžete definovat její účtování při tvorbě dokladů, což při dobrém nastavení systému podstatně zjednoduší práci.", "win/folder.png", 90, null, null),
            new WSLangSetting("cenSkupCen", "Ceníkové skupiny", null, "Ceníkové skupiny", "win/folder.png", 89, null, null),
            new WSLangSetting("cenHlad", "Cenové úrovně", null,"Cenové úrovně vytváří vazbu mezi skupinou zboží a skupinou odběratelů a tím jasně definovanou cenotvorbu.", "win/cenove-urovne.png", 69, null, null),
			new WSLangSetting("cenAkt", "Ceník", null, "Ceník obsahuje kompletní přehled zboží, materiálu a služeb. Položky ceníku členíte do skupin se společnými vlastnostmi. U zboží definujete jeho umístění ve skladech a tím automaticky vytváříte skladové karty. Ke každé položce ceníku můžete \"přilepit\" štítek. kombinace přilepených štítků podstatně zjednodušuje vyhledávání ve celkém seznamu. Štítky mohou mít účel specializovaných upozornění. ", "win/katalog.png", 67, null, null),
			new WSLangSetting("cenAktNovy", "Nová položka ceníku", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("cenSady", "Sady", null,null, null, null, null, null),
			new WSLangSetting("cenPoplatky", "Poplatky", null,null, null, null, null, null),
			new WSLangSetting("cenPodobne", "Podobné", null,null, null, null, null, null),
			new WSLangSetting("cenSpec", "Speciální ceník", null,null, null, null, null, null),
			new WSLangSetting("cenDodavatele", "Dodavatelé, nákupní ceny, stavy jejich skladů", null,null, null, null, null, null),
			new WSLangSetting("cenDodavateleView", "Dodavatelé", null,null, null, null, null, null),
			new WSLangSetting("cenCeny000", "Ceny", null, null, null, 67, null, null),
			new WSLangSetting("cenOdberateleView", "Ceny pro odběratele/skupiny odběratelů, speciální kódy", null,null, null, null, null, null),

			new WSLangSetting("cenEkoKom", "Evidence obalů EkoKom", null,null, null, null, null, null),

			new WSLangSetting("sklInventura", "Inventury", null,null, "win/computation.png", 86, null, null),
			new WSLangSetting("sklInventuraPol", "Položky inventur", null,null, null, null, null, null),
			new WSLangSetting("sklTyp", "Typy skladových dokladů", null,null, "win/seznam.png", 76, null, null),
			new WSLangSetting("sklKar", "Skladové karty", null, "V ceníku se zakládají skladové karty. Vytvoříte položku ceníku a definujete umístění zboží nebo materiálu ve skladech. Zde máte přehled stavu skladu a pohybů na kartách včetně přehledných tisků.", "win/skladove-karty.png", 75, null, null),
			new WSLangSetting("sklAkt", "Příjemky/výdejky", null,"Vytváření skladových dokladů a jejich aktualizace. Seznam skladů obsahuje základní parametry pro účtování dokladů. Výdejky a příjemky mohou automaticky vznikat při tvorbě faktury vydané respektive přijaté. Tlačítko \"Vazby\" ukáže navázané doklady k aktuální položce seznamu", "win/prijem-vydej.png", 74, null, null),

			new WSLangSetting("sklVyrCis", "Výrobní čísla", null,"Přehled výrobních čísel", "win/generate.png", 79, null, null),
			new WSLangSetting("sklVyrCisVyb", "Výběr výrobních čísel", null,"Výběr výrobních čísel", "win/generate.png", null, null, null),
			new WSLangSetting("sklVyrCisView", "Doklady výrobních čísel", null,"Přehled dokladů výrobních čísel", "win/logs.png", 79, null, null),
			new WSLangSetting("sklVyrCisHlavView", "Výrobní čísla", null,"Přehled výrobních čísel", "win/logs.png", 79, null, null),
			new WSLangSetting("sklVyrCisHlav", "Hlavička výrobních čísel", null,null, null, null, null, null),

			new WSLangSetting("sklMapSklad", "Mapování skladů", null,"Určuje priority použití skladů", "win/folder.png", 77, null, null),

			new WSLangSetting("sklAktNovy", "Vystavit příjemku/výdejku", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("sklPol", "Položky příjemky/výdejky", null,"Souhrnný přehled všech skladových pohybů. Pomocí standardní filtrace vytváříte přehledy skladových položek nebo můžete vyhledávat skupiny pohybů podle zadaných kritéríí nezávisle na skladových kartách nebo dokladech.", null, null, null, null),
			new WSLangSetting("sklPolPrehled", "Skladové pohyby - přehled", null,"Souhrnný přehled všech skladových pohybů. Pomocí standardní filtrace vytváříte přehledy skladových položek nebo můžete vyhledávat skupiny pohybů podle zadaných kritéríí nezávisle na skladových kartách nebo dokladech.", "win/skladove-pohyby.png", 72, null, null),
			new WSLangSetting("stavSklWizard", "Stav skladu k datu", null,"Přehled stavu všech položek ceníku s jejich množstvím na konkrétním skladě k zadanému datu.", "win/computation.png", 85, null, null),
			new WSLangSetting("stavSkl", "Stav skladu k datu", null,null, null, null, null, null),
			new WSLangSetting("sklArch", "Archiv", null,null, null, null, null, null),
			new WSLangSetting("sklRady", "Dokladové řady - sklad", null,"Nastavení dokladových řad pro aktualizaci příjemky a výdejky.", "win/numbers.png", 68, null, null),
			new WSLangSetting("sklProtiUcty", "Protiúčty sklad", null,null, null, null, null, null),
		    new WSLangSetting("sklRezervace", "Rezervace", null,null, "win/rezervace.png", 82, null, null),

			new WSLangSetting("favTyp", "Typy vydaných faktur", null, "Typy vydaných faktur umožňují nastavit základní parametry. Je to zaúčtování, způsob platby, dokladové řady... ", "win/typ-vydana-faktura.png", 70, null, null),
			new WSLangSetting("favAkt", "Vydané faktury", null,"Aktualizace vydaných faktur v nastaveném účetním období. Fakturace ze skladu automaticky vytváří výdejky. Tlačítko \"Služby\" umožní tisk aktuální faktury, dává souhrnné informace o odběrateli a vytvoří hotovostní úhradu.", "win/fak-vydane.png", 70, null, null),
			new WSLangSetting("favAktNovy", "Vydat novou fakturu", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("favPol", "Položky vydaných faktur a prodejek", null,"Souhrnný přehled všech fakturačních a prodejkových položek. Pomocí standardní filtrace vytváříte přehledy fakturačních položek nebo můžete vyhledávat skupiny položek podle zadaných kritérií nezávisle na dokladech. Příklad užití: Chcete vidět, kterým firmám jste fakturovali konkrétní zboží poslední dva měsíce.", "win/faktury-polozky.png", 70, null, null),

            new WSLangSetting("favTypProdejky", "Seznam prodejních kas", null, null, "win/typ-vydana-faktura.png", 82, null, null),
			new WSLangSetting("favProdejky", "Prodejní kasa", null, "Prodejní kasa je určena pro hotovostní prodej. Jedná se o maximálně zjednodušenou formu vytvoření prodejního dokladu. Jednou denně nahrajete prodeje do pokladny, která je připojená k prodejní kase. Vazba je definovaná v seznamu prodejních kas.", "win/pokladna.png", 82, null, null),
			new WSLangSetting("favPolProdejky", "Položky prodejní kasy", null, null, null, null, null, null),
			new WSLangSetting("favProdPlat", "Úhrada", null, "Úhrady dokladů v prodejní kase.", null, null, null, null),
			new WSLangSetting("cisZakazky", "Číselníky zakázek", null,null, "win/folder.png", 75, null, null),
			new WSLangSetting("cisTypZak", "Typy zakázek", null,null, null, 84, null, null),
			new WSLangSetting("cisStavZak", "Stavy zakázek", null,null, null, 83, null, null),
			new WSLangSetting("cisVyhZak", "Vyhodnocení zakázek", null,null, null, 86, null, null),

			new WSLangSetting("polDoklPrehProdej", "Přehledy položek dokladů", null,"Přehledy všech pohybů v jednotlivých seznamech prodejního modulu. Jedná se o položky vydaných faktur, přijatých poptávek, vydaných nabídek a přijatých objednávek. Pomocí standardní filtrace vytváříte přehledy položek uvedených dokladů nebo můžete vyhledávat skupiny pohybů podle zadaných kritéríí nezávisle na dokladech, ve kterém položky vznikaly.", "win/faktury-polozky.png", 68, null, null),

			new WSLangSetting("favUpo", "Upomínky", null,null, null, null, null, null),

			new WSLangSetting("favArch", "Archiv", null,null, null, null, null, null),

			new WSLangSetting("favRady", "Dokladové řady - vydané faktury", null,"Nastavení dokladových řad pro aktualizaci vydaných faktur.", "win/numbers.png", 70, null, null),

			new WSLangSetting("fapTyp", "Typy přijatých faktur", null, null, "win/typ-prijata-faktura.png", 70, null, null),
			new WSLangSetting("fapAkt", "Přijaté faktury", null,"Aktualizace přijatých faktur v nastaveném účetním období. Přijaté faktury se skladovými položkami automatiky vytváří příjemky. Tlačítko \"Služby\" umožní tisk aktuální faktury, dává souhrnné informace o odběrateli a vytvoří hotovostní úhradu.", "win/fak-prijate.png", 70, null, null),
			new WSLangSetting("fapAktNovy", "Přijmout novou fakturu", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("fapPol", "Položky přijatých faktur", null, "Souhrnný přehled všech fakturačních položek. Pomocí standardní filtrace vytváříte přehledy fakturačních položek nebo můžete vyhledávat skupiny položek podle zadaných kritérií nezávisle na dokladech. Příklad užití: Chcete vidět, které firmy vám fakturovali konkrétní zboží poslední dva měsíce.", "win/faktury-polozky.png", 70, null, null),
            new WSLangSetting("polDoklNakupProdej", "Přehledy položek dokladů", null, "Přehledy všech pohybů v jednotlivých seznamech nákupního modulu. Jedná se o položky faktur přijatých,  poptávek vydaných, nabídek přijatých  a objednávek vydaných. Pomocí standardní filtrace vytváříte přehledy položek uvedených dokladů nebo můžete vyhledávat skupiny pohybů podle zadaných kritéríí nezávisle na dokladech, ve kterém položky vznikaly.", "win/faktury-polozky.png", 68, null, null),
			new WSLangSetting("fapRady", "Dokladové řady - přijaté faktury", null,"Nastavení dokladových řad pro aktualizaci přijatých faktur.", "win/numbers.png", 70, null, null),
			new WSLangSetting("fapProtiUcty", "Protiúčty přijaté", null,null, null, null, null, null),

			new WSLangSetting("phlTyp", "Typy ostatních pohledávek", null, "Typy ostatních pohledávek umožňují nastavit základní parametry. Jedná se o zaúčtování, dokladové řady... ", "win/typ-ostatni-pohledavka.png", 80, null, null),
			new WSLangSetting("phlAkt", "Ostatní pohledávky", null,"Aktualizace a vytváření pohledávek v nastaveném účetním období, které nejsou zařazeny ve vydaných fakturách. Například předpis pro platbu nájemného ve vašich objektech.", "win/ostatni-pohledavky.png", 80, null, null),
			new WSLangSetting("phlAktNovy", "Nová pohledávka", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("phlPol", "Položky ostatních pohledávek", null,null, null, 80, null, null),
			new WSLangSetting("phlRady", "Dokladové řady - pohledávky", null,"Nastavení dokladových řad pro pohledávky", "win/numbers.png", 80, null, null),

			new WSLangSetting("zavTyp", "Typy ostatních závazků", null,"Typy ostatních závazků umožňují nastavit základní parametry. Je to zaúčtování, dokladové řady...", "win/typ-ostatni-zavazky.png", 90, null, null),
			new WSLangSetting("txpTyp", "Typy daňových pohledávek", null, null, "win/typ-ostatni-zavazky.png", null, null, null),
			new WSLangSetting("txzTyp", "Typy daňových závazků", null, null, "win/typ-ostatni-zavazky.png", null, null, null),
			new WSLangSetting("zavAkt", "Ostatní závazky", null,"Aktualizace a vytváření závazků v nastaveném účetním období, které nejsou zařazeny v přijatých fakturách. Například leasing, nájem atd.", "win/ostatni-zavazky.png", 90, null, null),
			new WSLangSetting("zavAktNovy", "Nový závazek", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("txpAkt", "Daňové pohledávky", null,null, null, null, null, null),
			new WSLangSetting("txpAktNovy", "Nová daňová pohledávka", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("txzAkt", "Daňové závazky", null,null, null, null, null, null),
			new WSLangSetting("txzAktNovy", "Nový daňový závazek", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("noveSezeni", "Nové sezení", null,null, null, null, null, null),
			new WSLangSetting("zavPol", "Položky ostatních závazků", null,null, null, 90, null, null),
			new WSLangSetting("txpPol", "Položky daňových pohledávek", null, null, null, null, null, null),
			new WSLangSetting("txzPol", "Položky daňových závazků", null, null, null, null, null, null),
			new WSLangSetting("zavRady", "Dokladové řady - závazky", null,"Nastavení dokladových řad pro závazky.", "win/numbers.png", 90, null, null),
			new WSLangSetting("txpRady", "Dokladové řady - daňové pohledávky", null, null, "win/numbers.png", null, null, null),
			new WSLangSetting("txzRady", "Dokladové řady - daňové závazky", null, null, "win/numbers.png", null, null, null),

			new WSLangSetting("banTyp", "Typy bankovních dokladů", null,null, "win/bank-ucty.png", 66, null, null),
			new WSLangSetting("banTypZapocty", "Typy zápočtů", null,null, "win/bank-ucty.png", 90, null, null),
			new WSLangSetting("banAkt", "Banka", null, "Aktualizace a vytváření položek bankovních výpisů v nastaveném účetním období. Tlačítko \"Služby\" umožní tisk aktuálního dokladu, spárovat doklad s fakturou, pohledávkou nebo závazkem.", "win/banka.png", 66, null, null),

			new WSLangSetting("banZapocty", "Vzájemné zápočty", null,"Tvorba vzájemného zápočtu je možná pomocí průvodce, kde zadáte firmu s kterou provádíte vzájemný zápočet. Poté zvolíte doklady pro započtení. Tvorbu zápúočtu také můžete tvořit doklad po dokladu podobně jako při tvorbě položek bankovních výpisů", "win/vzajemne-zapocty.png", 86, null, null),

			new WSLangSetting("banDenik", "Bankovní kniha", null,"Provede výpočet a tisk bankovní knihy ", "win/logs.png", 65, null, null),
			new WSLangSetting("banAktNovy", "Nový bankovní doklad", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("banPol", "Položky bankovních dokladů", null,null, null, 66, null, null),
			new WSLangSetting("banZapoctyPol", "Položky vzájemných zápočtů", null,null, null, 76, null, null),
			new WSLangSetting("banBanZapoctyPol", "Položky vzájemných zápočtů", null,null, null, null, null, null),
			new WSLangSetting("banRady", "Dokladové řady - bankovní doklady", null,"Nastavení dokladových řad pro aktualizaci bankovních výpisů.", "win/numbers.png", 66, null, null),
			new WSLangSetting("banProtiUcty", "Protiúčty banka", null,null, null, null, null, null),

			new WSLangSetting("pokTyp", "Typy pokladních dokladů", null,null, "win/pokladna.png", 80, null, null),
			new WSLangSetting("pokAkt", "Pokladna", null,"Aktualizace a vytváření pokladních dokladů v nastaveném účetním období. Tlačítko \"Služby\" umožní tisk aktuálního dokladu, spárovat doklad s fakturou, pohledávkou nebo závazkem. ", "win/pokladna.png", 80, null, null),
			new WSLangSetting("pokDenik", "Pokladní kniha", null,"Provede výpočet a tisk pokladní knihy ", "win/logs.png", 79, null, null),
			new WSLangSetting("pokAktNovy", "Nový pokladní doklad", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("pokPol", "Položky pokladních dokladů", null,null, null, 80, null, null),
			new WSLangSetting("pokRady", "Dokladové řady - pokladní doklady", null,"Nastavení dokladových řad pro aktualizaci pokladních dokladů.", "win/numbers.png", 80, null, null),

		    new WSLangSetting("bspModulFree", "Banky/pokladny/sklady", null,null, null, null, null, null),

		    new WSLangSetting("banBsp", "Seznam bankovních účtů", null, "Seznam bankovních účtů firmy včetně definice způsobu elektronické komunikace.", "win/bank-ucty.png", 83, null, null),
			new WSLangSetting("pokBsp", "Seznam pokladen", null,"Aktualizace seznamu pokladen", "win/seznam.png", 75, null, null),
			new WSLangSetting("sklBsp", "Seznam skladů", null,null, "win/seznam.png", 83, null, null),

            new WSLangSetting("obchodNapDokl", "Přijaté nabídky", null,"Přijaté nabídky můžete vytvářet ručně nebo kopií vydané poptávky. Kopií poptávky do nabídky ušetříte čas zadávání položek nabídky a stačí pouze modifikovat ceny upřesněné vaším dodavatelem.", "win/nabidka-prijata.png", 78, null, null),
            new WSLangSetting("obchodNapPol", "Položky přijaté nabídky", null,null, "win/faktury-polozky.png", 78, null, null),
            new WSLangSetting("obchodNapTyp", "Typy přijatých nabídek", null,null, "win/typ-nabidka-prijata.png", 78, null, null),
            new WSLangSetting("obchodNapRady", "Dokladové řady - přijaté nabídky", null,"Nastavení dokladových řad pro přijaté nabídky", "win/numbers.png", 78, null, null),

			new WSLangSetting("obchodNavDokl", "Vydané nabídky", null,"Seznam eviduje veškeré vydané nabídky, které byly vašim odběratelům odeslány. Obsah nabídky je možné kopírovat do přijaté objednávky. Vydaná nabídka může vzniknout kopií přijaté poptávky.", "win/nabidka-vydana.png", 78, null, null),
            new WSLangSetting("obchodNavPol", "Položky vydané nabídky", null,null, "win/faktury-polozky.png", 78, null, null),
            new WSLangSetting("obchodNavTyp", "Typy vydaných nabídek", null,null, "win/typ-nabidka-vydana.png", 78, null, null),
            new WSLangSetting("obchodNavRady", "Dokladové řady - vydané nabídky", null,"Nastavení dokladových řad pro vydané nabídky", "win/numbers.png", 78, null, null),

			new WSLangSetting("obchodPppDokl", "Přijaté poptávky", null,"Seznam přijatých poptávek eviduje veškeré poptávky vašich současných nebo potencionálních odběratelů. Obsah jedné poptávky je možné kopírovat do vydané nabídky nebo přímo do přijaté objednávky. ", "win/poptavka-prijata.png", 80, null, null),
            new WSLangSetting("obchodPppPol", "Položky přijatých poptávek", null,null, "win/faktury-polozky.png", 80, null, null),
            new WSLangSetting("obchodPppTyp", "Typy přijatých poptávek", null,null, "win/typ-poptavka-prijata.png", 80, null, null),
            new WSLangSetting("obchodPppRady", "Dokladové řady - přijaté poptávky", null,"Nastavení dokladových řad pro přijaté poptávky", "win/numbers.png", 80, null, null),

			new WSLangSetting("obchodPpvDokl", "Vydané poptávky", null,"Vydané poptávky mohou vzniknout ručně nebo kopií přijaté objednávky. Na tomto místě se rozbíhá opačný proces proti prodeji, kdy vy potřebujete nakoupit zboží nebo materiál u vašich dodavatelů.", "win/poptavka-vydana.png", 80, null, null),
            new WSLangSetting("obchodPpvPol", "Položky vydané poptávky", null,null, "win/faktury-polozky.png", 80, null, null),
            new WSLangSetting("obchodPpvTyp", "Typy vydaných poptávek", null,null, "win/typ-poptavka-vydana.png", 80, null, null),
            new WSLangSetting("obchodPpvRady", "Dokladové řady - vydané poptávky", null,"Nastavení dokladových řad pro vydané poptávky", "win/numbers.png", 80, null, null),

			new WSLangSetting("obchodObpDokl", "Přijaté objednávky", null,"Přijaté objednávky slouží k evidenci požadavků vašich odběratelů. U položek objednávky je uvedena dohodnutá prodejní cena. Při tvorbě faktury můžete objednávku tzv. realizovat, čili kopírovat její obsah do faktury.", "win/objednavka-prijata.png", 79, null, null),
			new WSLangSetting("obchodObpDoklNovy", "Přijmout novou objednávku", null,null, "win/plus.png", null, null, null),
            new WSLangSetting("obchodObpPol", "Položky přijaté objednávky", null,null, "win/faktury-polozky.png", 79, null, null),
            new WSLangSetting("obchodObpTyp", "Typy přijatých objednávek", null,null, "win/typ-objednavka-prijata.png", 79, null, null),
            new WSLangSetting("obchodObpRady", "Dokladové řady - přijaté objednávky", null,"Nastavení dokladových řad pro přijaté objednávky", "win/numbers.png", 79, null, null),

			new WSLangSetting("obchodObvDokl", "Vydané objednávky", null,"Obsahově jsou vydané objednávky podobné přijatým objednávkám s tím, že směr objednávání je otočen a ceny jsou nákupní. Vydanou objednávku je možné vytvořit na základě přijaté objednávky, to znamená, že od svých dodavatelů budete požadovat to, co od vás požadují vaši odběratelé.", "win/objednavka-vydana.png", 79, null, null),
			new WSLangSetting("obchodObvDoklNovy", "Vydat novou objednávku", null,null, "win/plus.png", null, null, null),
            new WSLangSetting("obchodObvPol", "Položky vydané objednávky", null,null, "win/faktury-polozky.png", 79, null, null),
            new WSLangSetting("obchodObvTyp", "Typy vydaných objednávek", null,null, "win/typ-objednavka-vydana.png", 79, null, null),
            new WSLangSetting("obchodObvRady", "Dokladové řady - vydané objednávky", null,"Nastavení dokladových řad pro vydané objednávky", "win/numbers.png", 79, null, null),

			new WSLangSetting("upominky", "Upomínky", null,null, null, 85, null, null),
			new WSLangSetting("majSku", "Odpisové skupiny", null,null, null, null, null, null),
			new WSLangSetting("majAkt", "Majetek", null,null, null, null, null, null),
			new WSLangSetting("uSesStdPred", "Standardní předpis sestavy", null,null, null, null, null, null),
			new WSLangSetting("uSesRadky", "Řádek sestavy", null,null, null, null, null, null),
			new WSLangSetting("uSesRozpadUce", "Rozpad řádků sestavy na účty", null,null, null, null, null, null),

			new WSLangSetting("uSestavy", "Seznam sestav", null,"Nastavení a výpočet uživatelských sestav. Funkce vám umožní definovat libovolnou účetní sestavu, nastavit umístění a hodnotu účtů a aktivovat výpočet pro libovolný rozsah v měsících.", "win/seznam.png", 83, null, null),

            new WSLangSetting("uSesSumace", "Sumace v sestavách", null,null, null, null, null, null),
            new WSLangSetting("ucDoklObrat", "Obraty", null,null, null, null, null, null),
            new WSLangSetting("ucDanEvid", "Daňová evidence", null,null, null, null, null, null),
            new WSLangSetting("ucTypOrg", "Typ organizace", null,null, null, null, null, null),
           	new WSLangSetting("uSesUzivPred", "Předpis sestavy", null,null, null, null, null, null),

			new WSLangSetting("cisStr", "Střediska", null,null, null, 65, null, null),
			new WSLangSetting("cisCinnost", "Činnost", null,null, null, 83, null, null),
			new WSLangSetting("cisZak", "Zakázky", null, "Seznam zakázek. Každý doklad může obsahovat odkaz na zakázku. Pomocí standardních přehledů můžete analyzovat náklady na konkrétní zakázku.", "win/zakazky.png", 90, null, null),

			new WSLangSetting("cisKlic", "Štítky", null,null, null, null, null, null),

			new WSLangSetting("cisStaty", "Státy", null,null, null, 89, null, null),
			new WSLangSetting("cisMeny", "Měny", null,null, null, 77, null, null),
			new WSLangSetting("cisKurzy", "Kurzy", null,null, null, 75, null, null),
		    new WSLangSetting("cisKurzyCen", "Kurzy pro cenotvorbu", null,null, null, 90, null, null),
		    new WSLangSetting("cisKurzyIntr", "Kurzy pro Intrastat", null,null, null, 75, null, null),
		    new WSLangSetting("cisKurzyPreceneni", "Kurzy pro přecenění", null, null, null, null, null, null),
			new WSLangSetting("cisKonSym", "Konstantní symboly", null,null, null, 79, null, null),
			new WSLangSetting("cisSmerKod", "Peněžní ústavy", null,null, null, 80, null, null),
			new WSLangSetting("cisTexDok", "Pomocné texty na doklad", null,null, null, null, null, null),

			new WSLangSetting("cisMj", "Měrné jednotky ", null,null, null, 74, null, null),
			new WSLangSetting("skupPlneni", "Skupiny plnění", null, null, null, null, null, null),
			new WSLangSetting("taxKey", "Daňové klíče", null, null, null, null, null, null),
			new WSLangSetting("stavDoklObchCis", "Stavy obchodních dokladů", null, null, null, null, null, null),
			new WSLangSetting("sablonaMail", "Šablony e-mailů", null, null, null, null, null, null),
			new WSLangSetting("cisPsc", "Poštovní směrovací čísla", null,null, null, 82, null, null),
            new WSLangSetting("cisVazbyMj", "Vazby MJ", null,null, null, null, null, null),
            new WSLangSetting("cisUceRoz", "Standardní účetní osnova", null,null, null, 78, null, null),
			new WSLangSetting("cisOsoby", "Osoby a uživatelé", null,null, null, 79, null, null),
		    new WSLangSetting("zastupnosti", "Zástupnosti", null,null, null, 90, null, null),
			new WSLangSetting("role", "Uživatelské role", null,null, null, 84, null, null),
		    new WSLangSetting("pristPrava", "Přístupová práva", null,null, null, null, null, null),
			new WSLangSetting("zmenHeslo", "Změnit heslo", null,null, null, 72, null, null),
			new WSLangSetting("zmenEmail", "Změnit e-mail", null, null, null, null, null, null),
			new WSLangSetting("twoPhaseAuth", "Dvoufázové ověření", null, null, null, null, null, null),
			new WSLangSetting("nasSmtp", "Nastavení SMTP serveru", null, null, null, null, null, null),
			new WSLangSetting("pdfMailWizard", "Odeslání e-mailem", null, null, null, null, null, null),
			new WSLangSetting("nastrojeKontrolaDanOdpisu", "Kontrola daňových odpisů", null, null, null, null, null, null),
			new WSLangSetting("nasServer", "Nastavení serveru", null,null, null, 69, null, null),
			new WSLangSetting("nastavZurnal", "Nastavení žurnálu", null,null, null, null, null, null),
			new WSLangSetting("uzivPristup", "Práva viditelnosti dat", null,null, null, null, null, null),
            new WSLangSetting("osCert", "Certifikáty", null,null, null, 82, null, null),
			new WSLangSetting("osCertOsobni", "Osobní certifikáty", null,null, null, null, null, null),
			new WSLangSetting("osCertEet", "EET certifikáty", null,null, null, null, null, null),
			new WSLangSetting("osCertFinbricks", "Certifikáty pro bankovní spojení", null, null, null, null, null, null),
			new WSLangSetting("osCertPrehled", "Certifikáty", null,null, null, null, null, null),
			new WSLangSetting("adrCert", "Certifikáty firmy", null,null, null, null, null, null),
			new WSLangSetting("autCert", "Certifikační autority", null,null, null, 67, null, null),

			new WSLangSetting("actDefinice", "Definice workflow", null,null, null, 87, null, null), //aktivita definice
			new WSLangSetting("actSkupiny", "Skupiny pro workflow", null,null, null, 75, null, null), //aktivita skupiny
			new WSLangSetting("actClenstvi", "Členství workflow", null,null, null, 78, null, null), //aktivita clenstvi
            new WSLangSetting("actRunProcess", "Spustit workflow", null,null, "win/folder.png", null, null, null),


			new WSLangSetting("interObch", "Internetové obchody", null,null, null, 66, null, null),

			new WSLangSetting("cisClenDph", "Řádky přiznání DPH", null,"Řádek DPH určuje do jakého řádku formuláře přiznání DPH patří částky dokladu (klávesa F2).", null, 68, null, null),
            new WSLangSetting("cisClenKonVykDph", "Řádky kontrolního hlášení DPH", null,null, null, 344, null, null),
            new WSLangSetting("cisDphPren", "Seznam zboží v režimu přenesení DPH", null,"Evidence pro daňové účely podle § 92a zákona o DPH", null, 86, null, null),

			new WSLangSetting("cisLokCis", "Lokalizovaný číselník", null,null, null, null, null, null),
			new WSLangSetting("cisTypUcOp", "Předpisy zaúčtování", null,null, "win/predpis.png", 69, null, null),
			new WSLangSetting("cisTypUcOpBan", "Předpisy zaúčtování - bankovní doklady", null,null, "win/predpis.png", 66, null, null),
			new WSLangSetting("cisTypUcOpFap", "Předpisy zaúčtování - přijaté faktury", null,null, "win/predpis.png", 80, null, null),
			new WSLangSetting("cisTypUcOpFav", "Předpisy zaúčtování - vydané faktury", null,null, "win/predpis.png", 86, null, null),
			new WSLangSetting("cisTypUcOpInt", "Předpisy zaúčtování - interní doklady", null,null, "win/predpis.png", 73, null, null),
			new WSLangSetting("cisTypUcOpPhl", "Předpisy zaúčtování - ostatní pohledávky", null,null, "win/predpis.png", 80, null, null),
			new WSLangSetting("cisTypUcOpPok", "Předpisy zaúčtování - pokladní doklady", null,null, "win/predpis.png", 80, null, null),
			new WSLangSetting("cisTypUcOpSkl", "Předpisy zaúčtování - sklad", null,null, "win/predpis.png", 84, null, null),
			new WSLangSetting("cisTypUcOpZav", "Předpisy zaúčtování - ostatní závazky", null,null, "win/predpis.png", 90, null, null),
			new WSLangSetting("cisTypUcOpTxp", "Předpisy zaúčtování - daňové pohledávky", null, null, "win/predpis.png", null, null, null),
			new WSLangSetting("cisTypUcOpTxz", "Předpisy zaúčtování - daňové závazky", null, null, "win/predpis.png", null, null, null),

			new WSLangSetting("servIntr", "Intrastat", null,null, null, 73, null, null),
			new WSLangSetting("intrDodPodm", "Dodací podmínky", null,null, null, 80, null, null),
			new WSLangSetting("intrDruhDopr", "Druh dopravy", null,null, null, 68, null, null),
			new WSLangSetting("intrKrajUrc", "Kraje určení", null,null, null, 85, null, null),
			new WSLangSetting("intrNomenkla", "Kódy nomenklatury", null,null, null, 78, null, null),
			new WSLangSetting("intrMerJed", "Měrné jednotky", null,null, null, 74, null, null),
			new WSLangSetting("intrObchTrans", "Obchodní transakce", null,null, null, 84, null, null),
            new WSLangSetting("intrZvlPoh", "Zvláštní pohyby", null,null, null, 90, null, null),
			new WSLangSetting("intrVystupy", "Výstup", null,null, null, null, null, null),

			new WSLangSetting("majUmisteni", "Umístění", null, "Seznam použitelných umístění položek majetku. Je rozděleno na 3 kategorie - budova, sekce a místnost.", "win/folder.png", 85, null, null),
			new WSLangSetting("majSazby", "Odpisové skupiny", null, "Skupiny odpisů obsahují standardní hodnoty definované aktuální legislativou. Dále umožňují definovat vlastní nestandardní skupiny.", "win/folder.png", 83, null, null),
			new WSLangSetting("majTypMaj", "Typy majetků", null, "Typy majetku vám umožní rozčlenit majetek do předem definovaných skupin. Je tím zaručena možnost výběru a větší přehlednost.", "win/typ-majetek.png", 77, null, null),
			new WSLangSetting("majTypLeas", "Typy leasingů", null, "Typy leasingu vám umožní rozčlenit leasing do předem definovaných skupin.", "win/typ-leasing.png", 76, null, null),
			new WSLangSetting("majZapujcky", "Zápůjčky", null, null, null, null, null, null),
            new WSLangSetting("majMajetekNovy", "Zařadit nový majetek", null,null, "win/plus.png", null, null, null),
			new WSLangSetting("majLeasingNovy", "Přidat nový leasing", null,null, "win/plus.png", null, null, null),

			new WSLangSetting("majMajetek", "Majetek", null, "Aktualizace dlouhodobého, drobného a neodpisovaného majetku. Karta odpisovaného majetku obsahuje daňové odpisy, účetní odpisy, události a evidenci zápůjček, respektive zodpovědných osob. Odpisování můžete kdykoliv přerušit. Dobu účetních odpisů můžete během života majetku modifikovat.", "win/maj.png", 77, null, null),
			new WSLangSetting("majBwithE", "Majetek", null,"Aktualizace dlouhodobého, drobného a neodpisovaného majetku. ", null, null, null, null),
			new WSLangSetting("majUdalosti", "Události", null,null, null, null, null, null),
			new WSLangSetting("majDanOdpisy", "Daňové odpisy", null,null, null, null, null, null),
			new WSLangSetting("majUcetOdpisy", "Účetní odpisy", null,null, null, null, null, null),
			new WSLangSetting("majLeasing", "Leasing", null, "Aktualizace leasingu, určení splátkového kalendáře a vytvoření účetních nákladů. Při generaci splátkového kalendáře vznikají automaticky závazky v účetním modulu.", "win/leas.png", 76, null, null),
			new WSLangSetting("majSplatKal", "Splátkový kalendář", null,null, null, null, null, null),
			new WSLangSetting("majDanNakl", "Daňové náklady", null,null, null, null, null, null),
			new WSLangSetting("majExternalId", "Externí ID pro majetek", null,null, null, null, null, null),

			new WSLangSetting("nezRadyRok", "Roční položky dokladové řady", null,null, null, null, null, null),
			new WSLangSetting("nezRadyDiry", "Díry v dokladové řadě", null,null, null, null, null, null),

			new WSLangSetting("elPrikaz", "Příkaz k úhradě", null, "Definice příkazu k úhradě ze seznamu přijatých faktur a závazků s možností jeho doplnění. Program podporuje export příkazu do elektronických formátů většiny bankovních ústavů.", "win/prehled.png", 72, null, null),

			new WSLangSetting("elPrikazPol", "Položka příkazu k úhradě", null,null, null, null, null, null),
			new WSLangSetting("elPrikazFak", "Výběr dokladů k uhrazení", null,null, null, null, null, null),

			new WSLangSetting("elInkaso", "Příkaz k inkasu", null, "Definice příkazu k inkasu ze seznamu vydaných faktur a pohledávek s možností jeho doplnění. Program podporuje export příkazu do elektronických formátů většiny bankovních ústavů.", "win/prehled.png", 73, null, null),

			new WSLangSetting("elInkasoPol", "Položka inkasa", null,null, null, null, null, null),
			new WSLangSetting("elInkasoFak", "Výběr dokladů k uhrazení", null,null, null, null, null, null),

			new WSLangSetting("externalId", "Externí identifikátory", null,null, null, null, null, null),

		    new WSLangSetting("vykazCenPohyby", "Nákupní, prodejní a skladové pohyby", null,null, null, 83, null, null),
			new WSLangSetting("vykazUcetniDenik", "Účetní deník", null,null, null, null, null, null),
			new WSLangSetting("vykazObratPolozkaView", "Položky obratů", null,null, "win/logs.png", 66, null, null),
			new WSLangSetting("vykazUcetniDenikZjednoduseny", "Účetní deník - zjednodušený", null,null, "win/logs.png", 74, null, null),
			new WSLangSetting("vykazUcetniDenikWizard", "Účetní deník", null,null, "win/logs.png", 75, null, null),
		    new WSLangSetting("vykazPohybyNaUctech", "Pohyby na účtech", null,null, null, null, null, null),
			new WSLangSetting("vykazPohybyNaUctechWizard", "Pohyby na účtech", null,null, "win/logs.png", 80, null, null),

			new WSLangSetting("vykazPoSplatnostiWizard", "Neuhrazené pohledávky/závazky po splatnosti", null,null, "win/logs.png", 89, null, null),
			new WSLangSetting("neuhrazenePoSplatnostiWizard", "Neuhrazené pohledávky/závazky dle splatnosti", null, null, "win/logs.png", null, null, null),
			new WSLangSetting("neuhrazenePoSplatnosti2Wizard", "Neuhrazené pohledávky/závazky po splatnosti (dle firmy)", null, null, "win/logs.png", null, null, null),
			new WSLangSetting("neuhrazenePoSplatnosti", "Neuhrazené pohledávky/závazky dle splatnosti", null, null, "win/logs.png", null, null, null),
			new WSLangSetting("neuhrazenePoSplatnosti2", "Neuhrazené pohledávky/závazky po splatnosti (dle firmy)", null, null, "win/logs.png", null, null, null),
			new WSLangSetting("vykazSaldo", "Saldo", null,null, null, null, null, null),
			new WSLangSetting("vykazSaldoKdatu", "Stav úhrad k datu", null,null, null, null, null, null),
		   	new WSLangSetting("vykazSaldoKdatuWizard", "Výpočet stav úhrad k datu", null,null, null, null, null, null),
			new WSLangSetting("vykazSaldoWizard", "Saldo", null,null, "win/logs.png", 65, null, null),
		    new WSLangSetting("vykazAnalyzaZakazky", "Účetní analýza zakázky", null,null, "win/logs.png", 76, null, null),
			new WSLangSetting("vykazStavyUctu", "Stavy účtů", null,null, null, null, null, null),
			new WSLangSetting("vykazStavyUctuWizard", "Stavy účtů", null,null, "win/logs.png", 83, null, null),
			new WSLangSetting("vykazPodkladyDph", "Podklady DPH", null,null, null, null, null, null),
			new WSLangSetting("vykazPodkladyDphWizard", "Podklady DPH", null,null, "win/logs-low.png", 68, null, null),
			new WSLangSetting("vykazPriznaniDph", "Přiznání DPH", null,null, "win/logs-low.png", 78, null, null),

			new WSLangSetting("vykazObratovaPredvaha", "Obratová předvaha", null,null, null, null, null, null),
			new WSLangSetting("vykazObratovaPredvahaWizard", "Obratová předvaha", null,null, "win/logs-low.png", 79, null, null),
			new WSLangSetting("vykazHlavniKniha", "Hlavní kniha", null,null, "win/logs-low.png", 72, null, null),
			new WSLangSetting("uctovnaUzaverka", "Účtovná závierka", null,null, "win/logs-low.png", 218, null, null),
			new WSLangSetting("priznaniDanPo", "Rozvaha a výkaz zisku a ztráty v XML", null,null, "win/logs-low.png", 88, null, null),
			new WSLangSetting("vykazRadekPriznaniDph", "Uložené řádky přiznání DPH", null,null, "win/logs-low.png", null, null, null),
            new WSLangSetting("vykazRozvaha", "Rozvaha", null,null, "win/logs-low.png", 82, null, null),
            new WSLangSetting("vykazRozvahaPoUctech", "Soupis aktiv a pasiv", null,null, "win/logs-low.png", 84, null, null),
            new WSLangSetting("vykazVysledovka", "Výkaz zisku a ztráty", null,null, "win/logs-low.png", 90, null, null),
            new WSLangSetting("vykazVysledovkaPoUctech", "Soupis nákladů a výnosů", null,null, "win/logs-low.png", 86, null, null),
            new WSLangSetting("vykazCashflow", "Přehled o peněžních tocích", null,null, "win/logs-low.png", 344, null, null),
            new WSLangSetting("vykazVykazHospodareni", "Výkaz hospodaření za měsíc", null,null, "win/logs-low.png", 77, null, null),
   	 		new WSLangSetting("vykazPolozkyFaktur", "Analýza prodeje", null,null, null, null, null, null),
            new WSLangSetting("vykazPolozkyFakturZiskOdberatele", "Analýza prodeje - Prodej firmám", null,null, null, null, null, null),
            new WSLangSetting("vykazPolozkyFakturZiskSkupinyFirem", "Analýza prodeje - Obraty skupin firem", null,null, null, null, null, null),
            new WSLangSetting("vykazPolozkyFakturZiskSkupinyCen", "Analýza prodeje - Obraty ceníkových skupin", null,null, null, null, null, null),
            new WSLangSetting("vykazPolozkyFakturZiskZbozi", "Analýza prodeje - Pohyb zboží", null,null, null, null, null, null),
            new WSLangSetting("vykazPolozkyFakturZboziOdberatele", "Analýza prodeje - Prodej firmám podle zboží", null,null, null, null, null, null),
            new WSLangSetting("vykazPolozkyFakturOdberatelZbozi", "Analýza prodeje - Pohyb zboží podle firmy", null,null, null, null, null, null),
            new WSLangSetting("vykazPolozkyFakturVlastni", "Analýza prodeje - Vlastní", null,null, null, null, null, null),
			new WSLangSetting("vykazPolozkyFakturWizard", "Analýza prodeje", null,"Analýza prodeje vám může poskytnout následující informace: Obrat a obchodní rozpětí (zisk) podle odběratelů / skupin odb./ prodaného zboží / skupin zboží / středisek atd.(zadání je v roletovém seznamu \"Co chcete analyzovat\"). Dále můžete zadat další podrobnější členění (zadání je v dalším seznamu \"Jaké bude další členění\") opět podle vyjmenovaných atributů . Výsledkem může být například analýza prodeje jednotlivým firmám s podrobným členěním které zboží firma odebrala. Vše analyzujete v daném časovém rozsahu.", "win/prehled.png", 76, null, null),
			new WSLangSetting("analyzaNakupu", "Analýza nákupu", null,null, null, null, null, null),
            new WSLangSetting("analyzaNakupuZiskOdberatele", "Analýza nákupu - Nákupy od firmem", null,null, null, null, null, null),
            new WSLangSetting("analyzaNakupuZiskSkupinyFirem", "Analýza nákupu - Nákupy od skupin firem", null,null, null, null, null, null),
            new WSLangSetting("analyzaNakupuZiskSkupinyCen", "Analýza nákupu - Nákupy od ceníkových skupin", null,null, null, null, null, null),
            new WSLangSetting("analyzaNakupuZiskZbozi", "Analýza nákupu - Nákup zboží", null,null, null, null, null, null),
            new WSLangSetting("analyzaNakupuZboziOdberatele", "Analýza nákupu - Nákup od firem podle zboží", null,null, null, null, null, null),
            new WSLangSetting("analyzaNakupuOdberatelZbozi", "Analýza nákupu - Nákup zboží podle firmy", null,null, null, null, null, null),
            new WSLangSetting("analyzaNakupuVlastni", "Analýza nákupu - Vlastní", null,null, null, null, null, null),
			new WSLangSetting("analyzaNakupuWizard", "Analýza nákupu", null, "Analýza nákupu vám může poskytnout následující informace: Obrat podle odběratelů / skupin odb./ prodaného zboží / skupin zboží / středisek atd.(zadání je v roletovém seznamu \"Co chcete analyzovat\"). Dále můžete zadat další podrobnější členění (zadání je v dalším seznamu \"Jaké bude další členění\") opět podle vyjmenovaných atributů . Výsledkem může být například analýza nákup od jednotlivých firmám s podrobným členěním které zboží firma dodala. Vše analyzujete v daném časovém rozsahu.", "win/prehled.png", 65, null, null),
			new WSLangSetting("vykazSouhrnneHlaseni", "Souhrnné hlášení k DPH", null,null, null, null, null, null),
			new WSLangSetting("vykazSouhrnneHlaseniWizard", "Souhrnné hlášení k DPH", null,null, "win/logs-low.png", 85, null, null),
			new WSLangSetting("vykazPrenDph", "Evidence dle § 92a", null,null, null, null, null, null),
			new WSLangSetting("vykazPrenDphWizard", "Evidence dle § 92a", null,null, "win/logs-low.png", 67, null, null),
		    new WSLangSetting("vykazVazbyDokladu", "Navázané doklady", null,null, null, null, null, null),
			new WSLangSetting("vykazDanEvid", "Výkaz daňové evidence", null,null, null, null, null, null),
			new WSLangSetting("vykazDanEvidWizard", "Výkaz daňové evidence", null,null, "win/logs.png", 69, null, null),
			new WSLangSetting("intrastatWizard", "Generování Intrastatu", null,null, "win/logs.png", 73, null, null),
			new WSLangSetting("intrastatPol", "Položky vstupující do Intrastatu", null,null, null, null, null, null),
			new WSLangSetting("intrastatRadka", "Řádky Intrastatu", null,null, null, null, null, null),

		    new WSLangSetting("uUzaverka", "Inicializace následujícího účetního období (je možné opakovat)", null,null, null, 79, null, null),
		    new WSLangSetting("banNonPaged", "Banka", null,null, null, null, null, null),
		    new WSLangSetting("pokNonPaged", "Pokladna", null,null, null, null, null, null),
			new WSLangSetting("fapNonPaged", "Přijaté faktury", null,null, null, null, null, null),
			new WSLangSetting("favNonPaged", "Vydané faktury", null,null, null, null, null, null),
			new WSLangSetting("nezVazbyDokl", "Vazby dokladu", null,null, null, null, null, null),
			new WSLangSetting("nezFifoVazby", "FIFO Vazby", null,null, null, null, null, null),
			new WSLangSetting("nezVazbyPolSklad", "FIFO vazby rozpadu vydejek", null,null, null, null, null, null),

			new WSLangSetting("nezDPolSkladF", "Pohled DPolSkladF", null,null, null, null, null, null),
			new WSLangSetting("doklFakBezModulu", "Pohledávky/závazky", null,null, null, null, null, null),
			new WSLangSetting("doklIntBezModulu", "Bankovní/pokladní/interní doklad", null,null, null, null, null, null),
			new WSLangSetting("typDoklBezModulu", "Typy dokladů", null,null, null, null, null, null),
			new WSLangSetting("radaBezModulu", "dokladové řady", null,null, null, null, null, null),
			new WSLangSetting("cisVybKlice", "Štítky", null,null, null, 352, null, null),
			new WSLangSetting("cisSkupVybKlic", "Skupiny štítků", null,null, null, 366, null, null),
			new WSLangSetting("loginDialog000", "Přihlášení do aplikace", null,null, null, null, null, null),
			new WSLangSetting("activationDialog", "Aktivovat aplikaci", null,null, null, null, null, null),
			new WSLangSetting("prvniSpusteni", "První spuštění", null,null, null, null, null, null),
			new WSLangSetting("cServerDialog", "Správa datových zdrojů", null,null, null, null, null, null),
			new WSLangSetting("cServerDialogNovy", "Přidat datový zdroj", null,null, null, null, null, null),
			new WSLangSetting("vyberFirmy", "Výběr firmy", null,null, null, null, null, null),
			new WSLangSetting("odpojeneFirmy", "Odpojené firmy", null,null, null, null, null, null),
			new WSLangSetting("migraceFirem", "Migrace firem z XML souborů", null,null, null, null, null, null),
			new WSLangSetting("importLicense", "Import licence", null,null, null, 73, null, null),
			new WSLangSetting("licence", "Licence aplikace", null,null, null, 76, null, null),
			new WSLangSetting("startVerzeDialog", "ABRA FlexiBee", null,null, null, null, null, null),
		    new WSLangSetting("koupitLicenci", "FlexiBee", null,null, null, null, null, null),
			new WSLangSetting("registrovatLicenci", "Registrace FlexiBee Start", null,null, null, null, null, null),
		    new WSLangSetting("aktivaceProduktu", "Průvodce aktivací produktu FlexiBee", null,null, null, null, null, null),
			new WSLangSetting("nastrojePrepocet", "Přepočet stavů účtů", null,null, null, 83, null, null),
			new WSLangSetting("nastrojePrepocetDe", "Přepočet daňové evidence", null,null, null, 67, null, null),
            new WSLangSetting("priloha", "Příloha", null,null, null, null, null, null),
            new WSLangSetting("prilohaData", "Data přílohy", null,null, null, null, null, null),
            new WSLangSetting("strom", "Obecný strom", null,null, null, null, null, null),
            new WSLangSetting("uzel", "Uzel stromu", null,null, null, null, null, null),
            new WSLangSetting("vazUzel", "Vazba uzlu na objekt", null,null, null, null, null, null),

            new WSLangSetting("cisTexty", "Předdefinované texty", null,null, null, 88, null, null),
            new WSLangSetting("zamky", "Zamykání období", null,null, null, 77, null, null),
            new WSLangSetting("zurnal", "Žurnál", null,null, null, null, null, null),
			new WSLangSetting("scanner", "Zadání počtu EAN kódů", null,null, null, null, null, null),

            new WSLangSetting("kusovnik", "Kusovník", null,null, null, null, null, null),
            new WSLangSetting("report", "Uživatelské reporty", null,null, null, 86, null, null),
            new WSLangSetting("reportData", "Data pro uživatelské reporty", null,null, null, null, null, null),
            new WSLangSetting("autoTisk", "Automatický tisk", null,null, null, null, null, null),
            new WSLangSetting("filtry", "Uživatelské filtry", null,null, null, null, null, null),
            new WSLangSetting("parametry", "Pokročilá parametrizace pomocí parametrů", null,null, null, null, null, null),
            new WSLangSetting("customButton", "Uživatelské tlačítko", null,null, null, null, null, null),
            new WSLangSetting("settings", "Úložiště nastavení", null,null, null, null, null, null),

            new WSLangSetting("dashboardPanel", "Správa přehledů", null,null, "win/folder.png", null, null, null),
            new WSLangSetting("dashboardSharing", "Sdílení přehledů", null,null, null, null, null, null),

            new WSLangSetting("pravaServeru", "Práva serveru", null,null, null, null, null, null),
			new WSLangSetting("dotaz", "Uživatelské dotazy", null,null, null, 68, null, null),
			new WSLangSetting("dotazParam", "Parametry", null,null, null, null, null, null),
			new WSLangSetting("dotazProp", "Vlastnosti", null,null, null, null, null, null),
			new WSLangSetting("dotazView", "Uživatelský dotaz", null,null, null, null, null, null),

			new WSLangSetting("xslt", "Uživatelské transformace", null,null, null, 70, null, null),
			new WSLangSetting("sklUmisteni", "Umístění ve skladu", null,null, "win/folder.png", 78, null, null),

			new WSLangSetting("cenyView", "Individuální ceník", null,null, null, null, null, null),
			new WSLangSetting("cenyViewWizard", "Individuální ceník", null,null, "win/folder.png", 73, null, null),
			new WSLangSetting("formaUhrCis", "Formy úhrady", null,null, "win/folder.png", 72, null, null),
			new WSLangSetting("formaUhrZauc", "Zaúčtování formy úhrady", null,null, null, null, null, null),
			new WSLangSetting("formaDopravy", "Formy dopravy", null,null, null, 70, null, null),
			new WSLangSetting("cisloBal", "Čísla balíků", null,null, null, null, null, null),
			new WSLangSetting("migraceS3", "Migrace agendy z Money S3", null, null, null, 83, null, null),

			new WSLangSetting("majStavKDatu", "Stav majetku k datu", null,null, null, null, null, null),
			new WSLangSetting("majStavKDatuWizard", "Stav majetku k datu", null,null, null, null, null, null),
			new WSLangSetting("cenPrislusenstvi", "Příslušenství", null,null, null, null, null, null),

			new WSLangSetting("cenStav", "Číselník stavů položek ceníku", null,null, "win/folder.png", 80, null, null),

			new WSLangSetting("cenAtribut", "Atributy", null,null, null, null, null, null),
			new WSLangSetting("cenTypAtributu", "Typy atributů", null,null, null, 65, null, null),
			new WSLangSetting("cenTypAtributuStandard", "Standardní typy atributů", null,null, null, null, null, null),
			new WSLangSetting("cenTypZbozi", "Skupiny atributů", null,null, null, 66, null, null),
			new WSLangSetting("cenTypZboziStandard", "Standardní skupiny atributů", null,null, null, null, null, null),
            new WSLangSetting("cenCisAtribut000", "Číselníky atributů", null,null, "win/logs.png", 65, null, null),


            new WSLangSetting("vazbaTyp", "Typy uživatelských vazeb", null,null, "win/folder.png", 84, null, null),
            new WSLangSetting("vazbaUziv", "Uživatelské vazby", null,null, null, null, null, null),
            new WSLangSetting("vazbaUzivView", "Uživatelské vazby", null,null, null, null, null, null),

            new WSLangSetting("vykazEkokom", "Výkaz o produkci obalů EKO-KOM", null,null, "win/logs.png", null, null, null),
            new WSLangSetting("vykazEkokomWizard", "Výkaz o produkci obalů EKO-KOM", null,null, "win/logs.png", 66, null, null),
            new WSLangSetting("vykazKonVykDphWizard", "Kontrolní hlášení DPH", null,null, "win/logs.png", 205, null, null),
            new WSLangSetting("vykazKonVykDph", "Kontrolní hlášení DPH", null,null, "win/logs.png", null, null, null),
            new WSLangSetting("vykazMossWizard", "Daňové přiznání MOSS", null,null, "win/logs.png", 201, null, null),
            new WSLangSetting("vykazOssWizard", "Daňové přiznání OSS", null, null, "win/logs.png", null, null, null),
            new WSLangSetting("vykazOss", "Daňové přiznání OSS", null, null, "win/logs.png", null, null, null),
            new WSLangSetting("vykazMoss", "Daňové přiznání MOSS", null,null, "win/logs.png", null, null, null),
            new WSLangSetting("cisElBanFormaty", "Bankovní formáty", null,null, null, null, null, null),

            new WSLangSetting("eetKom", "EET komunikace", null,null, null, 85, null, null),
            new WSLangSetting("eetKomView", "EET komunikace", null,null, null, 85, null, null),
            new WSLangSetting("diskUsage", "Obsazení disku", null,null, null, 66, null, null),
            new WSLangSetting("wLocks", "Zámky záznamu", null,null, null, null, null, null),

            new WSLangSetting("zarizeniKom", "Komunikace s ext. zařízením", null,null, null, 88, null, null),
            new WSLangSetting("apiToken", "API tokeny", null, null, null, null, null, null),
            new WSLangSetting("apiTokenEndpoint", "Koncové body API tokenů", null, null, null, null, null, null),
            new WSLangSetting("automatizace", "Automatizace", null, null, null, null, null, null),
            new WSLangSetting("automatizaceTyp", "Typy automatizace", null, null, null, null, null, null),
            new WSLangSetting("cisRegion", "Regiony", null, null, null, null, null, null),
            new WSLangSetting("defStore", "Úložiště definic", null, null, null, null, null, null),
            new WSLangSetting("doplnek", "Doplňky", null, null, null, null, null, null),
            new WSLangSetting("eFakturace", "E-fakturace", null, null, null, null, null, null),
            new WSLangSetting("insight", "Přehledy", null, null, null, null, null, null),
            new WSLangSetting("integrace", "Integrace", null, null, null, null, null, null),
            new WSLangSetting("majUcel", "Účely majetku", null, null, null, null, null, null),
            new WSLangSetting("mzdUcel", "Účely mezd", null, null, null, null, null, null),
            new WSLangSetting("objektDoplnku", "Objekty doplňků", null, null, null, null, null, null),
            new WSLangSetting("perMzdyParam", "Parametry mezd", null, null, null, null, null, null),
            new WSLangSetting("perOsobaBlizka", "Blízké osoby", null, null, null, null, null, null),
            new WSLangSetting("perOsobaBlizkaHlav", "Blízké osoby – přehled", null, null, null, null, null, null),
            new WSLangSetting("perVztah", "Pracovní poměry", null, null, null, null, null, null),
            new WSLangSetting("sklSarzeExpiracebezVCGrouped", "Šarže a expirace bez výrobních čísel", null, null, null, null, null, null),
            new WSLangSetting("skonto", "Skonto", null, null, null, null, null, null),
            new WSLangSetting("taxKeyItem", "Položky daňových klíčů", null, null, null, null, null, null),
            new WSLangSetting("tempObject", "Dočasné objekty", null, null, null, null, null, null),
            new WSLangSetting("typSazbyDph", "Typy sazeb DPH", null, null, null, null, null, null),
            new WSLangSetting("ulozenePriznaniDph", "Uložená přiznání DPH", null, null, null, null, null, null),
            new WSLangSetting("ulozenePriznaniKonVykDph", "Uložená kontrolní hlášení DPH", null, null, null, null, null, null),
            new WSLangSetting("vykazRadekPriznaniOss", "Řádky přiznání OSS", null, null, null, null, null, null),
            new WSLangSetting("wSubjekt", "Subjekty", null, null, null, null, null, null),
		};

        // Returns the local array itself, with entries in the order they are written in the
        // initializer, so a new entry's position in the literal is its position in the result.
        return main;
    }
}

/*
 * Supplies the Slovak texts of the payroll area as fixed arrays of WSLangSetting entries, one
 * array for each kind of interface element: actions, buttons, dialogs, messages and labels. The
 * constructor passes the strings "lang.mzdy" and "sk" to WSAbstractLangInitializer, and each of
 * the five overridden getters builds its own array from literals and returns it. The getters share
 * no state, read no fields and take no arguments, so they can be called in any order and any
 * number of times and return the same content each time. Every entry starts with a camelCase key
 * followed by the display text, and only getActions fills further arguments with values.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Concrete initializer for a single language. It declares no fields and no helper methods, so
 * everything it supplies comes from the constructor call and the five getter overrides below.
 * Adding a text means adding a WSLangSetting to the array of the matching getter. Within this
 * class, the group a text belongs to is set only by which method returns it, so an entry placed in
 * the wrong getter lands in the wrong group.
 */
public class MzdyLangInitializer_SK extends WSAbstractLangInitializer {

	/**
	 * Takes no parameters, so every instance is built with the same two identifiers. The class
	 * offers no way to choose another language or group at runtime.
	 */
	public MzdyLangInitializer_SK() {
		// Java requires the super call to come first. Both arguments are literals, and "sk" is the
		// standard two-letter code for Slovak, which matches the language of the texts below.
		// Changing either identifier while leaving the arrays alone would pass the same texts up
		// under different identifiers.
		super("lang.mzdy", "sk");
	}

	/**
	 * Returns the ten command entries, the only group here that fills more than the key and text.
	 * The third argument is null in all ten. The fourth holds a longer sentence in four entries,
	 * an empty string in rekapitulaceSlozek and null in the other five. The fifth is a path under
	 * win/ ending in .png in the first eight entries and null in the last two. The sixth to eighth
	 * arguments are null throughout.
	 */
	@Override
	public WSLangSetting[] getActions() {
		// A new array is built on every call, so a caller that writes into the returned array does
		// not change what later calls return. The final modifier fixes only the local reference,
		// not the array slots. The trailing comma after the last entry is legal in a Java array
		// initializer, so entries can be appended or reordered without touching separators.
		final WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("vypoctiMzdy", "Vypočítaj mzdy", null, "Vypočíta mzdy pre zvolený mesiac", "win/computation.png", null, null, null),
				new WSLangSetting("generujZavazky", "Generuj záväzky", null, "Vygeneruje záväzky pre zvolený mesiac", "win/generate.png", null, null, null),
				new WSLangSetting("tiskVycetPlatidel", "Súpis platidiel", null, "Vytlačísúpis platidiel pre zamestnancov pre platbu v hotovosti", "win/platidlo.png", null, null, null),
				new WSLangSetting("tiskExportVyplatnichPasek", "###Export pásek", null, "###Vyexportuje výplatní pásky do určeného adresáře", "win/pdf.png", null, null, null),
				new WSLangSetting("rekapitulaceSlozek", "Rekapitulácia zložiek", null, "", "win/generate.png", null, null, null),
				new WSLangSetting("aktualizaceNepritomnosti", "Aktualizuj neprítomnosť", null, null, "win/aktualizuj-nepritomnost.png", null, null, null),
				new WSLangSetting("prepoctiMzdu", "Prepočítaj mzdu", null, null, "win/prepocti-mzdu.png", null, null, null),
				new WSLangSetting("zrusVypocetMzdy", "Zruš výpočet", null, null, "win/erase.png", null, null, null),
				new WSLangSetting("zapnoutProminutiSPFirma", "###Zapnout prominutí SP za firmu", null, null, null, null, null, null),
				new WSLangSetting("vypnoutProminutiSPFirma", "###Vypnout prominutí SP za firmu", null, null, null, null, null, null),
		};

		// Returns the local array itself, unsorted and uncached, so the entries reach the caller
		// in the order they are written. Because the array was created in this call, no other
		// caller holds a reference to it.
		return LANG_SETTINGS;
	}

	/**
	 * Returns captions for twenty-five buttons. Each entry fills only the key and the caption and
	 * passes null in the remaining six arguments. Several keys share the mzdyVystup stem that
	 * getMessages and getLabels also use, so the stem alone does not tell which getter an entry
	 * belongs to; the enclosing method does.
	 */
	@Override
	public WSLangSetting[] getButtons() {
		// The entries come in families with a common stem, such as the three
		// mzdyVystupCsszOznameni entries or the four entries ending in Vyuc. Each member is a
		// separate key with its own caption, so removing one removes only that caption. The last
		// entry has no trailing comma, so appending at the end means first adding a comma after
		// the current last entry. The blank line before the closing brace has no effect.
		final WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("mzdyVystupSouborOutVyberOk", "Vybrať", null, null, null, null, null, null),
				new WSLangSetting("mzdyOsobaDetiOdpocVyber", "Výber", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupVytvoritAOtevritPdf", "Vytvoriť a otvoriť súbor formátu PDF", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupVytvoritTisk", "###Vytisknout", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupVytvoritTiskZalDan", "###Vytisknout podklady pro zálohou daň", null, null, null, null, null, null),
        new WSLangSetting("mzdyVystupVytvoritTiskSrazDan", "###Vytisknout podklady pro srážkovou daň", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupUlozitDoXml", "Uložiť do formátu XML (podklad pre elektronickú komunikáciu so SP)", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupUlozitDoXmlZalDan", "###Zálohová daň - export do formátu XML", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupUlozitDoXmlSrazDan", "###Srážková daň - export do formátu XML", null, null, null, null, null, null),
        new WSLangSetting("prehledMzdSlozSumStredisek", "Sumácia stredisiek", null, null, null, null, null, null),
				new WSLangSetting("mzdyPlatiOdDoAdd", "Pridaj nastavenie", null, null, null, null, null, null),
				new WSLangSetting("mzdyPlatiOdDoDelete", "Zmaž nastavenie", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupZamknoutPdf", "Neumožniť editáciu", null, null, null, null, null, null),
        new WSLangSetting("mzdyVystupPotOZdanPrijmechZal", "###Potvrzení o zálohové dani", null, null, null, null, null, null),
        new WSLangSetting("mzdyVystupPotOZdanPrijmechSraz", "###Potvrzení o srážkové dani", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupCsszOznameniAuto", "Automaticky určiť či sa jedná o nástup alebo ukončenie", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupCsszOznameniNastup", "Oznámenie nástupu do zamestnania", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupCsszOznameniKonec", "Oznámenie skončenia zamestnania", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupRadneHlaseni", "riadne hlásenie", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupOpravneHlaseni", "opravné hlásenie", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNasledneHlaseni", "následné hlásenie", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupRadneVyuc", "###řádné vyúčtování", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupOpravneVyuc", "###opravné vyúčtování", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupDodatecneVyuc", "###dodatečné vyúčtování", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupDodatecneOpravneVyuc", "###dodatečné opravné vyúčtování", null, null, null, null, null, null)

		};
		// As in the other getters, each call returns a new array of new WSLangSetting objects, so
		// writing into the returned array does not affect what later calls return.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the titles of eleven dialogs, each given as key and text only. Two of its keys are
	 * prefixes of button keys: mzdyVystupSouborOutVyber here pairs with mzdyVystupSouborOutVyberOk
	 * in getButtons, and mzdyOsobaDetiOdpoc here pairs with mzdyOsobaDetiOdpocVyber there. They
	 * are distinct strings, so a dialog title and the related button caption can be changed
	 * independently.
	 */
	@Override
	public WSLangSetting[] getDialogs() {
		// The closing brace sits on the same line as the last entry and has no trailing comma, so
		// an appended entry needs a comma after the closing parenthesis of the hzupnForm entry.
		// Titles here carry no trailing colon, unlike many texts in getLabels.
		final WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("mzdyVystupSouborOutVyber", "Výber súboru pre uloženie", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetVyberMesice", "Mesiac pre výpočet mzdy", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavVyberMesice", "Mesiac pre generáciu záväzkov", null, null, null, null, null, null),
				new WSLangSetting("mzdyOsobaDetiOdpoc", "Výber detí pre uplatnenie odpočtu", null, null, null, null, null, null),
				new WSLangSetting("zdrPojGenerovaniTitle", "Prehľad o platbe poistného", null, null, null, null, null, null),
				new WSLangSetting("zdrPojHromadneOzn", "Hromadné oznámenia pre zdravotné poisťovne", null, null, null, null, null, null),
        new WSLangSetting("potOZdanPrijmechTitle", "Potvrdenia o zdaniteľných príjmoch", null, null, null, null, null, null),
				new WSLangSetting("mzdyVycetPlatidelVyberMesice", "Parametre pre tlač súpisu platidel", null, null, null, null, null, null),
				new WSLangSetting("prehledMzdSlozek", "Tvorba dotazu pre mzdové zložky", null, null, null, null, null, null),
				new WSLangSetting("prilohaZadostiForm", "Príloha žiadosti o", null, null, null, null, null, null),
				new WSLangSetting("hzupnForm", "Hlásenie zamestnávateľa o ukončení pracovnej neschopnosti", null, null, null, null, null, null)};
		// Returns the eleven-entry array built above. Its length changes only when the initializer
		// is edited.
		return LANG_SETTINGS;
	}

	/**
	 * Returns the message texts, by far the largest group. Many of them carry %p markers, and some
	 * carry two, as in mzdyUlozeniZamceno with %p/%p or in mzdyVypocetLicenceNespocteno. The
	 * getter returns the texts with the markers still in them, so a rewording should keep each
	 * marker and its place in the sentence.
	 */
	@Override
	public WSLangSetting[] getMessages() {
		final WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("osobaDuplicitniOsbCis", "Osobné číslo '%p' už používa iný zamestnanec.", null, null, null, null, null, null),
				new WSLangSetting("osobaZdravPojPovinne", "U zamestnanca musí byť vyplnená zdravotná poisťovňa.", null, null, null, null, null, null),
				new WSLangSetting("osobaZdravPojNevyplneno", "U zamestnanca nie je vyplnená zdravotná poisťovňa. Chcete pokračovať?", null, null, null, null, null, null),
				new WSLangSetting("osobaZpusPlatbyPovinne", "U zamestnanca musí byť vyplnený spôsob platby.", null, null, null, null, null, null),
				new WSLangSetting("osobaRodCisPovinne", "U zamestnanca musí byť vyplnené rodné číslo.", null, null, null, null, null, null),
				new WSLangSetting("osobaStaleMzdoveSlozkyPrazdne", "Stále mzdové zložky sú prázdne.", null, null, null, null, null, null),
				new WSLangSetting("osobaSlevyNaDaniPrazdne", "Zľavy na dani sú prázdne.", null, null, null, null, null, null),
				new WSLangSetting("osobaDiteViceOdpoctu", "###Dítě '%p' je vybráno na více místech pro odpočet.", null, null, null, null, null, null),
				new WSLangSetting("pracPomAktivniOdPovinne", "U pracovného pomeru musí byť vyplnené pole 'Aktívny od'.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPracPomKonecPomeru", "U pracovného pomeru musí byť vyplnené pole 'Konec pomeru'.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupChybaNacitaniDuchodu", "Pri načítaní dôchodku z databázy nastala chyba.", null, null, null, null, null, null),
				new WSLangSetting("pracPomUvazHodDnuZacPracDobyPovinne", "U pravidelného pracovného pomeru musia byť vyplnené hodiny denne, dni týždňa a začiatok pracovnej doby.", null, null, null, null, null, null),
				new WSLangSetting("pracPomInitSlozkyPrazdne", "Inicializačné zložky sú prázdne.", null, null, null, null, null, null),
				new WSLangSetting("pracPomNepravNulujSmeny", "Pracovný rozvrh bol predtým pravidelný a teraz už nie je. Prajete si vynulovať pracovné zmeny?", null, null, null, null, null, null),
				new WSLangSetting("pracPomZkraceniPomeru", "Varovanie. Pri skrátení trvania pracovného pomeru nedôjde k odstráneniu už existujúcich účtovných dokladov.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNeniAdrSocPoj2", "Nie je zadané bankové spojenie pre sociálne poistenie. Bankové spojenie pridáte editáciou záznamu OSSZ \n"
						+ "uvedeného v Nastavenie -> Moduly -> Zamestnanci -> Poistenie -> Adresa a bankové spojenie.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNeniVsSocPoj", "###Na bankovním spojení pro sociální pojištění není zadán variabilní symbol. Bankovní spojení upravíte editací záznamu OSSZ \n"
						+ "uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupSouborChyba", "Pri ukládaní súboru došlo k chybe.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupSouborPovinny", "Musíte zadať cestu k cieľovému súboru.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupOsobaPovinna", "Musíte vyplniť osobu.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPracPomPovinny", "Pracovný pomer je povinný.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNepritomnostPovinna", "Neprítomnost je povinná.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupHzupnDatNavratPovinny", "Pokiaľ sa jedná o návrat do práce, musí byť vyplnený dátum návratu.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupHzupnDuvodNenavradDoPracePovinny", "Ak sa nejedná o návrat do práce, musí byť vyplnené, prečo nezačal zamestnanec vykonávať zamestnanie.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupHzupnDuvodNenavradDoPraceMaxDelka",
						"Dôvod, prečo nezačal zamestnanec vykonávať zamestnanie, môže byť dlhý maximálne 200 znakov.", null, null, null, null, null, null),
				new WSLangSetting("hzupnPracDobaHodPoslDenToolTip", "Dĺžka smeny posledný deň pracovnej neschopnosti. Možno zmeniť na karte zamestnanca.", null, null, null, null, null, null),
				new WSLangSetting("hzupnZadnaNepritomnost", "Nebola nájdená žiadna neprítomnosť.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupHzupnPovinnyDatVyst", "Dátum vystavenia Hlásenie je povinný.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupHzupnNenalezenaZadnaNepritomnost",
						"V aktuálnom účtovnom období nie je zadaná žiadna neprítomnosť pre zvolený pracnovní pomer zvoleného zamestnanca.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupOpravaEldpDatumPovinne", "###Musíte zadat datum ELDP, které opravujete.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNevybranyOsoby", "Musíte vybrať najmenej jednu osobu.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNahrProcZaPoj", "V ceste k súboru musíte uviesť znak percenta, ktorý bude nahradený za dátum a kód príslušnej zdrav. poisťovne.", null, null, null, null, null,
						null),
				new WSLangSetting("mzdyVystupNarokNaBonus", "###Ověřte zda je nárok na výplatu bonusů. Nebylo dosaženo minimálního příjmu potřebného pro uplatnění bonusů.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupExportUspech", "Prehľad bol úspešne vyexportovaný.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaNeniZpusobPlatby", "U zamestnanca %p nie je zadaný spôsob platby.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaNeniCUctu", "U zamestnanca %p nie je zadané číslo účtu.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaNeniUcet", "U zamestnanca %p nie je zadané bankové spojenie.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaNeniKodBanky", "Pri účte zamestnanca %p nie je zadaný kód banky.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaNeniIban", "U zahraničného účtu zamestnanca %p nie je zadaný IBAN.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaNeniStat", "U zahraničného účtu zamestnanca %p nie je zadaný stať.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaNeniAdresaObec", "U adresy zamestnanca %p nie je zadaná obec adresy pre výplatu.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaNeniAdresaUlice", "U adresy zamestnanca %p nie je zadaná ulica adresy pre výplatu.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaNeniAdresaPsc", "U adresy zamestnanca %p nie je zadané PSČ adresy pre výplatu.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilohaChybaZpusobPlatby", "Neznámy spôsob platby u změstnance %p.", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavJizExistuji", "Pre vybrané obdobie už existujú záväzky alebo interné doklady.\nChcete ich zmazať?", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavZamceno", "Generáciu dokladov nie je možné vykonať, protože zvolené obdobie je zamknuté.", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavOsobaNemaPojistovnu", "Osoba %p nemá zadanú zdravotnú poisťovňu.", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavOsobaNemaStredisko", "Osoba %p nemá zadané stredisko.", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavNastaveniNevyplneneTd", "V nastavení firmy nie sú zadané všetky typy dokladov potrebné pre vytvorenie záväzkov.", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavTdNemaRadu", "U typu dokladu '%p' nie je vybraný dokladový rad.", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavSmazatPrikazChyba", "Niektorý zo záväzkov nie je možné zmazať, pretože je obsiahnutý v príkaze k úhrade.", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavProgressInfo", "Probíieha generácia záväzkov...", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavPraceStredPrekrocenaDoba", "U zamestnanca '%p' prekračuje zadanie práce pre strediská/zakázky/činnosti fond pracovnej doby.", null, null, null,
						null, null, null),
				new WSLangSetting("mzdyGeneraceZavNeniVypocteno", "Vo zvolenomm mesiaci nie je vypočítaná mzda následujících osôb:", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceIntNastaveniNevyplneneTd",
						"Pre niektorý pracovný pomer sa nepodarilo nájsť potrebný typ interného dokladu.\nPoradie hľadania: Pracovný pomer, Skupina osôb, Nastavenie", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavNeniMzda", "Vo zvolenomm mesiaci nie je žiadna mzda.", null, null, null, null, null, null),
				new WSLangSetting("nepodariloSeNacistMzdoveSlozky", "Nepodarilo sa načítať mzdové zložky.", null, null, null, null, null, null),
				new WSLangSetting("nepodariloSeNacistNeukonceneStdPP", "###Nepodařilo se načíst neukončení standardní pracovní poměry.", null, null, null, null, null, null),
				new WSLangSetting("mzdovyListSeNepodaril", "Nepodarilo sa spracovať dáta pre mzdový list.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNelzeNacistMzdyZDB", "Nepodarilo sa načítať mzdy z databázy.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNelzeNacistOsobyZDB", "Nepodarilo sa načíst osoby z databázy.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNelzeNacistNastOsobDB", "Nepodarilo sa načítať históriu nastavenia osoby.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetZamceno", "Výpočet miezd nie je možné vykonať, pretože zvolené obdobie je zamknuté.", null, null, null, null, null, null),
				new WSLangSetting("mzdyNepritomnostZamceno", "Uloženie neprítomnosti nie je možné, pretože by došlo k ovplyvneniu miezd v zamknutom období.", null, null, null, null, null, null),
				new WSLangSetting("mzdyNepritomnostNevypocteneMzdy", "###Uložení nepřítomnosti není možné, protože v období nepřítomnosti existují nevypočtené mzdy v zamčeném období.", null, null, null, null, null, null),
				new WSLangSetting("mzdyPrekrizeniDatumu", "Dátum ukončenia nemôže předcházať dátumu začatia.", null, null, null, null, null, null),
				new WSLangSetting("mzdyHodinyXNeniDatumDo", "###Musí být vyplněn datum ukončení.", null, null, null, null, null, null),
				new WSLangSetting("mzdyUlozVyplatniPaskyNejsouData", "###Pro export výplatních pásek nejsou dostupná žádná data.", null, null, null, null, null, null),
				new WSLangSetting("mzdyUlozVyplatniPaskyUspech", "###Výplatní pásky byly úspěšně vyexportovány.", null, null, null, null, null, null),
				new WSLangSetting("mzdyUlozVyplatniPaskyChyba", "###Výplatní pásky se napodařilo vyexportovat.", null, null, null, null, null, null),
				new WSLangSetting("mzdyUlozVyplatniPaskyProbiha", "###Probíhá export výplatních pásek", null, null, null, null, null, null),
				new WSLangSetting("mzdyNepritomnostExistJina", "V zadanom termíne neprítomnosti sa už vyskytuje iná neprítomnosť.", null, null, null, null, null, null),
				new WSLangSetting("mzdyZamekTestChyba", "Chyba v priebehu overovania zámkov miezd.", null, null, null, null, null, null),
				new WSLangSetting("mzdyUlozeniZamceno", "Uloženie nie je možné, pretože by došlo k ovplyvneniu miezd v zamknutom období %p/%p.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupDBChybaOsoba", "Chyba pri načítaní zoznamu osôb z databázy.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupDBChybaNeprit", "Chyba pri hľadaní neprítomnosti.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupZdrPrehledNeniZdrPoj", "Pre osobu %p musíte vyplniť zdravotnú poisťovňu.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupVsePovinne", "Musíte vyplniť všetky údaje.", null, null, null, null, null, null),
				new WSLangSetting("mzdyPlatiOdDoNovePlatneOd", "Vytvoriť nastavenie platné od:", null, null, null, null, null, null),
				new WSLangSetting("mzdyPlatiOdDoNelzeSmazatJedine", "Nie je možné zmazať jediné existujúce nastavenie.", null, null, null, null, null, null),
				new WSLangSetting("mzdyPlatiOdDoOpravduSmazat", "Skutočne chcete zmazať aktuálne nastavenie?", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetNeniKalkulacka", "Pre zvolené obdobie %p nie je v programe obsiahnutý predpis pre výpočet miezd.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetNemocProplatVarov", "Před výpočtom je vhodné skontrolovať obdobia preplácania náhrad nemocí.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetNastaveniDetiVarov",
						"###V případě, že zaměstnanec uplatňuje daňové zvýhodnění na děti,\nje potřeba provést nové nastavení, aby odpočet proběhl dle platné legislativy.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetUpozorneniOdmeny",
						"###Výpočet mezd od ledna 2018 bude správně zohledňovat odměny za více měsíců.\n\nOprava bude dostupná v lednové legislativní aktualizaci (ABRA FlexiBee 2018.1), ale již nyní můžete zadávat do mezd odměny s použitím složky \"Mimořádná odměna\" s vyplněnou částkou a počtem měsíců. \nPo lednové aktualizaci se bude započítávat do průměrného výdělku správná poměrná část těchto odměn.",
						null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetUpozorneniZapnutiProminutiSPFirma",
						"###Za období <i>červen - srpen 2020</i> je možné, při splnění zákonných podmínek, využít <b>prominutí sociálního pojištění za firmu</b>.\nProminutí je nutné aktivovat ještě před výpočtem mezd zapnutím volby \"%p\" v nastavení jednotlivých pracovních poměrů s platnostní od 1.\u202f6.\u202f2020 (ev. později).\nPřípadně lze zapnout hromadně pro všechny standardní pracovní poměry službou v Personalistice.\n\nPokračovat ve výpočtu mezd?",
						null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetUpozorneniVypnutiProminutiSPFirma",
						"###Za období <i>červen - srpen 2020</i> bylo možné, při splnění zákonných podmínek, využít <b>prominutí sociálního pojištění za firmu</b>.\nProminutí bylo v nastavení pracovních poměrů zapnuté, je třeba jej s platností od 1.\u202f9.\u202f2020 vypnout. Případně lze vypnout hromadně službou v Personalistice.\nPokud byly již vypočteny mzdy za září, je třeba je po vypnutí znovu přepočítat a zkontrolovat.",
						null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetNastaveniDruhyPilirVarov",
						"###Vzhledem ke zrušení II. pilíře od 1.1.2016 je nutné u zaměstnaců, kteří byli účastníky II. pilíře, přidat v Personalistice nové nastavení zaměstnance a zrušit II. pilíř (Personalistika - Parametry mzdy - Sociální pojištění - Je účastníkem důchodového spoření).\n\nPokračováním dojde k chybnému výpočtu sociálního pojištění.",
						null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetInfoOdmenyPrepocet",
						"###Došlo k aktualizaci mzdových složek, které mají vliv na výpočet PPP.\nPokud jste v minulém roce použili odměny za více měsíců a v aktuálním roce máte vypočtené mzdy, přepočtětě pro správný PPP mzdy.",
						null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetLicenceNespocteno",
						"Z dôvodu licenčných obmedzení neboli spočítané mzdy pre %p osôb.\nLicencia dovoľuje spočítať mzdu pre maximálne %p osôb mesačne.", null,
						null, null, null, null, null),
				new WSLangSetting("mzdyVypocetJedneLicenceNespocteno", "Nie je možné spočítať mzdu z dôvodu licenčného obmedzenia na %p spočítaných miezd mesačne.", null,
						null, null, null, null, null),
				new WSLangSetting("mzdyVypocetProgressInfo", "Prebieha výpočet miezd...", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetDovolenaZaporna", "Po výpočte mzdy je zostávajúca dovolenka záporná.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetDovoleneZaporne", "U následujúcich osôb vyšla zostávajúca dovolenka záporná:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetPracujeVic", "Zamestnanec prekročil stanovený limit odpracovaných hodín.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetPracujouVic", "Následujúce osoby prekročili stanovený limit odpracovaných hodín:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupDanVypocetPresMax", "Maximálna prípustná hodnota pre tento riadok je %p.\nZadaná hodnota bola upravená.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNevytvariOznameni", "Pre tento typ pracovného pomeru sa nevytvára oznámenie.", null, null, null, null, null, null),
				new WSLangSetting("pracPomPrekryvKoncu", "Dátum koniec pracovného pomeru nesmie byť neskorší než dátum aktívny do.", null, null, null, null, null, null),
				new WSLangSetting("zrusVypocetMzdy.uzivZmeny", "Chcete zrušiť i užívateľské zmeny?", null, null, null, null, null, null),
				new WSLangSetting("praceStredObdobiMocProcent", "V niektorom období je rozdelených viac než sto percent fondu pracovnej doby.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrepPocZamNeniUvazek",
						"Je treba mať pre všetkých zamestnancov vyplnenú týždennú pracovnú dobu aspoň na jednom z následujúcich miest:\nPracovný pomer, Skupina osôb, Nastavenie firmy", null,
						null, null, null, null, null),
				new WSLangSetting("mzdyNeukoncenaNepritomnost", "###Zaměstnanec '%p' má neukončenou nepřítomnost, ale jeho pracovní poměr již skončil.", null, null, null, null, null, null),
				new WSLangSetting("mzdyChybnyPocetMesOdmeny", "###Odměnu lze zadat jen za 6 nebo 12 měsíců.", null, null, null, null, null, null),
				new WSLangSetting("mzdyPreSavePlatnostCisNepritZac", "###Začátek nepřítomnosti %p je před začátkem platnosti důvodu nepřítomnosti (%p).", null, null, null, null, null, null),
				new WSLangSetting("mzdyPreSavePlatnostCisNepritKonec", "###Konec nepřítomnosti %p je po konci platnosti důvodu nepřítomnosti (%p).", null, null, null, null, null, null),
				new WSLangSetting("prominutiSPWizard.zapnoutPro",
						"###Vyberte, od jakého měsíce, si přejete zapnout <b>na standardních PP</b> prominutí SP za firmu.\nPokud dochází ke změně, vznikne k 1. dni zvoleného měsíce nové nastavení PP:", null,
						null, null, null, null, null),
				new WSLangSetting("prominutiSPWizard.vypnoutPro",
						"###Vyberte, od jakého měsíce, si přejete <b>na všech PP</b> vypnout prominutí SP za firmu.\nPokud dochází ke změně, vznikne k 1. dni zvoleného měsíce nové nastavení PP:", null, null,
						null, null, null, null),
				new WSLangSetting("prominutiSPWizard.zapnoutProHeader", "###Zapnutí prominutí SP za firmu", null, null, null, null, null, null),
				new WSLangSetting("prominutiSPWizard.vypnoutProHeader", "###Vypnutí prominutí SP za firmu", null, null, null, null, null, null),
				new WSLangSetting("prominutiSPWizard.infoZapnuto", "###Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo zapnuto prominutí SP za firmu.", null,
						null, null, null, null, null),
				new WSLangSetting("prominutiSPWizard.infoVypnuto", "###Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo vypnuto prominutí SP za firmu.", null,
						null, null, null, null, null),
				new WSLangSetting("konrolaMzdovychSlozekUkoncitProcesDotaz", "###Opravdu chcete ukončit probíhající kontrolu mzdových složek?", null, null, null, null, null, null),
				new WSLangSetting("konrolaMzdovychSlozekProbiha", "###Probíhá kontrola mzdových složek...", null, null, null, null, null, null),
				new WSLangSetting("mzdyKontrolaUvod",
						"###Při kontrole mzdových složek, bylo zjištěno, že v následujících případech není vyplněna pomocná složka rozpadu odměny za více měsíců. Tato složka má vliv na výši PPP v následujícím čtvrtletí.\n\nOsobní číslo: měsíce, ve kterých složka není\n",
						null, null, null, null, null, null),
				new WSLangSetting("mzdyKontrolaKonec",
						"###Přejete si složky do výše uvedených měsíců doplnit?\nDoplnění složky má vliv na výpočet pracovně právního průměru. Po přepočtu mezd v následujících obdobích může dojít ke změně částek mzdy, kde byl pracovně právní průměr použit.",
						null, null, null, null, null, null),
				new WSLangSetting("mzdyKontrolaChyba", "###Kontrola mzdových složek se nezdařila.", null, null, null, null, null, null),
				new WSLangSetting("mzdyKontrolaNicNenalezeno", "###Při kontrole mzdových složek nebyly nalezeny žádné mzdové složky, které je třeba opravit.", null, null, null, null, null, null),
				new WSLangSetting("mzdyKontrolaOpraveno", "###Mzdové složky byly doplněny.", null, null, null, null, null, null), };
		// Returned as built. Some keys come in pairs that differ in number:
		// mzdyVypocetDovolenaZaporna with mzdyVypocetDovoleneZaporne, and mzdyVypocetPracujeVic
		// with mzdyVypocetPracujouVic. In each pair the second text ends with a colon, so it reads
		// as the heading of a list of people rather than a full sentence. Keys with a dot, such as
		// zrusVypocetMzdy.uzivZmeny or the prominutiSPWizard entries, are ordinary strings here.
		// zrusVypocetMzdy.uzivZmeny is a different key from the zrusVypocetMzdy action in
		// getActions.
		return LANG_SETTINGS;
	}

	/**
	 * Returns label texts for forms, tabs and filters. Many labels end with a colon, while keys
	 * ending in PN do not. A few texts are wrapped in <html> tags and use <br> or <br/> to force a
	 * line break; that markup is part of the string and should stay when the wording changes.
	 */
	@Override
	public WSLangSetting[] getLabels() {
		// Several source lines hold two entries, for example osobaAdresaPN with osobaMzdyPN, and
		// mzdoveListy.obdobi with mzdoveListy.skupOsob. The comma between them separates elements
		// exactly as a line break would, so each is still its own entry. Keys under mzdyVyst.
		// (with a dot) and mzdyVystup (without one) are different prefixes, and both occur in this
		// array. The initializer ends with a trailing comma and a blank line, both allowed by
		// Java, so entries can be appended after the last one without editing it.
		final WSLangSetting[] LANG_SETTINGS = {
				new WSLangSetting("osobaOstatniPN", "Ostatné", null, null, null, null, null, null),
				new WSLangSetting("osobaNezaopParPN", "Nezaopatrený partner", null, null, null, null, null, null),
				new WSLangSetting("osobaAdresaPN", "Adresa", null, null, null, null, null, null), new WSLangSetting("osobaMzdyPN", "Parametre mzdy", null, null, null, null, null, null),
				new WSLangSetting("osobaStitkyPN", "Štítky a poznámka", null, null, null, null, null, null),
				new WSLangSetting("osobaAdrTrvalaPN", "Trvalá", null, null, null, null, null, null), new WSLangSetting("osobaAdrKonPN", "Kontaktná", null, null, null, null, null, null),
				new WSLangSetting("osobaAdrKonTuzPN", "Pobyt v tuzemsku (trvalý je mimo)", null, null, null, null, null, null),
				new WSLangSetting("osobaMzdZaklPN", "Základné údaje", null, null, null, null, null, null),
				new WSLangSetting("osobaMzdSlevyDanPN", "Zľavy na dani", null, null, null, null, null, null),
				new WSLangSetting("osobaMzdZdrPojPN", "Zdravotné poistenie", null, null, null, null, null, null),
				new WSLangSetting("osobaMzdCiziPojPN", "Cudzie poistenie", null, null, null, null, null, null),
				new WSLangSetting("osobaNastaveni", "Nastavenie osoby:", null, null, null, null, null, null),
				new WSLangSetting("pracPomPocatekPN", "Začiatok", null, null, null, null, null, null),
				new WSLangSetting("pracPomUctovaniPN", "Účtovanie", null, null, null, null, null, null), new WSLangSetting("pracPomUvazekPN", "Úväzok", null, null, null, null, null, null),
				new WSLangSetting("pracPomKonecPN", "Ukončenie", null, null, null, null, null, null),
				new WSLangSetting("pracPomNastaveni", "Nastavenie pracovného pomeru:", null, null, null, null, null, null),
				new WSLangSetting("pracPomDniUvazku", "Pracovné dni", null, null, null, null, null, null),
				new WSLangSetting("cisMzdSlozViditelnost", "Viditelnosť polí na mzdovej zložke", null, null, null, null, null, null),
				new WSLangSetting("filterSkupOsobNeomezena", "Skupina osôb neobmedzená", null, null, null, null, null, null),
				new WSLangSetting("filterOsobaMzdyNeomezena", "Osoba neobmedzená", null, null, null, null, null, null),
				new WSLangSetting("filterRokMzdyNeomezen", "Rok neobmedzený", null, null, null, null, null, null),
				new WSLangSetting("filterMesicMzdyNeomezen", "Mesiac neobmedzený", null, null, null, null, null, null),
				new WSLangSetting("filterSkupSlozkyNeomezena", "Skupina zložky neobmedzená", null, null, null, null, null, null),
				new WSLangSetting("filterSlozkaMzdyNeomezena", "Zložka neobmedzená", null, null, null, null, null, null),
				new WSLangSetting("filterTypPracPomNeomezen", "Typ pracovného pomeru neobmedzený", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.zdrPojHromadneOznNadpis", "Hromadné oznámenie pre zdravotné poisťovne", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.zdrPojHromadneOznPopis", "Vyberte mesiac a rok ohlašovaných zmien a cieľový súbor.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.zdrPojHromadneOznPopis2", "Zvoľte osoby pre predvyplnenie do formulára zdravotnej poisťovne.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.zdrPojPrehledOPlatbeNadpis", "Prehľad o platbe poistného", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.zdrPojPrehledOPlatbePopis", "<html>Vyberte mesiac a rok pre formulár mesačné hlásenie<br>o platbe poistného na zdravotné poistenie zamestnávateľa.</html>", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.finUrPotOZdanPrijmechNadpis", "Potvrdenie o zdaniteľných príjmoch", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.finUrPotOZdanPrijmechPopis", "Vyberte rok a osobu, pre ktorú chcete generovať formulár.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.prehledPojNadpis", "Prehľad o výške poistného", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.prehledPojPopis", "Vyberte mesiac a rok prehľadu. Môžete si tiež zvoliť výstupný formát.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.pojDuchHlaseniNadpis", "Hlásenie k zálohe na poistné na dôchodkové sporenie", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.pojDuchHlaseniPopis", "Vyberte mesiac, rok a zvoľte typ hlásenia.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.pojDuchVyuctovaniNadpis", "###Vyúčtování pojistného na důchodové spoření", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.pojDuchVyuctovaniPopis", "###Vyberte rok a zvolte typ vyúčtování.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupOsoba", "Osoba:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPracPomer", "Pracovný pomer:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNepritomnost", "Neprítomnost:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupRok", "Rok:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupCtvrtleti", "Štvrťrok:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupMesic", "Mesiac:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupMesicOd", "Mesiac od:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupMesicDo", "Mesiac do:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupSouborOut", "Cieľový súbor:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupZalohovaDan", "Zálohová daň", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPodklVyucDane", "###Podklady pro vyúčtování daně z příjmu ze závislé činnosti", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupSrazkovaDan", "Zrážková daň", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.prehledMzdSlozNadpis", "Tvorba otázky pre mzdové zložky", null, null, null, null, null, null),
				new WSLangSetting("mzdyVyst.prehledMzdSlozPopis", "Zadajte vlastnosti zobrazených mzdových zložiek.", null, null, null, null, null, null),
				new WSLangSetting("prehledMzdSlozObdobi", "Obdobie:", null, null, null, null, null, null),
				new WSLangSetting("prehledMzdSlozStredisko", "Stredisko:", null, null, null, null, null, null),
				new WSLangSetting("prehledMzdSlozSkupSlozek", "Skupina zložiek:", null, null, null, null, null, null),
				new WSLangSetting("prehledMzdSlozCelyRok", "Celý rok", null, null, null, null, null, null),
				new WSLangSetting("prehledMzdSlozKvartal", "kvartál", null, null, null, null, null, null),
				new WSLangSetting("prehledMzdSlozPololeti", "polrok", null, null, null, null, null, null),
				new WSLangSetting("mzdyVypocetMesic", "Vyberte mesiac pre výpočet mzdy:", null, null, null, null, null, null),
				new WSLangSetting("mzdyGeneraceZavMesic", "Vyberte mesiac pre generáciu záväzkov:", null, null, null, null, null, null),
				new WSLangSetting("mzdoveListy.vitejte", "Vítajte v sprievodcovi tvorby mzdových listov", null, null, null, null, null, null),
				new WSLangSetting("mzdoveListy.info1", "Môžete špecifikovať parametre tvorby mzdových listov.", null, null, null, null, null, null),
				new WSLangSetting("mzdoveListy.info2", "Zobrazia sa iba tie údaje, které vyhovujú všetkým zadaným kritériam.", null, null, null, null, null, null),
				new WSLangSetting("mzdoveListy.obdobi", "Rok:", null, null, null, null, null, null), new WSLangSetting("mzdoveListy.skupOsob", "Skupina osôb:", null, null, null, null, null, null),
				new WSLangSetting("mzdoveListy.osoba", "Osoba:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVycetPlatidelMesic", "Vyberte mesiac pre súpis platidiel:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVycetPlatidelPole", "Zdrojové pole čiastky pre súpis platidiel:", null, null, null, null, null, null),

				new WSLangSetting("dPravDefSkupOsob", "Zoznam skupín osôb", null, null, null, null, null, null),
				new WSLangSetting("vsichniZamestnanci", "Všetci zamestnanci", null, null, null, null, null, null),
				new WSLangSetting("vsechnySkupinyMzdSlozek", "Všetky skupiny", null, null, null, null, null, null),
				new WSLangSetting("mzdyPlatiOdDoNeomezeno", "Neobmezené", null, null, null, null, null, null),
				new WSLangSetting("mzdyIspvInfo", "Vyberte rok, štvrťrok a cieľový súbor pre vytvorenie výstupu ISPV.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilZadPopis",
						"###<html>Vyberte měsíc a rok předcházející měsíci, ve kterém vznikla sociální událost.<br/>Dále uveďte upřesňující parametry typu žádosti.</html>", null,
						null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilZadNemTyp", "Typ žiadosti:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilZadNemTypNem", "Nemocenské", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilZadNemTypOset", "Ošetrovné", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilZadNemTypPenPom", "Peňažitá pomoc v materstve", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilZadNemTypVyrov", "Vyrovnávací príspevok v tehotenstve a materstve", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilZadNemTypOtcovska", "###Otcovská dovolená", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilZadNemTypDlouhOsetrovne", "###Dlouhodobé ošetřovné", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPrilZadNemCislo", "###Číslo potvrzení:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupHzupnPopis", "Zadajte údaje potrebné pre Hlásenie zamestnávateľa o ukončení pracovnej neschopnosti.", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupOpravnePodaniHzupn", "Opravné podanie:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupDatumVystaveniHzupn", "Dátum vystavenia:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupNavratDoPraceHzupn", "Návrat do práce:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPoslDenPnHzupn", "Posledný deň pracovnej neschopnosti", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupDuvodNenavratDoPraceHzupn", "Zamestnanec nezačal vykonávať zamestnanie z dôvodu:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupDatumNavratDoPraceHzupn", "Dátum návratu do práce:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPocetOdpracHodPoslDenHzupn", "Odprac. posl. deň PN [hod]:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupPracDobaHodPoslDenHzupn", "Dĺžka smeny posl. den PN [hod]:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupHzupnCislo", "Číslo rozhodnutia o DPN:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupEldpTyp", "Typ ELDP:", null, null, null, null, null, null),
				new WSLangSetting("mzdyVystupOpravaEldp", "###Oprava ELDP ze dne:", null, null, null, null, null, null),

		};
		// Hands back the label array as built. Like the other four getters, this one allocates
		// anew on each call, so every call creates one array plus one WSLangSetting per entry.
		return LANG_SETTINGS;
	}

}

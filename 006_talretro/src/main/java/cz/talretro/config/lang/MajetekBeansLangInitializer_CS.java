/*
 * Supplies Czech ("cs") display texts for the property names of the asset-module value classes as
 * a static table, so that a screen can show a localized label instead of a raw property name. The
 * constructor fixes the bundle identifier and language code in the superclass. getBeans then
 * builds a fresh two-dimensional array on each call, with no state kept between calls. The array
 * holds seventeen groups: a shared "global" group and sixteen groups keyed by fully qualified
 * class names. Each group is two consecutive rows, a one-element row with the key and a row of
 * WSLangSetting entries.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Jazykový balík (modul majetek).
 */
public class MajetekBeansLangInitializer_CS extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments, so every instance is configured identically; the bundle identity comes
	 * only from the two literals passed on the next line.
	 */
	public MajetekBeansLangInitializer_CS() {
		// Hands the bundle identifier and the language code to WSAbstractLangInitializer before
		// anything else runs, as Java requires for a super call. The "cs" code matches the _CS
		// suffix of the class name and the Czech texts that getBeans returns. Changing either
		// literal changes only what the superclass receives; the table itself does not read them.
		super("lang.majetek.beans", "cs");
	}

	/**
	 * Returns the label table, organised as alternating key rows and setting rows. A row at an
	 * even index (0, 2, … 32) holds one String: either "global" or a class name such as
	 * "cz.talretro.vo.maj.Majetek". The row right after it (1, 3, … 33) holds that key's
	 * WSLangSetting objects. For example, index 10 is the Majetek key and index 11 its settings.
	 * Inserting or dropping a single row shifts every later pair and mismatches keys with
	 * settings, so groups must be added or removed as whole pairs.
	 */
	@Override
	public Object[][] getBeans() {
		Object[][] LANG_SETTINGS = new Object[][] {

				// =============================================================================================
				// GLOBAL
				// =============================================================================================
				{ "global" }, {
						new WSLangSetting("majetek", "Majetek", null, null, null, null, null, null), // majetek
						new WSLangSetting("vozCislo", "Číslo", null, null, null, null, null, null), // vozCislo
						new WSLangSetting("vozHavar", "Havarijní pojištění", null, null, null, null, null, null), // vozHavar
						new WSLangSetting("vozHavarVyse", "Výše havarijního pojištění", null, null, null, null, null,
								null), // vozHavarVyse
						new WSLangSetting("vozModel", "Model", null, null, null, null, null, null), // vozModel
						new WSLangSetting("vozObjem", "Objem", null, null, null, null, null, null), // vozObjem
						new WSLangSetting("vozSpz", "SPZ", null, null, null, null, null, null), // vozSpz
						new WSLangSetting("vozTyp", "Typ vozidla", null, null, null, null, null, null), // vozTyp
						new WSLangSetting("vozVybava", "Výbava", null, null, null, null, null, null), // vozVybava
						new WSLangSetting("vozZnacka", "Značka", null, null, null, null, null, null), // vozZnacka
						new WSLangSetting("zustVyrazUcet", "Účet zůstatku vyřazení", null, null, null, null, null, null), // zustVyrazUcet
				},

				// =============================================================================================
				// AdrUdalostMaj
				// =============================================================================================
				{ "cz.talretro.vo.adr.AdrUdalostMaj" }, { 
					new WSLangSetting("_title", "Události", null, null, null, null, null, null),
						new WSLangSetting("actRuTask", "ActRuTask", null, null, null, null, null, null),
						new WSLangSetting("celodenni", "Celodenní", null, null, null, null, null, null),
						new WSLangSetting("dokonceni", "Čas dokončení", null, null, null, null, null, null),
						new WSLangSetting("osoby", "Osoby", null, null, null, null, null, null),
						new WSLangSetting("predmet", "Předmět", null, null, null, null, null, null),
						new WSLangSetting("prioritaK", "Priorita", null, null, null, null, null, null),
						new WSLangSetting("processDefinitionId", "ProcessDefinitionId", null, null, null, null, null, null),
						new WSLangSetting("stavUdalK", "Stav události", null, null, null, null, null, null),
						new WSLangSetting("taskDefinitionKey", "TaskDefinitionKey", null, null, null, null, null, null),
						new WSLangSetting("termin", "Termín realizace", null, null, null, null, null, null),
						new WSLangSetting("typAkt", "Typ aktivity", null, null, null, null, null, null),
						new WSLangSetting("umisteni", "Umístění", null, null, null, null, null, null),
						new WSLangSetting("volno", "Volno", null, null, null, null, null, null),
						new WSLangSetting("zahajeni", "Čas zahájení", null, null, null, null, null, null),
				},

				// =============================================================================================
				// DanNakl
				// =============================================================================================
				{ "cz.talretro.vo.maj.DanNakl" }, {
						new WSLangSetting("_title", "Daňové náklady", null, null, null, null, null, null), // daňové
																											// náklady
						new WSLangSetting("datVyst", "Datum účtování", null, null, null, null, null, null), // datVyst
						new WSLangSetting("kod", "Číslo dokladu", null, null, null, null, null, null), // kod
						new WSLangSetting("leasing", "Leasingový majetek", null, null, null, null, null, null), // leasing
						new WSLangSetting("sumZkl", "Základ [%currency-symbol]", null, null, null, null, null, null), // základ
						new WSLangSetting("sumZklMen", "Základ [měna]", null, null, null, null, null, null), // sumZklMen
						new WSLangSetting("szbDph", "Sazba DPH", null, null, null, null, null, null), // szbDph
						new WSLangSetting("zklDalUcet", "Účet DAL základu", null, null, null, null, null, null), // zklDalUcet
						new WSLangSetting("zklMdUcet", "Účet MD základu", null, null, null, null, null, null), // zklMdUcet
				},

				// =============================================================================================
				// DanOdpis
				// =============================================================================================
				{ "cz.talretro.vo.maj.DanOdpis" }, {
						new WSLangSetting("datUcto", "Datum zaúčtování", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "Datum vystavení", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("modul", "Modul", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Středisko", null, null, null, null, null, null),
						new WSLangSetting("ucetni", "Účetní", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Zakázka", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Zámek", null, null, null, null, null, null),
						new WSLangSetting("zmena", "Uživatelská změna zůstatku", "Uživ. změna zůst.", null, null, null, null, null),
						new WSLangSetting("zustPoOdp", "Zůstatek po odpisu", null, null, null, null, null, null),
						new WSLangSetting("_title", "Daňové odpisy", null, null, null, null, null, null), // daňové
																											// odpisy
						new WSLangSetting("kod", "Číslo dokladu", null, null, null, null, null, null), // kod
						new WSLangSetting("majetek", "Majetek", null, null, null, null, null, null), // majetek
						new WSLangSetting("stariMaj", "Stáří majetku [Roky]", "Stáří[Roky]", null, null, null, null,
								null), // stariMaj
						new WSLangSetting("sumZkl", "Daň.odpis [%currency-symbol]", null, null, null, null, null, null), // sumZkl
						new WSLangSetting("zklDalUcet", "Účet DAL odpisu", "Účet DAL", null, null, null, null, null), // zklDalUcet
						new WSLangSetting("zklMdUcet", "Účet MD odpisu", "Účet MD", null, null, null, null, null), // zklMdUcet
				},

				// =============================================================================================
				// Leasing
				// =============================================================================================
				{ "cz.talretro.vo.maj.Leasing" }, { new WSLangSetting("_title", "Leasingový majetek", null, null, null, null, null, null), // leasingový
																															// majetek
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Kód", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Název", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Název A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Název B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Název C", null, null, null, null, null, null),
						new WSLangSetting("platiDo", "Platí do", null, null, null, null, null, null),
						new WSLangSetting("platiOd", "Platí od", null, null, null, null, null, null),
						new WSLangSetting("pocetPriloh", "Počet příloh", null, null, null, null, null, null),
						new WSLangSetting("popis", "Popis", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("uzivatel", "Uživatel", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Zámek", null, null, null, null, null, null),
						new WSLangSetting("casUcet", "Účet časového rozlišení nákladů", "Úč.čas.rozl.", null, null, null,
								null, null), // casUcet
						new WSLangSetting("cena", "Cena [%currency-symbol]", null, null, null, null, null, null), // cena
						new WSLangSetting("cidPoriz", "Číslo smlouvy", null, null, null, null, null, null), // cidPoriz
						new WSLangSetting("datKoupe", "Datum zahájení leasingu", "Zahájení", null, null, null, null,
								null), // datKoupe
						new WSLangSetting("datVyroby", "Datum výroby", "Vyrobeno", null, null, null, null, null), // datVyroby
						new WSLangSetting("dodavatel", "Dodavatel", null, null, null, null, null, null), // dodavatel
						new WSLangSetting("dphSnizUcet", "Účet DPH - snížená sazba", "Úč.DPH sníž.", null, null, null,
								null, null), // dphSnizUcet
						new WSLangSetting("dphZaklUcet", "Účet DPH - základní sazba", "Úč.DPH zákl.", null, null, null,
								null, null), // dphZaklUcet
						new WSLangSetting("druhK", "Druh", null, null, null, null, null, null), // druh
						new WSLangSetting("eanKod", "EAN kód", null, null, null, null, null, null), // eanKod
						new WSLangSetting("frekDanNaklK", "Frekvence daňových nákladů", "Frekv.daň.nákl.", null, null,
								null, null, null), // frekDanNaklK
						new WSLangSetting("mena", "Měna", null, null, null, null, null, null), // mena
						new WSLangSetting("mjZarukyK", "MJ záruky", null, null, null, null, null, null), // mjZarukyK
						new WSLangSetting("naklUcet", "Účet daňových nákladů", "Úč.daň.nákl.", null, null, null, null,
								null), // naklUcet
						new WSLangSetting("pocetDanNakl", "Počet daňových nákladů [v měsících]", "? daň.nákl", null,
								null, null, null, null), // pocetDanNakl
						new WSLangSetting("pocetSplatek", "Počet splátek", "? splátek", null, null, null, null, null), // pocetSplatek
						new WSLangSetting("stredisko", "Středisko", null, null, null, null, null, null), // stredisko
						new WSLangSetting("sumSplaceno", "Splaceno [%currency-symbol]", null, null, null, null, null,
								null), // sumSplaceno
						new WSLangSetting("sumZbyva", "Zbývá [%currency-symbol]", null, null, null, null, null, null), // sumZbyva
						new WSLangSetting("typLeasingu", "Typ", null, null, null, null, null, null), // typLeasingu
						new WSLangSetting("vyrCis", "Výrobní číslo", null, null, null, null, null, null), // vyrCis
						new WSLangSetting("vyrobce", "Výrobce", null, null, null, null, null, null), // vyrobce
						new WSLangSetting("zakazka", "Zakázka", null, null, null, null, null, null), // zakazka
						new WSLangSetting("zaruka", "Záruka", null, null, null, null, null, null), // zaruka
						new WSLangSetting("zavazUcet", "Účet závazku", "Úč.závazku", null, null, null, null, null), // zavazUcet
				},

				// =============================================================================================
				// Majetek
				// =============================================================================================
				{ "cz.talretro.vo.maj.Majetek" }, {
						new WSLangSetting("cenaDanova", "Daňová cena [%currency-symbol]", "Daň. cena", null, null, null, null, null),
						new WSLangSetting("doklFak", "Faktura", null, null, null, null, null, null),
						new WSLangSetting("eanKod", "EAN", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("katastrUzemi", "Katastrální území", null, null, null, null, null, null),
						new WSLangSetting("mjZarukyK", "MJ záruky", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Název", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Název A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Název B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Název C", null, null, null, null, null, null),
						new WSLangSetting("parcela", "Parcela", null, null, null, null, null, null),
						new WSLangSetting("platiDo", "Platí do", null, null, null, null, null, null),
						new WSLangSetting("platiOd", "Platí od", null, null, null, null, null, null),
						new WSLangSetting("pocetPriloh", "Počet příloh", null, null, null, null, null, null),
						new WSLangSetting("popis", "Popis", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("rozdilnaCenaDanova", "Rozdílná daňová cena", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Středisko", null, null, null, null, null, null),
						new WSLangSetting("uzivatel", "Uživatel", null, null, null, null, null, null),
						new WSLangSetting("vyrCis", "Výrobní číslo", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Zakázka", null, null, null, null, null, null),
						new WSLangSetting("zamekK", "Zámek", null, null, null, null, null, null),
						new WSLangSetting("zaruka", "Záruka", null, null, null, null, null, null),
						new WSLangSetting("_title", "Drobný, dlouhodobý a neodpisovaný majetek", null, null, null, null,
								null, null), // drobný, dlouhodobý a neodpisovaný majetek
						new WSLangSetting("cena", "Cena při zařazení [%currency-symbol]", "Cena", null, null, null,
								null, null), // cena
						new WSLangSetting("cidPoriz", "Doklad pořízení", "Doklad", null, null, null, null, null), // cidPoriz
						new WSLangSetting("datKoupe", "Datum koupě", "Koupeno", null, null, null, null, null), // datKoupe
						new WSLangSetting("datUdalVyr", "Datum události vyřazení", "Vyřazeno", null, null, null, null,
								null), // datUdalVyr
						new WSLangSetting("datUdalZar", "Datum události zařazení", "Zařazeno", null, null, null, null,
								null), // datUdalZar
						new WSLangSetting("datVyroby", "Datum výroby", "Vyrobeno", null, null, null, null, null), // datVyroby
						new WSLangSetting("datZacDan", "Začátek daňových odpisů", "Zač.daň.odp", null, null, null, null,
								null), // datZacDan
						new WSLangSetting("datZacUcet", "Začátek účetních odpisů", "Zač.úč.odp.", null, null, null, null,
								null), // datZacUcet
						new WSLangSetting("datZar", "Datum zařazení", "Zařazeno", null, null, null, null, null), // datZar
						new WSLangSetting("dodavatel", "Dodavatel", null, null, null, null, null, null), // dodavatel
						new WSLangSetting("doklFaktury", "ID přijaté faktury", null, null, null, null, null, null), // doklFaktury
						new WSLangSetting("druhK", "Druh", null, null, null, null, null, null), // druh
						new WSLangSetting("kod", "Inventární číslo", "Inv.čís.", null, null, null, null, null), // kod
						new WSLangSetting("kusySoubor", "Kusů v souboru", "Kusů", null, null, null, null, null), // kusySoubor
						new WSLangSetting("mistnost", "Místnost", null, null, null, null, null, null), // mistnost
						new WSLangSetting("nahrUcetOdpK", "Vytvářet úč. odpisy", "Účetní odp.?", null, null, null, null,
								null), // nahrUcetOdpK
						new WSLangSetting("objekt", "Objekt", null, null, null, null, null, null), // objekt
						new WSLangSetting("odpisovyUcet", "Účet odpisu", "Účet odp.", null, null, null, null, null), // odpisovyUcet
						new WSLangSetting("opravnyUcet", "Účet oprávek", "Účet opr.", null, null, null, null, null), // opravnyUcet
						new WSLangSetting("predpisUcetOdp", "Počet měsíců odpisování", "Doba úč.odp.", null, null, null,
								null, null), // predpisUcetOdp
						new WSLangSetting("primarniUcet", "Primární účet", "Prim.účet", null, null, null, null, null), // primarniUcet
						new WSLangSetting("protiUcetZarazeni", "Protiúčet zařazení", "Protiúč.zař.", null, null, null,
								null, null), // protiUcetZarazeni
						new WSLangSetting("sazba", "Odpisová skupina", "Odp.skup.", null, null, null, null, null), // sazba
						new WSLangSetting("sekce", "Sekce", null, null, null, null, null, null), // sekce
						new WSLangSetting("skp", "Standardní klasifikace produkce", "SKP", null, null, null, null,
								null), // skp
						new WSLangSetting("stariPor", "Odepsáno při zař. [měsíce]", "Odepsáno měs.", null, null, null,
								null, null), // stariPor
						new WSLangSetting("stariTechZhod", "Stáří tech. zhod. [měsíce]", "Stáří tech.zh.", null, null,
								null, null, null), // stariTechZhod
						new WSLangSetting("techZhod", "Před zařazením bylo tech. zhod.", "Tech.zh.", null, null, null,
								null, null), // techZhod
						new WSLangSetting("typMajetku", "Typ", null, null, null, null, null, null), // typMajetku
						new WSLangSetting("uctovatZar", "Účtovat zařazení", null, null, null, null, null, null), // uctovatZar
						new WSLangSetting("vyrobce", "Výrobce", null, null, null, null, null, null), // vyrobce
						new WSLangSetting("zpusOdpK", "Způsob odpisování", "Způs.odp.", null, null, null, null, null), // zpusOdp
						new WSLangSetting("zpusPor", "Způsob pořízení", "Způs.poř.", null, null, null, null, null), // zpusPor
						new WSLangSetting("zustDan", "Zůstatek daňový [%currency-symbol]", "Zůst.daň.", null, null, null,
								null, null), // zustDan
						new WSLangSetting("zustUcet", "Zůstatek účetní [%currency-symbol]", "Zůst.účet.", null, null,
								null, null, null), // zustUcet
						new WSLangSetting("zvysZrychK", "Zvýšení odpisu v 1. roce", "Zvýš.1.rok", null, null, null, null,
								null), // zvysZrychK
				},

				// =============================================================================================
				// MajetekStavKDatu
				// =============================================================================================
				{ "cz.talretro.vo.maj.MajetekStavKDatu" }, {
						new WSLangSetting("_title", "Stav majetku k datu", null, null, null, null, null, null), // popis
																												// entity
						new WSLangSetting("cena", "Cena", null, null, null, null, null, null), // cena
						new WSLangSetting("cenaAktualni", "Aktuální cena", null, null, null, null, null, null),
						new WSLangSetting("danoveOdpisy", "Daňové odpisy", null, null, null, null, null, null), // danoveOdpisy
						new WSLangSetting("danoveOdpisyObdobi", "Daňové odpisy za období", null, null, null, null, null,
								null),
						new WSLangSetting("datPuvZar", "Zařazení", null, null, null, null, null, null), // datPuvZar
						new WSLangSetting("datUdalVyr", "Vyřazení", null, null, null, null, null, null), // datUdalVyr
						new WSLangSetting("datZacDan", "Zač. daňových odp.", null, null, null, null, null, null), // datZacDan
						new WSLangSetting("datZacUcet", "Zač. účetních odp.", null, null, null, null, null, null),
						new WSLangSetting("datZar", "Zařazení do FlexiBee", null, null, null, null, null, null),
						new WSLangSetting("dobaOdpMesic", "Doba odepisování [měsíc]", null, null, null, null, null, null), // dobaOdpMesic
						new WSLangSetting("idMajetekStavKDatu", "ID", null, null, null, null, null, null),
						new WSLangSetting("odpUcet", "Účet odpisu", null, null, null, null, null, null),
						new WSLangSetting("opravUcet", "Účet oprávek", null, null, null, null, null, null),
						new WSLangSetting("predpisUcetOdp", "Počet měsíců odpisování", "Doba úč.odp.", null, null, null,
								null, null), // predpisUcetOdp
						new WSLangSetting("protiUcetZar", "Protiúčet zařazení", null, null, null, null, null, null),
						new WSLangSetting("sazba", "Odp. skup.", null, null, null, null, null, null), // sazba
						new WSLangSetting("stariPor", "Odepsáno při zař. [měsíce]", null, null, null, null, null, null), // stariPor
						new WSLangSetting("typMajetku", "Typ majetku", null, null, null, null, null, null),
						new WSLangSetting("ucetniOdpisy", "Účetní odpisy", null, null, null, null, null, null), // ucetniOdpisy
						new WSLangSetting("ucetniOdpisyObdobi", "Účetní odpisy za období", null, null, null, null, null,
								null),
						new WSLangSetting("ucetniStejneJakoDanove", "Účetní odp. = daňové odp.", null, null, null, null,
								null, null), // ucetniStejneJakoDanove
						new WSLangSetting("zustatekDanovy", "Daňový zůstatek", null, null, null, null, null, null), // zustatekDanovy
						new WSLangSetting("zustatekUcetni", "Účetní zůstatek", null, null, null, null, null, null), // zustatekUcetni
				},

				// =============================================================================================
				// Sazba
				// =============================================================================================
				{ "cz.talretro.vo.maj.Sazba" }, {
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Kód", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Název", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Název A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Název B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Název C", null, null, null, null, null, null),
						new WSLangSetting("platiDo", "Platí do", null, null, null, null, null, null),
						new WSLangSetting("platiOd", "Platí od", null, null, null, null, null, null),
						new WSLangSetting("popis", "Popis", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Zámek", null, null, null, null, null, null),
						new WSLangSetting("_title", "Odpisové skupiny", null, null, null, null, null, null), // sazby
						new WSLangSetting("dobaOdp", "Doba odpisu", "Doba", null, null, null, null, null), // doba
						new WSLangSetting("koefZrOdp1", "První rok", "1.rok zrych.", null, null, null, null, null), // koefZrOdp1
						new WSLangSetting("koefZrOdpDalsi", "Další roky", "Další r.zrych.", null, null, null, null,
								null), // koefZrOdpDalsi
						new WSLangSetting("koefZrOdpZvCeny", "Zvýšení vst. ceny", "Zvýšení zrych.", null, null, null,
								null, null), // koefZrOdpZvCeny
						new WSLangSetting("minDobaOdp", "Min. doba odpisu", null, null, null, null, null, null), // minDoba
						new WSLangSetting("prcRoOdp1", "První rok", "1.rok rovn.", null, null, null, null, null), // prcRoOdp1
						new WSLangSetting("prcRoOdpDalsi", "Další roky", "Další r.rovn.", null, null, null, null, null), // prcRoOdpDalsi
						new WSLangSetting("prcRoOdpZvCeny", "Zvýšení vst.ceny", "Zvýšení rovn.", null, null, null, null,
								null), // prcRoOdpZvCeny
						new WSLangSetting("typOdpK", "Způsob odp.", null, null, null, null, null, null), // typOdp
						new WSLangSetting("zmena", "Vytvořena uživatelem", "Vytvořena už.", null, null, null, null,
								null), // zmena
				},

				// =============================================================================================
				// SplatKal
				// =============================================================================================
				{ "cz.talretro.vo.maj.SplatKal" }, {
						new WSLangSetting("_title", "Splátkový kalendář", null, null, null, null, null, null), // splátkový
																												// kalendář
						new WSLangSetting("clenDph", "Členění DPH", null, "Členění DPH určuje řádky formuláře přiznání DPH, do kterého jsou částky započteny", null, null, null, null), // clenDph
						new WSLangSetting("clenSplK", "Členění splátky", null, null, null, null, null, null), // clenSplK
						new WSLangSetting("datVyst", "Datum splátky", null, null, null, null, null, null), // datVyst
						new WSLangSetting("doklFaktury", "Faktura", null, null, null, null, null, null), // doklFaktury
						new WSLangSetting("dphDalUcet", "Účet DAL DPH", "Úč.DAL DPH", null, null, null, null, null), // dphDalUcet
						new WSLangSetting("dphMdUcet", "Účet MD DPH", "Úč.MD DPH", null, null, null, null, null), // dphMdUcet
						new WSLangSetting("kod", "Číslo dokladu", "Čís.dokl.", null, null, null, null, null), // kod
						new WSLangSetting("leasing", "Leasingový majetek", null, null, null, null, null, null), // leasing
						new WSLangSetting("statDph", "Stát DPH", null, null, null, null, null, null), // statDph
						new WSLangSetting("sumDph", "DPH [%currency-symbol]", null, null, null, null, null, null), // sumDph
						new WSLangSetting("sumDphMen", "DPH [měna]", null, null, null, null, null, null), // sumDphMen
						new WSLangSetting("sumZkl", "Základ [%currency-symbol]", null, null, null, null, null, null), // sumZkl
						new WSLangSetting("sumZklMen", "Základ [měna]", null, null, null, null, null, null), // sumZklMen
						new WSLangSetting("szbDphK", "Sazba DPH", null, null, null, null, null, null), // szbDph
						new WSLangSetting("typSplK", "Typ splátky", null, null, null, null, null, null), // typSplK
						new WSLangSetting("zavazek", "Závazek", null, null, null, null, null, null), // zavazek
						new WSLangSetting("zklDalUcet", "Účet DAL základu", "Úč.DAL zakl.", null, null, null, null, null), // zklDalUcet
						new WSLangSetting("zklMdUcet", "Účet MD základu", "Úč.MD zakl.", null, null, null, null, null), // zklMdUcet
				},

				// =============================================================================================
				// TypLeas
				// =============================================================================================
				{ "cz.talretro.vo.maj.TypLeas" }, {
						new WSLangSetting("dphSnizUcet", "Účet DPH - snížená sazba", null, null, null, null, null, null),
						new WSLangSetting("dphZaklUcet", "Účet DPH - základní sazba", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Kód", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Název", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Název A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Název B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Název C", null, null, null, null, null, null),
						new WSLangSetting("popis", "Popis", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Středisko", null, null, null, null, null, null),
						new WSLangSetting("typOrganizace", "Typ organizace", null, null, null, null, null, null),
						new WSLangSetting("ucetObdobiDo", "Účetní období do", null, null, null, null, null, null),
						new WSLangSetting("ucetObdobiOd", "Účetní období od", null, null, null, null, null, null),
						new WSLangSetting("workFlow", "Práce tok", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Zakázka", null, null, null, null, null, null),
						new WSLangSetting("_title", "Typy leasingového majetku", null, null, null, null, null, null),
						new WSLangSetting("casUcet", "Účet časového rozlišení nákladů", "Úč.čas.rozl.", null, null,
								null, null, null), // casUcet
						new WSLangSetting("druhK", "Druh", null, null, null, null, null, null), // druh
						new WSLangSetting("naklUcet", "Účet daňových nákladů", "Úč.daň.nakl.", null, null, null, null,
								null), // naklUcet
						new WSLangSetting("zavazUcet", "Účet závazku", "Úč.závaz.", null, null, null, null, null), // zavazUcet
				},

				// =============================================================================================
				// TypMaj
				// =============================================================================================
				{ "cz.talretro.vo.maj.TypMaj" }, {
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Kód", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Název", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Název A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Název B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Název C", null, null, null, null, null, null),
						new WSLangSetting("popis", "Popis", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Středisko", null, null, null, null, null, null),
						new WSLangSetting("typOrganizace", "Typ organizace", null, null, null, null, null, null),
						new WSLangSetting("ucetObdobiDo", "Účetní období do", null, null, null, null, null, null),
						new WSLangSetting("ucetObdobiOd", "Účetní období od", null, null, null, null, null, null),
						new WSLangSetting("workFlow", "Práce tok", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Zakázka", null, null, null, null, null, null),
						new WSLangSetting("_title", "Typy majetku - dlouhodobý a drobný", null, null, null, null, null,
								null), // druhy majetku
						new WSLangSetting("druhK", "Druh", null, null, null, null, null, null), 
						new WSLangSetting("jeOdpis", "Majetek je odpisován", null, null, null, null, null, null),
						new WSLangSetting("odpisovyUcet", "Účet odpisu", null, null, null, null, null, null), 
						new WSLangSetting("opravnyUcet", "Účet oprávek", null, null, null, null, null, null),
						new WSLangSetting("primarniUcet", "Účet majetku", null, null, null, null, null, null), 
						new WSLangSetting("protiUcetZarazeni", "Účet zařazení", null, null, null, null, null, null), 
				},

				// =============================================================================================
				// UcetOdpis
				// =============================================================================================
				{ "cz.talretro.vo.maj.UcetOdpis" }, {
						new WSLangSetting("datUcto", "Datum zaúčtování", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "Datum vystavení", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("modul", "Modul", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Středisko", null, null, null, null, null, null),
						new WSLangSetting("ucetni", "Účetní", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Zakázka", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Zámek", null, null, null, null, null, null),
						new WSLangSetting("zmena", "Uživatelská změna zůstatku", "Uživ. změna zůst.", null, null, null, null, null),
						new WSLangSetting("zustPoOdp", "Zůstatek po odpisu", null, null, null, null, null, null),
						new WSLangSetting("_title", "Účetní odpisy", null, null, null, null, null, null), // ucetní
																											// odpisy
						new WSLangSetting("kod", "Číslo dokladu", null, null, null, null, null, null), // kod
						new WSLangSetting("majetek", "Majetek", null, null, null, null, null, null), // majetek
						new WSLangSetting("sumZkl", "Účet. odpis [%currency-symbol]", null, null, null, null, null, null), // sumZkl
						new WSLangSetting("zklDalUcet", "Účet DAL odpisu", "Účet DAL", null, null, null, null, null), // zklDalUcet
						new WSLangSetting("zklMdUcet", "Účet MD odpisu", "Účet MD", null, null, null, null, null), // zklMdUcet
				},

				// =============================================================================================
				// Udalost
				// =============================================================================================
				{ "cz.talretro.vo.maj.Udalost" }, {
						new WSLangSetting("datUcto", "Datum zaúčtování", null, null, null, null, null, null),
						new WSLangSetting("datVyst", "Datum vystavení", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("modul", "Modul", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("stredisko", "Středisko", null, null, null, null, null, null),
						new WSLangSetting("ucetni", "Účetní", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Zakázka", null, null, null, null, null, null),
						new WSLangSetting("zamek", "Zámek", null, null, null, null, null, null),
						new WSLangSetting("nahrUcetOdpK", "Vytvářet úč. odpisy", "Účetní odp.?", null, null, null, null, null),
						new WSLangSetting("sumDphMen", "DPH [měna]", null, null, null, null, null, null),
						new WSLangSetting("sumZklMen", "Základ [měna]", null, null, null, null, null, null),
						new WSLangSetting("_title", "Události", null, null, null, null, null, null), // popis entity
						new WSLangSetting("datVys", "Datum dokladu", null, null, null, null, null, null), // datVys
						new WSLangSetting("dphDalUcet", "Účet DAL zůstatku", "Úč.DAL zůst.", null, null, null, null,
								null), // dphDalUcet
						new WSLangSetting("dphMdUcet", "Účet MD zůstatku", "Úč.MD zůst.", null, null, null, null, null), // dphMdUcet
						new WSLangSetting("kod", "Číslo dokladu", null, null, null, null, null, null), // kod
						new WSLangSetting("majetek", "Majetek", null, null, null, null, null, null), // majetek
						new WSLangSetting("sumDph", "Částka účetní [%currency-symbol]", null, null, null, null, null,
								null), // sumDph
						new WSLangSetting("sumDphDanove", "Částka daňová [%currency-symbol]", null, null, null, null,
								null, null), // sumDphDanove
						new WSLangSetting("sumZkl", "Částka [%currency-symbol]", null, null, null, null, null, null), // sumZkl
						new WSLangSetting("sumZklMena", "Základ [měna]", null, null, null, null, null, null), // sumZklMena
						new WSLangSetting("typUdalostiK", "Typ události", null, null, null, null, null, null), // typUdalostiK
						new WSLangSetting("zklDalUcet", "Účet DAL události", null, null, null, null, null, null), // zklDalUcet
						new WSLangSetting("zklMdUcet", "Účet MD události", null, null, null, null, null, null), // zklMdUcet
						new WSLangSetting("zmena", "Uživatelská změna zůstatku", "Uživ. změna zůst.", null, null, null,
								null, null), // zmena
						new WSLangSetting("zmenaDobyOdpis", "Změna doby odpisu", "Zm.doby odp.", null, null, null, null,
								null), // zmenaDobyOdpisu
				},

				// =============================================================================================
				// Umisteni
				// =============================================================================================
				{ "cz.talretro.vo.maj.Umisteni" }, {
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("kod", "Kód", null, null, null, null, null, null),
						new WSLangSetting("nazev", "Název", null, null, null, null, null, null),
						new WSLangSetting("nazevA", "Název A", null, null, null, null, null, null),
						new WSLangSetting("nazevB", "Název B", null, null, null, null, null, null),
						new WSLangSetting("nazevC", "Název C", null, null, null, null, null, null),
						new WSLangSetting("platiDo", "Platí do", null, null, null, null, null, null),
						new WSLangSetting("platiOd", "Platí od", null, null, null, null, null, null),
						new WSLangSetting("popis", "Popis", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("_title", "Umístění", null, null, null, null, null, null),
				},

				// =============================================================================================
				// Zapujcka
				// =============================================================================================
				{ "cz.talretro.vo.maj.Zapujcka" }, {
						new WSLangSetting("createdDate", "Datum vytvoření", null, null, null, null, null, null),
						new WSLangSetting("email", "E-mail", null, null, null, null, null, null),
						new WSLangSetting("fax", "Fax", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("jmeno", "Jméno", null, null, null, null, null, null),
						new WSLangSetting("mesto", "Město", null, null, null, null, null, null),
						new WSLangSetting("mobil", "Mobil", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("prijmeni", "Příjmení", null, null, null, null, null, null),
						new WSLangSetting("psc", "PSČ", null, null, null, null, null, null),
						new WSLangSetting("stat", "Stát", null, null, null, null, null, null),
						new WSLangSetting("tel", "Telefon", null, null, null, null, null, null),
						new WSLangSetting("ulice", "Ulice", null, null, null, null, null, null),
						new WSLangSetting("www", "WWW", null, null, null, null, null, null),
						new WSLangSetting("_title", "Zápůjčky/odpovědná osoba", null, null, null, null, null, null), // zápůjčky/osoby
						new WSLangSetting("datKonec", "Do data", null, null, null, null, null, null), 
						new WSLangSetting("datZahaj", "Od data", null, null, null, null, null, null), 
						new WSLangSetting("leasing", "Leasing", null, null, null, null, null, null), 
						new WSLangSetting("majetek", "Majetek", null, null, null, null, null, null),
						new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),
				},

				// =============================================================================================
				// MajetekExtId
				// =============================================================================================
				{ "cz.talretro.vo.w.MajetekExtId" }, {
						new WSLangSetting("_title", "Externí identifikátory", null, null, null, null, null, null), // popis
																													// entity
						new WSLangSetting("extId", "Identifikátor", null, null, null, null, null, null), // externí
																													// identifikátor
						new WSLangSetting("leasing", "Leasing", null, null, null, null, null, null), 
						new WSLangSetting("majetek", "Majetek", null, null, null, null, null, null), 
						new WSLangSetting("tabulka", "Tabulka", null, null, null, null, null, null), 
						new WSLangSetting("typLeas", "Typ leasingu", null, null, null, null, null, null), 
						new WSLangSetting("typMaj", "Typ majetku", null, null, null, null, null, null), 
						new WSLangSetting("umisteni", "Umístění", null, null, null, null, null, null), 
				},

				// =============================================================================================
				// PrilohaMajetek
				// =============================================================================================
				{ "cz.talretro.vo.w.PrilohaMajetek" }, {
						new WSLangSetting("adrUdalost", "Událost", null, null, null, null, null, null),
						new WSLangSetting("adresar", "Firma", null, null, null, null, null, null),
						new WSLangSetting("cenik", "Ceník", null, null, null, null, null, null),
						new WSLangSetting("contentType", "Obsah typ", null, null, null, null, null, null),
						new WSLangSetting("dataSize", "Data velikost", null, null, null, null, null, null),
						new WSLangSetting("doklFak", "Faktura", null, null, null, null, null, null),
						new WSLangSetting("doklInt", "Interní doklad", null, null, null, null, null, null),
						new WSLangSetting("doklObch", "Obchodní doklad", null, null, null, null, null, null),
						new WSLangSetting("doklSklad", "Skladový doklad", null, null, null, null, null, null),
						new WSLangSetting("exportNaEshop", "Export na e-shop", null, null, null, null, null, null),
						new WSLangSetting("id", "ID", null, null, null, null, null, null),
						new WSLangSetting("konektor", "Konektor", null, null, null, null, null, null),
						new WSLangSetting("kontakt", "Kontakt", null, null, null, null, null, null),
						new WSLangSetting("link", "Odkaz", null, null, null, null, null, null),
						new WSLangSetting("linkPicture", "Odkaz obrázek", null, null, null, null, null, null),
						new WSLangSetting("mainAttachment", "Main attachment", null, null, null, null, null, null),
						new WSLangSetting("nastaveni", "Nastavení", null, null, null, null, null, null),
						new WSLangSetting("nazSoub", "Název soubor", null, null, null, null, null, null),
						new WSLangSetting("pictureHeight", "Obrázek height", null, null, null, null, null, null),
						new WSLangSetting("pictureRate", "Obrázek rate", null, null, null, null, null, null),
						new WSLangSetting("pictureWidth", "Obrázek šířka", null, null, null, null, null, null),
						new WSLangSetting("polSmlouvy", "Položka smlouvy", null, null, null, null, null, null),
						new WSLangSetting("poznam", "Poznámka", null, null, null, null, null, null),
						new WSLangSetting("preview", "Preview", null, null, null, null, null, null),
						new WSLangSetting("report", "Sestava", null, null, null, null, null, null),
						new WSLangSetting("smlouva", "Smlouva", null, null, null, null, null, null),
						new WSLangSetting("uzel", "Uzel", null, null, null, null, null, null),
						new WSLangSetting("uzivatel", "Uživatel", null, null, null, null, null, null),
						new WSLangSetting("zakazka", "Zakázka", null, null, null, null, null, null),
						new WSLangSetting("_title", "Přílohy", null, null, null, null, null, null), // přílohy
						new WSLangSetting("data", "Data přílohy", null, null, null, null, null, null), // data přílohy
						new WSLangSetting("dataHash", "Otisk dat přílohy (MD5 součet)", null, null, null, null, null,
								null), // otisk dat přílohy
						new WSLangSetting("leasing", "Leasing", null, null, null, null, null, null), 
						new WSLangSetting("majetek", "Majetek", null, null, null, null, null, null), 
						new WSLangSetting("prilozit", "Přiložit", "Přiložit", null, null, null, null, null), // přiložit
						new WSLangSetting("typK", "Typ přílohy", null, null, null, null, null, null), // typ přílohy
				}, };
		// Returns the 34-row array built above: 17 key rows each followed by one settings row,
		// with "global" at index 0 and "cz.talretro.vo.w.PrilohaMajetek" at index 32.
		return LANG_SETTINGS;
	}
}

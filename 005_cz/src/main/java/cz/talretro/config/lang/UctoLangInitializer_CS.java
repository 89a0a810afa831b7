/*
 * Supplies the Czech texts, icon paths and key codes for one module's user interface, in four
 * tables that getActions, getButtons, getDialogs and getLabels each build and return. Every table
 * entry is a WSLangSetting built from eight constructor arguments, and the first argument is
 * always a string key. The constructor passes a name and the language code "cs" to
 * WSAbstractLangInitializer. No getter reads or writes a field, and each one builds a new array
 * and new WSLangSetting objects on every call, so the four can be called in any order and any
 * number of times. getDialogs alone fills a fixed-size array slot by slot, so its declared length
 * and its number of assignments must stay equal. The other three use array initializers, whose
 * length follows the entries written.
 */
package cz.talretro.config.lang;

import java.awt.event.KeyEvent;

import cz.talretro.config.WSLangSetting;

/**
 * Czech texts, icons and key bindings of the Ucto module actions.
 */
public class UctoLangInitializer_CS extends WSAbstractLangInitializer {
	/**
	 * Returns the action table. The second argument is the caption and the fourth, where set, a
	 * longer hint; the fifth is a relative path to a PNG image, or null. The sixth and seventh,
	 * when set, are Integer-wrapped KeyEvent virtual-key codes, and the eighth is 0 or 2. Where a
	 * hint names an Alt shortcut, the sixth argument holds the matching letter code. For example,
	 * deleteDoklad says Alt+S and passes VK_S, with VK_DELETE as the seventh argument and 0 as the
	 * eighth.
	 */
	public WSLangSetting[] getActions() {
		// The initializer sizes the array to the rows written, and the last row ends with a comma,
		// so a row can be appended without editing it. The third argument is null except in a few
		// rows, such as parovaniUhradVytvorNeboZrus and vytvorZDD, which give a second, often
		// shorter text. Some rows have a null or empty caption and only a hint and an image, such
		// as textyPlus, obchodCopyRadekFakturace and najitFirmu. The openDoklady$$ keys add a
		// three-letter code after "$$". Each is a separate key from openDoklady and
		// openDokladyComboButton.
		WSLangSetting[] LANG_SETTINGS = {
			new WSLangSetting("uhrady", "Úhrady", null, "Úhrady dokladu", null, null, null, null),
			new WSLangSetting("openDokladOpravaDph", "Otevřít doklad opravy DPH", null, null, null, null, null, null),
			new WSLangSetting("vraceniDphAction", "Vrácení DPH", null, null, null, null, null, null),
			new WSLangSetting("uplatneniDphAction", "Uplatnění DPH", null, null, null, null, null, null),
			new WSLangSetting("activate", "Aktivovat", null, null, null, null, null, null),
			new WSLangSetting("deactivate", "Deaktivovat", null, null, null, null, null, null),
			new WSLangSetting("newPolozkaObecna", "Položka", null, "Vytvořit novou položku (zkratka Alt+P)", "win/new.png", Integer.valueOf(KeyEvent.VK_P), Integer.valueOf(KeyEvent.VK_P), Integer.valueOf(2)),
			new WSLangSetting("newPolozkaTextova", "Textový řádek", null, "Vytvořit nový textový řádek (zkratka Alt+T)", "win/new.png", Integer.valueOf(KeyEvent.VK_T), Integer.valueOf(KeyEvent.VK_T), Integer.valueOf(2)),
			new WSLangSetting("newPolozkaUcetni", "Položka pro zaúčtování", null, "Vytvořit novou položku pro zaúčtování (zkratka Alt+Z)", "win/new.png", Integer.valueOf(KeyEvent.VK_Z), Integer.valueOf(KeyEvent.VK_Z), Integer.valueOf(2)),
			new WSLangSetting("newDoklSkladPrijem", "Nová příjemka", null, "Vytvořit novou příjemku", "win/new.png", null, null, null),
			new WSLangSetting("newDoklSkladVydej", "Nová výdejka", null, "Vytvořit novou výdejku", "win/new.png", null, null, null),
			new WSLangSetting("newDoklSkladPrevod", "Nová převodka", null, "Vytvořit novou převodku", "win/new.png", null, null, null),
			new WSLangSetting("newDoklIntPrijemPOK", "Nový příjmový doklad", null, "Vytvořit nový příjmový pokladní doklad", "win/new.png", null, null, null),
			new WSLangSetting("newDoklIntVydejPOK", "Nový výdajový doklad", null, "Vytvořit nový výdajový pokladní doklad", "win/new.png", null, null, null),
			new WSLangSetting("newDoklIntPrijemBAN", "Nový příjem", null, "Vytvořit nový příjmový bankovní doklad", "win/new.png", null, null, null),
			new WSLangSetting("newDoklIntVydejBAN", "Nový výdej", null, "Vytvořit nový výdajový bankovní doklad", "win/new.png", null, null, null),
			new WSLangSetting("openDokl", "Otevřít doklad", null, "Otevřít vybraný doklad", "win/open.png", null, null, null),
			new WSLangSetting("openDoklady", "Otevřít doklady", null, "Otevřít doklady tvořící vybranou řádku", "win/open.png", null, null, null),
			new WSLangSetting("openDokladyComboButton", "Doklady", null, null, "win/folder-open.png", null, null, null),
			new WSLangSetting("openDoklady$$BAN", "Banka", null, null, "win/banka.png", null, null, null),
			new WSLangSetting("openDoklady$$FAP", "Faktury přijaté", null, null, "win/fak-prijate.png", null, null, null),
			new WSLangSetting("openDoklady$$FAV", "Vydané faktury", null, null, "win/fak-vydane.png", null, null, null),
			new WSLangSetting("openDoklady$$INT", "Interní doklady", null, null, "win/int-dok.png", null, null, null),
			new WSLangSetting("openDoklady$$NAP", "Nabídky přijaté", null, null, "win/nabidka-prijata.png", null, null, null),
			new WSLangSetting("openDoklady$$NAV", "Nabídky vydané", null, null, "win/nabidka-vydana.png", null, null, null),
			new WSLangSetting("openDoklady$$OBP", "Objednávky přijaté", null, null, "win/objednavka-prijata.png", null, null, null),
			new WSLangSetting("openDoklady$$OBV", "Objednávky vydané", null, null, "win/objednavka-vydana.png", null, null, null),
			new WSLangSetting("openDoklady$$PHL", "Ostatní pohledávky", null, null, "win/ostatni-pohledavky.png", null, null, null),
			new WSLangSetting("openDoklady$$POK", "Pokladna", null, null, "win/pokladna.png", null, null, null),
			new WSLangSetting("openDoklady$$PPP", "Poptávky přijaté", null, null, "win/poptavka-prijata.png", null, null, null),
			new WSLangSetting("openDoklady$$PPV", "Poptávky vydané", null, null, "win/poptavka-vydana.png", null, null, null),
			new WSLangSetting("openDoklady$$SKL", "Sklad", null, null, "win/prijem-vydej.png", null, null, null),
			new WSLangSetting("openDoklady$$ZAV", "Ostatní závazky", null, null, "win/ostatni-zavazky.png", null, null, null),
			new WSLangSetting("openDoklady$$TXP", "Daňové pohledávky", null, null, null, null, null, null),
			new WSLangSetting("openDoklady$$TXZ", "Daňové závazky", null, null, null, null, null, null),
			new WSLangSetting("ukazatPrilohu", "Zobrazit přílohu", null, null, null, null, null, null),
			new WSLangSetting("resetColumnToDefault", "Výchozí sloupce", null, null, null, null, null, null),
			new WSLangSetting("ulozitFiltraci", "Uložit filtr", null, null, null, null, null, null),
			new WSLangSetting("openDoklFakPrijem", "Otevřít přijatou fakturu", null, null, "win/open.png", null, null, null),
			new WSLangSetting("openDoklFakVydej", "Otevřít vydanou fakturu", null, null, "win/open.png", null, null, null),
			new WSLangSetting("openDoklIntPrijem", "Otevřít příjmový pokladní doklad", null, null, "win/open.png", null, null, null),
			new WSLangSetting("openDoklIntVydej", "Otevřít výdajový pokladní doklad", null, null, "win/open.png", null, null, null),
			new WSLangSetting("openDoklSkladPrijem", "Otevřít příjemku", null, null, "win/open.png", null, null, null),
			new WSLangSetting("openDoklSkladVydej", "Otevřít výdejku", null, null, "win/open.png", null, null, null),
			new WSLangSetting("openPohyb", "Otevřít pohyby za vybrané období", null, "Otevřít pohyby pro vybraný účet za vybrané období", "win/open.png", null, null, null),
			new WSLangSetting("openUcet", "Otevřít účet", null, "Otevřít vybraný účet", "win/open.png", null, null, null),
			new WSLangSetting("openUdalostiDokladu", "Události dokladu", null, null, "win/open.png", null, null, null),
			new WSLangSetting("openPriloha", "Otevřít přílohu", null, "Otevřít vybranou přílohu", "win/open.png", null, null, null),
			new WSLangSetting("jednaPlusJedna", "1+1 Zdarma", null, "Aplikuje na doklad akci 1+1 (Zkratka Alt+1)", "win/generate.png", Integer.valueOf(KeyEvent.VK_1), null, Integer.valueOf(0)),
			new WSLangSetting("openCenik", "Otevřít ceník", null, null, "win/open.png", null, Integer.valueOf(KeyEvent.VK_F4), Integer.valueOf(0)),
			new WSLangSetting("openSkladKarta", "Otevřít skladovou kartu", null, null, "win/open.png", null, null, null),
			new WSLangSetting("saveAsPriloha", "Uložit jako", null, "Uložit vybranou přílohu jako", "win/save.png", null, null, null),
			new WSLangSetting("scanPriloha", "Naskenovat přílohu", null, "Naskenovat pdf jako přílohu (zkratka F9)", "win/scanner.png", null, null, null),
			new WSLangSetting("setupScanner", "Nastavit skenování", null, null, "win/scanner-nastaveni.png", null, null, null),
			new WSLangSetting("deleteDoklad", "Smazat doklad", null, "Smazat vybraný doklad (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("deleteMena", "Smazat měnu", null, "Smazat vybranou měnu (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("deleteSestava", "Smazat sestavu", null, "Smazat vybranou sestavu (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("deleteAdresa", "Smazat adresu", null, "Smazat vybranou adresu (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("deleteRada", "Smazat řadu", null, "Smazat vybranou řadu (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("deletePrikaz", "Smazat příkaz", null, "Smazat vybraný příkaz (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("deletePolozka", "Smazat položku řady", null, "Smazat vybraný položku řady (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("deleteHladina", "Smazat úroveň", null, "Smazat vybranou cenovou úroveň (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("deleteSkladKarta", "Smazat skladovou kartu", null, "Smazat vybranou skladovou kartu (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("deleteRadek", "Smazat řádek sestavy", null, "Smazat vybraný řádek sestavy (zkratka Alt+S)", "win/erase.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_DELETE), Integer.valueOf(0)),
			new WSLangSetting("zamekNastavit", "Zámek", null, null, "win/zamek.png", null, null, null),
			new WSLangSetting("zamekOtevrit", "Otevřít zámek", null, null, "win/odemknout-zamek.png", null, null, null),
			new WSLangSetting("zamekProhlednuto", "Prohlédnuto", null, null, "win/prohlednuto.png", null, null, null),
			new WSLangSetting("zamekPolozamknout", "Zamknout mimo účetní", null, null, "win/zamek-ucetni.png", null, null, null),
			new WSLangSetting("zamekZamknout", "Zamknout", null, null, "win/zamek.png", null, null, null),
			new WSLangSetting("nactiVypis", "Načíst výpisy", null, "Načtení elektronických výpisů", "win/logs.png", Integer.valueOf(KeyEvent.VK_V), null, null),
			new WSLangSetting("nactiVypisOnline", "Stáhnout online výpisy", null, "Stažení a načtení online elektronických výpisů", "win/logs.png", Integer.valueOf(KeyEvent.VK_O), null, null),
			new WSLangSetting("hotovostniUhrada", "Hotovostní úhrada", null, "Provede se hotovostní úhradu", "win/pay-cash.png", Integer.valueOf(KeyEvent.VK_H), Integer.valueOf(KeyEvent.VK_H), Integer.valueOf(2)),
			new WSLangSetting("nakladyVynosy", "Rozložení nákladů a výnosů", null, "Provede vygenerování rozložení nákladů a výnosů", "win/generate.png", null, null, null),
			new WSLangSetting("prehledUhrad", "Přehled úhrad dokladu", null, "Vazby na uhrazující doklady", "win/pay-cash.png", Integer.valueOf(KeyEvent.VK_H), Integer.valueOf(KeyEvent.VK_H), Integer.valueOf(2)),
			new WSLangSetting("generovaniPenale", "Generování penalizací", null, "Vygeneruje penalizační faktury", "win/generate.png", null, null, null),
			new WSLangSetting("vypisZapornePolozky", "Výpis položek v záporu", null, "Vypíše seznam položek, které je potřeba opravit, protože dostávají skladovou kartu do záporu", "win/generate.png", null, null, null),
			new WSLangSetting("zapisDatVystDoDatSklad", "Narovnej datumy", null, "Narovná datumy skladových pohybů dle data vystavení", "win/generate.png", null, null, null),
			new WSLangSetting("vytvoritMajetek", "Vytvořit kartu majetku", null, "Vytvoří kartu majetku s vyplněním některých hodnot", "win/add-prop.png", Integer.valueOf(KeyEvent.VK_M), Integer.valueOf(KeyEvent.VK_M), Integer.valueOf(2)),
			new WSLangSetting("dokladPodepsatKUhrade", "Podepsat k úhradě", null, "Zaznamenat podpis", "win/sign.png", Integer.valueOf(KeyEvent.VK_K), Integer.valueOf(KeyEvent.VK_K), Integer.valueOf(2)),
			new WSLangSetting("dokladPodepsatKUhradeZrusit", "Zrušit podpis k úhradě", null, null, "win/sign.png", null, null, null),
			new WSLangSetting("dokladKorekceCastek", "Zaokrouhlení cen dokladu", null, null, "win/generate.png", null, null, null),
			new WSLangSetting("dokladKorekceTuzCastek", "Korekce cen v tuzemské měně", null, null, "win/generate.png", null, null, null),
			new WSLangSetting("dokladRozuctovaniNakladu", "Rozúčtovat vedlejší náklady na sklad", null, null, "win/generate.png", null, null, null),
			new WSLangSetting("dokladRozuctovaniNakladuIntrastat", "Rozúčtovat vedlejší náklady pro intrastat", null, null, "win/generate.png", null, null, null),
			new WSLangSetting("dokladRozuctovani", "Rozúčtování dokladu", null, null, "win/generate.png", null, null, null),
			new WSLangSetting("dokladKalkulatorSlev", "Kalkulátor slev", null, "<html>U nové prázdné položky zadáte procento slevy.<br/>Program vypočte zápornou částku odpovídající slevě ze sumy dokladu a hodnotu zapíše do položky.</html>", "win/generate.png", null, null, null),
			new WSLangSetting("parovaniUhradVytvorNeboZrus", "Přidat/zrušit spojení úhrady", "Spárovat", "Vytvoří nebo zruší spojení dokladů úhradou", "win/join.png", Integer.valueOf(KeyEvent.VK_S), null, null),
			new WSLangSetting("parovaniUhradVytvor", "Vytvořit spojení úhrady", "Spárovat", "Vytvoří spojení dokladů úhradou", "win/join.png", null, null, null),
			new WSLangSetting("parovaniUhradZrus", "Zrušit spojení úhrady", "Odpárovat", "Zruší spojení dokladů úhradou", "win/join.png", Integer.valueOf(KeyEvent.VK_S), null, null),
			new WSLangSetting("parovaniUhradAutomaticke", "Automatická tvorba spojení úhrady", "Automatická tvorba spojení úhrady", "Spustit automatickou tvorbu spojení úhrady", "win/join.png", null, null, null),
			new WSLangSetting("parovaniUhradAutomatickeDragon", "Automatická tvorba spojení úhrady (pokročilá)", "Automatická tvorba spojení úhrady (pokročilá)", "Spustit automatickou tvorbu spojení úhrady", "win/join.png", null, null, null),
			new WSLangSetting("parovaniUhradRucne", "Ruční tvorba spojení úhrady", null, "Otevřít průvodce ruční tvorby spojení úhrady", "win/join.png", null, null, null),
			new WSLangSetting("parovaniUhradPreplatky", "Uhradit z přeplatků v bance a pokladně", null, null, "win/join.png", null, null, null),
			new WSLangSetting("vytvorPreplatek", "Vytvořit přeplatek", null, null, "win/join.png", null, null, null),
			new WSLangSetting("vytvorZDD", "Vytvořit zálohový daňový doklad", "Vytvořit zál. daň. dokl.", "Vytvoří zálohový daňový doklad (doklad o přijetí platby)", "win/join.png", Integer.valueOf(KeyEvent.VK_D), null, null),
			new WSLangSetting("vytvorZDDWithoutQuestions", "Vytvořit ZDD bez otázek", "Vytvořit zál. daň. dokl. bez otázek", "Vytvoří zálohový daňový doklad (doklad o přijetí platby) bez otázek", "win/join.png", null, null, null),
			new WSLangSetting("vytvorFakturuZeZaloh", "Vytvořit fakturu z uhrazených záloh", null, "Vytvoří fakturu z uhrazených záloh", "win/join.png", Integer.valueOf(KeyEvent.VK_F), null, null),
			new WSLangSetting("vytvorFakturuZeZalohy", "Vytvořit fakturu ze zálohy", null, "Vytvoří fakturu ze zálohy", "win/join.png", Integer.valueOf(KeyEvent.VK_F), null, null),
			new WSLangSetting("parovaniZDD", "Vytvořit/zrušit vazbu ZDD", null, "Vytvoří nebo zruší spojení ZDD (zálohový daňová doklad / doklad o přijetí platby) s úhradou", "win/join.png", Integer.valueOf(KeyEvent.VK_Z), Integer.valueOf(KeyEvent.VK_Z), Integer.valueOf(2)),
			new WSLangSetting("odpocetZalohyOrZdd", "Odpočet zálohy/ZDD", null, "Přidá do dokladu položky odpočítávající zálohu nebo zálohový daňový doklad (doklad o přijetí platby)", "win/generate.png", null, null, null),
			new WSLangSetting("polFakPridatPolVydejek", "Hromadná fakturace výdejek", null, "Přidá do dokladu položky vybraných výdejek", "win/generate.png", null, null, null),
			new WSLangSetting("polFakPridatPolPrijemek", "Hromadná fakturace příjemek", null, "Přidá do dokladu položky vybraných příjemek", "win/generate.png", null, null, null),
			new WSLangSetting("polFakPridatPolObjednavka", "Fakturace objednávky", null, "Přidá do dokladu položky vybrané objednávky", "win/generate.png", null, null, null),
			new WSLangSetting("stornoDoklad", "Storno", null, "Storno aktuálního dokladu (kurzor)", "win/storno.png", Integer.valueOf(KeyEvent.VK_T), null, null),
			new WSLangSetting("stornoPolDokl", "Storno položky", null, "Storno aktuální (kurzor) položky dokladu", "win/storno.png", null, null, null),
			new WSLangSetting("stornoFiscalKasa", "Storno - fiskální kasa", null, "Odešle požadavek na storno do hardwarové prodejní kasy", "win/storno.png", null, null, null),
			new WSLangSetting("transakceTerminal", "Transakce - platební terminál", null, "Zjistí výsledek poslední provedené transakce na platebním terminálu", "win/generate.png", null, null, null),
			new WSLangSetting("vazbyDoklad", "Vazby", null, "Tlačítko Vazby zobrazí seznam všech navázaných dokladů (úhrady,zálohy,příjemky/výdejky)", "win/join.png", Integer.valueOf(KeyEvent.VK_V), null, null),
			new WSLangSetting("copyCSUser", "Přidat uživatele z jiné firmy", null, "Vytvoří nového uživatele z jiné firmy.", "win/new.png", null, null, null),
			new WSLangSetting("sumyDoklad", "Sumy", null, "Tlačítko Sumy zobrazí sumace v aktuálním výběru dokladů", "win/pay-cash.png", Integer.valueOf(KeyEvent.VK_Y), null, null),
			new WSLangSetting("sumyPolDokl", "Sumy", null, "Tlačítko Sumy zobrazí sumace v aktuálním výběru položek dokladů", "win/pay-cash.png", Integer.valueOf(KeyEvent.VK_Y), null, null),
			new WSLangSetting("smlouvaGenerujFakturu", "Generuj faktury", null, "Vygeneruje faktury ze smluv", "win/pay-cash.png", null, null, null),
			new WSLangSetting("smlouvaOtevriZurnalSmlouvy", "Žurnál generace", null, "Otevře žurnál generování faktur ze smluv", "win/open.png", null, null, null),
			new WSLangSetting("smlouvaOtevriDoklFavsSmlouvy", "Faktury", null, "Zobrazí faktury navázané na smlouvu", "win/open.png", null, null, null),
			new WSLangSetting("smlouvaValorizovatSmlouvy", "Valorizovat smlouvy", null, "Valorizuje vybranné smlouvy", "win/generate.png", null, null, null),
			new WSLangSetting("udalostiOtevriRuUdalosti", "Úkoly k realizaci", null, "Zobrazí workflow události", "win/open.png", null, null, null),
			new WSLangSetting("stavSkladu", "Stav k datu", null, "Zobrazí průvodce stavu skladu k datu", "win/computation.png", Integer.valueOf(KeyEvent.VK_L), null, null),
			new WSLangSetting("dokladTiskAktualniho", "Tisk aktuálního dokladu", null, "Provede tisk aktuálního dokladu bez tiskových dialogů", "win/current-print.png", Integer.valueOf(KeyEvent.VK_T), Integer.valueOf(KeyEvent.VK_P), Integer.valueOf(2)),
			new WSLangSetting("souhrnneInfoFirma", "Souhrnné informace o firmě", null, "Zobrazí souhrnné informace o firmě", "win/summary.png", Integer.valueOf(KeyEvent.VK_S), Integer.valueOf(KeyEvent.VK_F), Integer.valueOf(2)),
			new WSLangSetting("upominky", "Upomínka", null, "Spouští průvodce generací upomínek", "win/upominka.png", Integer.valueOf(KeyEvent.VK_U), null, null),
			new WSLangSetting("sluzbaUpominky", "Odeslat upomínky", null, "Odešle upomínky", "win/upominka.png", null, null, null),
			new WSLangSetting("upominkaVytvorit", "Upomínka", null, null, "win/upominka.png", null, null, null),
			new WSLangSetting("adresarAktInternet", "Aktualizovat z internetu", null, "Aktualizovat informace o firmě z internetu", "win/vcard-import.png", Integer.valueOf(KeyEvent.VK_I), null, null),
			new WSLangSetting("adresarAktInternetVse", "Aktualizovat vše", null, "Aktualizovat informace o firmách z internetů", "win/vcard-import.png", Integer.valueOf(KeyEvent.VK_I), null, null),
			new WSLangSetting("cenikEditSklady", "Definovat umístění ve skladu", null, "Umístěním zboží ve skladu zároveň vytvoříte skladovou kartu", null, null, null, null),
			new WSLangSetting("sestavaVypocet", "Výpočet", null, "Výpočet sestavy", "win/computation.png", null, null, null),
			new WSLangSetting("sestavaGenerovat", "Generovat", null, "Generovat uživatelský předpis", "win/generate.png", null, null, null),
			new WSLangSetting("prikazVybFakDefault", "Vyber/Zruš výběr", null, null, null, null, null, null),
			new WSLangSetting("prikazOdeslat", "Odeslat", null, "Odeslat příkaz k úhradě", "win/generate.png", null, null, null),
			new WSLangSetting("prikazZrusOdesl", "Zruš odeslání", null, "Vrátí změny způsobené odesláním příkazu", "win/generate.png", null, null, null),
			new WSLangSetting("obchodRezervovatOBP", "Rezervovat", null, "Rezervuje objednané zboží", "win/generate.png", null, null, null),
			new WSLangSetting("obchodNabidnoutPPP", "Vytvořit vydanou nabídku", null, "Vytvoří nabídku", "win/generate.png", null, null, null),
			new WSLangSetting("obchodNabidnoutPPV", "Vytvořit přijatou nabídku", null, "Vytvoří nabídku", "win/generate.png", null, null, null),
			new WSLangSetting("obchodObjednatPPP", "Vytvořit přijatou objednávku", null, "Vytvoří objednávku", "win/generate.png", null, null, null),
			new WSLangSetting("obchodObjednatPPV", "Vytvořit vydanou objednávku", null, "Vytvoří objednávku", "win/generate.png", null, null, null),
			new WSLangSetting("obchodObjednatNAV", "Vytvořit přijatou objednávku", null, "Vytvoří objednávku", "win/generate.png", null, null, null),
			new WSLangSetting("obchodObjednatNAP", "Vytvořit vydanou objednávku", null, "Vytvoří objednávku", "win/generate.png", null, null, null),
			new WSLangSetting("obchodZalohovatOBP", "Vytvořit vydanou zálohu", null, "Vytvoří zálohu", "win/generate.png", Integer.valueOf(KeyEvent.VK_Z), null, null),
			new WSLangSetting("obchodFakturovatOBP", "Vytvořit vydanou fakturu", null, "Vytvoří fakturu", "win/generate.png", Integer.valueOf(KeyEvent.VK_F), null, null),
			new WSLangSetting("obchodFakturovatOBV", "Vytvořit přijatou fakturu", null, "Vytvoří fakturu", "win/generate.png", Integer.valueOf(KeyEvent.VK_F), null, null),
			new WSLangSetting("obchodProdejkovatOBP", "Vytvořit prodejku", null, "Vytvoří prodejku", "win/generate.png", null, null, null),
			new WSLangSetting("obchodSkladovatOBP", "Vytvořit výdejku", null, "Vytvoří výdejku", "win/generate.png", Integer.valueOf(KeyEvent.VK_F), null, null),
			new WSLangSetting("obchodSkladovatOBV", "Vytvořit příjemku", null, "Vytvoří příjemku", "win/generate.png", Integer.valueOf(KeyEvent.VK_F), null, null),
			new WSLangSetting("obchodPoptatObp", "Vytvořit vydanou poptávku", null, "Vytvoří poptávku vydanou", "win/generate.png", Integer.valueOf(KeyEvent.VK_P), null, null),
			new WSLangSetting("obchodObjednatObp", "Vytvořit vydanou objednávku", null, "Vytvoří objednávku vydanou", "win/generate.png", Integer.valueOf(KeyEvent.VK_O), null, null),
			new WSLangSetting("obchodPoptatJindePPV", "Poptat u jiného dodavatele", null, "Vytvoří poptávku vydanou pro jiného dodavatele", "win/generate.png", null, null, null),
			new WSLangSetting("obchodPoptatJindeOBV", "Objednat u jiného dodavatele", null, "Vytvoří objednávku vydanou pro jiného dodavatele", "win/generate.png", Integer.valueOf(KeyEvent.VK_O), null, null),
			new WSLangSetting("obchodPoptatJindeNAV", "Vytvořit variantu nabídky", null, "Vytvoří nabídku vydanou jako variantu vybrané", "win/generate.png", null, null, null),
			new WSLangSetting("obchodPoptatHromadne", "Vytvořit hromadnou poptávku", null, "Vytvoří hromadnou poptávku vydanou", "win/generate.png", Integer.valueOf(KeyEvent.VK_V), null, null),
			new WSLangSetting("obchodObjednatHromadne", "Vytvořit hromadnou objednávku", null, "Vytvoří hromadnou objednávku vydanou", "win/generate.png", Integer.valueOf(KeyEvent.VK_K), null, null),
			new WSLangSetting("obchodObjednatVyroba", "Vytvořit objednávku pro výrobu", null, "Vytvoří objednávku vydanou pro výrobu", "win/generate.png", Integer.valueOf(KeyEvent.VK_V), null, null),
			new WSLangSetting("obchodObjednatHromadneVyroba", "Vytvořit hromadnou objednávku pro výrobu", null, "Vytvoří hromadnou objednávku vydanou pro výrobu", "win/generate.png", Integer.valueOf(KeyEvent.VK_K), null, null),
			new WSLangSetting("obchodObjednatMinimum", "Objednat do minima", null, "Vytvoří objednávky pro objednání do minima", "win/generate.png", Integer.valueOf(KeyEvent.VK_M), null, null),
			new WSLangSetting("obchodObjednatDotazem", "Objednat podle výsledku dotazu", null, "Vytvoří objednávky pro objednání podle výsledku uloženého dotazu", "win/generate.png", Integer.valueOf(KeyEvent.VK_D), null, null),
			new WSLangSetting("obchodRefreshRealizovatelnost", "Přepočítat procenta realizovatelnosti", null, "Přepočítá procenta realizovatelnosti objednávek podle aktuálních stavů skladu", "win/generate.png", null, null, null),
			new WSLangSetting("obchodCopyRadekFakturace", "", null, "Vytvořit kopii řádku", "win/new-copy.png", null, null, null),
			new WSLangSetting("fakturovatSklad", "Vytvořit fakturu", null, "Vytvoří přijatou nebo vydanou fakturu podle pohybu na skladovém dokladu", "win/generate.png", null, null, null),
			new WSLangSetting("zaplatitSklad", "Vytvořit pokladní doklad", null, "Vytvoří příjmový nebo výdajový pokladní doklad podle pohybu na skladovém dokladu", "win/generate.png", null, null, null),
			new WSLangSetting("prevestSklad", "Dokončit převodku", null, "Vytvoří z výdejky příjemku na jiný sklad", "win/generate.png", null, null, null),
			new WSLangSetting("realizujPozadavky", "Aktualizace požadavků na výdej", null, "Provede aktualizaci požadavků na výdej", "win/generate.png", null, null, null),
			new WSLangSetting("importMzdy", "Import mezd", null, "Naimportuje mzdy ze souboru", "win/generate.png", null, null, null),
			new WSLangSetting("inventuraPridejMulti", "Vlož položky", null, "Vloží položky pro inventuru", "win/generate.png", null, null, null),
			new WSLangSetting("inventuraGenerujDoklady", "Vygeneruj doklady", null, "Vygeneruje skladové doklady pro rozdíly v inventuře", "win/generate.png", null, null, null),
			new WSLangSetting("inventuraAktualizujMnozstvi", "Aktualizuj stavy", null, "Provede aktualizaci programových stavů na položkách", "win/generate.png", null, null, null),
			new WSLangSetting("isDocFAV", "Export e-faktury ISDOC", null, "Exportuje vybraný doklad do elektronického formátu ISDOC", "win/isdoc-export.png", Integer.valueOf(KeyEvent.VK_E), Integer.valueOf(KeyEvent.VK_E), Integer.valueOf(2)),
			new WSLangSetting("isDocFAP", "Import e-faktury ISDOC", null, "Importuje doklad z elektronického formátu ISDOC", "win/isdoc-import.png", Integer.valueOf(KeyEvent.VK_I), Integer.valueOf(KeyEvent.VK_I), Integer.valueOf(2)),
			new WSLangSetting("isDocFAVExport", "Export e-faktury ISDOC", null, "Exportuje vybraný doklad do elektronického formátu ISDOC", "win/isdoc-export.png", null, null, null),
			new WSLangSetting("isDocFAPExport", "Export e-faktury ISDOC", null, "Exportuje vybraný doklad do elektronického formátu ISDOC", "win/isdoc-export.png", null, null, null),
			new WSLangSetting("isDocFAPImport", "Import e-faktury ISDOC", null, "Importuje doklad z elektronického formátu ISDOC", "win/isdoc-import.png", null, null, null),
			new WSLangSetting("testFiscalKasa", "Test hardwarové kasy", null, "Otestuje komunikaci s hardwarovou kasou", null, null, null, null),
			new WSLangSetting("konfigurovatReport", "Konfigurovat report", null, null, null, null, null, null),
			new WSLangSetting("mailSmtp", "Odeslat e-mailem", null, "Odešle vybrané doklady e-mailem přes SMTP server", "win/mail.png", null, null, null),
			new WSLangSetting("zauctovaniPodlePravidel", "Zaúčtování podle pravidel", null, "Otevře zaúčtování podle pravidel ve webovém rozhraní", null, null, null, null),
			new WSLangSetting("odeslatTestMail", "Odeslat testovací e-mail", null, "Odešle testovací e-mail přes nastavený SMTP server", null, null, null, null),
			new WSLangSetting("vyrobniCisla", "Výrobní čísla", null, "Zadání výrobních čísel", null, null, null, null),
			new WSLangSetting("textyPlus", null, null, "Přidá text do seznamu předdefinovaných textů (F3)", "win/plus.png", null, null, null),
			new WSLangSetting("textyBrowser", null, null, "Otevře okno se seznamem předdefinovaných textů (F2)", "find.png", null, null, null),
			new WSLangSetting("synchIObchod", "Synchronizovat", null, "Synchronizovat s internetovým obchodem", "win/sync.png", null, null, null),
			new WSLangSetting("stromEditovatSlozku", "Změnit", null, "Změnit vybranou složku (zkratka Alt+Z)", "win/tree-edit.png", Integer.valueOf(KeyEvent.VK_Z), null, null),
			new WSLangSetting("stromPridatPodslozku", "Přidat podsložku", null, "Přidat podsložku k vybrané složce (zkratka Alt+O)", "win/tree-new.png", Integer.valueOf(KeyEvent.VK_O), null, null),
			new WSLangSetting("stromSmazatSlozku", "Smazat složku", null, "Smazat složku (zkratka Alt+X)", "win/tree-delete.png", Integer.valueOf(KeyEvent.VK_X), null, null),
			new WSLangSetting("stromPripojitPolozky", "Připojit položky", null, "Připojit položky k vybrané složce (zkratka Alt+A)", "win/tree-add.png", Integer.valueOf(KeyEvent.VK_A), null, null),
			new WSLangSetting("stromSmazatPolozky", "Odpojit všechny položky", null, "Odpojit všechny položky z vybrané složky (zkratka Alt+W)", "win/tree-remove-all.png", Integer.valueOf(KeyEvent.VK_W), null, null),
			new WSLangSetting("stromSmazatPolozku", "Odpojit položky", null, "Odpojit položky z vybrané složky (zkratka Alt+D)", "win/tree-remove.png", Integer.valueOf(KeyEvent.VK_D), null, null),
			new WSLangSetting("stromZobrazSkryj", "Zobrazit/Skrýt strom", null, "Zobrazit nebo skrýt strom (F4)", "win/tree.png", null, null, null),
			new WSLangSetting("kusovnikZalozit", "Nový kusovník", null, "Založit nový kusovník (zkratka Alt+N)", "win/tree-new.png", Integer.valueOf(KeyEvent.VK_N), null, null),
			new WSLangSetting("kusovnikEditovat", "Změnit", null, "Změnit vybraný kusovník (zkratka Alt+Z)", "win/tree-edit.png", Integer.valueOf(KeyEvent.VK_Z), null, null),
			new WSLangSetting("kusovnikPridatPodkus", "Přidat kusovník", null, "Přidat kusovník k vybranému kusovníku (zkratka Alt+O)", "win/tree-new.png", Integer.valueOf(KeyEvent.VK_O), null, null),
			new WSLangSetting("kusovnikSmazat", "Smazat kusovník", null, "Smazat kusovník (zkratka Alt+X)", "win/tree-delete.png", Integer.valueOf(KeyEvent.VK_X), null, null),
			new WSLangSetting("kusovnikPrepoctiNakupniCenu", "Přepočíst nákupní cenu", null, "Přepočíst nákupní cenu", "win/computation.png", null, null, null),
			new WSLangSetting("kusovnikPrepoctiProdejniCenu", "Přepočíst prodejní cenu", null, "Přepočíst prodejní cenu", "win/sum.png", null, null, null),
			new WSLangSetting("kusovnikKopie", "Kopírovat kusovník", null, "Zkopírovat kusovník z jiné položky ceníku", null, null, null, null),
			new WSLangSetting("kusovnikDelete", "Smazat celý kusovník", null, "Smazat celý kusovník položky ceníku", null, null, null, null),
			new WSLangSetting("cenikKopieSady", "Kopírovat sadu", null, "Zkopírovat sadu z jiné položky ceníku", null, null, null, null),
			new WSLangSetting("cenikDeleteSady", "Smazat sadu", null, "Smazat všechny položky sady", null, null, null, null),
			new WSLangSetting("souHlaseniXml", "Souhrnné hlášení VIES", null, "Generovat souhrnné hlášení VIES", "win/generate.png", Integer.valueOf(KeyEvent.VK_V), null, null),
			new WSLangSetting("zauctujProdejky", "Zaúčtovat prodejky", null, "Generovat pokladní doklad zaúčtovávající prodejky", "win/generate.png", null, null, null),
			new WSLangSetting("prodejkaUhradit", "Platba", null, null, null, null, Integer.valueOf(KeyEvent.VK_F4), Integer.valueOf(0)),
			new WSLangSetting("upravitUpominku", "Upravit", null, "Pro aktualní výběr faktur upraví upomínku", null, null, null, null),
			new WSLangSetting("importObpEDI", "Import objednávky z EDI", null, null, "win/edi-import.png", null, null, null),
			new WSLangSetting("exportObvEDI", "Export objednávky do EDI", null, null, "win/edi-export.png", null, null, null),
			new WSLangSetting("importFapEDI", "Import faktury z EDI", null, null, "win/edi-import.png", null, null, null),
			new WSLangSetting("importSklEDI", "Import příjemky z EDI", null, null, "win/edi-import.png", null, null, null),
			new WSLangSetting("exportFavEDI", "Export faktury do EDI", null, null, "win/edi-export.png", null, null, null),
			new WSLangSetting("exportSklVydejEDI", "Export výdejky do EDI", null, null, "win/edi-export.png", null, null, null),
			new WSLangSetting("copyVyrCisla", "Kopírovat", null, "Kopírovat výrobní čísla do schránky", null, null, null, null),
			new WSLangSetting("pasteVyrCisla", "Vložit", null, "Vložit výrobní čísla ze schránky", null, null, null, null),
			new WSLangSetting("cutVyrCisla", "Vyjmout", null, "Vyjmout výrovní čísla", null, null, null, null),
			new WSLangSetting("selectAllVyrCisla", "Vybrat vše", null, "Vybrat všechna výrobní čísla", null, null, null, null),
			new WSLangSetting("deleteVyrCisla", "Smazat", null, "Smazat vybraná výrobní čísla", null, null, null, null),
			new WSLangSetting("copyCode", "Zkopírovat číslo", null, "Zkopírovat výrobní číslo do schránky (zkratka Alt+O)", null, Integer.valueOf(KeyEvent.VK_O), null, null),
			new WSLangSetting("najitFirmu", "", null, "Nalézt firmu podle čísla účtu a kódu banky", "find.png", null, null, null),
			new WSLangSetting("dotazSpustitVybrany", "Dotaz", null, "Spustit vybraný dotaz", "win/uzivatelsky-dotaz.png", null, null, null),
			new WSLangSetting("workflowSpustitVybrany", "Spuštění workflow", null, "Spustit vybrané workflow", "win/uzivatelsky-dotaz.png", null, null, null),
			new WSLangSetting("workflowAddComment", "Přidat komentář", null, null, null, null, null, null),
			new WSLangSetting("workflowPrevzit", "Převzít", null, "Převzít", null, null, null, null),
			new WSLangSetting("workflowVyresit", "Vyřešit", null, "Vyřešit", null, null, null, null),
			new WSLangSetting("novaPrilohaSoubor", "Soubor", null, null, "win/new.png", null, null, null),
			new WSLangSetting("novaPrilohaWebOdkaz", "Odkaz na internet", null, null, "win/join.png", null, null, null),
			new WSLangSetting("novaPrilohaSouborOdkaz", "Odkaz na soubor", null, null, "win/join.png", null, null, null),
			new WSLangSetting("dphPrenXml", "Výkaz evidence dle §92a", null, "Generovat výkaz evidence dle §92a", "win/generate.png", Integer.valueOf(KeyEvent.VK_V), null, null),
			new WSLangSetting("cenikIndividualniCenik", "Individuální ceník", null, "Pro vybranou firmu nebo ceníkovou uskupinu bude zobrazen přepočtený ceník platný k zadanému datu.", "win/prehled.png", null, null, null),
			new WSLangSetting("sestavaDoPdf", "Sestava do PDF", null, null, "win/generate.png", Integer.valueOf(KeyEvent.VK_S), null, null),
			new WSLangSetting("sestavaDoXml", "Sestava do XML", null, null, "win/generate.png", null, null, null),
			new WSLangSetting("sestavaDoXmlSkUctovnaZavierka", "Účtovná závierka", null, null, "win/generate.png", null, null, null),
			new WSLangSetting("aktualizaceCenikuZExcelu", "Aktualizace ceníku z Excelu", null, "Aktualizace ceníku z Excelu", "win/excel-import.png", null, null, null),
			new WSLangSetting("saldoKdatu", "Výpočet stav úhrad k datu", null, null, "win/generate.png", Integer.valueOf(KeyEvent.VK_V), null, null),
			new WSLangSetting("vazbyZobrazit", "Vazby", null, "Zobrazit uživatelské vazby", "win/join.png", null, null, null),
			new WSLangSetting("cenikAktualizujAtributy", "Upravit", null, "Upravit atributy", "win/edit.png", null, null, null),
			new WSLangSetting("cenikPridejAtribut", "Přidej atribut", null, "Přidat vybrané atributy", "win/new.png", null, null, null),
			new WSLangSetting("cenikOdeberAtribut", "", null, "Odeber atribut", "win/erase.png", null, null, null),
			new WSLangSetting("cenikPridejTypZbozi", "Přidej skupinu atributů", null, "Přidá atributy z vybrané skupiny atributů", "win/new.png", null, null, null),
			
			new WSLangSetting("zustatekNaKurzoru", "Zůstatek", null, "Zobrazí zůstatek na vybraném záznamu", "win/computation.png", null, null, null),
			new WSLangSetting("nactiWorkflowDefinici", "Načíst workflow", null, "Načtení definice workflow procesu", "win/logs.png", null, null, null),
			new WSLangSetting("opravSkladKartu", "Přepočet karty", null, "Přepočte vybranou skladovou kartu", "win/generate.png", null, null, null),
			new WSLangSetting("parovaniDobropisuj", "Vytvořit dobropis", null, "Z položek dokladu vyberete ty, které patří do vytvářeného dobropisu", "win/generate.png", Integer.valueOf(KeyEvent.VK_D), null, null),
			new WSLangSetting("parovaniNavazDobropis", "Vytvořit/zrušit vazbu dobropisu", null, "Umožní provázat dobropis s dokladem, ke kterému se vztahuje.", "win/generate.png", Integer.valueOf(KeyEvent.VK_D), null, null),
			new WSLangSetting("stavySkladu", "Stavy skladů", null, "Zobrazí tabulku se stavem MJ na všech skladech (F3)", "win/generate.png", null, Integer.valueOf(KeyEvent.VK_F3), Integer.valueOf(0)),
			new WSLangSetting("cislujBaliky", "Dopravci balíků - číslování, etikety, XML", null, "Dialog pro vytvoření podkladů pro dopravce - generování čísel balíků, tisk etiket, export dat pro předání dopravci", "win/generate.png", Integer.valueOf(KeyEvent.VK_B), null, null),
			new WSLangSetting("dopravciCiselniky", "Dopravci balíků - importovat číselníky", null, "Import ZIP archivu obsahující číselníky pro trasování", "win/generate.png", null, null, null),
			new WSLangSetting("konVykDphXml", "Kontrolní hlášení DPH XML", null, "Vygeneruje XML kontrolního hlášení DPH", "win/generate.png", Integer.valueOf(KeyEvent.VK_X), null, null),
			new WSLangSetting("uhradZapoctem", "Uhradit vzájemným zápočtem", null, "Uhradí fakturu automatizovaným vzájemným zápočtem", "win/join.png", null, null, null),
			new WSLangSetting("loginDialogCServerSprava", null, null, "Správa datových zdrojů", "win/generate.png", null, null, null),
			new WSLangSetting("odeslatDokladEet", "Odeslat doklad do EET", null, "Odeslat doklad do EET", "win/generate.png", null, null, null),
			new WSLangSetting("eetOdeslatAction", "Odeslat doklady do EET", null, "Odeslat neodeslané doklady do EET", "win/generate.png", null, null, null),
			new WSLangSetting("eetDokladKomunikace", "Zobrazit komunikaci EET", null, "Zobrazit komunikaci EET pro vybraný doklad", "win/generate.png", null, null, null),
		};


		// Hands back the array built on this call. Nothing is cached, so later calls get new
		// objects, and changes a caller makes to this array do not reach them.
		return LANG_SETTINGS;
	}

	/**
	 * Sets nothing of its own. All set-up is done through the parent constructor, and the four
	 * getters are separate methods that the parent class may call.
	 */
	public UctoLangInitializer_CS() {
		// "cs" is the ISO 639-1 code for Czech and matches the class suffix _CS and the language
		// of every text below. "lang.ucto" is passed exactly as written.
		super("lang.ucto","cs");
	}



    /**
     * Returns the button and option texts. In every row here the fifth to eighth arguments are
     * null, so none of these entries carries an image or key code. A few rows also set a fourth
     * hint, such as cenikPrepocitat, vybKliceVyber, dataPravaPravaPristupu and showDashboard. Keys
     * mix plain names, dotted names such as priznaniDph.radne and sestava.zobrazit, and suffixes
     * such as BT and RB. They must be matched exactly as spelled.
     */
    public WSLangSetting[] getButtons() {
        // The final modifier only stops the local variable from being reassigned; the array slots
        // can still be changed. Unlike the other initializers, the last entry, showDashboard, has
        // no trailing comma, so appending a row means first adding a comma after it. Some keys
        // here also appear in getLabels, such as uzaverkaPreceneni, uzaverkaSpustitUzaverku and
        // konVykDph.dodatecne. Each method returns its own array, so those pairs do not collide
        // inside this class.
        final WSLangSetting[] LANG_SETTINGS = new WSLangSetting[]{
                new WSLangSetting("prodejkaPnTisknout", "Tisknout", null, null, null, null, null, null),
                new WSLangSetting("prodejkaPnVynulovat", "Vynulovat", null, null, null, null, null, null),
                new WSLangSetting("prodejkaPnUhradZbytek", "Uhradit zbytek", null, null, null, null, null, null),
                new WSLangSetting("nastaveniSazbyDPH", "Sazby DPH", null, null, null, null, null, null),
                new WSLangSetting("zamek", "Zámek", null, null, null, null, null, null),
                new WSLangSetting("nastaveniLogoNahore", "Logo nahoře", null, null, null, null, null, null),
                new WSLangSetting("nastaveniLogoVlevo", "Logo vlevo", null, null, null, null, null, null),
                new WSLangSetting("nastaveniUprUcetObd", "Účetní období", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyInterniDoklady", "Interní doklady", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyProPohledavky", "Pohledávky", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyProZavazky", "Závazky", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyVydaneFaktury", "Vydané faktury", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyPrijateFaktury", "Přijaté faktury", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyBanka", "Banku", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyPokladna", "Pokladnu", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadySklad", "Dokladové řady pro sklad", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyPpp", "Poptávky přijaté", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyNav", "Nabídky vydané", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyObp", "Objednávky přijaté", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyPpv", "Poptávky vydané", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyNap", "Nabídky přijaté", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyObv", "Objednávky vydané", null, null, null, null, null, null),
                new WSLangSetting("nastaveniDoklRadyProdejna", "Dokladové řady pro prodejnu", null, null, null, null, null, null),
                new WSLangSetting("nastaveniSmazLogo", "Odebrat", null, null, null, null, null, null),
                new WSLangSetting("nastaveniSmazPodRaz", "Odebrat", null, null, null, null, null, null),
                new WSLangSetting("nastaveniPromitnout", "Do následujících nastavení", null, null, null, null, null, null),
                new WSLangSetting("nastaveniNepromitat", "Do aktuálního nastavení", null, null, null, null, null, null),
                new WSLangSetting("nastaveniPrefixCtecky", "Prefix EAN čtečky", null, null, null, null, null, null),
                new WSLangSetting("nastaveniZurnalButton", "Zapnout/vypnout", null, null, null, null, null, null),

                new WSLangSetting("novaFirmaVytvorCsFirmaBT", "Vytvořit firmu", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTestVytvorCsFirmaBT", "Vytvořit testovací firmu", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaMigraceBT", "Migrovat firmu", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaNastaveniBT", "Vyplnit nastavení firmy", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaUzivateleBT", "Vytvořit další uživatele", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaUcetniObdobiBT", "Upravit účetní období", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaStrediskaBT", "Správa středisek", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaUcetniRozvrhBT", "Správa účetního rozvrhu", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaInterniDokladyBT", "Interní doklady", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaVydaneFakturyBT", "Vydané faktury", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaPrijateFakturyBT", "Přijaté faktury", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaPohledavkyBT", "Pohledávky", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaZavazkyBT", "Závazky", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSkladBT", "Sklad", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaBankaBT", "Banka", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaPokladnaBT", "Pokladna", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaKurzyMenBT", "Zadat kurzy měn", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaAdresarBT", "Otevřít adresář", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSkupinyFiremBT", "Otevřít skupiny firem", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaKatalogBT", "Otevřít ceník", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSkupinyZboziBT", "Otevřít skupiny zboží", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSBankSpojBT", "Seznam bankovních spojení", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSPokladnaBT", "Seznam pokladen", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaSSkladBT", "Seznam skladů", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTInterniDokladyBT", "Typy interních dokladů", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTVydaneFakturyBT", "Typy vydaných faktur", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTPrijateFakturyBT", "Typy přijatých faktur", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTPohledavkyBT", "Typy pohledávek", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTZavazkyBT", "Typy závazků", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTMajetekBT", "Typy majetků", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaTLeasingBT", "Typy leasingů", null, null, null, null, null, null),
                new WSLangSetting("novaFirmaNastaveniKonecBT", "Otevřít nastavení firmy", null, null, null, null, null, null),

                new WSLangSetting("vyberFirmyNovaFirmaBT", "Založit novou firmu", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyZvolitFirmuBT", "Zvolit firmu", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyPrejmenovat", "Přejmenovat", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyOdpojit", "Odpojit firmu", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyOdpojeneFirmy", "Odpojené firmy", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmyObnovitFirmu", "Obnovit ze zálohy", null, null, null, null, null, null),
                new WSLangSetting("vyberFirmySmazatFirmu", "Smazat firmu", null, null, null, null, null, null),
                new WSLangSetting("smazatFirmuZaloha", "Provést zálohu", null, null, null, null, null, null),
                new WSLangSetting("spravaUcetnichObdobi", "Správa účetních období", null, null, null, null, null, null),
                new WSLangSetting("odpojeneFirmyPripojit", "Připojit", null, null, null, null, null, null),
                new WSLangSetting("odpojeneFirmySmazat", "Smazat", null, null, null, null, null, null),

                new WSLangSetting("csCentralServerDialogPridat", "Přidat", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogUpravit", "Upravit", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogOdebrat", "Odebrat", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogVychozi", "Výchozí", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogNalezt", "Nalézt", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogNovyPridat", "Přidat", null, null, null, null, null, null),
                new WSLangSetting("csCentralServerDialogNovyUpravit", "Upravit", null, null, null, null, null, null),

                new WSLangSetting("parovaniUhradVyhledatFakturu", "Vyhledat fakturu", null, null, null, null, null, null),
                new WSLangSetting("parovaniZalohBanka", "Banka", null, null, null, null, null, null),
                new WSLangSetting("parovaniZalohPokladna", "Pokladna", null, null, null, null, null, null),
                new WSLangSetting("parovaniZalohDoklad", "Doklad", null, null, null, null, null, null),
                new WSLangSetting("parovaniZalohPolozka", "Položku", null, null, null, null, null, null),

                new WSLangSetting("cenikPrepocitat", "Přepočítat", null, "Přepočte prodejní ceny", null, null, null, null),

                new WSLangSetting("prikazVyberDoklady", "Výběr dokladů k úhradě", null, null, null, null, null, null),

                new WSLangSetting("sestava.zobrazit", "Zobrazit", null, null, null, null, null, null),
                new WSLangSetting("sestava.prepocitat", "Přepočítat", null, null, null, null, null, null),

                new WSLangSetting("uzaverkaPrevodSkladu", "Provést převod skladu", null, null, null, null, null, null),

                new WSLangSetting("uzaverkaDoklRadaProZavSplatKal", "Řada závazků", null, null, null, null, null, null),

                new WSLangSetting("vybKliceSprava", "Správa štítků", null, null, null, null, null, null),
                new WSLangSetting("vybKliceVyber", "Připojit", null, "Připojením štítků můžete později filtrovat data podle individuálních kritérií.", null, null, null, null),
                new WSLangSetting("vybKliceAktualizace", "Aktualizace štítků", null, "Připojením štítků můžete později filtrovat data podle individuálních kritérií.", null, null, null, null),

                new WSLangSetting("prvniSpusteniVytvorit", "Založit uživatele", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniUkoncit", "Ukončit", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniNedelatNic", "Nedělat nic", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniSpustit", "Spustit", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniOpakovat", "Opakovat přihlášení", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniSpravaCS", "Správa datových zdrojů", null, null, null, null, null, null),
                new WSLangSetting("prvniSpusteniZavrit", "Zavřít", null, null, null, null, null, null),

                new WSLangSetting("pravaFirmaPovol", "Povol", null, null, null, null, null, null),
                new WSLangSetting("pravaFirmaZakaz", "Zakaž", null, null, null, null, null, null),
                new WSLangSetting("pravaFirmaPridej", "Přidej z CS", null, null, null, null, null, null),

                new WSLangSetting("prehledPolozekFaktur.pocitatNekatalogove", "Počítat i nekatalogové položky", null, null, null, null, null, null),
                new WSLangSetting("prehledPolozekFaktur.vyloucitNeucetni", "Vyloučit neúčetní doklady", null, null, null, null, null, null),
                new WSLangSetting("prehledPolozekFaktur.sumaMesice", "Zobrazit sumy v jednotlivých měsících", null, null, null, null, null, null),

                new WSLangSetting("obchodGenerFakturaVse", "Vybrat vše", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerFakturaNic", "Odebrat vše", null, null, null, null, null, null),

                new WSLangSetting("ulozit", "Uložit", null, null, null, null, null, null),

                new WSLangSetting("nastavServerSitovyZachovat", "Zachovat síťový přístup", null, null, null, null, null, null),
                new WSLangSetting("nastavServerSitovyVypnout", "Vypnout síťový přístup", null, null, null, null, null, null),

                new WSLangSetting("twoPhaseDisable", "Vypnout dvoufázové ověření", null, null, null, null, null, null),
                new WSLangSetting("blockUser", "Zablokovat uživatele", null, null, null, null, null, null),
                new WSLangSetting("unblockUser", "Odblokovat uživatele", null, null, null, null, null, null),
                new WSLangSetting("nahledZaznam", "Zobrazit záznam", null, null, null, null, null, null),
                new WSLangSetting("dataPravaPravaPristupu", "Práva viditelnosti dat", null,
                        "Nastavíte pro vybraného uživatele masku, která data smí vidět a aktualizovat ve všech seznamech dokladů a typech dokladů.",
                        null, null, null, null),

                new WSLangSetting("osCertNovyUvodServerRB", "<html><b>Uložit do bezpečného úložiště na serveru.</b></html>", null, null, null, null, null, null),
                new WSLangSetting("osCertNovyUvodDiskRB", "<html><b>Načítat vždy certifikát z vašeho počítače.</b></html>", null, null, null, null, null, null),

                new WSLangSetting("adrCertNovyImportovat", "Importovat", null, null, null, null, null, null),

                new WSLangSetting("unlockCertOdemknout", "Odemknout", null, null, null, null, null, null),
                new WSLangSetting("autCertNovyImportovat", "Importovat", null, null, null, null, null, null),

                new WSLangSetting("isDocImportWizardVyber", "Vyber", null, null, null, null, null, null),

                new WSLangSetting("polDoklEvyrobniCisla", "Výrobní čísla", null, null, null, null, null, null),

                new WSLangSetting("nastavHesloOk", "Změnit heslo", null, null, null, null, null, null),
                new WSLangSetting("interObchWizUlozitHeslo", "Pamatovat si heslo.", null, null, null, null, null, null),

                new WSLangSetting("interObchSynchCenSkl", "Ceník a sklady", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchOdObrazky", "odeslat i obrázky", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchPrObrazky", "přijmout i obrázky", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchObjAdr", "Objednávky a adresář", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchPrZmeny", "přijmout změny", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchPrVse", "přijmout vše", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchOdZmeny", "odeslat změny", null, null, null, null, null, null),
                new WSLangSetting("interObchSynchOdVse", "odeslat vše", null, null, null, null, null, null),
                new WSLangSetting("interObchPokrBezHesla", "Pokračovat", null, null, null, null, null, null),
                new WSLangSetting("interObchZadatHeslo", "Zadat heslo", null, null, null, null, null, null),

                new WSLangSetting("sestavaZaokrWiz.ok", "Připočítat", null, null, null, null, null, null),
                new WSLangSetting("enable", "Aktivovat", null, null, null, null, null, null),
                new WSLangSetting("disable", "Deaktivovat", null, null, null, null, null, null),
                new WSLangSetting("sestavaZaokrWiz.storno", "Ignorovat", null, null, null, null, null, null),

                new WSLangSetting("uzelEsmazatObrazek", "Smazat", null, null, null, null, null, null),

                new WSLangSetting("oznacitVseBT", "Označit vše", null, null, null, null, null, null),
                new WSLangSetting("odznacitVseBT", "Odznačit vše", null, null, null, null, null, null),

                new WSLangSetting("mapSkladEVseStred", "pro všechny střediska", null, null, null, null, null, null),
                new WSLangSetting("mapSkladEVybStred", "pro vybrané", null, null, null, null, null, null),
                new WSLangSetting("mapSkladEVseZbozi", "pro všechno zboží", null, null, null, null, null, null),
                new WSLangSetting("mapSkladESkupZboz", "pro skupinu zboží", null, null, null, null, null, null),
                new WSLangSetting("mapSkladECenik", "pro položku ceníku", null, null, null, null, null, null),

                new WSLangSetting("pristPravaUprPridavat","Přidávat nové", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprMazat","Mazat", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprStorno","Stornovat", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprMenit","Měnit existující", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprSlevaZmenaCeny","Povolit slevu a změnu ceny", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprSumace","Sumace", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprNakupCena","Vidět nákupní cenu", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprMenitZauctovani","Měnit zaúčtování", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprMenitTuo","Měnit předpis zaúčtování", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprKusovnik","Kusovník", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprExport","Export", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprImport","Import", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprOteviratDetail","Otevírat detail", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprSloupce","Měnit sloupce", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprSluzby","Služby", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprVazby","Vazby", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprHromZmeny","Hromadné změny", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprGenerovatZeSmluv", "Generovat faktury ze smluv", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprPodepsatFaktury","Podepisovat faktury", null, null, null, null, null, null),
                new WSLangSetting("pristPravaUprProdejPodMinMarzi", "Prodávat pod minimální marží", null, null, null, null, null, null),

                new WSLangSetting("priznaniDphPapirove", "Papírové Přiznání DPH", null, null, null, null, null, null),
                new WSLangSetting("priznaniDphElektronicky", "Elektronické do formátu pro el. podatelnu", null, null, null, null, null, null),
                new WSLangSetting("priznaniDphElektronickySlovensko", "Elektronické do formátu pro aplikaci eDANE", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.radne", "Řádné přiznání", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.dodatecne", "Dodatečné přiznání", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.opravne", "Opravné přiznání", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.radneOpravne", "Řádné opravné přiznání", null, null, null, null, null, null),
                new WSLangSetting("priznaniDph.dodatecneOpravne", "Dodatečné opravné přiznaní", null, null, null, null, null, null),

                new WSLangSetting("upominkyVyberUpominku", "Výběr upomínky", null, null, null, null, null, null),
                new WSLangSetting("upominkyUpravUpominku", "Uprav upomínku pro tisk", null, null, null, null, null, null),
                new WSLangSetting("upominkyZapsat", "Zapsat", null, null, null, null, null, null),
                new WSLangSetting("upominkyNezapisovat", "Nezapisovat", null, null, null, null, null, null),

                new WSLangSetting("zapocty.vyberDokladuBTN", "Vyberte doklady", null, null, null, null, null, null),
                new WSLangSetting("zapocty.pomociPruvodce", "Pomocí průvodce", null, null, null, null, null, null),
                new WSLangSetting("zapocty.rucne", "Ručně", null, null, null, null, null, null),

                new WSLangSetting("upominky", "Upomínky", null, null, null, null, null, null),
                new WSLangSetting("stromCenikOdpojit", "Odpojit", null, null, null, null, null, null),
                new WSLangSetting("stromCenikPripojit", "Připojit", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerHromObjRezOtevrit", "Otevřít doklad", null, null, null, null, null, null),
                new WSLangSetting("obchodGenerHromObjRezUlozit", "Uložit", null, null, null, null, null, null),

                // Prava v CS
                new WSLangSetting("csCreateCompany", "Zakládat firmy", null, null, null, null, null, null),
                new WSLangSetting("csManageAll", "Přistupovat do všech firem", null, null, null, null, null, null),
                new WSLangSetting("csCreateUser", "Zakládat uživatele", null, null, null, null, null, null),
                new WSLangSetting("csChangePassword", "Měnit heslo uživatelům", null, null, null, null, null, null),
                new WSLangSetting("csDeleteCompany", "Mazat firmy", null, null, null, null, null, null),
                new WSLangSetting("csGrantPermission", "Přiřazovat oprávnění", null, null, null, null, null, null),
                new WSLangSetting("csLicenseMgmt", "Spravovat licence", null, null, null, null, null, null),

                new WSLangSetting("migraceFiremMigruj","Migrovat firmy", null, null, null, null, null, null),

                new WSLangSetting("intrWizardPolozky","Položky vstupující do Intrastatu", null, null, null, null, null, null),
                new WSLangSetting("intrWizardRadky","Řádky Intrastatu", null, null, null, null, null, null),
                new WSLangSetting("intrWizardVykaz","Výkaz pro Intrastat", null, null, null, null, null, null),
                new WSLangSetting("intrWizardIdes","Data pro program IDES", null, null, null, null, null, null),
                new WSLangSetting("intrWizardIstat","Data ve formátu CSV Instat", null, null, null, null, null, null),
                new WSLangSetting("intrWizardXls","Data ve formátu Excel", null, null, null, null, null, null),
                new WSLangSetting("intrWizardXml","Data ve formátu XML", null, null, null, null, null, null),
                new WSLangSetting("intrWizardIntrastatCS","Data pro program Intrastat-CS", null, null, null, null, null, null),
                new WSLangSetting("intrWizardPrijem","Příjem zboží", null, null, null, null, null, null),
                new WSLangSetting("intrWizardVydej","Výdej zboží", null, null, null, null, null, null),
                new WSLangSetting("scannerDoubleSided", "Oboustranně", null, null, null, null, null, null),

                new WSLangSetting("dokladRozuctovaniNakladu.podleCenyButton", "podle ceny", null, null, null, null, null, null),
                new WSLangSetting("dokladRozuctovaniNakladu.podleKusuButton", "podle počtu kusů", null, null, null, null, null, null),
                new WSLangSetting("dokladRozuctovani.pridatPolozku", "Přidat položku", null, null, null, null, null, null),

                new WSLangSetting("dotazVlozParam", "Vlož parametr", null, null, null, null, null, null),
                new WSLangSetting("dotazVytvorParam", "Vytvoř parametr", null, null, null, null, null, null),
                new WSLangSetting("dotazCreateProps", "Vytvoř vlastnosti", null, null, null, null, null, null),
                new WSLangSetting("dotazSpustitDotaz", "Spustit dotaz", null, null, null, null, null, null),

                new WSLangSetting("paromod.varCasUcet", "párovat dle variabilního sym. a částky a účtu", null, null, null, null, null, null),
                new WSLangSetting("paromod.varCas", "párovat dle variabilního sym. a částky ", null, null, null, null, null, null),
                new WSLangSetting("paromod.jenVar", "párovat dle variabilního sym.", null, null, null, null, null, null),
                new WSLangSetting("paromod.jenCastka", "připojit - párovat kdy souhlasí částka a nesouhlasí VS", null, null, null, null, null, null),
                new WSLangSetting("paromod.jenUcet", "připojit - párovat dle čísla účtu - nesedí částka ani VS", null, null, null, null, null, null),

                new WSLangSetting("kasaUlozit", "Uložit", null, null, null, null, null, null),
                new WSLangSetting("kasaUpresnit", "Upřesnit", null, null, null, null, null, null),
                new WSLangSetting("kasaUhradit", "Platba", null, null, null, null, null, null),
                new WSLangSetting("kasaNaFakturu", "Převést na fakturu", null, null, null, null, null, null),

                new WSLangSetting("dphPren.dodavatel", "Dodavatel", null, null, null, null, null, null),
                new WSLangSetting("dphPren.odberatel", "Odběratel", null, null, null, null, null, null),

                new WSLangSetting("mesicne", "měsíčně", null, null, null, null, null, null),
                new WSLangSetting("ctvrtletne", "čtvrtletně", null, null, null, null, null, null),
                new WSLangSetting("zaObdobi", "za období", null, null, null, null, null, null),

                new WSLangSetting("cenyView.firma", "Pro firmu:", null, null, null, null, null, null),
                new WSLangSetting("cenyView.skupCen", "Pro ceníkovou skupinu:", null, null, null, null, null, null),
                new WSLangSetting("migS3ucDenik", "Migrovat účetní deník", null, null, null, null, null, null),
                new WSLangSetting("migS3PocStavy", "Migrovat počáteční stavy účtů", null, null, null, null, null, null),

                new WSLangSetting("pohybyNaUctech.seZustatky", "Pohyby na účtech se zůstatky", null, null, null, null, null, null),
                new WSLangSetting("pohybyNaUctech.sFiltraci", "Pohyby na účtech s většími možnostmi filtrace", null, null, null, null, null, null),

                new WSLangSetting("prevestNaDe", "Převést formu účetnictví", null, null, null, null, null, null),

                new WSLangSetting("saldoKdatu.uctovaniRB", "účtování", null, null, null, null, null, null),
                new WSLangSetting("saldoKdatu.vystaveniRB", "vystavení", null, null, null, null, null, null),

                new WSLangSetting("zauctovaniProdejek.tisk", "Vytisknout vytvořený pokladní doklad (report musí být vybrán na pokladně)", null, null, null, null, null, null),
                new WSLangSetting("zauctovaniProdejek.denniUzavPokl", "Provést na hardwarové prodejní kase denní uzávěrku", null, null, null, null, null, null),
                new WSLangSetting("vazbaTyp.rucni", "Ručně vytvářená vazba", null, null, null, null, null, null),
                new WSLangSetting("vazbaTyp.automaticka", "Automaticky vytvářená vazba", null, null, null, null, null, null),

                new WSLangSetting("ekokomVykaz.papirove", "Přehled položek", null, null, null, null, null, null),
                new WSLangSetting("ekokomVykaz.elektronicky", "Elektronicky ve formátu pro 602 filler", null, null, null, null, null, null),

                new WSLangSetting("odberatelE.proVsechny","Pro všechny firmy:", null, null, null, null, null, null),
                new WSLangSetting("odberatelE.proFirmu","Pro firmu:", null, null, null, null, null, null),
                new WSLangSetting("odberatelE.proCenSkup","Pro ceníkovou skupinu:", null, null, null, null, null, null),

                new WSLangSetting("realObjHrom.sklStop","Nefakturovat objednávku automaticky", null, null, null, null, null, null),
                new WSLangSetting("realObjHrom.sklNefak","Objednávku automaticky fakturovat, ale bez skladových dokladů", null, null, null, null, null, null),
                new WSLangSetting("realObjHrom.sklFak","Fakturovat včetně navázaných skladových dokladů", null, null, null, null, null, null),
                new WSLangSetting("realObjHrom.zalNeodp","Objednávku automaticky fakturovat, ale bez odpočtu záloh", null, null, null, null, null, null),
                new WSLangSetting("realObjHrom.zalOdp","Fakturovat včetně odpočtu navázaných záloh", null, null, null, null, null, null),

                new WSLangSetting("cislujBaliky.tisk","Tisk štítků na balíky", null, null, null, null, null, null),
                new WSLangSetting("cislujBaliky.export","Export dat pro předání dopravci", null, null, null, null, null, null),

                new WSLangSetting("loggedOutIgnorovat", "Pokračovat v práci", null, null, null, null, null, null),
                new WSLangSetting("loggedOutUkoncit", "Ukončit aplikaci", null, null, null, null, null, null),

                new WSLangSetting("datoveZdrojeRucne", "Nastavit ručně", null, null, null, null, null, null),

                new WSLangSetting("activationDialogNahrat", "Nahrát soubor", null, null, null, null, null, null),

                new WSLangSetting("poskoditData", "Poškodit data", null, null, null, null, null, null),

                new WSLangSetting("vykMoss.rezimEURB", "EU režim", null, null, null, null, null, null),
                new WSLangSetting("vykMoss.rezimNonEURB", "Non-EU režim", null, null, null, null, null, null),
                new WSLangSetting("vykMoss.polozkyRB", "Položky vstupující do přiznání", null, null, null, null, null, null),
                new WSLangSetting("vykMoss.radkyRB", "Řádky přiznání", null, null, null, null, null, null),
                new WSLangSetting("vykMoss.xmlRB", "Přiznání v XML", null, null, null, null, null, null),
                new WSLangSetting("uzaverkaPreceneni", "Provést přecenění", null, null, null, null, null, null),
                new WSLangSetting("uzaverkaKurzyProvestPreceneni", "Provést přecenění kurzy:", null, null, null, null, null, null),
                new WSLangSetting("uzaverkaResultVytisknout", "Vytisknout uzávěrku", null, null, null, null, null, null),
                new WSLangSetting("uzaverkaSpustitUzaverku", "Spustit uzávěrku", null, null, null, null, null, null),
                new WSLangSetting("konVykDph.dodatecne", "dodatečné", null, null, null, null, null, null),
                new WSLangSetting("podkladyDph.statLegRB", "stát legislativy", null, null, null, null, null, null),
                new WSLangSetting("podkladyDph.ostatniStatyRB", "ostatní státy z EU", null, null, null, null, null, null),
                new WSLangSetting("podkladyDph.vyberStatuRB", "výběr", null, null, null, null, null, null),
                new WSLangSetting("vykOss.dovozniRezimRB", "dovozní režim", null, null, null, null, null, null),
                new WSLangSetting("vykMoss.radkyStatRB", "Sumace podle státu a měny", null, null, null, null, null, null),

                new WSLangSetting("ebanVyberBT", "Vybrat", null, null, null, null, null, null),
                new WSLangSetting("ebanCancelBT", "Zrušit", null, null, null, null, null, null),

                new WSLangSetting("rezimRezervaci.rucni", "Pouze ruční", null, null, null, null, null, null),
                new WSLangSetting("rezimRezervaci.zObj", "Automatická při vytvoření objednávky", null, null, null, null, null, null),
                new WSLangSetting("rezimRezervaci.zObjPriNaskladneni", "Automatická při vytvoření objednávky i naskladnění zboží", null, null, null, null, null, null),

                new WSLangSetting("showDashboard", "Zobrazit", null, "Zobrazit přehled", null, null, null, null)
        };
        // Returns the array made on this call. Its length equals the number of rows in the
        // initializer, so no slot is null unless a row itself is null, and none is.
        return LANG_SETTINGS;
    }


	//---------------------------------------------------------------------------------------------------------
	/** Returns the language settings for dialog titles and prompts.
	 *	Out:	WSLangSetting[]	- <br>
	 */
	public WSLangSetting[] getDialogs () {
		// The array length must match the number of assignments below exactly; there are 77 now.
		// An added entry without raising this size throws ArrayIndexOutOfBoundsException when the
		// method runs, and a removed entry without lowering it leaves a null in the last slot of
		// the returned array.
		WSLangSetting[] LANG_SETTINGS = new WSLangSetting[77];

		// The post-increment fills the slots in source order from index 0, so the last entry lands
		// at index 76 when the count is 77. Reordering lines changes only the positions in the
		// array, not the key-to-text pairs.
		int i = 0;
		// Slot 0. This opens three document-type prompts whose keys are
		// doklIntZvolteTypDokladuZauctovani followed by KurzRozdilu, KurzZisku or KurzZtraty. They
		// ask the user to pick a document type for posting an exchange-rate difference, an
		// exchange-rate gain and an exchange-rate loss. After this statement i is 1.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzRozdilu","Zvolte typ dokladu pro zaúčtování kurzového rozdílu ...",null,null,null,null,null,null);
		// Slot 1, the gain prompt of the exchange-rate trio. Its key differs from the slot 0 key
		// only in the suffix KurzZisku. After this statement i is 2.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzZisku","Zvolte typ dokladu pro zaúčtování kurzového zisku ...",null,null,null,null,null,null);
		// Slot 2, the loss prompt, which closes the exchange-rate trio. The blank line that
		// follows does not change i, which is now 3.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniKurzZtraty","Zvolte typ dokladu pro zaúčtování kurzové ztráty ...",null,null,null,null,null,null);
		
		// Slot 3. This starts a second trio with the same shape as the exchange-rate one, using
		// Zbytku (remainder) in place of Kurz. The three keys end in Zbytku, ZbytkuZisku and
		// ZbytkuZtraty, in the same gain-then-loss order.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytku","Zvolte typ dokladu pro zaúčtování zbytku ...",null,null,null,null,null,null);
		// Slot 4, the gain prompt for the remainder difference. After this statement i is 5.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytkuZisku","Zvolte typ dokladu pro zaúčtování zbytku zisku ...",null,null,null,null,null,null);
		// Slot 5, the loss prompt for the remainder difference, which closes that trio. After this
		// statement i is 6.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniZbytkuZtraty","Zvolte typ dokladu pro zaúčtování zbytku ztráty ...",null,null,null,null,null,null);
		
		// Slot 6, the overpayment prompt. It is the seventh and last prompt whose key begins
		// doklIntZvolteTypDokladuZauctovani.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDokladuZauctovaniPreplatku","Zvolte typ dokladu pro zaúčtování přeplatku ...",null,null,null,null,null,null);
		
		// Slot 7. This opens the document-series prompts. Their keys replace TypDokladu with Rada
		// but keep the same suffixes in the same order, so each of the seven type prompts above
		// has a series counterpart exactly seven slots later. For example, slot 0 KurzRozdilu
		// pairs with slot 7.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniKurzRozdilu","Zvolte dokladovou řadu pro zaúčtování kurzového rozdílu ...",null,null,null,null,null,null);
		// Slot 8, the series counterpart of the slot 1 exchange-rate gain prompt. The text differs
		// only in asking for a document series instead of a document type.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniKurzZisku","Zvolte dokladovou řadu pro zaúčtování kurzového zisku ...",null,null,null,null,null,null);
		// Slot 9, the series counterpart of slot 2 for exchange-rate loss. After this statement i
		// is 10.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniKurzZtraty","Zvolte dokladovou řadu pro zaúčtování kurzové ztráty ...",null,null,null,null,null,null);
		
		// Slot 10, the series counterpart of slot 3. It starts the remainder-difference group of
		// series prompts.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniZbytku","Zvolte dokladovou řadu pro zaúčtování zbytku ...",null,null,null,null,null,null);
		// Slot 11, the series counterpart of slot 4 for remainder gain. After this statement i is
		// 12.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniZbytkuZisku","Zvolte dokladovou řadu pro zaúčtování zbytku zisku ...",null,null,null,null,null,null);
		// Slot 12, the series counterpart of slot 5 for remainder loss. After this statement i is
		// 13.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniZbytkuZtraty","Zvolte dokladovou řadu pro zaúčtování zbytku ztráty ...",null,null,null,null,null,null);
		
		// Slot 13, the series counterpart of slot 6 for overpayment. It closes the set of seven
		// series prompts that mirror the seven type prompts.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZauctovaniPreplatku","Zvolte dokladovou řadu pro zaúčtování přeplatku ...",null,null,null,null,null,null);
		
		// Slot 14. This opens three prompts for creating an advance tax document, whose keys end
		// in ZDD: document type, series, and VAT row. Their keys use the short form TypDokl, not
		// TypDokladu as above, so a lookup must use this exact spelling.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteTypDoklZDD","Zvolte typ dokladu pro vytvoření zálohového daňového dokladu ...",null,null,null,null,null,null);
		// Slot 15, the series prompt for the advance tax document. The key is
		// doklIntZvolteRaduZDD, in the same Rada form as slots 7 to 13.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteRaduZDD","Zvolte dokladovou řadu pro vytvoření zálohového daňového dokladu ...",null,null,null,null,null,null);
		// Slot 16, the VAT-row prompt for the advance tax document, keyed with ClenDph. After this
		// statement i is 17.
		LANG_SETTINGS[i++] = new WSLangSetting("doklIntZvolteClenDphZDD","Zvolte řádek DPH pro vytvoření zálohového daňového dokladu ...",null,null,null,null,null,null);

		// Slot 17. This starts general prompts whose keys have no doklInt prefix. This one asks
		// the user to choose a cash desk.
		LANG_SETTINGS[i++] = new WSLangSetting("zvoltePokladnu","Zvolte pokladnu ...",null,null,null,null,null,null);
		// Slot 18, the general document-series prompt. Its text is the short form of the specific
		// series prompts in slots 7 to 15.
		LANG_SETTINGS[i++] = new WSLangSetting("zvolteDoklRadu","Zvolte dokladovou řadu ...",null,null,null,null,null,null);
		// Slot 19, the general document-type prompt. Its text is the short form of the specific
		// type prompts in slots 0 to 6 and 14.
		LANG_SETTINGS[i++] = new WSLangSetting("zvolteTypDokl","Zvolte typ dokladu ...",null,null,null,null,null,null);
		// Slot 20, the general VAT-row prompt, matching in short form the advance-document prompt
		// in slot 16.
		LANG_SETTINGS[i++] = new WSLangSetting("zvolteClenDph","Zvolte řádek DPH ...",null,null,null,null,null,null);
		// Slot 21, the title of the company settings wizard. From here on most entries are window
		// or wizard titles rather than "Zvolte ..." prompts.
		LANG_SETTINGS[i++] = new WSLangSetting("nastaveniFirmy","Průvodce nastavením firmy",null,null,null,null,null,null);
		// Slot 22, the title for setting rights to a company. The button table uses keys beginning
		// pravaFirma for the same area, such as pravaFirmaPovol.
		LANG_SETTINGS[i++] = new WSLangSetting("pravaKFirme","Nastavení práv k firmě",null,null,null,null,null,null);
		// Slot 23, the title for creating or updating settings. The label table holds the texts
		// that go with it under keys beginning vytvorNastaveni, such as vytvorNastaveniPopis and
		// vytvorNastaveniVolba1.
		LANG_SETTINGS[i++] = new WSLangSetting("vytvorNastaveniNadpis","Vytvoření/aktualizace nastavení",null,null,null,null,null,null);
		// Slot 24, the title for placing accounts in a report. The label table holds entries under
		// keys beginning sestavaWiz., with a dot, while this key ends in Title with no dot.
		LANG_SETTINGS[i++] = new WSLangSetting("sestavaWizTitle","Upřesnění umístění účtů v sestavě",null,null,null,null,null,null);
		// Slot 25, the title of the accounting-period closing wizard. A separate key,
		// uzaverkaTitle, with a shorter text sits in the label table.
		LANG_SETTINGS[i++] = new WSLangSetting("uzaverkaWizTitle","Průvodce uzávěrky účetního období",null,null,null,null,null,null);
		// Slot 26, a prompt asking which tax an amount belongs to. It ends with " ..." like the
		// selection prompts in slots 0 to 20.
		LANG_SETTINGS[i++] = new WSLangSetting("castkyDaneTitle","Zvolte do jaké daně patří částka ...",null,null,null,null,null,null);
		// Slot 27, a prompt asking for currency rates. It ends with three dots and no space before
		// them, unlike most prompts above.
		LANG_SETTINGS[i++] = new WSLangSetting("zadejteKurzyKMenam","Zadejte kurzy k měnám...",null,null,null,null,null,null);
		// Slot 28, a prompt to pick the stock cards to leave out. After this statement i is 29.
		LANG_SETTINGS[i++] = new WSLangSetting("skladKartyVyberProVynechani","Vyberte skladové karty, které se mají vynechat...",null,null,null,null,null,null);
		// Slot 29, the title of the warehouse selection. After this statement i is 30.
		LANG_SETTINGS[i++] = new WSLangSetting("vyberSkladu","Výběr skladu",null,null,null,null,null,null);
		// Slot 30, the title for restoring a company. The button table has vyberFirmyObnovitFirmu
		// for the related button text.
		LANG_SETTINGS[i++] = new WSLangSetting("obnoveniFirmy","Obnovení firmy",null,null,null,null,null,null);
		// Slot 31, the title for entering an advance amount. The label table holds the field texts
		// under keys beginning obchodGenerZaloha.
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerZalohaTitle","Zadání částky zálohy",null,null,null,null,null,null);
		// Slot 32, the title for choosing items to fulfil. The label table holds the column texts
		// under keys beginning obchodGenerFaktura.
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerFakturaTitle","Výběr položek pro realizaci",null,null,null,null,null,null);
		// Slot 33, the credit-note variant of the slot 32 title. The label table has matching
		// column keys ending in Dobropis, such as obchodGenerFakturaZbyvaDobropis.
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerFakturaTitleDobropis","Výběr položek a množství pro vytvoření dobropisu / opravného daňového dokladu",null,null,null,null,null,null);
		// Slot 34, the title for choosing goods to order in bulk. The label table holds the column
		// texts under keys beginning obchodGenerHromObj.
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerHromObjTitle","Výběr zboží pro objednání",null,null,null,null,null,null);
		// Slot 35, the enquiry counterpart of slot 34. Its key differs only in Pop in place of
		// Obj.
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerHromPopTitle","Výběr zboží pro poptání",null,null,null,null,null,null);
		// Slot 36, the title for choosing goods to reserve. The label table holds the column texts
		// under keys beginning obchodGenerRezer.
		LANG_SETTINGS[i++] = new WSLangSetting("obchodGenerRezervaceTitle","Výběr zboží pro rezervaci",null,null,null,null,null,null);
		// Slot 37, the title of the new-certificate wizard. The label table holds its page texts
		// under keys beginning osCertNovy, such as osCertNovyUvodTitle.
		LANG_SETTINGS[i++] = new WSLangSetting("osCertNovyTitle","Průvodce vytvořením nového certifikátu",null,null,null,null,null,null);
		// Slot 38, the title for adding a certificate to the address book. The label table has the
		// related adrCertNovyNadpis and adrCertNovyVyzva.
		LANG_SETTINGS[i++] = new WSLangSetting("adrCertNovyTitle","Přidání certifikátu k adresáři",null,null,null,null,null,null);
		// Slot 39, the title for adding a certification authority. The label table has
		// autCertNovyNadpis and autCertNovyVyzva for its body.
		LANG_SETTINGS[i++] = new WSLangSetting("autCertNovyTitle","Přidání certifikační autority",null,null,null,null,null,null);
		// Slot 40. The key is unlockCertDialog, but the text means "invalid password". The label
		// table carries unlockCertTitle and unlockCertVyzva for the same unlock step.
		LANG_SETTINGS[i++] = new WSLangSetting("unlockCertDialog","Neplatné heslo",null,null,null,null,null,null);
		// Slot 41, the title of the invoice import from the ISDOC format. The label table holds
		// its steps under keys beginning isDocImportWizard.
		LANG_SETTINGS[i++] = new WSLangSetting("isDocImportTitle","Import faktury z elektronického formátu ISDOC",null,null,null,null,null,null);
		// Slot 42, the prompt to choose a certificate for signing an exported ISDOC document. Slot
		// 43 is the general form without ISDOC.
		LANG_SETTINGS[i++] = new WSLangSetting("isDocExportCertifikat","Výběr certifikátu pro podepsání exportovaného ISDOC dokumentu",null,null,null,null,null,null);
		// Slot 43, the general certificate-choice prompt for signing a document. After this
		// statement i is 44.
		LANG_SETTINGS[i++] = new WSLangSetting("dokumentExportCertifikat","Výběr certifikátu pro podepsání dokumentu",null,null,null,null,null,null);
		// Slot 44, the title for adding an attachment. The action table has novaPrilohaSoubor,
		// novaPrilohaWebOdkaz and novaPrilohaSouborOdkaz for the attachment kinds.
		LANG_SETTINGS[i++] = new WSLangSetting("prilohaNovyTitle","Přidání přílohy",null,null,null,null,null,null);
		// Slot 45. The key konektorWizTitle also appears in getLabels with a shorter text. Each
		// getter returns a separate array, so the two texts do not overwrite each other here.
		LANG_SETTINGS[i++] = new WSLangSetting("konektorWizTitle","Průvodce přidáním nového konektoru",null,null,null,null,null,null);
		// Slot 46. The key konektorETitle also appears in getLabels with the same text, so a
		// change to the wording has to be made in both places to keep them equal.
		LANG_SETTINGS[i++] = new WSLangSetting("konektorETitle","Nastavení konektoru",null,null,null,null,null,null);
		// Slot 47, the title for connector synchronisation. After this statement i is 48.
		LANG_SETTINGS[i++] = new WSLangSetting("konektorSynchTitle","Synchronizace konektoru",null,null,null,null,null,null);
		// Slot 48, the title of the goods-group chooser. Slot 49 is the parallel chooser for
		// people.
		LANG_SETTINGS[i++] = new WSLangSetting("chooserSkupinZbozi","Výběr skupin zboží",null,null,null,null,null,null);
		// Slot 49, the title of the person chooser. After this statement i is 50.
		LANG_SETTINGS[i++] = new WSLangSetting("chooserOsob","Výběr osob",null,null,null,null,null,null);
		// Slot 50, the title for synchronising with an online shop. The button table holds its
		// options under keys beginning interObchSynch.
		LANG_SETTINGS[i++] = new WSLangSetting("interObchSynchTitle","Synchronizace s internetovým obchodem",null,null,null,null,null,null);
		// Slot 51, the title for picking the report row that takes a rounding difference. The
		// label table holds its texts under keys beginning sestavaZaokrWiz., with a dot.
		LANG_SETTINGS[i++] = new WSLangSetting("sestavaZaokrWizTitle","Výběr řádku pro přípočet rozdílu",null,null,null,null,null,null);
		// Slot 52, the title of the cash-payment wizard. The label table holds its field texts
		// under keys beginning hotovUhrCastka, such as hotovUhrCastkaCastka.
		LANG_SETTINGS[i++] = new WSLangSetting("hotovUhrCastkaTitle","Průvodce hotovostní úhradou",null,null,null,null,null,null);
		// Slot 53, the title for updating from the internet. The action table has
		// adresarAktInternet and adresarAktInternetVse for the actions that share this key stem.
		LANG_SETTINGS[i++] = new WSLangSetting("adresarAktInternetTitle","Aktualizace z internetu",null,null,null,null,null,null);
		// Slot 54, the title for choosing a deduction amount. The label table has
		// odpocetZalohyCastkaCastka for the amount field.
		LANG_SETTINGS[i++] = new WSLangSetting("odpocetZalohyCastkaTitle","Volba částky pro odpočet",null,null,null,null,null,null);
		// Slot 55. The key dokladKorekceCastek also names a row in getActions with the same text,
		// as a caption there. The arrays are separate, so editing one text leaves the other
		// unchanged.
		LANG_SETTINGS[i++] = new WSLangSetting("dokladKorekceCastek","Zaokrouhlení cen dokladu",null,null,null,null,null,null);
		// Slot 56. dokladKorekceTuzCastek also appears in getActions with identical text, the same
		// arrangement as the slot 55 key.
		LANG_SETTINGS[i++] = new WSLangSetting("dokladKorekceTuzCastek","Korekce cen v tuzemské měně",null,null,null,null,null,null);
		// Slot 57. The key matches an action row, but the texts differ: this dialog text adds
		// "(nebo slevy)" and uses a noun form, while the action caption is a verb phrase.
		LANG_SETTINGS[i++] = new WSLangSetting("dokladRozuctovaniNakladu","Rozúčtování vedlejších nákladů na sklad (nebo slevy)",null,null,null,null,null,null);
		// Slot 58. The key matches the intrastat action row, and again the wording differs: noun
		// form here, verb form in getActions.
		LANG_SETTINGS[i++] = new WSLangSetting("dokladRozuctovaniNakladuIntrastat","Rozúčtování vedlejších nákladů pro intrastat",null,null,null,null,null,null);
		// Slot 59. The key is dokladRozuctovaniDokladu, while the related action key in getActions
		// is dokladRozuctovani, so the two do not share a key.
		LANG_SETTINGS[i++] = new WSLangSetting("dokladRozuctovaniDokladu","Rozúčtování dokladu",null,null,null,null,null,null);
		// Slot 60, the title of the sales-receipt posting wizard. The label table holds its fields
		// under keys beginning zauctovaniProdejek., with a dot.
		LANG_SETTINGS[i++] = new WSLangSetting("zauctovaniProdejekWizard","Průvodce zaúčtováním prodejek",null,null,null,null,null,null);
		// Slot 61, the title of the payment-reminder wizard. The label table holds its fields
		// under keys beginning upominky, such as upominkyPoSplat.
		LANG_SETTINGS[i++] = new WSLangSetting("upominkyTitle","Průvodce generováním upomínek",null,null,null,null,null,null);
		// Slot 62, the prompt to choose a reminder. Its key is singular, upominka, unlike slot 61.
		LANG_SETTINGS[i++] = new WSLangSetting("upominkaVyber","Vyberte upomínku",null,null,null,null,null,null);
		// Slot 63. parovaniUhradRucne also names an action row in getActions with the same text.
		// After this statement i is 64.
		LANG_SETTINGS[i++] = new WSLangSetting("parovaniUhradRucne","Ruční tvorba spojení úhrady",null,null,null,null,null,null);
		// Slot 64. Its text equals the caption of the action parovaniUhradAutomaticke, but the key
		// here is parovaniUhradAutoParomod. The button table lists the matching modes under keys
		// beginning paromod.
		LANG_SETTINGS[i++] = new WSLangSetting("parovaniUhradAutoParomod","Automatická tvorba spojení úhrady",null,null,null,null,null,null);
		// Slot 65, the title for generating intrastat data. The button table holds the output
		// choices under keys beginning intrWizard.
		LANG_SETTINGS[i++] = new WSLangSetting("generovaniIntrastat","Generování intrastatu",null,null,null,null,null,null);
		// Slot 66, the title for filling in serial numbers. The label table holds its texts under
		// keys beginning vyrobniCisla.
		LANG_SETTINGS[i++] = new WSLangSetting("doplneniVyrCisel","Doplnění výrobních čísel",null,null,null,null,null,null);
		// Slot 67, the prompt for the warehouse of items on received orders imported from EDI. It
		// goes with the action importObpEDI.
		LANG_SETTINGS[i++] = new WSLangSetting("importObpEDIVyberSklad","Zadejte sklad položek objednávek přijatých",null,null,null,null,null,null);
		// Slot 68, the title for stock-level totals. After this statement i is 69.
		LANG_SETTINGS[i++] = new WSLangSetting("sumStavSkladuTitle","Sumy stavu skladu",null,null,null,null,null,null);
		// Slot 69. This is the only key in this table with a dot, dotaz.mistaPouziti, so it must
		// be matched with the dot included.
		LANG_SETTINGS[i++] = new WSLangSetting("dotaz.mistaPouziti","Místa použití",null,null,null,null,null,null);
		// Slot 70, the title for creating a new link. The button and label tables use keys
		// beginning vazbaTyp. for the link-type options.
		LANG_SETTINGS[i++] = new WSLangSetting("vazbaVytvorWizard","Vytvoření nové vazby",null,null,null,null,null,null);
		// Slot 71. The text is "Vazby", the same word used as the caption of the actions
		// vazbyDoklad and vazbyZobrazit, under a different key.
		LANG_SETTINGS[i++] = new WSLangSetting("vazbaDoklMulti","Vazby",null,null,null,null,null,null);
		// Slot 72, the title of the parcel-numbering wizard. The action cislujBaliky and the label
		// keys beginning cislujBaliky. belong to the same feature.
		LANG_SETTINGS[i++] = new WSLangSetting("cislujBalikyWizard","Průvodce číslováním balíků",null,null,null,null,null,null);
		// Slot 73, the title for carrier special services. The label table lists those services
		// under keys beginning formaDopravySpecSluzby.
		LANG_SETTINGS[i++] = new WSLangSetting("specialniSluzbyWizard","Speciální služby dopravy",null,null,null,null,null,null);
		// Slot 74, the title for sending sales records to EET. The action table has
		// odeslatDokladEet and eetOdeslatAction for the send actions.
		LANG_SETTINGS[i++] = new WSLangSetting("doklOdeslatEet","Odesílání tržeb do EET",null,null,null,null,null,null);
		// Slot 75, the title for sending a payment order. The matching action key is
		// prikazOdeslat, which differs from this key.
		LANG_SETTINGS[i++] = new WSLangSetting("prikazOdeslani","Odeslání příkazu k úhradě",null,null,null,null,null,null);
		// Slot 76, the last slot. After this statement i equals the array length of 77. The field
		// texts for the same wizard sit at the end of getLabels under emailLabel, tokenLabel,
		// passwordLabel and confirmPasswordLabel.
		LANG_SETTINGS[i++] = new WSLangSetting("forgottenPasswordTitle","Zapomenuté heslo",null,null,null,null,null,null);

		// Returns the filled array. Only when the assignment count equals the declared length of
		// 77 is every slot non-null. The method never checks this itself, so the two counts must
		// be kept equal by hand.
		return LANG_SETTINGS;
	}


    /**
     * Returns the label, panel-title, filter and message texts. Most rows set only the key and
     * text; a few also set a fourth hint, such as faAdresaPN, dokladEBUvodPN and overrideRole.
     * Some texts hold %p markers, such as polDoklCisloPol with two and uzaverkaResultSuccess with
     * two; others hold %currency-symbol, and this class stores them exactly as written. Texts
     * wrapped in <html> are rendered as HTML by Swing labels. Texts holding \n carry literal line
     * breaks.
     */
    public WSLangSetting[] getLabels() {


        // Long texts are split across source lines with + but form one string per entry. The //
        // panely, // záložky and // komponenty comments only group rows and have no effect on
        // order or content. The last row, confirmPasswordLabel, ends with a comma, which the
        // initializer allows, so more rows can be appended after it. Some keys here also occur in
        // getDialogs or getButtons, such as konektorWizTitle and uzaverkaPreceneni. Each method
        // returns its own array.
        WSLangSetting[] LANG_SETTINGS = {
            new WSLangSetting("polDoklCisloPol", "%p, položka č. %p", null, null, null, null, null, null),
            new WSLangSetting("prodejkaFucShortcut", "%p (Alt+%p)", null, null, null, null, null, null),
            new WSLangSetting("mailDefaultFooterGeneratedBy", "Vygenerováno systémem", null, null, null, null, null, null),

            //panely
            new WSLangSetting("uctoPN", "Účtování", null, null, null, null, null, null),
            new WSLangSetting("uctoADphPN", "Účtování a řádek DPH", null, null, null, null, null, null),
            new WSLangSetting("dePN", "Daňová evidence", null, null, null, null, null, null),
            new WSLangSetting("radekDphPN", "Řádek DPH", null, null, null, null, null, null),
            new WSLangSetting("specifDokladuPN", "Specifikace (Zkratka Ctrl+3)", null, null, null, null, null, null),
            new WSLangSetting("fakturacePN", "Fakturace", null, null, null, null, null, null),
            new WSLangSetting("zatrideniPN", "Zatřídění", null, null, null, null, null, null),
            new WSLangSetting("intrastatPN", "Intrastat", null, null, null, null, null, null),
            new WSLangSetting("intrHraniceMaleHodnotyLB", "Hranice pro zásilky malé hodnoty [Kč]:", null, null, null, null, null, null),
            new WSLangSetting("zodpOsobaPN", "Zodpovědná osoba", null, null, null, null, null, null),
            new WSLangSetting("textyDokladPN", "Texty na doklad", null, null, null, null, null, null),
            new WSLangSetting("textyPN", "Texty", null, null, null, null, null, null),
            new WSLangSetting("spravaPN", "Správa", null, null, null, null, null, null),
            new WSLangSetting("poznamka", "Poznámka", null, null, null, null, null, null),
            new WSLangSetting("adresaPN", "Adresa", null, null, null, null, null, null),
            new WSLangSetting("faAdresaPN", "Pošt. adresa", null, "Poštovní adresa na kterou má být doručena faktura", null, null, null, null),
            new WSLangSetting("bankaPN", "Banka", null, null, null, null, null, null),
            new WSLangSetting("pokladnaPN", "Pokladna", null, null, null, null, null, null),
            new WSLangSetting("skladPN", "Sklad", null, null, null, null, null, null),
            new WSLangSetting("bankaPokladnaPN", "Banka / pokladna", null, null, null, null, null, null),
            new WSLangSetting("zaklInformacePN", "Zákl. informace", null, null, null, null, null, null),
            new WSLangSetting("dalsiInformacePN", "Další informace", null, null, null, null, null, null),
            new WSLangSetting("sestavaPN", "Sestavy", null, null, null, null, null, null),
            new WSLangSetting("firmaPN", "Firma", null, null, null, null, null, null),
            new WSLangSetting("dodavatelPN", "Dodavatel (Zkratka Ctrl+2)", null, null, null, null, null, null),
            new WSLangSetting("odberatelPN", "Odběratel (Zkratka Ctrl+2)", null, null, null, null, null, null),
            new WSLangSetting("dodavatel_odberatelPN", "Dodavatel/odběratel", null, null, null, null, null, null),

            new WSLangSetting("legislativaPN", "Legislativa", null, null, null, null, null, null),

            new WSLangSetting("fakturaPN", "Faktura", null, null, null, null, null, null),
            new WSLangSetting("typyDokladuProdejPN", "Typy dokladu pro automatickou generaci", null, null, null, null, null, null),

            new WSLangSetting("prodejPN", "Prodej", null, null, null, null, null, null),

            new WSLangSetting("logoPN", "Logo", null, null, null, null, null, null),
            new WSLangSetting("podRazPN", "Podpis a razítko", null, null, null, null, null, null),
            
            new WSLangSetting("penizePN", "Peníze", null, null, null, null, null, null),
            
            new WSLangSetting("zboziPN", "Zboží", null, null, null, null, null, null),
            new WSLangSetting("nakupPN", "Nákup", null, null, null, null, null, null),
            new WSLangSetting("prodejnaPN", "Prodejna", null, null, null, null, null, null),
            new WSLangSetting("adresarPN", "Adresář", null, null, null, null, null, null),
            new WSLangSetting("ucetnictviPN", "Účetnictví", null, null, null, null, null, null),
            new WSLangSetting("logoNahledPN", "Náhled", null, null, null, null, null, null),
            
            // záložky
            new WSLangSetting("zakladniPN", "Základní", null, null, null, null, null, null),
            new WSLangSetting("hlavniPN", "Hlavní", null, null, null, null, null, null),
            new WSLangSetting("generacePN", "Nastavení generace", null, null, null, null, null, null),
            
            new WSLangSetting("typDoklEBZaokrouhleniObPN","Způsob zaokrouhlení", null, null, null, null, null, null),
            new WSLangSetting("typUcOpPN","Předpis zaúčtování", null, null, null, null, null, null),
            
            new WSLangSetting("informaceBankaPN","Informace o bance", null, null, null, null, null, null),
            new WSLangSetting("elektronickaBankaPN","Elektronická banka", null, null, null, null, null, null),
            new WSLangSetting("typyDokladuPN","Typy dokladů", null, null, null, null, null, null),
            new WSLangSetting("uctyAutOperacePN","Účty pro automatické operace", null, null, null, null, null, null),
            new WSLangSetting("zvlRezimAOPN","Zvláštní režim DPH", null, null, null, null, null, null),
            
            new WSLangSetting("onlineBankaPN", "Online", null, null, null, null, null, null),
            new WSLangSetting("exportExportovatStornovane", "Exportovat i stornované doklady", null, null, null, null, null, null),
            
            new WSLangSetting("specifikacePN","Specifikace", null, null, null, null, null, null),
            new WSLangSetting("dalsiSpecifikacePN","Další specifikace", null, null, null, null, null, null),
            new WSLangSetting("internetPN","Internet", null, null, null, null, null, null),
            new WSLangSetting("cenotvorbaPN","Cenotvorba", null, null, null, null, null, null),
            new WSLangSetting("upresneniPN","Upřesnění", null, null, null, null, null, null),
            new WSLangSetting("kontaktEUdalostiPN","Události", null, null, null, null, null, null),
                      
            new WSLangSetting("hladinaPN","Úroveň", null, null, null, null, null, null),
            new WSLangSetting("popisPN","Popis", null, null, null, null, null, null),
            new WSLangSetting("poznamkaPN","Poznámka", null, null, null, null, null, null),
            new WSLangSetting("klicePN","Štítky", null, null, null, null, null, null),  
            
            new WSLangSetting("souhrnInfoPN", "Souhrn. informace", null, null, null, null, null, null),
            
            new WSLangSetting("dokladEBHlavniPN", "Hlavní", null, null, null, null, null, null),
            new WSLangSetting("dokladEBHlavniBaPN", "Hlavní", null, null, null, null, null, null),
            new WSLangSetting("dokladEBHlavniObPN", "Hlavní", null, null, null, null, null, null),
            new WSLangSetting("dokladEBDoplnekPN", "Doplněk", null, null, null, null, null, null),
            new WSLangSetting("dokladEBUpominkyPN", "Upomínky", null, null, null, null, null, null),
            new WSLangSetting("dokladEBPoznamPN", "Poznámka", null, null, null, null, null, null),
            new WSLangSetting("dokladEBUvodPN", "Úvod", null, "Úvodní text tištěný před položkami dokladu", null, null, null, null),
            new WSLangSetting("dokladEBZaverPN", "Závěr", null, "Závěrečný text tištěný za položkami dokladu", null, null, null, null),
            new WSLangSetting("dokladEBPrilohyPN", "Přílohy", null, "Přílohy připojené k dokladu", null, null, null, null),
            new WSLangSetting("pridaniPrilohyOdkazVyzva", "Zadejte odkaz na přílohu:", null, null, null, null, null, null),
            new WSLangSetting("dokladEBMurPN", "Určení", null, null, null, null, null, null),
            new WSLangSetting("dokladEBBanSpojVfPN", "Bank. spoj. (vf)", null, null, null, null, null, null),
            new WSLangSetting("dokladEBUcetAdresar", "Účet firmy", null, null, null, null, null, null),
            new WSLangSetting("dokladEBUcetDodavatele", "Účet dodavatele", null, null, null, null, null, null),
            new WSLangSetting("dokladEBUcetOdberatele", "Účet odběratele", null, null, null, null, null, null),
            new WSLangSetting("dokladEBPlatbaNaUcet", "Platba na účet", null, null, null, null, null, null),
            new WSLangSetting("dokladEBPlatbaZUctu", "Platba z účtu", null, null, null, null, null, null),
            new WSLangSetting("dokladEBKcPN", "%currency-symbol (Zkratka Ctrl+4)", null, null, null, null, null, null),
            new WSLangSetting("dokladEBMenaPN", "Měna", null, null, null, null, null, null),
            new WSLangSetting("dokladEBEetPN", "EET", null, null, null, null, null, null),

            new WSLangSetting("dokladSkladPN", "Sklad", null, null, null, null, null, null),

            new WSLangSetting("kontaktyPN", "Kontakty", null, null, null, null, null, null),
            new WSLangSetting("osobyPN", "Osoby", null, null, null, null, null, null),
            new WSLangSetting("kontaktyDetailPN", "Detail kontaktu", null, null, null, null, null, null),

            new WSLangSetting("dokladEBSmerKodAKonstSym", "Kód banky, konst. sym.", null, null, null, null, null, null),

            // komponenty
            new WSLangSetting("dokladEB.vcetneDph", "Včetně DPH:", null, null, null, null, null, null),
            new WSLangSetting("dokladEB.suma", "Suma", null, null, null, null, null, null),
            new WSLangSetting("dokladEBHlavicka", "Hlavička", null, null, null, null, null, null),
            new WSLangSetting("dokladEBPolozky", "Položky", null, null, null, null, null, null),
            new WSLangSetting("dokladEBIntUcty", "Účty", null, null, null, null, null, null),

            new WSLangSetting("polDoklUcet...", "Účet ...", null, null, null, null, null, null),
            new WSLangSetting("polDoklCenaCelkem", "Cena celkem", null, null, null, null, null, null),
            new WSLangSetting("polDoklTvorbaCenyZaMJ", "Tvorba ceny za MJ", null, null, null, null, null, null),
            new WSLangSetting("polDoklKopirovatZDokladu", "Kopírovat z dokladu...", null, null, null, null, null, null),
            new WSLangSetting("polDoklZaokrouhleni...", "Zaokrouhlení ...", null, null, null, null, null, null),
            new WSLangSetting("polDoklInfoKopirovaniUctu",
                "Zrušíte-li zaškrtnutí u příslušného účtu, střediska nebo zakázky, můžete zadat " +
                "odlišnou hodnotu, než je v hlavičce dokladu. Při změně hodnoty v hlavičce budou " +
                "přepsány pouze ty hodnoty, které mají zaškrtnuto \"Kopírovat z...", null, null, null, null, null, null),
            new WSLangSetting("polDoklInfoVybratSklad",
                "Výběrem skladu filtrujete seznam ceníku. Položky faktury mohou obsahovat různé sklady.", null, null, null, null, null, null),
            new WSLangSetting("polDoklSkladMj", "Stav skladu", null, null, null, null, null, null),
            new WSLangSetting("polDoklSkladMjRezer", "Skladem k dispozici", null, null, null, null, null, null),
            new WSLangSetting("polDoklSkladRezMj", "rezervováno", null, null, null, null, null, null),

            new WSLangSetting("typDoklEBUctoPN", "Účtování", null, null, null, null, null, null),
            new WSLangSetting("typDoklEBZaokrouhleni", "Způsob zaokrouhlení", null, null, null, null, null, null),

            new WSLangSetting("polDoklE.hlavniTab", "Hlavní", null, null, null, null, null, null),
            new WSLangSetting("polDoklE.upresneniTab", "Účtování/Upřesnění", null, null, null, null, null, null),

            new WSLangSetting("polObchE.upresneniTab", "Upřesnění", null, null, null, null, null, null),
            new WSLangSetting("cenHladEBCenotvorbaPN", "Tvorba cen", null, null, null, null, null, null),
            
            new WSLangSetting("cenHladEBVybraneSkupinyPN", "Vybrané skupiny", null, null, null, null, null, null),
            new WSLangSetting("cenHladEBChlSkzPN", "Skupiny zboží", null, null, null, null, null, null),
            
            new WSLangSetting("cenikEZaokrouhleniCenyPN", "Zaokrouhlení ceny", null, null, null, null, null, null),
            new WSLangSetting("cenikETvorbaProdejniCenyPN", "Tvorba prodejní ceny (PC)", null, null, null, null, null, null),
            new WSLangSetting("cenikETvorbaPCMnozstSleva", "Tvorba PC s množstevními slevami", null, null, null, null, null, null),
            new WSLangSetting("cenikELimMnozLB", "Od množství", null, null, null, null, null, null),
            new WSLangSetting("cenikEProcSkutLB", "skut. %", null, null, null, null, null, null),
            new WSLangSetting("cenikECenaLB", "Cena", null, null, null, null, null, null),
            new WSLangSetting("cenikEKusovnikPN", "Kusovník", null, null, null, null, null, null),
            
            new WSLangSetting("cenikInfoSklad", "Pro typ zásoby \"Zboží skladem\" nebo \"Výrobek\" musíte definovat, " +
                "v kterých skladech se zadané zboží nachází. Tlačítkem \"Definovat umístění ve skladu\" " +
                "aktualizujete seznam \"Zboží je ve skladech\". Pro tento seznam program automaticky vytvoří skladové karty", null, null, null, null, null, null),
            
            new WSLangSetting("cenikZboziVeSkladech", "Zboží je ve skladech", null, null, null, null, null, null),
            new WSLangSetting("cenikDostupneSklady", "Dostupné sklady", null, null, null, null, null, null),
            new WSLangSetting("cenikVybraneSklady", "Vybrané sklady", null, null, null, null, null, null),
            
            new WSLangSetting("cenikBaleni", "Balení", null, null, null, null, null, null),

            new WSLangSetting("skupZbozZCenotvorbaPN", "Základní cenová úroveň", null, null, null, null, null, null),
            new WSLangSetting("skupZbozProtiuctyPN", "Protiúčty", null, null, null, null, null, null),
            new WSLangSetting("skupZbozZZaokrPN", "Zaokrouhlení ceny", null, null, null, null, null, null),
            new WSLangSetting("skupZbozPcZaklPN", "Způsob tvorby prodejní ceny (PC)", null, null, null, null, null, null),
            new WSLangSetting("skupZbozPc25PN", "Způsob tvorby PC s množstevními slevami", null, null, null, null, null, null),

            new WSLangSetting("skupFirPrimarniUcty", "Primární účty", null, null, null, null, null, null),

            new WSLangSetting("ucetPrijem", "Příjem", null, null, null, null, null, null),
            new WSLangSetting("ucetVydej", "Výdej", null, null, null, null, null, null),

            new WSLangSetting("ucetEPrucPN", "Nabídnout jako protiúčet v modulu:", null, null, null, null, null, null),

            new WSLangSetting("typUcOpUcetDphMd",    "Účet DPH MD", null, null, null, null, null, null),
            new WSLangSetting("typUcOpUcetDphDal",   "Účet DPH DAL", null, null, null, null, null, null),
            new WSLangSetting("typUcOpUcetMd",       "Účet základu MD", null, null, null, null, null, null),
            new WSLangSetting("typUcOpUcetDal",      "Účet základu DAL", null, null, null, null, null, null),

            new WSLangSetting("prikazVsechnyUcty", "Všechny účty", null, null, null, null, null, null),
            
            new WSLangSetting("prikazPolTuzemskyPN", "Obecné", null, null, null, null, null, null),
            new WSLangSetting("prikazPolZahranicniPN", "Zahraniční", null, null, null, null, null, null),
            new WSLangSetting("prikazPolBankaPrijemcePN", "Banka příjemce", null, null, null, null, null, null),
            new WSLangSetting("prikazPolPrijemcePN", "Příjemce", null, null, null, null, null, null),
            new WSLangSetting("prikazTyp", "Typ příkazu:", null, null, null, null, null, null),
            new WSLangSetting("prikazTypTuzemsky", "Tuzemský", null, null, null, null, null, null),
            new WSLangSetting("prikazTypZahranicni", "Zahraniční", null, null, null, null, null, null),
            new WSLangSetting("prikazFormaOdeslani", "Forma odeslání příkazu:", null, null, null, null, null, null),
            new WSLangSetting("prikazFormaOdeslaniElek", "Elektronicky", null, null, null, null, null, null),
            new WSLangSetting("prikazFormaOdeslaniTisk", "Tiskem", null, null, null, null, null, null),
            new WSLangSetting("prikazCelkemCastka", "Celková částka:", null, null, null, null, null, null),

            new WSLangSetting("sazbaDphUkonceniPlatnosti", "Ukončení platnosti sazby DPH", null, null, null, null, null, null),
            new WSLangSetting("nastaveniEvyber", "Nastavení platné od data:", null, null, null, null, null, null),
            new WSLangSetting("nastaveniEFyzOs", "Tit., Jm., Příjm., Tit.", null, null, null, null, null, null),
            
            new WSLangSetting("nastaveniEPokrocileInfo", "V následujících polích můžete vyplnit typy dokladů pro automatickou generaci.", null, null, null, null, null, null),
            new WSLangSetting("nastaveniEUpresneniPN", "Upřesnění", null, null, null, null, null, null),
            new WSLangSetting("nastaveniEUModulyPN", "Moduly", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMossCHToolTip", "Firma je registrována do zvláštního režimu jednoho správního místa, tzv. Mini One Stop Shop.", null, null, null, null, null, null),

            new WSLangSetting("autoOperacePN", "Autom. operace", null, null, null, null, null, null),
            new WSLangSetting("ostatniPN","Ostatní", null, null, null, null, null, null),
            new WSLangSetting("sidloPN", "Sídlo/Trv. bydliště", null, null, null, null, null, null),
            new WSLangSetting("statKodyDleIsoLB", "Kódy dle ISO 3166-1", null, null, null, null, null, null),
            new WSLangSetting("statNastFinSpravaPN", "Nastavení pro Finanční správu", null, null, null, null, null, null),
            new WSLangSetting("statNastProStatPN", "Nastavení firmy pro stát", null, null, null, null, null, null),
            new WSLangSetting("postovniPN", "Pošt. adresa", null, null, null, null, null, null),
            new WSLangSetting("fakturacniPN", "Fakt. adresa", null, null, null, null, null, null),
            new WSLangSetting("logoPodRazPN", "Logo a razítko", null, null, null, null, null, null),
            new WSLangSetting("nastaveniEULogoPN", "Logo:", null, null, null, null, null, null),
            new WSLangSetting("nastaveniPodRazPN", "Razítko a podpis:", null, null, null, null, null, null),
            
            new WSLangSetting("nastaveniAktualizaceKurzuPN", "Způsob aktualizace kurzů", null, null, null, null, null, null),
            new WSLangSetting("nastaveniAutoSendMailPN", "Nastavení automatického odesílání mailů", null, null, null, null, null, null),
            new WSLangSetting("nastaveniEUUdajeProTiskAVPN", "Údaje pro tisk AV složenek", null, null, null, null, null, null),
            new WSLangSetting("nastaveniETypDokladuProAutGenerPN", "Zálohový daňový doklad", null, null, null, null, null, null),
            new WSLangSetting("nastaveniNastaveniCteckyPN", "Nastavení parametrů čtečky EAN", null, null, null, null, null, null),  

            new WSLangSetting("nastaveniEElektronickaPokladnaPN", "Elektronická pokladna:", null, null, null, null, null, null),
            new WSLangSetting("nastaveniETypDokladuProGeneraciPN", "Typy dokladů pro generaci...", null, null, null, null, null, null),
            new WSLangSetting("nastaveniESlozkaProPN", "Složka pro...", null, null, null, null, null, null),
            new WSLangSetting("nastaveniETypyDokladuProAutGenerPN", "Typy dokladů pro automatickou generaci...", null, null, null, null, null, null),
            
            new WSLangSetting("nastaveniDoklRady", "Dokladové řady pro...", null, null, null, null, null, null),
            
            new WSLangSetting("nastaveniPlatiOd", "Změny budou platné od data:", null, null, null, null, null, null),
            new WSLangSetting("nastaveniLogoCesta", "Cesta:", null, null, null, null, null, null),
            new WSLangSetting("nastaveniPodRazLabel", "Cesta:", null, null, null, null, null, null),
            new WSLangSetting("nastaveniPrvniNastaveni", "(první nastavení)", null, null, null, null, null, null),
            new WSLangSetting("nastaveniHistoriePrazdna", "(prázdná hodnota)", null, null, null, null, null, null),
            new WSLangSetting("nastaveniFyzickaOsoba", "Fyzická osoba", null, null, null, null, null, null),
            new WSLangSetting("nastaveniPravnickaOsoba", "Právnická osoba", null, null, null, null, null, null),
            
            new WSLangSetting("nastaveniSklMetoda", "Metoda oceňování zásob", null, null, null, null, null, null),
            new WSLangSetting("nastaveniSklMetodaFifo", "Metodou FIFO", null, null, null, null, null, null),
            new WSLangSetting("nastaveniSklMetodaPrumCeny", "Metodou průměrných cen", null, null, null, null, null, null),
            new WSLangSetting("nastaveniSklRezervace", "Rezervace", null, null, null, null, null, null),

            new WSLangSetting("nastaveniKurzoveRozdily", "Kurzové rozdíly", null, null, null, null, null, null),
            new WSLangSetting("nastaveniZbytkoveRozdily", "Zbytkové rozdíly", null, null, null, null, null, null),
            new WSLangSetting("nastaveniPreplatky", "Přeplatky", null, null, null, null, null, null),
            
            new WSLangSetting("nastaveniOpravnenaOsoba", "Oprávněná osoba", null, null, null, null, null, null),
            new WSLangSetting("nastaveniZastupce", "Zástupce", null, null, null, null, null, null),
            
            new WSLangSetting("nastaveniUctyZaokrouhleni", "Účty pro zaokrouhlovací rozdíl", null, null, null, null, null, null),
            new WSLangSetting("nastaveniUctyKrOdpoctu", "Účty pro kurzový rozdíl odpočtu záloh", null, null, null, null, null, null),
            
            new WSLangSetting("nastaveniMzdySocPojPN", "Sociální pojištění", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyZdrPojPN", "Zdravotní pojištění", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyDanZalPN", "Daň zálohová", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyDanSraPN", "Daň srážková", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyDanRezPN", "Daň rezident", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyModulPN", "Zaměstnanci", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyPojisteniPN", "Pojištění", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyDanPN", "Daň", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyOstatniPN", "Ostatní", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyUvazekPN", "Úvazek", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdySplatnostiPN", "Dni splatnosti", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyTdPN", "Typy dokladů", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyCestovnePN", "Cestovné - typy interních dokladů", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyHomeofficePN", "Homeoffice - typy interních dokladů", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyStravPausalPN", "Stravenkový paušál - typy interních dokladů", null, null, null, null, null, null),

            new WSLangSetting("nastaveniPomocDoklPN", "Pomocný doklad pro DPH", null, null, null, null, null, null),
            new WSLangSetting("nastaveniUctyPomocDoklPN", "Účty pro zaúčtování pomocného dokladu pro DPH", null, null, null, null, null, null),
            
            new WSLangSetting("vytvorNastaveniPopis", "Došlo ke změně nastavení firmy. Chcete těmito změnami " +
                    "opravit původní nastavení firmy nebo si přejete založit nové nastavení firmy ke zvolenému datu?", null, null, null, null, null, null),
            new WSLangSetting("vytvorNastaveniVolba1", "Opravit existující nastavení firmy", null, null, null, null, null, null),
            new WSLangSetting("vytvorNastaveniVolba2", "Založit nové nastavení platné od", null, null, null, null, null, null),
            new WSLangSetting("vytvorNastaveniVolba3", "Založit počáteční nastavení platné do", null, null, null, null, null, null),
            new WSLangSetting("vytvorNastaveniPromitnuti", "Promítnout změny do případných novějších nastavení", null, null, null, null, null, null),
            new WSLangSetting("vytvorNastaveniVolba1Desc", "Zvolte, pokud si přejete opravit existující nastavení. " +
                    "Oprava bude platná od data platnosti nastavení firmy.", null, null, null, null, null, null),
            new WSLangSetting("vytvorNastaveniVolba2Desc", "Zvolte, pokud si přejete vytvořit nové nastavení firmy. Nové " +
                    "nastavení firmy bude platné od data a staré nastavení tak ukončí svou platnost.", null, null, null, null, null, null),
            new WSLangSetting("vytvorNastaveniVolba3Desc", "Zvolte, pokud si přejete vytvořit počáteční nastavení " +
                    "firmy před již existujícím počátečním nastavením. Tuto volbu použijte, pokud například chcete " +
                    "provést rekonstrukci účetnictví do minulosti.", null, null, null, null, null, null),
            
            new WSLangSetting("ucetniObdobi", "Účetní období", null, null, null, null, null, null),
            new WSLangSetting("ucetniObdobiTitle", "Změna nebo přidání účetního období", null, null, null, null, null, null),
            new WSLangSetting("ucetniObdobiVolba", "Zvolte účetní období", null, null, null, null, null, null),

            new WSLangSetting("csCentralServerSeznam", "Seznam datových zdrojů", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerAkce", "Akce", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerNovyNazev", "Pojmenování serveru", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerNovyAdresa", "Adresa serveru", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerNovyPort","Port serveru", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerNovyNovy","Nový datový zdroj", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerNovyUpravit","Existující datový zdroj", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerNadpis", "Správa datových zdrojů", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerNovyPridatTitle", "Přidat datový zdroj", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerNovyUpravitTitle","Upravit datový zdroj", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerNovyDefaultName","FlexiBee", null, null, null, null, null, null),
            new WSLangSetting("csCentralServerVyhledavaniTitle", "Vyhledávám datové zdroje", null, null, null, null, null, null),
            
            new WSLangSetting("csFirmaPopis", "Např: Moje Firma s.r.o.", null, null, null, null, null, null),
            new WSLangSetting("csFirmaNazev", "Název firmy", null, null, null, null, null, null),
            new WSLangSetting("seznamFiremZadnaDostupna", "[žádná dostupná firma]", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmySeznamFiremPN", "Seznam firem", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyPrejmenovaniPopisek", "Zadejte nové pojmenování firmy:", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyNadpis", "Výběr firmy", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyAkce", "Akce", null, null, null, null, null, null),
            new WSLangSetting("vyberFirmyPamatovatFirmu", "Pamatovat si výběr firmy", null, null, null, null, null, null),
            new WSLangSetting("odpojeneFirmyNadpis", "Odpojené firmy", null, null, null, null, null, null),
            new WSLangSetting("odpojeneFirmySeznamFirem", "Seznam odpojených firem", null, null, null, null, null, null),

            new WSLangSetting("novaFirmaDokladoveRadyLB", "Dokladové řady", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaDokladoveRadyTP","Dokladové řady umožňují definovat způsob vytváření " +
                "interního čísla všech dokladů. Pro jednotlivé typy dokladů definujete různé dokladové řady a díky tomu " +
                "můžete poznat z čísla dokladu jeho charakter.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaKurzyMenLB", "Kurzy měn", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaKurzyMenTP","Budete-li vytvářet doklady v cizí měně, je vhodné zadat " +
                "kurzy měn a jejich platnost.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaAdresarSkupinyFiremLB", "Skupiny firem, adresář", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaAdresarTP","Adresy je možné doplňovat přímo při tvorbě dokladů.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaSkupinyFiremTP","Každá adresa musí být zařazena do skupiny firem. " +
                "U skupiny firem můžete zadat účty pohledávek a závazků, které jsou automaticky přenášeny do dokladů.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaKatalogSkupinyZboziLB", "Ceník, skupiny zboží", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaKatalogTP","Ceník je možné doplňovat přímo při tvorbě položek dokladů.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaSkupinyZboziTP","Každá položka ceníku  musí být zařazena do skupiny zboží. " +
                "U skupiny zboží můžete zadat proti účty pohledávek, závazků a " +
                "skladu které jsou automaticky přenášeny do položek dokladů.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaBankaPokladnaLB", "Banky, pokladny, sklady a typy dokladů", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaBankaPokladnaTP","Definujte základní seznamy a typy dokladů. Mají " +
                "společných několik parametrů. Jsou to dokladové řady, zaúčtování, střediska, řádek DPH a měna. " +
                "Jsou to velmi důležité údaje, které podstatně ulehčí tvorbu dokladů. " +
                "Při správném nastavení skupin firem, skupin zboží a typů dokladů nebude nutné " +
                "v 99.99% dokladů doplňovat účtování.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaNastaveniKonecLB", "Pokročilá nastavení", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaNastaveniKonecTP", "Posledním krokem se vracíme zpět " +
                "do okna parametrů firmy, kde doplníte typy dokladů pro následující " +
                "automatizované operace.", null, null, null, null, null, null),

            new WSLangSetting("novaFirmaUvodLB","Vítá vás průvodce založením nové firmy", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaUvodTP","Pomocí tohoto průvodce budete moci založit novou " +
                "účtovanou firmu spolu se základními údaji nutnými pro zahájení účtování.", null, null, null, null, null, null),

            new WSLangSetting("novaFirmaTestUvodTP","Chcete-li otestovat aplikaci FlexiBee, můžete si " +
                "nahrát připravená testovací data.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaMigraceTP","Můžete založit firmu s daty namigrovanými z jiného " +
                "účetního systému.", null, null, null, null, null, null),

            new WSLangSetting("novaFirmaNastaveniLB", "Nastavení firmy", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaNastaveniTP", "V nastavení firmy je nutné zadat základní údaje jako je " +
                "název firmy, její sídlo či základní údaje, od kterých se bude odvíjet způsob účtování. Některá " +
                "nastavení jsou implicitně nastavena na nejčastěji zvolené hodnoty.", null, null, null, null, null, null),

            new WSLangSetting("osobUpravaDphTitle", "Zvláštní režim podle § 68d slovenského Zákona o DPH", null, null, null, null, null, null),
            
            new WSLangSetting("novaFirmaUzivateleLB", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaUzivateleTP", "Do firmy byl automaticky přidán přihlášený " +
                "uživatel jako její administrátor. Pokud chcete přidat další uživatele, klepněte " +
                "na tlačítko níže.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaUcetniObdobiLB", "Účetní období", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaUcetniObdobiTP", "Bylo vytvořeno výchozí účetní období, " +
                "které je shodné s aktuálním kalendářním rokem. Pokud jej chcete upravit, klepněte " +
                "na tlačítko níže.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaStrediskaRozvrhLB", "Střediska, účetní rozvrh", null, null, null, null, null, null),
            
            new WSLangSetting("novaFirmaStrediskaLB", "Střediska", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaRozvrhLB", "Účetní rozvrh", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaStrediskaTP","Zadejte střediska Vaší firmy.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaUcetniRozvrhTP","Zadejte účetní rozvrh.", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaProgressTitle", "Zakládám novou firmu...", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaProgressZalozeniDatabaze", "Zakládám novou firmu...", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaProgressUpgradeDatabaze", "Aktualizuji databázi firmy...", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaProgressPrirazeniPravUzivatelum", "Připravuji tabulku uživatelů pro firmu...", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaProgressImportDemoDat", "Importuji testovací data...", null, null, null, null, null, null),
            new WSLangSetting("novaFirmaProgressVytvareniNastaveni", "Vytvářím nastavení...", null, null, null, null, null, null),

            new WSLangSetting("pravaFirmaModPrav", "Přiřazovat práva uživateli nebo firmě:", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaPovoleneFirmy", "má práva na:", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaPovolenPristupUzivatelu", "má práva:", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaZakazanPristupUzivatelu", "nemá práva:", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaZakazaneFirmy", "nemá práva na:", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaFiremniMod", "K firmě", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaUzivatelskyMod", "Uživatel", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaPridejTooltip", "Přidá uživatele z centrálního serveru do této firmy.", null, null, null, null, null, null),
            new WSLangSetting("pravaFirmaCSUzivateleLB", "uživatelé na CS:", null, null, null, null, null, null),
            
            new WSLangSetting("loginDialogNadpis", "Přihlášení", null, null, null, null, null, null),
            new WSLangSetting("loginDialogUzivatel", "Uživatel", null, null, null, null, null, null),
            new WSLangSetting("loginDialogHeslo", "Heslo", null, null, null, null, null, null),
            new WSLangSetting("loginDialogCentralniServer", "Připojit k", null, null, null, null, null, null),
            new WSLangSetting("loginDialogPokrocile", "Pokročilé možnosti (datové zdroje,jazyk)", null, null, null, null, null, null),
            new WSLangSetting("forgotPasswordBtnLbl", "Zapomenuté heslo?", null, null, null, null, null, null),
            new WSLangSetting("skipRestoreZurnal", "Vynechat žurnál změn", null, null, null, null, null, null),
            new WSLangSetting("skipRestoreChangelog", "Vynechat changelog", null, null, null, null, null, null),
            new WSLangSetting("csFirmaCreateUsers", "Vytvořit uživatele firmy", null, null, null, null, null, null),
            new WSLangSetting("eanZvukLB", "Zvuk při načtení EAN kódu", null, null, null, null, null, null),
            new WSLangSetting("gdprPN", "Osobní údaje (GDPR)", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyStravenkyPN", "Stravenky", null, null, null, null, null, null),
            new WSLangSetting("nastaveniMzdyPrispevkyPN", "Příspěvky", null, null, null, null, null, null),
            
            new WSLangSetting("uzivatelEPrihlUdajePN", "Přihlašovací údaje", null, null, null, null, null, null),
            new WSLangSetting("uzivatelEPravaPristupu", "Práva přístupu", null, null, null, null, null, null),

            new WSLangSetting("dataPravaNadpis", "Vyberte přístupné objekty", null, null, null, null, null, null),
            new WSLangSetting("uzivatelENastaveniHesla", "Heslo:", null, null, null, null, null, null),
            new WSLangSetting("uzivatelENastaveniHesla2", "Znovu heslo:", null, null, null, null, null, null),
            new WSLangSetting("uzivatelVyberTitle", "Výběr uživatele", null, null, null, null, null, null),
            new WSLangSetting("uzivatelPridatZCSPrompt", "<html>Z jiné firmy přenese jméno a heslo vybraného uživatele.</html>", null, null, null, null, null, null),

            new WSLangSetting("sestavaWiz.odMes", "Od: ", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.doMes", "Do: ", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.obdobi", "Období:", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.vsechnyStred", "Všechna střediska", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.vypocetSes", "Výpočet sestavy", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.nezaokr", "Nezaokrouhlovat", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.zaokrJednotky", "Zaokrouhlit na jednotky", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.zaokrTisice", "Zaokrouhlit na celé tisíce", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.nastaveniZaokr", "Nastavení zaokrouhlení", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.zaokrRadky", "Zaokrouhlovat řádky", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.zaokrSynUcty", "Zaokrouhlovat syntetické účty", null, null, null, null, null, null),
            new WSLangSetting("sestavaWiz.zaokrAnaUcty", "Zaokrouhlovat analytické účty", null, null, null, null, null, null),
            
            new WSLangSetting("sestavaWiz.predchoziObdobi", "Změnit výchozí předchozí období", null, null, null, null, null, null),
            new WSLangSetting("sestavaWizUcet", "Účet", null, null, null, null, null, null),
            
            new WSLangSetting("sestavaGenerovaniHotovo", "Uživatelské předpisy byly úspěšně vygenerovány.", null, null, null, null, null, null),
            
            new WSLangSetting("sestavaSloupce13", "Sloupce 1-3", null, null, null, null, null, null),
            new WSLangSetting("sestavaSloupce46", "Sloupce 4-6", null, null, null, null, null, null),
            new WSLangSetting("sestava.infoAdd", "K jedné řádce aktuální sestavy (cílová řádka), " + "je možno přičíst výsledky řádky sestavy jiné.", null, null, null, null, null, null),
            
            new WSLangSetting("sestava.addPN", "Připočítání", null, null, null, null, null, null),

            new WSLangSetting("ucetniVystupyPruvodce.infoUcty",
                    "Můžete zadat účty, případně jejich rozsah, oddělené čárkou, př: " +
                    "311000,32,3-4 nebo vybrat ze seznamu. " +
                    "Budou vybrány účty zadané alespoň jedním způsobem.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vitejte", "Vítejte v průvodci tvorby účetního deníku", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.info1", "Můžete specifikovat parametry účetního deníku.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.info2", "Zobrazí se pouze údaje, které vyhovují všem zadaným kritériím.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.info3", "Žádný údaj není nutno povinně vyplnit, zpracují se pouze ty, které zadáte.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.infoDalsi", "Pro zadání dalších podmínek, pokračujte " +
                    "stiskem tlačítka Další,", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.infoPredchozi", "K zadání předchozích podmínek se můžete " +
                    "vrátit stiskem tlačítka Předchozí,", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.infoDokoncit", "pro potvrzení výběru a zobrazení účetního " +
                    "deníku stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.infoDatum", "Zadejte časový rozsah analýzy.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.infoUcty1", "Můžete zadat účty, případně jejich rozsah, oddělené " +
                    "čárkou, př: 311000, 32, 3-4", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.infoUcty2", "nebo vybrat ze seznamu. " +
                    "Budou vybrány účty zadané alespoň jedním způsobem.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.infoModuly", "Můžete vybrat moduly, popř. střediska, kterých " +
                    "se má účetní deník týkat.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.infoZakazky", "Můžete vybrat zakázky, popř. firmy, kterých " +
                    "se má účetní deník týkat.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vybraneCinnosti", "Vybrané činnosti:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vybraneModuly", "Vybrané moduly:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vybranaStrediska", "Vybraná střediska:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vybraneZakazky", "Vybrané zakázky:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vybraneFirmy", "Vybrané firmy:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.popis", "Popis:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.okUctovano", "OK účtováno:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.okUctovanoAno", "Ano", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.okUctovanoNe", "Ne", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.datumUctovani", "Datum účtování od-do:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.datumVystaveni", "Datum vystavení dokladu od-do:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.datumPlneni", "Datum zdanitelného plnění od-do:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.uctyMD", "Účty má dáti:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.uctyDal", "Účty dal:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.castka", "Částka od-do:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.castkaMen", "Částka v měně od-do:", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vyberModuly", "Výběr modulů", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vyberStrediska", "Výběr středisek", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vyberZakazky", "Výběr zakázek", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vyberFirmy","Výběr firem", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vyberUctyMD", "Výběr účtů má dáti", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.vyberUctyDal", "Výběr účtů dal", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.zauctovaneDoklady", "Jen zaúčtované", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.nezauctovaneDoklady", "Jen nezaúčtované", null, null, null, null, null, null),
            new WSLangSetting("pokladniDenik.welcome", "Vítejte v průvodci tvorby pokladního deníku", null, null, null, null, null, null),
            new WSLangSetting("pokladniDenik.zvolteTypDokl", "Pokladna:", null, null, null, null, null, null),
            new WSLangSetting("pokladniDenik.zvolteDatumOdDo", "Datum vystavení od-do:", null, null, null, null, null, null),
            new WSLangSetting("bankovniDenik.welcome", "Vítejte v průvodci tvorby bankovního deníku", null, null, null, null, null, null),
            new WSLangSetting("bankovniDenik.zvolteTypDokl", "Bankovní účet:", null, null, null, null, null, null),

            new WSLangSetting("pohybyNaUctech.vitejte", "Vítejte v průvodci tvorby pohybů na účtech", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.info1", "Můžete specifikovat parametry pohybů na účtech.", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.infoDokoncit", "pro potvrzení výběru a zobrazení pohybů na účtech " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.infoModuly", "Můžete vybrat moduly, popř. střediska, kterých " +
                    "se mají pohyby na účtech týkat.", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.infoZakazky", "Můžete vybrat zakázky, popř. firmy, kterých " +
                    "se mají pohyby na účtech týkat.", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.vybranaStrediska", "Vybraná střediska:", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.vybraneZakazky", "Vybrané zakázky:", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.ucty", "Účty:", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.protiucty", "Protiúčty:", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.castkaMD", "Částka má dáti od-do:", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.castkaMDMen", "Částka má dáti v měně od-do:", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.castkaDal", "Částka dal od-do:", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.castkaDalMen", "Částka dal v měně od-do:", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.vyberUcty", "Výběr účtů", null, null, null, null, null, null),
            new WSLangSetting("pohybyNaUctech.vyberProtiucty", "Výběr protiúčtů", null, null, null, null, null, null),
            
            new WSLangSetting("poSplatnosti.datumVypoctu", "Datum výpočtu:", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.vitejte2", "Vítejte v průvodci pohledávek/závazků po splatnosti", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.info", "Zvolte datum, ke kterému chcete sestavu vypočítat", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.infoPhlZav", "Zvolte zda analyzovat pohledávky nebo závazky.", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.vyberPhlZav", "Zdroj dat", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.pohledavky", "Pohledávky", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.zavazky", "Závazky", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.info2", "Zvolte potřebná rozmezí splatností ve dnech", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.kriterium1", "Rozmezí 1 [dni] (30)", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.kriterium2", "Rozmezí 2 [dni] (60)", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.kriterium3", "Rozmezí 3 [dni] (90)", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.kriterium4", "Rozmezí 4 [dni] (180)", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.kriterium5", "Rozmezí 5 [dni] (360)", null, null, null, null, null, null),            
            new WSLangSetting("poSplatnosti.kriterium6", "Rozmezí 6 [dni] (720)", null, null, null, null, null, null),
            new WSLangSetting("poSplatnosti.infoModuly", "Zvolte moduly, které chcete do sestavy zahrnout", null, null, null, null, null, null),

            new WSLangSetting("saldoKdatu.vitejte", "Vítejte v průvodci stavu úhrad k datu", null, null, null, null, null, null),
            new WSLangSetting("saldoKdatu.noveOkno", "Otevřít v novém okně", null, null, null, null, null, null),
            new WSLangSetting("saldoKdatu.datumyNadpis", "Výpočet a zobrazení dokladů dle data", null, null, null, null, null, null),

            new WSLangSetting("analyzaZakazky.vitejte", "Vítejte v průvodci tvorby účetní analýzy zakázky", null, null, null, null, null, null),
            new WSLangSetting("analyzaZakazky.info1", "Můžete specifikovat parametry účetní analýzy zakázky.", null, null, null, null, null, null),
            new WSLangSetting("analyzaZakazky.infoStrediska", "Můžete vybrat střediska, popř. činnosti, kterých "
                    + "se má analýza zakázky týkat.", null, null, null, null, null, null),

            new WSLangSetting("podkladyDph.vitejte", "Vítejte v průvodci tvorby podkladů pro DPH", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.info1", "Můžete specifikovat parametry podkladů pro DPH.", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.infoDatum", "Můžete zadat data a vybrat moduly pro omezení výběru.", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.infoDokoncit", "pro potvrzení výběru a zobrazení podkladů pro DPH " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.infoCastky", "Můžete zadat částky a vybrat státy DPH.", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.infoDph", "Nastavení DPH", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.infoStrediska", "Můžete vybrat střediska, popř. firmy, kterých " +
                    "se mají podklady pro DPH týkat.", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.uctyZklMD", "Účty základu má dáti:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.uctyZklDal", "Účty základu dal:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.uctyDphMD", "Účty daně má dáti:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.uctyDphDal", "Účty daně dal:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.castkaZkl", "Částka základu od-do:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.castkaDph", "Částka DPH od-do:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.vybraneStatyDph", "Vybrané státy DPH:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.vybranaCleneniDph", "Vybrané řádky DPH:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.sazbaDph", "Sazba DPH:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.typPlneniDph", "Typ plnění DPH:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.vyloucitNezahrnuteDph", "Vyloučit nezahrnuté do DPH", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.vyberStaty", "Výběr států", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.vyberCleneni", "Výběr řádků DPH", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.vyberTypUcOp", "Výběr předpisu zaúčtování", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.vyberDanEvid", "Výběr daňové evidence", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.infoTypUcOp", "Můžete vybrat předpis zaúčtování.", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.infoDanEvid", "Můžete vybrat daňové evidence.", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.typUcOp", "Předpisy zaúčtování:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.de", "Daňová evidence:", null, null, null, null, null, null),
            new WSLangSetting("podkladyDph.vybraneTypyUcOp", "Vybrané předpisy zaúčtování:", null, null, null, null, null, null),

            new WSLangSetting("prehledPolozekFaktur.vitejte", "Vítejte v průvodci analýzy prodeje", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.tvorbaMezisouctu",
                    "Zadejte parametry výstupu. ", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.groupColumn1", "Co chcete analyzovat:", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.groupColumn2", "Jaké bude další členění:", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.zbozi1", "Pohyb zboží", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.sklad1", "Obraty skladů", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.skupinzbozi1", "Pohyb sumárně podle skupin zboží", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.vyrobce1", "Obraty dle výrobce", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.stredisko1", "Obraty středisek", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.zakazka1", "Obraty na zakázky", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.firma1", "Prodeje firmám", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.skupinfirem1", "Obraty skupin firem", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.skupinCen1", "Obraty ceníkových skupin", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.mistourceni1", "Obraty dle míst určení", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.zodposoba1", "Obraty dle zodpovědné osoby", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.zadneGrupace", "Nezadáno", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.zbozi2", "... podle zboží", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.sklad2", "... podle skladů", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.skupinzbozi2", "... podle skupin zboží", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.vyrobce2", "... dle výrobce", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.stredisko2", "... dělení podle středisek", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.zakazka2", "... dělení na zakázky", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.firma2", "... kterým firmám", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.skupinfirem2", "... kterým skupinám firem", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.skupinCen2", "... kterým ceníkovým skupinám", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.mistourceni2", "... dle míst určení", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.zodposoba2", "... dle zodpovědné osoby", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.cilAnalyzy", "Zvolte co chcete analyzovat.", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.firmy", "S kterým odběratelem jsem udělal největší obrat / zisk", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.skupinyFirem", "S kterou skupinou odběratelů jsem udělal největší obrat / zisk", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.skupinyCen", "S kterou ceníkovou skupinou jsem udělal největší obrat / zisk", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.zbozi", "S kterým zbožím jsem udělal největší obrat / zisk", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.zboziFirmy", "Co jsem prodal vybranému odběrateli", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.firmyZbozi", "Komu jsem prodal vybrané zboží", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.vlastni", "Vlastní nastavení analýzy", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.cenik", "Analyzovat pouze ceník:", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.firma", "Analyzovat pouze firmu:", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.od", "od", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.do", "do", null, null, null, null, null, null),
            new WSLangSetting("prehledPolozekFaktur.az", "až", null, null, null, null, null, null),

            new WSLangSetting("analyzaNakupu.vitejte", "Vítejte v průvodci analýzy nákupu", null, null, null, null, null, null),
            new WSLangSetting("analyzaNakupu.firmy", "Od kterého dodavatele jsem nakupoval nejvíce", null, null, null, null, null, null),
            new WSLangSetting("analyzaNakupu.skupinyFirem", "Od které skupiny dodavatelů jsem nakupoval nejvíce", null, null, null, null, null, null),
            new WSLangSetting("analyzaNakupu.skupinyCen", "Od které ceníkové skupiny jsem nakupoval nejvíce", null, null, null, null, null, null),
            new WSLangSetting("analyzaNakupu.zbozi", "Které zboží jsem nakupoval nejvíce", null, null, null, null, null, null),
            new WSLangSetting("analyzaNakupu.zboziFirmy", "Co jsem koupil od vybraného dodavatele", null, null, null, null, null, null),
            new WSLangSetting("analyzaNakupu.firmyZbozi", "Od koho jsem koupil vybrané zboží", null, null, null, null, null, null),
            new WSLangSetting("analyzaNakupu.firma1", "Nákup od firem", null, null, null, null, null, null),

            new WSLangSetting("rozvahaPoUctech.vitejte", "Vítejte v průvodci tvorby soupisu aktiv a pasiv", null, null, null, null, null, null),
            new WSLangSetting("rozvahaPoUctech.info1", "Můžete specifikovat parametry soupisu aktiv a pasiv.", null, null, null, null, null, null),
            new WSLangSetting("rozvahaPoUctech.infoDokoncit", "pro potvrzení výběru a zobrazení soupisu aktiv a pasiv " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("rozvahaPoUctech.infoStrediska", "Můžete vybrat střediska, popř. měny, kterých " +
                    "se má soupis aktiv a pasiv týkat.", null, null, null, null, null, null),

            new WSLangSetting("vykazHospodareni.vitejte", "Vítejte v průvodci tvorby výkazu hospodaření", null, null, null, null, null, null),
            new WSLangSetting("vykazHospodareni.info1", "Můžete specifikovat parametry výkazu hospodaření.", null, null, null, null, null, null),
            new WSLangSetting("vykazHospodareni.infoDokoncit", "pro potvrzení výběru a zobrazení výkazu hospodaření " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("vykazHospodareni.infoStrediska", "Můžete vybrat střediska, popř. měny, kterých " +
                    "se má výkaz hospodaření týkat.", null, null, null, null, null, null),
            new WSLangSetting("vykazHospodareni.mesic", "Vyberte měsíc, za který chcete výkaz:", null, null, null, null, null, null),

            new WSLangSetting("vysledovkaPoUctech.vitejte", "Vítejte v průvodci tvorby soupisu nákladů a výnosů", null, null, null, null, null, null),
            new WSLangSetting("vysledovkaPoUctech.info1", "Můžete specifikovat parametry soupisu nákladů a výnosů.", null, null, null, null, null, null),
            new WSLangSetting("vysledovkaPoUctech.infoDokoncit", "pro potvrzení výběru a zobrazení soupisu nákladů a výnosů " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("vysledovkaPoUctech.infoStrediska", "Můžete vybrat střediska, popř. měny, kterých " +
                    "se má soupis nákladů a výnosů týkat.", null, null, null, null, null, null),

            new WSLangSetting("stavyUctu.vitejte", "Vítejte v průvodci tvorby stavů účtů", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.info1", "Můžete specifikovat parametry stavů účtů.", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.infoDokoncit", "pro potvrzení výběru a zobrazení stavů účtů " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.infoStrediska", "Můžete vybrat střediska, popř. měny, kterých " +
                    "se mají stavy účtů týkat.", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.ucetniObdobi", "Účetní období:", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.cinnosti", "Činnosti:", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.meny", "Měny:", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.vyberCinnosti", "Výběr činností", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.vyberMeny", "Výběr měn", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.danNedan", "Daňové i nedaňové", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.danove", "Jen daňové", null, null, null, null, null, null),
            new WSLangSetting("stavyUctu.nedanove", "Jen nedaňové", null, null, null, null, null, null),

            new WSLangSetting("obratovaPredvaha.vitejte", "Vítejte v průvodci tvorby obratové předvahy", null, null, null, null, null, null),
            new WSLangSetting("hlavniKniha.vitejte", "Vítejte v průvodci tvorby hlavní knihy", null, null, null, null, null, null),
            new WSLangSetting("obratovaPredvaha.info1", "Můžete specifikovat parametry obratové předvahy.", null, null, null, null, null, null),
            new WSLangSetting("hlavniKniha.info1", "Můžete specifikovat parametry hlavní knihy.", null, null, null, null, null, null),
            new WSLangSetting("obratovaPredvaha.infoDokoncit", "pro potvrzení výběru a zobrazení obratové předvahy " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("hlavniKniha.infoDokoncit", "pro potvrzení výběru a zobrazení hlavní knihy " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("obratovaPredvaha.infoStrediska", "Můžete vybrat měny, popř. střediska, kterých " +
                    "se má obratová předvaha týkat.", null, null, null, null, null, null),
            new WSLangSetting("hlavniKniha.infoStrediska", "Můžete vybrat měny, popř. střediska, kterých " +
                    "se má hlavní kniha týkat.", null, null, null, null, null, null),
            new WSLangSetting("obratovaPredvaha.mesicDo", "Obraty do měsíce:", null, null, null, null, null, null),
            new WSLangSetting("obratovaPredvaha.mesicu", "Počet měsíců v obratu:", null, null, null, null, null, null),
            new WSLangSetting("obratovaPredvaha.jednotlivePohyby", "včetně jednotlivých pohybů na účtech", null, null, null, null, null, null),
            new WSLangSetting("obratovaPredvaha.souhrnneObraty", "jen souhrnné obraty za kalendářní měsíc", null, null, null, null, null, null),

            new WSLangSetting("saldo.vitejte", "Vítejte v průvodci tvorby salda", null, null, null, null, null, null),
            new WSLangSetting("saldo.info1", "Můžete specifikovat parametry salda.", null, null, null, null, null, null),
            new WSLangSetting("saldo.infoDokoncit", "pro potvrzení výběru a zobrazení salda " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("saldo.infoModuly", "Můžete vybrat moduly, kterých se má saldo týkat.", null, null, null, null, null, null),
            new WSLangSetting("saldo.infoCisDokl", "V následujících třech polích můžete zadat více hodnot oddělených čárkou.", null, null, null, null, null, null),
            new WSLangSetting("saldo.infoStrediska", "Můžete vybrat střediska, kterých se má saldo týkat.", null, null, null, null, null, null),
            new WSLangSetting("saldo.infoZakazky", "Můžete vybrat zakázky, popř. firmy, kterých " +
                    "se má saldo týkat.", null, null, null, null, null, null),
            new WSLangSetting("saldo.intCisDokl", "Interní číslo dokladu:", null, null, null, null, null, null),
            new WSLangSetting("saldo.varSymbol", "Variabilní symbol:", null, null, null, null, null, null),
            new WSLangSetting("saldo.parSymbol", "Párovací symbol:", null, null, null, null, null, null),

            new WSLangSetting("priznaniDph.vitejte", "Vítejte v průvodci tvorby přiznání DPH.", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.info", "Zvolte období, pro které chcete zpracovat přiznání DPH.", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.rok", "Rok přiznání:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.infoKoef", "Koeficient pro výpočet poměrné části odpočtu daně ( § 76 ).", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.koeficient", "Koeficient:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.infoSumaOdpocet", "Suma nadměrného odpočtu vykázaného za předcházející zdaňovací období.", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.sumaOdpocet", "Suma:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.mesic", "Měsíc:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.ctvrtleti", "Čtvrtletí:", null, null, null, null, null, null),            
            new WSLangSetting("priznaniDph.vyporadaciKoeficient", "Vypořádací koeficient:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.zmenaOdpoctu", "Změna odpočtu:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.infoVyporadaciKoef", "Vypořádání odpočtu daně ( § 76 odst. 7 až 10).", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.infoZaplacenyPreddavok", "Zaplacená záloha podle § 78a zákona", null, null, null, null, null, null),            
            new WSLangSetting("priznaniDph.preddavok", "Záloha:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.souborOut", "Umístění souboru:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.zvolteKodZdanObd", "Zvolte kód zdaňovacího období nasledujícího roku", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.kodZdanObd", "Kód zdaňovacího období:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.datumZjisteniZmen", "Datum zjištění změn:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.danKUhradeR38", "Daň k úhradě ř. 38:", null, null, null, null, null, null),
            new WSLangSetting("priznaniDph.splneniPodminek", "Splnění podmínek podle §79 odst.2 zákona", null, null, null, null, null, null),

            new WSLangSetting("konVykDph.vitejte", "Vítejte v průvodci tvorby kontrolního hlášení DPH.", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.info", "Zvolte období, pro které chcete zpracovat kontrolní hlášení DPH.", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.rok", "Rok:", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.stat", "Stát:", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.statVolba", "Zvolte stát, pro který chcete zpracovat kontrolní hlášení DPH.", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.druh", "Zvolte druh kontrolního hlášení:", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.druhPlatce", "Zvolte, jaký jste plátce DPH:", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.druhPlatce.mesicni", "měsíční", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.druhPlatce.ctvrletni", "čtvrtletní", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.radne", "řádné", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.opravne", "opravné", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.nasledne", "následné", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.nasledne.opravne", "následné/opravné", null, null, null, null, null, null),

            new WSLangSetting("konVykDph.duvody", "Důvody pro podání následného kontrolního hlášení zjištěny dne:", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.cisloJednaci", "Číslo jednací výzvy:", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.cisloJednaci.invalid", "Číslo jednací výzvy má nesprávný formát. Očekává se číslo ve tvaru 99999999/99/9999-99999-999999.", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.rychlaOdpoved", "Rychlá odpověď na výzvu", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.rychlaOdpoved.nema", "Nemám povinnost podat KH (nulové KH).", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.rychlaOdpoved.potvr", "Potvrzuji správnost naposledy podaného KH.", null, null, null, null, null, null),
            
            new WSLangSetting("konVykDph.zakladyDane", "Celkem základy daně pro větu C (kontrolní řádky na Daňové přiznání k DPH)", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.1mesic", "1. měsíc", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.2mesic", "2. měsíc", null, null, null, null, null, null),            
            
            new WSLangSetting("konVykDph.zaklad.zakladA1Tooltip", "A.1. Uskutečněná zdanitelná plnění v režimu přenesení daňové povinnosti, u kterých je povinen přiznat daň příjemce plnění podle § 92a", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.zaklad.zakladA2Tooltip", "A.2. Přijatá zdanitelná plnění, u kterých je povinen přiznat daň příjemce dle § 108 odst. 1 písm. b) a c) (§ 24, § 25)", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.zaklad.zakladA4A5Tooltip", "<html>A.4. Uskutečněná zdanitelná plnění a přijaté úplaty s povinností přiznat daň dle § 108 odst. 1 písm. a) s hodnotou nad 10.000,- Kč včetně daně a všechny provedené\n" +
"                opravy podle § 44 bez ohledu na limit<br>A.5. Ostatní uskutečněná zdanitelná plnění a přijaté úplaty s povinností přiznat daň dle § 108 odst. 1 písm. a) s hodnotou do 10.000,- Kč včetně daně, nebo plnění, u\n" +
"                nichž nevznikla povinnost vystavit daňový doklad</html>", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.zaklad.zakladB1Tooltip", "B.1. Přijatá zdanitelná plnění v režimu přenesení daňové povinnosti, u kterých je povinen přiznat daň příjemce podle § 92a", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.zaklad.zakladB2B3Tooltip", "<html>B.2. Přijatá zdanitelná plnění a poskytnuté úplaty, u kterých příjemce uplatňuje nárok na odpočet daně dle § 73 odst. 1 písm. a) s hodnotou nad 10.000,- Kč včetně daně\n" +
"                a všechny přijaté opravy podle § 44 bez ohledu na limit<br> B.3. Přijatá zdanitelná plnění a poskytnuté úplaty, u kterých příjemce uplatňuje nárok na odpočet daně dle § 73 odst. 1 písm. a) s hodnotou do 10.000,- Kč včetně daně</html>", null, null, null, null, null, null),
            
            new WSLangSetting("konVykDph.zaklad.zakladA4A5LB", "A.4. + A.5. základní sazba", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.zaklad.zakladA4A5snizLB", "A.4. + A.5. první snížená a druhá snížené sazba DPH", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.zaklad.zakladB1LB", "B.1. základní sazba", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.zaklad.zakladB1SnizLB", "B.1. první snížená a druhá snížená sazby DPH", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.zaklad.zakladB2B3LB", "B.2. + B.3. základní sazba DPH", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.zaklad.zakladB2B3SnizLB", "B.2. + B.3. první snížená a druhá snížená sazba DPH", null, null, null, null, null, null),

            new WSLangSetting("konVykDph.radek.nazev.B.3.1", "Údaje zo všetkých prijatých zjednodušených faktúr podľa § 74 ods. 3 písm. a) až c) zákona o DPH, z ktorých príjemca plnenia uplatňuje odpočítanie dane (ak je celková suma odpočítanej dane za príslušné zdaňovacie obdobie menej ako 3 000 eur)", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.radek.nazev.B.3.2", "Údaje zo všetkých prijatých zjednodušených faktúr podľa § 74 ods. 3 písm. a) až c) zákona o DPH, z ktorých príjemca plnenia uplatňuje odpočítanie dane (ak je celková suma odpočítanej dane za príslušné zdaňovacie obdobie 3 000 eur a viac)", null, null, null, null, null, null),
            
            new WSLangSetting("priznDanPo.druh", "Zvolte druh přiznání:", null, null, null, null, null, null),
            new WSLangSetting("priznDanPo.rozsah", "Rozsah sestavy:", null, null, null, null, null, null),
            new WSLangSetting("priznDanPo.radne", "řádné", null, null, null, null, null, null),
            new WSLangSetting("priznDanPo.radne.opravne", "řádné/opravné", null, null, null, null, null, null),
            new WSLangSetting("priznDanPo.dodatecne", "dodatečné", null, null, null, null, null, null),
            new WSLangSetting("priznDanPo.dodatecne.opravne", "dodatečné/opravné", null, null, null, null, null, null),
            new WSLangSetting("priznDanPo.rozsah.plne", "plný", null, null, null, null, null, null),
            new WSLangSetting("priznDanPo.rozsah.zjednodus", "zjednodušený", null, null, null, null, null, null),
            
            new WSLangSetting("vykMoss.vitejte", "Vítejte v průvodci tvorby DAP MOSS.", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.infoLB", "Zvolte období, pro které chcete zpracovat DAP MOSS.", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.datumDoLB", "do:", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.datumOdLB", "Datum od:", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.ucetLB", "Účet:", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.obanLB", "OBAN:", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.voesLB", "VOES:", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.vatLB", "VAT:", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.rezimLB", "Zvolte typ přiznání:", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.typVystupuLB", "Zvolte typ výstupu přiznání DPH", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.kurzPopisLB", "Vyplňte kurz Evropské centrální banky k poslednímu dni období.", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.nepovoleno", "MOSS není povolen. Přejděte do nastavení firmy a zvolte alespoň jeden režim MOSS.", null, null, null, null, null, null),
            new WSLangSetting("vykOss.nepovoleno", "OSS není povolen. Přejděte do nastavení firmy a zvolte alespoň jeden režim OSS.", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.rezimEUInfoLB", "Pro EU režim zvolte čtvrtletí", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.rezimNonEUInfoLB", "Pro Non-EU režim zvolte čtvrtletí", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.dovozniRezimInfoLB", "Pro dovozní režim zvolte měsíc", null, null, null, null, null, null),
            new WSLangSetting("vykOss.kurzPopisLB", "Jedná se o kurz Evropské centrální banky k poslednímu dni období.", null, null, null, null, null, null),
            new WSLangSetting("neuhrPoSplatnosti.rok", "Rok:", null, null, null, null, null, null),
            new WSLangSetting("neuhrPoSplatnosti.info.NeuhrazenePoSplatnosti", "Zvolte období, ve kterém hledáte doklady po splatnosti:", null, null, null, null, null, null),
            new WSLangSetting("neuhrPoSplatnosti.info.NeuhrazenePoSplatnosti2", "Zvolte období, ve kterém hledáte doklady po splatnosti:", null, null, null, null, null, null),
            new WSLangSetting("priznDanPo.rozsah.rozvaha", "Rozsah rozvahy:", null, null, null, null, null, null),
            new WSLangSetting("priznDanPo.rozsah.vysledovka", "Rozsah výsledovky:", null, null, null, null, null, null),
            new WSLangSetting("typUcetniJednotky", "Typ účetní jednotky:", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.kurzZeSupportPopisLB", "Automaticky zjištěný kurz Evropské centrální banky k datu %p.", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.kurzUlozenyPopisLB", "Kurz k datu %p, zadaný Vámi při předchozím generování DAP MOSS.", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.kurzLinkText", "Kurzy Evropské centrální banky", null, null, null, null, null, null),
            new WSLangSetting("vykMoss.kurzLinkURL", "https://www.ecb.europa.eu/stats/exchange/eurofxref/html/index.en.html", null, null, null, null, null, null),

            new WSLangSetting("souhrnneHlaseni.vitejte", "Vítejte v průvodci tvorby souhrnného hlášení k DPH.", null, null, null, null, null, null),
            new WSLangSetting("souhrnneHlaseni.info", "Zvolte období, pro které chcete zpracovat souhrnné hlášení.", null, null, null, null, null, null),
            new WSLangSetting("souhrnneHlaseni.mesicni", "Měsíční podání souhrnného hlášení", null, null, null, null, null, null),
            new WSLangSetting("souhrnneHlaseni.ctvrtletni", "Čtvrtletní podání souhrnného hlášení", null, null, null, null, null, null),

            new WSLangSetting("danovaEvidence.vitejte", "Vítejte v průvodci tvorby výstupu daňové evidence", null, null, null, null, null, null),
            new WSLangSetting("danovaEvidence.info1", "Můžete specifikovat parametry výkazu daňové evidence.", null, null, null, null, null, null),
            new WSLangSetting("danovaEvidence.infoDokoncit", "pro potvrzení výběru a zobrazení výkazu daňové evidence " +
                    "stiskněte tlačítko Dokončit.", null, null, null, null, null, null),
            new WSLangSetting("danovaEvidence.infoStrediska", "Můžete vybrat střediska, popř. členění, kterých " +
                    "se má výkaz daňové evidence týkat.", null, null, null, null, null, null),
            new WSLangSetting("danovaEvidence.infoMeny", "Můžete vybrat měny, popř. zakázky, kterých " +
                    "se má výkaz daňové evidence týkat.", null, null, null, null, null, null),
            new WSLangSetting("danovaEvidence.vyberCleneni", "Výběr členění daňové evidence", null, null, null, null, null, null),
            new WSLangSetting("danovaEvidence.vybranaCleneni", "Členění evidence:", null, null, null, null, null, null),
            
            new WSLangSetting("ucetniDenik.welcome", "Vítejte v průvodci účetním deníkem.", null, null, null, null, null, null),
            new WSLangSetting("ucetniDenik.zvolteDatumOdDo", "Datum účtování od - do:", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaUvod", "Vítejte v průvodci uzávěrkou účetního období.", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaNastaveniUctu", "Účty uzávěrky", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaNastaveniPreceneni", "Přecenění k datu uzávěrky", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaPreceneni", "Provést přecenění", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaPreceneniNeuhrDokl", "Přecenit neuhrazené doklady v cizí měně", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaPreceneniBanAPok", "Přecenit bankovní účty a pokladny v cizí měně", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaKurzMain", "Kurzy pro přecenění", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaKurzyProvestPreceneni", "Provést přecenění kurzy:", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaKurzZadneFakturyBanAPok", "Nejsou žádné neuhrazené doklady ani bankovní účty a pokladny v cizí měně k přecenění.", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaKurzZadneFaktury", "Nejsou žádné neuhrazené doklady v cizí měně k přecenění.", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaKurzZadneBanAPok", "Nejsou žádné bankovní účty a pokladny v cizí měně k přecenění.", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaVyplnteKurzy", "Vyplňte kurzy k poslednímu dni účetního období.", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaNeuzavreneObdobiVarovani", "Předchozí účetní období není uzavřeno.", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaSkladMain", "Převod skladových karet do nového období", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaResultMain", "Uzávěrka účetního období", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaResultProgress", "Probíhá uzávěrka...", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaResultError", "Uzávěrka se nezdařila:", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaResultSuccess", "Uzávěrka období %p proběhla úspěšně, zahajovací stavy jsou v období %p.", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaResultVytisknout", "Vytisknout uzávěrku", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaSpustitUzaverku", "Spustit uzávěrku", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaKurzPredKoncemObdobi", "Provádíte uzávěrku před koncem účetního období a kurzy pro přecenění ještě nejsou známé.", null, null, null, null, null, null),
            new WSLangSetting("konVykDph.dodatecne", "dodatečné", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaUcetZaver", "Účet uzavření účetní knihy:", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaUcetOtevreni", "Účet otevření účetní knihy:", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaUcetPrevod", "Účet převodu hospodářského výsledku:", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaUcetVysledek", "Účet výsledku hospodaření ve schvalovacím řízení:", null, null, null, null, null, null),

            new WSLangSetting("uzaverkaVynechatNulove", "Vynechat karty s nulovým zůstatkem:", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaDnuBezObratu", "Počet dnů bez pohybu pro vynechání:", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaPotvrzeniVynechani", "Potvrzovat vynechání karty:", null, null, null, null, null, null),            
            new WSLangSetting("uzaverkaZrusitStare", "V novém účetním období zrušit nepoužité staré karty:", null, null, null, null, null, null),
            new WSLangSetting("uzaverkaTypZavProSplatKal", "Typ dokladu pro generování závazků leas. splátek:", null, null, null, null, null, null),
            
            new WSLangSetting("uzaverkaTitle", "Uzávěrka období", null, null, null, null, null, null),

            new WSLangSetting("vybKliceVyberTitle", "Výběr štítků", null, null, null, null, null, null),
            new WSLangSetting("vybKliceDostupne", "Dostupné štítky", null, null, null, null, null, null),
            new WSLangSetting("vybKliceVybrane", "Vybrané štítky", null, null, null, null, null, null),
            new WSLangSetting("registracniEmail", "Registrační e-mail:", null, null, null, null, null, null),
            new WSLangSetting("overrideRole", "Použít roli ve všech firmách", null, "Role uživatele platí ve všech firmách, do kterých má přístup.", null, null, null, null),
            new WSLangSetting("osCertNazevProvozovatel", "Název provozovatele:", null, null, null, null, null, null),
            new WSLangSetting("sablonaMail.sablona", "Šablona", null, null, null, null, null, null),
            new WSLangSetting("sablonaMail.pouziti", "Použití", null, null, null, null, null, null),
            new WSLangSetting("sablonaMail.nastaveni", "Nastavení", null, null, null, null, null, null),
            new WSLangSetting("vybKliceViditelnost", "Viditelnost v modulech", null, null, null, null, null, null),
            new WSLangSetting("hlidatMinCenRozdil", "%p", null, null, null, null, null, null),
            new WSLangSetting("nastaveniUctu", "Nastavení účtů", null, null, null, null, null, null),
            new WSLangSetting("faktury", "Faktury:", null, null, null, null, null, null),
            new WSLangSetting("ostZuctVztahy", "Ost. zúčt. vztahy:", null, null, null, null, null, null),
            new WSLangSetting("banka", "Banka:", null, null, null, null, null, null),
            new WSLangSetting("pokladna", "Pokladna:", null, null, null, null, null, null),
            new WSLangSetting("sklad", "Sklad:", null, null, null, null, null, null),
            new WSLangSetting("interniDoklady", "Interní doklady:", null, null, null, null, null, null),
            new WSLangSetting("stavPN", "Stav dokladu", null, null, null, null, null, null),

            new WSLangSetting("filterSkupFirDesc", "Filtr podle skupiny firem", null, null, null, null, null, null),
            new WSLangSetting("filterSkupFirNeomezena", "Skupinu firem neomezena", null, null, null, null, null, null),
            new WSLangSetting("filterSmlouvaOdRokDesc", "Filtr podle roku uzavření smlouvy", null, null, null, null, null, null),
            new WSLangSetting("filterSmlouvaOdMesicDesc", "Filtr podle měsíce uzavření smlouvy", null, null, null, null, null, null),
            new WSLangSetting("filterSmlouvaOdMesicNeomezen", "Měsíc neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterStavSmlDesc", "Filtr podle stavu smlouvy", null, null, null, null, null, null),
            new WSLangSetting("filterStavSmlNeomezen", "Stav smlouvy neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterStavDoklObchCisNeomezen", "Stav dokladu neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterStavZakazkyNehotovo", "Nehotové zakázky", null, null, null, null, null, null),
            new WSLangSetting("prikazDatSplatnosti", "Datum splatnosti:", null, null, null, null, null, null),
            new WSLangSetting("prikazZHlavicky", "Z hlavičky", null, null, null, null, null, null),
            new WSLangSetting("prikazZPolozek", "Z položek", null, null, null, null, null, null),
            new WSLangSetting("konfigurovatReport", "Konfigurovat report", null, null, null, null, null, null),
            new WSLangSetting("filterTypSmlDesc", "Filtr podle typu smlouvy", null, null, null, null, null, null),
            new WSLangSetting("filterTypSmlNeomezen", "Typ smlouvy neomezen", null, null, null, null, null, null),

            new WSLangSetting("filterTypVztahuDesc", "Filtr podle typu obchodního vztahu", null, null, null, null, null, null),
            new WSLangSetting("filterTypVztahuNeomezen", "Typ vztahu neomezen", null, null, null, null, null, null),

            new WSLangSetting("filterTypZapoctuDesc", "Filtr podle typu zápočtu", null, null, null, null, null, null),
            new WSLangSetting("filterTypZapoctuNeomezen", "Typ zápočtu neomezen", null, null, null, null, null, null),

            new WSLangSetting("filterFirma", "Filtr podle firmy", null, null, null, null, null, null),
            new WSLangSetting("filterFirmaNeomezena", "Vybrat firmu", null, null, null, null, null, null),
            new WSLangSetting("filterFirmaNevyplnena", "Firma nezadána", null, null, null, null, null, null),
            new WSLangSetting("filterFirmaVyplnena", "Firma zadána", null, null, null, null, null, null),
            
            new WSLangSetting("filterStatDesc", "Filtr podle státu", null, null, null, null, null, null),
            new WSLangSetting("filterStatNeomezen", "Stát neomezen", null, null, null, null, null, null),

            new WSLangSetting("filterSkupinaZbozi", "Filtr podle skupiny zboží", null, null, null, null, null, null),
            new WSLangSetting("filterSkupinaZboziNeomezena", "Skupina zboží neomezena", null, null, null, null, null, null),
            
            new WSLangSetting("filterTypZasoby", "Filtr podle typu zásoby", null, null, null, null, null, null),
            new WSLangSetting("filterTypZasobyNeomezen", "Typ zásoby neomezen", null, null, null, null, null, null),
            
            new WSLangSetting("filterSklad", "Filtr podle skladu", null, null, null, null, null, null),
            new WSLangSetting("filterSkladNeomezen", "Sklad neomezen", null, null, null, null, null, null),

            new WSLangSetting("filterStavSkladK", "Filtr podle stavu skladového dokladu", null, null, null, null, null, null),
            new WSLangSetting("filterStavSkladNeomezen", "Stav dokladu neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterStavSklad.nevyplnen", "Stav dokladu nevyplněn", null, null, null, null, null, null),

            new WSLangSetting("filterSkupZboz", "Filtr podle skupiny zboží", null, null, null, null, null, null),
            new WSLangSetting("filterSkupZbozNeomezen", "Skupina zboží neomezena", null, null, null, null, null, null),
            
            new WSLangSetting("filterStavZakazkyDesc", "Filtr podle stavu zakázky", null, null, null, null, null, null),
            new WSLangSetting("filterStavZakazkyNeomezen", "Stav zakázky neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterTypZakazkyDesc", "Filtr podle typu zakázky", null, null, null, null, null, null),
            new WSLangSetting("filterTypZakazkyNeomezen", "Typ zakázky neomezen", null, null, null, null, null, null),

            new WSLangSetting("filterDatVystRok", "Filtr podle roku z data vystavení", null, null, null, null, null, null),
            new WSLangSetting("filterDatVystMesic", "Filtr podle období z data vystavení", null, null, null, null, null, null),
            new WSLangSetting("filterRokNeomezen", "Rok neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterMesicVystaveniNeomezen", "Měsíc vyst. neomezen", null, null, null, null, null, null),

            new WSLangSetting("filterObdobiDph", "Filtr podle období DPH", null, null, null, null, null, null),
            new WSLangSetting("filterMesicDPHNeomezen", "Období DPH neomezeno", null, null, null, null, null, null),

            new WSLangSetting("filterAktualniDen", "Aktuální den", null, null, null, null, null, null),
            new WSLangSetting("filterAktualniTyden", "Aktuální týden", null, null, null, null, null, null),
            new WSLangSetting("filterAktualniMesic", "Aktuální měsíc", null, null, null, null, null, null),
            new WSLangSetting("filterPoslednich7Dni", "Posledních 7 dní", null, null, null, null, null, null),
            new WSLangSetting("filterPoslednich35Dni", "Posledních 35 dní", null, null, null, null, null, null),

            new WSLangSetting("filter1ctvrtleti", "1. čtvrtletí", null, null, null, null, null, null),
            new WSLangSetting("filter2ctvrtleti", "2. čtvrtletí", null, null, null, null, null, null),
            new WSLangSetting("filter3ctvrtleti", "3. čtvrtletí", null, null, null, null, null, null),
            new WSLangSetting("filter4ctvrtleti", "4. čtvrtletí", null, null, null, null, null, null),
            
            new WSLangSetting("filterTypDoklNeomezen", "Typ dokladu neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterTypPolozkyNeomezen", "Typ položky neomezen", null, null, null, null, null, null),
            
            new WSLangSetting("filterBankovniUcet", "Filtr podle bankovního účtu", null, null, null, null, null, null),
            new WSLangSetting("filterBankovniUcetNeomezen", "Účet neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterPokladna", "Filtr podle pokladny", null, null, null, null, null, null),
            new WSLangSetting("filterPokladnaNeomezen", "Pokladna neomezena", null, null, null, null, null, null),
            
            new WSLangSetting("filterSparovanoDesc", "Filtr spárovaných/nespárovaných dokladů", null, null, null, null, null, null),
            new WSLangSetting("filterSparovanoNeomezen", "Spárované/nespárované", null, null, null, null, null, null),
            new WSLangSetting("filterSparovanoSparovano", "Spárované doklady", null, null, null, null, null, null),
            new WSLangSetting("filterSparovanoNesparovano", "Nespárované doklady", null, null, null, null, null, null),            
            new WSLangSetting("filterStavUhrK", "Filtr podle stavu úhrady", null, null, null, null, null, null),
            new WSLangSetting("filterStavUhrNeomezen", "Stav úhrady neomezen", null, null, null, null, null, null),            
            new WSLangSetting("filterStavUhr.neuhraz", "Neuhrazeno", null, null, null, null, null, null),
            new WSLangSetting("filterStavUhr.neuhrazPoSplatnosti", "Po splatnosti", null, null, null, null, null, null),
            new WSLangSetting("filterFormaUhrK", "Filtr podle formy úhrady", null, null, null, null, null, null),
            new WSLangSetting("filterFormaUhrNeomezena", "Forma úhrady neomezena", null, null, null, null, null, null),
            new WSLangSetting("filterFormaUhrPrevPrazdny", "převodem nebo nevyplněna", null, null, null, null, null, null),

            new WSLangSetting("filterObsazenPrikazK", "Filtr podle obsažení v příkazu k úhradě", null, null, null, null, null, null),
            new WSLangSetting("filterObsazenPrikazNeomezen", "Obsažení v příkazu neomezeno", null, null, null, null, null, null),
            new WSLangSetting("filterObsazenPrikazNeobsazen", "Neobsažen v příkazu", null, null, null, null, null, null),
            
            new WSLangSetting("filterAutor", "Filtr podle autora", null, null, null, null, null, null),
            new WSLangSetting("filterUzivatelNeomezen", "Uživatel neomezen", null, null, null, null, null, null),

            new WSLangSetting("filterStavDoklObchDesc", "Filtr podle stavu dokladu", null, null, null, null, null, null),
            new WSLangSetting("filterStavDoklObchNeomezen", "Stav neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterStavDoklObchNehotovo", "Nehotovo", null, null, null, null, null, null),
            
            new WSLangSetting("filterModulVisibilityDesc", "Filtr podle viditelnosti v modulu", null, null, null, null, null, null),
            new WSLangSetting("filterModulVisibilityNeomezen", "Modul neomezen", null, null, null, null, null, null),            
            new WSLangSetting("filterModulVisibilityBanka", "Banka - příjem/výdej", null, null, null, null, null, null),
            new WSLangSetting("filterModulVisibilityPokladna", "Pokladna - příjem/výdej", null, null, null, null, null, null),
            new WSLangSetting("filterModulVisibilitySklad", "Sklad - příjem/výdej", null, null, null, null, null, null),

            new WSLangSetting("filterTypPohybuNeomezen", "Typ pohybu neomezen", null, null, null, null, null, null),            
            new WSLangSetting("filterTypPohybu", "Filtr podle typu pohybu", null, null, null, null, null, null),            
                        
            new WSLangSetting("filter.skladJeRoven", "Sklad omezen na %p", null, null, null, null, null, null),
            new WSLangSetting("filter.skupinaZboziJeRovna", "Skupina zboží omezena na %p", null, null, null, null, null, null),

            new WSLangSetting("filter.stavUhradyNeuhrazeno", "Stav úhrady omezen na neuhrazeno", null, null, null, null, null, null),            
            
            new WSLangSetting("filterVydanoNevydano", "Nevydaná výrobní čísla", null, null, null, null, null, null),
            new WSLangSetting("filterVydanoVydano", "Vydaná výrobní čísla", null, null, null, null, null, null),
            new WSLangSetting("filterVydanoNeomezen", "Výrobní čísla neomezena", null, null, null, null, null, null),
            new WSLangSetting("filterVydano", "Filtr podle stavu výrobního čísla", null, null, null, null, null, null),

            new WSLangSetting("filterCenik", "Filtr podle ceníku", null, null, null, null, null, null),
            new WSLangSetting("filterCenikNeomezen", "Cenik neomezen", null, null, null, null, null, null),
            
            new WSLangSetting("filterPlatnyVUcetnimObdobi", "Platné v účetním období %p", null, null, null, null, null, null),
            new WSLangSetting("filterPlatnyVRoce", "Platné v roce %p", null, null, null, null, null, null),
            new WSLangSetting("filterKurzyCenotvorba", "Pro cenotvorbu", null, null, null, null, null, null),
            new WSLangSetting("filterKurzyIntrastat", "Pro Intrastat", null, null, null, null, null, null),

            new WSLangSetting("filterEetOdeslaniDesc", "Filtr podle stavu odeslání", null, null, null, null, null, null),
            new WSLangSetting("filterEetOdeslaniNeomezeno", "Stav odeslání neomezen", null, null, null, null, null, null),

            new WSLangSetting("eetOdeslaniOdeslano", "Odesláno", null, null, null, null, null, null),
            new WSLangSetting("eetOdeslaniNeodeslano", "Neodesláno", null, null, null, null, null, null),

            new WSLangSetting("filterEetTypKomunikaceDesc", "Filtr podle typu provozu", null, null, null, null, null, null),
            new WSLangSetting("filterEetTypKomunikaceNeomezeno", "Typ provozu neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterEetTypKomunikaceOstra", "Rutinní provoz", null, null, null, null, null, null),
            new WSLangSetting("filterEetTypKomunikaceTest", "Testovací provoz", null, null, null, null, null, null),

            new WSLangSetting("vybranaObdobi", "Vybrané účetní období", null, null, null, null, null, null),
            new WSLangSetting("vybranaObdobiOdDo", "Vybrané období", null, null, null, null, null, null),
            new WSLangSetting("vybraneUcty", "Vybrané účty:", null, null, null, null, null, null),
            new WSLangSetting("vybraneMeny", "Vybrané měny:", null, null, null, null, null, null),
            new WSLangSetting("vybranaStrediska", "Vybraná střediska:", null, null, null, null, null, null),
            new WSLangSetting("vybraneModuly", "Vybrané moduly:", null, null, null, null, null, null),
            new WSLangSetting("vybraneFirmy", "Vybrané firmy:", null, null, null, null, null, null),
            new WSLangSetting("vybraneNevyplneno", "Nevyplněno", null, null, null, null, null, null),
            new WSLangSetting("vybraneDatumyUctovani", "Datum účtování", null, null, null, null, null, null),
            new WSLangSetting("vybraneDatumyVystaveni", "Datum vystavení", null, null, null, null, null, null),
            new WSLangSetting("vybraneDatumyPlneni", "Datum zdanitelného plnění", null, null, null, null, null, null),
            new WSLangSetting("vybranaCastka", "Částka", null, null, null, null, null, null),
            new WSLangSetting("vybranaCastkaMen", "Částka v měně", null, null, null, null, null, null),
            new WSLangSetting("vybranaCastkaMD", "Částka MD", null, null, null, null, null, null),
            new WSLangSetting("vybranaCastkaMDMen", "Částka MD v měně", null, null, null, null, null, null),
            new WSLangSetting("vybranaCastkaDal", "Částka DAL", null, null, null, null, null, null),
            new WSLangSetting("vybranaCastkaDalMen", "Částka DAL v měně", null, null, null, null, null, null),
            new WSLangSetting("vybranaCastkaZkl", "Částka základu", null, null, null, null, null, null),
            new WSLangSetting("vybranaCastkaDph", "Částka DPH", null, null, null, null, null, null),

            new WSLangSetting("prvniSpusteniNadpis", "První spuštění", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniPopis", "Vítá vás první spuštění FlexiBee. Pro práci s účetnictvím musíte nejprve " +
                    "zadat přihlašovací jméno a heslo, pod kterým se budete do aplikace přihlašovat.", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniLogin", "Přihlašovací jméno:", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniHeslo", "Heslo:", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniHesloZnovu", "Heslo znovu:", null, null, null, null, null, null),
            
            new WSLangSetting("prvniSpusteniInitNadpis", "Inicializace", null, null, null, null, null, null),
            new WSLangSetting("prvniSpusteniInitPopis", "Probíhá ověřování datového zdroje...", null, null, null, null, null, null),

            new WSLangSetting("zalohyCastkyInfo", "Zvolte částky jednotlivých řádků DPH pro doklad %p.", null, null, null, null, null, null),
            new WSLangSetting("zalohyCastkyInfoDan", "Daň", null, null, null, null, null, null),
            new WSLangSetting("zalohyCastkyInfoBezDane", "Bez daně", null, null, null, null, null, null),
            new WSLangSetting("zalohyCastkyInfoJenDan", "Jen daň", null, null, null, null, null, null),
            new WSLangSetting("zalohyCastkyInfoSDani", "S daní", null, null, null, null, null, null),
            new WSLangSetting("zalohyCastkyInfoCelkem", "Celkem", null, null, null, null, null, null),

            new WSLangSetting("souhrneInfoCelkFakt", "Celkem fakturováno", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoNezaplaceno", "Nezaplaceno", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoLimitFak", "Limit fakturace", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoDefSplat", "Definovaná splatnost", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoNezaplPoDatSplat", "Nezaplaceno po splat.", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoPrumProdleva", "Prům. prodleva splac.", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoNeuzPpp", "Neuzavřené poptávky přijaté", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoNeuzNav", "Neuzavřené nabídky vydané", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoNeuzObp", "Nevyfakturované obj. přijaté", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoNeuzPpv", "Neuzavřené poptávky vydané", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoNeuzNap", "Neuzavřené nabídky přijaté", null, null, null, null, null, null),
            new WSLangSetting("souhrneInfoNeuzObv", "Nenaskladněné obj. vydané", null, null, null, null, null, null),

            new WSLangSetting("hotovostniUhradaUhradDokladuC", "Úhrada dokladu č. ", null, null, null, null, null, null),

            new WSLangSetting("polozkaRadyPreview", "Náhled:", null, null, null, null, null, null),

            new WSLangSetting("parovaniUhradKreditDebet", "Kredit / debet", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradUhradaDokladuC", "Úhrada dokladu č. ", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradUhradaDokladuZrusena", "Zrušena úhrada dokladu č. ", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.doklIntCastka", "Banka/Pokladna", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.doklFakAktualniUhrCastka", "Úhrada vybrané faktury", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.doklFakCelkemUhrCastka", "Úhrady faktur celkem", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.rozdilCastka", "Rozdíl", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.zauctovatCheckBox", "zaúčtovat", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.preplatekCheckBox", "přeplatek", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.kurzovyRozdilZisk", "Kurzový rozdíl - zisk", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.kurzovyRozdilZtrata", "Kurzový rozdíl - ztráta", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.zbytkovyRozdilNaklad", "Zbytkový rozdíl - náklad", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.zbytkovyRozdilVynos", "Zbytkový rozdíl - výnos", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.preplatekZav", "Přeplatek - závazek", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.preplatekPhl", "Přeplatek - pohledávka", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.typDokl", "Typ dokladu", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhradRucne.rada", "Dokladová řada", null, null, null, null, null, null),
            new WSLangSetting("parovaniUhrad.nesparovanoBanPok", "Nespárované částky v bance/pokladně", null, null, null, null, null, null),

            new WSLangSetting("dokladRozuctovaniNakladuIntrastat.sumCena", "Položky pro intrastat celkem", null, null, null, null, null, null),
            new WSLangSetting("dokladRozuctovaniNakladuIntrastat.sumCenaCelkem", "Cena položek celkem", null, null, null, null, null, null),
            new WSLangSetting("dokladRozuctovaniNakladu.sumCenaPoriz", "Skladové položky celkem", null, null, null, null, null, null),
            new WSLangSetting("dokladRozuctovaniNakladu.sumCenaNakl", "Náklady k rozúčtování", null, null, null, null, null, null),
            new WSLangSetting("dokladRozuctovaniNakladu.sumCenaCelkem", "Pořizovací cena položek celkem", null, null, null, null, null, null),
            new WSLangSetting("dokladRozuctovaniNakladu.zpusobRozuctovani", "Zvolte způsob rozúčtování nákladů", null, null, null, null, null, null),

            new WSLangSetting("obchodGenerZalohaCastkaDokl", "Částka dokladu:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerZalohaJizZalohovano", "Vytvořené zálohy:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerZalohaProcenta", "Procent:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerZalohaCastka", "Částka zálohy:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerZalohaPopisZal", "Záloha k OBP č. %p", null, null, null, null, null, null),

            new WSLangSetting("obchodGenerFakturaKod", "Kód", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaNazev", "Název", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaMj", "Mj", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaObjednano", "Objednáno", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaObjednanoDobropis", "Množství", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaRealizovano", "Realizováno", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaRealizovanoDobropis", "Dobropisováno", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaZbyva", "Zbývá real.", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaZbyvaDobropis", "Zbývá dobr.", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaNevyfakt", "Vyskl. nefak.", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaStav", "Na skladu", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaVysledek", "Realizovat", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaVysledekDobropis", "Dobropis.", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaNakupCen", "Nákup.cena", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaSarze", "Šarže", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaExpirace", "Expirace", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaVyrCis", "Výrobní čísla", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerFakturaZahrnout", "Zahrnout", null, null, null, null, null, null),

            new WSLangSetting("obchodGenerHromObjVyberDod", "Vybrat dodavatele:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjVyberSklad", "Vybrat sklad:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjSkrytNulove", "Skrýt neobjednávané položky", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjVyberVse", "Vše", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjObjednat", "Objednat", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjPoptat", "Poptat", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjZbozi", "Zboží", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjSklad", "Sklad", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjSkladem", "Skladem", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjKObjednani", "K objed.", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjJizObjednano", "Již objed.", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjJizRezervovano", "Vykryté rez.", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjMinSklad", "Min. skl.", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjObjednatMj", "Objednat", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjPoptatMj", "Poptat", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjDodavatel", "Dodavatel", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjSkladDodavatel", "Skl. dod.", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjCenaDod", "Cena", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjKodDod", "Kód dodavatele", null, null, null, null, null, null),

            new WSLangSetting("obchodGenerHromObjRezFirma", "Objednal:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromPopRezFirma", "Poptal:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjRezDatum", "Datum:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjRezMnoz", "Množství:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjRezTermin", "Termín:", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjRezRezer", "Rezervovat:", null, null, null, null, null, null),

            new WSLangSetting("obchodGenerHromObjNazBaleni", "Název balení", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjMjBaleni", "MJ v bal", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjMnozMj", "Množství MJ", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerHromObjChybiMj", "Chybí MJ na skladě", null, null, null, null, null, null),

            new WSLangSetting("obchodGenerRezerZbozi", "Zboží", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerRezerObjednano", "Objednáno", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerRezerRealMj", "Realizováno", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerRezerStavSklad", "Na skladu", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerRezerRezervovat", "Rezervovat", null, null, null, null, null, null),
            new WSLangSetting("obchodGenerRezerRezervovatMj", "množství", null, null, null, null, null, null),

            new WSLangSetting("firmaInfoFirmNameTooltip","Otevře stránku s detailními informacemi o firmě", null, null, null, null, null, null),
            new WSLangSetting("firmaInfoIcTooltip","Otevře stránku s detailními informacemi o IČ", null, null, null, null, null, null),
            new WSLangSetting("firmaInfoDicTooltip","Otevře stránku s detailními informacemi o plátci DPH", null, null, null, null, null, null),
            new WSLangSetting("firmaInfoMapTooltip","Otevře stránku s adresou zobrazenou na mapě", null, null, null, null, null, null),
            new WSLangSetting("csFirmaStat","Stát firmy", null, null, null, null, null, null),   
            new WSLangSetting("csFirmaTypOrg","Typ organizace", null, null, null, null, null, null),  
            new WSLangSetting("csFirmaDisableEet","Vypnout odesílání EET", null, null, null, null, null, null),
            new WSLangSetting("csFirmaDisableSmlouvyAutoMail", "Vypnout automatické odesílání emailů ze smluv", null, null, null, null, null, null),
            new WSLangSetting("csFirmaDisableWebHooks", "Vypnout Web Hooks", null, null, null, null, null, null),
            new WSLangSetting("csFirmaRestoreTesting","Obnovení testovací firmy", null, null, null, null, null, null),
            new WSLangSetting("csFirmaRestoreProduction","Obnovení produkční firmy", null, null, null, null, null, null),

            new WSLangSetting("statLegislativyCZ","Česká republika", null, null, null, null, null, null),
            new WSLangSetting("statLegislativySK","Slovensko", null, null, null, null, null, null),

            new WSLangSetting("typOrganizacepodnikatele","Podnikatelé", null, null, null, null, null, null),
            new WSLangSetting("typOrganizacepodnikatelePodvoj","Podnikatelé - podvojné účetnictví",null,"Společnosti s ručením omezeným, akciové společnosti, veřejné obchodní společnosti, komanditní společnost a fyzické osoby vedoucí účetnictví.", null, null, null, null),
            new WSLangSetting("typOrganizacepodnikateleDanEvid", "Podnikatelé - daňová evidence",null, "Živnostníci (OSVČ), fyzické osoby vedoucí daňovou evidenci (max do obratu 15 miliónů korun).", null, null, null, null),
            new WSLangSetting("typOrganizaceprispevkove","Příspěvkové organizace",null,"Příspěvkové organizace", null, null, null, null),
            new WSLangSetting("typOrganizaceneziskove","Neziskové organizace",null,"Nevládní neziskové organizace jako jsou občanská sdružení, obecně prospěšné společnosti, nadace a nadační fondy a církevní právnické osoby.", null, null, null, null),

            new WSLangSetting("vsechnaStrediska", "Všechna střediska", null, null, null, null, null, null),
            
            new WSLangSetting("launcherOvereniVerze", "Ověřuji verzi aplikace...", null, null, null, null, null, null),
            new WSLangSetting("launcherDownloadSouboru", "Stahuji soubory...", null, null, null, null, null, null),
            new WSLangSetting("launcherKopirovaniSouboru", "Kopíruji soubory...", null, null, null, null, null, null),
            
            new WSLangSetting("smazatFirmuText", "<html>Chystáte se nenávratně smazat data <br>účtované firmy %p.<br><br>Doporučujeme nejprve firmu zálohovat.</html>", null, null, null, null, null, null),
            new WSLangSetting("smazatFirmuPotvrzeni", "Opravdu smazat firmu", null, null, null, null, null, null),
            
            new WSLangSetting("nastavServerMessage","<html>Následující nastavení umožňuje nastavit FlexiBee<br>pro práci v síti. Změny se projeví až po restartování<br>služby serveru.</html>", null, null, null, null, null, null),
            new WSLangSetting("nastavServerVSiti","Poskytovat službu FlexiBee v síti", null, null, null, null, null, null),
            new WSLangSetting("nastavServerMzdyPristup","Umožnit přístup pro TalreTro Mzdy", null, null, null, null, null, null),
            new WSLangSetting("nastavServerSitovy","Vypnutí síťového přístupu", null, null, null, null, null, null),
            new WSLangSetting("nastavServerSitovyMessage","<html>Právě přistupujete po síti k serveru FlexiBee a pokoušíte se vypnout<br>poskytování služby FlexiBee v síti. Je pravděpodobné, že nebudete mít<br>k serveru síťový přístup.<br><br>Opětovné zapnutí síťového přístupu budete muset provést přímo ze serveru.</html>", null, null, null, null, null, null),
            
            new WSLangSetting("importMzdyInfo", "Vyberte importní formát mezd a soubor ze kterého se mají mzdy importovat.", null, null, null, null, null, null),
            new WSLangSetting("importMzdyFormat", "Formát:", null, null, null, null, null, null),
            new WSLangSetting("importMzdySoubor", "Soubor:", null, null, null, null, null, null),
            
            new WSLangSetting("dataPravaDesc", "Nastavte přístupnost na objekty pro daného uživatele. Můžete také nastavit přístup k více objektům najednou.", null, null, null, null, null, null),
            new WSLangSetting("dPravDefAdrSkupFir", "Seznam přístupných skupin firem", null, null, null, null, null, null),
            new WSLangSetting("dPravDefSmlTypSmlouvy", "Seznam přístupných typů smluv", null, null, null, null, null, null),
            new WSLangSetting("dPravDefSklSeznam", "Seznam přístupných skladů", null, null, null, null, null, null),
            new WSLangSetting("dPravaDefSklTypDokl", "Seznam přístupných typů skladových dokladů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefSklUzivVPrijVydej", "Seznam uživatelů v příjemkách a výdejkách", null, null, null, null, null, null),
            new WSLangSetting("dPravDefSklDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefTypUcOp", "Seznam přístupných předpisů zaúčtování", null, null, null, null, null, null),
            new WSLangSetting("dPravDefTypUcOpZboP", "Seznam přístupných předpisů zaúčtování pro příjemky", null, null, null, null, null, null),
            new WSLangSetting("dPravDefTypUcOpZboV", "Seznam přístupných předpisů zaúčtování pro výdejky", null, null, null, null, null, null),
            new WSLangSetting("dPravDefTypUcOpP", "Seznam přístupných předpisů zaúčtování pro příjem", null, null, null, null, null, null),
            new WSLangSetting("dPravDefTypUcOpV", "Seznam přístupných předpisů zaúčtování pro výdej", null, null, null, null, null, null),
            new WSLangSetting("dPravDefCenikSkupZb", "Seznam skupin zboží", null, null, null, null, null, null),
            new WSLangSetting("dPravDefSklKarTypSk", "Seznam přístupných skladů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefFavTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefFavUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefFavDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPppTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPppUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPppDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefNavTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefNavUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefNavDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefObpTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefObpUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefObpDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefFavTypProdejky", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefBanTypZapocty", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefFapTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefFapUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefFapDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPpvTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPpvUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPpvDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefNapTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefNapUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefNapDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefObvTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefObvUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefObvDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPokSeznam", "Seznam pokladen", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPokTypDokl", "Seznam přístupných typů pokladních dokladů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPokUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPokDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefBanSeznam", "Seznam bank", null, null, null, null, null, null),
            new WSLangSetting("dPravDefBanTypDokl", "Seznam přístupných typů bankovních dokladů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefBanUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefBanDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefIntTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefIntUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefIntDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPhlTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPhlUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefPhlDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefZavTypDokl", "Seznam typů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefZavUzivatele", "Seznam uživatelů", null, null, null, null, null, null),
            new WSLangSetting("dPravDefZavDoklRad", "Seznam přístupných dokladových řad", null, null, null, null, null, null),
            new WSLangSetting("dPravDefCisStrediska", "Seznam přístupných středisek", null, null, null, null, null, null),
            new WSLangSetting("dPravDefZodpOsobaAdr", "Adresář", null, null, null, null, null, null),
            new WSLangSetting("dPravDefZodpOsobaDokl", "Doklady", null, null, null, null, null, null),
            new WSLangSetting("dPravDefZodpOsobaSml", "Smlouvy", null, null, null, null, null, null),
            
            new WSLangSetting("osCertNovyUvodTitle", "Přidání certifikátu elektronického podpisu", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyUvodVyzva", "Certifikát el. podpisu slouží k podepisování dokumentů. Ten můžete mít:", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyServerTitle", "Načtení certifikátu elektronického podpisu", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyServerVyzva", "<html>Nyní najděte soubor s certifikátem elektronického klíče. Pokud je zaheslován,<br>budete vyzváni pro zadání hesla. Certifikát bude následně uložen v zaheslované<br>formě na serveru.</html>", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyServerSoubor", "Soubor:", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyDiskTitle", "Vybrání certifikátu elektronického podpisu", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyUcelTitle", "Výběr účelu certifikátu elektronického podpisu", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyUcelVyzva", "<html>Nyní zvolte účel pro certifikát elektronického podpisu.</html>", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyUcel", "Účel:", null, null, null, null, null, null),
            new WSLangSetting("osCertProvozovna", "Provozovna:", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyDiskVyzva", "<html>Nyní najděte soubor s certifikátem elektronického klíče. Na serveru<br>bude uloženo umístění tohoto souboru. Při každém podpisu pak bude tento<br>certifikát znovu načten a použit k podpisu. Toto úložiště musí být při<br>každém podpisu dostupné.</html>", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyDiskUmisteni", "Umístění:", null, null, null, null, null, null),
            new WSLangSetting("osCertEHlavniPN", "Hlavní", null, null, null, null, null, null),
            new WSLangSetting("osCertEDetailyPN", "Detaily", null, null, null, null, null, null),
            new WSLangSetting("osCertJizNeniPlatny", "Platnost certifikátu elektronického podpisu vypršela.", null, null, null, null, null, null),
            new WSLangSetting("osCertJesteNeniPlatny", "Certifikát elektronického podpisu ještě není platný.", null, null, null, null, null, null),
            new WSLangSetting("osCertPlatny", "Certifikát elektronického podpisu je platný.", null, null, null, null, null, null),
            new WSLangSetting("osCertNelzeOverit", "Platnost certifikátu nelze ověřit.", null, null, null, null, null, null),
            new WSLangSetting("osCertNeobsahujeAttribut", "<není součástí certifikátu>", null, null, null, null, null, null),
            new WSLangSetting("osCertEVydPro", "Vydáno pro", null, null, null, null, null, null),
            new WSLangSetting("osCertECN", "Obecné jméno (CN)", null, null, null, null, null, null),
            new WSLangSetting("osCertEO", "Organizace (O)", null, null, null, null, null, null),
            new WSLangSetting("osCertEOU", "Jednotka organizace (OU)", null, null, null, null, null, null),
            new WSLangSetting("osCertESerCis", "Sériové číslo", null, null, null, null, null, null),
            new WSLangSetting("osCertEVydal", "Vydal", null, null, null, null, null, null),
            new WSLangSetting("osCertEPlatnost", "Platnost", null, null, null, null, null, null),
            new WSLangSetting("osCertEPlatiOd", "Vydáno dne", null, null, null, null, null, null),
            new WSLangSetting("osCertEPlatiDo", "Platný do", null, null, null, null, null, null),
            new WSLangSetting("osCertEOtisky", "Otisky", null, null, null, null, null, null),
            new WSLangSetting("osCertESHA", "Otisk SHA1", null, null, null, null, null, null),
            new WSLangSetting("osCertEMD5", "Otisk MD5", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyUvodServerDetailRB", "<html>Tato volba nahraje certifikát na server, kde bude zaheslován. Dostanete se<br>k němu bezpečně z jakéhokoliv počítače na internetu.</html>", null, null, null, null, null, null),
            new WSLangSetting("osCertNovyUvodDiskDetailRB", "<html>Tato volba ponechá certifikát na vašem počítači a při každém podepisování<br>bude znovu načten. Bude tak přístupný jen z vašeho počítače.</html>", null, null, null, null, null, null),
            new WSLangSetting("osCertZadejHeslo", "Zadejte heslo k souboru s certifikátem:", null, null, null, null, null, null),
            new WSLangSetting("osCertNaServeru", "Uložený na serveru.", null, null, null, null, null, null),
            new WSLangSetting("osCertNaDisku", "Načítaný z cesty %p", null, null, null, null, null, null),
            
            new WSLangSetting("vyrobniCislaZadani", "Zadání výrobních čísel", null, null, null, null, null, null),
            new WSLangSetting("vyrobniCislaVyber", "Výběr výrobních čísel", null, null, null, null, null, null),
            new WSLangSetting("vyrobniCislaVybrana", "Vybraná výrobní čísla", null, null, null, null, null, null),
            new WSLangSetting("vyrobniCislaDostupna", "Dostupná výrobní čísla", null, null, null, null, null, null),
            new WSLangSetting("vyrobniCislaZadaniPrompt2", "Zadejte výrobní čísla:", null, null, null, null, null, null),
            
            new WSLangSetting("adrCertNovyNadpis", "Import certifikátu elektronického podpisu partnera", null, null, null, null, null, null),
            new WSLangSetting("adrCertNovyVyzva", "<html>Nyní najděte soubor s certifikátem elektronického podpisu, který získáte od<br>svého obchodního partnera. Následně budete moci ověřovat původ dokumentů<br>importovaných do ekonomického systému.</html>", null, null, null, null, null, null),
            new WSLangSetting("adrCertNovySoubor", "Soubor:", null, null, null, null, null, null),
            
            new WSLangSetting("unlockCertHeslo", "Heslo:", null, null, null, null, null, null),
            new WSLangSetting("unlockCertVyzva", "<html>Došlo ke změně hesla uživatele. Zadejte, prosím,<br>heslo pro odemčení úložiště klíčů.</html>", null, null, null, null, null, null),
            new WSLangSetting("unlockCertTitle", "Odemčení elektronického klíče", null, null, null, null, null, null),
            
            new WSLangSetting("autCertNovyNadpis", "Import certifikátu certifikační autority", null, null, null, null, null, null),
            new WSLangSetting("autCertNovyVyzva", "<html>Nyní najděte soubor s certifikátem elektronického podpisu, který získáte od<br>certifikační autority. Následně budete moci ověřovat důvěryhodnost certifikátů<br>podepsaných touto certifikační autoritou.</html>", null, null, null, null, null, null),
            new WSLangSetting("autCertNovySoubor", "Soubor:", null, null, null, null, null, null),
            new WSLangSetting("osCertExtensions", "Soubory s certifikátem", null, null, null, null, null, null),
            
            new WSLangSetting("isDocImportWizardWelcome", "Vítejte v průvodci importu faktury ve formátu ISDOC", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardInfo1", "V prvním kroku vyberte soubor s fakturou, který chcete importovat. Výběr souboru potvrďte stiskem tlačítka Další.", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardSoubor", "Soubor pro import:", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardInfo2", "Nyní ověřte, zda chcete fakturu importovat. V polích níže jsou zobrazeny základní informace o faktuře.", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardFirma", "Dodavatel:", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardCastka", "Částka k úhradě:", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardInfoTypDokl", "Pokud jsou údaje v pořádku, zvolte typ dokladu faktury, kterou právě importujete. " +
                    "Typy dokladů se nabízí podle typu importovaného dokumentu (např. běžná faktura, záloha, ...).", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardTypDokl", "Typ dokladu:", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardRadaDokl", "Řada dokladu:", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardInfo3", "V dalším kroku je třeba u skladových položek, pro které je přípustný více než jeden, vybrat sklad.", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardKodPol", "Kód položky", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardSklad", "Sklad", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardInfo4", "V dalším kroku je potřeba přiřadit načteným odpočteným zálohám zálohové doklady. Pokud existuje vhodný zálohový doklad, bude předvybrán." +
                    " Pokud nevyberete doklady pro všechny načtené zálohy nebude možné pokračovat.", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardInfo5", "V dalším kroku je potřeba přiřadit načteným odpočteným daňovým zálohám zálohové daňové doklady. Pokud existuje vhodný zálohový daňový doklad, bude předvybrán." +
                    " Pokud nevyberete doklady pro všechny načtené daňové zálohy nebude možné pokračovat.", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardKonecUspech", "Import proběhl úspěšně", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardKonecUspechInfo", "Faktura byla uložena jako doklad číslo %p.", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardKonecChyba", "Chyba při importu", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardKonecChybaInfo", "Během ukládání dokladu došlo k chybě. Stiskem tlačítka Dokončit dojde k otevření načteného dokladu v editačním okně.", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardFileFilter", "Elektronická faktura ISDOC", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardZalKod", "Načtený kód", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardZalVs", "Načtený var.sym.", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardZalCastka", "Částka", null, null, null, null, null, null),
            new WSLangSetting("isDocImportWizardZalVyber", "Vybraný doklad", null, null, null, null, null, null),
            
            new WSLangSetting("textyViditelnostPouziti", "Viditelnost v místech použití", null, null, null, null, null, null),
            
            new WSLangSetting("taskAddAttachment", "Nahrávám:", null, null, null, null, null, null),
            new WSLangSetting("taskOpenAttachment", "Načítám:", null, null, null, null, null, null),
            new WSLangSetting("taskSaveAsAttachment", "Ukládám:", null, null, null, null, null, null),
            new WSLangSetting("filterMistoPouzitiNeomezeno", "Místo použití neomezeno", null, null, null, null, null, null),
            new WSLangSetting("filterModulyPouzitiNeomezeno", "Modul použití neomezen", null, null, null, null, null, null),
            new WSLangSetting("nastavHesloNove", "Nové heslo:", null, null, null, null, null, null),
            new WSLangSetting("nastavHesloKontrola", "Kontrola hesla:", null, null, null, null, null, null),
            new WSLangSetting("nastavHesloStare", "Staré heslo:", null, null, null, null, null, null),
            
            new WSLangSetting("konektorWizTitle", "Přidání konektoru", null, null, null, null, null, null),
            new WSLangSetting("konektorWizVyzva", "Nejprve vyberte typ konektoru. Jeho parametry specifikujte v dalším kroku.", null, null, null, null, null, null),
            new WSLangSetting("commonKonWizTitle", "Přidání synchronizace s %p", null, null, null, null, null, null),
            new WSLangSetting("commonKonWizVyzva", "<html>Zadejte přístupové jméno a heslo k uvedené internetové adrese.</html>", null, null, null, null, null, null),
            new WSLangSetting("commonKonWizPripojeno", "Testovací připojení k %p proběhlo úspěšně.", null, null, null, null, null, null),
            
            new WSLangSetting("interObchWizTitle", "Přidání internetového obchodu", null, null, null, null, null, null),
            new WSLangSetting("interObchWizVyzva", "<html>Přidejte napojení na internetový obchod. Tento internetový obchod<br>musí mít nainstalovaný adaptér pro FlexiBee.</html>", null, null, null, null, null, null),
            new WSLangSetting("interObchWizAdresa", "Adresa:", null, null, null, null, null, null),
            new WSLangSetting("interObchWizLogin", "Jméno:", null, null, null, null, null, null),
            new WSLangSetting("interObchWizHeslo", "Heslo:", null, null, null, null, null, null),
            new WSLangSetting("interObchWizPripojeno", "Testovací připojení na internetový obchod proběhlo úspěšně.", null, null, null, null, null, null),
            new WSLangSetting("interObchWizNazev", "Název:", null, null, null, null, null, null),
            new WSLangSetting("interObchWizOrganizace", "Organizace:", null, null, null, null, null, null),
            new WSLangSetting("interObchWizTyp", "Typ:", null, null, null, null, null, null),
            
            new WSLangSetting("doklFakSplatnostFaktury", "Splatnost faktury", null, null, null, null, null, null),
            
            new WSLangSetting("konektorETitle", "Nastavení konektoru", null, null, null, null, null, null),
            new WSLangSetting("interObchEautPN", "Autorizační údaje", null, null, null, null, null, null),
            new WSLangSetting("interObchEnastPN", "Nastavení", null, null, null, null, null, null),
            new WSLangSetting("interObchEobecnyPN", "Obecné", null, null, null, null, null, null),
            new WSLangSetting("interObchodVysledky", "Výsledky synchronizace s internetovým obchodem", null, null, null, null, null, null),
            new WSLangSetting("interObchSynchProgressTitle", "Synchronizace internetového obchodu", null, null, null, null, null, null),
            new WSLangSetting("konektorSynchProgressTitle", "Synchronizace: %p", null, null, null, null, null, null),
            new WSLangSetting("konektorSynchUspechTasku", "Synchronizace %p úspěšně dokončena.", null, null, null, null, null, null),
            new WSLangSetting("konektorSynchVysledky", "Výsledky synchronizace konektorů", null, null, null, null, null, null),
            new WSLangSetting("interObchodErrNadpis", "Při čtení ze serveru nastala chyba.", null, null, null, null, null, null),
            new WSLangSetting("interObchodErrAdresa", "Adresa:", null, null, null, null, null, null),
            new WSLangSetting("interObchodErrChyba", "Chyba:", null, null, null, null, null, null),
            new WSLangSetting("interObchNeuvedeno", "<neuvedeno>", null, null, null, null, null, null),
            
            new WSLangSetting("konektorImportCenikuResult", "Počet naimportovaných ceníků do internetového obchodu: %p.", null, null, null, null, null, null),
            new WSLangSetting("konektorImportCenikuChyba", "Při přípravě ceníků pro internetový obchod nastala chyba: %p.", null, null, null, null, null, null),
            new WSLangSetting("konektorSynchPrerusena", "Synchronizace s internetovým obchodem přerušena uživatelem.", null, null, null, null, null, null),
            new WSLangSetting("konektorExportObjednavek", "Počet exportovaných objednávek z internetového obchodu: %p.", null, null, null, null, null, null),
            new WSLangSetting("konektorExportObjednavekChyba", "Při zpracování objednávek z internetového obchodu nastala chyba: %p.", null, null, null, null, null, null),
            new WSLangSetting("konektorExportCenikuChyba", "Při zpracování ceníku z internetového obchodu nastala chyba: %p.", null, null, null, null, null, null),
            new WSLangSetting("konektorExportCeniku", "Počet exportovaných záznamů ceníku z internetového obchodu: %p.", null, null, null, null, null, null),
            new WSLangSetting("konektorImportStavuObjednavek", "Počet exportovaných stavů objednávek na internetový obchod: %p.", null, null, null, null, null, null),
            new WSLangSetting("konektorImportStavuObjednavekChyba", "Při přípravě stavů objednávek pro internetový obchod nastala chyba: %p.", null, null, null, null, null, null),
            new WSLangSetting("konektorNepodporovaneFce", "Internetový obchod nepodporuje následující požadované funkce:", null, null, null, null, null, null),
            
            new WSLangSetting("sestava.rozdilPN", "Rozdíl", null, null, null, null, null, null),
            
            new WSLangSetting("sestavaZaokrWiz.info", "Při výpočtu rozvahy nesouhlasí vlivem zaokrouhlování na tisíce aktiva a pasiva. Můžete vybrat řádek rozvahy do kterého se má vzniklý rozdíl připočítat.", null, null, null, null, null, null),
            new WSLangSetting("sestavaZaokrWiz.info2", "Při výpočtu sestavy vznikla zaokrouhlovací chyba na řádku\n%p.\n\nMůžete vybrat řádek sestavy, do kterého se má vzniklý rozdíl připočítat.", null, null, null, null, null, null),
            new WSLangSetting("sestavaZaokrWiz.rozdil", "Rozdíl v aktuálním období", null, null, null, null, null, null),
            new WSLangSetting("sestavaZaokrWiz.rozdilMin", "Rozdíl v minulém období", null, null, null, null, null, null),
            new WSLangSetting("sestavaZaokrWiz.rozdilVtisicich", "(v tisících)", null, null, null, null, null, null),
            new WSLangSetting("sestavaZaokrWiz.radek", "Řádek pro přičtení rozdílu:", null, null, null, null, null, null),
            new WSLangSetting("sestavaRadek.hodnoty", "Hodnoty", null, null, null, null, null, null),
            
            new WSLangSetting("sestava.nesouhlasiMDaDalInfo", "Počáteční stavy účtů nejsou v pořádku.", null, null, null, null, null, null),
            new WSLangSetting("sestava.nesouhlasiMDaDalMD", "Strana MD:", null, null, null, null, null, null),
            new WSLangSetting("sestava.nesouhlasiMDaDalDal", "Strana Dal:", null, null, null, null, null, null),
            new WSLangSetting("sestava.nesouhlasiMDaDalRozdil", "Rozdíl:", null, null, null, null, null, null),
            new WSLangSetting("sestava.nesouhlasiMDaDalPokracovat", "Chcete pokračovat ve výpočtu?", null, null, null, null, null, null),
            
            new WSLangSetting("uzelNepripojeneSeznam", "Nepřipojené položky", null, null, null, null, null, null),
            new WSLangSetting("uzelPripojeneSeznam", "Připojené položky", null, null, null, null, null, null),
            new WSLangSetting("zamekPlatnostVModulech", "Platnost v modulech", null, null, null, null, null, null),
            
            new WSLangSetting("uzelEPoradi","Pořadí:", null, null, null, null, null, null),
            new WSLangSetting("uzelECestaObrazek","Cesta k ikoně:", null, null, null, null, null, null),
            
            new WSLangSetting("stromCenikNazev","Strom ceníku", null, null, null, null, null, null),
            new WSLangSetting("saldo.stavUhr", "Stav úhrady:", null, null, null, null, null, null),
            new WSLangSetting("saldo.stavUhrVse", "Všechny", null, null, null, null, null, null),
            new WSLangSetting("saldo.stavUhrUhr", "Uhrazené", null, null, null, null, null, null),
            new WSLangSetting("saldo.stavUhrNeuhr", "Neuhrazené", null, null, null, null, null, null),
            
            new WSLangSetting("hotovUhrCastkaBsp", "Pokladna:", null, null, null, null, null, null),
            new WSLangSetting("hotovUhrCastkaTypDokl", "Typ dokladu:", null, null, null, null, null, null),
            new WSLangSetting("hotovUhrCastkaWelcome", "Průvodce tvorbou hotovostní úhrady", null, null, null, null, null, null),  
            new WSLangSetting("hotovUhrCastkaCastka","Částka k úhradě:", null, null, null, null, null, null),
            new WSLangSetting("hotovUhrCastkaDatum","Datum úhrady:", null, null, null, null, null, null),         
            new WSLangSetting("hotovUhrCastkaTisknout","Vytisknout vzniklý doklad", null, null, null, null, null, null),
            
            new WSLangSetting("typUcOpPrijemDe", "pro příjem", null, null, null, null, null, null),
            new WSLangSetting("typUcOpVydejDe", "pro výdej", null, null, null, null, null, null),
            new WSLangSetting("vizNavazaneUhrazeneDoklady", "viz navázané uhrazené doklady", null, null, null, null, null, null),
            new WSLangSetting("zarukaRok", "rok", null, null, null, null, null, null),
            new WSLangSetting("zarukaRoky", "roky", null, null, null, null, null, null),
            new WSLangSetting("zarukaRoku", "roků", null, null, null, null, null, null),
            new WSLangSetting("zarukaMesic", "měsíc", null, null, null, null, null, null),
            new WSLangSetting("zarukaMesice", "měsíce", null, null, null, null, null, null),
            new WSLangSetting("zarukaMesicu", "měsíců", null, null, null, null, null, null),
            new WSLangSetting("zarukaDen", "den", null, null, null, null, null, null),
            new WSLangSetting("zarukaDny", "dny", null, null, null, null, null, null),
            new WSLangSetting("zarukaDni", "dní", null, null, null, null, null, null),
            
            new WSLangSetting("mapSkladEstrediskoPN", "Výběr střediska", null, null, null, null, null, null),
            new WSLangSetting("mapSkladEcenZboziPN", "Výběr zboží", null, null, null, null, null, null),
            new WSLangSetting("mapSkladEskladPN", "Předvybíraný sklad", null, null, null, null, null, null),
            new WSLangSetting("mapSkladEtypDoklPN", "Předvybíraný typ skladového dokladu", null, null, null, null, null, null),

            new WSLangSetting("reportNastaveniPN", "Nastavení reportu", null, null, null, null, null, null),
            
            new WSLangSetting("adresarAktEvidovaneLabel", "Evidované", null, null, null, null, null, null),
            new WSLangSetting("adresarAktInternetLabel", "Internet", null, null, null, null, null, null),
            
            new WSLangSetting("odpocetZalohyCastkaCastka", "Částka pro odpočet:", null, null, null, null, null, null),
            new WSLangSetting("odpocetZddCastkyInfo", "Zvolte částky jednotlivých sazeb dph pro odpočet", null, null, null, null, null, null),
            new WSLangSetting("autoTiskPN", "Tisk", null, null, null, null, null, null),
            
            new WSLangSetting("nastaveniJakyTypPN", "Volba typu nových dokladů", null, null, null, null, null, null),
            new WSLangSetting("nastaveniTdBanVypisPN", "Volba typu dokladu pro načtené bankovní výpisy", null, null, null, null, null, null),
            
            new WSLangSetting("filterNaSkladeNeomezen", "Stav skladu neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterNaSkladeJe", "Je na skladě", null, null, null, null, null, null),
            new WSLangSetting("filterNaSkladeJeNeni", "Jen skladové", null, null, null, null, null, null),
            new WSLangSetting("filterNaSkladeJeNesklad", "Je na skladě + neskladové", null, null, null, null, null, null),
            new WSLangSetting("filterNaSkladeNeni", "Není na skladě", null, null, null, null, null, null),            
            new WSLangSetting("filterVyrobceNeomezen", "Výrobce neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterVyrobce", "Filtr podle výrobce", null, null, null, null, null, null),
            
            new WSLangSetting("filterNaSklade", "Filtr podle stavu skladu", null, null, null, null, null, null),
            
            new WSLangSetting("roleNovaNadpis", "Vytvoření nové role", null, null, null, null, null, null),
            new WSLangSetting("roleNovaPopis", "<html>Pro vytvoření nové role vyberte její vzorovou roli. Nově vytvořená role bude mít přednastavená stejná práva<br>přístupu jako vybraná role.</html>", null, null, null, null, null, null),
            new WSLangSetting("roleNeaktivniVlastnosti", "<html>Vlastnosti uvedené v závorce jsou zakázané na dokladu, a proto je nelze povolit na položkách dokladu. (%p)</html>", null, null, null, null, null, null),
            
            new WSLangSetting("stavViditelnosti_NEVIDET", "Nepřístupný", null, null, null, null, null, null),
            new WSLangSetting("stavViditelnosti_VIDET", "Jen vidět", null, null, null, null, null, null),
            new WSLangSetting("stavViditelnosti_EDITOVAT", "Vidět a editovat", null, null, null, null, null, null),
            
            new WSLangSetting("upominkyNadpis", "Generování upomínek", null, null, null, null, null, null),
            new WSLangSetting("upominkyPopis", "Nastavte filtry pro omezení vydaných faktur, ke kterým se budou generovat upomínky.", null, null, null, null, null, null),
            new WSLangSetting("upominkyPoSplat", "Doba po splatnosti [den]", null, null, null, null, null, null),
            new WSLangSetting("upominkyNadCastku", "Nad částku [Kč]", null, null, null, null, null, null),
            new WSLangSetting("upominkySkupFir", "Skupina firem", null, null, null, null, null, null),
            new WSLangSetting("upominkyFirma", "Firma", null, null, null, null, null, null),
            new WSLangSetting("upominkyTyp", "Typ upomínky", null, null, null, null, null, null),
            
            new WSLangSetting("zapocty.vitejte","Vítejte v průvodci tvorby vzájemných zápočtů.", null, null, null, null, null, null),
            new WSLangSetting("zapocty.zpusobZapoctu","Zvolte způsob jakým chcete zadávat zápočty.", null, null, null, null, null, null),
            new WSLangSetting("zapocty.vyberFirmy","Zvolte firmu, se kterou chcete provést vzájemný zápočet.", null, null, null, null, null, null),
            new WSLangSetting("zapocty.firma","Firma:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.vyberDokladu","Vyberte doklady pro vzájemný zápočet.", null, null, null, null, null, null),
            new WSLangSetting("zapocty.pohledavky","Pohledávky:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.zavazky","Závazky:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.parametryZapoctu","Zadejte potřebné vlastnosti zápočtu", null, null, null, null, null, null),
            new WSLangSetting("zapocty.cisloZapoctu","Číslo zápočtu:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.datumZapoctu","Datum zápočtu:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.typZapoctu","Typ zápočtu:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.zapocetCastka","Částka zápočtu:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.mena","Měna:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.kurz","Kurz:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.tdKrZisk","Typ dokladu KR zisk:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.tdKrZtrata","Typ dokladu KR ztráta:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.radaZisk","Řada KR zisk:", null, null, null, null, null, null),
            new WSLangSetting("zapocty.radaZtrata","Řada KR ztráta:", null, null, null, null, null, null),
            
            new WSLangSetting("sestavaProgressTitle", "Výpočet sestavy", null, null, null, null, null, null),
            new WSLangSetting("sestavaProgressPocitamSestavu", "Vypočítávám sestavu...", null, null, null, null, null, null),

            new WSLangSetting("filterTypAktNeomezen", "Typ aktivity neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterTypAktDesc", "Filtr podle typu aktivity", null, null, null, null, null, null),
            new WSLangSetting("filterDruhUdalDesc", "Filtr podle druhu událostí", null, null, null, null, null, null),
            new WSLangSetting("filterDruhUdalVsechnyUkoly", "Všechny úkoly", null, null, null, null, null, null),
            new WSLangSetting("filterDruhUdalNedokonceneUkoly", "Nedokončené úkoly", null, null, null, null, null, null),
            new WSLangSetting("filterDruhUdalVse", "Druhy událostí neomezeny", null, null, null, null, null, null),
            new WSLangSetting("filterOsobyDesc", "Filtr podle osob", null, null, null, null, null, null),
            new WSLangSetting("filterOsobaZodpPrac", "Jsem zodpovědný pracovník", null, null, null, null, null, null),
            new WSLangSetting("filterOsobaUcastnik", "Jsem účastníkem", null, null, null, null, null, null),
            new WSLangSetting("filterOsobaVse", "Osoba neomezena", null, null, null, null, null, null),
            new WSLangSetting("filterTerminDesc", "Filter podle termínu", null, null, null, null, null, null),
            new WSLangSetting("filterTerminUkolyPo", "Úkoly po termínu", null, null, null, null, null, null),
            new WSLangSetting("filterTerminVse", "Termín neomezen", null, null, null, null, null, null),
            
            new WSLangSetting("kusCenaCelkem", "Celková cena", null, null, null, null, null, null),
            
            new WSLangSetting("overujiLicencniSoubor", "Ověřuji licenční soubor", null, null, null, null, null, null),
            new WSLangSetting("nacitamData", "Načítám data", null, null, null, null, null, null),
            new WSLangSetting("overujiPlatnostLicence", "Ověřuji platnost licence na serveru", null, null, null, null, null, null),
            
            new WSLangSetting("updateLicencePrepsat", "Přejete si ji přepsat?", null, null, null, null, null, null),
            new WSLangSetting("newVersionTitle", "Informace o nové verzi: %p", null, null, null, null, null, null),
            new WSLangSetting("newVersionInfo", "Pro více informací navštivte", null, null, null, null, null, null),
            new WSLangSetting("newVersionLink", "webové stránky.", null, null, null, null, null, null),
            new WSLangSetting("migraceFiremTitle", "Migrace firem z XML souborů", null, null, null, null, null, null),
            
            new WSLangSetting("kalkulaceVyrobku", "Kalkulace výrobku", null, null, null, null, null, null),
            
            new WSLangSetting("intrastatNeplatnePolozky", "Neplatné položky intrastatu", null, null, null, null, null, null),
            
            new WSLangSetting("scannerPixelType","Barevná hloubka", null, null, null, null, null, null),
            new WSLangSetting("scannerDpi","DPI", null, null, null, null, null, null),
            new WSLangSetting("scannerSource","Skener", null, null, null, null, null, null),
            new WSLangSetting("scannerSetupTitle", "Nastavení skeneru", null, null, null, null, null, null),
            new WSLangSetting("stavSkladu.uvod", "Výpočet stavu skladu ke dni", null, null, null, null, null, null),
            new WSLangSetting("stavSkladu.info", "<html>Funkce slouží ke kontrole stavu skladu vůči stavu skladu v účetnictví. Zadáte datum ke kterému chcete znát stav skladu a program sumuje  všechny podyby do zadaného data včetně.</html>", null, null, null, null, null, null),
            new WSLangSetting("stavSkladu.sklad", "Sklad", null, null, null, null, null, null),
            new WSLangSetting("stavSkladu.datum", "Datum", null, null, null, null, null, null),
            new WSLangSetting("stavSkladuChybiPovinne", "Musíte vyplnit sklad i datum.", null, null, null, null, null, null),
            new WSLangSetting("stavSkladuFormTitle", "Stav skladu k %p", null, null, null, null, null, null),
            
            new WSLangSetting("dotazPN", "Dotaz", null, null, null, null, null, null),
            new WSLangSetting("detailPN", "Detail", null, null, null, null, null, null),  

            new WSLangSetting("skladKartaMenaUmisteniPN", "Měna, umístění", null, null, null, null, null, null),            
            
            new WSLangSetting("nazevDokladOBP", "Objednávka přijatá", null, null, null, null, null, null),
            new WSLangSetting("nazevDokladOBV", "Objednávka vydaná", null, null, null, null, null, null),
            new WSLangSetting("dphPren.title", "<html>Výpis evidence pro daňové účely vedené podle § 92a zákona o dani z přidané hodnoty</html>", null, null, null, null, null, null),
            
            new WSLangSetting("dphPrenNeplatnePolozky","Neplatné položky evidence dle § 92a", null, null, null, null, null, null),
            
            new WSLangSetting("cenyView.welcome", "Vítejte v průvodci tvorby individuálního ceníku", null, null, null, null, null, null),
            new WSLangSetting("cenyView.info1", "Zadejte firmu, případně ceníkovou skupinu, pro kterou chcete ceník vytvořit.", null, null, null, null, null, null),
            new WSLangSetting("cenyView.datum", "K datu:", null, null, null, null, null, null),
            new WSLangSetting("cenyView.mena", "Pro měnu:", null, null, null, null, null, null),
            new WSLangSetting("cenyView.stredisko", "Pro středisko:", null, null, null, null, null, null),
            new WSLangSetting("cenyViewB.title", "Ceník pro '%p'", null, null, null, null, null, null),
            
            new WSLangSetting("migS3Title", "Převod dat z MoneyS3", null, null, null, null, null, null),
            new WSLangSetting("migS3Uvod", "Vyberte agendu a rozsah dat pro převod", null, null, null, null, null, null),
            new WSLangSetting("migS3Agenda", "Agenda", null, null, null, null, null, null),
            new WSLangSetting("migS3RokOd", "Od roku", null, null, null, null, null, null),
            new WSLangSetting("migS3RokDo", "Do roku", null, null, null, null, null, null),
            new WSLangSetting("migS3ucDenikInfo", "<html>Pozn. Pro migraci účetního deníku a počátečních stavů musíte mít nainstalován program:</html>", null, null, null, null, null, null),
            new WSLangSetting("migS3dbfExporter", "Export databází Money S3 do formátu DBF", null, null, null, null, null, null),
            new WSLangSetting("migS3dbfExporterLink", "http://www.money.cz/download/Software/ostatnisw/dbfexport.exe", null, null, null, null, null, null),
            new WSLangSetting("rozsahSestavyPN", "Rozsah sestavy", null, null, null, null, null, null),
            new WSLangSetting("zeDne", "ze dne", null, null, null, null, null, null),
            
            new WSLangSetting("priznaniDph.stavPriznaniDph", "Zvolte typ přiznání DPH", null, null, null, null, null, null),

            // penaleWizard
            new WSLangSetting("penaleWizard.welcome", "Průvodce tvorbou penalizačních faktur", null, null, null, null, null, null),
            new WSLangSetting("penaleWizard.typDokl", "Typ dokladu pen. faktur:", null, null, null, null, null, null),
            new WSLangSetting("penaleWizard.procPenale", "Procento penále:", null, null, null, null, null, null),
            new WSLangSetting("penaleWizard.datumOd", "Datum od:", null, null, null, null, null, null),
            new WSLangSetting("penaleWizard.datumDo", "Datum do:", null, null, null, null, null, null),
            new WSLangSetting("penaleWizard.title", "Tvorba penalizačních faktur", null, null, null, null, null, null),

            new WSLangSetting("formaUhrady.uhradaPN", "Úhrada", null, null, null, null, null, null),
            new WSLangSetting("formaUhrady.pouzitiPN", "Použití", null, null, null, null, null, null),
            
            new WSLangSetting("interObchPN", "Inter. obchody", null, null, null, null, null, null),
            
            new WSLangSetting("prevestNaDeText", "<html>Převedením formy účetnictví dojde ke kompletnímu vymazání zaúčtování.<br>U všech dokladů bude nutné znovu nastavit zaúčtování.</html>", null, null, null, null, null, null),
            new WSLangSetting("prevestNaDePotvrzeni", "Rozumím a přeji si vymazat zaúčtování", null, null, null, null, null, null),
            
            new WSLangSetting("zauctovaniProdejek.datum", "Zaúčtování prodejek z data:", null, null, null, null, null, null),
            new WSLangSetting("zauctovaniProdejek.typProd", "Prodejky z kasy:", null, null, null, null, null, null),
            new WSLangSetting("zauctovaniProdejek.typPok", "Typ pokladního dokladu:", null, null, null, null, null, null),
            new WSLangSetting("zauctovaniProdejek.pok", "Pokladna:", null, null, null, null, null, null),
            new WSLangSetting("zauctovaniProdejek.dokoncit", "Dokončete zaúčtování prodejek.", null, null, null, null, null, null),
            new WSLangSetting("zauctovaniProdejek.zvolit", "Pro nehotovostní úhradu je nutné zvolit typy pohledávek pro zaúčtování:", null, null, null, null, null, null),
            
            new WSLangSetting("vazbaTyp.detailPN","Vazba", null, null, null, null, null, null),
            new WSLangSetting("vazbaTyp.autoPrimKey","Zobrazovat na formuláři:", null, null, null, null, null, null),
            new WSLangSetting("vazbaTyp.autoSecKey","Data z formuláře:", null, null, null, null, null, null),
            new WSLangSetting("vazbaTyp.autoSecProp","Kde následující pole odpovídá primárnímu záznamu:", null, null, null, null, null, null),
            
            new WSLangSetting("cenikEditaceAtributu", "Editace atributů", null, null, null, null, null, null),
            new WSLangSetting("rozpadUhradyEditace", "Úhrady dokladu", null, null, null, null, null, null),
            
            new WSLangSetting("filterVazbaTypNeomezen", "Typ vazby neomezen", null, null, null, null, null, null),
            new WSLangSetting("filterVazbaDoklNeomezeno", "Všechny navázané doklady", null, null, null, null, null, null),
            new WSLangSetting("filterVazbaDoklUhrady", "Úhrady", null, null, null, null, null, null),
            
            new WSLangSetting("vlna1PN", "1. vlna", null, null, null, null, null, null),
            new WSLangSetting("vlna2PN", "2. vlna", null, null, null, null, null, null),
            new WSLangSetting("vlna3PN", "3. vlna", null, null, null, null, null, null),
            new WSLangSetting("vlna4PN", "4. vlna", null, null, null, null, null, null),
            
            new WSLangSetting("ekokomPN", "Ekokom", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.vitejte", "Vítejte v průvodci tvorbou Výkazu o produkci obalů EKO-KOM", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.info", "Zvolte období, pro které chcete výkaz zpracovat.", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.rok", "Rok", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.ctvrtleti", "Čtvrtletí", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.ekokomId", "Ekokom-ID", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.cisObj", "Číslo Vaší objednávky", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.verzeFormulare", "Verze formuláře", null, null, null, null, null, null),
            new WSLangSetting("ekokomVykaz.typVystupu", "Zvolte typ výstupu", null, null, null, null, null, null),
            
            new WSLangSetting("generovaniNakladuVynosu.title", "Průvodce rozložením nákladů a výnosů", null, null, null, null, null, null),
            new WSLangSetting("generovaniNakladuVynosu.welcome", "Vítejte v průvodci rozložením nákladů a výnosů", null, null, null, null, null, null),
            new WSLangSetting("generovaniNakladuVynosu.info", "Zadejte prosím parametry potřebné pro rozložení nákladů a výnosů.", null, null, null, null, null, null),
            new WSLangSetting("generovaniNakladuVynosu.pocet", "Počet vytvořených dokladů:", null, null, null, null, null, null),
            new WSLangSetting("generovaniNakladuVynosu.typDokl", "Typ interního dokladu:", null, null, null, null, null, null),
            new WSLangSetting("generovaniNakladuVynosu.datumOdDo", "Datum od - do:", null, null, null, null, null, null),
            
            new WSLangSetting("cislaBalPN", "Čísla balíků", null, null, null, null, null, null),
            
            new WSLangSetting("bspTokenVyplnen","vyplněno", null, null, null, null, null, null),
            
            new WSLangSetting("vypisPolozekVZaporu.title","Výpis položek v záporu", null, null, null, null, null, null),
            new WSLangSetting("vypisPolozekVZaporu.uvod","Průvodce výpisem položek v záporu", null, null, null, null, null, null),
            new WSLangSetting("vypisPolozekVZaporu.info","Funkce slouží ke kontrole a opravě položek před spuštěním funkce Narovnej datumy.", null, null, null, null, null, null),
            new WSLangSetting("vypisPolozekVZaporu.datumOd","Od data", null, null, null, null, null, null),
            new WSLangSetting("vypisPolozekVZaporu.datumDo","Do data", null, null, null, null, null, null),
            
            new WSLangSetting("valorizaceWizard.title","Valorizace smluv", null, null, null, null, null, null),
            new WSLangSetting("valorizaceWizard.welcome","Průvodce valorizací smluv", null, null, null, null, null, null),
            new WSLangSetting("valorizaceWizard.procValorizace","Procento valorizace:", null, null, null, null, null, null),
            new WSLangSetting("valorizaceWizard.rok","Rok:", null, null, null, null, null, null),
            
            new WSLangSetting("dodatNaPN","Dodat na adresu", null, null, null, null, null, null),
            
            new WSLangSetting("realObjHrom.info",
                    "Chcete vytvořit faktury automaticky?\n" +
                    "Při automatické fakturaci se zpracují pouze doklady, které jsou plně realizovatelné a pro které nebude třeba další uživatelský vstup.\n" +
                    "Nastavením následujících parametrů je možno zvýšit množství dokladů, které budou automaticky realizovatelné.", null, null, null, null, null, null),
            
            new WSLangSetting("realObjHrom.typDokl", "Typ dokladu pokud není určen jinak:", null, null, null, null, null, null),
            new WSLangSetting("realObjHrom.fakSklTitle", "Fakturace navázaných skladových dokladů", null, null, null, null, null, null),
            new WSLangSetting("realObjHrom.odpZalTitle", "Odpočet navázaných záloh", null, null, null, null, null, null),
            
            new WSLangSetting("cislujBaliky.vitejte", "Vítejte v průvodci tvorbou čísel balíků", null, null, null, null, null, null),
            new WSLangSetting("cislujBaliky.formaDopravy", "Forma dopravy:", null, null, null, null, null, null),
            new WSLangSetting("cislujBaliky.soubor", "Cílový soubor:", null, null, null, null, null, null),
            new WSLangSetting("cislujBaliky.hotovo", "Operace dokončena. Pro provedení další operace se vraťte zpět tlačítkem Předchozí.", null, null, null, null, null, null),
            
            new WSLangSetting("formaDopravySpecSluzby.GEIS.EXWORKS", "Ex Works", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.GEIS.DOBIRKA", "Doručení na dobírku", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.GEIS.DORUCENIDO12HOD", "Doručení do 12. hodiny", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.GEIS.GARANTDORUCENI", "Garantované doručení", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.GEIS.PRIPOJISTENI", "Připojištění", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.GEIS.SOUKROMAADRESA", "Soukromá adresa", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.GEIS.VYDEJNIMISTO", "Výdejní místo", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.GEIS.PLATBAKARTOU", "Platba kartou", null, null, null, null, null, null),
            
            new WSLangSetting("formaDopravySpecSluzby.CP.DOVLASTNICHRUKOU", "Do vlastních rukou", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.SLOZENKAPS", "Složenka PS", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DODEJKA", "Dodejka", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOBIRKAPKA", "Dobírka Pk A", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOBIRKAPKC", "Dobírka Pk C", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.ODPOVEDNIZASILKA", "Odpovědní zásilka", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.UDANACENA", "Udaná cena", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOVLASTRUKVYHRADR", "Do vlastních rukou výhradně jen adresáta", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.PRIORITAIRE", "Prioritaire (letecky) – pouze u zásilek do zahraničí.", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.NESKLADNE", "Neskladně", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.KREHCE", "Křehce", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.ULOZIT7DNU", "Uložit 7 dnů", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.OPISPODSTVR", "Opis podací stvrzenky", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.GARANTCASDOD", "Garantovaný čas dodání (pouze u produktu Balík Do ruky s prefixem DE)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.PILNE", "Pilně", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.NEPRODLUZODBERLH", "Neprodlužovat odběrní lhůtu", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.GARANTDODVSOB", "Garantované dodání v sobotu", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DORUCNEASTSVATEK", "Doručení NE a st. svátek (pouze u EMS vnitrostátní nebo Balík Do ruky se službou Garantovaný čas dodání)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.NEUKLADAT", "Neukládat", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.ULOZIT3DNY", "Uložit 3 dny", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.ULOZIT10DNU", "Uložit 10 dnů", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.ZMESKALA", "Zmeškalá", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.KOMPLEXNIDORUCENI", "Komplexní doručení (jen pro produkt Do ruky a Nadrozměr)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.ODVOZSTAREHOSPOTR", "Odvoz starého spotřebiče (jen pro produkt Do ruky a Nadrozměr)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.ULOZIT90DNU", "Uložit 90 dnů (jen pro zásilky s prefixem RT)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.NEDOSILAT", "Nedosílat", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.VYZVZASTRETIOSOB", "Vyzvednutí zásilky třetí osobou", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.SLEVA15", "Sleva 15% (pouze pro více zásilek určených jednomu adresátovi)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DRNAD30KG", "DR nad 30 kg", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.PRODLOUZODBERLHUT", "Prodloužení odběrní lhůty", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.POSTERESTANTE", "Poste restante", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DDJKADOVLRU", "Dodejka a do vlastních rukou", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DDJKADOVLRUVYHADR", "Dodejka a do vlastních rukou výhradně jen adresáta", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.AVIZOADRESATSMS", "Avízo adresát – SMS", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.NEVRVLOZDOSCHR", "Nevracet – vložit do schránky", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.NEVKLADATDOSCHR", "Nevkládat do schránky", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DODANIFIRME", "Dodání firmě (sleva dle poštovních podmínek)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.BEZDOKLADOVADOBIR", "Bezdokladová dobírka", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOKUMENT", "Dokument (pouze pro zásilky do zahraničí)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.ZBOZIDAREK", "Zboží/Dárek (pouze pro zásilky do zahraničí)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.ZBOZISVDD", "Zboží s VDD (pouze pro zásilky do ciziny s celní zónou)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.AVIZADRESSMSEMAIL", "Avízo adresáta – SMS+E-mail", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.AVIZOADRESATEMAIL", "Avíz adresát – E-mail", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.NEKLOPIT", "Neklopit (pouze u nadrozměrné zásilky BN a balík Do ruky DR a DV nad 30kg)", null, null, null, null, null, null),
            
            new WSLangSetting("formaDopravySpecSluzby.CP.OVERENIUDAJU", "Ověření údajů", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOPORUCENAZASILKA", "Doporučená zásilka", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOPORUCZASILKASTD", "Doporučená zásilka standard", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOPORUCSLEPZASIL", "Doporučená slepecká zásilka", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOPORUCZASDOZAHR", "Doporučená zásilka do zahraničí", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOPSLEPZASDOZAHR", "Doporučená slepecká zásilka do zahraničí", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOPTISKPYTDOZAHR", "Doporučený tiskovinový pytel do zahraničí", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.UREDNIPSANI", "Úřední psaní", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.UREDPSANISTANDARD", "Úřední psaní standard", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.DOPAEROGRAMDOZAHR", "Doporučený aerogram do zahraničí", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.FIREMNIPSANIDOP", "Firemní psaní doporučeně", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.PALETA", "Paleta (pro Balík Nadrozměr)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.VICEKZASILKAII", "Vícekusová zásilka II (služba je určena pouze pro Balík Nadrozměr)", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.VICEKUSOVAZASILKA", "Vícekusová zásilka", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.CONSIGNMENT", "Consignment", null, null, null, null, null, null),
            
            new WSLangSetting("formaDopravySpecSluzby.CP.EDODEJKASMS", "eDodejka SMS", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.EDODEJKAEMAIL", "eDodejka E-mail", null, null, null, null, null, null),
            new WSLangSetting("formaDopravySpecSluzby.CP.EDODEJKASMSEMAIL", "eDodejka SMS + E-mail", null, null, null, null, null, null),
            
            new WSLangSetting("formaDopravySpecSluzby.PPL.DOBIRKA", "Dobírka", null, null, null, null, null, null),
            
            new WSLangSetting("namedUserType.NORMAL", "Normální", null, null, null, null, null, null),
            new WSLangSetting("namedUserType.READ_ONLY", "Pouze pro čtení", null, null, null, null, null, null),
            new WSLangSetting("namedUserType.REST_API", "REST API", null, null, null, null, null, null),
            new WSLangSetting("namedUserType.REST_API_INACTIVE", "Neaktivní REST API", null, null, null, null, null, null),
            new WSLangSetting("namedUserType.AUTOMATIC", "Automatický", null, null, null, null, null, null),
            
            new WSLangSetting("activationDialogNadpis", "Aktivace aplikace", null, null, null, null, null, null),
            new WSLangSetting("activationDialogVysvetleni1", "Nejprve musíte nahrát konfigurační soubor nebo soubor s licencí, který jste si stáhli po dokončení registrace.", null, null, null, null, null, null),
            new WSLangSetting("activationDialogVysvetleni2", "Pokud soubor nemáte, najdete jej v zaslaném e-mailu.", null, null, null, null, null, null),
            new WSLangSetting("activationDialogVysvetleni3", "Pokud jste se neregistrovali,", null, null, null, null, null, null),
            new WSLangSetting("activationDialogRegistraceLink","https://support.vendor.example/redirect/create-new/", null, null, null, null, null, null),
            
            new WSLangSetting("adrUpdateAllTitle","Aktualizace firem z internetu", null, null, null, null, null, null),
            new WSLangSetting("adrUpdateAllInProgress","Aktualizace probíhá...", null, null, null, null, null, null),
            
            new WSLangSetting("ebanPrikazVyberSlozky","Složka pro uložení příkazu", null, null, null, null, null, null),
            new WSLangSetting("ebanPrikazVyberSlozkyTitle","Výběr složky pro uložení příkazu", null, null, null, null, null, null),
            new WSLangSetting("ebanPrikazVyberSlozkyInfo","Složka pro uložení příkazu není nastavena. Vyberte, kam se má příkaz uložit.", null, null, null, null, null, null),
            new WSLangSetting("ebanVypisVyberSlozkyTitle","Výběr složky pro načtení výpisu", null, null, null, null, null, null),
            new WSLangSetting("ebanVypisVyberSlozky","Složka pro načtení výpisu účtu %p", null, null, null, null, null, null),
            new WSLangSetting("ebanVypisVyberSlozkyInfo","Některé z účtů nemají nastaveny složky s výpisy. Pokud chcete výpisy načíst, vyberte složky s výpisy.", null, null, null, null, null, null),
            
            new WSLangSetting("jednaPlusJednaTitle", "Aplikování akce 1+1 zdarma", null, null, null, null, null, null),
            new WSLangSetting("jednaPlusJednaFailed", "Při aplikování akce 1+1 zdarma došlo k chybě.", null, null, null, null, null, null),
            new WSLangSetting("jednaPlusJednaAfterStornoFailed", "Po stornování položky se nepodařilo aplikovat akci 1+1 zdarma. Při uložení dokladu by mělo dojít k opravě.", null, null, null, null, null, null),
            new WSLangSetting("dokladJednaPlusJednaJenUJednohoKusu", "Na dokladu je aktivní akce 1+1 zdarma, ale obsahuje výdej položky s množstvím ≠ 1.", null, null, null, null, null, null),
            new WSLangSetting("polDoklJednaPlusJednaJenUJednohoKusu", "Nový typ dokladu má aktivní akci 1+1 zdarma, ale tento doklad obsahuje výdej položky s množstvím ≠ 1.", null, null, null, null, null, null),
            new WSLangSetting("typDoklVypnoutJednaPlusJednaError", "Nastavení akce 1+1 zdarma nelze změnit u typu dokladu, pro který již existují doklady.", null, null, null, null, null, null),
            new WSLangSetting("polDoklMnozMjJednaPlusJednaError", "Na dokladu je aktivní akce 1+1 zdarma, množství musí být 1.", null, null, null, null, null, null),
            new WSLangSetting("generovanyTypDoklJednaPlusJednaError", "Na generovaném typu dokladu je aktivní akce 1+1 zdarma, ale doklad obsahuje výdej položky s množstvím ≠ 1.", null, null, null, null, null, null),
 
            new WSLangSetting("rozpadUhradyWiz.juh", "Již uhrazeno [%currency-symbol]", null, null, null, null, null, null),
            new WSLangSetting("rozpadUhradyWiz.aktUhr", "Nyní rozděleno [%currency-symbol]", null, null, null, null, null, null),
            new WSLangSetting("rozpadUhradyWiz.celkUhr", "Celkem uhrazeno po rozdělení [%currency-symbol]", null, null, null, null, null, null),
            new WSLangSetting("rozpadUhradyWiz.kUhrade", "Částka k úhradě [%currency-symbol]", null, null, null, null, null, null),
            new WSLangSetting("rozpadUhradyWiz.rozdel", "Rozdělovaná částka [%currency-symbol]", null, null, null, null, null, null),
 
            new WSLangSetting("rozpadUhradyWiz.juh.title", "Částka, kterou je faktura aktuálně uhrazena (před aktuální úhradou).", null, null, null, null, null, null),
            new WSLangSetting("rozpadUhradyWiz.aktUhr.title", "Částka úhrady aktuálně rozdělená na položky.", null, null, null, null, null, null),
            new WSLangSetting("rozpadUhradyWiz.celkUhr.title", "Celkem rozdělené částka - tj. částka již uhrazeno + částka nyní uhrazeno.", null, null, null, null, null, null),
            new WSLangSetting("rozpadUhradyWiz.kUhrade.title", "Celková částka faktury, kterou je třeba uhradit.", null, null, null, null, null, null),
            new WSLangSetting("rozpadUhradyWiz.rozdel.title", "Částka úhrady, kterou je třeba rozdělit.", null, null, null, null, null, null),
  
            new WSLangSetting("userDisplayCelkem","CELKEM", null, null, null, null, null, null),
  
            new WSLangSetting("importXlsIgnorovatPrvniRadku","Ignorovat první řádku (názvy sloupců)", null, null, null, null, null, null),
            new WSLangSetting("importXlsAtomicFalse","Importovat v oddělených transakcích (bezchybné bude uloženo)", null, null, null, null, null, null),
            new WSLangSetting("odeslaniEetVysledekImportu","Výsledek odeslání dat do EET", null, null, null, null, null, null),
            new WSLangSetting("odeslaniEetProgresDesc","Probíhá odesílání dat do EET...", null, null, null, null, null, null),
            new WSLangSetting("eetZprava","1. zpráva", null, null, null, null, null, null),
            new WSLangSetting("eetOdpoved","1. odpověď", null, null, null, null, null, null),
            new WSLangSetting("eetZpravaPosl","Poslední zpráva", null, null, null, null, null, null),
            
            new WSLangSetting("eetOdpovedPosl","Poslední odpověď", null, null, null, null, null, null),
            new WSLangSetting("formatEDIVysledekImportu","Výsledek importu z EDI.", null, null, null, null, null, null),
           
            new WSLangSetting("prodejkaKarta","Kartou (zkratka Alt+K)", null, null, null, null, null, null),
            new WSLangSetting("prodejkaDokoncit","Dokončit (zkratka Alt+D)", null, null, null, null, null, null),
				// forgotten password wizard
				new WSLangSetting("emailLabel", "E-mail:", null, null, null, null, null, null),
				new WSLangSetting("tokenLabel", "Token:", null, null, null, null, null, null),
				new WSLangSetting("passwordLabel", "Nové heslo:", null, null, null, null, null, null),
				new WSLangSetting("confirmPasswordLabel", "Heslo znovu:", null, null, null, null, null, null),
            
        };

        // Returns the array built on this call, sized by the initializer to the rows written. No
        // entry is shared with earlier calls.
        return LANG_SETTINGS;
    }
}

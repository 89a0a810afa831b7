/*
 * Builds the Polish ("pl") table of display texts for coded choice values, registered with the
 * inherited initializer under the name "lang.ucto.dials". The constructor hands the name and
 * language code to the base class, and getDials returns the table itself as an array of
 * WSLangSetting records. Each record pairs a dotted key such as "formaUhr.hotove" with its label,
 * here "gotówką", and leaves its other six arguments null. The class keeps no state of its own, so
 * getDials can be called at any time and in any order after construction.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds no fields and adds only a constructor and one override, so its behaviour beyond the table
 * comes from WSAbstractLangInitializer. Another language can be supplied by copying this class
 * with a different code in the super call and different label texts. The keys must stay exactly
 * the same, because they are the part that matches across languages.
 */
public class UctoDialsLangInitializer_PL extends WSAbstractLangInitializer {

	/**
	 * Takes no arguments, so every instance carries the same name and language code. Any creation
	 * through reflection or a no-argument factory still gets a fully configured initializer.
	 */
	public UctoDialsLangInitializer_PL() {
		// Passes the dial set name first and the two-letter language code second. Swapping the
		// order, or changing either literal, would register this table under a different name or
		// language than the one the class name suffix suggests.
		super("lang.ucto.dials", "pl");
	}

	/**
	 * Overrides the base class accessor to supply the table of this language. Each entry uses the
	 * eight-argument WSLangSetting constructor. Only the key and the text are given; the remaining
	 * six arguments are null in every row. The rows are grouped by the key prefix before the dot,
	 * for example the ten "formaUhr" rows from "cenina" to "zapocet". A few keys, such as
	 * "paramVychoziTiskarna", have no dot and stand alone. Some texts begin with "###". Others
	 * contain the literal token "%currency-symbol", which this method leaves unchanged, so any
	 * handling of either is up to the code that reads the table.
	 */
	@Override
	public WSLangSetting[] getDials() {
		// Creates the array from an initializer inside the method. Each call therefore creates a
		// new array and new WSLangSetting objects, and the array length equals the number of rows
		// listed. The local is final, so the reference cannot be reassigned. Its elements can
		// still be replaced through the returned array. To add a value, insert a row inside its
		// prefix group and keep the key spelling identical to the other languages. A repeated key
		// would simply produce two rows, because nothing here checks for duplicates.
		final WSLangSetting[] LANG_SETTINGS = {

				new WSLangSetting ("autoSendMailMod.neodesilat" , "###Neodesílat" , null , null , null, null, null, null),

				new WSLangSetting ("autoSendMailMod.odesilat" , "###Odesílat" , null , null , null, null, null, null),

				new WSLangSetting ("autoSendMailMod.odesilatBcc" , "###Odesílat jen na email skryté kopie" , null , null , null, null, null, null),

				new WSLangSetting ("clenSpl.financni" , "działalność finansowa" , null , null , null, null, null, null),

				new WSLangSetting ("clenSpl.vstupni" , "Cena wstępna" , null , null , null, null, null, null),

				new WSLangSetting ("creditCheck.green" , "###zelená" , null , null , null, null, null, null),

				new WSLangSetting ("creditCheck.red" , "###červená" , null , null , null, null, null, null),

				new WSLangSetting ("creditCheck.yellow" , "###žlutá" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.NeDanEvid" , "Nie wchodzi do ewidencji podatkowej" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.Par10Ostatni" , "§ 10 - Pozostałe przychody" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.Par7JinePodn" , "§ 7 - Inna działalność" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.Par7PodilySpol" , "§ 7 - Udziały współników" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.Par7Prava" , "§ 7 - Korzystanie z,  czy udzielenie praw" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.Par7ZemVyroba" , "§ 7 - Produkcja rolnicza" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.Par7Zivnost" , "§ 7 - Działalność gospodarcza" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.Par8KapMaj" , "§ 8 - Dochody  kapitałowe" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.Par9Pronajem" , "§ 9 - Dochody z najmu" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.SocPoj" , "Płatność na ubezpieczenie socjalne" , null , null , null, null, null, null),

				new WSLangSetting ("danEvid.ZdravPoj" , "Płatność na ubezpieczenie zdrowotne" , null , null , null, null, null, null),

				new WSLangSetting ("dashboardPanelVisibility.hidden" , "###Nevidí nikdo" , null , null , null, null, null, null),

				new WSLangSetting ("dashboardPanelVisibility.private" , "###Vidí pouze autor" , null , null , null, null, null, null),

				new WSLangSetting ("dashboardPanelVisibility.shared" , "###Je možné sdílet" , null , null , null, null, null, null),

				new WSLangSetting ("dashboardPanelVisibility.shared-all" , "###Vidí všichni" , null , null , null, null, null, null),

				new WSLangSetting ("datazTypParam.actId" , "Aktualny zapis" , null , null , null, null, null, null),

				new WSLangSetting ("datazTypParam.actModul" , "Aktualny moduł" , null , null , null, null, null, null),

				new WSLangSetting ("datazTypParam.date" , "Data" , null , null , null, null, null, null),

				new WSLangSetting ("datazTypParam.integer" , "Cały numer" , null , null , null, null, null, null),

				new WSLangSetting ("datazTypParam.logic" , "Wartość logiczna" , null , null , null, null, null, null),

				new WSLangSetting ("datazTypParam.numeric" , "Liczba dziesiętna" , null , null , null, null, null, null),

				new WSLangSetting ("datazTypParam.object" , "Obiekt" , null , null , null, null, null, null),

				new WSLangSetting ("datazTypParam.string" , "Łańcuch" , null , null , null, null, null, null),

				new WSLangSetting ("denniKurz.aktualniDen" , "Z  dnia bieżącego" , null , null , null, null, null, null),

				new WSLangSetting ("denniKurz.predchoziDen" , "Z dnia ubiegłego" , null , null , null, null, null, null),

				new WSLangSetting ("druhLeas.financni" , "Finansowy" , null , null , null, null, null, null),

				new WSLangSetting ("druhLeas.operativ" , "Operacyjny" , null , null , null, null, null, null),

				new WSLangSetting ("druhMaj.drobny" , "Drobny" , null , null , null, null, null, null),

				new WSLangSetting ("druhMaj.hmDl" , "Długoterminowy materialny" , null , null , null, null, null, null),

				new WSLangSetting ("druhMaj.nehmDl" , "Długoterminowy niematerialny" , null , null , null, null, null, null),

				new WSLangSetting ("druhMaj.neodepis" , "Nieodpisywany (tylko ewidencja)" , null , null , null, null, null, null),

				new WSLangSetting ("druhStavuZakazky.hotovo" , "Gotowe" , null , null , null, null, null, null),

				new WSLangSetting ("druhStavuZakazky.mame" , "Mamy" , null , null , null, null, null, null),

				new WSLangSetting ("druhStavuZakazky.storno" , "Stornowane" , null , null , null, null, null, null),

				new WSLangSetting ("druhStavuZakazky.ziskavame" , "Uzyskujemy" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.aktivni" , "aktywny" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.aktpasvo" , "aktywny/pasywny (wybór)" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.aktpasvy" , "aktywny/pasywny (według wyników)" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.naklady" , "Nakłady" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.otevknih" , "otwarcie księgi" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.pasivhvy" , "Pasywny wynik gospodarzenia" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.pasivni" , "Pasywny" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.prhosvys" , "Przeniesienie wyniku gospodarzenia" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.uzavknih" , "Zamknięcie księgi" , null , null , null, null, null, null),

				new WSLangSetting ("druhUctu.vynosy" , "Dochody" , null , null , null, null, null, null),

				new WSLangSetting ("druhUdal.pozn" , "Uwaga" , null , null , null, null, null, null),

				new WSLangSetting ("druhUdal.udal" , "Zdarzenie/Transakcja" , null , null , null, null, null, null),

				new WSLangSetting ("druhUdal.ukol" , "Zadanie" , null , null , null, null, null, null),

				new WSLangSetting ("druhUdal.workflow" , "Zadanie workflow" , null , null , null, null, null, null),

				new WSLangSetting ("duverCert.duverovat" , "Ufać" , null , null , null, null, null, null),

				new WSLangSetting ("duverCert.ptatSe" , "Pytać" , null , null , null, null, null, null),

				new WSLangSetting ("eetMod.ne" , "###Vypnuto" , null , null , null, null, null, null),

				new WSLangSetting ("eetMod.ostry" , "###Ostrý" , null , null , null, null, null, null),

				new WSLangSetting ("eetMod.ostryTest" , "###Neprodukční ostrý (pro vývojáře)" , null , null , null, null, null, null),

				new WSLangSetting ("eetMod.overovaci" , "###Ověřovací" , null , null , null, null, null, null),

				new WSLangSetting ("eetMod.overovaciTest" , "###Neprodukční ověřovací (pro vývojáře)" , null , null , null, null, null, null),

				new WSLangSetting ("eetStav.ne" , "###neodesláno" , null , null , null, null, null, null),

				new WSLangSetting ("eetStav.neStorno" , "###neodesláno storno" , null , null , null, null, null, null),

				new WSLangSetting ("eetStav.neuspech" , "###neúspěch" , null , null , null, null, null, null),

				new WSLangSetting ("eetStav.neuspechStorno" , "###neúspěch storno" , null , null , null, null, null, null),

				new WSLangSetting ("eetStav.odeslano" , "###odesláno" , null , null , null, null, null, null),

				new WSLangSetting ("eetStav.odeslanoStorno" , "###odesláno storno" , null , null , null, null, null, null),

				new WSLangSetting ("eetTyp.anoBezny" , "###běžný režim" , null , null , null, null, null, null),

				new WSLangSetting ("eetTyp.anoZjednoduseny" , "###zjednodušený režim" , null , null , null, null, null, null),

				new WSLangSetting ("eetTyp.ne" , "###nepodléhá EET" , null , null , null, null, null, null),

				new WSLangSetting ("eetTypPlatby.cestovni" , "###Platby pro cestovní službu" , null , null , null, null, null, null),

				new WSLangSetting ("eetTypPlatby.poukaz" , "###Platby kupony, dárkové poukazy, karty, vouchery atd." , null , null , null, null, null, null),

				new WSLangSetting ("eetTypPlatby.pouzite" , "###Prodej použitého zboží" , null , null , null, null, null, null),

				new WSLangSetting ("ekokom.exportovaneObaly" , "Opakowania eksportowane" , null , null , null, null, null, null),

				new WSLangSetting ("ekokom.nezaplaceneObaly" , "Opakowania nie zapłacone" , null , null , null, null, null, null),

				new WSLangSetting ("ekokom.predplaceneObaly" , "Opakowania opłacone z góry" , null , null , null, null, null, null),

				new WSLangSetting ("ekokom.vyrazeneObaly" , "Opakowania wybrakowane" , null , null , null, null, null, null),

				new WSLangSetting ("ekokom.zpoplatneneObaly" , "Opakowania opodatkowane" , null , null , null, null, null, null),

				new WSLangSetting ("elPrikazPoplatek.odesilatel" , "Nadawca" , null , null , null, null, null, null),

				new WSLangSetting ("elPrikazPoplatek.prijemce" , "Odbiorca" , null , null , null, null, null, null),

				new WSLangSetting ("elPrikazPoplatek.spolecne" , "Wspólna płatność" , null , null , null, null, null, null),

				new WSLangSetting ("elPrikazStav.odeslan" , "Wysłano" , null , null , null, null, null, null),

				new WSLangSetting ("elPrikazStav.vytvoren" , "Nie wysłano" , null , null , null, null, null, null),

				new WSLangSetting ("elVypisDuplicita.nekontrolovat" , "Nie kontrolować" , null , null , null, null, null, null),

				new WSLangSetting ("elVypisDuplicita.polozka" , "Ignorować pozycje już zapisane" , null , null , null, null, null, null),

				new WSLangSetting ("elVypisDuplicita.vypis" , "Ignorować już zapisane wyciągi" , null , null , null, null, null, null),

				new WSLangSetting ("fapDatProDuzpUctoK.aktDatum" , "###Aktuální datum" , null , null , null, null, null, null),

				new WSLangSetting ("fapDatProDuzpUctoK.datSplat" , "###Splatnost" , null , null , null, null, null, null),

				new WSLangSetting ("fapDatProDuzpUctoK.datUcto" , "###Datum zaúčtování" , null , null , null, null, null, null),

				new WSLangSetting ("fapDatProDuzpUctoK.datVyst" , "###Přijato" , null , null , null, null, null, null),

				new WSLangSetting ("fapDatProDuzpUctoK.duzpPuv" , "###Datum zdaň. pl." , null , null , null, null, null, null),

				new WSLangSetting ("fapDatProDuzpUctoK.neplnit" , "###Nepředvyplňovat" , null , null , null, null, null, null),

				new WSLangSetting ("formaDopravy.ceskaPostaM" , "###Česká pošta (Soubor M)" , null , null , null, null, null, null),

				new WSLangSetting ("formaDopravy.ceskaPostaPO" , "###Česká pošta (Podání online)" , null , null , null, null, null, null),

				new WSLangSetting ("formaDopravy.geis" , "###Geis" , null , null , null, null, null, null),

				new WSLangSetting ("formaDopravy.ppl" , "###PPL" , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.cenina" , "kuponem,bonem itp." , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.dobirka" , "za zaliczeniem" , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.hotove" , "gotówką" , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.jina" , "w innej formie" , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.nespec" , "nie określono" , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.platKart" , "kartą płatniczą" , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.prevod" , "przelewem" , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.sek" , "czekiem" , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.slozenka" , "przekazem" , null , null , null, null, null, null),

				new WSLangSetting ("formaUhr.zapocet" , "rozliczeniem" , null , null , null, null, null, null),

				new WSLangSetting ("formExport.edi" , "EDI Elektroniczna wymiana danych" , null , null , null, null, null, null),

				new WSLangSetting ("formExport.xml" , "XML" , null , null , null, null, null, null),

				new WSLangSetting ("frDanNakl.ctvrtlet" , "kwartalnie" , null , null , null, null, null, null),

				new WSLangSetting ("frDanNakl.dvoumesi" , "Co drugi miesiąc" , null , null , null, null, null, null),

				new WSLangSetting ("frDanNakl.mesicne" , "Miesięcznie" , null , null , null, null, null, null),

				new WSLangSetting ("frDanNakl.pololet" , "Półrocznie" , null , null , null, null, null, null),

				new WSLangSetting ("frDanNakl.rocne" , "Rocznie" , null , null , null, null, null, null),

				new WSLangSetting ("frekAkt.5minut" , "co 5 minut" , null , null , null, null, null, null),

				new WSLangSetting ("frekAkt.denne" , "co dzień" , null , null , null, null, null, null),

				new WSLangSetting ("frekAkt.hodinu" , "co godzina" , null , null , null, null, null, null),

				new WSLangSetting ("frekAkt.rucne" , "ręcznie" , null , null , null, null, null, null),

				new WSLangSetting ("jakUhrazeno.autoBezVs" , "Automatycznie według kwoty" , null , null , null, null, null, null),

				new WSLangSetting ("jakUhrazeno.autoBuc" , "###Automaticky dle bank. účtu" , null , null , null, null, null, null),

				new WSLangSetting ("jakUhrazeno.autoKod" , "###Automaticky dle int. čís. dokladu" , null , null , null, null, null, null),

				new WSLangSetting ("jakUhrazeno.autoVs" , "Automatycznie według zmiennego symbolu" , null , null , null, null, null, null),

				new WSLangSetting ("jakUhrazeno.autoZak" , "###Automaticky dle zákaznického čísla" , null , null , null, null, null, null),

				new WSLangSetting ("jakUhrazeno.rucne1" , "Ręcznie - 1 dokument" , null , null , null, null, null, null),

				new WSLangSetting ("jakUhrazeno.rucneCast" , "Ręcznie -  częściowa spłata" , null , null , null, null, null, null),

				new WSLangSetting ("jakUhrazeno.rucneN" , "Ręcznie - więcej dokumentów" , null , null , null, null, null, null),

				new WSLangSetting ("jakyTypDokl.posledni" , "Ostatni wybrany" , null , null , null, null, null, null),

				new WSLangSetting ("jakyTypDokl.primarni" , "Podstawowy" , null , null , null, null, null, null),

				new WSLangSetting ("jakyTypDokl.zeptat" , "Zapytać użytkownika" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.cs" , "Język czeski" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.de" , "Język niemiecki" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.en" , "Język angielski" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.es" , "Język hiszpański" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.fr" , "Język francuski" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.hu" , "###maďarština" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.it" , "Język włoski" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.none" , "nieaktywny" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.pl" , "###polština" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.ro" , "###rumunština" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.ru" , "Język rosyjski" , null , null , null, null, null, null),

				new WSLangSetting ("jazyk.sk" , "Język słowacki" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.bezVlivu" , "Bez wpływu na VAT" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.doprProstr" , "Środek transportu" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.majetek" , "Majątek" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.nespec" , "Nie określono" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.ostatni" , "Pozostałe" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.osv" , "Zwolniono" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.prenDanPov" , "Przeniesione zobowiązanie podatkowe" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.prenDanPovOprava" , "###Přenesená daňová povinnost - volba uživatele" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.sluzby" , "Świadczone usługi" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.sluzbyMOSS" , "###Zvláštní režim jednoho správního místa (Mini One Stop Shop)" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.tristran" , "Handel trójstronny" , null , null , null, null, null, null),

				new WSLangSetting ("kodPlneni.zbozi" , "Dostawa towaru" , null , null , null, null, null, null),

				new WSLangSetting ("logoPozice.nahore" , "Logo na górze" , null , null , null, null, null, null),

				new WSLangSetting ("logoPozice.vlevo" , "Logo na lewo" , null , null , null, null, null, null),

				new WSLangSetting ("material.drevo" , "Drewno" , null , null , null, null, null, null),

				new WSLangSetting ("material.jine" , "Inne" , null , null , null, null, null, null),

				new WSLangSetting ("material.kovy5Al" , "Metale powyżej 5 l - Al" , null , null , null, null, null, null),

				new WSLangSetting ("material.kovy5Fe" , "Metale powyżej 5 l - Fe" , null , null , null, null, null, null),

				new WSLangSetting ("material.kovyAl" , "Metale - Al" , null , null , null, null, null, null),

				new WSLangSetting ("material.kovyFe" , "Metale - Fe" , null , null , null, null, null, null),

				new WSLangSetting ("material.mekPlastJine" , "Miękki plastik - Inne" , null , null , null, null, null, null),

				new WSLangSetting ("material.mekPlastPe" , "Miękki plastik - PE" , null , null , null, null, null, null),

				new WSLangSetting ("material.mekPlastPet" , "Miękki plastik - PET" , null , null , null, null, null, null),

				new WSLangSetting ("material.mekPlastPp" , "Miękki plastik - PP" , null , null , null, null, null, null),

				new WSLangSetting ("material.mekPlastPs" , "Miękki plastik - PS" , null , null , null, null, null, null),

				new WSLangSetting ("material.mekPlastPvc" , "Miękki plastik - PCW" , null , null , null, null, null, null),

				new WSLangSetting ("material.napojoveKartony" , "Kartony napojów" , null , null , null, null, null, null),

				new WSLangSetting ("material.papir" , "Papier" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDut5PlastJine" , "Twardy plastik ponad 5 l - Inny" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDut5PlastPe" , "Twardy plastik ponad 5 l - PE" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDut5PlastPet" , "Twardy plastik ponad 5 l - PET" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDut5PlastPp" , "Twardy plastik ponad 5 l - PP" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDut5PlastPs" , "Twardy plastik ponad 5 l - PS" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDut5PlastPvc" , "Twardy plastik ponad 5 l - PCW" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDutePlastJine" , "Twardy plastik  - inny" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDutePlastPe" , "Twardy plastik  - PE" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDutePlastPet" , "Twardy plastik  - PET" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDutePlastPp" , "Twardy plastik  - PP" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDutePlastPs" , "Twardy plastik  - PS" , null , null , null, null, null, null),

				new WSLangSetting ("material.pevDutePlastPvc" , "Twardy plastik  - PCW" , null , null , null, null, null, null),

				new WSLangSetting ("material.sklo" , "Szkło" , null , null , null, null, null, null),

				new WSLangSetting ("material.textil" , "Tkanina" , null , null , null, null, null, null),

				new WSLangSetting ("material.vlnitaLepenka" , "Tektura falista" , null , null , null, null, null, null),

				new WSLangSetting ("mjHmot.gram" , "gram" , null , null , null, null, null, null),

				new WSLangSetting ("mjHmot.kilogram" , "kilogram" , null , null , null, null, null, null),

				new WSLangSetting ("mjHmot.tuna" , "tona" , null , null , null, null, null, null),

				new WSLangSetting ("mjZaruky.den" , "###den" , null , null , null, null, null, null),

				new WSLangSetting ("mjZaruky.mesic" , "miesiąc" , null , null , null, null, null, null),

				new WSLangSetting ("mjZaruky.rok" , "rok" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.BAN" , "Bank" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.FAH" , "Sprzedaż za gotówkę" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.FAP" , "Faktury przyjęte" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.FAV" , "Faktury wydane" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.INT" , "Dokumenty wewnętrzne" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.LEA" , "Leasing" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.MAJ" , "Majątek" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.NAP" , "Oferty przyjęte" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.NAV" , "Oferty złożone" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.OBP" , "Zamówienia przyjęte" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.OBV" , "Zamówienia złożone" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.PHL" , "Należności" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.POK" , "Kasa" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.PPP" , "Popyt przyjęty" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.PPV" , "Popyt złożony" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.SKL" , "Magazyn" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.SKLPRI" , "Dowód przyjęcia" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.SKLVYD" , "Dowód wydania" , null , null , null, null, null, null),

				new WSLangSetting ("modulUcetni.ZAV" , "Zobowiązania" , null , null , null, null, null, null),

				new WSLangSetting ("nahrUcet.aPocMes" , "Tak" , null , null , null, null, null, null),

				new WSLangSetting ("nahrUcet.ne" , "Nie" , null , null , null, null, null, null),

				new WSLangSetting ("normalMj.gram" , "###Gram" , null , null , null, null, null, null),

				new WSLangSetting ("normalMj.kilogram" , "###Kilogram" , null , null , null, null, null, null),

				new WSLangSetting ("normalMj.tuna" , "###Tuna" , null , null , null, null, null, null),

				new WSLangSetting ("objednat.neobjednat" , "Nie zamawiać" , null , null , null, null, null, null),

				new WSLangSetting ("objednat.objednano" , "Już zamówiono" , null , null , null, null, null, null),

				new WSLangSetting ("objednat.objednat" , "Zamówić" , null , null , null, null, null, null),

				new WSLangSetting ("omezPrenDanPov.bezOmezeni" , "###bez omezení" , null , null , null, null, null, null),

				new WSLangSetting ("omezPrenDanPov.odCastky100k" , "###od částky 100 000,- Kč" , null , null , null, null, null, null),

				new WSLangSetting ("operaceZurnalSmlouvy.autoGenerace" , "Generowanie automatyczne" , null , null , null, null, null, null),

				new WSLangSetting ("operaceZurnalSmlouvy.manualGenerace" , "Generowanie ręczne" , null , null , null, null, null, null),

				new WSLangSetting ("paramExpiraceMandatory" , "Obowiązek wygaśnięcia" , null , null , null, null, null, null),

				new WSLangSetting ("paramGenFunkceKoduFirmy" , "Nazwa funkcji generującej kod firmy" , null , null , null, null, null, null),

				new WSLangSetting ("paramGenFunkceKoduSmlouvy" , "Nazwa funkcji generującej kod umowy" , null , null , null, null, null, null),

				new WSLangSetting ("paramObjednavkaRealizaceKomplet" , "Tylko całkowita realizacja zamówienia" , null , null , null, null, null, null),

				new WSLangSetting ("paramRefundaceSkladove" , "Refundacja towaru na składzie" , null , null , null, null, null, null),

				new WSLangSetting ("paramSarzeMandatory" , "Partia - obowiązkowo" , null , null , null, null, null, null),

				new WSLangSetting ("paramVychoziTiskarna" , "Podstawowa drukarka" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.as" , "Spółka akcyjna" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.druzstvo" , "Spółdzielnia" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.es" , "Wspólnota Europejska" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.ks" , "Spółka komandytowa" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.nadace" , "Fundacja" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.nezOrg" , "Niezyskowa organizacja" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.osvc" , "Osoba prowadząca działalność gospodarczą" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.sdruzeni" , "Stowarzyszenie przedsiębiorców" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.sro" , "Spółka z ograniczoną odpowiedzialnością" , null , null , null, null, null, null),

				new WSLangSetting ("pravFormaPodnik.vos" , "Spółka jawna" , null , null , null, null, null, null),

				new WSLangSetting ("predvybranyPocet.aktualni" , "Aktualny zapis" , null , null , null, null, null, null),

				new WSLangSetting ("predvybranyPocet.vsechny" , "Wszystkie zapisy" , null , null , null, null, null, null),

				new WSLangSetting ("prepocetCen.ask" , "Zapytać się" , null , null , null, null, null, null),

				new WSLangSetting ("prepocetCen.auto" , "Przeliczyć ceny" , null , null , null, null, null, null),

				new WSLangSetting ("prepocetCen.none" , "Nie zmieniać ceny" , null , null , null, null, null, null),

				new WSLangSetting ("priorita.kriticka" , "Krytyczna" , null , null , null, null, null, null),

				new WSLangSetting ("priorita.nizka" , "Niska" , null , null , null, null, null, null),

				new WSLangSetting ("priorita.stredni" , "Średnia" , null , null , null, null, null, null),

				new WSLangSetting ("priorita.velmiNizka" , "Bardzo niska" , null , null , null, null, null, null),

				new WSLangSetting ("priorita.vysoka" , "Wysoka" , null , null , null, null, null, null),

				new WSLangSetting ("razeniProTisk.kod" , "Według kodu" , null , null , null, null, null, null),

				new WSLangSetting ("razeniProTisk.nazev" , "Według nazwy" , null , null , null, null, null, null),

				new WSLangSetting ("razeniProTisk.poradi" , "Według kolejności" , null , null , null, null, null, null),

				new WSLangSetting ("rezimRezervaci.rucni" , "###Pouze ruční" , null , null , null, null, null, null),

				new WSLangSetting ("rezimRezervaci.zObj" , "###Automatická při vytvoření objednávky" , null , null , null, null, null, null),

				new WSLangSetting ("rezimRezervaci.zObjPriNaskladneni" , "###Automatická při vytvoření objednávky i naskladnění zboží" , null , null , null, null, null, null),

				new WSLangSetting ("rocniKurz.kalendarniDen" , "do 1. kalendarzowego dnia okresu" , null , null , null, null, null, null),

				new WSLangSetting ("rocniKurz.pracovniDen" , "do 1. roboczego dnia okresu" , null , null , null, null, null, null),

				new WSLangSetting ("stavDoklObch.castHotovo" , "Częściowo gotowe" , null , null , null, null, null, null),

				new WSLangSetting ("stavDoklObch.castVydano" , "Częściowo wydane/przyjęte" , null , null , null, null, null, null),

				new WSLangSetting ("stavDoklObch.hotovo" , "Gotowe" , null , null , null, null, null, null),

				new WSLangSetting ("stavDoklObch.nespec" , "Nie określono" , null , null , null, null, null, null),

				new WSLangSetting ("stavDoklObch.pripraveno" , "Przygotowano" , null , null , null, null, null, null),

				new WSLangSetting ("stavDoklObch.schvaleno" , "Zatwierdzono" , null , null , null, null, null, null),

				new WSLangSetting ("stavDoklObch.storno" , "Storno" , null , null , null, null, null, null),

				new WSLangSetting ("stavDoklObch.vydano" , "Wydano/Przyjęto" , null , null , null, null, null, null),

				new WSLangSetting ("stavInventury.1vlna" , "1. fala" , null , null , null, null, null, null),

				new WSLangSetting ("stavInventury.2vlna" , "2. fala" , null , null , null, null, null, null),

				new WSLangSetting ("stavInventury.3vlna" , "3. fala" , null , null , null, null, null, null),

				new WSLangSetting ("stavInventury.4vlna" , "4. fala" , null , null , null, null, null, null),

				new WSLangSetting ("stavInventury.hotova" , "Gotowe" , null , null , null, null, null, null),

				new WSLangSetting ("stavInventury.uzavrena" , "Zamknięto" , null , null , null, null, null, null),

				new WSLangSetting ("stavInventury.zahajena" , "Rozpoczęto" , null , null , null, null, null, null),

				new WSLangSetting ("stavMail.neodesilat" , "Nie wysyłać" , null , null , null, null, null, null),

				new WSLangSetting ("stavMail.odeslano" , "Wysłano" , null , null , null, null, null, null),

				new WSLangSetting ("stavMail.odeslat" , "Wysłać" , null , null , null, null, null, null),

				new WSLangSetting ("stavOdp.cast" , "Częściowo odliczono" , null , null , null, null, null, null),

				new WSLangSetting ("stavOdp.komplet" , "Odliczono" , null , null , null, null, null, null),

				new WSLangSetting ("stavOdp.vytvZdd" , "Sporządzono uproszczony dokument podatkowy" , null , null , null, null, null, null),

				new WSLangSetting ("stavPriznaniDph.dodatecne" , "Dodatkowe" , null , null , null, null, null, null),

				new WSLangSetting ("stavPriznaniDph.dodatecneOpravne" , "Dodatkowe/Korygujące" , null , null , null, null, null, null),

				new WSLangSetting ("stavPriznaniDph.opravne" , "Korygujące" , null , null , null, null, null, null),

				new WSLangSetting ("stavPriznaniDph.radne" , "Zwykłe" , null , null , null, null, null, null),

				new WSLangSetting ("stavPriznaniDph.radneOpravne" , "Zwykłe/korygujące" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.nefakturovatelne" , "Nie fakturowalne" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.prevodka" , "Dokument przekazania" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.uhrazen" , "Zapłacono w kasie" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.uhrazenCast" , "Częściowo zapłacono w kasie" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.uhrazenHrom" , "Zapłacono zbiorczo w kasie" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.uhrazenHromCast" , "Częściowo zapłacono zbiorczo w kasie" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.vyfakt" , "Wyfakturowano" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.vyfaktCast" , "Częściowo wyfakturowano" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.vyfaktHrom" , "Wyfakturowano zbiorowo" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.vyfaktHromCast" , "Częściowo wyfakturowano zbiorowo" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.vygenFakt" , "Wygenerowany z faktury" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.vygenFaktNeuplny" , "Wygenerowany z faktury - niepełny" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.vygenPokl" , "Wygenerowany z kasy" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.vygenPoklNeuplny" , "Wygenerowany z kasy - niepełny" , null , null , null, null, null, null),

				new WSLangSetting ("stavSklad.vyroba" , "Produkcja" , null , null , null, null, null, null),

				new WSLangSetting ("stavUdal.hotovo" , "Gotowe" , null , null , null, null, null, null),

				new WSLangSetting ("stavUdal.nove" , "Nowa" , null , null , null, null, null, null),

				new WSLangSetting ("stavUdal.rozprac" , "Opracowano" , null , null , null, null, null, null),

				new WSLangSetting ("stavUdal.zamitnuto" , "Odmówiono" , null , null , null, null, null, null),

				new WSLangSetting ("stavUhr.castUhr" , "Częściowo zapłacono" , null , null , null, null, null, null),

				new WSLangSetting ("stavUhr.storno" , "Storno" , null , null , null, null, null, null),

				new WSLangSetting ("stavUhr.uhrazeno" , "Zapłacono" , null , null , null, null, null, null),

				new WSLangSetting ("stavUhr.uhrazenoRucne" , "Zapłacono (ręcznie)" , null , null , null, null, null, null),

				new WSLangSetting ("stavUziv.bezPrikazu" , "Bez zlecenia" , null , null , null, null, null, null),

				new WSLangSetting ("stavUziv.castPrikaz" , "Wysłano częściowe zlecenie" , null , null , null, null, null, null),

				new WSLangSetting ("stavUziv.celPrikaz" , "Wysłano zlecenie" , null , null , null, null, null, null),

				new WSLangSetting ("stavUziv.genKasa" , "Wygenerowano z kasy" , null , null , null, null, null, null),

				new WSLangSetting ("stavUziv.nactenoEl" , "Zarejestrowano elektronicznie" , null , null , null, null, null, null),

				new WSLangSetting ("stavUziv.nactenoElPosledni" , "Ostatnio zarejestrowano elektronicznie" , null , null , null, null, null, null),

				new WSLangSetting ("stavUziv.obsaPrikaz" , "Zawarte w zleceniu" , null , null , null, null, null, null),

				new WSLangSetting ("stavUziv.zauctovano" , "Zaksięgowano do kasy" , null , null , null, null, null, null),

				new WSLangSetting ("stavUziv.zaucZmena" , "Zmieniono po zaksięgowaniu" , null , null , null, null, null, null),

				new WSLangSetting ("stavZak.castHot" , "Częściowo gotowe" , null , null , null, null, null, null),

				new WSLangSetting ("stavZak.hotovo" , "gotowe" , null , null , null, null, null, null),

				new WSLangSetting ("stavZak.vBehu" , "w toku" , null , null , null, null, null, null),

				new WSLangSetting ("symbolSplatnosti.stavA360aVice" , "361 i więcej dni po płatności" , null , null , null, null, null, null),

				new WSLangSetting ("symbolSplatnosti.stavB360az180" , "360 do 181 dni po płatności" , null , null , null, null, null, null),

				new WSLangSetting ("symbolSplatnosti.stavC180az90" , "180 do 91 dni po płatności" , null , null , null, null, null, null),

				new WSLangSetting ("symbolSplatnosti.stavD90az30" , "90 do 31 dni po płatności" , null , null , null, null, null, null),

				new WSLangSetting ("symbolSplatnosti.stavE30az0" , "30 do 1 dnia po płatności" , null , null , null, null, null, null),

				new WSLangSetting ("symbolSplatnosti.stavFnejsou" , "Nie ma po płatności" , null , null , null, null, null, null),

				new WSLangSetting ("symbolSplatnosti.stavZnevyplneno" , "Płatność nie dokonana" , null , null , null, null, null, null),

				new WSLangSetting ("tydenPracDoba.dul" , "Pracujący pod ziemią (37,5 godzin)" , null , null , null, null, null, null),

				new WSLangSetting ("tydenPracDoba.dvousmenny" , "Praca dwuzmianowy (38,75 godzin)" , null , null , null, null, null, null),

				new WSLangSetting ("tydenPracDoba.standard" , "Praca jednozmianowa (40 godzin)" , null , null , null, null, null, null),

				new WSLangSetting ("tydenPracDoba.trismenny" , "Praca trzyzmianowa (37,5 godzin)" , null , null , null, null, null, null),

				new WSLangSetting ("typAtribut.1zN" , "1 z N" , null , null , null, null, null, null),

				new WSLangSetting ("typAtribut.boolean" , "Wartość logiczna" , null , null , null, null, null, null),

				new WSLangSetting ("typAtribut.datumCas" , "Data" , null , null , null, null, null, null),

				new WSLangSetting ("typAtribut.integer" , "Cała liczba" , null , null , null, null, null, null),

				new WSLangSetting ("typAtribut.MzN" , "M z N" , null , null , null, null, null, null),

				new WSLangSetting ("typAtribut.numeric" , "Liczba dziesiętna" , null , null , null, null, null, null),

				new WSLangSetting ("typAtribut.retezec" , "Łańcuch" , null , null , null, null, null, null),

				new WSLangSetting ("typAtribut.rozmezi" , "Granica" , null , null , null, null, null, null),

				new WSLangSetting ("typBanUctu.kc" , "Zmiana %currency-symbol / Saldo %currency-symbol" , null , null , null, null, null, null),

				new WSLangSetting ("typBanUctu.mena" , "Zmiana stanu waluta / Saldo waluta" , null , null , null, null, null, null),

				new WSLangSetting ("typCeny.bezDph" , "Bez Vat" , null , null , null, null, null, null),

				new WSLangSetting ("typCeny.sDph" , "Łącznie z VAT (dokładnie)" , null , null , null, null, null, null),

				new WSLangSetting ("typCeny.sDphKoef" , "Łącznie z VAT (współczynnik)" , null , null , null, null, null, null),

				new WSLangSetting ("typCenyVychozi.nakCena" , "Cena zakupu" , null , null , null, null, null, null),

				new WSLangSetting ("typCenyVychozi.zadna" , "Żadna cena" , null , null , null, null, null, null),

				new WSLangSetting ("typCenyVychozi.zaklCena" , "Cena sprzedaży" , null , null , null, null, null, null),

				new WSLangSetting ("typCert.disk" , "Dysk miejscowy" , null , null , null, null, null, null),

				new WSLangSetting ("typCert.karta" , "Karta chipowa" , null , null , null, null, null, null),

				new WSLangSetting ("typCert.server" , "serwer" , null , null , null, null, null, null),

				new WSLangSetting ("typCinnosti.hlavni" , "Główna działalność" , null , null , null, null, null, null),

				new WSLangSetting ("typCinnosti.hospodar" , "Działalność gospodarcza" , null , null , null, null, null, null),

				new WSLangSetting ("typDokladu.dobropis" , "Uznanie / dokument podatkowy korygujący" , null , null , null, null, null, null),

				new WSLangSetting ("typDokladu.dodList" , "List przewozowy" , null , null , null, null, null, null),

				new WSLangSetting ("typDokladu.faktura" , "Standardowa faktura" , null , null , null, null, null, null),

				new WSLangSetting ("typDokladu.prodejka" , "Dowód sprzedaży" , null , null , null, null, null, null),

				new WSLangSetting ("typDokladu.proforma" , "Pro forma (nieksięgowa)" , null , null , null, null, null, null),

				new WSLangSetting ("typDokladu.zalohFaktura" , "Faktura zaliczkowa" , null , null , null, null, null, null),

				new WSLangSetting ("typDokladu.zdd" , "Zaliczkowy dokument podatkowy" , null , null , null, null, null, null),

				new WSLangSetting ("typKonektoru.atcomp" , "AT Computers S. A." , null , null , null, null, null, null),

				new WSLangSetting ("typKonektoru.interObch" , "Sklep internetowy" , null , null , null, null, null, null),

				new WSLangSetting ("typMj.cas" , "czas" , null , null , null, null, null, null),

				new WSLangSetting ("typMj.delka" , "długość" , null , null , null, null, null, null),

				new WSLangSetting ("typMj.hmotnost" , "masa" , null , null , null, null, null, null),

				new WSLangSetting ("typMj.objem" , "objętość" , null , null , null, null, null, null),

				new WSLangSetting ("typMj.plocha" , "powierzchnia" , null , null , null, null, null, null),

				new WSLangSetting ("typObalu.obchodPreprava" , "Handlowy - Przewozowy" , null , null , null, null, null, null),

				new WSLangSetting ("typObalu.obchodProdej" , "Handlowy - Sprzedażny" , null , null , null, null, null, null),

				new WSLangSetting ("typObalu.obchodSkupina" , "Handlowy - Grupowy" , null , null , null, null, null, null),

				new WSLangSetting ("typObalu.prumysl" , "Przemysłowe" , null , null , null, null, null, null),

				new WSLangSetting ("typObchodu.cizina" , "Poza  UE" , null , null , null, null, null, null),

				new WSLangSetting ("typObchodu.EUneplat" , "UE nie płatnik VAT" , null , null , null, null, null, null),

				new WSLangSetting ("typObchodu.EUplatce" , "UE  płatnik VAT" , null , null , null, null, null, null),

				new WSLangSetting ("typObchodu.tuzem" , "Krajowy" , null , null , null, null, null, null),

				new WSLangSetting ("typOdp.mesic" , "Miesięczny" , null , null , null, null, null, null),

				new WSLangSetting ("typOdp.rovn" , "Równomiernie" , null , null , null, null, null, null),

				new WSLangSetting ("typOdp.zrych" , "Przyspieszony" , null , null , null, null, null, null),

				new WSLangSetting ("typPlneni.obojiRCH" , "Oba RCh (Reverse Charge)" , null , null , null, null, null, null),

				new WSLangSetting ("typPlneni.prijata" , "Przyjęta" , null , null , null, null, null, null),

				new WSLangSetting ("typPlneni.prijataRCH" , "Przyjęta  RCh (Reverse Charge)" , null , null , null, null, null, null),

				new WSLangSetting ("typPlneni.uskutecnena" , "Wykonana" , null , null , null, null, null, null),

				new WSLangSetting ("typPlneni.uskutecnenaRCH" , "Wykonana  RCh (Reverse Charge)" , null , null , null, null, null, null),

				new WSLangSetting ("typPlneniEet.uvestOsv" , "###Uvádí se osvobozená sazba" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybu.prijem" , "Przyjęcie" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybu.vydej" , "Wydanie" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.prijemHoly" , "Samo przyjęcie" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.prijemPoFak" , "Przyjęcie na podstawie faktury" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.prijemPolot" , "Przyjęcie półproduktu" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.prijemPoObch" , "Przyjęcie na podstawie zamówienia" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.prijemPrevod" , "Przyjęcie na podst. przesunięcia międzymagazynowego" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.prijemProFak" , "Przyjęcie do fakturowania" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.prijemVratka" , "Przyjęcie (uznanie, zwrot)" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.prijemVydejVratka" , "Wydanie (uznanie, zwrot)" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.prijemVyrob" , "Przyjęcie wyrobu" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.vydejHoly" , "Samo wydanie" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.vydejPoFak" , "Wydanie na podstawie faktury" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.vydejPolot" , "Wydanie półproduktu" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.vydejPoObch" , "Wydanie na podstawie zamówienia" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.vydejPrevod" , "Wydanie na dok.przesunięcia" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.vydejProFakCenik" , "Wydanie do fakturowania (ceny z cennika)" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.vydejProFakRucne" , "Wydanie do fakturowania (ceny ręcznie)" , null , null , null, null, null, null),

				new WSLangSetting ("typPohybuSklad.vydejVyrob" , "Wydanie wyrobu" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.dorovnaniTuz" , "Wyrównanie waluty krajowej" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.katalog" , "Pozycja z cennika" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.korekceKRZisk" , "###Korekce kurzového rozdílu (zisk)" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.korekceKRZtrata" , "###Korekce kurzového rozdílu (ztráta)" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.korekceTuz" , "Korekta waluty krajowej" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.obecny" , "Pozycja z ceną i ilością" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.odpocetZalohy" , "Odliczenie zaliczki" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.odpocetZdd" , "Odliczenie uproszczonego dokumentu podatkowego" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.text" , "Wiersz tekstu" , null , null , null, null, null, null),

				new WSLangSetting ("typPolozky.ucetni" , "Pozycja do zaksięgowania" , null , null , null, null, null, null),

				new WSLangSetting ("typPouziti.1pouziti" , "Opakowania jednorazowe" , null , null , null, null, null, null),

				new WSLangSetting ("typPouziti.opakovane" , "Opakowanie wielokrotnego użycia" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.admin" , "Administrator" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.jenCist" , "Tylko do odczytu" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.mzdovyUcetni" , "Księgowy d/s płac" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.obchodnik" , "Handlowiec" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.skladnik" , "Magazynier" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.skladnikSPokladnou" , "Magazynier z kasą" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.superUzivatel" , "Super użytkownik" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.ucetni" , "Księgowy" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.uzivatel" , "Standardowy użytkownik" , null , null , null, null, null, null),

				new WSLangSetting ("typPrav.zablokovan" , "Rachunek nieaktywny" , null , null , null, null, null, null),

				new WSLangSetting ("typPrikazu.inkaso" , "Zlecenie inkasa" , null , null , null, null, null, null),

				new WSLangSetting ("typPrikazu.prikaz" , "Zlecenie zapłaty" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.adresar" , "Załącznik adresarza" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.cenik" , "Załącznik cennika" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.doklad" , "Załącznik dokumentu" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.kontakt" , "Załącznik kontaktu" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.leasing" , "Leasing" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.logo" , "Logo" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.majetek" , "Majątek" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.obrazek" , "###Obrázková příloha" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.odkaz" , "###URL odkaz na internet nebo soubor" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.osoba" , "Załącznik osoby" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.ostatni" , "###Blíže neurčený typ přílohy" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.podRaz" , "Podpis i pieczęć" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.polsmlouvy" , "Załącznik pozycji umowy" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.report" , "Report - Wykaz plik wysyłany z e-konta do zamawiającego" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.smlouva" , "Załącznik umowy" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.udalost" , "Załącznik zdarzenia" , null , null , null, null, null, null),

				new WSLangSetting ("typPrilohy.zakazka" , "Załącznik zamówienia" , null , null , null, null, null, null),

				new WSLangSetting ("typPristPrav.nepripustne" , "Niedostępne" , null , null , null, null, null, null),

				new WSLangSetting ("typPristPrav.plny" , "Pełny dostęp" , null , null , null, null, null, null),

				new WSLangSetting ("typPristPrav.pouzeCist" , "Tylko do odczytu" , null , null , null, null, null, null),

				new WSLangSetting ("typPristPrav.upresneni" , "Uściślenie dostępu" , null , null , null, null, null, null),

				new WSLangSetting ("typRole.adr" , "adresarz" , null , null , null, null, null, null),

				new WSLangSetting ("typRole.glo" , "globalny" , null , null , null, null, null, null),

				new WSLangSetting ("typRole.stred" , "oddział" , null , null , null, null, null, null),

				new WSLangSetting ("typRole.wf" , "workflow" , null , null , null, null, null, null),

				new WSLangSetting ("typRole.zak" , "zamówienie" , null , null , null, null, null, null),

				new WSLangSetting ("typSablony.druhaUpominka" , "Drugie upomnienie" , null , null , null, null, null, null),

				new WSLangSetting ("typSablony.inventarizace" , "Inwentaryzacja" , null , null , null, null, null, null),

				new WSLangSetting ("typSablony.pokusOSmir" , "Próba ugody" , null , null , null, null, null, null),

				new WSLangSetting ("typSablony.prvniUpominka" , "Pierwsze upomnienie" , null , null , null, null, null, null),

				new WSLangSetting ("typSestavy.cashflow" , "cash flow" , null , null , null, null, null, null),

				new WSLangSetting ("typSestavy.obecna" , "ogólny" , null , null , null, null, null, null),

				new WSLangSetting ("typSestavy.rozvaha" , "bilans" , null , null , null, null, null, null),

				new WSLangSetting ("typSestavy.rozvahaIfrs" , "bilans w/g IFRS" , null , null , null, null, null, null),

				new WSLangSetting ("typSestavy.vysledov" , "rachunek zysków i strat" , null , null , null, null, null, null),

				new WSLangSetting ("typSestavy.vysledovIfrs" , "rachunek zysków i strat w/g IFRS" , null , null , null, null, null, null),

				new WSLangSetting ("typSpl.akontace" , "nadzwyczajna spłata" , null , null , null, null, null, null),

				new WSLangSetting ("typSpl.bezna" , "bieżąca spłata" , null , null , null, null, null, null),

				new WSLangSetting ("typSpl.mimFinCin" , "nadzw. operacja finansowa" , null , null , null, null, null, null),

				new WSLangSetting ("typSpl.posledni" , "ostatnia spłata" , null , null , null, null, null, null),

				new WSLangSetting ("typSpl.prevod" , "Przesunięcie po cenie obniżonej o wartość odpisów" , null , null , null, null, null, null),

				new WSLangSetting ("typSpl.prvni" , "zerowa spłata" , null , null , null, null, null, null),

				new WSLangSetting ("typSynchCenik.naWebu" , "Sklep internetowy" , null , null , null, null, null, null),

				new WSLangSetting ("typSynchCenik.rucne" , "Synchronizować ręcznie" , null , null , null, null, null, null),

				new WSLangSetting ("typSynchCenik.veW10" , "Flexibee" , null , null , null, null, null, null),

				new WSLangSetting ("typSynchCenik.zadna" , "Nie synchronizować cennika" , null , null , null, null, null, null),

				new WSLangSetting ("typSzbDph.dphOsv" , "uwolniono" , null , null , null, null, null, null),

				new WSLangSetting ("typSzbDph.dphSniz" , "Obniżona stawka VAT" , null , null , null, null, null, null),

				new WSLangSetting ("typSzbDph.dphSniz2" , "###2. snížená" , null , null , null, null, null, null),

				new WSLangSetting ("typSzbDph.dphZakl" , "podstawowa" , null , null , null, null, null, null),

				new WSLangSetting ("typTiskDokladu.doklad" , "Dokument" , null , null , null, null, null, null),

				new WSLangSetting ("typTiskDokladu.dokladPokladny" , "Dokument kasowy" , null , null , null, null, null, null),

				new WSLangSetting ("typTiskDokladu.dokladSkladu" , "Dokument magazynowy" , null , null , null, null, null, null),

				new WSLangSetting ("typUcJednotky.mala" , "###Malá účetní jednotka" , null , null , null, null, null, null),

				new WSLangSetting ("typUcJednotky.mikro" , "###Mikro účetní jednotka" , null , null , null, null, null, null),

				new WSLangSetting ("typUcJednotky.velka" , "###Velká účetní jednotka" , null , null , null, null, null, null),

				new WSLangSetting ("typUctu.podrozvahovy" , "pozabilansowy" , null , null , null, null, null, null),

				new WSLangSetting ("typUctu.rozvahovy" , "bilansowy" , null , null , null, null, null, null),

				new WSLangSetting ("typUctu.vnitropodnikovy" , "wewnętrzny firmy" , null , null , null, null, null, null),

				new WSLangSetting ("typUctu.vysledkovy" , "wynikowy" , null , null , null, null, null, null),

				new WSLangSetting ("typUctu.zaverkovy" , "bilansowy" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.casVyr" , "Częściowe usunięcie" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.prerOdpDan" , "Przerwanie odpisów podatkowych" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.prerOdpUcet" , "Przerwanie odpisów księgowych" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.rozdilCenyAZustatku" , "###Rozdíl prodejní ceny a zůstatku" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.techZhod" , "Ocena techniczna" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.uplVyr" , "Całkowite wykluczenie" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.uzivatelska" , "###Uživatelská událost" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.zahOdpDan" , "Ponowne wznowienie odpisów podatkowych" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.zahOdpUcet" , "Ponowne wznowienie odpisów księgowych" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.zarazeni" , "Zaklasyfikowanie" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.zmenDob" , "Zmiana okresu odpisywania" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.zmenHodDan" , "###Změna zůstatku daňových odpisů" , null , null , null, null, null, null),

				new WSLangSetting ("typUdal.zmenHodUcet" , "###Změna zůstatku účetních odpisů" , null , null , null, null, null, null),

				new WSLangSetting ("typUmisteniSklad.mistnost" , "Pomieszczenie" , null , null , null, null, null, null),

				new WSLangSetting ("typUmisteniSklad.police" , "Policja" , null , null , null, null, null, null),

				new WSLangSetting ("typUmisteniSklad.regal" , "Regał" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.hlavaDobropis" , "Uznanie" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.hlavaSkl" , "Dokument magazynowy" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.hlavaSklKus" , "Dokument magazynowy (rozpad specyfikacji)" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.hlavaSklPrevod" , "Dokument magazynowy (przesunięcie)" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.KR" , "Różnica kursów" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.KROdpoctu" , "###Korekce odpočtu" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.nakladVynos" , "Rozkład nakładów i zysków" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.obchod_faktura_hla" , "Faktura wystawiona na podstawie zamówienia" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.obchod_faktura_pol" , "Pozycja faktury wystawionej na podstawie zamówienia" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.obchod_obchod_hla" , "Więź handlowa" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.obchod_obchod_pol" , "Więź handlowa pozycji" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.obchod_sklad_hla" , "Dok.magazynowy sporządzony na podstawie zamówienia" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.obchod_sklad_pol" , "Pozycja dok. magazynowego sporządzona na podst. zamówienia." , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.obchod_zaloha_hla" , "Zaliczka wytworzona z zamówienia" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.obchod_zaloha_pol" , "Pozycja zaliczki wytworzonej z zamówienia" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.odpocetPolZALOHY" , "###Odpočet zálohové položky" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.odpocetZALOHY" , "Odliczenie zaliczki" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.odpocetZDD" , "Odliczenie uproszczonego dokumentu podatkowego" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.odpocitavanaFaktura" , "###Odpočítávaná faktura" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.polozkaDobropis" , "Pozycja uznaniowa" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.polozkaSkl" , "Pozycja magazynowa" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.polozkaSklKus" , "Pozycja magazynowa (rozpad specyfikacji)" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.polozkaSklPrevod" , "Pozycja magazynowa (przesunięcie)" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.polozkaSklSada" , "Pozycja magazynowa (rozpad zestawu)" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.PP" , "Nadpłata" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.preceneni" , "Przewartościowanie" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.uhrada" , "Spłata" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.uhradaKR" , "Spłata różnicy kursów" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.uhradaPP" , "Spłata nadpłaty" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.uhradaZALOHY" , "Spłata zaliczki" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.uhradaZB" , "Spłata pozostałości" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.uhrazovanaFaktura" , "###Uhrazovaná faktura" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.uhrazujiciDoklad" , "###Uhrazující doklad" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.vazbaZDD" , "Więź uproszczonego dokumentu podatkowego" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.zaucProdejky" , "Zaksięgowanie dokumentu sprzedaży" , null , null , null, null, null, null),

				new WSLangSetting ("typVazbyDokl.ZB" , "Pozostałość" , null , null , null, null, null, null),

				new WSLangSetting ("typVypCeny.marze" , "marża" , null , null , null, null, null, null),

				new WSLangSetting ("typVypCeny.neuveden" , "nie podano" , null , null , null, null, null, null),

				new WSLangSetting ("typVypCeny.rabat" , "rabat" , null , null , null, null, null, null),

				new WSLangSetting ("typVypCeny.sleva" , "obniżka" , null , null , null, null, null, null),

				new WSLangSetting ("typVypSestavy.vJednotkach" , "w całych %currency-symbol" , null , null , null, null, null, null),

				new WSLangSetting ("typVypSestavy.vKcPresne" , "w %currency-symbol dokładnie" , null , null , null, null, null, null),

				new WSLangSetting ("typVypSestavy.vTisicich" , "w całych tysiącach %currency-symbol" , null , null , null, null, null, null),

				new WSLangSetting ("typVzniku.importovaneDoCr" , "Importowane do Czech" , null , null , null, null, null, null),

				new WSLangSetting ("typVzniku.nakoupeneVCr" , "Zakupione w Czechach" , null , null , null, null, null, null),

				new WSLangSetting ("typVzniku.vyrobeneVCr" , "Wyprodukowane w Czechach" , null , null , null, null, null, null),

				new WSLangSetting ("typVztahu.dodavatel" , "Dostawca" , null , null , null, null, null, null),

				new WSLangSetting ("typVztahu.financniUrad" , "Urząd Skarbowy" , null , null , null, null, null, null),

				new WSLangSetting ("typVztahu.odberatel" , "Odbiorca" , null , null , null, null, null, null),

				new WSLangSetting ("typVztahu.odberDodav" , "Odbiorca / Dostawca" , null , null , null, null, null, null),

				new WSLangSetting ("typVztahu.socialka" , "Ubezpieczenie socjalne" , null , null , null, null, null, null),

				new WSLangSetting ("typVztahu.vsechno" , "Wszystko" , null , null , null, null, null, null),

				new WSLangSetting ("typVztahu.vyrobce" , "Producent" , null , null , null, null, null, null),

				new WSLangSetting ("typVztahu.vyrobna" , "Zakład produkcyjny" , null , null , null, null, null, null),

				new WSLangSetting ("typVztahu.zdravotka" , "Ubezpieczenie zdrowotne" , null , null , null, null, null, null),

				new WSLangSetting ("typZak.nevyrob" , "nieprodukcyjne" , null , null , null, null, null, null),

				new WSLangSetting ("typZak.vyrob" , "produkcyjne" , null , null , null, null, null, null),

				new WSLangSetting ("typZasoby.material" , "Materiał" , null , null , null, null, null, null),

				new WSLangSetting ("typZasoby.nedvyroba" , "Produkcja nieukończona" , null , null , null, null, null, null),

				new WSLangSetting ("typZasoby.polotovar" , "Półfabrykat" , null , null , null, null, null, null),

				new WSLangSetting ("typZasoby.poplatek" , "Opłata" , null , null , null, null, null, null),

				new WSLangSetting ("typZasoby.sluzba" , "Usługa" , null , null , null, null, null, null),

				new WSLangSetting ("typZasoby.vyrobek" , "Produkt" , null , null , null, null, null, null),

				new WSLangSetting ("typZasoby.zbozi" , "Towar" , null , null , null, null, null, null),

				new WSLangSetting ("typZasoby.zvire" , "Zwierzę" , null , null , null, null, null, null),

				new WSLangSetting ("ucelCertK.eet" , "###Certifikát pro EET" , null , null , null, null, null, null),

				new WSLangSetting ("ucelCertK.osobni" , "###Osobní certifikát" , null , null , null, null, null, null),

				new WSLangSetting ("zamek.otevreno" , "Otwarte" , null , null , null, null, null, null),

				new WSLangSetting ("zamek.polozamceno" , "Zamknięte - oprócz księgowych" , null , null , null, null, null, null),

				new WSLangSetting ("zamek.prohlednuto" , "Przejrzano" , null , null , null, null, null, null),

				new WSLangSetting ("zamek.zamceno" , "Zamknięto" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrJak.dolu" , "w dół" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrJak.matem" , "matematycznie" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrJak.nahoru" , "w górę" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrNa.desetiny" , "dziesiętne części" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrNa.desitky" , "dziesiątki" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrNa.jednotky" , "jednostki" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrNa.setiny" , "setne części" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrNa.stovky" , "setki" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrNa.tisice" , "tysiące" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrNa.tisiciny" , "tysięczne" , null , null , null, null, null, null),

				new WSLangSetting ("zaokrNa.zadne" , "nie zaokrąglać" , null , null , null, null, null, null),

				new WSLangSetting ("zastupceTyp.fo" , "Osoba fizyczna" , null , null , null, null, null, null),

				new WSLangSetting ("zastupceTyp.po" , "Osoba prawna" , null , null , null, null, null, null),

				new WSLangSetting ("zobrazWebKompMod.auto" , "###Automatická volba" , null , null , null, null, null, null),

				new WSLangSetting ("zobrazWebKompMod.browser" , "###Webový prohlížeč" , null , null , null, null, null, null),

				new WSLangSetting ("zobrLogo.prizFormat" , "Dostosować do formatu" , null , null , null, null, null, null),

				new WSLangSetting ("zobrLogo.prizFormatPomeryStran" , "Dostosować do formatu i zachować stosunki stron" , null , null , null, null, null, null),

				new WSLangSetting ("zobrLogo.zachovVelikost" , "Zachować wielkość" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobFakt.dopredu" , "Fakturować z wyprzedzeniem" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobFakt.zpetne" , "Fakturować wstecznie" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobOdp.rocne" , "% rocznie" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobOdp.zar100" , "100%" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobOdp.zar5050" , "50% / 50%" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobStahKurz.denne" , "Dziennie" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobStahKurz.mesicne" , "Miesięcznie" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobStahKurz.nikdy" , "Nie ściągać" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobStahKurz.rocne" , "Rocznie" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobVypo.obrat" , "obrót za okres" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobVypo.obratDal" , "obrót na stronie Ma za okres" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobVypo.obratMd" , "obrót na stronie Winien za okres" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobVypo.stavKon" , "stan rachunku na końcu okresu" , null , null , null, null, null, null),

				new WSLangSetting ("zpusobVypo.stavPoc" , "stan rachunku na początku okresu" , null , null , null, null, null, null),

				new WSLangSetting ("zvysZrych.proc0" , "0%" , null , null , null, null, null, null),

				new WSLangSetting ("zvysZrych.proc10" , "10%" , null , null , null, null, null, null),

				new WSLangSetting ("zvysZrych.proc15" , "15%" , null , null , null, null, null, null),

				new WSLangSetting ("zvysZrych.proc20" , "20%" , null , null , null, null, null, null),
    	};
		// Returns the newly built array directly rather than a shared copy. A caller that sorts,
		// nulls out or overwrites elements changes only its own array, and the next call to
		// getDials still yields the full original table.
		return LANG_SETTINGS;
	}
}

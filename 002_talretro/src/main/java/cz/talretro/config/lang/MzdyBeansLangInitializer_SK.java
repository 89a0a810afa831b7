/*
 * Supplies the Slovak display texts for payroll data classes as one table, together with the two
 * strings that go to the parent constructor. The table is a rectangular-looking but ragged
 * Object[][] whose rows alternate: a one-element String row naming a group, then a row of
 * WSLangSetting objects for that group. The groups are "vzor", "global" and fully qualified class
 * names under cz.talretro.vo.mzdy and cz.talretro.vo.w. getBeans builds the table anew and returns
 * it, and the class keeps no state of its own.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Holds only the table in getBeans and the constructor arguments, with no fields. Texts for
 * another language or another set of classes would go in a parallel subclass with its own table
 * and its own super arguments. Each class group except "vzor" and "global" starts with a "_title"
 * entry that carries the heading text for that class. Even TypPracPom, whose group holds nothing
 * else, keeps its "_title" entry.
 */
public class MzdyBeansLangInitializer_SK extends WSAbstractLangInitializer {

  /**
   * Returns the group-and-settings table by value of the array literal, with nothing computed.
   * Index 0 is {"vzor"} and index 1 its settings, index 2 is {"global"} and index 3 its settings,
   * and so on. Header rows sit only at even indexes and settings rows only at odd ones, so adding,
   * removing or reordering a group must move both rows together. Inserting a single row would
   * shift every later pair out of step.
   */
  public Object[][] getBeans() {
    // Each WSLangSetting takes eight arguments, and the first is the key, which matches the
    // property named in that line's trailing comment. The second is the full text. The third,
    // where set, is a shorter form of it; for example "hrubaMzda" pairs "Hrubá mzda" with "Hrubá
    // m.". Only a few entries set anything beyond the third: "xyz" in "vzor" sets a sentence and a
    // .gif file name, and "rodCis" in Osoba sets a sentence as the fourth argument. A key can
    // repeat across groups with different text; "osobaHlav" reads "Osoba" in "global" but
    // "Hlavička osoby" in AktualMzdy.
    Object[][] LANG_SETTINGS = { 
    	            
    		//vzor
    	{"vzor"},
    	{
    	       new WSLangSetting("xyz", "!Abcdef", null, "Bbb ccc ddd.", "aaa.gif", null, null, null)
    	},
      //vse
      {"global"},
    		{
    		       new WSLangSetting("mzdSloz", "Mzdová zložka", null, null, null, null, null, null),
    	         new WSLangSetting("osbCis", "Osobné číslo", null, null, null, null, null, null),
    	         new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),
    	         new WSLangSetting("osobaHlav", "Osoba", null, null, null, null, null, null),
    	         new WSLangSetting("pracPom", "Pracovný pomer", null, null, null, null, null, null),
    	         new WSLangSetting("pracPomHlav", "Pracovný pomer", null, null, null, null, null, null),
    	         new WSLangSetting("skupOsob", "Skupina osôb", null, null, null, null, null, null),
    		},
    		//cz.talretro.vo.mzdy.AktualMzdy
    		{"cz.talretro.vo.mzdy.AktualMzdy"},
    	 		{
    	       new WSLangSetting("_title", "Aktualizácia Mzdy", null, null, null, null, null, null),
    	    	       new WSLangSetting("bezneNahrady", "Bežné náhrady", null, null, null, null, null, null),		//AktualMzdy.property.bezneNahrady
    	    	       new WSLangSetting("cistaMzda", "Čistá mzda", null, null, null, null, null, null),		//AktualMzdy.property.cistaMzda
    	    	       new WSLangSetting("dan", "Daň", null, null, null, null, null, null),		//AktualMzdy.property.dan
    	    	       new WSLangSetting("danBonus", "Daňový bonus", "Bonus", null, null, null, null, null),		//AktualMzdy.property.danBonus
    	    	       new WSLangSetting("danRezident", "Daň rezident", null, null, null, null, null, null),		//AktualMzdy.property.danRezident
    	    	       new WSLangSetting("danSlevPrac", "Zľava - poplatníka", "Zľava popl.", null, null, null, null, null),		//AktualMzdy.property.danSlevPrac
    	    	       new WSLangSetting("danSlevSum", "Zľava na dani celkom", "Zľava celk.", null, null, null, null, null),		//AktualMzdy.property.danSlevSum
    	    	       new WSLangSetting("danSrazka", "Zrážková daň", "Zráž.daň.", null, null, null, null, null),		//AktualMzdy.property.danSrazka
    	    	       new WSLangSetting("danVypocet", "Vypočítaná daň", null, null, null, null, null, null),		//AktualMzdy.property.danVypocet
    	    	       new WSLangSetting("danZaklSraz", "Základ pre zráž. daň", null, null, null, null, null, null),		//AktualMzdy.property.danZaklSraz
    	    	       new WSLangSetting("danZaklSrazSum", "Základ pre zráž. daň celkom", "Zákl.zráž.dane", null, null, null, null, null),		//AktualMzdy.property.danZaklSrazSum
    	    	       new WSLangSetting("danZaklSum", "Základ pre výpočet dane", "Zákl.dane", null, null, null, null, null),		//AktualMzdy.property.danZaklSum
    	    	       new WSLangSetting("danZaloha", "Záloha na daň", "Záloha", null, null, null, null, null),		//AktualMzdy.property.danZaloha
    	    	       new WSLangSetting("datum", "Dátum", null, null, null, null, null, null),		//AktualMzdy.property.datum
    	    	       new WSLangSetting("datumVypocet", "Dátum výpočtu", "Vypočítané", null, null, null, null, null),		//AktualMzdy.property.datumVypocet
    	    	       new WSLangSetting("dobaDovol", "Dovolenka", null, null, null, null, null, null),		//AktualMzdy.property.dobaDovol
    	    	       new WSLangSetting("dobaDovolCastka", "Dovolená čiastka", null, null, null, null, null, null),		//AktualMzdy.property.dobaDovolCastka
    	    	       new WSLangSetting("dobaFond", "Fond pracovnej doby", "Fond", null, null, null, null, null),		//AktualMzdy.property.dobaFond
    	    	       new WSLangSetting("dobaNeodpr", "Neodpracovaná doba celkom", "Neodp.doba", null, null, null, null, null),		//AktualMzdy.property.dobaNeodpr
    	    	       new WSLangSetting("dobaOdpr", "Odpracovaná doba celkom", "Odprac.doba", null, null, null, null, null),		//AktualMzdy.property.dobaOdpr
    	    	       new WSLangSetting("dobaOdprDny", "Odpracované dni celkom", "Odprac.dni", null, null, null, null, null),		//AktualMzdy.property.dobaOdprDny
    	    	       new WSLangSetting("dobirka", "Dobierka", null, null, null, null, null, null),		//AktualMzdy.property.dobirka
    	    	       new WSLangSetting("dovolVybrano", "Vybraná dovolenka - celkom", "Vybraná dov.", null, null, null, null, null),		//AktualMzdy.property.dovolVybrano
    	    	       new WSLangSetting("dovolZbyva", "Zostáva dovolenky v roku", "Zostáva dov.", null, null, null, null, null),		//AktualMzdy.property.dovolZbyva
    	    	       new WSLangSetting("duchodSpor", "Druhý pilier", null, null, null, null, null, null),		//AktualMzdy.property.duchodSpor
    	    	       new WSLangSetting("hrubaMzda", "Hrubá mzda", "Hrubá m.", null, null, null, null, null),		//AktualMzdy.property.hrubaMzda
    	    	       new WSLangSetting("hrubaPrumer", "Základ pre priemerný zárobok", null, null, null, null, null, null),		//AktualMzdy.property.hrubaPrumer
    	    	       new WSLangSetting("idAktualMzdy", "ID", null, null, null, null, null, null),		//AktualMzdy.property.idAktualMzdy
    	    	       new WSLangSetting("jmeno", "Priezvisko a meno", null, null, null, null, null, null),		//AktualMzdy.property.jmeno
    	    	       new WSLangSetting("mesic", "Mesiac", null, null, null, null, null, null),		//AktualMzdy.property.mesic
    	    	       new WSLangSetting("mzdaMesicni", "Mesačná mzda (plat)", "Mes.mzda", null, null, null, null, null),		//AktualMzdy.property.mzdaMesicni
    	    	       new WSLangSetting("mzdaNahrada", "Náhrada mzdy", "Náhrady", null, null, null, null, null),		//AktualMzdy.property.mzdaNahrada
    	    	       new WSLangSetting("nahradaNeschop", "Náhrada neschopnosti", "Náhr.nesch.", null, null, null, null, null),		//AktualMzdy.property.nahradaNeschop
    	    	       new WSLangSetting("nemoc", "Choroba", null, null, null, null, null, null),		//AktualMzdy.property.nemoc
    	    	       new WSLangSetting("nepenezPrijmy", "Nepeňažné príjmy", "Nepeňažné", null, null, null, null, null),		//AktualMzdy.property.nepenezPrijmy
    	    	       new WSLangSetting("nepritCelk", "Neodpracovaná doba - neprítomnosť", "Neprít.", null, null, null, null, null),		//AktualMzdy.property.nepritCelk
    	    	       new WSLangSetting("nocniPripl", "Príplatok za nočnú prácu", "Prípl.noc", null, null, null, null, null),		//AktualMzdy.property.nocniPripl
    	    	       new WSLangSetting("odmeny", "Odmeny", null, null, null, null, null, null),		//AktualMzdy.property.odmeny
    	    	       new WSLangSetting("osbCis", "Osobné číslo", "Osob.č.", null, null, null, null, null),		//AktualMzdy.property.osbCis
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//AktualMzdy.property.osoba
    	    	       new WSLangSetting("osobaHlav", "Hlavička osoby", null, null, null, null, null, null),		//AktualMzdy.property.osobaHlav
    	    	       new WSLangSetting("podilNaZisku", "Podiel na zisku", "Podiel", null, null, null, null, null),		//AktualMzdy.property.podilNaZisku
    	    	       new WSLangSetting("pracPracPrum", "Pracovno-právny hodinový priemer", "PPP", null, null, null, null, null),		//AktualMzdy.property.pracPracPrum
    	    	       new WSLangSetting("premiePevna", "Prémie pevnou čiastkou", "Prémie pev.", null, null, null, null, null),		//AktualMzdy.property.premiePevna
    	    	       new WSLangSetting("premieProc", "Prémie % zo základnej mzdy", "Prémie %", null, null, null, null, null),		//AktualMzdy.property.premieProc
    	    	       new WSLangSetting("premieProcUkaz", "Prémie % z ukazateľa / základu", "Prémie % z ukaz.", null, null, null, null, null),		//AktualMzdy.property.premieProcUkaz
    	    	       new WSLangSetting("prescasCastka", "Cezčas - čiastka", "Cezčas Eur", null, null, null, null, null),		//AktualMzdy.property.prescasCastka
    	    	       new WSLangSetting("prescasHodiny", "Cezčas - hodiny", null, null, null, null, null, null),		//AktualMzdy.property.prescasHodiny
    	    	       new WSLangSetting("prescasPripl", "Príplatok za prácu cezčas", "Prípl.cezčas", null, null, null, null, null),		//AktualMzdy.property.prescasPripl
    	    	       new WSLangSetting("refundNeschop", "Refundácia neschopnosti", "Refund.náhr.", null, null, null, null, null),		//AktualMzdy.property.refundNeschop
    	    	       new WSLangSetting("skupOsob", "Skupina osôb", "Skupina", null, null, null, null, null),		//AktualMzdy.property.skupOsob
    	    	       new WSLangSetting("slevaDeti", "Zľava deti", null, null, null, null, null, null),		//AktualMzdy.property.slevaDeti
    	    	       new WSLangSetting("socPojCelk", "Sociálne poisť. celkom", "Soc.poisť.", null, null, null, null, null),		//AktualMzdy.property.socPojCelk
    	    	       new WSLangSetting("socPojCelkDp", "Soc. poisť. celkom DP", "Soc.poisť.DP", null, null, null, null, null),		//AktualMzdy.property.socPojCelkDp
    	    	       new WSLangSetting("socPojCelkSpada", "Spadá do soc.poistenia", null, null, null, null, null, null),		//AktualMzdy.property.socPojCelkSpada
    	    	       new WSLangSetting("socPojFirma", "Sociálne poisť. firma", "Soc.poisť.firma", null, null, null, null, null),		//AktualMzdy.property.socPojFirma
    	    	       new WSLangSetting("socPojPrac", "Sociálne poisť. pracovník", "Soc.poisť.prac.", null, null, null, null, null),		//AktualMzdy.property.socPojPrac
    	    	       new WSLangSetting("socPojSleva", "Sociálne poisť. zľava", null, null, null, null, null, null),		//AktualMzdy.property.socPojSleva
    	    	       new WSLangSetting("socPojZakl", "Sociálne poisť. základ", "Soc.poisť.zákl.", null, null, null, null, null),		//AktualMzdy.property.socPojZakl
    	    	       new WSLangSetting("socPojZaklDp", "Soc. poisť. základ DP", "Soc.poisť.zákl.DP", null, null, null, null, null),		//AktualMzdy.property.socPojZaklDp
    	    	       new WSLangSetting("srazkaSporeni", "Zrážky", null, null, null, null, null, null),		//AktualMzdy.property.srazkaSporeni
    	    	       new WSLangSetting("superhrubaMzda", "Superhrubá mzda", "SHM", null, null, null, null, null),		//AktualMzdy.property.superhrubaMzda
    	    	       new WSLangSetting("svatekCastka", "Odpracované - sviatok - čiastka", "Sviatok Eur", null, null, null, null, null),		//AktualMzdy.property.svatekCastka
    	    	       new WSLangSetting("svatekHodiny", "Odpracované - sviatok - hodiny", "Sviatok hod.", null, null, null, null, null),		//AktualMzdy.property.svatekHodiny
    	    	       new WSLangSetting("svatekNahrada", "Náhráda za sviatok", "Náhr.sviatok", null, null, null, null, null),		//AktualMzdy.property.svatekNahrada
    	    	       new WSLangSetting("svatekNahradaHodiny", "Náhrada za sviatok - hodiny", "Hod.náhr.sviatok", null, null, null, null, null),		//AktualMzdy.property.svatekNahradaHodiny
    	    	       new WSLangSetting("weekendCastka", "Odpracované - víkend - čiastka", "Víkend Eur", null, null, null, null, null),		//AktualMzdy.property.weekendCastka
    	    	       new WSLangSetting("weekendHodiny", "Odpracované - víkend - hodiny", "Víkend hod.", null, null, null, null, null),		//AktualMzdy.property.weekendHodiny
    	    	       new WSLangSetting("zalohaMimoradna", "Záloha mimoriadna", "Zál.mim.", null, null, null, null, null),		//AktualMzdy.property.zalohaMimoradna
    	    	       new WSLangSetting("zalohaRadna", "Záloha riadna", null, null, null, null, null, null),		//AktualMzdy.property.zalohaRadna
    	    	       new WSLangSetting("zdravPoj", "Zdravotná poisťovňa", "Zdr.poisť.", null, null, null, null, null),		//AktualMzdy.property.zdravPoj
    	    	       new WSLangSetting("zdravPojCelk", "Zdravotné poisť. celkom", "Zdr.poisť.", null, null, null, null, null),		//AktualMzdy.property.zdravPojCelk
    	    	       new WSLangSetting("zdravPojFirma", "Zdravotné poisť. firma", "Zdr.poisť.firma", null, null, null, null, null),		//AktualMzdy.property.zdravPojFirma
    	    	       new WSLangSetting("zdravPojPrac", "Zdravotné poisť. pracovník", "Zdr.poisť.prac.", null, null, null, null, null),		//AktualMzdy.property.zdravPojPrac
    	    	       new WSLangSetting("zdravPojZakl", "Zdravotné poisť. základ", "Zdr.poisť.zákl.", null, null, null, null, null),		//AktualMzdy.property.zdravPojZakl
    	 		},
    	 		//cz.talretro.vo.mzdy.BanSpojMzdy
    	 		{"cz.talretro.vo.mzdy.BanSpojMzdy"},
    	 		{
    	       new WSLangSetting("_title", "Bankové spojenie", null, null, null, null, null, null),
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//BanSpojMzdy.property.osoba
    	    	   },
    	    	   //cz.talretro.vo.mzdy.CisMzdSloz
    	    	   {"cz.talretro.vo.mzdy.CisMzdSloz"},
    	 		{
    	       new WSLangSetting("_title", "Číselník mzdových zložiek", null, null, null, null, null, null),
    	    	       new WSLangSetting("castkaDen", "Čiastka za deň", "Eur/deň", null, null, null, null, null),		//CisMzdSloz.property.castkaDen
    	    	       new WSLangSetting("castkaHod", "Čiastka za hodinu", "Eur/hod.", null, null, null, null, null),		//CisMzdSloz.property.castkaHod
    	    	       new WSLangSetting("castMzd", "Čiastka mzdy", null, null, null, null, null, null),		//CisMzdSloz.property.castMzd
    	    	       new WSLangSetting("cisDoklNem", "Číslo dokladu (pre nemoc)", "Doklad", null, null, null, null, null),		//CisMzdSloz.property.cisDoklNem
    	    	       new WSLangSetting("dnyKal", "Dni kalendárne", "Dni kal.", null, null, null, null, null),		//CisMzdSloz.property.dnyKal
    	    	       new WSLangSetting("dnyPrac", "Dni pracovné", "Dni pr.", null, null, null, null, null),		//CisMzdSloz.property.dnyPrac
    	    	       new WSLangSetting("dnySvatek", "Dni vo sviatok", "Dni sv.", null, null, null, null, null),		//CisMzdSloz.property.dnySvatek
    	    	       new WSLangSetting("doplatZdravK", "Doplatok do zdravotného poistenia", "Dopl.ZP", null, null, null, null, null),		//CisMzdSloz.property.doplatZdravK
    	    	       new WSLangSetting("hodiny", "Hodiny", null, null, null, null, null, null),		//CisMzdSloz.property.hodiny
    	    	       new WSLangSetting("naOsobu", "Spoločná pre všetky pracovné pomery osoby", null, null, null, null, null, null),		//CisMzdSloz.property.naOsobu
    	    	       new WSLangSetting("paskaMala", "Malá páska", null, null, null, null, null, null),		//CisMzdSloz.property.paskaMala
    	    	       new WSLangSetting("paskaPole", "Viditelné polia", null, null, null, null, null, null),		//CisMzdSloz.property.paskaPole
    	    	       new WSLangSetting("paskaVelka", "Veľká páska", null, null, null, null, null, null),		//CisMzdSloz.property.paskaVelka
    	    	       new WSLangSetting("pocetMes", "Počet mesiacov za ktoré zložka platí", "Platí", null, null, null, null, null),		//CisMzdSloz.property.pocetMes
    	    	       new WSLangSetting("pracovni", "Pracovná zložka (nezobrazuje se)", null, null, null, null, null, null),		//CisMzdSloz.property.pracovni
    	    	       new WSLangSetting("procMzd", "Percento zo základu", "% / konšt.", null, null, null, null, null),		//CisMzdSloz.property.procMzd
    	    	       new WSLangSetting("prumNaDenNem", "Denný priemer", null, null, null, null, null, null),		//CisMzdSloz.property.prumNaDenNem
    	    	       new WSLangSetting("prumNaHodNem", "Hodinový priemer", null, null, null, null, null, null),		//CisMzdSloz.property.prumNaHodNem
    	    	       new WSLangSetting("skupSlozkyK", "Skupina zložky", null, null, null, null, null, null),		//CisMzdSloz.property.skupSlozkyK
    	    	       new WSLangSetting("typSlozkyK", "Typ zložky", null, null, null, null, null, null),		//CisMzdSloz.property.typSlozkyK
    	    	       new WSLangSetting("ukladatNulove", "Ukladať nulové", null, null, null, null, null, null),		//CisMzdSloz.property.ukladatNulove
    	    	       new WSLangSetting("uuid", "UUID", null, null, null, null, null, null),		//CisMzdSloz.property.uuid
    	    	       new WSLangSetting("vsCastMzd", "Čiastka", null, null, null, null, null, null),		//CisMzdSloz.property.vsCastMzd
    	    	       new WSLangSetting("vsCastNaDen", "Čiastka za deň", null, null, null, null, null, null),		//CisMzdSloz.property.vsCastNaDen
    	    	       new WSLangSetting("vsCastNaHod", "Čiastka za hodinu", null, null, null, null, null, null),		//CisMzdSloz.property.vsCastNaHod
    	    	       new WSLangSetting("vsCisDoklNem", "Číslo dokladu (pre nemoc)", null, null, null, null, null, null),		//CisMzdSloz.property.vsCisDoklNem
    	    	       new WSLangSetting("vsDatDo", "Koncový dátum", null, null, null, null, null, null),		//CisMzdSloz.property.vsDatDo
    	    	       new WSLangSetting("vsDatOd", "Počiatočný dátum", null, null, null, null, null, null),		//CisMzdSloz.property.vsDatOd
    	    	       new WSLangSetting("vsDnyKal", "Dni kalendárne", null, null, null, null, null, null),		//CisMzdSloz.property.vsDnyKal
    	    	       new WSLangSetting("vsDnyPrac", "Dni pracovné", null, null, null, null, null, null),		//CisMzdSloz.property.vsDnyPrac
    	    	       new WSLangSetting("vsDnySvatek", "Dni vo sviatok", null, null, null, null, null, null),		//CisMzdSloz.property.vsDnySvatek
    	    	       new WSLangSetting("vsDoplatZdrPoj", "Doplatok do zdravotného poistenia", null, null, null, null, null, null),		//CisMzdSloz.property.vsDoplatZdrPoj
    	    	       new WSLangSetting("vsHodiny", "Hodiny", null, null, null, null, null, null),		//CisMzdSloz.property.vsHodiny
    	    	       new WSLangSetting("vsHodinySvatek", "Hodiny vo sviatok", null, null, null, null, null, null),		//CisMzdSloz.property.vsHodinySvatek
    	    	       new WSLangSetting("vsPocetMes", "Počet mesiacov za ktoré zložka platí", null, null, null, null, null, null),		//CisMzdSloz.property.vsPocetMes
    	    	       new WSLangSetting("vsProcMzd", "Percento zo základu", null, null, null, null, null, null),		//CisMzdSloz.property.vsProcMzd
    	    	       new WSLangSetting("vsPrumNaDenNem", "Denný priemer", null, null, null, null, null, null),		//CisMzdSloz.property.vsPrumNaDenNem
    	    	       new WSLangSetting("vsPrumNaHodNem", "Hodinový priemer", null, null, null, null, null, null),		//CisMzdSloz.property.vsPrumNaHodNem
    	    	       new WSLangSetting("vsZaklJeKracen", "Základ je krátený úväzkom", null, null, null, null, null, null),		//CisMzdSloz.property.vsZaklJeKracen
    	    	       new WSLangSetting("vsZaklMzd", "Základ mzdy", null, null, null, null, null, null),		//CisMzdSloz.property.vsZaklMzd
    	    	       new WSLangSetting("vsZmenaCastMzd", "Užívateľská zmena čiastky", null, null, null, null, null, null),		//CisMzdSloz.property.vsZmenaCastMzd
    	    	       new WSLangSetting("vyznamK", "Význam", null, null, null, null, null, null),		//CisMzdSloz.property.vyznamK
    	    	       new WSLangSetting("zaklJeKracen", "Základ je krátený úväzkom", null, null, null, null, null, null),		//CisMzdSloz.property.zaklJeKracen
    	    	       new WSLangSetting("zaklMzd", "Základ", "Základ", null, null, null, null, null),		//CisMzdSloz.property.zaklMzd
    	    	       new WSLangSetting("zapoctovyList", "Zápočtový list", null, null, null, null, null, null),		//CisMzdSloz.property.zapoctovyList
    	    	       new WSLangSetting("zmenaCastMzd", "Užívateľská zmena čiastky", "Uživ.zm.", null, null, null, null, null),		//CisMzdSloz.property.zmenaCastMzd
    	    	   },
    	    	   //cz.talretro.vo.mzdy.Dite
    	    	   {"cz.talretro.vo.mzdy.Dite"},
    	 		{
    	       new WSLangSetting("_title", "Deti", null, null, null, null, null, null),
    	    	       new WSLangSetting("datNaroz", "Dátum narodenia", null, null, null, null, null, null),		//Dite.property.datNaroz
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//Dite.property.osoba
    	    	       new WSLangSetting("pohlaviK", "Pohlavie", null, null, null, null, null, null),		//Dite.property.pohlaviK
    	    	       new WSLangSetting("rodCis", "Rodné číslo", null, null, null, null, null, null),		//Dite.property.rodCis
    	    	       new WSLangSetting("ztp_P", "ZŤP/P", null, null, null, null, null, null),		//Dite.property.ztp_P
    	    	       new WSLangSetting("ztp_PDo", "Do", null, null, null, null, null, null),		//Dite.property.ztp_PDo
    	    	       new WSLangSetting("ztp_POd", "Od", null, null, null, null, null, null),		//Dite.property.ztp_POd
    	    	   },
    	    	   //cz.talretro.vo.mzdy.DovolenaCerpani
    	    	   {"cz.talretro.vo.mzdy.DovolenaCerpani"},
    	 		{
    	       new WSLangSetting("_title", "Čerpanie dovolenky", null, null, null, null, null, null),
    	    	       new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null),		//DovolenaCerpani.property.celkem
    	    	       new WSLangSetting("idDovolenaCerpani", "ID", null, null, null, null, null, null),		//DovolenaCerpani.property.idDovolenaCerpani
    	    	       new WSLangSetting("jmeno", "Priezvisko a meno", null, null, null, null, null, null),		//DovolenaCerpani.property.jmeno
    	    	       new WSLangSetting("kraceno", "Krátené", null, null, null, null, null, null),		//DovolenaCerpani.property.kraceno
    	    	       new WSLangSetting("lonska", "Vlaňajšia", null, null, null, null, null, null),		//DovolenaCerpani.property.lonska
    	    	       new WSLangSetting("narok", "Nárok", null, null, null, null, null, null),		//DovolenaCerpani.property.narok
    	    	       new WSLangSetting("necerpana", "Preplatená", null, null, null, null, null, null),		//DovolenaCerpani.property.necerpana
    	    	       new WSLangSetting("pomCast", "Pomerná časť", null, null, null, null, null, null),		//DovolenaCerpani.property.pomCast
    	    	       new WSLangSetting("vybrano", "Vybrané", null, null, null, null, null, null),		//DovolenaCerpani.property.vybrano
    	    	       new WSLangSetting("zbyva", "Zostáva", null, null, null, null, null, null),		//DovolenaCerpani.property.zbyva
    	    	   },
    	    	   //cz.talretro.vo.mzdy.MzdCalc
    	    	   {"cz.talretro.vo.mzdy.MzdCalc"},
    	 		{
    	       new WSLangSetting("_title", "Riadok mzdovej kalkulačky", "Riadok MK", null, null, null, null, null),
    	    	       new WSLangSetting("doHodnoty", "Hodnota do", null, null, null, null, null, null),		//MzdCalc.property.doHodnoty
    	    	       new WSLangSetting("ispv", "ISPV", null, null, null, null, null, null),		//MzdCalc.property.ispv
    	    	       new WSLangSetting("koeficient", "Koeficient 1", "Koef.1", null, null, null, null, null),		//MzdCalc.property.koeficient
    	    	       new WSLangSetting("koeficient2", "Koeficient 2", "Koef.2", null, null, null, null, null),		//MzdCalc.property.koeficient2
    	    	       new WSLangSetting("koeficient3", "Koeficient 3", "Koef.3", null, null, null, null, null),		//MzdCalc.property.koeficient3
    	    	       new WSLangSetting("mzdCalcHlav", "Hlavička", null, null, null, null, null, null),		//MzdCalc.property.mzdCalcHlav
    	    	       new WSLangSetting("mzdSlozIn", "Vstupná zložka", "Vstup 1", null, null, null, null, null),		//MzdCalc.property.mzdSlozIn
    	    	       new WSLangSetting("mzdSlozIn2", "Vstupná zložka 2", "Vstup 2", null, null, null, null, null),		//MzdCalc.property.mzdSlozIn2
    	    	       new WSLangSetting("mzdSlozOut", "Výstupná zložka", "Výstup", null, null, null, null, null),		//MzdCalc.property.mzdSlozOut
    	    	       new WSLangSetting("odHodnoty", "Hodnota od", null, null, null, null, null, null),		//MzdCalc.property.odHodnoty
    	    	       new WSLangSetting("operaceK", "Operácia", null, null, null, null, null, null),		//MzdCalc.property.operaceK
    	    	       new WSLangSetting("poleIn", "Vstupné pole", "Pole 1", null, null, null, null, null),		//MzdCalc.property.poleIn
    	    	       new WSLangSetting("poleIn2", "Vstupné pole 2", "Pole 2", null, null, null, null, null),		//MzdCalc.property.poleIn2
    	    	       new WSLangSetting("poleOut", "Výstupné pole", "Pole out", null, null, null, null, null),		//MzdCalc.property.poleOut
    	    	       new WSLangSetting("sumMesicu", "Sumovať mesiacov", null, null, null, null, null, null),		//MzdCalc.property.sumMesicu
    	    	       new WSLangSetting("sumTypK", "Typ sumácie", null, null, null, null, null, null),		//MzdCalc.property.sumTypK
    	    	       new WSLangSetting("vstupNapricPomery", "###Vstup napříč poměry", null, null, null, null, null, null),		//MzdCalc.property.vstupNapricPomery
    	    	       new WSLangSetting("vyhodnotRocne", "Vyhodnoť ročne", null, null, null, null, null, null),		//MzdCalc.property.vyhodnotRocne
    	    	       new WSLangSetting("vyslDoHodnoty", "Výsl. do hodnoty", null, null, null, null, null, null),		//MzdCalc.property.vyslDoHodnoty
    	    	       new WSLangSetting("vyslOdHodnoty", "Výsl. od hodnoty", null, null, null, null, null, null),		//MzdCalc.property.vyslOdHodnoty
    	    	   },
    	    	   //cz.talretro.vo.mzdy.MzdCalcHlav
    	    	   {"cz.talretro.vo.mzdy.MzdCalcHlav"},
    	 		{
    	       new WSLangSetting("_title", "Hlavička mzdovej kalkulačky", null, null, null, null, null, null),
    	    	       new WSLangSetting("radkaHromadne", "Hromadné pred", null, null, null, null, null, null),		//MzdCalcHlav.property.radkaHromadne
    	    	   },
    	    	   //cz.talretro.vo.mzdy.MzdCalcHrom
    	    	   {"cz.talretro.vo.mzdy.MzdCalcHrom"},
    	 		{
    	       new WSLangSetting("_title", "Hromadná operácia", null, null, null, null, null, null),
    	    	       new WSLangSetting("mzdCalcHlav", "Hlavička", null, null, null, null, null, null),		//MzdCalcHrom.property.mzdCalcHlav
    	    	       new WSLangSetting("mzdSlozIn", "Vstupná zložka", null, null, null, null, null, null),		//MzdCalcHrom.property.mzdSlozIn
    	    	       new WSLangSetting("mzdSlozOut", "Výstupná zložka", null, null, null, null, null, null),		//MzdCalcHrom.property.mzdSlozOut
    	    	       new WSLangSetting("poleIn", "Vstupné pole", null, null, null, null, null, null),		//MzdCalcHrom.property.poleIn
    	    	       new WSLangSetting("poleOut", "Výstupné pole", null, null, null, null, null, null),		//MzdCalcHrom.property.poleOut
    	    	   },
    	    	   //cz.talretro.vo.mzdy.MzdCalcInit
    	    	   {"cz.talretro.vo.mzdy.MzdCalcInit"},
    	 		{
    	       new WSLangSetting("_title", "Inicializácia", null, null, null, null, null, null),
    	    	       new WSLangSetting("mzdCalcHlav", "Hlavička", null, null, null, null, null, null),		//MzdCalcInit.property.mzdCalcHlav
    	    	       new WSLangSetting("mzdSlozOut", "Cieľová zložka", null, null, null, null, null, null),		//MzdCalcInit.property.mzdSlozOut
    	    	       new WSLangSetting("platnostK", "Platnosť", null, null, null, null, null, null),		//MzdCalcInit.property.platnostK
    	    	       new WSLangSetting("poleIn", "Zdrojové pole", null, null, null, null, null, null),		//MzdCalcInit.property.poleIn
    	    	       new WSLangSetting("poleOut", "Cieľové pole", null, null, null, null, null, null),		//MzdCalcInit.property.poleOut
    	    	       new WSLangSetting("typPracPom", "Typ prac.pomeru", null, null, null, null, null, null),		//MzdCalcInit.property.typPracPom
    	    	       new WSLangSetting("zdrojK", "Zdrojový objekt", null, null, null, null, null, null),		//MzdCalcInit.property.zdrojK
    	    	       new WSLangSetting("zpracDatumK", "Spôsob spracovania dátumu", null, null, null, null, null, null),		//MzdCalcInit.property.zpracDatumK
    	    	   },
    	    	   //cz.talretro.vo.mzdy.MzdSloz
    	    	   {"cz.talretro.vo.mzdy.MzdSloz"},
    	 		{
    	       new WSLangSetting("_title", "Inicializačné zložky", null, null, null, null, null, null),
    	    	       new WSLangSetting("castkaDen", "Čiastka za deň", null, null, null, null, null, null),		//MzdSloz.property.castkaDen
    	    	       new WSLangSetting("castkaHod", "Čiastka za hodinu", null, null, null, null, null, null),		//MzdSloz.property.castkaHod
    	    	       new WSLangSetting("castMzd", "Čiastka mzdy", null, null, null, null, null, null),		//MzdSloz.property.castMzd
    	    	       new WSLangSetting("cisDoklNem", "Číslo dokladu (pre nemoc)", null, null, null, null, null, null),		//MzdSloz.property.cisDoklNem
    	    	       new WSLangSetting("cisMzdSloz", "Mzdová zložka", null, null, null, null, null, null),		//MzdSloz.property.cisMzdSloz
    	    	       new WSLangSetting("datumDo", "Koncový dátum", null, null, null, null, null, null),		//MzdSloz.property.datumDo
    	    	       new WSLangSetting("datumDoklad", "Dátum dodania dokladu", null, null, null, null, null, null),		//MzdSloz.property.datumDoklad
    	    	       new WSLangSetting("datumOd", "Počiatočný dátum", null, null, null, null, null, null),		//MzdSloz.property.datumOd
    	    	       new WSLangSetting("dnyKal", "Dni kalendárne", null, null, null, null, null, null),		//MzdSloz.property.dnyKal
    	    	       new WSLangSetting("dnyKalReal", "Dni kalendárne skutočné", null, null, null, null, null, null),		//MzdSloz.property.dnyKalReal
    	    	       new WSLangSetting("dnyPrac", "Dni pracovné", null, null, null, null, null, null),		//MzdSloz.property.dnyPrac
    	    	       new WSLangSetting("dnySvatek", "Dni vo sviatok", null, null, null, null, null, null),		//MzdSloz.property.dnySvatek
    	    	       new WSLangSetting("doplatZdravK", "Doplatok do zdravotného poistenia", null, null, null, null, null, null),		//MzdSloz.property.doplatZdravK
    	    	       new WSLangSetting("hodiny", "Hodiny", null, null, null, null, null, null),		//MzdSloz.property.hodiny
    	    	       new WSLangSetting("hodinySvatek", "Hodiny sviatok", null, null, null, null, null, null),		//MzdSloz.property.hodinySvatek
    	    	       new WSLangSetting("mesic", "Mesiac", null, null, null, null, null, null),		//MzdSloz.property.mesic
    	    	       new WSLangSetting("mesicPlatba", "Mesiac platby", null, null, null, null, null, null),		//MzdSloz.property.mesicPlatba
    	    	       new WSLangSetting("nepritomnost", "Neprítomnosť", null, null, null, null, null, null),		//MzdSloz.property.nepritomnost
    	    	       new WSLangSetting("odmena", null, null, null, null, null, null, null),		//MzdSloz.property.odmena
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//MzdSloz.property.osoba
    	    	       new WSLangSetting("pocetMes", "Odmena / prémia je za [mesiace]", null, null, null, null, null, null),		//MzdSloz.property.pocetMes
    	    	       new WSLangSetting("pracovni", "Pracovný", null, null, null, null, null, null),		//MzdSloz.property.pracovni
    	    	       new WSLangSetting("pracPom", "Pracovný pomer", null, null, null, null, null, null),		//MzdSloz.property.pracPom
    	    	       new WSLangSetting("procMzd", "Percento zo základu", null, null, null, null, null, null),		//MzdSloz.property.procMzd
    	    	       new WSLangSetting("prumNaDenNem", "Denný priemer", null, null, null, null, null, null),		//MzdSloz.property.prumNaDenNem
    	    	       new WSLangSetting("prumNaHodNem", "Hodinový priemer", null, null, null, null, null, null),		//MzdSloz.property.prumNaHodNem
    	    	       new WSLangSetting("rokPlatba", "Rok platby", null, null, null, null, null, null),		//MzdSloz.property.rokPlatba
    	    	       new WSLangSetting("skupSlozkyK", "Skupina zložky", null, null, null, null, null, null),		//MzdSloz.property.skupSlozkyK
    	    	       new WSLangSetting("srazka", "Zrážka", null, null, null, null, null, null),		//MzdSloz.property.srazka
    	    	       new WSLangSetting("stalaMzdSloz", "Stála mzdová zložka", null, null, null, null, null, null),		//MzdSloz.property.stalaMzdSloz
    	    	       new WSLangSetting("typSlozkyK", "Typ zložky", null, null, null, null, null, null),		//MzdSloz.property.typSlozkyK
    	    	       new WSLangSetting("zaklJeKracen", "Základ je krátený úväzkom", null, null, null, null, null, null),		//MzdSloz.property.zaklJeKracen
    	    	       new WSLangSetting("zaklMzd", "Základ mzdy", null, null, null, null, null, null),		//MzdSloz.property.zaklMzd
    	    	       new WSLangSetting("zmenaCastMzd", "Užívateľská zmena čiastky", null, null, null, null, null, null),		//MzdSloz.property.zmenaCastMzd
    	    	       new WSLangSetting("zmenaCasu", "Užívateľská zmena času", null, null, null, null, null, null),		//MzdSloz.property.zmenaCasu
    	    	   },
    	    	   //cz.talretro.vo.mzdy.Nepritomnost
    	    	   {"cz.talretro.vo.mzdy.Nepritomnost"},
    	 		{
    	       new WSLangSetting("_title", "Neprítomnosť", null, null, null, null, null, null),
    	    	       new WSLangSetting("cisMzdSloz", "Dôvod neprítomnosti", null, null, null, null, null, null),		//Nepritomnost.property.cisMzdSloz
    	    	       new WSLangSetting("hodin1Den", "Hodiny prvý deň neprítomnosti", null, null, null, null, null, null),		//Nepritomnost.property.hodin1Den
    	    	       new WSLangSetting("hodinXDen", "Hodiny posledný deň neprítomnosti", null, null, null, null, null, null),		//Nepritomnost.property.hodinXDen
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//Nepritomnost.property.osoba
    	    	       new WSLangSetting("platiDo", "Koniec", null, null, null, null, null, null),		//Nepritomnost.property.platiDo
    	    	       new WSLangSetting("platiOd", "Začiatok", null, null, null, null, null, null),		//Nepritomnost.property.platiOd
    	    	       new WSLangSetting("pracPom", "Pracovný pomer", null, null, null, null, null, null),		//Nepritomnost.property.pracPom
    	    	   },
    	    	   //cz.talretro.vo.mzdy.Osoba
    	    	   {"cz.talretro.vo.mzdy.Osoba"},
    	 		{
    	       new WSLangSetting("_title", "Osoby", null, null, null, null, null, null),
    	    	       new WSLangSetting("cisDomu", "Číslo domu", null, null, null, null, null, null),		//Osoba.property.cisDomu
    	    	       new WSLangSetting("cisDomuKon", "Číslo domu kontaktné", null, null, null, null, null, null),		//Osoba.property.cisDomuKon
    	    	       new WSLangSetting("cisDomuKonTuz", "Číslo domu kon.tuz.", null, null, null, null, null, null),		//Osoba.property.cisDomuKonTuz
    	    	       new WSLangSetting("cisPojist", "Číslo poistenca", null, null, null, null, null, null),		//Osoba.property.cisPojist
    	    	       new WSLangSetting("cisPrukaz", "Číslo preukazu", null, null, null, null, null, null),		//Osoba.property.cisPrukaz
    	    	       new WSLangSetting("cisUcastDuchSpor", "Číslo účastníka dôchodkového sporenia", null, null, null, null, null, null),		//Osoba.property.cisUcastDuchSpor
    	    	       new WSLangSetting("cizPojCisDomu", "Číslo domu cudz.poisť.", null, null, null, null, null, null),		//Osoba.property.cizPojCisDomu
    	    	       new WSLangSetting("cizPojCislo", "Číslo cudz.poisť.", null, null, null, null, null, null),		//Osoba.property.cizPojCislo
    	    	       new WSLangSetting("cizPojMesto", "Mesto cudz.poisť.", null, null, null, null, null, null),		//Osoba.property.cizPojMesto
    	    	       new WSLangSetting("cizPojNazev", "Názov cudz.poisť.", null, null, null, null, null, null),		//Osoba.property.cizPojNazev
    	    	       new WSLangSetting("cizPojPsc", "PSČ cudz.poisť.", null, null, null, null, null, null),		//Osoba.property.cizPojPsc
    	    	       new WSLangSetting("cizPojSpec", "Špecifikácia cudz.poisť.", null, null, null, null, null, null),		//Osoba.property.cizPojSpec
    	    	       new WSLangSetting("cizPojStat", "Štát cudz.poisť.", null, null, null, null, null, null),		//Osoba.property.cizPojStat
    	    	       new WSLangSetting("cizPojUlice", "Ulica cudz.poisť.", null, null, null, null, null, null),		//Osoba.property.cizPojUlice
    	    	       new WSLangSetting("danNerezid", "Daňový nerezident", null, null, null, null, null, null),		//Osoba.property.danNerezid
    	    	       new WSLangSetting("datNaroz", "Dátum narodenia", null, null, null, null, null, null),		//Osoba.property.datNaroz
    	    	       new WSLangSetting("detiOdpoc", "Deti pre odpočet", null, null, null, null, null, null),		//Osoba.property.detiOdpoc
    	    	       new WSLangSetting("diteOdpoc1", "###1. dítě pro odpočet", null, null, null, null, null, null),		//Osoba.property.diteOdpoc1
    	    	       new WSLangSetting("diteOdpoc2", "###2. dítě pro odpočet", null, null, null, null, null, null),		//Osoba.property.diteOdpoc2
    	    	       new WSLangSetting("duchodOd", "Dôchodok od", null, null, null, null, null, null),		//Osoba.property.duchodOd
    	    	       new WSLangSetting("invalCast", "Invalidita 1.a 2.stupňa", null, null, null, null, null, null),		//Osoba.property.invalCast
    	    	       new WSLangSetting("invalOd", "Invalidita od", null, null, null, null, null, null),		//Osoba.property.invalOd
    	    	       new WSLangSetting("invalPlna", "Invalidita 3.stupňa", null, null, null, null, null, null),		//Osoba.property.invalPlna
    	    	       new WSLangSetting("ispvOkres", "ISPV Okres", null, null, null, null, null, null),		//Osoba.property.ispvOkres
    	    	       new WSLangSetting("ispvPostaveni", "ISPV Postavenie", null, null, null, null, null, null),		//Osoba.property.ispvPostaveni
    	    	       new WSLangSetting("ispvVedouci", "ISPV Vedúci", null, null, null, null, null, null),		//Osoba.property.ispvVedouci
    	    	       new WSLangSetting("ispvVzdelani", "ISPV Vzdelanie", null, null, null, null, null, null),		//Osoba.property.ispvVzdelani
    	    	       new WSLangSetting("ispvZamest", "ISPV Zamestnanie", null, null, null, null, null, null),		//Osoba.property.ispvZamest
    	    	       new WSLangSetting("kvalifikace", "Kvalifikácia", null, null, null, null, null, null),		//Osoba.property.kvalifikace
    	    	       new WSLangSetting("mestoKon", "Mesto kontaktné", null, null, null, null, null, null),		//Osoba.property.mestoKon
    	    	       new WSLangSetting("mestoKonTuz", "Mesto kon.tuz.", null, null, null, null, null, null),		//Osoba.property.mestoKonTuz
    	    	       new WSLangSetting("minuleSoc", "Poistné (sociálne)z min.zamest", null, null, null, null, null, null),		//Osoba.property.minuleSoc
    	    	       new WSLangSetting("minuleZdrav", "Poistné (zdravotné)z min.zamest", null, null, null, null, null, null),		//Osoba.property.minuleZdrav
    	    	       new WSLangSetting("mistoNaroz", "Miesto narodenia", null, null, null, null, null, null),		//Osoba.property.mistoNaroz
    	    	       new WSLangSetting("nadzizeny", "Nadriadený", null, null, null, null, null, null),		//Osoba.property.nadzizeny
    	    	       new WSLangSetting("nezDatNaroz", "Dátum narodenia", "Nez.p. dátum narodenia", null, null, null, null, null),		//Osoba.property.nezDatNaroz
    	    	       new WSLangSetting("nezDo", "Platí do", "Nez.p. do", null, null, null, null, null),		//Osoba.property.nezDo
    	    	       new WSLangSetting("nezJmeno", "Meno", "Nez.p. meno", null, null, null, null, null),		//Osoba.property.nezJmeno
    	    	       new WSLangSetting("nezOd", "Platí do", "Nez.p. od", null, null, null, null, null),		//Osoba.property.nezOd
    	    	       new WSLangSetting("nezPartner", "Nezaopatrený partner", null, null, null, null, null, null),		//Osoba.property.nezPartner
    	    	       new WSLangSetting("nezPohlaviK", "Pohlavie", "Nez.p. pohlavie", null, null, null, null, null),		//Osoba.property.nezPohlaviK
    	    	       new WSLangSetting("nezPrijmeni", "Priezvisko", "Nez.p. priezvisko", null, null, null, null, null),		//Osoba.property.nezPrijmeni
    	    	       new WSLangSetting("nezPrijmeniRod", "Rodné priezvisko", "Nez.p. rodné priezvisko", null, null, null, null, null),		//Osoba.property.nezPrijmeniRod
    	    	       new WSLangSetting("nezRodCis", "Rodné číslo", "Nez.p. RČ", null, null, null, null, null),		//Osoba.property.nezRodCis
    	    	       new WSLangSetting("nezTitul", "Titul", "Nez.p. titul", null, null, null, null, null),		//Osoba.property.nezTitul
    	    	       new WSLangSetting("nezZTP", "ZŤP/P", "Nez.p. ZŤP/P", null, null, null, null, null),		//Osoba.property.nezZTP
    	    	       new WSLangSetting("nezZTPDo", "ZŤP/P platí do", "Nez.p. ZŤP/P do", null, null, null, null, null),		//Osoba.property.nezZTPDo
    	    	       new WSLangSetting("nezZTPOd", "ZŤP/P platí od", "Nez.p. ZŤP/P od", null, null, null, null, null),		//Osoba.property.nezZTPOd
    	    	       new WSLangSetting("odpocetDeti", "Detí pre odpočet", null, null, null, null, null, null),		//Osoba.property.odpocetDeti
    	    	       new WSLangSetting("odpocetDeti3", "###Počet třetích a dalších dětí pro odpočet", null, null, null, null, null, null),		//Osoba.property.odpocetDeti3
    	    	       new WSLangSetting("odpocetDetiZtp", "Detí ZŤP pre odpočet", null, null, null, null, null, null),		//Osoba.property.odpocetDetiZtp
    	    	       new WSLangSetting("odpocetDite1Ztp", "###První dítě pro odpočet je ZTP", null, null, null, null, null, null),		//Osoba.property.odpocetDite1Ztp
    	    	       new WSLangSetting("odpocetDite2Ztp", "###Druhé dítě pro odpočet je ZTP", null, null, null, null, null, null),		//Osoba.property.odpocetDite2Ztp
    	    	       new WSLangSetting("odpracDnuPred", "Odpracovaných dní pri nástupe", null, null, null, null, null, null),		//Osoba.property.odpracDnuPred
    	    	       new WSLangSetting("odpracRokuPred", "Odpracovaných rokov pri nástupe", null, null, null, null, null, null),		//Osoba.property.odpracRokuPred
    	    	       new WSLangSetting("osbCis", "Osobné číslo", null, null, null, null, null, null),		//Osoba.property.osbCis
    	    	       new WSLangSetting("osbCisAlter", "Alternatívne osobné číslo", null, null, null, null, null, null),		//Osoba.property.osbCisAlter
    	    	       new WSLangSetting("osobaHlav", "Osoba", null, null, null, null, null, null),		//Osoba.property.osobaHlav
    	    	       new WSLangSetting("podpisProhl", "Podpis prehlásenia k dani", null, null, null, null, null, null),		//Osoba.property.podpisProhl
    	    	       new WSLangSetting("pohlaviK", "Pohlavie", null, null, null, null, null, null),		//Osoba.property.pohlaviK
    	    	       new WSLangSetting("posta", "Pošta", null, null, null, null, null, null),		//Osoba.property.posta
    	    	       new WSLangSetting("postaKon", "Pošta kontaktná", null, null, null, null, null, null),		//Osoba.property.postaKon
    	    	       new WSLangSetting("postaKonTuz", "Pošta kon.tuz.", null, null, null, null, null, null),		//Osoba.property.postaKonTuz
    	    	       new WSLangSetting("predNemPoj", "Predchádzajúca nem.poisť. mimo SP", null, null, null, null, null, null),		//Osoba.property.predNemPoj
    	    	       new WSLangSetting("prijmeniPred", "Predchádzajúce priezvisko", null, null, null, null, null, null),		//Osoba.property.prijmeniPred
    	    	       new WSLangSetting("prijmeniRod", "Rodné priezvisko", null, null, null, null, null, null),		//Osoba.property.prijmeniRod
    	    	       new WSLangSetting("prukazZTP", "Držiteľ preukazu ZŤP/P", null, null, null, null, null, null),		//Osoba.property.prukazZTP
    	    	       new WSLangSetting("pscKon", "PSČ kontaktné", null, null, null, null, null, null),		//Osoba.property.pscKon
    	    	       new WSLangSetting("pscKonTuz", "PSČ kon.tuz.", null, null, null, null, null, null),		//Osoba.property.pscKonTuz
    	    	       new WSLangSetting("rodCis", "Rodné číslo", null, "RČ alebo Evidenčné číslo poistenca (EČP)", null, null, null, null),		//Osoba.property.rodCis
    	    	       new WSLangSetting("rodStavK", "Rodinný stav", null, null, null, null, null, null),		//Osoba.property.rodStavK
    	    	       new WSLangSetting("sirotciDuch", "Sirotský dôchodok", null, null, null, null, null, null),		//Osoba.property.sirotciDuch
    	    	       new WSLangSetting("skupOsob", "Skupina osôb", null, null, null, null, null, null),		//Osoba.property.skupOsob
    	    	       new WSLangSetting("slevaPoplat", "Zľava na poplatníka", null, null, null, null, null, null),		//Osoba.property.slevaPoplat
    	    	       new WSLangSetting("snizVymZaklZp", "Zníženie vymeriavacieho základu ZP (Zákon č. 592/1992 Sb., § 3 - Vymeriavací základ, odstavec 7)", "Zníž. vym. zákl. ZP", null, null, null, null, null),		//Osoba.property.snizVymZaklZp
    	    	       new WSLangSetting("soucNemPoj", "Súčasná nem.poisť. mimo SP", null, null, null, null, null, null),		//Osoba.property.soucNemPoj
    	    	       new WSLangSetting("starobniDuch", "Starobný dôchodok", null, null, null, null, null, null),		//Osoba.property.starobniDuch
    	    	       new WSLangSetting("starobniPredDuch", "Predčasný starobný dôchodok", null, null, null, null, null, null),		//Osoba.property.starobniPredDuch
    	    	       new WSLangSetting("statKon", "Štát kontaktný", null, null, null, null, null, null),		//Osoba.property.statKon
    	    	       new WSLangSetting("statKonTuz", "Štát kon.tuz.", null, null, null, null, null, null),		//Osoba.property.statKonTuz
    	    	       new WSLangSetting("statNaroz", "Štát narodenia", null, null, null, null, null, null),		//Osoba.property.statNaroz
    	    	       new WSLangSetting("statObcan", "Štátne občianstvo", null, null, null, null, null, null),		//Osoba.property.statObcan
    	    	       new WSLangSetting("student", "Študent", null, null, null, null, null, null),		//Osoba.property.student
    	    	       new WSLangSetting("tdDobirka", "Typ záväzku dobierky", null, null, null, null, null, null),		//Osoba.property.tdDobirka
    	    	       new WSLangSetting("tdZaloha", "Typ záväzku zálohy", null, null, null, null, null, null),		//Osoba.property.tdZaloha
    	    	       new WSLangSetting("telefon", "Telefón", null, null, null, null, null, null),		//Osoba.property.telefon
    	    	       new WSLangSetting("typVztahuK", "Typ vzťahu k firme", null, null, null, null, null, null),		//Osoba.property.typVztahuK
    	    	       new WSLangSetting("ucastnikDuchSpor", "Je účastný dôchodkového sporenia", null, null, null, null, null, null),		//Osoba.property.ucastnikDuchSpor
    	    	       new WSLangSetting("uliceKon", "Ulica kontaktná", null, null, null, null, null, null),		//Osoba.property.uliceKon
    	    	       new WSLangSetting("uliceKonTuz", "Ulica kon.tuz.", null, null, null, null, null, null),		//Osoba.property.uliceKonTuz
    	    	       new WSLangSetting("vdovskyDuch", "Vdovský/vdovecký dôchodok", null, null, null, null, null, null),		//Osoba.property.vdovskyDuch
    	    	       new WSLangSetting("zahranicniDuch", "Dôchodok poberaný v zahraničí", null, null, null, null, null, null),		//Osoba.property.zahranicniDuch
    	    	       new WSLangSetting("zdravPoj", "Zdravotná poisťovňa", "Zdr.poisť.", null, null, null, null, null),		//Osoba.property.zdravPoj
    	    	       new WSLangSetting("zdrPojDoplat", "Zdravotné poistenie - doplatok", null, null, null, null, null, null),		//Osoba.property.zdrPojDoplat
    	    	       new WSLangSetting("zdrPojDoplatRozdel", "###Rozdělit mezi firmu a zaměstnance", null, null, null, null, null, null),		//Osoba.property.zdrPojDoplatRozdel
    	    	       new WSLangSetting("zpusPlatbyK", "Spôsob platby", null, null, null, null, null, null),		//Osoba.property.zpusPlatbyK
    	    	   },
    	    	   //cz.talretro.vo.mzdy.OsobaHlav
    	    	   {"cz.talretro.vo.mzdy.OsobaHlav"},
    	 		{
    	       new WSLangSetting("_title", "Hlavičky osôb", null, null, null, null, null, null),
    	    	       new WSLangSetting("osbCis", "Osobné číslo", null, null, null, null, null, null),		//OsobaHlav.property.osbCis
    	    	   },
    	    	   //cz.talretro.vo.mzdy.PraceStred
    	    	   {"cz.talretro.vo.mzdy.PraceStred"},
    	 		{
    	       new WSLangSetting("_title", "Práca pre strediská", null, null, null, null, null, null),
    	    	       new WSLangSetting("datumDo", "Dátum do", null, null, null, null, null, null),		//PraceStred.property.datumDo
    	    	       new WSLangSetting("datumOd", "Dátum od", null, null, null, null, null, null),		//PraceStred.property.datumOd
    	    	       new WSLangSetting("hodin", "Hodín", null, null, null, null, null, null),		//PraceStred.property.hodin
    	    	       new WSLangSetting("mesic", "Mesiac", null, null, null, null, null, null),		//PraceStred.property.mesic
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//PraceStred.property.osoba
    	    	       new WSLangSetting("pracPom", "Pracovný pomer", null, null, null, null, null, null),		//PraceStred.property.pracPom
    	    	       new WSLangSetting("procento", "Percento", null, null, null, null, null, null),		//PraceStred.property.procento
    	    	   },
    	    	   //cz.talretro.vo.mzdy.PracPom
    	    	   {"cz.talretro.vo.mzdy.PracPom"},
    	 		{
    	       new WSLangSetting("_title", "Pracovný pomer", null, null, null, null, null, null),
    	    	       new WSLangSetting("aktivniDo", "Aktívny do", null, null, null, null, null, null),		//PracPom.property.aktivniDo
    	    	       new WSLangSetting("aktivniOd", "Aktívny od", null, null, null, null, null, null),		//PracPom.property.aktivniOd
    	    	       new WSLangSetting("dovoleneRocne", "Dní dovolenky ročne", null, null, null, null, null, null),		//PracPom.property.dovoleneRocne
    	    	       new WSLangSetting("hlavni", "Hlavný", null, null, null, null, null, null),		//PracPom.property.hlavni
    	    	       new WSLangSetting("hodinovaMzda", "Hodinová mzda", null, null, null, null, null, null),		//PracPom.property.hodinovaMzda
    	    	       new WSLangSetting("kodELDP", "Kód ELDP", null, null, null, null, null, null),		//PracPom.property.kodELDP
    	    	       new WSLangSetting("konecPomeru", "Koniec pomeru", null, null, null, null, null, null),		//PracPom.property.konecPomeru
    	    	       new WSLangSetting("malyRozsah", "Zamestnanie malého rozsahu", null, null, null, null, null, null),		//PracPom.property.malyRozsah
    	    	       new WSLangSetting("mesicniMzda", "Mesačná mzda", null, null, null, null, null, null),		//PracPom.property.mesicniMzda
    	    	       new WSLangSetting("nastup", "Nástupu do práce", null, null, null, null, null, null),		//PracPom.property.nastup
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//PracPom.property.osoba
    	    	       new WSLangSetting("plneniOdprDobyK", "Plnenie odpracovanej doby", null, null, null, null, null, null),		//PracPom.property.plneniOdprDobyK
    	    	       new WSLangSetting("pracPomHlav", "Hlavička pracovného pomeru", null, null, null, null, null, null),		//PracPom.property.pracPomHlav
    	    	       new WSLangSetting("pracRozvrhK", "Pracovný rozvrh", null, null, null, null, null, null),		//PracPom.property.pracRozvrhK
    	    	       new WSLangSetting("predHrubPrijem", "Pracovno-právny priemer [Eur/hod]", null, null, null, null, null, null),		//PracPom.property.predHrubPrijem
    	    	       new WSLangSetting("procMinMzd", "Percento z minimálnej mzdy", null, null, null, null, null, null),		//PracPom.property.procMinMzd
    	    	       new WSLangSetting("svatkyPrumer", "Výpočet náhrady za sviatky z priemeru", null, null, null, null, null, null),		//PracPom.property.svatkyPrumer
    	    	       new WSLangSetting("tarifTrida", "Tarifná trieda", null, null, null, null, null, null),		//PracPom.property.tarifTrida
    	    	       new WSLangSetting("tdIntCestDoLim", "Typ interného dokladu pre cestovné do limitu", null, null, null, null, null, null),		//PracPom.property.tdIntCestDoLim
    	    	       new WSLangSetting("tdIntHruba", "Typ hrubej mzdy", null, null, null, null, null, null),		//PracPom.property.tdIntHruba
    	    	       new WSLangSetting("tdIntNahrad", "Typ náhrady mzdy", null, null, null, null, null, null),		//PracPom.property.tdIntNahrad
    	    	       new WSLangSetting("tuoZavDan", "Predpis zaúčtovania daň", null, null, null, null, null, null),		//PracPom.property.tuoZavDan
    	    	       new WSLangSetting("tuoZavSocFir", "Sociálne poistenie zamestnávateľ", "Úč. op. soc. firma", null, null, null, null, null),		//PracPom.property.tuoZavSocFir
    	    	       new WSLangSetting("tuoZavSocZam", "Sociálne poistenie zamestnanec", "Úč. op. soc. zamest.", null, null, null, null, null),		//PracPom.property.tuoZavSocZam
    	    	       new WSLangSetting("tuoZavZdrFir", "Zdravotné poistenie zamestnávateľ", "Úč. op. zdr. firma", null, null, null, null, null),		//PracPom.property.tuoZavZdrFir
    	    	       new WSLangSetting("tuoZavZdrZam", "Zdravotné poistenie zamestnanec", "Úč. op. zdr. zamest.", null, null, null, null, null),		//PracPom.property.tuoZavZdrZam
    	    	       new WSLangSetting("tydenPracDobaK", "Týždenná pracovná doba", null, null, null, null, null, null),		//PracPom.property.tydenPracDobaK
    	    	       new WSLangSetting("typMzdyK", "Typ mzdy", null, null, null, null, null, null),		//PracPom.property.typMzdyK
    	    	       new WSLangSetting("typPracPom", "Typ pracovného pomeru", null, null, null, null, null, null),		//PracPom.property.typPracPom
    	    	       new WSLangSetting("uvazCt", "Štvrtok", null, null, null, null, null, null),		//PracPom.property.uvazCt
    	    	       new WSLangSetting("uvazDnuTydne", "Úväzok dní [Týždenne]", null, null, null, null, null, null),		//PracPom.property.uvazDnuTydne
    	    	       new WSLangSetting("uvazHodDenne", "Úväzok hodín [Denne]", null, null, null, null, null, null),		//PracPom.property.uvazHodDenne
    	    	       new WSLangSetting("uvazHodTydne", "Úväzok hodín [Týždenne]", null, null, null, null, null, null),		//PracPom.property.uvazHodTydne
    	    	       new WSLangSetting("uvazNe", "Nedeľa", null, null, null, null, null, null),		//PracPom.property.uvazNe
    	    	       new WSLangSetting("uvazPa", "Piatok", null, null, null, null, null, null),		//PracPom.property.uvazPa
    	    	       new WSLangSetting("uvazPo", "Pondelok", null, null, null, null, null, null),		//PracPom.property.uvazPo
    	    	       new WSLangSetting("uvazSo", "Sobota", null, null, null, null, null, null),		//PracPom.property.uvazSo
    	    	       new WSLangSetting("uvazSt", "Streda", null, null, null, null, null, null),		//PracPom.property.uvazSt
    	    	       new WSLangSetting("uvazUt", "Utorok", null, null, null, null, null, null),		//PracPom.property.uvazUt
    	    	       new WSLangSetting("zacatek", "Začiatok pomeru", null, null, null, null, null, null),		//PracPom.property.zacatek
    	    	       new WSLangSetting("zacPracDoby", "Začiatok pracovnej doby", null, null, null, null, null, null),		//PracPom.property.zacPracDoby
    	    	       new WSLangSetting("zlistDuvod", "Dôvod ukončenia", null, null, null, null, null, null),		//PracPom.property.zlistDuvod
    	    	       new WSLangSetting("zlistSdeleni", "Oznam organizácie", null, null, null, null, null, null),		//PracPom.property.zlistSdeleni
    	    	       new WSLangSetting("zlistUkonceni", "Spôsob ukončenia", null, null, null, null, null, null),		//PracPom.property.zlistUkonceni
    	    	   },
    	    	   //cz.talretro.vo.mzdy.PracPravPrumer
    	    	   {"cz.talretro.vo.mzdy.PracPravPrumer"},
    	 		{
    	       new WSLangSetting("_title", "Pracovno právne priemery", null, null, null, null, null, null),
    	    	       new WSLangSetting("idPracPravPrumer", "ID", null, null, null, null, null, null),		//PracPravPrumer.property.idPracPravPrumer
    	    	       new WSLangSetting("jmeno", "Priezvisko a meno", null, null, null, null, null, null),		//PracPravPrumer.property.jmeno
    	    	       new WSLangSetting("prum1", "1. štvrťrok", null, null, null, null, null, null),		//PracPravPrumer.property.prum1
    	    	       new WSLangSetting("prum2", "2. štvrťrok", null, null, null, null, null, null),		//PracPravPrumer.property.prum2
    	    	       new WSLangSetting("prum3", "3. štvrťrok", null, null, null, null, null, null),		//PracPravPrumer.property.prum3
    	    	       new WSLangSetting("prum4", "4. štvrťrok", null, null, null, null, null, null),		//PracPravPrumer.property.prum4
    	    	   },
    	    	   //cz.talretro.vo.mzdy.PrehledMzdSlozky
    	    	   {"cz.talretro.vo.mzdy.PrehledMzdSlozky"},
    	 		{
    	       new WSLangSetting("_title", "Prehľad mzdovej zložky", null, null, null, null, null, null),
    	    	       new WSLangSetting("castka", "Čiastka", null, null, null, null, null, null),		//PrehledMzdSlozky.property.castka
    	    	       new WSLangSetting("cisRad", "Č. riadku", null, null, null, null, null, null),		//PrehledMzdSlozky.property.cisRad
    	    	       new WSLangSetting("dny", "Dní", null, null, null, null, null, null),		//PrehledMzdSlozky.property.dny
    	    	       new WSLangSetting("hodiny", "Hodín", null, null, null, null, null, null),		//PrehledMzdSlozky.property.hodiny
    	    	       new WSLangSetting("idPrehledMzdSlozky", "ID", null, null, null, null, null, null),		//PrehledMzdSlozky.property.idPrehledMzdSlozky
    	    	       new WSLangSetting("pocetPolozek", "Položiek", null, null, null, null, null, null),		//PrehledMzdSlozky.property.pocetPolozek
    	    	       new WSLangSetting("zaklad", "Základ", null, null, null, null, null, null),		//PrehledMzdSlozky.property.zaklad
    	    	   },
    	    	   //cz.talretro.vo.mzdy.PrehledPracPom
    	    	   {"cz.talretro.vo.mzdy.PrehledPracPom"},
    	 		{
    	       new WSLangSetting("_title", "Prehľad pracovných pomerov", null, null, null, null, null, null),
    	    	       new WSLangSetting("castHod", "Eur/hod.", null, null, null, null, null, null),		//PrehledPracPom.property.castHod
    	    	       new WSLangSetting("castMes", "Eur/mes.", null, null, null, null, null, null),		//PrehledPracPom.property.castMes
    	    	       new WSLangSetting("idPrehledPracPom", "ID", null, null, null, null, null, null),		//PrehledPracPom.property.idPrehledPracPom
    	    	       new WSLangSetting("nastup", "Nástup", null, null, null, null, null, null),		//PrehledPracPom.property.nastup
    	    	       new WSLangSetting("pracRozvrhK", "Typ prac. rozvrhu", null, null, null, null, null, null),		//PrehledPracPom.property.pracRozvrhK
    	    	       new WSLangSetting("stalaMzdSloz", "Typ mzdy", null, null, null, null, null, null),		//PrehledPracPom.property.stalaMzdSloz
    	    	       new WSLangSetting("ukonceni", "Ukončenie", null, null, null, null, null, null),		//PrehledPracPom.property.ukonceni
    	    	       new WSLangSetting("uvazek", "Úväzok hod/týd", null, null, null, null, null, null),		//PrehledPracPom.property.uvazek
    	    	   },
    	    	   //cz.talretro.vo.mzdy.PrehledZamestnancu
    	    	   {"cz.talretro.vo.mzdy.PrehledZamestnancu"},
    	 		{
    	       new WSLangSetting("_title", "Prehľad zamestnancov", null, null, null, null, null, null),
    	    	       new WSLangSetting("datNaroz", "Dátum narodenia", null, null, null, null, null, null),		//PrehledZamestnancu.property.datNaroz
    	    	       new WSLangSetting("dobaOdpr", "Odpracovaná doba", null, null, null, null, null, null),		//PrehledZamestnancu.property.dobaOdpr
    	    	       new WSLangSetting("dovolPocatek", "Dovolenka začiatok", null, null, null, null, null, null),		//PrehledZamestnancu.property.dovolPocatek
    	    	       new WSLangSetting("dovolVybrano", "Dovolenka vybrané", null, null, null, null, null, null),		//PrehledZamestnancu.property.dovolVybrano
    	    	       new WSLangSetting("dovolZbyva", "Dovolenka zostáva", null, null, null, null, null, null),		//PrehledZamestnancu.property.dovolZbyva
    	    	       new WSLangSetting("idPrehledZamestnancu", "ID", null, null, null, null, null, null),		//PrehledZamestnancu.property.idPrehledZamestnancu
    	    	       new WSLangSetting("jmeno", "Priezvisko a meno", null, null, null, null, null, null),		//PrehledZamestnancu.property.jmeno
    	    	       new WSLangSetting("konecPomeru", "Koniec prac.pomeru", null, null, null, null, null, null),		//PrehledZamestnancu.property.konecPomeru
    	    	       new WSLangSetting("odpocetDeti", "Odpočet detí", null, null, null, null, null, null),		//PrehledZamestnancu.property.odpocetDeti
    	    	       new WSLangSetting("osbCis", "Osobné číslo", null, null, null, null, null, null),		//PrehledZamestnancu.property.osbCis
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//PrehledZamestnancu.property.osoba
    	    	       new WSLangSetting("pracPom", "Pracovný pomer", null, null, null, null, null, null),		//PrehledZamestnancu.property.pracPom
    	    	       new WSLangSetting("pracPravPrum", "Prac.právny priemer", null, null, null, null, null, null),		//PrehledZamestnancu.property.pracPravPrum
    	    	       new WSLangSetting("typPracPom", "Typ pracovného pomeru", null, null, null, null, null, null),		//PrehledZamestnancu.property.typPracPom
    	    	       new WSLangSetting("uvazHodTydne", "Úväzok hodín/týždeň", null, null, null, null, null, null),		//PrehledZamestnancu.property.uvazHodTydne
    	    	       new WSLangSetting("uvazKoef", "Úväzok koeficient", null, null, null, null, null, null),		//PrehledZamestnancu.property.uvazKoef
    	    	       new WSLangSetting("zacatek", "Začiatok prac.pomeru", null, null, null, null, null, null),		//PrehledZamestnancu.property.zacatek
    	    	   },
    	    	   //cz.talretro.vo.mzdy.Prumer
    	    	   {"cz.talretro.vo.mzdy.Prumer"},
    	 		{
    	       new WSLangSetting("_title", "Priemer", null, null, null, null, null, null),
    	    	       new WSLangSetting("hrubaHodMzda", "Priemerná hodinová hrubá mzda", null, null, null, null, null, null),		//Prumer.property.hrubaHodMzda
    	    	       new WSLangSetting("mesicCtvrtleti", "Mesiac/štvrťrok", null, null, null, null, null, null),		//Prumer.property.mesicCtvrtleti
    	    	       new WSLangSetting("nemocDenPrum", "Priemer pre nemoc [EUR/deň]", null, null, null, null, null, null),		//Prumer.property.nemocDenPrum
    	    	       new WSLangSetting("pracPom", "Pracovný pomer", null, null, null, null, null, null),		//Prumer.property.pracPom
    	    	       new WSLangSetting("pracPravPrum", "Pracovno právny priemer [EUR/hod]", null, null, null, null, null, null),		//Prumer.property.pracPravPrum
    	    	   },
    	    	   //cz.talretro.vo.mzdy.SkupOsob
    	    	   {"cz.talretro.vo.mzdy.SkupOsob"},
    	 		{
    	       new WSLangSetting("_title", "Skupiny osôb", null, null, null, null, null, null),
    	    	       new WSLangSetting("tdIntCestDoLim", "Typ pre cestovné do limitu", null, null, null, null, null, null),		//SkupOsob.property.tdIntCestDoLim
    	    	       new WSLangSetting("tdIntHruba", "Typ hrubej mzdy", null, null, null, null, null, null),		//SkupOsob.property.tdIntHruba
    	    	       new WSLangSetting("tdIntNahrad", "Typ náhrady mzdy", null, null, null, null, null, null),		//SkupOsob.property.tdIntNahrad
    	    	       new WSLangSetting("tuoZavDan", "Predpis zaúčtovania daň", null, null, null, null, null, null),		//SkupOsob.property.tuoZavDan
    	    	       new WSLangSetting("tuoZavSocFir", "Predpis zaúčtovania zamestnávateľ", "Úč. op. soc. firma", null, null, null, null, null),		//SkupOsob.property.tuoZavSocFir
    	    	       new WSLangSetting("tuoZavSocZam", "Predpis zaúčtovania zamestnanec", "Úč. op. soc. zamest.", null, null, null, null, null),		//SkupOsob.property.tuoZavSocZam
    	    	       new WSLangSetting("tuoZavZdrFir", "Predpis zaúčtovania zamestnávateľ", "Úč. op. zdr. firma", null, null, null, null, null),		//SkupOsob.property.tuoZavZdrFir
    	    	       new WSLangSetting("tuoZavZdrZam", "Predpis zaúčtovania zamestnanec", "Úč. op. zdr. zamest.", null, null, null, null, null),		//SkupOsob.property.tuoZavZdrZam
    	    	       new WSLangSetting("tydenPracDobaK", "Týždenná pracovná doba", null, null, null, null, null, null),		//SkupOsob.property.tydenPracDobaK
    	    	   },
    	    	   //cz.talretro.vo.mzdy.Smeny
    	    	   {"cz.talretro.vo.mzdy.Smeny"},
    	 		{
    	       new WSLangSetting("_title", "Zmeny", null, null, null, null, null, null),
    	    	       new WSLangSetting("mesic", "Mesiac", null, null, null, null, null, null),		//Smeny.property.mesic
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//Smeny.property.osoba
    	    	       new WSLangSetting("planovane", "Plánované zmeny", null, null, null, null, null, null),		//Smeny.property.planovane
    	    	       new WSLangSetting("pracPom", "Pracovný pomer", null, null, null, null, null, null),		//Smeny.property.pracPom
    	    	       new WSLangSetting("skupOsob", "Skupina osôb", null, null, null, null, null, null),		//Smeny.property.skupOsob
    	    	       new WSLangSetting("skutecne", "Skutočne odpracované", null, null, null, null, null, null),		//Smeny.property.skutecne
    	    	   },
    	    	   //cz.talretro.vo.mzdy.Srazka
    	    	   {"cz.talretro.vo.mzdy.Srazka"},
    	 		{
    	       new WSLangSetting("_title", "Zrážky", null, null, null, null, null, null),
    	    	       new WSLangSetting("banSpoj", "Bankové spojenie", null, null, null, null, null, null),		//Srazka.property.banSpoj
    	    	       new WSLangSetting("castka", "Čiastka", null, null, null, null, null, null),		//Srazka.property.castka
    	    	       new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null),		//Srazka.property.celkem
    	    	       new WSLangSetting("cisMzdSloz", "Druh zrážky", null, null, null, null, null, null),		//Srazka.property.cisMzdSloz
    	    	       new WSLangSetting("deponovatDo", "Deponovať do", null, null, null, null, null, null),		//Srazka.property.deponovatDo
    	    	       new WSLangSetting("kdatu", "K dátumu", null, null, null, null, null, null),		//Srazka.property.kdatu
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//Srazka.property.osoba
    	    	       new WSLangSetting("pocatek", "Počiatočný stav", null, null, null, null, null, null),		//Srazka.property.pocatek
    	    	       new WSLangSetting("poradi", "Poradie zrážky", null, null, null, null, null, null),		//Srazka.property.poradi
    	    	       new WSLangSetting("prednostni", "Prednostná zrážka", null, null, null, null, null, null),		//Srazka.property.prednostni
    	    	       new WSLangSetting("procMzd", "Percento zo základu", null, null, null, null, null, null),		//Srazka.property.procMzd
    	    	       new WSLangSetting("skupSlozkyK", "Skupina zložky", null, null, null, null, null, null),		//Srazka.property.skupSlozkyK
    	    	       new WSLangSetting("splatnost", "Deň splatnosti", null, null, null, null, null, null),		//Srazka.property.splatnost
    	    	       new WSLangSetting("srazkaDo", "Zrážať do", null, null, null, null, null, null),		//Srazka.property.srazkaDo
    	    	       new WSLangSetting("srazkaOd", "Zrážať od", null, null, null, null, null, null),		//Srazka.property.srazkaOd
    	    	       new WSLangSetting("typIntDokl", "Typ interného dokladu", null, null, null, null, null, null),		//Srazka.property.typIntDokl
    	    	       new WSLangSetting("typOstZav", "Typ záväzku", null, null, null, null, null, null),		//Srazka.property.typOstZav
    	    	       new WSLangSetting("typSlozkyK", "Typ zložky", null, null, null, null, null, null),		//Srazka.property.typSlozkyK
    	    	       new WSLangSetting("zbyva", "Zostáva", null, null, null, null, null, null),		//Srazka.property.zbyva
    	    	       new WSLangSetting("zpusobPlatbyK", "Spôsob platby", null, null, null, null, null, null),		//Srazka.property.zpusobPlatbyK
    	    	   },
    	    	   //cz.talretro.vo.mzdy.StalaMzdSloz
    	    	   {"cz.talretro.vo.mzdy.StalaMzdSloz"},
    	 		{
    	       new WSLangSetting("_title", "Stále mzdové zložky", null, null, null, null, null, null),
    	    	       new WSLangSetting("castkaDen", "Čiastka za deň", null, null, null, null, null, null),		//StalaMzdSloz.property.castkaDen
    	    	       new WSLangSetting("castkaHod", "Čiastka za hodinu", null, null, null, null, null, null),		//StalaMzdSloz.property.castkaHod
    	    	       new WSLangSetting("castMzd", "Čiastka", null, null, null, null, null, null),		//StalaMzdSloz.property.castMzd
    	    	       new WSLangSetting("cisMzdSloz", "Mzdová zložka", null, null, null, null, null, null),		//StalaMzdSloz.property.cisMzdSloz
    	    	       new WSLangSetting("datumDo", "Koncový dátum", null, null, null, null, null, null),		//StalaMzdSloz.property.datumDo
    	    	       new WSLangSetting("datumOd", "Počiatočný dátum", null, null, null, null, null, null),		//StalaMzdSloz.property.datumOd
    	    	       new WSLangSetting("dnyKal", "Dni kalendárne", null, null, null, null, null, null),		//StalaMzdSloz.property.dnyKal
    	    	       new WSLangSetting("dnyPrac", "Dni pracovné", null, null, null, null, null, null),		//StalaMzdSloz.property.dnyPrac
    	    	       new WSLangSetting("dnySvatek", "Dni vo sviatok", null, null, null, null, null, null),		//StalaMzdSloz.property.dnySvatek
    	    	       new WSLangSetting("hodiny", "Hodiny", null, null, null, null, null, null),		//StalaMzdSloz.property.hodiny
    	    	       new WSLangSetting("hodinySvatek", "Hodiny sviatok", null, null, null, null, null, null),		//StalaMzdSloz.property.hodinySvatek
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//StalaMzdSloz.property.osoba
    	    	       new WSLangSetting("pocetMes", "Počet mesiacov za ktoré zložka platí", null, null, null, null, null, null),		//StalaMzdSloz.property.pocetMes
    	    	       new WSLangSetting("podil", "Podiel zložky v mesiaci", null, null, null, null, null, null),		//StalaMzdSloz.property.podil
    	    	       new WSLangSetting("pracPom", "Pracovný pomer", null, null, null, null, null, null),		//StalaMzdSloz.property.pracPom
    	    	       new WSLangSetting("procMzd", "Percento zo základu", null, null, null, null, null, null),		//StalaMzdSloz.property.procMzd
    	    	       new WSLangSetting("prumNaDenNem", "Denný priemer", null, null, null, null, null, null),		//StalaMzdSloz.property.prumNaDenNem
    	    	       new WSLangSetting("prumNaHodNem", "Hodinový priemer", null, null, null, null, null, null),		//StalaMzdSloz.property.prumNaHodNem
    	    	       new WSLangSetting("skupSlozkyK", "Skupina zložky", null, null, null, null, null, null),		//StalaMzdSloz.property.skupSlozkyK
    	    	       new WSLangSetting("typPodilK", "Typ výpočtu podielu", null, null, null, null, null, null),		//StalaMzdSloz.property.typPodilK
    	    	       new WSLangSetting("typSlozkyK", "Typ zložky", null, null, null, null, null, null),		//StalaMzdSloz.property.typSlozkyK
    	    	       new WSLangSetting("zaklJeKracen", "Základ je krátený úväzkom", null, null, null, null, null, null),		//StalaMzdSloz.property.zaklJeKracen
    	    	       new WSLangSetting("zaklMzd", "Základ mzdy", null, null, null, null, null, null),		//StalaMzdSloz.property.zaklMzd
    	    	   },
    	    	   //cz.talretro.vo.mzdy.TypPracPom
    	    	   {"cz.talretro.vo.mzdy.TypPracPom"},
    	 		{
    	       new WSLangSetting("_title", "Typ pracovného pomeru", null, null, null, null, null, null),
    	    	   },
    	    	   //cz.talretro.vo.mzdy.TypPracPomParam
    	    	   {"cz.talretro.vo.mzdy.TypPracPomParam"},
    	 		{
    	       new WSLangSetting("_title", "Parametre typu pracovného pomeru", null, null, null, null, null, null),
    	    	       new WSLangSetting("actDanNerez", "Platí pre daňového nerezidenta", null, null, null, null, null, null),		//TypPracPomParam.property.actDanNerez
    	    	       new WSLangSetting("actDanRez", "Platí pre daňového rezidenta", null, null, null, null, null, null),		//TypPracPomParam.property.actDanRez
    	    	       new WSLangSetting("actMalyRoz", "Platí pre zamestnanie malého rozsahu", null, null, null, null, null, null),		//TypPracPomParam.property.actMalyRoz
    	    	       new WSLangSetting("actMaProhl", "Platí pri podpísanom prehlásení k dani", null, null, null, null, null, null),		//TypPracPomParam.property.actMaProhl
    	    	       new WSLangSetting("actNemaProhl", "Platí pri nepodpísanom prehlásení k dani", null, null, null, null, null, null),		//TypPracPomParam.property.actNemaProhl
    	    	       new WSLangSetting("actVelkyRoz", "Platí pre zamestnanie nemalého rozsahu", null, null, null, null, null, null),		//TypPracPomParam.property.actVelkyRoz
    	    	       new WSLangSetting("actZdrDopl", "Platí pre zdravotné poistenie - doplatok", null, null, null, null, null, null),		//TypPracPomParam.property.actZdrDopl
    	    	       new WSLangSetting("actZdrNedopl", "Platí pre zdravotné poistenie - Nedoplatok", null, null, null, null, null, null),		//TypPracPomParam.property.actZdrNedopl
    	    	       new WSLangSetting("cisMzdSloz", "Mzdová zložka", null, null, null, null, null, null),		//TypPracPomParam.property.cisMzdSloz
    	    	       new WSLangSetting("doHodnoty", "Hodnota do", null, null, null, null, null, null),		//TypPracPomParam.property.doHodnoty
    	    	       new WSLangSetting("koeficient", "Koeficient", null, null, null, null, null, null),		//TypPracPomParam.property.koeficient
    	    	       new WSLangSetting("mzdCalcHlav", "Mzdová kalkulačka", null, null, null, null, null, null),		//TypPracPomParam.property.mzdCalcHlav
    	    	       new WSLangSetting("odHodnoty", "Hodnota od", null, null, null, null, null, null),		//TypPracPomParam.property.odHodnoty
    	    	       new WSLangSetting("poleNuluj", "Pole pre úpravu", null, null, null, null, null, null),		//TypPracPomParam.property.poleNuluj
    	    	       new WSLangSetting("poleTest", "Pole pre test", null, null, null, null, null, null),		//TypPracPomParam.property.poleTest
    	    	       new WSLangSetting("typPracPom", "Typ pracovného pomeru", null, null, null, null, null, null),		//TypPracPomParam.property.typPracPom
    	    	   },
    	    	   //cz.talretro.vo.w.MzdyExtId
    	    	   {"cz.talretro.vo.w.MzdyExtId"},
    	 		{
    	       new WSLangSetting("_title", "Externé identifikátory", null, null, null, null, null, null),
    	    	       new WSLangSetting("banSpojMzdy", "Bankové spojenie", null, null, null, null, null, null),		//MzdyExtId.property.banSpojMzdy
    	    	       new WSLangSetting("dite", "Dieťa", null, null, null, null, null, null),		//MzdyExtId.property.dite
    	    	       new WSLangSetting("extId", "Identifikátor", null, null, null, null, null, null),		//MzdyExtId.property.extId
    	    	       new WSLangSetting("nepritomnost", "Neprítomnosť", null, null, null, null, null, null),		//MzdyExtId.property.nepritomnost
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//MzdyExtId.property.osoba
    	    	       new WSLangSetting("osobaHlav", "Hlavička osoby", null, null, null, null, null, null),		//MzdyExtId.property.osobaHlav
    	    	       new WSLangSetting("praceStred", "Práce pre strediská", null, null, null, null, null, null),		//MzdyExtId.property.praceStred
    	    	       new WSLangSetting("pracPom", "Pracovný pomer", null, null, null, null, null, null),		//MzdyExtId.property.pracPom
    	    	       new WSLangSetting("pracPomHlav", "Hlavička pracovného pomeru", null, null, null, null, null, null),		//MzdyExtId.property.pracPomHlav
    	    	       new WSLangSetting("skupOsob", "Skupina osôb", null, null, null, null, null, null),		//MzdyExtId.property.skupOsob
    	    	       new WSLangSetting("smeny", "Zmeny", null, null, null, null, null, null),		//MzdyExtId.property.smeny
    	    	       new WSLangSetting("srazka", "Zrážka", null, null, null, null, null, null),		//MzdyExtId.property.srazka
    	    	       new WSLangSetting("stalaMzdSloz", "Stálá mzdová zložka", null, null, null, null, null, null),		//MzdyExtId.property.stalaMzdSloz
    	    	       new WSLangSetting("tabulka", "Tabuľka", null, null, null, null, null, null),		//MzdyExtId.property.tabulka
    	    	   },
    	    	   //cz.talretro.vo.w.PrilohaMzdy
    	    	   {"cz.talretro.vo.w.PrilohaMzdy"},
    	 		{
    	       new WSLangSetting("_title", "Prílohy", null, null, null, null, null, null),
    	    	       new WSLangSetting("data", "Dáta prílohy", null, null, null, null, null, null),		//PrilohaMzdy.property.data
    	    	       new WSLangSetting("dataHash", "Odtlačok dát prílohy (MD5 súčet)", null, null, null, null, null, null),		//PrilohaMzdy.property.dataHash
    	    	       new WSLangSetting("osoba", "Osoba", null, null, null, null, null, null),		//PrilohaMzdy.property.osoba
    	    	       new WSLangSetting("prilozit", "Priložiť k isdoc", "Priložiť", null, null, null, null, null),		//PrilohaMzdy.property.prilozit
    	    	       new WSLangSetting("typK", "Typ prílohy", null, null, null, null, null, null),		//PrilohaMzdy.property.typK
    	    	   },
    	   }; 
    // Hands back the array just built in this call, so every call creates fresh arrays and fresh
    // WSLangSetting objects. A caller that edits the result changes only its own copy and never
    // the next call's table. The trailing commas after the last element of several rows are legal
    // in Java array initialisers and add no extra element, so they do not change any row's length.
    return LANG_SETTINGS;
  }

  /**
   * Takes no arguments, so the class can be created with a plain new and no setup. Everything that
   * varies between such initialisers is fixed in the two literals passed on below and in the table
   * that getBeans returns.
   */
  public MzdyBeansLangInitializer_SK() {
    // Passes "lang.mzdy.beans" and "sk" to the parent. "sk" is the ISO 639-1 code for Slovak,
    // which matches the language of the texts in getBeans. These two literals are the only link
    // this constructor makes between the table and any language or name.
    super("lang.mzdy.beans", "sk");
  }
}

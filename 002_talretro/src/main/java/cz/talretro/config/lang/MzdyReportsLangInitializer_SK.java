/*
 * Supplies Slovak display texts for the payroll reports as one fixed table of report keys paired
 * with their label settings. The constructor hands the pair "lang.mzdy.reports" and "sk" to the
 * shared initializer base class, and getReports returns the table itself. The table is a flat
 * Object[][] whose rows come in pairs: a one-element row holding a report key, then a row holding
 * that report's WSLangSetting objects. The class holds no fields of its own, so the table is the
 * only data it contributes and nothing here depends on call order.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Only the constructor and getReports are defined here; anything else the class offers comes from
 * WSAbstractLangInitializer. Each WSLangSetting is built with a key, a Slovak text and six nulls
 * in the remaining slots. Label keys belong to one report's row, so a key can repeat across
 * reports with different text. For example, "zdravotniPojistovna" appears under both
 * "vyplatniPaska" and "zamMzdovyList" with its own wording each time. "pracovniPomery" is likewise
 * both a report key and a label key inside "socPrehledPoj", and the two do not collide.
 */
public class MzdyReportsLangInitializer_SK extends WSAbstractLangInitializer {

    /**
     * Takes no arguments, so every instance is fixed to the same group name and language code. To
     * cover another report group or language, add a new initializer subclass rather than changing
     * these literals. A change here would also alter whatever the base class files these texts
     * under.
     */
    public MzdyReportsLangInitializer_SK() {
        // The first argument names the group of texts, and the second is the language code, "sk",
        // for Slovak. Java requires this super call to be the first statement, so the base class
        // is initialized before getReports can be called on the object.
        super("lang.mzdy.reports", "sk");
    }

    /**
     * The array literal is evaluated on every call, so each call returns a newly built table, and
     * a caller that edits it does not affect later calls. Report keys sit at even indexes and
     * their settings at the odd index right after. For example, "cerpaniDovolene" is at index 2
     * and its single "_title" setting is at index 3. The table holds 25 reports, so 50 rows.
     * "global" is followed by an empty settings row, and "nepritomnost" has column labels but no
     * "_title" entry. Any new report must add both rows, or every later key shifts onto a settings
     * index.
     */
    @Override
    public Object[][] getReports() {
		// Rows alternate: a one-element row with the report key, then a row with its settings.
		Object[][] LANG_SETTINGS =
		{
		{
			"global"
		}
,
			new Object[] 
				{}
,
		{
			"cerpaniDovolene"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Čerpanie dovolenky", null, null, null, null, null, null)				}
,
		{
			"dovolena"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Dovolenka", null, null, null, null, null, null)				}
,
		{
			"finPodkladyDan"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Podklady pre vyúčtovanie zálohovej dane z príjmu zo závislej činnosti", null, null, null, null, null, null)				, 
				new WSLangSetting("bonus", "Bonus", null, null, null, null, null, null)				, 
				new WSLangSetting("mesic", "Mesiac", null, null, null, null, null, null)				, 
				new WSLangSetting("opravaBonusu", "Oprava bonusu", null, null, null, null, null, null)				, 
				new WSLangSetting("opravaDane", "Oprava dane", null, null, null, null, null, null)				, 
				new WSLangSetting("pocetZamestnancu", "Počet zamestnancov", null, null, null, null, null, null)				, 
				new WSLangSetting("vyuctovaniPredchoziho", "Vyúčtovanie predchádzajúceho", null, null, null, null, null, null)				, 
				new WSLangSetting("zalohovaDan", "Zálohová daň", null, null, null, null, null, null)				, 
				new WSLangSetting("zaRok", "###za rok", null, null, null, null, null, null)				}
,
		{
			"finPodkladyDanSrazka"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Podklady pre vyúčtovanie zrážkovej dane zo závislej činnosti", null, null, null, null, null, null)				, 
				new WSLangSetting("mesic", "Mesiac", null, null, null, null, null, null)				, 
				new WSLangSetting("opravaDane", "Oprava dane", null, null, null, null, null, null)				, 
				new WSLangSetting("srazkovaDan", "Zrážková daň", null, null, null, null, null, null)				}
,
		{
			"finPrehledDan"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prehľad daní z príjmu", null, null, null, null, null, null)				, 
				new WSLangSetting("danovyZaklad", "Základ dane", null, null, null, null, null, null)				, 
				new WSLangSetting("rezidentDan", "Daň rezident", null, null, null, null, null, null)				, 
				new WSLangSetting("srazkovaDan", "Zrážková daň", null, null, null, null, null, null)				, 
				new WSLangSetting("zalohovaDan", "Zálohová daň", null, null, null, null, null, null)				}
,
		{
			"finPrehledDanSrazka"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prehľad daní z príjmu - zrážková daň", null, null, null, null, null, null)				}
,
		{
			"mzdSlozVstupAVybery"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prehľad mzdových zložiek (vstup a výbery)", null, null, null, null, null, null)				}
,
		{
			"neodpracDobaNemocPojist"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Neodpracovaná doba - nemocenské poistenie", null, null, null, null, null, null)				}
,
		{
			"nepritomnost"
		}
,
			new Object[] 
				{
				new WSLangSetting("castMzd", "Čiastka", null, null, null, null, null, null)				, 
				new WSLangSetting("cisSlozky", "Číslo zložky", null, null, null, null, null, null)				, 
				new WSLangSetting("datumDo", "Dátum do", null, null, null, null, null, null)				, 
				new WSLangSetting("datumOd", "Dátum od", null, null, null, null, null, null)				, 
				new WSLangSetting("dnyKalen", "Dni kalen.", null, null, null, null, null, null)				, 
				new WSLangSetting("dnyPrac", "Dni prac.", null, null, null, null, null, null)				, 
				new WSLangSetting("hlavicka", "Dôchodok, invalidita, vyňatie z evidencie \nDávky nemocenského poistenia \nDovolenka, ostatná neodpracovaná doba", null, null, null, null, null, null)				, 
				new WSLangSetting("hodiny", "Hodiny", null, null, null, null, null, null)				, 
				new WSLangSetting("vymerZakl", "Vymer. základ", null, null, null, null, null, null)				}
,
		{
			"pracovniPomery"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Pracovné pomery", null, null, null, null, null, null)				}
,
		{
			"pracPravPrumer"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prehľad pracovno právnych priemerov", null, null, null, null, null, null)				}
,
		{
			"prehledMzdSlozek"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prehľad mzdových zložiek", null, null, null, null, null, null)				, 
				new WSLangSetting("pocetPolozek", "Počet", null, null, null, null, null, null)				}
,
		{
			"prehledZamestnancu"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prehľad zamestnancov", null, null, null, null, null, null)				}
,
		{
			"prepPocZam"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prepočítaný počet zamestnancov", null, null, null, null, null, null)				}
,
		{
			"socPojOdpovednosti"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Zákonné poistenie zodpovednosti organizácie", null, null, null, null, null, null)				}
,
		{
			"socPrehledPoj"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prehľad sociálneho poistenia", null, null, null, null, null, null)				, 
				new WSLangSetting("celkem", "Celkom", null, null, null, null, null, null)				, 
				new WSLangSetting("firma", "Firma", null, null, null, null, null, null)				, 
				new WSLangSetting("pracovnik", "Pracovník", null, null, null, null, null, null)				, 
				new WSLangSetting("pracovniPomery", "Pracovné pomery", null, null, null, null, null, null)				, 
				new WSLangSetting("zaklad", "Základ", null, null, null, null, null, null)				}
,
		{
			"vycetkaPlatidel"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Súpiska platidiel", null, null, null, null, null, null)				, 
				new WSLangSetting("castka", "Čiastka", null, null, null, null, null, null)				}
,
		{
			"vyplatniPaska"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Výplatná páska", null, null, null, null, null, null)				, 
				new WSLangSetting("pojisteni", "Poistenie", null, null, null, null, null, null)				, 
				new WSLangSetting("pojistne", "Poistné", null, null, null, null, null, null)				, 
				new WSLangSetting("prehledSlozekCastkaMzdy", "[%currency-symbol]", null, null, null, null, null, null)				, 
				new WSLangSetting("prehledSlozekDny", "[Dni]", null, null, null, null, null, null)				, 
				new WSLangSetting("prehledSlozekHodiny", "[Hod]", null, null, null, null, null, null)				, 
				new WSLangSetting("prehledSlozekZaklad", "Základ", null, null, null, null, null, null)				, 
				new WSLangSetting("prijmeniJmenoATitul", "Priezvisko, meno a titul", null, null, null, null, null, null)				, 
				new WSLangSetting("shrnuti", "Zhrnutie", null, null, null, null, null, null)				, 
				new WSLangSetting("zdravotniPojistovna", "Zdravotn8 poisťovňa", null, null, null, null, null, null)				}
,
		{
			"zamestnanci"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Personalistika - prehľad", null, null, null, null, null, null)				}
,
		{
			"zamMzdovyList"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Mzdový list", null, null, null, null, null, null)				, 
				new WSLangSetting("deti", "###Děti", null, null, null, null, null, null)				, 
				new WSLangSetting("detiJmeno", "###Jméno, příjmení", null, null, null, null, null, null)				, 
				new WSLangSetting("detiRC", "###Rodné číslo", null, null, null, null, null, null)				, 
				new WSLangSetting("detiSleva", "###Sleva na dítě", null, null, null, null, null, null)				, 
				new WSLangSetting("detiSleva1", "###1. dítě (%p Kč/měsíc)", null, null, null, null, null, null)				, 
				new WSLangSetting("detiSleva1Min", "###1. dítě (%p Kč/měsíc; %p Kč/měsíc od platnosti zákona 125/2016 Sb.)", null, null, null, null, null, null)				, 
				new WSLangSetting("detiSleva2", "###2. dítě (%p Kč/měsíc)", null, null, null, null, null, null)				, 
				new WSLangSetting("detiSleva2Min", "###2. dítě (%p Kč/měsíc; %p Kč/měsíc od platnosti zákona 125/2016 Sb.)", null, null, null, null, null, null)				, 
				new WSLangSetting("detiSleva3", "###Další dítě (%p Kč/měsíc)", null, null, null, null, null, null)				, 
				new WSLangSetting("detiSleva3Min", "###Další dítě (%p Kč/měsíc; %p Kč/měsíc od platnosti zákona 125/2016 Sb.)", null, null, null, null, null, null)				, 
				new WSLangSetting("detiZTP", "###ZTP", null, null, null, null, null, null)				, 
				new WSLangSetting("dite", "dieťa", null, null, null, null, null, null)				, 
				new WSLangSetting("do", "###do", null, null, null, null, null, null)				, 
				new WSLangSetting("invalidita", "Invalidita", null, null, null, null, null, null)				, 
				new WSLangSetting("nezRodCis", "Rodné číslo partnera", null, null, null, null, null, null)				, 
				new WSLangSetting("od", "od", null, null, null, null, null, null)				, 
				new WSLangSetting("odpracovanaDoba", "Odpracovaná doba", null, null, null, null, null, null)				, 
				new WSLangSetting("prechodnaAdresa", "Prechodná adresa", null, null, null, null, null, null)				, 
				new WSLangSetting("rodneJmeno", "Rodné meno", null, null, null, null, null, null)				, 
				new WSLangSetting("rok", "Rok", null, null, null, null, null, null)				, 
				new WSLangSetting("spolecneProPomery", "Spoločné pre všetky pracovné pomery", null, null, null, null, null, null)				, 
				new WSLangSetting("trvalaAdresa", "Trvalá adresa", null, null, null, null, null, null)				, 
				new WSLangSetting("uplatnenaSlevaNaDeti", "Uplatnená zľava na deti", null, null, null, null, null, null)				, 
				new WSLangSetting("vetaVypocetDane", "###V případě provedení vyúčtování daně z příjmu ze závislé činnosti je nedílnou součástí mzdového listu tiskopis Výpočet daně a daňového zvýhodnění.", null, null, null, null, null, null)				, 
				new WSLangSetting("vsSocPoj", "VS Soc. poisťovne", null, null, null, null, null, null)				, 
				new WSLangSetting("zalohaNaDanPoSleve", "Záloha na daň po zľave", null, null, null, null, null, null)				, 
				new WSLangSetting("zalohaNaDanPoZvyhodneni", "Záloha na daň po zvýhodnení", null, null, null, null, null, null)				, 
				new WSLangSetting("zamestnance", "Zamestnanca", null, null, null, null, null, null)				, 
				new WSLangSetting("zdravotniPojistovna", "Zdravotná poisťovňa", null, null, null, null, null, null)				}
,
		{
			"zamPodpisArch"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Výplata miezd - Podpisový arch", null, null, null, null, null, null)				, 
				new WSLangSetting("dobirka", "Dobierka", null, null, null, null, null, null)				, 
				new WSLangSetting("odpracovanoDnu", "Odpracované dní", null, null, null, null, null, null)				, 
				new WSLangSetting("odpracovanoHodin", "Odpracované hodín", null, null, null, null, null, null)				, 
				new WSLangSetting("podpis", "Podpis", null, null, null, null, null, null)				, 
				new WSLangSetting("srazky", "Zrážky", null, null, null, null, null, null)				, 
				new WSLangSetting("zaloha", "Záloha", null, null, null, null, null, null)				, 
				new WSLangSetting("zalohaMimoradna", "Záloha mimoriadna", null, null, null, null, null, null)				}
,
		{
			"zamPrehledMezd"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prehľad miezd pre zamestnancov", null, null, null, null, null, null)				}
,
		{
			"zapoctak"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Potvrdenie o zamestnaní (Zápočtový list)", null, null, null, null, null, null)				}
,
		{
			"zdrPrehledPoj"
		}
,
			new Object[] 
				{
				new WSLangSetting("_title", "Prehľad zdravotného poistenia", null, null, null, null, null, null)				, 
				new WSLangSetting("zdrPojNull", "###Zdravotní pojišťovna nevyplněna", null, null, null, null, null, null)				}
		};
		// The returned table keeps each text exactly as written, including the escaped line breaks
		// that split the "hlavicka" text of "nepritomnost" into three lines. Placeholder-looking
		// fragments such as "[%currency-symbol]" and "%p" are also kept unchanged, because nothing
		// in this method fills them in. Whatever reads the table must keep to the alternating
		// key-row and settings-row layout described above.
		return LANG_SETTINGS;
    }
}

/*
 * Declares string key constants arranged in groups. In each group an LC_ constant holds the bare
 * group key, and each member constant holds that key, a dot and an item suffix: LC_POHLAVI is
 * "pohlavi" and POHLAVI_MUZ is "pohlavi.muz". Every value is a compile-time String constant, so
 * Java copies it into each class that uses it when that class is compiled. Changing a value
 * therefore takes effect only after those classes are recompiled. SKUPINY_NEPRITOMNOSTI bundles
 * five skupinaSlozky keys into an immutable set for membership tests. removeTypPodaniPrefix strips
 * the "typPodaniMh." group key and its dot back off a member key.
 */
package cz.talretro.vo;

import java.util.Set;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit final
 * modifiers change nothing. Constants from UctoLokCiselniky are reachable through this interface
 * as well. A constant declared here with the same name as an inherited one hides the inherited
 * constant for code that refers to it through MzdyLokCiselniky.
 */
public interface MzdyLokCiselniky extends UctoLokCiselniky {
	
	// = pohlavi ========================================================================
	final String LC_POHLAVI 		= "pohlavi";
	 	
	/**
	 * Each member value is exactly the group key, one dot and a suffix, so no shown value contains
	 * a second dot. The group of any member can be recovered as the text before the dot:
	 * "pohlavi.zena" gives "pohlavi". A new member must repeat the group key exactly, including
	 * letter case, because prefix tests such as the startsWith in removeTypPodaniPrefix are
	 * case-sensitive.
	 */
	final String POHLAVI_MUZ 			= "pohlavi.muz";
	final String POHLAVI_ZENA 			= "pohlavi.zena";
	
	
	// = typVztahuOsoba ========================================================================
	final String LC_TYP_VZTAHU_OSOBA				= "typVztahuOsoba";
	
	/**
	 * These are plain Strings, so tests against them must use equals. A compile-time constant is
	 * interned and compares equal to itself with ==, but a key read from a file, a database or
	 * user input is a different object and would fail an == test even when the text is identical.
	 */
	final String TYP_VZTAHU_OSOBA_ZAMESTNANEC 	= "typVztahuOsoba.zamestnanec";
	final String TYP_VZTAHU_OSOBA_UCHAZEC 		= "typVztahuOsoba.uchazec";
	final String TYP_VZTAHU_OSOBA_EXTERNI 		= "typVztahuOsoba.externi";
	
	
	// = rodStav ========================================================================
	final String LC_ROD_STAV					= "rodStav";
	
	final String ROD_STAV_SVOBODNY				= "rodStav.svobodny";
	/**
	 * The suffix "vdana_zenaty" contains an underscore, unlike the camelCase suffixes elsewhere. A
	 * key spelled "rodStav.vdanaZenaty" will not equal this constant, so always take the text from
	 * the constant instead of retyping it.
	 */
	final String ROD_STAV_VDANA_ZENATY			= "rodStav.vdana_zenaty";
	final String ROD_STAV_ROZVEDENY				= "rodStav.rozvedeny";
	final String ROD_STAV_VDOVEC				= "rodStav.vdovec";
	final String ROD_STAV_DRUH					= "rodStav.druh";
	final String ROD_STAV_REGISTR_PARTNER		= "rodStav.registrPartner";
	
	
	// = zpusobPlatby ========================================================================
	final String LC_ZPUSOB_PLATBY				= "zpusobPlatby";
	
	final String ZPUSOB_PLATBY_UCET				= "zpusobPlatby.ucet";
	final String ZPUSOB_PLATBY_ADRESA			= "zpusobPlatby.adresa";
	final String ZPUSOB_PLATBY_POKLADNA			= "zpusobPlatby.pokladna";
	
	
	// = typDuchodu ========================================================================
	final String LC_TYP_DUCHODU					= "typDuchodu";
	
	/**
	 * Suffixes are camelCase and String.equals is case-sensitive. For example,
	 * "typDuchodu.invalidniplny" does not match TYP_DUCHODU_INVALIDNI_PLNY, whose value ends in
	 * "invalidniPlny".
	 */
	final String TYP_DUCHODU_INVALIDNI_PLNY		= "typDuchodu.invalidniPlny";
	final String TYP_DUCHODU_INVALIDNI_CAST		= "typDuchodu.invalidniCast";
	final String TYP_DUCHODU_STAROBNI			= "typDuchodu.starobni";
	final String TYP_DUCHODU_STAROBNI_PREDCAS	= "typDuchodu.starobniPredcas";
	final String TYP_DUCHODU_VDOVSKY			= "typDuchodu.vdovsky";
	final String TYP_DUCHODU_VDOVECKY			= "typDuchodu.vdovecky";
	final String TYP_DUCHODU_SIROTCI			= "typDuchodu.sirotci";
	
	
	// = pracRozvrh ========================================================================
	final String LC_PRAC_ROZVRH				  	= "pracRozvrh";
	
	/**
	 * "nepravidelny" contains "pravidelny". A contains or endsWith test for the
	 * PRAC_ROZVRH_PRAVIDELNY suffix would therefore also accept PRAC_ROZVRH_NEPRAVIDELNY, so
	 * compare whole keys with equals.
	 */
	final String PRAC_ROZVRH_PRAVIDELNY		  	= "pracRozvrh.pravidelny";
	final String PRAC_ROZVRH_NEPRAVIDELNY	  	= "pracRozvrh.nepravidelny";

	
	// = plneniOdprDoby ========================================================================
	final String LC_PLNENI_ODPR_DOBY		  	= "plneniOdprDoby";
	
	/**
	 * Two members only. Either value begins with "plneniOdprDoby.", so a prefix test on the group
	 * key cannot tell them apart and only a full-key comparison selects one.
	 */
	final String PLNENI_ODPR_DOBY_RUCNE 		= "plneniOdprDoby.rucne";
	final String PLNENI_ODPR_DOBY_AUTOMATICKY  	= "plneniOdprDoby.automaticky";
	
	
	// = typMzdy ========================================================================
	final String LC_TYP_MZDY					= "typMzdy";
	
	final String TYP_MZDY_MESICNI				= "typMzdy.mesicni"; 
	final String TYP_MZDY_HODINOVA				= "typMzdy.hodinova";
	final String TYP_MZDY_PODILOVA				= "typMzdy.podilova";
	final String TYP_MZDY_UKOLOVA				= "typMzdy.ukolova";
	final String TYP_MZDY_SMISENA				= "typMzdy.smisena";
	final String TYP_MZDY_JINA					= "typMzdy.jina";
	
	
	// = typSlozky ========================================================================
	final String LC_TYP_SLOZKY					= "typSlozky";

	/**
	 * The six typSlozky values share the "typSlozky." prefix with no overlap among their suffixes.
	 * Even so, a startsWith test on any one of them does not replace an equals test once new
	 * suffixes are added.
	 */
	final String TYP_SLOZKY_KOPIE			  	= "typSlozky.kopie";
	final String TYP_SLOZKY_VSTUP			  	= "typSlozky.vstup";
	final String TYP_SLOZKY_VYPOCET			  	= "typSlozky.vypocet";
	final String TYP_SLOZKY_INFO			  	= "typSlozky.info";
	final String TYP_SLOZKY_DLOUHODOB_NEP	 	= "typSlozky.dlouhodobNep";
	final String TYP_SLOZKY_INICIALIZACE	 	= "typSlozky.inicializace";

	
	// = skupinaSlozky ========================================================================
	final String LC_SKUPINA_SLOZKY					= "skupinaSlozky";
	
	/**
	 * Some skupinaSlozky keys are also collected in SKUPINY_NEPRITOMNOSTI below, but a key's
	 * spelling does not put it there. A new group counts in that set only if it is listed in the
	 * Set.of call as well.
	 */
	final String SKUPINA_SLOZKY_DOBA 				= "skupinaSlozky.doba";
	final String SKUPINA_SLOZKY_NEPRITOMNOST 		= "skupinaSlozky.nepritomnost";
	final String SKUPINA_SLOZKY_NEPRIT_NEMOC		= "skupinaSlozky.nepritNemoc";
	final String SKUPINA_SLOZKY_NEPRIT_KARAN		= "skupinaSlozky.nepritKaran";
	final String SKUPINA_SLOZKY_NEPRIT_NEPLAC		= "skupinaSlozky.nepritNeplac";
	final String SKUPINA_SLOZKY_NEPRIT_VOLNO_PLAC	= "skupinaSlozky.nepritVolnoPlac";
	/**
	 * SKUPINA_SLOZKY_DOVOLENA and SKUPINA_SLOZKY_DOVOLENA_KRACENI are not elements of
	 * SKUPINY_NEPRITOMNOSTI. A contains test on that set returns false for both, even though they
	 * sit beside the nepritomnost keys.
	 */
	final String SKUPINA_SLOZKY_DOVOLENA			= "skupinaSlozky.dovolena";
	final String SKUPINA_SLOZKY_DOVOLENA_KRACENI	= "skupinaSlozky.dovolenaKraceni";
	final String SKUPINA_SLOZKY_ZAKLAD_MZDA			= "skupinaSlozky.zakladMzda";
	final String SKUPINA_SLOZKY_ODMENY 				= "skupinaSlozky.odmeny";
	final String SKUPINA_SLOZKY_PRIPLATKY 			= "skupinaSlozky.priplatky";
	final String SKUPINA_SLOZKY_OSTAT_NAHRAD 		= "skupinaSlozky.ostatNahrad";
	final String SKUPINA_SLOZKY_BENEFITY 			= "skupinaSlozky.benefity";
	final String SKUPINA_SLOZKY_PRISPEVKY 			= "skupinaSlozky.prispevky";
	final String SKUPINA_SLOZKY_HRUBA_MZDA 			= "skupinaSlozky.hrubaMzda";
		
	final String SKUPINA_SLOZKY_SOC_POJ				= "skupinaSlozky.socPoj";
	final String SKUPINA_SLOZKY_ZDRAV_POJ			= "skupinaSlozky.zdravPoj";
	final String SKUPINA_SLOZKY_DAN					= "skupinaSlozky.dan";
	final String SKUPINA_SLOZKY_DAN_SLEVA			= "skupinaSlozky.danSleva";
	
	final String SKUPINA_SLOZKY_NEMOC_NAHRAD 		= "skupinaSlozky.nemocNahrad";
	final String SKUPINA_SLOZKY_SRAZKY 				= "skupinaSlozky.srazky";
	final String SKUPINA_SLOZKY_ZALOHA 				= "skupinaSlozky.zaloha";
	final String SKUPINA_SLOZKY_VYPLATA 			= "skupinaSlozky.vyplata";
	final String SKUPINA_SLOZKY_DUCHOD 				= "skupinaSlozky.duchod";	
	final String SKUPINA_SLOZKY_VYNETI				= "skupinaSlozky.vyneti";	
	final String SKUPINA_SLOZKY_ISPV_FIRMA			= "skupinaSlozky.ispvFirma";	
	/**
	 * Go by the value here. The suffix is "ispvZamestnanec", which is longer than the constant
	 * name suggests, so code that builds the key from the name would produce a text this constant
	 * does not hold.
	 */
	final String SKUPINA_SLOZKY_ISPV_ZAMEST			= "skupinaSlozky.ispvZamestnanec";	
	

	// = vyznamSlozky ========================================================================
	final String LC_VYZNAM_SLOZKY				= "vyznamSlozky";
	
	/**
	 * The vyznamSlozky group is the largest in the file. Its values still follow the same
	 * single-dot pattern, so the group key can be read off any member by cutting at the dot.
	 */
	final String VYZNAM_SLOZKY_DOBA_FOND 				= "vyznamSlozky.dobaFond";
	final String VYZNAM_SLOZKY_DOBA_NEODPR 				= "vyznamSlozky.dobaNeodpr";
	final String VYZNAM_SLOZKY_DOBA_ODPR 				= "vyznamSlozky.dobaOdpr";
	final String VYZNAM_SLOZKY_DOBA_DOVOL 				= "vyznamSlozky.dobaDovol";
	final String VYZNAM_SLOZKY_DOBA_VOLNO_PLAC 			= "vyznamSlozky.dobaVolnoPlac";
	final String VYZNAM_SLOZKY_MZDA_MESICNI 			= "vyznamSlozky.mzdaMesicni";
	final String VYZNAM_SLOZKY_HRUBA_PRUMER 			= "vyznamSlozky.hrubaPrumer";
	
	final String VYZNAM_SLOZKY_CISTA_MZDA 				= "vyznamSlozky.cistaMzda";
	/**
	 * The suffix "hrubaMzda" also ends SKUPINA_SLOZKY_HRUBA_MZDA, and likewise "odmeny" and
	 * "prispevky" each occur under both skupinaSlozky and vyznamSlozky. Comparing suffixes alone
	 * would treat such pairs as the same, whereas the full keys, for example
	 * "vyznamSlozky.hrubaMzda" and "skupinaSlozky.hrubaMzda", stay distinct.
	 */
	final String VYZNAM_SLOZKY_HRUBA_MZDA 				= "vyznamSlozky.hrubaMzda";
	final String VYZNAM_SLOZKY_SUPERHRUBA_MZDA 			= "vyznamSlozky.superhrubaMzda";
	final String VYZNAM_SLOZKY_MZDA_NAHRADA 			= "vyznamSlozky.mzdaNahrada";
	final String VYZNAM_SLOZKY_DOBIRKA 					= "vyznamSlozky.dobirka";

	final String VYZNAM_SLOZKY_DAN 					= "vyznamSlozky.dan";
	final String VYZNAM_SLOZKY_DAN_BONUS 			= "vyznamSlozky.danBonus";
	final String VYZNAM_SLOZKY_DAN_SLEV_PRAC		= "vyznamSlozky.danSlevPrac";
	final String VYZNAM_SLOZKY_DAN_SLEV_SUM	 		= "vyznamSlozky.danSlevSum";
	final String VYZNAM_SLOZKY_DAN_ZAKL_SRAZ 		= "vyznamSlozky.danZaklSraz";
	final String VYZNAM_SLOZKY_DAN_ZAKL_SRAZ_SUM 	= "vyznamSlozky.danZaklSrazSum";
	final String VYZNAM_SLOZKY_DAN_ZAKL_SUM 		= "vyznamSlozky.danZaklSum";
	final String VYZNAM_SLOZKY_DAN_ZALOHA 			= "vyznamSlozky.danZaloha";	
	final String VYZNAM_SLOZKY_DAN_SRAZKA 			= "vyznamSlozky.danSrazka";	
	
	final String VYZNAM_SLOZKY_DAN_REZIDENT 		= "vyznamSlozky.danRezident";
	final String VYZNAM_SLOZKY_DAN_VYPOCET 			= "vyznamSlozky.danVypocet"; //vypocitaná celková daň pro třídu Dan

	final String VYZNAM_SLOZKY_PRISP_IZOLACKA 		= "vyznamSlozky.prispIzolacka";
			
	final String VYZNAM_SLOZKY_SLEVA_SP_FIRMA 		= "vyznamSlozky.slevaSpFirma";

	/**
	 * Several keys here extend another key. "vyznamSlozky.socPojCelk" is a prefix of
	 * "vyznamSlozky.socPojCelkSniz" and of "vyznamSlozky.socPojCelkDp", and "socPojFirmaSniz" is a
	 * prefix of "socPojFirmaSnizZap". A startsWith test on the shorter key therefore also matches
	 * the longer ones.
	 */
	final String VYZNAM_SLOZKY_SOC_POJ_CELK 		= "vyznamSlozky.socPojCelk";
	final String VYZNAM_SLOZKY_SOC_POJ_CELK_SNIZ 	= "vyznamSlozky.socPojCelkSniz";
	final String VYZNAM_SLOZKY_SOC_POJ_ZAKL 		= "vyznamSlozky.socPojZakl";
	final String VYZNAM_SLOZKY_SOC_POJ_ZAKL_SNIZ 	= "vyznamSlozky.socPojZaklSniz";
	final String VYZNAM_SLOZKY_SOC_POJ_FIRMA 		= "vyznamSlozky.socPojFirma";
	final String VYZNAM_SLOZKY_SOC_POJ_FIRMA_SNIZ 	= "vyznamSlozky.socPojFirmaSniz";
	final String VYZNAM_SLOZKY_SOC_POJ_FIRMA_SNIZ_ZAP	= "vyznamSlozky.socPojFirmaSnizZap"; // snizene socialni pojisteni firmy zapocitavane do superhruby
	final String VYZNAM_SLOZKY_SOC_POJ_PRAC 		= "vyznamSlozky.socPojPrac";

	final String VYZNAM_SLOZKY_SOC_POJ_ZAKL_DP 		= "vyznamSlozky.socPojZaklDp";
	final String VYZNAM_SLOZKY_SOC_POJ_CELK_DP 		= "vyznamSlozky.socPojCelkDp";
	final String VYZNAM_SLOZKY_SOC_POJ_SLEVA		= "vyznamSlozky.socPojSleva";
	final String VYZNAM_SLOZKY_NAHRADA_NESCHOP 		= "vyznamSlozky.nahradaNeschop";
	final String VYZNAM_SLOZKY_REFUND_NESCHOP 		= "vyznamSlozky.refundNeschop";

	final String VYZNAM_SLOZKY_ZDRAV_POJ_CELK 		= "vyznamSlozky.zdravPojCelk";
	final String VYZNAM_SLOZKY_ZDRAV_POJ_ZAKL 		= "vyznamSlozky.zdravPojZakl";
	final String VYZNAM_SLOZKY_ZDRAV_POJ_FIRMA 		= "vyznamSlozky.zdravPojFirma";
	final String VYZNAM_SLOZKY_ZDRAV_POJ_PRAC 		= "vyznamSlozky.zdravPojPrac";
	
	final String VYZNAM_SLOZKY_SRAZKA_SPORENI		= "vyznamSlozky.srazkaSporeni";
	final String VYZNAM_SLOZKY_ZALOHA_RADNA			= "vyznamSlozky.zalohaRadna";
	final String VYZNAM_SLOZKY_ZALOHA_MIMORADNA		= "vyznamSlozky.zalohaMimoradna";
	/**
	 * VYZNAM_SLOZKY_PRESCASY and VYZNAM_SLOZKY_PRESCAS further down differ only by the trailing
	 * "y", so "vyznamSlozky.prescas" is a prefix of this value. Any prefix-based test on the
	 * shorter key would also match this one.
	 */
	final String VYZNAM_SLOZKY_PRESCASY				= "vyznamSlozky.prescasy"; // prescasy + neco kvuli dani
	final String VYZNAM_SLOZKY_NEPRIT_CELK			= "vyznamSlozky.nepritCelk"; // celkem neprit + neco kvuli dani
	/**
	 * "vyznamSlozky.svatek" is a prefix of VYZNAM_SLOZKY_SVATEK_NAHRADA
	 * ("vyznamSlozky.svatekNahrada"), so only equals distinguishes the two.
	 */
	final String VYZNAM_SLOZKY_SVATEK				= "vyznamSlozky.svatek";
	final String VYZNAM_SLOZKY_WEEKEND				= "vyznamSlozky.weekend";

	final String VYZNAM_SLOZKY_DOVOL_VYBRANO		= "vyznamSlozky.dovolVybrano";
	/**
	 * "vyznamSlozky.dovolZbyva" is a prefix of the value on the next line,
	 * "vyznamSlozky.dovolZbyvaPoKraceni". The same rule applies: match whole keys.
	 */
	final String VYZNAM_SLOZKY_DOVOL_ZBYVA			= "vyznamSlozky.dovolZbyva";
	final String VYZNAM_SLOZKY_DOVOL_ZBYVA_PO_KRACENI = "vyznamSlozky.dovolZbyvaPoKraceni"; // v PP vysledek operace 'uprav podle kraceni'
	final String VYZNAM_SLOZKY_DOVOL_POCATEK		= "vyznamSlozky.dovolPocatek";

	final String VYZNAM_SLOZKY_NEMOC				= "vyznamSlozky.nemoc"; // celkova doba nemoci v PP
	final String VYZNAM_SLOZKY_PRESCAS				= "vyznamSlozky.prescas"; // pouze pocet prescasovych hodin v PP
	final String VYZNAM_SLOZKY_PRESCAS_PRIPL		= "vyznamSlozky.prescasPripl"; // priplatky za prescasy
	final String VYZNAM_SLOZKY_NOCNI_PRIPL			= "vyznamSlozky.nocniPripl"; // noční práce (?)
	final String VYZNAM_SLOZKY_SVATEK_NAHRADA		= "vyznamSlozky.svatekNahrada"; // náhrada za svátek (?)
	/**
	 * The premie keys overlap as well. "vyznamSlozky.premieProc" is a prefix of
	 * "vyznamSlozky.premieProcUkaz", so a startsWith test for the first one also accepts the
	 * second.
	 */
	final String VYZNAM_SLOZKY_PREMIE_PROC			= "vyznamSlozky.premieProc";
	final String VYZNAM_SLOZKY_PREMIE_PEVNA			= "vyznamSlozky.premiePevna";
	final String VYZNAM_SLOZKY_PREMIE_PROC_UKAZ		= "vyznamSlozky.premieProcUkaz"; // premie uvedena v PP (ne za MM z minulého období)
	final String VYZNAM_SLOZKY_PODIL_NA_ZISKU		= "vyznamSlozky.podilNaZisku";
	final String VYZNAM_SLOZKY_PRAC_PRAV_PRUM		= "vyznamSlozky.pracPracPrum";
	final String VYZNAM_SLOZKY_NEPENEZ_PRIJMY		= "vyznamSlozky.nepenezPrijmy";
	final String VYZNAM_SLOZKY_BEZNE_NAHRADY		= "vyznamSlozky.bezneNahrady";
	final String VYZNAM_SLOZKY_ODMENY				= "vyznamSlozky.odmeny";
	final String VYZNAM_SLOZKY_SLEVA_DETI			= "vyznamSlozky.slevaDeti";
	final String VYZNAM_SLOZKY_PROSTREDI_PRIPL		= "vyznamSlozky.prostrediPripl";
	final String VYZNAM_SLOZKY_NEP_BENEFITY			= "vyznamSlozky.nepBenefity";
	final String VYZNAM_SLOZKY_ZDRAV_BENEFITY		= "vyznamSlozky.zdravBenefity";
	final String VYZNAM_SLOZKY_PRISPEVKY			= "vyznamSlozky.prispevky";
	final String VYZNAM_SLOZKY_PRISPEVKY_SPOR_STARI	= "vyznamSlozky.prispevkySporStari";
	/**
	 * Four stravenky keys share the stem "vyznamSlozky.stravenky", and the plain
	 * VYZNAM_SLOZKY_STRAVENKY value is a prefix of the other three.
	 */
	final String VYZNAM_SLOZKY_STRAVENKY_SRAZKA		= "vyznamSlozky.stravenkySrazka";
	final String VYZNAM_SLOZKY_STRAVENKY_DO_LIM		= "vyznamSlozky.stravenkyDoLim";
	final String VYZNAM_SLOZKY_STRAVENKY_NAD_LIM	= "vyznamSlozky.stravenkyNadLim";
	final String VYZNAM_SLOZKY_STRAVENKY			= "vyznamSlozky.stravenky";

	
	// = doplatZdrav ========================================================================
	final String LC_DOPLAT_ZDRAV						= "doplatZdrav";
	
	
	// = typPodil ========================================================================
	final String LC_TYP_PODIL							= "typPodil"; 
	
	
	// = mzdCalcOper ========================================================================
	final String LC_MZD_CALC_OPER				= "mzdCalcOper";
	
	/**
	 * Several operator suffixes extend one another: "rovno" and "rovnoIn", and "mensi",
	 * "mensiRovno" and "mensiRovnoIn". A test such as startsWith(MZD_CALC_OPER_MENSI) accepts all
	 * three of the latter, so pick operators with equals or a switch on the full string.
	 */
	final String MZD_CALC_OPER_PLUS				= "mzdCalcOper.plus";
	final String MZD_CALC_OPER_KRAT				= "mzdCalcOper.krat";
	final String MZD_CALC_OPER_LOMENO			= "mzdCalcOper.lomeno";
	final String MZD_CALC_OPER_ROVNO			= "mzdCalcOper.rovno";
	final String MZD_CALC_OPER_ROVNO_IN			= "mzdCalcOper.rovnoIn";
	final String MZD_CALC_OPER_MENSI			= "mzdCalcOper.mensi";
	final String MZD_CALC_OPER_MENSI_ROVNO		= "mzdCalcOper.mensiRovno";
	final String MZD_CALC_OPER_MENSI_ROVNO_IN	= "mzdCalcOper.mensiRovnoIn";
	final String MZD_CALC_OPER_MAX				= "mzdCalcOper.max";
	final String MZD_CALC_OPER_MIN				= "mzdCalcOper.min";
	final String MZD_CALC_OPER_ROZDEL_POMER 	= "mzdCalcOper.rozdelPomer";
	
	
	// = mzdCalcSuma ========================================================================
	final String LC_MZD_CALC_SUMA				= "mzdCalcSuma";
	
	/**
	 * "mzdCalcSuma.obdobi" is a prefix of "mzdCalcSuma.obdobiAkt". The value of
	 * MZD_CALC_SUMA_KONEC_PRED_ROK spells its suffix out as "konecPredchoziRok", so a key rebuilt
	 * from the constant name would not match.
	 */
	final String MZD_CALC_SUMA_PREDCHOZI		= "mzdCalcSuma.predchozi";
	final String MZD_CALC_SUMA_OBDOBI			= "mzdCalcSuma.obdobi";
	
	final String MZD_CALC_SUMA_OBDOBI_AKT		= "mzdCalcSuma.obdobiAkt";
	final String MZD_CALC_SUMA_ROK_PRED			= "mzdCalcSuma.rokPred";
	final String MZD_CALC_SUMA_OBD_PROPLAT		= "mzdCalcSuma.obdProplat";
	final String MZD_CALC_SUMA_KONEC_PRED_ROK	= "mzdCalcSuma.konecPredchoziRok";
	
	
	// = mzdCalcZdroj ========================================================================
	final String LC_MZD_CALC_ZDROJ				= "mzdCalcZdroj";
	
	/**
	 * Four sources are declared in this group. A switch over a String key can use these constants
	 * as case labels because they are compile-time constants.
	 */
	final String MZD_CALC_ZDROJ_NASTAVENI		= "mzdCalcZdroj.nastaveni";
	final String MZD_CALC_ZDROJ_OSOBA			= "mzdCalcZdroj.osoba";
	final String MZD_CALC_ZDROJ_PRAC_POM		= "mzdCalcZdroj.pracPom"; // pracovni pomer
	final String MZD_CALC_ZDROJ_OSTATNI			= "mzdCalcZdroj.ostatni";
	
	
	// = mzdCalcPlatnost ========================================================================
	final String LC_MZD_CALC_PLATNOST				= "mzdCalcPlatnost";
	
	/**
	 * Five values are listed in this group. "mzdCalcPlatnost.prvniRok" and
	 * "mzdCalcPlatnost.zacatekPrvniRok" both end in "PrvniRok" or "prvniRok", with different case,
	 * so endsWith and case-insensitive tests are not reliable here.
	 */
	final String MZD_CALC_PLATNOST_VZDY				= "mzdCalcPlatnost.vzdy";
	final String MZD_CALC_PLATNOST_PRVNI_MESIC		= "mzdCalcPlatnost.prvniMesic";
	final String MZD_CALC_PLATNOST_PRVNI_CTVRTLETI	= "mzdCalcPlatnost.prvniCtvrtleti";
	final String MZD_CALC_PLATNOST_PRVNI_ROK		= "mzdCalcPlatnost.prvniRok";
	final String MZD_CALC_PLATNOST_ZACATEK_PRVNI_ROK= "mzdCalcPlatnost.zacatekPrvniRok";
	
	
	// = mzdCalcZpracDatum ========================================================================
	final String LC_MZD_CALC_ZPRAC_DATUM			= "mzdCalcZpracDatum";
	
	/**
	 * "denVroce" is a prefix of "denVrocePoc" and "denVroceKon", and "mesic" is a prefix of
	 * "mesicNaslPoc" and "mesicPredKon". Select entries of this group by the full key.
	 */
	final String MZD_CALC_ZPRAC_DATUM_DEN_V_ROCE			= "mzdCalcZpracDatum.denVroce";
	final String MZD_CALC_ZPRAC_DATUM_DEN_V_ROCE_POC		= "mzdCalcZpracDatum.denVrocePoc";
	final String MZD_CALC_ZPRAC_DATUM_DEN_V_ROCE_KON		= "mzdCalcZpracDatum.denVroceKon";
	final String MZD_CALC_ZPRAC_DATUM_MESIC					= "mzdCalcZpracDatum.mesic";
	final String MZD_CALC_ZPRAC_DATUM_MESIC_NASL_POC		= "mzdCalcZpracDatum.mesicNaslPoc";
	final String MZD_CALC_ZPRAC_DATUM_MESIC_PRED_KON		= "mzdCalcZpracDatum.mesicPredKon";
	final String MZD_CALC_ZPRAC_DATUM_ROZDIL_PRAC_DNU		= "mzdCalcZpracDatum.rozdilPracDnu";
	final String MZD_CALC_ZPRAC_DATUM_ROZDIL_KAL_DNU		= "mzdCalcZpracDatum.rozdilKalDnu";
	
	
	// = mzdTypDanIdentifOsoba ========================================================================
	final String LC_MZD_TYP_DAN_IDENTIF_OSOBA			= "mzdTypDanIdentifOsoba";
	
	/**
	 * Each suffix is one uppercase letter. Because equals is case-sensitive,
	 * "mzdTypDanIdentifOsoba.d" matches none of these four constants.
	 */
	final String MZD_TYP_DAN_IDENTIF_OSOBA_D			= "mzdTypDanIdentifOsoba.D";
	final String MZD_TYP_DAN_IDENTIF_OSOBA_R			= "mzdTypDanIdentifOsoba.R";
	final String MZD_TYP_DAN_IDENTIF_OSOBA_S			= "mzdTypDanIdentifOsoba.S";
	final String MZD_TYP_DAN_IDENTIF_OSOBA_J			= "mzdTypDanIdentifOsoba.J";
	
	
	// = mzdTypDokladuCiz ========================================================================
	final String LC_MZD_TYP_DOKLADU_CIZ					= "mzdTypDokladuCiz";
	
	/**
	 * Single uppercase letters again. There are three members, with suffixes I, P and O.
	 */
	final String MZD_TYP_DOKLADU_CIZ_I					= "mzdTypDokladuCiz.I";
	final String MZD_TYP_DOKLADU_CIZ_P					= "mzdTypDokladuCiz.P";
	final String MZD_TYP_DOKLADU_CIZ_O					= "mzdTypDokladuCiz.O";
	
	
	// = mzdTypZdravOmezeni ========================================================================
	final String LC_MZD_TYP_ZDRAV_OMEZENI				= "mzdTypZdravOmezeni";
	
	/**
	 * The digits are text, not numbers. A key built as LC_MZD_TYP_ZDRAV_OMEZENI + "." + n matches
	 * a constant only for n from 1 to 5. For example, n = 6 gives "mzdTypZdravOmezeni.6", which no
	 * constant here holds.
	 */
	final String MZD_TYP_ZDRAV_OMEZENI_1				= "mzdTypZdravOmezeni.1";
	final String MZD_TYP_ZDRAV_OMEZENI_2				= "mzdTypZdravOmezeni.2";
	final String MZD_TYP_ZDRAV_OMEZENI_3				= "mzdTypZdravOmezeni.3";
	final String MZD_TYP_ZDRAV_OMEZENI_4				= "mzdTypZdravOmezeni.4";
	final String MZD_TYP_ZDRAV_OMEZENI_5				= "mzdTypZdravOmezeni.5";
	
	
	// = mzdCizNositelPojisteni ========================================================================
	final String LC_MZD_CIZ_NOSITEL_POJISTENI			= "mzdCizNositelPojisteni";
	
	final String MZD_CIZ_NOSITEL_POJISTENI_P			= "mzdCizNositelPojisteni.P";
	final String MZD_CIZ_NOSITEL_POJISTENI_S			= "mzdCizNositelPojisteni.S";
	final String MZD_CIZ_NOSITEL_POJISTENI_N			= "mzdCizNositelPojisteni.N";


	// = mzdKatDosazVzdelani ========================================================================
	final String LC_MZD_KAT_DOSAZ_VZDELANI				= "mzdKatDosazVzdelani";

	/**
	 * The letters do not form a continuous run. Only A, B, C, D, E, H, J, K, L, M, N, P, R, T, V
	 * and Z appear, so a key such as "mzdKatDosazVzdelani.F" equals none of these constants.
	 */
	final String MZD_KAT_DOSAZ_VZDELANI_A				= "mzdKatDosazVzdelani.A";	
	final String MZD_KAT_DOSAZ_VZDELANI_B				= "mzdKatDosazVzdelani.B";	
	final String MZD_KAT_DOSAZ_VZDELANI_C				= "mzdKatDosazVzdelani.C";	
	final String MZD_KAT_DOSAZ_VZDELANI_D				= "mzdKatDosazVzdelani.D";	
	final String MZD_KAT_DOSAZ_VZDELANI_E				= "mzdKatDosazVzdelani.E";	
	final String MZD_KAT_DOSAZ_VZDELANI_H				= "mzdKatDosazVzdelani.H";	
	final String MZD_KAT_DOSAZ_VZDELANI_J				= "mzdKatDosazVzdelani.J";	
	final String MZD_KAT_DOSAZ_VZDELANI_K				= "mzdKatDosazVzdelani.K";	
	final String MZD_KAT_DOSAZ_VZDELANI_L				= "mzdKatDosazVzdelani.L";	
	final String MZD_KAT_DOSAZ_VZDELANI_M				= "mzdKatDosazVzdelani.M";	
	final String MZD_KAT_DOSAZ_VZDELANI_N				= "mzdKatDosazVzdelani.N";	
	final String MZD_KAT_DOSAZ_VZDELANI_P				= "mzdKatDosazVzdelani.P";	
	final String MZD_KAT_DOSAZ_VZDELANI_R				= "mzdKatDosazVzdelani.R";	
	final String MZD_KAT_DOSAZ_VZDELANI_T				= "mzdKatDosazVzdelani.T";	
	final String MZD_KAT_DOSAZ_VZDELANI_V				= "mzdKatDosazVzdelani.V";	
	final String MZD_KAT_DOSAZ_VZDELANI_Z				= "mzdKatDosazVzdelani.Z";	


	// = mzdCizVolnyTrhPrace ========================================================================
	final String LC_MZD_CIZ_VOLNY_TRH_PRACE				= "mzdCizVolnyTrhPrace";

	/**
	 * The numbered suffixes run from 1 to 21 without zero padding, so String.compareTo orders them
	 * as text. "mzdCizVolnyTrhPrace.10" sorts before "mzdCizVolnyTrhPrace.2" because the character
	 * '1' is less than '2'. Sorting by number needs Integer.parseInt on the text after the dot.
	 */
	final String MZD_CIZ_VOLNY_TRH_PRACE_1				= "mzdCizVolnyTrhPrace.1";
	final String MZD_CIZ_VOLNY_TRH_PRACE_2				= "mzdCizVolnyTrhPrace.2";
	final String MZD_CIZ_VOLNY_TRH_PRACE_3				= "mzdCizVolnyTrhPrace.3";
	final String MZD_CIZ_VOLNY_TRH_PRACE_4				= "mzdCizVolnyTrhPrace.4";
	final String MZD_CIZ_VOLNY_TRH_PRACE_5				= "mzdCizVolnyTrhPrace.5";
	final String MZD_CIZ_VOLNY_TRH_PRACE_6				= "mzdCizVolnyTrhPrace.6";
	final String MZD_CIZ_VOLNY_TRH_PRACE_7				= "mzdCizVolnyTrhPrace.7";
	final String MZD_CIZ_VOLNY_TRH_PRACE_8				= "mzdCizVolnyTrhPrace.8";
	final String MZD_CIZ_VOLNY_TRH_PRACE_9				= "mzdCizVolnyTrhPrace.9";
	final String MZD_CIZ_VOLNY_TRH_PRACE_10				= "mzdCizVolnyTrhPrace.10";
	final String MZD_CIZ_VOLNY_TRH_PRACE_11				= "mzdCizVolnyTrhPrace.11";
	final String MZD_CIZ_VOLNY_TRH_PRACE_12				= "mzdCizVolnyTrhPrace.12";
	final String MZD_CIZ_VOLNY_TRH_PRACE_13				= "mzdCizVolnyTrhPrace.13";
	final String MZD_CIZ_VOLNY_TRH_PRACE_14				= "mzdCizVolnyTrhPrace.14";
	final String MZD_CIZ_VOLNY_TRH_PRACE_15				= "mzdCizVolnyTrhPrace.15";
	final String MZD_CIZ_VOLNY_TRH_PRACE_16				= "mzdCizVolnyTrhPrace.16";
	final String MZD_CIZ_VOLNY_TRH_PRACE_17				= "mzdCizVolnyTrhPrace.17";
	final String MZD_CIZ_VOLNY_TRH_PRACE_18				= "mzdCizVolnyTrhPrace.18";
	final String MZD_CIZ_VOLNY_TRH_PRACE_19				= "mzdCizVolnyTrhPrace.19";
	final String MZD_CIZ_VOLNY_TRH_PRACE_20				= "mzdCizVolnyTrhPrace.20";
	final String MZD_CIZ_VOLNY_TRH_PRACE_21				= "mzdCizVolnyTrhPrace.21";


	// = mzdCizDruhPracOpravneni ========================================================================
	final String LC_MZD_CIZ_DRUH_PRAC_OPRAVNENI			= "mzdCizDruhPracOpravneni";
	
	/**
	 * Four numbered members follow, with suffixes 1 to 4 and no zero padding.
	 */
	final String MZD_CIZ_DRUH_PRAC_OPRAVNENI_1			= "mzdCizDruhPracOpravneni.1";
	final String MZD_CIZ_DRUH_PRAC_OPRAVNENI_2			= "mzdCizDruhPracOpravneni.2";
	final String MZD_CIZ_DRUH_PRAC_OPRAVNENI_3			= "mzdCizDruhPracOpravneni.3";
	final String MZD_CIZ_DRUH_PRAC_OPRAVNENI_4			= "mzdCizDruhPracOpravneni.4";


	// = mzdPobockaUP ========================================================================
	final String LC_MZD_POBOCKA_UP						= "mzdPobockaUP";
	
	/**
	 * Each suffix is a three-letter uppercase code and must be matched exactly as written. There
	 * are fourteen members.
	 */
	final String MZD_POBOCKA_UP_HMP						= "mzdPobockaUP.HMP";
	final String MZD_POBOCKA_UP_JMK						= "mzdPobockaUP.JMK";
	final String MZD_POBOCKA_UP_JCK						= "mzdPobockaUP.JCK";
	final String MZD_POBOCKA_UP_HKK						= "mzdPobockaUP.HKK";
	final String MZD_POBOCKA_UP_VYK						= "mzdPobockaUP.VYK";
	final String MZD_POBOCKA_UP_KVK						= "mzdPobockaUP.KVK";
	final String MZD_POBOCKA_UP_LBK						= "mzdPobockaUP.LBK";
	final String MZD_POBOCKA_UP_OLK						= "mzdPobockaUP.OLK";
	final String MZD_POBOCKA_UP_MSK						= "mzdPobockaUP.MSK";
	final String MZD_POBOCKA_UP_PAK						= "mzdPobockaUP.PAK";
	final String MZD_POBOCKA_UP_PMK						= "mzdPobockaUP.PMK";
	final String MZD_POBOCKA_UP_SCK						= "mzdPobockaUP.SCK";
	final String MZD_POBOCKA_UP_ULK						= "mzdPobockaUP.ULK";
	final String MZD_POBOCKA_UP_ZLK						= "mzdPobockaUP.ZLK";
	
	
	// = mzdNastrojAPZ ========================================================================
	final String LC_MZD_NASTROJ_APZ						= "mzdNastrojAPZ";
	
	/**
	 * Four numbered members follow, with suffixes 1 to 4.
	 */
	final String MZD_NASTROJ_APZ_1						= "mzdNastrojAPZ.1";
	final String MZD_NASTROJ_APZ_2						= "mzdNastrojAPZ.2";
	final String MZD_NASTROJ_APZ_3						= "mzdNastrojAPZ.3";
	final String MZD_NASTROJ_APZ_4						= "mzdNastrojAPZ.4";
	
	
	// = mzdyBlizsiUrceniPpv ========================================================================
	final String LC_MZDY_BLIZSI_URCENI_PPV				= "mzdyBlizsiUrceniPPV";
	
	/**
	 * The group key is "mzdyBlizsiUrceniPPV", starting with "mzdy" and ending in uppercase "PPV".
	 * A key spelled with "Ppv" or with an "mzd" start does not match.
	 */
	final String MZDY_BLIZSI_URCENI_PPV_1				= "mzdyBlizsiUrceniPPV.1";
	final String MZDY_BLIZSI_URCENI_PPV_2				= "mzdyBlizsiUrceniPPV.2";
	final String MZDY_BLIZSI_URCENI_PPV_3				= "mzdyBlizsiUrceniPPV.3";
	
	
	// = mzdPracRezim ========================================================================
	final String LC_MZD_PRAC_REZIM						= "mzdPracRezim";
	
	/**
	 * Four numbered members follow, with suffixes 1 to 4.
	 */
	final String MZD_PRAC_REZIM_1						= "mzdPracRezim.1";
	final String MZD_PRAC_REZIM_2						= "mzdPracRezim.2";
	final String MZD_PRAC_REZIM_3						= "mzdPracRezim.3";
	final String MZD_PRAC_REZIM_4						= "mzdPracRezim.4";
	
	
	// = mzdPrubehPrace ========================================================================
	final String LC_MZD_PRUBEH_PRACE					= "mzdPrubehPrace";
	
	/**
	 * Four numbered members follow, with suffixes 1 to 4.
	 */
	final String MZD_PRUBEH_PRACE_1						= "mzdPrubehPrace.1";
	final String MZD_PRUBEH_PRACE_2						= "mzdPrubehPrace.2";
	final String MZD_PRUBEH_PRACE_3						= "mzdPrubehPrace.3";
	final String MZD_PRUBEH_PRACE_4						= "mzdPrubehPrace.4";
	
	
	// = mzdDuvodPredcasKonceZam ========================================================================
	final String LC_MZD_DUVOD_PREDCAS_KONCE_ZAM			= "mzdDuvodPredcasKonceZam";
	
	/**
	 * Three numbered members follow, with suffixes 1 to 3.
	 */
	final String MZD_DUVOD_PREDCAS_KONCE_ZAM_1			= "mzdDuvodPredcasKonceZam.1";
	final String MZD_DUVOD_PREDCAS_KONCE_ZAM_2			= "mzdDuvodPredcasKonceZam.2";
	final String MZD_DUVOD_PREDCAS_KONCE_ZAM_3			= "mzdDuvodPredcasKonceZam.3";
	
	
	// = typEldp ========================================================================
	final String LC_TYP_ELDP						= "typEldp";
	
	/**
	 * The suffixes are two-digit, zero-padded text: "typEldp.01" holds "01", so "typEldp.1"
	 * matches nothing. A key built from an int needs padding, for example String.format("%02d", 1)
	 * gives "01". Only 01 to 03, 51 to 53 and 91 to 93 are declared, nine constants in all.
	 */
	final String TYP_ELDP_01						= "typEldp.01";
	final String TYP_ELDP_02						= "typEldp.02";
	final String TYP_ELDP_03						= "typEldp.03";
	final String TYP_ELDP_51						= "typEldp.51";
	final String TYP_ELDP_52						= "typEldp.52";
	final String TYP_ELDP_53						= "typEldp.53";
	final String TYP_ELDP_91						= "typEldp.91";
	final String TYP_ELDP_92						= "typEldp.92";
	final String TYP_ELDP_93						= "typEldp.93";


	// = CSSZ - duvod ukonceni ========================================================================
	final String LC_CSSZ_DUVOD_UKONCENI					= "csszDuvodUkonceni";
	
	/**
	 * The suffixes are zero-padded from 01 to 15, plus "05d". "csszDuvodUkonceni.05" is a prefix
	 * of "csszDuvodUkonceni.05d", so a startsWith test on code 05 also accepts 05d.
	 */
	final String CSSZ_DUVOD_UKONCENI_01					= "csszDuvodUkonceni.01";
	final String CSSZ_DUVOD_UKONCENI_02					= "csszDuvodUkonceni.02";
	final String CSSZ_DUVOD_UKONCENI_03					= "csszDuvodUkonceni.03";
	final String CSSZ_DUVOD_UKONCENI_04					= "csszDuvodUkonceni.04";
	final String CSSZ_DUVOD_UKONCENI_05					= "csszDuvodUkonceni.05";
	final String CSSZ_DUVOD_UKONCENI_05_D				= "csszDuvodUkonceni.05d";
	final String CSSZ_DUVOD_UKONCENI_06					= "csszDuvodUkonceni.06";
	final String CSSZ_DUVOD_UKONCENI_07					= "csszDuvodUkonceni.07";
	final String CSSZ_DUVOD_UKONCENI_08					= "csszDuvodUkonceni.08";
	final String CSSZ_DUVOD_UKONCENI_09					= "csszDuvodUkonceni.09";
	final String CSSZ_DUVOD_UKONCENI_10					= "csszDuvodUkonceni.10";
	final String CSSZ_DUVOD_UKONCENI_11					= "csszDuvodUkonceni.11";
	final String CSSZ_DUVOD_UKONCENI_12					= "csszDuvodUkonceni.12";
	final String CSSZ_DUVOD_UKONCENI_13					= "csszDuvodUkonceni.13";
	final String CSSZ_DUVOD_UKONCENI_14					= "csszDuvodUkonceni.14";
	final String CSSZ_DUVOD_UKONCENI_15					= "csszDuvodUkonceni.15";


	// = CSZZ - duvod neposkytnutí ========================================================================
	final String LC_CSSZ_DUVOD_NEPOSKYTNUTI				= "csszDuvodNeposkytnuti";
	
	/**
	 * Three members follow, with zero-padded suffixes 01 to 03.
	 */
	final String CSSZ_DUVOD_NEPOSKYTNUTI_01				= "csszDuvodNeposkytnuti.01";
	final String CSSZ_DUVOD_NEPOSKYTNUTI_02				= "csszDuvodNeposkytnuti.02";
	final String CSSZ_DUVOD_NEPOSKYTNUTI_03				= "csszDuvodNeposkytnuti.03";
	
	// = CSZZ - duvod osetrovne ========================================================================
	final String LC_CSSZ_DUVOD_OSETROVNE				= "csszDuvodOsetrovne";
	
	/**
	 * Four camelCase suffixes follow. As elsewhere, the exact capitalisation is part of the key.
	 */
	final String CSSZ_DUVOD_OSETROVNE_ONEMOCNELA		= "csszDuvodOsetrovne.onemocnela";
	final String CSSZ_DUVOD_OSETROVNE_NARIZENA_KARAN	= "csszDuvodOsetrovne.narizenaKaran";
	final String CSSZ_DUVOD_OSETROVNE_NEMUZE_PEC_DITE	= "csszDuvodOsetrovne.nemuzePecDite";
	final String CSSZ_DUVOD_OSETROVNE_UZAVRENA_SKOLA	= "csszDuvodOsetrovne.uzavrenaSkola";


	// = CSSZ - duvod otcovske ========================================================================
	final String LC_CSSZ_DUVOD_OTCOVSKE					= "csszDuvodOtcovske";
	/**
	 * The suffixes are short lowercase codes ("otc", "zem", "pec") whose spelling does not follow
	 * the constant names. Keys must come from these constants, not be rebuilt from the names.
	 */
	final String CSSZ_DUVOD_OTCOVSKE_OTEC 				= "csszDuvodOtcovske.otc";
	final String CSSZ_DUVOD_OTCOVSKE_OTEC_ZEM 			= "csszDuvodOtcovske.zem";
	final String CSSZ_DUVOD_OTCOVSKE_PREVZETI 			= "csszDuvodOtcovske.pec";
	
	// = CSSZ - duvod prevzeti ========================================================================
	final String LC_CSSZ_DUVOD_PREVZETI					= "csszDuvodPrevzeti";
	/**
	 * Same arrangement as the group above: three-letter lowercase suffixes ("doh", "one", "roz",
	 * "umr") that cannot be derived from the constant names.
	 */
	final String CSSZ_DUVOD_PREVZETI_DOHODA 			= "csszDuvodPrevzeti.doh";
	final String CSSZ_DUVOD_PREVZETI_NEMOC_MATKY 		= "csszDuvodPrevzeti.one";
	final String CSSZ_DUVOD_PREVZETI_ROZHODNUTI_ORGANU 	= "csszDuvodPrevzeti.roz";
	final String CSSZ_DUVOD_PREVZETI_UMRTI_MATKY 		= "csszDuvodPrevzeti.umr";
	
	
	// = CSSZ - rod vztah kod ========================================================================
	final String LC_CSSZ_ROD_VZTAH_KOD					= "csszRodVztahKod";
	
	/**
	 * The uppercase codes here differ in length, two or three letters. "SO" is not a prefix of
	 * "SDO", so a startsWith test would not confuse those two, but equals remains the safe
	 * comparison.
	 */
	final String CSSZ_ROD_VZTAH_KOD_PL					= "csszRodVztahKod.PL";
	final String CSSZ_ROD_VZTAH_KOD_MA					= "csszRodVztahKod.MA";
	final String CSSZ_ROD_VZTAH_KOD_RP					= "csszRodVztahKod.RP";
	final String CSSZ_ROD_VZTAH_KOD_SDO					= "csszRodVztahKod.SDO";
	final String CSSZ_ROD_VZTAH_KOD_SO					= "csszRodVztahKod.SO";
	final String CSSZ_ROD_VZTAH_KOD_TCH					= "csszRodVztahKod.TCH";
	final String CSSZ_ROD_VZTAH_KOD_JIN					= "csszRodVztahKod.JIN";
	
	
	// = CSSZ - vztah kod ========================================================================
	final String LC_CSSZ_VZTAH_KOD						= "csszVztahKod";
	
	/**
	 * The suffixes run from 1 to 29 unpadded, so text order puts "csszVztahKod.10" through ".19"
	 * before ".2". For numeric order, parse the part after the dot. For example,
	 * "csszVztahKod.29".substring(13) is "29", since the group key with its dot is 13 characters
	 * long.
	 */
	final String CSSZ_VZTAH_KOD_1						= "csszVztahKod.1";
	final String CSSZ_VZTAH_KOD_2						= "csszVztahKod.2";
	final String CSSZ_VZTAH_KOD_3						= "csszVztahKod.3";
	final String CSSZ_VZTAH_KOD_4						= "csszVztahKod.4";
	final String CSSZ_VZTAH_KOD_5						= "csszVztahKod.5";
	final String CSSZ_VZTAH_KOD_6						= "csszVztahKod.6";
	final String CSSZ_VZTAH_KOD_7						= "csszVztahKod.7";
	final String CSSZ_VZTAH_KOD_8						= "csszVztahKod.8";
	final String CSSZ_VZTAH_KOD_9						= "csszVztahKod.9";
	final String CSSZ_VZTAH_KOD_10						= "csszVztahKod.10";
	final String CSSZ_VZTAH_KOD_11						= "csszVztahKod.11";
	final String CSSZ_VZTAH_KOD_12						= "csszVztahKod.12";
	final String CSSZ_VZTAH_KOD_13						= "csszVztahKod.13";
	final String CSSZ_VZTAH_KOD_14						= "csszVztahKod.14";
	final String CSSZ_VZTAH_KOD_15						= "csszVztahKod.15";
	final String CSSZ_VZTAH_KOD_16						= "csszVztahKod.16";
	final String CSSZ_VZTAH_KOD_17						= "csszVztahKod.17";
	final String CSSZ_VZTAH_KOD_18						= "csszVztahKod.18";
	final String CSSZ_VZTAH_KOD_19						= "csszVztahKod.19";
	final String CSSZ_VZTAH_KOD_20						= "csszVztahKod.20";
	final String CSSZ_VZTAH_KOD_21						= "csszVztahKod.21";
	final String CSSZ_VZTAH_KOD_22						= "csszVztahKod.22";
	final String CSSZ_VZTAH_KOD_23						= "csszVztahKod.23";
	final String CSSZ_VZTAH_KOD_24						= "csszVztahKod.24";
	final String CSSZ_VZTAH_KOD_25						= "csszVztahKod.25";
	final String CSSZ_VZTAH_KOD_26						= "csszVztahKod.26";
	final String CSSZ_VZTAH_KOD_27						= "csszVztahKod.27";
	final String CSSZ_VZTAH_KOD_28						= "csszVztahKod.28";
	final String CSSZ_VZTAH_KOD_29						= "csszVztahKod.29";
	
	
	// = duvodSlevaSpFirma ========================================================================
	final String LC_DUVOD_SLEVA_SP_FIRMA					= "duvodSlevaSpFirma";
	
	/**
	 * Each value ends in a single lowercase letter from a to g, and that letter is the only part
	 * that tells the seven members apart. For example, DUVOD_SLEVA_SP_FIRMA_STUDIUM is
	 * "duvodSlevaSpFirma.d". Giving two constants the same letter would make them equal under
	 * equals.
	 */
	final String DUVOD_SLEVA_SP_FIRMA_STARSI_55 			= "duvodSlevaSpFirma.a";
	final String DUVOD_SLEVA_SP_FIRMA_PECE_DITE				= "duvodSlevaSpFirma.b";
	final String DUVOD_SLEVA_SP_FIRMA_PECE_OSOBA_BLIZKA 	= "duvodSlevaSpFirma.c";
	final String DUVOD_SLEVA_SP_FIRMA_STUDIUM				= "duvodSlevaSpFirma.d";
	final String DUVOD_SLEVA_SP_FIRMA_REKVALIFIKACE			= "duvodSlevaSpFirma.e";
	final String DUVOD_SLEVA_SP_FIRMA_ZDRAVOTNI_POSTIZENI	= "duvodSlevaSpFirma.f";
	final String DUVOD_SLEVA_SP_FIRMA_MLADSI_21				= "duvodSlevaSpFirma.g";

	/**
	 * Set.of returns an immutable set, so add and remove throw UnsupportedOperationException. It
	 * also rejects null and duplicate elements: a repeated key here would throw while the
	 * interface initialises, and the interface's constants would then be unusable. Its iteration
	 * order is unspecified, so don't rely on the listed order. By the Set contract, contains(null)
	 * may throw NullPointerException, so check a key for null before testing membership.
	 */
	final Set<String> SKUPINY_NEPRITOMNOSTI = Set.of(
		  SKUPINA_SLOZKY_NEPRITOMNOST
		, SKUPINA_SLOZKY_NEPRIT_NEPLAC
		, SKUPINA_SLOZKY_NEPRIT_NEMOC
		, SKUPINA_SLOZKY_NEPRIT_KARAN		
		, SKUPINA_SLOZKY_NEPRIT_VOLNO_PLAC );
	
	// = typPodaniMh ========================================================================
	final String LC_TYP_PODANI_MH					= "typPodaniMh";
	
	/**
	 * Three single-letter members follow. removeTypPodaniPrefix below turns each back into its
	 * letter, for example "typPodaniMh.O" into "O".
	 */
	final String TYP_PODANI_MH_R					= "typPodaniMh.R";
	final String TYP_PODANI_MH_O					= "typPodaniMh.O";
	final String TYP_PODANI_MH_S					= "typPodaniMh.S";
	
	/**
	 * Returns the input with the group key and dot removed when present, and the input unchanged
	 * otherwise. For example, "typPodaniMh.S" gives "S", "S" stays "S", null stays null, and
	 * "typPodaniMh." gives the empty string. Only one leading prefix is removed, so
	 * "typPodaniMh.typPodaniMh.R" gives "typPodaniMh.R". Being a static interface method, it is
	 * called as MzdyLokCiselniky.removeTypPodaniPrefix and is not inherited by implementing
	 * classes.
	 */
	static String removeTypPodaniPrefix(String typPodaniK) {
		// This literal repeats LC_TYP_PODANI_MH followed by a dot. If the group key value changes,
		// this text must change with it, or the method will return every key unchanged.
		String prefix = "typPodaniMh.";
		// The null test comes first because calling startsWith on null would throw
		// NullPointerException. The && operator skips the second test when the first is false. The
		// test is case-sensitive, so "TYPPODANIMH.R" is returned as it is.
		if ((typPodaniK != null) && typPodaniK.startsWith(prefix))
			return typPodaniK.substring(prefix.length());
		else
			return typPodaniK;
	}
}

/*
 * Supplies the "sk" set of form settings for the "lang.mzdy.forms" group. The constructor hands
 * both strings to WSAbstractLangInitializer, and getFormsInfo returns the table of entries. Each
 * entry is a WSLangSetting built from a key string such as "perOsoba", a display title, and six
 * further arguments, which are null wherever an entry has nothing to add. getFormsInfo reads no
 * fields and builds its result from literals alone.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSLangSetting;

/**
 * Adds to WSAbstractLangInitializer only a fixed pair of constructor arguments and the
 * getFormsInfo table; it declares no fields of its own.
 */
public class MzdyFormsLangInitializer_SK extends WSAbstractLangInitializer {
	
	/**
	 * A no-argument constructor, so callers need no parameters to create the initializer; the
	 * group string and locale code cannot be chosen from outside.
	 */
	public MzdyFormsLangInitializer_SK() {
		// Both arguments are string literals, so every instance of this class passes the same
		// group and "sk" pair to the base constructor.
		super("lang.mzdy.forms", "sk");
	}

	/**
	 * Returns a new array on each call, because the array initializer and every WSLangSetting
	 * inside it are evaluated afresh each time. A caller that changes the array or replaces an
	 * element therefore does not affect what later calls return. The result is never null and
	 * never empty.
	 */
	public WSLangSetting[] getFormsInfo() {
		WSLangSetting LANG_SETTINGS[] = {
				new WSLangSetting("perDite", "Die\u0165a", null,null,null,null,null,null),
				new WSLangSetting("perOsoba", "Personalistika", null,
						"V\u0161etky inform\u00e1cie o zamestnancovi alebo o uch\u00e1dza\u010dovi o zamestnanie zad\u00e1te tu. Zadanie je rozdelen\u00e9 do z\u00e1lo\u017eiek pod\u013ea v\u00fdznamu \u00fadajov. V hornej \u010dasti s\u00fa z\u00e1kladn\u00e9 inform\u00e1cie a parametre pre v\u00fdpo\u010det mzdy. V dolnej \u010dasti s\u00fa pracovn\u00e9 pomery, st\u00e1le zlo\u017eky mzdy, zr\u00e1\u017eky, deti at\u010f. St\u00e1le zlo\u017eky mzdy obsahuj\u00fa predpis, ktor\u00e9 zlo\u017eky mzdy sa pravidelne opakuj\u00fa. Program ich automaticky dopln\u00ed do ka\u017ed\u00e9ho mesiaca pod\u013ea rozsahu platnosti", "win/personalistika.png", 80, null, null),
				new WSLangSetting("perOsobaHlav", "Hlavi\u010dky os\u00f4b", null,null,null,null,null,null),
				new WSLangSetting("perNeprit", "Nepr\u00edtomnos\u0165", null,null,null,null,null,null),
				new WSLangSetting("perCisMzdSloz", "\u010c\u00edseln\u00edk mzdov\u00fdch zlo\u017eiek", null,null,null,null,null,null),
				new WSLangSetting("perCisMzdSlozUziv", "Nastavenie mzdov\u00fdch zlo\u017eiek", null,
						"Tu m\u00f4\u017eete zmeni\u0165 parametre pr\u00edplatkov. \u010ealej \u010d\u00edseln\u00edk obsahuje tzv. u\u017e\u00edvate\u013esky definovate\u013en\u00e9 zlo\u017eky pr\u00edplatkov, odmien a zr\u00e1\u017eok", "win/numbers.png", 69, null, null),
				new WSLangSetting("perPracPom", "Pracovn\u00fd pomer", null,null,null,null,null,null),
				new WSLangSetting("perPracPomHlav", "Pracovn\u00fd pomer", null,null,null,null,null,null),
				new WSLangSetting("perTypPracPom", "Typ pracovn\u00e9ho pomeru", null,null,null,null,null,null),
				new WSLangSetting("perPrumer", "Priemer", null,null,null,null,null,null),
				new WSLangSetting("perPraceStred", "Pr\u00e1ca pre stredisk\u00e1", null,null,null,null,null,null),
				new WSLangSetting("perSkupOsob", "Skupiny os\u00f4b", null,
						"Skupiny os\u00f4b umo\u017enuj\u00fa \u010dleni\u0165 zamestnancov alebo uch\u00e1dza\u010dov o zamestnanie do skup\u00edn spolo\u010dn\u00fdch vlastnost\u00ed. Napr\u00edklad robotn\u00edci, ro\u013en\u00edci alebo pracuj\u00faca inteligencia.", "win/type-skupiny-osob.png", 83, null, null),
				new WSLangSetting("perSmeny", "Zmeny", null,null,null,null,null,null),
				new WSLangSetting("perSrazka", "Zr\u00e1\u017eka", null,null,null,null,null,null),
				new WSLangSetting("perMzdSloz", "Mzdov\u00e1 zlo\u017eka", null,
						"Vstup a v\u00fdber mzdov\u00fdch zlo\u017eiek m\u00e1 tri z\u00e1kladn\u00e9 funkcie. Prvou funkciou je mo\u017enos\u0165 vstupu miezd nie pod\u013ea zamestnancov ale pod\u013ea zlo\u017eiek. Pr\u00edkladom m\u00f4\u017ee by\u0165 hromadn\u00e9 zad\u00e1vanie odmien. Vo vstupnom okne si zvol\u00edte pr\u00edslu\u0161n\u00fa zlo\u017eku odmeny, vyberiete obdobie a zamestnancov. Zad\u00e1te \u010diastku a po stla\u010den\u00ed tla\u010didla \"Ulo\u017ei\u0165 a nov\u00fd\" program automaticky pon\u00fakne \u010fal\u0161ieho zamestnanca kde zad\u00e1te in\u00fa \u010diastku (Mzdy je potom nutn\u00e9 spracova\u0165 vo funkcii \"Aktualiz\u00e1cia miezd\"). Druhou funkciou je mo\u017enos\u0165 jednoduchej filtr\u00e1cie vo v\u0161etk\u00fdch zlo\u017ek\u00e1ch mzdy a n\u00e1slednej tla\u010de. Tretia funkcia umo\u017e\u0148uje rekapitul\u00e1ciu mzdov\u00fdch zlo\u017eiek (zoskupovanie) pod\u013ea rokov, \u0161tvr\u0165rokov, stredisiek at\u010f.", "win/mzdove-slozky.png", 90, null, null),
				new WSLangSetting("perStalaMzdSloz", "St\u00e1la mzdov\u00e1 zlo\u017eka", null,null,null,null,null,null),
								new WSLangSetting("perAktualMzdy", "Aktualiz\u00e1cia miezd", null,
										"Mzdy m\u00f4\u017eete aktualizova\u0165 vo v\u0161etk\u00fdch mesiacoch, ktor\u00e9 nie s\u00fa opr\u00e1vnen\u00fdm u\u017e\u00edvate\u013eom uzamknut\u00e9. Vypo\u010d\u00edta\u0165 mzdu m\u00f4\u017eete pre v\u0161etk\u00fdch zamestnancov v zozname alebo individu\u00e1lne pre ka\u017ed\u00e9ho samosatne. Nepr\u00edtomnos\u0165 zad\u00e1te pomocou tla\u010didla \"Aktuualiz\u00e1cia nepr\u00edtomnosti\". Zadanie je nez\u00e1visl\u00e9 na nastavenom obodb\u00ed.  M\u00f4\u017eete k\u013eudne zada\u0165 nepr\u00edtomnos\u0165, ktor\u00e1 za\u010d\u00edna v jednom mesiaci a kon\u010d\u00ed v inom. D\u00f4jde k automatick\u00e9mu vygenerovaniu \"mesa\u010dn\u00fdch zlo\u017eiek\" pre ka\u017ed\u00fd mesiac zvl\u00e1\u0161\u0165.  ", "win/aktualizace-mezd.png", 65, null, null),
				new WSLangSetting("perAktualMzdyE", "Aktualiz\u00e1cia miezd", null,null,null,null,null,null),
				new WSLangSetting("perMzdCalcHlav", "Hlavi\u010dka mzdovej kalkula\u010dky", null,null,null,null,null,null),
				new WSLangSetting("perMzdCalcInit", "Inicializa\u010dn\u00fd riadok mzdovej kalkula\u010dky", null,null,null,null,null,null),
				new WSLangSetting("perMzdCalc", "Riadok mzdovej kalkula\u010dky", null,null,null,null,null,null),
				new WSLangSetting("perTypPracPomParam", "Parameter typu pracovn\u00e9ho pomeru", null,null,null,null,null,null),
				new WSLangSetting("perMzdCalcHrom", "Hromadn\u00e1 oper\u00e1cia mzdov\u00e9ho kalkul\u00e1toru", null,null,null,null,null,null),
				new WSLangSetting("perBanSpojMzdy", "Bankov\u00e9 spojenie", null,null,null,null,null,null),
				new WSLangSetting("prehledZamestnancu", "Preh\u013ead zamestnancov", null,null,"win/adresar.png",82,null,null),
				new WSLangSetting("mzdyVystup000", "Mzdov\u00e9 v\u00fdstupy", null,
						"Legislat\u00edvne mzdov\u00e9 v\u00fdstupy pre SP, zdravotn\u00e9 pois\u0165ovne a da\u0148ov\u00e9 \u00farady.", "win/predpis.png", 77, null, null),
				new WSLangSetting("mzdyVystOssz", "Pre OSSZ", null,null,null,80,null,null),
				new WSLangSetting("mzdyVystZdrPoj", "Pre zdravotn\u00e9 pois\u0165ovne", null,null,null,82,null,null),
				new WSLangSetting("mzdyVystFinUr", "Pre da\u0148ov\u00fd \u00farad", null,null,null,68,null,null),
				new WSLangSetting("mzdyVystMzdVyst", "Mzdov\u00e9 v\u00fdstupy", null,null,null,77,null,null),
				new WSLangSetting("mzdyVystOst", "Ostatn\u00e9", null,null,null,79,null,null),
				new WSLangSetting("mzdyVystupCsszPrehledPoj", "Preh\u013ead o v\u00fd\u0161ke soci\u00e1lneho poistn\u00e9ho", null,null,null,80,null,null),
				new WSLangSetting("mzdyVystupCsszOznam", "Ozn\u00e1menie o n\u00e1stupe do zamestnania/skon\u010den\u00ed", null,null,null,78,null,null),
				new WSLangSetting("mzdyVystupCsszEldp", "ELDP", null,null,null,69,null,null),
				new WSLangSetting("mzdyVystupDanVypocet", "V\u00fdpo\u010det dane a da\u0148ov\u00e9ho zv\u00fdhodnenia", null,null,null,68,null,null),
				new WSLangSetting("mzdyVystupPodklVyucDane", "Podklady pre vy\u00fa\u010dtovanie dane z pr\u00edjmu zo z\u00e1vislej \u010dinnosti", null,null,null,79,null,null),
				new WSLangSetting("mzdyVystupMzdovyList", "Mzdov\u00e9 listy", null,null,null,77,null,null),
				new WSLangSetting("mzdyVystupZapoctak", "Potvrdenie o zamestnan\u00ed (Z\u00e1po\u010dtov\u00fd list)", null,null,null,80,null,null),
				new WSLangSetting("prehledMzdSlozek", "Rekapitul\u00e1cia mzdov\u00fdch zlo\u017eiek", null,null,null,82,null,null),
				new WSLangSetting("mzdyVystupPracPravPrum", "Pracovno pr\u00e1vne priemery", null,null,null,80,null,null),
				new WSLangSetting("mzdyVystupDovolCerpani", "Preh\u013ead \u010derpania dovolenky", null,null,null,69,null,null),
				new WSLangSetting("mzdyVystupPrehlPracPom", "Preh\u013ead pracovn\u00fdch pomerov", null,null,null,72,null,null),
				new WSLangSetting("mzdyVystupPrilZadosti", "Pr\u00edloha k \u017eiadosti o nemocensk\u00e9, ...", null,null,null,82,null,null),
				new WSLangSetting("mzdyVystupZdrHromOzn", "Hromadn\u00e9 ozn\u00e1menie zamestn\u00e1vate\u013ea", null,null,null,72,null,null),
				new WSLangSetting("mzdyVystupZdrPrehledPoj", "Preh\u013ead o platbe poistn\u00e9ho", null,null,null,80,null,null),
				new WSLangSetting("mzdyVystupPojOdpovednosti", "Z\u00e1konn\u00e9 poistenie zodpovednosti", null,null,null,90,null,null),
				new WSLangSetting("mzdyVystupIspv", "ISPV", null,null,null,73,null,null),
				new WSLangSetting("mzdyPotOZdanPrijmech", "Potvrdenie o zdanite\u013en\u00fdch pr\u00edjmoch", null,null,null,80,null,null),
				new WSLangSetting("mzdyDuchSporHlaseni", "Poistn\u00e9 na d\u00f4chodkov\u00e9 sporenie", null,null,null,73,null,null),
				new WSLangSetting("mzdyDuchSporVyuc", "###Vy\u00fa\u010dtov\u00e1n\u00ed pojistn\u00e9ho na d\u016fchodov\u00e9 spo\u0159en\u00ed", null,null,null,null,null,null),
				new WSLangSetting("mzdyVystupPrepPocZam", "Prepo\u010d\u00edtan\u00fd po\u010det zamestnancov", null,null,null,82,null,null),
				new WSLangSetting("mzdyVystupPrumCistyVyd", "V\u00fdpo\u010det priemern\u00e9ho \u010dist\u00e9ho z\u00e1robku", null,null,null,86,null,null),
				new WSLangSetting("perMzdSlozFond", "Fond pracovnej doby", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozNeprit", "Nepr\u00edtomnos\u0165", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozZaklMzda", "Z\u00e1kladn\u00e1 mzda", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozOdmeny", "Odmeny", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozDan", "Da\u0148", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozZdrPoj", "Zdravotn\u00e9 poistenie", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozSocPoj", "Soci\u00e1lne poistenie", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozSrazky", "Zr\u00e1\u017eky", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozSum", "Sumariz\u00e1cia", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozHruba", "Hrub\u00e1 mzda", null,null,null,null,null,null),
				new WSLangSetting("perMzdSlozIspv", "ISPV", null,null,null,null,null,null),
				new WSLangSetting("mzdExternalId", "Extern\u00fd ID pre mzdy", null,null,null,null,null,null)
		};
		
		// Hands back the local array itself; the method stores no reference to it in any field.
		return LANG_SETTINGS;
	}

}

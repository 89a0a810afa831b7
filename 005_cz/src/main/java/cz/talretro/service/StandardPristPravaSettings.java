/*
 * Builds, once when the class is initialized, a list of denied form keys for each role from a
 * hard-coded permission table, and answers whether a given role may open a given form. The static
 * initializer walks the table row by row. Each row's first cell is added to the list of all keys,
 * and each false cell adds that key to the deny list of the role at the matching column position.
 * hasPristupNaGroupKey then grants access unless the key is on the role's deny list, and
 * getAllGroupKeys exposes the key list read-only. The map and the list are filled only during
 * class initialization and are only read afterwards, so callers need no particular call order.
 */
package cz.talretro.service;

import cz.talretro.vo.UctoLokCiselniky;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds nothing but static state and static methods. The table stores allowed access (true =
 * allowed), but the initializer keeps only the denials, per role. As a result, a key that is not
 * in the table at all is allowed for every known role. Each table row must be a key followed by at
 * most nine Boolean cells, in the column order fixed by the roles list in the static block. Adding
 * a role therefore means adding a role name at the right position there and adding a column to
 * every row.
 */
public final class StandardPristPravaSettings implements UctoLokCiselniky {

	/**
	 * Mapa klíč je název role, hodnota je seznam ID klíčů formulářů, na které nemá role přístup
	 */
	private static final Map<String, List<String>> ROLE_RESTRICTED_GROUP_KEYS = new HashMap<String, List<String>>();

	/**
	 * Seznam ID všech klíčů formulářů
	 */
	private static final List<String> ALL_GROUP_KEYS = new ArrayList<String>() ;

	/**
	 * Tabulka definující nastavení práv formulářů pro rolená. Nastavení se provádí tabulkou. Pro každý klíč formuláře lze
	 * nastavit hodnoty positivního práv pro různé role.
	 * První sloupec je ID formuláře
	 * Další sloupce jsou hodnoty práv jednotlivých rolí (true = přístup povolen) v pořadí
	 * Administrátor
	 * Jen čtení
	 * Obchodník
	 * Skladník
	 * Skladník s Pokladnou
	 * Super uživatel
	 * Účetní
	 * Mzdový účetní
	 * Uživatel
	 */
	private static final Object[][] GROUP_KEY_ROLE_ARRAY = new Object[][]{
		{"aAdresar", true, true, true, true, true, true, true, true, true},
		{"aBanSpoj", true, true, true, true, true, true, true, true, true},
		{"aBanSpoj$$MZD", true, true, false, false, false, true, false,true, false},
		{"aKontakty", true, true, true, true, true, true, true, true, true},
		{"aMistUrc", true, true, true, true, true, true, true, true, true},
		{"aNaklAkt", true, true, true, true, true, true, true, true, true},
		{"aPsc", true, true, true, true, true, true, true, true, true},
		{"aSkupFir", true, true, true, true, true, true, true, true, true},
		{"aSmerKod", true, true, true, false, false, true, true, true, true},
		{"aStaty", true, true, true, false, false, true, true, true, true},
		{"aUdalosti", true, true, true, true, true, true, true, true, true},
		{"adrCertNovyWiz", true, true, true, true, true, true, true, true, true},
		{"aktivaceProduktu", true, true, true, true, true, true, true, true, true},
		{"aktualLicenci", true, false, false, false, false, true, false, false, false},
		{"aTypAkt", true, true, true, true, true, true, true, true, true},
		{"aTypNaklAkt", true, true, true, true, true, true, true, true, true},
		{"autCertNovyWiz", true, true, true, false, false, true, true, true, true},
		{"aRegion", true, true, true, true, true, true, true, true, true},
		{"casteDotazy", true, true, true, true, true, true, true, true, true},
		{"cCenHlad", true, true, true, false, false, true, false, false, true},
		{"cCenik", true, true, true, true, true, true, true, true, true},
		{"CenikView", true, true, true, true, true, true, true, true, true},
		{"cenCeny000", true, true, true, true, true, true, true, true, true},
		{"cDodavatele", true, true, true, true, true, true, true, true, true},
		{"cTypSazbyDph", true, true, true, true, true, true, true, true, true},
		{"cKusovnik", true, true, true, true, true, true, true, true, true},
		{"cMerJed", true, true, true, true, true, true, true, true, true},
		{"cOdberatele", true, true, true, true, true, true, true, true, true},
		{"cPodobne", true, true, true, true, true, true, true, true, true},
		{"cPoplatky", true, true, true, true, true, true, true, true, true},		
		{"cSady", true, true, true, true, true, true, true, true, true},
		{"cServerDialog", true, true, true, true, true, true, true, true, true},
		{"cServerDialogNovy", true, true, true, true, true, true, true, true, true},
		{"cSkupZboz", true, true, true, true, true, true, false, false, true},
		{"cSkupCen", true, true, true, true, true, true, false, false, true},
		{"cenAkt", true, true, true, true, true, true, true, true, true},
		{"cenSpec", true, true, true, true, true, true, true, true, true},
		{"cisVazbyMj", true, true, true, false, false, true, true, true, true},
		{"cisZakazky", true, true, true, false, false, true, true, true, true},
		{"cStavCen", true, true, true, true, true, true, true, true, true},
		{"cPrislusenstvi", true, true, true, true, true, true, true, true, true},	  	  	  
		{"cTypAtribut", true, true, true, true, true, true, true, true, true},
		{"cTypZbozi", true, true, true, true, true, true, true, true, true},
	  	{"cAtribut", true, true, true, true, true, true, true, true, true},
		{"cenCisAtribut000", true, true, true, true, true, true, true, true, true},
		{"cEkoKom", true, true, true, true, true, true,true, true, true},				  		
		{"cCenMeny", true, true, true, true, true, true,true, true, true},	  
		{"DanovaEvidence", true, true, true, true, true, true, true, true, true},
		{"dAutoTisk", true, true, true, false, false, true, true, true, true},
		{"dDoklFak", true, true, true, true, true, true, true, true, true},
		{"dDoklFak$$FAP", true, true, true, false, false, true, true, true, true},
		{"dDoklFak$$FAV", true, true, true, false, false, true, true, true, true},
		{"dDoklFak$$PHL", true, true, false, false, false, true, true, true, true},
		{"dDoklFak$$ZAV", true, true, false, false, false, true, true, true, true},
		{"dDoklFak$$TXP", true, true, false, false, false, true, true, true, true},
		{"dDoklFak$$TXZ", true, true, false, false, false, true, true, true, true},
		{"dDoklInt", true, true, true, true, true, true, true, true, true},
		{"dDoklInt$$BAN", true, true, false, false, false, true, true, true, true},
		{"dDoklInt$$INT", true, true, false, false, false, true, true, true, true},
		{"dDoklInt$$POK", true, true, true, false, true, true, true, true, true},
		{"dDoklObch$$NAP", true, true, true, false, false, true, false, false, true},
		{"dDoklObch$$NAV", true, true, true, false, false, true, false, false, true},
		{"dDoklObch$$OBP", true, true, true, false, false, true, false, false, true},
		{"dDoklObch$$OBV", true, true, true, false, false, true, false, false, true},
		{"dDoklObch$$PPP", true, true, true, false, false, true, false, false, true},
		{"dDoklObch$$PPV", true, true, true, false, false, true, false, false, true},		
		{"dDoklSklad$$SKL", true, true, true, true, true, true, true, true, true},
		{"dElbanFormat", true, true, true, false, false, true, true, true, true},
		{"dEetKom", true, true, false, false, true, true, true, false, true},
		{"dKonSym", true, true, true, false, false, true, true, true, true},
		{"dFormaUhrady", true, true, true, false, false, true, true, true, true},
		{"dStavSml", true, true, true, false, false, true, true, true, true},
		{"dTypSml", true, true, true, false, false, true, true, true, true},
		{"dSmlouvy", true, true, true, false, false, true, true, true, true},
		{"SmlouvaView", true, true, true, false, false, true, true, true, true},
		{"dPolSml", true, true, true, false, false, true, true, true, true},
		{"dZurnalSml", true, true, true, false, false, true, true, true, true},
		{"dSkupPlneni", true, true, true, true, true, true, true, true, true},
		{"dSkonto", true, true, true, true, true, true, true, true, true},
		{"dPolFak$$FAP", true, true, true, false, false, true, true, true, true},
		{"dPolFak$$FAV", true, true, true, false, false, true, true, true, true},
		{"dPolFak$$PHL", true, true, false, false, false, true, true, true, true},
		{"dPolFak$$ZAV", true, true, false, false, false, true, true, true, true},
		{"dPolFak$$TXP", true, true, false, false, false, true, true, true, true},
		{"dPolFak$$TXZ", true, true, false, false, false, true, true, true, true},
		{"dPolInt$$BAN", true, true, false, false, false, true, true, true, true},
		{"dPolInt$$INT", true, true, false, false, false, true, true, true, true},
		{"dPolInt$$POK", true, true, true, false, true, true, true, true, true},
		{"dPolObch$$NAP", true, true, true, false, false, true, true, true, true},
		{"dPolObch$$NAV", true, true, true, false, false, true, true, true, true},
		{"dPolObch$$OBP", true, true, true, false, false, true, true, true, true},
		{"dPolObch$$OBV", true, true, true, true, true, true, true, true, true},
		{"dPolObch$$PPP", true, true, true, false, false, true, true, true, true},
		{"dPolObch$$PPV", true, true, true, false, false, true, true, true, true},
		{"dPolPrikazUhr$$BAN", true, true, true, false, false, true, false, false, true},
		{"dPolSklad$$SKL", true, true, true, true, true, true, true, true, true},
		{"dPrikazUhr$$INK", true, true, true, false, false, true, false, false, true},
		{"dPrikazUhr$$PRI", true, true, true, false, false, true, false, false, true},
		{"dRady", true, true, true, true, true, true, true, true, true},
		{"dRady$$BAN", true, true, false, false, false, true, true, true, true},
		{"dRady$$FAP", true, true, true, false, false, true, true, true, true},
		{"dRady$$FAV", true, true, true, false, false, true, true, true, true},
		{"dRady$$INT", true, true, false, false, false, true, true, true, true},
		{"dRady$$NAP", true, true, true, false, false, true, false, false, true},
		{"dRady$$NAV", true, true, true, false, false, true, false, false, true},
		{"dRady$$OBP", true, true, true, false, false, true, false, false, true},
		{"dRady$$OBV", true, true, true, false, false, true, false, false, true},		
		{"dRady$$PHL", true, true, false, false, false, true, true, true, true},
		{"dRady$$TXP", true, true, false, false, false, true, true, true, true},
		{"dRady$$TXZ", true, true, false, false, false, true, true, true, true},
		{"dRady$$POK", true, true, false, false, true, true, true, true, true},
		{"dRady$$PPP", true, true, true, false, false, true, false, false, true},
		{"dRady$$PPV", true, true, true, false, false, true, false, false, true},
		{"dRady$$SKL", true, true, true, true, true, true, true, true, true},
		{"dRady$$ZAV", true, true, false, false, false, true, true, true, true},
		{"dRadyDiry", true, true, true, true, true, true, true, true, true},
		{"dRadyRok", true, true, true, true, true, true, true, true, true},
		{"dBsp", true, true, true, true, true, true, true, true, true},
		{"dBsp$$BAN", true, true, false, false, false, true, true, true, true},
		{"dBsp$$POK", true, true, true, false, true, true, true, true, true},
		{"dBsp$$SKL", true, true, true, true, true, true, true, true, true},		
		{"dTypDokl", true, true, true, true, true, true, true, true, true},
		{"dTypDokl$$BAN", true, true, false, false, false, true, true, true, true},
		{"dTypDokl$$FAP", true, true, true, false, false, true, true, true, true},
		{"dTypDokl$$FAV", true, true, true, false, false, true, true, true, true},
		{"dTypDokl$$INT", true, true, false, false, false, true, true, true, true},
		{"dTypDokl$$NAP", true, true, true, false, false, true, false, false, true},
		{"dTypDokl$$NAV", true, true, true, false, false, true, false, false, true},
		{"dTypDokl$$OBP", true, true, true, false, false, true, false, false, true},
		{"dTypDokl$$OBV", true, true, true, false, false, true, false, false, true},
		{"dTypDokl$$PHL", true, true, false, false, false, true, true, true, true},
		{"dTypDokl$$TXP", true, true, false, false, false, true, true, true, true},
		{"dTypDokl$$TXZ", true, true, false, false, false, true, true, true, true},
		{"dTypDokl$$POK", true, true, true, false, true, true, true, true, true},		
		{"dTypDokl$$PPP", true, true, true, false, false, true, false, false, true},
		{"dTypDokl$$PPV", true, true, true, false, false, true, false, false, true},
		{"dTypDokl$$SKL", true, true, true, true, true, true, true, true, true},
		{"dTypDokl$$ZAV", true, true, false, false, false, true, true, true, true},		
		{"dVazebTab", true, true, true, true, true, true, true, true, true},
		{"dFormaUhradyCis", true, true, false, false, false, true, true, true, true},
		{"dFormaUhradyZauc", true, true, false, false, false, true, true, true, true},
		{"dStavDoklObchCis", true, true, true, false, false, true, true, true, true},
		{"dFormaDopravy", true, true, false, false, false, true, true, false, true},
		{"dCisloBal", true, true, false, false, false, true, true, false, true},
		{"cisloBalWiz", true, true, true, true, true, true, true, false, true},
		{"dbVersion", true, true, true, true, true, true, true, true, true},
		{"desktop000", true, true, true, true, true, true, true, true, true},
		{"dashboard000", true, true, false, false, false, true, true, true, true},
		{"dashboard", true, true, true, true, true, true, true, true, true},
		{"dashboardDEFAULT-STATUS", true, true, false, false, false, true, true, true, true},
		{"dashboardDEFAULT-ANALYTIC", true, true, false, false, false, true, true, true, true},
		{"favArch", true, true, true, true, true, true, true, true, true},
		{"favUpo", true, true, true, true, true, true, true, true, true},
		{"firma000", true, true, true, true, true, true,true, true, true},
		{"genGroupKey", true, true, true, true, true, true, true, true, true},
		{"iDodPodm", true, true, true, true, true, true, true, true, true},
		{"iDruhDopr", true, true, true, true, true, true, true, true, true},
		{"iIntrMerJed", true, true, true, true, true, true, true, true, true},
		{"iKrajUrc", true, true, true, true, true, true, true, true, true},
		{"iNomen", true, true, true, true, true, true, true, true, true},
		{"iObchTrans", true, true, true, true, true, true, true, true, true},
		{"iZvlPoh", true, true, true, true, true, true,true, true, true},
		{"importExcel", true, false, true, true, true, true, true, true, true},
		{"importIsDoc", true, true, true, true, true, true, true, true, true},
		{"importXml", true, true, true, true, true, true, true, true, true},
		{"importLicense", true, false, false, false, false, true, false, false, false},
		{"initFirmaWiz", true, false, false, false, false, true, false, false, false},
		{"interObchNovyWiz", true, true, true, true, true, true, true, true, true},
		{"interObchSynchWiz", true, true, true, true, true, true, true, true, true},
		{"IntrPol", true, true, false, false, false, true, true, true, true},
		{"IntrRadka", true, true, false, false, false, true, true, true, true},
		{"konektorSynchWiz", true, true, true, true, true, true, true, true, true},
		{"koupitLicenci", true, true, true, true, true, true, true, true, true},
		{"koupitTalreTro", true, true, true, true, true, true, true, true, true},
		{"nabidkaDoplnku", true, true, true, true, true, true, true, true, true},
		{"licence", true, true, true, true, true, true, true, true, true},
		{"loginAction", true, true, true, true, true, true, true, true, true},
		{"loginDialog000", true, true, true, true, true, true, true, true, true},
		{"mDanNakl$$LEA", true, true, false, false, false, true, true, true, true},
		{"mDanOdpisy$$MAJ", true, true, false, false, false, true, true, true, true},
		{"mLeasing$$LEA", true, true, false, false, false, true, true, true, true},
		{"mMajetek$$MAJ", true, true, false, false, false, true, true, true, true},
		{"MajetekStavKDatu$$MAJ", true, true, false, false, false, true, true, true, true},
		{"mSazby$$MAJ", true, true, false, false, false, true, true, true, true},
		{"mSplatKal$$LEA", true, true, false, false, false, true, true, true, true},		
		{"mTypLeas$$LEA", true, true, false, false, false, true, true, true, true},
		{"mTypMaj$$MAJ", true, true, false, false, false, true, true, true, true},
		{"mUcetOdpisy$$MAJ", true, true, false, false, false, true, true, true, true},
		{"mUdalosti$$MAJ", true, true, false, false, false, true, true, true, true},
		{"mUmisteni$$MAJ", true, true, false, false, false, true, true, true, true},
		{"mZapujcky$$MAJ", true, true, false, false, false, true, true, true, true},
		{"majAkt", true, true, true, true, true, true, true, true, true},
		{"majSku", true, true, true, true, true, true, true, true, true},
		{"majetek000", true, true, false, false, false, true, true, true, true},
		{"majetekTypy", true, true, true, true, true, true, true, true, true},
		{"migraceS3", true, false, false, false, false, true, false, false, false},
		{"mzdyPotOZdanPrijmech", true, true, false, false, false, true, false, true, false},
		{"mzdyDuchSporHlaseni", true, true, false, false, false, true, false, true, false},
		{"mzdyDuchSporVyuc", true, true, false, false, false, true, false, true, false},
		{"mzdyKontrolaSlozek", true, false, false, false, false, true, true, true, false},
		{"mzdyVystupDanVypocet", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupPodklVyucDane", true, true, false, false, false, true, false, true, false},
		{"mzdyVystFinUr", true, true, true, true, true, true, true, true, true},
		{"mzdyVystJmhz", true, true, true, true, true, true, true, true, true},
		{"mzdyVystMzdVyst", true, true, true, true, true, true, true, true, true},
		{"mzdyVystOssz", true, true, true, true, true, true, true, true, true},
		{"mzdyVystOst", true, true, true, true, true, true, true, true, true},
		{"mzdyVystZdrPoj", true, true, true, true, true, true, true, true, true},
		{"mzdyVystup000", true, true, true, true, true, true, true, true, true},
		{"mzdyVystupCsszEldp", true, true, false, false, false, true, false,true, false},
		{"mzdyVystupCsszOznam", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupCsszOzuspoj", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupCsszPrehledPoj", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupCsszRegzec", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupJmhz", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupJmhzHlav", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupJmhzPol", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupMzdovyList", true, true, true, true, true, true, true, true, true},
		{"mzdyVystupPojOdpovednosti", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupPrilZadosti", true, true, false, false, false, true, false,true, false},
		{"mzdyVystUrPrace", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupPrijmyZam", true, true, false, false, false, true, false,true, false},
		{"mzdyVystupHzupn", true, true, false, false, false, true, false,true, false},
		{"mzdyVystupZapoctak", true, true, false, false, false, true, false,true, false},
		{"mzdyVystupZdrHromOzn", true, true, false, false, false, true, false,true, false},
		{"mzdyVystupZdrPrehledPoj", true, true, false, false, false, true, false,true, false},
		{"mzdyVystupIspv", true, true, false, false, false, true, false, true, false},		
		{"PracPravPrumer$$MZD", true, true, false, false, false, true, false, true, false},		
		{"DovolenaCerpani$$MZD", true, true, false, false, false, true, false, true, false},		
		{"PrehledPracPom$$MZD", true, true, false, false, false, true, false, true, false},		
		{"mzdyVystupPrepPocZam", true, true, false, false, false, true, false, true, false},
		{"mzdyVystupPrumCistyVyd", true, true, false, false, false, true, false, true, false},
		{"PracPomView$$MZD", true, true, false, false, false, true, false, true, false},
		{"nCiselniky", true, true, true, true, true, true, true, true, true},
		{"nImport", true, false, false, false, false, true, false, false, false},
		{"nNastav", true, false, false, false, false, true, true, true, false},
		{"nSequenceDefinition", true, false, false, false, false, true, true, true, false},
		{"nUcetObdobi", true, false, true, true, true, true, true, true, true},
		{"nakup000", true, true, true, false, false, true, true, true, true},
		{"nakupRady", true, true, true, true, true, true, true, true, true},
		{"nakupTuo", true, true, true, true, true, true, true, true, true},
		{"nakupTypy", true, true, true, true, true, true, true, true, true},
		{"napoveda", true, true, true, true, true, true, true, true, true},
		{"nasServer", true, false, false, false, false, true, false, false, false},
		{"nasSmtp", true, false, false, false, false, true, false, false, false},
		{"nastav000", true, true, true, true, true, true, true, true, true},
		{"nastavProgram", true, true, true, true, true, true, true, true, true},
		{"nastavZurnal", true, true, true, true, true, true, true, true, true},
		{"nastrojePrepocet", true, false, false, false, false, true, false,false, false},
		{"nastrojePrepocetDe", true, false, false, false, false, true, false, false, false},
		{"nastrojeKontrolaDanOdpisu", true, false, false, false, false, true, true, false, false},
		{"nezobraz000", true, true, true, true, true, true, true, true, true},
		{"novaFirma", true, true, true, true, true, true, true, true, true},
		{"novaFirmaWiz", true, true, true, true, true, true, true, true, true},
		{"noveSezeni", true, true, true, true, true, true, true, true, true},
		{"novinky", true, true, true, true, true, true, true, true, true},
		{"diskUsage", true, false, false, false, false, false, false, false, false},
		{"oAplikaci", true, true, true, true, true, true, true, true, true},
		{"odpojeneFirmy", true, true, true, true, true, true, true, true, true},
		{"opravSklad", true, false, false, false, false, true, false, false, false},
		{"realizujPozadavky", true, false, false, true, true, true, false, false, false},
		{"osCertNovyWiz", true, true, true, true, true, true, true, true, true},
		{"osCertUnlock", true, true, true, true, true, true, true, true, true},
		{"pCisMzdSloz$$MZD", true, true, false, false, false, true, false, true, false},
		{"pDite$$MZD", true, true, false, false, false, true, false, true, false},
		{"pDiteHlav$$MZD", true, true, false, false, false, true, false, true, false},
		{"pDuchod$$MZD", true, true, false, false, false, true, false, true, false},
		{"pMzdCalc$$MZD", true, true, false, false, false, true, false, true, false},
		{"pMzdCalcHlav$$MZD", true, true, false, false, false, true, false, true, false},
		{"pMzdCalcHrom$$MZD", true, true, false, false, false, true, false, true, false},
		{"pMzdCalcInit$$MZD", true, true, false, false, false, true, false, true, false},
		{"pMzdSloz$$MZD", true, true, false, false, false, true, false, true, false},
		{"pMzdVazbaZav", true, true, true, true, true, true, true, true, true},		
		{"pMzdyParam", true, true, true, true, true, true, true, true, true},
		{"pNepritomnost$$MZD", true, true, false, false, false, true, false, true, false},
		{"pOdecitPol$$MZD", true, true, false, false, false, true, false, true, false},
		{"pOsoba$$MZD", true, true, false, false, false, true, false, true, false},
		{"pOsobaHlav$$MZD", true, true, false, false, false, true, false, true, false},
		{"pPracPom$$MZD", true,  true, false, false, false, true, false, true, false},
		{"pPracPomHlav$$MZD", true, true, false, false, false, true, false, true, false},
		{"pSkupOsob$$MZD", true, true, false, false, false, true, false, true, false},
		{"pSmeny$$MZD", true,  true, false, false, false, true, false, true, false},
		{"pSrazka$$MZD", true, true, false, false, false, true, false, true, false},
		{"pStalaMzdSloz$$MZD", true, true, false, false, false, true, false, true, false},
		{"pPraceStred$$MZD", true, true, false, false, false, true, false, true, false},
		{"pTypPracPom$$MZD", true, true, false, false, false, true, false, true, false},
		{"pTypPracPomParam$$MZD", true, true, false, false, false, true, false, true, false},
		{"pvztah$$MZD", true, true, false, false, false, true, false, true, false},
		{"pHlavPodaniJmhz$$MZD", true, true, false, false, false, true, false, true, false},
		{"pPolPodaniJmhz$$MZD", true, true, false, false, false, true, false, true, false},		
		{"partneri000", true, true, true, true, true, true, true, true, true},
		{"pdfMailWizard", true, true, true, true, true, true, true, true, true},
		{"penize000", true, true, true, true, true, true, true, true, true},
		{"penizePolDokl", true, true, true, true, true, true, true, true, true},
		{"penizeRady", true, true, true, true, true, true, true, true, true},
		{"penizeTypy", true, true, true, true, true, true, true, true, true},
		{"penizeTuo", true, true, true, true, true, true, true, true, true},
		{"AktualMzdy$$MZD", true, true, false, false, false, true, false, true, false},
		{"perGenerovaniZavazkuMezd", true, false, false, false, false, true, false, true, false},
		{"perVypocetMezd", true, false, false, false, false, true, false, true, false},		
		{"perVypocetMzdy", true, false, false, false, false, true, false, true, false},
		{"perZruseniVypoctuMzdy", true, false, false, false, false, true, false, true, false},

		{"podpora", true, true, true, true, true, true, true, true, true},
		{"polDoklNakupProdej", true, true, false, false, false, true, true, true, true},
		{"polDoklPrehProdej", true, true, false, false, false, true, true, true, true},
		{"polozkaRealizace", true, false, true, false, false, true, false, false, true},
		{"pomoc000", true, true, true, true, true, true, true, true, true},
		{"poslatReakci", true, true, true, true, true, true, true, true, true},
		{"pravaServeru", true, false, false, false, false, false, false, false, false},
		{"peppolImport", true, false, true, false, false, true, true, false, true},
		{"EFakturaKImportu", true, true, true, true, true, true, true, true, true},
		{"prehledMzdSlozek", true, true, false, false, false, true, false, true, false},
		{"PrehledMzdSlozky$$MZD", true, true, false, false, false, true, false, true, false},
		{"PrehledZamestnancu$$MZD", true, true, false, false, false, true, false, true, false},
		{"prodej000", true, true, true, false, false, true, true, true, true},
		{"prodejRady", true, true, true, true, true, true, true, true, true},
		{"prodejTuo", true, true, true, true, true, true, true, true, true},
		{"prodejTypy", true, true, true, true, true, true, true, true, true},
		{"prvniSpusteni", true, true, true, true, true, true, true, true, true},		
		{"realizaceObjednavkyPrijateDoNoveFakturyVydane", true, false, true, false, false, true, false, false, true},
		{"realizaceObjednavkyPrijateDoExistujiciFakturyVydane", true, false, true, false, false, true, false, false, true},
		{"realizaceObjednavkyPrijateDoNoveProdejky", true, false, true, false, false, true, false, false, true},
		{"realizaceObjednavkyPrijateDoExistujiciProdejky", true, false, true, false, false, true, false, false, true},
		{"realizaceObjednavkyPrijateDoNoveVydejky", true, false, true, false, false, true, false, false, true},
		{"realizaceObjednavkyPrijateDoExistujiciVydejky", true, false, true, false, false, true, false, false, true},
			{"realizaceObjednavkyVydaneDoNoveFakturyPrijate", true, false, true, false, false, true, false, false, true},
			{"realizaceObjednavkyVydaneDoExistujiciFakturyPrijate", true, false, true, false, false, true, false, false, true},
		{"realizaceObjednavkyVydaneDoNovePrijemky", true, false, true, false, false, true, false, false, true},
		{"realizaceObjednavkyVydaneDoExistujiciPrijemky", true, false, true, false, false, true, false, false, true},
		{"registrovatLicenci", true, true, true, true, true, true, true, true, true},
		{"roleNovaWiz", true, true, true, true, true, true, true, true, true},
		{"root000", true, true, true, true, true, true, true, true, true},		
		{"sKarty$$SKL", true, true, true, true, true, true, true, true, true},
		{"sMapSklad$$SKL", true, true, true, true, true, true, false, false, true},
		{"sRezervace$$SKL", true, true, true, true, true, true, true, true, true},
		{"sUmisteni$$SKL", true, true, true, true, true, true, true, true, true},
		{"sVyrobniCislo$$SKL", true, true, true, true, true, true, true, true, true},
		{"scanner", true, true, true, true, true, true, true, true, true},
		{"servIntr", true, true, true, true, true, true, true, true, true},
		{"sfifovazby", true, true, true, true, true, true,true, true, true},
		{"sklArch", true, true, true, true, true, true,true, true, true},
		{"souKonec", true, true, true, true, true, true, true, true, true},
		{"startVerzeDialog", true, true, true, true, true, true, true, true, true},
		{"stavSklWizard", true, true, true, true, true, true, true, true, true},
		{"StavSkladu$$SKL", true, true, true, true, true, true,true, true, true},
		{"svazbypolsklad", true, true, true, true, true, true,true, true, true},
		{"dPolSkladF", true, true, true, true, true, true,true, true, true},
		{"dPolSkladFbezVC", true, true, true, true, true, true,true, true, true},
		{"dPolSkladFGroupedBezVC", true, true, true, true, true, true,true, true, true},
	    {"test000", true, true, true, true, true, true, true, true, true},
		{"sInventura", true, true, true, true, true, true, true, true, true},
		{"sPolInventura", true, true, true, true, true, true, true, true, true},
		{"uCinnost", true, true, true, true, true, true, true, true, true},		
		{"uClenDph", true, true, true, false, false, true, true, true, true},
		{"uClenKonVykDph", true, true, true, false, false, true, true, true, true},
		{"uDanEvid", true, true, true, true, true, true, true, true, true},
		{"uDphPren", true, true, false, false, false, true, true, true, true},
		{"uKurzy", true, true, true, false, false,true, true, true, true},
		{"uMeny", true, true, true, false, false, true, true, true, true},
		{"uObraty", true, true, true, true, true, true, true, true, true},
		{"uSazbyDph", true, true, true, false, false, true, true, true, true},
		{"uSesRadky$$SES", true, true, true, true, true, true, true, true, true},
		{"uSesRozpadUce$$SES", true, true, true, true, true, true, true, true, true},
		{"uSesStdPred$$SES", true, true, true, true, true, true, true, true, true},
		{"uSesSumace$$SES", true, true, true, true, true, true, true, true, true},
		{"uSesUzivPred$$SES", true, true, true, true, true, true, true, true, true},
		{"uSestavy$$SES", true, true, true, true, true, true, true, true, true},
		
		{"UmisteniUctu$$SES", true, true, true, true, true, true, true, true, true},
		{"ZalohaKOdpoctu", true, true, true, false, false, true, true, true, true},	  	
		{"CastkyKOdpoctu", true, true, true, false, false, true, true, true, true},
	  		  
		{"Doporuceni", true, true, true, false, false, true, true, true, true},
		 
		{"EFakturaStav", true, true, true, false, false, true, true, true, true},	  	
			  
		{"PricteniRozdilu$$SES", true, true, true, true, true, true, true, true, true},
		{"uStavZakazky", true, true, true, false, false, true, true, true, true},
		{"uStdUcty", true, true, false, false, false, true, true, true, true},
		{"uStrediska", true, true, true, false, false, true, true, true, true},		
		{"uTypOrg$$SES", true, true, true, true, true, true, true, true, true},
		{"uTypUcOp", true, true, false, false, false, true, true, true, true},
		{"uTaxKey", true, true, false, false, false, true, true, true, true},
		{"uTaxKeyItem", true, true, false, false, false, true, true, true, true},
		{"defstore", true, true, true, true, true, true, true, true, true},
		{"uTypZakazky", true, true, true, false, false, true, true, true, true},
		{"uUcty", true, true, false, true, true, true, true, true, true},
		{"uVyhZakazky", true, true, true, false, false, true, true, true, true},
		{"uZakazky", true, true, true, false, false, true, true, true, true},
		{"ucetniVystup000", true, true, false, false, false, true, true, true, true},
		{"ucetnictvi000", true, true, false, false, false, true, true, true, true},
		{"ucetnictviPolDokl", true, true, true, true, true, true, true, true, true},
		{"ucetnictviRady", true, true, true, true, true, true, true, true, true},
		{"ucetnictviTuo", true, true, true, true, true, true, true, true, true},
		{"ucetnictviTypy", true, true, true, true, true, true, true, true, true},
		{"vyberFirmy", true, true, true, true, true, true, true, true, true},
		{"vyberFirmyAction", true, true, true, true, true, true, true, true, true},
		{"DanEvid", true, true, true, true, true, true, true, true, true},
		{"ObratovaPredvaha", true, true, false, false, false, true, true, true, true},		
		{"PodkladyDph", true, true, false, false, false, true, true, true, true},		
		{"KonVykDph", true, true, false, false, false, true, true, true, true},
		{"VykMoss", true, true, false, false, false, true, true, true, true},
		{"VykOss", true, true, false, false, false, true, true, true, true},
		{"EetKomView", true, true, false, false, true, true, true, true, true},
		{"PohybyNaUctech", true, true, false, false, false, true, true, true, true},
		{"PrehledPolozekFaktur", true, true, true, false, false, true, true, true, false},
		{"PriznaniDph", true, true, false, false, false, true, true, true, true},
		{"uRadekPriznaniDph", true, true, false, false, false, true, true, true, true},
		{"uRadekPriznaniOss", true, true, false, false, false, true, true, true, true},		
		{"uPriznaniKonVykDph", true, true, false, false, false, true, true, true, true},		
		{"vykazRozvaha", true, true, false, false, false, true, true, true, true},
		{"vykazCashflow", true, true, false, false, false, true, true, true, true},
		{"SouhrnneHlaseni", true, true, true, true, true, true, true, true, true},
		{"DphPrenPol", true, true, true, true, true, true, true, true, true},
		{"PoSplatnosti", true, true, true, true, true, true, true, true, true},
		{"NeuhrazenePoSplatnosti", true, true, true, true, true, true, true, true, true},
	
		{"NeuhrazenePoSplatnosti2", true, true, true, true, true, true, true, true, true},
	
		{"SaldoKdatu", true, true, true, true, true, true, true, true, true},
		{"StavyUctu", true, true, false, false, false, true, true, true, true},
		{"UcetniDenik", true, true, false, false, false, true, true, true, true},	
			  
		{"UcetniDenikZjednoduseny", true, false, false, false, false, false, false, false, false},	  	
			  
		{"ObratPolozkaView", true, false, false, false, false, false, false, false, false},	  	
		{"CenikovePohyby", true, true, true, false, false, true, true, true, true},
	
		{"VazbaDokl", true, true, true, true, true, true, true, true, true},	  	
			  
		{"VazebniDoklad", true, true, true, true, true, true, true, true, true},
		{"vykazVysledovka", true, true, false, false, false, true, true, true, true},
		{"uctovnaUzaverka", true, true, false, false, false, true, true, true, true},
		{"priznaniDanPo", true, true, false, false, false, true, true, true, true},
		{"vykazAnalyzaZakazkyWizard", true, true, true, false, false, true, true, true, false},
		{"vykazAnalyzaZakazky", true, true, true, false, false, true, true, true, false},
		{"CenyView", true, true, true, false, false, true, false, false, true},
		{"CenHladView", true, true, true, false, false, true, false, false, true},
		{"DokladView", true, true, true, true, true, true, true, true, true},
		{"EkokomVykaz", true, true, false, false, false, true, true, true, false},		
		{"wActDefinice", true, false, false, false, false, false, false, false, false},
		{"wActSkupina",  true, false, false, false, false, false, false, false, false},
		{"wActClenstvi",  true, false, false, false, false, false, false, false, false},
		{"actRunProcess",  true, false, false, false, false, false, false, false, false},
		{"wAdrCert", true, true, true, true, true, true, true, true, true},
		{"wAdrCertCipher", true, true, true, true, true, true, true, true, true},
		{"wAutCert", true, true, true, false, false, true, true, true, true},
		{"wAutCertCipher", true, true, true, false, false, true, true, true, true},
		{"wColumn", true, true, true, true, true, true, true, true, true},
		{"wDataPrava", true, true, true, true, true, true, true, true, true},
		{"wDotazy", true, true, true, true, true, true, true, true, true},
		{"wDotazyParam", true, true, true, true, true, true, true, true, true},
		{"wDotazyProp", true, true, true, true, true, true, true, true, true},
		{"wXslt", true, true, true, true, true, true, true, true, true},
		{"dotazView", true, true, true, true, true, true, true, true, true},
		{"weboveRozhrani", true, true, true, true, true, true, true, true, true},
		{"wExtId", true, true, true, true, true, true, true, true, true},
		{"wFiltry", true, true, true, true, true, true, true, true, true},
		{"wKonektor", true, false, true, false, false, true, false, false, true},
		{"wLokCis", true, true, true, true, true, true, true, true, true},
		{"wMajExtId", true, true, true, true, true, true, true, true, true},
		{"wMzdExtId", true, true, true, true, true, true, true, true, true},
		{"wOkna", true, true, true, true, true, true, true, true, true},				
		{"wOsCert", true, false, true, true, true, true, true, true, true},
		{"wOsCertCipher", true, true, true, true, true, true, true, true, true},
		{"wParam", true, true, true, true, true, true, true, true, true},
		{"wcustbutton", true, true, true, true, true, true, true, true, true},
		{"wdashboardpanel", true, true, true, true, true, true, true, true, true},
		{"wdashboardsharing", true, true, true, true, true, true, true, true, true},
		{"wInsight", true, true, true, true, true, true, true, true, true},
		{"wapitoken", true, false, true, false, false, true, false, false, true},
		{"wapitokenendpoint", true, false, true, false, false, true, false, false, true},
		{"wautomationtype", true, false, true, false, false, true, false, false, true},
		{"wautomation", true, false, true, false, false, true, false, false, true},
		{"weinvoicing", true, false, true, false, false, true, true, true, true},
		{"waddonobject", true, true, true, true, true, true, true, true, true},
		{"waddon", true, true, true, true, true, true, true, true, true},
		{"wintegrace", true, true, true, true, true, true, true, true, true},
		{"wPriloha", true, true, true, true, true, true, true, true, true},
		{"wPrilohaData", true, true, true, true, true, true, true, true, true},
		{"wPristPrava", true, true, true, true, true, true, true, true, true},
		{"wReport", true, false, false, false, false, false, false, false, false},
		{"wRole", true, false, false, false, false, false, false, false, false},
		{"wSablona", true, true, true, false, false, true, true, true, true},
		{"wSetting", true, true, true, true, true, true, true, true, true},
		{"wStrom", true, true, true, true, true, true, true, true, true},
		{"wTexty", true, true, true, true, true, true, true, true, true},
		{"wUzel", true, true, true, true, true, true, true, true, true},
		{"wUzivatel", true, false, false, false, false, false, false, false, false},
		{"wVazUzel", true, true, true, true, true, true, true, true, true},
		{"wVazba", true, true, true, true, true, true, true, true, true},
		{"wVazbaTyp", true, true, true, true, true, true, true, true, true},
		{"VazbaView", true, true, true, true, true, true, true, true, true},
		{"wVybKlice", true, true, true, true, true, true, true, true, true},
		{"wSkupVybKlic", true, true, true, true, true, true, true, true, true},
		{"wZamky", true, true, true, true, true, true, true, true, true},
		{"wZastupnosti", true, false, false, false, false, false, false, false, false},
		{"wZurnal", true, true, true, true, true, true, true, true, true},
		{"wLocks", true, true, true, true, true, true, true, true, true},
		{"gdpr000", true, true, true, true, true, true, true, true, true},
		{"wUcel", true, true, true, true, true, true, true, true, true},
		{"wUcel$$MAJ", true, true, true, true, true, true, true, true, true},
		{"wUcel$$MZD", true, true, true, true, true, true, true, true, true},
		{"wSubjekt", true, true, true, true, true, true, true, true, true},
		{"wPozadavek", true, true, true, true, true, true, true, true, true},	  
		{"wDefiniceUcelu", true, true, false, false, false, true, false, false, false},
		{"wZarizeniKom", true, false, false, false, false, true, false, false, false},
		{"wSablonaMail", true, true, true, false, false, true, true, true, true},
		{"zalohaDB", true, false, false, false, false, true, false, false, false},
		{"zamestnanc000", true, true, false, false, false, true, false, true, false},
		{"zbozi000", true, true, true, true, true, true, true, true, true},		
		{"zmenHeslo", true, true, true, true, true, true, true, true, true},
		{"zmenEmail", true, true, true, true, true, true, true, true, true},
		{"twoPhaseAuth", true, true, true, true, true, true, true, true, true},
		{"zmenaUcetniObdobi000", true, true, true, true, true, true, true, true, true}};
	
	static {
		// Position in this list is the table column minus one, so the order of the add calls below
		// must match the column order of GROUP_KEY_ROLE_ARRAY exactly; swapping two lines would
		// silently swap the two roles' permissions. These strings are also the exact keys that
		// hasPristupNaGroupKey accepts as its first argument.
		LinkedList<String> roles = new LinkedList<String>();
		
		// Table column 1, the first Boolean after the form key. For example, the row for
		// "diskUsage" has true only here, so every other role gets that key on its deny list.
		roles.add("typPrav.admin");
		// Table column 2. For the row "aktualLicenci" this cell is false, so this role is denied
		// that key.
		roles.add("typPrav.jenCist");
		// Table column 3. For the rows "dDoklFak$$PHL" and "dDoklFak$$ZAV" this cell is false
		// while the neighbouring columns 1 and 2 are true.
		roles.add("typPrav.obchodnik");
		// Table column 4. For the row "dDoklInt$$POK" only this cell is false, so this role is the
		// only one denied that key.
		roles.add("typPrav.skladnik");
		// Table column 5, the column right after the previous role's. For "dDoklInt$$POK" it is
		// true, which is the only difference between the two roles on that row.
		roles.add("typPrav.skladnikSPokladnou");
		// Table column 6. For example, it is true for "aktualLicenci", "importLicense" and
		// "nasServer", where columns 2 to 5 and 7 to 9 are false.
		roles.add("typPrav.superUzivatel");
		// Table column 7. For the payroll rows ending in $$MZD it is false, while column 8 is
		// true.
		roles.add("typPrav.ucetni");
		// Table column 8. It is true on the $$MZD rows, where columns 3 to 5, 7 and 9 are false,
		// so this role and the two it shares those rows with keep payroll access.
		roles.add("typPrav.mzdovyUcetni");
		// Table column 9, the last one. The lookup at roles.get(i - 1) therefore allows at most
		// ten cells per row; an eleventh cell would reach index 9 and throw.
		roles.add("typPrav.uzivatel");
		
		// Every role first gets an empty list, so each of the nine role names maps to a non-null
		// list even if it has no denials. This is what lets hasPristupNaGroupKey tell an unknown
		// role (null, denied) from a role with nothing restricted (empty list, allowed).
		for (String role : roles) {
			// Each role gets its own ArrayList. A shared instance would merge the deny lists of
			// all roles.
			ROLE_RESTRICTED_GROUP_KEYS.put(role, new ArrayList<String>());
		}
		
		// Rows are processed in table order, so both ALL_GROUP_KEYS and every per-role deny list
		// keep the order in which keys appear in the table. A key repeated in two rows would be
		// added twice to ALL_GROUP_KEYS and possibly twice to a deny list.
		for (Object[] gKeyPristup : GROUP_KEY_ROLE_ARRAY) {
			// The key cell is converted with toString, so any object there works, but a null key
			// cell would throw NullPointerException. Because this runs in a static initializer,
			// that would fail class initialization, and every later use of the class would then
			// fail as well.
			String groupKey = (gKeyPristup[0]).toString();
			// Every row is recorded here before its Boolean cells are examined, including rows
			// whose cells are all true, so the all-keys list contains allowed and restricted keys
			// alike.
			ALL_GROUP_KEYS.add(groupKey);
			
			// index 1 odpovídá první roli v roles = roles.get(0) atd.
			for (int i = 1; i < gKeyPristup.length; i++) {
				// The cast plus unboxing requires each cell to be a non-null Boolean. Any other
				// type throws ClassCastException, and a null cell throws NullPointerException,
				// either of which aborts class initialization. A row with fewer than ten cells
				// simply skips the trailing roles, leaving them allowed for that key.
				boolean isFullAccess = (Boolean) gKeyPristup[i];
				// Only denials are stored. A true cell adds nothing, which is why an allowed key
				// is found by its absence from the role's list rather than by its presence
				// anywhere.
				if (!isFullAccess) {
					// The minus one shifts past the key cell at index 0. For example, in the row
					// for "dDoklInt$$POK" the false cell is at i = 4, which maps to roles.get(3),
					// "typPrav.skladnik". Since i never exceeds 9 for a ten-cell row, the index
					// stays within the nine roles.
					String role = roles.get(i - 1);
					// This get cannot return null here because every name in roles was put into
					// the map before the loop, and role always comes from that same list. The key
					// is appended to that role's deny list.
					ROLE_RESTRICTED_GROUP_KEYS.get(role).add(groupKey);
				}
			}
		}
	}
	
	/**
	 * Private so that no instance can be created; all state and behaviour are static and are set
	 * up once by the static block.
	 */
	private StandardPristPravaSettings() {
	}
	
	/**
	 * Zjistí, zda negativní práva role (pristupK) neobsahují ID klíče formuláře (groupKey), pokud neobsahuje
	 * může role s podmínkou na groupKey přistoupit. Neznámá role přístup nemá.
	 */	
	public static boolean hasPristupNaGroupKey(String pristupK, String groupKey) {
		// Exact, case-sensitive lookup by the role strings registered in the static block, such as
		// "typPrav.ucetni". A role not among those nine, including null (the map has no null key),
		// yields null here.
		List<String> restrictedForms = ROLE_RESTRICTED_GROUP_KEYS.get(pristupK);
		// Traced through the table: for ("typPrav.skladnik", "dDoklInt$$POK") the key is on that
		// role's deny list, so the result is false; for ("typPrav.skladnikSPokladnou",
		// "dDoklInt$$POK") it is not, so the result is true. An unknown role always yields false.
		// For any known role, a key absent from the table yields true, because only keys listed
		// with a false cell can be denied. contains compares with equals and scans the list
		// linearly.
		return restrictedForms != null && !restrictedForms.contains(groupKey);
	}	
		
	/**
	 * @return - seznam ID všech klíčů formulářů
	 */
	public static List<String> getAllGroupKeys() {
		// Returns a read-only view of the internal list, in table order. Any attempt to modify the
		// view throws UnsupportedOperationException, and a new wrapper is created on each call.
		// Since the backing list is changed only in the static initializer, the content seen
		// through the view does not change afterwards.
		return Collections.unmodifiableList(ALL_GROUP_KEYS) ;
	}
	
}

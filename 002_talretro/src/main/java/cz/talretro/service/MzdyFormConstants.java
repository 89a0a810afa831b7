/*
 * Defines the payroll module's form ids and a private settings table with one row per form, menu
 * group, separator or action. Each row holds an id, a key string, three link values, flags, a
 * module code and up to three classes. Many rows name another row's id in their fourth and fifth
 * values, so the rows build a tree: leaf entries hang under group rows, and the group rows hang
 * under MZD_VYST_000_ID or 58000. The table is built once at class initialization, using two
 * values taken from WSUIUtil.testShowSystemTables. getFormInfoSettings is the only member shown
 * that reads it, and it passes the table through Cloner's deepClone.
 */
package cz.talretro.service;

import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WorkflowProcessAction;
import cz.talretro.uiswing.form.adr.UcelE;
import cz.talretro.uiswing.form.mzdy.AktualMzdyB;
import cz.talretro.uiswing.form.mzdy.AktualMzdyEB;
import cz.talretro.uiswing.form.mzdy.BanSpojMzdyE;
import cz.talretro.uiswing.form.mzdy.CisMzdSlozB;
import cz.talretro.uiswing.form.mzdy.CisMzdSlozE;
import cz.talretro.uiswing.form.mzdy.CisMzdSlozUzivE;
import cz.talretro.uiswing.form.mzdy.DovolenaCerpaniB;
import cz.talretro.uiswing.form.mzdy.KontrolaMzdovychSlozekAction;
import cz.talretro.uiswing.form.mzdy.MzdCalcE;
import cz.talretro.uiswing.form.mzdy.MzdCalcHlavEB;
import cz.talretro.uiswing.form.mzdy.MzdCalcHromE;
import cz.talretro.uiswing.form.mzdy.MzdCalcInitE;
import cz.talretro.uiswing.form.mzdy.MzdSlozB;
import cz.talretro.uiswing.form.mzdy.MzdSlozE;
import cz.talretro.uiswing.form.mzdy.NepritomnostB;
import cz.talretro.uiswing.form.mzdy.NepritomnostEB;
import cz.talretro.uiswing.form.mzdy.OsobaB;
import cz.talretro.uiswing.form.mzdy.OsobaBlizkaE;
import cz.talretro.uiswing.form.mzdy.OsobaEB;
import cz.talretro.uiswing.form.mzdy.PracPomEB;
import cz.talretro.uiswing.form.mzdy.PracPravPrumerB;
import cz.talretro.uiswing.form.mzdy.PraceStredE;
import cz.talretro.uiswing.form.mzdy.PrehledPracPomB;
import cz.talretro.uiswing.form.mzdy.PrehledPracPomJmhzB;
import cz.talretro.uiswing.form.mzdy.PrehledZamestnancuB;
import cz.talretro.uiswing.form.mzdy.SkupOsobE;
import cz.talretro.uiswing.form.mzdy.SmenyE;
import cz.talretro.uiswing.form.mzdy.SrazkaE;
import cz.talretro.uiswing.form.mzdy.StalaMzdSlozE;
import cz.talretro.uiswing.form.mzdy.TypPracPomEB;
import cz.talretro.uiswing.form.mzdy.TypPracPomParamE;
import cz.talretro.uiswing.form.mzdy.vystupy.CsszEldpWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.CsszHzupnForm;
import cz.talretro.uiswing.form.mzdy.vystupy.CsszOznameniWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.CsszOzuspojWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.CsszPrilohaZadostiForm;
import cz.talretro.uiswing.form.mzdy.vystupy.CsszRegzecWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.CsszVpdppWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.DanVypocetForm;
import cz.talretro.uiswing.form.mzdy.vystupy.DolozeniPrijmuZamceForm;
import cz.talretro.uiswing.form.mzdy.vystupy.DuchSporHlaseniForm;
import cz.talretro.uiswing.form.mzdy.vystupy.DuchSporVyuctovaniForm;
import cz.talretro.uiswing.form.mzdy.vystupy.IspvWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.JmhzWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.MzdovyListWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.PodklVyucDaneXmlForm;
import cz.talretro.uiswing.form.mzdy.vystupy.PojisteniOdpovednostiForm;
import cz.talretro.uiswing.form.mzdy.vystupy.PotOZdanPrijmechForm;
import cz.talretro.uiswing.form.mzdy.vystupy.PrehledMzdSlozekForm;
import cz.talretro.uiswing.form.mzdy.vystupy.PrehledPojistnehoForm;
import cz.talretro.uiswing.form.mzdy.vystupy.PrepPocZamWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.PrumCistyVydWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.ZapoctakForm;
import cz.talretro.uiswing.form.mzdy.vystupy.ZdrPojHromOznForm;
import cz.talretro.uiswing.form.mzdy.vystupy.ZdrPojPrehledPojistneForm;
import cz.talretro.uiswing.form.w.PrilohaE;
import cz.talretro.uiswing.form.w.UcelB;
import cz.talretro.util.Cloner;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.DovolenaCerpani;
import cz.talretro.vo.mzdy.GenerovaniZavazkuMezd;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.MzdCalc;
import cz.talretro.vo.mzdy.MzdCalcHlav;
import cz.talretro.vo.mzdy.MzdCalcHrom;
import cz.talretro.vo.mzdy.MzdCalcInit;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdVazbaZav;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PolPodaniJmhz;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PracPomPodanoView;
import cz.talretro.vo.mzdy.PracPomView;
import cz.talretro.vo.mzdy.PracPravPrumer;
import cz.talretro.vo.mzdy.PraceStred;
import cz.talretro.vo.mzdy.PrehledMzdSlozky;
import cz.talretro.vo.mzdy.PrehledPracPom;
import cz.talretro.vo.mzdy.PrehledPracPomJmhz;
import cz.talretro.vo.mzdy.PrehledZamestnancu;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.mzdy.Smeny;
import cz.talretro.vo.mzdy.Srazka;
import cz.talretro.vo.mzdy.StalaMzdSloz;
import cz.talretro.vo.mzdy.TypPracPom;
import cz.talretro.vo.mzdy.TypPracPomParam;
import cz.talretro.vo.mzdy.VypocetMezd;
import cz.talretro.vo.mzdy.VypocetMzdy;
import cz.talretro.vo.mzdy.Vztah;
import cz.talretro.vo.mzdy.ZruseniVypoctuMzdy;
import cz.talretro.vo.w.MzdyExtId;
import cz.talretro.vo.w.PrilohaMzdy;
import cz.talretro.vo.w.UcelMzdy;

/**
 * Adds the payroll ids and the table to the members inherited from UctoFormConstants, and every
 * member shown is static. Several rows use literal ids with no named constant: 58101, 58102,
 * 58106, 58117, 58131, 58201, 58907, 58909, 58919, 58800, 1127 and the separator rows 1000601 and
 * 1000602. Rows 58106 and 58131 carry the same key, perNeprit, and the same classes. They differ
 * only in that 58131 names 58000 in its fourth and fifth values while 58106 has -1 there.
 */
public class MzdyFormConstants extends UctoFormConstants
{
	/**
	 * Module code stored as the eighth value of most rows. It is null in the group and separator
	 * rows, in the test000 row, and in the rows for PRILOHA_MZDY_ID, MZDY_EXTERNAL_ID_ID,
	 * PER_MZD_VAZBA_ZAV_ID, MZD_VYST_000_ID, MZD_VYST_MZD_LIST_ID and 1127.
	 */
	public static final String MZD_MODUL = "MZD"; 
	
	/**
	 * The row for this id uses the same value and editor classes as the rows for
	 * PER_OSOBA_BLIZKA_ID and PER_OSOBA_BLIZKA_OSTATNI_ID, and the same flags. Only the id and the
	 * key string tell these three rows apart, so code must not tell them apart by class.
	 */
	public static final int PER_OSOBA_BLIZKA_DITE_ID = 58103;
	
	/**
	 * Ids 58108 to 58113 each own one row, and all six rows use MzdyFormB as their form class.
	 * Only PER_TYP_PRAC_POM_ID's row takes its three booleans from SYS_EDIT and has false as its
	 * sixth value. The other five rows have all booleans true.
	 */
	public static final int PER_SMENY_ID = 58108;
	public static final int PER_PRACE_STRED_ID = 58109;
	public static final int PER_BAN_SPOJ_MZDY_ID = 58110;
	public static final int PER_TYP_PRAC_POM_ID = 58111;
	/**
	 * This row has no editor class, while PER_PRAC_POM_ID's row has PracPomEB. Both rows name
	 * TEST_MZDY_000_ID in their fourth value and -1 in the third and fifth.
	 */
	public static final int PER_PRAC_POM_HLAV_ID = 58112;
	public static final int PER_PRAC_POM_ID = 58113;
	
	/**
	 * The rows for this id, CIS_MZD_SLOZ_ID and CIS_MZD_SLOZ_NEPRI_ID all use CisMzdSloz as value
	 * class and CisMzdSlozB as form class. This one alone links to 58000, has booleans false,
	 * true, false, and always carries CisMzdSlozUzivE as its editor.
	 */
	public static final int CIS_MZD_SLOZ_UZIV_ID = 58114;
	/**
	 * The editor class in this row and in CIS_MZD_SLOZ_NEPRI_ID's row is CisMzdSlozE only when
	 * SYS_EDIT is true, and null otherwise. Any code that opens an editor from these rows has to
	 * expect a null class.
	 */
	public static final int CIS_MZD_SLOZ_ID = 58115;
	/**
	 * Numbered after the PER_PRACE_STRED ids, yet its row repeats CIS_MZD_SLOZ_ID's links, flags
	 * and classes exactly. Only the id and the key perCisMzdSlozNepri differ.
	 */
	public static final int CIS_MZD_SLOZ_NEPRI_ID = 58132;
	/**
	 * The row for this id sits near the end of the table. It names 58000 in both its fourth and
	 * fifth values and has SkupOsobE as editor.
	 */
	public static final int PER_SKUP_OSOB_ID = 58116;
	public static final int PER_STALA_MZD_SLOZ_ID = 58118;
	public static final int PER_SRAZKA_ID = 58119;
	/**
	 * This row has -1 as its seventh value where most rows have 18, and null as module code. Its
	 * editor PrilohaE and its value class PrilohaMzdy come from the shared w packages rather than
	 * the mzdy ones.
	 */
	public static final int PRILOHA_MZDY_ID = 58120;
	/**
	 * The row for this id names 64000 in its fourth value, a number no other row or constant here
	 * uses. Its booleans are false, false, true, and it has no editor class.
	 */
	public static final int MZDY_EXTERNAL_ID_ID = 58121;
	
	/**
	 * The row for this id repeats PER_PRACE_STRED_ID's key, flags and classes exactly, so only the
	 * id tells the two rows apart.
	 */
	public static final int PER_PRACE_STRED_MESIC_ID = 58122;
	/**
	 * Ids 58123 and 58125 to 58128 each own a row keyed perPracPom, the same key as
	 * PER_PRAC_POM_ID. These rows have all three booleans false and no editor class, and all link
	 * to TEST_MZDY_000_ID. Each uses PracPomView as value class, except
	 * PER_PRAC_POM_VYSTUP_K_DATU_PODANO_ID, which uses PracPomPodanoView.
	 */
	public static final int PER_PRAC_POM_VYSTUP_ID = 58123;
	/**
	 * The row for this id leaves all three class slots null and carries
	 * KontrolaMzdovychSlozekAction as a fifteenth value, so readers of the table cannot assume
	 * every row has fourteen values.
	 */
	public static final int PER_KONTROLA_MZD_SLOZEK = 58124;  
	public static final int PER_PRAC_POM_VYSTUP_SLEVA_SP_ID = 58125;
	public static final int PER_PRAC_POM_VYSTUP_K_DATU_ID = 58126;
	public static final int PER_PRAC_POM_VYSTUP_K_DATU_PODANO_ID = 58127;
	public static final int PER_PRAC_POM_VYSTUP_REGZEC_ID = 58128;
	
	/**
	 * This is the second row keyed perOsoba, with the same flags and classes as row 58102. It has
	 * -1 in all three link values, while row 58102 names 58000 in all three.
	 */
	public static final int PER_OSOBA_SEARCH_ID = 58130;
	
	/**
	 * The row for this id shares AktualMzdy and the booleans false, true, false with row 58201. It
	 * uses AktualMzdyEB instead of AktualMzdyB as form class and has -1 in every link value.
	 */
	public static final int PER_AKTUAL_MZDY_E_ID = 58202;
	
	/**
	 * Ids 58210 to 58222 each own a row with MzdSloz, MzdyFormB and MzdSlozE, all booleans true
	 * and all links -1. These rows differ only in id and key. Row 58117, for the same value class,
	 * instead uses MzdSlozB and links to 58000.
	 */
	public static final int PER_MZD_SLOZ_FOND_ID = 58210;
	public static final int PER_MZD_SLOZ_NEPRIT_ID = 58211;
	public static final int PER_MZD_SLOZ_ZAKL_MZDA_ID = 58212;
	public static final int PER_MZD_SLOZ_ODMENY_ID = 58213;
	public static final int PER_MZD_SLOZ_DAN_ID = 58214;
	public static final int PER_MZD_SLOZ_ZDR_POJ_ID = 58215;
	public static final int PER_MZD_SLOZ_SOC_POJ_ID = 58216;
	public static final int PER_MZD_SLOZ_SRAZKY_ID = 58217;
	public static final int PER_MZD_SLOZ_SUM_ID = 58218;
	public static final int PER_MZD_SLOZ_HRUBA_ID = 58219;
	public static final int PER_MZD_SLOZ_ISPV_ID = 58220;
	public static final int PER_MZD_SLOZ_BENEFITY_ID = 58221;
	public static final int PER_MZD_SLOZ_PRISPEVKY_ID = 58222;
	                     
	/**
	 * Ids 58301, 58302, 58304 and 58305 own rows with false as the sixth value, all booleans true
	 * and an editor of their own. Of these, only PER_MZD_CALC_HLAV_ID links to TEST_MZDY_000_ID.
	 * Id 58303 in between belongs to PER_TYP_PRAC_POM_PARAM_ID.
	 */
	public static final int PER_MZD_CALC_HLAV_ID = 58301;
	public static final int PER_MZD_CALC_ID = 58302;
	public static final int PER_TYP_PRAC_POM_PARAM_ID = 58303;
	public static final int PER_MZD_CALC_HROM_ID = 58304;
	public static final int PER_MZD_CALC_INIT_ID = 58305;
	
	/**
	 * The rows for ids 58306 to 58309 carry only a value class. Their form and editor slots are
	 * null, all their booleans are false, and all their links are -1, so a row can name a value
	 * class without any form class.
	 */
	public static final int PER_VYPOCET_MZDY_ID = 58306; 
	public static final int PER_ZRUSENI_VYPOCTU_MZDY_ID = 58307;
	public static final int PER_VYPOCET_MEZD_ID = 58308;
	public static final int PER_GENEROVANI_ZAVAZKU_MEZD_ID = 58309;
	
	/**
	 * The row for this id has the key perMzdVazbaZal, false as its sixth value, and null as module
	 * code while still holding 18 as its seventh value.
	 */
	public static final int PER_MZD_VAZBA_ZAV_ID = 58401;
	
	/**
	 * This row is the root of the MZD_VYST entries. It names 58000 in its fourth and fifth values,
	 * holds 30 as its seventh value and 5 as a fifteenth value. Seven group rows name this id in
	 * their fourth and fifth values: MZD_VYST_JMHZ, MZD_VYST_OSSZ, MZD_VYST_ZDR_POJ,
	 * MZD_VYST_FIN_UR, MZD_VYST_MPSV, MZD_VYST_MZD and MZD_VYST_OST.
	 */
	public static final int MZD_VYST_000_ID = 58900;		
	/**
	 * Each entry row under a group names that group's id in its fourth and fifth values. For
	 * example, MZD_VYST_PVPOJ_ID's row names MZD_VYST_OSSZ, and MZD_VYST_ZDR_PVPOJ_ID's row names
	 * MZD_VYST_ZDR_POJ. To move an entry to another group, change those two values and keep the
	 * id.
	 */
	public static final int MZD_VYST_PVPOJ_ID = 58901;
	public static final int MZD_VYST_CSSZ_OZNAM_ID = 58902;
	public static final int MZD_VYST_CSSZ_ELDP_ID = 58903;
	/**
	 * This is the only entry row under a group whose module code is null. Its form class is
	 * MzdovyListWizard.
	 */
	public static final int MZD_VYST_MZD_LIST_ID = 58904;
	public static final int MZD_VYST_ZDR_PVPOJ_ID = 58905;
	public static final int MZD_VYST_POZP_ID = 58906;
	/**
	 * Two rows share the key prehledMzdSlozek. This id's row sits under MZD_VYST_MZD with
	 * PrehledMzdSlozekForm. Row 58909 has -1 links and uses PrehledMzdSlozky with MzdyFormB.
	 */
	public static final int MZD_VYST_PREHLED_MZD_SLOZKY_WIZARD = 58908;
	public static final int MZD_VYST_PRIL_ZAD_ID = 58910;
	public static final int MZD_VYST_POJ_ODP = 58911;
	/**
	 * The row for this id names 58000 directly in its fourth and fifth values, not MZD_VYST_000_ID
	 * or one of its groups. The same holds for MDZ_VYST_PREHLED_PRAC_POM_JMHZ.
	 */
	public static final int MDZ_VYST_PREHLED_ZAMESTNANCU = 58912;
	public static final int MZD_VYST_ZDR_HROM_OZN_ID = 58913;
	/**
	 * Group ids 58914 to 58918, together with MZD_VYST_JMHZ and MZD_VYST_MPSV, each own a row with
	 * no classes, -1 as the seventh value, null module code and all booleans true. All of these
	 * rows hang under MZD_VYST_000_ID.
	 */
	public static final int MZD_VYST_OSSZ = 58914;
	public static final int MZD_VYST_ZDR_POJ = 58915;
	public static final int MZD_VYST_FIN_UR = 58916;
	public static final int MZD_VYST_MZD = 58917;
	public static final int MZD_VYST_OST = 58918;
	/**
	 * Group id for the JMHZ entries. It is a different id from MZD_VYST_JMHZ_ID (58938), whose row
	 * is the JmhzWizard entry placed under this group.
	 */
	public static final int MZD_VYST_JMHZ = 58950;
	public static final int MZD_VYST_DAN_VYPOCET_ID = 58920;
	public static final int MZD_VYST_PODKL_VYUC_DANE_ID = 58921;
	public static final int MZD_VYST_PRAC_PRAV_PRUM_ID = 58922; 
	public static final int MZD_VYST_DOVOL_CERPANI_ID = 58923;
	public static final int MZD_VYST_PREHL_PREC_POM_ID = 58924;
	public static final int MZD_VYST_PREP_POC_ZAM_ID = 58925;
	public static final int MZD_VYST_DUCH_SPOR_HLAS_ID = 58926;
	public static final int MZD_VYST_PRUM_CISTY_VYD_ID = 58927;
	public static final int MZD_VYST_DUCH_SPOR_VYUC_ID = 58928;
	public static final int MZD_VYST_HZUPN_ID = 58929;
	public static final int MZD_VYST_OZUSPOJ_ID = 58930;
	public static final int MZD_VYST_MPSV = 58931;
	public static final int MZD_VYST_PRIJMY_ZAM_ID = 58932;
	public static final int MZD_VYST_VPDPP_ID = 58933;
	/**
	 * Numbered after the JMHZ ids, this row is listed as the first entry under MZD_VYST_JMHZ. It
	 * uses AktualMzdy as value class and CsszRegzecWizard as form class.
	 */
	public static final int MZD_VYST_REGZEC_ID = 58943;
	
	/**
	 * The row for this id has Vztah as value class, MzdyFormB as form class and no editor.
	 */
	public static final int PER_VZTAH_ID = 58934;
	
	public static final int PER_OSOBA_BLIZKA_ID = 58935;
	public static final int PER_OSOBA_BLIZKA_OSTATNI_ID = 58936;
	/**
	 * The row for this id has OsobaBlizkaHlav as value class and no editor class, unlike the three
	 * OsobaBlizka rows, which all use OsobaBlizkaE.
	 */
	public static final int PER_OSOBA_BLIZKA_HLAV_ID = 58937;
	public static final int MZD_VYST_JMHZ_ID = 58938;
	/**
	 * The rows for this id and MZD_VYST_JMHZ_POL_ID keep only a value class, HlavPodaniJmhz or
	 * PolPodaniJmhz, with null form and editor slots, -1 links and all booleans false.
	 */
	public static final int MZD_VYST_JMHZ_HLAV_ID = 58939;
	public static final int MZD_VYST_JMHZ_POL_ID = 58941;
	
	/**
	 * The row for this id has booleans false, true, false and PrehledPracPomJmhzB as its form
	 * class. Numerically the id falls between MZD_VYST_JMHZ_HLAV_ID and MZD_VYST_JMHZ_POL_ID.
	 */
	public static final int MDZ_VYST_PREHLED_PRAC_POM_JMHZ = 58940;
	
	/**
	 * Id of the test000 row. Several rows name it in their fourth value: 58101,
	 * PER_TYP_PRAC_POM_ID, PER_PRAC_POM_HLAV_ID, PER_PRAC_POM_ID, the five PER_PRAC_POM_VYSTUP
	 * rows, CIS_MZD_SLOZ_ID, CIS_MZD_SLOZ_NEPRI_ID, PER_MZD_CALC_HLAV_ID and 58800.
	 */
	public static final int TEST_MZDY_000_ID = 58999;
	
	/**
	 * Read from WSUIUtil.testShowSystemTables when this class initializes and fixed from then on.
	 * With the flag true, the test000 row names 58000 in its fourth value; otherwise it gets -1
	 * like the unlinked rows. The table keeps whatever value was chosen then.
	 */
	public static final int MZD_MENU_PARENT = WSUIUtil.testShowSystemTables ? 58000 : -1;
	
	
	/**
	 * Also fixed at class initialization. It fills all three booleans of the PER_TYP_PRAC_POM_ID,
	 * CIS_MZD_SLOZ_ID and CIS_MZD_SLOZ_NEPRI_ID rows. For the last two rows it also chooses
	 * between CisMzdSlozE and null as editor class. Both flags are declared above
	 * FORMS_INFOS_SETTINGS, so they are already set when the table's initializer reads them.
	 */
	public static final boolean SYS_EDIT = WSUIUtil.testShowSystemTables;
	                                             
	/**
	 * Each row starts with an int id, unique in this table, and a key string. Keys repeat, for
	 * example perOsoba, perPracPom, perNeprit, prehledMzdSlozek and separator, so a lookup by key
	 * can match several rows. Next come three int link values, a boolean, an int, a module code or
	 * null, three booleans, and then value, form and editor classes, any of which may be null.
	 * Most rows hold fourteen values, but MZD_VYST_000_ID, PER_KONTROLA_MZD_SLOZEK and 1127 hold
	 * fifteen.
	 */
	private static final Object[][] FORMS_INFOS_SETTINGS = new Object[][] {
		
		// Formulare pro testy mezd
		{TEST_MZDY_000_ID, "test000", -1, MZD_MENU_PARENT, -1, true, -1, null, true, true, true, null, null, null},
		
		{58101, "perOsobaHlav", -1, TEST_MZDY_000_ID, -1, true, 18, MZD_MODUL, true, true, true, OsobaHlav.class, MzdyFormB.class, null},
		{58102, "perOsoba", 58000, 58000, 58000, true, 18, MZD_MODUL, true, true, true, Osoba.class, OsobaB.class, OsobaEB.class},
	 	{PER_OSOBA_SEARCH_ID, "perOsoba", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, Osoba.class, OsobaB.class, OsobaEB.class},
		{PER_OSOBA_BLIZKA_ID, "perOsobaBlizka", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, OsobaBlizka.class, MzdyFormB.class, OsobaBlizkaE.class},
		{PER_OSOBA_BLIZKA_DITE_ID, "perDite", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, OsobaBlizka.class, MzdyFormB.class, OsobaBlizkaE.class},		
		{PER_OSOBA_BLIZKA_OSTATNI_ID, "perOsobaBlizkaOstatni", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, OsobaBlizka.class, MzdyFormB.class, OsobaBlizkaE.class},
		{PER_OSOBA_BLIZKA_HLAV_ID, "perOsobaBlizkaHlav", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, OsobaBlizkaHlav.class, MzdyFormB.class, null},
		{PER_VZTAH_ID, "perVztah", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, Vztah.class, MzdyFormB.class, null},
		{58106, "perNeprit", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, Nepritomnost.class, NepritomnostB.class, NepritomnostEB.class},		
		
		{PER_SMENY_ID, "perSmeny", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, Smeny.class, MzdyFormB.class, SmenyE.class},
		{PER_PRACE_STRED_ID, "perPraceStred", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, PraceStred.class, MzdyFormB.class, PraceStredE.class},
		{PER_BAN_SPOJ_MZDY_ID, "perBanSpojMzdy", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, BanSpojMzdy.class, MzdyFormB.class, BanSpojMzdyE.class},                                                      

		{PER_TYP_PRAC_POM_ID, "perTypPracPom", -1, TEST_MZDY_000_ID, -1, false, 18, MZD_MODUL, SYS_EDIT, SYS_EDIT, SYS_EDIT, TypPracPom.class, MzdyFormB.class, TypPracPomEB.class},		
		{PER_TYP_PRAC_POM_PARAM_ID, "perTypPracPomParam", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, TypPracPomParam.class, MzdyFormB.class, TypPracPomParamE.class},
		{PER_PRAC_POM_HLAV_ID, "perPracPomHlav", -1, TEST_MZDY_000_ID, -1, true, 18, MZD_MODUL, true, true, true, PracPomHlav.class, MzdyFormB.class, null},
		{PER_PRAC_POM_ID, "perPracPom", -1, TEST_MZDY_000_ID, -1, true, 18, MZD_MODUL, true, true, true, PracPom.class, MzdyFormB.class, PracPomEB.class},
		
		// Formular pro vystupy
		{PER_PRAC_POM_VYSTUP_ID, "perPracPom", -1, TEST_MZDY_000_ID, -1, true, 18, MZD_MODUL, false, false, false, PracPomView.class, MzdyFormB.class, null},
		{PER_PRAC_POM_VYSTUP_SLEVA_SP_ID, "perPracPom", -1, TEST_MZDY_000_ID, -1, true, 18, MZD_MODUL, false, false, false, PracPomView.class, MzdyFormB.class, null},
		{PER_PRAC_POM_VYSTUP_K_DATU_ID, "perPracPom", -1, TEST_MZDY_000_ID, -1, true, 18, MZD_MODUL, false, false, false, PracPomView.class, MzdyFormB.class, null},
		{PER_PRAC_POM_VYSTUP_K_DATU_PODANO_ID, "perPracPom", -1, TEST_MZDY_000_ID, -1, true, 18, MZD_MODUL, false, false, false, PracPomPodanoView.class, MzdyFormB.class, null},
		{PER_PRAC_POM_VYSTUP_REGZEC_ID, "perPracPom", -1, TEST_MZDY_000_ID, -1, true, 18, MZD_MODUL, false, false, false, PracPomView.class, MzdyFormB.class, null},

		
		{CIS_MZD_SLOZ_ID, "perCisMzdSloz", -1, TEST_MZDY_000_ID, -1, false, 18, MZD_MODUL, SYS_EDIT, SYS_EDIT, SYS_EDIT, CisMzdSloz.class, CisMzdSlozB.class, SYS_EDIT ? CisMzdSlozE.class : null},		
		{CIS_MZD_SLOZ_NEPRI_ID, "perCisMzdSlozNepri", -1, TEST_MZDY_000_ID, -1, false, 18, MZD_MODUL, SYS_EDIT, SYS_EDIT, SYS_EDIT, CisMzdSloz.class, CisMzdSlozB.class, SYS_EDIT ? CisMzdSlozE.class : null},
		
		{PER_STALA_MZD_SLOZ_ID, "perStalaMzdSloz", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, StalaMzdSloz.class, MzdyFormB.class, StalaMzdSlozE.class},
		{PER_SRAZKA_ID, "perSrazka", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, Srazka.class, MzdyFormB.class, SrazkaE.class},
		{PRILOHA_MZDY_ID, "priloha", -1, -1, -1, true, -1, null, true, true, true, PrilohaMzdy.class, MzdyFormB.class, PrilohaE.class},
		
		// external id formular ma svoje menu id
		{MZDY_EXTERNAL_ID_ID, "mzdExternalId", -1, 64000, -1, true, -1, null, false, false, true, MzdyExtId.class, MzdyFormB.class, null},
		                                                               		
		{58201, "perAktualMzdy", 58000, 58000, 58000, true, 18, MZD_MODUL, false, true, false, AktualMzdy.class, AktualMzdyB.class, null},
		{PER_AKTUAL_MZDY_E_ID, "perAktualMzdyE", -1, -1, -1, true, 18, MZD_MODUL, false, true, false, AktualMzdy.class, AktualMzdyEB.class, null},
		{58117, "perMzdSloz", -1, 58000, 58000, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdSlozB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_FOND_ID, "perMzdSlozFond", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_NEPRIT_ID, "perMzdSlozNeprit", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_ZAKL_MZDA_ID, "perMzdSlozZaklMzda", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_ODMENY_ID, "perMzdSlozOdmeny", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_DAN_ID, "perMzdSlozDan", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_ZDR_POJ_ID, "perMzdSlozZdrPoj", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_SOC_POJ_ID, "perMzdSlozSocPoj", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_SRAZKY_ID, "perMzdSlozSrazky", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_SUM_ID, "perMzdSlozSum", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_HRUBA_ID, "perMzdSlozHruba", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_ISPV_ID, "perMzdSlozIspv", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_BENEFITY_ID, "perMzdSlozBenefity", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_MZD_SLOZ_PRISPEVKY_ID, "perMzdSlozPrispevky", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, MzdSloz.class, MzdyFormB.class, MzdSlozE.class},
		{PER_PRACE_STRED_MESIC_ID, "perPraceStred", -1, -1, -1, true, 18, MZD_MODUL, true, true, true, PraceStred.class, MzdyFormB.class, PraceStredE.class},
		
		{PER_MZD_CALC_HLAV_ID, "perMzdCalcHlav", -1, TEST_MZDY_000_ID, -1, false, 18, MZD_MODUL, true, true, true, MzdCalcHlav.class, MzdyFormB.class, MzdCalcHlavEB.class},      
		{PER_MZD_CALC_ID, "perMzdCalc", -1, -1, -1, false, 18, MZD_MODUL, true, true, true, MzdCalc.class, MzdyFormB.class, MzdCalcE.class},
		{PER_MZD_CALC_HROM_ID, "perMzdCalcHrom", -1, -1, -1, false, 18, MZD_MODUL, true, true, true, MzdCalcHrom.class, MzdyFormB.class, MzdCalcHromE.class},
		{PER_MZD_CALC_INIT_ID, "perMzdCalcInit", -1, -1, -1, false, 18, MZD_MODUL, true, true, true, MzdCalcInit.class, MzdyFormB.class, MzdCalcInitE.class},
		
		{PER_VYPOCET_MZDY_ID, "perVypocetMzdy", -1, -1, -1, true, 18, MZD_MODUL, false, false, false, VypocetMzdy.class, null, null},  
		{PER_ZRUSENI_VYPOCTU_MZDY_ID, "perZruseniVypoctuMzdy", -1, -1, -1, true, 18, MZD_MODUL, false, false, false, ZruseniVypoctuMzdy.class, null, null},  
		{PER_VYPOCET_MEZD_ID, "perVypocetMezd", -1, -1, -1, true, 18, MZD_MODUL, false, false, false, VypocetMezd.class, null, null},  
		{PER_GENEROVANI_ZAVAZKU_MEZD_ID, "perGenerovaniZavazkuMezd", -1, -1, -1, true, 18, MZD_MODUL, false, false, false, GenerovaniZavazkuMezd.class, null, null},  
		
		
		{PER_MZD_VAZBA_ZAV_ID, "perMzdVazbaZal", -1, -1, -1, false, 18, null, true, true, true, MzdVazbaZav.class, MzdyFormB.class, null},
	
		// a / b menu po provadeji stejne operace
		{58131, "perNeprit", -1, 58000, 58000, true, 18, MZD_MODUL, true, true, true, Nepritomnost.class, NepritomnostB.class, NepritomnostEB.class},
		
		{1000601, "separator", -1, 58000, -1, true, -1, null, true, true, true, null, null, null},
		     		
		//----------------- Mzdove vystupy ------------------------- 
		{MZD_VYST_000_ID, "mzdyVystup000", -1, 58000, 58000, false, 30, null, false, false, false, null, null, null, 5},
		
		{MZD_VYST_JMHZ, "mzdyVystJmhz", -1, MZD_VYST_000_ID, MZD_VYST_000_ID, true, -1, null, true, true, true, null, null, null},
		{MZD_VYST_REGZEC_ID, "mzdyVystupCsszRegzec", -1, MZD_VYST_JMHZ, MZD_VYST_JMHZ, false, 18, MZD_MODUL, false, false, false, AktualMzdy.class, CsszRegzecWizard.class, null},
		{MZD_VYST_JMHZ_ID, "mzdyVystupJmhz", -1, MZD_VYST_JMHZ, MZD_VYST_JMHZ, false, 18, MZD_MODUL, false, false, false, AktualMzdy.class, JmhzWizard.class, null},
		{MZD_VYST_JMHZ_HLAV_ID, "mzdyVystupJmhzHlav", -1, -1, -1, false, 18, MZD_MODUL, false, false, false, HlavPodaniJmhz.class, null, null},
		{MZD_VYST_JMHZ_POL_ID, "mzdyVystupJmhzPol", -1, -1, -1, false, 18, MZD_MODUL, false, false, false, PolPodaniJmhz.class, null, null},
		
		{MZD_VYST_OSSZ, "mzdyVystOssz", -1, MZD_VYST_000_ID, MZD_VYST_000_ID, true, -1, null, true, true, true, null, null, null},
		{MZD_VYST_PVPOJ_ID, "mzdyVystupCsszPrehledPoj", -1, MZD_VYST_OSSZ, MZD_VYST_OSSZ, false, 18, MZD_MODUL, false, false, false, AktualMzdy.class, PrehledPojistnehoForm.class, null},
		{MZD_VYST_CSSZ_OZNAM_ID, "mzdyVystupCsszOznam", -1, MZD_VYST_OSSZ, MZD_VYST_OSSZ, false, 18, MZD_MODUL, false, false, false, null, CsszOznameniWizard.class, null},
		{MZD_VYST_CSSZ_ELDP_ID, "mzdyVystupCsszEldp", -1, MZD_VYST_OSSZ, MZD_VYST_OSSZ, false, 18, MZD_MODUL, false, false, false, null, CsszEldpWizard.class, null},
		{MZD_VYST_PRIL_ZAD_ID, "mzdyVystupPrilZadosti", -1, MZD_VYST_OSSZ, MZD_VYST_OSSZ, false, 18, MZD_MODUL, false, false, false, null, CsszPrilohaZadostiForm.class, null},
		{MZD_VYST_HZUPN_ID, "mzdyVystupHzupn", -1, MZD_VYST_OSSZ, MZD_VYST_OSSZ, false, 18, MZD_MODUL, false, false, false, null, CsszHzupnForm.class, null},
		{MZD_VYST_OZUSPOJ_ID, "mzdyVystupCsszOzuspoj", -1, MZD_VYST_OSSZ, MZD_VYST_OSSZ, false, 18, MZD_MODUL, false, false, false, AktualMzdy.class, CsszOzuspojWizard.class, null},
		{MZD_VYST_VPDPP_ID, "mzdyVystupCsszVpdpp", -1, MZD_VYST_OSSZ, MZD_VYST_OSSZ, false, 18, MZD_MODUL, false, false, false, AktualMzdy.class, CsszVpdppWizard.class, null},
		
		{MZD_VYST_ZDR_POJ, "mzdyVystZdrPoj", -1, MZD_VYST_000_ID, MZD_VYST_000_ID, true, -1, null, true, true, true, null, null, null},
		{MZD_VYST_ZDR_PVPOJ_ID, "mzdyVystupZdrPrehledPoj", -1, MZD_VYST_ZDR_POJ, MZD_VYST_ZDR_POJ, false, 18, MZD_MODUL, false, false, false, null, ZdrPojPrehledPojistneForm.class, null},
		{MZD_VYST_ZDR_HROM_OZN_ID, "mzdyVystupZdrHromOzn", -1, MZD_VYST_ZDR_POJ, MZD_VYST_ZDR_POJ, false, 18, MZD_MODUL, false, false, false, null, ZdrPojHromOznForm.class, null},
		
		{MZD_VYST_FIN_UR, "mzdyVystFinUr", -1, MZD_VYST_000_ID, MZD_VYST_000_ID, true, -1, null, true, true, true, null, null, null},
		{MZD_VYST_DUCH_SPOR_HLAS_ID, "mzdyDuchSporHlaseni", -1, MZD_VYST_FIN_UR, MZD_VYST_FIN_UR, false, 18, MZD_MODUL, false, false, false, null, DuchSporHlaseniForm.class, null},			
		{MZD_VYST_POZP_ID, "mzdyPotOZdanPrijmech", -1, MZD_VYST_FIN_UR, MZD_VYST_FIN_UR, false, 18, MZD_MODUL, false, false, false, null, PotOZdanPrijmechForm.class, null},
		{MZD_VYST_DAN_VYPOCET_ID, "mzdyVystupDanVypocet", -1, MZD_VYST_FIN_UR, MZD_VYST_FIN_UR, false, 18, MZD_MODUL, false, false, false, null, DanVypocetForm.class, null},			
		{MZD_VYST_PODKL_VYUC_DANE_ID, "mzdyVystupPodklVyucDane", -1, MZD_VYST_FIN_UR, MZD_VYST_FIN_UR, false, 18, MZD_MODUL, false, false, false, null, PodklVyucDaneXmlForm.class, null},
		{MZD_VYST_DUCH_SPOR_VYUC_ID, "mzdyDuchSporVyuc", -1, MZD_VYST_FIN_UR, MZD_VYST_FIN_UR, false, 18, MZD_MODUL, false, false, false, null, DuchSporVyuctovaniForm.class, null},
		
		{MZD_VYST_MPSV, "mzdyVystUrPrace", -1, MZD_VYST_000_ID, MZD_VYST_000_ID, true, -1, null, true, true, true, null, null, null},
		{MZD_VYST_PRIJMY_ZAM_ID, "mzdyVystupPrijmyZam", -1, MZD_VYST_MPSV, MZD_VYST_MPSV, false, 18, MZD_MODUL, false, false, false, null, DolozeniPrijmuZamceForm.class, null},
		
		{MZD_VYST_MZD, "mzdyVystMzdVyst", -1, MZD_VYST_000_ID, MZD_VYST_000_ID, true, -1, null, true, true, true, null, null, null},
		{MZD_VYST_MZD_LIST_ID, "mzdyVystupMzdovyList", -1, MZD_VYST_MZD, MZD_VYST_MZD, false, 18, null, false, false, false, null, MzdovyListWizard.class, null},
		{MZD_VYST_PREHLED_MZD_SLOZKY_WIZARD, "prehledMzdSlozek", -1, MZD_VYST_MZD, MZD_VYST_MZD, false, 18, MZD_MODUL, false, false, false, null, PrehledMzdSlozekForm.class, null},
		{MZD_VYST_PRAC_PRAV_PRUM_ID, "mzdyVystupPracPravPrum", -1, MZD_VYST_MZD, MZD_VYST_MZD, false, 18, MZD_MODUL, false, false, false, PracPravPrumer.class, PracPravPrumerB.class, null},
		{MZD_VYST_DOVOL_CERPANI_ID, "mzdyVystupDovolCerpani", -1, MZD_VYST_MZD, MZD_VYST_MZD, false, 18, MZD_MODUL, false, false, false, DovolenaCerpani.class, DovolenaCerpaniB.class, null},
		{MZD_VYST_PREHL_PREC_POM_ID, "mzdyVystupPrehlPracPom", -1, MZD_VYST_MZD, MZD_VYST_MZD, false, 18, MZD_MODUL, false, false, false, PrehledPracPom.class, PrehledPracPomB.class, null},
		
		
		{MZD_VYST_OST, "mzdyVystOst", -1, MZD_VYST_000_ID, MZD_VYST_000_ID, true, -1, null, true, true, true, null, null, null},
		{58907, "mzdyVystupZapoctak", -1, MZD_VYST_OST, MZD_VYST_OST, false, 18, MZD_MODUL, false, false, false, null, ZapoctakForm.class, null},
		{MZD_VYST_PRUM_CISTY_VYD_ID, "mzdyVystupPrumCistyVyd", -1, MZD_VYST_OST, MZD_VYST_OST, false, 18, MZD_MODUL, false, false, false, null, PrumCistyVydWizard.class, null},
		{MZD_VYST_POJ_ODP, "mzdyVystupPojOdpovednosti", -1, MZD_VYST_OST, MZD_VYST_OST, false, 18, MZD_MODUL, false, false, false, null, PojisteniOdpovednostiForm.class, null},
		{58919, "mzdyVystupIspv", -1, MZD_VYST_OST, MZD_VYST_OST, false, 18, MZD_MODUL, false, false, false, null, IspvWizard.class, null},
		{MZD_VYST_PREP_POC_ZAM_ID, "mzdyVystupPrepPocZam", -1, MZD_VYST_OST, MZD_VYST_OST, false, 18, MZD_MODUL, false, false, false, null, PrepPocZamWizard.class, null},
		
		{58909, "prehledMzdSlozek", -1, -1, -1, false, 18, MZD_MODUL, false, false, false, PrehledMzdSlozky.class, MzdyFormB.class, null},
		{MDZ_VYST_PREHLED_ZAMESTNANCU, "prehledZamestnancu", -1, 58000, 58000, false, 18, MZD_MODUL, false, false, false, PrehledZamestnancu.class, PrehledZamestnancuB.class, null},
		{MDZ_VYST_PREHLED_PRAC_POM_JMHZ, "prehledPracPomJmhz", -1, 58000, 58000, false, 18, MZD_MODUL, false, true, false, PrehledPracPomJmhz.class, PrehledPracPomJmhzB.class, null},
		
		{1000602, "separator", -1, 58000, -1, true, -1, null, true, true, true, null, null, null},
		
		{PER_SKUP_OSOB_ID, "perSkupOsob", -1, 58000, 58000, false, 18, MZD_MODUL, true, true, true, SkupOsob.class, MzdyFormB.class, SkupOsobE.class},
		{CIS_MZD_SLOZ_UZIV_ID, "perCisMzdSlozUziv", -1, 58000, 58000, false, 18, MZD_MODUL, false, true, false, CisMzdSloz.class, CisMzdSlozB.class, CisMzdSlozUzivE.class},
		{PER_KONTROLA_MZD_SLOZEK, "mzdyKontrolaSlozek", -1, 58000, 58000, true, 18, MZD_MODUL, false, false, false, null, null, null, KontrolaMzdovychSlozekAction.class},
		{1127, "actRunProcess", -1, -1, 58000, false, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
		{58800, "mzdUcel", -1, TEST_MZDY_000_ID, -1, true, 18, MZD_MODUL, true, true, true, UcelMzdy.class, UcelB.class, UcelE.class},
		
	};
	
	/**
	 * Nastaveni akci uzivatelskeho rozhrani formularu (vselicos) pro mzdovy subsistem  
	 *
	 */
	public static Object[][] getFormInfoSettings()
	{		
		// Returns what Cloner's deepClone makes of the private table rather than the field itself,
		// and it runs that clone again on every call. The field is private and read nowhere else
		// here, so each call starts from the rows built at class initialization, including the
		// SYS_EDIT and MZD_MENU_PARENT choices made then.
		return Cloner.instance().deepClone(FORMS_INFOS_SETTINGS);		
	}
	
}

package cz.talretro.service;

/**
 * Integer ID constants for the forms, reports, lists and views of the accounting module.
 */
public class UctoFormConstants {
  /** IDs pro formuláře a seznamy */

	/** Formuláře */
	public static final int BAN_POL_ZAPOCTY_ID = 13012;
	/**
	 * Every field here is a static final int with a literal value, so Java copies the number into
	 * each class that reads it when that class is compiled. After a value changes, every class
	 * that uses it must be recompiled, or it keeps the old number.
	 */
	public static final int BAN_TYP_ZAPOCTY_ID = 13013;
	public static final int BAN_POL_ZAPOCTY_PR_ID = 13014;
	public static final int BAN_POL_BAN_ZAPOCTY_PR_ID = 13015;
	
	/** pokladna */
	public static final int POK_BSP_ID = 14020;
	/**
	 * POK_BSP_ID at 14020 lies outside the 14001 to 14010 run used by the rest of this block, and
	 * 14005 is not assigned in this block.
	 */
	public static final int POK_TYP_ID = 14001;
	public static final int POK_AKT_ID = 14002;
	public static final int POK_POL_ID = 14003;
	public static final int POK_SEZ_ID = 14004;
	public static final int POK_RADY_ID = 14006;
	public static final int POK_AKT_NP_ID = 14007;
	public static final int POK_AKT_NEFILTR_ID = 14008;
	public static final int POK_DENIK_ID = 14009;
	public static final int POK_POL_PR_ID = 14010;	
	
	/** PP */
	public static final int NAP_TYP_ID = 15101;
	/**
	 * In the 15xxx blocks the hundreds digit picks the document kind: 1 NAP, 2 NAV, 3 PPP, 4 PPV,
	 * 5 OBP, 6 OBV. The last two digits pick the role: 01 TYP, 02 DOKL, 03 POL, 04 RADY, 06
	 * DOKL_NEFILTR, 07 POL_PR, and 08 DOKL_NEZASKR for OBP and OBV only. No block uses 05.
	 */
	public static final int NAP_DOKL_ID = 15102;
	public static final int NAP_POL_ID = 15103;
	public static final int NAP_RADY_ID = 15104;
	public static final int NAP_DOKL_NEFILTR_ID = 15106;
	public static final int NAP_POL_PR_ID = 15107;

	/** VP */
	public static final int NAV_TYP_ID = 15201;
	public static final int NAV_DOKL_ID = 15202;
	public static final int NAV_POL_ID = 15203;
	public static final int NAV_RADY_ID = 15204;
	public static final int NAV_DOKL_NEFILTR_ID = 15206;	
	public static final int NAV_POL_PR_ID = 15207;	
	
	/** PPP */
	public static final int PPP_TYP_ID = 15301;
	public static final int PPP_DOKL_ID = 15302;
	public static final int PPP_POL_ID = 15303;
	public static final int PPP_RADY_ID = 15304;	
	public static final int PPP_DOKL_NEFILTR_ID = 15306;	
	public static final int PPP_POL_PR_ID = 15307;
	
	/** PPV */
	public static final int PPV_TYP_ID = 15401;
	public static final int PPV_DOKL_ID = 15402;
	public static final int PPV_POL_ID = 15403;
	public static final int PPV_RADY_ID = 15404;	
	public static final int PPV_DOKL_NEFILTR_ID = 15406;	
	public static final int PPV_POL_PR_ID = 15407;

	/** OBP */
	public static final int OBP_TYP_ID = 15501;
	public static final int OBP_DOKL_ID = 15502;
	public static final int OBP_POL_ID = 15503;
	public static final int OBP_RADY_ID = 15504;	
	public static final int OBP_DOKL_NEFILTR_ID = 15506;	
	public static final int OBP_POL_PR_ID = 15507;
	public static final int OBP_DOKL_NEZASKR_ID = 15508;
	
	/** OBV */
	public static final int OBV_TYP_ID = 15601;
	public static final int OBV_DOKL_ID = 15602;
	public static final int OBV_POL_ID = 15603;
	public static final int OBV_RADY_ID = 15604;	
	public static final int OBV_DOKL_NEFILTR_ID = 15606;	
	public static final int OBV_POL_PR_ID = 15607;
	public static final int OBV_DOKL_NEZASKR_ID = 15608;
	
	/** Číselníky */
	public static final int CIS_STR_ID = 20001;
	public static final int CIS_ZAK_ID = 20002;
	public static final int CIS_ZAK_NEHOTOV_ID = 20003;
  public static final int CIS_STATY_ID = 20004;
  /**
   * Values in this block do not follow declaration order. 20020 sits between 20004 and 20005, and
   * 20019 sits among the rate lists. Search the whole file for a value before taking it; 20022 is
   * not assigned anywhere in the file.
   */
  public static final int CIS_STATY_DPH_ID = 20020;
  public static final int CIS_MENY_ID = 20005;
	public static final int CIS_KURZY_ID = 20006;
	public static final int CIS_KURZY_SUBTBL_ID = 20007;
	public static final int CIS_KURZY_CEN_ID = 20008;
	public static final int CIS_KURZY_PRECEN_ID = 20019;	
	public static final int CIS_KONSYM_ID = 20009;
	public static final int CIS_SMERKOD_ID = 20010;
	public static final int CIS_MJ_ID = 20011;
  public static final int CIS_PSC_ID = 20012;
  public static final int CIS_CINNOST_ID = 20013;
  
  public static final int CISELNIKY_ZAK_ID = 20014;
	public static final int CIS_TYP_ZAK_ID = 20015;
	public static final int CIS_STAV_ZAK_ID = 20016;
	public static final int CIS_VYH_ZAK_ID = 20017;
	public static final int CIS_STAV_ZAK_NEHOTOV_ID = 20018;
	// číselník regionů DPH 20021
	public static final int CIS_REGION_ID = 20021;
	// číselník nezdanitelných částí základu daně
	public static final int CIS_UCEROZ_ID = 20023;
	// číselník osob 
	public static final int CIS_OSOBY_ID = 20024;
	/** zástupci osob */
	public static final int ZASTUPNOST_ID = 20041;
	
	// seznam členů organizačního DPH
	public static final int CIS_CLENDPH_ID = 20025;
	
	// číselník elektronických bankovních formátů
	public static final int CIS_ELBANFORMATY_ID = 20026;	
	/** Nové struktury */
	public static final int CIS_ELBANFORMATY_PRIKAZ_ID = 20050;	
	
	// číselník výbuhcových složek
	public static final int CIS_VYBKLICE_ID = 20027;
	
	// číselník textů
	public static final int CIS_TEXTY_ID = 20028;
	
	// číselník rolí
	public static final int ROLE_ID = 20029;
	
	// číselník přiřazených práv
	public static final int PRIST_PRAVA_ID = 20030;
	
	// číselník pro nového pomocníka, konkrétní instance
	public static final int ROLE_NOVA_WIZARD_ID = 20031;
	
	// Číselník (parametry) přenesení daňové povinnosti
	public static final int CIS_DPHPREN_ID = 20032;
	
	/** Číselník M:N ZAKAZKA_SKUP_PLNENI */
	public static final int CIS_SKUP_PLNENI_ID = 20043;
	
	// číselník skont
	public static final int CIS_SKONTO_ID = 20044;
	/** 
	 * Číselník Kontrolních kódů DPH 
	 */
	public static final int CIS_TAX_KEY_ID = 20045;
	
	/** 
	 * Číselník dokladů pro zpusoby vazby kontrolních kódů DPH 
	 */
	public static final int CIS_TAX_KEY_ITEM_ID = 20046;
	
  /** 
   * Nastavení skladu podle typu skladového pohybu 
   */
  public static final int CIS_DEF_STORE_ID = 20047;
	
	/** 
	 * číselník formy úhrady dokladů OBP, OBV
	 */
	public static final int CIS_FORMA_UHRADY_ID = 20033;
	/**
	 * The payment form variants take 20034 to 20037, directly after the base list at 20033.
	 */
	public static final int CIS_FORMA_UHRADY_ZAUC_ID = 20034;
	public static final int CIS_FORMA_UHRADY_FAK_ID = 20035;
	public static final int CIS_FORMA_UHRADY_KASA_ID = 20036;
	public static final int CIS_FORMA_UHRADY_POK_ID = 20037;

	/** číselník formy dopravy */
	public static final int CIS_FORMA_DOPRAVY_ID = 20038;
	
	/** číselník M:N Skupina - výhybková složka */
	public static final int CIS_SKUP_VYBKLIC_ID = 20039;
	
	/** Číselník čísel ze šablon ("//CISLO_BAL:","30") */
  public static final int CISLO_BAL_ID = 20040;
  
  // číselník členů konsolidované skupiny plátců pro výkaz DPH
  public static final int CIS_CLEN_KON_VYK_DPH_ID = 20042;
	
	/** IDs pro tisky */
	public static final int CIS_TYPUCOP_ID = 20101;
	
	/** EAN 128 */
	public static final int CIS_TYPUCOP_PRIJEM_ID = 20111;
	public static final int CIS_TYPUCOP_VYDEJ_ID = 20112;
	
	/**
	 * These run from 20131 to 20146 without gaps, and 20150 starts the document state lists,
	 * leaving only 20147 to 20149 before that next block.
	 */
	public static final int CIS_TYPUCOP_FAV_ID = 20131;
	public static final int CIS_TYPUCOP_FAP_ID = 20132;
	public static final int CIS_TYPUCOP_PHL_ID = 20133;
	public static final int CIS_TYPUCOP_ZAV_ID = 20134;
	public static final int CIS_TYPUCOP_BAN_ID = 20135;
	public static final int CIS_TYPUCOP_BAN_P_ID = 20136;
	public static final int CIS_TYPUCOP_BAN_V_ID = 20137;
	public static final int CIS_TYPUCOP_POK_ID = 20138;
	public static final int CIS_TYPUCOP_POK_P_ID = 20139;
	public static final int CIS_TYPUCOP_POK_V_ID = 20140;
	public static final int CIS_TYPUCOP_SKL_ID = 20141;
	public static final int CIS_TYPUCOP_SKL_P_ID = 20142;
	public static final int CIS_TYPUCOP_SKL_V_ID = 20143;
	public static final int CIS_TYPUCOP_INT_ID = 20144;
	public static final int CIS_TYPUCOP_TXP_ID = 20145;
	public static final int CIS_TYPUCOP_TXZ_ID = 20146;
	
	// číselín stavů dokladů
	public static final int CIS_STAV_DOKL_OBCH_ID = 20150;	
  /**
   * The per-document state lists use a different order from the 15xxx document blocks. Here PPP is
   * 20151 and NAP is 20153, while the blocks run NAP 151xx, NAV 152xx, PPP 153xx. A state list ID
   * therefore cannot be derived from a document block number by a fixed offset.
   */
  public static final int CIS_STAV_DOKL_OBCH_PPP_ID = 20151;
  public static final int CIS_STAV_DOKL_OBCH_PPV_ID = 20152;
  public static final int CIS_STAV_DOKL_OBCH_NAP_ID = 20153;
  public static final int CIS_STAV_DOKL_OBCH_NAV_ID = 20154;
  public static final int CIS_STAV_DOKL_OBCH_OBP_ID = 20155;
  public static final int CIS_STAV_DOKL_OBCH_OBV_ID = 20156;
	
	/** IDs pro servery */

	/** Intrastat */
	public static final int SERV_INTR_ID = 21007;
	/**
	 * INT_KURZY_ID at 21015 continues the Intrastat run from 21007 to 21015 despite its different
	 * prefix.
	 */
	public static final int INTR_DODPODM_ID = 21008;
	public static final int INTR_DRUHDOPR_ID = 21009;
	public static final int INTR_KRAJURC_ID = 21010;
	public static final int INTR_NOMENKLA_ID = 21011;
	public static final int INTR_MERJED_ID = 21012;
	public static final int INTR_OBCHTRANS_ID = 21013;
	public static final int INTR_ZVLPOH_ID = 21014;
	public static final int INT_KURZY_ID = 21015;
	
	/** Elektronické bankovnictví */
	public static final int EBAN_PRIKAZ_ID = 23001;
	/**
	 * The EBAN IDs run from 23001 to 23008 across both groups, and NAKUP_PRIKAZ_ID and
	 * PRODEJ_INKASO_ID sit inside that run.
	 */
	public static final int EBAN_PRIKAZ_POLOZKA_ID = 23002;
	public static final int EBAN_VYBER_FAKTURY = 23003;
	
	/** Elektronické bankovnictví - příkazy a inkasa */
	public static final int NAKUP_PRIKAZ_ID = 23004;
	public static final int EBAN_INKASO_ID = 23005;
	public static final int EBAN_INKASO_POLOZKA_ID = 23006;
	public static final int EBAN_VYBER_FAKTURY_INKASO = 23007;
	public static final int PRODEJ_INKASO_ID = 23008;
	
	/** IDs pro výstupní sestavy */

	/** Účetní analytika */
	public static final int VYS_UCETNIDENIK_ID = 24001;
	/**
	 * Most report IDs are followed by their wizard at ID plus 1, as with 24001 and 24002 here. The
	 * pairs that break this rule are marked where they occur.
	 */
	public static final int VYS_UCETNIDENIK_WIZARD_ID = 24002;
	
	public static final int VYS_POHYBY_NA_UCTECH_ID = 24003;
	public static final int VYS_POHYBY_NA_UCTECH_WIZARD_ID = 24004;
	
	public static final int VYS_STAVY_UCTU_ID = 24005;
	public static final int VYS_STAVY_UCTU_WIZARD_ID = 24006;
	
	/** Účetní analytika - Dle DPH */
	public static final int VYS_PODKLADY_DPH_ID = 24007;
	public static final int VYS_PODKLADY_DPH_WIZARD_ID = 24008;
	
	/** Účetní analytika - Syntetika */	
	public static final int VYS_OBRATOVA_PREDVAHA_ID = 24009;
	public static final int VYS_OBRATOVA_PREDVAHA_WIZARD_ID = 24010;
	
	/** Účetní analytika - DPH */	
	public static final int VYS_PRIZNANI_DPH_ID = 24011;
	/** Účetní analytika - Syntetika */	
	public static final int VYS_HLAVNI_KNIHA_ID = 24020;

	/** Účetní měsící bilance */
	public static final int VYS_SALDO_ID = 24021;
	public static final int VYS_SALDO_WIZARD_ID = 24022;
	
	public static final int VYS_ROZVAHA_ID = 24023;
	public static final int VYS_VYSLEDOVKA_ID = 24024;		
	
	public static final int VYS_ROZVAHA_PO_UCTECH_ID = 24025;
	public static final int VYS_VYSLEDOVKA_PO_UCTECH_ID = 24026;

	/** Deník v měně */
	public static final int VYS_POLOZKY_FAKTUR_ID = 24027;
	public static final int VYS_POLOZKY_FAKTUR_WIZARD_ID = 24028;
	
	/** Evidence daně z přidané hodnoty */
	public static final int VYS_DAN_EVID_ID = 24030;
	public static final int VYS_DAN_EVID_WIZARD_ID = 24031;
	
	/** Souhrnné hlášení */
	public static final int VYS_SOUHRNNE_HLASENI_ID = 24029;
	/**
	 * This wizard is 24032, not the report ID plus 1, because 24030 and 24031 are held by the
	 * VYS_DAN_EVID pair above.
	 */
	public static final int VYS_SOUHRNNE_HLASENI_WIZARD_ID = 24032;
	
	/** Analýza/kalkulace zakázky */
	public static final int VYS_ANALYZA_ZAKAZKY_ID = 24033;
	public static final int VYS_ANALYZA_ZAKAZKY_WIZARD_ID = 24034;
	
	/** Stárnutí pohledávek a závazků */
	public static final int VYS_PO_SPLATNOSTI_ID = 24035;
	public static final int VYS_PO_SPLATNOSTI_WIZARD_ID = 24036;

	/** Deník položek v ceníkovém členění */
	public static final int VYS_CENIKOVE_POHYBY_NAK_ID = 24037;
	public static final int VYS_CENIKOVE_POHYBY_PRO_ID = 24038;
	
	/** Intrastat */
	public static final int INTRASTAT_WIZARD_ID = 24039;
	public static final int INTRASTAT_POL_ID = 24040;
	public static final int INTRASTAT_RADKA_ID = 24041;
	
	/** Neuhrazené faktury */
	public static final int VYS_DOKL_FAK_UHR_ID = 24042;
	
	/** Výkaz nákladů a výnosů */
	public static final int VYS_VYKAZ_HOSPODARENI = 24054;
	
	//Saldo k datu
	public static final int VYS_SALDO_KDATU_ID = 24062;
	public static final int VYS_SALDO_KDATU_WIZARD_ID = 24063;
	
	// Uctoanova uzaverka - vystupni sablona
	public static final int VYS_UCTOVNA_UZAVERKA_ID = 24091;
	
	// Uctenidenik zjednoduseny - vystupni sablona
	public static final int VYS_UCETNIDENIK_ZJEDNODUSENY_ID = 24092;
	
	// Obratova polozka view - pomocna sestava pro zjednoduseny ucetnidenik
	public static final int VYS_OBRAT_POLOZKA_VIEW_ID = 24093;
	
	// Prizani daneprisvuc - vystupni sablona
	public static final int VYS_PRIZNANI_DAN_PO = 24094;	
	
	// Cashflow - vystupni sablona
	public static final int VYS_CASHFLOW_ID = 24095;

	// Položky faktur v zisku 
	public static final int VYS_POLOZKY_FAKTUR_ZISK_ODBERATELE_ID = 24043;
	public static final int VYS_POLOZKY_FAKTUR_ZISK_SKUPINY_FIREM_ID = 24044;
	public static final int VYS_POLOZKY_FAKTUR_ZISK_SKUPINY_CEN_ID = 24078;
	public static final int VYS_POLOZKY_FAKTUR_ZISK_ZBOZI_ID = 24045;
	public static final int VYS_POLOZKY_FAKTUR_ZBOZI_ODBERATELE_ID = 24046;
	public static final int VYS_POLOZKY_FAKTUR_ODBERATEL_ZBOZI_ID = 24047;
	public static final int VYS_POLOZKY_FAKTUR_VLASTNI_ID = 24048;
	
	// Přenesení daňové povinnosti
	public static final int VYS_DPH_PREN_ID = 24049;
	public static final int VYS_DPH_PREN_WIZARD_ID = 24050;
		
	// Výkaz položek cenových pohybů nákupu, prodeje
	public static final int VYS_CENY_VIEW_ID = 24051;
	public static final int VYS_CENY_VIEW_WIZARD_ID = 24052;
		
	// pomocná sestava pro přepočet cen na skladě
	public static final int VYS_CEN_HLAD_VIEW_ID = 24053;
		
	// Položky faktur v zisku - rozsah v měsících
	public static final int VYS_POLOZKY_FAKTUR_ZISK_ODBERATELE_MESICE_ID = 24055;
	/**
	 * Each monthly variant is its base ID plus 12, so 24043 becomes 24055 and 24048 becomes 24060.
	 * The exception is the SKUPINY_CEN pair, which is 24078 and 24079.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ZISK_SKUPINY_FIREM_MESICE_ID = 24056;
	public static final int VYS_POLOZKY_FAKTUR_ZISK_SKUPINY_CEN_MESICE_ID = 24079;
	public static final int VYS_POLOZKY_FAKTUR_ZISK_ZBOZI_MESICE_ID = 24057;
	public static final int VYS_POLOZKY_FAKTUR_ZBOZI_ODBERATELE_MESICE_ID = 24058;
	public static final int VYS_POLOZKY_FAKTUR_ODBERATEL_ZBOZI_MESICE_ID = 24059;
	public static final int VYS_POLOZKY_FAKTUR_VLASTNI_MESICE_ID = 24060;
	
	// Řádkové menu pro výkaz DPH - tlačítko Upravit
	public static final int VYS_RADEK_PRIZNANI_DPH_ID = 24061;	
	
	// Řádkové menu pro výkaz OSS 
	public static final int VYS_RADEK_PRIZNANI_OSS_ID = 24096;
	
	// Analýza nákupů 
	public static final int VYS_ANALYZA_NAKUPU_ID = 24064;
	public static final int VYS_ANALYZA_NAKUPU_WIZARD_ID = 24065;
	public static final int VYS_ANALYZA_NAKUPU_DODAVATELE_ID = 24066;
	public static final int VYS_ANALYZA_NAKUPU_SKUPINY_FIREM_ID = 24067;
	public static final int VYS_ANALYZA_NAKUPU_ZBOZI_ID = 24068;
	public static final int VYS_ANALYZA_NAKUPU_ZBOZI_DODAVATELE_ID = 24069;
	public static final int VYS_ANALYZA_NAKUPU_DODAVATELE_ZBOZI_ID = 24070;
	public static final int VYS_ANALYZA_NAKUPU_VLASTNI_ID = 24071;
	/**
	 * Each monthly variant is its base ID plus 6, so DODAVATELE 24066 becomes 24072 and VLASTNI
	 * 24071 becomes 24077. The SKUPINY_CEN pair below is the exception: 24080 and 24081, plus 1.
	 */
	public static final int VYS_ANALYZA_NAKUPU_DODAVATELE_MESICE_ID = 24072;	
	public static final int VYS_ANALYZA_NAKUPU_SKUPINY_FIREM_MESICE_ID = 24073;
	public static final int VYS_ANALYZA_NAKUPU_ZBOZI_MESICE_ID = 24074;
	public static final int VYS_ANALYZA_NAKUPU_ZBOZI_DODAVATELE_MESICE_ID = 24075;
	public static final int VYS_ANALYZA_NAKUPU_DODAVATELE_ZBOZI_MESICE_ID = 24076;
	public static final int VYS_ANALYZA_NAKUPU_VLASTNI_MESICE_ID = 24077;
	public static final int VYS_ANALYZA_NAKUPU_SKUPINY_CEN_ID = 24080;
	public static final int VYS_ANALYZA_NAKUPU_SKUPINY_CEN_MESICE_ID = 24081;
	
	//Ekokom výkaz
  public static final int VYS_EKOKOM_VYKAZ_ID = 24082;
  public static final int VYS_EKOKOM_VYKAZ_WIZARD_ID = 24083;
  
  //Konsolidovany vykaz DPH
  public static final int VYS_KON_VYK_DPH_ID = 24084;
  public static final int VYS_KON_VYK_DPH_WIZARD_ID = 24085;
  
  //Vykaz MOSS
  public static final int VYS_VYK_MOSS_ID = 24086;
  public static final int VYS_VYK_MOSS_WIZARD_ID = 24087;
  
  //Vykaz OSS
  public static final int VYS_VYK_OSS_ID = 24088;
  public static final int VYS_VYK_OSS_WIZARD_ID = 24089;
  
  //Vazebni doklady
  public static final int VYS_VAZEBNI_DOKLADY_ID = 24090;

  // testovací menu pro sestavy
  public static final int VYS_TEST_MENU = 24100;
	
	//nové sestavy na saldokonto
  public static final int VYS_NEUHRAZENE_PO_SPLATNOSTI_ID = 24110;
  public static final int VYS_NEUHRAZENE_PO_SPLATNOSTI_2_ID = 24111;
  /**
   * These wizard IDs are their report IDs plus 100 (24110 to 24210, 24111 to 24211), not plus 1 as
   * in most pairs above.
   */
  public static final int VYS_NEUHRAZENE_PO_SPLATNOSTI_WIZARD_ID = 24210;
  public static final int VYS_NEUHRAZENE_PO_SPLATNOSTI_2_WIZARD_ID = 24211;

  /** Číselníky - rady, rady dle diáře */
	public static final int NEZ_RADYROK_ID = 30001;
	public static final int NEZ_RADYDIRY_ID = 30002;	
	public static final int NEZ_VAZBY_DOKL_ID = 30003;
	public static final int DOKLFAK_MODULFREE_ID = 30004;
	
	
	/**
	 * This and PAROVANI_FORM_ID both hold 30015. Code that maps an ID back to a form cannot tell
	 * the two apart, and a switch on a form ID can list only one of them as a case label, because
	 * Java rejects duplicate case constants.
	 */
	public static final int DOKLFAK_UHRADY_MODULFREE_ID = 30015;
	/** Spárování uhrazených faktur */
	public static final  int PAROVANI_FORM_ID = 30015;
	public static final int DOKLFAK_UHRADY_MODULFREE_WITH_PAGING_ID = 30056;
	
	public static final int DOKLFAK_PENALE_MODULFREE_ID = 30031;
	
	public static final int DOKLINT_MODULFREE_ID = 30005;
	
	public static final int TYP_DOKL_MODULFREE_ID = 30006;	

	public static final int RADA_MODULFREE_ID = 30007;	

	public static final int PREPOCET_OBRATU_ID = 30008;
		
	public static final int NEZ_FIFO_VAZBY_ID = 30009;
	public static final int NEZ_VAZBY_POLSKLAD_ID = 30010;
	
	public static final int XSLT_ID = 30058;
	
	/** externi id */
	public static final int EXTERNAL_ID_ID = 30011;
	
	public static final int STROM_ID = 30012;
	public static final int UZEL_ID = 30013;
	public static final int VAZ_UZEL_ID = 30014;
	/**
	 * ZAMKY_ID and ZURNAL_ID take 30100 and 30101, apart from the 30012 to 30021 run around them.
	 * LOCK_ID further down is a separate value, 30040.
	 */
	public static final int ZAMKY_ID = 30100;
	public static final int ZURNAL_ID = 30101;
	public static final int AUTOTISK_ID = 30016;
	public static final int FILTRY_ID = 30017;
	public static final int DOTAZY_ID = 30018;
	public static final int DOTAZY_PARAM_ID = 30019;
	public static final int DOTAZY_PROP_ID = 30020;
	public static final int DOTAZY_VIEW_ID = 30021;
	
	public static final int BSP_MODULFREE_ID = 30022;
	
	/** Zobrazení a párovaní vazby bez vazby na polpohyby */
	public static final int NEZ_DPOLSKLADF_ID = 30023;
	
  public static final int POLFAK_MODULFREE_ID = 30024;
  
  public static final int DOKLOBCH_MODULFREE_ID = 30025;
  
  public static final int POLOBCH_MODULFREE_ID = 30026;
  
  public static final int VAZBA_TYP_ID = 30027;
  
  public static final int VAZBA_ID = 30028;
  
  public static final int VAZBA_VIEW_ID = 30029;
  
  /** param form id */
  public static final int PARAM_ID = 30030;
  
  /** self-standing*/
  public static final int CUSTOM_BUTTON_ID = 30032;  
  
  /** dashboard */
  public static final int DASHBOARD_PANEL_ID = 30033;
  public static final int DASHBOARD_SHARING_ID = 30034;
  
  /** stejne jako POLINT_ID */
  public static final int POLINT_MODULFREE_ID = 30035;

  /** stejne jako POLSKL_ID */
  public static final int POLSKL_MODULFREE_ID = 30036;

  /** dashboard */
  public static final int INSIGHT_ID = 30037;

  /** integrace */
  public static final int INTEGRACE_ID = 30038;

  /** doplněk */
  public static final int DOPLNEK_ID = 30039;

  /** zámek */
  public static final int LOCK_ID = 30040;

  /** Doklad a položky pro zobrazení pluginů/addons */
  public static final int OBJEKT_DOPLNKU_ID = 30075;

  /** Obecný doklad pro zobrazení pluginů/addons */
  public static final int TEMP_OBJECT_ID = 30076;
  
  /** TYP_OBECNY_POHYB form ID*/
  public static final int TYP_DOKL_UHRADA_MODULFREE_ID = 30050;
  
  /* typÚhrady ve formuláři ZDD */
  public static final int TYP_DOKL_ZDD_MODULFREE_ID = 30051;
  
  /* opět týpÚhrady, ale tentokráte v dobropisu */
  public static final int TYP_DOKL_DOBR_MODULFREE_ID = 30052;
  
  /* doklint uhrady */
  public static final int DOKLINT_UHRADY_MODULFREE_ID = 30053;

  /* Doklad faktury s detailem záloh - DOKLFAK_ZALOHY_MODULFREE_ID*/
  public static final int DOKLFAK_ZALOHY_MODULFREE_ID = 30054;
  
  /* spárování provazby dokladů*/
  public static final int DOKLFAK_ZAPOCTY_MODULFREE_ID = 30055;

  /**
   * 30056 and 30058 fall inside this 30050 to 30059 run but are declared further up, next to the
   * DOKLFAK_UHRADY and XSLT constants.
   */
  public static final int PREPOCET_DANEVID_ID = 30057;

  public static final int DOKLAD_NAHLED_MODULFREE_ID = 30059;
  
  /**
   * Elektronická fakturace
   */
  public static final int E_FAKTURACE_ID = 30084;
  
  /**
   * Automatizace
   */
  public static final int AUTOMATIZACE_ID = 30081;
  
  /**
   * Typ automatizace
   */
  public static final int AUTOMATIZACE_TYP_ID = 30080;
  
  /**
   * Dotazy web API token ID
   */
  public static final int API_TOKEN_ID = 30082;

  /**
   * Dotazy web API token endpoint ID
   */
  public static final int API_TOKEN_ENDPOINT_ID = 30083;

  // formuláře DOTAZ_ZMENY
  public static final int DOTAZ_ZMENY_VIEW_ID = 30060;
    
  /* změna multi modulu BAN_POK_BSP_ID*/
  public static final int BAN_POK_BSP_ID = 30061;
  
  /* Uložené přiznání k DPH - nová sada sestava FTL - ULOZENE_PRIZNANI_DPH_ID*/
  public static final int ULOZENE_PRIZNANI_DPH_ID = 30062;
    
  /* Uložené přiznání konsolidované k DPH - nová sada sestava FTL - ULOZENE_PRIZNANI_KON_VYK_DPH_ID*/
  public static final int ULOZENE_PRIZNANI_KON_VYK_DPH_ID = 30063;
  
  /**
   * The OBP and OBV realisation targets form one run from 30064 to 30071. OBP has six targets (new
   * or existing FAV, PRODEJKA and VYDEJKA), and OBV has two (new or existing FAP).
   */
  public static final int REALIZACE_OBP_DO_NOVE_FAV_ID = 30064;
  
  public static final int REALIZACE_OBP_DO_EXISTUJICI_FAV_ID = 30065;
  
  public static final int REALIZACE_OBP_DO_NOVE_PRODEJKY_ID= 30066;
  
  public static final int REALIZACE_OBP_DO_EXISTUJICI_PRODEJKY_ID= 30067;
  
  public static final int REALIZACE_OBP_DO_NOVE_VYDEJKY_ID= 30068;
  
  public static final int REALIZACE_OBP_DO_EXISTUJICI_VYDEJKY_ID= 30069;
  
  public static final int REALIZACE_OBV_DO_NOVE_FAP_ID= 30070;
  
  public static final int REALIZACE_OBV_DO_EXISTUJICI_FAP_ID= 30071;
}

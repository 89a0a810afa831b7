package cz.talretro.service;

/**
 * Numeric and string constants that identify modules, forms and dialogs.
 */
public class UctoFormConstants {
	/**
	 * -1 is below every menu number in this class, which run from 1 up.
	 */
	public static final int NONE_MID = -1;
	// Menu
	public static final int NASTAV_MID = 1;
	/**
	 * Literal form IDs in a group usually start at this menu number times 1000 plus one, e.g.
	 * UC_DOKL_MID 2 and UC_DOKL_UCTY_ID 2001, or FAP_MID 11 and FAP_TYP_ID 11001. Not every group
	 * follows this: UC_SEST_MID is 22, but its IDs start at 3101.
	 */
	public static final int UC_DOKL_MID = 2;
	public static final int UC_ZPRAC_MID = 3;
	public static final int ADR_MID = 4;
	public static final int CRM_MID = 5;
	public static final int CEN_MID = 6;
	public static final int SKL_MID = 7;
	public static final int FAV_MID = 8;
	public static final int PROD_MID = 9;
	public static final int ABC_MID = 10;
	public static final int FAP_MID = 11;
	public static final int ZAPOC_MID = 12;
	public static final int BAN_MID = 13;
	public static final int POK_MID = 14;
	public static final int OBCH_MID = 15;
	public static final int MAJ_MID = 16;
	public static final int VYR_MID = 17;
	public static final int MZD_MID = 18;
	public static final int KNI_MID = 19;
	public static final int CIS_MID = 20;
	public static final int SERV_MID = 21;	
	public static final int UC_SEST_MID = 22;
	
	/**
	 * This leaves a gap after 22, so 23..29 are not used by any menu number here.
	 */
	public static final int NEZ_MID = 30;
	
	// Kody modulů
	public static final String FAP_MODUL = "FAP";
	/**
	 * Module codes are three-letter strings, a separate key from the numeric *_MID values.
	 * FAP_MODUL and FAP_MID share an abbreviation but no value.
	 */
	public static final String FAV_MODUL = "FAV";
	public static final String BAN_MODUL = "BAN";
	public static final String POK_MODUL = "POK";
	public static final String SKL_MODUL = "SKL";
	public static final String INT_MODUL = "INT";
	public static final String NAP_MODUL = "NAP";
	public static final String NAV_MODUL = "NAV";
	public static final String PPP_MODUL = "PPP";
	public static final String PPV_MODUL = "PPV";
	public static final String OBP_MODUL = "OBP";
	public static final String OBV_MODUL = "OBV";
	public static final String PHL_MODUL = "PHL";
	public static final String ZAV_MODUL = "ZAV";
	public static final String TXZ_MODUL = "TXZ";
	public static final String TXP_MODUL = "TXP";
	public static final String DOD_MODUL = "DOD";
	public static final String ODB_MODUL = "ODB";
	public static final String SES_MODUL = "SES";
	
	/**
	 * Base IDs step by 1000 from 50000. Derived IDs are base plus a small offset, e.g.
	 * PRODEJ_000_ID + 5 = 54005. Every literal form ID below is at most 13020, so the derived IDs
	 * cannot collide with them while each offset stays under 1000.
	 */
	public static final int FIRMA_000_ID = 50000;
	public static final int ADRESAR_000_ID = 51000;
	public static final int ZBOZI_000_ID = 52000;
	public static final int PRODEJ_000_ID = 54000;
	public static final int NAKUP_000_ID = 55000;
	public static final int PENIZE_000_ID = 56000;
	public static final int MAJETEK_000_ID = 57000;
	public static final int ZAMESTNANC_000_ID = 58000;
	public static final int UCETNICTVI_000_ID = 59000;
	public static final int NASTAV_000_ID = 60000;
	public static final int POMOC_000_ID = 62000;
	public static final int UCET_VYST_000_ID = 63000;

	// 64000 se vyuziva pro testovani
	public static final int TEST_000_ID = 64000;
	// rozsah identifikátorů dashboard panelů
		public static final int DASHBOARD_000_ID = 65000;
		/**
		 * Any change here moves DASHBOARD_LAST_PANEL_ID along with it. It must stay at or below
		 * 1000 so the range ends before 66000.
		 */
		public static final int DASHBOARD_MAX_PANEL_COUNT = 100;
		/**
		 * Inclusive upper bound of the dashboard panel range: 65000 + 100 - 1 = 65099, so panels
		 * take 65000..65099. If the count goes above 1000, the last ID reaches 66000 and overlaps
		 * GDPR_000_ID.
		 */
		public static final int DASHBOARD_LAST_PANEL_ID = DASHBOARD_000_ID + DASHBOARD_MAX_PANEL_COUNT - 1;

	/**
	 * This starts above the last dashboard ID (65099), so the two ranges stay apart with the
	 * current panel count.
	 */
	public static final int GDPR_000_ID = 66000;

	
	// firma
	public static final int VYBER_FIRMY_ACTION_ID = FIRMA_000_ID + 2;
	public static final int ZALOHA_DB_ID = FIRMA_000_ID + 3;
	public static final int NOVA_FIRMA_WIZARD_ID = FIRMA_000_ID + 4;
	public static final int VYBER_FIRMY_ID = FIRMA_000_ID + 6;
	public static final int ODPOJENE_FIRMY_ID = FIRMA_000_ID + 7;
	public static final int INICIALIZACE_FIRMY_ID = FIRMA_000_ID + 8;
	public static final int FIRMA_MIGRATOR_ID = FIRMA_000_ID + 9;
	public static final int NOVE_SEZENI_ID = FIRMA_000_ID + 10;
	
	// prodej
	public static final int PRODEJ_TYPY_ID  = PRODEJ_000_ID + 1;
	public static final int PRODEJ_TUO_ID   = PRODEJ_000_ID + 2;
	public static final int PRODEJ_RADY_ID = PRODEJ_000_ID + 3;
	
    public static final int CISLO_BAL_WIZARD_ID = PRODEJ_000_ID + 4;    
    public static final int EET_KOM_ID = PRODEJ_000_ID + 5;
    public static final int EET_KOM_VIEW_ID = PRODEJ_000_ID + 6;

	// nakup 
    public static final int NAKUP_TYPY_ID  = NAKUP_000_ID + 1;
	public static final int NAKUP_TUO_ID   = NAKUP_000_ID + 2;
	public static final int NAKUP_RADY_ID = NAKUP_000_ID + 3;
	
	// penize 
	public static final int PENIZE_POLOZKY_ID = PENIZE_000_ID + 1;
	public static final int PENIZE_TYPY_ID  = PENIZE_000_ID + 2;
	public static final int PENIZE_TUO_ID   = PENIZE_000_ID + 3;
	public static final int PENIZE_RADY_ID = PENIZE_000_ID + 4;
	
	// uctovictvi
	public static final int UCETNICTVI_POLOZKY_ID  = UCETNICTVI_000_ID + 1;
	public static final int UCETNICTVI_TYPY_ID     = UCETNICTVI_000_ID + 2;
	public static final int UCETNICTVI_TUO_ID      = UCETNICTVI_000_ID + 3;
	public static final int UCETNICTVI_RADY_ID     = UCETNICTVI_000_ID + 4;
	
	// pomoc
	public static final int PODPORA_ID  = POMOC_000_ID + 2;
	public static final int POSLAT_REAKCI_ID = POMOC_000_ID + 3;
	public static final int NAPOVEDA_ID = POMOC_000_ID + 4;

	public static final int LICENCE_ID = POMOC_000_ID + 5;
	public static final int IMPORT_LICENSE_ID = POMOC_000_ID + 6;
	public static final int KOUPIT_LICENCI_ID = POMOC_000_ID + 7;
	public static final int AKTUAL_LICENCI_ID = POMOC_000_ID + 8;
	public static final int CASTE_DOTAZY_ID = POMOC_000_ID + 9;

	public static final int DISK_USAGE_ID = POMOC_000_ID + 10;
	public static final int NABIDKA_DOPLNKU_ID = POMOC_000_ID + 11;
	public static final int WEBOVE_ROZHRANI_ID = POMOC_000_ID + 12;
	public static final int NOVINKY_ID = POMOC_000_ID + 13;

	// nastaveni
	public static final int NASTAV_PROGRAM_ID = 1001;
	public static final int NASTAV_DPH_ID = 1003;
	public static final int NASTAV_NASTAVENI_ID = 1004;
	public static final int NASTAV_UCETNIOBDOBI_ID = 1005;
	public static final int NASTAV_UCETNIOBDOBI_TITUL_ID = 1006;
	public static final int ZMENA_UCET_OBDDOBI = 1007;
	public static final int NASTAV_LOGO_ID = 1008;
	public static final int NASTAV_CISELNIKY_ID = 1009;
	public static final int PRAVA_FIRMY_ID = 1010;
	public static final int IMPORT_Z_EXCELU = 1011;
	public static final int NASTAV_SERVER_ID = 1012;
	public static final int PRISTUP_ID = 1013;
	public static final int OPRAV_SKLAD = 1014;
	public static final int NASTAV_SERVER_PETR_ID = 1051;
	public static final int ZARIZENI_KOM = 1052;
	public static final int SABLONA_MAIL = 1053;
	public static final int NASTAV_SMTP_ID = 1054;
	/**
	 * The certificate IDs are spread over 1002, 1015, 1042 and 1044 rather than one run.
	 */
	public static final int OSCERT_ID = 1015;
	public static final int OSCERT_ID_OSOBNI = 1002;
	public static final int OSCERT_ID_EET = 1042;
    public static final int OSCERT_ID_FINBRICKS = 1044;
	public static final int OSCERT_NOVY_WIZARD_ID = 1016;
	public static final int OSCERT_CIPHER_ID = 1017;
	public static final int OSCERT_PREHLED_ID = 1018;
	public static final int ADRCERT_ID = 1019;
	public static final int ADRCERT_NOVY_WIZARD_ID = 1020;
	public static final int ADRCERT_CIPHER_ID = 1021;
	public static final int OSCERT_UNLOCK_ID = 1022;
	public static final int AUTCERT_ID = 1023;
	public static final int AUTCERT_NOVY_WIZARD_ID = 1024;
	public static final int AUTCERT_CIPHER_ID = 1025;
	public static final int NASTROJE_IMPORT_ID = 1026;
	public static final int IMPORT_Z_ISDOC_ID = 1027;
	public static final int NASTAV_PODRAZ_ID = 1028;
	public static final int PRILOHA_ID = 1029;
	public static final int PRILOHA_DATA_ID = 1030;
	/**
	 * These are defined by the asset and employee bases rather than the 10xx settings numbers:
	 * 57000 + 119 = 57119 and 58000 + 120 = 58120.
	 */
	public static final int MAJ_PRILOHA_ID = MAJETEK_000_ID + 119;
	public static final int PRILOHA_MZDY_ID = ZAMESTNANC_000_ID + 120;
	public static final int TWO_PHASE_AUTH_SETUP = 1043;
	public static final int ZMEN_HESLO_ID = 1031;
	public static final int KONEKTOR_ID = 1032;
	public static final int KONEKTOR_NOVY_WIZ_ID = 1033;
	public static final int INTER_OBCH_SYNCH_WIZ_ID = 1034;
	public static final int KONEKTOR_SYNCH_WIZ_ID = 1039;
	public static final int REPORT_ID = 1035;
	public static final int REPORT_DATA_ID = 1036;	
	public static final int PRAVA_SERVERU_ID = 1037;
	public static final int IMPORT_Z_XML = 1038;
	public static final int REALIZUJ_POZADAVKY = 1040;
	public static final int MIGRACE_S3	= 1041;
	public static final int NASTAV_ZURNAL_ID = 1050;
	public static final int ZMEN_EMAIL_ID = 1055;
	
	/**
	 * The 11xx numbers are kept apart from the 10xx settings. Process IDs 1121..1128 follow the
	 * order of the base IDs from 51000 to 59000.
	 */
	public static final int ACT_DEFINICE_ID  = 1102;
	public static final int ACT_SKUPINY_ID  = 1103;
    public static final int ACT_CLENSTVI_ID  = 1104;
    
    public static final int ACT_RUN_PROCESS_PARTNERI_ID    = 1121;
    public static final int ACT_RUN_PROCESS_ZBOZI_ID       = 1122;
    public static final int ACT_RUN_PROCESS_PRODEJ_ID      = 1123;
    public static final int ACT_RUN_PROCESS_NAKUP_ID       = 1124;
    public static final int ACT_RUN_PROCESS_PENIZE_ID      = 1125;
    public static final int ACT_RUN_PROCESS_MAJETEK_ID     = 1126;
    public static final int ACT_RUN_PROCESS_ZAMESTNANEC_ID = 1127;
    public static final int ACT_RUN_PROCESS_UCETNICTVI_ID  = 1128;
	
	// ucetnictvi
	// ucetni doklady
	public static final int UC_DOKL_UCTY_ID = 2001;
	public static final int UC_DOKL_OBRAT_ID = 2006;
	public static final int UC_DAN_EVID_ID = 2007;
	public static final int UC_POC_OBRATY_ID = 2008;
	
	// interni doklady
	public static final int INT_TYP_ID = 2101;
	public static final int INT_DOKL_ID = 2102;
	public static final int INT_POL_ID = 2103;
	public static final int INT_RADY_ID = 2104;
	public static final int INT_DOKL_NEFILTR_ID = 2105;
	/**
	 * The item overview jumps to 2110, the same +10 slot used by PHL, ZAV, TXZ and BAN item
	 * overviews in their own groups.
	 */
	public static final int INT_POL_PR_ID = 2110;
	
	// zpracování
	public static final int UC_ZPRAC_DPH_ID = 3001;
	public static final int UC_ZPRAC_DENIK_ID = 3002;
	public static final int UC_ZPRAC_KNIHA_ID = 3003;
	public static final int UC_ZPRAC_PREDV_ID = 3004;
	public static final int UC_ZPRAC_ROZV_ID = 3005;
	public static final int UC_ZPRAC_VYSL_ID = 3006;
	public static final int UC_ZPRAC_CASHF_ID = 3007;
	public static final int UC_ZPRAC_SESTAVY_ID = 3008;
	public static final int UC_ZPRAC_STAV_UCE_ID = 3009;
	public static final int UC_ZPRAC_UCE_PRIP_ID = 3010;
	public static final int UC_ZPRAC_SALDO_ID = 3011;
    
	// sestavy uctovnictvi
	public static final int UC_SEST_TYP_ORG_ID         = 3101;
	public static final int UC_SEST_UCET_ID            = 3102;
	public static final int UC_SEST_RADEK_ID           = 3103;
	public static final int UC_SEST_ROZP_UCTY_ID       = 3104;
	public static final int UC_SEST_STD_PRED_ID        = 3105;
	public static final int UC_SEST_UZIV_PRED_ID       = 3106;
	public static final int UC_SEST_SUM_ID             = 3107;
	public static final int UC_SEST_UMISTENI_UCTU_ID   = 3108;
	public static final int UC_SEST_PRICTENI_ROZDILU_ID      = 3109;
	public static final int UC_SEST_RADEK_VYBER_ID     = 3110;


	// adresar 
	public static final int ADR_SKU_ID = 4001;
	public static final int ADR_FIR_ID = 4002;
	/**
	 * The address-book numbers are not in order: 4013 and 4029 sit next to related lower IDs, and
	 * 4021..4030 follow 4012.
	 */
	public static final int ADR_FIR_SEARCH_ID = 4013;
	public static final int ADR_KON_ID = 4003;
	public static final int ADR_KON_STD_ID = 4029;
	public static final int ADR_UDA_ID = 4004;
	public static final int ADR_BAN_ID = 4005;
	public static final int ADR_MUR_ID = 4006;
	public static final int NAKUP_DODAVATEL = 4007;
	public static final int PRODEJ_ODBERATEL = 4008;
	public static final int ADR_ADR_KON_ID = 4009;
	public static final int ADR_ADR_UDA_ID = 4010;
	public static final int ADR_ADR_MUR_ID = 4030;
	public static final int ADR_KALENDAR_ID = 4011;
	public static final int ADR_UDA_RU_ID = 4012;
	public static final int ADR_FIR_ODB_DOD_ID = 4021;
	public static final int ADR_FIR_ZDR_ID = 4022;
	public static final int ADR_FIR_SOC_ID = 4023;
	public static final int ADR_FIR_FU_ID = 4024;
	public static final int ADR_FIR_VYR_ID = 4025;
	public static final int ADR_TYP_AKT_ID = 4026;
	public static final int ADR_TYP_NAKL_AKT_ID = 4027;
	public static final int ADR_NAKL_AKT_ID = 4028;
	
	// smlouvy
	public static final int ADR_SMLOUVY_ID = 4101;
	public static final int ADR_POL_SMLOUVY_ID = 4102;
	/**
	 * These derive from ADR_POL_SMLOUVY_ID (4102), not ADR_SMLOUVY_ID, and give 4103..4107.
	 * Changing ADR_SMLOUVY_ID moves the lines from +10 onwards but leaves these in place.
	 */
	public static final int ADR_POL_SMLOUVY_INT_ID = ADR_POL_SMLOUVY_ID + 1;
	public static final int ADR_POL_SMLOUVY_EXT_ID = ADR_POL_SMLOUVY_ID + 2;
	public static final int ADR_POL_SMLOUVY_DODAVATEL_ID = ADR_POL_SMLOUVY_ID + 3;
	public static final int ADR_POL_SMLOUVY_DODAVATEL_INT_ID = ADR_POL_SMLOUVY_ID + 4;
	public static final int ADR_POL_SMLOUVY_DODAVATEL_EXT_ID = ADR_POL_SMLOUVY_ID + 5;
	/**
	 * ADR_SMLOUVY_ID + 10..12 gives 4111..4113, and + 20..25 below gives 4121..4126. Offsets 1..9
	 * from 4101 are partly taken by the 4102-based IDs above, so any new offset has to be checked
	 * against both sets.
	 */
	public static final int ADR_TYP_SMLOUVY_ID = ADR_SMLOUVY_ID + 10;
	public static final int ADR_STAV_SMLOUVY_ID = ADR_SMLOUVY_ID + 11;
	public static final int ADR_ZURNAL_SMLOUVY_ID = ADR_SMLOUVY_ID + 12;
	
	public static final int ADR_SMLOUVY_VIEW_ID = ADR_SMLOUVY_ID + 20;
	public static final int ADR_DODAVATELE_ID = ADR_SMLOUVY_ID + 21;
	public static final int ADR_ODBERATELE_ID = ADR_SMLOUVY_ID + 22;
	public static final int ADR_SMLOUVY_DODAVATEL_ID = ADR_SMLOUVY_ID + 23;
	public static final int ADR_SMLOUVY_DODAVATEL_VIEW_ID = ADR_SMLOUVY_ID + 24;
	public static final int ADR_TYP_DODAVATEL_SMLOUVY_ID = ADR_SMLOUVY_ID + 25;
	
	public static final int CS_PRISTUP_ID = 5001;
	public static final int CSERVER_DIALOG_ID = 5002;
	public static final int CSERVER_DIALOG_NOVY_ID = 5003;
	public static final int NOVA_FIRMA_ID = 5004;
	public static final int PRVNI_SPUSTENI_ID = 5005;
	public static final int ACTIVATION_DIALOG_ID = 5006;
	
	// cenik
	public static final int CEN_SKU_ID = 6001;
	public static final int CEN_HLAD_ID = 6002;
	public static final int CEN_AKT_ID = 6003;
	public static final int CEN_AKT_VYBER_ID = 6004;
	public static final int CEN_AKT_BEZ_STROMU_ID = 6005;
	public static final int CEN_AKT_VIEW_TEMP_ID = 6007;
	public static final int CEN_AKT_VIEW_ID = 6008;
	public static final int CEN_SADY_ID = 6011;
	public static final int CEN_CENY_ID = 6020;
	public static final int CEN_DODAVATELE_ID = 6021;
	/**
	 * 6053 is the highest price-list ID here, although it is placed among the 602x entries.
	 */
	public static final int CEN_DODAVATELE_PLATNY_ID = 6053;
	public static final int CEN_DODAVATELE_VIEW_ID = 6022;
	public static final int CEN_ODBERATELE_ID = 6023;
	public static final int CEN_POPLATEK_ID = 6024;
	public static final int CEN_PODOBNE_ID = 6025;
	public static final int CEN_SKUP_CEN_ID = 6026;
	public static final int CEN_TYP_SAZBY_DPH_ID = 6027;
	public static final int CEN_KUSOVNIK_ID = 6031;
	public static final int CEN_STROM_PRIPOJIT_ID = 6041;
	public static final int CEN_STROM_ODPOJIT_ID = 6042;
	public static final int CEN_ATRIBUT_ID = 6043;
	public static final int CEN_PRISLUSENSTVI_ID = 6044;
	public static final int CEN_STAV_CEN_ID = 6045;
	public static final int CEN_TYP_ATRIBUTU_ID = 6046;
	public static final int CEN_TYP_ZBOZI_ID = 6047;
	public static final int CEN_CIS_ATRIBUTU_ID = 6048;
	public static final int CEN_STAV_CEN_CENIK_ID = 6049;
	public static final int CEN_EKOKOM_ID = 6050;
	public static final int CEN_TYP_ATRIBUTU_STANDARD_ID = 6051;
	public static final int CEN_TYP_ZBOZI_STANDARD_ID = 6052;
	
	// sklad
	public static final int SKL_000_ID = 7000;
	/**
	 * Listed first but numbered 7020, after the 7001..7019 run. BAN_BSP_ID uses the same 020 slot
	 * in its group (13020).
	 */
	public static final int SKL_BSP_ID = 7020;
	public static final int SKL_TYP_ID = 7001;
	public static final int SKL_KAR_ID = 7002;
	public static final int SKL_AKT_ID = 7003;
	public static final int SKL_POL_ID = 7004;
	public static final int SKL_ARCH_ID = 7005;
	public static final int SKL_RADY_ID = 7006;
	public static final int SKL_POL_PR_ID = 7007;
	public static final int SKL_AKT_NEFILTR_ID = 7008;
	public static final int SKL_REZERVACE_ID = 7009;
    public static final int SKL_VYR_CIS_ID = 7010;
    public static final int SKL_MAP_SKLAD_ID = 7011;
    /**
     * 7012, 7014 and 7013 are out of order here, and 7031 and 7032 further down follow 7019. The
     * highest warehouse ID here is 7032.
     */
    public static final int SKL_AKT_HROMFAK_VYD = 7012;
    public static final int SKL_AKT_HROMFAK_PRI = 7014;
    public static final int SKL_VYR_CIS_HLAV_ID = 7013;
    public static final int SKL_VYR_CIS_VIEW_ID = 7015;
    public static final int SKL_VYR_CIS_HLAV_VIEW_ID = 7016;
    public static final int STAV_SKLADU = 7017;
    public static final int STAV_SKLADU_WIZARD = 7018;
    public static final int SKL_SARZE_EXPIRACE = 7019;
    public static final int SKL_SARZE_EXPIRACE_BEZ_VC = 7031;
    public static final int SKL_SARZE_EXPIRACE_BEZ_VC_GROUPED = 7032;
    public static final int SKL_UMISTENI_ID = 7021;
    public static final int SKL_UMISTENI_MISTNOST_ID = 7022;
    public static final int SKL_UMISTENI_REGAL_ID = 7023;
    public static final int SKL_UMISTENI_POLICE_ID = 7024;
    public static final int SKL_VYR_CIS_VYB_ID = 7025;
	// invetura
    public static final int SKL_INVENTURA = 7026;
    public static final int SKL_INVENTURA_POL = 7027;
    public static final int SKL_BSP_CIL_ID = 7028;
    public static final int SKL_REZERVACE_ADRESAR_ID = 7029;
    public static final int SKL_REZERVACE_CENIK_ID = 7030;
	
	// fav 
	public static final int FAV_TYP_ID = 8001;
	public static final int FAV_AKT_ID = 8002;
	public static final int FAV_POL_ID = 8003;
	public static final int FAV_UPO_ID = 8004;
	public static final int FAV_ARCH_ID = 8005;
	public static final int FAV_RADY_ID = 8006;
	public static final int FAV_AKT_NP_ID = 8007;
	public static final int FAV_AKT_NEFILTR_ID = 8009;
	public static final int POL_PREH_PRODEJ_ID = 8010;
	public static final int FAV_POL_PR_ID = 8011;
	public static final int FAV_POL_PR_OLD_ID = 8012;
    public static final int FAV_PRODEJKY_ID = 8013;
    public static final int FAV_POL_PRODEJKY_ID = 8014;
    public static final int FAV_TYP_PRODEJKY_ID = 8015;
    public static final int UPOMINKY = 8016;
    public static final int FAV_PRODEJKY_PLATBY_ID = 8017;
    public static final int FAV_POL_NP_ID = 8018;
    public static final int ZALOHA_K_ODPOCTU_ID = 8019;
    public static final int CASTKY_K_ODPOCTU_ID = 8020;
    public static final int DOPORUCENI_ID = 8021;
    public static final int FAK_HOT_UHRADA_ID = 8022;
    public static final int E_FAKTURA_STAV_ID = 8023;

	// phl
	public static final int PHL_TYP_ID = 8101;
	public static final int PHL_AKT_ID = 8102;
	public static final int PHL_POL_ID = 8103;
	public static final int PHL_RADY_ID = 8106;
	public static final int PHL_AKT_NEFILTR_ID = 8107;
	public static final int PHL_POL_PR_ID = 8110;
	
	// txz
	public static final int TXZ_TYP_ID = 8201;
	public static final int TXZ_AKT_ID = 8202;
	public static final int TXZ_POL_ID = 8203;
	public static final int TXZ_RADY_ID = 8204;
	public static final int TXZ_AKT_NEFILTR_ID = 8205;
	public static final int TXZ_POL_PR_ID = 8206;
	
	// txp
	public static final int TXP_TYP_ID = 8221;
	public static final int TXP_AKT_ID = 8222;
	public static final int TXP_POL_ID = 8223;
	public static final int TXP_RADY_ID = 8224;
	public static final int TXP_AKT_NEFILTR_ID = 8225;
	public static final int TXP_POL_PR_ID = 8226;
	
	// fap 
	public static final int FAP_TYP_ID = 11001;
	public static final int FAP_AKT_ID = 11002;
	public static final int FAP_POL_ID = 11003;
	public static final int FAP_RADY_ID = 11006;
	public static final int FAP_AKT_NP_ID = 11007;
	public static final int FAP_AKT_NEFILTR_ID = 11009;
	public static final int POL_PREH_NAKUP_ID = 11010;
	public static final int FAP_POL_PR_ID = 11011;
	public static final int FAP_POL_NP_ID = 11012;
	
	// zav 
	public static final int ZAV_TYP_ID   = 11101;
	public static final int ZAV_AKT_ID   = 11102;
	public static final int ZAV_POL_ID   = 11103;
	public static final int ZAV_RADY_ID  = 11106;
	public static final int ZAV_AKT_NEFILTR_ID  = 11107;
	public static final int ZAV_POL_PR_ID       = 11110;

    // banka
	public static final int BAN_BSP_ID = 13020;
	public static final int BAN_TYP_ID = 13001;
	public static final int BAN_AKT_ID = 13002;
	public static final int BAN_POL_ID = 13003;
	public static final int BAN_RADY_ID = 13005;
	public static final int BAN_AKT_NP_ID = 13006;
	public static final int BAN_AKT_NEFILTR_ID = 13007;
    public static final int BAN_DENIK_ID       = 13008;
    public static final int BAN_POL_PR_ID      = 13010;
    public static final int BAN_ZAPOCTY_ID     = 13011;
    
}

package cz.talretro.service;
import cz.talretro.uiswing.actions.PriznaniDanPoAction;
import cz.talretro.uiswing.actions.SestavaAction;
import cz.talretro.uiswing.actions.SestavaUctovnaUzaverkaAction;
import cz.talretro.uiswing.actions.WizardBeforeFormBAction;
import cz.talretro.uiswing.form.vyk.PoSplatnostiWizard;
import cz.talretro.uiswing.form.vyk.PokladniDenikWizard;
import cz.talretro.uiswing.form.vyk.PrehledPolozekFakturWizard;
import cz.talretro.util.WSUIUtil;

/**
 * Form IDs and shared wizard or report actions for the accounting UI, all held as static fields.
 */
public class UctoFormConstants {

	/**
	 * Literal int constants are compile-time constants, so Java copies their values into calling
	 * classes. Changing one means recompiling every class that uses it.
	 */
	public static final int REALIZACE_OBV_DO_NOVE_PRIJEMKY_ID = 30072;

	public static final int REALIZACE_OBV_DO_EXISTUJICI_PRIJEMKY_ID = 30073;

	public static final int DEFINICE_SEKVENCE_ID = 30074;

	public static final int REALIZACE_POL_ID = 30077;

	public static final int PEPPOL_IMPORT_ID = 30085;

	public static final int E_FAKTURA_K_IMPORTU_ID = 30089;

	public static final int UCEL_ID = 66001;

	public static final int MZD_UCEL_ID = 58800;

	public static final int MAJ_UCEL_ID = 57160;

	public static final int DEFINICE_UCELU_ID = 66002;

	public static final int SUBJEKT_ID = 66003;

	public static final int POZADAVEK_ID = 66004;

	public static final int UCEL_LOG_ID = 66005;

	public static final int START_VERSION_LICENSE_ID = 31001;

	public static final int BUY_LICENSE_ID = 31002;

	public static final int REGISTER_LICENSE_ID = 31003;

	public static final int AKTIVACE_PRODUKTU_ID = 31004;

	public static final int UC_UZAVERKA = 30999;

	// MAJETEK
	public static final int MAJ_BWITHE_ID = 57001;

	public static final int MAJ_MAJETEK_ID = 57002;

	public static final int MAJ_SPLATKAL_ID = 57003;

	public static final int MAJ_TYPMAJ_ID = 57004;

	public static final int MAJ_TYPLEAS_ID = 57005;

	public static final int MAJ_LEASING_ID = 57006;

	public static final int MAJ_MAJETEK_IGN_ZAMC_OBD_ID = 57007;

	// zapujcky
	public static final int MAJ_ZAPUJCKY_ID = 57109;

	public static final int MAJ_UDALOSTI_ID = 57111;

	public static final int MAJ_DANODPISY_ID = 57112;

	public static final int MAJ_UCETODPISY_ID = 57113;

	public static final int MAJ_DANNAKL_ID = 57115;

	public static final int MAJ_UCETODPISY_IGN_ZAMC_OBD_ID = 57120;

	public static final int MAJ_DANODPISY_IGN_ZAMC_OBD_ID = 57121;

	public static final int MAJ_ADRUDALOSTMAJ_ID = 57131;

	// ZAMESTNANCI
	public static final int PER_OSOBA_HLAV_ID = 58101;

	public static final int PER_OSOBA_ID = 58102;

	public static final int PER_NEPRITOMNOST_ID = 58106;

	public static final int PER_MZD_SLOZ_ID = 58117;

	public static final int PER_AKTUAL_MZDY_B_ID = 58201;

	public static final int PER_NEPRIT_SAMOSTATNE_ID = 58131;

	public static final int MZD_VYST_ZAPOCTAK_ID = 58907;

	public static final int MZD_VYST_PREHLED_MZD_SLOZKY = 58909;

	public static final int MZD_VYST_ISPV = 58919;

	public static final int PER_MZDY_PARAM_ID = 58402;

	public static final int DASHBOARD_ID = 65001;

	// wizardy -- ucetnictvi
	private static final WSActionHolder UCETNI_DENIK_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24001, 24002));

	/**
	 * Most wizard actions take a pair of IDs. Keep the existing pairing and order when adding or
	 * editing entries.
	 */
	private static final WSActionHolder POHYBY_NA_UCTECH_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24003, 24004));

	private static final WSActionHolder SALDO_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24021, 24022));

	private static final WSActionHolder PODKLADY_DPH_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24007, 24008));

	private static final WSActionHolder KON_VYK_DPH_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24084, 24085));

	private static final WSActionHolder VYK_MOSS_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24086, 24087));

	private static final WSActionHolder VYK_OSS_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24088, 24089));

	private static final WSActionHolder SOUHRNNE_HLASENI_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24029, 24032));

	private static final WSActionHolder STAVY_UCTU_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24005,  24006));
	
	private static final WSActionHolder OBRATOVA_PREDVAHA_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24009, 24010));
	
	/**
	 * One action class serves two menu entries, which differ only by their ID pair.
	 */
	private static final WSActionHolder PREHLED_POLOZEK_FAKTUR_ACTION = WSActionHolder.getInstance(() -> new PrehledPolozekFakturWizard.PrehledPolozekFakturAction(24028, 24027));
	private static final WSActionHolder ANALYZA_NAKUPU_ACTION = WSActionHolder.getInstance(() -> new PrehledPolozekFakturWizard.PrehledPolozekFakturAction(24065, 24064));

	private static final WSActionHolder DAN_EVID_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24030, 24031));
	private static final WSActionHolder ANALYZA_ZAKAZKY_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(24033, 24034));

	/**
	 * Each holder gets a supplier, so the holder decides when the action is built. This is the
	 * only holder here that other classes can reach.
	 */
	public static final WSActionHolder CENIKY_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(24051, 24052));

	private static final WSActionHolder PO_SPLATNOSTI_ACTION = WSActionHolder.getInstance(() -> new PoSplatnostiWizard.PoSplatnostiAction());

	private static final WSActionHolder DPH_PREN_POL_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(24049, 24050));

	private static final WSActionHolder POKLADNI_DENIK_ACTION = WSActionHolder.getInstance(() -> new PokladniDenikWizard.PokladniDenikAction());
	private static final WSActionHolder BANKOVNI_DENIK_ACTION = WSActionHolder.getInstance(() -> new PokladniDenikWizard.BankovniDenikAction());

	private static final WSActionHolder ROZVAHA_ACTION = WSActionHolder.getInstance(() -> new SestavaAction("typSestavy.rozvaha"));
	private static final WSActionHolder VYSLEDOVKA_ACTION = WSActionHolder.getInstance(() -> new SestavaAction("typSestavy.vysledov"));
	private static final WSActionHolder CASH_FLOW_ACTION = WSActionHolder.getInstance(() -> new SestavaAction("typSestavy.cashflow"));
	private static final WSActionHolder UCTOVNA_UZAVERKA_ACTION = WSActionHolder.getInstance(() -> new SestavaUctovnaUzaverkaAction());
	private static final WSActionHolder PRIZNANI_DAN_PO_ACTION = WSActionHolder.getInstance(() -> new PriznaniDanPoAction());

	private static final WSActionHolder NEUHR_PO_SPLATNOSTI_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(24110, 24210));
	private static final WSActionHolder NEUHR_PO_SPLATNOSTI_2_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(24111, 24211));
	
	// main menu
	public static final int SYS_MENU_PARENT;

	/**
	 * Blank finals must be assigned exactly once, in the static block below. Because they depend
	 * on a runtime flag, they are not compile-time constants and are never inlined into other
	 * classes.
	 */
	public static final int VYK_MENU_PARENT;

	public static final int POL_FAV_MENU_PARENT;

	/**
	 * The flag is read once, at class initialization. Changing WSUIUtil.testShowSystemTables later
	 * does not change these values. When the flag is off, each value is -1.
	 */
	public static final int ZBOZI_TEST=WSUIUtil.testShowSystemTables ? 52000 : -1;
	public static final int POLDOKL_TEST=WSUIUtil.testShowSystemTables ? 8010 : -1;
	static {
		// These assignments run after the field initializers above, in source order, and read the
		// same flag value.
		SYS_MENU_PARENT = WSUIUtil.testShowSystemTables ? 60000 : -1;
		VYK_MENU_PARENT = WSUIUtil.testShowSystemTables ? 63000 : -1;

		// When the flag is on, this has the same value as POLDOKL_TEST, 8010.
		POL_FAV_MENU_PARENT = WSUIUtil.testShowSystemTables ? 8010 : -1;
	}

}

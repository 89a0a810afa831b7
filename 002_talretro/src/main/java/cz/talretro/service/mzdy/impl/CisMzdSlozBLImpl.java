/*
 * Serves as the business logic for payroll component code-list records (CisMzdSloz) and publishes
 * the fixed uuid strings that single out particular components. The constructor passes the entity
 * class and session manager to DatumCiselnikBLImpl, whose readTO and findFirstTO do all the
 * reading here. setFormInfo narrows two selection properties according to the form id.
 * postValKod$$Enhanced derives the uuid from the entered code on one form. createAccessor pairs
 * this logic with CisMzdSlozUzivAccessor, which switches field editability. The pension uuid
 * arrays become IN filters for the pension lookups, and findByUuid reads any single component by
 * its code.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.DatumCiselnikBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.MzdyLokCiselniky;
import cz.talretro.vo.mzdy.CisMzdSloz;

import java.text.Normalizer;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CisMzdSloz business logic (extends DatumCiselnikBLImpl<CisMzdSloz>)
 */
public class CisMzdSlozBLImpl extends DatumCiselnikBLImpl<CisMzdSloz> {
	
	private static final Logger LOG = LoggerFactory.getLogger(CisMzdSlozBLImpl.class);

	/** pevne uuid */
	public static final String DOVOLENA_PREVOD_UUID = "DOVOLENA_PREVOD";
	/** pevne uuid */
	public static final String DOVOLENA_PREVOD_2020_UUID = "DOVOLENA_PREVOD_2020";
	/** pevne uuid */
	public static final String ZAKL_ZP_1_PP_UUID = "ZAKL.ZP-1 PRAC.POMER";
	
	/**
	 * Entity class handed to the base constructor, so the inherited reads in this class are typed
	 * to CisMzdSloz records.
	 */
	private static final Class<CisMzdSloz> VO_CLAZZ = CisMzdSloz.class;
	
	// od kterého období se platí stravenkový pausál
	public static final Calendar STRAV_PAUSAL_OD = new GregorianCalendar(2021, Calendar.FEBRUARY, 1);
	public static final String STRAV_PAUSAL_UUID = "STRAVENKOVY_PAUSAL";
	public static final String PRISPEVEK_IZOLACKA_UUID = "PRISP.IZOLACKA";
	/**
	 * The names of this constant and of SLEVA_SP_FIRMA_KR_A_N do not match their values. Filters
	 * compare the value, for example SLEVA_SP_FIRMA_KR-1P, so match on the value when looking
	 * records up.
	 */
	public static final String SLEVA_SP_FIRMA_1P = "SLEVA_SP_FIRMA_KR-1P";
	public static final String SLEVA_SP_FIRMA_KR = "SLEVA_SP_FIRMA_KR";
	public static final String SLEVA_SP_FIRMA_KR_A_N = "SLEVA_SP_FA_1P_A/N";
	public static final String SLEVA_SP_PRAC_DUCHODCE = "SLEVA_SP_PRAC._DUCHODCE";
	public static final String SLEVA_SP_OVOCNARI = "SLEVA_SP_OVOCNARSTVI__SPOL";
	public static final String SOC_POJ_ZAKLAD_CELK_UUID = "ZAKL.SOC.POJ.1_PP_CELKOVY";
	public static final String ZAKL_SP_PP_DPP = "ZAKL.SP-1_PP_DPP"; // součet základu odvodů - sociální pojištění
	public static final String SOC_POJ_FIRMA_UUID = "SOC.POJ.FIRMA"; 
	public static final String SOC_POJ_PRACOVNIK_UUID = "SOC.POJ.PRACOVNIK";	
	/** součet zaměstnavatel a zaměstnanec sociální pojištění */
	public static final String SOC_POJ_CELKEM_UUID = "SOC.POJ.CELKEM";	
	
	/** homeoffice do limitu */
	public static final String HOMEOFFICE_DO_LIMITU_UUID = "HOMEOFFICE_DO_LIMITU";
	/** homeoffice nad limit */
	public static final String HOMEOFFICE_NAD_LIMIT_UUID = "HOMEOFFICE_NAD_LIMIT";
	public static final String HOMEOFFICE_NAKLADY_UUID = "HOMEOFFICE_NAKLADY";
	
	public static final String STRAVENKY = "STRAVENKY";
	
	//penzijko
	public static final String PRISP_PEN_POJ_STAT_UUID = "PRISP.PEN.POJ.STAT";
	public static final String PRISP_PEN_POJ_DOPLN_UUID = "PRISP.PEN.POJ.DOPLN";
	public static final String PRISP_PEN_POJ_INST_UUID = "PRISP.PEN.POJ.INSTIT";
	/** fixni penz pojisteni (statni, instit, doplnkove) */
	public static final String[] PEN_POJ_PRISP_FIXNI_UUIDS = new String[] { 
		PRISP_PEN_POJ_STAT_UUID, PRISP_PEN_POJ_INST_UUID, PRISP_PEN_POJ_DOPLN_UUID };
	
	/**
	 * The three-element arrays built from these constants list the state, institutional and
	 * supplementary codes in that order, which is not the order of the single declarations. Keep
	 * that order in mind before indexing into them.
	 */
	public static final String PRISP_PEN_POJ_STAT_PROC_UUID = "PRISP.PEN.POJ.STAT_%";
	public static final String PRISP_PEN_POJ_DOPLN_PROC_UUID = "PRISP.PEN.POJ.DOPL.%";
	public static final String PRISP_PEN_POJ_INST_PROC_UUID = "PRISP.PEN.POJ.INST.%";
	/** procentualni penz pojisteni (statni, instit, doplnkove) */
	public static final String[] PEN_POJ_PRISP_PROC_UUIDS = new String[] {
		PRISP_PEN_POJ_STAT_PROC_UUID, PRISP_PEN_POJ_INST_PROC_UUID, PRISP_PEN_POJ_DOPLN_PROC_UUID };

	public static final String PRISP_PEN_POJ_RIZIKOVI_3_STAT_UUID = "PRISP.PEN.POJ.RIZIKOVI_3_STAT";
	public static final String PRISP_PEN_POJ_RIZIKOVI_3_DOPLN_UUID = "PRISP.PEN.POJ.RIZIKOVI_3_DOPLN";

	//ostatni prispevky
	public static final String PRISP_ZIV_POJ_UUID = "PRISP.ZIV.POJ.";
	public static final String PRISP_DIP_UUID = "PRISP.DIP";
	public static final String PRISP_POJ_PECE_UUID = "PRISP.POJ.DLOUH.PECE";
	
	//srazky
	public static final String PENZIJ_POJ_STAT = "PENZIJ.POJ.STAT";
	/**
	 * uuid lookups here use equality or IN filters on the whole string, so the underscores and
	 * trailing dots in these values have to match exactly.
	 */
	public static final String PENZIJ_POJ_DOPLN = "PENZIJ._POJ._DOPLN.";
	public static final String PENZIJ_POJ_INST = "PENZIJ._POJ._INST.";
	/** penz pojisteni srazky (statni, instit, doplnkove) */
	public static final String[] PEN_POJ_SRAZKA_UUIDS = new String[] {
		PENZIJ_POJ_STAT, PENZIJ_POJ_INST, PENZIJ_POJ_DOPLN };
	
	public static final String PRISP_PEN_POJ_DO_23_UUID = "PRISP.PEN.POJ.DO.23"; // prispevky zamestnavatele fixni
	public static final String PRISP_PEN_POJ_DO_23_PROC_UUID = "PRISP.PEN.POJ%.DO.23"; // prispevky zamestnavatele % 
	public static final String PENZIJ_POJ_23 = "PENZIJ.POJ.DO_23"; // srazka

	/** penzijni pojisteni DO.23 - prispevky a srazka */
	public static final String[] PEN_POJ_DO_2023_UUIDS = new String[] { 
		PRISP_PEN_POJ_DO_23_UUID, PRISP_PEN_POJ_DO_23_PROC_UUID, PENZIJ_POJ_23 };
	
	/**
	 * Built with WSUtils.concatStringArrays from the fixed, percentage, deduction and DO.23
	 * groups, and used by getSlozkyPenzPojistneho as its IN list, so a code added to any of those
	 * arrays is included there as well. The contributions-only array that follows leaves out
	 * PEN_POJ_SRAZKA_UUIDS and adds the two RIZIKOVI_3 codes instead.
	 */
	public static final String[] PEN_POJ_VSECHNY_SLOZKY_UUIDS = WSUtils.concatStringArrays(
		PEN_POJ_PRISP_FIXNI_UUIDS, 
		PEN_POJ_PRISP_PROC_UUIDS, 
		PEN_POJ_SRAZKA_UUIDS,
		PEN_POJ_DO_2023_UUIDS);
	
	/** penzijni pojisteni - jen prispevky */
	public static final String[] PRISP_PEN_POJ_SLOZKY_UUIDS = WSUtils.concatStringArrays(
			PEN_POJ_PRISP_FIXNI_UUIDS, 
			PEN_POJ_PRISP_PROC_UUIDS, 
			PEN_POJ_DO_2023_UUIDS,
			new String[] {PRISP_PEN_POJ_RIZIKOVI_3_STAT_UUID, PRISP_PEN_POJ_RIZIKOVI_3_DOPLN_UUID});
	
	// puvodni uuid
	public static final String STRAVNE_VYPOCTENE_OLD = "STRAVNE VYPOCTENE";
	public static final String PENZIJNI_POJISTENI_OLD = "PENZIJNI POJISTENI";
	public static final String PRIS_PEN_POJ_PROC_OLD = "PRISP.PEN.POJ. %";
	public static final String PRIS_PEN_POJ_FIXNI_OLD = "PRISP.PEN.POJ. FIXNI";
	public static final String PRIS_ZIV_POJ_OLD = "PRISP.ZIV.POJ.FIXNI";
	
	// dovolená
	public static final String ODPRAC_HOD_DOVOL_PLNE = "ODPRAC.HOD_DOVOL.PLNE";
	public static final String ODPRAC_HOD_DOVOL_CASTECNE = "ODPRAC.HOD_DOVOL.CASTECNE";
	public static final String DOVOLENA_VYPOCET_PARAM = "DOVOLENA_VYPOCET_PARAM.";
	public static final String MESICU_PRACUJE = "MESICU_PRACUJE";
		
	/**
	 * Several codes, this one included, contain spaces. A uuid derived in postValKod$$Enhanced has
	 * its spaces turned into underscores, so a code entered on that form never yields a uuid with
	 * a space in it.
	 */
	public static final String ZALOHA_NA_DAN_UUID = "ZALOHA NA DAN";
	public static final String DAN_BONUS_UUID = "BONUS";
	
	/** zaklad socialniho pojisteni */
	public static final String ZAKL_SOC_POJ_1_POMER_UUID = "ZAKL.SOC.POJ.1_POMER";
	/** zaklad socialniho pojisteni */
	public static final String ZAKL_SP_1_PRAC_POMER_UUID = "ZAKL.SP-1 PRAC.POMER";
	/** zaklad zdravotniho pojisteni */
	public static final String ZAKL_ZP_1_PRAC_POMER_UUID = "ZAKL.ZP-1 PRAC.POMER";
	
	/** sleva na dani */
	public static final String SLEVA_NA_POPLATNIKA_UUID = "SLEVA NA POPLATNIKA";
	/** sleva na dani */
	public static final String SLEVA_IN_DUCH_1_2_UUID = "SLEVA IN.DUCH. 1.2.";
	/** sleva na dani */
	public static final String SLEVA_IN_DUCH_3_UUID = "SLEVA IN.DUCH.3.";
	/** sleva na dani */ 
	public static final String SLEVA_ZTP_P_UUID = "SLEVA ZTP/P";
	/** sleva na dani */
	public static final String DAN_ZVYHOD_DETI_UUID = "DAN.ZVYHOD.DETI";
	/** sleva na dani */
	public static final String SLEVA_NA_DANI_CELKEM_UUID = "SLEVA NA DANI CELKEM";
	
	/** doplatek zdravotniho pojisteni do minimalniho zakladu */
	public static final String ZDR_DOPL_MIN_ZAKL_UUID = "ZDR.DOPL.MIN.ZAKL.";
	/** doplatek zdravotniho pojisteni - zamestnavatel */
	public static final String ZP_DOPLATEK_FIRMA_UUID = "ZP_DOPLATEK_FIRMA";
	
	public static final String ZAKLAD_DANE_UUID = "ZAKLAD DANE";
	public static final String ZAKLAD_SRAZ_DANE_UUID = "ZAKLAD SRAZ.DANE";
	
	/** zaloha na dan z dilciho zakladu */
	public static final String ZALOHA_NA_DAN_DILCI_UUID = "ZALOHA_NA_DAN_DILCI";
	
	public static final String NEZDAN_CASTKY_CELKEM_UUID = "NEZDAN.CASTKY CELKEM";
	
	public static final String SPOR_STARI_DO_LIM_PP_UUID = "SPOR.STARI_DO_LIM.PP";
	
	/**
	 * These hold the same strings as PRISP_PEN_POJ_RIZIKOVI_3_DOPLN_UUID and
	 * PRISP_PEN_POJ_RIZIKOVI_3_STAT_UUID, so both names select the same records. Changing one
	 * value without the other would make the pairs diverge.
	 */
	public static final String PRISP_PEN_POJ_RIZIK_DOPLN_UUID = "PRISP.PEN.POJ.RIZIKOVI_3_DOPLN";
	public static final String PRISP_PEN_POJ_RIZIK_STAT_UUID = "PRISP.PEN.POJ.RIZIKOVI_3_STAT";

	public static final String ZAKLAD_SRAZKOVE_DANE_UUID = "ZAKL.SRAZKOVE DANE";
	public static final String SRAZKOVA_DAN_UUID = "SRAZKOVA DAN";
	
	public static final String HRUBA_MZDA_CELKEM_UUID = "HRUBA MZDA CELKEM";
	public static final String POJISTNE_PRACOVNIK_UUID = "POJISTNE PRACOVNIK";
	public static final String CELKOVA_DAN_UUID = "CELKOVA DAN";
	public static final String SRAZKA_PLNENI_ZAMESTNAVATELE_OZ_UUID = "PLNENI_ZAMESTNAVATELE_OZ";
	public static final String SRAZKA_UHRADA_SKODY_UUID = "UHRADA_SKODY";
	public static final String SRAZKA_ZAVODNI_STRAVOVANI_UUID = "ZAVODNI_STRAVOVANI";
	public static final String SRAZKA_ZAVAZKY_ZAMESTNANCE_ZP_UUID = "ZAVAZKY_ZAMESTNANCE_ZP";
	/** zdravotni pojisteni - zamestnanec */
	public static final String ZDRAV_POJ_PRAC_UUID = "ZDRAV.POJ.PRAC.";
	/** zdravotni pojisteni - zamestnavatel */
	public static final String ZDRAV_POJ_FIRMA_UUID = "ZDRAV.POJ.FIRMA";
	/** sleva na sociálním pojištění - ovocnářství */
	public static final String SLEVA_SP_OVOCNARSTVI_1_PP_UUID = "SLEVA_SP_OVOCNARSTVI_1_PP";
	/** sleva na sociálním pojištění - ovocnářství A/N */
	public static final String SLEVA_SP_OVOCNARSTVI_1_PP_A_N_UUID = "SLEVA_SP_OVOCNARSTVI_1_PP_A/N";
	// nahrady za dny 1 - 14 nemoci a karanteny
	public static final String NAHR_NEMOC_1_14_UUID = "NAHR.NEMOC_1-14";
	public static final String NAHR_KARANTENA_1_14_UUID = "NAHR.KARANTENA_1-14";

	public static final String PREKAZKY_OSOBNI_UUID = "PREKAZKY OSOBNI";
	public static final String OBECNY_ZAJEM_UUID = "OBECNY ZAJEM";
	public static final String STUDIUM_UUID = "STUDIUM";
	public static final String SKOLENI_UUID = "SKOLENI";
	
	public static final String POHOTOVOST_MIMO_UUID = "POHOTOVOST MIMO";
	public static final String HRUBA_MZDA_DILCI_UUID = "HRUBA MZDA DILCI";
	public static final String ODSTUPNE_UUID = "ODSTUPNE";
	
	public static final String CESTOVNE_DO_LIMITU_UUID = "CESTOVNE DO LIMITU";
	public static final String CESTOVNE_NAD_LIMIT_UUID = "CESTOVNE NAD LIMIT";
	
	public static final String POHOTOVOST_UUID = "POHOTOVOST";
	
	public static final String NAHRADA_PRAC_NES_UUID = "NAHRADA ZA PRAC.NES.";
	/** stravenkovy pausal */
	public static final String STRAV_PAUSAL_DO_LIM_UUID = "STRAV.PAUS.DO_LIMITU";
	public static final String STRAV_PAUSAL_NAD_LIM_UUID = "STRAV.PAUS.NAD_LIMIT";
	public static final String PRIPLATEK_SVATEK_UUID = "PRIPLATEK ZA SVATEK";
	public static final String PRIPLATEK_S_N_UUID = "PRIPLATEK ZA S+N";
	
	public static final String PRIPLATEK_PRESCAS_UUID = "PRIPLATEK ZA PRESCAS";
	public static final String PRIPLATEK_NOC_UUID = "NOCNI PRIPLATEK";
	
	public static final String JUBILEUM_UUID = "JUBILEUM";
	public static final String VYNALEZ_UUID = "VYNALEZ";
	
	public static final String MIMORADNA_ODM_VICE_M_UUID = "MIMORADNA_ODM.VICE_M";
	public static final String ODMENY_NEPRAV_UZIV_01_UUID = "ODMENY_NEPRAV._UZIV.01";
	public static final String ODMENY_NEPRAV_UZIV_02_UUID = "ODMENY_NEPRAV._UZIV.02";
	public static final String ODMENY_NEPRAV_UZIV_03_UUID = "ODMENY_NEPRAV._UZIV.03";
	public static final String MESICNI_ODMENA_UUID = "MESICNI ODMENA";
	/**
	 * The value has two spaces between the words, and an equality lookup needs exactly that
	 * spacing.
	 */
	public static final String ODMENY_OSTATNI_UUID = "ODMENY  OSTATNI";
	public static final String ODMENY_UZIV_01_UUID = "ODMENY UZIV.01";
	public static final String ODMENY_UZIV_02_UUID = "ODMENY UZIV.02";
	public static final String ODMENY_UZIV_03_UUID = "ODMENY UZIV.03";
	public static final String ODMENY_UZIV_04_UUID = "ODMENY UZIV.04";
	public static final String ODMENY_UZIV_05_UUID = "ODMENY UZIV.05";
	public static final String ODMENY_UZIV_06_UUID = "ODMENY UZIV.06";
	public static final String ODMENY_UZIV_07_UUID = "ODMENY UZIV.07";
	public static final String ODMENY_UZIV_08_UUID = "ODMENY UZIV.08";
	public static final String ODMENY_UZIV_09_UUID = "ODMENY UZIV.09";
	public static final String ODMENY_UZIV_10_UUID = "ODMENY UZIV.10";
	public static final String PREMIE_PROC_UUID = "PREMIE %";
	public static final String PREMIE_PROC_UKAZATELE_UUID = "PREMIE % UKAZATELE";
	public static final String PREMIE_PEVNA_UUID = "PREMIE PEVNA";
	
	public static final String MESICNI_MZDA_UUID = "MESICNI MZDA";
	public static final String HODINOVA_MZDA_UUID = "HODINOVA MZDA";
	public static final String UKOLOVA_MZDA_UUID = "UKOLOVA MZDA";
	public static final String PODILOVA_MZDA_UUID = "PODILOVA MZDA";
	
	public static final String FOND_V_MESICI_UUID = "FOND V MESICI";
	public static final String PRECERPANA_DOVOLENA_UUID = "PRECERPANA DOVOLENA";
	
	
	public static final String EXEKUCE_UUID = "EXEKUCE";
	/** srazky - výkon rozhodnutí */
	public static final String SRAZKA_VYKON_ROZHODNUTI_UUID = "SRAZKY_VYKON_ROZHODNUTI";
	public static final String SRAZKY_DLE_OBC_ZAKONIKU_UUID = "SRAZKY_DLE_OBC._ZAKONIKU";
	
	public static final String PRIPL_ZA_PROSTREDI26_UUID = "PRIPL.ZA_PROSTREDI26";
	public static final String PRIPLATEK_UZIV_01_UUID = "PRIPLATEK UZIV.01";
	public static final String PRIPLATEK_UZIV_02_UUID = "PRIPLATEK UZIV.02";
	public static final String PRIPLATEK_UZIV_03_UUID = "PRIPLATEK UZIV.03";
	public static final String PRIPLATEK_UZIV_04_UUID = "PRIPLATEK UZIV.04";
	public static final String PRIPLATEK_UZIV_05_UUID = "PRIPLATEK UZIV.05";
	public static final String PRIPLATEK_UZIV_06_UUID = "PRIPLATEK UZIV.06";
	public static final String PRIPLATEK_UZIV_07_UUID = "PRIPLATEK UZIV.07";
	public static final String PRIPLATEK_UZIV_08_UUID = "PRIPLATEK UZIV.08";
	public static final String PRIPLATEK_UZIV_09_UUID = "PRIPLATEK UZIV.09";
	public static final String PRIPLATEK_UZIV_10_UUID = "PRIPLATEK UZIV.10";
	public static final String VYPOCET_DANE_UUID = "VYPOCET DANE";
	public static final String ZUCTOVANI_DANE_UUID = "ZUCTOVANI DANE";
	public static final String NAHRADA_PRI_SKONCENI_PP_UUID = "NAHRADA_PRI_SKONCENI_PP";
	/** základ zálohové daně */
	public static final String ZAKLAD_ZAL_DANE_UUID = "ZAKLAD_ZAL._DANE";
	/** nezaokrouhlený základ daně */
	public static final String ZAKLAD_DANE_NEZAOKR_UUID = "ZAKLAD_DANE_NEZAOKR.";
	
	/** dny pred nastupem */
	public static final String DNY_PRED_NASTUPEM_UUID = "DNY PRED NASTUPEM";
	/** soucet dovolene */
	public static final String DOVOLENA_CELKEM_UUID = "DOVOLENA_CELKEM";
	/** socialni zaklad od zacatku roku do predchoziho mesice */
	public static final String SOC_ZAK_OD_ZAC_ROKU_PREDCH_M_UUID = "SOC.ZAK.OD_ZAC.ROKU_PREDCH.M.";
	public static final String ZAKLAD_PRO_VYPOCET_1_PP_UUID = "ZAKLAD_PRO_VYPOCET_1_PP";
	
	/** slozky, ktere nesmi byt zaporne */
	public static final String[] NEZAPORNE_SLOZKY_UUIDS = new String[]{
			ZAKL_SOC_POJ_1_POMER_UUID, ZAKL_ZP_1_PRAC_POMER_UUID, ZAKLAD_DANE_UUID, ZAKLAD_SRAZ_DANE_UUID };
	
	/**
	 * Constructor
	 * @param sessionManager wsSessionManager
	 */
	public CisMzdSlozBLImpl(WSSessionManager sessionManager) {
		// Gives the base class the entity class and session manager that all the reads and
		// validation below depend on.
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * The base setup runs first. Filters on skupSlozkyK and typSlozkyK are then added only for
	 * form ids 58114 and 58132, and other forms get no extra filter from this method. Both
	 * branches limit typSlozkyK to typSlozky.vstup and differ only in which groups skupSlozkyK
	 * accepts.
	 */
	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);
		if (formInfo.getId() == 58114) {
			// Form 58114 lists its allowed groups inline, so editing this list affects only that
			// form.
			putPropertyFilter("skupSlozkyK", WSFilters.in("skupSlozkyK", "skupinaSlozky.priplatky", "skupinaSlozky.odmeny", "skupinaSlozky.srazky", "skupinaSlozky.benefity", "skupinaSlozky.nepritVolnoPlac"));
			putPropertyFilter("typSlozkyK", WSFilters.eq("typSlozkyK", "typSlozky.vstup"));
		} else if (formInfo.getId() == 58132) {
			// Form 58132 takes its groups from MzdyLokCiselniky.SKUPINY_NEPRITOMNOSTI, so any
			// change to that list changes this form's filter too.
			putPropertyFilter("skupSlozkyK", WSFilters.in("skupSlozkyK", MzdyLokCiselniky.SKUPINY_NEPRITOMNOSTI));
			putPropertyFilter("typSlozkyK", WSFilters.eq("typSlozkyK", "typSlozky.vstup"));
		}
	}
	
	/**
	 * Create Accessor
	 *@see CisMzdSlozUzivAccessor
	 */
	@Override
	public CisMzdSlozUzivAccessor createAccessor() {
		// Passes this instance to the accessor, which reads each record's vs* flags to decide
		// which amount fields can be edited.
		return new CisMzdSlozUzivAccessor(this);
	}
	
	/**
	 * Additional validation rules.
	 * @param cisMzdSloz edited data object
	 * @param oldPropState old property state
	 * @param newPropState new property state
	 * @throws WSValidationException DataValidatonException
	 */
	@Override
	public void postValKod$$Enhanced(CisMzdSloz cisMzdSloz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		// The inherited validation of kod runs first; this override only adds the uuid step and
		// then reports kod as valid.
		super.postValKod$$Enhanced(cisMzdSloz, oldPropState, newPropState);
		String propName = "kod";
		String newKod = newPropState.stringValue();
		
		// The uuid is derived only on form 58115, and there it overwrites any uuid the object
		// already holds. On other forms, editing kod leaves the uuid as it was.
		if (58115 == getFormInfo().getId()) {
			// uuid = kod bez diakritiky
			String uuid = Normalizer.normalize(newKod, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
			// Only plain spaces are replaced, so "Priplatek noc" ends up as "Priplatek_noc".
			// Letter case, dots, slashes and tabs stay as they are.
			uuid = uuid.replace(" ", "_");//replaces spaces with underscores
			cisMzdSloz.setUuid(uuid);
		}
		// Called after the optional uuid step, so on form 58115 the uuid is already set when
		// success is reported for kod.
		fireOkPostValidationResult(propName);
	}
	
	/**
	 * @return vsechny slozky penzijniho pojisteni
	 * @throws WSDaoException chyba pri cteni
	 */
	public List<CisMzdSloz> getSlozkyPenzPojistneho() throws WSDaoException {
		// Selects records whose uuid equals any entry of the combined pension array. Codes with no
		// record add nothing, so the list can be shorter than the array.
		WSFilter filter = WSFilters.in("uuid", (Object[]) PEN_POJ_VSECHNY_SLOZKY_UUIDS);
		return readTO( filter);
	}
	
	/**
	 * @return fixni prispevky na penzijni pojisteni
	 * @throws WSDaoException chyba pri cteni
	 */
	public List<CisMzdSloz> getSlozkyPenzPojistnehoFixni24() throws WSDaoException {
		// Same IN-filter pattern, restricted to the three fixed contribution codes.
		WSFilter filter = WSFilters.in("uuid", (Object[]) PEN_POJ_PRISP_FIXNI_UUIDS);
		return readTO( filter);
	}
	
	/**
	 * @return procentualni prispevky na penzijni pojisteni
	 * @throws WSDaoException chyba pri cteni
	 */
	public List<CisMzdSloz> getSlozkyPenzPojistnehoProc24() throws WSDaoException {
		// Same pattern for the three percentage contribution codes.
		WSFilter filter = WSFilters.in("uuid", (Object[]) PEN_POJ_PRISP_PROC_UUIDS);
		return readTO( filter);
	}
	
	/**
	 * @return srazky na penzijni pojisteni
	 * @throws WSDaoException chyba pri cteni
	 */
	public List<CisMzdSloz> getSlozkyPenzPojistnehoSrazka24() throws WSDaoException {
		// Covers only the three deduction codes; the DO.23 deduction PENZIJ_POJ_23 is read
		// separately by getSlozkaPenzPojistnehoSrazka23.
		WSFilter filter = WSFilters.in("uuid", (Object[]) PEN_POJ_SRAZKA_UUIDS);
		return readTO( filter);
	}
	
	/**
	 * @return fixni prispevek DO.23
	 * @throws WSDaoException chyba pri cteni
	 */
	public CisMzdSloz getSlozkaPenzPojistnehoFixni23() throws WSDaoException {
		// Unlike the list getters, the DO.23 lookups use an equality filter and return a single
		// record through findFirstTO. If several records share the uuid, only one comes back.
		WSFilter filter = WSFilters.eq("uuid", PRISP_PEN_POJ_DO_23_UUID);
		return findFirstTO(filter);
	}
	
	/**
	 * @return procentualni prispevek DO.23
	 * @throws WSDaoException chyba pri cteni
	 */
	public CisMzdSloz getSlozkaPenzPojistnehoProc23() throws WSDaoException {
		WSFilter filter = WSFilters.eq("uuid", PRISP_PEN_POJ_DO_23_PROC_UUID);
		return findFirstTO(filter);
	}
	
	/**
	 * @return srazka DO.23
	 * @throws WSDaoException chyba pri cteni
	 */
	public CisMzdSloz getSlozkaPenzPojistnehoSrazka23() throws WSDaoException {
		WSFilter filter = WSFilters.eq("uuid", PENZIJ_POJ_23);
		return findFirstTO(filter);
	}
	
	/**
	 * Najde prvni vyhovujici ciselnikovou slozku podle UUID
	 * @param uuid uuid ciselnikove slozky
	 * @return objekt ciselnikove slozky - pokud nenajde, tak null
	 * @throws WSDaoException
	 */
	public CisMzdSloz findByUuid(String uuid) throws WSDaoException {
		// General form of the DO.23 getters: any uuid constant in this class can be looked up this
		// way, and the argument goes to WSFilters.eq unchanged, null included.
		WSFilter filter = WSFilters.eq("uuid", uuid);
		return findFirstTO(filter);
	}
	
}

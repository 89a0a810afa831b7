/*
 * Computes the amounts for the rows of a VAT return from posted accounting data. A SQL subselect
 * sums tax base and tax per classification code and rate type, limited by the tax-date range set
 * with setObdobiMesic or setObdobiCtvrtleti. initializeData folds the rows read by readAll into
 * the castky map; for a supplementary return it also loads the stored return into
 * castkyRadnehoPriznani. getCastku resolves a return row key through MapovaniCleneniDph, expanding
 * row references and sign, coefficient and return-type prefixes down to codes read from those
 * maps. Set period, state and return parameters in the shared PriznaniDphInfo before the first
 * lookup, because amounts load lazily and stay cached.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.ObratBLImpl;
import cz.talretro.service.ucto.impl.RadekPriznaniDphBLImpl;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.RadekPriznaniDph;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.PriznaniDph;
import cz.talretro.vo.vyk.PriznaniDphInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PriznaniDphBLImpl extends UctoViewBLImpl<PriznaniDph> {

	/**
	 * These prefixes and markers are recognized inside mapping entries by getCastku. "$k"
	 * multiplies the rest of the entry by the return's coefficient, "$z" and "$d" read the change
	 * of deduction and the tax-to-pay value from PriznaniDphInfo, and a leading "-" negates the
	 * entry. The three $ifTyp markers restrict an entry to regular, corrective or supplementary
	 * returns.
	 */
	public static final String KOEFICIENT = "$k";
	/**
	 * getCastku tests this prefix before plain "$k", because it also starts with "$k". The
	 * division by 100 applies only to periods from 2011/Q2 or month 4 of 2011 on.
	 */
	public static final String KOEFICIENT_PROC_OD_1_4_2011 = "$k/100"; // koeficient je definovany v procentech, ale v evidenci se uchovava v hodnote [0,1]
	public static final String VYPORADACI_KOEFICIENT = "$v";
	public static final String ZMENA_ODPOCTU = "$z";
	public static final String DAN_K_UHRADE = "$d";
	public static final String MINUS = "-";
	public static final String IF_TYP_RADNE = "$ifTypRadne";
	public static final String IF_TYP_OPRAVNE = "$ifTypOpravne";
	public static final String IF_TYP_DODATECNE = "$ifTypDodatecne";
	public static final Integer DUVODY_MAX_DELKA = 72;
	// Plati od
	public static final Calendar V2025_PLATNA_OD = new GregorianCalendar(2025, Calendar.FEBRUARY, 20);

	private static final Logger LOG = LoggerFactory.getLogger(PriznaniDphBLImpl.class);
	private static final Class<PriznaniDph> VO_CLAZZ = PriznaniDph.class;
	/**
	 * Subselect that sums base (SumZklTuz) and tax (SumDphTuz) per idClenDph and typSzbDphK. The
	 * inner union merges three sources, each grouped per document and accounting attributes:
	 * posted, non-cancelled dPolFak items; posted, non-cancelled dPolInt items; and posted
	 * mSplatKal rows joined to mLeasing. In the first part, items of type korekceKRZisk enter with
	 * negated base and tax. The derived vyp columns divide by 1 when the base is 0. Placeholders
	 * starting with ':' are filled by createSqlSubselect and PodkladyDphBLImpl.replaceSqlParts.
	 * The outer level keeps min(idPodkladyDPH) as the row id.
	 */
	private static final String SQL = "(select min(idPodkladyDPH) as idPriznaniDPH, idClenDph, typSzbDphK, sum(SumZklTuz) as SumZklTuz, sum(SumDphTuz) as SumDphTuz from (select *, "
			+ "(sumZklTuz * szbDph / 100) as vypSumDphTuz, "
			+ "(sumZklMen * szbDph / 100) as vypSumDphMen, "
			+ "(sumDphTuz * 100 / (case when sumZklTuz <> 0.0 then sumZklTuz else 1 end)) as vypSzbDph, "
			+ "(szbDph - (sumDphTuz * 100 / (case when sumZklTuz <> 0.0 then sumZklTuz else 1 end))) as vypRozdilSzbDph, "
			+ "(sumDphTuz - (sumZklTuz * szbDph / 100)) as vypRozdilDphTuz, "
			+ "(sumDphMen - (sumZklMen * szbDph / 100)) as vypRozdilDphMen "
			+ "from (select BigID(max(P.idPolFak), 1) as idPodkladyDPH,D.Modul as Modul,'modulUcetni.'||D.Modul as ModulK,D.DatVyst as DatVyst,P.idZklMDUcet as idZklMDUcet,\n"
			+ "P.idZklDALUcet as idZklDALUcet,P.idDphMDUcet as idDphMDUcet,P.idDphDALUcet as idDphDALUcet,\n"
			+ "sum(case when 'typPolozky.korekceKRZisk' = P.typPolozkyK then -P.SumZkl else P.SumZkl end) as SumZklTuz,\n"
			+ "sum(case when 'typPolozky.korekceKRZisk' = P.typPolozkyK then -P.SumDph else P.SumDph end) as SumDphTuz,\n"
			+ "sum(P.SumZklMen) as SumZklMen,sum(P.SumDphMen) as SumDphMen,\n"
			+ "D.idMeny as idMena,D.Kurz,D.Kod as Doklad,D.VarSym,D.Popis as Popis,P.idStred as idStredisko,P.idZakazky as idZakazka,D.NazFirmy,D.DatSplat,D.DuzpPuv,D.DuzpUcto,D.DatUhr,\n"
			+ "D.DatUcto as DatUcto,D.StavUhrK,D.StavOdpocetK,D.StavUzivK,D.idStatDph,P.TypSzbDphK,P.SzbDph,DP.idClenDph as idClenDph,D.idDoklFak as idDokl,D.idFirmy as idFirma,D.zuctovano as Zuctovano,\n"
			+ "DP.TypPlneniK as TypPlneniK,(case DP.JeDph when TRUE then TRUE else FALSE end) as JeDph, \n"
			+ "date_part('year', D.DatUcto) as RokUcto, \n"
			+ "date_part('month', D.DatUcto) as MesicUcto, \n"
			+ "date_part('year', D.DuzpUcto) as RokDuzp, \n"
			+ "date_part('month', D.DuzpUcto) as MesicDuzp, \n"
			+ "D.prodejka as subModul, \n"
			+ "D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle :clenKonVykDphSel  \n"
			+ "from dPolFak as P left outer join dDoklFak as D on P.idDoklFak = D.idDoklFak left outer join uClenDph as DP on :clenDphD = DP.idClenDph \n"
			+ "where P.Ucetni=true and P.storno=false :osUpravaFak group by \n"
			+ "D.Modul,D.DatVyst,P.idZklMDUcet,P.idZklDALUcet,P.idDphMDUcet,P.idDphDALUcet,D.idMeny,D.Kurz,D.Kod,D.VarSym,D.Popis,P.idStred,P.idZakazky,P.TypSzbDphK,\n"
			+ "P.SzbDph,DP.idClenDph,D.NazFirmy,D.DatSplat,D.DuzpPuv,D.DuzpUcto,D.DatUhr,D.DatUcto,D.StavUhrK,D.StavOdpocetK,D.StavUzivK,D.idStatDph,D.idDoklFak,\n"
			+ "D.idFirmy,D.zuctovano,DP.TypPlneniK,DP.JeDph, RokUcto, MesicUcto, RokDuzp, MesicDuzp, D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle, D.prodejka :clenKonVykDphGroup:osUpravaUnion union \n"
			+ "select BigID(max(P.idPolInt), 2) as idPodkladyDPH,D.Modul as Modul,'modulUcetni.'||D.Modul as ModulK,D.DatVyst as DatVyst,P.idZklMDUcet as idZklMDUcet,\n"
			+ "P.idZklDALUcet as idZklDALUcet,P.idDphMDUcet as idDphMDUcet,P.idDphDALUcet as idDphDALUcet,sum(P.SumZkl) as SumZklTuz,sum(P.SumDph) as SumDphTuz,sum(P.SumZklMen) as SumZklMen,\n"
			+ "sum(P.SumDphMen) as SumDphMen,D.idMeny as idMena,D.Kurz,D.Kod as Doklad,D.VarSym,D.Popis as Popis,P.idStred as idStredisko,P.idZakazky as idZakazka,D.NazFirmy,D.DatSplat,D.DuzpPuv,D.DuzpUcto,D.DatUhr,\n"
			+ "D.DatUcto as DatUcto,(null) as StavUhrK,(null) as StavOdpocetK,D.StavUzivK,D.idStatDph,P.TypSzbDphK,P.SzbDph,DP.idClenDph as idClenDph,D.idDoklInt as idDokl,D.idFirmy as idFirma,D.zuctovano as Zuctovano,\n"
			+ "DP.TypPlneniK as TypPlneniK,(case DP.JeDph when TRUE then TRUE else FALSE end) as JeDph, \n"
			+ "date_part('year', D.DatUcto) as RokUcto, \n"
			+ "date_part('month', D.DatUcto) as MesicUcto, \n"
			+ "date_part('year', D.DuzpUcto) as RokDuzp, \n"
			+ "date_part('month', D.DuzpUcto) as MesicDuzp, \n"
			+ "D.zapocet as subModul,  \n"
			+ "D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle :clenKonVykDphSel  \n"
			+ "from dPolInt as P left outer join dDoklInt as D on P.idDoklInt = D.idDoklInt left outer join uClenDph as DP on :clenDphD = DP.idClenDph \n"
			+ "where P.Ucetni=true and P.storno=false :osUpravaInt group by \n"
			+ "D.Modul,D.DatVyst,P.idZklMDUcet,P.idZklDALUcet,P.idDphMDUcet,P.idDphDALUcet,D.idMeny,D.Kurz,D.Kod,D.VarSym,D.Popis,P.idStred,P.idZakazky,P.TypSzbDphK,\n"
			+ "P.SzbDph,DP.idClenDph,D.NazFirmy,D.DatSplat,D.DuzpPuv,D.DuzpUcto,D.DatUhr,D.DatUcto,D.StavUzivK,D.idStatDph,D.idDoklInt,\n"
			+ "D.idFirmy,D.zuctovano,DP.TypPlneniK,DP.JeDph, RokUcto, MesicUcto, RokDuzp, MesicDuzp, D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle, D.zapocet :clenKonVykDphGroup union \n"
			+ "select BigID(P.idSplatKal, 16) as idPodkladyDPH,P.Modul as Modul,'modulUcetni.'||P.Modul as ModulK,P.DatVyst as DatVyst,P.idZklMDUcet as idZklMDUcet,P.idZklDALUcet as idZklDALUcet,P.idDphMDUcet as idDphMDUcet,P.idDphDALUcet as idDphDALUcet,\n"
			+ "(P.SumZkl) as SumZklTuz,(P.SumDph) as SumDphTuz,(0.0) as SumZklMen,(0.0) as SumDphMen,(null) as idMena,(0.0) as Kurz,P.Kod as Doklad,(null) as VarSym,'Sp\u00e1tkov\u00fd kal. - '||D.Kod as Popis,\n"
			+ "P.idStred as idStredisko,P.idZakazky as idZakazka,A.nazev as NazFirmy,(null) as DatSplat,(null) as DuzpPuv,P.datUcto as DuzpUcto,(null) as DatUhr,P.datUcto as DatUcto,(null) as StavUhrK,(null) as StavOdpocetK,\n"
			+ "(null) as StavUzivK,P.idStatDph as idStatDph,P.typSzbDphK as TypSzbDphK,P.szbDph as SzbDph,DP.idClenDph as idClenDph,D.idLeasing as idDokl,D.idFirmyDod as idFirma,'true' as Zuctovano,DP.TypPlneniK as TypPlneniK,\n"
			+ "(case DP.JeDph when TRUE then TRUE else FALSE end) as JeDph, \n"
			+ "date_part('year', P.DatUcto) as RokUcto, \n"
			+ "date_part('month', P.DatUcto) as MesicUcto, \n"
			+ "date_part('year', P.DatUcto) as RokDuzp, \n"
			+ "date_part('month', P.DatUcto) as MesicDuzp, \n"
			+ "false as subModul, \n"
			+ "null as idTypUcOp, null as DanEvidK, null as dic, null as vatId, null as cisDosle :clenKonVykDphSplat \n"
			+ "from mSplatKal as P left outer join mLeasing as D on P.idLeasing = D.idLeasing left outer join uClenDph as DP on :clenDphP = DP.idClenDph left outer join aAdresar as A on D.idFirmyDod = A.idFirmy \n"
			+ "where P.Ucetni=true) as komplet where :where and :having) as priznani group by idClenDph, typSzbDphK)";

	/**
	 * Conditions for the :where placeholder. addDuzpFilter appends to this list and only
	 * clearParameters empties it, so each call to a period setter adds another date range.
	 */
	private ArrayList<Object> filtersWhere;
	/**
	 * Conditions for the :having placeholder, turned into a clause by createSqlSubselect.
	 */
	private ArrayList<Object> filtersHaving;

	/**
	 * Loaded sums, keyed first by classification code (ClenDph kod) and then by rate type
	 * (typSzbDphK). Stays null until initializeData runs; getAtom triggers that on the first
	 * lookup.
	 */
	private Map<String, Map<String, Castky>> castky = null;

	/**
	 * Same shape as castky but holds the rows of the stored return. It is filled only for a
	 * supplementary return, and getAtom subtracts it when bRozdil is set.
	 */
	private Map<String, Map<String, Castky>> castkyRadnehoPriznani = null;

	/**
	 * Stored return row set by setDodatecneOproti. For a supplementary return, initializeData
	 * reads its stavK and datum to select the stored return, so it has to be set before amounts
	 * are loaded.
	 */
	private RadekPriznaniDph ulozenePriznaniDph = null;

	/**
	 * Period, state, coefficients and return type used by every calculation. copyParamsFromOtherBL
	 * passes the same object to another instance.
	 */
	private PriznaniDphInfo priznaniInfo;

	/**
	 * Rounding flag passed to nested getCastku calls. With the default true, every referenced
	 * sub-row is rounded before it is added to its parent row.
	 */
	private boolean bSubRound = true;

	/**
	 * Codes looked up by getAtom, collected only when WSUIUtil.TEST is set.
	 */
	private Set<String> cleneniDphZReportu = new HashSet<>();

	/**
	 * Created lazily by getMapovani. testKonzistentnostMapovani swaps in a single-version mapping
	 * and restores this one afterwards.
	 */
	private MapovaniCleneniDph mapovani;

	/**
	 * Static, so a state/year/period key that passed the check once is skipped by every later
	 * instance of this class.
	 */
	private static Set<String> testedCasesSet = new HashSet<>();

	/**
	 * Non-null only while testKonzistentnostMapovani runs. getCastku then records every code
	 * resolved through its leaf branch, and initializeData does not start another check.
	 */
	private Set<String> usedCleneniDphSet;

	private WSDbSettingHelper sharedSettings;

	/**
	 * Per-version sets built once by initMapovaniOpravna. bezna holds the entries of rows that are
	 * neither corrective nor final-tax rows; opravna holds the entries of all other rows, with one
	 * leading minus removed.
	 */
	private Map<PriznaniDphVerze, Set<String>> bezna;
	private Map<PriznaniDphVerze, Set<String>> opravna;
	/**
	 * Filled first from the positive and negative plain entries of corrective or final-tax rows.
	 * projdiPlusMinus then replaces them with the codes whose resolved sign is positive or
	 * negative.
	 */
	private Map<PriznaniDphVerze, Set<String>> opravnaPlus;
	private Map<PriznaniDphVerze, Set<String>> opravnaMinus;
	/**
	 * For each version, maps a code or row key to the row keys whose entries list it. Entries that
	 * start with sk- or cz- are not indexed.
	 */
	private Map<PriznaniDphVerze, Map<String, Set<String>>> inverzniMapaRadku;

	/**
	 * Starts with empty filter lists and a new PriznaniDphInfo. The amount maps stay null, so the
	 * first lookup loads them.
	 */
	public PriznaniDphBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
		filtersWhere = new ArrayList<>();
		filtersHaving = new ArrayList<>();
		priznaniInfo = new PriznaniDphInfo();
	}

	/**
	 * Returns the rate-type map of a code in castkyIn, adding an empty map when bCreate is set.
	 * Returns null when castkyIn is null, or when the code is absent and bCreate is false.
	 */
	private Map<String, Castky> getMapForCleneni(String cleneni, boolean bCreate, Map<String, Map<String, Castky>> castkyIn) {
		if (castkyIn == null) {
			return null;
		}

		Map<String, Castky> map = castkyIn.get(cleneni);
		if (map == null && bCreate) {
			map = new HashMap<>();
			castkyIn.put(cleneni, map);
		}

		return map;
	}

	/**
	 * One settings key per year; rok 2024 gives "priznaniDph.koeficient_2024". setKoeficientDph
	 * also writes the next year's key through this method.
	 */
	private String getKoeficientSettingKey(int rok) {
		return "priznaniDph.koeficient_" + rok;
	}

	private String getVyporadaciKoeficientSettingKey(int rok) {
		return "priznaniDph.vyporadaciKoeficient_" + rok;
	}

	/**
	 * Falls back one year, then to the legislative default. With nothing stored for 2024 or 2023,
	 * getKoeficientDph(2024) returns 100.0 under CZ and 0.0 under SK. A vyporadaci coefficient
	 * saved in the last period of 2023 was already written as koeficient_2024, so it is found
	 * directly.
	 */
	public Double getKoeficientDph(int rok) {
		Double koeficient = getSharedSettings().getValueDoubleObj(getKoeficientSettingKey(rok)); // nastaveny koeficient pro dany rok
		if (koeficient == null) {
			koeficient = getSharedSettings().getValueDoubleObj(getKoeficientSettingKey(rok - 1)); // nastaveny koeficient pro predchozi rok
		}
		if (koeficient == null) { // pokud nebyl ani v minulem roce nastaven, tak pouzije defaultni koeficient
			koeficient = getDefaultKoeficient();
		}
		return koeficient;
	}

	/**
	 * Returns null when nothing was stored for that year; unlike getKoeficientDph there is no
	 * fallback.
	 */
	public Double getVyporadaciKoeficientDph(int rok) {
		Double koeficient = getSharedSettings().getValueDoubleObj(getVyporadaciKoeficientSettingKey(rok));
		return koeficient;
	}

	/**
	 * Stores anything only under CZ legislation, and a null coefficient becomes the default. In
	 * the last period (month 12 or quarter 4) the vyporadaci coefficient is stored as well, even
	 * if null. A non-null one also becomes the next year's coefficient: 2023 with 85.0 writes
	 * koeficient_2024 = 85.0.
	 */
	public void setKoeficientDph(int rok, Integer mesic, Integer ctvrtleti, Double koeficient, Double vyporadaciKoeficient) {
		if ("CZ".equals(getStatLegislativaKod())) {
			// Pokud je koeficient null, tak se u ceske legislativy nastavi na 100.
			if (koeficient == null) {
				koeficient = getDefaultKoeficient();
			}

			getSharedSettings().putValue(getKoeficientSettingKey(rok), koeficient);

			if (isPosledniZdanovaciObdobi(mesic, ctvrtleti)) {
				getSharedSettings().putValue(getVyporadaciKoeficientSettingKey(rok), vyporadaciKoeficient);
				// V poslednim obdobi je pouzit vyporadaci koeficient znovu v nasledujicim roce jako vychozi
				if (vyporadaciKoeficient != null) {
					getSharedSettings().putValue(getKoeficientSettingKey(rok+1), vyporadaciKoeficient);
				}
			}
		}
	}

	/**
	 * Returns a localized message, or null when the value passes. CZ rejects null and anything
	 * outside 0 to 100 inclusive. SK accepts null, rejects only negatives and uses the message
	 * about sums. Other legislations accept any value.
	 */
	public String validateKoeficient(Double koeficient) {
		if ("CZ".equals(getStatLegislativaKod()) && (koeficient == null || koeficient < 0 || koeficient > 100)) {
			return getMessage("koeficientDphRozsah", "Hodnota koeficientu musí být v rozahu 0 až 100.");
		} else if ("SK".equals(getStatLegislativaKod()) && koeficient != null && koeficient < 0) {
			return getMessage("sumaDphRozsah", "Hodnota sumy musí být větší nebo rovna 0.");
		}

		return null;
	}

	/**
	 * Created lazily for the current project; all coefficient keys are read and written through
	 * this one helper.
	 */
	private WSDbSettingHelper getSharedSettings() {
		if (sharedSettings == null) {
			sharedSettings = new WSDbSettingHelper(getProject(), true);
		}

		return sharedSettings;
	}

	/**
	 * Rebuilds parameters, reads all rows and merges them into castky by code and rate type. Rows
	 * without a classification code are dropped, and repeated keys are added together with
	 * Castky.sum. The maps are replaced rather than cleared, so an instance that took them over
	 * through copyParamsFromOtherBL keeps the previous maps.
	 */
	public void initializeData() throws WSBusinessException {
		// Under SK legislation with the conditions met, the vyporadaci coefficient is forced to
		// 0.0 before any amount is read.
		if (getProject().isSlovenskaLegislativa() && priznaniInfo.isSplneniPodminek()) {
			// Pri splneni podminek neni vypocitavan vyporadaci koeficient a jeho default hodnota je nastavena na nulu
			priznaniInfo.setVyporadaciKoeficient(0.0);
		}

		// New maps on every call, so a second call rebuilds all sums from the current filters.
		castky = new HashMap<>();
		castkyRadnehoPriznani = new HashMap<>();

		rebuildParameters();
		List<PriznaniDph> readData = readAll();
		for (PriznaniDph elem : readData) {
			if (elem.getClenDph() != null) {
				Castky castkyNew = new Castky(elem.getSumZklTuz(), elem.getSumDphTuz());
				getMapForCleneni(elem.getClenDph().getKod(), true, castky)
						.merge(elem.getTypSzbDphK(), castkyNew, Castky::sum);

			}
		}

		// Needs ulozenePriznaniDph to be non-null; its stavK and datum, with the period and state,
		// select which stored return is subtracted.
		if (priznaniInfo.isTypDodatecne()) {
			RadekPriznaniDphBLImpl radekPriznaniBL = (RadekPriznaniDphBLImpl) getVoBL(UctoFormConstants.VYS_RADEK_PRIZNANI_DPH_ID);
			List<RadekPriznaniDph> radnePriznaniData = radekPriznaniBL.readRadkyUlozenehoPriznaniDph(priznaniInfo.getRok(), priznaniInfo.getMesic(), priznaniInfo.getCtvrtleti(),
					priznaniInfo.getStat(), ulozenePriznaniDph.getStavK(), ulozenePriznaniDph.getDatum());
			for (RadekPriznaniDph radek : radnePriznaniData) {
				if (radek.getClenDph() != null) {
					Castky castkyNew = new Castky(radek.getZaklad(), radek.getDph());
					getMapForCleneni(radek.getClenDph().getKod(), true, castkyRadnehoPriznani)
						.merge(radek.getTypSzbDphK(), castkyNew, Castky::sum);
				}
			}
		}
		
		// Runs the mapping check only in TEST mode, and not while a check is already running
		// (usedCleneniDphSet non-null).
		if (WSUIUtil.TEST && usedCleneniDphSet == null) {
			testKonzistentnostMapovani();
		}
	}

	@Override
	public void copyParamsFromOtherBL(WSViewBLImpl<PriznaniDph> fromBL) {
		super.copyParamsFromOtherBL(fromBL);
		castky = ((PriznaniDphBLImpl) fromBL).castky;
		castkyRadnehoPriznani = ((PriznaniDphBLImpl) fromBL).castkyRadnehoPriznani;
		ulozenePriznaniDph = ((PriznaniDphBLImpl) fromBL).ulozenePriznaniDph;
		priznaniInfo = ((PriznaniDphBLImpl) fromBL).priznaniInfo;
		bSubRound = ((PriznaniDphBLImpl) fromBL).bSubRound;
	}	

	/**
	 * Builds the combined mapping of every version on the first call and returns the live map,
	 * keyed by row keys such as cs-v17-r46d.
	 */
	public Map<String, PriznaniDphMapovani> getMapovani() {
		if (mapovani == null) {
			mapovani = new MapovaniCleneniDph();
		}
		return mapovani.getMapovani();
	}

	/**
	 * Rounded base over one rate type, or all types when typSzbDph is null. Differencing follows
	 * the defaults of the four-argument getCastku; getDph below does the same for tax.
	 */
	public Double getZkl(String cleneniDph, String typSzbDph) throws WSBusinessException {
		return getCastku(cleneniDph, typSzbDph, true, true);
	}

	public Double getDph(String cleneniDph, String typSzbDph) throws WSBusinessException {
		return getCastku(cleneniDph, typSzbDph, false, true);
	}

	/**
	 * Zjisti, zda ma nektery radek verze priznani platne pro obdobi priznani nenulovou castku.
	 */
	public boolean maUdajeNaStrane2() throws WSBusinessException {
		// Uses the version valid on the last day of the period, so only row keys of that version
		// are tested in the combined mapping. The loop stops at the first row with a non-zero base
		// or tax.
		PriznaniDphVerze verze = getKlicVerzePriznani(this.priznaniInfo.getLastDayOfPriznani(), getStatLegislativaKod());
		
		boolean result = false;
		
		for (String cleneniDph: getMapovani().keySet()) {
			if (verze == getVerzeFromString(cleneniDph) && maNenulovouCastku(cleneniDph)) {
				result = true;
				break;
			}
		}
		
		return result;
	}

	/**
	 * Sums over all rate types and rounds. A null from getCastku, returned when a marker excludes
	 * the row, counts as no amount.
	 */
	private boolean maNenulovouCastku(String cleneniDph) throws WSBusinessException {
		Double zaklad = getZkl(cleneniDph, null);
		Double dph = getDph(cleneniDph, null);
		
		return (zaklad != null && zaklad != 0) ||  (dph != null && dph != 0);
	}


	/**
	 * Najde castku podle zadaneho clenu DPH nebo radku priznani a typu sazby.
	 *
	 * @param cleneniDph kod clenu DPH nebo radku priznani
	 * @param typSzbDph typ sazby DPH, null = vsechny sazby
	 * @param bZaklad true = vrati zaklad, false = vrati dan
	 * @param bRound zaokrouhlit (true) nebo ne (false)
	 * @return nalezena castka
	 */
	public Double getCastku(String cleneniDph, String typSzbDph, boolean bZaklad, boolean bRound) throws WSBusinessException {
		// bRozdil defaults to priznaniInfo.isTypDodatecneCz(), so the stored return is subtracted
		// automatically only in that case.
		return getCastku(cleneniDph, typSzbDph, bZaklad, bRound, priznaniInfo.isTypDodatecneCz());
	}

	/**
	 * Najde castku podle zadaneho clenu DPH nebo radku priznani a typu sazby.
	 *
	 * @param cleneniDph kod clenu DPH nebo radku priznani
	 * @param typSzbDph typ sazby DPH, null = vsechny sazby
	 * @param bZaklad true = vrati zaklad, false = vrati dan
	 * @param bRound zaokrouhlit (true) nebo ne (false)
	 * @param bRozdil true = u dodatecneho priznani se odectou castky ulozeneho priznani
	 * @return nalezena castka
	 */
	public Double getCastku(String cleneniDph, String typSzbDph, boolean bZaklad, boolean bRound, boolean bRozdil) throws WSBusinessException {
		// Starts at zero. A mapped row with no entries, such as cs-v16-r60, therefore resolves to
		// 0.
		double sum = 0.0;

		Map<String, PriznaniDphMapovani> map = this.getMapovani();

		// Mapping keys are row keys and are expanded entry by entry; any other string is taken as
		// a classification code and read from the loaded sums. Example: cs-v17-r52 holds
		// '$k/100cs-v17-r46k'. With koeficient 80 for 2012 the factor becomes 0.8 (after
		// WSMath.roundFraction), and the row is 0.8 times cs-v17-r46k.
		if (map.containsKey(cleneniDph)) {
			String cleneniDphAr[] = map.get(cleneniDph).getRadkyDph(); //ziska pole clenu DPH daneho radku priznani

			for (String subClenDph: cleneniDphAr) {
				// An entry with type markers is valid only for the listed return types. If the
				// current type is not listed, the whole row, not just the entry, resolves to null.
				// Example: cs-v17-r64 contains '$ifTypRadne$ifTypOpravne-cs-v17-r63'. For a
				// supplementary return the row is null; for a regular return the markers are
				// removed and cs-v17-r63 is subtracted.
				if (subClenDph.contains(IF_TYP_RADNE) || subClenDph.contains(IF_TYP_OPRAVNE) || subClenDph.contains(IF_TYP_DODATECNE)) {
					if (priznaniInfo.isTypRadne() && !subClenDph.contains(IF_TYP_RADNE)) {
						return null;
					}
					if (priznaniInfo.isTypOpravne() && !subClenDph.contains(IF_TYP_OPRAVNE)) {
						return null;
					}
					if (priznaniInfo.isTypDodatecne() && !subClenDph.contains(IF_TYP_DODATECNE)) {
						return null;
					}
					// All markers are removed, so the remaining text starts with the sign or
					// coefficient prefix that follows them.
					subClenDph = subClenDph.replace(IF_TYP_RADNE, "");
					subClenDph = subClenDph.replace(IF_TYP_OPRAVNE, "");
					subClenDph = subClenDph.replace(IF_TYP_DODATECNE, "");
				}
				// Prefixes are handled in a fixed order: markers, then one leading minus, then the
				// coefficient, then $d, $z or the referenced key. The cs-v17-r34 entry built from
				// MINUS, KOEFICIENT_PROC_OD_1_4_2011 and '40-41, 34 KR' therefore subtracts that
				// code's amount times the scaled coefficient.
				double k = 1.0;

				if (subClenDph.startsWith(MINUS)) {
					k *= -1.0;
				}

				if (subClenDph.startsWith(MINUS)) {
					subClenDph = subClenDph.substring(MINUS.length());
				}

				//koeficienty podle sazebnika danoveho priznani
				if (subClenDph.startsWith(KOEFICIENT)) {

					// od 1.4.2011 je koeficient uchovavany v hodnote percent
					// kvuli zpetne kompatibilite je potreba tuto hodnotu podelit 100
					if (subClenDph.startsWith(KOEFICIENT_PROC_OD_1_4_2011)) {

						subClenDph = subClenDph.substring(KOEFICIENT_PROC_OD_1_4_2011.length());
						if (priznaniInfo != null && priznaniInfo.getKoeficient() != null) {
							k *= priznaniInfo.getKoeficient();
							boolean bCtvrtletiVetsi = priznaniInfo.getCtvrtleti() != null && priznaniInfo.getCtvrtleti() >= 2;
							boolean bMesicVetsi = priznaniInfo.getMesic() != null && priznaniInfo.getMesic() >= 4;

							// pokud je obdobi od 2011/2. Q nebo 2011/4. M - deli se 100
							if (priznaniInfo.getRok() > 2011 || (priznaniInfo.getRok() == 2011 && (bMesicVetsi || bCtvrtletiVetsi))) {
								// From 2011/Q2 or month 4 of 2011 on, the stored percentage
								// becomes a fraction: 75 becomes 0.75 before WSMath.roundFraction.
								// Earlier periods multiply by the stored value unchanged.
								k = k / 100.0;
								k = WSMath.roundFraction(k);
							}
						}
					} else {

						// Plain "$k" multiplies by the stored coefficient without any scaling.
						subClenDph = subClenDph.substring(KOEFICIENT.length());
						if (priznaniInfo != null && priznaniInfo.getKoeficient() != null) {
							k *= priznaniInfo.getKoeficient();
						}
					}
				}

				if (subClenDph.startsWith(DAN_K_UHRADE)) {
					if (priznaniInfo != null) {
						// $d reads the value set by setDanKUhradeR38. Rows such as sk-21v1-r37
						// prefix it with $ifTypDodatecne, so it only counts in supplementary
						// returns.
						sum += k * priznaniInfo.getDanKUhradeR38();
					}
				} else if (subClenDph.startsWith(ZMENA_ODPOCTU)) {
					if (priznaniInfo != null && priznaniInfo.getZmenaOdpoctu() != null) {
						sum += k * priznaniInfo.getZmenaOdpoctu();
					}
				} else if (subClenDph.isEmpty()) {
					// Nothing is left after the prefixes, so the factor itself is the amount. SK
					// row sk-21v1-r34 is just '$k' and yields the coefficient; validateKoeficient
					// treats that SK value as a sum.
					sum += k;
				} else {
					// Nested rows and codes are resolved with bSubRound instead of bRound, keeping
					// the same rate type and differencing. The result is unboxed into a double, so
					// a referenced row has to resolve to a number for the current return type.
					double tmpVal = getCastku(subClenDph, typSzbDph, bZaklad, bSubRound, bRozdil);
					sum += k * tmpVal;
				}
			}

			// The row total passes through WSMath.roundFraction before the optional final rounding
			// below.
			sum = WSMath.roundFraction(sum);

		} else {
			// Leaf codes read the loaded sums; getAtom loads them on the first use.
			if (bZaklad) {
				sum = getZklAtom(cleneniDph, typSzbDph, bRound, bRozdil);
			} else {
				sum = getDphAtom(cleneniDph, typSzbDph, bRound, bRozdil);
			}
			// Records the code only during a consistency check, while usedCleneniDphSet exists.
			if (usedCleneniDphSet != null) {
				if (!usedCleneniDphSet.contains(cleneniDph)) {
					usedCleneniDphSet.add(cleneniDph);
				}
			}
		}

		// Final WSMath.round applies to leaf and row results alike whenever bRound is set.
		if (bRound) {
			sum = WSMath.round(sum);
		}

		return sum;
	}

	private double getZklAtom(String cleneniDph, String typSzbDph, boolean bRound, boolean bRozdil) throws WSBusinessException {
		return getAtom(cleneniDph, typSzbDph, bRound, bRozdil, Castky::getZkl);
	}

	private double getDphAtom(String cleneniDph, String typSzbDph, boolean bRound, boolean bRozdil) throws WSBusinessException {
		return getAtom(cleneniDph, typSzbDph, bRound, bRozdil, Castky::getDph);
	}

	/**
	 * Reads one code's amount, with getter choosing base or tax. With bRozdil on a supplementary
	 * return, the stored return's amounts are subtracted per rate type. Example with typSzbDph
	 * null: current {dphZakl 1000, dphSniz 200} and stored {dphZakl 900, dphOsv 50} give (1000 -
	 * 900) + 200 - 50 = 250. With bRound, each per-rate difference is rounded before it is added.
	 */
	private double getAtom(String cleneniDph, String typSzbDph, boolean bRound, boolean bRozdil, Function<Castky, Double> getter) throws WSBusinessException {
		// Lazy load, so the period, state and return type must already be set at the first lookup.
		if (castky == null) {
			initializeData();
		}
		
		if (WSUIUtil.TEST) {
			cleneniDphZReportu.add(cleneniDph);
		}

		// Null when the code has no loaded rows. Without bRozdil, or outside a supplementary
		// return, radneMap stays null and nothing is subtracted.
		Map<String, Castky> map = getMapForCleneni(cleneniDph, false, castky);
		final Map<String, Castky> radneMap;
		if (bRozdil && priznaniInfo.isTypDodatecne()) {
			radneMap = getMapForCleneni(cleneniDph, false, castkyRadnehoPriznani);
		} else {
			radneMap = null;
		}

		// A code with no loaded rows is only checked against the database in TEST mode, then
		// counts as zero.
		if (null == map) {
			existujeCleneniDph(cleneniDph);
		}

		// For a single rate type, a missing entry on either side counts as 0.
		if (typSzbDph != null) { // Soucet podle typu sazby
			final Castky castkyVyb = map == null ? null : map.get(typSzbDph);
			double result = (castkyVyb == null ? 0.0 : getter.apply(castkyVyb));
			if (radneMap != null) {
				Castky castkyVybRadne = radneMap.get(typSzbDph);
				return result - (castkyVybRadne == null ? 0.0 : getter.apply(castkyVybRadne));
			} else {
				return result;
			}

		} else { // Soucet za vsechny typy sazby
			// Current amounts are summed per rate type first; rate types that exist only in the
			// stored return are handled after this loop.
			double castka = 0.0;
			final Set<String> radneKeySet;
			// pro kazdy typ sazby se secte castka, pripadne ponizena o castku ulozeneho priznani
			if (map != null) {
				for (String key: map.keySet()) {
					Castky castkyVyb = map.get(key);
					double castkaPomoc = getter.apply(castkyVyb);

					if (radneMap != null) {
						Castky radneCastky = radneMap.get(key);
						if (radneCastky != null) {
							castkaPomoc -= getter.apply(radneCastky);
						}
					}
					if (bRound) {
						castkaPomoc = WSMath.round(castkaPomoc);
					}

					castka += castkaPomoc;
				}
			}

			// odecteni castek ulozeneho priznani pro typy sazby, ktere v aktualnich castkach chybi
			if (radneMap != null) {
				// Rate types that appear only in the stored return still have to be subtracted.
				// Otherwise a rate whose current amount dropped to nothing would keep its old
				// amount in the difference.
				radneKeySet = new HashSet<>();
				for (String key: radneMap.keySet()) {
					radneKeySet.add(key);
				}
				if (map != null) {
					radneKeySet.removeAll(map.keySet());
				}
				if (!radneKeySet.isEmpty()) {
					for (String key : radneKeySet) {
						Castky castkyRadne = radneMap.get(key);
						if (bRound) {
							castka -= WSMath.round(getter.apply(castkyRadne));
						} else {
							castka -= getter.apply(castkyRadne);
						}
					}
				}
			}

			return castka;
		}
	}
	
	/**
	 * Works with nulls: true for month 12 or quarter 4. So (null, 4) is true and (11, null) is
	 * false.
	 */
	public boolean isPosledniZdanovaciObdobi(Integer mesic, Integer ctvrleti) {
		int lastQuarter = 4;
		int lastMonth = 12;
		return Objects.equals(mesic, lastMonth) || Objects.equals(ctvrleti, lastQuarter);
	}

	/**
	 * Vraci kod zdanovaciho obdobi v zavislosti na urovni obratu v roce obdobi
	 */
	public String getKodZdanovacihoObdobi(int rok, Integer mesic, Integer ctvrtleti) {
		// Returns an empty string from 2013 on, outside the last month or quarter, and on any DAO
		// error.
		if (rok >= 2013) {
			// Kod zdanovaciho obdobi je definovany pouze do roku 2012.
			return "";
		}


		if (!isPosledniZdanovaciObdobi(mesic, ctvrtleti)) {
			// Definuje se pouze v poslednim mesici nebo ctvrtleti
			return "";
		}

		double sumDal = 0.0;
		String result = "";

		// DE projects sum the base at the standard and reduced rates from invoices and from income
		// cash documents of the year, by tax date. Documents whose classification does not affect
		// VAT are left out. Other projects take the credit turnover of revenue accounts.
		if (getUctoProject().isDe()) {

			DoklFakBLImpl doklFakBL = null;
			DoklIntBLImpl doklIntBL = null;
			ClenDphBLImpl clenDphBL = null;

			try {
				Calendar datumOd = new GregorianCalendar(rok, 0, 1);
				Calendar datumDo = new GregorianCalendar(rok, 11, 31);

				// The two document BLs reuse clenDphBL's session manager. The finally block closes
				// every BL that was created, even if a later creation failed.
				clenDphBL = (ClenDphBLImpl) WSBLFactory.createBL(UctoFormConstants.CIS_CLENDPH_ID, getProject());
				doklFakBL = (DoklFakBLImpl) WSBLFactory.createBL(UctoFormConstants.FAV_AKT_ID, clenDphBL.getSessionManager(), getProject());
				doklIntBL = (DoklIntBLImpl) WSBLFactory.createBL(UctoFormConstants.POK_AKT_ID, clenDphBL.getSessionManager(), getProject());

				// prijmy a vydaje z faktur
				WSFilters.WSFilter cleneniNeovlivnujiciDph = WSFilters.eq("jeDph", false);
				// Classification codes with jeDph false; documents carrying them are excluded
				// through notIn in both filters.
				List<ClenDph> cleneniList = clenDphBL.readTO(cleneniNeovlivnujiciDph);
				WSFilters.WSFilter filterNaFaktury = WSFilters.and(
						WSFilters.notIn("clenDph", cleneniList),
						WSFilters.ge("duzpUcto", datumOd),
						WSFilters.le("duzpUcto", datumDo));
				double sumFavZakl = doklFakBL.readSum("sumZklZakl", filterNaFaktury, true);
				double sumFavSniz = doklFakBL.readSum("sumZklSniz", filterNaFaktury, true);
				sumDal += sumFavZakl + sumFavSniz;

				// prijmy a vydaje z paragonu
				WSFilters.WSFilter filterNaPokladnu = WSFilters.and(
						WSFilters.notIn("clenDph", cleneniList),
						WSFilters.isNotNull("danEvidK"),
						WSFilters.eq("typPohybuK", "typPohybu.prijem"), // jen prijmy
						WSFilters.ge("duzpUcto", datumOd),
						WSFilters.le("duzpUcto", datumDo));

				double sumPokZakl = doklIntBL.readSum("sumZklZakl", filterNaPokladnu, true);
				double sumPokSniz = doklIntBL.readSum("sumZklSniz", filterNaPokladnu, true);
				sumDal += sumPokZakl + sumPokSniz;

			} catch (WSDaoException ex) {
				return "";
			} finally {
			    if (null != doklFakBL) doklFakBL.close();
			    if (null != doklIntBL) doklIntBL.close();
			    if (null != clenDphBL) clenDphBL.close();
		    }

		} else {
			ObratBLImpl obratBL = null;
			UcetBLImpl ucetBL = null;
			try {
				obratBL = (ObratBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_DOKL_OBRAT_ID, getProject());
				ucetBL = (UcetBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_DOKL_UCTY_ID, obratBL.getSessionManager(), getProject());

				WSFilters.WSFilter filterVynosy = WSFilters.eq("druhUctuK", "druhUctu.vynosy");
				List<Ucet> vynosoveUcty = ucetBL.readTO(filterVynosy);

				// Turnover of the whole year in the base currency, leaving out periods 0 and 99 of
				// the turnover records.
				WSFilters.WSFilter filter = WSFilters.and(
						WSFilters.eq("rok", rok),
						WSFilters.ne("obdobi", 0), WSFilters.ne("obdobi", 99),
						WSFilters.in("ucet", vynosoveUcty), // vynosove ucty
						WSFilters.eq("mena", getUctoProject().getZaklMena(obratBL.getSessionManager())));

				sumDal = obratBL.readSum("obrDal", filter, false);

			} catch (WSDaoException ex) {
				return "";
			} finally {
				if (obratBL != null) obratBL.close();
				if (ucetBL != null) ucetBL.close();
			}
		}

		// Thresholds on the summed amount: below 2,000,000 gives Q2; below 10,000,000 gives M for
		// a month or Q for a quarter; 10,000,000 and above gives M10. For example, 5,000,000 for
		// quarter 4 yields Q.
		if (sumDal < 2000000) {
			result = "Q2";
		} else if (sumDal < 10000000) {
			if (mesic != null) {
				result = "M";
			} else if (ctvrtleti != null) {
				result = "Q";
			}
		} else { // >= 10M
			result = "M10";
		}

		return result;
	}

	public PriznaniDphInfo getPriznaniDphInfo() {
		return priznaniInfo;
	}

	/**
	 * Converts the duzpUcto property to its SQL column through the podklady BL. Then it appends a
	 * date range and a not-null condition to filtersWhere; earlier conditions stay unless
	 * clearParameters runs first.
	 */
	private void addDuzpFilter(Calendar fromCal, Calendar toCal) {
		String sqlColumn = ((PodkladyDphBLImpl) getVoBL(UctoFormConstants.VYS_PODKLADY_DPH_ID)).convertToSQLColumn("duzpUcto");
		addDateFilter(filtersWhere, sqlColumn, fromCal, toCal);
		filtersWhere.add(WSQueryUtil.generateDateExpression(sqlColumn, WSQueryConstants.FilterType.NOT_NULL));
	}

	/**
	 * Reads the settings valid at the end of the current interval. The DIČ and VAT ID therefore
	 * follow whatever period was set before setStatLegislativa is called.
	 */
	private void refreshDic() throws WSDaoLocalizedException {
		Nastaveni nastaveni = getUctoProject().getNastaveni(priznaniInfo.getIntervalOdDo().getDatumDo());
		String dic = UcetniVystupyHelper.getDic(priznaniInfo.getStat(), nastaveni);
		String vatId = UcetniVystupyHelper.getVatId(priznaniInfo.getStat(), nastaveni);
		priznaniInfo.setDic(dic);
		priznaniInfo.setVatId(vatId);
	}

	/**
	 * Copies code and name of the regional and local tax office from the current settings. An
	 * office that is not set gives nulls.
	 */
	private void refreshFinUrad() {
		Nastaveni nastaveni = getUctoProject().getNastaveni(getSessionManager());
		Adresar fuKraj = nastaveni.getFuKraj();
		Adresar fuUzemPrac = nastaveni.getFuUzemPrac();
		priznaniInfo.setKodFU(fuKraj != null ? fuKraj.getKodPojistovny() : null);
		priznaniInfo.setNazevFU(fuKraj != null ? fuKraj.getNazevPojistovny() : null);
		priznaniInfo.setKodFUuzemPrac(fuUzemPrac != null ? fuUzemPrac.getKodPojistovny() : null);
		priznaniInfo.setNazevFUuzemPrac(fuUzemPrac != null ? fuUzemPrac.getNazevPojistovny() : null);
	}

	/**
	 * Clears the quarter, so only the month identifies the period. The interval drives the choice
	 * of settings, while the tax-date range below filters the source rows.
	 */
	public void setObdobiMesic(Integer rok, Integer mesic) {
		priznaniInfo.setRok(rok);
		priznaniInfo.setCtvrtleti(null);
		priznaniInfo.setMesic(mesic);
		refreshFinUrad();

		// datum je rozsah pro vyber nastaveni
		priznaniInfo.getIntervalOdDo().setObdobiMesic(rok, mesic);

		// duzp je rozsah pro filtr podkladu
		Calendar fromCal = new GregorianCalendar(rok, mesic - 1, 1);
		// mesic is 1-based but GregorianCalendar months are 0-based, hence mesic - 1.
		// getActualMaximum gives the real last day, so February of a leap year ends on day 29.
		Calendar toCal = new GregorianCalendar(rok, mesic - 1, fromCal.getActualMaximum(Calendar.DAY_OF_MONTH));
		addDuzpFilter(fromCal, toCal);
	}

	/**
	 * Clears the month, so only the quarter identifies the period. As with setObdobiMesic, the
	 * interval and the tax-date filter are set separately.
	 */
	public void setObdobiCtvrtleti(Integer rok, Integer ctvrtleti) {
		priznaniInfo.setRok(rok);
		priznaniInfo.setCtvrtleti(ctvrtleti);
		priznaniInfo.setMesic(null);
		refreshFinUrad();

		// datum je rozsah pro vyber nastaveni
		priznaniInfo.getIntervalOdDo().setObdobiCtvrtleti(rok, ctvrtleti);

		// duzp je rozsah pro filtr podkladu
		Calendar fromCal = new GregorianCalendar(rok, 3*(ctvrtleti - 1), 1);
		// Quarter q starts at month index 3*(q-1). Quarter 3 therefore runs from index 6 day 1 to
		// index 8; the calendar is built on day 1 of that last month.
		Calendar toCal = new GregorianCalendar(rok, 3*(ctvrtleti - 1) + 2, 1);
		// The day is set after construction, so the maximum is that of the quarter's last month
		// (30 for index 8).
		toCal.set(Calendar.DAY_OF_MONTH, toCal.getActualMaximum(Calendar.DAY_OF_MONTH));
		addDuzpFilter(fromCal, toCal);
	}

	public void setKoeficient(Double koef) {
		priznaniInfo.setKoeficient(koef);
	}

	/**
	 * SK defaults to 0.0, any other legislation to 100.0.
	 */
	public Double getDefaultKoeficient() {
		return "SK".equals(getStatLegislativaKod()) ? 0.0 : 100.0;
	}

	public void setVyporadaciKoeficient(Double koef) {
		priznaniInfo.setVyporadaciKoeficient(koef);
	}

	public void setZmenaOdpoctu(Double zmena) {
		priznaniInfo.setZmenaOdpoctu(zmena);
	}

	public void setKodZdanobd(String kodZdanObd) {
		priznaniInfo.setKodZdanObd(kodZdanObd);
	}

	/**
	 * A state code stored in PriznaniDphInfo overrides the project's legislation. The CZ and SK
	 * branches in this class switch on this value.
	 */
	public String getStatLegislativaKod() {
		if (priznaniInfo.getKodStatu() != null) {return priznaniInfo.getKodStatu();}
		return getUctoProject().getStatLegislativaKod();
	}

	/**
	 * Same precedence as getStatLegislativaKod: the state in PriznaniDphInfo first, then the
	 * project settings.
	 */
	public Stat getStatLegislativa() {
		if (priznaniInfo.getStat() != null) {return priznaniInfo.getStat();}
		return getUctoProject().getNastaveniReadOnly().getStatLegislativa();
	}

	/**
	 * Refreshes DIČ and VAT ID for the new state. It reads the interval's end date, so set the
	 * period first.
	 */
	public void setStatLegislativa(Stat stat) throws WSDaoLocalizedException {
		priznaniInfo.setStat(stat);
		refreshDic();
	}

	public void setStavPriznaniDph(String stavPriznaniDph) {
		priznaniInfo.setStavPriznaniDphK(stavPriznaniDph);
	}

	public void setDodatecneOproti(RadekPriznaniDph ulozenePriznani) {
		this.ulozenePriznaniDph = ulozenePriznani;
	}

	public void setDatumZjisteniZmen(Calendar datum) {
		priznaniInfo.setDatumZjisteniZmen(datum);
	}

	public void setDanKUhradeR38(double danKUhrade) {
		priznaniInfo.setDanKUhradeR38(danKUhrade);
	}

	public void setSplneniPodminek(boolean splneniPodminek) {
		priznaniInfo.setSplneniPodminek(splneniPodminek);
	}

	public void setDuvodyProDodatecne(String duvodyProDodatecne) {
		priznaniInfo.setDuvodyProDodatecne(duvodyProDodatecne);
	}

	public boolean isSubRound() {
		return bSubRound;
	}

	public void setSubRound(boolean bSubRound) {
		this.bSubRound = bSubRound;
	}

	/**
	 * Empties both filter lists. Call this before setting another period, because addDuzpFilter
	 * only appends.
	 */
	public void clearParameters() {
		filtersWhere.clear();
		filtersHaving.clear();
	}

	/**
	 * Builds the where and having clauses from the filter lists and lets
	 * PodkladyDphBLImpl.replaceSqlParts fill the placeholders in SQL. It then removes the three
	 * clenKonVykDph placeholders, so no extra columns or group-by terms are added.
	 */
	public String createSqlSubselect() {

		String where = createWhereClause(filtersWhere);
		String having = createWhereClause(filtersHaving);
		String aSQL = PodkladyDphBLImpl.replaceSqlParts(getUctoProject(), SQL, where, having);
		aSQL = aSQL.replace(":clenKonVykDphGroup", "");
		aSQL = aSQL.replace(":clenKonVykDphSplat", "");
		aSQL = aSQL.replace(":clenKonVykDphSel", "");

		return aSQL;
	}

	/**
	 * Only in TEST mode: logs an error when no classification has this code. A failed lookup is
	 * logged as well and never thrown.
	 */
	public void existujeCleneniDph(String cleneniKod) {
		if (WSUIUtil.TEST) {
			ClenDphBLImpl cleneniDphBL = (ClenDphBLImpl)  getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
			WSValueObject object;
			try {
				object = cleneniDphBL.findByCode(cleneniKod);
				if (object == null) {
					LOG.error("Neexistuje cleneni s kodem '{}'.", cleneniKod);
				}
			} catch (WSDaoException e) {
				LOG.error("Could not search by the code.", e);
			}
		}
	}

	/**
	 * Hands PriznaniDphInfo and castky as they stand to the return-row BL, so amounts should be
	 * loaded before saving.
	 */
	public void ulozPriznaniDph() throws WSDaoException {
		RadekPriznaniDphBLImpl radekPriznaniBL  = (RadekPriznaniDphBLImpl) this.getVoBL(UctoFormConstants.VYS_RADEK_PRIZNANI_DPH_ID);
		radekPriznaniBL.ulozRadkyPriznani(priznaniInfo, castky);
	}

	/**
	 * Provadi kontrolu mapovani na konzistentnost setu clenu DPH.
	 */
	private void testKonzistentnostMapovani() {
		// Runs from initializeData after castky has been loaded, so the getCastku calls below read
		// existing sums instead of loading again.
		String statLegCode = getStatLegislativaKod();
		int rok = priznaniInfo.getRok();
		// The key combines state code, year and quarter or month, for example CZ2024Q2 or
		// SK2025M7. Each key is checked only until it passes once.
		String testedCaseKey = statLegCode + rok;
		if (priznaniInfo.getCtvrtleti() != null) {
			testedCaseKey += "Q" + priznaniInfo.getCtvrtleti().toString();
		}
		if (priznaniInfo.getMesic() != null) {
			testedCaseKey += "M" + priznaniInfo.getMesic().toString();
		}

		// testujeme pouze verze od r. 2010
		if (rok < 2010 || testedCasesSet.contains(testedCaseKey)) {
			return;
		}

		// mapovani se docasne nahradi mapovanim pouze pro testovanou verzi a po kontrole se obnovi
		MapovaniCleneniDph mapovaniBck = mapovani;
		try {
			// The mapping is cleared and filled with the single version chosen by year. Codes of
			// other versions can then neither hide gaps in this version nor count as surplus.
			mapovani = new MapovaniCleneniDph();
			this.mapovani.clear();

			// init mapovani
			if ("CZ".equals(statLegCode)) {
				if (rok <= 2010) {
					mapovani.initMapovaniCsV16();
				} else if (rok <= 2023) {
					mapovani.initMapovaniCsV17();
				} else if (rok == 2024) {
					mapovani.initMapovaniCsV17A();
				} else {
					mapovani.initMapovaniCsV17B();
				}
			} else if ("SK".equals(statLegCode)) {
				if (rok <= 2011) {
					mapovani.initMapovaniSk10v01();
				} else if (rok <= 2020) {
					mapovani.initMapovaniSk12v01();
				} else if (rok < 2025) {
					mapovani.initMapovaniSk21v01();
				} else {
					this.mapovani.initMapovaniSk25v01();
				}
			} else if ("CH".equals(statLegCode)) {
				mapovani.initMapovaniCh4700c140();
			}

			// Resolving every row for three rate types records in usedCleneniDphSet every code
			// reached through a leaf lookup.
			usedCleneniDphSet = new HashSet<>();
			for (String cleneniDph : mapovani.getMapovani().keySet()) {
				getCastku(cleneniDph, "typSzbDph.dphOsv", true, false);
				getCastku(cleneniDph, "typSzbDph.dphSniz", true, false);
				getCastku(cleneniDph, "typSzbDph.dphZakl", true, false);
			}

			// reseni filtru
			ClenDphBLImpl cleneniDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
			// The expected set: codes valid in this year for the legislation's state that have
			// jeDph set.
			WSFilters.WSFilter filter = WSFilters.and(
				WSFilters.and(
					WSFilters.le("platiOd", rok),
					WSFilters.ge("platiDo", rok)
				),
				WSFilters.eq("stat", getStatLegislativa()),
				WSFilters.eq("jeDph", true)
			);

			List<String> allClenDphList = cleneniDphBL.read(WSProjections.property("kod"), filter, null, false);
			StringBuilder errorsSb = new StringBuilder();

			// Database codes never reached are reported as missing from the mapping; reached codes
			// absent from the database are reported as surplus.
			List<String> notUsedClenDphList = new ArrayList<>(allClenDphList);
			notUsedClenDphList.removeAll(usedCleneniDphSet);
			for (String cleneniDph: notUsedClenDphList) {
				errorsSb.append(cleneniDph + " chybi v mapovani.\n");
			}
			List<String> redundantClenDphList = new ArrayList<>(usedCleneniDphSet);
			redundantClenDphList.removeAll(allClenDphList);

			// Two CZ codes are tolerated as surplus for 2010.
			if ("CZ".equals(statLegCode) && rok == 2010) {
				redundantClenDphList.remove("51");
				redundantClenDphList.remove("51 KR");
			}

			for (String cleneniDph: redundantClenDphList) {
				errorsSb.append(cleneniDph + " je v mapovani, ale neni v DB.\n");
			}

			// Kontrola, ze clen DPH je zmapovan spravny pocet krat
			allClenDphList.forEach(clenDph -> {
				// A compound code must appear once per comma part, so '03-04, 43-44' must occur
				// exactly twice across all entries. Entries with a leading '-' or '-$k/100' count
				// as the same code. The lambda reads the temporary mapping, which is still in
				// place here.
				int expCount = clenDph.split(",").length;
				long actualCount = mapovani.mapovani.values().stream()
					.flatMap(value -> Arrays.stream(value.getRadkyDph()))
					.filter(radek -> radek.startsWith("-$k/100") ? radek.substring(1 + "$k/100".length()).equals(clenDph) : radek.startsWith("-") ? radek.substring(1).equals(clenDph) : radek.equals(clenDph))
					.count();
				if (expCount != actualCount) {
					errorsSb.append(String.format("Člen DPH %s by měl být uveden v mapování právě %d a je uveden %d.\n", clenDph, expCount, actualCount));
				}
			});


			// Collected errors are thrown as WSBusinessRTException with the tested key in front.
			// The key is recorded as tested only when no error was found.
			if (errorsSb.length() > 0) {
				errorsSb.insert(0, "Chyby v mapovani priznani DPH (code=" + testedCaseKey + ")\n");
				throw new WSBusinessRTException(errorsSb.toString());
			}

			testedCasesSet.add(testedCaseKey);

		} catch (WSBusinessException e) {
			LOG.error("Consistency check failed.", e);
		} finally {
			mapovani = mapovaniBck;
			usedCleneniDphSet = null;
		}
	}

	/**
	 * Builds all five per-version maps once, guarded by opravna being null, then lets
	 * projdiPlusMinus replace the plus and minus sets with resolved signs. The local variable
	 * mapovani inside the loop is one row's PriznaniDphMapovani, not the field.
	 */
	private void initMapovaniOpravna() {
		if (opravna == null) {
			bezna = new EnumMap<>(PriznaniDphVerze.class);
			opravna = new EnumMap<>(PriznaniDphVerze.class);
			opravnaPlus = new EnumMap<>(PriznaniDphVerze.class);
			opravnaMinus = new EnumMap<>(PriznaniDphVerze.class);
			inverzniMapaRadku = new EnumMap<>(PriznaniDphVerze.class);

			// Every row key of the combined mapping is visited; its version comes from the key
			// prefix through getVerzeFromString.
			for (Map.Entry<String, PriznaniDphMapovani> priznaniE : getMapovani().entrySet()) {
				String verzeKey = priznaniE.getKey();
				PriznaniDphVerze verze = getVerzeFromString(verzeKey);
				PriznaniDphMapovani mapovani = priznaniE.getValue();
				Map<String, Set<String>> invVerze;
				// Reuses the version's inverse map when an earlier row of the same version already
				// created it.
				if (inverzniMapaRadku.containsKey(verze)) {
					invVerze = inverzniMapaRadku.get(verze);
				} else {
					invVerze = new HashMap<>();
				}

				for (String clen : mapovani.getRadkyDph()) {
					// Entries starting with sk- or cz- are skipped. A leading minus is dropped, so
					// '-028' is indexed under '028'.
					if (clen.startsWith("sk-") || clen.startsWith("cz-")) {
						continue; // odkazy na jine radky priznani se vynechavaji
					} else if (clen.startsWith(MINUS)) {
						clen = clen.replaceFirst(MINUS, "");
					}

					Set<String> mapovaneRadky;
					if (invVerze.containsKey(clen)) {
						mapovaneRadky = invVerze.get(clen);
					} else {
						mapovaneRadky = new HashSet<>();
					}

					mapovaneRadky.add(verzeKey);
					invVerze.put(clen, mapovaneRadky);
				}

				inverzniMapaRadku.put(verze, invVerze);

				// Rows that are neither corrective nor final-tax go only to bezna. All other rows
				// go to opravna and then, entry by entry, to opravnaMinus or opravnaPlus.
				if (!mapovani.isOpravne() && !mapovani.isVyslednaDan()) {
					pridejRadkyDoMapy(verze, Arrays.asList(mapovani.getRadkyDph()), bezna);
					continue;
				}

				pridejRadkyDoMapy(verze, Arrays.asList(mapovani.getRadkyDph()), opravna); // all

				Set<String> plus = new HashSet<>();
				Set<String> minus = new HashSet<>();
				for (String clen : mapovani.getRadkyDph()) {
					// Marker, coefficient, $d and $z entries carry no plain code and stay out of
					// the sign sets.
					if (clen.contains(PriznaniDphBLImpl.IF_TYP_RADNE)
							|| clen.contains(PriznaniDphBLImpl.IF_TYP_OPRAVNE)
							|| clen.contains(PriznaniDphBLImpl.IF_TYP_DODATECNE)
							|| clen.startsWith(PriznaniDphBLImpl.KOEFICIENT)
							|| clen.startsWith(PriznaniDphBLImpl.DAN_K_UHRADE)
							|| clen.startsWith(PriznaniDphBLImpl.ZMENA_ODPOCTU)) {
						continue;
					} else if (clen.startsWith(PriznaniDphBLImpl.MINUS)) {
						minus.add(clen);
					} else {
						plus.add(clen);
					}
				}

				pridejRadkyDoMapy(verze, minus, opravnaMinus);
				pridejRadkyDoMapy(verze, plus, opravnaPlus);
			}

			projdiPlusMinus();
		}
	}

	/**
	 * For each version, reads the classification codes of that version's state and gives each a
	 * starting sign: +1 if listed positive, -1 if listed negative, 0 otherwise. The negative test
	 * runs second, so it wins. najdiZnaminko collects the codes into new plus and minus sets,
	 * which replace the earlier ones. On a DAO error the version's previous sets stay in place.
	 */
	private void projdiPlusMinus() {
		ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
		for (PriznaniDphVerze v: PriznaniDphVerze.values()) {
			Map<String, Set<String>> invVerze = inverzniMapaRadku.get(v);
			Set<String> plus = opravnaPlus.get(v);
			Set<String> minus =  opravnaMinus.get(v);
			Set<String> noveRadkyPlus = new HashSet<>();
			Set<String> noveRadkyMinus = new HashSet<>();
			if (plus == null) {
				plus = new HashSet<>();
			}
			if (minus == null) {
				minus = new HashSet<>();
			}

			try {
				List<ClenDph> radkyDph = clenDphBL.readClenDph(getStatVerze(v));

				for (ClenDph clen: radkyDph) {
					// Null when no row lists the code; najdiZnaminko then adds nothing, so the
					// code appears in neither new set.
					Set<String> radkyUziti = invVerze.get(clen.getKod());
					Integer znamenko = 0;

					if (plus.contains(clen.getKod())) {
						znamenko = 1;
					}

					if (minus.contains(clen.getKod())) {
						znamenko = -1;
					}

					// Codes with a starting sign of 0 can still be visited, but they are never
					// added because neither sign test fires.
					najdiZnaminko(noveRadkyPlus, noveRadkyMinus, plus, minus, invVerze, radkyUziti, clen.getKod(), znamenko);
				}

				opravnaPlus.put(v, noveRadkyPlus);
				opravnaMinus.put(v, noveRadkyMinus);
			} catch (WSDaoException e) {
				LOG.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Walks depth-first over the rows that use a code. A row found in minus flips the sign, and
	 * the flipped value carries on to later rows in the same loop. A positive sign adds the code
	 * to noveRadkyPlus and a negative one to noveRadkyMinus, so a code can end up in both. Example
	 * for SK 21: '-028' in sk-21v1-r28 puts '028' in minus. Only that row uses it, that row is not
	 * in minus, and the row key has no indexed users, so '028' lands in noveRadkyMinus.
	 */
	private void najdiZnaminko(Set<String> noveRadkyPlus, Set<String> noveRadkyMinus, Set<String> plus, Set<String> minus, Map<String, Set<String>> invVerze, Set<String> radkyUziti, String clenKod, Integer znamenko) {
		if (radkyUziti == null) {
			return;
		}

		for (String r: radkyUziti) {
			if (minus.contains(r)) {
				znamenko = -1 * znamenko;
			}

			Set<String> radkyUzitiDalsi = invVerze.get(r);

			najdiZnaminko(noveRadkyPlus, noveRadkyMinus, plus, minus, invVerze, radkyUzitiDalsi, clenKod, znamenko);

			if (znamenko > 0) {
				noveRadkyPlus.add(clenKod);
			}
			if (znamenko < 0) {
				noveRadkyMinus.add(clenKod);
			}
		}
	}

	/**
	 * Adds each entry with one leading minus removed and trimmed, so '-028' and '028' share one
	 * element. The set is fetched or created first, so entries for an existing version are added
	 * to the stored set in place.
	 */
	private void pridejRadkyDoMapy(PriznaniDphVerze verze, Collection<String> radky, Map<PriznaniDphVerze, Set<String>> mapa) {
		Set<String> radkyVerze = mapa.get(verze);

		if (radkyVerze == null) {
			radkyVerze = new HashSet<>();
		}

		for (String r: radky) {
			String trimmedRadek = r;
			if (trimmedRadek.startsWith(MINUS)) {
				trimmedRadek = trimmedRadek.replaceFirst(MINUS, "");
			}

			trimmedRadek = trimmedRadek.trim();

			if (!radkyVerze.contains(trimmedRadek)) {
				radkyVerze.add(trimmedRadek);
			}
		}

		// Stores the set only the first time a version appears in this map.
		mapa.putIfAbsent(verze, radkyVerze);
	}

	public Map<PriznaniDphVerze, Set<String>> getBezna() {
		initMapovaniOpravna();
		return bezna;
	}

	public Map<PriznaniDphVerze, Set<String>> getOpravna() {
		initMapovaniOpravna();
		return opravna;
	}

	public Map<PriznaniDphVerze, Set<String>> getOpravnaPlus() {
		initMapovaniOpravna();
		return opravnaPlus;
	}

	public Map<PriznaniDphVerze, Set<String>> getOpravnaMinus() {
		initMapovaniOpravna();
		return opravnaMinus;
	}

	/**
	 * Splits the code on commas and checks each trimmed part against the plus set of the version
	 * valid on duzpUcto. '024-025, 028' therefore matches when either '024-025' or '028' is in the
	 * set. The first call builds all sign sets through getOpravnaPlus.
	 */
	public boolean isOpravnaPlus(String clenDph, Calendar duzpUcto, String kodStatu) {
		PriznaniDphVerze verzePriznani = getKlicVerzePriznani(duzpUcto, kodStatu);
		String[] dilciClenDph = clenDph.split(",");
		Set<String> opravnaPlusVerze = getOpravnaPlus().get(verzePriznani);

		for (String c: dilciClenDph) {
			c = c.trim();

			if (opravnaPlusVerze.contains(c)) {
				return true;
			}
		}

		return false;
	}

	public boolean isOpravnaMinus(String clenDph, Calendar duzpUcto, String kodStatu) {
		PriznaniDphVerze verzePriznani = getKlicVerzePriznani(duzpUcto, kodStatu);
		String[] dilciClenDph = clenDph.split(",");
		Set<String> opravnaMinusVerze = getOpravnaMinus().get(verzePriznani);

		for (String c: dilciClenDph) {
			c = c.trim();

			if (opravnaMinusVerze.contains(c)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Zjisti, zda clen DPH patri zaroven mezi opravne plus i opravne minus.
	 */
	public boolean isOpravnaPlusMinus(String clenDph, Calendar duzpUcto, String kodStatu) {
		// True only when parts of the code fall into both sets, for example one part resolved
		// positive and another negative.
		return isOpravnaPlus(clenDph, duzpUcto, kodStatu) && isOpravnaMinus(clenDph, duzpUcto, kodStatu);
	}

	/**
	 * Prevede klic radku priznani na verzi priznani podle jeho prefixu.
	 * @param verze - klic radku priznani, napr. "cs-v16-r01-02"
	 * @return verze priznani nebo null
	 */
	public static PriznaniDphVerze getVerzeFromString(String verze) {
		// Returns the first version whose prefix starts the key, so cs-v17-r14 gives CS_V17. A
		// plain code such as '01-02' gives null.
		for (PriznaniDphVerze p: PriznaniDphVerze.values()) {
			if (verze.startsWith(p.verze)) {
				return p;
			}
		}

		return null;
	}

	private Stat getStatVerze(PriznaniDphVerze verze) throws WSDaoException {
		StatBLImpl statBL = (StatBLImpl) getVoBL(UctoFormConstants.CIS_STATY_ID);
		// The first two letters of the prefix, upper-cased, select the state. Only 'CS' is
		// renamed, to CZ, so ch-4700v140 looks up CH.
		String kod = verze.getVerze().substring(0, 2).toUpperCase();

		// ceske verze priznani maji prefix "cs", kod statu je "CZ"
		if ("CS".equals(kod)) {
			kod = "CZ";
		}

		return statBL.findByCode(kod);
	}

	/**
	 * Base and tax of one code and rate type, as merged into castky and castkyRadnehoPriznani.
	 */
	public static class Castky {
		private double zkl;
		private double dph;

		public Castky(double zkl, double dph) {
			this.zkl = zkl;
			this.dph = dph;
		}

		public double getZkl() {
			return zkl;
		}

		public void setZkl(double zkl) {
			this.zkl = zkl;
		}

		public double getDph() {
			return dph;
		}

		public void setDph(double dph) {
			this.dph = dph;
		}

		/**
		 * Returns a new object, so merge never changes an instance already stored in a map.
		 */
		public static Castky sum(Castky a, Castky b) {
			return new Castky(a.zkl + b.zkl, a.dph + b.dph);
		}
	}

	/**
	 * Urci verzi priznani DPH podle data priznani a statu legislativy.
	 */
	public PriznaniDphVerze getKlicVerzePriznani(Calendar datPriznani, String statKod) {
		// Month is zero-based here. CZ returns CS_V16 before 2011 and CS_V17 from then on; any
		// state other than CZ or SK returns null.
		int rok = datPriznani.get(Calendar.YEAR);
		int mesic = datPriznani.get(Calendar.MONTH); //zero-based

		if ("CZ".equals(statKod)) {
			if (rok < 2011) {
				return PriznaniDphVerze.CS_V16;
			} else {
				return PriznaniDphVerze.CS_V17;
			}
		} else if ("SK".equals(statKod)) {
			if (rok < 2012) {
				return PriznaniDphVerze.SK_10_V1;
			} else if (rok < 2021) {
				return PriznaniDphVerze.SK_12_V1;
			} else if (rok >= 2025 && (rok != 2025 || mesic >= 6)) {
				return PriznaniDphVerze.SK_25_V1;
			} else {
				return PriznaniDphVerze.SK_21_V1;
			}
		}

		return null;
	}


	/**
	 * Mapovani radku priznani DPH na kody cleneni DPH.
	 */
	public static class MapovaniCleneniDph {
		/**
		 * Maps a row key to its PriznaniDphMapovani. Each entry of a row is a classification code
		 * or another row key, optionally with the prefixes handled by getCastku.
		 */
		Map<String, PriznaniDphMapovani> mapovani = new HashMap<>();

		/**
		 * Loads every version into one map. The CZ V17A and V17B loaders rerun the V17 loader and
		 * then overwrite rows, so the cs-v17 rows end up in their V17B form, including r14 and
		 * r48.
		 */
		public MapovaniCleneniDph() {
			initMapovaniCsV16();
			initMapovaniCsV17();
			initMapovaniCsV17A();
			initMapovaniCsV17B();
			initMapovaniSk10v01();
			initMapovaniSk12v01();
			initMapovaniSk21v01();
			initMapovaniSk25v01();
			initMapovaniCh4700c140();
		}

		public Map<String, PriznaniDphMapovani> getMapovani() {
			return mapovani;
		}

		public void clear() {
			mapovani.clear();
		}
		
		/**
		 * Several keys ending in z add their d and k rows, and the KR codes feed the k rows.
		 * cs-v16-r52 multiplies cs-v16-r47k by the unscaled '$k' coefficient.
		 */
		public void initMapovaniCsV16() {
			mapovani.put("cs-v16-r01-02", new PriznaniDphMapovani("01-02", "01-02, 51 SN"));

			mapovani.put("cs-v16-r03-04", new PriznaniDphMapovani("03-04", "03-04, 44-45", "03-04, 44-45 KR", "03-04, 44-45, 48", "03-04, 44-45, 48 KR"));
			mapovani.put("cs-v16-r05-06", new PriznaniDphMapovani("05-06", "05-06, 44-45", "05-06, 44-45 KR"));
			mapovani.put("cs-v16-r07-08", new PriznaniDphMapovani("07-08", "07-08, 44-45", "07-08, 44-45 KR", "07-08, 44-45, 48", "07-08, 44-45, 48 KR"));
			mapovani.put("cs-v16-r09", new PriznaniDphMapovani("09", "09, 44", "09, 44 KR", "09, 44, 48", "09, 44, 48 KR"));
			mapovani.put("cs-v16-r10", new PriznaniDphMapovani("10", "10, 44", "10, 44 KR", "10, 44, 48", "10, 44, 48 KR"));
			mapovani.put("cs-v16-r11-12", new PriznaniDphMapovani("11-12", "11-12, 44-45", "11-12, 44-45 KR"));

			mapovani.put("cs-v16-r20", new PriznaniDphMapovani("20", "20, 51 SN", "20 PM", "20 PM, 51 SN"));
			mapovani.put("cs-v16-r21", new PriznaniDphMapovani("21", "21, 51 SN"));
			mapovani.put("cs-v16-r22", new PriznaniDphMapovani("22", "22, 51 SN"));
			mapovani.put("cs-v16-r23", new PriznaniDphMapovani("23", "23, 51 SN"));
			mapovani.put("cs-v16-r24", new PriznaniDphMapovani("24", "24, 51 SN"));
			mapovani.put("cs-v16-r25", new PriznaniDphMapovani("25", "25, 51 SN"));
			mapovani.put("cs-v16-r30d", new PriznaniDphMapovani("30 D", "30 D, 51 SN"));
			mapovani.put("cs-v16-r30p", new PriznaniDphMapovani("30 P"));

			mapovani.put("cs-v16-r40-41z", new PriznaniDphMapovani("cs-v16-r40-41d", "cs-v16-r40-41k"));
			mapovani.put("cs-v16-r40-41d", new PriznaniDphMapovani("40-41", "40-41, 48"));
			mapovani.put("cs-v16-r40-41k", new PriznaniDphMapovani("40-41 KR", "40-41, 48 KR"));

			mapovani.put("cs-v16-r42-43z", new PriznaniDphMapovani("cs-v16-r42-43d", "cs-v16-r42-43k"));
			mapovani.put("cs-v16-r42-43d", new PriznaniDphMapovani("42-43", "42-43, 48"));
			mapovani.put("cs-v16-r42-43k", new PriznaniDphMapovani("42-43 KR", "42-43, 48 KR"));

			mapovani.put("cs-v16-r44-45z", new PriznaniDphMapovani("cs-v16-r44-45d", "cs-v16-r44-45k"));
			mapovani.put("cs-v16-r44-45d", new PriznaniDphMapovani(
										"03-04, 44-45",
										"05-06, 44-45",
										"07-08, 44-45",
										"09, 44", "10, 44",
										"11-12, 44-45",
										"44-45", "03-04, 44-45, 48",
										"07-08, 44-45, 48",
										"09, 44, 48",
										"10, 44, 48"));
			mapovani.put("cs-v16-r44-45k", new PriznaniDphMapovani(
										"03-04, 44-45 KR",
										"05-06, 44-45 KR",
										"07-08, 44-45 KR",
										"09, 44 KR",
										"10, 44 KR",
										"11-12, 44-45 KR",
										"44-45 KR",
										"03-04, 44-45, 48 KR",
										"07-08, 44-45, 48 KR",
										"09, 44, 48 KR",
										"10, 44, 48 KR"));

			mapovani.put("cs-v16-r46d", new PriznaniDphMapovani("46"));
			mapovani.put("cs-v16-r46k", new PriznaniDphMapovani("46 KR"));

			mapovani.put("cs-v16-r47d",  new PriznaniDphMapovani("cs-v16-r40-41d", "cs-v16-r42-43d", "cs-v16-r44-45d", "cs-v16-r46d"));
			mapovani.put("cs-v16-r47k",  new PriznaniDphMapovani("cs-v16-r40-41k", "cs-v16-r42-43k","cs-v16-r44-45k", "cs-v16-r46k"));

			mapovani.put("cs-v16-r48z",  new PriznaniDphMapovani("cs-v16-r48d",  "cs-v16-r48k"));
			mapovani.put("cs-v16-r48d",  new PriznaniDphMapovani("48", "40-41, 48", "42-43, 48", "03-04, 44-45, 48", "07-08, 44-45, 48", "09, 44, 48", "10, 44, 48"));
			mapovani.put("cs-v16-r48k",  new PriznaniDphMapovani("48 KR", "40-41, 48 KR", "42-43, 48 KR", "03-04, 44-45, 48 KR", "07-08, 44-45, 48 KR", "09, 44, 48 KR", "10, 44, 48 KR"));

			mapovani.put("cs-v16-r50z", new PriznaniDphMapovani("50", "51", "51 KR", "50, 51 BN"));
			mapovani.put("cs-v16-r51z", new PriznaniDphMapovani("01-02, 51 SN", "20, 51 SN", "20 PM, 51 SN", "21, 51 SN", "22, 51 SN", "23, 51 SN", "24, 51 SN", "25, 51 SN", "30 D, 51 SN", "51"));
			mapovani.put("cs-v16-r51k", new PriznaniDphMapovani("50, 51 BN", "51 KR"));

			mapovani.put("cs-v16-r52",  new PriznaniDphMapovani(KOEFICIENT + "cs-v16-r47k"));
			mapovani.put("cs-v16-r53",  new PriznaniDphMapovani(ZMENA_ODPOCTU));

			mapovani.put("cs-v16-r60",  new PriznaniDphMapovani());
			mapovani.put("cs-v16-r61",  new PriznaniDphMapovani());
			mapovani.put("cs-v16-r62",  new PriznaniDphMapovani("62"));
			mapovani.put("cs-v16-r63",  new PriznaniDphMapovani("cs-v16-r01-02","cs-v16-r03-04","cs-v16-r05-06",
					"cs-v16-r07-08","cs-v16-r09","cs-v16-r10","cs-v16-r11-12",
					MINUS+"cs-v16-r62"));

			mapovani.put("cs-v16-r64",  new PriznaniDphMapovani("cs-v16-r47d", "cs-v16-r52", "cs-v16-r53", "cs-v16-r60", "cs-v16-r61"));
			mapovani.put("cs-v16-r65",  new PriznaniDphMapovani("cs-v16-r63", MINUS+"cs-v16-r64"));
			mapovani.put("cs-v16-r66",  new PriznaniDphMapovani("cs-v16-r64", MINUS+"cs-v16-r63"));

			mapovani.put("cs-v16-r67",  new PriznaniDphMapovani("cs-v16-r63", MINUS+"cs-v16-r64"));
		}

		/**
		 * r52 uses the percentage form of the coefficient. r64 and r65 subtract only on regular
		 * and corrective returns and r66 only on supplementary ones; for any other type getCastku
		 * returns null for those rows.
		 */
		public void initMapovaniCsV17() {
			mapovani.put("cs-v17-r01-02", new PriznaniDphMapovani("01-02", "01-02, 51 SN", "01-02 EU-N", "01-02, 51 SN EU-N"));

			mapovani.put("cs-v17-r03-04", new PriznaniDphMapovani("03-04", "03-04, 43-44", "03-04, 43-44 KR", "03-04, 43-44, 47", "03-04, 43-44, 47 KR"));
			mapovani.put("cs-v17-r05-06", new PriznaniDphMapovani("05-06", "05-06, 43-44", "05-06, 43-44 KR"));
			mapovani.put("cs-v17-r07-08", new PriznaniDphMapovani("07-08", "07-08, 43-44", "07-08, 43-44 KR", "07-08, 43-44, 47", "07-08, 43-44, 47 KR"));
			mapovani.put("cs-v17-r09", new PriznaniDphMapovani("09", "09, 43", "09, 43 KR", "09, 43, 47", "09, 43, 47 KR"));
			mapovani.put("cs-v17-r10-11", new PriznaniDphMapovani("10-11", "10-11, 43-44", "10-11, 43-44 KR", "10-11, 43-44, 47", "10-11, 43-44, 47 KR"));
			mapovani.put("cs-v17-r12-13", new PriznaniDphMapovani("12-13", "12-13, 43-44", "12-13, 43-44 KR"));

			mapovani.put("cs-v17-r20", new PriznaniDphMapovani("20", "20, 51 SN", "20 PM", "20 PM, 51 SN"));
			mapovani.put("cs-v17-r21", new PriznaniDphMapovani("21", "21, 51 SN"));
			mapovani.put("cs-v17-r22", new PriznaniDphMapovani("22", "22, 51 SN"));
			mapovani.put("cs-v17-r23", new PriznaniDphMapovani("23", "23, 51 SN"));
			mapovani.put("cs-v17-r24", new PriznaniDphMapovani("24", "24, 51 SN"));
			mapovani.put("cs-v17-r25", new PriznaniDphMapovani("25", "25, 51 SN"));
			mapovani.put("cs-v17-r26", new PriznaniDphMapovani("26", "26, 51 SN"));
			mapovani.put("cs-v17-r30", new PriznaniDphMapovani("30"));
			mapovani.put("cs-v17-r31", new PriznaniDphMapovani("31", "31, 51 SN"));
			mapovani.put("cs-v17-r32", new PriznaniDphMapovani("32"));
			mapovani.put("cs-v17-r33", new PriznaniDphMapovani("33"));
			mapovani.put("cs-v17-r34", new PriznaniDphMapovani("34"));

			mapovani.put("cs-v17-r40-41z", new PriznaniDphMapovani("cs-v17-r40-41d", "cs-v17-r40-41k"));
			mapovani.put("cs-v17-r40-41d", new PriznaniDphMapovani("40-41", "40-41, 47"));
			mapovani.put("cs-v17-r40-41k", new PriznaniDphMapovani("40-41 KR", "40-41, 47 KR"));

			mapovani.put("cs-v17-r42z", new PriznaniDphMapovani("cs-v17-r42d", "cs-v17-r42k"));
			mapovani.put("cs-v17-r42d", new PriznaniDphMapovani("42", "42, 47"));
			mapovani.put("cs-v17-r42k", new PriznaniDphMapovani("42 KR", "42, 47 KR"));

			mapovani.put("cs-v17-r43-44z", new PriznaniDphMapovani("cs-v17-r43-44d", "cs-v17-r43-44k"));
			mapovani.put("cs-v17-r43-44d", new PriznaniDphMapovani(
										"03-04, 43-44",
										"05-06, 43-44",
										"07-08, 43-44",
										"09, 43",
										"10-11, 43-44",
										"12-13, 43-44",
										"43-44", "03-04, 43-44, 47",
										"07-08, 43-44, 47",
										"09, 43, 47",
										"10-11, 43-44, 47"));
			mapovani.put("cs-v17-r43-44k", new PriznaniDphMapovani(
										"03-04, 43-44 KR",
										"05-06, 43-44 KR",
										"07-08, 43-44 KR",
										"09, 43 KR",
										"10-11, 43-44 KR",
										"12-13, 43-44 KR",
										"43-44 KR",
										"03-04, 43-44, 47 KR",
										"07-08, 43-44, 47 KR",
										"09, 43, 47 KR",
										"10-11, 43-44, 47 KR"));

			mapovani.put("cs-v17-r45d", new PriznaniDphMapovani("45"));
			mapovani.put("cs-v17-r45k", new PriznaniDphMapovani("45 KR"));

			mapovani.put("cs-v17-r46d",  new PriznaniDphMapovani("cs-v17-r40-41d", "cs-v17-r42d", "cs-v17-r43-44d", "cs-v17-r45d"));
			mapovani.put("cs-v17-r46k",  new PriznaniDphMapovani("cs-v17-r40-41k", "cs-v17-r42k", "cs-v17-r43-44k","cs-v17-r45k"));

			mapovani.put("cs-v17-r47z",  new PriznaniDphMapovani("cs-v17-r47d",  "cs-v17-r47k"));
			mapovani.put("cs-v17-r47d",  new PriznaniDphMapovani("47", "40-41, 47", "42, 47", "03-04, 43-44, 47", "07-08, 43-44, 47", "09, 43, 47", "10-11, 43-44, 47"));
			mapovani.put("cs-v17-r47k",  new PriznaniDphMapovani("47 KR", "40-41, 47 KR", "42, 47 KR", "03-04, 43-44, 47 KR", "07-08, 43-44, 47 KR", "09, 43, 47 KR", "10-11, 43-44, 47 KR"));

			mapovani.put("cs-v17-r50z", new PriznaniDphMapovani("50", "50, 51 BN"));
			mapovani.put("cs-v17-r51z", new PriznaniDphMapovani("01-02, 51 SN", "20, 51 SN", "20 PM, 51 SN", "21, 51 SN", "22, 51 SN", "23, 51 SN", "24, 51 SN", "25, 51 SN", "26, 51 SN", "31, 51 SN", "01-02, 51 SN EU-N"));
			mapovani.put("cs-v17-r51k", new PriznaniDphMapovani("50, 51 BN"));

			mapovani.put("cs-v17-r52",  new PriznaniDphMapovani(KOEFICIENT_PROC_OD_1_4_2011 + "cs-v17-r46k"));
			mapovani.put("cs-v17-r53",  new PriznaniDphMapovani(ZMENA_ODPOCTU));

			mapovani.put("cs-v17-r60",  new PriznaniDphMapovani("60"));
			mapovani.put("cs-v17-r61",  new PriznaniDphMapovani("61"));
			mapovani.put("cs-v17-r62",  new PriznaniDphMapovani("cs-v17-r01-02","cs-v17-r03-04","cs-v17-r05-06",
					"cs-v17-r07-08","cs-v17-r09","cs-v17-r10-11","cs-v17-r12-13",
					MINUS+"cs-v17-r61"));

			mapovani.put("cs-v17-r63",  new PriznaniDphMapovani("cs-v17-r46d", "cs-v17-r52", "cs-v17-r53", "cs-v17-r60"));
			// The marker string joins two markers, so this entry is valid for both regular and
			// corrective returns.
			mapovani.put("cs-v17-r64",  new PriznaniDphMapovani("cs-v17-r62","$ifTypRadne$ifTypOpravne" + MINUS+"cs-v17-r63"));
			mapovani.put("cs-v17-r65",  new PriznaniDphMapovani("cs-v17-r63", "$ifTypRadne$ifTypOpravne" + MINUS+"cs-v17-r62"));

			mapovani.put("cs-v17-r66",  new PriznaniDphMapovani("cs-v17-r62", "$ifTypDodatecne" + MINUS+"cs-v17-r63"));
		}

		/**
		 * Reloads V17 first, then changes r20, r22 and r26. replace acts only on existing keys,
		 * which the reload guarantees.
		 */
		public void initMapovaniCsV17A() {
			initMapovaniCsV17(); // navazuje na verze CZ v17

			mapovani.replace("cs-v17-r20", new PriznaniDphMapovani("20", "20, 51 SN", "20 PM", "20 PM, 51 SN", "20 K"));
			mapovani.put("cs-v17-r22", new PriznaniDphMapovani("22", "22, 51 SN", "22 K"));				
			mapovani.replace("cs-v17-r26", new PriznaniDphMapovani("26", "26, 51 SN", "26 K", "26 K EU-N"));
		}

		private void initMapovaniCsV17B() {
			initMapovaniCsV17A(); // navazuje na verzi CZ v17A, pridava radky r14 a r48 a meni mapovani r01-02, r33, r34 a r40-41

			mapovani.put("cs-v17-r01-02",
					new PriznaniDphMapovani("01-02", "01-02, 51 SN", "01-02 EU-N", "01-02, 51 SN EU-N", "01-02, 14 R", "01-02, 33"));
			mapovani.put("cs-v17-r14", new PriznaniDphMapovani("01-02, 14 R"));
			mapovani.put("cs-v17-r33", new PriznaniDphMapovani("33", "-01-02, 33"));
			// Subtracts '40-41, 34' and the coefficient-weighted '40-41, 34 KR'. The consistency
			// check counts the latter through its '-$k/100' prefix handling.
			mapovani.put("cs-v17-r34", new PriznaniDphMapovani("34", MINUS + "40-41, 34", MINUS + KOEFICIENT_PROC_OD_1_4_2011 + "40-41, 34 KR"));

			mapovani.put("cs-v17-r40-41d", new PriznaniDphMapovani("40-41", "40-41, 47", "40-41, 48 R", "40-41, 34"));
			mapovani.put("cs-v17-r40-41k",new PriznaniDphMapovani("40-41 KR", "40-41, 47 KR", "40-41, 48 R KR", "40-41, 34 KR"));

			mapovani.put("cs-v17-r48z", new PriznaniDphMapovani("cs-v17-r48d",  "cs-v17-r48k"));
			mapovani.put("cs-v17-r48d",  new PriznaniDphMapovani("40-41, 48 R"));
			mapovani.put("cs-v17-r48k",  new PriznaniDphMapovani("40-41, 48 R KR"));
		}

		/**
		 * r32 is the bare '$k' coefficient value and r33 subtracts it from r29; r29 and r31
		 * subtract the change of deduction through '-$z'.
		 */
		public void initMapovaniSk10v01() {
			mapovani.put("sk-10v1-r01-04", new PriznaniDphMapovani("001-004"));
			mapovani.put("sk-10v1-r05-08", new PriznaniDphMapovani("005-008 T", "005-008 S", "005-008, 020-021 T"));
			mapovani.put("sk-10v1-r09-10", new PriznaniDphMapovani("009-010", "009-010, 020-021"));
			mapovani.put("sk-10v1-r11-12", new PriznaniDphMapovani("011-012", "011-012, 020-021"));
			mapovani.put("sk-10v1-r13-14", new PriznaniDphMapovani("013-014"));
			mapovani.put("sk-10v1-r15", new PriznaniDphMapovani("015", "015, 016", "015, 017"));
			mapovani.put("sk-10v1-r16", new PriznaniDphMapovani("015, 016"));
			mapovani.put("sk-10v1-r17", new PriznaniDphMapovani("015, 017"));
			mapovani.put("sk-10v1-r18", new PriznaniDphMapovani("018"));
			mapovani.put("sk-10v1-r19", new PriznaniDphMapovani("sk-10v1-r01-04",
					"sk-10v1-r05-08", "sk-10v1-r09-10", "sk-10v1-r11-12",
					"sk-10v1-r13-14", "sk-10v1-r18"));

			mapovani.put("sk-10v1-r20-21", new PriznaniDphMapovani("020-021", "005-008, 020-021 T", "009-010, 020-021", "011-012, 020-021", "020-021, 022-023", "020-021, 024-025"));
			mapovani.put("sk-10v1-r22-23", new PriznaniDphMapovani("020-021, 022-023"));
			mapovani.put("sk-10v1-r24-25", new PriznaniDphMapovani("020-021, 024-025"));

			mapovani.put("sk-10v1-r26", new PriznaniDphMapovani(true, "026"));
			mapovani.put("sk-10v1-r27", new PriznaniDphMapovani(true, "027"));

			mapovani.put("sk-10v1-r28", new PriznaniDphMapovani("sk-10v1-r19",
					MINUS+"sk-10v1-r20-21",
					MINUS+"sk-10v1-r26",
					MINUS+"sk-10v1-r27"));
			mapovani.put("sk-10v1-r29", new PriznaniDphMapovani("sk-10v1-r28", MINUS+"$z"));
			mapovani.put("sk-10v1-r30", new PriznaniDphMapovani("sk-10v1-r28"));
			mapovani.put("sk-10v1-r31", new PriznaniDphMapovani("sk-10v1-r28", MINUS+"$z"));

			mapovani.put("sk-10v1-r32", new PriznaniDphMapovani("$k"));
			mapovani.put("sk-10v1-r33", new PriznaniDphMapovani("sk-10v1-r29",
					MINUS+"sk-10v1-r32"));
			mapovani.put("sk-10v1-r34", new PriznaniDphMapovani("034"));
			mapovani.put("sk-10v1-r35", new PriznaniDphMapovani("035"));

		}

		/**
		 * r37 and r38 hold only $ifTypDodatecne entries, so they resolve to null for regular and
		 * corrective returns. r38 reads the tax-to-pay value.
		 */
		public void initMapovaniSk12v01() {
			mapovani.put("sk-12v1-r01-04", new PriznaniDphMapovani("001-004"));
			mapovani.put("sk-12v1-r05-08", new PriznaniDphMapovani("005-008 T", "005-008 S", "005-008, 020-021 T"));
			mapovani.put("sk-12v1-r09-10", new PriznaniDphMapovani("009-010", "009-010, 020-021"));
			mapovani.put("sk-12v1-r11-12", new PriznaniDphMapovani("011-012", "011-012, 020-021"));
			mapovani.put("sk-12v1-r13-14", new PriznaniDphMapovani("013-014", "013-014, 020-021"));
			mapovani.put("sk-12v1-r15", new PriznaniDphMapovani("015", "015, 016", "015, 017", "015, 017 - ne SH"));
			mapovani.put("sk-12v1-r16", new PriznaniDphMapovani("015, 016"));
			mapovani.put("sk-12v1-r17", new PriznaniDphMapovani("015, 017", "015, 017 - ne SH"));
			mapovani.put("sk-12v1-r18", new PriznaniDphMapovani("018"));
			mapovani.put("sk-12v1-r19", new PriznaniDphMapovani("sk-12v1-r01-04",
					"sk-12v1-r05-08", "sk-12v1-r09-10", "sk-12v1-r11-12",
					"sk-12v1-r13-14", "sk-12v1-r18"));

			mapovani.put("sk-12v1-r20-21", new PriznaniDphMapovani("020-021", "005-008, 020-021 T", "009-010, 020-021", "011-012, 020-021", "020-021, 022-023", "020-021, 024-025", "013-014, 020-021"));
			mapovani.put("sk-12v1-r22-23", new PriznaniDphMapovani("020-021, 022-023"));
			mapovani.put("sk-12v1-r24-25", new PriznaniDphMapovani("020-021, 024-025"));

			mapovani.put("sk-12v1-r26-27", new PriznaniDphMapovani(true, "026-027, 028", "026-027"));
			mapovani.put("sk-12v1-r28", new PriznaniDphMapovani(true, "-028", "-026-027, 028"));

			mapovani.put("sk-12v1-r29", new PriznaniDphMapovani(true, "029"));
			mapovani.put("sk-12v1-r30", new PriznaniDphMapovani(true, "030"));

			mapovani.put("sk-12v1-r31", new PriznaniDphMapovani("sk-12v1-r19",
					MINUS+"sk-12v1-r20-21",
					"sk-12v1-r26-27"
					,"sk-12v1-r28"
					,MINUS+"sk-12v1-r29"
					,MINUS+"sk-12v1-r30"
				));

			mapovani.put("sk-12v1-r32", new PriznaniDphMapovani("sk-12v1-r31"));
			mapovani.put("sk-12v1-r33", new PriznaniDphMapovani("$k"));
			mapovani.put("sk-12v1-r34", new PriznaniDphMapovani("sk-12v1-r31",
					MINUS+"sk-12v1-r33"));
			mapovani.put("sk-12v1-r35", new PriznaniDphMapovani("035"));
			mapovani.put("sk-12v1-r36", new PriznaniDphMapovani("036"));
			// The whole r31 total is repeated here, but only for a supplementary return.
			mapovani.put("sk-12v1-r37", new PriznaniDphMapovani("$ifTypDodatecne" + "sk-12v1-r31"));

			mapovani.put("sk-12v1-r38", new PriznaniDphMapovani("$ifTypDodatecne" + DAN_K_UHRADE));
		}

		/**
		 * r32 combines the totals with their signs, r35 subtracts the coefficient row r34 from it,
		 * and r36 and r37 apply only to supplementary returns.
		 */
		public void initMapovaniSk21v01() {
			mapovani.put("sk-21v1-r01-04", new PriznaniDphMapovani("001-004"));
			mapovani.put("sk-21v1-r05-08", new PriznaniDphMapovani("005-008 T", "005-008 S", "005-008, 018-019 T", "005-008 R"));
			mapovani.put("sk-21v1-r09-10", new PriznaniDphMapovani("009-010", "009-010, 018-019", "009-010, 018-019NEEU", "009-010 R"));
			mapovani.put("sk-21v1-r11-12", new PriznaniDphMapovani("011-012", "011-012, 018-019", "011-012 R"));
			mapovani.put("sk-21v1-r13", new PriznaniDphMapovani("013", "013, 014", "013, 015", "013, 015 - NE SH", "013, 014 O"));
			mapovani.put("sk-21v1-r14", new PriznaniDphMapovani("013, 014", "013, 014 O"));
			mapovani.put("sk-21v1-r15", new PriznaniDphMapovani("013, 015", "013, 015 - NE SH"));
			mapovani.put("sk-21v1-r16", new PriznaniDphMapovani("016"));
			mapovani.put("sk-21v1-r17", new PriznaniDphMapovani("sk-21v1-r01-04",
					"sk-21v1-r05-08", "sk-21v1-r09-10", "sk-21v1-r11-12",
					"sk-21v1-r16"));

			mapovani.put("sk-21v1-r18-19", new PriznaniDphMapovani("018-019", "005-008, 018-019 T", "009-010, 018-019", "009-010, 018-019NEEU", "011-012, 018-019", "018-019, 020-021", "018-019, 022-023"));
			mapovani.put("sk-21v1-r20-21", new PriznaniDphMapovani("018-019, 020-021"));
			mapovani.put("sk-21v1-r22-23", new PriznaniDphMapovani("018-019, 022-023"));
			mapovani.put("sk-21v1-r24-25", new PriznaniDphMapovani(true, "024-025, 028", "024-025", "024-025 O", "024-025, 028 O"));
			mapovani.put("sk-21v1-r26-27", new PriznaniDphMapovani(true, "026-027, 029", "026-027"));
			mapovani.put("sk-21v1-r28", new PriznaniDphMapovani(true, "-028", "-024-025, 028", "-024-025, 028 O", "-028 O"));
			mapovani.put("sk-21v1-r29", new PriznaniDphMapovani(true, "-029", "-026-027, 029"));
			mapovani.put("sk-21v1-r30", new PriznaniDphMapovani(true, "030"));
			mapovani.put("sk-21v1-r31", new PriznaniDphMapovani(true, "031"));

			mapovani.put("sk-21v1-r32", new PriznaniDphMapovani(false, true, "sk-21v1-r17",
					MINUS+"sk-21v1-r18-19",
					"sk-21v1-r24-25",
					"sk-21v1-r26-27",
					"sk-21v1-r28",
					"sk-21v1-r29",
					MINUS+"sk-21v1-r30",
					MINUS+"sk-21v1-r31"));

			mapovani.put("sk-21v1-r33", new PriznaniDphMapovani("sk-21v1-r32"));
			mapovani.put("sk-21v1-r34", new PriznaniDphMapovani("$k"));
			mapovani.put("sk-21v1-r35", new PriznaniDphMapovani("sk-21v1-r32",
					MINUS+"sk-21v1-r34"));

			mapovani.put("sk-21v1-r36", new PriznaniDphMapovani("$ifTypDodatecne" + "sk-21v1-r32"));
			mapovani.put("sk-21v1-r37", new PriznaniDphMapovani("$ifTypDodatecne" + DAN_K_UHRADE));
		}

		/**
		 * Adds rows r11-12b, r11c-12e and r23a-c and feeds the D codes into r17 and r18-19.
		 */
		public void initMapovaniSk25v01() {
			mapovani.put("sk-25v1-r01-04", new PriznaniDphMapovani("001-004"));
			mapovani.put("sk-25v1-r05-08", new PriznaniDphMapovani("005-008 T", "005-008 S", "005-008, 018-019 T", "005-008 R"));
			mapovani.put("sk-25v1-r09-10", new PriznaniDphMapovani("009-010", "009-010, 018-019", "009-010, 018-019NEEU", "009-010 R"));
			mapovani.put("sk-25v1-r11-12b", new PriznaniDphMapovani("011-012", "011-012, 018-019", "011-012 R"));
			// '011-012D,018-019,23D' has three comma parts, and it appears in r11c-12e, r18-19 and
			// r23a-c: exactly the three occurrences the consistency check expects.
			mapovani.put("sk-25v1-r11c-12e",new PriznaniDphMapovani("011-012 D", "011-012 D, 018-019","011-012D,018-019,23D"));
			mapovani.put("sk-25v1-r13", new PriznaniDphMapovani("013", "013, 014", "013, 015", "013, 015 - NE SH", "013, 014 O"));
			mapovani.put("sk-25v1-r14", new PriznaniDphMapovani("013, 014", "013, 014 O"));
			mapovani.put("sk-25v1-r15", new PriznaniDphMapovani("013, 015", "013, 015 - NE SH"));
			mapovani.put("sk-25v1-r16", new PriznaniDphMapovani("016"));
			mapovani.put("sk-25v1-r17", new PriznaniDphMapovani("sk-25v1-r01-04",
					"sk-25v1-r05-08", "sk-25v1-r09-10", "sk-25v1-r11-12b",
					"sk-25v1-r11c-12e", "sk-25v1-r16"));

			mapovani.put("sk-25v1-r18-19", new PriznaniDphMapovani("018-019", "005-008, 018-019 T", "009-010, 018-019", "009-010, 018-019NEEU", "011-012, 018-019", "011-012 D, 018-019", "018-019, 020-021", "018-019, 022-023","011-012D,018-019,23D"));
			mapovani.put("sk-25v1-r20-21", new PriznaniDphMapovani("018-019, 020-021"));
			mapovani.put("sk-25v1-r22-23", new PriznaniDphMapovani("018-019, 022-023"));
			mapovani.put("sk-25v1-r23a-c",new PriznaniDphMapovani("011-012D,018-019,23D"));
			mapovani.put("sk-25v1-r24-25", new PriznaniDphMapovani(true, "024-025, 028", "024-025", "024-025 O", "024-025, 028 O", "024-025, 028 O D"));
			mapovani.put("sk-25v1-r26-27", new PriznaniDphMapovani(true, "026-027, 029", "026-027", "-026-027 PS"));
			mapovani.put("sk-25v1-r28", new PriznaniDphMapovani(true, "-028", "-024-025, 028", "-024-025, 028 O", "-028 O", "-024-025, 028 O D"));
			mapovani.put("sk-25v1-r29", new PriznaniDphMapovani(true, "-029", "-026-027, 029", "-029 PS"));
			mapovani.put("sk-25v1-r30", new PriznaniDphMapovani(true, "030"));
			mapovani.put("sk-25v1-r31", new PriznaniDphMapovani(true, "031"));
			mapovani.put("sk-25v1-r32", new PriznaniDphMapovani(false, true, "sk-25v1-r17",
				MINUS+"sk-25v1-r18-19",
				"sk-25v1-r24-25",
				"sk-25v1-r26-27",
				"sk-25v1-r28",
				"sk-25v1-r29",
				MINUS+"sk-25v1-r30",
				MINUS+"sk-25v1-r31"));
			mapovani.put("sk-25v1-r33", new PriznaniDphMapovani("sk-25v1-r32"));
			mapovani.put("sk-25v1-r34", new PriznaniDphMapovani("$k"));
			mapovani.put("sk-25v1-r35", new PriznaniDphMapovani("sk-25v1-r32",
					MINUS+"sk-25v1-r34"));
			mapovani.put("sk-25v1-r36", new PriznaniDphMapovani("$ifTypDodatecne"+"sk-25v1-r32"));
			mapovani.put("sk-25v1-r37", new PriznaniDphMapovani("$ifTypDodatecne" + DAN_K_UHRADE));
		}

		/**
		 * r303 combines r303-N and r303-S, r235 subtracts '303-313-343, 235' and '235', and r299
		 * is r200 minus r289.
		 */
		public void initMapovaniCh4700c140() {
			mapovani.put("ch-4700v140-r303-N", new PriznaniDphMapovani("303-313-343"));
			mapovani.put("ch-4700v140-r303-S", new PriznaniDphMapovani("303-313-343, 235"));
			mapovani.put("ch-4700v140-r303", new PriznaniDphMapovani("ch-4700v140-r303-N", "ch-4700v140-r303-S"));

			mapovani.put("ch-4700v140-r383", new PriznaniDphMapovani("383, 400"));
			mapovani.put("ch-4700v140-r399", new PriznaniDphMapovani("ch-4700v140-r303", "ch-4700v140-r383"));
			mapovani.put("ch-4700v140-r400", new PriznaniDphMapovani("400", "400 F", "383, 400"));
			mapovani.put("ch-4700v140-r405", new PriznaniDphMapovani("405"));
			mapovani.put("ch-4700v140-r410", new PriznaniDphMapovani("410"));
			mapovani.put("ch-4700v140-r415", new PriznaniDphMapovani("415"));
			mapovani.put("ch-4700v140-r420", new PriznaniDphMapovani("420"));
			mapovani.put("ch-4700v140-r479", new PriznaniDphMapovani("ch-4700v140-r400", "ch-4700v140-r405", "ch-4700v140-r410", "ch-4700v140-r415", "ch-4700v140-r420"));
			mapovani.put("ch-4700v140-r500-510", new PriznaniDphMapovani("ch-4700v140-r399", MINUS+"ch-4700v140-r479"));

			mapovani.put("ch-4700v140-r900", new PriznaniDphMapovani("900"));
			mapovani.put("ch-4700v140-r910", new PriznaniDphMapovani("910"));
			mapovani.put("ch-4700v140-r205", new PriznaniDphMapovani("205"));
			mapovani.put("ch-4700v140-r220", new PriznaniDphMapovani("220"));
			mapovani.put("ch-4700v140-r221", new PriznaniDphMapovani("221"));
			mapovani.put("ch-4700v140-r225", new PriznaniDphMapovani("225"));
			mapovani.put("ch-4700v140-r230", new PriznaniDphMapovani("230"));
			mapovani.put("ch-4700v140-r235", new PriznaniDphMapovani(MINUS+"303-313-343, 235", MINUS+"235"));
			mapovani.put("ch-4700v140-r280", new PriznaniDphMapovani("280"));
			mapovani.put("ch-4700v140-r289", new PriznaniDphMapovani("ch-4700v140-r220", "ch-4700v140-r221", "ch-4700v140-r225", "ch-4700v140-r230", "ch-4700v140-r235", "ch-4700v140-r280"));

			mapovani.put("ch-4700v140-r200", new PriznaniDphMapovani("ch-4700v140-r205", "ch-4700v140-r220", "ch-4700v140-r303-N"));
			mapovani.put("ch-4700v140-r299", new PriznaniDphMapovani("ch-4700v140-r200", MINUS+"ch-4700v140-r289"));
		}
	}

	/**
	 * Verze priznani DPH podle legislativy a standardu.
	 */
	public enum PriznaniDphVerze {

		/**
		 * Each prefix starts the row keys of its version. getVerzeFromString matches on it, and
		 * getStatVerze reads the state from its first two letters.
		 */
		CS_V16("cs-v16"),
		CS_V17("cs-v17"),
		SK_10_V1("sk-10v1"),
		SK_12_V1("sk-12v1"),
		SK_21_V1("sk-21v1"),
		SK_25_V1("sk-25v1"),
		CH_4700_V140("ch-4700v140");

		private final String verze;

		private PriznaniDphVerze(String verze) {
			this.verze = verze;
		}

		public String getVerze() {
			return verze;
		}
	}

	/**
	 * Falls back to the current company settings only when no PriznaniDphInfo is present.
	 * Otherwise it asks whether the company was a VAT payer within the month or quarter of the
	 * return.
	 */
	public boolean isPlatceDphInPeriod() throws WSDaoException {
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);

		if (getPriznaniDphInfo() == null) {
			return nastaveniBL.readAktualniNastaveniFirmy().isPlatceDph();
		}

		Calendar cal = Calendar.getInstance();
		// Day 1 is set before year and month, so a current day such as 31 cannot roll into the
		// next month. The month index is mesic - 1, or ctvrtleti*3 - 1 for a quarter (quarter 2
		// gives index 5); the quarter bounds are then derived from that month.
		cal.set(Calendar.DAY_OF_MONTH, 1);

		cal.set(Calendar.YEAR, getPriznaniDphInfo().getRok());
		cal.set(Calendar.MONTH, (getPriznaniDphInfo().getMesic() != null
				? getPriznaniDphInfo().getMesic() : getPriznaniDphInfo().getCtvrtleti() * 3) - 1);

		Calendar start = getPriznaniDphInfo().getMesic() != null ?
				WSCalendarUtil.getStartOfThisMonth(cal) :
				WSCalendarUtil.adjustDateToStartOfQuarter(cal);

		Calendar end = getPriznaniDphInfo().getMesic() != null ?
				WSCalendarUtil.getEndOfThisMonth(cal) :
				WSCalendarUtil.getEndOfThisQuarter(cal);

		return nastaveniBL.isPlatceDphInPeriod(start, end);
	}

	/**
	 * Compares the V2025_PLATNA_OD constant with the current date through
	 * WSCalendarUtil.isAfterOrSameDay.
	 */
	public static boolean isV2025() {
		return WSCalendarUtil.isAfterOrSameDay(V2025_PLATNA_OD, WSCalendarUtil.getActualCalendar());
	}
}

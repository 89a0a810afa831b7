/*
 * Turns the computed AktualMzdy records of one rok/mesic into new DoklFak liabilities, DoklInt
 * documents and MzdVazbaZav links, all collected in a GenZavazkyContext that generujZavazky
 * returns. Person-level amounts are either booked whole at the person's stredisko or, when
 * PraceStred rows or the listed MzdSloz components exist, split across stredisko, zakazka and
 * cinnost by hours and percentages (zpracujPraceStred, rozpustHodinyNaPrace,
 * rozpustCastkuDlePraci). Split and unsplit amounts are summed per StredTuo key in maps that the
 * aggregate generators turn into document items after the per-person loop. The context carries the
 * current osoba, so per-person documents are created while it is set and aggregate ones after it
 * is cleared; each new link is checked against the links read for the month at the start.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.FormaUhradyCisBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdVazbaZav;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PraceStred;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.mzdy.Srazka;
import cz.talretro.vo.mzdy.StalaMzdSloz;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Zakazka;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.or;
import static cz.talretro.util.WSMath.bd;
import static cz.talretro.util.WSMath.ne;
import static cz.talretro.util.WSMath.round;
import static cz.talretro.util.WSMath.roundFraction;
import static cz.talretro.util.WSMath.sumDb;

/**
 * Helper bound to one AktualMzdyBLImpl, through which it reaches every other business object, the
 * messages, the project settings and the record filter; apart from that reference and the static
 * tables it holds no state, since each generujZavazky run builds its own maps and context.
 */
public class GeneraceZavazkuHelper {

	/**
	 * Used only to record a failed check of whether the company is a VAT payer.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(GeneraceZavazkuHelper.class);

	/**
	 * Component codes, matched against CisMzdSloz.getUuid, whose values are split by work rows;
	 * each is paired further down with the MzdSloz field that holds its value.
	 */
	private static final String ODPRAC_HODINY_MESIC_UUID = "ODPRAC.HODINY_MESIC";
	private static final String SOC_FIR_UUID = "ZAKL.SOC.POJ.1_POMER";
	private static final String SOC_FIR_SNIZ_UUID = "ZAKL.SP-1_PP_SNIZ";
	private static final String ZDR_FIR_UUID = "ZAKL.ZP-1 PRAC.POMER";
	private static final String HRUBA_UUID = "HRUBA MZDA DILCI";
	private static final String NAHRADA_UUID = "NAHRADA ZA PRAC.NES.";
	private static final String CESTOVNE_DO_LIMITU = "CESTOVNE DO LIMITU";
	private static final String CESTOVNE_NAD_LIMIT = "CESTOVNE NAD LIMIT";
	private static final String NAHRADA_OPOTREBENI_UUID = "NAHRADY_OPOTR._NARAD";
	private static final String STRAV_PAUSAL_DO_LIM_UUID = "STRAV.PAUS.DO_LIMITU";
	private static final String STRAV_PAUSAL_NAD_LIM_UUID = "STRAV.PAUS.NAD_LIMIT";
	private static final String STRAVENKY_SRAZKA_UUID = "STRAVENKY_-_SRAZKA";
	private static final String STRAVENKY_DO_LIMITU_UUID = "STRAVENKY_DO_LIMITU";
	private static final String STRAVENKY_NAD_LIMIT_UUID = "STRAVENKY_NAD_LIMIT";
	
	/**
	 * Every code read by readSlozkyForPrace; a code absent from this array yields zero in
	 * nactiHodnotuSlozky, so it would never be split even if zpracujPraceStred asked for it.
	 */
	private static final String[] SLOZKY_FOR_PRACE_UUID = new String[] { ODPRAC_HODINY_MESIC_UUID, SOC_FIR_UUID, SOC_FIR_SNIZ_UUID, ZDR_FIR_UUID, HRUBA_UUID,
		NAHRADA_UUID, CESTOVNE_DO_LIMITU, NAHRADA_OPOTREBENI_UUID, STRAV_PAUSAL_DO_LIM_UUID, "PRISP.IZOLACKA",
		"SLEVA_SP_FIRMA_KR-1P", "HOMEOFFICE_DO_LIMITU", "HOMEOFFICE_NAKLADY", STRAVENKY_SRAZKA_UUID,
		STRAVENKY_DO_LIMITU_UUID, STRAVENKY_NAD_LIMIT_UUID, CESTOVNE_NAD_LIMIT, "HOMEOFFICE_NAD_LIMIT", STRAV_PAUSAL_NAD_LIM_UUID };
	
	/**
	 * Field names passed to MzdSloz.getDouble: hours drive the shares, the other fields hold
	 * amounts. For SOC_FIR_UUID the SOC_FIR_POLE_NOVE field is read first and SOC_FIR_POLE only
	 * when that gives zero.
	 */
	private static final String ODPRAC_HODINY_MESIC_POLE = "hodiny";
	private static final String SOC_FIR_POLE = "procMzd";
	private static final String SOC_FIR_POLE_NOVE = "doubleX";
	private static final String ZDR_FIR_POLE = "procMzd";
	private static final String HRUBA_POLE = "castMzd";
	private static final String NAHRADA_POLE = "castMzd";
	private static final String CESTOVNE_POLE = "castMzd";
	private static final String NAHRADA_OPOTREBENI_POLE = "castMzd";
	private static final String STRAV_PAUSAL_POLE = "castMzd";
	private static final String HOMEOFFICE_POLE = "castMzd";
	private static final String STRAVENKY_POLE = "castMzd";
	
	/**
	 * Component codes read by nactiPrispevky; each nonzero one becomes a liability, an internal
	 * document or both in generujZavazkyPrispevky.
	 */
	private static final String[] PRISPEVKY_UUID = new String[] { "PRISP.PEN.POJ.STAT", "PRISP.PEN.POJ.STAT_%", "PRISP.PEN.POJ.DOPLN", "PRISP.PEN.POJ.DOPL.%", "PRISP.PEN.POJ.INSTIT", "PRISP.PEN.POJ.DO.23", "PRISP.PEN.POJ%.DO.23",
											"PRISP.PEN.POJ.INST.%", "PRISP.ZIV.POJ.", "PRISP.DIP", "PRISP.POJ.DLOUH.PECE", "PRISP.PEN.POJ.RIZIKOVI_3_DOPLN", "PRISP.PEN.POJ.RIZIKOVI_3_STAT" };

	/**
	 * Message keys whose text tells the user where a missing document type is configured;
	 * validujVyplnenyTd and validujTdIntNeboTdZav resolve them through bl.getMessage and append
	 * the text to their error.
	 */
	public static final String MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD = "mzdyGeneraceTdNastSkupOsobPracPomTd";
	public static final String MZDY_GENERACE_TD_NAST_PRISPEVKY = "mzdyGeneraceTdNastPrispevky";
	public static final String MZDY_GENERACE_TD_NAST_DAN = "mzdyGeneraceTdNastDan";
	public static final String MZDY_GENERACE_TD_NAST_POJISTENI = "mzdyGeneraceTdNastPojisteni";
	public static final String MZDY_GENERACE_TD_NAST_TD = "mzdyGeneraceTdNastTd";
	public static final String MZDY_GENERACE_TD_NAST_SRAZKY = "mzdyGeneraceTdNastSrazky";

	/**
	 * Source of every other business object (getVoBL), of the messages and of the project
	 * settings; the month filter for readAll is also placed on it.
	 */
	private AktualMzdyBLImpl bl;
	
	public GeneraceZavazkuHelper(AktualMzdyBLImpl bl) {
		this.bl = bl;
	}
	
	/**
	 * Looked up on each call rather than cached; every MzdSloz query in this class goes through
	 * it.
	 */
	private MzdSlozBLImpl getMzdSlozBL() {
		return (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
	}

	/**
	 * Nacte srazky (krome srazky za stravenky) a vrati je setridene do mapy osoba -> list srazek.
	 */
	private Map<OsobaHlav, List<MzdSloz>> nactiSrazky(int rok, int mesic) throws WSDaoException {
		// slozky STRAVENKY - SRAZKA se zpracovavaji zvlast
		CisMzdSlozBLImpl cisMzdSLozBL = (CisMzdSlozBLImpl) bl.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		// The component for STRAVENKY_SRAZKA_UUID is excluded because generujStravenkySrazka turns
		// it into internal documents itself; without the ne filter below it would also become a
		// liability in generujDoklSrazky.
		CisMzdSloz cisSrazkaStravenky = cisMzdSLozBL.findFirstTO(WSFilters.eq("uuid", STRAVENKY_SRAZKA_UUID), false);
		
		// Selects the month's components of the deduction group; unlike the other loaders it is
		// not limited to the month's persons, but only persons with an AktualMzdy record are ever
		// looked up.
		WSFilter filter = WSFilters.and(WSFilters.eq("rok", rok), WSFilters.eq("mesic", mesic), WSFilters.eq("skupSlozkyK", "skupinaSlozky.srazky"),
				WSFilters.ne("cisMzdSloz", cisSrazkaStravenky));
		List<MzdSloz> srazky = getMzdSlozBL().readTO(filter);
		// Groups by person in read order; a person with no deductions has no key, which
		// generujDoklSrazky treats as nothing to do.
		Map<OsobaHlav, List<MzdSloz>> mapa = new HashMap<OsobaHlav, List<MzdSloz>>();
		for (MzdSloz srazka: srazky) {
			List<MzdSloz> list = mapa.get(srazka.getOsoba());
			if (list == null) {
				list = new ArrayList<MzdSloz>();
				mapa.put(srazka.getOsoba(), list);
			}
			list.add(srazka);
		}
		return mapa;
	}
	
	/** Nacte vsechny prispevky danych osob do mapy osoba -> zaznamy o prisp. */
	private Map<OsobaHlav, List<MzdSloz>> nactiPrispevky(Collection<OsobaHlav> osoby, int rok, int mesic) throws WSDaoException {
		// Limited to the month and the given persons; findSlozkyWithUuid narrows the result to the
		// PRISPEVKY_UUID codes.
		WSFilter filterSloz = and(eq("rok", rok), eq("mesic", mesic), in("osoba", osoby));
		List<MzdSloz> prispevky = getMzdSlozBL().findSlozkyWithUuid(PRISPEVKY_UUID, filterSloz);
		Map<OsobaHlav, List<MzdSloz>> mapa = new HashMap<OsobaHlav, List<MzdSloz>>();
		for (MzdSloz p : prispevky) {
			mapa.computeIfAbsent(p.getOsoba(), s -> new ArrayList<MzdSloz>()).add(p);
		}
		return mapa;
	}

	private Map<OsobaHlav, Map<PracPomHlav, List<PraceStred>>> readPraceStred(int rok, int mesic) throws WSDaoException {
		// Calendar months are zero-based, hence mesic - 1; poc is the first and kon the last day
		// of the month, the bounds for every overlap test below.
		Calendar poc = new GregorianCalendar(rok, mesic - 1, 1);
		Calendar kon = WSCalendarUtil.getEndOfThisMonth(poc);
		
		PraceStredBLImpl praceBL = (PraceStredBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRACE_STRED_MESIC_ID);
		// A row counts when it is a month-specific record for this rok/mesic, or a permanent
		// record (rok null) whose datumOd..datumDo range, open at either end when null, overlaps
		// the month.
		WSFilter filterPrace = or(and(eq("rok", rok), eq("mesic", mesic)), and(isNull("rok"), 
				or(isNull("datumOd"), le("datumOd", kon)), or(isNull("datumDo"), ge("datumDo", poc))));
		WSQuery praceQuery = WSQuery.createInstance(PraceStred.class);
		// The joined pracPom must also be active at some point in the month: started by its last
		// day and not ended before its first.
		praceQuery.add(filterPrace).createQuery("pracPom").add(and(le("aktivniOd", kon), or(isNull("aktivniDo"), ge("aktivniDo", poc))));
		List<PraceStred> pracesR = praceBL.readViewRS(praceQuery);
		Map<OsobaHlav, Map<PracPomHlav, List<PraceStred>>> praces = new HashMap<OsobaHlav, Map<PracPomHlav, List<PraceStred>>>();
		if (pracesR.isEmpty()) {
			return praces;
		}

		// Nests rows as person, then work relation, then rows; month-specific and permanent rows
		// of one relation share a list, and rozpustHodinyNaPrace tells them apart by rok.
		for (PraceStred prace : pracesR) {
			Map<PracPomHlav, List<PraceStred>> praceOsoba = praces.get(prace.getOsoba());
			if (praceOsoba == null) {
				praceOsoba = new HashMap<PracPomHlav, List<PraceStred>>();
				praces.put(prace.getOsoba(), praceOsoba);
			}
			List<PraceStred> pracePracPom = praceOsoba.get(prace.getPracPom());
			if (pracePracPom == null) {
				pracePracPom = new ArrayList<PraceStred>();
				praceOsoba.put(prace.getPracPom(), pracePracPom);
			}
			pracePracPom.add(prace);
		}
		return praces;
	}
	
	private Map<PracPomHlav, List<MzdSloz>> readSlozkyForPrace(Collection<OsobaHlav> osoby, int rok, int mesic) throws WSDaoException {
		WSFilter filterSloz = and(eq("rok", rok), eq("mesic", mesic), in("osoba", osoby));
		// Keyed only by work relation; the person is reached through PracPomHlav.getOsoba, which
		// zpracujPraceStred relies on when it merges these relations into the work-row map.
		List<MzdSloz> slozkyR = getMzdSlozBL().findSlozkyWithUuid(SLOZKY_FOR_PRACE_UUID, filterSloz);
		Map<PracPomHlav, List<MzdSloz>> slozky = new HashMap<PracPomHlav, List<MzdSloz>>();
		for (MzdSloz mzdSloz : slozkyR) {
			List<MzdSloz> slozPrac = slozky.get(mzdSloz.getPracPom());
			if (slozPrac == null) {
				slozPrac = new ArrayList<MzdSloz>();
				slozky.put(mzdSloz.getPracPom(), slozPrac);
			}
			slozPrac.add(mzdSloz);
		}
		return slozky;
	}
	
	private double nactiHodnotuSlozky(Map<PracPomHlav, List<MzdSloz>> slozky, PracPomHlav pracPom, String uuid, String pole) {
		// Sums field pole over the relation's components with code uuid; for example two matching
		// components with castMzd 1000 and 500 give 1500. A relation with no components, or none
		// with that code, gives 0.0.
		List<MzdSloz> slozPrac = slozky.get(pracPom);
		if (slozPrac == null) {
			return 0.0;
		}
		return sumDb(slozPrac.stream().filter((mzdSloz) -> {
			return uuid.equals(mzdSloz.getCisMzdSloz().getUuid());
		}).map((mzdSloz) -> {
			return mzdSloz.getDouble(pole);
		})).doubleValue();
	}
	
	/**
	 * Returns each work row's share of the relation, 1.0 being all of it; the key null stands for
	 * the part no row covers, which later goes to the person's default stredisko. Month rows (rok
	 * set) get their hours divided by hodin and the remainder is spread over permanent rows by
	 * procento. Example: hodin 160 and one month row with 40 h gives 0.25; two permanent rows of
	 * 50 % each get 0.375, leaving nothing for null.
	 */
	Map<PraceStred, Double> rozpustHodinyNaPrace(List<PraceStred> praces, double hodin, GenZavazkyContext con) {
		Map<PraceStred, Double> out = new HashMap<PraceStred, Double>();
		double zbyvaProc = 1.0;
		// No rows for this relation: the whole share goes to the null key.
		if (praces == null) {
			out.put(null, 1.0);
			return out;
		}
		if (hodin != 0.0) {
			for (PraceStred prace : praces) {
				// Permanent rows only take part in the remainder step below; month rows without
				// hours get no share at all.
				if (prace.getRok() == null) {
					continue;
				}
				if (prace.getHodin() == null) {
					continue;
				}
				// A row with more hours than hodin gets a share above 1.0 and pushes the remainder
				// below zero.
				double proc = ((double) prace.getHodin()) / hodin;
				out.put(prace, proc);
				zbyvaProc -= proc;
			}
		} else {
			// testuju, jestli je cim vypocitat zbyvajici procento. Pokud by byly vsechny hodiny null, vysledek bych rozpustil podle procent.
			boolean rozpustit = praces.stream().anyMatch(prace -> prace.getRok() != null && prace.getHodin() != null);
			// With hodin zero the month rows cannot be weighted; the person is told only when some
			// month row has hours, and the full remainder of 1.0 then goes to the permanent rows
			// and null.
			if (rozpustit) {
				String msg = bl.getMessage("mzdyGeneraceZavPraceStredChybiHodiny",
						"U zaměstnance '%p' nelze rozdělit měsíční práci pro střediska/zakázky/činnosti, protože nejsou zadány odpracované hodiny (složka ODPRAC.HODINY MĚSÍC).",
						praces.get(0).getOsoba().toString());
				con.addZprava(msg);
			}
		}
		// Rounded so floating-point residue from the subtractions does not count as over- or
		// under-coverage.
		zbyvaProc = WSMath.roundFraction(zbyvaProc);
		// Over-coverage is only reported: no permanent or null share is added, so the returned
		// shares sum to more than 1.0.
		if (zbyvaProc < 0.0) {
			String msg = bl.getMessage("mzdyGeneraceZavPraceStredPrekrocenaDoba", "U zaměstnance '%p' překračuje zadání práce pro střediska/zakázky/činnosti fond pracovní doby.",
					praces.get(0).getOsoba().toString());
			con.addZprava(msg);
		} else if (zbyvaProc > 0.0) {
			// zbyvajici procento rozdelim mezi trvale prace podle jejich procent
			double zbyvaTrvaleProc = zbyvaProc;
			for (PraceStred prace : praces) {
				if (prace.getRok() != null) {
					continue;
				}
				// Each permanent row takes its procento of the remainder; percentages under 100 in
				// total leave a rest, e.g. 50 % and 30 % of 0.75 give 0.375 and 0.225, leaving
				// about 0.15 for null.
				double prirad = zbyvaTrvaleProc * prace.getProcento() / 100.0;
				out.put(prace, prirad);
				zbyvaProc -= prirad;
			}
		}
		// nepokryte castky davam na null
		if (zbyvaProc > 0.0) {
			// The uncovered rest, from missing rows or percentages below 100, is booked without
			// stredisko, zakazka or cinnost of any row.
			out.put(null, zbyvaProc);
		}
		return out;
	}
	
	/**
	 * Rozdeli castku dle procent definovanych v praceProc. Kdyz to nevychazi presne, prihodim rozdil na polozku s nejvetsim procentem (kdyz je vetsich vic, tak na tu, co se zpracuje prvni).
	 */
	private Map<PraceStred, Double> rozpustCastkuDlePraci(Map<PraceStred, Double> praceProc, double castka) {
		// Each share is rounded to 2 decimals on its own, so the parts may not add up: three
		// shares of 1/3 on 100.00 give 33.33 each, 99.99 in total, and the 0.01 goes to the
		// largest share, making one part 33.34. Ties go to the first key in HashMap order, since
		// only a strictly larger share replaces the candidate.
		Map<PraceStred, Double> vysl = new HashMap<PraceStred, Double>();
		double maxProc = 0.0;
		PraceStred maxPrace = null;
		double suma = 0.0;
		for (PraceStred prace : praceProc.keySet()) {
			double proc = praceProc.get(prace);
			double prirad = WSMath.round(castka * proc, 2);
			suma += prirad;
			vysl.put(prace, prirad);
			if (proc > maxProc) {
				maxProc = proc;
				maxPrace = prace;
			}
		}
		// Exact double comparison; any residue, however small, is moved to maxPrace and the result
		// rounded.
		if (suma != castka) {
			Double prirazeno = vysl.get(maxPrace);
			// maxPrace stays null when no share is positive; unless null is itself a key, the
			// lookup then returns null and this exception ends the run.
			if (prirazeno == null) {
				throw new NullPointerException("Nejvetsi doba ma castku null.");
			}
			double rozdil = castka - suma;
			vysl.put(maxPrace, WSMath.roundFraction(prirazeno + rozdil));
		}
		return vysl;
	}
	
	private Map<OsobaHlav, CastkyPraceStred> zpracujPraceStred(int rok, int mesic, Map<OsobaHlav, Osoba> osoby, GenZavazkyContext con) throws WSDaoException {
		// Work rows and split components are read once for the whole month; the rest of the method
		// works in memory.
		Map<OsobaHlav, Map<PracPomHlav, List<PraceStred>>> praces = readPraceStred(rok, mesic);
		Map<OsobaHlav, CastkyPraceStred> vysl = new HashMap<OsobaHlav, CastkyPraceStred>();
		Map<PracPomHlav, List<MzdSloz>> slozky = readSlozkyForPrace(osoby.keySet(), rok, mesic);
		// A relation that has split components but no work rows is added with a null list, so its
		// amounts still pass through rozpustHodinyNaPrace and land on the null key, the default
		// stredisko; relations that already have rows keep them.
		for (PracPomHlav pracPom : slozky.keySet()) {
			Map<PracPomHlav, List<PraceStred>> praceOs = praces.get(pracPom.getOsoba());
			if (praceOs == null) {
				praceOs = new HashMap<PracPomHlav, List<PraceStred>>();
				praces.put(pracPom.getOsoba(), praceOs);
			}
			if (praceOs.get(pracPom) != null) {
				continue;
			}
			praceOs.put(pracPom, null);
		}
		// Empty only when the month has neither work rows nor split components; persons absent
		// from the result have their amounts booked whole in generujZavazky.
		if (praces.isEmpty()) {
			return vysl;
		}
		// Work relations valid in the month per person; CastkyPraceStred keeps them so
		// pripoctiPraceKTypDoklStredTuo can read per-relation document types.
		Map<OsobaHlav, List<PracPom>> pomery = ((PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID)).findPracPomForOsobyAndDate(praces.keySet(), rok, mesic);
		for (OsobaHlav osoba: praces.keySet()) {
			Map<PracPomHlav, List<PraceStred>> praceOsoba = praces.get(osoba);
			// osoby.get returns null for a person with work rows but no AktualMzdy record;
			// generujZavazky never fetches such entries, as it looks up only persons from its
			// records.
			CastkyPraceStred vyslOs = new CastkyPraceStred(osoby.get(osoba));
			vysl.put(osoba, vyslOs);
			vyslOs.setPomeryNastav(pomery.get(osoba));
			for (PracPomHlav pracPom : praceOsoba.keySet()) {
				List<PraceStred> prace = praceOsoba.get(pracPom);
				// The hours component drives the shares; when it sums to zero,
				// rozpustHodinyNaPrace falls back to the permanent rows' percentages.
				double hodin = nactiHodnotuSlozky(slozky, pracPom, ODPRAC_HODINY_MESIC_UUID, ODPRAC_HODINY_MESIC_POLE);
				Map<PraceStred, Double> praceProc = rozpustHodinyNaPrace(prace, hodin, con);
				vyslOs.getProcenta().put(pracPom, praceProc);
				
				// The newer field is tried first and the older one is the fallback; a genuine zero
				// in both still gives zero.
				double castka = nactiHodnotuSlozky(slozky, pracPom, SOC_FIR_UUID, SOC_FIR_POLE_NOVE);
				if (castka == 0.0) {
					castka = nactiHodnotuSlozky(slozky, pracPom, SOC_FIR_UUID, SOC_FIR_POLE);
				}
				// Every code below is split with the same shares and stored even when zero, so
				// getCastky returns a map for these codes for any processed person;
				// pripoctiPraceKeStredTuo and pripoctiPraceStred depend on that.
				vyslOs.addCastky(SOC_FIR_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));

				castka = nactiHodnotuSlozky(slozky, pracPom, SOC_FIR_SNIZ_UUID, SOC_FIR_POLE_NOVE);
				vyslOs.addCastky(SOC_FIR_SNIZ_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));

				// Read from castMzd; pripoctiSocPoj later subtracts this split from the firm
				// social amount.
				castka = nactiHodnotuSlozky(slozky, pracPom, "PRISP.IZOLACKA", "castMzd");
				vyslOs.addCastky("PRISP.IZOLACKA", pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				// Read from the same field as the newer social component; pripoctiSocPoj subtracts
				// this split as well.
				castka = nactiHodnotuSlozky(slozky, pracPom, "SLEVA_SP_FIRMA_KR-1P", SOC_FIR_POLE_NOVE);
				vyslOs.addCastky("SLEVA_SP_FIRMA_KR-1P", pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				castka = nactiHodnotuSlozky(slozky, pracPom, ZDR_FIR_UUID, ZDR_FIR_POLE);
				vyslOs.addCastky(ZDR_FIR_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				castka = nactiHodnotuSlozky(slozky, pracPom, HRUBA_UUID, HRUBA_POLE);
				vyslOs.addCastky(HRUBA_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				castka = nactiHodnotuSlozky(slozky, pracPom, NAHRADA_UUID, NAHRADA_POLE);
				vyslOs.addCastky(NAHRADA_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				castka = nactiHodnotuSlozky(slozky, pracPom, CESTOVNE_DO_LIMITU, CESTOVNE_POLE);
				vyslOs.addCastky(CESTOVNE_DO_LIMITU, pracPom, rozpustCastkuDlePraci(praceProc, castka));

				castka = nactiHodnotuSlozky(slozky, pracPom, CESTOVNE_NAD_LIMIT, CESTOVNE_POLE);
				vyslOs.addCastky(CESTOVNE_NAD_LIMIT, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				castka = nactiHodnotuSlozky(slozky, pracPom, STRAV_PAUSAL_DO_LIM_UUID, STRAV_PAUSAL_POLE);
				vyslOs.addCastky(STRAV_PAUSAL_DO_LIM_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				castka = nactiHodnotuSlozky(slozky, pracPom, STRAV_PAUSAL_NAD_LIM_UUID, STRAV_PAUSAL_POLE);
				vyslOs.addCastky(STRAV_PAUSAL_NAD_LIM_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				castka = nactiHodnotuSlozky(slozky, pracPom, "HOMEOFFICE_DO_LIMITU", HOMEOFFICE_POLE);
				vyslOs.addCastky("HOMEOFFICE_DO_LIMITU", pracPom, rozpustCastkuDlePraci(praceProc, castka));

				castka = nactiHodnotuSlozky(slozky, pracPom, "HOMEOFFICE_NAD_LIMIT", HOMEOFFICE_POLE);
				vyslOs.addCastky("HOMEOFFICE_NAD_LIMIT", pracPom, rozpustCastkuDlePraci(praceProc, castka));

				castka = nactiHodnotuSlozky(slozky, pracPom, "HOMEOFFICE_NAKLADY", HOMEOFFICE_POLE);
				vyslOs.addCastky("HOMEOFFICE_NAKLADY", pracPom, rozpustCastkuDlePraci(praceProc, castka));

				castka = nactiHodnotuSlozky(slozky, pracPom, NAHRADA_OPOTREBENI_UUID, NAHRADA_OPOTREBENI_POLE);
				vyslOs.addCastky(NAHRADA_OPOTREBENI_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				// The three STRAVENKY codes are split like the others, but pripoctiPraceStred
				// books them with document type and tuo taken from Nastaveni.
				castka = nactiHodnotuSlozky(slozky, pracPom, STRAVENKY_SRAZKA_UUID, STRAVENKY_POLE);
				vyslOs.addCastky(STRAVENKY_SRAZKA_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				castka = nactiHodnotuSlozky(slozky, pracPom, STRAVENKY_DO_LIMITU_UUID, STRAVENKY_POLE);
				vyslOs.addCastky(STRAVENKY_DO_LIMITU_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
				castka = nactiHodnotuSlozky(slozky, pracPom, STRAVENKY_NAD_LIMIT_UUID, STRAVENKY_POLE);
				vyslOs.addCastky(STRAVENKY_NAD_LIMIT_UUID, pracPom, rozpustCastkuDlePraci(praceProc, castka));
				
			}
		}
		return vysl;
	}
	
	/**
	 * Vytvori kombinaci StredTuo z praceStred a pricte k parametru castky s danou castkou.
	 * Pokud prace stred je null, vytvori StredTuo s predanym stredem a tuo.
	 * @param prace muze byt null a pak se pouzije defaultStred
	 */
	private void pripoctiPraciKeStredTuo(Map<StredTuo, Double> castky, PraceStred prace, Stredisko defaultStred, TypUcOp tuo, double castka) {
		// A work row without its own stredisko falls back to defaultStred yet keeps its zakazka
		// and cinnost, so rows differing only in those stay on separate keys.
		StredTuo newStredTuo;
		if (prace != null) {
			Stredisko stred = prace.getStredisko() != null ? prace.getStredisko() : defaultStred;
			newStredTuo = new StredTuo(stred, tuo, prace.getZakazka(), prace.getCinnost());
		} else {
			// The uncovered share (null key) is booked without zakazka and cinnost.
			newStredTuo = new StredTuo(defaultStred, tuo, null, null);
		}
		pripoctiKeStredTuo(castky, newStredTuo, castka);
	}
	
	private void pripoctiPraceKTypDoklStredTuo(Map<String, Map<TypDokl, Map<StredTuo, Double>>> castkyOutMap, CastkyPraceStred castkyIn,
			String kodCastek, TypDokl vychoziTd,
			String propSkupOsobTd, String propPracPomTd) {
		// Delegates with tuo null; the resulting keys carry no TypUcOp, so the items
		// generujIntDoklady builds from them have none either.
		pripoctiPraceKTypDoklStredTuo(castkyOutMap, castkyIn, kodCastek, vychoziTd, propSkupOsobTd, propPracPomTd, null);
	}

	/**
	 * Z CastkyPraceStred.getCastky vytahne vycet PraceStred/castka, rozmatchuje a naadduje do castky StredTuo/castka. Take rozhazuje castky podle typu Td.
	 * @param propSkupOsobTd muze byt null a potom se proste vzdy pouzije vychoziTd
	 * @param propPracPomTd muze byt null a potom se proste vzdy pouzije typ dokl z SkupinaOsob propSkupOsobTd
	 */
	private void pripoctiPraceKTypDoklStredTuo(Map<String, Map<TypDokl, Map<StredTuo, Double>>> castkyOutMap,
			CastkyPraceStred castkyIn, String kodCastek, TypDokl vychoziTd,
			String propSkupOsobTd, String propPracPomTd, TypUcOp tuo) {
		// Creates the per-code map on first use so generujZavazky can fetch it afterwards; it
		// stays empty when no amount is nonzero.
		Map<TypDokl, Map<StredTuo, Double>> castkyOut = castkyOutMap.computeIfAbsent(kodCastek, k -> new HashMap<>());
		// Not null for the codes zpracujPraceStred stores for this person.
		Map<PracPomHlav, Map<PraceStred, Double>> castkyPrac = castkyIn.getCastky(kodCastek);
		for (PracPomHlav pracPom : castkyPrac.keySet()) {
			Map<PraceStred, Double> castkyPom = castkyPrac.get(pracPom);
			TypDokl td = null;
			// Document type priority: the work relation's own setting, then the person's SkupOsob,
			// then vychoziTd. A null at every level leaves td null, which generujIntDoklady or
			// generujDokladyStravenek reject once the key holds an amount.
			if (propPracPomTd != null) {
				// vytahuju typ dokladu z pracovniho pomeru, ktery je nastaven na platnost k datu zpracovani
				for (PracPom pomNast: castkyIn.getPomeryNastav()) {
					// Matched by PracPomHlav; a relation without a matching PracPom leaves td null
					// here and falls through to the next level.
					if (pracPom.equals(pomNast.getPracPomHlav())) {
						td = (TypDokl) pomNast.getValue(propPracPomTd);
						break;
					}
				}
			}
			if (td == null && propSkupOsobTd != null && castkyIn.getOsoba().getSkupOsob() != null) {
				td = (TypDokl) castkyIn.getOsoba().getSkupOsob().getValue(propSkupOsobTd);
			}
			if (td == null) {
				td = vychoziTd;
			}
			// Reuses the map for this td so relations that resolve to the same type accumulate
			// together; a fresh map is stored only after it received a nonzero amount.
			Map<StredTuo, Double> castkyTD = castkyOut.get(td);
			if (castkyTD == null) {
				castkyTD = new HashMap<StredTuo, Double>();
			}
			for (PraceStred prace : castkyPom.keySet()) {
				double castka = castkyPom.get(prace);
				// The person's own stredisko is the fallback here, not the stredisko of the
				// AktualMzdy record.
				pripoctiPraciKeStredTuo(castkyTD, prace, castkyIn.getOsoba().getStredisko(), tuo, castka);
			}
			if (!castkyTD.isEmpty()) {
				castkyOut.put(td, castkyTD);
			}
		}
	}
	
	/**
	 * Vytahne castky danej slozky pro vsechny platne pracovni pomery osoby podle pracovnich pomeru a jejich procent pracovani a naadduje do mapy tech castek.
	 * Soucasti mapy uz mohou byt nejake castky, tahle metoda je jen pridava.
	 * @param castkaOrig muze byt i zaporna
	 */
	private void pripoctiPraceKeStredTuo(Map<StredTuo, Double> castkyOut, Stredisko defaultStred, TypUcOp tuo, double castkaOrig, CastkyPraceStred castkyIn, String kodCastek) throws WSBusinessException {
		// Split amounts carry the component's sign; a negative castkaOrig, used for deductions,
		// flips every split amount so the booked total matches castkaOrig.
		boolean odecist = castkaOrig < 0.0;
		double suma = 0.0;
		Map<PracPomHlav, Map<PraceStred, Double>> castkyPrac = castkyIn.getCastky(kodCastek);
		for (PracPomHlav pracPom : castkyPrac.keySet()) {
			Map<PraceStred, Double> castkyPom = castkyPrac.get(pracPom);
			for (PraceStred prace : castkyPom.keySet()) {
				double castka = (odecist ? -1 : 1) * castkyPom.get(prace);
				pripoctiPraciKeStredTuo(castkyOut, prace, defaultStred, tuo, castka);
				suma += castka;
			}
		}
		// The rounded split total must equal castkaOrig. Example: castkaOrig -500 with components
		// summing to 500 flips to -500 and matches. If the components themselves hold -500, the
		// flip gives +500; the absolute values agree, which for PRISP.IZOLACKA raises the message
		// asking for a positive value, while any other mismatch raises a runtime exception.
		if (roundFraction(suma) != castkaOrig) {
			if (suma != 0.0) {
				if ("PRISP.IZOLACKA".equals(kodCastek) && Math.abs(castkaOrig) == Math.abs(suma)) {
					String msg = bl.getMessage("mzdyMzdSlozPrispevekIzolackaKladna", "Příspěvek ke karanténě (izolačka) se zadává jako kladná hodnota.");
					String msg1 = bl.getMessage("mzdyGenerovaniZavazkuOsobaCastka", "Osoba: %p Částka: %p", castkyIn.getOsoba(), suma);
					throw new WSBusinessException(msg + "\n" + msg1);
				}
				throw new WSBusinessRTException("Castka na osobu se neschoduje se sumou rozpustenych castek, osoba: '" + castkyIn.getOsoba().toString() + "' puvodni castka: " + castkaOrig + " suma: " + suma + " pro: " + kodCastek);
			}
			// Nothing was split, because no matching component exists or all are zero: the whole
			// castkaOrig goes to defaultStred without zakazka or cinnost.
			pripoctiPraciKeStredTuo(castkyOut, null, defaultStred, tuo, castkaOrig);
		}
	}
	
	private void pripoctiKeStredTuo(Map<StredTuo, Double> castky, Stredisko stred, TypUcOp tuo, double castka) {
		// Key without zakazka or cinnost, used for amounts booked whole per stredisko.
		pripoctiKeStredTuo(castky, new StredTuo(stred, tuo), castka);
	}
	
	/** Pricte castku k danemu StredTuo, nebo ho prida. */
	private void pripoctiKeStredTuo(Map<StredTuo, Double> castky, StredTuo newStredTuo, double castka) {
		// Zero amounts are skipped so no zero-valued key, and hence no zero item, appears; a key
		// can still reach zero when opposite amounts cancel.
		if (castka == 0.0) {
			return;
		}
		Double d = castky.get(newStredTuo);
		if (d == null) {
			d = 0.0;
		}
		castky.put(newStredTuo, castka + d);
	}

	/**
	 * Pro predane obdobi vygeneruje doklady podle existujicich mzdovych konecnych zaznamu.
	 * @return vytvori GenZavazkyContext a nastavi do nej pridane dokady, vytvorene vazby a text upozorneni.
	 */
	public GenZavazkyContext generujZavazky(int rok, int mesic) throws WSDaoException, WSBusinessException {
		// The filter is placed on bl before readAll, so readAll returns only this month's
		// AktualMzdy.
		WSFilter filter = and(eq("rok", rok), eq("mesic", mesic));
		bl.putSecondaryFilter(filter);
		final List<AktualMzdy> mzdy = bl.readAll();
		// An empty month, or any record without datumVypocet, aborts the run before any document
		// is created.
		if (mzdy.isEmpty()) {
			String msg = bl.getMessage("mzdyGeneraceZavNeniMzda", "Ve zvoleném měsíci není žádná mzda.");
			throw new WSBusinessException(msg);
		}
		validateNevypocteneMzdy(mzdy);
		
		WSFilter filterSlozZapor = and(eq("rok", rok), eq("mesic", mesic));
		// Rejects negative amounts on the components listed in NEZAPORNE_SLOZKY_UUIDS before
		// anything is split.
		MzdSlozBLImpl.validujZaporneCastky(getMzdSlozBL().findSlozkyWithUuid(CisMzdSlozBLImpl.NEZAPORNE_SLOZKY_UUIDS, filterSlozZapor), bl);
		
		// Settings valid on the first day of the month supply default document types, tuo,
		// addressees, bank connections and due days.
		final Nastaveni nast = this.bl.getUctoProject().getNastaveni(new GregorianCalendar(rok, mesic - 1, 1), this.bl.getSessionManager());

		WSFilter filterVaz = and(eq("rok", rok), eq("mesic", mesic));
		final MzdVazbaZavBLImpl vazbaBL = (MzdVazbaZavBLImpl) bl.getVoBL(MzdyFormConstants.PER_MZD_VAZBA_ZAV_ID);
		// Links already stored for the month; createVazba refuses any new link matching one of
		// them by vyznamK and person.
		List<MzdVazbaZav> vazbyIn = vazbaBL.readTO(filterVaz);
		ClenDph clenDph = ((ClenDphBLImpl) bl.getVoBL(UctoFormConstants.CIS_CLENDPH_ID)).findClenDphBezDphPrijata(null);
		// ICO from the settings becomes the default variable symbol, and the ClenDph is set on
		// every liability.
		final GenZavazkyContext con = new GenZavazkyContext(rok, mesic, vazbyIn, nast.getIc(), clenDph);

		Map<OsobaHlav, List<MzdSloz>> srazky = nactiSrazky(rok, mesic);
		Map<OsobaHlav, Osoba> osoby = new HashMap<>();
		Map<PracPomHlav, PracPom> pracPomMap = new HashMap<>();
		// Fills osoby and pracPomMap for every record, with one work-relation query per record;
		// both maps feed the split and the stravenky lookups below.
		initOsobyPracPomy(mzdy, rok, mesic, osoby, pracPomMap);
		
		// Accumulators keyed by StredTuo across all persons; the health maps are also keyed by the
		// insurer's Adresar, giving one document per insurer.
		Map<StredTuo, Double> socFir = new HashMap<StredTuo, Double>();
		Map<StredTuo, Double> socZam = new HashMap<StredTuo, Double>();
		Map<StredTuo, Double> danZal = new HashMap<StredTuo, Double>();
		Map<StredTuo, Double> danSra = new HashMap<StredTuo, Double>();
		Map<StredTuo, Double> danRez = new HashMap<StredTuo, Double>();
		Map<Adresar, Map<StredTuo, Double>> zdrFir = new HashMap<Adresar, Map<StredTuo, Double>>();
		Map<Adresar, Map<StredTuo, Double>> zdrZam = new HashMap<Adresar, Map<StredTuo, Double>>();
		
		// Code, then document type, then StredTuo, then amount; filled per person by
		// pripoctiPraceStred and turned into internal documents after the loop.
		Map<String, Map<TypDokl, Map<StredTuo, Double>>> slozkyMzdyCastky = new HashMap<>();
		
		// podle uvazku v ramci pracovniho pomeru a stredisek v ramci uvazku vypocitam castky
		Map<OsobaHlav, CastkyPraceStred> prace = zpracujPraceStred(rok, mesic, osoby, con);
		// Decided once for the month: if any record has the flag above zero, every person's firm
		// social amount comes from getSocPojFirmaSniz.
		boolean socPojFirmaSnizZap = isSocPojFirmaSnizZap(mzdy);
		Map<OsobaHlav, List<MzdSloz>> stravenky = nactiStravenkySrazkaMap(osoby, rok, mesic);
		Map<OsobaHlav, List<MzdSloz>> prispevky = nactiPrispevky(osoby.keySet(), rok, mesic);
		
		// Each record adds to the shared maps and creates its own documents; a record without
		// stredisko aborts the whole run.
		for (AktualMzdy mzda: mzdy) {
			if (mzda.getStredisko() == null) {
				String msg = bl.getMessage("mzdyGeneraceZavOsobaNemaStredisko", "Osoba %p nemá zadané středisko.", mzda.getOsoba().toString());
				throw new WSBusinessException(msg);
			}
			CastkyPraceStred praceOs = prace.get(mzda.getOsobaHlav());
			// Links created for this person's documents are tagged with this osoba, so it must be
			// set before any generate call for the person.
			con.setOsoba(mzda.getOsobaHlav());
			SkupOsob skup = mzda.getOsoba().getSkupOsob();
			// Without SkupOsob these tuo values are null, and the aggregate generators then take
			// the tuo from Nastaveni.
			final TypUcOp tuoSocFir = skup != null ? skup.getTuoZavSocFir() : null;
			final TypUcOp tuoSocZam = skup != null ? skup.getTuoZavSocZam() : null;
			final TypUcOp tuoZdrFir = skup != null ? skup.getTuoZavZdrFir() : null;
			final TypUcOp tuoZdrZam = skup != null ? skup.getTuoZavZdrZam() : null;
			final TypUcOp tuoDan = skup != null ? skup.getTuoZavDan() : null;
			
			pripoctiSocPoj(socFir, socPojFirmaSnizZap, mzda, praceOs, tuoSocFir);
			// od soc. pojisteni firmy se odecita refundace neschopnosti
			pripoctiKeStredTuo(socFir, mzda.getStredisko(), tuoSocFir, -mzda.getRefundNeschop());
			// The employee social amount and the three tax amounts are never split; they all go to
			// the record's stredisko.
			pripoctiKeStredTuo(socZam, mzda.getStredisko(), tuoSocZam, mzda.getSocPojPrac());
			pripoctiKeStredTuo(danZal, mzda.getStredisko(), tuoDan, mzda.getDanZaloha());
			pripoctiKeStredTuo(danSra, mzda.getStredisko(), tuoDan, mzda.getDanSrazka());
			pripoctiKeStredTuo(danRez, mzda.getStredisko(), tuoDan, mzda.getDanRezident());
			pripoctiZdravPoj(zdrFir, zdrZam, mzda, praceOs, tuoZdrFir, tuoZdrZam);
			generujDoklVyplata(nast, con, mzda);
			generujDoklSrazky(nast, con, srazky, mzda);
			generujZavazkyPrispevky(nast, con, prispevky, mzda);
			// getStravenkyTd reads the component's work relation from pracPomMap first, so that
			// relation has to be among those found for the month.
			generujStravenkySrazka(osoby, stravenky.get(mzda.getOsobaHlav()),  con, nast, pracPomMap);
			// Adds this person's split amounts to slozkyMzdyCastky; persons without split data add
			// nothing.
			pripoctiPraceStred(nast, praceOs, slozkyMzdyCastky);
		}
		// Cleared so that the links of the aggregate documents below are created with no osoba.
		con.setOsoba(null);
		// Aggregate documents are built only now, after every person has added to the maps.
		generujDoklDan(nast, con, danZal, danSra, danRez);
		generujDoklSocialniPojisteni(nast, con, socFir, socZam, mesic, rok);
		generujDokladyStravenek(nast, con, slozkyMzdyCastky.get(STRAVENKY_SRAZKA_UUID), slozkyMzdyCastky.get(STRAVENKY_DO_LIMITU_UUID), slozkyMzdyCastky.get(STRAVENKY_NAD_LIMIT_UUID));
		generujDoklZdravotniPojisteni(nast, con, zdrFir, zdrZam);
		// One internal document per resolved document type for each code; items carry only an
		// amount and the StredTuo data.
		generujIntDoklady(slozkyMzdyCastky.get(HRUBA_UUID), con, "Hrubá mzda", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get("PRISP.IZOLACKA"), con, "Příspěvek ke karanténě", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get(NAHRADA_UUID), con, "Náhrady mzdy", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get(NAHRADA_OPOTREBENI_UUID), con, "Náhrady mzdy za opotřebení nářadí", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get(CESTOVNE_DO_LIMITU), con, "Cestovné do limitu", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get(CESTOVNE_NAD_LIMIT), con, "Cestovné nad limit", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get(STRAV_PAUSAL_DO_LIM_UUID), con, "Stravenkový paušál do limitu", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get(STRAV_PAUSAL_NAD_LIM_UUID), con, "Stravenkový paušál nad limit", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get("HOMEOFFICE_DO_LIMITU"), con, "Homeoffice do limitu", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get("HOMEOFFICE_NAD_LIMIT"), con, "Homeoffice nad limit", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		generujIntDoklady(slozkyMzdyCastky.get("HOMEOFFICE_NAKLADY"), con, "Homeoffice náklady", MZDY_GENERACE_TD_NAST_SKUP_OSOB_PRAC_POM_TD);
		
		return con;
	}
	
	/**
	 * A person with several records is put again under the same key, so a later record's Osoba
	 * replaces the earlier one; work relations of all persons share pracPomMap, keyed by
	 * PracPomHlav.
	 */
	private void initOsobyPracPomy(List<AktualMzdy> mzdy, int rok, int mesic, Map<OsobaHlav, Osoba> osoby, Map<PracPomHlav, PracPom> pracPomMap) throws WSDaoException {
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		for (AktualMzdy mzda: mzdy) {
			osoby.put(mzda.getOsobaHlav(), mzda.getOsoba());
			List<PracPom> pracPoms = pracPomBL.findPracPomForOsobaAndDate(mzda.getOsobaHlav(), rok, mesic);
			for (PracPom pp: pracPoms) {
				pracPomMap.put(pp.getPracPomHlav(), pp);
			}
		}
	}
	
	private void pripoctiSocPoj(Map<StredTuo, Double> socFir, boolean socPojFirmaSnizZap, AktualMzdy mzda, CastkyPraceStred praceOs, TypUcOp tuoSocFir) throws WSBusinessException {
		// The flag picks both the amount and the component code whose split is used, so the split
		// belongs to the amount actually booked.
		double socPojFirma = socPojFirmaSnizZap ? mzda.getSocPojFirmaSniz() : mzda.getSocPojFirma();
		String uuidSPFirma = socPojFirmaSnizZap ? SOC_FIR_SNIZ_UUID : SOC_FIR_UUID;
		// With split data, the firm amount, PRISP.IZOLACKA and SLEVA_SP_FIRMA_KR-1P are each split
		// and the last two subtracted; without it, only the firm amount and PRISP.IZOLACKA are
		// booked, whole, at the record's stredisko.
		if (praceOs != null) {
			pripoctiPraceKeStredTuo(socFir, mzda.getStredisko(), tuoSocFir, socPojFirma, praceOs, uuidSPFirma);
			// pokud je nejaka castka, odectu ji od soc pojisteni
			pripoctiPraceKeStredTuo(socFir, mzda.getStredisko(), tuoSocFir, -mzda.getPrispIzolacka(), praceOs, "PRISP.IZOLACKA");
			// sleva na soc. pojisteni firmy
			pripoctiPraceKeStredTuo(socFir, mzda.getStredisko(), tuoSocFir, -mzda.getSlevaSpFirma(), praceOs, "SLEVA_SP_FIRMA_KR-1P");
		} else {
			pripoctiKeStredTuo(socFir, mzda.getStredisko(), tuoSocFir, socPojFirma);
			// pokud je nejaka castka, odectu ji od soc pojisteni
			pripoctiKeStredTuo(socFir, mzda.getStredisko(), tuoSocFir, -mzda.getPrispIzolacka());
		}
	}
	
	private void pripoctiZdravPoj(Map<Adresar, Map<StredTuo, Double>> zdrFir, Map<Adresar, Map<StredTuo, Double>> zdrZam, AktualMzdy mzda, CastkyPraceStred praceOs,
			TypUcOp tuoZdrFir, TypUcOp tuoZdrZam) throws WSBusinessException {
		// Nothing happens when both amounts are zero, so a person without an insurer passes only
		// in that case.
		if (mzda.getZdravPojFirma() != 0.0 || mzda.getZdravPojPrac() != 0.0) {
			// The insurer's Adresar groups the amounts and becomes the addressee of that insurer's
			// liability.
			Adresar zdrPojAdr = mzda.getOsoba().getZdravPoj();
			if (zdrPojAdr == null) {
				String msg = bl.getMessage("mzdyGeneraceZavOsobaNemaPojistovnu", "Osoba %p nemá zadanou zdravotní pojišťovnu.", mzda.getOsoba().toString());
				throw new WSBusinessException(msg);
			}
			if (mzda.getZdravPojFirma() != 0.0) {
				Map<StredTuo, Double> aktZdrPoj = zdrFir.get(zdrPojAdr);
				if (aktZdrPoj == null) {
					aktZdrPoj = new HashMap<StredTuo, Double>();
					zdrFir.put(zdrPojAdr, aktZdrPoj);
				}
				// Only the firm part is split by work rows; the employee part below always goes to
				// the record's stredisko.
				if (praceOs != null) {
					pripoctiPraceKeStredTuo(aktZdrPoj, mzda.getStredisko(), tuoZdrFir, mzda.getZdravPojFirma(), praceOs, ZDR_FIR_UUID);
				} else {
					pripoctiKeStredTuo(aktZdrPoj, mzda.getStredisko(), tuoZdrFir, mzda.getZdravPojFirma());
				}
			}
			if (mzda.getZdravPojPrac() != 0.0) {
				Map<StredTuo, Double> aktZdrPoj = zdrZam.get(zdrPojAdr);
				if (aktZdrPoj == null) {
					aktZdrPoj = new HashMap<StredTuo, Double>();
					zdrZam.put(zdrPojAdr, aktZdrPoj);
				}
				pripoctiKeStredTuo(aktZdrPoj, mzda.getStredisko(), tuoZdrZam, mzda.getZdravPojPrac());
			}
		}
	}
	
	private void generujDoklVyplata(Nastaveni nast, GenZavazkyContext con, AktualMzdy mzda) throws WSBusinessException {
		// A set drops duplicate bank connections; vytvorZavazek then prefers a primary one.
		Set<BanSpojAbstract> banSpojs = new HashSet<BanSpojAbstract>();
		banSpojs.addAll(mzda.getOsobaHlav().getBanSpojeni());
		// Cash payment makes vytvorZavazek use the default cash payment form instead of a bank
		// connection.
		boolean bPokladna = "zpusobPlatby.pokladna".equals(mzda.getOsoba().getZpusPlatbyK());
		// Each nonzero amount gets its own liability without items and with its own vyznamK, so
		// the existing-link check works per kind; the person's own document type wins over the
		// settings.
		if (mzda.getDobirka() != 0.0) {
			TypDokl tdDobirka = mzda.getOsoba().getTdDobirka() != null ? mzda.getOsoba().getTdDobirka() : nast.getMzdTdZavDobirka();
			DoklFak zav = generujZavazek(tdDobirka, null, banSpojs, "Dobírka", MZDY_GENERACE_TD_NAST_TD, mzda.getDobirka(), con, "vyznamSlozky.dobirka", mzda.getStredisko(), nast.getMzdSplatDobirka(), bPokladna);
			zav.setNazFirmy(getNazFirmyFromOsoba(mzda));
		}
		if (mzda.getZalohaRadna() != 0.0) {
			TypDokl tdZaloha = mzda.getOsoba().getTdZaloha() != null ? mzda.getOsoba().getTdZaloha() : nast.getMzdTdZavZaloha();
			// No due day is passed for either zaloha, so vytvorZavazek leaves datSplat at the
			// issue date it held before the month-end dates were written.
			DoklFak zav = generujZavazek(tdZaloha, null, banSpojs, "Záloha řádná", MZDY_GENERACE_TD_NAST_TD, mzda.getZalohaRadna(), con, "vyznamSlozky.zalohaRadna", mzda.getStredisko(), null, bPokladna);
			zav.setNazFirmy(getNazFirmyFromOsoba(mzda));
		}
		if (mzda.getZalohaMimoradna() != 0.0) {
			TypDokl tdZaloha = mzda.getOsoba().getTdZaloha() != null ? mzda.getOsoba().getTdZaloha() : nast.getMzdTdZavZaloha();
			DoklFak zav = generujZavazek(tdZaloha, null, banSpojs, "Záloha mimořádná", MZDY_GENERACE_TD_NAST_TD, mzda.getZalohaMimoradna(), con, "vyznamSlozky.zalohaMimoradna", mzda.getStredisko(), null, bPokladna);
			zav.setNazFirmy(getNazFirmyFromOsoba(mzda));
		}
	}
	
	private void generujDoklSrazky(Nastaveni nast, GenZavazkyContext con, Map<OsobaHlav, List<MzdSloz>> srazky, AktualMzdy mzda) throws WSBusinessException {
		List<MzdSloz> srazkyOs = srazky.get(mzda.getOsobaHlav());
		if (srazkyOs != null) {
			for (MzdSloz srazkaOs: srazkyOs) {
				// Zero deductions produce no document.
				if (srazkaOs.getCastMzd() == 0.0) {
					continue;
				}
				Srazka srazka = srazkaOs.getSrazka();
				// A Srazka may give an internal type, a liability type or both; with neither, the
				// settings' liability type is used, and validujTdIntNeboTdZav fails only if that
				// is missing too.
				TypDokl typDoklZav = srazka != null ? srazka.getTypOstZav() : null;
				TypDokl typDoklInt = srazka == null? null : srazka.getTypIntDokl();
				if (typDoklInt == null && typDoklZav == null) {
					typDoklZav = nast.getMzdTdZavSrazka();
				}
				String nazev = srazka == null ? srazkaOs.getKod() : srazka.getNazev();
				// The settings path in the error depends on whether a Srazka exists, pointing to
				// where the missing type can be set.
				validujTdIntNeboTdZav(typDoklInt, typDoklZav, srazkaOs.getCisMzdSloz(), srazka == null ? MZDY_GENERACE_TD_NAST_TD: MZDY_GENERACE_TD_NAST_SRAZKY);

				List<BanSpojAbstract> banSpoj = new ArrayList<>();
				if (srazka != null && srazka.getBanSpoj() != null) {
					banSpoj.add(srazka.getBanSpoj());
				}
				// With both types set, an internal document and a liability are both created, each
				// linked under the same code; createVazba checks only links read at the start, not
				// those created in this run, so the pair does not conflict.
				if (typDoklInt != null) {
					DoklInt doklInt = generujIntDokl(typDoklInt, nazev, con, srazkaOs.getCastMzd(), mzda.getStredisko(), srazkaOs.getKod());
					doklInt.setNazFirmy(getNazFirmyFromOsoba(mzda));
				}
				if (typDoklInt != null && typDoklZav == null) {
					continue;
				}
				// The due day comes from the Srazka when there is one; otherwise none is passed.
				DoklFak zav = generujZavazek(typDoklZav, null, banSpoj, nazev, srazka == null ? MZDY_GENERACE_TD_NAST_TD : MZDY_GENERACE_TD_NAST_SRAZKY,
						srazkaOs.getCastMzd(), con, srazkaOs.getKod(), mzda.getStredisko(), srazka == null ? null : srazka.getSplatnost(), false);
				zav.setNazFirmy(getNazFirmyFromOsoba(mzda));
			}
		}
	}
	
	private void generujDoklDan(Nastaveni nast, GenZavazkyContext con, Map<StredTuo, Double> danZal, Map<StredTuo, Double> danSra, Map<StredTuo, Double> danRez) throws WSBusinessException {
		// Each non-empty tax map becomes one liability to the settings' addressee with the
		// settings' bank connection, one item per StredTuo named after its stredisko; an item's
		// tuo stays null when its key had none.
		if (danZal.size() > 0) {
			List<PolozkaInfo> infa = new ArrayList<PolozkaInfo>();
			for (StredTuo stredTuo: danZal.keySet()) {
				Stredisko stred = stredTuo.getStred();
				// stred is not null here, because generujZavazky rejects records without stredisko
				// before adding their tax amounts.
				infa.add(new PolozkaInfo(stredTuo.getTuo(), danZal.get(stredTuo), stred.getNazev(), "vyznamSlozky.danZaloha", stred));
			}
			generujZavazek(nast.getMzdTdZavDanZal(), nast.getMzdAdrDan(), nast.getMzdBanDanZal(), "Daň zálohová", MZDY_GENERACE_TD_NAST_DAN, con, nast.getMzdSplatDanZal(), infa, false);
		}
		if (danSra.size() > 0) {
			List<PolozkaInfo> infa = new ArrayList<PolozkaInfo>();
			for (StredTuo stredTuo: danSra.keySet()) {
				Stredisko stred = stredTuo.getStred();
				infa.add(new PolozkaInfo(stredTuo.getTuo(), danSra.get(stredTuo), stred.getNazev(), "vyznamSlozky.danSrazka", stred));
			}
			generujZavazek(nast.getMzdTdZavDanSra(), nast.getMzdAdrDan(), nast.getMzdBanDanSra(), "Daň srážková", MZDY_GENERACE_TD_NAST_DAN, con, nast.getMzdSplatDanSra(), infa, false);
		}
		if (danRez.size() > 0) {
			List<PolozkaInfo> infa = new ArrayList<PolozkaInfo>();
			for (StredTuo stredTuo: danRez.keySet()) {
				Stredisko stred = stredTuo.getStred();
				infa.add(new PolozkaInfo(stredTuo.getTuo(), danRez.get(stredTuo), stred.getNazev(), "vyznamSlozky.danRezident", stred));
			}
			generujZavazek(nast.getMzdTdZavDanRez(), nast.getMzdAdrDan(), nast.getMzdBanDanRez(), "Daň rezident", MZDY_GENERACE_TD_NAST_DAN, con, nast.getMzdSplatDanRez(), infa, false);
		}
	}
	
	private void generujDoklSocialniPojisteni(Nastaveni nast, GenZavazkyContext con, Map<StredTuo, Double> socFir, Map<StredTuo, Double> socZam, int mesic, int rok) throws WSBusinessException {
		// Brings the firm social total to a whole amount before items are built; the correction
		// lands on the largest entry.
		korigujZaokrouhleni(socFir);
		
		if ((socFir.size() > 0) || (socZam.size() > 0)) {
			List<PolozkaInfo> infa = new ArrayList<PolozkaInfo>();
			// Target for the firm items: getSumZklSpFirma minus vypoctiSlevaSpFirma for the month,
			// compared below with the sum of the rounded items.
			BigDecimal spFirmaCelkem = bd(getMzdSlozBL().getSumZklSpFirma(rok, mesic));
			BigDecimal slevaSpFirma = bd(getMzdSlozBL().vypoctiSlevaSpFirma(rok, mesic));
			spFirmaCelkem = spFirmaCelkem.subtract(slevaSpFirma);
			
			BigDecimal spFirmaSum = BigDecimal.ZERO;
			for (StredTuo stredTuo: socFir.keySet()) {
				TypUcOp typUcOp = stredTuo.getTuo() != null ? stredTuo.getTuo() : nast.getMzdTuoZavSocFir();
				// Each firm item is rounded to 2 decimals and summed in BigDecimal for the
				// comparison below.
				double spFirma = round(socFir.get(stredTuo), 2);
				infa.add(new PolozkaInfo(stredTuo, spFirma, "Sociální pojištění firma", "vyznamSlozky.socPojFirma", typUcOp));
				spFirmaSum = spFirmaSum.add(bd(spFirma));
			}
			
			// kdyz se suma polozek neschoduje s celkovou castkou slozek, rozdil prictu k prvni polozce
			if (ne(spFirmaCelkem, spFirmaSum) && infa.size() > 0) {
				// The first item is whichever firm key HashMap iteration gave first; employee
				// items are appended only afterwards, so the correction never reaches them, and
				// with no firm items infa is still empty and nothing is corrected.
				BigDecimal diff = spFirmaCelkem.subtract(spFirmaSum);
				infa.get(0).castka = (diff.add(bd(infa.get(0).castka)).doubleValue());
			}
			
			for (StredTuo stredTuo: socZam.keySet()) {
				// Employee items keep only stredisko and tuo; socZam keys never carry zakazka or
				// cinnost.
				TypUcOp typUcOp = stredTuo.getTuo() != null ? stredTuo.getTuo() : nast.getMzdTuoZavSocZam();
				infa.add(new PolozkaInfo(typUcOp, socZam.get(stredTuo), "Sociální pojištění zaměstnanec", "vyznamSlozky.socPojPrac", stredTuo.getStred()));
			}
			// Both parts go into one liability to the social addressee from the settings; no bank
			// connection is passed, so vytvorZavazek consults the addressee's own connections.
			generujZavazek(nast.getMzdTdZavSoc(), nast.getMzdAdrSocPoj(), "Sociální pojištění", MZDY_GENERACE_TD_NAST_POJISTENI, con, nast.getMzdSplatSocPoj(), infa, false);
		}
	}
	
	private void generujDoklZdravotniPojisteni(Nastaveni nast, GenZavazkyContext con, Map<Adresar, Map<StredTuo, Double>> zdrFir, Map<Adresar, Map<StredTuo, Double>> zdrZam) throws WSBusinessException {
		// Insurers come from both maps, so one with only an employee part still gets a document.
		Set<Adresar> pojs = new HashSet<Adresar>();
		pojs.addAll(zdrFir.keySet());
		pojs.addAll(zdrZam.keySet());
		for (Adresar poj: pojs) {
			List<PolozkaInfo> infa = new ArrayList<PolozkaInfo>();
			Map<StredTuo, Double> zdrFirST = zdrFir.get(poj);
			Map<StredTuo, Double> zdrZamST = zdrZam.get(poj);
			if (zdrFirST != null) {
				for (StredTuo strTuo: zdrFirST.keySet()) {
					TypUcOp tuo = strTuo.getTuo() != null ? strTuo.getTuo() : nast.getMzdTuoZavZdrFir();
					infa.add(new PolozkaInfo(strTuo, zdrFirST.get(strTuo), "Zdravotní pojištění firma", "vyznamSlozky.zdravPojFirma", tuo));
				}
			}
			if (zdrZamST != null) {
				for (StredTuo strTuo: zdrZamST.keySet()) {
					TypUcOp tuo = strTuo.getTuo() != null ? strTuo.getTuo() : nast.getMzdTuoZavZdrZam();
					infa.add(new PolozkaInfo(tuo, zdrZamST.get(strTuo), "Zdravotní pojištění zaměstnanec", "vyznamSlozky.zdravPojPrac", strTuo.getStred()));
				}
			}
			// One liability per insurer, addressed to that insurer and paid to a connection chosen
			// from its own bank connections.
			generujZavazek(nast.getMzdTdZavZdrav(), poj, "Zdravotní pojištění", MZDY_GENERACE_TD_NAST_POJISTENI, con, nast.getMzdSplatZdravPoj(), infa, false);
		}
	}
	
	private void validujTdIntNeboTdZav(TypDokl tdInt, TypDokl tdZav, CisMzdSloz cisMzdSloz, String cestaNast) throws WSBusinessException {
		// Passes when at least one type is set; callers then create a document for each type that
		// is set.
		if (tdInt == null && tdZav == null) {
			String msg = bl.getMessage("mzdyGeneraceZavNeniTdIntAniTdZav", "Složka '%p' nemá nastaven ani typ interního dokladu ani typ závazku. Typ dokladu můžete nastavit zde:\n%p",
					cisMzdSloz.getKod(), bl.getMessage(cestaNast, "Nastaveni"));
			throw new WSBusinessException(msg);
		}
	}

	private void validujVyplnenyTd(String popis, String cestaNast, TypDokl typDokl) throws WSBusinessException {
		if (typDokl == null) {
			// cestaNast is itself a message key; its text tells the user where the type is set.
			String msg = bl.getMessage("mzdyGeneraceNastaveniNevyplneneTd", "Pro '%p' chybí nastavení typu dokladu. Typ dokladu můžete nastavit zde:\n%p",
				popis, bl.getMessage(cestaNast, "Nastaveni"));
			throw new WSBusinessException(msg);
		}
	}

	private void validateNevypocteneMzdy(List<AktualMzdy> mzdy) throws WSBusinessException {
		StringBuilder sb = new StringBuilder();
		// Names are joined with ', ' and a line break goes before every sixth name: seven persons
		// give 'A, B, C, D, E, ' and then a new line with 'F, G'.
		int naRadce = 0;
		for (AktualMzdy mzda : mzdy) {
			if (mzda.getDatumVypocet() == null) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				if (naRadce == 5) {
					sb.append("\n");
					naRadce = 0;
				}
				sb.append(mzda.getOsobaHlav().toString());
				naRadce++;
			}
		}
		if (sb.length() > 0) {
			String msg = bl.getMessage("mzdyGeneraceZavNeniVypocteno", "Ve zvoleném měsíci není vypočtena mzda následujících osob:");
			throw new WSBusinessException(msg + "\n" + sb.toString());
		}
	}
	
	private boolean isSocPojFirmaSnizZap(List<AktualMzdy> mzdy) {
		boolean socPojFirmaSnizZap = false;
		for (AktualMzdy mzda : mzdy) {
			// One flagged record is enough to switch the whole month.
			if (mzda.getSocPojFirmaSnizZap() > 0.0) {
				socPojFirmaSnizZap = true;
				break;
			}
		}
		return socPojFirmaSnizZap;
	}
	
	private void pripoctiPraceStred(Nastaveni nast, CastkyPraceStred praceOs, Map<String, Map<TypDokl, Map<StredTuo, Double>>> castky) {
		// Persons without split data contribute nothing to the internal documents of the split
		// codes.
		if (praceOs == null) {
			return;
		}
		// Each code passes its default type from the settings and one property name read both on
		// PracPom and on SkupOsob; PRISP.IZOLACKA shares tdIntHruba, HOMEOFFICE_NAKLADY shares
		// tdIntHomeofficeDoLim and NAHRADA_OPOTREBENI_UUID shares tdIntNahrad.
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, HRUBA_UUID, nast.getMzdTdIntHruba(), "tdIntHruba", "tdIntHruba");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, "PRISP.IZOLACKA", nast.getMzdTdIntHruba(), "tdIntHruba", "tdIntHruba");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, "HOMEOFFICE_DO_LIMITU", nast.getMzdTdIntHomeofficeDoLim(),
				"tdIntHomeofficeDoLim", "tdIntHomeofficeDoLim");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, "HOMEOFFICE_NAD_LIMIT", nast.getMzdTdIntHomeofficeNadLim(),
				"tdIntHomeofficeNadLim", "tdIntHomeofficeNadLim");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, "HOMEOFFICE_NAKLADY", nast.getMzdTdIntHomeofficeDoLim(),
				"tdIntHomeofficeDoLim", "tdIntHomeofficeDoLim");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, NAHRADA_UUID, nast.getMzdTdIntNahrad(), "tdIntNahrad", "tdIntNahrad");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, CESTOVNE_DO_LIMITU, nast.getMzdTdIntCestDoLim(), "tdIntCestDoLim", "tdIntCestDoLim");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, CESTOVNE_NAD_LIMIT, nast.getMzdTdIntCestNadLim(), "tdIntCestNadLim", "tdIntCestNadLim");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, STRAV_PAUSAL_DO_LIM_UUID, nast.getMzdTdIntStravPausDoLim(), "tdIntStravPausDoLim", "tdIntStravPausDoLim");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, STRAV_PAUSAL_NAD_LIM_UUID, nast.getMzdTdIntStravPausNadLim(), "tdIntStravPausNadLim", "tdIntStravPausNadLim");
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, NAHRADA_OPOTREBENI_UUID, nast.getMzdTdIntNahrad(), "tdIntNahrad", "tdIntNahrad");

		TypDokl tdStrav = nast.getMzdTdStravenka();
		// u stravenek se pouziva typ dokladu a tuo z nastaveni
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, STRAVENKY_SRAZKA_UUID, tdStrav, null, null, nast.getMzdTuoStravZam());
		// The three codes land in separate per-code maps, which generujDokladyStravenek merges by
		// document type.
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, STRAVENKY_DO_LIMITU_UUID, tdStrav, null, null, nast.getMzdTuoStravFirDoLim());
		pripoctiPraceKTypDoklStredTuo(castky, praceOs, STRAVENKY_NAD_LIMIT_UUID, tdStrav, null, null, nast.getMzdTuoStravFirNadLim());
	}
	
	private void generujZavazkyPrispevky(Nastaveni nast, GenZavazkyContext con, Map<OsobaHlav, List<MzdSloz>> prispevky, AktualMzdy mzda) throws WSBusinessException {
		// Only persons with contributions have a list.
		List<MzdSloz> prispevkyOs = prispevky.get(mzda.getOsobaHlav());
		if (prispevkyOs == null) {
			return;
		}
		SkupOsob skupOsob = mzda.getOsoba().getSkupOsob();
		for (MzdSloz p : prispevkyOs) {
			if (p.getCastMzd() == 0.0) {
				continue;
			}
			// The StalaMzdSloz behind the component, when present, supplies the bank connection
			// and the highest-priority document types.
			StalaMzdSloz stalaMzdSloz = p.getStalaMzdSloz();
			List<BanSpojAbstract> banSpoj = new ArrayList<>();
			if (stalaMzdSloz != null && stalaMzdSloz.getBanSpoj() != null) {
				banSpoj.add(stalaMzdSloz.getBanSpoj());
			}
			// getStalaMzdSlozTd resolves each type from the StalaMzdSloz property, then the
			// SkupOsob property, then the Nastaveni property, using the three names passed.
			TypDokl typZavDokl = getStalaMzdSlozTd("mzdTdZavPrispevky", "tdZavPrispevky", "typOstZav", nast, skupOsob,
					stalaMzdSloz);
			TypDokl typIntDokl = getStalaMzdSlozTd("mzdTdIntPrispevky", "tdIntPrispevky", "typIntDokl", nast, skupOsob,
					stalaMzdSloz);
			validujTdIntNeboTdZav(typIntDokl, typZavDokl, p.getCisMzdSloz(), MZDY_GENERACE_TD_NAST_PRISPEVKY);
			// Either or both documents are created; both use the component's vyznamK from
			// CisMzdSloz for their link.
			if (typZavDokl != null) {
				DoklFak zav = generujZavazek(typZavDokl, null, banSpoj, p.getNazev(), MZDY_GENERACE_TD_NAST_PRISPEVKY, p.getCastMzd(), con, p.getCisMzdSloz().getVyznamK(), mzda.getStredisko(), nast.getMzdSplatPrispevky(), false);
				zav.setNazFirmy(getNazFirmyFromOsoba(mzda));
			}
			if (typIntDokl != null) {
				DoklInt doklInt = generujIntDokl(typIntDokl, p.getNazev(), con, p.getCastMzd(), mzda.getStredisko(), p.getCisMzdSloz().getVyznamK());
				doklInt.setNazFirmy(getNazFirmyFromOsoba(mzda));
			}
		}
	}
	
	private void generujDokladyStravenek(Nastaveni nast, GenZavazkyContext con, Map<TypDokl, Map<StredTuo, Double>> stravSrazka,
			Map<TypDokl, Map<StredTuo, Double>> stravDoLimitu, Map<TypDokl, Map<StredTuo, Double>> stravNadLimit) throws WSBusinessException {
		// Document type to items from all three stravenky codes; one internal document per type,
		// so the codes share a document when their types agree.
		Map<TypDokl, List<PolozkaInfo>> tdMap = new HashMap<>();
		
		doplnStravenkyPolozkaInfo(stravSrazka, tdMap, nast, "mzdTuoStravZam", "vyznamSlozky.stravenkySrazka");
		doplnStravenkyPolozkaInfo(stravDoLimitu, tdMap, nast, "mzdTuoStravFirDoLim", "vyznamSlozky.stravenkyDoLim");
		doplnStravenkyPolozkaInfo(stravNadLimit, tdMap, nast, "mzdTuoStravFirNadLim", "vyznamSlozky.stravenkyNadLim");
		
		String popis = "Stravenky";
		for (TypDokl td: tdMap.keySet()) {
			// A null type key, from a settings value left empty, fails here.
			validujVyplnenyTd("Stravenky", "mzdyGeneraceTdNastStrav", td);
			generujIntDokl(td, "Stravenky", con, "vyznamSlozky.stravenky", tdMap.get(td));
		}
	}
	
	public void korigujZaokrouhleni(Map<StredTuo, Double> socFir) {
		BigDecimal sumBd = BigDecimal.ZERO;
		for (Double val: socFir.values()) {
			// The running total is rounded to 2 decimals at every step.
			sumBd = round(bd(val).add(sumBd), 2);
		}
		
		// Example: entries 1000.40 and 500.35 give 1500.75; when rounded to 1501, the 0.25
		// difference is added to the largest entry, which becomes 1000.65. An empty map sums to
		// zero and stays unchanged.
		BigDecimal sumBdRounded = round(sumBd, 0);
		
		if (sumBdRounded.compareTo(sumBd) != 0) {
			BigDecimal diff = sumBdRounded.subtract(sumBd);
			
			BigDecimal socFirMaxCastka = BigDecimal.ZERO;
			StredTuo socFirMaxStred = null;
			
			for (Map.Entry<StredTuo, Double> socFirEntry: socFir.entrySet()) {
				// Only a positive entry can become the target, and ties keep the first in HashMap
				// order; its old value is rounded to 2 decimals again before the difference is
				// added.
				if (socFirMaxCastka.compareTo(bd(socFirEntry.getValue())) < 0) {
					socFirMaxCastka = bd(socFirEntry.getValue());
					socFirMaxStred = socFirEntry.getKey();
				}
			}
			
			BigDecimal oldVal = round(bd(socFir.get(socFirMaxStred)), 2);
			socFir.put(socFirMaxStred, oldVal.add(diff).doubleValue());
		}
	}

	private void generujStravenkySrazka(Map<OsobaHlav, Osoba> osobyMap, List<MzdSloz> stravenky, GenZavazkyContext con, Nastaveni nast, Map<PracPomHlav, PracPom> pracPomMap) throws WSBusinessException {
		// Persons without STRAVENKY_SRAZKA components get nothing here.
		if (stravenky == null) {
			return;
		}
		for (MzdSloz str : stravenky) {
			if (str.getCastMzd() == 0.0) {
				continue;
			}
			// typ int. dokladu urcuje nastaveni na PracPom, pokud neni, tak typ dokl. skup. osob, kdyz ani to neni, tak typ dokl. v nastaveni mezd
			Osoba os = osobyMap.get(str.getOsoba());
			TypDokl td = getStravenkyTd("mzdTdSrazkaStrav", "tdSrazkaStrav", "tdSrazkaStrav", nast, os, pracPomMap.get(str.getPracPom()));
			// Validation uses the component's name, so the error says which component lacks a
			// type.
			validujVyplnenyTd(str.getNazev(), "mzdyGeneraceTdNastStravSrazka", td);
			
			// One internal document without items per nonzero component, at the person's own
			// stredisko, named through the Osoba overload since no record is at hand.
			DoklInt doklInt = generujIntDokl(td, str.getNazev(), con, str.getCastMzd(), os.getStredisko(), str.getCisMzdSloz().getVyznamK());
			doklInt.setNazFirmy(getNazFirmyFromOsoba(os));
		}
	}
	
	private Map<OsobaHlav, List<MzdSloz>> nactiStravenkySrazkaMap(Map<OsobaHlav, Osoba> osobyMap, int rok, int mesic) throws WSDaoException {
		WSFilter filterSloz = and(eq("rok", rok), eq("mesic", mesic), in("osoba", osobyMap.keySet()));
		// Only STRAVENKY_SRAZKA_UUID, for the month and the given persons.
		List<MzdSloz> stravenky = getMzdSlozBL().findSlozkyWithUuid(new String[] { STRAVENKY_SRAZKA_UUID }, filterSloz);
		
		Map<OsobaHlav, List<MzdSloz>> osobaStravMap = new HashMap<>();
		for (MzdSloz sloz : stravenky) {
			osobaStravMap.computeIfAbsent(sloz.getOsoba(), s -> new ArrayList<MzdSloz>()).add(sloz);
		}
		
		return osobaStravMap;
	}
	
	private void doplnStravenkyPolozkaInfo(Map<TypDokl, Map<StredTuo, Double>> typDoklStredMap, Map<TypDokl, List<PolozkaInfo>> tdMap, Nastaveni nast, String nastTuo, String vyznam) {
		for (TypDokl td: typDoklStredMap.keySet()) {
			Map<StredTuo, Double> stravStredTuo = typDoklStredMap.get(td);
			for (StredTuo stredTuo: stravStredTuo.keySet()) {
				// A key's own tuo wins; otherwise the tuo is read from Nastaveni by property name.
				// Amounts are rounded to 2 decimals, and every item carries the same name
				// whichever code it came from.
				TypUcOp typUcOp = stredTuo.getTuo() != null ? stredTuo.getTuo() : (TypUcOp) nast.getValue(nastTuo);
				PolozkaInfo inf = new PolozkaInfo(stredTuo, round(stravStredTuo.get(stredTuo), 2), "Stravenky - příspěvek zaměstnance", vyznam, typUcOp);
				tdMap.computeIfAbsent(td, i -> new ArrayList<PolozkaInfo>()).add(inf);
			}
		}
	}

	private TypDokl getStravenkyTd(String nastaveniTd, String skupOsobTd, String pracPomTd, Nastaveni nast, Osoba os, PracPom pracPom) {
		// pracPom must not be null; its property is tried first, then SkupOsob, then Nastaveni,
		// and null at all three returns null, which the caller rejects.
		TypDokl td = (TypDokl) pracPom.getValue(pracPomTd);
		if (td != null) {
			return td;
		}
		td = os.getSkupOsob() == null ? null : (TypDokl) os.getSkupOsob().getValue(skupOsobTd);
		if (td != null) {
			return td;
		}
		td = (TypDokl) nast.getValue(nastaveniTd);
		return td;
	}

	private TypDokl getStalaMzdSlozTd(String nastaveniTd, String skupOsobTd, String stalaMzdSlozTd, Nastaveni nast, SkupOsob skupOsob, StalaMzdSloz stalaMzdSloz) {
		// stalaMzdSloz and skupOsob may be null and are then skipped.
		TypDokl td = stalaMzdSloz == null ? null : (TypDokl) stalaMzdSloz.getValue(stalaMzdSlozTd);
		if (td != null) {
			return td;
		}
		td = skupOsob == null ? null : (TypDokl) skupOsob.getValue(skupOsobTd);
		if (td != null) {
			return td;
		}
		return (TypDokl) nast.getValue(nastaveniTd);
	}

	private MzdVazbaZav createVazba(GenZavazkyContext con, String vyznamK, DoklFak doklFak, PolFak polFak, DoklInt doklInt) throws WSBusinessException {
		// Only links read at the start are checked: a match on vyznamK and person means a document
		// of this kind already exists for the month, and the run stops with a message naming the
		// purpose and, when set, the person. A null vyznamK skips the check.
		for (MzdVazbaZav vazba: con.getVazbyExist()) {
			if (vyznamK != null && vyznamK.equals(vazba.getVyznamK()) && OsobaHlav.equals(vazba.getOsoba(), con.getOsoba())) {
				String msg = "Některý z dokladů již existuje a musí být napřed odstraněn.";
				msg = msg + "\n    Účel dokladu: " + WSConfig.getTitle(WSBundleConstants.GID_DIALS, vyznamK, true);
				if (con.getOsoba() != null) {
					msg = msg + "\n    Osoba: "  + con.getOsoba();
				}
				throw new WSBusinessException(msg);
			}
		}
		MzdVazbaZavBLImpl vazbaBL = (MzdVazbaZavBLImpl) bl.getVoBL(MzdyFormConstants.PER_MZD_VAZBA_ZAV_ID);
		// The new link records rok, mesic, vyznamK, the context's current person and either a
		// liability (optionally with its item) or an internal document, and is collected in
		// newVazby.
		MzdVazbaZav vazba = vazbaBL.newVoInstance();
		vazbaBL.initNewVoDefaults(vazba);
		vazba.setRok(con.getRok());
		vazba.setMesic(con.getMesic());
		vazba.setVyznamK(vyznamK);
		vazba.setOsoba(con.getOsoba());
		vazba.setDoklFak(doklFak);
		vazba.setPolFak(polFak);
		vazba.setDoklInt(doklInt);
		con.getNewVazby().add(vazba);
		return vazba;
	}
	
	private void generujIntDoklady(Map<TypDokl, Map<StredTuo, Double>> castky, GenZavazkyContext con, String popis, String cestaNastaveni) throws WSBusinessException {
		// Each document type must be set; items get an empty name, no vyznamK and no tuo beyond
		// what the key carries.
		for (TypDokl typDokl: castky.keySet()) {
			validujVyplnenyTd(popis, cestaNastaveni, typDokl);
			Map<StredTuo, Double> castkyTd = castky.get(typDokl);
			List<PolozkaInfo> infa = new ArrayList<PolozkaInfo>();
			for (StredTuo stredTuo: castkyTd.keySet()) {
				// polozka bez nazvu a vyznamu, jen castka a StredTuo
				infa.add(new PolozkaInfo(stredTuo, castkyTd.get(stredTuo), "", null, null));
			}
			if (!infa.isEmpty()) {
				// vyznamK is null, so this document's link bypasses the existing-link check in
				// createVazba.
				generujIntDokl(typDokl, popis, con, null, infa);
			}
		}
	}

	private DoklInt generujIntDokl(TypDokl tdZav, String popis, GenZavazkyContext con, String vyznamK, Collection<PolozkaInfo> polInfos) throws WSBusinessException {
		return generujIntDokl(tdZav, popis, con, vyznamK, polInfos.toArray(new PolozkaInfo[polInfos.size()]));
	}

	private DoklInt generujIntDokl(TypDokl tdInt, String popis, GenZavazkyContext con, String vyznamK, PolozkaInfo... polInfos) throws WSBusinessException {
		// Header first, then items, then the sum refresh, which comes last so it sees every item.
		DoklInt dok = vytvorIntDokl(tdInt, popis, con, vyznamK);
	
		for (PolozkaInfo polInfo : polInfos) {
			createPolozkuInt(dok, polInfo, con);
		}
	
		DoklIntBLImpl intBL = (DoklIntBLImpl) bl.getVoBL(UctoFormConstants.INT_DOKL_ID);
		intBL.refreshAllSumyByPolozky(dok);
	
		return dok;
	}
	
	/** Generuje int dokl bez polozek. */
	private DoklInt generujIntDokl(TypDokl tdInt, String popis, GenZavazkyContext con, double castka, Stredisko stred, String vyznamK) throws WSBusinessException {
		// Used for single per-person amounts: the sums are set directly and the document is marked
		// as having no items.
		DoklInt dok = vytvorIntDokl(tdInt, popis, con, vyznamK);
		dok.setStredisko(stred);
		dok.setBezPolozek(true);
		dok.setSumCelkem(castka);
		dok.setSumOsv(castka);
		return dok;
	}

	private DoklInt vytvorIntDokl(TypDokl tdInt, String popis, GenZavazkyContext con, String vyznamK) throws WSBusinessException {
		DoklIntBLImpl intBL = (DoklIntBLImpl) bl.getVoBL(UctoFormConstants.INT_DOKL_ID);
		DoklInt dok = intBL.newVoInstance();
		intBL.initNewVoDefaults(dok);
		// The type fills the header first; the series comes from the type's radaPrijem and must be
		// set, or overRaduDokladu stops the run.
		intBL.fillDokladTypemDokladu(dok, tdInt, false);
		dok.setRada(tdInt.getRadaPrijem());
		overRaduDokladu(dok);
		try {
			intBL.refreshSazbyDph(dok);
		} catch (WSBusinessException e) {
			// chyba pri nastaveni sazeb DPH se ignoruje
		}
		// Both dates are the last day of the processed month.
		dok.setDatUcto(con.getEndOfMonth());
		dok.setDatVyst(con.getEndOfMonth());
		Calendar duzpPuv = null;
		Calendar duzpUcto = null;
		// DUZP dates are set only when the company is a VAT payer on the issue date; a failed
		// check is logged and both stay null. Each is a separate clone, independent of datVyst and
		// of each other.
		try {
			boolean bPlatceDph = intBL.isPlatceDph(dok.getDatVyst());
			if (bPlatceDph) {
				duzpPuv = (Calendar) dok.getDatVyst().clone();
				duzpUcto = (Calendar) duzpPuv.clone();
			}
		} catch (WSDaoException ex) {
			LOG.error("Could not check if the company is a VAT payer.", ex);
		}
		dok.setDuzpPuv(duzpPuv);
		dok.setDuzpUcto(duzpUcto);
		// Description is popis, a space, then rok/mesic with the month as a plain number.
		dok.setPopis(popis + " " + con.getRok() + "/" + con.getMesic());
		con.getNewDoklady().add((dok));
		// The link is created once the header is registered, so a duplicate stops the run after
		// the document was already added to newDoklady.
		createVazba(con, vyznamK, null, null, dok);
		return dok;
	}
	
	/** Vytvori z polozek zavazek, plni vazby. */
	private DoklFak generujZavazek(TypDokl tdZav, Adresar firma, String popis, String cestaNastaveni, GenZavazkyContext con, Integer denSplat, Collection<PolozkaInfo> polInfos, boolean bHotove) throws WSBusinessException {
		// No bank connection is passed, so vytvorZavazek falls back to the firma's connections.
		return generujZavazek(tdZav, firma, null, popis, cestaNastaveni, con, denSplat, polInfos, bHotove);
	}
	
	/** Vytvori z polozek zavazek, plni vazby. */
	private DoklFak generujZavazek(TypDokl tdZav, Adresar firma, BanSpoj banSpoj, String popis, String cestaNastaveni, GenZavazkyContext con, Integer denSplat, Collection<PolozkaInfo> polInfos, boolean bHotove) throws WSBusinessException {
		return generujZavazek(tdZav, firma, banSpoj, popis, cestaNastaveni, con, denSplat, bHotove, polInfos.toArray(new PolozkaInfo[polInfos.size()]));
	}

	/** Vytvori z polozek zavazek, plni vazby. */
	private DoklFak generujZavazek(TypDokl tdZav, Adresar firma, BanSpojAbstract banSpoj, String popis, String cestaNastaveni, GenZavazkyContext con, Integer denSplat, boolean bHotove, PolozkaInfo... polInfos) throws WSBusinessException {
		// A single bank connection is wrapped in a list so vytvorZavazek applies its usual choice;
		// null passes null.
		List<BanSpojAbstract> banSpojs = null;
		if (banSpoj != null) {
			banSpojs = new ArrayList<>();
			banSpojs.add(banSpoj);
		}
		DoklFak zav = vytvorZavazek(tdZav, firma, banSpojs, popis, cestaNastaveni, con, denSplat, bHotove);
	
		for (PolozkaInfo polInfo : polInfos) {
			// Each item gets its own link with the item's vyznamK, unlike internal documents,
			// whose items are not linked.
			createPolozkuZav(zav, polInfo, con);
		}
	
		DoklFakBLImpl zavBL = (DoklFakBLImpl) bl.getVoBL(UctoFormConstants.ZAV_AKT_ID);
		// Header sums are derived from the items once all are added.
		zavBL.refreshAllSumyByPolozky(zav);
		return zav;
	}

	private PolFak createPolozkuZav(DoklFak dokl, PolozkaInfo polInfo, GenZavazkyContext con) throws WSBusinessException {
		PolDokl pol;
		PolDoklBLImpl polBL;
		// je to polozka faktury, tak ji potrebuju vratit, kvuli vazbě
		polBL = (PolDoklBLImpl) bl.getVoBL(UctoFormConstants.ZAV_POL_ID);
		pol = (PolFak) createPolozku(polBL, dokl, polInfo, con);
		// This link carries both the liability and the item.
		createVazba(con, polInfo.getVyznamK(), dokl, (PolFak) pol, null);
		return (PolFak) pol;
	}
	
	private PolInt createPolozkuInt(DoklInt dokl, PolozkaInfo polInfo, GenZavazkyContext con) throws WSBusinessException {
		PolDokl pol;
		PolDoklBLImpl polBL;
		polBL = (PolDoklBLImpl) bl.getVoBL(UctoFormConstants.INT_POL_ID);
		pol = (PolInt) createPolozku(polBL, dokl, polInfo, con);
		return (PolInt) pol;
	}

	private PolDokl createPolozku(PolDoklBLImpl polBL, Doklad dokl, PolozkaInfo polInfo, GenZavazkyContext con) throws WSBusinessException {
		// When a tuo is set, its data is filled into the item and kopTypUcOp cleared; each other
		// kop flag is turned off wherever the item sets stredisko, zakazka or cinnost itself.
		final PolDokl pol = polBL.newPolDoklInstance(dokl);
		polBL.initNewVoDefaults(pol);
		if (polInfo.getTypUcOp() != null) {
			pol.setTypUcOp(polInfo.getTypUcOp());
			polBL.fillPolDoklByTypUcOp(pol, polInfo.getTypUcOp());
			pol.setKopTypUcOp(false);
		}
		pol.setNazev(polInfo.getNazev());
		if (polInfo.getStredisko() != null) {
			pol.setKopStred(false);
			pol.setStredisko(polInfo.getStredisko());
			pol.setKopStred(false);
		}
		if (polInfo.getZakazka() != null) {
			pol.setKopZakazku(false);
			pol.setZakazka(polInfo.getZakazka());
		}
		if (polInfo.getCinnost() != null) {
			pol.setKopCinnost(false);
			pol.setCinnost(polInfo.getCinnost());
		}
		// Every item is booked at a zero VAT rate of the dphOsv kind, with base and total both
		// equal to the amount.
		pol.setSazbaDph(dokl.getSazbaDphOsv());
		pol.setSzbDph(0.0);
		pol.setTypSzbDphK("typSzbDph.dphOsv");
		pol.setSumZkl(polInfo.castka);
		pol.setSumCelkem(polInfo.castka);
		dokl.getPolozkyDokladu().add(pol);
		return pol;
	}

	/** Generuje bez polozek. */
	private DoklFak generujZavazek(TypDokl tdZav, Adresar firma, Collection<BanSpojAbstract> banSpojs, String popis, String cestaNastaveni, double castka, GenZavazkyContext con, String vyznamK, Stredisko stred, Integer denSplat, boolean bHotove) throws WSBusinessException {
		DoklFak zav = vytvorZavazek(tdZav, firma, banSpojs, popis, cestaNastaveni, con, denSplat, bHotove);
		// The header holds the amount, stredisko and link; no items are created.
		zav.setStredisko(stred);
		zav.setBezPolozek(true);
		zav.setSumCelkem(castka);
		zav.setSumOsv(castka);
		createVazba(con, vyznamK, zav, null, null);
		return zav;
	}

	private DoklFak vytvorZavazek(TypDokl tdZav, Adresar firma, Collection<BanSpojAbstract> banSpojs, String popis, String cestaNastaveni, GenZavazkyContext con, Integer denSplat, boolean bHotove) throws WSBusinessException {
		// The type must be set; popis and cestaNastaveni make the error say which document lacks
		// it and where it is configured.
		validujVyplnenyTd(popis, cestaNastaveni, tdZav);
	
		// Bank choice: the first primary connection wins, otherwise the first in iteration order;
		// for [A, B primary], A is held until B replaces it and ends the loop. The firma's
		// connections are consulted the same way only when the given collection yields none.
		BanSpojAbstract banSpoj = null;
		if (banSpojs != null) {
			for (BanSpojAbstract spoj : banSpojs) {
				if (spoj.isPrimarni()) {
					banSpoj = spoj;
					break;
				}
				if (banSpoj == null) {
					banSpoj = spoj;
				}
			}
		}
		if (firma != null && banSpoj == null && firma.getBankovniSpojeni().size() > 0) {
			for (BanSpoj spoj : firma.getBankovniSpojeni()) {
				if (spoj.isPrimarni()) {
					banSpoj = spoj;
					break;
				}
				if (banSpoj == null) {
					banSpoj = spoj;
				}
			}
		}
	
		DoklFakBLImpl zavBL = (DoklFakBLImpl) bl.getVoBL(UctoFormConstants.ZAV_AKT_ID);
		DoklFak zav = zavBL.newVoInstance();
		zavBL.initNewVoDefaults(zav);
	
		// Firm data and the type fill come before the series and payment form are set.
		zavBL.fillZaklUdajeOFirme(zav, firma);
		zavBL.fillDokladTypemDokladu(zav, tdZav, false);
		zav.setRada(tdZav.getRadaVydej());
		// Cash payment uses the default cash form when one exists, otherwise it keeps the defaults
		// with no bank connection set here; non-cash always gets banSpoj, which may be null.
		if (bHotove) {
			FormaUhradyCisBLImpl fucBL = (FormaUhradyCisBLImpl) zavBL.getVoBL(UctoFormConstants.CIS_FORMA_UHRADY_FAK_ID);
			FormaUhradyCis fuc = fucBL.findDefaultFuc("formaUhr.hotove");
			if (fuc != null) {
				zavBL.fillFormaUhrady(zav, fuc);
			}
		} else {
			zavBL.fillBanSpojDod(zav, banSpoj);
		}
		overRaduDokladu(zav);
		try {
			zavBL.refreshSazbyDph(zav);
		} catch (WSBusinessException e) {
			// chyba pri nastaveni sazeb DPH se ignoruje
		}
		zav.setClenDph(con.getClenDph());
		// datSplat takes datVyst as it stands before the month-end date is written, and keeps it
		// when no due day is given.
		zav.setDatSplat(zav.getDatVyst());
		zav.setDatVyst(con.getEndOfMonth());
		zav.setDatUcto(con.getEndOfMonth());
		Calendar duzpPuv = null;
		Calendar duzpUcto = null;
		try {
			boolean bPlatceDph = zavBL.isPlatceDph(zav.getDatVyst());
			if (bPlatceDph) {
				duzpPuv = (Calendar) zav.getDatVyst().clone();
				duzpUcto = (Calendar) duzpPuv.clone();
			}
		} catch (WSDaoException ex) {
			LOG.error("Could not check if the company is a VAT payer.", ex);
		}
		zav.setDuzpPuv(duzpPuv);
		zav.setDuzpUcto(duzpUcto);
		// Due date falls in the following month: on day denSplat, or on the last day when denSplat
		// is not below the month's length. For month 1, denSplat 15 gives the 15th of month 2 and
		// 31 gives its last day; month 12 rolls into month 1 of the next year.
		if (denSplat != null && denSplat > 0) {
			Calendar datSp = new GregorianCalendar(con.rok, con.mesic - 1, 1);
			// datum splatnosti je v mesici nasledujicim po tom, za ktery generuju
			datSp.add(Calendar.MONTH, 1);
			// a v tomhle mesici nastavim datSplat na den, co je v nastaveni
			datSp = WSCalendarUtil.getEndOfThisMonth(datSp);
			if (denSplat < datSp.get(Calendar.DAY_OF_MONTH)) {
				datSp.set(Calendar.DATE, denSplat);
			}
			zav.setDatSplat(datSp);
		}
		// The variable symbol defaults to ICO from the settings when still empty after the fills
		// above.
		if (WSValidationUtil.isEmpty(zav.getVarSym())) {
			zav.setVarSym(con.getIco());
		}
		zav.setPopis(popis + " " + con.getRok() + "/" + con.getMesic());
		con.getNewDoklady().add((zav));
		return zav;
	}

	private void overRaduDokladu(Doklad dokl) throws WSBusinessException {
		// A type without a series cannot produce a document; the error names the type.
		if (dokl.getRada() == null) {
			String msg = bl.getMessage("mzdyGeneraceZavTdNemaRadu", "U typu dokladu '%p' není vybrána dokladová řada.", dokl.getTypDokl().toString());
			throw new WSBusinessException(msg);
		}
	}
	
	/**
	 * Vrati nazev firmy (DoklFak.nazFirmy) pro osobu mzdy podle nastaveni
	 *  {@link cz.talretro.service.w.impl.ParamConstants.Parameter#MZDY_OSTATNI_ZAVAZKY_BEZ_JMENA}.
	 * Pokud je nastaveno na false, vrati IS.OSČ - TITUL JMENO PRIJMENI.
	 * Jinak vrati jen IS.OSČ.
	 * @return nazev firmy podle nastaveni
	 */
	private String getNazFirmyFromOsoba(AktualMzdy mzda) {
		// Uses osbCis from the record, not from the Osoba.
		return getNazFirmyFromOsoba(mzda.getOsbCis(), mzda.getOsoba());
	}
	
	/**
	 * Vrati nazev firmy (DoklFak.nazFirmy) pro zadanou osobu podle nastaveni
	 *  {@link cz.talretro.service.w.impl.ParamConstants.Parameter#MZDY_OSTATNI_ZAVAZKY_BEZ_JMENA}.
	 * Pokud je nastaveno na false, vrati IS.OSČ - TITUL JMENO PRIJMENI.
	 * Jinak vrati jen IS.OSČ.
	 * @return nazev firmy podle nastaveni
	 */
	private String getNazFirmyFromOsoba(Osoba os) {
		// Uses the Osoba's own osbCis, for callers without an AktualMzdy record.
		return getNazFirmyFromOsoba(os.getOsbCis(), os);
	}
	
	/**
	 * Vrati nazev firmy (DoklFak.nazFirmy) pro zadanou osobu podle nastaveni
	 *  {@link cz.talretro.service.w.impl.ParamConstants.Parameter#MZDY_OSTATNI_ZAVAZKY_BEZ_JMENA}.
	 * Pokud je nastaveno na false, vrati IS.OSČ - TITUL JMENO PRIJMENI.
	 * Jinak vrati jen IS.OSČ.
	 * @return nazev firmy podle nastaveni
	 */
	private String getNazFirmyFromOsoba(String osbCis, Osoba o) {
		// pokud je parametr MZDY_OSTATNI_ZAVAZKY_BEZ_JMENA false, pridam do nazvu firmy jmeno osoby
		if (isTiskJmenaDoNazvuZavazku()) {
			String jmeno = WSStringUtils.joinNotEmpty(" ", o.getTitul(), o.getJmeno(), o.getPrijmeni());
			return WSStringUtils.joinNotEmpty(" - ", osbCis, jmeno);
		}
		
		return osbCis;
	}
	
	/** Vrati true, pokud je parametr {@link cz.talretro.service.w.impl.ParamConstants.Parameter#MZDY_OSTATNI_ZAVAZKY_BEZ_JMENA} nastaven na false. */
	private boolean isTiskJmenaDoNazvuZavazku() {
		ParamProvider pp = bl.getUctoProject().getParamProvider();
		Boolean value = pp.getBooleanValue(ParamConstants.Parameter.MZDY_OSTATNI_ZAVAZKY_BEZ_JMENA);
		// A parameter that is not set counts as not false, so only osbCis is returned.
		return value != null && !value ? true : false;
	}

	/**
	 * Aggregation key: equal keys from different persons sum into one item, and all four fields
	 * take part in equals and hashCode.
	 */
	private static class StredTuo {
		private TypUcOp tuo;
		private Stredisko stred;
		private Zakazka zakazka;
		private Cinnost cinnost;
		
		public StredTuo(Stredisko stred, TypUcOp tuo) {
			this(stred, tuo, null, null);
		}
		
		public StredTuo(Stredisko stred, TypUcOp tuo, Zakazka zakazka, Cinnost cinnost) {
			this.tuo = tuo;
			this.stred = stred;
			this.zakazka= zakazka;
			this.cinnost = cinnost;
		}

		@Override
		public int hashCode() {
			// Product of ids: null tuo or stredisko contribute -1, while zakazka and cinnost
			// contribute id + 1, or 1 when null. Example: tuo 3, stredisko 5 and nothing else give
			// 15; collisions are resolved by equals.
			int idTuo = getTuo() != null ? getTuo().getId() : -1;
			int idStred = getStred() != null ? getStred().getId() : -1;
			int idCin = this.cinnost != null ? this.cinnost.getId() + 1 : 1;
			int idZak = this.zakazka != null ? this.zakazka.getId() + 1 : 1;
			return idTuo * idStred * idCin * idZak;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			final StredTuo other = (StredTuo) obj;
			// Each field matches when both sides hold the same object or are equal by equals; a
			// null on one side only makes the keys differ.
			if (this.getTuo() != other.getTuo() && (this.getTuo() == null || !this.tuo.equals(other.tuo))) {
				return false;
			}
			if (this.getStred() != other.getStred() && (this.getStred() == null || !this.stred.equals(other.stred))) {
				return false;
			}
			if (this.zakazka != other.zakazka && (this.zakazka == null || !this.zakazka.equals(other.zakazka))) {
				return false;
			}
			if(this.cinnost != other.cinnost && (this.cinnost == null || !this.cinnost.equals(other.cinnost))) {
				return false;
			}
			return true;
		}

		public TypUcOp getTuo() {
			return tuo;
		}

		public Stredisko getStred() {
			return stred;
		}
		
		public Zakazka getZakazka() {
			return zakazka;
		}
	
		public Cinnost getCinnost() {
			return cinnost;
		}
	}
	
	/**
	 * Data for one document item; castka is read directly by createPolozku and corrected in place
	 * by generujDoklSocialniPojisteni.
	 */
	private class PolozkaInfo {
		private TypUcOp typUcOp;
		private double castka;
		private String nazev;
		private String vyznamK;
		private Stredisko stred;
		private Zakazka zakazka;
		private Cinnost cinnost;
	
		public PolozkaInfo(TypUcOp typUcOp, double castka, String nazev, String vyznamK, Stredisko stred) {
			this.typUcOp = typUcOp;
			this.castka = castka;
			this.nazev = nazev;
			this.vyznamK = vyznamK;
			this.stred = stred;
		}
		
		/**
		 * Takes stredisko, tuo, zakazka and cinnost from the key; typUcOpIfNull applies only when
		 * the key has no tuo.
		 */
		public PolozkaInfo(StredTuo stredTuo, double castka, String nazev, String vyznamK, TypUcOp typUcOpIfNull) {
			this(stredTuo.getTuo(), castka, nazev, vyznamK, stredTuo.getStred());
			zakazka = stredTuo.getZakazka();
			cinnost = stredTuo.getCinnost();
			if (typUcOp == null) {
				typUcOp = typUcOpIfNull;
			}
		}
	
		public TypUcOp getTypUcOp() {
			return typUcOp;
		}
	
		public double getCastka() {
			return castka;
		}
	
		public String getNazev() {
			return nazev;
		}
	
		public String getVyznamK() {
			return vyznamK;
		}
	
		public Stredisko getStredisko() {
			return stred;
		}
		
		public Zakazka getZakazka() {
			return zakazka;
		}
	
		public Cinnost getCinnost() {
			return cinnost;
		}
	}
	
	/**
	 * Per-person results of zpracujPraceStred: shares per work relation, split amounts per code
	 * and relation, and the work relations used for document-type lookup.
	 */
	private class CastkyPraceStred {
		private Osoba osoba;
		private Map<PracPomHlav, Map<PraceStred, Double>> procenta;
		private List<PracPom> pomeryNastav;
		private Map<String, Map<PracPomHlav,Map<PraceStred, Double>>> castky;
	
		public CastkyPraceStred(Osoba osoba) {
			this.osoba = osoba;
			this.castky = new HashMap<String, Map<PracPomHlav,Map<PraceStred, Double>>>();
			this.procenta = new HashMap<PracPomHlav, Map<PraceStred, Double>>();
		}
		
		public Osoba getOsoba() {
			return osoba;
		}
		
		public Map<PracPomHlav, Map<PraceStred, Double>> getProcenta() {
			return procenta;
		}
		
		/**
		 * Replaces any earlier map for the same code and relation.
		 */
		public void addCastky(String kod, PracPomHlav pracPom, Map<PraceStred, Double> castkyP) {
			Map<PracPomHlav, Map<PraceStred, Double>> castkyK = this.castky.get(kod);
			if (castkyK == null) {
				castkyK = new HashMap<PracPomHlav, Map<PraceStred, Double>>();
				this.castky.put(kod, castkyK);
			}
			castkyK.put(pracPom, castkyP);
		}
		
		/**
		 * Null for a code never added.
		 */
		public Map<PracPomHlav, Map<PraceStred, Double>> getCastky(String kod) {
			Map<PracPomHlav, Map<PraceStred, Double>> castkyK = this.castky.get(kod);
			return castkyK;
		}

		public List<PracPom> getPomeryNastav() {
			return pomeryNastav;
		}

		public void setPomeryNastav(List<PracPom> pomeryNastav) {
			this.pomeryNastav = pomeryNastav;
		}
	}
	
	/**
	 * Run state and result: fixed month data, the existing links used for duplicate checks, the
	 * generated documents and links, accumulated messages and the person being processed.
	 */
	public class GenZavazkyContext {
		private int rok;
		private int mesic;
		private Calendar endOfMonth;
		private List<MzdVazbaZav> vazbyExist;
		private String ico;
		private ClenDph clenDph;
		/**
		 * Liabilities and internal documents in creation order; the two getters below split them
		 * by module.
		 */
		private List<Doklad> newDoklady;
		private List<MzdVazbaZav> newVazby;
		private String zprava;
		private OsobaHlav osoba;
	
		public GenZavazkyContext(int rok, int mesic, List<MzdVazbaZav> vazbyExist, String ico, ClenDph clenDph) {
			this.rok = rok;
			this.mesic = mesic;
			// Last day of the month, used as the issue and accounting date of every generated
			// document.
			this.endOfMonth = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic - 1, 1));
			this.vazbyExist = vazbyExist;
			this.ico = ico;
			this.clenDph = clenDph;
			this.newDoklady = new ArrayList<Doklad>();
			this.newVazby = new ArrayList<MzdVazbaZav>();
			this.osoba = null;
			this.zprava = null;
		}
		
		public int getRok() {
			return rok;
		}
		
		public int getMesic() {
			return mesic;
		}
		
		public Calendar getEndOfMonth() {
			return endOfMonth;
		}
		
		public List<MzdVazbaZav> getVazbyExist() {
			return vazbyExist;
		}
		
		public String getIco() {
			return ico;
		}
		
		public ClenDph getClenDph() {
			return clenDph;
		}
		
		public List<Doklad> getNewDoklady() {
			return newDoklady;
		}
		
		public List<DoklFak> getNewZavazky() {
			List<DoklFak> newZav = new ArrayList<>();
			for (Doklad dokl: newDoklady) {
				// Builds a new list on each call, keeping documents whose module is a liability
				// and casting them; getNewIntDokl does the same for internal documents.
				if (new Modul(dokl.getModul()).isZav()) {
					newZav.add((DoklFak) dokl);
				}
			}
			return newZav;
		}
		
		public List<DoklInt> getNewIntDokl() {
			List<DoklInt> newZav = new ArrayList<>();
			for (Doklad dokl: newDoklady) {
				if (new Modul(dokl.getModul()).isInt()) {
					newZav.add((DoklInt) dokl);
				}
			}
			return newZav;			
		}
		
		public List<MzdVazbaZav> getNewVazby() {
			return newVazby;
		}
		
		public OsobaHlav getOsoba() {
			return osoba;
		}
		
		public void setOsoba(OsobaHlav osoba) {
			this.osoba = osoba;
		}
		
		/**
		 * Messages are joined with line breaks; null means none was added.
		 */
		public void addZprava(String zprava) {
			if (this.zprava == null) {
				this.zprava = zprava;
			} else {
				this.zprava += "\n" + zprava;
			}
		}
		
		public String getZprava() {
			return zprava;
		}
	}

}

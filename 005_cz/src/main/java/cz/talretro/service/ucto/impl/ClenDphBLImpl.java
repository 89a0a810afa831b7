/*
 * Finds ClenDph records for accounting operations, limited to the VAT states registered in the
 * project. The main path runs from the public findFirstClenDph overloads, which apply a validity
 * filter for a date, into findFirstClenDph0. That method derives the types of supply from the
 * movement type and the trade type from getTypObchoduK. It then rewrites the supply code through
 * state- and legislation-specific branches, and finally hands the values to createFilterClenDph,
 * which ANDs them into one filter whose first match is returned. The "without VAT" lookups retry
 * with the legislation state when the first search finds nothing.
 */
package cz.talretro.service.ucto.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.andSkipNulls;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.isNotNull;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.NastaveniReadOnly;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.TypUcOp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace entitní služby pro {@link ClenDph člen DPH}.
 */
public class ClenDphBLImpl extends RokCiselnikBLImpl<ClenDph> {

    /**
     * Written to only by the debug call in getTypObchoduK.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ClenDphBLImpl.class);

    /**
     * Passed to the base class constructor as the entity class this service reads.
     */
    private static final Class<ClenDph> VO_CLAZZ = ClenDph.class;

    public static final String KOD_KNIHY = "26 K";

	public ClenDphBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
        setSuitableRowsExtraOrderingEnabled(true);
    }

    @Override
    public UctoAccessor<ClenDph> createAccessor() {
        return new ClenDphAccessor(this);
    }

    @Override
    public void setProject(WSProject project) {
        super.setProject(project);
        // Položky číselníku se filtrují podle států DPH registrovaných v účetnictví
        WSFilter filter = in("stat", getUctoProject().getStatyDph());
        // Restricts the "stat" property to an in-list of the states returned by getStatyDph for
        // the project just set.
        super.putPropertyFilter("stat", filter);
    }

    @Override
    public void initNewVoDefaults(ClenDph clenDph) throws WSDaoLocalizedException {
        // Base defaults are applied first, so the legislation state set next overrides any state
        // they may have set.
        super.initNewVoDefaults(clenDph);
        // defaultní hodnota stat je legislativa.
        clenDph.setStat(getUctoProject().getNastaveniReadOnly().getStatLegislativa());
    }

    /** Vyhledá {@link ClenDph} podle kódu a statu legislativy. */
    @Override
    public ClenDph findByCode(String code) throws WSDaoException {
        // Unlike findByCodeStatDph, this always matches the legislation state, never a
        // caller-given VAT state.
        WSFilter filter = eq("kod", code);
        filter = and(filter, eq("stat", getUctoProject().getNastaveniReadOnly().getStatLegislativa()));
        ClenDph clenDph = findFirstTO(filter, false);
        return clenDph;
    }

    /** Vrací první {@link ClenDph člen DPH}, který odpovídá filtru. */
    private ClenDph findFirstClenDph(final WSFilter filter) throws WSDaoLocalizedException {
        try {
            // Callers such as findClenDphBezDph test the result for null, which they treat as
            // "nothing found"; DAO failures are rethrown as a localized exception.
            return findFirstTO(filter);
        } catch (WSDaoException ex) {
            String errMsg = getMessage("clenDphNepodariloNacist", "Z datového zdroje nepodařilo se načíst členění DPH.");
            throw new WSDaoLocalizedException(errMsg, ex);
        }
    }

    public List<ClenDph> readClenDph(Stat stat) throws WSDaoLocalizedException {
        try {
            // A null stat throws NullPointerException here, which the catch below does not wrap.
            WSFilter filter = eq("stat", stat.getId());
            return readTO(filter);
        } catch (WSDaoException ex) {
            String msg = getMessage("clenDphChybaCteniProStat", "Problém při načítání členění DPH pro stát %p", stat);
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Vrací seznam členů DPH pro tuzemskou přenesenou daňovou povinnost u uskutečněných plnění.
     */
    public List<ClenDph> readClenDphOmezDphPren() throws WSDaoLocalizedException {
        try {
        	// Uses the same three conditions that isClenTuzemDphPren checks on a single record.
        	return readTO(createOmezDphPrenFilter());
        } catch (WSDaoException ex) {
            String msg = getMessage("clenDphNepodariloNacist", "Z datového zdroje nepodařilo se načíst řádek DPH.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    private WSFilter createBezDphFilter(Stat stat, String typPlneniK) {
        // Requires jeDph false and the given type of supply; the state is matched by id.
        return WSFilters.and(eq("stat", stat.getId()), eq("jeDph", false), isNotNull("typPlneniK"), eq("typPlneniK", typPlneniK));
    }

    private WSFilter createOmezDphPrenFilter() {
    	return WSFilters.and(
                WSFilters.eq("kodPlneniK", "kodPlneni.prenDanPov"),
                WSFilters.eq("typPlneniK", "typPlneni.uskutecnena"),
                WSFilters.eq("typObchoduK", "typObchodu.tuzem")
            );
	}

    /** Vyhledá člen DPH, který vždy zůstane bez DPH. */
    private ClenDph findClenDphBezDph(String typPlneniK, Stat statDph, WSFilter dalsiFilter) throws WSDaoLocalizedException {
        // A null VAT state falls back to the legislation state before the first search.
        if (statDph == null) {
            // bez zadaného státu se použije stát legislativy
            statDph = getUctoProject().getNastaveniReadOnly().getStatLegislativa();
        }
        WSFilter bezDphFilter = createBezDphFilter(statDph, typPlneniK);
        // andSkipNulls drops a null dalsiFilter, so the overloads that pass null search only the
        // base conditions.
        WSFilter filter = andSkipNulls(bezDphFilter, dalsiFilter);
        ClenDph result = findFirstClenDph(filter);
        // The retry uses the legislation state and drops dalsiFilter. For example, a foreign
        // statDph with no matching record is searched again under the legislation state; when
        // statDph was already null, the retry repeats the state and only loosens the extra filter.
        if (result == null) {
            // pro stát DPH nenalezeno, zkusí se stát legislativy bez dalšího filtru
            filter = createBezDphFilter(getUctoProject().getNastaveniReadOnly().getStatLegislativa(), typPlneniK);
            result = findFirstClenDph(filter);
        }
        return result;
    }

    /** Vyhledá člen DPH, který v daňové evidenci vždy bude bez DPH a to při přijetí. */
    public ClenDph findClenDphBezDphPrijata(Stat statDph) throws WSDaoLocalizedException {
    	return findClenDphBezDph("typPlneni.prijata", statDph, null);
    }

    /** Vyhledá člen DPH, který v daňové evidenci vždy bude bez DPH a to při přijetí. */
    public ClenDph findClenDphBezDphPrijata(Stat statDph, WSFilter dalsiFilter) throws WSDaoLocalizedException {
    	return findClenDphBezDph("typPlneni.prijata", statDph, dalsiFilter);
    }

    /** Vyhledá člen DPH, který v daňové evidenci vždy bude bez DPH a to při uskutečnění. */
    public ClenDph findClenDphBezDphUskutecnena(Stat statDph) throws WSDaoLocalizedException {
    	return findClenDphBezDph("typPlneni.uskutecnena", statDph, null);
    }

    /** Vyhledá člen DPH, který v daňové evidenci vždy bude bez DPH a to při uskutečnění. */
    public ClenDph findClenDphBezDphUskutecnena(Stat statDph, WSFilter dalsiFilter) throws WSDaoLocalizedException {
    	return findClenDphBezDph("typPlneni.uskutecnena", statDph, dalsiFilter);
    }

    public ClenDph findFirstClenDph(String modul, String typPohybuK, TypUcOp typUcOp, String kodPlneniK,
            Stat statFirmy, Stat statDph, boolean platceDph, final Calendar datum, final WSFilter dalsiFilter) throws WSDaoLocalizedException {
        try {
            // The lookup runs inside putFilterPlatnostiAndGet with datum. A
            // WSDaoLocalizedException passes through unchanged, and any other exception, runtime
            // ones included, is wrapped with a generic message.
            return putFilterPlatnostiAndGet(datum, () -> findFirstClenDph0(modul, typPohybuK, typUcOp, kodPlneniK, statFirmy, statDph, platceDph, datum, dalsiFilter));
        } catch (Exception e) {
            if (e instanceof WSDaoLocalizedException) {
                throw (WSDaoLocalizedException) e;
            } else {
                throw new WSDaoLocalizedException(getMessage("chybaPriNacitaniRadkuDph", "Došlo k chybě při načítání řádků DPH."), e);
            }
        }
    }

    /** Vyhledá člen DPH podle zadaných argumentů s filtrem platnosti podle roku. */
    public ClenDph findFirstClenDph(String modul, String typPohybuK, TypUcOp typUcOp, String kodPlneniK,
            Stat statFirmy, Stat statDph, boolean platceDph, Calendar datum) throws WSDaoLocalizedException {
        try {
            // finally calls refreshFilterPlatnosti even when the lookup throws, pairing it with
            // the year filter put here.
            putFilterPlatnostiPodleRoku(datum);
        	return findFirstClenDph0(modul, typPohybuK, typUcOp, kodPlneniK, statFirmy, statDph, platceDph, datum, null);
        } finally {
            refreshFilterPlatnosti();
        }
    }

	/**
	 * The order of checks decides the result. Bank or cash desk defaults come first, then the "no
	 * effect" early return, then the Swiss branch. After those come the Slovak PDP case,
	 * corrections and the books rewrite, then the MOSS/OSS flags and the domestic/EU-non-payer
	 * branch. If no branch returns, control falls through to the general lookup at the end.
	 */
	@SuppressWarnings("unchecked")
    private ClenDph findFirstClenDph0(String modul, String typPohybuK, TypUcOp typUcOp, String kodPlneniK, Stat statFirmy, Stat statDph,
            boolean platceDph, Calendar datum, WSFilter dalsiFilter) throws WSDaoLocalizedException {

    	// banka a pokladna bez kódu plnění jsou bez vlivu na DPH
    	if (( "BAN".equals(modul) || "POK".equals(modul) ) && kodPlneniK == null) {
    		// This default makes the next check return findClenDphBezVlivu for BAN and POK
    		// operations without a supply code.
    		kodPlneniK = "kodPlneni.bezVlivu";
    	}

    	// Null for movement types other than prijem and vydej, in which case createFilterClenDph
    	// adds no condition on the type of supply.
    	String[] typyPlneniK = getTypyPlneniK(typPohybuK);
        if ("kodPlneni.bezVlivu".equals(kodPlneniK)) {
            // findClenDphBezVlivu returns null when typPohybuK is neither prijem nor vydej.
            return findClenDphBezVlivu(typPohybuK, statDph, dalsiFilter);
        }

        if (statFirmy == null) {
        	// If both states are null, getTypObchoduK replaces the null customer state with the
        	// legislation state.
        	statFirmy = statDph;
        }
        NastaveniReadOnly nastaveniReadOnly = getUctoProject().getNastaveniReadOnly();

        // The legislation state, not statDph, is passed as the reference state; EU membership is
        // judged at datum.
        String typObchoduK = getTypObchoduK(nastaveniReadOnly.getStatLegislativa(), statFirmy, platceDph, nastaveniReadOnly, (s) -> getUctoProject().isStatClenEu(s,  datum), typUcOp);

        // Under Swiss legislation with a CH VAT state, EU trade types are searched as cizina and
        // only records with jeDph true qualify. The first search uses the supply code; if it finds
        // nothing, a second search drops the code.
        if (getUctoProject().isSvycarskaLegislativa() &&
        		statDph != null &&
        		"CH".equals(statDph.getKod())) {

        	if ("typObchodu.EUplatce".equals(typObchoduK) ||
        			"typObchodu.EUneplat".equals(typObchoduK)) {
        		typObchoduK = "typObchodu.cizina";
        	}

        	ClenDph foundClenDph = findFirstClenDph(typyPlneniK, kodPlneniK, typObchoduK, statDph, eq("jeDph", true), dalsiFilter);

        	if (foundClenDph == null) {
        		foundClenDph = findFirstClenDph(typyPlneniK, null, typObchoduK, statDph, eq("jeDph", true), dalsiFilter);
        	}

        	return foundClenDph;
        }

        try {
            Calendar now = Calendar.getInstance();
            // Equality with the legislation state is checked at the current time, while EU
            // membership uses datum.
            boolean bStatDphEu = statDph != null && !statDph.equals(getUctoProject().getStatLegislativa(now)) &&
            		getUctoProject().isStatClenEu(statDph, datum);

            boolean bStatDphSk = statDph != null && "SK".equals(statDph.getKod());

            // Without a date, the current year drives the year-dependent choices below.
            int rok = (datum != null) ? datum.get(Calendar.YEAR) : now.get(Calendar.YEAR);

            // Slovak VAT state with a PDP code on vydej returns a fixed record chosen by year,
            // bypassing every other filter.
            if (bStatDphSk && TypUcOpHelper.isPDP(kodPlneniK) && "typPohybu.vydej".equals(typPohybuK)) {
                return findClenDphPdpSK(rok);
            }

            // Corrections are searched with the derived values and without the rewrites that
            // follow.
            if ("kodPlneni.oprava".equals(kodPlneniK)) {
            	return findFirstClenDph(typyPlneniK, kodPlneniK, typObchoduK, statDph, dalsiFilter);
            }

            // Books become goods on every vydej, and on prijem only for years before the threshold
            // in the code. From the threshold year on, a prijem keeps the books code.
            if ("kodPlneni.knihy".equals(kodPlneniK) && (rok < 2024 || "typPohybu.vydej".equals(typPohybuK))) {
                // knihy se před rokem 2024 a u výdeje vedou jako zboží
            	kodPlneniK = "kodPlneni.zbozi";
            }

            // These flags need a VAT state that differs from the legislation state, is an EU
            // member at datum, and trade type EUneplat. The Slovak flags cover both movement
            // directions; the Czech ones cover only prijem.
            boolean bMossSk = getUctoProject().isSlovenskaLegislativa() &&
                    "kodPlneni.sluzbyMOSS".equals(kodPlneniK) && bStatDphEu && "typObchodu.EUneplat".equals(typObchoduK);
            boolean bOssSk = getUctoProject().isSlovenskaLegislativa() && ("kodPlneni.sluzbyOSS".equals(kodPlneniK) ||
                    "kodPlneni.zboziOSS".equals(kodPlneniK) ||
                    "kodPlneni.mimoEuOSS".equals(kodPlneniK) ||
                    "kodPlneni.dovozOSS".equals(kodPlneniK)) && bStatDphEu && "typObchodu.EUneplat".equals(typObchoduK);

            boolean bMossCz = !getUctoProject().isSlovenskaLegislativa() &&
                    "kodPlneni.sluzbyMOSS".equals(kodPlneniK) && "typPohybu.prijem".equals(typPohybuK) &&
                    bStatDphEu && "typObchodu.EUneplat".equals(typObchoduK);

            boolean bOssSluzbyCz = getUctoProject().isCeskaLegislativa() &&
                    ("kodPlneni.sluzbyOSS".equals(kodPlneniK) || "kodPlneni.mimoEuOSS".equals(kodPlneniK)) &&
                    "typPohybu.prijem".equals(typPohybuK) &&
                    bStatDphEu && "typObchodu.EUneplat".equals(typObchoduK);

            boolean bOssZboziCz = getUctoProject().isCeskaLegislativa() &&
            		("kodPlneni.zboziOSS".equals(kodPlneniK) || "kodPlneni.dovozOSS".equals(kodPlneniK)) &&
                    "typPohybu.prijem".equals(typPohybuK) &&
                    bStatDphEu && "typObchodu.EUneplat".equals(typObchoduK);

            // && binds tighter than ||, so the branch is taken either for tuzem or EUneplat with
            // none of the listed exclusions, or for EUplatce combined with sluzbyMOSS.
            if (("typObchodu.tuzem".equals(typObchoduK) ||
            		"typObchodu.EUneplat".equals(typObchoduK)) &&
                    !"kodPlneni.osv".equals(kodPlneniK) &&
                    !TypUcOpHelper.isPDP(kodPlneniK) &&
                    !"kodPlneni.knihy".equals(kodPlneniK) &&
					!"kodPlneni.neuhrazeneFak".equals(kodPlneniK) &&
                    !bMossSk &&
                    !bMossCz &&
                    !bOssSk &&
                    !bOssSluzbyCz &&
                    !bOssZboziCz ||

                    // služby MOSS plátci v EU se hledají bez přenesené daňové povinnosti
                    "typObchodu.EUplatce".equals(typObchoduK) && "kodPlneni.sluzbyMOSS".equals(kodPlneniK)) {
                // With the code cleared, createFilterClenDph adds no supply-code condition; f then
                // excludes prenDanPov records while keeping records that have no code.
                kodPlneniK = null;
            	// vyloučí členy s přenesenou daňovou povinností
                WSFilter f = WSFilters.or(WSFilters.ne("kodPlneniK", "kodPlneni.prenDanPov"), WSFilters.isNull("kodPlneniK"));

                // pro slovenský stát DPH se neplátci v EU hledají jako tuzemsko
	            String typObchoduKLocal = typObchoduK;

	            // The Slovak check uses the supported state resolved from statDph, not statDph
	            // itself.
	            if ("typObchodu.EUneplat".equals(typObchoduK)) {
	            	Stat stat = getUctoProject().getSupportedStatDph(statDph);
	            	boolean bSlovakEuNeplatce = stat != null && "SK".equals(stat.getKod());

					if (bSlovakEuNeplatce) {
	            		typObchoduKLocal = "typObchodu.tuzem";
	            	}
	            }

                return findFirstClenDph(typyPlneniK, kodPlneniK, typObchoduKLocal, statDph, f, dalsiFilter);
            }

            if (bMossSk || bOssSk) {
                // Passing a null state makes findClenDphBezDph search under the legislation state.
                return findClenDphBezVlivu(typPohybuK, null, dalsiFilter);
            }

            // Decides which of the next two branches handles Czech MOSS/OSS services, by comparing
            // datum against a fixed cutoff day.
            boolean ossSluzbaPoNovu = WSCalendarUtil.isAfterOrSameDay(new GregorianCalendar(2021, Calendar.OCTOBER, 1), datum);

            if ((bMossCz || bOssSluzbyCz) && !ossSluzbaPoNovu) {
            	kodPlneniK = "kodPlneni.ostatni";

            	// Before the cutoff, the record is searched as ostatni with EUplatce and a null
            	// VAT state, which createFilterClenDph passes to getSupportedStatDph.
            	return findFirstClenDph(typyPlneniK, kodPlneniK, "typObchodu.EUplatce", null, dalsiFilter);
            }

            // zboží OSS a od 1.10.2021 i služby MOSS/OSS v ČR
            if (bOssZboziCz || ossSluzbaPoNovu && (bMossCz || bOssSluzbyCz)) {
            	kodPlneniK = "kodPlneni.zbozi";

            	// Searched as zbozi with EUneplat and a null VAT state, the same way as the branch
            	// above.
            	return findFirstClenDph(typyPlneniK, kodPlneniK, "typObchodu.EUneplat", null, dalsiFilter);
            }

            // MOSS nebo OSS pro stát DPH mimo EU se převede na běžné plnění
            if (TypUcOpBLImpl.getKodyPlneniMossOrOss().contains(kodPlneniK) && !getUctoProject().isStatClenEu(statDph, datum)) {
                // Only zboziOSS and sluzbyOSS are rewritten here; other MOSS/OSS codes keep their
                // value, and none of them return here, so all reach the final lookup.
                if ("kodPlneni.zboziOSS".equals(kodPlneniK)) {
                    kodPlneniK = "kodPlneni.zbozi";
                } else if ("kodPlneni.sluzbyOSS".equals(kodPlneniK)) {
                	kodPlneniK = "kodPlneni.sluzby";
                }
            }
        } catch (WSDaoException ex) {
            // Catches DAO failures that are not already localized, such as those from
            // findClenDphPdpSK.
            String errMsg = getMessage("clenDphNepodariloNacist", "Z datového zdroje nepodařilo se načíst členění DPH.");
            throw new WSDaoLocalizedException(errMsg, ex);
        }

        // Reached only when no branch above has returned.
        if ("kodPlneni.prenDanPovOprava".equals(kodPlneniK)) {
            kodPlneniK = "kodPlneni.prenDanPov";
        }

        // Uses typObchoduK as derived earlier, so the local rewrite in the domestic branch does
        // not apply here.
        return findFirstClenDph(typyPlneniK, kodPlneniK, typObchoduK, statDph, dalsiFilter);
    }

    /** Vyhledá slovenský člen DPH pro přenesenou daňovou povinnost podle roku. */
    private ClenDph findClenDphPdpSK(int rok) throws WSDaoException {
        ClenDph pdpSk;
        // Years up to and including the threshold in the code select the first code; later years
        // select the second.
        if (rok <= 2020) {
            pdpSk = findFirstTO(eq("kod", "009-010, 020-021"));
        } else {
            pdpSk = findFirstTO(eq("kod", "009-010, 018-019"));
        }
        return pdpSk;
    }

    /**
     * Vyhledá člen členů DPH bez vlivu na DPH. Pro <code>typ pohybu = příjem</code> vrátí člen DPH mající
     * <code>typ plnění = uskutečněná bez DPH</code>, pro <code>typ pohybu = výdej</code> vrátí člen DPH
     * mající <code>typ plnění = přijatá bez DPH</code>.<br />
     * Argumentem <code>String typPohybuK</code> se řídí návratová hodnota.
     */
    public ClenDph findClenDphBezVlivu(String typPohybuK, Stat statDph, WSFilter dalsiFilter) throws WSDaoLocalizedException {
        ClenDph clenDphBezVlivu = null;
        // The direction is inverted: prijem searches uskutecnena records and vydej searches
        // prijata records; any other value returns null without a query.
        if ("typPohybu.prijem".equals(typPohybuK)) {
        	clenDphBezVlivu = findClenDphBezDphUskutecnena(statDph, dalsiFilter);
        } else if ("typPohybu.vydej".equals(typPohybuK)) {
        	clenDphBezVlivu = findClenDphBezDphPrijata(statDph, dalsiFilter);
        }
        return clenDphBezVlivu;
    }

	/** Vrací typy plnění podle typu pohybu. */
	private static String[] getTypyPlneniK(String typPohybuK) {
		// Unknown or null movement types yield null rather than an empty array.
		String[] typyPlneniK = null;

		if ("typPohybu.prijem".equals(typPohybuK)) {
			typyPlneniK = new String[] {
				"typPlneni.uskutecnena"
			};
		} else if ("typPohybu.vydej".equals(typPohybuK)) {
			typyPlneniK = new String[] {
				"typPlneni.prijata",
				"typPlneni.prijataRCH",
				"typPlneni.uskutecnenaRCH",
				"typPlneni.obojiRCH"
			};
		}

		return typyPlneniK;
	}

    /**
     * Vyhledá člen DPH s aplikací filtru na konkrétní hodnoty.
     *
     * @param typyPlneniK typy plnění
     * @param kodPlneniK kód plnění
     * @param typObchoduK typ obchodu
     * @param statDph stát, pro který se vyhledává člen DPH
     * @param dalsiFiltry další filtry pro vyhledávání člena DPH
     * @return první nalezený člen DPH
     * @throws WSDaoLocalizedException při neúspěchu vyhledávání
     */
    public ClenDph findFirstClenDph(String[] typyPlneniK, String kodPlneniK,
            String typObchoduK, Stat statDph, final WSFilter ...dalsiFiltry) throws WSDaoLocalizedException {

        // The result is nullable, as findFirstClenDph(WSFilter) returns whatever findFirstTO
        // returns.
        WSFilter filter = createFilterClenDph(typyPlneniK, kodPlneniK, typObchoduK, statDph, dalsiFiltry);

        return findFirstClenDph(filter);
    }

	private WSFilter createFilterClenDph(String[] typyPlneniK, String kodPlneniK, String typObchoduK, Stat statDph,
			final WSFilter... dalsiFiltry) throws WSDaoLocalizedException {

		List<WSFilter> filters = new ArrayList<>();
		// stat.getId() below throws NullPointerException if getSupportedStatDph returns null.
		Stat stat = getUctoProject().getSupportedStatDph(statDph);

        filters.add(eq("stat", stat.getId()));

		if (typyPlneniK != null && typyPlneniK.length > 0) {
			// One value uses eq; several values use in, for example the four vydej types from
			// getTypyPlneniK.
			WSFilter typPlneniFilter = typyPlneniK.length == 1 ?
					eq("typPlneniK", typyPlneniK[0]) : in("typPlneniK", typyPlneniK);

			filters.add(typPlneniFilter);
		}

        if (kodPlneniK != null) {
        	filters.add(eq("kodPlneniK", kodPlneniK));
        }
        if (typObchoduK != null) {
        	filters.add(eq("typObchoduK", typObchoduK));
        }

        // A single null dalsiFilter arrives as a one-element array holding null, so nulls are
        // skipped element by element.
        if (dalsiFiltry != null && dalsiFiltry.length > 0) {
            for (WSFilter f : dalsiFiltry) {
                if (f != null) {
                	filters.add(f);
                }
            }
        }

		// Every collected condition is ANDed; the state condition is always present, so at least
		// one filter is combined.
		WSFilter filter = and(filters.toArray(new WSFilter[filters.size()]));

		return filter;
	}

    /**
     * Vyhledá člen DPH dle kódu a statu DPH. Respektuje status platnosti podle data účetní operace<code>duzpUcto</code>.
     */
    public ClenDph findByCodeStatDph(String code, Stat statDph, Calendar duzpUcto) throws WSBusinessException {
        try {
            // A WSBusinessException passes through unchanged; any other exception thrown inside
            // the validity filter is wrapped in a WSBusinessException.
            return putFilterPlatnostiAndGet(duzpUcto, () -> findByCodeStatDph0(code, statDph));
        } catch (Exception e) {
            if (e instanceof WSBusinessException) {
                throw (WSBusinessException) e;
            } else {
                throw new WSBusinessException(e);
            }
        }

    }

    private ClenDph findByCodeStatDph0(String code, Stat statDph) throws WSBusinessException {
        Stat stat = getUctoProject().getSupportedStatDph(statDph);

        // Exactly one match is required. Zero or several matches throw, with a message naming the
        // resolved state code.
        List<ClenDph> list = readTO(and(eq("kod", code), eq("stat", stat)));
        if (list != null && list.size() == 1) {
            return list.get(0);
        } else {
            String parameters = String.format("%s=%s", "stat", stat.getKod());
            String errMsg;
            if (list == null || list.size() == 0) {
                errMsg = getMessage("daoZaznamyParamNeexistuje", "Nebyl nalezen záznam dle parametrů: %p.", parameters);
            } else {
                errMsg = getMessage("daoZaznamyParamVice", "Nalezeno více záznamů dle parametrů: %p.", parameters);
            }
            throw new WSBusinessException(errMsg);
        }
    }

    /**
     * Vrací kód typu obchodu pro zadané stát DPH a stát odběratele.
     *
     * @return kód typu obchodu
     */
    public static String getTypObchoduK(Stat statDph, Stat statOdberatele, boolean platceDph, NastaveniReadOnly nast, Function<Stat, Boolean> isStatClenEu, TypUcOp typUcOp) {
        LOG.debug("getTypObchoduK(statDph={}, statOdeberatele={}, platceDph={}, nast={}, isStatClenEu, typUcOp={})",
                statDph, statOdberatele, platceDph, nast, typUcOp);
        String typObchoduK;
        // Null states default to the legislation state, so the comparisons below always have a
        // reference.
        if (statDph == null) {
            // položky číselníku jsou registrované v legislativě
            statDph = nast.getStatLegislativa();
        }
        if (statOdberatele == null) {
            // bez státu odběratele se použije stát legislativy
            statOdberatele = nast.getStatLegislativa();
        }

        // A customer state that differs from the VAT state (ignoring version) and has no VAT id
        // gives EUplatce or EUneplat for EU members, depending on platceDph, and cizina otherwise.
        // For example, a non-EU customer state yields cizina regardless of platceDph.
        if (statOdberatele != null && !Stat.equalsIgnoreVersion(statOdberatele, statDph) && WSValidationUtil.isBlank(statOdberatele.getVatId())) {
            if (isStatClenEu.apply(statOdberatele)) {
                if (platceDph) {
                    typObchoduK = "typObchodu.EUplatce";
                } else {
                    typObchoduK = "typObchodu.EUneplat";
                }
            } else {
                typObchoduK = "typObchodu.cizina";
            }
        } else if (statOdberatele != null && !WSValidationUtil.isBlank(statOdberatele.getVatId()) && platceDph && isStatClenEu.apply(statOdberatele)) {
            typObchoduK = "typObchodu.EUplatce";
        } else if (TypUcOpBLImpl.isKodPlneniMossOrOss(typUcOp) && !platceDph && isStatClenEu.apply(statOdberatele)) {
            typObchoduK = "typObchodu.EUneplat";
        } else {
            typObchoduK = "typObchodu.tuzem";
        }
        return typObchoduK;
    }

    /**
     * Zjistí, jestli člen DPH a typ pohybu implikují přenesenou daňovou povinnost.
     */
    public static boolean isPrenesenaDanovaPovinnost(ClenDph clenDph, String typPohybuK) {
        // True only for prijem with a prenDanPov record; vydej always gives false.
        return "typPohybu.prijem".equals(typPohybuK)
                && clenDph != null
                && ("kodPlneni.prenDanPov".equals(clenDph.getKodPlneniK()));
    }

    /**
     * Test pro reverse charge pro konkrétního člena DPH.
     */
    public static boolean isReverseCharge(ClenDph clenDph) {
        if (clenDph == null) {
            return false;
        }
        String typPlneniK = clenDph.getTypPlneniK();
		// Any of the three RCH types counts; a null record gives false.
		return "typPlneni.prijataRCH".equals(typPlneniK) || "typPlneni.uskutecnenaRCH".equals(typPlneniK) || "typPlneni.obojiRCH".equals(typPlneniK);
    }

	public boolean isClenTuzemDphPren(ClenDph clenDph) {

		if (clenDph == null) {
			return false;
		}

		final String kodPlneniK = clenDph.getKodPlneniK();
		final String typPlneniK = clenDph.getTypPlneniK();
		final String typObchoduK = clenDph.getTypObchoduK();

		// All three values must match, the same conditions createOmezDphPrenFilter uses for a
		// query.
		return "kodPlneni.prenDanPov".equals(kodPlneniK) &&
				"typPlneni.uskutecnena".equals(typPlneniK) &&
				"typObchodu.tuzem".equals(typObchoduK);
	}

	@Override
	public String getLokCiselnikName(String propName) {
		// Under Swiss legislation, the trade type takes its localized values from a separate list.
		if ("typObchoduK".equals(propName) && getProject().isSvycarskaLegislativa()) {
			return "typObchoduCh";
		}

		return super.getLokCiselnikName(propName);
	}

	@Override
	public boolean isPlatny(ClenDph cis, Calendar calendar) {
		// Validity is judged by the record's dates at the given calendar.
		return isCiselnikPlatnyPodleData(cis, calendar);
	}

	@Override
	protected void initPropertiesActivityState() {

		super.initPropertiesActivityState();

		// The EET supply-type property is active only when the project supports EET.
		putPropertiesActivityState("typPlneniEetK", getUctoProject().isEetSupported());
	}
}

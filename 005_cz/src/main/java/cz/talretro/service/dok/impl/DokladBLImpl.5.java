package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.cen.impl.TypSazbyDphBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSValueObjectGetter;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.DokladGen;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.w.Uzivatel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL,
		UdalostableBL {

	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	protected final DefaultDokladValues defaultValues = new DefaultDokladValues();

	public int readNezauctovaneCount(List<String> moduly, Calendar datumOd, Calendar datumDo) throws WSDaoLocalizedException {
		List<WSFilter> filters = new ArrayList<WSFilter>();

		// Module conditions are ORed and the date bounds are inclusive. An empty module list puts
		// no module restriction, a null date leaves that side open, and with no condition at all
		// the filter is null.
		List<WSFilter> modulFilters = new ArrayList<WSFilter>();
		for (String modul : moduly) {
			modulFilters.add(WSFilters.eq("modul", modul));
		}
		if (!modulFilters.isEmpty()) {
			WSFilter[] modulFiltersAr = modulFilters.toArray(new WSFilter[modulFilters.size()]);
			filters.add(WSFilters.or(modulFiltersAr));
		}
		if (datumOd != null) {
			filters.add(WSFilters.ge("datUcto", datumOd));
		}
		if (datumDo != null) {
			filters.add(WSFilters.le("datUcto", datumDo));
		}

		WSFilter filter = null;
		if (!filters.isEmpty()) {
			WSFilter[] filtersAr = filters.toArray(new WSFilter[filters.size()]);
			filter = WSFilters.and(filtersAr);
		}
		return readNezauctovaneCount(filter);
	}

	public int readNezauctovaneCount(WSFilter filter) throws WSDaoLocalizedException {
		try {
			// These three conditions always apply: accounting documents that are not settled and
			// not cancelled. Any extra filter is ANDed to them.
			WSFilter allFilter = WSFilters.and(new WSFilter[] {
					WSFilters.eq("ucetni", true),
					WSFilters.eq("zuctovano", false),
					WSFilters.eq("storno", false)
			});
			if (filter != null) {
				allFilter = WSFilters.and(new WSFilter[] {allFilter, filter});
			}
			return readRowCount(allFilter);
		} catch (WSDaoException ex) {
			final String errMsg = getMessage("dokladTestNezauctovaneChyba",
					"Chyba během zjišťování nezaúčtovaných dokladů.");
			throw new WSDaoLocalizedException(errMsg, ex);
		}
	}

	public void loadVazbyDokl(T doklad) throws WSDaoException {
		final List<VazbaDokl> vazbyDoklList = getVazbyDoklBL().findVazby(doklad, false);
		// LinkedHashSet keeps the order returned by findVazby and drops entries that are equal.
		final Set<VazbaDokl> vazbyDoklSet = new LinkedHashSet<VazbaDokl>();
		vazbyDoklSet.addAll(vazbyDoklList);
		doklad.setVazbyDokl(vazbyDoklSet);
		// The loaded flag is set only after the links are in place.
		doklad.setVazbyDoklLoaded(true);
	}

	@Override
	public void setDefaultBspBan(Bsp defaultBspBan) {
		defaultValues.setBspBan(defaultBspBan);
	}

	@Override
	public TypDoklBLImpl getTypDoklBL() {
		int formId = WSFormInfoSettings.getDefaultFormId(TypDokl.class, getModulKey(), null);
		// -1 means the module has no doc type form.
		if (formId == -1)
			throw new IllegalArgumentException("Unknown modul(value=" + getModulKey() + ")");
		return (TypDoklBLImpl) getVoBL(formId);
	}

	@Override
	public BspBLImpl getBspBL() {
		int formId = BspBLImpl.getBspFormId(getModulKey());
		return (BspBLImpl) getVoBL(formId);
	}

    @Override
    public PolDoklBL getPolDoklBL() {
        int formId = WSFormInfoSettings.getPolDoklFormIdFromDoklFormId(getFormId());
        return (PolDoklBLImpl) getVoBL(formId);
    }

    public PolDoklBL getPolDoklBL(final T d) {
        // The item form is derived from the form of the given doklad rather than from this BL's
        // own form.
        int formId = WSFormInfoSettings.getPolDoklFormIdFromDoklFormId(getFormIdForVO(d));
        return (PolDoklBLImpl) getVoBL(formId);
    }

	@Override
	public VazbaDoklBLImpl getVazbyDoklBL() {
		return (VazbaDoklBLImpl) getVoBL(30003);
	}

	public RadaBLImpl getRadaBL() {
		final int radaFormId = RadaBLImpl.getRadaFormId(getModulKey());
		return (RadaBLImpl) getVoBL(radaFormId);
	}

	public PolozkaRadyBLImpl getPolozkaRadyBL() {
		return (PolozkaRadyBLImpl) getVoBL(30001);
	}

	@Override
	public TypSazbyDphBLImpl getTypSazbyDphBL() {
		return (TypSazbyDphBLImpl) getVoBL(6027);
	}

	// nazev property polozek dokladu podle modulu
	@Override
	public String getPolozkyDokladuPropertyName() {
		final Modul modul = getModul();

		// The first matching module group wins. Any module outside these groups throws.
		if (modul.isObchod())
			return "polozkyObchDokladu";
		else if (modul.isFakturaceOrTax())
			return "polozkyFaktury";
		else if (modul.isSkl())
			return "skladovePolozky";
		else if (modul.isFinance() || modul.isInt())
			return "polozkyIntDokladu";
		else
			throw new UnsupportedOperationException("Not implemented yet. Do you want implement it?");
	}

	public DphCalculatorUtil createEmptyDphCalculator(final Doklad d) {
		return createEmptyDphCalculator(d, isDphCoefficientEnabled(d));
	}

	public DphCalculatorUtil createDphCalculator(final Doklad d) {
		return createDphCalculator(d, isDphCoefficientEnabled(d));
	}

	public DphCalculatorUtil createDphCalculator(final Doklad d, final boolean bCoefficientEnabled) {
		// The calculator is filled from the doklad's stored totals, not from its items.
		DphCalculatorUtil dphCalc = createEmptyDphCalculator(d, bCoefficientEnabled);
		initValues(d, dphCalc);
		return dphCalc;
	}

	/** Vytvoreni DphCalculatoru (prazdneho, tj. nenastaveneho) pro doklad d. */
	private  DphCalculatorUtil createEmptyDphCalculator(final Doklad d, final boolean isCoeficientEnabled) {
		return new DphCalculatorUtil(
			d.getSzbDphSniz(), d.getSzbDphSniz2(), d.getSzbDphZakl(), isCoeficientEnabled
		);
	}

	/**
	 * Inicializace kurzu a castek DPH z dokladu.
	 * @param d
	 * @param dphCalc (vychozi stav je, ze je DphCalculator nenastaveny)
	 */
	public void initValues(final Doklad d, DphCalculatorUtil dphCalc) {
		final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

		// Both currency calculators share this one rate.
		dphCalc.setKurz(d.getKurzZaJednotku());

		zaklMenaCalc.initValues(
			d.getSumOsv(),        d.getSumZklSniz(),        d.getSumZklSniz2(),        d.getSumZklZakl(),
			d.getSumDphSniz(),    d.getSumDphSniz2(),       d.getSumDphZakl()
		);

		ciziMenaCalc.initValues(
			d.getSumOsvMen(),     d.getSumZklSnizMen(),     d.getSumZklSniz2Men(),     d.getSumZklZaklMen(),
			d.getSumDphSnizMen(), d.getSumDphSniz2Men(),    d.getSumDphZaklMen()
		);
	}

    /**
     * Presune castky snizenych sazeb s nulovou sazbou DPH do vyssi sazby (v zakladni mene).
     * @param dphCalc
     */
    public void correctCastkyBySazbyDph(DphCalculatorUtil dphCalc) {
        DphCalculatorUtil.MultiDphCalculator c = dphCalc.getMultiDphCalcProZaklMenu();

        // pokud je 2. snizena sazba 0 a ma nejakou castku, presun ji do 1. snizene sazby
        if (c.getDphSniz2Proc() == 0 && c.getCelkSniz2() != 0) {
            // Order matters: the second reduced rate is folded into the first before the first is
            // checked, so when both rates are 0 % everything ends in the base rate. Example: sniz2
            // 100 and sniz 50, both at 0 %, gives sniz 150 and then zakl +150. Only the
            // base-currency calculator is adjusted.
            c.setCelkSniz(c.getCelkSniz() + c.getCelkSniz2(), true);
            c.setCelkSniz2(0, true);
        }
        // pokud je snizena sazba 0 a ma nejakou castku, presun ji do zakladni sazby
        if (c.getDphSnizProc() == 0 && c.getCelkSniz() != 0) {
            c.setCelkZakl(c.getCelkZakl() + c.getCelkSniz(), true);
            c.setCelkSniz(0, true);
        }
    }

    /**
     * Vytvoreni dph-calculatoru podle zadanych polozek.
     * Kurz je nastaven podle dokladu prvni polozky.
     * @param d
     * @param polozky
     */
    public DphCalculatorUtil createDphCalculator(final Doklad d, final Collection<PolDokl> polozky) {
        DphCalculatorUtil dphCalc = new DphCalculatorUtil(
            d.getSzbDphSniz(), d.getSzbDphSniz2(), d.getSzbDphZakl(), isDphCoefficientEnabled(d));
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        if (polozky.size() > 0) {
            // The rate comes from the first item's own doklad in the collection's iteration order,
            // not from d. It is 0 when that item has no doklad, and it is left unset when the
            // collection is empty.
            PolDokl pol = polozky.toArray(new PolDokl[0])[0];
            double jednKurz = (pol.getDoklad() != null) ? pol.getDoklad().getKurzZaJednotku() : 0;
            dphCalc.setKurz(jednKurz);
        }

        double sumOsv = 0;
        double sumOsvMen = 0;

        double sumZklSniz = 0;
        double sumZklSnizMen = 0;
        double sumZklSniz2 = 0;
        double sumZklSniz2Men = 0;
        double sumZklZakl = 0;
        double sumZklZaklMen = 0;

        double sumDphSniz = 0;
        double sumDphSnizMen = 0;
        double sumDphSniz2 = 0;
        double sumDphSniz2Men = 0;
        double sumDphZakl = 0;
        double sumDphZaklMen = 0;

        for (PolDokl pol : polozky) {
            // Cancelled items add nothing to any total.
            if (pol.isStornoPol())
                continue;

            String typSzbDphK = pol.getTypSzbDphK();
            // A null rate type counts as exempt. Exempt items add only their base, never VAT. A
            // non-null unknown type is logged and left out of every sum.
            if (typSzbDphK == null || "typSzbDph.dphOsv".equals(typSzbDphK)) {
                sumOsv += pol.getSumZkl();
                sumOsvMen += pol.getSumZklMen();
            } else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
                sumZklSniz += pol.getSumZkl();
                sumZklSnizMen += pol.getSumZklMen();
                sumDphSniz += pol.getSumDph();
                sumDphSnizMen += pol.getSumDphMen();
            } else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
                sumZklSniz2 += pol.getSumZkl();
                sumZklSniz2Men += pol.getSumZklMen();
                sumDphSniz2 += pol.getSumDph();
                sumDphSniz2Men += pol.getSumDphMen();
            } else if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
                sumZklZakl += pol.getSumZkl();
                sumZklZaklMen += pol.getSumZklMen();
                sumDphZakl += pol.getSumDph();
                sumDphZaklMen += pol.getSumDphMen();
            } else if (typSzbDphK != null) {
                LOG.error("Polozka(id=" + pol.getId() + ") obsahuje neznamy (typSzbDphK=" + typSzbDphK + ")");
            }
        }

        // zaokrouhleni castek dle nastaveni
        sumOsv = MathBL.round(sumOsv, "sumOsv", this);
        sumOsvMen = MathBL.round(sumOsvMen, "sumOsvMen", this);
        sumZklSniz = MathBL.round(sumZklSniz, "sumZklSniz", this);
        sumZklSnizMen = MathBL.round(sumZklSnizMen, "sumZklSnizMen", this);
        sumZklSniz2 = MathBL.round(sumZklSniz2, "sumZklSniz2", this);
        sumZklSniz2Men = MathBL.round(sumZklSniz2Men, "sumZklSniz2Men", this);
        sumZklZakl = MathBL.round(sumZklZakl, "sumZklZakl", this);
        sumZklZaklMen = MathBL.round(sumZklZaklMen, "sumZklZaklMen", this);
        sumDphSniz = MathBL.round(sumDphSniz, "sumDphSniz", this);
        sumDphSnizMen = MathBL.round(sumDphSnizMen, "sumDphSnizMen", this);
        sumDphSniz2 = MathBL.round(sumDphSniz2, "sumDphSniz2", this);
        sumDphSniz2Men = MathBL.round(sumDphSniz2Men, "sumDphSniz2Men", this);
        sumDphZakl = MathBL.round(sumDphZakl, "sumDphZakl", this);
        sumDphZaklMen = MathBL.round(sumDphZaklMen, "sumDphZaklMen", this);

        zaklMenaCalc.initValues(
            sumOsv, sumZklSniz, sumZklSniz2, sumZklZakl, sumDphSniz, sumDphSniz2, sumDphZakl);
        ciziMenaCalc.initValues(
            sumOsvMen, sumZklSnizMen, sumZklSniz2Men, sumZklZaklMen, sumDphSnizMen, sumDphSniz2Men, sumDphZaklMen);

        return dphCalc;
    }

	public boolean isRozdilneSazby(final Doklad d1, final Doklad d2) {
		return isDiffSazba(d1, d2, new WSValueObjectGetter<Doklad, Double>() {
			@Override
			public Double getValue(Doklad doklad) {
				return ((DokladGen) doklad).getSzbDphZakl();
			}
		}) || isDiffSazba(d1, d2, new WSValueObjectGetter<Doklad, Double>() {
			@Override
			public Double getValue(Doklad doklad) {
				return ((DokladGen) doklad).getSzbDphSniz();
			}
		}) || isDiffSazba(d1, d2, new WSValueObjectGetter<Doklad, Double>() {
			@Override
			public Double getValue(Doklad doklad) {
				return ((DokladGen) doklad).getSzbDphSniz2();
			}
		});
	}

	private boolean isDiffSazba(final Doklad d1, final Doklad d2, final WSValueObjectGetter<Doklad, Double> szbGetter) {
		// Both doklady must be DokladGen, or the cast fails. Double.equals compares exact values,
		// so 0.0 and -0.0 differ and NaN equals NaN.
		return !szbGetter.getValue(d1).equals(szbGetter.getValue(d2));
	}

	public boolean isPouzitaPolozkyRadyNaDokladu(PolozkaRady polozkaRady) throws WSDaoException {
		WSFilter filter = WSFilters.eq("polozkaRady", polozkaRady.getId());
		// Any document referencing the series item counts, cancelled ones included.
		return readRowCount(filter) != 0;
	}

	/**
	 * Vraci radu dokladu z typu dokladu podle typu pohybu.
	 *
	 * @param typPohybuK typ pohybu (prijem/vydej)
	 * @return rada zadaneho typu pohybu
	 */
	public Rada getRadu(final TypDokl td, final String typPohybuK) {
		Rada rada = null;
		// A null doc type or movement type yields null. Only an unrecognised movement type throws.
		if (td != null && typPohybuK != null) {
			if ("typPohybu.prijem".equals(typPohybuK))
				rada = td.getRadaPrijem();
			else if ("typPohybu.vydej".equals(typPohybuK))
				rada = td.getRadaVydej();
			else
				throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
		}
		return rada;
	}

	/**
	 * Vraci radu dokladu z bankovniho/skladoveho spojeni podle typu pohybu.
	 *
	 * @param typPohybuK typ pohybu (prijem/vydej)
	 * @return rada zadaneho typu pohybu
	 */
	public Rada getRadu(Bsp bsp, String typPohybuK) {
		Rada rada = null;
		// A null bsp or movement type yields null. Only an unrecognised movement type throws.
		if (bsp != null && typPohybuK != null) {
			if ("typPohybu.prijem".equals(typPohybuK))
				rada = bsp.getRadaPrijem();
			else if ("typPohybu.vydej".equals(typPohybuK))
				rada = bsp.getRadaVydej();
			else
				throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
		}
		return rada;
	}

    /**
     * Vraci ridici radu uzivatele nebo null.
     */
    private Rada getRadu(Uzivatel uzivatel) {
        Rada uzivRada = getUctoProject().getUzivRada();
        if (uzivRada != null) {
        	if (LOG.isDebugEnabled()) {
        		LOG.debug("uzivRada=" + RadaBLImpl.formatRadaToString(uzivRada));
        	}
            return uzivRada;
        } else {
            return uzivRada;
        }
    }

	/**
	 * Vraci ridici radu, ktera by se mela preferovat (pokud je k dispozici).
	 * Poradi: rada uzivatele, rada typu dokladu, rada bsp; jen rady s pravem zapisu.
	 */
	public Rada getPreferredRadu(Bsp bsp, TypDokl td, final String typPohybuK, Uzivatel uzivatel) {
		Rada rada = getRadu(uzivatel);
		// Fallback chain: the user's series, then the doc type's series, then the bsp series. Each
		// candidate is kept only with a data write privilege, and the result is null when none
		// qualifies.
		if (rada == null || !getRadaBL().hasDataWritePrivilege(rada)) {
			rada = getRadu(td, typPohybuK);
			if (rada == null || !getRadaBL().hasDataWritePrivilege(rada)) {
				rada = getRadu(bsp, typPohybuK);
				if (rada != null && !getRadaBL().hasDataWritePrivilege(rada))
					rada = null;
			}
		}
		return rada;
	}

	/**
     * Vraci stredisko, ktere by se melo preferovat (pokud je k dispozici).
     */
    private Stredisko getPreferredStredisko(Bsp bsp, TypDokl td, Adresar firma) {
        Stredisko stred = null;
        Nastaveni nast = getNastaveni(null);
        // The company's cost centre is used only when the setting allows passing it on. Priority
        // is company, then doc type, then bsp, and the result may be null.
        if (nast.isPrenFirStred() && stred == null && firma != null && firma.getStredisko() != null) {
            stred = firma.getStredisko();
        }
        if (stred == null && td != null && td.getStredisko() != null) {
            stred = td.getStredisko();
        }
        if (stred == null && bsp != null && bsp.getStredisko() != null) {
            stred = bsp.getStredisko();
        }
        return stred;
    }

	/**
	 * Vraci nastaveni pro zadane datum; bez data se vraci nastaveni projektu.
	 * @param cal
	 */
	@Override
	public Nastaveni getNastaveni(Calendar cal) throws WSBusinessRTException {
		final Nastaveni nast;
		// A null date selects the project settings. A failed dated lookup becomes a runtime
		// WSBusinessRTException.
		if (cal == null) {
			nast = getUctoProject().getNastaveni(getSessionManager(), false);
		} else {
            try {
                nast = getUctoProject().getNastaveni(cal, getSessionManager());
            } catch (WSDaoLocalizedException ex) {
                throw new WSBusinessRTException(ex.getMessage(), ex);
            }
		}
		return nast;
	}

	/** @see #isPlatceDph(cz.talretro.vo.dok.Doklad)  */
	private Calendar getTmpDatumProDph(T d, boolean ifDuzpNullRetDatVyst) {
		return getTmpDatumProDph(d, ifDuzpNullRetDatVyst, new Function<T, Calendar>() {
			@Override public Calendar apply(final T doklad) { return doklad.getDuzpUcto(); }
		});
	}

	private Calendar getTmpDatumProSazbyDph(T d, boolean ifDuzpNullRetDatVyst) {
		return getTmpDatumProDph(d, ifDuzpNullRetDatVyst, new Function<T, Calendar>() {
			@Override public Calendar apply(final T doklad) { return doklad.getDuzpPuv(); }
		});
	}

	/**
	 * For an accounting doklad the given DUZP getter is used, otherwise the issue date. With
	 * ifDuzpNullRetDatVyst false an accounting doklad returns its DUZP even when that is null,
	 * which getNastaveni then treats as a request for the project settings.
	 */
	private Calendar getTmpDatumProDph(T d, boolean ifDuzpNullRetDatVyst, Function<T, Calendar> duzp) {
		// u ucetniho dokladu se pouzije DUZP, jinak datum vystaveni
		boolean bDuzp;
		if (ifDuzpNullRetDatVyst) {
			bDuzp = d.isUcetni() && duzp.apply(d) != null;
		} else {
			bDuzp = d.isUcetni();
		}
		return bDuzp ? duzp.apply(d) : d.getDatVyst();
	}

	@Override
	public boolean isPlatceDph(final T d) throws WSDaoException {
		// The DUZP falls back to the issue date when it is null.
		Calendar cal = getTmpDatumProDph(d, true);
		return isPlatceDph(cal);
	}

	@Override
	public boolean isPlatceDph(Calendar cal) throws WSDaoException {
		Nastaveni nast = getNastaveni(cal);
		return nast.isPlatceDph();
	}

	@Override
	public boolean isDe(Calendar cal) throws WSDaoException {
		Nastaveni nast = getNastaveni(cal);
		// Single-entry bookkeeping is the inverse of the double-entry flag.
		return !nast.isPodvojUcto();
	}

	@Override
	public boolean isDe(T d) throws WSDaoException {
		Calendar cal = d.getDatumDokladu();
		return isDe(cal);
	}

	@Override
	public boolean isDeKDatuIfPossible(final T d) {
		try {
			return isDe(d);
		} catch (WSDaoException ex) {
			// Only WSDaoException falls back to the read-only project settings. A
			// WSBusinessRTException from getNastaveni propagates.
			return !getUctoProject().getNastaveniReadOnly().isPodvojUcto();
		}
	}

	@Override
	public boolean isUcetnictvi(Calendar cal) throws WSDaoException {
		Nastaveni nast = getNastaveni(cal);
		return nast.isPodvojUcto();
	}

	@Override
	public boolean isUcetnictvi(T d) throws WSDaoException {
		Calendar cal = d.getDatumDokladu();
		return isUcetnictvi(cal);
	}

	@Override
	public boolean isUcetnictviKDatuIfPossible(final T d) {
		try {
			return isUcetnictvi(d);
		} catch (WSDaoException ex) {
			// On a DAO failure the read-only project settings decide.
			return getUctoProject().getNastaveniReadOnly().isPodvojUcto();
		}
	}

	@Override
	public boolean isDobropis(T d) {
		return isDobropis(d, d.getTypDokl());
	}

	public static boolean isDobropis(final Doklad d, final TypDokl td) {
		// A doklad without a doc type is never a credit note.
		String typDoklK = (d.getTypDokl() != null) ? d.getTypDokl().getTypDoklK() : null;
		return "typDokladu.dobropis".equals(typDoklK);
	}

	@Override
	public boolean isDokladZamknut(T d) {
		return ZamekBLImpl.isZamknuto(d.getZamekK(), getUctoProject().getUzivatel());
	}

	public boolean isObdobiZamknutoNewSession(T d) {
		return isObdobiZamknuto(d, true);
	}

	@Override
	public boolean isObdobiZamknuto(T d, boolean bNewSession) {
        Set<Calendar> dataProZamky = d.getDataProZamky();
		// The lock check covers every date the doklad supplies for locking, and it depends on
		// whether the doklad is an accounting one.
		return isObdobiZamknuto(dataProZamky, d.isUcetni(), bNewSession);
	}

}

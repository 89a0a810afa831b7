/*
 * Manages the installment schedule of a lease: creating installments, recalculating their VAT,
 * validating edited fields and turning a period's installments into liabilities.
 * generujJednuSplatku creates installments in memory and appends them to the lease's schedule. One
 * shared helper recomputes VAT, both in bulk when a VAT rate changes and for a single record after
 * its rate type is edited. Every save through update also recalculates the lease price in the same
 * transaction. Other services are obtained through getVoBL by form id.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.maj.SplatKalAktualizaceAPI;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.SplatKal;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business Logic servisa splátkového kalendáře - leasing
 */
public class SplatKalBLImpl extends UctoBLImpl<SplatKal> implements SplatKalAktualizaceAPI {
	private static final Logger LOG = LoggerFactory.getLogger(SplatKalBLImpl.class);

	private static final Class<SplatKal> VO_CLAZZ = SplatKal.class;

    public SplatKalBLImpl(WSSessionManager sessionMan) {
        super(VO_CLAZZ, sessionMan);
    }

    @Override
    public SplatKalAccessor createAccessor() {
        return new SplatKalAccessor(this);
    }

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		Set<String> set = super.createDefaultLicenseRestrictedProperties();

		// The centre and order fields are restricted when the project's licence does not support
		// them.
		if (!getUctoProject().isStrediskoSupported()) {
			set.add("stredisko");
		}
		if (!getUctoProject().isZakazkaSupported()) {
			set.add("zakazka");
		}

		return set;
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();

		// Outside accounting projects the four account columns are hidden, unless the test flag
		// for saving columns to XML is set.
		if (!WSUIUtil.testColumnsSaveToXml && !getProject().isUcto()) {
			vp.remove("zklMdUcet");
			vp.remove("zklDalUcet");
			vp.remove("dphMdUcet");
			vp.remove("dphDalUcet");
		}

		return vp;
	}

    /**
     * Vygeneruje novou splátku (SplatKal entitu) a přidá ji do splátkového kalendáře leasingu.
     */
	public void generujJednuSplatku(Leasing vo, String typSplatKal, String cleneni, Calendar datVyst, int poradi,
									int mesMeziSpl, Double sumZakl, Double sumDph, String typSzbDphK,
									Double sazbaDph, ClenDph clenDph, Stat statDph, int cisRad)
			throws WSDaoLocalizedException {

        SplatKal splatKal = new SplatKal();
        initNewVoDefaults(splatKal);
        splatKal.setClenDph(clenDph);
        splatKal.setStatDph(statDph);
        splatKal.setClenSplK(cleneni);

        // The caller's date is cloned so the base date stays unchanged across repeated calls. The
        // offset is poradi times mesMeziSpl months: poradi 3 with mesMeziSpl 1 moves it by three
        // months, and poradi 0 keeps the base month.
        Calendar datVystInternal = (Calendar)datVyst.clone();
        datVystInternal.add(java.util.Calendar.MONTH, poradi*mesMeziSpl);

        // A second clone keeps the stored date separate from the calendar used to derive kod and
        // the accounting date.
        splatKal.setDatVyst((Calendar)datVystInternal.clone());
        splatKal.setKod(WSCalendarUtil.getKodFromCalendar(datVystInternal));
        splatKal.setDatUcto(WSGenOdpisyUtil.getDatUcto(getProject(), datVystInternal));
        splatKal.setLeasing(vo);
        splatKal.setPoznam("");

        splatKal.setStredisko(vo.getStredisko());
        splatKal.setSumZkl(sumZakl);
        // Amounts are kept in base currency only. Foreign-currency sums are zero, and the
        // installment starts as not accounted.
        splatKal.setSumZklMen(0.0);
        splatKal.setSumDph(sumDph);
        splatKal.setSumDphMen(0.0);
        splatKal.setTypSzbDphK(typSzbDphK);
        splatKal.setSzbDph(sazbaDph);
        splatKal.setTypSplK(typSplatKal);
        splatKal.setUcetni(false);
        splatKal.setZakazka(vo.getZakazka());
        // The base amount posts from the lease's casUcet on the debit side to zavazUcet on the
        // credit side. VAT is also credited to zavazUcet.
        splatKal.setZklDalUcet(vo.getZavazUcet());
        splatKal.setZklMdUcet(vo.getCasUcet());
        splatKal.setDphDalUcet(vo.getZavazUcet());
        splatKal.setCisRad(cisRad);

		// účet DPH na straně MD: přednostně účet pro základní sazbu, jinak pro sníženou
		if (vo.getDphZaklUcet() != null) {
			splatKal.setDphMdUcet(vo.getDphZaklUcet());
		} else if (vo.getDphSnizUcet() != null) {
			splatKal.setDphMdUcet(vo.getDphSnizUcet());
		}

        // The installment is only appended to the lease's in-memory schedule; nothing is saved
        // here.
        vo.getSplatKalendar().add(splatKal);
    }

    /**
     * Přepočítá DPH splátek podle platné sazby DPH. Týká se splátek se státem a typem sazby DPH ze zadané sazby,
     * jejichž datVyst leží v zadaném období (nezadaná mez se neomezuje).
     *
     * @param platiOd
     * @param platiDo
     * @param sazbaDph
     * @throws cz.talretro.service.nast.TooManySazebDphException
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
	public void updateSplatKalSeSazbou(Calendar platiOd, Calendar platiDo, SazbaDph sazbaDph)
			throws TooManySazebDphException, WSStaleStateException, WSDaoException {
        //vytvořím filtr
        WSFilters.WSFilter allFilter = WSFilters.and(WSFilters.eq("statDph", sazbaDph.getStat()), WSFilters.eq("typSzbDphK", sazbaDph.getTypSzbDphK()));
        SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl)getVoBL(UctoFormConstants.NASTAV_DPH_ID);
        // A null bound leaves that side open. With both bounds null, every installment of the
        // state and rate type is recalculated.
        if(platiOd != null) {
            allFilter = WSFilters.and(allFilter, WSFilters.ge("datVyst", platiOd));
        }
        if(platiDo != null){
            allFilter = WSFilters.and(allFilter, WSFilters.le("datVyst", platiDo));
        }

        List<SplatKal> splatky = readTO(allFilter);
        for(SplatKal splatka : splatky) {
            // Each installment gets the rate in force on its own issue date. That rate can differ
            // from the passed sazbaDph when the period spans several rates.
            SazbaDph uplatnovanaSazbaDph = sazbaDphBL.findSazbuDph(splatka.getDatVyst(), sazbaDph.getTypSzbDphK(), sazbaDph.getStat());
            spoctiAtributyOvlivneneDph(splatka, uplatnovanaSazbaDph);
            // Saving through the overridden update also recomputes the lease price for each
            // installment.
            update(splatka);
        }
    }

	/**
     * Vygeneruje závazky ze splátkového kalendáře.
     *
     * @param platiOd
     * @param platiDo
     * @param typDokl typ dokladu pro vygenerování závazků
     * @param rada
     * @return leasingy, pro které byly generovány závazky
     * @throws WSDaoException
     * @throws WSBusinessException pokud není předán typ dokladu
     */
	public Set<Leasing> zauctujSplatKalVytvorZavazky(Calendar platiOd, Calendar platiDo, TypDokl typDokl, Rada rada)
			throws WSDaoException, WSBusinessException {
        //vytvořím filtr
		WSFilters.WSFilter cond = WSFilters.and(WSFilters.ge("datVyst", platiOd), WSFilters.le("datVyst", platiDo));
        //projdu splátky, které patří do období
        Set<Leasing> leasingy = new HashSet<>();
        // Returns an empty set when no installment of the period lacks a liability, which includes
        // a period with no installments at all.
        boolean vygenerovano = jsouVygenerovaneZavazky(platiOd,platiDo);
		if (vygenerovano) {
			return leasingy;
		}
        // Loads every installment of the period, including any that already have a liability.
        List<SplatKal> splatky = readTO(cond);
		if (splatky.isEmpty()) {
			return leasingy;
		}

		// The document type is checked only after installments are known to exist, so a period
		// with nothing to generate needs none.
		if (typDokl == null) {
			String errMsg = getMessage("uzaverkaChybiTypDokl",
					"Musíte zadat typ dokladu pro generování závazků leas. splátek (Účetnictví -> Typ ostatních závazků).");
			throw new WSBusinessException(errMsg);
		}

		{
			TypDoklBLImpl typDoklBL = (TypDoklBLImpl)getVoBL(UctoFormConstants.ZAV_TYP_ID);
			// The type and the series are reloaded by primary key, so generation works with
			// records read through these services rather than with the passed instances.
			typDokl = typDoklBL.findByPk(typDokl.getId());
		}
		{
			RadaBLImpl radaBL = (RadaBLImpl)getVoBL(UctoFormConstants.FAV_RADY_ID);
			rada = radaBL.findByPk(rada.getId());
		}

        //nastavím datum účtování splátek a vygeneruji závazky pro dotčené leasingy
		for(SplatKal sk : splatky ) {
            // The accounting date is aligned to the issue date. Leases are collected in a set, so
            // each lease, compared by its equals, gets liabilities generated once.
            sk.setDatUcto(sk.getDatVyst());
			leasingy.add(sk.getLeasing());
        }
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl)getVoBL(UctoFormConstants.ZAV_AKT_ID);
        SplatKalZavazkyHelper splatKalZavazkyBLImpl = new SplatKalZavazkyHelper(doklFakBL);
		for (Leasing leasing : leasingy) {
            // generujZavazky receives the whole period bounds for each lease, not individual
            // installments.
            splatKalZavazkyBLImpl.generujZavazky(leasing, typDokl, rada,  platiOd, platiDo);
        }
        return leasingy;
    }

    /**
     * Vrací informaci, zda všechny splátky v zadaném období již mají závazek
     * @param odData
     * @param doData
     */
    public boolean jsouVygenerovaneZavazky(Calendar odData, Calendar doData) throws WSDaoException {
		// Counts installments of the period that have no liability; a count of zero means
		// everything has been generated.
		WSFilters.WSFilter cond = WSFilters.and(WSFilters.ge("datVyst", odData),WSFilters.le("datVyst", doData), WSFilters.isNull("zavazek"));
        return readRowCount(cond) == 0 ;
    }

    private void spoctiAtributyOvlivneneDph( SplatKal splatKal, SazbaDph sazbaDph ) {
        // Whether the VAT coefficient applies is decided from both the accounting date and the
        // issue date.
        boolean vatCoef = getUctoProject().isVatCoefficientEnabled(new Calendar[]{splatKal.getDatUcto(),splatKal.getDatVyst()});
        DphCalculatorUtil dphCalcUtil = new DphCalculatorUtil(vatCoef);
        DphCalculatorUtil.SingleDphCalculator dphCalc;

        dphCalc = dphCalcUtil.getSingleDphCalcProZaklMenu();
        double szbDph = sazbaDph.getSzbDph();
        // The rate is passed both as a percentage and as a fraction, for example 21 and 0.21. The
        // result overwrites sumDph and the stored rate and leaves sumZkl unchanged.
        dphCalc.initValues(splatKal.getSumZkl(), szbDph, szbDph/100d);
        dphCalc.calcDph();
        splatKal.setSumDph(dphCalc.getDph());
        splatKal.setSzbDph(szbDph);
    }

    public String getSazbyDph() {
		return getLokCiselnikName("typSzbDphK");
    }

    @Override
    public boolean isVoDeletable(SplatKal vo) {
        // Besides the parent's checks, the form itself must allow deleting.
        return super.isVoDeletable(vo) && getFormInfo().isDeleteable();
    }

    @Override
	public void update(SplatKal splatKal) throws WSStaleStateException, WSDaoException {
		// beginTransaction reports whether this call opened the transaction. endTransaction
		// receives false as the result when the price calculation or the save threw.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			LeasingBLImpl leasingBLImpl = (LeasingBLImpl) getVoBL(UctoFormConstants.MAJ_LEASING_ID);
			// The lease price is recomputed and set on the installment's lease before the
			// installment itself is saved.
			double cena = leasingBLImpl.spoctiCenu(splatKal.getLeasing());
			splatKal.getLeasing().setCena(cena);
			super.update(splatKal);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public void validate(SplatKal splatKal) throws WSValidationException, WSDaoException {
		super.validate(splatKal);
		validateUcty(splatKal);
	}

	private void validateUcty(SplatKal splatKal) throws WSValidationException {
		String propName = "zklMdUcet";
		// Both base accounts are mandatory only in accounting projects. When the debit account is
		// missing, the credit account is never checked, because the first failure throws.
		if (getProject().isUcto() && splatKal.getZklMdUcet() == null) {
			String message = getMessage("validace.notNull", "Pole '%p' musí být vyplněno.",
					new Object[] { getPropertyTitle(propName) });
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, message);
			throw new WSValidationException(propName, message);
		}
		// Clears an earlier error on this field when the check passes.
		fireOkValidationResult(propName);

        propName = "zklDalUcet";
        if(getProject().isUcto() && splatKal.getZklDalUcet() == null) {
            String message = getMessage("validace.notNull", "Pole '%p' musí být vyplněno.",
                new Object[]{getPropertyTitle(propName)});
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, message);
            throw new WSValidationException(propName, message);
        }
        fireOkValidationResult(propName);

	}

	public void postValDatVyst(SplatKal splatKal, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException {
        String propName = "datVyst";

        // Rejects issue dates before the start of the current accounting period. A valid date also
        // refreshes kod, which is derived from the date.
        if (splatKal.getDatVyst().before(getProject().getUcetniObdobiPlatiOd())) {
			String errMsg = getMessage("majetekDatVystNelzeDoMinulosti",
					"Datum vystavení musí být v aktuálním účetním období nebo mladší.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

		splatKal.setKod(WSCalendarUtil.getKodFromCalendar(splatKal.getDatVyst()));
        fireOkPostValidationResult(propName);
    }

	public void postValTypSzbDphK(SplatKal splatKal, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException {
        String propName = "typSzbDphK";

        String errMsg = null;
        try {
            String sazbaDphK = (String) newPropertyState.getValue();

            SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl)getVoBL(UctoFormConstants.NASTAV_DPH_ID);
            // The rate is looked up for the new type code, the installment's issue date and its
            // VAT state. On success sumDph is recomputed and both fields are marked valid.
            SazbaDph uplatnovanaSazbaDph = sazbaDphBL.findSazbuDph(splatKal.getDatVyst(), sazbaDphK, splatKal.getStatDph());

            spoctiAtributyOvlivneneDph(splatKal, uplatnovanaSazbaDph);

            fireOkPostValidationResult("sumDph");
            fireOkPostValidationResult(propName);
            return;
        } catch(TooManySazebDphException ex) {
			LOG.error("Found more than one sazba DPH.", ex);
            errMsg = ex.getLocalizedMessage();
        } catch (WSDaoException ex) {
			LOG.error("Could not find sazba DPH.", ex);
            errMsg = getMessage("splatKalNelzePrepocitatDph", "Chyba při nahrávání sazeb DPH nebo nastavení firmy.");
        }
        // Both fields get the same error before the exception, so the form flags the rate type and
        // the VAT amount together.
        firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
        firePostValidationResult("sumDph", WSValidationConstants.ERROR_SEVERITY, errMsg);
        throw new WSValidationException(propName, errMsg);
    }

	public void postValSumDph(SplatKal splatKal, WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException {
        String propName = "sumDph";

		Double sumDph = newPropertyState.doubleValue();
        // A zero VAT amount is allowed only with the exempt rate type. For example, sumDph 0.0
        // with any other type marks both fields as errors and throws.
        if(!WSValidationUtil.equals(splatKal.getTypSzbDphK(), "typSzbDph.dphOsv")
                && sumDph.doubleValue() == 0.0){
            String errMsg = getMessage("splatKalSumDphNevyplneno", "Pro zadanou sazbu Dph nelze mít nevyplněné DPH.");

            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
            firePostValidationResult("typSzbDphK", WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }
        // On success the rate-type field is cleared as well, since this check may have flagged it
        // earlier.
        fireOkPostValidationResult("typSzbDphK");
        fireOkPostValidationResult(propName);
    }
}

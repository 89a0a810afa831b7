package cz.talretro.service.dok.impl;
import cz.talretro.api.ApiHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.ValueSetter;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import java.util.Calendar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad> extends
        ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL,
        UdalostableBL {

	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

    /**
     * This lets refreshClenKonVykDph write the chosen member back onto this document.
     */
    public static class ClenKonVykDphSetter implements ValueSetter<ClenKonVykDph> {

        private final Doklad doklad;

        public ClenKonVykDphSetter(Doklad doklad) {
            this.doklad = doklad;
        }

        @Override
        public void setValue(ClenKonVykDph value) {
            doklad.setClenKonVykDph(value);
        }
    }

	/**
	 * Nastaví zadané sazby dph dokladu a jeho položek. Pri prekroceni poctu platnych sazeb DPH
	 * generuje postValidate na property statDph a vraci false.
	 * @return true, pokud nedoslo k prekroceni poctu platnych sazeb DPH.
	 */
	public boolean refreshSazbyDphSValidaci(T d, String propName) throws WSValidationException {
		// TooManySazebDphException is caught first. It is reported on statDph and returns false
		// without throwing, so it never reaches the general handler below.
		try {
			refreshSazbyDphDokladuAPolozek(d);
		} catch (TooManySazebDphException ex) {
			String msg = ex.getMessage();
			firePostValidationResult("statDph", 110, msg);
			return false;
		} catch (WSBusinessException ex) {
			String msg = ex.getMessage();
			// Other business failures are reported and rethrown only for accounting documents or
			// in the OBP module. Anywhere else they are ignored and the method returns true.
			if (d.isUcetni() || getModul().isObp()) {
				firePostValidationResult(propName, 120, msg);
				throw new WSValidationException(propName, msg);
			}
			// problem vyprasime pouze u ucetnich dokladu, jinak ignorujeme
		}
		return true;
	}

	public void refreshSazbyDphDokladuAPolozek(T d) throws WSBusinessException {
		// The document's rates are refreshed before the items, so item refresh sees the document's
		// current state.
		refreshSazbyDph(d);
		refreshSazbyPolozek(d);
	}

    /**
     * Check if refresh sazby dph is possible on doklad and then calls all refresh sazby methods.
     */
    public void refreshSazbyDphDokladuAPolozek(T d, Calendar datDph, String propertyName) throws WSBusinessException {
        // refreshSazbyPolozek repeats the check without a property name. The dobropis exceptions
        // keyed on propertyName therefore do not carry over to the items.
        if (isRefreshSazebDphPossible(d, propertyName)) {
            refreshSazbyDph(d, datDph);
            refreshSazbyPolozek(d);
        }
    }

    @Override
    public boolean isRefreshSazebDphPossible(T d) {
        return isRefreshSazebDphPossible(d, null);
    }

    /**
     * The checks run in this order: an EET-sent document or a paid or paired one blocks every
     * refresh, whatever the property. propertyName may be null. The literal-first equals calls
     * handle that, and a null name takes the strictest dobropis path.
     */
    @Override
    public boolean isRefreshSazebDphPossible(T d, String propertyName) {
        if (isDokladOdeslanEet(d)) {
            return false;
        }
        if (isDokladUhrazenOrSparovan(d)) {
            return false;
        }
        if (isDobropis(d)) {
            // With a null propertyName, a persistent dobropis that has datSazbyDph set is always
            // refused.
            if (!"datSazbyDph".equals(propertyName) && d.getDatSazbyDph() != null && d.isPersistent()) {
                // U ulozeneho dobropisu s nastavenym datem sazby DPH se sazby meni jen pri zmene data sazby DPH
                return false;
            }

            if (d.isTransient() && ("duzpPuv".equals(propertyName) || "duzpUcto".equals(propertyName))) {
                // U noveho dobropisu se pri zmene duzpPuv nebo duzpUcto sazby neprepocitavaji
                return false;
            }
        } else {
            if (hasPomocnyDoklad(d)) {
                // U dokladu s pomocnym dokladem se sazby DPH neprepocitavaji
                return false;
            }
        }
        return true;
    }

    /**
     * This does nothing unless the module supports statDph and a refresh is currently allowed.
     * Items are never forced to recompute their rate type from here.
     */
    public void refreshSazbyPolozek(T d) throws WSBusinessException {
        if (getModul().isStatDphSupported()) {
            if (!isRefreshSazebDphPossible(d)) {
                return;
            }
            for (PolDokl pol : d.getDatovePolozkyDokladu()) {
                refreshSazbyPolozky(d, false, pol);
            }
        }
    }

    /**
     * Nastaví odpovídající sazby dph k polozce
     *
     * @param vynutPrepocetTypuSazeb Pokud <code>true</code>, tak se vynuti prepocet typu sazby dph polozky.
     */
    public void refreshSazbyPolozky(T d, boolean vynutPrepocetTypuSazeb, PolDokl pol) throws WSBusinessException {
        // Zjistime o jake sazby dph se jedna
        boolean isModulProMoss = getIsModulProMoss(d);
        // Mimo MOSS a bez vynuceni prepoctu zustava typ sazby polozky
        String defaultTypSzbDphK = (!isModulProMoss && !vynutPrepocetTypuSazeb) ? pol.getTypSzbDphK() : getPolDoklBL()
                .getDefaultTypSzbDph(pol, d, pol.getCenik(), pol.getClenDph(), pol.getTypSzbDphK());
        // The type chosen above is applied to the item. Outside MOSS and without forcing, that is
        // the item's existing typSzbDphK.
        getPolDoklBL().refreshSazbuDph(pol, defaultTypSzbDphK, false);
    }

    @Override
    protected void firePostValidationResult(String propName, int severity,
                                            String message) {
        super.firePostValidationResult(propName, severity, message);
    }

    /******************************************************************************************************************
     * postVal
     *****************************************************************************************************************/

    public void postValPrimUcet(T d, WSPropertyState oldPropState,
                                WSPropertyState newPropState) throws WSValidationException {
        String propName = "primUcet";
        Ucet newPrimUcet = (Ucet) newPropState.getValue();
        Ucet oldPrimUcet = (Ucet) oldPropState.getValue();
        // Items are refreshed with both the old and new account before the account's currency is
        // checked against the document's currency.
        getPolDoklBL().refreshPolozkyByPrimUcet(d, oldPrimUcet, newPrimUcet);
        checkMenuUctu(newPrimUcet, d.getMena(), true, propName);
    }

    public void postValProtiUcet(T d, WSPropertyState oldPropState,
                                 WSPropertyState newPropState) throws WSValidationException {
        String propName = "protiUcet";
        Ucet newProtiUcet = (Ucet) newPropState.getValue();
        Ucet oldProtiUcet = (Ucet) oldPropState.getValue();
        LOG.debug("postValProtiUcet VO=" + d.getProtiUcet() + " new=" + newPropState + " old=" + oldPropState);
        getPolDoklBL()
                .refreshPolozkyByProtiUcet(d, oldProtiUcet, newProtiUcet);
        checkMenuUctu(newProtiUcet, d.getMena(), true, propName);
    }

    public void postValDphSnizUcet(T d, WSPropertyState oldPropState,
                                   WSPropertyState newPropState) throws WSValidationException {
        String propName = "dphSnizUcet";
        Ucet newDphSnizUcet = (Ucet) newPropState.getValue();
        Ucet oldDphSnizUcet = (Ucet) oldPropState.getValue();
        // The module check comes before any item is touched, so an unsupported module leaves the
        // items unchanged.
        if (!isDphUctySupported()) {
            throw getModul().createUnsupportedOperationException();
        }
        getPolDoklBL().refreshPolozkyByDphSnizUcet(d, oldDphSnizUcet,
                newDphSnizUcet);
        checkMenuUctu(newDphSnizUcet, d.getMena(), true, propName);
    }

    public void postValDphSniz2Ucet(T d, WSPropertyState oldPropState,
                                    WSPropertyState newPropState) throws WSValidationException {
        String propName = "dphSniz2Ucet";
        Ucet newDphSniz2Ucet = (Ucet) newPropState.getValue();
        Ucet oldDphSniz2Ucet = (Ucet) oldPropState.getValue();
        if (!isDphUctySupported()) {
            throw getModul().createUnsupportedOperationException();
        }
        getPolDoklBL().refreshPolozkyByDphSniz2Ucet(d, oldDphSniz2Ucet,
                newDphSniz2Ucet);
        checkMenuUctu(newDphSniz2Ucet, d.getMena(), true, propName);
    }

    public void postValDphZaklUcet(T d, WSPropertyState oldPropState,
                                   WSPropertyState newPropState) throws WSValidationException {
        String propName = "dphZaklUcet";
        Ucet newDphZaklUcet = (Ucet) newPropState.getValue();
        Ucet oldDphZaklUcet = (Ucet) oldPropState.getValue();
        if (!isDphUctySupported()) {
            throw getModul().createUnsupportedOperationException();
        }
        getPolDoklBL().refreshPolozkyByDphZaklUcet(d, oldDphZaklUcet,
                newDphZaklUcet);
        checkMenuUctu(newDphZaklUcet, d.getMena(), true, propName);
    }

    public void postValDanEvidK(T d, WSPropertyState oldPropState,
                                WSPropertyState newPropState) throws WSValidationException {
        String propName = "danEvidK";
        String newDanEvidK = newPropState.stringValue();
        String oldDanEvidK = oldPropState.stringValue();
        // Only the items are updated here. The document value itself is handled by the caller.
        getPolDoklBL().refreshPolozkyByDanEvidK(d, oldDanEvidK, newDanEvidK);
        fireOkPostValidationResult(propName);
    }

    /**
     * Zmena clenDph obnovi i clen kontrolniho vykazu DPH dokladu a cleneni DPH polozek.
     */
    public void postValClenDph(T d, WSPropertyState oldPropState,
                               WSPropertyState newPropState) throws WSValidationException, WSDaoLocalizedException {
        String propName = "clenDph";
        ClenDph newClenDph = (ClenDph) newPropState.getValue();
        ClenDph oldClenDph = (ClenDph) oldPropState.getValue();

        // Sums are recalculated before the member and item refresh, but only for documents without
        // items or about to become such.
        if (d.isBezPolozek() || d.isReadyForBezPolozkovy()) {
            refreshAllSumy(d);
        }
        // Pri zmene cleneni DPH se obnovi i clen kontrolniho vykazu DPH
        try {
            refreshClenKonVykDph(d, d.getClenKonVykDph(), newClenDph,
                    d.getTypDokl(), false,
                    new ClenKonVykDphSetter(d));
        } catch (WSDaoException e) {
            LOG.warn(e.getMessage(), e);
            firePostValidationResult("clenKonVykDph", 110,
                    e.getLocalizedMessage());
        }
        getPolDoklBL().refreshPolozkyByCleneniDph(d, oldClenDph, newClenDph);
        // Rounding items are generated after the items receive the new clenDph, because they
        // depend on it.
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

    public void postValClenKonVykDph(T d, WSPropertyState oldPropState,
                                     WSPropertyState newPropState) throws WSValidationException {
        String propName = "clenKonVykDph";
        ClenKonVykDph newClenKonVykDph = (ClenKonVykDph) newPropState.getValue();
        ClenKonVykDph oldClenKonVykDph = (ClenKonVykDph) oldPropState.getValue();
        boolean wasValidationProblem = false;

        // validace polozek dokladu vzhledem ke clenum kontrolniho vykazu DPH
        String msg = getValidatePolozkyKonVykDphMessage(d);
        if (msg != null) {
            firePostValidationResult(propName, 110, msg, true);
            wasValidationProblem = true;
        } else {
            Stat statDph = getUctoProject().getSupportedStatDph(d);
            ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL(20042);
            msg = clenKonVykDphBL.validateClenKonVykDphTypPohybu(getModul(),
                    statDph, d.getTypPohybuK(), newClenKonVykDph);
            // validace typu pohybu ke clenu kontrolniho vykazu DPH
            if (msg != null) {
                firePostValidationResult(propName, 110, msg);
                wasValidationProblem = true;
            }
        }

        // novy clen kontrolniho vykazu DPH se prenese do polozek
        ((PolDoklBLImpl) getPolDoklBL()).refreshPolozkyByClenKonVykDph(d, oldClenKonVykDph, newClenKonVykDph);
        if (!wasValidationProblem) {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValStredisko(T d, WSPropertyState oldPropState,
                                 WSPropertyState newPropState) throws WSValidationException,
            WSDaoLocalizedException {
        String propName = "stredisko";
        Stredisko newStredisko = (Stredisko) newPropState.getValue();
        Stredisko oldStredisko = (Stredisko) oldPropState.getValue();
        // EET data is refreshed from the new stredisko before the change is pushed to the items.
        if (isEetSupported()) {
            refreshEet(d, d.getTypDokl(), newStredisko);
        }
        getPolDoklBL().refreshPolozkyByStredisko(d, oldStredisko, newStredisko);
        fireOkPostValidationResult(propName);
    }

    public void postValCinnost(T d, WSPropertyState oldPropState,
                               WSPropertyState newPropState) throws WSValidationException {
        String propName = "cinnost";
        Cinnost newCinnost = (Cinnost) newPropState.getValue();
        Cinnost oldCinnost = (Cinnost) oldPropState.getValue();
        getPolDoklBL().refreshPolozkyByCinnost(d, oldCinnost, newCinnost);
        fireOkPostValidationResult(propName);
    }

    public void postValZakazka(T d, WSPropertyState oldPropState,
                               WSPropertyState newPropState) throws WSValidationException {
        String propName = "zakazka";
        Zakazka newZakazka = (Zakazka) newPropState.getValue();
        Zakazka oldZakazka = (Zakazka) oldPropState.getValue();
        getPolDoklBL().refreshPolozkyByZakazka(d, oldZakazka, newZakazka);

        // These are captured after the items are refreshed but before firma or mistUrc may change.
        // postValidate and refreshKontaktOsoba then see the previous values.
        Adresar oldFirma = d.getFirma();
        MistUrc oldMur = d.getMistUrc();

        // Firma and MUR are copied from the zakazka only when API questions are not supported and
        // the parameter is enabled.
        if (!ApiHelper.isQuestionsSupported() && isPrenasetFirmuZeZakazky(d)) {
            if (newZakazka != null && newZakazka.getFirma() != null) {
                if (d.getFirma() == null) {
                    // 1. Pokud má zakázka firmu a na dokladu není
                    d.setFirma(newZakazka.getFirma());
                    postValidate("firma", oldFirma, d.getFirma(), d);
                }

                // The firma comparison uses the document's firma after step 1, so a firma just
                // taken from the zakazka also counts as matching.
                if (isFirmaMistoUrceniSupported() && newZakazka.getMistUrc() != null && Adresar.equals(newZakazka.getFirma(), d.getFirma())
                        && !MistUrc.equals(newZakazka.getMistUrc(), d.getMistUrc())) {
                    // 2. Pokud má zakázka MUR, firma na dokladu i na zakázce je stejná a MUR na dokladu nesedí s MUR na zakázce
                    d.setMistUrc(newZakazka.getMistUrc());
                    postValidate("mistUrc", oldMur, d.getMistUrc(), d);
                }
            }
        }

        // Obnovit kontaktní osobu
        refreshKontaktOsoba(d, d.getFirma(), oldFirma, newZakazka, oldZakazka, d.getMistUrc(), oldMur);

        if (isDatumSplatnostiSupported()) {
            // A null zakazka counts as no due days. Due date is recalculated only when the due
            // days actually differ.
            Integer oldSplatnost = (oldZakazka != null) ? oldZakazka.getSplatDny() : null;
            Integer newSplatnost = (newZakazka != null) ? newZakazka.getSplatDny() : null;
            if (!WSValidationUtil.equals(oldSplatnost, newSplatnost)) {
                refreshDatSplat(d, d.getDatVyst(), d.getDuzpPuv(), oldZakazka, newZakazka, oldFirma, d.getFirma(), d.getTypDokl(), d.getTypDokl(), false);
            }
        }
        fireOkPostValidationResult(propName);
    }

    /**
     * Vraci, zda se na doklad pri vyberu zakazky prenasi take firma a mistUrc ze zakazky.
     */
    public boolean isPrenasetFirmuZeZakazky(T d) {
        ParamProvider pp = getUctoProject().getParamProvider();
        // This reads a parameter scoped by the document's type and module.
        return pp.isTrue(ParamConstants.Parameter.PRENASET_FIRMU_ZE_ZAKAZKY_NA_DOKLAD, d.getTypDokl(), d.getModul());
    }

    public void postValEkokomK(T d, WSPropertyState oldPropState,
                               WSPropertyState newPropState) throws WSValidationException {
        String propName = "ekokomK";
        String newEkokomK = newPropState.stringValue();
        String oldEkokomK = oldPropState.stringValue();
        getPolDoklBL().refreshPolozkyByEkokomK(d, oldEkokomK, newEkokomK);
        fireOkPostValidationResult(propName);
    }

    // Stav zadavani sum shora dolu a posledni celkove sumy, podle nichz se pri zmene DPH dopocitava zaklad
    private boolean bInputShoraDoluSniz = false;
    private boolean bInputShoraDoluSniz2 = false;
    private boolean bInputShoraDoluZakl = false;
    private double lastSumCelkemSniz = 0.0D;
    private double lastSumCelkemSniz2 = 0.0D;
    private double lastSumCelkemZakl = 0.0D;

    public void postValSlevaDokl(T d, WSPropertyState oldPropState,
    		WSPropertyState newPropState) throws WSValidationException {
    	String propName = "slevaDokl";
    	double newSlevaDokl = newPropState.doubleValue();
    	// Item discounts are refreshed only on documents with items. A business failure is
    	// reported and rethrown as a validation error on slevaDokl.
    	if (!d.isBezPolozek()) {
    		try {
    			getPolDoklBL().refreshPolozkyBySlevaDokl(d,  newSlevaDokl);
    		} catch (WSBusinessException ex) {
    			String errMsg = ex.getMessage();
    			firePostValidationResult(propName, 120, errMsg);
    			throw new WSValidationException(propName, errMsg);
    		}
    	}

    	fireOkPostValidationResult(propName);
    }


    public void postValSumOsv(T d, WSPropertyState oldPropState,
                              WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumOsv";
    	double newSumOsv = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

    	// The order is: set the value in the base-currency calculator, recompute totals, sync the
    	// no-items state, then generate auto items. Generation relies on the refreshed totals.
    	zaklMenaCalc.setOsv(newSumOsv);

    	refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }


    public void postValSumZklSniz(T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        LOG.debug("postValSumZklSniz");
        String propName = "sumZklSniz";
    	double newSumZklSniz = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		boolean bCalcDph = true;
    	// bCalcDph is true, so the calculator derives the DPH from the entered base, and that DPH
    	// is written to the document.
    	zaklMenaCalc.setZklSniz(newSumZklSniz, bCalcDph);

    	double newSumDphSniz = zaklMenaCalc.getDphSniz();
    	d.setSumDphSniz(newSumDphSniz);
        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        // The base was entered directly, so the coefficient mode is switched off and the top-down
        // flag cleared.
        d.setDphSnizKoef(false);
        bInputShoraDoluSniz = false;

        fireOkPostValidationResult(propName);
    }


    public void postValSumZklSniz2(T d, WSPropertyState oldPropState,
                                   WSPropertyState newPropState) throws WSValidationException {
        LOG.debug("postValSumZklSniz2");
        String propName = "sumZklSniz2";
    	// This mirrors postValSumZklSniz for the second reduced rate.
    	double newSumZklSniz2 = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		boolean bCalcDph = true;
    	zaklMenaCalc.setZklSniz2(newSumZklSniz2, bCalcDph);

    	double newSumDphSniz2 = zaklMenaCalc.getDphSniz2();
    	d.setSumDphSniz2(newSumDphSniz2);
        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        d.setDphSniz2Koef(false);
        bInputShoraDoluSniz2 = false;

        fireOkPostValidationResult(propName);
    }


    public void postValSumZklZakl(T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        // This mirrors postValSumZklSniz for the base rate: the DPH is derived from the entered
        // base, and the koef and top-down flag are cleared.
        String propName = "sumZklZakl";
    	double newSumZklZakl = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		boolean bCalcDph = true;
    	zaklMenaCalc.setZklZakl(newSumZklZakl, bCalcDph);

    	double newSumDphZakl = zaklMenaCalc.getDphZakl();
    	d.setSumDphZakl(newSumDphZakl);
        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        d.setDphZaklKoef(false);
        bInputShoraDoluZakl = false;

        fireOkPostValidationResult(propName);
    }


    public void postValSumDphSniz(T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphSniz";
    	double newSumDphSniz = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
    	zaklMenaCalc.setDphSniz(newSumDphSniz);

    	// synchronizace v pripade, ze uzivatel zadal zaklad shora
    	if (bInputShoraDoluSniz && (lastSumCelkemSniz == d.getSumCelkSniz())) {
    		// The base is the total minus the new DPH. For example, 121.00 − 21.01 gives 99.99
    		// after rounding, since a raw double subtraction can leave a tail such as
    		// 99.99000000000001.
    		double newSumZklSniz = d.getSumCelkSniz() - newSumDphSniz;
	    	// po odecteni je treba zaokrouhlit
    		newSumZklSniz = WSMath.round(newSumZklSniz, 2);
	    	// false keeps the calculator from recomputing DPH from this base, which would
	    	// overwrite the DPH just entered.
	    	zaklMenaCalc.setZklSniz(newSumZklSniz, false);
	    	d.setSumZklSniz(newSumZklSniz);
    	}

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }


    public void postValSumDphSniz2(T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphSniz2";
    	double newSumDphSniz2 = newPropState.doubleValue();

		DphCalculatorUtil dphCalc = createDphCalculator(d);
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
    	zaklMenaCalc.setDphSniz2(newSumDphSniz2);

    	// synchronizace v pripade, ze uzivatel zadal zaklad shora
    	if (bInputShoraDoluSniz2 && (lastSumCelkemSniz2 == d.getSumCelkSniz2())) {
    		double newSumZklSniz2 = d.getSumCelkSniz2() - newSumDphSniz2;
	    	// po odecteni je treba zaokrouhlit
    		newSumZklSniz2 = WSMath.round(newSumZklSniz2, 2);
	    	zaklMenaCalc.setZklSniz2(newSumZklSniz2, false);
	    	d.setSumZklSniz2(newSumZklSniz2);
    	}

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);

        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }
}

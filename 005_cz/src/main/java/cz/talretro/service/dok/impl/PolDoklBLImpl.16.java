package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Stredisko;

import java.math.BigDecimal;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logic for a document item. bInputShoraDolu and lastSumCelkem live on this BL instance,
 * not on the item, so they hold whatever total was last entered through this instance.
 */
public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T>
	implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T>
{
	private static final Logger LOG = LoggerFactory.getLogger(PolDoklBLImpl.class);

    /**
     * Příznak, zda byl poslední vstup při výpočtu položky zadán shora dolů,
     * tj. z celkové ceny (v základní nebo cizí měně).
     */
    private boolean bInputShoraDolu = false;
    // poslední zadaná celková cena při vstupu shora dolů
    private double lastSumCelkem = 0.0d;
    
	public void postValSzbDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "szbDph";
        double newSzbDph = newPropState.doubleValue();
        LOG.trace("Postval {} new: {} ", propName, newSzbDph);
            
        // The coefficient is used only for the price type "typCeny.sDphKoef".
        boolean  bCoefficientEnabled = 
            "typCeny.sDphKoef".equals(pol.getTypCenyDphK());
        
        DphCalculatorUtil dphCalc = createDphCalculator(pol, bCoefficientEnabled);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = 
                        dphCalc.getSingleDphCalcProZaklMenu();
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = 
                        dphCalc.getSingleDphCalcProCiziMenu();

        // sazba je zadána v %, kalkulátor pracuje s podílem
        double dphProc = newSzbDph/100.0d;
        // For example, a rate of 21 becomes 0.21. Both currency calculators get the same rate.
        zaklMenaCalc.setDphProc(dphProc);
        ciziMenaCalc.setDphProc(dphProc);

        // Advance and ZDD deduction items keep their sums. Only the price difference props and the
        // tax key are refreshed for them.
        if (!"typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK()) &&
            !"typPolozky.odpocetZdd".equals(pol.getTypPolozkyK())) {
            try {
                calcAllSumy(pol, dphCalc, pol.getMnozMj(), pol.getTypCenyDphK(),
                            newSzbDph, pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
            }
            catch (WSBusinessException ex) {
                String errMsg = ex.getMessage();
                // A business error is reported against the changed property with severity 120 and
                // then rethrown as a validation error.
                firePostValidationResult(propName,
                        120, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }

        refreshCenovyRozdilProps(pol);

        // pokud se používá daňový klíč, vyplníme ho
        if (isTaxKeyUsed()) {
        	fillTaxKey(pol);
        }
        
        fireOkPostValidationResult(propName);
    }
    
    public void postValStredisko(T pol, WSPropertyState oldPropState,
                                            WSPropertyState newPropState)
    throws WSValidationException
    {
        Stredisko newStredisko = (Stredisko) newPropState.getValue();

		try
		{
			// The purchase price is looked up with the new centre, because the item still holds
			// the old one. A DAO failure here is reported against "cenik".
			if (isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(),
								pol.getDatVyst(), pol.getSarze(), pol.getExpirace(),
								pol.getDatTrvan(), newStredisko);
			}
		}
		catch (WSDaoException ex)
		{
			String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup",
					"Do\u0161lo k chyb\u011b p\u0159i zji\u0161\u0165ov\u00e1n\u00ed n\u00e1kupn\u00ed ceny.");
			firePostValidationResult("cenik", 120, msg);
			throw new WSValidationException("cenik", msg, ex);
		}

        // The price level is reselected only when the document value may still change.
        if (jeMoznoMenitHodnotuDokladu(pol)) {
            refreshCenHlad(pol, pol.getCenik(), newStredisko);
        }
                
        fireOkPostValidationResult("stredisko");
    }

    /**
     * Znovu vybere cenovou hladinu položky podle ceníku, firmy dokladu a střediska.
     */
    private void refreshCenHlad(T pol, Cenik cenik, Stredisko stredisko)
            throws WSValidationException {
        
        // Fees and items without price level support never get a price level.
        if (!isCenovaHladinaSupported(pol) || isPoplatek(pol)) {
            // cenové hladiny nejsou u položky použity
            return;
        }
        
        // With no price list, there is no level to choose, so any previous level is dropped.
        if (cenik == null) {
            pol.setCenHlad(null);
            return;
        }

        try {
            CenHlad oldCenHlad = pol.getCenHlad();
            // The result is cast to CenHladBLImpl because readCenoveHladiny is called on that
            // class.
            CenHladBLImpl cenHladBL = (CenHladBLImpl) getVoBL(6002);
            // The document or its firm may be missing. In that case the levels are read without a
            // firm and without a price group.
            Adresar firma = pol.getDoklad() != null ? pol.getDoklad().getFirma() : null;
            SkupCen skupCen = firma != null ? firma.getSkupCen() : null;
            
            List<CenHlad> cenoveHladiny = cenHladBL.readCenoveHladiny(cenik.getSkupZboz(),
                    cenik, skupCen, firma, pol.getDatVyst(), stredisko);

            CenHlad newCenHlad = selectBestCenHlad(pol, cenoveHladiny, oldCenHlad);

            // The comparison ignores the version, so reloading the same level does not retrigger
            // price recalculation. Only a real change is propagated.
            if (!CenHlad.equalsIgnoreVersion(newCenHlad, oldCenHlad)) {
                pol.setCenHlad(newCenHlad);
                // Calling the post-validation directly runs the same recalculation as a user
                // change of cenHlad.
                this.postValCenHlad(pol,
                        new WSPropertyState("cenHlad", "stara cen hlad", oldCenHlad),
                        new WSPropertyState("cenHlad", "nova cen hlad", newCenHlad));
            }
        }
        catch (WSDaoException ex) {
            String msg = getMessage("polDoklDosloKChybeBehemHledaniCenovychHladin",
                    "Do\u0161lo k chyb\u011b p\u0159i hled\u00e1n\u00ed cenov\u00fdch hladin.");
            // The DAO error is reported against "stredisko", since the change of centre caused the
            // lookup.
            firePostValidationResult("stredisko", 120, msg);
            throw new WSValidationException("stredisko", msg, ex);
        }
    }
    
    
    /**
     * Post validation of CenaMj property
     * 
     * @param pol - item for which property was changed
     * @param oldPropState - property state before change
     * @param newPropState - property state after change
     */
	public void postValCenaMj(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException, WSDaoLocalizedException
    {
        String propName = "cenaMj";
        double newCenaMj = newPropState.doubleValue();
        
        try {        
            // Unlike postValSzbDph, this overload takes no prepared calculator.
            calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), newCenaMj, 
                      pol.getSlevaPol(), pol.isUplSlevaDokl());
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    120, errMsg);
            throw new WSValidationException(propName, errMsg);
        }     
       
        // ve skladu se jednotková cena dále nekontroluje
        if (!getModul().isSkl()) {
        	postValidateCenaMj(pol, newCenaMj); 	
        }
       
    }
    
    public void postValSlevaPol(T pol, WSPropertyState oldPropState,
                                           WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "slevaPol";
        double newSleva = newPropState.doubleValue();
        
        try {
            calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), 
                              pol.getCenaMj(), newSleva, pol.isUplSlevaDokl());
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    120, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        refreshCenovyRozdilProps(pol);
        
        fireOkPostValidationResult(propName);

    }
    
    
    /**
     * Kontroluje, zda cena položky odpovídá ceně spočtené z jednotkové ceny,
     * množství a slev. Pokud ne a neodpovídá ani jednotková cena zaokrouhlená
     * na 2 desetinná místa, nahlásí nesoulad.
     * 
     * @param pol
     */
    private void validateSumAfterSleva(T pol) throws WSValidationException {
        
        BigDecimal expectedCena = null;
        String msg = null;
        // kontrolujeme pouze pro obecné a katalogové položky
    	if (isTypObecnaOrKatalogova(pol)) {
            // Only general and catalogue items are checked. For other types msg stays null.
            expectedCena = getCena(pol, pol.getMnozMj(), pol.getCenaMj(), pol.getSlevaPol(),
            		pol.isUplSlevaDokl(), pol.getSlevaDokl());

            // spočítáme aktuální cenu položky
            BigDecimal actualCena = getActualCena(pol);

            if (!WSMath.eq(expectedCena, actualCena)) {

                // jakou jednotkovou cenu bychom měli při této hodnotě dostat
                BigDecimal expectedCenaMj = calculateExpectedCenaMj(actualCena, pol, 2);
                // Tolerance: the entered price is accepted if it implies the same unit price at 2
                // decimals. For example, unit price 33.333 and quantity 3 with an actual price of
                // 100.00 give 100.00 / 3 = 33.33, which equals 33.333 rounded.
                BigDecimal polCenaMjRounded = WSMath.round(WSMath.bd(pol.getCenaMj()), 2);
                if (WSMath.eq(expectedCenaMj, polCenaMjRounded)) {
                    // rozdíl je jen zaokrouhlením jednotkové ceny
                } else {

                	msg = getMessage("polDoklNesediSumyPoSleve",
                            "Pro polo\u017eku s jednotkovou cenou [%p] za Mj, mno\u017estv\u00edm [%p], slevou na dokladu [%p] a slevou na polo\u017ece [%p] vych\u00e1z\u00ed o\u010dek\u00e1van\u00e1 cena [%p], ale zadan\u00e1 hodnota byla [%p].",
                            new Object[] { pol.getCenaMj(), pol.getMnozMj(), pol.getSlevaDokl(),
                            	pol.getSlevaPol(), expectedCena.doubleValue(), actualCena.doubleValue() });
                }
            }
        }
        // This runs on every path. A null msg means the check passed or was not applicable.
        finishValidation("cenaMj", msg, true, 110);
    }
    
    
    /**
     * Vrací skutečnou cenu položky v základní nebo cizí měně, zaokrouhlenou na 2 desetinná místa.
     * @param pol
     * @return
     */
    private BigDecimal getActualCena(T pol) {

    	boolean isCiziMena = this.getUctoProject().isCiziMena(pol.getMena());
        // A missing price type counts as a price without DPH. Then the base is compared; otherwise
        // the total including DPH is compared.
        boolean isCenaBezDPH = pol.getTypCenyDphK() == null ||
        					   "typCeny.bezDph".equals(pol.getTypCenyDphK());
        
    	BigDecimal result;
    	if (isCiziMena) {
    		result = isCenaBezDPH
    						? WSMath.bd(pol.getSumZklMen())
    						: WSMath.bd(pol.getSumCelkemMen());
    	} else {
    		result = isCenaBezDPH
    						? WSMath.bd(pol.getSumZkl())
							: WSMath.bd(pol.getSumCelkem());
        }

    	return WSMath.round(result, 2);
    }
    
    
	/**
	 * This reverses the price calculation: actual price divided by (1 minus the total discount
	 * fraction), then by the quantity. For example, 90.00 with a 10 % discount and quantity 2
	 * gives 90.00 / 0.9 / 2 = 50.00.
	 */
	private BigDecimal calculateExpectedCenaMj(BigDecimal actualCena, T pol, int roundDigits) {
		
		// podíl ceny po odečtení celkové slevy
        BigDecimal cenaRatio = WSMath.BD_1.subtract(
                				WSMath.bd(calcSlevaCelkemProc(
                                		pol, pol.getSlevaPol(), pol.isUplSlevaDokl(), pol.getSlevaDokl())));
        
        BigDecimal mnozMjPol = WSMath.bd(pol.getMnozMj());

        BigDecimal cenaMj = null;
        // This returns null for a 100 % total discount or a zero quantity, because either would
        // divide by zero.
        if (WSMath.isNotZero(cenaRatio) && WSMath.isNotZero(mnozMjPol)) {
			cenaMj = WSMath.divide(
			        WSMath.divide(actualCena, cenaRatio), mnozMjPol, roundDigits);
		}
    	
		return cenaMj;
	}
	
	@Override
	public void normalizeData(T pol) {
	    super.normalizeData(pol);

	    // v API dopočítáme chybějící jednotkovou cenu nové položky z její ceny
	    if (isTypObecnaOrKatalogova(pol) && pol.getCenaMj() == 0.0d && pol.isTransient() && isApiProject()) {
	        // With a zero quantity no unit price can be derived, so it stays 0.
	        if (pol.getMnozMj() != 0.0d) {
	            BigDecimal actualCena = getActualCena(pol);
	            // Six decimals keep the derived unit price close to the entered price. For
	            // example, 100.00 / 3 gives 33.333333.
	            BigDecimal calculatedCenaMj = calculateExpectedCenaMj(actualCena, pol, 6);
	            if (calculatedCenaMj != null) {
	                pol.setCenaMj(calculatedCenaMj.doubleValue());
	            }
	        }
	    }
	}
    
    public void postValUplSlevaDokl(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "uplSlevaDokl";
        boolean newUplSlevaDokl = newPropState.booleanValue();
        
        try {
            calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), 
                    pol.getCenaMj(), pol.getSlevaPol(), newUplSlevaDokl);
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    120, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        refreshCenovyRozdilProps(pol);
        
        fireOkPostValidationResult(propName);
    }

    public void postValKopClenDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopClenDph";
        boolean newKopClenDph = newPropState.booleanValue();
        
        // Modules without DPH legislation reject the change before any value is touched.
        if (!getModul().isDphLegislativaSupported())
        {
        	throw getModul().createUnsupportedOperationException();
        }
                
        if (newKopClenDph) {
            // Setting the flag copies the document's DPH breakdown. Clearing it leaves the item's
            // own breakdown unchanged.
            this.refreshCleneniDph(pol, pol.getDoklad().getClenDph());
        }
        
        fireOkPostValidationResult(propName);

    }
    
    // změna členění DPH u položky
    public void postValClenDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "clenDph";
        ClenDph newClenDph = (ClenDph) newPropState.getValue();
        
        if (!getModul().isDphLegislativaSupported())
        {
        	throw getModul().createUnsupportedOperationException();
        }

        // The DPH legislation check above runs before anything on the item is recalculated.
        refreshPolDoklAfterCleneniDphChange(pol);

        fireOkPostValidationResult(propName);
    }
    
    // změna základu v základní měně - přepočítá DPH a celkovou cenu
	public void postValSumZkl(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumZkl";
        double newSumZkl = newPropState.doubleValue();
        
        DphCalculatorUtil dphCalc = createDphCalculator(pol);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = 
            dphCalc.getSingleDphCalcProZaklMenu();
      
        boolean bCalcDph = true;         
        // DPH is computed from the entered base, and the total then follows from the base and DPH.
        zaklMenaCalc.setZkl(newSumZkl, bCalcDph);
        
        //update sumDph & sumCelkem
        pol.setSumDph(zaklMenaCalc.getDph());
        refreshSumCelkemForZaklMena(pol, dphCalc);

        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, newSumZkl, pol.getSumCelkem(), pol.getSumZklMen(), pol.getSumCelkemMen());
        
        // The base was entered directly, so a later DPH edit must recompute the total instead of
        // the base.
        bInputShoraDolu = false;
        fireOkPostValidationResult(propName);
    }
    
	public void postValSumDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumDph";
        double newSumDph = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(pol);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc =
                dphCalc.getSingleDphCalcProZaklMenu();

        zaklMenaCalc.setDph(newSumDph);

        // If the last entry was a total and that total is unchanged, the base is derived from it
        // so the entered total stays fixed. For example, total 121.00 with new DPH 21.00 gives
        // base 100.00. Otherwise the base is kept and the total is recomputed below.
        if (bInputShoraDolu
                // celková cena se od posledního vstupu shora dolů nezměnila
                && lastSumCelkem == pol.getSumCelkem()) {

            // základ dopočítáme z celkové ceny a DPH
            double newSumZkl = pol.getSumCelkem() - newSumDph;
            newSumZkl = WSMath.round(newSumZkl, 2);

            zaklMenaCalc.setZkl(newSumZkl, false);
            pol.setSumZkl(newSumZkl);
        }
        
        refreshSumCelkemForZaklMena(pol, dphCalc);

        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), pol.getSumZklMen(), pol.getSumCelkemMen());

        fireOkPostValidationResult(propName);
    }
    
	public void postValSumCelkem(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumCelkem";
        double newSumCelkem = newPropState.doubleValue();       
        
        // The DPH coefficient applies only when it is enabled for the item and the module does not
        // support prijem.
        final boolean  bCoefficientEnabled = isDphCoefficientEnabled(pol) && 
                        !getModul().isPrijemSupported();
          
        DphCalculatorUtil dphCalc = createDphCalculator(pol, bCoefficientEnabled);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc =
                        dphCalc.getSingleDphCalcProZaklMenu();

        // The flag is false when the entered total equals the current base plus DPH. For example,
        // base 100.00 plus DPH 21.00 against an entered 121.00 gives false. The comparison uses
        // exact doubles.
        boolean bCalcDph = (newSumCelkem != pol.getSumZkl() + pol.getSumDph());         
        zaklMenaCalc.setCelkem(newSumCelkem, bCalcDph);
        pol.setSumZkl(zaklMenaCalc.getZkl());
        pol.setSumDph(zaklMenaCalc.getDph());
        
        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), newSumCelkem, pol.getSumZklMen(), pol.getSumCelkemMen());
        
        // The flag and the total are recorded only after the sums were recomputed, so later DPH
        // edits keep this total.
        bInputShoraDolu = true;
        lastSumCelkem = newSumCelkem;
        
        fireOkPostValidationResult(propName);
    }
    
	public void postValSumZklMen(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumZklMen";
        double newSumZklMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(pol);
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = 
                dphCalc.getSingleDphCalcProCiziMenu();

        boolean bCalcDph = true;
        ciziMenaCalc.setZkl(newSumZklMen, bCalcDph);

        pol.setSumDphMen(ciziMenaCalc.getDph());

        refreshSumCelkemForCiziMena(pol, dphCalc);

        // The foreign-currency sums must be complete before the exchange rate is applied. The
        // base-currency sums are then derived from them, and the unit price is derived last.
        dphCalc.applyKurz();
        try {
            refreshSumyForZaklMena(pol, dphCalc);
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    120, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), newSumZklMen, pol.getSumCelkemMen());
        // The foreign base was entered directly, so the top-down derivation of the base is turned
        // off.
        bInputShoraDolu = false;

        fireOkPostValidationResult(propName);
        
    }
    
	public void postValSumDphMen(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumDphMen";
        double newSumDphMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(pol);
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = 
                dphCalc.getSingleDphCalcProCiziMenu();

        ciziMenaCalc.setDph(newSumDphMen);

        // This mirrors postValSumDph, but compares lastSumCelkem with the foreign-currency total.
        if (bInputShoraDolu
                // celková cena se od posledního vstupu shora dolů nezměnila
                && lastSumCelkem == pol.getSumCelkemMen()) {

            // základ dopočítáme z celkové ceny a DPH
            double newSumZklMen = pol.getSumCelkemMen() - newSumDphMen;
            newSumZklMen = WSMath.round(newSumZklMen, 2);

            ciziMenaCalc.setZkl(newSumZklMen, false);
            pol.setSumZklMen(newSumZklMen);
        }

        refreshSumCelkemForCiziMena(pol, dphCalc);

        dphCalc.applyKurz();
        try {
            refreshSumyForZaklMena(pol, dphCalc);
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    120, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), pol.getSumZklMen(), pol.getSumCelkemMen());

        fireOkPostValidationResult(propName);
    }
    
	public void postValSumCelkemMen(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumCelkemMen";
        double newSumCelkemMen = newPropState.doubleValue();
        
        final boolean  bCoefficientEnabled = isDphCoefficientEnabled(pol) &&
                        !getModul().isPrijemSupported();

        DphCalculatorUtil dphCalc = createDphCalculator(pol, bCoefficientEnabled);
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = 
                dphCalc.getSingleDphCalcProCiziMenu();

        // This works the same way as postValSumCelkem, using the foreign-currency base and DPH.
        boolean bCalcDph = (newSumCelkemMen != pol.getSumZklMen() + pol.getSumDphMen());
        ciziMenaCalc.setCelkem(newSumCelkemMen, bCalcDph);
        pol.setSumZklMen(ciziMenaCalc.getZkl());
        pol.setSumDphMen(ciziMenaCalc.getDph());

        dphCalc.applyKurz();
        try {
            refreshSumyForZaklMena(pol, dphCalc);
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    120, errMsg);
            throw new WSValidationException(propName, errMsg);
        }
        
        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), pol.getSumZklMen(), newSumCelkemMen);
        // This line is reached only if the base-currency refresh did not throw, so a failed
        // conversion leaves the previous entry state.
        bInputShoraDolu = true;
        lastSumCelkem = newSumCelkemMen;
        
        fireOkPostValidationResult(propName);
    }

    // je nastaven příznak kopírování hodnot z dokladu na položku
    public void postValKopZklMdUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopZklMdUcet";
        boolean newKopZklMdUcet = newPropState.booleanValue();

        // The document accounts are copied only when the flag is set. Clearing it keeps the item's
        // current accounts.
        if (newKopZklMdUcet) {
            Doklad d = pol.getDoklad();
            copyZklMdUcet(pol, d.getPrimUcet(), d.getProtiUcet());
        }

        fireOkPostValidationResult(propName);

    }
    
    
    // je nastaven příznak kopírování hodnot z dokladu na položku
    public void postValKopZklDalUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopZklDalUcet";
        boolean newKopZklDalUcet = newPropState.booleanValue();

        // As with kopZklMdUcet, only setting the flag copies. Clearing it keeps the item's values.
        if (newKopZklDalUcet) {
            Doklad d = pol.getDoklad();
            copyZklDalUcet(pol, d.getPrimUcet(), d.getProtiUcet());
        }
        
        fireOkPostValidationResult(propName);

    }    

    public void postValKopDphMdUcet(T pol, WSPropertyState oldPropState,
                                    WSPropertyState newPropState)
            throws WSValidationException
    {
        String propName = "kopDphMdUcet";
        boolean newKopDphMdUcet = newPropState.booleanValue();

        // je nastaven příznak kopírování hodnot z dokladu na položku
        if (newKopDphMdUcet) {
            Doklad d = pol.getDoklad();
            // The DPH account is chosen by the item's rate type from the document's reduced,
            // second reduced and base accounts.
            copyDphMdUcet(pol, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), pol.getTypSzbDphK());
        }
        
        fireOkPostValidationResult(propName);
    }
    

    public void postValKopDphDalUcet(T pol, WSPropertyState oldPropState,
                                          WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopDphDalUcet";
        boolean newKopDphDalUcet = newPropState.booleanValue();

        // je nastaven příznak kopírování hodnot z dokladu na položku
        if (newKopDphDalUcet) {
            Doklad d = pol.getDoklad();
            // This uses the same selection as kopDphMdUcet, but for the credit side.
            copyDphDalUcet(pol, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), pol.getTypSzbDphK());
        }
       
        fireOkPostValidationResult(propName);

    }
    
    
    // je nastaven příznak kopírování hodnot z dokladu na položku
    public void postValKopTypUcOp(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopTypUcOp";
        boolean newKopTypUcOp = newPropState.booleanValue();

        // Only setting the flag copies the document's accounting operation type. Clearing it keeps
        // the item's own.
        if (newKopTypUcOp) {
            pol.setTypUcOp(pol.getDoklad().getTypUcOp());
        }

        fireOkPostValidationResult(propName);

    }
    


}

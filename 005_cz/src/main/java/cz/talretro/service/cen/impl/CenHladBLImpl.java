package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.ucto.Stredisko;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * cenove hlady
 */
public class CenHladBLImpl extends RokCiselnikBLImpl<CenHlad> {

	private static final Logger LOG = LoggerFactory.getLogger(CenHladBLImpl.class);

    private static final Class<CenHlad> VO_CLAZZ = CenHlad.class;
	
	public CenHladBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

    @Override
    public CenHladAccessor createAccessor() {
        return new CenHladAccessor(this);
    }

    @Override
    public CenHlad cloneVo(CenHlad sourceCh) throws WSBusinessException {
        // The clone's sets receive the same SkupCen and SkupZboz objects as the source, so the
        // original and the clone share these elements.
        CenHlad ch = super.cloneVo(sourceCh);

        // skupiny cen a skupiny zbozi se prenasi do klonu zvlast
        for (SkupCen sc : sourceCh.getSkupinyCen()) {
            ch.getSkupinyCen().add(sc);
        }
        for (SkupZboz sz : sourceCh.getSkupinyZbozi()) {
            ch.getSkupinyZbozi().add(sz);
        }

        return ch;
    }

	/**
	 * pri vytvareni noveho cenoveho hladu se nastavi vychozi hodnoty<br>
	 * <ul>
	 * <li>zaokrJakK = zaokrJak.matem</li>
	 * <li>zaokrNaK = zaokrNa.setiny</li>
	 * <li>typCenyVychoziK = typCenyVychozi.nakCena</li>
	 * <li>typVypCenyK = CenikBLImpl.getDefaultValueForTypVypoctu(ch.getTypCenyVychoziK())</li>
	 * <li>typCenyVychozi25K = typCenyVychozi.nakCena</li>
	 * <li>typVypCeny25K = CenikBLImpl.getDefaultValueForTypVypoctu(ch.getTypCenyVychozi25K())</li>
	 * </ul>
	 */
	@Override
    public void initNewVoDefaults(CenHlad ch) throws WSDaoLocalizedException {
        super.initNewVoDefaults(ch);
        // These run after super.initNewVoDefaults, so they override any value the parent sets for
        // the same properties.
        ch.setZaokrJakK("zaokrJak.matem");
        ch.setZaokrNaK("zaokrNa.setiny");
        ch.setTypCenyVychoziK("typCenyVychozi.nakCena");
        // The calculation type is derived from the base price type, so this must come after
        // setTypCenyVychoziK; line 80 depends on line 79 the same way.
        ch.setTypVypCenyK(CenikBLImpl.getDefaultValueForTypVypoctu(ch.getTypCenyVychoziK()));
        ch.setTypCenyVychozi25K("typCenyVychozi.nakCena");
        ch.setTypVypCeny25K(CenikBLImpl.getDefaultValueForTypVypoctu(ch.getTypCenyVychozi25K()));
    }

	/**
	 * položka Stredisko je restriktovana podle licence
	 */
    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        // The returned set is the parent's set plus "stredisko" when the project lacks either
        // stredisko price-making or stredisko support.
        Set<String> set = super.createDefaultLicenseRestrictedProperties();

        // Both flags are required, so supporting strediska alone still keeps the property
        // restricted.
        boolean bStrediskovaCenotvorba = getUctoProject().isStrediskovaCenotvorbaSupported() &&
        		getUctoProject().isStrediskoSupported();
        if (!bStrediskovaCenotvorba) {
			set.add("stredisko");
		}
        
        return set;
    }

    /**
     * nacte vsechny cenove hlady odpovidajici vstupnim parametrum.<br>
     * musi byt splneny vsechny podminky:
     * <ol>
     * <li>musi byt uvedeny vsechny firmy, nebo pozadovana <code>firma</code>, nebo pozadovana <code>skupCen</code></li>
     * <li>musi byt uvedeny vsechny skupiny zbozi, nebo pozadovany <code>cenik</code>, nebo pozadovana <code>skupZboz</code></li>
     * <li>musi zacinat <code>platiOdData</code> mensi nebo rovno nez datum, nebo neni uvedeno</li>
     * <li>musi koncit <code>platiDoData</code> vetsi nebo rovno nez datum, nebo neni uvedeno</li>
     * <li>bez strediska, nebo s pozadovanym <code>stredisko</code></li>
     * </ol> 
     */
    public List<CenHlad> readCenoveHladiny(SkupZboz skupZboz, Cenik cenik,
			SkupCen skupCen, Adresar firma, Calendar datum,
			Stredisko stredisko) throws WSDaoException {
    	
        
        // vsechny firmy, nebo pozadovana firma
		List<WSFilters.WSFilter> filters = new ArrayList<>();
        // The first OR group matches vsechnyFirmy, or firma in firmy, or skupCen in skupinyCen.
        // With firma and skupCen both null, only levels with vsechnyFirmy = true pass.
        filters.add(WSFilters.eq("vsechnyFirmy",true));
        if (firma != null) filters.add(WSFilters.inElements("firmy",firma));
        // pozadovana skupina cen zbozi
        if (skupCen != null) filters.add(WSFilters.inElements("skupinyCen",skupCen));
        // The company and price-group terms are wrapped into a single OR so they form one term of
        // the final AND.
        WSFilters.WSFilter filter = WSFilters.or(filters);
        // novy WSFilters list - s vnorenym listem
        filters = new ArrayList<>();
        filters.add(filter);
        // vsechny skupiny zbozi, nebo pozadovana skupina zbozi
        List<WSFilters.WSFilter> filtersZboz = new ArrayList<>();
        // Same pattern for goods. With cenik and skupZboz both null, only levels with
        // vsechnySkupZboz = true pass.
        filtersZboz.add(WSFilters.eq("vsechnySkupZboz",true));
        if (cenik != null) filtersZboz.add(WSFilters.inElements("ceniky",cenik));
        if (skupZboz != null) filtersZboz.add(WSFilters.inElements("skupinyZbozi",skupZboz));
        filter = WSFilters.or(filtersZboz);
        // aplikace part filtru
        filters.add(filter);
        // filtr na <platiOdData,platiDoData>
        filters.add(WSFilters.or(new WSFilters.WSFilter[]{WSFilters.le("platiOdData",datum),WSFilters.isNull("platiOdData")}));
        // Both bounds are inclusive, and a null bound counts as open. A level with no dates
        // matches every datum, and a level ending on datum still matches.
        filters.add(WSFilters.or(new WSFilters.WSFilter[]{WSFilters.ge("platiDoData",datum),WSFilters.isNull("platiDoData")}));
        // bez zadaneho strediska jen hladiny bez strediska
        WSFilters.WSFilter strediskoFilter;
        // When a stredisko is given, levels without a stredisko also qualify. When none is given,
        // only levels without a stredisko qualify, never those bound to one.
        if (stredisko != null) {
        	strediskoFilter = WSFilters.or(new WSFilters.WSFilter[]{
        			WSFilters.isNull("stredisko"),
        			WSFilters.eq("stredisko",stredisko)});
        } else {
        	strediskoFilter = WSFilters.isNull("stredisko");
        }
        filters.add(strediskoFilter);
        
        // Every group must hold. Example: firma set and skupCen null, with cenik and skupZboz
        // null, and stredisko null, gives levels for all firms or that firma, for all goods
        // groups, valid on datum, and without a stredisko.
        filter = WSFilters.and(filters);
        List<CenHlad> hladiny = this.readTO(filter);
        
        for (CenHlad hlad : hladiny) {
        }
        
        return hladiny;
    }

	@Override
	public void validate(CenHlad ch) throws WSValidationException, WSDaoException {
		super.validate(ch);
		// The percentage checks are delegated to CenikBLImpl, so a level is validated by the same
		// rules as a price list.
		CenikBLImpl.validateAllProcenta(ch,this);
	}

	/** validace procenta:<br>
	 * @param cenaK - typ vypoctu ceny<br>
	 * @param procZakl - hodnota procenta (procento, nebo procZakl)<br>
	 * @param propName - jmeno zkoumaneho atributu (procento, nebo procZakl)<br>
	 * @param validationType - typ validace<br>
	 * @throws WSValidationException<br>
	 * **/
	private void validateProcento(String cenaK, double procZakl, String propName, WSValidationConstants.ValidationType validationType) throws WSValidationException {
		// This only forwards to the shared check and passes this BL as the last argument.
		CenikBLImpl.validateProcento(cenaK,procZakl,propName,validationType,this);	
	}

	public void postValTypCenyVychoziK(CenHlad ch, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "typCenyVychoziK";
		// The new base type comes from newPropState, while the calculation type checked against it
		// is the one currently stored on ch.
		String newCenaVychoziK = newPropState.stringValue();
		String oldCenaVypK = ch.getTypVypCenyK();

		// nepovoleny typ vypoctu se nahradi vychozim, bez nej se procento nuluje
		if (!CenikBLImpl.getPossibleValuesForTypVypoctuK(newCenaVychoziK).contains( oldCenaVypK)) {
			String defaultValueForTypVypoctu = CenikBLImpl.getDefaultValueForTypVypoctu(newCenaVychoziK);
			ch.setTypVypCenyK(defaultValueForTypVypoctu);
			if (defaultValueForTypVypoctu == null) {
				ch.setProcZakl(0);
			}
		}


		// OK is fired even when the calculation type was replaced or procZakl was zeroed.
		fireOkPostValidationResult(propName);		
	}

	public void postValTypCenyVychozi25K(CenHlad ch, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "typCenyVychozi25K";
		String newCenaVychozi25K = newPropState.stringValue();
		String oldCenaVyp25K = ch.getTypVypCeny25K();

		// nepovoleny typ vypoctu se nahradi vychozim, bez nej se procenta nuluji
		if (!CenikBLImpl.getPossibleValuesForTypVypoctuK(newCenaVychozi25K).contains( oldCenaVyp25K)) {
			String defaultValueForTypVypoctu = CenikBLImpl.getDefaultValueForTypVypoctu(newCenaVychozi25K);
			ch.setTypVypCeny25K(defaultValueForTypVypoctu);
			if (defaultValueForTypVypoctu == null) {
				// procento2 to procento5 all depend on the single typVypCeny25K, so all four are
				// reset together.
				ch.setProcento2(0);
				ch.setProcento3(0);
				ch.setProcento4(0);
				ch.setProcento5(0);
			}
		}


		fireOkPostValidationResult(propName);		
	}		
	
	/**
	 * provede kontrolu spravnosti limitu mnozstvi <br>
	 * @param postvalLimMnozId - id postval modulu odkud je metoda volana (2,3,4,5)<br>
	 * @param lm2 - limit mnozstvi2, uz aktualizovany, tj. nova hodnota<br>
	 * @param lm3 - limit mnozstvi3, uz aktualizovany, tj. nova hodnota<br>
	 * @param lm4 - limit mnozstvi4, uz aktualizovany, tj. nova hodnota<br>
	 * @param lm5 - limit mnozstvi5, uz aktualizovany, tj. nova hodnota<br>
	 * @throws WSValidationException
	 */
	private void checkLimMnoz25(int postvalLimMnozId, double lm2, double lm3, double lm4, double lm5) throws WSValidationException {
		// Both arrays must stay in the same order, with index i standing for limMnoz(i+2).
		// postvalLimMnozId (2..5) names which entry holds the freshly changed value.
		double[] lmAr = new double[] { lm2, lm3, lm4, lm5 };
		String[] lmPropNamesAr = new String[] {
				"limMnoz2", "limMnoz3", "limMnoz4", "limMnoz5"
		};
		checkLimMnoz25(postvalLimMnozId, lmAr, lmPropNamesAr);
	}
	
	public void postValLimMnoz2(CenHlad ch, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "limMnoz2";
		double newLimMnoz2 = newPropState.doubleValue();
		
		// A zero limit skips the check, so clearing a tier's limit always passes. The new value is
		// placed in its own slot and the other three are read from ch.
		if (newLimMnoz2 != 0) {
			checkLimMnoz25(2, newLimMnoz2, ch.getLimMnoz3(), ch.getLimMnoz4(), ch.getLimMnoz5());
		}

		fireOkPostValidationResult(propName);		
	}

	public void postValLimMnoz3(CenHlad ch, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "limMnoz3";
		double newLimMnoz3 = newPropState.doubleValue();
		
		if (newLimMnoz3 != 0) {
			checkLimMnoz25(3, ch.getLimMnoz2(), newLimMnoz3, ch.getLimMnoz4(), ch.getLimMnoz5());
		}

		fireOkPostValidationResult(propName);		
	}

	public void postValLimMnoz4(CenHlad ch, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "limMnoz4";
		double newLimMnoz4 = newPropState.doubleValue();
		
		if (newLimMnoz4 != 0) {
			checkLimMnoz25(4, ch.getLimMnoz2(), ch.getLimMnoz3(), newLimMnoz4, ch.getLimMnoz5());
		}

		fireOkPostValidationResult(propName);		
	}

	public void postValLimMnoz5(CenHlad ch, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "limMnoz5";
		double newLimMnoz5 = newPropState.doubleValue();

		if (newLimMnoz5 != 0) {
			checkLimMnoz25(5, ch.getLimMnoz2(), ch.getLimMnoz3(), ch.getLimMnoz4(), newLimMnoz5);
		}

		fireOkPostValidationResult(propName);		
	}

	/**
	 * postValidace atributu, docasnost. <br>
	 * Pokud nastane: docasnost = false, nastav platiOdData = null, platiDoData = null
	 */
	public void postValDocasnost(CenHlad ch, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "docasnost";
		boolean newDocasnost = newPropState.booleanValue();
		
		if (!newDocasnost) {
			// Clearing both bounds makes readCenoveHladiny treat the level as valid on any date.
			ch.setPlatiOdData(null);
			ch.setPlatiDoData(null);
		}

		fireOkPostValidationResult(propName);				
	}		
	
	public void postValPlatiOdData(CenHlad ch, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "platiOdData";
		Calendar newPlatiOdData = newPropState.calendarValue();
		
       // The new value takes its own side of the range, and the opposite bound is read from ch.
       // postValPlatiDoData mirrors this.
       validatePosloupnostPlatiOdPlatiDo(propName, "platiOdData", "platiDoData",
        		newPlatiOdData, ch.getPlatiDoData(), false);
	}

	public void postValPlatiDoData(CenHlad ch, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "platiDoData";
		Calendar newPlatiDoData = newPropState.calendarValue();
		
       validatePosloupnostPlatiOdPlatiDo(propName, "platiOdData", "platiDoData",
        		ch.getPlatiOdData(), newPlatiDoData, false);
	}
	
	public void postValProcZakl(CenHlad cenHlad, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "procZakl";
		double newProcZakl = newPropState.doubleValue();
		
		// procZakl is checked against typVypCenyK, while procento2 to procento5 are checked
		// against typVypCeny25K.
		validateProcento(cenHlad.getTypVypCenyK(), newProcZakl, propName, WSValidationConstants.ValidationType.POST_VALIDATION);

		fireOkPostValidationResult(propName);		
	}

	public void postValTypVypCenyK(CenHlad cenHlad, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "typVypCenyK";
		String newTypVypCenyK = newPropState.stringValue();

		// zavisla validace nad aktualnim stavem voBO, nikoliv dle newPropState
		// => nutno volat explicitne
		postValidate("procZakl", cenHlad.getProcZakl(), cenHlad.getProcZakl(), cenHlad); //$NON-NLS-1$
		
		fireOkPostValidationResult(propName);		
		
	}

	public void postValProcento2(CenHlad cenHlad, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "procento2";
		double newProcento = newPropState.doubleValue();
		
		// Checked against typVypCeny25K as currently stored on cenHlad; postValTypVypCeny25K
		// re-runs this after that type changes.
		validateProcento(cenHlad.getTypVypCeny25K(), newProcento, propName, WSValidationConstants.ValidationType.POST_VALIDATION);

		fireOkPostValidationResult(propName);		
	}

	public void postValProcento3(CenHlad cenHlad, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "procento3";
		double newProcento = newPropState.doubleValue();
		
		validateProcento(cenHlad.getTypVypCeny25K(), newProcento, propName, WSValidationConstants.ValidationType.POST_VALIDATION);

		fireOkPostValidationResult(propName);		
	}

	public void postValProcento4(CenHlad cenHlad, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "procento4";
		double newProcento = newPropState.doubleValue();
		
		validateProcento(cenHlad.getTypVypCeny25K(), newProcento, propName, WSValidationConstants.ValidationType.POST_VALIDATION);

		fireOkPostValidationResult(propName);		
	}

	public void postValProcento5(CenHlad cenHlad, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "procento5";
		double newProcento = newPropState.doubleValue();
		
		validateProcento(cenHlad.getTypVypCeny25K(), newProcento, propName, WSValidationConstants.ValidationType.POST_VALIDATION);

		fireOkPostValidationResult(propName);		
	}
	
	public void postValTypVypCeny25K(CenHlad cenHlad, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "typVypCeny25K";
		// zavisla validace nad aktualnim stavem voBO, nikoliv dle newPropState
		// => nutno volat explicitne
		postValidate("procento2", cenHlad.getProcento2(), cenHlad.getProcento2(), cenHlad); //$NON-NLS-1$
		postValidate("procento3", cenHlad.getProcento3(), cenHlad.getProcento3(), cenHlad); //$NON-NLS-1$
		postValidate("procento4", cenHlad.getProcento4(), cenHlad.getProcento4(), cenHlad); //$NON-NLS-1$
		postValidate("procento5", cenHlad.getProcento5(), cenHlad.getProcento5(), cenHlad); //$NON-NLS-1$
		
		fireOkPostValidationResult(propName);		
	}
}

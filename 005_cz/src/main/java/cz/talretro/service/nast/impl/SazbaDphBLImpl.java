package cz.talretro.service.nast.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.gt;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.lt;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSFilters.or;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.nast.SazbaDphDao;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.maj.SplatKalAktualizaceAPI;
import cz.talretro.service.nast.SazbaDphBL;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.SazbaDph;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * cz.talretro.service.nast.impl.SazbaDphBLImpl
 * 
 * Business Logic implementation to persistent object <code>SazbaDph</code>.
 * 
 */
public class SazbaDphBLImpl extends UctoBLImpl<SazbaDph> implements
        SazbaDphBL<SazbaDph> {

    private static final Logger LOG = LoggerFactory
            .getLogger(SazbaDphBLImpl.class);

    private static final Class<SazbaDph> VO_CLAZZ = SazbaDph.class;

    public static final String SZB_LABEL_EMPTY = "# %";

    /**
     * Creates an instance of this class
     * 
     * @param sm
     *            sessionManager a connection pool
     */
    public SazbaDphBLImpl(WSSessionManager sm) {
        super(VO_CLAZZ, sm);
    }

    /**
     * create a DataAccesor specialized to this class
     */
    @Override
    public UctoAccessor<SazbaDph> createAccessor() {
        return new SazbaDphAccessor(this);
    }

    /**
     * Create and store a new instance of the DOMAIN object.
     * Existuje-li starší sazba DPH pro stejný stát a typ sazby DPH,
     * je její konec platnosti nastaven na konec měsíce před začátkem
     * platnosti nové sazby. Existuje-li novější sazba, je konec platnosti
     * nové sazby nastaven na konec měsíce před začátkem platnosti novější sazby.
     * 
     * @param sazba
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
    @Override
    public void create(SazbaDph sazba) throws WSStaleStateException,
            WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
        	// nastaveni koncoveho data `Platí do` starší sazby 
        	// tak, aby navazovala na tuto novou sazbu
        	SazbaDph starsiSazbaDph = findStarsiSazbaDph(sazba);
        	// The older rate is closed before the new one is stored. Its platiDoData becomes the
        	// end of the month before the new start, so a new rate from the 1st of March ends the
        	// older one on the last day of February. Without this, two open-ended rates of one
        	// type would both be valid and findSazbyDph would throw TooManySazebDphException.
        	if (starsiSazbaDph != null) {
        		Calendar konecPredchozihoMesice = 
        			WSCalendarUtil.getEndOfPreviousMonth(sazba.getPlatiOdData());
        		starsiSazbaDph.setPlatiDoData(konecPredchozihoMesice);
        		super.update(starsiSazbaDph);
        	}
        	
        	// nastavení koncového data `platíDo` této sazby, pokud existuje novější
        	SazbaDph novejsiSazbaDph = findNovejsiSazbaDph(sazba);
        	// If a newer rate already exists, this rate is capped to end just before it. The new
        	// end date must be set before super.create, so that it is stored and then passed to
        	// the payment calendar update.
        	if (novejsiSazbaDph != null) {
        		Calendar konecPredchozihoMesice = 
        			WSCalendarUtil.getEndOfPreviousMonth(novejsiSazbaDph.getPlatiOdData());
        		sazba.setPlatiDoData(konecPredchozihoMesice);
        	}
        	// zapsani sazby do databaze
            super.create(sazba);
            // aktualizace splátkového kalendáře podle platnosti sazby
            aktualizujSplatKal(sazba.getPlatiOdData(), sazba.getPlatiDoData(), sazba);
            // resultTx becomes true only after every step succeeded. An exception leaves it false
            // when endTransaction runs in finally.
            resultTx = true;
        } catch (TooManySazebDphException ex) {
			// Duplicate rates met while updating the payment calendar are wrapped, because create
			// declares only DAO exceptions.
			throw new WSDaoException(ex);
		} finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Removes specific instance of a DOMAIN class.
     * 
     * @param sazba
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
    @Override
    public void delete(SazbaDph sazba) throws WSStaleStateException,
            WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            SazbaDph predchoziSazba = findStarsiSazbaDph(sazba);
            if (predchoziSazba != null) {
            	// kontrola na nasledujici sazbu, zda je nastaveno platiDo
            	SazbaDph nasledujiciSazba = findNovejsiSazbaDph(sazba);
            	// After deletion the older rate must meet the next one without a gap. Its end
            	// becomes one day before the next start, so a next rate from the 1st of May ends
            	// it on the 30th of April. With no next rate, the end is cleared and the older
            	// rate is open-ended again.
            	if (nasledujiciSazba != null) {
            		// platiDo predchozi sazby navaze na platiOd nasledujici sazby
	        		Calendar predchoziDen = WSCalendarUtil.getRelativeCalendar(nasledujiciSazba.getPlatiOdData(), -1); 
	        		predchoziSazba.setPlatiDoData(predchoziDen);
	        	} else {
	        		// zrušení konce platnosti předchozí sazby
	        		predchoziSazba.setPlatiDoData(null);
	        	}
	        	super.update(predchoziSazba);
            }
            // The payment calendar is updated only after the delete, using the deleted rate's own
            // period. The older rate's new span is then already stored.
            super.delete(sazba);
            // aktualizace splátkového kalendáře
            aktualizujSplatKal(sazba.getPlatiOdData(), sazba.getPlatiDoData(), sazba);
            resultTx = true;
        } catch (WSBusinessException ex) {
			// The cast through Object lets this check compile however the two exception types are
			// related. A WSDaoException is rethrown unchanged, and any other business exception is
			// wrapped in a new WSDaoException.
			if ((Object) ex instanceof WSDaoException) {
				throw (WSDaoException) (Object) ex;
			}
			throw new WSDaoException(ex);
		} finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public void initNewVoDefaults(SazbaDph vo) throws WSDaoLocalizedException {
        super.initNewVoDefaults(vo);
        UctoProject uctoProject = (UctoProject)getProject();
        // A new rate defaults to the legislative state from the read-only settings.
        vo.setStat(uctoProject.getNastaveniReadOnly().getStatLegislativa());
    }
    
    //Find queries
    
    /** {@inheritDoc} */
    public Map<String, SazbaDph> findAktualniSazbyDph() throws TooManySazebDphException, WSDaoException {
        // Rates valid at the project's current accounting date.
        Calendar cal = getUctoProject().getAktualniUcetniDatum();
        return findSazbyDph(cal);
    }
    
    /** {@inheritDoc} */
    public SazbaDph findSazbuDph(Calendar dat, String typSzbDphK) throws TooManySazebDphException, WSDaoException {
    	Stat statLegislativy = ((UctoProject)getProject()).getStatLegislativa(dat);
        return findSazbuDph(dat, typSzbDphK, statLegislativy);
    }
    
    /** {@inheritDoc} */
    public SazbaDph findSazbuDph(Calendar dat, String typSzbDphK, Stat statLegislativy) throws TooManySazebDphException, WSDaoException {
        Map<String, SazbaDph> sazby = findSazbyDph(dat, typSzbDphK, statLegislativy);
        // Returns null when no valid rate of that type exists for the date.
        return sazby.get(typSzbDphK);
    }
    
    /** {@inheritDoc} */
    public Map<String, SazbaDph> findSazbyDph(Calendar dat) throws TooManySazebDphException, WSDaoException {
    	Stat statLegislativy = ((UctoProject)getProject()).getStatLegislativa(dat);
        return findSazbyDph(dat, null, statLegislativy);
    }    
    
    /** {@inheritDoc} */
    public Map<String, SazbaDph> findSazbyDph(Calendar dat, Stat statLegislativy) throws TooManySazebDphException, WSDaoException {
        return findSazbyDph(dat, null, statLegislativy);
    }    
    
    /** {@inheritDoc} */
    @Override
    public Map<String, SazbaDph> findSazbyDph(Calendar dat, String typSzbDphK, Stat statLegislativy) 
    		throws TooManySazebDphException, WSDaoException 
    {
        List<SazbaDph> allPlatneSazbyDph = findAllSazbyDph(dat, typSzbDphK, statLegislativy);
        // Mapování podle kódu typu sazby
        Map<String, SazbaDph> fsDph = getFirstSazbyDphByTypSazby(allPlatneSazbyDph);        
        
        // Základní kontrola, zda v seznamu připadně nejsou duplicitní položky
        List<SazbaDph> duplSazbyDph = getDuplicitniSazbyDph(allPlatneSazbyDph);
        if (!duplSazbyDph.isEmpty()) {
        	// Konverze na výjimku obsahující duplicitní položky
        	throw convertToExceptionWithDuplicitedItems(dat, duplSazbyDph, false);
        }
        return fsDph;
    }    
    
    /** {@inheritDoc} */
    @Override
    public List<SazbaDph> findAllSazbyDph(Calendar dat, String typSzbDphK, Stat statLegislativy) throws WSDaoException {
    	// Pokud neni zadán stát, dohledá se stát legislativy k zadanému datu
    	if (statLegislativy == null) {
    		statLegislativy = ((UctoProject)getProject()).getStatLegislativa(dat);
    	}
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            SazbaDphDao sazbyDphDao = new SazbaDphDao(getDao());
            List<SazbaDph> rslt = sazbyDphDao.selectPlatneSazbyDph(dat, typSzbDphK, statLegislativy);
            
            LOG.trace("Found {} records of SazbaDph", rslt.size());
            resultTx = true;
            return rslt;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }
    
    /**
     * Metoda vraci seznam sazeb DPH platnych k zadanemu datu
     * @throws WSDaoException
     */
    public List<SazbaDph> findAllSazbyDph(Calendar dat, String typSzbDphK, Stat statLegislativy, boolean bIncludeExpired) throws WSDaoException {
        return findAllSazbyDph(dat, typSzbDphK, statLegislativy,bIncludeExpired,null);
    }
    
    /**
     * Metoda vraci seznam sazeb DPH platnych k zadanemu datu,
     * volitelne omezeny na zadanou hodnotu sazby
     * @throws WSDaoException
     */
    public List<SazbaDph> findAllSazbyDph(Calendar dat, String typSzbDphK, Stat statLegislativy, 
    		boolean bIncludeExpired, Double szbDph) throws WSDaoException {
    	// Pokud neni zadán stát, dohledá se stát legislativy k zadanému datu
    	if (statLegislativy == null) {
    		statLegislativy = ((UctoProject)getProject()).getStatLegislativa(dat);
    	}
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
        	// Filtrovaci podminky --------------
        	List<WSFilter> filters = new ArrayList<WSFilter>();
        	// Začátek platnosti na sazbě musí být menší nebo rovno zadanému datu
	        WSFilter platiOdFilter = or(isNull("platiOdData"), le("platiOdData", dat));
	        filters.add(platiOdFilter);
	        // With bIncludeExpired set, rates that ended before dat are returned too.
	        if (!bIncludeExpired) {
		        // Detekce nevypršené platnosti na sazbě   
	        	WSFilter platiDoFilter = or(isNull("platiDoData"), ge("platiDoData", dat));
	        	filters.add(platiDoFilter);
	        }
	        if (typSzbDphK != null) {
	        	filters.add(eq("typSzbDphK", typSzbDphK));
	        }
	        if (szbDph != null) {
		        filters.add(eq("szbDph", szbDph));
	        }
	        // Pridani omezeni pro zadany stat
	        if (statLegislativy != null) {
	        	filters.add(eq("stat", statLegislativy));
	        }
	        WSFilter filter = null; 
	        if (filters.size() > 0) {
	        	WSFilter[] filtersAr = filters.toArray(new WSFilter[filters.size()]);
	        	filter = and(filtersAr);
	        }	
	        List<SazbaDph> rslt = readTO(filter);
            resultTx = true;
            return rslt;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }   
    
    /**
     * Metoda pro dohledani starsi sazby DPH k zadane sazbě,
     * která má stejný stát a typ sazby DPH
     *  
     * @param sazbaDph zadaná sazba DPH
     * @return starší sazba k zadané sazbě
     */
    public SazbaDph findStarsiSazbaDph(SazbaDph sazbaDph) throws WSDaoException {
    	WSFilter filter = and(
    			eq("stat", sazbaDph.getStat()),
    			eq("typSzbDphK", sazbaDph.getTypSzbDphK()),
            	lt("platiOdData", sazbaDph.getPlatiOdData())        	
            	);
    	List<SazbaDph> sazbyDph = readTO(filter);
    	if (sazbyDph != null && !sazbyDph.isEmpty()) {
    		// The last row is used as the nearest older rate. This holds only if the rows come
    		// back in ascending platiOdData order, because every earlier rate of the same state
    		// and type also matches the filter.
    		return sazbyDph.get(sazbyDph.size() - 1);
    	}
    	return null;
    }
        
    /**
     * Metoda pro dohledani novější sazby DPH, která se nachází nad
     * zadanou sazbou DPH (tj. má vyšší startovací datum)
     * 
     * @param sazbaDph zadaná sazba DPH
     * @return novější sazba DPH k zadané sazbě
     */
    public SazbaDph findNovejsiSazbaDph(SazbaDph sazbaDph) throws WSDaoException {
    	WSFilter filter = and(
    			eq("stat", sazbaDph.getStat()),
    			eq("typSzbDphK", sazbaDph.getTypSzbDphK()),
            	gt("platiOdData", sazbaDph.getPlatiOdData())
            	);
    	// The first row is used as the nearest newer rate. This holds only if the rows come back
    	// in ascending platiOdData order, because every later rate of the same state and type also
    	// matches.
    	return findFirstTO(filter);
    }
    
    /**
     * Metoda pro dohledani sazby DPH, která překrývá 
     * zadanou sazbu DPH
     * 
     * @param sazbaDph zadaná sazba DPH, která se nesmí překrývat
     * @return překrývající sazba k zadané sazbě
     */
    public SazbaDph findPrekryvajiciSazbuDph(SazbaDph sazbaDph) throws WSDaoException {
    	WSFilter customFilter;
    	// Only rates that start no later than this one and end no earlier than it, or are
    	// open-ended, match. When this rate is open-ended, only open-ended rates qualify.
    	if (sazbaDph.getPlatiDoData() == null) {
    		customFilter = isNull("platiDoData");
    	} else {
    		customFilter = or(
    				isNull("platiDoData"),
    				ge("platiDoData", sazbaDph.getPlatiDoData())
    			);
    	}
	    WSFilter filter = and(
    			eq("stat", sazbaDph.getStat()),    			
    			eq("typSzbDphK", sazbaDph.getTypSzbDphK()),
				le("platiOdData", sazbaDph.getPlatiOdData()),
				customFilter 
    			);
	    return findFirstTO(filter);
    }
    
    /**
     * Metoda vraci mapu prvnich sazeb DPH pro kazdy typ sazby
     * ze zadaneho seznamu sazeb DPH.
     * 
     * @param sazbyDph seznam sazeb DPH
     * @return kolekce prvnich sazeb
     */
    public Map<String, SazbaDph> getFirstSazbyDphByTypSazby(List<SazbaDph> sazbyDph) {
        Map<String, SazbaDph> prvniSazbyDphMap = new HashMap<String, SazbaDph>();
    	
        for (SazbaDph sazbaDph : sazbyDph) {
        	String typSzbDphK = sazbaDph.getTypSzbDphK();
        	if (!prvniSazbyDphMap.containsKey(typSzbDphK)) {
        		prvniSazbyDphMap.put(typSzbDphK, sazbaDph);
        	}	
        }
        return prvniSazbyDphMap;
    }

    /**
     * Metoda, která pro zadany seznam sazeb DPH kontroluje 
     * zda se v seznamu nenachazeji libovolne dve sazby, které mají stejný
     * kód typu sazby DPH. 
     * 
     * @param sazbyDph zadány seznam sazeb DPH k dohledani duplicit
     * @return seznam sazeb s duplicitními typy
     */
    public List<SazbaDph> getDuplicitniSazbyDph(List<SazbaDph> sazbyDph) {
    	Map<String, SazbaDph> sazbyDphMap = new HashMap<String, SazbaDph>();
    	List<SazbaDph> duplSazbyDphList = new ArrayList<SazbaDph>();
    	
        for (SazbaDph sazbaDph : sazbyDph) {
        	String typSzbDphK = sazbaDph.getTypSzbDphK();
        	// Every rate of a repeated type is collected, including the first one, which is added
        	// only once. Example: types A, B, A, A give [A1, A2, A3]. A null type code is a valid
        	// key and can be duplicated too.
        	if (!sazbyDphMap.containsKey(typSzbDphK)) {
        		sazbyDphMap.put(typSzbDphK, sazbaDph);
        	} else {
    			SazbaDph firstSazbaDph = sazbyDphMap.get(typSzbDphK);
	        	if (!duplSazbyDphList.contains(firstSazbaDph)) {
	        		duplSazbyDphList.add(firstSazbaDph);
	        	}
	        	duplSazbyDphList.add(sazbaDph);
	        }	
        }
        return duplSazbyDphList;
    }
    
    /**
     * Metoda kontroluje, zda jsou vyplneny povinne komponenty
     * @param sazbaDph
     */
    public boolean isPovinnePoleVyplnene(SazbaDph sazbaDph) {
    	return sazbaDph.getStat() != null && sazbaDph.getTypSzbDphK() != null && sazbaDph.getPlatiOdData() != null;
    }

    /**
     * Vraci celkovy pocet dokladu, kterych se dotýká ukonceni
     * platnosti zadane sazby DPH
     * 
     * @param sazbaDph sazba DPH
     * @return celkový pocet záznamu
     * @throws WSDaoException
     */
    public int readRowCountDokladyPoKonciPlatnostiSazbyDph(SazbaDph sazbaDph) throws WSDaoException {
    	// Vycteni poctu dokladu na základě platiDo (ukončení platnosti) a typu sazby
		SazbaDph virtualniSazbaDph = new SazbaDph();
		// platíOd se posune o jeden den za konec platnosti zadane sazby
		virtualniSazbaDph.setPlatiOdData(WSCalendarUtil.getRelativeCalendar(sazbaDph.getPlatiDoData(), 1));
		virtualniSazbaDph.setPlatiDoData(null);
		virtualniSazbaDph.setTypSzbDphK(sazbaDph.getTypSzbDphK());
		return readRowCountDokladyKSazbeDph(virtualniSazbaDph, sazbaDph);
    }
    
    /**
     * Vraci celkovy pocet dokladu, kterych se dotýká nová sazba
     * DPH namisto prekryvane sazby
     * 
     * @param novaSazbaDph nová sazba DPH
     * @param prekryvanaSazbaDph prekryvana sazba DPH
     * @return celkový pocet záznamu
     * @throws WSDaoException
     */
    public int readRowCountDokladyKSazbeDph(SazbaDph novaSazbaDph, SazbaDph prekryvanaSazbaDph) throws WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            SazbaDphDao sazbyDphDao = new SazbaDphDao(getDao());
            int pocet = sazbyDphDao.selectPocetDokladuKSazbeDph(novaSazbaDph, 
            		prekryvanaSazbaDph);
            resultTx = true;
            return pocet;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }
    
    /* helpers */
    
    /**
     * Aktualizuje splatkovy kalendar podle platnosti zadane sazby DPH
     * 
     * @param platiOd zacatek platnosti
     * @param platiDo konec platnosti
     * @param sazbaDph sazba DPH
     * @throws WSStaleStateException
     */
    private void aktualizujSplatKal(Calendar platiOd, Calendar platiDo, SazbaDph sazbaDph) 
    		throws TooManySazebDphException, WSStaleStateException, WSDaoException 
	{
	    	SplatKalAktualizaceAPI splatKalBL = (SplatKalAktualizaceAPI)getVoBL(UctoFormConstants.MAJ_SPLATKAL_ID);
	    	splatKalBL.updateSplatKalSeSazbou(platiOd, platiDo, sazbaDph);
    }
    
    /**
     * Metoda, která ověří, zda k zadané sazbě existuje novější sazba DPH.
     *  
     * @param sazbaDph
     * @param propName
     * @throws WSValidationException
     */
    private boolean isNovejsiSazbaDph(SazbaDph sazbaDph, String propName) throws WSValidationException {
		try {
			return findNovejsiSazbaDph(sazbaDph) != null;
		} catch (WSDaoException ex) {
			// A DAO failure becomes a validation error on the field being validated, with no cause
			// attached.
			throw new WSValidationException(propName, getMessage(
					"sazbaDphNepodariloOveritNovejsiSazbu",
					"Nepodařilo se ověřit, zda existuje novější sazba DPH."));
		}
    }
    
    /**
     * Metoda, která ověří, zda k zadané sazbě existuje starší sazba DPH.
     *  
     * @param sazbaDph
     * @param propName
     * @throws WSValidationException
     */
    private boolean isStarsiSazbaDph(SazbaDph sazbaDph, String propName) throws WSValidationException {
		try {
			return findStarsiSazbaDph(sazbaDph) != null;
		} catch (WSDaoException ex) {
			throw new WSValidationException(propName, getMessage(
					"sazbaDphNepodariloOveritStarsiSazbu",
					"Nepodařilo se ověřit, zda existuje starší sazba DPH."));
		}
    }
    
    /**
     * Metoda, ktera zadany seznam sazeb DPH seradi
     * podle zadaneho poradi kodu typu sazeb
     *  
     * @param sazbyDph seznam sazeb DPH
     * @param poradiTypuSazeb kody typu sazeb v pozadovanem poradi
     * @return sazby DPH v usporadanem poradi
     */
    public static List<SazbaDph> seraditSeznamSazebDph(List<SazbaDph> sazbyDph, List<String> poradiTypuSazeb) {
    	List<SazbaDph> novySeznamSazebDph = new ArrayList<SazbaDph>();
    	// The result follows the order of poradiTypuSazeb. Rates whose type is not listed are
    	// dropped. A type listed twice adds its rates twice.
    	for (String kodSazby : poradiTypuSazeb) {
	    	for (SazbaDph sazbaDph : sazbyDph) {
	    		if (WSValidationUtil.compareTo(sazbaDph.getTypSzbDphK(), kodSazby)) {
	    			novySeznamSazebDph.add(sazbaDph);
	    		}
	    	}
    	}
    	return novySeznamSazebDph;
    } 
    
    /**
     * Metoda, ktera kontroluje hodnotu sazby DPH.
     * Mimo osvobozenou sazbu musi byt hodnota kladna.
     *  
     * @param sazbaDph
     * @param propName
     * @throws WSValidationException
     */
    private void checkHodnotuSazbyDph(SazbaDph sazbaDph, String propName) throws WSValidationException {
    	// Kontrola hodnoty, obecne musi byt kladna
    	int result = 100;
    	String errorMsg = null;
    	// Without a type code, and for the exempt type, the value is not checked and 100 is fired.
    	// Any other type needs a value above zero, so 0 and negative values give 120.
    	if (sazbaDph.getTypSzbDphK() != null && !WSValidationUtil.compareTo("typSzbDph.dphOsv", sazbaDph.getTypSzbDphK())) {
    		if (sazbaDph.getSzbDph() <= 0) {
    			result = 120;
        		errorMsg = getMessage("sazbaDphZvolenyTypMusiBytNenulovy", 
            			"Pro zvolený typ sazby nesmí být hodnota sazby nulová či záporná.");
    		}
    	}
    	// Both fields get the same result, so correcting either the type or the value clears the
    	// mark on both.
    	firePostValidationResult("typSzbDphK", result, errorMsg);
    	firePostValidationResult("szbDph", result, errorMsg);
    	if (result == 120) {
    		throw new WSValidationException(propName, errorMsg);
    	}
    }
    
    /**
     * Metoda, ktera kontroluje, zda jsou vyplneny povinne
     * komponenty sazby DPH.
     *  
     * @param sazbaDph
     * @param propName
     * @throws WSValidationException
     */
    private boolean checkMandatoryComponents(SazbaDph sazbaDph, String propName) throws WSValidationException {
		boolean result = isPovinnePoleVyplnene(sazbaDph);
		// While state, type or start date is missing, the field is reported OK and further checks
		// are skipped. Overlap and uniqueness checks need all three.
		if (!result) {
			fireOkPostValidationResult(propName);
			return false;
		}	
		return true;
    }
    
    /**
     * Metoda pro kontrolu zda je platnost sazby omezena.
     * Kontroluje se, zda pro zadany stat, kod typu DPH sazby a zadanou platnost
     * neexistuje platna sazba. Plati, ze od jednoho data, mohou byt pro dany stat 
     * a zadany kod sazby nastavena pouze jedna sazba.
     *
     * Plati, ze pokud je `platiDoData` prázdná, je sazba stále aktuální! 
     * 
     * @param sazbaDph
     * @param propName
     * @throws WSValidationException
     */
    private void checkPlatnostSazby(SazbaDph sazbaDph, String propName) throws WSValidationException {
    	// Kontrola, zda je vůči zadaným platnostem vložen více jak jeden DPH záznam
		WSFilter filter = and(
				eq("stat", sazbaDph.getStat()),
				eq("typSzbDphK", sazbaDph.getTypSzbDphK()),
				eq("platiOdData", sazbaDph.getPlatiOdData())
				);
		try {
			SazbaDph nalezenaSazbaDph = findFirstTO(filter);
			// Nalezení téže sazby chybou není
			if (nalezenaSazbaDph != null && nalezenaSazbaDph.getId() != sazbaDph.getId()) {
				String sazbaDphPlatnaSazba = getMessage("sazbaDphPlatnaSazba", 
						"Pro daný typ sazby a stát již k zadanému datu existuje platná sazba DPH.");
	    		throw new WSValidationException(propName, sazbaDphPlatnaSazba);
			}
		} catch (WSDaoException ex) {
			String sazbaDphPlatnaSazbaNeovereno = getMessage("sazbaDphPlatnaSazbaNeovereno", 
					"Nepodařilo se ověřit platnost sazby DPH pro daný typ sazby a stát.");
    		throw new WSValidationException(propName, sazbaDphPlatnaSazbaNeovereno);
		}
		// Pouze u nove vytvarenych zaznamu
		if (!sazbaDph.isPersistent()) {
		    if (isStarsiSazbaDph(sazbaDph, propName) && isNovejsiSazbaDph(sazbaDph, propName)) {
				throw new WSValidationException(propName, getMessage(
						"sazbaDphVkladaniDoprostredSazeb",
						"Snažíte se vkládat novou sazbu DPH mezi existující sazby DPH."));
			}
		}
		firePostValidationResult("stat", WSValidationConstants.OK_SEVERITY);
    	firePostValidationResult("typSzbDphK", WSValidationConstants.OK_SEVERITY);
    	firePostValidationResult("platiOdData", WSValidationConstants.OK_SEVERITY);
    }
    

    /**
     * Ověří unikátnost zadaného datového období. V případě, že se období překrývají u stejného typu sazby DPH, vrátí chybu.
     * 
     * @param sazba
     * @param propName
     * @param datumOd
     * @param datumDo
     * @throws WSValidationException
     */
    private void postValidateObdobiBounds(SazbaDph sazba, String propName, Calendar datumOd, Calendar datumDo) throws WSValidationException {
        try {
            boolean existuje = existAnotherSazbaBetween(datumOd, datumDo, sazba);
            if (existuje) {
                String errMsg = getMessage("obdobiSePrekryvaji", "Období se nesmí překrývat.");
                firePostValidationResult("platiOdData", WSValidationConstants.ERROR_SEVERITY, errMsg);
                firePostValidationResult("platiDoData", WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            } else {
                firePostValidationResult("platiOdData", WSValidationConstants.OK_SEVERITY);
                firePostValidationResult("platiDoData", WSValidationConstants.OK_SEVERITY);
                return;
            }
        } catch (WSValidationException ex) {
            // validační výjimku jen předáme dál
            throw ex;
        } catch (WSDaoException ex) {
            String errorMsg = getMessage("obdobiUnikatnostNeoverena", "Nepodařilo se ověřit unikátnost období v daném čase.");
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
            throw new WSValidationException(propName, errorMsg, ex);
        }
    }
    
    /**
     * Uvažuje, že platiOd, nebo platiDo může být nullové. Ignoruje svoji entitu a hledá shodu se stejným typem sazby a stejným státem.
     * 
     * @param platiOd
     * @param platiDo  
     * @param excludedSazba  
     */
    private boolean existAnotherSazbaBetween(Calendar platiOd, Calendar platiDo, SazbaDph excludedSazba) throws WSDaoException {
        // With both bounds null there is no period to test, so the call is refused.
        if (platiOd == null && platiDo == null) {
            throw new IllegalArgumentException();
        }
        
        List<WSFilter> filtersList = new ArrayList<WSFilter>();
        filtersList.add(eq("stat", excludedSazba.getStat()));
        filtersList.add(eq("typSzbDphK", excludedSazba.getTypSzbDphK()));
        // Both bounds are inclusive, so touching periods count as overlapping. Example: the period
        // 1 Mar–31 May and an existing 1 Jan–31 Mar give 31 Mar >= 1 Mar and 1 Jan <= 31 May, so a
        // match is found. An existing end of 28 Feb would not match. A null bound on either side
        // is treated as unbounded.
        if (platiOd != null) {
	        WSFilter filterPlatiDo = or(
	                isNull("platiDoData"),
	                ge("platiDoData", platiOd));
	        filtersList.add(filterPlatiDo);
        }
        if (platiDo != null) {
	        WSFilter filterPlatiOd = or(
	                isNull("platiOdData"),
	                le("platiOdData", platiDo));
	        filtersList.add(filterPlatiOd);
        }
        // The checked record itself is excluded by id, so editing a stored rate does not collide
        // with itself.
        filtersList.add(ne("id", excludedSazba.getId()));
        WSFilter[] filtersAr = filtersList.toArray(new WSFilter[filtersList.size()]);
        WSFilter filter = and(filtersAr);
        int count = readRowCount(filter);
        return count > 0;
    }       
    
    /**
     * 
     * @param sazbaDph
     * @param oldPropState
     * @param newPropState
     * @throws WSValidationException
     */
    public void postValStat(SazbaDph sazbaDph, WSPropertyState oldPropState, WSPropertyState newPropState)
        throws WSValidationException
    {
    	final String propName = "stat";
		if (!checkMandatoryComponents(sazbaDph, propName)) {
			return;
		}
		checkPlatnostSazby(sazbaDph, propName);
    	fireOkPostValidationResult(propName);
    }

    /**
     * 
     * @param sazbaDph
     * @param oldPropState
     * @param newPropState
     * @throws WSValidationException
     */
    public void postValTypSzbDphK(SazbaDph sazbaDph, WSPropertyState oldPropState, WSPropertyState newPropState)
        throws WSValidationException
    {
    	final String propName = "typSzbDphK";
    	// osvobozená sazba má nulovou hodnotu
		if (WSValidationUtil.compareTo("typSzbDph.dphOsv", sazbaDph.getTypSzbDphK())) {
			sazbaDph.setSzbDph(0.0);
		}
    	checkHodnotuSazbyDph(sazbaDph, propName);
		if (!checkMandatoryComponents(sazbaDph, propName)) {
			return;
		}
		checkPlatnostSazby(sazbaDph, propName);
    	fireOkPostValidationResult(propName);
    }

    /**
     * 
     * @param sazbaDph
     * @param oldPropState
     * @param newPropState
     * @throws WSValidationException
     */
    public void postValSzbDph(SazbaDph sazbaDph, WSPropertyState oldPropState, WSPropertyState newPropState)
        throws WSValidationException
    {
    	final String propName = "szbDph";
    	checkHodnotuSazbyDph(sazbaDph, propName);
		if (!checkMandatoryComponents(sazbaDph, propName)) {
			return;
		}
		checkPlatnostSazby(sazbaDph, propName);
    	fireOkPostValidationResult(propName);
    }
    
    /**
     * <b>Business Rules:</b><br>
     * platnost od musi zacinat prvnim dnem mesice. <br>
     * <br>
     * 
     * @param sazbaDph
     * @param oldPropState
     * @param newPropState
     * @throws WSValidationException
     */
    public void postValPlatiOdData(SazbaDph sazbaDph, WSPropertyState oldPropState, WSPropertyState newPropState) 
        throws WSValidationException 
    {
        final String propName = "platiOdData";
        // The date checks below use the incoming value. checkMandatoryComponents and
        // checkPlatnostSazby read the values already on sazbaDph.
        Calendar newPlatiOdData = newPropState.calendarValue();
		if (!checkMandatoryComponents(sazbaDph, propName)) {
			return;
		}
		checkPlatnostSazby(sazbaDph, propName);
    	// Validuje, zda kombinace datumu `platíOd`, `platíDo` je posloupna
    	validatePosloupnostPlatiOdPlatiDo(propName, "platiOdData", "platiDoData", newPlatiOdData, sazbaDph.getPlatiDoData(), false);
        // Validace na prvni den mesice
        Calendar cal = newPropState.gregorianCalendarValue();
        // A start must fall on the 1st of a month. This matches create, which closes the older
        // rate at the end of the preceding month.
        if (cal.get(Calendar.DAY_OF_MONTH) != 1) {
        	String sazbaDphChybneDatum = getMessage("sazbaDphChybneDatum",
        			"Sazbu DPH lze změnit pouze k prvnímu dni měsíce.");
    		throw new WSValidationException("platiOdData", sazbaDphChybneDatum);
        }
        postValidateObdobiBounds(sazbaDph, propName, newPlatiOdData, sazbaDph.getPlatiDoData());
    }

    
    /**
     * <b>Business Rules:</b><br>
     * platnost do musi koncit poslednim dnem mesice. <br>
     * <br>
     * 
     * @param sazbaDph
     * @param oldPropState
     * @param newPropState
     * @throws WSValidationException
     */
    public void postValPlatiDoData(SazbaDph sazbaDph, WSPropertyState oldPropState, WSPropertyState newPropState)
        throws WSValidationException
    {
    	final String propName = "platiDoData";
    	Calendar newPlatiDoData = newPropState.calendarValue();
		if (!checkMandatoryComponents(sazbaDph, propName)) {
			return;
		}
		checkPlatnostSazby(sazbaDph, propName);
    	// Validuje, zda kombinace datumu `platíOd`, `platíDo` je posloupna
    	validatePosloupnostPlatiOdPlatiDo(propName,
                "platiOdData", "platiDoData", 
                sazbaDph.getPlatiOdData(), newPlatiDoData, false);
    	// Pokud není platnost do nastavena, je sazba stále v platnosti
    	if (sazbaDph.getPlatiDoData() == null) {
    		return;
    	}
    	
        // Validace na posledni den mesice
        Calendar cal = WSCalendarUtil.getEndOfThisMonth(sazbaDph.getPlatiDoData());
        if (cal.get(Calendar.DAY_OF_MONTH) != sazbaDph.getPlatiDoData().get(Calendar.DAY_OF_MONTH)) {
        	String sazbaDphNeplatnyDo = getMessage("sazbaDphNeplatnyDo",
        			"Typ sazby DPH lze ukončit pouze ke konci měsíce.");
    		throw new WSValidationException("platiDoData", sazbaDphNeplatnyDo);
        }
        if (WSCalendarUtil.diffCalendars(Calendar.DATE, sazbaDph.getPlatiOdData(), sazbaDph.getPlatiDoData()) > 0) {
    		throw new WSValidationException("platiDoData", 
    				"Platnost Do nesmí být menší než Platnost Od.");
        }
        postValidateObdobiBounds(sazbaDph, propName, sazbaDph.getPlatiOdData(), newPlatiDoData);
    }

    /**
     * Konverze na výjimku obsahující duplicitní položky
     * 
     * @param dat datum, ke kterému byly sazby hledány
     * @param duplSazbyDph duplicitní sazby
     * @param useExtendedMessage zda použít rozšířenou zprávu
     * @return výjimka obsahující duplicitní položky typů sazeb
     */
    public TooManySazebDphException convertToExceptionWithDuplicitedItems(
    		Calendar dat, List<SazbaDph> duplSazbyDph, boolean useExtendedMessage) {
    	String msg1 = getMessage("sazbyDphDuplicitniPolozkyTypySazby", 
				"K datu %p nalezeny duplicitní položky u následujících sazeb DPH:", 
				new Object[]{WSFormatUtil.formatToShortDate(dat)});
	    StringBuilder sb = new StringBuilder(msg1);
	    sb.append("\n");
	    for (SazbaDph sazbaDph : duplSazbyDph) {
	    	sb.append(sazbaDph.toString()).append("\n");
	    }
	    if (useExtendedMessage) {
		    sb.append("\n");
			sb.append(
					getMessage("sazbyDphPouzijuPrvniPolozkuTypuSazby", 
							"Pro každý typ sazby (osvobozeno/snížená/základní) bude nadále používána " +
			    			"\nsazba, která je první v pořadí. Nicméně doporučujeme upravit hodnotu platnosti " +
			    			"\nu těchto sazeb nebo kontaktovat distributora této aplikace.")
				);
	    }	
	    return new TooManySazebDphException(sb.toString());
    }
    
    //Filter preparer methods
    
    /**
     * Creates a filter preparer to prepare internal filters. This behavior can be overriden by sub classes. 
     * 
     * @return filter preparer
     */
    @Override
    protected SazbaDphGroupsPreparer createFiltersPreparer() {
        return new SazbaDphGroupsPreparer();
    }

    /**
     * Offers a single filter group by state, with an item for no restriction.
     */
    public class SazbaDphGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {

        /** {@inheritDoc} */
        public WSFilterGroups prepare() {
        	WSFilterGroups fgroups = new WSFilterGroups(service);
        	fgroups.add(createStatFilterGroup());
            return fgroups;
        }

        protected WSFilterGroup<Stat> createStatFilterGroup() {
        	WSFilterGroup<Stat> fgroup = new WSFilterGroup<Stat>("stat", service, "stat");
        	fgroup.setToolTipKey("filterStatDesc");
            fgroup.addNeomezenoItem("filterStatNeomezen");
            return fgroup;
        }
    }
    
}

/*
 * Business logic for inventory items (PolInventura): it sets defaults, validates items before
 * saving and reacts to edits of the price list item, warehouse, batch, expiry and alternate-unit
 * quantities. Every edit reaction on cenik, sklad, sarze or expirace goes through
 * refreshSkladKartu, which keeps the item's SkladKarta matched to its warehouse, price list item
 * and the project's accounting period. When the card, batch or expiry changes, it asks the
 * inventory header's BL to refresh the stock state on the item. The cenik and sklad reactions then
 * ask InventuraDao whether the inventory already holds a matching item and report a warning if so.
 * Otherwise they report an OK result. DAO errors are reported as error results on the edited
 * property and rethrown as WSValidationException.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.dao.skl.InventuraDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventura;
import cz.talretro.vo.skl.SkladKarta;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Inventura - doplnita business logika. 
 * 
 */
public class PolInventuraBLImpl extends WSValueObjectBLImpl<PolInventura> 
{
    private static final Logger LOG = LoggerFactory.getLogger(PolInventuraBLImpl.class);

	private static final Class<PolInventura> VO_CLAZZ = PolInventura.class;  
	
	/**
	 * Binds this BL to the PolInventura value-object class and the given session manager.
	 */
	public PolInventuraBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public PolInventuraAccessor createAccessor() {
		return new PolInventuraAccessor(this);
	}

	//===========================================
	// INICIALIZACE
	
	protected void initProjectionsForGui()
	{
		// Only form 7027 changes the DAO projections; any other form keeps the DAO's existing
		// status support.
		if(this.getFormInfo().getId() == 7027) // nastavit projekce pro DETAIL POLOZKY (P)
		{
			// Pro potreby DETAILU POLOZKY INVENTURY se nastavi projekce, aby se nacetli rovnou vsechny potrebne asociace.
			WSStatusSupport ss = new WSStatusSupport(this.getVoClass());
			ss.setMasterProjection(this.getViewMasterProjectionPropertiesArray()); 
			// The skladKarta association loads only these four properties, so other card fields
			// are not fetched through this projection.
			ss.putAssociationProjection("skladKarta", new String[]{"nazev", "regal", "police", "mistnost"}); 
			// Replaces whatever status support the DAO had, so this must run before the loads it
			// is meant to shape.
			this.getDao().setStatusSupport(ss);
		}
	}
	
	//===========================================
	// LICENCE
	
	/**
	 * Šarže a expirace jsou skryté, pokud je licence nepodporuje.
	 */
	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		// Starts from the inherited restricted set and adds to it, so inherited restrictions are
		// kept.
		Set<String> facility = super.createDefaultLicenseRestrictedProperties();
		UctoProject uctoProject = (UctoProject)getProject();
		
		// Lacking either capability hides both sarze and expirace; adding the same names a second
		// time has no effect on the Set.
		if (!uctoProject.isRozsirenyCenikSupported()) {
			facility.add("sarze");
			facility.add("expirace");
		}
		
		if (!uctoProject.isSarzeSupported()) {
			facility.add("sarze");
			facility.add("expirace");
		}
		
		return facility;
	}
	
	//===========================================
	// VALIDACE
	
    @Override
    public void initNewVoDefaults(PolInventura polInventura) throws WSDaoLocalizedException{
        // Runs the inherited defaults first, so the warehouse copy below is not overwritten by
        // them.
        super.initNewVoDefaults(polInventura);
        //při přidání nové položky z hlavičky nastavím skladu z hlavičky
        if(polInventura.getInventura() != null) {
            polInventura.setSklad(polInventura.getInventura().getSklad());
        }            
    }
	
	@Override
	public void validate(PolInventura polInventura) throws WSValidationException, WSDaoException 
	{
		// Checks run in this order, and one that throws stops the later ones, e.g. a mandatory
		// missing batch throws before the expiry and quantity checks run.
		super.validate(polInventura);
		validateCenikNeniSada(polInventura);
		validateSarze(polInventura);
		validateExpirace(polInventura);
		validateMnozMjReal(polInventura);
	}
	
    
	private void validateCenikNeniSada(PolInventura polInventura) throws WSValidationException 
	{
		// Null-safe: a null item or a null price list item yields a null message, meaning no
		// problem was found.
		String msg = cenikNeniSada(polInventura != null ? polInventura.getCenik() : null);
		finishValidation("cenik" , msg, true, WSValidationConstants.ERROR_SEVERITY);
	}

	/**
	 * Returns a localized error text only for a non-null price list item that is a set, otherwise
	 * null; it is shared by save validation and the cenik edit reaction.
	 */
	private String cenikNeniSada(Cenik cenik) 
	{
		String msg = null;
		if(cenik != null && cenik.isSada())
		{
			msg = getMessage("invPolCenikNesmiBytSada", "Do inventury nelze přidat ceník %p, který je sadou.", new Object[]{cenik});
		}
		return msg;
	}
	
	private void validateMnozMjReal(PolInventura polInventura) throws WSValidationException 
	{
		// A missing batch or expiry counts only when the price list item says that value is
		// tracked; no price list item means neither counts.
		final boolean isEvidSarzeAndIsEmpty = polInventura.getCenik() != null && polInventura.getCenik().isEvidSarze() && WSStringUtils.isEmpty(polInventura.getSarze());
		final boolean isEvidExpiraceAndIsEmpty = polInventura.getCenik() != null && polInventura.getCenik().isEvidExpir() && polInventura.getExpirace() == null;
		final String nenulovaVlastnost = getNenulovouVlastnostMnozMjReal(polInventura);  
		
		// The error is raised only when some quantity is non-zero; zero quantities are allowed
		// without a batch or expiry.
		if (nenulovaVlastnost != null && (isEvidSarzeAndIsEmpty || isEvidExpiraceAndIsEmpty)) {
			final String msg = getMessage("invPolMnozMjRealValidace", "Není možné zadat nenulové množství, protože není vyplněna šarže a/nebo expirace, která se má evidovat.\n" +
																"Vyplňte šarži a/nebo expiraci nebo zadejte nulové množství.");
			// The error is attached to the first non-zero quantity property rather than to sarze
			// or expirace.
			finishValidation(nenulovaVlastnost , msg, true, WSValidationConstants.ERROR_SEVERITY);
		}
	}
	
	private String getNenulovouVlastnostMnozMjReal(PolInventura polInventura) {
		// Checked in this order, so the first non-zero one wins. Example: mnozMjReal 0 and
		// mnozMjRealVlna2 5 gives "mnozMjRealVlna2".
		final List<String> kontrolovaneVlastnosti = java.util.Arrays.asList("mnozMjReal", "mnozMjRealVlna2", "mnozMjRealVlna3", "mnozMjRealVlna4");
		
		return kontrolovaneVlastnosti.stream()
				.filter(propName -> {
					final Object propValue = polInventura.getValue(propName);
					// Null and zero both count as empty; each value is cast to Double.
					return propValue != null && ((Double)propValue).doubleValue() != 0;
				})
				.findFirst()
				.orElse(null);
	}
	
	@SuppressWarnings("unused")
	public void postValMnozMjReal2(PolInventura pol, WSPropertyState propRawState,WSPropertyState propNewState) throws WSValidationException {
		final String propName = "mnozMjReal2";
		// A null new value leaves mnozMjReal untouched, because refreshMnozMjReal ignores null.
		final Double newMnozMjReal2 = (Double)propNewState.getValue();
		
		// Recomputes the base-unit quantity from the second-unit quantity using the price list
		// item's mjKoef2.
		refreshMnozMjReal(pol, newMnozMjReal2, "mjKoef2");
			
		fireOkPostValidationResult(propName);
	}

	@SuppressWarnings("unused")
	public void postValMnozMjReal3(PolInventura pol, WSPropertyState propRawState,WSPropertyState propNewState) throws WSValidationException {
		final String propName = "mnozMjReal3";
		final Double newMnozMjReal3 = (Double)propNewState.getValue();
		
		refreshMnozMjReal(pol, newMnozMjReal3, "mjKoef3");
			
		fireOkPostValidationResult(propName);
	}	

	/**
	 * Converts a quantity in the second or third unit to the base unit by dividing by the named
	 * coefficient. Example: 24 with mjKoef2 12 sets mnozMjReal to 2. With no price list item the
	 * divisor stays 1, so the value is copied unchanged.
	 */
	private void refreshMnozMjReal(PolInventura pol, Double newMnozMjReal23, String mjKoefPropName) {
		if (newMnozMjReal23 != null) {
			double prepocet = 1;
			if (pol.getCenik() != null) {
				prepocet = (Double)pol.getCenik().getValue(mjKoefPropName);
			}
			// A zero coefficient skips the update instead of storing an infinite quantity.
			if (prepocet != 0) {
				final double mnozMjReal = newMnozMjReal23 / prepocet;
				pol.setMnozMjReal(mnozMjReal);	
			}
		}
	}
	
	//===========================================
    // TRIGGERY

    public void postValCenik(PolInventura polInventura, WSPropertyState propRawState,WSPropertyState propNewState) throws WSValidationException
    {
    	final String propName = "cenik";
        Cenik newCenik = (Cenik)propNewState.getValue();
        Cenik oldCenik = (Cenik)propRawState.getValue();
        
        UcetniObdobi ucetObdobi = ((UctoProject)getProject()).getUcetniObdobi();
        //Změna ceníku nastaví stavSkladu podle ucetního období a skladové karty
        try
        {
            // The current batch and expiry are passed as both old and new, so only a change of
            // card, warehouse or period can trigger the stock refresh here.
            refreshSkladKartu(polInventura, polInventura.getSklad(), newCenik, polInventura.getSarze(), polInventura.getSarze(), polInventura.getExpirace(), polInventura.getExpirace(), ucetObdobi);
        }
        catch (WSDaoException ex)
        {
        	final String msg = ex.getMessage(); 
        	// The error is reported on the property before throwing, so the edited field shows the
        	// DAO message.
        	firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        // The set check runs after the card refresh, so the card has already been reassigned when
        // a set is rejected.
        final String msg = cenikNeniSada(newCenik);
        if(WSStringUtils.isNotEmpty(msg))
        {
        	firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
          	throw new WSValidationException(propName, msg);
        }
        // Units follow the new price list item, or are all cleared when it is removed.
        if (newCenik != null) {
            polInventura.setMj(newCenik.getMj1());
            polInventura.setMj2(newCenik.getMj2());
            polInventura.setMj3(newCenik.getMj3());
        } else {
            polInventura.setMj(null);
            polInventura.setMj2(null);
            polInventura.setMj3(null);
        }
        // Clears a batch or expiry that the new price list item does not track; with no price list
        // item both are kept.
        this.resetSarzeAExpiraceIfNeeded(polInventura, newCenik); 
        // The duplicate check uses the new price list item and the current warehouse. An OK result
        // is fired only when no warning was raised, so the warning is not overwritten.
        boolean firedWarning = this.fireWarningIfObsahujeInventuraUzPolozku(propName, polInventura, newCenik, polInventura.getSklad());
        if(!firedWarning)
        {
        	fireOkPostValidationResult(propName);
        }
    }

    public void resetSarzeAExpiraceIfNeeded(PolInventura polInventura, Cenik newCenik) 
    {
    	// Only a non-empty batch is cleared, so an already empty one is left as it is.
    	if(newCenik != null && !newCenik.isEvidSarze() && WSStringUtils.isNotEmpty(polInventura.getSarze())) 
		{
			polInventura.setSarze(null);
		}
		if(newCenik != null && !newCenik.isEvidExpir() && polInventura.getExpirace() != null)
		{
			polInventura.setExpirace(null);		
		}
	}		
    
    

	public void postValSklad(PolInventura polInventura, WSPropertyState propRawState,WSPropertyState propNewState) throws WSValidationException
    {
    	final String propName = "sklad";
        Bsp newSklad = (Bsp)propNewState.getValue();
        Bsp oldSklad = (Bsp)propRawState.getValue();
        
        UcetniObdobi ucetObdobi = ((UctoProject)getProject()).getUcetniObdobi();
        
        try
        {
            // Mirrors the cenik reaction but with the new warehouse. The batch and expiry are
            // again passed unchanged as old and new.
            refreshSkladKartu(polInventura, newSklad, polInventura.getCenik(), polInventura.getSarze(), polInventura.getSarze(), polInventura.getExpirace(), polInventura.getExpirace(), ucetObdobi);
        }
        catch (WSDaoException ex)
        {
        	final String msg = ex.getMessage(); 
        	firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        // Uses the new warehouse, since the item may not hold it yet, together with the item's
        // current price list item.
        boolean firedWarning = fireWarningIfObsahujeInventuraUzPolozku(propName, polInventura, polInventura.getCenik(), newSklad);
        if(!firedWarning)
        {
        	fireOkPostValidationResult(propName);
        }
    }
	
	/**
	 * Pokud existuje v inventure jina polozka s danym skladem a skladovou kartou (ceníkem),
	 * vypíšeme warning.
	 * 
	 * @throws WSValidationException 
	 */
	private boolean fireWarningIfObsahujeInventuraUzPolozku(String propName, PolInventura polInventura, Cenik cenik, Bsp sklad) throws WSValidationException
	{
        // Returns true after firing a warning and false when no matching item exists. A DAO
        // failure is reported as an error and rethrown.
        InventuraDao dao = new InventuraDao(this.getDao());
		try
		{
			// The match includes the item's current batch and expiry as well as the given price
			// list item and warehouse.
			boolean obsahuje = dao.obsahujeInventuraUzPolozku(polInventura.getInventura(), cenik, sklad, polInventura.getSarze(), polInventura.getExpirace());
			if(obsahuje)
			{
				// Missing codes, batch or expiry are shown as empty strings in the message.
				String cenikKod = cenik != null ? cenik.getKod() : ""; 
				String skladKod = sklad != null ? sklad.getKod() : ""; 
				String sarze = polInventura.getSarze() != null ? polInventura.getSarze() : ""; 
				String expirace = polInventura.getExpirace() != null ? WSFormatUtil.formatToShortDate(polInventura.getExpirace()) : ""; 
				
				String msg = this.getMessage("inventuraUzObsahujePolozku", "Inventura již obsahuje položku s"); 
				// The message ending depends on what the price list item tracks. Example: batch
				// only gives "… s ceníkem A, skladem B a šarží X."
				if(this.isEnabledSarzeAExpirace(polInventura))
				{
					msg += this.getMessage("invPolCenSklSarExp", " ceníkem %p, skladem %p, šarží %p a expirací %p.", 
									new Object[]{cenikKod, skladKod, sarze, expirace});
				}
				else if(this.isEnabledSarze(polInventura))
				{
					msg += this.getMessage("invPolCenSklSar", " ceníkem %p, skladem %p a šarží %p.", 
							new Object[]{cenikKod, skladKod, sarze});
				}
				else if(isEnabledExpirace(polInventura))
				{
					msg += this.getMessage("invPolCenSklExp", " ceníkem %p, skladem %p a expirací %p.", 
							new Object[]{cenikKod, skladKod, expirace});
				}
				else
				{
					msg += this.getMessage("invPolCenSkl", " ceníkem %p a skladem %p.", 
							new Object[]{cenikKod, skladKod});
				}
	        	firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
			}
			else
			{
				return false;
			}
		}
		catch(WSDaoException ex)
		{
        	final String msg = ex.getMessage(); 
        	firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
		}
		return true;
	}

	
	//===========================================
    // SARZE a EXPIRACE

	public void postValSarze(PolInventura polInventura, WSPropertyState propRawState, WSPropertyState propNewState) throws WSValidationException 
	{
    	final String propName = "sarze";
    	String newSarze = (String)propNewState.getValue();
        String oldSarze = (String)propRawState.getValue();
        // The current expiry is passed as both old and new, so only the batch comparison can count
        // as a change.
        postValSarzeOrExpirace(propName, polInventura, newSarze, oldSarze, polInventura.getExpirace(), polInventura.getExpirace());
    }

	public void postValExpirace(PolInventura polInventura, WSPropertyState propRawState, WSPropertyState propNewState) throws WSValidationException 
	{
    	final String propName = "expirace";
    	Calendar newExpirace = (Calendar)propNewState.getValue();
        Calendar oldExpirace = (Calendar)propRawState.getValue();
        // The current batch is passed as both old and new, so only the expiry comparison can count
        // as a change.
        postValSarzeOrExpirace(propName, polInventura, polInventura.getSarze(), polInventura.getSarze(), newExpirace, oldExpirace);
	}

	private void postValSarzeOrExpirace(String propName, PolInventura polInventura, String newSarze, String oldSarze, Calendar newExpirace, Calendar oldExpirace) throws WSValidationException 
	{
		// Without both a price list item and a warehouse there is no card to look up. The edit
		// still ends with an OK result but is not written by refreshSkladKartu.
		if(polInventura.getCenik() != null && polInventura.getSklad() != null)
		{
			try
	        {
	            // refreshSkladKartu stores the new batch or expiry on the item when it differs
	            // from the old value.
	            refreshSkladKartu(polInventura, polInventura.getSklad(), polInventura.getCenik(), newSarze, oldSarze, newExpirace, oldExpirace, ((UctoProject)getProject()).getUcetniObdobi());
	        }
	        catch (WSDaoException ex)
	        {
	        	final String msg = ex.getMessage(); 
	        	firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
	            throw new WSValidationException(propName, msg);
	        }
		}
    	fireOkPostValidationResult(propName);
	}

	/**
	 * Zkontroluje, zda má být šarže vyplněná. Jestli ne, vyvolá varování/chybu podle nastavení parametrů.  
	 * 
	 * @param polInventura detail položky Inventury
	 * @throws WSValidationException je-li šarže podle parametru povinná  
	 */
	public void validateSarze(PolInventura polInventura) throws WSValidationException
	{
		final String propName = "sarze";
		final String msg = getMessage("polDoklENeniVyplnenaSarze", "Na položce %p není vyplněna šarže, která se má evidovat.", new Object[]{polInventura});
		// A blank batch matters only when the price list item tracks batches; blank here uses
		// isBlank rather than the isEmpty check used elsewhere.
		final boolean isEmpty = isEnabledSarze(polInventura) && WSValidationUtil.isBlank(polInventura.getSarze());
		validateSarzeOrExpirace(propName, isEmpty, ParamConstants.Parameter.SARZE_MANDATORY, msg);
	}
	
	/**
	 * Zkontroluje, zda má být expirace vyplněná. Jestli ne, vyvolá varování/chybu podle nastavení parametrů.  
	 * 
	 * @param polInventura detail položky Inventury
	 * @throws WSValidationException je-li expirace podle parametru povinná  
	 */
	public void validateExpirace(PolInventura polInventura) throws WSValidationException
	{
		final String propName = "expirace";
		final String msg = getMessage("polDoklENeniVyplnenaExpirace", "Na položce %p není vyplněna expirace, která se má evidovat.", new Object[]{polInventura});
		// A missing expiry matters only when the price list item tracks expiry.
		final boolean isEmpty = isEnabledExpirace(polInventura) && polInventura.getExpirace() == null;
		validateSarzeOrExpirace(propName, isEmpty, ParamConstants.Parameter.EXPIRACE_MANDATORY, msg);
	}
	
	private void validateSarzeOrExpirace(String propName, boolean isEmpty, ParamConstants.Parameter parameter, String msg) throws WSValidationException
	{
		boolean firedWarning = false;
		// Not empty means an OK result. Empty means an error or a warning, depending on the
		// project parameter.
		if(isEmpty)
		{
			final ParamProvider pp = ((UctoProject)getProject()).getParamProvider();
			// The parameter decides the outcome: true fires an error and throws, so saving stops;
			// false fires only a warning.
			final Boolean mandatory = pp.getBooleanValue(parameter);
			if(mandatory)
			{
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(propName, msg);
			}
			else
			{
				fireValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
				firedWarning = true;
			}
		}
		if(!firedWarning)
		{
			fireOkValidationResult(propName);
		}
	}
	
	public void refreshSkladKartu(PolInventura inventura, Bsp newSklad, Cenik newCenik,String newSarze, String oldSarze, Calendar newExpirace, Calendar oldExpirace, UcetniObdobi ucetObdobi) throws WSDaoException
    {
		// Uses the item's current card as the old card, so the later old-card comparison can only
		// flag a change when a new card was looked up.
		this.refreshSkladKartu(inventura, inventura.getSkladKarta(), newSklad, newCenik, newSarze, oldSarze, newExpirace, oldExpirace, ucetObdobi);
    }
	
	public void refreshSkladKartu(PolInventura inventura, SkladKarta oldSkladKarta, Bsp newSklad, Cenik newCenik,String newSarze, String oldSarze, Calendar newExpirace, Calendar oldExpirace, UcetniObdobi ucetObdobi) throws WSDaoException
	{
		SkladKarta skladKarta = inventura.getSkladKarta();
		boolean skladKartaChanged = false;
		boolean sarzeChanged = false;
		boolean expiraceChanged = false;
		// A new card is looked up when there is none, or when its warehouse, price list item or
		// accounting period differs from the given ones, ignoring versions.
		if(skladKarta == null || 
				!Bsp.equalsIgnoreVersion(newSklad, skladKarta.getSklad()) || 
				!Cenik.equalsIgnoreVersion(newCenik, skladKarta.getCenik()) ||
				!UcetniObdobi.equalsIgnoreVersion(ucetObdobi, skladKarta.getUcetObdobi()))
		{	//Hledáme novou skladovou kartu
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl)this.getVoBL(UctoFormConstants.SKL_KAR_ID);
			// Both a warehouse and a price list item are needed for a lookup; otherwise the card
			// is cleared.
			if(newSklad != null && newCenik != null)
			{
	            skladKarta = skladKartaBL.findSkladKartu(newSklad, newCenik, ucetObdobi);
			}
			else
			{
				//Není dostatek údajů pro vytvoření položky
				skladKarta = null;
			}
			inventura.setSkladKarta(skladKarta);
			skladKartaChanged = true;
		}
		else if(skladKarta != null && !SkladKarta.equalsIgnoreVersion(skladKarta, oldSkladKarta))
		{ 	//Nemá prázdné data a žárove není změna skladové karty (při změně potřebuji přečerpat všechna pole
			//ze skladové karty)
			skladKartaChanged = true;
		}
		
		// With no card the method stops, so a new batch or expiry is not stored on the item.
		if(skladKarta == null)
		{
			return;
		}
		
		// Empty string and null are treated as equal. Example: old "" and new null is no change,
		// while old "A" and new "B" stores "B".
		if(!WSStringUtils.equals("".equals(oldSarze) ? null : oldSarze, "".equals(newSarze) ? null : newSarze))
		{
			inventura.setSarze(newSarze);
			sarzeChanged = true;
		}
		// Only the date part of the expiry is compared.
		if(!WSCalendarUtil.isBothNullOrIsSameDate(oldExpirace, newExpirace))
		{
			inventura.setExpirace(newExpirace);
			expiraceChanged = true;
		}
		
		if(skladKartaChanged || sarzeChanged || expiraceChanged)
		{
			// 7026 is the same form id this class maps the inventura foreign key to.
			InventuraBLImpl inventuraBL = (InventuraBLImpl)this.getVoBL(7026);
			// The stock refresh runs once, however many of the three values changed.
			inventuraBL.aktualizujStavNaPolozce(inventura);
		}
	}
	
	//===========================================
	// OSTATNI

	public int insertPolozky(Inventura inventura, List<Integer> ids, Double initialValue) throws WSDaoException
	{
		InventuraDao dao = new InventuraDao(this.getDao());
		// Delegates the bulk insert to InventuraDao and returns its int result unchanged.
		return dao.insertPolozky(inventura, ids, initialValue);
	}

	public PolInventura createPolInventuraFromSkladKarta(SkladKarta skladKarta, Inventura inventura, Double initialValue) throws WSDaoLocalizedException {
		// Defaults run before inventura is set, so the header-warehouse copy in initNewVoDefaults
		// does not fire; the warehouse comes from the card instead.
		PolInventura pol = this.newVoInstance();
		this.initNewVoDefaults(pol);
		pol.setInventura(inventura);
		pol.setSkladKarta(skladKarta);
		pol.setCenik(skladKarta.getCenik());
		pol.setSklad(skladKarta.getSklad());
		pol.setMnozMjReal(initialValue);
		// The base unit comes from the card, while the second and third units come from the card's
		// price list item, so the card and its price list item must be non-null.
		pol.setMj(skladKarta.getMj1());
		pol.setMj2(skladKarta.getCenik().getMj2());
		pol.setMj3(skladKarta.getCenik().getMj3());
		return pol; 
	}

	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException 
	{
		// The inventura foreign key opens form 7026; other keys use the inherited mapping.
		if("inventura".equals(fkPropName))
		{
			return 7026;
		}
		return super.getFkPropertyFormId(fkPropName);
	}

	public boolean isEnabledSarzeAExpirace(PolInventura polInventura) 
	{
		// True only when the price list item tracks both batch and expiry.
		return this.isEnabledSarze(polInventura) && this.isEnabledExpirace(polInventura); 
	}
	
	public boolean isEnabledSarze(PolInventura polInventura) 
	{
		// Null-safe: no item or no price list item means batches are not tracked.
		return polInventura != null && polInventura.getCenik() != null && polInventura.getCenik().isEvidSarze(); 
	}

	public boolean isEnabledExpirace(PolInventura polInventura) 
	{
		// Null-safe in the same way as isEnabledSarze, but for expiry.
		return polInventura != null && polInventura.getCenik() != null && polInventura.getCenik().isEvidExpir();
	}
}

package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.dok.FormaUhradyDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormaUhradyBLImpl extends UctoBLImpl<FormaUhrady> {
	
	private static final Logger LOG = LoggerFactory.getLogger(FormaUhradyBLImpl.class);

	private static final Class<FormaUhrady> VO_CLAZZ = FormaUhrady.class;

	public FormaUhradyBLImpl(WSSessionManager sessionManager) 
	{
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Ulozi nove a zmenene uhrady kasy a smaze predane smazane uhrady.
	 * Zauctovanou kasu prepne do stavu zmeny a pokud ma kasa jedinou nenulovou uhradu,
	 * nastavi kase jeji formu uhrady.
	 * 
	 * @param uloz
	 * @param smaz uhrady, ktere byly v UI smazany (usetri kontrolovani kazde uhrady z uloz zda se smazala z UI)
	 * @param idKasa id kasa
	 * @param refreshKasa refreshuje k ulozenym uhradam tez kasu
	 * @throws WSDaoException
	 */
	public void saveUhradyKasy(Collection<FormaUhrady> uloz, Collection<FormaUhrady> smaz, int idKasa, boolean refreshKasa) throws WSDaoException
	{		
		// Returns without a transaction or loading the till document when nothing is to be deleted
		// and no payment is new or changed. uloz must not be null.
		boolean zmena = !(smaz == null || smaz.isEmpty());
		if (!zmena)
		{
			for (FormaUhrady fu: uloz)
			{
				if (fu.isDirty() || !fu.isPersistent())
				{
					zmena = true;
					break;
				}
			}
		}		
		if (!zmena) return; 
		
		DoklFakBLImpl kasaBL = (DoklFakBLImpl)getVoBL(UctoFormConstants.FAV_PRODEJKY_ID);
		DoklFak kasa = kasaBL.findByPk(idKasa);
		
		// resultTx stays false if any step throws, so endTransaction gets the failure flag.
		// beginTx says whether this call opened the transaction.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try
		{
			// ulozeni/zmena uhrad
			for (FormaUhrady fu: uloz)
			{
				if (!fu.isPersistent())
					create(fu);
				else if (fu.isDirty())
					update(fu);
			}
			
			// smazani uhrady
			if (smaz != null)
				for (FormaUhrady fu: smaz)
					delete(fu);
			
			// zmena stavu uzivani kasy pokud byla zauctovana
			boolean kasaChanged = false;
			// A posted till document is moved to the changed-after-posting state.
			if (kasa != null && "stavUziv.zauctovano".equals(kasa.getStavUzivK())) {
				kasa.setStavUzivK("stavUziv.zaucZmena");
				kasaChanged = true;
			}
			
			if (kasa != null) {
				if (refreshKasa) kasaBL.refresh(kasa);
				// nastavim formu uhrady kasy (pouze pokud je jedina nenulova uhrada)
				FormaUhradyBLImpl formaUhradyBL =
					(FormaUhradyBLImpl) this.getVoBL(UctoFormConstants.FAV_PRODEJKY_PLATBY_ID);
				FormaUhradyCis fuc = formaUhradyBL.getFormaUhradyProKasu(kasa);
				if (fuc != null) {
					formaUhradyBL.setFormaUhrKToDoklad(kasa, fuc);
					kasaChanged = true;
				}
			}			
			// kasaChanged collects both changes so the till document is updated once.
			if (kasaChanged) kasaBL.update(kasa);
			
			resultTx = true;
		}finally
		{
			endTransaction(resultTx, beginTx);
		}
	}
		
	public void deleteUhradyDokladu(DoklFak doklFak) throws WSDaoException 
	{
		FormaUhradyDao fuDao = new FormaUhradyDao(getDao());
		fuDao.deleteUhradyDokladu(doklFak);
	}
		
	/**
	 * - prevezme menu a kurz nastavene u formy uhrady
	 * - prepocita castku, castkuMen a ceniny
	 */
	public void postValFormaUhradyCis(FormaUhrady forUhr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException
    {
    	String propName = "formaUhradyCis";
    	
		FormaUhradyCis newFormaUhradyCis = (FormaUhradyCis)newPropState.getValue();
		FormaUhradyCis oldFormaUhradyCis = (FormaUhradyCis)oldPropState.getValue();
    	
		String newFormaUhrK = (newFormaUhradyCis != null) ? newFormaUhradyCis.getFormaUhrK() : null;
		String oldFormaUhrK = (oldFormaUhradyCis != null) ? oldFormaUhradyCis.getFormaUhrK() : null;
		
		// aplikace menove udaju
		if (newFormaUhradyCis != null)
		{
			forUhr.setMena(newFormaUhradyCis.getMena());
			forUhr.setKurz(newFormaUhradyCis.getKurz());
			forUhr.setKurzMnozstvi(newFormaUhradyCis.getKurzMnozstvi());
		}		
		
		// refresh castky, pocitam castku - vraceno (bez zaokrouhleni)		
		forUhr.setCastka(forUhr.getCastka() - forUhr.getVratit());
		boolean bNewCizi = getUctoProject().isCiziMena(forUhr.getMena());
		
		// refresh cizi castky, tzn. propoctu castky v cizi mene
		if (bNewCizi)
		{
			// Unrounded, e.g. castka 480, kurzMnozstvi 1, kurz 24 gives 20. A home-currency
			// payment gets castkaMen 0.
			double castMen = forUhr.getCastka() * forUhr.getKurzMnozstvi() / forUhr.getKurz();
			forUhr.setCastkaMen(castMen);
		}
		else forUhr.setCastkaMen(0.0);
		
		// refresh cenin 
		// zmena na cenina
		if ("formaUhr.cenina".equals(newFormaUhrK) && !"formaUhr.cenina".equals(oldFormaUhrK))
		{			
			// Switching to cenina makes one piece worth the whole amount, in the foreign amount
			// when the currency is foreign.
			forUhr.setMnozCenin(1);
			forUhr.setCastkaCenin(bNewCizi ? forUhr.getCastkaMen() : forUhr.getCastka());
		}
		// zmena ze  cenina
		else if (!"formaUhr.cenina".equals(newFormaUhrK) && "formaUhr.cenina".equals(oldFormaUhrK))
		{
			forUhr.setMnozCenin(0);
			forUhr.setCastkaCenin(0.0);
		}
		
		forUhr.setVratit(0.0);
		
        fireOkPostValidationResult(propName);
    }
	
	public void postValCastka(FormaUhrady forUhr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException
    {
    	String propName = "castka";
    	
		double newCastka = newPropState.doubleValue();
		
		// pokud je cizi mena, tak dopocitam castku v cizi mene
		if (getUctoProject().isCiziMena(forUhr.getMena()))
			forUhr.setCastkaMen(WSMath.calcFraction(newCastka, forUhr.getKurzMnozstvi(), forUhr.getKurz(), 2).doubleValue());				
		
        fireOkPostValidationResult(propName);
	}
	
	public void postValCastkaMen(FormaUhrady forUhr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException
    {
    	String propName = "castkaMen";
    	
		double newCastkaMen = newPropState.doubleValue();

		// pokud je cizi mena, tak dopocitam castku ve vychozi mene
		if (getUctoProject().isCiziMena(forUhr.getMena()))
			forUhr.setCastka(
					WSMath.round(newCastkaMen * forUhr.getKurz()/forUhr.getKurzMnozstvi(), 2));

        fireOkPostValidationResult(propName);
	}
	
	/**
	 * Total is value times count, e.g. 3 pieces of 100 give 300. In a foreign currency it becomes
	 * castkaMen, and castkaMen post-validation is run with the old and new value.
	 */
	private void refreshCeniny(FormaUhrady forUhr, int mnoz, double hodnota)
	{
		double newCastka = hodnota * mnoz;
		
		if (getUctoProject().isCiziMena(forUhr.getMena())) {
			double oldMen = forUhr.getCastkaMen();
			forUhr.setCastkaMen(newCastka);
			postValidate("castkaMen", Double.valueOf(oldMen), Double.valueOf(newCastka), forUhr);
		}
		else
			forUhr.setCastka(newCastka);
	}
	
	public void postValMnozCenin(FormaUhrady forUhr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException
    {
		String propName = "mnozCenin";
		
		int newMnozCenin = newPropState.intValue(); 
		
		// The new count is combined with the current piece value, and in postValCastkaCenin the
		// new value with the current count.
		refreshCeniny(forUhr, newMnozCenin, forUhr.getCastkaCenin());
		
        fireOkPostValidationResult(propName);
	}
	
	public void postValCastkaCenin(FormaUhrady forUhr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException
    {
		String propName = "castkaCenin";
		
		double newCastkaCenin = newPropState.doubleValue(); 
		
		refreshCeniny(forUhr, forUhr.getMnozCenin(), newCastkaCenin);
		
        fireOkPostValidationResult(propName);
	}
	
	public void setFormaUhrKToDoklad(DoklFak prodejka, FormaUhradyCis fucNew)
    {
    	DoklFakBLImpl doklBL = (DoklFakBLImpl)getVoBL(UctoFormConstants.FAV_PRODEJKY_ID);

    	// aplikace formy uhrady
        FormaUhradyCis fucOld = prodejka.getFormaUhradyCis();
    	doklBL.fillFormaUhrady(prodejka, fucNew);
    	
        // prepocet na udaje pro nove vybranou formu uhrady
        doklBL.postValidate("formaUhradyCis", fucOld, fucNew, prodejka);
    }
	
	/**
	 * Vrati formu uhrady jedine nenulove uhrady predaneho dokladu prodejky
	 * @return forma uhrady, nebo null pokud doklad nema prave jednu nenulovou uhradu
	 */
	public FormaUhradyCis getFormaUhradyProKasu(DoklFak prodejka) throws WSDaoException
	{	
		// Zero payments are not counted. With none or several, null leaves the till document's
		// payment form unchanged.
		List<FormaUhrady> uhrady = this.readTO(WSFilters.and(
				WSFilters.eq("doklFak", prodejka),
				WSFilters.ne("castka", Double.valueOf(0.0))));
		// 1 hodnota je akceptovatelna
		if (uhrady.size() == 1)
			return uhrady.get(0).getFormaUhradyCis();
		// zadna nebo vice uhrad
		else return null;
	}
}

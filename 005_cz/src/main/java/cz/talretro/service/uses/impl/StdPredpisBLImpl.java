/*
 * Business logic for standard-report line items. Items of standard reports are neither editable
 * nor deletable. New items default to the brutto column. A helper maps the synthetic account's
 * type to a name, and a post-validation step copies the account's kind onto the item when the
 * chosen account changes.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.uses.StdPredpis;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StdPredpisBLImpl extends UctoBLImpl<StdPredpis> {

	private static final Logger LOG = LoggerFactory.getLogger(StdPredpisBLImpl.class);

    private static final Class<StdPredpis> VO_CLAZZ = StdPredpis.class;
    
	/**
	 * Column numbers; new items start in the brutto column.
	 */
	public static final int CIS_SLOUPEC_BRUTTO = 1;
	public static final int CIS_SLOUPEC_KOREKCE = 2;

	public StdPredpisBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UctoAccessor<StdPredpis> createAccessor() {
        // Supplies the accessor that hides the owning row and locks fields of standard reports.
        return new StdPredpisAccessor(this);
    }
   
    /**
     * vrati true pokud je sestava s vybranym prepisem radku ucetni (tj. ne standard)
     * @see cz.talretro.service.impl.UctoBLImpl#isVoEditable(cz.talretro.vo.WSPersistentObject)
     */
    @Override
	public boolean isVoEditable(StdPredpis vo) {
		return !vo.getRadek().getUcetniSestava().isStandard();
	}
    
    @Override
    public boolean isVoDeletable(StdPredpis vo) {
        // Uses the same rule as editability, so standard-report items can't be removed either.
        return !vo.getRadek().getUcetniSestava().isStandard();
    }
    
    public String getDruhUctuLokCis(StdPredpis predpis) {
    	String druhUctuLokCis = null;
    	// Returns null when there is no synthetic account, when its type is null, or when the type
    	// is not one of the three listed.
    	if (predpis.getCisloUctuSyn() != null) {
    		String typUctuK = predpis.getCisloUctuSyn().getTypUctuK();
    		if (typUctuK != null) {
				if ("typUctu.rozvahovy".equals(typUctuK)) {
		    		druhUctuLokCis = "druhUctuRozvahovyAktpas";
				} else if ("typUctu.vysledkovy".equals(typUctuK)) {
					druhUctuLokCis = "druhUctuVysledkovy";
				} else if ("typUctu.zaverkovy".equals(typUctuK)) {
					druhUctuLokCis = "druhUctuZaverkovy";
				}
    		}
    	}
		return druhUctuLokCis;
	}

    @Override
 	public void initNewVoDefaults(StdPredpis sesStdPr) throws WSDaoLocalizedException {
 		super.initNewVoDefaults(sesStdPr);
     	
 		// Runs after the superclass defaults, so the column is always set to 1 for new items.
 		sesStdPr.setCisSloup(CIS_SLOUPEC_BRUTTO);
    }
    /**
     * post validacni operace - vyplni Druh uctu podle syntetickeho uctu
     * @param stdPred
     * @param oldPropState
     * @param newPropState
     * @throws WSValidationException
     */
    public void postValCisloUctuSyn(StdPredpis stdPred, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
    	String propName = "cisloUctuSyn";
    	StdUcet newUcetSyn = (StdUcet)newPropState.getValue();
    	// A balance account whose kind is neither aktivni nor pasivni clears the item's kind. Any
    	// other account copies its kind as is, so a balance account of kind aktivni sets
    	// "druhUctu.aktivni".
    	if ("typUctu.rozvahovy".equals(newUcetSyn.getTypUctuK()) 
    			&& !"druhUctu.aktivni".equals(newUcetSyn.getDruhUctuK())
    			&& !"druhUctu.pasivni".equals(newUcetSyn.getDruhUctuK())) {
    		stdPred.setDruhUctuK(null);
    	} else {
    		stdPred.setDruhUctuK(newUcetSyn.getDruhUctuK());
    	}
    	
        // Reports success for the property so the form accepts the new account.
        fireOkPostValidationResult(propName);
    }
    
}

/*
 * Supplies opening balances per account to the account-movement report. The balances are read
 * once, on the first call to getPocatekProUcet, and kept in pocatkyMap for the life of this
 * adapter, so later changes to the business logic's filters do not affect them. Accounts with no
 * entry report 0.0.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.service.vyk.PohybyNaUctechReportAdapter;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.PohybyNaUctech;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PohybyNaUctechReportAdapterImpl extends UctoReportAdapterImpl<PohybyNaUctech> 
                                             implements PohybyNaUctechReportAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(PohybyNaUctechReportAdapterImpl.class);
    
    PohybyNaUctechBLImpl pohybyBL = null;
    
    public PohybyNaUctechReportAdapterImpl(PohybyNaUctechBLImpl voBL) {
        super(voBL);
        this.pohybyBL = voBL;
    }
    
    //pocatky
    
    private Map<Ucet, Double> readPocatky() throws WSDaoException, WSBusinessException {
        
        // In test mode no balances are read and every account reports 0.0.
        if (isTest()) {
            return new HashMap<Ucet, Double>();
        }

        // nacti ucty - pokud jsou zadane v nastaveni, pouzij je
        List<Ucet> ucty = null;
        // The accounts set in the report settings are used when present; a null or empty array
        // means all accounts are read.
        if (pohybyBL.getUcty() != null && pohybyBL.getUcty().length > 0) {
            ucty =  Arrays.asList(pohybyBL.getUcty());
        }
        else {
            UcetBLImpl ucetBL = (UcetBLImpl) pohybyBL.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
            ucty = ucetBL.readAll();
        }

        // datumOd - prvni zadane z datumu uctovani, vystaveni a plneni
        Calendar datumOd = pohybyBL.getDatumUctovaniOd();
        // The start date is the first non-null of the accounting, issue and performance start
        // dates. If none is set, null is passed on.
        if (datumOd == null) {
            datumOd = pohybyBL.getDatumVystaveniOd();
        } 
        if (datumOd == null) {
            datumOd = pohybyBL.getDatumPlneniOd();
        }

        return pohybyBL.readPocatky(datumOd, ucty, null);
        
    }
    
    
    Map<Ucet, Double> pocatkyMap = null;
    
    @Override
    public Double getPocatekProUcet(Ucet ucet) throws WSDaoException, WSBusinessException {
        
        // pocatky se nactou pri prvnim pouziti
        if (pocatkyMap == null) {
            // If readPocatky throws, the cache stays null and the next call tries again.
            pocatkyMap = readPocatky();            
        }
        // The lookup relies on Ucet equals and hashCode, and a missing or null balance becomes
        // 0.0.
        if (pocatkyMap.get(ucet) != null) return pocatkyMap.get(ucet); 
        return 0.0;
        
    }


}

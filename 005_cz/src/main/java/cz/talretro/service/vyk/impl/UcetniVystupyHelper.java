/*
 * Collects small helpers for accounting outputs. It checks that the settings name a tax office
 * that has a code, and that the company VAT number has the form the EET check expects. It also
 * picks the VAT number, tax offices and phone number to print, preferring values from a given
 * state over the company settings. The instance methods reach the settings BL and messages through
 * the shared bl; the static ones work only on the objects passed in.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.w.Uzivatel;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocná třída/metody pro výstupy.
 */
public class UcetniVystupyHelper {

	private static final Logger LOG = LoggerFactory.getLogger(UcetniVystupyHelper.class);

    public static  final String TYP_SUBJEKT_F = "F";
    public static  final String TYP_SUBJEKT_P = "P";

	
    /**
     * Registry used by every instance method to reach other BLs by form id, to get messages and to
     * build missing-property text.
     */
    private WSValueObjectBL bl;

    public UcetniVystupyHelper(WSValueObjectBL bl) {
        this.bl = bl;
    }
    
    /**
     * Returns a message when the settings have no tax office, or when that address-book entry has
     * a blank kodPojistovny, with the path to the missing field appended. Returns null when both
     * are present, and also when reading the settings fails; that failure is only logged.
     */
    public String validateFuKraj() {

        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);

        try {
	        Nastaveni nast = nastaveniBL.readAktualniNastaveniFirmy();
	        
	        if (nast.getFuKraj() == null) {
	        	String msg = bl.getMessage("uctoVystupNeniFinUrad", "V nastavení není uveden finanční úřad.");
	        	return msg;
	        }
	        
	        if (nast.getFuKraj()!=null) {
	        	if (WSValidationUtil.isBlank(nast.getFuKraj().getKodPojistovny())) {
		        	String msg = bl.getMessage("uctoVystupNeniFinUradKod", "V adresáři vybraném v nastavení jako finanční úřad chybí údaj: ");
		        	String path = bl.getMissingPropertyLine(bl.getVoBL(UctoFormConstants.ADR_FIR_ID), "kodPojistovny", new String[] {"upresneniPN"});
		    		return msg + path;        		
	        	}
        	}
        		        
        } catch (WSDaoException e) {
            LOG.error(e.getMessage());
        }
        
        return null;
    }

    /**
     * Takes the state's VAT id and falls back to the settings' DIČ only when it is blank. Only the
     * fallback is trimmed, so a blank setting gives null, while the state's value is returned as
     * it is.
     */
    public static String getDic(Stat stat, Nastaveni nast) {    	    	    	
    	String dic = (stat!=null) ? stat.getVatId() : null;
    	
    	if (nast!=null && WSValidationUtil.isBlank(dic)) {
    		dic = StringUtils.trimToNull(nast.getDic());        	    			    		
    	}    	
    	
    	return dic;
    }    
    
    /**
     * Same fallback as getDic, but it reads the settings' VAT id field instead of DIČ.
     */
    public static String getVatId(Stat stat, Nastaveni nast) {    	    	    	
    	String vatId = (stat!=null) ? stat.getVatId() : null;
    	
    	if (nast!=null && WSValidationUtil.isBlank(vatId)) {
    		vatId = StringUtils.trimToNull(nast.getVatId());        	    			    		
    	}    	
    	
    	return vatId;
    }    
    
    /**
     * Convenience metoda, ktera zkontroluje validitu DIC pro EET. Pokud je vadny, vraci chybovou hlasku, kdyz je validni, tak vraci null.
     */
    public String validateDic() {
    	return validateDic(null);
    }
    
    /**
     * Convenience metoda, ktera zkontroluje validitu DIC pro EET. Pokud je vadny, vraci chybovou hlasku, kdyz je validni, tak vraci null.
     */
    public String validateDic(Stat stat) {
    	
    	// SK a CH se nevaliduji, vraci se rovnou null
        if (stat!=null && ("SK".equals(stat.getKod()) || "CH".equals(stat.getKod()))) return null;
        
        String dic = (stat!=null) ? stat.getVatId() : null;
    	
    	// With no state, or with a state that has no VAT id, the company DIČ from the current
    	// settings is checked instead. A read failure is logged and leaves dic empty, which yields
    	// the not-filled message below.
    	if (WSValidationUtil.isEmpty(dic)) {

    		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
    		
            try {
                Nastaveni nast = nastaveniBL.readAktualniNastaveniFirmy();      
                dic = nast.getDic();                
            } catch (WSDaoException e) {
                LOG.error(e.getMessage());
            }                                             
            
    	}

        String msg = null;
        
    	// kontola vyplnenosti jeste pred validaci
    	if (WSValidationUtil.isBlank(dic)) {
        	msg = bl.getMessage("eetNeniDIC", "Není vyplněno DIČ v nastavení firmy.");        	
        } else if (!dic.matches("CZ[0-9]{8,10}")) {
        	msg = bl.getMessage("eetInvalidDIC", "DIČ v nastavení firmy má nevalidní formát.");        	        	                
        }
    	
        return msg;
    }
    
    /**
     * The settings supply the regional office only under CZ legislation, and a state with its own
     * office overrides it. Under other legislation with no such state, the result is null.
     */
    public static Adresar getFuKraj(Nastaveni nast, Stat stat) {
    	Adresar fuKraj = null;
    	String statLegis = nast.getStatLegislativyCode();
    	
    	if ("CZ".equals(statLegis)) {
    		fuKraj = nast.getFuKraj();        			
    	}
    	
        if (stat!=null && stat.getFuKraj()!=null) {
        	fuKraj = stat.getFuKraj();
        }

        return fuKraj;
    }
    
    public static Adresar getFuPrac(Nastaveni nast, Stat stat) {
    	Adresar fuPrac = null;
    	String statLegis = nast.getStatLegislativyCode();
    	
    	if ("CZ".equals(statLegis)) {
    		fuPrac = nast.getFuUzemPrac();        			
    	}
    	
        if (stat!=null && stat.getFuKraj()!=null) {
        	fuPrac = stat.getFuUzPrac();
        }

        return fuPrac;
    }
        
    /**
     * Uses the landline, falls back to the mobile when the landline is blank, then formats the
     * chosen number.
     */
    public static String getTelSubjekt(Nastaveni nast) {
    	String tel = (WSValidationUtil.isBlank(nast.getTel())) ? nast.getMobil() : nast.getTel();
    	return WSFormatUtil.formatToGsmTelefon(tel);    	
    }
  
    /**
     * Tries the user's landline, then the user's mobile, then the company number from
     * getTelSubjekt.
     */
    public static String getTelUzivatel(Uzivatel uz, Nastaveni nast) {
    	String tel = (WSValidationUtil.isBlank(uz.getTel())) ? uz.getMobil() : uz.getTel();
    	tel = (WSValidationUtil.isBlank(tel)) ? getTelSubjekt(nast) : tel;
    	return WSFormatUtil.formatToGsmTelefon(tel);
    }
  

}

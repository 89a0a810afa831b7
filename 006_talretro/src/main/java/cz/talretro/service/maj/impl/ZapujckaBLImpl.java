/*
 * Business logic for asset loans. It marks the borrower's contact fields as personal data for GDPR
 * handling. It also checks that the start date does not come after the end date, both when either
 * date is edited and again when the whole record is validated.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.maj.Zapujcka;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZapujckaBLImpl extends UctoBLImpl<Zapujcka> {

    private static final Logger LOG = LoggerFactory.getLogger(ZapujckaBLImpl.class);
    
    private static final Class<Zapujcka> VO_CLAZZ = Zapujcka.class;
    
    public ZapujckaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }    

    public int getUcelFormId() {
		// Fixed form identifier returned to callers that ask for this BL's form.
		return 57160;
	}

    protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
        // A new map is built on each call, and every listed contact field is classed as OSOBNI.
        Map<String, GdprFieldType> fields = new HashMap<String, GdprFieldType>();

        fields.put("jmeno", GdprFieldType.OSOBNI);
        fields.put("prijmeni", GdprFieldType.OSOBNI);
        fields.put("ulice", GdprFieldType.OSOBNI);
        fields.put("mesto", GdprFieldType.OSOBNI);
        fields.put("psc", GdprFieldType.OSOBNI);
        fields.put("email", GdprFieldType.OSOBNI);
        fields.put("fax", GdprFieldType.OSOBNI);
        fields.put("mobil", GdprFieldType.OSOBNI);
        fields.put("tel", GdprFieldType.OSOBNI);
        
        return fields;
    }

    /**
     * Checks the newly entered start date against the end date already stored on the record,
     * because the new value is not yet in vo.
     */
    public void postValDatZahaj(Zapujcka vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "datZahaj";
        Calendar datZahajNew = newPropState.calendarValue();
        
        validatePosloupnostPlatiOdPlatiDo(propName,
                        "datZahaj", "datKonec", 
                        datZahajNew, vo.getDatKonec(), false);
        
    }

    /**
     * Mirror of postValDatZahaj: the stored start date is checked against the newly entered end
     * date.
     */
    public void postValDatKonec(Zapujcka vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "datKonec";
        Calendar datKonecNew = newPropState.calendarValue();
        
        validatePosloupnostPlatiOdPlatiDo(propName,
                        "datZahaj", "datKonec", 
                        vo.getDatZahaj(), datKonecNew, false);
        
    }
    
    @Override
    public void validate(Zapujcka vo) throws WSValidationException, WSDaoException {
        // Runs the inherited checks first, then the date order check on the stored values, passing
        // true where the field validators pass false.
        super.validate(vo);
        validatePosloupnostPlatiOdPlatiDo("datZahaj",
                "datZahaj", "datKonec",
                vo.getDatZahaj(), vo.getDatKonec(), true);
    }  
    
}

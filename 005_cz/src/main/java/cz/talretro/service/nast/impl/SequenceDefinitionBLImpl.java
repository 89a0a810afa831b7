/*
 * Business logic for sequence definitions, codebook entries whose targetK names customers,
 * suppliers or products and whose nextValue holds the text that numbering continues from. The next
 * number is formed by taking a counter from SequenceDefinitionDao and adding it to nextValue in
 * the static getSequenceNextValue. Full validation and the per-property post-validation hooks
 * share validateNextValue and the inherited codebook-usage check. Usage is counted through the
 * Nastaveni fields seqDefCustomer, seqDefSupplier and seqDefProduct that reference a definition.
 */
package cz.talretro.service.nast.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.nast.SequenceDefinitionDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.nast.SequenceDefinition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SequenceDefinitionBLImpl extends CiselnikBLImpl<SequenceDefinition> {

    private static final Logger LOG = LoggerFactory.getLogger(SequenceDefinitionBLImpl.class);

    private static final Class<SequenceDefinition> VO_CLAZZ = SequenceDefinition.class;

    public SequenceDefinitionBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public Set<String> listMassUpdateProperties() {
        // Adds nextValue and targetK to the set returned by super, modifying that set in place.
        Set<String> mup = super.listMassUpdateProperties();
        mup.add("nextValue");
        mup.add("targetK");
        return mup;
    }

	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
		
		// targetK counts as an active property only under DACH legislation.
		this.putPropertiesActivityState(
			"targetK", this.getProject().isDachLegislativa());
	}

    @Override
    public void setVoSourceDefaults(SequenceDefinition vo, String source) {
        if (source != null) {
	        // Only sources shaped wui:<Nastaveni path>:<field> are accepted, compared
	        // case-insensitively; the field selects the target, and any other source leaves vo
	        // unchanged.
	        String[] sourceParts = source.split(":");
            if (sourceParts.length == 3 && "wui".equalsIgnoreCase(sourceParts[0])
                    && EvidenceType.NASTAVENI.getPath().equalsIgnoreCase(sourceParts[1])) {
                if ("seqDefCustomer".equalsIgnoreCase(sourceParts[2])) {
                    vo.setTargetK("target.customers");
                } else if ("seqDefSupplier".equalsIgnoreCase(sourceParts[2])) {
                    vo.setTargetK("target.suppliers");
                } else if ("seqDefProduct".equalsIgnoreCase(sourceParts[2])) {
                    vo.setTargetK("target.products");
                }
            }
        }
    }

    public String getSequenceNextValue(SequenceDefinition sequenceDefinition, boolean updateSequences) throws WSDaoException {
        String nextValue = sequenceDefinition.getNextValue();
        // updateSequences goes straight to the DAO, and the counter it returns is added to the
        // stored nextValue text.
        int seqNextValue = new SequenceDefinitionDao(getDao()).getNextSequenceValue(sequenceDefinition, updateSequences);
        return getSequenceNextValue(nextValue, seqNextValue);
    }

    /**
     * Adds seqNextValue to nextValue from the right with carry: digit positions count in base 10
     * and letter positions in base 26, so "A9"+1 gives "B0" and "AZ"+1 gives "BA". Positions left
     * of the carry are copied as they are, and carry past the left end adds positions of the
     * leftmost kind, with the previous base standing in as their character.
     */
    public static String getSequenceNextValue(String nextValue, int seqNextValue) {
        StringBuilder sb = new StringBuilder();
        char[] chars = nextValue.toCharArray();
        char base = '0';
        int i = chars.length - 1;
        while (seqNextValue != 0 || i >= 0) {
            char c;
            if (i >= 0) {
                c = chars[i--];
            } else {
                c = base;
            }
            if (seqNextValue == 0) {
                sb.append(c);
            } else {
                // A letter in the leftmost or a new position uses base '@' with offset 1. Tracing
                // "Z"+1: 1+25=26 writes A and carries 1, then the new position starts at '@'
                // (value -1) and writes A, giving "AA".
                base = Character.isDigit(c) ? '0' : i<0? '@' : 'A';
                int count = Character.isDigit(c) ? 10 : 26;
                int offset = base == '@' ? 1 : 0;
                seqNextValue += c - base - offset;
                sb.append((char) (base + offset + seqNextValue % count));
                seqNextValue /= count;
            }
        }
        return sb.reverse().toString();
    }
    
    @Override
    public void validate(SequenceDefinition sd) throws WSValidationException, WSDaoException {
    		// The saved version is read in a new session before validation, so the old targetK
    		// comes from the stored record rather than from sd.
    		SequenceDefinition oldSd = sd.isPersistent() ? getSavedVoFromNewSession(sd) : null;
		super.validate(sd);
        boolean targetChanged = oldSd != null && !sd.getTargetK().equals(oldSd.getTargetK());
        // The usage message is built only when an existing definition's target changed; new
        // definitions pass a null old target.
        String targetUsedMsg = targetChanged ? isCiselnikUsedMsg(sd) : null;
        validateCiselnikIsUsed(sd, "targetK", 
        		oldSd != null ? oldSd.getTargetK() : null, targetUsedMsg, true);
    	this.validateNextValue(sd, true);
    }
    
    private boolean validateNextValue(SequenceDefinition sequenceDefinition, boolean validation) throws WSValidationException {
    	// podle nastaveni delky prac. cisla v ADR
		Map<String, WSValSetting> valSetting = WSConfig.getDefaultValidationSettings(Adresar.class.getName());
		// Length is limited only for customer and supplier targets, by the maxLength of Adresar's
		// customerNumber or supplierNumber setting; other targets keep 0, which skips the check.
		int maxLenght = 0;
		if ("target.customers".equals(sequenceDefinition.getTargetK())) {
			maxLenght = valSetting.get("customerNumber").getMaxLength();
		} else if ("target.suppliers".equals(sequenceDefinition.getTargetK())) {
			maxLenght = valSetting.get("supplierNumber").getMaxLength();
		}

    	if (maxLenght > 0 && StringUtils.length(sequenceDefinition.getNextValue()) > maxLenght) {
    		this.finishValidation("nextValue", 
    				getMessage("validace.maxZnaku", "Pole '%p' nesm\u00ed b\u00fdt del\u0161\u00ed ne\u017e %p znak\u016f.", 
    						this.getPropertyTitle("nextValue"), maxLenght), validation,
    				WSValidationConstants.ERROR_SEVERITY);
    	}
    	
		// Only uppercase A-Z and digits are allowed, and an empty value passes; the return value
		// reflects this check alone.
		if (!sequenceDefinition.getNextValue().matches("^[A-Z0-9]*$")) {
			this.finishValidation("nextValue", 
					getMessage("notAlphaNumeric", 
							"Pole '%p' m\u016f\u017ee obsahovat pouze \u010d\u00edsla nebo p\u00edsmena A-Z.", 
							this.getPropertyTitle("nextValue")), validation,
				WSValidationConstants.ERROR_SEVERITY);
			return false;
    	} 
    	return true;
    }
    
    @Override
	public Map<String, Integer> getMapuEvidenciAPocetPouzitiCiselniku(SequenceDefinition ciselnik) throws WSDaoException {
		NastaveniBLImpl nasBL = (NastaveniBLImpl) this.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		// Counts Nastaveni rows that reference this definition in any of the three sequence
		// fields; the map stays empty when the count is 0.
		WSFilters.WSFilter filter = WSFilters.eq("seqDefCustomer", ciselnik.getId());
		filter = WSFilters.or(filter, WSFilters.eq("seqDefSupplier", Integer.valueOf(ciselnik.getId())));
		filter = WSFilters.or(filter, WSFilters.eq("seqDefProduct", Integer.valueOf(ciselnik.getId())));
		int pouziti = nasBL.readRowCount(filter);
		Map<String, Integer> map = new HashMap<String, Integer>();
		if (pouziti > 0) {
			map.put(nasBL.getFormInfo().getTitle(), pouziti);
		}
		return map;
	}
    
    /**
     * Overridden to remove separate definition of sequences if they are not supported by the project
     *
     * @param  propertyName property name
     * @param  lokCiselnikName codebook name
     * @return List of codebooks
     * @throws WSDaoException
     */
    @Override 
    public List<WSLokCiselnik> readLokCiselnikValuesForExportImport(String propertyName, String lokCiselnikName) throws WSDaoException {
        List<WSLokCiselnik> result = super.readLokCiselnikValuesForExportImport(propertyName, lokCiselnikName);
        // Customer and supplier targets are offered only with customer/supplier numbering support,
        // and product targets only with product auto-numbering.
        if ("targetK".equals(propertyName)) {
            if (!this.getProject().isCustomerSupplierNumbersSupported()) {
                result.removeIf(lc -> "target.customers".equals(lc.getKod()) ||
                    "target.suppliers".equals(lc.getKod()));
            }
            if (!this.getProject().isProductAutoNumbersSupported()) {
                result.removeIf(lc -> "target.products".equals(lc.getKod()));
            }
        }
        return result;
    }

	public void postValTargetK(SequenceDefinition sequenceDefinition, WSPropertyState oldPropState, 
			WSPropertyState newPropState) throws WSValidationException, WSDaoException {
		String propName = "targetK";
		String oldTargetK = oldPropState.stringValue();
        // The usage message is passed only when targetK changed and typDoklK is active; the OK
        // result fires only if the check raised no warning.
        final boolean warning = this.validateCiselnikIsUsed(
        	sequenceDefinition, propName, oldTargetK, 
    		!WSStringUtils.equals(sequenceDefinition.getTargetK(), oldTargetK) 
    			&& this.isActiveProperty("typDoklK") ? 
    				this.isCiselnikUsedMsg(sequenceDefinition) : null, false);
        if (!warning) {
            this.fireOkPostValidationResult(propName);
        }
	}
	
	public void postValNextValue(SequenceDefinition sequenceDefinition, WSPropertyState oldPropState, 
			WSPropertyState newPropState) throws WSValidationException {
		if (this.validateNextValue(sequenceDefinition, false)) {
	    	this.fireOkPostValidationResult("nextValue");
	    }
	}
}

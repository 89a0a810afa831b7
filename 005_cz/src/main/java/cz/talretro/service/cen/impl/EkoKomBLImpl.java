/*
 * Validates packaging records, setting a no-littering default on new records and checking two
 * rules in order: a littering package type is allowed only for single-use packaging, and a plastic
 * weight is required exactly when the littering type is partly plastic, capped by the total weight
 * converted to grams. Each rule reports its outcome through the validation events and throws at
 * the first error. The post-validation handlers reset dependent fields when the usage type or
 * littering type changes, so edited records keep satisfying these rules.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.EkoKom;

import java.util.Arrays;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EkoKomBLImpl extends UctoBLImpl<EkoKom> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(EkoKomBLImpl.class);
	
	@SuppressWarnings("unchecked")
	private static final Class<EkoKom> VO_CLAZZ = EkoKom.class;

	public EkoKomBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Starts from the superclass's set of visible properties and drops "visible", so that property
	 * is not shown by default.
	 */
	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		vp.remove("visible");
		return vp;
	}

	@Override
	public UctoAccessor<EkoKom> createAccessor() {
		return new EkoKomAccessor(this);
	}
	
	/**
	 * Setting "litterObal.neni" means a new record passes the littering check whatever usage type
	 * is later chosen.
	 */
	@Override
	public void initNewVoDefaults(EkoKom vo) throws WSDaoLocalizedException {
		super.initNewVoDefaults(vo);
        
        // výchozí hodnoty
        vo.setLitterObalK("litterObal.neni");
	}
	
	@Override
	public void validate(EkoKom ekoKom) throws WSValidationException, WSDaoException {
		super.validate(ekoKom);
		
		// The littering type is checked first, because the weight rules below depend on which
		// littering type is chosen.
		validateLitterObalK(ekoKom);
		validateLitterObalHmotnostPlast(ekoKom);
	}
	
	/**
	 * Any usage type other than "typPouziti.1pouziti" paired with any littering value other than
	 * "litterObal.neni" fails; the error is reported to listeners before it is thrown.
	 */
	private void validateLitterObalK(EkoKom ekoKom) throws WSValidationException {
		final String propertyName = "litterObalK";
		
		// litteringový obal je možný pouze u obalů na jedno použití
		if (!"typPouziti.1pouziti".equals(ekoKom.getTypPouzitiK()) && !"litterObal.neni".equals(ekoKom.getLitterObalK())) {
			final String error = getMessage("literObalPouzeJednorazove",
						"Litteringový obal je možný pouze u obalů na jedno použití.");
			
			fireValidationResult(propertyName, WSValidationConstants.ERROR_SEVERITY, error);
			throw new WSValidationException(propertyName, error);
		}
		
		// validaci zvládneme 
		fireOkValidationResult(propertyName);
	}

	private void validateLitterObalHmotnostPlast(EkoKom ekoKom) throws WSValidationException {
		final String propertyName = "litterObalHmotnostPlast";

		// Only the two codes listed in isLitteringovyObalCastecneZPlastu count as partly plastic,
		// so a null or unknown littering code is treated as not plastic.
		boolean isCastecneZPlastu = isLitteringovyObalCastecneZPlastu(ekoKom.getLitterObalK());
		
		// hmotnost plastu lze uvést jen u obalů částečně z plastu
		if (!isCastecneZPlastu && ekoKom.getLitterObalHmotnostPlast() > 0) {
			final String error = getMessage("hmotnostPlastuJenCastecneZPlastu",
						"Hmotnost plastu může být uvedena pouze u obalů částečně z plastu.");
			
			fireValidationResult("litterObalHmotnostPlast", WSValidationConstants.ERROR_SEVERITY, error);
			throw new WSValidationException("litterObalHmotnostPlast", error);
		}

		// For partly plastic packaging, zero is rejected, so the plastic weight must be non-zero
		// here.
		if (isCastecneZPlastu) {
			if (ekoKom.getLitterObalHmotnostPlast() == 0) {
				final String error = getMessage("hmotnostPlastuNulova",
							"Hmotnost plastu nemůže být u výrobků částečně z plastu nulová.");
				
				fireValidationResult("litterObalHmotnostPlast", WSValidationConstants.ERROR_SEVERITY, error);
				throw new WSValidationException("litterObalHmotnostPlast", error);
			}
			
			// hmotnost plastu nemůže být větší, než hmotnost celkem
			final double hmotnost = getHmotnostVGramech(ekoKom); 
			
			// The plastic weight is compared directly with the total converted to grams: a total
			// of 0.5 kilogram gives 500, so a plastic weight of 600 fails and 500 passes.
			if (hmotnost < ekoKom.getLitterObalHmotnostPlast()) {
				final String error = getMessage("hmotnostPlastuVetsiNezHmotnost",
							"Hmotnost plastu nemůže přesahovat celkovou hmotnost obalu.");
				
				fireValidationResult("litterObalHmotnostPlast", WSValidationConstants.ERROR_SEVERITY, error);
				throw new WSValidationException("litterObalHmotnostPlast", error);
			}
		}
		
		
		// validaci zvládneme 
		fireValidationResult("litterObalHmotnostPlast", WSValidationConstants.OK_SEVERITY);
	}
	
	/**
	 * vypočítá hmotnost v gramech podle měrné jednotky hmotnosti
	 * 
	 * @param ekoKom 
	 * @return
	 */
	private double getHmotnostVGramech(EkoKom ekoKom) {
		// The switch falls through on purpose: 2 tuna becomes 2000 and then 2000000, 2 kilogram
		// becomes 2000, and gram is left as it is. Any other unit code throws, and a null code
		// makes the String switch throw a NullPointerException.
		double hmotnost = ekoKom.getHmotnost();
		
		// tuny propadnou přes kilogramy až na gramy
		switch (ekoKom.getMjHmotK()) {
			case "mjHmot.tuna":
				hmotnost = hmotnost * 1000;
			case "mjHmot.kilogram":
				hmotnost = hmotnost * 1000;
			case "mjHmot.gram":
				break;
			default:
				throw new IllegalStateException("Neznámá jednotka hmotnosti: " + ekoKom.getMjHmotK());
		}
		
		return hmotnost;
	}
	
	/**
	 * Reads the new usage type from the property state rather than from the record. When that type
	 * is not single-use, it clears both the littering type and the plastic weight, so
	 * validateLitterObalK and the plastic-weight check will pass afterwards.
	 */
	public void postValTypPouzitiK(EkoKom ekoKom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "typPouzitiK";

		String typPouziti = newPropState.stringValue();
		
		// na obaly pouze jednorázové lze dostat litteringové
		if (!"typPouziti.1pouziti".equals(typPouziti) && !"litterObal.neni".equals(ekoKom.getLitterObalK())) {
			// nastavit zpět na bez litte obalu
			ekoKom.setLitterObalK("litterObal.neni");
			ekoKom.setLitterObalHmotnostPlast(0d);
		}
		
		
		fireOkPostValidationResult(propName);
	}
	
	/**
	 * Zeroing the plastic weight for a type that is not partly plastic keeps the record clear of
	 * the first rule in validateLitterObalHmotnostPlast.
	 */
	public void postValLitterObalK(EkoKom ekoKom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "litterObalK";

		String litteringovyObal = newPropState.stringValue();
		
		// není-li částečně z plastu
		if (!isLitteringovyObalCastecneZPlastu(litteringovyObal)) {
			// nastavit zpět na bez litte obalu z plastu
			ekoKom.setLitterObalHmotnostPlast(0d);
		}
		
		
		fireOkPostValidationResult(propName);
	}
	
	/** @return jedná se o litterobal částečně z plastu? */
	public boolean isLitteringovyObalCastecneZPlastu(final String litteringovyObalK) {
		// The list contains no null, so contains returns false for a null code.
		return Arrays.asList(
				"litterObal.nadobyNaPotravinyCastPlast", 
				"litterObal.napojKelimkyCastPlast").contains(litteringovyObalK);
	}
}

/*
 * Business logic for TypSmlouvy records whose behaviour depends on the form id: 4126 is treated as
 * vydej and 4111 as prijem. The form info must be set before most methods run, because the
 * movement type, the resource-key suffixes and the foreign-key form id are all derived from it.
 * setFormInfo also limits listed records to the matching typPohybuK. It also hides properties the
 * project licence does not support, fills defaults for new records, checks the penalty document
 * type on validation, and proposes a unique kod from nazev.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.WSKodUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.TypSmlouvy;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypSmlouvyBLImpl extends RokCiselnikBLImpl<TypSmlouvy> {
	
	private static final Logger LOG = LoggerFactory.getLogger(TypSmlouvyBLImpl.class);
	
	private static final Class<TypSmlouvy> VO_CLAZZ = TypSmlouvy.class;
	
	public TypSmlouvyBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		// Starts from the inherited set and adds the properties of each feature the project does
		// not support. Penalty support governs three properties together, so none of them can be
		// edited on its own.
		Set<String> set = super.createDefaultLicenseRestrictedProperties();
		
		if (!getUctoProject().isAutomatickaKomunikaceSupported())
			set.add("autoMail");
		
		if (!getUctoProject().isPenaleSupported()) {
			set.add("genPenale");
			set.add("procPenale");
			set.add("typDoklFakPenale");
		}
		
		if (!getUctoProject().isZakazkaSupported())
			set.add("autoZakazka");
		
		return set;
	}
	
	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> set = super.createDefaultVisibleProperties();
		// Ve formulari 4126 se automaticke akce a penale nezobrazuji.
		if (4126 == getFormInfo().getId()) {
			set.remove("autoProdl");
			set.remove("autoZakazka");
			set.remove("autoMail");
			set.remove("genPenale");
			set.remove("procPenale");
			set.remove("typDoklFakPenale");
		}
		// Unlike the form-4126 removals, posUpom and dnyUpom are hidden on every form.
		set.remove("posUpom");
		set.remove("dnyUpom");
		
		return set;
	}

	@Override
	public TypSmlouvyAccessor createAccessor() {
		return new TypSmlouvyAccessor(this);
	}
	
	/*
	 * typ pohybu podle formulare (4126 = vydej, 4111 = prijem)
	 */
	public String getTypPohybuK () {
		// Any form id other than 4126 or 4111 throws WSBusinessRTException. That failure reaches
		// isOdberatelska and every method built on it, such as the resource keys and
		// getFkPropertyFormId.
		if (4126 == getFormInfo().getId()) {
			return "typPohybu.vydej";
		} else {
			if (4111 == getFormInfo().getId()) {
				return "typPohybu.prijem";
			} else {
				throw new WSBusinessRTException("nozohlednene formID = " + getFormInfo().getId());
			}
		}
	}
	
	public boolean isOdberatelska() {
		return "typPohybu.prijem".equals(getTypPohybuK());
	}
	
	private String addResourceKeySuffix(String key) {
		// For example, the key "X" becomes "X$$ODB" on form 4111 and "X$$DOD" on form 4126. This
		// keeps user relations, saved queries and evidence settings separate per form.
		return key + "$$" + ((isOdberatelska()) ? "ODB" : "DOD"); //$NON-NLS-1$ 
	}
	
	@Override
	public String getUserRelationsResourceKey() {
		return addResourceKeySuffix(super.getUserRelationsResourceKey());
	}
	
	@Override
	public String getSavedSqlQueriesResourceKey() {
		return addResourceKeySuffix(super.getSavedSqlQueriesResourceKey());
	}
	
	@Override
	public String getEvidenceResourceKey() {
		return addResourceKeySuffix(super.getEvidenceResourceKey());
	}
	
	@Override
	public void initNewVoDefaults(TypSmlouvy tsml) throws WSDaoLocalizedException {
		super.initNewVoDefaults(tsml);
		tsml.setVarSymFakt(Boolean.TRUE);
		tsml.setGenerovatNuloveFaktury(Boolean.TRUE);
		tsml.setZpusFaktK("zpusobFakt.dopredu");
		// Unlike getTypPohybuK, this never throws: every form id other than 4126 defaults to
		// prijem.
		String typPohybuK = "typPohybu.prijem";
		if (4126 == getFormInfo().getId()) {
			typPohybuK =  "typPohybu.vydej";
		}
		tsml.setTypPohybuK(typPohybuK);
	}

	/**
	 * Podle formulare omezi typPohybuK filtrem na vydej nebo prijem.
	 */
	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);
		// For form ids other than 4126 and 4111, no filter is put here.
		if (4126 == formInfo.getId()) {
			WSFilters.WSFilter filter = WSFilters.eq("typPohybuK", "typPohybu.vydej"); //$NON-NLS-1$
			putPropertyFilter("typPohybuK", filter);
		} else if (4111 == formInfo.getId()) {
			WSFilters.WSFilter filter = WSFilters.eq("typPohybuK", "typPohybu.prijem"); //$NON-NLS-1$
			putPropertyFilter("typPohybuK", filter);
		}
	}

	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		// Only typDoklFak is redirected: 8001 on the prijem form, 11001 otherwise. Any other name,
		// including typDoklFakPenale, goes to the superclass.
		if ("typDoklFak".equals(fkPropName)) {
			int id;
			if (isOdberatelska()) {
				id = 8001;
			} else {
				id = 11001;
			}
			return id;
		}
		return super.getFkPropertyFormId(fkPropName);
	}


	//////////////////////////////////////////////////////////////////////////////////////
	// Kontroly nad VO
	//////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void validate(TypSmlouvy tsml) throws WSValidationException, WSDaoException {
		super.validate(tsml);
		String propName = "typDoklFakPenale"; //$NON-NLS-1$
		if (tsml.isGenPenale() && tsml.getTypDoklFakPenale() == null) {
			String msg = getMessage("typSmlouvyPokudSeMaGenerovatPenaleMusiBytVyplnenTypDokl",
					"Pokud se mají automaticky generovat penalizační faktury\nmusí být vyplněn typ penalizačních faktur.");
			// The error result is fired before throwing so that listeners mark the field. When the
			// check passes, the OK result clears any earlier error on the same property.
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		} else {
			fireOkValidationResult(propName);
		}
	}
	
	/**
	 * Pokud je vyplnen nazev a kod neni vyplnen, navrhne se jedinecny kod z nazvu.
	 *
	 * @param tsml
	 * @param oldPropState
	 * @param newPropState
	 * @throws cz.talretro.service.WSValidationException
	 */
	public void postValNazev(TypSmlouvy tsml, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "nazev";
		String nazev = (String) newPropState.getValue();
		
		// A code is proposed only when kod is blank and the new name is not. An existing code is
		// never replaced.
		if (WSValidationUtil.isBlank(tsml.getKod()) && !WSValidationUtil.isBlank(nazev)) {
			int kodMaxLen = getValidationSetting("kod").getMaxLength();
			String newKod = AdresarBLImpl.createKodFromNazev(nazev, kodMaxLen);
			WSKodUtil validityKodUtil = new WSKodUtil(newKod, kodMaxLen);
			// getUniqueKod takes this BL, so the proposed code is checked against existing records
			// before it is set.
			newKod = validityKodUtil.getUniqueKod(this);
			String oldKod = tsml.getKod();
			tsml.setKod(newKod);
			// Runs kod's own post-validation with the old and new values, so the generated code
			// goes through the same checks as one typed by the user.
			postValidate("kod", oldKod, newKod, tsml);
		}
		fireOkPostValidationResult(propName);
	}		
}

/*
 * Business rules for Stredisko records, built on the inherited logic of RokCiselnikBLImpl. Two
 * overrides decide which properties are licence-restricted or visible, based on what the current
 * accounting project supports and on a project parameter. Full validation runs the inherited
 * checks and then the two EET checks. The postVal methods rerun one EET check each when a single
 * property is edited, and pass false for the validation flag that full validation passes as true.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.vo.ucto.Stredisko;

import java.util.Collections;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika strediska
 */
public class StrediskoBLImpl extends RokCiselnikBLImpl<Stredisko> {

	private static final Logger LOG = LoggerFactory.getLogger(StrediskoBLImpl.class);

	private static final Class<Stredisko> VO_CLAZZ = Stredisko.class;

	/**
	 * @param sessionManager
	 *            Manager, pomocí kterého jsou řešeny OR operace
	 */
	public StrediskoBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		// Starts from the inherited set and only adds to it; each group below is restricted only
		// when the project lacks the matching support.
		final Set<String> set = super.createDefaultLicenseRestrictedProperties();
		final boolean bStredAdr = getUctoProject().isStrediskovaAdresaSupported();
		if (!bStredAdr) {
			// These ten properties, tisknout included, are restricted together, so none of the
			// address or contact fields is offered without address support.
			Collections.addAll(set, "ulice", "mesto", "psc", "tel", "mobil", "fax", "email", "www", "stat", "tisknout");
		}
		if (!getUctoProject().isEetSupported()) {
			set.add("eetTypK");
			set.add("eetEvidJednotka");
			set.add("eetLimit");
		}
		final ParamProvider pp = getUctoProject().getParamProvider();
		// The parameter decides whether ic, dic and vatId are offered; when it is false all three
		// are restricted.
		final Boolean icDicVatId = pp.getBooleanValue(ParamConstants.Parameter.STREDISKO_IC_DIC_VATID);
		if (!icDicVatId) {
			set.add("ic");
			set.add("dic");
			set.add("vatId");
		}
		return set;
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		final Set<String> vp = super.createDefaultVisibleProperties();
		// vatId stays visible only with Slovak VAT support. This is separate from the licence rule
		// above, so either one can hide vatId.
		if (!getUctoProject().isDphSlovenskoSupported()) {
			vp.remove("vatId");
		}
		return vp;
	}

	@Override
	public void validate(Stredisko stred) throws WSValidationException, WSDaoException {
		// Inherited checks run first; the EET checks then report on eetEvidJednotka and eetLimit.
		super.validate(stred);
		this.validateEet(stred);
	}

	private void validateEet(Stredisko stred) throws WSValidationException {
		// Both calls pass true for full validation mode, unlike the postVal callers, which pass
		// false.
		this.validateEetProvozovna(stred.getEetEvidJednotka(), true);
		this.validateEetLimit(stred.getEetLimit(), true);
	}

	private void validateEetProvozovna(Integer provozona, boolean bValidation) throws WSValidationException {
		final String propName = "eetEvidJednotka";
		final EetHelper helper = new EetHelper();
		// EetHelper builds the message and finishValidation reports it on eetEvidJednotka with
		// error severity; the limit check below follows the same pattern.
		final String msg = helper.validateEetProvozovna(provozona, false, this);
		this.finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
	}

	private void validateEetLimit(Double limit, boolean bValidation) throws WSValidationException {
		final String propName = "eetLimit";
		final EetHelper helper = new EetHelper();
		final String msg = helper.validateEetLimit(limit, this);
		this.finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
	}

	@SuppressWarnings("unused")
	public void postValEetEvidJednotka(Stredisko stred, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		// Only the current value on stred is read; the old and new property states are ignored.
		this.validateEetProvozovna(stred.getEetEvidJednotka(), false);
	}

	@SuppressWarnings("unused")
	public void postValEetLimit(Stredisko stred, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		this.validateEetLimit(stred.getEetLimit(), false);
	}

}

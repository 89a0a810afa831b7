/*
 * Business logic for FormaUhradyCis records. It filters listed records by a per-form "vsb" flag
 * and license-restricts the vsb properties of forms the project cannot open. It also validates the
 * rounding fields and runs post-validation handlers that cascade. A change of "formaUhrK" resets
 * "limitVratky" and may clear "mena" and adjust "metodaZaokrDoklK". Each cleared or adjusted value
 * is passed on through postValidate, and "metodaZaokrDoklK" in turn adjusts "zaokrNaSumK". The two
 * isZaokrNaSumK predicates are shared with FormaUhradyCisAccessor.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.WSUtils.WSMap;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.ucto.Mena;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormaUhradyCisBLImpl extends RokCiselnikBLImpl<FormaUhradyCis> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(FormaUhradyCisBLImpl.class);

    private static final Class<FormaUhradyCis> VO_CLAZZ = FormaUhradyCis.class;

    public FormaUhradyCisBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

	@Override
	public WSRelation[] getVisibleRelations() {
		final List<WSRelation> list = new ArrayList<>();
		list.add(new WSRelation(UctoFormConstants.CIS_FORMA_UHRADY_ZAUC_ID, "zauctovani", "formaUhradyCis"));

		return list.toArray(new WSRelation[list.size()]);
	}

	/**
	 * Maps the current form id to the boolean property that marks records for that form. Any other
	 * id gives null, so no filter is installed.
	 */
	private String getVsbProperty() {
		switch (this.getFormInfo().getId()) {
		case 20035:
			return "vsbFak";
		case 20036:
			return "vsbKasa";
		case 20037:
			return "vsbPok";
		}

		return null;
	}

	@Override
	public void setProject(WSProject project) {
		super.setProject(project);

		// The filter is installed only for GUI projects or the KASA form, and only when the form
		// id has a vsb property.
		if (isGuiProject() || UctoFormConstants.CIS_FORMA_UHRADY_KASA_ID == getFormId()) {
			final String prop = getVsbProperty();

			WSFilter vsbPropFilter = createVsbPropFilter();
			if (vsbPropFilter != null)
				putPropertyFilter(prop, vsbPropFilter);
		}
	}

	/**
	 * Returns a filter requiring the form's vsb property to be true, or null for a form id without
	 * one.
	 */
	public WSFilter createVsbPropFilter() {
		final String prop = getVsbProperty();
		WSFilter filter = null;
		if (prop != null) {
			filter = WSFilters.eq(prop, true);
		}
		return filter;
	}

	@Override
	public FormaUhradyCisAccessor createAccessor() {
		return new FormaUhradyCisAccessor(this);
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		final Set<String> set = super.createDefaultLicenseRestrictedProperties();

		// Uses the same id-to-property pairs as getVsbProperty. For example, without access to
		// form 20036, "vsbKasa" is added to the restricted set.
		final WSMap<String, Integer> propertyToFormMap = WSMap.of("vsbKasa", Integer.valueOf(20036)).and("vsbPok",
				20037).and("vsbFak", 20035);

		final Iterator<String> propIterator = propertyToFormMap.keySet().iterator();
		while (propIterator.hasNext()) {
			final String prop = propIterator.next();

			if (!this.getUctoProject().hasPristupNaFormular(propertyToFormMap.get(prop))) {
				set.add(prop);
			}
		}

		return set;
	}

	/**
	 * Looks up the first record whose "formaUhrK" equals the given code. What happens when nothing
	 * matches is decided by findFirstTO.
	 */
	public FormaUhradyCis findDefaultFuc(String formaUhrK) throws WSDaoException {
		final WSFilter filter = WSFilters.eq("formaUhrK", formaUhrK);

		return findFirstTO(filter);
	}

	@Override
	public void validate(final FormaUhradyCis forUhrCis) throws WSValidationException, WSDaoException {
		super.validate(forUhrCis);

		// Passes true as the validation flag, where the postVal handlers pass false to the same
		// validators.
		this.validateMetodaZaokrDoklK(true, forUhrCis);
		this.validateZaokrNaSumK(true, forUhrCis);
	}

	private void validateMetodaZaokrDoklK(boolean validation, FormaUhradyCis fuc) throws WSValidationException {
		String msg = null;
		// The "metodaZaokr.individ" error takes precedence. The rule that a filled "zaokrNaSumK"
		// needs a method is checked only when that error is absent.
		if ("metodaZaokr.individ".equals(fuc.getMetodaZaokrDoklK()))
			msg = getMessage("formaUhradyCisNepovolenoMetodaZaokrIndiv", "Na formě úhrady nelze nastavit individuální zaokrouhlení dokladu.");

		if (msg == null) {
			final boolean isMetodaZaokr =  StringUtils.isNotEmpty(fuc.getMetodaZaokrDoklK());
			final boolean isZaokrNa = StringUtils.isNotEmpty(fuc.getZaokrNaSumK());
			if (isZaokrNa && !isMetodaZaokr)
				msg = getMessage("nevyplnenaMetodaZaokrDoklKErr", "Je-li vyplněno jak se má zaokrouhlit, musí být vyplněna metoda zaokrouhlení.");
		}

		finishValidation("metodaZaokrDoklK", msg, validation, WSValidationConstants.ERROR_SEVERITY);
	}

	private void validateZaokrNaSumK(boolean validation, FormaUhradyCis fuc) throws WSValidationException {
		final boolean isMetodaZaokr = StringUtils.isNotEmpty(fuc.getMetodaZaokrDoklK());
		final boolean isZaokrNa = StringUtils.isNotEmpty(fuc.getZaokrNaSumK());
		final boolean isZaokrNaJednotky = "zaokrNa.jednotky".equals(fuc.getZaokrNaSumK());

		String msg = isMetodaZaokr && !isZaokrNa ? getMessage("nevyplneneZaokrNaSumKErr", "Je-li vyplněna metoda zaokrouhlení, musí být vyplněno jak se má "
				+ "zaokrouhlit.") : null;
		// This check can overwrite the message above. For example, under Czech legislation with
		// "metodaZaokr.0sazba", a non-cizi mena and an empty "zaokrNaSumK", the field is not
		// editable and not "zaokrNa.jednotky". The reported error is therefore
		// zaokrNaCeleKorunyErr rather than nevyplneneZaokrNaSumKErr.
		if (!this.isZaokrNaSumKEditable(fuc) && !isZaokrNaJednotky)
			msg = getMessage("zaokrNaCeleKorunyErr",
					"Je-li vyplněna tuzemská nebo žádná měna a metoda zaokrouhlení do 0 sazby, musí být vyplněno " + "zaokrouhlení na celé koruny.");

		finishValidation("zaokrNaSumK", msg, validation, WSValidationConstants.ERROR_SEVERITY);
	}

	// VALIDATIONS

	public void postValFormaUhrK(final FormaUhradyCis forUhrCis, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException {
		// Clears the "limitVratky" value that the accessor hides for any code except
		// "formaUhr.cenina".
		final String propName = "formaUhrK";

		final String newFormaUhrK = newPropState.stringValue();

		// vymazani limitu
		if (!"formaUhr.cenina".equals(newFormaUhrK))
			forUhrCis.setLimitVratky(0.0);

		// The accessor enables "mena" only for "formaUhr.hotove". A cizi mena left on any other
		// code is therefore cleared and sent through post-validation with its old value.
		if (!"formaUhr.hotove".equals(newFormaUhrK) && this.getUctoProject().isCiziMena(forUhrCis.getMena())) {
			final Mena oldMena = forUhrCis.getMena();
			forUhrCis.setMena(null);
			this.postValidate("mena", oldMena, null, forUhrCis);
		}

		// Under Czech legislation, "formaUhr.hotove" and "formaUhr.dobirka" force
		// "metodaZaokr.0sazba". Other codes drop only that method and keep any other method.
		// Post-validation of the method runs even when nothing changed.
		if (this.getUctoProject().isCeskaLegislativa()) {
			final boolean hotovost = "formaUhr.hotove".equals(newFormaUhrK) || "formaUhr.dobirka".equals(newFormaUhrK);
			final String oldMetoda = forUhrCis.getMetodaZaokrDoklK();
			if (hotovost) {
				if (!"metodaZaokr.0sazba".equals(oldMetoda)) {
					forUhrCis.setMetodaZaokrDoklK("metodaZaokr.0sazba");
				}
			} else {
				if ("metodaZaokr.0sazba".equals(oldMetoda)) {
					forUhrCis.setMetodaZaokrDoklK(null);
				}
			}

			this.postValidate("metodaZaokrDoklK", oldMetoda, forUhrCis.getMetodaZaokrDoklK(), forUhrCis);
		}


		this.fireOkPostValidationResult(propName);
	}

	public void postValMena(final FormaUhradyCis forUhrCis, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException {
		final String propName = "mena";

		// "kurzMnozstvi" follows the new mena, falling back to 1.0 when there is none. "kurz" is
		// reset to 1.0 for any mena that is not cizi.
		final Mena newMena = (Mena) newPropState.getValue();

		// kurzMnozstvi se nastavuje podle meny
		if (newMena == null)
			forUhrCis.setKurzMnozstvi(1.0);
		else
			forUhrCis.setKurzMnozstvi(newMena.getKurzMnozstvi());

		if (!this.getUctoProject().isCiziMena(newMena))
			forUhrCis.setKurz(1.0);

		// Re-runs the method post-validation because whether "zaokrNaSumK" is editable depends on
		// the mena.
		this.postValidate("metodaZaokrDoklK", forUhrCis, forUhrCis.getMetodaZaokrDoklK(), forUhrCis);

		this.fireOkPostValidationResult(propName);
	}

	public void postValMetodaZaokrDoklK(final FormaUhradyCis fuc, final WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String oldZaokrNaSumK = fuc.getZaokrNaSumK();

		// The null check runs second, so a missing method clears "zaokrNaSumK" even after it was
		// forced to "zaokrNa.jednotky". For example, Czech legislation with "metodaZaokr.0sazba"
		// and a domestic mena yields "zaokrNa.jednotky".
		if (!this.isZaokrNaSumKEditable(fuc))
			fuc.setZaokrNaSumK("zaokrNa.jednotky");

		if (fuc.getMetodaZaokrDoklK() == null)
			fuc.setZaokrNaSumK(null);

		this.validateMetodaZaokrDoklK(false, fuc);

		// Post-validates "zaokrNaSumK" with its value from before the changes above.
		this.postValidate("zaokrNaSumK", oldZaokrNaSumK, fuc.getZaokrNaSumK(), fuc);
	}

	public void postValZaokrNaSumK(final FormaUhradyCis fuc, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException {
		this.validateZaokrNaSumK(false, fuc);
	}

	// util

	public boolean isZaokrNaSumKEditable(FormaUhradyCis fuc) {
		// Returns false only when all three hold: Czech legislation, "metodaZaokr.0sazba", and a
		// mena that is not cizi. A cizi mena or any other method keeps the field editable.
		final boolean isCzLeg = this.getUctoProject().isCeskaLegislativa();
		final boolean isZeroVat = "metodaZaokr.0sazba".equals(fuc.getMetodaZaokrDoklK());
		final boolean isCiziMena = this.getUctoProject().isCiziMena(fuc.getMena());

		return !isCzLeg || !isZeroVat || isCiziMena;
	}

	public boolean isZaokrNaSumKVisible(FormaUhradyCis fuc) {
		// Visible only when a method is set and it is not "metodaZaokr.individ".
		final boolean isNotNull = fuc.getMetodaZaokrDoklK() != null;
		final boolean isIndiv = "metodaZaokr.individ".equals(fuc.getMetodaZaokrDoklK());

		return isNotNull && !isIndiv;
	}
}

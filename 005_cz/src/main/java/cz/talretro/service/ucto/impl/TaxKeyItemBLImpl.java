/*
 * Business rules for TaxKeyItem rows, the dated entries held by a TaxKey. Validation checks the
 * platiOd/platiDo order, rejects an interval that overlaps another item of the same TaxKey, and
 * requires the accounts the project and the parent key call for. The postVal methods repeat the
 * date and overlap checks whenever platiOd or platiDo is edited. getProtiDphUcet chooses which
 * account of an item is returned for a document.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.ucto.Ucet;

import java.util.Calendar;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxKeyItemBLImpl extends UctoBLImpl<TaxKeyItem> {

	private static final Logger LOG = LoggerFactory.getLogger(TaxKeyItemBLImpl.class);

	private static final Class<TaxKeyItem> VO_CLAZZ = TaxKeyItem.class;

	/**
	 * @param sessionManager
	 */
	public TaxKeyItemBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);

	}

	@Override
	public boolean isPropertyChangePossible(TaxKeyItem taxKeyItem, String propertyName, Object newPropertyValue) {
		// The inherited rule is checked first and can only make the answer stricter.
		boolean changePossible = super.isPropertyChangePossible(taxKeyItem, propertyName, newPropertyValue);

		if (!changePossible) {
			return false;
		}

		if ("taxKey".equals(propertyName)) {
			// taxKey can only be set while it is still null, so an item cannot be moved to another
			// TaxKey. listMassUpdateProperties excludes taxKey for the same reason.
			return taxKeyItem.getTaxKey() == null;
		}

		return true;
	}

	public TaxKeyBLImpl getTaxKeyBL() {
		return TaxKeyBLImpl.instance(this);
	}

	public boolean isReverseCharge(TaxKeyItem item) {
		if (item == null) {
			return false;
		}
		// The reverse-charge decision comes from the parent key's typPlneniK through TaxKeyBLImpl;
		// an item with no parent gives false.
		return this.getTaxKeyBL().isReverseCharge(item.getTaxKey());
	}

	@Override
	public Set<String> listMassUpdateProperties() {
		final Set<String> massUpdatable = this.listMassUpdatePropertiesByImporter();
		massUpdatable.remove("platiOd");
		massUpdatable.remove("platiDo");
		massUpdatable.remove("taxKey");
		return massUpdatable;
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		final Set<String> restricted = super.createDefaultLicenseRestrictedProperties();
		// Each account field is restricted only when the project lacks the feature that uses it.
		if (!this.getUctoProject().isSkontoSupported()) {
			restricted.add("discountAccount");
		}
		if (!this.getUctoProject().isActualTaxationSupported()) {
			restricted.add("notDueAccount");
		}

		return restricted;
	}

	@Override
	public void validate(TaxKeyItem taxKeyItem) throws WSValidationException, WSDaoException {
		super.validate(taxKeyItem);

		this.validatePosloupnostPlatiOdPlatiDo("platiOd", "platiOd", "platiDo", taxKeyItem.getPlatiOd(), taxKeyItem.getPlatiDo(), true); //$NON-NLS-1$ //$NON-NLS-2$
		// The overlap check runs after the date order check and reports on platiOd.
		this.validatePrekrytiZaznamu(taxKeyItem);
		// taxAccount is always required. discountAccount is required only with skonto support, and
		// reverseChargeAccount only when the parent key is reverse charge.
		this.validateMandatoryAccounts(taxKeyItem);
	}

	private void validateMandatoryAccounts(TaxKeyItem taxKeyItem) throws WSValidationException {
		this.validateNotNull(taxKeyItem, "taxAccount");
		if (this.getUctoProject().isSkontoSupported()) {
			this.validateNotNull(taxKeyItem, "discountAccount");
		}
		if (this.isReverseCharge(taxKeyItem)) {
			this.validateNotNull(taxKeyItem, "reverseChargeAccount");
		}
	}

	private void validatePrekrytiZaznamu(TaxKeyItem taxKeyItem) throws WSValidationException {
		this.validatePrekrytiZaznamu(taxKeyItem, taxKeyItem.getPlatiOd(), taxKeyItem.getPlatiDo(), WSValidationConstants.ValidationType.VALIDATION, "platiOd");
	}

	private void validatePrekrytiZaznamu(TaxKeyItem taxKeyItem, Calendar platiOd, Calendar platiDo, WSValidationConstants.ValidationType validationType, String propName)
			throws WSValidationException {
		Optional<TaxKeyItem> overlappingItem = taxKeyItem.getTaxKey().getTaxKeyItems().stream()
				.filter(item -> !TaxKeyItem.equalsIgnoreVersion(item, taxKeyItem)
						&& WSCalendarUtil.doesTwoPeriodsOverlap(platiOd, platiDo, item.getPlatiOd(), item.getPlatiDo()))
				.findFirst();
		if (overlappingItem.isPresent()) {
			final String msg = this.getMessage("taxKeyItemOverlap", //$NON-NLS-1$
					"Nastaven\u00fd interval platnosti se p\u0159ekr\u00fdv\u00e1 s existuj\u00edc\u00edm z\u00e1znamem.");
			// The error goes on both dates. Editing platiDo also marks platiOd, and editing
			// platiOd marks platiDo; full validation always uses platiOd, so platiDo gets the
			// extra mark.
			final String otherProp = "platiDo".equals(propName) ? "platiOd" : "platiDo";
			// The other field's message goes through the channel that matches the mode: the
			// validation result in full validation, the post-validation result otherwise.
			if (validationType == WSValidationConstants.ValidationType.VALIDATION) {
				this.fireValidationResult(otherProp, WSValidationConstants.ERROR_SEVERITY, msg);
			} else {
				this.firePostValidationResult(otherProp, WSValidationConstants.ERROR_SEVERITY, msg);
			}
			// The edited field itself receives the message through fireAndThrowError in the same
			// mode.
			this.fireAndThrowError(propName, msg, validationType);
		}
	}

	public Optional<TaxKeyItem> findOverlappingItem(TaxKey parent, Calendar platiOd, Calendar platiDo) {
		// Unlike validatePrekrytiZaznamu, no item is excluded here, so an item already stored in
		// parent counts as overlapping with its own interval.
		return parent.getTaxKeyItems().stream().filter(
				item -> WSCalendarUtil.doesTwoPeriodsOverlap(platiOd, platiDo, item.getPlatiOd(), item.getPlatiDo())).findFirst();
	}

	@SuppressWarnings("unused")
	public void postValPlatiOd(TaxKeyItem taxKeyItem, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException, WSDaoLocalizedException {
		final Calendar newPlatiOd = newPropState.calendarValue();
		// As in TaxKeyBLImpl, the new value of the edited date is paired with the stored value of
		// the other date.
		this.postValPlatnosti(taxKeyItem, newPlatiOd, taxKeyItem.getPlatiDo(), "platiOd"); //$NON-NLS-1$
	}

	@SuppressWarnings("unused")
	public void postValPlatiDo(TaxKeyItem taxKeyItem, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException, WSDaoLocalizedException {
		final Calendar newPlatiDo = newPropState.calendarValue();
		this.postValPlatnosti(taxKeyItem, taxKeyItem.getPlatiOd(), newPlatiDo, "platiDo"); //$NON-NLS-1$
	}

	@SuppressWarnings("unused")
	public void postValTaxAccount(TaxKeyItem taxKeyItem, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		// The account postVal methods perform no checks and only report their field OK.
		this.fireOkPostValidationResult("taxAccount");
	}

	@SuppressWarnings("unused")
	public void postValReverseChargeAccount(TaxKeyItem taxKeyItem, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		this.fireOkPostValidationResult("reverseChargeAccount");
	}

	@SuppressWarnings("unused")
	public void postValDiscountAccount(TaxKeyItem taxKeyItem, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		this.fireOkPostValidationResult("discountAccount");
	}

	public void postValPlatnosti(TaxKeyItem taxKeyItem, Calendar platiOd, Calendar platiDo, String propName) throws WSValidationException {
		this.validatePosloupnostPlatiOdPlatiDo(propName, "platiOd", "platiDo", platiOd, platiDo, false); //$NON-NLS-1$ //$NON-NLS-2$
		// The overlap check runs in post-validation mode, so the error lands on the edited field
		// and its partner.
		this.validatePrekrytiZaznamu(taxKeyItem, platiOd, platiDo, WSValidationConstants.ValidationType.POST_VALIDATION, propName);
		this.fireOkPostValidationResult("platiOd");
		this.fireOkPostValidationResult("platiDo");
	}

	public <T extends Doklad> Ucet getProtiDphUcet(T dokl, TaxKeyItem taxKeyItem) {
		if (taxKeyItem == null) {
			return null;
		}
		boolean isSkontoDokl = false;
		if (isSkontoDokl) {
			return taxKeyItem.getDiscountAccount();
		} else if (this.isActualTaxationDokl(dokl)) {
			// A DoklFak with osobUpravaDph set returns notDueAccount.
			return taxKeyItem.getNotDueAccount();
		}
		// Any other document, including null or a document that is not a DoklFak, gets taxAccount.
		return taxKeyItem.getTaxAccount();
	}

	private boolean isActualTaxationDokl(Doklad doklad) {
		if (doklad instanceof DoklFak) {
			return ((DoklFak) doklad).isOsobUpravaDph();
		}
		return false;
	}
}

/*
 * Business rules for TaxKey records, plus helpers other components use to pick and read tax keys.
 * Each TaxKey is linked to its TaxKeyItem rows through form id 20046, which serves both the
 * visible relation and the lookup of the item logic. Static methods map between VAT rate types and
 * the four taxKey property names. getTaxKeyFilter builds the query offering keys for a given
 * TypUcOp and rate, and getTaxKeyItem picks the item valid on a date. Validation checks the
 * platiOd/platiDo order and that typPlneniK is set; the postVal methods react to single field
 * edits.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.impl.DatumCiselnikBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.ucto.TypUcOp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaxKeyBLImpl extends DatumCiselnikBLImpl<TaxKey> {

	private static final Logger LOG = LoggerFactory.getLogger(TaxKeyBLImpl.class);

	private static final Class<TaxKey> VO_CLAZZ = TaxKey.class;

	/**
	 * @param sessionManager
	 */
	public TaxKeyBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Vraci instanci TaxKeyBLImpl bez ohledu na reference z BL komponenty
	 * ktera doslala ziadost.
	 * 
	 * @param bl
	 * @return instance
	 */
	public static TaxKeyBLImpl instance(WSValueObjectBL bl) {
		// The cast assumes the component registered under CIS_TAX_KEY_ID is this class; any other
		// type makes it throw ClassCastException.
		return (TaxKeyBLImpl) bl.getVoBL(UctoFormConstants.CIS_TAX_KEY_ID);
	}

	@Override
	public WSRelation[] getVisibleRelations() {
		final List<WSRelation> list = new ArrayList<WSRelation>();
		// A single relation is exposed, pointing at the item form through the properties
		// taxKeyItems and taxKey.
		list.add(new WSRelation(getPolozkyFormId(), "taxKeyItems", "taxKey")); //$NON-NLS-1$ //$NON-NLS-2$
		return list.toArray(new WSRelation[0]);
	}

	public static int getPolozkyFormId() {
		// The same id is used by getVisibleRelations and getTaxKeyItemBL, so both refer to the
		// same item form.
		return 20046;
	}

	public TaxKeyItemBLImpl getTaxKeyItemBL() {
		return (TaxKeyItemBLImpl) getVoBL(TaxKeyBLImpl.getPolozkyFormId());
	}

	public boolean isReverseCharge(TaxKey taxKey) {
		if (taxKey == null) {
			return false;
		}

		// True only for the three reverse-charge typPlneniK codes. A null key or a null typPlneniK
		// both give false.
		return Arrays.asList("typPlneni.obojiRCH", "typPlneni.prijataRCH", "typPlneni.uskutecnenaRCH") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.contains(taxKey.getTypPlneniK());
	}

	public WSFilters.WSFilter getTaxKeyFilter(TypUcOp typUcOp, TypSazby sazba) {
		final TypUcOpBLImpl typUcOpBl = (TypUcOpBLImpl) getVoBL(UctoFormConstants.CIS_TYPUCOP_ID);
		// The base filter keeps keys with no rate set and keys whose rate matches sazba, so
		// rate-independent keys are always offered.
		WSFilters.WSFilter filter = WSFilters.or(WSFilters.isNull("typSzbDphK"), WSFilters.eq("typSzbDphK", sazba.getTypSazbyK()));
		// Each missing direction narrows typPlneniK. Without issuing visibility, only
		// typPlneni.uskutecnena remains; without receiving visibility, only the three receiving
		// codes remain. When both apply, the two conditions are joined with AND.
		if (typUcOpBl.hasNoVydejVisibility(typUcOp)) {
			filter = WSFilters.and(filter, WSFilters.eq("typPlneniK", "typPlneni.uskutecnena"));
		}
		if (typUcOpBl.hasNoPrijemVisibility(typUcOp)) {
			filter = WSFilters.and(filter, WSFilters.in("typPlneniK", "typPlneni.obojiRCH", "typPlneni.prijataRCH", "typPlneni.prijata"));
		}
		return filter;
	}

	public static TypSazby getTypSazbyForTaxKey(String propertyName) {
		// This is the inverse of getTaxKeyPropertyNameForVat, for example "taxKeySniz" gives
		// SNIZENA. A null propertyName makes the String switch throw NullPointerException, whereas
		// the reverse method returns null for a null input.
		switch (propertyName) {
			case "taxKeyZakl":
				return TypSazby.ZAKLADNI;
			case "taxKeySniz":
				return TypSazby.SNIZENA;
			case "taxKeySniz2":
				return TypSazby.SNIZENA2;
			case "taxKeyOsv":
				return TypSazby.OSVOBOZENA;
			default:
				throw new IllegalArgumentException("Unknown propertyName value: " + propertyName);
		}
	}

	public static String getTaxKeyPropertyNameForVat(TypSazby typSazby) {
		if (typSazby == null) {
			return null;
		}

		switch (typSazby) {
			case ZAKLADNI:
				return "taxKeyZakl";
			case SNIZENA:
				return "taxKeySniz";
			case SNIZENA2:
				return "taxKeySniz2";
			case OSVOBOZENA:
				return "taxKeyOsv";
			default:
				throw new IllegalArgumentException("Unknown typSazby value: " + typSazby);
		}
	}

	@Override
	public void validate(TaxKey taxKey) throws WSValidationException, WSDaoException {
		super.validate(taxKey);

		// The date-order check runs in full validation mode (true), and the platiOd field receives
		// any error.
		this.validatePosloupnostPlatiOdPlatiDo("platiOd", "platiOd", "platiDo", taxKey.getPlatiOd(), taxKey.getPlatiDo(), true); //$NON-NLS-1$ //$NON-NLS-2$
		this.validateNotNull(taxKey, "typPlneniK");
	}

	@SuppressWarnings("unused")
	public void postValNazev(TaxKey taxKey, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "nazev";
		final String name = newPropState.stringValue();
		// kod is filled from nazev only while it is still empty, so a kod the user typed is never
		// overwritten. For example, nazev "Tuzemsko" with a kod max length of 5 gives "TUZEM", and
		// a shorter name such as "Dph" gives "DPH" because substring stops at the string end.
		if (WSStringUtils.isEmpty(taxKey.getKod())) {
			// zkratím aktuální hodnotu na maximální řetězec pro kod
			final WSValSetting valSetting = this.getValidationSetting("kod");
			final String kod = StringUtils.substring(WSStringUtils.toUpperCase(name), 0, valSetting.getMaxLength());
			taxKey.setKod(kod);
		}
		this.fireOkPostValidationResult(propName);
	}

	@SuppressWarnings("unused")
	public void postValPlatiOd(TaxKey taxKey, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException, WSDaoLocalizedException {
		final Calendar newPlatiOd = newPropState.calendarValue();
		// The edited date comes from the new property state, while the other date is still read
		// from taxKey, so the pair is checked as it will be after the edit.
		this.postValPlatnosti(taxKey, newPlatiOd, taxKey.getPlatiDo(), "platiOd"); //$NON-NLS-1$
	}

	@SuppressWarnings("unused")
	public void postValPlatiDo(TaxKey taxKey, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException, WSDaoLocalizedException {
		final Calendar newPlatiDo = newPropState.calendarValue();
		this.postValPlatnosti(taxKey, taxKey.getPlatiOd(), newPlatiDo, "platiDo"); //$NON-NLS-1$
	}

	public void postValPlatnosti(TaxKey taxKey, Calendar platiOd, Calendar platiDo, String propName)
			throws WSValidationException, WSDaoLocalizedException {
		// The check runs in post-validation mode (false) and reports on whichever field was
		// edited.
		this.validatePosloupnostPlatiOdPlatiDo(propName, "platiOd", "platiDo", platiOd, platiDo, false); //$NON-NLS-1$ //$NON-NLS-2$
		// Both date fields are then reported OK, because the order rule concerns the pair rather
		// than the edited field alone.
		this.fireOkPostValidationResult("platiOd");
		this.fireOkPostValidationResult("platiDo");
	}

	@SuppressWarnings("unused")
	public void postValTypPlneniK(TaxKey taxKey, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "typPlneniK";
		this.fireOkPostValidationResult(propName);
	}

	@Override
	public Set<String> listMassUpdateProperties() {
		// The validity dates are kept out of mass updates, because their order is checked per
		// record.
		final Set<String> massUpdatable = this.listMassUpdatePropertiesByImporter();
		massUpdatable.remove("platiOd");
		massUpdatable.remove("platiDo");
		return massUpdatable;
	}

	@Override
	public String getLokCiselnikName(String propName) {
		// Under DACH legislation typPlneniK is backed by the typPlneniCh list instead of the
		// default one. getPossibleTypyPlneni goes through this method, so its codes follow the
		// same switch.
		if ("typPlneniK".equals(propName) && getProject().isDachLegislativa()) {
			return "typPlneniCh";
		}

		return super.getLokCiselnikName(propName);
	}

	public Optional<TaxKeyItem> getTaxKeyItem(TaxKey taxKey, Calendar datum) {
		if (taxKey == null || taxKey.getTaxKeyItems() == null) {
			return Optional.empty();
		}

		if (datum == null) {
			// Without a date, the comparator is reversed on platiDo, so min returns the item with
			// the latest platiDo.
			return taxKey.getTaxKeyItems().stream().min(Comparator.nullsFirst(Comparator.comparing(TaxKeyItem::getPlatiDo).reversed()));
		}

		// With a date, the first item in list order that Platiable.isValid accepts for that date
		// is returned. The result is empty if none matches.
		return taxKey.getTaxKeyItems().stream().filter(taxKeyItem -> Platiable.isValid(taxKeyItem, datum)).findFirst();
	}

	public List<String> getPossibleTypyPlneni() throws WSDaoException {
		return this.readImportableLokCiselnikValues("typPlneniK", this.getLokCiselnikName("typPlneniK")).stream()
				.map(WSLokCiselnik::getKod)
				.collect(Collectors.toList());
	}
}

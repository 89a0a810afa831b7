/*
 * Business logic for the suppliers of a price list (Dodavatel). It finds the row that matches a
 * Cenik, a company and a currency, works out the purchase price for a quantity from four
 * quantity-limit tiers, and checks that each Cenik/firma/mena combination and each non-zero limit
 * occurs only once. Database lookups use WSFilters built here. The find method changes the BL's
 * shared sort order only for one query. Full validation throws on errors. The limit
 * post-validations only report through fire* methods, while the uniqueness post-validations report
 * the result and still throw.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.ucto.Mena;

import jakarta.persistence.NonUniqueResultException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DodavatelBLImpl extends UctoBLImpl<Dodavatel> {

	private static final Logger LOG = LoggerFactory.getLogger(DodavatelBLImpl.class);

	@SuppressWarnings("hiding")
	private static final Class<Dodavatel> VO_CLAZZ = Dodavatel.class;

	public DodavatelBLImpl(final WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Adds to the base set the delivery-time properties when the project does not support internet
	 * shops, and stavMJ when it does not support the warehouse.
	 */
	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		final Set<String> set = super.createDefaultLicenseRestrictedProperties();
		final boolean iShop = getUctoProject().isInternetoveObchodySupported();
		if(!iShop) {
			set.add("dodaciLhuta");
			set.add("mjDodaciLhuta");
		}
		if(!getUctoProject().isSkladSupported()) {
			set.add("stavMJ");
		}
		return set;
	}

	@Override
	public void setProject(final WSProject project) {
		super.setProject(project);
		// For the valid-suppliers form, the platiOd/platiDo filter is split into its parts. Each
		// part is applied through the firma association with WSFilters.subselect, and the parts
		// are joined with AND to form the secondary filter.
		if(UctoFormConstants.CEN_DODAVATELE_PLATNY_ID == getFormId()) {
			final List<WSFilters.WSFilter> filters = WSFilters.decomposeFilter(createFiltrPlatnostiRok("platiOd", "platiDo"));
			final WSFilters.WSFilter filter = WSFilters.and(filters.stream().map(f -> WSFilters.subselect("firma", f))
			    .collect(Collectors.toList()));
			putSecondaryFilter(filter);
		}
	}

	@Override
	public DodavatelAccessor createAccessor() {
		return new DodavatelAccessor(this);
	}

	protected void initProjectionsForGui() {
		// Only these two form ids get this status support: the master view columns, the listed
		// contact fields of the company, and the name and skupZboz of the Cenik.
		if(getFormInfo().getId() == 6022 || getFormInfo().getId() == 4122) {
			final WSStatusSupport ss = new WSStatusSupport(getVoClass());
			ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
			ss.putAssociationProjection("firma", new String[] { "kod", "nazev", "ulice", "mesto", "tel", "mobil", "fax",
			    "www", "email" });
			ss.putAssociationProjection("cenik", new String[] { "nazev", "skupZboz" });
			getDao().setStatusSupport(ss);
		}
	}

	@Override
	public List<String> getViewMasterProjectionProperties() {
		// stitky is not read as a master projection column. createViewVirtualProperties declares
		// it as virtual, and fillViewVoVirtualProperties fills it from the entity stored under
		// _this.
		final List<String> list = super.getViewMasterProjectionProperties();
		list.remove("stitky");
		return list;
	}

	@Override
	protected Set<String> createViewVirtualProperties() {
		final Set<String> set = super.createViewVirtualProperties();
		set.add("stitky");
		return set;
	}

	@Override
	public void fillViewVoVirtualProperties(final WSViewVo viewVo) {
		super.fillViewVoVirtualProperties(viewVo);
		final Dodavatel masterVo = (Dodavatel)viewVo.getValue("_this");
		viewVo.setValue("stitky", masterVo.getStitky());
	}

	/**
	 * Returns the first row for the Cenik whose firma is empty or equal to the given one, and
	 * whose mena is empty or equal to the given or default currency. Returns null when cenik is
	 * null, without querying.
	 */
	public Dodavatel find(final Cenik cenik, final Adresar firma, final Mena mena) throws WSDaoException {
		if(cenik == null) {
			return null;
		}
		WSFilters.WSFilter firmaFilter = WSFilters.isNull("firma");
		if(firma != null) {
			firmaFilter = WSFilters.or(new WSFilters.WSFilter[] { firmaFilter, WSFilters.eq("firma", firma) });
		}
		final WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("cenik", cenik),
		    firmaFilter, CenikBLImpl.prazdneNeboRovno("mena", menaNeboVychozi(mena)) });
		// The order is a state of this BL that other reads share, so it is set only for this query
		// and restored in finally, even when findFirstTO throws.
		final IOrder[] lastOrder = getOrder();
		try {
			setOrder(new IOrder[] { WSOrder.asc("firma"), WSOrder.asc("mena") });
			return findFirstTO(filter);
		} finally {
			setOrder(lastOrder);
		}
	}

	/**
	 * Finds the Cenik by the supplier's own code kodIndi and the currency. It looks first among
	 * rows for this firma and falls back to rows with no firma only when jedinyCenik returns null
	 * for the first set.
	 */
	public Cenik findCenikByKodIndi(final String kodIndi, final Adresar firma, final Mena mena)
	    throws WSDaoException, NonUniqueResultException {
		final WSFilters.WSFilter kodAMena = WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("kodIndi", kodIndi),
		    CenikBLImpl.prazdneNeboRovno("mena", menaNeboVychozi(mena)) });
		Cenik cenik = CenikBLImpl.jedinyCenik(readTO(WSFilters.and(new WSFilters.WSFilter[] { kodAMena,
		    WSFilters.eq("firma", firma) })), Dodavatel::getCenik);
		if(cenik == null) {
			cenik = CenikBLImpl.jedinyCenik(readTO(WSFilters.and(new WSFilters.WSFilter[] { kodAMena,
			    WSFilters.isNull("firma") })), Dodavatel::getCenik);
		}
		return cenik;
	}

	/**
	 * When the currency is null, the currency from the project settings valid for the current date
	 * is used.
	 */
	private Mena menaNeboVychozi(final Mena mena) throws WSDaoException {
		return mena != null ? mena : getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getMena();
	}

	/**
	 * Returns null when find matches no row. Otherwise it returns the tier price for mnozMj from
	 * getNakupniCenaForMj.
	 */
	public Double findCena(final Cenik cenik, final Adresar firma, final Mena mena, final double mnozMj)
	    throws WSDaoException {
		final Dodavatel dod = find(cenik, firma, mena);
		return dod != null ? getNakupniCenaForMj(dod, mnozMj) : null;
	}

	public String findKodIndi(final Cenik cenik, final Adresar firma, final Mena mena) throws WSDaoException {
		final Dodavatel dod = find(cenik, firma, mena);
		return dod != null ? dod.getKodIndi() : null;
	}

	/**
	 * Creates a BL for the CEN_DODAVATELE_ID form and closes it with try-with-resources. A
	 * WSDaoException is logged and becomes a null result, so the caller never has to handle it.
	 */
	public static String findKodIndiNoExc(final Cenik cenik, final Adresar firma, final WSProject project, final Mena mena) {
		try (DodavatelBLImpl dodBL = (DodavatelBLImpl)WSBLFactory.createBL(UctoFormConstants.CEN_DODAVATELE_ID, project)) {
			return dodBL.findKodIndi(cenik, firma, mena);
		} catch(final WSDaoException ex) {
			LOG.error("findKodIndiNoExc() failed. Returning null.", ex);
			return null;
		}
	}

	@Override
	public void validate(final Dodavatel d) throws WSValidationException, WSDaoException {
		super.validate(d);
		validateUnikatnost(d);
		validateAllLimMNoz(d);
	}

	/**
	 * The error is fired on both cenik and firma, but the exception carries the property name
	 * firma.
	 */
	public void validateUnikatnost(final Dodavatel dod) throws WSValidationException {
		testUnikatnost("firma", dod, dod.getCenik(), dod.getFirma(), dod.getMena(), true, false);
	}

	/**
	 * Provede ověření unikátnosti dodavatele daného ceníku; fireVm a firePvm
	 * určují, zda hlášky vést do validace, resp. do postvalidace.
	 */
	private void testUnikatnost(final String pvPropName, final Dodavatel dod, final Cenik c, final Adresar adr,
			final Mena mena, final boolean fireVm, final boolean firePvm) throws WSValidationException {
		String msg = null;
		int severity = WSValidationConstants.OK_SEVERITY;
		try {
			msg = getUnikatnostError(dod, c, adr, mena);
			if(msg != null) {
				severity = WSValidationConstants.ERROR_SEVERITY;
			}
		} catch(final WSDaoLocalizedException ex) {
			msg = ex.getLocalizedMessage();
			severity = WSValidationConstants.ERROR_SEVERITY;
		}
		if(fireVm) {
			fireValidationResult("cenik", severity, msg);
			fireValidationResult("firma", severity, msg);
		}
		if(firePvm) {
			firePostValidationResult("cenik", severity, msg);
			firePostValidationResult("firma", severity, msg);
		}
		// The exception is thrown whatever the fire flags are, so the postVal* callers also end
		// early on a duplicate.
		if(severity == WSValidationConstants.ERROR_SEVERITY) {
			throw new WSValidationException(pvPropName, msg);
		}
	}

	/**
	 * True when dod has the same Cenik and also the same firma and mena. A null argument matches
	 * only a null field; for example, adr null matches a row with no firma.
	 */
	private static boolean isNotUniqe(final Dodavatel dod, final Cenik c, final Adresar adr, final Mena mena) {
		if(c == null) {
			return false;
		}
		boolean notUnique = c.equals(dod.getCenik());
		if(adr == null) {
			notUnique &= dod.getFirma() == null;
		} else {
			notUnique &= adr.equals(dod.getFirma());
		}
		if(mena == null) {
			notUnique &= dod.getMena() == null;
		} else {
			notUnique &= mena.equals(dod.getMena());
		}
		return notUnique;
	}

	/**
	 * The database counterpart of isNotUniqe: same cenik, firma and mena, where null means IS
	 * NULL. A persistent dod excludes its own id so that a saved row is not counted against
	 * itself. Returns null when c is null.
	 */
	public WSFilters.WSFilter getUnikatnostFilter(final Dodavatel dod, final Cenik c, final Adresar adr, final Mena mena) {
		if(c == null) {
			return null;
		}
		final List<WSFilters.WSFilter> filters = new ArrayList<>();
		if(dod != null && dod.isPersistent()) {
			filters.add(WSFilters.ne("id", Integer.valueOf(dod.getId())));
		}
		filters.add(WSFilters.eq("cenik", c));
		if(adr == null) {
			filters.add(WSFilters.isNull("firma"));
		} else {
			filters.add(WSFilters.eq("firma", adr));
		}
		if(mena == null) {
			filters.add(WSFilters.isNull("mena"));
		} else {
			filters.add(WSFilters.eq("mena", mena));
		}
		final WSFilters.WSFilter filter = WSFilters.and(filters.toArray(new WSFilters.WSFilter[filters.size()]));
		return filter;
	}

	/**
	 * Returns the not-unique message or null. The in-memory supplier cache of the Cenik is checked
	 * before the database, so unsaved rows in the cache are also compared.
	 */
	private String getUnikatnostError(final Dodavatel dod, final Cenik c, final Adresar adr, final Mena mena)
			throws WSDaoLocalizedException {
		if(c == null) {
			return null;
		}
		final String cenikDodavTestUniqueNotUniqueMessage = getMessage("cenikDodavTestUniqueNotUnique", //
				"Vybraná firma byla již dříve zařazena mezi dodavatele.");
		// nejprve zkus najit unikatniho dodavatele pro dodavatele, ktery je v
		// cache
		final Dodavatel stejnyDod = c.getDodavateleCache().stream()
				.filter(d -> !d.equalsIgnoreVersion(dod) && isNotUniqe(d, c, adr, mena)).findFirst().orElse(null);
		if(stejnyDod != null) {
			return cenikDodavTestUniqueNotUniqueMessage;
		}
		// pokud zde nic neni, zkus podobny filtr na db
		final WSFilters.WSFilter filter = getUnikatnostFilter(dod, c, adr, mena);
		if(filter == null) {
			return null;
		}
		try {
			// Any count above zero means a duplicate. A DAO failure is wrapped in a
			// WSDaoLocalizedException with a localized message, and testUnikatnost turns it into
			// an error.
			final int count = readRowCount(filter);
			if(count <= 0) {
				return null;
			}
		} catch(final WSDaoException ex) {
			final String msg = getMessage("cenikDodavTestUniqueChyba", //
					"Ověření unikátnosti dodavatele selhalo.");
			throw new WSDaoLocalizedException(msg, ex);
		}
		return cenikDodavTestUniqueNotUniqueMessage;
	}

	/**
	 * Tests uniqueness with the new cenik value in place of the stored one and fires
	 * post-validation results only. The OK result below is reached only when testUnikatnost did
	 * not throw.
	 */
	public void postValCenik(final Dodavatel d, final WSPropertyState oldPropState, final WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "cenik";
		final Cenik newCenik = (Cenik)newPropState.getValue();
		testUnikatnost(propName, d, newCenik, d.getFirma(), d.getMena(), false, true);
		fireOkPostValidationResult(propName);
	}

	public void postValFirma(final Dodavatel d, final WSPropertyState oldPropState, final WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "firma";
		final Adresar newFirma = (Adresar)newPropState.getValue();
		testUnikatnost(propName, d, d.getCenik(), newFirma, d.getMena(), false, true);
		fireOkPostValidationResult(propName);
	}

	public void postValMena(final Dodavatel d, final WSPropertyState oldPropState, final WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "mena";
		final Mena newMena = (Mena)newPropState.getValue();
		testUnikatnost(propName, d, d.getCenik(), d.getFirma(), newMena, false, true);
		fireOkPostValidationResult(propName);
	}

	/**
	 * Indices 0 to 3 map limMnoz2 to limMnoz5 onto the positions in the lists built by
	 * checkAllLimMnoz and getExtraNakupniCeny.
	 */
	public void postValLimMnoz2(final Dodavatel dodavatel, final WSPropertyState oldPropState,
	    final WSPropertyState newPropState) throws WSValidationException {
		postValAllLimMnoz(dodavatel, newPropState, 0);
	}

	public void postValLimMnoz3(final Dodavatel dodavatel, final WSPropertyState oldPropState,
	    final WSPropertyState newPropState) throws WSValidationException {
		postValAllLimMnoz(dodavatel, newPropState, 1);
	}

	public void postValLimMnoz4(final Dodavatel dodavatel, final WSPropertyState oldPropState,
	    final WSPropertyState newPropState) throws WSValidationException {
		postValAllLimMnoz(dodavatel, newPropState, 2);
	}

	public void postValLimMnoz5(final Dodavatel dodavatel, final WSPropertyState oldPropState,
	    final WSPropertyState newPropState) throws WSValidationException {
		postValAllLimMnoz(dodavatel, newPropState, 3);
	}

	/**
	 * The exception is caught here because with fireVal false, checkLimMnoz reports only through
	 * fire* methods.
	 */
	private void postValAllLimMnoz(final Dodavatel dodavatel, final WSPropertyState newPropertyState,
	    final int changedIndex) {
		try {
			checkAllLimMnoz(dodavatel, newPropertyState, changedIndex, false, true);
		} catch(final WSValidationException e) {
			// výjimka se ignoruje, výsledek je předán přes fire* metody
		}
	}

	private void validateAllLimMNoz(final Dodavatel dodavatel) throws WSValidationException {
		checkAllLimMnoz(dodavatel, null, -1, true, false);
	}

	/**
	 * Checks all four limits, not only the changed one, and uses the new value at changedIndex.
	 * For example, changedIndex 1 with a new value of 10 checks limMnoz3 as 10. validateAllLimMNoz
	 * passes -1, so only stored values are used.
	 */
	private void checkAllLimMnoz(final Dodavatel dodavatel, final WSPropertyState newPropertyState,
	    final int changedIndex, final boolean fireVal, final boolean firePostVal) throws WSValidationException {
		final List<Pair<String, Double>> namesValues = new ArrayList<>(4);
		namesValues.add(Pair.of("limMnoz2", Double.valueOf(dodavatel.getLimMnoz2())));
		namesValues.add(Pair.of("limMnoz3", Double.valueOf(dodavatel.getLimMnoz3())));
		namesValues.add(Pair.of("limMnoz4", Double.valueOf(dodavatel.getLimMnoz4())));
		namesValues.add(Pair.of("limMnoz5", Double.valueOf(dodavatel.getLimMnoz5())));

		int limitIndex = 0;
		for(final Pair<String, Double> nameValue : namesValues) {
			final double limit = changedIndex == limitIndex ? ((Double)newPropertyState.getValue()).doubleValue()
			    : nameValue.getValue().doubleValue();
			checkLimMnoz(dodavatel, limit, nameValue.getKey(), limitIndex, fireVal, firePostVal);
			limitIndex++;
		}
	}

	/**
	 * Removes this limit's own slot by index and compares the limit with the other three stored
	 * limits. Double values are unboxed, so the comparison is numeric. A zero limit is never
	 * reported. For example, with stored limits 5, 10, 0, 0, checking index 1 with value 5 is a
	 * duplicate.
	 */
	private void checkLimMnoz(final Dodavatel dodavatel, final double limMnozMj, final String propName, final int index,
	    final boolean fireVal, final boolean firePostVal) throws WSValidationException {
		final List<Pair<Double, Double>> nakupniCeny = getExtraNakupniCeny(dodavatel);
		nakupniCeny.remove(index);
		if(limMnozMj != 0.0 && nakupniCeny.stream().anyMatch(p -> p.getLeft() == limMnozMj)) {
			final String msg = getMessage("cenikLimitNotUniqueError", "Limit množství musí být unikátní.");
			// With firePostVal set, a duplicate is fired as a validation error; with fireVal set,
			// it is thrown.
			if(firePostVal) {
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			}
			if(fireVal) {
				throw new WSValidationException(propName, msg);
			}
		}
		if(firePostVal) {
			fireOkPostValidationResult(propName);
		}
	}

	/**
	 * Picks the tier with the largest non-zero limit not above mnozMj and returns its price, or
	 * the base nakupCena when no tier fits. For example, limits 10 and 50 with prices 9 and 8 give
	 * 9 for mnozMj 30, 8 for 50, and nakupCena for 5.
	 */
	public double getNakupniCenaForMj(final Dodavatel dodavatel, final double mnozMj) {
		return getExtraNakupniCeny(dodavatel).stream()
				.filter(limMjCena -> (limMjCena.getLeft()).doubleValue() != 0
						&& limMjCena.getLeft().doubleValue() <= mnozMj)
				.max(Comparator.comparing(Pair::getLeft)).map(Pair::getRight)
				.orElse(Double.valueOf(dodavatel.getNakupCena())).doubleValue();
	}

	/**
	 * Four (limit, price) pairs in the fixed order limMnoz2/nakupCena2 through
	 * limMnoz5/nakupCena5. A new list is built on each call, so checkLimMnoz can remove from it.
	 */
	private List<Pair<Double, Double>> getExtraNakupniCeny(final Dodavatel dodavatel) {
		final List<Pair<Double, Double>> result = new ArrayList<>();
		result.add(Pair.of(Double.valueOf(dodavatel.getLimMnoz2()), Double.valueOf(dodavatel.getNakupCena2())));
		result.add(Pair.of(Double.valueOf(dodavatel.getLimMnoz3()), Double.valueOf(dodavatel.getNakupCena3())));
		result.add(Pair.of(Double.valueOf(dodavatel.getLimMnoz4()), Double.valueOf(dodavatel.getNakupCena4())));
		result.add(Pair.of(Double.valueOf(dodavatel.getLimMnoz5()), Double.valueOf(dodavatel.getNakupCena5())));
		return result;
	}
}

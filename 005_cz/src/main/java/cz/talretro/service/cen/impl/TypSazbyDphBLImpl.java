/*
 * Validates records that tie a price list and a state to a VAT rate type over a validity period.
 * On save, validate checks that the dates are in order and that no other record for the same price
 * list and state overlaps the period. On a single property change, post-validation runs the same
 * overlap check and then checks whether the state and type have VAT rates covering the period,
 * reporting a warning if they do not. VAT rates are read once per instance and cached, and rates
 * of one state and type that touch end to start are merged before the coverage test.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.nast.SazbaDph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypSazbyDphBLImpl extends UctoBLImpl<TypSazbyDph> {	
	private static final Logger LOG = LoggerFactory.getLogger(TypSazbyDphBLImpl.class);
	
	/**
	 * The four properties whose post-validation states are set together, so an error or warning
	 * moves to the property just edited and the others are reset to OK.
	 */
	private static final List<String> PROPERTY_NAMES = Arrays.asList("stat", "typSzbDphK", "platiOd", "platiDo");
	/**
	 * Start dates of rates treated as defaults; a CZ or SK rate uses the 1993 value and every
	 * other state uses the 2015 value.
	 */
	private static final Calendar DEFAULT_SAZBA_VALID_FROM = new GregorianCalendar(2015, Calendar.JANUARY, 1);
	private static final Calendar DEFAULT_SAZBA_VALID_FROM_CZ_SK = new GregorianCalendar(1993, Calendar.JANUARY, 1);
	
	private static final Class<TypSazbyDph> VO_CLAZZ = TypSazbyDph.class;

	/**
	 * Cache filled on the first call of getAllSazbyDph; in the shown code it is only assigned
	 * while null, so rates are read once per instance.
	 */
	private List<SazbaDph> allSazbyDph;

	public TypSazbyDphBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public boolean isPropertyChangePossible(TypSazbyDph typSazbyDph, String propertyName,
			Object newPropertyValue) {
		// The price list can be set only while it is still null; every other property may change
		// freely.
		return 
			 !"cenik".equals(propertyName)
			|| ((typSazbyDph.getCenik() == null));
	}
	
	@Override
	public void validate(TypSazbyDph typSazby) throws WSValidationException, WSDaoException {
		// Order matters: inherited checks first, then date order, then the overlap test, which
		// throws on a clash.
		super.validate(typSazby);

		validatePosloupnostPlatiOdPlatiDo("platiOd", "platiOd", "platiDo", typSazby.getPlatiOd(),
				typSazby.getPlatiDo(), true);

		// fireValidationResult is true and firePostValResult is false, so the result is reported
		// as a validation result under the state property.
		testUnikatnost("stat", typSazby, typSazby.getCenik(), typSazby.getStat(), typSazby.getPlatiOd(),
				typSazby.getPlatiDo(), true, false);
	}
	
	
	/* 
	 * Postvalidace jednotlivých vlastností
	 */
	
	public void postValStat(TypSazbyDph typSazbyDph, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException, WSDaoException {
		Stat stat = (Stat) newPropState.getValue();
		Calendar platiOd = typSazbyDph.getPlatiOd();
		Calendar platiDo = typSazbyDph.getPlatiDo();

		// The new state comes from the pending change, while dates and type are still the stored
		// values.
		postValidate(typSazbyDph, "stat", platiOd, platiDo, stat, typSazbyDph.getTypSzbDphK());
	}

	public void postValPlatiOd(TypSazbyDph typSazDph, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException {
		Calendar platiOd = (Calendar) newPropState.getValue();
		Calendar platiDo = typSazDph.getPlatiDo();

		// The new start is checked against the stored end; postValPlatiDo mirrors this for the end
		// date.
		postValidateDates(typSazDph, "platiOd", platiOd, platiDo);
	}
	
	public void postValPlatiDo(TypSazbyDph typSazDph, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException {
		Calendar platiDo = (Calendar) newPropState.getValue();
		Calendar platiOd = typSazDph.getPlatiOd();

		postValidateDates(typSazDph, "platiDo", platiOd, platiDo);
	}

	public void postValTypSzbDphK(TypSazbyDph typSazbyDph, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSDaoException, WSValidationException {
		String newTypSazbyDph = (String) newPropState.getValue();
		postValidate(typSazbyDph, "typSzbDphK", typSazbyDph.getPlatiOd(), typSazbyDph.getPlatiDo(), typSazbyDph.getStat(), newTypSazbyDph);
	}

	private void postValidateDates(TypSazbyDph typSazbyDph, String propName, Calendar platiOd,
			Calendar platiDo) throws WSValidationException, WSDaoException {
		// The final false passes a different flag than validate uses, so date order is checked
		// here in the post-validation mode.
		validatePosloupnostPlatiOdPlatiDo(propName, "platiOd", "platiDo", platiOd, platiDo, false);
		postValidate(typSazbyDph, propName, platiOd, platiDo, typSazbyDph.getStat(), typSazbyDph.getTypSzbDphK());
	}

	private void postValidate(TypSazbyDph typSazbyDph, String propName, Calendar platiOd, Calendar platiDo,
			Stat stat, String typSazbyDphK) throws WSValidationException, WSDaoException {
		// Throws when another record overlaps, so the coverage check below runs only for a unique
		// period.
		testUnikatnost(propName, typSazbyDph, typSazbyDph.getCenik(), stat, platiOd, platiDo, false, true);
		if (isSazbaNotDefined(stat, typSazbyDphK, platiOd, platiDo)) {
			fireSazbaNotDefinedWarning(propName);
		} else {
		fireOkPostValidationResult(propName);
		}
	}
	
	/* 
	 * Pomocné metody pro postvalidaci jednotlivých vlastností
	 */
	
	/**
	 * Zjisti, zda v obdobi mezi danym plati od do neexistuje sazba DPH
	 * pro dany stat a typ sazby.
	 * 
	 * @param stat Stat
	 * @param typSzbDphK Typ sazby
	 * @param platiOd datum plati od
	 * @param platiDo datum plati do
	 * @return true, pokud obdobi neni pokryto zadnou sazbou DPH
	 * @throws WSDaoException 
	 */
	private boolean isSazbaNotDefined(Stat stat, String typSzbDphK, Calendar platiOd, Calendar platiDo) throws WSDaoException {
		// Without both a state and a type there is nothing to look up, so no warning is raised
		// (false at the end).
		if(ObjectUtils.allNotNull(stat, typSzbDphK)) {
			// A merged rate passes when WSCalendarUtil.isPeriodInPeriod accepts the edited period
			// against the rate's validity dates.
			Predicate<SazbaDph> sazbaChecker = s -> WSCalendarUtil.isPeriodInPeriod(platiOd, platiDo, s.getPlatiOdData(), s.getPlatiDoData());
					
			List<SazbaDph> mergedContinuousSazby = mergeContinuousSazby(getAllSazbyDph(), typSzbDphK, stat);

			// True only if no merged rate passes, meaning the period is not covered.
			return mergedContinuousSazby.stream().noneMatch(sazbaChecker);
		}
		
		return false;
	}
	
	/* 
	 * Sloucim spojite sazby, ktere se dotykaji.
	 */
	private List<SazbaDph> mergeContinuousSazby(List<SazbaDph> sazby, String typSzbDphK, Stat stat) {
		// Keeps the rates of the given type and state, sorted by start date so each rate is
		// compared with earlier ones.
		List<SazbaDph> sazbyOfType = sazby.stream()
				.filter(s -> s.getTypSzbDphK().equals(typSzbDphK) && s.getStat().equals(stat))
				.sorted(Comparator.comparing(SazbaDph::getPlatiOdData)).collect(Collectors.toList());
		
		List<SazbaDph> mergedContinuousSazby = new ArrayList<>();
		
		for (SazbaDph sazba : sazbyOfType) {
			/* Kdyz je seznam sazeb prazdny, rovnou ho naplnim a pokracuji */
			if (mergedContinuousSazby.isEmpty()) {
				SazbaDph sazbaCopy = (SazbaDph) sazba.clone(); /* Klonuji kvuli spojovani sazeb */
				// Only the first, earliest rate has its start replaced, possibly with null meaning
				// unbounded.
				sazbaCopy.setPlatiOdData(getSazbaPlatiOdOrNullIfDefault(sazbaCopy));
				mergedContinuousSazby.add(sazbaCopy);
				continue;
			}

			/* Pokud existuje sazba, ktera plati do dne pred zacatkem vstupni sazby,
			 * nastavim jeji plati do na hodnotu vstupni sazby. */
			Optional<SazbaDph> sazbaBefore = mergedContinuousSazby.stream()
					.filter(
						merged -> merged.getPlatiDoData() != null
						&& isOneDayBefore(merged.getPlatiDoData(), sazba.getPlatiOdData())
					)
					.findFirst();
			
			// Example: rates 1 Jan–30 Jun and 1 Jul–open give one entry 1 Jan–open, because 30 Jun
			// plus one day is 1 Jul.
			if(sazbaBefore.isPresent()) {
				// Extends the earlier rate to this rate's end, which may be null and makes the
				// merged rate open-ended.
				sazbaBefore.get().setPlatiDoData(sazba.getPlatiDoData());
			} else {
				// A gap or overlap keeps the rate as a separate entry; changes work on clones
				// rather than the cached rates.
				mergedContinuousSazby.add((SazbaDph) sazba.clone() /* Klonuji kvuli spojovani sazeb */);
			}
		}
		
		return mergedContinuousSazby;
	}

	private boolean isOneDayBefore(Calendar dayBefore, Calendar dayAfter) {
		Calendar dayBeforePlusDay = (Calendar) dayBefore.clone();
		dayBeforePlusDay.add(Calendar.DATE, 1);
		// The end date is cloned before adding a day so the rate's own date is not changed; 31 Dec
		// becomes 1 Jan and matches a rate starting 1 Jan.
		return DateUtils.isSameDay(dayBeforePlusDay, dayAfter);
	}
	
	/* Existuji defaultni datumy platnosti sazeb, ktere se nahradi hodnotou null. */
	private Calendar getSazbaPlatiOdOrNullIfDefault(SazbaDph s) {
		Calendar sazbaPlatiOdData = s.getPlatiOdData();

		// The state code selects which default start date applies.
		Calendar defaultDate = (Arrays.asList("CZ", "SK").contains(s.getStat().getKod()) ? 
						DEFAULT_SAZBA_VALID_FROM_CZ_SK : 
						DEFAULT_SAZBA_VALID_FROM);
		// When WSCalendarUtil.isBeforeOrSameDay(defaultDate, start) holds, the start becomes null.
		if (WSCalendarUtil.isBeforeOrSameDay(defaultDate, sazbaPlatiOdData)) {
			sazbaPlatiOdData = null;
		}
		return sazbaPlatiOdData;
	}

	private void fireSazbaNotDefinedWarning(String propName) {
		// Other properties are reset to OK so only the edited property carries the warning.
		PROPERTY_NAMES.stream()
			.filter(p -> !p.equals(propName))
			.forEach(otherProp -> fireOkPostValidationResult(otherProp)
		);

		// Warning severity: the change is reported but not rejected.
		firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, getMessage("typSazbyDphSazbaNotDefined", "Pro daný stát a období není tento typ sazby definovaný."));
	}
	
	/* Cachovane lazy nacteni vsech sazeb DPH */
	private List<SazbaDph> getAllSazbyDph() throws WSDaoException {
		if(allSazbyDph == null) {
			// The VAT rates come from the business object registered for the VAT settings form.
			SazbaDphBLImpl sazbaBL = (SazbaDphBLImpl) getVoBL(UctoFormConstants.NASTAV_DPH_ID);
			allSazbyDph = sazbaBL.readAll();
		}

		return allSazbyDph;
	}
	
	private void testUnikatnost(String propertyName, TypSazbyDph typSazbyDph, Cenik cenik, Stat stat, Calendar platiOd, Calendar platiDo, boolean fireValidationResult, boolean firePostValResult) throws WSValidationException {
		String msg = null;
		int severity = WSValidationConstants.OK_SEVERITY;
		
		// A present value holds either the overlap message or the localized text of a read
		// failure.
		Optional<String> unikatnostError = getUnikatnostError(typSazbyDph, cenik, stat, platiOd, platiDo);
		if(unikatnostError.isPresent()) {
			severity = WSValidationConstants.ERROR_SEVERITY;
			msg = unikatnostError.get();
		}

		// Used by validate; post-validation reports through the block below instead.
		if(fireValidationResult) {
			fireValidationResult(propertyName, severity, msg);
		}

		if(firePostValResult) {
			/* Nastavim postvalidacni uspech pro ostatni, nesouvisejici vlastnosti */
			PROPERTY_NAMES.stream()
				.filter(p -> !p.equals(propertyName))
				.forEach(otherProp -> fireOkPostValidationResult(otherProp)
			);

			/* Nastavim postvalidacni chybu nebo uspech pro tu, ktere se tyka */
			if (WSValidationUtil.isBlank(msg) && (severity == WSValidationConstants.OK_SEVERITY)) {
				// No message and OK severity give an OK result; otherwise the error goes to the
				// edited property.
				fireOkPostValidationResult(propertyName);
			} else {
				firePostValidationResult(propertyName, severity, msg);
			}
		}

		// Throws after reporting, so callers stop on a clash.
		if (severity == WSValidationConstants.ERROR_SEVERITY) {
			throw new WSValidationException(propertyName, msg);
		}
	}
	
	/**
	 * Vrati chybovou hlasku, pokud pro dany cenik, stat a obdobi jiz existuje
	 * jiny typ sazby DPH.
	 * @param typSazbyDph Modifikovana sazba, ktera je z kontroly vyloucena
	 * 
	 * @param cenik Cenik
	 * @param stat Stat
	 * @param platiOd Plati od
	 * @param platiDo Plati do
	 * @return chybova hlaska, nebo prazdna hodnota, pokud je sazba unikatni
	 */
	private Optional<String> getUnikatnostError(TypSazbyDph typSazbyDph, Cenik cenik, Stat stat, Calendar platiOd, Calendar platiDo){ {
		try {
			Optional<TypSazbyDph> sazbaDph = getSazbaDph(cenik, stat, platiOd, platiDo, typSazbyDph);
			if (sazbaDph.isPresent()) {
				// The message shows the clashing record's ID and its period, with open ends given
				// as the unbounded text.
				return Optional.of(getMessage("typSazbyDphNotUnique", "V zadaném období pro tento stát již existuje jiný typ sazby DPH. (ID: %p, %p - %p)", 
					sazbaDph.get().getId(), getLocalizedDate(sazbaDph.get().getPlatiOd()), getLocalizedDate(sazbaDph.get().getPlatiDo())));
			}
		} catch (WSDaoLocalizedException ex) {
			// A read failure is reported as a uniqueness error, so validation fails with the read
			// error text.
			return Optional.of(ex.getLocalizedMessage());
		}
		
		return Optional.empty();
	}
	}

	private String getLocalizedDate(Calendar calendar) {
		// A null date means an open end and is shown as the localized unbounded text.
		return calendar == null ? getMessage("platiOdDoNeomezeno", "neomezeno") : WSFormatUtil.formatToShortDateNoZeroesWithSpaces(calendar);
	}

	public WSFilters.WSFilter getUnikatnostFilter(TypSazbyDph typSazbyDph, Cenik cenik, Stat stat) {
		List<WSFilters.WSFilter> filters = new ArrayList<>();
		// A stored record is excluded by its ID so it does not clash with itself; a new record has
		// nothing to exclude.
		if (typSazbyDph != null && typSazbyDph.isPersistent()) {
			filters.add(WSFilters.ne("id", typSazbyDph.getId()));
		}

		filters.add(WSFilters.eq("cenik", cenik));
		filters.add(WSFilters.eq("stat", stat));

		return WSFilters.and(filters.toArray(new WSFilters.WSFilter[0]));
	}

	public Optional<TypSazbyDph> getTypSazbyDph(Cenik cenik, Stat stat,
			Calendar datum) throws WSDaoLocalizedException {
		// Looks up the record valid on one day by using the date as both ends, with no record
		// excluded; a null date returns empty.
		return datum == null ? Optional.empty() : getSazbaDph(cenik, stat, datum, datum, null);
	}

	private Optional<TypSazbyDph> getSazbaDph(Cenik cenik, Stat stat, Calendar platiOd,
			Calendar platiDo, TypSazbyDph typSazbyDph) 
			throws WSDaoLocalizedException {
		// With no price list or no state there can be no clash.
		if (!ObjectUtils.allNotNull(cenik, stat)) {
			return Optional.empty();
		}
		
		WSFilters.WSFilter filter = getUnikatnostFilter(typSazbyDph, cenik, stat);
		try {
			// A null read result is treated as an empty list.
			List<TypSazbyDph> typySazbySeStatem = ObjectUtils.defaultIfNull(readTO(filter), Collections.emptyList());
			// Returns the first record whose period overlaps according to
			// WSCalendarUtil.doesTwoPeriodsOverlap; the order comes from readTO.
			return typySazbySeStatem.stream().filter(s -> WSCalendarUtil.doesTwoPeriodsOverlap(platiOd, platiDo, s.getPlatiOd(), s.getPlatiDo())).findFirst();
		} catch (WSDaoException e) {
			String msg = getMessage("typSazbyDphReadingError", "Chyba při získávání typu sazby DPH.");
			throw new WSDaoLocalizedException(msg, e);
		}
	}

	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		if ("stat".equals(fkPropName)) {
			// The state foreign key opens a fixed form ID; every other property is resolved by the
			// superclass.
			return 20020;
		} else {
			return super.getFkPropertyFormId(fkPropName);
		}
	}

}

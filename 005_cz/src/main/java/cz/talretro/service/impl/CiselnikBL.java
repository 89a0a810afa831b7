/*
 * Provides shared default behaviour for code-list business logic, mixed into both table and view
 * BL implementations. It trims and extends the default visible and full-text properties, picks the
 * localized name property for the request language, answers validity checks, and keeps a named
 * validity filter in step with the enabled flag. Two of the isPlatny overloads funnel into the
 * accounting-period variant, which here returns true for every entry. Implementors that need a
 * real check override that variant.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSCiselnikBL;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;
import java.util.Set;
import java.util.function.Supplier;

public interface CiselnikBL<T extends Ciselnik> extends
		WSCiselnikBL,
		UctoBL<T>,
		WSValueObjectBL<T> {

	/**
	 * Key under which the validity filter is stored and removed among the property filters.
	 */
	String FILTR_PLATNOSTI = "filtrPlatnosti";

	default Set<String> filterDefaultVisibleProperties(Set<String> defaultVisibleProperties) {
		defaultVisibleProperties.remove("visible");
		return defaultVisibleProperties;
	}

	default Set<String> filterDefaultFullTextSearchProperties(Set<String> defaultFullTextSearchProperties){
		defaultFullTextSearchProperties.add("nazev");
		String l10nNazevProperty = getL10nNazevProperty();
		if (l10nNazevProperty !=null){
			defaultFullTextSearchProperties.add(l10nNazevProperty);
		}
		return defaultFullTextSearchProperties;
	}
	
	/**
	 * Maps the request locale to a name column by position: the i-th project language uses the
	 * i-th entry. For example, with project languages {cs, en}, a request in en yields nazevA.
	 * Languages that don't match fall back to nazev.
	 */
	default String getL10nNazevProperty(){
		// pořadí odpovídá jazykům projektu
		String[] nazvyProperties = new String[] {
			"nazev",
			"nazevA",
			"nazevB",
			"nazevC" };
		String reqLangCode = getBundle().getLocaleCode();
		String[] langCodes = getProject().getLangsType();
		for (int i = 0; i < langCodes.length ; i++) {
			if (reqLangCode.equalsIgnoreCase(langCodes[i])) {
				return nazvyProperties[i];
			}
		}
		return "nazev";
	}
	
	default boolean isPlatny(T cis, Calendar datum) throws WSDaoException {
		UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		UcetniObdobi uo = ucetniObdobiBL.findUcetniObdobiKDatu(datum);
		return isPlatny(cis, uo);
	}

	default boolean isPlatny(T cis) {
		return isPlatny(cis, getUctoProject().getUcetniObdobi());
	}

	default boolean isPlatny(T cis, UcetniObdobi uo) {
		return true;
	}

	/**
	 * Returns cis only if it is valid in the current accounting period. The BL is obtained from
	 * the supplier only when cis is non-null.
	 */
	static <T extends Ciselnik, E extends CiselnikBL<T>> T nullIfNeplatny(Supplier<E> bl, T cis) {
		if (cis == null) {
			return null;
		}
		return bl.get().isPlatny(cis) ? cis : null;
	}

	/**
	 * Does nothing until a project with an accounting period is set. Otherwise it removes the
	 * filter when filtering is disabled or the global testShowNotvalidDials switch is on, and
	 * installs a freshly built filter in every other case.
	 */
	default void refreshFilterPlatnosti() {
		if (getUctoProject() == null || getUctoProject().getUcetniObdobi() == null) {
			return;
		}

		if (!isFiltrPlatnostiEnabled() || WSUIUtil.testShowNotvalidDials) {
			removePropertyFilter(FILTR_PLATNOSTI);
		} else {
			putFiltrPlatnosti(createFiltrPlatnosti());
		}

	}

	default void putFiltrPlatnosti(WSFilters.WSFilter filter) {
		putPropertyFilter(FILTR_PLATNOSTI, filter);
	}
}

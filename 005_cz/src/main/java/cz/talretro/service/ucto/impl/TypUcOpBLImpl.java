/*
 * Business logic for the TypUcOp code list: it tracks which module flags (receipt or issue per
 * module) a type carries, builds filters that narrow types by module for selection components,
 * hides or license-restricts columns by project capabilities, and validates counter accounts and
 * tax keys against the selected modules. ModulProps is the shared table that links each module
 * property name to its flag reader and its movement direction. The visibility checks, the
 * counter-account resets, the default filter and the filter-group preparer all derive from it.
 * setFormInfo has to run first, because the form-dependent default filter reads the form id, and
 * the post-validation handlers clear counter accounts that validate would otherwise report as
 * errors.
 */
package cz.talretro.service.ucto.impl;

import static cz.talretro.dao.query.WSFilters.andSkipNulls;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.or;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationConstants.ValidationType;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.impl.ObdCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.vyk.impl.DanovaEvidenceBLImpl;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypUcOpBLImpl extends ObdCiselnikBLImpl<TypUcOp> {

	private static final Logger LOG = LoggerFactory.getLogger(TypUcOpBLImpl.class);

	private static final Class<TypUcOp> VO_CLAZZ = TypUcOp.class;

	/**
	 * Movement direction of a module entry; NEURCENO is given to the aggregate entries BAN, POK
	 * and SKL and to INT, so isPrijem and isVydej are false for them.
	 */
	private enum TypPohybu {
		PRIJEM, VYDEJ, NEURCENO;
	}

	/**
	 * Moduly typu operace: název propertiny modulu, výraz vracející její hodnotu
	 * a typ pohybu (příjem / výdej / neurčeno) daného modulu.
	 */
	public enum ModulProps {
		FAV(TypPohybu.PRIJEM, "modulFav", TypUcOp::isModulFav),
		FAP(TypPohybu.VYDEJ, "modulFap", TypUcOp::isModulFap),
		PHL(TypPohybu.PRIJEM, "modulPhl", TypUcOp::isModulPhl),
		ZAV(TypPohybu.VYDEJ, "modulZav", TypUcOp::isModulZav),
		TXP(TypPohybu.PRIJEM, "modulTxp", TypUcOp::isModulTxp),
		TXZ(TypPohybu.VYDEJ, "modulTxz", TypUcOp::isModulTxz),
		/**
		 * Aggregate entry whose key "BAN" is not a TypUcOp property but a filter key; it is
		 * selected when either bank flag is set, and being NEURCENO it never counts toward receipt
		 * or issue visibility, which comes only from BAN_P and BAN_V.
		 */
		BAN(TypPohybu.NEURCENO, "BAN", typ -> typ.isModulBanP() || typ.isModulBanV()),
		BAN_P(TypPohybu.PRIJEM, "modulBanP", TypUcOp::isModulBanP),
		BAN_V(TypPohybu.VYDEJ, "modulBanV", TypUcOp::isModulBanV),
		POK(TypPohybu.NEURCENO, "POK", typ -> typ.isModulPokP() || typ.isModulPokV()),
		POK_P(TypPohybu.PRIJEM, "modulPokP", TypUcOp::isModulPokP),
		POK_V(TypPohybu.VYDEJ, "modulPokV", TypUcOp::isModulPokV),
		SKL(TypPohybu.NEURCENO, "SKL", typ -> typ.isModulSklP() || typ.isModulSklV()),
		SKL_P(TypPohybu.PRIJEM, "modulSklP", TypUcOp::isModulSklP),
		SKL_V(TypPohybu.VYDEJ, "modulSklV", TypUcOp::isModulSklV),
		/**
		 * INT is NEURCENO, so an internal-only type has neither receipt nor issue visibility;
		 * callers check isModulInt separately for that reason.
		 */
		INT(TypPohybu.NEURCENO, "modulInt", TypUcOp::isModulInt);

		private final TypPohybu typPohybu;
		private final String modulProp;
		private final Function<TypUcOp, Boolean> valueSelector;

		private ModulProps(TypPohybu typPohybu, String modulProp, Function<TypUcOp, Boolean> valueSelector) {
			this.typPohybu = typPohybu;
			this.modulProp = modulProp;
			this.valueSelector = valueSelector;
		}

		public String getProperty() {
			return modulProp;
		}

		/**
		 * Expects a non-null object, because the selectors call getters on it; getSelected returns
		 * early for null before reaching this.
		 */
		public boolean isSelected(TypUcOp typUcOp) {
			return valueSelector != null && valueSelector.apply(typUcOp);
		}

		/**
		 * Result keeps declaration order; e.g. a type with modulFav and modulBanP set yields [FAV,
		 * BAN, BAN_P], so aggregate entries appear alongside their detailed ones.
		 */
		public static List<ModulProps> getSelected(TypUcOp typUcOp) {
			if (typUcOp == null) {
				return Collections.emptyList();
			}
			return Arrays.stream(ModulProps.values())
					.filter(modulProp -> modulProp.isSelected(typUcOp))
					.collect(Collectors.toList());
		}

		public boolean isPrijem() {
			return typPohybu == TypPohybu.PRIJEM;
		}

		public boolean isVydej() {
			return typPohybu == TypPohybu.VYDEJ;
		}

		/**
		 * Keys in declaration order, including the pseudo keys BAN, POK and SKL; this order
		 * becomes the item order of the module filter group.
		 */
		public static List<String> listProperties() {
			return Arrays.stream(values())
					.map(ModulProps::getProperty)
					.collect(Collectors.toList());
		}

	}

	/**
	 * Immutable kodPlneniK values recognized by isKodPlneniMossOrOss; the getter hands out this
	 * same list, so callers cannot alter it.
	 */
	private static final List<String> KODY_PLNENI_MOSS_OR_OSS =
			Collections.unmodifiableList(Arrays.asList("kodPlneni.sluzbyOSS", "kodPlneni.zboziOSS", "kodPlneni.mimoEuOSS", "kodPlneni.dovozOSS", "kodPlneni.sluzbyMOSS"));

	public TypUcOpBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		// Called first because getDefaultModulVisibilityItemKey below reads getFormInfo(), which
		// must already hold the new form.
		super.setFormInfo(formInfo);
		// inicializace počátečního filtru propertin obsažených v UI komponentě
		initModulVisibilityPropertyFilter();
		// modulTxp počáteční filtr false
		if (!"modulTxp".equals(getDefaultModulVisibilityItemKey())) {
			// On every other form (and when no form key applies) TXP types start hidden by an
			// extra modulTxp = false filter kept under its own property key.
			WSFilter txpFalseFilter = eq("modulTxp", false);
			txpFalseFilter.setName("dontLocalize");
			putPropertyFilter("modulTxp", txpFalseFilter);
		}
	}

	private void initModulVisibilityPropertyFilter() {
		// Null for forms outside the mapped ids, in which case no initial module filter is stored.
		String modulPropName = getDefaultModulVisibilityItemKey();
		if (modulPropName != null) {
			WSFilter filter = createModulVisibilityPropertyFilter(modulPropName);
			putPropertyFilter(modulPropName, filter);
		}
	}

	@Override
	public UctoAccessor<TypUcOp> createAccessor() {
		return new TypUcOpAccessor(this);
	}

	/**
	 * Vrací selektovaný filtr modul visibility (filter pro property
	 * modulFav / modulFap / modulPhl / modulZav / BAN / POK / SKL)
	 * dle kódu formuláře:
	 *<ul>
	 *  <li>20131 - modulFav</li>
	 *  <li>20132 - modulFap</li>
	 *  <li>20133 - modulPhl</li>
	 *  <li>20134 - modulZav</li>
	 *  <li>20135 - BAN</li>
	 *  <li>20136 - modulBanP</li>
	 *  <li>20137 - modulBanV</li>
	 *  <li>20138 - POK</li>
	 *  <li>20139 - modulPokP</li>
	 *  <li>20140 - modulPokV</li>
	 *  <li>20141 - SKL</li>
	 *  <li>20142 - modulSklP</li>
	 *  <li>20143 - modulSklV</li>
	 *  <li>20144 - modulInt</li>
	 *  <li>20145 - modulTxp</li>
	 *  <li>20146 - modulTxz</li>
	 * </ul>
	 */
	public String getDefaultModulVisibilityItemKey() {
		// Each returned key equals a ModulProps property, so it serves both as the property filter
		// key and as the default item key of the module filter group; unmapped forms give null.
		switch (getFormInfo().getId()) {
		case 20131:
			return "modulFav";
		case 20132:
			return "modulFap";
		case 20133:
			return "modulPhl";
		case 20134:
			return "modulZav";
		case 20135:
			return "BAN";
		case 20136:
			return "modulBanP";
		case 20137:
			return "modulBanV";
		case 20138:
			return "POK";
		case 20139:
			return "modulPokP";
		case 20140:
			return "modulPokV";
		case 20141:
			return "SKL";
		case 20142:
			return "modulSklP";
		case 20143:
			return "modulSklV";
		case 20144:
			return "modulInt";
		case 20145:
			return "modulTxp";
		case 20146:
			return "modulTxz";
		default:
			return null;
		}
	}

	/**
	 * Pro danou property modulu vrací filtr, který se bude používat pro filtrování typů operací do UI komponenty pro výběr
	 * dle vlastnosti modulFav / modulFap / modulPhl / modulZav / BAN / POK / SKL atd. (viz ModulProps)
	 * <ul>
	 *  <li>pro BAN / POK / SKL tak vrací pro případný prázdný název filtru název titulku
	 *      ("filterModulVisibilityBanka", "filterModulVisibilityPokladna", "filterModulVisibilitySklad")</li>
	 *  <li>u ostatních vlastností vrací standardní filtr na název vlastnosti s hodnotou <code>true</code></li>
	 * </ul>
	 */
	public WSFilter createModulVisibilityPropertyFilter(String modulPropName) {
		WSFilter filter;
		String titleKey, prijemModulPropName, vydejModulPropName;
		// Plain module properties become a single equality filter, e.g. "modulFav" gives modulFav
		// = true; only the three aggregate keys take the else branch.
		if (!TypUcOpBLImpl.ModulProps.BAN.getProperty().equals(modulPropName)
				&& !TypUcOpBLImpl.ModulProps.POK.getProperty().equals(modulPropName)
				&& !TypUcOpBLImpl.ModulProps.SKL.getProperty().equals(modulPropName)) {
			filter = eq(modulPropName, true);
		} else {
			titleKey = null;
			prijemModulPropName = null;
			vydejModulPropName = null;
			if (TypUcOpBLImpl.ModulProps.BAN.getProperty().equals(modulPropName)) {
				titleKey = "filterModulVisibilityBanka";
				prijemModulPropName = "modulBanP";
				vydejModulPropName = "modulBanV";
			} else if (TypUcOpBLImpl.ModulProps.POK.getProperty().equals(modulPropName)) {
				titleKey = "filterModulVisibilityPokladna";
				prijemModulPropName = "modulPokP";
				vydejModulPropName = "modulPokV";
			} else if (TypUcOpBLImpl.ModulProps.SKL.getProperty().equals(modulPropName)) {
				titleKey = "filterModulVisibilitySklad";
				prijemModulPropName = "modulSklP";
				vydejModulPropName = "modulSklV";
			} else {
				// Unreachable: the outer condition already guarantees the key is BAN, POK or SKL.
				throw new IllegalStateException(); // cannot happen
			}
			// For "POK" this builds modulPokP = true OR modulPokV = true, named
			// "filterModulVisibilityPokladna" so the filter localizer in the preparer can produce
			// its title from that key.
			filter = or(eq(prijemModulPropName, true), eq(vydejModulPropName, true));
			filter.setName(titleKey);
		}
		return filter;
	}

	/**
	 * Skrývání proti účtů pro nepodvojnou účetnost a daňové evidence
	 */
	@Override
	protected Set<String> createDefaultVisibleProperties() {
		// The set from the superclass is changed in place and returned.
		Set<String> vp = super.createDefaultVisibleProperties();
		// While WSUIUtil.testColumnsSaveToXml is set, the project-dependent removals are skipped
		// and those columns stay visible; the tax-key block below applies in both cases.
		if (!WSUIUtil.testColumnsSaveToXml) {
			if (!getProject().isUcto()) {
				vp.remove("protiUcetPrijem");
				vp.remove("protiUcetVydej");
				vp.remove("dphSnizUcet");
				vp.remove("dphSniz2Ucet");
				vp.remove("dphZaklUcet");
			}
			if (!getProject().isDe()) {
				vp.remove("danEvidK");
			}
		}

		// Without tax-key support the four taxKey columns are hidden; with it, dphSniz2Ucet is
		// hidden instead, so one of the two groups always disappears.
		if (!getUctoProject().isTaxKeySupported()) {
			vp.remove("taxKeyOsv");
			vp.remove("taxKeySniz");
			vp.remove("taxKeySniz2");
			vp.remove("taxKeyZakl");
		} else {
			vp.remove("dphSniz2Ucet");
		}

		return vp;
	}

	/**
	 * Skrývání proti účtů pro nepodvojnou účetnost a daňové evidence (Licence)
	 */
	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		// Each module the project cannot access restricts all of its flags; e.g. no "BAN" access
		// restricts both modulBanP and modulBanV.
		Set<String> set = super.createDefaultLicenseRestrictedProperties();
		if (!getUctoProject().isPodvojUctoSupported()) {
			set.add("protiUcetPrijem");
			set.add("protiUcetVydej");
			set.add("dphSnizUcet");
			set.add("dphSniz2Ucet");
			set.add("dphZaklUcet");
		}
		if (!getUctoProject().isDanEvidSupported()) {
			set.add("danEvidK");
		}
		if (!getUctoProject().hasModulAccess("SKL")) {
			set.add("modulSklP");
			set.add("modulSklV");
		}
		if (!getUctoProject().hasModulAccess("FAV")) {
			set.add("modulFav");
		}
		if (!getUctoProject().hasModulAccess("FAP")) {
			set.add("modulFap");
		}
		if (!getUctoProject().hasModulAccess("BAN")) {
			set.add("modulBanP");
			set.add("modulBanV");
		}
		if (!getUctoProject().hasModulAccess("INT")) {
			set.add("modulInt");
		}
		if (!getUctoProject().hasModulAccess("POK")) {
			set.add("modulPokP");
			set.add("modulPokV");
		}
		if (!getUctoProject().hasModulAccess("PHL")) {
			set.add("modulPhl");
		}
		if (!getUctoProject().hasModulAccess("TXP")) {
			set.add("modulTxp");
		}
		if (!getUctoProject().hasModulAccess("ZAV")) {
			set.add("modulZav");
		}
		if (!getUctoProject().hasModulAccess("TXZ")) {
			set.add("modulTxz");
		}
		return set;
	}

	/**
	 * Reports the same condition that resetProtiUcetVydejIfNeeded and resetProtiUcetPrijemIfNeeded
	 * clear, so a value that passed through the post-validation handlers does not fail here.
	 */
	private void validujUctyModuly(TypUcOp tuo) throws WSValidationException {
		String msg = null;
		// 1. Pokud je vyplněn proti účet pro výdej, musí být vybrán alespoň jeden modul pro výdej
		// (jinak se zobrazuje varování).
		if (tuo.getProtiUcetVydej() != null && !isVydejVisibility(tuo) && !tuo.isModulInt()) {
			msg = this.getMessage("typUcOpVyplnenyProtiUcetVydej",
				"Je vyplněn protiúčet pro výdej, ale není vybrán žádný modul pro výdej.");
		}
		// Called even when msg is still null, so the result for this property is reported either
		// way.
		this.finishValidation("protiUcetVydej", msg, true, WSValidationConstants.ERROR_SEVERITY);
		// 2.Pokud je pro příjem vyplněn proti-účet a není k dispozici žádný modul pro příjem,
		// pak se zobrazuje varování.
		msg = null;
		if (tuo.getProtiUcetPrijem() != null && !isPrijemVisibility(tuo) && !tuo.isModulInt()) {
			msg = this.getMessage("typUcOpVyplnenyProtiUcetPrijem",
				"Je vyplněn protiúčet pro příjem, ale není vybrán žádný modul pro příjem.");
		}
		this.finishValidation("protiUcetPrijem", msg, true, WSValidationConstants.ERROR_SEVERITY);
	}

	/**
	 * True when any selected module has PRIJEM direction; aggregate entries and INT never
	 * contribute.
	 */
	public boolean isPrijemVisibility(TypUcOp tuo) {
		return ModulProps.getSelected(tuo).stream().anyMatch(ModulProps::isPrijem);
	}

	public boolean isVydejVisibility(TypUcOp tuo) {
		return ModulProps.getSelected(tuo).stream().anyMatch(ModulProps::isVydej);
	}

	/**
	 * True only for non-internal types with receipt modules and no issue modules; modulFav alone
	 * gives true, while modulFav with modulFap gives false.
	 */
	public boolean hasNoVydejVisibility(TypUcOp typUcOp) {
		return !typUcOp.isModulInt() && isPrijemVisibility(typUcOp) && !isVydejVisibility(typUcOp);
	}

	/**
	 * Mirror of hasNoVydejVisibility: true for non-internal types with only issue modules, e.g.
	 * modulFap alone.
	 */
	public boolean hasNoPrijemVisibility(TypUcOp typUcOp) {
		return !typUcOp.isModulInt() && !isPrijemVisibility(typUcOp) && isVydejVisibility(typUcOp);
	}

	public List<ModulProps> getSelected(TypUcOp typUcOp) {
		return ModulProps.getSelected(typUcOp);
	}

	/**
	 * Each side is checked independently, so one or both counter accounts may be cleared.
	 */
	public void resetProtiUcetIfNeeded(TypUcOp tuo) {
		resetProtiUcetPrijemIfNeeded(tuo);
		resetProtiUcetVydejIfNeeded(tuo);
	}

	/**
	 * Clears the issue counter account under the same condition that validujUctyModuly reports as
	 * an error; modulInt keeps it.
	 */
	public void resetProtiUcetVydejIfNeeded(TypUcOp tuo) {
		if (tuo.getProtiUcetVydej() != null && !isVydejVisibility(tuo) && !tuo.isModulInt()) {
			tuo.setProtiUcetVydej(null);
		}
	}

	public void resetProtiUcetPrijemIfNeeded(TypUcOp tuo) {
		if (tuo.getProtiUcetPrijem() != null && !isPrijemVisibility(tuo) && !tuo.isModulInt()) {
			tuo.setProtiUcetPrijem(null);
		}
	}

	/**
	 * Counts documents referencing this type in two BLs opened by form id, using one shared
	 * equality filter on typUcOp, and returns the sum.
	 */
	public int readAggregatedDokladyCount(TypUcOp tuo) throws WSDaoException {
		WSValueObjectBL doklFakBL = this.getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
		WSValueObjectBL doklIntBL = this.getVoBL(UctoFormConstants.DOKLINT_MODULFREE_ID);

		WSFilter filter = WSFilters.eq("typUcOp", tuo.getId());

		int doklFakCnt = doklFakBL.readRowCount(filter);
		int doklIntCnt = doklIntBL.readRowCount(filter);

		return doklFakCnt + doklIntCnt;
	}

	@Override
	public void validate(TypUcOp typucop) throws WSValidationException, WSDaoException {

		// Order of checks: inherited rules, then the four tax keys, then counter accounts against
		// the selected modules.
		super.validate(typucop);

		// validace daňových klíčů
		validateTaxKey(typucop.getTaxKeyOsv(), typucop, "taxKeyOsv", ValidationType.VALIDATION);
		validateTaxKey(typucop.getTaxKeySniz2(), typucop, "taxKeySniz2", ValidationType.VALIDATION);
		validateTaxKey(typucop.getTaxKeySniz(), typucop, "taxKeySniz", ValidationType.VALIDATION);
		validateTaxKey(typucop.getTaxKeyZakl(), typucop, "taxKeyZakl", ValidationType.VALIDATION);

		// kontrola pro vybrane moduly a nastaveni proti uctu
		this.validujUctyModuly(typucop);

	}

	/**
	 * Handlers for receipt flags (Fav, Phl, Txp, BanP, PokP, SklP) reset protiUcetPrijem; e.g.
	 * unticking modulFav on a type with no other receipt module and modulInt false clears
	 * protiUcetPrijem.
	 */
	public void postValModulFav(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulFav";
		newPropState.booleanValue();
		this.resetProtiUcetPrijemIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	/**
	 * Handlers for issue flags (Fap, Zav, Txz, BanV, PokV, SklV) reset protiUcetVydej instead.
	 */
	public void postValModulFap(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulFap";
		newPropState.booleanValue();
		this.resetProtiUcetVydejIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulPhl(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulPhl";
		newPropState.booleanValue();
		this.resetProtiUcetPrijemIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulZav(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulZav";
		newPropState.booleanValue();
		this.resetProtiUcetVydejIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulTxp(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulTxp";
		newPropState.booleanValue();
		this.resetProtiUcetPrijemIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulTxz(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulTxz";
		newPropState.booleanValue();
		this.resetProtiUcetVydejIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulBanP(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulBanP";
		newPropState.booleanValue();
		this.resetProtiUcetPrijemIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulBanV(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulBanV";
		newPropState.booleanValue();
		this.resetProtiUcetVydejIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulPokP(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulPokP";
		newPropState.booleanValue();
		this.resetProtiUcetPrijemIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulPokV(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulPokV";
		newPropState.booleanValue();
		this.resetProtiUcetVydejIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulSklP(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulSklP";
		newPropState.booleanValue();
		this.resetProtiUcetPrijemIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	public void postValModulSklV(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulSklV";
		newPropState.booleanValue();
		this.resetProtiUcetVydejIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		this.fireOkPostValidationResult(propName);
	}

	/**
	 * modulInt affects both directions, so both counter accounts are checked here.
	 */
	public void postValModulInt(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "modulInt";
		boolean newModulInt = newPropState.booleanValue();
		this.resetProtiUcetIfNeeded(typucop); // zbraneni ulozeni zbytecneho prirazeni
		// With tax keys supported, turning the internal module on clears every tax key through
		// TypSazby, and turning it off clears the three DPH accounts.
		if (getProject().isTaxKeySupported()) {
			if (newModulInt) {
				TypSazby.stream().forEach(t -> t.setTaxKey(typucop, null));
			} else {
				typucop.setDphSniz2Ucet(null);
				typucop.setDphSnizUcet(null);
				typucop.setDphZaklUcet(null);
			}
		}
		this.fireOkPostValidationResult(propName);
	}

	/**
	 * The OK result is fired only when validateTaxKey found no problem; otherwise the errors have
	 * already been reported inside it.
	 */
	public void postValTaxKeyOsv(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "taxKeyOsv";
		boolean isOK = true;
		TaxKey newValue = (TaxKey) newPropState.getValue();
		isOK = validateTaxKey(newValue, typucop, propName, ValidationType.POST_VALIDATION);
		if (isOK) {
			this.fireOkPostValidationResult(propName);
		}
	}

	public void postValTaxKeySniz2(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "taxKeySniz2";
		boolean isOK = true;
		TaxKey newValue = (TaxKey) newPropState.getValue();
		isOK = validateTaxKey(newValue, typucop, propName, ValidationType.POST_VALIDATION);
		if (isOK) {
			this.fireOkPostValidationResult(propName);
		}
	}

	public void postValTaxKeySniz(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "taxKeySniz";
		boolean isOK = true;
		TaxKey newValue = (TaxKey) newPropState.getValue();
		isOK = validateTaxKey(newValue, typucop, propName, ValidationType.POST_VALIDATION);
		if (isOK) {
			this.fireOkPostValidationResult(propName);
		}
	}

	public void postValTaxKeyZakl(TypUcOp typucop, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "taxKeyZakl";
		boolean isOK = true;
		TaxKey newValue = (TaxKey) newPropState.getValue();
		isOK = validateTaxKey(newValue, typucop, propName, ValidationType.POST_VALIDATION);
		if (isOK) {
			this.fireOkPostValidationResult(propName);
		}
	}

	/**
	 * A null key always passes; the three checks are independent, so one key can produce more than
	 * one error, and finishValidation is called only for problems found.
	 */
	private boolean validateTaxKey(TaxKey taxKey, TypUcOp typucop, String propName, ValidationType validationType) throws WSValidationException {
		boolean isOK = true;
		boolean isValidation = ValidationType.VALIDATION == validationType;
		if (taxKey != null) {
			String typPlneniK = taxKey.getTypPlneniK();
			String msg = this.getMessage("taxKeyPlneniInvalid", "Typ plnění vybraného daňového klíče není pro daný typ pohybu platný.");
			// Example: a type with only modulFap has no receipt visibility, so a key whose
			// typPlneniK is "typPlneni.uskutecnena" is rejected.
			if (this.hasNoPrijemVisibility(typucop) && Arrays.asList("typPlneni.uskutecnena", "typPlneni.uskutecnenaRCH").contains(typPlneniK)) {
				isOK = false;
				this.finishValidation(propName, msg, isValidation, WSValidationConstants.ERROR_SEVERITY);
			}
			// Conversely, a type with only receipt modules rejects keys whose typPlneniK is one of
			// the three received-supply values listed here.
			if (this.hasNoVydejVisibility(typucop) && Arrays.asList("typPlneni.prijata", "typPlneni.prijataRCH", "typPlneni.obojiRCH").contains(typPlneniK)) {
				isOK = false;
				this.finishValidation(propName, msg, isValidation, WSValidationConstants.ERROR_SEVERITY);
			}
			// The property name maps through TaxKeyBLImpl.getTypSazbyForTaxKey to the expected
			// rate type; a key with no rate type skips this check.
			if (taxKey.getTypSzbDphK() != null && !TaxKeyBLImpl.getTypSazbyForTaxKey(propName).getTypSazbyK().equals(taxKey.getTypSzbDphK())) {
				isOK = false;
				String error = this.getMessage("taxKeySazbaInvalid", "Typ sazby DPH vybraného daňového klíče není platný");
				this.finishValidation(propName, error, isValidation, WSValidationConstants.ERROR_SEVERITY);
			}
		}
		return isOK;
	}

	/**
	 * False for a null type or for a kodPlneniK outside KODY_PLNENI_MOSS_OR_OSS.
	 */
	public static boolean isKodPlneniMossOrOss(TypUcOp tuo) {
		return tuo != null && getKodyPlneniMossOrOss().contains(tuo.getKodPlneniK());
	}

	public static List<String> getKodyPlneniMossOrOss() {
		return KODY_PLNENI_MOSS_OR_OSS;
	}

	/**
	 *  @param modulCode - kód modulu {@link Modul}
	 *  @param typPohybuK - hodnota (id) číselníku typů pohybů
	 *  @return <b>FormId</b> - formulář definující typ operace, pro moduly bez formuláře -1
	 *  @throws IllegalArgumentException - není definován Modul(value=modulCode)
	 * */
	public static int getTypUcOpFormId(String modulCode, String typPohybuK) throws IllegalArgumentException {
		final Modul modul = new Modul(modulCode);
		// A null typPohybuK counts as receipt; e.g. BAN with null gives 20136, and BAN with
		// "typPohybu.vydej" gives 20137, the same ids getDefaultModulVisibilityItemKey maps to
		// modulBanP and modulBanV.
		final boolean bPrijem = typPohybuK == null || "typPohybu.prijem".equals(typPohybuK);
		int formId;
		if (modul.isFav()) {
			formId = UctoFormConstants.CIS_TYPUCOP_FAV_ID;
		} else if (modul.isFap()) {
			formId = UctoFormConstants.CIS_TYPUCOP_FAP_ID;
		} else if (modul.isPhl()) {
			formId = UctoFormConstants.CIS_TYPUCOP_PHL_ID;
		} else if (modul.isZav()) {
			formId = UctoFormConstants.CIS_TYPUCOP_ZAV_ID;
		} else if (modul.isTxp()) {
			formId = UctoFormConstants.CIS_TYPUCOP_TXP_ID;
		} else if (modul.isTxz()) {
			formId = UctoFormConstants.CIS_TYPUCOP_TXZ_ID;
		} else if (modul.isBan()) {
			formId = bPrijem ? 20136 : 20137;
		} else if (modul.isPok()) {
			formId = bPrijem ? 20139 : 20140;
		} else if (modul.isInt()) {
			formId = UctoFormConstants.CIS_TYPUCOP_INT_ID;
		} else if (modul.isSkl()) {
			formId = bPrijem ? 20142 : 20143;
		} else if (modul.isNap()) {
			// Modules NAP, NAV, PPP, PPV, OBP and OBV return -1 rather than throwing; only modules
			// matching no branch reach the exception.
			formId = -1; // XXX: NAP
		} else if (modul.isNav()) {
			formId = -1; // XXX: NAV
		} else if (modul.isPpp()) {
			formId = -1; // XXX: PPP
		} else if (modul.isPpv()) {
			formId = -1; // XXX: PPV
		} else if (modul.isObp()) {
			formId = -1; // XXX: OBP
		} else if (modul.isObv()) {
			formId = -1; // XXX: OBV
		} else {
			throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
		}
		return formId;
	}

	/**
	 * Metoda pro zobrazení informačního textu dle vybrané hodnoty v kodPlneniK (zobrazuje se pouze u CZ nebo SK legislativy)
	 */
	public String getKodPlneniKInfoText(String kodPlneniK) {
		// Returns the empty string for a null code, for legislation other than the two handled,
		// and for codes other than the two matched below.
		if (kodPlneniK != null && this.getUctoProject().isCeskaorSlovenskaLegislativa()) {
			// The law reference is chosen by legislation and passed as the message argument for
			// the %p placeholder.
			String zakon = getUctoProject().isSlovenskaLegislativa()
				? this.getMessage("paragraph69", "§ 69 ods. 12 zákona 222/2004 o DPH")
				: this.getMessage("paragraph92", "§ 92f odst. 1 ZDPH");
			if ("kodPlneni.prenDanPov".equals(kodPlneniK)) {
				return this.getMessage("preneseniDanovePovinnostiAutomaticky", "Přenesení daňové povinnosti vybraného zboží dle %p" //
					+ " se nastaví automaticky.", new Object[] { zakon });
			} else if ("kodPlneni.prenDanPovOprava".equals(kodPlneniK)) {
				return this.getMessage("zboziVzdySPrenesenouDanovouPovinnosti", "Vybrané zboží dle %p bude vždy s přenesenou " //
					+ "daňovou povinností. Slouží k tvorbě dokladů opravujících základ daně předchozího plnění.", new Object[] { zakon });
			}
		}
		return "";
	}

	@Override
	public String getLokCiselnikName(String propName) {
		// kodPlneniK uses the code list without MOSS only when the project supports neither MOSS
		// nor OSS; either one selects the full list.
		if ("kodPlneniK".equals(propName)) {
			if (!this.getUctoProject().isMossSupported() && !this.getUctoProject().isOssSupported()) {
				return "kodPlneniTypUcOpBezMoss";
			} else {
				return "kodPlneniTypUcOp";
			}
		}
		if ("danEvidK".equals(propName)) {
			// The danEvidK code list name comes from the BL opened for VYS_DAN_EVID_ID, which is
			// cast to DanovaEvidenceBLImpl.
			DanovaEvidenceBLImpl danovaEvidenceBl = (DanovaEvidenceBLImpl) this.getVoBL(UctoFormConstants.VYS_DAN_EVID_ID);
			return danovaEvidenceBl.getDanEvidCiselnik(false);
		}
		return super.getLokCiselnikName(propName);
	}

	@SuppressWarnings("unchecked")
	@Override
	public WSFilter getFilterForProperty(String propertyName, TypUcOp valueObject) throws WSBusinessException {
		WSFilter filterForProperty = super.getFilterForProperty(propertyName, valueObject);
		// Only properties that are the tax-key property for some TypSazby get the extra tax-key
		// filter; it is joined to the inherited filter with andSkipNulls.
		if (TypSazby.stream().anyMatch(s -> TaxKeyBLImpl.getTaxKeyPropertyNameForVat(s).equals(propertyName))) {
			TaxKeyBLImpl taxKeyBL = TaxKeyBLImpl.instance(this);
			filterForProperty = andSkipNulls(filterForProperty, taxKeyBL.getTaxKeyFilter(valueObject, TaxKeyBLImpl.getTypSazbyForTaxKey(propertyName)));
		}
		return filterForProperty;
	}

	@Override
	protected Set<String> createDefaultInvisibleProperties() {
		// The skonto DPH columns are always invisible, whatever the project settings.
		Set<String> invisible = super.createDefaultInvisibleProperties();
		invisible.add("dphOsvSkonto");
		invisible.add("dphSnizSkonto");
		invisible.add("dphSniz2Skonto");
		invisible.add("dphZaklSkonto");
		return invisible;
	}

	/**
	 * nastavení ui komponenty pro filtrování modulů (modulFav / modulFap atd.)
	 */
	@Override
	protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
		return new TypUcOpFilterGroupsPreparer();
	}

	public class TypUcOpFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {

		@SuppressWarnings({ "unchecked" })
		public WSFilterGroups prepare() {
			WSFilterGroups fgroups = new WSFilterGroups(this.service);
			fgroups.add(this.createModulVisibilityFilterGroup());
			return fgroups;
		}

		/**
		 * filtry viditelnosti modulů (modulFav / modulFap / modulPhl / modulZav / BAN / POK / SKL)
		 */
		protected WSFilterGroup<Object> createModulVisibilityFilterGroup() {
			@SuppressWarnings("unchecked")
			WSFilterGroup<Object> fgroup = new WSFilterGroup("filterModulVisibility", this.getService());
			fgroup.setToolTipKey("filterModulVisibilityDesc");
			fgroup.addNeomezenoItem("filterModulVisibilityNeomezen");
			for (String modulPropName : TypUcOpBLImpl.ModulProps.listProperties()) {
				WSFilter filter = TypUcOpBLImpl.this.createModulVisibilityPropertyFilter(modulPropName);
				String title;
				// BAN / POK / SKL ma titulek s textem nikoli s value
				if (!TypUcOpBLImpl.ModulProps.BAN.getProperty().equals(modulPropName)
						&& !TypUcOpBLImpl.ModulProps.POK.getProperty().equals(modulPropName)
						&& !TypUcOpBLImpl.ModulProps.SKL.getProperty().equals(modulPropName)) {
					title = TypUcOpBLImpl.this.getPropertyFullName(modulPropName);
				} else {
					WSFilterLocalizator floc = new WSFilterLocalizator(TypUcOpBLImpl.this.getBundle(), TypUcOpBLImpl.this.getBeanResourceKey());
					title = floc.optimizeAndLocalizeFilter(filter);
				}
				fgroup.addItem(modulPropName, filter, title);
			}
			// The default is the form's module key, or null for forms outside the mapping.
			fgroup.setDefaultItem(TypUcOpBLImpl.this.getDefaultModulVisibilityItemKey());
			// Row count is set to the item count, the unrestricted entry included, so the list can
			// show every item at once.
			fgroup.setMaximumRowCount(fgroup.size());
			return fgroup;
		}

	}

}

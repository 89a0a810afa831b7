/*
 * Imports one XML element describing a document line item (PolDokl) into its value object,
 * extending the generic UctoXmlImporter. The parent document is resolved or injected first, then
 * beforeParse snapshots the old state and creates a fresh validator, zero tracker and VAT-rate
 * helper. The per-property hooks react to each value as it is parsed, and importItem then
 * completes the missing amounts in domestic or foreign currency and recalculates prices and sums.
 * validateImportedItem checks computed amounts against those given in the XML, plus stock cards
 * and VAT settings. The per-item fields are shared mutable state, so with deferred validation they
 * are captured and restored per item through an identity map.
 */
package cz.talretro.service.importer;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.MultiIdsMismatchException;
import cz.talretro.exportimport.MultiIdsResolver;
import cz.talretro.exportimport.WSPropertyImportException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.cen.CenaCalculatorUtil;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.impl.CiselnikBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.MapSkladBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikAbstract;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VyrobniCislaCache;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.NonUniqueResultException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class PolDoklXmlImporter extends UctoXmlImporter<PolDokl> {
	private static final Logger LOG = LoggerFactory.getLogger(PolDoklXmlImporter.class);
	/**
	 * Parent document of the items being imported. It must be set before preInit runs, either
	 * through setDoklad or, for the stock item form, from the doklSklad element. It is also read
	 * by the partner-code price list lookup, findByCode, doplnSumyMen and the VAT-rate helper.
	 */
	private Doklad doklad;
	/**
	 * Clone of a persistent item taken in beforeParse before any imported value is applied, and
	 * null for a new item. throwIfLockedPeriod receives it, so the lock check can see the state
	 * the item had before this import.
	 */
	private PolDokl oldVo;
	/**
	 * Starts true and becomes false once a cenHlad value is imported explicitly. It is recomputed
	 * in shouldRecalcCenaMjPohybPrijem from whether the element contains a cenHlad node, and only
	 * while true does that method pick a price level itself.
	 */
	private boolean autoSelectCenHlad = true;
	/**
	 * Set true by importDouble whenever cenaMj or any of the six sums is parsed.
	 * refreshCenyWithCenik recomputes it from the element and, while it is true, skips
	 * refreshCenaMj so the amounts given in the XML are kept.
	 */
	private boolean rucneZadaneCastky = false;
	/**
	 * True for an automatic rounding item imported during a migration. importItem then returns
	 * right after the base import, and validateComputedAndImportedValues skips the comparison.
	 */
	private boolean hackZaokrPolozkaMigrace = false;
	
	/**
	 * Both names stay null unless the BL supports serial numbers. Null here keeps the
	 * serial-number collections out of the imported properties list and out of
	 * createSetXmlImporter.
	 */
	private String vyrobniCislaPrijataPropName = null;
	private String vyrobniCislaVydanaPropName = null;

	/**
	 * Records the six sums, szbDph and typSzbDphK as given in the XML so they can be compared
	 * after recalculation. It is rebuilt for each item in beforeParse and set to null in the
	 * finally block of validateImportedItem when deferred validation is on.
	 */
	private XmlValidatorHelper validator;
	/**
	 * Created anew for each item in beforeParse and reset before the second phase. It is fed by
	 * the sazbaDph, szbDph and typSzbDphK imports, always together with the current doklad.
	 */
	private ImportSazbaDphHelper importSazbaHelper;
	/**
	 * Filled by the getDouble override with every double property parsed from the XML. Its filled
	 * and notFilled tests decide which sums are computed and which are kept as imported.
	 */
	private ZerosHelper<PolDokl> zeros;

	/**
	 * Snapshot of the three per-item fields that validation reads. With deferred validation, an
	 * item may be validated after later items have been parsed and have overwritten these fields,
	 * so each item's own state is stored here.
	 */
	private static class ItemValidationContext {
		final XmlValidatorHelper validator;
		final PolDokl oldVo;
		final boolean hackZaokrPolozkaMigrace;

		ItemValidationContext(XmlValidatorHelper validator, PolDokl oldVo, boolean hackZaokrPolozkaMigrace) {
			this.validator = validator;
			this.oldVo = oldVo;
			this.hackZaokrPolozkaMigrace = hackZaokrPolozkaMigrace;
		}
	}
	/**
	 * Keyed by object identity rather than equals, so two items that compare equal, for example
	 * two new ones, still get separate contexts.
	 */
	private final Map<WSValueObject, ItemValidationContext> itemValidationContexts = new IdentityHashMap<>();

	/**
	 * The BL passed in must be a PolDoklBLImpl, because the cast below and every getPolDoklBLImpl
	 * call depend on it. Serial-number support is decided once, for the lifetime of the importer.
	 */
	public PolDoklXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);

		PolDoklBLImpl<?> polDoklBL = (PolDoklBLImpl<?>) logika;
		if (polDoklBL.isVyrobniCislaSupported()) {
			this.vyrobniCislaPrijataPropName = "vyrobniCislaPrijata";
			this.vyrobniCislaVydanaPropName = "vyrobniCislaVydana";
		}
	}

	public void setDoklad(Doklad doklad) {
		this.doklad = doklad;
	}

	@Override
	protected void doActionsBeforeSecondPhase(Element voElement, PolDokl valueObject) {
		if (importSazbaHelper != null) {
			importSazbaHelper.reset();
		}
	}

	@Override
	protected void beforeNewVoInstance(Element voElem) throws WSBusinessException {
		super.beforeNewVoInstance(voElem);
		// A stock item imported on its own has no parent set by a document importer, so the parent
		// is resolved from the item's doklSklad reference.
		if (formId == UctoFormConstants.SKL_POL_ID && doklad == null) {
			nastavDokladZPolozky(voElem, "doklSklad");
		}
		String defaultTypPolozky = getPolDoklBLImpl().getDefaultTypPolozky();
		// The default item type is adjusted only when it is the accounting type. Other defaults
		// are left to the BL untouched.
		if ("typPolozky.ucetni".equals(defaultTypPolozky)) {
			boolean useTypPolozkyObecna = false;
			Modul modul = getPolDoklBLImpl().getModul();
			// Only in modules where isFap or isPok is true, and only when cenaMj is an active
			// property, can an item with a price fall back to the general type.
			boolean fixEnabled = modul.isFap() || modul.isPok();
			if (fixEnabled && logika().isActiveProperty("cenaMj")) {
				try {
					String cenaMjStr = getNodeContent(voElem, logika(), "cenaMj");
					// A missing cenaMj counts as 0. Unparsable text raises NumberFormatException,
					// which is swallowed below and leaves the default type in place.
					double cenaMj = cenaMjStr == null ? 0 : Double.parseDouble(cenaMjStr);
					boolean isTypPolDefined = voElem.getElementsByTagName("typPolozkyK").getLength() > 0;
					// Example: cenaMj "150" with no typPolozkyK element gives the general type.
					// cenaMj "0", or any value when typPolozkyK is present, keeps the accounting
					// default.
					useTypPolozkyObecna = cenaMj != 0 && !isTypPolDefined;
				} catch (NumberFormatException ignored) {
				}
			}
			String newTypPolozky = useTypPolozkyObecna
				? "typPolozky.obecny"
				: defaultTypPolozky;
			// Runs whenever the default is the accounting type, so the BL's last item type is set
			// to either the general or the accounting value before the new instance is created.
			getPolDoklBLImpl().setLastTypPolozky(newTypPolozky, false);
		}
	}

	private PolDoklBLImpl<PolDokl> getPolDoklBLImpl() {
		// Unchecked cast of the BL passed to the constructor, which guarantees it is a
		// PolDoklBLImpl.
		return (PolDoklBLImpl<PolDokl>) logika();
	}

	@Override
	protected void beforeDeleteVoInstance(PolDokl pol) throws WSBusinessException {
		super.beforeDeleteVoInstance(pol);
		if (getPolDoklBLImpl().isPoplatkySupported()) {

			// Odvazat polozky
			PolDokl poplatekParentPolDokl = pol.getPoplatekParentPolDokl();
			if (poplatekParentPolDokl != null) {
				poplatekParentPolDokl.getPoplatkyPolDokl().remove(pol);
			}
			Set<PolDokl> poplatkyPolDokl = pol.getPoplatkyPolDokl();
			for (PolDokl polDokl : poplatkyPolDokl) {
				polDokl.setPoplatekParentPolDokl(null);
			}
		}

		Doklad dok = pol.getDoklad();
		String duvod = getDokladBL().getNewOrDeleteError(dok, pol);
		if (duvod != null) {
			String msg = logika().getMessage("importXmlNeniMozneSmazatPolozkuDokladu",
					"Z dokladu %p není možné odebrat položku, protože je %p.",
					new Object[] { dok.getKod(), duvod });
			throw new WSBusinessException(msg);
		}

		// Reached only when no reason blocks the removal. The item is queued in the document's
		// removing collection instead of being removed from it here.
		dok.getPolozkyDokladuRemoving().add(pol);
	}

	private DokladBLImpl<Doklad> getDokladBL() {
		return (DokladBLImpl<Doklad>) getPolDoklBLImpl().getDokladBL();
	}

	/**
	 * Reads the document reference from the named element and fails with a business error naming
	 * the item's kod when it is empty. An XML parse error is wrapped the same way.
	 */
	private void nastavDokladZPolozky(Element voElem, String dokladAttributeName)
			throws WSBusinessException {
		String dokladId;
		try {
			dokladId = getNodeContent(voElem, (Class<? extends WSValueObject>) null, dokladAttributeName);
			if (StringUtils.isEmpty(dokladId)) {
				String itemCode = getNodeContent(voElem, (Class<? extends WSValueObject>) null, "kod");
				throw new WSBusinessException(logika().getMessage(
						"importNeniVazbaNaDoklad",
						"Na položce dokladu (%p) není vyplněna vazba na doklad (<%p>)",
						new Object[] { itemCode, dokladAttributeName }));
			}
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		}
		// The form id of the foreign-key property selects the BL of the matching document type,
		// and that BL resolves the reference into the doklad field.
		int dokladFormId = logika().getFkPropertyFormId(dokladAttributeName);
		WSValueObjectBL<Doklad> dokladBL = (WSValueObjectBL<Doklad>) logika()
				.getVoBL(dokladFormId);
		setDoklad((Doklad) getValueObject((WSValueObjectBLImpl) dokladBL, dokladAttributeName, dokladId));
	}

	@Override
	protected void preInit(PolDokl valueObject) {
		// Runs for each new item. A missing doklad is a programming-order error, so
		// IllegalStateException is thrown instead of a business error.
		super.preInit(valueObject);
		if (doklad == null) {
			throw new IllegalStateException(String.format("%s has not set \"doklad\"", getClass()
					.getSimpleName()));
		}
		valueObject.setDoklad(doklad);
	}

	@Override
	protected WSValueObject getSetItemParent(PolDokl vo) {
		// Set items and the parent value object are both tied to the item's document. getParentVo
		// is empty while no doklad has been set.
		return vo.getDoklad();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(doklad);
	}

	/**
	 * U nezadaných částek nastaví hodnotu 0.
	 */
	private void vynulujNezadaneCastky(Element voElem, PolDokl polDokl) {
		// These are the same six sums the validator records in beforeParse.
		DokladImportUtils.vynulujNezadane(voElem, polDokl, "sumZkl", "sumDph", "sumCelkem",
				"sumZklMen", "sumDphMen", "sumCelkemMen");
	}

	@Override
	protected void beforeParse(Element voElem, PolDokl valueObject)
			throws WSPropertyImportException {
		oldVo = valueObject.isPersistent() ? (PolDokl) valueObject.clone() : null;

		validator = XmlValidatorHelper.forElement(voElem, valueObject.getClass(), getImportedPropetiesList())
				.addDouble("sumZkl")
				.addDouble("sumDph")
				.addDouble("sumCelkem")
				.addDouble("sumZklMen")
				.addDouble("sumDphMen")
				.addDouble("sumCelkemMen")
				.addDouble("szbDph")
				.addString("typSzbDphK")
				.get();

		// A new tracker and VAT helper for each item keep flags from the previous element from
		// leaking into this one.
		zeros = new ZerosHelper<>();

		importSazbaHelper = new ImportSazbaDphHelper(this);

		vynulujNezadaneCastky(voElem, valueObject);
	}

	/**
	 * Porovná vypočtené hodnoty položky s hodnotami zadanými v importu.
	 */
	private void validateComputedAndImportedValues(PolDokl polDokl) throws WSPropertyImportException {
		// Comparison is skipped for migrated rounding items and when previous values are reused,
		// because the amounts were then not computed from this XML.
		if (hackZaokrPolozkaMigrace) {
			return;
		}
		if (isUsedPreviousValue()) {
			return;
		}
		XmlValidatorHelper.Processor processor = validator.validate(polDokl, logika(), this);
		// For prices without VAT the base sums are compared before the totals, otherwise the
		// totals come first. VAT amounts, rate type and rate are compared last in both cases.
		if ("typCeny.bezDph".equals(polDokl.getTypCenyDphK())) {
			processor.doubleValue("sumZkl").doubleValue("sumCelkem").doubleValue("sumZklMen").doubleValue("sumCelkemMen");
		} else {
			processor.doubleValue("sumCelkem").doubleValue("sumZkl").doubleValue("sumCelkemMen").doubleValue("sumZklMen");
		}
		processor.doubleValue("sumDph").doubleValue("sumDphMen").stringValue("typSzbDphK").doubleValue("szbDph");
	}

	private void validateSkladKarta(PolDokl polDokl) throws WSDaoException, WSBusinessException {
		// Only catalogue items are checked. The check also needs a price list item, a warehouse
		// and a session accounting period, and is silently skipped if any of them is null.
		if (!"typPolozky.katalog".equals(polDokl.getTypPolozkyK())) {
			// pro jiný než katalogový typ položky se skladová karta nekontroluje
			return;
		}
		Cenik cenik = polDokl.getCenik();
		Bsp sklad = polDokl.getSklad();
		UcetniObdobi ucetniObdobi = ucetniObdobiSession();
		if (cenik != null && sklad != null && ucetniObdobi != null) {
			// A stock price list item needs a stock card for exactly this warehouse and the
			// session period. A non-stock item is an error only in the SKL module, where it is
			// also logged.
			if (CenikBLImpl.isSkladove(cenik)) {
				SkladKarta skladKarta = null;
				for (SkladKarta searchSkladKarta: cenik.getSkladKarty()) {
					if (Bsp.equals(sklad, searchSkladKarta.getSklad())
							&& WSValidationUtil.equals(ucetniObdobi,
							searchSkladKarta.getUcetObdobi())) {
						skladKarta = searchSkladKarta;
						break;
					}
				}
				if (skladKarta == null) { // chybi skladova karta
					throw new WSBusinessException(logika().getMessage("importNeniSkladovaKarta", "Pro ceníkovou položku [%p], sklad [%p] a účetní období [%p] neexistuje skladová karta",
						new Object[] {cenik.getKod(), sklad.getKod(), ucetniObdobi.getKod()}));
				}
			} else if ("SKL".equals(logika().getModulKey())) {
				String msg = logika().getMessage("importNeskladovaPolozka",
						"Ceníková položka [%p] je neskladová a proto se nesmí vyskytovat na skladových dokladech", new Object[]{cenik.getKod()});
				LOG.error(msg);
				throw new WSBusinessException(msg);
			}
		}
	}

	@Override
	public ImportSaver.ItemForPersister<PolDokl> importItem(Element voElem, PolDokl vo) throws WSBusinessException, WSDaoException {
		// When no instance is passed in, it is looked up or created from the element.
		if (vo == null) {
			vo = getValueObject(voElem);
		}

		// The rounding flag is read from the XML, because a new instance does not carry it yet. A
		// persistent item uses its stored flag instead, and rounding items in either case return
		// null and are not imported.
		boolean isAutoZaokr = Boolean.parseBoolean(XmlReadValue.stringElem(voElem, PolDokl.class, "autoZaokr"));
		if (vo.isPersistent()) {
			if (skipImport(vo)) {
				return null;
			}
		} else if (skipImport(isAutoZaokr)) { // zaokrouhlovací položky se neimportují
			return null;
		}

		// The base importer parses all properties. A null result, or one marked not to be
		// modified, is returned without any of the recalculation below.
		ImportSaver.ItemForPersister<PolDokl> supItem = super.importItem(voElem, vo);
		if (supItem == null || supItem.isMarkedDoNotModify()) {
			return supItem;
		}

		// Set only after the properties have been parsed, and read later by
		// validateComputedAndImportedValues. A migrated rounding item returns here without any
		// recalculation.
		hackZaokrPolozkaMigrace = isMigration() && isAutoZaokr;
		if (hackZaokrPolozkaMigrace) {
			return supItem;
		}

		PolDokl polDokl = supItem.getValueObject();
		// An item without its own currency inherits the document's currency before the currency
		// decides which sums are primary.
		if (polDokl.getMena() == null && doklad != null && doklad.getMena() != null) {
			polDokl.setMena(doklad.getMena());
		}

		String menaCode = polDokl.getMena() != null ? polDokl.getMena().getKod() : null;
		// Foreign currency: foreign sums are completed first and domestic ones derived from them.
		// Domestic currency: foreign sums given without domestic ones are moved to the domestic
		// fields, then the domestic set is completed.
		if (project().isCiziMena(menaCode)) {
			doplnSumyMen(polDokl);
		} else {
			opravCastkyVMeneNaCastkyNormalni(polDokl);
			doplnSumy(polDokl);
		}
		doplnSkladZTypuProtiDokladuIfNeeded(polDokl);
		PolDoklBLImpl<PolDokl> polDoklBL = getPolDoklBLImpl();
		// The price type is cleared when the item type or price type changed, whether by import or
		// by a previous value, and the item is neither general nor catalogue.
		boolean typCenyAffected = isChangedAnyByImport("typPolozkyK", "typCenyDphK")
		|| isChangedAnyByPreviousValue("typPolozkyK", "typCenyDphK");
		if (typCenyAffected && !polDoklBL.isTypObecnaOrKatalogova(polDokl)) {
			polDokl.setTypCenyDphK(null); // typ ceny jen u obecné a katalogové položky
		}

		// The receipt side covers the SKL module and receipt movements. It selects which changed
		// properties trigger purchase price and price recalculation.
		boolean isPrijemOrSklad = polDoklBL.getModul().isSkl() || polDoklBL.isTypPohybuPrijem(polDokl);
		boolean itemAffectingCenaMjNakupChanged = isAffectingCenaMjNakupChanged(isPrijemOrSklad);
		boolean itemAffectingCenaChanged = isAffectingCenaChanged(isPrijemOrSklad);
		boolean needsRecalc = itemAffectingCenaMjNakupChanged || itemAffectingCenaChanged;
		// Accounting, text, deduction and correction items never recalculate prices or sums,
		// whatever changed.
		if (polDoklBL.isTypUcetni(polDokl) || polDoklBL.isTypTextova(polDokl) || isOdpocetOrKorekce(polDokl)) {
			needsRecalc = false;
		}
		// Example: an issue item whose only change is mnozMj triggers price recalculation only. A
		// receipt item with only mnozMj changed triggers the purchase price path only, because
		// mnozMj is in the purchase list but not in the common list plus cenHlad.
		if (needsRecalc) {
			if (!isDobropis(polDokl)) {
				// U dobropisů se nákupní cena nepřepočítává
				refreshCenaMjNakup(polDokl, itemAffectingCenaMjNakupChanged, polDoklBL);
			}
			if (polDokl.getCenik() != null) {
				// případně vybere cenovou hladinu a přepočte cenu za MJ
				refreshCenyWithCenik(voElem, polDokl, polDoklBL);
			}
			// A price level that forbids document discounts clears the item's document discount
			// flag after the price refresh.
			if (polDoklBL.isSlevaSupported() && polDokl.getCenHlad() != null && polDokl.getCenHlad().isZakazSlevaDokl() && polDokl.isUplSlevaDokl()) {
				polDokl.setUplSlevaDokl(false);
			}
			// When previous values are reused, the BL recomputes all sums only if none of the six
			// sums changed through a previous value. Otherwise the import-aware calcAllSumy keeps
			// and checks the sums given in the XML.
			if (isUsedPreviousValue()) {
				if (isNotChangedAnyByPreviousValue("sumZkl", "sumDph", "sumCelkem", "sumZklMen", "sumDphMen", "sumCelkemMen")) {
					polDoklBL.calcAllSumy(polDokl);
				}
			} else {
				calcAllSumy(voElem, polDokl, polDoklBL);
			}
		}
		// Outside dry runs, the price list item's purchase price is updated from cenaMj, the
		// currency and the document's rate per unit. The BL and the settings valid on the item's
		// issue date must allow it, and the item is queued in delayedVoList to be saved with a
		// saving action.
		if (!isDryRunImport()) {
			Cenik cenik = polDokl.getCenik();
			if (cenik != null && getPolDoklBLImpl().isAktualizaceNakupniCenyVCeniku(polDokl) && ((UctoProject)project()).getNastaveni(polDokl.getDatVyst()).isSklAktualNakupCena()) {
				CenikBLImpl cenikBL = (CenikBLImpl) logika().getVoBL(UctoFormConstants.CEN_AKT_ID);
				cenikBL.nastavNakupniCena(cenik, polDokl.getCenaMj(), polDokl.getMena(), polDokl.getDoklad().getKurzZaJednotku());
				ctx.data().delayedVoList().add(new ImportSaver.ItemForPersister<>(cenik, cenikBL, new ImportSaver.PersisterItemSavingAction()));
			}
		}
		// The stock document type is completed last, after the price list item and warehouse of
		// the item are final.
		doplnTypDoklSklZPolozky(polDokl);
		return supItem;
	}

	/**
	 * {@code true} pro automaticky vytvořenou zaokrouhlovací položku, která se neimportuje.
	 */
	public static boolean skipImport(PolDokl polDokl) {
		// Both overloads reduce to the autoZaokr flag, so a persistent item and an XML element are
		// judged by the same rule.
		return skipImport(polDokl.isAutoZaokr());
	}

	/**
	 * {@code true} pro automaticky vytvořenou zaokrouhlovací položku, která se neimportuje.
	 */
	public static boolean skipImport(boolean isAutoZaokr) {
		return isAutoZaokr;
	}

	static boolean isGeneratedItem(final PolDokl polDokl) {
		// Generated items are automatic rounding items, autogen items and five correction or
		// rounding types. Two of those types, korekceOdpoctu and korekceRekapitulace, also count
		// as deduction or correction in isOdpocetOrKorekce.
		if (polDokl.isAutoZaokr() || polDokl.isAutogen()) {
			return true;
		}
		final String typPolozkyK = polDokl.getTypPolozkyK();
		return "typPolozky.korekceRekapitulace".equals(typPolozkyK)
				|| "typPolozky.korekceOdpoctu".equals(typPolozkyK)
				|| "typPolozky.korekceTuz".equals(typPolozkyK)
				|| "typPolozky.dorovnaniTuz".equals(typPolozkyK)
				|| "typPolozky.zaokrPoOdpoctu".equals(typPolozkyK);
	}
	private boolean isOdpocetOrKorekce(final PolDokl polDokl) {
		// Items of these six types are excluded from price and sum recalculation in importItem.
		return "typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK())
				|| "typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK())
				|| "typPolozky.korekceKRZisk".equals(polDokl.getTypPolozkyK())
				|| "typPolozky.korekceKRZtrata".equals(polDokl.getTypPolozkyK())
				|| "typPolozky.korekceOdpoctu".equals(polDokl.getTypPolozkyK())
				|| "typPolozky.korekceRekapitulace".equals(polDokl.getTypPolozkyK());
	}
	
	private boolean isAffectingCenaChanged(boolean isPrijemOrSklad) {
		// Receipt side: the common price fields plus cenHlad. Issue side: the common fields plus
		// cenik, mnozMj and mnozBaleni, so a quantity change on an issue item reprices it.
		return isPrijemOrSklad
				? isItemAffectingCenaForPrijemChanged()
				: isItemAffectingCenaForVydejChanged();
	}
	
	private boolean isItemAffectingCenaForVydejChanged() {
		return isItemAffectingCenaCommonChanged()
				|| isChangedAny("cenik", "mnozMj", "mnozBaleni");
	}
	
	private boolean isAffectingCenaMjNakupChanged(boolean isPrijemOrSklad) {
		// Purchase price changes are considered only on the receipt side. On the issue side this
		// is always false, and refreshCenaMjNakup then uses its single-argument form.
		return isPrijemOrSklad && isItemAffectingCenaMjNakupForPrijemChanged();
	}
	
	private boolean isItemAffectingCenaForPrijemChanged() {
		return isItemAffectingCenaCommonChanged()
				|| isChangedAny("cenHlad");
	}
	
	private boolean isItemAffectingCenaCommonChanged() {
		return isChangedAny("uplSlevaDokl", "cenaMj", "slevaPol", "szbDph",
				"typCenyDphK", "typSzbDphK", "sazbaDph");
	}
	
	private boolean isItemAffectingCenaMjNakupForPrijemChanged() {
		return isChangedAny("cenik", "sklad", "mnozMj","datVyst", "sarze", "expirace", "datTrvan", "stredisko");
	}

	/** Případně vybere cenovou hladinu a přepočte cenu za MJ. */
	private void refreshCenyWithCenik(Element voElem, PolDokl polDokl, PolDoklBLImpl<PolDokl> polDoklBL) throws WSBusinessException {
		// Skipped entirely when the BL does not allow the document's value to change, so no price
		// level, unit price or stock price is touched.
		if (!polDoklBL.jeMoznoMenitHodnotuDokladu(polDokl)) {
			return;
		}

		boolean shouldRecalcCenaMj;
		if (polDoklBL.getModul().isSkl() || polDoklBL.isTypPohybuPrijem(polDokl)) {
			shouldRecalcCenaMj = shouldRecalcCenaMjPohybPrijem(voElem, polDokl, polDoklBL);
		} else {
			shouldRecalcCenaMj = shouldRecalcCenaMjPohybVydej(polDokl, polDoklBL);
		}

		// Overwrites the flag that importDouble set, using only the presence of the seven nodes in
		// this element. The value is not checked, so an element holding 0 still counts as entered.
		rucneZadaneCastky = getNodeContent(voElem, polDokl, "cenaMj") != null ||
				getNodeContent(voElem, polDokl, "sumZkl") != null ||
				getNodeContent(voElem, polDokl, "sumDph") != null ||
				getNodeContent(voElem, polDokl, "sumCelkem") != null ||
				getNodeContent(voElem, polDokl, "sumZklMen") != null ||
				getNodeContent(voElem, polDokl, "sumDphMen") != null ||
				getNodeContent(voElem, polDokl, "sumCelkemMen") != null;

		// The unit price is refreshed only when no price or sum was given and the receipt or issue
		// rule asks for it.
		if (!rucneZadaneCastky && shouldRecalcCenaMj) {
			polDoklBL.refreshCenaMj(polDokl);
		}

		// Stock items get their stock unit price refreshed in dry runs and in v2 imports run as
		// GUI. Manual prices, or a receipt that is an invoice source, make the price editable, and
		// it is then kept unless the item is a fee.
		if (polDokl instanceof PolSklad && (isDryRunImport() || isV2() && isImportAsGui())) {
			PolSklad polSklad = (PolSklad) polDokl;
			PolSkladBLImpl polSkladBL = (PolSkladBLImpl) (WSValueObjectBLImpl) logika();
			boolean isPrijemka = polSkladBL.isTypPohybuPrijem(polSklad);
			boolean isPoplatek = polSkladBL.isPoplatek(polSklad);
			boolean isCenaMjEditable = !isPoplatek && (polSklad.isCenyRucne() || polSklad.isZdrojProFak() && isPrijemka);
			if (!isCenaMjEditable) {
				polSkladBL.refreshSkladCenaMj(polSklad);
			}
		}
	}

	/**
	 * Determines whether unit price (cenaMj) should be recalculated for given {@link PolDokl}.
	 *
	 * @return {@code true} should be recalculated
	 */
	private boolean shouldRecalcCenaMjPohybVydej(final PolDokl polDokl, final PolDoklBLImpl<PolDokl> polDoklBL) {
		// Never for credit notes. New items are always recalculated, persistent ones only in the
		// commercial issue module.
		return !isDobropis(polDokl) && (polDokl.isTransient() || polDoklBL.getModul().isObchodVydej());
	}

	private boolean shouldRecalcCenaMjPohybPrijem(Element voElem, PolDokl polDokl, PolDoklBLImpl<PolDokl> polDoklBL) throws WSBusinessException {
		// A customer-specific price is in effect when the calculator finds one for the item's
		// price list item, firm, centre, date, currency and quantity, and it differs from the
		// current cenaMj. A null result means no specific price.
		Adresar firma = polDokl.getDoklad() != null ? polDokl.getDoklad().getFirma() : null;
		CenaCalculatorUtil calculator = new CenaCalculatorUtil(polDoklBL.getUctoProject(), polDokl.getDatVyst());
		Double cena = calculator.getCenaForOdberatel(polDokl.getCenik(), firma, polDokl.getStredisko(), polDokl.getDatVyst(), polDokl.getMena(), polDokl.getMnozMj());
		boolean isCustomCenaOdberatel = cena != null && cena.doubleValue() != polDokl.getCenaMj();

		// Without a specific price, and where price levels apply and the item is not a fee, the
		// best level is chosen from those valid for the goods group, price list item, firm price
		// group, firm, date and centre. This happens only when the element carries no cenHlad.
		if (!isCustomCenaOdberatel && polDoklBL.isCenovaHladinaSupported(polDokl) && !polDoklBL.isPoplatek(polDokl)) {
			autoSelectCenHlad = (getNodeContent(voElem, polDokl, "cenHlad") == null);
			if (autoSelectCenHlad) {
				CenHladBLImpl cenHladBL = (CenHladBLImpl) polDoklBL.getVoBL(UctoFormConstants.CEN_HLAD_ID);
				SkupCen skupCen = firma != null ? firma.getSkupCen() : null;
				List<CenHlad> cenoveHladiny = cenHladBL.readCenoveHladiny(polDokl.getCenik().getSkupZboz(), polDokl.getCenik(), skupCen, firma, polDokl.getDatVyst(), polDokl.getStredisko());
				CenHlad newCenHlad = polDoklBL.selectBestCenHlad(polDokl, cenoveHladiny, null);
				polDokl.setCenHlad(newCenHlad);
			}
		}

		// Example: quantity 5 with limMnoz2 of 10 on the price list item gives true. Quantity 1 or
		// -1 gives false whatever the limits are.
		boolean hasCenikMnozSlevy = hasCenikMnozSlevy(polDokl);
		OdberatelBLImpl odberatelBL = (OdberatelBLImpl) logika().getVoBL(UctoFormConstants.CEN_ODBERATELE_ID);
		Odberatel odb = odberatelBL.find(polDokl.getCenik(), null, null, polDokl.getStredisko(), polDokl.getDatVyst(), polDokl.getMena(), true);
		// The test on mnozMj is the same as abs greater than 1. Any nonzero limit from 2 to 5 on
		// the customer record counts.
		boolean hasOdberatelMnozSlevy = odb != null && ((polDokl.getMnozMj() > 1) || (polDokl.getMnozMj() < -1)) && (odb.getLimMnoz2() != 0 || odb.getLimMnoz3() != 0 || odb.getLimMnoz4() != 0 || odb.getLimMnoz5() != 0);

		// A chosen price level, a specific customer price or any quantity discount makes the unit
		// price worth recalculating.
		return polDokl.getCenHlad() != null || isCustomCenaOdberatel || hasCenikMnozSlevy || hasOdberatelMnozSlevy;
	}

	private boolean hasCenikMnozSlevy(PolDokl polDokl) {
		return Math.abs(polDokl.getMnozMj()) > 1 && ((polDokl.getCenik().getLimMnoz2() != 0) || (polDokl.getCenik().getLimMnoz3() != 0) || (polDokl.getCenik().getLimMnoz4() != 0) || (polDokl.getCenik().getLimMnoz5() != 0));
	}

	private boolean isDobropis(PolDokl polDokl) {
		return getDokladBL().isDobropis(polDokl.getDoklad());
	}

	private void refreshCenaMjNakup(PolDokl p, boolean affectsCenaMjNakup, PolDoklBLImpl<PolDokl> polDoklBL)
			throws WSDaoException {
		// Items for which the BL does not support a purchase price are left alone.
		if (!polDoklBL.isCenaMjNakupSupported(p)) {
			return;
		}

		// After a change to one of the purchase-affecting fields, the current price list item,
		// warehouse, quantity, date, batch, expiry, shelf life and centre are passed explicitly.
		// Otherwise the BL recalculates from the item alone.
		if (affectsCenaMjNakup) {
			polDoklBL.refreshCenaMjNakup(p, p.getCenik(), p.getSklad(), p.getMnozMj(),
					p.getDatVyst(), p.getSarze(), p.getExpirace(), p.getDatTrvan(),
					p.getStredisko());
		} else {
			polDoklBL.refreshCenaMjNakup(p);
		}
	}

	/**
	 * Dopočte chybějící součet z importovaných částek, jinak použije
	 * {@link PolDoklBLImpl#calcAllSumy}. Ověří, že základ + DPH = celkem.
	 */
	protected void calcAllSumy(Element voElem, PolDokl polDokl, PolDoklBLImpl<PolDokl> polDoklBL) throws WSBusinessException {
		// The property triple is chosen by currency, so a foreign-currency item is checked on the
		// Men sums and the domestic sums are then derived from them.
		boolean isCiziMena = polDoklBL.getUctoProject().isCiziMena(polDokl.getMena());
		String sumZklPropName = isCiziMena ? "sumZklMen" : "sumZkl";
		String sumDphPropName = isCiziMena ? "sumDphMen" : "sumDph";
		String sumCelkemPropName = isCiziMena ? "sumCelkemMen" : "sumCelkem";

		boolean containsSumZkl = isImportableProperty(sumZklPropName);
		boolean containsSumDph = isImportableProperty(sumDphPropName);
		boolean containsSumCelkem = isImportableProperty(sumCelkemPropName);

		// When none of the three sums is importable, the BL computes everything. When exactly one
		// is, the final else below also lets the BL compute.
		if (!containsSumZkl && !containsSumDph && !containsSumCelkem) {
			// neni zadana ani jedna castka
			polDoklBL.calcAllSumy(polDokl);
		} else {
			if (!containsSumZkl || !containsSumDph || !containsSumCelkem) {
				// Two given sums determine the third. Example: zkl 100 and dph 21 give celkem 121.
				// Celkem 121 and dph 21 give zkl 100.
				if (containsSumZkl && containsSumDph) {
					polDokl.setValueDouble(sumCelkemPropName, WSMath.sum(polDokl.getBigDecimal(sumZklPropName), polDokl.getBigDecimal(sumDphPropName)));
				} else if (containsSumCelkem && containsSumDph) {
					polDokl.setValueDouble(sumZklPropName, WSMath.subtract(polDokl.getBigDecimal(sumCelkemPropName), polDokl.getBigDecimal(sumDphPropName)));
				} else if (containsSumCelkem && containsSumZkl) {
					polDokl.setValueDouble(sumDphPropName, WSMath.subtract(polDokl.getBigDecimal(sumCelkemPropName), polDokl.getBigDecimal(sumZklPropName)));
				} else {
					polDoklBL.calcAllSumy(polDokl);
				}
			}
			BigDecimal sumZklPlusSumDph = WSMath.sum(polDokl.getBigDecimal(sumZklPropName), polDokl.getBigDecimal(sumDphPropName));
			BigDecimal sumCelkem = polDokl.getBigDecimal(sumCelkemPropName);
			// compareTo ignores scale, so 121.0 and 121.00 match, but any real difference fails.
			// Example: zkl 100, dph 21 and celkem 120 all given raise the mismatch error.
			if (sumZklPlusSumDph.compareTo(sumCelkem) != 0) {
				throw new WSBusinessException(logika().getMessage("importNeshodujiSeSumy", "Neshodují se sumy (ZKL [%p] + DPH [%p] = CELKEM [%p] )",
					new Object[] { polDokl.getDouble(sumZklPropName), polDokl.getDouble(sumDphPropName), polDokl.getDouble(sumCelkemPropName) }));
			}
			// Foreign currency: the domestic sums are recomputed from the foreign ones through the
			// exchange rate. Domestic currency: the foreign sums are zeroed.
			if (isCiziMena) {
				DphCalculatorUtil dphCalcUtil = polDoklBL.createDphCalculator(polDokl);
				dphCalcUtil.applyKurz();
				DphCalculatorUtil.SingleDphCalculator zaklMenaDphCalc = dphCalcUtil.getSingleDphCalcProZaklMenu();
				polDokl.setSumZkl(zaklMenaDphCalc.getZkl());
				polDokl.setSumDph(zaklMenaDphCalc.getDph());
				polDokl.setSumCelkem(zaklMenaDphCalc.getCelkem());
			} else {
				polDokl.setSumZklMen(0.0);
				polDokl.setSumDphMen(0.0);
				polDokl.setSumCelkemMen(0.0);
			}
		}
	}

	/** Při odložené validaci se vypočtené hodnoty kontrolují jen s uloženým validátorem. */
	@Override
	protected void validateImportedItem(ImportSaver.ItemForPersister<PolDokl> item, Element elem)
			throws WSBusinessException {
		// Items marked not to be modified skip all checks, including the locked period check.
		if (item.isMarkedDoNotModify()) {
			return;
		}

		PolDokl vo = item.getValueObject();
		// Price checks against the purchase price and the minimum margin only add warnings on
		// cenaMj and never stop the import.
		checkCenaMjVsNakupCena(vo);
		checkCenaMjVsMinMarze(vo);

		PolDoklBLImpl<PolDokl> polDoklBL = getPolDoklBLImpl();
		// Receives oldVo, so the lock check can consider both the old and the new state of the
		// item.
		polDoklBL.throwIfLockedPeriod(vo, oldVo);

		try {
			// With deferred validation, the comparison runs only if a validator is still present,
			// as when restored for this item. Otherwise it runs whenever input field validation is
			// on.
			if (isOdlozenaValidaceEnabled()) {
				if (isInputFieldsValidationEnabled() && validator != null) {
					validateComputedAndImportedValues(item.getValueObject());
				}
			} else if (isInputFieldsValidationEnabled()) {
				validateComputedAndImportedValues(item.getValueObject());
			}
	
			validateSkladKarta(item.getValueObject());
	
			// The MOSS/OSS VAT state check runs only when the operation type is not copied from
			// the document. A problem is reported as a warning on typUcOp.
			if (!vo.isKopTypUcOp()) {
				String msg = getDokladBL().validateTypUcOpMossOssStatDph(vo.getDoklad(), vo.getTypUcOp());
				if (msg != null) {
					polDoklBL.finishValidation("typUcOp", msg, true, WSValidationConstants.WARNING_SEVERITY);
				}
			}
			super.validateImportedItem(item, elem);
		} catch (WSBusinessException ex) {
			// A validation error on a serial-number property is rethrown with the price list item
			// code, the warehouse code (or a not-filled text) and the property name appended,
			// keeping the original cause.
			if ((Object) ex instanceof WSValidationException) {
				WSValidationException vex = (WSValidationException) (Object) ex;
				String badPropertyName = vex.getPropertyName();
				if ("vyrobniCislaPrijata".equals(badPropertyName) || "vyrobniCislaVydana".equals(badPropertyName)) {
					String msg = ex.getMessage();
					if (vo instanceof PolDokl) {
						PolDokl pol = vo;
						String kodNevyplnen = logika().getMessage("importNevyplnen", "nevyplněn");
						String kodCeniku = pol.getCenik() != null ? pol.getCenik().getKod() : kodNevyplnen;
						String kodSkladu = pol.getSklad() != null ? pol.getSklad().getKod() : kodNevyplnen;
						msg += logika().getMessage("importCenikSkladVlastnost",
								"(ceník: %p, sklad: %p, název vlastnosti: %p)",
								new Object[]{kodCeniku, kodSkladu, badPropertyName});
						throw new WSValidationException(badPropertyName, msg, vex.getCause());
					}
				}
			}

			throw ex;
		} finally {
			// With deferred validation, the validator is dropped after each item, so a later call
			// without a restored context skips the comparison through the validator null check.
			if (isOdlozenaValidaceEnabled()) {
				validator = null;
			}
		}
	}

	private void doplnTypDoklSklZPolozky(PolDokl pol) {
		Doklad dok = pol.getDoklad();
		// Only a document that has no stock document type yet and will generate a stock document
		// gets one. When no counterpart type exists, the document is marked dirty instead.
		if (dok != null && dok.getTypDoklSkl() == null) {
			if (!getPolDoklBLImpl().isBudeVygenerovanSkladovyDoklad(pol)) {
				return;
			}
			TypDokl typDoklSkl = getDokladBL().getTypProtiDokladu(dok, dok.getTypDokl());
			if (typDoklSkl != null) {
				dok.setTypDoklSkl(typDoklSkl);
			} else {
				markDirty(dok);
			}
		}
	}

	private void checkCenaMjVsMinMarze(PolDokl vo) {
		// A blank result means no problem. Otherwise the text is attached as a warning on cenaMj.
		String warning = getDokladBL().getPolDoklBL().checkCenaMjVsMinMarze(vo);
		if (StringUtils.isNotBlank(warning)) {
			addWarning(vo, "cenaMj", warning);
		}
	}

	private void checkCenaMjVsNakupCena(PolDokl vo) throws WSDaoLocalizedException {
		// Same pattern as the margin check, comparing the unit price against the purchase price.
		String warning = getDokladBL().getPolDoklBL().checkCenaMjVsNakupCena(vo);
		if (StringUtils.isNotBlank(warning)) {
			addWarning(vo, "cenaMj", warning);
		}
	}

	/**
	 * Doplní sklad ze skladového typu dokladu, pokud pro něj má ceník položky skladovou kartu.
	 */
	private void doplnSkladZTypuProtiDokladuIfNeeded(PolDokl polDokl) throws WSBusinessException, WSDaoException {
		// A warehouse already on the item is never replaced.
		if (polDokl.getSklad() != null) {
			return;
		}

		if (polDokl.getCenik() != null && CenikBLImpl.isSkladove(polDokl.getCenik())) {

			// Pokud existuje skladový typ dokladu, nastav dle něj i sklad na položky
			TypDokl typDoklSkl = polDokl.getDoklad().getTypDoklSkl();
			if (typDoklSkl != null) {
				Bsp sklad = typDoklSkl.getBsp();
				UcetniObdobi ucetniObdobi = ((UctoProject) project()).getUcetniObdobi(logika().getSessionManager());
				boolean ok = false;
				Set<SkladKarta> skladKarty = polDokl.getCenik().getSkladKarty();
				for (SkladKarta skladKarta: skladKarty) {
					if (WSValidationUtil.equals(sklad, skladKarta.getSklad())
							&& WSValidationUtil.equals(ucetniObdobi, skladKarta.getUcetObdobi())) {
						ok = true;
					}
				}
				if (ok) {
					// Sklad nastavíme jen pokud pro daný sklad existuje skladová karta
					polDokl.setSklad(sklad);
				}
			}
		}
	}

	private void opravCastkyVMeneNaCastkyNormalni(PolDokl polDokl) {
		// Runs only for domestic-currency items. Example: the XML gives only sumCelkemMen 121, so
		// all three Men values move to the domestic fields and the Men sums become 0.
		if (zeros.notFilled(polDokl, "sumZkl")
				&& zeros.notFilled(polDokl, "sumDph")
				&& zeros.notFilled(polDokl, "sumCelkem")) {
			if (zeros.filled(polDokl, "sumZklMen") || zeros.filled(polDokl, "sumDphMen") || zeros.filled(polDokl, "sumCelkemMen")) {
				// tuzemské částky nejsou vyplněné, ale částky v měně ano: převedou se na tuzemské
				polDokl.setSumZkl(polDokl.getSumZklMen());
				polDokl.setSumDph(polDokl.getSumDphMen());
				polDokl.setSumCelkem(polDokl.getSumCelkemMen());
				polDokl.setSumZklMen(0.0);
				polDokl.setSumDphMen(0.0);
				polDokl.setSumCelkemMen(0.0);
			}
		}
	}

	/**
	 * Dopočte chybějící částky
	 */
	private void doplnSumy(PolDokl polDokl) {
		// Six cases: two filled sums give the third by plain double arithmetic, and one filled sum
		// gives the other two through the base-currency VAT calculator at the item's rate. When
		// all three or none are filled, nothing changes.
		PolDoklBLImpl polDoklBL = getPolDoklBLImpl();

		if (zeros.filled(polDokl, "sumZkl") && zeros.filled(polDokl, "sumDph")
				&& zeros.notFilled(polDokl, "sumCelkem")) {
			// Example: zkl 100 and dph 21 with no total give celkem 121.
			polDokl.setSumCelkem(polDokl.getSumZkl() + polDokl.getSumDph());
		} else if (zeros.filled(polDokl, "sumZkl") && zeros.notFilled(polDokl, "sumDph")
			&& zeros.filled(polDokl, "sumCelkem")) {
			polDokl.setSumDph(polDokl.getSumCelkem() - polDokl.getSumZkl());
		} else if (zeros.notFilled(polDokl, "sumZkl") && zeros.filled(polDokl, "sumDph")
			&& zeros.filled(polDokl, "sumCelkem")) {
			polDokl.setSumZkl(polDokl.getSumCelkem() - polDokl.getSumDph());
		} else if (zeros.filled(polDokl, "sumZkl") && zeros.notFilled(polDokl, "sumDph")
			&& zeros.notFilled(polDokl, "sumCelkem")
			) {
			// Only the base is known, so the calculator derives VAT and total from the item's
			// rate.
			DphCalculatorUtil dphCalc = polDoklBL.createDphCalculator(polDokl);
			DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProZaklMenu();
			zaklMenaCalc.setZkl(polDokl.getSumZkl(), true);
			polDokl.setSumDph(zaklMenaCalc.getDph());
			polDokl.setSumCelkem(zaklMenaCalc.getCelkem());
		} else if (zeros.notFilled(polDokl, "sumZkl") && zeros.filled(polDokl, "sumDph")
			&& zeros.notFilled(polDokl, "sumCelkem")
			) {
			DphCalculatorUtil dphCalc = polDoklBL.createDphCalculator(polDokl);
			DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProZaklMenu();
			zaklMenaCalc.setDph(polDokl.getSumDph());
			polDokl.setSumZkl(zaklMenaCalc.getZkl());
			polDokl.setSumCelkem(zaklMenaCalc.getCelkem());
		} else if (zeros.notFilled(polDokl, "sumZkl") && zeros.notFilled(polDokl, "sumDph")
			&& zeros.filled(polDokl, "sumCelkem")
			) {
			DphCalculatorUtil dphCalc = polDoklBL.createDphCalculator(polDokl);
			DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProZaklMenu();
			zaklMenaCalc.setCelkem(polDokl.getSumCelkem(), true);
			polDokl.setSumZkl(zaklMenaCalc.getZkl());
			polDokl.setSumDph(zaklMenaCalc.getDph());
		}
	}

	/**
	 * Dopočte chybějící částky v cizích měnách
	 */
	private void doplnSumyMen(PolDokl polDokl) throws WSBusinessException {
		// Mirrors doplnSumy for the Men sums, using the foreign-currency calculator.
		PolDoklBLImpl polDoklBL = getPolDoklBLImpl();

		if (zeros.filled(polDokl, "sumZklMen") && zeros.filled(polDokl, "sumDphMen")
			&& zeros.notFilled(polDokl, "sumCelkemMen")) {
			polDokl.setSumCelkemMen(polDokl.getSumZklMen() + polDokl.getSumDphMen());
		} else if (zeros.filled(polDokl, "sumZklMen") && zeros.notFilled(polDokl, "sumDphMen")
			&& zeros.filled(polDokl, "sumCelkemMen")) {
			polDokl.setSumDphMen(polDokl.getSumCelkemMen() - polDokl.getSumZklMen());
		} else if (zeros.notFilled(polDokl, "sumZklMen") && zeros.filled(polDokl, "sumDphMen")
			&& zeros.filled(polDokl, "sumCelkemMen")) {
			polDokl.setSumZklMen(polDokl.getSumCelkemMen() - polDokl.getSumDphMen());
		} else if (zeros.filled(polDokl, "sumZklMen") && zeros.notFilled(polDokl, "sumDphMen")
			&& zeros.notFilled(polDokl, "sumCelkemMen")
			) {
			DphCalculatorUtil dphCalc = polDoklBL.createDphCalculator(polDokl);
			DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
			zaklMenaCalc.setZkl(polDokl.getSumZklMen(), true);
			polDokl.setSumDphMen(zaklMenaCalc.getDph());
			polDokl.setSumCelkemMen(zaklMenaCalc.getCelkem());
		} else if (zeros.notFilled(polDokl, "sumZklMen") && zeros.filled(polDokl, "sumDphMen") &&
			zeros.notFilled(polDokl, "sumCelkemMen")
			) {
			DphCalculatorUtil dphCalc = polDoklBL.createDphCalculator(polDokl);
			DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
			zaklMenaCalc.setDph(polDokl.getSumDphMen());
			polDokl.setSumZklMen(zaklMenaCalc.getZkl());
			polDokl.setSumCelkemMen(zaklMenaCalc.getCelkem());
		} else if (zeros.notFilled(polDokl, "sumZklMen") && zeros.notFilled(polDokl, "sumDphMen") &&
			zeros.filled(polDokl, "sumCelkemMen")
			) {
			DphCalculatorUtil dphCalc = polDoklBL.createDphCalculator(polDokl);
			DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
			zaklMenaCalc.setCelkem(polDokl.getSumCelkemMen(), true);
			polDokl.setSumZklMen(zaklMenaCalc.getZkl());
			polDokl.setSumDphMen(zaklMenaCalc.getDph());
		}

		// Domestic sums are derived only when a document is present. A zero rate is rejected
		// before divideByKurz and applyKurz use it.
		if (doklad != null) {
			if(doklad.getKurzZaJednotku() == 0.0) {
				throw new WSBusinessException(polDoklBL.getMessage("dokladImportNulovyKurz","U dokladu v cizí měně nesmí být kurz roven 0."));
			}

			// Order: domestic sums completed among themselves, then missing foreign sums from
			// domestic by dividing by the rate, then missing domestic sums from foreign by
			// applying the rate.
			doplnSumy(polDokl);
			fillCastkyMenIfNotFilled(polDokl, polDoklBL);
			fillCastkyIfNotFilled(polDokl, polDoklBL);
		}
	}

	private void fillCastkyIfNotFilled(PolDokl polDokl, PolDoklBLImpl polDoklBL) {
		// Only the missing domestic sums are overwritten. The calculator is built from the item
		// with the rate applied, and the given sums are kept.
		if (zeros.anyNotFilled(polDokl, "sumZkl", "sumDph", "sumCelkem")) {
			final DphCalculatorUtil dphCalcUtil = polDoklBL.createDphCalculator(polDokl);
			dphCalcUtil.applyKurz();
			final DphCalculatorUtil.SingleDphCalculator zaklMenaDphCalc = dphCalcUtil.getSingleDphCalcProZaklMenu();
			if (zeros.notFilled(polDokl, "sumZkl")) {
				polDokl.setSumZkl(zaklMenaDphCalc.getZkl());
			}
			if (zeros.notFilled(polDokl, "sumDph")) {
				polDokl.setSumDph(zaklMenaDphCalc.getDph());
			}
			if (zeros.notFilled(polDokl, "sumCelkem")) {
				polDokl.setSumCelkem(zaklMenaDphCalc.getCelkem());
			}
		}
	}

	private void fillCastkyMenIfNotFilled(PolDokl polDokl, PolDoklBLImpl polDoklBL) {
		// Counterpart of fillCastkyIfNotFilled: the calculator divides by the rate, and only the
		// missing Men sums are set.
		if (zeros.anyNotFilled(polDokl, "sumZklMen", "sumDphMen", "sumCelkemMen")) {
			final DphCalculatorUtil dphCalcUtil = polDoklBL.createDphCalculator(polDokl);
			dphCalcUtil.divideByKurz();
			final DphCalculatorUtil.SingleDphCalculator ciziMenaDphCalc = dphCalcUtil.getSingleDphCalcProCiziMenu();

			if (zeros.notFilled(polDokl, "sumZklMen")) {
				polDokl.setSumZklMen(ciziMenaDphCalc.getZkl());
			}
			if (zeros.notFilled(polDokl, "sumDphMen")) {
				polDokl.setSumDphMen(ciziMenaDphCalc.getDph());
			}
			if (zeros.notFilled(polDokl, "sumCelkemMen")) {
				polDokl.setSumCelkemMen(ciziMenaDphCalc.getCelkem());
			}
		}
	}

	/**
	 * Doplni skladovou kartu podle skladu a datumu polozky
	 */
	private void doplnSkladKartu(PolDoklBLImpl polDoklBL, PolSklad polSklad)
			throws WSDaoException {
		// The card is matched on the period of the item's issue date, not the session period used
		// by validateSkladKarta and autoFind.
		UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) logika()
				.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		UcetniObdobi ucetniObdobiPolozky = ucetniObdobiBL.findUcetniObdobiKDatu(polSklad
				.getDatVyst());
		// najdi skladovou kartu k danemu obdobi, ceniku a skladu
		for (SkladKarta searchSkladKarta : polSklad.getCenik().getSkladKarty()) {
			if (Bsp.equals(polSklad.getSklad(), searchSkladKarta.getSklad())
				&& WSValidationUtil.equals(ucetniObdobiPolozky, searchSkladKarta.getUcetObdobi())) {
				polSklad.setSkladovaKarta(searchSkladKarta);
				break;
			}
		}
		// The BL is asked to supply a card only when the item still has none after the search. A
		// card set earlier is kept when no match is found.
		if (polSklad.getSkladovaKarta() == null) {
			PolSkladBLImpl polSkladBL = (PolSkladBLImpl) polDoklBL;
			polSkladBL.doplnSkladKartu(polSklad, false);
		}
	}

	@Override
	public double getDouble(PolDokl valueObject, String propertyName, String doub, boolean zaokr)
			throws WSBusinessException {
		// Every double parsed from the XML is recorded, and this is how zeros knows which amounts
		// the element supplied.
		double result = super.getDouble(valueObject, propertyName, doub, zaokr);
		zeros.doublePropSet(propertyName, result);
		return result;
	}

	@Override
	protected WSValueObject getValueObject(PolDokl vo, String propertyName, String propertyValue, Element voElem) throws WSBusinessException {
		try {
			return super.getValueObject(vo, propertyName, propertyValue, voElem);
		} catch (MultiIdsMismatchException | WSPropertyImportException e) {
			// For peppol sources, an ambiguous price list item reference becomes a warning on
			// cenik and an item without a price list item, instead of a failure. Any other error
			// is rethrown.
			if ("cenik".equals(propertyName) && "peppol".equals(getSource())) {
				if (e instanceof MultiIdsMismatchException || e.getCause() instanceof NonUniqueResultException) {
					addWarning(vo, "cenik", e.getMessage());
					return null;
				}
			}
			throw e;
		}
	}

	@Override
	protected <U extends WSValueObject> U getValueObject(WSValueObjectBLImpl<U> bl,
			String propertyName, String propertyValue) throws WSBusinessException {
		// Price list prefixes are matched case-insensitively. Example: "PartnerCode:ABC" searches
		// only the partner's individual code "ABC". "code:ABC" tries the partner code first and,
		// if nothing is found, the ordinary lookup, but only with individual article codes
		// enabled.
		if (bl instanceof CenikBLImpl) {
			String lowerValue = propertyValue.toLowerCase();
			if (lowerValue.startsWith("partnercode:")) {
				// ceník se hledá jen podle kódu INDI partnera dokladu
				return (U) findCenikByPartnerKod(propertyName, propertyValue, propertyValue.substring("partnercode:".length()));
			} else if (ctx().settings().isArticleIndividualCodes() && lowerValue.startsWith("code:")) {
				// nejdřív podle kódu INDI partnera, jinak běžným hledáním
				Cenik subVo = findCenikByPartnerKod(propertyName, propertyValue, propertyValue.substring("code:".length()));
				if (subVo != null) {
					return (U) subVo;
				}
			}
		}
		U result = super.getValueObject(bl, propertyName, propertyValue);
		try {
			if (bl instanceof CenikBLImpl && "cenik".equals(propertyName)) {
				// An ean: reference the standard lookup could not resolve is retried through the
				// EAN search. A not-found exception leaves the result null.
				if (result == null && !WSValidationUtil.isBlank(propertyValue) && propertyValue.toLowerCase().startsWith("ean:")) {
					String value = propertyValue.substring("ean:".length());
					result = (U) ((CenikBLImpl)bl).findCenik(value, true);
				}
			}
		} catch (CenikBLImpl.CenikNotFoundException ex) {
			// ceník podle EAN nenalezen
		}
		return result;
	}

	private Cenik findCenikByPartnerKod(String propertyName, String propertyValue, final String kodIndi) throws WSBusinessException {
		// Needs doklad to be set. A document without a firm, or with an unsaved one, yields null
		// and no lookup.
		Adresar firma = doklad.getFirma();
		if (firma == null || !firma.isPersistent()) {
			return null;
		}

		if (WSValidationUtil.isBlank(kodIndi)) {
			throw new WSBusinessException(logika().getMessage("kodIndiEmpty", "Kód INDI je prázdný"));
		}

		// Ambiguous individual codes become a property import error naming the code and the firm,
		// worded for the customer or the supplier price list.
		final boolean uOdberatele = kodPartneraUOdberatele();
		try {
			if (uOdberatele) {
				OdberatelBLImpl odberatelBL = (OdberatelBLImpl) logika().getVoBL(UctoFormConstants.CEN_ODBERATELE_ID);
				return odberatelBL.findCenikByKodIndi(kodIndi, firma, firma.getSkupCen(),
						doklad.getStredisko(), doklad.getDatumDokladu(), doklad.getMena());
			} else {
				DodavatelBLImpl dodavatelBL = (DodavatelBLImpl) logika().getVoBL(UctoFormConstants.CEN_DODAVATELE_ID);
				return dodavatelBL.findCenikByKodIndi(kodIndi, firma, doklad.getMena());
			}
		} catch (NonUniqueResultException e) {
			String msg = String.format("Zadaný text '%s' není unikátní identifikátor v individuálním ceníku %s '%s'.", propertyValue, uOdberatele
					? "odběratele" : "dodavatele", firma);
			String message = logika().getMessage(uOdberatele ? "kodIndiOdberatelNeniUnikatni"
					: "kodIndiDodavatelNeniUnikatni", msg, new Object[] { kodIndi, firma });
			throw new WSPropertyImportException(propertyName, propertyValue, message, e);
		}
	}

	private boolean kodPartneraUOdberatele() {
		boolean prijem = doklad.isTypPohybuPrijem();
		// In the SKL module an issue uses the customer price list. In other modules a receipt
		// does.
		return "SKL".equals(logika().getModulKey())
			? !prijem
			: prijem;
	}

	@Override
	protected WSValueObject autoFind(PolDokl vo, String propertyName, WSValueObject subVo, Element voElem) throws WSBusinessException {
		// Only the warehouse gets special resolution. Every other reference uses the base
		// auto-find.
		if (!"sklad".equals(propertyName)) {
			return super.autoFind(vo, propertyName, subVo, voElem);
		}

		Cenik cenik = vo.getCenik();
		Bsp zadany = (Bsp) subVo;
		// The given warehouse is kept for non-stock items, when there is no price list item, when
		// there is no session period, or when it already has a card.
		if (cenik == null || !CenikBLImpl.isSkladove(cenik)) {
			return zadany;
		}

		UcetniObdobi ucetniObdobi = ucetniObdobiSession();
		if (ucetniObdobi == null) {
			return zadany;
		}

		List<Bsp> skladySKartou = skladySKartou(cenik, ucetniObdobi);
		if (obsahuje(skladySKartou, zadany)) {
			return zadany;
		}

		// Example: cards exist in warehouses A and B and the XML names C. The warehouse mapping is
		// asked; if it returns B, B is used with a warning, and if it returns anything else or
		// null, the missing-card error is thrown.
		Bsp nahrada = skladySKartou.size() == 1 ? skladySKartou.get(0) : null;
		if (nahrada == null) {
			// nahrada z mapovani skladu
			MapSkladBLImpl mapSkladBL = (MapSkladBLImpl) logika().getVoBL(UctoFormConstants.SKL_MAP_SKLAD_ID);
			Bsp mapovany = mapSkladBL.findPreferovanySklad(vo.getStredisko(), cenik);
			if (obsahuje(skladySKartou, mapovany)) {
				nahrada = mapovany;
			}
		}

		// jinak chybi skladova karta
		if (nahrada == null) {
			throw new WSPropertyImportException("sklad", zadany.getKod(), logika().getMessage("importNeniSkladovaKarta",
					"Pro ceníkovou položku [%p], sklad [%p] a účetní období [%p] neexistuje skladová karta",
					new Object[] {cenik.getKod(), zadany.getKod(), ucetniObdobi.getKod()}));
		} else {
			addWarning(vo, "sklad", logika().getMessage("importSkladAutoFindNahrazen",
					"Sklad %p nahrazen skladem %p podle skladové karty položky %p.",
					new Object[] {zadany.getKod(), nahrada.getKod(), cenik.getKod()}));
		}

		return nahrada;
	}

	private static boolean obsahuje(List<Bsp> sklady, Bsp sklad) {
		// A null warehouse never matches. Versions are ignored, so a loaded copy of the same
		// warehouse still counts.
		return sklad != null && sklady.stream()
				.anyMatch(s -> Bsp.equalsIgnoreVersion(s, sklad));
	}

	private UcetniObdobi ucetniObdobiSession() throws WSDaoException {
		// Null when the project is not a UctoProject. Callers then skip their card checks.
		return project() instanceof UctoProject
				? ((UctoProject) project()).getUcetniObdobi(logika().getSessionManager())
				: null;
	}

	private static List<Bsp> skladySKartou(Cenik cenik, UcetniObdobi ucetniObdobi) {
		// Distinct warehouses that have a card in the given period, in the iteration order of the
		// card set.
		List<Bsp> sklady = new ArrayList<>();
		for (SkladKarta skladKarta : cenik.getSkladKarty()) {
			if (WSValueObject.equalsIgnoreVersion(ucetniObdobi, skladKarta.getUcetObdobi())
					&& !obsahuje(sklady, skladKarta.getSklad())) {
				sklady.add(skladKarta.getSklad());
			}
		}
		return sklady;
	}

	@Override
	protected boolean shouldImportIfNotChanged(PolDokl valueObject, Element voElem, String propertyName) throws WSBusinessException {
		// An unchanged price list item is still re-imported when the XML carries an ean: id that
		// matches, case-insensitively, neither the item's EAN nor the EAN of its packaging for
		// baleniId. Without an ean: id the base decides.
		if ("cenik".equals(propertyName)) {
			// ceník se nezměnil, ale mohl se změnit EAN, pak je potřeba jej znovu importovat
			String cenikId = XmlReadValue.stringElem(voElem, PolDokl.class, propertyName);
			Optional<String> newEan = optEanFromIdString(cenikId);
			Optional<Cenik> cenik = Optional.ofNullable(valueObject.getCenik());
			String cenikEan = cenik.map(CenikAbstract::getEanKod).orElse("");
			String baleniEan = cenik
					.flatMap(c -> Optional.ofNullable(c.getBaleni(valueObject.getBaleniId())))
					.map(Baleni::getEanKod).orElse("");
			if (newEan.isPresent() && !StringUtils.equalsAnyIgnoreCase(newEan.get(), cenikEan, baleniEan)) {
				return true;
			}
		}
		return super.shouldImportIfNotChanged(valueObject, voElem, propertyName);
	}

	@Override
	protected WSValueObject importValueObject(PolDokl vo, String propertyName,
			WSValueObject propertyValue, Element voElem) throws WSBusinessException {
		// A warehouse on a non-stock item is an error for stock items, silently dropped for
		// peppol, and dropped with a warning otherwise.
		if ("sklad".equals(propertyName) && propertyValue != null
				&& (vo.getCenik() == null || !CenikBLImpl.isSkladove(vo.getCenik()))) {
			if (vo instanceof PolSklad) {
				throw new WSBusinessException(vo.getCenik() != null
					? logika().getMessage("importNelzeSkladNesklad",
							"U neskladového zboží (%p) nelze vybrat sklad!",
							new Object[] { vo.getCenik().getKod() })
					: logika().getMessage("importNelzeSkladNecenik",
							"U neceníkové položky (%p) nelze vybrat sklad!",
							new Object[] { vo }));
			} else if ("peppol".equals(getSource())) {
				// u peppolu se sklad na neskladové položce vynechá bez varování
				return null;
			} else {
				addWarning(vo, "sklad", logika().getMessage("importSkladVynechanNeskladovaPolozka",
						"Sklad %p vynechán, položka nemá skladový ceník.",
						new Object[]{((Bsp) propertyValue).getKod()}));
				return null;
			}
		}
		// When the property's copy-from-document flag is set on the item, the imported value is
		// ignored. importBoolean has already copied the document's value.
		String kopProp = logika().getKopirovatPropertyNameFor(propertyName);
		if (kopProp != null) {
			boolean kop = vo.getBoolean(kopProp);
			if (kop) {
				return null;
			}
		}
		PolDoklBLImpl polDoklBL = getPolDoklBLImpl();
		// The value before import is kept, because the price list item and contract handlers below
		// need both the old and the new value.
		Object oldValue = vo.getValue(propertyName);
		WSValueObject subVo = super.importValueObject(vo, propertyName, propertyValue,
				voElem);
		// The price list branch runs also for an empty reference when the item is a catalogue
		// item. Filling from the price list item requires a document type.
		if ("cenik".equals(propertyName)
				&& ("typPolozky.katalog".equals(vo.getTypPolozkyK()) || propertyValue != null)) {
			if (subVo != null && vo.getDoklad().getTypDokl() == null) {
				throw new WSBusinessException(logika().getMessage("importNeniTypDokladu",
						"Na dokladu není vyplněn typ dokladu! (%p)",
						new Object[] { vo.getCenik().getKod() }));
			}

			fillPolDoklCenikem(vo, voElem, polDoklBL, (Cenik) oldValue, (Cenik) subVo);
			if (vo instanceof PolSklad) {
				PolSklad polSklad = (PolSklad) vo;
				if (vo.getSklad() != null) {
					doplnSkladKartu(polDoklBL, polSklad);
				}
			}
			zpracujRezervace(vo);
		} else if ("sklad".equals(propertyName)) {
			if (vo instanceof PolSklad) {
				PolSklad polSklad = (PolSklad) vo;
				// A warehouse can set the stock card only once the price list item and the issue
				// date are known, which the property order in modifyImportedPropertiesList puts
				// first.
				if (subVo != null && polSklad.getCenik() != null && polSklad.getDatVyst() != null) {
					polSklad.setSklad((Bsp) subVo);
					doplnSkladKartu(polDoklBL, polSklad);
				}
			}
			zpracujRezervace(vo);
		} else if ("cenHlad".equals(propertyName)) {
			autoSelectCenHlad = false;
		} else if ("sazbaDph".equals(propertyName)) {
			if (subVo instanceof SazbaDph) {
				importSazbaHelper.process(vo, (SazbaDph) subVo, null, null, doklad);
			}
		} else if ("typUcOp".equals(propertyName)) {
			if (subVo instanceof TypUcOp) {
				TypUcOp tuo = (TypUcOp) subVo;
				polDoklBL.fillPolDoklByTypUcOp(vo, tuo);
			}
		} else if ("clenDph".equals(propertyName)) {
			// Under DACH legislation the VAT classification is refreshed from clenDph. Elsewhere
			// the control report classification is derived, and derivation stops early when the
			// without-VAT books case has already set it.
			if (getVoBL().getProject().isDachLegislativa()) {
				/* DACH legislativa */
				polDoklBL.refreshCleneniDph(vo, vo.getClenDph());
			} else {
				/* ostatní legislativy */
				PolDoklBLImpl.ClenKonVykDphSetter setter = new PolDoklBLImpl.ClenKonVykDphSetter(vo);
				if (polDoklBL.fillClenKonVykDphBezDphForKnihy(vo, setter)) {
					return subVo;
				}
				// A control report classification copied from the document is not refreshed.
				if (!vo.isKopClenKonVykDph()) {
				polDoklBL.getDokladBL().refreshClenKonVykDph(vo.getDoklad(), vo.getClenKonVykDph(),
						vo.getClenDph(), vo.getDoklad().getTypDokl(), false, setter);
				}
			}
		} else if ("zakazka".equals(propertyName)) {
			ZakazkaBLImpl zakazkaBL = ((ZakazkaBLImpl) getVoBL().getVoBL(UctoFormConstants.CIS_ZAK_ID));
			// Throws when the BL does not allow changing from the old contract to the new one.
			zakazkaBL.checkIfZmenaZakazkaPossible(propertyName, (Zakazka) oldValue, (Zakazka) propertyValue);
		}
		else if ("dodavatel".equals(propertyName)) {
			// The found address is passed through nullIfNeplatny and the result is stored back on
			// the property, so the item may end up with no supplier.
			subVo = CiselnikBL.nullIfNeplatny(() -> (AdresarBLImpl) getVoBL().getVoBL(UctoFormConstants.ADR_FIR_ID), (Adresar) subVo);
			vo.setValue(propertyName, subVo);
		} else if ("taxKey".equals(propertyName)) {
			polDoklBL.fillUctyByTaxKey(vo, (TaxKey) subVo);
		}
		return subVo;
	}

	private void fillPolDoklCenikem(PolDokl vo, Element voElem, PolDoklBLImpl polDoklBL, Cenik oldValue, Cenik subVo) throws WSBusinessException {
		// The EAN is taken from the raw XML reference and passed to the BL together with the new
		// and old price list items.
		String cenikId = XmlReadValue.stringElem(voElem, PolDokl.class, "cenik");
		String ean = optEanFromIdString(cenikId).orElse("");
		polDoklBL.fillPolDoklCenikem(vo, subVo, oldValue, ean);
	}

	private Optional<String> optEanFromIdString(String cenikId) throws WSBusinessException {
		// Multi-id references are split through MultiIdsResolver. The first id starting with
		// "ean:", matched case-sensitively here unlike the lowercased test in getValueObject,
		// yields its remainder. Example: the ids code:A and ean:123 give "123".
		List<String> ids =
				MultiIdsResolver.isMultiIds(cenikId)
						? MultiIdsResolver.parseIds(cenikId, logika())
						: Collections.singletonList(cenikId);
		return ids.stream()
				.filter(id -> StringUtils.startsWith(id, "ean:"))
				.map(id -> id.substring("ean:".length()))
				.findFirst();
	}

	@Override
	public boolean importBoolean(PolDokl vo, String propertyName, boolean bool) throws WSBusinessException {
		boolean result = super.importBoolean(vo, propertyName, bool);
		// A copy flag imported as true pulls the matching value or accounts from the document. A
		// false flag leaves the item's current values.
		if (result) {
			Doklad d = vo.getDoklad();
			PolDoklBLImpl polBL = getPolDoklBLImpl();
			if ("kopCinnost".equals(propertyName)) {
				vo.setCinnost(d.getCinnost());
			} else if ("kopClenDph".equals(propertyName)) {
				polBL.refreshCleneniDph(vo, d.getClenDph());
			} else if ("kopClenKonVykDph".equals(propertyName)) {
				vo.setClenKonVykDph(d.getClenKonVykDph());
			} else if ("kopDatUcto".equals(propertyName)) {
				vo.setDatUcto(d.getDatUcto());
			} else if ("kopDphDalUcet".equals(propertyName)) {
				polBL.copyDphDalUcet(vo, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), vo.getTypSzbDphK());
			} else if ("kopDphMdUcet".equals(propertyName)) {
				polBL.copyDphMdUcet(vo, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), vo.getTypSzbDphK());
			} else if ("kopEkokom".equals(propertyName)) {
				vo.setEkokomK(d.getEkokomK());
			} else if ("kopStred".equals(propertyName)) {
				vo.setStredisko(d.getStredisko());
			} else if ("kopTypUcOp".equals(propertyName)) {
				vo.setTypUcOp(d.getTypUcOp());
			} else if ("kopZakazku".equals(propertyName)) {
				vo.setZakazka(d.getZakazka());
			} else if ("kopZklDalUcet".equals(propertyName)) {
				polBL.copyZklDalUcet(vo, d.getPrimUcet(), d.getProtiUcet());
			} else if ("kopZklMdUcet".equals(propertyName)) {
				polBL.copyZklMdUcet(vo, d.getPrimUcet(), d.getProtiUcet());
			} else if ("kopTaxKey".equals(propertyName)) {
				polBL.fillTaxKey(vo);
			}
		}
		return result;
	}

	@Override
	public int importInt(PolDokl valueObject, String propertyName, int i) throws WSBusinessException {
		int result = super.importInt(valueObject, propertyName, i);
		// The packaging id is applied here only while post-validation on property change is off.
		// Otherwise this hook leaves it to the base import.
		if ("baleniId".equals(propertyName) && !ctx().settings().isCallPostValidateOnImportPropertyValueChange()) {
			setBaleniId(valueObject, result);
		}
		return result;
	}

	@Override
	public double importDouble(PolDokl valueObject, String propertyName, double doub) throws WSBusinessException {
		valueObject.getMnozMj();

		PolDoklBLImpl polBL = getPolDoklBLImpl();
		double result;
		// The VAT rate goes through the helper, which may adjust it against the document. The
		// returned value is the rate left on the item, not necessarily the imported number.
		if ("szbDph".equals(propertyName)) {
			importSazbaHelper.process(valueObject, null, null, doub, doklad);
			result = valueObject.getSzbDph();
		} else {
			result = super.importDouble(valueObject, propertyName, doub);
		}

		if ("cenaMj".equals(propertyName) || "sumZkl".equals(propertyName)
				|| "sumDph".equals(propertyName)
				|| "sumCelkem".equals(propertyName)
				|| "sumZklMen".equals(propertyName)
				|| "sumDphMen".equals(propertyName)
				|| "sumCelkemMen".equals(propertyName)) {
			rucneZadaneCastky = true;
		}

		// A quantity change updates reservations, is recorded as an import change and recomputes
		// the packaging quantity from the imported value. A packaging quantity instead recomputes
		// mnozMj, but only while post-validation is off.
		if ("mnozMj".equals(propertyName)) {
			zpracujZmenuMnozMj(valueObject);
			valueObject.setMnozBaleni(BaleniableBL.getMnozBaleni(valueObject, doub));
		} else if ("mnozBaleni".equals(propertyName) && !ctx().settings().isCallPostValidateOnImportPropertyValueChange()) {
			refreshMnozMjByMnozBaleni(valueObject, doub, polBL);
		}
		return result;
	}

	private void refreshMnozMjByMnozBaleni(PolDokl valueObject, double doub, PolDoklBLImpl polBL) throws WSDaoException {
		// Needs a price list item with packaging for the current baleniId. Without it, the
		// packaging quantity is reset to 0 and mnozMj is left as it is.
		if (valueObject.getCenik() != null && valueObject.getCenik().getBaleni(valueObject.getBaleniId()) != null) {
			double mnozMjByMnozBaleni = polBL.calcMnozMjByMnozBaleni(valueObject, doub);
			valueObject.setMnozMj(mnozMjByMnozBaleni);
			zpracujZmenuMnozMj(valueObject);
		} else {
			valueObject.setMnozBaleni(0);
		}
	}

	private void zpracujZmenuMnozMj(PolDokl valueObject) throws WSDaoException {
		// Marking mnozMj as changed by import makes changes made through mnozBaleni or baleniId
		// count in the price recalculation decisions of importItem.
		zpracujRezervace(valueObject);
		valueChangedByImport("mnozMj");
	}

	private void zpracujRezervace(PolDokl valueObject) throws WSDaoException {
		PolDoklBLImpl polBL = getPolDoklBLImpl();
		// Only modules with reservations recompute them. The casts assume such modules use
		// PolObchBLImpl and PolObch items.
		if (polBL.getModul().isRezervaceSupported()) {
			PolObchBLImpl polObchBL = (PolObchBLImpl) polBL;
			polObchBL.setMaximalniRezervace((PolObch) valueObject);
		}
	}

	@Override
	public Calendar importDate(PolDokl vo, String propertyName, Calendar date)
			throws WSBusinessException {
		// Expiry is returned unchanged without being applied when the item has no price list item,
		// or its price list item does not track expiry.
		if ("expirace".equals(propertyName) && (vo == null || vo.getCenik() == null || !vo.getCenik().isEvidExpir())) {
			return date;
		}
		Calendar result = super.importDate(vo, propertyName, date);
		if ("datUcto".equals(propertyName)) {
			// An accounting date that differs from the document's turns off copying it from the
			// document.
			if (!WSValidationUtil.equals(vo.getDoklad().getDatUcto(), result) && vo.isKopDatUcto()) {
				vo.setKopDatUcto(false);
			}
		}
		return result;
	}

	@Override
	public String importString(PolDokl pol, String propertyName, String propertyValue,
			WSValSetting valSetting, Element voElem) throws WSBusinessException {
		// A batch is applied only when the item's price list item tracks batches. Otherwise the
		// value is returned without being set.
		if ("sarze".equals(propertyName) && (pol == null || pol.getCenik() == null
			|| !pol.getCenik().isEvidSarze())) {
			return propertyValue;
		}
		return super.importString(pol, propertyName, propertyValue, valSetting, voElem);
	}

	@Override
	protected void importLokCiselnik(PolDokl polDokl, String propertyName, String propertyValue)
			throws WSDaoException, WSBusinessException {
		// The old type is read before the base import, so refreshByTypPolozkyK gets both the
		// previous and the new type.
		String oldValue = polDokl.getTypPolozkyK();
		if ("typPolozkyK".equals(propertyName)) {
			// typPolozky.cenaAMnozstvi se importuje jako obecná položka
			if ("typPolozky.cenaAMnozstvi".equalsIgnoreCase(propertyValue)) {
				propertyValue = "typPolozky.obecny";
			}
		}

		super.importLokCiselnik(polDokl, propertyName, propertyValue);
		if ("typSzbDphK".equals(propertyName)) {
			importSazbaHelper.process(polDokl, null, propertyValue, null, doklad);
		} else if ("typPolozkyK".equals(propertyName)) {
			getPolDoklBLImpl().refreshByTypPolozkyK(polDokl, propertyValue, oldValue);
		}
	}

	@Override
	protected WSBeanAccessibility getMasterVoAccessibility(PolDokl valueObject) throws WSDaoLocalizedException {
		// typSzbDphK je při importu vždy editovatelný
		WSBeanAccessibility accessibility = super.getMasterVoAccessibility(valueObject);
		// Forced editable so the imported rate type is never rejected as read-only.
		accessibility.setEditable(true, "typSzbDphK");
		return accessibility;
	}

	private void setBaleniId(PolDokl valueObject, int baleniId) throws WSDaoException {
		PolDoklBLImpl<PolDokl> logika = getPolDoklBLImpl();
		valueObject.setBaleniId(baleniId);
		// A new packaging id resets the packaging quantity. Reservations and the mnozMj change are
		// handled only when the BL reports that the packaging actually changed.
		valueObject.setMnozBaleni(0);
		if (logika.baleniIdChanged(valueObject, baleniId)) {
			zpracujZmenuMnozMj(valueObject);
		}
	}

	@Override
	public void modifyImportedPropertiesList(List<String> importedProperties) {
		super.modifyImportedPropertiesList(importedProperties);
		// Moves the listed properties to the front when present. Item type and price list item
		// come first, copy flags precede the values they guard, and packaging comes before
		// quantities, which the hooks above rely on.
		putOnBeginIfExists(importedProperties, "typPolozkyK", "cenik",
				"typSzbDphK", "szbDph", "typCenyDphK",
				"kopStred", "stredisko",
				"kopZakazku", "zakazka",
				"kopCinnost", "cinnost",
				"kopTypUcOp", "kopDphDalUcet", "kopDphMdUcet", "kopZklDalUcet", "kopZklMdUcet",
				"kopClenDph", "kopClenKonVykDph",
				"typUcOp", "dphDalUcet", "dphMdUcet", "zklDalUcet", "zklMdUcet",
				"clenDph", "clenKonVykDph",
				"kopTaxKey", "taxKey", "kopEkokom", "ekokomK",
				"baleniId", "mnozBaleni", "mnozMj");
		// Derived, linking and read-only properties are never taken from the XML. In v2, sazbaDph
		// follows szbDph, and autogen and autoZaokr are imported only in v2.
		importedProperties.remove("idPolObchZdroj");
		if (ApiHelper.isV2()) {
			putAfterIfExists(importedProperties, "szbDph", "sazbaDph");
		} else {
			importedProperties.remove("sazbaDph"); // importuje se pouze v2
		}
		importedProperties.remove("slevaDokl");
		importedProperties.remove("datVyst");
		importedProperties.remove("mena");
		importedProperties.remove("modul");
		if (!ApiHelper.isV2()) {
			importedProperties.remove("autogen");
			importedProperties.remove("autoZaokr");
		}
		importedProperties.remove("storno");
		importedProperties.remove("stornoPol");
		importedProperties.remove("typPohybuK");
		importedProperties.remove("vyrobce");
		importedProperties.remove("doklad");
		importedProperties.remove("prodejka");
		importedProperties.remove("mnozMjPlan");
		importedProperties.remove("mnozMjReal");
		importedProperties.remove("mnozMjZbyva");
		importedProperties.remove("doklFak");
		importedProperties.remove("doklObch");
		importedProperties.remove("doklSklad");
		importedProperties.remove("doklInt");
		importedProperties.remove("skladovaKarta");
		importedProperties.remove("vyrobniCislaOk");
		importedProperties.remove("prevodka");

		// výrobní čísla, pokud je modul podporuje
		if (vyrobniCislaPrijataPropName != null) {
			importedProperties.add(vyrobniCislaPrijataPropName);
		}
		if (vyrobniCislaVydanaPropName != null) {
			importedProperties.add(vyrobniCislaVydanaPropName);
		}

		// Stock items carry no VAT rate or price type, and manual price entry is imported first.
		if ("SKL".equals(logika().getModulKey())) {
			importedProperties.remove("typSzbDphK");
			importedProperties.remove("typCenyDphK");
			putOnBeginIfExists(importedProperties, "cenyRucne");
		}
		importedProperties.remove("stavSkladu");
		importedProperties.remove("rezervovano");
		importedProperties.remove("ucetni");
		importedProperties.remove("prirazka");
		importedProperties.remove("typVypoctuHlidatMinK");
		importedProperties.remove("marze");
		importedProperties.remove("minMarze");

		// With tax keys in use, VAT accounts and their copy flags are not imported.
		if (isTaxKeyUsed()) {
			importedProperties.remove("dphDalUcet");
			importedProperties.remove("kopDphDalUcet");
			importedProperties.remove("dphMdUcet");
			importedProperties.remove("kopDphMdUcet");
		}
	}

	private boolean isTaxKeyUsed() {
		return getPolDoklBLImpl().isTaxKeyUsed();
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		// Both serial-number collections are handled by the serial-number BL instead of the
		// property's own BL.
		if ("vyrobniCislaPrijata".equals(propertyName) || "vyrobniCislaVydana".equals(propertyName)) {
			return (VyrobniCisloBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
		}
		return super.getVoBLForSet(propertyName);
	}

	@Override
	protected void importSet(PolDokl masterVo, String propertyName, Element itemElement) throws WSBusinessException {
		WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
		if (voBLForSet instanceof VyrobniCisloBLImpl){
			VyrobniCisloBLImpl vyrobniCisloBl = (VyrobniCisloBLImpl) voBLForSet;
			boolean prijata = "vyrobniCislaPrijata".equals(propertyName);
			// Serial numbers start from the set the helper returns for the item and direction, not
			// the collection property itself.
			Set<VyrobniCislo> vyrobniCisla = ((PolDoklBLImpl) getVoBL()).getVyrobniCislaHelper().getVyrobniCisla(masterVo, prijata);
			importSetInternal(itemElement, masterVo, propertyName, vyrobniCisloBl, vyrobniCisla, false);
		} else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}

	@Override
	protected boolean shouldDelayCollectionValidation(String propertyName) {
		// výrobní čísla se validují hned
		if ("vyrobniCislaPrijata".equals(propertyName) || "vyrobniCislaVydana".equals(propertyName)) {
			return false;
		}
		return super.shouldDelayCollectionValidation(propertyName);
	}

	@Override
	protected <U extends WSValueObject> U addSetItemToSet(PolDokl valueObject, String setPropertyName, Set<U> set, U setItem, WSValueObjectBLImpl<U> setVoBl) throws WSBusinessException, WSDaoException {
		// Received numbers are not added to the item's set. Persistent ones go to the cache's link
		// set and new ones to its create set.
		if ("vyrobniCislaPrijata".equals(setPropertyName)) {
			// přijatá výrobní čísla se zapíší do cache bez kontroly duplicit
			VyrobniCislaCache vcCache = valueObject.getVyrobniCislaCache();
			Set<VyrobniCislo> targetSet = setItem.isPersistent()
					? vcCache.getTmpVyrobniCislaPrijemPrivazat()
					: vcCache.getTmpVyrobniCislaPrijemVytvorit();
			targetSet.add((VyrobniCislo)setItem);
			return setItem;
		} else if ("vyrobniCislaVydana".equals(setPropertyName)) {
			// Example: the item already holds "SN1" and the XML names "SN1", so the existing one
			// is returned. "sn2" links an unissued "SN2", compared case-insensitively, and moves
			// it out of the unlink set.
			VyrobniCislo vzor = (VyrobniCislo) setItem;
			for (VyrobniCislo jizVydaneVyrobniCislo : (Set<VyrobniCislo>)set) {
				if (jizVydaneVyrobniCislo.getKod().equals(vzor.getKod())) {
					// výrobní číslo už je na položce
					return (U) jizVydaneVyrobniCislo;
				}
			}
			Set<VyrobniCislo> vyrobniCislaVydejPrivazat = valueObject.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat();
			Set<VyrobniCislo> vyrobniCislaVydejOdvazat = valueObject.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat();
			// Candidates are the numbers marked for unlinking plus those still unissued for this
			// price list item and warehouse. Which of several case-insensitive matches wins
			// depends on HashSet order.
			Set<VyrobniCislo> nevydane = new HashSet<>(vyrobniCislaVydejOdvazat);
			VyrobniCisloBLImpl vyrobniCisloBl = (VyrobniCisloBLImpl)setVoBl;
			nevydane.addAll(vyrobniCisloBl.findNevydaneVyrobniCisla(valueObject.getCenik(), valueObject.getSklad()));
			for (VyrobniCislo nevydaneVyrobniCislo : nevydane) {
				if (nevydaneVyrobniCislo.getKod().equalsIgnoreCase(vzor.getKod()) && !vyrobniCislaVydejPrivazat.contains(nevydaneVyrobniCislo)) {
					vyrobniCislaVydejPrivazat.add(nevydaneVyrobniCislo);
					vyrobniCislaVydejOdvazat.remove(nevydaneVyrobniCislo);
					return (U)nevydaneVyrobniCislo;
				}
			}

			// nevydane vyrobni cislo nalezeno nebylo
			throw new WSBusinessException(logika().getMessage("importNeniVyrobniCislo",
					"Žádné nevydané výrobní číslo [%p] pro dané zboží [%p] na daném skladě [%p] neexistuje",
					new Object[] {vzor.getKod(), valueObject.getCenik(), valueObject.getSklad()}));
		}
		return super.addSetItemToSet(valueObject, setPropertyName, set, setItem, setVoBl);
	}

	@Override
	protected <U extends WSValueObject> void removeAllSetItemsFromSet(PolDokl valueObject, String setPropertyName, Set<U> set, Set<U> setItemsToRemove) throws WSBusinessException, WSDaoException {
		// Removals are only recorded in the cache: received numbers are marked for deletion,
		// issued ones for unlinking. The set itself is left as it is.
		if ("vyrobniCislaPrijata".equals(setPropertyName)) {
			// přijatá výrobní čísla se označí ke smazání
			Set<VyrobniCislo> targetSet = valueObject.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat();
			targetSet.addAll((Set<VyrobniCislo>) (Set) setItemsToRemove);
		} else if ("vyrobniCislaVydana".equals(setPropertyName)){
			// vydaná výrobní čísla se označí k odpojení
			Set<VyrobniCislo> targetSet = valueObject.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat();
			targetSet.addAll((Set<VyrobniCislo>) (Set) setItemsToRemove);
		} else {
			super.removeAllSetItemsFromSet(valueObject, setPropertyName, set, setItemsToRemove);
		}
	}

	@Override
	public XmlImporter createSetXmlImporter(PolDokl masterVo, String propertyName,
			WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		// Serial-number collections get a dedicated importer bound to this item, with the
		// direction taken from the property name.
		if ( (vyrobniCislaPrijataPropName != null && vyrobniCislaPrijataPropName.equals(propertyName)) ||
			 (vyrobniCislaVydanaPropName  != null && vyrobniCislaVydanaPropName .equals(propertyName)) ) {

			VyrobniCislaXmlImporter vyrobniCislaImporter = new VyrobniCislaXmlImporter(setVoBL, ctx);
			vyrobniCislaImporter.setPolDokl(masterVo);
			vyrobniCislaImporter.setPrijata(vyrobniCislaPrijataPropName != null && vyrobniCislaPrijataPropName.equals(propertyName));
			return vyrobniCislaImporter;
		}
		return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
	}

	@Override
	protected <U extends WSValueObject> U findByCode(String code, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
		// With a document present, VAT classification codes are resolved against its VAT state and
		// VAT date, so a code can map to different records per document.
		if (doklad != null) {
			if (voBL instanceof ClenKonVykDphBLImpl) {
				return (U) ((ClenKonVykDphBLImpl) getVoBL().getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID))
					.findByCodeStatDphTypPohybu(code, doklad.getStatDph(), doklad.getDatumDokladuProDph());
			} else if (voBL instanceof ClenDphBLImpl) {
				return (U) ((ClenDphBLImpl) getVoBL().getVoBL(UctoFormConstants.CIS_CLENDPH_ID))
					.findByCodeStatDph(code, doklad.getStatDph(), doklad.getDatumDokladuProDph());
			}
		}
		return super.findByCode(code, voBL);
	}

	@Override
	protected WSValueObject createVazebniObject(WSValueObjectBL voBl, String propertyName,
			Object propertyValue) throws WSBusinessException, WSDaoException {
		WSValueObject vazebniVO = super.createVazebniObject(voBl, propertyName, propertyValue);
		if ("cenik".equals(propertyName)) {
			// A price list item created from a reference in the SKL module is marked as stock.
			if ("SKL".equals(logika().getModulKey())) {
				// ve skladovém modulu se zakládá skladový ceník
				Cenik cenik = (Cenik) vazebniVO;
				cenik.setSkladove(true);
			}
		}
		return vazebniVO;
	}

	protected void captureItemValidationContext(WSValueObject item) {
		// Stores the current validator, oldVo and migration flag under the item. It is meaningful
		// only after beforeParse and importItem have set them for that item.
		if (!isOdlozenaValidaceEnabled()) {
			return;
		}
		itemValidationContexts.put(item, new ItemValidationContext(
				validator,
				oldVo,
				hackZaokrPolozkaMigrace
		));
	}

	protected void restoreItemValidationContext(WSValueObject item, XmlImporter<?> capturedBy) {
		if (!isOdlozenaValidaceEnabled()) {
			return;
		}
		// The context is looked up in the importer that captured it, which may be another
		// instance. A missing context clears the fields, so the comparison is skipped and the lock
		// check gets no old state.
		ItemValidationContext context = capturedBy instanceof PolDoklXmlImporter
				? ((PolDoklXmlImporter)capturedBy).itemValidationContexts.get(item)
				: null;
		if (context != null) {
			this.validator = context.validator;
			this.oldVo = context.oldVo;
			this.hackZaokrPolozkaMigrace = context.hackZaokrPolozkaMigrace;
		} else {
			this.validator = null;
			this.oldVo = null;
			this.hackZaokrPolozkaMigrace = false;
		}
	}

	@Override
	public XmlValidatorHelper getValidator() {
		// Null before beforeParse and after deferred validation has finished with an item.
		return validator;
	}
}

/*
 * Business logic for stock document items (PolSklad), each belonging to a stock document
 * (DoklSklad) and built on the generic document-item logic. It decides which item properties may
 * be edited or ignored, based on persistence, on whether the document receives or issues stock,
 * and on whether it is an issue priced by hand for invoicing. Its postVal handlers react to
 * property changes by picking the matching stock card, recomputing the unit cost cenaMj and the
 * selling price cenaMjProdej, and refreshing the primary account from the warehouse. The unit-cost
 * parts are kept so that cenaMj equals cenaMjPoriz plus cenaMjNakl, whichever of the three
 * changes. It also follows FIFO split links between stock items to test invoicing and to collect
 * splits, and converts issue items when the document currency changes.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.dok.PolDoklDao;
import cz.talretro.dao.dok.PolSkladDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.CenaCalculatorUtil;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.MapSkladBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.skl.impl.VazbaPolSkladBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VazbaPolSklad;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binds the generic item logic to PolSklad; the DAO methods below build a new PolSkladDao over
 * getDao() on every call instead of keeping one.
 */
public class PolSkladBLImpl extends PolDoklBLImpl<PolSklad> {

	private static final Logger LOG = LoggerFactory.getLogger(PolSkladBLImpl.class);

	/**
	 * Value-object type handed to the parent constructor, so generic instance creation such as
	 * newVoInstance produces PolSklad objects.
	 */
	private static final Class<PolSklad> VO_CLAZZ = PolSklad.class;

	public PolSkladBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public PolSkladAccessor createAccessor() {
		return new PolSkladAccessor(this);
	}

	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();

		Modul modul = getModul();
		// With an empty module the stock-specific properties below are not registered at all, and
		// only the parent's activity states apply.
		if (modul.isEmpty()) {
			return;
		}

		// Flat array of alternating name and flag pairs that putPropertiesActivityState reads two
		// entries at a time, so the pairing must stay intact when entries are added.
		Object[] PROPERTIES_ACCESSIBILITY = new Object[] {
				"doklSklad", true,
				"skladovaKarta", true,
				"prevodka", true,
				"zdrojProFak", true,
				"cenaMjNeskl", true,
				"cenaMjSkl", true,
				"mnozMjPrijem", true,
				"mnozMjVydej", true,
				"cenyRucne", true,
				"cenaMjPoriz", true,
				"cenaMjNakl", true,
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}
	
	@Override
	public List<String> getSumaceDeniedPropertiesList() {
		// The list returned by the parent is extended in place, so the receipt and issue
		// quantities are never summed in addition to whatever the parent already excludes.
		List<String> result = super.getSumaceDeniedPropertiesList();
		result.add("mnozMjPrijem");
		result.add("mnozMjVydej");
		return result;
	}

	@Override
	public void initNewVoDefaults(PolSklad ps) throws WSDaoLocalizedException {
		// Requires doklSklad to be set already, as newPolDoklInstance does. The warehouse defaults
		// to the document's Bsp, and the primary account is then derived from that warehouse.
		super.initNewVoDefaults(ps);
		ps.setSklad(ps.getDoklSklad().getBsp());
		refreshPrimUcetBySklad(ps, ps.getSklad());
	}

	@Override
	public PolSklad newPolDoklInstance(Doklad d) throws WSBusinessRTException {
		PolSklad pol = newVoInstance();
		// The cast means only a DoklSklad can own a stock item; any other Doklad fails here with
		// ClassCastException.
		pol.setDoklSklad((DoklSklad) d);
		return pol;
	}

	@Override
	public void copyDefaultsFromDoklad(PolSklad pol, Doklad d, boolean bTextPol) {
		super.copyDefaultsFromDoklad(pol, d, bTextPol);
	}	

	/**
	 * Only catalogue items get a card. When mapujSklad is true, the preferred warehouse for the
	 * item's centre and price list replaces the item's warehouse. When the mapping finds none, or
	 * mapping is off, the item's own warehouse is used. The card is looked up for the accounting
	 * period containing the item's issue date.
	 */
	public void doplnSkladKartu(PolSklad pol, boolean mapujSklad) throws WSDaoException {
		if (isTypKatalogova(pol)) {
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
			UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);			
			UcetniObdobi ucetniObdobiPolozky = ucetniObdobiBL.findUcetniObdobiKDatu(pol.getDatVyst());
			Bsp sklad = null;
			if (mapujSklad) {
				MapSkladBLImpl mapSkladBL = (MapSkladBLImpl) getVoBL(UctoFormConstants.SKL_MAP_SKLAD_ID);
				sklad = mapSkladBL.findPreferovanySklad(pol.getStredisko(), pol.getCenik());
			}
			if (sklad == null) {
				sklad = pol.getSklad();
			} else {
				pol.setSklad(sklad);
			}
			SkladKarta skladKarta = skladKartaBL.findRefreshedSkladKartu(sklad, pol.getCenik(), ucetniObdobiPolozky);
			pol.setSkladovaKarta(skladKarta);
		}
	}

	/**
	 * Builds a new array on every call, so a caller may change the returned array without
	 * affecting later calls.
	 */
	String[] getActivePropertiesNamesOld() {
		return new String[]{
			"id", "lastUpdate", "updatedBy", "createdBy", "createdDate",
			"ucetni",
			"modul",
			"kod",
			"eanKod",
			"nazev",
			"nazevA",
			"nazevB",
			"nazevC",
			"cisRad",
			"typPolozkyK",
			"baleniId",
			"mnozBaleni",
			"mnozMj",
			"mnozMjPrijem",
			"mnozMjVydej",
			"mnozMjPlan",
			"typCenyDphK",
			"typSzbDphK",
			"cenaMj",
			"sumZkl",
			"sumCelkem",
			"sumZklMen",
			"sumCelkemMen",
			"objem",
			"cenJednotka",
			"cenaMjProdej",
			"cenaMjCenikTuz",
			"sarze",
			"expirace",
			"datTrvan",
			"datVyroby",
			"mnozMjReal",
			"autogen",
			"poznam",
			"datVyst",
			"kopZklMdUcet",
			"kopZklDalUcet",
			"kopDphMdUcet",
			"kopDphDalUcet",
			"kopTypUcOp",
			"kopZakazku",
			"kopStred",
			"kopCinnost",
			"kopKlice",
			"kopClenDph",
			"kopDatUcto",
			"datUcto",
			"storno",
			"stornoPol",
			"sklad",
			"stredisko",
			"cinnost",
			"mena",
			"typUcOp",
			"zklMdUcet",
			"zklDalUcet",
			"cenHlad",
			"zakazka",
			"dodavatel",
			"cenik",
			"mj",
			"mjObjem",
			"doklSklad",
			"skladovaKarta",
			"vyrobniCislaOk",
			"prevodka",
			"zdrojProFak",
			"cenaMjPoriz",
			"cenaMjNakl",
			"cenaMjNeskl",
			"cenaMjSkl",
			"source",
			"cenyRucne",
			"stitky",
			"stavSkladu",
			"rezervovano",
			"idPolObchZdroj",
			"skontoApplicable"
		};
	}
	
	@Override
	public boolean isNonEditablePropertyIgnored(PolSklad pol, String propertyName, Object newPropertyValue) {
		// A parent decision to ignore the property wins; the map below only adds further ignored
		// properties for stock items.
		if (super.isNonEditablePropertyIgnored(pol, propertyName, newPropertyValue)) {
			return true;
		}
		boolean isVydejka = pol.getDoklSklad().isTypPohybuVydej();
		// A manual-for-invoice issue is the one movement type where the selling price cenaMjProdej
		// is entered by hand rather than ignored.
		boolean isVydejRucne = "typPohybuSklad.vydejProFakRucne".equals(pol.getDoklSklad().getTypPohybuSkladK());
		Map<String, Boolean> properties = new LinkedHashMap<>();
		properties.put("cenaMj", isVydejka);
		properties.put("cenaMjPoriz", isVydejka);
		properties.put("cenaMjNakl", isVydejka);
		// Example: on a receipt isVydejka is false, so cenaMjProdej is ignored; on an issue of the
		// manual type the expression is false || false, so it is kept. On any other issue type it
		// is ignored again.
		properties.put("cenaMjProdej", !isVydejka || !isVydejRucne);
		properties.put("sumZkl", true);
		properties.put("sumZklMen", true);
		properties.put("sumCelkem", true);
		properties.put("sumCelkemMen", true);
		// Properties not in the map are never ignored here, and the four sum fields are ignored
		// for every stock item.
		return properties.getOrDefault(propertyName, false);
	}
	
	@Override
	public boolean isPropertyChangePossible(PolSklad vo, String propertyName, Object newPropertyValue) {
		boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
		// A parent veto is final; the map below can only narrow a permitted change, and properties
		// not listed keep the parent's true result.
		if (!result) {
			return result;
		}
		// Warehouse, price list, quantities, packaging, production date and VAT sums are editable
		// only while the item has not yet been persisted.
		boolean canEdit = !vo.isPersistent();
		Map<String, Boolean> properties = new LinkedHashMap<>();
		properties.put("sklad", canEdit);
		properties.put("cenik", canEdit);
		properties.put("mnozMj", canEdit);
		properties.put("baleniId", canEdit);
		properties.put("mnozBaleni", canEdit);		
		properties.put("datVyroby", canEdit);
		properties.put("sumDph", canEdit);
		properties.put("sumDphMen", canEdit);
		// A new accessor is created on each call; each of its checks decides a group of related
		// fields together, so the fields in a group are always enabled or disabled as one.
		PolSkladAccessor accessor = createAccessor();
		boolean canEditableZaklMenaComponents = accessor.canEditableZaklMenaComponents(vo);
		properties.put("sumCelkem", canEditableZaklMenaComponents);
		properties.put("sumZkl", canEditableZaklMenaComponents);
		boolean canEditableCiziMenaComponents = accessor.canEditableCiziMenaComponents(vo);
		properties.put("sumZklMen", canEditableCiziMenaComponents);
		properties.put("sumCelkemMen", canEditableCiziMenaComponents);
		boolean canEditableSarzeOrExpiraceOrDatTrvan = accessor.canEditableSarzeOrExpiraceOrDatTrvan(vo);
		properties.put("sarze", canEditableSarzeOrExpiraceOrDatTrvan);
		properties.put("expirace", canEditableSarzeOrExpiraceOrDatTrvan);
		properties.put("datTrvan", canEditableSarzeOrExpiraceOrDatTrvan);		
		boolean canEditableCenaMjPoriz = accessor.canEditableCenaMjPoriz(vo);
		properties.put("cenaMjPoriz", canEditableCenaMjPoriz);
		properties.put("cenaMjNakl", canEditableCenaMjPoriz);
		boolean canEditableCenaMj = accessor.canEditableCenaMj(vo);
		properties.put("cenaMj", canEditableCenaMj);
		boolean canEnableMj = accessor.canEnableMj(vo);
		properties.put("mj", canEnableMj);
		// The selling price can be changed only on a manual-for-invoice issue, which matches the
		// manual pricing branch in refreshCenaMjProdej.
		properties.put("cenaMjProdej", isZmenaCenyMjProdejSupported(vo));
		if (properties.containsKey(propertyName)) {
			return properties.get(propertyName);
		}
		return result;
	}

	public void refreshPrimUcetBySklad(PolSklad pol, Bsp skladPol) {
		// Does nothing while automatic account filling is switched off for the document, leaving
		// any account entered by hand untouched.
		if (!((DokladBLImpl)getDokladBL()).isAutoUctyFilling(pol.getDoklad())) {
			return;
		}
		TypDokl typDokl = pol.getDoklad().getTypDokl();
		boolean ucetni = typDokl != null && typDokl.isUcetni();
		// On an accounting document type, the copy flag is cleared and the account comes from the
		// warehouse, or becomes null when no warehouse is set. On a non-accounting or missing
		// type, the copy flag is set and the account is cleared.
		if (ucetni) {
			if (isKopPrimUcet(pol)) {
				setKopPrimUcet(pol, false);
			}
			Ucet primUcet = skladPol != null ? skladPol.getPrimUcet() : null;
			setPrimUcet(pol, primUcet);
		} else {
			setKopPrimUcet(pol, true);
			setPrimUcet(pol, null);
		}
	}

	/**
	 * Public entry point that fills the price-list, customer, price-level and quantity arguments
	 * from the item itself before calling the private overload.
	 */
	@Override
	public void refreshCenaMjProdej(PolSklad pol, double newCenaMjcenikTuz, Calendar datVyst, Mena mena,
			Double kurzProCenotvorbu, double kurzZDokladu) {
		refreshCenaMjProdej(pol, pol.getCenik(), pol.getDoklad().getFirma(), pol.getCenHlad(), pol.getMnozMj(),
				newCenaMjcenikTuz, datVyst, mena, kurzProCenotvorbu, kurzZDokladu);
	}

	/**
	 * Used by the postVal handlers. Note the argument order (cenHlad, mnozMj, firma, datVyst)
	 * differs from the private overload. It takes the pricing rate for the date and the document
	 * currency and reuses the stored cenaMjCenikTuz, then refreshes the price-difference fields
	 * once the selling price may have changed.
	 */
	protected void refreshCenaMjProdej(PolSklad polSklad, Cenik cenik, CenHlad cenHlad, double mnozMj,
			Adresar firma, Calendar datVyst) throws WSValidationException {
		Double kurzProCenotvorbu = getKurzProCenotvorbu(datVyst, polSklad.getDoklad().getMena());
		refreshCenaMjProdej(polSklad, cenik, firma, cenHlad, mnozMj, polSklad.getCenaMjCenikTuz(),
				datVyst, polSklad.getDoklad().getMena(), kurzProCenotvorbu, polSklad.getDoklad().getKurzZaJednotku());
		refreshCenovyRozdilProps(polSklad);
	}

	private void refreshCenaMjProdej(PolSklad pol, Cenik cenik, Adresar firma, CenHlad cenHlad, double mnozMj,
			double newCenaMjcenikTuz, Calendar datVyst, Mena mena, Double kurzProCenotvorbu, double kurzZDokladu) {
		// All three overloads pass through this gate, so a selling price is recalculated only for
		// items being created, or while the movement type still allows it.
		if (!canRefreshCenaMjProdej(pol)) {
			return;
		}
		// Only a manual-for-invoice issue prices from the price list here; every other movement
		// type keeps the parent's calculation.
		if ("typPohybuSklad.vydejProFakRucne".equals(pol.getDoklSklad().getTypPohybuSkladK())) {
			refreshCenaMjProdejForTypPohybuProFakRucne(pol, cenik, firma, cenHlad, mnozMj, datVyst, mena);
		} else {
			super.refreshCenaMjProdej(pol, newCenaMjcenikTuz, datVyst, mena, kurzProCenotvorbu, kurzZDokladu);
		}
	}

	private void refreshCenaMjProdejForTypPohybuProFakRucne(PolSklad pol, Cenik cenik, Adresar firma, CenHlad cenHlad,
			double mnozMj, Calendar datVyst, Mena mena) {
		// Without a price list the selling price is reset to zero.
		if (cenik != null) {
			Doklad d = pol.getDoklad();
			CenaCalculatorUtil calc = new CenaCalculatorUtil(getUctoProject(), datVyst);
			double cena = calc.getCena(cenik, firma, cenHlad, mnozMj, mena, pol.getStredisko(),
					pol.getDatUcto() != null ? pol.getDatUcto() : datVyst);
			boolean cenaVMene = calc.isCenaVMene();
			double newCenaMj = calcCenaZaMj(cenik, cena);
			// The per-unit price is converted only when the calculator returned a home-currency
			// price and the document uses a foreign currency; a price already in the currency is
			// kept as it is.
			if (!cenaVMene && getDokladBL().isCiziMena(d)) {
				newCenaMj = calcCenuVCiziMene(pol, newCenaMj);
			}
			pol.setCenaMjProdej(newCenaMj);
		} else {
			pol.setCenaMjProdej(0.0d);
		}
	}

	private boolean canRefreshCenaMjProdej(PolSklad pol) {
		DoklSklad doklSklad = pol.getDoklSklad();
		// In an API project any transient item counts as being created. Otherwise it must also
		// either belong to an already saved document, or not yet be in the document's item list.
		// Example: a new item already added to a new document's list is not being created, so the
		// movement type alone decides.
		boolean isItemCreating = isApiProject()
				? pol.isTransient()
				: pol.isTransient()
						&& (!doklSklad.isTransient() || !doklSklad.getPolozkyDokladu().contains(pol));
		return isItemCreating || isTypPohybuWithCenaMjProdejRefreshAllowed(doklSklad);
	}

	private boolean isTypPohybuWithCenaMjProdejRefreshAllowed(DoklSklad doklSklad) {
		DoklSkladBLImpl doklSkladBl = (DoklSkladBLImpl) getDokladBL();
		// Refresh is allowed only when the document's movement type is not a post-realisation one.
		return !doklSkladBl.hasTypPohybuPoRealizaci(doklSklad);
	}

	@Override
	public boolean isMarzeSupported(PolSklad pol) {
		// Margins are also supported on manual-for-invoice issues. The null check lets an item
		// without a document fall back to the parent's answer.
		return super.isMarzeSupported(pol) || (pol.getDoklSklad() != null
				&& "typPohybuSklad.vydejProFakRucne".equals(pol.getDoklSklad().getTypPohybuSkladK()));
	}
	
	@Override
	public void postValCenHlad(PolSklad pol, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		super.postValCenHlad(pol, oldPropState, newPropState);
		final String propName = "cenHlad";
		CenHlad newCenHlad = (CenHlad) newPropState.getValue();
		Modul modul = getModul();
		// Only the stock module handles a price-level change here; for any other module the
		// exception created by the module is thrown after the parent's handling.
		if (modul.isSkl()) {			
			refreshCenaMjProdej(pol, pol.getCenik(), newCenHlad, pol.getMnozMj(), pol.getDoklad().getFirma(), pol.getDatVyst());
			fireOkPostValidationResult(propName);
			return;
		}
		throw modul.createUnsupportedOperationException();
	}
	
	/**
	 * Requires doklSklad to be set; the selling price is editable only for the manual-for-invoice
	 * issue type.
	 */
	public boolean isZmenaCenyMjProdejSupported(PolSklad polSklad) {
		DoklSklad doklSklad = polSklad.getDoklSklad();
		boolean bCenyRucne = "typPohybuSklad.vydejProFakRucne".equals(doklSklad.getTypPohybuSkladK());
		return bCenyRucne;
	}	

	@Override
	public boolean isCenikPolSada(PolSklad pol) throws WSBusinessException {
		// Only issue items with a price list are checked; every other item is reported as not
		// being part of a set.
		if (pol != null && pol.getCenik() != null && isTypPohybuVydej(pol)) {				
			try {
				VazbaDoklBLImpl vazbaDoklBLImpl = (VazbaDoklBLImpl) getDokladBL().getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);							
				// Follows trade-to-stock item links and judges by the first linked item only,
				// which is cast to PolObch; with no linked items the answer is false.
				List<PolDokl> polDokls = vazbaDoklBLImpl.findNavazanePolDokl(pol, "typVazbyDokl.obchod_sklad_pol");										
				if (WSUtils.isNotEmpty(polDokls)) {
					PolObch polObch = (PolObch) polDokls.get(0);
					return isCenikSada(polObch);
				} else {
					return false;
				}			
			} catch (WSBusinessException e) {
				// A lookup failure is reported through a localized message of its own instead of
				// the original exception.
				String msg = getMessage("polDoklSelhalaKontrolaPolSady", "Nepodařilo se zjistit jestli ceník není položkou sady.");
				throw new WSBusinessException(msg);
			}
		}	
		return false;
	}
	
	/**
	 * Otestuje polozku skladu, jestli je vyfakturovana.
	 * Pokud polozka sama nema navazane doklady, prochazi se vazby fifo rozpadu
	 * az k puvodni (zdrojove) polozce skladu.
	 * @param polSklad
	 * @return false - k polozce se nepodarilo najit zadne navazane doklady,
	 * true - k polozce skladu existuji navazane doklady.
	 * @throws WSDaoException
	 */
	public boolean isPolozkaVyfakturovana(PolSklad polSklad) throws WSDaoException {
		// Example: C was split from B and B from A, and only A is linked to an invoice. C has no
		// links, so the loop starts at C, finds the split link B to C, checks B, finds A to B, and
		// stops at A with links, giving true.
		boolean result = true;		
		VazbaDoklBLImpl vazbaBL = getDokladBL().getVazbyDoklBL();
		List<VazbaDokl> vazbyPolozkaSkl = vazbaBL.findVazbyPolozkaSklNeboPolozkaSklSada(polSklad);
		// When the item itself already has document links the loop is skipped and the result stays
		// true.
		Integer idPolSkladCil = vazbyPolozkaSkl != null && !vazbyPolozkaSkl.isEmpty() ? null : polSklad.getId();
		while(idPolSkladCil != null) {
			VazbaPolSkladBLImpl vazbaPolSkladBL = (VazbaPolSkladBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_POLSKLAD_ID);
			WSFilters.WSFilter filter = WSFilters.eq("idpolskladcil", idPolSkladCil);
			List<VazbaPolSklad> vazbyPolSklad = vazbaPolSkladBL.readTO(filter);
			// No FIFO link pointing at this item means it is an original item, so the search ends
			// with whatever links were last found.
			if (vazbyPolSklad == null || vazbyPolSklad.isEmpty()) {
				idPolSkladCil = null;
			} else if (vazbyPolSklad.size() == 1) {
				VazbaPolSklad vazbaPolSklad = vazbyPolSklad.get(0);
				PolSklad masterPolSklad = findByPk(vazbaPolSklad.getIdpolskladzdroj());
				if (masterPolSklad != null) {
					vazbyPolozkaSkl = vazbaBL.findVazbyPolozkaSklNeboPolozkaSklSada(masterPolSklad);
				}
				// Stops either when a source item has links, giving true, or when the source item
				// cannot be found, in which case the last empty list gives false.
				idPolSkladCil = masterPolSklad == null || vazbyPolozkaSkl != null && !vazbyPolozkaSkl.isEmpty() ? null
						: masterPolSklad.getId();
			} else {
				// A target item may have at most one FIFO source; more than one link ends the walk
				// with an exception rather than choosing a branch.
				throw new IllegalStateException("na polozku s idPolSklad = " + idPolSkladCil
						+ " je ve vazebnim souboru fifo vazeb vic odkazu jako na cilovou polozku a to je nepripustne.");
			}
		}
		if (vazbyPolozkaSkl == null || vazbyPolozkaSkl.isEmpty()) {
			result = false;
		}
		return result;
	}

	/**
	 * Depth-first walk over FIFO split links: the master comes first, then each target's whole
	 * subtree, in the order readTO returns the links. Example: A split into B and C, and B into D,
	 * gives A, B, D, C. Targets that cannot be found are skipped along with their subtrees.
	 */
	public List<PolSklad> readAllFifoRozpadyPolozky(PolSklad masterPolSklad) throws WSDaoException {
		List<PolSklad> result = new ArrayList<>();
		result.add(masterPolSklad);
		VazbaPolSkladBLImpl vazbaPolSkladBL = (VazbaPolSkladBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_POLSKLAD_ID);
		WSFilters.WSFilter filter = WSFilters.eq("idpolskladzdroj", masterPolSklad);
		List<VazbaPolSklad> vazbyPolSklad = vazbaPolSkladBL.readTO(filter);
		for(VazbaPolSklad vazbaPolSklad : vazbyPolSklad) {
			PolSklad slavePolSklad = findByPk(vazbaPolSklad.getIdpolskladcil());
			if (slavePolSklad != null) {
				result.addAll(readAllFifoRozpadyPolozky(slavePolSklad));
			}
		}
		return result;
	}

	/**
	 * Vrati pocet pozadavku na vydej.
	 * @throws WSDaoException
	 */
	public int readPozadavkyNaVydejCount() throws WSDaoException {
		PolSkladDao dao = new PolSkladDao(getDao());
		return dao.readPozadavkyNaVydejCount();
	}

	public List<PolSklad> readNevyfakturovanePolSklad(Zakazka zakazka) throws WSDaoException {
		PolSkladDao dao = new PolSkladDao(getDao());
		return dao.readNevyfakturovanePolSklad(zakazka);
	}

	/**
	 * A document in any of these eight invoiced, paid or generated states takes no new items. Any
	 * other state, including null, allows them.
	 */
	public boolean allowsStavSkladuAddingNewItem(DoklSklad doklSklad) {
		return !Arrays.asList("stavSklad.vyfakt", "stavSklad.vyfaktHrom", "stavSklad.uhrazen", "stavSklad.uhrazenHrom",
				"stavSklad.vygenFakt", "stavSklad.vygenFaktNeuplny", "stavSklad.vygenPokl", "stavSklad.vygenPoklNeuplny")
				.contains(doklSklad.getStavSkladK());
	}

	@Override
	protected void validateDobropis(PolSklad pol) throws WSValidationException, WSDaoException {
		Modul modul = getModul();
		// Applies only in the stock module, to return or credit-note issues, and only to catalogue
		// and generic items.
		if (modul.isSkl()) {	
			if ("typPohybuSklad.prijemVydejVratka".equals(pol.getDoklSklad().getTypPohybuSkladK())) {
				if (isTypKatalogova(pol) || isTypObecna(pol)) {
					final String propName = "mnozMj";
					// Zero counts as wrong too: example, a quantity of 0 or 3 fails and -3 passes.
					if (pol.getMnozMj() >= 0) {
						String msg = getMessage("polDoklVratkaVydejChybaZaporneMnozstvi", "U výdeje (dobropis, vratka) musí být zadáno záporné množství.");
						fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
						throw new WSValidationException(propName, msg);
					}
					fireOkValidationResult(propName);
				}
			}			
		}
	}
	
	/**
	 * Atribut skladovaKarta
	 * @throws WSValidationException 
	 */
	public void postValSkladovaKarta(PolSklad pol,
			WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "skladovaKarta";
		// A null card clears both the warehouse and the price list on the item.
		SkladKarta newKarta = (SkladKarta) newPropState.getValue();		
		Cenik oldCenik = pol.getCenik();
		Cenik newCenik = null;
		Bsp newSklad = null;
		if (newKarta != null) {
			newCenik = newKarta.getCenik();
			newSklad = newKarta.getSklad();
		}
		// The warehouse and its account are set before the price-list change is validated, so any
		// handling triggered by that validation already sees the card's warehouse.
		pol.setSklad(newSklad);
		refreshPrimUcetBySklad(pol, newSklad);
		pol.setCenik(newCenik);
		postValidate("cenik", oldCenik, newCenik, pol);
		fireOkPostValidationResult(propName);
	}

	/**
	 * Atribut cenik. 
	 * @throws WSValidationException
	 */
	@Override
	public void postValCenik(PolSklad polSklad,
			WSPropertyState oldPropState, WSPropertyState newPropState
			) throws WSValidationException {
		final String propName = "cenik";
		Cenik newCenik = (Cenik) newPropState.getValue();
		// Card matching here uses the project's current accounting period, not the period of the
		// item's date as doplnSkladKartu does.
		UcetniObdobi ucetObdobi = ((UctoProject) getProject()).getUcetniObdobi();
		polSklad.getDoklad();
		super.postValCenik(polSklad, oldPropState, newPropState);
		try {			
			SkladKarta skladKarta = polSklad.getSkladovaKarta();
			// The current card is kept only while it still matches the item's warehouse, the new
			// price list and the period; any mismatch triggers a new lookup, which gives null when
			// the price list or the warehouse is missing.
			if (skladKarta == null
					|| !TypDokl.equalsIgnoreVersion(polSklad.getSklad(), skladKarta.getSklad())
					|| !Cenik.equalsIgnoreVersion(newCenik, skladKarta.getCenik())
					|| !UcetniObdobi.equalsIgnoreVersion(ucetObdobi, skladKarta.getUcetObdobi())) {
				skladKarta = findSkladKarta(polSklad.getSklad(), newCenik,
						ucetObdobi);
				polSklad.setSkladovaKarta(skladKarta);
				if (polSklad.getSkladovaKarta() != null) {
					refreshPrimUcetBySklad(polSklad, polSklad.getSkladovaKarta().getSklad());
				}
			}
		} catch (WSBusinessException ex) {
			// A failed card lookup is reported as an error result on the price-list property and
			// stops the handler, so the prices below are not recalculated.
			String msg = ex.getMessage();					
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY,
					msg);
			throw new WSValidationException(propName, msg);
		}
		// Cost comes first, then the selling price, because both depend on the card and the price
		// list chosen above.
		refreshSkladCenaMj(polSklad);		
		refreshCenaMjProdej(polSklad, newCenik, polSklad.getCenHlad(), polSklad.getMnozMj(), polSklad.getDoklSklad().getFirma(), polSklad.getDatVyst());
		fireOkPostValidationResult(propName);
	}

	/**
	 * Always overwrites cenaMj with the selected price, even when it is unchanged, and passes old
	 * and new values to postValidate so that handlers for cenaMj run.
	 */
	public void refreshSkladCenaMj(PolSklad pol) {
		double oldCenaMj = pol.getCenaMj();
		double newCenaMj = vyberCenaMJ(pol, pol.getDoklSklad(), pol.getSkladovaKarta(), pol.getCenik(), pol.getSklad(), pol.getMnozMj(),						
				pol.getSarze(), pol.getExpirace(), pol.getDatTrvan(), pol.getStredisko());
		pol.setCenaMj(newCenaMj);
		postValidate("cenaMj", oldCenaMj, newCenaMj, pol);
	}
	
	/**
	 * Atribut mnozMj
	 * @throws WSValidationException
	 */
	@Override
	public void postValMnozMj(PolSklad pol, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "mnozMj";
		double newMnozMj = newPropState.doubleValue();
		int severity = WSValidationConstants.OK_SEVERITY;
		String message = null;
		String typPohybuSkladK = pol.getDoklSklad().getTypPohybuSkladK();
		// On a return issue a positive quantity of a catalogue or generic item is negated, example
		// 5 becomes -5. The property state is replaced, so the parent handler works with the
		// negated value, and a warning is fired after the parent handler finishes. The check reads
		// the item's current quantity, not the incoming state.
		if ("typPohybuSklad.prijemVydejVratka".equals(typPohybuSkladK)) {
			if (isTypKatalogova(pol) || isTypObecna(pol)) {
				if (pol.getMnozMj() > 0.0d) {
					newMnozMj = -pol.getMnozMj();
					newPropState = new WSPropertyState(propName, newPropState.getText(), newMnozMj);
					pol.setMnozMj(newMnozMj);
					message = getMessage("polDoklVratkaVydejChybaZaporneMnozstvi", "U výdeje (dobropis, vratka) musí být zadáno záporné množství.");
					severity = WSValidationConstants.WARNING_SEVERITY;					
				}
			}
		}
		super.postValMnozMj(pol, oldPropState, newPropState);
		// Only issues take their cost from stock, which depends on quantity; receipts keep their
		// entered price.
		if ("typPohybu.vydej".equals(pol.getTypPohybuK())) { 
			refreshSkladCenaMj(pol);
		}
		// The selling price is refreshed for every movement type, because quantity can change the
		// price-list price.
		refreshCenaMjProdej(pol, pol.getCenik(), pol.getCenHlad(), newMnozMj, pol.getDoklSklad().getFirma(), pol.getDatVyst());
		if (severity != WSValidationConstants.OK_SEVERITY) {
			firePostValidationResult(propName, severity, message);
		}
	}
		
	/**
	 * Atribut sklad. 
	 * @throws WSValidationException
	 */
	@Override
	public void postValSklad(PolSklad polSklad, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "sklad";
		Bsp newSklad = (Bsp) newPropState.getValue();
		UcetniObdobi ucetObdobi = ((UctoProject) getProject()).getUcetniObdobi();
		polSklad.getDoklad();
		super.postValSklad(polSklad, oldPropState, newPropState);
		try {			
			SkladKarta skladKarta = polSklad.getSkladovaKarta();
			// The card is replaced when it does not match the new warehouse, the item's price list
			// or the project's period; lookup errors are reported on the warehouse property and
			// stop the handler.
			if (skladKarta == null
					|| !WSValueObject.equalsIgnoreVersion(newSklad, skladKarta.getSklad())
					|| !WSValueObject.equalsIgnoreVersion(polSklad.getCenik(), skladKarta.getCenik())
					|| !WSValueObject.equalsIgnoreVersion(ucetObdobi, skladKarta.getUcetObdobi())) {
				skladKarta = findSkladKarta(polSklad.getSklad(), polSklad.getCenik(),
						ucetObdobi);
				polSklad.setSkladovaKarta(skladKarta);
			}
		} catch (WSBusinessException ex) {
			String msg = ex.getMessage();					
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY,
					msg);
			throw new WSValidationException(propName, msg);
		}
		// For issues, the cost is recalculated from the new warehouse, and the primary account is
		// then taken from that warehouse.
		if ("typPohybu.vydej".equals(polSklad.getTypPohybuK())) { 
			refreshSkladCenaMj(polSklad);
		}
		refreshPrimUcetBySklad(polSklad, newSklad);
		fireOkPostValidationResult(propName);
	}
	
	@Override
	public void postValSarze(PolSklad pol, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "sarze";
		// The batch affects which stock is issued, so issues ask for a new unit cost.
		super.postValSarze(pol, oldPropState, newPropState);
		if ("typPohybu.vydej".equals(pol.getTypPohybuK())) { 
			// vyzadat novou cenu za mj.
			refreshSkladCenaMj(pol);
		}
		fireOkPostValidationResult(propName);		
	}

	@Override
	public void postValExpirace(PolSklad pol, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "expirace";
		// Expiry is one of the inputs to the issue cost lookup, so issues recalculate cenaMj.
		super.postValExpirace(pol, oldPropState, newPropState);
		if ("typPohybu.vydej".equals(pol.getTypPohybuK())) {
			// vyzadat novou cenu za mj.
			refreshSkladCenaMj(pol);
		}
		fireOkPostValidationResult(propName);		
	}

	@Override
	public void postValDatTrvan(PolSklad pol, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "datTrvan";
		// The shelf-life date is also passed to the cost lookup, so only issues recalculate cost.
		super.postValDatTrvan(pol, oldPropState, newPropState);
		if ("typPohybu.vydej".equals(pol.getTypPohybuK())) { 
			refreshSkladCenaMj(pol);
		}
		fireOkPostValidationResult(propName);				
	}

	@Override
	public void postValStredisko(PolSklad pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "stredisko";
		// The centre is passed both to the issue cost lookup and to the price-list calculator, so
		// both prices are refreshed.
		super.postValStredisko(pol, oldPropState, newPropState);
		if ("typPohybu.vydej".equals(pol.getTypPohybuK())) { 
			refreshSkladCenaMj(pol);
		}
		refreshCenaMjProdej(pol, pol.getCenik(), pol.getCenHlad(), pol.getMnozMj(), pol.getDoklSklad().getFirma(), pol.getDatVyst());
		fireOkPostValidationResult(propName);				
	}

	/**
	 * Urci cenu za Mj pro pohyb skladu: u prijmu posledni cenu ze skladove karty,
	 * u vydeje nakupni cenu; pokud vyjde nulova, pouzije se nakupni cena z ceniku.
	 * @return cena za Mj, v cizi mene prepoctena kurzem dokladu
	 */
	private double vyberCenaMJ(PolSklad polDokl, Doklad doklad, SkladKarta skladovaKarta, Cenik cenik, Bsp sklad, double mnozMj,
								String sarze, Calendar expirace, Calendar datTrvan, Stredisko stredisko) {
		double result = 0.0d;
		boolean cenaVMene = false;
		// The card step needs a card, a price list and a warehouse. Receipts take the last
		// home-currency price from the card, and issues take the purchase cost of the stock being
		// issued.
		if (skladovaKarta != null && cenik != null && sklad != null) {
			if ("typPohybu.prijem".equals(doklad.getTypPohybuK())) {
				result = skladovaKarta.getPoslCenaTuz();
			} else if ("typPohybu.vydej".equals(doklad.getTypPohybuK())) {
				WSBaseService baseService = null;
				PolDoklBLImpl polDoklBL = null;
				try {
					// A temporary service for this form supplies the master item logic, including
					// the serial numbers issued after changes. Both the logic object and the
					// service are closed in finally, even when the lookup fails.
					baseService = new WSBaseService(getFormInfo().getId(), null, getProject());
					polDoklBL = (PolDoklBLImpl) baseService.getMasterVoBL();
					Set<VyrobniCislo> vyrobniCisla = polDoklBL.getVyrobniCislaHelper().getVyrobniCislaVydanaPoZmenach(polDokl);
					result = polDoklBL.readCenaMjNakup(polDokl, mnozMj, cenik, sklad, polDokl.getDatVyst(), sarze, expirace, datTrvan,
														vyrobniCisla, stredisko);
				} catch (WSDaoException ex) {
					LOG.error("Computation failed, using average price from the storage card.", ex);
					// A DAO failure during the issue lookup falls back to the card's average
					// home-currency price instead of failing the edit.
					result = skladovaKarta.getPrumCenaTuz();
				} finally {
					if (polDoklBL != null) {polDoklBL.close();}
					if (baseService != null) {baseService.close();}
				}
			}
		}
		// A result of exactly zero, including the case without a card or warehouse, falls back to
		// the calculator's purchase price, which may already be in the document currency.
		if (result == 0.0d && cenik != null) {
			CenaCalculatorUtil calc = new CenaCalculatorUtil(getUctoProject(), null);
			result = calc.getNakupCena(this, polDokl, mnozMj, cenik, doklad.getFirma(), sklad, polDokl.getDatVyst(),
									polDokl.getTypPohybuK(), null, sarze, expirace, datTrvan, stredisko);
			cenaVMene = calc.isCenaVMene();
		}
		if (!cenaVMene && getUctoProject().isCiziMena(doklad.getMena())) {
			// Example: 250 in home currency at a rate of 25 per unit becomes 10, rounded with the
			// precision configured for cenaMj.
			result = MathBL.round(result / doklad.getKurzZaJednotku(), "cenaMj", this);
		}
		return result;
	}

	private SkladKarta findSkladKarta(Bsp sklad, Cenik cenik,
			UcetniObdobi ucetObdobi) throws WSBusinessException {
		SkladKarta skladKarta = null;
		// Returns null without a lookup when either the price list or the warehouse is missing.
		if (cenik != null && sklad != null) {
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
			skladKarta = skladKartaBL.findRefreshedSkladKartu(sklad, cenik, ucetObdobi);
		}
		return skladKarta;
	}
	
	// Ceny v cizi mene se ukladaji zaokrouhlene.
	@Override
	public void refreshPolozkyByMena(Doklad d, Mena mena, double jednKurz) throws WSBusinessException {
		DoklSklad doklSklad = (DoklSklad) d;
		DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getDokladBL();
		// Only issue documents are recalculated here; other movement types are handled by the
		// parent.
		if (doklSkladBL.isTypPohybuVydej(doklSklad)) {
			boolean isMenaCizi = getUctoProject().isCiziMena(mena);
			Double kurzProCenotvorbu = getKurzProCenotvorbu(doklSklad.getDatVyst(), mena);
			boolean bChanged = false;			
			for (PolSklad polSklad : doklSklad.getSkladovePolozky()) {
				polSklad.setMena(d.getMena());
				double sumZkl = polSklad.getSumZkl();
				double puvodniKurz = 1.0d; 
				// The previous rate is inferred from the stored totals, example 1000 over 40 gives
				// 25. With no foreign total, such as when coming from the home currency, it is
				// taken as 1.
				if (polSklad.getSumCelkemMen() != 0.0d) {
					puvodniKurz = polSklad.getSumCelkem() / polSklad.getSumCelkemMen();
				}
				if (polSklad.getMnozMj() != 0.0d) {
					// Foreign amounts are derived from the home base sum: example sumZkl 1000,
					// rate 25 and quantity 4 give 40 for both foreign sums and 10 for cenaMj, with
					// foreign VAT zero. A zero rate leaves the item's amounts unchanged. Items
					// with zero quantity keep their amounts.
					if (isMenaCizi) {
						if (jednKurz != 0.0d) {
							polSklad.setSumZklMen(WSMath.roundAmount(sumZkl / jednKurz));
							polSklad.setSumDphMen(0.0d);
							polSklad.setSumCelkemMen(WSMath.roundAmount(sumZkl / jednKurz));
							polSklad.setCenaMj(WSMath.roundFraction(sumZkl / jednKurz / polSklad.getMnozMj()));
						}
					} else {
						// Switching to the home currency clears the foreign sums and sets cenaMj
						// from the home base, example 1000 over 4 gives 250.
						polSklad.setSumZklMen(0.0d);
						polSklad.setSumDphMen(0.0d);
						polSklad.setSumCelkemMen(0.0d);
						polSklad.setCenaMj(WSMath.roundFraction(sumZkl / polSklad.getMnozMj()));
					}
				}				
				if (polSklad.getCenaMjNakl() != 0.0d) {
					// The cost addition is moved from the old rate to the new one, example 2 at an
					// old rate of 20 and a new rate of 25 becomes 1.6; the purchase part then
					// takes the rest of cenaMj.
					polSklad.setCenaMjNakl(WSMath.roundFraction(polSklad.getCenaMjNakl() * puvodniKurz / (jednKurz != 0.0d ? jednKurz : 1.0d)));
					polSklad.setCenaMjPoriz(WSMath.roundFraction(polSklad.getCenaMj() - polSklad.getCenaMjNakl()));
				} else {
					polSklad.setCenaMjPoriz(polSklad.getCenaMj());
				}
				refreshCenaMjProdej(polSklad, polSklad.getCenaMjCenikTuz(), doklSklad.getDatVyst(), mena, kurzProCenotvorbu, jednKurz);
				bChanged = true;
			}
			// Table listeners are notified once after all items are updated, and only when at
			// least one item existed.
			if (bChanged) {
				fireTableRowsUpdated();
			}
			return;
		}
		super.refreshPolozkyByMena(d, mena, jednKurz);
	}

	@Override
	public void postValCenaMj(PolSklad pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException, WSDaoLocalizedException {
		final String propName = "cenaMj";
		double newCenaMj = newPropState.doubleValue();
		// Keeps cenaMj equal to cenaMjPoriz plus cenaMjNakl by recomputing the purchase part and
		// validating it.
		refreshCenaMjPoriz(newCenaMj, pol, true);
		double cenaMjSkl = pol.getCenaMjSkl();
		double cenaMjNeskl = pol.getCenaMjNeskl();
		// When a stock or non-stock split is present, the non-stock part absorbs the change:
		// example a new cenaMj of 120 with 100 stock gives 20 non-stock. When both parts are zero,
		// no split is created.
		if (cenaMjSkl != 0.0d || cenaMjNeskl != 0.0d) {
			double newCenaMjNeskl = WSMath.roundFraction(newCenaMj - cenaMjSkl);
			if (newCenaMjNeskl != cenaMjNeskl) {
				pol.setCenaMjNeskl(newCenaMjNeskl);
			}
		}
		super.postValCenaMj(pol, oldPropState, newPropState);
		fireOkPostValidationResult(propName);
	}
	
	/**
	 * Metoda pro dopocet atributu cenaMjPoriz z atributu cenaMj.
	 * @param newCenaMj zadana hodnota pro atribut cenaMj
	 * @param pol docasna polozka skladu pro dopocet.
	 * @return TRUE kdyz skutecne doslo k dopoctu atributu cenaMjPoriz, jinak vraci FALSE.
	 */
	public boolean refreshCenaMjPoriz(double newCenaMj, PolSklad pol, boolean bCallPostValidation) {
		// Example: cenaMj 120 with cost addition 15 gives 105. The return value tells callers
		// whether anything changed, and postValidate runs only when asked, so callers can update
		// silently.
		double newCenaMjPoriz = WSMath.roundFraction(newCenaMj - pol.getCenaMjNakl());
		boolean result = false;
		if (newCenaMjPoriz != pol.getCenaMjPoriz()) {
			double oldCenaMjPoriz = pol.getCenaMjPoriz();
			if (oldCenaMjPoriz != newCenaMjPoriz) {
				pol.setCenaMjPoriz(newCenaMjPoriz);				
				if (bCallPostValidation) {
					postValidate("cenaMjPoriz", oldCenaMjPoriz, newCenaMjPoriz, pol);
				}
				result = true;
			}
		}
		return result;
	}	

	public void postValCenaMjPoriz(PolSklad pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "cenaMjPoriz";
		double newCenaMjPoriz = newPropState.doubleValue();
		// The unit cost is rebuilt from the parts, example 105 plus 15 gives 120. If that
		// validation recomputes the purchase part through refreshCenaMjPoriz, it gets the entered
		// value back and changes nothing.
		double newCenaMj = WSMath.roundFraction(newCenaMjPoriz + pol.getCenaMjNakl());
		// Comparing before setting avoids validating cenaMj when the sum did not change.
		if (newCenaMj != pol.getCenaMj()) {
			double oldCenaMj = pol.getCenaMj();
			pol.setCenaMj(newCenaMj);
			postValidate("cenaMj", oldCenaMj, newCenaMj, pol);
		}
		fireOkPostValidationResult(propName);
	}

	public void postValCenaMjNakl(PolSklad pol, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "cenaMjNakl";
		double newCenaMjNakl = newPropState.doubleValue();
		// A new cost addition is added to the unchanged purchase part, example 105 plus 20 gives
		// 125, and cenaMj is validated only when it changes.
		double newCenaMj = WSMath.roundFraction(pol.getCenaMjPoriz() + newCenaMjNakl);
		if (newCenaMj != pol.getCenaMj()) {
			double oldCenaMj = pol.getCenaMj();
			pol.setCenaMj(newCenaMj);
			postValidate("cenaMj", oldCenaMj, newCenaMj, pol);
		}
		fireOkPostValidationResult(propName);
	}

	public void postValCenaMjProdej(PolSklad pol,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		// The selling price is entered directly, so only the price-difference fields depend on it.
		refreshCenovyRozdilProps(pol);
		fireOkPostValidationResult("cenaMjProdej");
	}

	@Override
	public boolean isSkladovyPrijem(PolSklad p) {
		// Stock comes in either through a positive receipt or through a negative issue such as a
		// return. Example: an issue of -3 counts, and a receipt of 0 does not.
		return (isTypPohybuVydej(p) && p.getMnozMj() < 0) || isTypPohybuPrijem(p) && p.getMnozMj() > 0;
	}

	@Override
	public boolean isMuzeBytVygenerovanSkladovyDoklad(PolSklad p) {
		// Every stock item is accepted here, whatever its type or quantity.
		return true;
	}

	@Override
	public PolDoklDao getPolDoklDao() {
		// Returns a new PolSkladDao over getDao() on each call.
		return new PolSkladDao(getDao());
	}
}

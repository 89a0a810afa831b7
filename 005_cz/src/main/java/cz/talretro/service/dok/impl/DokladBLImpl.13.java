package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Obecna business logika dokladu; T je typ dokladu.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class DokladBLImpl<T extends Doklad>
	extends ModulableVoBLImpl<T>
	implements DokladBL<T>, PrilohableBL, UdalostableBL {

    private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	/**
	 * Ulozi novy dobropis a vytvori vazby na puvodni doklad a jeho polozky.
	 */
	public void createVoAndParujDobropis(T newDokl,  ParovaniInfo parInfo) throws WSStaleStateException, WSDaoException {
		VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl)getVoBL(30003);
		// beginTransaction tells whether this call opened the transaction. The same flag goes back
		// to endTransaction.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
            // ulozeni dobropisu a jeho vazeb
			create(newDokl);
			vazbyBL.createVazbuDobropis(parInfo.getPuvodniDoklad(), newDokl);
			for (PolDokl puvPol : parInfo.getPuvodniDoklad().getPolozkyDokladu()) {
				// Original items without an entry in the map get no item link.
				if (parInfo.getSimpleVazbyPolozek().containsKey(puvPol.getId())) {
					// puvodni polozka ma nove polozky
					List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(puvPol.getId());
					for (PolDokl newPol : newPolozky) {
						vazbyBL.createVazbuDobropis(puvPol, newPol);
					}
				}
			}
			// updatovat DoklSklad
			updateDoklSklad(parInfo);
			// Set as the last step, so any exception reaches endTransaction with a failed result.
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}


	/**
	 * Ulozi novy doklad vystaveny ze skladoveho dokladu, puvodnimu dokladu
	 * priradi variabilni symbol a pripadne stav a vytvori vazby mezi doklady a polozkami.
	 * @param newDokl - novy vytvoreny doklad
	 * @param parInfo - udaje k parovani
	 * @throws WSStaleStateException - nekonzistentni data v databazi
	 * @throws WSDaoException obecna databazova vyjimka
	 */
	public void createVoAndParujDoklSklad(T newDokl, ParovaniInfo parInfo) throws WSStaleStateException, WSDaoException {
		// The BL is chosen by the form of the original document (or the first one from a
		// multi-link), not by the new document.
		int formId = DokladBLImpl.getFormIdForVO(parInfo.getPuvodniDokladOrPrvniDokladZMutliVazby());
		DokladBLImpl puvDoklBL = (DokladBLImpl)getVoBL(formId);
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			if (newDokl instanceof DoklFak)
				((DoklFak)newDokl).setZdrojProSkl(false);
			else if (newDokl instanceof DoklInt)
				((DoklInt)newDokl).setZdrojProSkl(false);

			// nacteni puvodniho dokladu z DB
			Doklad puvDoklSklad = (Doklad)puvDoklBL.findByPk(parInfo.getPuvodniDoklad().getId());

			for (PolDokl puvPolDokl : puvDoklSklad.getPolozkyDokladu()) {
				// puvodni polozka ma nove polozky
				List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(puvPolDokl.getId());

				// nove polozky prevezmou zdrojovou obchodni polozku
				WSUtils.emptyIfNull(newPolozky).forEach(newPol -> {
					newPol.setIdPolObchZdroj(puvPolDokl.getIdPolObchZdroj());
				});
			}

			// nastaveni stavu skladoveho dokladu, je-li pozadovan
			if ((parInfo.getStavPuvDokl() != null) && (puvDoklSklad instanceof DoklSklad)) {
				DoklSklad puvDoklSkladPomoc = (DoklSklad)puvDoklSklad;
				puvDoklSkladPomoc.setStavSkladK(parInfo.getStavPuvDokl());
				// Any typ pohybu other than prijem, including null, yields the issue transfer
				// movement.
				if ("stavSklad.prevodka".equals(parInfo.getStavPuvDokl()) &&
					((puvDoklSkladPomoc.getTypPohybuSkladK() == null) ||
					 (puvDoklSkladPomoc.getTypPohybuSkladK().isEmpty()))) {
					if ("typPohybu.prijem".equals(puvDoklSklad.getTypPohybuK()))
						puvDoklSkladPomoc.setTypPohybuSkladK("typPohybuSklad.prijemPrevod");
					else
						puvDoklSkladPomoc.setTypPohybuSkladK("typPohybuSklad.vydejPrevod");
				}
			}

			// varSym is read only after create, so the original receives the value the new
			// document holds once stored.
			create(newDokl);

			// puvodni doklad prevezme varSym noveho dokladu
			puvDoklSklad.setVarSym(newDokl.getVarSym());
			puvDoklBL.update(puvDoklSklad);
			// Only warehouse documents update the order they came from.
			if (puvDoklSklad instanceof DoklSklad)
				updateObjPriFakturaciSkl((DoklSklad)puvDoklSklad);

			// parovani
			parujDoklSklad(newDokl,  parInfo);

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}


	/**
	 * Vytvori vazby mezi puvodnim skladovym dokladem a novym dokladem vcetne jejich polozek.
	 * @param newDokl - novy vytvoreny doklad
	 * @param parInfo - udaje k parovani
	 * @throws WSDaoException
	 */
	public void parujDoklSklad(T newDokl, ParovaniInfo parInfo) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			if (parInfo.isPrevodka()) {
				// A transfer casts both documents and their items to the warehouse types; any
				// other type fails with ClassCastException.
				createVazbuSkladPrevod((DoklSklad)parInfo.getPuvodniDoklad(), (DoklSklad)newDokl);
				} else
				createVazbuSklad(parInfo.getPuvodniDoklad(), newDokl);
			for (PolDokl puvPol : parInfo.getPuvodniDoklad().getPolozkyDokladu()) {
				// puvodni polozka ma nove polozky
				int idPolSklad = puvPol.getId();
				if (parInfo.getSimpleVazbyPolozek().containsKey(idPolSklad)) {
					List<PolDokl> newPolozky = parInfo.getSimpleVazbyPolozek().get(idPolSklad);
					for (PolDokl newPol : newPolozky)  {
						if (parInfo.isPrevodka())
							createVazbuSkladPrevod((PolSklad)puvPol, (PolSklad)newPol);
						else
							createVazbuSklad(puvPol, newPol);
						}
					}
				// puvodni polozka ma novou polozku jako sadu
				if (parInfo.getSadyVazbyPol().containsKey(idPolSklad)) {
					PolDokl newPol = parInfo.getSadyVazbyPol().get(idPolSklad);
					createVazbuSkladSada(puvPol, newPol);
					}
				}
			resultTx = true;
			} finally {
				endTransaction(resultTx, beginTx);
				}
	}


	/**
	 * Nastavi puvodni objednavku skladoveho dokladu jako hotovou pri fakturaci.
	 * @param doklSklad skladovy doklad
	 * @throws WSDaoException obecna databazova vyjimka
	 */
	private void updateObjPriFakturaciSkl(DoklSklad doklSklad) throws WSDaoException {
		// formular objednavky podle typu pohybu
		int formId = 15502;
		// Any typ pohybu other than prijem keeps the first form id.
		if ("typPohybu.prijem".equals(doklSklad.getTypPohybuK()))
			formId = 15602;
		// musi najit puvodni doklObch
		VazbaDoklBLImpl vazbaBL = getVazbyDoklBL();
		List<VazbaDokl> vazby = vazbaBL.findVazby(doklSklad, new String[]{"typVazbyDokl.obchod_sklad_hla"});
		// No link, or more than one, leaves the order untouched.
		if ((vazby == null) || (vazby.size() != 1)) {
            // resi se jen pripad s prave jednou vazbou
			return;
        }

		DoklObchBLImpl doklObchBL = (DoklObchBLImpl)getVoBL(formId);
		VazbaDokl vazba = vazby.get(0);
		int idDoklObch = vazba.getIdTabA();
		// The order is on whichever side of the link is not SKL.
		if ("SKL".equals(vazba.getModulA()))
			idDoklObch = vazba.getIdTabB();		// objednavka je na druhe strane vazby
		DoklObch doklObch = (DoklObch)doklObchBL.findByPk(idDoklObch);
		if (doklObch != null) {
			// Only an order in the issued state is moved to done. postValidate receives the old
			// state after the new one is already set.
			if ("stavDoklObch.vydano".equals(doklObch.getStavUzivK())) {
				// nastavit Hotovo a predat do postValidate
				String oldStavUzivK = doklObch.getStavUzivK();
				doklObch.setStavUzivK("stavDoklObch.hotovo");
				doklObchBL.postValidate("stavUzivK", oldStavUzivK, "stavDoklObch.hotovo", doklObch);
				// The realization date is filled only when empty and only when the property is
				// active on the form.
				if ((doklObch.getDatReal() == null) && (doklObchBL.isActiveProperty("datReal")))  {
					doklObch.setDatReal(WSCalendarUtil.getActualCalendar());
				}
				doklObchBL.update(doklObch);
				}
			}
	}


	/**
	 * Nastavit stav objednavky podle jeji realizovanosti.
	 */
	public void refreshStavUzivK(DoklObch doklObch) {
		refreshStavUzivK(doklObch, null);
	}


	/**
	 * Nastavit stav objednavky podle jeji realizovanosti.
	 * @param doklObch objednavka
	 * @param sourceModul modul, odkud se vola
	 */
	public void refreshStavUzivK(DoklObch doklObch, String sourceModul) {
		String stavOrig = doklObch.getStavUzivK();
		Predicate<PolDokl> isPolNotRealizovanoP = p ->
				WSMath.isZero(WSMath.bd(p.getMnozMjReal()));
		Predicate<PolDokl> isPolRealizovanoCastP = p ->
				WSMath.isNotZero(WSMath.subtract(WSMath.bd(p.getMnozMjReal()), WSMath.bd(p.getMnozMj())));
		Predicate<PolDokl> isPolRealizovanoP = p ->
				WSMath.isZero(WSMath.subtract(WSMath.bd(p.getMnozMjReal()), WSMath.bd(p.getMnozMj())));

		String stav = null;
		List<PolDokl> polozky = doklObch.getDatovePolozkyDokladuBezText();
		// An empty item list matches allMatch, so an order without items falls into this branch.
		if (polozky.stream().allMatch(isPolNotRealizovanoP)) {
			// A null state stays unchanged, and a cancelled order is never reset.
			if (stavOrig != null && !"stavDoklObch.storno".equals(stavOrig)) {
				stav = "stavDoklObch.nespec";
			}
		} else if (polozky.stream().anyMatch(isPolRealizovanoCastP)) {
			if ("stavDoklObch.vydano".equals(stavOrig)) {
				stav = "stavDoklObch.castVydano";
			} else if ("stavDoklObch.hotovo".equals(stavOrig)) {
				stav = "stavDoklObch.castHotovo";
			} else if ("FAV".equals(sourceModul)) {
				if (!"stavDoklObch.castHotovo".equals(stavOrig)) {
					stav = "stavDoklObch.castHotovo";
				}
			}
		} else if ("FAV".equals(sourceModul)) {
			// Full realization sets done only when called from FAV; other callers leave the state
			// as it was.
			if (polozky.stream().allMatch(isPolRealizovanoP) && !"stavDoklObch.hotovo".equals(stavOrig)) {
				stav = "stavDoklObch.hotovo";
			}
		}

		if (stav != null) {
			String oldStavUzivK = doklObch.getStavUzivK();
			doklObch.setStavUzivK(stav);

			// postValidate runs on the BL of the order's own form, not on this one. The order is
			// not saved here.
			DokladBLImpl doklObchBL = (DokladBLImpl)getVoBL(DokladBLImpl.getFormIdForVO(doklObch));
			doklObchBL.postValidate("stavUzivK", oldStavUzivK, stav, doklObch);
		}
	}


	/**
	 * Pri hromadne fakturaci ulozi doklad, skladove doklady a puvodni objednavky
	 * a sparuje jednotlive skladove doklady.
	 */
	public
	void updateVoAndParujHromFakturaci(T doklFakInt, List<DoklSklad> dsList, List<ParovaniInfo> parInfos) throws WSStaleStateException, WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// The invoice is saved before the warehouse documents and their orders. Links are
			// created last.
			update(doklFakInt);

			for (DoklSklad doklSklad: dsList) {
				getVoBL(7003).update(doklSklad);

				// updatnout puvodni DoklObch
				updateObjPriFakturaciSkl(doklSklad);
			}

			//parovani jednotlivych skladovych dokladu
			for (ParovaniInfo parInfo : parInfos) {
				parujDoklSklad(doklFakInt, parInfo);
			}
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}


	public abstract void copyDokladToDoklad(T srcT, T destT) throws WSDaoException, WSBusinessException;


	/**
	 * Nastavi sazby dph na dokladu a na polozkach.
	 * @param doklad
	 * @throws WSDaoException
	 */
	public void correctSazbyDphWithPolozky(T doklad) throws WSDaoException {
		// Without datSazbyDph, a temporary date is derived from the document.
		Calendar sazbyDate = doklad.getDatSazbyDph();
		if (sazbyDate == null) {
			sazbyDate = getTmpDatumProSazbyDph(doklad, false);
		}
		correctSazbyDphWithPolozky(doklad, sazbyDate);
	}

	public void correctSazbyDphWithPolozky(T doklad, Calendar sazbyDate) throws WSDaoException {
		LOG.debug("correctSazbyDphWithPolozky(doklad={})", doklad);
		try {
			// TooManySazebDphException does not stop the method; the items are still corrected
			// against the rates the document then holds.
			refreshSazbyDph(doklad, sazbyDate);
		} catch (TooManySazebDphException e) {}

		// sazby dokladu podle typu sazby
		Map<String, SazbaDph> sazbyNew = new HashMap<String, SazbaDph>();
		// An item type missing from this map is compared against null.
		sazbyNew.put("typSzbDph.dphZakl", doklad.getSazbaDphZakl());
		sazbyNew.put("typSzbDph.dphSniz", doklad.getSazbaDphSniz());
		sazbyNew.put("typSzbDph.dphSniz2", doklad.getSazbaDphSniz2());
		sazbyNew.put("typSzbDph.dphOsv", doklad.getSazbaDphOsv());

		// puvodni sumZkl zrusenych automaticky generovanych polozek podle typu sazby
		Map<String, Double> zklDiffs = new HashMap<String, Double>();

		// correct na polozkach
		boolean ciziMena = isCiziMena(doklad);
		// Foreign currency documents adjust the base in the currency column.
		String sumZklProperty = ciziMena ? "sumZklMen" : "sumZkl";
		final PolDoklBLImpl polBL = (PolDoklBLImpl)getPolDoklBL();
		List<PolDokl> polToRemove = new ArrayList<PolDokl>();
		for (PolDokl pol : doklad.getPolozkyDokladu()) {
			// sazba z doklad != sazba pol
			if (!SazbaDph.equalsIgnoreVersion(pol.getSazbaDph(), sazbyNew.get(pol.getTypSzbDphK()))) {
				// original values
				double origSumZkl = pol.getDouble(sumZklProperty);
				double origSzbDph = pol.getSzbDph();
				String origTypSzbDphK = pol.getTypSzbDphK();

				// setup novou sazbu pro puvodni typ sazby
				polBL.refreshSazbuDph(pol, origTypSzbDphK, false);
				// Rounding items are only collected here and removed after the loop, so the list
				// is not modified while it is being iterated.
				if (pol.isAutoZaokr() && (origSzbDph != pol.getSzbDph() || !WSStringUtils.equals(origTypSzbDphK, pol.getTypSzbDphK()))) {
					// polozka automatickeho zaokrouhleni se odstrani
					polToRemove.add(pol);
				}
				// neni-li to obecna ani katalogova polozka
				if (!polBL.isTypObecnaOrKatalogova(pol)) {
					boolean bSzbDphChanged = origSzbDph != pol.getSzbDph();
					boolean bTypSzbDphKChangedAutoGen = (pol.isAutogen() && !WSStringUtils.equals(origTypSzbDphK, pol.getTypSzbDphK()));
					if (bTypSzbDphKChangedAutoGen)  {
						// zmeneny typ sazby u automaticky generovane polozky: vratim puvodni typ a vynuluju sazbu a sumZkl
						zklDiffs.put(pol.getTypSzbDphK(), origSumZkl);
						pol.setTypSzbDphK(origTypSzbDphK);
						pol.setSazbaDph(null);
						pol.setSzbDph(0);
						pol.setValue(sumZklProperty, 0.0d);
					} else if (bSzbDphChanged) {
						// On a rate change the original base is kept, so only the values derived
						// from it are recalculated in postValidate.
						pol.setValue(sumZklProperty, origSumZkl);
					}
					if (bTypSzbDphKChangedAutoGen || bSzbDphChanged) {
						polBL.postValidate(sumZklProperty, 0.0d, pol.getDouble(sumZklProperty), pol);
					}
				} else {
					// zkusim prepocitat sumCelk
					polBL.calcAllSumy(pol);
				}
			}
		}
		doklad.getPolozkyDokladu().removeAll(polToRemove);

		// je-li rozdil a doklad je bez polozek, dopocitat sumZkl na automaticky generovanych polozkach
		if (!zklDiffs.isEmpty() && doklad.isBezPolozek()) {
			refreshAllSumyByPolozky(doklad);
			// vynutit autogenerovani polozek pro dotcene sazby
			for (String szb : zklDiffs.keySet()) {
				if ("typSzbDph.dphSniz".equals(szb)) {
					// Setting the total to 1 makes processAutoPolDoklGeneration create an item for
					// that rate. Only dphSniz and dphZakl are forced; dphSniz2 and dphOsv are not.
					doklad.setSumCelkSniz(1d);
				}
				if ("typSzbDph.dphZakl".equals(szb)) {
					doklad.setSumCelkZakl(1d);
				}
			}
			processAutoPolDoklGeneration(doklad);
			// pricti rozdily
			for (PolDokl pol : doklad.getPolozkyDokladu()) {
				Double diff = zklDiffs.get(pol.getTypSzbDphK());
				if (diff != null) {
					pol.setValue(sumZklProperty, pol.getDouble(sumZklProperty) + diff);
					polBL.postValidate(sumZklProperty, 0.0d, pol.getDouble(sumZklProperty), pol);
				}
			}
		}

		// zkusim prepocitat sumCelk
		refreshAllSumyByPolozky(doklad);
	}


	/**
	 * Prepocita na polozkach cenove hladiny, jejichz docasna platnost nepokryva datum vystaveni.
	 * @param doklad doklad
	 * @throws WSBusinessException obecna business chyba
	 */
	public void correctCenoveHladinyWithPolozky(T doklad) throws WSBusinessException {
		final PolDoklBLImpl polBL = (PolDoklBLImpl)getPolDoklBL();
		CenHladBLImpl cenHladBL = (CenHladBLImpl)getVoBL(6002);
		Adresar firma = doklad.getFirma();
		SkupCen skupCen = firma != null ? firma.getSkupCen() : null;
		for (PolDokl pol : doklad.getPolozkyDokladu()) {
			if (!polBL.isCenovaHladinaSupported(pol)) {
				continue;
			}
			if (pol.getCenik() != null) {
				try {
					CenHlad oldCenHlad = pol.getCenHlad();
					// before and after are exclusive, so an issue date equal to either bound keeps
					// the level. The issue date and both bounds must be non-null here.
					if (oldCenHlad != null && oldCenHlad.isDocasnost()
							&& (pol.getDatVyst().before(oldCenHlad.getPlatiOdData()) || pol.getDatVyst().after(oldCenHlad.getPlatiDoData()))) {
						// The old level is cleared first, so it is not passed as the current level
						// to selectBestCenHlad.
						pol.setCenHlad(null);
						List<CenHlad> cenoveHladiny = cenHladBL.readCenoveHladiny(pol.getCenik().getSkupZboz(),
								pol.getCenik(), skupCen, firma, pol.getDatVyst(), pol.getStredisko());
						CenHlad newCenHlad = polBL.selectBestCenHlad(pol, cenoveHladiny, pol.getCenHlad());
						pol.setCenHlad(newCenHlad);
						// A level that forbids document discount clears the item's discount flag.
						if (this.isSlevaSupported() && newCenHlad != null &&
								newCenHlad.isZakazSlevaDokl() && pol.isUplSlevaDokl()) {
							pol.setUplSlevaDokl(false);
						}
						// Warehouse items use the selling price variant, which also takes the firm
						// and the issue date.
						if (getModul().isSkl()) {
							((PolSkladBLImpl)polBL).refreshCenaMjProdej((PolSklad)pol, pol.getCenik(), newCenHlad, pol.getMnozMj(), pol.getDoklad().getFirma(), pol.getDatVyst());
						} else {
							polBL.refreshCenaMj(pol, pol.getCenik(), newCenHlad, pol.getMnozMj(), pol.getSklad());
						}
					}
				} catch (WSValidationException e) {
					// chyba prepoctu ceny se ignoruje
				} catch (WSDaoException e) {
					// chyba prepoctu ceny se ignoruje
				}
			}
		}
		refreshAllSumyByPolozky(doklad);
	}


	/**
	 * Nacte aktualni stavy na sklade.
	 */
	public Map<PolDokl, Double> getStavySkladu(T d, List<Integer> polIds, boolean onlyTransient) throws WSBusinessException {
		PolDoklBLImpl polDoklBL = (PolDoklBLImpl)getPolDoklBL();
		Map<PolDokl, Double> stavy = new HashMap<PolDokl, Double>();
		for (PolDokl polDokl : d.getPolozkyDokladu()) {
			// With onlyTransient, saved items are left out of the result.
			if (onlyTransient && polDokl.isPersistent()) {
				continue;
			}
			double stav;
			// Only catalogue stock items read the warehouse balance. Others return the unrealized
			// quantity, for example 10 ordered and 4 realized gives 6.
			if (polDoklBL.isTypKatalogova(polDokl) && (polDokl.getCenik() != null) && CenikBLImpl.isSkladove(polDokl.getCenik())) {
				// cenik, sklad
				UcetniObdobi ucetObd = getUctoProject().getUcetniObdobi(getSessionManager());
				SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl)getVoBL(7002);
				if ((polDokl.getCenik() == null) || (ucetObd == null)) {
					throw new WSBusinessRTException("sklad " + polDokl.getSklad() + ", cenik " + polDokl.getCenik() + ", ucetObd " + ucetObd);
				}
				if (polDokl.getSklad() == null) {
					String msg = getMessage("dokladSkladovaPolBezSkladu", "Položka se zbožím %p nemá vyplněn sklad, přestože se jedná o skladové zboží.", 
							 new Object[]{polDokl.getCenik().getKod()});
					throw new WSBusinessException(msg);
				}
				SkladKarta skladKarta = skladKartaBL.findSkladKartu(polDokl.getSklad(), polDokl.getCenik(), ucetObd);
				if (skladKarta == null) {
					String msg = getMessage("dokladNeexistujeSkladKarta", "V účetním obodobí %p neexistuje skladová karta pro zboží %p a sklad %p.", 
							 new Object[]{ucetObd, polDokl.getCenik(), polDokl.getSklad()});
					throw new WSBusinessException(msg);
				}
				List<Integer> polObchIds;
				// An item with a source order item looks only at that item, replacing the passed
				// ids.
				if (polDokl.getIdPolObchZdroj() != null) {
					polObchIds = new ArrayList<>();
					polObchIds.add(polDokl.getIdPolObchZdroj());
				} else {
					polObchIds = polIds;
				}
				stav = polDoklBL.readStavNaSkladeAktualni(polDokl, polObchIds, true);
			} else {
				stav = polDokl.getMnozMj() - polDokl.getMnozMjReal();
			}
			stavy.put(polDokl, stav);
		}

		return stavy;
	}

	/**
	 * Urci, zda jde o vydej ze skladu.
	 */
	private boolean isSkladVydej(T d) {
		Modul modul = new Modul(d.getModul());
		return modul.isFakturacePrijem() ||
				(modul.isPok() && "typPohybu.prijem".equals(d.getTypPohybuK())) ||
				(modul.isSkl() && "typPohybu.vydej".equals(d.getTypPohybuK()));
	}

	/**
	 * Kontrola stavu skladu pro neulozene polozky dokladu.
	 * @param d doklad
	 * @return je ok
	 * @throws WSBusinessException nejsou ok
	 */
	public boolean checkStavSkladu(T d, boolean ignoreReserved) throws WSBusinessException {
		// Passes an empty id list, not null, with onlyTransient set.
		return checkStavSkladu(d, Collections.emptyList(), ignoreReserved, true);
	}

	/**
	 * Kontrola stavu skladu s ohledem na rezervace polozek objednavky.
	 * @param d doklad
	 * @return je ok
	 * @throws WSBusinessException nejsou ok
	 */
	public boolean checkStavSkladu(T d, DoklObch doklObch, boolean ignoreReserved, boolean onlyTransient) throws WSBusinessException {
		// No order gives null ids, which differs from the empty list used above.
		List<Integer> polIds = doklObch != null ? doklObch
				.getRezervacePolozkyDokladu()
				.stream()
				.map(WSValueObject::getId)
				.collect(Collectors.toList())
				: null;
		return checkStavSkladu(d, polIds, ignoreReserved, onlyTransient);
	}

}

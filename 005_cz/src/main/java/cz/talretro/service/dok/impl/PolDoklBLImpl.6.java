package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.dok.PolDoklDao;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.cen.CenaCalculatorUtil;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * VO layer pro polozku dokladu.
 */
public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T>
		implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T> {

	public List<PolDoklDao.SarzeInfo> readDostupneSarze(Bsp sklad, Cenik cenik, Calendar expirace, Calendar datTrvan, int ignoredPol) throws WSDaoException {
		PolDoklDao dao = new PolDoklDao(getDao());
		// Price lists that do not track batches get an empty list without a database query. The
		// expiry is mandatory for the query only when the price list also tracks expiry and the
		// project parameter is on.
		if (cenik.isEvidSarze()) {
			boolean isExpiraceMandatory = cenik.isEvidExpir()
					&& getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.EXPIRACE_MANDATORY);
			return dao.readDostupneSarze(sklad, cenik, expirace, datTrvan, isExpiraceMandatory, ignoredPol);
		} else {
			return Collections.emptyList();
		}
	}

	public List<PolDoklDao.ExpiraceInfo> readDostupneExpirace(Bsp sklad, Cenik cenik, String sarze, Calendar datTrvan) throws WSDaoException {
		return readDostupneExpirace(sklad, cenik, sarze, datTrvan, -1);
	}

	public List<PolDoklDao.ExpiraceInfo> readDostupneExpirace(Bsp sklad, Cenik cenik, String sarze, Calendar datTrvan, int ignoredPol) throws WSDaoException {
		PolDoklDao dao = new PolDoklDao(getDao());
		if (cenik.isEvidExpir()) {
			boolean isSarzeMandatory = cenik.isEvidSarze()
					&& getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.SARZE_MANDATORY);
			return dao.readDostupneExpirace(sklad, cenik, sarze, datTrvan, isSarzeMandatory, ignoredPol);
		} else {
			return Collections.emptyList();
		}
	}

	public List<PolDoklDao.DatTrvanInfo> readDostupneDatTrvan(Bsp sklad, Cenik cenik, String sarze, Calendar expirace) throws WSDaoException {
		return readDostupneDatTrvan(sklad, cenik, sarze, expirace, -1);
	}

	public List<PolDoklDao.DatTrvanInfo> readDostupneDatTrvan(Bsp sklad, Cenik cenik, String sarze, Calendar expirace, int ignoredPol) throws WSDaoException {
		PolDoklDao dao = new PolDoklDao(getDao());
		// Availability of shelf-life dates depends on expiry tracking, not on a separate flag.
		if (cenik.isEvidExpir()) {
			boolean isSarzeMandatory = cenik.isEvidSarze()
					&& getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.SARZE_MANDATORY);
			boolean isExpiraceMandatory = cenik.isEvidExpir()
					&& getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.EXPIRACE_MANDATORY);
			return dao.readDostupneDatTrvan(sklad, cenik, sarze, expirace, isSarzeMandatory, isExpiraceMandatory, ignoredPol);
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Vrati kod chyby pro evidenci kusovniku (uplatnuje se u PolSklad).
	 */
	private String readErrorCodeInInsertKusovnik(T pol) throws WSDaoLocalizedException {
		// Only stock items on production documents are checked. Everything else yields null,
		// meaning no error.
		if (pol instanceof PolSklad) {
			final PolSklad polSklad = (PolSklad) pol;
			final DoklSklad doklSklad = polSklad.getDoklSklad();
			if (!DoklSkladBLImpl.isVyroba(doklSklad)) {
				return null;
			}
			// For a stored item, a separate service session loads the row as persisted. If the
			// price list and warehouse match the edited item, the inputs of the check are
			// unchanged and the procedure is not called.
			if (pol.isPersistent()) {
				// pokud podrizenou polozku vubec nemenime, tak ji nemusime overovat
				WSBaseService bsNewSession = new WSBaseService(7004, null, getProject());
				try {
					try {
						PolSkladBLImpl polSkladBLNewSession = (PolSkladBLImpl) bsNewSession.getMasterVoBL();
						PolSklad polNewSession = (PolSklad) polSkladBLNewSession.findByPk(pol.getId());
						if (polNewSession != null
								&& Cenik.equalsIgnoreVersion(pol.getCenik(), polNewSession.getCenik())
								&& Bsp.equalsIgnoreVersion(pol.getSklad(), polNewSession.getSklad())) {
							return null;
						}
					} catch (WSDaoException ex) {
						final String errMsg = getMessage("kusovnikOvereniSkladuChybaDB", "Při ověřování naleznutí skladů k podřízeným položkám kusovníku nastala chyba databáze.");
						throw new WSDaoLocalizedException(errMsg, ex);
					}
				} finally {
					// The extra session is closed even when the lookup throws.
					bsNewSession.close();
				}
			}

			try {
				final boolean beginTx = beginTransaction();
				boolean resultTx = false;
				String result = null;
				final String typPohybuSkladK = pol instanceof PolSklad ? ((PolSklad) pol).getDoklSklad().getTypPohybuSkladK() : null;
				try {
					// The first row returned is taken as the error code. An empty result leaves
					// null, meaning no error.
					List list = getDao().callStoredProcedure("errorInInsertKusovnik",
							new Object[]{
									pol.getDoklad().getTypPohybuK(),
									typPohybuSkladK,
									pol.getStredisko(),
									pol.getDatVyst(),
									pol.getCenik().getId(),
									pol.getSklad().getId(),
									((PolSklad) pol).isPrevodka()});
					if (list.iterator().hasNext()) {
						result = (String) list.iterator().next();
					}
					// Set only after the call succeeds, so endTransaction in the finally block
					// sees false when the procedure threw.
					resultTx = true;
				} finally {
					endTransaction(resultTx, beginTx);
				}
				return result;
			} catch (WSDaoException exc) {
				final String errMsg = getMessage("kusovnikOvereniSkladuChybaDB", "Při ověřování naleznutí skladů k podřízeným položkám kusovníku nastala chyba databáze.");
				throw new WSDaoLocalizedException(errMsg, exc);
			}
		} else {
			return null;
		}
	}

	/**
	 * Picks a price level for the item. A preferred level is kept only when it is in the offered
	 * list. Otherwise the cheapest level is picked among those not flagged for manual choice, and
	 * only if it is strictly cheaper than the item's current price.
	 */
	public CenHlad selectBestCenHlad(final T pol, final List<CenHlad> cenoveHladiny, CenHlad preferovanaCenHlad) {
		CenHlad selectedCenHlad = null;
		if (preferovanaCenHlad != null && cenoveHladiny.contains(preferovanaCenHlad)) {
			selectedCenHlad = preferovanaCenHlad;
		}
		final CenaCalculatorUtil calc = new CenaCalculatorUtil(getUctoProject(), pol.getDoklad().getDuzpUcto());
		if (selectedCenHlad == null || !cenoveHladiny.contains(selectedCenHlad)) {
			if (cenoveHladiny.size() > 0) {
				// pokud je aktualni cena vetsi nez cena z cenove hladiny, zvol cenu z hladiny
				final Calendar datum = (pol.getDatUcto() != null) ? pol.getDatUcto() : pol.getDatVyst();
				final Double cenaObj = calc.getCenaForOdberatel(
						pol.getCenik(),
						pol.getDoklad().getFirma(),
						pol.getStredisko(),
						datum,
						pol.getMena(),
						pol.getMnozMj());
				// A customer-specific price overrides all levels, so the result is null even if a
				// preferred level was given.
				if (cenaObj != null) {
					// existuje cena pro odberatele, zadna hladina se nevybere
					return null;
				}
				double cena = calc.getCena(pol.getCenik(), pol.getDoklad().getFirma(), null, pol.getMnozMj(), pol.getMena(), pol.getStredisko(), datum);
				// With zero as the limit no level could pass the strict comparison below, so any
				// level that has a price is allowed to win.
				if (cena == 0) {
					// nulova cena - vyhovi kterakoli hladina s cenou
					cena = Double.MAX_VALUE;
				}
				for (CenHlad cenHlad : cenoveHladiny) {
					if (!cenHlad.isRucneVybrat()) {
						final Double tmpCena = calc.getCenaForCenHlad(cenHlad, pol.getCenik(), pol.getMnozMj(), pol.getStredisko(), datum, pol.getMena());
						// Strict comparison: among levels with equal prices the first one in the
						// list wins.
						if (tmpCena != null && tmpCena < cena) {
							selectedCenHlad = cenHlad;
							cena = tmpCena;
						}
					}
				}
			} else {
				// nejsou hladiny, nic se nevybere
				selectedCenHlad = null;
			}
		}
		return selectedCenHlad;
	}

	@Override
	public boolean checkZauctovani(final T pol) {
		final String[] errorProps = getZauctovaniErrorProperties(pol);
		return errorProps.length == 0;
	}

	/**
	 * Returns the property names that block posting, in the order they will appear in the message.
	 * A non-accounting item always returns an empty array.
	 */
	public String[] getZauctovaniErrorProperties(final T pol) {
		if (!pol.isUcetni()) {
			return new String[0];
		}
		final List<String> propList = new ArrayList<String>();
		if (getDokladBL().isUcetnictviKDatuIfPossible(pol.getDoklad())) {
			// Base accounts are required only when the base amount is nonzero.
			if ((pol.getSumZkl() != 0.0) && (pol.getZklMdUcet() == null)) {
				propList.add("zklMdUcet");
			}
			if ((pol.getSumZkl() != 0.0) && (pol.getZklDalUcet() == null)) {
				propList.add("zklDalUcet");
			}
			if (isDphUctySupported()) {
				final String typSzbDphK = pol.getTypSzbDphK();
				// VAT accounts are skipped when no rate type is set or for the dphOsv rate type,
				// and required only when the VAT amount is nonzero.
				if (typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
					// pro typ sazby dphOsv se ucty DPH nekontroluji
					if ((pol.getSumDph() != 0.0) && (pol.getDphMdUcet() == null)) {
						propList.add("dphMdUcet");
					}
					if ((pol.getSumDph() != 0.0) && (pol.getDphDalUcet() == null)) {
						propList.add("dphDalUcet");
					}
				}
			}
			// Centre and accounting date are required whenever posting to the ledger, regardless
			// of amounts.
			if (pol.getStredisko() == null) {
				propList.add("stredisko");
			}
			if (pol.getDatUcto() == null) {
				propList.add("datUcto");
			}
		} else if (getModul().isDeSupported()) {
			if (pol.getDatVyst() == null) {
				propList.add("datVyst");
			}
			// An issue date without an accounting date is treated as an inconsistent item and
			// fails at once instead of being reported as a missing field.
			if (pol.getDatVyst() != null && pol.getDatUcto() == null) {
				throw new WSBusinessRTException("U polozky ucetniho dokladu v DE je datVyst not null, ale datUcto je null.");
			}
			if (pol instanceof DanEvidable) {
				if (((DanEvidable) pol).getDanEvidK() == null) {
					propList.add("danEvidK");
				}
			}
		}
		return propList.toArray(new String[propList.size()]);
	}

	public String[] getZauctovaniErrorPropertiesTitles(final T pol) {
		String[] propsAr = getZauctovaniErrorProperties(pol);
		// Overwrites the array in place, which is safe because it is freshly built on each call.
		for (int i = 0; i < propsAr.length; i++) {
			propsAr[i] = getPropertyTitle(propsAr[i]);
		}
		return propsAr;
	}

	@Override
	public String getZauctovaniErrorMessage(final T pol) {
		final String[] errorProps = getZauctovaniErrorPropertiesTitles(pol);
		if (errorProps.length == 0) {
			return null;
		}
		String msg = getMessage("polDoklZauctovaniErrorMessage", "Položka nebude zaúčtována.\nPro řádné zaúčtování musíte vyplnit následující pole:");
		for (String propTitle : errorProps) {
			// Every title gets a trailing ", ", and the last two characters are cut below. For
			// titles A and B the list ends "\n - A, \n - B.\n".
			msg += "\n - " + propTitle + ", ";
		}
		// odstranim posledni carku
		msg = msg.substring(0, msg.length() - 2);
		msg += ".\n";
		return msg;
	}

	/**
	 * Pokud ma ucet cizi menu, musi se shodovat s menou dokladu.
	 */
	private boolean checkMenuUctu(Ucet ucet, T pol) {
		// A missing account, or an account without its own currency, always passes.
		if ((ucet != null) && (ucet.getMena() != null)) {
			final Mena menaDokladu = pol.getDoklad().getMena();
			final Mena menuUctu = ucet.getMena();
			return Mena.equalsIgnoreVersion(menuUctu, menaDokladu);
		}
		return true;
	}

	private boolean checkMenuUctu(Ucet ucet, T pol, boolean bFireOkOrWarningMessage, final String valPropName) {
		boolean result = checkMenuUctu(ucet, pol);
		if (bFireOkOrWarningMessage) {
			if (!result) {
				final String msg = getMessage("dokladMenaUctuChyba",
						"Měna vybraného účtu [%p] by se měla shodovat s měnou dokladu [%p].",
						new Object[]{getPropertyTitle(valPropName), pol.getMena().getKod()});
				firePostValidationResult(valPropName, 110, msg);
			} else {
				fireOkPostValidationResult(valPropName);
			}
		}
		return result;
	}

	@Override
	public boolean checkMenyUctu(final T pol, boolean bFireOkOrWarningMessage, final String valPropName) {
		boolean result = true;
		// Accounts copied from the document header are not checked. Checking stops at the first
		// mismatch, so only that account gets a warning and later ones get neither a warning nor
		// an OK.
		if (result && !pol.isKopZklMdUcet()) {
			result = checkMenuUctu(pol.getZklMdUcet(), pol, bFireOkOrWarningMessage, "zklMdUcet");
		}
		if (result && !pol.isKopZklDalUcet()) {
			result = checkMenuUctu(pol.getZklDalUcet(), pol, bFireOkOrWarningMessage, "zklDalUcet");
		}
		if (result && !pol.isKopDphMdUcet()) {
			result = checkMenuUctu(pol.getDphMdUcet(), pol, bFireOkOrWarningMessage, "dphMdUcet");
		}
		if (result && !pol.isKopDphDalUcet()) {
			result = checkMenuUctu(pol.getDphDalUcet(), pol, bFireOkOrWarningMessage, "dphDalUcet");
		}
		// Besides the per-account results, one summary result is fired for the property the caller
		// passed in.
		if (bFireOkOrWarningMessage) {
			if (!result) {
				final String msg = getMessage("dokladMenaDokladuChyba", "Měna dokladu by se měla shodovat s měnou účtů.");
				firePostValidationResult(valPropName, 110, msg);
			} else {
				fireOkPostValidationResult(valPropName);
			}
		}
		return result;
	}

	public boolean checkSarze(final T pol) {
		final Cenik cenik = pol.getCenik();
		final String sarze = pol.getSarze();
		final Modul modul = getModul();
		// The obchod module never requires a batch. An empty string counts as a missing batch.
		return modul.isObchod() || (cenik == null) || !cenik.isEvidSarze() || (sarze != null && !sarze.isEmpty());
	}

	public boolean checkExpirace(final T pol) {
		final Cenik cenik = pol.getCenik();
		final Calendar expirace = pol.getExpirace();
		final Modul modul = getModul();
		// The obchod module never requires an expiry date. Items without a price list always pass.
		return modul.isObchod() || (cenik == null) || !cenik.isEvidExpir() || (expirace != null);
	}

	@Override
	public void refreshPolozkyByPrimUcet(Doklad d, Ucet oldPrimUcet, Ucet newPrimUcet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			// Base accounts are refreshed on every item. VAT accounts are refreshed either through
			// the tax key or per VAT rate, never both.
			refreshZklUcty(pol, newPrimUcet, d.getProtiUcet());
			if (isDphUctySupported()) {
				if (isTaxKeyUsed()) {
					refreshPrimUcetTaxKey(pol);
				} else {
					refreshDphUcty(pol, newPrimUcet, d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), pol.getTypSzbDphK());
				}
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByProtiUcet(Doklad d, Ucet oldProtiUcet, Ucet newProtiUcet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			refreshZklUcty(pol, d.getPrimUcet(), newProtiUcet);
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDphSnizUcet(Doklad d, Ucet oldDphSnizUcet, Ucet newDphSnizUcet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			refreshDphUcty(pol, d.getPrimUcet(), newDphSnizUcet, d.getDphSniz2Ucet(), d.getDphZaklUcet(), pol.getTypSzbDphK());
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDphSniz2Ucet(Doklad d, Ucet oldDphSniz2Ucet, Ucet newDphSniz2Ucet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			refreshDphUcty(pol, d.getPrimUcet(), d.getDphSnizUcet(), newDphSniz2Ucet, d.getDphZaklUcet(), pol.getTypSzbDphK());
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDphZaklUcet(Doklad d, Ucet oldDphZaklUcet, Ucet newDphZaklUcet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			refreshDphUcty(pol, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), newDphZaklUcet, pol.getTypSzbDphK());
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByTypUcOp(Doklad d, TypUcOp oldTuo, TypUcOp newTuo) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			// Like the other header refreshes, only items marked to copy the header value are
			// changed. The table is notified once after the loop.
			if (pol.isKopTypUcOp()) {
				pol.setTypUcOp(newTuo);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDanEvidK(Doklad d, String oldDanEvidK, String newDanEvidK) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			// Throws on the first item that is not tax-evidence capable. Items before it are
			// already updated.
			if (pol instanceof DanEvidablePolDokl) {
				final DanEvidablePolDokl polDe = (DanEvidablePolDokl) pol;
				if (polDe.isKopDanEvid()) {
					polDe.setDanEvidK(newDanEvidK);
				}
			} else {
				throw new UnsupportedOperationException(getMessage("polDoklDanoveEvidenceNepodporovana", "Daňová evidence není podporována pro třídu %p.", new Object[]{pol.getClass().getName()}));
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByCleneniDph(Doklad d, ClenDph oldClenDph, ClenDph newClenDph) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopClenDph()) {
				refreshCleneniDph(pol, newClenDph);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByClenKonVykDph(Doklad d, ClenKonVykDph oldClenKonVykDph, ClenKonVykDph newClenKonVykDph) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopClenKonVykDph()) {
				pol.setClenKonVykDph(newClenKonVykDph);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByStredisko(Doklad d, Stredisko oldStredisko, Stredisko newStredisko) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopStred()) {
				pol.setStredisko(newStredisko);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByCinnost(Doklad d, Cinnost oldCinnost, Cinnost newCinnost) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopCinnost()) {
				pol.setCinnost(newCinnost);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByZakazka(Doklad d, Zakazka oldZakazka, Zakazka newZakazka) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopZakazku()) {
				pol.setZakazka(newZakazka);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByEkokomK(Doklad d, String oldEkokomK, String newEkokomK) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopEkokom()) {
				pol.setEkokomK(newEkokomK);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyBySlevaDokl(Doklad d, double slevaDokl) throws WSBusinessException {
		boolean bChanged = false;
		for (final Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			// The document discount is stored on every item, but sums are recalculated only for
			// items that apply it. The document's currency and exchange rate are used.
			pol.setSlevaDokl(slevaDokl);
			if (pol.isUplSlevaDokl()) {
				final DphCalculatorUtil dphCalc = createDphCalculator(pol);
				calcAllSumy(pol, dphCalc, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(),
						pol.getSlevaPol(), pol.isUplSlevaDokl(), slevaDokl, d.getMena(), d.getKurzZaJednotku());
			}
			if (!bChanged) {
				bChanged = true;
			}
		}
		// True once the loop has run at least once, so an empty document fires no table update.
		if (bChanged) {
			fireTableRowsUpdated();
		}
	}
}

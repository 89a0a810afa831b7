package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dp.DataPravaHelper;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.ucto.DphPren;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Base logic for document items. It keeps the code of the last assigned warehouse and flags that
 * switch off side effects while a nested postValidate runs.
 */
abstract public class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T> implements PolDoklBL<T>,
		WSMassUpdateableBL, BaleniableBL<T> {

	/**
	 * Holds the warehouse code, not the object. A null warehouse never clears it.
	 */
	private String lastSklad;

	/**
	 * Set to false only for the postValidate in setSelectedSklad, then set back to true, not to
	 * the prior value.
	 */
	public boolean bNacitejCenuMjNakup = true;
	private boolean bNacitejSklady = true;
	private boolean bRefreshujVyrobniCisla = true;

	/**
	 * Returns null for no restriction when a general or catalog item has no price-list entry. An
	 * empty warehouse list gives a filter on id -1 so the result is still restricted rather than
	 * unrestricted.
	 */
	public WSFilters.WSFilter filterSklad(T pol) throws WSDaoException {
		if (isTypObecnaOrKatalogova(pol)) {
			if (vsechnySklady(pol.getCenik())) {
				return null;
			}
		}
		List<Bsp> sklady = pol.getSklady();
		if (sklady == null) {
			// Loads for every item of the document in one pass. Only items whose list is still
			// null are read.
			loadSkladoveKarty((Set<T>) (Set) pol.getDoklad().getPolozkyDokladu());
			sklady = pol.getSklady();
		}

		if (sklady != null) {
			if (sklady.isEmpty()) {
				return WSFilters.eq("id", -1);
			}
			return WSFilters.in("id", sklady);
		} else
			return null;
	}

	public void loadSkladoveKarty(T pol, Cenik cenik, String typPolozkyK) throws WSDaoException {
		Map<T, Cenik> polozkaSCenikem = new HashMap<>();
		polozkaSCenikem.put(pol, cenik);
		loadSkladoveKarty(polozkaSCenikem, typPolozkyK);
	}

	public void loadSkladoveKarty(Set<T> polozky) throws WSDaoException {
		Map<T, Cenik> polozkySCenikem = new LinkedHashMap<>();
		for (T pol : polozky) {
			if (pol.getSklady() == null) {
				polozkySCenikem.put(pol, pol.getCenik());
			}
		}
		loadSkladoveKarty(polozkySCenikem, null);
	}

	/**
	 * Skipped while bNacitejSklady is false. fillPolDoklCenikem turns it off around its own
	 * postValidate because it loads right afterwards with the new item type. The full warehouse
	 * list is read at most once per call, and stock cards are read in one query for all price-list
	 * entries.
	 */
	private void loadSkladoveKarty(Map<T, Cenik> polozkySCenikem, String newTypPolozkyK) throws WSDaoException {
		if (!bNacitejSklady) {
			return;
		}

		DataPravaHelper dpHelper = getUctoProject().getDataPravaHelper();
		BspBLImpl skladBL = (BspBLImpl) getVoBL(7020);
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(7002);

		Set<Cenik> ceniky = vyberCeniky(polozkySCenikem, newTypPolozkyK);
		List<Bsp> vsechnySklady = null;

		// An empty map skips the query entirely.
		List<SkladKarta> skladoveKartyCenikuPolozek = polozkySCenikem.isEmpty() ? new ArrayList<SkladKarta>()
				: skladKartaBL.readSkladKartyForAktualniUcetniObdobi(ceniky);

		List<Bsp> editableSklady;

		for (T pol : polozkySCenikem.keySet()) {

			List<SkladKarta> skladoveKartyPolozky = new ArrayList<>();
			Set<Bsp> skladyPolozky = new HashSet<>();

			// A non-null newTypPolozkyK overrides the type of every item in the map.
			String typPolozkyK = newTypPolozkyK != null ? newTypPolozkyK : pol.getTypPolozkyK();
			if ("typPolozky.katalog".equals(typPolozkyK) || "typPolozky.obecny".equals(typPolozkyK)) {

				Cenik cenik = polozkySCenikem.get(pol);
				if (vsechnySklady(cenik)) {
					if (vsechnySklady == null) {
						vsechnySklady = skladBL.readAll();
					}
					skladyPolozky.addAll(vsechnySklady);
				} else if (CenikBLImpl.isSkladove(cenik)) {
					for (SkladKarta skladKarta : skladoveKartyCenikuPolozek) {
						// Linear scan of all loaded cards for each item.
						if (cenik.equals(skladKarta.getCenik())) {
							skladoveKartyPolozky.add(skladKarta);
							skladyPolozky.add(skladKarta.getSklad());
						}
					}
				}

				// Only warehouses the data rights allow editing under "SKL" are offered, sorted by
				// code.
				editableSklady = skladyPolozky.stream().filter(bsp -> dpHelper.isEditableVo(Bsp.class, "SKL", bsp))
						.sorted((o1, o2) -> WSStringUtils.getComparator().compare(o1.getKod(), o2.getKod()))
						.collect(Collectors.toList());
			} else {
				editableSklady = Collections.emptyList();
			}
			// Both lists are always set, even when empty, so filterSklad will not reload them.
			pol.setSkladoveKarty(skladoveKartyPolozky);
			pol.setSklady(editableSklady);
		}

	}

	private Set<Cenik> vyberCeniky(Map<T, Cenik> polozkySCenikem, String newTypPolozkyK) {
		Set<Cenik> ceniky = new HashSet<>();
		for (Map.Entry<T, Cenik> polCen : polozkySCenikem.entrySet()) {
			Cenik cenik = polCen.getValue();
			String typPolozkyK = newTypPolozkyK != null ? newTypPolozkyK : polCen.getKey().getTypPolozkyK();
			boolean obecnaOrKatalogova = "typPolozky.katalog".equals(typPolozkyK)
					|| "typPolozky.obecny".equals(typPolozkyK);
			// Same conditions as the loop in loadSkladoveKarty, so only entries whose cards are
			// used get queried.
			if (!vsechnySklady(cenik) && CenikBLImpl.isSkladove(cenik) && obecnaOrKatalogova) {
				ceniky.add(cenik);
			}
		}
		return ceniky;
	}

	// položka bez ceníku může být na kterémkoli skladu
	private static boolean vsechnySklady(Cenik cenik) {
		return cenik == null;
	}

	/**
	 * Does nothing when the warehouse differs only in version. The postValidate runs without
	 * reloading the purchase price or serial numbers. A reservation flag that was on beforehand is
	 * restored in case postValidate cleared it.
	 */
	public void setSelectedSklad(T pol, Bsp newSklad) {
		if (!Bsp.equalsIgnoreVersion(newSklad, pol.getSklad())) {
			Bsp oldSklad = pol.getSklad();
			setSkladToPolDokl(pol, newSklad);

			boolean rezervovat = pol.isRezervovat();
			try {
				bNacitejCenuMjNakup = false;
				bRefreshujVyrobniCisla = false;
				postValidate("sklad", oldSklad, newSklad, pol);
			} finally {
				bNacitejCenuMjNakup = true;
				bRefreshujVyrobniCisla = true;
				if (rezervovat) {
					pol.setRezervovat(rezervovat);
				}
			}
		}
	}

	public String getLastSklad() {
		return this.lastSklad;
	}

	public void setLastSklad(Bsp sklad) {
		if (sklad != null) {
			this.lastSklad = sklad.getKod();
		}
	}

	public void setSkladToPolDokl(PolDokl pol, Bsp sklad) {
		pol.setSklad(sklad);
		setLastSklad(sklad);
	}

	/**
	 * Order of choice is: the only offered warehouse, else the current one if still offered, else
	 * the document type's warehouse, else the last used code, else null. The loops do not break,
	 * so the last match wins. A non-stock entry or an unloaded list clears the warehouse.
	 */
	public void fillSkladByCenikIfNeeded(T pol, Cenik newCenik) {
		if (CenikBLImpl.isSkladove(newCenik)) {
			List<Bsp> sklady = null;
			sklady = pol.getSklady();
			Bsp oldSklad = pol.getSklad();
			if (sklady != null) {
				if (sklady.size() == 1) {
					Bsp sklad = sklady.get(0);
					setSkladToPolDokl(pol, sklad);
				} else {
					boolean bObsahujeStarySklad = false;
					for (Bsp sklad : sklady) {
						if (Bsp.equals(sklad, oldSklad)) {
							bObsahujeStarySklad = true;
							break;
						}
					}
					if (!bObsahujeStarySklad) {
						Bsp vyberSklad = null;
						if (pol.getDoklad() != null && pol.getDoklad().getTypDokl() != null
								&& pol.getDoklad().getTypDokl().getBspSkl() != null) {
							Bsp skladTypDokl = pol.getDoklad().getTypDokl().getBspSkl();
							for (Bsp sklad : sklady) {
								if (Bsp.equalsIgnoreVersion(sklad, skladTypDokl)) {
									vyberSklad = sklad;
								}
							}
						}
						if (vyberSklad == null && getLastSklad() != null) {
							for (Bsp sklad : sklady) {
								if (WSValidationUtil.compareTo(sklad.getKod(), this.getLastSklad())) {
									vyberSklad = sklad;
								}
							}
						}
						setSkladToPolDokl(pol, vyberSklad);
					}
				}
			} else {
				pol.setSklad(null);
			}
		} else {
			pol.setSklad(null);
		}
	}

	public void fillPolDoklCenikem(T pol, Cenik newCenik, Cenik oldCenik) throws WSValidationException {
		fillPolDoklCenikem(pol, newCenik, oldCenik, StringUtils.EMPTY);
	}

	/**
	 * An item with a price-list entry becomes catalog, one without becomes general. A general item
	 * returns right after the type change.
	 */
	public void fillPolDoklCenikem(T pol, Cenik newCenik, Cenik oldCenik, String eanZId) throws WSValidationException {
		String newTypPolozkyK = newCenik != null ? "typPolozky.katalog" : "typPolozky.obecny";

		if (!WSValidationUtil.compareTo(newTypPolozkyK, pol.getTypPolozkyK())) {
			final String oldTypPolozkyK = pol.getTypPolozkyK();
			pol.setTypPolozkyK(newTypPolozkyK);
			try {
				bNacitejSklady = false;
				postValidate("typPolozkyK", oldTypPolozkyK, newTypPolozkyK, pol);
			} finally {
				bNacitejSklady = true;
			}
		}

		if (this.isTypObecna(pol)) {
			return;
		}

		if (!isTypKatalogova(pol)) {
			throw new UnsupportedOperationException("Unsupported method for typPolozky '" + pol.getTypPolozkyK() + "'");
		}

		// Load before choosing a warehouse, because fillSkladByCenikIfNeeded reads
		// pol.getSklady().
		try {
			loadSkladoveKarty(pol, newCenik, newTypPolozkyK);
		} catch (WSDaoException ex) {
			String msg = getMessage("skladKartaDbChybaHledaniKCeniku",
					"Při databázovém čtení skladových karet příslušných k ceníku nastala chyba.");
			firePostValidationResult("cenik", 120, msg);
			throw new WSValidationException("cenik", msg, ex);
		}

		if (newCenik == null) {
			pol.setKod(null);
			pol.setBaleniId(0);
			pol.setMnozBaleni(0.0);

			pol.setCenaMjProdej(0.0);
			pol.setCenaMjCenikTuz(0.0);
		} else {
			// Needs pol.getDoklad() to be non-null.
			refreshKod(pol, newCenik, pol.getDoklad().getFirma());
			pol.setEanKod(newCenik.getEanKod());
			WSValueObjectUtils.copyNazvy(newCenik, pol);

			refreshMinCenovyRozdilProps(pol);
			refreshCenovyRozdilProps(pol);

			// Runs after the EAN is copied from the entry, so a blank eanZId falls back to that
			// EAN.
			this.setBaleniToPolDokl(pol, newCenik, eanZId);

			pol.setMj(newCenik.getMj1());

			Modul modul = this.getModul();

			// Must precede the purchase-price and price refreshes, which take pol.getSklad().
			this.fillSkladByCenikIfNeeded(pol, newCenik);

			// Receipts take the entry's price type, turning sDphKoef into sDph once
			// isPoPlatnostiNovelyZdph2019 holds. Other movements are always net. The stock module
			// leaves the type unchanged.
			if (!modul.isSkl()) {
				String typCenyDphK;

				if (this.isTypPohybuPrijem(pol)) {
					typCenyDphK = newCenik.getTypCenyDphK();
					if ("typCeny.sDphKoef".equals(typCenyDphK)) {
						if (isPoPlatnostiNovelyZdph2019(pol)) {
							typCenyDphK = "typCeny.sDph";
						}
					}
				} else {
					typCenyDphK = "typCeny.bezDph";
				}
				pol.setTypCenyDphK(typCenyDphK);
			}

			if (modul.isFakturace() || modul.isFinance() || modul.isInt() || modul.isObchod()) {
				try {
					refreshSazbuDph(pol);

					if (this.isActiveProperty("sazbaDphPuv")) {
						copySazbuDphPuvFromDoklad(pol, pol.getDoklad(),
								getTypSzbDphK(newCenik, pol.getDoklad()));
					}

				} catch (WSBusinessException ex) {
					String msg = "Problém během hledání sazeb DPH\n" + ex.getMessage();
					firePostValidationResult("cenik", 120, msg);
					throw new WSValidationException("cenik", msg, ex);
				}

			} else if (!modul.isSkl()) {
				throw modul.createUnsupportedOperationException();
			}

			pol.setObjem(newCenik.getObjem());
			pol.setMjObjem(newCenik.getMjObj());
			pol.setCenJednotka(newCenik.getCenJednotka());

			String eetTypPlatbyCeniku = EetHelper.typPlatbyProDoklad(newCenik.getEetTypPlatbyK(), pol.getDoklad());
			// Only PolFak and PolInt carry an EET payment type.
			if (pol instanceof PolFak) {
				((PolFak) pol).setEetTypPlatbyK(eetTypPlatbyCeniku);
			}
			if (pol instanceof PolInt) {
				((PolInt) pol).setEetTypPlatbyK(eetTypPlatbyCeniku);
			}

			CenikBLImpl cenikBL = (CenikBLImpl) getVoBL(6003);

			Adresar primDodavatel = null;
			try {
				primDodavatel = cenikBL.findPrimDodavatel(newCenik);
			} catch (WSDaoLocalizedException exc) {
				String msg = exc.getLocalizedMessage();
				firePostValidationResult("cenik", 120, msg);
				throw new WSValidationException("cenik", msg, exc);
			}
			pol.setDodavatel(primDodavatel);

			try {
				if (this.isCenaMjNakupSupported(pol)) {
					refreshCenaMjNakup(pol, newCenik, pol.getSklad(), pol.getMnozMj(), pol.getDatVyst(),
							pol.getSarze(), pol.getExpirace(), pol.getDatTrvan(), pol.getStredisko());
				}
			} catch (WSDaoException ex) {
				String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup",
						"Došlo k chybě při zjišťování nákupní ceny.");
				firePostValidationResult("cenik", 120, msg);
				throw new WSValidationException("cenik", msg, ex);
			}

			// Any module not listed in this chain throws.
			if (modul.isFav() || modul.isPok()) {
				String newTypVypCenyK = newCenik.getTypVypCenyK();
				pol.setTypVypCenyK(newTypVypCenyK);

				this.refreshCenaMjCenikTuz(pol, newCenik);

				// The percentage is copied only for calculation types based on purchase price.
				if (CenikBLImpl.getPossibleValuesForTypVypoctuK("typCenyVychozi.nakCena")
						.contains(newTypVypCenyK)) {
					pol.setProcZakl(newCenik.getProcZakl());
				}
				pol.setZaokrJakK(newCenik.getZaokrJakK());
				pol.setZaokrNaK(newCenik.getZaokrNaK());
			} else if (modul.isSkl()) {
				this.refreshCenaMjCenikTuz(pol, newCenik);
			} else if (modul.isPpp() || modul.isNav() || modul.isObp()) {
				this.refreshCenaMjCenikTuz(pol, newCenik);
			} else if (modul.isFakturace() || modul.isBan() || modul.isInt() || modul.isObchod()) {
				// bez akce
			} else {
				throw modul.createUnsupportedOperationException();
			}

			try {
				// Runs after cenaMjCenikTuz is refreshed.
				refreshCenaMj(pol, newCenik, pol.getCenHlad(), pol.getMnozMj(), pol.getSklad());
			} catch (WSBusinessException ex) {
				String errMsg = ex.getMessage();
				firePostValidationResult("cenik", 120, errMsg);
				throw new WSValidationException("cenik", errMsg);
			}

			try {
				if (pol.getCenik() != null) {
					if (getKodPlneniK(pol.getCenik(), pol.getDoklad()) != null) {
						fillCleneniDph(pol, null, pol.getCenik(), pol.getTypPohybuK());
					}
				}
			} catch (WSDaoException ex) {
				firePostValidationResult("cenik", 120, ex.getMessage());
				throw new WSValidationException("cenik", ex.getMessage(), ex);
			}
		}

		if (newCenik != null) {
			// A non-stock entry never keeps a warehouse.
			if (!CenikBLImpl.isSkladove(newCenik)) {
				pol.setSklad(null);
			}
		}

		refreshProtiUcetByCenik(pol, oldCenik, newCenik);

		if (this.isGuiProject() && this.isPoplatkySupported() && !Cenik.equals(newCenik, oldCenik)) {
			try {
				getPoplatkyHelper().refreshPoplatkyByCenik(pol, newCenik);
			} catch (WSBusinessException ex) {
				String msg = ex.getLocalizedMessage();
				firePostValidationResult("cenik", 120, msg);
				throw new WSValidationException("cenik", msg, ex);
			}
		}

		if (this.isVyrobniCislaSupported() && bRefreshujVyrobniCisla) {
			try {
				getVyrobniCislaHelper().refreshVyrobniCisla(pol, newCenik, pol.getSklad());
			} catch (WSDaoException ex) {
				String msg = getMessage("vyrobniCislaNepodariloSeNacist",
						"Nepodařilo se načíst výrobní čísla.");
				firePostValidationResult("cenik", 120, msg);
				throw new WSValidationException("cenik", msg, ex);
			}
		}

		DphPren newDphPren = newCenik != null ? newCenik.getDphPren() : null;
		DphPren oldDphPren = oldCenik != null ? oldCenik.getDphPren() : null;

		// Replaced only when empty or still equal to the old entry's value, so a value set by hand
		// survives.
		if (pol.getDphPren() == null || DphPren.equals(oldDphPren, pol.getDphPren())) {
			pol.setDphPren(newDphPren);
		}

		if (isKontrolnyVykazDphSupported() && newCenik != null) {
			pol.setCiselnyKodZbozi(newCenik.getCiselnyKodZbozi());
			pol.setDruhZbozi(newCenik.getDruhZbozi());
		}

		// A changed entry detaches the credit-note item from the credited one, with a warning.
		if (pol.getIdPolDobropis() != null && !WSValueObject.equalsIgnoreVersion(oldCenik, newCenik)) {
			pol.setIdPolDobropis(null);
			String msg = getMessage("polDoklDobropisAutoManul",
					"Po změně ceníku dobropisující položky nebudou automaticky upraveny ceny dle dobropisované položky.");
			firePostValidationResult("cenik", 110, msg);
		}

		if (newCenik != null) {
			pol.setSkontoApplicable(newCenik.isSkontoApplicable());
		}
	}

	/**
	 * The package is found by EAN, else the first filled package is used, else 0. With a package
	 * and a nonzero mnozMj, mnozBaleni is reset to 0. With a package, mnozMj 0 and mnozBaleni 0,
	 * it becomes 1, or -1 for a credit note or return.
	 */
	private void setBaleniToPolDokl(T pol, Cenik newCenik, String eanZId) {
		int oldBaleniId = pol.getBaleniId();
		String eanKodBaleni = StringUtils.defaultIfBlank(eanZId, pol.getEanKod());
		Integer cisloBaleni = CenikBLImpl.getCisloBaleni(newCenik, eanKodBaleni);

		int newBaleniId = cisloBaleni == null ? 0 : cisloBaleni;
		if (newBaleniId == 0) {
			Baleni[] vyplnenaBaleni = newCenik.getVyplnenaBaleni();
			newBaleniId = vyplnenaBaleni.length > 0 ? vyplnenaBaleni[0].getId() : 0;
		}

		if (newBaleniId > 0 && Math.abs(pol.getMnozMj()) > 0) {
			pol.setMnozBaleni(0);
		} else {
			if (newBaleniId > 0) {
				if (pol.getMnozBaleni() == 0) {
					double mnozBaleni = this.isDobropisOrVratka(pol) ? -1.0 : 1.0;
					pol.setMnozBaleni(mnozBaleni);
				}
			}
		}

		pol.setBaleniId(newBaleniId);
		postValidate("baleniId", oldBaleniId, newBaleniId, pol);
	}

	/**
	 * A zero base price sets the sale price to 0 without any currency lookup.
	 */
	public void refreshCenaMjCenikTuz(T pol, Cenik newCenik) {
		double newCenaMjCenikTuz = 0.0;
		if (newCenik != null) {
			newCenaMjCenikTuz = newCenik.getCenaZakl();
		}

		pol.setCenaMjCenikTuz(newCenaMjCenikTuz);

		if (newCenaMjCenikTuz != 0.0) {
			Doklad dok = pol.getDoklad();
			Double kurzProCenotvorbu = this.getKurzProCenotvorbu(dok.getDatVyst(), dok.getMena());
			this.refreshCenaMjProdej(pol, newCenaMjCenikTuz, dok.getDatVyst(), dok.getMena(), kurzProCenotvorbu,
									 dok.getKurzZaJednotku());
		}
		else {
			pol.setCenaMjProdej(0.0);
		}
	}

	/**
	 * Vrátí kurz k datu pro účely cenotvorby, nebo null, pokud ho nelze zjistit
	 */
	public Double getKurzProCenotvorbu(Calendar datVyst, Mena mena) {
		Double jednKurz = null;
		if (mena != null && getProject().isCiziMena(mena.getKod()) && datVyst != null) {
			KurzBLImpl kurzBL = null;
			Kurz kurz = null;
			try {
				kurzBL = (KurzBLImpl) WSBLFactory.createBL(20008, getProject());
				kurz = kurzBL.findKurzByDatum(mena, datVyst);
			} catch (KurzBLImpl.KurzNotFoundException e) { // kurz nenalezen
			} catch (WSDaoException e) {
				// nastala chyba při komunikaci s db
			} finally {
				if (kurzBL != null) kurzBL.close();
			}

			if (kurz != null) {
				jednKurz = kurz.getKurzKoeficient();
			}
		}
		return jednKurz;
	}

	/**
	 * The looked-up rate wins over the document's per-unit rate, and a rate of 0 leaves the price
	 * unconverted. Example: 100 at rate 24.5 gives 4.0816, which rounds to 4.08.
	 */
	public void refreshCenaMjProdej(T pol, double newCenaMjcenikTuz, Calendar datVyst, Mena mena, Double kurzProCenotvorbu, double kurzZDokladu) {
		double cenaMjProdej = newCenaMjcenikTuz;
		if (this.getDokladBL().isCiziMena(pol.getDoklad()) && datVyst != null) {
			double jednKurz = 0.0;
			if (kurzProCenotvorbu != null) {
				jednKurz = kurzProCenotvorbu;
			} else {
				jednKurz = kurzZDokladu;
			}

			if (jednKurz != 0.0) {
				cenaMjProdej = WSMath.round(cenaMjProdej / jednKurz, 2);
			}
		}

		pol.setCenaMjProdej(cenaMjProdej);
	}

}

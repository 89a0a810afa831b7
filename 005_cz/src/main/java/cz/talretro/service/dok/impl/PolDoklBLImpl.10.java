package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.ZamekException;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.ucto.Ucet;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Shared business logic for document items, parameterised by the item type. Module-specific
 * behaviour is chosen at run time from getModul() or the item's module code.
 */
public abstract class PolDoklBLImpl<T extends cz.talretro.vo.dok.PolDokl> extends ModulableVoBLImpl<T> implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T> {

	/** Kontrola minimální marže; provádí se jen v GUI projektu. */
	public String checkCenaMjVsMinMarze(T pol, double cenaMj) {
		// Outside the GUI project the minimum-margin check never runs, so callers always get null
		// there.
		if (!isGuiProject()) {
			return null;
		}
		return checkCenaMjVsMinMarzeInternal(pol, cenaMj);
	}

	/**
	 * Returns null when the price is acceptable, otherwise a message to show. Credit notes are
	 * exempt.
	 */
	public String checkCenaMjVsMinMarzeInternal(T pol, double cenaMj) {
		getModul();
		if (isMarzeSupported(pol) && isHlidatMinCenovyRozdil(pol)) {
			final String typDoklK = (pol.getDoklad() != null) && (pol.getDoklad().getTypDokl() != null)
					? pol.getDoklad().getTypDokl().getTypDoklK() : null;
			// u dobropisu se minimální marže nehlídá
			if ("typDokladu.dobropis".equals(typDoklK)) {
				return null;
			}
			return checkMinCenovyRozdil(pol, cenaMj);
		}
		return null;
	}

	private String checkMinCenovyRozdil(T pol, double cenaMjNakup) {
		final boolean hasFeatureNakupniCena = getUctoProject()
				.hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.NakupCena);
		// A zero unit price skips the check entirely, even when the margin is below the minimum.
		if (isHlidatMinCenovyRozdil(pol) && (cenaMjNakup != 0.0)) {
			// Both the margin and the markup branches compare against getMinMarze; only
			// getTypVypoctuHlidatMinK decides which one is checked.
			if ("typVypCeny.marze".equals(pol.getTypVypoctuHlidatMinK()) && (pol.getMarze() < pol.getMinMarze())) {
				// bez práva na nákupní cenu se marže neukazuje
				if (hasFeatureNakupniCena) {
					return getMessage("polDoklMarzeNizsiNezMinimalniMarze",
							"Marže %p% je nižší než minimální marže %p%.",
							new Object[] { WSFormatUtil.format(pol.getMarze()), WSFormatUtil.format(pol.getMinMarze()) });
				}
				// Without the purchase-price privilege the message leaves out the figures, so the
				// user cannot work the purchase price back from them.
				return getMessage("polDoklMarzeNizsiNezMinimalniMarzeNezobrMarzi",
						"Při prodeji zboží byla překročena maximální sleva");
			}
			if ("typVypCeny.prirazka".equals(pol.getTypVypoctuHlidatMinK()) && (pol.getPrirazka() < pol.getMinMarze())) {
				if (hasFeatureNakupniCena) {
					return getMessage("polDoklPrirazkaNizsiNezMinimalniPrirazka",
							"Přirážka %p% je nižší než minimální přirážka %p%.",
							new Object[] { WSFormatUtil.format(pol.getPrirazka()), WSFormatUtil.format(pol.getMinMarze()) });
				}
				return getMessage("polDoklMarzeNizsiNezMinimalniMarzeNezobrMarzi",
						"Při prodeji zboží byla překročena maximální sleva");
			}
		}
		return null;
	}

	/**
	 * A null getTypVypoctuHlidatMinK switches the minimum-difference check off for the item.
	 */
	private static <T extends PolDokl> boolean isHlidatMinCenovyRozdil(T pol) {
		return pol.getTypVypoctuHlidatMinK() != null;
	}

	@Override
	public boolean isAktualizaceNakupniCenyVCeniku(T pol) {

		boolean bAktualizovat = false;
		final Modul modul = getModul();
		final String typPohybuK = pol.getTypPohybuK();
		final boolean isPrijemka = "typPohybu.prijem".equals(typPohybuK);
		final boolean isVydej = "typPohybu.vydej".equals(typPohybuK);
		String typDoklK = null;
		if ((pol.getDoklad() != null) && (pol.getDoklad().getTypDokl() != null)) {
			typDoklK = pol.getDoklad().getTypDokl().getTypDoklK();
		}

		// Only positive quantities count: in FAP anything but a credit note, in SKL a receipt, in
		// POK an issue.
		final boolean fapNedobropis = modul.isFap()
				&& !"typDokladu.dobropis".equals(typDoklK)
				&& (pol.getMnozMj() > 0);
		final boolean sklPrijemka = modul.isSkl() && isPrijemka
				&& (pol.getMnozMj() > 0);
		final boolean pokVydej = modul.isPok() && isVydej
				&& (pol.getMnozMj() > 0);

		if ((pol.getCenik() != null) && (fapNedobropis || sklPrijemka || pokVydej)) {

			// The price list is updated only for a positive unit price, so zero or negative prices
			// never overwrite it.
			if (pol.getCenaMj() > 0) {
				bAktualizovat = true;
			}
		}

		return bAktualizovat;
	}

	/**
	 * Automatické nastavení kódu položky.
	 */
	public void refreshKod(T pol, Cenik cenik, final Adresar firma) {
		String kod = null;
		if (cenik != null) {
			kod = cenik.getKod();
			if (firma != null) {
				String kodIndi = null;
				final Modul modul = getModul();
				if (modul.isFakturaceOrTax() || modul.isFinance()
						|| modul.isInt() || modul.isObchod()) {
					// In invoicing, finance, INT and trading modules a receipt movement takes the
					// customer-specific code and any other movement takes the supplier code.
					if (isTypPohybuPrijem(pol)) {
						kodIndi = OdberatelBLImpl.findKodIndiNoExc(cenik, firma,
                                firma.getSkupCen(), pol.getStredisko(),
								pol.getDatUcto() != null ? pol.getDatUcto()
										: pol.getDatVyst(), getProject(),
								pol.getMena());
					} else {
						kodIndi = DodavatelBLImpl.findKodIndiNoExc(cenik, firma, getProject(), pol.getMena());
					}
				} else if (modul.isSkl()) {
					// In SKL only non-receipt movements look up a customer code; receipts keep the
					// price-list code.
					if (!isTypPohybuPrijem(pol)) {
						kodIndi = OdberatelBLImpl.findKodIndiNoExc(cenik, firma, firma.getSkupCen(), pol.getStredisko(),
                                pol.getDatUcto() != null ? pol.getDatUcto() : pol.getDatVyst(), getProject(), pol.getMena());
					}
				} else {
					// Any other module is rejected before the item is changed.
					throw modul.createUnsupportedOperationException();
				}
				kodIndi = WSStringUtils.trimToNull(kodIndi);
				// z poznámky se odebere dříve uložený indi kód
				if (pol.getPoznam() != null) {
				    String poznam = WSStringUtils.trimToEmpty(pol.getPoznam());
                    // A tag stored by an earlier refresh is removed first, so refreshing again
                    // does not pile up tags in the note.
                    poznam = WSStringUtils.replacePattern(poznam, "\\[kodIndi:(\\w+)\\]", "");
					pol.setPoznam(poznam);
				}
				if (kodIndi != null) {
					final int maxLength = getValidationSetting("kod").getMaxLength();
					// The specific code replaces the price-list code only if it fits the validated
					// length of "kod". For example, with a limit of 20 a 25-character code keeps
					// the price-list code and goes into the note as "[kodIndi:...]".
					if (StringUtils.length(kodIndi) <= maxLength) {
						kod = kodIndi;
					} else {
						// indi kód je delší než povolená délka kódu, uloží se do poznámky
						String poznam = WSStringUtils.trimToEmpty((pol.getPoznam() != null) ? pol.getPoznam() : "");
						if (WSValidationUtil.isNotBlank(poznam)) {
							// Keeps the tag on its own line after any existing note text.
							poznam = WSStringUtils.appendIfMissing(poznam, "\n", "\n");
						}
						poznam = poznam + "[kodIndi:" + kodIndi + "]";
						pol.setPoznam(poznam);
					}
				}
			}
		}
		// Without a price list the item code is cleared to null.
		pol.setKod(kod);
	}

	/** Automatické nastavení příznaku účetní položky. */
	public void refreshUcetni(T pol, boolean isDoklUcetni, String typPolozkyK) {

		final boolean bTextPol = "typPolozky.text".equals(typPolozkyK);
		refreshUcetni(pol, isDoklUcetni, bTextPol);
	}

	public void refreshUcetni(T pol, boolean isDoklUcetni,
                                 boolean bTextPol) {
		// Text items are never accounting items, even on an accounting document.
		final boolean isUcetni = isDoklUcetni && !bTextPol;
		pol.setUcetni(isUcetni);
	}

	@Override
    public Ucet getPreferredProtiUcet(final T pol, Cenik cen) {
		final String modul = pol.getModul();
		final String typPohybuK = pol.getTypPohybuK();
		final String typPohybuSkladK = (pol.getDoklad() instanceof DoklSklad) ? ((DoklSklad) pol.getDoklad()).getTypPohybuSkladK() : null;
		final SkupZboz skupZboz = (cen != null) ? cen.getSkupZboz() : null;
		return getPreferredProtiUcet(modul, typPohybuK, typPohybuSkladK, skupZboz, pol.isUcetni());
	}

	@Override
	public Ucet getPreferredProtiUcet(final String modulCode, final String typPohybuK, final String typPohybuSkladK,
			final SkupZboz skupZboz, final boolean jeUcetni) {
		Ucet pruc = null;
		// Returns null when there is no goods group, when no branch matches, and for
		// non-accounting SKL items.
		if (skupZboz != null) {
			final Modul modul = Modul.createModul(modulCode);
			final boolean bTypPohybuPrijem = "typPohybu.prijem".equals(typPohybuK);
			final boolean bTypPohybuVydej = "typPohybu.vydej".equals(typPohybuK);
			if (modul.isFakturaceOrTaxPrijem() || (modul.isPok() && bTypPohybuPrijem)) {
				pruc = skupZboz.getUcetProtiVfa();
			} else if (modul.isFakturaceOrTaxVydej() || (modul.isPok() && bTypPohybuVydej)) {
				pruc = skupZboz.getUcetProtiPfa();
			} else if (modul.isSkl() && jeUcetni) {
				if (bTypPohybuPrijem) {
					pruc = skupZboz.getUcetProtiSklp();
				} else if (bTypPohybuVydej) {
					if ("typPohybuSklad.vydejHoly".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklHolyv();
					} else if ("typPohybuSklad.vydejPoFak".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklv();
					} else if ("typPohybuSklad.vydejPoObch".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklv();
					} else if ("typPohybuSklad.vydejProFakCenik".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklv();
					} else if ("typPohybuSklad.vydejProFakRucne".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklv();
					} else if ("typPohybuSklad.vydejPolot".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklHolyv();
					} else if ("typPohybuSklad.vydejVyrob".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklHolyv();
					} else if ("typPohybuSklad.vydejPrevod".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklPrevv();
					} else {
						pruc = skupZboz.getUcetProtiSklv();
					}
				}
			}
		}
		return pruc;
	}

	/**
	 * Při automatickém plnění účtů nastaví vhodný protiúčet podle
	 * {@link SkupZboz skupiny zboží} zadaného ceníku, jinak obnoví daňovou
	 * evidenci podle ceníku.
	 */
	public void refreshProtiUcetByCenik(T pol, Cenik oldCenik, Cenik newCenik) {

		final DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
		final boolean bAutoUctyFilling = dokladBL.isAutoUctyFilling(pol.getDoklad());
		if (!bAutoUctyFilling) {
			refreshDanEvidByCenik(pol, oldCenik, newCenik);
			return;
		}

		Ucet newPrefPruc = getPreferredProtiUcet(pol, newCenik);

		// A preferred account from the new price list always wins, and the item stops taking its
		// account from the header.
		if (newPrefPruc != null) {
			setKopProtiUcet(pol, false);
			setProtiUcet(pol, newPrefPruc);
		} else {
			// protiúčet převzatý ze starého ceníku se nahradí protiúčtem z hlavičky dokladu
			Ucet actPruc = getProtiUcet(pol);
			Ucet oldPrefPruc = getPreferredProtiUcet(pol, oldCenik);
			// The account goes back to the header's only if it still equals the one the old price
			// list preferred. An account the user chose by hand is kept.
			if ((oldPrefPruc != null) && (Ucet.equalsIgnoreVersion(oldPrefPruc, actPruc))) {
				setKopProtiUcet(pol, true);
				setProtiUcet(pol, pol.getDoklad().getProtiUcet());
			}
		}
	}

	/**
	 * Nastaví daňovou evidenci položky podle skupiny zboží ceníku. Pokud ji
	 * skupina zboží neurčuje, převezme se z hlavičky dokladu.
	 */
    public void refreshDanEvidByCenik(T pol, Cenik oldCenik, Cenik newCenik) {
		final DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
		final boolean bAutoUctyFilling = dokladBL.isAutoUctyFilling(pol.getDoklad());
		// This runs only when automatic account filling is off. refreshProtiUcetByCenik calls it
		// for exactly that case, so the two never both change one item.
		if (bAutoUctyFilling) {
			return;
		}
		final Modul modul = Modul.createModul(pol.getModul());
		// Modules without tax records leave the item alone. That also keeps the casts below to
		// modules where they hold.
		if (!modul.isDeSupported()) {
			return;
		}
		// Items of modules that support tax records must implement DanEvidablePolDokl, and their
		// document must implement DanEvidable.
		final DanEvidablePolDokl dePol = (DanEvidablePolDokl) pol;

		final SkupZboz newSkupZboz = (newCenik != null) ? newCenik.getSkupZboz() : null;
		final SkupZboz oldSkupZboz = (oldCenik != null) ? oldCenik.getSkupZboz() : null;
		final String newPrefDanEvidK = (newSkupZboz != null) ? newSkupZboz.getDanEvidK() : null;
		if (newPrefDanEvidK != null) {
			dePol.setKopDanEvid(false);
			dePol.setDanEvidK(newPrefDanEvidK);
		} else {
			// daňová evidence převzatá ze starého ceníku se nahradí evidencí z hlavičky dokladu
			final String actDanEvidK = dePol.getDanEvidK();
			final String oldPredDanEvidK = (oldSkupZboz != null) ? oldSkupZboz.getDanEvidK() : null;
			// Same rule as for the counter account: a value the user set by hand is not replaced
			// with the header's.
			if ((oldPredDanEvidK != null) && oldPredDanEvidK.equals(actDanEvidK)) {
				final DanEvidable deDokl = (DanEvidable) pol.getDoklad();
				dePol.setKopDanEvid(true);
				dePol.setDanEvidK(deDokl.getDanEvidK());
			}
		}
	}

	/**
	 * Vyhodí výjimku, pokud se položka vkládá nebo přesouvá do zamčeného
	 * období nebo se mění položka v zamčeném období.
	 */
	@Override
	public void throwIfLockedPeriod(T pol, T polOld) throws ZamekException {

		final boolean newDatumZamceno = getDokladBL().isObdobiZamknuto(pol.getDataProZamky(), pol.isUcetni(), true);
		boolean oldDatumZamceno = false;
		if (polOld != null) {
			oldDatumZamceno = getDokladBL().isObdobiZamknuto(polOld.getDataProZamky(), polOld.isUcetni(), true);
		}
		// With no previous state the item counts as taking its accounting date from the header.
		final boolean oldKopDatUcto = (polOld != null) ? polOld.isKopDatUcto() : true;

		boolean bNovyVZamcenem = (!pol.isPersistent()) && newDatumZamceno;
		boolean bPresunDoZamceneho = (pol.isPersistent())
				&& ((newDatumZamceno) && (!oldDatumZamceno));
		// Editing an item in a locked period is refused only if the old item did not take its
		// accounting date from the header.
		boolean bZmenaNaZamcenem = (pol.isPersistent())
				&& ((oldDatumZamceno) && (!oldKopDatUcto));
		// Inserting or moving into a locked period is reported before editing inside one.
		if (bNovyVZamcenem || bPresunDoZamceneho) {
			final String msg = getMessage("polDoklNelzeVlozitDoZamcenehoObdobi",
                    "Položku nelze vložit do zamčeného období.");
			throw new ZamekException(msg);
		} else if (bZmenaNaZamcenem) {
			throw new ZamekException(
					getMessage("polDoklVZamcenemObdobiNeniMozneMenit",
							"Položku v zamčeném období není možné změnit."));
		}
	}

	@Override
    public void validate(T pol) throws WSValidationException, WSDaoException {
		validate(pol, true, true, true);
	}

	/** Validace položky bez výchozího obchodního dokladu. */
	public void validate(T pol, boolean bValidovatVyrobniCisla,
			boolean bValidovatNasobkyMJ, boolean bValidovatRezervaceNaSklade)
			throws WSValidationException, WSDaoException {

		validate(pol, null, bValidovatVyrobniCisla, bValidovatNasobkyMJ,
				bValidovatRezervaceNaSklade);
	}

	@Override
	public void validate(final T pol, DoklObch dokladK, boolean bValidovatVyrobniCisla,
			boolean bValidovatNasobkyMJ, boolean bValidovatRezervaceNaSklade)
			throws WSValidationException, WSDaoException {

		super.validate(pol);
		final boolean bObecnaPol = "typPolozky.obecny".equals(pol.getTypPolozkyK());
		final boolean bKataPol = "typPolozky.katalog".equals(pol.getTypPolozkyK());
		final boolean bUctoPol = "typPolozky.ucetni".equals(pol.getTypPolozkyK());
		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());
		validateSazbaDph(pol);
		// The item date is used first, then the issue date.
		final Calendar datumValidacePlatnosti = pol.getDatumPolozky() != null ? pol.getDatumPolozky() : pol.getDatVyst();
		boolean validovatPlatnost = false;
		// Validity of code lists is checked only when the date lies in some accounting period,
		// either the current one or any found for that date.
		if (datumValidacePlatnosti != null && getProject().isDatumVUcetnimObdobi(datumValidacePlatnosti)) {
			validovatPlatnost = true;
		} else if (datumValidacePlatnosti != null) {
			final UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(1005);
			final UcetniObdobi uo = uoBL.findUcetniObdobiKDatu(datumValidacePlatnosti);
			validovatPlatnost = uo != null;			
		}
		if (validovatPlatnost) {
			// členění DPH se validuje k datu dokladu pro DPH, ostatní číselníky k datu položky
			List<String> propertiesToValidate = getValidatedPropertiesNamesList();
			// The entries under true (clenDph and clenKonVykDph) are checked against the
			// document's VAT date, and all others against the item date.
			Map<Boolean, List<String>> partitionedMap = propertiesToValidate.stream().collect(Collectors.partitioningBy(p -> "clenDph".equals(p) || "clenKonVykDph".equals(p)));
			validatePlatnostCiselniku(pol, datumValidacePlatnosti, partitionedMap.get(false), true);
			validatePlatnostCiselniku(pol, pol.getDoklad().getDatumDokladuProDph(), partitionedMap.get(true), false);			
		}
		validateKonzistenciVsDoklad(pol);

		final String propName = "cenik";
		// A catalogue item without a price list fails here, before quantity and stock checks,
		// which rely on the price list.
		if (bKataPol && (pol.getCenik() == null)) {
			final String msg = getMessage("polDoklCenikPovinnyProKatal",
                    "U katalogové položky dokladu musíte zvolit nějakou položku z katalogu.");
			fireValidationResult(propName,
					120, msg);
			throw new WSValidationException(propName, msg);
		}
		fireOkValidationResult(propName);

		validateMnozstvi(pol, bValidovatNasobkyMJ);
		if (bKataPol) {
			validateSady(pol, pol.getCenik(), true);
			validateMnozstviNaSklade(pol, dokladK, bValidovatRezervaceNaSklade);
		}

		validateBaleniProperties(pol);
		validateDphProperties(pol);
		if (bKataPol) {
			validateSklad(pol);
			validateSkladRada(pol);
		}
		if (getModul().isSkl()) {
			validateKusovnik(pol);
		}
		if (bValidovatVyrobniCisla && bKataPol) {
			validateVyrobniCisla(pol);
		}
		
		validateDobropis(pol);
		validateClenDph(pol);
		validateClenKonVykDph(pol);
		validateSazbaDphPuv(pol);
		validateSarze(pol);
		validateExpirace(pol);
		
		// kontrolu součtu po slevě lze vypnout parametrem
		boolean isValidacePoloziek = getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.VALIDACE_SUM_FAKTURY, pol.getDoklad());
		if (isValidacePoloziek) {
			validateSumAfterSleva(pol);
		}
		
		validateTaxKey(pol);
	}

	private void validateTaxKey(final T pol) throws WSValidationException, WSDaoException {
		// Skipped when tax keys are not in use or when isKopTaxKey is set on the item.
		if (!isTaxKeyUsed() || pol.isKopTaxKey()) {
			return;
		}
		final TaxKeyBLImpl taxKeyBl = TaxKeyBLImpl.instance(this);
		final TaxKey taxKey = pol.getTaxKey();
		final String propertyName = "taxKey";
		if (taxKey != null) {
			// validace zda je platna verze polozky
			final Optional<TaxKeyItem> taxKeyItem = taxKeyBl.getTaxKeyItem(taxKey, pol.getDoklad().getDatumDokladu());
			// A missing valid tax-key item for the document date is only reported. Validation goes
			// on to the checks below.
			if (taxKeyItem.isEmpty()) {
				fireValidationResult(propertyName, 110, getMessage("noTaxKeyItemValid", "Pro datum dokladu neexistuje platná položka daňového klíče."));
			}
			// validace typu plneni
			String typPlneniK = taxKey.getTypPlneniK();
			final List<String> typyPlneni = ((DokladBLImpl) getDokladBL()).getTaxKeyTypyPlneni(Modul.of(pol), pol.getClenDph());
	        // The allowed supply types depend on the module and the item's clenDph. Any other type
	        // stops validation.
	        if (!typyPlneni.contains(typPlneniK)) {
				String msg = getMessage("taxKeyPlneniInvalidDoklad", "Pro tento doklad lze použít daňové klíče pouze s typy plnění [%p].",
						new Object[] { typyPlneni.stream().map(this::getDialTextOrKey).collect(Collectors.joining(", ")) });
	            fireAndThrowError(propertyName, msg, WSValidationConstants.ValidationType.VALIDATION);
	        }
	        // sazba daňového klíče nesedí s nastavenou na položce
			if (pol.getTypSzbDphK() != null && taxKey.getTypSzbDphK() != null && !taxKey.getTypSzbDphK().equals(pol.getTypSzbDphK())) {
				String error = getMessage("taxKeySazbaInvalid", "Typ sazby DPH daňového klíče musí být %p.", new Object[] { getDialTextOrKey(pol.getTypSzbDphK()) });
				fireAndThrowError(propertyName, error, WSValidationConstants.ValidationType.VALIDATION);
			}
		}
	}

	private void validateSarze(final T pol) throws WSValidationException {
		// A missing batch is an error only when SARZE_MANDATORY is on for the document. Otherwise
		// it passes without a message.
		if (!checkSarze(pol)) {
			// chyba se hlásí jen při zapnutém parametru
			final boolean error = getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.SARZE_MANDATORY, pol.getDoklad());
			final String msg = getMessage("polDoklENeniVyplnenaSarze", "Na položce %p není vyplněna šarže, která se má evidovat.", new Object[] { pol });
			if (error) {
				throw new WSValidationException("sarze", msg);
			}
		}
	}

	private void validateExpirace(final T pol) throws WSValidationException {
		// A missing expiry is an error only when EXPIRACE_MANDATORY is on for the document.
		if (!checkExpirace(pol)) {
			// chyba se hlásí jen při zapnutém parametru
			final boolean error = getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.EXPIRACE_MANDATORY, pol.getDoklad());
			final String msg = getMessage("polDoklENeniVyplnenaExpirace",
					"Na položce %p není vyplněna expirace, která se má evidovat.", new Object[] { pol });
			if (error) {
				throw new WSValidationException("sarze", msg);
			}
		}
	}

}

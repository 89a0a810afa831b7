package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.TypUcOp;
import java.util.Calendar;
import java.util.List;

import net.codecrete.qrbill.generator.Payments;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared document logic reacting to field changes: each postVal method updates dependent fields
 * and then reports a result for its property.
 */
public abstract class DokladBLImpl<T extends Doklad> extends
		ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL,
		UdalostableBL {

	private static final Logger LOG = LoggerFactory
			.getLogger(DokladBLImpl.class);

	/**
	 * Indikuje, zda automatizovane plnit primarni bankovni spojeni pri plneni firmy {@link #fillDokladByFirma}.
	 * <p>Default je <code>true</code>.
	 */
	private boolean fillFirmaBanSpoj = true;

	public void postValFirma(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		LOG.debug("postValFirma(d={}, oldPropState={}, newPropState={})", d, oldPropState, newPropState);
		final String propName = "firma";

		final Adresar oldFirma = oldPropState.getValue();
		final Adresar newFirma = newPropState.getValue();

		LOG.debug("postValFirma       VO='{}'", d.getFirma());
		LOG.debug("postValFirma newValue='{}", newFirma);
		try {
			// Rounding settings are compared as strings before and after the firm change. The
			// rounding item is regenerated only when they differ.
			String oldZaokrSettings = getDokladZaokrouhleniSettings(d);

			fillDokladByFirma(d, newFirma, oldFirma);

			if (!getDokladZaokrouhleniSettings(d).equals(oldZaokrSettings)) {
				// Nastala situace, ze nektera z hodnot v nastaveni zaokr. poldoklu se zmenila
				generateZaokrPolDoklSilently(d);
			}
		} catch (WSDaoLocalizedException e) {
			firePostValidationResult(propName, 110, e.getMessage());
			return;
		}
		validateFirma(d, false);
		fireOkPostValidationResult(propName);
	}

    /** Validuje firmu, typ vztahu musi souhlasit s typem dokladu. */
    private void validateFirma(T d, boolean validation) {
        if (d.getFirma() == null) return;

        // Kontrolujeme pouze kdyz se jedna o legislativu DACH
        String typVztahu = getAdrTypVztahu(d.isTypPohybuPrijem(), d.isTypPohybuVydej());
        // Checked only under DACH legislation and only when both types are known. Accepted types
        // are the one matching the document's direction, "odberDodav" and "vsechno".
        if (getProject().isDachLegislativa() &&
                typVztahu != null && d.getFirma().getTypVztahuK() != null &&
                !List.of(typVztahu, "typVztahu.odberDodav", "typVztahu.vsechno").contains(d.getFirma().getTypVztahuK())) {
            String errMsg = getMessage("spatnyTypuVztahu",
                    "Typ vztahu adresáře '%p' není platný pro tento dokument.",
                    new Object[]{getDialTextOrKey(d.getFirma().getTypVztahuK())});

            // With validation set, this reports as a validation result; otherwise as a
            // post-validation result.
            if (validation)
                fireValidationResult("firma", 110, errMsg);
            else
                firePostValidationResult("firma", 110, errMsg);
        }
    }

    public void fillDokladByFirma(final T d, final Adresar newFirma, final Adresar oldFirma)
            throws WSValidationException, WSDaoLocalizedException {
        final String propName = "firma";

        // !!! Musi byt pred doplnenim zakladnich udaju z firmoy
        Stat oldStatFirmyProDph = getStatFirmyProDph(d);

		fillZaklUdajeOFirme(d, newFirma);

        // Automaticka uprava datSplat z adresare
        if (isDatumSplatnostiSupported() &&
                !isPrepsatDatSplatNaDotaz(d, newFirma)) {
            Integer oldSplatnost = oldFirma != null ? oldFirma.getSplatDny() : null;
            Integer newSplatnost = newFirma != null ? newFirma.getSplatDny() : null;
            if (!WSValidationUtil.equals(oldSplatnost, newSplatnost)) {
                refreshDatSplat(d,
                        d.getDatVyst(), d.getDuzpPuv(), d.getZakazka(), d.getZakazka(), oldFirma, newFirma,
                        d.getTypDokl(), d.getTypDokl(), false);
            }
        }

		if (isSlevaSupported(d)) {
			// Musi byt pred fillCleneniDph
			refreshSlevaDokl(d, d.getTypDokl(), d.getTypDokl(), oldFirma, newFirma);
		}

		refreshStrediskoByFirma(d, newFirma);

		refreshMistoUrceni(d, newFirma);

        if (fillFirmaBanSpoj) {
            fillFirmaBanSpoj(d, newFirma);
        }

		if (isPrimUcetSupported()) {
			refreshPrimUcet(d, d.getBsp(), d.getTypDokl(), newFirma);
		}

		boolean ok = true;

		if (newFirma != null) {
			Stat oldStatDph = d.getStatDph();

			// Pokud se zmeni stat, je treba volat i fillCleneniDph
			fillStatDph(d);

			Stat newStatDph = d.getStatDph();
			Stat newStatFirmyProDph = getStatFirmyProDph(d);

			boolean statDphChanged = !Stat.equalsIgnoreVersion(oldStatDph, newStatDph);
            // A VAT classification is also forced when statDph itself stayed the same but the
            // firm's country moved into or out of the EU, or to or from the legislation country.
            boolean statFirmySignificantlyChanged = isStatFirmySignificantlyChanged(oldStatFirmyProDph, newStatFirmyProDph);

            fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK(), statDphChanged || statFirmySignificantlyChanged);

            // VAT rates are refreshed only on a real statDph change. statDph is marked OK only
            // when that refresh succeeds.
            if (statDphChanged) {
                ok = refreshSazbyDphSValidaci(d, propName);

                if (ok) {
                    firePostValidationResult("statDph", 100);
                }
            }
		}

		refreshKontaktOsoba(d, newFirma, oldFirma,
				d.getZakazka(), d.getZakazka(), d.getMistUrc(),
				d.getMistUrc());

		// The payment form is copied only when the field is active and the new firm has one;
		// otherwise the document keeps its own.
		if (isActiveProperty("formaUhradyCis") && (newFirma != null) && (newFirma.getFormaUhradyCis() != null)
				) {
			fillDokladByFormaUhrady(d, newFirma.getFormaUhradyCis());
		}

        // Validace MOSS-OSS
        String valRes = validateMossOssOdberatelPlatce(d, d.getTypUcOp());
        // The statDph-related MOSS/OSS check runs only in the GUI and only when the payer check
        // found nothing.
        if ( valRes == null && isGuiProject() ) {
            valRes = validateTypUcOpMossOssStatDph(d, d.getTypUcOp());
        }

        finishValidation(propName, valRes, false, 110);
	}

    /**
     * Equal countries (version ignored) are never significant. Otherwise a change is significant
     * when EU membership differs, or when exactly one of the two is the legislation country. With
     * one side null, it is significant unless the other side is the legislation country.
     */
    public boolean isStatFirmySignificantlyChanged(Stat oldStat, Stat newStat) {

        Stat statLeg = ((UctoProject)getProject()).getNastaveniReadOnly().getStatLegislativa();

        if (Stat.equalsIgnoreVersion(oldStat, newStat)) {
            return false;
        }
        if (oldStat != null && newStat != null) {
            if (oldStat.isClenEu() != newStat.isClenEu()) {
                return true;
            }
            return Stat.equalsIgnoreVersion(oldStat, statLeg) != Stat.equalsIgnoreVersion(newStat, statLeg);
        }
        // Jeden ze statu je null
        return !Stat.equalsIgnoreVersion(oldStat != null ? oldStat : newStat, statLeg);
    }

	/**
	 * Without a firm or a firm centre, the document's centre is left unchanged.
	 */
	private void refreshStrediskoByFirma(final T d, final Adresar newFirma) {
		if (newFirma == null || newFirma.getStredisko() == null) {
		} else {
			refreshStredisko(d, d.getBsp(), d.getTypDokl(), newFirma);
		}
	}

	private void refreshMistoUrceni(final T d, Adresar newFirma) {

		if (isFirmaMistoUrceniSupported()) {

			MistUrc oldMur = d.getMistUrc();
			MistUrc newMur = null;

			// The first primary place of delivery wins. With no firm or no primary place the
			// document's place is cleared, and postValidate runs even if nothing changed.
			if (newFirma != null) {
				for (MistUrc mur : newFirma.getMistaUrceni()) {
					if (mur.isPrimarni()) {
						newMur = mur;
						break;
					}
				}
			}

			d.setMistUrc(newMur);

			postValidate("mistUrc", oldMur, newMur, d);
		}
	}

    public void fillFirmaBanSpoj(final T d, Adresar firma) {
        // In the bank module, documents with a statement hash keep their account. The cast assumes
        // documents there are DoklInt.
        if (isFirmaBanSpojDodSupported() && ( !getModul().isBan() || ((DoklInt) d).getVypisHash() == null )) {

            BanSpoj oldBanSpoj = d.getBanSpojDod();
            BanSpoj newBanSpoj = getPrimarniBanSpoj(firma);

            // Set and post-validated only on a real change. A null firm or no primary account
            // clears it.
            if (!BanSpoj.equalsIgnoreVersion(newBanSpoj, oldBanSpoj)) {
                d.setBanSpojDod(newBanSpoj);
                postValidate("banSpojDod", oldBanSpoj, newBanSpoj, d);
            }
        }
    }

    /**
     * Returns the first primary account, or null when the firm is null or has none.
     */
    public BanSpoj getPrimarniBanSpoj(Adresar firma) {
        BanSpoj newBanSpoj = null;
        if (firma != null) {
            for (BanSpoj banSpoj : firma.getBankovniSpojeni()) {
                if (banSpoj.isPrimarni()) {
                    newBanSpoj = banSpoj;
                    break;
                }
            }
        }
        return newBanSpoj;
    }

	public void postValBspBan(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "bspBan";

		final Bsp newBspBan = newPropState.getValue();

		// Under Swiss legislation a new bank account can change the variable symbol.
		if (isVarSymAutoFillSupported() && getProject().isSvycarskaLegislativa()) {
			refreshVarSym(d, d.getKod(), d.getCisDosle());
		}

		fireOkPostValidationResult(propName);
	}

	public void postValKontaktOsoba(final T d,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {

		final String propName = "kontaktOsoba";

		final Kontakt newKontakt = newPropState.getValue();

		fillZaklUdajeOKontaktu(d, newKontakt);

		fireOkPostValidationResult(propName);
	}

    public void postValStatDph(final T d, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException, WSDaoLocalizedException {
        final Stat newStatDph = newPropState.getValue();
        final Stat oldStatDph = oldPropState.getValue();

        fillDokladByStatDph(d, oldStatDph, newStatDph);
    }

    public void fillDokladByStatDph(final T d, final Stat oldStatDph, final Stat newStatDph) throws WSValidationException {
        final String propName = "statDph";

        // Changing the country clears the VAT classification. oldClenDph is read after this, so
        // after a country change it is already null.
        if (!Stat.equalsIgnoreVersion(oldStatDph, newStatDph)) {
            // na prechodu z jednoho statu na druhy je treba resetovat cleneni DPH
            d.setClenDph(null);
        }

        boolean ok = refreshSazbyDphSValidaci(d, propName);

        ClenDph oldClenDph = d.getClenDph();

        if (newStatDph != null) {
            fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK(), true);
        }

        // pres atribut d.validDph neni mozne rozlisit, zda d.clenDph == null dava smysl, nebo ne
        if (d.getClenDph() == null) {
            postValidate("clenDph", oldClenDph, d.getClenDph(), d);
        }

        String valRes = null;

        if (isGuiProject() ) {
            valRes = validateTypUcOpMossOssStatDph(d, d.getTypUcOp());
        }

        fireOkOrWarning(valRes, ok, propName);
    }

    public void refreshCleneniDphByStatDph(T doklad) {
        ClenDph oldClenDph = doklad.getClenDph();
        fillCleneniDph(doklad, doklad.getTypUcOp(), doklad.getTypPohybuK(), true);
        // pres atribut d.validDph neni mozne rozlisit, zda d.clenDph == null dava smysl, nebo ne
        if (doklad.getClenDph() == null) {
            postValidate("clenDph", oldClenDph, doklad.getClenDph(), doklad);
        }
    }

	/**
	 * Vrati, zda bylo provedeno znovu stanoveni clenu DPH.
	 *
	 * @param bForceClenDphChange
	 *            vynuti stanoveni noveho cleneni DPH i tehdy, kdyz se nemeni
	 *            stat DPH
	 */
    public boolean refreshStatDph(T d, String propName, boolean bForceClenDphChange) throws WSValidationException {

		Stat oldStatDph = d.getStatDph();
        fillStatDph(d);
		Stat newStatDph = d.getStatDph();


		boolean isFilledCleneniDph = false;

		//Doplni cleneni DPH
		if (!Stat.equalsIgnoreVersion(oldStatDph, newStatDph) || bForceClenDphChange) {
			fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK(), true);
			isFilledCleneniDph = true;
		}

		if (!Stat.equalsIgnoreVersion(oldStatDph, newStatDph)) {
			if (refreshSazbyDphSValidaci(d, propName)) {
				firePostValidationResult("statDph", 100);
			}
		}

		return isFilledCleneniDph;
	}

	public void postValStat(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {

		final String propName = "stat";

		final Stat newStat = newPropState.getValue();
		final Stat oldStat = oldPropState.getValue();

		if (!Stat.equalsIgnoreVersion(oldStat, newStat)) {
			refreshStatDph(d, propName, isForceClenDphChange(d, oldStat, newStat));
		}
		fireOkPostValidationResult(propName);
	}

    public boolean isForceClenDphChange(T d, final Stat oldStat, final Stat newStat) {
        return getIsModulProMoss(d) || isStatFirmySignificantlyChanged(oldStat, newStat);
    }

	public void postValFaStat(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {

		final String propName = "faStat";
		final Stat newStat = newPropState.getValue();
		final Stat oldStat = oldPropState.getValue();

		if (!Stat.equalsIgnoreVersion(oldStat, newStat)) {
			refreshStatDph(d, propName, getIsModulProMoss(d));
        }
		fireOkPostValidationResult(propName);
	}

	public void postValPostovniShodna(final T d,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "postovniShodna";
		final boolean newPostovniShodna = newPropState.booleanValue();
		final boolean oldPostovniShodna = oldPropState.booleanValue();

		if (newPostovniShodna != oldPostovniShodna) {
			refreshStatDph(d, propName, getIsModulProMoss(d));
		}
		fireOkPostValidationResult(propName);
	}

    public void refreshDphPropertiesAfterVatIdChange(T d, WSPropertyState oldPropState,
                                                      WSPropertyState newPropState, String vatIdPropName) throws WSValidationException {

        String oldVatID = oldPropState.stringValue();
        String newVatId = newPropState.stringValue();

        // Jen pokud neni vybrana firma a VatId se meni z nevyplneneho na vyplnene, nebo naopak
        if ( (d.getFirma() == null) && (WSValidationUtil.isBlank(oldVatID) != WSValidationUtil.isBlank(newVatId)) ) {
            refreshStatDph(d, vatIdPropName, getIsModulProMoss(d));
        }
    }

	public void postValDic(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "dic";
		// DIC drives VAT fields only under Czech legislation.
		if ( getUctoProject().isCeskaLegislativa() ) {
			refreshDphPropertiesAfterVatIdChange(d, oldPropState, newPropState, propName);
		}
		fireOkPostValidationResult(propName);
	}

    public void postValVatId(final T d, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        final String propName = "vatId";
        // vatId drives VAT fields only where the project supports it.
        if ( getUctoProject().isVatIdSupported() ) {
            refreshDphPropertiesAfterVatIdChange(d, oldPropState, newPropState, propName);
        }
        fireOkPostValidationResult(propName);
    }

	public void postValUzpTuzemsko(final T d,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException, WSDaoLocalizedException {
		final String propName = "uzpTuzemsko";
		final boolean newUzpTuzemsko = newPropState.booleanValue();
		final boolean oldUzpTuzemsko = oldPropState.booleanValue();

		fireOkPostValidationResult(propName);
	}

	public void postValVarSym(T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		String propName = "varSym";
		String newVarSym = newPropState.stringValue();
		String oldVarSym = oldPropState.stringValue();

		// Whitespace goes first, so the Swiss reference below is built from the compact value.
		replaceWhiteSpacesInVarSym(d);

		if (getProject().isSvycarskaLegislativa() && getModul().isFakturace()) {
			normalizeVarSymCh(d);
		}

		fireOkPostValidationResult(propName);
	}

    /**
     * Works only when the document's bank account has an IBAN. A QR-IBAN gets a QR reference, but
     * only from values of at most 26 characters; longer values are kept as entered. Any other IBAN
     * gets an ISO 11649 reference unless the value already is one.
     */
    private void normalizeVarSymCh(T d) {
		String varSym = d.getVarSym();
        if (WSStringUtils.isEmpty(varSym)) {
			return;
		}
		boolean hasIban = d.getBankovniUcet() != null
				&& !WSStringUtils.isEmpty(d.getBankovniUcet().getIban());
		boolean hasQrIban = hasIban && Payments.isQRIBAN(d.getBankovniUcet().getIban());

		if (hasQrIban) {
            // creditor reference (n.b. qrrefence is also ISO 11649 referencem so it is not neccessary to chceck for it separately)
			if (varSym.length() <= 26) {
                d.setVarSym(Payments.createQRReference(varSym));
            }
		} else if (hasIban && !Payments.isValidISO11649Reference(varSym)) {
			// A leading "RF" in any case is stripped before rebuilding, so an invalid "rf123" is
			// rebuilt from "123" rather than from "rf123".
			if (StringUtils.startsWithIgnoreCase(varSym, "RF")) {
				varSym = varSym.substring(2);
			}
            d.setVarSym(Payments.createISO11649Reference(varSym));
		}
	}

	/**
	 * Z VS odstrani vsechny bile znaky,
     * npr. "1 4562751524" na "14562751524".
	 */
	private void replaceWhiteSpacesInVarSym(T d) {
		d.setVarSym(WSStringUtils.deleteWhitespace(d.getVarSym()));
	}

	/**
	 * While true, a change of datUcto does not renumber the document.
	 */
	private boolean bLockCisloDokladu = false;

	public void postValDatUcto(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		final String propName = "datUcto";
		Calendar newDatUcto = newPropState.calendarValue();
		LOG.debug("postValDatUcto VO='"
				+ WSFormatUtil.formatToShortDateTime(d.getDatVyst()) + "' new='"
				+ WSFormatUtil.formatToShortDateTime((Calendar) newPropState.getValue()) + "' old='"
						+ WSFormatUtil.formatToShortDateTime((Calendar) oldPropState.getValue()) + "'");

		int severity = 100;
		String message = null;


		if (newDatUcto != null) {
			WSProject project = this.getProject();

			// Outside API v2, a date outside the current accounting period is an error (120). In
			// v2 the date is refused only when no accounting period exists for it at all.
			if (!project.isDatumVUcetnimObdobi(newDatUcto) &&
					!ApiHelper.isV2() // jen nastavuji datUcto neni chyba pokud datum neni v aktualnim obdobi
					) {

				Calendar platiOd = project.getUcetniObdobiPlatiOd();
				Calendar platiDo = project.getUcetniObdobiPlatiDo();

				message = getMessage("dokladDatumMimoAktualniUcetniObdobi",
					"Zadané datum je mimo aktuální účetní období,\nkteré je od %p do %p.",
					new Object[]{WSFormatUtil.formatToShortDate(platiOd),
					WSFormatUtil.formatToShortDate(platiDo)});

				severity = 120;

			} else if (ApiHelper.isV2() && neniUcetniObdobiKDatu(newDatUcto)) {

				message = getMessage("ucetniObdobiKDatuNotFound",
					"K datu %p neexistuje žádné účetní období",	new Object[]{WSFormatUtil.formatToShortDate(newDatUcto)});

				severity = 120;

			} else {
			// Renumbering and tax keys apply only to accounting documents whose date was accepted.
			// bLockCisloDokladu keeps the current number.
			if (d.isUcetni()) {
					if (!bLockCisloDokladu) {
						try {
							refreshCisloDokladu(d, newDatUcto);
						} catch (WSBusinessException ex) {
							String errMsg = ex.getLocalizedMessage();
							firePostValidationResult(propName, 120, errMsg);
							throw new WSValidationException(propName, errMsg);
						}
					}
					if (isTaxKeyUsed()) {
						refreshByTaxKeys(d);
					}
				}
				refreshDuzpUctoIfConfigured(d, newDatUcto, "fapDatProDuzpUctoK.datUcto");
			}
		}
		// Podle noveho datum aktualizujeme cleneni DPH u polozek
		getPolDoklBL().refreshPolozkyByDatUcto(d, newDatUcto);

		// musi byt na konci
		firePostValidationResult(propName, severity, message);
	}

    public void postValDatSplat(final T d, WSPropertyState oldPropState,
                                  WSPropertyState newPropState) throws WSValidationException {
        final String propName = "datSplat";
        Calendar newDatSplat = newPropState.calendarValue();

        int severity = 100;
        String message = null;

        if (newDatSplat != null) {
            refreshDuzpUctoIfConfigured(d, newDatSplat, "fapDatProDuzpUctoK.datSplat");
        }

        // musi byt na konci
        firePostValidationResult(propName, severity, message);
    }

	@SuppressWarnings("unchecked")
	public void postValTypUcOp(final T d, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {

		final String propName = "typUcOp";
		final TypUcOp newTuo = newPropState.getValue();
		final TypUcOp oldTuo = oldPropState.getValue();

		//Doplnime novy stat DPH do dokladu
		Stat oldStatDph = d.getStatDph();
        // statDph is refilled before the type is applied so the old value can be compared
        // afterwards.
        fillStatDph(d);
        try {
            fillDokladByTypUcOp(d, oldTuo, newTuo, d.getTypPohybuK());
        } catch (WSDaoException e) {
            firePostValidationResult(propName, 120, e.getLocalizedMessage());
            throw new WSValidationException(propName, e.getLocalizedMessage());
        }
        Stat newStatDph = d.getStatDph();
        boolean ok = true;

        if (!Stat.equalsIgnoreVersion(oldStatDph, newStatDph)) {
			ok = refreshSazbyDphUcetniObj(d, propName);
            if (ok) {
                firePostValidationResult("statDph", 100);
            }
		}
		getPolDoklBL().refreshPolozkyByTypUcOp(d, oldTuo, newTuo);

		// An invalid type is a hard error. Items have already been refreshed by then.
		String valRes = validateTypUcOpMossOssNastBezMossOss(d, d.getTypUcOp()); // validace platnosti typ uc op
        if ( valRes != null ) {
            firePostValidationResult(propName, 120, valRes);
            throw new WSValidationException(propName, valRes);
        }

        valRes = validateMossOssOdberatelPlatce(d, d.getTypUcOp());
        if ( valRes == null && isGuiProject() ) {
            valRes = validateTypUcOpMossOssStatDph(d, d.getTypUcOp());
        }

        fireOkOrWarning(valRes, ok, propName);
	}

    /**
     * With no warning, OK fires only when ok is true; a failed refresh fires nothing here. A
     * warning always fires severity 110.
     */
    private void fireOkOrWarning(String valRes, boolean ok, String propName) {
        if ( valRes == null ) {
            if ( ok ) {
                fireOkPostValidationResult(propName);
            }
        } else {
            firePostValidationResult(propName, 110, valRes);
        }
    }

    /**
     * Obnovi sazby DPH s validaci, jen u ucetnich dokladu nebo v modulu OBP.
     */
    @Override
    public boolean refreshSazbyDphUcetniObj(T d, String propName) throws WSValidationException {
        // Non-accounting documents outside OBP count as success without touching rates.
        if (!d.isUcetni() && !getModul().isObp())
            return true;

        return refreshSazbyDphSValidaci(d, propName);
    }

}

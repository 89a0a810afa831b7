package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetablePolDokl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Ucet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Abstract base for the business logic of document items. It checks that each item agrees with its
 * parent document, its VAT rate definition and its serial numbers. Each check fires an ok result
 * or fires level 120 and then throws.
 */
public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T>
		implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T> {

	// kontroluje konzistenciu sazbyDph vs. typSzbDphK a szbDph
	private void validateSazbaDph(T pol) throws WSValidationException {
		SazbaDph sazbaDph = pol.getSazbaDph();
		String typSzbDphK = pol.getTypSzbDphK();

		if (sazbaDph != null) {
			// typSzbDphK musi byt zadano dle sazbaDph
			String comparedTypSzbDphK = Optional.ofNullable(typSzbDphK).orElse("typSzbDph.dphOsv");

			if (!Objects.equals(sazbaDph.getTypSzbDphK(), comparedTypSzbDphK)) {
				throw new WSValidationException("typSzbDphK", getMessage("polDoklNekonzistenceSazbaDphDef",
						"%p: Hodnota [%p] se liší od hodnoty [%p] odvozené z vlastnosti [%p].",
						pol, typSzbDphK, sazbaDph.getTypSzbDphK(), "sazbaDph"));
			}

			// to same pro szbDph
			if (sazbaDph.getSzbDph() != pol.getSzbDph()) {
				throw new WSValidationException("szbDph", getMessage("polDoklNekonzistenceSazbaDphDef",
						"%p: Hodnota [%p] se liší od hodnoty [%p] odvozené z vlastnosti [%p].",
						pol, pol.getSzbDph(), sazbaDph.getSzbDph(), "sazbaDph"));
			}
		}
		else {
			// pokud je typSzbDphK vyplneno, tak nesmi byt jine nez "dphOsv"
			if (WSValidationUtil.isNotBlank(typSzbDphK) && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
				throw new WSValidationException("typSzbDphK", getMessage("polDoklNekonzistenceSazbaDphUndef",
						"%p: Hodnota [%p] nesmí být vyplněná.", pol, typSzbDphK));
			}

			// to same pro szbDph
			if (pol.getSzbDph() != 0) {
				throw new WSValidationException("szbDph", getMessage("polDoklNekonzistenceSazbaDphUndef",
						"%p: Hodnota [%p] nesmí být vyplněná.", pol, pol.getSzbDph()));
			}
		}
	}

	// kontroluje vyplneni sazbyDphPuv u pouziteho zbozi v osvobozene sazbe DPH
	private void validateSazbaDphPuv(T pol) throws WSValidationException {
		String propName = "sazbaDphPuv";

		// Only items that implement WSEetablePolDokl are checked. All other items get the ok
		// result for sazbaDphPuv straight away.
		if (pol instanceof WSEetablePolDokl polEet) {
			if (pol.getSazbaDphPuv() == null &&
					"typSzbDph.dphOsv".equals(pol.getTypSzbDphK()) &&
					"eetTypPlatby.pouzite".equals(polEet.getEetTypPlatbyK())) {
				String msg = getMessage("polDoklEetPouziteDphPuvPov",
						"Pro použité zboží v osvobozené sazbě DPH musí být vyplněna hodnota původní sazby.");
				throw new WSValidationException(propName, msg);
			}
		}

		fireOkValidationResult(propName);
	}

	private void validateClenKonVykDph(T pol) throws WSValidationException, WSDaoException {
		String propName = "clenKonVykDph";
		// The document's business logic does the real check. A null message means the value is
		// valid.
		String msg = getDokladBL().validateClenKonVykDph(pol.getDoklad(), pol.getClenKonVykDph());

		if (msg != null) {
			fireValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	public void validateClenDph(T pol) throws WSValidationException, WSDaoException {
		String propName = "clenDph";
		String msg = getDokladBL().validateClenDph(pol.getDoklad(), pol.getClenDph());

		if (msg != null) {
			fireValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	private void validateKonzistenciVsDoklad(T pol) throws WSValidationException {
		Doklad d = pol.getDoklad();

		// modul
		validatePropertyVsDoklad("modul", pol, pol.getModul(), d.getModul());

		// ucetni
		if (!d.isUcetni()) {
			validatePropertyVsDoklad("ucetni", pol, pol.isUcetni(), d.isUcetni());
		}

		// slevaDokl
		validatePropertyVsDoklad("slevaDokl", pol, pol.getSlevaDokl(), d.getSlevaDokl());

		// datVyst
		validatePropertyVsDoklad("datVyst", pol, pol.getDatVyst(), d.getDatVyst());

		// datUcto
		if (pol.isKopDatUcto()) {
			validatePropertyVsDoklad("datUcto", pol, pol.getDatUcto(), d.getDatUcto());
		}

		// mena
		validatePropertyVsDoklad("mena", pol, pol.getMena(), d.getMena());

		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());

		// Text items skip every copy-driven and account check below.
		if (!bTextPol) {
			validatePropertyVsDokladNotTextPol(pol, d);
		}
	}

	/**
	 * Each property is compared only when its copy flag is set on the item. With the flag off, the
	 * item may differ from the document.
	 */
	protected void validatePropertyVsDokladNotTextPol(T pol, Doklad d) throws WSValidationException {
		// typUcOp
		if (pol.isKopTypUcOp()) {
			validatePropertyVsDoklad("typUcOp", pol, pol.getTypUcOp(), d.getTypUcOp());
		}

		// stredisko
		if (pol.isKopStred()) {
			validatePropertyVsDoklad("stredisko", pol, pol.getStredisko(), d.getStredisko());
		}

		// cinnost
		if (pol.isKopCinnost()) {
			validatePropertyVsDoklad("cinnost", pol, pol.getCinnost(), d.getCinnost());
		}

		// clenDph
		if (pol.isKopClenDph()) {
			validatePropertyVsDoklad("clenDph", pol, pol.getClenDph(), d.getClenDph());
		}

		// clenKonVykDph
		if (pol.isKopClenKonVykDph()) {
			validatePropertyVsDoklad("clenKonVykDph", pol, pol.getClenKonVykDph(), d.getClenKonVykDph());
		}

		// zakazka
		if (pol.isKopZakazku()) {
			validatePropertyVsDoklad("zakazka", pol, pol.getZakazka(), d.getZakazka());
		}

		// ekokom
		if (pol.isKopEkokom()) {
			validatePropertyVsDoklad("ekokomK", pol, pol.getEkokomK(), d.getEkokomK());
		}

		// danEvid
		if (pol instanceof DanEvidablePolDokl) {
			DanEvidablePolDokl polDe = (DanEvidablePolDokl) pol;
			if (polDe.isKopDanEvid()) {
				// The document of a DanEvidablePolDokl must implement DanEvidable. If it does not,
				// this cast throws ClassCastException.
				validatePropertyVsDoklad("danEvidK", pol, polDe.getDanEvidK(), ((DanEvidable) d).getDanEvidK());
			}
		}

		// validace uctu vuci dokladu
		validateKonzistenciUctuVsDoklad(pol);
	}

	private void validateKonzistenciUctuVsDoklad(T pol) throws WSValidationException {
		Doklad d = pol.getDoklad();
		// The text-item test is repeated so this method gives the same result when reached by an
		// overriding validatePropertyVsDokladNotTextPol.
		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());

		if (!bTextPol) {
			// zklMdUcet
			if (pol.isKopZklMdUcet()) {
				// Receipts expect the base debit account to be the document's primary account.
				// Issues expect the counter account. Items that are neither are not checked.
				if (isTypPohybuPrijem(pol)) {
					validatePropertyVsDoklad("zklMdUcet", pol, pol.getZklMdUcet(), d.getPrimUcet());
				}
				else if (isTypPohybuVydej(pol)) {
					validatePropertyVsDoklad("zklMdUcet", pol, pol.getZklMdUcet(), d.getProtiUcet());
				}
			}

			// zklDalUcet
			if (pol.isKopZklDalUcet()) {
				if (isTypPohybuPrijem(pol)) {
					validatePropertyVsDoklad("zklDalUcet", pol, pol.getZklDalUcet(), d.getProtiUcet());
				}
				else if (isTypPohybuVydej(pol)) {
					validatePropertyVsDoklad("zklDalUcet", pol, pol.getZklDalUcet(), d.getPrimUcet());
				}
			}

			String typSzbDphK = pol.getTypSzbDphK();

			// VAT accounts are compared only when supported and the item has a non-exempt rate
			// type. A null type skips the check.
			if (isDphUctySupported() && typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
				// Resolved once and shared by the debit and credit branches below.
				Ucet dphUcetDokl = getUcetForTypSzbDphK(pol, d);

				// dphMdUcet
				if (pol.isKopDphMdUcet()) {
					Modul modul = getModul();

					// With a tax key in use, receipts in invoicing or tax modules take the tax-key
					// account. This branch wins over the module branch below.
					if (isTaxKeyUsed() && modul.isFakturaceOrTaxPrijem()) {
						validatePropertyVsDoklad("dphMdUcet", pol, pol.getDphMdUcet(), getExpectedPrimUcetTaxKey(pol));
					}
					else if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isSkl()) {
						if (isTypPohybuPrijem(pol)) {
							validatePropertyVsDoklad("dphMdUcet", pol, pol.getDphMdUcet(), d.getPrimUcet());
						}
						else if (isTypPohybuVydej(pol)) {
							validatePropertyVsDoklad("dphMdUcet", pol, pol.getDphMdUcet(), dphUcetDokl);
						}
					}
					else if (modul.isInt()) {
						if (isTypPohybuPrijem(pol)) {
							validatePropertyVsDoklad("dphMdUcet", pol, pol.getDphMdUcet(), d.getDphSnizUcet());
						}
						else if (isTypPohybuVydej(pol)) {
							throw modul.createUnsupportedOperationException();
						}
					}
					else {
						throw modul.createUnsupportedOperationException();
					}
				}

				// dphDalUcet
				if (pol.isKopDphDalUcet()) {
					Modul modul = getModul();

					if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isSkl()) {
						// A sum that excludes VAT is treated as reverse charge. The credit VAT
						// account must then equal the rate's account even on an issue, because
						// this test runs before the issue branch.
						boolean bReverseCharge = !isSumCelkemVcetneDph(pol);

						if (isTypPohybuPrijem(pol) || bReverseCharge) {
							validatePropertyVsDoklad("dphDalUcet", pol, pol.getDphDalUcet(), dphUcetDokl);
						}
						else if (isTypPohybuVydej(pol)) {
							validatePropertyVsDoklad("dphDalUcet", pol, pol.getDphDalUcet(), d.getPrimUcet());
						}
					}
					else if (modul.isInt()) {
						if (isTypPohybuPrijem(pol)) {
							validatePropertyVsDoklad("dphDalUcet", pol, pol.getDphDalUcet(), d.getDphZaklUcet());
						}
						else if (isTypPohybuVydej(pol)) {
							throw modul.createUnsupportedOperationException();
						}
					}
					else {
						throw modul.createUnsupportedOperationException();
					}
				}
			}
		}
	}

	// validace pole mezi polozkou dokladu a doklade
	protected void validatePropertyVsDoklad(String propName, T pol, Object polDoklValue, Object doklValue) throws WSValidationException {
		if (!WSValidationUtil.equals(polDoklValue, doklValue)) {
			Doklad d = pol.getDoklad();
			String msg = getMessage("polDoklNekonzistenceVuciDokladu",
					"Na položce %p není pole %p konzistentní s dokladem (%p#%p).",
					pol, getPropertyTitle(propName), d.getKod(), pol.getCisRad());

			fireValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	// validace pole mezi polozkou dokladu a doklade (int varianta => implementovana porovnanim)
	protected void validatePropertyVsDoklad(String propName, T pol, int polDoklValue, int doklValue) throws WSValidationException {
		if (polDoklValue != doklValue) {
			Doklad d = pol.getDoklad();
			String msg = getMessage("polDoklNekonzistenceVuciDokladu",
					"Na položce %p není pole %p konzistentní s dokladem (%p#%p).",
					pol, getPropertyTitle(propName), d.getKod(), pol.getCisRad());

			fireValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	// validace pole mezi polozkou dokladu a doklade (double varianta => implementovana porovnanim)
	protected void validatePropertyVsDoklad(String propName, T pol, double polDoklValue, double doklValue) throws WSValidationException {
		// The comparison is exact, with no tolerance. For example, 0.1 + 0.2 does not equal 0.3 as
		// a double, so such values are reported as inconsistent.
		if (polDoklValue != doklValue) {
			Doklad d = pol.getDoklad();
			String msg = getMessage("polDoklNekonzistenceVuciDokladu",
					"Na položce %p není pole %p konzistentní s dokladem (%p#%p).",
					pol, getPropertyTitle(propName), d.getKod(), pol.getCisRad());

			fireValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	// validace pole mezi polozkou dokladu a doklade (boolean varianta => implementovana porovnanim)
	protected void validatePropertyVsDoklad(String propName, T pol, boolean polDoklValue, boolean doklValue) throws WSValidationException {
		if (polDoklValue != doklValue) {
			Doklad d = pol.getDoklad();
			String msg = getMessage("polDoklNekonzistenceVuciDokladu",
					"Na položce %p není pole %p konzistentní s dokladem (%p#%p).",
					pol, getPropertyTitle(propName), d.getKod(), pol.getCisRad());

			fireValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	// validace vyrobnich cisel
	protected void validateVyrobniCisla(T pol) throws WSValidationException {
		// When unsupported, nothing is checked and no ok result is fired.
		if (!isVyrobniCislaSupported()) {
			return;
		}

		Cenik cenik = pol.getCenik();
		VyrobniCislaHelper<T> vcHelper = getVyrobniCislaHelper();
		boolean prijem = vcHelper.isPrijemVyrobnichCisel(pol);
		String vyrCislaPriProp = vcHelper.getVyrobniCislaProperty(pol, prijem);

		//check prasarny v systemu : v jednom pohybu neco prijato a taky vydano
		try {
			Collection<VyrobniCislo> vyrobniCislaPrijata = vcHelper.getVyrobniCislaPrijataPoZmenach(pol);
			Collection<VyrobniCislo> vyrobniCislaVydana = vcHelper.getVyrobniCislaVydanaPoZmenach(pol);

			// A receipt must carry no issued numbers, and an issue no received ones. The error is
			// reported on the property of the opposite movement.
			Collection<VyrobniCislo> vyrobniCisla = prijem ? vyrobniCislaVydana : vyrobniCislaPrijata;
			if (!vyrobniCisla.isEmpty()) {
				// nemaji se evidovat
				String vyrCislaPriPropOpacnyTypPohybu = vcHelper.getVyrobniCislaProperty(pol, !prijem);
				String msg = getMessage("polDoklUPolozkySeNemajiEvidovatVyrobniCisla",
						"U této ceníkové položky se nemají evidovat výrobní čísla.");
				fireValidationResult(
						vyrCislaPriPropOpacnyTypPohybu, 120, msg);
				throw new WSValidationException(vyrCislaPriPropOpacnyTypPohybu, msg);
			}

			// From here on, only the numbers for the item's own direction are counted.
			vyrobniCisla = prijem ? vyrobniCislaPrijata : vyrobniCislaVydana;

			// pri prijemu je potreba validovat, zda mezi nove vytvarenymi vyrobnimi cisly
			// neni vice stejnych cisel
			if (prijem) {
				// Only numbers newly created on a receipt are checked for duplicates.
				validujUnikatnostVyrobnichCisel(pol);
			}

			// kontrola poctu vyrobnich cisel
			boolean isSada;
			try {
				isSada = isCenikSada(pol);
				if (isSada) {
					checkVyrobniCislaPocetAsSada(isVyrCislaNeeded(pol), cenik, vyrCislaPriProp, vyrobniCisla);
				}
			}
			catch (WSBusinessException e) {
				String msg = getMessage("polDoklSelhalaKontrolaSady",
						"Nepodařilo se zjistit jestli ceník není sadou.");
				fireValidationResult(vyrCislaPriProp, 120, msg);
				throw new WSValidationException(vyrCislaPriProp, msg);
			}

			if (!isSada) {
				checkVyrobniCislaPocetAsNesada(pol, cenik, vyrCislaPriProp, vyrobniCisla);
			}
		}
		catch (WSDaoException e) {
			String msg = getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
			fireValidationResult(vyrCislaPriProp, 120, msg);
			throw new WSValidationException(vyrCislaPriProp, msg);
		}
	}

	/**
	 * Vrátí, zda je ceník položky sadou a sada je podporovaná pro daný typ položky dokladu.
	 */
	public boolean isCenikSada(PolDokl pol) {
		Cenik cenik = pol.getCenik();
		// pokud ceník je sada a zároveň je podporovaná sada pro daný typ polozky dokladu
		return cenik != null && cenik.isSada() && isSadaSupported(pol);
	}

	/**
	 * Vrátí, zda je ceníková položka sada.
	 * Výchozí implementace vrací vždy `false`.
	 */
	public boolean isCenikPolSada(T pol) throws WSBusinessException {
		// Subclasses that support sets override this.
		return false;
	}

	private void checkVyrobniCislaPocetAsNesada(T pol, Cenik cenik,
			String vyrCislaPriProp, Collection<VyrobniCislo> vyrobniCisla) throws WSValidationException {
		checkVyrobniCislaPocet(
				isVyrCislaNeeded(pol), pol.getCenik(), pol.getMnozMj(), vyrCislaPriProp, vyrobniCisla);

		// validace, ze vyrobni cisla patri k ceniku polozky (krome menenych vyrobnich cisel)
		for (VyrobniCislo vCislo: vyrobniCisla) {
			// A number bound to another price item is allowed only if it is in the set of received
			// numbers being changed.
			if (!WSValidationUtil.equals(vCislo.getCenik(), cenik)) {
				Set<VyrobniCislo> vcProZmenu = pol.getVyrobniCislaCache().getTmpVyrobniCislaPrijemZmenit();
				if (!vcProZmenu.contains(vCislo)) {
					String errMsg = getMessage("vyrobniCisloSJinymCenikemNezPolozkaDokladu",
							"Výrobní číslo se váže na jinou položku ceníku než položka dokladu.");
					throw new WSValidationException(vyrCislaPriProp, errMsg);
				}
			}
		}
	}

	private void validujUnikatnostVyrobnichCisel(T pol) throws WSValidationException {
		Collection<VyrobniCislo> noveVytvarenaVyrCisla = pol.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit();
		if (noveVytvarenaVyrCisla.isEmpty()) {
			return;
		}

		// The business object is closed in finally, so it is released even when the uniqueness
		// check throws.
		VyrobniCisloBLImpl vcBL = (VyrobniCisloBLImpl) WSBLFactory.createBL(7010, getProject());
		try {
			vcBL.validujUnikatnostVyrobnichCisel(pol.getCenik(), noveVytvarenaVyrCisla);
		}
		finally {
			vcBL.close();
		}
	}

	/**
	 * Kontrola vyrobnich cisel u pohybu obsahujiciho sadu.
	 * @param polCenik Cenik polozky dokladu.
	 * @param vyrobniCisla vyrobni cisla vsech polozek sady zaroven (kazde s odkazem na cenik)
	 * @throws WSValidationException pokud pocet vyrobnich cisel neodpovida
	 * @throws WSDaoException pokud se nepodari nacist sadu
	 */
	private void checkVyrobniCislaPocetAsSada(boolean vyrCisNeeded, Cenik polCenik, String vyrCislaPriProp,
			Collection<VyrobniCislo> vyrobniCisla) throws WSValidationException, WSDaoException {
        // Each component is checked on its own first, so a component mismatch throws before the
        // total is compared.
        Set<Sada> sadaList = polCenik.getSadyIfNeeded();

		int totalRequired = 0;
		int totalFound = 0;
		for (Sada sada: sadaList) {
			Cenik cenik = sada.getCenik();
			// The component quantity is truncated, so 2.5 counts as 2.
			int mnozMj = (int) sada.getMnozMj();
			List<VyrobniCislo> vyrobniCislaForCenik = getVyrobniCislaForCenik(cenik, vyrobniCisla);
			checkVyrobniCislaPocet(vyrCisNeeded, cenik, mnozMj, vyrCislaPriProp, vyrobniCislaForCenik);

			// vyzadovany pocet se pocita jen z ceniku evidovanych podle vyrobnich cisel
			if (cenik.isEvidVyrCis()) {
				totalRequired += mnozMj;
			}
			totalFound += vyrobniCislaForCenik.size();
		}

		if (vyrCisNeeded && totalRequired != totalFound) {
			String msg = getMessage("polDoklNeniDostVyrobnichCisel",
					"Není zadáno odpovídající množství výrobních čísel (%p/%p).",
					totalFound, totalRequired);

			fireValidationResult(vyrCislaPriProp, 120, msg);
			throw new WSValidationException(vyrCislaPriProp, msg);
		}
	}

	private List<VyrobniCislo> getVyrobniCislaForCenik(Cenik cenik, Collection<VyrobniCislo> vyrobniCisla) {
		List<VyrobniCislo> cisla = new ArrayList<>();
		for (VyrobniCislo vc: vyrobniCisla) {
			// Matching ignores the version, so a number loaded with an older copy of the same
			// price item still counts.
			if (WSValueObject.equalsIgnoreVersion(cenik, vc.getCenik())) {
				cisla.add(vc);
			}
		}
		return cisla;
	}

	private void checkVyrobniCislaPocet(boolean vyrCisNeeded, Cenik cenik, double mnozMjd, String vyrCislaPriProp,
			Collection<VyrobniCislo> vyrobniCisla) throws WSValidationException {
		// A null or empty collection counts as 0.
		int pocetVyrobnichCisel = vyrobniCisla != null && !vyrobniCisla.isEmpty() ? vyrobniCisla.size() : 0;
		// Truncation happens before the sign is dropped. For example, -3.7 becomes -3 and then 3,
		// and 2.9 becomes 2.
		int mnozMj = (int) mnozMjd;

		if (mnozMj < 0) {
			// zaporne mnozstvi se bere v absolutni hodnote
			mnozMj = -mnozMj;
		}

		// pocet vyrobnich cisel odpovida cele mnozstvi
		if (vyrCisNeeded && cenik.isEvidVyrCis() &&
				pocetVyrobnichCisel != mnozMj) {
			String msg = getMessage("polDoklNeniDostVyrobnichCisel",
					"Není zadáno odpovídající množství výrobních čísel (%p/%p).",
					pocetVyrobnichCisel, mnozMj);

			fireValidationResult(vyrCislaPriProp, 120, msg);
			throw new WSValidationException(vyrCislaPriProp, msg);
		}

		// This runs even when the count check is not needed. Any number on an untracked price item
		// is an error.
		if (!cenik.isEvidVyrCis() && pocetVyrobnichCisel > 0) {
			// nemaji se evidovat
			String msg = getMessage("polDoklUPolozkySeNemajiEvidovatVyrobniCisla",
					"U této ceníkové položky se nemají evidovat výrobní čísla.");
			fireValidationResult(vyrCislaPriProp, 120, msg);
			throw new WSValidationException(vyrCislaPriProp, msg);
		}
	}

	// vyrobni cisla - je kontrola na vyrobni cisla potreba ?
	public boolean isVyrCislaNeeded(T pol) {
		// Delegates with the second argument false.
		return isVyrCislaNeeded(pol, false);
	}
}

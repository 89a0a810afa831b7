/*
 * Creates auxiliary VAT documents (DoklFak) derived from an invoice that is being paid, and fills
 * their items from the invoice's VAT amounts split in proportion to the payment. The public entry
 * methods pick a document BL through getTaxBl and call createTaxDocument. That method checks the
 * create privilege, resolves the DPH rows, the document type and the form id, and builds the
 * header. It then adds items according to TaxDokladType, recomputes the sums, validates and stores
 * the document. The entry method then links it to the invoice and the payment through VazbyDoklBL.
 * The only shared state is the injected dokladBLImpl; the remaining methods split an amount over
 * VAT rate types or delete and query payment links.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSUserErrorException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.splatnost.NeuhrazenePoSplatnostiHelper;
import cz.talretro.service.dok.impl.uhrada.DokladCastkyTax;
import cz.talretro.service.dok.impl.uhrada.DokladCastkyTax.PolozkaCastkyTax;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.util.CastkyHolder;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.SzbCastka;
import cz.talretro.util.NumberComparator;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Apart from the static logger, the only state is the injected dokladBLImpl, so one instance can
 * serve any number of invoices.
 */
public class RozpadUhradyHelper {

	private static final Logger LOG = LoggerFactory
			.getLogger(RozpadUhradyHelper.class);

	/**
	 * Every BL lookup (getVoBL), the project settings and the VazbyDoklBL used to create, delete
	 * and query links go through this object.
	 */
	private final DokladBL dokladBLImpl;

	public RozpadUhradyHelper(DokladBL dokladBLImpl) {
		this.dokladBLImpl = dokladBLImpl;
	}

	/**
	 * The paying document supplies the accounting date, its DUZP (used as both duzpUcto and
	 * duzpPuv), the VAT rate date and the exchange rate. A non-null castkyDobropis makes the items
	 * copy those amounts instead of splitting the invoice by uhrazovanaCastka.
	 */
	public Doklad createActualTaxationVatDocument(DoklFak uhrazovanaFak,
			DoklInt uhrazujiciDoklad, BigDecimal uhrazovanaCastka,
			DokladCastkyTax castkyDobropis) throws WSBusinessException {

		final DoklFakBLImpl actTaxBl = getTaxBl(uhrazovanaFak, dokladBLImpl, TaxDokladType.ACTUAL_TAX);
		final DoklFak pomocDokl = createTaxDocument(uhrazovanaFak,
				uhrazovanaCastka, castkyDobropis,
				uhrazujiciDoklad.getDatUcto(),
				uhrazujiciDoklad.getDuzpUcto(),
				uhrazujiciDoklad.getDuzpUcto(),
				uhrazujiciDoklad.getDatSazbyDph(),
				uhrazujiciDoklad.getKurz(),
				uhrazujiciDoklad.getKurzMnozstvi(),
				TaxDokladType.ACTUAL_TAX);

		// The link between invoice, paying document and new document is written only after
		// createTaxDocument has validated and created the document.
		actTaxBl.getVazbyDoklBL().createVazbuRozpaduUhrady(uhrazovanaFak,
				uhrazujiciDoklad, pomocDokl);

		return pomocDokl;
	}

	/**
	 * ZERO is passed as the paid amount, so isCastecneUhrazeno treats the invoice's whole paid sum
	 * as earlier payments. The amount to reverse comes from getZbyvaUhradit, not from this
	 * argument. Both accounting dates are duzp, while duzpPuv, rate date and exchange rate come
	 * from the invoice itself.
	 */
	public DoklFak createPoSplatnostiVraceniDphDoklad(DoklFak uhrazovanaFak,
			Calendar duzp, Double koeficient) throws WSBusinessException {

		final DoklFakBLImpl taxBl = getTaxBl(uhrazovanaFak, dokladBLImpl, TaxDokladType.VRACENI_DPH);

		final DoklFak pomocDokl = createTaxDocument(uhrazovanaFak,
				BigDecimal.ZERO,
				null,
				duzp,
				duzp,
				uhrazovanaFak.getDuzpPuv(),
				uhrazovanaFak.getDatSazbyDph(),
				uhrazovanaFak.getKurz(),
				uhrazovanaFak.getKurzMnozstvi(),
				koeficient,
				TaxDokladType.VRACENI_DPH
		);

		taxBl.getVazbyDoklBL().createVazbuVraceniDph(uhrazovanaFak,
				pomocDokl);

		return pomocDokl;
	}

	/**
	 * Dates come from the paying document's DUZP, but the exchange rate and VAT rate date come
	 * from the invoice. castka must not be null, because it is both split into items and stored on
	 * the second link.
	 */
	public DoklFak createPoSplatnostiUplatneniDphDoklad(DoklFak uhrazovanaFak,
			DoklInt uhrazujiciDoklad, BigDecimal castka, Double koeficient) throws WSBusinessException {

		final DoklFakBLImpl taxBl = getTaxBl(uhrazovanaFak, dokladBLImpl, TaxDokladType.UPLATNENI_DPH);

		final DoklFak pomocDokl = createTaxDocument(uhrazovanaFak,
				castka,
				null,
				uhrazujiciDoklad.getDuzpUcto(),
				uhrazujiciDoklad.getDuzpUcto(),
				uhrazovanaFak.getDuzpPuv(),
				uhrazovanaFak.getDatSazbyDph(),
				uhrazovanaFak.getKurz(),
				uhrazovanaFak.getKurzMnozstvi(),
				koeficient,
				TaxDokladType.UPLATNENI_DPH
		);

		taxBl.getVazbyDoklBL().createVazbuUplatneniDph(uhrazovanaFak,
				pomocDokl);
		// A second link connects the new document with the paying document and records castka as a
		// double.
		taxBl.getVazbyDoklBL().createVazbuUhradaUplatneniDph(pomocDokl, uhrazujiciDoklad,
				castka.doubleValue());

		return pomocDokl;
	}

	/**
	 * Passes a null koeficient; the ACTUAL_TAX item builders never read it.
	 */
	public DoklFak createTaxDocument(DoklFak uhrazovanaFak,
			BigDecimal uhrazovanaCastka,
			DokladCastkyTax castkyDobropis,
			Calendar datUcto,
			Calendar duzpUcto,
			Calendar duzpPuv,
			Calendar datSzbDph,
			double kurz,
			double kurzMnozstvi,
			TaxDokladType taxDokladType
	) throws WSBusinessException {
		return createTaxDocument(uhrazovanaFak, uhrazovanaCastka, castkyDobropis,
				datUcto, duzpUcto, duzpPuv, datSzbDph, kurz, kurzMnozstvi, null, taxDokladType);
	}

	/**
	 * The order is privilege check, reduction decision, header, items, sum refresh, and then
	 * validate and create. If item creation throws a WSBusinessException, an already assigned
	 * document number is given back before rethrowing. Exceptions from validate or create are
	 * outside the try and do not give the number back.
	 */
	public DoklFak createTaxDocument(DoklFak uhrazovanaFak,
			BigDecimal uhrazovanaCastka,
			DokladCastkyTax castkyDobropis,
			Calendar datUcto,
			Calendar duzpUcto,
			Calendar duzpPuv,
			Calendar datSzbDph,
			double kurz,
			double kurzMnozstvi,
			Double koeficient,
			TaxDokladType taxDokladType
	) throws WSBusinessException {

		// The same BL is used for the privilege check, the header, the items and the final create,
		// so all of them work with one form.
		final DoklFakBLImpl taxBl = getTaxBl(uhrazovanaFak, dokladBLImpl, taxDokladType);

		if (!taxBl.getProject().hasCreatePrivilege(taxBl.getFormId())) {
			// uzivatel nema pravo vytvaret tento typ dokladu
			throw new WSAccessDeniedException();
		}
		// The source invoice's module drives the form id, the document type, the DPH row lookup
		// and the cisDosle choice below.
		final Modul modul = Modul.of(uhrazovanaFak.getModul());
		// The year of duzpUcto, or the current year when it is null, is compared with the year of
		// the invoice's DUZP in isPouzitKraceni.
		Boolean pouzitKraceni =
				isPouzitKraceni(uhrazovanaFak, duzpUcto == null ? WSCalendarUtil.getActualCalendar().get(Calendar.YEAR) : duzpUcto.get(Calendar.YEAR), taxDokladType);

		// Outside Czech legislation the coefficient is forced to 100, which
		// processPaymentItemsPoSplatnosti turns into a factor of 1 (amounts unscaled).
		if (!taxBl.getProject().isCeskaLegislativa()) {
			pouzitKraceni = false;
			koeficient = 100d;  // mimo ceskou legislativu se nekrati
		}

		// With reduction in effect the amounts are not scaled either; the header instead gets a
		// DPH row whose code contains KR (see getClenDph with kraceni true).
		if (pouzitKraceni) {
			koeficient = 100d; // pokud je rok stejny, koeficent je 100 (tj. zadne kraceni)
		}

		// Always looked up without the KR filter and handed to the item builders as the
		// non-reduced row. For po splatnosti types a failed lookup throws before any header
		// exists.
		ClenDph clenDphBezKraceni = getClenDph(uhrazovanaFak, taxDokladType, taxBl,
				modul, duzpUcto, false);

		// The arguments are evaluated left to right, so a missing document type in the settings
		// (getTaxTypDokladu) fails before the second DPH row lookup. That second lookup uses
		// pouzitKraceni, unlike clenDphBezKraceni above.
		final DoklFak pomocDokl = DokladCopyUtil.createHeaderOfActualTaxationVatDocument(uhrazovanaFak,
				datUcto,
				duzpUcto,
				duzpPuv,
				taxBl,
				getTaxModulFormId(taxDokladType, modul, taxBl),
				getTaxTypDokladu(taxDokladType, taxBl, duzpUcto, modul),
				getClenDph(uhrazovanaFak, taxDokladType, taxBl, modul, duzpUcto, pouzitKraceni),
				getClenKonVykDph(uhrazovanaFak, taxDokladType, taxBl));

		// VAT rates are refreshed to datSzbDph before any item looks up its rate.
		taxBl.refreshSazbyDph(pomocDokl, datSzbDph);

		// The caller's exchange rate overrides whatever the header copy set.
		pomocDokl.setKurz(kurz);
		pomocDokl.setKurzMnozstvi(kurzMnozstvi);

		// Only po splatnosti documents take the invoice's currency; ACTUAL_TAX keeps the currency
		// set by the header copy.
		if (taxDokladType.poSplatnosti) {
			pomocDokl.setMena(uhrazovanaFak.getMena());
		}

		try {
			switch (taxDokladType) {
				case ACTUAL_TAX:
					// Without credit-note amounts the invoice is split by the payment; with them,
					// each given amount becomes one item as it is.
					if (castkyDobropis == null) {
						createItemsByPaymentActualTax(uhrazovanaFak, pomocDokl,
								uhrazovanaCastka);
					} else {
						createItemsForCreditNote(uhrazovanaFak, castkyDobropis, taxBl, pomocDokl);
					}

					// An ACTUAL_TAX document is always marked as paid, whichever branch built its
					// items.
					pomocDokl.setStavUhrK("stavUhr.uhrazeno");
					break;
				case VRACENI_DPH:
					// The uhrazovanaCastka passed here is only used for the partial-payment check;
					// the reversed amount is the unpaid remainder.
					createItemsByPaymentTaxPoSplatnosti(uhrazovanaFak, pomocDokl,
							uhrazovanaCastka, koeficient, clenDphBezKraceni);
					break;
				case UPLATNENI_DPH:
					createItemsByPaymentTaxUplatneniPoSplat(uhrazovanaFak, pomocDokl, uhrazovanaCastka, koeficient,
							taxBl, clenDphBezKraceni);
					break;
				default:
					// No current enum constant reaches this branch.
					throw new WSBusinessException(taxBl.getMessage("paramNeznamy",
							"Neznámý typ parametru [%p]", "taxDokladType"));
			}

			// Header sums are recomputed from the items that createActualTaxationItem added
			// through addPolDokl.
			taxBl.refreshAllSumyByPolozky(pomocDokl);
		} catch (WSBusinessException ex) {
			// The number is given back only when code, series and series item are all set, i.e. a
			// number was actually assigned.
			if (pomocDokl != null && pomocDokl.getKod() != null && pomocDokl.getRada() != null
					&& pomocDokl.getPolozkaRady() != null) {

				taxBl.putBackCisloDokladu(pomocDokl);
			}
			throw ex;
		}

		// Po splatnosti documents are locked and lose the personal VAT adjustment flag. For
		// issuing modules cisDosle copies the invoice's cisDosle; for the others it copies the
		// invoice's kod.
		if (taxDokladType.poSplatnosti) {
			pomocDokl.setZamekK("zamek.zamceno");
			pomocDokl.setOsobUpravaDph(false);
			if (modul.isFakturaceVydej()) {
				pomocDokl.setCisDosle(uhrazovanaFak.getCisDosle());
			} else {
				pomocDokl.setCisDosle(uhrazovanaFak.getKod());
			}
		}
		taxBl.validate(pomocDokl);
		taxBl.create(pomocDokl);

		return pomocDokl;
	}

	/**
	 * True only if all four hold: a po splatnosti type, Czech legislation, an invoice DPH row that
	 * isClenDphKR accepts, and an invoice DUZP year equal to rokPomDokladu. An invoice without
	 * DUZP gives false.
	 */
	private boolean isPouzitKraceni(DoklFak zdrojFak, Integer rokPomDokladu, TaxDokladType taxDokladType) {

		if (!taxDokladType.poSplatnosti) {
			return false;
		}

		if (!dokladBLImpl.getProject().isCeskaLegislativa()) {
			return false;
		}

		final boolean kraceni = NeuhrazenePoSplatnostiHelper.isClenDphKR(zdrojFak);

		if (!kraceni) {
			return false;
		}

		if (zdrojFak.getDuzpUcto() != null &&
				zdrojFak.getDuzpUcto().get(Calendar.YEAR) == rokPomDokladu)
		{
			return true;
		} else {
			return false;
		}
	}

	/**
	 * ACTUAL_TAX reuses the invoice's row. For po splatnosti types a fixed uuid is looked up per
	 * legislation and per module group (FAP/ZAV versus FAV/PHL). Any other module is a business
	 * error, and any other legislation is a user error.
	 */
	private ClenKonVykDph getClenKonVykDph(DoklFak uhrazovanaFak, TaxDokladType taxDokladType, DoklFakBLImpl taxBl) throws WSBusinessException {
		ClenKonVykDph clenKonVykDph;
		switch (taxDokladType) {
			case ACTUAL_TAX:
				clenKonVykDph = uhrazovanaFak.getClenKonVykDph();
				break;
			case VRACENI_DPH:
			case UPLATNENI_DPH:
				final ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) taxBl.getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
				final Modul modulFak = Modul.of(uhrazovanaFak.getModul());
				if (taxBl.getUctoProject().isCeskaLegislativa()) {
					if (modulFak.isFap() || modulFak.isZav()) {
						clenKonVykDph = clenKonVykDphBL.findByUuid("CZ B.2.74A");
					} else if (modulFak.isFav() || modulFak.isPhl()) {
						clenKonVykDph = clenKonVykDphBL.findByUuid("CZ A.4.0");
					} else {
						throw new WSBusinessException(taxBl.getMessage("neuhrPoSplatnostiNepodporModul",
								"Nepodporovaný modul zdrojové faktury."));
					}
				} else if (taxBl.getUctoProject().isSlovenskaLegislativa()) {
					if (modulFak.isFap() || modulFak.isZav()) {
						clenKonVykDph = clenKonVykDphBL.findByUuid("SK C.2.53B");
					} else if (modulFak.isFav() || modulFak.isPhl()) {
						clenKonVykDph = clenKonVykDphBL.findByUuid("SK C.1.");
					} else {
						throw new WSBusinessException(taxBl.getMessage("neuhrPoSplatnostiNepodporModul",
								"Nepodporovaný modul zdrojové faktury."));
					}
				} else {
					throw new WSUserErrorException(taxBl.getMessage("neuhrPoSplatnostiNepodporovanaLeg",
							"Nepodporovaná legislativa."));
				}
				break;
			default:
				throw new WSBusinessException(taxBl.getMessage("paramNeznamy", "Neznámý typ parametru [%p]",
						"taxDokladType"));
		}

		return clenKonVykDph;
	}

	/**
	 * Looked up for every po splatnosti document, whatever the legislation, and passed to
	 * DokladCastkyTax.fromDoklad as the KR row.
	 */
	private ClenKonVykDph getClenKonVykDphSkKr(DoklFakBLImpl taxBl) throws WSDaoException {

		final ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) taxBl.getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
		return clenKonVykDphBL.findByUuid("SK C.2.53B-KR");
	}

	/**
	 * ACTUAL_TAX reuses the invoice's row. Otherwise the first row is searched by the given
	 * module's code, the invoice's movement type and VAT state, the payer flag and datumDokladu.
	 * With kraceni an extra filter requires "KR" in the code; without it no extra filter is
	 * applied. No match throws a business error.
	 */
	private ClenDph getClenDph(DoklFak uhrazovanaFak,
	                           TaxDokladType taxDokladType, DoklFakBLImpl taxBl, Modul vyslednyModul, Calendar datumDokladu,
	                           boolean kraceni) throws WSBusinessException {
		ClenDph clenDph;
		switch (taxDokladType) {
			case ACTUAL_TAX:
				clenDph = uhrazovanaFak.getClenDph();
				break;
			case VRACENI_DPH:
			case UPLATNENI_DPH:
				final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) taxBl.getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
				clenDph = clenDphBL.findFirstClenDph(vyslednyModul.getKod(),
						uhrazovanaFak.getTypPohybuK(), null,
						"kodPlneni.neuhrazeneFak",
						null, uhrazovanaFak.getStatDph(),
						taxBl.isPlatceDph(uhrazovanaFak),
						datumDokladu,
						((kraceni ? WSFilters.contains("kod", "KR") : null)));

				if (clenDph == null) {
					throw new WSBusinessException(taxBl.getMessage("neuhrPoSplatnostiNenalezenClenDph",
							"Nebyl nalezen vhodný řádek DPH pro neuhrazené pohledávky po splatnosti."));
				}
				break;
			default:
				throw new WSBusinessException(taxBl.getMessage("paramNeznamy", "Neznámý typ parametru [%p]",
						"taxDokladType"));
		}


		return clenDph;
	}

	/**
	 * Both po splatnosti types share one generated form id per module, and ACTUAL_TAX has its own.
	 */
	private Integer getTaxModulFormId(TaxDokladType taxDokladType, Modul modul,
	                                  DoklFakBLImpl taxBl) throws WSBusinessException {
		Integer taxModulId;
		switch (taxDokladType) {
			case ACTUAL_TAX:
				taxModulId = modul.getActualTaxationGeneratedDocumentType();
				break;
			case VRACENI_DPH:
			case UPLATNENI_DPH:
				taxModulId = modul.getPoSplatnostiTaxationGeneratedDocumentType();
				break;
			default:
				throw new WSBusinessException(taxBl.getMessage("paramNeznamy", "Neznámý typ parametru [%p]",
						"taxDokladType"));
		}
		return taxModulId;
	}

	/**
	 * The settings are those valid at duzpUcto, and receiving versus issuing modules read
	 * different properties. If the chosen type is null, the message is extended with the settings
	 * path from getMissingPropertyLine, so the user sees where to set it.
	 */
	private TypDokl getTaxTypDokladu(TaxDokladType taxDokladType,
			DoklFakBLImpl taxBl, Calendar duzpUcto, Modul modul) throws WSBusinessException {
		final NastaveniBLImpl nastBl = (NastaveniBLImpl) taxBl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		final Nastaveni nastaveni = taxBl.getUctoProject().getNastaveni(duzpUcto, taxBl.getSessionManager());
		final TypDokl td;
		final String tdCestaKNastaveni;
		switch (taxDokladType) {
				case ACTUAL_TAX:
					td = (modul.isFakturacePrijem()) ? nastaveni.getTdOsUpravaPrijem() : nastaveni.getTdOsUpravaVydej();

					final String tdProperty = (modul.isFakturacePrijem()) ? "tdOsUpravaPrijem" : "tdOsUpravaVydej";
					tdCestaKNastaveni = taxBl.getMissingPropertyLine(
							nastBl, tdProperty, "autoOperacePN", "zvlRezimAOPN", "nastaveniPomocDoklPN");
					break;
				case VRACENI_DPH:
				case UPLATNENI_DPH:
					td = (modul.isFakturacePrijem()) ? nastaveni.getTaxTdDanPohl() : nastaveni.getTaxTdDanZav();

					final String tdPropertyPoSplat = (modul.isFakturacePrijem()) ? "taxTdDanPohl" : "taxTdDanZav";
					tdCestaKNastaveni = taxBl.getMissingPropertyLine(
							nastBl, tdPropertyPoSplat, "autoOperacePN", "typyDokladuPN");
					break;
				default:
					throw new WSBusinessException(taxBl.getMessage("paramNeznamy", "Neznámý typ parametru [%p]",
							"taxDokladType"));
		}

		if (td == null) {
			final String msg = taxBl.getMessage("dokladNelzeVytvoritNeniTdVnastaveni",
					"Nelze vytvořit pomocný interní doklad pro DPH, je potřeba nejprve zvolit jeho typ v nastavení firmy.");
			throw new WSBusinessException(msg + " " + tdCestaKNastaveni);
		}
		return td;
	}

	/**
	 * One item per credit-note amount, in getAllOrdered order. The PROTI_DPH account is
	 * overwritten with the amount's own account after createActualTaxationItem has set it from the
	 * rate type, so the order of these two steps matters.
	 */
	private static void createItemsForCreditNote(DoklFak uhrazovanaFak,
			DokladCastkyTax castkyDobropis, DoklFakBLImpl taxBl,
			DoklFak pomocDokl) throws WSBusinessException {

		final Set<SazbaDph> sazbyDph = getSazbyDph(uhrazovanaFak, taxBl,
				pomocDokl.getDatumDokladuProDph(), pomocDokl.getStatDph());

		final PolDoklBLImpl polDoklBL = (PolFakBLImpl) taxBl.getPolDoklBL();

        for (DokladCastkyTax.PolozkaCastkyTax castkaDobropis : castkyDobropis.getAllOrdered()) {
			final PolDokl newItem = createActualTaxationItem(castkaDobropis, pomocDokl, sazbyDph,
					polDoklBL);
			TypUctu.PROTI_DPH.setUcet(newItem, castkaDobropis.getUcet());
			polDoklBL.validate(newItem);
		}
	}

	/**
	 * If the invoice is already fully paid, each remaining amount becomes an item unscaled.
	 * Otherwise each item gets the share remaining/getSumCelkem() of the amounts, and the loop
	 * stops once the remainder reaches zero. Example: 500 remaining against a total of 1000 gives
	 * 0.5, so an item with base 400 and DPH 84 yields DPH 42, total 242 and base 200.
	 */
	private void createItemsByPaymentActualTax(DoklFak uhrazovanaFak,
	                                           Doklad pomocDokl, BigDecimal uhrazovanaCastka) throws WSBusinessException {

		final DoklFakBLImpl taxBl = getTaxBl(uhrazovanaFak, dokladBLImpl, TaxDokladType.ACTUAL_TAX);
		// This is the invoice's own BL (form id of the invoice), used only to ask whether it is
		// fully paid.
		final DoklFakBLImpl doklFakBL = (DoklFakBLImpl) dokladBLImpl.getVoBL(DokladBLImpl.getFormIdForVO(uhrazovanaFak));

		final PolFakBLImpl polDoklBL = (PolFakBLImpl) taxBl.getPolDoklBL();

		// When the invoice was paid before, these amounts already have the earlier auxiliary
		// documents subtracted (see getCastkyKUhradeTax).
		final DokladCastkyTax castkyKUhrade = createItemsByPaymentTax(uhrazovanaFak, uhrazovanaCastka);
		final Set<SazbaDph> sazbyDph = getSazbyDph(uhrazovanaFak, taxBl,
				pomocDokl.getDatumDokladuProDph(), pomocDokl.getStatDph());

		final boolean isFinalPayment = doklFakBL.isDokladUhrazen(uhrazovanaFak);

		if (!isFinalPayment) {
			BigDecimal uhrazovanaCastkaZbyva = uhrazovanaCastka;

			for (PolozkaCastkyTax polozkaCastky : castkyKUhrade.getAllOrdered()) {
				if (WSMath.isZero(uhrazovanaCastkaZbyva)) {
					return;
				}
				final BigDecimal fraction = WSMath.divide(uhrazovanaCastkaZbyva, castkyKUhrade.getSumCelkem());
				final PolozkaCastkyTax pomerovaPolozka = getPomerovaPolozkaCastkyTax(polozkaCastky, fraction);

				final PolDokl actualTaxationItem = createActualTaxationItem(pomerovaPolozka, pomocDokl, sazbyDph,
						polDoklBL);
				polDoklBL.validate((PolFak) actualTaxationItem);
				// The remainder drops by the item's rounded share, so rounding differences carry
				// into the next fraction.
				uhrazovanaCastkaZbyva = uhrazovanaCastkaZbyva.subtract(pomerovaPolozka.getSumCelkem());
				// zpracovana polozka se vynuluje
				polozkaCastky.addZakl(polozkaCastky.getZkl().negate()).addDph(polozkaCastky.getDph().negate());
			}
		} else {
			for (PolozkaCastkyTax pol : castkyKUhrade.getAllOrdered()) {
				PolDokl actualTaxationItem = createActualTaxationItem(pol, pomocDokl, sazbyDph,
						polDoklBL);
				polDoklBL.validate((PolFak) actualTaxationItem);
			}
		}
	}

	/**
	 * With odectiPomer false, the fraction is recomputed each pass and items are created. With
	 * odectiPomer true, one fraction for the whole document is fixed up front, and the share is
	 * only subtracted from castkyKUhrade without creating items. negateAmount flips the sign of
	 * every created share.
	 */
	private void processPaymentItemsPoSplatnosti(DokladCastkyTax castkyKUhrade, BigDecimal uhrazovanaCastkaZbyva,
			Doklad pomocDokl, Set<SazbaDph> sazbyDph, DoklFakBLImpl taxBL, boolean negateAmount,
			Double koeficient, boolean odectiPomer) throws WSBusinessException {
		final PolFakBLImpl polDoklBL = (PolFakBLImpl) taxBL.getPolDoklBL();
		Iterator<PolozkaCastkyTax> iter = castkyKUhrade.getAllOrdered().iterator();

		// Computed once, before any item is processed; only the odectiPomer path uses it.
		final BigDecimal fractionCelyDoklad = WSMath.divide(uhrazovanaCastkaZbyva, castkyKUhrade.getSumCelkem());

		while (iter.hasNext()) {
			PolozkaCastkyTax polozkaCastky = iter.next();

			// koeficient kraceni se uplatni jen u polozek s kracenim
			final BigDecimal koefKraceni = koeficient != null && polozkaCastky.isKraceni() ?
					WSMath.divide(WSMath.bd(koeficient), WSMath.BD_100) : BigDecimal.ONE;

			if (WSMath.isZero(uhrazovanaCastkaZbyva)) {
				break;
			}

			final BigDecimal fraction = odectiPomer ? fractionCelyDoklad :
					WSMath.divide(uhrazovanaCastkaZbyva, castkyKUhrade.getSumCelkem());
			final PolozkaCastkyTax pomerovaPolozka;
			BigDecimal posledniPolozka = null;

			// The last item takes the whole remaining amount instead of a fraction, so rounding
			// leftovers end up there. Example: 121 remaining on a last item with reduction and
			// koeficient 60 gives a total of 72.60.
			if (!iter.hasNext()) {
				posledniPolozka = uhrazovanaCastkaZbyva;
			}

			pomerovaPolozka = getPomerovaPolozkaCastkyTax(polozkaCastky, fraction, posledniPolozka, true, koefKraceni);
			// The remainder is reduced by the unscaled share of the item's total, so the
			// coefficient changes the booked amounts but not how much of the payment is consumed.
			uhrazovanaCastkaZbyva = uhrazovanaCastkaZbyva.subtract(WSMath.roundAmount(
					fraction.multiply(polozkaCastky.getSumCelkem())));

			// Negation happens after the remainder update, so the remainder stays in the invoice's
			// sign.
			if (negateAmount) {
				pomerovaPolozka.negate();
			}
			if (!odectiPomer) {
				final PolDokl polDokl = createActualTaxationItem(pomerovaPolozka, pomocDokl, sazbyDph, polDoklBL,
						true);
				polDoklBL.validate((PolFak) polDokl);

				// zpracovana polozka se vynuluje
				polozkaCastky.addZakl(polozkaCastky.getZkl().negate()).addDph(polozkaCastky.getDph().negate());
			} else {
				// Only the share is taken off the item, so a later pass with odectiPomer false
				// splits what earlier payments left over.
				polozkaCastky.addZakl(pomerovaPolozka.getZkl().negate())
						.addDph(pomerovaPolozka.getDph().negate());
			}
		}
	}

	/**
	 * The amounts use the header's DPH rows, the non-reduced row and the KR row. vazbaUhrady is
	 * null, so getCastkyKUhradeTax neither reuses earlier amounts nor subtracts earlier documents.
	 * The unpaid remainder at the cut-off day is then split over the items with every amount
	 * negated.
	 */
	private void createItemsByPaymentTaxPoSplatnosti(
			DoklFak uhrazovanaFak, Doklad pomocDokl, BigDecimal uhrazovanaCastka, Double koeficient,
			ClenDph clenDphBezKr)
			throws WSBusinessException {
		final DoklFakBLImpl taxBl = getTaxBl(uhrazovanaFak, dokladBLImpl, TaxDokladType.VRACENI_DPH);

		final DokladCastkyTax castkyKUhrade = createItemsByPaymentTax(
				uhrazovanaFak, uhrazovanaCastka,
				new TaxDokladParam(pomocDokl.getClenDph(), clenDphBezKr, pomocDokl.getClenKonVykDph(),
						getClenKonVykDphSkKr(taxBl), TaxDokladType.VRACENI_DPH, null));

		final Set<SazbaDph> sazbyDph = getSazbyDph(uhrazovanaFak, taxBl,
				pomocDokl.getDatumDokladuProDph(), pomocDokl.getStatDph());

		// ve slovenske legislative se uhrady berou ke dni pred DUZP
		Calendar uhradyKeDni = (Calendar) pomocDokl.getDuzpUcto().clone();
		if (taxBl.getUctoProject().isSlovenskaLegislativa()) {
			uhradyKeDni.add(Calendar.DAY_OF_MONTH, -1);
		}

		final BigDecimal uhrazovanaCastkaZbyva = taxBl.getZbyvaUhradit(uhrazovanaFak, uhradyKeDni);

		// A fully paid invoice has nothing to reverse and is rejected.
		if (WSMath.isZero(uhrazovanaCastkaZbyva)) {
			throw new WSBusinessException(taxBl.getMessage("neuhrPoSplatnostiJizUhrazeno",
					"Doklad %p je už plně uhrazen.", uhrazovanaFak.getKod()));
		}

		processPaymentItemsPoSplatnosti(castkyKUhrade, uhrazovanaCastkaZbyva,
				pomocDokl, sazbyDph, taxBl, true, koeficient, false);  // nega proste všechno

	}

	/**
	 * Each earlier link's amount is subtracted first at 100 % with no items created. The first
	 * pass passes false and no prior amounts, which builds fresh amounts; later passes pass true
	 * with the previous object, so the same object is reduced further. The final call then creates
	 * items for the current payment from what remains.
	 */
	private void createItemsByPaymentTaxUplatneniPoSplat(DoklFak uhrazovanaFak, Doklad pomocDokl,
	                                                     BigDecimal uhrazovanaCastka, Double koeficient, DoklFakBLImpl taxBL,
	                                                     ClenDph clenDphBezKr) throws WSBusinessException {
		final List<VazbaDokl> vazbaUhradaArray = taxBL.findObnovaDphUhrada(uhrazovanaFak);
		int i = 0;
		DokladCastkyTax castkyKUhrade = null;
		for (VazbaDokl vazba: vazbaUhradaArray ) {
			// drive uhrazene castky se odectou se 100% koeficientem
			castkyKUhrade = createItemsByPaymentTaxUplatneniPoSplat(uhrazovanaFak, pomocDokl, WSMath.bd(vazba.getCastka()),
					100d, taxBL, clenDphBezKr, i > 0, castkyKUhrade, true);
			i++;
		}
		// With no earlier links castkyKUhrade is still null here, so the final call builds fresh
		// amounts even if isCastecneUhrazeno comes out true.
		createItemsByPaymentTaxUplatneniPoSplat(uhrazovanaFak, pomocDokl, uhrazovanaCastka, koeficient,
				taxBL, clenDphBezKr, null, castkyKUhrade, false);
	}

	private DokladCastkyTax createItemsByPaymentTaxUplatneniPoSplat(DoklFak uhrazovanaFak,
	                                                                Doklad pomocDokl, BigDecimal uhrazovanaCastka,
	                                                                Double koeficient, DoklFakBLImpl taxBL,
	                                                                ClenDph clenDphBezKr, Boolean isCastecneUhrazenoIn,
	                                                                DokladCastkyTax driveUhrazeneCastky,
	                                                                boolean odectiPomer)
	throws WSBusinessException {
		// neni-li zadano, urci se podle jiz uhrazene castky faktury
		final boolean isCastecneUhrazeno =
				(isCastecneUhrazenoIn == null) ? isCastecneUhrazeno(uhrazovanaFak, uhrazovanaCastka) :
						isCastecneUhrazenoIn;

		// Because vazbaUhrady is set and the type is not ACTUAL_TAX, a partial payment with
		// non-null driveUhrazeneCastky returns that object unchanged.
		final DokladCastkyTax castkyKUhrade = getCastkyKUhradeTax(uhrazovanaFak,
				taxBL.isCiziMena(uhrazovanaFak),
				isCastecneUhrazeno,
				taxBL,
				new TaxDokladParam(pomocDokl.getClenDph(), clenDphBezKr, pomocDokl.getClenKonVykDph(),
						getClenKonVykDphSkKr(taxBL),
						TaxDokladType.UPLATNENI_DPH, "typVazbyDokl.splatObnovaDph", driveUhrazeneCastky));

		final Set<SazbaDph> sazbyDph = getSazbyDph(uhrazovanaFak, taxBL,
				pomocDokl.getDatumDokladuProDph(), pomocDokl.getStatDph());

		BigDecimal uhrazovanaCastkaZbyva = uhrazovanaCastka;

		processPaymentItemsPoSplatnosti(castkyKUhrade, uhrazovanaCastkaZbyva,
				pomocDokl, sazbyDph, taxBL, false, koeficient, odectiPomer);
		
		return castkyKUhrade;
	}

	/**
	 * The invoice's paid sum, in foreign currency when the invoice is in one, minus the current
	 * amount; any nonzero rest counts as an earlier payment. Example: paid 1000 with amount 1000
	 * gives false, while paid 1000 with amount 400 leaves 600 and gives true.
	 */
	private boolean isCastecneUhrazeno(DoklFak uhrazovanaFak, BigDecimal uhrazovanaCastka) {
		final DoklFakBLImpl taxBl = getTaxBl(uhrazovanaFak, dokladBLImpl, TaxDokladType.UPLATNENI_DPH);

		final boolean ciziMena = taxBl.isCiziMena(uhrazovanaFak);
		final BigDecimal jizUhrazenoWithPayment = WSMath.bd(ciziMena ? uhrazovanaFak.getJuhSumMen()
				: uhrazovanaFak.getJuhSum());
		final BigDecimal jizUhrazeno = jizUhrazenoWithPayment.subtract(uhrazovanaCastka);

		return WSMath.isNotZero(jizUhrazeno);
	}

	/**
	 * Uses ACTUAL_TAX with the link type that getCastkyKUhradeTax uses to find earlier auxiliary
	 * documents.
	 */
	private DokladCastkyTax createItemsByPaymentTax(DoklFak uhrazovanaFak,
			BigDecimal uhrazovanaCastka) throws WSBusinessException {
		return createItemsByPaymentTax(uhrazovanaFak, uhrazovanaCastka,
				new TaxDokladParam(TaxDokladType.ACTUAL_TAX, "typVazbyDokl.uhrazovanaFaktura"));
	}

	private DokladCastkyTax createItemsByPaymentTax(DoklFak uhrazovanaFak,
	                                                BigDecimal uhrazovanaCastka,
	                                                TaxDokladParam taxDokladParam) throws WSBusinessException {

		final DoklFakBLImpl taxBl = getTaxBl(uhrazovanaFak, dokladBLImpl, taxDokladParam.taxDokladType);

		final boolean isCastecneUhrazeno = isCastecneUhrazeno(uhrazovanaFak, uhrazovanaCastka);
		final DokladCastkyTax castkyKUhrade = getCastkyKUhradeTax(uhrazovanaFak, taxBl.isCiziMena(uhrazovanaFak),
				isCastecneUhrazeno, taxBl, taxDokladParam);

		return castkyKUhrade;
	}

	/**
	 * Collects the distinct non-null rates of the invoice's non-cancelled items and ensures an
	 * exempt rate is present. That exempt rate is the invoice's own if set, otherwise the one
	 * found for datum and stat. createActualTaxationItem picks item rates from this set.
	 */
	private static Set<SazbaDph> getSazbyDph(DoklFak uhrazovanaFak, WSValueObjectBL bl, Calendar datum, Stat stat)
			throws WSDaoException, TooManySazebDphException {

		final Set<SazbaDph> sazbyDph = uhrazovanaFak.getNestornovanePolozkyDokladu().stream()
				.map(PolDokl::getSazbaDph)
				.filter(Objects::nonNull)
				.collect(Collectors.toSet());

		boolean hasOsv = sazbyDph.stream().anyMatch(szb -> "typSzbDph.dphOsv".equals(szb.getTypSzbDphK()));

		if (!hasOsv) {

			// osvobozena sazba z faktury, jinak dohledana k datu
			if (uhrazovanaFak.getSazbaDphOsv() == null) {
				SazbaDphBLImpl szbBl = (SazbaDphBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
				sazbyDph.add(szbBl.findSazbuDph(datum, "typSzbDph.dphOsv", stat));
			} else {
				sazbyDph.add(uhrazovanaFak.getSazbaDphOsv());
			}
		}


		return sazbyDph;
	}


	/**
	 * Both po splatnosti types map to the same form; the default branch is reached by no current
	 * constant.
	 */
	public static DoklFakBLImpl getTaxBl(DoklFak uhrazovanaFak, WSValueObjectBL<?> bl, TaxDokladType taxDokladType) {
		switch (taxDokladType) {
			case ACTUAL_TAX:
				return (DoklFakBLImpl) bl.getVoBL(Modul.of(uhrazovanaFak).getActualTaxationGeneratedDocumentType());
			case VRACENI_DPH:
			case UPLATNENI_DPH:
				return (DoklFakBLImpl) bl.getVoBL(Modul.of(uhrazovanaFak).getPoSplatnostiTaxationGeneratedDocumentType());
			default:
				return (DoklFakBLImpl) bl.getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
		}
	}

	public DokladCastkyTax getCastkyKUhradeTax(DoklFak uhrazovanaFak, boolean ciziMena, boolean isCastecneUhrazeno,
	                                           DoklFakBLImpl taxBl,
	                                           String vazbaUhrady, TaxDokladType taxDokladType)
			throws WSBusinessException {
		return getCastkyKUhradeTax(uhrazovanaFak, ciziMena, isCastecneUhrazeno, taxBl,
				new TaxDokladParam(taxDokladType, vazbaUhrady));
	}

	/**
	 * Either returns the earlier amounts for reuse, or builds amounts from the invoice. ACTUAL_TAX
	 * uses the plain form; po splatnosti types also pass the rows without DPH and the KR rows. For
	 * ACTUAL_TAX with earlier payments, the amounts of every document linked by vazbaUhrady are
	 * subtracted, leaving only what is not yet taxed.
	 */
	public DokladCastkyTax getCastkyKUhradeTax(DoklFak uhrazovanaFak,
	                                           boolean ciziMena,
	                                           boolean isCastecneUhrazeno,
	                                           DoklFakBLImpl taxBl,
	                                           TaxDokladParam taxDokladParam) throws WSBusinessException {
		final boolean isActualTaxation = (taxDokladParam.taxDokladType == TaxDokladType.ACTUAL_TAX);

		if (isCastecneUhrazeno && taxDokladParam.vazbaUhrady != null &&
				!isActualTaxation && taxDokladParam.driveUhrazeneCastky != null) {
			return taxDokladParam.driveUhrazeneCastky;
		}

		final ClenDph clenDphBezDph = taxBl.findClenDphBezDph(uhrazovanaFak);
		final ClenKonVykDph clenKonVykDphBezDph = taxBl.findClenKonVykDphBezDph(uhrazovanaFak);

		final DokladCastkyTax castkyKUhrade =
				isActualTaxation ? DokladCastkyTax.fromDoklad(uhrazovanaFak, ciziMena) :
						DokladCastkyTax.fromDoklad(uhrazovanaFak, clenDphBezDph, clenKonVykDphBezDph,
								taxDokladParam.clenDphDokl, taxDokladParam.clenKonVykDphDokl,
								taxDokladParam.clenKonVykDphKr, taxDokladParam.clenDphBezKr, ciziMena);

		if (isCastecneUhrazeno && taxDokladParam.vazbaUhrady != null && isActualTaxation) {
			final DokladCastkyTax uhrazeneCastky = new DokladCastkyTax();
			final List<Doklad> existujiciPomocneDoklady = taxBl.getVazbyDoklBL().findNavazaneDoklady(
					uhrazovanaFak, taxDokladParam.vazbaUhrady);

			// Amounts of all linked documents are summed first, then each summed item is
			// subtracted from castkyKUhrade.
			existujiciPomocneDoklady.forEach(pomDokl -> uhrazeneCastky.addDoklad(pomDokl, ciziMena));


			uhrazeneCastky.getAllOrdered().forEach(castkyKUhrade::negateAndAdd);
		}

		return castkyKUhrade;
	}

	/**
	 * No last-item override, not po splatnosti, and a coefficient of 1.
	 */
	private static DokladCastkyTax.PolozkaCastkyTax getPomerovaPolozkaCastkyTax(DokladCastkyTax.PolozkaCastkyTax polozkaCastky, BigDecimal fraction) {
		return getPomerovaPolozkaCastkyTax(polozkaCastky, fraction, null, false, BigDecimal.ONE);
	}

	/**
	 * A zero base scales only DPH by the coefficient. A zero DPH scales only the base and ignores
	 * the coefficient. In the po splatnosti case where the item's row is not a VAT row and its KR
	 * check fails, DPH is zero and the whole share goes to the base. Otherwise DPH and total are
	 * scaled separately and the base is their difference, or for the last item the total is fixed
	 * and DPH is recomputed from the rate.
	 */
	private static DokladCastkyTax.PolozkaCastkyTax getPomerovaPolozkaCastkyTax(DokladCastkyTax.PolozkaCastkyTax polozkaCastky, BigDecimal fraction, BigDecimal posledniPolozka, boolean poSplatnosti,
			BigDecimal koefKraceni) {
		BigDecimal zkl;
		BigDecimal dph;
		if (WSMath.isZero(polozkaCastky.getZkl())) {
			zkl = BigDecimal.ZERO;
			dph = WSMath.roundAmount(koefKraceni.multiply(
							posledniPolozka == null ? fraction.multiply(polozkaCastky.getDph()) : posledniPolozka));
		} else if (WSMath.isZero(polozkaCastky.getDph())) {
			zkl = (posledniPolozka == null) ? WSMath.roundAmount(fraction.multiply(polozkaCastky.getZkl())) : posledniPolozka;

			dph = BigDecimal.ZERO;
		} else {

			BigDecimal sumCelkemFraction;

			if (poSplatnosti
					&& (polozkaCastky.getClenDph() == null || !polozkaCastky.getClenDph().isJeDph())
					&& !NeuhrazenePoSplatnostiHelper.isClenKonVykDphKr(polozkaCastky.getClenKonVykDph())
					) {
				dph = BigDecimal.ZERO;
				sumCelkemFraction = WSMath.roundAmount(fraction.multiply(
						polozkaCastky.getSumCelkem()));
			} else if (posledniPolozka == null) {

				dph = WSMath.roundAmount(koefKraceni.multiply(fraction.multiply(polozkaCastky.getDph())));
				// The total is rounded twice, once for the fraction and once after the
				// coefficient, so base = total - DPH absorbs the rounding.
				sumCelkemFraction = WSMath.roundAmount(koefKraceni.multiply(WSMath.roundAmount(fraction.multiply(
						polozkaCastky.getSumCelkem()))));
			} else {
				sumCelkemFraction = WSMath.roundAmount(koefKraceni.multiply(posledniPolozka));

				// DPH se dopocita z celkove castky podle sazby
				polozkaCastky.calcSazbuProcenta();
				double szbDph = polozkaCastky.getSazbaCoeficientCalculated().doubleValue();
				DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = new DphCalculatorUtil.SingleDphCalculator(
						szbDph);
				zaklMenaCalc.setCelkem(sumCelkemFraction.doubleValue(), true);
				dph = WSMath.bd(zaklMenaCalc.getDph());
			}

			zkl = sumCelkemFraction.subtract(dph);
		}

		// The new item keeps the source's rate, type, DPH account, centre, order, activity and
		// both DPH rows.
		return new DokladCastkyTax.PolozkaCastkyTax(zkl, dph,
				polozkaCastky.getSazbaProcenta(),
				polozkaCastky.getTypSazby(),
				polozkaCastky.getUcetDph(),
				polozkaCastky.getStredisko(), polozkaCastky.getZakazka(),
				polozkaCastky.getCinnost(), polozkaCastky.getClenDph(),
				polozkaCastky.getClenKonVykDph());
	}

	/**
	 * Uses the actual-taxation accounts and never takes the DPH rows from the header.
	 */
	public static PolDokl createActualTaxationItem(PolozkaCastky castka, Doklad pomocDokl, Set<SazbaDph> sazby,
	                                               PolDoklBLImpl polDoklBL) throws WSBusinessException {
		return createActualTaxationItem(castka, pomocDokl, sazby, polDoklBL, false);
	}

	/**
	 * The item gets the header's DPH rows, marked as copied, only when po splatnosti and the
	 * item's row equals the header's. Otherwise it keeps the rows from castka. Amounts are set in
	 * foreign or home currency according to the header.
	 */
	public static PolDokl createActualTaxationItem(PolozkaCastky castka, Doklad pomocDokl, Set<SazbaDph> sazby,
	                                               PolDoklBLImpl polDoklBL, boolean poSplatnosti) throws WSBusinessException {

		boolean clenDphZHlavicky = poSplatnosti
				&& castka.getClenDph() != null
				&& castka.getClenDph().equals(pomocDokl.getClenDph());

		final PolDokl polDokl = polDoklBL.newPolDoklInstance(pomocDokl);
		polDokl.setDirty(true);
		polDokl.setKopZklMdUcet(false);
		polDokl.setKopZklDalUcet(false);
		polDokl.setKopDphMdUcet(false);
		polDokl.setKopDphDalUcet(false);

		polDokl.setKopClenDph(clenDphZHlavicky);
		polDokl.setKopClenKonVykDph(clenDphZHlavicky);

		polDokl.setKopStred(false);
		polDokl.setKopZakazku(false);
		polDokl.setKopCinnost(false);

		polDokl.setKopTypUcOp(true);
		polDokl.setKopDatUcto(true);
		polDokl.setKopKlice(true);

		polDokl.setUcetni(true);
		// Defaults come from the header first, so the explicit settings below overwrite them.
		polDoklBL.copyDefaultsFromDoklad(polDokl, pomocDokl, false);

		polDokl.setTypPolozkyK("typPolozky.ucetni");
		polDokl.setTypCenyDphK(null);

		Set<PolDokl> polozky = pomocDokl.getPolozkyDokladu();
		// Numbering uses the count before addPolDokl at the end, so an empty document gets 1, 2, 3
		// on successive calls.
		polDokl.setCisRad(polozky.size()+1);

		// Takes the first rate with the same type key and percentage; without a match the item
		// keeps the rate copied from the header defaults.
		sazby.stream()
				.filter(s -> s.getTypSzbDphK().equals(castka.getTypSazby().getTypSazbyK())
						&& s.getSzbDph() == castka.getSazbaProcenta())
				.findFirst()
				.ifPresent(s -> {
					polDokl.setSazbaDph(s);
					polDokl.setTypSzbDphK(s.getTypSzbDphK());
					polDokl.setSzbDph(s.getSzbDph());
				});

		final boolean isForeignCurrency = polDoklBL.getDokladBL().isCiziMena(pomocDokl);
		polDoklBL.setCastky(polDokl, isForeignCurrency, castka.getZkl(), castka.getDph());

		// Accounts are set after the rate because the actual-taxation variant derives the counter
		// DPH account from the item's rate type.
		if (poSplatnosti) {
			setAccountsPoSplatnosti(pomocDokl, polDokl);
		} else {
			setAccountsVatDocItemActualTaxation(pomocDokl, polDokl, castka.getUcet());
		}

		polDokl.setStredisko(castka.getStredisko());
		polDokl.setZakazka(castka.getZakazka());
		polDokl.setCinnost(castka.getCinnost());

		if (clenDphZHlavicky) {
			polDokl.setClenDph(pomocDokl.getClenDph());
			polDokl.setClenKonVykDph(pomocDokl.getClenKonVykDph());
		} else {
			polDokl.setClenDph(castka.getClenDph());
			polDokl.setClenKonVykDph(castka.getClenKonVykDph());
		}

		pomocDokl.addPolDokl(polDokl);
		return polDokl;
	}

	/**
	 * Naplni polozku spravne ucty podle nastaveni predpisu zauctovani
	 *
	 * @param pomocnyDoklad Doklad, ze ktereho budeme ucty cerpat
	 * @param polozka       Polozka k naplneni
	 */
	private static void setAccountsVatDocItemActualTaxation(Doklad pomocnyDoklad, PolDokl polozka,
	                                                        Ucet primarniDph) {
		polozka.setKopDphMdUcet(false);
		polozka.setKopDphDalUcet(false);
		polozka.setKopZklMdUcet(false);
		polozka.setKopZklDalUcet(false);

		// Uses the rate chosen in createActualTaxationItem; the counter DPH account also works
		// when the header has no TypUcOp (null is passed on).
		final TypSazby sazba = TypSazby.getBySazbaDph(polozka.getSazbaDph());

		Optional<TypUcOp> predpisZauct = Optional.ofNullable(pomocnyDoklad.getTypUcOp());

		// Primary base takes the receiving counter account and counter base takes the issuing one;
		// both are null without a TypUcOp.
		Ucet primarniZaklad = predpisZauct.map(TypUcOp::getProtiUcetPrijem).orElse(null);
		Ucet protiUcetZaklad = predpisZauct.map(TypUcOp::getProtiUcetVydej).orElse(null);
		Ucet protiUcetDph = sazba.getDphUcet(predpisZauct.orElse(null));

		TypUctu.PRIMARNI_ZAKLAD.setUcet(polozka, primarniZaklad);
		TypUctu.PROTI_ZAKLAD.setUcet(polozka, protiUcetZaklad);
		TypUctu.PRIMARNI_DPH.setUcet(polozka, primarniDph);
		TypUctu.PROTI_DPH.setUcet(polozka, protiUcetDph);
	}


	/**
	 * All accounts come from the header and the copy flags are on. The counter DPH account is
	 * chosen among the header's reduced, second reduced and basic DPH accounts by the item's rate
	 * type.
	 */
	private static void setAccountsPoSplatnosti(Doklad pomocnyDoklad, PolDokl polozka) {

		polozka.setKopDphMdUcet(true);
		polozka.setKopDphDalUcet(true);
		polozka.setKopZklMdUcet(true);
		polozka.setKopZklDalUcet(true);

		TypUctu.PRIMARNI_ZAKLAD.setUcet(polozka, pomocnyDoklad.getPrimUcet());
		TypUctu.PROTI_ZAKLAD.setUcet(polozka, pomocnyDoklad.getProtiUcet());
		TypUctu.PRIMARNI_DPH.setUcet(polozka, pomocnyDoklad.getPrimUcet());
		TypUctu.PROTI_DPH.setUcet(polozka, PolDoklBLImpl.selectNewDphUcetForCopyDphOsv(
				pomocnyDoklad.getDphSnizUcet(),
				pomocnyDoklad.getDphSniz2Ucet(),
				pomocnyDoklad.getDphZaklUcet(), polozka.getTypSzbDphK()));

	}

	/**
	 * Splits castka over the non-zero rate amounts in proportion to each amount against
	 * sumZklCelkem, smallest first, rounded to 2 places. The last and largest rate receives
	 * whatever is left, e.g. if the first share is 25.00 of 100, the last gets 75.00. Zero rates
	 * stay unset in the result; a negative remainder is only logged.
	 */
	public CastkyHolder rozpoctiCastkuPomeremDleCastkySazbyDph(BigDecimal castka, BigDecimal sumZklCelkem,
	                                                           final CastkyHolder castky) {
		// castkaBdSumC keeps the full amount for every fraction while castka shrinks as shares are
		// assigned.
		final BigDecimal castkaBdSumC = new BigDecimal(castka.toString());
		final List<SzbCastka> castkyNenulove = new ArrayList<>();

		// rozpocitavaji se jen nenulove castky sazeb
		if (WSMath.isNotZero(castky.getZakl())) {
			castkyNenulove.add(new SzbCastka("typSzbDph.dphZakl", castky.getZakl()));
		}
		if (WSMath.isNotZero(castky.getSniz())) {
			castkyNenulove.add(new SzbCastka("typSzbDph.dphSniz", castky.getSniz()));
		}
		if (WSMath.isNotZero(castky.getSniz2())) {
			castkyNenulove.add(new SzbCastka("typSzbDph.dphSniz2", castky.getSniz2()));
		}
		if (WSMath.isNotZero(castky.getOsv())) {
			castkyNenulove.add(new SzbCastka("typSzbDph.dphOsv", castky.getOsv()));
		}

		// podle velikosti castky sazby seradim - od nejmensiho
		Collections.sort(castkyNenulove, new Comparator<SzbCastka>() {
			NumberComparator<BigDecimal> cmp = new NumberComparator<BigDecimal>();

			@Override
			public int compare(SzbCastka o1, SzbCastka o2) {
				return cmp.compare(o1.getCastka(), o2.getCastka());
			}
		});

		final CastkyHolder castkyNove = new CastkyHolder();

		// vypocita pomer podle velikosti jednotlivych sazeb, posledni dostane zbytek
		int i = 1;
		for (SzbCastka szbCastka : castkyNenulove) {
			final String szb = szbCastka.getSzb();
			final BigDecimal szbCastkaPuv = szbCastka.getCastka();
			// The post-increment compares before counting, so only the last element in sorted
			// order gets the remainder.
			BigDecimal szbCastkaNova = (i++) != castkyNenulove.size() ?
					WSMath.calcFraction(castkaBdSumC, szbCastkaPuv, sumZklCelkem) : castka;
			szbCastkaNova = WSMath.round(szbCastkaNova, 2);

			// v castkyNove zanecham castku pro danou sazbu
			if ("typSzbDph.dphZakl".equals(szb)) {
				castkyNove.setZakl(szbCastkaNova);
			} else if ("typSzbDph.dphSniz".equals(szb)) {
				castkyNove.setSniz(szbCastkaNova);
			} else if ("typSzbDph.dphSniz2".equals(szb)) {
				castkyNove.setSniz2(szbCastkaNova);
			} else if ("typSzbDph.dphOsv".equals(szb)) {
				castkyNove.setOsv(szbCastkaNova);
			}

			// v puvodni castce uberu tu co uz je rozdelena
			castka = castka.subtract(szbCastkaNova);

			// A negative remainder does not stop the split; the last rate may then get a negative
			// amount.
			if (castka.compareTo(BigDecimal.ZERO) == -1) {
				LOG.error("Rozdelovana castka nesmi byt zaporna.");
			}
		}

		return castkyNove;
	}

	/**
	 * Removes the payment-split links between this document and every invoice it pays.
	 */
	public void deleteAllUhrady(DoklInt doklInt) throws WSDaoException {
		dokladBLImpl.getVazbyDoklBL().deleteVazbyRozpaduUhrady(
				Arrays.asList(doklInt),
				doklInt.getUhrazeneDoklFak());
	}

	/**
	 * Removes the links for just this invoice and payment pair.
	 */
	public void deleteAllUhrady(DoklFak doklFak, DoklInt doklInt) throws WSDaoException {
		dokladBLImpl.getVazbyDoklBL().deleteVazbyRozpaduUhrady(doklInt, doklFak);
	}

	/**
	 * Delegates to the link BL for the given deduction item.
	 */
	public boolean existPomIntDokl(PolFak polOdpoctu)
	throws WSDaoException {
		return dokladBLImpl.getVazbyDoklBL().existPomIntDokl(polOdpoctu);
	}

	/**
	 * ACTUAL_TAX taxes a payment; the two po splatnosti types share the reduction check, the
	 * invoice's currency, locking and the cisDosle rule.
	 */
	public enum TaxDokladType {
		ACTUAL_TAX(false),
		VRACENI_DPH(true),
		UPLATNENI_DPH(true)
		;

		/**
		 * Package-private and read directly by the enclosing class.
		 */
		boolean poSplatnosti;

		TaxDokladType(boolean poSplatnosti) {
			this.poSplatnosti = poSplatnosti;
		}
	}

	/**
	 * Carries the lookup rows and link type into getCastkyKUhradeTax. The two-argument constructor
	 * leaves every row null, which only the plain ACTUAL_TAX build tolerates.
	 */
	static class TaxDokladParam {
		TaxDokladType taxDokladType;
		/**
		 * A non-null link type enables subtraction of earlier documents for ACTUAL_TAX, or reuse
		 * of driveUhrazeneCastky for the other types.
		 */
		String vazbaUhrady;
		ClenDph clenDphDokl;
		ClenDph clenDphBezKr;
		ClenKonVykDph clenKonVykDphDokl;
		ClenKonVykDph clenKonVykDphKr;

		/**
		 * Set only through the seven-argument constructor; it is the object reused on later passes
		 * of the UPLATNENI_DPH chain.
		 */
		DokladCastkyTax driveUhrazeneCastky;

		public TaxDokladParam(ClenDph clenDph, ClenDph clenDphBezKr, ClenKonVykDph clenKonVykDph,
				ClenKonVykDph clenKonVykDphKr,
				TaxDokladType taxDokladType, String vazbaUhrady) {
			this.clenDphDokl = clenDph;
			this.clenDphBezKr = clenDphBezKr;
			this.clenKonVykDphDokl = clenKonVykDph;
			this.clenKonVykDphKr = clenKonVykDphKr;
			this.taxDokladType = taxDokladType;
			this.vazbaUhrady = vazbaUhrady;
		}

		public TaxDokladParam(ClenDph clenDph, ClenDph clenDphBezKr, ClenKonVykDph clenKonVykDph,
				ClenKonVykDph clenKonVykDphKr,TaxDokladType taxDokladType, String vazbaUhrady,
				DokladCastkyTax driveUhrazeneCastky) {
			this(clenDph, clenDphBezKr, clenKonVykDph, clenKonVykDphKr, taxDokladType, vazbaUhrady);
			this.driveUhrazeneCastky = driveUhrazeneCastky;
		}

		public TaxDokladParam(TaxDokladType taxDokladType, String vazbaUhrady) {
			this.taxDokladType = taxDokladType;
			this.vazbaUhrady = vazbaUhrady;

		}
	}
}

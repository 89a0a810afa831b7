/*
 * Builds and saves internal documents that carry account balances from an old accounting period
 * into a new one as opening postings. generate wraps generateImpl, which first loads and checks
 * the settings that fill the account and document-type fields the rest of the class reads. It then
 * computes the amounts still to post by negating the existing opening documents and adding the old
 * period's balance-account turnovers. Each foreign-currency entry gets its own document and its
 * local-currency counterpart is subtracted from the pool, after which the remaining local-currency
 * entries go into one document. All documents are created in a single call at the end.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.ucto.impl.OpenPostingValues.OpenPostingItem;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Obrat;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpeningPostingsGenerator {

	private static final Logger LOG = LoggerFactory.getLogger(OpeningPostingsGenerator.class);

	/**
	 * Movement type used for the generated opening postings documents.
	 */
	private static final String TYP_POHYBU = "typPohybu.prijem";

	/**
	 * These are set by initSettings from the company settings and stay null until
	 * validateOpenPostingsSettings has run; getOpenPostingAccount and the document builders read
	 * them.
	 */
	private Ucet openAccountGeneral;
	private Ucet openAccountDebtor;
	private Ucet openAccountCreditor;
	private TypDokl openTypDokl;

	private final WSValueObjectBL<?> bl;

	public OpeningPostingsGenerator(WSValueObjectBL<?> valueObjectBL) {
		this.bl = valueObjectBL;
	}

	/**
	 * @throws WSBusinessException
	 *             in case validation does not pass
	 */
	public void generate(UcetniObdobi oldAccountingPeriod, UcetniObdobi newAccountingPeriod) throws WSBusinessException {
		try {
			generateImpl(oldAccountingPeriod, newAccountingPeriod);
		} catch (WSDaoException e) {
			// A DAO failure anywhere in generation is rethrown as a localized exception that keeps
			// the cause; business exceptions pass through unchanged.
			String errMsg = bl.getMessage("uzaverkaChybaOpeningPostings", "Nepodařilo se vygenerovat pomocné doklady pro počáteční stavy účtů.");
			throw new WSDaoLocalizedException(errMsg, e);
		}
	}

	private void generateImpl(UcetniObdobi oldAccountingPeriod, UcetniObdobi newAccountingPeriod) throws WSBusinessException, WSDaoException {
		validateOpenPostingsSettings(newAccountingPeriod);

		final OpenPostingValues openPostingValues = calculateValues(oldAccountingPeriod, newAccountingPeriod);

		// When there is nothing to post, no document is created or saved.
		if (openPostingValues.isEmpty()) {
			LOG.info("No open postings to be generated.");
			return;
		}

		final List<? super Doklad> generatedDocs = new ArrayList<>();
		final ClenDph clenDph = getClenDph(); // shared by all generated documents
		// Foreign currencies are handled first because each foreign document subtracts its
		// local-currency counterpart from openPostingValues before the local-currency entries are
		// listed.
		generatedDocs.addAll(generateDocsForForeignCurrencies(oldAccountingPeriod, newAccountingPeriod, openPostingValues, clenDph));
		generatedDocs.addAll(generateDocsForDomesticCurrency(oldAccountingPeriod, newAccountingPeriod, openPostingValues, clenDph));
		saveGeneratedDocs(generatedDocs);
	}

	private List<? extends Doklad> generateDocsForDomesticCurrency(UcetniObdobi oldAccountingPeriod,
			UcetniObdobi newAccountingPeriod, OpenPostingValues openPostingValues, ClenDph clenDph) throws WSBusinessException {
		final List<DoklInt> generatedDocs = new ArrayList<>();
		Mena localCurrency = getGeneratedDocBL().getUctoProject().getZaklMena();
		List<OpenPostingItem> withLocalCurrency = openPostingValues.getWithLocalCurrency(localCurrency);
		// One local-currency document holds an item for each entry; when there are no entries, no
		// document is made.
		if (!withLocalCurrency.isEmpty()) {
			final DoklInt generatedDoc = createDocumentHeader(localCurrency,
					newAccountingPeriod.getPlatiOdData(), openTypDokl, clenDph);
			generatedDocs.add(generatedDoc);
			generatedDoc.setPopis(bl.getLabelTitle("openingPostingDocument", "Konečný stav účtů %p", oldAccountingPeriod.getKod()));
			createDocumentItems(generatedDoc, withLocalCurrency, oldAccountingPeriod);

			// Totals are recomputed from the new items before the document is validated.
			getGeneratedDocBL().refreshAllSumyByPolozky(generatedDoc);
			getGeneratedDocBL().validate(generatedDoc);
		}
		return generatedDocs;
	}

	private List<? extends Doklad> generateDocsForForeignCurrencies(UcetniObdobi oldAccountingPeriod,
			UcetniObdobi newAccountingPeriod, OpenPostingValues openPostingValues, ClenDph clenDph) throws WSBusinessException {
		final List<DoklInt> generatedDocs = new ArrayList<>();
		Mena localCurrency = getGeneratedDocBL().getUctoProject().getZaklMena();
		// One document is created per foreign entry. Its description carries the old period code,
		// the currency code and the centre code (empty without a centre), and the header centre is
		// set to the entry's centre.
		for (OpenPostingItem value : openPostingValues.getByForeignCurrencies(localCurrency)) {
			Mena currency = value.getMena();
			DoklInt generatedDoc = createDocumentHeader(currency, newAccountingPeriod.getPlatiOdData(), openTypDokl, clenDph);
			generatedDocs.add(generatedDoc);
			generatedDoc.setPopis(bl.getLabelTitle("openingPostingDocumentCurr", "Konečný stav účtů %p (%p, %p)",
					oldAccountingPeriod.getKod(),
					currency.getKod(),
					WSUtils.getKodOrDefault(value.getStredisko(), "")));
			generatedDoc.setStredisko(value.getStredisko());

			// The local-currency entry with the same account, contra account and centre supplies
			// the item's base amount, while the foreign entry supplies its currency amount.
			OpenPostingItem localCurrencyValue = openPostingValues.findOrNew(value.getUcet(), value.getProtiUcet(), value.getStredisko(), localCurrency);
			createDocumentItem(generatedDoc, localCurrencyValue, value, oldAccountingPeriod);
			getGeneratedDocBL().refreshAllSumyByPolozky(generatedDoc);
			// The exchange rate is set only after the sums have been refreshed from the single
			// item.
			setExchangeRate(generatedDoc);
			getGeneratedDocBL().validate(generatedDoc);

			// Subtracting the local counterpart here takes that base amount out of the pool before
			// the local-currency document is built.
			openPostingValues.substract(localCurrencyValue);
		}
		return generatedDocs;
	}

	private void saveGeneratedDocs(List<? super Doklad> generatedDocs) throws WSDaoException {
		// Documents from both groups are created together, after every one has been built and
		// validated.
		getGeneratedDocBL().create(generatedDocs.toArray(DoklInt[]::new));
	}

	/**
	 * The rate multiplier is taken from the document currency. If setKurzByCastky leaves the rate
	 * or the multiplier at zero, both are reset to 1.0.
	 */
	private void setExchangeRate(DoklInt generatedDoc) {
		double kurzMnozstvi = generatedDoc.getMena().getKurzMnozstvi();
		generatedDoc.setKurzMnozstvi(kurzMnozstvi);
		getGeneratedDocBL().setKurzByCastky(generatedDoc);
		if (generatedDoc.getKurz() == 0 || generatedDoc.getKurzMnozstvi() == 0) {
			generatedDoc.setKurz(1.0);
			generatedDoc.setKurzMnozstvi(1.0);
		}
	}

	private void initSettings(UcetniObdobi newAccountingPeriod) throws WSDaoException {
		// The settings used are those valid at the first date of the new period.
		Nastaveni nastaveni = ((UctoProject) getVoBL().getProject()).getNastaveni(newAccountingPeriod.getPlatiOdData());
		openAccountGeneral = nastaveni.getUcetPocStavRozvaha();
		openAccountDebtor = nastaveni.getUcetPocStavDluznik();
		openAccountCreditor = nastaveni.getUcetPocStavVeritel();
		openTypDokl = nastaveni.getTdPocatecniStavUctu();
	}

	private void createDocumentItems(DoklInt generatedDoc, List<OpenPostingItem> values, UcetniObdobi oldAccountingPeriod) throws WSBusinessException {
		for (OpenPostingItem value : values) {
			createDocumentItem(generatedDoc, value, null, oldAccountingPeriod);
		}
	}

	/**
	 * currencyValue is null for the local-currency document. For foreign documents, value holds
	 * the local base amount and currencyValue holds the foreign amount.
	 */
	private void createDocumentItem(DoklInt generatedDoc, OpenPostingItem value, OpenPostingItem currencyValue, UcetniObdobi oldAccountingPeriod)
			throws WSBusinessException {
		PolDoklBLImpl<PolDokl> polDoklBL = (PolDoklBLImpl<PolDokl>) getGeneratedDocBL().getPolDoklBL();
		PolDokl polDokl = polDoklBL.newPolDoklInstance(generatedDoc);
		polDoklBL.initNewVoDefaults(polDokl, "typPolozky.ucetni");
		// The kop flags are in place before copyDefaultsFromDoklad runs. The accounts, centre,
		// zakazka and cinnost are then set explicitly below.
		polDokl.setDirty(true);
		polDokl.setKopZklMdUcet(false);
		polDokl.setKopZklDalUcet(false);
		polDokl.setKopDphMdUcet(false);
		polDokl.setKopDphDalUcet(false);
		polDokl.setKopClenDph(true);
		polDokl.setKopClenKonVykDph(true);
		polDokl.setKopStred(false);
		polDokl.setKopZakazku(false);
		polDokl.setKopCinnost(false);
		polDokl.setKopTypUcOp(true);
		polDokl.setKopDatUcto(true);
		polDokl.setKopKlice(true);
		polDokl.setUcetni(true);
		polDoklBL.copyDefaultsFromDoklad(polDokl, generatedDoc, false);
		polDokl.setTypCenyDphK(null);
		polDoklBL.getUctoProject().fillNazvyAbc(polDokl, "openPostingDocItem", "Konečný stav účtu %p (%p)",
				oldAccountingPeriod.getKod(),
				value.getUcet());

		Set<PolDokl> polozky = generatedDoc.getPolozkyDokladu();
		// Items are numbered in insertion order starting at 1.
		polDokl.setCisRad(polozky.size() + 1);
		// The item uses the document's exempt VAT rate with a zero rate, and the VAT accounts are
		// cleared below.
		polDokl.setSazbaDph(generatedDoc.getSazbaDphOsv());
		polDokl.setTypSzbDphK("typSzbDph.dphOsv");
		polDokl.setSzbDph(0);
		// A negative value in either amount negates both amounts and swaps the debit and credit
		// accounts. For example, value -500 with account A and contra account B becomes 500, with
		// B on debit and A on credit.
		boolean swapAccounts = WSMath.isNeg(value.getZkl()) || currencyValue != null && WSMath.isNeg(currencyValue.getZkl());
		polDokl.setSumZkl(WSMath.roundAmountDbl(swapAccounts ? value.getZkl().negate() : value.getZkl()));
		if (currencyValue != null) {
			polDokl.setSumZklMen(WSMath.roundAmountDbl(swapAccounts ? currencyValue.getZkl().negate() : currencyValue.getZkl()));
		}
		polDokl.setZklMdUcet(swapAccounts ? value.getProtiUcet() : value.getUcet());
		polDokl.setZklDalUcet(swapAccounts ? value.getUcet() : value.getProtiUcet());
		polDokl.setDphMdUcet(null);
		polDokl.setDphDalUcet(null);
		polDokl.setStredisko(value.getStredisko());
		polDokl.setCinnost(null);
		polDokl.setZakazka(null);

		polDoklBL.validate(polDokl);
		generatedDoc.addPolDokl(polDokl);
	}

	/**
	 * Existing opening documents of the new period are added and the pool is negated, then the old
	 * period's balance-account turnovers are added, leaving per key the amount still to post. For
	 * example, a net turnover of 1000 against an existing document of 600 gives -600 + 1000 = 400.
	 */
	private OpenPostingValues calculateValues(UcetniObdobi oldAccountingPeriod, UcetniObdobi newAccountingPeriod) throws WSDaoException {
		final OpenPostingValues openPostingValues = new OpenPostingValues();
		final ObratBLImpl obratBL = ObratBLImpl.instance(getVoBL());
		final DoklIntBLImpl doklIntBL = getGeneratedDocBL();
		Mena localCurrency = doklIntBL.getUctoProject().getZaklMena();

		final List<DoklInt> existingDocs = doklIntBL.readOpeningPostingsDocuments(newAccountingPeriod);
		for (DoklInt doc : existingDocs) {
			openPostingValues.addDocument(doc, localCurrency);
		}

		// Negate in order to counter existing opening docs during subtraction with obraty
		openPostingValues.negate();

		final List<Obrat> oldTurnovers = obratBL.readBalanceTypeAccounts(oldAccountingPeriod);
		for (Obrat obrat : oldTurnovers) {
			openPostingValues.addTurnover(obrat, localCurrency, getOpenPostingAccount(obrat.getUcet()));
		}

		return openPostingValues;
	}

	private DoklIntBLImpl getGeneratedDocBL() {
		return (DoklIntBLImpl) getVoBL(UctoFormConstants.INT_DOKL_ID);
	}

	/**
	 * Debtor accounts pair with the debtor opening account, creditor accounts with the creditor
	 * one, and all others with the general balance-sheet account. The debtor test is checked
	 * first.
	 */
	private Ucet getOpenPostingAccount(Ucet account) {
		UcetBLImpl ucetBL = UcetBLImpl.instance(bl);
		if (ucetBL.isDebtor(account)) {
			return openAccountDebtor;
		} else if (ucetBL.isCreditor(account)) {
			return openAccountCreditor;
		} else {
			return openAccountGeneral;
		}
	}

	/**
	 * Loads the settings fields, so it must run before the values are calculated. Missing settings
	 * are collected and reported together in one exception, one message per line. The document
	 * series is checked only when a document type is set.
	 */
	public void validateOpenPostingsSettings(UcetniObdobi newAccountingPeriod) throws WSDaoException, WSBusinessException {
		initSettings(newAccountingPeriod);
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		List<String> errors = new ArrayList<>();
		BiConsumer<String, Object> checkEmptyObject = (property, obj) -> {
			if (obj == null) {
				errors.add(getVoBL().getMessage("openPostMissingSettingsObject",
						"Nelze vytvořit pomocný interní doklad pro počátky na účtech, je potřeba nejprve v nastavení firmy vyplnit %p.",
						nastaveniBL.getPropertyTitle(property)));
			}
		};
		checkEmptyObject.accept("ucetPocStavRozvaha", openAccountGeneral);
		checkEmptyObject.accept("ucetPocStavDluznik", openAccountDebtor);
		checkEmptyObject.accept("ucetPocStavVeritel", openAccountCreditor);
		checkEmptyObject.accept("tdPocatecniStavUctu", openTypDokl);
		if (openTypDokl != null) {
			if (getGeneratedDocBL().getRadu(openTypDokl, TYP_POHYBU) == null) {
				errors.add(getVoBL().getMessage("openPostMissingSeries",
						"Nelze vytvořit pomocný interní doklad pro počátky na účtech, je potřeba nejprve zvolit jeho řadu v typu dokladu."));
			}
		}
		if (!errors.isEmpty()) {
			throw new WSBusinessException(String.join("\n", errors));
		}
	}

	/**
	 * The header is locked, every date set here gets the given date, and VAT rates are refreshed
	 * for that date. fillDokladTypemDokladu runs first, and the type and description set after it
	 * take precedence; the currency is set last.
	 */
	private DoklInt createDocumentHeader(Mena mena, Calendar date, TypDokl openTypDokl, ClenDph clenDph) throws WSBusinessException {
		DoklIntBLImpl docBL = getGeneratedDocBL();
		DoklInt doklad = docBL.newVoInstance();
		docBL.initNewVoDefaults(doklad);
		doklad.setZamekK("zamek.zamceno");
		doklad.setUcetni(true);
		doklad.setDatUcto(date);
		doklad.setDuzpUcto(date);
		doklad.setDuzpPuv(date);
		doklad.setDatVyst(date);
		doklad.setDatSplat(date);
		doklad.setDatSazbyDph(date);
		doklad.setBezPolozek(false);
		doklad.setTypUcOp(null);
		docBL.fillDokladTypemDokladu(doklad, openTypDokl);
		doklad.setTypDokl(openTypDokl);
		doklad.setPopis(openTypDokl.getPopis());
		doklad.setClenKonVykDph(null);
		doklad.setClenDph(clenDph);
		doklad.setVarSym(null);
		docBL.refreshSazbyDph(doklad, date);
		doklad.setMena(mena);
		return doklad;
	}

	/**
	 * Looks up the VAT classification via findClenDphBezVlivu for TYP_POHYBU, with both other
	 * criteria null.
	 */
	private ClenDph getClenDph() throws WSDaoLocalizedException { // TODO move to some utility BL
		ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
		return clenDphBL.findClenDphBezVlivu(TYP_POHYBU, null, null);
	}

	private WSValueObjectBL<?> getVoBL() {
		return bl;
	}

	private WSValueObjectBL<?> getVoBL(int formId) {
		return getVoBL().getVoBL(formId);
	}

}

/*
 * Builds late-payment penalty invoices, one per customer firm, with one accounting item per
 * overdue invoice whose amount is a daily percentage of the unpaid balance over the penalty
 * period. generujPenalizace loads the invoices, either by the given ids or through a DAO query for
 * invoices unpaid as of datumDo. It also loads their payments, groups invoices by firm and
 * payments by invoice id, then calls generujPenalizaci once per firm. That call fills the header
 * and items and, in one business transaction, creates the penalty invoice and updates the
 * penalized invoices, whose datPenale it has moved to datumDo. Validation, DAO and business
 * failures are caught per firm and collected in errorList, so one failing firm does not stop the
 * others.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.dok.DoklFakDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.SazbaDph;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class GeneracePenaleHelper {

	private UctoProject project;
	/**
	 * Percent charged per day on the unpaid balance; with 2.5, an unpaid 1000 over 10 days gives
	 * 10 * 0.025 * 1000 = 250.
	 */
	private double procentoPenale = 2.5d;
	/**
	 * Replaced by a new list at the start of each generujPenalizace call and appended to by
	 * zpracujChybu, so it holds only the last run's errors.
	 */
	private List<String> errorList;

	/**
	 * One payment as returned by the DAO: idDoklFak links it to an invoice in prepareUhrady,
	 * castka lowers the balance, and datVyst decides whether it falls before or inside the penalty
	 * period; idMeny is not read here.
	 */
	public static class ResultUhrady {
		public int idDoklFak;
		public double castka;
		public int idMeny;
		public Calendar datVyst;
	}

	/**
	 * Interni trida pro vypocet penale
	 * 
	 */
	public static class ResultPenale {
		/**
		 * One stretch of the penalty period with a constant balance: zbyvaUhradit is owed for
		 * pocetDni days from datumOd; datumDo is not set anywhere here.
		 */
		public double zbyvaUhradit;
		public int pocetDni;
		public Calendar datumOd;
		public Calendar datumDo;
	}

	public GeneracePenaleHelper(UctoProject project) {
		super();
		this.project = project;
	}

	/**
	 * Chains to the other constructor so project is set first, then overrides the default daily
	 * rate.
	 */
	public GeneracePenaleHelper(UctoProject project, double procentoPenale) {
		this(project);
		this.procentoPenale = procentoPenale;
	}

	/**
	 * Metoda najde prvni typ dokladu typu faktura pro zapis penalizace.
	 * 
	 * @throws WSDaoException
	 */
	private TypDokl najdiTenNejlepsiTypDokl(TypDoklBLImpl typDoklBL) throws WSDaoException {
		WSFilters.WSFilter filter = null;
		// Used only when the caller passes no penalty document type; the first type whose code is
		// the invoice type wins.
		filter = WSFilters.eq("typDoklK", "typDokladu.faktura");
		return typDoklBL.findFirstTO(filter);
	}

	/**
	 * Metoda vygeneruje penalizacni faktury k fakturam k penalizaci, jednu pro
	 * kazdou firmu. Pokud jsou zadana id faktur, penalizuji se tyto faktury,
	 * jinak se nactou nezaplacene faktury k datumDo.
	 * 
	 * @throws WSDaoException
	 */
	public List<DoklFak> generujPenalizace(Calendar datumOd, Calendar datumDo, TypDokl typDoklPenale,
			List<Integer> fakturyKPenalizaciIds) throws WSDaoException {
		errorList = new ArrayList<String>();
		List<DoklFak> result = new ArrayList<DoklFak>();
		// This BL only reads invoices and payments and is closed in the finally block; each firm's
		// save uses its own BL created in generujPenalizaci.
		DoklFakBLImpl doklFakBL = (DoklFakBLImpl) WSBLFactory.createBL(UctoFormConstants.FAV_AKT_ID,
				project);
		List<DoklFak> fakturyKPenalizaci = null;

		try {
			// Explicit ids take precedence, so datumDo then plays no part in choosing invoices,
			// though it still bounds the payments read.
			if (fakturyKPenalizaciIds != null && !fakturyKPenalizaciIds.isEmpty()) {
				fakturyKPenalizaci = doklFakBL.readTO(WSFilters.in(
						"id", fakturyKPenalizaciIds));
			} else {
				// A null contract set puts no contract restriction on the query.
				fakturyKPenalizaci = readFakturyKPenalizaci(doklFakBL, datumDo, null);
			}

			// neexistuji faktury pro penalizaci
			if (fakturyKPenalizaci == null || fakturyKPenalizaci.isEmpty()) {
				// Returns an empty list, not null, and errorList stays empty.
				return result;
			}

			// precteme uhrady vsech kandidatu
			List<ResultUhrady> uhrady = readUhradyFakturKPenalizaci(doklFakBL, datumDo,
					fakturyKPenalizaci);

			// Invoices without a firm end up under the null key, and their penalty invoice is then
			// built without setting a firm.
			Map<Adresar, List<DoklFak>> mapaFakturKPenalizaci = prepareFakturyKPenalizaciDleFirmy(fakturyKPenalizaci);
			// Every invoice gets an entry, with an empty list when it has no payments.
			Map<Integer, List<ResultUhrady>> mapaUhrad = prepareUhrady(fakturyKPenalizaci, uhrady);

			for (Adresar firma : mapaFakturKPenalizaci.keySet()) {
				List<DoklFak> listFakturKPenalizaci = mapaFakturKPenalizaci.get(firma);
				// A null result means the firm's error was recorded; an IllegalArgumentException
				// from an invoice lacking the needed dates is not caught there and ends the whole
				// run.
				DoklFak persistedPenalizace = generujPenalizaci(null, listFakturKPenalizaci,
						datumOd, datumDo, typDoklPenale, firma, mapaUhrad);
				if (persistedPenalizace != null) {
					result.add(persistedPenalizace);
				}
			}
		} finally {
			if (doklFakBL != null) {
				doklFakBL.close();
			}
		}
		return result;
	}

	/**
	 * Pokud <code>null == penalizacniFaktura</code>, pak je vygenerována nová
	 * penalizacni faktura.
	 */
	private DoklFak generujPenalizaci(DoklFak penalizacniFaktura,
			List<DoklFak> listFakturKPenalizaci, Calendar datumPenalizaceOd,
			Calendar datumPenalizaceDo, TypDokl typDokl, Adresar firma, Map<Integer, List<ResultUhrady>> mapaUhrad) {

		// Each firm gets its own service and BL, both closed in the outer finally whatever the
		// outcome.
		WSBaseService bs = new WSBaseService(UctoFormConstants.FAV_AKT_ID, null, project);
		final DoklFakBLImpl doklFakBL = (DoklFakBLImpl) bs.getMasterVoBL();
		DoklFak persistedDoklad = null;
		boolean persistResult = false;
		try {
			try {
				TypDokl typDoklPenale = null;
				if (typDokl == null) {
					typDoklPenale = najdiTenNejlepsiTypDokl(doklFakBL.getTypDoklBL());
				} else {
					// A passed type is reloaded by id, so only its id is read from the argument.
					typDoklPenale = doklFakBL.getTypDoklBL().findByPk(typDokl.getId());
				}

				WSFilters.WSFilter filter = WSFilters.in("id", listFakturKPenalizaci);
				// The invoices are read again here, and these copies are the ones whose datPenale
				// is changed and which persistTx updates.
				final List<DoklFak> penalizovaneFaktury = doklFakBL.readTO(filter);

				/*
				 * Hlavicku je potreba menit pouze pokud je penalizacni faktura
				 * nove vytvorena
				 */
				boolean bMenitHlavicku = false;
				// A new invoice gets defaults and a full header; an existing one keeps its header
				// and only receives new items.
				if (penalizacniFaktura == null) {
					penalizacniFaktura = doklFakBL.newVoInstance();
					doklFakBL.initNewVoDefaults(penalizacniFaktura);
					bMenitHlavicku = true;
				}

				penalizacniFaktura = fillPenalizacniFakturu(penalizacniFaktura,
						penalizovaneFaktury, datumPenalizaceOd, datumPenalizaceDo, doklFakBL,
						typDoklPenale, firma, mapaUhrad, bMenitHlavicku);

				final DoklFak dokladProUlozeni = penalizacniFaktura;

				// persistTx runs inside doBusinessTask, so creating the penalty invoice and
				// updating the penalized invoices happen in one transaction.
				persistedDoklad = doklFakBL
						.doBusinessTask(new WSBusinessTxTask<DoklFak>() {

							public DoklFak execute() throws WSBusinessException, WSDaoException {
								return persistTx(dokladProUlozeni, penalizovaneFaktury, doklFakBL);
							}
						});
				if (persistedDoklad != null) {
					persistResult = true;
				}
			} finally {
				// pri neulozeni se cislo dokladu vrati zpet do rady
				if (!persistResult && penalizacniFaktura != null && penalizacniFaktura.getRada() != null
						&& penalizacniFaktura.getPolozkaRady() != null) {
					// Runs in the inner finally, so the document number reserved for the new
					// invoice goes back to its series both when saving returns null and when an
					// exception is on its way to the catch blocks below.
					doklFakBL.putBackCisloDokladu(penalizacniFaktura);
				}
			}

		} catch (WSValidationException ex) {
			// The message gets the firm code and the penalty invoice code, if any; the method then
			// returns null for this firm.
			zpracujChybu(firma, penalizacniFaktura, ex.getLocalizedMessage());
		} catch (WSDaoException ex) {
			zpracujChybu(firma, penalizacniFaktura, ex.getLocalizedMessage());
		} catch (WSBusinessException ex) {
			zpracujChybu(firma, penalizacniFaktura, ex.getLocalizedMessage());
		} finally {
			if (doklFakBL != null) {
				doklFakBL.close();
			}
			if (bs != null) {
				bs.close();
			}
		}

		return persistedDoklad;

	}

	/**
	 * The penalty invoice is created before the penalized invoices are updated, and the same
	 * object passed in is returned.
	 */
	private DoklFak persistTx(DoklFak penalizacniFaktura, List<DoklFak> penalizovaneFaktury,
			DoklFakBLImpl dokladBL) throws WSValidationException, WSStaleStateException,
			WSDaoException {

		if (penalizacniFaktura != null) {
			dokladBL.create(penalizacniFaktura);
		}

		for (DoklFak penalizovanaFaktura : penalizovaneFaktury) {
			dokladBL.update(penalizovanaFaktura);
		}

		return penalizacniFaktura;
	}

	public DoklFak fillPenalizacniFakturu(DoklFak doklad, List<DoklFak> fakturyKPenalizaci,
			Calendar datumPenalizaceOd, Calendar datumPenalizaceDo,
			DoklFakBLImpl dokladBLImpl, TypDokl typDokl, Adresar firma,
			Map<Integer, List<ResultUhrady>> mapaUhrad, boolean bMenitHlavicku) throws WSBusinessException {

		// Issue date becomes the end of the penalty period; each header setter is followed by
		// postValidate for that field with a null old value.
		if (bMenitHlavicku) {
			doklad.setDatVyst(datumPenalizaceDo);
			dokladBLImpl.postValidate("datVyst", null, datumPenalizaceDo, doklad);
			dokladBLImpl.fillDokladTypemDokladu(doklad, typDokl);

			if (firma != null) {
				doklad.setFirma(firma);
				dokladBLImpl.postValidate("firma", null, firma, doklad);
			}
		}

		generujPenalizacniPolozky(doklad,
				dokladBLImpl, fakturyKPenalizaci, datumPenalizaceOd,
				datumPenalizaceDo, mapaUhrad);

		// Sums are recomputed from the items first, so the zero check below sees the penalty
		// total.
		dokladBLImpl.refreshAllSumyByPolozky(doklad);
		// doklad s nulovou celkovou castkou se oznaci jako uhrazeny
		if (doklad.getSumCelkem() == 0d) {
			// A firm whose invoices yield no item still gets an invoice with a zero total, which
			// is then marked as settled manually.
			if (doklad instanceof DoklFak) {
				DoklFak doklFak = doklad;
				doklFak.setStavUhrK("stavUhr.uhrazenoRucne");
			}
		}

		// A validation failure here propagates and stops the save before any transaction starts.
		dokladBLImpl.validate(doklad);

		return doklad;
	}

	/**
	 * Metoda prida k dokladu penalizacni polozky k fakturam, ktere je potreba
	 * penalizovat, a nastavi jim datum penalizace.
	 * 
	 * @throws WSValidationException
	 * @throws WSDaoException
	 * 
	 */
	private List<PolDokl> generujPenalizacniPolozky(Doklad doklad, DoklFakBLImpl dokladBLImpl,
			List<DoklFak> listFakturKPenalizaci, Calendar datumPenalizaceOd,
			Calendar datumPenalizaceDo, Map<Integer, List<ResultUhrady>> mapaUhrad) throws WSValidationException,
			WSDaoException {
		List<PolDokl> result = new ArrayList<PolDokl>();
		PolDoklBLImpl polDoklBL = (PolDoklBLImpl) dokladBLImpl.getPolDoklBL();
		PolDokl polDokl = null;
		List<ResultUhrady> uhradyPenalizovaneFaktury = null;
		for (DoklFak penalizovanaFaktura : listFakturKPenalizaci) {
			// The map is keyed by the ids of the first read, which match these reloaded invoices;
			// a missing entry is treated as no payments.
			uhradyPenalizovaneFaktury = mapaUhrad.get(penalizovanaFaktura.getId());
			polDokl = generujPenalizacniPolozku(doklad, penalizovanaFaktura, polDoklBL,
					datumPenalizaceOd, datumPenalizaceDo, uhradyPenalizovaneFaktury);
			// A null item means a penalty period of zero or fewer days; such an invoice is skipped
			// and its datPenale stays unchanged.
			if (polDokl != null) {
				polDoklBL.validate(polDokl);
				// Adding right away keeps the list size correct for the next item's cisRad;
				// datPenale is moved only for invoices that got an item, so the next run starts
				// from datumDo.
				doklad.getPolozkyDokladu().add(polDokl);
				// nastavim datum posledniho penalizovani k dane fakture
				penalizovanaFaktura.setDatPenale(datumPenalizaceDo);
			}
		}
		return result;
	}

	private PolDokl generujPenalizacniPolozku(Doklad doklad, DoklFak penalizovanaFaktura,
			PolDoklBLImpl polDoklBL, Calendar datumOd, Calendar datumDo, List<ResultUhrady> uhradyPenalizovaneFaktury) {
		PolDokl polDokl;
		polDokl = polDoklBL.newPolDoklInstance(doklad);
		String typPolozkyK = "typPolozky.ucetni";
		polDokl.setTypPolozkyK(typPolozkyK);
		polDoklBL.initAllPolDoklDefaults(polDokl, polDokl.getTypPolozkyK());

		Calendar datUhr = penalizovanaFaktura.getDatUhr();
		Calendar datSplat = penalizovanaFaktura.getDatSplat();
		Calendar datPenale = penalizovanaFaktura.getDatPenale();

		// datum od kdy chceme fakturu penalizovat, logika vychazi z datSplat a
		// datPenale, penalizuje se od
		// pozdejsiho z teto dvojice
		Calendar datumPenalizaceOd = null;
		// Start is the later of the due date and the last penalty date; for example, an invoice
		// due on day 5 already penalized up to day 20 starts on day 20, so no day is charged
		// twice.
		if (datPenale != null && datSplat != null) {
			if (WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, datSplat, datPenale) < 0) {
				// datum penalizace je pozadovanejsim, nez datum splatnosti
				datumPenalizaceOd = (Calendar) datPenale.clone();
			} else {
				// datum splatnosti je pozadovanejsim, nez datum penalizace
				datumPenalizaceOd = (Calendar) datSplat.clone();
			}
		} else if (datPenale != null) {
			datumPenalizaceOd = (Calendar) datPenale.clone();
		} else if (datSplat != null) {
			datumPenalizaceOd = (Calendar) datSplat.clone();
		} else {
			// Propagates as an unchecked exception that generujPenalizaci does not catch.
			throw new IllegalArgumentException("Neni vyplneno ani datSplat ani datPenale");
		}
		// zadane datumOd posune zacatek penalizace, pokud je pozdejsi
		if (datumOd != null
				&& WSCalendarUtil.diffCalendars(Calendar.DATE, datumPenalizaceOd, datumOd) < 0) {
			// The caller's start date can only move the start later, never earlier.
			datumPenalizaceOd = (Calendar) datumOd.clone();
		}

		// datum do kdy chceme fakturu penalizovat, logika vychazi z datUhr a
		// datumDo, penalizuje se do
		// dřívějšího z teto dvojice
		Calendar datumPenalizaceDo = null;
		// End is the earlier of the payment date and the requested end; an invoice paid on day 12
		// with datumDo on day 30 is penalized only up to day 12.
		if (datumDo != null && datUhr != null) {
			if (WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, datUhr, datumDo) < 0) {
				// datum uhrady je pozadovanejsim datem, nez datum do
				datumPenalizaceDo = (Calendar) datUhr.clone();
			} else {
				// datum do je pozadovanejsim datem, nez datum uhrady
				datumPenalizaceDo = (Calendar) datumDo.clone();
			}
		} else if (datUhr != null) {
			// tato faktura je zaplacena
			datumPenalizaceDo = (Calendar) datUhr.clone();
		} else if (datumDo != null) {
			datumPenalizaceDo = (Calendar) datumDo.clone();
		} else {
			throw new IllegalArgumentException("Neni vyplneno ani datUhr ani datumPenalizace");
		}

		// Starts from the full invoice total; payments reduce it below.
		double zbyvaUhradit = penalizovanaFaktura.getSumCelkem();
		penalizovanaFaktura.getSumCelkemMen();

		List<ResultUhrady> uhradyVObdobiPenalizace = new ArrayList<ResultUhrady>();
		if (uhradyPenalizovaneFaktury != null) {
			for (ResultUhrady resultUhrady : uhradyPenalizovaneFaktury) {
				// Payments up to and including the start day lower the opening balance; only later
				// payments split the period into segments.
				if (WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, resultUhrady.datVyst,
						datumPenalizaceOd) > 0) {
					uhradyVObdobiPenalizace.add(resultUhrady);
				} else {
					zbyvaUhradit -= resultUhrady.castka;
				}
			}
		}

		// Days between end and start; an end on or before the start yields no item.
		int pocetDni = (int) WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, datumPenalizaceDo,
				datumPenalizaceOd);
		if (pocetDni <= 0) {
			return null;
		}

		List<ResultPenale> penaleList = new ArrayList<ResultPenale>();
		ResultPenale penale = new ResultPenale();
		penale.zbyvaUhradit = zbyvaUhradit;
		penale.pocetDni = pocetDni;
		penale.datumOd = datumPenalizaceOd;
		penaleList.add(penale);
		// Each payment closes the current segment at the payment date and opens a new one, running
		// to the end, with the balance lowered by the payment. Payments are taken in the order
		// read, with no sorting here. With 1000 owed over days 1 to 11 and 400 paid on day 5, the
		// segments are 4 days at 1000 and 6 days at 600.
		for (ResultUhrady resultUhrady : uhradyVObdobiPenalizace) {
			penale.pocetDni = (int) WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR,
					resultUhrady.datVyst, penale.datumOd);
			double zbyvaUhraditFor = penale.zbyvaUhradit;
			penale = new ResultPenale();
			penale.datumOd = resultUhrady.datVyst;
			penale.pocetDni = (int) WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, datumPenalizaceDo,
					penale.datumOd);
			penale.zbyvaUhradit = zbyvaUhraditFor - resultUhrady.castka;
			penaleList.add(penale);
		}

		double penaleTuz = 0d;
		for (ResultPenale resultPenale : penaleList) {
			// With the example above and the rate 2.5, this gives 4 * 0.025 * 1000 + 6 * 0.025 *
			// 600 = 100 + 90 = 190.
			penaleTuz += (resultPenale.pocetDni * (procentoPenale / 100) * resultPenale.zbyvaUhradit);
		}

		// zvolim typ sazby dph
		String typSzbDphK = "typSzbDph.dphOsv";

		// The item uses the exempt VAT type and the document's exempt rate, so base and total both
		// equal the penalty and VAT is zero.
		polDokl.setTypSzbDphK(typSzbDphK);
		polDoklBL.postValidate("typSzbDphK", null, typSzbDphK, polDokl);
		// osvobozena sazba dph z dokladu
		SazbaDph sazba = doklad.getSazbaDphOsv();
		polDokl.setSazbaDph(sazba);
		polDoklBL.postValidate("sazbaDph", null, sazba, polDokl);

		// Rounded by the BL's rule for the sumZkl field before being set as both base and total.
		penaleTuz = MathBL.round(penaleTuz, "sumZkl", polDoklBL);
		polDokl.setSumCelkem(penaleTuz);
		polDokl.setSumZkl(penaleTuz);
		polDokl.setSumDph(0d);

		// Numbered after the items already on the document.
		polDokl.setCisRad(doklad.getPolozkyDokladu().size() + 1);
		// nastavim spravny nazev
		String[] langTypes = project.getLangsType();
		// Fills four name variants from project.getLangsType() positions 0 to 3, so that array
		// must have at least four entries; a null language code gives a null name.
		polDokl.setNazev(getNazevPolozky(langTypes[0], penalizovanaFaktura.getKod(),
				datumPenalizaceOd, datumPenalizaceDo, pocetDni));
		polDokl.setNazevA(getNazevPolozky(langTypes[1], penalizovanaFaktura.getKod(),
				datumPenalizaceOd, datumPenalizaceDo, pocetDni));
		polDokl.setNazevB(getNazevPolozky(langTypes[2], penalizovanaFaktura.getKod(),
				datumPenalizaceOd, datumPenalizaceDo, pocetDni));
		polDokl.setNazevC(getNazevPolozky(langTypes[3], penalizovanaFaktura.getKod(),
				datumPenalizaceOd, datumPenalizaceDo, pocetDni));
		return polDokl;
	}

	private String getNazevPolozky(String localeCode, String kodFaktury, Calendar datumOd,
			Calendar datumDo, int pocetDni) {
		if (localeCode == null) {
			return null;
		}
		// The bundle is chosen by language and by the project's legislation country; dates use the
		// MEDIUM format of that language's locale.
		WSBundle bundle = WSBundle.getBundle(localeCode, project.getLegislationCountryCode());
		SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(
				DateFormat.MEDIUM, new Locale(localeCode));
		// The four %p slots take, in order, the invoice code, the start and end dates and the day
		// count; the Czech template is passed as the default text.
		String nazev = bundle.getMessageTitle("penalizacePolozkaKFaktureZaObdobi", //$NON-NLS-1$
				"Penalizační položka - Penále k faktuře %p za období od %p do %p (%p dní)", //$NON-NLS-1$
				new Object[] { kodFaktury, formatter.format(datumOd.getTime()),
						formatter.format(datumDo.getTime()), Integer.valueOf(pocetDni) });
		return nazev;
	}

	/**
	 * Metoda najde nezaplacene faktury.
	 * 
	 * @throws WSDaoException
	 */
	public List<DoklFak> readFakturyKPenalizaci(DoklFakBLImpl doklFakBL, Calendar datum,
			Set<Integer> smlouvyIds) throws WSDaoException {
		// Wraps the BL's DAO; smlouvyIds may be null, as generujPenalizace passes.
		DoklFakDao dao = new DoklFakDao(doklFakBL.getDao());
		return dao.readFakturyProPenalizaci(datum, smlouvyIds);
	}

	/**
	 * Metoda nacte uhrady faktur k danemu datu.
	 * 
	 * @throws WSDaoException
	 */
	public List<ResultUhrady> readUhradyFakturKPenalizaci(DoklFakBLImpl doklFakBL, Calendar datum,
			List<DoklFak> fakturyKPenalizaci) throws WSDaoException {
		DoklFakDao dao = new DoklFakDao(doklFakBL.getDao());
		// Reads the payments up to the given date through the DAO.
		return dao.readUhradyKFakturam(datum);
	}

	/**
	 * Metoda vytvori mapovani faktur k jejich firme
	 * 
	 * @param fakturyKPenalizaci
	 *            list faktur ktere mohou byt generovany k penalizaci
	 */
	public Map<Adresar, List<DoklFak>> prepareFakturyKPenalizaciDleFirmy(List<DoklFak> fakturyKPenalizaci) {
		// Keys are the invoices' firm objects, so grouping follows Adresar equality, and a null
		// firm becomes a null key.
		Map<Adresar, List<DoklFak>> mapa = new HashMap<Adresar, List<DoklFak>>();
		for (DoklFak faktura : fakturyKPenalizaci) {
			Adresar firma = faktura.getFirma();
			List<DoklFak> fakturyKPenalizaciProFirmu = mapa.get(firma);
			if (fakturyKPenalizaciProFirmu == null) {
				fakturyKPenalizaciProFirmu = new ArrayList<DoklFak>();
			}
			fakturyKPenalizaciProFirmu.add(faktura);
			mapa.put(firma, fakturyKPenalizaciProFirmu);
		}
		return mapa;
	}

	/**
	 * Metoda vytvori mapovani faktur k id jejich smlouvy
	 * 
	 * @param fakturyKPenalizaci
	 *            list faktur ktere mohou byt generovany k penalizaci
	 */
	public Map<Integer, List<DoklFak>> prepareFakturyKPenalizaciDleSmlouvy(
			List<DoklFak> fakturyKPenalizaci) {
		Map<Integer, List<DoklFak>> mapa = new HashMap<Integer, List<DoklFak>>();
		for (DoklFak faktura : fakturyKPenalizaci) {
			Smlouva smlouva = faktura.getSmlouva();
			// Invoices without a contract are left out of the map.
			if (smlouva != null) {
				List<DoklFak> fakturyKPenalizaciProSmlouvu = mapa.get(smlouva.getId());
				if (fakturyKPenalizaciProSmlouvu == null) {
					fakturyKPenalizaciProSmlouvu = new ArrayList<DoklFak>();
				}
				fakturyKPenalizaciProSmlouvu.add(faktura);
				mapa.put(smlouva.getId(), fakturyKPenalizaciProSmlouvu);
			}
		}
		return mapa;
	}

	/**
	 * Prirazeni uhrad k fakturam k penalizaci podle id faktury.
	 * 
	 * @param fakturyKPenalizaci
	 * @param uhrady
	 */
	public Map<Integer, List<ResultUhrady>> prepareUhrady(List<DoklFak> fakturyKPenalizaci, List<ResultUhrady> uhrady) {
		Map<Integer, List<ResultUhrady>> result = new HashMap<Integer, List<ResultUhrady>>();

		// Compares each invoice with every payment, so the cost grows with invoices times
		// payments; each invoice id ends up with a list, possibly empty.
		for (DoklFak doklFak : fakturyKPenalizaci) {
			List<ResultUhrady> resultyUhrad = result.get(doklFak.getId());
			if (resultyUhrad == null) {
				resultyUhrad = new ArrayList<ResultUhrady>();
			}
			for (ResultUhrady uhrada : uhrady) {
				if (uhrada.idDoklFak == doklFak.getId()) {
					resultyUhrad.add(uhrada);
				}
			}
			result.put(doklFak.getId(), resultyUhrad);
		}
		return result;
	}

	/**
	 * Doplni chybu do seznamu chyb. Chyba se skladá "kod firmy : kod
	 * faktury : popis chyby"
	 * 
	 * @param firma
	 * @param faktura
	 * @param chyba
	 */
	private void zpracujChybu(Adresar firma, DoklFak faktura, String chyba) {
		if (errorList == null) {
			errorList = new ArrayList<String>();
		}
		// Yields e.g. "F1:P7:message", where either prefix is dropped when its object is null.
		String errMsg = (firma != null ? firma.getKod() + ":" : "") + (faktura != null ? faktura.getKod() + ":" : "") + chyba; //$NON-NLS-1$
		errorList.add(errMsg);
	}

	/**
	 * Null before the first generujPenalizace call; afterwards holds only the latest run's
	 * messages.
	 */
	public List<String> getErrorList() {
		return errorList;
	}

}

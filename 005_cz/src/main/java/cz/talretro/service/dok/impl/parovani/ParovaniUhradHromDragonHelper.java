/*
 * Runs automatic pairing of bank payments and credit notes against invoices as a background task
 * with a progress bar. processRun loads the IDs of unpaired incoming payments and of unpaid credit
 * notes, then processes the credit notes and after them the payments, in batches of 50. Each batch
 * opens a fresh service and closes it in a finally block. Each payment is tried against invoices
 * by EAN code, invoice number, variable symbol and bank account, in that order. Leftover amounts
 * split the payment into a coded copy, or end in an overpayment invoice or an advance tax
 * document. The business-layer fields are valid only while a service is open, init fills the
 * limits and document types, and a stopwatch drives the rate messages.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.cymebex.fixopia.Fixopia;
import cz.cymebex.fixopia.FixopiaIdentifier;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.dok.DoklFakDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladCopyUtil;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Task pro asynchronní automatického párování úhrad.
 */
public class ParovaniUhradHromDragonHelper extends WSRunnableTask {
	private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradHromDragonHelper.class);

	/**
	 * Number of IDs handled per opened service; processRun takes this many from the front of each
	 * ID list on each loop pass.
	 */
	private static final int BATCH_SIZE = 50;

	/**
	 * Document type for overpayment invoices; init sets it from parameters before each payment
	 * batch, or a caller sets it through setPreplTypDokl.
	 */
	private TypDokl preplTypDokl;
	/**
	 * Document type used to book a small shortfall that parujAuto writes off when it closes an
	 * invoice.
	 */
	private TypDokl zbytekTypDokl;
	/**
	 * Largest shortfall that parujAuto adds to the paid amount so the invoice counts as fully
	 * paid; larger gaps go to the partial-payment path.
	 */
	private double limitNedoplatek;
	/**
	 * Largest remaining payment amount for which vyresitPreplatek creates an overpayment invoice;
	 * anything above it leads to an advance tax document.
	 */
	private double limitPreplatek;
	/**
	 * Form id, filter and order from the caller; openService applies them to each new payment
	 * service.
	 */
	private int diFormId;
	private UctoProject project;
	private WSFilters.WSFilter diFilter;
	private IOrder[] diOrder;
	/**
	 * Resolved once in the constructor; getObdobiFilter reads it to decide whether an
	 * accounting-period filter is added.
	 */
	private ParovaniObdobi parovaniObdobi;
	/**
	 * Started only after data loading in processRun, so the rates and increments do not include
	 * the preparation time.
	 */
	private final StopWatch pairingStopWatch;
	/**
	 * Stopwatch time at the previous progress message; getPairingTimeIncrement measures the step
	 * from this value.
	 */
	private long lastIncrementTime = 0;

	/**
	 * Payment service; it is non-null only between openService and dispose.
	 */
	private WSBaseService service;
	/**
	 * Credit-note service; it is non-null only between openServiceDobr and disposeDobr.
	 */
	private WSBaseService serviceDobr;
	/**
	 * doklIntBL comes from the payment service and doklFakBL from the credit-note service, so each
	 * one is usable only while its own service is open.
	 */
	private DoklIntBLImpl doklIntBL;
	private DoklFakBLImpl doklFakBL;
	/**
	 * Shared by both service kinds; whichever open call ran last provides it, and either dispose
	 * method clears it.
	 */
	private UcetniObdobiBLImpl ucetniObdobiBL;

	/**
	 * Rebuilt on every open over that service's master business layer; either dispose method sets
	 * it to null.
	 */
	private ParovaniUhradHelper helper;
	/**
	 * Built over the payment DAO; loadDoklFaks uses it only for EAN-based invoice searches.
	 */
	private DoklFakDao doklFakDao;

	/**
	 * Stores the arguments; a pairing-period mode read from the parameter replaces the given
	 * default when it can be parsed.
	 */
	public ParovaniUhradHromDragonHelper(int formId, UctoProject project, WSFilters.WSFilter filter, IOrder[] order,
			ParovaniObdobi vychoziParovaniObdobi) {
		this.diFormId = formId;
		this.project = project;
		this.diFilter = filter;
		this.diOrder = order;
		this.parovaniObdobi = getParoSettingObdobiFromParam(vychoziParovaniObdobi);
		this.pairingStopWatch = new StopWatch();
		setIndeterminate(false); // progres bar se vykresluje podle property maximum
	}

	/**
	 * Alternativní konstruktor s výchozím ParovaniObdobi AKTUALNI_PREDCHOZI.
	 */
	public ParovaniUhradHromDragonHelper(int formId, UctoProject project, WSFilters.WSFilter filter, IOrder[] order) {
		this(formId, project, filter, order, ParovaniObdobi.AKTUALNI_PREDCHOZI);
	}


	/**
	 * Creates the credit-note service lazily and does nothing if it is already open. Its helper
	 * and period business layer replace any that the payment side created.
	 */
	protected void openServiceDobr() {
		if (serviceDobr == null) {
			serviceDobr = new WSBaseService(UctoFormConstants.DOKLFAK_MODULFREE_ID, null, project);
			this.doklFakBL = (DoklFakBLImpl) serviceDobr.getMasterVoBL();
			this.helper = new ParovaniUhradHelper(doklFakBL);
			this.ucetniObdobiBL = (UcetniObdobiBLImpl) doklFakBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		}
	}

	/**
	 * Closes the credit-note service and clears its objects, so the next openServiceDobr builds
	 * new ones; it also clears the shared helper and period business layer.
	 */
	public void disposeDobr() {
		if (serviceDobr != null) {
			serviceDobr.close();
			serviceDobr = null;
			doklFakBL = null;
			helper = null;
			ucetniObdobiBL = null;
		}
	}

	/**
	 * Creates the payment service from the caller's form id and puts the caller's filter and order
	 * on its master business layer before building the helper, the DAO and the period business
	 * layer.
	 */
	protected void openService() {
		if (service == null) {
			service = new WSBaseService(diFormId, null, project);
			doklIntBL = (DoklIntBLImpl) service.getMasterVoBL();
			doklIntBL.putSecondaryFilter(diFilter);
			doklIntBL.setOrder(diOrder);

			this.helper = new ParovaniUhradHelper(doklIntBL);
			this.doklFakDao = new DoklFakDao(doklIntBL.getDao());
			this.ucetniObdobiBL = (UcetniObdobiBLImpl) doklIntBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		}
	}

	/**
	 * Closes the payment service and clears every object derived from it, so the next batch starts
	 * from a new service.
	 */
	public void dispose() {
		if (service != null) {
			service.close();
			service = null;
			doklIntBL = null;
			this.helper = null;
			this.doklFakDao = null;
			this.ucetniObdobiBL = null;
		}
	}

	/**
	 * Returns the payment business layer, which is non-null only while a payment service is open.
	 */
	public DoklIntBLImpl getDoklIntBL() {
		return doklIntBL;
	}

	public void setDoklIntBL(DoklIntBLImpl doklIntBL) {
		this.doklIntBL = doklIntBL;
	}

	public ParovaniUhradHelper getHelper() {
		return helper;
	}

	public void setHelper(ParovaniUhradHelper helper) {
		this.helper = helper;
	}

	/**
	 * Metoda implementovaná předkem. Metoda spustí samotný task.
	 */
	@Override
	public void processRun() throws Throwable {
		// Both loads below open and close their own service, so no service stays open when the
		// batches start.
		setMessage(project.getBundle().getMessageTitle("parovaniUhradAuto.pripravaDat", "Probíhá příprava dat ..."));

		List<Integer> diList = loadDoklInts();
		List<Integer> dobrFakList = loadDoklFaksDobropis();

		int diListSize = diList.size();
		int dobrFakListSize = dobrFakList.size();
		int size = diListSize + dobrFakListSize;
		// The maximum equals the total document count, and each processed document adds one to the
		// progress.
		setMaximum(size);

		pairingStopWatch.start();
		// Counts the documents already handled in earlier batches, so the messages show the
		// position across the whole run.
		int offset = 0;
		// párují se dobropisy
		while (!dobrFakList.isEmpty()) {
			// getIdsBatch returns a view of the front of the list. Clearing it afterwards removes
			// those IDs from dobrFakList itself, which is how this loop ends; for example, 120 IDs
			// give batches of 50, 50 and 20.
			List<Integer> partList = getIdsBatch(dobrFakList);
			parujDavkuDobrFaks(partList, offset, size);
			offset += partList.size();
			partList.clear();
		}
		// párují se platby
		while (!diList.isEmpty()) {
			List<Integer> partList = getIdsBatch(diList);
			// After an interruption each remaining batch returns at its first check and is still
			// cleared, so both loops drain without further pairing.
			parujDavku(partList, offset, size);
			offset += partList.size();
			partList.clear();
		}

		pairingStopWatch.stop();
		// statistiky a výsledky
		final int mins = (int)pairingStopWatch.getTime() / (60000);
		final int secs = (int)pairingStopWatch.getTime() / 1000 % 60;
		final String duration = String.format("%02d:%02d", mins, secs);
		final int pairsPerMinute = ParovaniUhradHromHelper.getPairsPerMinute(pairingStopWatch, size);
		// The counts in this message are the sizes taken before the lists were drained.
		setMessage(project.getBundle().getMessageTitle("parovaniUhradAuto.statistika",
				"- zpracováno %p dokladů za [%p] ~ rychlostí %p / min\n- z toho %p dobropisů a %p plateb",
				new Object[]{size, duration, pairsPerMinute, dobrFakListSize, diListSize}));
	}

	/**
	 * Math.min makes the last batch shorter when fewer than 50 IDs remain. subList returns a view
	 * and not a copy, which processRun relies on when it clears the batch.
	 */
	private List<Integer> getIdsBatch(List<Integer> ids) {
		int batchSize = Math.min(ids.size(), BATCH_SIZE);
		return ids.subList(0, batchSize);
	}

	/**
	 * Spáruje jednu dávku plateb.
	 */
	protected void parujDavku(List<Integer> partList, int offset, int size) throws WSBusinessException {
		// service se otevírá a zavírá pro každou dávku zvlášť
		openService();
		// init runs inside try, so the service is still disposed when validation throws.
		try {
			// The parameters are read again for each batch because doklIntBL is created anew with
			// every service.
			init();
			parujAuto(partList, offset, size);
		} finally {
			dispose();
		}
	}

	/**
	 * Spáruje jednu dávku dobropisů.
	 */
	protected void parujDavkuDobrFaks(List<Integer> partList, int offset, int size) throws WSBusinessException {
		// Credit-note pairing needs no init; it uses only doklFakBL and the helper from the
		// credit-note service.
		openServiceDobr();
		try {
			parujAutoDobrFaks(partList, offset, size);
		} finally {
			disposeDobr();
		}
	}

	private ParamProvider params() {
		return project.getParamProvider();
	}

	/**
	 * Needs doklIntBL, so it may only run after openService. It keeps the validated overpayment
	 * and shortfall types and both limits in fields. The advance and advance-tax document types
	 * from settings are only validated, not stored.
	 */
	private void init() throws WSBusinessException {
		// Načtení výchozích parametrů pro výpočet automatického párování úhrady
		ParovaniUhradHromDragonValidator validator = new ParovaniUhradHromDragonValidator(doklIntBL);

		// TD pro přeplatek
		String typDoklPreplatek = params().getStringValue(ParamConstants.Parameter.PAROVANI_UHRAD_TYP_DOKL_PREPLATEK_DRGN);
		// The validator checks the configured codes and returns the document types used later by
		// parujAuto and vyresitPreplatek.
		preplTypDokl = validator.validateTypDoklPreplatek(typDoklPreplatek);

		// TD pro nedoplatek
		String typDoklNedoplatek = params().getStringValue(ParamConstants.Parameter.PAROVANI_UHRAD_TYP_DOKL_NEDOPLATEK_DRGN);
		zbytekTypDokl = validator.validateTypDoklNedoplatek(typDoklNedoplatek);

		// Limit max nedoplatku ...
		limitNedoplatek = params().getDoubleValue(ParamConstants.Parameter.PAROVANI_UHRAD_LIMIT_NEDOPLATEK_DRGN);

		// Limit max přeplatku
		limitPreplatek = params().getDoubleValue(ParamConstants.Parameter.PAROVANI_UHRAD_LIMIT_PREPLATEK_DRGN);

		// Kontrola, zda je definován a existuje TD záloha
		Nastaveni nastaveni = doklIntBL.getNastaveni(null);
		TypDokl tdZaloha = nastaveni.getTdObchodFavZal();
		validator.validateTypDoklZaloha(tdZaloha);

		// TD pro zálohový daňový doklad
		TypDokl zddTD = nastaveni.getTdFavZalohovyDanDokl();
		validator.validateTypDoklZdd(zddTD);

		LOG.trace("init(): preplTypDokl={}, zbytekTypDokl={}, limitNedoplatek={}, limitPreplatek={}, tdZaloha={}, zddTD={}",
				preplTypDokl, zbytekTypDokl, limitNedoplatek, limitPreplatek, tdZaloha, zddTD);
	}

	/**
	 * Jádro celého úkolu, kde jsou zhromažďována data a rozpoznáván jejich vztah.
	 *
	 * @throws WSBusinessException
	 */
	private void parujAuto(final List<Integer> diList, int offset, final int size) throws WSBusinessException {
		// The offset and size serve only for the progress text; the IDs come from the current
		// batch.
		LOG.debug("parujAuto(diList={}, offset={}, size={})", diList, offset, size);
		int i = 0;
		while (i < diList.size()) {
			// Interruption is checked before each document; the rest of the batch is left
			// untouched and no error is raised.
			if (isInterrupted()) {
				return;
			}
			// progres se zvyšuje před zpracováním dokladu
			setProgress(getProgress() + 1);
			// 1-based position across all batches; for example, the third item of the second batch
			// with 50 earlier credit notes gives 50 + 50 + 2 + 1 = 103.
			setMessage(createParujiMessage(offset + i + 1, size));
			final int id = diList.get(i);
			try {
				// Each payment runs as its own business task on the payment business layer.
				doklIntBL.doBusinessTask(() -> {
					parujAuto(id);
					return null;
				});
				// i grows only on success; any failure throws below and ends the whole task.
				i++;
			} catch (Exception e) {
				// The message uses the document code when the document can still be read,
				// otherwise "ID=" plus the number.
				String msg = "Selhalo zpracování úhrady " + getDoklIdSafely(doklIntBL, id) + ": " + WSUtils.getRootCauseMsg(e);
				LOG.error(e.getMessage(), e);
				throw new WSBusinessException(msg, e);
			}
		}
	}

	/**
	 * Párování dobropisů
	 */
	private void parujAutoDobrFaks(List<Integer> partList, int offset, int size) throws WSBusinessException {
		// Same loop as for payments, but over credit notes and the credit-note business layer; the
		// first failure ends the task.
		int i = 0;
		while (i < partList.size()) {
			if (isInterrupted()) {
				return;
			}
			setProgress(getProgress() + 1);
			setMessage(createParujiMessage(offset + i + 1, size));
			final int id = partList.get(i);
			try {
				doklFakBL.doBusinessTask(() -> {
					parujDobrFak(id);
					return null;
				});
				i++;
			} catch (Exception e) {
				String msg = "Selhalo zpracování dobropisu " + getDoklIdSafely(doklFakBL, id) + ": " + WSUtils.getRootCauseMsg(e);
				LOG.error(e.getMessage(), e);
				throw new WSBusinessException(msg, e);
			}
		}
	}

	/**
	 * Načte doklad pro získání kódu jen pokud to nehodí exception, jinak vrací "ID=###id###".
	 */
	private String getDoklIdSafely(DokladBL<? extends Doklad> bl, int id) {
		// Lookup errors are logged and swallowed, so building an error message cannot throw. A
		// missing or unreadable document gives "ID=" plus the id, for example "ID=1234".
		try {
			Doklad dokl = (Doklad) bl.findByPk(id);
			if (dokl != null) {
				return dokl.getKod();
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
		return "ID=" + id;
	}

	/**
	 * Párování platby na id (postupně podle EAN kódu, čísla faktury, variabilního symbolu a čísla účtu).
	 *
	 * @return vždy true
	 */
	protected boolean parujAuto(int idDoklInt) throws WSBusinessException {
		LOG.debug("parujAuto(idDoklInt={})", idDoklInt);
		// Mutable holder: when the inner parujAuto splits a payment, it stores the copy's id here,
		// so the later strategies and vyresitPreplatek work on the remainder copy.
		final AtomicInteger idDoklIn = new AtomicInteger(idDoklInt);

		// A strategy returns true when nothing is left to do (missing, already paired, blocked or
		// fully paired); false lets the next strategy try.
		if (parujAuto(idDoklIn, false, false, false, true)) { //1. EAN kód
			return true;
		}

		if (parujAuto(idDoklIn, false, true, false, false)) { //2. číslo faktury
			return true;
		}

		if (parujAuto(idDoklIn, true, false, false, false)) { //3. variabilní symbol
			return true;
		}

		if (parujAuto(idDoklIn, false, false, true, false)) { //4. číslo účtu
			return true;
		}

		// The guard avoids loading the document only to build a log line.
		if (LOG.isDebugEnabled()) {
			LOG.debug(printNesparovanoMessage(idDoklIn));
		}

		// přeplatek
		vyresitPreplatek(idDoklIn, idDoklInt);
		return true;
	}

	/**
	 * Vyřešení přeplatku: do limitu vytvoří doklad s přeplatkem, jinak zálohový daňový doklad.
	 *
	 * @param idDoklInt
	 * @param idDoklIntOrig
	 * @throws WSBusinessException
	 */
	protected void vyresitPreplatek(AtomicInteger idDoklInt, int idDoklIntOrig) throws WSBusinessException {
		LOG.debug("vyresitPreplatek(idDoklInt={}, idDoklIntOrig={})", idDoklInt, idDoklIntOrig);
		// Loads the current payment, which may be a split copy, and leaves it unchanged when it is
		// gone or already paired.
		DoklInt doklInt = loadDoklInt(idDoklInt.get());
		if (doklInt == null) return;
		if (doklInt.isSparovano()) return;

		// The amount still unpaired on the payment is treated as the overpayment.
		double preplatek = doklInt.getSumZbyvaSparovatUhradou();
		double celkem = doklInt.getSumCelkem();

		// Payments whose total is below 0.01, negative ones included, are left unchanged.
		if (celkem < 0.01) {
			return;
		}

		// The original payment is loaded because its paid invoices supply the counter account
		// below.
		DoklInt doklIntOrig = loadDoklInt(idDoklIntOrig);
		LOG.trace("doklIntOrig={}", doklIntOrig);

		// dohledáme firmu podle VS
		Adresar firma = findFirmaByEan(doklInt);
		// The company found by EAN is set only when the payment has none; at the next step it
		// still takes precedence over the payment's own company for the documents created here.
		if (firma != null && doklInt.getFirma() == null) {
			doklInt.setFirma(firma);
			doklIntBL.postValidate("firma", null, firma, doklInt);
		}
		firma = WSUtils.defaultIfNull(firma, doklInt.getFirma());

		LOG.debug("preplatek={}, limitPreplatek={}", preplatek, limitPreplatek);

		// With a limit of 10, a remainder of 7.5 gives an overpayment invoice, while 25, 0 or a
		// negative remainder goes to the advance tax document branch.
		if (preplatek > 0 && preplatek <= limitPreplatek) {
			// Difference of the overpayment type booked to its income series for the full
			// remaining amount.
			Rozdil prepl = Rozdil.zbytekRozdil(preplTypDokl, preplTypDokl.getRadaPrijem(), preplatek, doklIntBL);
			DoklFak preplDoklFak = doklIntBL.getParovaniUhrad().createDoklFakSPreplatkem(doklInt, null, firma, prepl);
			// The helper chooses the invoice form from the payment and the amount, and that form's
			// business layer creates the invoice.
			int dfFormId = helper.getPreplatekFormId(doklInt, preplatek);
			DoklFakBLImpl doklFakBL = (DoklFakBLImpl)doklIntBL.getVoBL(dfFormId);
			doklFakBL.create(preplDoklFak);
			VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl)doklIntBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
			// Links the new overpayment invoice to the payment for the overpaid amount.
			vazbaBL.createVazbuPP(preplDoklFak, doklInt, preplatek);

			// Marks the overpayment invoice as paid manually, sets the paid sum to its total and
			// the payment date to its issue date; the update below saves this.
			preplDoklFak.setStavUhrK("stavUhr.uhrazenoRucne");
			preplDoklFak.setJuhSum(preplDoklFak.getSumCelkem());
			preplDoklFak.setDatUhr(preplDoklFak.getDatVyst());

			doklIntBL.loadSparovaneFakturyUhradou(doklInt);
			// Only when the original payment has paid invoices: the first one's primary account
			// becomes the counter account, and the rounding revenue account from settings becomes
			// the primary account.
			if (!doklIntOrig.getUhrazeneDoklFak().isEmpty()) {
				// bere se první uhrazená faktura
				DoklFak doklFak = doklIntOrig.getUhrazeneDoklFak().iterator().next();
				Ucet newProtiUcet = doklFak.getPrimUcet();

				Ucet newPrimUcet = doklIntBL.getNastaveni(null).getUcetZaokrVynos();
				preplDoklFak.setPrimUcet(newPrimUcet);
				preplDoklFak.setProtiUcet(newProtiUcet);
				doklIntBL.postValidate("primUcet", preplDoklFak.getPrimUcet(), newPrimUcet, preplDoklFak);
				doklIntBL.postValidate("protiUcet", preplDoklFak.getProtiUcet(), newProtiUcet, preplDoklFak);
			}

			doklFakBL.update(preplDoklFak);

			doklInt.setSparovano(true); // přeplatek je vyřešen, platba je tím spárovaná
			doklIntBL.update(doklInt);
		} else {
			// An advance tax document is created only when a company is known and the payment is
			// income; otherwise the payment stays unpaired.
			if (firma == null) {
				return;
			}
			if (!"typPohybu.prijem".equals(doklInt.getTypPohybuK())) {
				return;
			}
			doklIntBL.createZDDWithoutQuestions(doklInt, firma);
			doklInt.setSparovano(true);
			doklIntBL.update(doklInt);
		}
	}

	/**
	 * Vyhledá firmu, jejíž EAN kód odpovídá VS platby.
	 */
	private Adresar findFirmaByEan(DoklInt doklInt) throws WSDaoException {
		// A blank variable symbol means there is nothing to look up.
		if (StringUtils.isBlank(doklInt.getVarSym())) {
			return null;
		}
		AdresarBLImpl adresarBL = (AdresarBLImpl)doklIntBL.getVoBL(UctoFormConstants.ADR_FIR_ID);
		// The variable symbol is trimmed and stripped of leading zeros, and the filter applies
		// ltrim with "0" to eanKod, so both sides are compared without leading zeros; for example,
		// VS "000123" matches EAN "0123".
		String vs = WSStringUtils.stripLeadingZeroes(WSStringUtils.trimToNull(doklInt.getVarSym()));
		WSFilters.WSFilter filter = WSFilters.eqFunction("eanKod", "ltrim", vs, new Object[]{"eanKod", "0"});
		// Only the first matching company is returned.
		return adresarBL.findFirstTOSql(filter, false);
	}

	/**
	 * Rozdělí platbu: z původní platby se odečte přeplatek a vytvoří se její kopie na částku přeplatku.
	 *
	 * @return id nově vytvořené kopie
	 */
	private int rozdelPlatbu(int idDoklInt, double preplatek, double celkem, DoklFak doklFak) throws WSBusinessException {
		LOG.debug("rozdelPlatbu(idDoklInt={}, preplatek={}, celkem={}, doklFak={})", idDoklInt, preplatek, celkem, doklFak);
		// kopie přijaté platby bez položek
		DoklInt doklInt = loadDoklInt(idDoklInt);
		DoklInt kopie = doklIntBL.newVoInstance();
		doklIntBL.initNewVoDefaults(kopie);
		doklIntBL.fillDokladTypemDokladu(kopie, doklInt.getTypDokl());
		doklIntBL.fillByBsp(kopie, doklInt.getBsp(), null, false);
		doklIntBL.copyDokladToDoklad(doklInt, kopie);
		DokladCopyUtil.copyDatumyFromDokladToDoklad(doklInt, kopie);
		// kód podle parametrů rozdělení, bere se první neexistující kód
		int cislic = params().getIntegerValue(ParamConstants.Parameter.PAROVANI_UHRAD_DRGN_ROZDELENI_POCET_CISLIC);
		int max = (int)Math.pow(10, cislic) - 1;
		String actKod = doklInt.getKod();
		// The loop starts at 2 to match the first suffix. Each candidate is derived from the last
		// taken code; for example, with prefix "-" and 2 digits, "B100" gives "B100-02", and if
		// that exists, "B100-03".
		for(int i = 2; i <= max; i++) {
			String kod = vygenerujNasledujiciKod(actKod);
			// Již generovaný kód ověřit, zda neexistuje
			if (doklIntBL.findByCode(kod) == null) {
				kopie.setKod(kod);
				break;
			} else {
				actKod = kod;
			}
			// ochrana proti nekonečné smyčce
			if (i == max) {
				String msg = "Nepodařilo se vygenerovat kód pro doklad rozdělené platby. Bylo dosaženo maximálního počtu ("+max+") dělení platby.";
				LOG.error(msg);
				throw new WSBusinessException(msg);
			}
		}
		// položky nejsou (mají se jen naplnit sumy/výpočet)
		kopie.setRada(null); // nemít zde řadu
		kopie.setPolozkaRady(null);
		// A description equal to the automatic "payment of document" text for this invoice is
		// cleared on the copy.
		String uhradaPopisAuto = doklIntBL.getLabelText("parovaniUhradUhradaDokladuC") + doklFak.getKod();
		if (uhradaPopisAuto.equals(kopie.getPopis())) {
			kopie.setPopis(null);
		}

		// Rozdělení rozdílu
		double ratio = preplatek / celkem;
		// Domácí Bez DPH
		kopie.setSumOsv(kopie.getSumOsv() * ratio);
		kopie.setSumZklZakl(kopie.getSumZklZakl() * ratio);
		kopie.setSumZklSniz(kopie.getSumZklSniz() * ratio);
		kopie.setSumZklSniz2(kopie.getSumZklSniz2() * ratio);
		doklInt.setSumOsv(doklInt.getSumOsv() - kopie.getSumOsv());
		doklInt.setSumZklZakl(doklInt.getSumZklZakl() - kopie.getSumZklZakl());
		doklInt.setSumZklSniz(doklInt.getSumZklSniz() - kopie.getSumZklSniz());
		doklInt.setSumZklSniz2(doklInt.getSumZklSniz2() - kopie.getSumZklSniz2());
		// Cizí Bez DPH
		kopie.setSumOsvMen(kopie.getSumOsvMen() * ratio);
		kopie.setSumZklZaklMen(kopie.getSumZklZaklMen() * ratio);
		kopie.setSumZklSnizMen(kopie.getSumZklSnizMen() * ratio);
		kopie.setSumZklSniz2Men(kopie.getSumZklSniz2Men() * ratio);
		doklInt.setSumOsvMen(doklInt.getSumOsvMen() - kopie.getSumOsvMen());
		doklInt.setSumZklZaklMen(doklInt.getSumZklZaklMen() - kopie.getSumZklZaklMen());
		doklInt.setSumZklSnizMen(doklInt.getSumZklSnizMen() - kopie.getSumZklSnizMen());
		doklInt.setSumZklSniz2Men(doklInt.getSumZklSniz2Men() - kopie.getSumZklSniz2Men());
		// Both documents have their amounts recalculated from currency and exchange rate after the
		// base sums change.
		doklIntBL.refreshCastkyByMenaAndKurz(doklInt);
		doklIntBL.refreshCastkyByMenaAndKurz(kopie);

		String msg = "Rozdělená platba, původní částka: " + WSFormatUtil.formatCurrency(doklInt.getSumCelkem());
		// poznámka o rozdělené platbě na kopii i na původní doklad
		if (WSValidationUtil.isBlank(kopie.getPoznam())) {
			kopie.setPoznam(msg);
			doklInt.setPoznam(msg);
		} else {
			kopie.setPoznam(kopie.getPoznam() + "\n" + msg);
			doklInt.setPoznam(doklInt.getPoznam() + "\n" + msg);
		}

		// datum vystavení rozděleného dokladu stejný jako u rodiče
		kopie.setDatVyst(doklInt.getDatVyst());
		kopie.setModul(doklInt.getModul());
		kopie.setTypDokl(doklInt.getTypDokl());
		// Předat typ pohybu z rodiče
		kopie.setTypPohybuK(doklInt.getTypPohybuK());
		kopie.setJakUhrK(doklInt.getJakUhrK());

		// The id is read after create, so it is the id the new copy receives.
		doklIntBL.create(kopie);
		return kopie.getId();
	}

	/**
	 * Vygeneruje odvozený kód podle vstupního kódu a parametrů rozdělení.
	 */
	public String vygenerujNasledujiciKod(String kod) throws WSBusinessException {
		LOG.debug("vygenerujNasledujiciKod(kod={})", kod);
		String rozdPrefix = params().getStringValue(ParamConstants.Parameter.PAROVANI_UHRAD_DRGN_ROZDELENI_PREFIX);
		int cislic = params().getIntegerValue(ParamConstants.Parameter.PAROVANI_UHRAD_DRGN_ROZDELENI_POCET_CISLIC);
		// Matches any text, then the quoted split prefix, then 1 to cislic digits at the end of
		// the whole code; for example, "B100-02" matches with prefix "-" and 2 digits.
		String regex = ".*?" + Pattern.quote(rozdPrefix) + "\\d{1," + cislic + "}";
		if (Pattern.matches(regex, kod)) {
			// The last occurrence is used, so earlier occurrences of the prefix stay part of the
			// base code.
			int i1 = kod.lastIndexOf(rozdPrefix);
			String s = kod.substring(i1 + rozdPrefix.length());
			try {
				// The number after the prefix is raised by one; "B100-02" becomes "B100-03".
				int i = Integer.parseInt(s) + 1;
				kod = kod.substring(0, i1) + getPostifx(rozdPrefix, cislic, i);
			} catch (NumberFormatException e) {
				String msg = "Kód dokladu [" + kod + "] obsahuje neočekávaný znak za '-'. Nelze vygenerovat kód pro doklad roztrž" +
						"ené platby.";
				LOG.error(msg, e);
				throw new WSBusinessException(msg);
			}
		} else {
			// kód nesmí být delší než 17 znaků
			if (kod.length() > 17) {
				String msg = "Kód dokladu [" + kod + "] je příliš dlouhé. Nelze vygenerovat kód pro roztrženou platbu.";
				LOG.error(msg);
				throw new WSBusinessException(msg);
			}
			kod = kod + getPostifx(rozdPrefix, cislic, 2);
		}
		return kod;
	}

	/**
	 * Prefix followed by the number zero-padded to cislic digits; ("-", 2, 3) gives "-03".
	 */
	protected String getPostifx(String rozdPrefix, int cislic, int i) {
		return String.format(rozdPrefix + "%0" + cislic + "d", i);
	}

	/**
	 * Vlastní párování plateb a uhrazených dokladů.
	 *
	 * @param idDoklInt   interní doklad (přijatá platba)
	 * @param bVarSym     true - párovat na variabilní symbol
	 * @param bKod        true - párovat na číslo faktury
	 * @param bUcet       true - párovat na číslo účtu
	 * @param bEankod     true - párovat na EAN
	 * @return true - pokud je zpracování platby ukončeno a další způsoby párování se nezkoušejí
	 */
	private boolean parujAuto(AtomicInteger idDoklInt, boolean bVarSym, boolean bKod, boolean bUcet, boolean bEankod) throws WSBusinessException {
		LOG.debug("parujAuto(idDoklInt={}, bVarSym={}, bKod={}, bUcet={}, bEankod={})", idDoklInt, bVarSym, bKod, bUcet, bEankod);
		DoklInt doklInt = loadDoklInt(idDoklInt.get());
		// Loads the payment by the holder's id, so after a split it works on the copy.
		if (doklInt == null) return true; // doklad neexistuje, není co párovat
		if (doklInt.isSparovano()) return true; // už je spárováno
		if (doklIntBL.isZakazanoParovaniVicePolozek(doklInt)) return true; // párování nelze provést

		// úvodní validace (a potřebná data k načtení firmy, pokud bude třeba)
		if (!validateDoklintBeforeQuery(doklInt, bVarSym, bKod, bUcet, bEankod)) {
			return false;
		}
		// The account strategy continues only when exactly one bank connection matches the account
		// and bank code. Its company is stored on the payment when the payment has none.
		if (bUcet) {
			BanSpojBLImpl banSpojBL = (BanSpojBLImpl)doklIntBL.getVoBL(UctoFormConstants.ADR_BAN_ID);
			WSFilters.WSFilter banUcet = WSFilters.and(WSFilters.eq("buc", doklInt.getBuc()), WSFilters.eq("smerKod", doklInt.getSmerKod()));
			List<BanSpoj> banSpojList = banSpojBL.readTO(banUcet, false);
			LOG.debug("Found {} BanSpoj records by doklIntBL.buc.", banSpojList.size());

			// pokud nenajdeme právě jeden účet, tak nebudeme nutit uživatele vybírat
			if (banSpojList.size() != 1) {
				return false;
			}

			// najdeme firmu z účtu a nastavíme na doklIntBL
			BanSpoj banSpoj = banSpojList.get(0);
			Adresar firma = banSpoj.getFirma();
			LOG.trace("doklInt: banspoj={}, firma={}", banSpoj, firma);

			if (firma != null && doklInt.getFirma() == null) {
				doklInt.setFirma(firma);
				doklIntBL.postValidate("firma", null, firma, doklInt);
				doklIntBL.update(doklInt);
			}
		}

		// seznam neuhrazených dokladů podle kritéria
		boolean bJenNeuhrazene = false;
		// EAN and account searches ask only for unpaid invoices; variable-symbol and
		// invoice-number searches load all of them and are filtered below.
		if (bEankod || bUcet) {
			bJenNeuhrazene = true;
		}
		List<DoklFak> doklFaksVse = loadDoklFaks(doklInt, bVarSym, bKod, bUcet, bEankod, bJenNeuhrazene);
		LOG.debug("Found {} DoklFak records.", doklFaksVse.size());

		if (doklFaksVse.isEmpty())
			return false;

		// The invoice-number search must find a unique invoice; more than one throws, which ends
		// the whole task.
		if (bKod && doklFaksVse.size() > 1) {
			String msg = "Interní číslo vydané faktury by mělo být unikátní.";
			LOG.warn(msg);
			throw new WSBusinessException(msg);
		}

		// pokud hledáme na více dokladů, tak budou tu firmu mít všechny stejnou
		if (bEankod || bVarSym) {
			Set<Integer> subjektId = new HashSet<>();
			for (DoklFak doklFak : doklFaksVse) {
				if (doklFak.getFirma() != null) {
					subjektId.add(doklFak.getFirma().getId());
				}
			}
			if (subjektId.size() > 1) {
				return false;
			}
		}

		// doplníme faktury firmy podle jejího EAN kódu
		if (bVarSym || bKod || bUcet) {
			// The company of the first candidate decides which EAN-based invoices are added; the
			// duplicates this creates are removed in the next step.
			Adresar firma = doklFaksVse.get(0).getFirma();
			if (firma != null && WSValidationUtil.isNotBlank(firma.getEanKod())) {
				doklFaksVse.addAll(loadDoklFaks(doklInt, firma.getEanKod()));
			}
		}

		// trocha filtrování - jen neuhrazené, bez duplicit
		List<DoklFak> doklFaksJenNeuhrazene = new ArrayList<>();
		Set<Integer> ids = new HashSet<>();
		for (DoklFak doklFak : doklFaksVse) {
			if (doklFak.getStavUhrK()==null || "stavUhr.castUhr".equals(doklFak.getStavUhrK())) {
				if (!ids.contains(doklFak.getId())) {
					ids.add(doklFak.getId());
					doklFaksJenNeuhrazene.add(doklFak);
				}
			}
		}
		if (doklFaksJenNeuhrazene.isEmpty()) {
			return false; // všechno bylo uhrazeno, nebo nic nebylo
		}

		// Records which strategy paired the payment; the EAN strategy uses the autoZak code.
		String jakUhrK = null;
		if (bVarSym) {
			jakUhrK = "jakUhrazeno.autoVs";
		} else if (bKod) {
			jakUhrK = "jakUhrazeno.autoKod";
		} else if (bEankod) {
			jakUhrK = "jakUhrazeno.autoZak";
		} else if (bUcet) {
			jakUhrK = "jakUhrazeno.autoBuc";
		}
		doklInt.setJakUhrK(jakUhrK);
		doklIntBL.update(doklInt); // nezbytně nutné

		// Invoices are handled in the loaded order: query results by issue date ascending, then
		// the invoices added by EAN.
		for (DoklFak doklFak : doklFaksJenNeuhrazene) {
			LOG.debug("Processing unpaid invoice: {}", doklFak);

			// vypočítáme
			double castkaUhrady = helper.calcParUhradu(doklInt, doklFak);
			double zbyvaUhrFak = helper.getZbyvaUhraditUhradou(doklFak);
			BigDecimal zbydeSparovatPoUhrade = WSMath.bd(helper.calcRozdil(doklInt, doklFak));
			double zbytekCastka = 0; // deklarováno mimo větev kvůli výpisu v chybové zprávě
			boolean bCastUhrada = false;
			// Example: 1000 left on the invoice, a payment of 998 and a limit of 5 give a
			// shortfall of 2. The invoice is paid at 1000 and -2 is booked to the shortfall type.
			// A shortfall of 10 exceeds the limit and goes to the partial-payment path.
			double nedoplaceno = WSMath.roundFraction(zbyvaUhrFak - castkaUhrady);
			Rozdil zbytek = null;
			if (nedoplaceno > 0 && nedoplaceno <= limitNedoplatek) { // Nedoplatek?
				// Zohlednění nedoplatku
				castkaUhrady += nedoplaceno;
				zbytekCastka = -nedoplaceno;
				bCastUhrada = false;

				zbytek = Rozdil.zbytekRozdilIfExists(zbytekTypDokl, zbytekTypDokl.getRadaPrijem(), zbytekCastka, doklIntBL);
			} else {   // nebo Přeplatek?
				// When no partial payment is possible and a nonzero difference would stay, an
				// ignore difference is passed so pairing does not fail.
				bCastUhrada = helper.isCastecnaUhradaAvailable(doklInt, doklFak);

				// pokud je nenulový rozdíl a není částečná úhrada (= přeplatek na faktuře), tak schválně říct, že se to má ignorovat,
				// aby nepadala chyba
				if (!bCastUhrada && WSMath.isNotZero(zbydeSparovatPoUhrade)) {
					zbytek = Rozdil.ignorovatRozdil();
				}
			}

			// Creates the pairing and updates both documents with the computed amount and any
			// difference.
			doklIntBL.updateDokladyAndCreateSparovaniUhrady(doklInt, doklFak, bCastUhrada, castkaUhrady, null, zbytek);

			doklInt.setJakUhrK(jakUhrK);
			doklIntBL.update(doklInt); // nezbytně nutné

			// A fully paired payment ends all strategies.
			if (doklInt.isSparovano()) {
				return true;
			}

			// rozdělení platby na zbývající část
			double preplatek = doklInt.getSumZbyvaSparovatUhradou();
			double celkem = doklInt.getSumCelkem();
			// A negative share is logged and reported by error mail, but processing goes on.
			if (preplatek / celkem < 0) {
				String msg = "Bug 42599 - U Acme mají ZDD na záporné částky menší než koruna " +
						"[preplatek = " + preplatek + ", celkem = " + celkem + ", castkaUhrady = " + castkaUhrady + ", zbyvaUhrFak = " +
						zbyvaUhrFak + ", zbytekCastka = " + zbytekCastka + ", nedoplaceno = " + nedoplaceno +
						", bCastUhrada = " + bCastUhrada + "]";
				LOG.error(msg);
				FixopiaIdentifier id = Fixopia.generateIdentifier();
				Fixopia.sendErrorMail(id, msg); // vyhazovat chybu není žádoucí
			}
			int idKopie = rozdelPlatbu(doklInt.getId(), preplatek, celkem, doklFak);
			// The caller's holder now points to the copy, so the following strategies work on the
			// remainder.
			idDoklInt.set(idKopie);
			doklInt.setSparovano(true);
			doklIntBL.update(doklInt); // nezbytně nutné
			doklInt = loadDoklInt(idKopie);

			// nebyla přerušena operace?
			if (isInterrupted()) {
				return false;
			}
		}
		// All candidates were used and a remainder copy is left, so the next strategy may try it.
		return false;
	}

	private boolean validateDoklintBeforeQuery(DoklInt doklInt, boolean bVarSym, boolean bKod, boolean bUcet, boolean bEankod) {
		// The account strategy needs both the account number and the bank code; the other three
		// all read the variable symbol.
		if (bUcet && (WSValidationUtil.isBlank(doklInt.getBuc()) || doklInt.getSmerKod() == null)) {
			return false;
		}
		if ((bVarSym || bKod || bEankod) && WSValidationUtil.isBlank(doklInt.getVarSym())) {
			return false;
		}
		return true;
	}

	/**
	 * Načte platbu ze zdroje podle id.
	 *
	 * @param idDoklInt           id platby
	 * @return INTERNÍ doklad = platba (!!!)
	 */
	public DoklInt loadDoklInt(int idDoklInt) throws WSDaoException {
		// Callers check the result for null and treat it as nothing to pair.
		return doklIntBL.findByPk(idDoklInt, true);
	}

	/**
	 * Načte seznam interních dokladů (přijatých plateb) pro párování.
	 *
	 * @return Seznam id.
	 */
	public List<Integer> loadDoklInts() throws WSBusinessException {
		// Opens and disposes its own payment service. It selects domestic or currency-less,
		// unpaired, non-cancelled, nonzero, income payments that are not locked.
		openService();
		try {
			WSFilters.WSFilter filter = WSFilters.and(
					createFilterMenaNullOrDomaci(),
					WSFilters.ne("sparovano", true),
					WSFilters.eq("storno", false),
					WSFilters.ne("sumCelkem", 0.0),
					WSFilters.eq("typPohybuK", "typPohybu.prijem"),
					createFilterNeniZamceno());

			doklIntBL.putSecondaryFilter(filter);
			return doklIntBL.readRowIDs();
		} finally {
			dispose();
		}
	}

	public List<DoklFak> loadDoklFaks(DoklInt doklInt, String eanKod) throws WSDaoException {
		// EAN-only search that returns only unpaid or partly paid invoices of the company with the
		// given EAN code.
		return loadDoklFaks(doklInt, false, false, false, true, true, eanKod);
	}

	public List<DoklFak> loadDoklFaks(DoklInt doklInt, boolean bVarSym, boolean bKod, boolean bUcet, boolean bEankod, boolean bJenNeuhrazene) throws WSDaoException {
		String eanKod = null;
		if (bEankod) {
			// The EAN code comes from the payment's variable symbol, trimmed and stripped of
			// leading zeros as in findFirmaByEan.
			eanKod = WSStringUtils.stripLeadingZeroes(WSStringUtils.trimToNull(doklInt.getVarSym()));
		}
		return loadDoklFaks(doklInt, bVarSym, bKod, bUcet, bEankod, bJenNeuhrazene, eanKod);
	}

	/**
	 * Načte seznam faktur k párování s platbou.
	 *
	 * @param doklInt             interní doklad = úhrada
	 * @param bVarSym             true - hledat na variabilní symbol
	 * @param bKod                true - hledat na číslo faktury (= vstupní VS)
	 * @param bUcet               true - hledat na číslo účtu
	 * @param bEankod             true - hledat na EAN kód firmy
	 * @param bJenNeuhrazene      true - jen neuhrazené nebo částečně uhrazené
	 * @return Seznam nalezených faktur.
	 */
	public List<DoklFak> loadDoklFaks(DoklInt doklInt, boolean bVarSym, boolean bKod, boolean bUcet, boolean bEankod, boolean bJenNeuhrazene, String eanKod) throws WSDaoException {
		LOG.debug("loadDoklFaks(doklInt={}, bVarSym={}, bKod={}, bUcet={}, bEankod={}, bJenNeuhrazene={}, eanKod={})", doklInt, bVarSym, bKod, bUcet, bEankod, bJenNeuhrazene, eanKod);

		int formId = UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID;

		DoklFakBLImpl doklFakBL = (DoklFakBLImpl)doklIntBL.getVoBL(formId);
		// Oldest invoices first, which sets the order in which parujAuto pays them.
		doklFakBL.setOrder(new IOrder[]{WSOrder.asc("datVyst")});

		final List<DoklFak> dfList = new ArrayList<>();

		WSFilters.WSFilter filter = createDoklFakFilter(doklInt, bVarSym, bKod, bJenNeuhrazene);

		// The account search reads invoices only when exactly one company matches the account;
		// otherwise the list stays empty.
		if (bEankod) { // hledání přes VS (firma podle EAN)
			dfList.addAll(doklFakDao.readFakturyFirmaPodleEan(eanKod, filter, doklFakBL));
		} else if (bUcet) { // hledání podle účtu firmy
			List<Adresar> firmaByBucSmerKod = doklIntBL.findFirmaByBucSmerKod(doklInt);
			if (firmaByBucSmerKod.size() == 1) {
				Adresar adresar = firmaByBucSmerKod.get(0);
				WSFilters.WSFilter firmaFilter = WSFilters.and(filter, WSFilters.eq("firma", adresar));
				dfList.addAll(doklFakBL.readTO(firmaFilter));
			}
		} else {
			// Variable-symbol and invoice-number searches rely on the filter alone.
			dfList.addAll(doklFakBL.readTO(filter, true));
		}

		return dfList;
	}

	/**
	 * Sestaví filtr k vyhledání dokladů.
	 *
	 * @throws WSDaoException
	 */
	public WSFilters.WSFilter createDoklFakFilter(DoklInt doklInt, boolean bVarSym, boolean bKod, boolean bJenNeuhrazene) throws WSDaoException {
		LOG.debug("createDoklFakFilter(doklInt={}, bVarSym={}, bKod={}, bJenNeuhrazene={})", doklInt, bVarSym, bKod, bJenNeuhrazene);
		int formId = UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID;

		DoklFakBLImpl doklFakBL = (DoklFakBLImpl)doklIntBL.getVoBL(formId);

		List<WSFilters.WSFilter> filters = new ArrayList<>();

		// Modul podle typu pohybu
		String typPohybuFak = doklInt.getTypPohybuK();
		// Invoice modules are chosen from the payment's movement type.
		String[] moduly = helper.getModulyFaktur(typPohybuFak);

		// Neuhrazené doklady
		if (bJenNeuhrazene) {
			filters.add(createFilterNeniUhrazeno());
		}

		filters.add(WSFilters.in("modul", moduly));
		filters.add(WSFilters.eq("storno", false));
		filters.add(WSFilters.eq("prodejka", false));

		// Kontrola na uhrazování
		WSFilters.WSFilter uhrTypDokl = helper.getJeUhrazovanoFilter(moduly, doklFakBL);
		filters.add(uhrTypDokl);

		// Stejná měna?
		Mena mena = doklInt.getMena();
		// A foreign-currency payment matches only invoices in the same currency; a domestic one
		// matches invoices in the home currency or with none.
		boolean bCiziMena = doklIntBL.isCiziMena(doklInt);
		WSFilters.WSFilter menaFilter = bCiziMena ? WSFilters.eq("mena", mena) : createFilterMenaNullOrDomaci();
		filters.add(menaFilter);

		if (bVarSym) {
			String varSym = doklInt.getVarSym();
			if (!WSValidationUtil.isBlank(varSym)) {
				filters.add(WSFilters.eq("varSym", varSym));
			}
		}

		// The invoice-number search compares the payment's variable symbol with the invoice code.
		if (bKod) {
			String varSym = doklInt.getVarSym();
			if (!WSValidationUtil.isBlank(varSym)) {
				filters.add(WSFilters.eq("kod", varSym));
			}
		}

		// filtr dle účetního období, je-li potřeba
		WSUtils.addIfNotNull(filters, getObdobiFilter());

		return WSFilters.and(filters);
	}

	protected WSFilters.WSFilter createFilterMenaNullOrDomaci() {
		// No currency counts the same as the project's home currency.
		return WSFilters.or(WSFilters.isNull("mena"), WSFilters.eq("mena", project.getZaklMena()));
	}

	protected WSFilters.WSFilter createFilterNeniUhrazeno() {
		// No payment status, or partial payment, counts as unpaid.
		return WSFilters.or(WSFilters.isNull("stavUhrK"), WSFilters.eq("stavUhrK", "stavUhr.castUhr"));
	}

	protected WSFilters.WSFilter createFilterNeniZamceno() {
		return helper.createFilterNeniZamceno();
	}

	private String createParujiMessage(int act, int size) {
		// The rate uses the current position, and the text also shows the time since the previous
		// message.
		int pairsPerMinute = ParovaniUhradHromHelper.getPairsPerMinute(pairingStopWatch, act);
		return project.getBundle().getMessageTitle("parovaniUhradAutoStavParovani", "Páruji %p. z %p dokladů.\n%p",
				new Object[] {act, size, pairsPerMinute + " / min (" + getPairingTimeIncrement() + " ms)"}); // zobrazí i přírůstek času
	}

	/**
	 * Vrátí časový přírůstek mezi jednotlivým zpracováním dokladu v milisekundách.
	 */
	private long getPairingTimeIncrement() {
		// Returns the time since the previous call and stores the new time; the first call
		// measures from the start of the stopwatch.
		long previousTime = lastIncrementTime;
		return (lastIncrementTime = pairingStopWatch.getTime()) - previousTime;
	}

	/**
	 * Zpráva pro ladění o zbývající částce ke spárování.
	 */
	private String printNesparovanoMessage(AtomicInteger idDoklInt) throws WSDaoException {
		// Returns null when the payment no longer exists.
		DoklInt doklInt = loadDoklInt(idDoklInt.get());
		if (doklInt != null) {
			return "Na dokladu " + doklInt.getKod() + " zbyva sparovat " + WSFormatUtil.formatToFriendlyText(helper.getZbyvaSparovatUhradou(doklInt));
		}
		return null;
	}

	public void setLimitPreplatek(double limitPreplatek) {
		this.limitPreplatek = limitPreplatek;
	}

	public void setPreplTypDokl(TypDokl preplTypDokl) {
		this.preplTypDokl = preplTypDokl;
	}

	/**
	 * Párování dobropisu s platbou na stejný VS a opačnou částku.
	 */
	protected void parujDobrFak(int idDoklFak) throws WSBusinessException {
		DoklFak parDoklFak = doklFakBL.findByPk(idDoklFak);
		if (parDoklFak == null) {
			return;
		}
		if (WSValidationUtil.isBlank(parDoklFak.getVarSym())) {
			return;
		}

		// Bank documents are read through the unfiltered bank form.
		DoklIntBLImpl doklBanBL = (DoklIntBLImpl)doklFakBL.getVoBL(UctoFormConstants.BAN_AKT_NEFILTR_ID);
		// Example: a credit note of -500 looks for a payment of 500 with the same trimmed variable
		// symbol. A credit note with the "vydej" movement looks for an income payment; any other
		// movement looks for an outgoing one.
		WSFilters.WSFilter filter = WSFilters.and(
				createFilterMenaNullOrDomaci(),
				WSFilters.ne("sparovano", true),
				WSFilters.eq("storno", false),
				WSFilters.eq("sumCelkem", -parDoklFak.getSumCelkem()),
				WSFilters.eq("varSym", WSStringUtils.trimToNull(parDoklFak.getVarSym())),
				WSFilters.eq("typPohybuK",  "typPohybu.vydej".equals(parDoklFak.getTypPohybuK()) ? "typPohybu.prijem" : "typPohybu.vydej"),
				createFilterNeniZamceno());
		List<DoklInt> intVhodne = doklBanBL.readTO(filter);
		// Exactly one candidate must match; none or several leave the credit note unpaired.
		if (intVhodne.size() == 1) {
			DoklInt parDoklInt = intVhodne.get(0);
			// Pairs the payment's full total as a full payment with no difference.
			doklBanBL.updateDokladyAndCreateSparovaniUhrady(parDoklInt, parDoklFak, false, parDoklInt.getSumCelkem(), null, null);
		}
	}

	/**
	 * Načtení neuhrazených dobropisů.
	 */
	public List<Integer> loadDoklFaksDobropis() throws WSDaoException {
		// Opens and disposes its own credit-note service; getObdobiFilter needs the period
		// business layer this open provides.
		openServiceDobr();
		try {
			// měna
			WSFilters.WSFilter menaFilter = createFilterMenaNullOrDomaci();
			// modul FAV nebo FAP
			WSFilters.WSFilter modulFilter = WSFilters.or(WSFilters.eq("modul", "FAV"), WSFilters.eq("modul", "FAP"));
			// úhrady - nemá stav úhrady (nebo jen částečnou úhradu) = neuhrazeno
			WSFilters.WSFilter stavFilter = createFilterNeniUhrazeno();
			// zámky
			WSFilters.WSFilter zamekFilter = createFilterNeniZamceno();
			// filtr na dobropisy
			WSFilters.WSFilter filterStd = WSFilters.and(WSFilters.eq( "storno", false),
					WSFilters.lt("sumCelkem", 0.0));

			// rozhodující filtr
			WSFilters.WSFilter filterFinal = WSFilters.andSkipNulls(new WSFilters.WSFilter[] { menaFilter, modulFilter, stavFilter, zamekFilter, filterStd, getObdobiFilter()});

			doklFakBL.putSecondaryFilter(filterFinal);
			// Credit notes are returned in ascending id order.
			doklFakBL.setOrder(new IOrder[]{WSOrder.asc("id")});

			return doklFakBL.readRowIDs();
		} finally {
			disposeDobr();
		}
	}

	/**
	 * Načte omezení období párování z parametru, jinak použije výchozí.
	 */
	private ParovaniObdobi getParoSettingObdobiFromParam(ParovaniObdobi defaultMode) {
		String param = project.getParamProvider().getStringValue(ParamConstants.Parameter.PAROVANI_UHRAD_DRGN_OMEZENI_OBDOBI);
		// An unknown or empty parameter value gives null, and the default mode applies.
		ParovaniObdobi po = ParovaniObdobi.getEnum(param);
		return WSUtils.defaultIfNull(po, defaultMode);
	}

	/**
	 * Filtr dle účetního období pro párování, je-li potřeba.
	 */
	private WSFilters.WSFilter getObdobiFilter() throws WSDaoLocalizedException {
		// The period business layer is used only when a filter is needed, and it is set only while
		// one of the services is open.
		return parovaniObdobi.isObdobiFilterNeeded() ? ucetniObdobiBL.getUcetniObdobiFilterProParovani(parovaniObdobi) : null;
	}

}

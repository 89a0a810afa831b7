/*
 * Business logic for leasing records, covering generation, posting, saving, deletion, validation
 * and list filters. On save, update copies the leasing's cost centre, contract and accounts onto
 * instalments and tax-cost items dated after the accounting period end, refreshes and stores their
 * linked payables, and only then calls the base update. Generation rejects a purchase date before
 * the period and any paid payable, clears existing items, and builds instalments, tax costs and
 * payables. It then sets the price and saves through update. Transactional methods change the
 * flush mode to COMMIT only when they opened the transaction, and restore it after endTransaction.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.WSProject;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.maj.LeasingDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.RadaBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.maj.LeasingAktualizaceAPI;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.service.util.DateFilterUtil;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.util.WSKodUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.maj.DanNakl;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.SplatKal;
import cz.talretro.vo.maj.TypLeas;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.w.MajetekExtId;
import cz.talretro.vo.w.Uzivatel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Podniková logika leasingu
 *
 * @see cz.talretro.vo.maj.Leasing
 */
public class LeasingBLImpl extends RokCiselnikBLImpl<Leasing> implements LeasingAktualizaceAPI, PrilohableBL {

	private static final Logger	LOG = LoggerFactory.getLogger(LeasingBLImpl.class);

	private static final Class<Leasing>	VO_CLAZZ = Leasing.class;

	/**
	 * Seed code passed to WSKodUtil in getNewKod, together with the highest stored code, to derive
	 * the next code.
	 */
	private static final String	INITIAL_CODE = "M00001";

	public LeasingBLImpl(WSSessionManager sessionManager) throws WSBusinessException {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Hides the cost-centre and contract properties when the project does not support them, on top
	 * of the base restrictions.
	 */
	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		Set<String> set = super.createDefaultLicenseRestrictedProperties(); 

		if ( ! getUctoProject().isStrediskoSupported()) {
			set.add("stredisko");
		}
		if ( ! getUctoProject().isZakazkaSupported()) {
			set.add("zakazka");
		}
		
		return set;
	}

	/**
	 * Outside an accounting project the five account columns are removed from the default visible
	 * set, unless WSUIUtil.testColumnsSaveToXml is set.
	 */
	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		if (!WSUIUtil.testColumnsSaveToXml) {
			if (!getProject().isUcto()) {
				vp.remove("casUcet");
				vp.remove("zavazUcet");
				vp.remove("naklUcet");
				vp.remove("dphZaklUcet");
				vp.remove("dphSnizUcet");
			}
		}
		return vp;
	}

	public int getPrilohyFormId() {
		return 57119;
	}
	
	/**
	 * Instalments and tax costs link back through their "leasing" property; loans pair the
	 * "zapujcky" side with "leasing".
	 */
	public WSRelation[] getVisibleRelations() {
		List<WSRelation> list = new ArrayList<WSRelation>();
		list.add(new WSRelation(UctoFormConstants.MAJ_SPLATKAL_ID, null, "leasing")); 
		list.add(new WSRelation(UctoFormConstants.MAJ_DANNAKL_ID, null, "leasing")); 
		list.add(new WSRelation(UctoFormConstants.MAJ_ZAPUJCKY_ID, "zapujcky", "leasing")); 
		
		return list.toArray(new WSRelation[list.size()]);
	}

	/**
	 * The generated code is applied only when getNewKod returns one. When cost centres are
	 * unsupported and none is set, a default is filled in; a DAO failure there is swallowed and
	 * the cost centre stays null.
	 */
	@Override
	public void initNewVoDefaults(Leasing leasing) throws WSDaoLocalizedException {
		super.initNewVoDefaults(leasing);
		String kod = getNewKod();
		if (kod != null) {
			leasing.setKod(kod);
		}
		UctoProject uctoProject = getUctoProject();
		WSSessionManager sm = getSessionManager();
		Uzivatel uzivatel = uctoProject.getUzivatel(sm);
		leasing.setUzivatel(uzivatel);

		try {
			if (leasing.getStredisko() == null && ! getUctoProject().isStrediskoSupported()) {
				fillDefaultStredisko0(leasing);
			}
		} catch (WSDaoException e) {
			// ignorujeme
		}
	}

	@Override 
	protected void initPropertiesActivityState() {
		// Entries are name/flag pairs, so both running totals are marked inactive.
		super.initPropertiesActivityState();
		Object[] PROPERTIES_ACCESSIBILITY = {
			"sumSplaceno", false,
			"sumZbyva", false
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}

	private LeasingDao getLeasingDao() {
		// A new DAO wrapper is built on the current DAO at each call.
		return new LeasingDao(getDao());
	}

	public ExtIdHelper<Leasing,? extends WSExtIdable> getExternalIdHelper() {
		// External ids are bound to the record through the "leasing" property.
		return new ExtIdHelper<Leasing,MajetekExtId>(this,MajetekFormConstants.MAJ_EXTERNAL_ID_ID) {
			public String getExternalIdPropertyName() {
				return "leasing";
			}
		};
	}

	/**
	 * Reads at most two cost centres, which is enough to tell whether exactly one exists. With 0
	 * or 2 rows read the leasing gets null; with 1 it gets that centre.
	 */
	private void fillDefaultStredisko0(Leasing leasing) throws WSDaoException {
		StrediskoBLImpl stredBL = (StrediskoBLImpl) getVoBL(UctoFormConstants.CIS_STR_ID);
		List<Stredisko> stredList = stredBL.readPage(0, 2);
		Stredisko defaultStred = stredList.size() == 1 ? stredList.get(0) : null;

		leasing.setStredisko(defaultStred);

	}

	@Override
	public void update(Leasing leasing) throws WSStaleStateException, WSDaoException, WSDaoLocalizedException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			aktualizujSplatkovyKalendar(leasing);
			aktualizujDanoveNaklady(leasing);

			aktualizujZavazky(leasing);
			ulozZavazky(leasing);

			super.update(leasing);
			resultTx = true;
		} catch (WSBusinessException ex) {
			if ((Object) ex instanceof WSDaoException) {
				throw (WSDaoException) (Object) ex;
			} else {
				throw new WSDaoException(ex);
			}
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public void delete(Leasing leasing) throws WSStaleStateException, WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		WSDaoConstants.WSFlushMode flushMode = null;
		try {
			if (beginTx) {
				flushMode = getFlushMode();
				setFlushMode(WSDaoConstants.WSFlushMode.COMMIT);
			}
			removePolozkyLeasingu(leasing);
			super.delete(leasing);
			resultTx = true;
		} catch (WSBusinessException ex) {
			if ((Object) ex instanceof WSDaoException) {
				throw (WSDaoException) (Object) ex;
			} else {
				throw new WSDaoException(ex);
			}
		} finally {
			endTransaction(resultTx, beginTx);
			if (beginTx) {
				setFlushMode(flushMode);
			}
		}
	}

	/**
	 * A payable is updated when it is already persistent, otherwise created. Instalments without a
	 * payable are skipped.
	 */
	private void ulozZavazky(Leasing leasing) throws WSDaoLocalizedException, WSStaleStateException, WSDaoException {
		DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getVoBL(UctoFormConstants.ZAV_AKT_ID);
		for (SplatKal sk : leasing.getSplatKalendar()) {
			if (sk.getZavazek() != null) {
				if (sk.getZavazek().isPersistent()) {
					doklFakBL.update(sk.getZavazek());
				} else {
					doklFakBL.create(sk.getZavazek());
				}
			}
		}
	}

	/**
	 * Only instalments issued after the end of the current accounting period are changed. With the
	 * period ending 31 Dec, an instalment dated 31 Dec is skipped and one dated 15 Jan is
	 * overwritten.
	 */
	private void aktualizujSplatkovyKalendar(Leasing leasing) {
		for (SplatKal splatka : leasing.getSplatKalendar()) {
			if (!getProject().getUcetniObdobiPlatiDo().before(splatka.getDatVyst())) {
				continue;
			}
			splatka.setStredisko(leasing.getStredisko());
			splatka.setZakazka(leasing.getZakazka());
			
			splatka.setZklDalUcet(leasing.getZavazUcet());
			splatka.setZklMdUcet(leasing.getCasUcet());
			splatka.setDphDalUcet(leasing.getZavazUcet());

			// The base-rate VAT account wins over the reduced-rate one. If both are null, the
			// instalment keeps its existing VAT debit account.
			if (leasing.getDphZaklUcet() != null) {
				splatka.setDphMdUcet(leasing.getDphZaklUcet());
			} else if (leasing.getDphSnizUcet() != null) {
				splatka.setDphMdUcet(leasing.getDphSnizUcet());
			}
		}
	}

	/**
	 * Uses the same period cut-off as the instalments: the cost account is debited and the account
	 * set through setCasUcet is credited.
	 */
	private void aktualizujDanoveNaklady(Leasing leasing) {
		for (DanNakl naklad : leasing.getDanNaklad()) {
			if (!getProject().getUcetniObdobiPlatiDo().before(naklad.getDatVyst())) {
				continue;
			}
			naklad.setStredisko(leasing.getStredisko());
			naklad.setZakazka(leasing.getZakazka());
			
			naklad.setZklMdUcet(leasing.getNaklUcet());
			naklad.setZklDalUcet(leasing.getCasUcet());
		}
	}

	private void aktualizujZavazky(Leasing leasing) throws WSDaoLocalizedException {
		DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getVoBL(UctoFormConstants.ZAV_AKT_ID);
		SplatKalZavazkyHelper skZavHelper = new SplatKalZavazkyHelper(doklFakBL);
		for (SplatKal sk : leasing.getSplatKalendar()) {
			DoklFak zavazek = sk.getZavazek();
			// A payable is refilled only when it is dated after the period end and not yet posted,
			// so posted payables keep their content.
			if (zavazek != null && getProject().getUcetniObdobiPlatiDo().before(zavazek.getDatVyst())
					&& ! zavazek.isZuctovano()) {
				skZavHelper.fillZavazekLeasingem(zavazek, leasing);
			}
		}
	}


	/**
	 * Posts instalments (creating payables with the given type and series) and tax costs in the
	 * date range, then saves each affected leasing once. The set merges leasings returned by both
	 * calls. Exceptions propagate, and the transaction ends uncommitted.
	 */
	public void zauctujPolozkyLeasingu(Calendar odData, Calendar doData, TypDokl typDokl, Rada rada) throws WSDaoException, WSBusinessException {
		SplatKalBLImpl splatKalBL = (SplatKalBLImpl) getVoBL(UctoFormConstants.MAJ_SPLATKAL_ID);
		DanNaklBLImpl danNaklBL = (DanNaklBLImpl) getVoBL(UctoFormConstants.MAJ_DANNAKL_ID);
		
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		WSDaoConstants.WSFlushMode flushMode = null;
		try {
			if (beginTx) {
				flushMode = getFlushMode();
				setFlushMode(WSDaoConstants.WSFlushMode.COMMIT);
			}

			Set<Leasing> leasingy = new HashSet<Leasing>();
			leasingy.addAll(splatKalBL.zauctujSplatKalVytvorZavazky(odData, doData, typDokl, rada));
			leasingy.addAll(danNaklBL.zauctujDanNakl(odData, doData));

			for (Leasing leasing : leasingy) {
				update(leasing);
			}

			resultTx = true;

		} finally {
			endTransaction(resultTx, beginTx);
			if (beginTx) {
				setFlushMode(flushMode);
			}
		}

	}


	/**
	 * Delegates to the instalment logic to check whether payables exist for the date range.
	 */
	public boolean jsouVygenerovaneZavazky(Calendar odData, Calendar doData) throws WSDaoException {
		SplatKalBLImpl splatKalBL = (SplatKalBLImpl) getVoBL(UctoFormConstants.MAJ_SPLATKAL_ID);
		return splatKalBL.jsouVygenerovaneZavazky(odData, doData);
	}

	/**
	 * Persisted payables are deleted and detached from their instalments. Unsaved ones disappear
	 * with the cleared lists. A DAO failure becomes a localized exception with its own message.
	 */
	public void removePolozkyLeasingu(Leasing vo) throws WSDaoLocalizedException {
		try {
			DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getVoBL(UctoFormConstants.ZAV_AKT_ID);
			for (SplatKal sk : vo.getSplatKalendar()) {
				if (sk.getZavazek() != null && sk.getZavazek().isPersistent()) {
					doklFakBL.delete(sk.getZavazek());
					sk.setZavazek(null);
				}
			}
			vo.getSplatKalendar().clear();
			vo.getDanNaklad().clear();
		} catch (WSDaoException exc) {
			String errMsg = getMessage("leasingChybaPriMazaniZavazku", "Nepodařilo se smazat závazek k leasingu.");
			throw new WSDaoLocalizedException(errMsg, exc);
		}
	}

	/**
	 * Metoda pro generování leasingu.
	 * 
	 * @param vo
	 * @param data
	 * @throws WSLeasingException
	 * @throws WSDaoException
	 * @throws WSBusinessException
	 */
	public void generujLeasing(final Leasing vo, LeasingWizardData data) throws WSLeasingException, WSDaoException, WSBusinessException {

		// Checked before any transaction begins: a purchase date before the period start is
		// rejected at once.
		if (getProject().getUcetniObdobiPlatiOd().after(vo.getDatKoupe())) {
			String errMsg = getMessage("leasingNelzeGenerovatPredUcetnimObdobi",
					"Splátkový kalendář a daňové náklady leasingu nelze generovat před aktuálním účetním obdobím.");
			throw new WSLeasingException(errMsg);
		}
		
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		WSDaoConstants.WSFlushMode flushMode = null;
		try {
			if (beginTx) {
				flushMode = getFlushMode();
				setFlushMode(WSDaoConstants.WSFlushMode.COMMIT);
			}

			// Regeneration is refused when any payable is paid or partly paid, because clearing
			// the items would delete those payables.
			if (maUhrazenyZavazek(vo)) {
				String errMsg = getMessage("leasingNelzeGenerovatZavazekUhrazen",
					"Leasing nelze znovu generovat, protože k němu již existuje uhrazený závazek.");
				throw new WSLeasingException(errMsg);
			}
			// Existing items are removed first, so the generators start from empty lists.
			if (vo != null && ! vo.getSplatKalendar().isEmpty()) {
				removePolozkyLeasingu(vo);
			}

			generujSplatky(vo, data);
			generujDanoveNaklady(vo, data);
			generujZavazky(vo, data);
	
			// cena leasingu
			double cena = spoctiCenu(vo);
			vo.setCena(cena);
	
			// Saving through update pushes accounts onto the new items and stores the generated
			// payables.
			update(vo);

			resultTx = true;

		} finally {
			endTransaction(resultTx, beginTx);
			if (beginTx) {
				setFlushMode(flushMode);
			}
		}

	}

	/**
	 * True as soon as any instalment's payable has status "stavUhr.uhrazeno" or "stavUhr.castUhr".
	 * Instalments without a payable are ignored.
	 */
	public boolean maUhrazenyZavazek(Leasing vo) {
		for (SplatKal sk : vo.getSplatKalendar()) {
			DoklFak zav = sk.getZavazek();
			if (zav != null && ("stavUhr.uhrazeno".equals(zav.getStavUhrK()) || "stavUhr.castUhr".equals(zav.getStavUhrK()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Generuje splátkový kalendář
	 * 
	 * @param vo
	 * @param data
	 */
	@SuppressWarnings("unchecked")
	public void generujSplatky(Leasing vo, LeasingWizardData data) throws WSDaoLocalizedException {
		// Uses a separately created BL and closes it in finally. Each logical item yields getPocet
		// instalments, and the index i is passed with the month gap and the sequence number from
		// data.getCisRad for that item type and index.
		SplatKalBLImpl splatKalBL = null;
		try {
			splatKalBL = (SplatKalBLImpl) createVoBL(UctoFormConstants.MAJ_SPLATKAL_ID);
			for (LeasingWizardData.LogickaPolozkaLeasingu polLeas : data.getValues()) {
				if (polLeas.getPocet() > 0) {
					for (int i = 0; i < polLeas.getPocet(); i++) {
						splatKalBL.generujJednuSplatku(vo, polLeas.getTypSpl(), polLeas.getClenSpl(), polLeas.getDatum(), i,
								polLeas.getMesMeziSpl(), polLeas.getZaklad(), polLeas.getDph(),
								polLeas.getSzbDphK(), polLeas.getSazbaDph() , polLeas.getCleneniDph(), data.getStatDph(),
								data.getCisRad(polLeas.getTypLogSpl(), i));
					}
				}
			}
		} finally {
			if (splatKalBL != null) {
				splatKalBL.close();
			}
		}
	}

	/**
	 * Three BLs are created for this call and closed in finally even on failure. The type and
	 * series are reloaded by id, and payables are generated only within the current accounting
	 * period's start and end dates.
	 */
	private void generujZavazky(Leasing leasing, LeasingWizardData data) throws WSLeasingException, WSDaoException, WSBusinessException {
		DoklFakBLImpl doklFakBL = null;
		TypDoklBLImpl typDoklBL = null;
		RadaBLImpl radaBL = null;
		try {
			doklFakBL = (DoklFakBLImpl) createVoBL(UctoFormConstants.ZAV_AKT_ID);
			typDoklBL = (TypDoklBLImpl) createVoBL(UctoFormConstants.ZAV_TYP_ID);
			radaBL = (RadaBLImpl) createVoBL(UctoFormConstants.ZAV_RADY_ID);
			SplatKalZavazkyHelper splatKalZavazkyBLImpl = new SplatKalZavazkyHelper(doklFakBL);
			UcetniObdobi uo = getUctoProject().getUcetniObdobi();
			TypDokl typDokl = (TypDokl) (Object) typDoklBL.findByPk(data.getTypDokl().getId());
			Rada rada = radaBL.findByPk(data.getRada().getId());
			splatKalZavazkyBLImpl.generujZavazky(leasing, typDokl, rada,  uo.getPlatiOdData(),  uo.getPlatiDoData());
		} finally {
			if (doklFakBL != null) {
				doklFakBL.close();
			}
			if (typDoklBL != null) {
				typDoklBL.close();
			}
			if (radaBL != null) {
				radaBL.close();
			}
		}
	}

	/**
	 * Sums base plus VAT over all instalments. For example, two instalments of 1000 + 210 give
	 * 2420.
	 */
	public double spoctiCenu(Leasing vo) {
		Double cena = 0.0;
		for (SplatKal splatKal : vo.getSplatKalendar()) {
			cena += splatKal.getSumZkl() + splatKal.getSumDph();
		}
		return cena;
	}

	/**
	 * Generuje daňové náklady
	 * 
	 * @param vo
	 * @param data
	 */
	public void generujDanoveNaklady(Leasing vo, LeasingWizardData data) throws WSDaoLocalizedException {
		// Spreads the total base of all items over tax-cost periods. The count falls back to the
		// instalment count when getPocetDanNakl is 0, and the frequency key chooses a period
		// length in months (default 1).
		DanNaklBLImpl danNaklBL = (DanNaklBLImpl) getVoBL(UctoFormConstants.MAJ_DANNAKL_ID);
		Double aktual = 0.0;
		for (LeasingWizardData.LogickaPolozkaLeasingu polLeas : data.getValues()) {
			if (polLeas.getPocet() > 0) {
				aktual += (polLeas.getZaklad() * polLeas.getPocet());
			}
		}
		
		int pocetDanNakl;
		if (vo.getPocetDanNakl() != 0) {
			pocetDanNakl = vo.getPocetDanNakl();
		} else {
			pocetDanNakl = vo.getPocetSplatek();
		}

		String frDanNakl = vo.getFrekDanNaklK();
		int period = 1; 

		Double sumDanNakl = aktual / pocetDanNakl;
		if ("frDanNakl.dvoumesi".equalsIgnoreCase(frDanNakl)) {
			period = 2;
		} else if ("frDanNakl.ctvrtlet".equalsIgnoreCase(frDanNakl)) {
			period = 3;
		} else if ("frDanNakl.pololet".equalsIgnoreCase(frDanNakl)) {
			period = 6;
		} else if ("frDanNakl.rocne".equalsIgnoreCase(frDanNakl)) {
			period = 12;
		}

		// Later items cover a full period. The first covers only the months left in its period,
		// counted from the purchase month.
		Double dalsiSumDanNakl = sumDanNakl  * period; 
		Double prvniSumDanNakl;
		if (period != 1) {
			prvniSumDanNakl = getPrvniSumPeriod(sumDanNakl, period, vo.getDatKoupe());
		} else {
			prvniSumDanNakl = dalsiSumDanNakl;
		}

		// Each amount is rounded up, and the last one is capped at the remainder. Example: total
		// 12000 over 12 gives 1000 a month; quarterly with a May purchase gives 2000, 3000, 3000,
		// 3000, then a final 1000. A non-positive total creates no items.
		int i = 1;
		while (aktual > 0) {
			if (i == 1) {
				sumDanNakl = prvniSumDanNakl;
			} else {
				sumDanNakl = dalsiSumDanNakl;
			}
			sumDanNakl = WSMath.roundUp(sumDanNakl);
			if (sumDanNakl > aktual) {
				sumDanNakl = aktual; 
				aktual  = 0.0;
			} else {
				aktual = aktual - sumDanNakl;
			}
			// The item date is the last date of period i counted from the purchase date.
			danNaklBL.generujJedenDanNakl(vo, WSGenOdpisyUtil.getLastPeriodDate(vo.getDatKoupe(), period, i), sumDanNakl);
			i++;
		}
	}


	/**
	 * Calendar.MONTH is zero-based, so May gives 4. With period 3, 4 % 3 = 1 and the result is the
	 * monthly sum times 2. A January purchase gets the full 3 months.
	 */
	public Double getPrvniSumPeriod(Double sumDanNakl, int period, Calendar datum) {
		int zbytek = datum.get(Calendar.MONTH) % period;
		return sumDanNakl * (period - zbytek);
	}

	/**
	 * Maps the VAT rate key to 2 for base, 1 for reduced and 0 for any other value, including
	 * null.
	 */
	public static int getResolvedDph(String dph) {
		if (WSValidationUtil.equals(dph, "typSzbDph.dphZakl")) {
			return 2;
		} else if (WSValidationUtil.equals(dph, "typSzbDph.dphSniz")) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Choosing a lease type overwrites kind and cost centre with the type's values. Accounts are
	 * overwritten only in an accounting project.
	 */
	public void postValTypLeasingu(Leasing leasing,WSPropertyState oldPropertyState,WSPropertyState newPropertyState) {
		final String propName = "typLeasingu";
		TypLeas typLeasingu = (TypLeas) newPropertyState.getValue();
		leasing.setDruhK(typLeasingu.getDruhK());
		leasing.setStredisko(typLeasingu.getStredisko());
		if (getProject().isUcto()) {
			leasing.setCasUcet(typLeasingu.getCasUcet());
			leasing.setNaklUcet(typLeasingu.getNaklUcet());
			leasing.setZavazUcet(typLeasingu.getZavazUcet());
			leasing.setDphSnizUcet(typLeasingu.getDphSnizUcet());
			leasing.setDphZaklUcet(typLeasingu.getDphZaklUcet());
		}
		fireOkPostValidationResult(propName);
	}


	public void postValDatKoupe(Leasing leasing,WSPropertyState oldPropertyState,WSPropertyState newPropertyState) throws WSValidationException {
		final String propName = "datKoupe";
		Calendar propValue = leasing.getDatKoupe();
		// A null purchase date passes. A date outside the accounting period is reported as an
		// error and thrown.
		if (propValue != null && !getProject().isDatumVUcetnimObdobi(propValue)) {
			String errMsg = getMessage("majetekSpadaDoJinehoObdobi", "Nelze zaevidovat majetek spadající do jiného účetního období.");
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
			throw new WSValidationException(propName, errMsg);
		}
		fireOkPostValidationResult(propName);
	}

	/**
	 * The account is required only for double-entry bookkeeping with VAT registration, per the
	 * settings valid at the purchase date. A settings lookup failure is reported with its own
	 * message. Projects that are not UctoProject always pass.
	 */
	private void zkontrolujUcetProPlatceDph(Calendar datKoupe, Ucet ucet, String propName) throws WSValidationException {
		WSProject project = getProject();
		if (project instanceof UctoProject) {
			String errMsg = null;
			try {
				UctoProject uctoProject = (UctoProject)project;
				Nastaveni nastaveni = uctoProject.getNastaveni(datKoupe);
				if (nastaveni.isPodvojUcto() && nastaveni.isPlatceDph() && ucet == null) {
					errMsg = getMessage("ucetProPlatceDphPovinny", "Plátce DPH musí tento účet vyplnit.");
				}
			} catch (WSDaoLocalizedException ex) {
				errMsg = ex.getLocalizedMessage();
			}

			if (errMsg != null) {
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
				throw new WSValidationException(propName,errMsg);
			}
		}
		fireOkValidationResult(propName);
	}

	@Override
	public void validate(Leasing leasing) throws WSValidationException, WSDaoException {
		super.validate(leasing);
		validateUcty(leasing);
		zkontrolujUcetProPlatceDph(leasing.getDatKoupe(), leasing.getDphZaklUcet(),"dphZaklUcet");
		zkontrolujUcetProPlatceDph(leasing.getDatKoupe(), leasing.getDphSnizUcet(),"dphSnizUcet");
	}

	/**
	 * In an accounting project each of the three accounts must be set. Checking stops at the first
	 * missing one, and %p in the message is filled with that property's title.
	 */
	private void validateUcty(Leasing leasing) throws WSValidationException {
		String propName = "casUcet";
		if(getProject().isUcto() && leasing.getCasUcet() == null) {
			String message = getMessage("validace.notNull","Pole '%p' musí být vyplněno.",new Object[]{getPropertyTitle(propName)});
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, message);
			throw new WSValidationException(propName,message);
		} else fireOkValidationResult(propName);

		propName = "naklUcet";
		if(getProject().isUcto() && leasing.getNaklUcet() == null){
			String message = getMessage("validace.notNull","Pole '%p' musí být vyplněno.",new Object[]{getPropertyTitle(propName)});
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, message);
			throw new WSValidationException(propName,message);
		} else fireOkValidationResult(propName);

		propName = "zavazUcet";
		if(getProject().isUcto() && leasing.getZavazUcet() == null) {
			String message = getMessage("validace.notNull","Pole '%p' musí být vyplněno.",new Object[]{getPropertyTitle(propName)});
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, message);
			throw new WSValidationException(propName,message);
		} else fireOkValidationResult(propName);
	}

	/**
	 * A lookup or code-generation failure is logged and yields null, which makes initNewVoDefaults
	 * keep the existing code.
	 */
	private String getNewKod() {
		try {
			String kod = getLeasingDao().selectMaxKod();
			WSValSetting vs = getValidationSetting("kod");
			return new WSKodUtil(INITIAL_CODE, vs).getNewKod(kod);
		} catch (WSBusinessException e) {
			LOG.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Raised when generation is refused, carrying the localized message.
	 */
	public static class WSLeasingException extends WSBusinessException {
		public WSLeasingException(String errMsg) {
			super(errMsg);
		}
	}

// FILTER - - - - - - - - - - - - - - - - - - - - - - --  //

	
	public DateFilterUtil getDateFilterUtil() {
		return new DateFilterUtil(this);
	}
	
	/**
	 * Replaces the base filter setup with the leasing groups below.
	 */
	protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
		return new LeasingFilterGroupsPreparer(this);
	}
	
	public class LeasingFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {
	
		private WSValueObjectBL	voBL;
	
		public LeasingFilterGroupsPreparer(WSValueObjectBL voBL) {
			this.voBL = voBL;
		}
	
		/**
		 * Groups in order: leasing kind, lease type, purchase year, purchase month.
		 */
		public WSFilterGroups prepare() {
			WSFilterGroups fgroups = new WSFilterGroups(service); 
			fgroups.add(createDruhLeasinguFilterGroup());
			fgroups.add("typLeasingu", "filterTypLeasingu","filterTypLeasinguNeomezen");
			addDateFilters(fgroups);
			return fgroups;
		}
		
		/**
		 * Offers an unrestricted choice plus equality filters on the financial and operating kind
		 * keys.
		 */
		protected WSFilterGroup<Object> createDruhLeasinguFilterGroup() {
			WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("druhK", getService());
			fgroup.setToolTipKey("filterDruhLeasingu");
			fgroup.addNeomezenoItem("filterDruhLeasinguNeomezen");
			WSFilters.WSFilter leasFinFilter = WSFilters.eq("druhK","druhLeas.financni");
			fgroup.addItem("druhLeas.financni", leasFinFilter, WSFilterObject.KeyType.DIAL);
			WSFilters.WSFilter leasOperFilter = WSFilters.eq("druhK","druhLeas.operativ");
			fgroup.addItem("druhLeas.operativ", leasOperFilter, WSFilterObject.KeyType.DIAL);
			return fgroup;
		}	

		/**
		 * The year group is built first because its selected value, or -1 when none is selected,
		 * limits the month group.
		 */
		protected void addDateFilters(WSFilterGroups fgroups) {
			WSFilterGroup<Integer> rokFgroup = createRokFilterGroup();
			int rok = rokFgroup.getSelectedValue() != null ? rokFgroup.getSelectedValue().intValue() : -1;
			fgroups.add(rokFgroup);
			fgroups.add(createObdobiFilterGroup(rok));
		}
		
		/**
		 * Year choices come from the purchase date.
		 */
		protected WSFilterGroup<Integer> createRokFilterGroup() {
			WSFilterGroup<Integer> fgroup = getDateFilterUtil().createRokPreparedFilter("datKoupe", false);
			fgroup.setToolTipKey("filterRokZahajeni");
			return fgroup;
		}
	
		/**
		 * The month filter works on the purchase date for the given year, with labels from the
		 * owning BL, and shows at most 15 rows.
		 */
		protected WSFilterGroup<Object> createObdobiFilterGroup(int year) {
	
			WSFilterGroup<Object> fgroup = getDateFilterUtil().createObdobiFilter(
				"datKoupe",
				voBL.getLabelText("filterMesicZahajeniNeomezen"),
				voBL.getLabelText("filterMesicZahajeni"),
				true,
				year
			);
			fgroup.setMaximumRowCount(15);
			return fgroup;
		}
		
	}
	
	
}

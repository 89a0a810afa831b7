/*
 * Maintains PracPom settings, each tied to a PracPomHlav header and bounded by platiOd/platiDo
 * validity dates and aktivniOd/aktivniDo activity dates, and answers the payroll queries built on
 * them. The writes (create, update, updateAndDeleteSmeny, addNastaveni, deleteNastaveni) wrap
 * their steps in beginTransaction/endTransaction and refresh or create the header alongside the
 * setting. update also regenerates wage components when an activity month moves. Queries compose
 * WSFilters over osoba, the date pairs and zamNenastoupil, some after swapping the BL order and
 * restoring it in finally. validate runs a fixed chain of checks, while each postValXxx runs the
 * matching check with validation=false after one form field changes, and may first derive
 * dependent fields.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.mzdy.PracPomDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjectionOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSProjections.WSProjection;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.service.mzdy.JmhzFieldConstants;
import cz.talretro.service.mzdy.MzdyConstants;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper.LegisVystupyValidationIssue;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper.LegislVystupyException;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl.VysledekMzdSlozInterface;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSBeanModel;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSPriorityComparator;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.mzdy.Smeny;
import cz.talretro.vo.mzdy.TypPracPom;
import cz.talretro.vo.nast.Nastaveni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace BL pro pracovní poměr.
 */
public class PracPomBLImpl extends MzdyBLImpl<PracPom> implements HlavNastavBL<PracPom> {
	
	private static final Logger LOG = LoggerFactory.getLogger(PracPomBLImpl.class);
	
	private static final Class<PracPom> VO_CLAZZ = PracPom.class;

	/**
	 * Shared static Calendar instances are mutable: a caller that runs add or set on them changes
	 * the value every other reader sees, so date arithmetic has to work on a clone. Months are
	 * given by Calendar constants because GregorianCalendar counts months from zero.
	 */
	public static final Calendar PROMINUTI_SP_FIRMA_OD = new GregorianCalendar(2020, Calendar.JUNE, 1);
	public static final Calendar PROMINUTI_SP_FIRMA_DO = new GregorianCalendar(2020, Calendar.AUGUST, 31);

	/**
	 * When set, getOsobaFromPracPom returns these settings instead of querying, but only for a
	 * record of the same OsobaHlav and only when they are valid at the record's reference date.
	 * The value stays on this instance until replaced, so it influences every later check made
	 * through the same BL.
	 */
	private Osoba importovaneNastaveniOsoby;

	/**
	 * @param sessionManager Session manager
	 */
	public PracPomBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public PracPomAccessor createAccessor() {
		return new PracPomAccessor(this);
	}

	/**
	 * The virtual stitky property has no column, so it is dropped from the list the DAO projects;
	 * fillViewVoVirtualProperties fills it per row afterwards. Relies on the superclass returning
	 * a modifiable list.
	 */
	@Override
	public List<String> getViewMasterProjectionProperties() {
		List<String> list = super.getViewMasterProjectionProperties();
		list.remove("stitky"); // je to virtualni property
		return list;
	}
	
	/**
	 * Registers stitky as virtual, the counterpart of its removal from the master projection.
	 */
	@Override
	protected Set<String> createViewVirtualProperties() {
		Set<String> set = super.createViewVirtualProperties();
		set.add("stitky");
		return set;
	}
	
	@Override
	public void fillViewVoVirtualProperties(WSViewVo viewVo) {
		super.fillViewVoVirtualProperties(viewVo);
		// The "_this" entry holds the complete PracPom of the row, which is where stitky is read
		// from.
		PracPom pracPom = (PracPom) viewVo.getValue("_this");
		viewVo.setValue("stitky", pracPom.getStitky());
	}

	@Override
	public Set<String> listMassUpdateProperties() {
		// Starts from the superclass set and adds every JMHZ field except the seven named in the
		// condition; platiOd and platiDo are removed last, so they stay excluded whichever source
		// supplied them.
		Set<String> set = super.listMassUpdateProperties();
		for (String f : JmhzFieldConstants.getPracPomJmhzFields()) {
			if (!"id".equals(f) &&
				!"osoba".equals(f) &&
				!"kodCsszPP".equals(f) &&
				!"idPpv".equals(f) &&
				!"ukoncenoSmrti".equals(f) && 
				!"zamNenastoupil".equals(f) && 
				!"cizDuvodPredcasUkonceniK".equals(f)
			) {
			 set.add(f);
			}
		}
		set.remove("platiOd");
		set.remove("platiDo");
		return set;
	}

	@Override
	public void initNewVoDefaults(PracPom pracPom) throws WSDaoLocalizedException {
		// Order matters: an unsaved header is attached first, then the schedule defaults from
		// fillPracRozvrhK, and only then fondSta and tydenPracDobaK, so the person's SkupOsob
		// values can override the Nastaveni ones. The header is not stored here; create stores it
		// when it finds it not persistent.
		super.initNewVoDefaults(pracPom);
		
		PracPomHlavBLImpl hlavickaBL = getPracPomHlavBL();
		PracPomHlav hlavicka = hlavickaBL.newVoInstance();
		hlavickaBL.initNewVoDefaults(hlavicka);
		pracPom.setPracPomHlav(hlavicka);

		// The Nastaveni effective today provides the defaults, not the one for the record's later
		// platiOd.
		Nastaveni nastav = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
		pracPom.setSvatkyPrumer(nastav.isMzdSmenySvatkyPrum());
		
		// nastaveni PP podle skupiny osob z OsobaHlav, maji prednost pred nastavenim
		fillPracRozvrhK(pracPom, "pracRozvrh.pravidelny");
		fillDefaultsFromSkupOsobOrNastaveni(pracPom, nastav);
	}

	private void fillDefaultsFromSkupOsobOrNastaveni(PracPom pracPom, Nastaveni nastav) {
		// Nastaveni values are set first as the fallback; each SkupOsob value overrides only when
		// non-null, so a group with only fondSta filled keeps tydenPracDobaK from Nastaveni.
		pracPom.setFondSta(nastav.getMzdFondSta());
		pracPom.setTydenPracDobaK(nastav.getMzdTydenPracDobaK());
		
		// The OsobaHlav id the DAO is currently filtered by; zero or below means no parent person,
		// and only the Nastaveni defaults apply.
		int osobaHlavId = getDao().getFkFilterValue();
		if (osobaHlavId > 0) {
			OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
			try {
				OsobaHlav osobaHlav = osobaHlavBL.findByPk(osobaHlavId);
				if (osobaHlav != null) {
					// The person settings valid today decide which SkupOsob applies.
					Osoba osoba = osobaHlavBL.findNastaveni(osobaHlav, WSCalendarUtil.getActualCalendar());
					if (osoba != null) {
						SkupOsob skupOsob = osoba.getSkupOsob();
						if (skupOsob != null) {
							if (skupOsob.getFondSta() != null) {
								pracPom.setFondSta(skupOsob.getFondSta());
							}
							if (skupOsob.getTydenPracDobaK() != null) {
								pracPom.setTydenPracDobaK(skupOsob.getTydenPracDobaK());
							}
						}
					}
				}
			} catch (WSBusinessException e) {				
				// A failed lookup is logged and swallowed, so the new record still gets the
				// Nastaveni defaults instead of initialisation failing.
				LOG.warn("Could not find Osoba nastaveni when initializing defaults for PracPom", e);
			}
		}
	}
	
	protected PracPomHlavBLImpl getPracPomHlavBL() {
		return (PracPomHlavBLImpl) getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
	}

	@Override
	protected void beanSettingChanged(WSBeanSetting beanSetting) {
		super.beanSettingChanged(beanSetting);
		// For form id 58123 the order is forced to osoba_osbCis ascending after the superclass has
		// applied the bean setting, so it overrides any order the setting carried.
		if (getFormInfo().getId() == 58123) {
			setOrder(new IOrder[]{WSOrder.asc("osoba_osbCis")});			
		}
	}
	
	protected void initProjectionsForGui() {
		// For the same form id the status support projects the master properties plus osbCis,
		// jmeno and prijmeni of the associated osoba, so rows carry those fields without loading
		// each Osoba; other forms keep the DAO's current status support.
		if (getFormInfo().getId() == 58123) {
			WSStatusSupport ss = new WSStatusSupport(getVoClass());
			ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
			ss.putAssociationProjection("osoba", new String[]{"osbCis", "jmeno", "prijmeni"});
			getDao().setStatusSupport(ss);
		} 	
	}
	
	@Override
	public void create(PracPom pracPom) throws WSDaoException {
		LOG.debug("create(pracPom={})", pracPom);

		// Everything below is one transaction: resultTx turns true only after the header, the
		// record and the refresh all succeed, so any exception reaches endTransaction as
		// resultTx=false. beginTx is what beginTransaction returned and is handed back unchanged.
		PracPomHlavBLImpl hlavickaBL = getPracPomHlavBL();
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// A header that is not yet stored is created first from the record's own osoba, kod,
			// nazev, hlavni and idPpv, because the record refers to it and is saved after it.
			if (!pracPom.getPracPomHlav().isPersistent()) {
				// hlavicka se naplni z nastaveni
				pracPom.getPracPomHlav().setOsoba(pracPom.getOsoba());
				pracPom.getPracPomHlav().setKod(pracPom.getKod());
				pracPom.getPracPomHlav().setNazev(pracPom.getNazev());
				pracPom.getPracPomHlav().setHlavni(pracPom.isHlavni());
				pracPom.getPracPomHlav().setIdPpv(pracPom.getIdPpv());
				hlavickaBL.create(pracPom.getPracPomHlav());
			}
			super.create(pracPom);
			// Refreshed after the record is saved so the in-memory header matches the stored
			// state.
			hlavickaBL.refresh(pracPom.getPracPomHlav());
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	@Override
	public void update(PracPom pracPom) throws WSDaoException {
		LOG.debug("update(pracPom={})", pracPom);
		boolean beginTx = beginTransaction();
		
		// puvodni hodnoty z ulozene verze
		PracPom oldPracPom = pracPom.isPersistent() ? getSavedVoFromNewSession(pracPom) : null;
		Calendar newAktivniOd = pracPom.getAktivniOd();
		Calendar oldAktivniOd = oldPracPom != null ? oldPracPom.getAktivniOd() : null;
		Calendar newAktivniDo = pracPom.getAktivniDo();
		Calendar oldAktivniDo = oldPracPom != null ? oldPracPom.getAktivniDo() : null;
		boolean resultTx = false;
		
		try {
			// The record is saved before regeneration, so pregenerujPomMzdSloz works against the
			// new activity dates, and both steps share the same transaction.
			super.update(pracPom);
			
			// pregenerovat mzdove slozky pokud doslo ke zmene aktivní od/do
			boolean aktivniOdChanged = isAktivniChanged(newAktivniOd, oldAktivniOd);
			boolean aktivniDoChanged = isAktivniChanged(newAktivniDo, oldAktivniDo);
			// Regeneration runs only when at least one activity bound moved to another year-month
			// or changed between null and a date; the old and new values of both bounds are passed
			// together with the two change flags.
			if (aktivniOdChanged || aktivniDoChanged) {
				MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
				mzdSlozBL.pregenerujPomMzdSloz(pracPom, aktivniOdChanged, oldAktivniOd, newAktivniOd, aktivniDoChanged,
						oldAktivniDo, newAktivniDo);
			}
			getPracPomHlavBL().refresh(pracPom.getPracPomHlav());
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
	
	/**
	 * Only year and month count. Both set: changed when diffYearMonth is non-zero, so the 3rd and
	 * the 28th of one month are equal while the 31st of one month and the 1st of the next differ.
	 * Exactly one null: changed. Both null: unchanged.
	 */
	public static boolean isAktivniChanged(Calendar date1, Calendar date2) {
		boolean isDate1Null = date1 == null;
		boolean isDate2Null = date2 == null;
		return !isDate1Null && !isDate2Null ? WSCalendarUtil.diffYearMonth(date1, date2) != 0 : isDate1Null != isDate2Null; 
	}
	
	public void updateAndDeleteSmeny(PracPom pracPom) throws WSDaoException {
		LOG.debug("updateAndDeleteSmeny(pracPom={})", pracPom);
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// A platiOd after the 1st is moved one month later (the 15th becomes the 15th of the
			// next month); a platiOd on the 1st, or a null one, is passed to updateSmenyNulovanim
			// unchanged.
			Calendar od = pracPom.getPlatiOd();
			if (od != null && od.get(Calendar.DAY_OF_MONTH) > 1) {
				// posunuti na dalsi mesic, stara data mazat nebudeme!
				od = (Calendar) od.clone();
				od.add(Calendar.MONTH, 1);
			}
			SmenyBLImpl smenyBL = (SmenyBLImpl) getVoBL(MzdyFormConstants.PER_SMENY_ID);
			// Shifts of the header are zeroed before the record is saved, both inside one
			// transaction, so a failure in either leaves endTransaction with resultTx=false.
			smenyBL.updateSmenyNulovanim(pracPom.getPracPomHlav(), od, pracPom.getPlatiDo());
			super.update(pracPom);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}	
	
	@Override
	public void delete(PracPom pracPom) throws WSStaleStateException, WSDaoException {
		// checkVoDeletable runs before super.delete, so a refused deletion stops before anything
		// is removed.
		checkVoDeletable(pracPom);
		super.delete(pracPom);
	}
	
	/**
	 * Pokud se meni konec pracovniho pomeru, pregeneruje mzdove slozky dotcenych nepritomnosti.
	 * 
	 * @return pregenerované vysledky, null pokud se konec nezmenil
	 */
	private List<VysledekMzdSlozInterface> pregenerujNepritomnosti(PracPom pracPom) throws WSDaoException {
		LOG.debug("pregenerujNepritomnosti(pracPom={})", pracPom);
		PracPomHlavBLImpl pracPomNewBL = null;
		Calendar puvKonec = null;
		try {
			// puvodni hodnota se nacita v samostatne session
			pracPomNewBL = (PracPomHlavBLImpl) WSBLFactory.createBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID, getProject());
			PracPomHlav pracPomHlavNew = pracPomNewBL.findByPk(pracPom.getPracPomHlav().getId());
			if(pracPomHlavNew == null) {
				throw new NullPointerException("Tato metoda se nemuze volat nad pracovnim pomerem co jeste neni ulozeny");
			}			
			puvKonec = pracPomHlavNew.getKonecPomeru();
		} finally {
			if (pracPomNewBL != null) {
				pracPomNewBL.close();
			}
		}
		Calendar newKonec = pracPom.getKonecPomeru();
		// pokud se konec pracovního poměru nezmenil, neni co pregenerovat
		if (!WSValidationUtil.equals(puvKonec, newKonec)) {
			Calendar kontrolaOd = newKonec;
			if (newKonec == null || (puvKonec != null && newKonec.after(puvKonec))) {
				// pri prodlouzeni se kontroluje od puvodniho konce
				kontrolaOd = puvKonec;
			}				
			WSFilter filtrNep = WSFilters.and(new WSFilter[]{ 
					WSFilters.eq("pracPom", pracPom.getPracPomHlav()),
					WSFilters.gt("platiDo", kontrolaOd)});
			NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
			List<Nepritomnost> nepritomnosti = nepritBL.readTO(filtrNep, false);
			List<VysledekMzdSlozInterface> out = new ArrayList<>();
			for (Nepritomnost nepritomnost : nepritomnosti) {
				out.add(nepritBL.generateMzdSloz(nepritomnost, true, newKonec));				
			}
			return out;
		} else {
			return null;
		}
	}
	
	private void savePregenerovaneNepritomnosti(List<VysledekMzdSlozInterface> nepritVysl) throws WSDaoException {
		if (nepritVysl == null) {
			return;
		}
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
		for (VysledekMzdSlozInterface nepritomnost : nepritVysl) {
			nepritBL.saveVysledekGeneraceMzdSloz(nepritomnost);
		}
	}

	// typy pracovnich pomeru, u kterych se pro prihlaseni ZP bere datum zacatku pracovniho pomeru
	private Stream<String> datumZacatekPrvniDenVMesici(){
		// A new Stream is built on each call because a stream can be consumed only once, and
		// getDatumPrvniSmenyProZP runs anyMatch on it every time.
		return Stream.of("1-STANDARD", "4-SPOL.,JEDN.,ČL.DR.", "5-STATUTÁRNÍ ORGÁN", "7-ČLEN ZASTUPITELSTV", 
				"6-ODM. NEREZ. VNE EU", "PROKURISTA", "9.2-ČLEN.KOL.ORG. PO");
	}
	// typy pracovnich pomeru, u kterych se pro prihlaseni ZP bere datum prvni smeny v mesici
	private Stream<String> datumZacatekPrvniSmena(){
		return Stream.of("2-DPP", "3-DPČ", "8-ČLEN DRUŽSTVA", "DOBROVOLNÝ PRACOVNÍK");
	}
	
	/**
	 * Najde osoby k prihlaseni na ZP v danem mesici a datum prihlaseni.
	 * 
	 * @param rok
	 * @param mesic
	 * @return mapa osoba -> datum prihlaseni
	 * @throws WSBusinessException 
	 */
	public Map<Osoba, Calendar> findOsobyPrihlaseniZP(int rok, int mesic) throws WSBusinessException {		
		LOG.debug("findOsobyPrihlaseniZP(rok={}, mesic={})", rok, mesic);
		// mesic is one-based here, hence mesic-1 for GregorianCalendar; toCal is the month's last
		// day and selects which person settings apply.
		Calendar toCal = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic-1, 1));		
		PracPomDao pracPomDao = new PracPomDao(getDao());
		List<PracPom> pracPomList = pracPomDao.findPracPomyPrvniPrihlaseni(rok, mesic);
		// addAll writes into the list returned by the first query, so the DAO has to return a
		// modifiable list; first-registration records come before repeat-registration ones.
		pracPomList.addAll(pracPomDao.findPracPomyOpetovnePrihlaseniZP(rok, mesic));		
		
		OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
		SmenyBLImpl smenyBL = (SmenyBLImpl) getVoBL(MzdyFormConstants.PER_SMENY_ID);
		Map<Osoba, Calendar> osobyPrihlaseni = new HashMap<>();
		for (PracPom pracPom : pracPomList) {
			Osoba osoba = osobaHlavBL.findNastaveni(pracPom.getOsoba(), toCal);
			Calendar cal = getDatumPrvniSmenyProZP(pracPom, rok, mesic);
			// putIfAbsent keeps the first date found per person, so with several records the one
			// listed earlier decides. A key mapped to null counts as absent, so a null zacatek
			// from one record can still be replaced by a later record's date.
			osobyPrihlaseni.putIfAbsent(osoba, cal);
		}		
		return osobyPrihlaseni;
	}
	
	public Calendar getDatumPrvniSmenyProZP(PracPom pracPom, int rok, int mesic) throws WSDaoException {
		SmenyBLImpl smenyBL = getSmenyBL();
		Calendar zacMesice = new GregorianCalendar(rok, mesic-1, 1);
		zacMesice.set(Calendar.DAY_OF_MONTH, 1); // první den měsíce
		String kod = pracPom.getTypPracPom().getKod();
		Calendar cal;
		// Decided by the type code: codes in the first list return the record's zacatek, which may
		// be null or outside the month; codes in the second list return the first shift day from
		// getDatumPrvniSmeny, falling back to the 1st; any other code gets the 1st. Example: a
		// "2-DPP" record with shifts planned from the 4th returns the 4th.
		if (datumZacatekPrvniDenVMesici().anyMatch(s -> s.equals(kod))) {
			cal = pracPom.getZacatek();
		} else if (datumZacatekPrvniSmena().anyMatch(s -> s.equals(kod))) {
			cal = getDatumPrvniSmeny(pracPom, rok, mesic);
			if (cal == null) {
				cal = zacMesice;
			}
		} else {
			cal = zacMesice;
		}		
		return cal;
	}
	
	// může vrátit null, pokud v mesici neni zadna smena
	public Calendar getDatumPrvniSmeny(PracPom pracPom, int rok, int mesic) throws WSDaoException {
		SmenyBLImpl smenyBL = getSmenyBL();
		// The month's last day bounds the scan, so it covers 28 to 31 days as the month has.
		Calendar maxCal = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic-1, 1));
		Smeny smeny = smenyBL.findSmeny(null, pracPom.getPracPomHlav(), rok, mesic);			
		// No Smeny row, or no planned pattern, means there is nothing to scan.
		if (smeny == null || WSStringUtils.isEmpty(smeny.getPlanovane())) {
			return null;
		}	
		for (int i = 1; i <= maxCal.get(Calendar.DAY_OF_MONTH); i++) {
			String s = smenyBL.getSmenuProDen(smeny, i);
			if (s != null) {
				Calendar cal = new GregorianCalendar(rok, mesic-1, i);
				// Days before zacatek are skipped: shifts on the 2nd and 9th with zacatek on the
				// 5th return the 9th; when every shift precedes zacatek the result is null.
				if (pracPom.getZacatek() != null && !WSCalendarUtil.isAfterOrSameDay(pracPom.getZacatek(), cal)) {
					continue; // první smena nesmi predchazet zacatku pracovniho pomeru
				}						
				return cal;				
			}
		}
		return null;
	}
	
	protected SmenyBLImpl getSmenyBL() {
		return (SmenyBLImpl) getVoBL(MzdyFormConstants.PER_SMENY_ID);
	}

	/**
	 * Najde osoby k odhlaseni ze ZP v danem mesici a datum odhlaseni.
	 * 
	 * @param rok
	 * @param mesic
	 * @return mapa osoba -> konec pracovniho pomeru, pripadne konec mesice
	 */
	public Map<Osoba, Calendar> findOsobyOdhlaseniZP(int rok, int mesic) throws WSBusinessException {
		LOG.debug("findOsobyOdhlaseniZP(rok={}, mesic={})", rok, mesic);
		Calendar toCal = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic-1, 1));		
		// The date defaults to the month's last day for every record found.
		List<PracPom> pracPomList = new PracPomDao(getDao()).findPracPomyPrvniOdhlaseniZP(rok, mesic);
		OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
		Map<Osoba, Calendar> osobyOdlaseni = new HashMap<>();
		for (PracPom pracPom : pracPomList) {
			Osoba osoba = osobaHlavBL.findNastaveni(pracPom.getOsoba(), toCal);
			// Clones keep each returned date independent of toCal and of the record, so callers
			// may modify them; a konecPomeru, when present, replaces the month end.
			Calendar cal = (Calendar) toCal.clone();
			if(pracPom.getKonecPomeru() != null) {
				cal = (Calendar) pracPom.getKonecPomeru().clone(); 
			}
			// The first record per person decides that person's date.
			osobyOdlaseni.putIfAbsent(osoba, cal);
		}		
		return osobyOdlaseni;
	}
	
	/**
	 * Najde pracovní poměr pro danou hlavičku platný k prvnímu dni daného měsíce (null pokud nenajde).
	 */
	public PracPom findPracPomForPracPomHlavAndDate(PracPomHlav pracPomHlav, int rok, int mesic)
			throws WSDaoException {
		// Point test at the month's first day: platiOd on or before it and platiDo on or after it,
		// a null bound counting as open. findFirstTO takes the first match in the current order,
		// so with overlapping settings that order decides.
		Calendar datum = new GregorianCalendar(rok, mesic-1, 1);
		WSFilter filter = WSFilters.and(new WSFilter[]{
				WSFilters.eq("pracPomHlav", pracPomHlav),
				WSFilters.or(new WSFilter[]{
						WSFilters.isNull("platiOd"),
						WSFilters.le("platiOd", datum)}),
				WSFilters.or(new WSFilter[]{
						WSFilters.isNull("platiDo"),
						WSFilters.ge("platiDo", datum)})
		});
		return findFirstTO(filter, false);
	}

	/**
	 * Najde nastavení pracovního poměru pro danou hlavičku platná v daném měsíci.
	 */
	public List<PracPom> findPracPomForPracPomHlavAktivniVMesici(PracPomHlav pracPomHlav, int rok, int mesic)
			throws WSDaoException {
		// Overlap test instead of a point test: platiOd by the month's last day and platiDo from
		// its first day. Example: a setting ending on the 19th and its successor from the 20th are
		// both returned.
		Calendar zacMesice = new GregorianCalendar(rok, mesic-1, 1);
		Calendar konecMesice = WSCalendarUtil.getEndOfThisMonth(zacMesice);
		WSFilter filter = WSFilters.and(new WSFilter[]{
				WSFilters.eq("pracPomHlav", pracPomHlav),
				WSFilters.or(new WSFilter[]{
						WSFilters.isNull("platiOd"),
						WSFilters.le("platiOd", konecMesice)}),
				WSFilters.or(new WSFilter[]{
						WSFilters.isNull("platiDo"),
						WSFilters.ge("platiDo", zacMesice)})
		});
		return readTO(filter, false);
	}
	
	/**
	 * Najde pro danou osobu k danému datu aktivní pracovní poměr; přednost má typ 1-STANDARD, pak hlavní poměr.
	 */
	public PracPom findPracPomAktivniHlavniForOsoba(OsobaHlav osoba, Calendar datum) throws WSDaoException {
		// The same date is used for both bounds, and records with zamNenastoupil TRUE are
		// excluded.
		WSFilter filter = WSFilters.and(new WSFilter[] {
				createFilterPracPomForOsobaAndDate(osoba, datum, datum),
				WSFilters.ne("zamNenastoupil", Boolean.TRUE)});
		List<PracPom> pracPoms = readTO(filter);

		WSPriorityComparator<String> byTypPomer = new WSPriorityComparator(new String[] {"1-STANDARD"});
		// Sorting happens in memory after the read, so the DAO order has no effect. Boolean
		// natural order puts false first, hence reversed() to bring hlavni records ahead within
		// the same type priority.
		Comparator<PracPom> pracPomCmp = java.util.Comparator.comparing(PracPom::getTypPracPom, Comparator.comparing(TypPracPom::getKod, byTypPomer))
				.thenComparing(Comparator.comparing(PracPom::isHlavni).reversed());
		pracPoms.sort(pracPomCmp);
		// An empty result gives null.
		return pracPoms.size() > 0 ? pracPoms.get(0) : null;
	}
	
	/**
	 * Vrátí jediný aktivní hlavní pracovní poměr daného zaměstnance v daném měsíci.
	 * 
	 * Pokud takový není právě jeden, vrátí první vhodný poměr seřazený podle kódu.
	 */
	public PracPom findPracPomAktivniHlavniForOsoba(OsobaHlav osoba, int rok, int mesic) throws WSDaoException {
		// Month bounds; the shared filter receives the last day first and the first day second.
		Calendar datumOd = new GregorianCalendar(rok, mesic - 1, 1);
		Calendar datumDo = WSCalendarUtil.getEndOfThisMonth(datumOd);
		
		WSFilter filterOsobaAndDate = WSFilters.and(new WSFilter[] {
				createFilterPracPomForOsobaAndDate(osoba, datumDo, datumOd),
				WSFilters.ne("zamNenastoupil", Boolean.TRUE)});
		WSFilter filterHlavni = WSFilters.and(new WSFilter[] {
				filterOsobaAndDate,
				WSFilters.eq("hlavni", true)});
		
		// At most two hlavni records are read, enough to tell whether exactly one exists; with
		// exactly one it is returned directly.
		List<PracPom> pracPoms = readPage(0, 2, filterHlavni, true);
		if (pracPoms.size() == 1) {
			return pracPoms.get(0);
		}
		
		IOrder[] oldOrder = getOrder();
		try {
			// With none or several hlavni records the first record ordered by kod is taken. kod at
			// least "0" drops codes that compare below "0", for example an empty string. The
			// previous order is restored in finally even on exceptions.
			setOrder(new WSOrder[] { WSOrder.asc("kod") });
			WSFilter filterVhodne = WSFilters.and(new WSFilter[] {
				filterOsobaAndDate,
				WSFilters.ge("kod", "0")
			});
			return findFirstTO(filterVhodne);
		} finally {
			setOrder(oldOrder);
		}
	}
	
	/**
	 * Najde pracovní poměry daného zaměstnance aktivní v daném měsíci.
	 * 
	 * @param osoba Zaměstnanec
	 * @param rok Rok k filtrování aktivity pracovního poměru
	 * @param mesic Měsíc k filtrování aktivity pracovního poměru
	 * @return Seznam pracovních poměrů pro daného zaměstnance aktivní v daném měsíci
	 * @throws WSDaoException Došlo k chybě v DAO (databázi)
	 */
	public List<PracPom> findPracPomForOsobaAndDate(OsobaHlav osoba, int rok, int mesic) throws WSDaoException {
		LOG.debug("findPracPomForOsobaAndDate(osoba={}, rok={}, mesic={})", osoba, rok, mesic);
		return readTO(createFilterPracPomForOsobaAndMesic(osoba, rok, mesic), false);
	}
	
	/**
	 * Vrátí pracovní poměry aktivní v daném měsíci, u kterých zaměstnanec nastoupil.
	 * 
	 * @param osoba Zaměstnanec
	 * @param rok Rok k filtrování aktivity pracovního poměru
	 * @param mesic Měsíc k filtrování aktivity pracovního poměru
	 * @return Seznam pracovních poměrů odpovídající kritériím
	 * @throws WSDaoException Došlo k chybě v DAO (databázi)
	 */
	public List<PracPom> findPracPomForOsobaAndDateNastoupili(OsobaHlav osoba, int rok, int mesic)
			throws WSDaoException {
		LOG.debug("findPracPomForOsobaAndDateNastoupili(osoba={}, rok={}, mesic={})", osoba, rok, mesic);
		WSFilter filter = WSFilters.and(new WSFilter[] {
				createFilterPracPomForOsobaAndMesic(osoba, rok, mesic), WSFilters.ne("zamNenastoupil",
						Boolean.TRUE)});
		return readTO(filter, false);
	}

	private WSFilter createFilterPracPomForOsobaAndMesic(OsobaHlav osoba, int rok, int mesic) {
		// The month's first day is held in datumDo and its last day in datumOd; the last day goes
		// first to the shared filter, which tests platiOd, platiDo and aktivniOd against it and
		// aktivniDo against the first day.
		Calendar datumDo = new GregorianCalendar(rok, mesic-1, 1);
		Calendar datumOd = WSCalendarUtil.getEndOfThisMonth(datumDo);
		return createFilterPracPomForOsobaAndDate(osoba, datumOd, datumDo);
	}
	
	/**
	 * Vrátí nejstarší platný nehlavní pracovní poměr za daný rok.
	 */
	public PracPom findNejstarsiPlatnyNehlavniPP(OsobaHlav osoba, int rok, boolean prioritaJmhz)
			throws WSDaoException {
		return findNejstarsiPlatnyNehlavniPP(osoba, rok, null, prioritaJmhz);
	}
	
	/**
	 * Vrátí nejstarší platný nehlavní pracovní poměr za daný rok (či měsíc, pokud je zadán).
	 * Pokud existuje hlavní poměr, vrátí null; při více hlavních poměrech a prioritě JMHZ vybere jeden z nich.
	 */
	public PracPom findNejstarsiPlatnyNehlavniPP(OsobaHlav osoba, int rok, Integer mesic, boolean prioritaJmhz) throws WSDaoException {
		LOG.debug("findNejstarsiPlatnyNehlavniPP(osoba={}, rok={}, preferBezPriznaku={})", 
			osoba, rok, prioritaJmhz);				
		// The period is the whole year when mesic is null, otherwise that month; as with the other
		// callers, the period end is passed to the filter first and its start second.
		Calendar datumDo = (mesic == null) ? new GregorianCalendar(rok, 0, 1)
			: new GregorianCalendar(rok, mesic - 1, 1);

		Calendar datumOd = (mesic == null) ? WSCalendarUtil.getEndOfThisYear(datumDo)
			: WSCalendarUtil.getEndOfThisMonth(datumDo);
		WSFilter filter = WSFilters.and(new WSFilter[] {
			createFilterPracPomForOsobaAndDate(osoba, datumOd, datumDo),
			WSFilters.ne("zamNenastoupil", Boolean.TRUE)});
			
		IOrder[] oldOrder = getOrder();
		try {
			// Reading by id ascending makes the first element the lowest id, which is both the
			// fallback result and the tie-break inside vyberDlePriorityJmhz.
			setOrder(new IOrder[]{WSOrder.asc("id")});
			List<PracPom> pomery = readTO(filter, false);
			List<PracPom> hlavniPomery = pomery.stream().filter(p -> p.isHlavni()).collect(Collectors.toList());
			// Any hlavni record with prioritaJmhz off, or exactly one hlavni record, gives null;
			// several hlavni records with priority give the best one by JMHZ priority or else the
			// lowest-id hlavni one. Without hlavni records: null when nothing matched, else the
			// best by priority when requested, else the lowest id.
			if (!hlavniPomery.isEmpty()) {
				if (!prioritaJmhz || hlavniPomery.size() == 1) {
					return null;
				}
				
				PracPom vybranyHlavniPomer = vyberDlePriorityJmhz(hlavniPomery);
				if (vybranyHlavniPomer != null) {
					return vybranyHlavniPomer;
				}
				
				return hlavniPomery.get(0);
			} else {
				if (pomery.isEmpty()) {
					return null;
				}

				if (prioritaJmhz) {
					PracPom nejlepsi = vyberDlePriorityJmhz(pomery);
					if (nejlepsi != null) {
						return nejlepsi;
					}
				}

				return pomery.get(0);
			}
		} finally {
			setOrder(oldOrder);
		}
	}
	
	/**
	 * Vybere pracovní poměr s nejvyšší prioritou druhu činnosti pro JMHZ.
	 * @param pomery Pracovní poměry k výběru
	 * @return Vybraný pracovní poměr, nebo null
	 */
	private PracPom vyberDlePriorityJmhz(List<PracPom> pomery) {
		// Records with priority 0 (no kodCsszPP) are ignored; min on an ordered sequential stream
		// keeps the earlier of equal elements, so ties go to the earlier list entry. Null when the
		// list is empty or every record scores 0.
		return pomery.stream()
				.filter(p -> getPrioritaDruhuCinnosti(p) > 0)
				.min(Comparator.comparingInt(this::getPrioritaDruhuCinnosti))
				.orElse(null);
	}
	
	/**
	 * Vrátí prioritu druhu činnosti pro daný pracovní poměr podle kódu PP (0 = bez kódu).
	 * @param pracPom Pracovní poměr k vyhodnocení
	 * @return Priorita druhu činnosti
	 */
	private int getPrioritaDruhuCinnosti(PracPom pracPom) {
		// Lower wins. A digit first together with the mzdyBlizsiUrceniPPV.1 key gives 1; a first
		// character A to J gives 2; a code in CSSZ_KODY_DPP gives 3; any other non-empty code
		// gives 4. Example: "1" with another blizsiUrceniPpvK fails the first rule and is not A to
		// J, so it scores 3 when listed in CSSZ_KODY_DPP, else 4.
		String kodPP = pracPom.getKodCsszPP();
		if (WSStringUtils.isEmpty(kodPP)) {
			return 0;
		}
		
		char prvniZnak = kodPP.charAt(0);
		if (prvniZnak >= '1' && prvniZnak <= '9'
				&& "mzdyBlizsiUrceniPPV.1".equals(pracPom.getBlizsiUrceniPpvK())
				) {
			return 1;
		}
		
		if (prvniZnak >= 'A' && prvniZnak <= 'J') {
			return 2;
		}
		
		// DPP
		if (Arrays.asList(LegislVystupyHelper.CSSZ_KODY_DPP).contains(kodPP)) {
			return 3;
		}
		
		return 4;
	}

	/**
	 * Vytvoří filtr pro daného zaměstnance s aktivním pracovním poměrem.
	 * 
	 * @param osoba Zaměstnanec
	 * @param datumOd Datum od kdy má být pracovní poměr aktivní
	 * @param datumDo Datum do kdy má být pracovní poměr aktivní
	 * @return Filtr pro daného zaměstnance s platným pracovním poměrem
	 */	
	private WSFilter createFilterPracPomForOsobaAndDate(OsobaHlav osoba, Calendar datumOd, Calendar datumDo) {
		// Single-person form of the collection filter.
		return createFilterPracPomForOsobyAndDate(Collections.singletonList(osoba), datumOd, datumDo);
	}
	
	/**
	 * Vytvoří filtr pro dané zaměstnance s aktivním pracovním poměrem.
	 * 
	 * @param osoby Zaměstnanci
	 * @param datumOd Datum od kdy má být pracovní poměr aktivní
	 * @param datumDo Datum do kdy má být pracovní poměr aktivní
	 * @return Filtr pro dané zaměstnance s platným pracovním poměrem
	 */
	private WSFilter createFilterPracPomForOsobyAndDate(Collection<OsobaHlav> osoby, Calendar datumOd, Calendar datumDo) {
		// A null bound always passes. platiOd, platiDo and aktivniOd are compared with the first
		// date, aktivniDo with the second. With the month callers (last day first, first day
		// second) a setting must still be valid on the month's last day, its activity must start
		// by that day and must not end before the first day.
		return WSFilters.and(new WSFilter[] {		
				WSFilters.in("osoba", osoby),
				WSFilters.or(new WSFilter[] {
						WSFilters.isNull("platiOd"),
						WSFilters.le("platiOd", datumOd)}),
				WSFilters.or(new WSFilter[] {
						WSFilters.isNull("platiDo"),
						WSFilters.ge("platiDo", datumOd)}),
						WSFilters.or(new WSFilter[] {
								WSFilters.isNull("aktivniOd"),							
								WSFilters.le("aktivniOd", datumOd)}),
						WSFilters.or(new WSFilter[] {
								WSFilters.isNull("aktivniDo"),
								WSFilters.ge("aktivniDo", datumDo)})});
	}	

	public List<PracPom> findPracPomForPracPomHlav(PracPomHlav pracPomHlav) throws WSDaoException {
		// A null header returns a new empty list without querying.
		if (pracPomHlav == null) {
			return new ArrayList<>();
		}
		WSFilter filter = WSFilters.eq("pracPomHlav", pracPomHlav);
		return readTO(filter);
	}

	/**
	 * Najde pro všechny dané zaměstnance aktivní pracovní poměry.
	 * 
	 * @param osoby Zaměstnanci
	 * @param rok Rok k filtrování aktivity pracovního poměru
	 * @param mesic Měsíc k filtrování aktivity pracovního poměru
	 * @return Mapa osoba -> seznam jeho pracovních poměrů
	 * @throws WSDaoException Došlo k chybě v DAO (databázi)
	 */
	public Map<OsobaHlav, List<PracPom>> findPracPomForOsobyAndDate(Collection<OsobaHlav> osoby, int rok, int mesic)
			throws WSDaoException {

		Calendar datumDo = new GregorianCalendar(rok, mesic-1, 1);
		Calendar datumOd = WSCalendarUtil.getEndOfThisMonth(datumDo);
		WSFilter filter = createFilterPracPomForOsobyAndDate(osoby, datumOd, datumDo);
		IOrder[] orderList = new WSOrder[] {WSOrder.asc("kod")};
		// Records are grouped per person, ordered by kod within each list.
		Map<OsobaHlav, List<PracPom>> vystup = findPracPomForOsoby(filter, orderList);
		
		// zkontrolujeme, ze kazdy ma pracovní pomer		
		for (OsobaHlav osoba : osoby) {
			// A person passed in without any record makes the whole call fail: every record of
			// that person, whatever its dates, is listed with header id and the four dates in an
			// unchecked WSBusinessRTException, giving a diagnostic instead of a missing map entry.
			if (vystup.get(osoba) == null) {
				List<PracPom> pomery = readTO(WSFilters.eq("osoba", osoba), false);
				StringBuilder sb = new StringBuilder();
				sb.append("Pro osobu '").append(osoba.getOsbCis()).append("'")
					.append(" nenalezen pracovni pomer v mesici ").append(mesic).append("/").append(rok)
					.append(", i kdyz byla nalezena pro vypocet mezd.\n")
					.append("Seznam pracovnich pomeru a nastaveni:\n");
				for (PracPom pracPom: pomery) {
					sb.append(pracPom.getKod()).append(" - ")
						.append("idpracpomhlav: ").append(pracPom.getPracPomHlav().getId()).append(", ")
						.append("platiod: ").append(WSFormatUtil.formatToShortDate(pracPom.getPlatiOd())).append(", ")
						.append("platido: ").append(WSFormatUtil.formatToShortDate(pracPom.getPlatiDo())).append(", ")
						.append("aktivniod: ").append(WSFormatUtil.formatToShortDate(pracPom.getAktivniOd())).append(", ")
						.append("aktivnido: ").append(WSFormatUtil.formatToShortDate(pracPom.getAktivniDo())).append("\n");
				}
				throw new WSBusinessRTException(sb.toString());
			}
		}
		return vystup;
	}
	
	private Map<OsobaHlav, List<PracPom>> findPracPomForOsoby(WSFilter filter, IOrder[] order) throws WSDaoException {
		List<PracPom> pomery;
		IOrder[] oldOrder = getOrder();
		try {
			// The order is swapped only around the read and restored in finally.
			setOrder(order);
			pomery = readTO(filter, false);
		} finally {
			setOrder(oldOrder);
		}
		
		Map<OsobaHlav, List<PracPom>> vystup = new HashMap<>();
		// computeIfAbsent keeps the read order inside each person's list; persons without records
		// get no key. Keys rely on OsobaHlav's equals and hashCode.
		pomery.forEach(p -> vystup.computeIfAbsent(p.getOsoba(), k->new ArrayList<>()).add(p));
		
		return vystup;
	}
	
	/**
	 * Najde pro dané osoby aktivní pracovní poměry s nulovým počtem dní dovolené ročně a nenulovým počtem hodin.
	 * @param osoby Zaměstnanci
	 * @param rok Rok k filtrování aktivity pracovního poměru
	 * @param mesic Měsíc k filtrování aktivity pracovního poměru
	 * @return {@link Map} podle {@link OsobaHlav} jeho {@link List} pracovních poměrů
	 * @throws WSDaoException Došlo k chybě v DAO (databázi)
	 */
	public Map<OsobaHlav, List<PracPom>> findPracPomForOsobyDovolenaRocneHodDniNula(Collection<OsobaHlav> osoby, int rok, int mesic) throws WSDaoException {
		// Zero days with non-zero hours is the combination validujDnyDovoleneNejsouNula reports
		// first.
		WSFilter filter = WSFilters.and(new WSFilter[] {
			WSFilters.eq("dovoleneRocne", 0), 
			WSFilters.ne("dovoleneRocneHod", 0)});
		
		return findPracPomForOsobyDovolena(osoby, rok, mesic, filter);
	}	
	
	/**
	 * Najde pro dané osoby aktivní pracovní poměry typu 1-STANDARD, 2-DPP nebo 3-DPČ s nulovou dovolenou ročně (dny i hodiny).
	 * @param osoby Zaměstnanci
	 * @param rok Rok k filtrování aktivity pracovního poměru
	 * @param mesic Měsíc k filtrování aktivity pracovního poměru
	 * @return {@link Map} podle {@link OsobaHlav} jeho {@link List} pracovních poměrů
	 * @throws WSDaoException Došlo k chybě v DAO (databázi)
	 */
	public Map<OsobaHlav, List<PracPom>> findPracPomForOsobyDovolenaRocneDniNula(Collection<OsobaHlav> osoby, int rok, int mesic) throws WSDaoException {
		WSFilter filter = WSFilters.and(new WSFilter[] {
			WSFilters.eq("dovoleneRocne", 0), 
			WSFilters.eq("dovoleneRocneHod", 0),
			WSFilters.in("kod", new Object[]{"1-STANDARD", "2-DPP", "3-DPČ"})});
		
		return findPracPomForOsobyDovolena(osoby, rok, mesic, filter);
	}	
	
	private Map<OsobaHlav, List<PracPom>> findPracPomForOsobyDovolena(Collection<OsobaHlav> osoby, int rok, int mesic, WSFilter filter) throws WSDaoException {
		Calendar datumDo = new GregorianCalendar(rok, mesic-1, 1);
		Calendar datumOd = WSCalendarUtil.getEndOfThisMonth(datumDo);
		
		WSFilter filterOsoby = createFilterPracPomForOsobyAndDate(osoby, datumOd, datumDo);
		WSFilter filterDovolena = WSFilters.and(new WSFilter[] {filterOsoby, filter});
		
		// Ordered by person, then by kod, before grouping.
		IOrder[] orderList = new WSOrder[] {WSOrder.asc("osoba"), WSOrder.asc("kod")};
		
		return findPracPomForOsoby(filterDovolena, orderList);
	}	
	
	/**
	 * Vrátí seznam pracovních poměru pro dané osoby a měsíc v daném roce
	 * @param osoby Osoby
	 * @param rok Rok
	 * @param mesic Měsíc
	 * @return seznam pracovních poměru pro dané osoby a měsíc v daném roce
	 */
	public List<PracPom> findPracPomyProOsoby(Integer[] osoby, int rok, int mesic) throws WSDaoException {
		return new PracPomDao(getDao()).findPracPomyProOsoby(osoby, rok, mesic);
	}
	
	/**
	 * Vrátí seznam posledních nastavení pracovních poměrů dané osoby
	 * @param osoba Osoba
	 * @return seznam pracovních poměru bez vyplněného platí do
	 */
	public List<PracPom> findPracPomyProOsobu(OsobaHlav osoba) throws WSDaoException {
		// The order set here stays on this BL after the call, so later reads through the same
		// instance use it unless they set their own.
		setOrder(new IOrder[] {WSOrder.desc("konecPomeru"), WSOrder.asc("typPracPom"), WSOrder.desc("hlavni")});
		// Only settings without platiDo, for this one person.
		WSFilter filter = WSFilters.and(new WSFilter[] {WSFilters.isNull("platiDo"),
							WSFilters.eq("osoba", osoba)});
		return readTO(filter);
	}
	
	/**
	 * Filtruje nenastoupené pracovní poměry, vyjma daného k ponechání.
	 * 
	 * @param pracPoms Pracovní poměry k filtrování
	 * @param ponechat Pracovní poměr ponechaný ve výstupním seznamu
	 * @return Odfiltrovaný seznam pracovních poměrů
	 */
	public static List<PracPom> filtrujNastoupili(List<PracPom> pracPoms, PracPomHlav ponechat) {
		// A record survives when its employee started, or when it belongs to the ponechat header
		// even though zamNenastoupil is set; with ponechat null only started ones remain. The
		// result is a new list.
		return pracPoms.stream().filter(p -> !p.isZamNenastoupil() || (ponechat != null && ponechat.equalsIgnoreVersion(p.getPracPomHlav()))).collect(Collectors.toList());
	}
	
	/**
	 * Najde pracovní poměr vhodný jako výchozí: hlavní a neukončený, jinak první v seznamu.
	 * 
	 * @param pracPoms Pracovní poměry
	 * @return Vhodný pracovní poměr
	 */
	public PracPom findVychoziPracPom(List<PracPom> pracPoms) {
		// The first hlavni record without konecPomeru wins even when later ones also qualify.
		for (PracPom pracPom : pracPoms) {
			if (pracPom.isHlavni() && pracPom.getKonecPomeru() == null) {
				return pracPom;
			}			
		}
		// předpokládá se správné řazení ve vstupním seznamu
		return pracPoms.isEmpty() ? null : pracPoms.get(0);
	}

	/**
	 * Vrátí pracovní poměry platné k danému datu a s daným kódem pracovního poměru
	 * @param datum Datum platnosti
	 * @param kodyPP Kódy pracovního poměru
	 * @return Seznam odpovídajících pracovních poměrů
	 * @throws WSDaoException Došlo k chybě DAO
	 */
	public List<PracPom> findPracPomyPlatneKDatu(Calendar datum, String... kodyPP) throws WSDaoException {
		return new PracPomDao(getDao()).findPracPomyPlatneKDatu(datum, kodyPP);
	}
	
	/**
	 * Vrátí pracovní poměry platné k danému datu se zapnutým prominutím SP
	 * @param datum Datum platnosti
	 * @return Seznam odpovídajících pracovních poměrů
	 * @throws WSDaoException Došlo k chybě DAO
	 */
	public List<PracPom> findPracPomyPlatneKDatuZapnuteProminutiSP(Calendar datum) throws WSDaoException {
		return new PracPomDao(getDao()).findPracPomyPlatneKDatuZapnuteProminutiSP(datum);
	}
	
	@Override
	public Set<String> getPropertiesForCopy() {
		Set<String> properties = super.getPropertiesForCopy();
		// platiOd is left out of copies, so a copied setting does not inherit the source's
		// validity start.
		properties.remove("platiOd");
		
		return properties;
	}

	@Override
	public List<PracPom> readAllNastaveni(PracPom pracPom) throws WSDaoException {
		// All settings of the header, without any date restriction, in the BL's current order.
		WSFilter filter = WSFilters.eq("pracPomHlav", pracPom.getPracPomHlav());
		return readTO(filter, false);
	}
	
	public List<PracPom> getAllBudouciNastaveni(PracPom pracPom) throws WSDaoException {
		final Calendar platiOd = pracPom.getPlatiOd();
		// Other settings of the same header, excluded by id, whose platiOd is on or after this
		// one's. Settings with null platiOd are never returned; when this record's platiOd is
		// null, every other dated setting qualifies. Example: a current platiOd on the 1st of a
		// month returns settings starting that day or later, not earlier ones.
		final int currentId = pracPom.getId();
		return readAllNastaveni(pracPom).stream()
				.filter(o -> o.getId() != currentId)
				.filter(o -> {
					Calendar otherPlatiOd = o.getPlatiOd();
					if (otherPlatiOd == null) {
						return false;
					}
					if (platiOd == null) {
						return true;
					}
					return WSCalendarUtil.isAfterOrSameDay(platiOd, otherPlatiOd);
				})
				.collect(Collectors.toList());
	}

	public void updateBudouciNastaveni(PracPom originalValue, PracPom newValue) throws WSDaoException {
		// Only values that differ are pushed; platiOd and platiDo are already removed by
		// vratZmeneneHodnoty, so later settings keep their own validity.
		Map<String, Object> changedValues = vratZmeneneHodnoty(originalValue, newValue);
		if (changedValues.isEmpty()) {
			return;
		}
		
		List<PracPom> budouciNastaveni = getAllBudouciNastaveni(newValue);
		for (PracPom o : budouciNastaveni) {
			// The cast through Object compiles for any type and relies on PracPom being a
			// WSBeanModel at runtime, else a ClassCastException ends the loop. Each later setting
			// goes through update, so its activity-month check and header refresh run too.
			changedValues.forEach(((WSBeanModel) (Object) o)::setValue);
			update(o);
		}
	}
	
	private IOrder getOrderByPlatiOdDesc() {
		WSProjection coalesce = WSProjections.coalesce("platiOd", "'1316-05-14'");
		return new WSProjectionOrder(coalesce, "platiOd", false);
	}
	
	@Override
	public void addNastaveni(PracPom insert, PracPom update) throws WSDaoException {
		// create and the neighbour's update share one transaction. Any Throwable ends it with
		// false and is rethrown unchanged; it is ended with true only once both steps finish.
		// create itself stores the header when it is new.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			create(insert);
			if (update != null) {
				update(update);
			}
		} catch (Throwable e) {
			endTransaction(resultTx, beginTx);
			throw e;
		}
		resultTx = true;
		endTransaction(resultTx, beginTx);
	}
	
	@Override
	public void deleteNastaveni(PracPom delete, PracPom update) throws WSDaoException {
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// super.delete is called directly, so this class's delete and its checkVoDeletable
			// step are not on this path; the neighbour is then updated, with the same success and
			// failure handling as addNastaveni.
			super.delete(delete);
			if (update != null) {
				update(update);
			}
		} catch (Throwable e) {
			endTransaction(resultTx, beginTx);
			throw e;
		}
		resultTx = true;
		endTransaction(resultTx, beginTx);
	}
	
	@Override
	public Map<String, Object> vratZmeneneHodnoty(PracPom puvodniObjekt, PracPom novyObjekt) {
		Map<String, Object> result = super.vratZmeneneHodnoty(puvodniObjekt, novyObjekt);
		// Dropping the validity bounds keeps updateBudouciNastaveni from copying one setting's
		// platiOd or platiDo onto later settings.
		result.remove("platiOd");
		result.remove("platiDo");
		return result;
	}
	
	public WSValueObjectBL getHlavickaBL() {
		return getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
	}

	@Override
	public WSValueObject getHlavicka(PracPom nast) {
		return nast != null ? nast.getPracPomHlav() : null;
	}
	
	public String getHlavickaProperty() {
		return "pracPomHlav";
	}
	
	@Override
	public void validate(PracPom pracPom) throws WSValidationException, WSDaoException {
		// Checks run in a fixed order and a check that throws stops the rest: required fields,
		// date order, start and actual start, the regular-schedule trio, the lock period, then
		// discount and JMHZ checks. The lock check reads aktivniOd without a null test, which the
		// required-field check before it guarantees.
		super.validate(pracPom);

		String propName = "aktivniOd";
		// konecPomeru is required only when aktivniDo is set and the employee did start.
		checkPoleVyplnene(pracPom, p -> p.getAktivniOd() == null, "aktivniOd");
		checkPoleVyplnene(pracPom, p -> p.getKonecPomeru() == null && p.getAktivniDo() != null && !p.isZamNenastoupil(), 
			"konecPomeru");
		
		// aktivniOd must not precede zacatek; a null on either side skips the comparison.
		String aktivniOdMsg = checkPrekrytiDatum2NesmiPredchazetDatum1("zacatek", pracPom.getZacatek(),
			propName, pracPom.getAktivniOd());
		finishValidation(propName, aktivniOdMsg, true, WSValidationConstants.ERROR_SEVERITY);
		
		// konecPomeru must not be later than aktivniDo.
		String aktivniDoMsg = checkPrekrytiKoncePomeru(pracPom.getAktivniDo(), pracPom.getKonecPomeru());
		finishValidation("aktivniDo", aktivniDoMsg, true, WSValidationConstants.ERROR_SEVERITY);
		
		String zacatekMsg = checkPrekrytiDatum2NesmiPredchazetDatum1("zacatek", pracPom.getZacatek(),
			"konecPomeru", pracPom.getKonecPomeru());
		finishValidation("zacatek", zacatekMsg, true, WSValidationConstants.ERROR_SEVERITY);
		
		// konecPomeru must not precede aktivniOd either.
		String konecMsg = checkPrekrytiDatum2NesmiPredchazetDatum1("aktivniOd", pracPom.getAktivniOd(),
			"konecPomeru", pracPom.getKonecPomeru());
		finishValidation("konecPomeru", konecMsg, true, WSValidationConstants.ERROR_SEVERITY);
		
		commonValidationsZacatekAndSkutecnyNastup(pracPom, true);
		
		if ("pracRozvrh.pravidelny".equals(pracPom.getPracRozvrhK())) {
			// The first missing value, in the order hours per day, days per week, start time, gets
			// the error, so with hours 0 and days null only uvazHodDenne is marked.
			if (pracPom.getUvazHodDenne() == 0 || pracPom.getUvazDnuTydne() == null || pracPom.getZacPracDoby() == 0) {
				if (pracPom.getUvazHodDenne() == 0) {
					propName = "uvazHodDenne";
				} else if (pracPom.getUvazDnuTydne() == null) {
					propName = "uvazDnuTydne";
				} else {
					propName = "zacPracDoby";
				}
				String msg = getMessage("pracPomUvazHodDnuZacPracDobyPovinne", "U pravidelného pracovního poměru musí být vyplněno hodiny denně, dny týdně a začátek pracovní doby.");
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(propName, msg);
			}
			fireOkValidationResult(propName);
		}
		Calendar datumKolize = getDatumKolizeZamky(pracPom);
		if (datumKolize != null) {
			// The locked period is shown as month/year; Calendar.MONTH is zero-based, hence the
			// +1.
			String msg = getMessage("mzdyUlozeniZamceno", "Uložení není možné, protože by došlo k ovlivnění mezd v zamčeném období %p/%p.", new Object[]{datumKolize.get(Calendar.MONTH) + 1, datumKolize.get(Calendar.YEAR)});			
			throw new WSValidationException(null, msg);
		}
		
		// The discount checks run only while the discount is on.
		if (pracPom.isSlevaSPFirma()) {
			validujSlevaSpFirmaOd(pracPom, true);
			validujSlevaSpFirmaOdDo(pracPom, true);
			validujDuvodSlevaSpFirmaK(pracPom, true);
			validujSlevaSpFirma(pracPom, true);			
		}
		
		// Every remaining check reports at WARNING_SEVERITY, except the two code checks, which
		// report at 110.
		validujSumaUvazkuSleva(pracPom, true);
		validujVyplnenyKodEldp(pracPom, true, false);
		validujVyplnenyKodCsszPP(pracPom, true, false);
		validujDnyDovolene(pracPom, true);
		validujDuvodPredcasnehoUkonceni(pracPom, true);
		validujIdPpv(pracPom, true);
		validujPracovniRezimK(pracPom, true);
		validujPracePrevazneK(pracPom, true);
		validujMistoVykonuSmlouvy(pracPom, true);
		validujMistoVykPracePracSmlouvaObec(pracPom, true);
		validujMistoVykPraceObecPracSmlouvaKod(pracPom, true);
		validujMistoVykPraceObec(pracPom, true);
		validujMistoVykPraceObecKod(pracPom, true);
		validujProfeseKod(pracPom, true);
		validujBlizsiUrceniPpvK(pracPom, true);
		validujProfeseMinVzdelaniK(pracPom, true);
		validujPostaveniVZamestnani(pracPom, true);
	}
	
	/**
	 * Zkontroluje, zda by uložení pracovního poměru ovlivnilo mzdy v zamčeném období.
	 * 
	 * @return poslední zamčené období, pokud ke kolizi dochází, jinak null
	 * @throws WSDaoException 
	 */
	public Calendar getDatumKolizeZamky(PracPom pracPom) throws WSDaoException {
		WSBaseService bs = null;
		try {
			// A separate service for the lock form is opened for the lookup and closed in finally.
			bs = new WSBaseService(UctoFormConstants.ZAMKY_ID, null, this.getProject());
			ZamekBLImpl zamekBL = (ZamekBLImpl) bs.getMasterVoBL();
			Calendar zamek = zamekBL.findPosledniZamceneObdobiMezd();
			// Without any locked period nothing can collide.
			if (zamek == null) {
				return null;
			}
			if (pracPom.getPracPomHlav().isPersistent()) {
				PracPomHlav hlav = pracPom.getPracPomHlav();
				// For a stored header the values are compared with the header's aktivniOd and
				// aktivniDo. A changed aktivniOd collides when the new or the header value is on
				// or before the lock; aktivniDo likewise, with nulls on either side ignored.
				// Example: header aktivniOd two months after the lock and new value inside the
				// locked period gives a collision.
				if (!WSValidationUtil.equals(pracPom.getAktivniOd(), hlav.getAktivniOd())
						&& (!pracPom.getAktivniOd().after(zamek) || !hlav.getAktivniOd().after(zamek))) {
					return zamek;
				}
				if (!WSValidationUtil.equals(pracPom.getAktivniDo(), hlav.getAktivniDo())
						&& ((pracPom.getAktivniDo() != null && !pracPom.getAktivniDo().after(zamek))
						|| (hlav.getAktivniDo() != null && !hlav.getAktivniDo().after(zamek)))) {
					return zamek;
				}
			} else {
				// novy pracovni pomer zadany do zamceneho obdobi
				if (!pracPom.getAktivniOd().after(zamek)) {
					return zamek;							
				}
			} 
			return null;
		} finally {
			if (bs != null) {
				bs.close();			
			}
		}
	}
	
	public boolean[] getUvazDni(PracPom pracPom) {
		// Seven flags in the order Po, Ut, St, Ct, Pa, So, Ne; fillUvazDni fills them in the same
		// order.
		return new boolean[] {
			pracPom.isUvazPo(), 
			pracPom.isUvazUt(), 
			pracPom.isUvazSt(), 
			pracPom.isUvazCt(), 
			pracPom.isUvazPa(), 
			pracPom.isUvazSo(), 
			pracPom.isUvazNe()};
	}

	public int getUvazDniCount(PracPom pracPom) {
		int count = 0;
		for (boolean b : getUvazDni(pracPom)) {
			if (b) {
				count++;
			}
		}
		return count;
	}
	
	@Override
	public boolean isVoDeletable(PracPom pracPom) {
		// A header not yet stored can always be deleted. Otherwise deletion is allowed only when
		// the last locked period is not after the header's aktivniOd: a lock equal to aktivniOd
		// allows it, a lock one day later refuses it. A DAO error counts as not deletable.
		if (!pracPom.getPracPomHlav().isPersistent()) {
			return true;
		}
		ZamekBLImpl zamekBL = null;
		try {
			zamekBL = (ZamekBLImpl) WSBLFactory.createBL(UctoFormConstants.ZAMKY_ID, getProject());
			Calendar zamek = zamekBL.findPosledniZamceneObdobiMezd();
			if (zamek != null) {
				return !zamek.after(pracPom.getPracPomHlav().getAktivniOd());
			}
			return true;
		} catch (WSDaoException ex) {
			return false;
		} finally {
			if (zamekBL != null) {
				zamekBL.close();
			}
		}
	}

	public static boolean isSlevaSPFirmaEnabled(String typPracPom) {
		// Only "1-STANDARD" may carry the discount; postValTypPracPom clears the flag for any
		// other type.
		return "1-STANDARD".equals(typPracPom);
	}
	
	public static boolean isMalyRozsahEnabled(String newTypPracPomKod) {
		return !"7-ČLEN ZASTUPITELSTV".equals(newTypPracPomKod) &&
			!"PRAKTICKÝ VÝCVIK".equals(newTypPracPomKod);
	}
	
	public static boolean isProminutiSPFirmaEnabled(PracPom vo) {
		// prominuti SP za firmu lze zapnout jen pro nastaveni platna pred rokem 2021
		Calendar datumOd = WSUtils.defaultIfNull(vo.getPlatiOd(), vo.getZacatek());
		return datumOd != null && datumOd.before(new GregorianCalendar(2021, Calendar.JANUARY, 1));
	}
	
	public static boolean isDppOvocnarstviEnabled(String newTypPracPomKod) {
		return "2-DPP".equals(newTypPracPomKod);
	}

	public void fillTypPracPom(PracPom pracPom, TypPracPom typPracPom) {
		pracPom.setTypPracPom(typPracPom);
		// kod and nazev follow the type; a null type clears only the reference and leaves the old
		// kod and nazev.
		if (typPracPom != null) {
			pracPom.setKod(typPracPom.getKod());
			pracPom.setNazev(typPracPom.getNazev());
		}
	}
	
	private void validujSumaUvazkuSleva(PracPom pracPom, boolean validace) throws WSValidationException {
		String msg = null;
		try {
			PracPomDao pracPomDao = new PracPomDao(getDao());
			// Runs only when the discount reason is not duvodSlevaSpFirma.g and either this record
			// has the discount or the DAO counts records that have it.
			if (!"duvodSlevaSpFirma.g".equals(pracPom.getDuvodSlevaSPFirmaK()) &&
				(pracPom.isSlevaSPFirma() || pracPomDao.findPocetPracPomuZapnutaSlevaSp(pracPom) > 0)) {
				double sumStdUvazku = pracPomDao.findSumaUvazku(pracPom, "1-STANDARD");
				// The bounds are inclusive: weekly sums of 8 and 30 pass, 7.5 or 30.5 warn.
				if (sumStdUvazku < 8 || sumStdUvazku > 30) {
					msg = getMessage("pracPomSlevaSpFirmaUvazHodTydne", "Slevu na SP za firmu lze uplatnit jen, pokud je týdenní rozsah úvazků standardních pracovních poměrů v rozsahu 8 - 30 hodin.");
				}
			}
		} catch (WSDaoException e) {
			// A DAO error becomes the message, so it is reported as a warning on uvazHodTydne
			// instead of propagating.
			msg = e.getMessage();
		}			
		finishValidation("uvazHodTydne", msg, validace, WSValidationConstants.WARNING_SEVERITY);
	}

	public void postValTypPracPom(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		TypPracPom newTypPracPom = (TypPracPom) newPropState.getValue();
		String newTypPracPomKod = WSUtils.getKodOrNull(newTypPracPom);
		// kod and nazev are copied before the dependent checks, which read the type.
		fillTypPracPom(pracPom, newTypPracPom);
		if (!isSlevaSPFirmaEnabled(newTypPracPomKod)) {
			boolean oldVal = pracPom.isSlevaSPFirma();
			// Switching the flag off is passed through postValidate with its old value, the same
			// way a user change of that property would be.
			pracPom.setSlevaSPFirma(false);
			postValidate("slevaSPFirma", oldVal, false, pracPom);
		} 
		
		if (!isMalyRozsahEnabled(newTypPracPomKod)) {
			pracPom.setMalyRozsah(false);
		}
		
		// Both checks rerun without throwing, since the type change alters what they accept.
		validujSumaUvazkuSleva(pracPom, false);
		validujVyplnenyKodCsszPP(pracPom, false, false);
		fireOkPostValidationResult("typPracPom");
	}
		
	public void postValSlevaSPFirma(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException {
		Boolean newSlevaSpFirma = (Boolean)newPropState.getValue();
		Calendar oldSlevaSpFirmaOd = pracPom.getSlevaSpFirmaOd();
		// Unticking clears the reason and both dates, then re-reports their checks, which now pass
		// because the flag is off.
		if (!newSlevaSpFirma) {
			pracPom.setDuvodSlevaSPFirmaK(null);
			pracPom.setSlevaSpFirmaOd(null);
			pracPom.setSlevaSpFirmaDo(null);
			validujSlevaSpFirmaOd(pracPom, false);
			validujSlevaSpFirmaOdDo(pracPom, false);
			validujDuvodSlevaSpFirmaK(pracPom, false);
		} 
		// The count and workload checks run in both directions of the change.
		validujSlevaSpFirma(pracPom, false);			
		validujSumaUvazkuSleva(pracPom, false);
	}
	
	public void postValDuvodSlevaSPFirmaK(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujDuvodSlevaSpFirmaK(pracPom, false);
		validujSumaUvazkuSleva(pracPom, false);
	}

	private void validujSlevaSpFirmaOd(PracPom pracPom, boolean validace) throws WSValidationException {
		String msg = null;
		// The start date is required while the discount is on.
		if (pracPom.isSlevaSPFirma() && pracPom.getSlevaSpFirmaOd() == null) {
			msg = getMessage("pracPomSlevaSpFirmaOdPovinny", "Je-li uplatňována sleva SP za firmu, musí být vyplněn datum začátku uplatňování slevy.");
		}
		finishValidation("slevaSpFirmaOd", msg, validace, WSValidationConstants.ERROR_SEVERITY);			
	}

	private void validujDuvodSlevaSpFirmaK(PracPom pracPom, boolean validace) throws WSValidationException {
		String msg = null;
		// The reason is required while the discount is on.
		if (pracPom.isSlevaSPFirma() && pracPom.getDuvodSlevaSPFirmaK() == null) {
			msg = getMessage("pracPomSlevaSpFirmaDuvodPovinny", "Je-li uplatňována sleva SP za firmu, musí být vyplněn důvod uplatnění slevy.");
		}

		finishValidation("duvodSlevaSPFirmaK", msg, validace, WSValidationConstants.ERROR_SEVERITY);
	}

	private void validujSlevaSpFirma(PracPom pracPom, boolean validace) throws WSDaoException, WSValidationException {
		String msg = null;
		PracPomDao pracPomDao = new PracPomDao(getDao());
		// An error when the discount is on here and findPocetPracPomuZapnutaSlevaSp reports a
		// count above zero.
		if (pracPom.isSlevaSPFirma() && pracPomDao.findPocetPracPomuZapnutaSlevaSp(pracPom) > 0) {
			msg = getMessage("pracPomSlevaSpFirmaUplatnujeVicePomu", "V období platnosti aktuálního pracovního poměru je více poměrů, kde je uplatňována sleva na SP za firmu.");
		}
		finishValidation("slevaSPFirma", msg, validace, WSValidationConstants.ERROR_SEVERITY);				
	}

	public void postValSlevaSpFirmaOd(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujSlevaSpFirmaOd(pracPom, false);
		validujSlevaSpFirmaOdDo(pracPom, false);
	}

	public void postValSlevaSpFirmaDo(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujSlevaSpFirmaOdDo(pracPom, false);
	}

	private void validujSlevaSpFirmaOdDo(PracPom pracPom, boolean validace) throws WSValidationException {
		String propName = "slevaSpFirmaOd";
		// The order of slevaSpFirmaOd and slevaSpFirmaDo is checked by the shared helper and
		// reported on slevaSpFirmaOd.
		validatePosloupnostPlatiOdPlatiDo("slevaSpFirmaOd", "slevaSpFirmaOd", "slevaSpFirmaDo",  
				pracPom.getSlevaSpFirmaOd(), pracPom.getSlevaSpFirmaDo(), validace);
	}

	private void validujDnyDovolene(PracPom pracPom, boolean validace) throws WSValidationException {
		try {
			// The exception's property and message are reported at warning severity instead of
			// being rethrown.
			validujDnyDovoleneNejsouNula(pracPom);
		} catch (WSValidationException ex) {
			finishValidation(ex.getPropertyName(), ex.getMessage(), validace, WSValidationConstants.WARNING_SEVERITY);				
		}
	}
	
	/**
	 * Kontrola, že je zadán počet dní dovolené ročně, pokud je zadán počet hodin,
	 * a že je zadán u standardního pracovního poměru, DPP a DPČ.
	 */
	public void validujDnyDovoleneNejsouNula(PracPom pracPom) throws WSValidationException {
		String propName = "dovoleneRocne";
		// Rules are checked in order and the first failure is thrown. Hours above 0 with 0 days
		// fails for any type, for example 160 hours and 0 days.
		if (pracPom.getDovoleneRocneHod() > 0.0d && pracPom.getDovoleneRocne() == 0d) {
			String errorMsg = getMessage("pracPomDovolenaRocneNulaHodNenula", "Pokud je zadán počet hodin dovolené ročně, měl by být zadán i počet dní dovolené ročně. Jinak nebude správně fungovat výpočet nároku na dovolenou.");
			throw new WSValidationException(propName, errorMsg);
		}
		// Then 0 days fails for standard, DPP and DPČ records as LegislVystupyHelper classifies
		// them, whatever the hours.
		if((LegislVystupyHelper.isPracPomStandard(pracPom) || 
			LegislVystupyHelper.isPracPomDpp(pracPom) ||
			LegislVystupyHelper.isPracPomDpc(pracPom)) && pracPom.getDovoleneRocne() == 0d) {
			String errorMsg = getMessage("pracPomDovolenaRocneNula", "Není zadán počet dní dovolené ročně. Výpočet nároku na dovolenou nebude fungovat správně.");
			throw new WSValidationException(propName, errorMsg);
		}
	}
	
	private void validujVyplnenyKodEldp(PracPom pracPom, boolean validation, boolean validovatProVystup) throws WSValidationException {
		String msg = null;
		try {	
			// validujKodEldp runs with validace=true and its exception becomes the message;
			// severity is 120 when validating for output and 110 otherwise.
			validujKodEldp(pracPom, false, true, validovatProVystup);
		} catch (LegislVystupyException e) {
			msg = e.getMessage();
		}
		finishValidation("kodELDP", msg, validation, validovatProVystup ? 120 : 110);
	}

	private void validujVyplnenyKodCsszPP(PracPom pracPom, boolean validace, boolean validovatProVystup) throws WSValidationException {
		String msg = null;
		try {
			// The incoming validace is passed on as the check's validace argument, while
			// validovatProVystup is always false there.
			validujKodCsszPP(pracPom, false, validace, false);
		} catch (LegislVystupyException e) {
			msg = e.getMessage();
		}
		finishValidation("kodCsszPP", msg, validace, validovatProVystup ? 120 : 110);
	}	
	
	public void validujKodEldp(PracPom pracPom, boolean showPracPomInfo, boolean validace, boolean validovatProVystup) throws LegislVystupyException {
		if (pracPom.getTypPracPom() == null) {
			return;
		}
		
		// The code is trimmed, so surrounding spaces do not count toward its length.
		String kodEldp = WSStringUtils.trimToEmpty(pracPom.getKodELDP());		
		boolean bOcekavatEldp = Arrays.asList(MzdyConstants.getPracPomEldp()).contains(pracPom.getTypPracPom().getKod()) || LegislVystupyHelper.isNerezEldp(pracPom);
		String ppInfo = showPracPomInfo ? getMzdyVystupPPInfo(pracPom) : "";
		// Types outside the ELDP list and not isNerezEldp: a filled code is an error unless
		// isNerezKodCsszPPInvalid holds; an empty one passes.
		if (!bOcekavatEldp) {
			if (StringUtils.isNotBlank(kodEldp) && !LegislVystupyHelper.isNerezKodCsszPPInvalid(pracPom)) {
				throw new LegislVystupyException(ppInfo + 
					getMessage("mzdyVystupNevytvariVystupCssz", "Pro tento typ pracovního poměru se výstup pro ČSSZ nevytváří (%p se nevyplňuje).", 
					new Object[] {getPropertyTitle("kodELDP")}));
			}
			return;
		}
		
		if(validace) {
			// mameValidovatKodEldpCssz decides whether to continue; a blank optional code stops
			// here without error. The code counts as required unless the record is malyRozsah or
			// DPP.
			if(!mameValidovatKodEldpCssz(pracPom, "kodELDP", kodEldp, 
				!pracPom.isMalyRozsah() && !LegislVystupyHelper.isPracPomDpp(pracPom), 
				validovatProVystup, ppInfo)) {
				
				return;
			}
		}
		
		// kód ELDP = kód PP (1 až 2 znaky) + znak za prefixem + koncový znak
		char prvniZnak = !kodEldp.isEmpty() ? kodEldp.charAt(0) : ((char)0);
		String formatEldpMsg = getOcekavanyFormatEldpString(pracPom, prvniZnak, true, true, true);
		String kodEldpFormat = ppInfo + getMessage("mzdyVystupKodEldpDelka", "Kód ELDP musí obsahovat 3 až 4 znaky a musí být v požadovaném formátu.") + "\n" + formatEldpMsg;
		int kodEldpDelka = kodEldp.length();
		int kodPpPrefixDelka = getKodPpPrefixDelka(kodEldp);

		// Examples: "1DS" (prefix 1, length 3) passes; "ZAPS" (prefix 2, length 4) passes; "1DSS"
		// has length 4 with prefix 1 and fails; "ZAP" has prefix 2, needs at least 4 characters
		// and fails.
		boolean kodEldpDelkaNeplatna = 
			kodEldpDelka < 3 || kodEldpDelka > 4 || 
			(kodPpPrefixDelka > 0 && kodEldpDelka < (kodPpPrefixDelka + 2)) ||
			kodEldpDelka == 4 && kodPpPrefixDelka != 2;
		
		if (kodEldpDelkaNeplatna) {
			throw new LegislVystupyException(kodEldpFormat);
		}
		
		// All three part checks run before throwing, and the format text is rebuilt from only the
		// failing parts, so one message lists every problem.
		String expectedPrefixIssue = getExpectedPrefixForTypPP(pracPom, prvniZnak, true);
		String expectedSuffixStartIssue = validateKodEldpSuffixStart(kodEldp, kodPpPrefixDelka);
		String expectedSuffixEndIssue = validateKodEldpSuffixEnd(kodEldp, kodPpPrefixDelka);
		
		formatEldpMsg = getOcekavanyFormatEldpString(pracPom, prvniZnak, expectedPrefixIssue != null, expectedSuffixStartIssue != null, expectedSuffixEndIssue != null);
		kodEldpFormat = ppInfo + getMessage("mzdyVystupKodEldpDelka", "Kód ELDP musí obsahovat 3 až 4 znaky a musí být v požadovaném formátu.") + "\n" + formatEldpMsg;
		if (expectedPrefixIssue != null || expectedSuffixStartIssue != null || expectedSuffixEndIssue != null) {
			throw new LegislVystupyException(kodEldpFormat);
		}
		
		String kodCsszPP = WSStringUtils.trimToEmpty(pracPom.getKodCsszPP());
		// The ELDP code must begin with a filled kodCsszPP: "ZA" with "ZAPS" passes, "ZA" with
		// "1DS" fails.
		if (StringUtils.isNotBlank(kodCsszPP) && !kodEldp.startsWith(kodCsszPP)) {
			throw new LegislVystupyException(ppInfo + getMessage("mzdyVystupKodCsszZacinatKodemPP", "Kód ELDP musí začínat kódem PP."));
		}
	}

	private String getMzdyVystupPPInfo(PracPom pracPom) {
		return getMessage("mzdyVystupPPInfo", "Pracovní poměr %p: ", new Object[] {pracPom.toString()}) + "\n";
	}

	public void validujKodCsszPP(PracPom pracPom, boolean showPracPomInfo, boolean validace, boolean validovatProVystup) throws LegislVystupyException {
		validujKodCsszPP(pracPom, showPracPomInfo, validace, validovatProVystup, null);
	}
	
	public void validujKodCsszPP(PracPom pracPom, boolean showPracPomInfo, boolean validace, boolean validovatProVystup,
			List<LegisVystupyValidationIssue> validationIssues)	throws LegislVystupyException {
		if (pracPom.getTypPracPom() == null) {
			return;
		}
		
		// When validationIssues is non-null most problems are appended to it instead of thrown, so
		// a caller can gather every issue; mameValidovatKodEldpCssz also hands the list to
		// LegislVystupyException.
		String ppInfo = showPracPomInfo ? getMzdyVystupPPInfo(pracPom) : "";
		String kodCsszPP = WSStringUtils.trimToEmpty(pracPom.getKodCsszPP());
		
		if (validace) {
			// With validace the helper decides whether to continue; without it an empty code is
			// simply accepted.
			if(!mameValidovatKodEldpCssz(pracPom, "kodCsszPP", kodCsszPP, true, validovatProVystup, ppInfo, validationIssues)) {
				return;
			}
		} else if (kodCsszPP.isEmpty()) {
			return;
		}
		
		int kodCsszDelka = kodCsszPP.length();
		// More than two characters is rejected, with the expected first-character hint appended:
		// "ZAB" fails, "ZA" goes on to the character checks.
		if (kodCsszDelka > 2) {
			String msg = ppInfo + getMessage("mzdyVystupKodCsszPPDelka", "Kód PP pro ČSSZ musí obsahovat 1 až 2 znaky.");
					msg += " " +getExpectedPrefixForTypPP(pracPom, kodCsszPP.charAt(0), false);
			if (validationIssues != null) {
				validationIssues.add(new LegisVystupyValidationIssue(pracPom, "kodCsszPP", msg));
			} else {
				throw new LegislVystupyException(msg);
			}
			return;
		}
		
		char prvniZnak = kodCsszPP.charAt(0);
		// The first character is checked against the record's type, then the second character;
		// with a list supplied both can add issues in one call.
		validatePrefixPPTypPP(pracPom, prvniZnak, showPracPomInfo, "kodCsszPP", validationIssues);
		String chybaDruhyZnak = validateKodCsszPPZnaky(pracPom, kodCsszPP);
		if (chybaDruhyZnak != null) {
			String msg = ppInfo + chybaDruhyZnak;
			if (validationIssues != null) {
				validationIssues.add(new LegisVystupyValidationIssue(pracPom, "kodCsszPP", msg));
			} else {
				throw new LegislVystupyException(msg);
			}
		}
	}
	
	private boolean mameValidovatKodEldpCssz(PracPom pracPom, String propertyName, String kodCssz, 
		boolean jeKodPovinny, boolean validovatProVystup, String ppInfo) throws LegislVystupyException {
		return mameValidovatKodEldpCssz(pracPom, propertyName, kodCssz, jeKodPovinny, 
			validovatProVystup, ppInfo, null);
	}
	
	private boolean mameValidovatKodEldpCssz(PracPom pracPom, String propertyName, String kodCssz, 
		boolean jeKodPovinny, boolean validovatProVystup, String ppInfo, 
		List<LegisVystupyValidationIssue> validationIssues) throws LegislVystupyException {
		// The same ELDP-list test as in validujKodEldp decides whether a code is expected at all.
		boolean bOcekavatKodPP = Arrays.asList(MzdyConstants.getPracPomEldp()).contains(pracPom.getTypPracPom().getKod()) || LegislVystupyHelper.isNerezEldp(pracPom);
		
		// Code not expected and the type is neither isPracPomClenZastupitelstva nor
		// isPracPomMotivPrispevek: throws when (required or for output) and (code filled or for
		// output); otherwise returns false so no further checks run.
		if (!bOcekavatKodPP && !LegislVystupyHelper.isPracPomClenZastupitelstva(pracPom) && 
			!LegislVystupyHelper.isPracPomMotivPrispevek(pracPom)) {
			
			if(	(jeKodPovinny || validovatProVystup) && 
				(StringUtils.isNotBlank(kodCssz) || validovatProVystup)) {
				
				if (LegislVystupyHelper.isNerezKodCsszPPInvalid(pracPom)) {
					throw new LegislVystupyException(ppInfo + getMessage("mzdyVystupPracPomNelzeZadat", "Pro tento typ pracovního poměru nelze zadat %p: %p.", 
						new Object[] {getPropertyTitle("kodCsszPP"), pracPom.getKodCsszPP()}), 
						validationIssues);
				} else {
					throw new LegislVystupyException(ppInfo + getMessage("mzdyVystupNevytvariVystupCssz", 
						"Pro tento typ pracovního poměru se výstup pro ČSSZ nevytváří (%p se nevyplňuje).", 
						new Object[]{getPropertyTitle(propertyName)}), validationIssues);
				}
			} else {
				return false;
			}
		} else {	
			String kodCsszPP = pracPom.getKodCsszPP();		
			// Code expected, or one of those two types: an empty kodCsszPP fails whenever that
			// property is being checked.
			if ("kodCsszPP".equals(propertyName) && 
				(kodCsszPP == null || kodCsszPP.isEmpty())) {
				
				throw new LegislVystupyException(
					ppInfo + getMessage("mzdyVystupKodCsszPPNeniVyplněn", "Kód PP není vyplněn."), 
					validationIssues);
			}
			
			// A blank code that is neither required nor checked for output needs no further
			// checks.
			if(!jeKodPovinny && !validovatProVystup && StringUtils.isBlank(kodCssz)) {
				return false;
			}
			
			if (!bOcekavatKodPP && StringUtils.isBlank(kodCssz)) {
				return false;
			}
			
			// An expected but blank code is reported as required together with the expected
			// format, added to the list or thrown, and no further checks run.
			if (bOcekavatKodPP && StringUtils.isBlank(kodCssz)) {
				String ocekavanyFormat;
				if ("kodELDP".equals(propertyName)) {
					ocekavanyFormat = getOcekavanyFormatEldpString(pracPom, null, true, true, true);
				} else {
					ocekavanyFormat = getMessage("mzdyVystupKodEldpZnak", "Znak ") + getExpectedPrefixForTypPP(pracPom, null, false);
				}
				
				String msg = ppInfo + getMessage("mzdyVystupKodCsszPovinny", "%p je povinný.", new Object[] {getPropertyTitle(propertyName)}) + "\n" + ocekavanyFormat;
				if (validationIssues != null) {
					validationIssues.add(new LegisVystupyValidationIssue(pracPom, propertyName, msg));
				} else {
					throw new LegislVystupyException(msg); 
				}
				return false;
			}
		}
		return true;
	}
	
	public String validujDuvodPredcasnehoUkonceni(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "cizDuvodPredcasUkonceniK";
		// Without person settings the check is skipped and returns null before any result is
		// reported.
		Osoba osoba = getOsobaFromPracPom(pracPom);
		if (osoba == null) {
			return msg;
		}
		
		// The work-permit kinds .1, .2 and .4 of mzdCizDruhPracOpravneni trigger the check.
		boolean isTypOpravneni_1_2_4 = osoba.getCizDruhPracOpravneniK() != null && 
			List.of(
				"mzdCizDruhPracOpravneni.1",
				"mzdCizDruhPracOpravneni.2",
				"mzdCizDruhPracOpravneni.4")
			.contains(osoba.getCizDruhPracOpravneniK());
		
		// Warns only for a person who is not a CZ citizen per OsobaBLImpl.isCzObcan, holds one of
		// those kinds and has no reason filled.
		if (!isCzObcan(osoba) && isTypOpravneni_1_2_4 && StringUtils.isBlank(pracPom.getCizDuvodPredcasUkonceniK())) {
			msg = getMessage("pracPomDuvodPredcasnehoUkonceni", "Doplňte důvod předčasného ukončení pracovního poměru, pokud nemáte české "
				+ "občanství a typ pracovního oprávnění je „Povolení k zaměstnání“, „Karta zaměstnance“ nebo „Modrá karta“.");
		}	
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujIdPpv(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "idPpv";
		// trimToNull plus isBlank treats null, empty and whitespace alike; isNumeric accepts only
		// digits, so "12 34" and "-5" get the digits-only message.
		String idPpv = StringUtils.trimToNull(pracPom.getIdPpv());
		if (StringUtils.isBlank(idPpv)) {
			msg = getMessage("pracPomIdPpvPrazdne", "Uveďte identifikátor pracovněprávního vztahu (ID zaměstnání).");	
		} else if (!StringUtils.isNumeric(idPpv)) {
			msg = getMessage("pracPomIdPpvNeCisla", "Identifikátor pracovněprávního vztahu smí obsahovat pouze číslice.");	
		}
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujPracovniRezimK(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "pracovniRezimK";
		// Only presence is checked.
		if (StringUtils.isBlank(pracPom.getPracovniRezimK())) {
			msg = getMessage("pracPomPracovniRezimKNevyplnen", "Uveďte pracovní režim.");	
		}
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujPracePrevazneK(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "praceProbihaK";
		// Reported under praceProbihaK; the field is required only when the person's settings have
		// a typZdravOmezeniK.
		Osoba osoba = getOsobaFromPracPom(pracPom);
		if (osoba == null) {
			return msg;
		}
		if (StringUtils.isNotBlank(osoba.getTypZdravOmezeniK()) && 
			StringUtils.isBlank(pracPom.getPraceProbihaK())) {
			
			msg = getMessage("pracPomPracePrevazneKNevyplnen", "Uveďte, kde práce převážně probíhá, pokud je vyplněn typ zdravotního omezení.");	
		}
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujMistoVykonuSmlouvy(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "mistoVykPracePracSmlouva";
		if (StringUtils.isBlank(pracPom.getMistoVykPracePracSmlouva())) {
			msg = getMessage("pracPomMistoVykonuSmlouvyNevyplnen", "Uveďte místo výkonu práce uvedené v pracovní smlouvě zaměstnance.");	
		}
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujMistoVykPracePracSmlouvaObec(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "mistoVykPracePracSmlouvaObec";
		if (StringUtils.isBlank(pracPom.getMistoVykPracePracSmlouvaObec())) {
			msg = getMessage("pracPomMistoVykPracePracSmlouvaObecNevyplnen", "Uveďte název obce místa výkonu práce.");	
		}
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujMistoVykPraceObecPracSmlouvaKod(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "mistoVykPraceObecPracSmlouvaKod";
		// Same blank-then-numeric pattern as validujIdPpv.
		String kodObce = StringUtils.trimToNull(pracPom.getMistoVykPraceObecPracSmlouvaKod());
		if (StringUtils.isBlank(kodObce)) {
			msg = getMessage("pracPomMistoVykPraceObecPracSmlouvaKodNevyplnen", "Uveďte kód obce uvedený v pracovní smlouvě zaměstnance.");	
		} else if (!StringUtils.isNumeric(kodObce)) {
			msg = getMessage("pracPomMistoVykPraceObecPracSmlouvaKodNeCisla", "Kód obce uvedený v pracovní smlouvě musí být zadán jako celé číslo.");	
		} 
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujMistoVykPraceObec(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "mistoVykPraceObec";
		if (StringUtils.isBlank(pracPom.getMistoVykPraceObec())) {
			msg = getMessage("pracPomMistoVykPraceObecNevyplnen", "Uveďte název obce, kde bude práce vykonávána.");	
		}
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujMistoVykPraceObecKod(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "mistoVykPraceObecKod";
		// Same blank-then-numeric pattern for the workplace municipality code.
		String kodObce = StringUtils.trimToNull(pracPom.getMistoVykPraceObecKod());
		if (StringUtils.isBlank(kodObce)) {
			msg = getMessage("pracPomMistoVykPraceObecKodNevyplnen", 
				"Uveďte kód obce, kde bude práce vykonávána.");	
		} else if (!StringUtils.isNumeric(kodObce)) {
			msg = getMessage("pracPomMistoVykPraceObecKodNeCisla", 
				"Kód obce musí být zadán jako celé číslo.");	
		} 
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujProfeseKod(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "profeseKod";
		// Same pattern for profeseKod; for example "2512" passes and "25.1" fails.
		String profeseKod = StringUtils.trimToNull(pracPom.getProfeseKod());
		if (StringUtils.isBlank(profeseKod)) {
			msg = getMessage("pracPomProfeseKodNevyplnen", 
				"Uveďte kód profese zaměstnance podle klasifikace zaměstnání ČSÚ.");	
		} else if (!StringUtils.isNumeric(profeseKod)) {
			msg = getMessage("pracPomProfeseKodNeCisla", 
				"Kód profese musí být zadán jako celé číslo.");	
		} 
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujBlizsiUrceniPpvK(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "blizsiUrceniPpvK";
		if (StringUtils.isBlank(pracPom.getBlizsiUrceniPpvK())) {
			msg = getMessage("pracPomBlizsiUrceniPpvKNevyplnen", 
				"Uveďte bližší určení pracovněprávního vztahu.");	
		}
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujProfeseMinVzdelaniK(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "profeseMinVzdelaniK";
		Osoba osoba = getOsobaFromPracPom(pracPom);
		if (osoba == null) {
			return msg;
		}
		// Required only for persons who are not CZ citizens.
		if (!isCzObcan(osoba) && StringUtils.isBlank(pracPom.getProfeseMinVzdelaniK())) {
			msg = getMessage("pracPomProfeseMinVzdelaniKNevyplnen", 
				"Uveďte požadované vzdělání pro výkon profese, pokud nemáte české státní občanství.");	
		}
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	public String validujPostaveniVZamestnani(PracPom pracPom, boolean validation) throws WSValidationException {
		String msg = null;
		String propName = "postaveniVZamestnani";
		// Same blank-then-numeric pattern for the position code.
		String postaveni = StringUtils.trimToNull(pracPom.getPostaveniVZamestnani());
		if (StringUtils.isBlank(postaveni)) {
			msg = getMessage("pracPomPostaveniVZamestnaniKNevyplnen", 
				"Uveďte postavení zaměstnance v zaměstnání.");	
		} else if (!StringUtils.isNumeric(postaveni)) {
			msg = getMessage("pracPomPostaveniVZamestnaniKNeCisla", 
				"Kód postavení v zaměstnání musí být zadán jako celé číslo.");	
		} 
		finishValidation(propName, msg, validation, WSValidationConstants.WARNING_SEVERITY);
		return msg;
	}
	
	private static boolean isCzObcan(Osoba osoba) {
		return OsobaBLImpl.isCzObcan(osoba);
	}

	public void setImportovaneNastaveniOsoby(Osoba importovaneNastaveniOsoby) {
	    // Remains in effect for every later check on this instance until replaced; null returns to
	    // looking the settings up.
	    this.importovaneNastaveniOsoby = importovaneNastaveniOsoby;
    }

	private Osoba getOsobaFromPracPom(PracPom pracPom) {
		// Reference date: platiOd, else aktivniOd, else zacatek.
		Calendar toCal = pracPom.getPlatiOd() != null ?
			pracPom.getPlatiOd() : (pracPom.getAktivniOd() != null ?
			pracPom.getAktivniOd() : pracPom.getZacatek());
		
		// Imported settings are used only for the same OsobaHlav, version ignored, and only when
		// valid at the reference date.
		if (importovaneNastaveniOsoby != null && 
			WSValueObject.equalsIgnoreVersion(importovaneNastaveniOsoby.getOsobaHlav(), pracPom.getOsoba()) && 
			Platiable.isValid(importovaneNastaveniOsoby, toCal)) {
			
			return importovaneNastaveniOsoby;
		} else {
			OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
			Osoba result = null;
			try {
				// A failed lookup is logged and yields null, which makes the dependent checks skip
				// themselves.
				result = osobaHlavBL.findNastaveni(pracPom.getOsoba(), toCal);
			} catch(WSBusinessException e) {
				LOG.warn("Could not find osoba nastaveni for {}, validation skipped.", pracPom.toInfoLog(), e);
			}
			return result;
		}
	}
	
	private void validatePrefixPPTypPP(PracPom pracPom, char prefixChar, boolean showPracPomInfo, String propertyName,
			List<LegisVystupyValidationIssue> validationIssues) throws LegislVystupyException	{
		String ppInfo = showPracPomInfo ? getMzdyVystupPPInfo(pracPom) : "";
		ppInfo = ppInfo + getPropertyTitle(propertyName);
		// A non-null fragment means the first character breaks the rule for the record's type; the
		// message is added to the list when one is supplied and thrown otherwise.
		String expectedPrefixIssue = getExpectedPrefixForTypPP(pracPom, prefixChar, true);
		if (expectedPrefixIssue != null) {
			String msg = getMessage("mzdyVystupKodCsszPPNeniPrvniZnak", "První znak kódu ČSSZ PP %p", 
				new Object[] { expectedPrefixIssue });
			if (validationIssues != null) {
				validationIssues.add(new LegisVystupyValidationIssue(pracPom, propertyName, msg));
			} else {
				throw new LegislVystupyException(msg);
			}
		}
	}

	private String validateKodCsszPPZnaky(PracPom pracPom, String kodCsszPP) {
		// Second-character rules: isPracPomClenZastupitelstva needs "4" and
		// isPracPomMotivPrispevek needs "3" as second character; for other types a one-character
		// code passes.
		if (LegislVystupyHelper.isPracPomClenZastupitelstva(pracPom)) {
			if (kodCsszPP.length() > 1 && kodCsszPP.charAt(1) == '4') {
				return null;
			} else {
				return getMessage("mzdyVystupKodCsszPPNeniDruhyZnak", "Druhý znak kódu ČSSZ PP musí být znakem %p.", new Object[] {"4"});
			}
		} else if (LegislVystupyHelper.isPracPomMotivPrispevek(pracPom)) {
			if (kodCsszPP.length() > 1 && kodCsszPP.charAt(1) == '3') {
				return null;
			} else {
				return getMessage("mzdyVystupKodCsszPPNeniDruhyZnak", "Druhý znak kódu ČSSZ PP musí být znakem %p.", new Object[] {"3"});
			}
		} else if (kodCsszPP.length() <= 1) {
			return null;
		}
		
		// Nerezident codes starting "13" or "14" pass.
		if (LegislVystupyHelper.isPracPomNerezident(pracPom) && (kodCsszPP.startsWith("13") || 
				kodCsszPP.startsWith("14"))) {
			return null;	
		}
		
		// Otherwise a second character is allowed only for DPP with first character Z and second
		// A, B or C: "ZB" passes, "Z1" fails, and a standard "12" fails as not DPP.
		if (!LegislVystupyHelper.isPracPomDpp(pracPom)) {
			return getMessage("mzdyVystupKodCsszPPDruhyZnakTyp", "Druhý znak kódu ČSSZ PP je povolen pouze pro dohody o provedení práce (kódy ZA, ZB, ZC).");
		}
		
		if (kodCsszPP.charAt(0) != 'Z') {
			return getMessage("mzdyVystupKodCsszPPDruhyZnakKod", "Druhý znak je povolen pouze, pokud první znak je Z (kódy ZA, ZB, ZC).");
		}
		
		char druhyZnak = kodCsszPP.charAt(1);
		if (druhyZnak == 'A' || druhyZnak == 'B' || druhyZnak == 'C') {
			return null;
		} else {
			return getMessage("mzdyVystupKodCsszPPDruhyZnak", "Druhý znak kódu ČSSZ PP musí být jedním ze znaků: A, B nebo C.");
		}
	}

	private String getExpectedPrefixForTypPP(PracPom pracPom, Character prvniZnak, boolean validovat) {
		// Null counts as a space, which fails every range, so the first applicable rule's fragment
		// is returned.
		prvniZnak = prvniZnak != null ? prvniZnak : ' ';
		// A nerezident record falls under the rule matching the first character of its stored
		// kodCsszPP.
		char prvniZnakKodCsszPP =  WSStringUtils.isNotBlank(pracPom.getKodCsszPP()) ? pracPom.getKodCsszPP().charAt(0) : ' ';
		
		boolean kontrolaOkDoZnaku_19 = 
			LegislVystupyHelper.isPracPomStandard(pracPom) ||
			(LegislVystupyHelper.isPracPomNerezident(pracPom) && isPrvniZnak19(prvniZnakKodCsszPP));
		
		// Rules are tried in order and the first that applies decides. With validovat=false a
		// matching rule always returns its fragment, describing the expected form; with true only
		// a breaking prvniZnak does. Example: DPP with "T" gives null, with "A" the "T - Z"
		// fragment.
		if (kontrolaOkDoZnaku_19 && !(validovat && isPrvniZnak19(prvniZnak))) {
			return getMessage("mzdyVystupKodCsszPPNeniVRozmeziZnaku", "musí být jedním ze znaků %p.", new Object[] {"1 - 9"});
		}
		
		boolean kontrolaOkDoZnakuTZ = 
			LegislVystupyHelper.isPracPomDpp(pracPom) ||
			(LegislVystupyHelper.isPracPomNerezident(pracPom) && isPrvniZnakTZ(prvniZnakKodCsszPP));
		
		if (kontrolaOkDoZnakuTZ && !(validovat && isPrvniZnakTZ(prvniZnak))) {
			return getMessage("mzdyVystupKodCsszPPNeniVRozmeziZnaku", "musí být jedním ze znaků %p.", new Object[] {"T - Z"});
		}
		
		boolean kontrolaOkDoZnakuAJ = 
			LegislVystupyHelper.isPracPomDpc(pracPom) ||
			(LegislVystupyHelper.isPracPomNerezident(pracPom) && isPrvniZnakAJ(prvniZnakKodCsszPP));
		
		if (kontrolaOkDoZnakuAJ && !(validovat && isPrvniZnakAJ(prvniZnak))) {
			return getMessage("mzdyVystupKodCsszPPNeniVRozmeziZnaku", "musí být jedním ze znaků %p.", new Object[] {"A - J"});
		}
		
		boolean kontrolaZnaku_S = 
			LegislVystupyHelper.isPracPomJednatel(pracPom) || 
			LegislVystupyHelper.isPracPomStatutar(pracPom) ||
			(LegislVystupyHelper.isPracPomNerezident(pracPom) && prvniZnakKodCsszPP == 'S');
		
		if (kontrolaZnaku_S && !(validovat && prvniZnak == 'S')) {
			return getMessage("mzdyVystupKodCsszPPNeniZnak", "musí být znakem %p.", new Object[] {"S"});
		}
		
		boolean kontrolaZnaku_K = 
			LegislVystupyHelper.isPracPomDobrPrac(pracPom) ||
			(LegislVystupyHelper.isPracPomNerezident(pracPom) && prvniZnakKodCsszPP == 'K');
		
		if (kontrolaZnaku_K && !(validovat && prvniZnak == 'K')) {
			return getMessage("mzdyVystupKodCsszPPNeniZnak", "musí být znakem %p.", new Object[] {"K"});
		}
		
		boolean kontrolaZnaku_O = 
			LegislVystupyHelper.isPracPomClenDruzstva(pracPom) ||
			(LegislVystupyHelper.isPracPomNerezident(pracPom) && prvniZnakKodCsszPP == 'O');
		
		if (kontrolaZnaku_O && !(validovat && prvniZnak == 'O')) {
			return getMessage("mzdyVystupKodCsszPPNeniZnak", "musí být znakem %p.", new Object[] {"O"});
		}
		
		boolean kontrolaZnaku_Q = 
			LegislVystupyHelper.isPracPomClenKolOrganuPoSvj(pracPom) || LegislVystupyHelper.isPracPomClenKolOrganuPo(pracPom) ||
			(LegislVystupyHelper.isPracPomNerezident(pracPom) && prvniZnakKodCsszPP == 'Q');
		
		if (kontrolaZnaku_Q && !(validovat && prvniZnak == 'Q')) {
			return getMessage("mzdyVystupKodCsszPPNeniZnak", "musí být znakem %p.", new Object[] {"Q"});
		}
		
		if (LegislVystupyHelper.isPracPomClenZastupitelstva(pracPom) && !(validovat && prvniZnak == '1')) {
			return getMessage("mzdyVystupKodCsszPPNeniZnak", "musí být znakem %p.", new Object[] {"1"});
		}
		
		if (LegislVystupyHelper.isPracPomMotivPrispevek(pracPom) && !(validovat && prvniZnak == '1')) {
			return getMessage("mzdyVystupKodCsszPPNeniZnak", "musí být znakem %p.", new Object[] {"1"});
		}
		
		if (LegislVystupyHelper.isPracPomProkurista(pracPom) && !(validovat && prvniZnak == 'P')) {
			return getMessage("mzdyVystupKodCsszPPNeniZnak", "musí být znakem %p.", new Object[] {"P"});
		}
				
		return null;
	}

	private static boolean isPrvniZnakAJ(Character prvniZnak) {
		// Inclusive character ranges; the argument is unboxed, so callers pass a non-null value.
		return prvniZnak >= 'A' && prvniZnak <= 'J';
	}
	
	private static boolean isPrvniZnakTZ(Character prvniZnak) {
		return prvniZnak >= 'T' && prvniZnak <= 'Z';
	}

	private static boolean isPrvniZnak19(Character prvniZnak) {
		return prvniZnak >= '1' && prvniZnak <= '9';
	}

	private String validateKodEldpSuffixStart(String kodEldp, int kodPpPrefixDelka) {
		// A code that ends at the prefix has no character to test.
		if (kodEldp.length() <= kodPpPrefixDelka) {
			return getPovoleneZnakySuffixStart();
		}
		
		char suffixStartChar = kodEldp.charAt(kodPpPrefixDelka);
		// Allowed: D, P, N, R, M, V or +; "ZAPS" with prefix 2 checks "P" and passes.
		if (suffixStartChar == 'D' || suffixStartChar == 'P' || suffixStartChar == 'N' || 
				suffixStartChar == 'R' || suffixStartChar == 'M' || suffixStartChar == 'V' || suffixStartChar == '+') {
			// OK
		} else {
			return getPovoleneZnakySuffixStart();
		}
		return null;
	}
	
	private String validateKodEldpSuffixEnd(String kodEldp, int kodPpPrefixDelka) {
		if (kodEldp.length() <= (kodPpPrefixDelka + 1)) {
			return getPovoleneZnakySuffixEnd();
		}
		
		char suffixEndChar = kodEldp.charAt(kodPpPrefixDelka + 1);
		// S or + must follow: "1D+" passes, "1DX" fails.
		if (suffixEndChar == 'S' || suffixEndChar == '+') {
			// OK
		} else {
			return getPovoleneZnakySuffixEnd();
		}
		return null;
	}
	private String getPovoleneZnakySuffixStart() {
		return getMessage("mzdyVystupKodEldpZnakZaPrefixem", 
			"Znak ELDP následující po kódu PP musí být jedním ze znaků: D, P, N, R, M, V, +.");
	}

	private String getPovoleneZnakySuffixEnd() {
		return getMessage("mzdyVystupKodEldpKoncovyZnak", "Poslední znak ELDP musí být jedním ze znaků: S, +.");
	}

	private String getOcekavanyFormatEldpString(PracPom pracPom, Character aktPrvniZnak, 
			boolean prefixIssue, boolean suffixStartIssue, boolean suffixEndIssue) {
		StringBuilder msg = new StringBuilder();
		
		// prefixIssue is also passed as validovat, so with prefixIssue true the fragment appears
		// only when the character breaks the rule, and with a null character it always describes
		// the expected start.
		String expectedPrefixForTypPP = 
			getExpectedPrefixForTypPP(pracPom, aktPrvniZnak, prefixIssue);
		if (prefixIssue && expectedPrefixForTypPP != null) {
			msg.append(getMessage("mzdyVystupKodEldpPrefix", "Začátek kódu ELDP ")).append(expectedPrefixForTypPP).append("\n");
		}
		if (suffixStartIssue) {
			msg.append(getPovoleneZnakySuffixStart()).append("\n");
		}
		if (suffixEndIssue) {
			msg.append(getPovoleneZnakySuffixEnd());
		}
		
		String kodEldpValue = WSStringUtils.trimToEmpty(pracPom.getKodELDP());
		// DPP with a filled code adds the line about four-character ZA, ZB or ZC codes, whatever
		// parts failed.
		if (LegislVystupyHelper.isPracPomDpp(pracPom) && !kodEldpValue.isEmpty()) {
			if (msg.length() > 0) {
				msg.append("\n");
			}
			msg.append(getMessage("mzdyVystupKodEldpZaPrefix", "Čtyřmístný kód ELDP musí začínat pouze kódy ZA, ZB nebo ZC."));
		}
		
		return msg.toString();
	}
	
	private int getKodPpPrefixDelka(String kodEldp) {
		// Examples: "ZAPS" gives 2, "ZDS" gives 1, blank gives 0.
		if (StringUtils.isBlank(kodEldp)) {
			return 0;
		}
		
		if (kodEldp.length() >= 2 && isKodPpPrefix(kodEldp.charAt(0), kodEldp.charAt(1))) {
			return 2;
		}
		return 1;
	}
	
	private boolean isKodPpPrefix(char prvniZnak, char druhyZnak) {
		return prvniZnak == 'Z' && (druhyZnak == 'A' || druhyZnak == 'B' || druhyZnak == 'C') ;
	}

	private void fillUvazDni(PracPom pracPom, int pracDni) {
		// Otherwise the flags are reset to the first N days in the order Po to Ne: 5 turns Po to
		// Pa on and So, Ne off; 0 turns all off; 7 or more turns all on.
		if (getUvazDniCount(pracPom) == pracDni) {
			// pocet dni sedi - poradi dni nemusi
		} else {
			pracPom.setUvazPo(pracDni >= 1);
			pracPom.setUvazUt(pracDni >= 2);
			pracPom.setUvazSt(pracDni >= 3);
			pracPom.setUvazCt(pracDni >= 4);
			pracPom.setUvazPa(pracDni >= 5);
			pracPom.setUvazSo(pracDni >= 6);
			pracPom.setUvazNe(pracDni >= 7);
		}		
	}

	public void fillPracRozvrhK(PracPom pracPom, String pracRozvrhK) throws WSDaoLocalizedException {
		pracPom.setPracRozvrhK(pracRozvrhK);
		// For the regular schedule, days per week, hours per day and start time come from today's
		// Nastaveni, weekly hours are hours times days (null days count as 0) and day flags are
		// aligned, for example 8 h times 5 days gives 40 h with Po to Pa.
		if ("pracRozvrh.pravidelny".equals(pracRozvrhK)) {
			Nastaveni nast = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
			Integer dnu = nast.getMzdSmenyDnuTydne();
			pracPom.setUvazDnuTydne(nast.getMzdSmenyDnuTydne());
			pracPom.setUvazHodDenne(nast.getMzdSmenyHodinDenne());
			pracPom.setZacPracDoby(nast.getMzdSmenyPocPracDoby());
			pracPom.setUvazHodTydne(nast.getMzdSmenyHodinDenne() * (nast.getMzdSmenyDnuTydne() != null ? nast.getMzdSmenyDnuTydne() : 0));
			fillUvazDni(pracPom, dnu != null ? dnu : 0);
		} else {
			// Any other schedule zeroes those fields and clears every day flag but leaves
			// uvazHodTydne as it was.
			pracPom.setUvazDnuTydne(0);
			pracPom.setUvazHodDenne(0);
			pracPom.setZacPracDoby(0);
			fillUvazDni(pracPom, 0);
		}
	}

	public void postValPracRozvrhK(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoLocalizedException {
		String propName = "pracRozvrhK";
		String newPracRozvrhK = newPropState.stringValue();
		fillPracRozvrhK(pracPom, newPracRozvrhK);
		// Holiday hours are recomputed after the schedule fields change because they use
		// uvazHodDenne.
		refreshDovoleneRocneHod(pracPom);
		fireOkPostValidationResult(propName);
	}

	public void fillUvazHodDenne(PracPom pracPom, double uvazHodDenne) {
		pracPom.setUvazHodDenne(uvazHodDenne);
		// Weekly hours follow only when days per week is set: 7.5 h times 4 days gives 30 h.
		if (pracPom.getUvazDnuTydne() != null) {
			pracPom.setUvazHodTydne(uvazHodDenne * pracPom.getUvazDnuTydne());
		}
	}

	public void postValUvazHodDenne(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		double newUvazHodDenne = newPropState.doubleValue();
		fillUvazHodDenne(pracPom, newUvazHodDenne);
		// Holiday hours and the discount workload sum both depend on hours per day.
		refreshDovoleneRocneHod(pracPom);
		validujSumaUvazkuSleva(pracPom, false);
	}
	
	public void postValUvazHodTydne(PracPom pracPom, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) throws WSValidationException {
		validujSumaUvazkuSleva(pracPom, false);
	}

	public void fillUvazDnuTydne(PracPom pracPom, Integer uvazDnuTydne) {
		pracPom.setUvazDnuTydne(uvazDnuTydne);
		// Day flags are realigned first; weekly hours are recomputed only for non-null days.
		fillUvazDni(pracPom, uvazDnuTydne != null ? uvazDnuTydne : 0);			
		if (uvazDnuTydne != null) {
			pracPom.setUvazHodTydne(pracPom.getUvazHodDenne() * uvazDnuTydne.intValue());
		}
	}

	public void postValUvazDnuTydne(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "uvazDnuTydne";
		Integer newUvazDnuTydne = (Integer)newPropState.getValue();
		fillUvazDnuTydne(pracPom, newUvazDnuTydne);			
		fireOkPostValidationResult(propName);
	}

	public void postValAktivniDo(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "aktivniDo";
		Calendar newAktivniDo = newPropState.calendarValue();
		// Each comparison is reported on both fields of its pair, so the error and its clearing
		// show on each.
		String msg = checkPrekrytiKoncePomeru(newAktivniDo,
			pracPom.getKonecPomeru());
		finishValidation(propName, msg, false, WSValidationConstants.ERROR_SEVERITY);
		finishValidation("konecPomeru", msg, false, WSValidationConstants.ERROR_SEVERITY);
		msg = checkPrekrytiDatum2NesmiPredchazetDatum1("aktivniOd", 
			pracPom.getAktivniOd(), "aktivniDo", newAktivniDo);
		finishValidation(propName, msg, false, WSValidationConstants.ERROR_SEVERITY);
		finishValidation("aktivniOd", msg, false, WSValidationConstants.ERROR_SEVERITY);
	}

	public void postValAktivniOd(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "aktivniOd";
		Calendar newAktivniOd = newPropState.calendarValue();
		// aktivniOd must not precede zacatek; the result is reported on both fields.
		String msg = checkPrekrytiDatum2NesmiPredchazetDatum1("zacatek", 
			pracPom.getZacatek(), "aktivniOd", newAktivniOd);
		finishValidation(propName, msg, false, WSValidationConstants.ERROR_SEVERITY);
		finishValidation("zacatek", msg, false, WSValidationConstants.ERROR_SEVERITY);
	}
	
	public void postValZacatek(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException {
		String propName = "zacatek";
		Calendar newZacatek = newPropState.calendarValue();
		String msg = checkPrekrytiDatum2NesmiPredchazetDatum1("zacatek", 
			newZacatek, "aktivniOd", pracPom.getAktivniOd());
		// When zacatek fits aktivniOd and skutecnyNastup is still empty, skutecnyNastup is
		// prefilled with the new zacatek before the shared checks.
		if (msg == null && newZacatek != null && pracPom.getSkutecnyNastup() == null) {
			pracPom.setSkutecnyNastup(newZacatek);
		}
		finishValidation(propName, msg, false, WSValidationConstants.ERROR_SEVERITY);
		finishValidation("aktivniOd", msg, false, WSValidationConstants.ERROR_SEVERITY);	
		commonPostValidationsZacatekAndSkutecnyNastup(pracPom);
	}
	
	public void postValSkutecnyNastup(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException {
		String propName = "skutecnyNastup";
		// An informational note appears when the value differs from the stored one; the shared
		// checks follow.
		String skutecnyNastupInfo = getInfoOnSkutecnyNastupIfChanged(pracPom);
		finishValidation("skutecnyNastup", skutecnyNastupInfo, false, WSValidationConstants.OK_SEVERITY, true);
		commonPostValidationsZacatekAndSkutecnyNastup(pracPom);
	}

	private void commonPostValidationsZacatekAndSkutecnyNastup(PracPom pracPom) throws WSValidationException {
		String propName = "skutecnyNastup";				
		commonValidationsZacatekAndSkutecnyNastup(pracPom, false);
		// Warning when skutecnyNastup lies a month or more after zacatek, as getMonthsBetween
		// counts it.
		String skutecnyNastupPoZacatekMsg = checkSkutecnyNastupDlouhoPoZacatku(
			pracPom.getZacatek(), pracPom.getSkutecnyNastup());
		finishValidation("skutecnyNastup", skutecnyNastupPoZacatekMsg, false, WSValidationConstants.WARNING_SEVERITY, true);
	}

	private void commonValidationsZacatekAndSkutecnyNastup(PracPom pracPom, boolean validation) throws WSValidationException {
		String propName = "skutecnyNastup";
		// skutecnyNastup must not precede zacatek, and the two must be filled together or both
		// left empty.
		String skutecnyNastupMsg = checkPrekrytiDatum2NesmiPredchazetDatum1(
			"zacatek", pracPom.getZacatek(), "skutecnyNastup", 
			pracPom.getSkutecnyNastup());
		finishValidation("skutecnyNastup", skutecnyNastupMsg, validation, WSValidationConstants.ERROR_SEVERITY);
		String skutecnyNastupVyplnenMsg = checkSkutecnyNastupVyplnenPokudZacatek(pracPom.getZacatek(), pracPom.getSkutecnyNastup());
		finishValidation("skutecnyNastup", skutecnyNastupVyplnenMsg, validation, WSValidationConstants.ERROR_SEVERITY);
	}

	public void postValKonecPomeru(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "konecPomeru";
		Calendar newKonecPomeru = newPropState.calendarValue();
		// Same pairwise reporting as postValAktivniDo, for konecPomeru against aktivniDo and
		// against zacatek.
		String msg = checkPrekrytiKoncePomeru(pracPom.getAktivniDo(), newKonecPomeru);
		finishValidation(propName, msg, false, WSValidationConstants.ERROR_SEVERITY);
		finishValidation("aktivniDo", msg, false, WSValidationConstants.ERROR_SEVERITY);
		msg = checkPrekrytiDatum2NesmiPredchazetDatum1("zacatek", 
			pracPom.getZacatek(), "konecPomeru", pracPom.getKonecPomeru());
		finishValidation(propName, msg, false, WSValidationConstants.ERROR_SEVERITY);
		finishValidation("zacatek", msg, false, WSValidationConstants.ERROR_SEVERITY);
	}

	public void postValZamNenastoupil(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		// Setting the flag clears konecPomeru and ends activity on zacatek; clearing it (old true,
		// new false) empties aktivniDo. OK results for the affected fields follow in both cases.
		if (newPropState.booleanValue()) {
			srovnejZamNenastoupil(pracPom);
			fireOkPostValidationResult("konecPomeru");
		}
		else if (oldPropState.booleanValue()) {
			// priznak byl zrusen, aktivni do nastavene podle nenastoupeni se maze
			pracPom.setAktivniDo(null);
		}
		fireOkPostValidationResult("aktivniDo");
		fireOkPostValidationResult("zamNenastoupil");
	}

	public void srovnejZamNenastoupil(PracPom pracPom) {
		// Keeps a not-started record consistent: no konecPomeru and activity ending on the start
		// day, which also satisfies validate's konecPomeru requirement, since that applies only to
		// started employees.
		if (pracPom.isZamNenastoupil()) {
			pracPom.setKonecPomeru(null);
			pracPom.setAktivniDo(pracPom.getZacatek());						
		}		
	}
	
	/**
	 * Validace zda je pole vyplněné 
	 */
	private void checkPoleVyplnene(PracPom pracPom, Predicate<PracPom> isEmpty, String propName) throws WSValidationException {
		// The predicate decides emptiness, so conditional requirements use the same helper;
		// failure fires an error result and throws, success fires OK.
		if (isEmpty.test(pracPom)) {
			String msg = getMessage("mzdyVystupPracPomPolePovinne", 
				"U pracovního poměru musí být vyplněno pole '%p'.", 
				new Object[] { getPropertyTitle(propName) });
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}
		fireOkValidationResult(propName);
	}

	/**
	 * Kontrola, že konec pracovního poměru není pozdější než aktivní do.
	 */
	private String checkPrekrytiKoncePomeru(Calendar aktivniDo, Calendar konecPom) {
		String msg = null;
		// A null on either side passes, and equal instants pass because after is strict.
		if (aktivniDo != null && konecPom != null && konecPom.after(aktivniDo)) {
			msg = getMessage("pracPomPrekryvKoncu", "Datum konec pracovního poměru nesmí být pozdější než datum aktivní do.");			
		}
		return msg;
	}
	
	private String checkPrekrytiDatum2NesmiPredchazetDatum1(String property1Name, Calendar datum1, 
			String property2Name, Calendar datum2) {
		String msg = null;
		// A null on either side passes and equal instants pass; the message names the later field
		// first.
		if (datum1 != null && datum2 != null && datum2.before(datum1)) {
			msg = getMessage("pracPomDatumNesmiPredchazet", 
				"Datum '%p' pracovního poměru nesmí předcházet datu '%p'.", 
				new Object[] { getPropertyTitle(property2Name), getPropertyTitle(property1Name) } );			
		}
		return msg;
	}
	
	private String checkSkutecnyNastupVyplnenPokudZacatek(Calendar zacatek, Calendar skutecnyNastup) {
		// Both or neither: the message names the filled field first.
		if (zacatek != null && skutecnyNastup == null) {
			return getMessage("pracPomSkutecnyNastupNevyplneneKdyzZacatek", 
				"Pokud je vyplněné datum %p, musí být vyplněné i datum %p.", 
				new Object[] { getPropertyTitle("zacatek"), getPropertyTitle("skutecnyNastup") } );			
		}
		if (zacatek == null && skutecnyNastup != null) {
			return getMessage("pracPomSkutecnyNastupNevyplneneKdyzZacatek", 
				"Pokud je vyplněné datum %p, musí být vyplněné i datum %p.", 
				new Object[] { getPropertyTitle("skutecnyNastup"), getPropertyTitle("zacatek") } );			
		}
		return null;
	}

	private String checkSkutecnyNastupDlouhoPoZacatku(Calendar zacatek, Calendar skutecnyNastup) {
		if (zacatek != null && skutecnyNastup != null && 
			WSCalendarUtil.getMonthsBetween(zacatek, skutecnyNastup) >= 1) {
			return getMessage("pracPomSkutecnyNastupMesicPoZacatek", 
				"Datum %p je déle než měsíc po začátku pracovního poměru.",
				new Object[] { getPropertyTitle("skutecnyNastup") } );	
		}
		return null;
	}
	
	public String getInfoOnSkutecnyNastupIfChanged(PracPom pracPom) throws WSDaoException {
		PracPom oldPracPom = null;
		// The stored record is read through a new BL session closed by try-with-resources, so the
		// copy held in this session is not what is compared.
		if (pracPom.isPersistent()) {
			try (PracPomBLImpl pracPomBLNewSession = createPracPomBLNewSession()) {
				oldPracPom = pracPomBLNewSession.findByPk(pracPom.getId());
			}
		}
		// A new record counts as changed; otherwise a change between null and a date, or to
		// another day, triggers the note, while a different time on the same day does not.
		if (oldPracPom == null || 
			(pracPom.getSkutecnyNastup() == null && oldPracPom.getSkutecnyNastup() != null) ||
			(pracPom.getSkutecnyNastup() != null && oldPracPom.getSkutecnyNastup() == null) ||
			(pracPom.getSkutecnyNastup() != null && oldPracPom.getSkutecnyNastup() != null && 
				!WSCalendarUtil.isSameDay(pracPom.getSkutecnyNastup(), oldPracPom.getSkutecnyNastup()))) {
			return getMessage("pracPomSkutecnyNastupPouzitiInfo", 
				"Změnou data %p ovlivníte výstupy pro ČSSZ (Oznámení o nástupu, Příloha k žádosti o nemoc, ELDP)" +
				"\na odvozují se od něj Dny a Vyloučené doby ve formulářích ELDP a Příloha k žádosti o nemoc.",
				new Object[] { getPropertyTitle("skutecnyNastup") });
		} else {
			return null;
		}
	}
	
	private void uvazDenChanged(PracPom pracPom, int den, boolean newValue) {
		// Recounts the flags after one day toggles and stores the count as days per week;
		// fillUvazDni then finds the count matching and keeps the chosen days, and weekly hours
		// are recomputed, for example Po, St and Pa on with 8 h gives 3 days and 24 h.
		int dni = getUvazDniCount(pracPom);
		pracPom.setUvazDnuTydne(dni);
		fillUvazDnuTydne(pracPom, dni);
	}

	public void postValUvazPo(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "uvazPo";
		boolean newUvazPo = newPropState.booleanValue();
		uvazDenChanged(pracPom, 1, newUvazPo);
		fireOkPostValidationResult(propName);
	}

	public void postValUvazUt(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "uvazUt";
		boolean newUvazUt = newPropState.booleanValue();
		uvazDenChanged(pracPom, 2, newUvazUt);
		fireOkPostValidationResult(propName);
	}

	public void postValUvazSt(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "uvazSt";
		boolean newUvazSt = newPropState.booleanValue();
		uvazDenChanged(pracPom, 3, newUvazSt);
		fireOkPostValidationResult(propName);
	}

	public void postValUvazCt(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "uvazCt";
		boolean newUvazCt = newPropState.booleanValue();
		uvazDenChanged(pracPom, 4, newUvazCt);
		fireOkPostValidationResult(propName);
	}

	public void postValUvazPa(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "uvazPa";
		boolean newUvazPa = newPropState.booleanValue();
		uvazDenChanged(pracPom, 5, newUvazPa);
		fireOkPostValidationResult(propName);
	}

	public void postValUvazSo(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "uvazSo";
		boolean newUvazSo = newPropState.booleanValue();
		uvazDenChanged(pracPom, 6, newUvazSo);
		fireOkPostValidationResult(propName);
	}

	public void postValUvazNe(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "uvazNe";
		boolean newUvazNe = newPropState.booleanValue();
		uvazDenChanged(pracPom, 7, newUvazNe);
		fireOkPostValidationResult(propName);
	}

	public void postValKodELDP(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		// ELDP is checked first; when kodCsszPP is empty it is derived from the ELDP prefix
		// ("ZAPS" gives "ZA", "3DS" gives "3") and checked in turn, and a WSBusinessException
		// there becomes a warning on kodELDP.
		validujVyplnenyKodEldp(pracPom, false, false);
		String propName = "kodELDP";
		if (StringUtils.isBlank(pracPom.getKodCsszPP()) && StringUtils.isNotBlank(pracPom.getKodELDP())) {
			String kodEldp = StringUtils.trim(pracPom.getKodELDP());
			int kodPpPrefixDelka = getKodPpPrefixDelka(kodEldp);
			if (kodPpPrefixDelka > 0 && kodEldp.length() >= kodPpPrefixDelka) {
				pracPom.setKodCsszPP(kodEldp.substring(0, kodPpPrefixDelka));
			}
			try {
				validujVyplnenyKodCsszPP(pracPom, false, false);
			} catch (WSBusinessException e) {
				firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, e.getMessage());
				return;
			}
		}
		fireOkPostValidationResult(propName);
	}
	
	public void postValKodCsszPP(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujVyplnenyKodCsszPP(pracPom, false, false);
	}	
	
	public void postValDovoleneRocne(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "dovoleneRocne";
		// Holiday hours are recomputed from the new day count before the holiday check.
		refreshDovoleneRocneHod(pracPom);
		validujDnyDovolene(pracPom, false);
		fireOkPostValidationResult(propName);
	}

	public void postValDuvodPredcasnehoUkonceni(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujDuvodPredcasnehoUkonceni(pracPom, false);
	}
	
	public void postValIdPpv(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujIdPpv(pracPom, false);
	}

	public void postValPracovniRezimK(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujPracovniRezimK(pracPom, false);
	}

	public void postValPracePrevazneK(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujPracePrevazneK(pracPom, false);
	}

	public void postValMistoVykonuSmlouvy(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujMistoVykonuSmlouvy(pracPom, false);
	}

	public void postValMistoVykPracePracSmlouvaObec(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujMistoVykPracePracSmlouvaObec(pracPom, false);
	}

	public void postValMistoVykPraceObecPracSmlouvaKod(PracPom pracPom, WSPropertyState oldPropState,
			WSPropertyState newPropState) throws WSValidationException {
		validujMistoVykPraceObecPracSmlouvaKod(pracPom, false);
	}

	public void postValMistoVykPraceObec(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujMistoVykPraceObec(pracPom, false);
	}

	public void postValMistoVykPraceObecKod(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujMistoVykPraceObecKod(pracPom, false);
	}

	public void postValProfeseKod(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujProfeseKod(pracPom, false);								
	}

	public void postValBlizsiUrceniPpvK(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujBlizsiUrceniPpvK(pracPom, false);
	}

	public void postValProfeseMinVzdelaniK(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujProfeseMinVzdelaniK(pracPom, false);
	}

	public void postValPostaveniVZamestnani(PracPom pracPom, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		validujPostaveniVZamestnani(pracPom, false);
	}
		
	@Override
	public PracPom createNoveNastaveni(Calendar platneOd, PracPom nastOld) throws WSBusinessException {
		// PlatiOdDoHelper creates the new setting starting platneOd from nastOld.
		PlatiOdDoHelper<PracPom> platiOdDoHelper = new PlatiOdDoHelper<>(this);
		return platiOdDoHelper.createNoveNastaveni(platneOd, nastOld);		
	}
	
	public Pair<Integer, Integer> zapnoutProminutiSPFirma(int mesic) throws WSBusinessException {
		// First day of the given month in the year fixed here; only "1-STANDARD" records valid
		// that day and without the flag are processed.
		Calendar datumOd = new GregorianCalendar(2020, mesic - 1, 1);
		int sumVytvoreno = 0;
		int sumZmeneno = 0;
		for (PracPom stdPom : findPracPomyPlatneKDatu(datumOd, "1-STANDARD")) {
			if (stdPom.isProminutiSPFirma()) {
				continue;
			}
			
			PracPom newPracPom;
			// A setting starting on or after that day is changed in place; an older one gets a new
			// setting from that day, counted as created and reloaded before it is modified.
			if (stdPom.getPlatiOd() != null && !stdPom.getPlatiOd().before(datumOd)) {
				newPracPom = stdPom;
			} else {
				newPracPom = createNoveNastaveni(datumOd, stdPom);
				refresh(newPracPom);
				sumVytvoreno++;
			}
			// sumZmeneno counts targets that lacked the flag, so it equals the number processed
			// unless a newly created setting already carried it; the pair returned is (created,
			// changed).
			if (!newPracPom.isProminutiSPFirma()) {
				sumZmeneno++;
			}
			
			newPracPom.setProminutiSPFirma(true);
			update(newPracPom);			
		}
		
		return Pair.of(sumVytvoreno, sumZmeneno);		
	}

	private void refreshDovoleneRocneHod(PracPom pom ){
		// u pravidelneho rozvrhu se hodiny dovolene dopocitaji z dnu a hodin denne
		if ("pracRozvrh.pravidelny".equals(pom.getPracRozvrhK())) {
			// Example: 25 days times 8 h gives 200 h; other schedules keep their stored hours.
			double hod = pom.getDovoleneRocne() * pom.getUvazHodDenne();
			pom.setDovoleneRocneHod(hod);
		}
	}
			
	public int initDovoleneRocneHod() throws WSDaoException {
		int cnt = 0;
		// Settings valid today on the regular schedule that have days but zero hours are filled
		// and saved one by one through update; the return value is how many were changed.
		for (PracPom pom : findPracPomyPlatneKDatu(WSCalendarUtil.getActualCalendar())) {
			if ("pracRozvrh.pravidelny".equals(pom.getPracRozvrhK())) {
				if (pom.getDovoleneRocne() > 0 && pom.getDovoleneRocneHod() == 0) {
					double hod = pom.getDovoleneRocne() * pom.getUvazHodDenne();
					pom.setDovoleneRocneHod(hod);
					update(pom);
					cnt++;
				}
			}
		}
		return cnt;
	}

	public Pair<Integer, Integer> vypnoutProminutiSPFirma(int mesic) throws WSBusinessException {
		// Mirror of zapnoutProminutiSPFirma over records of every type that have the flag,
		// switching it off.
		Calendar datumOd = new GregorianCalendar(2020, mesic - 1, 1);
		int sumVytvoreno = 0;
		int sumZmeneno = 0;
		for (PracPom pom : findPracPomyPlatneKDatu(datumOd)) {
			if (!pom.isProminutiSPFirma()) {
				continue;
			}
			
			PracPom newPracPom;
			if (pom.getPlatiOd() != null && !pom.getPlatiOd().before(datumOd)) {
				newPracPom = pom;
			} else {
				newPracPom = createNoveNastaveni(datumOd, pom);
				refresh(newPracPom);
				sumVytvoreno++;
			}
			if (newPracPom.isProminutiSPFirma()) {
				sumZmeneno++;
			}
			
			newPracPom.setProminutiSPFirma(false);
			update(newPracPom);			
		}
		
		return Pair.of(sumVytvoreno, sumZmeneno);				    
	}

	/**
	 * Vrátí údaje o pracovních poměrech se slevou na SP za firmu v daném měsíci.
	 */
	public List<Object[]> getPracPomSlevaSpFirma(int rok, int mesic) throws WSDaoException {
	    return new PracPomDao(getDao()).getPracPomSlevaSpFirma(rok, mesic);  	
	}
	
	public PracPomBLImpl createPracPomBLNewSession() {
		// A fresh BL for the same form and project; the caller owns it and has to close it, as
		// getInfoOnSkutecnyNastupIfChanged does.
		return (PracPomBLImpl) WSBLFactory.createBL(getFormId(), getUctoProject());
	}
}

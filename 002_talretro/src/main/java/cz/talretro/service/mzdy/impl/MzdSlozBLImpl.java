/*
 * Business logic for MzdSloz rows. Besides the inherited CRUD, it keeps one-month share rows for a
 * multi-month component under the catalog entry found by POM_SLOZ_ODMEN_KOD. create, update and
 * delete each open a transaction and go through insertPomSlozOdmen, updatePomSlozOdmen or
 * deletePomSlozOdmen. These reach either the
 * createPomSlozOdmen/insertPomMzdSloz/createMzdSlozPomOdmena chain or the DAO, and may then move
 * the person's recalculation month via updateDatumVypoctu. Batch methods walk stored components
 * again through insertPomSlozOdmenyIfNeeded and either write the missing shares or only list the
 * missing months. The rest builds query filters, wraps MzdSlozDao calls in transactions and
 * recalculates castMzd when GUI properties change.
 */
package cz.talretro.service.mzdy.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.andSkipNulls;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.gt;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.isNotNull;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.lt;
import static cz.talretro.dao.query.WSFilters.or;
import static cz.talretro.dao.query.WSFilters.subselect;
import static cz.talretro.dao.query.WSOrder.desc;
import static cz.talretro.util.WSMath.bd;
import static cz.talretro.util.WSMath.roundUp;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.mzdy.MzdSlozDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.dao.query.WSSubquery;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.service.mzdy.MzdSlozBLAPI;
import cz.talretro.service.mzdy.OdmenaSlozky;
import cz.talretro.service.mzdy.impl.AktualMzdyReportAdapterImpl.RokMesic;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bound to MzdSloz through VO_CLAZZ; sessions, transactions and generic reads come from
 * MzdyBLImpl, while property filters and read order set on an instance affect its later reads.
 */
public class MzdSlozBLImpl extends MzdyBLImpl<MzdSloz> implements MzdSlozBLAPI {

	private static final Logger LOG = LoggerFactory.getLogger(MzdSlozBLImpl.class);
	
	private final static Class<MzdSloz> VO_CLAZZ = MzdSloz.class;
	
	/**
	 * Catalog code of the one-month share entry; every share lookup in this class passes this
	 * value to CisMzdSlozBLImpl.findByCode.
	 */
	public static final String POM_SLOZ_ODMEN_KOD = "POM.SLOŽ.ODM-VM";
	public static final String MIM_ODMENA_VICE_MESICU_KOD = "MIMOŘÁDNÁ ODM.VÍCE M";
	
	public static final String POM_SLOZ_ODMEN_VYTVORENY = "POM_SLOZ_ODMEN_VYTVORENY";
	/**
	 * Key of a stored DB setting that opravPomSlozkyForOdmenyAktQ reads at its start and sets to
	 * true after a run, so later calls return at the first check.
	 */
	public static final String POM_SLOZ_ODMEN_AKT_Q_DOTVORENY = "POM_SLOZ_ODMEN_AKT_Q_DOTVORENY";
	
	
	public MzdSlozBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	public MzdSlozAccessor createAccessor() {
		return new MzdSlozAccessor(this);
	}
	
	@Override
	protected Set<String> createDefaultVisibleProperties() {
		// Starts from the inherited default set and hides stredisko.
		Set<String> vp = super.createDefaultVisibleProperties();
		vp.remove("stredisko");
		return vp;
	}

	
	@Override
	public void create(MzdSloz mzdSloz) throws WSStaleStateException, WSDaoException {
		// A person-level catalog entry (isNaOsobu) must not carry pracPom; it is cleared before
		// the transaction opens, so the stored row never has one.
		if (mzdSloz.getCisMzdSloz().isNaOsobu()) {
			mzdSloz.setPracPom(null); // osobní složka nesmí mít PP
		}
		
		// beginTx holds what beginTransaction returned and goes back to endTransaction with
		// resultTx, which becomes true only after both the insert and share generation finished,
		// so a failure in either ends the transaction unsuccessfully.
		final boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			super.create(mzdSloz);
			
			// Runs after super.create so the component is stored before share rows that point to
			// it through setOdmena are inserted.
			insertPomSlozOdmen(mzdSloz);
			
			resultTx = true;
		} catch (WSStaleStateException ex) {
			throw ex;
		} catch (WSDaoException ex) {
			throw ex;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
	
	@Override
	public void delete(MzdSloz mzdSloz) throws WSStaleStateException, WSDaoException {
		final boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// Shares go first because each one points back to this component through odmena;
			// deletePomSlozOdmen also moves the recalculation month before the component row is
			// removed.
			deletePomSlozOdmen(mzdSloz)	;
			
			super.delete(mzdSloz);
			
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
	
	@Override
	public void update(MzdSloz mzdSloz) throws WSStaleStateException, WSDaoException {
		final boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			// Shares are adjusted before super.update writes the new values; updatePomSlozOdmen
			// loads the previous stored version through a separate BL and compares it with
			// mzdSloz.
			updatePomSlozOdmen(mzdSloz, true);

			super.update(mzdSloz);
			
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}

	
	@Override
	public void validate(MzdSloz vo) throws WSValidationException, WSDaoException {
		super.validate(vo);

		// Only components whose catalog entry is not person-level need a pracPom; the message is
		// fired to listeners before the exception is thrown.
		if (! vo.getCisMzdSloz().isNaOsobu() && vo.getPracPom() == null) {
			final String msg = "Je třeba vyplnit pracovní poměr.";
			fireValidationResult("pracPom", WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException("pracPom", msg);
		}
		
		// pocetMes may be null, 6 or 12; any other value, 0 included, fails here, whereas the
		// share code reads null or 0 as a single month.
		if (vo.getPocetMes() != null && ( vo.getPocetMes() != 6  && vo.getPocetMes() != 12 ) ) {
			final String msg = getMessage("mzdyChybnyPocetMesOdmeny", "Odměnu lze zadat jen za 6 nebo 12 měsíců.");
			fireValidationResult("pocetMes", WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException("pocetMes", msg);
		}
		
		// ověření max. záporné částky (stravenky)
		validateCastMzd(vo.getCisMzdSloz(), vo.getCastMzd(), true);
	}

	
	
	/**
	 * Reads osoba, month and year first so the recalculation month can still be moved after the
	 * DAO removed the shares; the component row itself is left to the caller.
	 */
	public void deletePomSlozOdmen(MzdSloz odmena) throws WSStaleStateException, WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());

		OsobaHlav osoba = odmena.getOsoba();
		int mesSlozky = odmena.getMesic();
		int rokSlozky = odmena.getRok();
		
		// smaže pomerné složky
		dao.deletePomerOdmeny(odmena);		
		
		updateDatumVypoctu(dao, osoba, mesSlozky, rokSlozky);
	}

	
	/**
	 * Zavolá se při insertu.
	 */
	private void insertPomSlozOdmen(MzdSloz odmena) throws WSStaleStateException, WSDaoException {
		// The share catalog entry is looked up on each call; createPomSlozOdmen compares the
		// component's own entry with it so that a share never gets shares.
		CisMzdSlozBLImpl cisMzdSlozBLImpl = (CisMzdSlozBLImpl) getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		CisMzdSloz cisPomSlozOdmen = cisMzdSlozBLImpl.findByCode(POM_SLOZ_ODMEN_KOD);
		
		// A one-entry map with a newly constructed OdmenaSlozky, since a component being created
		// has no stored previous version; isInsert=true turns on the insert-time filters in
		// createPomSlozOdmen.
		Map<MzdSloz, OdmenaSlozky> exSlozkyOldOdmeny = new HashMap<>();
		exSlozkyOldOdmeny.put(odmena, new OdmenaSlozky());
		
		createPomSlozOdmen(cisPomSlozOdmen, exSlozkyOldOdmeny, true, true);
	}
	
	/**
	 * Zavolá se při updatu a při přegenerování; pomerné složky upraví podle existujících složek a původní odměny.
	 */
	private void updatePomSlozOdmen(MzdSloz vo, boolean updateDatVypoctu) throws WSStaleStateException, WSDaoException {
		
		CisMzdSlozBLImpl cisMzdSlozBLImpl = (CisMzdSlozBLImpl) getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		CisMzdSloz cisPomSlozOdmen = cisMzdSlozBLImpl.findByCode(POM_SLOZ_ODMEN_KOD);
		
		// Wrapped in a list because findExSlozkyOldOdmeny takes a batch and returns each component
		// mapped to its OdmenaSlozky.
		List<MzdSloz> odmeny = new ArrayList<>();
		odmeny.add(vo);
		
		// původní stav se načítá přes nové BL s vlastní session
		MzdSlozBLImpl mzdSlozBLNewSession = (MzdSlozBLImpl) WSBLFactory.createBL(UctoFormConstants.PER_MZD_SLOZ_ID, null, getProject());
		try {
			MzdSlozDao dao = new MzdSlozDao(mzdSlozBLNewSession.getDao());
			Map<MzdSloz, OdmenaSlozky> exSlozkyOldOdmeny = dao.findExSlozkyOldOdmeny(odmeny, cisPomSlozOdmen);
					
			// isInsert=false skips the insert-time filters; updateDatVypoctu is true when called
			// from update and false from pregenerujPomMzdSloz.
			createPomSlozOdmen(cisPomSlozOdmen, exSlozkyOldOdmeny, updateDatVypoctu, false);
		} finally {
			mzdSlozBLNewSession.close();
		}
		
		
	}
	
	/** 
	 * Generuje pomerné složky pro hromadou odměn. Nekontroluje, za jaké měsíce se mají složky generovat. 
	 */
	private void createPomSlozOdmen(CisMzdSloz cisPomSlozOdmen, Map<MzdSloz, OdmenaSlozky> exSlozkyOldOdmeny, boolean updateDatVypoctu, boolean isInsert) throws WSStaleStateException, WSDaoException {
		LOG.debug("createPomSlozOdmen(cisPomSlozOdmen={}, exSlozkyOldOdmeny={}, updateDatVypoctu={}, isInsert={})", cisPomSlozOdmen, exSlozkyOldOdmeny, updateDatVypoctu, isInsert);
		
		// Entries go one by one, in HashMap iteration order, to the single-component overload
		// together with their own OdmenaSlozky.
		for (MzdSloz odmena : exSlozkyOldOdmeny.keySet()) {
			createPomSlozOdmen(odmena, cisPomSlozOdmen, exSlozkyOldOdmeny.get(odmena), updateDatVypoctu, isInsert);
		}
	}
	
	/** 
	 * Vygeneruje potřebné pomerné složky odměny.
	 */
	private void createPomSlozOdmen(MzdSloz vo, CisMzdSloz cisPomSlozOdmen, OdmenaSlozky odmenaSlozky, boolean updateDatVypoctu, boolean isInsert) throws WSStaleStateException, WSDaoException {
		LOG.debug("createPomSlozOdmen(vo={}, cisPomSlozOdmen={}, odmenaSlozky={}, updateDatVypoctu={}, isInsert={})", vo, cisPomSlozOdmen, odmenaSlozky, updateDatVypoctu, isInsert);
		
		// Checked before any DAO or catalog work, so older components return at once on both
		// insert and update.
		if (vo.getRok().intValue() < 2017) {
			LOG.trace("vo.rok is lower than 2017, skipping createPomSlozOdmen.");
			return;   //pomerné složky tvořit jen pro roky >= 2017
		}
		
		// On insert, shares are made only for a component in the skupinaSlozky.odmeny group with
		// non-zero castMzd whose catalog entry has isVsPocetMes; updates skip this test and decide
		// from the stored previous version.
		if (isInsert && (!"skupinaSlozky.odmeny".equals(vo.getSkupSlozkyK()) 
					|| vo.getCastMzd() == 0.0 
					|| ! vo.getCisMzdSloz().isVsPocetMes()
		)) {
			LOG.trace("Skipping createPomSlozOdmen because of conditions.");
			return;		 //odmena neni zadana, ted se nic generuje
		}

		// Share rows carry cisPomSlozOdmen as their catalog entry; without this test, saving a
		// share would produce further shares.
		if (vo.getCisMzdSloz().equals(cisPomSlozOdmen)) {
			LOG.trace("Skipping createPomSlozOdmen because of conditions.");
			return;   //pomerné složky nepočítat, když je odměna už pomerná složka
		}
		
		MzdSlozDao dao = new MzdSlozDao(getDao());
		
		// Null or 0 counts as one month. With one month (bOdmenaPlna) the single share sits in the
		// component's own month; otherwise shares start at the first month of its quarter. For
		// example, mesic 5 with pocetMes 6 starts in April and covers April to September.
		int pocetMesVo = (vo.getPocetMes() != null && vo.getPocetMes() != 0) ? vo.getPocetMes() : 1;
		boolean bOdmenaPlna = (pocetMesVo == 1);  //generuje se vždy jen 1 složka, nebo více podle počtu měsíců 
		int mesSlozky = bOdmenaPlna ? vo.getMesic() : getPrvniMesicCtvrtleti(vo.getMesic());
		int rokSlozky = vo.getRok();
		
		// počítá se pomerná částka
		BigDecimal pomerOdmeny = calcPomerOdmeny(pocetMesVo, vo);
		
		// v případě nedělitelnosti odměny počtem měsíců se zbytek použije v první pomerné složce
		BigDecimal odmenaZbytek = calcOdmenaZbytek(pomerOdmeny, pocetMesVo, vo);
		

		// Both flags stay false on the insert path; they only feed the recalculation test at the
		// end.
		boolean isPocetMesicuChanged = false;
		boolean isPomerOdmenyChanged = false;
		// A stored share means the component already had shares, so the previous version decides
		// between deleting, rebuilding and only changing amounts.
		if (odmenaSlozky != null && odmenaSlozky.getExPomSlozka() != null) {
			// existuje stará odměna -> update
			MzdSloz oldOdmena = odmenaSlozky.getOldOdmena();
			
			// Same rule as for the new values: null or 0 counts as one month.
			int oldPocetMesVo = (oldOdmena.getPocetMes() != null && oldOdmena.getPocetMes() != 0) ? oldOdmena.getPocetMes() : 1;
			
			BigDecimal oldPomerOdmeny = calcPomerOdmeny(pocetMesVo, oldOdmena);

			isPocetMesicuChanged = (oldPocetMesVo != pocetMesVo); // smaže nebo vygeneruje všechny složky; i pro kontrolu změny data výpočtu
			isPomerOdmenyChanged = (! pomerOdmeny.equals(oldPomerOdmeny)); // pro kontrolu změny data výpočtu
		    
			// Tested first, so leaving the odmeny group deletes the shares even if the month count
			// or amount also changed, and nothing is regenerated.
			if ("skupinaSlozky.odmeny".equals(oldOdmena.getSkupSlozkyK()) && ! "skupinaSlozky.odmeny".equals(vo.getSkupSlozkyK())) {  
				// skupina složky se změnila z odměn -> smaže pomerné složky
				dao.deletePomerOdmeny(vo);
			} else if (isPocetMesicuChanged && oldPocetMesVo > 0  && pocetMesVo == 0  ) {
				// smaže pomerné složky
				dao.deletePomerOdmeny(vo);
			} else if (isPocetMesicuChanged || PracPomBLImpl.isAktivniChanged(vo.getPracPom().getAktivniOd(), oldOdmena.getPracPom().getAktivniOd())  || PracPomBLImpl.isAktivniChanged(vo.getPracPom().getAktivniDo(), oldOdmena.getPracPom().getAktivniDo())) {
				// Any change of month count, or of the pracPom aktivniOd/aktivniDo dates, drops
				// all shares and builds them again, since the covered months may differ.
				dao.deletePomerOdmeny(vo);
				
				// The pracPom activity dates are passed so that insertPomMzdSloz can skip or stop
				// at months outside them.
				insertPomMzdSloz(pocetMesVo, mesSlozky, rokSlozky, cisPomSlozOdmen, vo, pomerOdmeny, odmenaZbytek, bOdmenaPlna, vo.getCastMzd(), vo.getPracPom().getAktivniOd(), vo.getPracPom().getAktivniDo());
			} else if (! isPocetMesicuChanged && ! PracPomBLImpl.isAktivniChanged(vo.getPracPom().getAktivniOd(), oldOdmena.getPracPom().getAktivniOd()) && ! PracPomBLImpl.isAktivniChanged(vo.getPracPom().getAktivniDo(), oldOdmena.getPracPom().getAktivniDo())) {
				// měsíce jsou v pořádku, updatují se jen částky
				dao.updatePomerOdmeny(vo, pomerOdmeny);
				
				// kvůli případnému zbytku (odmena nedělitelná beze zbytku počtem měsíců)
				dao.updatePomerOdmeny(vo, pomerOdmeny.add(odmenaZbytek), mesSlozky, rokSlozky);
			} 
			
			
		} else {
			// nová odměna -> inserty
			MzdSloz oldOdmena = odmenaSlozky.getOldOdmena();
			// Returns without shares, and without moving the recalculation month, unless three
			// things hold. The new or previous version is in the skupinaSlozky.odmeny group, at
			// least one of the two amounts is non-zero, and the new or previous catalog entry has
			// isVsPocetMes. The previous version counts only when oldOdmena is present.
			if (! ("skupinaSlozky.odmeny".equals(vo.getSkupSlozkyK()) || (oldOdmena != null && "skupinaSlozky.odmeny".equals(oldOdmena.getSkupSlozkyK()))) || ((vo.getCastMzd() == 0.0) && (oldOdmena == null || oldOdmena.getCastMzd() == 0.0)) || ! (vo.getCisMzdSloz().isVsPocetMes() || (oldOdmena != null && oldOdmena.getCisMzdSloz().isVsPocetMes()))) {
				return;
			}
			// New shares use the current amounts even when the component passed the test only
			// through its previous version.
			insertPomMzdSloz(pocetMesVo, mesSlozky, rokSlozky, cisPomSlozOdmen, vo, pomerOdmeny, odmenaZbytek, bOdmenaPlna, vo.getCastMzd(), vo.getPracPom().getAktivniOd(), vo.getPracPom().getAktivniDo());
		}
		
		// From update, updateDatVypoctu is true; from pregenerujPomMzdSloz it is false, and the
		// month moves only if the month count or the per-month amount changed.
		if (updateDatVypoctu || isPocetMesicuChanged || isPomerOdmenyChanged) {
			updateDatumVypoctu(dao, vo.getOsoba(), mesSlozky, rokSlozky);
		}
		
	}
	
	/**
	 * Zero months gives a zero share instead of dividing by zero; otherwise the amount and the
	 * count are converted with bd and divided at scale 0, HALF_UP.
	 */
	private BigDecimal calcPomerOdmeny(int pocetMesVo, MzdSloz odmena) {
		return pocetMesVo == 0 ? BigDecimal.ZERO :
				bd(odmena.getCastMzd()).divide(bd(pocetMesVo), 0, RoundingMode.HALF_UP);
	}

	private BigDecimal calcOdmenaZbytek(BigDecimal pomerOdmeny, int pocetMesVo, MzdSloz odmena) {
		// WSMath.round at 0 decimals keeps the product whole before it is taken from castMzd; the
		// result is negative when HALF_UP rounded the share up.
		BigDecimal odmenaPom = pomerOdmeny.multiply(bd(pocetMesVo));
		odmenaPom = WSMath.round(odmenaPom, 0);
		return bd(odmena.getCastMzd()).subtract(odmenaPom);
	}

	private void updateDatumVypoctu(MzdSlozDao dao, OsobaHlav osoba, int mesSlozky, int rokSlozky) throws WSDaoException {
		
		//mzdy se přepočítají od měsíce o 3 měsíce po měsíci složky
		int mesUpdate = mesSlozky + 3; 
		int rokUpdate = rokSlozky;
		// Wraps into the next year. For example, month 11 of 2023 gives 2 of 2024, while month 9
		// gives 12 of the same year; one subtraction is enough only for input months 1 to 12.
		if (mesUpdate > 12) {
			mesUpdate = mesUpdate - 12;
			rokUpdate++;
		}
		
		dao.updateDatumVypoctu(rokUpdate, mesUpdate, osoba);
	}
	
	
	/**
	 * Returns 1, 4, 7 or 10 for months 1 to 12; for example, 5 gives 4 and 12 gives 10.
	 */
	public int getPrvniMesicCtvrtleti(int aktMesic) {
		int mesSlozky = getMesicSlozky(aktMesic);
		mesSlozky = mesSlozky + 1; //první měsíc ze čtvrtletí
		return mesSlozky;
	}
	
	/**
	 * Returns 3, 6, 9 or 12; for example, 5 gives 6 and 1 gives 3.
	 */
	public int getPosledniMesicCtvrtleti(int aktMesic) {
		int mesSlozky = getMesicSlozky(aktMesic);
		mesSlozky = mesSlozky + 3; //poslední měsíc ze čtvrtletí
		return mesSlozky;
	}
	
	/**
	 * Integer division gives the zero-based quarter, for month 5 (5-1)/3 = 1, and multiplying by 3
	 * gives the number of months before that quarter, here 3; callers add 1 or 3.
	 */
	private int getMesicSlozky(int aktMesic) {
		int mesSlozky = (aktMesic-1) / 3;
		mesSlozky = mesSlozky * 3;
		return mesSlozky;
	}
	
	
	/**
	 * Called with the old and new active dates of a pracPom. The changed boundaries limit which
	 * stored multi-month components the DAO returns, and each returned component goes through
	 * updatePomSlozOdmen so its shares are checked against the new dates.
	 */
	public void pregenerujPomMzdSloz(PracPom pracPom, boolean aktivniOdChanged, Calendar oldAktivniOd, Calendar newAktivniOd, boolean aktivniDoChanged, Calendar oldAktivniDo, Calendar newAktivniDo) throws WSDaoException {
		
		MzdSlozDao dao = new MzdSlozDao(getDao());
		
		// Each side is null when its date did not change; otherwise it is the later start or the
		// earlier end chosen by getDatumKPregenerovaniPomMzdSloz.
		Calendar odDataLeft = getDatumKPregenerovaniPomMzdSloz(aktivniOdChanged, oldAktivniOd, newAktivniOd, false);
		Calendar odDataRight = getDatumKPregenerovaniPomMzdSloz(aktivniDoChanged, oldAktivniDo, newAktivniDo, true);
		
		
		List<MzdSloz> mzdSlozKDogenerovani = dao.getPomMzdSlozOdmNaViceMesicuKPregenerovani(pracPom, odDataLeft, odDataRight);

		for (MzdSloz odmena : mzdSlozKDogenerovani) {
			// Copies the new dates onto each loaded component's pracPom before updatePomSlozOdmen,
			// so createPomSlozOdmen compares them with the dates of the stored previous version.
			odmena.getPracPom().setAktivniDo(pracPom.getAktivniDo());
			odmena.getPracPom().setAktivniOd(pracPom.getAktivniOd());
			// updateDatVypoctu=false: the recalculation month moves only when the month count or
			// the per-month amount changed.
			updatePomSlozOdmen(odmena, false);
		}
		
	}
	
	/**
	 * Returns null when the date did not change, and the non-null side when one side is null. For
	 * a start date (isKonec false) the later one wins: moving aktivniOd from 1 March to 1 February
	 * returns 1 March. For an end date the earlier one wins.
	 */
	private Calendar getDatumKPregenerovaniPomMzdSloz(boolean isDateChanged, Calendar oldDate, Calendar newDate, boolean isKonec) {
		if (isDateChanged && newDate == null) {
			return oldDate;
		} else if (isDateChanged && oldDate == null) {
			return newDate;
 		} else if (isDateChanged) {
			if (isKonec) {
				return newDate.after(oldDate) ? oldDate : newDate;
			} else {
				return newDate.before(oldDate) ? oldDate : newDate;
			}
		} else { 
			return null;
		}
	}
	
	
	/**
	 * Walks pocetMes consecutive months from mesSlozky/rokSlozky, and a null pocetMes does
	 * nothing. It returns as soon as WSCalendarUtil.diffYearMonth(konecPP, current) is positive,
	 * and creates a share only where diffYearMonth(zacatekPP, current) is zero or more.
	 */
	private void insertPomMzdSloz(Integer pocetMes, int mesSlozky, int rokSlozky, CisMzdSloz cisPomSlozOdmen, MzdSloz odmena, BigDecimal pomerOdmeny, BigDecimal odmenaZbytek, boolean vPlneVysi, double odmenaPlna, Calendar zacatekPP, Calendar konecPP) throws WSStaleStateException, WSDaoException {
		LOG.debug("insertPomMzdSloz(pocetMes={}, mesSlozky={}, rokSlozky={}, cisPomSlozOdmen={}, odmena={}, pomerOdmeny={}, odmenaZbytek={}, vPlneVysi={}, odmenaPlna={}, zacatekPP={}, konecPP={})",
				pocetMes, mesSlozky, rokSlozky, cisPomSlozOdmen, odmena, pomerOdmeny, odmenaZbytek, vPlneVysi, odmenaPlna, zacatekPP, konecPP);
		
		if (pocetMes == null) {
			LOG.debug("pocetMes is null, nothing to do, returning.");
			return;
		}
		for (int i = 0; i < pocetMes; i++) { 
			
			// Calendar months are zero-based, hence mesSlozky-1; day 1 of the month is used.
			Calendar current = new GregorianCalendar(rokSlozky, mesSlozky-1, 1);
			
			if (konecPP != null && WSCalendarUtil.diffYearMonth(konecPP, current) > 0) {
				return;
			}
			
			if (WSCalendarUtil.diffYearMonth(zacatekPP, current) >= 0) {
				createMzdSlozPomOdmena(odmena, pomerOdmeny, odmenaZbytek, cisPomSlozOdmen, mesSlozky, rokSlozky, vPlneVysi, odmenaPlna);
			}
			// Only the first pass of the loop can add odmenaZbytek.
			odmenaZbytek = BigDecimal.ZERO;
			
			// Month rollover; for example, a 6-month run from October 2023 covers October to
			// December and then January to March 2024.
			if (++mesSlozky > 12) {
                mesSlozky = 1;
                rokSlozky++;
            }
		}
	}
	
	
	/**
	 * Compares the months a component should cover with its stored share rows. Each month with no
	 * share, lying inside rokOd/mesOd to rokDo/mesDo and with an active employment, is either
	 * created (save) or appended to the result as "mes/rok". The range is open-ended when rokDo or
	 * mesDo is null, and the result is empty when nothing is missing or when save is true.
	 */
	private String insertPomSlozOdmenyIfNeeded(MzdSloz odmena, CisMzdSloz cisPomSlozOdmen, int rokOd, int mesOd, Integer rokDo, Integer mesDo, boolean save) throws WSDaoException {
		List<MzdSloz> exPomSloz = new MzdSlozDao(getDao()).findPomSlozkyOdmeny(odmena);

		int pocetMes = (odmena.getPocetMes() != null && odmena.getPocetMes() != 0) ? odmena.getPocetMes() : 1;     
		boolean vPlneVysi = (pocetMes == 1);  
			
		BigDecimal pomerOdmeny = calcPomerOdmeny(pocetMes, odmena);
		BigDecimal odmenaZbytek = calcOdmenaZbytek(pomerOdmeny, pocetMes, odmena);
		
		int mesSlozky = (pocetMes == 1) ? odmena.getMesic() : getPrvniMesicCtvrtleti(odmena.getMesic());
		int rokSlozky = odmena.getRok();
		int indexPomSlozList = 0;
		PracPomHlav pracPomHlav = odmena.getPracPom();
		
		String zmenyStr = "";
		
		PracPomHlavBLImpl pracPomHlavBL = (PracPomHlavBLImpl) getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
		PracPomBLImpl pracPomBL= (PracPomBLImpl) getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		
		
		for (int i = 0; i < pocetMes; i++) { 				
			
			// The index into exPomSloz advances only on a match, so the stored rows are expected
			// in month order.
			MzdSloz pomSloz = (exPomSloz.size() != 0 && exPomSloz.size() != indexPomSlozList) ? exPomSloz.get(indexPomSlozList) : null;
			
			// For example, mesic 5 of 2023 with pocetMes 6 expects April to September; with stored
			// rows for April and May only, June to September are treated as missing.
			if (pomSloz != null && pomSloz.getRok() == rokSlozky && pomSloz.getMesic() == mesSlozky) {
				indexPomSlozList++;
			} else {
				// Year-month comparison against both bounds, each inclusive.
				if (
						(rokSlozky > rokOd || (rokSlozky == rokOd && mesSlozky >= mesOd)) &&
						(rokDo == null || mesDo == null || rokSlozky < rokDo || (rokSlozky == rokDo && mesSlozky <= mesDo))
					) {
					// The PracPom version valid in that month decides, through isAktivniPracPomer
					// on its start and end, whether a share belongs there; with no version found,
					// no share is made or listed.
					PracPom pracPom = pracPomBL.findPracPomForPracPomHlavAndDate(pracPomHlav, rokSlozky, mesSlozky);
					
					if (pracPom != null && pracPomHlavBL.isAktivniPracPomer(pracPom.getZacatek(), pracPom.getKonecPomeru(), rokSlozky, mesSlozky)) {
						if (save) {
							createMzdSlozPomOdmena(odmena, pomerOdmeny, odmenaZbytek, cisPomSlozOdmen, mesSlozky, rokSlozky, vPlneVysi, odmena.getCastMzd());
						} else {
							// The separator goes only between entries, e.g. "6/2023; 7/2023".
							if (!zmenyStr.isEmpty()) {
								zmenyStr += "; ";
							}
							zmenyStr += mesSlozky + "/" + rokSlozky;
						}
					}
				}
				
			}
			
			// zbytek se přičítá jen k první složce
			odmenaZbytek = BigDecimal.ZERO;
			
			if (++mesSlozky > 12) {
                mesSlozky = 1;
                rokSlozky++;
            }
		}
		return zmenyStr;
	}
	
	
	/**
	 * Builds one share row: castMzd is pomerOdmeny plus odmenaZbytek and pocetMes is 1. Month,
	 * year, osoba and pracPom come from the source, which is linked through setOdmena. Code, name,
	 * type, group, order and flags are copied from cisPomSlozOdmen.
	 */
	private void createMzdSlozPomOdmena(MzdSloz odmena, BigDecimal pomerOdmeny, BigDecimal odmenaZbytek, CisMzdSloz cisPomSlozOdmen, int mesSlozky, int rokSlozky, boolean vPlneVysi, double odmenaPlna) throws WSStaleStateException, WSDaoException {
		MzdSloz sloz = newVoInstance();
		initNewVoDefaults(sloz);
		// Converted to double only here; the arithmetic before stays in BigDecimal.
		sloz.setCastMzd(pomerOdmeny.add(odmenaZbytek).doubleValue());
		sloz.setPocetMes(1);
		
		sloz.setMesic(mesSlozky);
		sloz.setRok(rokSlozky);
		sloz.setOsoba(odmena.getOsoba());
		sloz.setPracPom(odmena.getPracPom());
		sloz.setZmenaCastMzd(true);
		sloz.setOdmena(odmena);
		
		//přenese se z číselníku složek
		sloz.setCisMzdSloz(cisPomSlozOdmen);
		sloz.setKod(cisPomSlozOdmen.getKod());
		sloz.setNazev(cisPomSlozOdmen.getNazev());
		sloz.setTypSlozkyK(cisPomSlozOdmen.getTypSlozkyK());
		sloz.setSkupSlozkyK(cisPomSlozOdmen.getSkupSlozkyK());
		sloz.setCisRad(cisPomSlozOdmen.getCisRad());
		sloz.setPracovni(cisPomSlozOdmen.isPracovni());
		sloz.setZaklJeKracen(cisPomSlozOdmen.isZaklJeKracen());
		
		// Only a single-month share gets zaklMzd set to the full source amount; split shares keep
		// what initNewVoDefaults set.
		if (vPlneVysi) {
			sloz.setZaklMzd(odmenaPlna);
		}

		// super.create bypasses this class's create override, so the new share does not trigger
		// share generation or the isNaOsobu handling.
		super.create(sloz);
	}

	
	/**
	 * Dogeneruje chybějící pomerné složky odměn.
	 * Používá systémový parametr. Ten se při generaci nastaví na true a další generace se již neprovádějí. 
	 * 
	 * @param pocitanyRok rok počítané mzdy
	 * @param pocitanyMesic měsíc počítané mzdy
	 */
	public void opravPomSlozkyForOdmenyAktQ(int pocitanyRok, int pocitanyMesic) throws WSDaoException {
		//pokud je parametr nastavený, tato metoda již jednou proběhla
		if (getProject().getDbSettingHelper().getValueBoolean(POM_SLOZ_ODMEN_AKT_Q_DOTVORENY)) {
			return;
		}
		
		LOG.debug("createPomSlozkyForOdmenyZpetne()");
		// One transaction covers the share creation and the flag write; resultTx becomes true only
		// after putValue returned.
		final boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			MzdSlozDao dao = new MzdSlozDao(getDao());
			
			//1. načtu všechny možné odměny, kterým se mohou mít dogenerovat pomerné složky
			CisMzdSlozBLImpl cisMzdSlozBLImpl = (CisMzdSlozBLImpl) getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
			CisMzdSloz cisPomSlozOdmen = cisMzdSlozBLImpl.findByCode(POM_SLOZ_ODMEN_KOD);
			// Components from the previous year onward; the second argument is the first month of
			// the quarter of pocitanyMesic.
			List<MzdSloz> odmeny = dao.findMimOdmenyMinRok(pocitanyRok - 1, getPrvniMesicCtvrtleti(pocitanyMesic));
			
			//2. u každé odměny se zvlášť dogenerují chybějící složky
			for (MzdSloz odmena : odmeny) {
				// Missing shares are added from the first month of the current quarter onward,
				// with no upper bound (rokDo and mesDo null).
				insertPomSlozOdmenyIfNeeded(odmena, cisPomSlozOdmen, pocitanyRok, getPrvniMesicCtvrtleti(pocitanyMesic), null, null, true);
			}
			
			// Written after all components were handled, so a run that throws earlier leaves the
			// flag unset.
			getProject().getDbSettingHelper().putValue(POM_SLOZ_ODMEN_AKT_Q_DOTVORENY, true);
			
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
	
	
	/**
	 * Read-only counterpart of doplnSlozky: same components and range but save=false, so missing
	 * months are collected as text and nothing is written.
	 */
	public String najdiSlozkyKDoplneni(int rokOd, int mesicOd, int rokDo, int mesicDo) throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		
		CisMzdSlozBLImpl cisMzdSlozBLImpl = (CisMzdSlozBLImpl) getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		CisMzdSloz cisPomSlozOdmen = cisMzdSlozBLImpl.findByCode(POM_SLOZ_ODMEN_KOD);
		List<MzdSloz> odmeny = dao.findMimOdmenyMinRok(rokOd - 1, mesicOd);
		
		String res = "";
		OsobaHlav lastOsoba = null;
		for (MzdSloz odmena : odmeny) {
			String chyba = insertPomSlozOdmenyIfNeeded(odmena, cisPomSlozOdmen, rokOd, mesicOd, rokDo, mesicDo, false);
			if (chyba.length() > 0) {
				// A new line with osbCis starts whenever the person differs from the last one that
				// produced output, so one person's months share a line only when the DAO returns
				// that person's rows next to each other. Example output: "\n123: 4/2023; 5/2023;
				// ".
				if (lastOsoba == null || ! lastOsoba.getOsbCis().equals(odmena.getOsoba().getOsbCis())) {
					res += "\n";
					res += odmena.getOsoba().getOsbCis() + ": ";
					lastOsoba = odmena.getOsoba();
				}
				res += chyba + "; ";
				
			}
		}
		
		return res;
	}

	
	/**
	 * Writes the shares that najdiSlozkyKDoplneni would list; it opens no transaction of its own.
	 */
	public void doplnSlozky(final int rokOd, final int mesicOd, final int rokDo, final int mesicDo) throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		CisMzdSlozBLImpl cisMzdSlozBLImpl = (CisMzdSlozBLImpl) getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		CisMzdSloz cisPomSlozOdmen = cisMzdSlozBLImpl.findByCode(POM_SLOZ_ODMEN_KOD);
		List<MzdSloz> odmeny = dao.findMimOdmenyMinRok(rokOd - 1, mesicOd);
		for (MzdSloz odmena : odmeny) {
			insertPomSlozOdmenyIfNeeded(odmena, cisPomSlozOdmen, rokOd, mesicOd, rokDo, mesicDo, true);
		}
	}

	/*
	 * nastavuje  hodiny složky DOVOLENA_PREVOD pro r2021 a m1
	 * @return <List<PracPom>, List<PracPom>> dvojice seznamů - <nastaveno, nenastaveno>
	 * */
	public Pair<List<PracPom>, List<PracPom>> nastavHodinyDovolenaPrevod() throws WSDaoException {
		// Works only on the fixed uuids DOVOLENA_PREVOD and DOVOLENA_PREVOD_2020 and the fixed
		// period of January 2021.
		CisMzdSlozBLImpl cisMzdSlozBLImpl = (CisMzdSlozBLImpl) getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		PracPomBLImpl pracPomBL = (PracPomBLImpl) getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		
		final CisMzdSloz cisDovolenaPrevod = cisMzdSlozBLImpl.findFirstTO(eq("uuid", "DOVOLENA_PREVOD"));
		final CisMzdSloz cisDovolenaPrevod2020 = cisMzdSlozBLImpl.findFirstTO(eq("uuid", "DOVOLENA_PREVOD_2020"));
		
		// Reads every DOVOLENA_PREVOD row of January 2021; each one is judged by the PracPom
		// version valid in that month.
		final WSFilter filter = and(eq("cisMzdSloz", cisDovolenaPrevod), eq("rok", 2021), eq("mesic", 1));
		List<MzdSloz> slozkyDovolenaPrevod = readTO(filter);
		
		List<PracPom> pracPomNastaveno = new ArrayList<>();
		List<PracPom> pracPomNenastaveno = new ArrayList<>();
		
		for (MzdSloz sloz : slozkyDovolenaPrevod) {
			PracPomHlav pracPomHlav = sloz.getPracPom();
			
			PracPom pracPom = pracPomBL.findPracPomForPracPomHlavAndDate(pracPomHlav, 2021, 1);
			// Only a pracRozvrh.pravidelny schedule gets the hours row; other relationships are
			// only collected in the second list.
			if ("pracRozvrh.pravidelny".equals(pracPom.getPracRozvrhK())) {
				createMzdSlozPrevodDovolene2020(sloz, pracPom, cisDovolenaPrevod2020);
				pracPomNastaveno.add(pracPom);
			} else {
				pracPomNenastaveno.add(pracPom);
			}
		}
		
		// Left list: relationships that got a row; right list: those skipped.
		return Pair.of(pracPomNastaveno, pracPomNenastaveno);
	}

	private void createMzdSlozPrevodDovolene2020(MzdSloz dovolenaPrevod, PracPom pracPom, CisMzdSloz cisDovPrevod2020) throws WSStaleStateException, WSDaoException {
		// Hours are the source row's working days times the PracPom's daily hours; for example, 5
		// days at 8 hours gives 40.
		double hod = dovolenaPrevod.getDnyPrac() * pracPom.getUvazHodDenne();
		
		WSFilter filter = and(eq("osoba", dovolenaPrevod.getOsoba()), eq("rok", 2021), eq("mesic", 1), eq("cisMzdSloz", cisDovPrevod2020));
		List<MzdSloz> res = readTO(filter);
		MzdSloz exMzdSloz = null;
		// If several rows match, the first one read is updated and the others are left as they
		// are.
		if (res != null && res.size() > 0) {
			exMzdSloz = res.iterator().next(); 
		}
		
		// Insert-or-update keyed by osoba, January 2021 and the DOVOLENA_PREVOD_2020 entry, so
		// running the method again overwrites hodiny instead of adding rows.
		if (exMzdSloz == null) {
			MzdSloz sloz = newVoInstance();
			initNewVoDefaults(sloz);
			sloz.setMesic(1);
			sloz.setRok(2021);
			sloz.setOsoba(dovolenaPrevod.getOsoba());
			sloz.setPracPom(dovolenaPrevod.getPracPom());
			
			//přenese se z číselníku složek
			sloz.setCisMzdSloz(cisDovPrevod2020);
			sloz.setKod(cisDovPrevod2020.getKod());
			sloz.setNazev(cisDovPrevod2020.getNazev());
			sloz.setTypSlozkyK(cisDovPrevod2020.getTypSlozkyK());
			sloz.setSkupSlozkyK(cisDovPrevod2020.getSkupSlozkyK());
			sloz.setCisRad(cisDovPrevod2020.getCisRad());
			sloz.setPracovni(cisDovPrevod2020.isPracovni());
			sloz.setZaklJeKracen(cisDovPrevod2020.isZaklJeKracen());
			
			sloz.setHodiny(hod);
			sloz.setZmenaCasu(true);
			
			// Calls super directly, bypassing this class's create and update overrides and their
			// share handling.
			super.create(sloz);
		} else {
			exMzdSloz.setHodiny(hod);
			exMzdSloz.setZmenaCasu(true);
			
			super.update(exMzdSloz);
		}
			
	}

	/**
	 * Uloží kompletní VO složky pro osoby. 
	 */
	public void saveVypocetMezd(List<MzdSloz> slozkySave, List<MzdSloz> slozkyDelete, Collection<OsobaHlav> spocteneOsoby, int rok, int mesic) throws WSStaleStateException, WSDaoException {
		// Only a transaction wrapper; all saving and deleting is done by
		// MzdSlozDao.saveVypocetMezd inside it.
		final boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			MzdSlozDao dao = new MzdSlozDao(getDao());
			
			dao.saveVypocetMezd(slozkySave, slozkyDelete, spocteneOsoby, rok, mesic);

			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}


	public void updateZmenaCiselnikuSlozek(List<OsobaHlav> osobaHlavList, CisMzdSloz puvodniCis, CisMzdSloz novyCis, boolean menitIZamcene, Integer mesicOd, Integer rokOd, Integer mesicDo, Integer rokDo) throws WSDaoException {
		// Person ids are collected before the transaction opens; an empty list still reaches the
		// DAO.
		List<Integer> osobaHlavIds = osobaHlavList.stream().map(o->o.getId()).collect(Collectors.toList());
		final boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			MzdSlozDao dao = new MzdSlozDao(getDao());
			dao.zmenCiselnikMzdoveSlozky(osobaHlavIds, puvodniCis, novyCis, menitIZamcene, mesicOd, rokOd, mesicDo, rokDo);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
	
	
	public List<Integer> getMzdSlozVZamcenemObdobi(CisMzdSloz cisMzdSloz, Integer mesicOd, Integer rokOd, Integer mesicDo, Integer rokDo) throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.getMzdSlozVZamcenemObdobi(cisMzdSloz, mesicOd, rokOd, mesicDo, rokDo);
	}
	
	
	public Calendar findDatumRokMesicPosledneVypoctenychMezd() throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.findDatumRokMesicPosledneVypoctenychMezd();
	}


	/**
	 * Vrací skupinySlozek na základě ID formuláře.
	 * 
	 * @return vráci pole skupin složek nebo NULL pro ostatní formuláře.
	 */
	public String[] getSkupSlozK() {
		// Maps each of the thirteen form ids 58210 to 58222 to the skupSlozkyK values shown on
		// that form; any other form gets null, which setFormInfo reads as no group filter.
		switch (getFormInfo().getId()) {
		case 58210:
			return new String[] { "skupinaSlozky.doba", "skupinaSlozky.dovolena", "skupinaSlozky.dovolenaKraceni" };
		case 58211:
			return new String[] { "skupinaSlozky.nepritomnost", "skupinaSlozky.nepritNemoc", "skupinaSlozky.nepritKaran",
					"skupinaSlozky.nepritNeplac", "skupinaSlozky.nepritVolnoPlac" };
		case 58212:
			return new String[] { "skupinaSlozky.zakladMzda", "skupinaSlozky.priplatky",
					"skupinaSlozky.ostatNahrad" };
		case 58213:
			return new String[] { "skupinaSlozky.odmeny" };
		case 58214:
			return new String[] { "skupinaSlozky.dan", "skupinaSlozky.danSleva" };
		case 58215:
			return new String[] { "skupinaSlozky.zdravPoj" };
		case 58216:
			return new String[] { "skupinaSlozky.socPoj" };
		case 58217:
			return new String[] { "skupinaSlozky.srazky" };
		case 58218:
			return new String[] { "skupinaSlozky.vyplata", "skupinaSlozky.zaloha" };
		case 58219:
			return new String[] { "skupinaSlozky.hrubaMzda" };
		case 58220:
			return new String[] { "skupinaSlozky.ispvFirma", "skupinaSlozky.ispvZamestnanec" };
		case 58221:
			return new String[] { "skupinaSlozky.benefity" };
		case 58222:
			return new String[] { "skupinaSlozky.prispevky" };
		default:
			return null;
		}
	}
	
	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);
		// Must run after super.setFormInfo, because getSkupSlozK reads the id from getFormInfo.
		final String[] skupSlozK = getSkupSlozK();
		if (skupSlozK != null) {
			WSFilter filterSkup = null;
			// One group uses eq and several use in; the filter is stored under the skupSlozkyK
			// property key.
			if (skupSlozK.length == 1) {
				filterSkup = eq("skupSlozkyK", skupSlozK[0]); 
			} else {
				filterSkup = in("skupSlozkyK", skupSlozK);
			}
			putPropertyFilter("skupSlozkyK", filterSkup);
			
			// pracovní složky se mimo test nezobrazují
			if (!WSUIUtil.TEST) {
				putPropertyFilter("pracovni", eq("pracovni", false));
			}
		}
	}
	
	
	protected void initProjectionsForGui() {
		// Only form 58117 sets a status projection, made of the master view columns plus osbCis,
		// prijmeni and jmeno of osoba; other forms leave the DAO's setting as it is.
		if (getFormInfo().getId() == 58117) {
			WSStatusSupport ss = new WSStatusSupport(getVoClass());
			ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
			ss.putAssociationProjection("osoba", new String[] { "osbCis", "prijmeni", "jmeno" });
			
			getDao().setStatusSupport(ss);
		}
	}
	
	/**
	 * Vyplní požadované property ve složce podle číselníku složek.
	 */
	public void fillMzdSlozFromCisMzdSloz(MzdSloz mzdSloz, CisMzdSloz cisMzdSloz) {
		// Overwrites each listed field of mzdSloz with the catalog value, castMzd and pocetMes
		// included, so values entered before choosing the entry are replaced; cisMzdSloz must not
		// be null.
		mzdSloz.setCisMzdSloz(cisMzdSloz);
		mzdSloz.setKod(cisMzdSloz.getKod());
		mzdSloz.setNazev(cisMzdSloz.getNazev());
		mzdSloz.setTypSlozkyK(cisMzdSloz.getTypSlozkyK());
		mzdSloz.setSkupSlozkyK(cisMzdSloz.getSkupSlozkyK());
		mzdSloz.setCisRad(cisMzdSloz.getCisRad());
		mzdSloz.setPracovni(cisMzdSloz.isPracovni());
		mzdSloz.setDnyPrac(cisMzdSloz.getDnyPrac());
		mzdSloz.setDnyKal(cisMzdSloz.getDnyKal());
		mzdSloz.setDnySvatek(cisMzdSloz.getDnySvatek());
		mzdSloz.setHodiny(cisMzdSloz.getHodiny());
		mzdSloz.setCastkaHod(cisMzdSloz.getCastkaHod());
		mzdSloz.setCastkaDen(cisMzdSloz.getCastkaDen());
		mzdSloz.setProcMzd(cisMzdSloz.getProcMzd());
		mzdSloz.setZaklMzd(cisMzdSloz.getZaklMzd());
		mzdSloz.setZaklJeKracen(cisMzdSloz.isZaklJeKracen());
		mzdSloz.setCastMzd(cisMzdSloz.getCastMzd());
		mzdSloz.setZmenaCastMzd(cisMzdSloz.isZmenaCastMzd());
		mzdSloz.setZmenaCasu(cisMzdSloz.isZmenaCastMzd());
		mzdSloz.setPocetMes(cisMzdSloz.getPocetMes());
		
		mzdSloz.setCisDoklNem(cisMzdSloz.getCisDoklNem());
		mzdSloz.setPrumNaDenNem(cisMzdSloz.getPrumNaDenNem());
		mzdSloz.setPrumNaHodNem(cisMzdSloz.getPrumNaHodNem());
		mzdSloz.setDoplatZdravK(cisMzdSloz.getDoplatZdravK());
	}
	
	/**
	 * True only when the group is none of the five absence groups, the type is null or
	 * typSlozky.vstup, and the row has no linked nepritomnost, stalaMzdSloz or srazka.
	 */
	public boolean isZmenaPrislusnostiEnabled(MzdSloz mzdSloz) {
		final String skup = mzdSloz.getSkupSlozkyK();
		if (!"skupinaSlozky.nepritomnost".equals(skup) && !"skupinaSlozky.nepritNeplac".equals(skup)
				&& !"skupinaSlozky.nepritNemoc".equals(skup) && !"skupinaSlozky.nepritKaran".equals(skup)
				&& !"skupinaSlozky.nepritVolnoPlac".equals(skup)) {
			if ((mzdSloz.getTypSlozkyK() == null || "typSlozky.vstup".equals(mzdSloz.getTypSlozkyK()))
					&& mzdSloz.getNepritomnost() == null && mzdSloz.getStalaMzdSloz() == null
					&& mzdSloz.getSrazka() == null) {
				return true;
			}
		}
		return false;
	}
	
	public double readSouhrnVymerZakladu(final int rok, final int ctvrtleti) throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.readSouhrnVymerZakladu(rok, ctvrtleti);
	}

	/**
	 * Quarter q covers months 3q-2 to 3q; for example, quarter 2 gives 4 to 6.
	 */
	public List<Integer[]> findOsobyVeCtvrtleti(int rok, int ctvrtleti) throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.findOsobyVObdobi(rok, ctvrtleti * 3 - 2, ctvrtleti * 3);
	}
	
	/**
	 * Half-year p covers months 6p-5 to 6p; for example, 2 gives 7 to 12.
	 */
	public List<Integer[]> findOsobyVPololeti(int rok, int pololeti) throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.findOsobyVObdobi(rok, pololeti * 6 - 5, pololeti * 6);
	}



	/**
	 * January to mesicDo of the given year, both inclusive.
	 */
	public List<Integer[]> findOsobyDoMesice(int rok, int mesicDo) throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.findOsobyVObdobi(rok, 1, mesicDo);
	}

	public List<Integer[]> findOsobyVRoce(int rok) throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.findOsobyVObdobi(rok, 1, 12);
	}
	
	public int getPocetOsobPrispIzolacka(int rok, int mesic) throws WSDaoException {
		return new MzdSlozDao(getDao()).getPocetOsobPrispIzolacka(rok, mesic);
	}

	/**
	 * The DAO sum is rounded with Math.round, so .5 goes up; for example, 1234.5 becomes 1235.
	 */
	public int getSumZklSlevaSpFirma(int rok, int mesic) throws WSDaoException {
		return (int) Math.round(new MzdSlozDao(getDao()).getSumZklSlevaSpFirma(rok, mesic));
	}
	
	public int getSumZklSpFirma(int rok, int mesic) throws WSDaoException {
		return (int) Math.round(new MzdSlozDao(getDao()).getSumZklSpFirma(rok, mesic));
	}
	
	public Object[] getSumSlevaSpDuchodci(int rok, int mesic) throws WSDaoException {
		return new MzdSlozDao(getDao()).getSumSlevaSpDuchodci(rok, mesic);
	}

	public int getPocetOsobSlevaSpDuchodci(int rok, int mesic) throws WSDaoException {
		return new MzdSlozDao(getDao()).getPocetOsobSlevaSpDuchodci(rok, mesic);
	}
	
	public Object[] getSumSlevaSpOvocnari(int rok, int mesic) throws WSDaoException {
		return new MzdSlozDao(getDao()).getSumSlevaSpOvocnari(rok, mesic);
	}
	
	public int getPocetOsobSlevaSpOvocnari(int rok, int mesic) throws WSDaoException {
		return new MzdSlozDao(getDao()).getPocetOsobSlevaSpOvocnari(rok, mesic);
	}
		
	/**
	 * Takes the already rounded base from getSumZklSlevaSpFirma, multiplies it by 0.05 and passes
	 * the result to roundUp at zero decimals; for example, a base of 12345 gives 617.25 before
	 * roundUp.
	 */
	public int vypoctiSlevaSpFirma(int rok, int mesic) throws WSDaoException {
		final BigDecimal zklBd = bd(getSumZklSlevaSpFirma(rok, mesic));
		final BigDecimal proc = bd(0.05);
		return roundUp(zklBd.multiply(proc), 0).intValue();
	}
	
	public int getPocetOsobSpFirma(int rok, int mesic) throws WSDaoException {
		return new MzdSlozDao(getDao()).getPocetOsobSlevaSpFirma(rok, mesic);
	}
	
	/**
	 * The period bounds come from the accounting project's ucetniObdobiPlatiOd and
	 * ucetniObdobiPlatiDo.
	 */
	public List<Calendar> findMenitelneObdobi() throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.findMenitelneObdobi(getUctoProject().getUcetniObdobiPlatiOd(), getUctoProject().getUcetniObdobiPlatiDo());
	}
	
	/**
	 * A null year or month yields an empty list without a query.
	 */
	public List<OsobaHlav> findMenitelneOsobyVObdobi(Integer rok, Integer mesic) throws WSDaoException {
		if (rok == null || mesic == null) {
			return new ArrayList<>();
		}
		
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.findMenitelneOsobyVObdobi(rok, mesic);
	}
	
	/**
	 * Any null argument yields an empty list without a query.
	 */
	public List<PracPomHlav> findMenitelnePracPomVObdobi(Integer rok, Integer mesic, OsobaHlav osoba) throws WSDaoException {
		if (rok == null || mesic == null || osoba == null) {
			return new ArrayList<>();
		}
		
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.findMenitelnePracPomVObdobi(rok, mesic, osoba);
	}
	
	
	/**
	 * Counts copy rows (typSlozky.kopie in skupinaSlozky.doba) without datumOd, optionally limited
	 * to the year-month span of datumOd to datumDo. Calendar.MONTH is zero-based, hence the +1,
	 * and both limits are inclusive.
	 */
	public int readNevypocteneMzdyCount(Calendar datumOd, Calendar datumDo) throws WSDaoException {
		WSFilter filter = and(eq("typSlozkyK", "typSlozky.kopie"), eq("skupSlozkyK", "skupinaSlozky.doba"), isNull("datumOd"));
		if (datumOd != null) {
			int rokOd = datumOd.get(Calendar.YEAR);
			int mesicOd = datumOd.get(Calendar.MONTH) + 1;
			filter = and(filter, or(gt("rok", rokOd), and(eq("rok", rokOd), ge("mesic", mesicOd))));
		}
		if (datumDo != null) {
			int rokDo = datumDo.get(Calendar.YEAR);
			int mesicDo = datumDo.get(Calendar.MONTH) + 1;
			filter = and(filter, or(lt("rok", rokDo), and(eq("rok", rokDo), le("mesic", mesicDo))));
		}
		
		return readRowCount(filter);
	}
	
	/**
	 * The same copy row with datumOd filled marks a month as computed; isMzdaVypoctena and
	 * findPracPomHlavIdsSVypoctenouMzdou share this test.
	 */
	private WSFilter filterVypoctenaMzda(int rok, int mesic) {
		return and(eq("typSlozkyK", "typSlozky.kopie"), eq("skupSlozkyK", "skupinaSlozky.doba"), isNotNull("datumOd"), eq("rok", rok), eq("mesic", mesic));
	}
	
	
	public boolean isMzdaVypoctena(PracPomHlav pracPom, int rok, int mesic) throws WSDaoException {
		WSFilter filter = and(filterVypoctenaMzda(rok, mesic), eq("pracPom", pracPom));
		MzdSloz sloz = findFirstTO(filter);
		return sloz != null;
	}

	
	public Set<Integer> findPracPomHlavIdsSVypoctenouMzdou(int rok, int mesic) throws WSDaoException {
		Set<Integer> ids = new HashSet<>();
		List<MzdSloz> slozky = readTO(filterVypoctenaMzda(rok, mesic));
		for (MzdSloz sloz : slozky) {
			PracPomHlav pracPom = sloz.getPracPom();
			// Rows without pracPom are skipped, and the set drops duplicate ids.
			if (pracPom != null) {
				ids.add(pracPom.getId());
			}
		}
		return ids;
	}
	
	
	public int readNevypocteneZamceneMzdyCount(Calendar datumOd, Calendar datumDo, PracPomHlav pracPom) throws WSDaoException {
		MzdSlozDao dao = new MzdSlozDao(getDao());
		return dao.readNevypocteneZamceneMzdyCount(datumOd, datumDo, pracPom);
	}
	
	public List<MzdSloz> findSlozkyForOsobaAndDate(OsobaHlav osoba, int rok, int mesic) throws WSDaoException {
		WSFilter filter = and(eq("osoba", osoba), eq("rok", rok), eq("mesic", mesic));
		return readTO(filter);
	}
	
	public List<MzdSloz> findSlozkyForOsobaAndRok(OsobaHlav osoba, int rok, String kod) throws WSDaoException {
		WSFilter filter = and(eq("osoba", osoba), eq("rok", rok), eq("kod", kod));
		return readTO(filter);
	}
	
	public List<MzdSloz> findSlozkyForOsobyAndDate(int rok, int mesic, Collection<OsobaHlav> osoby) throws WSDaoException {
		return findSlozkyForOsobyAndDate(rok, mesic, null, osoby, null);
	}
	
	
	/**
	 * A null osoby or slozkyUuids means no restriction, while an empty collection or array returns
	 * an empty list without a query; nenacitat excludes rows by id only when it is non-empty.
	 */
	public List<MzdSloz> findSlozkyForOsobyAndDate(int rok, int mesic, String[] slozkyUuids, Collection<OsobaHlav> osoby, Collection<MzdSloz> nenacitat) throws WSDaoException {
		List<WSFilter> filtry = new ArrayList<>();
		filtry.add(WSFilters.eq("rok", rok));
		filtry.add(WSFilters.eq("mesic", mesic));
		if (osoby != null) {
			if (osoby.isEmpty()) {
				return new ArrayList<>();
			}
			
			filtry.add(WSFilters.in("osoba", osoby));
		}
		
		if (nenacitat != null && nenacitat.size() > 0) {
			filtry.add(WSFilters.notIn("id", nenacitat));
		}
		
		if (slozkyUuids != null) {
			if (slozkyUuids.length == 0) {
				return new ArrayList<>();
			}
			filtry.add(WSFilters.subselect("cisMzdSloz", WSFilters.in("uuid", slozkyUuids)));
		}
		
		WSFilter filter = and(filtry.toArray(new WSFilter[filtry.size()]));
		return readTO(filter);
	}
	
	/**
	 * Same rule as findSlozkyForOsobyAndDate (null means all, empty means none), but filtering by
	 * pracPom instead of osoba.
	 */
	public List<MzdSloz> findSlozkyForPracPomyAndDate(int rok, int mesic, String[] slozkyUuids, Collection<PracPomHlav> pracPomy) throws WSDaoException {
		List<WSFilter> filtry = new ArrayList<>();
		filtry.add(WSFilters.eq("rok", rok));
		filtry.add(WSFilters.eq("mesic", mesic));
		if (pracPomy != null) {
			if (pracPomy.isEmpty()) {
				return new ArrayList<>();
			}
			
			filtry.add(WSFilters.in("pracPom", pracPomy));
		}
		
		if (slozkyUuids != null) {
			if (slozkyUuids.length == 0) {
				return new ArrayList<>();
			}
			filtry.add(WSFilters.subselect("cisMzdSloz", WSFilters.in("uuid", slozkyUuids)));
		}
		
		WSFilter filter = and(filtry.toArray(new WSFilter[filtry.size()]));
		return readTO(filter);
	}
	
	/**
	 * Načte složky pro zadané pracovní poměry za daný rok a měsíc.
	 * 
	 * @param slozkyUuids typy složek, které se mají načíst. Pokud je null, načtou se všechny typy složek.
	 * @return mapa s klíčem: PracPomHlav -> UUID složky, s hodnotou složky
	 */
	public Map<PracPomHlav, Map<String, List<MzdSloz>>> nactiSlozkyPracPomyDate(int rok, int mesic, String[] slozkyUuids, Collection<PracPomHlav> pracPomy) throws WSDaoException {
		List<MzdSloz> slozky = findSlozkyForPracPomyAndDate(rok, mesic, slozkyUuids, pracPomy);
		// Collectors.groupingBy rejects null keys, so every loaded row needs a non-null pracPom
		// and a catalog entry with a non-null uuid.
		Map<PracPomHlav, Map<String, List<MzdSloz>>> mapa = slozky.stream().collect(
				Collectors.groupingBy(
						MzdSloz::getPracPom,
						Collectors.groupingBy(s -> s.getCisMzdSloz().getUuid())
				));
		return mapa;
	}	
	
	/**
	 * Načte složky pro zadané osoby za daný rok a měsíc.
	 * 
	 * @param slozkyUuids typy složek, které se mají načíst. Pokud je null, načtou se všechny typy složek.
	 * @return mapa s klíčem: OsobaHlav -> UUID složky, s hodnotou složky
	 */
	public Map<OsobaHlav, Map<String, List<MzdSloz>>> nactiSlozkyOsobyDate(int rok, int mesic, String[] slozkyUuids, Collection<OsobaHlav> osoby) throws WSDaoException {
		List<MzdSloz> slozky = findSlozkyForOsobyAndDate(rok, mesic, slozkyUuids, osoby, null);
		// Same grouping by osoba, so every loaded row needs a non-null osoba and a catalog entry
		// with a non-null uuid.
		Map<OsobaHlav, Map<String, List<MzdSloz>>> mapa = slozky.stream().collect(
				Collectors.groupingBy(
						MzdSloz::getOsoba,
						Collectors.groupingBy(s -> s.getCisMzdSloz().getUuid())
				));
		return mapa;
	}
	
	
	public MzdSloz findSlozka(int rok, int mesic, OsobaHlav osobaHlav, CisMzdSloz cisMzdSloz) throws WSDaoException {
		WSFilter filter = and(eq("rok", rok), eq("mesic", mesic), eq("osoba", osobaHlav), eq("cisMzdSloz", cisMzdSloz));
		return findFirstTO(filter);
	}
	
	
	/**
	 * Načte požadovanou složku pracovního poměru.
	 * 
	 * @return složka, pokud existuje
	 */
	public MzdSloz findSlozka(int rok, int mesic, PracPomHlav pracPomHlav, CisMzdSloz cisMzdSloz) throws WSDaoException {
		WSFilter filter = and(eq("rok", rok), eq("mesic", mesic), WSFilters.eq("pracPom", pracPomHlav), eq("cisMzdSloz", cisMzdSloz));
		return findFirstTO(filter);
	}
	
	/**
	 * Builds one AND clause per year-month key, limited to that key's persons (as their OsobaHlav)
	 * and the given catalog entry, and joins them with OR into one read.
	 */
	public List<MzdSloz> findSlozky(Map<RokMesic, List<Osoba>> rokyMesiceOsoby, CisMzdSloz cisMzdSloz) throws WSDaoException {
		List<WSFilter> mesicRokOsoby = new ArrayList<>();
		for (Entry<RokMesic, List<Osoba>> rokMesicOsoby : rokyMesiceOsoby.entrySet()) {
			List<OsobaHlav> osobyHlav = new ArrayList<>();
			for (Osoba osoba : rokMesicOsoby.getValue()) {
				osobyHlav.add(osoba.getOsobaHlav());
			}
			mesicRokOsoby.add(and(
					eq("rok", rokMesicOsoby.getKey().getRok()),
					eq("mesic", rokMesicOsoby.getKey().getMesic()),
					in("osoba", osobyHlav),
					eq("cisMzdSloz", cisMzdSloz)
					));
		}
		
		return readTO(or(mesicRokOsoby));
	}
	
	public List<MzdSloz> findSlozkyProVypocetMzdy(int rok, int mesic, Collection<OsobaHlav> osoby, Collection<CisMzdSloz> hromadne) throws WSDaoException {
		// Rows of that month that either belong to one of the persons or use a catalog entry in
		// hromadne, whoever they belong to.
		WSFilter filter = and(
				eq("rok", rok), 
				eq("mesic", mesic), 
				or(
						in("osoba", osoby),
						in("cisMzdSloz", hromadne)
				)
		);
		List<MzdSloz> slozky = readTO(filter);
		
		
		return slozky;
	}

	public List<MzdSloz> findSlozkyWithUuid(String[] uuids, WSFilter filter) throws WSDaoException {
		// A null or empty uuids gives an empty list without a query; the uuid test runs in a
		// subquery on cisMzdSloz, combined with the optional filter.
		if (uuids == null || uuids.length == 0) {
			return new ArrayList<MzdSloz>();
		}
		
		WSQuery mzdSlozQuery = WSQuery.createInstance(MzdSloz.class);
		
		if (filter != null) {
			mzdSlozQuery.add(filter);
		}
		
		WSSubquery cisMzdSlozQuery = mzdSlozQuery.createQuery("cisMzdSloz");
		cisMzdSlozQuery.add(WSFilters.in("uuid", uuids));
		
		List<MzdSloz> mzdSlozky = this.readViewRS(mzdSlozQuery);
		
		return mzdSlozky;
	}

	public MzdSloz findPosledniVypoctenouMzdu(OsobaHlav osoba) throws WSDaoException {
		// The instance's current order is saved and put back after the lookup so later reads keep
		// their sorting; in between, descending rok and mesic makes findFirstTO return the latest
		// computed month.
		IOrder[] orders = getOrder();
		MzdSloz vysl;
		WSFilter filter = and(eq("osoba", osoba), eq("typSlozkyK", "typSlozky.kopie"), eq("skupSlozkyK", "skupinaSlozky.doba"), isNotNull("datumOd"));
		setOrder(desc("rok"), desc("mesic"));
		vysl = findFirstTO(filter);
		setOrder(orders);
		return vysl;
	}
	
	public void zrusVypocetMezd(Osoba osoba, int rok, int mesic, boolean vstupy) throws WSDaoException {
		// Keeps the month's absences (nepritomnosti false).
		zrusVypocetMezd(osoba, rok, mesic, vstupy, false);
	}
	
	
	/**
	 * One transaction covers, in order: optional absence deletion, deletion of multi-month
	 * components, the DAO reset and the stored procedure.
	 */
	public void zrusVypocetMezd(Osoba osoba, int rok, int mesic, boolean vstupy, boolean nepritomnosti) throws WSDaoException {
		final boolean beginTx = beginTransaction();
		boolean resultTx = false;
		
		try {
			if (nepritomnosti) {
				//odstraní nepřítomnosti
				Calendar aktMesic = new GregorianCalendar(rok, mesic - 1, 1);
				NepritomnostBLImpl nepBL = (NepritomnostBLImpl) getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
				WSFilter nepFil = and(
								eq("osoba", osoba.getOsobaHlav()), 
								ge("platiOd", aktMesic),
								le("platiOd", WSCalendarUtil.getEndOfThisMonth(aktMesic))
				);
				List<Nepritomnost> neprits = nepBL.readTO(nepFil, false);
				for (Nepritomnost neprit : neprits) {
					nepBL.delete(neprit);
				}
			}
			
			MzdSlozDao dao = new MzdSlozDao(getDao());
			
			//Najdou se odměny na více měsíců, které se musí smazat s pomocnými složkami
			List<MzdSloz> odmeny = dao.getOdmenyViceMProZruseni(osoba.getOsobaHlav(), rok, mesic, vstupy);
			
			//Přes business logiku se smažou i pomocné složky
			for (MzdSloz o : odmeny) {
				delete(o);
			}
			
			dao.zrusVypocetMezd(osoba.getOsobaHlav(), rok, mesic, vstupy);
			
			// Runs after the DAO reset, for the same person, year and month.
			opravGenerovaneSlozky(rok, mesic, osoba.getOsobaHlav());
			
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
	
	public void opravGenerovaneSlozky(int rok, int mesic, OsobaHlav osoba) throws WSDaoException {
		// A null osoba is passed to the procedure as -1.
		int idOsoba = (osoba != null) ? osoba.getId() : -1;
		callStoredProcedure("popravslozkypromesic", new Object[] { rok, mesic, idOsoba });
	}

	public boolean existsMzdSloz(int rok, int mesic, OsobaHlav osobaHlav, String uuid) throws WSDaoException {
		// andSkipNulls drops the person clause when osobaHlav is null, so the check then covers
		// every person; the catalog entry is matched by uuid through a subselect.
		WSFilter filter = andSkipNulls(
				eq("rok", rok),
				eq("mesic", mesic),
				osobaHlav != null ? eq("osoba", osobaHlav) : null,
				subselect("cisMzdSloz", eq("uuid", uuid))
		);
		return exists(filter);
	}
	
	public boolean existsMzdSloz(int rok, int mesic, PracPomHlav pracPomHlav, String uuid) throws WSDaoException {
		// Same as the osoba variant, with pracPomHlav as the optional clause.
		WSFilter filter = andSkipNulls(
				eq("rok", rok),
				eq("mesic", mesic),
				pracPomHlav != null ? eq("pracPom", pracPomHlav) : null,
				subselect("cisMzdSloz", eq("uuid", uuid))
		);
		return exists(filter);
	}
	
	

	
	public void repairNepritomnosti618() throws WSDaoException {
		List<MzdSloz> save = new ArrayList<>();
		List<MzdSloz> delete = new ArrayList<>();
		
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
		// NepritomnostBLImpl fills both lists; when both stay empty, no transaction is opened.
		nepritBL.repairNepritomnosti(save, delete);
		if (save.isEmpty() && delete.isEmpty()) {
			return;
		}
		
		final boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			MzdSlozDao dao = new MzdSlozDao(getDao());
			
			dao.saveRepairNepritomnosti(save, delete);
			
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}
	
	
	/**
	 * Vrátí sloupce, které se dají počítat. Velice specifická metoda, pro dynamický výpis jen sloupců pro sloup. statistiky.
	 * 
	 * @return pole dostupných sloupců
	 */
	public static Sloupec[] getPocitatelneSloupce() {
		// Each Sloupec names a MzdSloz property; the flag is true for the day and hour columns and
		// false for amounts, rates and doubleX.
		return new Sloupec[] {
				new Sloupec("castMzd", false), 
				new Sloupec("castkaDen", false), 
				new Sloupec("castkaHod", false), 
				new Sloupec("dnyKal", true),
				new Sloupec("dnyKalReal", true),
				new Sloupec("dnyPrac", true),
				new Sloupec("dnySvatek", true),
				new Sloupec("doubleX", false),
				new Sloupec("hodiny", true),
				new Sloupec("hodinySvatek", true),
				new Sloupec("procMzd", false),
				new Sloupec("prumNaDenNem", false),
				new Sloupec("prumNaHodNem", false),
				new Sloupec("zaklMzd", false),
				};
	}
	
	/**
	 * Describes one column by property name and bean class name; casovy is only stored and read
	 * back, and bVolaniMetody is used, negated, only in toString.
	 */
	public static class Sloupec {
		private final String columnName;
		private final String beanName;
		private final boolean casovy;
		private final boolean bVolaniMetody;
		
		public Sloupec(String columnName) {
			// Defaults to the MzdSloz bean, with casovy and bVolaniMetody both false.
			this(columnName, MzdSloz.class.getName());
		}
		
		public Sloupec(String columnName, boolean casovy) {
			this(columnName, MzdSloz.class.getName(), casovy);
		}
		
		public Sloupec(String columnName, boolean casovy, boolean bVolaniMetody) {
			this(columnName, MzdSloz.class.getName(), casovy, bVolaniMetody);
		}
		
		public Sloupec(String columnName, String beanName) {
			this(columnName, beanName, false);
		}
		
		public Sloupec(String columnName, String beanName, boolean casovy) {
			this(columnName, beanName, casovy, false);
		}
		
		public Sloupec(String columnName, String beanName, boolean casovy, boolean bVolaniMetody) {
			this.columnName = columnName;
			this.beanName = beanName;
			this.casovy = casovy;
			this.bVolaniMetody = bVolaniMetody;
		}

		public String getColumnName() {
			return columnName;
		}

		public boolean isCasovy() {
			return casovy;
		}
		
		@Override
		public String toString() {
			// The display title comes from WSConfig.getTitle for this bean and column, with the
			// negation of bVolaniMetody as its last argument.
			return WSConfig.getTitle(WSBundleConstants.GID_BEANS, beanName, columnName, ! bVolaniMetody);
		}
	}
	
	
	// událost z GUI
	public void postValCisMzdSloz(MzdSloz mzdSloz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "cisMzdSloz";
		// Catalog fields are copied before validateCastMzd, so the check sees the new entry; with
		// a null entry nothing is copied and the amount is checked against a null uuid.
		CisMzdSloz newCisMzdSloz = (CisMzdSloz) newPropState.getValue();
		if (newCisMzdSloz != null) {
			fillMzdSlozFromCisMzdSloz(mzdSloz, newCisMzdSloz);
		}
		
		// vyplnění musí proběhnout před validací
		
		
		// validace částky stravenek
		validateCastMzd(newCisMzdSloz, mzdSloz.getCastMzd(), false);
		
		
		// Person-level entries clear pracPom here as well, as create does.
		if (newCisMzdSloz != null && newCisMzdSloz.isNaOsobu()) {
			mzdSloz.setPracPom(null); // osobní složka nesmí mít PP
		}
		
		fireOkPostValidationResult(propName);
	}
	
	
	// událost z GUI
	// řetězový přepočet částky
	public void postValCastkaHod(MzdSloz mzdSloz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "castkaHod";
		double newCastkaHod = newPropState.doubleValue();
		// A procMzd of 0 counts as 1.0; for example, castkaHod 150 with 8 hours and procMzd 0
		// gives castMzd 1200.
		double proc = (mzdSloz.getProcMzd() != 0.0) ? mzdSloz.getProcMzd() : 1.0;
		mzdSloz.setCastMzd(Math.round(newCastkaHod * mzdSloz.getHodiny() * proc));
		
		fireOkPostValidationResult(propName);
	}

	// událost z GUI
	// řetězový přepočet částky
	public void postValHodiny(MzdSloz mzdSloz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "hodiny";
		double newHodiny = newPropState.doubleValue();
		// New hodiny times castkaHod times procMzd (0 read as 1.0), rounded with Math.round.
		double proc = (mzdSloz.getProcMzd() != 0.0) ? mzdSloz.getProcMzd() : 1.0;
		mzdSloz.setCastMzd(Math.round(newHodiny * mzdSloz.getCastkaHod() * proc));
		
		fireOkPostValidationResult(propName);
	}
	
	// událost z GUI
	// řetězový přepočet částky
	public void postValZaklMzd(MzdSloz mzdSloz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "zaklMzd";
		double newZaklMzd = newPropState.doubleValue();
		// Percentage of the base; for example, zaklMzd 20000 at procMzd 10 gives 2000, and procMzd
		// 0 gives 0 here.
		mzdSloz.setCastMzd(Math.round(newZaklMzd * mzdSloz.getProcMzd() / 100.0));
		
		fireOkPostValidationResult(propName);
	}

	// událost z GUI
	// řetězový přepočet částky
	public void postValProcMzd(MzdSloz mzdSloz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "procMzd";
		double newProcMzd = newPropState.doubleValue();
		// Same formula, with the new procMzd and the stored zaklMzd.
		mzdSloz.setCastMzd(Math.round(newProcMzd * mzdSloz.getZaklMzd() / 100.0));
		
		fireOkPostValidationResult(propName);
	}
	
	
	// událost z GUI
	public void postValCastMzd(MzdSloz mzdSloz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "castMzd";
		final CisMzdSloz cisMzdSloz = mzdSloz.getCisMzdSloz();

		// Negative amounts are refused only for the PRISP.IZOLACKA entry; the error is fired
		// before the exception.
		if (cisMzdSloz != null && "PRISP.IZOLACKA".equals(cisMzdSloz.getUuid()) && newPropState.doubleValue() < 0.0) {
			final String msg = getMessage("mzdyMzdSlozPrispevekIzolackaKladna", "Příspěvek ke karanténě (izolačka) se zadává jako kladná hodnota.");
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}
		
		double newCastMzd = (Double) newPropState.getValue();
		
		// ověření max. záporné částky (stravenky)
		validateCastMzd(cisMzdSloz, newCastMzd, false);
		
		fireOkPostValidationResult(propName);
	}
	
	
	/**
	 * Validace max. záporných částek stravenek.
	 */
	private void validateCastMzd(CisMzdSloz cisMzdSloz, double castMzd, boolean bValidation) throws WSValidationException {
		final String propName = "castMzd";
		// Accepts a null catalog entry. bValidation is true from validate and false from the GUI
		// handlers, and is passed to finishValidation with the message from
		// MzdyUtil.validateStravenky.
		String uuid = cisMzdSloz == null ? null : cisMzdSloz.getUuid(); 
		String msg = MzdyUtil.validateStravenky(uuid, castMzd);
		finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
	}
	
	
	/**
	 * Validuje záporné částky u složek, jejichž hodnota nemá být záporná.  
	 */
	public static void validujZaporneCastky(List<MzdSloz> slozky, WSLocalizedBL bl) throws WSBusinessException {
		// All messages are collected first and thrown together in one WSBusinessException, joined
		// by newlines.
		List<String> msgs = findZaporneCastkyMessages(slozky, bl);
		if (! msgs.isEmpty()) {
			throw new WSBusinessException(String.join("\n", msgs));
		}
	}

	/**
	 * Najde záporné částky u složek, jejichž hodnota nemá být záporná.
	 * 
	 * @return chybová hlášení
	 */
	public static List<String> findZaporneCastkyMessages(List<MzdSloz> slozky, WSLocalizedBL bl) {
		List<String> msgs = new ArrayList<>();
		for (MzdSloz sloz : slozky) {
			// Tests zaklMzd, not castMzd, and only for uuids listed in
			// CisMzdSlozBLImpl.NEZAPORNE_SLOZKY_UUIDS; zero passes.
			final String uuid = sloz.getCisMzdSloz().getUuid();
			if (ArrayUtils.contains(CisMzdSlozBLImpl.NEZAPORNE_SLOZKY_UUIDS, uuid)) {
				if (WSMath.lt(bd(sloz.getZaklMzd()), BigDecimal.ZERO)) {
					final String msg = bl.getMessage("mzdyVypocetSlozkaZaporna", "Složka %p zaměstnance %p nesmí mít zápornou hodnotu.", uuid, sloz.getOsoba());
					msgs.add(msg);
				}
			}
		}
		return msgs;
	}
	
	
	/**
	 * Vrací hodnotu ze složky, nejdřív bere doubleX (jen pro období od r2020 a jen pro SP), když tam nic není, pak castMzd.
	 * 
	 * @param mzdSloz věta ze složky
	 * @return hodnotu z této složky
	 */
	public double getCastMzdOrDoubleX(WSValueObject mzdSloz) {
		// Reads by property name, so any WSValueObject with rok, skupSlozkyK, doubleX and castMzd
		// works; for example, a 2021 skupinaSlozky.socPoj row with doubleX 0 falls back to
		// castMzd.
		if (mzdSloz.getInt("rok") >= 2020 && "skupinaSlozky.socPoj".equals(mzdSloz.getString("skupSlozkyK"))) {
			// od roku 2020 se u složek SP bere nenulová hodnota z doubleX
			double doubleX = mzdSloz.getDouble("doubleX");
			if (doubleX != 0) {
				return doubleX;
			}
		}
		return mzdSloz.getDouble("castMzd");
	}
	
	
	public boolean isPocetMesEnabled(MzdSloz mzdSloz) {
		// A row without a catalog entry gets false; otherwise both isZmenaCasuNeboJeVstup and the
		// entry's isVsPocetMes must hold.
		if (mzdSloz.getCisMzdSloz() == null) {
			return false;
		}
		
		return isZmenaCasuNeboJeVstup(mzdSloz) && mzdSloz.getCisMzdSloz().isVsPocetMes();
	}
	
	
	public boolean isZmenaCasuNeboJeVstup(MzdSloz mzdSloz) {
		if (mzdSloz.getCisMzdSloz() == null) {
			return false;
		}
		
		// True when the row allows time changes or its catalog type is typSlozky.vstup.
		return mzdSloz.isZmenaCasu() || "typSlozky.vstup".equals(mzdSloz.getCisMzdSloz().getTypSlozkyK());
	}

	
	public boolean isZmenaCastMzdNeboJeVstup(MzdSloz mzdSloz) {
		if (mzdSloz.getCisMzdSloz() == null) {
			return false;
		}
		
		// Same rule as isZmenaCasuNeboJeVstup, but with isZmenaCastMzd.
		return mzdSloz.isZmenaCastMzd() || "typSlozky.vstup".equals(mzdSloz.getCisMzdSloz().getTypSlozkyK());
	}
	
}

/*
 * Business logic for fixed-asset records: defaults and codes for new records, validation and
 * field-by-field post-validation, keeping placement and disposal events in step with the record,
 * and driving tax and accounting depreciation through the write-off BLs. create and update first
 * sync the placement event, copy centre, contract and accounts into open write-offs, and fill
 * event dates, then persist inside one transaction. Post-validation handlers cascade: a change of
 * asset type or kind resets dependent fields, depreciation start dates and event settings. Batch
 * work recomputes tax write-offs page by page with progress reporting, and generates missing
 * write-offs for migrated records. The derived values (current price, yearly and total write-offs,
 * balances) are computed only from events and write-offs dated inside the current accounting
 * period.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.maj.MajetekDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.ActionTask;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject.KeyType;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.maj.MajetekAktualizaceAPI;
import cz.talretro.service.maj.impl.odpisy.IOdpisyGen;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.util.DateFilterUtil;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.util.WSKodUtil;
import cz.talretro.util.WSRunnableResultTask;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Sazba;
import cz.talretro.vo.maj.TypMaj;
import cz.talretro.vo.maj.UcetOdpis;
import cz.talretro.vo.maj.Udalost;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.w.MajetekExtId;
import cz.talretro.vo.w.Uzivatel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.time.DurationFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sprava majetku.
 */
public class MajetekBLImpl extends RokCiselnikBLImpl<Majetek> implements
		MajetekAktualizaceAPI<Majetek>, PrilohableBL {

  /**
   * Shared by all instances; used only to report failures while generating a new code and progress
   * of the batch write-off refresh.
   */
  private static final Logger LOG = LoggerFactory.getLogger(MajetekBLImpl.class);
  private static final Class<Majetek> VO_CLAZZ = Majetek.class;

	/**
	 * Action name recognised by getActionTask; any other name is passed to the parent class.
	 */
	public static final String ACTION_GENERUJ_ODPISY = "generuj-odpisy";
	
  /**
   * Seed passed to WSKodUtil together with the latest stored code when a new asset code is
   * generated.
   */
  private static final String INITIAL_CODE = "M00001";

  /**
   * Hranicni datum pro posouzeni moznosti ucetnich odpisu nehmotneho majetku v CZ legislative.
   */
  public static final Calendar DAT_ODP_NEHM_MAJ_CZ = new GregorianCalendar(2021, Calendar.JANUARY, 1);

	/**
	 * Binds the generic BL to the Majetek value-object class and to the given session manager,
	 * which later lookups of DAOs and related BLs go through.
	 */
	public MajetekBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

  /**
   * Supplies the asset-specific accessor, built around this BL instance so it can reach the same
   * session and project.
   */
  @Override
  public MajetekAccessor createAccessor() {
    return new MajetekAccessor(this);
  }

  /**
   * Starts from the parent's default column set; zamek is always hidden. The account columns are
   * hidden only outside an ucto project, and the test flag that saves columns to XML keeps them
   * all visible.
   */
  @Override
  protected Set<String> createDefaultVisibleProperties() {
    Set<String> vp = super.createDefaultVisibleProperties();
    vp.remove("zamek");
    if (!WSUIUtil.testColumnsSaveToXml) {
      if (!getProject().isUcto()){
        vp.remove("primarniUcet");
        vp.remove("protiUcetZarazeni");
        vp.remove("opravnyUcet");
        vp.remove("odpisovyUcet");
      }
    }
    return vp;
  }

  /**
   * Form id returned as it stands for the attachment list of an asset.
   */
  public int getPrilohyFormId() {
    return 57119;
  }

  public int getUcelFormId() {
    return 57160;
  }

  /**
   * Lists the related forms shown under an asset; each relation uses the property "majetek" on the
   * child record to link back to the asset.
   */
  public WSRelation[] getVisibleRelations() {
    List<WSRelation> list = new ArrayList<WSRelation>();
    list.add(new WSRelation(UctoFormConstants.MAJ_DANODPISY_ID, null, "majetek")); // odpisy danove
    list.add(new WSRelation(UctoFormConstants.MAJ_UCETODPISY_ID, null, "majetek")); // odpisy ucetni
    list.add(new WSRelation(UctoFormConstants.MAJ_UDALOSTI_ID, null, "majetek")); // udalosti

    list.add(new WSRelation(UctoFormConstants.MAJ_ZAPUJCKY_ID, null, "majetek"));
    return list.toArray(new WSRelation[list.size()]);
  }

	/**
	 * The parent defaults run first, so the values set here override them: one piece per set,
	 * placement is posted, a fresh code, and the current user from the project.
	 */
	@Override
	public void initNewVoDefaults(Majetek majetek) throws WSDaoLocalizedException {
    LOG.debug("initNewVoDefaults(majetek={})", majetek);
		super.initNewVoDefaults(majetek);
		// defaultni hodnoty

		majetek.setKusySoubor(1);
		majetek.setUctovatZar(true);

    // vygenerujeme novy kod
    String kod = getNewKod();
    if (kod != null) {
      majetek.setKod(kod);
    }

    UctoProject uctoProject = getUctoProject();
    WSSessionManager sm = getSessionManager();
    Uzivatel uzivatel = uctoProject.getUzivatel(sm);
    majetek.setUzivatel(uzivatel);

		// v dane evidenci se ucetni odpisy negeneruji
		if(getProject().isDe()) majetek.setNahrUcetOdpK("nahrUcet.ne");
	}

  /**
   * Builds a fresh asset DAO around the generic DAO on every call; no instance is cached.
   */
  private MajetekDao getMajetekDao() {
    return new MajetekDao(getDao());
  }

  /**
   * A clone would otherwise carry the source's code, so a newly generated one replaces it; if
   * generation fails and returns null, the copied code is kept.
   */
  @Override
  public Majetek cloneVo(Majetek sourceVo) throws WSBusinessException {
    Majetek newMajetek = super.cloneVo(sourceVo);

    // preset code
    String kod = getNewKod();
    if (kod != null) {
      newMajetek.setKod(kod);
    }

    return newMajetek;
  }

  /**
   * The anonymous helper links external ids of type MajetekExtId to an asset through their
   * "majetek" property.
   */
  public ExtIdHelper<Majetek, ? extends WSExtIdable> getExternalIdHelper() {
    return new ExtIdHelper<Majetek, MajetekExtId>(this, MajetekFormConstants.MAJ_EXTERNAL_ID_ID) {
      public String getExternalIdPropertyName() {
        return "majetek";
      }
    };
  }

  /**
   * @return seznam jmen vlastnosti, ktere lze menit hromadnou operaci
   */
  public Set<String> listMassUpdateProperties() {
    // LinkedHashSet keeps the insertion order of the editable fields; properties the licence
    // restricts are then removed, so the result can be smaller than this list.
    Set<String> set = new LinkedHashSet<String>();
    set.add("zaruka");
    set.add("mjZarukyK");
    set.add("vyrobce");
    set.add("mistnost");
    set.add("sekce");
    set.add("objekt");
    set.add("zakazka");
    set.add("popis");
    set.add("poznam");

    set.removeAll(Arrays.asList(getLicenseRestrictedProperties()));
    return set;
  }

  /**
   * Parent rules are checked first and their error wins. Tax and accounting write-off rows are
   * refused in any import because they are produced by generation; any other collection class
   * passes with an empty result.
   */
  @Override
	public Optional<String> getImportCollectionItemError(WSValueObject vo,Class<?> collectionItemClass) {
	  Optional<String> insertCollectionItemError = super.getImportCollectionItemError(vo, collectionItemClass);
		if(insertCollectionItemError.isPresent()) return insertCollectionItemError;

		// odpisy se generuji, importovat je nelze
		if (DanOdpis.class.isAssignableFrom(collectionItemClass)
				|| UcetOdpis.class.isAssignableFrom(collectionItemClass)) {
			return Optional.of(getMessage("nelzeVytvaretOdpisy",
					"Odpisy není možné vytvářet, jsou generovány automaticky."));
		}
		return Optional.empty();
	}

  /**
   * Returns a count, not a list: how many assets use the given depreciation rate, for example to
   * tell whether the rate is still in use.
   */
  public int findMajetkySOdpisovouSazbou(Sazba sazba) throws WSBusinessException {
    WSFilter filter = WSFilters.eq("sazba", sazba);
    return readRowCount(filter);
  }

	/**
	 * Provede refresh odpisu danych majeteku volanim prepoctiOdpisy na prislusnych
	 * VO BL.
	 * 
	 * @param majetek
	 * @param odData
	 * @param predDatum
	 * @param generovaniVsech
	 * @throws WSBusinessException
	 */
	public void generujMajetek(Majetek majetek, Calendar odData, boolean predDatum,
			boolean generovaniVsech, boolean mazaniUdalosti, Udalost udalost) throws WSBusinessException {

		// Both BLs depend on isIgnorovatZamcObd, so the form this BL was opened for decides
		// whether locked periods are respected.
		DanOdpisBLImpl danOdpisyBL = getDanOdpisBLImpl();
		UcetOdpisBLImpl ucetOdpisyBL = getUcetOdpisBLImpl();

		// Assets of the non-depreciated kind, or whose type is not depreciable, lose all
		// write-offs of both kinds; nothing is regenerated for them.
		if ("druhMaj.neodepis".equals(majetek.getDruhK()) || !majetek.getTypMajetku().isJeOdpis()) {
      danOdpisyBL.vymazOdpisy(majetek, null);
      ucetOdpisyBL.vymazOdpisy(majetek, null);
		} else {
			// Accounting write-offs are kept only when the monthly-count option is chosen and the
			// prescribed value is above zero; otherwise any existing ones are deleted while tax
			// write-offs are still recalculated.
			if (!isNahrUcetniOdpisy(majetek) || !(majetek.getPredpisUcetOdp() > 0.0)) {
        ucetOdpisyBL.vymazOdpisy(majetek, null);
			} else {
				// The start date comes from getDatumProGenOdpisu with the accounting start date as
				// default; a null odData is passed on as the flag for a full recalculation from
				// the default start.
				ucetOdpisyBL.prepoctiOdpisy(majetek, getDatumProGenOdpisu(majetek, odData, predDatum, majetek.getUcetniOdpisy(), majetek.getDatZacUcet(), udalost, true), odData == null, generovaniVsech,
						mazaniUdalosti, isIgnorovatZamcObd());
			}
      // Tax write-offs are recalculated for every depreciable asset, using the tax start date as
      // the default. The record is then marked dirty so the changed collections get saved.
      danOdpisyBL.prepoctiOdpisy(majetek, getDatumProGenOdpisu(majetek, odData, predDatum, majetek.getDanoveOdpisy(), majetek.getDatZacDan(), udalost, false), odData == null, generovaniVsech,
						mazaniUdalosti, isIgnorovatZamcObd());
		}
		majetek.setDirty(true);
	}

  /**
   * Form id 57121 or 57112 is chosen by isIgnorovatZamcObd; the returned BL is cast, so the
   * registered BL must be a DanOdpisBLImpl.
   */
  public DanOdpisBLImpl getDanOdpisBLImpl() {
    // pri ignorovani zamcenych obdobi se pouzije jine BL
		return (DanOdpisBLImpl) getVoBL(isIgnorovatZamcObd() ? 57121 : 57112);
	}

	public UcetOdpisBLImpl getUcetOdpisBLImpl() {
  	// pri ignorovani zamcenych obdobi se pouzije jine BL
		return (UcetOdpisBLImpl) getVoBL(isIgnorovatZamcObd() ? 57120 : 57113);
	}

	/**
	 * Selects assets that are not of the non-depreciated kind, were placed on or before the period
	 * end, and have no disposal date or one on or after the period start.
	 */
	public List<Majetek> getNevyrazenyMajetek(UcetniObdobi obdobi) throws WSDaoException {
		getMajetekDao();
		// Odepisovany majetek zarazeny do konce obdobi a nevyrazeny pred jeho zacatkem.
    WSFilter filterDatVyr = WSFilters.or(new WSFilter[]{WSFilters.isNull("datUdalVyr"), WSFilters.ge("datUdalVyr", obdobi.getPlatiOdData())});
		WSFilter filter = WSFilters.and(new WSFilter[]{WSFilters.ne("druhK", "druhMaj.neodepis"), filterDatVyr, WSFilters.le("datZar", obdobi.getPlatiDoData())});
		return readTO(filter);
	}

  /**
   * With posting of placement on, a missing placement event is generated from the price, primary
   * and counter account and placement date; an existing one gets its base sum set to the price
   * when either of its sums differs from the price.
   */
  public void zapracujUdalostZarazeni(Majetek majetek) throws WSDaoLocalizedException {
    UdalostBLImpl udalostBL = (UdalostBLImpl) getVoBL(UctoFormConstants.MAJ_UDALOSTI_ID);
    if (majetek.isUctovatZar()) {
      if (!udalostBL.hasUdalost(majetek, "typUdal.zarazeni")) {
        udalostBL.generujUdalostZarazeni(majetek, majetek.getCena(), majetek.getPrimarniUcet(), majetek.getProtiUcetZarazeni(), majetek.getDatZar());
        majetek.setDirty(true);
      } else {
        Udalost zarazeni = udalostBL.getUdalost(majetek, "typUdal.zarazeni");
        if (zarazeni.getSumDphDanove() != majetek.getCena() || zarazeni.getSumDph() != majetek.getCena()){
          zarazeni.setSumZkl(majetek.getCena());
          majetek.setDirty(true);
        }
      }
    }
    // With posting switched off, the first placement event is removed. The method returns right
    // after the removal, so iteration never continues over the set it has just changed.
    if (!majetek.isUctovatZar() && udalostBL.hasUdalost(majetek, "typUdal.zarazeni")) {
      for (Udalost ud : majetek.getUdalosti()){
        if ("typUdal.zarazeni".equals(ud.getTypUdalostiK())) {
          majetek.getUdalosti().remove(ud);
          majetek.setDirty(true);
          return;
        }
      }
    }
  }

  /**
   * Chooses where write-off generation starts. A technical improvement event on monthly tax
   * depreciation of intangible assets starts one month after that event's date; otherwise the
   * default start is used when odData is null, and when predDatum is false the later of odData and
   * the default start is taken.
   */
  private Calendar getDatumProGenOdpisu(Majetek majetek, Calendar odData, boolean predDatum, Set<? extends Odpis> odpisy, Calendar vychoziCal, Udalost iUdalost, boolean ucetOdpisy) {
    if (iUdalost != null && !ucetOdpisy && "typOdp.mesic".equals(majetek.getZpusOdpK())
              && isNehmotny(majetek.getDruhK()) && "typUdal.techZhod".equals(iUdalost.getTypUdalostiK())) {
      // Cloned so that adding a month does not shift the event's own issue date.
      Calendar cal = (Calendar) iUdalost.getDatVyst().clone();
      cal.add(Calendar.MONTH, 1);
      return cal;
    }
    if (odData == null) {
      return vychoziCal;
    }
    if (!predDatum) {
      return odData.before(vychoziCal) ? vychoziCal : odData;
    }
    // With predDatum set, the kind of the first existing write-off decides the month flag: tax
    // write-offs, or an empty set, use true, accounting ones use false.
    boolean stejnyMesic = true;
    if (!odpisy.isEmpty()) {
      Odpis odpis = odpisy.iterator().next();
      // analyza prvniho odpisu
      if (odpis instanceof DanOdpis) {
        stejnyMesic = true;
      } else if (odpis instanceof UcetOdpis) {
        stejnyMesic = false;
      }
    }
    // Looks up the latest change of a write-off and the latest event before odData. Neither found
    // gives the default start; both found gives the later one; otherwise the one found. Example:
    // event in March and write-off change in May gives May.
    Calendar uzZmena = WSGenOdpisyUtil.getDatumNejmladsiUzZmenyPred(odpisy, odData, stejnyMesic);
		Calendar udalost = WSGenOdpisyUtil.getDatumNejmladsiUdalostiPred(majetek.getUdalosti(), odData, stejnyMesic);
    if (udalost == null && uzZmena == null) {
      return vychoziCal;
    } else if (udalost != null && uzZmena != null) {
      return udalost.compareTo(uzZmena) < 0 ? uzZmena : udalost;
    } else {
      return udalost == null ? uzZmena : udalost;
    }
  }

  @Override
  public void create(Majetek majetek) throws WSStaleStateException, WSDaoException {
    // beginTransaction tells whether this call opened the transaction, so a caller's outer
    // transaction is not ended here. resultTx becomes true only after every step, so
    // endTransaction gets false when any step throws.
    boolean beginTx = beginTransaction();
    boolean resultTx = false;
    try {
      // The placement event is synced before vyplnDatUdal, so the placement date it copies comes
      // from an event created or removed in the same call.
      zapracujUdalostZarazeni(majetek);
      vyplnDatUdal(majetek, null);
      super.create(majetek);
      resultTx = true;
    } finally {
      endTransaction(resultTx, beginTx);
    }
  }

  @Override
  public void update(Majetek majetek) throws WSStaleStateException, WSDaoException {
    boolean beginTx = beginTransaction();
    boolean resultTx = false;
    try {
      // Besides create's steps, update copies centre, contract and accounts into the open
      // write-offs of both kinds before the record is stored.
      zapracujUdalostZarazeni(majetek);
      aktualizujDanoveOdpisy(majetek);
      aktualizujUcetniOdpisy(majetek);
      vyplnDatUdal(majetek, null);
      super.update(majetek);
    	resultTx = true;
    } finally {
      endTransaction(resultTx, beginTx);
    }
  }

  /**
   * Vyplní na majetku data událostí zařazení a vyřazení.
   * @param majetek
   * @param udalost právě zpracovávaná událost (zařazení nebo vyřazení), může být null
   */
  public void vyplnDatUdal(Majetek majetek, Udalost udalost) {
    // The event passed in is preferred over a lookup because it may not be in the asset's event
    // set yet. Either date becomes null when no matching event exists.
    boolean isUdalostZarazeni = udalost != null && "typUdal.zarazeni".equals(udalost.getTypUdalostiK());
    boolean isUdalostVyrazeni = udalost != null && "typUdal.uplVyr".equals(udalost.getTypUdalostiK());
    Udalost udalZar = isUdalostZarazeni ? udalost : getUdalost(majetek, "typUdal.zarazeni");
    Udalost udalVyr = isUdalostVyrazeni ? udalost : getUdalost(majetek, "typUdal.uplVyr");
    majetek.setDatUdalZar(udalZar != null ? udalZar.getDatVyst() : null);
    majetek.setDatUdalVyr(udalVyr != null ? udalVyr.getDatVyst() : null);
  }

	/**
	 * Only write-offs that are not changes, are not locked, and are dated on or after the start of
	 * the current accounting period are touched; older or locked rows keep their values. The
	 * corrective account goes to the credit side and the depreciation account to the debit side.
	 */
	private void aktualizujDanoveOdpisy(Majetek majetek) {
		// prenese stredisko, zakazku a ucty z majetku do nezamcenych odpisu od zacatku ucetniho obdobi
		for (DanOdpis dOdpis : majetek.getDanoveOdpisy()) {
			if (!dOdpis.isZmena() && !dOdpis.isZamek() && !getProject().getUcetniObdobiPlatiOd().after(dOdpis.getDatVyst())) {
				dOdpis.setStredisko(majetek.getStredisko());
				dOdpis.setZakazka(majetek.getZakazka());
				dOdpis.setZklDalUcet(majetek.getOpravnyUcet());
				dOdpis.setZklMdUcet(majetek.getOdpisovyUcet());
			}
		}
	}
	
	/**
	 * Same rule as for tax write-offs, except that assets of the non-depreciated kind are skipped
	 * entirely.
	 */
	private void aktualizujUcetniOdpisy(Majetek majetek) {
		if("druhMaj.neodepis".equals(majetek.getDruhK())) {
			return;
		}
		
		for(UcetOdpis uOdpis : majetek.getUcetniOdpisy()) {
			if(!uOdpis.isZmena() && !uOdpis.isZamek() && !getProject().getUcetniObdobiPlatiOd().after(uOdpis.getDatVyst())) {
				uOdpis.setStredisko(majetek.getStredisko());
				uOdpis.setZakazka(majetek.getZakazka());
				uOdpis.setZklMdUcet(majetek.getOdpisovyUcet());
				uOdpis.setZklDalUcet(majetek.getOpravnyUcet());
			}
		}
	}

	/**
	 * bNewSession - jestli se provadi v nove blsession, nebo ne.
	 */
	public boolean isObdobiZamknuto(Majetek maj, boolean bNewSession) {
		return isObdobiZamknuto(maj, maj.getDatZar(), bNewSession);
	}
    
    /**
     * With bNewSession the check runs through the static lock method against the UctoProject;
     * otherwise it uses the lock BL of the current session. Both variants take the module key of
     * this BL.
     */
    public boolean isObdobiZamknuto(Majetek maj, Calendar datum, boolean bNewSession) {
        if(bNewSession) {
            return ZamekBLImpl.isDatumVZamcenemObdobiNoExcNewSession(datum, getModulKey(),
              null, getUctoProject());
        }
        
        ZamekBLImpl zamkyBL = (ZamekBLImpl) getVoBL(UctoFormConstants.ZAMKY_ID);
		return zamkyBL.isDatumVZamcenemObdobiNoExc(datum, getModulKey(), true);
	}

	/**
	 * Returns a message only for a depreciable asset with accounting write-offs on the
	 * monthly-count option whose start date lies before the placement date; null means no error.
	 */
	private String getErrorOnDatZacUcet(Majetek majetek, Calendar datZacUcet) {
	  Calendar datZar = majetek.getDatZar();
		if (datZacUcet != null && isOdepisovatelny(majetek) && isNahrUcetniOdpisy(majetek)){
			if(datZacUcet.before(datZar)){
				return getMessage("majetekOdpisyUcetDatumZacatkuPredZaraz","Datum začátku účetních odpisů nesmí předcházet datu zařazení majetku.");
			}
		}
		return null;
	}

	/**
	 * Unlike the accounting check, this one does not depend on the write-off option: any
	 * depreciable asset with a tax start before placement gets the message.
	 */
	private String getErrorOnDatZacDan(Majetek majetek, Calendar datZacDan) {
	  Calendar datZar = majetek.getDatZar();
		if (datZacDan != null && isOdepisovatelny(majetek)){
			if(datZacDan.before(datZar)) return getMessage("majetekOdpisyDanDatumZacatkuPredZaraz","Datum začátku daňových odpisů nesmí předcházet datu zařazení majetku.");
		}
		return null;
	}

	/**
	 * Each step throws on its first error, so the order decides which problem is reported and
	 * later checks are skipped. The yearly-percentage check runs only for the yearly method; all
	 * the others always run.
	 */
	@Override
	public void validate(Majetek majetek) throws WSValidationException, WSDaoException {

		super.validate(majetek);

		validatePovinne(majetek);
		validateDlouhodoby(majetek);
		validateUcty(majetek);
    validateDruh(majetek);
		validateDatumy(majetek);

		if(WSValidationUtil.equals(majetek.getZpusOdpK(), "zpusobOdp.rocne"))
			validateProcRocne(majetek.getPredpisUcetOdp(), majetek.getZpusOdpK());
    validatePocMesic(majetek.getPredpisUcetOdp(), majetek.getNahrUcetOdpK(), majetek.getStariPor(), majetek.getZustUcet());
		validateZpusobOdpisu(majetek.getSazba(), majetek.getZpusOdpK());
    validateNahrUcetOdp(majetek.getNahrUcetOdpK());
		validateStariPor(majetek.getStariPor(), majetek.getZustDan(), majetek.getSazba(), majetek.isTechZhod(), majetek);
		validujDostupnostRozdilneCenyDanove(majetek);
		validujRozdilnouCenuDanovou(majetek, true);
	}

	/**
	 * True only for the tangible and intangible long-term kinds; a null kind gives false.
	 */
	public boolean isDlouhodoby(Majetek majetek) {
		return majetek.getDruhK() != null && ("druhMaj.hmDl".equals(majetek.getDruhK()) || "druhMaj.nehmDl".equals(majetek.getDruhK()));
	}

	public boolean isZrychleny(Majetek majetek) {
		return ("typOdp.zrych".equals(majetek.getZpusOdpK()));
	}

	/**
	 * Applies only to long-term assets of a depreciable type. In order it requires the first-year
	 * entry for accelerated depreciation, a rate, the accounting write-off option, and both start
	 * dates; each field that passes is reported OK before the next check.
	 */
	private void validateDlouhodoby(Majetek majetek) throws WSValidationException {
    if (isDlouhodoby(majetek) && majetek.getTypMajetku().isJeOdpis()) {

      if ("typOdp.zrych".equals(majetek.getZpusOdpK()) && (majetek.getZvysZrychK() == null || majetek.getZvysZrychK().length() == 0)) {
				String majetekNevyplnenoZrychOdepis = getMessage("majetekNevyplnenoZrychOdepis","U zrychleného odepisování je nutné vyplnit odpis v 1. roce.");
				fireValidationResult("zvysZrychK", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoZrychOdepis);
				throw new WSValidationException("zvysZrychK", majetekNevyplnenoZrychOdepis);
			} else {
    		fireValidationResult("zvysZrychK", WSValidationConstants.OK_SEVERITY);
			}

			if (majetek.getSazba() == null) {
				String majetekNevyplnenoSazba = getMessage("majetekNevyplnenoSazba","Je potřeba vyplnit odepisovanou sazbu.");
				fireValidationResult("sazba", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoSazba);
				throw new WSValidationException("sazba", majetekNevyplnenoSazba);
			} else {
    		fireValidationResult("sazba", WSValidationConstants.OK_SEVERITY);
			}

			if (majetek.getNahrUcetOdpK() == null || majetek.getNahrUcetOdpK().length() == 0) {
				String majetekNevyplnenoUcetniOdpisy = getMessage("majetekNevyplnenoUcetniOdpisy","Je potřeba vyplnit informaci, zda vytvářet účetní odpisy.");
				fireValidationResult("nahrUcetOdpK", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoUcetniOdpisy);
				throw new WSValidationException("nahrUcetOdpK", majetekNevyplnenoUcetniOdpisy);
			} else {
    		fireValidationResult("nahrUcetOdpK", WSValidationConstants.OK_SEVERITY);
			}

			if (majetek.getDatZacDan() == null) {
				String majetekNevyplnenoOpravnyUcet = getMessage("majetekNevyplnenoZacDanOdpisu","Datum začátku daňových odpisů není vyplněno.");
				fireValidationResult("datZacDan", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoOpravnyUcet);
				throw new WSValidationException("datZacDan", majetekNevyplnenoOpravnyUcet);
			} else {
    		fireValidationResult("datZacDan", WSValidationConstants.OK_SEVERITY);
			}

			if (majetek.getDatZacUcet() == null) {
				String majetekNevyplnenoZacUcetOdpisu = getMessage("majetekNevyplnenoZacUcetOdpisu", "Datum začátku účetních odpisů není vyplněno.");
				fireValidationResult("datZacUcet", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoZacUcetOdpisu);
				throw new WSValidationException("datZacUcet", majetekNevyplnenoZacUcetOdpisu);
			} else {
    		fireValidationResult("datZacUcet", WSValidationConstants.OK_SEVERITY);
			}
		}
	}

	private void validatePovinne(Majetek majetek) throws WSValidationException {
		// The depreciation method is required for any asset not of the non-depreciated kind whose
		// type is depreciable; an empty string counts as missing.
		if (!"druhMaj.neodepis".equals(majetek.getDruhK()) && majetek.getTypMajetku().isJeOdpis() && (majetek.getZpusOdpK() == null || majetek.getZpusOdpK().isEmpty())) {
				String majetekNevyplnenoZpusobOdepis = getMessage("majetekNevyplnenoZpusobOdepis", "Nebyl zvolen způsob odepisování.");
				fireValidationResult("zpusOdpK", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoZpusobOdepis);
				throw new WSValidationException("zpusOdpK", majetekNevyplnenoZpusobOdepis);
		} else {
    		fireValidationResult("zpusOdpK", WSValidationConstants.OK_SEVERITY);
		}
	}

	/**
	 * Long-term depreciable assets accept only straight-line, accelerated or monthly methods;
	 * small depreciable assets accept full or split-on-placement, yearly or monthly. Other kinds
	 * pass. isError starts false, so the first condition always runs.
	 */
	private void validateDruh(Majetek majetek) throws WSValidationException {
		String druh = majetek.getDruhK();
		String typ = majetek.getZpusOdpK();
    boolean odepisovany = majetek.getTypMajetku().isJeOdpis();
		boolean isError = false;
    if (!isError && isDlouhodoby(majetek) && odepisovany) {
        isError = !WSValidationUtil.equals(typ, "typOdp.rovn")
                && !WSValidationUtil.equals(typ, "typOdp.zrych")
                && !WSValidationUtil.equals(typ, "typOdp.mesic");
		}
    if (!isError && WSValidationUtil.equals(druh, "druhMaj.drobny") && odepisovany) {
        isError = !WSValidationUtil.equals(typ, "zpusobOdp.zar100")
                && !WSValidationUtil.equals(typ, "zpusobOdp.zar5050")
                && !WSValidationUtil.equals(typ, "zpusobOdp.rocne")
                && !WSValidationUtil.equals(typ, "typOdp.mesic");
		}

		if (isError) {
			String error = WSConfig.getMessageTitle("majetekChybnyTypOdpisu", "Pro zvolený druh majetku musíte vybrat správný způsob odepisování.");
			fireValidationResult("zpusOdpK", WSValidationConstants.ERROR_SEVERITY, error);
			throw new WSValidationException("zpusOdpK", error);
		}

		fireValidationResult("zpusOdpK", WSValidationConstants.OK_SEVERITY);
	}

	/**
	 * Only zero is rejected; negative percentages pass this check. typ is not used.
	 */
	private void validateProcRocne(double proc, String typ) throws WSValidationException {
		if (proc == 0d) {
			String error = WSConfig.getMessageTitle("majetekProcentoNeniNenulove", "Procento ročně musí mít nenulovou hodnotu.");
			fireValidationResult("predpisUcetOdp", WSValidationConstants.ERROR_SEVERITY, error);
			throw new WSValidationException("predpisUcetOdp", error);
		}

		fireValidationResult("predpisUcetOdp", WSValidationConstants.OK_SEVERITY);
	}

  /**
   * Runs only for the monthly-count option. Zero months is an error only when the asset was not
   * depreciated before (stariPor 0); a non-zero month count with a zero accounting balance is also
   * an error. The two conditions cannot both hold.
   */
  private void validatePocMesic(double proc, String nahrUcet, int stariPor, double ucZust) throws WSValidationException {
    if (!WSValidationUtil.equals(nahrUcet, "nahrUcet.aPocMes")) { // validuje se jen v pripade, ze odpisuje POC MESICI
      fireValidationResult("predpisUcetOdp", WSValidationConstants.OK_SEVERITY);
      return;
    }

    String error = null;
    if (proc == 0d && stariPor == 0) {
      error = WSConfig.getMessageTitle("majetekPocetMesicuNeniNenulovy", "Počet měsíců musí mít nenulovou hodnotu.");
    }
    if (proc != 0d && ucZust == 0d) {
      error = WSConfig.getMessageTitle("majetekPocetMesicuNenulovyZustCenaNula", "Pokud je zadán počet měsíců účetních odpisů, nesmí být jejich zůstatková cena nulová.");
    }

    if (error != null) {
      fireValidationResult("predpisUcetOdp", WSValidationConstants.ERROR_SEVERITY, error);
      throw new WSValidationException("predpisUcetOdp", error);
    }

    fireValidationResult("predpisUcetOdp", WSValidationConstants.OK_SEVERITY);
  }

	/**
	 * The tax price must be filled exactly when the different-tax-price flag is on. validate calls
	 * this with validace true; the post-validation handlers call it with false.
	 */
	private void validujRozdilnouCenuDanovou(Majetek majetek, boolean validace) throws WSValidationException {
		String msg = null;
		if (majetek.isRozdilnaCenaDanova() && majetek.getCenaDanova() == null) {
			msg = getMessage("majetekChybiCenaDanova", "Je-li zvolena rozdílná daňová cena, musí být daňová cena vyplněna.");
		} else if (!majetek.isRozdilnaCenaDanova() && majetek.getCenaDanova() != null) {
			msg = getMessage("majetekCenaDanovaBezPriznaku", "Daňovou cenu lze zadat jen při zvolené rozdílné daňové ceně.");
		}
		finishValidation("cenaDanova", msg, validace, WSValidationConstants.ERROR_SEVERITY);
	}

	/**
	 * The flag itself is allowed only for a depreciable tangible long-term asset that has
	 * accounting write-offs on the monthly-count option.
	 */
	private void validujDostupnostRozdilneCenyDanove(Majetek majetek) throws WSValidationException {
		String msg = null;
		if (majetek.isRozdilnaCenaDanova() && !lzeUlozitRozdilnouCenuDanovou(majetek)) {
			msg = getMessage("majetekRozdilnaCenaDanovaNedostupna", "Rozdílnou daňovou cenu lze uložit jen u odepisovaného hmotného dlouhodobého majetku s účetními odpisy.");
		}
		finishValidation("rozdilnaCenaDanova", msg, true, WSValidationConstants.ERROR_SEVERITY);
	}

	/**
	 * Only the monthly-count option is refused in tax evidence; nothing is reported when the check
	 * passes.
	 */
	private void validateNahrUcetOdp(String nahrUcetOdpK) throws WSValidationException {
		if(getProject().isDe() && WSValidationUtil.equals(nahrUcetOdpK, "nahrUcet.aPocMes")) {
			String error = WSConfig.getMessageTitle("majetekUcetniOdpisyVDE", "V daňové evidenci nelze generovat účetní odpisy.");
			fireValidationResult("predpisUcetOdp", WSValidationConstants.ERROR_SEVERITY, error);
			throw new WSValidationException("predpisUcetOdp", error);
		
		}
	}

	/**
	 * Checks whether the rate says the asset should already be written off while a tax balance
	 * remains. Monthly rates compare the prior age in months with the period; extraordinary rates
	 * compare it with the period in years times 12, e.g. 5 years means 60 months.
	 */
	private void validateStariPor(int stariPor, double zustDan, Sazba sazba, boolean techZhod, Majetek majetek) throws WSValidationException {
		if (sazba != null) {
			boolean mesicniOdepsany = "typOdp.mesic".equals(sazba.getTypOdpK()) && stariPor >= sazba.getDobaOdp();
			// mimoradna sazba - odepsano po uplynuti doby odpisovani (v letech)
			boolean mimOdepsany = SazbaBLImpl.isMimoradnaSazba(sazba) && stariPor >= sazba.getDobaOdp() * 12;
			boolean zrychOdepsany = false;

			// zohledneni technickeho zhodnoceni
			if ("typOdp.zrych".equals(sazba.getTypOdpK())) {
				int koef = techZhod ? sazba.getKoefZrOdpZvCeny() : sazba.getKoefZrOdpDalsi();
				if (koef - (stariPor / 12) <= 1) {
					zrychOdepsany = true;
				}
			}

			if (zustDan > 0d && (mesicniOdepsany || mimOdepsany || zrychOdepsany)) {
				String error = getMessage("majetekNenulovyDanZustOdepsaneho", "Majetek má nenulový daňový zůstatek, ale měl by být podle sazby již odepsán.");
				fireValidationResult("zustDan", WSValidationConstants.ERROR_SEVERITY, error);
				throw new WSValidationException("zustDan", error);
			}

			fireValidationResult("zustDan", WSValidationConstants.OK_SEVERITY);
		}

		// Checked even without a rate: an asset with no prior depreciation age cannot be marked as
		// technically improved.
		if ((stariPor == 0 && majetek.isTechZhod())) {
			String error = getMessage("majetekTechZhodnocenJenDriveOdepsany", "Majetek, který nebyl dříve odepisován, nemůže být před zařazením technicky zhodnocen.");
			fireValidationResult("techZhod", WSValidationConstants.ERROR_SEVERITY, error);
			throw new WSValidationException("techZhod", error);
		}
	}

	private void validateZpusobOdpisu(Sazba sazba, String typ) throws WSValidationException {

    boolean isError = false;
		// A rate is required for the straight-line, accelerated and monthly methods, so the checks
		// below can read the rate for those methods without a null test.
		if (sazba == null && (WSValidationUtil.equals(typ, "typOdp.rovn") || WSValidationUtil.equals(typ, "typOdp.zrych") ||
				WSValidationUtil.equals(typ, "typOdp.mesic"))) {
			String errorNull = WSConfig.getMessageTitle("majetekChybiSazbaOdpisu", "Pro zvolený způsob odpisování musíte vybrat Odpisovou sazbu.");
			fireValidationResult("sazba", WSValidationConstants.ERROR_SEVERITY, errorNull);
			throw new WSValidationException("sazba", errorNull);
		}

		if (sazba != null && sazba.getDobaOdp() == 0) {
			String msg = WSConfig.getMessageTitle("majetekSazbaOdpisuNulovaDobaOdp", "Nelze použít sazbu s nulovou dobou odepisování.");
			fireValidationResult("sazba", WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException("sazba", msg);
		}

		if (WSValidationUtil.equals(typ, "typOdp.rovn")) {
            // Straight-line rates need non-negative first-year and later-years percentages; the
            // increased-price percentage is not checked for extraordinary rates.
            boolean okZvCeny = SazbaBLImpl.isMimoradnaSazba(sazba) || sazba.getPrcRoOdpZvCeny() >= 0;
			isError = !(sazba.getPrcRoOdp1() >= 0) || !(sazba.getPrcRoOdpDalsi() >= 0) || !okZvCeny;
		}
		if (WSValidationUtil.equals(typ, "typOdp.zrych")) {
			isError = sazba.getKoefZrOdp1() < 0 || sazba.getKoefZrOdpDalsi() < 0 || sazba.getKoefZrOdpZvCeny() < 0;
		}
		if (WSValidationUtil.equals(typ, "typOdp.mesic")) {
		}
		// The rate's own method must equal the chosen one, so a straight-line rate chosen for an
		// accelerated asset fails even when its numbers are valid.
		if(sazba != null) {
			isError |= typ != null && !typ.equals(sazba.getTypOdpK());
		}

		if(isError) {
			String error = WSConfig.getMessageTitle("majetekChybnaSazbaOdpisu","Pro zvolený způsob odepisování je vybrána špatná Odpisová sazba.");
			fireValidationResult("sazba", WSValidationConstants.ERROR_SEVERITY, error);
			throw new WSValidationException("sazba", error);
		}

		fireValidationResult("sazba", WSValidationConstants.OK_SEVERITY);
	}

	/**
	 * Only for depreciable assets, and only in an ucto project: primary, counter, depreciation and
	 * corrective accounts are required in that order.
	 */
	private void validateUcty(Majetek majetek) throws WSValidationException {
		if (!"druhMaj.neodepis".equals(majetek.getDruhK()) && majetek.getTypMajetku().isJeOdpis()) {
      boolean isUcto = getUctoProject().isUcto();
			if (majetek.getPrimarniUcet() == null && isUcto) {
				String majetekNevyplnenoPrimarniUcet = getMessage("majetekNevyplnenoPrimarniUcet", "Nebyl vyplněn primární účet.");
				fireValidationResult("primarniUcet", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoPrimarniUcet);
				throw new WSValidationException("primarniUcet", majetekNevyplnenoPrimarniUcet);
			} else {
	    		fireValidationResult("primarniUcet", WSValidationConstants.OK_SEVERITY);
			}

			if (majetek.getProtiUcetZarazeni() == null && isUcto) {
				String majetekNevyplnenoProtiUcet = getMessage("majetekNevyplnenoProtiUcet", "Nebyl vyplněn protiúčet.");
				fireValidationResult("protiUcetZarazeni", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoProtiUcet);
				throw new WSValidationException("protiUcetZarazeni", majetekNevyplnenoProtiUcet);
			} else {
	    		fireValidationResult("protiUcetZarazeni", WSValidationConstants.OK_SEVERITY);
			}

			if (majetek.getOdpisovyUcet() == null && isUcto) {
				String majetekNevyplnenoOdpisovyUcet = getMessage("majetekNevyplnenoOdpisovyUcet", "Nebyl vyplněn odpisový účet.");
				fireValidationResult("odpisovyUcet", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoOdpisovyUcet);
				throw new WSValidationException("odpisovyUcet", majetekNevyplnenoOdpisovyUcet);
			} else {
	    		fireValidationResult("odpisovyUcet", WSValidationConstants.OK_SEVERITY);
			}

			if (majetek.getOpravnyUcet() == null && isUcto) {
				String majetekNevyplnenoOpravnyUcet = getMessage("majetekNevyplnenoOpravnyUcet", "Nebyl vyplněn opravný účet.");
				fireValidationResult("opravnyUcet", WSValidationConstants.ERROR_SEVERITY, majetekNevyplnenoOpravnyUcet);
				throw new WSValidationException("opravnyUcet", majetekNevyplnenoOpravnyUcet);
			} else {
	    		fireValidationResult("opravnyUcet", WSValidationConstants.OK_SEVERITY);
			}
		}
	}

	/**
	 * The placement date is checked last and only when new or changed, so an existing record with
	 * an unchanged date in a closed period still validates.
	 */
	private void validateDatumy(Majetek majetek) throws WSValidationException, WSDaoException {
		String testProperty = "datZacDan";
		String errorMessage = this.getErrorOnDatZacDan(majetek, majetek.getDatZacDan());
		if (errorMessage != null) {
			fireValidationResult(testProperty, WSValidationConstants.ERROR_SEVERITY, errorMessage);
			throw new WSValidationException(testProperty, errorMessage);
		} else {
    		fireValidationResult(testProperty, WSValidationConstants.OK_SEVERITY);
		}
		testProperty = "datZacUcet";
		errorMessage = this.getErrorOnDatZacUcet(majetek, majetek.getDatZacUcet());
		if (errorMessage != null) {
			fireValidationResult(testProperty, WSValidationConstants.ERROR_SEVERITY, errorMessage);
			throw new WSValidationException(testProperty, errorMessage);
		} else {
    		fireValidationResult(testProperty, WSValidationConstants.OK_SEVERITY);
		}
		testProperty = "datZar";
		errorMessage = getErrorOnDatZarIfZmeneno(majetek);
		finishValidation(testProperty, errorMessage, true, WSValidationConstants.ERROR_SEVERITY);
	}

  /**
   * When the asset was not depreciated before (stariPor 0), a new price becomes the accounting
   * balance, and also the tax balance unless a separate tax price is set.
   */
  public void postValCena(Majetek majetek, WSPropertyState oldPropertyState,
			WSPropertyState newPropertyState) throws WSValidationException {
    final String propName = "cena";
    final double cena = newPropertyState.doubleValue();
    if (majetek.getStariPor() == 0) {
      majetek.setZustUcet(cena);
    }
    if (majetek.getStariPor() == 0 && majetek.getCenaDanova() == null) {
      majetek.setZustDan(cena);
    }
    fireOkPostValidationResult(propName);
	}

	/**
	 * With no prior depreciation the tax balance follows the tax price, or the ordinary price once
	 * the tax price is cleared.
	 */
	public void postValCenaDanova(Majetek majetek, WSPropertyState oldPropertyState,
			WSPropertyState newPropertyState) throws WSValidationException {
		Double cenaDanova = (Double) newPropertyState.getValue();
		if (majetek.getStariPor() == 0) {
			majetek.setZustDan(cenaDanova != null ? cenaDanova : majetek.getCena());
		}
		validujRozdilnouCenuDanovou(majetek, false);
	}
	
	/**
	 * Turning the flag on also switches accounting write-offs to the monthly-count option (outside
	 * tax evidence), because validation requires them; turning it off clears the tax price.
	 */
	public void postValRozdilnaCenaDanova(Majetek majetek, WSPropertyState oldPropertyState,
			WSPropertyState newPropertyState) throws WSValidationException {
		final String propName = "rozdilnaCenaDanova";
		if (newPropertyState.booleanValue()) {
			if (!getProject().isDe()) {
				zapniUcetniOdpisy(majetek);
			}
		} else {
			vyprazdniDanovouCenu(majetek);
		}
		validujRozdilnouCenuDanovou(majetek, false);
		fireOkPostValidationResult(propName);
	}

	/**
	 * The events get the same setting so they match the asset.
	 */
	private void zapniUcetniOdpisy(Majetek majetek) {
		majetek.setNahrUcetOdpK("nahrUcet.aPocMes");
		srovnejUdalostiPodleUcetnichOdpisu(majetek, "nahrUcet.aPocMes");
	}

	private void vyprazdniDanovouCenu(Majetek majetek) {
		majetek.setCenaDanova(null);
		if (majetek.getStariPor() == 0) {
			majetek.setZustDan(majetek.getCena());
		}
	}

  /**
   * A placement date outside the current accounting period is refused for depreciable assets.
   * After that the start dates are derived from it, the write-off option is reset for the kind and
   * date, and both start dates are rechecked against it.
   */
  public void postValDatZar(Majetek majetek, WSPropertyState oldPropertyState,
                            WSPropertyState newPropertyState) throws WSValidationException {
		final String propName = "datZar";
    
    final Calendar datZar = newPropertyState.calendarValue();
    String errMsg = getErrorOnDatZar(majetek, datZar);
    if (errMsg != null) {
      firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
      throw new WSValidationException(propName, errMsg);
    }
    setZacatkyOdpisu(majetek, datZar);
    resetNahrUcetOdp(majetek);
    this.postValidateDatumy(propName, null, majetek);
    fireOkPostValidationResult(propName);
	}

	/**
	 * The stored record is read through a separately created BL so the comparison uses the saved
	 * date, not the edited instance of this session; try-with-resources closes that BL. New
	 * records are always checked.
	 */
	public String getErrorOnDatZarIfZmeneno(Majetek majetek) throws WSDaoException {
		Majetek oldMajetek = null;
		if (majetek.isPersistent()) {
			try (MajetekBLImpl majetekBLNewSession = getMajeteBLNewSession()) {
				oldMajetek = majetekBLNewSession.findByPk(majetek.getId());
			}
		}
		if (oldMajetek == null || !WSCalendarUtil.isSameDay(majetek.getDatZar(), oldMajetek.getDatZar())) {
			return getErrorOnDatZar(majetek, majetek.getDatZar());
		}
		return null;
	}

  /**
   * Builds a separate BL for the same form and project through the factory; callers close it, as
   * getErrorOnDatZarIfZmeneno does.
   */
  public MajetekBLImpl getMajeteBLNewSession() {
    return (MajetekBLImpl) WSBLFactory.createBL(getFormId(), getUctoProject());
  }

  /**
   * Only depreciable assets are bound to the current accounting period; a null date passes.
   */
  private String getErrorOnDatZar(Majetek majetek, Calendar datZar) {
    if (isOdepisovatelny(majetek) && datZar != null
              && !getProject().isDatumVUcetnimObdobi(datZar)) {
      return getMessage("majetekSpadaDoJinehoObdobi", "Nelze zaevidovat majetek spadající do jiného účetního období.");
    }
    return null;
  }

  public void postValDatZacDan(Majetek majetek,
			WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException {
  	final String propName = "datZacDan";

    final Calendar datZacDan = newPropertyState.calendarValue();
    this.postValidateDatumy(propName, datZacDan, majetek);
    fireOkPostValidationResult(propName);
	}

	public void postValDatZacUcet(Majetek majetek,
			WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException {
  	final String propName = "datZacUcet";

    final Calendar datZacUcet = newPropertyState.calendarValue();
    this.postValidateDatumy(propName, datZacUcet, majetek);
    fireOkPostValidationResult(propName);
	}

  /**
   * The property being edited takes its new value from the argument because the record may still
   * hold the old one. Errors are reported on the placement date too, and it is marked OK only when
   * both start dates pass.
   */
  private void postValidateDatumy(final String validatedProperty, Calendar newCalendarValue, Majetek majetek) throws WSValidationException{
    Calendar datZacUcet = "datZacUcet".equals(validatedProperty) ? newCalendarValue : majetek.getDatZacUcet();
    String errorMessage = this.getErrorOnDatZacUcet(majetek, datZacUcet);
    if (errorMessage != null) {
      firePostValidationResult("datZar", WSValidationConstants.ERROR_SEVERITY, errorMessage);
      firePostValidationResult("datZacUcet", WSValidationConstants.ERROR_SEVERITY,
        errorMessage);
      throw new WSValidationException("datZacUcet", errorMessage);
    } else {
      firePostValidationResult("datZacUcet", WSValidationConstants.OK_SEVERITY);
    }

    Calendar datZacDan = "datZacDan".equals(validatedProperty) ? newCalendarValue : majetek.getDatZacDan();
    errorMessage = getErrorOnDatZacDan(majetek, datZacDan);
    if (errorMessage != null) {
      firePostValidationResult("datZar", WSValidationConstants.ERROR_SEVERITY, errorMessage);
      firePostValidationResult("datZacDan", WSValidationConstants.ERROR_SEVERITY,
        errorMessage);
      throw new WSValidationException("datZacDan", errorMessage);
    } else {
      firePostValidationResult("datZacDan", WSValidationConstants.OK_SEVERITY);
    }
    
    firePostValidationResult("datZar", WSValidationConstants.OK_SEVERITY);
  }

	/**
	 * Pri zmene data koupe doplni datum zarazeni (u odepisovaneho majetku jen
	 * neni-li vyplneno) a nastavi zacatky odpisu.
	 */
	public void postValDatKoupe(Majetek majetek, WSPropertyState oldPropertyState,
			WSPropertyState newPropertyState) throws WSValidationException {
  	final String propName = "datKoupe";

    // The old placement date is captured first so the datZar post-validation below gets both old
    // and new values.
    final Calendar datKoupe = newPropertyState.calendarValue();
    Calendar oldDatZar = majetek.getDatZar();

		// For a depreciable asset the purchase date fills only an empty placement date; for any
		// other asset it always replaces it. Start dates are then derived from the resulting
		// placement date.
		if(majetek.getDruhK() != null && !"druhMaj.neodepis".equals(majetek.getDruhK()) && majetek.getTypMajetku() != null
				&& majetek.getTypMajetku().isJeOdpis()) {
			if (majetek.getDatZar() == null) {
				majetek.setDatZar(datKoupe);
				this.postValidate("datZar", oldDatZar, datKoupe, majetek);
			}
		} else {
			majetek.setDatZar(datKoupe);
			this.postValidate("datZar", oldDatZar, datKoupe, majetek);
		}

    this.setZacatkyOdpisu(majetek, majetek.getDatZar());
    this.firePostValidationResult(propName, WSValidationConstants.OK_SEVERITY);
	}

	public void postValTypMajetku(Majetek majetek, WSPropertyState oldPropertyState,
			WSPropertyState newPropertyState) throws WSValidationException {
    final String propName = "typMajetku";

    // The kind copied from the type is post-validated as druhK, so every reset that a kind change
    // brings runs here too.
    final TypMaj typMajetku = (TypMaj) newPropertyState.getValue();
    final String oldDruh = majetek.getDruhK();
    majetek.setDruhK(typMajetku.getDruhK());
    this.postValidate("druhK", oldDruh, majetek.getDruhK(), majetek);

    // The type's accounts are copied only in an ucto project; the centre is always taken from the
    // type.
    if(getUctoProject().isUcto()) {
      majetek.setOdpisovyUcet(typMajetku.getOdpisovyUcet());
      majetek.setOpravnyUcet(typMajetku.getOpravnyUcet());
      majetek.setPrimarniUcet(typMajetku.getPrimarniUcet());
      majetek.setProtiUcetZarazeni(typMajetku.getProtiUcetZarazeni());
      majetek.setZustVyrazUcet(typMajetku.getZustVyrazUcet());
    }
    majetek.setStredisko(typMajetku.getStredisko());
    // zakazku prepisujeme jen pri zmene typu nebo pokud ji novy typ urcuje
    if (oldPropertyState.getValue() != null || typMajetku.getZakazka() != null) {
      majetek.setZakazka(typMajetku.getZakazka());
    }
    this.setZacatkyOdpisu(majetek, majetek.getDatZar());

    // A method that does not fit the kind is reported only as a warning here; the hard error comes
    // from validate.
    final String valMsg = validateZpusOdpK(majetek);
    if (valMsg != null) {
      this.firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, valMsg);
    } else {
      this.fireOkPostValidationResult(propName);
    }
	}


	/**
	 * Clearing dependent fields first means validateZpusOdpK sees the state the new method leaves.
	 */
	public void postValZpusOdpK(Majetek majetek, WSPropertyState olPropertyState,
			WSPropertyState newPropertyState) throws WSValidationException {
    final String propName = "zpusOdpK";

    resetStariTechZhodIfNotUsed(majetek);
    resetZvysZrychKIfNotUsed(majetek);
    resetSazba(majetek);

    final String valMsg = this.validateZpusOdpK(majetek);
    if (valMsg != null) {
      firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, valMsg);
    } else {
      fireOkPostValidationResult(propName);
    }
	}
  
  /**
   * Intangible long-term assets may not use straight-line or accelerated methods; the message is
   * returned rather than thrown so callers can report it at the severity they choose.
   */
  private String validateZpusOdpK(Majetek majetek) {
    if (isNehmotny(majetek.getDruhK()) && ("typOdp.rovn".equals(majetek.getZpusOdpK())
					|| "typOdp.zrych".equals(majetek.getZpusOdpK()))) {
      return getMessage("majetekNehmotnyChybnyZpusOdpK", "Pro zvolený typ majetku je vybrán chybný způsob odepisování.");
    }
    return null;
  }

	/**
	 * Static so it can be used without a BL; takes any object and is true only for the intangible
	 * long-term kind.
	 */
	public static boolean isNehmotny(Object value) {
	  return WSValidationUtil.equals(value, "druhMaj.nehmDl");
	}

	public void postValUctovatZar(Majetek majetek,
			WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException {
  	final String propName = "uctovatZar";

    // Marked dirty because saving runs zapracujUdalostZarazeni, which adds or removes the
    // placement event according to this flag.
    majetek.setDirty(true);
    this.fireOkPostValidationResult(propName);
	}

	public void postValStariPor(Majetek majetek,
			WSPropertyState oldPropertyState, WSPropertyState newPropertyState) {
  	final String propName = "stariPor";

    // Zero age means the asset is placed now, so placement is posted; a positive age means it was
    // already in use and placement is not posted.
    int stari = newPropertyState.intValue();
    if(stari == 0){ // zarazuje
      majetek.setUctovatZar(true);
    } else {        // zavadi
      majetek.setUctovatZar(false);
    }
    resetStariTechZhodIfNotUsed(majetek);
    // With a prior age the start dates equal the placement date; at zero age the improvement flag
    // is cleared, which validateStariPor would otherwise reject.
    if(stari > 0) {
      setZacatkyOdpisu(majetek, majetek.getDatZar());
    } else {
      majetek.setTechZhod(false);
    }
    this.fireOkPostValidationResult(propName);
	}

	public void postValNahrUcetOdpK(Majetek majetek,
			WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException {
  	final String propName = "nahrUcetOdpK";

		// Any option other than the monthly count drops the prescribed value and the different tax
		// price, since the price needs accounting write-offs.
		String nahrUcet = newPropertyState.stringValue();
		if (!WSValidationUtil.equals(nahrUcet, "nahrUcet.aPocMes")) {
			majetek.setPredpisUcetOdp(0);
			majetek.setRozdilnaCenaDanova(false);
			vyprazdniDanovouCenu(majetek);
		}
		vynulujSumDphUcetnichOdpisu(majetek, nahrUcet);
		srovnejUdalostiPodleUcetnichOdpisu(majetek, nahrUcet);
		fireOkPostValidationResult(propName);
	}

	/**
	 * Applied to every event of the asset; nothing changes when the option is the monthly count.
	 */
	public void vynulujSumDphUcetnichOdpisu(Majetek majetek, String nahrUcet) {
		if(!WSValidationUtil.equals(nahrUcet, "nahrUcet.aPocMes")) {
			for(Udalost u: majetek.getUdalosti()) {
				u.setSumDph(0);
			}
		}
	}

	/**
	 * A kind change resets everything that depends on it; start dates go first, so later resets
	 * see the current kind and placement date.
	 */
	public void postValDruhK(Majetek majetek,
			WSPropertyState oldPropertyState, WSPropertyState newPropertyState)
			throws WSValidationException {
		final String propName = "druhK";

    setZacatkyOdpisu(majetek, majetek.getDatZar());
    resetStariTechZhodIfNotUsed(majetek);
    resetZvysZrychKIfNotUsed(majetek);
    resetZpusOdp(majetek);
    resetSazba(majetek);
    resetNahrUcetOdp(majetek);
		resetRozdilnaCenaDanova(majetek);

    fireOkPostValidationResult(propName);
	}

	/**
	 * Clears the flag and the tax price only when the new kind no longer allows a different tax
	 * price.
	 */
	private void resetRozdilnaCenaDanova(Majetek majetek) {
		if (majetek.isRozdilnaCenaDanova() && !jeDruhProRozdilnouCenuDanovou(majetek)) {
			zhasniRozdilnouCenuDanovou(majetek);
		}
	}

	private boolean lzeUlozitRozdilnouCenuDanovou(Majetek majetek) {
		return jeDruhProRozdilnouCenuDanovou(majetek) && isNahrUcetniOdpisy(majetek);
	}

	/**
	 * Unlike lzeUlozitRozdilnouCenuDanovou this ignores the accounting write-off option, because
	 * switching the flag on sets that option itself.
	 */
	public boolean lzeZapnoutRozdilnouCenuDanovou(Majetek majetek) {
		return jeDruhProRozdilnouCenuDanovou(majetek) && !getProject().isDe();
	}

	private boolean jeDruhProRozdilnouCenuDanovou(Majetek majetek) {
		return "druhMaj.hmDl".equals(majetek.getDruhK()) && isOdepisovatelny(majetek);
	}

	/**
	 * Public entry to drop the different tax price whenever it could not be saved in the current
	 * state.
	 */
	public void srovnejRozdilnouCenuDanovou(Majetek majetek) {
		if (!lzeUlozitRozdilnouCenuDanovou(majetek)) {
			zhasniRozdilnouCenuDanovou(majetek);
		}
	}

	private void zhasniRozdilnouCenuDanovou(Majetek majetek) {
		majetek.setRozdilnaCenaDanova(false);
		vyprazdniDanovouCenu(majetek);
	}

	/**
	 * The improvement age is kept only for long-term, accelerated assets with a prior depreciation
	 * age; otherwise it is zeroed.
	 */
	private void resetStariTechZhodIfNotUsed(Majetek majetek) {
    boolean enabled = isDlouhodoby(majetek) && majetek.getStariPor() > 0 && isZrychleny(majetek);
    if(!enabled) majetek.setStariTechZhod(0);
	}

  /**
   * The first-year entry is used only for accelerated depreciation of long-term assets and is
   * cleared elsewhere.
   */
  private void resetZvysZrychKIfNotUsed(Majetek majetek) {
    if (!(isZrychleny(majetek) && isDlouhodoby(majetek))) {
      majetek.setZvysZrychK(null);
    }
  }

	/**
	 * A missing type counts as not depreciable here, so the method is cleared.
	 */
	private void resetZpusOdp(Majetek majetek) {
		if ("druhMaj.neodepis".equals(majetek.getDruhK()) || majetek.getTypMajetku() == null || !majetek.getTypMajetku().isJeOdpis()) {
			majetek.setZpusOdpK(null);
		}
	}

	/**
	 * Long-term assets keep their rate. Other assets keep it only when they are small, use the
	 * monthly method, and the rate itself is monthly; everything else loses it.
	 */
	private void resetSazba(Majetek majetek) {
		if (!isDlouhodoby(majetek) &&
				// ponecha sazbu v pripade drobneho odepisovaneho mesicniho majetku
			!(WSValidationUtil.equals(majetek.getDruhK(), "druhMaj.drobny") &&
					WSValidationUtil.equals(majetek.getZpusOdpK(), "typOdp.mesic") &&
					majetek.getSazba() != null &&
					WSValidationUtil.equals(majetek.getSazba().getTypOdpK(), "typOdp.mesic"))) {
      majetek.setSazba(null);
    }
  }

	/**
	 * Non-long-term assets get no option; intangible assets that cannot carry accounting
	 * write-offs are forced to "no". Events are updated only when the value actually changed.
	 */
	private void resetNahrUcetOdp(Majetek majetek) {
		String oldNahrUcetOdpK = majetek.getNahrUcetOdpK();
    if (!isDlouhodoby(majetek)) {
      majetek.setNahrUcetOdpK(null);
		} else if (this.isNehmotnyBezMoznostiUcetnich(majetek)) {
			majetek.setNahrUcetOdpK("nahrUcet.ne");
		}

		if (!WSValidationUtil.equals(oldNahrUcetOdpK, majetek.getNahrUcetOdpK())) {
			srovnejUdalostiPodleUcetnichOdpisu(majetek, majetek.getNahrUcetOdpK());
		}
	}

  /**
   * Prior-age assets start depreciating on the placement date itself (clones, so later edits do
   * not share one object). New assets start on the first day of the next month, e.g. placement on
   * the 15th gives the 1st of the following month. A persisted asset keeps start dates already
   * filled.
   */
  private void setZacatkyOdpisu(Majetek majetek, Calendar calendar) {
	  if (calendar != null && isOdepisovatelny(majetek)) {
      Calendar nextMonth = WSCalendarUtil.getStartOfNextMonth(calendar);
	    if (majetek.getStariPor() > 0) {
				majetek.setDatZacDan((Calendar) calendar.clone());
				majetek.setDatZacUcet((Calendar) calendar.clone());
      } else {
        if (majetek.isTransient() || majetek.getDatZacDan() == null) {
          majetek.setDatZacDan(nextMonth);
        }
        if (majetek.isTransient() || majetek.getDatZacUcet() == null) {
          majetek.setDatZacUcet((Calendar) nextMonth.clone());
        }
      }
    } else {
      majetek.setDatZacDan(null);
      majetek.setDatZacUcet(null);
    }
	}

  /**
   * Derived from the latest stored code and the validation setting for "kod"; a business failure
   * is logged and gives null, so callers keep whatever code the record had.
   */
  private String getNewKod() {
   try {
      String kod = getMajetekDao().selectLatestKod();
     WSValSetting vs = getValidationSetting("kod");
     return new WSKodUtil(INITIAL_CODE, vs).getNewKod(kod);
    } catch (WSBusinessException e) {
      LOG.error(e.getMessage(), e);
      return null;
    }
  }

	/**
	 * Returns the first event of the type in the set's iteration order, or null for a null or
	 * empty set.
	 */
	private Udalost getUdalost(Majetek majetek, String typ) {
		Set<Udalost> udalosti = majetek.getUdalosti();
		if (udalosti != null && !udalosti.isEmpty()) {
			for (Udalost udalost : udalosti) {
				if (WSValidationUtil.equals(udalost.getTypUdalostiK(), typ)) {
					return udalost;
				}
			}
		}
		return null;
	}

  public Majetek createNewMajetek(Doklad doklad) throws WSDaoLocalizedException {

    // Defaults run first, so the code, user and flags from initNewVoDefaults stay and the document
    // fields overwrite only name, price, dates and links.
    Majetek result = newVoInstance();
    initNewVoDefaults(result);
    result.setNazev(doklad.getPopis());

    BigDecimal cena = BigDecimal.ZERO;
    // Sums the base amounts of the document's non-cancelled items, skipping advance-deduction
    // items. BigDecimal avoids binary drift while adding: 100.10 and 200.20 give exactly 300.30
    // before conversion back to double.
    for (PolDokl polDokl: doklad.getNestornovanePolozkyDokladu()) {
      if ("typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK()) || "typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK()))
        continue;
      cena = cena.add(BigDecimal.valueOf(polDokl.getSumZkl()));
    }
    // A new asset has no prior depreciation, so both balances start at the full price.
    result.setCena(cena.doubleValue());
    result.setZustDan(cena.doubleValue());
    result.setZustUcet(cena.doubleValue());

    // pocitam celkovou castku a dam 1 maj
    result.setKusySoubor(1);

    // nastavime CIDPoriz na kod dokladu
    result.setCidPoriz(doklad.getKod());

    result.setDatKoupe(doklad.getDatVyst());
    result.setDatZar(doklad.getDatVyst());

    // Only a document from module "FAP" is linked as an invoice; the cast depends on that module
    // always holding DoklFak documents.
    if ("FAP".equals(doklad.getModul())) result.setDoklFak((DoklFak) doklad);
    result.setStredisko(doklad.getStredisko());
    result.setDodavatel(doklad.getFirma());
    result.setZakazka(doklad.getZakazka());

    result.setProtiUcetZarazeni(doklad.getProtiUcet());
    return result;
  }


  /**
   * Vypocte aktualni PC majetku.
   *
   * @param cena zadana cena majetku (nastavena pri evidenci)
   * @param udalosti evidovane udalosti obsazenelm zvysovani a snizovani aktualni ceny majetku
   * @return aktualni pc majetku (cena majetku po zohledneni zvysovani/snizovani )
   */
  public double calcAktualniCena(double cena, Set<Udalost> udalosti) {
    return calcAktualniCena(cena, udalosti, false, true);
  }

  public double calcAktualniCena(double cena, Set<Udalost> udalosti, boolean danove) {
    return calcAktualniCena(cena, udalosti, danove, false);
  }

	/**
	 * Starts from the price and walks events dated before the end of the current period. Technical
	 * improvement and price-change events add their base sum, partial disposal subtracts it.
	 * Example: price 1000, improvement 200, partial disposal 50 gives 1150. Outside an UctoProject
	 * the price is returned unchanged.
	 */
	@SuppressWarnings("Duplicates")
	private double calcAktualniCena(double cena, Set<Udalost> udalosti, boolean danove, boolean vcetneZauctovaneDanoveZmeny) {

    double result = cena;
		String variantaZmenaCeny = danove ? "typUdal.zmenaVstupniCenyDan" : "typUdal.zmenaVstupniCenyUcet";
    if (getProject() instanceof UctoProject) {
      Calendar uoPlatiDo = getUctoProject().getUcetniObdobi().getPlatiDoData();
      for (Udalost udalost : udalosti) {
        // jen udalosti pred koncem ucetniho obdobi
        if (udalost.getDatVyst().before(uoPlatiDo)) {
          if("typUdal.techZhod".equals(udalost.getTypUdalostiK())
							|| "typUdal.zmenaVstupniCeny".equals(udalost.getTypUdalostiK()) 
							|| variantaZmenaCeny.equals(udalost.getTypUdalostiK())
							|| vcetneZauctovaneDanoveZmeny && udalost.isUcetni()
								&& "typUdal.zmenaVstupniCenyDan".equals(udalost.getTypUdalostiK())) {
            result += udalost.getSumZkl();
          } else if("typUdal.casVyr".equals(udalost.getTypUdalostiK())) {
            result -= udalost.getSumZkl();
          }
        }
      }
    }
    return result;
	}

  /**
   * Vypocte rocni odpis
   *
   * @param danoveOdpisy evidovane danove odpisy
   */
  public double calcRokDanOdpis(Set<DanOdpis> danoveOdpisy) {
    Double result = 0d;
    if(getProject() instanceof  UctoProject) {
      Calendar uoPlatiOd = getUctoProject().getUcetniObdobi().getPlatiOdData();
      Calendar uoPlatiDo = getUctoProject().getUcetniObdobi().getPlatiDoData();
      for(DanOdpis odpis : danoveOdpisy) {
        if((odpis.getDatVyst().after(uoPlatiOd) || odpis.getDatVyst().equals(uoPlatiOd)) &&
                              (odpis.getDatVyst().before(uoPlatiDo) || odpis.getDatVyst().equals(uoPlatiDo)))
          result += odpis.getSumZkl();
      }
    }
    return result;
  }

  /**
   * Vypocte rocni odpis
   *
   * @param ucetniOdpisy evidovane ucetni odpisy
   */
  public double calcRokUcetOdpis(Set<UcetOdpis> ucetniOdpisy) {
    Double result = 0d;
    if(getProject() instanceof  UctoProject) {
      Calendar uoPlatiOd = getUctoProject().getUcetniObdobi().getPlatiOdData();
      Calendar uoPlatiDo = getUctoProject().getUcetniObdobi().getPlatiDoData();
      for(UcetOdpis odpis : ucetniOdpisy) {
        if((odpis.getDatVyst().after(uoPlatiOd) || odpis.getDatVyst().equals(uoPlatiOd)) &&
                              (odpis.getDatVyst().before(uoPlatiDo) || odpis.getDatVyst().equals(uoPlatiDo)))
          result += odpis.getSumZkl();
      }
    }
    return result;
  }

  /**
   * Vypocte celkove danove odpisy
   *
   * @param danoveOdpisy evidovane danove odpisy
   */
  public double calcSumDanOdpis(Set<DanOdpis> danoveOdpisy, double cena, double zustatekDanovy) {
    Double result = 0d;
    if(getProject() instanceof UctoProject){
      Calendar uoPlatiDo = getUctoProject().getUcetniObdobi().getPlatiDoData();
      for(DanOdpis odpis : danoveOdpisy){
        if(odpis.getDatVyst().before(uoPlatiDo) || odpis.getDatVyst().equals(uoPlatiDo))
          result += odpis.getSumZkl();
       }
    }
    result = result + cena - zustatekDanovy;
    return result;
  }

  /**
   * Vypocte celkove ucetni odpisy
   *
   * @param ucetniOdpisy evidovane ucetni odpisy
   */
  public double calcSumUcetOdpis(Set<UcetOdpis>ucetniOdpisy, double cena, double zustatekUcetni) {
     Double result = 0d;
    if(getProject()instanceof UctoProject) {
      Calendar uoPlatiDo = getUctoProject().getUcetniObdobi().getPlatiDoData();
      for(UcetOdpis odpis : ucetniOdpisy) {
        if(odpis.getDatVyst().before(uoPlatiDo) || odpis.getDatVyst().equals(uoPlatiDo))
          result += odpis.getSumZkl();
      }
    }
    result = result + cena - zustatekUcetni;
    return result;
  }

  /**
   * Vypocte aktualni zustatek danovy majetku
   *
   * @param udalosti evidovane udalosti obsazenelm zvysovani a snizovani celkoveho zustatku majetku
   * @param danoveOdpisy evidovane danove odpisy
   */
  public double calcZustatekDanovy(Set<Udalost> udalosti , Set<DanOdpis> danoveOdpisy, double cena, double zustatekDanovy) {
    return calcAktualniCena(cena, udalosti, true) - calcSumDanOdpis(danoveOdpisy, cena, zustatekDanovy);
  }

  /**
   * Vypocte aktualni zustatek ucetni majetku
   *
   * @param udalosti evidovane udalosti obsazenelm zvysovani a snizovani celkoveho zustatku majetku
   * @param ucetniOdpisy evidovane ucetni odpisy
   */
  public double calcZustatekUcetni(Set<Udalost> udalosti , Set<UcetOdpis>ucetniOdpisy, double cena, double zustatekUcetni) {
    return calcAktualniCena(cena, udalosti, false) - calcSumUcetOdpis(ucetniOdpisy, cena, zustatekUcetni);
  }


	/**
	 * Akce pro aktualizaci odpisu majetku po zmene ucetniho obdobi.
	 *
	 * @throws WSBusinessException
	 */
	public void aktualizujOdpisyMajetku( Calendar odData, Calendar doData, WSRunnableTask rTask) throws WSBusinessException {
		LOG.info("Spoustim aktualizace odpisu po zmene ucetniho obdobi.");
		
		// The current period is looked up by id among all periods so the generator gets the same
		// objects it receives in the list.
		List<UcetniObdobi> ucetniObdobiList =  ((UcetniObdobiBLImpl)getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID)).readAll();
		UcetniObdobi actUcetniObdobi = null;
		for(UcetniObdobi uo : ucetniObdobiList){
			if(getUctoProject().getUcetniObdobi().getId() == uo.getId()){
				actUcetniObdobi = uo;
				break;
			}
		}
		if(actUcetniObdobi == null){
			throw new IllegalStateException("Nenalezeno aktualni ucetni obdobi pro prepocitani majetku.");
		}
		
		// Works in pages of 200 assets from the offset start; the total count drives the progress
		// bar.
		int aktualizovanoMajetku = 0;
		int start = 0;
		int stranka = 200;

		long casZacatku = System.currentTimeMillis();
		int celkemMajetku = getMajetekDao().getRocniMajetkySDanOdpisyVObdobiCount(odData, doData).intValue();

		List<Majetek> majetkyDO = getMajetekDao().getRocniMajetkySDanOdpisyVObdobi(
			odData, doData,
			start, stranka);

		if (rTask != null) {
			rTask.setMaximum(celkemMajetku);
			rTask.setIndeterminate(false);
			odpisyProgressMessage = getMessage("aktualizaceOdpisuProgress", "Aktualizace odpisů majetku - %p / %p (%p záznamů / s, zbývající čas: %p)");
		}

		// The loop ends when a page comes back empty. Interruption is checked only between pages,
		// and the session is flushed after each page before the next offset is read.
		while(majetkyDO.size() > 0){
			for(Majetek majetek : majetkyDO){
				this.aktualizujOdpisyMajetku(majetek, odData, ucetniObdobiList, actUcetniObdobi);
				aktualizovanoMajetku++;
				updateProgressOdpisy(rTask, aktualizovanoMajetku, casZacatku, celkemMajetku);
			}
			if(rTask != null && rTask.isInterrupted()) throw new WSRunnableResultTask.Interrupted();

			start+=stranka;

			flushSession();
			majetkyDO = getMajetekDao().getRocniMajetkySDanOdpisyVObdobi(
				odData, doData,
				start, stranka);
			// The time estimate is refreshed once per page; progress messages in between reuse the
			// previous estimate.
			updateOdhadCasuOdpisy(aktualizovanoMajetku, casZacatku, celkemMajetku);
		}

		if (rTask != null) {
			rTask.setIndeterminate(true);
			rTask.setMessage(getMessage("aktualizaceOdpisuUkladani", "Ukládání aktualizovaných odpisů do databáze."));
		}

		LOG.info("Konec aktualizaci odpisu po zmene ucetniho obdobi. Aktualizovano ("+aktualizovanoMajetku+"/"+celkemMajetku+") majeteku.");
	}

	/**
	 * Akce pro aktualizaci odpisu majetku po zmene ucetniho obdobi
	 *
	 * @throws WSBusinessException
	 */
	public void aktualizujOdpisyMajetku(Majetek majetek, Calendar odData, List<UcetniObdobi> ucetniObdobiList, UcetniObdobi actUcetniObdobi) throws WSBusinessException {

		DanOdpisBLImpl danOdpisyBL = (DanOdpisBLImpl)getVoBL(UctoFormConstants.MAJ_DANODPISY_ID);
		IOdpisyGen generator = danOdpisyBL.getOdpisGenerator(majetek);
		if(generator == null) return;

		generator.setUcetniObdobi(ucetniObdobiList);
		generator.getOdpisyAdapter().setActUcetniObdobi(actUcetniObdobi);

		Set<Odpis> noveDanoveOdpisy = generator.pocitejOdpisy(majetek, odData, getProject().getUcetniObdobiPlatiOd(),	false, false, false, false);

		Set<DanOdpis> danOdpisy = new LinkedHashSet<DanOdpis>();
		for(Odpis odpis : noveDanoveOdpisy) {
			danOdpisy.add((DanOdpis) odpis);
		}

		majetek.getDanoveOdpisy().clear();
    majetek.getDanoveOdpisy().addAll(danOdpisy);
		update(majetek);
	}

	/**
	 * Shared between the page loop and progress messages; holds a placeholder until the first page
	 * finishes.
	 */
	private String odhadCasuOdpisy = "??:??:??";
	private String odpisyProgressMessage = "";

	/**
	 * Remaining time is remaining assets divided by the rate so far. Example: 200 of 1000 done in
	 * 10000 ms gives 800 / 0.02 = 40000 ms, shown as 00:00:40.
	 */
	private void updateOdhadCasuOdpisy(int aktualizovanoMajetku, long casZacatku, int pocetMajetku){
		long ubehlyCas = System.currentTimeMillis()-casZacatku;
		long odhadMs = Math.round((double)(pocetMajetku - aktualizovanoMajetku) / ((double)aktualizovanoMajetku/ubehlyCas) );
		odhadCasuOdpisy = DurationFormatUtils.formatDuration(odhadMs,"HH:mm:ss");
	}

	/**
	 * Elapsed time is at least one second, so the speed never divides by zero; does nothing
	 * without a task.
	 */
	private void updateProgressOdpisy(WSRunnableTask rTask, int aktualizovanoMajetku, long casZacatku, int pocetMajetku){
		if (rTask != null){

			long elapsedTime = (System.currentTimeMillis() - casZacatku) / 1000l;
			String rychlost = WSFormatUtil.format(aktualizovanoMajetku / ((float) Math.max(elapsedTime,1)),2);

			rTask.setProgress(aktualizovanoMajetku);
			rTask.setMessage(getBundle().createParametrizedMessage(odpisyProgressMessage, new Object[]{aktualizovanoMajetku, pocetMajetku, rychlost, odhadCasuOdpisy}));
		}
	}

	/**
	 * Metoda pro zauctovani polozek
	 *
	 * @param odData
	 * @param doData
	 */
	public void zauctujPolozkyMajetku(final Calendar odData, final Calendar doData) throws WSDaoException {
		// Both BLs come from the same session, and the date update for both write-off kinds runs
		// as one transaction task.
		final DanOdpisBLImpl danOdpisBL = (DanOdpisBLImpl) getVoBL(UctoFormConstants.MAJ_DANODPISY_ID);
    final UcetOdpisBLImpl ucetOdpisBLImpl = (UcetOdpisBLImpl) getVoBL(UctoFormConstants.MAJ_UCETODPISY_ID);

		doTask(new WSTransactionTask<Void>() {
			@Override
			public Void execute() throws WSDaoException {
				danOdpisBL.updateDatUcto(odData, doData, "datUcto");
				ucetOdpisBLImpl.updateDatUcto(odData, doData, "datUcto");
				return null;
			}
		});
	}

	/**
	 * Vygeneruje odpisy po migraci u dlouhodobeho a drobneho majetku s nenulovym
	 * zustatkem, ktery zatim nema zadne odpisy.
	 */
	public void generujOdpisyPoMigraci(WSRunnableTask runnableTask) throws WSDaoException, WSBusinessException {
		// Selects tangible, intangible long-term and small assets whose tax or accounting balance
		// is non-zero.
		WSFilter nnullZust = WSFilters.or(new WSFilter[]{
			WSFilters.ne("zustDan", 0d),
			WSFilters.ne("zustUcet", 0d)});
		WSFilter dlouhodoby = WSFilters.or(new WSFilter[]{
			WSFilters.eq("druhK", "druhMaj.hmDl"),
			WSFilters.eq("druhK", "druhMaj.nehmDl"),
			WSFilters.eq("druhK", "druhMaj.drobny")
			});
		WSFilter allFilter =  WSFilters.and(new WSFilter[]{nnullZust, dlouhodoby});
		WSBaseService baseService = null;
		try {
			// A base service is attached for the run and closed in finally, even when generation
			// fails.
			baseService = new WSBaseService(this);
			setBaseService(baseService);
			List<Majetek> majetky = readTO(allFilter);
			
			runnableTask.setIndeterminate(false);
			runnableTask.setMaximum(majetky.size());
			for (Majetek majetek : majetky) {
				String msg = getMessage("majetekGenPoMigraciStatus", "Generuji odpisy majetku: ");
				runnableTask.setProgress(runnableTask.getProgress() + 1);
				runnableTask.setProgressMessage(msg);
				// Generation starts from the earlier of the tax and accounting start dates. Assets
				// that already have write-offs of either kind are not regenerated, but every
				// selected asset is still saved.
				Calendar odData = majetek.getDatZacDan().before(majetek.getDatZacUcet()) ?
					majetek.getDatZacDan() :
					majetek.getDatZacUcet();
				if(majetek.getDanoveOdpisy().isEmpty() && majetek.getUcetniOdpisy().isEmpty()) {
					generujMajetek(majetek, odData, false, true, false, null);	
				}
				update(majetek);
			}
		} finally {
			if(baseService != null) {
				baseService.close();
			}
		}
	}

  @Override
  public ActionTask<Majetek> getActionTask(String actionName, Majetek vo) throws WSBusinessException, PaymentRequiredException {
    // The action validates first, so an invalid record throws before any write-off is touched;
    // generation then starts from the placement date with predDatum and full generation on.
    if (ACTION_GENERUJ_ODPISY.equals(actionName)) {
      ActionTask<Majetek> actionTask = new ActionTask<Majetek>() {
        @Override
        public void perform(Majetek vo) throws WSBusinessException {
          MajetekBLImpl.this.validate(vo);
          MajetekBLImpl.this.generujMajetek(vo, vo.getDatZar(), true, true, false, null);
        }
      };
      return actionTask;
    } else {
      return super.getActionTask(actionName, vo);
    }
  }

  /**
   * Formular 57007 pracuje i se zamcenymi obdobimi.
   */
  public boolean isIgnorovatZamcObd() {
    // Depends on the form this BL was opened for, so two BLs for the same data can differ in which
    // write-off BLs they use.
    return 57007 == getFormInfo().getId();
  }

  /**
   * Zda jde o nehmotny majetek v CZ legislative, u ktereho podle puvodniho data zarazeni
   * (vuci DAT_ODP_NEHM_MAJ_CZ) nelze vest ucetni odpisy.
   */
  public boolean isNehmotnyBezMoznostiUcetnich(Majetek majetek) {
    // A missing asset or placement date gives false. Otherwise it needs Czech legislation, the
    // intangible kind, and a comparison of the fixed cut-off with the original placement date,
    // falling back to the current date when that is null.
    if (majetek == null || majetek.getDatZar() == null) {
      return false;
    }
    return getUctoProject().isCeskaLegislativa() && isNehmotny(majetek.getDruhK()) && WSCalendarUtil
            .isAfterOrSameDay(DAT_ODP_NEHM_MAJ_CZ, WSUtils.defaultIfNull(majetek.getPuvZar(), WSCalendarUtil.getActualCalendar()));
  }

  /**
   * A missing type counts as not depreciable.
   */
  public boolean isOdepisovatelny(Majetek majetek) {
    return !"druhMaj.neodepis".equals(majetek.getDruhK()) && majetek.getTypMajetku() != null && majetek.getTypMajetku()
            .isJeOdpis();
  }

	public boolean isNahrUcetniOdpisy(Majetek majetek) {
		return WSValidationUtil.compareTo(majetek.getNahrUcetOdpK(), "nahrUcet.aPocMes");
	}

  public DateFilterUtil getDateFilterUtil() {
    return new DateFilterUtil(this);
  }

  protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
    return new MajetekFilterGroupsPreparer(this);
  }

	/**
	 * Promítne změnu nastavení účetních odpisů na majetku do nastavení účetních odpisů všech vložených událostí.
	 *
	 * @param majetek         Majetek.
	 * @param newNahrUcetOdpK nové nastavení účetních odpisů.
	 */
	public void srovnejUdalostiPodleUcetnichOdpisu(Majetek majetek, String newNahrUcetOdpK) {
		// Every event gets the new option, and the event BL then adjusts its tax input-price
		// changes to that option.
		UdalostBLImpl udalostBL = (UdalostBLImpl) getVoBL(UctoFormConstants.MAJ_UDALOSTI_ID);
		majetek.getUdalosti().forEach(u -> {
			u.setNahrUcetOdpK(newNahrUcetOdpK);
			udalostBL.srovnejUcetniZmenyVstupniCenyDan(u, newNahrUcetOdpK);
		});
	}

  /**
   * Builds the filter groups of the asset list: kind, type, placement year, and placement month
   * within the chosen year.
   */
  public class MajetekFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {
    private WSValueObjectBL voBL;

    public MajetekFilterGroupsPreparer(WSValueObjectBL voBL) {
      this.voBL = voBL;
    }

    public WSFilterGroups prepare() {

      WSFilterGroups fgroups = new WSFilterGroups(service);

      WSFilterGroup<Object> fgroup = createDruhMajetkuFilterGroup();
      fgroups.add(fgroup);

      fgroups.add("typMajetku", "filterTypMajetku", "filterTypMajetkuNeomezen");

      // date filters.
      addDateFilters(fgroups);

      return fgroups;
    }

    /**
     * Items are added in display order; the long-term item combines tangible and intangible, while
     * the others match a single kind.
     */
    protected WSFilterGroup<Object> createDruhMajetkuFilterGroup() {
      WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("druhK", getService());
      fgroup.setToolTipKey("filterDruhMajetku");
      fgroup.addNeomezenoItem("filterDruhMajetkuNeomezen");

      WSFilter itemFilter = WSFilters.eq("druhK", "druhMaj.drobny");
      fgroup.addItem("druhMaj.drobny", itemFilter, KeyType.DIAL);

      itemFilter = WSFilters.or(new WSFilter[]{
          WSFilters.eq("druhK", "druhMaj.hmDl"),
          WSFilters.eq("druhK", "druhMaj.nehmDl")
        });
      fgroup.addItem("majetek.dlouhodoby", itemFilter, KeyType.LABEL);

      itemFilter = WSFilters.eq("druhK", "druhMaj.hmDl");
      fgroup.addItem("druhMaj.hmDl", itemFilter, KeyType.DIAL);

      itemFilter = WSFilters.eq("druhK", "druhMaj.nehmDl");
      fgroup.addItem("druhMaj.nehmDl", itemFilter, KeyType.DIAL);

      itemFilter = WSFilters.eq("druhK", "druhMaj.neodepis");
      fgroup.addItem("druhMaj.neodepis", itemFilter, KeyType.DIAL);
      return fgroup;
    }

    /**
     * The year group is built first because its selected year limits the month group; -1 is passed
     * when no year is selected.
     */
    protected void addDateFilters(WSFilterGroups fgroups) {
      WSFilterGroup<Integer> rokFgroup = this.createRokFilterGroup();
      final int rok = (rokFgroup.getSelectedValue() != null ?  rokFgroup.getSelectedValue() : -1);
      fgroups.add(rokFgroup);

      WSFilterGroup<Object> fgroup = this.createObdobiFilterGroup(rok);
      fgroups.add(fgroup);
    }

    protected WSFilterGroup<Integer> createRokFilterGroup() {
      WSFilterGroup<Integer> fgroup = MajetekBLImpl.this.getDateFilterUtil().createRokPreparedFilter("datZar", false);
      fgroup.setToolTipKey("filterRokZarazeni");
      return fgroup;
    }

    /**
     * The month list is based on the placement date and shows up to 15 rows at once.
     */
    protected WSFilterGroup<Object> createObdobiFilterGroup(int year) {
      WSFilterGroup<Object> fgroup = MajetekBLImpl.this.getDateFilterUtil().createObdobiFilter(
        "datZar",
        voBL.getLabelText("filterMesicZarazeniNeomezen"),
        voBL.getLabelText("filterMesicZarazeni"),
        true,
        year);
      fgroup.setMaximumRowCount(15);
      return fgroup;
    }
  }

}

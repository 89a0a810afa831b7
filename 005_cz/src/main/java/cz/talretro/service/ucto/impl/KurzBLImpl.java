/*
 * Business logic for Kurz records of a Mena. It picks a module from the form id: one of three
 * fixed ids, or the standard module when none matches. The module sets the typKurzuK value, a
 * named property filter, resource key suffixes and the defaults for new records. findKurzByDatum
 * reads a Kurz through KurzDao; when import is on and the Kurz is missing or predcasny, it imports
 * through KurzImportHelper, rereads, and may push predbeznyDo ten minutes ahead. Validation
 * rejects a second record with the same mena and platiOdData, and in the Intrastat module a
 * platiOdData off day 1, firing results before throwing. The module checks read getFormInfo(), so
 * they depend on the info given to setFormInfo.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.WSApplicationRTException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSProjections.WSProjection;
import cz.talretro.dao.ucto.KurzDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.importer.KurzImportHelper;
import cz.talretro.service.mzdy.impl.MzdyParamBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kurz Business Logic
 *
 */
public class KurzBLImpl extends UctoBLImpl<Kurz> {

  /**
   * Records download and import failures and the outcome of each findKurzByDatum call.
   */
  private static final Logger LOG = LoggerFactory.getLogger(KurzBLImpl.class);

  private static final Class<Kurz> VO_CLAZZ = Kurz.class;

  /**
   * Gives the base class the Kurz class, so this instance handles Kurz records in the given
   * session manager.
   */
  public KurzBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager);
  }

  // ************************************************************************
  // XXX - odkryty abstractiony
  // ************************************************************************

  @SuppressWarnings("boxing")
  protected Set<String> createDefaultVisibleProperties() {
    // Hides typKurzuK from the base set of visible properties, because the module itself fills
    // that value in initNewVoDefaults and filters by it.
    Set<String> vp = super.createDefaultVisibleProperties();
    vp.remove("typKurzuK");
    return vp;
  }

  // ************************************************************************
  // modulove specifikace
  // ************************************************************************

  public boolean isStandardModul() {
    // Standard means none of the three form ids below matched; each check compares
    // getFormInfo().getId(), so the form info must already be set.
    return !isCenotvorbaModul() && !isIntrastatModul() && !isPreceneniModul();
  }

  public boolean isCenotvorbaModul() {
    return getFormInfo().getId() == 20008;
  }

  public boolean isIntrastatModul() {
    return getFormInfo().getId() == 21015;
  }

  public boolean isPreceneniModul() {
    return getFormInfo().getId() == 20019;
  }

  /**
   * Maps the current module to the typKurzuK code stored on new records and used in the module
   * filter; any other form id gets typKurzu.obecny.
   */
  public String getModulTypKurzu() {
    String typKurzuK;
    if (isCenotvorbaModul()) {
      typKurzuK = "typKurzu.cenotvorba";
    } else if (isIntrastatModul()) {
      typKurzuK = "typKurzu.intrastat";
    } else if (isPreceneniModul()) {
      typKurzuK = "typKurzu.preceneni";
    } else {
      typKurzuK = "typKurzu.obecny";
    }
    return typKurzuK;
  }

  /**
   * Builds an equality filter on typKurzuK for the current module and names it per module; the
   * standard module's filter is named dontLocalize.
   */
  public WSFilter getModulTypKurzuFilter() {
    WSFilter filter = WSFilters.eq("typKurzuK", getModulTypKurzu()); //NOI18N
    if (isCenotvorbaModul()) {
      filter.setName("filterKurzyCenotvorba"); //NOI18N
    } else if (isIntrastatModul()) {
      filter.setName("filterKurzyIntrastat"); //NOI18N
    } else if (isPreceneniModul()) {
      filter.setName("filterKurzyPreceneni"); //NOI18N
    } else {
      filter.setName("dontLocalize"); //NOI18N
    }
    return filter;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setFormInfo(WSFormInfo formInfo) {
    super.setFormInfo(formInfo);
    // A new form info can mean a new module, so the typKurzuK property filter is rebuilt each
    // time, after the base has stored the info.
    WSFilter filter = getModulTypKurzuFilter();
    putPropertyFilter("typKurzuK", filter); //NOI18N
  }

  @Override
  public String getEvidenceResourceKey() {
    // The module suffix gives each module its own resource keys.
    return appendResourceKey(super.getEvidenceResourceKey());
  }

  @Override
  public String getBeanResourceKey() {
    return appendResourceKey(super.getBeanResourceKey());
  }

  /**
   * Appends a $$ suffix per module, e.g. a base key K in the Intrastat module becomes
   * K$$cisKurzyIntr; the standard module keeps K unchanged.
   */
  @SuppressWarnings("BlockMarker")
  private String appendResourceKey(String key) {
    if (isCenotvorbaModul()) {
      key += "$$cisKurzyCen"; //NOI18N
    } else if (isIntrastatModul()) {
      key += "$$cisKurzyIntr"; //NOI18N
    } else if (isPreceneniModul()) {
      key += "$$cisKurzyPreceneni"; //NOI18N
    }
    return key;
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("MethodStartsWithUpperCase")
  public void initNewVoDefaults(Kurz kurz) throws WSDaoLocalizedException {
    // Base defaults come first, then typKurzuK is overwritten, so a new record always belongs to
    // the current module.
    super.initNewVoDefaults(kurz);
    String typKurzuK = getModulTypKurzu();
    kurz.setTypKurzuK(typKurzuK);

    // The start date is today, moved to day 1 of the month in the Intrastat module to match
    // testIntrastatPrvniDenMesice.
    Calendar platiOdData = WSCalendarUtil.getActualCalendar(true);
    if (isIntrastatModul()) {
      platiOdData.set(Calendar.DAY_OF_MONTH, 1);
    }
    // platnost noveho kurzu navazuje na posledni zadany kurz meny
    if (kurz.getMena() != null) {
      // When the Mena already has records in this module, the new one continues after the latest
      // platiOdData; if that lookup throws, the date set above is kept.
      try {
        Calendar maxPlatiOd = findMaxPlatiOd(kurz.getMena());
        if (maxPlatiOd != null) {
          if (isIntrastatModul()) {
            // Intrastat moves one month past the latest date, working on a clone so the Calendar
            // from findMaxPlatiOd is not changed; a latest date of the first of March gives the
            // first of April.
            platiOdData = (Calendar) maxPlatiOd.clone();
            platiOdData.set(Calendar.MONTH, platiOdData.get(Calendar.MONTH) + 1);
          } else {
            // Other modules take getRelativeCalendar with offset 1 from the latest date.
            platiOdData = WSCalendarUtil.getRelativeCalendar(maxPlatiOd, 1);
          }
        }
      } catch (Exception ex) {
      }
    }
    kurz.setPlatiOdData(platiOdData);
    // kurzMnozstvi comes from the Mena, or is 1 when there is no Mena.
    setKurzMnozstviFromMena(kurz, kurz.getMena());
  }

  public Kurz newVoInstance(Mena mena, double kurzValue, Calendar platiOd)
      throws WSDaoLocalizedException {

    Kurz kurz = newVoInstance();
    kurz.setMena(mena);
    initNewVoDefaults(kurz);
    kurz.setPlatiOdData(platiOd);
    kurz.setKurz(kurzValue);
    kurz.setKurzMnozstvi(mena.getKurzMnozstvi());

    return kurz;
  }

  @SuppressWarnings("unchecked")
  protected void initPropertiesActivityState() {
    boolean bCen = isCenotvorbaModul();
    // bRozsKurzy is a fixed false, so devNakup, devProdej, valNakup and valProdej are inactive in
    // every module, whatever bCen is.
    final boolean bRozsKurzy = false;

    // Alternating property names and their active flags, handed as one array to
    // putPropertiesActivityState.
    Object[] PROPERTIES_ACCESSIBILITY = {
      "id", true, //NOI18N
      "lastUpdate", true, //NOI18N
      "platiOdData", true, //NOI18N
      "kurz", true, //NOI18N
      "kurzMnozstvi", true, //NOI18N
      "predbeznyDo", true, //NOI18N
      "devNakup", !bCen && bRozsKurzy, //NOI18N
      "devProdej", !bCen && bRozsKurzy, //NOI18N
      "valNakup", !bCen && bRozsKurzy, //NOI18N
      "valProdej", !bCen && bRozsKurzy, //NOI18N
      "mena", true, //NOI18N
      "typKurzuK", true //NOI18N
    };
    putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
  }

  // ************************************************************************

  /**
   * Vrati maximalni datum, od ktereho je platny nejaky kurz.
   */
  public Calendar findMaxPlatiOd(Mena mena)
      throws WSDaoException {
    // A null Mena is rejected before any filter is built.
    if (mena == null) {
      throw new NullPointerException("Mena cannot be null"); //NOI18N
    }

    // Reads the maximum platiOdData only among this Mena's records of the current module, so other
    // modules' records do not move it; an empty result gives null.
    WSProjection projection = WSProjections.max("platiOdData");

    WSFilter filter = WSFilters.eq("mena", mena); //NOI18N
    WSFilter modulFilter = getModulTypKurzuFilter();
    filter =  WSFilters.and(filter, modulFilter);
    List rslt = read(projection, filter, null, false);
    Object maxObj = !rslt.isEmpty() ? rslt.get(0) : null;
    return (Calendar) maxObj;
  }

  /**
   * Vraci kurz pro danou menu platny k danemu datu a
   * ke kurzu je mozne zaridit hledani v databazi
   */
  public Kurz findKurzByDatum(Mena mena, Calendar date)
      throws KurzNotFoundException, WSDaoException {

    // Defaults: earlier records are allowed, import is on only in the standard module, and the
    // Mena's settings are ignored only on the preceneni form id.
    return findKurzByDatum(mena, date, true, isStandardModul() && !isPreceneniModul(), isKurzyProPreceneni());
  }

  /**
   * @param bAllowKurzBeforeDate defaultni true. pokud neni kurz pro dane datum
   * nacte nejblizsi
   * @param bImportKurz zda se ma importovat v pripade
   * nezpracovaneho kurzu
   */
  public Kurz findKurzByDatum(Mena mena, Calendar date, boolean bAllowKurzBeforeDate, boolean bImportKurz)
      throws KurzNotFoundException, WSDaoException {

    // Same as the full variant, with bIgnorujNastaveniMeny derived from the form id.
    return findKurzByDatum(mena, date, bAllowKurzBeforeDate, bImportKurz, isKurzyProPreceneni());
  }

  private boolean isKurzyProPreceneni() {
    // Compares getFormId() with CIS_KURZY_PRECEN_ID, unlike the module checks, which use
    // getFormInfo().getId().
    return (getFormId() == UctoFormConstants.CIS_KURZY_PRECEN_ID);
  }

  /**
   * Vraci kurz pro danou menu platny k danemu datu a
   * ke kurzu je mozne zaridit hledani v databazi a nacitani z internetu
   *
   * @param bAllowKurzBeforeDate defaultni true. pokud neni kurz pro dane datum
   * nacte nejblizsi
   * @param bImportKurz zda se ma importovat v pripade
   * nezpracovaneho kurzu
   * @param bIgnorujNastaveniMeny - true - staahe kurz pro zadane datum,
   * false - stahne podle zpusobu ze zaloky Nastaveni kurzu v master
   */
  public Kurz findKurzByDatum(Mena mena, Calendar date, boolean bAllowKurzBeforeDate, boolean bImportKurz,
      boolean bIgnorujNastaveniMeny)
      throws KurzNotFoundException, WSDaoException {

    // In the Cenotvorba and Intrastat modules, a request to import is a caller error, not a
    // missing Kurz.
    if (bImportKurz && !isStandardModul() && !isPreceneniModul()) {
      throw new IllegalArgumentException(
          "Pro modul " + getModulTypKurzu() + " neni import kurzu podporovan."); //NOI18N
    }

    // nelze stahovat kurz pro menu, ktera ho nikdy nestahuji
    bImportKurz &= !"zpusobStahKurz.nikdy".equalsIgnoreCase(mena.getZpusobStahKurzK());

    // One KurzDao serves the first read and every reread below.
    KurzDao kurzDao = new KurzDao(getDao());

    // The date is queried as given when the Mena's settings are ignored; otherwise
    // prepareDateForKurz shifts it per zpusobStahKurzK. The predcasny checks still use the
    // original date.
    final Calendar selectDate = bIgnorujNastaveniMeny ? date : prepareDateForKurz(date, mena);
    Kurz kurz = kurzDao.selectKurz(mena, selectDate, bAllowKurzBeforeDate, getModulTypKurzu());

    boolean bThrowException = false;

    // && binds tighter than ||, so this branch runs when import is off, or when a Kurz was found
    // that is not predcasny; a missing or predcasny Kurz with import on goes to the download
    // branch.
    if (kurz != null && !isKurzPredcasny(kurz, date) || !bImportKurz) {
      // A found Kurz with import on still passes through zpracujKurz, which may download when its
      // platiOdData does not fit the Mena's download period; with import off, the Kurz or null is
      // returned as read.
      if (kurz != null && bImportKurz) {
        kurz = zpracujKurz(mena, date, kurz, bAllowKurzBeforeDate, bImportKurz, bIgnorujNastaveniMeny);
      }
    } else {
      // pokud neni nalezen nebo je predcasny, pokusim se stahnout novy
      try {
        // bIgnorujNastaveniMeny selects a daily import for exactly the requested date; otherwise
        // importujKurzy follows the Mena's settings and the mzdy parameters.
        MzdyParamBLImpl mzdyParamBL = (MzdyParamBLImpl) getVoBL(UctoFormConstants.PER_MZDY_PARAM_ID);
        if (bIgnorujNastaveniMeny) {
          KurzImportHelper.importujDenniKurz(getProject(), mena, date, getFormId());
        } else {
          KurzImportHelper.importujKurzy(getProject(), mena, date, mzdyParamBL);
        }
      } catch (IOException ex) {
        LOG.warn("findKurzByDatum(" + toLogString(mena, WSFormatUtil.formatToShortDate(date), bAllowKurzBeforeDate, bImportKurz) + "): io error.", ex); //NOI18N
        // An IO failure does not stop the flow: the Kurz is still reread, and the exception is
        // raised afterwards so it can carry the reread record.
        bThrowException = true;
      } catch (WSBusinessException | WSApplicationRTException ex) {
        LOG.warn("findKurzByDatum(" + toLogString(mena, WSFormatUtil.formatToShortDate(date), bAllowKurzBeforeDate, bImportKurz) + "): business error.", ex); //NOI18N
        // A business failure with no earlier Kurz ends the lookup as WSDaoException; with an
        // earlier Kurz the flow continues as for an IO failure.
        if (kurz == null) {
          // bez puvodniho kurzu neni co vratit
          throw new WSDaoException(ex);
        } else {
          bThrowException = true;
        }
      }

      // puvodni kurz se uvolni ze session, aby se nacetl znovu
      if (kurz != null) {
        // Evicting before the reread makes the select return the row as stored after the import,
        // not the object cached in the session.
        evict(kurz);
      }

      // nactu znovu po importu kurzu
      kurz = kurzDao.selectKurz(mena, selectDate, bAllowKurzBeforeDate, getModulTypKurzu());

      // Pokud bude nalezen predcasny kurz, tak ho odlozim
      if (postponeKurz(kurz, date)) {
        // A reread Kurz that is still predcasny had its predbeznyDo moved ten minutes ahead in
        // another session, so it is evicted and read again to return the stored value.
        evict(kurz);

        // znovu nacist
        kurz = kurzDao.selectKurz(mena, selectDate, bAllowKurzBeforeDate, getModulTypKurzu());
      }
    }

    // A download failure is reported even when a Kurz was found; KurzNotDownloadedException keeps
    // that Kurz, possibly null, for callers that can fall back on it.
    if (bThrowException) {
      throw new KurzNotDownloadedException(mena, date, kurz);
    }

    // Once all paths are done, a null result becomes KurzNotFoundException.
    if (kurz == null) {
      LOG.warn("findKurzByDatum({}, {}, {}, {}) - nepodarilo se nacist kurz", //NOI18N
          mena, WSFormatUtil.formatToShortDate(date), bAllowKurzBeforeDate, bImportKurz);
      throw new KurzNotFoundException(mena, date);
    } else {
      LOG.info("findKurzByDatum({}, {}, {}, {}) - kurz byl uspesne stazen ({})", mena, //NOI18N
          WSFormatUtil.formatToShortDate(date), bAllowKurzBeforeDate, bImportKurz, kurz);
    }
    return kurz;
  }

  /**
   * Odlozim kurz, pokud se odlozeni povedlo, vracim true, jinak false.
   */
  private boolean postponeKurz(Kurz vo, Calendar date) {
    // Only a predcasny Kurz is postponed; the new predbeznyDo is the current time to the minute
    // plus ten minutes, e.g. 14:05 gives 14:15.
    if (vo != null && isKurzPredcasny(vo, date)) {
      Calendar odlozitDo = WSCalendarUtil.getActualCalendarTimeInMinutes();
      odlozitDo.add(Calendar.MINUTE, 10);

      // The change is saved through a separate WSBaseService for the same form and project, closed
      // by try-with-resources. The record is reloaded there by id; a missing record or a business
      // failure gives false.
      try (WSBaseService bs = new WSBaseService(getFormId(), null, getProject())) {
        KurzBLImpl kurzBL = (KurzBLImpl) bs.getMasterVoBL();
        Kurz kurz = kurzBL.findByPk(vo.getId());
        if (kurz != null) {
          kurz.setPredbeznyDo(odlozitDo);
          kurzBL.update(kurz);
          return true;
        }
      } catch (WSBusinessException | WSApplicationRTException ex) {
        LOG.warn("postponeKurz(" + toLogString(vo, WSFormatUtil.formatToShortDate(date)) + "): odklad se nepodarilo ulozit.", ex); //NOI18N
      }
    }
    return false;
  }

  /**
   * Sets the given values where they are not null and clears predbeznyDo, which ends the predbezny
   * state; it calls no update, so the caller must store the Kurz.
   */
  public void updatePredcasnyKurz(Kurz vo, Double newKurz, Double newMnozstvi) throws WSDaoException {
    if (newKurz != null) {
      vo.setKurz(newKurz);
    }

    if (newMnozstvi != null) {
      vo.setKurzMnozstvi(newMnozstvi);
    }

    vo.setPredbeznyDo(null);
  }

  /**
   * Je-li kurz predbezny, vraci true;
   */
  public boolean isKurzPredbezny(Kurz kurz, Calendar datum) {
    // Without predbeznyDo a Kurz is never predbezny. With it, a platiOdData in the future makes it
    // predbezny; otherwise it is predbezny when the Nastaveni valid at datum has denniKurzK equal
    // to denniKurz.aktualniDenPrubezne. A failed Nastaveni read is logged and counts as not
    // predbezny.
    if (kurz.getPredbeznyDo() == null) {
      return false;
    } else if (kurz.getPlatiOdData() != null && kurz.getPlatiOdData().after(WSCalendarUtil.getActualCalendar())) {
      // kurz platny v budoucnosti je vzdy predbezny
      return true;
    } else {
      try {
        Nastaveni nastaveni = (Nastaveni) getProject().getNastaveniAPI(datum);
        return "denniKurz.aktualniDenPrubezne".equals(nastaveni.getDenniKurzK()); //NOI18N
      } catch (WSBusinessException ex) {
        String errMsg = getMessage("chybneNacteniNastaveni", //NOI18N
            "Při načítání nastavení došlo k chybě."); //NOI18N
        LOG.warn(errMsg, ex);
        return false;
      }
    }
  }

  private boolean isKurzPredcasny(Kurz kurz, Calendar datum) {
    // Predcasny means predbezny with predbeznyDo already past: predbeznyDo 10:00 checked at 10:05
    // is predcasny. After postponeKurz, the same Kurz is not predcasny for ten minutes.
    return isKurzPredbezny(kurz, datum) && kurz.getPredbeznyDo().before(WSCalendarUtil.getActualCalendarTimeInMinutes());
  }

  private String toLogString(Object... parameters) {
    // Joins the arguments with String.valueOf, so null arguments print as null.
    return Arrays.stream(parameters).map(String::valueOf).collect(Collectors.joining(", ")); //NOI18N
  }

  /**
   * Zpracovani kurzu podle nastaveni meny. Stazeni kurzu, pokud nebyl
   * v databazi nalezen: denne, mesicne, rocne.
   *
   */
  protected Kurz zpracujKurz(Mena mena, Calendar date, Kurz kurz,
      boolean bAllowKurzBeforeDate, boolean bImportKurz, boolean bIgnorujNastaveniMeny)
      throws WSDaoException, KurzNotDownloadedException {

    // With import off, the Kurz passes through unchanged.
    if (!bImportKurz) {
      return kurz;
    }

    boolean bThrowException = false;
    KurzDao kurzDao = new KurzDao(getDao());
    MzdyParamBLImpl mzdyParamBL = (MzdyParamBLImpl) getVoBL(UctoFormConstants.PER_MZDY_PARAM_ID);

    // Daily path, taken when the settings are ignored or the Mena downloads denne; it downloads
    // only when platiOdData differs from the requested date.
    if (bIgnorujNastaveniMeny || "zpusobStahKurz.denne".equals(mena.getZpusobStahKurzK())) {
      // kurz neplati presne pro pozadovane datum
      if (!kurz.getPlatiOdData().equals(date)) {
        try {
          if (bIgnorujNastaveniMeny) {
            KurzImportHelper.importujDenniKurz(getProject(), mena, date, getFormId());
          } else {
            KurzImportHelper.importujKurzy(getProject(), mena, date, mzdyParamBL);
          }
        } catch (IOException ex) {
          LOG.warn("zpracujKurz(" + toLogString(mena, date, kurz, bAllowKurzBeforeDate, bImportKurz) + "): io error.", ex); //NOI18N
          bThrowException = true;
        } catch (WSBusinessException ex) {
          LOG.warn("zpracujKurz(" + toLogString(mena, date, kurz, bAllowKurzBeforeDate, bImportKurz) + "): business error.", ex); //NOI18N
          throw new KurzNotDownloadedException(mena, date, kurz);
        }

        // nactu znovu po importu kurzu
        kurz = kurzDao.selectKurz(mena, prepareDateForKurz(date, mena), bAllowKurzBeforeDate, getModulTypKurzu());
      }
    } else if ("zpusobStahKurz.mesicne".equals(mena.getZpusobStahKurzK())
        || "zpusobStahKurz.rocne".equals(mena.getZpusobStahKurzK())) {
      // For mesicne and rocne, prepareDate gives the date on which a record of the current period
      // starts; a Kurz already starting on that date is returned without a download.
      Calendar datumStazeni = KurzImportHelper.prepareDate(date, mena.getZpusobStahKurzK(), getUctoProject().getNastaveni(date), mzdyParamBL);
      // kurz nebyl v databazi nebo je pro jiny mesic/rok
      if (kurz.getPlatiOdData().equals(datumStazeni)) {
        return kurz;
      }

      try {
        KurzImportHelper.importujKurzy(getProject(), mena, date, mzdyParamBL);
      } catch (IOException ex) {
        LOG.warn("zpracujKurz(" + toLogString(mena, date, kurz, bAllowKurzBeforeDate, bImportKurz) + "): io error.", ex); //NOI18N
        bThrowException = true;
      } catch (WSBusinessException ex) {
        LOG.warn("zpracujKurz(" + toLogString(mena, date, kurz, bAllowKurzBeforeDate, bImportKurz) + "): business error.", ex); //NOI18N
        throw new WSDaoException(ex);
      }
      // nactu znovu po importu kurzu
      kurz = kurzDao.selectKurz(mena, prepareDateForKurz(date, mena), bAllowKurzBeforeDate, getModulTypKurzu());
    }

    // Any other zpusobStahKurzK skips both paths, and the Kurz is returned as found.
    if (bThrowException) {
      throw new KurzNotDownloadedException(mena, date, kurz);
    }
    return kurz;
  }

  private void setKurzMnozstviFromMena(Kurz kurz, Mena mena) {
    // A missing Mena falls back to an amount of 1.
    double mnozstvi = mena != null ? mena.getKurzMnozstvi() : 1;
    kurz.setKurzMnozstvi(mnozstvi);
  }

  public List<Mena> findChybejiciMenyKurzuProIntrastat(Calendar monthYear, boolean vyloucitNeucetni,
      double hraniceMaleHodnoty) throws WSDaoLocalizedException {
    KurzDao kurzDao = new KurzDao(getDao());
    // The DAO query gets the home Mena id and the Stat id from the Nastaveni valid for monthYear,
    // plus the project's legislation code; DAO errors are logged and rethrown with a localized
    // message.
    Nastaveni nastav = getUctoProject().getNastaveni(monthYear);
    try {
      return kurzDao.findChybejiciMenyKurzuProIntrastat(monthYear, nastav.getMena().getId(),
          nastav.getStat().getId(), getUctoProject().getStatLegislativaKod(),
          vyloucitNeucetni, getUctoProject(), hraniceMaleHodnoty);
    } catch (WSDaoException exc) {
      LOG.error(exc.getMessage(), exc);
      String errMsg = getMessage("intrastatChybaPriOvereniKurzu", //NOI18N
          "Při ověřování existence kurzů pro Intrastat nastala chyba."); //NOI18N
      throw new WSDaoLocalizedException(errMsg, exc);
    }
  }

  private void testUnikatnostKurzu(String pvPropName,
      Kurz kurz, Mena mena, Calendar platiOdData, boolean fireVm, boolean firePvm)
      throws WSValidationException {

    // Starts as OK with no message. A duplicate raises it to ERROR, and so does a failed lookup,
    // which supplies the exception's localized text.
    String msg = null;
    int severity = WSValidationConstants.OK_SEVERITY;

    try {
      msg = getUnikatnostKurzuError(kurz, mena, platiOdData);
      if (msg != null) {
        severity = WSValidationConstants.ERROR_SEVERITY;
      }
    } catch (WSDaoLocalizedException ex) {
      msg = ex.getLocalizedMessage();
      severity = WSValidationConstants.ERROR_SEVERITY;
    }

    // fireVm reports on mena and platiOdData as validation results, firePvm as post-validation
    // results; both fields get the same outcome because uniqueness depends on the pair.
    if (fireVm) {
      fireValidationResult("mena", severity, msg); //NOI18N
      fireValidationResult("platiOdData", severity, msg); //NOI18N
    }

    if (firePvm) {
      firePostValidationResult("mena", severity, msg); //NOI18N
      firePostValidationResult("platiOdData", severity, msg); //NOI18N
    }

    // The callbacks fire first and the exception follows, so the message is reported even though
    // validation stops.
    if (severity == WSValidationConstants.ERROR_SEVERITY) {
      throw new WSValidationException(pvPropName, msg);
    }
  }

  private String getUnikatnostKurzuError(Kurz kurz, Mena mena, Calendar platiOdData)
      throws WSDaoLocalizedException {

    // A missing mena or platiOdData skips the check and counts as unique.
    if ((mena != null) && (platiOdData != null)) {
      List<WSFilter> filters = new ArrayList<>();
      // A stored Kurz excludes its own id, so saving it again does not count it against itself; a
      // new Kurz is compared with all matching rows.
      if (kurz.isPersistent()) {
        filters.add(WSFilters.ne("id", kurz.getId())); //NOI18N
      }
      filters.add(WSFilters.eq("mena", mena)); //NOI18N
      filters.add(WSFilters.eq("platiOdData", platiOdData)); //NOI18N

      WSFilter filter = WSFilters.and(filters.toArray(new WSFilter[filters.size()]));

      try {
        // Any count above zero is a duplicate. A DAO failure becomes a WSDaoLocalizedException,
        // which testUnikatnostKurzu turns into an error result.
        int count = readRowCount(filter);
        if (count > 0) {
          String msg = getMessage("kurzTestUniqueNotUnique", //NOI18N
              "Kurz platný pro den %p byl již zadán dříve.", //NOI18N
              WSFormatUtil.formatToShortDate(platiOdData));
          return msg;
        }
      } catch (WSDaoException ex) {
        String msg = getMessage("kurzTestUniqueChyba", //NOI18N
            "Ověření unikátnosti kurzu pro den %p selhalo.", //NOI18N
            WSFormatUtil.formatToShortDate(platiOdData));
        throw new WSDaoLocalizedException(msg, ex);
      }
    }

    return null;
  }

  private void testIntrastatPrvniDenMesice(Calendar platiOdData, boolean firePvm) throws WSValidationException {
    // Only the Intrastat module requires day 1 of the month.
    if (!isIntrastatModul()) {
      return;
    }

    String msg = null;
    int severity = WSValidationConstants.OK_SEVERITY;

    if (platiOdData.get(Calendar.DAY_OF_MONTH) != 1) {
      msg = getMessage("kurzTestIntrastatPrvniDen", //NOI18N
          "Kurz pro Intrastat musí být platný od prvního dne v měsíci."); //NOI18N
      severity = WSValidationConstants.ERROR_SEVERITY;
    }

    // Fires a single kind of result, post-validation when firePvm is set and a plain validation
    // result otherwise; validate passes false.
    if (firePvm) {
      firePostValidationResult("platiOdData", severity, msg); //NOI18N
    } else {
      fireValidationResult("platiOdData", severity, msg); //NOI18N
    }

    if (severity == WSValidationConstants.ERROR_SEVERITY) {
      throw new WSValidationException("platiOdData", msg); //NOI18N
    }
  }

  public Set<Mena> getMenyProChybejiciKurzy(Collection<Mena> meny, Calendar datum) {
    // Every Mena starts as missing and is removed once a Kurz is found, with earlier records
    // disallowed and no import. Lookup failures leave the Mena in the set, and duplicate Mena
    // entries collapse into one.
    Set<Mena> missingMeny = new HashSet<>(meny);
    for (Mena mena : meny) {
      try {
        Kurz kurz = findKurzByDatum(mena, datum, false, false);
        if (kurz != null) {
          missingMeny.remove(mena);
        }
      } catch (KurzNotFoundException | WSDaoException e) {
      }
    }
    return missingMeny;
  }

  // ************************************************************************
  // abstrakce
  // ************************************************************************
  @SuppressWarnings("ConstantConditions")
  @Override
  public void validate(Kurz kurz)
      throws WSValidationException, WSDaoException {
    // Base validation runs first. The uniqueness test throws on a duplicate before the Intrastat
    // day check runs, and that check is skipped when platiOdData is null.
    super.validate(kurz);

    validateUnikatnostKurzu(kurz);
    if (kurz.getPlatiOdData() != null) {
      testIntrastatPrvniDenMesice(kurz.getPlatiOdData(), false);
    }
  }

  public void validateUnikatnostKurzu(Kurz kurz) throws WSValidationException {
    // Reports on mena and platiOdData as validation results and throws against mena.
    testUnikatnostKurzu("mena", kurz, kurz.getMena(), kurz.getPlatiOdData(), true, false); //NOI18N
  }

  public void postValMena(Kurz kurz,
      WSPropertyState oldPropState, WSPropertyState newPropState)
      throws WSValidationException {

    final String propName = "mena"; //NOI18N
    // The new Mena is not yet on the Kurz, so it is passed explicitly with the current
    // platiOdData; kurzMnozstvi is reset from it before the check.
    Mena newMena = (Mena) newPropState.getValue();

    // pokud je zvolena jina mena, tak se i zmeni kurz mnozstvi
    setKurzMnozstviFromMena(kurz, newMena);

    // provedu test unikatnosti kurzu pro mnou zvolene datum a menu
    testUnikatnostKurzu(propName, kurz, newMena, kurz.getPlatiOdData(), false, true);

    // Reached only when the uniqueness test did not throw.
    fireOkPostValidationResult(propName);
  }

  public void postValPlatiOdData(Kurz kurz,
      WSPropertyState oldPropState, WSPropertyState newPropState)
      throws WSValidationException {

    final String propName = "platiOdData"; //NOI18N
    // Mirrors postValMena, using the new date and the current Mena; kurzMnozstvi is left
    // unchanged.
    Calendar newPlatiOdData = newPropState.calendarValue();

    // provedu test unikatnosti kurzu pro mnou zvolene datum a menu
    testUnikatnostKurzu(propName, kurz, kurz.getMena(), newPlatiOdData, false, true);

    fireOkPostValidationResult(propName);
  }

  /**
   * Inner, non-static class, so getMessage can use the enclosing instance's localized messages.
   * With a Mena and a date the message is formatted; the String constructor falls back to the base
   * message.
   */
  public class KurzNotFoundException extends WSBusinessException {

    protected Mena mena;
    protected Calendar date;

    public KurzNotFoundException(Mena mena, Calendar date) {
      this.mena = mena;
      this.date = date;
    }

    public KurzNotFoundException(String message) {
      super(message);
    }

    @Override
    public String getMessage() {
      if ((mena != null) && (date != null)) {
        String msg = KurzBLImpl.this.getMessage("kurzProMenuKeDniNotFound", //NOI18N
            "Není zadán kurz pro měnu %p platný k datu %p.", //NOI18N
            mena.getKod(), WSFormatUtil.formatToShortDate(date));
        return msg;
      }
      return super.getMessage();
    }
  }

  /**
   * Adds the Kurz found before the failed download, which may be null, and uses its own message
   * key for the same Mena and date.
   */
  public class KurzNotDownloadedException extends KurzNotFoundException {

    protected Kurz kurz;

    public KurzNotDownloadedException(Mena mena, Calendar date, Kurz kurz) {
      super(mena, date);
      this.kurz = kurz;
    }

    @Override
    public String getMessage() {
      if ((mena != null) && (date != null)) {
        String msg = KurzBLImpl.this.getMessage("kurzProMenuKeDniNotDownloaded", //NOI18N
            "Kurz pro měnu %p platný k datu %p se nepodařilo stáhnout.", //NOI18N
            mena.getKod(), WSFormatUtil.formatToShortDate(date));
        return msg;
      }
      return super.getMessage();
    }

    public Kurz getKurz() {
      return kurz;
    }
  }

  public Calendar prepareDateForKurz(Calendar datum, Mena mena) throws WSDaoException {
    // Creates a temporary MzdyParamBLImpl through WSBLFactory, closed after use.
    // KurzImportHelper.prepareDate then shifts datum per the Mena's zpusobStahKurzK and the
    // Nastaveni valid at datum.
    try (MzdyParamBLImpl mzdyParamBL = (MzdyParamBLImpl) WSBLFactory.createBL(UctoFormConstants.PER_MZDY_PARAM_ID, getUctoProject())) {
      return KurzImportHelper.prepareDate(datum, mena.getZpusobStahKurzK(), getUctoProject().getNastaveni(datum), mzdyParamBL);
    }
  }
}

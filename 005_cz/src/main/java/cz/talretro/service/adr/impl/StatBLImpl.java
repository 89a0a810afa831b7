package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL stat.
 */
public class StatBLImpl extends RokCiselnikBLImpl<Stat> {

  private final static Logger LOG = LoggerFactory.getLogger(StatBLImpl.class);

  private final static Class<Stat> VO_CLAZZ = Stat.class;

  public StatBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager);
  }

  @Override
  public UctoAccessor<Stat> createAccessor() {
    return new StatAccessor(this);
  }

  /**
   * Kontroluje formát mezinárodní telefonní předvolby.
   * 
   * @param s
   * @param oldPropState
   * @param newPropState
   * @throws WSValidationException
   */
  public void postValTelPredvolba(Stat s,
      WSPropertyState oldPropState, WSPropertyState newPropState)
          throws WSValidationException {
    // An empty prefix is accepted. Only a non-empty value has to pass the country calling code
    // check, which per the message is a plus followed by one to four digits.
    final String propName = "telPredvolba";

    String newTelPredvolba = newPropState.stringValue();
    oldPropState.stringValue();

    if (!WSValidationUtil.isEmpty(newTelPredvolba)
        && !WSValidationUtil.isValidCountryCallingCode(newTelPredvolba)) {
      final String msg = getMessage("statSpatnyFormatPredvolby",
          "Špatný formát mezinárodní tel. předvolby (+ následované 1 až 4 čísly).");
      firePostValidationResult("telPredvolba", WSValidationConstants.ERROR_SEVERITY, msg);
    }

    fireOkPostValidationResult(propName);
  }

  @Override
  public String getEvidenceResourceKey() {
    String resKey = super.getEvidenceResourceKey();
    // Only form 20020 gets the "$$statDph" suffix on its resource key. Every other form uses the
    // inherited key unchanged.
    if (getFormInfo().getId() == 20020) {
      resKey = resKey + "$$statDph";
    }
    return resKey;
  }

  /**
   * Pokud není vyplněn kód země pro DPH, nastaví jej podle nového kódu země.
   * 
   * @param s VO
   * @param oldPropState stará hodnota
   * @param newPropState nová hodnota
   * @throws WSValidationException
   */
  @Override
  public void postValKod$$Enhanced(Stat s,
      WSPropertyState oldPropState, WSPropertyState newPropState)
          throws WSValidationException {
    final String propName = "kod";

    // kodDph is copied from kod only while it is empty. Once it is filled, later changes of kod no
    // longer touch it, and a differently entered VAT code is kept.
    if (WSValidationUtil.isEmpty(s.getKodDph())) {
      String newKod = newPropState.stringValue();
      s.setKodDph(newKod);
    }

    fireOkPostValidationResult(propName);
  }

  @Override
  public void validate(Stat s) throws WSValidationException, WSDaoException {
    // Inherited checks run first, and a failure there throws before the prefix is checked.
    super.validate(s);

    // This is the same rule as postValTelPredvolba. Here an invalid prefix stops the save by
    // throwing, not only by a post-validation message.
    if (!WSValidationUtil.isEmpty(s.getTelPredvolba()) && !WSValidationUtil
        .isValidCountryCallingCode(s.getTelPredvolba())) {
      final String msg = getMessage("statSpatnyFormatPredvolby",
          "Špatný formát mezinárodní tel. předvolby (+ následované 1 až 4 čísly).");
      fireValidationResult("telPredvolba", WSValidationConstants.ERROR_SEVERITY, msg);
      throw new WSValidationException("telPredvolba", msg);
    }

  }

  @Override
  protected Set<String> createDefaultLicenseRestrictedProperties() {

    Set<String> set = super.createDefaultLicenseRestrictedProperties();

    // vatId is restricted only when multiple VAT registrations are not supported. While
    // testColumnsSaveToXml is set, this restriction is skipped entirely.
    if (!WSUIUtil.testColumnsSaveToXml) {
      if (!getUctoProject().isViceRegistraciDphSupported()) {
        set.add("vatId");
      }
    }
    // pokud není v licenci moss, ani nemůžu editovat VAT ID MOSS
    boolean bMoss = getUctoProject().isMossSupported()
        && getUctoProject().isSlovenskaLegislativa();
    // vatIdMoss stays editable only when MOSS is supported together with Slovak legislation. Any
    // other combination restricts it.
    if (!bMoss) {
      set.add("vatIdMoss");
    }

    return set;
  }

  /**
   * Najde státy, které mají vyplněno pole Identifikační číslo v EU pro DPH.
   * 
   * @return státy s vyplněným VAT ID
   */
  public List<Stat> findStatySVatId() throws WSDaoException {
    return readTO(filterStatySVatId());
  }

  /**
   * 
   * @return Seznam stringů - id VO typu Stat
   */
  public List<String> findStatyRegDphId() throws WSDaoException {

    // Ids are returned as decimal strings, e.g. a state with id 7 becomes "7". The order follows
    // the iteration order of the set.
    Set<Stat> statyRegDph = getUctoProject().getStatyDph();

    List<String> statyRegDphId = new ArrayList<>();
    for (Stat s : statyRegDph) {
      statyRegDphId.add(Integer.toString(s.getId()));
    }

    return statyRegDphId;
  }

  public WSFilters.WSFilter filterStatySVatId() throws WSDaoException {
    // Both conditions are needed so that neither a null vatId nor an empty string counts as
    // filled.
    return WSFilters.and(
        WSFilters.isNotNull("vatId"),
        WSFilters.ne("vatId", ""));
  }

  public List<Stat> findStatyEu() throws WSDaoException {
    return readTO(filterStatyEu());
  }

  /**
   * Najde ostatní státy EU bez tuzemska.
   * 
   * @return seznam států
   */
  public List<Stat> findStatyEuBezTuzemska() throws WSDaoException {

    WSFilters.WSFilter filter = filterStatyEu();
    Nastaveni nastaveni = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
    // Without settings for the current date the domestic state is unknown, so every EU state is
    // returned, including the domestic one.
    if (nastaveni != null) {
      WSFilters.WSFilter filterBez = WSFilters.and(filter, WSFilters.ne("id", nastaveni.getStatLegislativa().getId()));
      return readTO(filterBez);
    } else {
      return readTO(filter);
    }
  }

  public WSFilters.WSFilter filterStatyEu() throws WSDaoException {
    final WSFilters.WSFilter clenEuFilter = WSFilters.eq("clenEu", true);

    // 2020 a předešlé - navíc včetně GB
    if (getUctoProject().getUcetniObdobiPlatiOd().get(Calendar.YEAR) <= 2020) {
      return WSFilters.or(clenEuFilter, WSFilters.eq("kodDph", "GB"));
    }

    return clenEuFilter;
  }

  /**
   * Vrátí státy povolené pro výběr, seřazené podle názvu.
   * 
   * @return seznam
   * @throws WSDaoException
   */
  public List<Stat> getOmezeneStatyDph(boolean isPrijem) throws WSDaoException {
    List<Stat> vyslStaty = readTO(filterOmezeneStatyDph(isPrijem));
    // Sorts the read list in place: by Czech name, falling back to id.
    vyslStaty.sort(getStatComparator());
    return vyslStaty;
  }

  /**
   * Filtr států povolených pro výběr podle nastavení od aktuálního data.
   * 
   * @return povolené státy
   * @throws WSDaoException
   */
  public WSFilters.WSFilter filterOmezeneStatyDph(boolean isPrijem) throws WSDaoException {
    List<Nastaveni> nastaveniList = getUctoProject().getAllNastaveniFrom(
        WSCalendarUtil.getActualCalendar(), getSessionManager());
    return filterOmezeneStatyDphFromDate(nastaveniList, isPrijem);
  }

  /**
   * Uses only the single settings valid at the given date. The overload above instead combines all
   * settings from today onward.
   */
  public WSFilters.WSFilter filterOmezeneStatyDph(Calendar datumNastaveni, boolean isPrijem) throws WSDaoException {
    List<Nastaveni> nastaveni = Collections
        .singletonList(getUctoProject().getNastaveni(datumNastaveni));
    return filterOmezeneStatyDphFromDate(nastaveni, isPrijem);
  }

  /**
   * 
   * @param nastaveniList
   *          nastavení od právě aktuálního
   * @param isPrijem
   * @return filtr povolených států, null pokud se výběr neomezuje
   * @throws WSDaoException
   */
  private WSFilters.WSFilter filterOmezeneStatyDphFromDate(List<Nastaveni> nastaveniList, boolean isPrijem)
      throws WSDaoException {

    // Each flag is true as soon as any settings entry in the list matches, e.g. one entry as VAT
    // payer is enough.
    boolean isNekdyPlatce = nastaveniList.stream().anyMatch(Nastaveni::isPlatceDph);
    boolean isPrijemANekdyMossOrOss = isPrijem && nastaveniList.stream().anyMatch(Nastaveni::isMossOrOss);

    // pokud nikdy nejsem platce, jsou dovolené jen státy této legislativy
    if (!isNekdyPlatce) {
      return getFilterStatLegislativy();
    }

    // pokud některé nastavení neomezuje výběr státu,
    // tak se neomezuje žádný stát
    if (nastaveniList.stream().anyMatch(nastaveni -> !nastaveni.isOmezovatVyberStatu())) {
      // null means the choice is not restricted at all, so callers must read it as "all states".
      return null;
    }

    // dovolené budou staty s vatid + stát legislativy
    WSFilters.WSFilter omezeneStaty = WSFilters.or(filterStatySVatId(), getFilterStatLegislativy());

    // u příjmu a někdy MOSS/OSS jsou dovoleny i ostatní státy EU
    if (isPrijemANekdyMossOrOss) {
      omezeneStaty = WSFilters.or(omezeneStaty, filterStatyEu());
    }

    return omezeneStaty;
  }

  private WSFilters.WSFilter getFilterStatLegislativy() throws WSDaoException {
    // Always uses the legislation state valid now, even when the filter was asked for another
    // date.
    return WSFilters.eq("id",
        getUctoProject().getStatLegislativa(Calendar.getInstance()).getId());
  }

  /**
   * comparator pro řazení podle názvu, není-li název vyplněn tak podle id
   * 
   * @return porovnávací funkce
   */
  public static Comparator<Stat> getStatComparator() {
    return (a, b) -> {
      // Names are compared only when both are non-null. Otherwise, or when the Czech comparator
      // throws ParseException, the order falls back to id.
      if (ObjectUtils.allNotNull(a.getNazev(), b.getNazev())) {
        try {
          WSStringUtils.CzechComparator czechComparator = new WSStringUtils.CzechComparator();
          return czechComparator.compare(a.getNazev(), b.getNazev());
        } catch (ParseException ex) {
          LOG.warn("Could not compare.", ex);
        }
      }
      return Integer.compare(a.getId(), b.getId());
    };
  }

  /**
   * porovná 2 {@link Stat} bez ohledu na verzi, chybějící stát nahradí
   * státem legislativy
   * 
   * @param statA
   * @param statB
   * @return true, pokud jsou stejné až na verzi
   */
  public boolean equalsIgnoreVerWithDefault(Stat statA, Stat statB) {
    // A null on either side is replaced by the legislation state from read-only settings. As a
    // result, null equals the legislation state, and two nulls are equal.
    if (statA == null) {
      statA = getUctoProject().getNastaveniReadOnly().getStatLegislativa();
    }
    if (statB == null) {
      statB = getUctoProject().getNastaveniReadOnly().getStatLegislativa();
    }
    return Stat.equalsIgnoreVersion(statA, statB);
  }

}

/*
 * Shared business logic for a payment linked through inputDocument to a DoklFak, with each
 * concrete subclass supplying the form id of that document. A HotovostniUhradaHelper built over
 * the document's DoklFakBLImpl supplies the allowed pokladna and typDokl lists, the defaults and
 * the rules for each rezimK mode. These lists narrow lookup filters and the offered rezimK values,
 * and naplnVychoziHodnoty fills defaults from them. The validation and post-validation hooks reuse
 * the same mode rule and remaining-balance calculation. Without an inputDocument, filtering,
 * defaults and mode checks fall back to the superclass or do nothing.
 */
package cz.talretro.service.ucto.uhrada.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.uhrada.HotovostniUhradaHelper;
import cz.talretro.service.ucto.impl.SluzbaBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.uhrada.HotovostniUhradaDokladu;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Abstraktni vrstva pro sluzby hotovostnich uhrad v ramci UCTO projektu. Sdruzuje a nastavuje vspolne chovani pro
 * konkretni sluzby (HU pohledavek, HU zavazku, HU fak. vydanych, HU fak. prijatych).
 */
public abstract class HotovostniUhradaDokladuBLImpl<T extends HotovostniUhradaDokladu> extends SluzbaBLImpl<T> {

  /**
   * Relation properties for which this class returns its own fixed form id; isFormIdSupported
   * checks membership here.
   */
  private static final Set<String> POKLADNI_VAZBY = Set.of("pokladna", "typDokl", "rada");

  /**
   * Form id of the document type behind inputDocument; it serves both as that property's lookup
   * form and as the key doklFakBL uses to fetch the DoklFakBLImpl.
   */
  private final int inputDocumentFormId;

  public HotovostniUhradaDokladuBLImpl(Class<T> voClazz, WSSessionManager sessionManager, int inputDocumentFormId) {
    super(voClazz, sessionManager);
    this.inputDocumentFormId = inputDocumentFormId;
  }

  @Override
  public WSValueObjectAccessor<T> createAccessor() {
    return new HotovostniUhradaDokladuAccessor<>(this);
  }

  @Override
  public void initNewVoDefaults(T uhrada) throws WSDaoLocalizedException {
    super.initNewVoDefaults(uhrada);
    uhrada.setRezimK("rezimHotovUhr.vychozi");
  }

  @Override
  public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
    // inputDocument maps to the subclass-supplied id and the three POKLADNI_VAZBY entries to fixed
    // ids; any other name is left to the superclass.
    switch (fkPropName) {
      case "inputDocument":
        return inputDocumentFormId;
      case "pokladna":
        return 14020;
      case "typDokl":
        return 14001;
      case "rada":
        return 14006;
      default:
        return super.getFkPropertyFormId(fkPropName);
    }
  }

  @Override
  public boolean isFormIdSupported(String propertyName) {
    // Must stay in step with getFkPropertyFormId, so that every name answered there with an own id
    // is reported as supported here.
    if ("inputDocument".equals(propertyName) || POKLADNI_VAZBY.contains(propertyName)) {
      return true;
    }

    return super.isFormIdSupported(propertyName);
  }

  @Override
  public WSFilters.WSFilter getFilterForProperty(String propertyName, T uhrada) throws WSBusinessException {
    // The superclass filter is always kept; the document-based restriction is only ANDed on top of
    // it.
    WSFilters.WSFilter propertyFilter = super.getFilterForProperty(propertyName, uhrada);

    DoklFak doklad = uhrada.getInputDocument();
    if (doklad == null) {
      return propertyFilter;
    }

    WSFilters.WSFilter newFilter = null;

    if ("pokladna".equals(propertyName)) {
      newFilter = filterPodleId(helper().pokladnyProHotovostniUhradu(doklad));

    } else if ("typDokl".equals(propertyName)) {
      newFilter = filterPodleId(helper().typyDokladuProHotovostniUhradu(doklad));
    }

    // newFilter stays null for properties other than pokladna and typDokl, and andSkipNulls is
    // relied on to pass the superclass filter through in that case.
    return WSFilters.andSkipNulls(propertyFilter, newFilter);
  }

  @Override
  public List<WSLokCiselnik> readImportableLokCiselnikValues(String propertyName, String lokCiselnikName, T uhrada)
      throws WSDaoException {
    List<WSLokCiselnik> hodnoty = super.readImportableLokCiselnikValues(propertyName, lokCiselnikName, uhrada);

    // Only the rezimK lookup is narrowed, and only once a document is set, because isRezimPovolen
    // reads that document.
    if (!"rezimK".equals(propertyName) || uhrada == null || uhrada.getInputDocument() == null) {
      return hodnoty;
    }

    // Each offered code is kept only if isRezimPovolen accepts it, so the list matches what
    // validateRezim later accepts.
    return hodnoty.stream().filter(hodnota -> isRezimPovolen(uhrada, hodnota.getKod())).collect(Collectors.toList());
  }

  /**
   * Prefills the payment from its inputDocument: the default pokladna and typDokl are used only if
   * they appear among the helper's offers, the amount is the remaining balance and the date is the
   * current calendar; does nothing without a document.
   */
  public void naplnVychoziHodnoty(T uhrada) throws WSBusinessException {
    DoklFak doklad = uhrada.getInputDocument();
    if (doklad == null) {
      return;
    }

    HotovostniUhradaHelper helper = helper();
    uhrada.setPokladna(zNabidky(helper.vychoziPokladnaProHotovostniUhradu(), helper.pokladnyProHotovostniUhradu(doklad)));

    List<TypDokl> typy = helper.typyDokladuProHotovostniUhradu(doklad);
    TypDokl typ = zNabidky(helper.vychoziTypDokladuProHotovostniUhradu(), typy);
    // With no usable default, a single offered type is chosen automatically; e.g. offers [A] with
    // a default outside them give A, while offers [A, B] give null.
    uhrada.setTypDokl(typ == null && typy.size() == 1 ? typy.get(0) : typ);

    uhrada.setCastka(zbyvaUhradit(doklad));
    uhrada.setDatumUhrady(WSCalendarUtil.getActualCalendar());
  }

  public void validateNeuhrazeno(T uhrada) throws WSValidationException {
    DoklFak doklad = uhrada.getInputDocument();
    // Rejects a payment against a document whose stavUhrK is stavUhr.uhrazeno and reports the
    // error on inputDocument.
    if (doklad != null && "stavUhr.uhrazeno".equals(doklad.getStavUhrK())) {
      throw new WSValidationException("inputDocument",
          getMessage("doklFakFakturaUhrazena", "Faktura je již uhrazena."));
    }
  }

  public void validateRezim(T uhrada) throws WSValidationException {
    // Skips the check until both document and mode are set, since isRezimPovolen needs the
    // document.
    if (uhrada.getInputDocument() == null || uhrada.getRezimK() == null) {
      return;
    }

    if (!isRezimPovolen(uhrada, uhrada.getRezimK())) {
      throw new WSValidationException("rezimK",
          getMessage("hotovUhrRezimNelze", "Zvolený režim úhrady nelze pro tento doklad použít."));
    }
  }

  public DoklFakBLImpl doklFakBL() {
    // Looks up the business object registered for the input-document form and casts it, so that
    // form id must belong to a DoklFakBLImpl or the cast fails.
    return (DoklFakBLImpl) getVoBL(inputDocumentFormId);
  }

  public void postValRezimK(T uhrada, WSPropertyState oldPropState, WSPropertyState newPropState) {
    DoklFak doklad = uhrada.getInputDocument();

    // Entering or leaving full-payment mode resets the amount to the remaining balance, since it
    // cannot be edited in that mode.
    if (doklad != null && ("rezimHotovUhr.uplnaUhrada".equals(oldPropState.stringValue())
        || "rezimHotovUhr.uplnaUhrada".equals(newPropState.stringValue()))) {
      uhrada.setCastka(zbyvaUhradit(doklad));
    }
    // Reports success for rezimK in every case, whether or not the amount was reset.
    fireOkPostValidationResult("rezimK");
  }

  /**
   * This and the following hooks only report success for their property.
   */
  public void postValInputDocument(T uhrada, WSPropertyState oldPropState, WSPropertyState newPropState) {
    fireOkPostValidationResult("inputDocument");
  }

  public void postValPokladna(T uhrada, WSPropertyState oldPropState, WSPropertyState newPropState) {
    fireOkPostValidationResult("pokladna");
  }

  public void postValTypDokl(T uhrada, WSPropertyState oldPropState, WSPropertyState newPropState) {
    fireOkPostValidationResult("typDokl");
  }

  public void postValCastka(T uhrada, WSPropertyState oldPropState, WSPropertyState newPropState) {
    fireOkPostValidationResult("castka");
  }

  /**
   * A new helper is built on each call; no helper instance is kept between calls.
   */
  private HotovostniUhradaHelper helper() {
    return new HotovostniUhradaHelper(doklFakBL());
  }

  /**
   * Decides whether a mode code may be used for the payment's document; requires a non-null
   * inputDocument.
   */
  private boolean isRezimPovolen(T uhrada, String rezim) {
    DoklFak doklad = uhrada.getInputDocument();
    boolean ciziMena = doklFakBL().isCiziMena(doklad);
    switch (rezim) {
      case "rezimHotovUhr.uplnaUhrada":
        // Full payment needs isCiziMena to be false for the document and, once typDokl is chosen,
        // the helper's rounding for the remaining balance must be enabled; without typDokl only
        // the currency condition applies.
        return !ciziMena && (uhrada.getTypDokl() == null
            || helper().getZaokrouhleni(doklad, uhrada.getTypDokl(), false, zbyvaUhradit(doklad)).isEnabled());
      case "rezimHotovUhr.rozdilZauctovat":
        // rozdilZauctovat is decided entirely by the helper's isZbytekZauctovat.
        return helper().isZbytekZauctovat(ciziMena, doklad);
      default:
        // Any other code, including rezimHotovUhr.vychozi set for new records, is always allowed.
        return true;
    }
  }

  private double zbyvaUhradit(DoklFak doklad) {
    // e.g. if getZbyvaUhraditMen is 40 and getZbyvaUhradit is 1000, a document for which
    // isCiziMena holds yields 40, any other yields 1000.
    return doklFakBL().isCiziMena(doklad) ? doklad.getZbyvaUhraditMen() : doklad.getZbyvaUhradit();
  }

  private static <U extends WSValueObject> U zNabidky(U vychozi, List<U> nabidka) {
    // Returns the default only if some offered value equals it ignoring version, else null; an
    // empty offer list always gives null.
    return nabidka.stream().anyMatch(nabizena -> WSValueObject.equalsIgnoreVersion(nabizena, vychozi)) ? vychozi : null;
  }

  private static WSFilters.WSFilter filterPodleId(List<? extends WSIdable> nabidka) {
    // An empty offer list becomes an isNull condition on id instead of an empty in-list.
    if (nabidka.isEmpty()) {
      return WSFilters.isNull("id");
    }
    // Otherwise the lookup is limited to the ids of the offered records.
    return WSFilters.in("id", nabidka.stream().map(WSIdable::getId).toArray());
  }

}

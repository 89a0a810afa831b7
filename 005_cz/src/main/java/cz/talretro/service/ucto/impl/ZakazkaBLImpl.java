/*
 * Business logic for orders: creating them from a document or a contract, reacting to edited
 * fields, deciding which orders may still change, and preparing views and filters. Post-validation
 * handlers keep dependent fields consistent: profit from rozsah and costs, code from name, and
 * responsible user and centre from the order type. Each handler that completes reports an OK
 * result for its property. Whether finished orders are locked depends on the
 * ZAKAZKY_FILTROVAT_HOTOVE parameter. The finished status kinds from StavZakazkyBLImpl feed both
 * the lock check and the not-finished filter.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSBeanCopyUtil;
import cz.talretro.util.WSKodUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.ucto.StavZakazky;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypZakazky;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL prací s zakázkami.
 */
public class ZakazkaBLImpl extends RokCiselnikBLImpl<Zakazka> implements PrilohableBL, UdalostableBL {

  private static final Logger LOG = LoggerFactory.getLogger(ZakazkaBLImpl.class);

  private static final Class<Zakazka> VO_CLAZZ = Zakazka.class;

  /**
   * @param sessionManager správce sessions
   */
  public ZakazkaBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager);
  }

  @Override
  public UctoAccessor<Zakazka> createAccessor() {
    // Returns the accessor that locks ziskPredpoklad and ties datZaruky to zaruka.
    return new ZakazkaAccessor(this);
  }

  @Override
  public void setProject(WSProject project) {
    super.setProject(project);
    // Only the not-finished order form gets the stavZakazky property filter, and it is registered
    // after super.setProject has run.
    if (UctoFormConstants.CIS_ZAK_NEHOTOV_ID == getFormId()) {
      putPropertyFilter("stavZakazky", filterOdemceneStavy());
    }
  }

  protected void initProjectionsForGui() {
    // For just the two form ids tested here, the DAO gets a status support that projects the
    // master view columns plus the firm's nazev through the firma association; other forms leave
    // the DAO as it is.
    if (20002 == getFormInfo().getId()
        || 20003 == getFormInfo().getId()) {
      WSStatusSupport ss = new WSStatusSupport(getVoClass());
      ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
      ss.putAssociationProjection("firma", new String[] {"nazev"});
      getDao().setStatusSupport(ss);
    }
  }

  @Override
  public List<String> getViewMasterProjectionProperties() {
    List<String> list = super.getViewMasterProjectionProperties();
    // štítky jsou virtuální vlastnost, plní se ve fillViewVoVirtualProperties
    list.remove("stitky");
    return list;
  }

  @Override
  protected Set<String> createViewVirtualProperties() {
    Set<String> set = super.createViewVirtualProperties();
    set.add("stitky");
    return set;
  }

  @Override
  public void fillViewVoVirtualProperties(WSViewVo viewVo) {
    super.fillViewVoVirtualProperties(viewVo);

    // The row's whole Zakazka is read under the _this key, so this needs the view row to carry it;
    // its stitky are copied into the virtual column.
    Zakazka zak = (Zakazka) viewVo.getValue("_this");
    viewVo.setValue("stitky", zak.getStitky());
  }

  @Override
  protected Set<String> createDefaultLicenseRestrictedProperties() {
    Set<String> set = super.createDefaultLicenseRestrictedProperties();

    // ZODPOVEDNA OSOBA
    boolean bZodpovednaOsoba = getUctoProject().isZodpovednaOsobaSupported();
    // Properties added here become license-restricted: zodpPrac and kontaktOsoba without
    // responsible-person support, and splatDny without advanced activities.
    if (!bZodpovednaOsoba) {
      set.add("zodpPrac");
      set.add("kontaktOsoba");
    }

    // SPLATDNY
    boolean bPokrocileAktivity = getUctoProject().isPokrocileAktivitySupported();
    if (!bPokrocileAktivity) {
      set.add("splatDny");
    }

    return set;
  }

  public Zakazka createZakazkaFromDoklad(Doklad src) throws WSDaoException {
    Zakazka zak = newVoInstance();
    // Defaults are applied first, so the source values set below overwrite them.
    initNewVoDefaults(zak);

    // The database is asked for a code unique in this order table, starting from the document's
    // code with "/" as separator; the first element of the returned list is the code.
    @SuppressWarnings("rawtypes")
    List list =
        callStoredProcedure("generateUniqueKod", new Object[]{src.getKod(), getDao().getTableName(), "/"});
    String kod = (String) list.get(0);
    zak.setKod(kod);
    String nazev = src.getPopis();
    // The name falls back from the document description to the firm's name to the code just
    // generated. For example, a document with no description and no firm gives the order its own
    // kod as name.
    if (nazev == null) {
      nazev = src.getFirma() != null ? src.getFirma().getNazev() : zak.getKod();
    }
    zak.setNazev(nazev);
    zak.setDatZahaj(src.getDatVyst());
    zak.setStredisko(src.getStredisko());
    zak.setFirma(src.getFirma());
    zak.setPopis(src.getPopis());
    zak.setPoznam(src.getPoznam());

    // kopirovani volitelne dalsich udaju
    ParamProvider pp = getUctoProject().getParamProvider();
    String value = pp.getStringValue(ParamConstants.Parameter.KOPIROVANI_Z_OBP_DO_AUTO_ZAKAZKY);
    // The parameter value lists extra properties to copy from the document. A blank value skips
    // the copy; otherwise it runs last, so the listed properties override the values set above.
    if (!WSValidationUtil.isBlank(value)) {
      WSBeanCopyUtil.copyValuesFromVOToVO(src, zak, value);
    }

    return zak;
  }

  /**
   * Works like createZakazkaFromDoklad but from a contract: names are copied via copyNazvy, the
   * start date comes from smlouvaOd, and there is no parameter-driven extra copy.
   */
  public Zakazka createZakazkaFromSmlouva(Smlouva src) throws WSDaoException {
    Zakazka zak = newVoInstance();
    initNewVoDefaults(zak);

    @SuppressWarnings("rawtypes")
    List list =
        callStoredProcedure("generateUniqueKod", new Object[]{src.getKod(), getDao().getTableName(), "/"});
    String kod = (String) list.get(0);
    zak.setKod(kod);
    WSValueObjectUtils.copyNazvy(src, zak);

    zak.setDatZahaj(src.getSmlouvaOd());
    zak.setStredisko(src.getStredisko());
    zak.setFirma(src.getFirma());
    zak.setPopis(src.getPopis());
    zak.setPoznam(src.getPoznam());

    return zak;
  }

  public void postValTypZakazky(Zakazka zak, WSPropertyState oldPropState,
      WSPropertyState newPropState) throws WSValidationException {
    String propName = "typZakazky";
    TypZakazky newTypZakazky = (TypZakazky) newPropState.getValue();
    TypZakazky oldTypZakazky = (TypZakazky) oldPropState.getValue();

    // PREPOCTENI UZIVATELE ZAKAZKY
    Uzivatel newZodpPrac = newTypZakazky != null ? newTypZakazky.getZodpPrac() : null;
    Uzivatel oldZodpPrac = oldTypZakazky != null ? oldTypZakazky.getZodpPrac() : null;
    // The user is replaced only if the order has none or still holds the old type's default, so a
    // manual choice survives. Example: with old default A and new default B, an order holding A
    // gets B, while an order holding C keeps C. A new type without a default yields the current
    // project user.
    if ((zak.getZodpPrac() == null) || Uzivatel.equals(oldZodpPrac, zak.getZodpPrac())) {
      zak.setZodpPrac(newZodpPrac != null ? newZodpPrac : getUctoProject().getUzivatel());
    }

    // PREPOCTENI STREDISKA ZAKAZKY
    Stredisko newStredisko = newTypZakazky != null ? newTypZakazky.getStredisko() : null;
    Stredisko oldStredisko = oldTypZakazky != null ? oldTypZakazky.getStredisko() : null;
    // The centre follows the same rule but has no fallback: if the new type has no centre and the
    // order held the old default, the centre becomes null.
    if ((zak.getStredisko() == null) || Stredisko.equals(oldStredisko, zak.getStredisko())) {
      zak.setStredisko(newStredisko);
    }

    fireOkPostValidationResult(propName);
  }

  public void postValNazev(Zakazka adr, WSPropertyState oldPropState,
      WSPropertyState newPropState) throws WSValidationException {
    String propName = "nazev";
    String newNazev = newPropState.stringValue();

    // chybi-li kod, predvygenerovat ho z nazvu a provest kontroly
    if ((WSValidationUtil.isBlank(adr.getKod())) && (!WSValidationUtil.isBlank(newNazev))) {
      String oldKod = adr.getKod();

      // zjistit maximalni delku kodu pres property
      int kodMaxLen = getValidationSetting("kod").getMaxLength();

      // The code is built from the name within kod's maximum length and then made unique against
      // this business object's records.
      String newKod =
          new WSKodUtil(AdresarBLImpl.createKodFromNazev(newNazev, kodMaxLen), kodMaxLen)
              .getUniqueKod(this);
      adr.setKod(newKod);
      // Runs kod's own post-validation for the generated value, with the blank old code as the
      // previous value.
      postValidate("kod", oldKod, newKod, adr);
    }

    fireOkPostValidationResult(propName);
  }

  public void postValRozsah(Zakazka zakazka, WSPropertyState oldPropState,
      WSPropertyState newPropState) throws WSValidationException {
    String propName = "rozsah";
    double newRozsah = newPropState.doubleValue();

    // Expected profit is the new rozsah minus the stored costs, so rozsah 1000 with
    // nakladyPredpoklad 600 gives 400; a negative result is stored as it is.
    double newZisk = newRozsah - zakazka.getNakladyPredpoklad();
    zakazka.setZiskPredpoklad(newZisk);

    fireOkPostValidationResult(propName);
  }

  public void postValNakladyPredpoklad(Zakazka zakazka, WSPropertyState oldPropState,
      WSPropertyState newPropState) throws WSValidationException {
    String propName = "nakladyPredpoklad";
    double newNaklady = newPropState.doubleValue();

    // The mirror of postValRozsah: the stored rozsah minus the new costs, so 1000 minus 1200 gives
    // -200.
    double newZisk = zakazka.getRozsah() - newNaklady;
    zakazka.setZiskPredpoklad(newZisk);

    fireOkPostValidationResult(propName);
  }

  public void postValFirma(Zakazka zak, WSPropertyState oldPropState,
      WSPropertyState newPropState) throws WSValidationException {
    String propName = "firma";
    Adresar newFirma = (Adresar) newPropState.getValue();

    // vynulovani Mistu urceni
    if ((zak.getMistUrc() != null)
        && (newFirma == null || !newFirma.getMistaUrceni().contains(zak.getMistUrc()))) {
      zak.setMistUrc(null);
    }
    fireOkPostValidationResult(propName);
  }

  
  /**
   * Validace <code>oldZakazka</code> v závislostí na parametru Zakázky filtrovat ukončené
   * a pokud je <code>zakazka</code> nastavena na novou hodnotu <code>newZakazka</code>.
   * E.g. nelze vybrat zakázku, pokud je stará zakázka uzavřená.
   */
  public void checkIfZmenaZakazkaPossible(String propName, Zakazka oldZakazka, Zakazka newZakazka)
      throws WSValidationException {
    // When the parameter is not true, any change passes and no validation result is reported at
    // all.
    if (getUctoProject().getParamProvider().isNotTrue(ParamConstants.Parameter.ZAKAZKY_FILTROVAT_HOTOVE)) {
      return; // jakakoliv zmena je povolena
    }
    
    // uzavřená zakázka nesmi byt menitelna
    ZakazkaBLImpl zakazkaBL = (ZakazkaBLImpl) getVoBL(UctoFormConstants.CIS_ZAK_ID);
    
    // The check uses the business object registered for CIS_ZAK_ID rather than this instance. The
    // old order is tested first, so if both are finished only the old-order error is reported;
    // each failure reports an error result before throwing.
    if (!zakazkaBL.isZakazkaMenitelna(oldZakazka)) {
      final String errMsg = getMessage("zakazkaOldLocked", 
          "Nelze vybrat jinou zakázku, pokud ta stávající je ukončená."); 
      firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
      throw new WSValidationException(propName, errMsg);
    }
    
    if (!zakazkaBL.isZakazkaMenitelna(newZakazka)) {
      final String errMsg = getMessage("zakazkaNewLocked", 
          "Nelze zvolit ukončenou zakázku."); 
      firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
      throw new WSValidationException(propName, errMsg);
    }
    
    fireOkPostValidationResult(propName);
  }
  
  
  @Override
  public WSReportAdapter<Zakazka> createReportAdapter() {
    return new ZakazkaReportAdapterImpl(this);
  }

  /** Vrátí filtr zakázek, jejichž stav není hotový.
   * 
   * @return filtr odemčených zakázek
   */
  public static WSFilters.WSFilter filterOdemceneStavy() {
    // The finished status kinds become the array for the IN condition, and the filter keeps orders
    // for which no stavZakazky with such a druhStavuZakK exists.
    final String[] stavy = StavZakazkyBLImpl.hotoveStavyZakazky()
        .toArray(String[]::new);
    return WSFilters.notExists("stavZakazky", StavZakazky.class,
        WSFilters.in("druhStavuZakK", stavy));
  }

  /**
   * Metoda určuje, zda-li zakázka <code>zakazka</code> je menitelna, v případě nastavení/konfigurace
   * parametru {@link ParamConstants.Parameter#ZAKAZKY_FILTROVAT_HOTOVE}
   *
   * @return true = zakazka je menitelna
   */
  public boolean isZakazkaMenitelna(Zakazka zakazka) {
    // A null order, or an order without a status, counts as changeable.
    if (zakazka == null || zakazka.getStavZakazky() == null)
      return true;

    if (getUctoProject().getParamProvider()
        .isNotTrue(ParamConstants.Parameter.ZAKAZKY_FILTROVAT_HOTOVE)) {
      return true; // vracet, ze je vsechno menitelne, pokud to neni ridene parametrem
    }

    // The predicate matches when the order's status kind equals a finished kind; the order is
    // changeable when no finished kind matches.
    Predicate<String> odemceno =
        s -> WSStringUtils.equals(s, zakazka.getStavZakazky().getDruhStavuZakK());
    return StavZakazkyBLImpl.hotoveStavyZakazky().noneMatch(odemceno);
  }

  @Override
  protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
    // The form id is captured here because the preparer chooses its status filter by it when
    // prepare runs.
    return new ZakazkaFilterGroupsPreparer(getFormId());
  }

  /**
   * Připraví filtr na zakázky.
   */
  private static class ZakazkaFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {

    private final int formId;
    
    /**
     * @param formId id formuláře, pro který se propojené filtry připravují
     */
    public ZakazkaFilterGroupsPreparer(int formId) {
      this.formId = formId;
    }

    public WSFilterGroups prepare() {
      WSFilterGroups fgroups = new WSFilterGroups(service);
      // ---- STAV ZAKAZKY ----
      if (UctoFormConstants.CIS_ZAK_ID == formId) {
        // The main order form gets the dedicated not-finished group; other forms get the generic
        // stavZakazky group bound to the not-finished status form. The type group follows in both
        // cases.
        fgroups.add(prepareNehotoveFilterGroup());
      } else {
        fgroups.add(fgroups.add("stavZakazky", "filterStavZakazkyDesc",
            "filterStavZakazkyNeomezen", "stavZakazky",
            UctoFormConstants.CIS_STAV_ZAK_NEHOTOV_ID));
      }
      
      // ---- TYP ZAKAZKY ----
      fgroups.add("typZakazky", "filterTypZakazkyDesc", "filterTypZakazkyNeomezen");

      return fgroups;
    }

    /**
     * Připraví speciální filtr zakázek, kde se nabídnou pouze nehotové zakázky.
     *
     * @return filtr nehotových zakázek
     */
    private WSFilterGroup<Zakazka> prepareNehotoveFilterGroup() {
      // The items come in this order: unlimited, then not finished (the same condition as
      // filterOdemceneStavy), then a separator.
      WSFilterGroup<Zakazka> fgroup = new WSFilterGroup<>("stavZakazky", getService(),
          "stavZakazky", UctoFormConstants.CIS_STAV_ZAK_ID);

      fgroup.setToolTipKey("filterStavZakazkyDesc");
      fgroup.addNeomezenoItem("filterStavZakazkyNeomezen");
      WSFilters.WSFilter filter = ZakazkaBLImpl.filterOdemceneStavy();
      fgroup.addItem("filterStavZakazkyNehotovo", filter, WSFilterObject.KeyType.LABEL);
      fgroup.addSeparatorItem();

      return fgroup;
    }

  }
}

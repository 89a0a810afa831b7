/*
 * Finds or creates an employment contract (PracPom) during a JMHZ import, adding the kodCsszPP
 * code to the identifiers used by PracPomXmlImporter. findValueObject stores the element's
 * kodCsszPP in kodCsszXml and clears creatingNewBecauseNotFound. getNewValueObject sets that flag,
 * and while it is set, importItem and validateImportedItem wrap any business error in a "contract
 * not found" message. findByFieldIdentifiers resolves the contract: with platiOd it needs an exact
 * start date matched by code or idPpv; without platiOd it searches active contracts, preferring
 * exact identifier matches over ones where a blank identifier can be filled. With deferred
 * validation the flag is kept per item in an identity map and restored later from the importer
 * that captured it.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.WSOsobaFormat;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSToXml;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.util.Calendar;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.w3c.dom.Element;

/**
 * Import pracovního poměru pro JMHZ.
 *
 * Pracovní poměr se hledá podle těchto údajů:
 *
 * 1. 'id' — identifikátor záznamu
 * 2. 'idPpv' — ID PPV
 * 3. 'kodCsszPP' — kód ČSSZ pracovního poměru
 * 4. 'osoba', 'platiOd' — osoba a začátek platnosti
 */
public class JmhzPracPomXmlImporter extends PracPomXmlImporter {

  /**
   * True only after getNewValueObject ran for the current element; it decides whether errors are
   * wrapped with the not-found context.
   */
  private boolean creatingNewBecauseNotFound;
  /**
   * kodCsszPP of the current element as read in findValueObject, kept until the next call; used by
   * the lookup, the identifier validation and verifyIdentifiersMatch.
   */
  private String kodCsszXml;
  /**
   * Per-valueObject capture of {@link #creatingNewBecauseNotFound}.
   */
  private final Map<WSValueObject, Boolean> creatingNewByItem = new IdentityHashMap<WSValueObject, Boolean>();

  public JmhzPracPomXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
    super(logika, ctx);
  }

  @Override
  protected PracPom findValueObject(Element voElem) throws WSBusinessException, WSDaoException {
    // Reset and read for each element before the inherited lookup, so the overrides below work
    // with this element's code and start with the flag cleared.
    creatingNewBecauseNotFound = false;
    kodCsszXml = getNodeContent(voElem, logika(), "kodCsszPP");
    return super.findValueObject(voElem);
  }

  /**
   * Marks that a new record is being created because no existing one was found.
   */
  @Override
  protected PracPom getNewValueObject(Element voElem) throws WSBusinessException {
    creatingNewBecauseNotFound = true;
    return super.getNewValueObject(voElem);
  }

  /**
   * When a new record is being created, wraps the error with the information
   * that no existing contract was found.
   */
  @Override
  public ImportSaver.ItemForPersister<PracPom> importItem(Element voElem, PracPom vo)
      throws WSBusinessException, WSDaoException {
    try {
      return super.importItem(voElem, vo);
    } catch (WSBusinessException ex) {
      // Only errors raised while creating a new record are wrapped; errors on an existing contract
      // are rethrown unchanged.
      if (creatingNewBecauseNotFound) {
        throw wrapWithNotFoundContext(ex);
      }
      throw ex;
    }
  }

  @Override
  protected void validateImportedItem(ImportSaver.ItemForPersister<PracPom> item, Element elem)
      throws WSBusinessException {
    try {
      super.validateImportedItem(item, elem);
    } catch (WSBusinessException ex) {
      if (creatingNewBecauseNotFound) {
        throw wrapWithNotFoundContext(ex);
      }
      throw ex;
    }
  }

  /**
   * With deferred validation, remembers the flag for the item so that it can be
   * restored when the item is validated later.
   */
  protected void captureItemValidationContext(WSValueObject item) {
    // Without deferred validation the flag is still current when validation runs, so nothing is
    // stored; the map is keyed by identity, so distinct but equal items each keep their own flag.
    if (!isOdlozenaValidaceEnabled()) return;
    creatingNewByItem.put(item, creatingNewBecauseNotFound);
  }

  protected void restoreItemValidationContext(WSValueObject item, XmlImporter<?> capturedBy) {
    if (!isOdlozenaValidaceEnabled()) return;
    // The flag is read from the importer that captured it, because a different instance may be the
    // one validating; an importer of another type, or an unknown item, restores false.
    Boolean captured = (capturedBy instanceof JmhzPracPomXmlImporter)
            ? ((JmhzPracPomXmlImporter) capturedBy).creatingNewByItem.get(item) : null;
    creatingNewBecauseNotFound = Boolean.TRUE.equals(captured);
  }

  private WSBusinessException wrapWithNotFoundContext(WSBusinessException ex) {
    // %p is filled with the original localized message, and the original exception is kept as the
    // cause.
    String wrappedMessage = logika().getMessage("jmhzPracPomNenalezenChybaCreate",
        "Pracovní poměr nenalezen. Při pokusu vytvořit nový nastala chyba: %p",
        new Object[]{ex.getLocalizedMessage()});
    return new WSBusinessException(wrappedMessage, ex);
  }

  /**
   * Find PP by field identifiers with priorities:
   * <ol>
   *   <li>code + platiOd + osoba</li>
   *   <li>idPpv + platiOd + osoba</li>
   *   <li>idPpv / code + osoba (active contracts)</li>
   * </ol>
   */
  @Override
  protected PracPom findByFieldIdentifiers(String osobaXml, String idPpvXml, String platiOdStr)
      throws WSBusinessException, WSDaoException {

    // Normalized once here so that every lookup below resolves the person from the same osoba
    // value.
    String normalizedOsobaXml = normalizeOsobaXml(osobaXml);
    boolean hasPlatiOdTag = !WSStringUtils.isEmpty(platiOdStr);

    // With platiOd present, only contracts starting on that exact date count, and a miss returns
    // null instead of falling back to the active-contract search.
    if (hasPlatiOdTag) {
      // priority 1: code + platiOd + osoba
      // priority 2: idPpv + platiOd + osoba
      Calendar platiOd = getDate(null, "platiOd", platiOdStr);
      // Code is tried before idPpv: with kodCsszPP "A", idPpv "B" and a platiOd, idPpv "B" is
      // searched only if no contract with code "A" starts on that date.
      if (!WSStringUtils.isEmpty(kodCsszXml)) {
        PracPom found = findPracPomByKodCsszAndPlatiOd(kodCsszXml, normalizedOsobaXml, platiOd);
        if (found != null) return found;
      }
      if (!WSStringUtils.isEmpty(idPpvXml)) {
        PracPom found = findPracPomByIdPpvAndPlatiOd(idPpvXml, normalizedOsobaXml, platiOd);
        if (found != null) return found;
      }
      return null;
    }

    // priority 3: idPpv / code + osoba
    return findPracPomByIdentifiersWithKodCssz(normalizedOsobaXml, idPpvXml, kodCsszXml);
  }

  @Override
  protected void validateIdentifiers(String idXml, String osobaXml, String idPpvXml, String platiOdStr)
      throws WSBusinessException {
    boolean hasPlatiOdTag = !WSStringUtils.isEmpty(platiOdStr);
    // Example: kodCsszPP alone, with no osoba and no platiOd, is rejected; adding either an osoba
    // or a platiOd makes it acceptable, and an id or idPpv is always enough.
    boolean hasRequiredIdentifier =
        !WSStringUtils.isEmpty(idXml)
        || !WSStringUtils.isEmpty(idPpvXml)
        || (!WSStringUtils.isEmpty(osobaXml) && !WSStringUtils.isEmpty(kodCsszXml))
        || (!WSStringUtils.isEmpty(kodCsszXml) && hasPlatiOdTag)
        || (!WSStringUtils.isEmpty(idPpvXml) && hasPlatiOdTag);

    if (!hasRequiredIdentifier) {
      throw new WSBusinessException(logika().getMessage(
          "jmhzChybiIdentifikator",
          "Chybí identifikátor pro import pracovního poměru. Je nutné vyplnit ID, ID PPV, Kód ČSSZ PP (s osobou), nebo Platí od s Kódem ČSSZ PP/ID PPV."
      ));
    }
  }

  @Override
  protected void setPracPomHlav(Element voElem, PracPom vo) throws WSBusinessException, WSDaoException {
    super.setPracPomHlav(voElem, vo);

    String kodCssz = getNodeContent(voElem, logika(), "kodCsszPP");
    // Applies only when the superclass left no persistent header, so an existing header is never
    // replaced. A blank kodCsszPP skips this branch.
    if (!WSStringUtils.isEmpty(kodCssz) && (vo.getPracPomHlav() == null || !vo.getPracPomHlav().isPersistent())) {
      // Normalized the same way as in findByFieldIdentifiers, so the header lookup resolves the
      // same person.
      String osobaXml = normalizeOsobaXml(getNodeContent(voElem, logika(), "osoba"));
      PracPomHlav foundByKodCssz = findPracPomHlavByKodCssz(kodCssz, osobaXml);
      if (foundByKodCssz != null) {
        vo.setPracPomHlav(foundByKodCssz);
      }
    }
  }

  /**
   * Adds the kodCsszPP check to the standard idPpv check.
   */
  @Override
  protected void verifyIdentifiersMatch(PracPom found, String idPpvXml) throws WSBusinessException {
    super.verifyIdentifiersMatch(found, idPpvXml);

    // Checked only when both sides are non-blank; a contract with an empty code passes, so the
    // imported code can be set on it.
    if (!WSStringUtils.isEmpty(kodCsszXml) && !WSStringUtils.isEmpty(found.getKodCsszPP())) {
      if (!found.getKodCsszPP().equals(kodCsszXml)) {
        throw new WSBusinessException(WSConfig.getMessageTitle("pracPomKodCsszNeodpovida",
            "Kód ČSSZ PP (%p) neodpovídá existující hodnotě (%p).",
            new Object[]{kodCsszXml, found.getKodCsszPP()}));
      }
    }
  }

  /**
   * Removes "osoba" from the imported properties.
   *
   * @param result The list of import parameters.
   */
  @Override
  public void modifyImportedPropertiesList(List<String> result) {
    super.modifyImportedPropertiesList(result);
    // osoba is therefore not assigned from the XML as an ordinary property; here it only serves to
    // resolve the person for the lookups.
    result.remove("osoba");
  }

  // ==================== Private helpers ====================

  private String normalizeOsobaXml(String osobaXml) {
    // Only values with a case-insensitive "code:" prefix are rewritten; if the extracted osbCis is
    // unchanged, the original string, including its prefix, is returned.
    if (WSStringUtils.isEmpty(osobaXml) || !osobaXml.toLowerCase().startsWith("code:")) {
      return osobaXml;
    }
    String osbCis = WSToXml.extractCode(osobaXml);
    String osbCisExtracted = WSOsobaFormat.extractOsbCis(osbCis);
    if (osbCisExtracted.equals(osbCis)) {
      return osobaXml;
    }
    return "code:" + osbCisExtracted;
  }

  private PracPom findPracPomByKodCsszAndPlatiOd(String kodCssz, String osobaXml, Calendar platiOd) throws WSBusinessException {
    WSFilters.WSFilter filter = WSFilters.eq("kodCsszPP", kodCssz);
    // With a resolved person, the search is limited to that person. If a person was expected but
    // not resolved (the importer is bound to an osoba, or the XML names one), nothing is searched;
    // only when neither applies is the code searched across all persons.
    OsobaHlav osobaHlav = findImportOsobaHlav(osobaXml);
    if (osobaHlav != null) {
      filter = WSFilters.and(filter, WSFilters.eq("osoba", osobaHlav));
    } else if (getOsoba() != null || !WSStringUtils.isEmpty(osobaXml)) {
      return null;
    }

    List<PracPom> candidates = pracPomBL().readTO(filter);
    // Candidates are sorted preferred first, so the first one with an equal platiOd wins.
    sortByPreferredFirst(candidates);
    for (PracPom pracPom : candidates) {
      if (WSCalendarUtil.eq(pracPom.getPlatiOd(), platiOd)) {
        return pracPom;
      }
    }
    return null;
  }

  private PracPomHlav findPracPomHlavByKodCssz(String kodCssz, String osobaXml) throws WSBusinessException, WSDaoException {
    WSFilters.WSFilter filter = WSFilters.eq("kodCsszPP", kodCssz);
    OsobaHlav osobaHlav = findImportOsobaHlav(osobaXml);
    if (osobaHlav != null) {
      filter = WSFilters.and(filter, WSFilters.eq("osoba", osobaHlav));
    } else if (getOsoba() != null || !WSStringUtils.isEmpty(osobaXml)) {
      return null;
    }

    PracPom found = pracPomBL().findFirstTO(filter);
    // Returns the header of the first match, or null when no contract has the code.
    return found != null ? found.getPracPomHlav() : null;
  }

  /**
   * Finds an active PP by idPpv and/or kodCsszPP. With a known person, exact
   * matches are preferred over contracts where the missing identifier can be set.
   * Without a person, only the idPpv lookup is used.
   */
  private PracPom findPracPomByIdentifiersWithKodCssz(String osobaXml, String idPpvXml, String kodCsszXml)
      throws WSBusinessException, WSDaoException {
    // With neither identifier there is nothing to match, and the caller gets null.
    if (WSStringUtils.isEmpty(idPpvXml) && WSStringUtils.isEmpty(kodCsszXml)) {
      return null;
    }

    PracPomBLImpl pracPomBL = pracPomBL();
    OsobaHlav osobaHlav = findImportOsobaHlav(osobaXml);

    if (osobaHlav != null) {
      // Only active contracts of the person
      WSFilters.WSFilter filter = WSFilters.and(
          WSFilters.eq("osoba", osobaHlav),
          createActiveContractFilter()
      );
      List<PracPom> contracts = pracPomBL.readTO(filter, false);
      sortByPreferredFirst(contracts);
      // Two full passes, so an exact match anywhere beats a settable one. Example: X has idPpv "1"
      // and an empty code, Y has idPpv "1" and code "K"; importing "1"/"K" returns Y even when X
      // sorts first.
      for (PracPom contract : contracts) {
        if (identifiersMatchExact(contract, idPpvXml, kodCsszXml)) {
          return contract;
        }
      }
      for (PracPom contract : contracts) {
        if (identifiersMatchSettable(contract, idPpvXml, kodCsszXml)) {
          return contract;
        }
      }
      return null;
    }

    // Without a person this branch needs an importer not bound to an osoba and a non-empty idPpv;
    // kodCsszPP alone is never searched here.
    if (getOsoba() == null && !WSStringUtils.isEmpty(idPpvXml)) {
      // No person given — lookup of an active contract by idPpv
      WSFilters.WSFilter filter = WSFilters.and(
          WSFilters.eq("idPpv", idPpvXml),
          createActiveContractFilter()
      );
      PracPom found = pracPomBL.findFirstTO(filter, false);
      // The found contract is accepted when no code is imported, or when its code equals the
      // imported one or is empty and can be filled.
      if (found != null && (WSStringUtils.isEmpty(kodCsszXml)
          || identifiersMatchExact(found, idPpvXml, kodCsszXml)
          || identifiersMatchSettable(found, idPpvXml, kodCsszXml))) {
        return found;
      }
    }
    return null;
  }

  private boolean identifiersMatchExact(PracPom contract, String idPpvXml, String kodCsszXml) {
    String existingIdPpv = contract.getIdPpv();
    String existingKodCssz = contract.getKodCsszPP();
    String importedIdPpv = WSStringUtils.trimToNull(idPpvXml);
    String importedKodCssz = WSStringUtils.trimToNull(kodCsszXml);
    // A blank imported identifier matches anything; both sides are trimmed, so " 12 " equals "12".
    boolean idPpvMatch = importedIdPpv == null
        || Objects.equals(importedIdPpv, WSStringUtils.trimToNull(existingIdPpv));
    boolean kodCsszMatch = importedKodCssz == null
        || Objects.equals(importedKodCssz, WSStringUtils.trimToNull(existingKodCssz));
    return idPpvMatch && kodCsszMatch;
  }

  private boolean identifiersMatchSettable(PracPom contract, String idPpvXml, String kodCsszXml) {
    String existingIdPpv = contract.getIdPpv();
    String existingKodCssz = contract.getKodCsszPP();
    // At least one imported identifier must fill an empty existing one. Example: an existing
    // contract with idPpv "1" and an empty code matches an import of "1"/"K", but not "2"/"K".
    // Values are compared untrimmed here, unlike in identifiersMatchExact.
    boolean idPpvSettable = !WSStringUtils.isEmpty(idPpvXml) && WSStringUtils.isEmpty(existingIdPpv);
    boolean kodCsszSettable = !WSStringUtils.isEmpty(kodCsszXml) && WSStringUtils.isEmpty(existingKodCssz);
    boolean idPpvOk = WSStringUtils.isEmpty(idPpvXml) || WSStringUtils.isEmpty(existingIdPpv)
        || existingIdPpv.equals(idPpvXml);
    boolean kodCsszOk = WSStringUtils.isEmpty(kodCsszXml) || WSStringUtils.isEmpty(existingKodCssz)
        || existingKodCssz.equals(kodCsszXml);
    return (idPpvSettable || kodCsszSettable) && idPpvOk && kodCsszOk;
  }

  private PracPomBLImpl pracPomBL() {
    // The cast requires that logika() is a PracPomBLImpl.
    return (PracPomBLImpl) logika();
  }
}

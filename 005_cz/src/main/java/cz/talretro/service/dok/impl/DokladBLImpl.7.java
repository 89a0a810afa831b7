package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.util.QRGenerator;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.WSBankAccountable;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;
import net.codecrete.qrbill.generator.QRBillValidationError;
import net.codecrete.qrbill.generator.ValidationMessage;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T>
    implements DokladBL<T>, PrilohableBL, UdalostableBL {
  private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

  public String[] getZauctovaniErrorPropertiesTitles(T d) {
    // An empty array makes getZauctovaniErrorMessage return null.
    if (!d.isUcetni())
      return new String[0];
    List<String> propList = new ArrayList<>();
    // Documents without items are checked on header fields. Otherwise each item is checked and
    // reported on one line, e.g. "<prefix> A, B".
    if (d.isBezPolozek() || d.isReadyForBezPolozkovy()) { // je to „bez-položkový“ doklad
      if (isUcetnictviKDatuIfPossible(d)) {
        if (d.getStredisko() == null)
          propList.add(getPropertyTitle("stredisko"));
        if (d.getDatUcto() == null)
          propList.add(getPropertyTitle("datUcto"));
        // Outside INT, each account is required only when its own sum is nonzero. In INT, a
        // nonzero base total requires both primUcet and protiUcet. Any nonzero VAT sum requires
        // dphSnizUcet and dphZaklUcet, and dphSniz2Ucet is not checked.
        if (!getModul().isInt()) {
          if (d.getSumCelkem() != 0 && d.getPrimUcet() == null)
            propList.add(getPropertyTitle("primUcet"));
          if (d.getSumZklCelkem() != 0 && d.getProtiUcet() == null)
            propList.add(getPropertyTitle("protiUcet"));
          if (d.getSumDphSniz() != 0 && d.getDphSnizUcet() == null)
            propList.add(getPropertyTitle("dphSnizUcet"));
          if (d.getSumDphSniz2() != 0 && d.getDphSniz2Ucet() == null)
            propList.add(getPropertyTitle("dphSniz2Ucet"));
          if (d.getSumDphZakl() != 0 && d.getDphZaklUcet() == null)
            propList.add(getPropertyTitle("dphZaklUcet"));
        } else { // INT
          if (d.getSumZklCelkem() != 0) {
            if (d.getPrimUcet() == null)
              propList.add(getPropertyTitle("primUcet"));
            if (d.getProtiUcet() == null)
              propList.add(getPropertyTitle("protiUcet"));
          }
          if (d.getSumDphSniz() != 0 || d.getSumDphSniz2() != 0 || d.getSumDphZakl() != 0) {
            if (d.getDphSnizUcet() == null)
              propList.add(getPropertyTitle("dphSnizUcet"));
            if (d.getDphZaklUcet() == null)
              propList.add(getPropertyTitle("dphZaklUcet"));
          }
        }
      } else if (getModul().isDeSupported()) { // jde o DE
        if (d.getDatVyst() == null)
          propList.add(getPropertyTitle("datVyst"));
        // A set datVyst with a null datUcto throws instead of being listed as a missing field.
        if (d.getDatVyst() != null && d.getDatUcto() == null)
          throw new WSBusinessRTException("U ucetniho dokladu v DE je datVyst not null, ale datUcto je null.");
        if (d instanceof DanEvidable)
          if (((DanEvidable) d).getDanEvidK() == null)
            propList.add(getPropertyTitle("danEvidK"));
      }
    } else {
      PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL();
      for (PolDokl pol : d.getPolozkyDokladu()) {
        String[] polErrProps = polBL.getZauctovaniErrorPropertiesTitles(pol);
        if (polErrProps.length > 0) {
          String msgPol = getMessage("doklZauctovaniErrorVycetPolPrefix", "na položce č. %p:",
              pol.getCisRad());
          msgPol += " " + polErrProps[0];
          for (int i = 1; i < polErrProps.length; i++)
            msgPol += ", " + polErrProps[i];
          propList.add(msgPol);
        }
      }
    }
    return propList.toArray(new String[propList.size()]);
  }

  @Override
  public String getZauctovaniErrorMessage(T d) {
    String[] errorProps = getZauctovaniErrorPropertiesTitles(d);
    if (errorProps.length == 0)
      return null;
    String msg = getMessage("doklZauctovaniErrorMessage",
        "Doklad nebude zaúčtován." + "\n" + "Pro řádné zaúčtování musíte vyplnit následující pole:");
    // At most ten fields are listed.
    for (int i = 0; i < errorProps.length && i < 10; i++)
      msg += "\n - " + errorProps[i] + ", ";
    if (errorProps.length > 10)
      msg += "\n ....";
    // Cuts the trailing ", " after the last field. With more than ten fields it instead cuts two
    // dots off "\n ....", and the next line makes the ending "\n ...\n".
    msg = msg.substring(0, msg.length() - 2); // remove ', '
    msg += ".\n";
    return msg;
  }

  public String getDatumVystaveniNeniDnesniErrorMessage(T d) {
    Calendar today = WSCalendarUtil.getActualCalendar();
    Calendar datVyst = d.getDatVyst();
    // Calendar.compareTo compares millisecond instants, so a different time of day also counts as
    // not today. A null datVyst throws.
    if (today.compareTo(datVyst) != 0) {
      return "Datum vystavení dokladu je " + WSFormatUtil.formatToShortDate(datVyst)
          + ". P\u0159ejete si jej zm\u011bnit na dne\u0161n\u00ed datum?";
    }
    return null;
  }

  private boolean checkMenuUctu(Ucet ucet, Mena menaDokladu) {
    // An account without a currency matches any document currency.
    if (ucet == null || ucet.getMena() == null)
      return true;
    Mena menuUctu = ucet.getMena();
    return Mena.equalsIgnoreVersion(menuUctu, menaDokladu);
  }

  public boolean checkMenuUctu(Ucet ucet, Mena menaDokladu, boolean bFireOkOrWarningMessage, String valPropName) {
    // A null document currency means the base currency of the accounting project.
    Mena menaDokladuNeprazdna = menaDokladu == null ? getUctoProject().getZaklMena() : menaDokladu;
    boolean result = checkMenuUctu(ucet, menaDokladuNeprazdna);
    if (bFireOkOrWarningMessage) {
      if (!result) {
        String msg = getMessage("dokladMenaUctuChyba",
            "M\u011bna vybran\u00e9ho \u00fa\u010dtu [%p] by se m\u011bla shodovat s m\u011bnou dokladu [%p].",
            getPropertyTitle(valPropName), menaDokladuNeprazdna.getKod());
        firePostValidationResult(valPropName, 110, msg);
      } else
        fireOkPostValidationResult(valPropName);
    }
    return result;
  }

  @Override
  public boolean checkMenyUctu(T d, Mena menaDokladu, boolean bFireOkOrWarningMessage, String valPropName) {
    // The && chain stops at the first mismatch, so accounts after it get no per-field result.
    boolean result = checkMenuUctu(d.getPrimUcet(), menaDokladu, bFireOkOrWarningMessage, "primUcet")
        && checkMenuUctu(d.getProtiUcet(), menaDokladu, bFireOkOrWarningMessage, "protiUcet")
        && checkMenuUctu(d.getDphSnizUcet(), menaDokladu, bFireOkOrWarningMessage, "dphSnizUcet")
        && checkMenuUctu(d.getDphSniz2Ucet(), menaDokladu, bFireOkOrWarningMessage, "dphSniz2Ucet")
        && checkMenuUctu(d.getDphZaklUcet(), menaDokladu, bFireOkOrWarningMessage, "dphZaklUcet");
    if (bFireOkOrWarningMessage) {
      if (!result) {
        String msg = getMessage("dokladMenaDokladuChyba",
            "M\u011bna dokladu by se m\u011bla shodovat s m\u011bnou \u00fa\u010dtu \u00fa\u010dtov\u00e9ho rozvrhu.");
        firePostValidationResult(valPropName, 110, msg);
      } else
        fireOkPostValidationResult(valPropName);
    }
    return result;
  }

  public void checkCisloDokladuAndRepairIfNeeded(T d)
      throws WSDaoLocalizedException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
    CisloDokladuGen cisDoklGen = new CisloDokladuGen(this);
    // Only a non-unique code triggers renumbering. Without a series no new number can be
    // generated, so the user gets an error.
    if (!cisDoklGen.isUniqueCisDokl(d.getKod(), d.getId(), d.getModul(), d.getTypPohybuK())) {
      if (d.getRada() == null) {
        String errMsg = getMessage("dokladNeniUnikatniKod", "Zadané interní číslo není unikátní.");
        throw new WSDaoException(errMsg);
      }
      fillCisloDokladu(d);
    }
  }

  public void fillCislaDokladu(Collection<T> doklady)
      throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
    for (T d : doklady)
      fillCisloDokladu(d);
  }

  public void fillCisloDokladu(T doklad)
      throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
    fillCisloDokladu(doklad, doklad.getRada(), doklad.getDatumDokladu(), doklad.getTypPohybuK());
  }

  public void fillCisloDokladu(T d, Rada rada, Calendar datum, String typPohybuK)
      throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
    // All three are checked before any lookup, so a null leaves d unchanged.
    if (rada == null)
      throw new NullPointerException("Ciselna rada nemuze byt null");
    if (datum == null)
      throw new NullPointerException("Datum nemuze byt null");
    if (typPohybuK == null)
      throw new NullPointerException("Typ pohybu nemuze byt null");
    String newCisDokl = null;
    DokladBL<T> doklBL = null;
    boolean result = false;
    try {
      int newIdUcetniObdobi = findUcetniObdobiIdProRadu(datum);
      if (d.isPersistent()) {
        // A separate BL instance reads the stored document so it can be compared with d. It is
        // closed in the finally block.
        doklBL = (DokladBL<T>) WSBLFactory.createBL(getFormInfo().getId(), getProject());
        T dbDoklad = doklBL.findByPk(d.getId());
        // The stored number is kept only when the stored document has the same series and its
        // series item is in the same accounting period as the new date. A stored document without
        // a series item gets -1 and goes on to draw a new number.
        if (dbDoklad != null && Rada.equalsIgnoreVersion(dbDoklad.getRada(), rada)) {
          int dbIdUcetniObdobi = dbDoklad.getPolozkaRady() != null
              ? dbDoklad.getPolozkaRady().getUcetObdobi().getId()
              : -1;
          if (dbIdUcetniObdobi == newIdUcetniObdobi)
            newCisDokl = dbDoklad.getKod();
        }

      }
      if (newCisDokl == null) {
        CisloDokladuGen cisDoklGen = new CisloDokladuGen(this);
        try {
          newCisDokl = cisDoklGen.findCisloDokladu(d.getId(), rada, newIdUcetniObdobi, d.getModul(), typPohybuK);
        } catch (CisloDokladuGen.CisloDokladuException exc) {
          rada = null;
          throw exc;
        }
      }
      if (fillPolozkaRady(d, rada, newIdUcetniObdobi))
        result = true;
    } finally {
      if (doklBL != null)
        doklBL.close();
      // Reached on success, on exception and when no series item is found. Unless result is true,
      // the document ends up with neither series nor number. It never keeps a stale pair.
      if (!result) {
        rada = null;
        newCisDokl = null;
      }
      d.setRada(rada);
      refreshKod(d, newCisDokl);
    }
  }

  private boolean fillPolozkaRady(T d, Rada rada, int idUcetniObdobi) throws WSDaoException {
    RadaBLImpl radaBL = (RadaBLImpl) getVoBL(30007);
    rada = radaBL.findByPk(rada.getId());
    PolozkaRady polRady = RadaBLImpl.getPolozkaRadyByUcetniObdobi(rada, idUcetniObdobi);
    if (polRady != null) {
      // A series item found on the series is recounted through a separate BL instance. If that
      // count is not exactly one row, the item is looked up again.
      PolozkaRadyBLImpl polRadyBLNewSession = (PolozkaRadyBLImpl) WSBLFactory.createBL(30001, null,
          getProject());
      try {
        WSFilters.WSFilter filter = WSFilters.eq("id", polRady.getId());
        int count = polRadyBLNewSession.readRowCount(filter, false);
        if (count != 1)
          polRady = getPolozkaRadyBL().findPolozkaRady(rada, idUcetniObdobi);
      } catch (WSDaoException ex) {
        // A DAO failure in either lookup counts as no series item, so fillCisloDokladu clears the
        // number.
        polRady = null;
      } finally {
        polRadyBLNewSession.close();
      }
    } else {
      try {
        polRady = getPolozkaRadyBL().findPolozkaRady(rada, idUcetniObdobi);
      } catch (WSDaoException ex) {
        polRady = null;
      }
    }
    if (polRady != null) {
      d.setPolozkaRady(polRady);
      return true;
    } else
      return false;
  }

  /**
   * Documents without a code are skipped.
   */
  public void putBackCislaDokladuIfNeeded(Collection<T> doklady) throws WSDaoLocalizedException {
    for (T d : doklady) {
      if (d.getKod() != null)
        putBackCisloDokladu(d);
    }
  }

  public double getCastkaForQRCode(T doklad, UctoProject uctoProject, boolean isCelkem) {
    return QRGenerator.getCastkaForQRCode(doklad, uctoProject);
  }

  public String getDokladQRCode(T doklad) throws WSBusinessException {
    return getDokladQRCode(doklad, true);
  }

  @Override
  public String getDokladQRCode(T doklad, boolean isCelkem) throws WSBusinessException {
    QRGenerator qrGenerator = new QRGenerator();
    WSBankAccountable bankAccount = getBankAccount(doklad);
    String kodStat = vyberKodStatQRCode(doklad);
    double castka = getCastkaForQRCode(doklad, getUctoProject(), isCelkem);
    if ("SK".equals(kodStat)) {
      return qrGenerator.getDokladSkQRCode(doklad, bankAccount, getUctoProject(), castka);
    } else if ("CZ".equals(kodStat)) {
      return qrGenerator.getDokladCzQRCode(doklad, bankAccount, getUctoProject(), castka);
    } else if ("CH".equals(kodStat)) { // QR bill
      try {
        return qrGenerator.getDokladChQRCode(doklad, bankAccount, getUctoProject(), castka);
      } catch (QRBillValidationError ex) {
        throw localizeQRBillException(ex);
      }
    }
    // An unsupported state is only logged, and the caller gets null, not an exception.
    LOG.warn("QR code for {} not implemented", kodStat);
    return null;
  }

  @Override
  public String getDokladQRBill(T doklad) throws WSBusinessException {
    String kodStat = vyberKodStatQRCode(doklad);
    if ("CH".equals(kodStat)) { // QR bill
      QRGenerator qrGenerator = new QRGenerator();
      double castka = getCastkaForQRCode(doklad, getUctoProject(), true);
      try {
        return qrGenerator.getDokladChQRBill(doklad, getBankAccount(doklad), getUctoProject(), castka);
      } catch (QRBillValidationError ex) {
        throw localizeQRBillException(ex);
      }
    }
    LOG.warn("QR bill for {} not implemented", kodStat);
    return null;
  }

  @Override
  public String vyberKodStatQRCode(T doklad) {
    return vyberKodStatQRCode(doklad, true);
  }

  private String getKodStatuFromAdresable(Adresable a) {
    // A document without its own state yields the legislation state even when
    // statLegislativyAsDefault is false.
    if (a instanceof Doklad && a.getStat() == null)
      return getUctoProject().getStatLegislativaKod();
    else
      return WSUtils.getKodOrNull(a.getStat());
  }

  @Override
  public String vyberKodStatQRCode(T doklad, boolean statLegislativyAsDefault) {
    // jen tyto kodStat akceptuji
    // 1. banSpojDod
    // 2. doklad
    // 3. bankovniUcet
    Stream<Adresable> adresables;
    // Income documents try the supplier bank connection, then the document, then the own bank
    // account, which is used only when statLegislativyAsDefault is true. Other documents use only
    // the bank account. The first of CZ, SK or CH wins.
    if (isTypPohybuPrijem(doklad)) {
      if (!statLegislativyAsDefault) {
        adresables = Stream.of(doklad.getBanSpojDod(), doklad);
      } else {
        adresables = Stream.of(doklad.getBanSpojDod(), doklad, doklad.getBankovniUcet());
      }
    } else {
      adresables = Stream.of(doklad.getBankovniUcet());
    }
    Optional<String> statKod = adresables.filter(Objects::nonNull)
                                         .map(Adresable.class::cast)
                                         .map(a -> getKodStatuFromAdresable(a))
                                         .filter(Objects::nonNull)
                                         .filter(a -> "CZ".equals(a) || "SK".equals(a) || "CH".equals(a))
                                         .findFirst();

    // With no match, the result is the legislation state, or null when not defaulting.
    return statKod.orElse(statLegislativyAsDefault ? getUctoProject().getStatLegislativaKod() : null);
  }

  public WSBankAccountable getBankAccountNoExc(T doklad) {
    try {
      return getBankAccount(doklad);
    } catch (WSBusinessException e) {
      return null;
    }
  }

  public WSBankAccountable getBankAccount(T doklad) throws WSBusinessException {
    return getBankAccount(doklad, doklad.isTypPohybuVydej());
  }

  private WSBankAccountable getBankAccount(T doklad, boolean isPrijaty) throws WSBusinessException {
    WSBankAccountable bankAcc;
    if (isPrijaty) {
      BanSpoj banSpojFromDoklad = getBanSpojFromDoklad(doklad);
      // Bank details filled in on the document take precedence over the supplier bank connection.
      bankAcc = WSBankAccountable.isEmpty(banSpojFromDoklad) ? doklad.getBanSpojDod() : banSpojFromDoklad;
    } else
      bankAcc = doklad.getBspBan();
    if (WSBankAccountable.isEmpty(bankAcc))
      throw new WSBusinessException(getMessage("qrChybiBankovniUdaje", "QR kód nemohl být vytvořen, chybí bankovní údaje."));
    // An IBAN alone is enough. Otherwise both the account number and the bank code are needed, and
    // the account number is reported first.
    if (!StringUtils.isBlank(bankAcc.getIban())
        || !StringUtils.isAnyBlank(bankAcc.getBuc(), WSUtils.toStringEmptyIfNull(bankAcc.getSmerKod()))) {
      return bankAcc;
    } else if (StringUtils.isBlank(bankAcc.getBuc())) {
      throw new WSBusinessException(getMessage("qrChybiCisloUctu", "QR kód nemohl být vytvořen, chybí číslo účtu."));
    } else
      throw new WSBusinessException(getMessage("qrChybiKodBanky", "QR kód nemohl být vytvořen, chybí kód banky."));
  }

  private BanSpoj getBanSpojFromDoklad(T doklad) {
    BanSpoj banSpojFromDoklad = new BanSpoj();
    banSpojFromDoklad.setBuc(doklad.getBuc());
    banSpojFromDoklad.setSmerKod(doklad.getSmerKod());
    banSpojFromDoklad.setIban(doklad.getIban());
    banSpojFromDoklad.setBic(doklad.getBic());
    banSpojFromDoklad.setSpecSym(doklad.getSpecSym());
    return banSpojFromDoklad;
  }

  private WSBusinessException localizeQRBillException(QRBillValidationError ex) {
    List<ValidationMessage> messages = ex.getValidationResult().getValidationMessages();
    // Only the first ERROR message is localized. Without one, the library message is used.
    for (ValidationMessage msg : messages) {
      if (msg.getType() == ValidationMessage.Type.ERROR) {
        String localizedMsg = localizeQRBillMessage(msg, ex);
        return new WSBusinessException(localizedMsg, ex);
      }
    }
    return new WSBusinessException(ex.getMessage(), ex);
  }

  private String localizeQRBillMessage(ValidationMessage msg, QRBillValidationError ex) {
    String messageKey = msg.getMessageKey();
    String prefixedKey = "qr_error_" + messageKey;
    // Only a missing field is mapped to a property title. Fields not in the map keep the QR bill
    // field name.
    if ("field_value_missing".equals(messageKey)) {
      String ourField = QRGenerator.QR_BILL_FIELD_TO_PROPERTY.get(msg.getField());
      String fieldName = ourField != null ? getPropertyTitle(ourField) : msg.getField();
      return getMessage(prefixedKey, ex.getMessage(), fieldName);
    } else {
      return getMessage(prefixedKey, "QR kód nemohl být vytvořen. %p", messageKey);
    }
  }

  @Override
  public void putBackCisloDokladu(T doklad) throws WSDaoLocalizedException {
    putBackCisloDokladu(doklad, doklad.getKod(), doklad.getRada());
  }

  public void putBackCisloDokladu(T doklad, String cisDokl, Rada rada) throws WSDaoLocalizedException {
    if (cisDokl == null) {
      throw new NullPointerException("Nelze vracet cislo dokladu, ktere je null");
    }
    if (rada == null) {
      throw new NullPointerException("Ciselna rada nemuze byt null");
    }
    // The accounting period comes from the series item. Because the item is cleared afterwards, a
    // second put-back for the same document throws here.
    if (doklad.getPolozkaRady() == null) {
      throw new NullPointerException("Polozka rady na dokladu by nemela byt null");
    }
    int idUcetnihoObdobi = doklad.getPolozkaRady().getUcetObdobi().getId();
    CisloDokladuGen cisDoklGen = new CisloDokladuGen(this);
    cisDoklGen.putBackCisloDokladu(cisDokl, rada, idUcetnihoObdobi);
    doklad.setPolozkaRady(null);
  }

}

package cz.talretro.service.dok.impl;

import com.lowagie.text.exceptions.InvalidPdfException;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfString;
import cz.talretro.api.DataType;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.BanSpojAbstractBLImpl;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.w.impl.AdrCertCipherBLImpl;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUctoVoUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.PolFak;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IsDocHelper {

  private static final Logger LOG = LoggerFactory.getLogger(IsDocHelper.class);

  private static final String ISDOC_EXPORT_VERSION_6 = "6.0.2";
  private static final String ISDOC_EXPORT_VERSION_5 = "5.3.1";
  private static final String ISDOC_STITEK_5 = "ISDOC5";
  private static final String FLEXI_BEE = "FlexiBee";

  private static final int[] ISDOC_IMPORT_VERSION = new int[]{6, 0, 1};  // maximalni podporovana verze pro import
  protected DoklFakBLImpl doklBL;

  private Document doc = null;

  private boolean bCiziMena = false; // priznak importu cizi meny
  private boolean bMenyOrig = true; // true pokud jsou cizi mena v doklade stejna jako na vstupu
  private boolean bZdrojCizi = false; // true pokud je zdroj importu s cizi menou, jinak false
  private boolean bIgnoreSecMena = false;
  private boolean bCisObjOrderRef = false;

  private Map<PolFak, List<Bsp>> sklady = null;
  /**
   * These defaults are immutable empty collections. They must be replaced with new collections,
   * not added to.
   */
  private Map<DoklFak, Double[]> zalohy = Collections.emptyMap();
  private Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> zdd = Collections.emptyMap();
  private List<ZalohaInfo> zalohyImport = Collections.emptyList();
  private Map<String, List<ZalohaInfo>> zddImport = Collections.emptyMap();
  private Map<DoklFak, List<PolFak>> odpocty = null;
  private IsdocDphSouhrn dphSouhrnImport = new IsdocDphSouhrn();
  private IsdocDphSouhrn dphSouhrnMenaImport = new IsdocDphSouhrn();
  private Adresar newFirma = null;
  private List<BanSpoj> newBanSpojs = null;

  private CertificateHelper certHelper = null;
  private boolean certificateForImport = false;

  private boolean bImportAsFav = false;
  private String namespaceURI;
  private Boolean isImportFixCastkyDobropis = null;


  /**
   * By default the document is not imported as an issued invoice.
   */
  public IsDocHelper(DoklFakBLImpl doklBL) {
    this(doklBL, false);
  }

  /**
   * These four predicates split the currency cases so that at most one of them is true. When
   * bMenyOrig is set, all the others are false.
   */
  private boolean isImportLokalniMenyStejne() {
    return bMenyOrig;
  }

  private boolean isImportPouzeLokalniMenaZCizi() {
    return !isImportLokalniMenyStejne() && !bCiziMena;
  }

  private boolean isImportPouzeCiziMenaZCizi() {
    return !isImportLokalniMenyStejne() && !isImportPouzeLokalniMenaZCizi() && bZdrojCizi;
  }

  private boolean isImportPouzeCiziMenaZLokalni() {
    return !isImportLokalniMenyStejne() && !isImportPouzeLokalniMenaZCizi() && !bZdrojCizi;
  }

  public IsDocHelper(DoklFakBLImpl doklBL, boolean bImportAsFav) {
    this.doklBL = doklBL;
    this.bImportAsFav = bImportAsFav;
  }

  public void readIsDoc(String soubor) throws WSXMLUncorrectException, IOException, WSBusinessException {
    try (InputStream is = new FileInputStream(soubor)) {
      DataType contentType = null;
      // The content type is chosen by extension, ignoring case. Any other extension leaves it
      // null, and the next call rejects it with IllegalArgumentException.
      final String souborLC = soubor.toLowerCase();
      if (souborLC.endsWith(".isdocx")) {
        contentType = DataType.isdocx;
      } else if (souborLC.endsWith(".isdoc")) {
        contentType = DataType.isdoc;
      } else if (souborLC.endsWith(".pdf")) {
        contentType = DataType.pdf;
      }
      readIsDoc(is, contentType);
    }
  }

  public void readIsDoc(InputStream is, DataType type) throws IOException, WSXMLUncorrectException, WSBusinessException {
    if (DataType.isdocx.equals(type)) {
      try (InputStream zis = getIsDocFromIsDocx(is)) {
        readIsDoc(zis);
      }
    } else if (DataType.pdf.equals(type)) {
      byte[] isDocAttachment = readIsDocFromPdf(is);
      if (isDocAttachment != null && isDocAttachment.length > 0) {
        readIsDoc(new ByteArrayInputStream(isDocAttachment));
      } else {
        throw new WSBusinessException(doklBL.getMessage("isDocImportNepodariloSeNajitInvoiceIsdoc", "Nepodařilo se načíst invoice.isdoc přílohu."));
      }
    } else if (DataType.isdoc.equals(type)) {
      readIsDoc(is);
    } else {
      throw new IllegalArgumentException("Unsupported contentType "+type+".");
    }
  }

  public static byte[] readIsDocFromPdf(InputStream is) throws WSBusinessException {
    PdfReader reader = null;
    try {
      reader = new PdfReader(is);
      PdfDictionary root = reader.getCatalog();
      PdfDictionary documentNames = root.getAsDict(PdfName.NAMES);
      if (documentNames != null) {
        PdfDictionary embeddedFiles = documentNames.getAsDict(PdfName.EMBEDDEDFILES);
        if (embeddedFiles != null) {
          PdfArray fileSpecs = embeddedFiles.getAsArray(PdfName.NAMES);
          if (fileSpecs == null) {
            PdfArray kids = embeddedFiles.getAsArray(PdfName.KIDS);
            if (kids != null) {
              // Only the first kid that has a Names array is searched. Attachments listed under
              // later kids are not found.
              for (int k = 0; k < kids.size(); ++k) {
                PdfDictionary kidsDict = kids.getAsDict(k);
                if (kidsDict != null) {
                  fileSpecs = kidsDict.getAsArray(PdfName.NAMES);
                }
                if (fileSpecs != null) {
                  break;
                }
              }
            }
          }
          if (fileSpecs != null) {
            // The Names array alternates a name string and a file specification dictionary, so
            // each pass consumes two entries. The name string itself is read and discarded.
            for (int i = 0; i < fileSpecs.size();) {
              fileSpecs.getAsString(i++);
              PdfDictionary fileSpec = fileSpecs.getAsDict(i++);
              PdfString name = fileSpec.getAsString(PdfName.F);
              if (name == null)
                name = fileSpec.getAsString(PdfName.UF);
              String nameStr = null;
              if (name != null) {
                nameStr = name.toString();
                byte[] nameBytes = name.getBytes();
                // A leading 0xFE 0xFF byte pair marks a UTF-16BE string. Without this decoding,
                // such names would never match the isdoc suffix.
                if (nameBytes.length > 2 && nameBytes[0] == (byte) 0xfe && nameBytes[1] == (byte) 0xff) {
                  nameStr = new String(nameBytes, StandardCharsets.UTF_16BE);
                }
              }

              // The suffix test already covers "invoice.isdoc". Any name ending in "isdoc", even
              // without a dot, is accepted, and the first matching attachment with a non-empty
              // stream wins.
              if (nameStr != null && (
                      "invoice.isdoc".equals(nameStr) ||
                              nameStr.endsWith("isdoc"))) {
                PdfDictionary refs = fileSpec.getAsDict(PdfName.EF);
                for (Object key : refs.getKeys()) {
                  PRStream s = (PRStream) PdfReader.getPdfObject(refs.getAsIndirectObject((PdfName) key));
                  byte[] bytes = PdfReader.getStreamBytes(s);
                  if (bytes != null && bytes.length > 0) {
                    return bytes;
                  }
                }
              }
            }
          }
        }
      }
      // Null means no ISDOC attachment was found. The stream-based readIsDoc turns this into a
      // business exception.
      return null;
    } catch (InvalidPdfException e) {
      throw new WSBusinessException(WSConfig.getMessageTitle("isDocImportIsdocPdfNeniPdf", "Dokument není ve formátu PDF."), e);
    } catch (IOException e) {
      throw new WSBusinessException(WSConfig.getMessageTitle("isDocImportIsdocPdfChybaCteni", "Chyba při čtení ISDOC z PDF"), e);
    } finally {
      // The reader is closed on every path, including the early return of the attachment bytes.
      if (reader != null) reader.close();
    }
  }

  /**
   * Returns the zip stream positioned at the first entry whose name ends in ".isdoc", ignoring
   * case. If no entry matches, the stream is returned after its last entry. The caller owns the
   * returned stream and closes it.
   */
  private InputStream getIsDocFromIsDocx(InputStream is) throws IOException, WSBusinessException {
    ZipInputStream zis = new ZipInputStream(is);
    try {
      ZipEntry entry;
      while ((entry = zis.getNextEntry()) != null) {
        if (entry.getName().toLowerCase().endsWith(".isdoc")) {
          break;
        }
      }
    } catch (IllegalArgumentException e) {
      throw new WSBusinessException(doklBL.getMessage("isDocImportPoskozenySoubor", "Soubor je poškozený, nepodařilo se jej načíst."));
    }
    return zis;
  }



  public void readIsDoc(InputStream is) throws WSXMLUncorrectException {
    this.doc = WSXMLLoader.getDOM(is, true);
  }

  public String getVerzeIfNepodporovana() throws WSXMLUncorrectException {
    final String verzeStr = doc.getDocumentElement().getAttribute("version");

    try {
      final String[] verzeSubStr = verzeStr.split("\\.");

      for (int i = 0; i < verzeSubStr.length; i++) {
        final int verzicka = Integer.parseInt(verzeSubStr[i]);

        if (ISDOC_IMPORT_VERSION.length > i) {
          if (ISDOC_IMPORT_VERSION[i] < verzicka) { // maja vyssi verzi kod
            return verzeStr;
          } else if (ISDOC_IMPORT_VERSION[i] > verzicka) {
            return null;
          } else {
            // pri rovnosti beru i dalsi cislici
          }
        } else { // verze ma vic cislic nez podporovana verze
          return verzeStr;
        }
      }
    } catch (NumberFormatException ex) {
      throw new WSXMLUncorrectException("Atribut verze neni cislo: " + verzeStr, ex);
    }

    // pokud by nam dal jak je max verze rekneme ze je to OK
    return null;
  }

  /**
   * Maps the ISDOC DocumentType code to a document type key. Codes 1, 3 and 7 share the invoice
   * key, and codes 2 and 6 share the credit note key. Any other code throws an unchecked
   * exception, not WSXMLUncorrectException.
   */
  public String getTypDokladuK() throws WSXMLUncorrectException {
    final int typ = parseInt(getNodeContent(doc.getDocumentElement(), "DocumentType", true));

    switch (typ) {
      case 4: return "typDokladu.zalohFaktura";
      case 5: return "typDokladu.zdd";
      case 1: // faktura
      case 3:
      case 7:
        return "typDokladu.faktura";
      case 2: // dobropis
      case 6:
        return "typDokladu.dobropis";
      default:
        throw new WSBusinessRTException("Neznamy typ dokladu pri importu ISDOC: " + typ);
    }
  }

  private boolean isTypDokladuKDobropis() throws WSXMLUncorrectException {
    return "typDokladu.dobropis".equals(getTypDokladuK());
  }

  public void overLicenci() throws CertificateHelper.DocumentValidationErrorException, CertificateHelper.DocumentValidationWarningException {
    try {
      certHelper = CertificateHelper.createHelperForValidation();
      certHelper.validate(doc, getProject());
    } catch (WSDaoException | CertificateHelper.InitCertificateHelperException e) {
      LOG.error("Certificate validation failed: {}", e, e);
      String errMsg = doklBL.getMessage("certHelperVerifChybaOvereni", "Při ověřování dokumentu nastala chyba.");
      throw new CertificateHelper.DocumentValidationErrorException(errMsg, e);
    } catch (CertificateHelper.DocumentValidationWarningException ex) {
      certificateForImport = true;
      throw ex;
    }
  }

  /**
   * Metoda, která slouží pro získání zda je k importu dodaný dosud neznámý certifikát.
   *
   * @return false, pokud žádný dosud neznámý certifikát dodaný není nebo je již daný certifikát pro načtení k dispozici.
   */
  public boolean isLicenceForImport() {
    // Returns true only after a validation warning, and only when the certificate's SHA-1 hash is
    // not yet stored. Lookup or encoding errors return false.
    if (certHelper != null && certificateForImport) {
      final AdrCertCipherBLImpl certBL = (AdrCertCipherBLImpl) doklBL.getVoBL(1021);
      try {
        if (certBL.findCertificate(certHelper.getSHA1formattedHash()) != null) {
          // nalezen certifikat - neni treba ukladat
          return false;
        } else {
          return true;
        }
      } catch (CertificateEncodingException | WSDaoException e) {
        return false;
      }
    } else {
      return false;
    }
  }

  public boolean importLicence(Adresar firma) {
    boolean result = false;

    // Returns true only when the import call finishes without an exception. All caught failures
    // leave the result false.
    if (certHelper != null && firma != null) {
      try {
        certHelper.importCertificate(firma, doklBL.getProject());
        result = true;
      } catch (WSDaoException | CertificateEncodingException | IOException e) {}
    }

    return result;
  }

  /**
   * @return true pokud je zdrojovým systémem cokoliv z FlexiBee.
   */
  private boolean isSourceFlexibee(){
    // This is a prefix match, while isSourceSystemPositiveAmountsForDobropis uses exact equality.
    // For example, "FlexiBee 2023" counts as FlexiBee here, yet still counts as a source with
    // positive credit note amounts.
    return StringUtils.startsWith(getIssuingSystem(),FLEXI_BEE);
  }

  /**
   * Zda zdrojový systém zadává hodnoty dobropisů kladně.
   * @return true, pokud zdrojovým systémem není přesně FlexiBee
   */
  public boolean isSourceSystemPositiveAmountsForDobropis(){
    return !FLEXI_BEE.equals(getIssuingSystem());
  }

  /**
   * Returns null when IssuingSystem is absent or cannot be read. Both callers then treat the
   * source as not FlexiBee.
   */
  private String getIssuingSystem(){
    String system = null;
    try {
      final Element systemElem = getFirstElement(doc.getDocumentElement(), "IssuingSystem", false);
      if (systemElem != null) {
        system = WSXMLLoader.getNodeContent(systemElem);
      }
    } catch (WSXMLUncorrectException e) {
      system = null;
    }
    return system;
  }



  public boolean isPrijemceIcNase() throws WSXMLUncorrectException, WSDaoLocalizedException {
    // Our IC comes from the settings valid on the current date. Both sides are normalised by
    // formatIco before comparison.
    return WSValidationUtil.compareTo(formatIco(doklBL.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getIc()), getPrijemceIc());
  }

  private String getPrijemceIc() throws WSXMLUncorrectException {
    final Element prijemceElem = getFirstElement(doc.getDocumentElement(), "AccountingCustomerParty", true);
    return formatIco(getNodeContent(prijemceElem, "ID", true));
  }

  public boolean isDodavatelIcNase() throws WSXMLUncorrectException, WSDaoLocalizedException {
    return WSValidationUtil.compareTo(formatIco(doklBL.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getIc()), getDodavatelIc());
  }

  private String getDodavatelIc() throws WSXMLUncorrectException {
    final Element dodavatelIc = getFirstElement(doc.getDocumentElement(), "AccountingSupplierParty", true);
    return formatIco(getNodeContent(dodavatelIc, "ID", true));
  }

  public double getCelkovaCastkaDokladu() throws WSXMLUncorrectException {
    final Element castkyElem = getFirstElement(doc.getDocumentElement(), "LegalMonetaryTotal", true);
    // The foreign-currency amount takes precedence. When it is zero, the required PayableAmount is
    // used instead.
    double castka = parseDouble(getNodeContent(castkyElem, "PayableAmountCurr", false));
    if (castka == 0) {
      castka = parseDouble(getNodeContent(castkyElem, "PayableAmount", true));
    }
    return castka;
  }

  /**
   * Vrátí částku dokladu v ISDOC.
   *
   * @param negate zda použít zápornou hodnotu
   */
  private double getCelkovaCastkaDokladu(boolean negate) throws WSXMLUncorrectException {
    final double castka = getCelkovaCastkaDokladu();
    return negate ? -castka : castka;
  }

  /**
   * Vrátí částku dokladu v ISDOC, u dobropisů s opraveným znaménkem.
   *
   * @throws cz.talretro.util.WSXMLUncorrectException
   */
  public double getCelkovaCastkaDokladuWithCorrectedSign() throws WSXMLUncorrectException {
    return getCelkovaCastkaDokladu(isFixCastkyDobropis());
  }

  public String getMenaDokladu() throws WSXMLUncorrectException {
    // The foreign currency code takes precedence over the required local currency code.
    String mena = getNodeContent(doc.getDocumentElement(), "ForeignCurrencyCode", false);
    if (mena == null) {
      mena = getNodeContent(doc.getDocumentElement(), "LocalCurrencyCode", true);
    }
    return mena;
  }

  public String getOdesilatelDokladu() throws WSXMLUncorrectException {
    final Element dodavatel = getFirstElement(doc.getDocumentElement(), "AccountingSupplierParty", true);
    return getNodeContent(getFirstElement(dodavatel, "PartyName", true), "Name", true);
  }

  public String getOdberatelDokladu() throws WSXMLUncorrectException {
    final Element dodavatel = getFirstElement(doc.getDocumentElement(), "AccountingCustomerParty", true);
    return getNodeContent(getFirstElement(dodavatel, "PartyName", true), "Name", true);
  }

  public Map<PolFak, List<Bsp>> getSkladyProPolozky() {
    return sklady;
  }

  /**
   * Null becomes an empty string, and every space character is removed, not only leading and
   * trailing ones. For example, " 123 45 678 " becomes "12345678". Tabs and other whitespace stay.
   */
  private String formatIco(String ico) {
    if (ico == null) {
      ico = "";
    }

    return ico.trim().replaceAll(" ", "");
  }

  public Adresar getCreatedFirma() {
    return newFirma;
  }

  protected Adresar createAdresar(DoklFak dokl, Element dodavFak, Element dodavatel) throws WSXMLUncorrectException, WSDaoException {
      final AdresarBLImpl adrBL = (AdresarBLImpl) doklBL.getVoBL(4002);
      final Adresar adr = (Adresar) adrBL.newVoInstance();
      adrBL.initNewVoDefaults(adr);

      // kopie
      adr.setIc(dokl.getIc());
      adr.setDic(dokl.getDic());
      adr.setVatId(dokl.getVatId());
      adr.setNazev(dokl.getNazFirmy());
      WSUctoVoUtils.copyAdresable(dokl, adr);

      adr.setKod(adrBL.createKodFirmy(adr.getNazev()));

      // adresa faktura
      if (dodavFak != null) {
        adr.setPostovniShodna(false);
        adr.setFaJmenoFirmy(getNodeContent(getFirstElement(dodavFak, "PartyName", true), "Name", true));
        final String ulice = getNodeContent(dodavFak, "StreetName", true);
        final String cislo = getNodeContent(dodavFak, "BuildingNumber", true);
        // A missing street or building number is left out and the result is trimmed. For example,
        // a null street with number "12" gives "12".
        adr.setFaUlice(((ulice != null ? ulice : "") + " " + (cislo != null ? cislo : "")).trim());

        adr.setFaMesto(getNodeContent(dodavFak, "CityName", true));
        adr.setFaPsc(getNodeContent(dodavFak, "PostalZone", true));

        final String statStr = getNodeContent(dodavFak, "IdentificationCode", true);
        final Stat stat = (Stat) ((StatBLImpl) doklBL.getVoBL(20004)).findByCode(statStr);
        adr.setFaStat(stat);
      }

      // EAN
      String eanKod = dodavFak != null ? getNodeContent(dodavFak, "CatalogFirmIdentification", false) : null;
      if (WSValidationUtil.isBlank(eanKod)) {
        eanKod = getNodeContent(dodavatel, "CatalogFirmIdentification", false);
      }
      adr.setEanKod(eanKod);

    return adr;
  }

  public List<BanSpoj> getCreatedBanSpoj() {
    return newBanSpojs;
  }

  private List<BanSpoj> readBanSpoj(DoklFak dokl, Element paymentMeans) throws WSXMLUncorrectException, WSDaoException {
    final List<BanSpoj> banSpojs = new ArrayList<>();

    final NodeList payments = getElementsByTagName(paymentMeans, "Payment");
    for (int i = 0; i < payments.getLength(); i++) {

      final Element payment = (Element) payments.item(i);
      final String payMean = getNodeContent(payment, "PaymentMeansCode", true);
      final String formaUhrK = getFormaUhrady(payMean);
      final FormaUhradyCis formaUhr = getFormaUhradyCis(formaUhrK);

      // Once the document's payment method is transfer, later Payment elements no longer overwrite
      // it.
      if (formaUhr != null && !"formaUhr.prevod".equals(dokl.getFormaUhrK())) {
        doklBL.fillFormaUhrady(dokl, formaUhr);
      }

      // Bank accounts are read only for transfer payments. Payments of other methods add nothing
      // to the returned list.
      if ("formaUhr.prevod".equals(formaUhrK)) {
        final String nazBanky = getNodeContent(payment, "Name", true);
        final String buc = getNodeContent(payment, "ID", true);
        final String bankCode = getNodeContent(payment, "BankCode", true);
        final String iban = getNodeContent(payment, "IBAN", false);
        final String bic = getNodeContent(payment, "BIC", false);
        final String specSym = getNodeContent(payment, "SpecificSymbol", false);
        final String konSym = getNodeContent(payment, "ConstantSymbol", false);

        SmerKod smerKod = null;
        // The bank code directory is searched only for a non-blank code. Otherwise smerKod stays
        // null.
        if (!WSValidationUtil.isBlank(bankCode)) {
          final WSFilters.WSFilter smerFil = WSFilters.eq("kod", bankCode);
          smerKod = (SmerKod) ((SmerKodBLImpl) doklBL.getVoBL(20010)).findFirstTO(smerFil);
        }

        // bankovni spojeni se vytvori jen pokud je ze vstupu vyplnene
        if (BanSpojAbstractBLImpl.isBanSpojFilled(buc, smerKod, iban, bic)) {

          final BanSpojBLImpl banSpojBL = (BanSpojBLImpl) doklBL.getVoBL(4005);
          final BanSpoj banSpoj = (BanSpoj) banSpojBL.newVoInstance();
          banSpojBL.initNewVoDefaults(banSpoj);

          banSpoj.setBuc(buc);
          banSpoj.setNazBanky(nazBanky);
          if (smerKod != null) {
            banSpoj.setSmerKod(smerKod);
          }
          banSpoj.setIban(iban);
          banSpoj.setBic(bic);
          banSpoj.setSpecSym(specSym);

          // The constant symbol is looked up only when it is present. An unknown code is passed on
          // as whatever findFirstTO returns.
          if (!WSValidationUtil.isBlank(konSym)) {
            final WSFilters.WSFilter konstFil = WSFilters.eq("kod", konSym);
            banSpoj.setKonSym((KonSym) ((KonSymBLImpl) doklBL.getVoBL(20009)).findFirstTO(konstFil));
          }

          banSpojs.add(banSpoj);
        }

      }

    }

    return banSpojs;
  }

}

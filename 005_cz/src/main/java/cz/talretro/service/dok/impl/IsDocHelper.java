/*
 * Converts between ISDOC invoice XML and the application's invoice entities, in both directions.
 * For import, readIsDoc loads the DOM from a plain file, from the first .isdoc entry of a zip, or
 * from a file attached to a PDF. Header getters and overLicenci then query that DOM, and
 * createFakFromIsDoc builds an unsaved DoklFak with its lines, sets the currency flags, fills the
 * two VAT summary holders, collects deposit data and adds rounding lines. Callers then pick
 * deposits, call odpoctiZalohy or odpoctiZdd, and call generujAutoZaokrPoOdpoctu, which rounds
 * again from the same stored state. For export, createIsDoc rebuilds the doc field as a new
 * invoice, and writeXml or getIsdoc write it out, optionally zipped with attachments and signed.
 * Every element lookup and creation goes through namespaceURI, so reading or export must set it
 * before any helper runs.
 */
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
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationConstants;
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
import cz.talretro.config.WSValSetting;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.VatIdUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import org.apache.commons.lang3.ObjectUtils;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.vo.dok.PolDokl;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.cen.impl.MerJedBLImpl;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.ucto.impl.DphPrenBLImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.DphPren;
import java.util.TreeMap;
import cz.talretro.service.UctoProject;
import cz.talretro.service.dok.impl.parovani.OdpoctovaSkupPlneni;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.nast.Nastaveni;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import cz.talretro.AppConstants;
import cz.talretro.reports.PdfSigner;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSStreamUtil;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipOutputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.apache.commons.codec.binary.Base64;
import org.w3c.dom.DOMImplementation;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.VazbaDokl;
import java.util.function.Predicate;
import cz.talretro.api.DocumentReport;
import cz.talretro.api.FileResult;
import cz.talretro.config.WSBundle;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.vo.dok.Rada;

public class IsDocHelper {

  private static final Logger LOG = LoggerFactory.getLogger(IsDocHelper.class);

  private static final String ISDOC_EXPORT_VERSION_6 = "6.0.2";
  private static final String ISDOC_EXPORT_VERSION_5 = "5.3.1";
  private static final String ISDOC_STITEK_5 = "ISDOC5";
  /**
   * Compared with the IssuingSystem element in two ways: isSourceFlexibee accepts any value that
   * starts with it, while isSourceSystemPositiveAmountsForDobropis needs an exact match.
   */
  private static final String FLEXI_BEE = "FlexiBee";

  /**
   * getVerzeIfNepodporovana compares the document's dotted version attribute against these parts
   * one position at a time.
   */
  private static final int[] ISDOC_IMPORT_VERSION = new int[]{6, 0, 1};  // maximalni podporovana verze pro import

    /**
     * Business logic for invoices. It is the entry point for messages, settings, the project, and
     * the BL objects of every other entity this helper looks up.
     */
    protected cz.talretro.service.dok.impl.DoklFakBLImpl doklBL;

  /**
   * Holds the parsed input document after readIsDoc, and the document being built during
   * createIsDocInternal. addNewElement creates its nodes in this document and returns null while
   * it is unset.
   */
  private Document doc = null;

  private boolean bCiziMena = false; // priznak importu cizi meny
  private boolean bMenyOrig = true; // true pokud jsou cizi mena v doklade stejna jako na vstupu
  private boolean bZdrojCizi = false; // true pokud je zdroj importu s cizi menou, jinak false
  /**
   * Set when LocalCurrencyCode equals ForeignCurrencyCode. readMoneyAmount then returns zero for
   * every Curr amount, and the line and deposit parsing skip the secondary-currency sums.
   */
  private boolean bIgnoreSecMena = false;
  /**
   * Set by writeOrderReferences when the header reference came only from the invoice's cisObj.
   * createPolozka then also writes a line-level reference for catalogue and general lines.
   */
  private boolean bCisObjOrderRef = false;

  /**
   * Reset at the start of each import. It maps a stock line whose price-list item has several
   * stock cards (or none) to its candidate warehouses, so the caller can choose one.
   */
  private Map<PolFak, List<Bsp>> sklady = null;
  /**
   * Candidate deposit invoices returned by doklBL for the document's firm and currency. It is
   * replaced only when the file has at least one NonTaxedDeposit; otherwise it keeps its previous
   * value, empty at first.
   */
  private Map<DoklFak, Double[]> zalohy = Collections.emptyMap();
  /**
   * Candidate taxed-deposit documents, each with the amounts still left to deduct per rate.
   * odpoctiZdd reads this map to choose how to split a deduction.
   */
  private Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> zdd = Collections.emptyMap();
  /**
   * Deposits read from NonTaxedDeposits whose total is non-zero in at least one currency.
   * getZalohyCelkem sums them when computing the rounding difference.
   */
  private List<ZalohaInfo> zalohyImport = Collections.emptyList();
  /**
   * Taxed deposits read from TaxedDeposits, grouped by their ID element. One deposit may appear
   * several times, once per VAT rate.
   */
  private Map<String, List<ZalohaInfo>> zddImport = Collections.emptyMap();
  /**
   * Created lazily by odpoctiZalohy or odpoctiZdd. It maps each deducted document to the deduction
   * lines added for it. isOdpoctenoVse compares it with the deposit sections read from the file.
   */
  private Map<DoklFak, List<PolFak>> odpocty = null;
  /**
   * VAT summary amounts read from TaxTotal and LegalMonetaryTotal. getDphSouhrn(false) returns
   * this holder and getDphSouhrn(true) returns the next one. readSouhrnDph decides which file
   * amounts go into which holder.
   */
  private IsdocDphSouhrn dphSouhrnImport = new IsdocDphSouhrn();
  private IsdocDphSouhrn dphSouhrnMenaImport = new IsdocDphSouhrn();
  /**
   * Unsaved address-book entry built by createAdresar when no stored firm has the document's IC.
   * Callers fetch it through getCreatedFirma.
   */
  private Adresar newFirma = null;
  /**
   * Bank accounts from PaymentMeans that matched no stored account of the firm, or that were read
   * when no firm was found. It stays null when there are none.
   */
  private List<BanSpoj> newBanSpojs = null;

  /**
   * Created by overLicenci and kept so that isLicenceForImport and importLicence can work with the
   * signing certificate it read.
   */
  private CertificateHelper certHelper = null;
  /**
   * Set only when validation ended with a warning. isLicenceForImport requires it before it offers
   * the certificate for import.
   */
  private boolean certificateForImport = false;

  /**
   * When true, the document is treated as issued: the customer party becomes the counterparty,
   * PaymentMeans are not read, and item codes are matched against customers rather than suppliers.
   */
  private boolean bImportAsFav = false;
  /**
   * Namespace applied to every element lookup and creation. It is copied from the root element on
   * read and set to one of two ISDOC namespaces on export.
   */
  private String namespaceURI;
  /**
   * Cache for the no-argument isFixCastkyDobropis. It is computed from the file's DocumentType on
   * first use and then kept for the life of the instance.
   */
  private Boolean isImportFixCastkyDobropis = null;


  public IsDocHelper(DoklFakBLImpl doklBL) {
    // Defaults to importing the document as a received invoice.
    this(doklBL, false);
  }

  /**
   * The four currency predicates below split imports into exclusive cases. Here, true means the
   * file's LocalCurrencyCode equals the currency in the settings, so plain amounts map to the
   * local currency and Curr amounts to the foreign one.
   */
  private boolean isImportLokalniMenyStejne() {
    return bMenyOrig;
  }

  private boolean isImportPouzeLokalniMenaZCizi() {
    // Local currency differs, and bCiziMena is false. That is only possible when the file's
    // ForeignCurrencyCode equals our currency, so the Curr amounts become the document's local
    // amounts. Example: settings CZK, file local EUR, foreign CZK.
    return !isImportLokalniMenyStejne() && !bCiziMena;
  }

  private boolean isImportPouzeCiziMenaZCizi() {
    // The file has a foreign currency that differs from ours, and its local one differs too. The
    // document is kept in the file's foreign currency, filled from the Curr amounts.
    return !isImportLokalniMenyStejne() && !isImportPouzeLokalniMenaZCizi() && bZdrojCizi;
  }

  private boolean isImportPouzeCiziMenaZLokalni() {
    // The file carries only its local currency (or two equal codes), and that currency differs
    // from ours. The document takes that currency, and the plain amounts become its foreign
    // amounts.
    return !isImportLokalniMenyStejne() && !isImportPouzeLokalniMenaZCizi() && !bZdrojCizi;
  }

  public IsDocHelper(DoklFakBLImpl doklBL, boolean bImportAsFav) {
    this.doklBL = doklBL;
    this.bImportAsFav = bImportAsFav;
  }

  public void readIsDoc(String soubor) throws WSXMLUncorrectException, IOException, WSBusinessException {
    // The content type comes from the extension, compared case-insensitively. An unrecognised
    // extension passes null, which the next overload rejects with IllegalArgumentException.
    // try-with-resources closes the file after parsing.
    try (InputStream is = new FileInputStream(soubor)) {
      DataType contentType = null;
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
    // For isdocx, the returned stream is positioned at the first .isdoc zip entry and closed
    // together with the zip stream.
    if (DataType.isdocx.equals(type)) {
      try (InputStream zis = getIsDocFromIsDocx(is)) {
        readIsDoc(zis);
      }
    } else if (DataType.pdf.equals(type)) {
      // A PDF must carry an embedded ISDOC file. A missing or empty attachment ends the import
      // with a localized business exception.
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

  /**
   * Reads the catalog's Names/EmbeddedFiles tree and returns the bytes of the first embedded file
   * whose name ends with "isdoc". A document that is not a PDF, or that cannot be read, becomes a
   * WSBusinessException. The reader is closed in finally in every case.
   */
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
          // Small name trees keep the Names array directly. Otherwise the array is taken from the
          // first entry of Kids that has one; deeper levels of the tree are not searched.
          if (fileSpecs == null) {
            PdfArray kids = embeddedFiles.getAsArray(PdfName.KIDS);
            if (kids != null) {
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
            // The Names array alternates a name string and a file specification. Two reads per
            // loop advance i by two, and the key string is read and discarded.
            for (int i = 0; i < fileSpecs.size();) {
              fileSpecs.getAsString(i++);
              PdfDictionary fileSpec = fileSpecs.getAsDict(i++);
              // The file name comes from /F, or from /UF when /F is missing.
              PdfString name = fileSpec.getAsString(PdfName.F);
              if (name == null)
                name = fileSpec.getAsString(PdfName.UF);
              String nameStr = null;
              if (name != null) {
                nameStr = name.toString();
                byte[] nameBytes = name.getBytes();
                // A leading FE FF byte pair marks UTF-16BE text, which toString would not decode.
                // Such names are rebuilt from the raw bytes.
                if (nameBytes.length > 2 && nameBytes[0] == (byte) 0xfe && nameBytes[1] == (byte) 0xff) {
                  nameStr = new String(nameBytes, StandardCharsets.UTF_16BE);
                }
              }

              // Any name ending with "isdoc" is accepted, and "invoice.isdoc" already passes that
              // test. The test is case-sensitive, so "faktura.ISDOC" is skipped.
              if (nameStr != null && (
                      "invoice.isdoc".equals(nameStr) ||
                              nameStr.endsWith("isdoc"))) {
                PdfDictionary refs = fileSpec.getAsDict(PdfName.EF);
                // Every stream key under /EF is tried in turn, and the first non-empty stream
                // wins.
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
      // Returning null here means no matching attachment was found. readIsDoc turns this into a
      // business exception.
      return null;
    } catch (InvalidPdfException e) {
      throw new WSBusinessException(WSConfig.getMessageTitle("isDocImportIsdocPdfNeniPdf", "Dokument není ve formátu PDF."), e);
    } catch (IOException e) {
      throw new WSBusinessException(WSConfig.getMessageTitle("isDocImportIsdocPdfChybaCteni", "Chyba při čtení ISDOC z PDF"), e);
    } finally {
      if (reader != null) reader.close();
    }
  }

  private InputStream getIsDocFromIsDocx(InputStream is) throws IOException, WSBusinessException {
    // Moves the stream to the first entry whose name ends with ".isdoc", ignoring case. If no
    // entry matches, the loop stops at the end of the archive and the returned stream yields no
    // bytes. Closing the returned stream is left to the caller.
    ZipInputStream zis = new ZipInputStream(is);
    try {
      ZipEntry entry;
      while ((entry = zis.getNextEntry()) != null) {
        if (entry.getName().toLowerCase().endsWith(".isdoc")) {
          break;
        }
      }
    } catch (IllegalArgumentException e) {
      // ZipInputStream reports malformed entry names with IllegalArgumentException, which is
      // turned into the localized "damaged file" message.
      throw new WSBusinessException(doklBL.getMessage("isDocImportPoskozenySoubor", "Soubor je poškozený, nepodařilo se jej načíst."));
    }
    return zis;
  }



  public void readIsDoc(InputStream is) throws WSXMLUncorrectException {
    // Parsing is namespace-aware, and the root's namespace is stored because every later lookup is
    // done with getElementsByTagNameNS on it.
    this.doc = WSXMLLoader.getDOM(is, true);
    this.namespaceURI = doc.getDocumentElement().getNamespaceURI();
  }

  public String getVerzeIfNepodporovana() throws WSXMLUncorrectException {
    // Returns the version string when it is newer than ISDOC_IMPORT_VERSION, or null when it is
    // supported. Examples: "6.0.2" gives 6=6, 0=0, 2>1, so it is returned; "5.3.1" stops at 5<6
    // with null; "6.0" runs out of parts and gives null. A missing attribute splits into one empty
    // part, which fails parseInt and raises WSXMLUncorrectException.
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

  public String getTypDokladuK() throws WSXMLUncorrectException {
    // DocumentType is required. A non-numeric value raises WSXMLUncorrectException, and an
    // unmapped number raises a runtime exception. Types 1, 3 and 7 become invoices, and 2 and 6
    // become credit notes.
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
    // Used only to decide whether amounts must change sign.
    return "typDokladu.dobropis".equals(getTypDokladuK());
  }

  public void overLicenci() throws CertificateHelper.DocumentValidationErrorException, CertificateHelper.DocumentValidationWarningException {
    // Must run after readIsDoc, since it validates the loaded DOM. Lookup and initialisation
    // failures are reported as a validation error with a generic localized message.
    try {
      certHelper = CertificateHelper.createHelperForValidation();
      certHelper.validate(doc, getProject());
    } catch (WSDaoException | CertificateHelper.InitCertificateHelperException e) {
      LOG.error("Certificate validation failed: {}", e, e);
      String errMsg = doklBL.getMessage("certHelperVerifChybaOvereni", "Při ověřování dokumentu nastala chyba.");
      throw new CertificateHelper.DocumentValidationErrorException(errMsg, e);
    } catch (CertificateHelper.DocumentValidationWarningException ex) {
      // A warning means the document validated with a certificate the system may not know yet. The
      // flag lets isLicenceForImport offer it, and the warning is rethrown to the caller.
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
    // True only after a validation warning, and only when no stored certificate has the helper's
    // SHA-1 hash. Encoding or lookup failures give false.
    if (certHelper != null && certificateForImport) {
      final AdrCertCipherBLImpl certBL = (AdrCertCipherBLImpl) doklBL.getVoBL(UctoFormConstants.ADRCERT_CIPHER_ID);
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

    // Stores the validated certificate for the given firm. Any of the caught failures, or a
    // missing helper or firm, leaves the result false.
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
    // A prefix match, so a value such as FLEXI_BEE followed by a version string also counts.
    return StringUtils.startsWith(getIssuingSystem(),FLEXI_BEE);
  }

  /**
   * Zda zdrojový systém zadává hodnoty dobropisů kladně.
   * @return true, pokud zdrojovým systémem není přesně FlexiBee
   */
  public boolean isSourceSystemPositiveAmountsForDobropis(){
    // Exact comparison. Only an IssuingSystem equal to FLEXI_BEE is taken to carry signed
    // credit-note amounts. Any other value, including null and the versioned string written by
    // createIsDocInternal, leads isFixCastkyDobropis to negate credit-note amounts on import.
    return !FLEXI_BEE.equals(getIssuingSystem());
  }

  private String getIssuingSystem(){
    String system = null;
    try {
      // IssuingSystem is optional. A missing element or a failed lookup yields null, which both
      // callers treat as "not the FLEXI_BEE system".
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
    // Compares our IC from the settings valid today with AccountingCustomerParty/ID, both
    // normalised by formatIco. For example, " 123 45 " and "12345" are equal.
    return WSValidationUtil.compareTo(formatIco(doklBL.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getIc()), getPrijemceIc());
  }

  private String getPrijemceIc() throws WSXMLUncorrectException {
    final Element prijemceElem = getFirstElement(doc.getDocumentElement(), "AccountingCustomerParty", true);
    return formatIco(getNodeContent(prijemceElem, "ID", true));
  }

  public boolean isDodavatelIcNase() throws WSXMLUncorrectException, WSDaoLocalizedException {
    // Same comparison as isPrijemceIcNase, against AccountingSupplierParty/ID. It tells whether
    // the file was issued by this company.
    return WSValidationUtil.compareTo(formatIco(doklBL.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getIc()), getDodavatelIc());
  }

  private String getDodavatelIc() throws WSXMLUncorrectException {
    final Element dodavatelIc = getFirstElement(doc.getDocumentElement(), "AccountingSupplierParty", true);
    return formatIco(getNodeContent(dodavatelIc, "ID", true));
  }

  public double getCelkovaCastkaDokladu() throws WSXMLUncorrectException {
    // Prefers PayableAmountCurr. A missing or zero value falls back to the required PayableAmount.
    // Both values are rounded to two decimals by parseDouble.
    final Element castkyElem = getFirstElement(doc.getDocumentElement(), "LegalMonetaryTotal", true);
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
    // Only flips the sign. Whether to flip is decided by the caller.
    final double castka = getCelkovaCastkaDokladu();
    return negate ? -castka : castka;
  }

  /**
   * Vrátí částku dokladu v ISDOC, u dobropisů s opraveným znaménkem.
   *
   * @throws cz.talretro.util.WSXMLUncorrectException
   */
  public double getCelkovaCastkaDokladuWithCorrectedSign() throws WSXMLUncorrectException {
    // The sign decision comes from the file's DocumentType and IssuingSystem and is cached, so
    // this works before any DoklFak has been built.
    return getCelkovaCastkaDokladu(isFixCastkyDobropis());
  }

  public String getMenaDokladu() throws WSXMLUncorrectException {
    // The foreign currency is preferred. LocalCurrencyCode is required and is used when there is
    // no ForeignCurrencyCode.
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

  private String formatIco(String ico) {
    // Null becomes empty, so the IC comparisons never see null. Only space characters are removed;
    // tabs and other whitespace inside the value stay.
    if (ico == null) {
      ico = "";
    }

    return ico.trim().replaceAll(" ", "");
  }

  public Adresar getCreatedFirma() {
    return newFirma;
  }

  protected Adresar createAdresar(DoklFak dokl, Element dodavFak, Element dodavatel) throws WSXMLUncorrectException, WSDaoException {
      // Builds an unsaved entry from the identity and address already copied into dokl, with a
      // code generated from the name. dodavFak is the optional alternative party; when present, it
      // fills the separate billing address and clears postovniShodna.
      final AdresarBLImpl adrBL = (AdresarBLImpl) doklBL.getVoBL(UctoFormConstants.ADR_FIR_ID);
      final Adresar adr = adrBL.newVoInstance();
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
        // Street name and building number are joined with a space and trimmed, so a missing number
        // gives just the street, e.g. "Main" rather than "Main ".
        adr.setFaUlice(((ulice != null ? ulice : "") + " " + (cislo != null ? cislo : "")).trim());

        adr.setFaMesto(getNodeContent(dodavFak, "CityName", true));
        adr.setFaPsc(getNodeContent(dodavFak, "PostalZone", true));

        final String statStr = getNodeContent(dodavFak, "IdentificationCode", true);
        final Stat stat = ((StatBLImpl) doklBL.getVoBL(UctoFormConstants.CIS_STATY_ID)).findByCode(statStr);
        adr.setFaStat(stat);
      }

      // EAN
      String eanKod = dodavFak != null ? getNodeContent(dodavFak, "CatalogFirmIdentification", false) : null;
      // The EAN comes from the alternative party when it has one, otherwise from the main party
      // element.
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
    // Each Payment under PaymentMeans is mapped through getFormaUhrady. Only transfers produce
    // bank accounts, and an account is built only when BanSpojAbstractBLImpl.isBanSpojFilled
    // accepts the account number, bank code, IBAN and BIC.
    final List<BanSpoj> banSpojs = new ArrayList<>();

    final NodeList payments = getElementsByTagName(paymentMeans, "Payment");
    for (int i = 0; i < payments.getLength(); i++) {

      final Element payment = (Element) payments.item(i);
      final String payMean = getNodeContent(payment, "PaymentMeansCode", true);
      final String formaUhrK = getFormaUhrady(payMean);
      final FormaUhradyCis formaUhr = getFormaUhradyCis(formaUhrK);

      // Once the document's payment form is transfer, later payments no longer change it. Example:
      // payments cash, transfer, card leave the form at transfer.
      if (formaUhr != null && !"formaUhr.prevod".equals(dokl.getFormaUhrK())) {
        doklBL.fillFormaUhrady(dokl, formaUhr);
      }

      if ("formaUhr.prevod".equals(formaUhrK)) {
        final String nazBanky = getNodeContent(payment, "Name", true);
        final String buc = getNodeContent(payment, "ID", true);
        final String bankCode = getNodeContent(payment, "BankCode", true);
        final String iban = getNodeContent(payment, "IBAN", false);
        final String bic = getNodeContent(payment, "BIC", false);
        final String specSym = getNodeContent(payment, "SpecificSymbol", false);
        final String konSym = getNodeContent(payment, "ConstantSymbol", false);

        SmerKod smerKod = null;
        // The bank code is resolved to a SmerKod record by its code. When the code is blank or
        // unknown, the account keeps its default SmerKod.
        if (!WSValidationUtil.isBlank(bankCode)) {
          final WSFilters.WSFilter smerFil = WSFilters.eq("kod", bankCode);
          smerKod = ((SmerKodBLImpl) doklBL.getVoBL(UctoFormConstants.CIS_SMERKOD_ID)).findFirstTO(smerFil);
        }

        // bankovni spojeni se vytvori jen pokud je ze vstupu vyplnene
        if (BanSpojAbstractBLImpl.isBanSpojFilled(buc, smerKod, iban, bic)) {

          final BanSpojBLImpl banSpojBL = (BanSpojBLImpl) doklBL.getVoBL(UctoFormConstants.ADR_BAN_ID);
          final BanSpoj banSpoj = banSpojBL.newVoInstance();
          banSpojBL.initNewVoDefaults(banSpoj);

          banSpoj.setBuc(buc);
          banSpoj.setNazBanky(nazBanky);
          if (smerKod != null) {
            banSpoj.setSmerKod(smerKod);
          }
          banSpoj.setIban(iban);
          banSpoj.setBic(bic);
          banSpoj.setSpecSym(specSym);

          // The constant symbol is stored as a KonSym record found by code, not as text.
          if (!WSValidationUtil.isBlank(konSym)) {
            final WSFilters.WSFilter konstFil = WSFilters.eq("kod", konSym);
            banSpoj.setKonSym(((KonSymBLImpl) doklBL.getVoBL(UctoFormConstants.CIS_KONSYM_ID)).findFirstTO(konstFil));
          }

          banSpojs.add(banSpoj);
        }

      }

    }

    return banSpojs;
  }


    public DoklFak createFakFromIsDoc(TypDokl typDokl, TypUcOp tuo) throws WSXMLUncorrectException, WSDaoException, WSBusinessException {

        // Reset for each import, so warehouse choices from an earlier document do not leak into
        // this one.
        sklady = new HashMap<>();
        Element rootElem = doc.getDocumentElement();

        this.namespaceURI = rootElem.getNamespaceURI();

        DoklFak dokl = doklBL.newVoInstance();
        doklBL.initNewVoDefaults(dokl);
        // Defaults from the document type are applied first. A differing operation type then
        // overrides them, and fillDokladByTypUcOp receives the old value so it can adjust
        // dependent fields.
        doklBL.fillDokladTypemDokladu(dokl, typDokl, false);

        if (tuo != null && !WSValidationUtil.equals(dokl.getTypUcOp(), tuo)) {
            TypUcOp oldTuo = dokl.getTypUcOp();
            dokl.setTypUcOp(tuo);
            doklBL.fillDokladByTypUcOp(dokl, oldTuo, tuo, dokl.getTypPohybuK());
        }

        // The optional root ID becomes the incoming number. If it is blank, the variable symbol or
        // a configured default is used further down.
        dokl.setCisDosle(getNodeContent(rootElem, "ID", false));

        dokl.setCisObj(getCisObj(rootElem));

        Calendar oldDatVyst = dokl.getDatVyst();
        // IssueDate is required and also becomes the accounting date. postValidate runs only when
        // a date actually changed, so dependent fields follow these dates.
        dokl.setDatVyst(parseDate(getNodeContent(rootElem, "IssueDate", true)));
        postValidateIfDateHasChanged("datVyst", oldDatVyst, dokl.getDatVyst(), dokl);

        Calendar oldDatUcto = dokl.getDatUcto();
        dokl.setDatUcto(dokl.getDatVyst());
        postValidateIfDateHasChanged("datUcto", oldDatUcto, dokl.getDatUcto(), dokl);

        Calendar splat = parseDate(getNodeContent(rootElem, "PaymentDueDate", false));
        // The due date is replaced only when PaymentDueDate is present; otherwise the default from
        // initNewVoDefaults stays.
        if (splat != null) dokl.setDatSplat(splat);

        // Tax-point dates are set only for VAT payers. The accounting tax point comes from the
        // settings-based rule when that rule is enabled and gives a date; otherwise it copies the
        // original tax point.
        if (doklBL.isPlatceDph(dokl)) {
            Calendar duzpPuv = parseDate(getNodeContent(rootElem, "TaxPointDate", false));
            if (duzpPuv != null) {
                Calendar oldDuzpPuv = dokl.getDuzpPuv();
                dokl.setDuzpPuv(duzpPuv);
                postValidateIfDateHasChanged("duzpPuv", oldDuzpPuv, duzpPuv, dokl);
            }

            boolean duzpUctoConfFill = doklBL.isDuzpUctoConfFill(dokl, getNastaveni());
            Calendar duzpDleNastaveni = duzpUctoConfFill ? doklBL.getDuzpUctoForSettings(dokl, getNastaveni()) : null;

            Calendar oldDuzpUcto = dokl.getDuzpUcto();
            dokl.setDuzpUcto(duzpDleNastaveni != null ? duzpDleNastaveni : dokl.getDuzpPuv());
            postValidateIfDateHasChanged("duzpUcto", oldDuzpUcto, dokl.getDuzpUcto(), dokl);
        }

        UcetniObdobiBLImpl obdobiBL = (UcetniObdobiBLImpl) doklBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        UcetniObdobi obdobi = obdobiBL.findUcetniObdobiKDatu(dokl.getDatumDokladu());
        // The document date must fall into an existing accounting period. The period found is also
        // used for stock cards on the lines, so without one the import stops.
        if (obdobi == null) {
            String msg = doklBL.getMessage("isDocImportNeniUcObdobi", "Pro datum importovaného dokladu (%p) neexistuje účetní období.", new Object[] {WSFormatUtil.formatToShortDate(dokl.getDatumDokladu())});
            throw new WSBusinessException(msg);
        }

        try {
            // TooManySazebDphException is caught first, so it reaches the caller unchanged. Any
            // other WSBusinessException is replaced by the generic database error message.
            doklBL.refreshSazbyDph(dokl);
        }catch (TooManySazebDphException ex){
            throw ex;
        } catch (WSBusinessException ex) {
            String msg = doklBL.getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
            throw new WSBusinessException(msg, ex);
        }

        String poznam = getNodeContent(rootElem, "Note", false);
        if(poznam != null){
            WSValSetting vs = doklBL.getValidationSetting("popis");
            // The description gets the note shortened to the maximum length of popis, with
            // newlines turned into ';'. The full note, or null, goes to poznam.
            dokl.setPopis(WSStringUtils.abbreviate(poznam, vs.getMaxLength()).replace("\n", ";"));
        }
        dokl.setPoznam(poznam);

        String mena = getNodeContent(rootElem, "LocalCurrencyCode", true);
        String menaCizi = getNodeContent(rootElem, "ForeignCurrencyCode", false);
        String menaNast = getNastaveni().getMena().getKod();

        // Worked example with settings in CZK. Local CZK and foreign EUR give bMenyOrig true,
        // bZdrojCizi true and bCiziMena true, so the document is in EUR. Local CZK and foreign CZK
        // set bIgnoreSecMena, clear bZdrojCizi, and bCiziMena is false, so the document is in
        // local currency only.
        bMenyOrig = menaNast.equals(mena);
        bZdrojCizi = menaCizi != null;
        bCiziMena = (!menaNast.equals(menaCizi)) && (bZdrojCizi || (!menaNast.equals(mena)));
        bIgnoreSecMena = WSValidationUtil.compareTo(mena, menaCizi);
        if (bIgnoreSecMena) {
            bZdrojCizi = false;
        }
        if (bCiziMena) {
            // The document currency is the file's foreign code when it has one, otherwise the
            // file's local code. A code missing from the currency list stops the import.
            String ciziMenaDokl = bZdrojCizi ? menaCizi : mena;
            Mena ciziMena = ((MenaBLImpl) doklBL.getVoBL(UctoFormConstants.CIS_MENY_ID)).findByCode(ciziMenaDokl);
            if (ciziMena == null) {
                String msg = doklBL.getMessage("isDocImportMenaNenelazena", "Doklad je v měně s kódem '%p'. Tato měna nebyla v číselníku měn nalezena.", new Object[] {ciziMenaDokl});
                throw new WSBusinessException(msg);
            }

            dokl.setMena(ciziMena);

            // The file's rate is used only when its local currency is ours. Otherwise the rate is
            // fetched for the document date. The rate is parsed without two-decimal rounding,
            // while RefCurrRate is rounded.
            if (bMenyOrig) {
                dokl.setKurz(parseDouble(getNodeContent(rootElem, "CurrRate", true), false));
                dokl.setKurzMnozstvi(parseDouble(getNodeContent(rootElem, "RefCurrRate", true)));
            } else {
                Calendar datKurzu = dokl.getDatumDokladu();
                doklBL.refreshKurz(dokl, ciziMena, datKurzu);
            }
        }

        Element dodavatel = getFirstElement(rootElem, "AccountingSupplierParty", true);
        Element dodavFak = getFirstElement(rootElem, "SellerSupplierParty", false);
        Element prijemce = getFirstElement(rootElem, "AccountingCustomerParty", true);
        Element prijemFak = getFirstElement(rootElem, "BuyerCustomerParty", false); // Alternativni fakturacni adresa odberatele
        // In the default received mode, the supplier party is the counterparty. When bImportAsFav
        // is set, the customer party is used, together with its optional alternative party.
        Element ciziFirma = (bImportAsFav) ? prijemce : dodavatel;
        Element ciziFirmaFak = (bImportAsFav) ? prijemFak : dodavFak;

        dokl.setIc(getNodeContent(ciziFirma, "ID", true));

        String companyID = getNodeContent(ciziFirma, "CompanyID", false);
        // CompanyID is split into DIC and VAT ID according to the project's legislation.
        dokl.setDic(VatIdUtil.dicPodleLegislativy(companyID, getProject()));
        dokl.setVatId(VatIdUtil.vatIdPodleLegislativy(companyID, getProject()));
        dokl.setNazFirmy(getNodeContent(getFirstElement(ciziFirma, "PartyName", true), "Name", true));

        String ulice = getNodeContent(ciziFirma, "StreetName", true);
        String cislo = getNodeContent(ciziFirma, "BuildingNumber", true);
        dokl.setUlice(((ulice != null ? ulice : "") + " " + (cislo != null ? cislo : "")).trim());
        dokl.setMesto(getNodeContent(ciziFirma, "CityName", true));
        dokl.setPsc(getNodeContent(ciziFirma, "PostalZone", true));

        String statStr = getNodeContent(ciziFirma, "IdentificationCode", true);
        Stat stat = ((StatBLImpl) doklBL.getVoBL(UctoFormConstants.CIS_STATY_ID)).findByCode(statStr);
        dokl.setStat(stat);
        // The firm is matched by exact IC, taking the first hit. With no IC, or no hit, an unsaved
        // entry is built for the caller to store.
        if (!WSValidationUtil.isBlank(dokl.getIc())) {
            WSFilters.WSFilter icFilter = WSFilters.eq("ic", dokl.getIc());
            dokl.setFirma( ((AdresarBLImpl) doklBL.getVoBL(UctoFormConstants.ADR_FIR_ID)).findFirstTO(icFilter) );
        }
        if (dokl.getFirma() == null) {
            newFirma = createAdresar(dokl, ciziFirmaFak, ciziFirma);
        }

        if (!bImportAsFav) {
            Element paymentMeans = getFirstElement(rootElem, "PaymentMeans", false);
            if (paymentMeans != null) {
                // Platebni informace
                List<BanSpoj> bss = readBanSpoj(dokl, paymentMeans);
                List<BanSpoj> bssSave = new ArrayList<>();

                // A parsed account is compared with the matched firm's stored accounts using up to
                // four keys: account plus bank code, account plus BIC, IBAN alone when there is no
                // BIC, and IBAN plus BIC. Any one match counts.
                for (BanSpoj bs : bss) {
                    if (dokl.getFirma() != null && bs != null) {
                        BanSpoj banSpoj = null;

                        WSFilters.WSFilter bucKodFilter = null;
                        WSFilters.WSFilter bucBicFilter = null;
                        WSFilters.WSFilter ibanFilter = null;
                        WSFilters.WSFilter ibanBicFilter = null;

                        if(WSValidationUtil.isNotBlank(bs.getBuc()) && bs.getSmerKod() != null){
                            bucKodFilter = WSFilters.and(
                                    WSFilters.eq("buc", bs.getBuc()),
                                    WSFilters.eq("smerKod", bs.getSmerKod())
                            );
                        }

                        if(WSValidationUtil.isNotBlank(bs.getBuc()) && WSValidationUtil.isNotBlank(bs.getBic())){
                            bucBicFilter = WSFilters.and(
                                    WSFilters.eq("buc", bs.getBuc()),
                                    WSFilters.eq("bic", bs.getBic())
                            );
                        }

                        if(WSValidationUtil.isNotBlank(bs.getIban()) && WSValidationUtil.isBlank(bs.getBic())){
                            ibanFilter = WSFilters.eq("iban", bs.getIban());
                        }

                        if(WSValidationUtil.isNotBlank(bs.getIban()) && WSValidationUtil.isNotBlank(bs.getBic())){
                            ibanBicFilter = WSFilters.and(
                                    WSFilters.eq("iban", bs.getIban()),
                                    WSFilters.eq("bic", bs.getBic())
                            );
                        }

                        // When the parsed account has none of these keys, no lookup is made and
                        // the account is queued as new.
                        if(ObjectUtils.anyNotNull(bucKodFilter, bucBicFilter, ibanFilter, ibanBicFilter)) {
                            WSFilters.WSFilter banSpojFil = WSFilters.and(
                                    WSFilters.eq("firma", dokl.getFirma()),
                                    WSFilters.or(
                                            WSFilters.retainNonNullFilters(bucKodFilter, bucBicFilter, ibanFilter, ibanBicFilter)
                                    )
                            );

                            banSpoj = ((BanSpojBLImpl) doklBL.getVoBL(UctoFormConstants.ADR_BAN_ID)).findFirstTO(banSpojFil);
                        }

                        if(banSpoj != null){
                            // Only the first matching account becomes the supplier account.
                            // fillBanSpojDod copies the parsed values into the document before the
                            // stored entity is linked.
                            if(dokl.getBanSpojDod() == null) {
                                // plati stari z daneho bank. spojeni firmy
                                doklBL.fillBanSpojDod(dokl, bs);
                                dokl.setBanSpojDod(banSpoj);
                            }
                        }else{
                            // jinak chceme ulozit do nove evidence bankovnich spojeni
                            bssSave.add(bs);
                        }
                    }else {
                        // With no matched firm, the subclass hook may use the account, and it is
                        // always queued so the caller can save it with the new firm.
                        fillUdajeZBanSpoj(dokl, bs);
                        bssSave.add(bs);
                    }
                }

                if (!bssSave.isEmpty()) {
                    newBanSpojs = bssSave;
                }
            }
        }

        // variabilni symbol
        String varSym = getNodeContent(rootElem, "VariableSymbol", false);
        dokl.setVarSym(varSym);
        // cislo dosle
        if (WSValidationUtil.isBlank(dokl.getCisDosle())) {
            // The incoming number falls back to the variable symbol. If both are blank, the
            // configured default is used, and the variable symbol is generated from that default.
            dokl.setCisDosle(varSym);
        }

        if (WSValidationUtil.isBlank(dokl.getCisDosle())) {
            String defaultCisloDosle = doklBL.getUctoProject().getParamProvider().getStringValue(ParamConstants.Parameter.IMPORT_ISDOC_DEFAULT_CISLO_DOSLE);
            dokl.setCisDosle(defaultCisloDosle);
            dokl.setVarSym(doklBL.createVarSym(defaultCisloDosle));
        }

        // For a credit note from a source that sends positive amounts, the header sums are negated
        // here. Each line is negated as it is created, through the negate flag.
        boolean negate = isFixCastkyDobropis(dokl);
        if (negate) {
            negateCastkyHlavicka(dokl);
        }

        // polozky
        Element polozkyTag = getFirstElement(rootElem, "InvoiceLines", true);
        if (polozkyTag != null) {
            NodeList polozky = getElementsByTagName(polozkyTag, "InvoiceLine");
            for (int i = 0; i < polozky.getLength(); ++i) { // pridavam do dokladu
                Element polozka = (Element) polozky.item(i);
                if (polozka != null) {
                    createPolFakFromIsDoc(doklBL, dokl, polozka, obdobi, negate);
                }
            }
        }

        // souhrn DPH
        readSouhrnDph(rootElem, dokl);

        // odpocet ZDD a zaloh
        readOdpoctyZalohAZdd(dokl, rootElem);

        // Sums are refreshed before rounding, since generujAutoZaokr builds a calculator from the
        // current lines. They are refreshed again after it, because it may add correction lines
        // and change the variable symbol.
        doklBL.refreshAllSumyByPolozky(dokl);

        generujAutoZaokr(dokl);

        if (WSValidationUtil.isBlank(dokl.getVarSym())) {
            // Used when the file had no VariableSymbol but an incoming number was found.
            doklBL.cutLeftAndSetValue(dokl, "varSym", doklBL.createVarSym(dokl.getCisDosle()));
        }

        doklBL.refreshAllSumyByPolozky(dokl);

        return dokl;
    }

    private void readOdpoctyZalohAZdd(DoklFak dokl, Element rootElem) throws WSXMLUncorrectException, WSBusinessException {
        // Each section replaces its field only when it has at least one element. Otherwise the
        // values from earlier calls stay. Zero-amount entries are dropped by addInfo.
        boolean isPlatceDph = doklBL.isPlatceDph(dokl);

        Element zalohyTag = getFirstElement(rootElem, "NonTaxedDeposits", false); //Odpočet k zúčtování do základu
        if (zalohyTag != null) {
            NodeList zalohyNodes = getElementsByTagName(zalohyTag, "NonTaxedDeposit");
            if (zalohyNodes.getLength() > 0) {
                // Candidate deposit invoices are fetched by firm and currency. Until the user
                // pairs them, zalohyImport only holds the amounts from the file.
                zalohy = doklBL.findDokladyVhodneProOdpocetZalohy(dokl.getFirma(), dokl.getMena());
                zalohyImport = new ArrayList<>();

                for (int i = 0; i < zalohyNodes.getLength(); ++i) {
                    addInfo(new ZalohaInfo((Element) zalohyNodes.item(i), false, isPlatceDph), getZalohyImport());
                }
            }
        }

        Element zddTag = getFirstElement(rootElem, "TaxedDeposits", false); //Odpočet k zúčtování do DPH
        if (zddTag != null) {
            NodeList zddNodes = getElementsByTagName(zddTag, "TaxedDeposit");
            if (zddNodes.getLength() > 0) {
                zdd = doklBL.findDokladyVhodneProOdpocetZdd(dokl);
                List<ZalohaInfo> zddsNactene = new ArrayList<>();  //Seznam všech ZDD načtených ze souboru ISDOC

                for (int i = 0; i < zddNodes.getLength(); ++i) {
                    addInfo(new ZalohaInfo((Element) zddNodes.item(i), true, isPlatceDph), zddsNactene);
                }

                // Entries are grouped by their ID element, so one taxed deposit spread over
                // several VAT rates becomes one key with several infos for odpoctiZdd.
                zddImport = new HashMap<>();
                for (ZalohaInfo zddNac : zddsNactene) { //Uložím do struktury podle kódu
                    List<ZalohaInfo> zddDokl = zddImport.get(zddNac.getKod());
                    if (zddDokl == null) {
                        zddDokl = new ArrayList<>();
                        zddImport.put(zddNac.getKod(), zddDokl);
                    }

                    zddDokl.add(zddNac);
                }
            }
        }
    }

    private static void addInfo(ZalohaInfo info, List<ZalohaInfo> toInfos) {
        // An entry is kept when either currency amount is non-zero.
        if (WSMath.isNotZero(info.getSumCelkem()) ||
                WSMath.isNotZero(info.getSumCelkemMen())) {
            // preskakuji doklady s nulovou zalohou/ZDD
            toInfos.add(info);
        }
    }

    private void postValidateIfDateHasChanged(String propName, Calendar oldDate, Calendar newDate, DoklFak dokl) {
        // Skips postValidate when the date is unchanged, which also covers both values being null.
        if (!WSCalendarUtil.eq(oldDate, newDate)) {
            doklBL.postValidate(propName, oldDate, newDate, dokl);
        }
    }

    /**
     * Empty hook, called from createFakFromIsDoc for each bank account read when no stored firm
     * matched.
     */
    protected void fillUdajeZBanSpoj(DoklFak dokl, BanSpojAbstract bs){
        // nic, jen override
    }

    private BigDecimal getZalohyCelkem(boolean isCiziMena) {
        // Total of the imported plain deposits in the requested currency. The rounding check
        // subtracts it from the document total.
        return getZalohyImport().stream()
                .map(i -> (isCiziMena) ? i.getSumCelkemMen() : i.getSumCelkem())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private BigDecimal getZddCelkem(boolean isCiziMena) {
        // Same total across every grouped taxed deposit.
        return getZddImport().values().stream().flatMap(p -> p.stream())
                .map(i -> (isCiziMena) ? i.getSumCelkemMen() : i.getSumCelkem())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private String getCisObj(Element rootElem) throws WSXMLUncorrectException {
        // The order number is taken from the header only when exactly one OrderReference exists.
        // ExternalOrderID wins over SalesOrderID, and blanks count as missing. Example: external "
        // " with sales "OBJ1" gives "OBJ1".
        Element orderReferences = getFirstElement(rootElem, "OrderReferences", false);
        if (orderReferences == null) {
            return null;
        }
        NodeList orderReferenceList = orderReferences.getElementsByTagName("OrderReference");
        // cislo objednavky na urovni nad polozkami umoznuji pouze v pripade, ze mame pouze jednu, jinak
        // klidne muze odkazovat na vice cisel objednavek, ktere jsme v jednom dokladu nechteli
        if (orderReferenceList.getLength() != 1) {
            return null;
        }
        Element item = (Element) orderReferenceList.item(0);
        String salesOrderID = getNodeContent(item, "SalesOrderID", false);
        String externalOrderID = getNodeContent(item, "ExternalOrderID", false);
        return WSUtils.defaultIfNull(WSStringUtils.trimToNull(externalOrderID), WSStringUtils.trimToNull(salesOrderID));
    }

    private boolean isPolDoklWithMnozMjSupported(PolFak pol) {
        // Only catalogue and general lines carry a quantity whose sign follows the amounts.
        return "typPolozky.katalog".equals(pol.getTypPolozkyK())
                || "typPolozky.obecny".equals(pol.getTypPolozkyK());
    }

    private boolean isFixCastkyDobropis(DoklFak dokl) {
        // The decision is made from the built document's type rather than from the XML.
        return doklBL.isDobropis(dokl) && isSourceSystemPositiveAmountsForDobropis();
    }

    private boolean isFixCastkyDobropis() throws WSXMLUncorrectException {
        // The first answer is cached, so the result depends on the DOM loaded at the first call.
        if (isImportFixCastkyDobropis == null) {
            // pokud je typ dokladu jiny nez dobropis nezalezi na tom, co je v nastaveni
            isImportFixCastkyDobropis = isTypDokladuKDobropis() && isSourceSystemPositiveAmountsForDobropis();
        }
        return isImportFixCastkyDobropis;
    }

    private void negateDoklad(DoklFak dokl) {
        // Used for export: every line and then the header of a reloaded credit note have their
        // signs flipped.
        for (PolFak polFak : dokl.getPolozkyFaktury()) {
            negateCastky(polFak);
        }
        negateCastkyHlavicka(dokl);
    }

    private void negateCastkyHlavicka(DoklFak dokl) {
        // Flips the stored per-rate bases, VAT and totals in both currencies. sumCelkZakl and
        // sumCelkZaklMen are not flipped here; they are read only after
        // refreshAllVirtualProperties. The grand totals are then rebuilt from the four parts and
        // rounded.
        dokl.setSumOsv(-dokl.getSumOsv());
        dokl.setSumZklZakl(-dokl.getSumZklZakl());
        dokl.setSumZklSniz(-dokl.getSumZklSniz());
        dokl.setSumZklSniz2(-dokl.getSumZklSniz2());
        dokl.setSumDphZakl(-dokl.getSumDphZakl());
        dokl.setSumDphSniz(-dokl.getSumDphSniz());
        dokl.setSumDphSniz2(-dokl.getSumDphSniz2());
        dokl.setSumCelkSniz(-dokl.getSumCelkSniz());
        dokl.setSumCelkSniz2(-dokl.getSumCelkSniz2());
        dokl.setSumOsvMen(-dokl.getSumOsvMen());
        dokl.setSumZklZaklMen(-dokl.getSumZklZaklMen());
        dokl.setSumZklSnizMen(-dokl.getSumZklSnizMen());
        dokl.setSumZklSniz2Men(-dokl.getSumZklSniz2Men());
        dokl.setSumDphZaklMen(-dokl.getSumDphZaklMen());
        dokl.setSumDphSnizMen(-dokl.getSumDphSnizMen());
        dokl.setSumDphSniz2Men(-dokl.getSumDphSniz2Men());
        dokl.setSumCelkSnizMen(-dokl.getSumCelkSnizMen());
        dokl.setSumCelkSniz2Men(-dokl.getSumCelkSniz2Men());

        dokl.refreshAllVirtualProperties();
        // sumCelkem = sumOsv + sumCelkSniz + sumCelkSniz2 + sumCelkZakl (obdobne v cizi mene)
        BigDecimal sumCelkem = WSMath.sum(
                dokl.getSumOsv(),
                dokl.getSumCelkSniz(),
                dokl.getSumCelkSniz2(),
                dokl.getSumCelkZakl()
        );
        dokl.setSumCelkem(WSMath.roundAmountDbl(sumCelkem));

        BigDecimal sumCelkemMen = WSMath.sum(
                dokl.getSumOsvMen(),
                dokl.getSumCelkSnizMen(),
                dokl.getSumCelkSniz2Men(),
                dokl.getSumCelkZaklMen()
        );
        dokl.setSumCelkemMen(WSMath.roundAmountDbl(sumCelkemMen));
    }

    private void negateCastky(PolFak pol) {
        // Flips amounts in both currencies. The quantity is flipped only for catalogue and general
        // lines. Virtual properties are refreshed afterwards so derived values follow.
        pol.setSumDph(-pol.getSumDph());
        pol.setSumZkl(-pol.getSumZkl());
        pol.setSumCelkem(-pol.getSumCelkem());
        pol.setSumDphMen(-pol.getSumDphMen());
        pol.setSumZklMen(-pol.getSumZklMen());
        pol.setSumCelkemMen(-pol.getSumCelkemMen());

        if (isPolDoklWithMnozMjSupported(pol)) {
            pol.setMnozMj(-pol.getMnozMj());
        }
        pol.refreshAllVirtualProperties();
    }

    private void generujAutoZaokr(DoklFak doklad) throws WSBusinessException, WSXMLUncorrectException {
        // Builds a target per-rate calculator and lets processPolDoklGeneration add lines for the
        // gap between that target and the current lines, in both currencies.
        DphCalculatorUtil souhrnUtil = doklBL.createEmptyDphCalculator(doklad);
        DphCalculatorUtil.MultiDphCalculator souhrnZaklMenaCalc = souhrnUtil.getMultiDphCalcProZaklMenu();
        DphCalculatorUtil.MultiDphCalculator souhrnCiziMenaCalc = souhrnUtil.getMultiDphCalcProCiziMenu();

        // When the file's summary is consistent, the target is taken directly from its per-rate
        // bases and VAT. The file's rounding amount is added to the exempt base.
        if (souhrnCelkemKUhradeSouhlasi() && souhrnZaPlneniSouhlasi()) {
            for (TypSazby sazba : TypSazby.values()) {

                sazba.setZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getSouhrnSazbyZaklad(sazba).doubleValue(), false);
                sazba.setZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getSouhrnSazbyZaklad(sazba).doubleValue(), false);

                sazba.setDph(souhrnZaklMenaCalc, getDphSouhrn(false).getSouhrnSazbyDph(sazba).doubleValue());
                sazba.setDph(souhrnCiziMenaCalc, getDphSouhrn(true).getSouhrnSazbyDph(sazba).doubleValue());

                if (sazba == TypSazby.OSVOBOZENA) {
                    sazba.addZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getZaokrouhleni(), false);
                    sazba.addZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getZaokrouhleni(), false);
                }
            }

        } else {
            BigDecimal castkaKUhrade = getDphSouhrn(false).getCelkemKUhrade();
            BigDecimal castkaKUhradeMen = getDphSouhrn(true).getCelkemKUhrade();
            BigDecimal zalohy = getZalohyCelkem(false).add(getZddCelkem(false));
            BigDecimal zalohyMen = getZalohyCelkem(true).add(getZddCelkem(true));
            doklBL.initValues(doklad, souhrnUtil);

            double celkCelkem = souhrnZaklMenaCalc.getCelkCelkem();
            double celkCelkemMen = souhrnCiziMenaCalc.getCelkCelkem();

            BigDecimal diff = castkaKUhrade.subtract(WSMath.bd(celkCelkem).subtract(zalohy));
            BigDecimal diffMen = castkaKUhradeMen.subtract(WSMath.bd(celkCelkemMen).subtract(zalohyMen));

            if (isZaokrouhleniPrilisVelke(doklad, diffMen, diff)) {
                TypSazby.OSVOBOZENA.addZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getZaokrouhleni(), false);
                TypSazby.OSVOBOZENA.addZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getZaokrouhleni(), false);

                String warning = doklBL.getMessage("isDocImportZaokrouhleniPrilisVelke",
                        "Sumář částek (LegalMonetaryTotal) není správně vyplněn. Rozdíl mezi částkou k úhradě a součtem všech položek je příliš velký, a proto doklad nebude zaokrouhlen na částku k úhradě.\n" +
                                "V případě potřeby kontaktujte svého dodavatele.");
                doklBL.finishValidation("sumCelkem", warning, true, WSValidationConstants.WARNING_SEVERITY);
            } else {
                TypSazby.OSVOBOZENA.addZkl(souhrnZaklMenaCalc, diff, false);
                TypSazby.OSVOBOZENA.addZkl(souhrnCiziMenaCalc, diffMen, false);
            }
        }

        processPolDoklGeneration(doklad, souhrnUtil, KorekceCastekHelper.TypKorekce.CastkyVMeneDokladu);

    }

    private boolean isZaokrouhleniPrilisVelke(DoklFak doklad, BigDecimal diffMen, BigDecimal diff) {
        // The limit is a parameter resolved by module, document type, firm and firm group.
        Adresar firma = doklad.getFirma();
        BigDecimal maxDiff = WSMath.bd(doklBL.getUctoProject().getParamProvider()
                .getDoubleValue(ParamConstants.Parameter.IMPORT_ISDOC_MAX_ZAOKROUHLENI,
                        doklad.getModul(), doklad.getTypDokl(), firma, firma == null ? null : firma.getSkupFir()));
        BigDecimal zaokrPol = getDphSouhrn(false).getZaokrouhleni();
        BigDecimal zaokrPolMen = getDphSouhrn(true).getZaokrouhleni();

        // The foreign gap is compared first, net of the file's rounding amount. The local gap is
        // checked only when the foreign gap is zero. Example: limit 1, diffMen 0, diff 5, rounding
        // 0.5 gives 4.5 > 1, so it is too large.
        boolean zaokrouhleniPrilisVelke = WSMath.gt(diffMen.subtract(zaokrPolMen).abs(), maxDiff) || (WSMath.isZero(diffMen) && WSMath.gt(diff.subtract(zaokrPol).abs(), maxDiff));
        return zaokrouhleniPrilisVelke;
    }

    private void processPolDoklGeneration(DoklFak doklad, DphCalculatorUtil souhrnUtil, KorekceCastekHelper.TypKorekce typKorekce) throws WSDaoException {
        DphCalculatorUtil dphCalcOrig = doklBL.createDphCalculator(doklad, doklad.getPolozkyDokladu());
        // The difference between target and current lines is kept per rate. For non-payers it is
        // collapsed into the exempt rate.
        DphCalculatorUtil diff = getCalculatorsDiff(doklad, souhrnUtil, dphCalcOrig);

        // Applying the rate recomputes local amounts from the foreign ones, for documents whose
        // amounts come from the foreign currency.
        if (isImportPouzeCiziMenaZLokalni() || isImportPouzeCiziMenaZCizi()) {
            diff.applyKurz();
        }

        // Snapshot of the existing lines, so that the lines created by the correction helper can
        // be told apart and have autoZaokr cleared.
        Set<PolDokl> polozkyDokladu = new HashSet<>(doklad.getPolozkyDokladu());
        KorekceCastekHelper.processZaokrPolDoklGeneration(doklad, diff, doklBL, typKorekce);

        doklad.getPolozkyDokladu().stream().filter(p -> !polozkyDokladu.contains(p)).forEach(p -> p.setAutoZaokr(false));

        // Correction lines can push line numbers past the limit that precislujRadkyIfNeeded
        // checks.
        precislujRadkyIfNeeded(doklad);
    }

    public void generujAutoZaokrPoOdpoctu(DoklFak doklad) throws WSBusinessException {
        // Runs only when the deductions made match the deposit sections of the file; see
        // isOdpoctenoVse.
        if (!isOdpoctenoVse()) {
            return;
        }

        DphCalculatorUtil souhrnUtil = doklBL.createEmptyDphCalculator(doklad);
        DphCalculatorUtil.MultiDphCalculator souhrnZaklMenaCalc = souhrnUtil.getMultiDphCalcProZaklMenu();
        DphCalculatorUtil.MultiDphCalculator souhrnCiziMenaCalc = souhrnUtil.getMultiDphCalcProCiziMenu();

        // When consistent, the target is the per-rate Difference amounts of the file, and the
        // exempt base is reduced by the paid plain deposits.
        if (souhrnCelkemKUhradeSouhlasi() && souhrnRozdilSouhlasi()) {
            for (TypSazby sazba : TypSazby.values()) {
                sazba.setZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getSouhrnSazbyRozdilZaklad(sazba).doubleValue(), false);
                sazba.setZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getSouhrnSazbyRozdilZaklad(sazba).doubleValue(), false);

                sazba.setDph(souhrnZaklMenaCalc, getDphSouhrn(false).getSouhrnSazbyRozdilDph(sazba).doubleValue());
                sazba.setDph(souhrnCiziMenaCalc, getDphSouhrn(true).getSouhrnSazbyRozdilDph(sazba).doubleValue());

                if (sazba == TypSazby.OSVOBOZENA) {
                    sazba.addZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getOdpoctenoZalohy().negate(), false);
                    sazba.addZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getOdpoctenoZalohy().negate(), false);
                }
            }

        } else {
            BigDecimal castkaKUhrade = getDphSouhrn(false).getCelkemKUhrade();
            BigDecimal castkaKUhradeMen = getDphSouhrn(true).getCelkemKUhrade();
            doklBL.initValues(doklad, souhrnUtil);

            double celkCelkem = souhrnZaklMenaCalc.getCelkCelkem();
            double celkCelkemMen = souhrnCiziMenaCalc.getCelkCelkem();

            // Here deposits are not subtracted, since deduction lines are already part of the
            // current total. Too large a gap leaves the target from initValues unchanged and only
            // warns.
            BigDecimal diff = castkaKUhrade.subtract(WSMath.bd(celkCelkem));
            BigDecimal diffMen = castkaKUhradeMen.subtract(WSMath.bd(celkCelkemMen));

            if (isZaokrouhleniPrilisVelke(doklad, diffMen, diff)) {
                String warning = doklBL.getMessage("isDocImportZaokrouhleniPoOdpoctuPrilisVelke",
                        "Sumář částek (LegalMonetaryTotal) není správně vyplněn. Rozdíl mezi částkou k úhradě a součtem všech položek je příliš velký, a proto doklad nebude zaokrouhlen po odpočtu na částku k úhradě.\n" +
                                "V případě potřeby kontaktujte svého dodavatele.");
                doklBL.finishValidation("sumCelkem", warning, true, WSValidationConstants.WARNING_SEVERITY);
            } else {
                TypSazby.OSVOBOZENA.addZkl(souhrnZaklMenaCalc, diff, false);
                TypSazby.OSVOBOZENA.addZkl(souhrnCiziMenaCalc, diffMen, false);
            }
        }

        processPolDoklGeneration(doklad, souhrnUtil, KorekceCastekHelper.TypKorekce.ZaokrouhleniPoOdpoctu);
    }

    private boolean isOdpoctenoVse() {
        // True when deductions exist and each side matches: taxed deposits are in the file exactly
        // when a taxed-deposit deduction line exists, and likewise for plain deposits. Example:
        // the file lists TaxedDeposits, but only plain deposits were deducted, which gives false.
        return odpocty != null && !odpocty.isEmpty() &&
                (!getZddImport().isEmpty() == odpocty.values().stream().flatMap(List::stream).anyMatch(p -> getPolDoklBL().isTypOdpocetZDD(p)))
                &&
                (!getZalohyImport().isEmpty() == odpocty.values().stream().flatMap(List::stream).anyMatch(p -> getPolDoklBL().isTypOdpocetZalohy(p)));
    }

    private DphCalculatorUtil getCalculatorsDiff(DoklFak doklad, DphCalculatorUtil souhrnUtil, DphCalculatorUtil dphCalcOrig) throws WSDaoException {
        boolean platceDph = doklBL.isPlatceDph(doklad);
        DphCalculatorUtil diff = DphCalculatorUtil.diff(souhrnUtil, dphCalcOrig);
        // A non-payer has no VAT split, so the whole total difference in each currency goes into
        // the exempt base.
        if (!platceDph) {
            // not a VAT payer: put the whole difference into the exempt rate
            double diffSum = diff.getMultiDphCalcProZaklMenu().getCelkCelkem();
            double diffSumMen = diff.getMultiDphCalcProCiziMenu().getCelkCelkem();
            diff.resetAllValues();
            TypSazby.OSVOBOZENA.setZkl(diff.getMultiDphCalcProZaklMenu(), diffSum, false);
            TypSazby.OSVOBOZENA.setZkl(diff.getMultiDphCalcProCiziMenu(), diffSumMen, false);
        }
        return diff;
    }

    private boolean souhrnZaPlneniSouhlasi() {
        // Both currencies must agree.
        return souhrnZaPlneniSouhlasi(false) && souhrnZaPlneniSouhlasi(true);
    }

    private boolean souhrnZaPlneniSouhlasi(boolean ciziMena) {
        // Per currency, the sum of the rate bases must equal TaxExclusiveAmount, the sum of the
        // rate totals must equal TaxInclusiveAmount, and bases plus VAT must equal the totals.
        // Example: bases 1000, VAT 210, totals 1210.
        BigDecimal zaPlneniZakl = getDphSouhrn(ciziMena).getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getZaklad).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal zaPlneniDph = getDphSouhrn(ciziMena).getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getDph).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal zaPlneniCelkem = getDphSouhrn(ciziMena).getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);
        return WSMath.eq(zaPlneniZakl, getDphSouhrn(ciziMena).getZaklad()) &&
                WSMath.eq(zaPlneniCelkem, getDphSouhrn(ciziMena).getCelkem()) &&
                WSMath.eq(zaPlneniZakl.add(zaPlneniDph), zaPlneniCelkem);
    }

    private boolean souhrnCelkemKUhradeSouhlasi() {
        // The payable amount must equal DifferenceTaxInclusiveAmount − PaidDepositsAmount +
        // PayableRoundingAmount in both currencies. Example: 1210 − 200 + 0.30 = 1010.30.
        BigDecimal celkemCalculated = getDphSouhrn(false).getRozdilZddCelkem().subtract(getDphSouhrn(false).getOdpoctenoZalohy()).add(getDphSouhrn(false).getZaokrouhleni());
        BigDecimal celkemMenCalculated = getDphSouhrn(true).getRozdilZddCelkem().subtract(getDphSouhrn(true).getOdpoctenoZalohy()).add(getDphSouhrn(true).getZaokrouhleni());
        return WSMath.eq(getDphSouhrn(false).getCelkemKUhrade(), celkemCalculated) &&
                WSMath.eq(getDphSouhrn(true).getCelkemKUhrade(), celkemMenCalculated);
    }

    private boolean souhrnRozdilSouhlasi() {
        return souhrnRozdilSouhlasi(false) && souhrnRozdilSouhlasi(true);
    }

    private boolean souhrnRozdilSouhlasi(boolean ciziMena) {
        IsdocDphSouhrn dphSouhrn = getDphSouhrn(ciziMena);
        // Per rate: base, VAT and total minus the already claimed amounts must equal the
        // Difference amounts, and the Difference total must equal the Difference base plus
        // Difference VAT.
        boolean rozdilyVSazbachSouhlasi = Stream.of(TypSazby.values()).allMatch(sazba -> {
            boolean zakladRozdilSouhlasi = WSMath.eq(dphSouhrn.getSouhrnSazbyZaklad(sazba).subtract(dphSouhrn.getSouhrnSazbyOdpoctenoZaklad(sazba)), dphSouhrn.getSouhrnSazbyRozdilZaklad(sazba));
            boolean dphRozdilSouhlasi = WSMath.eq(dphSouhrn.getSouhrnSazbyDph(sazba).subtract(dphSouhrn.getSouhrnSazbyOdpoctenoDph(sazba)), dphSouhrn.getSouhrnSazbyRozdilDph(sazba));
            boolean celkemRozdilSouhlasi = WSMath.eq(dphSouhrn.getSouhrnSazbyCelkem(sazba).subtract(dphSouhrn.getSouhrnSazbyOdpoctenoCelkem(sazba)), dphSouhrn.getSouhrnSazbyRozdilCelkem(sazba));
            boolean rozdilRadekCelkemSouhlasi = WSMath.eq(dphSouhrn.getSouhrnSazbyRozdilCelkem(sazba), dphSouhrn.getSouhrnSazbyRozdilZaklad(sazba).add(dphSouhrn.getSouhrnSazbyRozdilDph(sazba)));
            return zakladRozdilSouhlasi && dphRozdilSouhlasi && celkemRozdilSouhlasi && rozdilRadekCelkemSouhlasi;
        });

        BigDecimal rozdilZaklCalc = dphSouhrn.getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getRozdilZaklad).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal rozdilDphCalc = dphSouhrn.getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getRozdilDph).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal rozdilCelkemCalc = dphSouhrn.getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getRozdilCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);

        BigDecimal rozdilZakl = dphSouhrn.getRozdilZddZaklad();
        // The header has no Difference VAT element, so it is derived as DifferenceTaxInclusive −
        // DifferenceTaxExclusive before being compared with the sum over rates.
        BigDecimal rozdilDph = dphSouhrn.getRozdilZddCelkem().subtract(rozdilZakl);
        BigDecimal rozdilCelkem = dphSouhrn.getRozdilZddCelkem();

        return rozdilyVSazbachSouhlasi &&
                WSMath.eq(rozdilZakl, rozdilZaklCalc) &&
                WSMath.eq(rozdilDph, rozdilDphCalc) &&
                WSMath.eq(rozdilCelkem, rozdilCelkemCalc);
    }

    private IsdocDphSouhrn getDphSouhrn(boolean ciziMena) {
        // true selects the foreign-currency holder.
        return ciziMena ? dphSouhrnMenaImport : dphSouhrnImport;
    }

    private void readSouhrnDph(Element rootElement, DoklFak doklad) throws WSXMLUncorrectException, WSBusinessException {
        readSouhrnDph(rootElement, doklad, false);
        readSouhrnDph(rootElement, doklad, true);
    }

    private void readSouhrnDph(Element rootElement, DoklFak doklad, boolean isCistProCiziMena) throws WSXMLUncorrectException, WSBusinessException {
        IsdocDphSouhrn dphSouhrn = null;

        // The four cases are exclusive and cover every flag combination. The document's own
        // amounts always land in the matching holder: plain amounts in local and Curr in foreign;
        // Curr amounts into local; Curr into foreign; or plain amounts into foreign.
        if (isImportLokalniMenyStejne()) {
            if (isCistProCiziMena) {
                if (bIgnoreSecMena) return;
                dphSouhrn = dphSouhrnMenaImport;
            } else {
                dphSouhrn = dphSouhrnImport;
            }
        }

        if (isImportPouzeLokalniMenaZCizi()) {
            if (!isCistProCiziMena) return;
            dphSouhrn = dphSouhrnImport;
        }

        if (isImportPouzeCiziMenaZCizi()) {
            if (!isCistProCiziMena) return;
            dphSouhrn = dphSouhrnMenaImport;
        }

        if (isImportPouzeCiziMenaZLokalni()) {
            if (isCistProCiziMena) return;
            dphSouhrn = dphSouhrnMenaImport;
        }

        Element taxTotal = this.getFirstElement(rootElement, "TaxTotal", false);
        Element legalMonetaryTotal = this.getFirstElement(rootElement, "LegalMonetaryTotal", false);

        // With either summary section missing, nothing is read and the holders stay as they were.
        if (taxTotal == null || legalMonetaryTotal == null) return;

        SazbaDphBLImpl sazbaBL = (SazbaDphBLImpl) doklBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
        // Rates valid at the document date for the document's VAT state, newest valid-from first.
        // A rate replaces the stored one for the same percentage when it has no end date, when
        // none is stored yet, or when the stored one ends earlier.
        sazbaBL.setOrder(new IOrder[] {new WSOrder("platiOdData", false)});
        List<SazbaDph> sazby = sazbaBL.findAllSazbyDph(doklad.getDatumDokladu(), null, doklad.getStatDph(), true, null);
        Map<Double, SazbaDph> sazbyByProc = new HashMap<>();
        for (SazbaDph sazbaDph : sazby) {
            SazbaDph existing = sazbyByProc.get(sazbaDph.getSzbDph());
            if (sazbaDph.getPlatiDoData() == null || existing == null
                || (existing.getPlatiDoData() != null && existing.getPlatiDoData().before(sazbaDph.getPlatiDoData()))) {
                sazbyByProc.put(sazbaDph.getSzbDph(), sazbaDph);
            }
        }

        NodeList taxNodes = this.getElementsByTagName(taxTotal, "TaxSubTotal");
        for (int i = 0; i < taxNodes.getLength(); i++) {
            IsDocDphSouhrnSazba souhrnSazby = new IsDocDphSouhrnSazba();
            Element taxNode = (Element) taxNodes.item(i);

            Element taxCategory = getFirstElement(taxNode, "TaxCategory", true);
            // Percent is required. A percentage with no rate in the map stops the import with a
            // localized message.
            Double percent = this.getNodeDoubleContent(taxCategory, "Percent");
            SazbaDph sazbaDph = getSazbaDphByPercent(doklad, sazbyByProc, percent);

            souhrnSazby
                .setDphProcento(WSMath.bd(percent))
                .setTypSazby(TypSazby.getBySazbaDph(sazbaDph))
                .setZaklad(readMoneyAmount(taxNode, "TaxableAmount", isCistProCiziMena))
                .setDph(readMoneyAmount(taxNode, "TaxAmount", isCistProCiziMena))
                .setCelkem(readMoneyAmount(taxNode, "TaxInclusiveAmount", isCistProCiziMena))
                .setOdpoctenoZaklad(readMoneyAmount(taxNode, "AlreadyClaimedTaxableAmount", isCistProCiziMena))
                .setOdpoctenoDph(readMoneyAmount(taxNode, "AlreadyClaimedTaxAmount", isCistProCiziMena))
                .setOdpoctenoCelkem(readMoneyAmount(taxNode, "AlreadyClaimedTaxInclusiveAmount", isCistProCiziMena))
                .setRozdilZaklad(readMoneyAmount(taxNode, "DifferenceTaxableAmount", isCistProCiziMena))
                .setRozdilDph(readMoneyAmount(taxNode, "DifferenceTaxAmount", isCistProCiziMena))
                .setRozdilCelkem(readMoneyAmount(taxNode, "DifferenceTaxInclusiveAmount", isCistProCiziMena));

            dphSouhrn.addSouhrnSazby(souhrnSazby);
        }

        // Every header amount is required in local currency except PayableRoundingAmount, which is
        // optional and reads as zero when missing.
        dphSouhrn.setZaklad(readMoneyAmount(legalMonetaryTotal, "TaxExclusiveAmount", isCistProCiziMena))
            .setCelkem(readMoneyAmount(legalMonetaryTotal, "TaxInclusiveAmount", isCistProCiziMena))
            .setOdpoctenoZddZaklad(readMoneyAmount(legalMonetaryTotal, "AlreadyClaimedTaxExclusiveAmount", isCistProCiziMena))
            .setOdpoctenoZddCelkem(readMoneyAmount(legalMonetaryTotal, "AlreadyClaimedTaxInclusiveAmount", isCistProCiziMena))
            .setRozdilZddZaklad(readMoneyAmount(legalMonetaryTotal, "DifferenceTaxExclusiveAmount", isCistProCiziMena))
            .setRozdilZddCelkem(readMoneyAmount(legalMonetaryTotal, "DifferenceTaxInclusiveAmount", isCistProCiziMena))
            .setZaokrouhleni(readMoneyAmountOpt(legalMonetaryTotal, "PayableRoundingAmount", isCistProCiziMena))
            .setOdpoctenoZalohy(readMoneyAmount(legalMonetaryTotal, "PaidDepositsAmount", isCistProCiziMena))
            .setCelkemKUhrade(readMoneyAmount(legalMonetaryTotal, "PayableAmount", isCistProCiziMena));
    }

    private BigDecimal readMoneyAmount(Element elem, String tagName, boolean isCiziMena) throws WSXMLUncorrectException {
        return readMoneyAmount(elem, tagName, isCiziMena, false);
    }

    private BigDecimal readMoneyAmountOpt(Element elem, String tagName, boolean isCiziMena) throws WSXMLUncorrectException {
        return readMoneyAmount(elem, tagName, isCiziMena, true);
    }

    private BigDecimal readMoneyAmount(Element elem, String tagName, boolean isCiziMena, boolean optional) throws WSXMLUncorrectException {
        // With equal currency codes, the Curr amounts are not read at all.
        if (this.bIgnoreSecMena && isCiziMena) return BigDecimal.ZERO;

        String suffix = isCiziMena ? "Curr" : "";
        // The Curr suffix selects the foreign element, e.g. TaxAmount becomes TaxAmountCurr. Only
        // required local amounts are strict; missing Curr or optional amounts read as zero. Credit
        // notes from positive-amount sources are negated here.
        BigDecimal amount = WSMath.bd(this.getNodeDoubleContent(elem, tagName + suffix, !optional && !isCiziMena));
        return isFixCastkyDobropis() ? amount.negate() : amount;
    }

    private SazbaDph getSazbaDphByPercent(DoklFak d, Map<Double, SazbaDph> sazbyByProc, Double percent) throws WSBusinessException {
        // The lookup uses the exact Double percentage from the file, so 21.0 and 21 match, while
        // 20.99 does not.
        SazbaDph sazbaDph = sazbyByProc.get(percent);
        if (sazbaDph == null)
            throw new WSBusinessException(doklBL.getMessage("polDoklNeniSazbaDph",
                "Ke dni %p neexistuje platná %p sazba DPH.", new Object[] {WSFormatUtil.formatToShortDate(d.getDatumDokladu()), percent}));
        return sazbaDph;
    }

    private void precislujRadkyIfNeeded(DoklFak dokl) {
        // Once any line number exceeds 9990, every line is renumbered in order of its old number,
        // starting at 1 and never going past 9990. Example: 5 and 9995 become 1 and 2.
        boolean bPrecisluj = false;
        for (PolFak polFak : dokl.getPolozkyFaktury()) {
            if (polFak.getCisRad() > 9990) {
                bPrecisluj = true;
                break;
            }
        }

        if (bPrecisluj) {
            Map<Integer, PolFak> pols = new TreeMap<>();
            for (PolFak polFak : dokl.getPolozkyFaktury()) {
                pols.put(polFak.getCisRad(), polFak);
            }

            int cisRad = 1;
            for (Integer puvCis : pols.keySet()) {
                pols.get(puvCis).setCisRad(cisRad);
                if (cisRad < 9990) cisRad++;
            }
        }
    }

    private void priradCisloRadky(PolFak pol) {
        // The maximum is taken over lines already on the document, because the new line is added
        // only at the end of createPolFakFromIsDoc. With no lines the result is 1.
        int maxCislo = 0;
        for (PolFak polFak : pol.getDoklFak().getPolozkyFaktury()) {
            if (polFak.getCisRad() > maxCislo) maxCislo = polFak.getCisRad();
        }

        pol.setCisRad(maxCislo+1);
    }

    private void createPolFakFromIsDoc(DoklFakBLImpl doklBL, DoklFak dokl, Element polElem, UcetniObdobi obdobi, boolean negate)  throws WSXMLUncorrectException, WSBusinessException {
        PolFakBLImpl polBL = (PolFakBLImpl) doklBL.getPolDoklBL();

        // The Curr amounts are required only when the source has a foreign currency. Missing
        // elements parse to zero.
        Element sumCelkemElem = this.getFirstElement(polElem, "LineExtensionAmountTaxInclusive", false);
        Element sumCelkemElemMen = this.getFirstElement(polElem, "LineExtensionAmountTaxInclusiveCurr", bZdrojCizi);
        Element sumZklElem = this.getFirstElement(polElem, "LineExtensionAmount", false);
        Element sumZklElemMen = this.getFirstElement(polElem, "LineExtensionAmountCurr", bZdrojCizi);
        Element mnozMjElem = this.getFirstElement(polElem, "InvoicedQuantity", false);

        BigDecimal sumCelkem =  this.parseBd(sumCelkemElem, "sumCelkem", polBL);
        BigDecimal sumCelkMen =  this.parseBd(sumCelkemElemMen, "sumCelkem", polBL);
        BigDecimal sumZkl =  this.parseBd(sumZklElem, "sumZkl", polBL);
        BigDecimal sumZklMen =  this.parseBd(sumZklElemMen, "sumZklMen", polBL);
        BigDecimal mnozMj = this.parseBd(mnozMjElem, "mnozMj", polBL);

        Element eanElem = this.getFirstElement(polElem, "CatalogueItemIdentification", false);
        Element kodElem = this.getFirstElement(polElem, "SellersItemIdentification", false);

        String ean = eanElem == null ? null : WSStringUtils.deleteWhitespace(this.getNodeContent(eanElem, "ID", true));
        String kod = kodElem != null ? this.getNodeContent(kodElem, "ID", true) : null;

        boolean textova = false;
        Cenik cenik = null;
        boolean platce = doklBL.isPlatceDph(dokl);
        String typPolozkyK;

        // Line type rule: zero quantity and zero amounts give a text line; zero quantity with
        // amounts gives an accounting line; a non-zero quantity gives a general line, which
        // becomes a catalogue line once a price-list item is found.
        if (WSMath.isZero(mnozMj) && WSMath.isZero(sumCelkem) && WSMath.isZero(sumZkl)) {
            textova = true;
            typPolozkyK = "typPolozky.text";
        } else if (WSMath.isZero(mnozMj)) {
            typPolozkyK = "typPolozky.ucetni";
        } else {
            typPolozkyK = "typPolozky.obecny";

            if (!WSValidationUtil.isBlank(ean)) {
                // The EAN lookup comes first. When it finds an item, the item's own code replaces
                // the code from the file.
                cenik = ((CenikBLImpl) doklBL.getVoBL(UctoFormConstants.CEN_AKT_ID)).findCenikOpt(ean, true).orElse(null);
                if (cenik != null) {
                    typPolozkyK = "typPolozky.katalog";
                    kod = cenik.getKod(); // doplnit kod zboží na základě EAN
                }
            }

            if (bImportAsFav) {
                // For a stored firm, the seller's item code is then matched against that firm's
                // customer-specific codes. The default mode below uses supplier codes in the same
                // way.
                if (cenik == null && kod != null && dokl.getFirma() != null && dokl.getFirma().isPersistent()) {
                    OdberatelBLImpl odbBL = ((OdberatelBLImpl) doklBL.getVoBL(UctoFormConstants.CEN_ODBERATELE_ID));

                    WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("firma", dokl.getFirma()), WSFilters.eq("kodIndi", kod));
                    Odberatel dod = odbBL.findFirstTO(filter);
                    if (dod != null) {
                        typPolozkyK = "typPolozky.katalog";
                        cenik = dod.getCenik();
                        kod = cenik.getKod();
                    }
                }
            } else {
                if (cenik == null && kod != null && dokl.getFirma() != null && dokl.getFirma().isPersistent()) {
                    DodavatelBLImpl dodBL = ((DodavatelBLImpl) doklBL.getVoBL(UctoFormConstants.CEN_DODAVATELE_PLATNY_ID));

                    WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("firma", dokl.getFirma()), WSFilters.eq("kodIndi", kod));
                    Dodavatel dod = dodBL.findFirstTO(filter);
                    if (dod != null) {
                        typPolozkyK = "typPolozky.katalog";
                        cenik = dod.getCenik();
                        kod = cenik.getKod();
                    }
                }
            }


        }

        PolFak polFak = polBL.newPolDoklInstance(dokl);
        polFak.setTypPolozkyK(typPolozkyK);

        polBL.initAllPolDoklDefaults(polFak, typPolozkyK);

        // Needs the price-list item found above, so it runs after the type decision.
        setBaleni(mnozMj, ean, cenik, polFak);

        try {
            // The line ID becomes the line number when it is an integer. Otherwise the next free
            // number is used.
            polFak.setCisRad(Integer.parseInt(getNodeContent(polElem, "ID", true)));
        } catch (NumberFormatException ex) {
            priradCisloRadky(polFak);
        }

        // The code and the name are adjusted to the limits of their validation settings before
        // being set.
        kod = polBL.fixStringValueByValidationSetting("kod", kod);
        polFak.setKod(kod);
        polFak.setPoznam(this.getNodeContent(polElem, "Note", false));
        String nazev = this.getNodeContent(polElem, "Description", false);
        nazev = polBL.fixStringValueByValidationSetting("nazev", nazev);
        polFak.setNazev(nazev);
        if (!WSValidationUtil.isBlank(ean)) {
            polFak.setEanKod(ean);
        }

        if (!textova) {

            polFak.setCenik(cenik);
            // For stock items: a single stock card in the period gives its warehouse. The API
            // subclass with a configured default warehouse uses that one. Otherwise all candidate
            // warehouses go to sklady, an empty list when there are no cards.
            if (cenik != null && CenikBLImpl.isSkladove(cenik)) {
                SkladKartaBLImpl sklKarBL = (SkladKartaBLImpl) doklBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
                List<SkladKarta> karty = sklKarBL.readSkladKartyForUcetniObdobi(cenik, obdobi);
                if (karty.size() == 1) {
                    Bsp sklad = karty.get(0).getSklad();
                    polFak.setSklad(sklad);
                } else {
                    String vychoziSkladKod = getProject().getParamProvider().getStringValue(ParamConstants.Parameter.IMPORT_ISDOC_VYCHOZI_SKLAD);
                    if (this instanceof IsDocApiHelper && WSStringUtils.isNotBlank(vychoziSkladKod)) {
                        BspBLImpl skladBL = (BspBLImpl) doklBL.getVoBL(UctoFormConstants.SKL_BSP_ID);
                        Bsp vychoziSklad = skladBL.findByCode(vychoziSkladKod);
                        polFak.setSklad(vychoziSklad);
                    } else {
                        List<Bsp> skladyPol = new ArrayList<>();
                        for (SkladKarta skladKarta : karty) {
                            skladyPol.add(skladKarta.getSklad());
                        }
                        sklady.put(polFak, skladyPol);
                    }
                }
            }

            polFak.setMnozMj(mnozMj.doubleValue());

            if (WSMath.isNotZero(mnozMj)) {
                Element mnozstvi = this.getFirstElement(polElem, "InvoicedQuantity", true);
                // The unit is looked up by the upper-cased unitCode attribute. A missing or empty
                // attribute leaves the default unit.
                String mj = mnozstvi != null ? mnozstvi.getAttribute("unitCode") : null;
                if (mj != null && !mj.isEmpty()) {
                    polFak.setMj(((MerJedBLImpl) doklBL.getVoBL(UctoFormConstants.CIS_MJ_ID)).findByCode(mj.toUpperCase()));
                }
                polFak.setTypCenyDphK("typCeny.sDph");
            }

            String dphPrenKod = this.getNodeContent(polElem, "LocalReverseChargeCode", false);
            if (!WSValidationUtil.isBlank(dphPrenKod)) {
                DphPrenBLImpl dphPrenBL = (DphPrenBLImpl) polBL.getVoBL(UctoFormConstants.CIS_DPHPREN_ID);
                DphPren dphPren = dphPrenBL.findByCode(dphPrenKod);
                if (dphPren != null) { polFak.setDphPren(dphPren); }
            }

            // Without VAT, the base equals the total, so the VAT computed below is zero.
            if (!platce) {
                sumZkl = sumCelkem;
                sumZklMen = sumCelkMen;
            }

            // VAT is total minus base, rounded. Same local currency: plain amounts go to local and
            // Curr to foreign. Local only from a foreign file: Curr amounts become local. Foreign
            // document: foreign amounts are filled and the local ones are derived through the
            // document's rate.
            if (this.isImportLokalniMenyStejne()) {
                polFak.setSumZkl(sumZkl.doubleValue());
                polFak.setSumCelkem(sumCelkem.doubleValue());
                polFak.setSumDph(WSMath.roundAmountDbl(sumCelkem.subtract(sumZkl)));

                if (!this.bIgnoreSecMena) {
                    polFak.setSumZklMen(sumZklMen.doubleValue());
                    polFak.setSumCelkemMen(sumCelkMen.doubleValue());
                    polFak.setSumDphMen(WSMath.roundAmountDbl(sumCelkMen.subtract(sumZklMen)));
                }
            } else if (!bCiziMena) {
                polFak.setSumZkl(sumZklMen.doubleValue());
                polFak.setSumCelkem(sumCelkMen.doubleValue());
                polFak.setSumDph(WSMath.roundAmountDbl(sumCelkMen.subtract(sumZklMen)));
            } else {
                BigDecimal sumZkl0 = this.bZdrojCizi ? sumZklMen : sumZkl;
                BigDecimal sumCelkem0 = this.bZdrojCizi ? sumCelkMen : sumCelkem;

                polFak.setSumZklMen(sumZkl0.doubleValue());
                polFak.setSumCelkemMen(sumCelkem0.doubleValue());
                polFak.setSumDphMen(WSMath.roundAmountDbl(sumCelkem0.subtract(sumZkl0)));

                DphCalculatorUtil dphCalc = polBL.createDphCalculator(polFak);
                dphCalc.applyKurz();
                polBL.refreshSumyForZaklMena(polFak, dphCalc);
            }

            if (negate) negateCastky(polFak);

            // Catches credit-note lines whose quantity is still positive after the optional
            // negation, e.g. quantity 2 from a source that needs no sign fix, which becomes −2.
            if (doklBL.isDobropis(dokl) && polFak.getMnozMj() > 0) {
                // u dobropisu ma polozka bejt v minusu
                polFak.setMnozMj(-polFak.getMnozMj());
                polFak.setCenaMj(-polFak.getCenaMj());
            }

            if (platce) {
                // Percent is required for VAT payers. It is matched first against the header's
                // standard and two reduced rates, then against the newest valid rate with that
                // percentage; zero uses the exempt rate.
                double dphProc = this.parseDouble(this.getNodeContent(polElem, "Percent", true));

                polFak.setSzbDph(dphProc);
                if (polFak.getDoklFak().getSazbaDphZakl() != null && polFak.getDoklFak().getSazbaDphZakl().getSzbDph() == dphProc) {
                    polFak.setSazbaDph(polFak.getDoklFak().getSazbaDphZakl());
                } else if (polFak.getDoklFak().getSazbaDphSniz() != null && polFak.getDoklFak().getSazbaDphSniz().getSzbDph() == dphProc) {
                    polFak.setSazbaDph(polFak.getDoklFak().getSazbaDphSniz());
                } else if (polFak.getDoklFak().getSazbaDphSniz2() != null && polFak.getDoklFak().getSazbaDphSniz2().getSzbDph() == dphProc) {
                    polFak.setSazbaDph(polFak.getDoklFak().getSazbaDphSniz2());
                } else if (dphProc > 0) {
                    SazbaDphBLImpl sazbaBL = (SazbaDphBLImpl) doklBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
                    sazbaBL.setOrder(new IOrder[] {new WSOrder("platiOdData", false)});
                    List<SazbaDph> sazby = sazbaBL.findAllSazbyDph(dokl.getDatumDokladu(), null, null, true, dphProc);
                    if (sazby.size() > 0) polFak.setSazbaDph(sazby.get(0));
                } else {
                    polFak.setSazbaDph(polFak.getDoklFak().getSazbaDphOsv());
                }

                if (polFak.getSazbaDph() != null) {
                    polFak.setTypSzbDphK(polFak.getSazbaDph().getTypSzbDphK());
                }

                // Depending on project support, either a tax key or the VAT accounts of the
                // document are filled from the rate type.
                if (this.getProject().isTaxKeySupported()) {
                    polBL.fillTaxKey(polFak);
                } else {
                    polBL.refreshDphUcty(polFak, dokl.getPrimUcet(), dokl.getDphSnizUcet(), dokl.getDphSniz2Ucet(), dokl.getDphZaklUcet(), polFak.getTypSzbDphK());
                }
            }

            if (WSMath.isNotZero(mnozMj)) {
                // The unit price is derived from the line sums and the quantity after all sign
                // changes.
                polFak.setCenaMj(polBL.getCenaMjFromSumy(polFak));
            }
        }

        if (polFak.getCenik() != null && polFak.getCenik().isEvidVyrCis()) {
            Element vyrCisls = this.getFirstElement(polElem, "StoreBatches", false);
            if (vyrCisls != null) {
                NodeList cisla = this.getElementsByTagName(vyrCisls, "StoreBatch");
                for (int i=0; i < cisla.getLength(); i++) {
                    Element cislo = (Element) cisla.item(i);
                    // Only StoreBatch entries marked "S" become pending serial-number receipts,
                    // tied to the line's price-list item and warehouse.
                    if (cislo != null && "S".equals(this.getNodeContent(cislo, "BatchOrSerialNumber", false))) {
                        String vcKod = this.getNodeContent(cislo, "Name", true);
                        VyrobniCislo vc = new VyrobniCislo();
                        vc.setKod(vcKod);
                        vc.setCenik(polFak.getCenik());
                        vc.setSklad(polFak.getSklad());

                        polFak.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit().add(vc);
                    }
                }
            }
        }

        dokl.getPolozkyFaktury().add(polFak);
    }

    
    private void setBaleni(BigDecimal mnozMj, String ean, Cenik cenik, PolFak polFak) {
    	// Prefers the packaging with the line's EAN, then the one holding a single unit, then the
    	// first one. The quantity in packs is the unit quantity divided by units per pack, using
    	// the configured digits; e.g. 24 units with packs of 12 gives 2.
    	if (cenik != null && cenik.getVyplnenaBaleni().length > 0) {
    		Optional<Baleni> foundBaleni = Optional.empty();
    		if (StringUtils.isNotBlank(ean)) {
    			foundBaleni = Arrays.stream(cenik.getVyplnenaBaleni())
    					.filter(bal -> StringUtils.equals(bal.getEanKod(), ean))
						.findFirst();
    		}
    		if (!foundBaleni.isPresent()) {
    			foundBaleni = Arrays.stream(cenik.getVyplnenaBaleni())
						.filter(bal -> bal.getPocetMj() == 1)
						.findFirst();
    		}
    		Baleni baleni = foundBaleni.orElse(cenik.getVyplnenaBaleni()[0]);
    		polFak.setBaleniId(baleni.getId());
    		PolFakBLImpl polBL = (PolFakBLImpl) doklBL.getPolDoklBL();
    		WSValSetting vs = polBL.getValidationSetting("mnozBaleni");
    		polFak.setMnozBaleni(WSMath.divide(mnozMj, WSMath.bd(baleni.getPocetMj()), vs.getDigits()).doubleValue());
    	}
    }

    
	private String getPaymentMeansCode(DoklFak dokl) {
		// Reverse of getFormaUhrady for export. Any other payment form, including null, is written
		// as "42", the same code as transfer.
		String formaUhr = dokl.getFormaUhrK();

		if ("formaUhr.hotove".equals(formaUhr)) return "10";
		if ("formaUhr.sek".equals(formaUhr)) return "20";
		if ("formaUhr.prevod".equals(formaUhr)) return "42";
		if ("formaUhr.platKart".equals(formaUhr)) return "48";
		if ("formaUhr.dobirka".equals(formaUhr)) return "50";
		if ("formaUhr.zapocet".equals(formaUhr)) return "97";

		return "42";
	}

	private String getFormaUhrady(String paymentMeanCode) {
		// Codes "31", "42" and "49" all become transfer. Blank, null or unknown codes become
		// formaUhr.jina.
		switch (WSStringUtils.trimToEmpty(paymentMeanCode)) {
		case "10":
			return "formaUhr.hotove";
		case "20":
			return "formaUhr.sek";
		case "31":
		case "42":
		case "49":
			return "formaUhr.prevod";
		case "48":
			return "formaUhr.platKart";
		case "50":
			return "formaUhr.dobirka";
		case "97":
			return "formaUhr.zapocet";
		default:
			return "formaUhr.jina";
		}
	}

	private FormaUhradyCis getFormaUhradyCis(String formaUhrK)
			throws WSDaoException {
		FormaUhradyCisBLImpl fucBL = (FormaUhradyCisBLImpl) doklBL
				.getVoBL(UctoFormConstants.CIS_FORMA_UHRADY_FAK_ID);

		// Returns the default payment-form record for the mapped key, which readBanSpoj copies
		// into the document.
		return fucBL.findDefaultFuc(formaUhrK);
	}

    public void odpoctiZalohy(DoklFak dokl, Map<ZalohaInfo, DoklFak> zalohy)
            throws WSBusinessException {
        // Lines are added for the deposits the caller paired with file entries. Each line amount
        // is the file amount in the document's currency.
        if (odpocty == null) {
            odpocty = new HashMap<>();
        }
        for (ZalohaInfo zalohaInfo : zalohy.keySet()) {
            DoklFak zaloha = zalohy.get(zalohaInfo);
            BigDecimal castka = bCiziMena ? zalohaInfo.getSumCelkemMen() :  zalohaInfo.getSumCelkem();
            PolozkaOdpoctu polozka = doklBL.getParovaniZaloh()
                    .createPolFakFromZaloha(dokl, zaloha, castka.doubleValue());
            List<PolFak> polList = new ArrayList<>();
            polList.add(polozka.getPolOdpocet());
            // The map is keyed by deposit document, and the lines are also appended to the
            // document before the sums are refreshed.
            odpocty.put(zaloha, polList);
            dokl.getPolozkyDokladu().add(polozka.getPolOdpocet());
        }

        doklBL.refreshAllSumyByPolozky(dokl);
    }

    public void odpoctiZdd(DoklFak dokl, Map<String, DoklFak> zdds) throws WSBusinessException {

        if (odpocty == null) {
            odpocty = new HashMap<>();
        }
	    // Documents are processed by VAT date, then by ID, so the rates are consumed in a stable
	    // order.
	    zdds = zdds.entrySet().stream()
			    .sorted(Comparator.comparing((Map.Entry<String, DoklFak> e) -> e.getValue().getDatumDokladuProDph())
					    .thenComparing(e -> e.getValue().getId()))
			    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));
        for (String zddKod : zdds.keySet()) {
            DoklFak zddOdp = zdds.get(zddKod);

            // The calculator is cleared per rate and coefficient calculation is turned off, so
            // only the amounts added below are deducted.
            DphCalculatorUtil dphUtil = doklBL.createDphCalculator(zddOdp);
            DphCalculatorUtil.MultiDphCalculator dphCalc =
            		bCiziMena ? dphUtil.getMultiDphCalcProCiziMenu() : dphUtil.getMultiDphCalcProZaklMenu();
            dphCalc.setCelkZakl(0.0, true);
            dphCalc.setCelkSniz(0.0, true);
            dphCalc.setCelkSniz2(0.0, true);
            dphCalc.setOsv(0.0);
            dphCalc.setCoefficientCalcEnabled(false);

	        List<ZalohaInfo> infa = zddImport.get(zddKod);
	        BigDecimal infaKOdpoctuCelkem = infa.stream().map(i -> i.getSumZkl(isCiziMena()))
			        .reduce(BigDecimal.ZERO, BigDecimal::add);
	        ParovaniZalohHelper.CastkyOdpocet zbyvaKOdpoctu = getZdd().get(zddOdp);
	        // When the file's bases for this deposit equal the whole remaining amount, the
	        // remaining amounts are taken per rate as they are.
	        if (WSMath.eq(zbyvaKOdpoctu.getSumBezDph(), infaKOdpoctuCelkem)) {
	        	Arrays.stream(TypSazby.values()).forEach(s -> s.setZkl(dphCalc, zbyvaKOdpoctu.getBezDph(s), false));
	        } else {
	        	// ZDD lze odecist i v ruznych sazbach DPH, castky se rozdeli podle sazeb
		        ParovaniZalohHelper.CastkyOdpocet zbyvaKOdpoctuCloned = zbyvaKOdpoctu.clone();
	
		        // Otherwise each file entry, in ascending percentage, is charged to its rate while
		        // that rate still has enough left.
		        for (ZalohaInfo zddInfo : infa.stream().sorted(Comparator.comparing(ZalohaInfo::getSzbDph))
				        .collect(Collectors.toList())) {
			        BigDecimal szbDph = zddInfo.getSzbDph();
			        TypSazby typSazby = findTypSazby(szbDph.doubleValue(), zddOdp, dokl);
			        BigDecimal odpocitavat = zddInfo.getSumZkl(isCiziMena());
	
			        if (WSMath.ge(zbyvaKOdpoctuCloned.getBezDphBD(typSazby), odpocitavat)) {
				        typSazby.addZkl(dphCalc, odpocitavat, false);
				        zbyvaKOdpoctuCloned.addBezDph(typSazby, odpocitavat.negate());
			        } else {
				        // zbytek se odecte z dalsich vyssich sazeb, dokud se neobejde dokola
				        TypSazby vyssiSazba = typSazby.getVyssiNeboOsvobozeno();
				        // If the entry's own rate is short, it is skipped, and the following rates
				        // from getVyssiNeboOsvobozeno are drained until the cycle returns.
				        // Example: entry 100 at rate A, with B holding 80 and C holding 50, takes
				        // 80 from B and 20 from C. Any amount still left raises
				        // IllegalStateException.
				        while (WSMath.isNotZero(odpocitavat) && vyssiSazba != typSazby) {

					        BigDecimal odpocCast = WSMath.min(odpocitavat, zbyvaKOdpoctuCloned.getBezDphBD(vyssiSazba));
					        vyssiSazba.addZkl(dphCalc, odpocCast, false);
					        zbyvaKOdpoctuCloned.addBezDph(vyssiSazba, odpocCast.negate());
					        odpocitavat = odpocitavat.subtract(odpocCast);
					        vyssiSazba = vyssiSazba.getVyssiNeboOsvobozeno();

				        }
				        if (WSMath.isNotZero(odpocitavat)) {
					        throw new IllegalStateException("Deducting deposit hasn't been completed successfully.");
				        }
			        }
		        }
	        }
            // Deduction lines are built from the prepared calculator. They are recorded in odpocty
            // under the deposit and appended to the document.
            List<PolozkaOdpoctu> polozky
                    = doklBL.getParovaniZaloh()
                    .createPolFakFromZdd(dokl, zddOdp, dphCalc, true, false, OdpoctovaSkupPlneni.all());
            List<PolFak> polOdoctu = new ArrayList<>();
            for (PolozkaOdpoctu po : polozky) {
                polOdoctu.add(po.getPolOdpocet());
            }
            odpocty.put(zddOdp, polOdoctu);
            dokl.getPolozkyDokladu().addAll(polOdoctu);
        }

        doklBL.refreshAllSumyByPolozky(dokl);
    }

    
	private TypSazby findTypSazby(double szbDph, DoklFak zdd, DoklFak faktura) {
		// The invoice's header rates are checked before the deposit's. When neither has the
		// percentage, the exempt type is used.
		return findTypSazby(szbDph, faktura).orElse(
				findTypSazby(szbDph, zdd).orElse(TypSazby.OSVOBOZENA));
	}

	
	private Optional<TypSazby> findTypSazby(double szbDph, DoklFak dokl) {
		// A header rate with exactly this percentage wins. Otherwise the first non-cancelled line
		// with that percentage gives the type through its rate key.
		Optional<TypSazby> sazba = Arrays.stream(TypSazby.values())
				.map(s -> {
					SazbaDph sazbaHlavicka = s.getSazbaDph(dokl);
					if (sazbaHlavicka != null && sazbaHlavicka.getSzbDph() == szbDph) {
						return s;
					}
					return null;
				})
				.filter(Objects::nonNull)
				.findFirst();
		if (sazba.isPresent()) {
			return sazba;
		}
		Optional<PolDokl> polozka = dokl.getNestornovanePolozkyDokladu().stream()
				.filter(p -> p.getSzbDph() == szbDph)
				.findFirst();
		return polozka.map(polDokl -> TypSazby.getByTypSazbyK(polDokl.getTypSzbDphK()));
	}

    public ParovaniInfo getParovaniInfo() {
        // odpocty may still be null when nothing was deducted.
        return new ParovaniInfo(odpocty);
    }

    private Calendar parseDate(String date) throws WSXMLUncorrectException {
        // Empty or missing dates give null. The format is lenient SimpleDateFormat in the default
        // time zone, so text after the date is ignored and out-of-range fields roll over.
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = new GregorianCalendar();
            cal.setTime(sdf.parse(date));
            return cal;
        } catch (ParseException ex) {
            throw new WSXMLUncorrectException(ex);
        }
    }

    private double parseDouble(String doub) throws WSXMLUncorrectException {
        return parseDouble(doub, true);
    }

    
	private BigDecimal parseBd(Element element, String propertyname, UctoBLImpl<?> bl)
			throws WSXMLUncorrectException {
    	// A missing element gives zero. Trailing zeros are stripped before roundAndWarn applies
    	// the property's scale, e.g. "12.500" becomes 12.5 and "10.00" becomes 10.
    	BigDecimal value = element != null ? new BigDecimal(trimTrailingZeros(WSXMLLoader.getNodeContent(element))) : BigDecimal.ZERO;
    	return bl.roundAndWarn(value, propertyname);
	}

	private static String trimTrailingZeros(String number) {
        // Numbers without a dot are only trimmed. Otherwise the regex removes trailing zeros and a
        // bare trailing dot: "3.0" gives "3". Trailing spaces stop the match, so "1.50 " becomes
        // "1.50".
        if(!number.contains(".")) {
            return number.trim();
        }
        return number.replaceAll("\\.?0*$", "").trim();
    }

    private double parseDouble(String doub, boolean zaokr) throws WSXMLUncorrectException {
        // Null gives 0. When zaokr is set the value is rounded to two places, e.g. 12.345 becomes
        // two decimals, while the exchange rate is read unrounded.
        if (doub == null) {
            return 0;
        }
        try {
            double d = Double.parseDouble(doub);
            if (zaokr) {
                d = WSMath.round(d, 2);
            }
            return d;
        } catch (NumberFormatException ex) {
            throw new WSXMLUncorrectException(ex);
        }
    }

    private int parseInt(String i) throws WSXMLUncorrectException {
        try {
            // Null and non-numeric text both raise NumberFormatException, which is turned into
            // WSXMLUncorrectException.
            return Integer.parseInt(i);
        } catch (NumberFormatException ex) {
            throw new WSXMLUncorrectException(ex);
        }
    }

    private NodeList getElementsByTagName(Element element, String tagName) {
        // Searches all descendants, not just direct children, within namespaceURI.
        return element.getElementsByTagNameNS(namespaceURI, tagName);
    }

    private Element getFirstElement(Element parentElem, String tagName, boolean bStrict)
            throws WSXMLUncorrectException {
        try {
            // A non-strict lookup turns the loader's failure into null, which callers use for
            // optional elements.
            return WSXMLLoader.getFirstElementNS(parentElem, namespaceURI, tagName);
        } catch (WSXMLUncorrectException ex) {
            if (bStrict) {
                throw ex;
            } else {
                return null;
            }
        }
    }

    private String getNodeContent(Element parentElem, String tagName, boolean bStrict)
            throws WSXMLUncorrectException {
        // bStrict is passed through, so strict lookups fail on missing elements while the others
        // give null.
        return WSXMLLoader.getNodeContentNS(parentElem, namespaceURI, tagName, bStrict);
    }

    private double getNodeDoubleContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
    	return getNodeDoubleContent(parentElem, tagName, true);
    }

    
    /**
     * In non-strict mode, a missing element gives zero.
     */
    private double getNodeDoubleContent(Element parentElem, String tagName, boolean strict) throws WSXMLUncorrectException {
        // A null from the loader becomes 0.
        Double content = WSXMLLoader.getNodeDoubleContentNS(parentElem, namespaceURI, tagName, strict);
        return content != null ? content : 0;
    }

    private Nastaveni getNastaveni() {
        // Settings for the current session, unlike the date-based settings used for the IC
        // comparisons and export.
        return doklBL.getUctoProject().getNastaveni(doklBL.getSessionManager());
    }

    public boolean isCiziMena() {
        return bCiziMena;
    }

    public Map<DoklFak, Double[]> getZalohy() {
        return zalohy;
    }

    public Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> getZdd() {
        return zdd;
    }

    public List<ZalohaInfo> getZalohyImport() {
        return zalohyImport;
    }

    public Map<String, List<ZalohaInfo>> getZddImport() {
        return zddImport;
    }

    /**
     * Amounts of one deposit entry from the file. It is an inner class because it uses the outer
     * readMoneyAmount, with its sign fix and ignored secondary currency, and the currency flags. A
     * field is left null when the active currency case does not fill it.
     */
    public class ZalohaInfo {
        private String kod;
        private String varSym;
        private BigDecimal sumCelkem;
        private BigDecimal sumCelkemMen;
        private BigDecimal sumZkl;
        private BigDecimal sumZklMen;
        private BigDecimal szbDph;

        public ZalohaInfo(Element zaloha, boolean zdd, boolean isPlatceDph) throws WSXMLUncorrectException {
            this.kod = getNodeContent(zaloha, "ID", true);
            this.varSym = getNodeContent(zaloha, "VariableSymbol", true);
            BigDecimal tempSumZkl = BigDecimal.ZERO;
            BigDecimal tempSumZklMen = BigDecimal.ZERO;
            BigDecimal tempSzbDph = BigDecimal.ZERO;
            BigDecimal tempSumCelkem;
            BigDecimal tempSumCelkemMen;

            // Plain deposits carry only a total, with base and rate zero. Taxed deposits add the
            // base and an optional Percent, which reads as 0 when missing.
            if (!zdd){
                tempSumCelkem = readMoneyAmount(zaloha, "DepositAmount", false);
                tempSumCelkemMen = readMoneyAmount(zaloha, "DepositAmount", true);
            } else {
                tempSumCelkem = readMoneyAmount(zaloha, "TaxInclusiveDepositAmount", false);
                tempSumCelkemMen = readMoneyAmount(zaloha, "TaxInclusiveDepositAmount", true);
                tempSumZkl = readMoneyAmount(zaloha, "TaxableDepositAmount", false);
                tempSumZklMen = readMoneyAmount(zaloha, "TaxableDepositAmount", true);
                tempSzbDph = WSMath.bd(parseDouble(getNodeContent(zaloha, "Percent", false)));
            }
            this.szbDph = tempSzbDph;

            // For non-payers the base equals the total, matching how lines are imported.
            if (!isPlatceDph) {
                tempSumZkl = tempSumCelkem;
                tempSumZklMen = tempSumCelkemMen;
            }

            // The four cases mirror readSouhrnDph and the line import, so deposit amounts are in
            // the same currency slots as the document's amounts.
            if (IsDocHelper.this.isImportLokalniMenyStejne()) {
                if (!bIgnoreSecMena) {
                    this.sumCelkemMen = tempSumCelkemMen;
                    this.sumZklMen = tempSumZklMen;
                }
                this.sumCelkem = tempSumCelkem;
                this.sumZkl = tempSumZkl;
            }
            if (IsDocHelper.this.isImportPouzeLokalniMenaZCizi()) {
                this.sumCelkem = tempSumCelkemMen;
                this.sumZkl = tempSumZklMen;
            }
            if (IsDocHelper.this.isImportPouzeCiziMenaZCizi()) {
                this.sumCelkemMen = tempSumCelkemMen;
                this.sumZklMen = tempSumZklMen;
            }
            if (IsDocHelper.this.isImportPouzeCiziMenaZLokalni()) {
                this.sumCelkemMen = tempSumCelkem;
                this.sumZklMen = tempSumZkl;
            }
        }
        
        public String getKod() {
            return kod;
        }

        public String getVarSym() {
            return varSym;
        }

        public BigDecimal getSumCelkem() {
            return this.sumCelkem;
        }

        public BigDecimal getSumCelkemMen() {
            return this.sumCelkemMen;
        }

        /**
         * Picks the foreign or local total in one call, for callers that hold the currency flag.
         */
        public BigDecimal getCelkem(boolean isCiziMena) {
            return isCiziMena ? this.getSumCelkemMen() : this.getSumCelkem();
        }

        public BigDecimal getSumZkl() {
            return this.sumZkl;
        }

        /**
         * Used by odpoctiZdd with isCiziMena() to sum bases in the document's currency.
         */
        public BigDecimal getSumZkl(boolean isCiziMena) {
            return isCiziMena ? this.getSumZklMen() : this.getSumZkl();
        }

        public BigDecimal getSumZklMen() {
            return this.sumZklMen;
        }

        public BigDecimal getSzbDph() {
            return szbDph;
        }

    }

    private Element addNewElement(Element target, String tagName, Object value, boolean write) {
        // With write false, nothing is created and null is returned. This is how every Curr amount
        // is left out for local-only documents.
        return write ? addNewElement(target, tagName, toStringEmptyIfNull(value)) : null;
    }

    private Element addNewElement(Element target, String tagName, Double value, boolean write) {
        // Negative zero is normalised so that a negated zero amount is not written as "-0".
        value = WSMath.fixNegativeZero(value);
        return addNewElement(target, tagName, toStringEmptyIfNull(value), write);
    }

    private Element addNewElement(Element target, String tagName, String text, boolean write) {
        return write ? addNewElement(target, tagName, text) : null;
    }

    private Element addNewElement(Element target, String tagName, Double value) {
        value = WSMath.fixNegativeZero(value);
        return addNewElement(target, tagName, toStringEmptyIfNull(value));
    }

    private Element addNewElement(Element target, String tagName, Object value) {
        return addNewElement(target, tagName, toStringEmptyIfNull(value));
    }

    
    private Element addNewElement(Element target, String tagName) {
        return addNewElement(target, tagName, (String) null);
    }

    private String toStringEmptyIfNull(Object value) {
        // Numbers are formatted by WSFormatUtil.formatToXml with the arguments 1 and 19. Other
        // values use their string form, with null giving empty text.
        if (value instanceof BigDecimal || value instanceof Double) {
            return WSFormatUtil.formatToXml((Number)value, 1, 19);
        }
        return WSUtils.toStringEmptyIfNull(value);
    }

    private Element addNewElement(Element target, String tagName, String text) {
        // Returns null without a document. Null text gives an empty element, and a null target
        // leaves the element detached for the caller to attach.
        if (doc == null) {
            return null;
        }
        Element elem = doc.createElementNS(namespaceURI, tagName);
        if (text != null) {
            elem.appendChild(doc.createTextNode(text));
        }
        if (target != null) {
            target.appendChild(elem);
        }
        return elem;
    }

    private UctoProject getProject() {
        return doklBL.getUctoProject();
    }

    public static boolean isDoklIsdocable(Doklad doklad) {
        // Exportable only when it is a DoklFak whose type maps to an ISDOC document type.
        boolean b = false;
        if (doklad instanceof DoklFak) {
            b = (getDokladType((DoklFak) doklad) != null);
        }
        return b;
    }

    private static String getTypDokladu(DoklFak doklad) {
        // A missing document type is handled as a plain invoice.
        return doklad.getTypDokl() != null ? doklad.getTypDokl().getTypDoklK() : "typDokladu.faktura";
    }

    private static String getDokladType(DoklFak doklad) {
        // Invoices and receipts map to "1", credit notes to "2", advance and proforma invoices to
        // "4", and tax deposits to "5". Any other type gives null.
        String typ = getTypDokladu(doklad);

        if ("typDokladu.faktura".equals(typ)) {
            return "1";
        } else {
            if ("typDokladu.dobropis".equals(typ)) {
                return "2";
            } else {
                if ("typDokladu.zalohFaktura".equals(typ) || "typDokladu.proforma".equals(typ)) {
                    return "4";
                } else {
                    if ("typDokladu.zdd".equals(typ)) {
                        return "5";
                    } else {
                        if ("typDokladu.prodejka".equals(typ)) {
                            return "1";
                        }
                    }
                }
            }
        }

        return null;
    }

    
    /**
     * Builds the manifest that names the main .isdoc file of an .isdocx archive. It uses the
     * document created by XMLCreator.createXml.
     */
    public static class ManifestHelper extends XMLCreator {

        public Document createManifest(String filename) {
            createXml("http://isdoc.cz/namespace/2013/manifest", "manifest", null);
            Element docElem = doc.getDocumentElement();
            Element maindocument = addNewElement(docElem, "maindocument");
            // The main document entry is named after the given file name with ".isdoc" appended.
            maindocument.setAttribute("filename", filename + ".isdoc");
            return doc;
        }

    }

    
    public void writeXml(Document doc, File outFile, CertificateHelper certHelper, Map<String, InputStream> prilohy, boolean isIsdoc5) throws IOException, TransformerException
    {        
        ZipOutputStream zos = null;
        try
        {
            // The archive receives each attachment first, then the manifest when the version is
            // not 5, then the invoice XML. The invoice goes last so it can list the attachments'
            // digests.
            zos = new ZipOutputStream(new FileOutputStream(outFile));
            
            Element prilohyElem = null;
            try
            {
                // A missing SupplementsList is not an error. The attachments are still zipped,
                // just not listed.
                prilohyElem = getFirstElement(doc.getDocumentElement(), "SupplementsList", false);
            }
            catch(WSXMLUncorrectException e) //element neexistuje
            {}
            
            if(prilohy != null)
            {
                byte[] buf = new byte[1024];
                for(String nazev : prilohy.keySet())
                {
                    try(InputStream in = prilohy.get(nazev))
                    {
                        zos.putNextEntry(new ZipEntry(nazev));

                        // The digest stream wraps the zip stream and is left open, because closing
                        // a filter stream would close the zip. Its digest covers only the bytes of
                        // this entry.
                        DigestOutputStream out = new DigestOutputStream(zos, MessageDigest.getInstance("SHA-1"));

                        int len;

                        while((len = in.read(buf)) > 0)
                            out.write(buf, 0, len);
                        
                        // The SHA-1 of the entry is written as Base64 in a Supplement element
                        // together with its file name and algorithm URI.
                        byte pole[] = Base64.encodeBase64(out.getMessageDigest().digest());

                        if(prilohyElem != null)
                        {
                            Element prilohaElem = addNewElement(prilohyElem, "Supplement");
                            addNewElement(prilohaElem, "Filename", nazev);

                            Element digestMethod = addNewElement(prilohaElem, "DigestMethod");
                            if(digestMethod != null)                            
                                digestMethod.setAttribute("Algorithm", "http://www.w3.org/2000/09/xmldsig#sha1");

                            addNewElement(prilohaElem, "DigestValue", new String(pole, StandardCharsets.UTF_8));               
                        }
                    }
                    catch(NoSuchAlgorithmException ex)
                    {
                        throw new WSBusinessRTException(ex);
                    }
                    finally // close entry
                    {
                        try
                        {    
                        // Each entry is closed even when copying fails. Close errors are ignored.
                        zos.closeEntry();
                        }
                        catch(IOException e)
                        {}                    
                    }
                }
            }

            // A SupplementsList with no entries is removed before the document is written.
            if(prilohyElem != null && prilohyElem.getChildNodes().getLength() == 0)
                doc.getDocumentElement().removeChild(prilohyElem);
            
            String doklad = outFile.getName();
            
            // The invoice entry takes the output name without its final "x", e.g. "a.isdocx"
            // becomes "a.isdoc". The check ignores case.
            if(doklad.toLowerCase().endsWith(".isdocx"))
                doklad = doklad.substring(0, doklad.length() - 1);
            
            if (!isIsdoc5)
                createManifestFile(outFile, zos);
			
            try
            {
                zos.putNextEntry(new ZipEntry(doklad));
                
                writeXml(doc, zos, certHelper);
            }
            finally // close entry
            {
                try
                {    
                zos.closeEntry();
                }
                catch(IOException e)
                {}                    
            }
        }
        finally // we must always close the output file            
        {
            if(zos != null)
            {
                try
                {
                    // finish and close are both attempted, and their errors ignored, so the file
                    // handle is released even after a failure.
                    zos.finish();
                }
                catch(IOException e)
                {}
                try
                {
                    zos.close();
                }
                catch(IOException e)
                {}                
            }
        }
    }

    private void createManifestFile(File outFile, ZipOutputStream zos)
    {
        try
        {
            String name = WSFileUtil.extractFileName(outFile);
            ManifestHelper mfhelper = new ManifestHelper();
            Document manifest = mfhelper.createManifest(name);
            InputStream is = WSXmlUtil.getInputStreamForDocument(manifest);
            // Any failure while creating or writing the manifest is ignored, and the archive is
            // written without it.
            zos.putNextEntry(new ZipEntry("manifest.xml"));
            WSStreamUtil.copy(is, zos, true, false);
            zos.closeEntry();
        }
        catch(Exception e)
        {
            //chyby pri zapisu manifestu se ignoruji
        }
    }

    public void writeXml(Document doc, File outFile, CertificateHelper certHelper) throws TransformerException, FileNotFoundException
    {
        FileOutputStream fos = null;
        try
        {
            
            // A plain .isdoc has no attachments, so an existing SupplementsList is dropped.
            Element prilohyElem = getFirstElement(doc.getDocumentElement(), "SupplementsList", false);
            if(prilohyElem != null)
            {
                doc.getDocumentElement().removeChild(prilohyElem);
            }
            
            fos = new FileOutputStream(outFile);
            writeXml(doc, fos, certHelper);
        }
        catch(WSXMLUncorrectException ex)
        {
            // The lookup failure is turned into an unchecked exception, while
            // FileNotFoundException and TransformerException pass through.
            throw new WSBusinessRTException(ex);
        }
        finally
        {
            if(fos != null)
            {
                try
                {
                    fos.close();
                }
                catch(IOException e)
                {}
            }
        }
    }

    
    
    private void writeXml(Document doc, OutputStream stream, CertificateHelper helper) throws TransformerException
    {
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer zapisovac = tf.newTransformer();
        // UTF-8 output with a declaration, two-space indent and standalone="yes". Both the output
        // property and setXmlStandalone are set for the attribute to appear.
        zapisovac.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
        zapisovac.setOutputProperty(OutputKeys.METHOD, "xml");
        zapisovac.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        zapisovac.setOutputProperty(OutputKeys.INDENT, "yes");
        zapisovac.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        zapisovac.setOutputProperty(OutputKeys.STANDALONE, "yes"); // bez tohoto nám
                                                                  // to nevygeneruje
                                                                  // standalone="yes"
        doc.setXmlStandalone(true);
        
        if(helper == null)
        {
            // Without a certificate, the document is written directly. With one, it is serialised
            // to memory first, because signing reads the finished bytes and writes the signed
            // result to the stream.
            zapisovac.transform(new DOMSource(doc), new StreamResult(stream));
        }
        else
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            zapisovac.transform(new DOMSource(doc), new StreamResult(baos));
            
            InputStream inn = new ByteArrayInputStream(baos.toByteArray());
            helper.sign(inn, stream);
        }
    }

    public boolean isIsdoc5(DoklFak doklad)
    {
        // The choice comes from the firm's selection keys: a key with code "ISDOC5" selects
        // version 5.
        if (doklad.getFirma() != null){
            for (VybKlic vybKlic : doklad.getFirma().getVybKlice()) {
                if ("ISDOC5".equals(vybKlic.getKod()))
                    return true;
            }
        }

        return false;
    }

	/**
	 * Vytvori ISDOC dokument z dokladu
	 * @param doklad doklad
	 * @param isIsdoc5 zda vytvorit ISDOC ve verzi 5
	 * @return vytvoreny dokument
	 * @throws WSBusinessException
	 */
	public Document createIsDoc(DoklFak doklad, boolean isIsdoc5) throws WSBusinessException
	{
		// Credit notes are reloaded by primary key through a separate service, and the copy is
		// negated. The caller's object keeps its signs, and the service is closed in finally.
		WSBaseService service = null;
		try
		{
			if(doklBL.isDobropis(doklad))
			{
				service = new WSBaseService(doklBL.getFormInfo().getId(), null, doklBL.getUctoProject());
				DoklFakBLImpl masterVoBL = (DoklFakBLImpl)service.getMasterVoBL();
				doklad = masterVoBL.findByPk(doklad.getId());
				negateDoklad(doklad);
			}
			
			return createIsDocInternal(doklad, isIsdoc5);
		}
		finally
		{
			if(service != null)
				service.close();
		}
	}

	
    public static byte[] getIsdoc(WSValueObjectBL voBL, WSValueObject vo, PdfSigner signer) throws WSBusinessException
    {
        // Only invoice logic with an exportable document gives a result, otherwise null. Version 6
        // is always used, attachments are dropped, and signing happens only when the signer is a
        // CertificateHelper.
        if(voBL instanceof DoklFakBLImpl && isDoklIsdocable((Doklad)vo))
        {
            IsDocHelper helper = new IsDocHelper((DoklFakBLImpl)voBL);
            Document doc = helper.createIsDoc((DoklFak)vo, false);
            
            //nezapisujem prilohy do ISDOCu
            try
            {
                Element prilohyElem = helper.getFirstElement(doc.getDocumentElement(), "SupplementsList", false);
                if(prilohyElem != null)
                {
                    doc.getDocumentElement().removeChild(prilohyElem);
                }
            }
            catch(WSXMLUncorrectException e)
            {
                throw new WSBusinessException("Nepodarilo se vytvorit ISDOC", e);
            }
            
            try(ByteArrayOutputStream result = new ByteArrayOutputStream())
            {
                CertificateHelper certHelper = (signer instanceof CertificateHelper) ? (CertificateHelper)signer : null;
                helper.writeXml(doc, result, certHelper);
                return result.toByteArray();
            }
            catch(TransformerException | IOException e)
            {
                throw new WSBusinessException("Nepodarilo se vytvorit ISDOC", e);
            }
        }
        return null;
    }

	private Document createIsDocInternal(DoklFak doklad, boolean isIsdoc5) throws WSBusinessException
	{
        // Settings are taken for the document's VAT date, so company data matches that date.
        Nastaveni nast = doklBL.getUctoProject().getNastaveni(doklad.getDatumDokladuProDph());
        // Version 5 writes OrderReferences, OriginalDocumentReferences and SupplementsList before
        // the parties. Version 6 writes the references after the parties and SupplementsList at
        // the end.
        namespaceURI = isIsdoc5 ? "http://isdoc.cz/namespace/invoice" : "http://isdoc.cz/namespace/2013";
        String version = isIsdoc5 ? "5.3.1" : "6.0.2";
        boolean isIsdoc6 = !isIsdoc5;
		
        DocumentBuilder builder;
        try
        {
            builder = WSXMLLoader.newDocumentBuilder(true);
        }
        catch(WSXMLUncorrectException ex)
        {
            throw new WSBusinessException(ex);
        }
        
        DOMImplementation impl = builder.getDOMImplementation();
        doc = impl.createDocument(namespaceURI, "Invoice", null);

        Element docElem = doc.getDocumentElement();
        docElem.setAttribute("version", version);
        
        
        docElem.appendChild(doc.createComment(" Elektronická faktura ISDOC generovaná systémem " + AppConstants.getApplicationTitle() + " (" + AppConstants.getApplicationWeb() + ") "));
        docElem.appendChild(doc.createComment(" Electronic invoice ISDOC generated by system " + AppConstants.getApplicationTitle() + " (" + AppConstants.getApplicationWeb() + ") "));
	    
        addNewElement(docElem,  "DocumentType", getDokladType(doklad));
        addNewElement(docElem,  "ID", doklad.getKod().trim());
        // formatUuid gives null for a missing UUID or one shorter than 32 characters, and the
        // fixed literal below is written instead.
        String uuid = formatUuid(doklad.getUuid());
        if(uuid == null)
            uuid = "00000000-0000-0000-0000-000000000000";
        addNewElement(docElem,  "UUID", uuid);
        // This value starts with FLEXI_BEE but is not equal to it. On import, credit notes from
        // such files are therefore treated as having positive amounts and are negated.
        addNewElement(docElem,  "IssuingSystem", "FlexiBee-" + WSConfig.getApplicationVersionDetail());
        addNewElement(docElem,  "IssueDate", WSFormatUtil.formatToShortSqlDate(doklad.getDatVyst()));
        
        if(doklad.getDuzpUcto() != null)
        {
            addNewElement(docElem,  "TaxPointDate", WSFormatUtil.formatToShortSqlDate(doklad.getDuzpUcto()));
        }
        // VATApplicable is true only when the company is a VAT payer and the document's VAT
        // classification is subject to VAT.
        boolean predmetemDph = nast.isPlatceDph() && doklad.getClenDph() != null && doklad.getClenDph().isJeDph();
        addNewElement(docElem, "VATApplicable", "" + predmetemDph);
        addNewElement(docElem, "ElectronicPossibilityAgreementReference", ""); // optional element
        addNewElement(docElem, "Note", doklad.getPopis());
        
        // Order lines linked to invoice lines, keyed by invoice line ID. They feed both the header
        // and the line order references.
        Map<Integer, PolObch> polObjs = doklBL.getVazbyDoklBL().selectPolObcsForDoklFak(doklad);

        if (isIsdoc5)
            writeOrderReferences(doklad, polObjs, docElem, isIsdoc5);

        boolean ciziMena = doklBL.isCiziMena(doklad);

        addNewElement(docElem, "LocalCurrencyCode", nast.getMena().getKod());
        if(ciziMena)
        {
            addNewElement(docElem, "ForeignCurrencyCode", doklad.getMena().getKod());
            addNewElement(docElem, "CurrRate", doklad.getKurz());
            addNewElement(docElem, "RefCurrRate", doklad.getKurzMnozstvi());
        }
        else
        {
            addNewElement(docElem, "CurrRate", "1");
            addNewElement(docElem, "RefCurrRate", "1");
        }

        // Filled only for credit notes by createReferencedobropis. It maps each credit-note line
        // to the original line it corrects.
        Map<PolFak, PolFak> dobropisovano = new HashMap<>();
        
        if (isIsdoc5)
            createReferencedobropis(doklad, dobropisovano, docElem, isIsdoc6);
        
        if(isIsdoc5)
            addNewElement(docElem, "SupplementsList"); //element pro priloha
            
        String dic = nast.getDic();
        String vatId = nast.getVatId();

        //preferujeme nastaveni na doklady
        if(doklBL.getUctoProject().isViceRegistraciDphSupported() && 
                doklad.getStatDph() != null && 
                !WSValidationUtil.isBlank(doklad.getStatDph().getVatId()) && 
                !Stat.equalsIgnoreVersion(nast.getStatLegislativa(), doklad.getStatDph()))
        {
            dic = doklad.getStatDph().getVatId();
            vatId = doklad.getStatDph().getVatId();
        }
        
		
        // The contact is the responsible user. Phone and email fall back to the company settings
        // when the user has none.
        Uzivatel zodpOsoba = doklad.getZodpOsoba();
        String kontaktDodavatel = (zodpOsoba != null)?zodpOsoba.getTitulJmenoPrijmeni(): "";
        String telDodavatel = (zodpOsoba != null) && WSValidationUtil.isNotBlank(zodpOsoba.getTel()) ? zodpOsoba.getTel() : nast.getTel();
        String emailDodavatel = (zodpOsoba != null) && WSValidationUtil.isNotBlank(zodpOsoba.getEmail()) ? zodpOsoba.getEmail() : nast.getEmail();
        
        Element accountSupplier = addNewElement(docElem, "AccountingSupplierParty");
        if(accountSupplier != null)
        {
            Element partyElem = createPartyElem(nast.getNazFirmy(), nast.getUlice(), nast.getMesto(),
                    StringUtils.deleteWhitespace(nast.getPsc()), nast.getStat(), nast.getEanKod(), nast.getIc(), dic, vatId, kontaktDodavatel, telDodavatel, emailDodavatel, nast.getSpisZnac());
            accountSupplier.appendChild(partyElem);
        }
        
        // An alternative supplier party is written only when the session settings have a separate
        // postal address.
        if(!getNastaveni().isPostovniShodna())
        {
            Element sellerSupplier = addNewElement(docElem, "SellerSupplierParty");
            if(sellerSupplier != null)
            {
                Element partyElem = createPartyElem(nast.getNazFirmy(), nast.getPostUlice(), nast.getPostMesto(),
                        StringUtils.deleteWhitespace(nast.getPostPsc()), nast.getStatPostovniAdresy(), nast.getEanKod(), nast.getIc(), dic, vatId, kontaktDodavatel, telDodavatel, emailDodavatel);
                sellerSupplier.appendChild(partyElem);
            }
        }
        
		String kontaktOdberatel = doklad.getKontaktJmeno();
        String telOdberatel = doklad.getKontaktTel();
        String emailOdberatel = doklad.getKontaktEmail();
        Element accountCust = addNewElement(docElem, "AccountingCustomerParty");
        if(accountCust != null)
        {
            String firmaEan = (doklad.getFirma() != null)?doklad.getFirma().getEanKod():"";
            Element partyElem = createPartyElem(doklad.getNazFirmy(), doklad.getUlice(), doklad.getMesto(),
                    StringUtils.deleteWhitespace(doklad.getPsc()), doklad.getStat(), firmaEan, doklad.getIc(), doklad.getDic(),doklad.getVatId(), kontaktOdberatel, telOdberatel, emailOdberatel);
            accountCust.appendChild(partyElem);
        }

        if(!doklad.isPostovniShodna())
        {
            Element buyerCust = addNewElement(docElem, "BuyerCustomerParty");
            if(buyerCust != null)
            {
                String firmaEan = (doklad.getFirma() != null)?doklad.getFirma().getFaEanKod():"";
                
                Element partyElem = createPartyElem(doklad.getFaNazev(), doklad.getFaUlice(), doklad.getFaMesto(),
                        StringUtils.deleteWhitespace(doklad.getFaPsc()), doklad.getFaStat(), firmaEan, doklad.getIc(), doklad.getDic(),doklad.getVatId(), kontaktOdberatel, telOdberatel, emailOdberatel);
                buyerCust.appendChild(partyElem);
            }
        }
        
        if (isIsdoc6)
            writeOrderReferences(doklad, polObjs, docElem, isIsdoc5);
        
        if (isIsdoc6)
            createReferencedobropis(doklad, dobropisovano, docElem, isIsdoc6);
        
        //misto zaslani
        if(doklad.getMistUrc() != null)
        {
            Element delivery = addNewElement(docElem, "Delivery");
            if(delivery != null)
            {
                MistUrc mistUrc = doklad.getMistUrc();
                
                String telMistoUrceni = (mistUrc != null)?mistUrc.getTel():"";
                String emailMistoUrceni = (mistUrc != null)?mistUrc.getEmail():"";
                Element partyElem = createPartyElemFromMistUrc(doklad.getMistUrc(), doklad.getIc(), doklad.getDic(), doklad.getVatId(), "", telMistoUrceni, emailMistoUrceni);
                delivery.appendChild(partyElem);
            }
        }
        
        //polozky
        Element polozky = addNewElement(docElem, "InvoiceLines");
        if(polozky != null)
        	for(PolFak polFak : doklad.getPolozkyFaktury())
            {
                // Cancelled lines and deduction lines are left out. Deductions go into the deposit
                // sections instead.
                if(!polFak.isStorno() && !getPolDoklBL().isTypOdpocet(polFak))
                    polozky.appendChild(createPolozka(polFak, ciziMena, polObjs.get(polFak.getId()), isIsdoc5, dobropisovano.get(polFak)));
            }

        //odpocty zaloh
        Element zalohyColl = null;
        for(PolFak polFak : doklad.getPolozkyFaktury())
        {
            if(!polFak.isStorno() && "typPolozky.odpocetZalohy".equals(polFak.getTypPolozkyK()))
            {
                // Each deposit section is created on its first matching line, so documents without
                // deductions have no empty section.
                if(zalohyColl == null)
                    zalohyColl = addNewElement(docElem, "NonTaxedDeposits");
                
                if(zalohyColl != null)
                    zalohyColl.appendChild(createZaloha(polFak, ciziMena));
            }
        }
            
        Element zddColl = null;
        for(PolFak polFak : doklad.getPolozkyFaktury())
        {
            if(!polFak.isStorno() && "typPolozky.odpocetZdd".equals(polFak.getTypPolozkyK()))
            {
                if(zddColl == null)
                    zddColl = addNewElement(docElem, "TaxedDeposits");
                
                if(zddColl != null)
                    zddColl.appendChild(createZdd(polFak, ciziMena));
            }
        }
            
		Element taxTotal = addNewElement(docElem, "TaxTotal");
        // One TaxSubTotal per distinct rate over all lines. createTaxSubTotal skips rates with
        // nothing to report, and a null rate is written with percent 0.
        Set<SazbaDph> sazby = new HashSet<>();
        for(PolDokl polFak : doklad.getPolozkyDokladu())
        {
            sazby.add(polFak.getSazbaDph());
        }
        
        for(SazbaDph sazba : sazby)
            createTaxSubTotal(taxTotal, doklad, sazba, ciziMena, isIsdoc5);
		
		addNewElement(taxTotal, "TaxAmountCurr", doklad.getSumDphCelkemMen(), ciziMena);
		
		addNewElement(taxTotal, "TaxAmount", doklad.getSumDphCelkem());
        
        docElem.appendChild(createTotal(doklad, ciziMena));
        
		Element platby = null;
		
        Bsp tdb = doklad.getBspBan();
        // PaymentMeans is written only when the document has a bank account. Its PaidAmount is the
        // total in the document's currency.
        if(tdb != null)
        {
            platby = addNewElement(docElem, "PaymentMeans");
            //element paymentMeans::payment posila info o platbe
            Element platba = addNewElement(platby, "Payment");
            
            double kUhrade = ciziMena ? doklad.getSumCelkemMen() : doklad.getSumCelkem();
            
            addNewElement(platba, "PaidAmount", kUhrade);
            addNewElement(platba, "PaymentMeansCode", getPaymentMeansCode(doklad));
            Element platbaDetail = addNewElement(platba, "Details");
            
            addNewElement(platbaDetail, "PaymentDueDate", WSFormatUtil.formatToShortSqlDate(doklad.getDatSplat()));
            addNewElement(platbaDetail, "ID", tdb.getBuc());
            addNewElement(platbaDetail, "BankCode", (tdb.getSmerKod() != null)?tdb.getSmerKod().getKod(): null);
            addNewElement(platbaDetail, "Name", tdb.getNazBanky());
            addNewElement(platbaDetail, "IBAN", tdb.getIban());
            addNewElement(platbaDetail, "BIC", tdb.getBic());
            addNewElement(platbaDetail, "VariableSymbol", WSStringUtils.trimToEmpty(doklad.getVarSym()));
            
            String ks = (doklad.getKonSym() != null)? doklad.getKonSym().getKod(): "";
            addNewElement(platbaDetail, "ConstantSymbol", ks);
            
            String ss = doklad.getSpecSym() != null ? doklad.getSpecSym().trim() : "";
            addNewElement(platbaDetail, "SpecificSymbol", ss);
        }
        
        
        if(isIsdoc6)
            addNewElement(docElem, "SupplementsList"); //element pro priloha
            
		return doc;
	}

	private PolDoklBL getPolDoklBL() {
		return doklBL.getPolDoklBL();
	}

    
    private void writeOrderReferences(DoklFak doklad, Map<Integer, PolObch> polObjs, Element docElem, boolean isIsdoc5)
            throws WSDaoException {
        // Distinct order documents reached through the invoice's linked order lines, refreshed
        // before their codes and dates are read.
        Set<DoklObch> doklObchS = doklad.getPolozkyFaktury().stream()
                .map(polFak -> polObjs.get(polFak.getId()))
                .filter(Objects::nonNull)
                .map(PolObch::getDoklObch)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());
        if (!doklObchS.isEmpty()) {
            Element orderReferences = addNewElement(docElem, "OrderReferences");
            DoklObchBLImpl doklObchBL = (DoklObchBLImpl) doklBL.getVoBL(UctoFormConstants.DOKLOBCH_MODULFREE_ID);
            doklObchBL.refresh(doklObchS);
            for (DoklObch doklObch : doklObchS) {
                addOrderReferenceElement(orderReferences, doklad, doklObch, isIsdoc5);
            }
        } else if (hasInvoiceCisObj(doklad)) {
            Element orderReferences = addNewElement(docElem, "OrderReferences");
            addOrderReferenceElement(orderReferences, doklad, null, isIsdoc5);
            bCisObjOrderRef = true;
        }
        
    }

    private void createReferencedobropis(DoklFak doklad, Map<PolFak, PolFak> dobropisovano, Element docElem,
                                         boolean isIsdoc6)
            throws WSDaoException {
        // For credit notes only: every linked original invoice gets a reference with code, date
        // and UUID, and its lines are mapped for the line-level references.
        if (doklBL.isDobropis(doklad)) {
            doklBL.loadVazbyDokl(doklad);
            Set<VazbaDokl> vazby = doklad.getVazbyDoklDobropis();
            if (!vazby.isEmpty()) {
                VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
                Element originalDocumentReferences = addNewElement(docElem, "OriginalDocumentReferences");
                for (VazbaDokl vazba : vazby) {
                    DoklFak orig = (DoklFak) vazbaBL.findNavazanyZaznam(doklad, vazba);
                    dobropisovanePolozky(dobropisovano, doklad, orig);
                    Element originalDocumentReference = addNewElement(originalDocumentReferences,
                            "OriginalDocumentReference");
                    // Version 6 also puts the code into an id attribute, which line references
                    // point to.
                    if (isIsdoc6) {
                        originalDocumentReference.setAttribute("id", orig.getKod());
                    }
                    addNewElement(originalDocumentReference, "ID", orig.getKod());
                    addNewElement(originalDocumentReference, "IssueDate",
                            WSFormatUtil.formatToShortSqlDate(orig.getDatVyst()));
                    // tag originalDocumentReference->UUID - UUID opravovaného dokladu
                    String uuidDobropisovany = formatUuid(orig.getUuid());
                    if (uuidDobropisovany != null) {
                        addNewElement(originalDocumentReference, "UUID", uuidDobropisovany);
                    }
                }
            }
        }
    }

    private void dobropisovanePolozky(Map<PolFak, PolFak> polDobropis, DoklFak doklad, DoklFak orig) {
        // Credit-note lines are matched to the original's lines through idPolDobropis. An ID with
        // no line in that original maps to null.
        Map<Integer, PolFak> polDobropisovany = new HashMap<>();
        for (PolFak polFak : orig.getPolozkyFaktury()) {
            polDobropisovany.put(polFak.getId(), polFak);
        }
        for (PolFak polFak : doklad.getPolozkyFaktury()) {
            Integer idPolDobropis = polFak.getIdPolDobropis();
            if (idPolDobropis != null) {
                polDobropis.put(polFak, polDobropisovany.get(polFak.getIdPolDobropis()));
            }
        }
    }

    private String formatUuid(String uuidDoklad) {
        String uuid = null;
        // UUIDs of 32 or more characters are upper-cased, and the dashes are inserted when
        // missing. Example: 32 hex characters become 8-4-4-4-12. Anything shorter gives null.
        if (uuidDoklad != null && uuidDoklad.length() >= 32) {
            uuid = uuidDoklad.toUpperCase();
            if (!uuid.contains("-")) {
                uuid = uuid.substring(0, 8) + "-" + uuid.substring(8, 12) + "-" + uuid.substring(12, 16) + "-" +
                        uuid.substring(16, 20) + "-" + uuid.substring(20, 32);
            }
        }
        return uuid;
    }

    
    private Element createTotal(DoklFak dokl, boolean ciziMena) {
        // Plain deposits are the deposit deductions plus, when any exist, the exempt
        // rounding-after-deduction lines. Taxed deposits are the taxed deductions,
        // correction-after-deduction lines and the other rounding-after-deduction lines. Deduction
        // sums are negated to positive.
        boolean existsOdpocetZalohy = !dokl.getPolozkyByTyp("typPolozky.odpocetZalohy").isEmpty();

        PolDoklBL polDoklBL = getPolDoklBL();
        Predicate<PolDokl> typOdpocetZal = p -> {
            boolean isOsvobozeno = p.getTypSzbDphK() == null || "typSzbDph.dphOsv".equals(p.getTypSzbDphK());
            return polDoklBL.isTypOdpocetZalohy(p) ||
                    (existsOdpocetZalohy && isOsvobozeno && polDoklBL.isTypZaokrouhlPoOdpoctu(p));
        };
        BigDecimal zalCelk = dokl.sum(typOdpocetZal, PolDokl::getSumCelkem).negate();
        BigDecimal zalCelkMen = dokl.sum(typOdpocetZal, PolDokl::getSumCelkemMen).negate();

        Predicate<PolDokl> typZdd = p -> {
            boolean isOsvobozeno = p.getTypSzbDphK() == null || "typSzbDph.dphOsv".equals(p.getTypSzbDphK());
            return polDoklBL.isTypOdpocetZDD(p) ||
                    polDoklBL.isTypKorekcePoOdpoctu(p) ||
                    (polDoklBL.isTypZaokrouhlPoOdpoctu(p) && (!existsOdpocetZalohy || !isOsvobozeno));
        };
        BigDecimal zddZkl = dokl.sum(typZdd, PolDokl::getSumZkl).negate();
        BigDecimal zddZklMen = dokl.sum(typZdd, PolDokl::getSumZklMen).negate();
        BigDecimal zddCelk = dokl.sum(typZdd, PolDokl::getSumCelkem).negate();
        BigDecimal zddCelkMen = dokl.sum(typZdd, PolDokl::getSumCelkemMen).negate();

        Predicate<PolDokl> typOstatni = p -> !polDoklBL.isTypOdpocet(p);
        BigDecimal stdZkl = dokl.sum(typOstatni, PolDokl::getSumZkl);
        BigDecimal stdZklMen = dokl.sum(typOstatni, PolDokl::getSumZklMen);
        BigDecimal stdCelk = dokl.sum(typOstatni, PolDokl::getSumCelkem);
        BigDecimal stdCelkMen = dokl.sum(typOstatni, PolDokl::getSumCelkemMen);

        Element elem = doc.createElementNS(namespaceURI, "LegalMonetaryTotal");
        addNewElement(elem, "TaxExclusiveAmount", stdZkl);
        addNewElement(elem, "TaxExclusiveAmountCurr", stdZklMen, ciziMena);
        addNewElement(elem, "TaxInclusiveAmount", stdCelk);
        addNewElement(elem, "TaxInclusiveAmountCurr", stdCelkMen, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxExclusiveAmount", zddZkl);
        addNewElement(elem, "AlreadyClaimedTaxExclusiveAmountCurr", zddZklMen, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxInclusiveAmount", zddCelk);
        addNewElement(elem, "AlreadyClaimedTaxInclusiveAmountCurr", zddCelkMen, ciziMena);
        // The Difference amounts are regular minus taxed deposits. Rounding is always written as
        // zero, and PayableAmount is the document total.
        addNewElement(elem, "DifferenceTaxExclusiveAmount", WSMath.subtract(stdZkl, zddZkl));
        addNewElement(elem, "DifferenceTaxExclusiveAmountCurr", WSMath.subtract(stdZklMen, zddZklMen), ciziMena);
        addNewElement(elem, "DifferenceTaxInclusiveAmount", WSMath.subtract(stdCelk, zddCelk));
        addNewElement(elem, "DifferenceTaxInclusiveAmountCurr", WSMath.subtract(stdCelkMen, zddCelkMen), ciziMena);
        addNewElement(elem, "PayableRoundingAmount", 0D);
        addNewElement(elem, "PayableRoundingAmountCurr", 0D, ciziMena);
        addNewElement(elem, "PaidDepositsAmount", zalCelk);
        addNewElement(elem, "PaidDepositsAmountCurr", zalCelkMen, ciziMena);
        addNewElement(elem, "PayableAmount", dokl.getSumCelkem());
        addNewElement(elem, "PayableAmountCurr", dokl.getSumCelkemMen(), ciziMena);
        return elem;
    }

    
    private Element createTaxSubTotal(Element dest, DoklFak dokl, SazbaDph szbDph, boolean ciziMena, boolean isIsdoc5) {
        // Regular lines of this rate are those not cancelled and not deductions. Taxed-deposit
        // lines of the rate are summed separately and negated to positive.
        Predicate<PolDokl> nezalohy = p -> !p.isStorno() && SazbaDph.equals(p.getSazbaDph(), szbDph) &&
                !getPolDoklBL().isTypOdpocet(p);
        BigDecimal sumZkl = dokl.sum(nezalohy, PolDokl::getSumZkl);
        BigDecimal sumZklMen = dokl.sum(nezalohy, PolDokl::getSumZklMen);
        BigDecimal sumDph = dokl.sum(nezalohy, PolDokl::getSumDph);
        BigDecimal sumDphMen = dokl.sum(nezalohy, PolDokl::getSumDphMen);
        BigDecimal sumCelk = dokl.sum(nezalohy, PolDokl::getSumCelkem);
        BigDecimal sumCelkMen = dokl.sum(nezalohy, PolDokl::getSumCelkemMen);

        Predicate<PolDokl> zdd = getIsZddPolDokl(szbDph, dokl);
        BigDecimal sumZklZdd = dokl.sum(zdd, PolDokl::getSumZkl).negate();
        BigDecimal sumZklMenZdd = dokl.sum(zdd, PolDokl::getSumZklMen).negate();
        BigDecimal sumDphZdd = dokl.sum(zdd, PolDokl::getSumDph).negate();
        BigDecimal sumDphMenZdd = dokl.sum(zdd, PolDokl::getSumDphMen).negate();
        BigDecimal sumCelkZdd = dokl.sum(zdd, PolDokl::getSumCelkem).negate();
        BigDecimal sumCelkMenZdd = dokl.sum(zdd, PolDokl::getSumCelkemMen).negate();

        // A rate with a zero total and nothing claimed writes no element at all.
        if (WSMath.isZero(sumCelk) && WSMath.isZero(sumCelkZdd)) {
            return null;
        }
        Element elem = doc.createElementNS(namespaceURI, "TaxSubTotal");
        addNewElement(elem, "TaxableAmountCurr", sumZklMen, ciziMena);
        addNewElement(elem, "TaxableAmount", sumZkl);
        // Version 5 writes TaxInclusiveAmount before TaxAmount, and version 6 after it.
        if (isIsdoc5) {
            addNewElement(elem, "TaxInclusiveAmountCurr", sumCelkMen, ciziMena);
            addNewElement(elem, "TaxInclusiveAmount", sumCelk);
        }
        addNewElement(elem, "TaxAmountCurr", sumDphMen, ciziMena);
        addNewElement(elem, "TaxAmount", sumDph);

        if (!isIsdoc5) {
            addNewElement(elem, "TaxInclusiveAmountCurr", sumCelkMen, ciziMena);
            addNewElement(elem, "TaxInclusiveAmount", sumCelk);
        }

        addNewElement(elem, "AlreadyClaimedTaxableAmountCurr", sumZklMenZdd, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxableAmount", sumZklZdd);
        addNewElement(elem, "AlreadyClaimedTaxAmountCurr", sumDphMenZdd, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxAmount", sumDphZdd);
        addNewElement(elem, "AlreadyClaimedTaxInclusiveAmountCurr", sumCelkMenZdd, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxInclusiveAmount", sumCelkZdd);
        addNewElement(elem, "DifferenceTaxableAmountCurr", WSMath.subtract(sumZklMen, sumZklMenZdd), ciziMena);
        addNewElement(elem, "DifferenceTaxableAmount", WSMath.subtract(sumZkl, sumZklZdd));
        addNewElement(elem, "DifferenceTaxAmountCurr", WSMath.subtract(sumDphMen, sumDphMenZdd), ciziMena);
        addNewElement(elem, "DifferenceTaxAmount", WSMath.subtract(sumDph, sumDphZdd));
        addNewElement(elem, "DifferenceTaxInclusiveAmountCurr", WSMath.subtract(sumCelkMen, sumCelkMenZdd), ciziMena);
        addNewElement(elem, "DifferenceTaxInclusiveAmount", WSMath.subtract(sumCelk, sumCelkZdd));
        Element info = addNewElement(elem, "TaxCategory");
        double sazba = szbDph != null ? szbDph.getSzbDph() : 0;

        addNewElement(info, "Percent", sazba);
        
        dest.appendChild(elem);
        return elem;
    }

    private Predicate<PolDokl> getIsZddPolDokl(SazbaDph szbDph, DoklFak dokl) {
        // Rounding-after-deduction lines count as taxed deposits unless plain deposits exist and
        // the line is exempt. This matches the split used in createTotal.
        final boolean zalohaExists = !dokl.getPolozkyByTyp("typPolozky.odpocetZalohy").isEmpty();
        PolDoklBL polDoklBL = getPolDoklBL();
        return p -> {
            boolean isOsv = p.getTypSzbDphK() == null || "typSzbDph.dphOsv".equals(p.getTypSzbDphK());
            return !p.isStorno() && SazbaDph.equals(p.getSazbaDph(), szbDph) && (
                    polDoklBL.isTypOdpocetZDD(p) ||
                            polDoklBL.isTypKorekcePoOdpoctu(p) ||
                            (polDoklBL.isTypZaokrouhlPoOdpoctu(p) && (!zalohaExists || !isOsv))
            );
        };
    }

    
    private Element createZaloha(PolFak pol, boolean ciziMena) throws WSDaoException {
        Element elem = doc.createElementNS(namespaceURI, "NonTaxedDeposit");
        // The deducted deposit is found through the line's document link. When there is no link,
        // the ID and variable symbol are left empty.
        Doklad zaloha = findOdpoctenyDoklad(pol, "typVazbyDokl.odpocetZALOHY");
        String kodZal = zaloha != null ? zaloha.getKod() : "";
        String varSymZal = zaloha != null ? zaloha.getVarSym() : "";
        addNewElement(elem, "ID", kodZal);
        addNewElement(elem, "VariableSymbol", varSymZal);
        // Deduction lines are stored negative, so the amounts are negated to positive deposits.
        addNewElement(elem, "DepositAmountCurr", -pol.getSumCelkemMen(), ciziMena);
        addNewElement(elem, "DepositAmount", -pol.getSumCelkem());
        return elem;
    }

    
    private Element createZdd(PolFak pol, boolean ciziMena) throws WSDaoException {
        Element elem = doc.createElementNS(namespaceURI, "TaxedDeposit");
        Doklad zddOdp = findOdpoctenyDoklad(pol, "typVazbyDokl.odpocetZDD");
        String kodZal = zddOdp != null ? zddOdp.getKod() : "";
        String varSymZal = zddOdp != null ? zddOdp.getVarSym() : "";
        addNewElement(elem, "ID", kodZal);
        addNewElement(elem, "VariableSymbol", varSymZal);
        addNewElement(elem, "TaxableDepositAmountCurr", -pol.getSumZklMen(), ciziMena);
        addNewElement(elem, "TaxableDepositAmount", -pol.getSumZkl());
        addNewElement(elem, "TaxInclusiveDepositAmountCurr", -pol.getSumCelkemMen(), ciziMena);
        addNewElement(elem, "TaxInclusiveDepositAmount", -pol.getSumCelkem());
        Element danInfo = addNewElement(elem, "ClassifiedTaxCategory");

        addNewElement(danInfo, "Percent", pol.getSzbDph());
        addNewElement(danInfo, "VATCalculationMethod", "0");
        return elem;
    }

    private Doklad findOdpoctenyDoklad(PolFak pol, String typVazbyK) throws WSDaoException {
        // Only the first link is used. Its B-side ID is loaded as the deducted document.
        List<VazbaDokl> vazby = ((VazbaDoklBLImpl) doklBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID)).findVazby(pol, typVazbyK);
        if (vazby.size() > 0) {
            int idDokl = vazby.get(0).getIdTabB();
            return (Doklad) doklBL.findByPk(idDokl);
        } else {
            return null;
        }
    }

    
    private Element createPolozka(PolFak pol, boolean ciziMena, PolObch polObch, boolean isIsdoc5, PolFak polFak) throws WSDaoException {
        // One InvoiceLine per regular line. The line number becomes the ID that readers use to
        // number imported lines.
        Element elem = doc.createElementNS(namespaceURI, "InvoiceLine");
        addNewElement(elem, "ID", "" + pol.getCisRad());
        DoklFak doklFak = pol.getDoklFak();
        if (polObch != null) {
            addOrderReferenceLineElement(doklFak, polObch, elem, isIsdoc5);
        } else if (hasInvoiceCisObj(doklFak) && bCisObjOrderRef &&
                ("typPolozky.katalog".equals(pol.getTypPolozkyK()) || "typPolozky.obecny".equals(pol.getTypPolozkyK()))) {
            addOrderReferenceLineElement(doklFak, null, elem, isIsdoc5);
        }

        // vyplneni polozek Ref Doklad pokud se jedna o souvisejici doklad
        if (polFak != null) {
            Element origDokl = addNewElement(elem, "OriginalDocumentReference");
            if (isIsdoc5) {
                addNewElement(origDokl, "ID", polFak.getDoklad().getKod());
            } else {
                origDokl.setAttribute("ref", polFak.getDoklad().getKod());
            }
            addNewElement(origDokl, "LineID", polFak.getCisRad());
        }

        // The quantity is written only when it is non-zero. The unit prices are sums divided by
        // the quantity to two decimals, e.g. 100 over 3 gives 33.33, and zero when there is no
        // quantity.
        double mnozMj = pol.getMnozMj();
        if (mnozMj != 0) {
            Element mnozstvi = addNewElement(elem, "InvoicedQuantity", mnozMj);
            if (pol.getMj() != null) {
                mnozstvi.setAttribute("unitCode", pol.getMj().getKod());
            }
        }
        addNewElement(elem, "LineExtensionAmountCurr", pol.getSumZklMen(), ciziMena);
        addNewElement(elem, "LineExtensionAmount", pol.getSumZkl());
        addNewElement(elem, "LineExtensionAmountTaxInclusiveCurr", pol.getSumCelkemMen(), ciziMena);
        addNewElement(elem, "LineExtensionAmountTaxInclusive", pol.getSumCelkem());
        addNewElement(elem, "LineExtensionTaxAmount", pol.getSumDph());
        BigDecimal castka = WSMath.bd(pol.getSumZkl());

        // kontrola nuly v celkovém množství
        BigDecimal unitPrice = mnozMj == 0 ? BigDecimal.ZERO : WSMath.divide(castka, WSMath.bd(mnozMj), 2);

        addNewElement(elem, "UnitPrice", unitPrice);
        castka = WSMath.bd(pol.getSumCelkem());
        unitPrice = mnozMj == 0 ? BigDecimal.ZERO : WSMath.divide(castka, WSMath.bd(mnozMj), 2);
        addNewElement(elem, "UnitPriceTaxInclusive", unitPrice);

        Element danInfo = addNewElement(elem, "ClassifiedTaxCategory");
        addNewElement(danInfo, "Percent", pol.getSzbDph());
        // Coefficient price types are written as method "1", and every other type as "0".
        String vatMethod = "typCeny.sDphKoef".equals(pol.getTypCenyDphK()) ? "1" : "0";
        addNewElement(danInfo, "VATCalculationMethod", vatMethod);
        if (pol.getDphPren() != null) {
            Element prenDph = addNewElement(danInfo, "LocalReverseCharge");
            addNewElement(prenDph, "LocalReverseChargeCode", pol.getDphPren().getKod());
        }


        addNewElement(elem, "Note", pol.getPoznam());
        Element item = addNewElement(elem, "Item");
        addNewElement(item, "Description", pol.getNazev());
        
        Element ean = addNewElement(item, "CatalogueItemIdentification");
        addNewElement(ean, "ID", WSStringUtils.deleteWhitespace(pol.getEanKod()));
        Element kod = addNewElement(item, "SellersItemIdentification");
        addNewElement(kod, "ID", pol.getKod());

        // Pokud je u položky dokladu evidováno výrobní číslo, uloží se do ISDOC dokumentu jako StoreBatch elementy.
        if (pol.getCenik() != null && pol.getCenik().isEvidVyrCis()) {
            // Serial numbers are written as StoreBatch entries marked "S" with quantity 1. The
            // import reads them back into pending receipts.
            Set<VyrobniCislo> vyrCisSet = doklBL.getPolDoklBL().getVyrobniCislaHelper().getVyrobniCisla(pol, false);
            if (vyrCisSet != null && !vyrCisSet.isEmpty()) {
                Element vyrCisls = addNewElement(item, "StoreBatches");
                for (VyrobniCislo vyrCis : vyrCisSet) {
                    Element vyrCisElem = addNewElement(vyrCisls, "StoreBatch");
                    addNewElement(vyrCisElem, "Name", vyrCis.getKod());
                    addNewElement(vyrCisElem, "Quantity", "1");
                    addNewElement(vyrCisElem, "BatchOrSerialNumber", "S");
                }
            }
        }

        return elem;
    }

    private boolean hasInvoiceCisObj(DoklFak doklFak) {
        // Blank order numbers count as missing.
        return WSStringUtils.trimToNull(doklFak.getCisObj()) != null;
    }

    private Element addOrderReferenceElement(Element elem, DoklFak doklFak, DoklObch doklObch, boolean isIsdoc5) {
        Element reference = addNewElement(elem, "OrderReference");

        // With an order document, its code is the sales ID and its date is used. Otherwise the
        // invoice's issue date is used with an empty sales ID.
        String salesOrderID = doklObch != null ? doklObch.getKod() : null;
        Calendar issueDate = doklObch != null ? doklObch.getDatVyst() : doklFak.getDatVyst();
        String externalOrderId = getExternalOrderId(doklFak, doklObch);

        if (!isIsdoc5) {
            // Only version 6 sets the id attribute that line references point to.
            reference.setAttribute("id", getOrderReferenceId(doklFak, doklObch));
        }
        addNewElement(reference, "SalesOrderID", WSStringUtils.trimToEmpty(salesOrderID));
        addNewElement(reference, "ExternalOrderID", WSStringUtils.trimToEmpty(externalOrderId));
        addNewElement(reference, "IssueDate", WSFormatUtil.formatToShortSqlDate(issueDate));
        return reference;
    }

    private String getOrderReferenceId(DoklFak doklFak, DoklObch doklObch) {
        // Must give the same value as the header's id, so line ref attributes resolve.
        return doklObch != null ? doklObch.getKod() : doklFak.getCisObj();
    }

    private String getExternalOrderId(DoklFak doklFak, DoklObch doklObch) {
        // The invoice's own order number is preferred. The order document's incoming number is
        // used only when the invoice has none.
        String externalOrderId = WSStringUtils.trimToNull(doklFak.getCisObj());
        if (externalOrderId == null && doklObch != null) {
            externalOrderId = doklObch.getCisDosle();
        }
        return externalOrderId;
    }

    private void addOrderReferenceLineElement(DoklFak doklFak, PolObch polObch, Element elem, boolean isIsdoc5) {
        DoklObch doklObch = polObch != null ? polObch.getDoklObch() : null;
        String cisRad = polObch != null ? Integer.toString(polObch.getCisRad()) : null;

        Element reference;

        // Version 5 repeats a full OrderReference inside the line. Version 6 writes only a ref to
        // the header entry. Both add the order line number.
        if (isIsdoc5) {
            reference = addOrderReferenceElement(elem, doklFak, doklObch, true);
        } else {
            reference = addNewElement(elem, "OrderReference");
            reference.setAttribute("ref", getOrderReferenceId(doklFak, doklObch));
        }

        addNewElement(reference, "LineID", WSStringUtils.trimToEmpty(cisRad));
    }

    private Element createPartyElemFromMistUrc(MistUrc urc, String ic, String dic, String icDph, String kontakt, String tel, String email) {
        // The delivery place uses its own name, address, state and EAN, with the invoice's tax IDs
        // and the passed contact.
        return createPartyElem(urc.getNazev(), urc.getUlice(), urc.getMesto(), StringUtils.deleteWhitespace(urc.getPsc()), urc.getStat(), urc.getEanKod(), ic, dic, icDph, kontakt, tel, email);
    }

    private Element createPartyElem(String nazev, String ulice, String mesto, String psc, Stat stat, String ean, String ic, String dic, String icDph, String kontakt, String tel, String email) {
        return createPartyElem(nazev, ulice, mesto, psc, stat, ean, ic, dic, icDph, kontakt, tel, email, null);
    }

    private Element createPartyElem(String nazev, String ulice, String mesto, String psc, Stat stat, String ean, String ic, String dic, String icDph, String kontakt, String tel, String email, String rejstrik) {
        // Builds a party with identification, name, address, tax scheme, an optional register
        // entry and contact, in that order.
        Element elem = doc.createElementNS(namespaceURI, "Party");
        Element ident = addNewElement(elem, "PartyIdentification");
        Element name = addNewElement(elem, "PartyName");
        Element adress = addNewElement(elem, "PostalAddress");
        Element taxSch = addNewElement(elem, "PartyTaxScheme");

        addNewElement(ident, "CatalogFirmIdentification", ean);
        addNewElement(ident, "ID", ic);

        addNewElement(name, "Name", nazev);

        // split the trailing house number (digits and '/') off the street
        if (ulice == null) ulice = "";
        String ul = ulice;
        String cis = "";

        // The last word is taken as the building number only if it consists of digits and '/'.
        // Example: "Main 12/3" splits into "Main" and "12/3", while "Main 12a" stays whole.
        int indexMez = ulice.lastIndexOf(" ");
        if (indexMez > -1) {
            String cisOd = ulice.substring(indexMez).trim();
            boolean okCis = true;
            for (int i = 0; i < cisOd.length(); i++)
                if (cisOd.charAt(i) < '0' || cisOd.charAt(i) > '9')
                    if (cisOd.charAt(i) != '/') okCis = false;
            if (okCis) {
                cis = cisOd;
                ul = ulice.substring(0, indexMez);
            }
        }

        addNewElement(adress, "StreetName", ul);
        addNewElement(adress, "BuildingNumber", cis);
        addNewElement(adress, "CityName", mesto);
        if (psc == null) psc = "";
        String pscInt = "";
        // Only digits are kept from the postal code, e.g. "110 00" becomes "11000".
        for (int i = 0; i < psc.length(); i++)
            if (psc.charAt(i) >= '0' && psc.charAt(i) <= '9')
                pscInt += psc.charAt(i);
        if (pscInt.length() < 1) pscInt = "00000"; // psc musi mit alespon jednu cislici
        addNewElement(adress, "PostalZone", pscInt);
        Element country = addNewElement(adress, "Country");
        addNewElement(country, "IdentificationCode", stat != null ? stat.getKod() : "");
        addNewElement(country, "Name", stat != null ? stat.getNazev() : "");

        // Projects that support VAT IDs export the VAT ID, and the others export the DIC.
        String vat = getProject().isVatIdSupported() ? icDph : dic;

        addNewElement(taxSch, "CompanyID", vat);
        addNewElement(taxSch, "TaxScheme", "VAT");

        // RegisterIdentification
        if (!WSValidationUtil.isBlank(rejstrik)) {
            Element register = addNewElement(elem, "RegisterIdentification");
            addNewElement(register, "Preformatted", rejstrik);
        }

        Element contact = addNewElement(elem, "Contact");
        addNewElement(contact, "Name", kontakt);
        addNewElement(contact, "Telephone", tel);
        addNewElement(contact, "ElectronicMail", email);

        return elem;
    }

    public static class NepodporovanyTypException extends WSBusinessException {

        NepodporovanyTypException(String message) {
            super(message);
        }
    }

    public static String getNazevSouboru(DoklFak dokl, WSValueObjectBL voBL, String langCode) throws WSBusinessException {
        // The file name comes from the report adapter for the form's default report in the given
        // language.
        return getNazevSouboru(dokl, voBL, vytvorReport(dokl, voBL, langCode), langCode);
    }

    private static String getNazevSouboru(DoklFak dokl, WSValueObjectBL voBL, WSReportImpl reportBL, String langCode) {
        WSReportAdapterImpl adapter = (WSReportAdapterImpl) voBL.getReportAdapter();
        adapter.setReportDescriptor(reportBL.getReportDescriptor());
        adapter.setBundle(WSBundle.getBundle(langCode, voBL.getCurrentLegislationCountryCode()));
        return adapter.getAttachmentName(Collections.singletonList(dokl));
    }

    private static WSReportImpl vytvorReport(DoklFak dokl, WSValueObjectBL voBL, String langCode) throws WSBusinessException {
        WSReportImpl reportBL = new WSReportImpl();

        reportBL.setDataBL(voBL);
        reportBL.setLocaleCode(langCode);
        reportBL.setData(Collections.singletonList(dokl));

        try {
            WSReportDescriptor descriptor = reportBL.getDefaultReportForForm(voBL.getFormInfo(), voBL.getProject());
            reportBL.setReportDescriptor(descriptor);

            return reportBL;
        } catch (Exception e) {
            throw new WSBusinessException(e);
        }
    }

    public FileResult generateIsdoc(DoklFak dokl, WSValueObjectBL voBL, CertificateHelper certHelp, boolean isdocx, String langCode) throws WSBusinessException {
        // The version follows the firm's selection key. For isdocx, the PDF of the default report
        // is added as an attachment named like the document.
        boolean isdoc5 = isIsdoc5(dokl);

        WSReportImpl reportBL = vytvorReport(dokl, voBL, langCode);
        String fileName = getNazevSouboru(dokl, voBL, reportBL, langCode);

        Map<String, InputStream> prilohy = null;

        if (isdocx) {
            prilohy = new HashMap<>();

            DocumentReport pdf = reportBL.getDocumentReport();
            String title = fileName + DataType.pdf.getSuffix();
            prilohy.put(title, new ByteArrayInputStream(pdf.getData()));
        }

        try {
            String isdocName = fileName + (isdocx ? ".isdocx" : ".isdoc");
            // The document is written to a temporary file, then read back into memory to build the
            // result.
            File isDocTempFile = WSFileUtil.createTempFile(isdocName, true);

            Document doc = createIsDoc(dokl, isdoc5);

            if (isdocx) {
                writeXml(doc, isDocTempFile, certHelp, prilohy, isdoc5);
            } else {
                writeXml(doc, isDocTempFile, certHelp);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // read the written file back into memory
            try (FileInputStream fis = new FileInputStream(isDocTempFile)) {
                byte[] buf = new byte[1024];
                int i;
                while ((i = fis.read(buf)) != -1) {
                    baos.write(buf, 0, i);
                }

                DataType dataType = isdocx ? DataType.isdocx : DataType.isdoc;
                return new FileResult(isdocName, dataType.getContentType(), baos.toByteArray());
            }
        } catch (TransformerException | IOException ex) {
            // Write failures become unchecked business exceptions.
            throw new WSBusinessRTException(ex.getMessage(), ex);
        }
    }

    public String validateTypDokl(TypDokl td) {
        // Returns a message when the module needs a receiving or issuing series that the type
        // lacks, otherwise null.
        if (doklBL.getModul().isFakturaceOrTaxPrijem() && td.getRadaPrijem() == null) {
            return doklBL.getMessage("doklIntNeniNastavenObchodFavZalRada", "Není nastavena dokladová řada u typu dokladu %p.", new Object[]{td});
        }

        if (doklBL.getModul().isFakturaceOrTaxVydej() && td.getRadaVydej() == null) {
            return doklBL.getMessage("doklIntNeniNastavenObchodFavZalRada", "Není nastavena dokladová řada u typu dokladu %p.", new Object[]{td});
        }

        return null;
    }

    /**
     * Doplní číslo dokladu vybrané řady, zachová zadaný var. symbol.
     *
     * @param fak
     * @param rada
     * @throws WSBusinessException
     */
    public void fillRaduCisloDokladuAVarSym(DoklFak fak, Rada rada) throws WSBusinessException {
        // Only documents without a number get a series number. The variable symbol given before
        // the refresh is restored when it was not blank.
        if (WSValidationUtil.isBlank(fak.getKod())) {
            String varSym = fak.getVarSym();
            getLogika().refreshRadu(fak, rada);

            if (WSValidationUtil.isNotBlank(varSym)) {
                fak.setVarSym(varSym);
            }
        }
    }

    protected DoklFakBLImpl getLogika() {
        return this.doklBL;
    }

    /**
     * Ověřuje existenci dokladu s daným číslem došlého dokladu a vrací Optional
     * s případnou chybovou hláškou.
     */
    public Optional<String> optDuplicitniDokladError(DoklFak d) {
        // An empty Optional means no duplicate incoming number exists for the same firm. A lookup
        // failure also returns its localized message.
        try {
            DoklFak duplDokl = getLogika().findDublicitniDoklad(d);
            if (duplDokl != null) {
                final String msg = getLogika().getMessage("dokladTestDuplicityExistujeDoklad",
                        "Se zadaným číslem došlým '%p' již u stejné firmy existuje doklad č. '%p'.",
                        new Object[]{d.getCisDosle(), duplDokl.getKod()});
                return Optional.ofNullable(msg);
            }
            return Optional.empty();
        } catch (WSDaoLocalizedException ex) {
            return Optional.ofNullable(ex.getLocalizedMessage());
        }
    }
}

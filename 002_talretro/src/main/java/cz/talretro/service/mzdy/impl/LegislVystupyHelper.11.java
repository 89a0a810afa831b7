package cz.talretro.service.mzdy.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.reports.Ispv;
import cz.talretro.vo.reports.PotOZdanPrijmech;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LegislVystupyHelper {

  private static final Logger LOG = LoggerFactory.getLogger(LegislVystupyHelper.class);

  /** BL pro zpřístupnění helper metod. */
  private WSValueObjectBL bl;

  private Document doc;

	public static class LegislVystupyException extends WSBusinessException {
		private List<LegisVystupyValidationIssue> validationIssues;

		/**
		 * validationIssues stays null with this constructor.
		 */
		public LegislVystupyException(String errMsg) {
			super(errMsg);
		}

		public LegislVystupyException(String errMsg, List<LegisVystupyValidationIssue> validationIssues) {
			super(errMsg);
			this.validationIssues = validationIssues;
		}

		/**
		 * Issues without a message add nothing; each message ends with a newline. An empty list
		 * gives an empty message.
		 */
		public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues) {
			StringBuilder msg = new StringBuilder();
			for (LegisVystupyValidationIssue issue : validationIssues) {
				if (issue.getMessage() != null) msg.append(issue.getMessage()).append("\n");
			}
			return new LegislVystupyException(msg.toString(), validationIssues);
		}

		public List<LegisVystupyValidationIssue> getValidationIssues() {
			return validationIssues;
		}
	}

  /**
   * Vytvori XML dokument ISPV predaný objektem <code>data</code>.
   * @param data Jiz naplnená data výkazů, která se ma použít pro zapsani
   *    do XML soubou.
   */
  public Document createIspvXml(Ispv data) {
    DocumentBuilder builder;
    try {
      builder = WSXMLLoader.newDocumentBuilder(true);
    } catch (WSXMLUncorrectException ex) {
      // The checked parser error becomes a runtime exception, so callers see no checked exception.
      throw new WSBusinessRTException(ex);
    }
    DOMImplementation impl = builder.getDOMImplementation();
    final String schema = "http://www.trexima.cz/ispv2009/schema/1";
    final String rootElementName = "ispv";
    Element docElem = createDocument(impl, schema, rootElementName);
    docElem.setAttribute("struktura", "2009");
    docElem.setAttribute("verze", "1");
    docElem.setAttribute("podverze", "1");

    Element zamest = addNewElement(docElem, "zamestnavatel");
    // ICO goes both in the attribute and in the ekonomickySubjekt/ico element; zamestnanci repeats
    // it as an attribute.
    zamest.setAttribute("ico", data.getIco());

    Element ekonSub = addNewElement(zamest, "ekonomickySubjekt");
    addNewElement(ekonSub, "ico", data.getIco());
    addNewElement(ekonSub, "nazev", data.getNazev());
    addNewElement(ekonSub, "ulicecp", data.getUlicecp());
    addNewElement(ekonSub, "misto", data.getMisto());
    // PSC is sent without spaces, e.g. "110 00" becomes "11000".
    addNewElement(ekonSub, "psc", StringUtils.deleteWhitespace(data.getPsc()));
    addNewElement(ekonSub, "lau1", data.getLau1());
    addNewElement(ekonSub, "hrmzdyq", double2String(data.getHrmzdyq(), 0));
    addNewElement(ekonSub, "poneq", double2String(data.getPoneq(), 0));
    addNewElement(ekonSub, "odpracdq", double2String(data.getOdpracdq(), 0));
    addNewElement(ekonSub, "prescasq", double2String(data.getPrescasq(), 0));
    addNewElement(ekonSub, "abscelkq", double2String(data.getAbscelkq(), 0));
    addNewElement(ekonSub, "absplacq", double2String(data.getAbsplacq(), 0));
    addNewElement(ekonSub, "pocfyzq", double2String(data.getPocfyzq(), 2));
    addNewElement(ekonSub, "pocprepq", double2String(data.getPocprepq(), 2));
    addNewElement(ekonSub, "oonq", double2String(data.getOonq(), 0));
    addNewElement(ekonSub, "odmdpcq", double2String(data.getOdmdpcq(), 0));
    addNewElement(ekonSub, "hoddpcq", double2String(data.getHoddpcq(), 0));
    addNewElement(ekonSub, "odmdppq", double2String(data.getOdmdppq(), 0));
    addNewElement(ekonSub, "hoddppq", double2String(data.getHoddppq(), 0));
    addNewElement(ekonSub, "odmstatq", double2String(data.getOdmstatq(), 0));
    addNewElement(ekonSub, "odstupq", double2String(data.getOdstupq(), 0));

    Element zamestnanci = addNewElement(docElem, "zamestnanci");
    zamestnanci.setAttribute("ico", data.getIco());

    for (Ispv.IspvPolozka pol : data.getPolozky()) {
      Element zam = addNewElement(zamestnanci, "zamestnanec");
      addNewElement(zam, "idzam", Integer.toString(pol.getIdzam()));
      addNewElement(zam, "roknar", Integer.toString(pol.getRoknar()));
      addNewElement(zam, "pohlavi", pol.getPohlavi());
      addNewElement(zam, "stobc", pol.getStobc());
      addNewElement(zam, "vzdelani", pol.getVzdelani());
      addNewElement(zam, "invald", pol.getInvald());
      addNewElement(zam, "mistovp", pol.getMistovp());
      addNewElement(zam, "czicse", pol.getCzicse());
      addNewElement(zam, "czisco", pol.getZamest());
      addNewElement(zam, "vedouci", pol.getVedouci());
      addNewElement(zam, "kontopd", pol.getKontopd());
      addNewElement(zam, "dobazam", double2String(pol.getDobazam(), 2));
      addNewElement(zam, "eviddny", Integer.toString(pol.getEviddny()));
      // && binds tighter than ||, so this means (2017 and end month 6 or later) or any later year.
      // A 2017 report ending in month 5 omits both elements; any 2018 report has them.
      if (data.getRok() == 2017 && data.getMesicKonec() >= 6 || data.getRok() > 2017) {
        // Both elements are always written empty when present.
        addNewElement(zam, "oborvzd", "");
        addNewElement(zam, "nazpoz","");
      }
      // With no end date the element holds "0"; otherwise yyyyMMdd, e.g. 20181231.
      String konec = "0";
      if (pol.getKonecep() != null) {
        // A new formatter per row, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        konec = sdf.format(pol.getKonecep().getTime());
      }
      addNewElement(zam, "konecep", konec);
      addNewElement(zam, "fondsta", double2String(pol.getFondsta(), 2));
      addNewElement(zam, "fondsje", double2String(pol.getFondsje(), 2));
      addNewElement(zam, "odpracd", double2String(pol.getOdpracd(), 2));
      addNewElement(zam, "prescas", double2String(pol.getPrescas(), 2));
      addNewElement(zam, "abscelk", double2String(pol.getAbscelk(), 2));
      addNewElement(zam, "absplac", double2String(pol.getAbsplac(), 2));
      addNewElement(zam, "absdovol", double2String(pol.getAbsdovol(), 2));
      addNewElement(zam, "absnemoc", double2String(pol.getAbsnemoc(), 2));
      addNewElement(zam, "absnemz", double2String(pol.getAbsnemz(), 2));
      addNewElement(zam, "mzda", double2String(pol.getMzda(), 0));
      addNewElement(zam, "poprav", double2String(pol.getPoprav(), 0));
      addNewElement(zam, "poneprav", double2String(pol.getPoneprav(), 0));
      addNewElement(zam, "prippcas", double2String(pol.getPrippcas(), 0));
      addNewElement(zam, "priplat", double2String(pol.getPriplat(), 0));
      addNewElement(zam, "nahrady", double2String(pol.getNahrady(), 0));
      addNewElement(zam, "nahrnemz", double2String(pol.getNahrnemz(), 0));
      addNewElement(zam, "pohotov", double2String(pol.getPohotov(), 0));
      addNewElement(zam, "prumvyd", double2String(pol.getPrumvyd(), 2));
    }

    Element odesilatel = addNewElement(docElem, "odesilatel");
    addNewElement(odesilatel, "firma", data.getFirma());
    addNewElement(odesilatel, "jmeno", data.getJmeno());
    addNewElement(odesilatel, "email", data.getEmail());
    addNewElement(odesilatel, "telefon", data.getTelefon());
    addNewElement(odesilatel, "zprava", data.getZprava());

    // The same document also stays in the doc field.
    return doc;
  }

  private Element createDocument(
      DOMImplementation impl, String namespaceUri, String documentElement) {
    // Each call replaces doc, so one instance builds one document at a time; a later call detaches
    // callers' view of the earlier field.
    doc = impl.createDocument(namespaceUri, documentElement, null);
    return doc.getDocumentElement();
  }

  private Element addNewElement(Element target, String tagName) {
    return addNewElement(target, tagName, null);
  }

  private Element addNewElement(Element target, String tagName, String text) {
    // Elements are created only through the doc field, so createDocument must run first; while doc
    // is null this returns null and nothing is appended.
    if (doc != null) {
    Element elem = doc.createElement(tagName);
    if (text != null){
      // Text is trimmed; a null text leaves the element empty, while "" still adds an empty text
      // node.
      text = text.trim();
      elem.appendChild(doc.createTextNode(text));
    }
    target.appendChild(elem);
    return elem;
    }
    return null;
  }

  /**
   * Zapise XML <code>doc</code> do souboru <code>outFile</code>.
   */
  public void writeXml(Document doc, File outFile) throws TransformerConfigurationException,
      TransformerException, FileNotFoundException {
    FileOutputStream fos = null;
    try {
      // A missing or unwritable file surfaces here as FileNotFoundException before any transform.
      fos = new FileOutputStream(outFile);
      writeXml(doc, fos);
    } finally {
      if (fos != null) {
        try {
          // A close failure is ignored, so a partly flushed file gives no error.
          fos.close();
        } catch (IOException ex) {
        }
      }
    }
  }

  /**
   * Zapise XML <code>doc</code> do streamu <code>stream</code>.
   */
  private void writeXml(Document doc, OutputStream stream) throws TransformerConfigurationException,
      TransformerException {
    TransformerFactory tf = TransformerFactory.newInstance();
    Transformer zapisovac = tf.newTransformer();
    zapisovac.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
    zapisovac.setOutputProperty(OutputKeys.METHOD, "xml");
    zapisovac.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    zapisovac.setOutputProperty(OutputKeys.INDENT, "yes");
    // This key is understood by the JDK's built-in transformer; other transformers may ignore it.
    zapisovac.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
    zapisovac.setOutputProperty(OutputKeys.STANDALONE, "yes");
    // Set on the document as well, so the declaration carries standalone="yes".
    doc.setXmlStandalone(true);
    zapisovac.transform(new DOMSource(doc), new StreamResult(stream));
  }

  private List<MzdSloz> loadMzdSloz() throws WSDaoLocalizedException {
    // bl must be an MzdSlozBLImpl, otherwise this throws ClassCastException. Every component
    // returned by readAll is processed as is.
    MzdSlozBLImpl mzdSlozBL = ((MzdSlozBLImpl)bl);
    try {
      return mzdSlozBL.readAll();
    } catch (WSDaoException exc) {
      LOG.error("Could not load wages.", exc);
      String errMsg = mzdSlozBL.getMessage(
          "mzdyVystupNelzeNacistMzdyZDB",
          "Nepodařilo se načíst mzdy z databáze.");
      // The DAO error is logged, then rethrown with a localized message that keeps the cause.
      throw new WSDaoLocalizedException(errMsg, exc);
    }
  }

  /**
   * Vrati PotZdanPrij naplnene dane osoby
   *
   * @param rok Vlastní požadovaný rok potvrzení
   */
  public PotOZdanPrijmech createPotOZdanPrijmech(Osoba osoba, final int rok)
      throws WSDaoLocalizedException, LegislVystupyException {
    PotOZdanPrijmech potvrzeni = new PotOZdanPrijmech();
    fillPotOZdanPrijmechHlavicka(potvrzeni, osoba);

    List<MzdSloz> mzdSloz = loadMzdSloz();

    Set<Integer> mesiceDanZalohy = new TreeSet<Integer>();
    Set<Integer> mesiceDanSrazky = new TreeSet<Integer>();
    Set<Integer> mesiceSlevyPopl = new TreeSet<Integer>();
    Set<Integer> mesiceStoDane = new TreeSet<Integer>();
    double uhrnPrijmu = 0.0d;
    double uhrnPojistnehoPrijmu = 0.0d;
    double zalohaR2 = 0.0d;
    double uhrnBonusu = 0.0d;
    double zakladDaneShm = 0.0d;
    double zakladDane = 0.0d;
    double stoDane = 0.0d;
    // These are boxed but start at 0, so += never unboxes null.
    Double zivPoj = 0d;
    Double penPojStat = 0d;
    Double penPojInst = 0d;
    Double penPojDopln = 0d;
    Double dip = 0d;

    // --- Nejdrive nastavi mesice, ktere vyplyvaji jen ze slozek mezd. ---
    //
    for (MzdSloz sloz : mzdSloz) {
      // An advance with zero base is ignored, for both the month list and zalohaR2.
      if (WSValidationUtil.equals(sloz.getCisMzdSloz().getUuid(), "ZALOHA NA DAN") &&
          (sloz.getZaklMzd() != 0.0)) {
        mesiceDanZalohy.add(sloz.getMesic());
        zalohaR2 += sloz.getCastMzd();
      }
      else if (WSValidationUtil.equals(sloz.getCisMzdSloz().getUuid(), "SRAZKOVA DAN")) {
          mesiceDanSrazky.add(sloz.getMesic());
      } else if ("SLEVA NA POPLATNIKA".equals(sloz.getCisMzdSloz().getUuid())) {
          mesiceSlevyPopl.add(sloz.getMesic());
        } else if ("DAN_NAD_100_000_KC".equals(sloz.getCisMzdSloz().getUuid())
              || "DAN_NAD_100_000_KC_P".equals(sloz.getCisMzdSloz().getUuid()))  {
          mesiceStoDane.add(sloz.getMesic());
        }

    }

    // --- Druhy pruchod: pojistne, zaklady dane, bonusy a prispevky. ---
    //
    Map<Integer, Double> mesiceSPSraz = new HashMap<Integer, Double>();
    Map<Integer, Double> mesiceSP = new HashMap<Integer, Double>();
    Map<Integer, Double> mesiceZPSraz = new HashMap<Integer, Double>();
    Map<Integer, Double> mesiceZP = new HashMap<Integer, Double>();

    for (MzdSloz sloz : mzdSloz) {
      String uuid = sloz.getCisMzdSloz().getUuid();
      // pred rokem 2014 se preskakuji mesice se srazkovou dani
      if (rok < 2014 && mesiceDanSrazky.contains(sloz.getMesic())) {
        continue;
      }
      if (WSValidationUtil.equals(sloz.getCisMzdSloz().getVyznamK(), "vyznamSlozky.zdravPojFirma")) {
        uhrnPojistnehoPrijmu += sloz.getCastMzd();
        // put keeps only the last health component seen for a month, while the running total adds
        // every one; only the map feeds the 2018+ total.
        mesiceZP.put(sloz.getMesic(), sloz.getCastMzd());
      } else if (WSValidationUtil.equals(sloz.getCisMzdSloz().getVyznamK(), "vyznamSlozky.socPojFirma")) {
        // vyplnene doubleX ma prednost pred castkou slozky
        double socPoj = sloz.getDoubleX() != 0.0d ? sloz.getDoubleX() : sloz.getCastMzd();
        uhrnPojistnehoPrijmu += WSMath.roundUp(socPoj);
        mesiceSP.put(sloz.getMesic(), socPoj);
      } else if ("POM-SL-POJ".equals(uuid)) {
        // For each month, prumNaDenNem is subtracted from social and prumNaHodNem from health
        // insurance in the 2018+ calculation.
        mesiceSPSraz.put(sloz.getMesic(), sloz.getPrumNaDenNem());
        mesiceZPSraz.put(sloz.getMesic(), sloz.getPrumNaHodNem());
      } else if (WSValidationUtil.equals(sloz.getCisMzdSloz().getVyznamK(), "vyznamSlozky.danBonus")) {
        uhrnBonusu += sloz.getCastMzd();
      } else if ("ZAKLAD DANE - SHM".equals(uuid)) {
        zakladDaneShm += sloz.getZaklMzd();
      } else if ("ZAKLAD_DANE_NEZAOKR.".equals(uuid)) {
        zakladDane += sloz.getZaklMzd();
      } else if ("DAN_NAD_100_000_KC".equals(uuid) ||
          "DAN_NAD_100_000_KC_P".equals(uuid)) {
        stoDane +=sloz.getCastMzd();
      }
      else if ("PRISP.ZIV.POJ.FIXNI".equals(uuid) && "skupinaSlozky.srazky".equals(sloz.getSkupSlozkyK())) {
        zivPoj += sloz.getCastMzd();
      } else if ("PRISP.ZIV.POJ.".equals(uuid)) {
        zivPoj += sloz.getCastMzd();
      } else if ("PRISP.PEN.POJ.STAT".equals(uuid) || "PRISP.PEN.POJ.STAT_%".equals(uuid)
          || "PRISP.PEN.POJ.RIZIKOVI_3_STAT".equals(uuid)) {
        penPojStat += sloz.getCastMzd();
      } else if ("PRISP.PEN.POJ.INSTIT".equals(uuid) || "PRISP.PEN.POJ.INST.%".equals(uuid)) {
        penPojInst += sloz.getCastMzd();
      } else if ("PRISP.PEN.POJ.DOPLN".equals(uuid) || "PRISP.PEN.POJ.DOPL.%".equals(uuid)
          || "PRISP.PEN.POJ.RIZIKOVI_3_DOPLN".equals(uuid)) {
        penPojDopln += sloz.getCastMzd();
      } else if ("PRISP.DIP".equals(uuid)) {
        dip += sloz.getCastMzd();
      }
    }

    // od roku 2018 se pojistne pocita po mesicich, ponizene o srazky
    if (rok >= 2018) {
      // From 2018 the per-component insurance sum built above is discarded and rebuilt month by
      // month from the maps, after subtracting the POM-SL-POJ amounts.
      uhrnPojistnehoPrijmu = 0;

      // Only months 1 to 12 are read, and a missing month counts as 0 on both sides. A month with
      // social 1000 and deduction 200 adds roundUp(800).
      for (int i = 1; i <= 12; i++) {
        double SP = WSUtils.defaultIfNull(mesiceSP.get(i), 0.0d);
        double SPSraz = WSUtils.defaultIfNull(mesiceSPSraz.get(i), 0.0d);
        double ZP = WSUtils.defaultIfNull(mesiceZP.get(i), 0.0d);
        double ZPSraz = WSUtils.defaultIfNull(mesiceZPSraz.get(i), 0.0d);

        uhrnPojistnehoPrijmu += WSMath.roundUp(SP - SPSraz) + WSMath.roundUp(ZP - ZPSraz);
      }
    }

    // do roku 2020 uhrnPrijmu = zakladDaneShm - pojistne, pozdeji nezaokrouhleny zaklad dane
    if (rok <= 2020) {
      // Up to 2020 the income is the SHM tax base minus insurance, e.g. 300000 - 20000 = 280000.
      // Later it is the unrounded tax base alone.
      uhrnPrijmu = zakladDaneShm - uhrnPojistnehoPrijmu;
    } else {
      uhrnPrijmu = zakladDane;
    }

    // --- Nastavi ziskane atributy do zpravy vystupni. ----
    //
    potvrzeni.setUhrnPrijmu(uhrnPrijmu);
    potvrzeni.setPrijmyVyplacene(uhrnPrijmu);
    potvrzeni.setZuctovanoVMesicich(WSFormatUtil.formatInterval(mesiceDanZalohy));
    potvrzeni.setUhrnPojistnehoPrijmu(uhrnPojistnehoPrijmu);
    // Uses the same year split as the income so that base and income come from the same source.
    potvrzeni.setZakladDane(rok <= 2020 ? zakladDaneShm : zakladDane);
    potvrzeni.setZalohaR2(zalohaR2);
    // The sum of advances is the same figure as zalohaR2.
    potvrzeni.setSumaZaloh(zalohaR2);
    potvrzeni.setUhrnBonusu(uhrnBonusu);
    potvrzeni.setStoDan(stoDane);

    potvrzeni.setZivPojisteni(zivPoj);
    potvrzeni.setPenPojStat(penPojStat);
    potvrzeni.setPenPojInst(penPojInst);
    potvrzeni.setPenPojDopln(penPojDopln);
    potvrzeni.setDip(dip);

    potvrzeni.setStoDanVMesicich(WSFormatUtil.formatInterval(mesiceStoDane));
    potvrzeni.setSlevaVMesicich(WSFormatUtil.formatInterval(mesiceSlevyPopl));

    fillPotOZdanPrijmechVycty(potvrzeni, osoba, rok);

    // bl's project must be an UctoProject for the footer.
    UctoProject project = (UctoProject) bl.getProject();
    fillPotOZdanPrijmechPaticka(potvrzeni, project);
    return potvrzeni;
  }

  /**
   * Vrati PotZdanPrij naplnene dane osoby - dohoda A
   *
   * @param rok Vlastní požadovaný rok potvrzení pro ucely formátu
   */
  public PotOZdanPrijmech createPotOZdanPrijmechA(Osoba osoba, final int rok)
      throws WSDaoLocalizedException, LegislVystupyException {
    PotOZdanPrijmech potvrzeni = new PotOZdanPrijmech();
    // This variant fills only the header, the totals and the footer.
    fillPotOZdanPrijmechHlavicka(potvrzeni, osoba);

    List<MzdSloz> mzdSloz = loadMzdSloz();

    double uhrnPrijmu = 0;
    double uhrnDane = 0;
    double uhrnPojistnehoPrijmu = 0;

    Set<Integer> mesiceDanSrazky = new TreeSet<Integer>();

    for (MzdSloz sloz : mzdSloz) {
      if ("ZAKL.SRAZKOVE DANE".equals(sloz.getCisMzdSloz().getUuid())) {
        uhrnPrijmu += sloz.getZaklMzd();
      }
      else if ("SRAZKOVA DAN".equals(sloz.getCisMzdSloz().getUuid())) {
        uhrnDane += sloz.getCastMzd();
        mesiceDanSrazky.add(sloz.getMesic());
      }
      else if ("POM-SL-POJ".equals(sloz.getCisMzdSloz().getUuid())) {
        // Each component's deductions are rounded separately before summing; they reduce income
        // only from 2018.
        uhrnPojistnehoPrijmu += WSMath.roundUp(sloz.getPrumNaDenNem());
        uhrnPojistnehoPrijmu += WSMath.roundUp(sloz.getPrumNaHodNem());
      }
    }

    // od roku 2018 se z prijmu odecita socialni i zdravotni pojistne
    if (rok >= 2018) {
      uhrnPrijmu -= uhrnPojistnehoPrijmu;
    }

    // Here the months come from withholding tax, not from tax advances.
    potvrzeni.setZuctovanoVMesicich(WSFormatUtil.formatInterval(mesiceDanSrazky));
    potvrzeni.setUhrnPrijmu(uhrnPrijmu);
    potvrzeni.setPrijmyVyplacene(uhrnPrijmu);
    potvrzeni.setZalohaR2(uhrnDane);
    potvrzeni.setUhrnPojistnehoPrijmu(uhrnPojistnehoPrijmu);

    UctoProject project = (UctoProject) bl.getProject();
    fillPotOZdanPrijmechPaticka(potvrzeni, project);
    return potvrzeni;
  }
}

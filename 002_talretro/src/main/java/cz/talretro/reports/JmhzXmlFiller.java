/*
 * Turns a JmhzVykaz value-object tree into a namespace-qualified DOM document, or builds a short
 * storno document from a few header values. Each public entry point first calls the inherited
 * createXml. It then writes into the inherited doc field through private fill methods, which walk
 * the value-object graph in the same order they append elements. Namespaces are set explicitly
 * only at a few points with addElementNS (the souhrn, PVPOJ and form sections), and the overridden
 * addNewElement gives each child it creates its parent's namespace and prefix. The
 * ensureParentAndAdd and ensureParentAndFill helpers create optional wrapper elements only once a
 * value is present, and detach wrappers that end up without element children.
 */
package cz.talretro.reports;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.reports.jmhz.JmhzBezPriznaku;
import cz.talretro.vo.reports.jmhz.JmhzCinnostKS;
import cz.talretro.vo.reports.jmhz.JmhzDocasnePrideleni;
import cz.talretro.vo.reports.jmhz.JmhzEldpItem;
import cz.talretro.vo.reports.jmhz.JmhzEldpObdobi;
import cz.talretro.vo.reports.jmhz.JmhzIdentifikace;
import cz.talretro.vo.reports.jmhz.JmhzJinyPrijem;
import cz.talretro.vo.reports.jmhz.JmhzMzdaBezPriznaku;
import cz.talretro.vo.reports.jmhz.JmhzMzdaCista;
import cz.talretro.vo.reports.jmhz.JmhzMzdaRozpad;
import cz.talretro.vo.reports.jmhz.JmhzNahrady;
import cz.talretro.vo.reports.jmhz.JmhzNeodpracovaneHodiny;
import cz.talretro.vo.reports.jmhz.JmhzOdecitaneDny;
import cz.talretro.vo.reports.jmhz.JmhzOdlozenyPrijem;
import cz.talretro.vo.reports.jmhz.JmhzOdpracovaneHodiny;
import cz.talretro.vo.reports.jmhz.JmhzOsoba;
import cz.talretro.vo.reports.jmhz.JmhzPodaniHlavicka;
import cz.talretro.vo.reports.jmhz.JmhzPojisteni;
import cz.talretro.vo.reports.jmhz.JmhzPojistne;
import cz.talretro.vo.reports.jmhz.JmhzPrijem;
import cz.talretro.vo.reports.jmhz.JmhzPrijmy;
import cz.talretro.vo.reports.jmhz.JmhzPriplatky;
import cz.talretro.vo.reports.jmhz.JmhzPrispevekZamestnavatele;
import cz.talretro.vo.reports.jmhz.JmhzProhlaseniPoplatnikaDane;
import cz.talretro.vo.reports.jmhz.JmhzPrubehZamestnaniBezPriznaku;
import cz.talretro.vo.reports.jmhz.JmhzPvpoj;
import cz.talretro.vo.reports.jmhz.JmhzRocniUhrny;
import cz.talretro.vo.reports.jmhz.JmhzSleva;
import cz.talretro.vo.reports.jmhz.JmhzSlevaZamestnance;
import cz.talretro.vo.reports.jmhz.JmhzSlevaZamestnavatele;
import cz.talretro.vo.reports.jmhz.JmhzSouhrn;
import cz.talretro.vo.reports.jmhz.JmhzSouhrnDataZec;
import cz.talretro.vo.reports.jmhz.JmhzSrazky;
import cz.talretro.vo.reports.jmhz.JmhzTrvani;
import cz.talretro.vo.reports.jmhz.JmhzVezen;
import cz.talretro.vo.reports.jmhz.JmhzVydelekOsobOZP;
import cz.talretro.vo.reports.jmhz.JmhzVykaz;
import cz.talretro.vo.reports.jmhz.JmhzVykonavanaPozice;
import cz.talretro.vo.reports.jmhz.JmhzVylouceneDny;
import cz.talretro.vo.reports.jmhz.JmhzVymerovaciZaklad;
import cz.talretro.vo.reports.jmhz.JmhzVymerovaciZakladParagraf5;
import cz.talretro.vo.reports.jmhz.JmhzVyzivovaneDite;
import cz.talretro.vo.reports.jmhz.JmhzZalohaNaDan;
import cz.talretro.vo.reports.jmhz.JmhzZvlastniSazbaDane;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds JMHZ XML documents.
 *
 * - Multiple namespaces with prefixes: n1 (podani), so (souhrn), pvpoj (PVPOJ), form (form)
 * - Root element: n1:jmhz
 * - Child elements inherit the namespace of their parent element
 */
public class JmhzXmlFiller extends XMLCreator {

   // Namespace URI constants
   private static final String NS_PODANI =
         "http://schemas.cssz.cz/JMHZ/podani/1.0";
   private static final String NS_SOUHRN =
         "http://schemas.cssz.cz/JMHZ/souhrn/1.0";
   private static final String NS_PVPOJ =
         "http://schemas.cssz.cz/JMHZ/PVPOJ/1.0";
   private static final String NS_FORM =
         "http://schemas.cssz.cz/JMHZ/form/1.0";
   /**
    * Bound to the xs prefix on the root and used as the namespace of the xs:schemaLocation
    * attribute; it is not a key of NS_PREFIX_MAP, so the element helpers never give elements this
    * prefix.
    */
   private static final String NS_XSI =
         "http://www.w3.org/2001/XMLSchema-instance";
   private static final String NS_BT =
         "http://schemas.cssz.cz/baseTypes/v2";
   /**
    * DOM requires namespace-declaration attributes (xmlns:...) to be set in this namespace;
    * declareNamespacesOnRoot passes it to setAttributeNS for every prefix binding.
    */
   private static final String NS_XMLNS =
         "http://www.w3.org/2000/xmlns/";

   // Prefixes
   private static final String PREFIX_PODANI = "n1";
   private static final String PREFIX_SOUHRN = "so";
   private static final String PREFIX_PVPOJ = "pvpoj";
   private static final String PREFIX_FORM = "form";

   /**
    * Lookup from namespace URI to prefix, shared by addNewElement and addElementNS; only these
    * four namespaces produce prefixed elements, and in addNewElement a parent in any other
    * namespace, or none, yields a plain non-namespaced child. Map.of makes it immutable and would
    * fail at class initialisation on a duplicate key.
    */
   private static final Map<String, String> NS_PREFIX_MAP =
         Map.of(
               NS_PODANI, PREFIX_PODANI,
               NS_SOUHRN, PREFIX_SOUHRN,
               NS_PVPOJ, PREFIX_PVPOJ,
               NS_FORM, PREFIX_FORM
         );

   /**
    * Space-separated pairs of namespace URI and schema file, the format the XML Schema instance
    * schemaLocation attribute expects; e.g. the first pair maps NS_PODANI to jmhzPodani.xsd.
    */
   private static final String SCHEMA_LOCATION =
         NS_PODANI + " jmhzPodani.xsd "
               + NS_SOUHRN + " souhrn.xsd "
               + NS_PVPOJ + " PVPOJ.xsd "
               + NS_FORM + " form.xsd "
               + NS_BT + " baseTypes2.xsd";

   /** Classpath location of the jmhzPodani.xsd schema. */
   public static final String JMHZ_XSD =
         "/resources/jmhz/jmhzPodani.xsd";

   private final WSValueObjectBL bl;

   public JmhzXmlFiller(final WSValueObjectBL bl) {
      this.bl = bl;
   }

   // ========== Override XMLCreator methods for namespace-aware generation ==========

   @Override
   public Element addNewElement(final Element target,
         final String tagName, final String text) {
      // Without a document there is nothing to create nodes from, so every fill method depends on
      // createXml having run first; callers that chain on the result would otherwise get null.
      if (doc == null) {
         return null;
      }
      // Namespace inheritance: whenever this method runs with a parent in a mapped namespace, the
      // new child copies that URI and its prefix, so fill code below a section element never has
      // to name the namespace itself.
      final String parentNs = target.getNamespaceURI();
      Element elem;
      // Only mapped namespaces are propagated; an element made with plain createElement has a null
      // namespace URI, so children created under it stay unqualified as well.
      if (parentNs != null && NS_PREFIX_MAP.containsKey(parentNs)) {
         // Create element in same namespace as parent
         final String prefix = NS_PREFIX_MAP.get(parentNs);
         // The qualified name is prefix plus local name, e.g. a parent in NS_FORM and tag
         // "pojisteni" give form:pojisteni bound to the form namespace URI.
         elem = doc.createElementNS(parentNs, prefix + ":" + tagName);
      } else {
         elem = doc.createElement(tagName);
      }
      // A null text leaves the element empty rather than adding an empty text node, so this
      // overload can also create pure wrapper elements.
      if (text != null) {
         elem.appendChild(doc.createTextNode(text));
      }
      // The element is attached before it is returned, so the order in which callers invoke this
      // method is the document order of siblings.
      target.appendChild(elem);
      return elem;
   }

   /**
    * Creates a namespace-aware child element under the given parent.
    *
    * @param parent       the parent DOM element
    * @param namespaceURI the namespace URI for the element
    * @param localName    the local name without prefix
    * @return the created namespace-aware element
    */
   private Element addElementNS(final Element parent,
         final String namespaceURI, final String localName) {
      // A namespace missing from NS_PREFIX_MAP still gets its URI, but the qualified name is just
      // the local name without a prefix.
      final String prefix = NS_PREFIX_MAP.get(namespaceURI);
      final String qualifiedName = prefix != null
            ? prefix + ":" + localName : localName;
      // Used where the namespace changes (souhrn, PVPOJ, the form sections); children created
      // below it by the overridden addNewElement then inherit the namespace set here.
      final Element elem = doc.createElementNS(namespaceURI, qualifiedName);
      parent.appendChild(elem);
      return elem;
   }

   @Override
   protected Element addVendorElement(final Element target) {
      // Created through the two-argument addNewElement inherited from XMLCreator; the two product
      // attributes are plain unqualified attributes set with setAttribute.
      final Element vendor = addNewElement(target, "VENDOR");
      vendor.setAttribute("productName",
            AppConstants.getApplicationTitle());
      vendor.setAttribute("productVersion",
            WSConfig.getApplicationVersionDetail());
      return vendor;
   }

   /**
    * Declares all JMHZ namespaces on the root element.
    */
   private void declareNamespacesOnRoot(final Element rootElem) {
      // Declaring every prefix on the root puts all bindings in scope for the whole document
      // before any child is created; the order of these calls does not matter.
      rootElem.setAttributeNS(NS_XMLNS, "xmlns:n1", NS_PODANI);
      rootElem.setAttributeNS(NS_XMLNS, "xmlns:xs", NS_XSI);
      rootElem.setAttributeNS(NS_XMLNS, "xmlns:bt", NS_BT);
      rootElem.setAttributeNS(NS_XMLNS, "xmlns:so", NS_SOUHRN);
      rootElem.setAttributeNS(NS_XMLNS, "xmlns:pvpoj", NS_PVPOJ);
      rootElem.setAttributeNS(NS_XMLNS, "xmlns:form", NS_FORM);
      // Set in the NS_XSI namespace under the xs prefix declared just above, carrying the
      // SCHEMA_LOCATION pairs.
      rootElem.setAttributeNS(NS_XSI, "xs:schemaLocation", SCHEMA_LOCATION);
   }

   // ========== Public API ==========

   /**
    * Creates a minimal JMHZ XML document for storno (cancellation) reporting.
    *
    * @param guid          existing GUID from original report
    * @param varSym        payment reference (VS)
    * @param mesic         month being reported (1-12)
    * @param rok           year being reported
    * @param datumVyplneni filling date
    * @return DOM document for storno
    */
   public Document createStornoXml(final String guid,
         final String varSym, final int mesic,
         final int rok, final Calendar datumVyplneni) {
      // The root n1:jmhz is requested in the podani namespace; after createXml the inherited doc
      // field holds the document and its root is read back on the next line.
      createXml(NS_PODANI, PREFIX_PODANI + ":jmhz", null);
      final Element rootElem = doc.getDocumentElement();
      declareNamespacesOnRoot(rootElem);
      // The storno document carries a fixed verze value instead of one taken from a report object.
      addAttributeNNull(rootElem, "verze", "1.4.3");

      addVendorElement(rootElem);

      // The storno header has the same child elements, in the same order, as the one written by
      // fillHlavicka, but takes its values from the parameters; the GUID passed in is written as
      // idPodani and typPodani is the literal "S".
      final Element hlavickaElem = addNewElement(rootElem, "hlavicka");
      addNewElementNBlank(hlavickaElem, "idPodani", guid);
      addNewElementNBlank(hlavickaElem, "typPodani", "S");
      addNewElementNBlank(hlavickaElem, "variabilniSymbol", varSym);
      // The int parameters are boxed to Integer before being handed to addNewElementNBlank,
      // matching the values fillHlavicka passes for mesic and rok.
      addNewElementNBlank(hlavickaElem, "mesic", Integer.valueOf(mesic));
      addNewElementNBlank(hlavickaElem, "rok", Integer.valueOf(rok));
      addNewElementNBlank(hlavickaElem, "datumVyplneni", datumVyplneni,
            false);
      // Storno: single package
      addNewElementNBlank(hlavickaElem, "balikPoradi", Integer.valueOf(1));
      addNewElementNBlank(hlavickaElem, "balikyPocet", Integer.valueOf(1));
      addNewElementNBlank(hlavickaElem, "formularePocetVBaliku",
            Integer.valueOf(1));
      addNewElementNBlank(hlavickaElem, "formularePocetCelkem",
            Integer.valueOf(1));

      // Only VENDOR and the header are written; no souhrn, PVPOJ or person forms follow.
      return doc;
   }

   /**
    * Creates a complete JMHZ XML document from the VO tree.
    *
    * @param jmhzVykaz the complete JMHZ report value object
    * @return the DOM document
    * @throws WSBusinessException on data resolution errors
    */
   public Document createJmhzXml(final JmhzVykaz jmhzVykaz)
         throws WSBusinessException {

      // Every fill method below appends into the doc set up by this call.
      createXml(NS_PODANI, PREFIX_PODANI + ":jmhz", null);

      // Namespace declarations go on the root before any child exists, so every prefixed element
      // created later lies within their scope.
      final Element rootElem = doc.getDocumentElement();
      declareNamespacesOnRoot(rootElem);

      // Attribute
      addAttributeNNull(rootElem, "verze", jmhzVykaz.getVerze());

      // Vendor
      addVendorElement(rootElem);

      // n1:hlavicka (podani namespace)
      final Element hlavickaElem = addNewElement(rootElem, "hlavicka");
      // The header object must be non-null: fillHlavicka reads its getters directly without a
      // check.
      fillHlavicka(hlavickaElem, jmhzVykaz.getHlavicka());

      // so:souhrn (souhrn namespace)
      if (jmhzVykaz.getSouhrn() != null) {
         // Switches into the souhrn namespace; children created under it by the overridden
         // addNewElement inherit the so prefix.
         final Element souhrnElem = addElementNS(rootElem, NS_SOUHRN,
               "souhrn");
         fillSouhrn(souhrnElem, jmhzVykaz.getSouhrn());
      }

      // pvpoj:PVPOJ (PVPOJ namespace)
      if (jmhzVykaz.getPvpoj() != null) {
         // Switches into the PVPOJ namespace in the same way, after souhrn so the sections keep
         // this order.
         final Element pvpojElem = addElementNS(rootElem, NS_PVPOJ, "PVPOJ");
         fillPvpoj(pvpojElem, jmhzVykaz.getPvpoj());
      }

      // n1:formulareOsob (podani namespace)
      if (jmhzVykaz.getFormulareOsob() != null
            && !jmhzVykaz.getFormulareOsob().isEmpty()) {
         // The wrapper is created only for a non-null, non-empty list, so a report without forms
         // has no formulareOsob element at all.
         final Element formulareOsobElem = addNewElement(rootElem,
               "formulareOsob");
         // One formularOsoby element per list entry, written in list order.
         for (final JmhzVykaz.JmhzFormularOsoby formularOsoby :
               jmhzVykaz.getFormulareOsob()) {
            final Element formularOsobyElem = addNewElement(
                  formulareOsobElem, "formularOsoby");
            fillFormularOsoby(formularOsobyElem, formularOsoby);
         }
      }

      // Root children end up in the order VENDOR, hlavicka, souhrn, PVPOJ, formulareOsob; optional
      // sections that were skipped leave no element behind.
      return doc;
   }

   // ========== n1:hlavicka ==========

   private void fillHlavicka(final Element hlavickaElem,
         final JmhzPodaniHlavicka hlavicka) {
      // Fields are written in the same fixed order as in createStornoXml, each value passed on as
      // the getter returns it.
      addNewElementNBlank(hlavickaElem, "idPodani", hlavicka.getIdPodani());
      addNewElementNBlank(hlavickaElem, "typPodani",
            hlavicka.getTypPodani());
      // Of the header values only the variable symbol is passed through WSStringUtils.trim first.
      addNewElementNBlank(hlavickaElem, "variabilniSymbol",
            WSStringUtils.trim(hlavicka.getVariabilniSymbol()));
      addNewElementNBlank(hlavickaElem, "mesic", hlavicka.getMesic());
      addNewElementNBlank(hlavickaElem, "rok", hlavicka.getRok());
      // The trailing false is the same last argument createStornoXml passes for datumVyplneni.
      addNewElementNBlank(hlavickaElem, "datumVyplneni",
            hlavicka.getDatumVyplneni(), false);
      addNewElementNBlank(hlavickaElem, "balikPoradi",
            hlavicka.getBalikPoradi());
      addNewElementNBlank(hlavickaElem, "balikyPocet",
            hlavicka.getBalikyPocet());
      addNewElementNBlank(hlavickaElem, "formularePocetVBaliku",
            hlavicka.getFormularePocetVBaliku());
      addNewElementNBlank(hlavickaElem, "formularePocetCelkem",
            hlavicka.getFormularePocetCelkem());
   }

   // ========== so:souhrn ==========

   private void fillSouhrn(final Element souhrnElem,
         final JmhzSouhrn souhrn) {

      // danUdajeMesic
      final Element danUdajeMesicElem = addNewElement(souhrnElem,
            "danUdajeMesic");
      // danUdajeMesic is created in every case; its amounts carry the flag true, the value the
      // lazy helpers below name bdAsWhole.
      addNewElementNBlank(danUdajeMesicElem, "danZalohaPoSleve",
            souhrn.getDanUdajeMesicZalohaPoSleve(), true);
      addNewElementNBlank(danUdajeMesicElem, "danBonus",
            souhrn.getDanUdajeMesicBonus(), true);

      // danUdajeRok (optional)
      Element danUdajeRokElem = null;
      // Lazy creation: danUdajeRok exists only if at least one of its two amounts is non-null.
      // E.g. with preplatek null and bonusDoplatek 500, the first call returns null unchanged and
      // the second calls the supplier and returns the new element.
      danUdajeRokElem = ensureParentAndAdd(danUdajeRokElem,
            () -> addNewElement(souhrnElem, "danUdajeRok"),
            "danPreplatek", souhrn.getDanUdajeRokPreplatek(), true);
      // The element returned by the previous call is passed back in, so the supplier runs at most
      // once and both amounts share one danUdajeRok parent.
      danUdajeRokElem = ensureParentAndAdd(danUdajeRokElem,
            () -> addNewElement(souhrnElem, "danUdajeRok"),
            "danBonusDoplatek", souhrn.getDanUdajeRokBonusDoplatek(),
            true);

      // zamestnavatelUdajeRok
      Element zamestnavatelUdajeRokElem = null;
      // This uses the String overload, which treats a blank formaVlastnictvi as missing, so
      // zamestnavatelUdajeRok may still be null after this call.
      zamestnavatelUdajeRokElem = ensureParentAndAdd(zamestnavatelUdajeRokElem,
            () -> addNewElement(souhrnElem, "zamestnavatelUdajeRok"),
            "formaVlastnictvi",
            souhrn.getZamestnavatelUdajeRokFormaVlastnictvi());

      // zamestnavaniOzp (optional, inside zamestnavatelUdajeRok)
      zamestnavatelUdajeRokElem = ensureParentAndFill(zamestnavatelUdajeRokElem,
            () -> addNewElement(souhrnElem, "zamestnavatelUdajeRok"),
            souhrn,
            (parent, s) -> {
               // Runs with parent set to zamestnavatelUdajeRok, which ensureParentAndFill has
               // already created if needed; souhrn is non-null here, so the lambda always runs. If
               // none of the three OZP values is present, nothing is added, and a freshly created
               // zamestnavatelUdajeRok is removed again, leaving the variable null.
               Element zamestnavaniOzpElem = null;
               // The pairs 14,2 and 5,2 are passed as totalDigits and fractionDigits;
               // zamestnavaniOzp is created on the first non-null value of the three and reused
               // for the others.
               zamestnavaniOzpElem = ensureParentAndAdd(zamestnavaniOzpElem,
                     () -> addNewElement(parent, "zamestnavaniOzp"),
                     "zecPocetPrepRok",
                     s.getZamestnavatelUdajeRokZecPocetPrepRok(), 14, 2);
               zamestnavaniOzpElem = ensureParentAndAdd(zamestnavaniOzpElem,
                     () -> addNewElement(parent, "zamestnavaniOzp"),
                     "zecPocetPrepOzpRok",
                     s.getZamestnavatelUdajeRokZecPocetPrepOzpRok(), 14, 2);
               zamestnavaniOzpElem = ensureParentAndAdd(zamestnavaniOzpElem,
                     () -> addNewElement(parent, "zamestnavaniOzp"),
                     "podilZamZtp",
                     s.getZamestnavatelUdajeRokPodilZamZtp(), 5, 2);
            });

      // kolektivniSmlouvy (optional, inside zamestnavatelUdajeRok)
      if (souhrn.getZamestnavatelUdajeRokKolektivniSmlouvy() != null
            && !souhrn.getZamestnavatelUdajeRokKolektivniSmlouvy()
                   .isEmpty()) {
         // Recreated here when neither formaVlastnictvi nor the OZP block produced it, so
         // collective agreements alone still yield the wrapper.
         if (zamestnavatelUdajeRokElem == null) {
            zamestnavatelUdajeRokElem = addNewElement(souhrnElem,
                  "zamestnavatelUdajeRok");
         }
         // One kolektivniSmlouva per string, each holding a single typKolektSmlouvy child, in list
         // order.
         final Element kolektivniSmlouvyElem = addNewElement(
               zamestnavatelUdajeRokElem, "kolektivniSmlouvy");
         for (final String typKolektSmlouvy :
               souhrn.getZamestnavatelUdajeRokKolektivniSmlouvy()) {
            final Element kolektivniSmlouvaElem = addNewElement(
                  kolektivniSmlouvyElem, "kolektivniSmlouva");
            addNewElementNBlank(kolektivniSmlouvaElem, "typKolektSmlouvy",
                  typKolektSmlouvy);
         }
      }

      // specifickaSkutecnost (optional)
      if (souhrn.getSpecifickaSkutecnostTyp() != null
            || souhrn.getSpecifickaSkutecnostDatum() != null) {
         // The wrapper appears when either field is non-null; the missing one is still handed to
         // addNewElementNBlank.
         final Element specifickaSkutecnostElem = addNewElement(
               souhrnElem, "specifickaSkutecnost");
         addNewElementNBlank(specifickaSkutecnostElem, "typ",
               souhrn.getSpecifickaSkutecnostTyp());
         addNewElementNBlank(specifickaSkutecnostElem, "datum",
               souhrn.getSpecifickaSkutecnostDatum());
      }
   }

   // ========== pvpoj:PVPOJ ==========

   private void fillPvpoj(final Element pvpojElem,
         final JmhzPvpoj pvpoj) {

      // pojistne
      if (pvpoj.getPojistne() != null) {
         // pojistne, the three discount blocks and pojistneUhrada are appended in this order, each
         // block skipped when its value object is null.
         fillPojistne(pvpojElem, pvpoj.getPojistne(), "pojistne");
      }

      // slevaZamestnavatele (optional)
      if (pvpoj.getSlevaZamestnavatele() != null) {
         // fillSleva is shared by the three discount blocks; only the element name differs, their
         // children are the same.
         fillSleva(pvpojElem, pvpoj.getSlevaZamestnavatele(),
               "slevaZamestnavatele");
      }

      // slevyZamestnancu (optional)
      if (pvpoj.getSlevyZamestnancu() != null) {
         fillSleva(pvpojElem, pvpoj.getSlevyZamestnancu(),
               "slevyZamestnancu");
      }

      // slevyZamestnancuOvoZel (optional)
      if (pvpoj.getSlevyZamestnancuOvoZel() != null) {
         fillSleva(pvpojElem, pvpoj.getSlevyZamestnancuOvoZel(),
               "slevyZamestnancuOvoZel");
      }

      // pojistneUhrada (optional)
      addNewElementNBlank(pvpojElem, "pojistneUhrada",
            pvpoj.getPojistneUhrada(), true);
   }

   /**
    * Writes one wrapper under the given name with nine amounts in a fixed order: base and premium
    * for A, B and C, then the three totals.
    */
   private void fillPojistne(final Element parentElem,
         final JmhzPojistne pojistne, final String rootElementName) {
      final Element pojistneElem = addNewElement(parentElem,
            rootElementName);

      // Every amount in this block is passed with the flag true.
      addNewElementNBlank(pojistneElem, "zakladZamestnavateleA",
            pojistne.getZakladZamestnavateleA(), true);
      addNewElementNBlank(pojistneElem, "pojistneZamestnavateleA",
            pojistne.getPojistneZamestnavateleA(), true);

      addNewElementNBlank(pojistneElem, "zakladZamestnavateleB",
            pojistne.getZakladZamestnavateleB(), true);
      addNewElementNBlank(pojistneElem, "pojistneZamestnavateleB",
            pojistne.getPojistneZamestnavateleB(), true);

      addNewElementNBlank(pojistneElem, "zakladZamestnavateleC",
            pojistne.getZakladZamestnavateleC(), true);
      addNewElementNBlank(pojistneElem, "pojistneZamestnavateleC",
            pojistne.getPojistneZamestnavateleC(), true);

      // pojistneZamestnavateleCelkem is taken as provided by the value object; no sum of the A, B
      // and C premiums is computed here.
      addNewElementNBlank(pojistneElem, "pojistneZamestnavateleCelkem",
            pojistne.getPojistneZamestnavateleCelkem(), true);

      addNewElementNBlank(pojistneElem, "pojistneZamestnance",
            pojistne.getPojistneZamestnance(), true);

      addNewElementNBlank(pojistneElem, "pojistneCelkem",
            pojistne.getPojistneCelkem(), true);
   }

   /**
    * The element name comes from the caller, so one method serves slevaZamestnavatele,
    * slevyZamestnancu and slevyZamestnancuOvoZel.
    */
   private void fillSleva(final Element parentElem,
         final JmhzSleva sleva, final String rootElementName) {
      final Element slevaElem = addNewElement(parentElem, rootElementName);

      // The count is passed without a flag, the two amounts with the flag true.
      addNewElementNBlank(slevaElem, "pocetZamestnancu",
            sleva.getPocetZamestnancu());
      addNewElementNBlank(slevaElem, "uhrnVymerovacichZakladu",
            sleva.getUhrnVymerovacichZakladu(), true);
      addNewElementNBlank(slevaElem, "pojistneSleva",
            sleva.getPojistneSleva(), true);
   }

   // ========== n1:formulareOsob / formularOsoby ==========

   private void fillFormularOsoby(
         final Element formularOsobyElem,
         final JmhzVykaz.JmhzFormularOsoby formularOsoby) {

      // hlavicka
      final Element hlavickaElem = addNewElement(formularOsobyElem,
            "hlavicka");
      // The per-form hlavicka comes first, before any of the section elements.
      fillFormularHlavicka(hlavickaElem, formularOsoby);

      // Form sections (form namespace)
      if (formularOsoby.getBezPriznaku() != null) {
         // Each non-null section is added in this fixed order; the code does not limit how many
         // sections one formularOsoby receives.
         final Element bezPriznakuElem = addElementNS(formularOsobyElem,
               NS_FORM, "bezPriznaku");
         fillBezPriznaku(bezPriznakuElem, formularOsoby.getBezPriznaku());
      }
      if (formularOsoby.getCinnostKS() != null) {
         final Element cinnostKSElem = addElementNS(formularOsobyElem,
               NS_FORM, "cinnostKS");
         fillCinnostKS(cinnostKSElem, formularOsoby.getCinnostKS());
      }
      // vezen gets its own fill method because it writes only a subset of the elements the other
      // forms use.
      if (formularOsoby.getVezen() != null) {
         final Element vezenElem = addElementNS(formularOsobyElem,
               NS_FORM, "vezen");
         fillVezen(vezenElem, formularOsoby.getVezen());
      }
      if (formularOsoby.getOdlozenyPrijem() != null) {
         final Element odlozenyPrijemElem = addElementNS(
               formularOsobyElem, NS_FORM, "odlozenyPrijem");
         // typ is appended directly under odlozenyPrijem before fillOdlozenyPrijem adds
         // identifikace, so it is the section's first child; getOdlozenyPrijem is read twice and
         // is non-null by the check above.
         addNewElement(odlozenyPrijemElem, "typ",
               formularOsoby.getOdlozenyPrijem().getTyp());
         fillOdlozenyPrijem(odlozenyPrijemElem,
               formularOsoby.getOdlozenyPrijem());
      }
      // jinyPrijem carries only identification, an optional souhrnDataZec and prijem.
      if (formularOsoby.getJinyPrijem() != null) {
         final Element jinyPrijemElem = addElementNS(
               formularOsobyElem, NS_FORM, "jinyPrijem");
         fillJinyPrijem(jinyPrijemElem, formularOsoby.getJinyPrijem());
      }
   }

   /**
    * Three header values in order idFormulare, typFormulare, primarniPpv, read directly from the
    * form entry rather than from a nested object.
    */
   private void fillFormularHlavicka(final Element hlavickaElem,
         final JmhzVykaz.JmhzFormularOsoby formularOsoby) {
      addNewElementNBlank(hlavickaElem, "idFormulare",
            formularOsoby.getIdFormulare());
      addNewElementNBlank(hlavickaElem, "typFormulare",
            formularOsoby.getTypFormulare());
      addNewElementNBlank(hlavickaElem, "primarniPpv",
            formularOsoby.getPrimarniPpv());
   }

   // ========== form:bezPriznaku ==========

   private void fillBezPriznaku(final Element bezPriznakuElem,
         final JmhzBezPriznaku bezPriznaku) {

      // identifikace
      final Element identifikaceElem = addNewElement(bezPriznakuElem,
            "identifikace");
      // identifikace, pojisteni, vykonavanaPozice, prubehZamestnani, prijem and mzda are created
      // without checks, so their value objects must be non-null; only souhrnDataZec is optional.
      fillIdentifikace(identifikaceElem, bezPriznaku.getIdentifikace());

      // souhrnDataZec (optional)
      if (bezPriznaku.getSouhrnDataZec() != null) {
         final Element souhrnDataZecElem = addNewElement(
               bezPriznakuElem, "souhrnDataZec");
         fillSouhrnDataZec(souhrnDataZecElem,
               bezPriznaku.getSouhrnDataZec());
      }

      // pojisteni
      final Element pojisteniElem = addNewElement(bezPriznakuElem,
            "pojisteni");
      // The two-argument fillPojisteni keeps trvani.
      fillPojisteni(pojisteniElem, bezPriznaku.getPojisteni());

      // vykonavanaPozice
      final Element poziceElem = addNewElement(bezPriznakuElem,
            "vykonavanaPozice");
      fillVykonavanaPozice(poziceElem, bezPriznaku.getVykonavanaPozice());

      // prubehZamestnani
      final Element prubehElem = addNewElement(bezPriznakuElem,
            "prubehZamestnani");
      fillPrubehZamestnani(prubehElem, bezPriznaku.getPrubehZamestnani());

      // prijem
      final Element prijemElem = addNewElement(bezPriznakuElem,
            "prijem");
      fillPrijem(prijemElem, bezPriznaku.getPrijem());

      // mzda
      final Element mzdaElem = addNewElement(bezPriznakuElem, "mzda");
      // mzda is the last child of bezPriznaku.
      fillMzda(mzdaElem, bezPriznaku.getMzda());
   }

   // ========== form:cinnostKS ==========

   private void fillCinnostKS(final Element cinnostKSElem,
         final JmhzCinnostKS cinnostKS) {

      // cinnostKS shares the bezPriznaku layout but has no prubehZamestnani and no mzda.
      final Element identifikaceElem = addNewElement(cinnostKSElem,
            "identifikace");
      fillIdentifikace(identifikaceElem, cinnostKS.getIdentifikace());

      if (cinnostKS.getSouhrnDataZec() != null) {
         final Element souhrnDataZecElem = addNewElement(
               cinnostKSElem, "souhrnDataZec");
         fillSouhrnDataZec(souhrnDataZecElem, cinnostKS.getSouhrnDataZec());
      }

      final Element pojisteniElem = addNewElement(cinnostKSElem,
            "pojisteni");
      fillPojisteni(pojisteniElem, cinnostKS.getPojisteni());

      final Element poziceElem = addNewElement(cinnostKSElem,
            "vykonavanaPozice");
      fillVykonavanaPozice(poziceElem, cinnostKS.getVykonavanaPozice());

      final Element prijemElem = addNewElement(cinnostKSElem,
            "prijem");
      fillPrijem(prijemElem, cinnostKS.getPrijem());
   }

   // ========== form:vezen ==========

   private void fillVezen(final Element vezenElem,
         final JmhzVezen vezen) {

      // vezen repeats identifikace, the optional souhrnDataZec and pojisteni from the other forms.
      final Element identifikaceElem = addNewElement(vezenElem,
            "identifikace");
      fillIdentifikace(identifikaceElem, vezen.getIdentifikace());

      if (vezen.getSouhrnDataZec() != null) {
         final Element souhrnDataZecElem = addNewElement(
               vezenElem, "souhrnDataZec");
         fillSouhrnDataZec(souhrnDataZecElem, vezen.getSouhrnDataZec());
      }

      final Element pojisteniElem = addNewElement(vezenElem, "pojisteni");
      fillPojisteni(pojisteniElem, vezen.getPojisteni());

      // prubehZamestnani > odpracovaneHodiny
      final Element prubehZamestnaniElem = addNewElement(vezenElem,
            "prubehZamestnani");
      // prubehZamestnani is reduced to odpracovaneHodiny here; the value comes straight from
      // vezen, not from a prubehZamestnani object.
      final Element odpracovaneHodinyElem = addNewElement(
            prubehZamestnaniElem, "odpracovaneHodiny");
      fillOdpracovaneHodiny(odpracovaneHodinyElem,
            vezen.getOdpracovaneHodiny());

      // prijem
      final Element prijemElem = addNewElement(vezenElem,
            "prijem");
      fillPrijem(prijemElem, vezen.getPrijem());

      // mzda > nahrady
      final Element mzdaElem = addNewElement(vezenElem, "mzda");
      // mzda holds only nahrady, which in turn holds a single docasnaNeschopnost child.
      final Element nahradyElem = addNewElement(mzdaElem, "nahrady");
      // Written through the addNewElement overload taking an int; the getter must return non-null
      // because intValue is called on it.
      addNewElement(nahradyElem, "docasnaNeschopnost",
            vezen.getMzdaNahradyDocasnaNeschopnost().intValue());
   }

   // ========== form:odlozenyPrijem ==========

   private void fillOdlozenyPrijem(final Element odlozenyPrijemElem,
         final JmhzOdlozenyPrijem odlozenyPrijem) {

      // Same opening as the other forms; the typ element was already appended by
      // fillFormularOsoby.
      final Element identifikaceElem = addNewElement(
            odlozenyPrijemElem, "identifikace");
      fillIdentifikace(identifikaceElem, odlozenyPrijem.getIdentifikace());

      if (odlozenyPrijem.getSouhrnDataZec() != null) {
         final Element souhrnDataZecElem = addNewElement(
               odlozenyPrijemElem, "souhrnDataZec");
         fillSouhrnDataZec(souhrnDataZecElem,
               odlozenyPrijem.getSouhrnDataZec());
      }

      // pojisteni with bOdlozenyPrijem=true (omits trvani)
      final Element pojisteniElem = addNewElement(
            odlozenyPrijemElem, "pojisteni");
      // Passing true suppresses trvani even when the value object has one.
      fillPojisteni(pojisteniElem, odlozenyPrijem.getPojisteni(), true);

      // prijem
      final Element prijemElem = addNewElement(
            odlozenyPrijemElem, "prijem");
      fillPrijem(prijemElem, odlozenyPrijem.getPrijem());
   }

   // ========== form:jinyPrijem ==========

   private void fillJinyPrijem(final Element jinyPrijemElem,
         final JmhzJinyPrijem jinyPrijem) {

      // jinyPrijem has no pojisteni block, unlike the other sections.
      final Element identifikaceElem = addNewElement(
            jinyPrijemElem, "identifikace");
      fillIdentifikace(identifikaceElem, jinyPrijem.getIdentifikace());

      if (jinyPrijem.getSouhrnDataZec() != null) {
         final Element souhrnDataZecElem = addNewElement(
               jinyPrijemElem, "souhrnDataZec");
         fillSouhrnDataZec(souhrnDataZecElem,
               jinyPrijem.getSouhrnDataZec());
      }

      final Element prijemElem = addNewElement(
            jinyPrijemElem, "prijem");
      fillPrijem(prijemElem, jinyPrijem.getPrijem());
   }

   // ========== Shared complex elements ==========

   private void fillIdentifikace(final Element identifikaceElem,
         final JmhzIdentifikace identifikace) {

      // Both ikMpsv and idPpv must be non-null for this branch; if only one is set, e.g. ikMpsv
      // present and idPpv null, the personal data is written and neither identifier appears.
      if (identifikace.getIkMpsv() != null
            && identifikace.getIdPpv() != null) {
         // Identified by ikMpsv and idPpv
         addNewElementNBlank(identifikaceElem, "ikMpsv",
               WSStringUtils.trim(identifikace.getIkMpsv()));
         addNewElementNBlank(identifikaceElem, "idPpv",
               WSStringUtils.trim(identifikace.getIdPpv()));
      } else {
         // Identified by personal data: prijmeni, jmeno, datumNarozeni, datumNastupu, druhCinnosti
         addNewElementNBlank(identifikaceElem, "prijmeni",
               WSStringUtils.trim(identifikace.getPrijmeni()));
         addNewElementNBlank(identifikaceElem, "jmeno",
               WSStringUtils.trim(identifikace.getJmeno()));
         addNewElementNBlank(identifikaceElem, "datumNarozeni",
               identifikace.getDatumNarozeni());
         addNewElementNBlank(identifikaceElem, "datumNastupu",
               identifikace.getDatumNastupu());
         addNewElementNBlank(identifikaceElem, "druhCinnosti",
               WSStringUtils.trim(identifikace.getDruhCinnosti()));
      }
   }

   /**
    * Five amounts are written first, then the optional zvyhodneniDetiMesic block and finally
    * slevaDite.
    */
   private void fillProhlaseniPoplatnikaDane(
         final Element prohlaseniElem,
         final JmhzProhlaseniPoplatnikaDane prohlaseni) {

      // Whole-number amounts
      addNewElementNBlank(prohlaseniElem, "zakladniSleva",
            prohlaseni.getZakladniSleva(), true);
      addNewElementNBlank(prohlaseniElem, "zakladniSlevaInvalidita12",
            prohlaseni.getZakladniSlevaInvalidita12(), true);
      addNewElementNBlank(prohlaseniElem, "rozsirenaSlevaInvalidita3",
            prohlaseni.getRozsirenaSlevaInvalidita3(), true);
      addNewElementNBlank(prohlaseniElem, "slevaZTPP",
            prohlaseni.getSlevaZTPP(), true);
      addNewElementNBlank(prohlaseniElem, "danoveZvyhodneniDetiMesic",
            prohlaseni.getDanoveZvyhodneniDetiMesic(), true);

      // zvyhodneniDetiMesic
      if (prohlaseni.getZvyhodneniDetiMesicVyzivujeJinaOsoba() != null) {
         // zvyhodneniDetiMesic depends only on vyzivujeJinaOsoba: with that flag null, the lists
         // of other persons and children are not written even if they are filled.
         final Element zvyhodneniElem = addNewElement(prohlaseniElem,
               "zvyhodneniDetiMesic");
         addNewElementNBlank(zvyhodneniElem, "vyzivujeJinaOsoba",
               prohlaseni.getZvyhodneniDetiMesicVyzivujeJinaOsoba());

         // jineOsoby is created only for a non-empty list, with one jinaOsoba per entry built by
         // fillOsoba.
         if (prohlaseni.getZvyhodneniDetiMesicJineOsoby() != null
               && !prohlaseni.getZvyhodneniDetiMesicJineOsoby().isEmpty()) {
            final Element jineOsobyElem = addNewElement(zvyhodneniElem,
                  "jineOsoby");
            for (final JmhzOsoba osoba :
                  prohlaseni.getZvyhodneniDetiMesicJineOsoby()) {
               final Element osobaElem = addNewElement(jineOsobyElem,
                     "jinaOsoba");
               fillOsoba(osobaElem, osoba);
            }
         }

         if (prohlaseni.getZvyhodneniDetiMesicVyzivovaneDeti() != null
               && !prohlaseni.getZvyhodneniDetiMesicVyzivovaneDeti()
                      .isEmpty()) {
            // vyzivovaneDeti wraps one vyzivovaneDite per child, in list order.
            final Element detiElem = addNewElement(zvyhodneniElem,
                  "vyzivovaneDeti");
            for (final JmhzVyzivovaneDite dite :
                  prohlaseni.getZvyhodneniDetiMesicVyzivovaneDeti()) {
               final Element diteElem = addNewElement(detiElem,
                     "vyzivovaneDite");
               fillVyzivovaneDite(diteElem, dite);
            }
         }
      }

      // slevaDite (optional)
      if (prohlaseni.getSlevaDite() != null) {
         // The null check keeps slevaDite out when absent, before the value reaches
         // addNewElementNBlank.
         addNewElementNBlank(prohlaseniElem, "slevaDite",
               prohlaseni.getSlevaDite(), true);
      }
   }

   /**
    * Shared person block; here jmeno precedes prijmeni, the reverse of fillIdentifikace. String
    * fields are trimmed and the birth date is passed as returned.
    */
   private void fillOsoba(final Element osobaElem,
         final JmhzOsoba osoba) {
      addNewElementNBlank(osobaElem, "jmeno",
            WSStringUtils.trim(osoba.getJmeno()));
      addNewElementNBlank(osobaElem, "prijmeni",
            WSStringUtils.trim(osoba.getPrijmeni()));
      addNewElementNBlank(osobaElem, "datumNarozeni",
            osoba.getDatumNarozeni());
      addNewElementNBlank(osobaElem, "rodneCislo",
            WSStringUtils.trim(osoba.getRodneCislo()));
   }

   private void fillVyzivovaneDite(final Element diteElem,
         final JmhzVyzivovaneDite vyzivovaneDite) {

      // The dite wrapper is optional; prukazZtpp and poradi are handed to addNewElementNBlank
      // either way.
      if (vyzivovaneDite.getDite() != null) {
         final Element osobaElem = addNewElement(diteElem, "dite");
         fillOsoba(osobaElem, vyzivovaneDite.getDite());
      }
      addNewElementNBlank(diteElem, "prukazZtpp",
            vyzivovaneDite.getPrukazZtpp());
      addNewElementNBlank(diteElem, "poradi",
            vyzivovaneDite.getPoradi());
   }

   // ========== form:souhrnDataZec (shared by the form types) ==========

   private void fillSouhrnDataZec(final Element souhrnDataZecElem,
         final JmhzSouhrnDataZec souhrnDataZec) {

      // prijmy
      if (souhrnDataZec.getPrijmy() != null) {
         // Blocks appear in a fixed order, each only when its object is non-null;
         // zvlastniSazbaDane additionally needs a non-zero amount, and rocniUhrny is dropped again
         // if it stays empty.
         final Element prijmyElem = addNewElement(souhrnDataZecElem,
               "prijmy");
         fillPrijmy(prijmyElem, souhrnDataZec.getPrijmy());
      }

      // zalohaNaDan
      if (souhrnDataZec.getZalohaNaDan() != null) {
         final Element zalohaNaDanElem = addNewElement(souhrnDataZecElem,
               "zalohaNaDan");
         fillZalohaNaDan(zalohaNaDanElem, souhrnDataZec.getZalohaNaDan());
      }

      // zvlastniSazbaDane (optional)
      if (isJmhzZvlastniSazbaDaneNonEmpty(souhrnDataZec.getZvlastniSazbaDane())) {
         // The helper drops an object whose four amounts are all zero or null.
         final Element zvlastniSazbaDaneElem = addNewElement(
               souhrnDataZecElem, "zvlastniSazbaDane");
         fillZvlastniSazbaDane(zvlastniSazbaDaneElem,
               souhrnDataZec.getZvlastniSazbaDane());
      }

      // prohlaseniPoplatnika
      addNewElementNBlank(souhrnDataZecElem, "prohlaseniPoplatnika",
            souhrnDataZec.getProhlaseniPoplatnika());

      // prohlaseniPoplatnikaDane
      if (souhrnDataZec.getProhlaseniPoplatnikaDane() != null) {
         // The plain prohlaseniPoplatnika value precedes the detailed prohlaseniPoplatnikaDane
         // block.
         final Element prohlaseniElem = addNewElement(souhrnDataZecElem,
               "prohlaseniPoplatnikaDane");
         fillProhlaseniPoplatnikaDane(prohlaseniElem,
               souhrnDataZec.getProhlaseniPoplatnikaDane());
      }

      // rocniUhrny (removed again when nothing gets filled in)
      ensureParentAndFill(null, () -> addNewElement(souhrnDataZecElem, "rocniUhrny"), souhrnDataZec.getRocniUhrny(), (rocniUhrnyElem, rocniUhrny) -> fillRocniUhrny(rocniUhrnyElem, rocniUhrny));

      // mzdaCista (optional)
      if (souhrnDataZec.getMzdaCista() != null) {
         final Element mzdaCistaElem = addNewElement(
               souhrnDataZecElem, "mzdaCista");
         fillMzdaCista(mzdaCistaElem, souhrnDataZec.getMzdaCista());
      }

      // zdravPojZamestnavatel
      if (souhrnDataZec.getZdravPojZamestnavatel() != null) {
         // zdravPojZamestnavatel and zdravPojZamestnanec each wrap a single zdravotniPojisteni
         // amount, written with the flag true.
         final Element zdravPojZamestnavatelElem = addNewElement(
               souhrnDataZecElem, "zdravPojZamestnavatel");
         addNewElementNBlank(zdravPojZamestnavatelElem,
               "zdravotniPojisteni",
               souhrnDataZec.getZdravPojZamestnavatel(), true);
      }

      // zdravPojZamestnanec
      if (souhrnDataZec.getZdravPojZamestnanec() != null) {
         final Element zdravPojZamestnanecElem = addNewElement(
               souhrnDataZecElem, "zdravPojZamestnanec");
         addNewElementNBlank(zdravPojZamestnanecElem,
               "zdravotniPojisteni",
               souhrnDataZec.getZdravPojZamestnanec(), true);
      }
   }

   private boolean isJmhzZvlastniSazbaDaneNonEmpty(
         final JmhzZvlastniSazbaDane zvlastniSazbaDane) {
      // True when the object exists and at least one of the four amounts is non-zero; e.g.
      // zakladDane 0 with the other three null gives false, and the section is skipped.
      return zvlastniSazbaDane != null && (
            !WSMath.isZeroOrNull(zvlastniSazbaDane.getZakladDane())
                  || !WSMath.isZeroOrNull(zvlastniSazbaDane.getOdmenaNerezident())
                  || !WSMath.isZeroOrNull(zvlastniSazbaDane.getSrazenaDan())
                  || !WSMath.isZeroOrNull(zvlastniSazbaDane.getSrazenaDanNerezident()));
   }

   // ========== form:pojisteni ==========

   private void fillPojisteni(final Element pojisteniElem,
         final JmhzPojisteni pojisteni) {
      // Default variant, used by every form except odlozenyPrijem, keeps trvani.
      fillPojisteni(pojisteniElem, pojisteni, false);
   }

   private void fillPojisteni(final Element pojisteniElem,
         final JmhzPojisteni pojisteni,
         final boolean bOdlozenyPrijem) {

      // Order: trvani, vymerovaciZaklad,
      // vymerovaciZakladParagraf5, eldpSeznam, eldpObdobi,
      // pojisteniZamestnanec, pojisteniZamestnavatel,
      // slevaZamestnance, slevaZamestnavatele

      // trvani (omitted for odlozenyPrijem)
      if (pojisteni.getTrvani() != null && !bOdlozenyPrijem) {
         // A non-null trvani is still skipped when bOdlozenyPrijem is true.
         final Element trvaniElem = addNewElement(pojisteniElem, "trvani");
         fillTrvani(trvaniElem, pojisteni.getTrvani());
      }

      // vymerovaciZaklad
      if (pojisteni.getVymerovaciZaklad() != null) {
         final Element vymerovaciZakladElem = addNewElement(
               pojisteniElem, "vymerovaciZaklad");
         fillVymerovaciZaklad(vymerovaciZakladElem,
               pojisteni.getVymerovaciZaklad());
      }

      // vymerovaciZakladParagraf5 (optional)
      if (pojisteni.getVymerovaciZakladParagraf5() != null) {
         final Element vymerovaciZakladP5Elem = addNewElement(
               pojisteniElem, "vymerovaciZakladParagraf5");
         fillVymerovaciZakladParagraf5(vymerovaciZakladP5Elem,
               pojisteni.getVymerovaciZakladParagraf5());
      }

      // eldpSeznam
      if (pojisteni.getEldpSeznam() != null
            && !pojisteni.getEldpSeznam().isEmpty()) {
         // One eldp element per list entry; a null or empty list produces no eldpSeznam wrapper.
         final Element eldpSeznamElem = addNewElement(
               pojisteniElem, "eldpSeznam");
         for (final JmhzEldpItem eldpItem : pojisteni.getEldpSeznam()) {
            final Element eldpItemElem = addNewElement(eldpSeznamElem,
                  "eldp");
            fillEldpItem(eldpItemElem, eldpItem);
         }
      }

      // eldpObdobi
      if (pojisteni.getEldpObdobi() != null
            && !pojisteni.getEldpObdobi().isEmpty()) {
         // Each obdobi gets its own mesic, rok and nested eldpSeznam through fillEldpObdobi.
         final Element eldpObdobiElem = addNewElement(
               pojisteniElem, "eldpObdobi");
         for (final JmhzEldpObdobi obdobi : pojisteni.getEldpObdobi()) {
            final Element obdobiElem = addNewElement(eldpObdobiElem,
                  "obdobi");
            fillEldpObdobi(obdobiElem, obdobi);
         }
      }

      // pojisteniZamestnanec (optional)
      if (pojisteni.getPojisteniZamestnanec() != null) {
         Element socPoj = null;
         // The value is non-null here, so ensureParentAndAdd always creates pojisteniZamestnanec
         // and adds socialniPojisteni with the flag true.
         socPoj = ensureParentAndAdd(socPoj,
               () -> addNewElement(pojisteniElem, "pojisteniZamestnanec"),
               "socialniPojisteni", pojisteni.getPojisteniZamestnanec(),
               true);
      }

      // pojisteniZamestnavatel (optional)
      if (pojisteni.getPojisteniZamestnavatel() != null) {
         Element socPoj = null;
         // Same pattern for the employer side: a separate wrapper with its own socialniPojisteni
         // child.
         socPoj = ensureParentAndAdd(socPoj,
               () -> addNewElement(pojisteniElem, "pojisteniZamestnavatel"),
               "socialniPojisteni",
               pojisteni.getPojisteniZamestnavatel(), true);
      }

      // slevaZamestnance
      if (pojisteni.getSlevaZamestnance() != null) {
         final Element slevaZamestnanceElem = addNewElement(
               pojisteniElem, "slevaZamestnance");
         fillSlevaZamestnance(slevaZamestnanceElem,
               pojisteni.getSlevaZamestnance());
      }

      // slevaZamestnavatele - only when evidovana=true
      if (pojisteni.getSlevaZamestnavatele() != null
            && pojisteni.getSlevaZamestnavatele()
                   .getSlevaZamestnavateleEvidovana()) {
         // getSlevaZamestnavateleEvidovana is the condition itself, so a false flag drops the
         // whole block, including its rozpad.
         final Element slevaZamestElem = addNewElement(pojisteniElem,
               "slevaZamestnavatele");
         fillSlevaZamestnavatele(slevaZamestElem,
               pojisteni.getSlevaZamestnavatele());
      }
   }

   // ========== form:eldpItem / eldpObdobi ==========

   private void fillEldpItem(final Element eldpItemElem,
         final JmhzEldpItem eldpItem) {
      // Order within eldp: kod, the validity range, the day count and the amount, then the
      // optional vylouceneDny and odecitaneDny.
      addNewElementNBlank(eldpItemElem, "kod",
            WSStringUtils.trim(eldpItem.getKod()));
      addNewElementNBlank(eldpItemElem, "platnostOd",
            eldpItem.getPlatnostOd());
      addNewElementNBlank(eldpItemElem, "platnostDo",
            eldpItem.getPlatnostDo());
      addNewElementNBlank(eldpItemElem, "pocetDnu",
            eldpItem.getPocetDnu());
      addNewElementNBlank(eldpItemElem, "vymerovaciZaklad",
            eldpItem.getVymerovaciZaklad(), true);

      // vylouceneDny (optional)
      if (eldpItem.getVylouceneDny() != null) {
         final Element vylouceneDnyElem = addNewElement(
               eldpItemElem, "vylouceneDny");
         fillVylouceneDny(vylouceneDnyElem, eldpItem.getVylouceneDny());
      }

      // odecitaneDny (optional)
      if (eldpItem.getOdecitaneDny() != null) {
         final Element odecitaneDnyElem = addNewElement(
               eldpItemElem, "odecitaneDny");
         fillOdecitaneDny(odecitaneDnyElem, eldpItem.getOdecitaneDny());
      }
   }

   private void fillVylouceneDny(final Element vylouceneDnyElem,
         final JmhzVylouceneDny vylouceneDny) {

      // The total is written first in every case, and its value decides whether the breakdown
      // below appears.
      addNewElementNBlank(vylouceneDnyElem, "vylouceneDobyCelkem",
            vylouceneDny.getVylouceneDobyCelkem(), true);

      if (!WSMath.isZeroOrNull(vylouceneDny.getVylouceneDobyCelkem())) {
         // Breakdown only when the total is non-zero; zero items are omitted
         addNewElementNZero(vylouceneDnyElem, "docasNeschopnost",
               vylouceneDny.getDocasNeschopnost());
         addNewElementNZero(vylouceneDnyElem, "penezitaPomocMaterstvi",
               vylouceneDny.getPenezitaPomocMaterstvi());
         addNewElementNZero(vylouceneDnyElem, "osetrovaniClenaRodiny",
               vylouceneDny.getOsetrovaniClenaRodiny());
         addNewElementNZero(vylouceneDnyElem, "otcovska",
               vylouceneDny.getOtcovska());
         addNewElementNZero(vylouceneDnyElem, "vyloucenePar16",
               vylouceneDny.getVyloucenePar16());
      }

      // These four values are written whatever the total, after any breakdown items.
      addNewElementNBlank(vylouceneDnyElem, "vyloucenePar18",
            vylouceneDny.getVyloucenePar18());
      addNewElementNBlank(vylouceneDnyElem, "omluvenaNepritomnost",
            vylouceneDny.getOmluvenaNepritomnost());
      addNewElementNBlank(vylouceneDnyElem, "pracovniNeschopnost",
            vylouceneDny.getPracovniNeschopnost());
      addNewElementNBlank(vylouceneDnyElem, "vyplaceniDavek",
            vylouceneDny.getVyplaceniDavek());
   }

   private void fillOdecitaneDny(final Element odecitaneDnyElem,
         final JmhzOdecitaneDny odecitaneDny) {

      // The total and the first two counts go through addNewElementNBlank; the optional counts
      // below are written only when non-null.
      addNewElementNBlank(odecitaneDnyElem, "odecitaneDobyCelkem",
            odecitaneDny.getOdecitaneDobyCelkem(), true);
      addNewElementNBlank(odecitaneDnyElem, "pracovniNeschopnost",
            odecitaneDny.getPracovniNeschopnost());
      addNewElementNBlank(odecitaneDnyElem, "materstvi",
            odecitaneDny.getMaterstvi());

      // Optional fields
      if (odecitaneDny.getOsetrovaniSNarokem() != null) {
         // The optional day counts use the addNewElement overload taking an int, bypassing
         // addNewElementNBlank.
         addNewElement(odecitaneDnyElem, "osetrovaniSNarokem",
               odecitaneDny.getOsetrovaniSNarokem().intValue());
      }
      if (odecitaneDny.getOsetrovaniBezNaroku() != null) {
         addNewElement(odecitaneDnyElem, "osetrovaniBezNaroku",
               odecitaneDny.getOsetrovaniBezNaroku().intValue());
      }
      if (odecitaneDny.getOtcovska() != null) {
         addNewElement(odecitaneDnyElem, "otcovska",
               odecitaneDny.getOtcovska().intValue());
      }
      if (odecitaneDny.getNeplaceneVolno() != null) {
         addNewElement(odecitaneDnyElem, "neplaceneVolno",
               odecitaneDny.getNeplaceneVolno().intValue());
      }
      if (odecitaneDny.getNeomluveneAbsence() != null) {
         addNewElement(odecitaneDnyElem, "neomluveneAbsence",
               odecitaneDny.getNeomluveneAbsence().intValue());
      }
   }

   private void fillEldpObdobi(final Element obdobiElem,
         final JmhzEldpObdobi obdobi) {
      // mesic and rok identify the period; its eldp items are written by the same fillEldpItem
      // used directly under pojisteni.
      addNewElementNBlank(obdobiElem, "mesic", obdobi.getMesic());
      addNewElementNBlank(obdobiElem, "rok", obdobi.getRok());

      if (obdobi.getEldpSeznam() != null
            && !obdobi.getEldpSeznam().isEmpty()) {
         final Element eldpSeznamElem = addNewElement(obdobiElem,
               "eldpSeznam");
         for (final JmhzEldpItem eldpItem : obdobi.getEldpSeznam()) {
            final Element eldpItemElem = addNewElement(eldpSeznamElem,
                  "eldp");
            fillEldpItem(eldpItemElem, eldpItem);
         }
      }
   }

   // ========== form:slevaZamestnance ==========

   private void fillSlevaZamestnance(
         final Element slevaZamestnanceElem,
         final JmhzSlevaZamestnance slevaZamestnance) {

      // slevaZamestnanceEvidovana
      addNewElementNBlank(slevaZamestnanceElem, "slevaZamestnanceEvidovana",
            slevaZamestnance.getSlevaZamestnanceEvidovana());

      // vyseSlevy (optional)
      if (slevaZamestnance.getVyseSlevy() != null) {
         // The amount sits in a second slevaZamestnance element nested inside this one, giving
         // slevaZamestnance/slevaZamestnance/vyseSlevy; the flag before it is written in any case.
         final Element wrapperSlevaElem = addNewElement(slevaZamestnanceElem,
               "slevaZamestnance");
         addNewElementNBlank(wrapperSlevaElem, "vyseSlevy",
               slevaZamestnance.getVyseSlevy(), true);
      }

      // slevaZamestnanceOvoZelEvidovana
      addNewElementNBlank(slevaZamestnanceElem,
            "slevaZamestnanceOvoZelEvidovana",
            slevaZamestnance.getSlevaZamestnanceOvoZelEvidovana());

      // vyseSlevyOvoZel (optional)
      if (slevaZamestnance.getVyseSlevyOvoZel() != null) {
         // Same nesting for the OvoZel variant, with the wrapper slevaZamestnanceOvoZel holding
         // another vyseSlevy child.
         final Element wrapperOvoZelElem = addNewElement(slevaZamestnanceElem,
               "slevaZamestnanceOvoZel");
         addNewElementNBlank(wrapperOvoZelElem, "vyseSlevy",
               slevaZamestnance.getVyseSlevyOvoZel(), true);
      }
   }

   // ========== form:slevaZamestnavatele ==========

   private void fillSlevaZamestnavatele(
         final Element slevaZamestElem,
         final JmhzSlevaZamestnavatele slevaZamestnavatele) {

      // Reached only when fillPojisteni found this flag true, so the value written here is that
      // true flag.
      addNewElementNBlank(slevaZamestElem, "slevaZamestnavateleEvidovana",
            slevaZamestnavatele.getSlevaZamestnavateleEvidovana());

      // slevaZamestnavateleRozpad
      final Element rozpad = addNewElement(slevaZamestElem,
            "slevaZamestnavateleRozpad");
      // slevaZamestnavateleRozpad is created in every case; pracovniDobaKratsi uses 4 total and 2
      // fraction digits.
      addNewElementNBlank(rozpad, "pracovniDobaKratsi",
            slevaZamestnavatele.getPracovniDobaKratsi(), 4, 2);
      addNewElementNBlank(rozpad, "duvodUplatneni",
            slevaZamestnavatele.getDuvodUplatneni());
   }

   // ========== form:trvani ==========

   private void fillTrvani(final Element trvaniElem,
         final JmhzTrvani trvani) {
      // pojisteniOd comes before pojisteniDo.
      addNewElementNBlank(trvaniElem, "pojisteniOd",
            trvani.getPojisteniOd());
      addNewElementNBlank(trvaniElem, "pojisteniDo",
            trvani.getPojisteniDo());
   }

   // ========== form:vymerovaciZaklad ==========

   private void fillVymerovaciZaklad(
         final Element vymerovaciZakladElem,
         final JmhzVymerovaciZaklad vymerovaciZaklad) {
      // Two amounts, both with the flag true.
      addNewElementNBlank(vymerovaciZakladElem,
            "castkaOdvodPojistneho",
            vymerovaciZaklad.getCastkaOdvodPojistneho(), true);
      addNewElementNBlank(vymerovaciZakladElem,
            "prijemNepojistenaCinnost",
            vymerovaciZaklad.getPrijemNepojistenaCinnost(), true);
   }

   // ========== form:vymerovaciZakladParagraf5 ==========

   private void fillVymerovaciZakladParagraf5(
         final Element vymerovaciZakladP5Elem,
         final JmhzVymerovaciZakladParagraf5 vymerovaciZakladP5) {
      // pismenoA to pismenoC in order, each with the flag true.
      addNewElementNBlank(vymerovaciZakladP5Elem, "pismenoA",
            vymerovaciZakladP5.getPismenoA(), true);
      addNewElementNBlank(vymerovaciZakladP5Elem, "pismenoB",
            vymerovaciZakladP5.getPismenoB(), true);
      addNewElementNBlank(vymerovaciZakladP5Elem, "pismenoC",
            vymerovaciZakladP5.getPismenoC(), true);
   }

   // ========== form:vykonavanaPozice ==========

   private void fillVykonavanaPozice(
         final Element vykonavanaPoziceElem,
         final JmhzVykonavanaPozice vykonavanaPozice) {

      // mistoVykonuPrace
      final Element mistoVykonuPraceElem = addNewElement(
            vykonavanaPoziceElem, "mistoVykonuPrace");
      // mistoVykonuPrace is created in every case, and its three string fields are trimmed.
      addNewElementNBlank(mistoVykonuPraceElem, "obec",
            WSStringUtils.trim(vykonavanaPozice.getMistoObec()));
      addNewElementNBlank(mistoVykonuPraceElem, "kodObce",
            WSStringUtils.trim(vykonavanaPozice.getMistoKodObce()));
      addNewElementNBlank(mistoVykonuPraceElem, "kodStatu",
            WSStringUtils.trim(vykonavanaPozice.getMistoKodStatu()));

      // uplatnujiPrispevekApz
      addNewElementNBlank(vykonavanaPoziceElem, "uplatnujiPrispevekApz",
            vykonavanaPozice.getUplatnujiPrispevekApz());

      // nastrojApzKod
      addNewElementNBlank(vykonavanaPoziceElem, "nastrojApzKod",
            vykonavanaPozice.getNastrojApzKod());

      // funkcniPozitky
      addNewElementNBlank(vykonavanaPoziceElem, "funkcniPozitky",
            vykonavanaPozice.getFunkcniPozitky());

      // docasnePrideleniEvidovano
      addNewElementNBlank(vykonavanaPoziceElem, "docasnePrideleniEvidovano",
            vykonavanaPozice.getDocasnePrideleniEvidovano());

      // docasnePrideleni (optional)
      if (vykonavanaPozice.getDocasnePrideleni() != null) {
         final Element docasnePrideleniElem = addNewElement(
               vykonavanaPoziceElem, "docasnePrideleni");
         fillDocasnePrideleni(docasnePrideleniElem,
               vykonavanaPozice.getDocasnePrideleni());
      }

      // fondPracovniDoby
      final Element fondPracovniDobyElem = addNewElement(
            vykonavanaPoziceElem, "fondPracovniDoby");
      // The fund values use 7 total digits; stanovenyFond and sjednanyFond keep 3 fraction digits,
      // stanovenaTydenniDoba 2.
      addNewElementNBlank(fondPracovniDobyElem, "stanovenyFond",
            vykonavanaPozice.getFondStanovenyFond(), 7, 3);
      addNewElementNBlank(fondPracovniDobyElem, "sjednanyFond",
            vykonavanaPozice.getFondSjednanyFond(), 7, 3);
      addNewElementNBlank(fondPracovniDobyElem, "stanovenaTydenniDoba",
            vykonavanaPozice.getFondStanovenaTydenniDoba(), 7, 2);
   }

   // ========== form:prubehZamestnani ==========

   private void fillPrubehZamestnani(
         final Element prubehZamestnaniElem,
         final JmhzPrubehZamestnaniBezPriznaku prubehZamestnani) {

      // odpracovaneDny
      final Element odpracovaneDnyElem = addNewElement(
            prubehZamestnaniElem, "odpracovaneDny");
      // odpracovaneDny is created in every case with its two counts.
      addNewElementNBlank(odpracovaneDnyElem, "dnyEvidencniStav",
            prubehZamestnani.getDnyEvidencniStav());
      addNewElementNBlank(odpracovaneDnyElem, "dnyOdpracovanePocet",
            prubehZamestnani.getDnyOdpracovanePocet());

      // odpracovaneHodiny (optional)
      if (prubehZamestnani.getOdpracovaneHodiny() != null) {
         // odpracovaneHodiny and neodpracovaneHodiny follow in this order, each only for a
         // non-null object.
         final Element odpracovaneHodinyElem = addNewElement(
               prubehZamestnaniElem, "odpracovaneHodiny");
         fillOdpracovaneHodiny(odpracovaneHodinyElem,
               prubehZamestnani.getOdpracovaneHodiny());
      }

      // neodpracovaneHodiny (optional)
      if (prubehZamestnani.getNeodpracovaneHodiny() != null) {
         final Element neodpracovaneHodinyElem = addNewElement(
               prubehZamestnaniElem, "neodpracovaneHodiny");
         fillNeodpracovaneHodiny(neodpracovaneHodinyElem,
               prubehZamestnani.getNeodpracovaneHodiny());
      }

      // prekazkyVPraci (optional)
      if (!WSMath.isZeroOrNull(prubehZamestnani.getPrekazkaZamestnanec())
            || !WSMath.isZeroOrNull(prubehZamestnani.getPrekazkaZamestnavatel())) {
         // The prekazkyVPraci wrapper needs at least one non-zero value; each child then goes
         // through addNewElementNZero, so e.g. 4.5 and 0 give only prekazkaZamestnanec.
         final Element prekazkyVPraciElem = addNewElement(
               prubehZamestnaniElem, "prekazkyVPraci");
         addNewElementNZero(prekazkyVPraciElem, "prekazkaZamestnanec",
               prubehZamestnani.getPrekazkaZamestnanec(), 8, 3);
         addNewElementNZero(prekazkyVPraciElem, "prekazkaZamestnavatel",
               prubehZamestnani.getPrekazkaZamestnavatel(), 8, 3);
      }
   }

   private void fillNeodpracovaneHodiny(
         final Element neodpracovaneHodinyElem,
         final JmhzNeodpracovaneHodiny neodpracovaneHodiny) {

      // hodinyNeodpracCelkem with totalDigits=8, fractionDigits=3
      addNewElementNBlank(neodpracovaneHodinyElem,
            "hodinyNeodpracCelkem",
            neodpracovaneHodiny.getHodinyNeodpracCelkem(), 8, 3);

      // If the total of unworked hours is zero, skip the breakdown fields
      if (neodpracovaneHodiny.getHodinyNeodpracCelkem() != null
            && neodpracovaneHodiny.getHodinyNeodpracCelkem()
                   .compareTo(BigDecimal.ZERO) != 0) {
         // Reached only for a non-null total that compareTo finds non-zero, so 0 and 0.000 both
         // skip it (BigDecimal.equals would treat them as different). A zero total hides the
         // breakdown even when a component is non-zero.
         addNewElementNZero(neodpracovaneHodinyElem,
               "hodinyNeodpracNahrada",
               neodpracovaneHodiny.getHodinyNeodpracNahrada(), 8, 3);
         addNewElementNZero(neodpracovaneHodinyElem,
               "hodinyNeodpracBezNahrady",
               neodpracovaneHodiny.getHodinyNeodpracBezNahrady(), 8, 3);
         addNewElementNZero(neodpracovaneHodinyElem,
               "hodinyNeodpracNeschop",
               neodpracovaneHodiny.getHodinyNeodpracNeschop(), 8, 3);
         addNewElementNZero(neodpracovaneHodinyElem,
               "hodinyNeodpracDovol",
               neodpracovaneHodiny.getHodinyNeodpracDovol(), 8, 3);
         addNewElementNZero(neodpracovaneHodinyElem,
               "hodinyNeodpracOcr",
               neodpracovaneHodiny.getHodinyNeodpracOcr(), 8, 3);
      }
   }

   // ========== form:prijem ==========

   private void fillPrijem(final Element prijemElem,
         final JmhzPrijem prijem) {

      // dan (optional - zakladDane)
      if (prijem.getZakladDane() != null) {
         // The dan wrapper exists only with zakladDane; with both values null, prijem stays an
         // empty element, because every caller creates it unconditionally.
         final Element danElem = addNewElement(prijemElem, "dan");
         addNewElementNBlank(danElem, "zakladDane",
               prijem.getZakladDane(), true);
      }

      // specifickaSkutecnost (optional - vyplatniTermin)
      if (prijem.getVyplatniTermin() != null) {
         // specifickaSkutecnost here holds only vyplatniTermin.
         final Element specifickaSkutecnostElem = addNewElement(
               prijemElem, "specifickaSkutecnost");
         addNewElementNBlank(specifickaSkutecnostElem, "vyplatniTermin",
               prijem.getVyplatniTermin());
      }
   }

   // ========== form:odpracovaneHodiny ==========

   private void fillOdpracovaneHodiny(
         final Element odpracovaneHodinyElem,
         final JmhzOdpracovaneHodiny odpracovaneHodiny) {

      // pocet - 8 digits, 3 decimals
      addNewElementNBlank(odpracovaneHodinyElem, "pocet",
            odpracovaneHodiny.getPocet(), 8, 3);

      // rozpad (optional)
      final boolean hasRozpadData =
            (odpracovaneHodiny.getPrescas() != null
                  && odpracovaneHodiny.getPrescas().compareTo(
                         BigDecimal.ZERO) != 0)
                  || (odpracovaneHodiny.getHornictviSmenyUran() != null
                         && odpracovaneHodiny.getHornictviSmenyUran().intValue() > 0)
                  || (odpracovaneHodiny.getHornictviSmenyOstatni() != null
                         && odpracovaneHodiny.getHornictviSmenyOstatni().intValue() > 0)
                  || odpracovaneHodiny.getHornictviExpoziceNpeDosazeniDatum() != null
                  || (odpracovaneHodiny.getRizikoHodinyOdpracovanePocet() != null
                         && odpracovaneHodiny.getRizikoHodinyOdpracovanePocet()
                                .compareTo(BigDecimal.ZERO) != 0)
                  || (odpracovaneHodiny.getRizikoKategorizaceRizika() != null
                         && !odpracovaneHodiny.getRizikoKategorizaceRizika().isEmpty());

      // hasRozpadData is the OR of the prescas test and the conditions recomputed below as
      // hasMiningData and hasRiskData, so rozpad exists exactly when prescas is non-zero or
      // hornictvi or riziko will be written; shift counts matter only when greater than zero.
      if (hasRozpadData) {
         // prescas is handed to addNewElementNBlank even when it is zero or null, e.g. when only
         // risk hours made hasRozpadData true.
         final Element rozpadElem = addNewElement(odpracovaneHodinyElem,
               "rozpad");

         // Order: prescas, hornictvi, riziko
         // prescas: 8 digits, 3 decimals
         addNewElementNBlank(rozpadElem, "prescas",
               odpracovaneHodiny.getPrescas(), 8, 3);

         // hornictvi (optional - when mining shift data present)
         // Order within hornictvi: smenyUran, smenyOstatni, expoziceNpeDosazeniDatum
         final boolean hasMiningData =
               (odpracovaneHodiny.getHornictviSmenyUran() != null
                     && odpracovaneHodiny.getHornictviSmenyUran().intValue() > 0)
                     || (odpracovaneHodiny.getHornictviSmenyOstatni() != null
                           && odpracovaneHodiny.getHornictviSmenyOstatni().intValue() > 0)
                     || odpracovaneHodiny.getHornictviExpoziceNpeDosazeniDatum() != null;
         // hornictvi appears for a positive uranium or other shift count or a non-null exposure
         // date; all three children are then passed on, even the null or zero ones.
         if (hasMiningData) {
            final Element hornictviElem = addNewElement(rozpadElem,
                  "hornictvi");
            addNewElementNBlank(hornictviElem, "smenyUran",
                  odpracovaneHodiny.getHornictviSmenyUran());
            addNewElementNBlank(hornictviElem, "smenyOstatni",
                  odpracovaneHodiny.getHornictviSmenyOstatni());
            addNewElementNBlank(hornictviElem, "expoziceNpeDosazeniDatum",
                  odpracovaneHodiny.getHornictviExpoziceNpeDosazeniDatum());
         }

         // riziko (optional - when workplace risk hours present)
         // Order within riziko: hodinyOdpracovanePocet, kategorizaceRizika
         final boolean hasRiskData =
               (odpracovaneHodiny.getRizikoHodinyOdpracovanePocet() != null
                     && odpracovaneHodiny.getRizikoHodinyOdpracovanePocet()
                            .compareTo(BigDecimal.ZERO) != 0)
                     || (odpracovaneHodiny.getRizikoKategorizaceRizika() != null
                            && !odpracovaneHodiny.getRizikoKategorizaceRizika()
                                   .isEmpty());
         // riziko appears for non-zero risk hours or a non-empty category list.
         if (hasRiskData) {
            final Element rizikoElem = addNewElement(rozpadElem, "riziko");
            addNewElementNBlank(rizikoElem, "hodinyOdpracovanePocet",
                  odpracovaneHodiny.getRizikoHodinyOdpracovanePocet(),
                  8, 3);
            if (odpracovaneHodiny.getRizikoKategorizaceRizika() != null
                  && !odpracovaneHodiny.getRizikoKategorizaceRizika()
                         .isEmpty()) {
               for (final String kategorizace :
                     odpracovaneHodiny.getRizikoKategorizaceRizika()) {
                  // One kategorizaceRizika element per list entry, each trimmed, appended after
                  // hodinyOdpracovanePocet.
                  addNewElement(rizikoElem, "kategorizaceRizika",
                        WSStringUtils.trim(kategorizace));
               }
            }
         }
      }
   }

   // ========== form:mzda ==========

   private void fillMzda(final Element mzdaElem,
         final JmhzMzdaBezPriznaku mzda) {

      // mzdaZuctovana
      addNewElementNBlank(mzdaElem, "mzdaZuctovana",
            mzda.getMzdaZuctovana());

      // mzdaRozpad (optional)
      if (mzda.getMzdaRozpad() != null) {
         // mzdaZuctovana comes first, then the optional mzdaRozpad, nahrady, odmeny and vydelek,
         // each only when its value is non-null.
         final Element mzdaRozpadElem = addNewElement(mzdaElem,
               "mzdaRozpad");
         fillMzdaRozpad(mzdaRozpadElem, mzda.getMzdaRozpad());
      }

      // nahrady (optional)
      if (mzda.getNahrady() != null) {
         final Element nahradyElem = addNewElement(mzdaElem, "nahrady");
         fillNahrady(nahradyElem, mzda.getNahrady());
      }

      // odmeny (optional - pohotovost)
      if (mzda.getOdmenyPohotovost() != null) {
         final Element odmenyElem = addNewElement(mzdaElem, "odmeny");
         addNewElementNBlank(odmenyElem, "pohotovost",
               mzda.getOdmenyPohotovost());
      }

      // vydelek (optional - vydelekPrumernyHod)
      if (mzda.getVydelekPrumernyHod() != null) {
         // vydelekPrumernyHod uses 11 total and 3 fraction digits.
         final Element vydelekElem = addNewElement(mzdaElem, "vydelek");
         addNewElementNBlank(vydelekElem, "vydelekPrumernyHod",
               mzda.getVydelekPrumernyHod(), 11, 3);
      }
   }

   /**
    * tarif and the two bonus amounts are written first, followed by the optional priplatky block.
    */
   private void fillMzdaRozpad(final Element mzdaRozpadElem,
         final JmhzMzdaRozpad mzdaRozpad) {
      addNewElementNBlank(mzdaRozpadElem, "tarif",
            mzdaRozpad.getTarif());
      addNewElementNBlank(mzdaRozpadElem, "odmenyPravidelne",
            mzdaRozpad.getOdmenyPravidelne());
      addNewElementNBlank(mzdaRozpadElem, "odmenyNepravidelne",
            mzdaRozpad.getOdmenyNepravidelne());

      // priplatky (optional - omit entirely when all zero)
      if (mzdaRozpad.getPriplatky() != null
            && !isAllZero(mzdaRozpad.getPriplatky())) {
         // priplatky is left out when it is missing or when isAllZero holds.
         final Element priplatkyElem = addNewElement(mzdaRozpadElem,
               "priplatky");
         fillPriplatky(priplatkyElem, mzdaRozpad.getPriplatky());
      }
   }

   private void fillDocasnePrideleni(
         final Element docasnePrideleniElem,
         final JmhzDocasnePrideleni docasnePrideleni) {

      if (docasnePrideleni.getUzivatele() != null
            && !docasnePrideleni.getUzivatele().isEmpty()) {
         for (final JmhzDocasnePrideleni.Uzivatel uzivatel :
               docasnePrideleni.getUzivatele()) {
            // One uzivatel per entry; a null or empty list leaves docasnePrideleni as an empty
            // element, since the caller has already created it.
            final Element uzivatelElem = addNewElement(
                  docasnePrideleniElem, "uzivatel");
            fillUzivatel(uzivatelElem, uzivatel);
         }
      }
   }

   private void fillUzivatel(final Element uzivatelElem,
         final JmhzDocasnePrideleni.Uzivatel uzivatel) {

      // ico and rodneCislo are trimmed and written first.
      addNewElementNBlank(uzivatelElem, "ico",
            WSStringUtils.trim(uzivatel.getIco()));
      addNewElementNBlank(uzivatelElem, "rodneCislo",
            WSStringUtils.trim(uzivatel.getRodneCislo()));

      // zahranicniOsoba (only for foreign persons)
      if (uzivatel.getZahranicniOsobaKodStatu() != null
            || uzivatel.getZahranicniOsobaIdentifikace() != null
            || uzivatel.getZahranicniOsobaNazev() != null) {
         // zahranicniOsoba is created when any of its three values is non-null; the null ones are
         // still passed on.
         final Element zahranicniOsobaElem = addNewElement(
               uzivatelElem, "zahranicniOsoba");
         addNewElementNBlank(zahranicniOsobaElem, "kodStatu",
               uzivatel.getZahranicniOsobaKodStatu());
         addNewElementNBlank(zahranicniOsobaElem, "identifikace",
               WSStringUtils.trim(
                     uzivatel.getZahranicniOsobaIdentifikace()));
         addNewElementNBlank(zahranicniOsobaElem, "nazev",
               WSStringUtils.trim(uzivatel.getZahranicniOsobaNazev()));
      }
   }

   // ========== Shared sub-elements ==========

   private void fillPriplatky(final Element priplatkyElem,
         final JmhzPriplatky priplatky) {

      // celkem and prescas go through addNewElementNBlank; nocni, sobotaNedele and svatek go
      // through addNewElementNZero.
      addNewElementNBlank(priplatkyElem, "celkem",
            priplatky.getCelkem());
      addNewElementNBlank(priplatkyElem, "prescas",
            priplatky.getPrescas());

      // Omitted when zero
      addNewElementNZero(priplatkyElem, "nocni",
            priplatky.getNocni());
      addNewElementNZero(priplatkyElem, "sobotaNedele",
            priplatky.getSobotaNedele());
      addNewElementNZero(priplatkyElem, "svatek",
            priplatky.getSvatek());
   }

   private boolean isAllZero(final JmhzPriplatky priplatky) {
      // getCelkem, getNocni, getSobotaNedele and getSvatek are dereferenced, so they must be
      // non-null here; prescas counts as zero only when it is null. E.g. all four at 0 with
      // prescas null gives true, but prescas 0 gives false and priplatky is written.
      return priplatky.getCelkem().intValue() == 0
            && priplatky.getPrescas() == null
            && priplatky.getNocni().intValue() == 0
            && priplatky.getSobotaNedele().intValue() == 0
            && priplatky.getSvatek().intValue() == 0;
   }

   private void fillNahrady(final Element nahradyElem,
         final JmhzNahrady nahrady) {
      // Six amounts in a fixed order, ending with docasnaNeschopnost.
      addNewElementNBlank(nahradyElem, "mzdyZuctovane",
            nahrady.getMzdyZuctovane());
      addNewElementNBlank(nahradyElem, "dovolena",
            nahrady.getDovolena());
      addNewElementNBlank(nahradyElem, "svatky",
            nahrady.getSvatky());
      addNewElementNBlank(nahradyElem, "prekazkyZamestnavatel",
            nahrady.getPrekazkyZamestnavatel());
      addNewElementNBlank(nahradyElem, "prekazkyZamestnanec",
            nahrady.getPrekazkyZamestnanec());
      addNewElementNBlank(nahradyElem, "docasnaNeschopnost",
            nahrady.getDocasnaNeschopnost());
   }

   private void fillPrijmy(final Element prijmyElem,
         final JmhzPrijmy prijmy) {
      // Two totals with the flag true, then the optional odmenyNerezident value and the
      // contribution block.
      addNewElementNBlank(prijmyElem, "zuctovanoCelkem",
            prijmy.getZuctovanoCelkem(), true);
      addNewElementNBlank(prijmyElem, "osvobozenoCelkem",
            prijmy.getOsvobozenoCelkem(), true);

      // odmenyNerezident (whole number)
      if (prijmy.getOdmenyNerezident() != null) {
         // Written through the addNewElement overload taking an int, and only when the value is
         // present.
         addNewElement(prijmyElem, "odmenyNerezident",
               prijmy.getOdmenyNerezident().intValue());
      }

      if (prijmy.getPrispevekZamestnavatele() != null) {
         final Element prispevekElem = addNewElement(prijmyElem,
               "prispevekZamestnavatele");
         fillPrispevekZamestnavatele(prispevekElem,
               prijmy.getPrispevekZamestnavatele());
      }
   }

   private void fillZalohaNaDan(final Element zalohaNaDanElem,
         final JmhzZalohaNaDan zalohaNaDan) {
      // Four amounts in a fixed order, all with the flag true.
      addNewElementNBlank(zalohaNaDanElem, "zakladDane",
            zalohaNaDan.getZakladDane(), true);
      addNewElementNBlank(zalohaNaDanElem, "vypoctenaZaloha",
            zalohaNaDan.getVypoctenaZaloha(), true);
      addNewElementNBlank(zalohaNaDanElem, "danZalohaPoSleve",
            zalohaNaDan.getDanZalohaPoSleve(), true);
      addNewElementNBlank(zalohaNaDanElem, "danBonus",
            zalohaNaDan.getDanBonus(), true);
   }

   private void fillZvlastniSazbaDane(final Element zvlastniSazbaDaneElem,
         final JmhzZvlastniSazbaDane zvlastniSazbaDane) {
      // zakladDane and srazenaDan are handed over in every case; the two nonresident amounts only
      // when non-null.
      addNewElementNBlank(zvlastniSazbaDaneElem, "zakladDane",
            zvlastniSazbaDane.getZakladDane(), true);
      addNewElementNBlank(zvlastniSazbaDaneElem, "srazenaDan",
            zvlastniSazbaDane.getSrazenaDan(), true);
      if (zvlastniSazbaDane.getOdmenaNerezident() != null) {
         addNewElementNBlank(zvlastniSazbaDaneElem, "odmenaNerezident",
               zvlastniSazbaDane.getOdmenaNerezident(), true);
      }
      if (zvlastniSazbaDane.getSrazenaDanNerezident() != null) {
         addNewElementNBlank(zvlastniSazbaDaneElem, "srazenaDanNerezident",
               zvlastniSazbaDane.getSrazenaDanNerezident(), true);
      }
   }

   private void fillRocniUhrny(final Element rocniUhrnyElem,
         final JmhzRocniUhrny rocniUhrny) {

      // Whole-number amounts
      addNewElementNBlank(rocniUhrnyElem, "prijemSrazkDanZvlSazba",
            rocniUhrny.getPrijemSrazkDanZvlSazba(), true);
      addNewElementNBlank(rocniUhrnyElem, "danSrazenaZvlSazba",
            rocniUhrny.getDanSrazenaZvlSazba(), true);
      addNewElementNBlank(rocniUhrnyElem, "prijemZdanitelnyCelkem",
            rocniUhrny.getPrijemZdanitelnyCelkem(), true);
      addNewElementNBlank(rocniUhrnyElem, "prijemZdanitelnyDoplatek",
            rocniUhrny.getPrijemZdanitelnyDoplatek(), true);
      addNewElementNBlank(rocniUhrnyElem, "zalohaPrijmy",
            rocniUhrny.getZalohaPrijmy(), true);
      addNewElementNBlank(rocniUhrnyElem, "zalohaDoplatky",
            rocniUhrny.getZalohaDoplatky(), true);

      // rocni zuctovani flags
      addNewElementNBlank(rocniUhrnyElem, "rocniZuctovaniZadost",
            rocniUhrny.getRocniZuctovaniZadost());
      // The two flags follow the six amounts; the result block after them is created lazily and
      // removed again if fillVysledekRocnihoZuctovani appends no child, and the cast selects the
      // BiConsumerE overload so the filler receives the new element.
      addNewElementNBlank(rocniUhrnyElem, "rocniZuctovaniProvedeno",
            rocniUhrny.getRocniZuctovaniProvedeno());

      // vysledekRocnihoZuctovani (optional)
      ensureParentAndFill(null,
            () -> addNewElement(rocniUhrnyElem, "vysledekRocnihoZuctovani"),
            rocniUhrny.getVysledekRocnihoZuctovani(),
            (BiConsumerE<Element, JmhzRocniUhrny.VysledekRocnihoZuctovani>)
                  this::fillVysledekRocnihoZuctovani);
   }

   private void fillMzdaCista(final Element mzdaCistaElem,
         final JmhzMzdaCista mzdaCista) {
      addNewElementNBlank(mzdaCistaElem, "mzdaCista",
            mzdaCista.getMzdaCista());
      addNewElementNBlank(mzdaCistaElem, "srazkyZeMzdyEvidovany",
            mzdaCista.getSrazkyZeMzdyEvidovany());

      // vydelekOZP is skipped when mzdaOzpUhradaDatum is null, even if the cash or deduction
      // amounts are set.
      if (mzdaCista.getVydelekOZP() != null
            && mzdaCista.getVydelekOZP().getMzdaOzpUhradaDatum() != null) {
         final Element vydelekElem = addNewElement(mzdaCistaElem,
               "vydelekOZP");
         fillVydelekOsobOZP(vydelekElem, mzdaCista.getVydelekOZP());
      }
      if (mzdaCista.getSrazky() != null) {
         final Element srazkyElem = addNewElement(mzdaCistaElem,
               "srazky");
         fillSrazky(srazkyElem, mzdaCista.getSrazky());
      }
   }

   private void fillPrispevekZamestnavatele(
         final Element prispevekElem,
         final JmhzPrispevekZamestnavatele prispevek) {
      // Seven amounts in a fixed order, each with the flag true.
      addNewElementNBlank(prispevekElem, "prispevekZelSporeniOsvob",
            prispevek.getPrispevekZelSporeniOsvob(), true);
      addNewElementNBlank(prispevekElem, "prispevekZelPojDlPece",
            prispevek.getPrispevekZelPojDlPece(), true);
      addNewElementNBlank(prispevekElem, "prispevekPenzPripoj",
            prispevek.getPrispevekPenzPripoj(), true);
      addNewElementNBlank(prispevekElem, "prispevekDoplnPenzPripoj",
            prispevek.getPrispevekDoplnPenzPripoj(), true);
      addNewElementNBlank(prispevekElem, "prispevekPenzPoj",
            prispevek.getPrispevekPenzPoj(), true);
      addNewElementNBlank(prispevekElem, "prispevekZivotPoj",
            prispevek.getPrispevekZivotPoj(), true);
      addNewElementNBlank(prispevekElem, "prispevekDip",
            prispevek.getPrispevekDip(), true);
   }

   private void fillVydelekOsobOZP(final Element vydelekElem,
         final JmhzVydelekOsobOZP vydelek) {
      // Date, cash and deduction, in that order.
      addNewElementNBlank(vydelekElem, "mzdaOzpUhradaDatum",
            vydelek.getMzdaOzpUhradaDatum());
      addNewElementNBlank(vydelekElem, "mzdaOzpHotovost",
            vydelek.getMzdaOzpHotovost());
      addNewElementNBlank(vydelekElem, "mzdaOzpSrazka",
            vydelek.getMzdaOzpSrazka());
   }

   private void fillSrazky(final Element srazkyElem,
         final JmhzSrazky srazky) {
      // Four amounts, each with the flag true.
      addNewElementNBlank(srazkyElem, "srazkaPlneniZel",
            srazky.getSrazkaPlneniZel(), true);
      addNewElementNBlank(srazkyElem, "srazkaSkodaZec",
            srazky.getSrazkaSkodaZec(), true);
      addNewElementNBlank(srazkyElem, "srazkaStrava",
            srazky.getSrazkaStrava(), true);
      addNewElementNBlank(srazkyElem, "srazkaZavazkyZec",
            srazky.getSrazkaZavazkyZec(), true);
   }

   private void fillVysledekRocnihoZuctovani(
         final Element vysledekElem,
         final JmhzRocniUhrny.VysledekRocnihoZuctovani vysledek) {

      // Whole-number amounts
      addNewElementNBlank(vysledekElem, "preplatekRok",
            vysledek.getPreplatekRok(), true);
      addNewElementNBlank(vysledekElem, "danPreplatekRok",
            vysledek.getDanPreplatekRok(), true);
      addNewElementNBlank(vysledekElem, "danBonusPreplatekRok",
            vysledek.getDanBonusPreplatekRok(), true);
      addNewElementNBlank(vysledekElem, "uplatnenaSlevaNaPartnera",
            vysledek.getUplatnenaSlevaNaPartnera());

      // slevaNaPartnera (repeating)
      if (vysledek.getSlevaNaPartnera() != null
            && !vysledek.getSlevaNaPartnera().isEmpty()) {
         // Partners are written as repeated slevaNaPartnera elements directly under the result,
         // with no list wrapper, between the two flags.
         for (final JmhzRocniUhrny.PartnerData partner :
               vysledek.getSlevaNaPartnera()) {
            final Element partnerElem = addNewElement(vysledekElem,
                  "slevaNaPartnera");
            fillPartnerData(partnerElem, partner);
         }
      }

      addNewElementNBlank(vysledekElem, "uplatnenoZvyhodneniNaDeti",
            vysledek.getUplatnenoZvyhodneniNaDeti());
      addNewElementNBlank(vysledekElem, "zvyhodneniNaDetiVyzivujeJinaOsoba",
            vysledek.getZvyhodneniNaDetiVyzivujeJinaOsoba());

      // zvyhodneniNaDetiJineOsoby (optional, repeating)
      if (vysledek.getZvyhodneniNaDetiJineOsoby() != null
            && !vysledek.getZvyhodneniNaDetiJineOsoby().isEmpty()) {
         // Likewise one zvyhodneniNaDetiJineOsoby element per person and, further below, one
         // zvyhodneniNaDetiVyzivovaneDeti per child, again without wrappers.
         for (final JmhzRocniUhrny.JinaOsobaRok jinaOsoba :
               vysledek.getZvyhodneniNaDetiJineOsoby()) {
            final Element jinaOsobaElem = addNewElement(vysledekElem,
                  "zvyhodneniNaDetiJineOsoby");
            fillJinaOsobaRok(jinaOsobaElem, jinaOsoba);
         }
      }

      // zvyhodneniNaDetiVyzivovaneDeti (optional, repeating)
      if (vysledek.getZvyhodneniNaDetiVyzivovaneDeti() != null
            && !vysledek.getZvyhodneniNaDetiVyzivovaneDeti().isEmpty()) {
         for (final JmhzRocniUhrny.VyzivovaneDiteRok dite :
               vysledek.getZvyhodneniNaDetiVyzivovaneDeti()) {
            final Element diteElem = addNewElement(vysledekElem,
                  "zvyhodneniNaDetiVyzivovaneDeti");
            fillVyzivovaneDiteRok(diteElem, dite);
         }
      }
   }

   private void fillPartnerData(final Element partnerElem,
         final JmhzRocniUhrny.PartnerData partner) {

      // partnerUdaje
      if (partner.getPartnerUdaje() != null) {
         // partnerUdaje is optional; children follow as repeated deti elements, each a full person
         // block from fillOsoba.
         final Element partnerUdajeElem = addNewElement(partnerElem,
               "partnerUdaje");
         fillOsoba(partnerUdajeElem, partner.getPartnerUdaje());
      }

      // deti (optional, repeating)
      if (partner.getDeti() != null && !partner.getDeti().isEmpty()) {
         for (final JmhzOsoba dite : partner.getDeti()) {
            final Element diteElem = addNewElement(partnerElem, "deti");
            fillOsoba(diteElem, dite);
         }
      }

      addNewElementNBlank(partnerElem, "prukazZtpp",
            partner.getPrukazZtpp());
      addNewElementNBlank(partnerElem, "slevaPocetMesicu",
            partner.getSlevaPocetMesicu());
      addNewElementNBlank(partnerElem, "slevaPocetMesicuZtpp",
            partner.getSlevaPocetMesicuZtpp());
   }

   private void fillJinaOsobaRok(final Element jinaOsobaElem,
         final JmhzRocniUhrny.JinaOsobaRok jinaOsoba) {

      // osoba is optional; mesiceVyzivovani is handed over in every case.
      if (jinaOsoba.getOsoba() != null) {
         final Element osobaElem = addNewElement(jinaOsobaElem, "osoba");
         fillOsoba(osobaElem, jinaOsoba.getOsoba());
      }
      addNewElementNBlank(jinaOsobaElem, "mesiceVyzivovani",
            jinaOsoba.getMesiceVyzivovani());
   }

   private void fillVyzivovaneDiteRok(final Element diteElem,
         final JmhzRocniUhrny.VyzivovaneDiteRok dite) {

      // Same layout as fillVyzivovaneDite, used for the annual result.
      if (dite.getDite() != null) {
         final Element diteUdajeElem = addNewElement(diteElem, "dite");
         fillOsoba(diteUdajeElem, dite.getDite());
      }
      addNewElementNBlank(diteElem, "prukazZtpp",
            dite.getPrukazZtpp());
      addNewElementNBlank(diteElem, "poradi",
            dite.getPoradi());
   }

   // ========== Lazy parent creation helpers ==========

   /**
    * Ensures a parent element exists, then adds a BigDecimal child element.
    */
   protected Element ensureParentAndAdd(Element current,
         Supplier<Element> supplier, String tag, BigDecimal val) {
      // Delegates with bdAsWhole false.
      return ensureParentAndAdd(current, supplier, tag, val, false);
   }

   /**
    * Ensures a parent element exists, then adds a BigDecimal child element.
    */
   protected Element ensureParentAndAdd(Element current,
         Supplier<Element> supplier, String tag,
         BigDecimal val, boolean bdAsWhole) {
      // A null value neither creates the parent nor changes what the caller holds, so a chain of
      // calls whose values are all null returns the initial null.
      if (val == null) {
         return current;
      }
      // Callers feed the returned element back in, so the supplier runs only for the first
      // non-null value; passing a fresh null on each call would create a separate wrapper per
      // value.
      Element parent = current != null ? current : supplier.get();
      addNewElementNBlank(parent, tag, val, bdAsWhole);
      return parent;
   }

   /**
    * Ensures a parent element exists, then adds a BigDecimal child element
    * with formatting hints.
    */
   protected Element ensureParentAndAdd(Element current,
         Supplier<Element> supplier, String tag,
         BigDecimal val, int totalDigits, int fractionDigits) {
      // Same contract as the overload above, with digit counts in place of the flag.
      if (val == null) {
         return current;
      }
      Element parent = current != null ? current : supplier.get();
      addNewElementNBlank(parent, tag, val, totalDigits, fractionDigits);
      return parent;
   }

   /**
    * Ensures a parent element exists, then adds a String child element.
    */
   protected Element ensureParentAndAdd(Element current,
         Supplier<Element> supplier, String tag, String val) {
      // Blank strings count as missing, e.g. "  " creates no parent and returns current.
      if (val == null || val.isBlank()) {
         return current;
      }
      Element parent = current != null ? current : supplier.get();
      addNewElementNBlank(parent, tag, val);
      return parent;
   }

   /**
    * Two-argument consumer used to fill a created parent element.
    *
    * @param <T> the type of the first argument
    * @param <U> the type of the second argument
    */
   @FunctionalInterface
   private interface BiConsumerE<T, U> {
      /**
       * Unlike Consumer, it receives both the created parent and the value, so the filler can
       * append into the parent; the two-parameter form lets a two-argument lambda select the
       * matching ensureParentAndFill overload.
       */
      void accept(T t, U u);
   }

   /**
    * Ensures a parent element exists, then fills it with a complex object;
    * the parent is removed again when it ends up without child elements.
    */
   protected <T> Element ensureParentAndFill(Element current,
         Supplier<Element> supplier, T obj,
         Consumer<T> filler) {
      // With obj null nothing is created and current is returned unchanged.
      if (obj == null) {
         return current;
      }
      Element parent = current != null ? current : supplier.get();
      // The filler receives only obj, so anything appended to the parent must reach it another
      // way; the emptiness check below looks only at parent.
      filler.accept(obj);
      // A parent without an element child, ignoring text, is detached from its own parent and
      // current is returned, so with current null the caller keeps null and a later lazy call can
      // create it anew.
      if (!hasAnyElementChild(parent)) {
         Node p = parent.getParentNode();
         if (p != null) {
            p.removeChild(parent);
         }
         return current;
      }
      return parent;
   }

   /**
    * Checks whether the given DOM element has at least one child
    * element node (not text or whitespace).
    */
   protected boolean hasAnyElementChild(Element e) {
      // Only direct children are examined; text, comments and other node types do not count.
      NodeList nl = e.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++) {
         Node n = nl.item(i);
         if (n.getNodeType() == Element.ELEMENT_NODE) {
            return true;
         }
      }
      return false;
   }

   /**
    * Ensures a parent element exists, then fills it with a complex object
    * using a filler that receives the parent element; the parent is removed
    * again when it ends up without child elements.
    */
   protected <T> Element ensureParentAndFill(Element current,
         Supplier<Element> supplier, T obj,
         BiConsumerE<Element, T> filler) {
      // Same contract as the Consumer version, except that the filler receives the parent.
      if (obj == null) {
         return current;
      }
      Element parent = current != null ? current : supplier.get();
      // The filler may itself use the lazy helpers under parent, as the zamestnavaniOzp lambda in
      // fillSouhrn does.
      filler.accept(parent, obj);
      // Empty after filling: for a freshly created parent this undoes the supplier call, e.g. a
      // rocniUhrny element to which fillRocniUhrny appended nothing is removed and null is
      // returned.
      if (!hasAnyElementChild(parent)) {
         Node p = parent.getParentNode();
         if (p != null) {
            p.removeChild(parent);
         }
         return current;
      }
      return parent;
   }
}

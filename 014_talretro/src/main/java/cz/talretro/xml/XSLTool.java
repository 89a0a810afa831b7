package cz.talretro.xml;

import cz.talretro.api.EvidenceType;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSUserErrorException;
import cz.talretro.stapler.export.XMLStreamReaderWrapperImpl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Nastroje a implemtnce XSLT.
 *
 */
public final class XSLTool {

    private static final Logger LOG = LoggerFactory.getLogger(XSLTool.class);

    /**
     * Per-thread, so parallel transformations on different threads never see each other's
     * arguments; every entry point that sets it removes it in a finally block.
     */
    private static final ThreadLocal<Map<String, String>> PARAMS = new ThreadLocal<Map<String, String>>();

    /** Konstantní text chyby při přístupu k externímu zdroji z XSLT. */
    static final String EXTERNAL_RESOURCE_DENIED = "Přístup k externímu zdroji z XSLT není povolen";

    /**
     * URIResolver, který odmítne všechny externí zdroje (document(), xsl:import,
     * xsl:include apod.) – volá se v okamžiku, kdy se z XSLT sáhne na cizí URI.
     */
    private static final URIResolver DENY_EXTERNAL_RESOURCES = (href, base) -> {
        throw new TransformerException(EXTERNAL_RESOURCE_DENIED + ": " + href);
    };

    private XSLTool() { }

    /**
     * Získej parametry pro transformaci XSLT.
     *
     * @param name jméno parametru
     * @return hodnota parametru
     */
    public static String getParams(String name) {
        // Outside a running transformation, or for an unknown name, the answer is an empty string,
        // never null.
        Map<String, String> pars = PARAMS.get();
        if (pars != null) {
            String res = pars.get(name);
            if (res == null) {
                res = "";
            }
            return res;
        }
        return "";
    }


    /**
     * Čistě technicko/textová transformace XML pomocí XSLT. Doména není řešena.
     *
     * @param xml vstupní XML
     * @param xslin vstupní XSLT
     * @param args parametry transformace
     * @return XML po transformaci
     * @throws IOException chyba vstupu/výstupu
     * @throws TransformerException chyba XSLT
     */
    public static InputStream convert(InputStream xml, InputStream xslin, Map<String, String> args) throws IOException, TransformerException {
        return convert(xml, xslin, args, false);
    }

    /**
     * Čistě technicko/textová transformace XML pomocí XSLT. Doména není řešena.
     *
     * <p>Při {@code uzivatelskeXslt = true} vyvolá každý přístup k externímu zdroji
     * ({@code document()}, {@code xsl:import}, {@code xsl:include} apod.)
     * {@link TransformerException}.</p>
     */
    private static InputStream convert(InputStream xml, InputStream xslin, Map<String, String> args,
            boolean uzivatelskeXslt) throws IOException, TransformerException {
        // po dobu transformace je kontextovym classloaderem classloader teto tridy
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        try {
            // TransformerFactory.newInstance looks up the implementation through the context class
            // loader, so it must point here while the factory is created; the previous loader is
            // put back in finally even when the transformation fails.
            Thread.currentThread().setContextClassLoader(XSLTool.class.getClassLoader());

            PARAMS.set(args);

            // Both the data and the stylesheet go through the same restricted parser, so neither
            // can pull in external entities or DTDs while being read.
            SAXSource sin = hardenedSource(xml);
            SAXSource xslt = hardenedSource(xslin);
            StreamResult result = new StreamResult();

            ByteArrayIfExceedFileOutputStream writer = new ByteArrayIfExceedFileOutputStream();
            result.setOutputStream(writer);

            TransformerFactory factory = TransformerFactory.newInstance();
            if (uzivatelskeXslt) {
                // The factory resolver covers xsl:import and xsl:include while the stylesheet is
                // compiled; the transformer one below covers document() during the run. Both are
                // needed to reject every external reference.
                factory.setURIResolver(DENY_EXTERNAL_RESOURCES);
            }
            Transformer transformer = factory.newTransformer(xslt);
            if (uzivatelskeXslt) {
                transformer.setURIResolver(DENY_EXTERNAL_RESOURCES);
            }
            MessageCapturingErrorListener listener = new MessageCapturingErrorListener();
            // Errors are rethrown at once; warnings only remember their text so it can be added to
            // the failure below.
            transformer.setErrorListener(listener);
            try {
                transformer.transform(sin, result);
            } catch (TransformerException e) {
                // doplni do chyby posledni zachycenou zpravu z XSLT
                throw listener.enrich(e);
            }
            return writer.getData();
        } finally {
            // Both streams are always closed here, on success or failure, so callers must not
            // reuse or close them again after the call.
            if (xml != null) {
                xml.close();
            }
            if (xslin != null) {
                xslin.close();
            }
            // Removing the map keeps arguments from staying attached to a pooled thread.
            PARAMS.remove();
            Thread.currentThread().setContextClassLoader(classLoader);
        }
    }

    /**
     * Sestav DOM dokument z (uživatelského) XSLT stylesheetu bezpečným parserem – ohraničeným
     * tak jako {@link #hardenedSource}.
     *
     * @param xslt XSLT stylesheet v UTF-8
     * @return DOM dokument stylesheetu
     * @throws TransformerException stylesheet není dobře formovaný/parsovatelný
     */
    static Document hardenedDom(byte[] xslt) throws TransformerException {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(XSLTool.class.getClassLoader());

            DOMResult dom = new DOMResult();
            // An identity transformer copies the parsed stylesheet unchanged; a DOMResult without
            // a node of its own receives a new Document, which makes the cast valid.
            TransformerFactory.newInstance()
                    .newTransformer()
                    .transform(hardenedSource(new ByteArrayInputStream(xslt)), dom);
            return (Document) dom.getNode();
        } finally {
            Thread.currentThread().setContextClassLoader(classLoader);
        }
    }

    /**
     * Parser setup for every transformation input: secure-processing limits on, external general
     * and parameter entities and external DTD loading off, XInclude off. Namespace awareness is
     * required so the xsl namespace of the stylesheet is recognised.
     */
    private static SAXSource hardenedSource(InputStream in) throws TransformerException {
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            spf.setXIncludeAware(false);

            spf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);

            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            XMLReader reader = spf.newSAXParser().getXMLReader();
            return new SAXSource(reader, new InputSource(in));
        } catch (ParserConfigurationException | SAXException e) {
            throw new TransformerException(e);
        }
    }


    /**
     * Chytač zpráv XSLT: zprávy hlášené přes {@link ErrorListener#warning} loguje
     * a pamatuje si poslední z nich. Chyby propouští dál.
     */
    private static final class MessageCapturingErrorListener implements ErrorListener {

        /**
         * Matched as a substring of the processor's own English text for a run ended by
         * xsl:message; a processor that words it differently is not recognised as a
         * stylesheet-ended run.
         */
        private static final String UKONCENO_ZPRAVOU = "Termination forced by an xsl:message";

        /** Poslední zachycená zpráva. */
        private String posledniZprava;

        @Override
        public void warning(TransformerException exception) {
            // Stored before the emptiness check, so an empty message replaces an earlier one and a
            // later failure is then left unchanged.
            posledniZprava = exception.getMessage();
            if (posledniZprava != null && !posledniZprava.isEmpty()) {
                LOG.warn("XSLT: {}", posledniZprava);
            }
        }

        @Override
        public void error(TransformerException exception) throws TransformerException {
            // Rethrowing stops the transformation at the first error instead of letting the
            // processor continue.
            throw exception;
        }

        @Override
        public void fatalError(TransformerException exception) throws TransformerException {
            throw exception;
        }

        /**
         * Doplní k chybě transformace zachycenou poslední zprávu.
         */
        TransformerException enrich(TransformerException exception) {
            if (posledniZprava == null || posledniZprava.isEmpty()) {
                return exception;
            }
            String zprava = exception.getMessage();
            if (zprava != null && zprava.contains(UKONCENO_ZPRAVOU)) {
                // stylesheet se ukoncil sam pres xsl:message
                return new StylesheetUkoncilException(posledniZprava, exception);
            }
            // Example: last message "Missing date" and failure "X failed" give "Missing date (X
            // failed)"; a failure without text gives "Missing date (null)".
            return new TransformerException(posledniZprava + " (" + zprava + ")", exception);
        }

    }

    /**
     * Stylesheet ukončil transformaci vlastní zprávou ({@code xsl:message}); zpráva výjimky
     * je text této zprávy.
     */
    private static final class StylesheetUkoncilException extends TransformerException {

        private static final long serialVersionUID = 1L;

        StylesheetUkoncilException (String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Zabal ukončení XSLT do uživatelské chyby (jako potlačenou výjimku nese původní příčinu). */
    private static WSUserErrorException uzivatelskaChyba(StylesheetUkoncilException ex) {
        // The user sees only the stylesheet's own message text; the processor's exception stays
        // reachable as a suppressed one.
        WSUserErrorException chyba = new WSUserErrorException(ex.getMessage());
        chyba.addSuppressed(ex);
        return chyba;
    }


    /**
     * Zapiš element podřízený node do XMLStreamWriter.
     *
     * @param node element ve stromu DOM
     * @param xmlw cíl zápisu
     * @throws XMLStreamException chyba zápisu
     */
    public static void writeDomToXmlStreamWriter(Node node, XMLStreamWriter xmlw) throws XMLStreamException {
        // Only elements and text nodes are written; comments, processing instructions, CDATA
        // sections and entity references are dropped, and null writes nothing.
        if (node != null) {
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element element = (Element) node;

                    // Most specific form first: prefix with namespace, namespace alone, local
                    // name, and the plain node name for nodes built without namespace support,
                    // where getLocalName returns null.
                    if (element.getPrefix() != null) {
                        xmlw.writeStartElement(element.getPrefix(), element.getLocalName(), element.getNamespaceURI());
                    }
                    else if (element.getNamespaceURI() != null) {
                        xmlw.writeStartElement(element.getNamespaceURI(), element.getLocalName());
                    }
                    else if (element.getLocalName() != null) {
                        xmlw.writeStartElement(element.getLocalName());
                    }
                    else {
                        xmlw.writeStartElement(element.getNodeName());
                    }

                    // zapis atributy elementu
                    writeDomAttributesToXmlStreamWriter(element, xmlw);

                    Node child = element.getFirstChild();
                    while (child != null) {
                        writeDomToXmlStreamWriter(child, xmlw);
                        child = child.getNextSibling();
                    }

                    xmlw.writeEndElement();
                    break;

                case Node.TEXT_NODE:
                    xmlw.writeCharacters(node.getTextContent());
                    break;

                default:
                    // Nothing to do for other than this node types
            }
        }
    }

    /**
     * Zapiš atributy elementu do XMLStreamWriter.
     *
     * @param element element ve stromu DOM
     * @param xmlw cíl zápisu
     * @throws XMLStreamException chyba zápisu
     */
    private static void writeDomAttributesToXmlStreamWriter(Element element, XMLStreamWriter xmlw) throws XMLStreamException {
        NamedNodeMap map = element.getAttributes();

        // Same choice of form as for elements; the attribute count is read once before the loop.
        for (int i = 0, L = map.getLength(); i < L; i++) {
            Node attr = map.item(i);
            if (attr.getPrefix() != null) {
                xmlw.writeAttribute(attr.getPrefix(), attr.getNamespaceURI(), attr.getLocalName(), attr.getNodeValue());
            } else if (attr.getNamespaceURI() != null) {
                xmlw.writeAttribute(attr.getNamespaceURI(), attr.getLocalName(), attr.getNodeValue());
            } else if (attr.getLocalName() != null) {
                xmlw.writeAttribute(attr.getLocalName(), attr.getNodeValue());
            } else {
                xmlw.writeAttribute(attr.getNodeName(), attr.getNodeValue());
            }
        }
    }

    /**
     * Odstraň duplicitní položky XML.
     *
     * @param xml vstup s duplicitami
     * @return XML bez duplicit
     * @throws IOException chyba vstupu
     * @throws WSBusinessException chyba workflow
     * @throws XMLStreamException chyba parsování
     */
    public static InputStream deduplicate(InputStream xml) throws IOException, WSBusinessException, XMLStreamException {
        ByteArrayIfExceedFileOutputStream out = new ByteArrayIfExceedFileOutputStream();
        deduplicate(xml, out);
        return out.getData();
    }

    /**
     * Odstraň duplicitní položky XML.
     *
     * @param xml vstup s duplicitami
     * @param out cíl zápisu
     * @throws IOException chyba vstupu
     * @throws WSBusinessException chyba workflow
     * @throws XMLStreamException chyba parsování
     */
    public static void deduplicate(InputStream xml, OutputStream out) throws IOException, WSBusinessException, XMLStreamException {
        XMLStreamReaderWrapperImpl reader = new XMLStreamReaderWrapperImpl(xml);

        String tagName = reader.getTagStartName();
        // Only these two root names are accepted; anything else is rejected before any output is
        // written.
        if (!"talretro".equals(tagName) && !"flexibee".equals(tagName)) {
            throw new WSBusinessException("Kořenový element musí být 'talretro' nebo 'flexibee'");
        }
        XMLStreamWriter writer = XMLOutputFactory.newDefaultFactory().createXMLStreamWriter(out, "utf-8");

        writer.writeStartDocument();
        writer.writeStartElement(tagName);

        // zapis atributy na root elementu
        Map<String, String> attrs = reader.getAttributes();
        for (Map.Entry<String, String> entry : attrs.entrySet()) {
            writer.writeAttribute(entry.getKey(), entry.getValue());
        }

        // Seen ids are tracked separately per record tag name, so the same id under two different
        // tags is kept in both.
        Map<String, Set<String>> ids = new HashMap<>();

        while ((tagName = reader.findTagStart()) != null) {
            Document dom = reader.toDOM();
            if (! ids.containsKey(tagName)) {
                ids.put(tagName, new HashSet<String>());
            }

            Set<String> tagIds = ids.get(tagName);

            boolean export = true;

            // getElementsByTagName matches id elements at any depth in the record, not only direct
            // children; a record with no id is always written.
            NodeList list = dom.getElementsByTagName("id");
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                String id = node.getTextContent();
                // Ids checked before the duplicate stay registered. Example: record A has id 1,
                // then record B has ids 2 and 1. B is dropped, but 2 is now known, so a later
                // record with id 2 is dropped too.
                if (tagIds.contains(id)) {
                    export = false;
                    break;
                }

                tagIds.add(id);
            }

            if (export) {
                writeDomToXmlStreamWriter(dom.getDocumentElement(), writer);
            }
        }

        // The writer is closed but not the stream below it, so out stays open and belongs to the
        // caller.
        writer.writeEndElement();
        writer.writeEndDocument();
        writer.close();
        reader.close();
    }

    /**
     * Rozděl XML na několik souborů.
     *
     * @param xml vstupní XML
     * @param fileName jméno výstupního souboru
     * @param splitSize počet elementů v jednom výsledném souboru
     * @throws IOException chyba vstupu/výstupu
     * @throws WSBusinessException chyba business workflow
     * @throws XMLStreamException chyba parsování
     */
    public static void split(InputStream xml, String fileName, int splitSize) throws IOException, WSBusinessException,
            XMLStreamException {
        // Writes into the working directory, creates the config file and repeats only the root
        // element in each part.
        split(xml, null, fileName, splitSize, true, 1);
    }

    /**
     * Rozděl XML na několik souborů.
     *
     * @param xml vstupní XML
     * @param path cesta kam ve filesystém ukládat
     * @param fileName jméno výstupního souboru
     * @param splitSize počet elementů v jednom výsledném souboru
     * @param makeConfig zda vytvořit i konfigurační soubor
     * @param splitDepth hloubka elementů, které se opakují v každém výsledném souboru
     * @throws IOException chyba vstupu/výstupu
     * @throws WSBusinessException chyba business workflow
     * @throws XMLStreamException chyba parsování
     */
    public static void split(InputStream xml, String path, String fileName, int splitSize, boolean makeConfig,
            int splitDepth) throws IOException, WSBusinessException, XMLStreamException {
        try (XMLStreamReaderWrapperImpl reader = new XMLStreamReaderWrapperImpl(xml)) {

            if (makeConfig) {
                // Without a path, files go to the working directory. Example: fileName "data"
                // gives "config-data.xml".
                String filePath = (path != null) ? path + File.separator : "";
                filePath += String.format("config-%s.xml", fileName);

                try (Writer header = new OutputStreamWriter(new FileOutputStream(filePath), StandardCharsets.UTF_8)) {
                    // The mask matches the part files, which are named fileName, a dash, six
                    // digits and .xml.
                    String temp = "<config>\n" +
                            "    <username>{{USER}}</username>\n" +
                            "    <password>{{PASSWORD}}</password>\n" +
                            "    <company>{{COMPANY}}</company>\n\n" +
                            "    <host>{{SERVER}}</host>\n" +
                            "    <port>5434</port>\n" +
                            "    <renameSuffix>-loaded</renameSuffix>\n\n" +
                            "        <action>\n" +
                            "            <url>/{{URL}}.xml</url>\n" +
                            "            <contentType>text/xml</contentType>\n" +
                            "            <mask>" + fileName + ".*\\.xml</mask>\n" +
                            "        </action>\n" +
                            "</config>";
                    header.write(temp);
                }
            }

            String actName;

            // Insertion order is the nesting order, so each part reopens the levels from the
            // outermost in. Keys are tag names, so two recorded levels with the same name collapse
            // into one entry.
            Map<String, Map<String, String>> tagNames = new LinkedHashMap<>();

            actName = reader.getTagStartName();
            tagNames.put(actName, reader.getAttributes());

            // The root plus splitDepth-1 further start tags are recorded; a splitDepth of one or
            // less records only the root.
            for (int i = 0; i < splitDepth - 1; i++) {
                actName = reader.findTagStart();
                tagNames.put(actName, reader.getAttributes());
            }

            int count = 0;

            do {
                count = splitElement(path, fileName, reader, splitSize, count, tagNames);

                reader.finishNode();
                // The last recorded level is replaced by the next start tag found, with its
                // attributes, and the split repeats under the same outer levels.
                tagNames.remove(actName);

                actName = reader.findTagStart();

                if (actName != null) {
                    tagNames.put(actName, reader.getAttributes());
                }
            } while (actName != null);
        }

    }

    /**
     * Writes the elements found from the current position into part files of at most splitSize
     * elements, each opened with the recorded levels. Returns the given count increased by the
     * number of elements written.
     */
    private static int splitElement(String path, String fileName, XMLStreamReaderWrapperImpl reader, int splitSize,
            int count, Map<String, Map<String, String>> tagNames)
            throws WSBusinessException, XMLStreamException, IOException {

        XMLStreamWriter writer = null;
        FileOutputStream out = null;
        // Every call opens a fresh file for its first element, even when count is not a multiple
        // of splitSize.
        boolean createNewFile = true ;

        while (reader.findTagStart() != null) {
            Document dom = reader.toDOM();

            // splitSize must be positive: with zero the remainder throws ArithmeticException from
            // the second element on.
            if (createNewFile || count % splitSize == 0) {
                createNewFile = false;

                if (writer != null) {
                    // One end tag per recorded level; this matches the start tags written below
                    // only because tagNames is not changed while a file is open.
                    int max = tagNames.size();
                    for (int i = 0; i < max; i++) {
                        writer.writeEndElement();
                    }

                    writer.writeEndDocument();
                    writer.close();
                    // XMLStreamWriter.close leaves the file stream open, so it is closed
                    // separately.
                    out.close();
                    writer = null;
                    out = null;
                }

                String filePath = (path != null) ? path + File.separator : "";
                // Example: count 1500 and fileName "data" give "data-001500.xml".
                filePath += String.format("%s-%06d.xml", fileName, count);
                out = new FileOutputStream(filePath);
                writer = XMLOutputFactory.newDefaultFactory().createXMLStreamWriter(out, "utf-8");
                writer.writeStartDocument();

                // create root elements

                for (String tagName : tagNames.keySet()) {
                    writer.writeStartElement(tagName);

                    for (Map.Entry<String, String> entry : tagNames.get(tagName).entrySet()) {
                        writer.writeAttribute(entry.getKey(), entry.getValue());
                    }
                }
            }

            writeDomToXmlStreamWriter(dom.getDocumentElement(), writer);
            count++;
        }

        // The last, possibly partial, file is closed the same way; when no element was found no
        // file is created.
        if (writer != null) {
            int max = tagNames.size();
            for (int i = 0; i < max; i++) {
                writer.writeEndElement();
            }
            writer.writeEndDocument();
            writer.close();
            out.close();
            writer = null;
            out = null;
        }
        return count;
    }

    /**
     * Odvoď název souboru pro transformaci XSLT.
     */
    public static InputStream resolveFormatFile(boolean isInput, String origFormat, EvidenceType evidenceType) {
        // Only the first separator counts, and "/" is tried before "-". Example: "fmt/v2" or
        // "fmt-v2" with evidence path "p" and isInput true give "/xslt/fmt/p-v2-in.xslt".
        String format = origFormat;
        String subformat = "";
        int pos = format.indexOf("/");

        if (pos != -1) {
            subformat = "-" + format.substring(pos + 1);
            format = format.substring(0, pos);
        }
        else {
            pos = format.indexOf("-");

            if (pos != -1) {
                subformat = "-" + format.substring(pos + 1);
                format = format.substring(0, pos);
            }
        }

        String fileName = "/xslt/" + format + "/" + evidenceType.getPath() + subformat + "-" + (isInput ? "in":"out") + ".xslt";
        InputStream xslin = XSLTool.class.getResourceAsStream(fileName);
        // The fallback uses the format exactly as given, so "fmt/v2" looks for
        // "/xslt/_all/fmt/v2-in.xslt". Returns null when neither resource exists; the caller owns
        // and must close the stream.
        if (xslin == null) {
            // hledam v _all
            fileName = "/xslt/_all/" + origFormat + "-" + (isInput ? "in":"out") + ".xslt";
            xslin = XSLTool.class.getResourceAsStream(fileName);
        }
        return xslin;
    }

    /**
     * Transformace XML pomocí XSLT.
     *
     * @param xml vstupní XML
     * @param isInput zda je vstup
     * @param format určení formátu pro XSLT
     * @param evidenceType typ evidence
     * @param args parametry
     * @return XML po transformaci
     * @throws IOException chyba vstupu/výstupu
     * @throws WSBusinessException chyba business workflow
     */
    public static InputStream convert(InputStream xml, boolean isInput, String format, EvidenceType evidenceType,
            Map<String, String> args) throws IOException, WSBusinessException {
        try {
            PARAMS.set(args);

            InputStream xslin = resolveFormatFile(isInput, format, evidenceType);
            if (xslin == null) {
                throw new WSBusinessException("Neznámý formát '" + format + "' pro XSL transformaci.");
            }

            return convert(xml, xslin, args);
        }
        catch (StylesheetUkoncilException ex) {
            // This catch must stay above the TransformerException one, since the exception is a
            // subclass of it; the stylesheet's own termination becomes a user error, other
            // failures an IOException naming the format.
            throw uzivatelskaChyba(ex);
        }
        catch (TransformerException ex) {
            throw new IOException("XSL '" + format + "': " + ex.getLocalizedMessage(), ex);
        }
        finally {
            PARAMS.remove();
        }
    }

    /**
     * Transformace XML pomocí uživatelského XSLT.
     *
     * @param xml vstupní XML
     * @param isInput zda je vstup
     * @param transformace XSLT
     * @param evidenceType typ evidence
     * @param args parametry
     * @return XML po transformaci
     * @throws IOException chyba vstupu/výstupu
     * @throws WSBusinessException chyba business workflow
     */
    public static InputStream convertWithUserXslt(InputStream xml, boolean isInput, String transformace,
            EvidenceType evidenceType, Map<String, String> args) throws IOException, WSBusinessException {
        ByteArrayInputStream bais = null;
        boolean vstupPrevzalConvert = false;
        try {
            PARAMS.set(args);

            // Encoded once, so the bytes checked are the same bytes later parsed.
            byte[] stylesheet = transformace.getBytes(StandardCharsets.UTF_8);
            // overeni, ze stylesheet neobsahuje nepovolene konstrukce
            XsltExtensionGuard.check(stylesheet);
            bais = new ByteArrayInputStream(stylesheet);
            // Set just before the hand-over, because convert closes xml itself, even when it
            // fails.
            vstupPrevzalConvert = true;

            // true makes every external reference from the stylesheet fail with a
            // TransformerException.
            return convert(xml, bais, args, true);
        }
        catch (StylesheetUkoncilException ex) {
            throw uzivatelskaChyba(ex);
        }
        catch (TransformerException ex) {
            throw new IOException("XSL : " + ex.getLocalizedMessage(), ex);
        }
        finally {
            PARAMS.remove();
            // vstup nebyl predan do convert(), ktery by jej zavrel - zavri jej zde
            if (!vstupPrevzalConvert && xml != null) {
                try {
                    xml.close();
                }
                catch (IOException e) {
                    // A close failure is only logged, so the original rejection is what reaches
                    // the caller.
                    LOG.warn("Nepodařilo se zavřít vstup po odmítnutí uživatelského XSLT", e);
                }
            }
            if (bais != null) {
                bais.close();
            }
        }
    }

}

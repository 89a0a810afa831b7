// Stand-in for the report maintenance tool jasper.RegenerateJasper (not part of this source tree).
// It rewrites a saved JRXML file in place as normalized, indented XML.
package jasper;

import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class RegenerateJasper {

    /**
     * Parses the JRXML file and writes it back (UTF-8, indented).
     */
    public void transformJrxml(Path jrxml) throws IOException, SAXException, TransformerException, WSXMLUncorrectException {
        Document doc = WSXMLLoader.newDocumentBuilder(true).parse(jrxml.toFile());
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        try (java.io.OutputStream out = Files.newOutputStream(jrxml)) {
            transformer.transform(new DOMSource(doc), new StreamResult(out));
        }
    }
}

/*
 * Parses the status text with a DOM parser that refuses any DOCTYPE declaration. It keeps the
 * trimmed text of a version element that sits directly under the root, and wraps any parse or read
 * failure in WSXMLUncorrectException with the cause kept.
 */
package cz.talretro.net.brotherdiscovery;

import cz.talretro.util.WSXMLUncorrectException;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Status a host reports in its status-check.xml; the version is read from the version element
 * under the root.
 */
public class ExtendedStatus
{
  public final String version;

  public ExtendedStatus(String xml) throws WSXMLUncorrectException
  {
    String foundVersion = null;
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // With this feature on, a document that contains a DOCTYPE fails to parse and ends in the
      // exception below.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
      NodeList children = doc.getDocumentElement().getChildNodes();
      for (int i = 0; i < children.getLength(); i++)
      {
        Node child = children.item(i);
        // Deeper version elements are ignored; if several direct children match, the last one
        // wins.
        if (child instanceof Element && "version".equals(child.getNodeName()))
        {
          foundVersion = child.getTextContent().trim();
        }
      }
    }
    catch (ParserConfigurationException | SAXException | IOException e)
    {
      throw new WSXMLUncorrectException("Status check response is not valid XML", e);
    }
    // Stays null when the root has no version child.
    this.version = foundVersion;
  }
}

/*
 * Writes the export through a StAX XMLStreamWriter, opening one element for each startObject and
 * named startArray and keeping the parent's stack in step. The XML declaration is written lazily
 * by the first element or comment, and close ends the document only if it was started.
 * XMLStreamException is wrapped in IOException to fit the DataWriter signatures. Attributes with
 * null values are never written.
 */
package cz.talretro.stapler.export;

import java.io.IOException;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes the export as XML. The document is started before the first element and ended in close().
 */
public class XMLDataWriter extends DataWriterHelper {

    private final XMLStreamWriter writer;

    /**
     * Set on first use so the declaration is written at most once.
     */
    private boolean documentStarted = false;

    public XMLDataWriter(XMLStreamWriter writer, XmlExportUrlResolver urlResolver) {
        this(writer, urlResolver, null);
    }

    public XMLDataWriter(XMLStreamWriter writer, XmlExportUrlResolver urlResolver, IncludePathMatcher includePathMatcher) {
        super(urlResolver, includePathMatcher);
        this.writer = writer;
    }

    private void startDocument() throws XMLStreamException {
        if (!documentStarted) {
            documentStarted = true;
            writer.writeStartDocument("utf-8", "1.0");
            // Puts the root element on its own line after the declaration.
            writer.writeCharacters("\n");
        }
    }

    private void startElement(String name) throws IOException {
        try {
            startDocument();
            writer.writeStartElement(name);
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    /**
     * Map keys become attribute names, and values are converted with convertValue.
     */
    private void writeAttributes(Map<String, Object> attrs) throws XMLStreamException {
        if (attrs != null) {
            for (Map.Entry<String, Object> e : attrs.entrySet()) {
                if (e.getValue() != null) {
                    writer.writeAttribute(e.getKey(), convertValue(e.getValue(), e.getKey(), null));
                }
            }
        }
    }

    @Override
    public void value(String name, Object value) throws IOException {
        valueWithAttribute(name, value, null, null);
    }

    @Override
    public void valueWithAttribute(String name, Object value, Class<?> type, Map<String, Object> attrs) throws IOException {
        // The element is opened before its attributes because StAX attaches attributes to the most
        // recent start element.
        startElement(name);
        try {
            writeAttributes(attrs);
            String text = convertValue(value, name, type != null ? type.getSimpleName() : null);
            // A null value leaves the element with no text.
            if (text != null) {
                writer.writeCharacters(text);
            }
            writer.writeEndElement();
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void startArray(String name, String arrayName, Map<String, Object> elementAttrs) throws IOException {
        // Pushed even when unnamed, so endArray can tell from objectName whether an element was
        // opened.
        push(new ObjectName(name, arrayName, true));
        // an array without a name (the evidence's records) puts its elements straight into the parent
        if (name == null) {
            return;
        }
        startElement(name);
        try {
            writeAttributes(elementAttrs);
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void endArray() throws IOException {
        // An unnamed array opened no element, so only its stack entry is removed. A named one is
        // closed like an object.
        if (objectName.name == null) {
            pop();
            return;
        }
        endObject();
    }

    @Override
    public void startObject(String name) throws IOException {
        push(new ObjectName(name, null, false));
        startElement(name);
    }

    @Override
    public void endObject() throws IOException {
        pop();
        try {
            writer.writeEndElement();
            // After pop, a depth of 1 or less means a direct child of the root or the root itself
            // was closed. For example, closing faktura-vydana under talretro leaves depth 1, so
            // each top-level record ends with a newline.
            if (getDepth() <= 1) {
                writer.writeCharacters("\n");
            }
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void writeAttribute(String key, Object value) throws IOException {
        if (value == null) {
            return;
        }
        try {
            // StAX accepts an attribute only right after a start element, before any content is
            // written.
            writer.writeAttribute(key, convertValue(value, key, null));
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void writeComment(String comment) throws IOException {
        try {
            startDocument();
            writer.writeComment(comment);
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            // With nothing written, writeEndDocument is skipped, and the stream is only flushed
            // and closed.
            if (documentStarted) {
                writer.writeEndDocument();
            }
            writer.flush();
            writer.close();
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    public boolean supportsMoreElementsOfTheSameName() {
        return true;
    }

    @Override
    public boolean supportsAttributes() {
        return true;
    }

    @Override
    public boolean supportsComments() {
        return true;
    }
}

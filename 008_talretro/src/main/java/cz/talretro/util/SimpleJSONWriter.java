/*
 * Collects the elements written through the StAX calls into an in-memory tree of Node objects and
 * keeps the open elements on a stack. The tree is serialised only when the outermost element ends.
 * Namespaces, comments, processing instructions, DTDs and entity references are dropped, CDATA is
 * treated as text, and starting the document writes nothing. Output goes to the Writer, which this
 * class flushes but never closes.
 */
package cz.talretro.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.json.JSONObject;

/**
 * An {@link XMLStreamWriter} that writes the element tree as JSON: an element with text only
 * becomes "name": "text", an element with children or attributes an object (attributes as
 * "@name"), repeated child names an array. The JSON is written when the root element ends.
 */
public final class SimpleJSONWriter implements XMLStreamWriter {

	private final Writer out;
	/**
	 * Stack of elements that have started but not yet ended; its head is the element that
	 * attributes and text go to.
	 */
	private final Deque<Node> open = new ArrayDeque<>();

	private SimpleJSONWriter(Writer out) {
		this.out = out;
	}

	public static XMLStreamWriter getJSONWriter(Writer out) {
		return new SimpleJSONWriter(out);
	}

	private static final class Node {
		final String name;
		final Map<String, String> attributes = new LinkedHashMap<>();
		/**
		 * Children are grouped by name in the order each name first occurs, so <a><b/><c/><b/></a>
		 * gives "b" as a two-item array before "c".
		 */
		final Map<String, List<Node>> children = new LinkedHashMap<>();
		final StringBuilder text = new StringBuilder();

		Node(String name) {
			this.name = name;
		}

		/**
		 * A simple node is written as its text alone; any attribute or child turns it into an
		 * object, and its own text is then not written.
		 */
		boolean isSimple() {
			return attributes.isEmpty() && children.isEmpty();
		}
	}

	@Override
	public void writeStartElement(String localName) throws XMLStreamException {
		Node node = new Node(localName);
		// With an empty stack the new node is a root, held only by the stack until it ends.
		Node parent = open.peek();
		if (parent != null) {
			parent.children.computeIfAbsent(localName, k -> new ArrayList<>()).add(node);
		}
		open.push(node);
	}

	/**
	 * The namespace is ignored; only the local name becomes the JSON key.
	 */
	@Override
	public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException {
		writeStartElement(localName);
	}

	@Override
	public void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
		writeStartElement(localName);
	}

	@Override
	public void writeEmptyElement(String namespaceURI, String localName) throws XMLStreamException {
		writeEmptyElement(localName);
	}

	@Override
	public void writeEmptyElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
		writeEmptyElement(localName);
	}

	/**
	 * An empty element becomes a simple node with empty text, such as "c": ""; if it is a root it
	 * is written at once.
	 */
	@Override
	public void writeEmptyElement(String localName) throws XMLStreamException {
		writeStartElement(localName);
		writeEndElement();
	}

	@Override
	public void writeEndElement() throws XMLStreamException {
		Node node = open.pop();
		// Only the end of an outermost element writes anything; nested ends just pop, because
		// their nodes already hang in the parent. For example <a x="1"><b>t</b><b>u</b></a> is
		// written as {"a":{"@x":"1","b":["t","u"]}}.
		if (open.isEmpty()) {
			try {
				out.write("{" + JSONObject.quote(node.name) + ":" + toJson(node) + "}");
			} catch (IOException e) {
				throw new XMLStreamException(e);
			}
		}
	}

	private static String toJson(Node node) {
		if (node.isSimple()) {
			return JSONObject.quote(node.text.toString());
		}
		StringBuilder sb = new StringBuilder("{");
		boolean first = true;
		for (Map.Entry<String, String> a : node.attributes.entrySet()) {
			sb.append(first ? "" : ",").append(JSONObject.quote("@" + a.getKey())).append(':')
					.append(JSONObject.quote(a.getValue()));
			first = false;
		}
		for (Map.Entry<String, List<Node>> c : node.children.entrySet()) {
			sb.append(first ? "" : ",").append(JSONObject.quote(c.getKey())).append(':');
			List<Node> list = c.getValue();
			// A name with a single child is written as a plain value and a name with two or more
			// as an array, so the JSON shape depends on the count.
			if (list.size() == 1) {
				sb.append(toJson(list.get(0)));
			} else {
				sb.append('[');
				for (int i = 0; i < list.size(); i++) {
					sb.append(i > 0 ? "," : "").append(toJson(list.get(i)));
				}
				sb.append(']');
			}
			first = false;
		}
		return sb.append('}').toString();
	}

	/**
	 * Ends each element that is still open, which writes the root if it was left open.
	 */
	@Override
	public void writeEndDocument() throws XMLStreamException {
		while (!open.isEmpty()) {
			writeEndElement();
		}
	}

	@Override
	public void close() throws XMLStreamException {
		// Only flushes; the Writer stays open for the caller.
		flush();
	}

	@Override
	public void flush() throws XMLStreamException {
		try {
			out.flush();
		} catch (IOException e) {
			throw new XMLStreamException(e);
		}
	}

	@Override
	public void writeAttribute(String localName, String value) throws XMLStreamException {
		Node node = open.peek();
		if (node == null) {
			throw new XMLStreamException("Attribute outside of an element");
		}
		// Attribute order is kept; writing the same name twice keeps the last value in the first
		// position.
		node.attributes.put(localName, value);
	}

	@Override
	public void writeAttribute(String prefix, String namespaceURI, String localName, String value)
			throws XMLStreamException {
		writeAttribute(localName, value);
	}

	@Override
	public void writeAttribute(String namespaceURI, String localName, String value) throws XMLStreamException {
		writeAttribute(localName, value);
	}

	@Override
	public void writeNamespace(String prefix, String namespaceURI) {
		// JSON has no namespaces
	}

	@Override
	public void writeDefaultNamespace(String namespaceURI) {
		// JSON has no namespaces
	}

	@Override
	public void writeComment(String data) {
		// JSON has no comments
	}

	@Override
	public void writeProcessingInstruction(String target) {
		// not in JSON
	}

	@Override
	public void writeProcessingInstruction(String target, String data) {
		// not in JSON
	}

	@Override
	public void writeCData(String data) throws XMLStreamException {
		writeCharacters(data);
	}

	@Override
	public void writeDTD(String dtd) {
		// not in JSON
	}

	@Override
	public void writeEntityRef(String name) {
		// not in JSON
	}

	@Override
	public void writeStartDocument() {
		// the JSON starts with the root element
	}

	@Override
	public void writeStartDocument(String version) {
		// the JSON starts with the root element
	}

	@Override
	public void writeStartDocument(String encoding, String version) {
		// the JSON starts with the root element
	}

	@Override
	public void writeCharacters(String text) throws XMLStreamException {
		Node node = open.peek();
		// Text outside any element has no node to go to and is dropped; text written in several
		// calls is concatenated.
		if (node != null) {
			node.text.append(text);
		}
	}

	@Override
	public void writeCharacters(char[] text, int start, int len) throws XMLStreamException {
		writeCharacters(new String(text, start, len));
	}

	@Override
	public String getPrefix(String uri) {
		return null;
	}

	@Override
	public void setPrefix(String prefix, String uri) {
		// JSON has no namespaces
	}

	@Override
	public void setDefaultNamespace(String uri) {
		// JSON has no namespaces
	}

	@Override
	public void setNamespaceContext(NamespaceContext context) {
		// JSON has no namespaces
	}

	@Override
	public NamespaceContext getNamespaceContext() {
		return null;
	}

	@Override
	public Object getProperty(String name) {
		// No property is supported, so every name is rejected.
		throw new IllegalArgumentException(name);
	}
}

/*
 * Pretty-prints XML by adding newline-and-indent text around the calls it forwards to the wrapped
 * writer. Before each start tag it breaks the line at the current depth. It then deepens the
 * indent by one unit and pushes the parent's content flag. Each end tag removes one indent unit
 * and pops the flag. It breaks the line before the end tag only if the element held child elements
 * or comments and did not end with text. Start and end element calls must balance, because each
 * end strips an indent unit and pops the stack.
 */
package cz.talretro.util;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A wrapper for {@link XMLStreamWriter} which pretty prints the generated XML by indenting
 * paragraphs, adding new lines, etc.
 */
public class PrettyPrintXMLStreamWriter extends XmlStreamWriterWrapper {

	private static final Logger LOG = LoggerFactory.getLogger(PrettyPrintXMLStreamWriter.class);

	private static final String DEFAULT_INDENT_STR = "  ";
	private static final String NEWLINE = "\n";

	private final String indent;
	/**
	 * Always a newline followed by one indent unit per open element, so writing it both breaks the
	 * line and indents; with the default two spaces at depth 2 it is "\n" plus four spaces.
	 */
	private String currentIndent;
	/**
	 * Cleared by text so that an end tag written right after text stays on the same line, as in
	 * <a>x</a>.
	 */
	private boolean doIndent = false;
	private boolean hasContent = false;

	/**
	 * Holds one saved hasContent flag per open element, added by begin and removed by end, so a
	 * parent's flag survives its children.
	 */
	private final Queue<Boolean> stack = new ArrayDeque<>();

	/**
	 * Constructs instance of {@code PrettyPrintXMLStreamWriter}.
	 *
	 * @param writer wrapped writer instance
	 */
	public PrettyPrintXMLStreamWriter(XMLStreamWriter writer) {
		this(writer, DEFAULT_INDENT_STR);
	}

	/**
	 * Constructs instance of {@code PrettyPrintXMLStreamWriter}
	 *
	 * @param writer wrapped writer instance
	 * @param indent string to use for indentation
	 */
	public PrettyPrintXMLStreamWriter(XMLStreamWriter writer, String indent) {
		super(writer);
		LOG.trace("PrettyPrintXMLStreamWriter(writer={}, indent={})", writer, indent);

		this.indent = indent;
		currentIndent = NEWLINE;
	}

	private void begin() {
		currentIndent += indent;
		doIndent = true;

		stack.add(hasContent);
		hasContent = false;
	}

	private void preBegin() throws XMLStreamException {
		indentOnNewLine();
	}

	private void end() throws XMLStreamException {
		// Drops one indent unit; an end without a matching start would leave the string too short
		// for this substring.
		currentIndent = currentIndent.substring(0, currentIndent.length() - indent.length());
		// Elements with no content, such as <a></a>, and elements whose last output was text keep
		// the end tag inline.
		if (doIndent && hasContent) {
			indentOnNewLine();
		}
		hasContent = stack.remove();
		// Set so the parent's end tag, coming after this child element, is placed on a new line.
		doIndent = true;
	}

	@Override
	public void writeCharacters(String text) throws XMLStreamException {
		super.writeCharacters(text);
		hasContent = true;
		doIndent = false;
	}

	@Override
	public void writeCharacters(char[] text, int start, int len) throws XMLStreamException {
		super.writeCharacters(text, start, len);
		hasContent = true;
		doIndent = false;
	}

	@Override
	public void writeComment(String data) throws XMLStreamException {
		preBegin();
		// Prepend and append whitespace to comments
		super.writeComment(" " + data.trim() + " ");
		hasContent = true;
		doIndent = false;
	}

	@Override
	public void writeDTD(String dtd) throws XMLStreamException {
		super.writeDTD(dtd);
		hasContent = true;
	}

	@Override
	public void writeEndDocument() throws XMLStreamException {
		// Ends the output with a line break after the root end tag.
		newline();
		super.writeEndDocument();
	}

	@Override
	public void writeEndElement() throws XMLStreamException {
		end();
		super.writeEndElement();
	}

	@Override
	public void writeStartDocument() throws XMLStreamException {
		super.writeStartDocument();
		newline();
		hasContent = true;
	}

	@Override
	public void writeStartDocument(String version) throws XMLStreamException {
		super.writeStartDocument(version);
		newline();
	}

	@Override
	public void writeStartDocument(String encoding, String version) throws XMLStreamException {
		super.writeStartDocument(encoding, version);
		newline();
	}

	@Override
	public void writeStartElement(String localName) throws XMLStreamException {
		// Marks the enclosing element as holding content before begin saves the flag, so that
		// element's end tag later goes on its own line.
		hasContent = true;
		preBegin();
		super.writeStartElement(localName);
		begin();
	}

	@Override
	public void writeStartElement(String namespaceURI, String localName)
		throws XMLStreamException {
		hasContent = true;
		preBegin();
		super.writeStartElement(namespaceURI, localName);
		begin();
	}

	@Override
	public void writeStartElement(String prefix, String localName,
		String namespaceURI) throws XMLStreamException {
		hasContent = true;
		preBegin();
		super.writeStartElement(prefix, localName, namespaceURI);
		begin();
	}

	private void newline() throws XMLStreamException {
		super.writeCharacters(NEWLINE);
	}

	private void indentOnNewLine() throws XMLStreamException {
		super.writeCharacters(currentIndent);
	}
}

package cz.talretro.stapler.export;

import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSXMLLoader;

import java.io.InputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLStreamReaderWrapperImpl implements XMLStreamReaderWrapper {
	
	/**
	 * The single underlying reader; every public method reads or advances it, and depth and state
	 * describe where it stands.
	 */
	private XMLStreamReader reader;

    /**
     * IN_TAG_START means the reader stands on a START_ELEMENT returned by a search and not yet
     * stepped past; DEFAULT means it has been stepped past.
     */
    enum State {IN_TAG_START, DEFAULT}
    private State state = State.DEFAULT;
    /**
     * Number of elements entered and not yet left: 0 on the root start tag, 1 inside the root.
     */
    private int depth = 0;
	/**
	 * Counts start tags found by findTagStart at depth 1, that is the root's direct children; the
	 * root itself is reached at depth 0 and is not counted.
	 */
	private int rowNumber;
	
	/**
	 * @param inputStream Input stream.
	 * @throws WSBusinessException Error while creating reader.
	 */
	public XMLStreamReaderWrapperImpl(InputStream inputStream) throws WSBusinessException {
		try {
			this.reader = getXMLInputFactory().createXMLStreamReader(inputStream);
			// nextTag skips whitespace, comments and processing instructions before the root, so
			// reading starts on the root START_ELEMENT at depth 0.
			this.reader.nextTag();
		} catch (XMLStreamException e) {
			throw new WSBusinessException(e);
		}
	}
	
	/**
	 * @param reader Reader.
	 * @throws WSBusinessException Error while creating reader.
	 */
	public XMLStreamReaderWrapperImpl(Reader reader) throws WSBusinessException {
		try {
			this.reader = getXMLInputFactory().createXMLStreamReader(reader);
			// Leaves the reader on the root start tag, as the stream constructor does.
			this.reader.nextTag();
		} catch (XMLStreamException e) {
			throw new WSBusinessException(e);
		}
	}
	
	private XMLInputFactory getXMLInputFactory() {
		XMLInputFactory xmlInputFactory = XMLInputFactory.newDefaultFactory();
		
		// tell factory to merge all text parts of a single node (such as CDATA AND regular text)
		xmlInputFactory.setProperty(XMLInputFactory.IS_COALESCING, true);
		// DTD processing and external entity resolution are turned off for every reader built
		// here.
		xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		return xmlInputFactory;
	}
	
	@Override
	public void finishNode() throws WSBusinessException {
		try {
			// In tag-start state finishTagStart raises depth to myDepth + 1, so the element's own
			// end tag brings it back to myDepth and stops the loop. Example: a row at depth 1 is
			// entered at 2, a child start goes to 3, the child end goes to 2 (no stop), and the
			// row end goes to 1, where 1 >= 1 stops. In DEFAULT state the first end tag at this
			// level stops the loop, so the rest of the enclosing element is skipped.
			int myDepth = depth;
			if (state == State.IN_TAG_START) {
				finishTagStart();
			}
			while (true) {
				debug("finishNode");
				int type = reader.getEventType();
				if (type == XMLStreamConstants.END_ELEMENT) {
					--depth;
					if (myDepth >= depth) {
						// Step past the end tag so the next search starts after this element.
						if (reader.hasNext()) {
							reader.next();
						}
						break;
					}
				}
				if (type == XMLStreamConstants.START_ELEMENT) {
					depth++;
				}
				// next returns the new event type; nested start and end tags keep depth in step
				// until an end tag at this level breaks out.
				if (reader.next() == 0) {
					break;
				}
			}
		} catch (XMLStreamException e) {
			throw new WSBusinessException(e);
		}
	}
	
	@Override
	public void finishTagStart() throws WSBusinessException {
		try {
			// Only a START_ELEMENT is stepped past; otherwise the skip loop starts from the
			// current event.
			if (reader.getEventType() == XMLStreamConstants.START_ELEMENT) {
				reader.next();
			}
			if (reader.getEventType() != 0) {
				// skip attributes and comments following the tag start
				while (true) {
					debug("finishTagStart");
					int type = reader.getEventType();
					if (type != XMLStreamConstants.ATTRIBUTE && type != XMLStreamConstants.COMMENT) {
						break;
					}
					if (reader.next() == 0) {
						break;
					}
				}
			}
		    state = State.DEFAULT;
		    // Within this class this is reached only in tag-start state; depth grows here
		    // unconditionally.
		    ++depth;
		} catch (XMLStreamException e) {
			throw new WSBusinessException(e);
		}
	}
	
	private boolean useDebug = false;
	/**
	 * Prints the event type, name and text to standard output only while useDebug is true; with
	 * the default false, every call does nothing.
	 */
	private void debug(String msg) {
		if (useDebug) {
			if (msg != null) {
				System.out.print(msg + " " + depth + " ");
			}
			System.out.print("event: " + reader.getEventType());
			if (reader.hasName()) {
				System.out.print(" [" + reader.getLocalName() + "]");
			}
			if (reader.hasText()){
				System.out.print(": " + reader.getText());
			}
			System.out.println();
		}
	}
	
	@Override
	public String findTagStart(String localName) throws WSBusinessException {
		String tagName;
		// The next findTagStart call enters each non-matching element, so the search descends into
		// it and ends with null at the first end tag reached, without moving on to a later
		// sibling. Example: positioned on <b/> in <a><b/><c/></a>, searching for c returns b,
		// enters it, meets </b> and returns null.
		while ((tagName = findTagStart()) != null) {
			if (tagName.equals(localName)) {
				break;
			}		
		}
		return tagName;
	}	
	
	@Override
	public String findTagStart() throws WSBusinessException {
		try {
            if (state == State.IN_TAG_START) {
                finishTagStart();
            }
    		while (true) {
                debug("findTagStart");
                switch (reader.getEventType()) {
                case XMLStreamConstants.START_ELEMENT:
                    state = State.IN_TAG_START;
                    if (depth == 1) { // in <talretro> start -> exactly one depth
                   		rowNumber++;
                    }
                    return reader.getLocalName();
                case XMLStreamConstants.END_ELEMENT:
                case XMLStreamConstants.END_DOCUMENT:
                    return null;
                default:
                    // Text, comments and other events between tags are passed over.
                    if (reader.next() == 0) {
                    	return null;
                    }
                }   
			}
		} catch (XMLStreamException e) {
			throw new WSBusinessException(e);
		}
	}

	@Override
	public String getAttribute(String name) throws WSBusinessException {
		// A null namespace URI makes StAX match the attribute by local name in any namespace; this
		// works only while the reader is on a start tag, that is, in tag-start state.
		return reader.getAttributeValue(null, name);
	}

	@Override
	public Map<String, String> getAttributes() throws WSBusinessException {
		// Keyed by local name, so of attributes sharing a local name in different namespaces only
		// the last one is kept.
		Map<String, String> atts = new HashMap<String, String>();
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            atts.put(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
        }
        return atts;
	}

	@Override
	public String getNamespaceURI() {
		return reader.getNamespaceURI();
	}
	
	@Override
	public String getNodeValue() throws WSBusinessException {
		try {
			// Reads the text of the current element, which must be a START_ELEMENT with text-only
			// content, and leaves the reader on its end tag.
			return reader.getElementText();
		} catch (XMLStreamException e) {
			throw new WSBusinessException(e);
		}
	}

	@Override
	public String getTagStartName() throws WSBusinessException {
		if (state != State.IN_TAG_START) {
			// Outside tag-start state this searches forward and may return null.
			return findTagStart();
		}
		return reader.getLocalName();
	}

	private Document doc = null;
	@Override
	public Document toDOM() throws WSBusinessException {
        if (state != State.IN_TAG_START) {
            throw new WSBusinessException("Illegal use: must be in tag start state");
        }
        try {
            if (!reader.hasNext() || reader.getEventType() == XMLStreamConstants.END_DOCUMENT) {
                return null;
            }
            if (doc == null) {
                DocumentBuilder db;
				try {
					db = WSXMLLoader.newSecureDocumentBuilderFactory(true).newDocumentBuilder();
				} catch (ParserConfigurationException pce) {
					throw new WSBusinessException(pce);
				}		        
		        doc = db.newDocument();	        
            } else {
            	// A Document holds a single root element, so the tree from the last call is
            	// dropped before this one is built.
            	doc.removeChild(doc.getDocumentElement());
            }
            // Unlike finishNode, depth is not raised for this element, so its end tag arrives
            // while depth equals myDepth. Example: a row at depth 1 with one child goes to 2 at
            // the child start, back to 1 at its end, and then the row end finds 1 >= 1 and
            // returns.
            int myDepth = depth;
            
            String ln;
            Element node = doc.createElement(getTagStartName()); /* since we are in TAG_START, get the start name */
            copyAttribsToElement(node);
            // The loop below moves the reader past the start tag, so the state leaves IN_TAG_START
            // here.
            state = State.DEFAULT;
            doc.appendChild(node);
            Node current = node;
            while (reader.hasNext()) {
                int evtType = reader.next();
                Node child = null;
                switch (evtType) {
                case XMLStreamConstants.START_ELEMENT:
                    // Names and attributes are copied by local name only, so namespace URIs and
                    // prefixes are not carried into the DOM.
                    ++depth;
                    ln = reader.getLocalName();
                    Element newElem = doc.createElement(ln);
                    copyAttribsToElement(newElem);
                    current.appendChild(newElem);
                    current = newElem;
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    if (myDepth >= depth) { // current element is over
                    	// Step past the end tag as finishNode does, leaving depth at its starting
                    	// value.
                    	if (reader.hasNext()) {
                    		reader.next();
                    	}
                        return doc;
                    }
                    --depth;
                    current = current.getParentNode();
                    if (current == null) {
                        current = node;
                    }
                    break;
                case XMLStreamConstants.CHARACTERS:
                    child = doc.createTextNode(reader.getText());
                    break;
                case XMLStreamConstants.CDATA:
                	child = doc.createCDATASection(reader.getText());
                	break;
                case XMLStreamConstants.ENTITY_REFERENCE:
                	child = doc.createEntityReference(reader.getLocalName());
                	break;
                case XMLStreamConstants.COMMENT:
                case XMLStreamConstants.PROCESSING_INSTRUCTION:
                case XMLStreamConstants.SPACE:
                case XMLStreamConstants.START_DOCUMENT:
                case XMLStreamConstants.NOTATION_DECLARATION:
                case XMLStreamConstants.ENTITY_DECLARATION:
                case XMLStreamConstants.DTD:
                    // do nothing, we're not interested in these
                	break;
                case XMLStreamConstants.END_DOCUMENT:
                	return doc;
                default:
                    // An event type not listed above ends the copy with an error instead of being
                    // dropped.
                    throw new WSBusinessException("Unrecognized iterator event type: " + reader.getEventType() + "; should not receive such types (broken stream reader?)");
                }
                if (child != null) {
                    current.appendChild(child);
                }    
            }
            return doc;
        } catch (XMLStreamException e) {
            throw new WSBusinessException(e);
        }
	}

	private void copyAttribsToElement(Element node) {
        int len = reader.getAttributeCount();
        String ln;
        for (int i = 0; i < len; i++) {
            ln= reader.getAttributeLocalName(i);
            node.setAttribute(ln, reader.getAttributeValue(i));
        }
   }

	@Override
	public int getRowNumber() throws WSBusinessException {
		// Root children found so far by findTagStart; the count is never reset.
		return rowNumber;
	}

	@Override
	public int getDepth() {
		return depth;
	}

	@Override
	public void close() throws WSBusinessException {
		try {
			reader.close();
		} catch (XMLStreamException e) {
			throw new WSBusinessException(e);
		}	
	}
	
	public boolean hasNext() throws WSBusinessException {
		try {
			return reader.hasNext();
		} catch (XMLStreamException e) {
			throw new WSBusinessException(e);
		}
	}
	
	public int next() throws WSBusinessException {
        try {
			return reader.next();
		} catch (XMLStreamException e) {
			throw new WSBusinessException(e);
		}
	}
	
	public String getLocalName() throws WSBusinessException {
		try {
			return reader.getLocalName();
		} catch (IllegalStateException e) {
			throw new WSBusinessException(e);
		}
	}
	
	public String getText() throws WSBusinessException {
		try {
			return reader.getText();
		} catch (IllegalStateException e) {
			throw new WSBusinessException(e);
		}
	}
}

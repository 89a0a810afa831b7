package cz.talretro.stapler.export;

import cz.talretro.service.WSBusinessException;

import java.util.Map;

import org.w3c.dom.Document;

/**
 * Pull-style reader over an XML stream that walks tag starts and can turn the current element into
 * a DOM.
 */
public interface XMLStreamReaderWrapper extends AutoCloseable {

	void finishNode() throws WSBusinessException;

	void finishTagStart() throws WSBusinessException;

	String findTagStart(String localName) throws WSBusinessException;

	String findTagStart() throws WSBusinessException;

	String getAttribute(String name) throws WSBusinessException;

	Map<String, String> getAttributes() throws WSBusinessException;

	String getNamespaceURI();

	String getNodeValue() throws WSBusinessException;

	String getTagStartName() throws WSBusinessException;

	Document toDOM() throws WSBusinessException;

	int getRowNumber() throws WSBusinessException;

	int getDepth();

	@Override
	void close() throws WSBusinessException;
}

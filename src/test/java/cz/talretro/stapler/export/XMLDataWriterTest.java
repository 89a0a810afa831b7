package cz.talretro.stapler.export;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;

import org.junit.Test;

/**
 * The XML export of an evidence as the client's "Export to XML" writes it: the evidence array has
 * no name (the exporter opens it with a null name), so its records stand directly in the root.
 */
public class XMLDataWriterTest {

	@Test
	public void unnamedArrayWritesItsObjectsIntoTheParent() throws Exception {
		StringWriter out = new StringWriter();
		XMLDataWriter writer = new XMLDataWriter(XMLOutputFactory.newInstance().createXMLStreamWriter(out), null);
		writer.startObject("talretro");
		writer.writeAttribute("version", "1.0");
		writer.startArray(null, "adresar");
		writer.startObject("adresar");
		writer.value("kod", "BETA");
		writer.endObject();
		writer.endArray();
		writer.endObject();
		writer.close();
		String xml = out.toString();
		assertEquals(xml, "<talretro version=\"1.0\"><adresar><kod>BETA</kod></adresar></talretro>\n",
				xml.substring(xml.indexOf("<talretro")));
	}
}

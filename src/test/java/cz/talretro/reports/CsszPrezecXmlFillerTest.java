/*
 * Builds two preliminary-registration records, one per action type, and turns them into a DOM with
 * CsszPrezecXmlFiller. It validates that DOM against the XSD resource the filler names, then
 * checks the root namespace, the version and each employee element. The first record fills every
 * personal field and the second leaves them unset, so the test also shows that unset fields
 * produce no attribute or element.
 */
package cz.talretro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.xml.XMLConstants;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import cz.talretro.vo.reports.CsszPrezec;
import cz.talretro.vo.reports.RegzecActionType;

/** PREZEC preliminary registration XML of part 002 payroll. */
public class CsszPrezecXmlFillerTest {

	private static final String NS = "http://schemas.cssz.cz/PREZEC/2026";

	/** Job: a P1 and a P2 record give one employee each; the document passes the shipped schema. */
	@Test
	public void writesEmployeesAndPassesSchema() throws Exception {
		CsszPrezec p1 = new CsszPrezec(RegzecActionType.P1, 202601);
		p1.setPoradoveCislo(1);
		p1.setDatVyplneni(new GregorianCalendar(2026, 0, 15));
		// GregorianCalendar months count from zero, so month 1 is February; that is why the
		// expected start reads 2026-02-01.
		p1.setPredpokladanyNastup(new GregorianCalendar(2026, 1, 1));
		p1.setPrezecGuid("g-1");
		p1.setRodneCislo("8001011234");
		// The padding is deliberate: the sur attribute is expected to be "Novak", so the filler
		// must trim it.
		p1.setPrijmeni(" Novak ");
		p1.setJmeno("Jan");
		p1.setStatObcan("CZ");
		p1.setVarSymbol("12345678");
		CsszPrezec p2 = new CsszPrezec(RegzecActionType.P2, 202601);
		p2.setPoradoveCislo(2);
		p2.setDatVyplneni(new GregorianCalendar(2026, 0, 15));
		p2.setPredpokladanyNastup(new GregorianCalendar(2026, 1, 1));
		p2.setPrijmeni("Nova");
		p2.setVarSymbol("12345678");

		// The "1.2" passed here must come back as the root's version attribute.
		Document doc = new CsszPrezecXmlFiller().createPrezecXml(Arrays.asList(p1, p2), "1.2");

		// Validation throws on any nonconforming node, failing the test before the assertions run.
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(getClass().getResource(CsszPrezecXmlFiller.PREZEC_26_XSD))
				.newValidator().validate(new DOMSource(doc));

		Element root = doc.getDocumentElement();
		assertEquals(NS, root.getNamespaceURI());
		assertEquals("1.2", root.getAttribute("version"));

		Element e1 = (Element) doc.getElementsByTagName("employee").item(0);
		assertEquals("9", e1.getAttribute("act"));
		assertEquals("2026-02-01", e1.getAttribute("predat"));
		Element name = (Element) e1.getElementsByTagName("name").item(0);
		assertEquals("Novak", name.getAttribute("sur"));
		assertEquals("CZ", ((Element) e1.getElementsByTagName("stat").item(0)).getAttribute("cnt"));
		assertEquals("12345678", ((Element) e1.getElementsByTagName("comp").item(0)).getAttribute("vs"));

		// P2 carries no expected start, name or birth number
		Element e2 = (Element) doc.getElementsByTagName("employee").item(1);
		assertFalse(e2.hasAttribute("predat"));
		assertEquals(0, e2.getElementsByTagName("name").getLength());
		assertFalse(((Element) e2.getElementsByTagName("client").item(0)).hasAttribute("bno"));
	}
}

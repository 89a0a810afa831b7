package cz.talretro.reports;

import cz.talretro.service.WSBusinessRTException;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.reports.CsszPrezec;

import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Třída pro vytváření XML dokumentu PREZEC pro ČSSZ.
 */
public class CsszPrezecXmlFiller extends XMLCreator {

	private static final String NAMESPACE = "http://schemas.cssz.cz/PREZEC/2026";
	public static final String PREZEC_26_XSD = "/resources/csszprezec/PREZEC26_ver_1_2.xsd";
	
	/**
	 * Vytvoří PREZEC XML dokument ze seznamu dat zaměstnanců.
	 * 
	 * @param dataList seznam dat pro jednotlivé zaměstnance
	 * @param version verze formátu PREZEC
	 * @return XML dokument
	 */
	public Document createPrezecXml(List<CsszPrezec> dataList, String version) throws ParserConfigurationException {
		// Namespace awareness is switched on for the namespaced root and the setAttributeNS calls
		// below. A ParserConfigurationException from newDocumentBuilder is rethrown as the runtime
		// WSBusinessRTException.
		DocumentBuilderFactory dbf = WSXMLLoader.newSecureDocumentBuilderFactory(true);
		dbf.setNamespaceAware(true);
		DocumentBuilder builder;
		try {
			builder = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			throw new WSBusinessRTException(ex);
		}
		DOMImplementation impl = builder.getDOMImplementation();

		// Vytvoření root elementu PREZEC
		doc = impl.createDocument(NAMESPACE, "PREZEC", null);
		Element docElem = doc.getDocumentElement();

		// The version comes from the caller unchanged. partialAccept is always "A".
		docElem.setAttribute("version", version);
		docElem.setAttribute("partialAccept", "A");
		// The xsi prefix is declared in the xmlns namespace before xsi:schemaLocation uses it, so
		// the prefix is bound in the output.
		docElem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		// Pairs NAMESPACE with the XSD file name. Keep this file name in step with PREZEC_26_XSD.
		docElem.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "xsi:schemaLocation", NAMESPACE + " PREZEC26_ver_1_2.xsd");
		
		addVendorElement(docElem);
		
		Element employees = addNewElement(docElem, "employees");
		// One employee element is written per list entry, in list order. An empty list gives an
		// empty employees element.
		for (CsszPrezec data : dataList) {
			this.createEmployeeElement(employees, data);
		}
		return doc;
	}

	/**
	 * Vytvoří element employee s atributy, elementem client a elementem comp.
	 */
	private void createEmployeeElement(Element parent, CsszPrezec data) {

		// Attributes sqnr, act, idform and dat are always set. getActionType() must not be null,
		// because its code is read directly.
		Element employee = addNewElement(parent, "employee");
		
		//Set sequence number
		employee.setAttribute("sqnr", WSFormatUtil.formatNumber(data.getPoradoveCislo()));
		//Set Action
		employee.setAttribute("act", WSFormatUtil.formatNumber(data.getActionType().getCode()));
		//Set Id GUID
		employee.setAttribute("idform", WSStringUtils.trimToEmpty(data.getPrezecGuid()));
		//Set Date
		employee.setAttribute("dat", WSFormatUtil.formatToShortSqlDate(data.getDatVyplneni()));
		//Set predat 
		if (data.isP1()) {
			// predat is written only for P1 records that have an expected start date.
			if (data.getPredpokladanyNastup() != null) {
				employee.setAttribute("predat", WSFormatUtil.formatToShortSqlDate(data.getPredpokladanyNastup()));
			}
		}
		createClientElement(employee, data);
		
		createCompElement(employee, data);
	}

	/**
	 * bno is written for every record when not blank. name, birth and stat are added only for P1,
	 * so for other records client may have no content.
	 */
	private void createClientElement(Element parent, CsszPrezec data) {
		Element client = addNewElement(parent, "client");
		
		//Set Id
		setAttributeIfNotBlank(client, "bno", data.getRodneCislo());
		
		if (data.isP1()) {
			///////////////////////// PRO P1 //////////////////////////////////////////////////////////
			
			//name (nepovinné)
			if (!WSValidationUtil.isBlank(data.getPrijmeni()) || !WSValidationUtil.isBlank(data.getJmeno())) {
				Element name = addNewElement(client, "name");
				//Set Surname
				setAttributeIfNotBlank(name, "sur", data.getPrijmeni());
				//Set First Name
				setAttributeIfNotBlank(name, "fir", data.getJmeno());
			}
			
			//birth
			if (!WSValidationUtil.isBlank(data.getPrijmeniRod()) || !WSValidationUtil.isBlank(data.getMistoNaroz())) {
				Element birth = addNewElement(client, "birth");
				//Set Birth Name
				setAttributeIfNotBlank(birth, "nam", data.getPrijmeniRod());
				//Set Birth City
				setAttributeIfNotBlank(birth, "cit", data.getMistoNaroz());
			}
			
			//stat
			//Set citizenship state
			if (!WSValidationUtil.isBlank(data.getStatObcan())) {
				Element stat = addNewElement(client, "stat");
				stat.setAttribute("cnt", WSStringUtils.trimToEmpty(data.getStatObcan()));
			}
		
		}
	}

	/**
	 * Vytvoří element comp s variabilním symbolem zaměstnavatele.
	 */
	private void createCompElement(Element parent, CsszPrezec data) {
		Element comp = addNewElement(parent, "comp");
		//Set Variable Symbol
		comp.setAttribute("vs", WSStringUtils.trimToEmpty(data.getVarSymbol()));
	}
	
	/**
	 * Values that isBlank rejects leave the attribute out entirely instead of writing an empty
	 * one. Kept values are trimmed.
	 */
	private void setAttributeIfNotBlank(Element element, String name, String value) {
		if (!WSValidationUtil.isBlank(value)) {
			element.setAttribute(name, WSStringUtils.trimToEmpty(value));
		}
	}

}

/*
 * Produces the XML submission for the same kind of record that the PDF filler prints, either
 * straight from a CsszOzuspoj or from one first derived from a person and an employment through
 * LegislVystupyHelper. createOznameniXml builds a fixed tree under the namespaced root
 * podaniOzuspoj: a vendor element, then formularOzuspoj holding zamer, zamestnavatel, zamestnanec
 * and, when any contact value exists, pracovnik. The tree lives in the inherited doc field, and
 * that field is what the method returns.
 */
package cz.talretro.reports;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.CsszOzuspoj;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CsszOzuspojXmlFiller extends XMLCreator {
	
	private final WSValueObjectBL bl;

	public CsszOzuspojXmlFiller(WSValueObjectBL bl) {
		this.bl = bl;
	}
	
	/**
	 * A new helper is built on each call around the stored bl. Failures from the helper or the DAO
	 * propagate to the caller unchanged.
	 */
	public Document createOznameni(Osoba osoba, PracPom pracPom, int typPodani) throws LegislVystupyHelper.LegislVystupyException, WSDaoException {
		LegislVystupyHelper helper = new LegislVystupyHelper(bl);
		CsszOzuspoj ozuspojData = helper.createOzuspojData(osoba, pracPom, typPodani);
		return createOznameniXml(ozuspojData);
	}

	public Document createOznameniXml(CsszOzuspoj data) {
		// createXml has to run first, because doc is read from the inherited field on the next
		// line.
		createXml("http://schemas.cssz.cz/POJ/OZUSPOJ23", "podaniOzuspoj", null);
		Element docElem = doc.getDocumentElement();

		addVendorElement(docElem);
		Element formularOzuspoj = addNewElement(docElem, "formularOzuspoj");

		Element zamer = addNewElement(formularOzuspoj, "zamer");
		// The submission type is written as its plain number, so type 2 becomes the text "2".
		addNewElement(zamer, "typPodani", Integer.toString(data.getTypPodani()));
		addNewElement(zamer, "kodOSSZ", data.getKodOssz());
		// The two dates are optional and independent of each other, so datumOd and datumDo can
		// both appear in one submission.
		if (data.getDatumUplatneni() != null) {
			addNewElement(zamer, "datumOd", WSFormatUtil.formatToShortSqlDate(data.getDatumUplatneni()));
		}
		if (data.getDatumSkonceni() != null) {
			addNewElement(zamer, "datumDo", WSFormatUtil.formatToShortSqlDate(data.getDatumSkonceni()));
		}
		
		Element zamestnavatel = addNewElement(formularOzuspoj, "zamestnavatel");
		addNewElement(zamestnavatel, "vs", data.getVarSymbol());
		addNewElement(zamestnavatel, "IC", data.getIc());
		addNewElement(zamestnavatel, "nazev", data.getZamestnavatel());
		
		Element zamestnanec = addNewElement(formularOzuspoj, "zamestnanec");
		addNewElement(zamestnanec, "jmeno", data.getJmeno());
		addNewElement(zamestnanec, "prijmeni", data.getPrijmeni());
		addNewElement(zamestnanec, "datumNarozeni", WSFormatUtil.formatToShortSqlDate(data.getDatNar()));
		addNewElement(zamestnanec, "rodneCislo", data.getRc());
		
		boolean notEmptyJmeno = StringUtils.isNotEmpty(data.getJmenoPrac());
		boolean notEmptyPrijmeni = StringUtils.isNotEmpty(data.getPrijmeniPrac());
		boolean notEmptyTelefon = StringUtils.isNotEmpty(data.getTelPrac());
		boolean notEmptyEmail = StringUtils.isNotEmpty(data.getEmailPrac());
		
		// The pracovnik block is added only when at least one contact value is non-empty, and each
		// child is added only for its own non-empty value. For example, with only a phone number
		// set, the block holds a single telefon element.
		if (notEmptyJmeno || notEmptyPrijmeni || notEmptyTelefon || notEmptyEmail) {
			Element pracovnik = addNewElement(formularOzuspoj, "pracovnik");
			
			if (notEmptyJmeno) {
				addNewElement(pracovnik, "jmeno", data.getJmenoPrac());
			}
			
			if (notEmptyPrijmeni) {
				addNewElement(pracovnik, "prijmeni", data.getPrijmeniPrac());
			}
			
			if (notEmptyTelefon) {
				addNewElement(pracovnik, "telefon", data.getTelPrac());
			}
			
			if (notEmptyEmail) {
				addNewElement(pracovnik, "email", data.getEmailPrac());
			}
		}
		
		return doc;
	}

}

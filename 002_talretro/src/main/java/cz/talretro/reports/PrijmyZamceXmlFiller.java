/*
 * Builds an XML request document from a PrijmyZamce record. After the inherited createXml call
 * with root PoskytnutiPrijmuRequest, the root of the inherited doc gets the call identifiers, then
 * one MesicniPrijemDTO element per monthly income under prijmy, then an employee block. The method
 * returns that inherited doc field.
 */
package cz.talretro.reports;

import cz.talretro.dao.WSDaoException;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.reports.PrijmyZamce;

import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PrijmyZamceXmlFiller extends XMLCreator {

	public Document createXml(PrijmyZamce data) throws WSDaoException,
			XmlBusinessException {
		createXml("cz.mpsv.sehravaniPrijmu", "PoskytnutiPrijmuRequest", null);
		// Amounts use the default-locale number format without grouping. The decimal separator
		// therefore follows the default locale, and at most three fraction digits are kept.
		NumberFormat formatVysePrijmu;
		formatVysePrijmu = NumberFormat.getNumberInstance();
		formatVysePrijmu.setGroupingUsed(false);
		final Element prijmyZamce = doc.getDocumentElement();
		addNewElement(prijmyZamce, "UUID",
				WSStringUtils.trim(data.getUuidVyzvy()));
		addNewElement(prijmyZamce, "cisloJednaci",
				WSStringUtils.trim(data.getCisloJednaci()));
		addNewElement(prijmyZamce, "bylZamestnancem",
				Boolean.toString(data.isBylZamestnancem()));
		final Element prijmy = addNewElement(prijmyZamce, "prijmy");
		// Each item becomes its own MesicniPrijemDTO element in list order; an empty list leaves
		// prijmy with no children.
		for (PrijmyZamce.MesicniPrijemDTO dto : data.getPrijmy()) {
			final Element prijem = addNewElement(prijmy, "MesicniPrijemDTO");
			addNewElement(prijem, "mesic", dto.getMesic());
			addNewElement(prijem, "rok", dto.getRok());
			addNewElement(prijem, "prijemOd",
					WSFormatUtil.formatToShortUrlDate(dto.getPrijemOd()));
			addNewElement(prijem, "prijemDo",
					WSFormatUtil.formatToShortUrlDate(dto.getPrijemDo()));
			addNewElement(prijem, "vysePrijmuKodA1",
					formatVysePrijmu.format(dto.getVysePrijmuKodA1()));
			addNewElement(prijem, "vysePrijmuKodA1Mena",
					dto.getVysePrijmuKodA1Mena());
			addNewElement(prijem, "vysePrijmuKodAB",
					formatVysePrijmu.format(dto.getVysePrijmuKodAB()));
			addNewElement(prijem, "vysePrijmuKodABMena",
					dto.getVysePrijmuKodABMena());
		}
		final Element zamestnanec = addNewElement(prijmyZamce, "zamestnanec");
		PrijmyZamce.Zamestnanec zamec = data.getZamestnanec();
		// Slashes are removed before trimming, so "123456/7890" is sent as "1234567890".
		addNewElement(
				zamestnanec,
				"rodneCislo",
				WSStringUtils.trim(WSStringUtils.remove(zamec.getRodneCislo(),
						"/")));
		addNewElement(zamestnanec, "jmeno",
				WSStringUtils.trim(zamec.getJmeno()));
		addNewElement(zamestnanec, "prijmeni",
				WSStringUtils.trim(zamec.getPrijmeni()));
		addNewElement(zamestnanec, "datumNarozeni",
				WSFormatUtil.formatToShortUrlDate(zamec.getDatumNarozeni()));
		addNewElement(zamestnanec, "ikMPSV",
				WSStringUtils.trim(zamec.getIkMPSV()));
		return doc;
	}

}

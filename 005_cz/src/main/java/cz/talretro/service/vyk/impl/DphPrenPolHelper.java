/*
 * Builds the DOM document for the DPHEVD report. It loads the firm's current settings and creates
 * the root Pisemnost element in the inherited doc. It stamps the software name and version on the
 * root, then appends VetaD, VetaP and one VetaE per item read from dphPrenPolBL. The period,
 * report type and item rows all come from the dphPrenPolBL instance passed to the constructor.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.impl.epoXml.EpoVykazXmlCreator;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.vyk.DphPrenPol;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DphPrenPolHelper extends EpoVykazXmlCreator {

	/**
	 * Source of the period, the report type and the item rows; all three record builders read from
	 * it.
	 */
	private DphPrenPolBLImpl dphPrenPolBL;

	public DphPrenPolHelper(DphPrenPolBLImpl dphPrenPolBL) {
		this.dphPrenPolBL = dphPrenPolBL;
	}

	public Document createDphPrenPolXml() throws WSDaoException,
			XMLCreator.XmlBusinessException {

		// The settings service is looked up through dphPrenPolBL, and refresh is called on the
		// read settings before VetaP uses them.
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) dphPrenPolBL
				.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		final Nastaveni nast = nastaveniBL.readAktualniNastaveniFirmy();
		nastaveniBL.refresh(nast);

		// Vygenerovat samotny XML
		createXml(null, "Pisemnost", null);

		// createXml fills the inherited doc, so the root element here is Pisemnost; it must run
		// before any element is added.
		Element pisemnost = doc.getDocumentElement();
		pisemnost.setAttribute("nazevSW", AppConstants.getApplicationTitle());
		pisemnost.setAttribute("verzeSW", WSConfig.getApplicationVersionDetail());

		// VetaD, VetaP and the VetaE rows are appended under DPHEVD in this order.
		Element dphEvd = addNewElement(pisemnost, "DPHEVD", null);
		addVetaD(dphEvd);
		addVetaP(dphEvd, nast);
		addVetyE(dphEvd);
		return doc;
	}

	private void addVetaD(final Element dphEvd) {
		Element vetaD = addNewElement(dphEvd, "VetaD", null);
		// ctvrt and mesic are written one higher than the stored value, e.g. getMesic() 0 gives
		// mesic="1" and getCtvrtleti() 3 gives ctvrt="4"; a null value leaves the attribute out.
		if (dphPrenPolBL.getCtvrtleti() != null) {
			vetaD.setAttribute("ctvrt", (dphPrenPolBL.getCtvrtleti() + 1) + "");
		}
		vetaD.setAttribute("d_poddp", WSFormatUtil.formatToShortDate(WSCalendarUtil
				.getActualCalendar()));
		vetaD.setAttribute("dokument", "EVD");
		vetaD.setAttribute("k_uladis", "DPH");
		if (dphPrenPolBL.getMesic() != null) {
			vetaD.setAttribute("mesic", (dphPrenPolBL.getMesic() + 1) + "");
		}
		if (dphPrenPolBL.getRok() != null) {
			vetaD.setAttribute("rok", dphPrenPolBL.getRok() + "");
		}
		// isOdberatel true yields "O", otherwise "D".
		vetaD.setAttribute("typ_vypisu", (dphPrenPolBL.isOdberatel()) ? "O"
				: "D");
		// Only when neither month nor quarter is set is the period written as the explicit
		// getDuzpFrom to getDuzpTo range.
		if (dphPrenPolBL.getMesic() == null && dphPrenPolBL.getCtvrtleti() == null) {
			vetaD.setAttribute("zdobd_od", WSFormatUtil.formatToShortDate(dphPrenPolBL
					.getDuzpFrom()));
			vetaD.setAttribute("zdobd_do", WSFormatUtil.formatToShortDate(dphPrenPolBL
					.getDuzpTo()));
		}
	}

	private void addVetaP(final Element dphEvd, final Nastaveni nast) {
		Element vetaP = addNewElement(dphEvd, "VetaP", null);
		// From rok 2013 on, the getFuKraj and getFuUzemPrac codes fill c_ufo and c_pracufo. For
		// earlier years or a null rok, only c_ufo is filled, from getFinUrad. Each code falls back
		// to null when its settings object is missing.
		if (dphPrenPolBL.getRok() != null && dphPrenPolBL.getRok() >= 2013) {
			vetaP.setAttribute("c_ufo", nast.getFuKraj() != null ? nast
					.getFuKraj().getKodPojistovny() : null);
			vetaP.setAttribute("c_pracufo", nast.getFuUzemPrac() != null ? nast
					.getFuUzemPrac().getKodPojistovny() : null);
		} else {
			vetaP.setAttribute("c_ufo", nast.getFinUrad() != null ? nast.getFinUrad().getKodPojistovny() : null);
		}
		
		vyplnZakladniUdajeDoVetyP(vetaP, nast, dphPrenPolBL);
		vyplnTelefonAEmail(vetaP, nast);
		vyplnDatSchranku(vetaP, nast);
	}

	private void addVetyE(final Element dphEvd) throws WSDaoException {
		// Row numbers start at 1 and rise by one per item in readAll order; an empty list writes
		// no VetaE.
		int radek = 1;

		List<DphPrenPol> polozky = dphPrenPolBL.readAll();

		for (DphPrenPol polozka : polozky) {
			Element vetaE = addNewElement(dphEvd, "VetaE", null);
			vetaE.setAttribute("c_radku", (radek++) + "");
			vetaE.setAttribute("d_uskut_pl", WSFormatUtil.formatToShortDate(polozka.getDuzpUcto()));
			vetaE.setAttribute("dic_dod", WSFormatUtil.extractVatIdRoot(polozka.getDic()));
			vetaE.setAttribute("kod_pred_pl", polozka.getKod());
			// roz_pl and roz_pl_j are written only for items with a unit; zakl_dane is written for
			// every item from getSum.
			if (polozka.getMj() != null) {
				vetaE.setAttribute("roz_pl", "" + polozka.getRozsah());
				String roz_pl_j = (polozka.getMj() != null) ? polozka.getMj().getNazev() : null;
				vetaE.setAttribute("roz_pl_j", roz_pl_j);
			}
			vetaE.setAttribute("zakl_dane", "" + polozka.getSum());
		}
	}

}

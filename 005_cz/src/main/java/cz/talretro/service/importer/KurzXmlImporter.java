/*
 * Imports exchange-rate records (Kurz) from XML. For each element it first looks for an existing
 * rate matching the element's currency and valid-from date, and falls back to the inherited lookup
 * when none is found. If setImportZeSupportu(true) was called before the import, a found rate that
 * has a predbeznyDo value is updated in place with the XML's rate and quantity, provided the XML
 * lacks predbeznyDo. Times read for predbeznyDo are padded with seconds before the inherited date
 * parsing.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;

import java.text.ParseException;
import java.util.Calendar;

import org.w3c.dom.Element;

public class KurzXmlImporter extends UctoXmlImporter<Kurz> {

	/**
	 * Defaults to false and only the setter changes it, so the preliminary-rate update in
	 * getValueObject runs only after an explicit setImportZeSupportu(true).
	 */
	private boolean importZeSupportu;

	public KurzXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}
	
	public void setImportZeSupportu(boolean importZeSupportu) {
		this.importZeSupportu = importZeSupportu;
	}

	@Override
	protected Kurz getValueObject(Element voElem) throws WSBusinessException, WSDaoException {
		KurzBLImpl kurzBL = ((KurzBLImpl) logika());
		Kurz result = null;
		try {
			String dateStr = getNodeContent(voElem, Kurz.class, "platiOdData");
			Calendar datum = null;
			// An absent or empty platiOdData leaves datum null, which skips the lookup by currency
			// and date below.
			if (dateStr != null && !dateStr.isEmpty()) {
				datum = WSFormatUtil.parseShortUrlDate(dateStr);
			}
			String menaStr = getNodeContent(voElem, Kurz.class, "mena");
			Mena mena = null;
			if (menaStr != null && !menaStr.isEmpty()) {
					mena = (Mena) getValueObject((WSValueObjectBLImpl)logika().getVoBL(UctoFormConstants.CIS_MENY_ID), "mena", menaStr);
			}
			// Both currency and date are needed for the lookup. A missing rate
			// (KurzNotFoundException) is treated as no match, so the inherited lookup by element
			// runs instead.
			if (datum != null && mena != null) {
					try {
						result = kurzBL.findKurzByDatum(mena, datum, false, false);
					} catch (KurzBLImpl.KurzNotFoundException knfe) {
						result = null;
					}
			}
		} catch (ParseException ex) {
			throw new WSBusinessException(ex);
		} catch (WSXMLUncorrectException ex) {
			throw new WSBusinessException(ex);
		}
		if (result == null) {
			result = super.getValueObject(voElem);
		}

		// stringElem yields null when the XML carries no predbeznyDo, and that null is what allows
		// the update below.
		String predbeznyDoStr = XmlReadValue.stringElem(voElem,  Kurz.class, "predbeznyDo");

		if (importZeSupportu && result.getPredbeznyDo() != null && predbeznyDoStr == null) {
			// Předběžný kurz bez predbeznyDo v XML se aktualizuje hodnotami kurzu a množství z XML.
			Double newKurz = XmlReadValue.doubleElem(voElem, Kurz.class, "kurz");
			Double newMnozstvi = XmlReadValue.doubleElem(voElem, Kurz.class, "kurzMnozstvi");
			kurzBL.updatePredcasnyKurz(result, newKurz, newMnozstvi);
		}


		return result;
	}

    @Override
    public Calendar getDateTime(Kurz valueObject, String propertyName, String date) throws WSBusinessException {
        if ("predbeznyDo".equals(propertyName) && date != null) {
            // Čas ve tvaru HH:mm se doplní o sekundy.
            if (date.matches(".*T\\d\\d:\\d\\d$")) {
                date += ":00";
            }
        }
        return super.getDateTime(valueObject, propertyName, date);
    }

}

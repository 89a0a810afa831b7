/*
 * Builds the VPDPP submission XML document. createVykaz loads the forms through CsszVpdppHelper
 * and hands them to createVpdppXml. createVpdppXml starts a new document in the inherited
 * XMLCreator state, adds one vendor element, and then appends one formularVpdpp element per form
 * in list order. Call order matters: createXml must run before the inherited doc is read, and each
 * later element is attached to elements created earlier in the same call.
 */
package cz.talretro.reports;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.CsszVpdppHelper;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.CsszFormularVpdpp;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CsszVpdppXmlFiller extends XMLCreator {

    private final WSValueObjectBL bl;

    public CsszVpdppXmlFiller(final WSValueObjectBL bl) {
        this.bl = bl;
    }

    /**
     * Loading and building run in sequence. DAO or legislative helper exceptions propagate before
     * any XML is created.
     */
    public Document createVykaz(final Map<Osoba, List<PracPom>> osobyPomy, final int mesic, final int rok, final int typAkce)
            throws LegislVystupyHelper.LegislVystupyException, WSDaoException {

        final CsszVpdppHelper helper = new CsszVpdppHelper(bl);
        final List<CsszFormularVpdpp> vpdppList = helper.loadCsszVpdpp(osobyPomy, mesic, rok, typAkce);
        return createVpdppXml(vpdppList, mesic, rok, typAkce);
    }

    /**
     * mesic is 1-based, so it is reduced by one for Calendar; for example, mesic 1 becomes month
     * index 0. calKonec is the last day of that month and is used only by the end-date check
     * below.
     */
    public Document createVpdppXml(final List<CsszFormularVpdpp> vpdppList, final int mesic, final int rok, final int typAkce) {
        final Calendar calZac = new GregorianCalendar(rok, mesic - 1, 1);
        final Calendar calKonec = WSCalendarUtil.getEndOfThisMonth(calZac);

        // Creates the document with the VPDPP 2024 namespace and the podaniVpdpp root. The doc
        // field read on the next line is only valid after this call.
        createXml("http://schemas.cssz.cz/VPDPP/2024", "podaniVpdpp", null);
        final Element docElem = doc.getDocumentElement();

        addVendorElement(docElem);

        for (final CsszFormularVpdpp form : vpdppList) {
            final Element formular = addNewElement(docElem, "formularVpdpp");
            final Element hlavicka = addNewElement(formular, "hlavicka");
            // Pads the month to two digits, so 3 is written as "03".
            addNewElement(hlavicka, "obdobiMesic", String.format("%02d", form.getObdobiMesic()));
            addNewElement(hlavicka, "obdobiRok", form.getObdobiRok());
            addNewElement(hlavicka, "kodOssz", form.getKodOssz());

            final Element zamestnavatel = addNewElement(formular, "zamestnavatel");
            addNewElement(zamestnavatel, "nazev", form.getZamestnavatelNazev());
            addNewElementNBlank(zamestnavatel, "ico", form.getIco());
            addNewElement(zamestnavatel, "vs", form.getVs());

            final Element zamestnanec = addNewElement(formular, "zamestnanec");
            // Names are cut to 100 characters. Place of birth is cut to 50 below.
            addNewElement(zamestnanec, "prijmeni", WSStringUtils.cut(form.getPrijmeni(), 100));
            addNewElement(zamestnanec, "jmeno", WSStringUtils.cut(form.getJmeno(), 100));
            addNewElementNBlank(zamestnanec, "rodneCislo", form.getRodneCislo());
            addNewElementNBlank(zamestnanec, "datumNarozeni", WSFormatUtil.formatToShortSqlDate(form.getDatumNarozeni()));
            addNewElementNBlank(zamestnanec, "mistoNarozeni", WSStringUtils.cut(form.getMistoNarozeni(), 50));
            addNewElementNBlank(zamestnanec, "pohlavi", form.getPohlavi());
            addNewElementNBlank(zamestnanec, "rodnePrijmeni", WSStringUtils.cut(form.getRodnePrijmeni(), 100));
            addNewElementNBlank(zamestnanec, "kodZdravotniPojistovny", form.getKodZdravotniPojistovny());
            addNewElementNBlank(zamestnanec, "statniObcanstvi", form.getStatniObcanstvi());

            final Element vykaz = addNewElement(formular, "vykazPrijmu");
            addNewElement(vykaz, "akce", form.getTypAkce());
            addNewElement(vykaz, "zamestnaniOd", WSFormatUtil.formatToShortSqlDate(form.getZamestnaniOd()));

            // The end date is written only when it is non-null and passes isBeforeOrSameDay
            // against the month's last day; otherwise the element is omitted.
            if (form.getZamestnaniDo() != null && WSCalendarUtil.isBeforeOrSameDay(calKonec, form.getZamestnaniDo())) {
                addNewElement(vykaz, "zamestnaniDo", WSFormatUtil.formatToShortSqlDate(form.getZamestnaniDo()));
            }
            addNewElement(vykaz, "kodDpp", form.getKodDpp());

            final NumberFormat nnf = NumberFormat.getIntegerInstance();
            nnf.setGroupingUsed(false);

            // The test uses the typAkce argument for the whole batch, not each form's own action
            // code. For any other action, the income and flag values must be non-null because they
            // are unboxed.
            if (typAkce != 5) {
                addNewElement(vykaz, "prijmyZuctovane", form.getPrijmyZuctovane().doubleValue(), 0);
                addNewElement(vykaz, "prijemPoSkonceni", Boolean.toString(form.getPrijmyPoSkonceni().booleanValue()));
            }

            // The sequence number is set as an attribute of formularVpdpp after its children are
            // added.
            addAttributeNNull(formular, "poradoveCislo", Integer.valueOf(form.getPoradoveCislo()));
        }

        return doc;
    }
}

/*
 * Imports the items of a JMHZ filing from XML, building on the generic payroll XML importer. The
 * caller sets the filing header beforehand, and preInit attaches it to each item. An XML element
 * updates an existing saved item with the same guid and typPodaniK; otherwise the parent's
 * matching is used. After the second phase, an item with no employment relation gets one found
 * through the idPpv mapped to its guid in the header's XML. That mapping is read once and cached
 * in the importer.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.JmhzPodaniXml;
import cz.talretro.service.mzdy.impl.PracPomHlavBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.PolPodaniJmhz;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.w3c.dom.Element;

public class PolPodaniJmhzXmlImporter extends MzdyXmlImporter<PolPodaniJmhz> {

    /**
     * Assigned to each item in preInit; while null, items keep whatever header they already have.
     */
    private HlavPodaniJmhz hlavPodaniJmhz;

    /**
     * Filled on first use from the header passed at that time and reused afterwards; keys are
     * matched against the upper-cased guid.
     */
    private Map<String, String> idPpvByIdFormulare;

    public PolPodaniJmhzXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    /**
     * Nastaví hlavičku podání, která se přiřadí každé importované položce.
     *
     * @param hlavPodaniJmhz hlavička podání
     */
    public void setHlavPodaniJmhz(HlavPodaniJmhz hlavPodaniJmhz) {
        this.hlavPodaniJmhz = hlavPodaniJmhz;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> propertyList) {
        super.modifyImportedPropertiesList(propertyList);
        // The header is not read from XML, because preInit supplies it from the caller.
        propertyList.remove("hlavPodaniJmhz");
    }

    @Override
    protected void preInit(PolPodaniJmhz valueObject) {
        super.preInit(valueObject);
        if (this.hlavPodaniJmhz != null) {
            valueObject.setHlavPodaniJmhz(this.hlavPodaniJmhz);
        }
    }

    /**
     * Nastaví pracovní poměr, pokud nebyl zadán ani importován.
     * @param voElement
     * @param valueObject
     * @throws WSBusinessException
     */
    @Override
    protected void doActionsAfterSecondPhase(Element voElement, PolPodaniJmhz valueObject)
            throws WSBusinessException {
        super.doActionsAfterSecondPhase(voElement, valueObject);

        // The lookup runs only when the object has no relation and the XML element gives no
        // pracPomHlav content.
        if (valueObject.getPracPomHlav() == null
                && getNodeContent(voElement, logika(), "pracPomHlav") == null) {
            valueObject.setPracPomHlav(findPracPomHlavByIdPpv(valueObject));
        }
    }

    @Override
    protected WSValueObject getSetItemParent(PolPodaniJmhz vo) {
        // Set items hang under the filing header.
        return vo.getHlavPodaniJmhz();
    }

    /**
     * Hledá v položkách podání Jmhz existující uloženou položku podle guid a typPodaniK;
     * pokud není nalezena, pokračuje výchozím hledáním.
     *
     * @param itemElem
     * @param polozky
     */
    @Override
    @SuppressWarnings("unchecked")
    protected <U extends WSValueObject> U findSubItemForUpdate(Element itemElem, Set<U> polozky) {
        XmlElementHelper elemHelper = new XmlElementHelper(itemElem);

        Optional<String> guid = elemHelper.getFistChildElementContent("guid");
        Optional<String> typPodaniK = elemHelper.getFistChildElementContent("typPodaniK");

        if (guid.isPresent() && typPodaniK.isPresent()) {
            for (U polozka : polozky) {
                PolPodaniJmhz pol = (PolPodaniJmhz) polozka;
                // Only saved items match, so an unsaved item with equal keys is not reused here.
                if (pol.isPersistent() &&
                        guid.get().equals(pol.getGuid()) && typPodaniK.get().equals(pol.getTypPodaniK())) {
                    return polozka;
                }
            }
        }

        return super.findSubItemForUpdate(itemElem, polozky);
    }

    /**
     * Vyhledá PracPomHlav podle idPpv přiřazeného guid položky v XML podání,
     * aktivní v měsíci podání.
     *
     * @param pol položka podání
     * @throws WSBusinessException
     */
    private PracPomHlav findPracPomHlavByIdPpv(PolPodaniJmhz pol) throws WSBusinessException {
        HlavPodaniJmhz hlav = pol.getHlavPodaniJmhz();

        // Without year, month or guid, no month or mapping key exists, so the relation stays
        // unset.
        if (hlav == null || hlav.getRok() == null || hlav.getMesic() == null
                || WSStringUtils.isEmpty(pol.getGuid())) {
            return null;
        }

        String idPpv = getIdPpvByIdFormulare(hlav).get(pol.getGuid().toUpperCase());
        if (idPpv == null) {
            return null;
        }

        // Calendar months are zero-based, so mesic 3 becomes month index 2, the first of March.
        Calendar zacatekMesice = new GregorianCalendar(
                hlav.getRok().intValue(),
                hlav.getMesic().intValue() - 1, 1);

        // Selects relations active at some point in the month: started by month end or with no
        // start, and ending on or after the first day or with no end.
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
                WSFilters.eq("idPpv", idPpv),
                WSFilters.or(new WSFilters.WSFilter[]{
                        WSFilters.isNull("aktivniOd"),
                        WSFilters.le("aktivniOd", WSCalendarUtil.getEndOfThisMonth(zacatekMesice))}),
                WSFilters.or(new WSFilters.WSFilter[]{
                        WSFilters.isNull("aktivniDo"),
                        WSFilters.ge("aktivniDo", zacatekMesice)})});

        List<PracPomHlav> found = pracPomHlavBL().readTO(filter, false);

        // Zero matches or several matches both leave the relation unset instead of picking one.
        return found.size() == 1 ? found.get(0) : null;
    }

    private Map<String, String> getIdPpvByIdFormulare(HlavPodaniJmhz hlav) {
        if (this.idPpvByIdFormulare == null) {
            this.idPpvByIdFormulare = JmhzPodaniXml.readIdPpvByIdFormulare(hlav.getXml());
        }
        return this.idPpvByIdFormulare;
    }

    private PracPomHlavBLImpl pracPomHlavBL() throws WSBusinessException {
        return (PracPomHlavBLImpl) logika().getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
    }
}

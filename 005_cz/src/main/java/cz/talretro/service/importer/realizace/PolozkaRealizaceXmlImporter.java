/*
 * Imports PolozkaRealizace records and sends their "vyrobniCisla" set to the VyrobniCislo logic
 * registered under SKL_VYR_CIS_ID. Before each such set is imported, its children are rewritten so
 * that an id of the form "code:X" becomes a kod element. Other sets use the inherited handling.
 */
package cz.talretro.service.importer.realizace;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.UctoXmlImporter;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.ucto.realizace.PolozkaRealizace;

import java.util.List;

import org.w3c.dom.Element;

public class PolozkaRealizaceXmlImporter extends UctoXmlImporter<PolozkaRealizace> {

    public PolozkaRealizaceXmlImporter(final WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        // Only this exact property name is redirected; all others fall through to the parent
        // mapping.
        if ("vyrobniCisla".equals(propertyName)) {
            return (VyrobniCisloBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        }
        return super.getVoBLForSet(propertyName);
    }

    @Override
    protected void importSet(PolozkaRealizace masterVo, String propertyName, Element itemElement) throws WSBusinessException {
        WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
        // The code rewrite runs only when the set resolves to VyrobniCisloBLImpl, so subclasses
        // mapping the name elsewhere skip it.
        if (voBLForSet instanceof VyrobniCisloBLImpl) {
            prevedCodeReferenceNaKod(itemElement);
            importSet(itemElement, masterVo, propertyName, voBLForSet);
        } else super.importSet(masterVo, propertyName, itemElement);
    }

    private void prevedCodeReferenceNaKod(Element vyrobniCislaElem) {
        // The raw double cast adapts the helper's untyped list so the children can be iterated as
        // Elements.
        for (Element vcElem : (List<Element>) (List) new XmlElementHelper(vyrobniCislaElem).getChildElements()) {
            XmlElementHelper vcHelper = new XmlElementHelper(vcElem);
            Element idElem = vcHelper.getFirstChildElementByTagName("id");
            // The prefix test is case-insensitive while the cut uses a fixed length of 5, so
            // "CODE:AB12" yields kod "AB12".
            if (idElem != null && idElem.getTextContent().toLowerCase().startsWith("code:")) {
                String kod = idElem.getTextContent().substring("code:".length());
                vcElem.removeChild(idElem);
                // An existing kod element wins; the id element is still removed, so its code value
                // is dropped.
                if (vcHelper.getFirstChildElementByTagName("kod") == null) {
                    Element kodElem = vcElem.getOwnerDocument().createElement("kod");
                    kodElem.setTextContent(kod);
                    vcElem.appendChild(kodElem);
                }
            }
        }
    }
}

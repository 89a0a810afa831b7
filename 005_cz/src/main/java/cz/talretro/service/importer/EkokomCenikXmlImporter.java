/*
 * Imports EkoKom records and keeps litterObalK and litterObalHmotnostPlast consistent with
 * typPouzitiK and with each other. The property list places the two litter properties after
 * typPouzitiK. The resets triggered by typPouzitiK therefore run before the element's own litter
 * values are imported, and those values can still override them.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.EkoKomBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.cen.EkoKom;

import java.util.List;

import org.w3c.dom.Element;

public class EkokomCenikXmlImporter extends UctoXmlImporter<EkoKom> {

    public EkokomCenikXmlImporter(WSValueObjectBLImpl<EkoKom> logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        putAfterIfExists(result, "typPouzitiK", new String[]{"litterObalK", "litterObalHmotnostPlast"});
    }

    @Override
    public String importString(EkoKom ekoKom, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
        propertyValue = super.importString(ekoKom, propertyName, propertyValue, valSetting, voElem);

        switch (propertyName) {
            case "typPouzitiK":
                // Any typPouzitiK other than typPouziti.1pouziti forces litterObalK to
                // litterObal.neni and litterObalHmotnostPlast to 0.0.
                if(!"typPouziti.1pouziti".equals(propertyValue)) {
                    ekoKom.setLitterObalK("litterObal.neni");
                    ekoKom.setLitterObalHmotnostPlast(0.0);
                }
                break;
                
            case "litterObalK":
                // If isLitteringovyObalCastecneZPlastu returns false for the imported litterObalK,
                // litterObalHmotnostPlast is reset to 0.0.
                if(!getEkokomBLImpl().isLitteringovyObalCastecneZPlastu(propertyValue)) {
                    ekoKom.setLitterObalHmotnostPlast(0.0);
                }
                break;
            default:
                //nothing to do
                break;
        }

        // propertyValue was reassigned above, so this returns the parent's processed value, not
        // the raw input.
        return propertyValue;
    }

    private EkoKomBLImpl getEkokomBLImpl() {
        return (EkoKomBLImpl) logika();
    }
}

/*
 * Imports number series from XML together with their polozkyRady items. The polozkyRady property
 * is mapped to the series-item BL, imported through the generic set import, and each item is
 * handled by a PolozkaRadyXmlImporter bound to the series being imported. Any other set property
 * goes to the base importer.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.PolozkaRadyBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.dok.Rada;

import java.util.List;

import org.w3c.dom.Element;

public class RadaXmlImporter extends UctoXmlImporter<Rada> {

    public RadaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }


    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        if ("polozkyRady".equals(propertyName)) {
            return (PolozkaRadyBLImpl) logika().getVoBL(UctoFormConstants.NEZ_RADYROK_ID);
        }
        return super.getVoBLForSet(propertyName);
    }

    @Override
    protected void importSet(Rada masterVo, String propertyName, Element itemElement) throws WSBusinessException {
        WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
        // Only polozkyRady resolves to the series-item BL. Any other property, including one with
        // no BL, is left to the base implementation.
        if (voBLForSet instanceof PolozkaRadyBLImpl) {
            final PolozkaRadyBLImpl skladKartaBL = (PolozkaRadyBLImpl) voBLForSet;
            importSet(itemElement, masterVo, propertyName, skladKartaBL);
        } else {
            super.importSet(masterVo, propertyName, itemElement);
        }
    }

    @Override
    public XmlImporter createSetXmlImporter(Rada masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
        if ("polozkyRady".equals(propertyName)) {
            // The item importer receives the master series so the items are tied to it.
            PolozkaRadyXmlImporter polozkaRadyImporter = new PolozkaRadyXmlImporter(setVoBL, ctx);
            polozkaRadyImporter.setRada(masterVo);
            return polozkaRadyImporter;
        }
        return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
    }

    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // polozkyRady is added so the nested items are imported with the series.
        result.add("polozkyRady");
    }


}

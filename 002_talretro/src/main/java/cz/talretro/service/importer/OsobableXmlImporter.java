/*
 * Base class for importers of items that belong to a person. A parent importer stores the owning
 * Osoba through setOsoba. When one is set, preInit assigns its OsobaHlav as each item's person,
 * and the "osoba" property is removed from the generic property list.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;

import java.util.List;

public abstract class OsobableXmlImporter<T extends WSValueObject & Osobable> extends MzdyXmlImporter<T>
{
    /**
     * Null unless a parent importer has called setOsoba; once set, it is shared by every item this
     * importer handles.
     */
    private Osoba osoba;

    protected OsobableXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    public void setOsoba(Osoba osoba) {
      this.osoba = osoba;
    }

    public Osoba getOsoba() {
        return osoba;
    }

    @Override
    protected void preInit(T valueObject) {
        super.preInit(valueObject);
        if (osoba != null) {
            valueObject.setOsoba(osoba.getOsobaHlav());
        }
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        if (osoba != null) {
            result.remove("osoba");
        }
    }
}

/*
 * Imports accounting operation types. The module flags are moved to the front of the property
 * list. Each time a module flag is imported, the business logic is asked to reset the income or
 * expense counter-account if the new flag combination needs it. The two static predicates sort
 * module flag names into income and expense modules.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.vo.ucto.TypUcOp;

import java.util.List;

public class TypUcOpXmlImporter extends UctoXmlImporter<TypUcOp> {

    public TypUcOpXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
            throws WSBusinessException {
        super(logika, ctx);
    }

    /**
     * True for the income-side module flags; any other name, including null, gives false.
     */
    public static boolean isProtiUcetPrijemEnabled(final String propertyName) {
        return "modulFav".equals(propertyName)
                        || "modulPhl".equals(propertyName)
                        || "modulTxp".equals(propertyName)
                        || "modulBanP".equals(propertyName)
                        || "modulPokP".equals(propertyName)
                        || "modulSklP".equals(propertyName);
    }

    /**
     * True for the expense-side module flags; any other name gives false.
     */
    public static boolean isProtiUcetVydejEnabled(final String propertyName) {
        return "modulFap".equals(propertyName)
                        || "modulZav".equals(propertyName)
                        || "modulTxz".equals(propertyName)
                        || "modulBanV".equals(propertyName)
                        || "modulPokV".equals(propertyName)
                        || "modulSklV".equals(propertyName);
    }

    @Override
    public boolean importBoolean(TypUcOp valueObject, String propertyName, boolean bool)
            throws WSBusinessException {
        // The parent stores the flag first, so the reset check sees the new value.
        boolean newValue = super.importBoolean(valueObject, propertyName, bool);
        final TypUcOpBLImpl typUcOpBL = (TypUcOpBLImpl) logika();
        if (isProtiUcetPrijemEnabled(propertyName)) {
            typUcOpBL.resetProtiUcetPrijemIfNeeded(valueObject);
        }
        if (isProtiUcetVydejEnabled(propertyName)) {
            typUcOpBL.resetProtiUcetVydejIfNeeded(valueObject);
        }
        return newValue;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> importedProps) {
        super.modifyImportedPropertiesList(importedProps);
        // Code, name and module flags are moved to the start, but only those already in the list.
        putOnBeginIfExists(importedProps, new String[] {"kod", "nazev",
                        "modulInt", "modulFav", "modulFap",
                        "modulPhl", "modulZav", "modulTxp",
                        "modulTxz", "modulBanP", "modulBanV",
                        "modulPokP", "modulPokV", "modulSklP",
                        "modulSklV"});
    }

}

/*
 * Enum constants are the group-wide access-right features that PristPravaFeaturesSettings puts
 * first in every class name's feature list.
 */
package cz.talretro.service;

import java.util.List;

public enum AllGroupKeysPristPravaFeatures implements PristPravaFeaturesable {

    Pridavat,
    Menit,
    Mazat,
    Export,
    Import,
    OteviratDetail,
    Sloupce;


    @Override
    public String getFeatureName() {
        // The feature name is the constant's own identifier, such as "Mazat".
        return name();
    }

    @Override
    public List<String> getClassNames() {
        // Calling this always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }


}

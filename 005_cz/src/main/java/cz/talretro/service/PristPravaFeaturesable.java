/*
 * Contract for an access-right feature: a name and the class names it applies to.
 */
package cz.talretro.service;

import java.util.List;

public interface PristPravaFeaturesable {
    
    String getFeatureName();
    
    List<String> getClassNames();
}

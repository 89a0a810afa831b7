package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.PristPravaFeaturesSettings;
import cz.talretro.service.PristPravaFeaturesable;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.PristPravo;

import java.util.LinkedHashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PristPravoBLImpl extends UctoBLImpl<PristPravo> {

    private static final Logger LOG = LoggerFactory.getLogger(PristPravoBLImpl.class);

    private static final Class<PristPravo> VO_CLAZZ = PristPravo.class;

    public PristPravoBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }


    @Override
    public void initNewVoDefaults(PristPravo pristPravo) throws WSDaoLocalizedException {
    		super.initNewVoDefaults(pristPravo);
    		// Set after the superclass defaults so this type key is the one a new record starts
    		// with.
    		pristPravo.setTypeK("typPristPrav.nepripustne");
    }

    /**
     * Whether the feature counts as granted by the right, the way the role form shows it: full
     * access grants every feature, read-only the read features, no access none, and a restricted
     * right exactly the features it lists.
     *
     * @param pristPravo right of a role to a group of forms
     * @param feature feature of that group
     * @return true when the feature is granted
     */
    public boolean isPristPravoSelected(PristPravo pristPravo, PristPravaFeaturesable feature) {
        String typeK = pristPravo.getTypeK();
        if ("typPristPrav.plny".equals(typeK)) {
            return true;
        } else if ("typPristPrav.pouzeCist".equals(typeK)) {
            return UctoPristPravaFeatures.PRO_CTENI.contains(feature);
        } else if ("typPristPrav.nepripustne".equals(typeK)) {
            return false;
        }
        return PristPravaHelper.hasFeature(pristPravo, feature);
    }

    /**
     * Fills the features of a right from its type (used when the type is set without a list of
     * features, e.g. on import). A restricted right keeps its features untouched.
     *
     * @param pristPravo right whose typeK is already set
     */
    public void fillFeatures(PristPravo pristPravo) {
        if ("typPristPrav.upresneni".equals(pristPravo.getTypeK())) {
            return;
        }
        Set<String> features = new LinkedHashSet<String>();
        for (PristPravaFeaturesable feature : PristPravaFeaturesSettings.getFeatures(pristPravo.getGroupKey())) {
            if (isPristPravoSelected(pristPravo, feature)) {
                features.add(feature.getFeatureName());
            }
        }
        LOG.debug("Features of right {} filled from type {}: {}", pristPravo.getGroupKey(), pristPravo.getTypeK(), features);
        pristPravo.setFeatureK(features.toArray(new String[0]));
    }
}

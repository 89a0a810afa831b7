/*
 * Controls which fields of the Adresar form are enabled, editable and visible. initDefaults builds
 * a fresh Adresar with the business logic's defaults and runs both property-change handlers on it.
 * The form therefore starts in the state those handlers produce for a default record. Each handler
 * takes the record plus an old and a new property state.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.adr.Adresar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdresarAccessor extends UctoAccessor<Adresar> {

    private static final Logger LOG = LoggerFactory.getLogger(AdresarAccessor.class);

    public AdresarAccessor(UctoBLImpl<Adresar> adrBL) {
        super(adrBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        final Adresar adr = new Adresar();
        // The cast requires the BL passed to the constructor to be an AdresarBLImpl.
        try {
            ((AdresarBLImpl) getVoBL()).initNewVoDefaults(adr);
        } catch (WSDaoLocalizedException e) {
            // initDefaults declares no checked exceptions, as in the other accessors
            throw new WSBusinessRTException(e);
        }
        // Null states run the handlers for the default record; a null newPropState also skips the
        // customer/supplier number branch in propertyChangeTypVztahuK.
        propertyChangePostovniShodna(adr, null, null);
        propertyChangeTypVztahuK(adr, null, null);
        setEditable(false, "nespolehlivyPlatce");
        setVisible(false, "supplierNumber", "customerNumber");
    }

    public void propertyChangePostovniShodna(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) {
        // The billing-address fields can be edited only while the postal address is not marked as
        // identical.
        setEnabled(!adr.isPostovniShodna(), "faJmenoFirmy", "faUlice", "faMesto", "faPsc", "faStat", "faEanKod", "faRegion");
    }

    public void propertyChangeTypVztahuK(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) {
        // Insurance code and name are shown only for relation types "typVztahu.socialka",
        // "typVztahu.zdravotka" and "typVztahu.financniUrad"; any other value, including null,
        // hides them.
        boolean poj = "typVztahu.socialka".equals(adr.getTypVztahuK())
            || "typVztahu.zdravotka".equals(adr.getTypVztahuK())
            || "typVztahu.financniUrad".equals(adr.getTypVztahuK());
        setVisible(poj, "kodPojistovny", "nazevPojistovny");

        // Runs only with a real new state and project support for these numbers. Each number field
        // is shown when the new value is non-null, but only if that field already holds a value or
        // is currently visible.
        if ((getUctoProject().isCustomerSupplierNumbersSupported()) && (null != newPropState)) {
            if (adr.getCustomerNumber() != null || AdresarBLImpl.isPropertyVisible(adr,"customerNumber")) {
                setVisible(newPropState.getValue() != null, "customerNumber");
            }
            if (adr.getSupplierNumber() != null || AdresarBLImpl.isPropertyVisible(adr,"supplierNumber")) {
                setVisible(newPropState.getValue() != null, "supplierNumber");
            }
        }
    }
}

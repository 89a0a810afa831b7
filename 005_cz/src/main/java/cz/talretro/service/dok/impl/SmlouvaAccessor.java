/*
 * Controls which contract fields the UI may edit. On initialisation, fields that the SmlouvaView
 * class does not use are disabled. The automation-related fields are enabled only when the
 * contract ignores its contract type. That flag is re-evaluated when it changes.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.dok.SmlouvaAbstract;
import cz.talretro.vo.dok.SmlouvaView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Přístupový bean k objektu SmlouvaAbstract
 */
public class SmlouvaAccessor<T extends SmlouvaAbstract> extends UctoAccessor<T> {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(SmlouvaAccessor.class);

    public SmlouvaAccessor(WSValueObjectBL<T> smlouvaBL) {
        super(smlouvaBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Runs after the inherited defaults so that its settings are not overwritten by them.
        disableViewProperties();
        // With no contract yet, the flag counts as false, so the automation fields start disabled.
        refreshAccessibility(null);
    }

    /**
     * Zakázat hodnoty nepoužité u virtuálního pohledu (SmlouvaView).
     */
    private void disableViewProperties() {
        Class<T> voClass = getVoClass();
        if (SmlouvaView.class.equals(voClass)) {
            // These fields are both made read-only and disabled, and only when the accessor serves
            // SmlouvaView.
            String[] properties = new String[] {
                "poslDatSplat",
                "firma_nazev",
                "smlouva",
                "typDoklFakSplatDny",
                "typDoklFakStredisko",
                "typDoklFakCinnost",
                "typDoklFakBspBan",
            };
            setEditable(false, properties);
            setEnabled(false, properties);
        }
    }

    public void propertyChangeIgnorovatTypSml(T sml) {
        refreshAccessibility(sml);
    }

    public void propertyChangeTypDoklFak(T sml) {}

    private void refreshAccessibility(T sml) {
        // A null contract is treated as not ignoring its type.
        boolean ignorovatTypSml = sml != null && sml.isIgnorovatTypSml();
        setEnabled(ignorovatTypSml, "autoGen");
        setEnabled(ignorovatTypSml, "autoMail");
        setEnabled(ignorovatTypSml, "autoProdl");
        setEnabled(ignorovatTypSml, "autoZakazka");
        setEnabled(ignorovatTypSml, "datVystZDuzp");
        setEnabled(ignorovatTypSml, "preplatky");
        setEnabled(ignorovatTypSml, "varSymFakt");
        setEnabled(ignorovatTypSml, "generovatNuloveFaktury");
    }
}

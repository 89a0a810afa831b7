/*
 * Controls field state on the standard account form: lastUpdate, typOrganizace and ledgerTypeK
 * start read-only, and a change of typUctuK recomputes which system fields are editable and
 * whether ledgerTypeK is shown.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.StdUcet;

public class StdUcetAccessor extends UctoAccessor<StdUcet> {

    public StdUcetAccessor(UctoBLImpl<StdUcet> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();

        setEditable(
                false,
                "lastUpdate", "typOrganizace", "ledgerTypeK"
        );
    }

    public void propertyChangeTypUctuK(StdUcet ucet) {
        refreshComponentsAccessibility(ucet);
    }

    /**
     * The BL must be a StdUcetBLImpl; the listed fields are editable exactly when it allows system
     * field edits, and ledgerTypeK shows only for typUctu.rozvahovy.
     */
    private void refreshComponentsAccessibility(StdUcet ucet) {
        boolean bEditZakazane = ((StdUcetBLImpl) getVoBL()).isEditationSystemFieldsAllowed(ucet);
        setEditable(
                bEditZakazane,
                "kod", "druhUctuK", "typUctuK", "saldo", "platiOd", "platiDo"
        );

        setVisible("typUctu.rozvahovy".equals(ucet.getTypUctuK()), "ledgerTypeK");
    }
}

/*
 * Controls the account form fields. By default typUctuK and druhUctuK are editable only under DACH
 * legislation, and ledgerTypeK is locked. Choosing a standard account re-evaluates these fields.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.Ucet;

public class UcetAccessor extends UctoAccessor<Ucet> {

    public UcetAccessor(UctoBLImpl<Ucet> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        boolean editable = getUctoProject().isDachLegislativa();
        setEditable(editable, "typUctuK", "druhUctuK");
        setEditable(false, "ledgerTypeK");
        setEditable(false, "ledgerTypeK");
    }

    public void propertyChangeStdUcet(Ucet ucet) {
        boolean vyplnen = ucet.getStdUcet() != null;
        // ledgerTypeK is shown only when a standard account carrying a ledger type is chosen.
        setVisible(vyplnen && ucet.getStdUcet().getLedgerTypeK() != null, "ledgerTypeK");

        // Under this legislation the visibility update still happens, but editability keeps its
        // defaults.
        if (getUctoProject().isDachNotFullySupportedLegislativa()) {
            return;
        }
        boolean volbaDruhu = false;
        if (vyplnen) {
            volbaDruhu = ((UcetBLImpl) getVoBL()).isDruhSyntUctuAktivPasivVolba(ucet);
        }
        // typUctuK is editable only without a standard account; druhUctuK only when the synthetic
        // account allows choosing between aktiv and pasiv.
        setEditable(!vyplnen, "typUctuK");
        setEditable(volbaDruhu, "druhUctuK");
    }

}

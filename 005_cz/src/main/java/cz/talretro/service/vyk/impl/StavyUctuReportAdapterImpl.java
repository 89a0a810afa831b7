/*
 * Decides whether an account's balance record counts as passive for a report. Construction and all
 * other report behaviour come from the generic account report adapter, which receives the balances
 * business layer.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.vyk.StavyUctuReportAdapter;
import cz.talretro.vo.vyk.StavyUctu;

public class StavyUctuReportAdapterImpl extends UctoReportAdapterImpl<StavyUctu> implements StavyUctuReportAdapter {

    public StavyUctuReportAdapterImpl(StavyUctuBLImpl stavyBL) {
        super(stavyBL);
    }

    //Testuje, jestli je daný element v pasivech
    public boolean isUcetPasivni(StavyUctu stavy){

        String druhUctuK = stavy.getUcet().getDruhUctuK();
        if ("druhUctu.pasivni".equals(druhUctuK) || "druhUctu.vynosy".equals(druhUctuK) || "druhUctu.pasivhvy".equals(druhUctuK)){
            return true;
        }

        //U smíšeného účtu podle počátečního stavu, jinak podle zůstatku
        if ("druhUctu.aktpasvy".equals(druhUctuK)){
            // Debit is checked before credit and the opening state before the balance. A record
            // with both opening sides nonzero is therefore not passive, and one with all four at
            // zero falls through to false.
            if (stavy.getPocatekMD()!=0) return false;
            if (stavy.getPocatekDal()!=0) return true;
            if (stavy.getZustatekMD()!=0) return false;
            if (stavy.getZustatekDal() != 0) return true;

        }

        return false;
    }
}

/*
 * Adapter for accounting depreciation. It returns the asset's accounting write-offs sorted by
 * issue date. It creates a single accounting write-off through the business logic found in
 * logikaBL, with the booking date taken from getDatUcto.
 */
package cz.talretro.service.maj.impl.ucetOdpisy;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.maj.impl.UcetOdpisBLImpl;
import cz.talretro.service.maj.impl.odpisy.OdpisyAdapterHelper;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;

import java.util.Calendar;
import java.util.SortedSet;
import java.util.TreeSet;

public class UcetOdpisyAdapter extends OdpisyAdapterHelper {

    /**
     * Looked up on the first generujJedenOdpis call and reused after that, so a later call with a
     * different logikaBL still uses the first instance.
     */
    private UcetOdpisBLImpl odpisyBL = null;

    public SortedSet<Odpis> getOdpisy(Majetek majetek) {
        SortedSet<Odpis> sortedSet = new TreeSet<Odpis>(new WSOdpisyComparator());
        sortedSet.addAll(majetek.getUcetniOdpisy());
        return sortedSet;
    }

    public Odpis generujJedenOdpis(Majetek majetek, Calendar datVyst, String poznam, int stariMaj, double sumZkl, double zustPoOdp, WSValueObjectBLImpl logikaBL) throws WSDaoLocalizedException {
        if (odpisyBL == null)
            odpisyBL = (UcetOdpisBLImpl) logikaBL.getVoBL(UctoFormConstants.MAJ_UCETODPISY_ID);
        // The booking date is null when no accounting period covers datVyst.
        return odpisyBL.generujJedenUcetniOdpis(majetek, datVyst, getDatUcto(logikaBL.getProject(), datVyst), poznam, stariMaj, sumZkl, zustPoOdp);
    }

}

/*
 * Returns a Majetek's getDanoveOdpisy as a sorted copy. It builds a single Odpis by delegating to
 * DanOdpisBLImpl.generujJedenDanOdpis, passing the date from getDatUcto as well.
 */
package cz.talretro.service.maj.impl.danOdpisy;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.maj.impl.DanOdpisBLImpl;
import cz.talretro.service.maj.impl.odpisy.OdpisyAdapterHelper;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;

import java.util.Calendar;
import java.util.SortedSet;
import java.util.TreeSet;

public class DanOdpisyAdapter extends OdpisyAdapterHelper {

    /**
     * Fetched lazily from the logikaBL of the first generujJedenOdpis call and reused, so later
     * calls do not repeat the lookup.
     */
    private DanOdpisBLImpl odpisyBL = null;

    public SortedSet<Odpis> getOdpisy(Majetek majetek) {
        // A fresh TreeSet each call, so adding to or removing from it leaves the Majetek's
        // collection unchanged. Entries the comparator ranks equal collapse into one.
        SortedSet<Odpis> sortedSet = new TreeSet<Odpis>(new WSOdpisyComparator());
        sortedSet.addAll(majetek.getDanoveOdpisy());
        return sortedSet;
    }

    @Override
    public Odpis generujJedenOdpis(Majetek majetek, Calendar datVyst, String poznam, int stariMaj, double sumZkl, double zustPoOdp, WSValueObjectBLImpl logikaBL) throws WSDaoLocalizedException {
        if (odpisyBL == null) {
            odpisyBL = (DanOdpisBLImpl) logikaBL.getVoBL(UctoFormConstants.MAJ_DANODPISY_ID);
        }
        return odpisyBL.generujJedenDanOdpis(majetek, datVyst, getDatUcto(logikaBL.getProject(), datVyst), poznam, stariMaj, sumZkl, zustPoOdp);
    }
}

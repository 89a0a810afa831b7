package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.dok.RadaBL;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RadaBLImpl extends RokCiselnikBLImpl<Rada> implements RadaBL<Rada> {
    private static final Logger LOG = LoggerFactory.getLogger(RadaBLImpl.class);
    private static final Class<Rada> VO_CLAZZ = Rada.class;

    public RadaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // typPohybuK is dropped from the default visible properties.
        vp.remove("typPohybuK");
        return vp;
    }

    @Override
    public WSRelation[] getVisibleRelations() {
        List<WSRelation> list = new ArrayList<WSRelation>();
        // polozkyRady is the only visible relation, linked back through "rada".
        list.add(new WSRelation(30001, "polozkyRady", "rada"));
        return list.toArray(new WSRelation[list.size()]);
    }

    public Modul getModul() {
        // The returned Modul carries only the kod from getModulKey.
        Modul modul = new Modul();
        modul.setKod(getModulKey());
        return modul;
    }

    @Override
    public String formatRada(Rada rada) {
        return formatRadaToString(rada);
    }

    /**
     * The rada is re-read through a separate BL instance from the factory. That instance is closed
     * in finally, even on failure. Returns null when the rada has no item for the period.
     * Otherwise the item is re-read through this BL's item BL.
     */
    public PolozkaRady readPolozkaRadyNewSession(Rada rada, int idUcetniObdobi) throws WSDaoException {
        int radaFormId = getFormInfo().getId();
        RadaBLImpl radaBL = (RadaBLImpl) WSBLFactory.createBL(radaFormId, null, getProject());
        PolozkaRady polRady = null;
        try {
            Rada freshRada = radaBL.findByPk(rada.getId());
            PolozkaRady freshPolRady = getPolozkaRadyByUcetniObdobi(freshRada, idUcetniObdobi);
            if (freshPolRady != null) {
                PolozkaRadyBLImpl polRadyBL = (PolozkaRadyBLImpl) getVoBL(30001);
                polRady = polRadyBL.findByPk(freshPolRady.getId(), true);
            }
        } finally {
            radaBL.close();
        }
        return polRady;
    }

    public static String formatRadaToString(Rada rada) {
        return "";
    }

    /**
     * Returns the first item whose period id matches, or null when none does.
     */
    public static PolozkaRady getPolozkaRadyByUcetniObdobi(Rada rada, int idUcetniObdobi) {
        LOG.debug("getPolozkaRadyByUcetniObdobi(rada={}, idUcetniObdobi={})", rada, idUcetniObdobi);
        for (PolozkaRady polRady : rada.getPolozkyRady()) {
            if (polRady.getUcetObdobi().getId() == idUcetniObdobi) {
                return polRady;
            }
        }
        return null;
    }

    /**
     * Each module maps to one fixed form id, and the first matching check wins. An unknown code
     * throws IllegalArgumentException.
     */
    public static int getRadaFormId(String modulCode) throws IllegalArgumentException {
        Modul modul = new Modul(modulCode);
        int formId;
        if (modul.isFav()) {
            formId = 8006;
        }
        else if (modul.isFap()) {
            formId = 11006;
        }
        else if (modul.isPhl()) {
            formId = 8106;
        }
        else if (modul.isZav()) {
            formId = 11106;
        }
        else if (modul.isTxp()) {
            formId = 8224;
        }
        else if (modul.isTxz()) {
            formId = 8204;
        }
        else if (modul.isBan()) {
            formId = 13005;
        }
        else if (modul.isPok()) {
            formId = 14006;
        }
        else if (modul.isInt()) {
            formId = 2104;
        }
        else if (modul.isSkl()) {
            formId = 7006;
        }
        else if (modul.isNap()) {
            formId = 15104;
        }
        else if (modul.isNav()) {
            formId = 15204;
        }
        else if (modul.isPpp()) {
            formId = 15304;
        }
        else if (modul.isPpv()) {
            formId = 15404;
        }
        else if (modul.isObp()) {
            formId = 15504;
        }
        else if (modul.isObv()) {
            formId = 15604;
        }
        else {
            throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
        }
        return formId;
    }
}

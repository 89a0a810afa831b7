/*
 * Business logic for Rada records and their per-period PolozkaRady items, built on the yearly
 * code-list base class. It hides typPohybuK from the default visible properties and exposes one
 * relation to the item form through polozkyRady/rada. Static helpers find a Rada's item for an
 * accounting period and map a module code to the form id of its Rada code list.
 * readPolozkaRadyNewSession reads fresh data through a separate BL instance that it always closes.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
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
        // The inherited set is changed and returned, so only typPohybuK is removed.
        Set<String> vp = super.createDefaultVisibleProperties();
        vp.remove("typPohybuK");
        return vp;
    }

    @Override
    public WSRelation[] getVisibleRelations() {
        List<WSRelation> list = new ArrayList<WSRelation>();
        // One relation links this form to the item form, with polozkyRady on the Rada side and
        // rada on the item side.
        list.add(new WSRelation(UctoFormConstants.NEZ_RADYROK_ID, "polozkyRady", "rada"));
        return list.toArray(new WSRelation[list.size()]);
    }

    public Modul getModul() {
        // The Modul carries only the code from getModulKey.
        Modul modul = new Modul();
        modul.setKod(getModulKey());
        return modul;
    }

    @Override
    public String formatRada(Rada rada) {
        return formatRadaToString(rada);
    }

    /**
     * A new BL for this same form is made through the factory so the Rada is read again instead of
     * taken from this instance. The item is then found by period and loaded again by id, and null
     * is returned when the Rada has no item for the period. The finally block closes the extra BL
     * even when a read throws.
     */
    public PolozkaRady readPolozkaRadyNewSession(Rada rada, int idUcetniObdobi) throws WSDaoException {
        int radaFormId = getFormInfo().getId();
        RadaBLImpl radaBL = (RadaBLImpl) WSBLFactory.createBL(radaFormId, null, getProject());
        PolozkaRady polRady = null;
        try {
            Rada freshRada = radaBL.findByPk(rada.getId());
            PolozkaRady freshPolRady = getPolozkaRadyByUcetniObdobi(freshRada, idUcetniObdobi);
            if (freshPolRady != null) {
                PolozkaRadyBLImpl polRadyBL = (PolozkaRadyBLImpl) getVoBL(UctoFormConstants.NEZ_RADYROK_ID);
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
     * Linear scan comparing each item's accounting period id. The first match wins and null means
     * none.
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
     * Checks the Modul's kind flags in a fixed order and returns the first matching Rada form id.
     * A code matching none of them raises IllegalArgumentException.
     */
    public static int getRadaFormId(String modulCode) throws IllegalArgumentException {
        Modul modul = new Modul(modulCode);
        int formId;
        if (modul.isFav()) {
            formId = UctoFormConstants.FAV_RADY_ID;
        }
        else if (modul.isFap()) {
            formId = UctoFormConstants.FAP_RADY_ID;
        }
        else if (modul.isPhl()) {
            formId = UctoFormConstants.PHL_RADY_ID;
        }
        else if (modul.isZav()) {
            formId = UctoFormConstants.ZAV_RADY_ID;
        }
        else if (modul.isTxp()) {
            formId = UctoFormConstants.TXP_RADY_ID;
        }
        else if (modul.isTxz()) {
            formId = UctoFormConstants.TXZ_RADY_ID;
        }
        else if (modul.isBan()) {
            formId = UctoFormConstants.BAN_RADY_ID;
        }
        else if (modul.isPok()) {
            formId = UctoFormConstants.POK_RADY_ID;
        }
        else if (modul.isInt()) {
            formId = UctoFormConstants.INT_RADY_ID;
        }
        else if (modul.isSkl()) {
            formId = UctoFormConstants.SKL_RADY_ID;
        }
        else if (modul.isNap()) {
            formId = UctoFormConstants.NAP_RADY_ID;
        }
        else if (modul.isNav()) {
            formId = UctoFormConstants.NAV_RADY_ID;
        }
        else if (modul.isPpp()) {
            formId = UctoFormConstants.PPP_RADY_ID;
        }
        else if (modul.isPpv()) {
            formId = UctoFormConstants.PPV_RADY_ID;
        }
        else if (modul.isObp()) {
            formId = UctoFormConstants.OBP_RADY_ID;
        }
        else if (modul.isObv()) {
            formId = UctoFormConstants.OBV_RADY_ID;
        }
        else {
            throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
        }
        return formId;
    }
}

package cz.talretro.uiswing.form.util;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.vo.maj.Odpis;

import java.util.Calendar;
import java.util.Set;

/**
 * Pomocné metody pro formulář majetku.
 */
public final class MajetekFormUtil {

    private MajetekFormUtil() {
        // neni potreba delat instance
    }

    /** Indikuje, že se odpisy mají přegenerovat. */
    public static final int GENERATE = 0;

    /** Indikuje, že uživatel přegenerování odpisů odmítl. */
    public static final int DO_NOT_GENERATE = 1;

    /** Indikuje, že neexistují již změněné následující odpisy, uživatel nebyl dotázán. */
    public static final int NO_CHANGES = 2;

    /**
     * Získá odpověď uživatele, zda se mají, či nemají generovat odpisy nově.
     * Uživatel je dotázán jen tehdy, existují-li již změněné následující odpisy.
     * @param odpisy
     *             seznam odpisů
     * @param cal
     *             kdy se generuje
     * @param updateOdpisu
     *             předává se do {@link WSGenOdpisyUtil#existujeNasledujiciUzZmena(Set, Calendar, boolean)}
     *
     * @return {@link #GENERATE}, {@link #DO_NOT_GENERATE} nebo {@link #NO_CHANGES}
     *
     * @see WSGenOdpisyUtil#existujeNasledujiciUzZmena(Set, Calendar, boolean)
     */
    public static int getCanRegenerate(Set<? extends Odpis> odpisy, Calendar cal, boolean updateOdpisu) {

        // The dialog appears only when later depreciation entries were already changed; otherwise
        // NO_CHANGES is returned without asking.
        if (WSGenOdpisyUtil.existujeNasledujiciUzZmena(odpisy, cal, updateOdpisu)) {
            // Option order matters: the check below treats index 1 as cancel, and options[1] is
            // also the preselected choice.
            Object[] options = {WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "generovat", true), WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "cancel", true)};
            int odpoved = WSHlaseni.showChoice(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "majetekPregenerovatUzZmeneneOdpisy", true), WSConfig.getTitle(WSBundleConstants.GID_LABELS, "dotaz", true), options, options[1]);

            // index 1 odpovida volbe "cancel"
            if (odpoved == 1) {
                return DO_NOT_GENERATE;
            } else {

            return GENERATE;
            }
        }
        return NO_CHANGES;
    }
}

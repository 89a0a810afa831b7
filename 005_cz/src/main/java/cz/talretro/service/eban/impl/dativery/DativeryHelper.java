/*
 * Decides whether a bank account uses, or may use, the Dativery statement format. It also maps the
 * bank code of a supported account to its addon store id. isUcetSupportedForDativery checks the
 * same table that getAddonStoreIdForBankovniUcet reads.
 */
package cz.talretro.service.eban.impl.dativery;

import cz.talretro.util.WSUtils;
import cz.talretro.vo.dok.Bsp;

import java.util.Map;

/**
 * Helpers for Dativery e-bank format
 */
public final class DativeryHelper {

    private DativeryHelper() {
    }

    // bank code -> addon store id
    private static final Map<String, Integer> DATIVERY_SUPPORTED_BANKS = Map.of(
            "5500", 354,
            "0800", 357,
            "0100", 355,
            "2010", 358,
            "0300", 356
    );

    private static final int TEST_ADDON_STORE_ID = 352;

    /**
     * Active bank account is using Dativery format
     */
    public static boolean isFormatVypisuDativery(Bsp ucet) {
        return ucet != null && "DATIVERY".equals(WSUtils.getKodOrNull(ucet.getElBanFormatVypis()));
    }

    /**
     * Dativery allowed for this bank's account
     */
    public static boolean isUcetSupportedForDativery(Bsp ucet) {
        // A null account or a null bank code gives false instead of failing.
        return ucet != null && ucet.getSmerKod() != null && DATIVERY_SUPPORTED_BANKS.containsKey(ucet.getSmerKod().getKod());
    }

    public static int getAddonStoreIdForBankovniUcet(Bsp bankovniUcet) {
        // Precondition: isUcetSupportedForDativery must be true. For an unknown code, get returns
        // null, and unboxing it to int throws.
        return DATIVERY_SUPPORTED_BANKS.get(bankovniUcet.getSmerKod().getKod());
    }

    public static int getTestAddonStoreIdForBankovniUcet() {
        return TEST_ADDON_STORE_ID;
    }
}

/*
 * Lists the kinds of insurance benefit with Czech display descriptions, and maps either a payroll
 * component or a numeric request type to one of them.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.service.mzdy.MzdyConstants;
import cz.talretro.vo.mzdy.CisMzdSloz;

public enum DruhDavky {

    NEM("Nemocenská"),
    OSE("Ošetřovné"),
    OCR("Ošetřovné (před 2025)"),
    PPM("Peněžitá pomoc v mateřství"),
    VPM("Vyrovnávací příspěvek"),
    OPP("Otcovská"),
    DLO("Dlouhodobé ošetřovné")

    ;

    private final String description;

    DruhDavky(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static DruhDavky druhDavky(CisMzdSloz cisMzdSloz) {
        // cisMzdSloz must be non-null. NEMOCI_LIST is checked first, so a uuid listed there maps
        // to NEM even if it also matches a later literal.
        if (MzdyConstants.NEMOCI_LIST.contains(cisMzdSloz.getUuid())) {
            return DruhDavky.NEM;
        } else if ("OCR".equals(cisMzdSloz.getUuid())) {
            // slozka OCR se vykazuje jako ose
            return DruhDavky.OSE;
        } else if ("MATERSKA DOVOLENA".equals(cisMzdSloz.getUuid())) {
            return DruhDavky.PPM;
        } else if ("OTCOVSKA_DOVOLENA".equals(cisMzdSloz.getUuid())) {
            return DruhDavky.OPP;
        } else if ("DLOUHODOBE_OSETROVNE".equals(cisMzdSloz.getUuid())) {
            return DruhDavky.DLO;
        } else {
            // Any uuid not matched above fails with an exception instead of returning null, unlike
            // the int overload below.
            throw new IllegalArgumentException("Neznamy druhDavky");
        }
    }

    /**
     * Request codes follow declaration order but skip OCR: 0 gives NEM, 1 OSE, 2 PPM, 3 VPM, 4 OPP
     * and 5 DLO.
     */
    public static DruhDavky druhDavky(int typZadosti) {
        // neznamy typ zadosti vraci null
        switch (typZadosti) {
            case 0: return DruhDavky.NEM;
            case 1: return DruhDavky.OSE;
            case 2: return DruhDavky.PPM;
            case 3: return DruhDavky.VPM;
            case 4: return DruhDavky.OPP;
            case 5: return DruhDavky.DLO;
            default: return null;
        }
    }

    }

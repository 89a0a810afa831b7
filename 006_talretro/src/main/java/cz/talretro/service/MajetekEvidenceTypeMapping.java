package cz.talretro.service;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MajetekEvidenceTypeMapping extends EvidenceTypeMapping {

    private static final Logger LOG = LoggerFactory.getLogger(MajetekEvidenceTypeMapping.class);


    /**
     * Each entry links an evidence type and its import status to numeric ids; every id here also
     * has a row in MajetekFormConstants, so add or remove them together.
     */
    private static final EvidenceTypeMapping[] MAJETEK_MAPPINGS = {
            new EvidenceTypeMapping(EvidenceType.ADR_UDALOST, ImportStatus.SUPPORTED, 57131),
            new EvidenceTypeMapping(EvidenceType.MAJETEK, ImportStatus.NOT_DOCUMENTED, 57002, 57007, 57101, 57102), // 57101 (SKU)
            new EvidenceTypeMapping(EvidenceType.LEASING, ImportStatus.DISALLOWED, 57006),
            new EvidenceTypeMapping(EvidenceType.MAJETEK_TYP, ImportStatus.NOT_DOCUMENTED, 57004, 57117),      
            new EvidenceTypeMapping(EvidenceType.LEASING_TYP, ImportStatus.DISALLOWED, 57005),
            new EvidenceTypeMapping(EvidenceType.UMISTENI, ImportStatus.NOT_DOCUMENTED, 57105),
            new EvidenceTypeMapping(EvidenceType.ODPISOVE_SKUPINY, ImportStatus.NOT_DOCUMENTED, 57106, 57107),
            new EvidenceTypeMapping(EvidenceType.MAJETEK_UDALOST, ImportStatus.NOT_DIRECT, 57111),
            new EvidenceTypeMapping(EvidenceType.ZAPUJCKA, ImportStatus.NOT_DIRECT, 57109),
            new EvidenceTypeMapping(EvidenceType.DANOVY_ODPIS, ImportStatus.NOT_DIRECT, 57112, 57121),
            new EvidenceTypeMapping(EvidenceType.UCETNI_ODPIS, ImportStatus.NOT_DIRECT, 57113, 57120),
            new EvidenceTypeMapping(EvidenceType.SPLATKOVY_KALENDAR, ImportStatus.DISALLOWED, 57003),
            new EvidenceTypeMapping(EvidenceType.DANOVY_NAKLAD, ImportStatus.DISALLOWED, 57115)
    };

    static {
        // Runs once, when the class is first initialised.
        putMappings(MAJETEK_MAPPINGS);
    }

    /**
     * Never instantiated; only the static table is used.
     */
    private MajetekEvidenceTypeMapping() {
        super(null, null, null);
    }

    /**
     * Calling this forces class initialisation, which runs the static registration; the body adds
     * only a log line.
     */
    public static void init() {
        LOG.debug("init()");
    }

}

/*
 * Registers this module's EvidenceType entries in the EvidenceTypeMapping registry, each with an
 * ImportStatus and one or more form ids. The static block passes the table to putMappings when the
 * class is initialized, so registration happens once per class loader. init() only logs; calling
 * it is what triggers that initialization. The private constructor keeps the class from being
 * instantiated.
 */
package cz.talretro.service;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MajetekEvidenceTypeMapping extends EvidenceTypeMapping {

    private static final Logger LOG = LoggerFactory.getLogger(MajetekEvidenceTypeMapping.class);


    /**
     * The MAJETEK entry lists four ids as literals. 57002 and 57007 are the two majMajetek rows in
     * MajetekFormConstants, and 57101 and 57102 equal MAJ_SKU_ID and MAJ_AKT_ID.
     */
    private static final EvidenceTypeMapping[] MAJETEK_MAPPINGS = {
            new EvidenceTypeMapping(EvidenceType.ADR_UDALOST, ImportStatus.SUPPORTED, UctoFormConstants.MAJ_ADRUDALOSTMAJ_ID),
            new EvidenceTypeMapping(EvidenceType.MAJETEK, ImportStatus.NOT_DOCUMENTED, 57002, 57007, 57101, 57102), // 57101 (SKU)
            new EvidenceTypeMapping(EvidenceType.LEASING, ImportStatus.DISALLOWED, UctoFormConstants.MAJ_LEASING_ID),
            new EvidenceTypeMapping(EvidenceType.MAJETEK_TYP, ImportStatus.NOT_DOCUMENTED, UctoFormConstants.MAJ_TYPMAJ_ID, MajetekFormConstants.MAJ_TYPY_ID),      
            new EvidenceTypeMapping(EvidenceType.LEASING_TYP, ImportStatus.DISALLOWED, UctoFormConstants.MAJ_TYPLEAS_ID),
            new EvidenceTypeMapping(EvidenceType.UMISTENI, ImportStatus.NOT_DOCUMENTED, MajetekFormConstants.MAJ_UMISTENI_ID),
            new EvidenceTypeMapping(EvidenceType.ODPISOVE_SKUPINY, ImportStatus.NOT_DOCUMENTED, MajetekFormConstants.MAJ_SAZBY_ID, MajetekFormConstants.MAJ_SAZBY_NEFILTR_ID),
            new EvidenceTypeMapping(EvidenceType.MAJETEK_UDALOST, ImportStatus.NOT_DIRECT, UctoFormConstants.MAJ_UDALOSTI_ID),
            new EvidenceTypeMapping(EvidenceType.ZAPUJCKA, ImportStatus.NOT_DIRECT, UctoFormConstants.MAJ_ZAPUJCKY_ID),
            new EvidenceTypeMapping(EvidenceType.DANOVY_ODPIS, ImportStatus.NOT_DIRECT, UctoFormConstants.MAJ_DANODPISY_ID, UctoFormConstants.MAJ_DANODPISY_IGN_ZAMC_OBD_ID),
            new EvidenceTypeMapping(EvidenceType.UCETNI_ODPIS, ImportStatus.NOT_DIRECT, UctoFormConstants.MAJ_UCETODPISY_ID, UctoFormConstants.MAJ_UCETODPISY_IGN_ZAMC_OBD_ID),
            new EvidenceTypeMapping(EvidenceType.SPLATKOVY_KALENDAR, ImportStatus.DISALLOWED, UctoFormConstants.MAJ_SPLATKAL_ID),
            new EvidenceTypeMapping(EvidenceType.DANOVY_NAKLAD, ImportStatus.DISALLOWED, UctoFormConstants.MAJ_DANNAKL_ID)
    };

    static {
        putMappings(MAJETEK_MAPPINGS);
    }

    /**
     * Passes nulls only to satisfy the superclass constructor; this class never creates an
     * instance.
     */
    private MajetekEvidenceTypeMapping() {
        super(null, null, null);
    }

    /**
     * If the class is not yet initialized, any call here first runs the static block above.
     */
    public static void init() {
        LOG.debug("init()");
    }

}

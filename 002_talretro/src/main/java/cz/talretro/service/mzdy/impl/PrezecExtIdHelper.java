package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.MzdyExtIdBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.w.MzdyExtId;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocná třída pro práci s externím GUID ve formátu "prezec:GUID".
 * Provádí generování UUID, ukládání vazby PracPom -> MzdyExtId a načítání GUID.
 */
public final class PrezecExtIdHelper {

    private static final Logger LOG = LoggerFactory.getLogger(PrezecExtIdHelper.class);

    /** Prefix přidávaný před GUID v ExtId sloupci */
    public static final String PREZEC_EXT_ID_PREFIX = "prezec:";

    private PrezecExtIdHelper() {
        // utility class
    }

    /**
     * Vygeneruje nové UUID ve formátu uppercase
     *
     * @return UUID string uppercase
     */
    public static String generateGuid() {
        // Random UUID in its 36-character hyphenated form, in upper case.
        return UUID.randomUUID().toString().toUpperCase();
    }

    /**
     * Uloží GUID k zadanému PracPom.
     * Vytvoří MzdyExtId záznam s formátem "prezec:GUID" v sloupci ExtId
     * propojený na zadaný PracPom.
     *
     * @param bl           ValueObjectBL instance
     * @param pp           PracPom pracovního poměru
     * @param guid         UUID string
     * @throws WSBusinessException pokud se nepodaří vytvořit záznam
     */
    public static void savePrezecGuid(WSValueObjectBL bl, PracPom pp, String guid) throws WSBusinessException {
        // Rejected before any record is created, so an invalid call leaves no partial MzdyExtId.
        if (pp == null || guid == null || guid.isEmpty()) {
            throw new IllegalArgumentException("PracPom and GUID must be provided");
        }
        // The cast throws ClassCastException if the BL returned for this id is not
        // MzdyExtIdBLImpl.
        MzdyExtIdBLImpl extBL = (MzdyExtIdBLImpl) bl.getVoBL(MzdyFormConstants.MZDY_EXTERNAL_ID_ID);
        MzdyExtId extId = extBL.newVoInstance();
        extId.setExtId(PREZEC_EXT_ID_PREFIX + guid);
        extId.setTabulka("pracPom");
        extId.setPracPom(pp);
        // A new record is created on every call without checking for an existing prefixed one.
        // Repeated calls therefore add further records, and loadPrezecGuid returns only the first
        // match.
        extBL.create(extId);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Saved PREZEC GUID {} for PracPom id={}", guid, pp.getId());
        }
    }

    /**
     * Načte uložené GUID z MzdyExtId záznamů pro daný PracPom.
     * Hledá záznam obsahující ExtId začínající na "prezec:".
     *
     * @param bl       ValueObjectBL instance
     * @param pp       PracPom pracovního poměru
     * @return GUID string bez prefixu "prezec:", nebo null pokud neexistuje
     */
    public static String loadPrezecGuid(WSValueObjectBL bl, PracPom pp) throws WSDaoException {
        // A non-persistent relation returns null without querying the external ids.
        if (pp == null || !pp.isPersistent()) {
            return null;
        }
        ExtIdHelper<PracPom, ? extends WSExtIdable> helper = bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID).getExternalIdHelper();
        List<? extends WSExtIdable> extIds = helper.getAllExternalId(pp);
        for (WSExtIdable extId : extIds) {
            String value = extId.getExtId();
            if (value != null && value.startsWith(PREZEC_EXT_ID_PREFIX)) {
                // The first prefixed value in list order wins, with "prezec:" stripped off.
                return value.substring(PREZEC_EXT_ID_PREFIX.length());
            }
        }
        return null;
    }
}

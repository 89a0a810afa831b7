/*
 * Business logic for DanEvid records. It recomputes DanEvid data for an UcetniObdobi through a
 * stored procedure and chooses a separate localization key under Slovak legislation.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.ucto.DanEvidAccessor;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.DanEvid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DanEvidBLImpl
    extends UctoBLImpl<DanEvid> {

    private static final Logger LOG = LoggerFactory.getLogger(DanEvidBLImpl.class);
    
    private static final Class<DanEvid> VO_CLAZZ = DanEvid.class;

    public static final String PREPOCET_DANOVE_EVIDENCE = "PREP-DAN-EVID";

    public DanEvidBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public DanEvidAccessor createAccessor() {
        return new DanEvidAccessor(this);
    }

    /**
     * beginTx keeps what beginTransaction returned and hands it back to endTransaction. resultTx
     * turns true only after the procedure returns, so an exception ends the transaction as failed.
     */
    public void prepoctiDanEvid(UcetniObdobi obdobi) throws WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            getDao().callStoredProcedureWithComment(PREPOCET_DANOVE_EVIDENCE, "prepoctiDanEvid", obdobi.getId());
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public String getLocalizationsResourceKey() {
        // Under Slovak legislation, "$$SK" is appended to the base key, so base key K becomes
        // K$$SK; otherwise the key is unchanged.
        return super.getLocalizationsResourceKey() + (WSProject.isSlovenskaLegislativa(getProject()) ? "$$SK" : "");
    }
}

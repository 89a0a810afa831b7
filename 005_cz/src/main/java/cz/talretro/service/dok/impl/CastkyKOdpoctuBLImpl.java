/*
 * Supplies the advance-payment amounts that can be deducted from an invoice, as at most one row.
 * readAll asks DoklFakBLImpl for the available amounts and returns an empty list when none exist.
 * Otherwise it returns one object filled by the inherited fillObjectKOdpoctu.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.vo.dok.CastkyKOdpoctu;
import cz.talretro.vo.dok.DoklFak;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CastkyKOdpoctuBLImpl extends AbstractKOdpoctuBLImpl<CastkyKOdpoctu> {

    private static final Logger LOG = LoggerFactory.getLogger(CastkyKOdpoctuBLImpl.class);
    private static final Class<CastkyKOdpoctu> VO_CLAZZ = CastkyKOdpoctu.class;

    public CastkyKOdpoctuBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public List<CastkyKOdpoctu> readAll(final DoklFak doklad, final DoklFakBLImpl doklFakBL) throws WSDaoException {
        final Optional<ParovaniZalohHelper.CastkyOdpocet> castkyOdpocetOpt =
                doklFakBL.getdostupneCastkyKOdpoctu(doklad);

        if(!castkyOdpocetOpt.isPresent()) {
            return Collections.emptyList();
        }

        // The returned list has a fixed size of one and cannot be changed.
        return Collections.singletonList(fillObjectKOdpoctu(doklad, castkyOdpocetOpt.get()));
    }

    @Override
    protected CastkyKOdpoctu getKOdpoctuEmptyObj() {
        return new CastkyKOdpoctu();
    }
}

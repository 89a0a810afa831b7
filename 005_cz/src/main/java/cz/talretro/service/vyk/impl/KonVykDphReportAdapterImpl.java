/*
 * Resolves display names for report line codes in a report adapter tied to a KonVykDphBLImpl.
 * getNazev first looks for a ClenKonVykDph record with the given code and the owning logic's
 * legislative state. If that fails, it falls back to a localized label. Both casts fail with
 * ClassCastException if the adapter or its member logic has another type.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.vyk.KonVykDphReportAdapter;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.vyk.KonVykDph;
import cz.talretro.vo.vyk.KonVykDphInfo;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KonVykDphReportAdapterImpl extends UctoReportAdapterImpl<KonVykDph> implements KonVykDphReportAdapter {
    private static final Logger LOG = LoggerFactory.getLogger(KonVykDphReportAdapterImpl.class);

    private KonVykDphInfo info;

    public KonVykDphReportAdapterImpl(final WSValueObjectBL<KonVykDph> voBL) {
        super(voBL);
    }

    /**
     * @param kodVysl Kod člena do výkazu
     * @return Název položky
     */
    @Override
    public String getNazev(final String kodVysl) {
        // A blank code returns an empty string without any lookup.
        if (StringUtils.isBlank(kodVysl)) {
            return "";
        }

        final KonVykDphBLImpl konVykDphBL = (KonVykDphBLImpl) getVoBL();
        final Stat stat = konVykDphBL.getStatLegislativa();
        final ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) konVykDphBL.getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
        final WSFilters.WSFilter clen = WSFilters.and(WSFilters.eq("kod", kodVysl), WSFilters.eq("stat", stat));
        String nazev = null;
        try {
            // A lookup error is only logged, so the label fallback below still runs.
            final ClenKonVykDph clenKonVykDph = clenKonVykDphBL.findFirstTO(clen);
            if (clenKonVykDph != null) {
                nazev = clenKonVykDph.getNazev();
            }
        } catch (WSDaoException e) {
            LOG.error("Could not find first matching ClenKonVykDph.", e);
        }

        if (StringUtils.isEmpty(nazev)) {
            // The label key is the code appended to a fixed prefix, so code "A1" looks up
            // "konVykDph.radek.nazev.A1".
            nazev = clenKonVykDphBL.getLabelText("konVykDph.radek.nazev." + kodVysl);
        }
        // When both sources fail, the name is logged as missing and whatever the label lookup
        // gave, null or empty, is returned.
        if (StringUtils.isEmpty(nazev)) {
            LOG.error("Nepodarilo se ziskat nazev cleneni kon. hlaseni s kodem: " + kodVysl);
        }
        return nazev;
    }


}

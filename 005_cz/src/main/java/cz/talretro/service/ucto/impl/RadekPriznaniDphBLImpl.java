/*
 * Stores summary lines of a VAT return, one per VAT classification and rate type, and adjusts the
 * generic form behaviour when the form is the saved-returns form. setFormInfo,
 * createDefaultVisibleProperties and getBeanResourceKey all branch on isUlozenePriznani, which
 * reads the form info, so the form info must be set before they run. ulozRadkyPriznani reconciles
 * the stored lines for a period in one transaction. It keeps one header line without a
 * classification, updates or creates one line per classification and rate pair, and deletes stored
 * lines that were not matched.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.vyk.impl.PriznaniDphBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.RadekPriznaniDph;
import cz.talretro.vo.vyk.PriznaniDphInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RadekPriznaniDphBLImpl extends UctoBLImpl<RadekPriznaniDph> {

    private static final Logger LOG = LoggerFactory
            .getLogger(RadekPriznaniDphBLImpl.class);

    private static final Class<RadekPriznaniDph> VO_CLAZZ = RadekPriznaniDph.class;

    public RadekPriznaniDphBLImpl(final WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * In the saved-returns form, the list is restricted to header lines, that is, rows with
     * neither a classification nor a rate type.
     */
    @Override
    public void setFormInfo(WSFormInfo formInfo) {
        super.setFormInfo(formInfo);
        if (isUlozenePriznani()) {
            putPropertyFilter("clenDph", WSFilters.isNull("clenDph")); //$NON-NLS-1$//$NON-NLS-2$
            putPropertyFilter("typSzbDphK", WSFilters.isNull("typSzbDphK")); //$NON-NLS-1$//$NON-NLS-2$
        }
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> visibleProperties = super.createDefaultVisibleProperties();
        // Header lines carry no classification, rate or amounts, so those columns are hidden in
        // the saved-returns form.
        if (isUlozenePriznani()) {
            visibleProperties.remove("clenDph"); //$NON-NLS-1$
            visibleProperties.remove("typSzbDphK"); //$NON-NLS-1$
            visibleProperties.remove("dph"); //$NON-NLS-1$
            visibleProperties.remove("zaklad"); //$NON-NLS-1$
        }
        return visibleProperties;
    }

    @Override
    public String getBeanResourceKey() {
        String resKey = super.getBeanResourceKey();
        // The suffix gives the saved-returns form its own resource key for labels.
        if (isUlozenePriznani()) {
            resKey += "$$ulozenePriznaniDph"; //$NON-NLS-1$
        }
        return resKey;
    }

    // formular ulozenych priznani DPH
    private boolean isUlozenePriznani() {
        // Compares the current form id with the fixed id 30062. This needs getFormInfo() to be
        // set.
        return getFormInfo().getId() == 30062;
    }

    /**
     * castky maps a classification code to a map from rate type code to amounts. The method reuses
     * or creates a header line with zero amounts, then writes one line per classification and rate
     * pair with its base and VAT amounts.
     */
    public void ulozRadkyPriznani(PriznaniDphInfo info,
            Map<String, Map<String, PriznaniDphBLImpl.Castky>> castky) throws WSDaoException {

        // A single timestamp is used for the lookup and for every newly created line, so all lines
        // written by this call share the same datum.
        Calendar datum = new GregorianCalendar();

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            // This list works as a pool. Each line reused below is removed from it, and whatever
            // remains at the end is deleted.
            List<RadekPriznaniDph> ulozeneRadkyPriznaniDph = this
                    .readRadkyUlozenehoPriznaniDph(info.getRok(),
                            info.getMesic(), info.getCtvrtleti(),
                            info.getStat(), info.getStavPriznaniDphK(), datum);

            // apokud uz je nejaky prazdny radek (tj bez ClenDph), tak ten
            // pouzivam.
            RadekPriznaniDph prvniRadek = null;
            // Only the first stored line without a classification is reused as the header. Any
            // further such lines stay in the pool and get deleted.
            for (RadekPriznaniDph radekPriznaniDph : ulozeneRadkyPriznaniDph) {
                if (radekPriznaniDph.getClenDph() == null) {
                    prvniRadek = radekPriznaniDph;
                    break;
                }
            }
            if (prvniRadek != null) {
                // Removing the header from the pool keeps it from being deleted by the final loop.
                ulozeneRadkyPriznaniDph.remove(prvniRadek);
            } else {
                prvniRadek = newVoInstance();
                prvniRadek.setClenDph(null);
                if (info.getCtvrtleti() != null) {
                    prvniRadek.setCtvrtleti(info.getCtvrtleti());
                }
                if (info.getMesic() != null) {
                    prvniRadek.setMesic(info.getMesic());
                }
                prvniRadek.setRok(info.getRok());
                prvniRadek.setStavK(info.getStavPriznaniDphK());
                prvniRadek.setTypSzbDphK(null);
                prvniRadek.setStat(info.getStat());
                prvniRadek.setDatum(datum);
            }
            // The header always stores zero base and zero VAT, whether it was reused or created.
            prvniRadek.setZaklad(0.0);
            prvniRadek.setDph(0.0);
            prvniRadek.setUzivatel(getUctoProject().getUzivatel());
            if (prvniRadek.isPersistent()) {
                this.update(prvniRadek);
            } else {
                this.create(prvniRadek);
            }

            // The classification service is looked up by its form constant and used to turn codes
            // into ClenDph entities.
            ClenDphBLImpl clenDphBL = (ClenDphBLImpl) this
                    .getVoBL(UctoFormConstants.CIS_CLENDPH_ID);

            Set<String> pouzitaCleneni = new HashSet<String>();
            pouzitaCleneni.addAll(castky.keySet());
            for (String kodCleneniDph : pouzitaCleneni) {
                ClenDph clenDph = clenDphBL.findByCode(kodCleneniDph);
                // If a classification code maps to null, its rate set stays empty and no lines are
                // written for it.
                Map<String, PriznaniDphBLImpl.Castky> map = castky.get(kodCleneniDph);

                Set<String> pouziteTypSzbDph = new HashSet<String>();
                if (map != null) {
                    pouziteTypSzbDph.addAll(map.keySet());
                }
                for (String typSzbDphK : pouziteTypSzbDph) {
                    RadekPriznaniDph radek = null;
                    // A stored line is reused only when classification, rate type, state and year
                    // all match. The first match wins, and the later removal means that a
                    // duplicate stored match stays in the pool and is deleted.
                    for (RadekPriznaniDph radekDph : ulozeneRadkyPriznaniDph) {
                        if (WSValidationUtil.equals(radekDph.getClenDph(),
                                clenDph)
                                && WSValidationUtil.equals(
                                        radekDph.getTypSzbDphK(), typSzbDphK)
                                && WSValidationUtil.equals(radekDph.getStavK(),
                                        info.getStavPriznaniDphK())
                                && radekDph.getRok() == info.getRok()
                                        .intValue()) {
                            radek = radekDph;
                            break;
                        }
                    }
                    if (radek != null) {
                        ulozeneRadkyPriznaniDph.remove(radek);
                    } else {
                        radek = newVoInstance();
                        radek.setClenDph(clenDph);
                        if (info.getCtvrtleti() != null) {
                            radek.setCtvrtleti(info.getCtvrtleti());
                        }
                        if (info.getMesic() != null) {
                            radek.setMesic(info.getMesic());
                        }
                        radek.setRok(info.getRok());
                        radek.setStavK(info.getStavPriznaniDphK());
                        radek.setTypSzbDphK(typSzbDphK);
                        radek.setStat(info.getStat());
                        radek.setDatum(datum);
                    }
                    radek.setUzivatel(getUctoProject().getUzivatel());
                    // A rate type with no amounts entry stores zero base and zero VAT. Example: an
                    // entry with base 1000 and VAT 210 stores those two numbers.
                    double zaklad = 0.0;
                    double dph = 0.0;
                    if (map != null) {
                        PriznaniDphBLImpl.Castky castkySzb = map.get(typSzbDphK);
                        if (castkySzb != null) {
                            zaklad += castkySzb.getZkl();
                            dph += castkySzb.getDph();
                        }
                    }
                    radek.setZaklad(zaklad);
                    radek.setDph(dph);
                    if (radek.isPersistent()) {
                        this.update(radek);
                    } else {
                        this.create(radek);
                    }
                }
            }

            // Deletes stored lines for classification and rate pairs that no longer appear in
            // castky.
            for (RadekPriznaniDph radekPriznaniDph : ulozeneRadkyPriznaniDph) {
                this.delete(radekPriznaniDph);
            }

            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Only available in the saved-returns form, otherwise it throws. Month and quarter are both
     * required as filter values here, unlike readRadkyUlozenehoPriznaniDph.
     */
    public List<RadekPriznaniDph> readUlozenaPriznani(int rok, int mesic,
            int ctvrtleti, Stat stat) throws WSDaoException {
        if (!isUlozenePriznani()) {
            throw new UnsupportedOperationException(
                    "Uložená přiznání je možné číst pouze pro formId = ULOZENE_PRIZNANI_DPH_ID "); //$NON-NLS-1$
        }
        WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("rok", rok), //$NON-NLS-1$
                WSFilters.eq("mesic", mesic), WSFilters.eq("ctvrtleti", ctvrtleti), //$NON-NLS-1$//$NON-NLS-2$
                WSFilters.eq("stat", stat)); //$NON-NLS-1$
        return this.readTO(filter);
    }

    /**
     * Month takes precedence over quarter, and having neither throws. The result is narrowed to
     * the exact state key, datum and country.
     */
    public List<RadekPriznaniDph> readRadkyUlozenehoPriznaniDph(int rok,
            Integer mesic, Integer ctvrtleti, Stat stat, String stavK,
            Calendar datum) throws WSDaoException {
        WSFilters.WSFilter filterMesicOrCtvrtleti = null;
        if (mesic != null) {
            filterMesicOrCtvrtleti = WSFilters.eq("mesic", mesic); //$NON-NLS-1$
        } else if (ctvrtleti != null) {
            filterMesicOrCtvrtleti = WSFilters.eq("ctvrtleti", ctvrtleti); //$NON-NLS-1$
        } else {
            throw new UnsupportedOperationException(
                    "Neni nastaveno ani ctvrtleti ani mesic."); //$NON-NLS-1$
        }

        WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("rok", rok), //$NON-NLS-1$
                filterMesicOrCtvrtleti, WSFilters.eq("stavK", stavK), //$NON-NLS-1$
                WSFilters.eq("datum", datum), WSFilters.eq("stat", stat)); //$NON-NLS-1$//$NON-NLS-2$
        return this.readTO(filter);
    }

}

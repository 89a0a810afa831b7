/*
 * Base for query-view business logic that lists deduction (KOdpoctu) rows for one invoice. A
 * caller must first hand over the invoice and its DoklFakBLImpl through setDoklad. The no-argument
 * readAll() then delegates to the subclass's readAll(doklad, doklFakBL), or warns and returns an
 * empty list when either is missing. Subclasses build each row with fillObjectKOdpoctu. It takes a
 * fresh object from getKOdpoctuEmptyObj and fills it from a ParovaniZalohHelper.CastkyOdpocet:
 * split per VAT rate type for accounting advances, or as one total in sumOsv for non-accounting
 * ones.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.vyk.impl.AbstractQueryViewBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.AbstractKOdpoctu;
import cz.talretro.vo.dok.DoklFak;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract BL class for KOdpoctu query view BLs.
 * 
 * @param <T>
 *            Query view type
 */
public abstract class AbstractKOdpoctuBLImpl<T extends AbstractKOdpoctu> extends AbstractQueryViewBLImpl<T> {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractKOdpoctuBLImpl.class);
    /**
     * Invoice and its business object shared by readAll and fillObjectKOdpoctu; both are null
     * until setDoklad is called, and fillObjectKOdpoctu uses doklFakBL for non-accounting
     * advances.
     */
    private DoklFak doklad;
    private DoklFakBLImpl doklFakBL;

    public AbstractKOdpoctuBLImpl(Class<T> clazz, WSSessionManager sessionManager) {
        super(clazz, sessionManager);
    }

    public void setDoklad(DoklFak doklad, DoklFakBLImpl doklFakBL) {
        this.doklad = doklad;
        this.doklFakBL = doklFakBL;
    }

    public DoklFak getDoklad() {
        return doklad;
    }

    @Override
    public List<T> readAll() throws WSDaoException {
        // If setDoklad was never called, or was given a null, the view reads as empty and no nulls
        // reach the subclass's readAll.
        if (doklad == null || doklFakBL == null) {
            LOG.warn("readAll() called without doklad or doklFakBL set");
            return Collections.emptyList();
        }
        return readAll(doklad, doklFakBL);
    }

    /**
     * Read all KOdpoctu records of doklad.
     * 
     * @param doklad
     *            Doklad
     * @param doklFakBL
     *            DoklFakBL obj
     * @return List of items
     * @throws WSDaoException
     *             WSDaoException
     */
    abstract List<T> readAll(DoklFak doklad, DoklFakBLImpl doklFakBL) throws WSDaoException;

    /**
     * Create and fill obj KOdpoctu.
     * 
     * @param doklad
     *            Zaloha
     * @param castky
     *            Source
     * @return Filled obj
     */
    protected T fillObjectKOdpoctu(DoklFak doklad, ParovaniZalohHelper.CastkyOdpocet castky) {
        // The doklad parameter here is the advance being deducted, not the invoice kept in the
        // field; the row is flagged ucetni unless ParovaniZalohHelper classes the advance as
        // non-accounting.
        final T zalohaKOdpoctu = getKOdpoctuEmptyObj();
        zalohaKOdpoctu.setZaloha(doklad);
        final boolean isZdd = !ParovaniZalohHelper.isNeucetniZaloha(doklad);
        zalohaKOdpoctu.setUcetni(isZdd);
        if (isZdd) {
            setCastky(zalohaKOdpoctu, castky);
        } else {
            // Non-accounting advances get no per-rate split: the result of sumCastkaOdpocet over
            // the VAT-inclusive amounts array goes into sumOsv alone.
            zalohaKOdpoctu.setSumOsv(doklFakBL.getParovaniZaloh().sumCastkaOdpocet(castky.getVcetneDphAsArray()));
        }
        return zalohaKOdpoctu;
    }

    /**
     * Get new empty obj of KOdpoctu.
     * 
     * @return
     *         New empty obj of KOdpoctu
     */
    protected abstract T getKOdpoctuEmptyObj();

    /**
     * Set amounts from castkyOdpocet to target obj kOdpoctu.
     * 
     * @param kOdpoctu
     *            Target obj
     * @param castkyOdpocet
     *            Source
     */
    protected void setCastky(T kOdpoctu, ParovaniZalohHelper.CastkyOdpocet castkyOdpocet) {
        // Visits every TypSazby constant. OSVOBOZENA stores only its base amount, while each of
        // the other three rates stores base, total and the VAT derived from them.
        for (final TypSazby typSazby : TypSazby.values()) {
            switch (typSazby) {
            case OSVOBOZENA:
                kOdpoctu.setSumOsv(castkyOdpocet.getBezDph(typSazby));
                break;
            case SNIZENA2:
                kOdpoctu.setSumZklSniz2(castkyOdpocet.getBezDph(typSazby));
                kOdpoctu.setSumCelkSniz2(castkyOdpocet.getVcetneDph(typSazby));
                // VAT is total minus base, subtracted through WSMath.bd and returned as double;
                // e.g. total 121.0 and base 100.0 store 21.0.
                kOdpoctu.setSumDphSniz2(WSMath.bd(kOdpoctu.getSumCelkSniz2()).subtract(WSMath.bd(kOdpoctu.getSumZklSniz2()))
                        .doubleValue());
                break;
            case SNIZENA:
                kOdpoctu.setSumZklSniz(castkyOdpocet.getBezDph(typSazby));
                kOdpoctu.setSumCelkSniz(castkyOdpocet.getVcetneDph(typSazby));
                kOdpoctu.setSumDphSniz(WSMath.bd(kOdpoctu.getSumCelkSniz()).subtract(WSMath.bd(kOdpoctu.getSumZklSniz()))
                        .doubleValue());
                break;
            case ZAKLADNI:
                kOdpoctu.setSumZklZakl(castkyOdpocet.getBezDph(typSazby));
                kOdpoctu.setSumCelkZakl(castkyOdpocet.getVcetneDph(typSazby));
                kOdpoctu.setSumDphZakl(WSMath.bd(kOdpoctu.getSumCelkZakl()).subtract(WSMath.bd(kOdpoctu.getSumZklZakl()))
                        .doubleValue());
                break;
            // A TypSazby constant without its own case reaches this branch, and because the loop
            // visits all constants, every setCastky call would then throw.
            default:
                throw new UnsupportedOperationException("Unsupported typSazby: " + typSazby);
            }
        }
    }
}

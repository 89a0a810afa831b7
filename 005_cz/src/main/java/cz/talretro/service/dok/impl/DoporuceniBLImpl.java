/*
 * Turns the advance-payment deduction recommendations for one invoice and one advance into
 * Doporuceni rows for a query view. A caller must first set the invoice, the advance and the
 * deduction amounts. readAll then asks OdpocetRecommendationHelper, built around the DoklFak
 * business layer, for every recommendation and maps each one through fromRecommendation. Callers
 * can also pass the three values straight to getAllRecommendations, or to getAutoRecommendations,
 * which keeps only the automatic ones.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.dok.impl.parovani.OdpocetRecommendation;
import cz.talretro.service.dok.impl.parovani.OdpocetRecommendationHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.vyk.impl.AbstractQueryViewBLImpl;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doporuceni;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoporuceniBLImpl extends AbstractQueryViewBLImpl<Doporuceni> {
    private static final Logger LOG = LoggerFactory.getLogger(DoporuceniBLImpl.class);

    private static final Class<Doporuceni> VO_CLAZZ = Doporuceni.class;

    /**
     * Inputs for readAll and fromRecommendation; they stay null until the matching setter runs,
     * and fromRecommendation reads doklad and zaloha from here rather than from any argument.
     */
    private DoklFak doklad;
    private DoklFak zaloha;
    private ParovaniZalohHelper.CastkyOdpocet castkyOdpocet;

    public DoporuceniBLImpl(final WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    public void setFaktura(final DoklFak doklad) {
        this.doklad = doklad;
    }

    public void setZaloha(final DoklFak zaloha) {
        this.zaloha = zaloha;
    }

    public void setCastkyOdpocet(final ParovaniZalohHelper.CastkyOdpocet castky) {
        this.castkyOdpocet = castky;
    }

    @Override
    public List<Doporuceni> readAll() throws WSDaoException {
        // The helper needs all three values; if any setter was skipped, the view shows no rows
        // instead of failing.
        if (!ObjectUtils.allNotNull(doklad, zaloha, castkyOdpocet)) {
            LOG.warn("readAll() called without doklad, zaloha or castkyOdpocet set");
            return Collections.emptyList();
        }
        return getAllRecommendations(doklad, zaloha, castkyOdpocet).stream()
                .map(this::fromRecommendation)
                .collect(Collectors.toList());
    }

    public List<OdpocetRecommendation<?>> getAllRecommendations(final DoklFak doklad,
                                                                final DoklFak zaloha,
                                                                final ParovaniZalohHelper.CastkyOdpocet castkyOdpocet) {
        // The recommendation helper works through the DoklFak business layer, fetched by its
        // module id; the cast requires that id to resolve to a DoklFakBLImpl.
        final DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
        final OdpocetRecommendationHelper helper = new OdpocetRecommendationHelper(doklFakBL);
        return helper.getOdpocetZddRecommendation(doklad, zaloha, castkyOdpocet);
    }

    public List<OdpocetRecommendation<?>> getAutoRecommendations(final DoklFak doklad,
                                                                 final DoklFak zaloha,
                                                                 final ParovaniZalohHelper.CastkyOdpocet castkyOdpocet) {
        // Builds the full list through the same helper, then drops every recommendation whose
        // isAuto is false.
        return getAllRecommendations(doklad, zaloha, castkyOdpocet).stream()
                .filter(OdpocetRecommendation::isAuto)
                .collect(Collectors.toList());
    }

    public Doporuceni fromRecommendation(final OdpocetRecommendation<?> recommendation) {
        final DoklFakBLImpl doklFakBl = (DoklFakBLImpl) getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
        // The validation setting of the recommended property supplies the value type written to
        // typHodnoty below.
        final WSValSetting settings = doklFakBl.getValidationSetting(recommendation.getPropertyName());

        final Doporuceni doporuceni = new Doporuceni();
        // A recommendation marked isZdd concerns the advance and any other concerns the invoice,
        // so both fields must be set before this is called.
        doporuceni.setDoklad(recommendation.isZdd() ? zaloha : doklad);
        doporuceni.setAutomaticky(recommendation.isAuto());
        doporuceni.setPopis(recommendation.getRecommendationText(this));
        doporuceni.setVlastnost(recommendation.getPropertyName());
        // String.valueOf turns a null current or recommended value into the text "null" rather
        // than leaving the field empty.
        doporuceni.setAktualniHodnota(String.valueOf(recommendation.getCurrentValue()));
        doporuceni.setDoporucenaHodnota(String.valueOf(recommendation.getRecommendedValue()));
        doporuceni.setTypHodnoty(settings.getPropertyType().name());
        doporuceni.setDoporuceniCilK(recommendation.getDesiredResultCis());
        return doporuceni;
    }
}

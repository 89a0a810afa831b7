/*
 * Business logic for add-on records, built from an add-on store description. A record is found by
 * the object given in the bankId parameter, or else a new inactive one is created, validated and
 * saved. After that, one add-on object link is created for each parameter, and the bankId
 * parameter is one of them. Two further helpers read the project's add-on test-mode flag and base
 * URL.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.w.DoplnekDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.addons.dto.AddonDto;
import cz.talretro.service.addons.dto.AddonDtoKind;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.Integrace;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoplnekBLImpl extends UctoBLImpl<Doplnek> {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(DoplnekBLImpl.class);

    private static final Class<Doplnek> VO_CLAZZ = Doplnek.class;

    public DoplnekBLImpl(final WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Requires a bankId parameter and throws a business exception without one. An existing record
     * is returned unchanged, and neither the other fields nor the object links are updated.
     */
    public Doplnek createOrGetDoplnek(AddonDto addonDto, List<AddonObjectParam> addonObjects, Integrace integrace) throws WSBusinessException {
        AddonObjectParam bankParam = addonObjects
                .stream()
                .filter(p -> "bankId".equals(p.getParamName()))
                .findFirst()
                .orElse(null);
        if (bankParam == null)
            throw new WSBusinessException(getMessage("dativeryParamNotFound", "Parametr s názvem %p nebyl nalezen.", new Object[]{"bankId"}));
        Doplnek doplnek = findByAddonObject(bankParam.getObject().getId(), bankParam.getBeanResourceKey());
        if (doplnek != null) {
            return doplnek;
        }
        doplnek = newVoInstance();
        initNewVoDefaults(doplnek);
        // The code is a random UUID in upper case, so two creations never share a code.
        doplnek.setKod(UUID.randomUUID().toString().toUpperCase());
        doplnek.setNazev(addonDto.getName());
        doplnek.setStatusK("statusDoplnku.neaktivni");
        doplnek.setVersion(addonDto.getVersion());
        doplnek.setAddonStoreId(addonDto.getId());
        doplnek.setCenikKodFakturace(addonDto.getOrderCode());
        doplnek.setPriceUrl(addonDto.getPriceUrl());
        // A missing price is stored as 0.
        doplnek.setPrice(addonDto.getPrice() != null ? addonDto.getPrice().doubleValue() : 0);
        // The activation, deactivation, pause, unpause, status and config URLs and the integration
        // link are set only for integration add-ons; other kinds leave them at their defaults.
        if (AddonDtoKind.INTEGRATION == addonDto.getKindEnum()) {
            doplnek.setIntegrace(integrace);
            doplnek.setActivateUrl(addonDto.getActivateUrl());
            doplnek.setDeactivateUrl(addonDto.getDeactivateUrl());
            doplnek.setPauseUrl(addonDto.getPauseUrl());
            doplnek.setUnpauseUrl(addonDto.getUnpauseUrl());
            doplnek.setStatusUrl(addonDto.getStatusUrl());
            doplnek.setConfigUrl(addonDto.getConfigUrl());
        }
        // Validation runs before create, so an invalid record is never saved and no object links
        // are created for it.
        validate(doplnek);
        create(doplnek);

        // Pokud obsahuje addonObjects nějaké objektové parametry, pak je vytvoříme
        if (addonObjects != null && !addonObjects.isEmpty()) {
            ObjektDoplnkuBLImpl objektDoplnkuBL = (ObjektDoplnkuBLImpl) getVoBL(UctoFormConstants.OBJEKT_DOPLNKU_ID);
            for (AddonObjectParam addonObjectParam : addonObjects) {
                // Each link ties the new record to the parameter's object and resource key, and
                // the bankId parameter is included.
                objektDoplnkuBL.create(doplnek, addonObjectParam.getObject(), addonObjectParam.getBeanResourceKey());
            }
        }

        return doplnek;
    }

    private DoplnekDao getDoplnekDao() {
        // Builds a new DAO wrapper around the current DAO on every call and holds no state between
        // calls.
        return new DoplnekDao(getDao());
    }

    public Doplnek findByAddonObject(int addonObjectId, String beanResourceKey) throws WSDaoException {
        return getDoplnekDao().findByAddonObject(addonObjectId, beanResourceKey);
    }

    public boolean isAddonsTestMode() {
        return getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.DOPLNKY_TESTOVACI_REZIM);
    }

    public String getAddonsBaseUrl() {
        return getUctoProject().getParamProvider().getStringValue(ParamConstants.Parameter.DOPLNKY_ZAKLADNI_URL);
    }
}

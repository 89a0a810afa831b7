/*
 * Creates or reuses the Integrace record for a partner, matched by the partner's store id, so the
 * same partner never gets a second record through this method. A new record gets a random token
 * part, a waiting status, the organisation UUID and the license key, and it is validated before it
 * is created. authTokenPart is also registered as a sensitive property.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.addons.dto.AddonDto;
import cz.talretro.service.addons.dto.PartnerDto;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Integrace;

import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntegraceBLImpl extends UctoBLImpl<Integrace> {
    private static final Logger LOG = LoggerFactory.getLogger(IntegraceBLImpl.class);

    private static final Class<Integrace> VO_CLAZZ = Integrace.class;

    public IntegraceBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected Set<String> createDefaultSensitiveProperties() {
        Set<String> result = super.createDefaultSensitiveProperties();
        // The token part is added to the inherited set of sensitive properties.
        result.add("authTokenPart");
        return result;
    }

    public Integrace getOrCreateIntegrace(AddonDto addonDto, PartnerDto partnerDto) throws WSBusinessException {

        // When a match is found, it is returned unchanged, and the addon data is not applied to
        // it.
        Integrace integrace = findByValue("addonStoreId", partnerDto.getId());
        if (integrace != null){
            return integrace;
        }

        integrace = newVoInstance();
        initNewVoDefaults(integrace);
        // Example: a partner key "shop" is stored as kod "SHOP".
        integrace.setKod(partnerDto.getKey().toUpperCase());
        integrace.setNazev(partnerDto.getName());
        integrace.setAddonStoreId(partnerDto.getId());
        integrace.setAuthTokenPart(generateAuthTokenPart());
        integrace.setRegisterUrl(addonDto.getRegisterUrl());
        integrace.setStatusK("statusIntegrace.cekajici");
        integrace.setOrgId(getProject().getNastaveniAPI().getFirmaUUID());
        integrace.setInstanceId(((UctoProject) getProject()).getLicense().getKey());

        // Validation runs before create, so an invalid record is never written.
        validate(integrace);

        create(integrace);

        return integrace;

    }

    private String generateAuthTokenPart(){
        return UUID.randomUUID().toString();
    }
}

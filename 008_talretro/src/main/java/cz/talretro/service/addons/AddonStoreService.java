/*
 * Looks up add-on and partner DTOs by integer id; either lookup can fail with WSBusinessException.
 */
package cz.talretro.service.addons;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.addons.dto.AddonDto;
import cz.talretro.service.addons.dto.PartnerDto;

public interface AddonStoreService {

    AddonDto getAddonById(Integer addonId) throws WSBusinessException;

    PartnerDto getPartnerById(Integer partnerId) throws WSBusinessException;

}

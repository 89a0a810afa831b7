/*
 * Persistence logic for ApiTokenEndpoint rows, inheriting all behaviour from UctoBLImpl.
 * ApiTokenBLImpl creates these rows while creating a token.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.ApiTokenEndpoint;

public class ApiTokenEndpointBLImpl extends UctoBLImpl<ApiTokenEndpoint> {

    private static final Class<ApiTokenEndpoint> VO_CLAZZ = ApiTokenEndpoint.class;

    public ApiTokenEndpointBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
}

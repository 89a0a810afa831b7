/*
 * Answers whether the server is a cloud server from the client's server info. A null result or any
 * exception counts as not cloud, so callers never see an exception.
 */
package cz.talretro.uiswing.cloud;

import cz.talretro.client.TalreTroClient;
import cz.talretro.system.IsCloudInfo;
import cz.talretro.vo.ServerInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsCloudInfoImpl implements IsCloudInfo {

    /**
     * Logs under the IsCloudInfo interface category, not this class.
     */
    private static final Logger LOG = LoggerFactory.getLogger(IsCloudInfo.class);

    public IsCloudInfoImpl() {
    }

    @Override
    public boolean isCloud() {
        try {
            ServerInfo si = TalreTroClient.getServerInfo(false);
            if (si == null) return false;
            return si.isCloud();
        } catch (Exception ex) {
            LOG.error("Chyba pri zjistovani typu serveru (isCloud)", ex);
            return false;
        }
    }
}

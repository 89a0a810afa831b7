/*
 * Registers, when the class is initialized, a log4j2 configurator that looks for the client
 * resource log4j2-client.xml.
 */
package cz.talretro.uiswing;

import cz.talretro.logging.LoggingConfigurator;
import cz.talretro.logging.LoggingConfiguratorSingleton;

import java.net.URL;

/**
 * Specifický log4j2 konfigurátor pro klienta.
 */
public final class LoggingConfiguratorClient extends LoggingConfigurator {

    static {
        // A static initializer runs once, when this class is first initialized.
        LoggingConfiguratorSingleton.getInstance().setDelegate(new LoggingConfiguratorClient());
    }

    protected URL findLog4j2Configuration() {
        return findLog4j2Configuration("log4j2-client.xml");
    }

}

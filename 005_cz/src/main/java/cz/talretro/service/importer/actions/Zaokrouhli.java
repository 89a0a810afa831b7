package cz.talretro.service.importer.actions;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Od akce koriguj se xml akce zaokrouhli liší jen názvem elementu.
 */
@XmlRootElement(name = "zaokrouhli")
public class Zaokrouhli extends Koriguj {
}

package cz.talretro.vo;

import java.util.Calendar;

/**
 * Object versioned by the time of its last update.
 */
public interface WSLastUpdateable {

    Calendar getLastUpdate();

    void setLastUpdate(Calendar lastUpdate);
}

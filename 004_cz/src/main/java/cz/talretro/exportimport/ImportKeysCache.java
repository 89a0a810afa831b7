/*
 * Contract for caching imported objects by their identifying string per bean resource key: one
 * group per bean, and in it one string-keyed cache for each identifying VO interface, so an object
 * already seen in the import can be looked up again by that key.
 */
package cz.talretro.exportimport;

import cz.talretro.vo.WSCisloRozhodnutiable;
import cz.talretro.vo.WSEanable;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSHashable;
import cz.talretro.vo.WSINable;
import cz.talretro.vo.WSIbanable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSPluable;
import cz.talretro.vo.WSTmpIdable;
import cz.talretro.vo.WSUuidable;
import cz.talretro.vo.WSVatIdable;

public interface ImportKeysCache {

    interface KeyCacheForEvidence {
        KeyCache<WSKodable> getKodable();

        KeyCache<WSEanable> getEanable();

        KeyCache<WSINable> getINable();

        KeyCache<WSVatIdable> getVatIdable();

        KeyCache<WSExtIdable> getExtIdable();

        KeyCache<WSTmpIdable> getTmpIdable();

        KeyCache<WSPluable> getPluable();

        KeyCache<WSUuidable> getUuidable();

        KeyCache<WSIbanable> getIbanable();

        KeyCache<WSHashable> getHashable();

        KeyCache<WSCisloRozhodnutiable> getCisloRozhodnutiable();
    }

    /**
     * getKey returns the instance stored under the key, or null when none was stored.
     */
    interface KeyCache<T> {
        T getKey(String key);

        void setKey(String key, T instance);
    }


    KeyCacheForEvidence getCache(String beanResourceKey);

    void clear();


}

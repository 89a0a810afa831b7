/*
 * Implements the per-bean key caches with lazy allocation at every level: getCache creates a group
 * for an unseen bean resource key, each group getter creates its cache on first call, and each
 * cache allocates its HashMap only on the first setKey. Nothing is shared between groups or
 * between caches of one group, so the same string may map to different objects under different
 * interfaces. clear() drops every group at once; caches handed out earlier keep their contents but
 * are no longer reachable through getCache.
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

import java.util.HashMap;
import java.util.Map;

public class ImportKeysCacheImpl implements ImportKeysCache {

    /**
     * A lookup before any setKey returns null without allocating a map, so unused caches cost only
     * one object.
     */
    private static class KeyCacheImpl<T> implements KeyCache<T> {

        private Map<String, T> map = null;

        public T getKey(String key) {
            if (map == null) {
                return null;
            }
            return map.get(key);
        }

        public void setKey(String key, T instance) {
            // A null key is silently not stored; a null instance is stored, and getKey then
            // returns null just as for a missing key.
            if (key == null) {
                return;
            }
            if (map == null) {
                map = new HashMap<String, T>();
            }
            map.put(key, instance);
        }
    }


    /**
     * Each getter creates its cache on first call and returns the same instance afterwards, so
     * entries added through one call are seen through the next.
     */
    private static class KeyCacheForEvidenceImpl implements KeyCacheForEvidence {

        private KeyCache<WSEanable> eanable = null;

        private KeyCache<WSExtIdable> extidable = null;

        private KeyCache<WSTmpIdable> tmpidable = null;

        private KeyCache<WSINable> inable = null;

        private KeyCache<WSKodable> kodable = null;

        private KeyCache<WSPluable> pluable = null;

        private KeyCache<WSVatIdable> vatidable = null;

        private KeyCache<WSUuidable> uuidable = null;

        private KeyCache<WSIbanable> ibanable = null;

        private KeyCache<WSHashable> hashable = null;

        private KeyCache<WSCisloRozhodnutiable> cisloRozhodnutiable = null;

        public KeyCache<WSEanable> getEanable() {
            if (eanable == null) {
                eanable = new KeyCacheImpl<WSEanable>();
            }
            return eanable;
        }

        public KeyCache<WSExtIdable> getExtIdable() {
            if (extidable == null) {
                extidable = new KeyCacheImpl<WSExtIdable>();
            }
            return extidable;
        }

        public KeyCache<WSTmpIdable> getTmpIdable() {
            if (tmpidable == null) {
                tmpidable = new KeyCacheImpl<WSTmpIdable>();
            }
            return tmpidable;
        }

        public KeyCache<WSINable> getINable() {
            if (inable == null) {
                inable = new KeyCacheImpl<WSINable>();
            }
            return inable;
        }

        public KeyCache<WSKodable> getKodable() {
            if (kodable == null) {
                kodable = new KeyCacheImpl<WSKodable>();
            }
            return kodable;
        }

        public KeyCache<WSPluable> getPluable() {
            if (pluable == null) {
                pluable = new KeyCacheImpl<WSPluable>();
            }
            return pluable;
        }

        public KeyCache<WSVatIdable> getVatIdable() {
            if (vatidable == null) {
                vatidable = new KeyCacheImpl<WSVatIdable>();
            }
            return vatidable;
        }

        public KeyCache<WSUuidable> getUuidable() {
            if (uuidable == null) {
                uuidable = new KeyCacheImpl<WSUuidable>();
            }
            return uuidable;
        }

        public KeyCache<WSIbanable> getIbanable() {
            if (ibanable == null) {
                ibanable = new KeyCacheImpl<WSIbanable>();
            }
            return ibanable;
        }

        public KeyCache<WSHashable> getHashable() {
            if (hashable == null) {
                hashable = new KeyCacheImpl<WSHashable>();
            }
            return hashable;
        }

        public KeyCache<WSCisloRozhodnutiable> getCisloRozhodnutiable() {
            if (cisloRozhodnutiable == null) {
                cisloRozhodnutiable = new KeyCacheImpl<WSCisloRozhodnutiable>();
            }
            return cisloRozhodnutiable;
        }
    }


    private Map<String, KeyCacheForEvidence> map = new HashMap<String, KeyCacheForEvidence>();

    /**
     * Never returns null: an unseen name, null included since HashMap accepts a null key, gets a
     * new empty group, and repeated calls with the same name return that group.
     */
    public KeyCacheForEvidence getCache(String beanResourceName) {
        if (!map.containsKey(beanResourceName)) {
            map.put(beanResourceName, new KeyCacheForEvidenceImpl());
        }
        return map.get(beanResourceName);
    }

    /**
     * Later getCache calls start with empty groups.
     */
    public void clear() {
        map.clear();
    }
}

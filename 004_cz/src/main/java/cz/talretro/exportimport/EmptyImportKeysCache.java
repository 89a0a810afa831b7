/*
 * Implements ImportKeysCache as a cache that keeps nothing: every lookup misses and every store is
 * dropped. One shared instance hands out the same evidence cache for any resource key. Each typed
 * accessor of that evidence cache returns one shared KeyCache whose getKey returns null and whose
 * setKey ignores its arguments. To a caller every key therefore looks uncached, and clear has
 * nothing to remove.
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

public final class EmptyImportKeysCache implements ImportKeysCache {
    /**
     * Private, so INSTANCE is the only instance; it holds no state and can be shared.
     */
    private EmptyImportKeysCache() {
    }

    public static final EmptyImportKeysCache INSTANCE = new EmptyImportKeysCache();

    /**
     * Declared with the raw KeyCache type so this one object can be returned as a KeyCache of
     * every element type below.
     */
    private static final KeyCache EMPTY_KEY_CACHE = new KeyCache() {
        @Override
        public Object getKey(final String id) {
            // Null signals a miss for any id.
            return null;
        }

        @Override
        public void setKey(final String id, final Object instance) {
        }
    };

    private static final KeyCacheForEvidence EMPTY_KEY_CACHE_FOR_EVIDENCE = new KeyCacheForEvidence() {
        @Override
        public KeyCache<WSKodable> getKodable() {
            return EMPTY_KEY_CACHE;
        }

        @Override
        public KeyCache<WSEanable> getEanable() {
            return EMPTY_KEY_CACHE;
        }

        @Override
        public KeyCache<WSINable> getINable() {
            return EMPTY_KEY_CACHE;
        }

        @Override
        public KeyCache<WSVatIdable> getVatIdable() {
            return EMPTY_KEY_CACHE;
        }

        @Override
        public KeyCache<WSExtIdable> getExtIdable() {
            return EMPTY_KEY_CACHE;
        }

        @Override
        public KeyCache<WSTmpIdable> getTmpIdable() {
            return EMPTY_KEY_CACHE;
        }

        @Override
        public KeyCache<WSPluable> getPluable() {
            return EMPTY_KEY_CACHE;
        }

        @Override
        public KeyCache<WSUuidable> getUuidable() {
            return EMPTY_KEY_CACHE;
        }

        @Override
        public KeyCache<WSIbanable> getIbanable() {
            return EMPTY_KEY_CACHE;
        }

        @Override
        public KeyCache<WSHashable> getHashable() {
            return EMPTY_KEY_CACHE;
        }
        
        @Override
        public KeyCache<WSCisloRozhodnutiable> getCisloRozhodnutiable() {
        	return EMPTY_KEY_CACHE;
        }

    };

    @Override
    public KeyCacheForEvidence getCache(final String beanResourceKey) {
        // The key is not read, so every resource key, null included, gets the same object.
        return EMPTY_KEY_CACHE_FOR_EVIDENCE;
    }

    @Override
    public void clear() {
    }
}

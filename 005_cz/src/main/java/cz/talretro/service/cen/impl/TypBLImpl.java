/*
 * Abstract base for type code lists that maps saved-SQL-query resource keys to form info. Only
 * forms whose BL is a DokladBL or CenikBL are included. getBeanKeys and getBeanKey both read from
 * this map, which is built lazily.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.CenikBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.WSFormInfoBeanKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class TypBLImpl<T extends RokCiselnik> extends UctoBLImpl<T> {

	private Map<String, WSFormInfoBeanKey> beanKeyMap;

	public TypBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}

	public Map<String, WSFormInfoBeanKey> getBeanKeyMap() {
		// Built on first use and then reused for the life of this instance.
		if (beanKeyMap == null) {
			beanKeyMap = createBeanKeyMap();
		}
		return beanKeyMap;
	}

	private Map<String, WSFormInfoBeanKey> createBeanKeyMap() {
		// LinkedHashMap keeps the order in which keys are first seen, and getBeanKeys returns them
		// in that order.
		final Map<String, WSFormInfoBeanKey> map = new LinkedHashMap<String, WSFormInfoBeanKey>();
		for (final WSFormInfo fi : WSFormInfoSettings.getFormsInfo(true, true, true, true).values()) {
			final WSValueObjectBL<?> bl = this.getVoBL(fi.getId());
			if ((bl instanceof DokladBL) || (bl instanceof CenikBL)) {
				final String beanKey = bl.getSavedSqlQueriesResourceKey();
				// When several forms share a key, the first form in iteration order keeps it.
				if (!map.containsKey(beanKey)) {
					map.put(beanKey, new WSFormInfoBeanKey(bl.getFormInfo(), beanKey));
				}
			}
		}
		return map;
	}

	public List<WSFormInfoBeanKey> getBeanKeys() {
		// Returns a new list, so changes to it don't reach the cached map.
		return new ArrayList<WSFormInfoBeanKey>(this.getBeanKeyMap().values());
	}

	@Override
	public WSFormInfoBeanKey getBeanKey(String resourceBeanKey) {
		// Returns null for keys that no document or price-list BL produced.
		return this.getBeanKeyMap().get(resourceBeanKey);
	}
}

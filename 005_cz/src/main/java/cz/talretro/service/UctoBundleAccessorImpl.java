package cz.talretro.service;

import cz.talretro.api.BundleAccessor;
import cz.talretro.config.WSBundle;

/**
 * BundleAccessor, ktery cte texty z predaneho WSBundle.
 */
public class UctoBundleAccessorImpl implements BundleAccessor {
	private final WSBundle bundle;

	public UctoBundleAccessorImpl(WSBundle bundle) {
		// Every lookup goes to this one bundle; this class adds no caching or fallback of its own.
		this.bundle = bundle;
	}

	public String getActionTitle(String key) {
		return bundle.getTitle(1, key, true);
	}

	public String getDialogTitle(String key) {
		return bundle.getTitle(3, key, true);
	}

	public String getLabelTitle(String key) {
		// The empty array selects the getTitle overload with replacement parameters, with nothing
		// to replace.
		return bundle.getTitle(6, key, true, new Object[0]);
	}

	public String getLabelDescription(String key) {
		return bundle.getDescription(6, null, key, true);
	}
	
	@Override
	public String getMessage(String itemName, String defaultMessage) {
		// defaultMessage is passed to the bundle unchanged.
		return bundle.getMessageTitle(itemName, defaultMessage);
	}
	
	@Override
	public String getMessage(String itemName, String defaultMessage, Object... params) {
		return bundle.getMessageTitle(itemName, defaultMessage, params);
	}

}

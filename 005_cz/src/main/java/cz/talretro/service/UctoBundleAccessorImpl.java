/*
 * Adapts a WSBundle to the BundleAccessor interface. Each method passes a key to the bundle: the
 * title methods pick the actions, dialogs or labels group, and the message methods pass a fallback
 * text and optional parameters.
 */
package cz.talretro.service;

import cz.talretro.api.BundleAccessor;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;

/**
 * BundleAccessor, ktery cte texty z predaneho WSBundle.
 */
public class UctoBundleAccessorImpl implements BundleAccessor {
	private final WSBundle bundle;

	public UctoBundleAccessorImpl(WSBundle bundle) {
		this.bundle = bundle;
	}

	public String getActionTitle(String key) {
		return bundle.getTitle(WSBundleConstants.GID_ACTIONS, key, true);
	}

	public String getDialogTitle(String key) {
		return bundle.getTitle(WSBundleConstants.GID_DIALOGS, key, true);
	}

	public String getLabelTitle(String key) {
		// Unlike the action and dialog lookups, this passes an empty parameter array, so it calls
		// the getTitle overload that takes replacement parameters.
		return bundle.getTitle(WSBundleConstants.GID_LABELS, key, true, new Object[0]);
	}

	public String getLabelDescription(String key) {
		return bundle.getDescription(WSBundleConstants.GID_LABELS, null, key, true);
	}
	
	@Override
	public String getMessage(String itemName, String defaultMessage) {
		return bundle.getMessageTitle(itemName, defaultMessage);
	}
	
	@Override
	public String getMessage(String itemName, String defaultMessage, Object... params) {
		return bundle.getMessageTitle(itemName, defaultMessage, params);
	}

}

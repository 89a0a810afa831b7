/*
 * Lets exceptions produce messages localized through a WSBundle, keeping the deprecated no-bundle
 * forms.
 */
package cz.talretro.dao;

import cz.talretro.config.WSBundle;

public interface LangBundleableException {
	String getLocalizedMessage(WSBundle bundle);

	@Deprecated
	String getMessage();

	@Deprecated
	default String getLocalizedMessage() {
		return getMessage();
	}
}

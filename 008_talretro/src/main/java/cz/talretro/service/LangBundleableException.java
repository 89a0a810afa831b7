package cz.talretro.service;

import cz.talretro.config.WSBundleable;

public interface LangBundleableException {

	String getLocalizedMessage(WSBundleable bundle);

	/**
	 * @deprecated implementace na pozadi provede pouze fallback lokalizace.
	 */
	@Deprecated
	String getMessage();

	/**
	 * @deprecated implementace na pozadi provede pouze fallback lokalizace.
	 */
	@Deprecated
	default String getLocalizedMessage() {
		return getMessage();
	}

	String getDetailMessage();
}

/*
 * Builds the text of a localizable exception from a message key, a default message and format
 * parameters. Before formatting, every parameter that implements LangBundleableParam is swapped
 * for its localized string and the others are passed through unchanged; the result then goes
 * either to a given WSBundleable or to the static WSConfig.
 */
package cz.talretro.dao;

import cz.talretro.config.WSBundleable;
import cz.talretro.config.WSConfig;

import java.util.Arrays;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocná třída pro lokalizovatelné výjimky.
 *
 */
public class LangBundleableSupport {
	/**
	 * Used only for the warning in getMessage.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(LangBundleableSupport.class);

	private final String messageKey;
	private final String defaultMessage;
	/**
	 * Stored as passed; a null array makes Arrays.stream throw NullPointerException when a message
	 * is built.
	 */
	private final Object[] params;

	public LangBundleableSupport(String messageKey, String defaultMessage, Object[] params) {
		this.messageKey = messageKey;
		this.defaultMessage = defaultMessage;
		this.params = params;
	}

	/**
	 * Example: params {5, p}, where p.localize(bundle) returns "X", become {5, "X"} before
	 * bundle.getMessageTitle is called.
	 */
	public String getLocalizedMessage(WSBundleable bundle) {
		final Object[] localizedParams = localizeBundleableParams(bundle);
		return bundle.getMessageTitle(messageKey, defaultMessage, localizedParams);
	}

	private Object[] localizeBundleableParams(WSBundleable bundle) {
		return localizeParams(p -> p.localize(bundle));
	}

	/**
	 * Returns a new array of the same length and order on each call; the stored params stay
	 * untouched.
	 */
	private Object[] localizeParams(Function<LangBundleableParam, Object> localizer) {
		return Arrays.stream(params).map(
			p -> p instanceof LangBundleableParam ? localizer.apply((LangBundleableParam) p) : p
		).toArray();
	}

	/**
	 * Uses each parameter's default localize() because no bundle is available here.
	 */
	private Object[] localizeBundleableParams() {
		return localizeParams(LangBundleableParam::localize);
	}

	/**
	 * Nemělo by se používat: používá lokalizaci z {@link WSConfig}, která může v API vracet chybnou lokalizaci.
	 */
	public final String getMessage() {
		final Object[] localizedParams = localizeBundleableParams();
		// Logged on every call, before the lookup is made.
		LOG.warn("Při získání lokalizované zprávy se použila chybná metoda WSConfig.getMessageTitle," +
		         " která může v API vracet chybnou lokalizaci.");
		return  WSConfig.getMessageTitle(messageKey, defaultMessage, localizedParams);
	}
}

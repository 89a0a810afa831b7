/*
 * DAO exception whose text is produced by a LangBundleableSupport built from a key, a default
 * message and parameters. The superclass receives the default message, while getMessage is
 * overridden to return the text localized through WSConfig. An optional detail is set only by the
 * constructor that takes one and is otherwise null.
 */
package cz.talretro.dao;

import cz.talretro.config.WSBundleable;
import cz.talretro.service.LangBundleableException;

import org.apache.commons.math3.util.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * LangBundleableException s detailem chyby.
 *
 */
public class WSBundleableDaoException extends WSDaoLocalizedException implements LangBundleableException {
	private static final Logger LOG = LoggerFactory.getLogger(WSBundleableDaoException.class);

	private final LangBundleableSupport support;
	private String detail;

	public WSBundleableDaoException(Throwable throwable, String messageKey, String defaultMessage) {
		super(defaultMessage, throwable);
		// An empty parameter array gives the localization nothing to map; detail stays null.
		support = new LangBundleableSupport(messageKey, defaultMessage, new Object[0]);
	}

	public WSBundleableDaoException(
		Throwable throwable,
		String messageKey,
		String defaultMessage,
		String detail,
		Object... params
	) {
		super(defaultMessage, throwable);
		this.support = new LangBundleableSupport(messageKey, defaultMessage, params);
		this.detail = detail;
	}

	public WSBundleableDaoException(String messageKey, String defaultMessage, Object... params) {
		super(defaultMessage);
		this.support = new LangBundleableSupport(messageKey, defaultMessage, params);
	}

	/**
	 * First value of the pair is the key and second the default message, e.g. ("k", "Default")
	 * sends "Default" to super.
	 */
	public WSBundleableDaoException(Throwable throwable, Pair<String, String> messagePair, Object... params) {
		super(messagePair.getSecond(), throwable);
		this.support = new LangBundleableSupport(messagePair.getFirst(), messagePair.getSecond(), params);
	}

	/**
	 * Lokalizovaná zpráva.
	 *
	 * @param bundle lokalizační kontext
	 */
	public String getLocalizedMessage(final WSBundleable bundle) {
		return support.getLocalizedMessage(bundle);
	}

	@Override
	public final String getMessage() {
		return support.getMessage();
	}

	@Override
	public String getDetailMessage() {
		// Null unless the five-argument constructor supplied a value.
		return detail;
	}

}

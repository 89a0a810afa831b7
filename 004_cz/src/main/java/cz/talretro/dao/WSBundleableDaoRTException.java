/*
 * Runtime DAO exception with the same message handling as WSBundleableDaoException: a
 * LangBundleableSupport made from a key, default message and parameters supplies the localized
 * text, and an optional detail is kept alongside. The superclass gets only the default message.
 */
package cz.talretro.dao;

import cz.talretro.config.WSBundleable;
import cz.talretro.service.LangBundleableException;

import org.apache.commons.math3.util.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WSDaoRTException s detailem chyby a možností lokalizace zprávy v {@link cz.talretro.config.WSBundleable}.
 *
 */
public class WSBundleableDaoRTException extends WSDaoRTException implements LangBundleableException {
	private static final Logger LOG = LoggerFactory.getLogger(WSBundleableDaoRTException.class);

	private final LangBundleableSupport support;

	private String detail;

	public WSBundleableDaoRTException(
		Throwable throwable,
		String messageKey,
		String defaultMessage,
		Object... params
	) {
		super(defaultMessage, throwable);
		// detail stays null with this constructor.
		this.support = new LangBundleableSupport(messageKey, defaultMessage, params);
	}

	public WSBundleableDaoRTException(
		Throwable throwable,
		Pair<String, String> messagePair,
		String detail,
		Object... params
	) {
		// Pair first is the message key, second the default message.
		super(messagePair.getSecond(), throwable);
		this.support = new LangBundleableSupport(messagePair.getFirst(), messagePair.getSecond(), params);
		this.detail = detail;
	}

	/**
	 * Lokalizovaná zpráva.
	 * @param bundle lokalizační kontext
	 */
	public String getLocalizedMessage(final WSBundleable bundle) {
		return support.getLocalizedMessage(bundle);
	}


	@Override
	public final String getMessage() {
		// Final, and each call logs a warning through the support object.
		return support.getMessage();
	}

	@Override
	public String getDetailMessage() {
		// Null unless set by the Pair constructor.
		return detail;
	}

}

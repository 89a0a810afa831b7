package cz.talretro.dao;

import org.hibernate.HibernateException;

/**
 * Pomocná třída pro vyhledávání kauzálních výjimek skrze {@link Throwable#getCause()}.
 * @see #findCause(Throwable, Class)
 *
 */
public final class WSDaoExceptionUtil {

	private WSDaoExceptionUtil() {
	}

	/**
	 * Vytáhne výjimku požadovaného typu z řetězce kauzality výjimky přes jednotlivé hodnoty {@link Throwable#getCause()}.
	 * Metoda skončí při prvním výskytu hledané výjimky, na konci řetězce nebo u výjimky, která je svou vlastní příčinou.
	 * @param throwable výchozí výjimka
	 * @param type typ hledané výjimky
	 * @return
	 * <ul><li>{@code null} pokud v řetězci nenalezena výjimka požadovaného typu
	 *     <li>výjimka typu {@code type}
	 * </ul>
	 */
	public static <E extends Throwable> E findCause(Throwable throwable, Class<E> type) {
		// The starting throwable is tested first, so it is returned itself if it has the requested
		// type; a null input returns null.
		for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
			if (type.isInstance(cause)) {
				return type.cast(cause);
			} else if (cause == cause.getCause()) {
				break;
			}
		}
		return null;
	}

	/**
	 * Získá výjimku přes {@link #findCause(Throwable, Class)}, nebo znovu vyhodí výchozí výjimku.
	 */
	public static HibernateException requireHibernateCause(RuntimeException throwable) {
		final HibernateException cause = findCause(throwable, HibernateException.class);
		if (cause == null) {
			// Rethrows the original exception unchanged, so the caller sees it as if it had never
			// been caught.
			throw throwable;
		}
		return cause;
	}

}

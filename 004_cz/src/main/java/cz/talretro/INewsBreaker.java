package cz.talretro;

/**
 * Kontrola novinek a licence, kterou projekt pravidelne spousti (viz NewsBreakerThread).
 */
public interface INewsBreaker {

	/**
	 * @param checkFromSupport jestli se ma opravdu kontrolovat pres web
	 * @return false, pokud se kontrola pres web nepodarila
	 */
	boolean readNews(boolean checkFromSupport);
}

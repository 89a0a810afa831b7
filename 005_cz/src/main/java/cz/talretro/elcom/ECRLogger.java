package cz.talretro.elcom;

/**
 * Záznam komunikace se zařízením (požadavek, odpověď, chyba).
 */
public interface ECRLogger {

	void logRequest(String packet);

	void logResponse(String packet);

	void logError(String error);
}

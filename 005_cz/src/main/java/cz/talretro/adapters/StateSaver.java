package cz.talretro.adapters;

import cz.talretro.dao.WSDaoException;

import java.io.IOException;
import java.util.Map;

/**
 * Umoznuje ulozit stav adapteru (napr. do udaju konektoru).
 */
public interface StateSaver {
	/**
	 * Receives the whole argument map to store. Failures surface as IOException or WSDaoException.
	 */
	public void updateKonektorArguments(final Map<String, String> arguments) throws IOException, WSDaoException;
}

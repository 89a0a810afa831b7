package cz.talretro.service;

import cz.talretro.dao.query.WSFilters;

/**
 * Rozhrani pro EntityBLs ciselniku.
 *
 * <p>
 * Je vyuzitelne i pro jine FK entity nez ciselniky, ktere pouzivaji
 * filtr platnosti.
 * </p>
 */
public interface WSCiselnikBL {

	/**
	 * This value is also WSBaseFormConstants.SEPARATOR_OFFSET_CODE, so changing it changes that
	 * code too. Implementations without validity filtering can rely on the default
	 * createFiltrPlatnosti returning null.
	 */
	public static final String KOD_SEPARATOR = "separator";

	/**
	 * Metoda vraci novy filtr pro omezeni zobrazovani jen neplatnych ci platnych
	 * polozek podle toho, jake zobrazeni chceme.
	 *
	 * @return Metoda vraci novy filtr pro omezeni zobrazovani jen neplatnych ci platnych
	 * polozek; vychozi implementace vraci <code>null</code>.
	 */
	public default WSFilters.WSFilter createFiltrPlatnosti() {
		// Vychozi implementace zadny filtr nevytvari.
		return null;
	}

	/**
	 * Vraci, zda je filtrovani podle platnosti (datum od/do) aktivovano.
	 * @return Vraci, zda je filtrovani podle platnosti (datum od/do) aktivovano.
	 */
	public boolean isFiltrPlatnostiEnabled();

	/**
	 * Nastavuje, zda je zapnuto filtrovani podle platnosti (datum od/do).
	 *
	 * @param bEnabled Priznak, zda je zapnuto filtrovani podle platnosti (datum od/do).
	 */
	public void setFiltrPlatnostiEnabled(boolean bEnabled);
}

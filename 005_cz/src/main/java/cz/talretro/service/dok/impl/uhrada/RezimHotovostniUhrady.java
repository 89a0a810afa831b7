package cz.talretro.service.dok.impl.uhrada;

/**
 * Režim, v jakém je řešena hotovostní úhrada.
 */
public enum RezimHotovostniUhrady {

	/**
	 * výchozí režim
	 */
	vychozi,

	/**
	 * úplná úhrada
	 */
	uplnaUhrada,

	/**
	 * rozdíl se zaúčtuje
	 */
	rozdilZauctovat,

}

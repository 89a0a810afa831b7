package cz.talretro.service.custom;

/**
 * Režim akce Jedna plus jedna zdarma
 */
public enum JednaPlusJednaMode {
	/**
	 * Passed as the mode to isJednaPlusJednaActivated and isJednaPlusJednaApplicable in DokladBL.
	 */
	AUTOMATIC,
	MANUAL;
}

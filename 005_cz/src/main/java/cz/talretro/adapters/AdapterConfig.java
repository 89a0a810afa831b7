package cz.talretro.adapters;

/**
 * Zakladni konfigurace adapteru (prihlasovaci udaje).
 */
public class AdapterConfig {
	/**
	 * Public and mutable. Nothing here checks either field for null.
	 */
	public String username;
	public String password;
}

package cz.talretro.system;

/**
 * Background services of the server that act in a company under their own system user.
 */
public enum FlexiBeeDaemons {

	/** Scheduler of the automations. */
	AUTOMATION
}

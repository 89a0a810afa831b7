package cz.talretro.launcher.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Class storing key information accompanied with relaunch function. This data
 * should be then used in implementation of {@link #execute()} method.
 */
public abstract class LauncherRelaunch {

	private static volatile LauncherRelaunch relaunch;

	/**
	 * <code>{@value}</code> Concrete version used to specify on which version
	 * launcher should be relaunched on.
	 */
	public static final String RUN_VERSION = "run-version";

	/**
	 * <code>{@value}</code> Username used on current launcher instance run.
	 */
	public static final String USERNAME = "username";

	/**
	 * <code>{@value}</code> Password used on current launcher instance run.
	 */
	public static final String PASSWORD = "password";

	/**
	 * <code>{@value}</code> Alias (Data source code) used on current launcher
	 * instance run.
	 */
	public static final String DATA_SOURCE = "data-source";

	/**
	 * <code>{@value}</code> Language code used on current launcher
	 * instance run.
	 */
	public static final String LANGUAGE = "language-code";

	/**
	 * <code>{@value}</code> Path to Licence file used on current launcher
	 * instance run.
	 */
	public static final String LICENCE_PATH = "license-path";

	/**
	 * <code>{@value}</code> Option to cancel TLSA check.
	 */
	public static final String SKIP_TLSA = "skip-tlsa";

	/**
	 * Returns null until a subclass registers through setInstance; each later call replaces the
	 * earlier instance.
	 */
	public synchronized static LauncherRelaunch instance() {
		return relaunch;
	}

	protected synchronized static void setInstance(LauncherRelaunch relaunch) {
		LauncherRelaunch.relaunch = relaunch;
	}

	/**
	 * Never holds null values.
	 */
	private final Map<String, String> args = new HashMap<String, String>();

	protected LauncherRelaunch() {
		// Protected constructor (intentionally)
	}

	public String getValue(String name) {
		return args.get(name);
	}

	public void setValue(String name, String value) {
		// A null value removes the key instead of storing null, so a cleared entry no longer
		// counts as filled.
		if (value == null) {
			args.remove(name);
		} else {
			args.put(name, value);
		}
	}

	public abstract void execute();

	/**
	 * Only these four keys are required; language, licence path and TLSA skip stay optional. Any
	 * stored string, even an empty one, counts as present.
	 */
	public boolean isRelaunchDataFilled() {
		return args.containsKey(RUN_VERSION) && args.containsKey(USERNAME)
				&& args.containsKey(PASSWORD) && args.containsKey(DATA_SOURCE);
	}
}

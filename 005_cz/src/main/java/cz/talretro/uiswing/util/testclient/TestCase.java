/*
 * Base for test cases that a client runs periodically. The constructor loads the settings by
 * simple class name, and init prepares the test once. perform runs performTest and adds up the
 * time spent beyond the configured period. cleanup reports that accumulated overrun as a failure.
 */
package cz.talretro.uiswing.util.testclient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pøedek všech test case tøíd.
 */
public abstract class TestCase {

	private static final Logger LOG = LoggerFactory.getLogger(TestCase.class);
	private long delay = 0;
	protected TestCaseSettings settings;

	public TestCase() {
		// Because settings are loaded in the constructor, a subclass with no entry under its
		// simple class name cannot be constructed and throws IllegalStateException.
		loadSettings();
	}

	/**
	 * Inicializace testovací tøídy, volá se pouze jednou.
	 */
	public abstract void init();

	/**
	 * Samotný test.
	 */
	protected abstract void performTest();

	/**
	 * Getter pro implementovaného akci, kterou tato implementace testuje.
	 */
	protected abstract TestClientAction getAction();

	/**
	 * Metoda, volaná pravidelnì klientem.
	 */
	public void perform() {
		long start = System.currentTimeMillis();
		performTest();
		long duration = System.currentTimeMillis() - start;
		if (duration > settings.getPeriod()) {
			// Only the excess is added: with a period of 1000 and a duration of 1300, delay grows
			// by 300.
			delay += (duration - settings.getPeriod());
			logError("Period exceeded, limit: " + settings.getPeriod() + ", duration: " + duration);
		}
	}

	/**
	 * Úklid po testu
	 */
	public void cleanup() {
		// Nothing is written when no run exceeded its period.
		if (delay > 0) {
			ActionResult ar = new ActionResult(getAction(), ActionResultState.Fail);
			ar.setMessage("Sum(delay): " + delay);
			TestClientUtil.getInstance().appendResultToXML(ar);
		}
	}



	private void loadSettings() {
		String className = this.getClass().getSimpleName();
		// The lookup key is the runtime subclass name, such as KeepConnectionTestCase, not
		// TestCase.
		this.settings = TestClientUtil.getInstance().getSettings().getMySettings(className);
		if (this.settings == null) {
			throw new IllegalStateException("No settings for " + className);
		}
	}

	public long getPeriod() {
		if (settings != null) {
			return settings.getPeriod();
		}
		throw new IllegalStateException("TestCase not initialized");
	}

	protected void logError(String err) {
		LOG.error(settings.getName() + ": " + err);
	}
	
	protected void logError(String err, Throwable t) {
		LOG.error(settings.getName() + ": " + err, t);
	}
	
}

/*
 * A WSRunnableTask whose processRun deliberately performs no work.
 */
package cz.talretro.util;

public class FakeRunnableTask extends WSRunnableTask {

	public FakeRunnableTask() {
	}
	
	@Override
	public void processRun() throws Throwable {
		// VOID intentionally
	}

}

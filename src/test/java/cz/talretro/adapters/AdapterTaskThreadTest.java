package cz.talretro.adapters;

import static org.junit.Assert.assertEquals;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ImportProgressListener;
import cz.talretro.service.UctoProject;

/**
 * The periodic runner of a connector task.
 */
public class AdapterTaskThreadTest {

	/**
	 * Like the price list task: the first run downloads everything and notes it in the argument
	 * map, the later runs only fetch changes.
	 */
	private static class SyncTask extends AdapterTaskHelper {
		int fullRuns;
		int changeRuns;

		@Override
		public String getName() {
			return "sync";
		}

		@Override
		public boolean process(ImportProgressListener listener, WSProject project, AdapterConfig config, Map<String, String> internalArgs) {
			if (internalArgs.get("done") == null) {
				fullRuns++;
				internalArgs.put("done", "true");
			} else {
				changeRuns++;
			}
			return true;
		}

		@Override
		public boolean isIncrementalEnabled() {
			return true;
		}

		@Override
		public boolean isFullEnabled() {
			return true;
		}

		@Override
		public boolean isImportEnabled() {
			return true;
		}

		@Override
		public boolean isExportEnabled() {
			return false;
		}
	}

	/** Each period runs the task with the arguments the previous period left, the first one too. */
	@Test
	public void periodicRunsKeepTheTaskArguments() {
		SyncTask task = new SyncTask();
		Adapter adapter = new Adapter() {
			@Override
			public String getName() {
				return "test";
			}

			@Override
			public boolean isLicenseAllowed(UctoProject uctoProject) {
				return true;
			}

			@Override
			public AdapterTestTask getTestTask() {
				return null;
			}

			@Override
			public Collection<GroupTask> getGroupTasks() {
				return Collections.emptyList();
			}

			@Override
			public AdapterConfig getAdapterConfig() {
				return new AdapterConfig();
			}

			@Override
			public long getMinuteInterval() {
				return 5;
			}
		};
		AdapterTaskThread thread = new AdapterTaskThread(task, null, adapter);
		thread.new AdapterTimerTask().run();
		thread.new AdapterTimerTask().run();
		assertEquals(1, task.fullRuns);
		assertEquals(1, task.changeRuns);
	}
}

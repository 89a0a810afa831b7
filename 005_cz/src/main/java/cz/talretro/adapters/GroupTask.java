/*
 * Holds the tasks of one adapter group; the group takes its name from the first task, or the empty
 * string when there are none, and supports a mode when at least one task does.
 */
package cz.talretro.adapters;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Seskupuje implementace AdapterTask daneho adapteru.
 */
public class GroupTask {
	private ArrayList<AdapterTask> tasks = new ArrayList<AdapterTask>();

	public GroupTask(AdapterTask... aTasks) {
		this.tasks.addAll(Arrays.asList(aTasks));
	}

	public String getName() {
		return !tasks.isEmpty() ? tasks.iterator().next().getName() : "";
	}

	/**
	 * Returns the live list, so changes made by the caller change the group.
	 */
	public ArrayList<AdapterTask> getTasks() {
		return tasks;
	}

	public boolean isIncremental() {
		for (AdapterTask task : tasks) {
			if (task.isIncrementalEnabled()) {
				return true;
			}
		}
		return false;
	}

	public boolean isFull() {
		for (AdapterTask task : tasks) {
			if (task.isFullEnabled()) {
				return true;
			}
		}
		return false;
	}

	public boolean isImport() {
		for (AdapterTask task : tasks) {
			if (task.isImportEnabled()) {
				return true;
			}
		}
		return false;
	}

	public boolean isExport() {
		for (AdapterTask task : tasks) {
			if (task.isExportEnabled()) {
				return true;
			}
		}
		return false;
	}
}

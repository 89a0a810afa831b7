package cz.talretro.adapters;

import cz.talretro.service.UctoProject;

import java.util.Collection;

public interface Adapter {
	/**
	 * Nazev tak jak se ma zobrazit v UI.
	 */
	public String getName();
	
	public boolean isLicenseAllowed(UctoProject uctoProject);
	
	/**
	 * Reference na objekt, ktery umi provadet test adapteru (napr. test pripojeni).
	 */
	public AdapterTestTask getTestTask();

	/**
	 * Seznam tasku adapteru.
	 */
	public Collection<GroupTask> getGroupTasks();

	/**
	 * AdapterTaskThread passes this config to every periodic process() call.
	 */
	public AdapterConfig getAdapterConfig();

	/**
	 * Interval spousteni adapteru v minutach.
	 */
	public long getMinuteInterval();
	
}

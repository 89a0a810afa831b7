/*
 * Adds one import task to the adapter framework: each call to getGroupTasks builds a new list
 * holding one GroupTask around a new FioTask. The license check always answers false, and the test
 * task, interval and config getters throw UnsupportedOperationException.
 */
package cz.talretro.adapters.fio;

import cz.talretro.adapters.Adapter;
import cz.talretro.adapters.AdapterConfig;
import cz.talretro.adapters.AdapterTestTask;
import cz.talretro.adapters.GroupTask;
import cz.talretro.service.UctoProject;

import java.util.ArrayList;
import java.util.Collection;

public class FioAdapter implements Adapter {

    public AdapterTestTask getTestTask() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Collection<GroupTask> getGroupTasks() {
        Collection<GroupTask> list = new ArrayList<GroupTask>();
        list.add(new GroupTask(new FioTask()));
        return list;
    }

    public String getName() {
        return "FIO";
    }

    public boolean isLicenseAllowed(UctoProject uctoProject) { 
        return false;
    }

    public long getMinuteInterval() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public AdapterConfig getAdapterConfig() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}

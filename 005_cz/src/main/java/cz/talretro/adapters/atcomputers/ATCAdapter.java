/*
 * Registers the AT Computers connector with the adapter framework. It supplies a display name, a
 * license check, the login credentials, a 15-minute interval, a connection test task and three
 * groups of import tasks, and builds new objects on every call.
 */
package cz.talretro.adapters.atcomputers;

import cz.talretro.adapters.Adapter;
import cz.talretro.adapters.AdapterConfig;
import cz.talretro.adapters.AdapterTestTask;
import cz.talretro.adapters.GroupTask;
import cz.talretro.service.UctoProject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ATCAdapter implements Adapter {

    @Override
    public AdapterTestTask getTestTask() {
        return new ATCTestTask();
    }

    @Override
    public Collection<GroupTask> getGroupTasks() {
        List<GroupTask> tasks = new ArrayList<>();
        tasks.add(new GroupTask(new ATCVyrobceTask()));
        // Categories and subcategories share one group. Both write into the UZEL_ID form, whose
        // nodes the price-list task reads, and this group is listed before that task.
        GroupTask stromCeniku = new GroupTask(new ATCKategorieTask(), new ATCPodkategorieTask());
        tasks.add(stromCeniku);
        tasks.add(new GroupTask(new ATCCenikTask()));
        return tasks;
    }

    @Override
    public String getName() {
        return "AT Computers a.s.";
    }

    @Override
    public boolean isLicenseAllowed(UctoProject uctoProject) {
        return uctoProject.isATCompAdapterSupported();
    }

    @Override
    public AdapterConfig getAdapterConfig() {
        AdapterConfig adapterConfig = new AdapterConfig();
        adapterConfig.username = "demo-user";
        adapterConfig.password = "CHANGE_ME";
        
        return adapterConfig;
    }

    @Override
    public long getMinuteInterval() {
        return 15;
    }
}

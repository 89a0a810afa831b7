/*
 * Logout task whose run creates a new EetChecks and runs its sales check (eetTrzbyKontrola) on the
 * project passed to the constructor; run is declared to throw CancelLogoutException.
 */
package cz.talretro.uiswing.form.util;

import cz.talretro.service.UctoProject;
import cz.talretro.service.vyk.eet.EetChecks;
import cz.talretro.uiswing.exception.CancelLogoutException;
import cz.talretro.uiswing.ui.LogoutTask;

/**
 * Task pro logout.
 *
 */
public class EetLogoutTask extends LogoutTask {
    private final UctoProject project;

    public EetLogoutTask(UctoProject project) {
        super();
        this.project = project;
    }

    public UctoProject getProject() {
        return project;
    }


    @Override
    public void run() throws CancelLogoutException {
        final EetChecks eetChecks = new EetChecks();
        eetChecks.eetTrzbyKontrola(project);
    }

}

/*
 * Adds dashboard entries to the application menu when the quick pane fires its initDashboard
 * action. Registering attaches a listener to the pane, and the listener keeps the initializer
 * alive. On that action, if the project supports dashboards, the company settings decide whether
 * dashboards open in an external browser. The user's public dashboard panels are then loaded, each
 * one gets a menu action on its form info, and the menu bar and navigation panel are rebuilt.
 */
package cz.talretro.uiswing.form;

import cz.talretro.api.DashboardDescriptor;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.w.impl.DashboardPanelBLImpl;
import cz.talretro.uiswing.WSGUIMenuBar;
import cz.talretro.uiswing.WSQuickPane;
import cz.talretro.uiswing.actions.OpenDashboardAction;
import cz.talretro.uiswing.browser.JavaFXWebBrowserProvider;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.w.DashboardPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashBoardInitializer {

    private static final Logger LOG = LoggerFactory.getLogger(DashBoardInitializer.class);
    private final WSQuickPane quickPane;

    public DashBoardInitializer(WSQuickPane quickPane) {
        this.quickPane = quickPane;
        init();
    }

    private void init() {
        addListeners();
    }

    /**
     * Events with any other action command, and projects without dashboard support, are ignored.
     */
    private void addListeners() {
        quickPane.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if ("initDashboard".equals(e.getActionCommand())) {
                    if (((UctoProject) DashBoardInitializer.this.quickPane.getProject()).isDashboardSupported() ) {
                        initMenuForDashBoard();
                    }
                }
            }
        });
    }

    private void initMenuForDashBoard() {
        UctoProject project = (UctoProject) quickPane.getProject();
        WSBaseService bs = new WSBaseService(UctoFormConstants.DASHBOARD_PANEL_ID, null, project);
        // An external browser is used when the company setting asks for it. If the setting says
        // otherwise, or cannot be read, it is still used when the JavaFX web view is not
        // supported.
        boolean launchBrowser = false;
        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bs.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        try {
            Nastaveni nastaveni = nastaveniBL.readAktualniNastaveniFirmy();
            launchBrowser = "zobrazWebKompMod.browser".equals(nastaveni.getZobrazWebModK());
        } catch (WSDaoException ex) {
            LOG.error("Could not load actual company settings. Exception ignored.", ex);
        }
        if (!launchBrowser){
            JavaFXWebBrowserProvider provider = new JavaFXWebBrowserProvider();
            launchBrowser = !provider.isSupported();
        }

        try {
            DashboardPanelBLImpl panelBL = (DashboardPanelBLImpl) bs.getVoBL(UctoFormConstants.DASHBOARD_PANEL_ID);
            // The panels are cleared before the lookup, so panels from an earlier run do not
            // remain.
            panelBL.clearDashboardPanels();
            List<DashboardPanel> panels = panelBL.findPublicDashboardPanelsForUser(project.getUzivId());
            if (panels.size() == 0) {
                // Returning early still runs the finally block, so the menu is rebuilt without
                // dashboards.
                return;
            }
            Map<Integer, WSFormInfo> dashInfos = new HashMap<Integer, WSFormInfo>();
            // initDashboardPanels fills dashInfos keyed by panel id, and the loop below expects an
            // entry for every returned descriptor id.
            List<DashboardDescriptor> panelDescs = panelBL.initDashboardPanels(panels, dashInfos);

            for (DashboardDescriptor dd : panelDescs) {
                WSFormInfo info = dashInfos.get(dd.getId());
                info.setDesktopBrowserMenuAction(
                        new OpenDashboardAction(info.getId(), WSFormInfo.OPEN_FORM, dd.getId(), project));
                info.setLaunchBrowser(launchBrowser);
            }
        } catch (WSDaoException ex) {
            LOG.error("Could not load public dashboard panels for the user. Exception ignored.", ex);
        } finally {
            bs.close();
            WSGUIMenuBar menuBar = WSGUIMenuBar.getInstance();
            menuBar.rebuildMenu(project);
            quickPane.getGui().getNavigPN().rebuild();
        }
    }

    /**
     * The new instance is not stored, because the constructor's listener registration is what
     * keeps it in use.
     */
    public static final void register(WSQuickPane quickPane) {
        new DashBoardInitializer(quickPane);
    }
}

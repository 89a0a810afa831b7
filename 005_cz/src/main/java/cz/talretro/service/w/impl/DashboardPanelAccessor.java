package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.DashboardPanel;

/**
 * Přístupnost vlastností uživatelských panelů nástěnky. Změny kódu hlídá
 * DashboardPanelBLImpl.isPropertyChangePossible.
 */
public class DashboardPanelAccessor extends UctoAccessor<DashboardPanel> {

    public DashboardPanelAccessor(final UctoBLImpl<DashboardPanel> dashboardPanelBL) {
        super(dashboardPanelBL);
    }
}

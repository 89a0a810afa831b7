/*
 * Opens a support reminders page in the browser, filling the URL placeholders with the licence
 * customer number and the current company's database name.
 */
package cz.talretro.uiswing.util;

import cz.talretro.service.UctoProject;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.DatabaseInfo;

/**
 * Otevře ve webovém prohlížeči stránku pro odeslání upomínek.
 */
public class UpominkyUtil {
    private static final String SUPPORT_URL = "https://support.example/service/upominky/front/summary?endpointId={licenceId}&firm={company}";

    public void odeslatUpominky(UctoProject aktualniProject) {
        // A null customer number becomes an empty string, so the replace call below never receives
        // null.
        String customerNo = (String) WSUtils.defaultIfNull(aktualniProject.getLicense().getCustomerNo(), "");
        DatabaseInfo aktualniFirma = aktualniProject.getAktualniFirma();

        // nahrazuji licenceId
        String url = SUPPORT_URL.replace("{licenceId}", customerNo);
        // nahrazuji company
        url = url.replace("{company}", aktualniFirma.getDbNazev());

        WSDesktopUtil.launchBrowser(url);
    }
}

/*
 * Static license checks that forms call before they allow a new document, record, company or user.
 * Each check compares a limit from the license or project with a current count, or a date with the
 * license end date. When the limit is reached, it shows a localized error dialog. A limit of -1
 * means unlimited and skips the count. The company check returns the message text rather than a
 * boolean and can suppress the dialog, so callers can show the text themselves.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsFirmaHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.license.License;

import java.util.Calendar;

public final class LicenseSupervisor {

    private LicenseSupervisor() {
    }

    /**
     * A null issue date passes. Because only after() rejects, an issue date equal to documentsTo
     * is still allowed. On rejection the error dialog is shown before false is returned.
     */
    public static boolean checkDokladVsDocumentsTo(DokladEB doklEB, Doklad d) {
        Calendar cal = d.getDatVyst();
        Calendar documentsTo = doklEB.getUctoProject().getLicense().getDocumentsTo();
        if (cal != null && cal.after(documentsTo)) {
            String msg = doklEB.getMessage("licenceCheckValidToPrekrocenNaDokladech", "Licence vyprší %p.\nNelze zadávat doklady s datumem vystavením následujícím po tomto datu.", new Object[]{WSFormatUtil.formatToShortDate(documentsTo)});
            WSHlaseni.showError(msg);
            return false;
        }
        return true;
    }

    public static boolean checkLicenceItemsCountOnNew(WSFormE form, UctoProject project) {
        WSFormInfo formInfo = form.getFormInfo();
        String modul = formInfo.getModul();
        // A null module, or a project limit of -1, skips the count and allows the new item.
        int limit = modul != null ? project.getItemsCountLimit(formInfo.getModul()) : -1;
        if (limit == -1) {
            return true;
        }
        boolean result = false;
        WSValueObjectBL voBL = null;
        try {
            // Counts rows through a BL built for the form's id and allows a new item only while
            // count < limit; for example, limit 50 with 50 existing rows gives false.
            voBL = WSBLFactory.createBL(formInfo.getId(), null, project);
            int count = voBL.readRowCount();
            result = count < limit;
        } catch (WSDaoException ex) {
            String msg = form.getMessage("licenceCheckLimitChybaPriKontrole", "Nepodařilo se provést kontrolu počtu záznamů podle licence.");
            WSHlaseni.showError(msg, ex);
        } finally {
            // The BL is closed even when readRowCount throws.
            if (voBL != null) {
                voBL.close();
            }
        }

        if (!result) {
            String msg;
            // Document forms get wording about documents; every other form gets wording about
            // records.
            if (form instanceof DokladEB) {
                msg = form.getMessage("licenceCheckLimitVycerpanNelzeNovyDoklad", "Nelze vytvořit nový doklad.\nVaše licence umožňuje v tomto modulu vytvořit pouze %p dokladů.", new Object[]{Integer.valueOf(limit)});
            } else {
                msg = form.getMessage("licenceCheckLimitVycerpanNelzeNovyZaznam", "Nelze vytvořit nový záznam.\nVaše licence umožňuje v tomto modulu vytvořit pouze %p záznamů.", new Object[]{Integer.valueOf(limit)});
            }
            WSHlaseni.showError(msg);
        }


        return result;
    }

    /**
     * Returns null when a new company is allowed, otherwise the localized message. The company
     * count is taken for the logged-in user's group, and a null count blocks. A WSServerException
     * propagates to the caller with no dialog.
     */
    public static String checkLicenseCompanyCountOnNew(License license, boolean showError) throws WSServerException {
        boolean enableNewCompany = false;
        int licenceCompanies = 0;
        licenceCompanies = license.getCompanies();

        if (licenceCompanies == -1) {
            enableNewCompany = true;
        } else {
            OpaqueId idCsSkupina = LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele();
            Long pocetFirem = CsFirmaHelper.findPocetFirem(idCsSkupina);
            enableNewCompany = (pocetFirem != null && pocetFirem < licenceCompanies);
        }

        String errMsg = null;
        if (!enableNewCompany) {
            errMsg = WSConfig.getMessageTitle("licenceCheckCompaniesLimitVycerpan", "Nelze přidat další firmu.\nPodle Vaší licence může být maximální počet založených firem: %p.", new Object[]{Integer.valueOf(licenceCompanies)});
            if (showError) {
                WSHlaseni.showError(errMsg);
            }
        }
        return errMsg;
    }

    /**
     * The license and the user count both come from the current company's license group; for
     * example, a limit of 5 with 5 users blocks. Server or verification errors show their own
     * message and return false without the limit dialog.
     */
    public static boolean checkLicenseUsersCountOnNew(UctoProject project) {
        boolean enableNewUser = false;
        int licenceUsers;

        try {
            License license = new ClientLicenseHelper(project.getAktualniFirma().getLicenseGroup()).getApplicationLicense();

            licenceUsers = license.getUsers();

            if (licenceUsers == -1) {
                enableNewUser = true;
            } else {
                OpaqueId idCsSkupina = project.getAktualniFirma().getLicenseGroup();
                Long pocetUzivatelu = CsUzivatelHelper.findPocetUzivatelu(idCsSkupina);
                enableNewUser = (pocetUzivatelu != null && pocetUzivatelu < licenceUsers);
            }
        } catch (WSServerException | VerificatorException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return false;
        }

        if (!enableNewUser) {
            String errMsg = WSConfig.getMessageTitle("licenceCheckUsersLimitVycerpan", "Nelze přidat dalšího uživatele.\nVaše licence umožňuje spravovat pouze %p uživatelů.", new Object[]{Integer.valueOf(licenceUsers)});
            WSHlaseni.showError(errMsg);
        }
        return enableNewUser;
    }
}

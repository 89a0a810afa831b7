/*
 * Enforces license limits when new records are created during import. checkLicenceItemsCountOnNew
 * caps how many records a module may hold and, for user records, also caps the number of users.
 * checkDokladVsDocumentsTo rejects documents whose issue date falls after the license's
 * documents-to date. Module and user counts are read from the database once per instance, then
 * kept in fields and incremented for each accepted new record, so a single instance tracks a whole
 * run of creations. Each violation is thrown as a WSBusinessException carrying a localized message
 * that includes the limit or date.
 */
package cz.talretro.service.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.license.License;
import cz.talretro.vo.w.Uzivatel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Kontrola pro dodrzeni licencnich pravidel pri importu
 */
public final class UctoImportLicenseCompliance implements ImportLicenseCompliance {

    /**
     * Row count per module name; filled by readRowCount the first time a module is checked and
     * increased on every accepted new record, so later checks in the same instance skip the query.
     */
    private Map<String, Integer> currentCountByModul = new HashMap<String, Integer>();

    /**
     * Pocet aktualnich uzivatelu, -1 - nenacitano
     */
    private int currentUzivCount = -1;

    /**
     * Kontrola licencniho limitu poctu zaznamu v modulu (a poctu uzivatelu) pri vytvareni noveho zaznamu
     */
    @Override
    public void checkLicenceItemsCountOnNew(WSValueObject vo, WSValueObjectBL voBl) throws WSBusinessException {
        // Persistent objects are existing records being updated, so they never count against the
        // limit.
        if (vo.isPersistent())
            return;
        if (!(voBl.getProject() instanceof UctoProject))
            return;

        UctoProject project = (UctoProject) voBl.getProject();

        // A new user is checked against the user limit first and, if allowed, still goes through
        // the module record-count check below.
        if (vo instanceof Uzivatel)
            checkLicenseUsersCountOnNew(project);

        WSFormInfo formInfo = voBl.getFormInfo();
        String modul = formInfo.getModul();

        // A null module or a limit of -1 both mean "no limit", so the check ends here.
        int limit = (modul != null) ? project.getItemsCountLimit(formInfo.getModul()) : -1;
        if (limit == -1)
            return;

        int count;
        if (currentCountByModul.containsKey(modul)) {
            count = currentCountByModul.get(modul);
        } else {
            // The count is queried only when this module has no cached value yet.
            count = voBl.readRowCount(null, false);
            currentCountByModul.put(modul, count);
        }

        // Example: limit 50 and cached count 49 gives 49 < 50, so the record passes and the cache
        // becomes 50; the next new record sees 50 < 50 false and is rejected.
        boolean result = (count < limit);

        if (!result) {
            // Document BLs get wording about documents, all others about generic records; both put
            // the limit into %p.
            if (voBl instanceof DokladBL) {
                throw new WSBusinessException(voBl.getMessage(
                        "licenceCheckLimitVycerpanNelzeNovyDoklad",
                        "Nelze vytvo\u0159it nov\u00fd doklad.\n" +
                                "Va\u0161e licence umo\u017e\u0148uje v tomto modulu vytvo\u0159it pouze %p doklad\u016f.",
                        new Object[]{limit}
                ));
            } else {
                throw new WSBusinessException(voBl.getMessage(
                        "licenceCheckLimitVycerpanNelzeNovyZaznam",
                        "Nelze vytvo\u0159it nov\u00fd z\u00e1znam.\n" +
                                "Va\u0161e licence umo\u017e\u0148uje v tomto modulu vytvo\u0159it pouze %p z\u00e1znam\u016f.",
                        new Object[]{limit}
                ));
            }

        } else {
            currentCountByModul.put(modul, count + 1);
        }

    }

    /**
     * Kontrola poctu uzivatelu
     */
    private void checkLicenseUsersCountOnNew(UctoProject project) throws WSBusinessException {
        boolean enableNewUser = false;
        License license = project.getLicense();
        // A license user count of -1 means unlimited users.
        final int licenceUsers = license.getUsers();
        try {
            if (licenceUsers == -1) {
                enableNewUser = true;
            } else {
                // A negative value marks the count as not loaded; it is read once for the license
                // group of the current firm.
                if (currentUzivCount < 0) {
                    OpaqueId idCsSkupina = project.getAktualniFirma().getLicenseGroup();
                    currentUzivCount = CsUzivatelHelper.findPocetUzivatelu(idCsSkupina).intValue();
                }
                enableNewUser = currentUzivCount < licenceUsers;
                // Counts the user being added, so the next check in this instance sees it without
                // a new query.
                currentUzivCount++;
            }
        } catch (WSServerException exc) {
            // A server failure while counting users is rethrown as a business exception that keeps
            // only its message.
            throw new WSBusinessException(exc.getMessage());
        }

        if (!enableNewUser)
            throw new WSBusinessException(
                    WSConfig.getMessageTitle(
                            "licenceCheckUsersLimitVycerpan",
                            "Nelze p\u0159idat dal\u0161\u00edho u\u017eivatele.\n" +
                                    "Va\u0161e licence umo\u017e\u0148uje spravovat pouze %p u\u017eivatel\u016f.",
                            new Object[]{licenceUsers}
                    )
            );
    }

    /**
     * Kontrola vs platnost licence do...
     */
    @Override
    public void checkDokladVsDocumentsTo(WSValueObject _doklad, WSValueObjectBL _dokladBl) throws WSBusinessException {
        // Only a Doklad handled by DokladBLImpl in an UctoProject is checked; anything else passes
        // silently.
        if (!(_doklad instanceof Doklad))
            return;
        if (!(_dokladBl instanceof DokladBLImpl))
            return;
        if (!(_dokladBl.getProject() instanceof UctoProject))
            return;

        Doklad doklad = (Doklad) _doklad;
        DokladBLImpl dokladBl = (DokladBLImpl) _dokladBl;

        Calendar cal = doklad.getDatVyst();
        Calendar documentsTo = dokladBl.getUctoProject().getLicense().getDocumentsTo();

        // A null issue date passes; Calendar.after is strict, so a date equal to documentsTo is
        // allowed, and a null documentsTo makes after return false.
        if (cal != null && cal.after(documentsTo)) {
            throw new WSBusinessException(dokladBl.getMessage(
                    "licenceCheckValidToPrekrocenNaDokladech",
                    "Licence vypr\u0161\u00ed %p.\n" +
                            "Nelze zad\u00e1vat doklady s datumem vystaven\u00edm n\u00e1sleduj\u00edc\u00edm po tomto datu.",
                    new Object[]{WSFormatUtil.formatToShortDate(documentsTo)}
            ));
        }
    }
}

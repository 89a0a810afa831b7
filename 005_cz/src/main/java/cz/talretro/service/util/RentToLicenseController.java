/*
 * Checks a license's validTo and rentTo dates against a given date and reports the result through
 * a LicenseListener as a read-only dialog, a block or a rent-to warning. checkLicenseRentTo is the
 * core; checkLicenseThrowException and checkLicense run it with a fresh ServerLicenseListener and
 * turn that listener's state into exceptions or a boolean. A project's last-check date decides
 * whether dialogs count as a first check, and checkLicenseRentTo writes the date back afterwards.
 * Read-only access starts a set number of whole days after rentTo, pushed later by seven days when
 * the license helper has the account-office feature.
 */
package cz.talretro.service.util;

import cz.talretro.AppConstants;
import cz.talretro.api.BundleAccessor;
import cz.talretro.config.WSBundle;
import cz.talretro.net.server.http.error.LicenseExpiredException;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.LicenseListener;
import cz.talretro.service.ServerLicenseListener;
import cz.talretro.service.UctoBundleAccessorImpl;
import cz.talretro.service.UctoProject;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.license.License;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RentToLicenseController {

    private static final Logger LOG = LoggerFactory.getLogger(RentToLicenseController.class);

    /**
     * Whole days after rentTo from which access becomes read-only; the account-office offset is
     * added on top, giving 8 or 15.
     */
    public static final int DAYS_AFTER_RENT_TO_FOR_READONLY_ACCESS = 8;

    /**
     * Added both to the day the warning starts and to the read-only threshold when the helper has
     * the account-office feature.
     */
    public static final int RENT_TO_CHECK_OFFSET_FOR_ACCOUNT_OFFICE = 7; // + 7 for account-office

    public void checkLicenseRentTo(LicenseHelper licenseHelper, License license, Calendar currentDate, UserInfo ui,
            LicenseListener licenseListener, UctoProject project, boolean stripHtml) {
        if (license == null) {
            LOG.info("licesnse je null");
            return;
        }
        // Without a project there is no last-check date, so the check always counts as a first
        // check.
        Calendar lastCheck = project == null ? null : project.getLastLicenseCheckDate();
        // Yields -1 when rentTo is missing or still in the future, which keeps such licenses out
        // of both the warning range and the read-only range.
        Long daysAfter = getDaysAfterRentTo(license.getRentTo(), currentDate);

        // First check means no stored last check, or a stored one later than currentDate;
        // getMinutesAfterLastCheck returns null in both cases.
        boolean firstCheck = null == getMinutesAfterLastCheck(lastCheck, currentDate);

        WSBundle bundle = WSBundle.getDefaultBundle();
        String odkazNaLicenci;
        // The link text goes into every message below: an order-production link for testing
        // licenses, otherwise the customer link. stripHtml switches to plain-text defaults and the
        // "Api" bundle keys; %p receives the URL.
        if (licenseHelper.isTestingLicence(license)) {
            String url = LicenseHelper.getOstrouVerziLicenceURL(license);
            String defaultMessageLink = "<b>[Objednat ostrou verzi](%p)</b>";
            String itemName = "orderProductionLicenseLink";
            if (stripHtml) {
                defaultMessageLink = "Objednat ostrou verzi: %p";
                itemName = "orderProductionLicenseLinkApi";
            }
            odkazNaLicenci = bundle.getLabelTitle(itemName, defaultMessageLink, url);
        } else {
            String url = LicenseHelper.getAktualizaceLicenceURL(license);
            String defaultMessageLink = "<b>[Zákaznický odkaz](%p)</b>.";
            String itemName = "licenceZakaznickyOdkazMojeLicence";
            if (stripHtml) {
                defaultMessageLink = "%p";
                itemName = "licenceZakaznickyOdkazMojeLicenceApi";
            }
            odkazNaLicenci = bundle.getMessageTitle(itemName, "Na Vašem zákaznickém odkazu naleznete vše potřebné včetně "
                    + "přehledu všech dokladů: " + defaultMessageLink, url);
        }

        boolean res = false;

        // The order of branches matters: a rentTo without validTo is handled first and only shows
        // the read-only dialog on a first check, before validTo is compared or formatted.
        if (hasRentToWithoutValidTo(license)) {
            if (firstCheck) {
                licenseListener.showLicenseReadOnlyDialog(
                        "licenceReadOnlyDialog",
                        "Licence nemá vyplněné datum platnosti, a proto je služba přístupná pouze pro čtení. ...");
            }
        } else if (currentDate.after(license.getValidTo())) {
            // Only listeners that are not server listeners get the shutdown sentence appended to
            // the block message.
            boolean isOnClient = !(licenseListener instanceof ServerLicenseListener);
            String validToStr = new SimpleDateFormat("dd.MM.yyyy").format(license.getValidTo().getTime());
            String causeTitle;
            String causeKey;
            String cause;
            if (licenseHelper.isTestingLicence(license)) {

                causeTitle = bundle.getMessageTitle("licenseTestBlockedTitle", "Testovací licence");
                causeKey = "licenceTestValidToExpired";
                cause = "<b>Testovací licence měla omezenou platnost</b>\n\n"
                        + "Vaše testovací licence měla platnost omezenou do %p.\n%p\n\n";

            } else {
                causeTitle = null;
                causeKey = "licenceValidToExpired";
                cause = "<b>Licence měla omezenou platnost</b>\n\n"
                        + "Vaše licence měla platnost omezenou do %p.\n\n"
                        + "Důvodem mohou být neuhrazené doklady.\n%p\n\n";
            }
            String pomoc = "\n\n" + bundle.getLabelTitle("licenseServicePomocLink",
                    "Nevíte si rady? Kontaktujte obchodní oddělení na [sales@vendor.example](mailto:sales@vendor.example) "
                            + "nebo +420 000 000 000.");
            String shutDown = "";
            if (isOnClient) {
                shutDown = "\n\n" + bundle.getMessageTitle("licenceAppShutDown", "Aplikace bude nyní ukončena.");
            }
            // The two arguments after stripHtml fill the two %p placeholders in cause: the
            // formatted validTo first, then the link, help and shutdown text.
            licenseListener.blockUser(causeTitle, causeKey, cause, currentDate, stripHtml,
                    validToStr, odkazNaLicenci + pomoc + shutDown);
        } else if (license.getRentTo() != null && firstCheck) {
            int offset = getRentToCheckOffset(licenseHelper);
            // A null user counts as not managing the license, so warnings start only after the
            // offset.
            boolean licenseMgmt = ui != null && ui.isLicenseMgmt(); // if ui null, licence se edituje na serveru
            res = checkRentTo(daysAfter, offset, licenseMgmt, licenseListener, license, odkazNaLicenci);
        }

        // uloží se do projektu datum poslední kontroly licence
        if (project != null && !res) {
            // The date is stored unless checkRentTo ran and showed no dialog.
            project.setLastLicenseCheckDate(currentDate);
        }
    }

    /**
     * Runs the check against the current date with no project, so every call is a first check. A
     * block throws LicenseExpiredException; otherwise, when checkReadOnly is set, a read-only
     * license throws PaymentRequiredException carrying the listener's message.
     */
    public void checkLicenseThrowException(LicenseHelper licenseHelper, License license, BundleAccessor bundle,
            boolean checkReadOnly, boolean isApi) {
        Calendar date = WSCalendarUtil.getActualCalendar();

        ServerLicenseListener listener = new ServerLicenseListener(bundle);

        // isApi is passed as stripHtml, so API callers get plain-text links in the message.
        checkLicenseRentTo(licenseHelper, license, date, null, listener, null, isApi);

        if (listener.getCheckStatus().isBlocked()) {
            throw new LicenseExpiredException(listener.getMessage());
        } else if (checkReadOnly) {
            if (isReadOnlyLicense(licenseHelper, license, date)) {
                throw new PaymentRequiredException(listener.getMessage());
            }
        }
    }

    /**
     * Returns true when the server listener has collected no message after the check; no project
     * is passed, so this is always a first check.
     */
    public boolean checkLicense(LicenseHelper licenseHelper, License license, Calendar date, UserInfo userInfo) {
        ServerLicenseListener listener = new ServerLicenseListener(
                new UctoBundleAccessorImpl(WSBundle.getDefaultBundle()));
        checkLicenseRentTo(licenseHelper, license, date, userInfo, listener, null, false);
        return WSStringUtils.isEmpty(listener.getMessage());
    }

    /**
     * Read-only when rentTo exists without validTo, or when enough whole days have passed since
     * rentTo. For example, rentTo ten days ago gives 10 >= 8 and returns true, but with
     * account-office the test is 10 >= 15 and returns false. A missing rentTo gives -1, which
     * returns false.
     */
    public boolean isReadOnlyLicense(LicenseHelper licenseHelper, License license, Calendar currentDate) {
        Long daysAfter = getDaysAfterRentTo(license.getRentTo(), currentDate);

        if (hasRentToWithoutValidTo(license)) {
            return true;
        } else {
            return daysAfter >= getDaysAfterRentToForReadOnlyAccess(getRentToCheckOffset(licenseHelper));
        }
    }

    protected boolean hasRentToWithoutValidTo(License license) {
        if (license.getRentTo() != null && license.getValidTo() == null) {
            LOG.info("Licence " + license.getId() + " má rentTo ale nemá validTo");
            return true;
        }

        return false;
    }

    /**
     * Blocked only when currentDate is strictly after validTo; the same instant is not blocked.
     */
    public static boolean isUserBlocked(License license, Calendar currentDate) {
        return currentDate.after(license.getValidTo());
    }

    /** Pokud se zobrazil dialog, vrací false, jinak true. */
    private boolean checkRentTo(Long daysAfterRentTo, int offset, boolean licenseMgmt, LicenseListener licenseListener,
            License license, String zakaznickyOdkaz) {
        // Worked ranges: with offset 0, days 1–7 warn and day 8 onward is read-only. With
        // account-office, a non-manager is warned on days 8–14 and a manager on days 1–14, and day
        // 15 onward is read-only. Day 0 or -1 shows nothing and returns true.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String rentTo = sdf.format(license.getRentTo().getTime());

        int daysAfterForReadOnlyAccess = getDaysAfterRentToForReadOnlyAccess(offset);

        // A license manager is warned from the first whole day after rentTo, since the test below
        // is strictly greater than warnFrom.
        int warnFrom = licenseMgmt ? 0 : offset; // správce licence je upozorňován bez posunu

        if ((daysAfterRentTo > warnFrom) && (daysAfterRentTo < daysAfterForReadOnlyAccess)) {

            // zobrazit upozornění s odkazem
            Date readOnlyFrom = WSCalendarUtil.getRelativeCalendar(license.getRentTo(), daysAfterForReadOnlyAccess)
                    .getTime();

            licenseListener.showLicenseRentToExpiredDialog("licenceAfterRentToInfo", false,
                    "Zkontrolujte, prosím, úhradu poplatku za používání " + AppConstants.getApplicationTitle()
                            + " po %p. ...",
                    new Object[] { rentTo, zakaznickyOdkaz, sdf.format(readOnlyFrom) });
            return false;
        } else if (daysAfterRentTo >= daysAfterForReadOnlyAccess) {

            // zobrazit upozornění s odkazem, přístup je pouze pro čtení
            Date blockedFrom = WSCalendarUtil.getRelativeCalendar(license.getValidTo(), 1).getTime();
            licenseListener.showLicenseRentToExpiredDialog("licenceReadOnlyInfo", true,
                    "Z důvodu neuhrazení poplatku za používání " + AppConstants.getApplicationTitle()
                            + " po %p je služba přístupná pouze pro čtení. ...",
                    new Object[] { rentTo, zakaznickyOdkaz, sdf.format(blockedFrom) });
            return false;
        }
        return true;
    }

    private static boolean isAccountOffice(LicenseHelper licenseHelper) {
        return licenseHelper.hasFeature("account-office");
    }

    private int getRentToCheckOffset(LicenseHelper licenseHelper) {
        return isAccountOffice(licenseHelper) ? RENT_TO_CHECK_OFFSET_FOR_ACCOUNT_OFFICE : 0;
    }

    private int getDaysAfterRentToForReadOnlyAccess(int offset) {
        return DAYS_AFTER_RENT_TO_FOR_READONLY_ACCESS + offset;
    }

    /**
     * Truncates to whole days, so 36 hours after rentTo counts as 1 and anything under 24 hours
     * counts as 0.
     */
    private static Long getDaysAfterRentTo(Calendar rentTo, Calendar currentDate) {
        if (rentTo == null) {
            return -1l;
        }
        if (rentTo.after(currentDate)) {
            return -1l;
        }
        long millisBetween = currentDate.getTimeInMillis() - rentTo.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toDays(millisBetween);
    }

    /**
     * Returns null when there is no previous check or it lies after currentDate; callers treat
     * null as a first check.
     */
    private Long getMinutesAfterLastCheck(Calendar lastCheck, Calendar currentDate) {
        if (lastCheck == null) {
            return null;
        }
        if (lastCheck.after(currentDate)) {
            return null;
        }
        long millisBetween = currentDate.getTimeInMillis() - lastCheck.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toMinutes(millisBetween);
    }

    /**
     * Vrací začátek dne nejpozdějšího ze zadaných dat.
     */
    public Calendar chooseDate(Calendar serverDate, Calendar clientDate, Calendar supportDate) {
        // Picks the latest non-null date in the order server, client, support, and keeps the
        // earlier one on ties; the date == null tests let a later date replace a missing server
        // date.
        Calendar date = serverDate;

        if (clientDate != null && (clientDate.after(date) || date == null)) {
            date = clientDate;
        }

        if (supportDate != null && (supportDate.after(date) || date == null)) {
            date = supportDate;
        }

        return WSCalendarUtil.getStartOfThisDay(date);
    }
}

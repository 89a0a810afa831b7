/*
 * Runs two EET checks on a project: one counts recent documents whose EET status is unsent or
 * failed, and the other warns about EET certificates that expire soon. For the document check,
 * each listed form the user may create in has the status and issue date of its matching documents
 * from the last 31 days read. The counts are summed into an EetKontrolaUtil, and confirm dialogs
 * then ask whether to queue documents for sending and/or open the EET communication form. Opening
 * that form cancels logout by throwing CancelLogoutException. Each check opens its own
 * WSBaseService and closes it in a finally block.
 */
package cz.talretro.service.vyk.eet;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.uiswing.exception.CancelLogoutException;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.w.OsCert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EetChecks {
    private static final Logger LOG = LoggerFactory.getLogger(EetChecks.class);

    /**
     * Day window shared by both checks; each adds one, so documents are read 31 days back and
     * certificates are searched 31 days ahead.
     */
    private static final Integer DAYS_LEFT_CONSTANT = 30;

    /**
     * Pocita pocet neodeslanych a neuspesne dokladu v ramci dokladTypList
     * @param dokladTypList seznam se stavy dokladu
     * @return kontrola,kolik je neodeslanych a neuspesne dokladu
     */
    private EetKontrolaUtil getPairNeodeslaneNeuspesne(List<String> dokladTypList) {
        int neodeslane = 0;
        int neuspesne = 0;

        // A null status counts as unsent, so documents that never got an EET status are included.
        // Statuses in neither list are ignored, e.g. ["eetStav.ne", "eetStav.neuspech", null, any
        // other] gives 2 unsent and 1 failed.
        List<String> neodeslaneStavy = Arrays.asList(new String[]{"eetStav.ne", "eetStav.neStorno", null});
        List<String> neuspesneStavy = Arrays.asList(new String[]{"eetStav.neuspech", "eetStav.neuspechStorno"});
        for (String entry : dokladTypList) {
            if (neodeslaneStavy.contains(entry)) {
                neodeslane++;
            } else if (neuspesneStavy.contains(entry)) {
                neuspesne++;
            }
        }
        return new EetKontrolaUtil(neodeslane, neuspesne);
    }

    /**
     * Vraci filtr pro kontrolu pokladnich dokladu pred mesicem
     * @param bl odkud se akce vola
     * @return tento filtr
     */
    private WSFilters.WSFilter getEetFilterForMonthOldInvoices(DokladBLImpl bl) {
        Calendar todayMinusMonth = WSCalendarUtil.getActualCalendar(true);
        // Moves 31 days back from today, so the filter reads documents issued on or after that
        // point, not documents older than it.
        todayMinusMonth.add(Calendar.DATE, -(DAYS_LEFT_CONSTANT + 1));

        // Documents must pass the BL's auto-sendable filter and the date bound, and must either
        // have items or, when flagged as item-less, a non-zero total; item-less documents with
        // total 0 are skipped.
        return WSFilters.and(new WSFilters.WSFilter[]{bl.createAutoSendableFilter(),
                WSFilters.ge("datVyst", todayMinusMonth),
                WSFilters.or(new WSFilters.WSFilter[]{WSFilters.eq("bezPolozek", false),
                        WSFilters.and(new WSFilters.WSFilter[]{WSFilters.ne("sumCelkem", 0f), WSFilters.eq("bezPolozek", true)})})});
    }

    /**
     * Hleda pocty neodeslanych/neuspesne dokladu ve formularich
     * @param service sluzba, pres kterou se ctou doklady
     * @param formIds formulare na ktere se kontroluje
     * @return agregat dokladu
     */
    private EetKontrolaUtil getResultNeodeslaneNeuspesne(WSBaseService service, List<Integer> formIds) throws WSDaoException {
        EetKontrolaUtil eetKontrolaUtil = new EetKontrolaUtil();
        // The running earliest-date value starts at the current time; if no form returns documents
        // it stays there.
        eetKontrolaUtil.minimum = Calendar.getInstance();
        List<String> dostupneModuly = new ArrayList<>();

        for (Integer formId : formIds) {
            // Forms without create privilege are skipped entirely and add neither counts nor a
            // module title.
            if (!service.getProject().hasCreatePrivilege(formId)) {
                continue;
            }
            DokladBLImpl bl = (DokladBLImpl) service.getVoBL(formId);

            WSProjections.WSProjectionList projection = WSProjections.projectionList().
                    add(WSProjections.property("eetStavK")).
                    add(WSProjections.property("datVyst"));

            // The projection order fixes the row layout read below: index 0 is the status string,
            // index 1 the issue date.
            List<Object[]> list = bl.read(projection, getEetFilterForMonthOldInvoices(bl), null, true);

            List<String> dokladTypList = new ArrayList<>();
            List<Calendar> calendarList = new ArrayList<>();
            for (Object[] dokladProps : list) {
                dokladTypList.add((String) dokladProps[0]);
                calendarList.add((Calendar) dokladProps[1]);
            }

            // Folds this form's dates into the value carried across forms, so the result covers
            // every checked form.
            eetKontrolaUtil.minimum = EetKontrolaUtil.findMinimum(calendarList, eetKontrolaUtil.minimum);

            if (!dokladTypList.isEmpty()) {
                // A title is listed when the form returned at least one matching document, even if
                // none of them is unsent or failed.
                dostupneModuly.add(bl.getFormInfo().getTitle());
            }

            EetKontrolaUtil kontrolaNeodeslaneNeuspesne = getPairNeodeslaneNeuspesne(dokladTypList);
            eetKontrolaUtil.addFields(kontrolaNeodeslaneNeuspesne);
        }

        // Titles are joined with a slash for the prompt; with no titles the string stays empty.
        eetKontrolaUtil.dostupneModuly = WSStringUtils.join(dostupneModuly, "/");
        return eetKontrolaUtil;
    }

    /**
     * Returns normally to let logout go on and throws CancelLogoutException to stop it. Without
     * read privilege 54005 it returns at once, and the finally block still closes the service.
     */
    public void eetTrzbyKontrola(UctoProject uctoProject) throws CancelLogoutException {
        boolean showEetCommunication = false;
        WSBaseService service = new WSBaseService(UctoFormConstants.FAV_AKT_ID, null, uctoProject);
        try {
            DokladBLImpl bl = (DokladBLImpl) service.getMasterVoBL();
            if (!bl.getUctoProject().hasReadPrivilege(54005)) {
                return;
            }

            // The forms to check; each is later skipped unless the user may create in it.
            List<Integer> constants = new ArrayList<>();
            constants.add(8002);
            constants.add(14002);
            constants.add(8013);

            EetKontrolaUtil result = getResultNeodeslaneNeuspesne(service, constants);
            showEetCommunication = handleUserOutput(service, result);
        } catch (WSBusinessException e) {
            // Business errors are only logged, so a failing check does not block logout.
            LOG.error(e.getMessage(), e);
        } finally {
            // The service is closed before the EET communication form is opened below.
            service.close();
        }

        try {
            if (showEetCommunication) {
                WSFormFactory.showForm(54006, false);
                // Throwing here interrupts logout after the form is shown; an access-denied
                // failure while showing it also cancels logout, carrying its message.
                throw new CancelLogoutException("Uzivatel si preje otevrit EET komunikaci. Prerusuji Logout.");
            }
        } catch (WSAccessDeniedException e) {
            throw new CancelLogoutException(e.getMessage());
        }
    }

    /**
     * Kontrola o zblizujici se expiraci EET certifikatech.
     * @param project aktualni projekt
     */
    public void checkAndWarnEetCertifikaty(UctoProject project) throws WSDaoException {
        // Does nothing unless EET is active in the project settings valid for today.
        if (!project.isEetActive(project.getNastaveni(WSCalendarUtil.getActualCalendar()))) {
            return;
        }
        WSBaseService baseServiceEet = new WSBaseService(1042, null, project);
        try {
            OsCertBLImpl bl = (OsCertBLImpl) baseServiceEet.getMasterVoBL();
            Calendar currentDate = Calendar.getInstance();
            Calendar currentDatePlusValidity = Calendar.getInstance();
            currentDatePlusValidity.add(Calendar.DATE, DAYS_LEFT_CONSTANT+1);
            // Selects certificates with EET purpose whose end date lies between now and 31 days
            // ahead; already expired ones fall outside the range.
            WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("ucelCertK", "ucelCertK.eet"),
                    WSFilters.between("platiDo", currentDate, currentDatePlusValidity)});

            List<OsCert> expiringCerts = bl.readTO(filter, false);
            if (expiringCerts.isEmpty()) {
                return;
            }
            List<String> formattedExpiringEetCerts = new Vector<>();
            for (OsCert cert : expiringCerts) {
            	long dayInMillis = 1000 * 60 * 60 * 24;
            	long millisDifference = cert.getPlatiDo().getTimeInMillis() - currentDate.getTimeInMillis();
            	// Integer division truncates, so a certificate ending in 36 hours reports 1 day
            	// and one ending in under 24 hours reports 0.
            	long dayDifference = millisDifference / dayInMillis;
            	formattedExpiringEetCerts.add(
            			bl.getMessage("eetZbyvaDni","%p: Zbývá %p dní", new Object[]{cert.getCertNazev(), Long.toString(dayDifference)})
            			);
            }
            // Each certificate gets one line, joined by a comma and newline into a single info
            // message.
            String formattedCerts = WSStringUtils.join(formattedExpiringEetCerts, ",\n");
            String certMsg = bl.getMessage("eetCertifikatyKonciciPlatnost","Bylo nalezeno %p EET certifikátů, kterým bude brzy končit platnost:\n%p", new Object[]{expiringCerts.size(), formattedCerts});
            if (expiringCerts.size() != 0) {
            	WSHlaseni.showInfo(certMsg);
            }
        } finally {
            // Also runs on the early return when no certificate matches.
            baseServiceEet.close();
        }
    }

    /**
     * Vsem BL, ktere zna, rekne, aby poslaly dokumenty EET.
     * @param bl jedna z BL, odkud byl zavolan
     */
    @SuppressWarnings("unchecked")
    private void sendAutomatickyDokladyEet(DokladBLImpl bl) throws WSBusinessException {
        // Each VoBL registered on the service yields an evidence type, and the passed bl sends
        // automatic documents for each type in turn.
        for (WSValueObjectBL dostupnaBL : (Collection<WSValueObjectBL>) (Collection) bl.getBaseService().getRegisteredVoBLs()) {
            bl.odeslatAutomatickyDokladyEet(EvidenceTypeMapping.getEvidenceTypeForVoBL(dostupnaBL));
        }
    }

    /**
     * Rozhodovani zda se zepta uzivatele, rozhodovac informace a akce
     * @param resultKontrolaUtil statistika
     * @return zda otevrit evidenci EET komunikace
     */
    private boolean handleUserOutput(WSBaseService service, EetKontrolaUtil resultKontrolaUtil) throws WSBusinessException {
        DokladBLImpl bl = (DokladBLImpl) service.getMasterVoBL();

        // Failed documents only count when the user may read form 54006, the form the caller opens
        // for EET communication.
        boolean neodeslane = resultKontrolaUtil.neodeslano != 0;
        boolean neuspesne = resultKontrolaUtil.neuspech != 0 && bl.getUctoProject().hasReadPrivilege(54006);

        // The prompt always starts with the carried earliest date; the failed and unsent lines
        // follow only when their flags are set.
        String question = bl.getMessage("dokladNejstarsi","Od data %p existují tyto problémy s tržbami:\n", new Object[]{WSFormatUtil.formatToShortDate(resultKontrolaUtil.minimum)});
        if (neuspesne) {
            question += bl.getMessage("dokladEetNeuspesne", "Tržeb, které se nepodařilo odeslat: '%p'\n", new Object[]{resultKontrolaUtil.neuspech});
        }
        if (neodeslane) {
            question += bl.getMessage("dokladEetNeodeslane", "Tržeb, které dosud nebyly odeslány: '%p'\n", new Object[]{resultKontrolaUtil.neodeslano});
        }

        // With both problems, one Yes queues the documents and also opens the communication form
        // by returning true.
        if (neuspesne && neodeslane) {
            question += bl.getMessage("dokladEetZaraditAOtevritKomunikaci", "Přejete si tržby pro modul '%p' zařadit ke zpracování a otevřít evidenci EET komunikace?", new Object[]{resultKontrolaUtil.dostupneModuly});
            int result = WSHlaseni.showConfirm(question, WSHlaseni.YES_NO_OPTION);
            if (result == WSHlaseni.YES_OPTION) {
                sendAutomatickyDokladyEet(bl);
                return true;
            }
        } else if (neodeslane || neuspesne) {
            // With one problem the question differs: failed documents lead only to opening the
            // communication form, unsent ones only to queueing.
            question += neuspesne ?
                    bl.getMessage("dokladEetOtevritKomunikaci", "Přejete si otevřít evidenci EET komunikace?") :
                    bl.getMessage("dokladEetZaraditKeZpracovani", "Přejete si tržby pro modul '%p' zařadit ke zpracování?", new Object[]{resultKontrolaUtil.dostupneModuly});
            int result = WSHlaseni.showConfirm(question, WSHlaseni.YES_NO_OPTION);
            // For failed documents Yes opens the form without sending; for unsent ones Yes sends
            // and still returns false, so logout continues.
            if (result == WSHlaseni.YES_OPTION && neuspesne) {
                return true;
            } else if (result == WSHlaseni.YES_OPTION) {
                sendAutomatickyDokladyEet(bl);
            }
        }
        // No problems means no dialog and false.
        return false;
    }

    /**
     * Accumulator for the document check: unsent and failed counts, the earliest-date value and
     * the slash-joined titles of forms that returned documents.
     */
    private static class EetKontrolaUtil {
        int neodeslano;
        int neuspech;
        Calendar minimum;
        String dostupneModuly = "";

        public EetKontrolaUtil(int neodeslano, int neuspech) {
            this.neodeslano = neodeslano;
            this.neuspech = neuspech;
        }

        /**
         * Leaves minimum null; getResultNeodeslaneNeuspesne sets it before use.
         */
        public EetKontrolaUtil() {}

        /**
         * Adds each given instance's two counts; minimum and titles are left unchanged.
         */
        public void addFields(EetKontrolaUtil... params) {
            for (EetKontrolaUtil entry : params) {
                this.neodeslano += entry.neodeslano;
                this.neuspech += entry.neuspech;
            }
        }

        public static Calendar findMinimum(List<Calendar> calendars, Calendar minimumUntilNow) {
            Calendar minimum = minimumUntilNow;
            for (Calendar calendar : calendars) {
                // Replaces the carried value by a candidate whenever isBeforeOrSameDay(carried,
                // candidate) holds, starting from minimumUntilNow; an empty list returns it
                // unchanged.
                if (WSCalendarUtil.isBeforeOrSameDay(minimum, calendar)) {
                    minimum = calendar;
                }
            }
            return minimum;
        }
    }
}

/*
 * Runs cash payment of an invoice from an invoice form: it either creates a new cash document
 * paired with the invoice, or lets the user edit an existing cash payment. uhradFakturu is the
 * entry point; it reloads the invoice, checks whether payment is allowed, and may first offer to
 * edit an existing payment through nabidniZmenuUhrady. Both paths collect the amount in a
 * HotovostniUhradaWizard, compute an exchange difference and go through doSave, which saves
 * through the invoice business logic and then refreshes the owner form. The invoice is kept in
 * formDoklFak only while uhradFakturu runs, so the refresh after saving can find it. After dispose
 * the service and business logic are gone, so no further payments can be made with this
 * controller.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.service.dok.impl.uhrada.HotovostniUhradaHelper;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.ucto.ClenDph;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps one WSBaseService, and the invoice business logic taken from it, for its whole lifetime;
 * dispose must be called to close that service.
 */
public class HotovostniUhradaController {

    private static final Logger LOG = LoggerFactory.getLogger(HotovostniUhradaController.class);

    /**
     * Rodova formular, reprezentujici zobrazenou fakturu.
     */
    private final WSForm ownerForm;

    /**
     * <code>WSProject</code> pro prislusny formular.
     */
    private final WSProject project;

    /**
     * Id/Pk formulare, ze ktereho je tato faktura otevrena.
     */
    private final int doklFakFormId;

    /**
     * Servisni trida schopna pracovat s fakturami.
     */
    private WSBaseService service;

    /**
     * Business logika DoklFak.
     */
    private DoklFakBLImpl doklFakBL;

    /**
     * Faktura z formulare, nastavena po dobu provadeni uhrady.
     */
    private DoklFak formDoklFak;


    /**
     * The service is built from the given form id, and its master business logic is cast to
     * DoklFakBLImpl, so that form must be an invoice form or construction fails with a
     * ClassCastException.
     */
    public HotovostniUhradaController(WSForm ownerForm, WSProject project, int doklFakFormId) {
        this.ownerForm = ownerForm;
        this.project = project;
        this.doklFakFormId = doklFakFormId;
        service = new WSBaseService(doklFakFormId, null, project);
        doklFakBL = (DoklFakBLImpl) service.getMasterVoBL();
    }

    /**
     * Safe to call more than once, because the null check skips the second close; any payment call
     * after this would hit the nulled business logic.
     */
    public void dispose() {
        if (service != null) {
            service.close();
            service = null;
            doklFakBL = null;
        }
    }

    /**
     * Pokud existuje alespon jedna hotovostni uhrada bez EET, nabidni editaci a jen pokud vyberu vytvoreni nove hotovostni uhrady, pokracuj dale.
     *
     * @param faktura faktura
     * @param uhrady seznam uhrad (ve financich)
     * @return <code>true</code> pokud se nema pokracovat, pro <code>false</code> se muze vytvorit nova uhrada
     * @throws WSBusinessException pri chybe pri nacitani uhrad.
     */
    private boolean nabidniZmenuUhrady(DoklFak faktura, List<DoklInt> uhrady) throws WSBusinessException {
        HotovostniUhradaHelper uhradaHelper = new HotovostniUhradaHelper(doklFakBL);
        boolean existsUhradaEet = uhradaHelper.existsUhradaEet(uhrady);
        // Nothing is offered when there are no payments, when the first payment's module is not
        // the cash module, or when existsUhradaEet reports true; false lets the caller go on
        // creating a new payment.
        if (uhrady.size() < 1 || !new Modul(uhrady.get(0).getModul()).isPok() || existsUhradaEet) {
            return false; // tyto situace v teto metode neresime a muzeme rovnou pridat dalsi uhradu aniz by se zeptali
        }
        DoklInt uhrada = uhrady.get(0);
        // For a fully paid invoice the choice dialog is skipped and the code goes straight to
        // editing, since a new payment is not allowed there.
        if (!"stavUhr.uhrazeno".equals(faktura.getStavUhrK())) { // u uhrazene faktury lze jen upravit stavajici uhradu
            String msg;
            if (uhrady.size() == 1) {
                msg = doklFakBL.getMessage("hotovUhrUpravitVytvorit", "Chcete upravit stávající hotovostní úhradu '%p' nebo vytvořit novou?", new Object[]{uhrada.getKod()});
            } else {
                msg = doklFakBL.getMessage("hotovUhrUpravitVytvorit2", "Chcete upravit některou ze stávajících hotovostních úhrad nebo vytvořit novou?");
            }

            String[] options = new String[]{doklFakBL.getMessage("hotovUhrVolbaVytvorit", "Vytvořit úhradu"), doklFakBL.getMessage("hotovUhrVolbaUpravit", "Upravit úhradu")};
            // A result of -1 is treated as a cancelled dialog, 0 is the first option (create), and
            // any other value falls through to editing.
            int result = WSHlaseni.showChoice(ownerForm, msg, WSOptionPane.titleConfirm, options, options[0]);
            if (result == -1) {
                return true; // nic se nestalo
            }
            if (result == 0) {
                return false; // pridat dalsi uhradu
            }
        }
        // With one payment that payment is edited; with several, the user picks one in a modal
        // non-paged browser, and cancelling or a denied access ends the whole action.
        if (uhrady.size() > 1) {
            try {
                DoklIntNonPagedB vyberB = (DoklIntNonPagedB) WSFormFactory.createBrowserForm(UctoFormConstants.POK_AKT_NP_ID, ownerForm, true);
                vyberB.setData(uhrady);
                vyberB.showForm();
                if (!vyberB.isAccepted()) {
                    return true; // nic se nestalo
                }
                uhrada = vyberB.getVo();
            } catch (WSAccessDeniedException ex) {
                WSHlaseni.showWarning(ownerForm, ex.getLocalizedMessage());
                return true;
            }
        }

        // Amounts are taken in the foreign currency when the document is in one, otherwise in the
        // home currency, so the payment and the invoice amounts are compared in the same units.
        double castka = doklFakBL.isCiziMena(uhrada) ? uhrada.getSumCelkemMen() : uhrada.getSumCelkem();
        double maxCastka = doklFakBL.isCiziMena(faktura) ? faktura.getSumCelkemMen() - faktura.getJuhSumMen() : faktura.getSumCelkem() - faktura.getJuhSum();

        // maximum + castka v dokladu (s ohledem na to, ze jde o editaci starsi verze)
        maxCastka = WSMath.roundFraction(maxCastka + castka);

        ((DoklIntBLImpl) doklFakBL.getVoBL(UctoFormConstants.POK_AKT_ID)).loadVazbyDokl(uhrada);
        // This relies on the vazby loaded by the preceding loadVazbyDokl call. Each remainder link
        // lowers the allowed maximum, rounding after every step. Example: sumCelkem 1000, juhSum
        // 600, edited payment 400 and one remainder of 50 give 1000 - 600 + 400 - 50 = 750.
        Collection<VazbaDokl> vazbyZbytek = uhrada.getVazbyDoklZbytek();
        for (VazbaDokl zbytek : vazbyZbytek) {
            maxCastka = WSMath.roundFraction(maxCastka - zbytek.getCastka());
        }

        TypDokl pokladnaTypDokl;
        List<TypDokl> typyDoklPok;
        try {
            pokladnaTypDokl = uhradaHelper.vychoziTypDokladuProHotovostniUhradu();
            typyDoklPok = uhradaHelper.typyDokladuProHotovostniUhradu(faktura);
        }
        catch (WSBusinessException e){
            WSHlaseni.showError(doklFakBL.getMessage("hotovUhrCastkaNepodariloSeNacistTypDokl", "Nepodařilo se načíst typy pokladních dokladů."));
            return false;
        }

        // The wizard opens in edit mode (last argument true) with no cash register preset, the
        // current payment amount as its start value and the computed maximum as its limit.
        HotovostniUhradaWizard castkaForm = new HotovostniUhradaWizard(faktura, doklFakBL, ownerForm.getGui(), ownerForm, typyDoklPok, pokladnaTypDokl, null, castka, maxCastka, true);

        castkaForm.showForm();
        if (castkaForm.isAccepted()) {
            Double novaCastka = castkaForm.getCastka();
            // The exchange difference is computed from the amount entered in the wizard,
            // novaCastka.
            Rozdil krRozdil = uhradaHelper.createKurzovyRozdilPriUhrade(faktura, uhrada, novaCastka);
            // Passing the new amount, rather than null, makes save update the existing payment and
            // its pairing instead of creating a new one.
            boolean result = doSave(uhrada, faktura, novaCastka, krRozdil, castkaForm.isZbytekZauctovat());
            if (result) {
                if (castkaForm.isTisk()) {
                    printOrNahled(uhrada);
                } else {
                    WSHlaseni.showInfo(ownerForm, ownerForm.getMessage("doklPokBylUpraven", "Pokladní doklad %p byl upraven.", new Object[] {uhrada.getKod()}));
                }
            }
        }
        // True is returned even when the wizard was cancelled or saving failed, because the edit
        // offer was taken and no new payment may follow.
        return true; // editace byla nabidnuta, nova uhrada se nevytvari
    }

    /**
     * Otevre formular pro hotovostni uhradu faktury.
     */
    public boolean uhradFakturu(DoklFak doklFak) {
        // With no selected invoice the user is told so and false is returned, without touching
        // formDoklFak.
        if (doklFak == null) {
            String msg = ownerForm.getMessage("zaznamNeniVybranaPolozka", "V tabulce není vybrána žádná položka.");
            WSHlaseni.showInfo(ownerForm, msg);
            return false;
        }
        // Stored for refreshOwnerForm, which runs after a save; the finally block clears it again
        // even if an exception leaves uhradFakturu0.
        this.formDoklFak = doklFak;
        try {
            return uhradFakturu0(doklFak.getId());
        }
        finally {
            this.formDoklFak = null;
        }
    }

    /**
     * Returns true only when a document was saved, or when the edit path in nabidniZmenuUhrady
     * took over; every check or error that stops the flow shows a message and returns false.
     */
    private boolean uhradFakturu0(int doklFakId) {
        HotovostniUhradaHelper uhradaHelper = new HotovostniUhradaHelper(doklFakBL);
        DoklFak faktura;
        try {
            // The invoice is reloaded by its id, so the checks and amounts below use the stored
            // state rather than the object shown in the form.
            faktura = doklFakBL.findByPk(doklFakId);
        }
        catch (WSBusinessException ex) {
            String errMsg = ownerForm.getMessage("zaznamSeNepodarilNacist", "Záznam se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(ownerForm, errMsg, ex);
            return false;
        }

        if (faktura == null) {
            String errMsg = ownerForm.getMessage("zaznamSeNepodarilNacist", "Záznam se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(errMsg);
            return false;
        }

        // nalezeni stavajicich uhrad faktury
        List<DoklInt> uhrady;
        try {
            uhrady = uhradaHelper.findUhrady(faktura);
        } catch (WSBusinessException ex) {
            String msg = ownerForm.getMessage("vazbaDoklChybaOverovaniSparovaniDokladu", "Chyba při ověřování existence spárování dokladů.");
            WSHlaseni.showError(ownerForm, msg, ex);
            return false;
        }

        // Invoices with osobUpravaDph set never get the offer to edit an existing payment.
        boolean osobUpravaDph = faktura.isOsobUpravaDph();
        try {
            if (!osobUpravaDph && nabidniZmenuUhrady(faktura, uhrady)) {
                return true;
            }
        } catch (WSBusinessException ex) {
            String msg = ex.getMessage();
            LOG.error(msg, ex);
            WSHlaseni.showError(ownerForm, msg, ex);
            return false;
        }

        // The paid state is checked only after the edit offer, so a paid invoice can still have
        // its payment edited but never gets a new one.
        if ("stavUhr.uhrazeno".equals(faktura.getStavUhrK())) {
            String msg;
            if (osobUpravaDph) {
                msg = ownerForm.getMessage("doklFakFakturaUhrazenaOsobUpravaDph", "Faktura je v osobitném režimu a již byla plně uhrazena, proto již nejde provést další hotovostní úhradu.");
            }
            else {
                msg = ownerForm.getMessage("doklFakFakturaUhrazena", "Faktura je již uhrazena.");
            }
            WSHlaseni.showInfo(ownerForm, msg);
            return false;
        }
        // Invoice types listed by ParovaniUhradHelper as not payable are refused; null entries in
        // that list are skipped.
        for (String typDoklK : ParovaniUhradHelper.getTypyNeuhrazovanychDokladu()) {
            if (typDoklK == null) {
                continue;
            }
            if (typDoklK.equals(faktura.getTypDokl().getTypDoklK())) {
                WSHlaseni.showInfo(ownerForm, ownerForm.getMessage("doklFakFakturaNeuhrazenaSpatnyTyp", "Tento typ faktury není možné hotovostně uhradit."));
                return false;
            }
        }

        Bsp pokladna = null;
        List<TypDokl> typyDoklPok;
        Rada rada;

        try {
            typyDoklPok = uhradaHelper.typyDokladuProHotovostniUhradu(faktura);
            rada = null;
        }
        catch (WSBusinessException e){
            WSHlaseni.showError(doklFakBL.getMessage("hotovUhrCastkaNepodariloSeNacistTypDokl", "Nepodařilo se načíst typy pokladních dokladů."));
            return false;
        }

        try {
            // The wizard starts with the amount still to be paid, and the user may change it,
            // along with the document type and cash register.
            double castka = uhradaHelper.getZbyvaUhraditUhradou(faktura);
            TypDokl pokladnaTypDokl = uhradaHelper.vychoziTypDokladuProHotovostniUhradu();
            HotovostniUhradaWizard castkaForm = new HotovostniUhradaWizard(faktura, doklFakBL, ownerForm.getGui(), ownerForm, typyDoklPok, pokladnaTypDokl, pokladna, castka);
            castkaForm.showForm();
            if (!castkaForm.isAccepted()) {
                return false;
            }
            castka = castkaForm.getCastka();
            pokladnaTypDokl = castkaForm.getTypDokl();
            pokladna = castkaForm.getBsp();

            // The movement type comes from the entered amount and the invoice's movement type, and
            // together with the register and document type it selects the series.
            String typPohybuK = uhradaHelper.getTypPohybu(castka, faktura.getTypPohybuK());
            rada = uhradaHelper.getRada(pokladna, pokladnaTypDokl, typPohybuK);
            // When the helper finds no series the user picks one; if the user cancels that choice,
            // nothing is created.
            if (rada == null) {
                rada = (Rada) ownerForm.chooseVo(UctoFormConstants.POK_RADY_ID, "zvolteDoklRadu");
            }
            if (rada == null) {
                return false; // zruseno rozmyslenim co se ma s zadavanim udelat
            }

            DoklIntBLImpl doklIntBL = (DoklIntBLImpl) doklFakBL.getBaseService().getVoBL(UctoFormConstants.POK_AKT_ID);
            ParovaniUhradHelper parovaniUhrad = doklIntBL.getParovaniUhrad();

            // doplni spojovaci "master" dokladum chybejici vazby
            parovaniUhrad.initDoklFakVazbyUhradyIfNeeded(faktura);

            // The new cash document gets the VAT line found by findClenDphBezDph, plus the date
            // and exchange-rate factor and quantity from the wizard. The invoice is then adjusted
            // for cash payment before the exchange difference is computed from the final amount.
            ClenDph clenDph = doklFakBL.findClenDphBezDph(faktura);
            DoklInt pokladniDoklad = uhradaHelper.createUhrazujiciDoklad(faktura, pokladna, pokladnaTypDokl, rada, clenDph, castka, castkaForm.getDatum(), castkaForm.getKurzKoeficient(), castkaForm.getKurzMnozstvi(), false);
            uhradaHelper.upravUhrazovanyDokladProHotovUhr(faktura, pokladniDoklad);

            Rozdil krRozdil = uhradaHelper.createKurzovyRozdilPriUhrade(faktura, pokladniDoklad, castka);
            // A null new amount makes save create the payment and pair it with the invoice.
            boolean result = doSave(pokladniDoklad, faktura, null, krRozdil, castkaForm.isZbytekZauctovat());
            if (result) {
                // After a successful save the document is printed if the user asked for it.
                // Otherwise, if it is ready to be sent to EET, the user is asked whether to send
                // it. Failing both, only the creation is reported.
                if (castkaForm.isTisk()) {
                    printOrNahled(pokladniDoklad);
                }
                else if (doklIntBL.isEetDokladReadyForSendingInBeznyRezim(pokladniDoklad)) {
                    String question = WSConfig.getMessageTitle("dokladEetNeodeslan", "Tržba dosud nebyla odeslána do EET. Přejete si tržbu %p odeslat nyní?", new Object[] {pokladniDoklad.getKod()});
                    DokladB.askOdeslatEetDokladIfNeeded(pokladniDoklad, doklIntBL, question);
                }
                else {
                    WSHlaseni.showInfo(ownerForm, ownerForm.getMessage("doklPokBylVytvoren", "Byl vytvořen pokladní doklad %p.", new Object[] {pokladniDoklad.getKod()}));
                }
            }
            return result;
        }
        catch (WSBusinessException ex) {
            WSHlaseni.showError(ownerForm, ownerForm.getMessage("doklPokSeNepodariloVytvorit", "Pokladní doklad se nepodařilo vygenerovat."), ex);
            return false;
        }
    }

    /**
     * The report is the pokDoklad.jasper file under a folder named by the cash form's code,
     * printed for this single document with a print dialog shown first.
     */
    protected void printOrNahled(DoklInt doklInt) {
        DoklIntBLImpl logika = (DoklIntBLImpl) doklFakBL.getVoBL(UctoFormConstants.POK_AKT_ID);
        WSReportChooser vypis;
        String reportName = "pokDoklad.jasper";
        String reportPath = "/resources/wsreports/" + logika.getFormInfo().getCode() + "/" + reportName;
        List<DoklInt> data = Collections.singletonList(doklInt);
        List<WSReportDescriptor> reporty = Collections.singletonList(new WSReportDescriptor(reportPath, logika.getFormInfo().getCode(), null));
        vypis = new UctoReportChooser<DoklInt>(logika, ownerForm.getGui(), ownerForm, data, reporty, reportName);
        vypis.setWithPrintDialog(true);
        vypis.print();
    }

    /**
     * The owner form is refreshed only after save succeeds. Each failure shows an error and gives
     * false, so callers need not handle save exceptions.
     */
    private boolean doSave(DoklInt pokladniDoklad, DoklFak doklFak, Double novaCastka, Rozdil krRozdil, boolean zbytekZauctovat) {
        try {
            save(pokladniDoklad, doklFak, novaCastka, krRozdil, zbytekZauctovat);
            refreshOwnerForm();
            return true;
        }
        catch (WSStaleStateException ex) {
            // A stale-state failure is shown as "cannot save" followed by the exception's own
            // localized reason.
            String errMsg = ownerForm.getMessage("formZaznamNelzeUlozit", "Záznam nelze uložit.")
                    + "\n" + ownerForm.getMessage("duvod", "Důvod")
                    + ": " + ex.getLocalizedMessage();
            WSHlaseni.showError(ownerForm, errMsg);
            return false;
        }
        catch (WSBusinessException be) {
            // Foreign-key failures show their own localized message; any other business failure
            // shows a generic save error with the root cause's message.
            if ((Object) be instanceof WSForeignKeyException) {
                WSHlaseni.showError(ownerForm, be.getLocalizedMessage());
            }
            else {
                String errMsg = ownerForm.getMessage("formUkladaniSelhalo", "Ukládání selhalo");
                errMsg += ":\n" + WSUtils.getRootCauseMsg(be);
                WSHlaseni.showError(ownerForm, errMsg);
            }
            return false;
        }
    }

    /**
     * A null novaCastka means the document is new and gets created and paired; otherwise it is an
     * existing payment updated to that amount.
     */
    private void save(DoklInt pokladniDoklad, DoklFak doklFak, Double novaCastka, Rozdil krRozdil, boolean zbytekZauctovat) throws WSBusinessException {
        try {
            if (novaCastka == null) {
                doklFakBL.createUhraduAndSparujUhradou(pokladniDoklad, doklFak, krRozdil, zbytekZauctovat);
            }
            else {
                doklFakBL.updateUhraduAndSparovani(pokladniDoklad, doklFak, novaCastka, krRozdil, zbytekZauctovat);
            }
        }
        catch (WSBusinessException ex) {
            // Any business failure is rethrown with a generic "could not generate cash document"
            // message, keeping the original as its cause.
            String errMsg = ownerForm.getMessage("doklPokSeNepodariloVytvorit", "Pokladní doklad se nepodařilo vygenerovat.");
            throw new WSBusinessException(errMsg, ex);
        }
    }

    /**
     * The owner form must be a DokladB or a DokladEB. Any other form type throws an unchecked
     * exception, which doSave does not catch and which is raised after the save has already run.
     */
    private void refreshOwnerForm() {
        if (ownerForm instanceof DokladB) // provede reload dat formulare
        {
            WSTableBController tbc = ((DokladB)ownerForm).getTableBController();
            try {
                // Refreshes just the stored invoice in the table's business logic and redraws the
                // table; if that DAO refresh fails, the table refreshes or reloads all its data
                // instead.
                tbc.getVoBL().refresh(formDoklFak);
                tbc.fireTableDataChanged();
            }
            catch (WSDaoException ex) {
                tbc.refreshOrReloadData();
            }
        }
        else if (ownerForm instanceof DokladEB) // provede reload dat formulare
        {
            ((DokladEB) ownerForm).refreshVo();
        }
        else {
            throw new UnsupportedOperationException("Unsupported operation for " + (ownerForm != null? ownerForm.getClass().getName(): "null"));
        }
    }
}

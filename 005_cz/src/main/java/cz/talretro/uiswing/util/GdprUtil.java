/*
 * Builds Swing actions for one owner form's GDPR features: the form's purposes ("účely"), checking
 * records that lack a purpose, anonymizing personal data, and generating, suspending or ending
 * purposes. Every action reads the current record and business layer from ownerForm when it fires,
 * so it always works on whatever the form shows at that moment. Anonymization is a fixed chain:
 * collect the related forms, readVosToAnonymize, askUserToAnonymize, anonymizeVos,
 * showAnonymizationResult, then refresh the form. Each database step opens its own WSBaseService
 * and closes it in a finally block. Apart from the logger, ownerForm is the only state the actions
 * share.
 */
package cz.talretro.uiswing.util;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UcelableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.vyk.impl.DotazViewBLImpl;
import cz.talretro.service.w.impl.DefiniceUceluBLImpl;
import cz.talretro.service.w.impl.UcelBLImpl;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.DotazViewController;
import cz.talretro.uiswing.form.w.UcelB;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSRunnableResultTask;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.Ucel;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GdprUtil {

    private static final Logger LOG = LoggerFactory.getLogger(GdprUtil.class);

    /**
     * Set once in the constructor; every action and helper takes its record, business layer, GUI
     * project and frame from this form.
     */
    protected final WSForm ownerForm;

    
    public GdprUtil(WSForm ownerForm) {
        this.ownerForm = ownerForm;
    }
    
    /**
     * Only an editable WSFormE is asked to save pending changes, and its answer decides whether
     * the caller goes on; any other form counts as already saved.
     */
    private boolean saveVoIfNeeded() {
        if (ownerForm instanceof WSFormE)
            return ((WSFormE) ownerForm).saveVoIfNeeded();
        return true;
    }
    
    
    /**
     * Opens the purpose browser for the current record; the form's business layer must implement
     * UcelableBL, or the cast fails with ClassCastException.
     */
    private Action createUcelyAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WSValueObject vo = ownerForm.getVo();
                // Saving first lets the browser work on the persisted record; a null record or a
                // refused save ends the action silently.
                if (vo == null || !saveVoIfNeeded())
                    return;
                
                WSValueObjectBL voBL = ownerForm.getVoBL();
                UcelableBL ucelableBL = (UcelableBL)voBL;
                
                try {
                    @SuppressWarnings("unchecked")
                    WSValueObject ucelableVo = (WSValueObject) ((UcelableBL<WSValueObject>)ucelableBL).getUcelableVo(vo);
                    
                    // The purpose business layer is looked up by the purpose form id that the
                    // owner layer reports, and receives the owner class's external-id property
                    // names for the browser.
                    UcelBLImpl ucelBL = (UcelBLImpl)voBL.getVoBL(ucelableBL.getUcelFormId());
                    UcelB.openBrowser(ucelableVo, ucelBL.getExternalIdPropertyNames(voBL.getVoClass()), ownerForm);
                }
                catch (WSDaoException ex) {
                    LOG.error(ex.getMessage(), ex);
                    WSHlaseni.showError(ex.getMessage(), ex);
                }
            }
        };
        
        // The "ucely" key ties this action to its entries in the GID_ACTIONS bundle group.
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "ucely");
        return action;
    }
    
    
    /**
     * Acts only when the form shows a DefiniceUcelu; for any other record, or none, the click does
     * nothing.
     */
    public Action createGenerovatUcelyAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final WSValueObject vo = ownerForm.getVo();
                
                if (vo instanceof DefiniceUcelu) {
                    WSRunnableResultTask<String> task = new WSRunnableResultTask<String>() {
                        @Override
                        public String doInBackground() throws WSBusinessException {
                            // The background task opens its own service for the UCEL_ID form and
                            // passes itself to generovatUcely as the second argument; its String
                            // result becomes the info text.
                            WSBaseService service = new WSBaseService(UctoFormConstants.UCEL_ID, null, ownerForm.getGui().getProject());
                            try {
                                UcelBLImpl ucelBL = (UcelBLImpl)service.getMasterVoBL();
                                return ucelBL.generovatUcely((DefiniceUcelu)vo, this);
                            }
                            finally {
                                // Closing in finally releases the service even when generation
                                // throws.
                                service.close();
                            }
                        }
                    };
                    
                    WSProgressProcess process = new WSProgressProcess(ownerForm.getGui().getFrame(), task, ownerForm.getDialogText("genUcely"));
                    try {
                        // Enabled before processing starts, since the process reads this setting
                        // while it runs.
                        process.setConfirmSaveOnCancelEnabled(true);
                        process.processAndCatchForeignExceptions();

                        // Reached only when the process returned normally, so getResult holds the
                        // text generovatUcely produced.
                        WSHlaseni.showInfo(null, task.getResult(), ownerForm.getDialogText("genUcely"));
                    }
                    catch (WSRunnableResultTask.Interrupted i) {
                        // ignore
                    }
                    catch (WSApplicationException ex) {
                        LOG.error(ex.getMessage(), ex);
                        WSHlaseni.showError(ex.getMessage(), ex);
                    }
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "genUcely");
        return action;

    }

    
    /**
     * The parameter only picks the label: true gives "ucelObnovit", false gives "ucelPozastavit".
     * The handler itself inverts the record's current flag; for example, a suspended purpose
     * becomes active again.
     */
    public Action createPozastavitOrObnovitAction(boolean pozastaveno) {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final WSValueObject vo = ownerForm.getVo();
                if (vo instanceof Ucel) {

                    try {
                        Ucel ucel = (Ucel)vo;
                        ucel.setPozastaveno(!ucel.isPozastaveno());
                        updateUcel(ucel);
                    }
                    catch (WSDaoException ex) {
                        // The message is read by key from configuration, with the given Czech text
                        // used as the fallback.
                        String msg = WSConfig.getMessageTitle("ucelNepodariloPozastavit", "Účel se nepodařilo pozastavit / obnovit kvůli databázové chybě.");
                        LOG.error(msg, ex);
                        WSHlaseni.showError(msg, ex);
                    }
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, pozastaveno ? "ucelObnovit" : "ucelPozastavit");
        return action;
    }

    
    /**
     * Ends a purpose only when the record is an Ucel and isUkoncitelny approves it; otherwise
     * nothing happens and no message appears.
     */
    public Action createUkoncitAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final WSValueObject vo = ownerForm.getVo();
                if (vo instanceof Ucel) {

                    try {
                        Ucel ucel = (Ucel)vo;
                        UcelBLImpl ucelBL = ((UcelableBL<?>)ownerForm.getVoBL()).getUcelBL();
                        if (ucelBL.isUkoncitelny(ucel)) {
                            // nastavUkonceni prepares the object in memory; updateUcel then
                            // persists it and refreshes the form.
                            ucelBL.nastavUkonceni(ucel);
                            updateUcel(ucel);
                        }
                    }
                    catch (WSDaoException ex) {
                        String msg = WSConfig.getMessageTitle("ucelNepodariloUkoncit", "Účel se nepodařilo ukončit kvůli databázové chybě.");
                        LOG.error(msg, ex);
                        WSHlaseni.showError(msg, ex);
                    }
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "ucelUkoncit");
        return action;
    }

    
    /**
     * Runs the check in a background process. The purpose business layer builds a Dotaz of records
     * without a purpose, and the task shows it in a query view.
     */
    private Action createCheckAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WSRunnableTask task = new WSRunnableTask() {
                    @Override
                    public void processRun() throws Throwable {
                        // The service is opened on the purpose form id that the owner's UcelableBL
                        // layer reports, so getMasterVoBL yields the UcelBLImpl cast below.
                        WSBaseService service = new WSBaseService(((UcelableBL<?>)ownerForm.getVoBL()).getUcelFormId(), null, ownerForm.getGui().getProject());
                        try {
                            WSValueObjectBL formBL = ownerForm.getVoBL();
                            
                            UcelBLImpl ucelBl = (UcelBLImpl)service.getMasterVoBL();
                                
                            // In browser mode the query covers the whole form (null record); in
                            // detail mode it covers only the displayed record.
                            WSValueObject vo = ownerForm.isBrowser()? null : ownerForm.getVo();
                            Dotaz dotaz = ucelBl.getDotazVOsWithoutUcel(formBL, vo, null);
                            DotazViewController dvc = new DotazViewController(ownerForm, service.getProject());
                            dvc.showDotazView(dotaz);
                        }
                        finally {
                            // The view is opened inside the try, before the service is closed.
                            service.close();
                        }
                    }
                };
                
                WSProgressProcess process = new WSProgressProcess(ownerForm.getGui().getFrame(), task, ownerForm.getDialogText("gdprKontrolaZaznamu"));
                try {
                    process.processAndCatchForeignExceptions();
                }
                catch (WSApplicationException ex) {
                    LOG.error(ex.getMessage(), ex);
                    WSHlaseni.showError(ex.getMessage(), ex);
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "gdprKontrolaZaznamu");
        return action;
    }

    
    /**
     * Anonymizes the displayed record together with dependent records in related forms, after the
     * user confirms; a null record does nothing.
     */
    public Action createAnonymizeAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WSValueObject vo = ownerForm.getVo();
                if (vo != null) {
                    WSValueObjectBL<?> ownerBL = ownerForm.getVoBL();
                    // A query-view layer is replaced by its master bean layer, so form info and
                    // ids refer to the underlying form and not to the view.
                    if (ownerBL instanceof DotazViewBLImpl)
                        ownerBL = ((DotazViewBLImpl)ownerBL).getMasterBeanVoBL();

                    WSFormInfo ownerFi = ownerBL.getFormInfo();
                    
                    Map<WSFormInfoBeanKey, Set<String>> fkPropsByFi = new HashMap<WSFormInfoBeanKey, Set<String>>();

                    // Add the owner form ..
                    WSFormInfoBeanKey ownerFiKey = new WSFormInfoBeanKey(ownerFi, ownerFi.getCode());
                    // The owner form maps to a null property set, and readVosToAnonymize passes
                    // that null straight to the purpose layer for this form.
                    fkPropsByFi.put(ownerFiKey, null);
                    
                    // Add evidences referencing the owner record ..
                    if (4002 == ownerFi.getId()) {
                        DefiniceUceluBLImpl duBL = (DefiniceUceluBLImpl)ownerBL.getVoBL(UctoFormConstants.DEFINICE_UCELU_ID);
                        fkPropsByFi.putAll(duBL.listEvidencesReferencing(new String[]{"firma", "dodatNa", "firmaFakt"}));
                    }

                    Map<WSFormInfoBeanKey, Map<Integer, Set<String>>> vos = readVosToAnonymize(ownerFi, vo, fkPropsByFi);
                    // If nothing is found, or the user declines, the action returns before any
                    // data changes and without refreshing.
                    if (!askUserToAnonymize(ownerBL, ownerFiKey, vos))
                        return;
                    
                    Map<WSFormInfoBeanKey, AnonymizeStat> anonymizeStatMap = anonymizeVos(ownerFi, vos);
                    
                    showAnonymizationResult(anonymizeStatMap);
                    
                    // The refresh reloads the record so the form shows the anonymized values.
                    ownerForm.refreshVo();
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "gdprAnonymizaceZaznamu");
        return action;
    }


    /**
     * For each form key it finds that form's business layer through the master layer of a service
     * opened on the owner form id, then that layer's purpose layer. It then asks for a map of
     * record id to the property names to clear. Every listed form's layer must implement
     * UcelableBL.
     */
    private Map<WSFormInfoBeanKey, Map<Integer, Set<String>>> readVosToAnonymize(WSFormInfo ownerFi, WSValueObject vo, Map<WSFormInfoBeanKey, Set<String>> fkProps) {
        Map<WSFormInfoBeanKey, Map<Integer, Set<String>>> vos = new HashMap<WSFormInfoBeanKey, Map<Integer, Set<String>>>();
        WSBaseService service = new WSBaseService(ownerFi.getId(), null, ownerForm.getGui().getProject());

        try {
            for (WSFormInfoBeanKey fi : fkProps.keySet()) {
                @SuppressWarnings("unchecked")
                UcelableBL<WSValueObject> fiBL = (UcelableBL<WSValueObject>)service.getMasterVoBL().getVoBL(fi.getFormInfo().getId());
                UcelBLImpl ucelBl = (UcelBLImpl)service.getMasterVoBL().getVoBL(fiBL.getUcelFormId());
                Map<Integer, Set<String>> vosFi = ucelBl.readVosToAnonymize((WSValueObjectBL)fiBL, vo, fkProps.get(fi));
                vos.put(fi, vosFi);
            }
        }
        catch (WSDaoException e) {
            // A DAO failure stops the loop, so forms not yet reached are missing from the result
            // and are neither counted nor anonymized later.
            LOG.error(e.getMessage(), e);               // Return what has been read so far ..
        }
        finally {
            service.close();
        }
        
        return vos;
    }
    

    /**
     * Anonymizes each form's records in its own business transaction, flushed in COMMIT mode. A
     * failure in one form is stored as that form's message, and the loop goes on with the next
     * form. The Hibernate session and the purpose layer come once from the owner's master layer
     * and are shared by every transaction.
     */
    @SuppressWarnings("unchecked")
    private Map<WSFormInfoBeanKey, AnonymizeStat> anonymizeVos(WSFormInfo ownerFi, Map<WSFormInfoBeanKey, Map<Integer, Set<String>>> vos) {
        Map<WSFormInfoBeanKey, AnonymizeStat> stats = new HashMap<WSFormInfoBeanKey, AnonymizeStat>();
        WSBaseService service = new WSBaseService(ownerFi.getId(), null, ownerForm.getGui().getProject());
        
        try {
            WSValueObjectBL<? extends WSValueObject> masterVoBL = service.getMasterVoBL();
            final UcelBLImpl ucelBL = (UcelBLImpl)masterVoBL.getVoBL(((UcelableBL<?>)masterVoBL).getUcelFormId());
            final Session session = masterVoBL.getDao().currentSession();

            for (WSFormInfoBeanKey fi : vos.keySet()) {
                final Map<Integer, Set<String>> vosFi = vos.get(fi);
                // Forms with no records to anonymize get no stat entry, so the result dialog
                // leaves them out.
                if (vosFi.isEmpty())
                    continue;
                
                try {
                    final UctoBLImpl<?> fiBL = (UctoBLImpl<?>)masterVoBL.getVoBL(fi.getFormInfo().getId());
                    
                    AnonymizeStat stat = fiBL.doBusinessTask(new WSBusinessTxTask<AnonymizeStat>() {
                        @Override
                        public AnonymizeStat execute() throws WSBusinessException {
                            // Records are loaded by the ids collected earlier; each is then
                            // cleared of exactly the properties mapped to its id.
                            List<?> voList = fiBL.findByPks(vosFi.keySet(), false);
                            int expirovane = 0;
                            for (WSValueObject vo : (List<? extends WSValueObject>)voList) {
                                ((UctoBLImpl) fiBL).anonymize(session, vo, vosFi.get(vo.getId()));
                                // Adds up what vyresitVyprseleUcely returns per record. For
                                // example, three records returning 0, 1 and 2 give
                                // AnonymizeStat(3, 3).
                                expirovane += ucelBL.vyresitVyprseleUcely(session, fiBL.getGdprResourceKey(), vo);
                            }

                            // The anonymized count is the size of the loaded list, not the number
                            // of ids requested.
                            return new AnonymizeStat(voList.size(), expirovane);
                        }
                    }, WSDaoConstants.WSFlushMode.COMMIT);

                    stats.put(fi, stat);
                }
                catch (WSBusinessException ex) {
                    LOG.error(ex.getMessage(), ex);
                    stats.put(fi, new AnonymizeStat(ex.getLocalizedMessage()));
                }
            }
        }
        catch (WSBusinessException ex) {        // catch getVoBL
            LOG.error(ex.getMessage(), ex);
            // A null key marks a failure outside the per-form loop; showAnonymizationResult prints
            // only its message and stops.
            stats.put(null, new AnonymizeStat(ex.getLocalizedMessage()));
        }
        finally {
            service.close();
        }
        
        return stats;
    }
    
    
    /**
     * Holds either counts or an error message; the message constructor leaves both counts at zero,
     * and a non-null msg is how readers tell an error from a success.
     */
    private class AnonymizeStat {
        int anonymized;         // pocet anonymizovanych zaznamu
        int expired;            // pocet ukoncenych ucelu
        String msg;             // nebo pokud nastala chyba

        public AnonymizeStat(String msg) {
            this.msg = msg;
        }
        
        public AnonymizeStat(int anonymized, int expired) {
            this.anonymized = anonymized;
            this.expired = expired;
        }
    }
    
    
    /**
     * Builds an HTML summary in HashMap iteration order. Entries with no message and zero counts
     * are skipped. An error shows its message under the form title. Otherwise the bold anonymized
     * count is shown, followed by the expired-purpose count when above zero.
     */
    private void showAnonymizationResult(Map<WSFormInfoBeanKey, AnonymizeStat> stats) {
        String body = "";
        
        for (WSFormInfoBeanKey fi : stats.keySet()) {
            AnonymizeStat stat = stats.get(fi);

            // The null key carries only a message, so reading fi.getFormInfo() here would fail;
            // the break ends the summary after it.
            if (fi == null) {
                body += stat.msg;
                break;
            }
            
            if (stat.msg == null && stat.anonymized <= 0 && stat.expired <= 0)
                continue;

            String inFi = "<p><b>" + fi.getFormInfo().getTitle() + "</b><br/>";

            if (stat.msg != null)
                inFi += stat.msg;
            else {
                inFi += "Anonymizováno záznamů: " + WSFormatUtil.nrToBoldHtml(stat.anonymized);
                
                if (stat.expired > 0)
                    inFi += " (ukončeno vypršelých účelů: " + stat.expired + ")</p>";
                
                inFi += "<br/>";
            }
            
            body += inFi;
        }
        
        WSHlaseni.showInfo(MessageFormat.format("<html><p>Výsledek anonymizace:</p>{0}</html>", body));
    }


    /**
     * Builds the confirmation text and returns true only on an explicit yes; forms are sorted
     * alphabetically, so the text is stable.
     */
    private boolean askUserToAnonymize(WSValueObjectBL<?> ownerBL, WSFormInfoBeanKey ownerFiKey, Map<WSFormInfoBeanKey, Map<Integer, Set<String>>> vos) {
        int total = 0;
        
        String aboutVo = "";
        String header = "";
        String others = "";

        List<WSFormInfoBeanKey> fis = new ArrayList<WSFormInfoBeanKey>(vos.keySet());
        Collections.sort(fis, WSFormInfoBeanKey.ALPHABETIC_ORDER);
        
        for (WSFormInfoBeanKey fi : fis) {
            Map<Integer, Set<String>> vosInFi = vos.get(fi);
            int vosCount = vosInFi.size();
            total += vosCount;
            
            // The owner form with exactly one record lists that record's properties, and with zero
            // records says nothing needs anonymizing. With more than one record it falls through
            // and appears like a related form.
            if (fi.equals(ownerFiKey)) {
                if (vosCount == 1) {
                    Set<String> props = vosInFi.get(vosInFi.keySet().iterator().next());
                    List<String> propsLoc = new ArrayList<String>();
                    for (String p : props)
                        propsLoc.add(ownerBL.getPropertyFullName(p));
                    // Property names are shown as sorted, localized full names from the owner's
                    // business layer, not as raw property keys.
                    Collections.sort(propsLoc, WSStringUtils.getComparator());

                    aboutVo = "Dojde k vymazání těchto vlastností:<br/>" + WSStringUtils.join(propsLoc, ", ");
                    continue;
                }
                else {
                    if (vosCount == 0) {
                        aboutVo = "Záznam neobsahuje pole, která by vyžadovala anonymizaci.";
                        continue;
                    }
                }
            }
            
            // The header appears once any entry reaches this point, even when that form's count is
            // zero. For example, an owner with one record plus related forms with 2 and 0 records
            // gives total 3, a property list, the header, and one section for the form with 2.
            header = "<p>Spolu se záznamem budou anonymizovány i záznamy návazných agend:</p>";
            
            if (vosCount > 0) {
                String inFi = "<p><b>" + fi.getFormInfo().getTitle() + "</b><br/>";
                inFi += "Záznamů k anonymizaci: " + WSFormatUtil.nrToBoldHtml(vosCount) + "</p>";
                others += inFi;
            }
        }
        
        // Nothing to anonymize in any form: an info message replaces the question and the caller
        // stops.
        if (total == 0) {
            WSHlaseni.showInfo("Nebyly nalezeny záznamy, které by vyžadovaly anonymizaci.");
            return false;
        }
        
        String msg =
            "<html>" + 
            "{0}" +
            "{1}" +
            "{2}" +
            "<p><b>Dojde ke smazání dat osobních údajů, pro které neexistuje platný účel. Akce je nevratná.&nbsp;</b>" +
            "<br/>Přejete si pokračovat?</p><br/>" +
            "</html>";

        // Placeholders {0}, {1} and {2} receive the owner part, the header and the related-form
        // sections, in that order.
        msg = MessageFormat.format(msg, aboutVo, header, others);

        // The dialog defaults to No, so dismissing or confirming without choosing keeps the data.
        return (WSHlaseni.YES_OPTION == WSHlaseni.showConfirmDefaultNo(ownerForm, msg, WSHlaseni.YES_NO_OPTION));
    }
    

    /**
     * Persists the purpose through the owner layer's purpose layer, which must be a UctoBLImpl,
     * then refreshes the form. DAO errors go to the calling action, which shows the message.
     */
    void updateUcel(Ucel ucel) throws WSDaoException {
        UctoBLImpl uctoBL = (UctoBLImpl)ownerForm.getVoBL();
        UcelBLImpl ucelBL = uctoBL.getUcelBL();
        ucelBL.update(ucel);
        ownerForm.refreshVo();
    }
    
    
    /**
     * The toolbar combo holds only the purpose browser, the check and the anonymize actions, in
     * that order; callers build the generate, suspend and end actions through the public factory
     * methods.
     */
    public WSComboButton createActionsButton() {
        WSComboButton cb = WSUISwingUtil.createToolBarComboButton("gdpr", WSUISwingUtil.SizeButton.LARGE);
        cb.addMenuActions(new Action[]{createUcelyAction(), createCheckAction(), createAnonymizeAction()});
        
        return cb;
    }

}

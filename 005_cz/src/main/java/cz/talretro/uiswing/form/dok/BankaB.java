/*
 * Loads bank statements into the bank-document list form and opens the web page for posting by
 * rules. When the services menu is built, the table controller adds three lazily created actions,
 * and refreshVoStateActions enables them by creation or update mode. Loading from files first asks
 * for missing folders (pripravUcty), while direct loading skips that step. Both paths then run a
 * VypisyTask under a progress process. Afterwards the task's statements and Finbricks transactions
 * become one text shown in a read-only dialog, and the table reloads when anything was loaded or
 * created.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.NacitaniVypisuHelper;
import cz.talretro.service.eban.impl.Transakce;
import cz.talretro.service.eban.impl.finbricks.FinbricksHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.uses.FileChooserDialog;
import cz.talretro.uiswing.form.uses.UcetAdresar;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.eban.Vypis;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BankaB extends DoklIntB {

    private static final Logger LOG = LoggerFactory.getLogger(BankaB.class);

    /**
     * Each action stays null until the services menu is first built, and the same instance is
     * reused afterwards; refreshVoStateActions skips any action that is still null.
     */
    private Action nactiVypisAction;
    /**
     * Created only when the project supports the Fio adapter or Finbricks, otherwise it stays null
     * and never appears in the menu.
     */
    private Action nactiVypisPrimoAction;
    private Action openZauctovaniPodlePravidelInWUIAction;

    /**
     * Konstruktor
     * @param formInfo the form info
     * @param gui the gui panel
     * @param ownerForm the owner form panel
     */
    public BankaB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
    }

    @Override
    protected WSTableBController createDefaultTableBController(final WSDefaultTableModel tableModel,
            final WSTableConstants.TableType tableType) {

        // Extends the standard document controller only to append this form's actions to the
        // services menu.
        return new DoklIntB.DoklIntTableBController(this, tableModel, tableType) {

            @Override
            protected List<Action> getSluzbyActions() {
                // The superclass list gets these actions appended; the field checks keep one
                // instance per action across repeated calls.
                List<Action> actions = super.getSluzbyActions();
                if (nactiVypisAction == null) {
                    nactiVypisAction = createNactiVypisAction();
                }
                actions.add(nactiVypisAction);
                if (nactiVypisPrimoAction == null && (getUctoProject().isFioAdapterSupported() || getUctoProject().isFinbricksSupported())) {
                    nactiVypisPrimoAction = createNactiVypisPrimoAction();

                }
                if (nactiVypisPrimoAction != null) {
                    actions.add(nactiVypisPrimoAction);
                }
                if (openZauctovaniPodlePravidelInWUIAction == null) {
                    openZauctovaniPodlePravidelInWUIAction = createZauctovaniPodlePravidelInWUIAction();
                }
                actions.add(openZauctovaniPodlePravidelInWUIAction);
                return actions;
            }
        };
    }

    @Override
    public void refreshVoStateActions(final DoklInt d) {
        super.refreshVoStateActions(d);

        // Both loading actions create documents, so they follow creation mode, while the
        // posting-rules page follows update mode.
        boolean creationEnabled = isCreationEnabled();
        if (nactiVypisAction != null) {
            nactiVypisAction.setEnabled(creationEnabled);
        }
        if (nactiVypisPrimoAction != null) {
            nactiVypisPrimoAction.setEnabled(creationEnabled);
        }

        boolean isUpdateEnabled = isUpdateModeEnabled();
        if (openZauctovaniPodlePravidelInWUIAction != null) {
            openZauctovaniPodlePravidelInWUIAction.setEnabled(isUpdateEnabled);
        }
    }

    private Action createNactiVypisAction() {
        AbstractAction action = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                nactiVypis(false);
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "nactiVypis");
        return action;
    }

    private Action createNactiVypisPrimoAction() {
        AbstractAction action = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                nactiVypis(true);
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "nactiVypisOnline");
        return action;
    }
    private Action createZauctovaniPodlePravidelInWUIAction() {
        AbstractAction action = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // Opens the system browser on the web application's "banka/uct-dle-pravidel" path,
                // with the URL built from the current project and session.
                WSDesktopUtil.launchBrowser(ConnectorImpl.getFlexiUrlWithSessionId(getVoBL().getProject(), "banka/uct-dle-pravidel"));
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "zauctovaniPodlePravidel");
        return action;
    }


    /**
     * Shows the result text in a 20-row by 100-column monospaced, read-only area with scrolling,
     * so long aligned reports stay readable.
     */
    private void zobrazVysledkyNacitani(String vysledek) {
        JTextArea ta = new JTextArea(vysledek, 20, 100);
        ta.setFont(new Font("Monospaced", Font.PLAIN, 12));
        ta.setEditable(false);
        JScrollPane sp = new JScrollPane(ta);
        String title = getMessage("bankaVyledekNacitani", "Výsledek načítání");
        WSOptionPane.showMessageDialog(this, sp, title, WSOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * With b true, loading is direct and needs no account map; with b false, pripravUcty must
     * first collect one directory per account, and cancelling there ends the method before any
     * task runs.
     */
    private void nactiVypis(boolean b) {
        try {
            DoklIntBLImpl bl = (DoklIntBLImpl) getVoBL();
            WSProgressProcess process = new WSProgressProcess(getGui().getFrame());

            VypisyTask task;
            if (b) {
                task = new VypisyTask(bl, b, null, this);
            } else {
                Map<Bsp, String> ucty = new HashMap<>();
                if (!pripravUcty(ucty)) {
                    return;
                }
                task = new VypisyTask(bl, b, ucty, this);
            }
            process.setTask(task);
            // Results are read from the task only after the progress process returns.
            process.processAndCatchForeignExceptions();
            String vysledek = null;
            String finbricks = null;
            Map<File, List<Vypis>> vypisy = task.getNacteneVypisy();
            if (vypisy != null) {
                vysledek = bl.vytvorPopisVysledkuNacitani(vypisy);
            }
            List<Transakce> transakce = task.getTransakce();
            if (transakce != null && !transakce.isEmpty()) {
                FinbricksHelper finbricksHelper = new FinbricksHelper(bl);
                // Transactions are grouped by account, and each account gets one message; the
                // messages are joined with newlines.
                Map<Bsp, List<Transakce>> byBsp = transakce.stream().collect(Collectors.groupingBy(Transakce::getBsp));
                finbricks = byBsp.entrySet().stream().map(entry -> finbricksHelper.msgForGui(entry.getKey(), entry.getValue())).collect(Collectors.joining("\n"));
            }
            // When Finbricks produced a message but no statements were loaded, the description of
            // the empty statement map is dropped. For example, a direct load with zero Fio
            // statements and transactions for one account shows only that account's Finbricks
            // message.
            if (finbricks != null && vypisy != null && vypisy.isEmpty()) {
                vysledek = null;
            }
            zobrazVysledkyNacitani(WSStringUtils.join(Stream.of(vysledek, finbricks).filter(Objects::nonNull), "\n"));
            // Reloads only if at least one statement file was loaded or at least one transaction
            // got a document.
            if ((vypisy != null && vypisy.size() > 0)
                || (transakce != null && transakce.stream().anyMatch(t -> t.getDoklad() != null))) {
                getTableBController().reloadData();
            }
        } catch (WSApplicationException ex) {
            WSHlaseni.showError(ex.getMessage(), ex);
        }
    }

    /**
     * Fills ucty with a statement directory for each account and returns false if the user cancels
     * the folder dialog. Accounts with a usable format whose folder is blank, missing or
     * unreadable are listed in one dialog. All other accounts keep their stored folder.
     */
    private boolean pripravUcty(Map<Bsp, String> ucty) throws WSDaoException {
        List<Bsp> ucty1;
        DoklIntBLImpl bl = (DoklIntBLImpl) getVoBL().getVoBL(UctoFormConstants.BAN_AKT_ID);
        NacitaniVypisuHelper helper = new NacitaniVypisuHelper(bl);
        ucty1 = helper.readUctyEvict();
        List<UcetAdresar> uaList = new ArrayList<>();
        for (Bsp b : ucty1) {
            // Accounts without an electronic statement format, and those in Finbricks format,
            // never get a folder prompt.
            if (b.getElBanFormatVypis() == null || FinbricksHelper.isFinbricksFormatVypis(b)) {
                continue;
            }
            // An account counts as Fio online when it has a bank code, a non-blank statement token
            // and a statement format, and the bank code belongs to Fio. Such accounts get no
            // prompt when the Fio adapter is on.
            boolean bFioOnline = b.getSmerKod() != null && !WSValidationUtil.isBlank(b.getTokenVypis())
                    && b.getElBanFormatVypis() != null && SmerKodBLImpl.isFio(b.getSmerKod());
            if (bFioOnline && getUctoProject().isFioAdapterSupported()) {
                continue;
            }
            String dir = b.getSloVypis();
            boolean pridat = false;
            if (StringUtils.isBlank(dir)) {
                pridat = true;
            } else {
                File fDir = new File(dir);
                // A configured folder that does not exist or cannot be read is treated like a
                // blank one, and the user is asked again.
                if (!fDir.exists() || !WSFileUtil.canRead(dir)) {
                    pridat = true;
                }
            }
            if (pridat) {
                String localizedLabel = getLabelText("ebanVypisVyberSlozky", new Object[]{b.getNazev()});
                // The key includes the account id, so each account's entry in the dialog stays
                // distinct.
                String key = "ebanVypisVyberSlozky_" + b.getId();
                UcetAdresar ua = new UcetAdresar(localizedLabel, b, key);
                ua.setIsVypis(true);
                uaList.add(ua);
            }
        }
        if (!uaList.isEmpty()) {
            FileChooserDialog fCD = new FileChooserDialog(getGui(), this, "ebanVypisVyberSlozkyTitle",
                    uaList, "ebanVypisVyberSlozkyInfo", "ebanVyberBT", "ebanCancelBT");
            fCD.showForm();
            // Cancelling aborts the whole load, so no account is processed.
            if (!fCD.isAccepted()) {
                return false;
            }
            // Folders picked in the dialog take the place of the stored ones, but only for the
            // listed accounts.
            for (UcetAdresar ua : uaList) {
                ucty.put(ua.getUcet(), ua.getPath());
            }
        }

        // Every other account read, skipped ones included, is added with its stored folder, which
        // may be blank; the task later skips blank folders.
        for (Bsp b : ucty1) {
            String dir = b.getSloVypis();
            if (!ucty.containsKey(b)) {
                ucty.put(b, dir);
            }
        }
        return true;
    }

    /**
     * Runs the loading inside the progress process and keeps the results in fields that nactiVypis
     * reads after the run. The transaction list is filled only in direct mode.
     */
    private static class VypisyTask extends WSRunnableTask {

        private DoklIntBLImpl doklIntBL;
        private boolean direct;
        private Map<File, List<Vypis>> vypisy = null;
        private List<Transakce> transakce = null;

        private BankaB ownerForm;
        /**
         * Null in direct mode; file mode reads both the keys and the folders from it.
         */
        Map<Bsp, String> ucty;

        public VypisyTask(DoklIntBLImpl doklIntBL, boolean direct, Map<Bsp, String> ucty, BankaB ownerForm) {
            this.doklIntBL = doklIntBL;
            this.direct = direct;
            this.ucty = ucty;
            this.ownerForm = ownerForm;
            setMessage(cz.talretro.config.WSConfig.
                    getMessageTitle("bankaVypisyProgressInfo", "Probíhá načítání bankovních výpisů..."));
        }

        @Override
        public void processRun() throws WSBusinessException {
            // Direct mode loads statements through the business layer and then Finbricks
            // transactions, each stored in its own field.
            if (direct) {
                vypisy = doklIntBL.nactiAZpracujVypisy(this, direct);
                transakce = doklIntBL.nactiAZpracujVypisyFinbricks(this);
            } else {
                vypisy = new HashMap<>();
                // This message also works as a marker. An exception carrying exactly this text, or
                // no text, only means nothing was found for that account, so the loop goes on; any
                // other exception ends the task.
                String msg = ownerForm.getMessage("doklIntNenalezenBankVypis", "Pro žádný bankovní účet nebyl nalezen výpis. Účet musí mít zvolen formát elektronické banky, \n"
                        + "adresář ze kterého se mají výpisy načítat, příponu souborů s výpisy a dokladové řady.");
                for (Bsp bsp : ucty.keySet()) {
                    if (StringUtils.isBlank(ucty.get(bsp))) {
                        continue;
                    }
                    boolean bFioOnline = bsp.getSmerKod() != null && !WSValidationUtil.isBlank(bsp.getTokenVypis())
                    && bsp.getElBanFormatVypis() != null && SmerKodBLImpl.isFio(bsp.getSmerKod());
                    // Checked again here because pripravUcty still adds Fio online accounts with
                    // their stored folder, and those are loaded through the adapter instead.
                    if (bFioOnline && ownerForm.getUctoProject().isFioAdapterSupported()) {
                        continue;
                    }
                    try {
                        // Statements from all accounts merge into one map keyed by file; the full
                        // account map is also passed along.
                        vypisy.putAll(doklIntBL.nactiAZpracujVypisy(bsp.getId(), ucty.get(bsp), ucty, null, this, direct));
                    } catch (WSBusinessException ex) {
                        LOG.warn(ex.getMessage());
                        if (ex.getMessage() != null && !ex.getMessage().equals(msg)) {
                            throw ex;
                        }
                    }
                }

                // If no account produced a statement, the task ends with the same message, so the
                // user still gets one explanation.
                if (vypisy.isEmpty()) {
                    throw new WSBusinessException(msg);
                }
            }
        }

        public Map<File, List<Vypis>> getNacteneVypisy() {
            return vypisy;
        }

        public List<Transakce> getTransakce() {
            return transakce;
        }
    }

}

package cz.talretro.uiswing.form.w;

import cz.talretro.WSProject;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.service.w.impl.PrilohaDataBLImpl;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.exception.WSDesktopException;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.PrilohyTableTransferHandler;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.TaskMonitor;
import cz.talretro.uiswing.util.UctoUiUtil;
import cz.talretro.uiswing.util.WSScannerAttachHelper;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Priloha;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller pro agregacni vztah mezi master a CHILD tabulkou priloh.
 * 
 * Prilohy mohou byt ze souboru na disku (funkce Pridat, Otevrit, Ulozit jako),
 * odkazem na webovou adresu,
 * nebo odkazem na lokalni soubor.
 */
public class PrilohyTableBController extends UctoTableBController {

    private static final Logger LOG = LoggerFactory.getLogger(PrilohyTableBController.class);

    /** Id typu formulare Priloha, kterou spravuje. */
    private int prilohaFormId;

    /** Service pro formular Priloha. */
    private WSBaseService service;

    /**
     * Pomocna trida pro ukladani a nacitani pracovnich adresaru pro file chooser.
     */
    private WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();

    /** Akce pro otevreni priloh z databaze. */
    private Action openPrilohaAction;

    /** Akce pro ulozeni (exportu) priloh z databaze. */
    private Action saveAsPrilohaAction;

    /** Akce pro pridani priloh ze skeneru. */
    private Action scanPrilohaAction;

    /** Akce pro nastaveni skeneru skenovani priloh. */
    private Action setupScannerAction;

    /** Master formular, ktery tabulku obaluje. */
    private WSFormE formE;

    /**
     * Posluchac zmeny navazaneho vo masteru.
     * 
     * Po zmene masteru aktualizuje dostupnost akci.
     */
    private BindedVoPCHL bindedVoPCHL;

    /** Akce pro pridani prilohy ze souboru. */
    private Action newFileAction;

    /** Akce pro pridani prilohy jako webovy odkaz. */
    private Action newWebLinkAction;

    /** Akce pro pridani prilohy jako odkaz na soubor. */
    private Action newFileLinkAction;

    public PrilohyTableBController(WSFormE parentForm) {
        this(parentForm, UctoFormConstants.PRILOHA_ID);
    }

    /**
     * Konstruktor. 
     * 
     * @param prilohaFormId     id typu formulare Priloha, kterou controller spravuje.
     * 
     * @param parentForm        master formular
     */
    public PrilohyTableBController(WSFormE parentForm, int prilohaFormId) {
        super(parentForm, WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);

        // formE and the form id must be set before init, which reads both.
        this.formE = parentForm;

        setPrilohaFormId(prilohaFormId);

        init();
    }

    /**
     * Vraci id typu formulare Priloha.
     * 
     * @return                  id typu formulare Priloha
     */
    public int getPrilohaFormId() {
        return prilohaFormId;
    }

    /**
     * Set prilohaFormId
     * 
     * @param prilohaFormId  typ formulare Priloha
     */
    public void setPrilohaFormId(int prilohaFormId) {
        this.prilohaFormId = prilohaFormId;
    }

    private void init() {

        // priprava service a BL
        service = new WSBaseService(getPrilohaFormId(), null, getGui().getProject());

        // This assumes the master BL of prilohaFormId is a PrilohaBLImpl; any other BL fails with
        // ClassCastException here.
        PrilohaBLImpl voBL = (PrilohaBLImpl)service.getMasterVoBL();

        // urceni property typu Priloha, pres kterou filtrovat Prilohy
        String fkFilterPropName = voBL.getPropertyPrilohaFor(formE.getVoBL().getVoClass());

        // The BL filter and the table's fk property use the same name, so the table and the BL
        // filter on the same column.
        voBL.setFkFilterPropName(fkFilterPropName);

        // pozadavky pro table filter
        setVoBL(voBL);

        // pozadavky pro master tabulku
        setFkPropName(fkFilterPropName); // filtrovani priloh dle fk property

        // uprava allowed akci podle typu a konfigurace formulare Priloha
        WSFormInfo formInfo = voBL.getFormInfo();

        // Create mode reads the inherited update flag before line 179 narrows it, so creating rows
        // depends on the base controller's update mode and on isCreateable, but not on isEditable.
        setCreateModeEnabled( formInfo.isCreateable()                && this.isUpdateModeEnabled() && this.isCreateModeEnabled() );
        setUpdateModeEnabled( formInfo.isEditable()                  && this.isUpdateModeEnabled() );
        setDeleteModeEnabled( formInfo.isDeleteable() && this.isUpdateModeEnabled()  && this.isDeleteModeEnabled() );

        // The constructor passes AUTOLOADING_WITHOUT_PAGING, so with that type the filter, quick
        // search and sorter are enabled.
        if ( getTableType() == WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING || getTableType() == WSTableConstants.TableType.AUTOLOADING_WITH_PAGING ) {
            enableTableFilter();
            enableTableQuickSearch();
            enableTableSorter();
        }

        // priprava toolbaru
        int toolBarMask = -8355853;
        // The base controller builds the file toolbar from this id, and createFileToolBar below
        // clears two of its bits.
        setToolBarId(toolBarMask);

        // podpora drag & drop
        getTable().setDragEnabled(true);
        getTable().setDropMode(DropMode.INSERT_ROWS);

        PrilohyTableTransferHandler transHandler = new PrilohyTableTransferHandler(this);
        getTable().setTransferHandler(transHandler);

        // The parent form gets the same handler, so dropping onto the form itself also imports
        // into this table.
        getParentForm().setTransferHandler(transHandler); // i pro parent formular

        initListeners();

    }

    /** Iniciuje posluchace. */
    private void initListeners() {
        // Any insert, update or delete in the model is forwarded to the master form when it
        // implements PrilohaContentChangedListener.
        getTableModel().addTableModelListener(new PrilohaTableModelListener()); // posluchac zmen obsahu tabulky priloh

        // registrace posluchace pro zmenu navazaneho vo
        if (bindedVoPCHL == null) {
            bindedVoPCHL = new BindedVoPCHL();
        }
        // The master form fires this property when its bound vo changes, and the listener then
        // re-evaluates which actions are enabled.
        formE.addPropertyChangeListener("bindedVoProperty", bindedVoPCHL);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The service created in init is closed after the base controller has been disposed.
        service.close();

        if (bindedVoPCHL != null) {
            formE.removePropertyChangeListener(bindedVoPCHL);
        }
    }

    /** Posluchac zmeny property vo masteru. */
    private class BindedVoPCHL implements PropertyChangeListener {

        /**
         * Aktualizuje dostupnost akci.
         * 
         * @param evt   udalost
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshActions();
        }

    } // BindedVoPCHL

    /**
     * Posluchac udalosti zmeny obsahu tabulky priloh.
     */
    public static interface PrilohaContentChangedListener {

        /** Volano tabulkou priloh po zmene obsahu. */
        void prilohaContentChanged();

    }

    //---------------------------    file toolbar

    /** {@inheritDoc} */
    @Override
    protected WSToolBar createFileToolBar(int toolBarId) {

        // Two option bits are cleared before the base toolbar is built, and other bits stay as
        // they are.
        toolBarId = toolBarId & ~NEW_WITH_COPY_ACTION; // odebrani optionu
        toolBarId = toolBarId & ~NEW_ACTION;  // odebrani optionu

        WSComboButton newButton = createNewButton();

        WSToolBar toolBar = super.createFileToolBar(toolBarId);
        // Index 0 puts the New combo button first, ahead of the buttons the base toolbar adds.
        toolBar.add(newButton, 0);

        // modifikace toolbaru
        // 1. pridat akci pro otevreni prilohy z DB
        openPrilohaAction = createOpenPrilohaAction();
        toolBar.addSmallButton(openPrilohaAction);
        // The open action becomes the table's default action.
        getTableActions().setDefaultAction(openPrilohaAction, true, true); // vychozi akce tabulky

        // 2. pridat akci pro ulozeni prilohy z DB
        saveAsPrilohaAction = createSaveAsPrilohaAction();
        toolBar.addSmallButton(saveAsPrilohaAction);

        // 3. pridat akce (combo button) pro skenovani prilohy, jen pokud projekt skener podporuje
        if (getGui().getProject() instanceof UctoProject && ((UctoProject)getGui().getProject()).isSkenerPrilohSupported()) {

            // scanPriloha
            scanPrilohaAction = createScanPrilohaAction();

            // setupScanner
            setupScannerAction = createSetupScannerAction();

            // The scan combo is created only when the project is an UctoProject that supports a
            // scanner. Otherwise both scanner actions stay null, and refreshActions checks for
            // that.
            WSComboButton cb = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.LARGE);
            cb.setDefaultAction(scanPrilohaAction);
            cb.setDefaultActionEnable(true);
            cb.setDefaultActionChangeAllowed(false); // defaultni akci je explicitne netreba menit
            cb.addMenuActions( Arrays.asList( new Action[] { scanPrilohaAction, setupScannerAction } ));
            cb.setText("");

            toolBar.add(cb);

            // klavesova zkratka F9 pro skenovani prilohy
            KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);
            // The key is registered on the master form, so F9 works while focus is anywhere inside
            // it. Because the same action is used, it respects the action's enabled state.
            formE.registerKeyboardAction(scanPrilohaAction, ks, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        }

        return toolBar;
    }

    /**
     * Factory metoda pro vytvoreni renderu zobrazujiciho velikost dat priloh v jednotkach bajtu.
     * 
     * @return          Render zobrazujici velikost dat priloh.
     */
    protected final WSTableBCellRenderer createDefaultRenderer() {
        return new WSTableBCellRenderer() {

            @Override
            public void adjustTableCellRendererComponent(
                Component comp, JTable table, Object cellValue, Object rowValue,
                boolean isSelected, boolean hasFocus, int row, int column,
                String propertyName)
            {
                // Only the dataSize column is rewritten, and only for a numeric value in a JLabel.
                // Every other cell keeps the base renderer's text.
                if ("dataSize".equals(propertyName) && comp instanceof JLabel && cellValue instanceof Number) {
                    // The size is read as a long, so values beyond the int range are formatted
                    // correctly.
                    long bytes = ((Number)cellValue).longValue();
                    String text = WSFormatUtil.formatWithByteUnits(bytes);
                    JLabel lb = (JLabel)comp;
                    lb.setText(text);
                }
            }
        };
    }

    /**
     * Vraci ComboButton Nova priloha
     * 
     * @return combo button s akcemi pro pridani prilohy
     */
    private WSComboButton createNewButton() {
        List<Action> list = new ArrayList<Action>();
        list.add(getNewFileAction());
        list.add(getNewWebLinkAction());
        list.add(getNewFileLinkAction());

        WSComboButton newBT = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.LARGE);
        // The order of the list sets the menu order. Its first entry, adding from a file, is the
        // fixed default action.
        newBT.setDefaultAction(list.get(0));
        newBT.setDefaultActionEnable(true);
        newBT.setDefaultActionChangeAllowed(false); // defaultni akci je explicitne netreba menit
        newBT.addMenuActions(list);
        String title = formE.getBundle().getTitle(WSBundleConstants.GID_ACTIONS, "new", true);
        newBT.setText(title);
        return newBT;
    }

    /**
     * Vraci akci pridavajici prilohu ze souboru.
     * 
     * @return the newFileAction
     */
    private Action getNewFileAction() {
        if (newFileAction == null) {
            newFileAction = createNewFileAction();
        }
        return newFileAction;
    }

    /**
     * Vytvori akci pridavajici prilohu ze souboru.
     * 
     * @return akce
     */
    private Action createNewFileAction() {
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                File prilFile = readFile(getGui().getFrame(), "priloha", false); // pro nahrani se otevira openDialog
                if (prilFile == null) {
                    return;
                }
                importFiles(Arrays.asList(new File[] { prilFile }));
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "novaPrilohaSoubor");

        return action;
    }

    /**
     * Vraci akci pridavajici web odkaz.
     * 
     * @return the newWebLinkAction
     */
    private Action getNewWebLinkAction() {
        if (newWebLinkAction == null) {
            newWebLinkAction = createNewWebLinkAction();
        }
        return newWebLinkAction;
    }

    /**
     * Vytvori akci pridavajici web odkaz.
     * 
     * @return akce
     */
    private Action createNewWebLinkAction() {
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                String link = WSHlaseni.showInput(
                    formE.getOwnerWindow(),
                    formE.getLabelText("pridaniPrilohyOdkazVyzva"),
                    null
                );
                // doplneni protokolu, pokud chybi
                if (link != null && !link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://" + link;
                }
                importLink(link);
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "novaPrilohaWebOdkaz");

        return action;
    }

    /**
     * Vraci akci pridavajici odkaz na soubor.
     * 
     * @return the newFileLinkAction
     */
    private Action getNewFileLinkAction() {
        if (newFileLinkAction == null) {
            newFileLinkAction = createNewFileLinkAction();
        }
        return newFileLinkAction;
    }

    /**
     * Vytvori akci pridavajici odkaz na soubor.
     * 
     * @return akce
     */
    private Action createNewFileLinkAction() {
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                File file = readFile(getGui().getFrame(), null, false);
                if (file != null) {
                    // Only the file's URI (file:...) is stored as a link; the file data is not
                    // imported.
                    String link = file.toURI().toString();
                    importLink(link);
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "novaPrilohaSouborOdkaz");

        return action;
    }

    //---------------------------  
    /**
     * Rozsiruje o oznaceni master vo jako dirty.
     */
    @Override
    protected boolean processDeleteVo(WSValueObject dbVo, WSValueObject tmVo) {
        boolean result = super.processDeleteVo(dbVo, tmVo);

        // Deleting an attachment marks the master dirty, so the form treats it as changed.
        formE.getVo().setDirty(true);

        return result;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRowCreatable() {
        // With no form or no master vo, rows cannot be created, edited or deleted; all three
        // checks share this condition.
        WSValueObject masterVo = formE != null ? formE.getVo() : null;
        return masterVo != null && formE.isEditationEnabled(masterVo);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRowEditable(WSValueObject vo) {
        return isRowCreatable();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRowDeletable(WSValueObject vo) {
        return isRowEditable(vo);
    }

    /**
     * Aktualizace dostupnosti akci.
     */
    @Override
    public void refreshActions() {
        super.refreshActions();

        // akce pro pridani prilohy
        boolean bNew = isCreationEnabled();

        // The add actions follow isCreationEnabled. The scanner, open and save actions are null
        // until the toolbar is built, hence the null checks.
        getNewFileAction().setEnabled(bNew);
        getNewWebLinkAction().setEnabled(bNew);
        getNewFileLinkAction().setEnabled(bNew);

        if (scanPrilohaAction != null) {
            scanPrilohaAction.setEnabled(bNew);
        }
        if (setupScannerAction != null) {
            setupScannerAction.setEnabled(bNew);
        }

        // otevrit a ulozit lze jen persistentni vybranou prilohu
        boolean enable = false;
        // instanceof is also false when nothing is selected, so open and save stay disabled.
        if (getSelectedRowVo() instanceof Priloha) {
            Priloha priloha = (Priloha)getSelectedRowVo();
            enable = priloha.isPersistent();
        }

        if (openPrilohaAction != null) {
            openPrilohaAction.setEnabled(enable);
        }
        if (saveAsPrilohaAction != null) {
            saveAsPrilohaAction.setEnabled(enable);
        }

    }

    //---------------------------
    /**
     * Navaze tabulku priloh na master vo (nastavi hodnotu fk filtru) - 
     * pro null master vo je hodnota filtru -1.
     * 
     * @param vo master VO, jehoz prilohy se maji zobrazit
     */
    public void bindPrilohySubTable(WSValueObject vo) {
        getTableModel();

        // vlastni binding
        final WSValueObjectBL voBL = getVoBL();
        // With a null master the filter value is -1, as the method comment states.
        final int newFkId = vo == null ? -1 : vo.getId();

        voBL.setFkFilterValue(newFkId);

        // prekresleni obsahu
        fireTableDataChanged();

    }

    /**
     * Priradi k master dokladu prilohy (ze vstupnich souboru).
     * 
     * @param files  vstupni soubory
     */
    public void importFiles(final List<File> files) {

        if (files == null || files.isEmpty()) {
            return;
        }

        // master vo musi byt persistentni
        boolean bTransient = !formE.getVo().isPersistent(); // zapamatovat

        // If the master cannot be saved, or the user declines, nothing is imported. An attachment
        // needs a persistent master id.
        if (!formE.saveVoIfNeeded()) {
            return;
        }
        if (bTransient) {
            bindPrilohySubTable(formE.getVo());
        }

        // Both ids are read after the save, so a newly saved master contributes its real id to the
        // task.
        final int idVo = formE.getVoId();
        final int formInfoId = formE.getFormInfo().getId();

        // pridavani priloh v tasku
        final List<File> filesToImport = new ArrayList<File>(files); // kopie seznamu
        formE.getVo().setDirty(true);
        Runnable task = new Runnable() {

            @Override
            public void run() {
                // Files are imported one after another in a single monitored task. Checked errors
                // are caught and reported inside each file's run, so one failing file does not
                // stop the rest.
                for (File file : filesToImport) {
                    createTask(file, null, idVo, formInfoId).run();
                }
            }

        };

        // UI-informace o importu
        String msg = WSConfig.getLabelTitle("taskAddAttachment", "Nahrávám:");
        // The list is known to be non-empty here. For example, three files a.pdf, b.pdf and c.pdf
        // give "Nahrávám: a.pdf + 2 další" with the default labels.
        msg = msg.concat(" ").concat(filesToImport.get(0).getName());
        if (filesToImport.size() > 1) {
            msg = msg.concat(" + ").concat(String.valueOf(filesToImport.size() - 1)).concat(" " + WSConfig.getLabelTitle("taskAddAttachmentNext", "další"));
        }

        TaskMonitor.getInstance().addAndRun(msg, task, idVo, formE);
    }

    /**
     * Vrati task na vytvoreni prilohy.
     * 
     * @param file            soubor
     * 
     * @param link            link
     * 
     * @param idDokl          id dokladu, pro ktery se pridava priloha
     * 
     * @param doklFormInfoId  form info id dokladu
     * 
     * @return                task
     */
    protected Runnable createTask(final File file, final String link, final int idDokl, final int doklFormInfoId) {
        final WSProject project = getGui().getProject();
        // A weak reference lets a queued or running task hold the controller without keeping it
        // alive. The reload runs only if the controller is still reachable and its parent form is
        // not disposed.
        final WeakReference<PrilohyTableBController> ptbc = new WeakReference<PrilohyTableBController>(this);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                // kazdy task ma vlastni service
                WSBaseService service = new WSBaseService(getPrilohaFormId(), null, project);

                PrilohaBLImpl prilohaBL = (PrilohaBLImpl)service.getMasterVoBL();

                try {
                    // A non-null link wins, and then file may be null. Otherwise file must be
                    // non-null.
                    if (link != null) {
                        prilohaBL.createPrilohaOdkaz(link, idDokl, doklFormInfoId);
                    } else {
                        // getCanonicalPath can throw IOException, which is reported through the
                        // multi-catch below.
                        prilohaBL.createPriloha(file.getCanonicalPath(), idDokl, doklFormInfoId);
                    }

                    // reload tabulky ve swing threadu EDT
                    Runnable reloadPrilohy = new Runnable() {

                        @Override
                        public void run() {
                            if (ptbc.get() != null && !ptbc.get().getParentForm().isDisposed()) {
                                ptbc.get().reloadData();
                            }
                        }
                    };
                    // The table reload is posted to the event dispatch thread because this code
                    // runs inside the task.
                    SwingUtilities.invokeLater(reloadPrilohy);
                } catch (WSValidationException exc) {
                    LOG.error("Could not create attachment.", exc);
                    // musi se odchytnout zvlast
                    String msg = WSConfig.getMessageTitle("invalidJson", "JSON je nevalidní.");
                    showError(msg, exc);
                } catch (IOException | WSBusinessException exc) {
                    LOG.error("Could not create attachment.", exc);
                    String errMsg = WSConfig.getMessageTitle("taskAddAttachmentError", "Nastala chyba při přidávání přílohy.") ;
                    showError(errMsg, exc);
                } finally {
                    service.close();
                }
            }
        };
        return task;
    }

    //---------------------------  
    // Akce

    /**
     * Akce pro otevreni zvolene prilohy.
     * 
     * @return              akce
     */
    private Action createOpenPrilohaAction() {

        Action openAction = new AbstractAction() {

            /** {@inheritDoc} */
            @Override
            public void actionPerformed(ActionEvent e) {

                if (!(getSelectedRowVo() instanceof Priloha)) {
                    return;
                }

                // The name and id are taken on the event dispatch thread before the task starts,
                // so a later change of selection does not affect it.
                final String prilohaName = ((Priloha)getSelectedRowVo()).getNazSoub();
                final int prilohaId = getSelectedRowVo().getId();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // A null path means the attachment is opened rather than saved.
                        openTempOrSavePrilohaFile(prilohaId, null);
                    }
                };
                String msg = WSConfig.getLabelTitle("taskOpenAttachment", "Načítám:");
                TaskMonitor.getInstance().addAndRun(msg.concat(" ").concat(prilohaName), task, formE.getVoId(), formE);
            }

        };

        WSUIUtil.initActionProps(openAction, WSBundleConstants.GID_ACTIONS, "openPriloha", false);

        return openAction;
    }

    private Action createSaveAsPrilohaAction() {

        Action saveAsAction = new AbstractAction() {

            /** {@inheritDoc} */
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!(getSelectedRowVo() instanceof Priloha)) {
                    return;
                }

                final Priloha priloha = (Priloha)getSelectedRowVo();

                // A link-type attachment has no data to save, so the user is told before any file
                // dialog opens.
                if ("typPrilohy.odkaz".equals(priloha.getTypK())) {
                    // priloha je odkazem, nelze ji ulozit
                    showError(WSConfig.getMessageTitle("prilohaOdkazNelzeUlozit", "Příloha '%p' je odkazem, nelze ji uložit na disk.", new Object[] { priloha.getNazSoub() }));
                    return;
                }

                // dialog vstupu, povoleno prepisovat
                final File file = readFile(getGui().getFrame(), priloha.getNazSoub(), true);
                if (file == null) {
                    return; // uzivatel zrusil vyber
                }

                final int prilohaId = priloha.getId();

                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        openTempOrSavePrilohaFile(prilohaId, file.getPath());
                    }
                };
                String msg = formE.getLabelText("taskSaveAsAttachment");
                TaskMonitor.getInstance().addAndRun(msg.concat(" ").concat(file.getName()), task, formE.getVoId(), formE);
            }

        };

        WSUIUtil.initActionProps(saveAsAction, WSBundleConstants.GID_ACTIONS, "saveAsPriloha", false);
        return saveAsAction;
    }

    /**
     * Akce pro skenovani prilohy. 
     * 
     * @return              vraci akci
     */
    private Action createScanPrilohaAction() {

        Action scanAction = new AbstractAction() {

            /** {@inheritDoc} */
            @Override
            public void actionPerformed(ActionEvent e) {

                // ulozeni master vo
                if (!formE.saveVoIfNeeded()) {
                    return;
                }

                WSScannerAttachHelper scannerHelper = new WSScannerAttachHelper();
                scannerHelper.scanAttachment(formE, PrilohyTableBController.this);

            }

        };

        WSUIUtil.initActionProps(scanAction, WSBundleConstants.GID_ACTIONS, "scanPriloha", true, true, true, false);

        return scanAction;
    }

    /**
     * Akce pro nastaveni skenovani.
     * 
     * @return              akce
     */
    private Action createSetupScannerAction() {
        Action setupAction = new AbstractAction() {

            /** {@inheritDoc} */
            @Override
            public void actionPerformed(ActionEvent e) {
                WSScannerAttachHelper scannerHelper = new WSScannerAttachHelper();
                try {
                    scannerHelper.setupScanner(formE);

                } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
                    LOG.error("Could not setup the scanner.", exc);
                    WSHlaseni.showError(exc.getLocalizedMessage(), exc);
                }

            }

        };

        WSUIUtil.initActionProps(setupAction, WSBundleConstants.GID_ACTIONS, "setupScanner", true, true, false, false);

        return setupAction;
    }

    /**
     * Zobrazi chybovou zpravu.
     * 
     * @param errMsg          chybova zprava
     * @param cause           pricina chyby
     */
    protected void showError(final String errMsg, final Throwable cause) {
        // Errors can come from task code, so the dialog is always posted to the event dispatch
        // thread. It is dropped when the GUI is already quitting.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // nezobrazuje po uzavreni GUI 
                if (!getGui().isQuit()) {
                    WSHlaseni.showError(errMsg, cause);
                }
            }
        });
    }

    /**
     * Otevre prilohu (nebo odkaz), pokud je filePath null; jinak ulozi data prilohy do zadaneho souboru.
     *
     * @param prilohaId      id prilohy
     * @param filePath       cesta k souboru pro ulozeni, nebo null pro otevreni
     */
    private void openTempOrSavePrilohaFile(int prilohaId, String filePath) {

        // Each call uses its own service, closed in finally, because the method runs inside
        // monitored tasks.
        WSBaseService baseService = new WSBaseService(getPrilohaFormId(), null, getGui().getProject());

        try {
            PrilohaBLImpl<Priloha> prilohaBL = (PrilohaBLImpl)baseService.getMasterVoBL();
            PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl)prilohaBL.getVoBL(UctoFormConstants.PRILOHA_DATA_ID);

            Priloha priloha = prilohaBL.findByPk(prilohaId);
            if (filePath == null) {

                // priloha nebo odkaz
                if (WSValidationUtil.isBlank(priloha.getLink())) {
                    UctoUiUtil.otevriPrilohu(priloha, prilohaBL);
                } else {
                    UctoUiUtil.otevriOdkaz(priloha.getLink());
                }

            } else {
                // ulozit do zadaneho souboru
                prilohaDataBL.createFile(filePath, priloha.getData());
            }
        } catch (IOException | WSDesktopException exc) {
            LOG.error(exc.getLocalizedMessage(), exc);
            String errMsg = WSConfig.getMessageTitle("prilohaIOChyba", "Přílohu se nepodařilo načíst.");
            showError(errMsg, exc);
        } catch (WSDaoException exc) {
            LOG.error(exc.getLocalizedMessage(), exc);
            String errMsg = WSConfig.getMessageTitle("prilohaDaoChybaCteni", "Nastala chyba při čtení přílohy z databáze.");
            showError(errMsg, exc);
        } catch (WSBusinessException e) {
            LOG.error(e.getLocalizedMessage(), e);
            showError(e.getMessage(), e);
        } finally {
            baseService.close();
        }
    }

    /**
     * Nacte soubor.
     * 
     * @param parent          parent okno pro file chooser dialog
     * @param fileName        jmeno souboru
     * @param save            if true cesta se otevira pro ulozeni
     * @return                vybrany soubor, nebo null
     */
    private File readFile(Frame parent, String fileName, boolean save) {
        WSFileChooser fc = new WSFileChooser();
        // The chooser starts in the last remembered attachment directory, with fileName as the
        // proposed name.
        fc.setSelectedFile(new File(settingsHelper.getInitialDataDirectory("attachmentDir") + File.separator + fileName));

        int dialogResult = save ? fc.showSaveDialog(parent) : fc.showOpenDialog(parent);
        if (dialogResult != JFileChooser.APPROVE_OPTION) {
            // Cancelling returns null and calls maybeDeleteDataDirectory.
            settingsHelper.maybeDeleteDataDirectory();
            return null;
        }
        File priloha = fc.getSelectedFile();
        // When saving, an existing file needs an explicit Yes. When opening, a nonexistent file
        // returns null.
        if (save) {
            if (priloha.exists()) {
                String question = WSConfig.getMessageTitle("souborJizExistuje", "Soubor s tímto jménem již existuje. Přejete si jej přepsat?");
                int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
                if (result != JOptionPane.YES_OPTION) {
                    return null;
                }
            }
        } else {
            if (!priloha.exists()) {
                return null;
            }
        }

        try {
            // The chosen directory is remembered for next time. Failing to store it is only
            // logged, and the file is still returned.
            settingsHelper.saveDataDirectory(priloha, "attachmentDir");
        } catch(WSAppSettingsHelper.WSAppSettingsException exc) {
            LOG.error("Could not save data directory.", exc);
        }

        return priloha;
    }

    /** Importuje odkaz jako prilohu. */
    private void importLink(String link) {
        // A null link comes from a cancelled input dialog and adds nothing.
        if (link == null) {
            return;
        }

        // The same rule applies as in importFiles: a master that was new must be rebound after the
        // save assigns its id.
        boolean bTransient = !formE.getVo().isPersistent();

        if (!formE.saveVoIfNeeded()) {
            return;
        }

        if (bTransient) {
            bindPrilohySubTable(formE.getVo());
        }

        formE.getVo().setDirty(true);
        Runnable task = createTask(null, link, formE.getVoId(), formE.getFormInfo().getId());
        String msg = WSConfig.getLabelTitle("taskAddAttachment", "Nahrávám:");
        msg = msg.concat(" ").concat(link);
        TaskMonitor.getInstance().addAndRun(msg, task, formE.getVoId(), formE);
    }

    //---------------------------    
    /**
     * Pri vlozeni, zmene nebo smazani radku tabulky priloh informuje master formular,
     * pokud implementuje {@link PrilohaContentChangedListener}.
     */
    protected class PrilohaTableModelListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {

            // These three are all the event types Swing defines, so every standard change notifies
            // the master form.
            switch (e.getType()) {
                case TableModelEvent.DELETE:
                case TableModelEvent.UPDATE:
                case TableModelEvent.INSERT:
                    if (formE instanceof PrilohaContentChangedListener) {
                        ((PrilohaContentChangedListener)formE).prilohaContentChanged();
                    }

                    break;
                default:
                    break;
            }
        }

    }

}

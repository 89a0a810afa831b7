/*
 * Static Swing helpers for attachments and code-list lookups. One builds the action that opens the
 * first attachment of the selected table row, running the load through TaskMonitor. Another opens
 * an attachment either as a link, shown as a local file or in the browser, or as stored data
 * written to a read-only temp file. The last creates a whisperer loader whose BL filters a code
 * list by validity year.
 */
package cz.talretro.uiswing.util;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.service.w.impl.PrilohaDataBLImpl;
import cz.talretro.uiswing.exception.WSDesktopException;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSVOWhisperer;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.w.Priloha;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.Supplier;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A final class with a private constructor, so it is used only through its static methods.
 */
public final class UctoUiUtil {

    private static final Logger LOG = LoggerFactory.getLogger(UctoUiUtil.class);

    private UctoUiUtil() {
    }

    public static Action createUkazatPrilohuAction(final WSValueObjectBL voBL, final WSTableBController tbc) {
        // A view BL hands over to its master bean BL, so the support check and the attachment
        // reading use the BL of the underlying record.
        WSValueObjectBL usedVoBL = (voBL instanceof WSViewBLImpl) ? ((WSViewBLImpl)voBL).getMasterBeanVoBL() : voBL;
        // No action is created for unsupported forms, and the caller must handle null.
        if(isPrilohySupported(usedVoBL)) {
            Action openAction = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    WSValueObject vo = (tbc != null) ? tbc.getSelectedRowVo() : null;
                    // A view row stands for a main record stored under "_this", and the attachment
                    // is looked up for that record.
                    if(vo instanceof WSViewVo)
                        vo = (WSValueObject) vo.getValue("_this");  // a jdu pro hlavní objekt
                    // When no row is selected the action does nothing.
                    if(vo == null)
                        return;
                    final WSValueObject usedVo = vo;

                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            // Errors are caught inside the task, because it runs through
                            // TaskMonitor rather than directly in actionPerformed. They are logged
                            // and shown with the BL's message.
                            try {
                                ukazPrilohu(usedVoBL, usedVo);
                            } catch(Exception ex) {
                                LOG.error("Selhalo zobrazení přílohy: " + ex.getMessage(), ex);
                                String msg = usedVoBL.getMessage("ukazPrilohuChyba", "Nelze zobrazit přílohu.");

                                WSHlaseni.showError(msg, ex);
                            }
                        }
                    };

                    String msg = WSConfig.getLabelTitle("taskOpenAttachment", "Načítám:");
                    TaskMonitor.getInstance().addAndRun(msg, task);
                }
            };
            // F5 with no modifier is bound on the parent form and fires while focus is anywhere
            // inside it. Without a parent form the action is reachable only through its button or
            // menu.
            KeyStroke ctrlKS = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
            WSFormPane parentForm = (tbc != null) ? tbc.getParentForm() : null;
            if(parentForm != null) {
                parentForm.registerKeyboardAction(openAction, ctrlKS, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            }

            WSUIUtil.initActionProps(openAction, WSBundleConstants.GID_ACTIONS, "ukazatPrilohu", true, true, true, true);

            return openAction;
        }
        return null;
    }

    private static void ukazPrilohu(WSValueObjectBL bl, WSValueObject vo) throws WSBusinessException {
        // The casts require bl to be a UctoBLImpl and the BL for its attachment form id to be a
        // PrilohaBLImpl. Otherwise a ClassCastException is thrown, which the action's task
        // reports.
        final PrilohaBLImpl<?> prilohaBL = (PrilohaBLImpl<?>) bl.getVoBL(((UctoBLImpl)bl).getPrilohyFormId());
        // Reading and opening run inside doBusinessTask. IO and desktop errors are wrapped in
        // WSBusinessException because execute may throw only that.
        prilohaBL.doBusinessTask(new WSBusinessTxTask<Void>() {
            @Override
            public Void execute() throws WSBusinessException {
                Priloha prvniPriloha = prilohaBL.readFirstAttachmentFor(vo);
                if(prvniPriloha != null) {
                    try {
                        otevriPrilohu(prvniPriloha, bl);
                    } catch (IOException | WSDesktopException ex) {
                        throw new WSBusinessException(ex);
                    }
                } else {
                    WSHlaseni.showInfo(bl.getMessage("ukazPrilohuNeni", "Záznam nemá přiložený odkaz nebo zobrazitelnou přílohu."));
                }
                return null;
            }
        });

    }

    /**
     * A null attachment does nothing. A link-type attachment, detected by typK "typPrilohy.odkaz",
     * is opened only when its link is non-empty. Any other attachment has its data written to a
     * temp file under its file name and opened.
     */
    public static void otevriPrilohu(Priloha priloha, WSValueObjectBL bl) throws IOException, WSDesktopException, WSBusinessException {
        if(priloha == null) {
            return;
        }

        if("typPrilohy.odkaz".equals(priloha.getTypK())) {
            if(priloha.getLink() != null && ! priloha.getLink().isEmpty()) {
                otevriOdkaz(priloha.getLink());
            }
            return;
        }

        PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl)bl.getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
        File file = prilohaDataBL.createTempFile(priloha.getNazSoub(), priloha.getData());
        // The temp file is marked read-only before it is handed to the desktop.
        file.setReadOnly();
        // Open file.
        WSDesktopUtil.openOrEditFile(file);
    }

    public static void otevriOdkaz(String link) throws IOException, WSDesktopException {
        // Perform tests and open data.
        File file = PrilohaBLImpl.toLocalFile(link);
        if(file == null) {
            // není určeno k otevření ve sdíleném úložišti, ale ve webovém prohlížeči
            WSDesktopUtil.launchBrowser(link);
            return;
        }
        if(!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }

        // Open file.
        WSDesktopUtil.openOrEditFile(file);
    }

    /**
     * Test na to, jestli přílohy jsou zprovozneny ve formulari.
     * @param bl business logika formuláře
     * @return true, pokud formulář podporuje přílohy
     */
    private static boolean isPrilohySupported(WSValueObjectBL bl) {
        boolean prilohyFormSupported = false;
        // Support needs three things: the BL implements PrilohableBL, the project, cast to
        // UctoProject, enables attachments, and the form id is not on the list below.
        if(bl instanceof PrilohableBL && ((UctoProject)bl.getProject()).isPrilohySupported()) {
            // formuláře, u kterých se přílohy nepodporují
            Integer[] notSupported = {
                    1035, 30013, 1032
            };
            // For example, form 1032 yields false even when the project supports attachments.
            prilohyFormSupported = !Arrays.asList(notSupported).contains(bl.getFormInfo().getId());
        }
        return prilohyFormSupported;
    }

    /**
     * Vytvoří implementaci načítání číselníků s filtrem platnosti podle roku.
     * Datum pro určení roku dodává supplier (typicky lambda).
     * @param formIdCis id formuláře číselníku
     * @param project projekt
     * @param datumProDphSupplier zdroj data pro filtr platnosti
     * @return loader
     */
    public static WSVOWhisperer.VOWhispererLoader createWhispererLoaderWithYearFilter(final int formIdCis,
                                                                                      final WSProject project,
                                                                                      final Supplier<Calendar> datumProDphSupplier) {
        // Each setUpBL call casts the BL to RokCiselnikBLImpl and reads the supplier again. The
        // year filter therefore follows the date current at load time, not the date when the
        // loader was created.
        return new WSVOWhisperer.VOWhispererLoader(formIdCis, project) {
            @Override
            public void setUpBL(WSValueObjectBL bl) {
                RokCiselnikBLImpl rokCiselnikBL = (RokCiselnikBLImpl)bl;
                rokCiselnikBL.putFilterPlatnostiPodleRoku(datumProDphSupplier.get());
            }
        };
    }
}

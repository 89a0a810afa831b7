/*
 * Modal dialog that runs a bulk migration of the companies in TalreTro.companyMigration and shows
 * a progress log. The migrate button passes that array, the GUI panel and this form to
 * FirmaXmlMigratorController. While the migration runs, dispose is ignored and the migrate and
 * cancel buttons are disabled. Afterwards the user is asked where to save the log, and only the
 * accept button is enabled. appendLog is public and queues its lines onto the event thread.
 */
package cz.talretro.uiswing.form.mig;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular pro hromadnou migraci firem.
 *
 */
public class FirmaXmlMigratorForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory
            .getLogger(FirmaXmlMigratorForm.class);
    private WSLabel nadpisLB;
    private WSTextArea logTA;
    private WSButton cancelBT;
    private WSButton acceptBT;
    private WSButton migrationBT;

    public FirmaXmlMigratorForm(final WSFormInfo formInfo,
            final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        init();
    }

    /**
     * Components are created before layout and actions, and localize runs last. localize does not
     * touch acceptBT, whose text comes from the action set in postInitComponents.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(true);
        createComponents();
        layoutComponents();
        postInitComponents();
        localize();
    }

    private void createComponents() {
        nadpisLB = new WSLabel();
        nadpisLB.setPreferredSize(null);
        logTA = new WSTextArea();
        logTA.setEditable(false);
        logTA.getTextArea().setLineWrap(true);
        logTA.setPreferredSize(new Dimension(550, 160));
        cancelBT = new WSButton();
        acceptBT = new WSButton();
        migrationBT = new WSButton();
    }

    private void layoutComponents() {
        setLayout(new BorderLayout());
        setBorder(new EmptyBorder(5, 5, 0, 5));
        JPanel managePN = new JPanel();
        WSUISwingUtil.addButtonsToManagePanel(managePN, new Component[]{
            acceptBT, migrationBT, cancelBT
        });
        add(nadpisLB, BorderLayout.NORTH);
        add(logTA, BorderLayout.CENTER);
        add(managePN, BorderLayout.SOUTH);
    }

    /**
     * True only while the migrate action is inside its try block; dispose checks it so the dialog
     * cannot close in the middle of a migration.
     */
    private boolean migrationRunning = false;
    
    private void postInitComponents() {
        // zde kdyz se nastavi action tak zalezi nastaveni tlacitka v metode setAction
        cancelBT.setAction(createCancelAction());
        acceptBT.setAction(createAcceptAction());
        Action doMigration = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Migrate and cancel are disabled first so the user cannot start a second run or
                // cancel mid-migration. Nothing enables them again, so each dialog can run the
                // migration at most once.
                migrationBT.setEnabled(false);
                cancelBT.setEnabled(false);
                migrationRunning = true;
                try {
                    FirmaXmlMigratorController migrator =
                            new FirmaXmlMigratorController(TalreTro.companyMigration,
                                    getGui(), FirmaXmlMigratorForm.this);
                    migrator.doMigration();
                } finally {
                    migrationRunning = false;
                    ulozVypisDoSouboru();
                    acceptBT.setEnabled(true);
                }
            }
        };
        migrationBT.setAction(doMigration);
        // Accept stays disabled until a migration has finished.
        acceptBT.setEnabled(false);
        migrationBT.setEnabled(true);
        // TalreTro.companyMigration must be non-null here; its length is the number of companies
        // reported.
        String msg = getMessage("migraceFiremPocetInfo", "Počet firem k migraci: %p.",
                new Object[]{Integer.valueOf(TalreTro.companyMigration.length)});
        appendLog(msg);
    }
    
    /**
     * Formular lze zavrit az po ukonceni migrace.
     */
    @Override
    public void dispose() {
        // While a migration runs, closing is ignored with no error, and the window stays open.
        if (!migrationRunning) {
            super.dispose();
        }
    }

    private void localize() {
        localizeLabel(nadpisLB, "migraceFiremTitle");
        WSUISwingUtil.setHeader3ForLabel(nadpisLB, true);
        localizeButton(cancelBT, "cancel");
        localizeButton(migrationBT, "migraceFiremMigruj");
    }

    public void appendLog(final String msg) {
        // The update is queued onto the Swing event thread, so other threads may call this. Queued
        // runs execute in order, so lines keep their order; each call rewrites the whole text with
        // the new line and a newline added.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                logTA.setText(logTA.getText() + msg + "\n");
            }
        });

    }

    /**
     * Asks for a target .txt file, starting in the directory stored under migraceTxtDir. It
     * remembers the chosen directory and writes the whole log text as UTF-8, replacing the file's
     * previous content.
     */
    public void ulozVypisDoSouboru() {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        String initDir = settingsHelper.getInitialDataDirectory("migraceTxtDir");

        File out = WSAbstractExportController.selectFile("txt", "fileFilterTxt",
                getLabelText("migraceNazevSouboru"), this, null, initDir);
        if (out == null) {
            // If the user cancels the file choice, nothing is written and maybeDeleteDataDirectory
            // is called before returning.
            settingsHelper.maybeDeleteDataDirectory();
            return;
        }

        try {
            settingsHelper.saveDataDirectory(out, "migraceTxtDir");
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        }

        // try-with-resources closes the writer even when writing fails; errors on opening or
        // writing are shown to the user instead of being thrown.
        try (OutputStreamWriter fw = new OutputStreamWriter(
                new FileOutputStream(out), StandardCharsets.UTF_8)) {
            fw.write(logTA.getText());
        } catch (FileNotFoundException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        } catch (IOException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        }
    }
}

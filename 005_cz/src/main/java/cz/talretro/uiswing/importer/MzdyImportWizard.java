/*
 * Shows a one-page wizard in which the user picks one file for the payroll import. The caller
 * checks acceptance and then reads the path through getSelectedFile. Finish is refused with an
 * error unless the path is non-blank and names an existing regular file.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Průvodce importem mezd: uživatel vybere soubor CSV, který pak načte MzdyImportController.
 */
public class MzdyImportWizard extends WSFormPane {

    private WSLabel souborLB;
    private WSComboFileField souborCFF;

    public MzdyImportWizard(WSGUIPanel gui, WSFormPane ownerForm, String title) {
        super(gui, ownerForm, title);
        initComponents();
    }

    /**
     * @return cesta k vybranému souboru
     */
    public String getSelectedFile() {
        // Returns the raw text of the field, so a typed path counts the same as one picked in the
        // chooser.
        return souborCFF.getFileField().getText();
    }

    @Override
    public WSFormWindowAPI showForm() {
        WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle()) {
            @Override
            protected void accept() {
                String file = getSelectedFile();
                // Blank input, missing paths and directories are all rejected, and the dialog
                // stays open.
                if (WSValidationUtil.isBlank(file) || !new File(file).isFile()) {
                    WSHlaseni.showError(getMessage("mzdyImportChybiSoubor", "Vyberte soubor pro import."));
                    return;
                }
                super.accept();
            }
        };
        wizard.putPanels(new JPanel[] { this });
        wizard.setFinishAlwaysVisible(true);
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        // Only acceptance is recorded here; the file itself is not opened or read.
        setAccepted(wizard.isAccepted());
        return formWindow;
    }

    private void initComponents() {
        souborLB = new WSLabel();
        souborLB.setText(getLabelTitle("mzdyImportSoubor", "Soubor pro import (CSV):"));
        souborCFF = new WSComboFileField();
        // The chooser offers files only, matching the regular-file check in accept.
        souborCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);

        setLayout(new BorderLayout(5, 5));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(souborLB, BorderLayout.NORTH);
        add(souborCFF, BorderLayout.CENTER);
    }
}

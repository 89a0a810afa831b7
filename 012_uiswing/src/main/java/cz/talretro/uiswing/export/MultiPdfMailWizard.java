/*
 * Wizard page that collects how PDF records are grouped into mails, an optional recipient and an
 * optional mail template, and checks them before the wizard accepts. The owner configures it
 * through the setters before showing it: setVoBl fills the template list, setUserTemplateEnabled
 * shows it, and disableValues and preselectValue adjust the grouping choices. After acceptance the
 * caller reads the result through getGroupMailType, getRecipient and getTemplate, which return
 * null for disabled or hidden inputs.
 */
package cz.talretro.uiswing.export;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.mailer.impl.MailerUtils;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.vo.WSValueObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Průvodce odesláním PDF mailem: způsob seskupení záznamů do mailů, příjemce a šablona mailu.
 */
public class MultiPdfMailWizard extends WSWizardForm {

    private static final Logger LOG = LoggerFactory.getLogger(MultiPdfMailWizard.class);

    /** Formulář šablon mailů. */
    private static final int SABLONA_MAIL_FORM_ID = 1053;

    /**
     * An EnumMap iterates in enum declaration order, so getGroupMailType scans the radio buttons
     * in that order; the ButtonGroup keeps at most one of them selected.
     */
    private final Map<MailerUtils.GROUP_MAIL_TYPE, JRadioButton> typeRBs = new EnumMap<>(MailerUtils.GROUP_MAIL_TYPE.class);
    private final JTextField recipientTF = new JTextField(30);
    private final JLabel templateLB = new JLabel();
    private final JComboBox<Object> templateCB = new JComboBox<>();

    /**
     * Checked only in accept, and only while the recipient field is enabled.
     */
    private boolean recipientRequired;
    private WSValueObjectBL voBl;

    public MultiPdfMailWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
        putPanel(createPanel());
        // The template row starts hidden; until a caller enables it, getTemplate returns null.
        setUserTemplateEnabled(false);
    }

    private JPanel createPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 2, 2, 2);

        ButtonGroup group = new ButtonGroup();
        addTypeRB(panel, c, group, MailerUtils.GROUP_MAIL_TYPE.N_MAILU_PRIJEMCI, "multiPdfMailNMailuPrijemci",
                "Samostatný mail každému příjemci");
        addTypeRB(panel, c, group, MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_PRIJEMCI, "multiPdfMailJedenMailPrijemci",
                "Jeden mail všem příjemcům");
        addTypeRB(panel, c, group, MailerUtils.GROUP_MAIL_TYPE.JEDEN_MAIL_VSECHNA_DATA, "multiPdfMailJedenMailVsechnaData",
                "Jeden mail se všemi záznamy");

        c.gridwidth = 1;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridx = 0;
        panel.add(new JLabel(WSConfig.getLabelTitle("multiPdfMailPrijemce", "Příjemce:")), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        panel.add(recipientTF, c);

        c.gridx = 0;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0;
        templateLB.setText(WSConfig.getLabelTitle("multiPdfMailSablona", "Šablona mailu:"));
        panel.add(templateLB, c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        panel.add(templateCB, c);
        return panel;
    }

    private void addTypeRB(JPanel panel, GridBagConstraints c, ButtonGroup group, MailerUtils.GROUP_MAIL_TYPE type, String key,
            String defaultText) {
        // The label text comes from configuration by key, with the given text as the fallback.
        JRadioButton rb = new JRadioButton(WSConfig.getLabelTitle(key, defaultText));
        group.add(rb);
        // This map links each grouping type to its button, and the selection and enabling methods
        // below rely on it.
        typeRBs.put(type, rb);
        panel.add(rb, c);
    }

    public void setRecipientRequired(boolean recipientRequired) {
        this.recipientRequired = recipientRequired;
    }

    public void setRecipientEnabled(boolean recipientEnabled) {
        recipientTF.setEnabled(recipientEnabled);
    }

    /**
     * Výběr šablony je vidět jen, když je povolen.
     */
    public void setUserTemplateEnabled(boolean userTemplateEnabled) {
        templateLB.setVisible(userTemplateEnabled);
        templateCB.setVisible(userTemplateEnabled);
    }

    /**
     * Logika mailovaného formuláře; z ní se načtou šablony mailů.
     */
    public void setVoBl(WSValueObjectBL voBl) {
        this.voBl = voBl;
        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<>();
        // The leading null entry lets the user choose no template, in which case getTemplate
        // returns null.
        model.addElement(null);
        if (voBl != null) {
            try {
                // Templates are read from the business logic of form SABLONA_MAIL_FORM_ID, reached
                // through the given logic object.
                WSValueObjectBL sablonyBL = voBl.getVoBL(SABLONA_MAIL_FORM_ID);
                if (sablonyBL != null) {
                    for (Object sablona : sablonyBL.readAll()) {
                        model.addElement(sablona);
                    }
                }
            } catch (WSDaoException e) {
                // A read failure is only logged. The combo then offers just the empty entry, and
                // the dialog still works.
                LOG.error("Sablony mailu nelze nacist", e);
            }
        }
        templateCB.setModel(model);
    }

    public void disableValues(MailerUtils.GROUP_MAIL_TYPE... types) {
        for (MailerUtils.GROUP_MAIL_TYPE type : types) {
            typeRBs.get(type).setEnabled(false);
        }
    }

    public void preselectValue(MailerUtils.GROUP_MAIL_TYPE type) {
        if (type != null) {
            // Selecting one button deselects the others through the ButtonGroup; a null type
            // leaves the current selection unchanged.
            typeRBs.get(type).setSelected(true);
        }
    }

    public MailerUtils.GROUP_MAIL_TYPE getGroupMailType() {
        for (Map.Entry<MailerUtils.GROUP_MAIL_TYPE, JRadioButton> entry : typeRBs.entrySet()) {
            if (entry.getValue().isSelected()) {
                return entry.getKey();
            }
        }
        return null;
    }

    public String getRecipient() {
        // A disabled field yields null even if it holds text, so callers never pick up a recipient
        // the user could not edit.
        return recipientTF.isEnabled() ? recipientTF.getText() : null;
    }

    public WSValueObject getTemplate() {
        // A hidden combo yields null even if an item is selected, so the template choice counts
        // only when the row was enabled.
        return templateCB.isVisible() ? (WSValueObject) templateCB.getSelectedItem() : null;
    }

    @Override
    public void accept() {
        // A grouping type must be chosen first; otherwise the wizard stays open and shows a
        // warning.
        if (getGroupMailType() == null) {
            WSHlaseni.showWarning(WSConfig.getMessageTitle("multiPdfMailVyberteZpusob", "Vyberte způsob odeslání."));
            return;
        }
        // Whitespace-only text counts as empty. A disabled field is skipped because getRecipient
        // ignores it anyway.
        if (recipientRequired && recipientTF.isEnabled() && recipientTF.getText().trim().isEmpty()) {
            WSHlaseni.showWarning(WSConfig.getMessageTitle("multiPdfMailZadejtePrijemce", "Zadejte příjemce."));
            return;
        }
        super.accept();
    }
}

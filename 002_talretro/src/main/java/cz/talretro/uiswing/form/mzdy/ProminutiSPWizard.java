/*
 * Dialog that lets the user pick a starting month and then switches the "prominutí SP za firmu"
 * setting on or off on employment relations, depending on the zapnout flag. The constructor takes
 * its title from that flag and builds the body: a header with the title and an instruction text,
 * above a combo of months. On accept, the selected index becomes a month number and goes to the
 * matching PracPomBLImpl call. The two counts that call returns are shown in an info message.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSStringUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Wizard pro zapnuti/vypnuti prominuti SP za firmu
 */
public class ProminutiSPWizard extends WSWizardForm {

    /**
     * Selects the switch-on or switch-off variant of the title, the instruction text, the length
     * of the month list and the business call made in accept().
     */
    private final boolean zapnout;

    private final PracPomBLImpl pracPomBL;

    private WSComboBox mesiceCB;

    public ProminutiSPWizard(
        WSFormPane ownerForm, PracPomBLImpl pracPomBL, boolean zapnout
    ) {
        super(
            ownerForm,
            zapnout
                ? ownerForm.getMessage("prominutiSPWizard.zapnoutProHeader", "Zapnutí prominutí SP za firmu")
                : ownerForm.getMessage("prominutiSPWizard.vypnoutProHeader", "Vypnutí prominutí SP za firmu")
        );

        this.zapnout = zapnout;
        this.pracPomBL = pracPomBL;

        init();
    }

    private void init() {
        setResizable(true);

        initComponents();
    }

    private void initComponents() {
        putPanel(createBodyPane());
        showImage();

    }

    private JPanel createBodyPane() {
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        panel.add(createHeaderPane(), BorderLayout.PAGE_START);
        panel.add(createDataPane(), BorderLayout.CENTER);

        return panel;
    }

    private JPanel createHeaderPane() {
        final JLabel headerLabel = new JLabel(getTitle());
        WSUISwingUtil.setHeader1ForLabel(headerLabel, true);

        final JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        panel.add(headerLabel);
        panel.add(Box.createRigidArea(new Dimension(0, 10)));
        panel.add(getInfoLabel());

        return panel;
    }

    private JLabel getInfoLabel() {
        return new JLabel(
                WSStringUtils.transformToHtml(
                        zapnout
                                ? getMessage(
                                "prominutiSPWizard.zapnoutPro",
                                "Vyberte, od jakého měsíce, si přejete zapnout na standardních PP prominutí SP za firmu: "
                        )
                                : getMessage(
                                "prominutiSPWizard.vypnoutPro",
                                "Vyberte, od jakého měsíce, si přejete vypnout na PP prominutí SP za firmu: "
                        )
                )
        );
    }

    private JPanel createDataPane() {
        this.mesiceCB = new WSComboBox();
        // Switching on offers June to August (3 items); switching off adds September (4 items).
        // The item order must stay in step with the +6 offset in accept().
        final String[] mesiceData = new String[zapnout ? 3 : 4];
        mesiceData[0] = getMessage("month5", "červen");
        mesiceData[1] = getMessage("month6", "červenec");
        mesiceData[2] = getMessage("month7", "srpen");
        if (!zapnout) {
            mesiceData[3] = getMessage("month8", "září");
        }
        this.mesiceCB.setData(mesiceData);

        final JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 0));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        panel.add(mesiceCB);
        panel.add(Box.createVerticalGlue());

        return panel;
    }

    @Override
    protected void accept() {
        // the list starts with June (month 6)
        final int mesic = mesiceCB.getSelectedIndex() + 6;
        // Worked example: the third item (index 2) gives month 8, and the fourth item, present
        // only when switching off, gives month 9.
        try {
            String msg;
            if (zapnout) {
                // The message text treats the pair's left value as the number of newly created
                // employment-relation settings and the right value as the number of relations that
                // were changed. They fill the two %p placeholders in that order.
                final Pair<Integer, Integer> res = pracPomBL.zapnoutProminutiSPFirma(mesic);
                msg = pracPomBL.getMessage(
                        "prominutiSPWizard.infoZapnuto",
                        "Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo zapnuto prominutí SP za firmu.",
                        new Object[]{res.getLeft(), res.getRight()}
                );
            } else {
                final Pair<Integer, Integer> res = pracPomBL.vypnoutProminutiSPFirma(mesic);
                msg = pracPomBL.getMessage(
                        "prominutiSPWizard.infoVypnuto",
                        "Bylo vytvořeno %p nových nastavení pracovních poměrů, %p pracovním poměrům bylo vypnuto prominutí SP za firmu.",
                        new Object[]{res.getLeft(), res.getRight()}
                );
            }
            WSHlaseni.showInfo(msg);
        } catch (WSBusinessException ex) {
            // On a business error the message is shown over this dialog, and the return skips
            // super.accept(), so the base accept step does not run.
            WSHlaseni.showError(ProminutiSPWizard.this, ex.getLocalizedMessage());
            return;
        }
        // Reached only after the business call has succeeded and its result has been shown.
        super.accept();
    }
}

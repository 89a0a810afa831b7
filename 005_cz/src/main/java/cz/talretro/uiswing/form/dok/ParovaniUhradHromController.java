/*
 * Runs automatic payment pairing in two phases. First, a modal dialog (ParomodForm) collects the
 * pairing mode, the accounting period range, a tolerance delta and whether to book the difference.
 * It restores the previous choices from the project's db settings and saves them on accept. The
 * controller then builds a ParovaniUhradHromHelper from the owner form's BL and runs it as a task
 * in a progress process. If the helper reports state 3, the controller asks the user for document
 * types and series for each group the helper needs, then runs the same process a second time. The
 * helper field is shared with chooseVo and is set only for the duration of one run.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.parovani.ParoSetting;
import cz.talretro.service.dok.impl.parovani.Paromod;
import cz.talretro.service.dok.impl.parovani.ParovaniObdobi;
import cz.talretro.service.dok.impl.parovani.ParovaniParam;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHromHelper;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSVOSelector;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomucka pro formular uzivatelskeho rozhrani {@link DoklIntB} obstarvajici kroky
 * automatickeho parovani uhrad v poptavku {@link ParovaniUhradHromHelper}.
 * Stara se zejmena o postupne dialogy.
 */
public class ParovaniUhradHromController {

    private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradHromController.class);

    /**
     * Owner form that supplies the GUI frame, the BL with filters and order, the localized texts
     * and the table controller that is refreshed afterwards.
     */
    private DoklIntB ownerForm;

    /**
     * Non-null only inside parujUhradouAutomaticky0, which clears it in its finally. chooseVo
     * dereferences it, so chooseVo must be called only while a run is in progress.
     */
    private ParovaniUhradHromHelper helper;

    public ParovaniUhradHromController(DoklIntB ownerForm) {
        this.ownerForm = ownerForm;
    }

    // -- Metody

    public void parujUhradouAutomaticky() {

        // The dialog comes first, and a null setting stops everything before any helper is created
        // or the table is refreshed.
        ParoSetting paroSetting = selectParoSetting();

        if (paroSetting == null) {
            // uzivatel zrusil nebo dialog nelze zobrazit
            return;
        }

        try {
            parujUhradouAutomaticky0(paroSetting);
        } finally {
            LOG.info("parujUhradouAutomaticky() - finally");
            ownerForm.getTableBController().refreshData();
        }
    }

    /**
     * The helper state after the first run picks the path: 5 ends silently, 3 leads to interactive
     * completion and a second run, and any other value throws IllegalStateException. That
     * exception is a RuntimeException, so the catch below does not handle it and it reaches the
     * caller.
     */
    private void parujUhradouAutomaticky0(ParoSetting paroSetting) {
        try {
            // One progress process instance serves both phases; the second run below reuses it
            // with the same helper task.
            WSProgressProcess process = new WSProgressProcess(ownerForm.getGui().getFrame());
            process.setPrototypeDisplayValueLength(40);

            // The cast requires the owner form's BL to be a DoklIntBLImpl, or a ClassCastException
            // ends the run.
            DoklIntBLImpl ownerVoBL = (DoklIntBLImpl) ownerForm.getVoBL();

            // The helper receives the owner BL's form id, project, all active filters and the
            // ordering, so it starts from the same selection and order the owner BL uses.
            helper = new ParovaniUhradHromHelper(ownerVoBL.getFormInfo().getId(),
                    ownerVoBL.getProject(), ownerVoBL.getAllFilters(), ownerVoBL.getOrder());

            helper.setParoSetting(paroSetting);

            process.setTask(helper);
            // A false result means the user cancelled the progress task; nothing is shown then.
            boolean result = process.processAndCatchForeignExceptions();

            if (!result) {
                // uzivatel zrusil
                return;
            }

            // State 5 means errors occurred during pairing, and no message is displayed for it.
            if (helper.getStav() == 5) {
                // pri parovani doslo k chybam, uzivateli nic nezobrazujeme
                return;
            }

            if (helper.getStav() != 3) {
                throw new IllegalStateException("Unknown state " + helper.getStav());
            }

            // je vyzadana dalsi uzivatelska reakce
            if (doplnHelper(helper)) {

                if (helper.isParovaniPrepared()) {

                    // muzeme pokracovat
                    process.processAndCatchForeignExceptions();

                    return;
                }
            }

            // Reached when the user left a selector without choosing, or when the helper was not
            // prepared even with all selections made.
            String msg = ownerForm.getMessage("parovaniUhradAutoNelzeDokoncit",
                    "Automatické tvorby spojení úhrady nelze dokončit.");

            WSHlaseni.showWarning(msg);

            // The helper is disposed only on this abandoned path.
            helper.dispose();

        } catch (WSApplicationException ex) {
            // Only a WSBusinessException with a non-null message adds its text, on a new line.
            // Other application exceptions show the generic text, with the exception passed to
            // showError.
            String msg = ownerForm.getMessage("parovaniUhradAutoChyba",
                    "Chyba během automatické tvorby spojení úhrady.");

            if (ex instanceof WSBusinessException && ex.getMessage() != null) {
                msg += "\n" + ex.getMessage();
            }

            WSHlaseni.showError(msg, ex);

        } finally {
            // Clearing the field here closes the window in which chooseVo can be used, on every
            // exit path including exceptions.
            helper = null;
        }
    }

    /**
     * Pokusi se interaktivnim zpusobem doplnit do helperu, o ktere je pozadovano
     * uzivatelem. Aktualne se ptame na typy zauctovacich dokladu.
     *
     * @return <code>true</code> pokud zadani proslo uspesne, jinak <code>false</code>
     */
    private boolean doplnHelper(ParovaniUhradHromHelper helper) {

        // The four groups are checked in a fixed order: Kr profit, Kr loss, Zb profit, Zb loss. A
        // group is handled only if the helper says it exists, and within a group the type is asked
        // before the series. Values already set on the helper are kept without asking. For
        // example, if only existsZbZtrata() is true and both values are null, the user sees
        // exactly two selectors.
        if (helper.existsKrZisk()) {

            if (helper.getKrTypDoklZisk() == null) {
                TypDokl krTypDokl =
                        (TypDokl) chooseVo(UctoFormConstants.INT_TYP_ID, "doklIntZvolteTypDokladuZauctovaniKurzZisku");

                helper.setKrTypDoklZisk(krTypDokl);

                // chooseVo returns null when the user picks nothing. The method then stops at
                // once; choices made earlier stay set on the helper, and no later selector is
                // shown.
                if (helper.getKrTypDoklZisk() == null) {
                    // uzivatel nevybral
                    return false;
                }
            }

            if (helper.getKrRadaZisk() == null) {
                Rada krRadu = (Rada) chooseVo(UctoFormConstants.INT_RADY_ID, "doklIntZvolteRaduZauctovaniKurzZisku");

                helper.setKrRadaZisk(krRadu);

                if (helper.getKrRadaZisk() == null) {
                    // uzivatel nevybral
                    return false;
                }
            }
        }

        if (helper.existsKrZtrata()) {

            if (helper.getKrTypDoklZtrata() == null) {
                TypDokl krTypDokl =
                        (TypDokl) chooseVo(UctoFormConstants.INT_TYP_ID, "doklIntZvolteTypDokladuZauctovaniKurzZtraty");

                helper.setKrTypDoklZtrata(krTypDokl);

                if (helper.getKrTypDoklZtrata() == null) {
                    // uzivatel nevybral
                    return false;
                }
            }

            if (helper.getKrRadaZtrata() == null) {
                Rada krRadu = (Rada) chooseVo(UctoFormConstants.INT_RADY_ID, "doklIntZvolteRaduZauctovaniKurzZtraty");

                helper.setKrRadaZtrata(krRadu);

                if (helper.getKrRadaZtrata() == null) {
                    // uzivatel nevybral
                    return false;
                }
            }
        }

        if (helper.existsZbZisk()) {

            if (helper.getZbTypDoklZisk() == null) {
                TypDokl krTypDokl =
                    (TypDokl) chooseVo(UctoFormConstants.INT_TYP_ID, "doklIntZvolteTypDokladuZauctovaniZbytkuZisku");

                helper.setZbTypDoklZisk(krTypDokl);

                if (helper.getZbTypDoklZisk() == null) {
                    // uzivatel nevybral
                    return false;
                }
            }

            if (helper.getZbRadaZisk() == null) {
                Rada krRadu = (Rada) chooseVo(UctoFormConstants.INT_RADY_ID, "doklIntZvolteRaduZauctovaniZbytkuZisku");

                helper.setZbRadaZisk(krRadu);

                if (helper.getZbRadaZisk() == null) {
                    // uzivatel nevybral
                    return false;
                }
            }
        }

        if (helper.existsZbZtrata()) {

            if (helper.getZbTypDoklZtrata() == null) {
                TypDokl krTypDokl =
                    (TypDokl) chooseVo(UctoFormConstants.INT_TYP_ID, "doklIntZvolteTypDokladuZauctovaniZbytkuZtraty");

                helper.setZbTypDoklZtrata(krTypDokl);

                if (helper.getZbTypDoklZtrata() == null) {
                    // uzivatel nevybral
                    return false;
                }
            }

            if (helper.getZbRadaZtrata() == null) {
                Rada krRadu = (Rada) chooseVo(UctoFormConstants.INT_RADY_ID, "doklIntZvolteRaduZauctovaniZbytkuZtraty");

                helper.setZbRadaZtrata(krRadu);

                if (helper.getZbRadaZtrata() == null) {
                    // uzivatel nevybral
                    return false;
                }
            }
        }

        // Reached only when every existing group has both a document type and a series on the
        // helper.
        return true;
    }


    /**
     * Zobrazi uzivateli dialogove okno pro vyber polozky z WebStromu,
     * zobrazuje polozky z formulare s danym id.
     * Okno pro vyber je nastaveno do modu select.
     *
     * @param dialogKey resource klic textu dialogu,
     * @return zvolena polozka
     */
    public WSValueObject chooseVo(int formId, String dialogKey) {
        // The BL is created through the running helper's DoklIntBL for the given form id, so this
        // needs helper to be non-null.
        WSValueObjectBL voBL = (helper.getDoklIntBL()).createVoBL(formId);

        try {
            WSVOSelector voSelector = new WSVOSelector(ownerForm, voBL);
            // The dialog key is resolved to the window title through the owner form's dialog
            // texts.
            voSelector.setTitle(ownerForm.getDialogText(dialogKey));
            // The selected object, or null as the callers treat it, is returned only after the
            // finally has closed the BL, and the BL is closed even if the selector throws.
            return voSelector.selectItem();
        } finally {
            voBL.close();
        }
    }

    /**
     * The form is modal, and its accepted flag and setting are read after showForm. The result is
     * null when the user did not accept, or when accept found no selection in either radio group.
     */
    private ParoSetting selectParoSetting() {
        ParomodForm form = new ParomodForm(ownerForm, ownerForm.getVoBL().getProject());

        form.showForm();

        if (form.isAccepted()) {
            ParoSetting paroSetting = form.getSelectedParoSetting();
            return paroSetting;
        }

        return null;
    }

    // -- Inner classes

    public static class ParomodForm extends WSWizardForm {

        /**
         * These db setting keys store the resource key of the last chosen mode and period;
         * createLocalizedRadioButton compares against these keys, not against the action commands.
         */
        public static final String SELECTED_PAROMOD_KEY = "selectedParomod";
        public static final String SELECTED_PAROVANI_OBDOBI_KEY = "selectedParovaniObdobi";

        /**
         * Project db settings, read in the constructor and in createDeltaRozdilRow, and written
         * back in accept.
         */
        private WSDbSettingHelper dbsHelper;

        /**
         * Read once in the constructor, before any panel is built, because
         * createLocalizedRadioButton uses them to preselect buttons.
         */
        private final String lastSelParomod;

        private final String lastSelParObdobi;

        // grupa pro vyber modu paroveni
        private ButtonGroup paromodGroup;

        private ButtonGroup ucetniObdobiGroup;

        // pomocna promenna pro zapamatovani si posljedni hodnoty v deltaCF pri prepinani radio buttonu
        private double lastDelta = 0;

        // editace hodnoty tolerancni odchylky rozdilu
        private WSCurrencyField deltaCF;

        /**
         * Shown only for JEN_VAR or for a non-zero delta; refreshZauctovatVisibility keeps this
         * rule.
         */
        private WSCheckBox zauctovatRozdilCH;

        /**
         * Stays null until accept runs with both radio groups having a selection.
         */
        private ParoSetting selectedParoSetting;

        /**
         * The order matters here. The stored choices must be loaded before putPanels builds the
         * radio buttons, and modifyDeltaEditable must run last, after deltaCF exists. Item events
         * fired while the panels were being built found deltaCF still null and did nothing.
         */
        public ParomodForm(WSFormPane ownerForm, WSProject project) {

            // A null owner form is allowed and simply gives the wizard no GUI.
            super(ownerForm != null ? ownerForm.getGui() : null, ownerForm, null);

            dbsHelper = project.getDbSettingHelper();

            lastSelParObdobi = dbsHelper.getValueString(SELECTED_PAROVANI_OBDOBI_KEY);
            lastSelParomod = dbsHelper.getValueString(SELECTED_PAROMOD_KEY);

            setTitle(getDialogText("parovaniUhradAutoParomod"));
            setModal(true);
            setResizable(true);

            putPanels(new JPanel[] { createBodyPane() });

            showImage();

            setDefaultButton(getFinishButton());

            // Focus is requested on the finish button later, after the dialog is realized.
            new WSUISwingUtil.WSLaterFocusManager(getFinishButton()).invokeLaterRequestFocus();

            // The mode group always has a selection by now because createMainPane sets a default.
            // If the restored mode is JEN_VAR, this disables and zeroes the delta field, which
            // starts enabled.
            modifyDeltaEditable(paromodGroup.getSelection().getActionCommand());
        }

        // -- Metody pro vytvoreni GUI

        private JPanel createBodyPane() {

            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());

            // The header goes at the top and the main options take the centre of the border
            // layout.
            panel.add(createHeaderPane(), BorderLayout.PAGE_START);
            panel.add(createMainPane(), BorderLayout.CENTER);

            return panel;
        }

        private JPanel createHeaderPane() {

            JLabel headerLabel = createHeaderLabel("parovaniUhradAutoParomod.header",
                    "Nastavení automatického párování");
            JLabel infoLabel = createInfoLabel("parovaniUhradAutoParomod.vyberteMod",
                    "Vyberte způsob automatického párování.");

            JPanel panel = new JPanel();
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
            panel.add(headerLabel);
            panel.add(Box.createRigidArea(new Dimension(0, 10)));
            panel.add(infoLabel);

            return panel;
        }

        private JPanel createMainPane() {
            JPanel panel = new JPanel();
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

            // vyber modu

            // pane pro vyber modu s radio buttony
            JPanel paromodBodyPN = new JPanel();
            paromodBodyPN.setLayout(new BoxLayout(paromodBodyPN, BoxLayout.PAGE_AXIS));
            paromodGroup = new ButtonGroup();


            // VAR_CAS_UCET is added first and kept as the fallback selection.
            JRadioButton defaultRB = addParomodRadioButton(paromodBodyPN, paromodGroup, Paromod.VAR_CAS_UCET);
            addParomodRadioButton(paromodBodyPN, paromodGroup, Paromod.VAR_CAS);
            addParomodRadioButton(paromodBodyPN, paromodGroup, Paromod.JEN_VAR);
            addParomodRadioButton(paromodBodyPN, paromodGroup, Paromod.JEN_CASTKA);

            // The selection is still null when no mode was stored or the stored key matches none
            // of the four modes.
            if (paromodGroup.getSelection() == null) {
                // pokud jsme zadny z voleb nevybrali (poprve), nastavime default
                defaultRB.setSelected(true);
            }

            // mode radio buttony dame jeste do horizontalniho boxu, aby nebyly vycentrovane
            JPanel paromodPN = new JPanel();
            paromodPN.setLayout(new BoxLayout(paromodPN, BoxLayout.LINE_AXIS));
            paromodPN.add(paromodBodyPN);
            paromodPN.add(Box.createHorizontalGlue());
            panel.add(paromodPN);
            // The rigid areas leave 20 px below the modes and 60 px below the period row.
            panel.add(Box.createRigidArea(new Dimension(1, 20)));

            JPanel ucetniObdobiPN = new JPanel();
            ucetniObdobiPN.setLayout(new BoxLayout(ucetniObdobiPN, BoxLayout.LINE_AXIS));
            ucetniObdobiPN.add(createUcetniObdobiRow());
            ucetniObdobiPN.add(Box.createHorizontalGlue());    // jinak je horizontalne vycentrovana
            panel.add(ucetniObdobiPN);
            panel.add(Box.createRigidArea(new Dimension(1, 60)));

            panel.add(createDeltaRozdilRow());

            // vypln do zbytku
            panel.add(Box.createVerticalGlue());

            return panel;
        }

        /**
         * The listener is added only after createLocalizedRadioButton has applied any restored
         * selection, so that selection fires nothing. It receives both select and deselect events
         * with that button's own command. Switching from JEN_VAR to VAR_CAS gives a deselect with
         * JEN_VAR, so enable is false and the field is already disabled, which is a no-op; then a
         * select with VAR_CAS gives enable true and re-enables the field.
         */
        private JRadioButton addParomodRadioButton(
                JPanel panel,
                ButtonGroup group,
                Paromod paromod) {

            JRadioButton rb = createLocalizedRadioButton(paromod);
            panel.add(rb);
            group.add(rb);

            rb.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    modifyDeltaEditable(((JRadioButton) e.getSource()).getActionCommand());
                }
            });

            return rb;
        }

        /**
         * The resource key serves as placeholder text until localizeButton replaces it. The action
         * command is later parsed back with getEnum in accept and modifyDeltaEditable. The stored
         * value is chosen by whether the parameter is a Paromod, otherwise the period value is
         * used.
         */
        private JRadioButton createLocalizedRadioButton(ParovaniParam parovaniParam) {
            JRadioButton button = new JRadioButton(parovaniParam.getResourceKey());
            localizeButton(button, parovaniParam.getResourceKey());
            button.setActionCommand(parovaniParam.getCommand());

            String lastValue = Paromod.class.isAssignableFrom(parovaniParam.getClass())
                ? lastSelParomod : lastSelParObdobi;

            if (lastValue != null && lastValue.equals(parovaniParam.getResourceKey())) {
                button.setSelected(true);
            }

            return button;
        }

        /**
         * JEN_VAR disables the delta and zeroes it after saving the old value; any other command,
         * including one getEnum does not recognize, re-enables it and restores the saved value.
         * For example, with 2.5 typed, choosing JEN_VAR stores 2.5 and shows 0, and choosing
         * VAR_CAS again shows 2.5. The call is ignored while deltaCF is still null.
         */
        private void modifyDeltaEditable(String actionCommand) {
            if (deltaCF != null) {
                boolean enable = Paromod.JEN_VAR != Paromod.getEnum(actionCommand);

                // Acting only on a real change keeps lastDelta intact; a second disable would
                // otherwise overwrite the saved 2.5 with the zero shown.
                if (enable != deltaCF.isEnabled()) {
                    deltaCF.setEnabled(enable);

                    if (!enable) {
                        // muzeme si zapamatovat hodnotu a zmenit text na 0
                        lastDelta = deltaCF.getDoubleValue();
                        deltaCF.setDouble(0.0);
                    } else {
                        // nastavime na posledni hodnotu
                        deltaCF.setDouble(lastDelta);
                    }

                    // zjistime, jestli se ma zobrazit i checkbox se zaucovanim
                    refreshZauctovatVisibility();
                }
            }
        }

        /**
         * The field is read for JEN_VAR too, but that mode shows the checkbox regardless. In the
         * other modes the checkbox is hidden exactly while the delta is 0. A mode group selection
         * must already exist, and the null check covers document events fired before the checkbox
         * is created.
         */
        private void refreshZauctovatVisibility() {
            Paromod currentMod = Paromod.getEnum(paromodGroup.getSelection().getActionCommand());

            if (zauctovatRozdilCH != null) {
                zauctovatRozdilCH.setVisible(
                        Paromod.JEN_VAR == currentMod || deltaCF.getDoubleValue() != 0);
            }
        }

        private JPanel createDeltaRozdilRow() {
            JPanel deltaPN = new JPanel();
            deltaPN.setLayout(new BoxLayout(deltaPN, BoxLayout.LINE_AXIS));

            JLabel deltaLB = createInfoLabel("parovaniUhradAutoParomod.ignorovatRozdil", "Ignorovat +/- rozdíl:");
            deltaPN.add(deltaLB);
            deltaPN.add(Box.createRigidArea(new Dimension(5, 1)));

            // The null guards build the field and the checkbox only once, even if this row were
            // created again.
            if (deltaCF == null) {

                deltaCF = new WSCurrencyField();

                // Setting the minimum, maximum and preferred sizes to 75 px wide at the field's
                // natural height keeps the BoxLayout from stretching the field.
                Dimension size = new Dimension(75, deltaCF.getPreferredSize().height);
                deltaCF.setMinimumSize(size);
                deltaCF.setMaximumSize(size);
                deltaCF.setPreferredSize(size);
                // The listener is attached before the saved delta is set. The checkbox does not
                // exist yet then, so its visibility is refreshed once it is made below.
                deltaCF.getDocument().addDocumentListener(createDeltaDocumentListener());
                // This local variable shadows the field of the same name; the stored delta is only
                // displayed here and does not become the value restored by modifyDeltaEditable.
                double lastDelta = dbsHelper.getValueDouble("parovaniUhradHrom.delta");
                deltaCF.setDouble(lastDelta);
                deltaCF.commit();
            }

            deltaPN.add(deltaCF);
            deltaPN.add(Box.createRigidArea(new Dimension(20, 1)));

            if (zauctovatRozdilCH == null) {
                zauctovatRozdilCH = new WSCheckBox();
                zauctovatRozdilCH.setBorder(null);

                String zauctovatText = getLabelText("parovaniUhradRucne.zauctovatCheckBox");
                zauctovatRozdilCH.setText(zauctovatText);

                // A stored value that is missing defaults to true, so booking the difference
                // starts checked.
                boolean lastZauc = WSUtils.defaultIfNull(
                        dbsHelper.getValueBooleanObj("parovaniUhradHrom.zauctovat"), true);

                zauctovatRozdilCH.setSelected(lastZauc);
                // This call is needed because the document listener's earlier calls, made during
                // setDouble above, skipped the checkbox while it did not exist yet.
                refreshZauctovatVisibility();
            }

            deltaPN.add(zauctovatRozdilCH);
            deltaPN.add(Box.createHorizontalGlue());

            return deltaPN;
        }

        /**
         * Every kind of document change re-checks whether the delta is non-zero, so the checkbox
         * appears or hides while the user types.
         */
        private DocumentListener createDeltaDocumentListener() {
            return new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    refreshZauctovatVisibility();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    refreshZauctovatVisibility();
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    refreshZauctovatVisibility();
                }
            };
        }

        /**
         * The period options have no listeners; the stored choice is restored, or
         * AKTUALNI_PREDCHOZI is selected when none matches.
         */
        private JPanel createUcetniObdobiRow() {
            JPanel uoPN = new JPanel();
            uoPN.setLayout(new BoxLayout(uoPN, BoxLayout.PAGE_AXIS));

            JLabel ucetniObdobiLB = createInfoLabel("parovaniUhradAutoParomod.obdobi", "Zahrnout pouze faktury za");

            JRadioButton aktualniRB = createLocalizedRadioButton(ParovaniObdobi.AKTUALNI);
            JRadioButton posledniDveRB = createLocalizedRadioButton(ParovaniObdobi.AKTUALNI_PREDCHOZI);
            JRadioButton vsechnaRB = createLocalizedRadioButton(ParovaniObdobi.VSECHNA);

            ucetniObdobiGroup = new ButtonGroup();
            ucetniObdobiGroup.add(aktualniRB);
            ucetniObdobiGroup.add(posledniDveRB);
            ucetniObdobiGroup.add(vsechnaRB);

            if (ucetniObdobiGroup.getSelection() == null) {
                // pokud jsme zadny z voleb nevybrali (poprve), nastavime default
                posledniDveRB.setSelected(true);
            }

            uoPN.add(ucetniObdobiLB);
            uoPN.add(Box.createRigidArea(new Dimension(0, 10)));
            uoPN.add(aktualniRB);
            uoPN.add(posledniDveRB);
            uoPN.add(vsechnaRB);

            return uoPN;
        }

        // -- Finish button handling

        @Override
        protected WSButton createFinishButton() {
            // The inherited finish button is relabelled with the "ok" resource text.
            WSButton finishBT = super.createFinishButton();
            localizeButton(finishBT, "ok");
            return finishBT;
        }

        /**
         * The settings are built only when both groups have a selection, but super.accept runs in
         * every case. A dialog can therefore be accepted with selectedParoSetting still null.
         */
        @Override
        protected void accept() {

            if (paromodGroup.getSelection() != null && ucetniObdobiGroup.getSelection() != null) {
                // transformovat aktualni volby z radio buttons na interni vyctove promenne

                Paromod selectedParomod = Paromod.getEnum(paromodGroup.getSelection().getActionCommand());

                ParovaniObdobi selectedObdobi =
                        ParovaniObdobi.getEnum(ucetniObdobiGroup.getSelection().getActionCommand());

                // zapamatujeme si zvolene hodnoty

                if (selectedParomod != null) {
                    // The choices are saved only when the mode command resolves to a known
                    // Paromod.
                    dbsHelper.putValue(SELECTED_PAROMOD_KEY, selectedParomod.getResourceKey());
                    dbsHelper.putValue(SELECTED_PAROVANI_OBDOBI_KEY, selectedObdobi.getResourceKey());
                    // The saved delta is the value on screen; in JEN_VAR the field was zeroed, so
                    // 0 is stored and restored next time in place of the remembered value.
                    dbsHelper.putValue("parovaniUhradHrom.delta", deltaCF.getDoubleValue());
                    dbsHelper.putValue("parovaniUhradHrom.zauctovat", zauctovatRozdilCH.isSelected());
                }

                // The setting carries the checkbox state even when the checkbox is hidden.
                selectedParoSetting = new ParoSetting(selectedParomod, selectedObdobi, deltaCF.getDoubleValue(),
                        zauctovatRozdilCH.isSelected());
            }

            super.accept();
        }

        // -- Getry a settery

        public ParoSetting getSelectedParoSetting() {
            return selectedParoSetting;
        }

    }
}

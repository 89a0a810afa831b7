/*
 * Runs a Swing wizard that gathers the period, the DPH state and the kind of a control statement,
 * then configures the owner's KonVykDphBLImpl. The constructor takes that BL from a DoklVykazB
 * owner, initComponents builds four panels, and postInitComponents fills them and sets their
 * defaults. showForm wraps a WSWizardForm around the panels that apply; its next() checks overdue
 * documents and swaps kind panels as the user moves on. After acceptance showForm fills a
 * KonVykDphInfo, sets bl's period and row filters, and asks whether to show invalid rows. The
 * flags bStatDphTab, bStatDphCz and bStatDphSk link these steps.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.dok.DoklFakDao;
import cz.talretro.dao.dok.DoklIntDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.splatnost.NeuhrazenePoSplatnostiHelper;
import cz.talretro.service.ucto.impl.PriznaniKonVykDphBLImpl;
import cz.talretro.service.vyk.impl.KonVykDphBLImpl;
import cz.talretro.service.vyk.impl.KonVykDphHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSYearMonthQuarterComponent;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.ucto.PriznaniKonVykDph;
import cz.talretro.vo.vyk.KonVykDphInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The pane itself only holds the panels and their controls. showForm moves the chosen panels into
 * a separate WSWizardForm and reads the controls back after that wizard returns.
 */
@SuppressWarnings("serial")
public class KonVykDphWizard extends WSFormPane {
    
    /**
     * Used only to log failed row-count reads after acceptance; those failures are logged and the
     * wizard result stands.
     */
    private static final Logger LOG = LoggerFactory.getLogger(KonVykDphWizard.class);
    
    /**
     * Business object of the owning DoklVykazB, set in the constructor and read by the other
     * methods. Once the wizard is accepted it receives the state, the period, the info record and
     * the row filters.
     */
    private KonVykDphBLImpl bl;
    /**
     * Taken from the project in the constructor. saveValues passes it to the period component so
     * that the chosen period settings are stored on accept.
     */
    private final WSDbSettingHelper dbSettingsHelper;
    /**
     * True when the project has more than one DPH state. In that case the state panel comes first,
     * and the CZ or SK kind panel is added only after a state is chosen. Set once per showForm
     * call.
     */
    private boolean bStatDphTab;
    /**
     * True while the chosen or legislative state is CZ. It selects the CZ kind panel, gates the
     * case-number check in accept, controls whether the reasons date is visible, and decides
     * whether CZ kind codes are written to the info record.
     */
    private boolean bStatDphCz;
    /**
     * Counterpart of bStatDphCz for SK. When true, the SK kind code and any chosen earlier
     * statement are written to the info record after acceptance.
     */
    private boolean bStatDphSk;
    private WSLabel cisloJedLB;
    /**
     * Case number typed for a quick answer. accept checks its pattern, and the trimmed value, or
     * null when blank, goes to the info record.
     */
    private WSTextField cisloJedTF;
    /**
     * Holds the saved SK statements for the chosen period, loaded by the wizard's next(). It is
     * enabled only while the SK dodatecne kind is selected, and its selection is stored together
     * with kind D.
     */
    private WSComboVOBox dodatecneOproti;
    /**
     * Groups the four CZ kind radio buttons so that only one is selected; druhRadnyRB is chosen by
     * default in postInitComponents.
     */
    private javax.swing.ButtonGroup druhBG;
    private WSRadioButton druhDodatecnySkRB;
    private WSRadioButton druhNasOprRB;
    private WSRadioButton druhNaslRB;
    private WSRadioButton druhOpravRB;
    private WSRadioButton druhOpravnySkRB;
    private WSRadioButton druhRadnyRB;
    private WSRadioButton druhRadnySkRB;
    /**
     * Groups the three SK kind buttons; druhRadnySkRB is the default.
     */
    private javax.swing.ButtonGroup druhSkBG;
    /**
     * Date shown only for the CZ kinds that isNasledne accepts; its value is copied to the info
     * record only for those kinds.
     */
    private WSComboDateField duvodDF;
    private WSLabel duvodyLB;
    private WSLabel infoLB;
    private javax.swing.ButtonGroup mesicCtvrtletiBG;
    /**
     * Groups the two quick-answer choices, which are enabled only while vyzvaCB is ticked.
     */
    private javax.swing.ButtonGroup odpovedBG;
    /**
     * State selection panel; it is put first into the wizard only when bStatDphTab is true.
     */
    private javax.swing.JPanel panel0PN;
    /**
     * Inner panel carrying the CZ kind, reasons date, case number and quick-answer controls; it is
     * laid out inside panel2PN.
     */
    private javax.swing.JPanel panel1;
    private javax.swing.JPanel panel1PN;
    /**
     * CZ kind panel. It is added either directly in showForm or by enableDruhPanel when CZ is
     * chosen on the state panel.
     */
    private javax.swing.JPanel panel2PN;
    /**
     * SK kind panel with the three SK kinds and the dodatecneOproti combo; it is added the same
     * way as panel2PN, but for SK.
     */
    private javax.swing.JPanel panel3PN;
    /**
     * Tabbed pane that holds the panels at design time. The wizard's page order comes from the
     * putPanel calls in showForm and next(), not from this pane's tab order.
     */
    private WSTabbedPane panels;
    /**
     * Year together with a month or a quarter. next() reads it for the overdue checks and the
     * saved SK statements, and showForm reads it again to set the BL period.
     */
    private WSYearMonthQuarterComponent rokMesicCtvrtletiC;
    private WSRadioButton rychlNemaRB;
    private WSRadioButton rychlPotvrRB;
    /**
     * Lists only the project's DPH states whose code is in KonVykDphHelper.STATY_SUPPORTED;
     * getStatLegislativa reads its selection.
     */
    private WSComboBox statDphCB;
    private WSLabel statDphLB;
    private ButtonGroup typPlatceBG;
    /**
     * Marks a quick answer to a request. It enables the two answer buttons, makes the case number
     * mandatory in accept, and allows answer code B or P to be stored.
     */
    private WSCheckBox vyzvaCB;
    private WSLabel welcome1LB;
    /**
     * Welcome text on the period panel. It is hidden when the state panel, which has its own copy
     * in welcome1LB, is shown first.
     */
    private WSLabel welcomeLB;
    private WSLabel zvolteDruhLB;
    private WSLabel zvolteDruhSKLB;
    private WSLabel zvolteStatDphLB;
    
    /**
     * Leaves bl null unless the owner is a DoklVykazB, whose getVoBL result is cast to
     * KonVykDphBLImpl. The components are built first and initialised second, because
     * postInitComponents fills and listens on controls that initComponents creates.
     */
    public KonVykDphWizard(
        WSFormInfo formInfo,
        WSGUIPanel gui,
        WSFormPane ownerForm)
    {
        super(gui, ownerForm, formInfo.getTitle());

        setFormInfo(formInfo);
        bl = null;
        if (ownerForm instanceof DoklVykazB) {
            final DoklVykazB vykazB = (DoklVykazB)ownerForm;
            bl = (KonVykDphBLImpl)vykazB.getVoBL();
        }
        dbSettingsHelper = gui.getProject().getDbSettingHelper();
        initComponents();
        postInitComponents();
    }
    
    /**
     * Fills the state combo, sets defaults and listeners, then localizes the texts. It must run
     * after initComponents and after bl is set, because it reads the project's states through bl.
     */
    private void postInitComponents() {
        
        // A HashSet turns each contains check into a hash lookup. For example, if the supported
        // codes were CZ and SK, only the project states with those codes would reach the combo, in
        // project order.
        final Set<String> kodyKonVyk = new HashSet<>(KonVykDphHelper.STATY_SUPPORTED);
        
        final List<Stat> statyWiz = new ArrayList<>();
        for (Stat stat : bl.getUctoProject().getStatyDph()) {
            if (kodyKonVyk.contains(stat.getKod()))
                statyWiz.add(stat);
        }
        
        statDphCB.setData(statyWiz);
        
        // Passes this form and a settings key to the period component, which decides what the key
        // means.
        rokMesicCtvrtletiC.postInitComponents(this, "konVyk.typPlatceMes");
        
        // default values
        druhRadnyRB.setSelected(true); 
        
        // The quick-answer choices start disabled; vyzvaCBActionPerformed enables them when the
        // checkbox is ticked.
        rychlNemaRB.setEnabled(false); 
        rychlPotvrRB.setEnabled(false);
        
        // rychlNemaRB is preselected even though it is disabled, so ticking vyzvaCB offers a
        // choice that is already made.
        rychlNemaRB.setSelected(true); 
        // Clears the sample pattern text set in initComponents, so accept sees an empty field
        // unless the user types a number.
        cisloJedTF.setText(""); 
        druhRadnySkRB.setSelected(true);
        
        // One listener is shared by the three SK kind buttons, so dodatecneOproti follows
        // whichever of them is selected.
        ActionListener dodatecneEdit = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                enableDodatecteOproti();
            }
        };
        
        druhRadnySkRB.addActionListener(dodatecneEdit);
        druhOpravnySkRB.addActionListener(dodatecneEdit);
        druhDodatecnySkRB.addActionListener(dodatecneEdit);
        // Called once directly so the combo starts disabled, matching the default druhRadnySkRB;
        // setSelected fires no action event, so the listener would not do this.
        enableDodatecteOproti();

        // localize
        localizeComponents();
    }

    /**
     * Enables the saved-statement combo only for the SK dodatecne kind; the other two kinds
     * disable it.
     */
    private void enableDodatecteOproti() {
        dodatecneOproti.setEnabled(druhDodatecnySkRB.isSelected());
    }
    
    /**
     * Replaces the design-time texts from initComponents with localized ones. Both welcome labels
     * share one key and get the header style; only one of them is visible at a time.
     */
    private void localizeComponents() {
        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        WSUISwingUtil.setHeader1ForLabel(welcome1LB, true);
        
        localizeLabel(welcomeLB, "konVykDph.vitejte");
        localizeLabel(welcome1LB, "konVykDph.vitejte");
        
        localizeLabel(infoLB, "konVykDph.info");
        
        localizeLabel(zvolteStatDphLB, "konVykDph.statVolba");
        localizeLabel(statDphLB, "konVykDph.stat");
        
        localizeButton(druhRadnyRB, "konVykDph.radne");
        localizeButton(druhOpravRB, "konVykDph.opravne");
        localizeButton(druhNaslRB, "konVykDph.nasledne");
        localizeButton(druhNasOprRB, "konVykDph.nasledne.opravne");
        
        localizeButton(rychlNemaRB, "konVykDph.rychlaOdpoved.nema");
        localizeButton(rychlPotvrRB, "konVykDph.rychlaOdpoved.potvr");
        
        localizeLabel(zvolteDruhLB, "konVykDph.druh");
        localizeLabel(duvodyLB, "konVykDph.duvody");
        localizeLabel(cisloJedLB, "konVykDph.cisloJednaci");
        
        localizeLabel(zvolteDruhSKLB, "konVykDph.druh");
        localizeButton(druhRadnySkRB, "konVykDph.radne");
        localizeButton(druhOpravnySkRB, "konVykDph.opravne");
        localizeButton(druhDodatecnySkRB, "konVykDph.dodatecne");
        
        // vyzvaCB gets its text only here. The radio-button lines that follow reuse the keys of
        // the localizeButton calls above and set the text again through getLabelText.
        vyzvaCB.setText(this.getLabelText("konVykDph.rychlaOdpoved"));
        druhRadnyRB.setText(this.getLabelText("konVykDph.radne"));
        druhOpravRB.setText(this.getLabelText("konVykDph.opravne"));
        druhNaslRB.setText(this.getLabelText("konVykDph.nasledne"));
        druhNasOprRB.setText(this.getLabelText("konVykDph.nasledne.opravne"));
        rychlNemaRB.setText(this.getLabelText("konVykDph.rychlaOdpoved.nema"));
        rychlPotvrRB.setText(this.getLabelText("konVykDph.rychlaOdpoved.potvr"));
    }
    
    /**
     * Builds and runs the wizard, then configures bl and asks about invalid rows, but only if the
     * wizard was accepted. The panels and flags are decided here before the wizard is shown, and
     * its next() may change them while it runs. Returns the wizard's window.
     */
    @Override
    public WSFormWindowAPI showForm() {

        // Created once per call with bl; next() uses it to list overdue documents for the chosen
        // period.
        final NeuhrazenePoSplatnostiHelper neuhrazeneHelper = new NeuhrazenePoSplatnostiHelper(bl);
        
        // Anonymous subclass, so next() and accept() can read this pane's controls and flags
        // directly.
        final WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm()) {

            @Override
            public void next() {
                
                // Panel positions depend on whether the state panel comes first. With it, the
                // state panel is 0 and the period panel is 1; without it, the period panel is 0
                // and -1 marks the missing state panel.
                int tabObdobiIndex = bStatDphTab ? 1 : 0;
                int tabStatIndex = bStatDphTab ? 0 : -1;
                
                // Leaving the period panel: run the overdue checks and, for SK, load the saved
                // statements before moving on.
                if (getAktPanel() == tabObdobiIndex) {
                    
                    // The month is set only in month mode and the quarter only in quarter mode;
                    // the other value is null.
                    Integer rok = rokMesicCtvrtletiC.getSelectedYear();
                    Integer mesic = rokMesicCtvrtletiC.isMonthSelected() ? rokMesicCtvrtletiC.getSelectedMonth() : null;
                    Integer ctvrt = rokMesicCtvrtletiC.isQuarterSelected() ? rokMesicCtvrtletiC.getSelectedQuarter() : null;
                        
                    //***** kontrola, zda nexistuji doklady po splatnosti, u kterych nebylo vraceno nebo uplatneno DPH
                    try {
                        // The true flag picks the list the first message describes: documents past
                        // due whose DPH refund deadline has passed with no refund document. The
                        // last argument, 5, is passed as given.
                        final List<String> dokladyKodyVraceni = neuhrazeneHelper.getDokladyKody(true, rok, mesic, ctvrt, 5);
                        if (!dokladyKodyVraceni.isEmpty()) {
                            
                            // Codes are joined with a comma and a space, so A1 and A2 become "A1,
                            // A2", and the result is passed as the %p message parameter.
                            final String kodyText = String.join(", ", dokladyKodyVraceni);
                            
                            final String confirmationMessage = getMessage("neuhrPoSplatnostiExistujiDoklady1", 
                                    "Existují doklady po splatnosti s uplynulou lhůtou pro vrácení DPH,"
                                    + " ke kterým nebyl vytvořen doklad vrácení DPH.\nDoklady: %p\n"
                                    + "Vrácení DPH se provádí v evidenci Účetnictví - Účetní výstupy - Neuhrazené po splatnosti\n"
                                    + " \nPřejete si pokračovat?", new Object[]{kodyText});
                            
                            // Any answer other than YES cancels the whole wizard and returns
                            // before super.next().
                            final int answer = WSHlaseni.showConfirm(confirmationMessage, JOptionPane.YES_NO_OPTION);
                            if (answer != JOptionPane.YES_OPTION) {
                                cancel();
                                return;
                            }
                        }
                                
                        // Second check, with false: documents whose DPH claim deadline has passed
                        // with no claim document. It is handled the same way as the first.
                        final List<String> dokladyKodyUplatneni = neuhrazeneHelper.getDokladyKody(false, rok, mesic, ctvrt, 5);
                        
                        if (!dokladyKodyUplatneni.isEmpty()) {
                            final String kodyText = String.join(", ", dokladyKodyUplatneni);
                            
                            final String confirmationMessage = getMessage("neuhrPoSplatnostiExistujiDoklady2", 
                                    "Existují doklady po splatnosti s uplynulou lhůtou pro uplatnění DPH,"
                                    + " ke kterým nebyl vytvořen doklad uplatnění DPH.\nDoklady: %p\n"
                                    + "Uplatnění DPH se provádí v evidenci Účetnictví - Účetní výstupy - Neuhrazené po splatnosti\n"
                                    + " \nPřejete si pokračovat?", new Object[]{kodyText});
                            
                            final int answer = WSHlaseni.showConfirm(confirmationMessage, JOptionPane.YES_NO_OPTION);
                            if (answer != JOptionPane.YES_OPTION) {
                                cancel();
                                return;
                            }
                        }                        
                    } catch (WSDaoException ex) {
                        interrupt(ex);
                    } catch (WSBusinessException ex) {
                        String errMsg = getMessage("priznaniDphChybaNacitani", "Chyba při načítání dat pro přiznání DPH.");
                        WSHlaseni.showError(errMsg, ex);
                        return;
                    }
                    
                    //******* dodatecna priznani
                    if ("SK".equals(getStatLegislativa().getKod())) {
                        final PriznaniKonVykDphBLImpl priznaniKonVykDphBL = (PriznaniKonVykDphBLImpl) bl.getVoBL(UctoFormConstants.ULOZENE_PRIZNANI_KON_VYK_DPH_ID);
                        List<PriznaniKonVykDph> ulozenaPriznani = null;
                        try {
                            ulozenaPriznani = priznaniKonVykDphBL.readUlozenaPriznani(rok, mesic, ctvrt, getStatLegislativa());
                        } catch (WSDaoException e) {
                            WSHlaseni.showError(bl.getMessage("loadingDataFailed", 
                                    "Nepodařilo se načíst data z datového zdroje."));
                            return;
                        }
                        dodatecneOproti.setData(ulozenaPriznani);
                    }
                    
                }
                else if (getAktPanel() == tabStatIndex) {
                    bStatDphCz = enableDruhPanel("CZ", panel2PN);
                    bStatDphSk = enableDruhPanel("SK", panel3PN);
                }
                
                // Reached only when no check above returned, so the wizard advances only after
                // every check passed or the user agreed to continue.
                super.next();
            }

            // Returns whether statKod is the selected state, and adds or removes druhPanel to
            // match. The containsPanel checks prevent a second copy when the user goes back and
            // forward. Example: choosing SK after CZ removes panel2PN, adds panel3PN, returns
            // false for CZ and true for SK.
            private boolean enableDruhPanel(String statKod, JPanel druhPanel) {
                final boolean bStatDph;
                if (statKod.equals(getStatLegislativa().getKod())) {
                    bStatDph = true;
                    if (!containsPanel(druhPanel))
                        putPanel(druhPanel);
                }
                else {
                    bStatDph = false;
                    if (containsPanel(druhPanel))
                        removePanel(druhPanel);
                }
                return bStatDph;
            }

            // Validates the CZ case number, stores the period settings and only then accepts. On a
            // validation error it returns without calling super.accept().
            @Override
            protected void accept() {
                if (bStatDphCz) {
                    // Examples: blank with vyzvaCB unticked passes; blank with it ticked fails;
                    // 12345678/12/1234-12345-123456 passes, while the same value with a
                    // three-digit second group fails.
                    final String text = WSStringUtils.trimToNull(cisloJedTF.getText());
                    // cislo jednaci je povinne pri rychle odpovedi na vyzvu; je-li zadano, musi mit platny format
                    if ((text == null && vyzvaCB.isSelected()) ||
                        (text != null && !(text.matches("\\d{8}/\\d{2}/\\d{4}-\\d{5}-\\d{6}")))) {
                        WSHlaseni.showError(getLabelText("konVykDph.cisloJednaci.invalid"));
                        return;
                    }
                }
                saveValues();
                super.accept();
            }
        };
        
        // Counts all of the project's DPH states, not only the supported ones shown in the combo.
        // The CZ and SK flags start from the legislative state, and next() overwrites them when
        // the state panel is used.
        bStatDphTab = bl.getUctoProject().getStatyDph().size() > 1;
        bStatDphCz = "CZ".equals(bl.getUctoProject().getStatLegislativaKod());
        bStatDphSk = "SK".equals(bl.getUctoProject().getStatLegislativaKod());
        
        // Panel order is the state panel (if any), then the period panel, then a kind panel.
        // welcomeLB is hidden because welcome1LB already greets the user on the state panel.
        if (bStatDphTab) {
            wizard.putPanel(panel0PN);
            welcomeLB.setVisible(false);
        }
        wizard.putPanel(panel1PN);
        // Without the state panel, the kind panel is fixed here by the legislative state; with it,
        // enableDruhPanel adds the kind panel in next(). A state other than CZ or SK gets only the
        // period panel.
        if (bStatDphCz && !bStatDphTab)
            wizard.putPanel(panel2PN);
        else if (bStatDphSk && !bStatDphTab)
            wizard.putPanel(panel3PN);
        
        // With the default druhRadnyRB selected this hides the date at the start; the kind radio
        // handlers recompute it later.
        setCzDuvodyVisibility(bStatDphCz && isNasledne()); // prepnout label a datefield zpozdeni
        // Case-number controls are shown only for CZ, using the flag's value before the wizard
        // runs.
        setCzCisloJednaciVisibility(bStatDphCz);
                
        wizard.showImage();

        // The result is read right after showForm returns and copied to this pane with
        // setAccepted.
        final WSFormWindowAPI formWindow = wizard.showForm();
        final boolean accept = wizard.isAccepted();
        
        setAccepted(accept);
        if (accept) {
            //nastaveni
            bl.setStatLegislativa(getStatLegislativa());
            //nastavi obdobi
            Integer rok = rokMesicCtvrtletiC.getSelectedYear();
            // Month mode sets a monthly period, otherwise a quarterly one; both use the same year.
            if (rokMesicCtvrtletiC.isMonthSelected()) {
                Integer mesic = rokMesicCtvrtletiC.getSelectedMonth();
                bl.setObdobiMesic(rok, mesic);
            } else {
                Integer ctvrt = rokMesicCtvrtletiC.getSelectedQuarter();
                bl.setObdobiCtvrtleti(rok, ctvrt);
            }
            
            //vytvori konVyk info doklad
            KonVykDphInfo info = new KonVykDphInfo(bl.getStatLegislativa().getKod());
            // The info record is created with the state code and handed to bl before its fields
            // are filled below.
            bl.setInfo(info);
            //nastavi vlastnosti
            info.setVyhotoveno(Calendar.getInstance());
            // Year, month and quarter are read back from bl after setObdobiMesic or
            // setObdobiCtvrtleti, so the record holds the period as bl stored it.
            info.setRok(bl.getRok());
            info.setMesic(bl.getMesic());
            info.setCtvrt(bl.getCtvrtleti());
            
            // CZ kind codes: druhRadnyRB gives B, druhOpravRB gives O, druhNaslRB gives N and
            // druhNasOprRB gives E.
            if (bStatDphCz) {
                if (druhRadnyRB.isSelected()) info.setDruh("B");
                else if (druhOpravRB.isSelected()) info.setDruh("O");
                else if (druhNaslRB.isSelected()) info.setDruh("N");
                else if (druhNasOprRB.isSelected()) info.setDruh("E");
                
                // The reasons date is stored only for N and E, the kinds for which the date field
                // is shown.
                if (druhNaslRB.isSelected() || druhNasOprRB.isSelected()) { 
                    info.setDuvody(duvodDF.getDate());
                }
                // The answer code is set only while vyzvaCB is ticked: B for rychlNemaRB, P for
                // rychlPotvrRB, and nothing if neither is selected.
                if (vyzvaCB.isSelected()) {
                    if (rychlNemaRB.isSelected())
                        info.setVyzvaOdp("B");
                    else if (rychlPotvrRB.isSelected())
                        info.setVyzvaOdp("P");
                }
                // Blank or whitespace-only text becomes null.
                info.setCisJednaci(WSStringUtils.trimToNull(cisloJedTF.getText()));
            }
            // SK kind codes are R, O or D; only D also stores the saved statement selected in
            // dodatecneOproti.
            if (bStatDphSk) {
                if (druhRadnySkRB.isSelected()) info.setDruh("R");
                else if (druhOpravnySkRB.isSelected()) info.setDruh("O");
                else if (druhDodatecnySkRB.isSelected()) {
                    info.setDruh("D");
                    info.setDodatecneOproti((PriznaniKonVykDph)dodatecneOproti.getVOBox().getSelectedItem());
                }
            }
            
            // Stays false unless the user asks to see invalid rows; it also decides whether the
            // inconsistency check below runs.
            boolean showNevalidniRadky = false;
            
            // show invalid rows?
            try {
                
                // Every count in this method is preceded by rebuildParameters, because
                // readRowCount counts with the rebuilt parameters.
                bl.setShowNuloveRadky(true); //zobrazit vsechny, kde neni vyplnen Rad KH ani uverovou vetou
                bl.setShowPrilisDlouheCisDosSk(false);
                bl.rebuildParameters();
                int countNuloveRadky = bl.readRowCount();
                
                // pro SK - poradove cislo dokladu
                boolean isSk = "SK".equals(bl.getStatLegislativa().getKod());
                // Stays 0 for CZ, so only the missing-line message can appear there.
                int countPrilisDlouheCisDosSk = 0;
                
                // For SK, a second count uses only the long-number filter; then both filters are
                // switched on, so a YES below shows both kinds of rows.
                if (isSk) {
                    bl.setShowNuloveRadky(false);
                    bl.setShowPrilisDlouheCisDosSk(true);
                    bl.rebuildParameters();
                    countPrilisDlouheCisDosSk = bl.readRowCount();
                    // zobrazit oba druhy chybnych radku
                    bl.setShowNuloveRadky(true);
                    bl.setShowPrilisDlouheCisDosSk(true);
                    bl.rebuildParameters();
                }
                
                // Message parts are joined with newlines. Counts 3 and 2 give the missing-line
                // text, a newline, the long-number text, a newline and the question; counts 0 and
                // 0 leave the message empty and skip the dialog.
                String message = "";
                if (countNuloveRadky > 0) {
                    message = WSConfig.getMessageTitle("konVykDph.dokladyBezRadku",
                        "Existují doklady, kde u některé z položek není vyplněný řádek kontrolního hlášení.");
                }
                if (countPrilisDlouheCisDosSk > 0) {
                    message += !WSStringUtils.isEmpty(message) ? "\n" : "";
                    message += WSConfig.getMessageTitle("konVykDph.dokladySPrilisDlouhymCisDosl",
                        "Existují doklady, které mají příliš dlouhé pořadové číslo faktury.");
                }
                if(!WSStringUtils.isEmpty(message)) {
                    message += "\n" + WSConfig.getMessageTitle("konVykDph.chybneDokladyZobrazit",
                        "Chybně vyplněné položky nevstoupí do kontrolního hlášení. Přejete si je zobrazit?");
                    final int vysledek = WSOptionPane.showWSConfirmDialog(this, message, JOptionPane.YES_NO_OPTION);
                    if (vysledek == JOptionPane.YES_OPTION) {
                        showNevalidniRadky = true;
                    }
                }
                
                // Without a YES, both filters are switched off again and the parameters are
                // rebuilt.
                if (!showNevalidniRadky) {
                    // vratit real. nastaveni
                    bl.setShowNuloveRadky(false);
                    bl.setShowPrilisDlouheCisDosSk(false);
                    bl.rebuildParameters();
                }
                
            }
            catch (WSDaoException e) {
                // A failed count is logged and the wizard result is kept. The revert above is
                // skipped, so the filters keep whatever values were set before the failure.
                LOG.error("Could not read row count. Doklady. Continuing.", e);
            }
            
            //polozky kod je nastaven na "kopirovat z hlavicky", ale rad jina nez na hl
            if (!showNevalidniRadky) {
                
                // Second question, asked only when invalid rows are not being shown: it covers
                // items set to copy their line from the header that nonetheless have a line
                // different from the document's.
                boolean showNekozistentniRadky = false;
                
                // The filter is switched on and rebuilt outside the try; only the count and the
                // question are inside it.
                bl.setClenKodNekonzistence(true);
                bl.rebuildParameters();
                try {
                    int count = bl.readRowCount();
                    if (count > 0) {
                        final int vysledek = WSOptionPane.showWSConfirmDialog(this, 
                          WSConfig.getMessageTitle("konVykDph.dokladyKodNekonzistence",
                              "Existují položky, které mají nastaveno, že se řádek kontrolního hlášení"
                            + " má kopírovat z hlavičky, ale řádek kontrolního hlášení je jiný než řádek"
                            + " kontrolního hlášení na dokladu.\nPřejete si je zobrazit?"), 
                            JOptionPane.YES_NO_OPTION);
                        if (vysledek == JOptionPane.YES_OPTION) {
                            showNekozistentniRadky = true;
                        }
                    }
                    // vratit puvodni
                    if (!showNekozistentniRadky) {
                        // Without a YES, the inconsistency filter is switched off again; a failed
                        // count skips this step and leaves the filter on.
                        bl.setClenKodNekonzistence(false);
                        bl.rebuildParameters();
                    }
                }
                catch (WSDaoException e) {
                    LOG.error("Could not read row count. Polozky. Continuing.", e);
                }
            }
            
            // When the info record reports the B3 sum as applied, the SK B3 sum is computed from
            // bl, stored, and the parameters are rebuilt once more.
            if(info.isSumB3Applied()) {
                double sum = bl.sumDphCelkemSkB3();
                bl.setSumB3(sum);
                bl.rebuildParameters();
            }
        }
        
        // The window is returned whether or not the wizard was accepted.
        return formWindow;
    }
    
    /**
     * True for the CZ kinds N and E, the two for which a reasons date applies.
     */
    private boolean isNasledne() {
        return druhNaslRB.isSelected() || druhNasOprRB.isSelected();
    }

    /**
     * Reads the invoices and internal documents that the two DAO queries report, lists them and,
     * on OK, sets duzpPuv to duzpUcto and saves each one. Returns false when nothing was found or
     * the documents were fixed, and true when the user declines or a WSDaoException occurs.
     */
    protected boolean zkontrolujRozdilneDuzp() {
        try {

            // The module-free BLs here only supply DAOs for the two queries; updates go through
            // the module BLs fetched further down.
            final DoklFakBLImpl doklFakBL = (DoklFakBLImpl)bl.getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
            final DoklIntBLImpl doklIntBL = (DoklIntBLImpl)bl.getVoBL(UctoFormConstants.DOKLINT_MODULFREE_ID);
            
            final DoklFakDao doklFakDao = new DoklFakDao(doklFakBL.getDao());
            final DoklIntDao doklIntDao = new DoklIntDao(doklIntBL.getDao());
            
            final List<DoklFak> doklFaks = doklFakDao.readFakturyRozdilneDuzp();
            final List<DoklInt> doklInts = doklIntDao.readInterniRozdilneDuzp();

            // When nothing is found, the method returns false without showing anything.
            if (doklFaks.size() > 0 || doklInts.size() > 0) {
                
                final String preface = getMessage("konVykDph.rozdilneDuzp",
                        "Byly nalezeny doklady, které mají datum zdanitelného plnění jiné než datum uskutečnění zdanitelného plnění. "
                        + "K nastavení špatného data došlo chybou, která byla už opravena a za kterou se Vám omlouváme. Aby nedošlo k vyplnění špatného data do kontrolního hlášení, "
                        + "je nezbytné provést nastavení data zdanitelného plnění datem uskutečnění zdanitelného plnění.\nU následujících dokladů bude hodnota automaticky opravena:\n");
                
                // Each line shows the document, its old date, an arrow and its new date, with both
                // dates formatted by formatToShortDate.
                final StringBuilder sb = new StringBuilder(preface);
                
                for (DoklFak d : doklFaks) {
                    sb.append(d + ": " + WSFormatUtil.formatToShortDate(d.getDuzpPuv()) + " -> " + WSFormatUtil.formatToShortDate(d.getDuzpUcto()) + "\n");
                }
                for (DoklInt d : doklInts) {
                    sb.append(d + ": " + WSFormatUtil.formatToShortDate(d.getDuzpPuv()) + " -> " + WSFormatUtil.formatToShortDate(d.getDuzpUcto()) + "\n");
                }
                        
                // Any answer other than OK returns true and changes nothing.
                final int vysledek = WSHlaseni.showErrorPaneConfirm(this, sb.toString(), JOptionPane.OK_CANCEL_OPTION);
                
                if (vysledek == JOptionPane.OK_OPTION) {
                
                    // opravit udaje                
                    if (doklFaks.size() > 0) {
                                                
                        // Each invoice is saved through the BL for its module: FAV, PHL or TXP. An
                        // invoice with any other module code is changed in memory but not saved.
                        // All three BLs are closed after the loop, including any that were not
                        // used.
                        final DoklFakBLImpl doklFakBLFAV = (DoklFakBLImpl)bl.getVoBL(UctoFormConstants.FAV_AKT_ID);
                        final DoklFakBLImpl doklFakBLPHL = (DoklFakBLImpl)bl.getVoBL(UctoFormConstants.PHL_AKT_ID);
                        final DoklFakBLImpl doklTaxBLPHL = (DoklFakBLImpl)bl.getVoBL(UctoFormConstants.TXP_AKT_ID);
                        
                        for (DoklFak d : doklFaks) {
                            d.setDuzpPuv(d.getDuzpUcto());
                            if ("FAV".equals(d.getModul())) doklFakBLFAV.update(d);
                            if ("PHL".equals(d.getModul())) doklFakBLPHL.update(d);
                            if ("TXP".equals(d.getModul())) doklTaxBLPHL.update(d);
                        }
                        
                        doklFakBLFAV.close();
                        doklFakBLPHL.close();
                        doklTaxBLPHL.close();
                    }
                    if (doklInts.size() > 0) {
                        
                        final DoklIntBLImpl doklIntBLINT = (DoklIntBLImpl)bl.getVoBL(UctoFormConstants.INT_DOKL_ID);
                        final DoklIntBLImpl doklIntBLBAN = (DoklIntBLImpl)bl.getVoBL(UctoFormConstants.BAN_AKT_ID);
                        final DoklIntBLImpl doklIntBLPOK = (DoklIntBLImpl)bl.getVoBL(UctoFormConstants.POK_AKT_ID);
                        
                        for (DoklInt d : doklInts) {
                            // Internal documents follow the same pattern with modules INT, BAN and
                            // POK.
                            d.setDuzpPuv(d.getDuzpUcto());
                            if ("INT".equals(d.getModul())) doklIntBLINT.update(d);
                            if ("BAN".equals(d.getModul())) doklIntBLBAN.update(d);
                            if ("POK".equals(d.getModul())) doklIntBLPOK.update(d);
                        }
                        
                        doklIntBLINT.close();
                        doklIntBLBAN.close();
                        doklIntBLPOK.close();
                    }
                    
                    // Returns false after fixing, the same result as when nothing was found.
                    return false;
                } else
                    return true;
                
            } else
                return false;
            
        } catch (WSDaoException e) {
            // Reading or saving errors are logged, shown to the user and reported as true.
            LOG.error(e.getMessage(), e);
            WSHlaseni.showError(e.getMessage());
            return true;
        }
    }
    
    /**
     * Called only from accept, so the period is stored only when the user finishes the wizard and
     * any required case number is valid.
     */
    private void saveValues() {
        rokMesicCtvrtletiC.storeSettings(dbSettingsHelper);
    }

    /**
     * A null value is shown as 0.0.
     */
    private void setDoubleToDF(Double d, WSDoubleField df) {
        if (d==null) d=new Double(0.00);
        df.setDouble(d.doubleValue());
    }

    /**
     * The label and the date field are always shown or hidden together.
     */
    private void setCzDuvodyVisibility(boolean b) {
        duvodyLB.setVisible(b);
        duvodDF.setVisible(b);
    }
    
    private void setCzCisloJednaciVisibility(boolean b) {
        cisloJedLB.setVisible(b);
        cisloJedTF.setVisible(b);
    }
    
    /**
     * Vraci aktualne vybrany stat. Pokud neni dosud vybran, vrati stat legislativy z nastaveni.
     */
    private Stat getStatLegislativa() {
        // Used both while the wizard runs and after acceptance, so the state written to bl is the
        // one that chose the kind panel.
        final Stat stat = (Stat)statDphCB.getSelectedItem();
        if (stat != null)
            return stat;
        else
            return bl.getUctoProject().getNastaveniReadOnly().getStatLegislativa();
    }


    /**
     * Builds the controls and the four panels and puts them in the tabbed pane, with fixed Czech
     * design-time texts that localizeComponents later replaces. The numeric GroupLayout sizes
     * affect only appearance.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        mesicCtvrtletiBG = new javax.swing.ButtonGroup();
        druhBG = new javax.swing.ButtonGroup();
        odpovedBG = new javax.swing.ButtonGroup();
        typPlatceBG = new ButtonGroup();
        druhSkBG = new javax.swing.ButtonGroup();
        panels = new WSTabbedPane();
        panel0PN = new javax.swing.JPanel();
        welcome1LB = new WSLabel();
        zvolteStatDphLB = new WSLabel();
        statDphLB = new WSLabel();
        statDphCB = new WSComboBox();
        panel2PN = new javax.swing.JPanel();
        panel1 = new javax.swing.JPanel();
        zvolteDruhLB = new WSLabel();
        druhRadnyRB = new WSRadioButton();
        druhOpravRB = new WSRadioButton();
        druhNaslRB = new WSRadioButton();
        druhNasOprRB = new WSRadioButton();
        vyzvaCB = new WSCheckBox();
        rychlNemaRB = new WSRadioButton();
        rychlPotvrRB = new WSRadioButton();
        duvodyLB = new WSLabel();
        duvodDF = new WSComboDateField();
        cisloJedLB = new WSLabel();
        cisloJedTF = new WSTextField();
        panel1PN = new javax.swing.JPanel();
        infoLB = new WSLabel();
        welcomeLB = new WSLabel();
        rokMesicCtvrtletiC = new WSYearMonthQuarterComponent();
        panel3PN = new javax.swing.JPanel();
        zvolteDruhSKLB = new WSLabel();
        druhRadnySkRB = new WSRadioButton();
        druhOpravnySkRB = new WSRadioButton();
        druhDodatecnySkRB = new WSRadioButton();
        dodatecneOproti = new WSComboVOBox();

        welcome1LB.setText("V\u00edtejte v pr\u016fvodci tvorby kontroln\u00edho hl\u00e1\u0161en\u00ed DPH.");

        zvolteStatDphLB.setText("Zvolte st\u00e1t, pro kter\u00fd chcete zpracovat kontroln\u00ed hl\u00e1\u0161en\u00ed DPH.");

        statDphLB.setText("St\u00e1t DPH:");

        javax.swing.GroupLayout panel0PNLayout = new javax.swing.GroupLayout(panel0PN);
        panel0PN.setLayout(panel0PNLayout);
        panel0PNLayout.setHorizontalGroup(
            panel0PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel0PNLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(panel0PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panel0PNLayout.createSequentialGroup()
                        .addComponent(statDphLB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(statDphCB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(panel0PNLayout.createSequentialGroup()
                        .addComponent(zvolteStatDphLB, javax.swing.GroupLayout.DEFAULT_SIZE, 542, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(panel0PNLayout.createSequentialGroup()
                        .addComponent(welcome1LB, javax.swing.GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
                        .addGap(24, 24, 24))))
        );
        panel0PNLayout.setVerticalGroup(
            panel0PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel0PNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(welcome1LB, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(zvolteStatDphLB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panel0PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statDphLB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(statDphCB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(276, Short.MAX_VALUE))
        );

        panels.addTab("tab2", panel0PN);

        zvolteDruhLB.setText("Zvolte druh kontroln\u00edho hl\u00e1\u0161en\u00ed:");

        // Each CZ kind button joins druhBG and calls a handler that recomputes whether the reasons
        // date is visible.
        druhBG.add(druhRadnyRB);
        druhRadnyRB.setText("\u0159\u00e1dn\u00e9");
        druhRadnyRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druhRadnyRBActionPerformed(evt);
            }
        });

        druhBG.add(druhOpravRB);
        druhOpravRB.setText("opravn\u00e9");
        druhOpravRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druhOpravRBActionPerformed(evt);
            }
        });

        druhBG.add(druhNaslRB);
        druhNaslRB.setText("n\u00e1sledn\u00e9");
        druhNaslRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druhNaslRBActionPerformed(evt);
            }
        });

        druhBG.add(druhNasOprRB);
        druhNasOprRB.setText("n\u00e1sledn\u00e9/opravn\u00e9");
        druhNasOprRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                druhNasOprRBActionPerformed(evt);
            }
        });

        // Ticking or unticking vyzvaCB enables or disables the quick-answer buttons through
        // vyzvaCBActionPerformed.
        vyzvaCB.setLabel("Rychl\u00e1 odpov\u011b\u010f na v\u00fdzvu");
        vyzvaCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vyzvaCBActionPerformed(evt);
            }
        });

        odpovedBG.add(rychlNemaRB);
        rychlNemaRB.setText("Nem\u00e1m povinnost podat KH (nulov\u00e9 KH).");

        odpovedBG.add(rychlPotvrRB);
        rychlPotvrRB.setText("Potvrzuji spr\u00e1vnost naposledy podan\u00e9ho KH.");

        duvodyLB.setText("D\u016fvody pro pod\u00e1n\u00ed n\u00e1sledn\u00e9ho kontroln\u00edho hl\u00e1\u0161en\u00ed zji\u0161t\u011bny dne:");

        cisloJedLB.setText("\u010c\u00edslo jednac\u00ed v\u00fdzvy:");

        // Sample pattern for the case number; postInitComponents clears it.
        cisloJedTF.setText("99999999/99/9999-99999-999999");

        javax.swing.GroupLayout panel1Layout = new javax.swing.GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addGroup(panel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panel1Layout.createSequentialGroup()
                                .addGap(12)
                                .addGroup(panel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(druhNasOprRB, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(druhNaslRB, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(druhRadnyRB, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(druhOpravRB, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(zvolteDruhLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
                    .addComponent(vyzvaCB, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panel1Layout.createSequentialGroup()
                                .addComponent(duvodyLB, javax.swing.GroupLayout.PREFERRED_SIZE, 397, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(duvodDF, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(panel1Layout.createSequentialGroup()
                                .addComponent(cisloJedLB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cisloJedTF, javax.swing.GroupLayout.PREFERRED_SIZE, 206, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(panel1Layout.createSequentialGroup()
                                .addGap(12)
                                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(rychlNemaRB, GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(rychlPotvrRB, GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 109, Short.MAX_VALUE))))
        );
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addComponent(zvolteDruhLB, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(druhRadnyRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(druhOpravRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(druhNaslRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(druhNasOprRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(duvodyLB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(duvodDF, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cisloJedLB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cisloJedTF, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vyzvaCB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rychlNemaRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rychlPotvrRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(77, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panel2PNLayout = new javax.swing.GroupLayout(panel2PN);
        panel2PN.setLayout(panel2PNLayout);
        // panel2PN only wraps panel1, stretching it horizontally and keeping it at its preferred
        // height.
        panel2PNLayout.setHorizontalGroup(
            panel2PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 608, Short.MAX_VALUE)
            .addGroup(panel2PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panel2PNLayout.setVerticalGroup(
            panel2PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 367, Short.MAX_VALUE)
            .addGroup(panel2PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panel2PNLayout.createSequentialGroup()
                    .addComponent(panel1, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        panels.addTab("tab3", panel2PN);

        infoLB.setText("Zvolte obdob\u00ed, pro kter\u00e9 chcete zpracovat kontroln\u00ed hl\u00e1\u0161en\u00ed DPH.");

        welcomeLB.setText("V\u00edtejte v pr\u016fvodci tvorby kontroln\u00edho hl\u00e1\u0161en\u00ed DPH.");

        javax.swing.GroupLayout panel1PNLayout = new javax.swing.GroupLayout(panel1PN);
        panel1PN.setLayout(panel1PNLayout);
        // Period panel: the two labels sit above the period component, which gets a fixed height
        // of 220.
        panel1PNLayout.setHorizontalGroup(
            panel1PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1PNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel1PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(infoLB, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
                    .addComponent(welcomeLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(rokMesicCtvrtletiC, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panel1PNLayout.setVerticalGroup(
            panel1PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1PNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(welcomeLB, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(infoLB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rokMesicCtvrtletiC, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(63, Short.MAX_VALUE))
        );

        panels.addTab("tab1", panel1PN);

        zvolteDruhSKLB.setText("Zvolte druh kontroln\u00edho v\u00fdkazu:");

        druhSkBG.add(druhRadnySkRB);
        druhRadnySkRB.setText("\u0159\u00e1dn\u00e9");

        druhSkBG.add(druhOpravnySkRB);
        druhOpravnySkRB.setText("opravn\u00e9");

        druhSkBG.add(druhDodatecnySkRB);
        druhDodatecnySkRB.setText("dodate\u010dn\u00e9");

        javax.swing.GroupLayout panel3PNLayout = new javax.swing.GroupLayout(panel3PN);
        panel3PN.setLayout(panel3PNLayout);
        // dodatecneOproti is indented by 62 so it sits under the SK kind buttons it belongs to.
        panel3PNLayout.setHorizontalGroup(
            panel3PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel3PNLayout.createSequentialGroup()
                .addGroup(panel3PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panel3PNLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panel3PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(zvolteDruhSKLB, javax.swing.GroupLayout.PREFERRED_SIZE, 289, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(druhRadnySkRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(druhOpravnySkRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(druhDodatecnySkRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(panel3PNLayout.createSequentialGroup()
                        .addGap(62, 62, 62)
                        .addComponent(dodatecneOproti, javax.swing.GroupLayout.PREFERRED_SIZE, 363, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(205, Short.MAX_VALUE))
        );
        panel3PNLayout.setVerticalGroup(
            panel3PNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel3PNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(zvolteDruhSKLB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(druhRadnySkRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(druhOpravnySkRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(druhDodatecnySkRB, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dodatecneOproti, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(204, Short.MAX_VALUE))
        );

        panels.addTab("tab4", panel3PN);

        // The pane's own layout holds the tabbed pane at a fixed height of 400.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(panels, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panels, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }//GEN-END:initComponents

    /**
     * Unticking calls setSelected(false) on both answers and disables them; ticking only enables
     * them and leaves their selection as it is.
     */
    private void vyzvaCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_vyzvaCBActionPerformed
        if(vyzvaCB.isSelected()) {
            rychlNemaRB.setEnabled(true); 
            rychlPotvrRB.setEnabled(true);
        }
        else {
            rychlNemaRB.setSelected(false); 
            rychlPotvrRB.setSelected(false);
            
            rychlNemaRB.setEnabled(false); 
            rychlPotvrRB.setEnabled(false);
        }
    }//GEN-LAST:event_vyzvaCBActionPerformed

    /**
     * All four CZ kind handlers evaluate the same expression, so the date is shown only for N or E
     * while the state is CZ.
     */
    private void druhRadnyRBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_druhRadnyRBActionPerformed
       setCzDuvodyVisibility(bStatDphCz && isNasledne());
    }//GEN-LAST:event_druhRadnyRBActionPerformed

    private void druhOpravRBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_druhOpravRBActionPerformed
        setCzDuvodyVisibility(bStatDphCz && isNasledne());
    }//GEN-LAST:event_druhOpravRBActionPerformed

    private void druhNaslRBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_druhNaslRBActionPerformed
        setCzDuvodyVisibility(bStatDphCz && isNasledne());
    }//GEN-LAST:event_druhNaslRBActionPerformed

    /**
     * Same visibility update as the other three kind handlers, so any order of clicks ends in the
     * same state.
     */
    private void druhNasOprRBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_druhNasOprRBActionPerformed
        setCzDuvodyVisibility(bStatDphCz && isNasledne());
    }//GEN-LAST:event_druhNasOprRBActionPerformed
}

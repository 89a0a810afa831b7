/*
 * Runs a three-page wizard for a VAT return. The pages are: the period, plus the VAT country if
 * more than one supported country exists; the kind of return and its inputs; and the output,
 * either a paper report or an XML file. The constructor opens its own WSBaseService for the form
 * id and takes the master business logic from it, and showForm closes that service in a finally
 * block. Leaving the first page calls prepareDruhPanel, which fills coefficients, the period code
 * and the saved returns for the chosen period. validateDruh gates both the second page and Finish.
 * After acceptance, the period setting is stored and zpracujPriznani feeds every input to the
 * logic, saves the return and produces the chosen output.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.ucto.impl.RadekPriznaniDphBLImpl;
import cz.talretro.service.vyk.impl.PriznaniDphBLImpl;
import cz.talretro.service.vyk.impl.PriznaniDphHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSYearMonthQuarterComponent;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.util.FileUtil;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.UctoLokCiselniky;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.RadekPriznaniDph;
import cz.talretro.vo.vyk.PriznaniDph;
import cz.talretro.vo.vyk.PriznaniDphInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Pruvodce priznanim DPH: obdobi (a stat, je-li platcem ve vice statech), druh priznani a udaje
 * pro jeho vypocet, pak papirove priznani (tiskova sestava) nebo XML pro elektronicke podani.
 * Vypocet a XML dela {@link PriznaniDphBLImpl} a {@link PriznaniDphHelper}.
 */
@SuppressWarnings("serial")
public class PriznaniDphWizard extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(PriznaniDphWizard.class);

    /**
     * Settings key handed to the year/month/quarter component in postInitComponents, under which
     * it keeps the payer-type choice.
     */
    private static final String TYP_PLATCE_MES_KEY = "priznaniDph.typPlatceMes";

    /**
     * The order matters. Index i pairs with stavRB[i], and index 0 is both the default selection
     * and the fallback of getStav. Each button's localization key is built from the text after the
     * first dot.
     */
    private static final String[] STAVY = {UctoLokCiselniky.STAV_PRIZNANI_DPH_RADNE,
        UctoLokCiselniky.STAV_PRIZNANI_DPH_OPRAVNE, UctoLokCiselniky.STAV_PRIZNANI_DPH_DODATECNE,
        UctoLokCiselniky.STAV_PRIZNANI_DPH_RADNE_OPRAVNE, UctoLokCiselniky.STAV_PRIZNANI_DPH_DODATECNE_OPRAVNE};

    /**
     * Created per wizard in the constructor and closed in the finally block of showForm, even when
     * the wizard is cancelled.
     */
    private final WSBaseService baseService;
    private final PriznaniDphBLImpl bl;
    private final WSDbSettingHelper dbSettingsHelper;

    private final JPanel obdobiPN = new JPanel();
    private final JPanel druhPN = new JPanel();
    private final JPanel vystupPN = new JPanel();
    private final WSLabel welcomeLB = new WSLabel();
    private final WSLabel infoLB = new WSLabel();
    private final WSLabel statDphLB = new WSLabel();
    private final WSComboBox statDphCB = new WSComboBox();
    private final WSYearMonthQuarterComponent rokMesicCtvrtletiC = new WSYearMonthQuarterComponent();
    private final WSLabel stavLB = new WSLabel();
    /**
     * Filled in initComponents with one button per state, all in one button group.
     */
    private final WSRadioButton[] stavRB = new WSRadioButton[STAVY.length];
    private final WSLabel dodatecneOprotiLB = new WSLabel();
    private final WSComboVOBox dodatecneOproti = new WSComboVOBox();
    private final WSLabel datumZjisteniLB = new WSLabel();
    private final WSComboDateField datumZjisteniDF = new WSComboDateField();
    private final WSLabel duvodyLB = new WSLabel();
    private final WSTextField duvodyTF = new WSTextField();
    private final WSLabel koeficientLB = new WSLabel();
    private final WSDoubleField koeficientDF = new WSDoubleField();
    private final WSLabel vyporadaciKoeficientLB = new WSLabel();
    private final WSDoubleField vyporadaciKoeficientDF = new WSDoubleField();
    private final WSLabel zmenaOdpoctuLB = new WSLabel();
    private final WSDoubleField zmenaOdpoctuDF = new WSDoubleField();
    private final WSLabel kodZdanObdLB = new WSLabel();
    private final WSTextField kodZdanObdTF = new WSTextField();
    private final WSLabel danKUhradeLB = new WSLabel();
    private final WSDoubleField danKUhradeDF = new WSDoubleField();
    private final WSCheckBox splneniPodminekCB = new WSCheckBox();
    private final WSRadioButton papiroveRB = new WSRadioButton();
    private final WSRadioButton elektronickyRB = new WSRadioButton();

    public PriznaniDphWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        setFormInfo(formInfo);
        baseService = new WSBaseService(formInfo.getId(), null, gui.getProject());
        bl = (PriznaniDphBLImpl) baseService.getMasterVoBL();
        dbSettingsHelper = gui.getProject().getDbSettingHelper();
        initComponents();
        // postInitComponents selects and localizes the buttons that initComponents creates and
        // reads the logic set just above, so this order is required.
        postInitComponents();
    }

    private void postInitComponents() {
        final List<Stat> staty = new ArrayList<>();
        // Only the project's VAT countries that the helper supports are offered. With fewer than
        // two, the country row is hidden, and with none, getStat falls back to the logic's
        // legislation country.
        for (Stat stat : bl.getUctoProject().getStatyDph()) {
            if (PriznaniDphHelper.STATY_SUPPORTED.contains(stat.getKod())) {
                staty.add(stat);
            }
        }
        statDphCB.setData(staty);
        statDphCB.setSelectedItem(bl.getStatLegislativa());
        final boolean viceStatu = staty.size() > 1;
        statDphLB.setVisible(viceStatu);
        statDphCB.setVisible(viceStatu);

        rokMesicCtvrtletiC.postInitComponents(this, TYP_PLATCE_MES_KEY);
        // The first state is not a supplementary one, so refreshDodatecne starts with the
        // supplementary rows hidden.
        stavRB[0].setSelected(true);
        refreshDodatecne();
        papiroveRB.setSelected(true);
        koeficientDF.setNullable(true);
        vyporadaciKoeficientDF.setNullable(true);
        zmenaOdpoctuDF.setNullable(true);

        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        localizeLabel(welcomeLB, "priznaniDph.vitejte");
        localizeLabel(infoLB, "priznaniDph.info");
        localizeLabel(statDphLB, "konVykDph.stat");
        localizeLabel(stavLB, "priznaniDph.stavPriznaniDph");
        for (int i = 0; i < STAVY.length; i++) {
            // "stavPriznaniDph.radne" -> "priznaniDph.radne"
            localizeButton(stavRB[i], "priznaniDph." + STAVY[i].substring(STAVY[i].indexOf('.') + 1));
        }
        localizeLabel(datumZjisteniLB, "priznaniDph.datumZjisteniZmen");
        localizeLabel(koeficientLB, "priznaniDph.koeficient");
        localizeLabel(vyporadaciKoeficientLB, "priznaniDph.vyporadaciKoeficient");
        localizeLabel(zmenaOdpoctuLB, "priznaniDph.zmenaOdpoctu");
        localizeLabel(kodZdanObdLB, "priznaniDph.kodZdanObd");
        localizeLabel(danKUhradeLB, "priznaniDph.danKUhradeR38");
        splneniPodminekCB.setText(getLabelText("priznaniDph.splneniPodminek"));
        localizeButton(papiroveRB, "priznaniDphPapirove");
        localizeButton(elektronickyRB, "priznaniDphElektronicky");
    }

    /**
     * getMesic and getCtvrtleti are exclusive. In month mode the quarter is null, otherwise the
     * month is null.
     */
    private Integer getMesic() {
        return rokMesicCtvrtletiC.isMonthSelected() ? rokMesicCtvrtletiC.getSelectedMonth() : null;
    }

    private Integer getCtvrtleti() {
        return rokMesicCtvrtletiC.isMonthSelected() ? null : rokMesicCtvrtletiC.getSelectedQuarter();
    }

    private Stat getStat() {
        // An empty combo, such as when there is no supported country, falls back to the
        // legislation country of the logic.
        final Stat stat = (Stat) statDphCB.getSelectedItem();
        return stat != null ? stat : bl.getStatLegislativa();
    }

    private String getStav() {
        // Returns the state of the first selected button. If none is selected, it returns
        // STAVY[0].
        for (int i = 0; i < STAVY.length; i++) {
            if (stavRB[i].isSelected()) {
                return STAVY[i];
            }
        }
        return STAVY[0];
    }

    /**
     * Po volbe obdobi predvyplni koeficienty a kod zdanovaciho obdobi a nacte ulozena priznani, vuci
     * kterym lze podat dodatecne.
     */
    private void prepareDruhPanel() {
        final int rok = rokMesicCtvrtletiC.getSelectedYear();
        final Integer mesic = getMesic();
        final Integer ctvrtleti = getCtvrtleti();
        // The settlement coefficient and the deduction change are shown only in the last taxable
        // period. The period code is shown only then as well, and only when it is non-empty.
        final boolean posledni = bl.isPosledniZdanovaciObdobi(mesic, ctvrtleti);
        // The amount-to-pay field and the conditions check box are shown only for the country code
        // SK.
        final boolean sk = "SK".equals(getStat().getKod());

        // Values are re-read for the chosen year each time the first page is left, replacing
        // anything typed earlier on the second page.
        koeficientDF.setDouble(bl.getKoeficientDph(rok));
        vyporadaciKoeficientDF.setDouble(bl.getVyporadaciKoeficientDph(rok));
        final String kodZdanObd = bl.getKodZdanovacihoObdobi(rok, mesic, ctvrtleti);
        kodZdanObdTF.setText(kodZdanObd);
        setVisible(posledni, vyporadaciKoeficientLB, vyporadaciKoeficientDF, zmenaOdpoctuLB, zmenaOdpoctuDF);
        setVisible(posledni && !WSStringUtils.isEmpty(kodZdanObd), kodZdanObdLB, kodZdanObdTF);
        setVisible(sk, danKUhradeLB, danKUhradeDF, splneniPodminekCB);

        final RadekPriznaniDphBLImpl ulozenaBL = (RadekPriznaniDphBLImpl) bl.getVoBL(UctoFormConstants.ULOZENE_PRIZNANI_DPH_ID);
        try {
            // A missing month or quarter is passed as 0. For quarter 2, for example, the saved
            // returns are read with month 0 and quarter 2.
            dodatecneOproti.setData(ulozenaBL.readUlozenaPriznani(rok, mesic != null ? mesic : 0,
                    ctvrtleti != null ? ctvrtleti : 0, getStat()));
        } catch (WSDaoException e) {
            LOG.error("Could not read saved VAT returns.", e);
            dodatecneOproti.setData(new ArrayList<>());
        }
    }

    /**
     * True for the supplementary and the supplementary-corrective states. These show the
     * saved-return, discovery-date and reasons rows.
     */
    private boolean isDodatecne() {
        final String stav = getStav();
        return UctoLokCiselniky.STAV_PRIZNANI_DPH_DODATECNE.equals(stav)
                || UctoLokCiselniky.STAV_PRIZNANI_DPH_DODATECNE_OPRAVNE.equals(stav);
    }

    private void refreshDodatecne() {
        setVisible(isDodatecne(), dodatecneOprotiLB, dodatecneOproti, datumZjisteniLB, datumZjisteniDF, duvodyLB, duvodyTF);
    }

    private static void setVisible(boolean visible, JComponent... components) {
        for (JComponent c : components) {
            c.setVisible(visible);
        }
    }

    /**
     * Vraci chybu zadani druhu priznani, nebo null.
     */
    private String validateDruh() {
        // Checks run in order and the first failure is returned: the coefficient, then for
        // supplementary returns the date and the saved return, then the length of the reasons.
        final String errKoef = bl.validateKoeficient(koeficientDF.getDouble());
        if (errKoef != null) {
            return errKoef;
        }
        if (isDodatecne() && (datumZjisteniDF.getDate() == null || dodatecneOproti.getVOBox().getSelectedItem() == null)) {
            // The message names the discovery-date label when the date is missing, and the
            // saved-return label otherwise.
            return getMessage("zvolteHodnotu", "Zvolte hodnotu \"%p\"!",
                    new Object[]{datumZjisteniDF.getDate() == null ? datumZjisteniLB.getText() : dodatecneOprotiLB.getText()});
        }
        final String duvody = duvodyTF.getText();
        // Null or short text passes, but anything longer than DUVODY_MAX_DELKA characters stops
        // the wizard.
        if (duvody != null && duvody.length() > PriznaniDphBLImpl.DUVODY_MAX_DELKA) {
            return getMessage("priznaniDphDuvodyDelka", "Důvody mohou mít nejvýše %p znaků.",
                    new Object[]{PriznaniDphBLImpl.DUVODY_MAX_DELKA});
        }
        return null;
    }

    @Override
    public WSFormWindowAPI showForm() {
        final WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm()) {
            @Override
            public void next() {
                // Leaving the period page prepares the second page. Leaving the second page
                // requires validateDruh to pass; otherwise the error is shown and the page stays.
                if (getAktPanel() == 0) {
                    prepareDruhPanel();
                } else if (getAktPanel() == 1) {
                    final String err = validateDruh();
                    if (err != null) {
                        WSHlaseni.showError(err);
                        return;
                    }
                }
                super.next();
            }

            @Override
            protected void accept() {
                // If Finish is pressed on the period page, the second page is prepared first so
                // validation sees this period's values.
                if (getAktPanel() == 0) {
                    prepareDruhPanel();
                }
                final String err = validateDruh();
                if (err != null) {
                    WSHlaseni.showError(err);
                    return;
                }
                super.accept();
            }
        };
        wizard.putPanels(obdobiPN, druhPN, vystupPN);
        wizard.showImage();

        final WSFormWindowAPI formWindow = wizard.showForm();
        setAccepted(wizard.isAccepted());
        try {
            if (wizard.isAccepted()) {
                // The period choice is stored only when the wizard was accepted.
                rokMesicCtvrtletiC.storeSettings(dbSettingsHelper);
                zpracujPriznani();
            }
        } catch (WSBusinessException | RuntimeException e) {
            LOG.error("VAT return failed.", e);
            WSHlaseni.showError(getMessage("priznaniDphChybaNacitani", "Chyba při načítání dat pro přiznání DPH."), e);
        } finally {
            baseService.close();
        }
        return formWindow;
    }

    /**
     * Preda zadani logice, spocita a ulozi radky priznani a vytvori zvoleny vystup.
     */
    private void zpracujPriznani() throws WSBusinessException {
        final int rok = rokMesicCtvrtletiC.getSelectedYear();
        final Integer mesic = getMesic();
        final Integer ctvrtleti = getCtvrtleti();

        bl.clearParameters();
        bl.setStatLegislativa(getStat());
        // Exactly one period setter runs, matching whether getMesic returned a month.
        if (mesic != null) {
            bl.setObdobiMesic(rok, mesic);
        } else {
            bl.setObdobiCtvrtleti(rok, ctvrtleti);
        }
        final boolean posledni = bl.isPosledniZdanovaciObdobi(mesic, ctvrtleti);
        bl.setStavPriznaniDph(getStav());
        bl.setKoeficient(koeficientDF.getDouble());
        // Outside the last taxable period, the settlement coefficient and the deduction change are
        // passed as null, whatever their hidden fields hold.
        bl.setVyporadaciKoeficient(posledni ? vyporadaciKoeficientDF.getDouble() : null);
        bl.setZmenaOdpoctu(posledni ? zmenaOdpoctuDF.getDouble() : null);
        bl.setKodZdanobd(WSStringUtils.trimToNull(kodZdanObdTF.getText()));
        final boolean dodatecne = isDodatecne();
        // For states other than the two supplementary ones, the discovery date, reasons and saved
        // return are likewise passed as null.
        bl.setDatumZjisteniZmen(dodatecne ? datumZjisteniDF.getDate() : null);
        bl.setDuvodyProDodatecne(dodatecne ? WSStringUtils.trimToNull(duvodyTF.getText()) : null);
        bl.setDodatecneOproti(dodatecne ? (RadekPriznaniDph) dodatecneOproti.getVOBox().getSelectedItem() : null);
        bl.setDanKUhradeR38(danKUhradeDF.getDoubleValue());
        bl.setSplneniPodminek(splneniPodminekCB.isSelected());
        bl.setKoeficientDph(rok, mesic, ctvrtleti, koeficientDF.getDouble(),
                posledni ? vyporadaciKoeficientDF.getDouble() : null);

        // The return is saved before either output is made, so it stays saved even if the report
        // is closed or the file choice is cancelled.
        bl.initializeData();
        bl.ulozPriznaniDph();

        final PriznaniDphInfo info = bl.getPriznaniDphInfo();
        // Paper output shows a report chooser over all rows read from the logic and ends here
        // without an XML file.
        if (papiroveRB.isSelected()) {
            final List<PriznaniDph> data = bl.readAll();
            new UctoReportChooser<PriznaniDph>(bl, getGui(), this, data).showForm();
            return;
        }
        final PriznaniDphHelper helper = new PriznaniDphHelper(bl);
        final Document doc = helper.createPriznaniDphXml(info);
        // The proposed name ends with a two-digit month or with Q and the quarter. Month 3 gives
        // the ending -03, and quarter 1 gives -Q1.
        final String name = "priznaniDph-" + rok + "-" + (mesic != null ? String.format("%02d", mesic) : "Q" + ctvrtleti);
        final File out = FileUtil.chooseOutpuFile(name, this, WSFileFilter.FILTER_XML);
        // A cancelled file choice ends quietly with no message.
        if (out == null) {
            return;
        }
        try {
            helper.writeXml(doc, out);
        } catch (Exception e) {
            LOG.error("Could not write the VAT return XML.", e);
            WSHlaseni.showError(getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě."), e);
            return;
        }
        WSHlaseni.showInfo(getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován."));
    }

    private void initComponents() {
        final ButtonGroup stavBG = new ButtonGroup();
        for (int i = 0; i < STAVY.length; i++) {
            stavRB[i] = new WSRadioButton();
            stavBG.add(stavRB[i]);
            // Each state button recomputes which supplementary rows are visible.
            stavRB[i].addActionListener(e -> refreshDodatecne());
        }
        final ButtonGroup vystupBG = new ButtonGroup();
        vystupBG.add(papiroveRB);
        vystupBG.add(elektronickyRB);

        welcomeLB.setText("Vítejte v průvodci tvorby přiznání DPH.");
        infoLB.setText("Zvolte období, pro které chcete zpracovat přiznání DPH.");
        dodatecneOprotiLB.setText("Uložené přiznání:");

        // Rows of the period page. The country row's visibility is decided later, in
        // postInitComponents.
        layoutRows(obdobiPN, new JComponent[][]{{welcomeLB}, {infoLB}, {statDphLB, statDphCB}, {rokMesicCtvrtletiC}});
        final List<JComponent[]> druhRows = new ArrayList<>();
        druhRows.add(new JComponent[]{stavLB});
        for (WSRadioButton rb : stavRB) {
            druhRows.add(new JComponent[]{rb});
        }
        druhRows.add(new JComponent[]{dodatecneOprotiLB, dodatecneOproti});
        druhRows.add(new JComponent[]{datumZjisteniLB, datumZjisteniDF});
        druhRows.add(new JComponent[]{duvodyLB, duvodyTF});
        druhRows.add(new JComponent[]{koeficientLB, koeficientDF});
        druhRows.add(new JComponent[]{vyporadaciKoeficientLB, vyporadaciKoeficientDF});
        druhRows.add(new JComponent[]{zmenaOdpoctuLB, zmenaOdpoctuDF});
        druhRows.add(new JComponent[]{kodZdanObdLB, kodZdanObdTF});
        druhRows.add(new JComponent[]{danKUhradeLB, danKUhradeDF});
        druhRows.add(new JComponent[]{splneniPodminekCB});
        layoutRows(druhPN, druhRows.toArray(new JComponent[0][]));
        layoutRows(vystupPN, new JComponent[][]{{papiroveRB}, {elektronickyRB}});
        duvodyLB.setText("Důvody:");
    }

    /**
     * Rozlozi panel po radcich: samostatna komponenta pres celou sirku, nebo dvojice popisek a pole.
     */
    private static void layoutRows(JPanel panel, JComponent[][] rows) {
        final GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        final GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        final GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        for (JComponent[] row : rows) {
            // A single component occupies the full column. A pair gets a fixed 220-pixel label and
            // a field 200 to 320 pixels wide, aligned on the baseline.
            if (row.length == 1) {
                horizontal.addComponent(row[0]);
                vertical.addComponent(row[0], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            } else {
                horizontal.addGroup(layout.createSequentialGroup()
                        .addComponent(row[0], 220, 220, 220)
                        .addComponent(row[1], 200, 200, 320));
                vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(row[0])
                        .addComponent(row[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
            }
        }
        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
    }
}

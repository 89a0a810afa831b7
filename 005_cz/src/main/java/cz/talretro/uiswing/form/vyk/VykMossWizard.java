/*
 * Runs a four-page wizard that collects a period, an account and mode, per-currency rates and an
 * output type for a MOSS or OSS VAT return, then builds the return through the owner form's
 * business logic and can write it as XML. Whether MOSS or OSS is handled is fixed in the
 * constructor by the type of that logic object, and most branches split on that flag. Page
 * handlers validate the input and save it to the database settings helper under MOSS- or
 * OSS-specific keys, and those saved values prefill the form the next time it opens. The selected
 * period is pushed into the logic object's interval before rates, settings or dates are read from
 * it, so several methods depend on that order. For MOSS, a background worker downloads the EUR
 * rate whenever the period end changes.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.nast.NastaveniDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.importer.KurzImportHelper;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.impl.VykIntervalOdDo;
import cz.talretro.service.vyk.impl.VykMossBLImpl;
import cz.talretro.service.vyk.impl.VykMossHelper;
import cz.talretro.service.vyk.impl.VykMossOssParentBLImpl;
import cz.talretro.service.vyk.impl.VykOssBLImpl;
import cz.talretro.service.vyk.impl.VykOssHelper;
import cz.talretro.service.vyk.impl.ossXml.VykOssInfo;
import cz.talretro.service.vyk.moss.xml.MossXMLHodnoty;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComponentInfo;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.component.WSYearMonthQuarterComponent;
import cz.talretro.uiswing.event.WSFocusLostListener;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.SwingWorker;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.vyk.VykMoss;
import cz.talretro.vo.vyk.VykazMoss;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.xml.transform.TransformerException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The pane builds and holds the four page panels; showForm hands them to a WSWizardForm, and after
 * the wizard closes the results are read back from the same component fields.
 */
public class VykMossWizard extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(VykMossWizard.class);

    /**
     * Shared logic object taken from the owner form. Its concrete type decides MOSS versus OSS.
     * The wizard sets its period, grouping, rates and mode before reading from it, so reads see
     * the latest page values.
     */
    private final VykMossOssParentBLImpl bl;
    private final WSDbSettingHelper dbSettingsHelper;
    private final NastaveniDao nastaveniDao;
    /**
     * Přiznání se zadává v jiné měně než EUR
     */
    private boolean isDomaciMenaJinaNezEur;
    /**
     * True when bl is a VykMossBLImpl; any other VykMossOssParentBLImpl is treated as OSS and is
     * cast to VykOssBLImpl in the OSS-only paths.
     */
    private final boolean isMoss;

    /**
     * Requires a DoklVykazB owner; any other owner throws IllegalStateException before any
     * component is created.
     */
    public VykMossWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        setFormInfo(formInfo);
        if (ownerForm instanceof DoklVykazB) {
            DoklVykazB vykazB = (DoklVykazB) ownerForm;
            bl = (VykMossOssParentBLImpl) vykazB.getVoBL();
            isMoss = (bl instanceof VykMossBLImpl);

            UctoProject uctoProject = (UctoProject) gui.getProject();
            dbSettingsHelper = uctoProject.getDbSettingHelper();

            // The settings DAO is built on bl's DAO and is used only for the period-bounded read
            // in getAllNastaveniForPeriod.
            nastaveniDao = new NastaveniDao(bl.getDao());
        } else {
            throw new IllegalStateException("ownerForm is not an instance of " +  DoklVykazB.class);
        }

        // The rate map must exist before prev() in the wizard can test it. It stays empty for MOSS
        // and for OSS returns without foreign currencies.
        kurzyDFMap = new HashMap<>();

        // initComponents creates every field, so it must run before postInitComponents, which
        // wires listeners to those fields and fills them.
        initComponents();
        postInitComponents();
    }

    /**
     * The period pane is configured first because later steps read the selected year and quarter.
     * fillInInitialValues runs last so that saved settings override the defaults chosen here.
     */
    private void postInitComponents() {
        postInitObdobiPane();

        // Loads the account list for MOSS and for non-Slovak OSS. A DB failure is only reported,
        // and the wizard continues with the combo unfilled.
        if (isBankAccountSupported()) {
            try {
                BspBLImpl bspBL = (BspBLImpl) bl.getVoBL(UctoFormConstants.BAN_BSP_ID);
                List<Bsp> ucty = bspBL.readAll();
                ucetCVOB.setData(ucty);
                ucetCVOB.setFormId(UctoFormConstants.BAN_BSP_ID);
            } catch (WSDaoException e) {
                LOG.error(e.getMessage(), e);
                String msg = getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
                WSHlaseni.showError(msg);
            }

        } else {
            // Without account support the account combo and the VAT field are hidden.
            // validujVybranyUcet also returns no errors for Slovak OSS, so the hidden combo is
            // never validated there.
            ucetCVOB.setVisible(false);
            vatTF.setVisible(false);
        }

        // All three mode radios share one handler that decides which mode-specific fields are
        // enabled. EU is preselected and the handler runs once, because fillInInitialValues may
        // find no saved mode.
        ActionListener rezimEdit = e -> doRezimEditAction();
        rezimEURB.addActionListener(rezimEdit);
        rezimNonEURB.addActionListener(rezimEdit);
        dovozniRezimRB.addActionListener(rezimEdit);
        rezimEURB.setSelected(true);
        doRezimEditAction();

        // Target file chooser for XML output: it selects files only, allows a name that does not
        // exist yet, and starts with a path built from the current period and mode by
        // getExportFilePath.
        cilCFF.setFileChooserType(WSComboFileField.USER_FILE_CHOOSER_TYPE);
        cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
        cilCFF.setNonExistAllowed(true);
        cilCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
        cilCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));
        cilCFF.getFileField().setText(getExportFilePath("xml"));
        cilCFF.getFileChooser().setMultiSelectionEnabled(false);

        // Changing the year or quarter, or leaving the date-to field, can change the period end,
        // so each one triggers refreshKurzAsync. That method returns at once for OSS, and also
        // when the end date equals the one whose rate was last applied.
        ActionListener zmenaRokMesicListener = e -> refreshKurzAsync();
        rokMesicCtvrtletiC.getYearCB().addActionListener(zmenaRokMesicListener);
        rokMesicCtvrtletiC.getQuarterCB().addActionListener(zmenaRokMesicListener);
        rokMesicCtvrtletiC.getDateToDF().getDateField().addFocusListener((WSFocusLostListener) e -> refreshKurzAsync());

        // The output radio handler enables the path field only for XML. Both branches preselect
        // XML; for MOSS the path field is enabled directly instead of through the handler.
        ActionListener rCilEdit = e -> doCilChangeAction();
        xmlRB.addActionListener(rCilEdit);
        polozkyRB.addActionListener(rCilEdit);
        radkyRB.addActionListener(rCilEdit);
        if (isMoss) {
            xmlRB.setSelected(true);
            cilCFF.setEnabled(true);
        } else {
            xmlRB.setSelected(true);
            doCilChangeAction();
        }

        // OSS uses the per-currency rates page instead of the single EUR rate row on the account
        // page, so that row is hidden from the start.
        if (!isMoss) {
            setKurzGroupVisibile(false);
        }

        localizeComponents();
        fillInInitialValues();
    }

    /**
     * True for every MOSS return, and for OSS unless the project uses Slovak legislation.
     */
    private boolean isBankAccountSupported() {
        return isMoss || !getProject().isSlovenskaLegislativa();
    }

    /**
     * Month mode is offered only for OSS when the import scheme is enabled. Quarter mode is
     * offered for OSS with the EU or non-EU scheme, or when any setting carries the MOSS flag. If
     * neither applies, the period panel is replaced by the not-available message.
     */
    private void postInitObdobiPane() {

        rokMesicCtvrtletiC.postInitComponents(this, "vykMoss.typObdobiMesicOss", true, !isMoss);

        // MOSS has no state-and-currency summary output, so that radio is hidden.
        // zpracujPriznaniGlobal applies that grouping only to a VykOssBLImpl anyway.
        if (isMoss) {
            radkyStatRB.setVisible(false);
        }

        List<Nastaveni> settings = Collections.emptyList();
        try {
            // If reading the settings fails the list stays empty, so both period types end up
            // disabled and the not-available message is shown.
            settings = getAllNastaveni();
        } catch (WSDaoException e) {
            showDaoError(e);
        }

        boolean modeForMonthEnabled = isMesicComboEnabled(settings);
        boolean modeForQuarterEnabled = isCtvrtletiEnabled(settings);

        // Exactly one of the two panes is visible: the message when no period type is available,
        // the period selector otherwise.
        rezimNotAvailablePN.setVisible(!modeForMonthEnabled && !modeForQuarterEnabled);
        obdobiPanel.setVisible(modeForMonthEnabled || modeForQuarterEnabled);

        // A saved month preference is honoured only for OSS; MOSS always starts in quarter mode.
        // Example: OSS, month saved, month mode enabled selects the month radio and enables its
        // combo, while the quarter radio is deselected and its combo disabled.
        boolean isPeriodTypeMonthSaved = isOSS() && dbSettingsHelper.getValueBoolean(TYP_OBDOBI_MESIC_MOSS_KEY);

        rokMesicCtvrtletiC.getMonthRB().setEnabled(modeForMonthEnabled);
        rokMesicCtvrtletiC.getMonthRB().setSelected(isPeriodTypeMonthSaved && modeForMonthEnabled);
        rokMesicCtvrtletiC.getMonthCB().setEnabled(isPeriodTypeMonthSaved && modeForMonthEnabled);

        rokMesicCtvrtletiC.getQuarterRB().setEnabled(modeForQuarterEnabled);
        rokMesicCtvrtletiC.getQuarterRB().setSelected(!isPeriodTypeMonthSaved && modeForQuarterEnabled);
        rokMesicCtvrtletiC.getQuarterCB().setEnabled(!isPeriodTypeMonthSaved && modeForQuarterEnabled);

        // These listeners are added after the initial selection, so the setup above does not
        // recompute the dates. Each later change of period type, month, quarter or year recomputes
        // from/to from the selection.
        rokMesicCtvrtletiC.getMonthRB().addActionListener(e -> refreshDataOdDo());
        rokMesicCtvrtletiC.getMonthCB().addActionListener(e -> refreshDataOdDo());
        rokMesicCtvrtletiC.getQuarterRB().addActionListener(e -> refreshDataOdDo());
        rokMesicCtvrtletiC.getQuarterCB().addActionListener(e -> refreshDataOdDo());
        rokMesicCtvrtletiC.getYearCB().addActionListener(e -> refreshDataOdDo());
    }

    private void showDaoError(WSDaoException e) {
        String msg = getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
        WSHlaseni.showError(msg, e);
    }

    /**
     * Month mode needs OSS and at least one setting with the import scheme enabled.
     */
    private boolean isMesicComboEnabled(List<Nastaveni> nastaveni) {

        return isOSS() && isRezimDovozEnabled(nastaveni);
    }

    /**
     * Quarter mode needs OSS with the EU or non-EU scheme, or a MOSS flag in any setting,
     * whichever kind the wizard handles.
     */
    private boolean isCtvrtletiEnabled(List<Nastaveni> nastaveni) {
        return (isOSS() && (isRezimOssEuEnabled(nastaveni) || isRezimOssNonEuEnabled(nastaveni))) ||
                isRezimMossEnabled(nastaveni);
    }

    /**
     * Pushes the selected period into bl's interval and copies its computed first and last day
     * into the date fields, overwriting any dates typed earlier.
     */
    private void refreshDataOdDo() {
        VykIntervalOdDo interval = bl.getIntervalOdDo();
        setPeriodToInterval(interval);

        rokMesicCtvrtletiC.getDateFromDF().setDate(interval.getDatumOd());
        rokMesicCtvrtletiC.getDateToDF().setDate(interval.getDatumDo());
    }

    /**
     * Changes the shared interval in place, so anything that calls bl.getIntervalOdDo afterwards
     * sees this period. Quarter mode sets year and quarter; otherwise year and month.
     */
    private void setPeriodToInterval(VykIntervalOdDo interval) {
        final Integer rok = rokMesicCtvrtletiC.getSelectedYear();

        if (rokMesicCtvrtletiC.isQuarterSelected()) {
            interval.setObdobiCtvrtleti(rok, rokMesicCtvrtletiC.getSelectedQuarter());
        } else {
            interval.setObdobiMesic(rok, rokMesicCtvrtletiC.getSelectedMonth());
        }
    }

    /**
     * Replaces the builder's default texts with localized ones. The MOSS or OSS label is inserted
     * into the welcome and info texts, and the rate link URL and text go on both the account page
     * and the rates page.
     */
    private void localizeComponents() {
        final String typDAP = isMoss ? "MOSS" : "OSS";

        /*
         * nadpis prvni stranky prumvovce
         */
        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        welcomeLB.setText(getLabelText("vykMoss.vitejte", new Object[]{typDAP}));

        /*
         * obsah prvni stranky pruvodce
         */
        infoLB.setText(getLabelText("vykMoss.infoLB", new Object[]{typDAP}));
        // The not-available text has separate MOSS and OSS variants.
        rezimNotAvailableLB.setText(getLabelText(isMoss ? "vykMoss.nepovoleno" : "vykOss.nepovoleno"));

        localizeLabel(kurzLB, "zapocty.kurz");
        localizeLabel(kurzPopisLB, "vykMoss.kurzPopisLB");
        String kurzyUrl = getLabelText("vykMoss.kurzLinkURL");
        String kurzyLabel = getLabelText("vykMoss.kurzLinkText");
        kurzWebLL.setLinkUrl(kurzyUrl);
        kurzWebLL.setText(kurzyLabel);

        localizeLabel(kurzPopisKurzyLB, "vykOss.kurzPopisLB");
        kurzWebKurzyLL.setLinkUrl(kurzyUrl);
        kurzWebKurzyLL.setText(kurzyLabel);

        localizeLabel(ucetLB, "vykMoss.ucetLB");

        localizeLabel(cilLB, "mzdyVystupSouborOut");

        localizeLabel(obanLB, "vykMoss.obanLB");
        localizeLabel(rezimLB, "vykMoss.rezimLB");
        localizeLabel(vatLB, "vykMoss.vatLB");
        localizeLabel(voesLB, "vykMoss.voesLB");

        localizeLabel(typVystupuLB, "vykMoss.typVystupuLB");
        localizeButton(rezimEURB, "vykMoss.rezimEURB");
        localizeButton(rezimNonEURB, "vykMoss.rezimNonEURB");
        localizeButton(dovozniRezimRB, "vykOss.dovozniRezimRB");
        localizeButton(polozkyRB, "vykMoss.polozkyRB");
        localizeButton(radkyStatRB, "vykMoss.radkyStatRB");
        localizeButton(radkyRB, "vykMoss.radkyRB");
        localizeButton(xmlRB, "vykMoss.xmlRB");

        localizeLabel(rezimEuInfoLB, "vykMoss.rezimEUInfoLB");
        localizeLabel(rezimNonEuInfoLB, "vykMoss.rezimNonEUInfoLB");
        localizeLabel(rezimDovozniInfoLB, "vykMoss.dovozniRezimInfoLB");


        // The left side of the rate row shows the project's home currency code and the right side
        // is fixed to EUR, matching the EUR argument passed to the rate download.
        mena1LB.setText(getGui().getProject().getKodZaklMeny() + " =");
        mena2LB.setText("EUR");
    }

    /**
     * Enables only the fields of the selected mode. For MOSS, EU needs VAT while non-EU needs VOES
     * and OBAN. For OSS, VAT is hidden, EU enables the electronic-interface box, non-EU enables
     * VOES and OBAN, and the import scheme enables IM and IN.
     */
    private void doRezimEditAction() {

        if (isMoss) {
            boolean rezimEU = rezimEURB.isSelected();
            vatTF.setEnabled(rezimEU);
            voesTF.setEnabled(!rezimEU);
            obanTF.setEnabled(!rezimEU);
        } else {
            vatTF.setVisible(false);
            vatLB.setVisible(false);

            boolean rezimEu = rezimEURB.isSelected();
            boolean rezimMimoEU = rezimNonEURB.isSelected();
            boolean rezimDovoz = dovozniRezimRB.isSelected();

            elRozhraniCH.setEnabled(rezimEu);
            voesTF.setEnabled(rezimMimoEU);
            obanTF.setEnabled(rezimMimoEU);
            imTF.setEnabled(rezimDovoz);
            inTF.setEnabled(rezimDovoz);
        }
    }

    private void doCilChangeAction() {
        cilCFF.setEnabled(xmlRB.isSelected());
    }

    /**
     * Prefills the form from values saved by earlier runs. Saved dates and the MOSS rate are
     * restored only when quarter mode is selected and the saved year and quarter equal the current
     * selection. Otherwise the dates are recomputed, and for MOSS a fresh rate is fetched.
     */
    private void fillInInitialValues() {
        final String typDAP = isMoss ? "MOSS" : "OSS";

        Integer rokUlozeny = dbSettingsHelper.getValueInteger(isMoss ? ROK_KEY : ROK_KEY_OSS);
        Integer ctvrtletiUlozene = dbSettingsHelper.getValueInteger(isMoss ? CTVRTLETI_KEY : CTVRTLETI_KEY_OSS);
        Integer rokVypocitany = rokMesicCtvrtletiC.getSelectedYear();
        Integer ctvrtletiVypocitane = rokMesicCtvrtletiC.getSelectedQuarterIndex();

        // Defaults before any restore: no rate, and a rate amount of 1.
        kurzDF.setDouble(null);
        kurzMnozstviDF.setDouble(1.0);


        if (rokMesicCtvrtletiC.isQuarterSelected()
                && WSMath.eq(rokVypocitany, rokUlozeny)
                && WSMath.eq(ctvrtletiVypocitane, ctvrtletiUlozene)) {

            // This is the only place the saved explicit dates are used; they may be null if the
            // dates were left empty when they were saved.
            Calendar datumOdUlozene = dbSettingsHelper.getValueCalendar(isMoss ? DATUM_OD_KEY : DATUM_OD_KEY_OSS);
            Calendar datumDoUlozene = dbSettingsHelper.getValueCalendar(isMoss ? DATUM_DO_KEY : DATUM_DO_KEY_OSS);

            rokMesicCtvrtletiC.setDateFrom(datumOdUlozene);
            rokMesicCtvrtletiC.setDateTo(datumDoUlozene);

            // The rate keys exist only for MOSS. Their values are read for both kinds but applied
            // only to MOSS.
            Double kurzUlozeny = dbSettingsHelper.getValueDoubleObj(KURZ_KEY);
            Double kurzMnozstviUlozene = dbSettingsHelper.getValueDoubleObj(KURZ_MNOZSTVI_KEY);

            // The description shows the end of the restored period; it keeps its default text when
            // no end can be determined.
            Calendar zadanyKonecObdobi = urciZadanyKonecObdobi();

            if (isMoss) {
                kurzDF.setDouble(kurzUlozeny);
                kurzMnozstviDF.setDouble(kurzMnozstviUlozene);
                if (zadanyKonecObdobi != null) {
                    kurzPopisLB.setText(getLabelText("vykMoss.kurzUlozenyPopisLB",
                            new Object[]{WSFormatUtil.formatToShortDateNoZeroesWithSpaces(zadanyKonecObdobi), typDAP}));
                }
            }
        } else {
            // Fresh period: MOSS starts a rate download, and the dates are then taken from the
            // selected period.
            if (isMoss) {
                refreshKurzAsync();
            }
            refreshDataOdDo();
        }


        // vat
        String vat = dbSettingsHelper.getValueString(isMoss ? VAT_KEY : VAT_KEY_OSS);
        // A blank saved value is skipped so the field keeps its current text; VOES, OBAN, IM and
        // IN follow the same rule.
        if (StringUtils.isNotBlank(vat)) {
            vatTF.setText(vat);
        }

        // voes
        String voes = dbSettingsHelper.getValueString(isMoss ? VOES_KEY : VOES_KEY_OSS);
        if (StringUtils.isNotBlank(voes)) {
            voesTF.setText(voes);
        }

        // oban
        String oban = dbSettingsHelper.getValueString(isMoss ? OBAN_KEY : OBAN_KEY_OSS);
        if (StringUtils.isNotBlank(oban)) {
            obanTF.setText(oban);
        }

        if (!isMoss) {
            // IM
            String im = dbSettingsHelper.getValueString(IM_KEY_OSS);
            if (StringUtils.isNotBlank(im)) {
                imTF.setText(im);
            }

            // IN
            String in = dbSettingsHelper.getValueString(IN_KEY_OSS);
            if (StringUtils.isNotBlank(in)) {
                inTF.setText(in);
            }
        }

        // ucet
        Integer ucetID = dbSettingsHelper.getValueInteger(isMoss ? UCET_ID_KEY : UCET_ID_KEY_OSS);
        // Searches the loaded accounts one by one for the saved id. If that account no longer
        // exists, the combo keeps its current selection.
        if (ucetID != null) {
            int vybranyUcetIndex = -1;
            for (int i = 0; i < ucetCVOB.getVOBox().getItemCount(); i++) {
                Bsp ucet = (Bsp) ucetCVOB.getVOBox().getItemAt(i);
                if (ucet.getId() == ucetID.intValue()) {
                    vybranyUcetIndex = i;
                    break;
                }
            }
            if (vybranyUcetIndex > -1) {
                ucetCVOB.getVOBox().setSelectedIndex(vybranyUcetIndex);
            }
        }

        // rezim
        if (isMoss) {
            // MOSS stores a single boolean: true selects EU, false selects non-EU, and a missing
            // value keeps the EU default from postInitComponents.
            Boolean rezimEU = dbSettingsHelper.getValueBooleanObj(REZIM_EU_KEY);
            if (rezimEU != null) {
                rezimEURB.setSelected(rezimEU);
                rezimNonEURB.setSelected(!rezimEU);
            }
        } else {
            // OSS stores one flag per mode. The first true flag in the order EU, non-EU, import
            // wins; with none true, the current selection stays.
            if (BooleanUtils.isTrue(dbSettingsHelper.getValueBooleanObj(REZIM_EU_KEY_OSS))) {
                rezimEURB.setSelected(true);
            } else if (BooleanUtils.isTrue(dbSettingsHelper.getValueBooleanObj(REZIM_MIMO_EU_KEY_OSS))) {
                rezimNonEURB.setSelected(true);
            } else if (BooleanUtils.isTrue(dbSettingsHelper.getValueBooleanObj(DOVOZNI_REZIM_KEY_OSS))) {
                dovozniRezimRB.setSelected(true);
            }
        }
        // Re-syncs field enablement with the restored mode, because setSelected on a radio does
        // not fire the action events the handler listens to.
        doRezimEditAction();

        // typ vystupu
        if (BooleanUtils.isTrue(dbSettingsHelper.getValueBooleanObj(isMoss ? POLOZKY_KEY : POLOZKY_KEY_OSS))) {
            polozkyRB.setSelected(true);
        } else if (BooleanUtils.isTrue(dbSettingsHelper.getValueBooleanObj(isMoss ? RADKY_KEY : RADKY_KEY_OSS))) {
            radkyRB.setSelected(true);
        } else if (BooleanUtils.isTrue(dbSettingsHelper.getValueBooleanObj(isMoss ? XML_KEY : XML_KEY_OSS))) {
            xmlRB.setSelected(true);
        }
        // The output type follows the same first-true rule (items, then rows, then XML), and the
        // path field is then enabled or disabled to match.
        doCilChangeAction();
    }

    /**
     * End date of the period whose EUR rate was last applied. It is set only after a successful
     * download, so a failed or empty download is tried again on the next trigger.
     */
    private Calendar predchoziKonecObdobiCache = null;
    /**
     * The latest rate download. Starting a new one interrupts the previous worker, and dispose
     * interrupts it as well.
     */
    private SwingWorker refreshKurzWorker;

    /**
     * Setting keys for MOSS. Each saved value has a parallel OSS key below, so the two kinds never
     * overwrite each other's answers.
     */
    private static final String OBAN_KEY = "vykMoss.oban";
    private static final String VOES_KEY = "vykMoss.voes";
    private static final String VAT_KEY = "vykMoss.vat";
    private static final String KURZ_MNOZSTVI_KEY = "vykMoss.kurzMnozstvi";
    private static final String KURZ_KEY = "vykMoss.kurz";
    private static final String REZIM_EU_KEY = "vykMoss.rezimEU";
    private static final String UCET_ID_KEY = "vykMoss.ucetID";
    private static final String POLOZKY_KEY = "vykMoss.polozky";
    private static final String RADKY_KEY = "vykMoss.radky";
    private static final String XML_KEY = "vykMoss.xml";
    private static final String ROK_KEY = "vykMoss.rok";
    private static final String CTVRTLETI_KEY = "vykMoss.ctvrtleti";
    private static final String DATUM_OD_KEY = "vykMoss.datumOd";
    private static final String DATUM_DO_KEY = "vykMoss.datumDo";


    private static final String VAT_KEY_OSS = "vykOss.vat";
    private static final String VOES_KEY_OSS = "vykOss.voes";
    private static final String OBAN_KEY_OSS = "vykOss.oban";
    private static final String IM_KEY_OSS = "vykOss.im";
    private static final String IN_KEY_OSS = "vykOss.in";
    /**
     * Prefix for per-currency OSS rates. The full key appends the currency code, an underscore and
     * the period end in XML date form, so each currency and period keeps its own rate.
     */
    private static final String KURZ_KEY_OSS = "vykOss.kurz_";
    private static final String REZIM_EU_KEY_OSS = "vykOss.rezimEU";
    private static final String REZIM_MIMO_EU_KEY_OSS = "vykOss.rezimMimoEU";
    private static final String DOVOZNI_REZIM_KEY_OSS = "vykOss.dovozniRezim";
    private static final String UCET_ID_KEY_OSS = "vykOss.ucetID";
    private static final String POLOZKY_KEY_OSS = "vykOss.polozky";
    private static final String RADKY_KEY_OSS = "vykOss.radky";
    private static final String XML_KEY_OSS = "vykOss.xml";
    private static final String ROK_KEY_OSS = "vykOss.rok";

    private static final String CTVRTLETI_KEY_OSS = "vykOss.ctvrtleti";
    private static final String DATUM_OD_KEY_OSS = "vykOss.datumOd";
    private static final String DATUM_DO_KEY_OSS = "vykOss.datumDo";
    /**
     * Read only for OSS, since postInitObdobiPane checks isOSS first; the same text is also passed
     * to the period component there.
     */
    private static final String TYP_OBDOBI_MESIC_MOSS_KEY = "vykMoss.typObdobiMesicOss";

    /**
     * Zadana hodnota 'data Do' nebo pokud neni zadana, tak konec vybraneho obdobi.
     */
    private Calendar urciZadanyKonecObdobi() {
        Calendar datumDo = rokMesicCtvrtletiC.getDateTo();
        if (datumDo == null) {
            VykIntervalOdDo intervalOdDo = bl.getIntervalOdDo();
            datumDo = intervalOdDo.getDatumDo();
        }
        return datumDo;
    }

    /**
     * Only MOSS shows a single EUR rate, so OSS returns immediately. Nothing is downloaded when no
     * period end can be determined, or when the end equals the one whose rate was last applied.
     */
    void refreshKurzAsync() {
        if (!isMoss) return; // dela se jen pro MOSS

        Calendar zadanyKonecObdobi = urciZadanyKonecObdobi();

        if (zadanyKonecObdobi == null) {
            return;
        }

        if (predchoziKonecObdobiCache != null
                && predchoziKonecObdobiCache.equals(zadanyKonecObdobi)) {
            return;
        }

        // The previous worker is interrupted before it is replaced. Each worker's finished
        // callback uses the period end captured when that worker was created.
        if (refreshKurzWorker != null) {
            refreshKurzWorker.interrupt();
        }
        refreshKurzWorker = new SwingWorker() {
            @Override
            public Object construct() {
                // Returns null when the download throws IOException or the XML has no non-blank
                // kurzMnozstvi; finished then leaves the field untouched. Only the first
                // kurzMnozstvi element is read: text such as "25.3" gives 25.3, and unparseable
                // text falls back to 1.0.
                Double kurzIn = null;
                try {
                    List<Mena> zaklMena = Arrays.asList(((UctoProject) getProject()).getZaklMena());
                    // Uses the project's home currencies, the period end, and the same download
                    // options that nactiKurzyMap passes.
                    String xml = KurzImportHelper.ziskejKurzyProImportXml("EUR", zaklMena, zadanyKonecObdobi, "zpusobStahKurz.denne", "normal");
                    String kurzStr = StringUtils.substringBetween(xml, "<kurzMnozstvi>", "</kurzMnozstvi>");
                    if (StringUtils.isNotBlank(kurzStr)) {
                        kurzIn = NumberUtils.toDouble(kurzStr, 1.0);
                    }
                } catch (IOException e) {
                    LOG.error(e.getMessage(), e);
                }
                return kurzIn;
            }

            @Override
            public void finished() {
                super.finished();
                // A null result keeps the current rate and the cached end date, so the next
                // trigger tries again.
                Object kurzObj = get();
                if (kurzObj == null) {
                    return;
                }

                Double kurzDouble = (Double) kurzObj;

                if (isMoss) {
                    kurzDF.setDouble(kurzDouble);
                    kurzPopisLB.setText(getLabelText("vykMoss.kurzZeSupportPopisLB",
                            new Object[]{WSFormatUtil.formatToShortDateNoZeroesWithSpaces(zadanyKonecObdobi)}));

                    // Recorded only after the field has been filled, so the equality check in
                    // refreshKurzAsync then skips repeated requests for the same end date.
                    predchoziKonecObdobiCache = zadanyKonecObdobi;
                }
            }
        };
        refreshKurzWorker.start();
    }

    /**
     * Stops a pending rate download before the pane is disposed.
     */
    @Override
    public void dispose() {
        if (refreshKurzWorker != null) {
            refreshKurzWorker.interrupt();
        }
        super.dispose();
    }

    /**
     * Page indices. They follow the putPanel order in showForm and serve as case labels in next(),
     * so the two must change together.
     */
    private final int obdobiPNIndex = 0;
    private final int ucetRezimPNIndex = 1;
    private final int kurzyPNIndex = 2;
    private final int vystupPNIndex = 3;


    /**
     * One editable rate field per currency that needs conversion, rebuilt by pripravMenyPN. An
     * empty map means the rates page is skipped in both directions and no OSS rates are passed on.
     */
    private Map<Mena, WSDoubleField> kurzyDFMap;
    private WSLinkLabel aktualizaceWebLL;
    private WSComboFileField cilCFF;
    private WSLabel cilLB;
    private JRadioButton dovozniRezimRB;
    private JCheckBox elRozhraniCH;
    private WSLabel imLB;
    private WSTextField imTF;
    private WSLabel inLB;
    private WSTextField inTF;
    private WSLabel infoLB;
    private WSDoubleField kurzDF;
    private WSLabel kurzLB;
    private WSDoubleField kurzMnozstviDF;
    private WSLabel kurzPopisKurzyLB;
    private WSLabel kurzPopisLB;
    private WSLinkLabel kurzWebKurzyLL;
    private WSLinkLabel kurzWebLL;
    private JPanel kurzyInnerPN;
    private JPanel kurzyPN;
    private JScrollPane kurzyScrollPN;
    private WSLabel mena1LB;
    private WSLabel mena2LB;
    private WSComponentInfo noRezimEnabledInfo;
    private WSLabel obanLB;
    private WSTextField obanTF;
    private ButtonGroup obdobiBG;
    private JPanel obdobiPN;
    private JPanel obdobiPanel;
    private WSTabbedPane panels;
    private WSRadioButton polozkyRB;
    private WSRadioButton radkyRB;
    private WSRadioButton radkyStatRB;
    private WSLabel rezimDovozniInfoLB;
    private JRadioButton rezimEURB;
    private WSLabel rezimEuInfoLB;
    private WSLabel rezimLB;
    private JRadioButton rezimNonEURB;
    private WSLabel rezimNonEuInfoLB;
    private WSTextPane rezimNotAvailableLB;
    private JScrollPane rezimNotAvailablePN;
    private WSYearMonthQuarterComponent rokMesicCtvrtletiC;
    private ButtonGroup stavPriznaniBG;
    private WSLabel typVystupuLB;
    private WSComboVOBox ucetCVOB;
    private WSLabel ucetLB;
    private JPanel ucetRezimPN;
    private WSLabel vatLB;
    private WSTextField vatTF;
    private WSLabel voesLB;
    private WSTextField voesTF;
    private ButtonGroup vystupBG;
    private JPanel vystupPN;
    private WSRadioButton wSRadioButton1;
    private WSLabel welcomeLB;
    private WSRadioButton xmlRB;


    /**
     * Aligns the mode radios with the period type: EU and non-EU need quarter mode, the import
     * scheme needs month mode. A selection that does not fit is moved to a mode that does; each
     * mode's widgets are then shown according to the settings and enabled according to the period
     * type.
     */
    public void refreshAccessibility() throws WSDaoException {

        List<Nastaveni> nastaveniList = getAllNastaveni();

        // The isVisible checks here see the visibility left by the previous call or by the initial
        // layout, because this call sets visibility only further down.
        if (rokMesicCtvrtletiC.isQuarterSelected() && dovozniRezimRB.isSelected()) {
            dovozniRezimRB.setSelected(false);
            if (rezimEURB.isVisible()) {
                rezimEURB.setSelected(true);
            } else if (rezimNonEURB.isVisible()) {
                rezimNonEURB.setSelected(true);
            }
        }

        // Example: month mode with EU selected clears EU and non-EU and selects the import scheme,
        // the only mode enabled in month mode.
        if (rokMesicCtvrtletiC.isMonthSelected() && (rezimEURB.isSelected() || rezimNonEURB.isSelected())) {
            rezimEURB.setSelected(false);
            rezimNonEURB.setSelected(false);
            dovozniRezimRB.setSelected(true);
        }

        // Widgets that are shown and enabled together with the non-EU mode and with the import
        // mode.
        List<? extends JComponent> nonEuComponents = Arrays.asList(rezimNonEURB, voesLB, voesTF, obanLB, obanTF);
        List<? extends JComponent> dovozniComponents = Arrays.asList(dovozniRezimRB, inLB, inTF, imLB, imTF);


        // EU is visible when any setting has the OSS-EU or MOSS flag, and always for MOSS. Its
        // hint label appears only when EU cannot be used, that is, outside quarter mode.
        boolean isRezimEuVisible = isRezimOssEuEnabled(nastaveniList) || isRezimMossEnabled(nastaveniList) || isMoss;
        rezimEuInfoLB.setVisible(isRezimEuVisible && !rokMesicCtvrtletiC.isQuarterSelected());
        rezimEURB.setVisible(isRezimEuVisible);
        rezimEURB.setEnabled(rokMesicCtvrtletiC.isQuarterSelected());
        vatTF.setVisible(isRezimEuVisible && isMoss);
        vatLB.setVisible(isRezimEuVisible && isMoss);
        // The electronic-interface checkbox is always hidden here, whatever doRezimEditAction
        // enabled.
        elRozhraniCH.setVisible(false);

        boolean isRezimNonEuVisible = isRezimOssNonEuEnabled(nastaveniList) || isMoss;
        rezimNonEuInfoLB.setVisible(isRezimNonEuVisible && !rokMesicCtvrtletiC.isQuarterSelected());
        nonEuComponents.forEach(c -> {
            c.setVisible(isRezimNonEuVisible);
            c.setEnabled(rokMesicCtvrtletiC.isQuarterSelected());
        });

        // The import scheme is never shown for MOSS. For OSS its hint appears outside month mode.
        boolean isRezimDovozVisible = isRezimDovozEnabled(nastaveniList) && !isMoss;
        rezimDovozniInfoLB.setVisible(isRezimDovozVisible && !rokMesicCtvrtletiC.isMonthSelected());
        dovozniComponents.forEach(c -> {
            c.setVisible(isRezimDovozVisible);
            c.setEnabled(rokMesicCtvrtletiC.isMonthSelected());
        });
    }

    /**
     * Builds the wizard around the four pages, with next, prev and accept handling validation,
     * saving and page skipping. After the dialog closes, the MOSS or OSS processing runs only if
     * the user accepted.
     */
    @Override
    public WSFormWindowAPI showForm() {
        WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle()) {
            @Override
            public void next() {
                // Each case returns, staying on the page, when validation fails; break leads to
                // the final super.next().
                int aktPanel = getAktPanel();
                switch (aktPanel) {
                    case obdobiPNIndex:
                        boolean obdobiOK = validujHodnotyObdobiPN();
                        if (obdobiOK) {
                            // Must run after validujHodnotyObdobiPN, which set bl's interval to
                            // the chosen period; isDomaciMenaJinaNezEur reads settings for that
                            // interval. A DB error is only reported, and the page still advances.
                            try {
                                isDomaciMenaJinaNezEur = isDomaciMenaJinaNezEur();
                                // The EUR rate row appears only for MOSS when a setting in the
                                // period has a non-EUR currency. The same flag later decides
                                // whether that rate is validated.
                                setKurzGroupVisibile(isDomaciMenaJinaNezEur && isMoss);
                                refreshAccessibility();
                            } catch (WSDaoException e) {
                                showDaoError(e);
                            }
                        } else {
                            return;
                        }
                        ulozHodnotyObdobiPN();
                        break;
                    case ucetRezimPNIndex:
                        boolean ucetRezimOK = validujHodnotyUcetRezimPN();
                        if (ucetRezimOK) {
                            ulozHodnotyUcetRezimPN();
                            refreshCilPath();
                            //pro moss stranka kurzů zatím není potřeba a zobrazíme hned vstupnout stránku
                            // pro OSS přesuneme uživatele nejprve na stranku kurzů - ta se může zobrazit
                            if (isMoss) {
                                // This super.next() plus the final one reached through break
                                // advance two pages, skipping the rates page. OSS does the same
                                // below when no currency needs conversion.
                                super.next();
                                break;
                            }
                            try {
                                // Rebuilds the rates page for OSS. With at least one currency, the
                                // wizard advances one page onto it. A DB error keeps the user on
                                // this page.
                                List<Mena> meny = pripravMenyPN();
                                if (meny.isEmpty()) {
                                    super.next();
                                }
                            } catch (WSDaoException ex) {
                                String msg = getMessage("priznaniOssChybaNacitani", "Chyba při načítání dat pro přiznání OSS.");
                                WSHlaseni.showError(msg, ex);
                                return;
                            }
                        } else {
                            return;
                        }
                        break;
                    case kurzyPNIndex:
                        // Every currency needs a non-zero rate. The target path is then rebuilt
                        // from period and mode, replacing any path typed earlier.
                        boolean kurzyOK = validujKurzy();
                        if (kurzyOK) {
                            ulozHodnotyKurzu();
                            refreshCilPath();
                        } else {
                            return;
                        }
                        break;
                    default:
                        break;
                }
                super.next();
            }

            @Override
            protected void accept() {
                // The output choice is saved before validation, so it is kept even if the user
                // then declines the overwrite prompt. Only XML needs a target path, so the other
                // outputs skip validujAccept.
                ulozHodnotyVystupPN();
                if (xmlRB.isSelected()) {
                    boolean valid = validujAccept();
                    if (!valid) {
                        return;
                    }
                }
                super.accept();
            }

            @Override
            public void prev() {
                // Mirrors the skip in next(): from the output page, MOSS, and OSS without rate
                // fields, go straight back to the account and mode page.
                if (getAktPanel() == vystupPNIndex && (isMoss || kurzyDFMap.isEmpty())) {
                    changePanel(ucetRezimPNIndex);
                } else {
                    super.prev();
                }
            }
        };
        // The order here must match obdobiPNIndex through vystupPNIndex.
        wizard.putPanel(obdobiPN);
        wizard.putPanel(ucetRezimPN);
        wizard.putPanel(kurzyPN);
        wizard.putPanel(vystupPN);
        wizard.setResizable(true);

        try {
            List<Nastaveni> nastaveni = getAllNastaveni();
            // Next is enabled only if at least one period type can be offered. On a DB error the
            // button keeps its default state.
            boolean nextEnabled = isMesicComboEnabled(nastaveni) || isCtvrtletiEnabled(nastaveni);

            wizard.enableNextBT(nextEnabled);
        } catch (WSDaoException e) {
            showDaoError(e);
        }

        wizard.showImage();

        // isAccepted is read right after showForm returns and copied to this pane before
        // processing; zpracujPriznaniOss can later reset it.
        WSFormWindowAPI formWindow = wizard.showForm();
        boolean accept = wizard.isAccepted();
        setAccepted(accept);

        if (accept) {
            try {
                if (isMoss) {
                    zpracujPriznaniMoss();
                } else {
                    zpracujPriznaniOss();
                }

            } catch (WSBusinessException e) {
                // Business errors from processing are logged and shown in a generic error dialog.
                LOG.error(e.getLocalizedMessage(), e);
                WSHlaseni.showError("Selhalo zpracování výkazu", e);
            }
        }

        return formWindow;
    }

    /**
     * Asks whether to store the OSS return. Only Yes continues, since OK_OPTION has the same value
     * as YES_OPTION; No and Cancel return.
     */
    private void ulozPriznaniOssIfConfirmed(final VykOssInfo info) {
        String msg = getMessage("priznaniOssChceteUlozit", "Chcete přiznání OSS uložit?");

        Frame frame = getGui().getFrame();
        int result = WSHlaseni.showConfirm(frame, msg, JOptionPane.YES_NO_CANCEL_OPTION);
        if (result != JOptionPane.OK_OPTION) return;

        WSRunnableTask task = new WSRunnableTask() {
            @Override
            public void processRun() throws Throwable {
                // A separate service for the OSS report is opened and closed around the save. Its
                // logic copies bl's parameters, then rebuilds them with its own grouping.
                try (WSBaseService service = new WSBaseService(UctoFormConstants.VYS_VYK_OSS_ID, null, VykMossWizard.this.bl.getUctoProject())) {
                    VykOssBLImpl ossBL = (VykOssBLImpl) service.getMasterVoBL();
                    ossBL.copyParamsFromOtherBL(VykMossWizard.this.bl);
                    // The stored return always uses rows grouped by state and currency, whatever
                    // output option was chosen for the export; these rows replace the ones in
                    // info.
                    ossBL.setSeskupPolozky(true);
                    ossBL.setSeskupPolozkyMena(true);
                    ossBL.rebuildParameters();

                    info.setVykOssRadek(ossBL.readAll());

                    ossBL.ulozPriznaniOss(info);
                }
            }
        };

        // Runs the storing task under a progress process owned by the main frame. Application
        // errors are shown with a save-failed message.
        WSProgressProcess process = new WSProgressProcess(frame);
        process.setTask(task);
        try {
            process.processAndCatchForeignExceptions();
        } catch (WSApplicationException e) {
            String errMsg = getMessage("priznaniOssNejdeUlozit", "Přiznání OSS se nepodařilo uložit.");
            WSHlaseni.showError(frame, errMsg, e);
        }
    }

    /**
     * Validovani zadanych hodnot prvni strany pruvodce
     */
    private boolean validujHodnotyObdobiPN() {

        // Collects every problem before showing them together. Dates are optional, but they must
        // be given as a pair, in order, and inside the chosen period; for example, in quarter 2 a
        // date-from in March is rejected because it lies before the computed start.
        VykIntervalOdDo intervalOdDo = bl.getIntervalOdDo();

        List<String> validacniHlasky = new ArrayList<>();

        //kontrola o kterých datech je zadané od a do
        Calendar datumOd = rokMesicCtvrtletiC.getDateFrom();
        Calendar datumDo = rokMesicCtvrtletiC.getDateTo();
        // Example: date-from filled and date-to empty gives the pair message. Both empty is
        // accepted, and zpracujPriznaniGlobal then uses the whole period.
        if ((datumOd != null && datumDo == null) || (datumOd == null && datumDo != null)) {
            String msg = getMessage("vykMoss.nejsouObeData", "Musíte zadat obě hodnoty datum od i do, nebo žádnou.");
            validacniHlasky.add(msg);
        }

        //hlídáme zadání správného poradí  - datum od před datum do
        if (datumOd != null && datumDo != null && datumOd.after(datumDo)) {
            String msg = getMessage("vykMoss.datumOdJePoDo", "Datum od nesmí být po datu do.");
            validacniHlasky.add(msg);
        }

        //Zjistime vybrane obdobi, aby se zjistilo zda neco zadaného neni bliš nebo dál, než mohem
        setPeriodToInterval(intervalOdDo);

        // The bounds come from the interval updated just above. That update also leaves bl's
        // interval on the chosen period, which next() relies on right after this method.
        if (datumOd != null) {
            Calendar vypocitaneDatumOd = intervalOdDo.getDatumOd();
            if (datumOd.before(vypocitaneDatumOd)) {
                String msg = getMessage("vykMoss.datumOdJePredObdobim", "Datum od nesmí být před začátkem vybraného období.");
                validacniHlasky.add(msg);
            }
        }

        if (datumDo != null) {
            Calendar vypocitaneDatumDo = intervalOdDo.getDatumDo();
            if (datumDo.after(vypocitaneDatumDo)) {
                String msg = getMessage("vykMoss.datumDoJePoObdobi", "Datum do nesmí být po konci vybraného období.");
                validacniHlasky.add(msg);
            }
        }

        // All messages go into one error dialog, one per line.
        if (!validacniHlasky.isEmpty()) {
            showError(validacniHlasky);
            return false;
        }

        return true;
    }

    /**
     * OSS only, since bl is cast. Pushes all page values into bl through zpracujPriznaniGlobal so
     * the currency list matches the chosen period, then rebuilds the rates page. An empty list
     * returns at once and leaves the rate map and the page as they were.
     */
    private List<Mena> pripravMenyPN() throws WSDaoException {
        VykOssBLImpl vykOssBL = (VykOssBLImpl) bl;

        //Nastavime urcitou sadu parametru aby se dala nacist mena
        zpracujPriznaniGlobal();

        // The currencies that need a rate come from bl once it holds the current period.
        List<Mena> meny = vykOssBL.getMenyProPrepocet();

        WSDoubleField dField;
        Map<String, Double> kurzySupportMap = null;

        if (!meny.isEmpty()) {
            // A fresh map and a cleared panel drop the fields from an earlier visit. The panel
            // must keep the GroupLayout set in initComponents for the cast below, and new
            // horizontal and vertical groups replace the old ones.
            kurzyDFMap = new HashMap<>();
            JPanel panel;

            List<JPanel> pnList = new ArrayList<>();
            kurzyInnerPN.removeAll();
            GroupLayout layout = (GroupLayout) kurzyInnerPN.getLayout();
            GroupLayout.ParallelGroup horGr = layout.createParallelGroup();
            layout.setHorizontalGroup(horGr);
            GroupLayout.SequentialGroup verGr = layout.createSequentialGroup();
            layout.setVerticalGroup(verGr);

            Calendar konecObdobi = urciZadanyKonecObdobi();
            String konecObdobiXmlFormat = WSCalendarUtil.formatToXml(konecObdobi);
            Map<String, Double> kurzyUlozeneMap = new HashMap<>();

            // Saved rates for this period end take priority, and only currencies without one are
            // downloaded. Example: USD saved and GBP not gives one download, for GBP; if that
            // download fails, GBP shows 0.0, which validujKurzy rejects.
            List<Mena> menyToLoadFromSupport = meny.stream().map(mena -> {
                Double kurz = dbSettingsHelper.getValueDoubleObj(KURZ_KEY_OSS + mena.getKod() + "_" + konecObdobiXmlFormat);
                if (kurz != null) {
                    kurzyUlozeneMap.put(mena.getKod(), kurz);
                    return null;
                } else {
                    return mena;
                }
            })
            .filter(Objects::nonNull)
            .collect(Collectors.toList());

            kurzySupportMap = nactiKurzyMap(menyToLoadFromSupport, konecObdobi);

            for (Mena m : meny) {
                panel = new JPanel();
                panel.setMinimumSize(new Dimension(50, 20));
                panel.add(new WSLabel(bl.getLabelTitle("vykOss.menaKurzLB", "%p/EUR", new Object[]{m.getKod()})));
                dField = new WSDoubleField();
                // Rate fields keep up to six fraction digits.
                dField.setMaximumFractionDigits(6);
                dField.setEditable(true);
                // Lookup order: saved rate, then downloaded rate, then 0.0.
                double kurz = kurzyUlozeneMap.getOrDefault(m.getKod(), kurzySupportMap.getOrDefault(m.getKod(), 0.0));
                dField.setDouble(kurz);
                panel.add(dField);
                // Fields are keyed by Mena; validujKurzy, ulozHodnotyKurzu and zpracujPriznaniOss
                // all read the values back through this map.
                kurzyDFMap.put(m, dField);
                pnList.add(panel);
                horGr.add(panel);
                verGr.add(panel);
                verGr.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED);
            }
            // The caption on the rates page names the period end that the rates apply to.
            kurzPopisKurzyLB.setText(getLabelText("vykMoss.kurzKeDniPopisLB", new Object[]{WSFormatUtil.formatToShortDateNoZeroesWithSpaces(konecObdobi)}));
        }
        return meny;
    }

    /**
     * @param meny nactou se kurzy pro zadane meny
     * @param konecObdobi k jakemu dni se chce kurz znat
     * @return nactene kurzy
     */
    private Map<String, Double> nactiKurzyMap(List<Mena> meny, Calendar konecObdobi) {
        // An empty list returns an empty map without downloading. Each kurz element yields one
        // entry from its mena child, with a "code:" prefix removed (e.g. "code:USD" becomes
        // "USD"), and its kurzMnozstvi child, where unparseable text becomes 1.0. Elements lacking
        // either child are skipped.
        Map<String, Double> kurzyMap = new HashMap<>();
        if (meny.isEmpty()) {
            return kurzyMap;
        }
        try {
            String xmlKurzy = KurzImportHelper.ziskejKurzyProImportXml("EUR", meny, konecObdobi, "zpusobStahKurz.denne", "normal");

            InputStream is = new ByteArrayInputStream(xmlKurzy.getBytes(StandardCharsets.UTF_8));
            Document doc = WSXMLLoader.getDOM(is);

            // Every kurz element in the document is read. Child nodes other than mena and
            // kurzMnozstvi, including whitespace text nodes, are ignored.
            NodeList elemKurzy = doc.getElementsByTagName("kurz");
            for (int i = 0; i < elemKurzy.getLength(); i++) {
                Node kurzNode = elemKurzy.item(i);
                NodeList kurzProp = kurzNode.getChildNodes();
                String menaKod = null;
                Double kurzVal = null;
                for (int j = 0; j < kurzProp.getLength(); j++) {
                    Node kurzPropNode = kurzProp.item(j);
                    String val = kurzPropNode.getTextContent();
                    if ("mena".equals(kurzPropNode.getNodeName()) && val != null) {
                        menaKod = StringUtils.removeStart(val, "code:");
                    } else if ("kurzMnozstvi".equals(kurzPropNode.getNodeName())) {
                        kurzVal = NumberUtils.toDouble(val, 1.0);
                    }
                }
                if (menaKod != null && kurzVal != null) {
                    kurzyMap.put(menaKod, kurzVal);
                }
            }
        } catch (IOException | WSXMLUncorrectException e) {
            // Download and parse errors are only logged. They occur before the loop, so the map
            // comes back empty and the caller falls back to 0.0.
            LOG.error(e.getMessage(), e);
        }
        return kurzyMap;
    }


    /**
     * @return Vrací vsechna nastaveni ve vybranem obdobi.
     */
    private List<Nastaveni> getAllNastaveniForPeriod() throws WSDaoException {
        // Depends on bl's interval, so the caller must have set the period first; in next() that
        // is done by validujHodnotyObdobiPN.
        VykIntervalOdDo intervalOdDo = bl.getIntervalOdDo();
        return nastaveniDao.readAllForPeriod(intervalOdDo.getDatumOd(), intervalOdDo.getDatumDo());
    }

    /**
     * @return Vrací vsechna nastaveni.
     */
    private List<Nastaveni> getAllNastaveni() throws WSDaoException {
        // Reads all settings regardless of period. They decide which modes and period types can be
        // offered.
        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        return nastaveniBL.readAll();
    }

    /**
     * @return Vraci true jesti existuje nastaveni mena ktere neni EUR
     */
    private boolean isDomaciMenaJinaNezEur() throws WSDaoException {
        // A single non-EUR setting within the period is enough; an empty list gives false.
        for (Nastaveni nastaveni : getAllNastaveniForPeriod()) {
            if (!"EUR".equals(nastaveni.getMena().getKod())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses anyMatch over the settings, so an empty list disables every mode.
     */
    private boolean isRezimEnabled(List<Nastaveni> nastaveni, Predicate<Nastaveni> test) {
        return nastaveni.stream().anyMatch(test);
    }

    private boolean isRezimMossEnabled(List<Nastaveni> nastaveniList) {
        return isRezimEnabled(nastaveniList, Nastaveni::isMoss);
    }

    private boolean isRezimOssEuEnabled(List<Nastaveni> nastaveniList) {
        return isRezimEnabled(nastaveniList, Nastaveni::isOssEU);
    }

    private boolean isRezimOssNonEuEnabled(List<Nastaveni> nastaveniList) {
        return isRezimEnabled(nastaveniList, Nastaveni::isOssMimoEU);
    }

    private boolean isRezimDovozEnabled(List<Nastaveni> nastaveniList) {
        return isRezimEnabled(nastaveniList, Nastaveni::isOssDovoz);
    }

    /**
     * Saves the period page: year, quarter index and the optional dates, which may be null. For
     * MOSS the rate and its amount are saved only when filled.
     */
    private void ulozHodnotyObdobiPN() {
        int rok = rokMesicCtvrtletiC.getSelectedYear();
        dbSettingsHelper.putValue(isMoss ? ROK_KEY : ROK_KEY_OSS, rok);

        int ctvrtleti = rokMesicCtvrtletiC.getSelectedQuarterIndex();
        dbSettingsHelper.putValue(isMoss ? CTVRTLETI_KEY : CTVRTLETI_KEY_OSS, ctvrtleti);

        Calendar datumOd = rokMesicCtvrtletiC.getDateFrom();
        dbSettingsHelper.putValue(isMoss ? DATUM_OD_KEY : DATUM_OD_KEY_OSS, datumOd);

        Calendar datumDo = rokMesicCtvrtletiC.getDateTo();
        dbSettingsHelper.putValue(isMoss ? DATUM_DO_KEY : DATUM_DO_KEY_OSS, datumDo);

        if (isMoss) {
            Double kurz = kurzDF.getDouble();
            if (kurz != null) {
                dbSettingsHelper.putValue(KURZ_KEY, kurz);
            }

            Double kurzMnozstvi = kurzMnozstviDF.getDouble();
            if (kurzMnozstvi != null) {
                dbSettingsHelper.putValue(KURZ_MNOZSTVI_KEY, kurzMnozstvi);
            }
        } else {
            // For OSS the period component saves its own state through the same settings helper.
            rokMesicCtvrtletiC.storeSettings(dbSettingsHelper);
        }
    }

    /**
     * Rejects first when no mode is visible at all, then when the selected radio is hidden; the
     * button group keeps a selection even after refreshAccessibility hides it. The remaining
     * checks are collected and shown together.
     */
    private boolean validujHodnotyUcetRezimPN() {
        if (!rezimEURB.isVisible()
                && !rezimNonEURB.isVisible()
                && !dovozniRezimRB.isVisible()) {
            String msg = getMessage("vykMoss.neniVybranyRezim", "Není vybraný typ přiznání.");
            WSHlaseni.showError(msg);
            return false;
        }

        if ((rezimEURB.isSelected() && !rezimEURB.isVisible())
                || (rezimNonEURB.isSelected() && !rezimNonEURB.isVisible())
                || (dovozniRezimRB.isSelected() && !dovozniRezimRB.isVisible())) {
            String msg = getMessage("vykMoss.neniVybranyRezim", "Není vybraný typ přiznání.");
            WSHlaseni.showError(msg);
            return false;
        }

        // Starts from the account errors, which are empty for Slovak OSS. The returned list is an
        // ArrayList, so mode errors can be appended to it.
        Collection<String> validacniHlasky = validujVybranyUcet(ucetCVOB.getVOBox().getSelectedItem());

        // VAT is required only for MOSS in EU mode, at most 12 characters after trimming; OSS has
        // no VAT field.
        if (isMoss && rezimEURB.isSelected()) {
            // kontrola VAT
            String validacniHlaskaVAT = validujHodnotu(vatTF.getText(), "VAT", "vykMoss.vatChybi",
                    "vykMoss.vatDelsiNez12Znaku", 12);

            if (StringUtils.isNotBlank(validacniHlaskaVAT)) {
                validacniHlasky.add(validacniHlaskaVAT);
            }
        }
        // Non-EU needs VOES (at most 11 characters) and OBAN (at most 100), for both kinds.
        if (rezimNonEURB.isSelected()) {
            // kontrola VOES
            String validacniHlaskaVOES = validujHodnotu(voesTF.getText(), "VOES", "vykMoss.voesChybi",
                    "vykMoss.voesDelsiNez11Znaku", 11);
            if (StringUtils.isNotBlank(validacniHlaskaVOES)) {
                validacniHlasky.add(validacniHlaskaVOES);
            }

            // kontrola OBAN
            String validacniHlaskaOBAN = validujHodnotu(obanTF.getText(), "OBAN", "vykMoss.obanChybi",
                    "vykMoss.obanDelsiNez100Znaku", 100);
            if (StringUtils.isNotBlank(validacniHlaskaOBAN)) {
                validacniHlasky.add(validacniHlaskaOBAN);
            }
        }
        // The import scheme needs a valid IM and, through validujIn, a value that passes the IN
        // checks.
        if (dovozniRezimRB.isSelected()) {
            String validacniHlaskaIm = validujIm(imTF.getText());
            if (StringUtils.isNotBlank(validacniHlaskaIm)) {
                validacniHlasky.add(validacniHlaskaIm);
            }
            String validacniHlaskaIn = validujIn(inTF.getText());
            if (StringUtils.isNotBlank(validacniHlaskaIn)) {
                validacniHlasky.add(validacniHlaskaIn);
            }
        }

        // Checked only when the rate row was shown, that is, MOSS with a non-EUR setting in the
        // period. Both values must be present and above zero.
        if (isDomaciMenaJinaNezEur && isMoss) {
            //kontrola kurzu a jeho mnozstvi
            Double kurz = kurzDF.getDouble();
            if (kurz == null) {
                String msg = getMessage("vykMoss.kurzChybi", "Kurz musí být zadaný.");
                validacniHlasky.add(msg);
            } else if (kurz <= 0.0) {
                String msg = getMessage("vykMoss.kurzZaporny", "Kurz musí být kladné číslo.");
                validacniHlasky.add(msg);
            }
            Double kurzMnozstvi = kurzMnozstviDF.getDouble();
            if (kurzMnozstvi == null) {
                String msg = getMessage("vykMoss.kurzMnozChybi", "Kurzové množství musí být zadané.");
                validacniHlasky.add(msg);
            } else if (kurzMnozstvi <= 0.0) {
                String msg = getMessage("vykMoss.kurzMnozZaporny", "Kurzové množství musí být kladné číslo.");
                validacniHlasky.add(msg);
            }
        }


        if (!validacniHlasky.isEmpty()) {
            showError(validacniHlasky);
            return false;
        }

        return true;
    }

    /**
     * Rejects missing and exactly zero rates, one message per currency naming its code. An empty
     * map passes.
     */
    private boolean validujKurzy() {
        List<String> validacniHlasky = new ArrayList<>();
        for (Map.Entry<Mena, WSDoubleField> kurzDF : kurzyDFMap.entrySet()) {
            WSDoubleField df = kurzDF.getValue();
            if (df.getDouble() == null) {
                String msg = getMessage("vykOss.kurzNeniZadan", "Není zadán kurz pro měnu %p.", new Object[]{kurzDF.getKey().getKod()});
                validacniHlasky.add(msg);
            } else if (df.getDouble() == 0.0) {
                String msg = getMessage("vykOss.kurzJeNulovy", "Kurz pro měnu %p nesmí být nulový.", new Object[]{kurzDF.getKey().getKod()});
                validacniHlasky.add(msg);
            }
        }

        if (!validacniHlasky.isEmpty()) {
            showError(validacniHlasky);
            return false;
        }
        return true;
    }

    /**
     * Validace uctu vybraneho pro priznani.
     */
    public Collection<String> validujVybranyUcet(Object ucetObj) {
        // For Slovak OSS the account is not checked. Otherwise an account is required, a non-blank
        // IBAN may have at most 34 characters, and a non-blank BIC must have 8 or 11; for example,
        // a 9-character BIC is rejected, while a blank one passes.
        List<String> chyboveHlasky = new ArrayList<>();

        // pokud se u OSS jedna o firmu ze Slovenska, tak s ucty nic nedelame
        if (!isMoss) {
            if (getProject().isSlovenskaLegislativa()) {
                return chyboveHlasky;
            }
        }

        // Null means no account is selected in the combo.
        if (ucetObj == null) {
            chyboveHlasky.add(getMessage("vykMoss.ucetNeniVybran", "Musíte vybrat účet."));
        } else {

            Bsp ucet = (Bsp) ucetObj;
            // IBAN by mel byt takovy ze musi mit maximalne 34 znaku.
            String iban = ucet.getIban();
            if (StringUtils.isNotBlank(iban) && iban.length() > 34) {
                chyboveHlasky.add(getMessage("vykMoss.ibanUctuDelsiNez34Znaku", "Kód IBAN vybraného účtu nesmí být delší než 34 znaků."));
            }

            // BIC musi mit bud 8 nebo 11 znaku
            String bic = ucet.getBic();
            if (StringUtils.isNotBlank(bic) && bic.length() != 8 && bic.length() != 11) {
                chyboveHlasky.add(getMessage("vykMoss.bicUctuNeni8Ani11Znaku", "Kód BIC vybraného účtu není ani 8 ani 11 znaků dlouhý."));
            }
        }

        return chyboveHlasky;
    }


    /**
     * Returns an empty string when the value is valid, otherwise one localized message whose
     * default text names the field and the limit. The value is trimmed first; a 13-character VAT
     * with maxLen 12 returns the too-long message.
     */
    private String validujHodnotu(String hodnota, String hodnotaName, String msgBlankItemName, String msgMaxLenItemName, int maxLen) {
        String trimmed = StringUtils.trimToEmpty(hodnota);
        if (StringUtils.isBlank(trimmed)) {
            return getMessage(msgBlankItemName, "Musíte zadat kód " + hodnotaName);
        }
        if (trimmed.length() > maxLen) {
            return getMessage(msgMaxLenItemName, "Hodnota " + hodnotaName + " nesmí být delší než " + maxLen + " znaků.");
        }
        return "";
    }

    /**
     * IM is required, must be exactly 12 characters after trimming, and must start with "IM". The
     * checks run in that order, and only the first failure is reported.
     */
    private String validujIm(String im) {
        String imTrimmed = StringUtils.trimToEmpty(im);
        if (StringUtils.isBlank(imTrimmed)) {
            return bl.getMessage("vykOss.imChybi", "Musíte zadat kód IM.");
        }
        if (imTrimmed.length() != 12) {
            return bl.getMessage("vykOss.im12Znaku", "Identifikátor IM musí obsahovat 12 znaků.");
        }
        if (StringUtils.isNotEmpty(imTrimmed) && !imTrimmed.startsWith("IM")) {
            return bl.getMessage("vykOss.imZacIm", "Identifikátor IM musí začínat znaky \"IM\".");
        }

        return "";
    }

    /**
     * A non-empty value must be 12 characters and start with "IN". An empty value skips the length
     * check but fails the prefix check, so a blank IN is reported as not starting with "IN".
     */
    private String validujIn(String in) {
        String inTrimmed = StringUtils.trimToEmpty(in);

        if (StringUtils.isNotEmpty(inTrimmed) && inTrimmed.length() != 12) {
            return bl.getMessage("vykOss.in12Znaku", "Identifikátor IN musí obsahovat 12 znaků.");
        }

        if (!StringUtils.startsWith(inTrimmed, "IN")) {
            return bl.getMessage("vykOss.inZacIn", "Identifikátor IN musí začínat znaky \"IN\".");
        }
        return "";
    }

    /**
     * Stores each filled rate under the OSS prefix plus currency code and period end, the same key
     * pripravMenyPN reads, so returning to the same period shows these values instead of
     * downloading them again.
     */
    private void ulozHodnotyKurzu() {
        String konecObdobi = WSCalendarUtil.formatToXml(urciZadanyKonecObdobi());

        for (Map.Entry<Mena, WSDoubleField> kDf : kurzyDFMap.entrySet()) {
            // Empty fields are not stored, so a rate saved earlier for the same currency and
            // period stays.
            if (kDf.getValue().getDouble() != null) {
                dbSettingsHelper.putValue(KURZ_KEY_OSS + kDf.getKey().getKod() + "_" + konecObdobi, kDf.getValue().getDouble());
            }
        }
    }

    /**
     * Stores all three flags so fillInInitialValues can pick the first true one. The
     * state-and-currency option has no key; with it chosen, all three are false and the form
     * reopens with XML, the choice preselected in postInitComponents.
     */
    private void ulozHodnotyVystupPN() {
        dbSettingsHelper.putValue(isMoss ? POLOZKY_KEY : POLOZKY_KEY_OSS, polozkyRB.isSelected());
        dbSettingsHelper.putValue(isMoss ? RADKY_KEY : RADKY_KEY_OSS, radkyRB.isSelected());
        dbSettingsHelper.putValue(isMoss ? XML_KEY : XML_KEY_OSS, xmlRB.isSelected());
    }

    /**
     * Field texts are saved even for modes whose fields are disabled, and fillInInitialValues
     * restores all of them, so switching modes later finds both sets of codes. The account id is
     * saved only when an account is selected.
     */
    private void ulozHodnotyUcetRezimPN() {
        // VAT
        dbSettingsHelper.putValue(isMoss ? VAT_KEY : VAT_KEY_OSS, vatTF.getText());

        // VOES
        dbSettingsHelper.putValue(isMoss ? VOES_KEY : VOES_KEY_OSS, voesTF.getText());

        // OBAN
        dbSettingsHelper.putValue(isMoss ? OBAN_KEY : OBAN_KEY_OSS, obanTF.getText());

        // REZIM
        dbSettingsHelper.putValue(isMoss ? REZIM_EU_KEY : REZIM_EU_KEY_OSS, rezimEURB.isSelected());

        if (!isMoss) {
            dbSettingsHelper.putValue(REZIM_MIMO_EU_KEY_OSS, rezimNonEURB.isSelected());
            dbSettingsHelper.putValue(DOVOZNI_REZIM_KEY_OSS, dovozniRezimRB.isSelected());
            // IM
            dbSettingsHelper.putValue(IM_KEY_OSS, imTF.getText());

            // IN
            dbSettingsHelper.putValue(IN_KEY_OSS, inTF.getText());
        }

        // UCET
        Bsp ucet = (Bsp) ucetCVOB.getVOBox().getSelectedItem();
        if (ucet != null) dbSettingsHelper.putValue(isMoss ? UCET_ID_KEY : UCET_ID_KEY_OSS, ucet.getId());
    }

    /**
     * Only for XML: the path must not be blank, and an existing file is overwritten only after the
     * user confirms with Yes.
     */
    private boolean validujAccept() {
        //validace adresare, kam se vystup ulozi
        if (WSValidationUtil.isBlank(cilCFF.getFileField().getText())) {
            String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
            WSHlaseni.showError(this, errMsg);
            return false;
        }

        // An existing file triggers the overwrite prompt; a path that does not exist passes
        // without further checks.
        File cilFile = new File(cilCFF.getFileField().getText());
        if (cilFile.exists()) {
            int vysledek = WSOptionPane.showWSConfirmDialog(null, WSConfig.getMessageTitle("filePrepsatSoubor", "Chcete soubor přepsat?"), JOptionPane.YES_NO_OPTION);
            if (vysledek != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }

    private void showError(Collection<String> chyboveHlasky) {
        String msg = StringUtils.join(chyboveHlasky, "\n");
        WSHlaseni.showError(msg);
    }

    /**
     * Pushes the wizard state into bl before anything is read from it: period, optional exact
     * dates, grouping, MOSS rate, home currency and mode flags. pripravMenyPN and both processing
     * methods call it first.
     */
    private void zpracujPriznaniGlobal() throws WSDaoLocalizedException {
        //nastaveni parametru spolecnych pro MOSS i OSS
        Integer rok = rokMesicCtvrtletiC.getSelectedYear();
        Integer ctvrt = rokMesicCtvrtletiC.getSelectedQuarter();
        // The quarter is always set first, and in month mode the month then replaces it. Explicit
        // dates are passed only when both are filled and are applied after it.
        bl.setObdobiCtvrtleti(rok, ctvrt);
        if (!rokMesicCtvrtletiC.isQuarterSelected()) {
            bl.setObdobiMesic(rok, rokMesicCtvrtletiC.getSelectedMonth());
        }

        if (rokMesicCtvrtletiC.getDateFrom() != null && rokMesicCtvrtletiC.getDateTo() != null) {
            bl.setObdobiOdDo(rokMesicCtvrtletiC.getDateFrom(), rokMesicCtvrtletiC.getDateTo());
        }

        final boolean groupByMenaStat;
        final boolean groupByStat;
        // The grouping follows the output radio. State-and-currency rows (OSS only) group by both,
        // rows or XML group by state only, and the item list groups by nothing. A MOSS bl would
        // fall to the last branch with the state option, but that radio is hidden for MOSS.
        if (radkyStatRB.isSelected() && (bl instanceof VykOssBLImpl)) {
            groupByMenaStat = true;
            groupByStat = true;
        } else if (radkyRB.isSelected() || xmlRB.isSelected()) {
            groupByMenaStat = false;
            groupByStat = true;
        } else {
            groupByMenaStat = false;
            groupByStat = false;
        }

        bl.setSeskupPolozky(groupByStat);
        if (bl instanceof VykOssBLImpl) {
            ((VykOssBLImpl) bl).setSeskupPolozkyMena(groupByMenaStat);
        }

        // The single-rate fields are hidden for OSS but their values are still passed. The home
        // currency comes from the settings valid on the first day of the quarter selected in the
        // period component.
        bl.setKurz(kurzDF.getDoubleValue());
        bl.setKurzMnozstvi(kurzMnozstviDF.getDoubleValue());

        // tuzemska mena
        bl.setTuzMena(getNastaveniFor(rok, ctvrt).getMena());

        boolean rezimEU = rezimEURB.isSelected();
        boolean rezimNonEU = rezimNonEURB.isSelected();
        boolean dovozniRezim = dovozniRezimRB.isSelected();

        String vat = null;
        String voes = null;
        String in = null;
        String im = null;

        // Only EU and non-EU pass a code to bl: VAT for EU, VOES for non-EU.
        if (rezimEU) {
            vat = vatTF.getText();
            bl.setVatOrVoes(vat);
        } else if (rezimNonEU) {
            voes = voesTF.getText();
            bl.setVatOrVoes(voes);
        } else if (dovozniRezim) {
            in = inTF.getText();
            im = imTF.getText();
        }

        bl.setRezimEu(rezimEU);
        bl.setRezimMimoEu(rezimNonEU);
        bl.setDovozniRezim(dovozniRezim);
    }

    /**
     * MOSS processing sets period and mode through zpracujPriznaniGlobal and then produces only
     * the XML output; for other output types this method only prepares bl.
     */
    private void zpracujPriznaniMoss() throws WSBusinessException {
        final VykMossBLImpl mossBL = (VykMossBLImpl) bl;

        //nastaveni parametru spolecnych pro MOSS i OSS
        zpracujPriznaniGlobal();

        // Under Slovak legislation the MOSS XML carries no account data and no mode code.
        final boolean slovenskaFirma = ((UctoProject) getGui().getProject()).isSlovenskaLegislativa();

        boolean rezimEU = rezimEURB.isSelected();
        boolean rezimNonEU = rezimNonEURB.isSelected();

        String vat = null;
        String voes = null;

        if (rezimEU) {
            vat = vatTF.getText();
            mossBL.setVatOrVoes(vat);
        } else if (rezimNonEU) {
            voes = voesTF.getText();
            mossBL.setVatOrVoes(voes);
        }

        // Parameters are rebuilt here, after the VAT or VOES code is set, and again below before
        // the rows are read.
        mossBL.rebuildParameters();

        //zpracovani a ulozeni vystupu
        if (xmlRB.isSelected()) {

            VykazMoss data = new VykazMoss();
            // The account page does not let MOSS continue without a selected account, so ucet is
            // set here. The name is cut to its first 70 characters; shorter names pass unchanged.
            if (!slovenskaFirma) {
                final Bsp ucet = (Bsp) ucetCVOB.getVOBox().getSelectedItem();
                data.setAccountName(StringUtils.substring(ucet.getNazev(), 0, 70)); //max 70 znaku
                data.setBicCode(ucet.getBic());
                data.setIbanCode(ucet.getIban());
            }
            VykIntervalOdDo intervalOdDo = mossBL.getIntervalOdDo();
            data.setYear(intervalOdDo.getRok());
            data.setQuarter(intervalOdDo.getCtvrtleti());
            data.setPeriodStartDate(intervalOdDo.getDatumOd());
            data.setPeriodEndDate(intervalOdDo.getDatumDo());

            if (!slovenskaFirma) {
                if (rezimEU) {
                    data.setM1SsRezim(MossXMLHodnoty.M1ssRezim.EU.getKod());
                    data.setVatNumber(vat);
                } else if (rezimNonEU) {
                    data.setM1SsRezim(MossXMLHodnoty.M1ssRezim.NON_EU.getKod());
                    data.setVoesNumber(voes);

                    String oban = obanTF.getText();
                    data.setObanCode(oban);
                }
            }

            //nastaveni parametru MOSS
            mossBL.rebuildParameters();

            // With rows, the obligation code is ANO and the rows are attached; with none it is NE.
            // A DB error is shown, and the file is still written without rows or obligation code.
            try {
                List<VykMoss> radky = bl.readAll();

                final String kod;
                if (!radky.isEmpty()) {
                    kod = MossXMLHodnoty.DanovaPovinnost.ANO.getKod();
                    data.setVykMossList(radky);
                } else {
                    kod = MossXMLHodnoty.DanovaPovinnost.NE.getKod();
                }

                data.setTrans(kod);

            } catch (WSDaoException e) {
                String msg = getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
                WSHlaseni.showError(msg, e);
            }

            // vlastni ulozeni do souboru pod zadanym nazvem
            VykMossHelper helper = new VykMossHelper(mossBL);
            OutputStream os = null;

            // Any exception from opening the file, filling subject data or writing the XML shows
            // one save-error dialog, and the stream is closed quietly in every case. On success
            // the file's folder becomes the export directory that getExportFilePath starts from
            // next time.
            try {
                os = new BufferedOutputStream(new FileOutputStream(cilCFF.getFileField().getText()));

                helper.doplnUdajeSubjektuADodavek(data);

                helper.createVykMossXml(data, os);
                //ulozeni adresare pro priste
                WSAppSettingsHelper.getInstance()
                        .saveDataDirectory(new File(cilCFF.getFileField().getText()), "exportDirectory");

                WSHlaseni.showInfo(WSConfig.getMessageTitle("exportXmlProbehlUspesne", "Export do XML proběhl úspěšně."));
            } catch (Exception e) {
                LOG.error(e.getMessage(), e);
                String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
                WSHlaseni.showError(msg, e);
            } finally {
                IOUtils.closeQuietly(os);
            }
        }
    }

    /**
     * OSS processing passes the per-currency rates to the logic and rebuilds parameters. For XML
     * it then assembles a VykOssInfo, writes it, offers to store the return, and resets the
     * accepted flag.
     */
    private void zpracujPriznaniOss() throws WSBusinessException {
        final VykOssBLImpl ossBL = (VykOssBLImpl) bl;

        //nastaveni parametru spolecnych pro MOSS i OSS
        zpracujPriznaniGlobal();

        // Copies the current field values; the rates page already rejected empty and zero entries
        // when it was left.
        Map<Mena, Double> kurzyMap = new HashMap<>();
        for (Map.Entry<Mena, WSDoubleField> kurzDF : kurzyDFMap.entrySet()) {
            kurzyMap.put(kurzDF.getKey(), kurzDF.getValue().getDouble());
        }
        ossBL.setKurzyMap(kurzyMap);

        ossBL.rebuildParameters();

        //zpracovani a ulozeni vystupu
        if (xmlRB.isSelected()) {

            final VykOssInfo info = new VykOssInfo();
            info.setDovozniRezim(dovozniRezimRB.isSelected());
            info.setRezimEU(rezimEURB.isSelected());
            info.setRezimMimoEu(rezimNonEURB.isSelected());
            final Bsp ucet = (Bsp) ucetCVOB.getVOBox().getSelectedItem();
            info.setUcet(ucet);
            info.setElRozhrani(elRozhraniCH.isSelected());

            VykIntervalOdDo intervalOdDo = ossBL.getIntervalOdDo();

            int rok = intervalOdDo.getRok();
            int ctvrtleti = intervalOdDo.getCtvrtleti();
            info.setRok(rok);
            info.setCtvrtleti(ctvrtleti);
            info.setMesic(intervalOdDo.getMesic());
            info.setZacObdobi(intervalOdDo.getDatumOd());
            info.setKonecObdobi(intervalOdDo.getDatumDo());


            // DIC and VAT id come from the settings valid at the period end, while the state comes
            // from the settings valid on the first day of the quarter.
            final Nastaveni nastaveni = bl.getUctoProject().getNastaveni(intervalOdDo.getDatumDo());
            info.setDic(nastaveni.getDic());
            info.setVatId(nastaveni.getVatId());

            info.setVoes(voesTF.getText());
            info.setOban(obanTF.getText());
            info.setIm(imTF.getText());
            info.setIn(inTF.getText());

            // maximalni delka nazvu je 100 znaku
            info.setNazevFirmy(StringUtils.substring(bl.getUctoProject().getNazevFirmy(), 0, 100));

            // The settings valid on the first day of the interval's quarter supply the state.
            Nastaveni nastaveniFor = getNastaveniFor(rok, ctvrtleti);
            info.setStatNastaveni(nastaveniFor.getStat());

            // Rows are read with the grouping chosen on the output page.
            // ulozPriznaniOssIfConfirmed replaces them if the user stores the return.
            info.setVykOssRadek(ossBL.readAll());

            if (xmlRB.isSelected()) {
                saveXml(ossBL, info);
            }

            // Asked after the XML has been written, so declining does not affect the file.
            ulozPriznaniOssIfConfirmed(info);

            // Overrides the flag that showForm copied from the wizard, after the XML export and
            // the optional storing.
            setAccepted(false);
        }
    }

    /**
     * Builds the DOM through VykOssHelper and saves it to the chosen path. File and transformer
     * errors are shown here; a failure to remember the export directory propagates to the caller.
     */
    private void saveXml(VykOssBLImpl ossBL, VykOssInfo info) throws WSAppSettingsHelper.WSAppSettingsException {
        VykOssHelper helper = new VykOssHelper(ossBL, info);
        Document doc = helper.createVykOssXml();
        try {
            File exportFile = new File(cilCFF.getFileField().getText());
            helper.saveDocument(doc, exportFile);
            WSAppSettingsHelper.getInstance()
                    .saveDataDirectory(exportFile, "exportDirectory");
            String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
            WSHlaseni.showInfo(msg);
        } catch (FileNotFoundException | TransformerException e) {
            String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
            WSHlaseni.showError(this, msg, e);
        }
    }

    /**
     * Vrátí nastavení platné k prvnímu dni daného čtvrtletí.
     *
     * @param rok       rok pro který hledáme
     * @param ctvrtleti čtvrtletí (1 - 4)
     * @return nastavení k prvnímu dni čtvrtletí
     */
    private Nastaveni getNastaveniFor(Integer rok, Integer ctvrtleti) throws WSDaoLocalizedException {
        // Calendar months are zero-based, so quarter 3 gives (3 − 1) × 3 = 6, i.e. July, and the
        // date is the first of July of that year.
        int month = (ctvrtleti - 1) * 3;
        GregorianCalendar prvniDenCtvrtleti = new GregorianCalendar(rok, month, 1);
        return bl.getUctoProject().getNastaveni(prvniDenCtvrtleti);
    }

    /**
     * Rebuilds the default target path from the current period and mode, replacing any path the
     * user typed.
     */
    private void refreshCilPath() {
        cilCFF.getFileField().setText(getExportFilePath("xml"));
    }

    /**
     * Example: OSS, EU mode, quarter 2 gives "priznaniDPH-OSS-EU-<year>-Q2.xml" in the saved
     * export directory. With no mode radio selected, the mode part is "DOVOZ".
     */
    private String getExportFilePath(String suffix) {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        String directory = settingsHelper.getInitialDataDirectory("exportDirectory");

        final Integer rok = rokMesicCtvrtletiC.getSelectedYear();
        final int ctvrtleti = rokMesicCtvrtletiC.getSelectedQuarter();

        final String rezim;
        if (rezimEURB.isSelected()) {
            rezim = "EU";
        } else if (rezimNonEURB.isSelected()) {
            rezim = "NONEU";
        } else {
            rezim = "DOVOZ";
        }
        String type = isMoss ? "MOSS" : "OSS";

        // Quarter mode yields "Q" plus the quarter number; month mode zero-pads to two digits, so
        // month 9 becomes "09".
        String period = rokMesicCtvrtletiC.isQuarterSelected() ? "Q" + ctvrtleti : String.format("%02d",
                rokMesicCtvrtletiC.getSelectedMonth());

        String fileName = String.format("priznaniDPH-%s-%s-%s-%s", type, rezim, rok, period);
        return directory + File.separator + fileName + "." + suffix;
    }

    /**
     * Shows or hides the single EUR rate row with its description and link. The account label is
     * in the same group, so it follows the rate row's visibility.
     */
    private void setKurzGroupVisibile(boolean visible) {
        ucetLB.setVisible(visible);
        kurzLB.setVisible(visible);
        kurzDF.setVisible(visible);
        mena1LB.setVisible(visible);
        kurzMnozstviDF.setVisible(visible);
        mena2LB.setVisible(visible);
        kurzPopisLB.setVisible(visible);
        kurzWebLL.setVisible(visible);
    }

    private boolean isOSS() {
        return !isMoss;
    }

    /**
     * Builds all widgets and the four page layouts with GroupLayout. Texts set here are defaults
     * that localizeComponents replaces.
     */
    private void initComponents() {
        obdobiBG = new javax.swing.ButtonGroup();
        stavPriznaniBG = new javax.swing.ButtonGroup();
        vystupBG = new javax.swing.ButtonGroup();
        aktualizaceWebLL = new cz.talretro.uiswing.component.WSLinkLabel();
        noRezimEnabledInfo = new cz.talretro.uiswing.component.WSComponentInfo();
        wSRadioButton1 = new cz.talretro.uiswing.component.WSRadioButton();
        panels = new cz.talretro.uiswing.component.WSTabbedPane();
        obdobiPN = new javax.swing.JPanel();
        welcomeLB = new cz.talretro.uiswing.component.WSLabel();
        obdobiPanel = new javax.swing.JPanel();
        infoLB = new cz.talretro.uiswing.component.WSLabel();
        rokMesicCtvrtletiC = new cz.talretro.uiswing.component.WSYearMonthQuarterComponent();
        rezimNotAvailablePN = new javax.swing.JScrollPane();
        rezimNotAvailableLB = new cz.talretro.uiswing.component.WSTextPane();
        ucetRezimPN = new javax.swing.JPanel();
        rezimEURB = new javax.swing.JRadioButton();
        rezimNonEURB = new javax.swing.JRadioButton();
        rezimLB = new cz.talretro.uiswing.component.WSLabel();
        vatTF = new cz.talretro.uiswing.component.WSTextField();
        vatLB = new cz.talretro.uiswing.component.WSLabel();
        voesLB = new cz.talretro.uiswing.component.WSLabel();
        voesTF = new cz.talretro.uiswing.component.WSTextField();
        obanLB = new cz.talretro.uiswing.component.WSLabel();
        obanTF = new cz.talretro.uiswing.component.WSTextField();
        ucetLB = new cz.talretro.uiswing.component.WSLabel();
        ucetCVOB = new cz.talretro.uiswing.component.WSComboVOBox();
        kurzLB = new cz.talretro.uiswing.component.WSLabel();
        kurzDF = new cz.talretro.uiswing.component.WSDoubleField();
        mena1LB = new cz.talretro.uiswing.component.WSLabel();
        kurzMnozstviDF = new cz.talretro.uiswing.component.WSDoubleField();
        mena2LB = new cz.talretro.uiswing.component.WSLabel();
        kurzPopisLB = new cz.talretro.uiswing.component.WSLabel();
        kurzWebLL = new cz.talretro.uiswing.component.WSLinkLabel();
        dovozniRezimRB = new javax.swing.JRadioButton();
        inLB = new cz.talretro.uiswing.component.WSLabel();
        inTF = new cz.talretro.uiswing.component.WSTextField();
        imTF = new cz.talretro.uiswing.component.WSTextField();
        imLB = new cz.talretro.uiswing.component.WSLabel();
        elRozhraniCH = new javax.swing.JCheckBox();
        rezimDovozniInfoLB = new cz.talretro.uiswing.component.WSLabel();
        rezimNonEuInfoLB = new cz.talretro.uiswing.component.WSLabel();
        rezimEuInfoLB = new cz.talretro.uiswing.component.WSLabel();
        kurzyPN = new javax.swing.JPanel();
        kurzPopisKurzyLB = new cz.talretro.uiswing.component.WSLabel();
        kurzWebKurzyLL = new cz.talretro.uiswing.component.WSLinkLabel();
        kurzyScrollPN = new javax.swing.JScrollPane();
        kurzyInnerPN = new javax.swing.JPanel();
        vystupPN = new javax.swing.JPanel();
        typVystupuLB = new cz.talretro.uiswing.component.WSLabel();
        cilLB = new cz.talretro.uiswing.component.WSLabel();
        cilCFF = new cz.talretro.uiswing.component.WSComboFileField();
        polozkyRB = new cz.talretro.uiswing.component.WSRadioButton();
        radkyRB = new cz.talretro.uiswing.component.WSRadioButton();
        radkyStatRB = new cz.talretro.uiswing.component.WSRadioButton();
        xmlRB = new cz.talretro.uiswing.component.WSRadioButton();

        aktualizaceWebLL.setText("zaregistrujte se.");

        wSRadioButton1.setText("wSRadioButton1");

        setLayout(new java.awt.BorderLayout());

        obdobiPN.setName("obdobi"); // NOI18N

        welcomeLB.setText("Vítejte v průvodci tvorby přiznání DPH.");

        infoLB.setText("Zvolte období, pro které chcete zpracovat přiznání DPH."); // NOI18N

        org.jdesktop.layout.GroupLayout obdobiPanelLayout = new org.jdesktop.layout.GroupLayout(obdobiPanel);
        obdobiPanel.setLayout(obdobiPanelLayout);
        obdobiPanelLayout.setHorizontalGroup(
                obdobiPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(obdobiPanelLayout.createSequentialGroup()
                                .add(obdobiPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(infoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, obdobiPanelLayout.createSequentialGroup()
                                                .add(0, 0, Short.MAX_VALUE)
                                                .add(rokMesicCtvrtletiC, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        obdobiPanelLayout.setVerticalGroup(
                obdobiPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(obdobiPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(infoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(rokMesicCtvrtletiC, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 135, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );

        rezimNotAvailableLB.setEditable(false);
        rezimNotAvailableLB.setText("OSS není povolen. Přejděte do nastavení firmy a zvolte alespoň jeden režim OSS."); // NOI18N
        rezimNotAvailableLB.setToolTipText("");
        rezimNotAvailableLB.setFocusable(false);
        rezimNotAvailableLB.setOpaque(false);
        rezimNotAvailablePN.setViewportView(rezimNotAvailableLB);

        org.jdesktop.layout.GroupLayout obdobiPNLayout = new org.jdesktop.layout.GroupLayout(obdobiPN);
        obdobiPN.setLayout(obdobiPNLayout);
        obdobiPNLayout.setHorizontalGroup(
                obdobiPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, obdobiPNLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(obdobiPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                        .add(rezimNotAvailablePN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, welcomeLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, obdobiPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        obdobiPNLayout.setVerticalGroup(
                obdobiPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(obdobiPNLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(welcomeLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(obdobiPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(42, 42, 42)
                                .add(rezimNotAvailablePN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 52, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(178, Short.MAX_VALUE))
        );

        panels.addTab("obdobi", obdobiPN); // NOI18N

        ucetRezimPN.setName("ucetRezim"); // NOI18N

        // The three mode radios share one button group, so at most one is selected;
        // refreshAccessibility and fillInInitialValues switch modes by selecting a radio in this
        // group.
        stavPriznaniBG.add(rezimEURB);
        rezimEURB.setText("EU režim");
        rezimEURB.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        stavPriznaniBG.add(rezimNonEURB);
        rezimNonEURB.setText("Non-EU režim");
        rezimNonEURB.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        rezimLB.setText("Zvolte typ přiznání"); // NOI18N

        vatLB.setText("VAT:");

        voesLB.setText("VOES:");

        obanLB.setText("OBAN:");

        ucetLB.setText("Účet:"); // NOI18N

        kurzLB.setText("Kurz:");

        kurzDF.setText("wSDoubleField1");

        mena1LB.setText("CZK =");

        kurzMnozstviDF.setText("wSDoubleField1");

        mena2LB.setText("EUR");

        kurzPopisLB.setText("Jedná se o kurz Evropské centrální banky k poslednímu dni období."); // NOI18N

        kurzWebLL.setText("Kurzy Evropské centrální banky");

        stavPriznaniBG.add(dovozniRezimRB);
        dovozniRezimRB.setText("dovozní režim");

        inLB.setText("IN:");

        imLB.setText("IM:");

        elRozhraniCH.setText("elektronické rozhraní");

        rezimDovozniInfoLB.setText("Pro dovozní režim zvolte měsíc");

        rezimNonEuInfoLB.setText("Pro Non-EU režim zvolte čtvrtletí");

        rezimEuInfoLB.setText("Pro EU režim zvolte čtvrtletí");

        org.jdesktop.layout.GroupLayout ucetRezimPNLayout = new org.jdesktop.layout.GroupLayout(ucetRezimPN);
        ucetRezimPN.setLayout(ucetRezimPNLayout);
        ucetRezimPNLayout.setHorizontalGroup(
                ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(ucetRezimPNLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(rezimEURB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 107, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(rezimNonEURB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 141, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(dovozniRezimRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .add(12, 12, 12)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(rezimEuInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 231, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(rezimNonEuInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 218, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(rezimDovozniInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 264, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(ucetRezimPNLayout.createSequentialGroup()
                                .add(12, 12, 12)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(ucetRezimPNLayout.createSequentialGroup()
                                                .add(ucetLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(18, 18, 18)
                                                .add(ucetCVOB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .add(ucetRezimPNLayout.createSequentialGroup()
                                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(rezimLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 353, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                        .add(ucetRezimPNLayout.createSequentialGroup()
                                                                .add(17, 17, 17)
                                                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                                        .add(elRozhraniCH)
                                                                        .add(ucetRezimPNLayout.createSequentialGroup()
                                                                                .add(vatLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                                                .add(vatTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))))
                                                .add(0, 0, Short.MAX_VALUE)))
                                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(ucetRezimPNLayout.createSequentialGroup()
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(ucetRezimPNLayout.createSequentialGroup()
                                                .add(29, 29, 29)
                                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                                        .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                                .add(ucetRezimPNLayout.createSequentialGroup()
                                                                        .add(imLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                                        .add(imTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                                .add(ucetRezimPNLayout.createSequentialGroup()
                                                                        .add(inLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                                        .add(inTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                                        .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                                .add(ucetRezimPNLayout.createSequentialGroup()
                                                                        .add(obanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                                        .add(obanTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                                .add(ucetRezimPNLayout.createSequentialGroup()
                                                                        .add(voesLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                                        .add(voesTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))))
                                        .add(ucetRezimPNLayout.createSequentialGroup()
                                                .add(31, 31, 31)
                                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                        .add(kurzPopisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 376, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                        .add(kurzWebLL, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 376, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(ucetRezimPNLayout.createSequentialGroup()
                                                .add(12, 12, 12)
                                                .add(kurzLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(18, 18, 18)
                                                .add(kurzDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                                .add(mena1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(kurzMnozstviDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 86, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                                .add(mena2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        ucetRezimPNLayout.setVerticalGroup(
                ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(ucetRezimPNLayout.createSequentialGroup()
                                .add(19, 19, 19)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(ucetLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(ucetCVOB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(rezimLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                        .add(rezimEURB)
                                        .add(rezimEuInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(vatTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(vatLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(1, 1, 1)
                                .add(elRozhraniCH)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(rezimNonEURB)
                                        .add(rezimNonEuInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(voesTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(voesLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(obanTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(obanLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(dovozniRezimRB)
                                        .add(rezimDovozniInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(inTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(inLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                        .add(imTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(imLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(20, 20, 20)
                                .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(kurzLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(kurzDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(ucetRezimPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                                .add(kurzMnozstviDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(mena2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(mena1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                .add(18, 18, 18)
                                .add(kurzPopisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(kurzWebLL, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(30, Short.MAX_VALUE))
        );

        panels.addTab("ucetRezim", ucetRezimPN); // NOI18N

        kurzyPN.setName("kurzy"); // NOI18N

        kurzPopisKurzyLB.setText("Jedná se o kurz Evropské centrální banky k poslednímu dni období."); // NOI18N

        kurzWebKurzyLL.setText("Kurzy Evropské centrální banky");

        // kurzyInnerPN starts empty with a GroupLayout. pripravMenyPN casts its layout to
        // GroupLayout and replaces both groups with one row per currency.
        org.jdesktop.layout.GroupLayout kurzyInnerPNLayout = new org.jdesktop.layout.GroupLayout(kurzyInnerPN);
        kurzyInnerPN.setLayout(kurzyInnerPNLayout);
        kurzyInnerPNLayout.setHorizontalGroup(
                kurzyInnerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(0, 424, Short.MAX_VALUE)
        );
        kurzyInnerPNLayout.setVerticalGroup(
                kurzyInnerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(0, 367, Short.MAX_VALUE)
        );

        kurzyScrollPN.setViewportView(kurzyInnerPN);

        org.jdesktop.layout.GroupLayout kurzyPNLayout = new org.jdesktop.layout.GroupLayout(kurzyPN);
        kurzyPN.setLayout(kurzyPNLayout);
        kurzyPNLayout.setHorizontalGroup(
                kurzyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, kurzyPNLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(kurzyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                        .add(kurzyScrollPN)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, kurzyPNLayout.createSequentialGroup()
                                                .add(kurzyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                        .add(kurzPopisKurzyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 376, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                        .add(kurzWebKurzyLL, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 376, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                .add(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        kurzyPNLayout.setVerticalGroup(
                kurzyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(kurzyPNLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(kurzyScrollPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(kurzPopisKurzyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(kurzWebKurzyLL, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(16, 16, 16))
        );

        panels.addTab("kurzy", kurzyPN); // NOI18N

        vystupPN.setName("vystup"); // NOI18N

        typVystupuLB.setText("Zvolte typ výstupu přiznání DPH"); // NOI18N

        cilLB.setText("Umístění souboru:"); // NOI18N

        // The four output radios share vystupBG, so only one output type can be selected at a
        // time.
        vystupBG.add(polozkyRB);
        polozkyRB.setText("Položky vstupující do přiznání"); // NOI18N
        polozkyRB.setName("polozky"); // NOI18N

        vystupBG.add(radkyRB);
        radkyRB.setText("Řádky přiznání"); // NOI18N
        radkyRB.setName("radky"); // NOI18N

        vystupBG.add(radkyStatRB);
        radkyStatRB.setText("Sumace podle státu a měny");

        vystupBG.add(xmlRB);
        xmlRB.setText("Přiznání v XML"); // NOI18N
        xmlRB.setName("vykaz"); // NOI18N

        org.jdesktop.layout.GroupLayout vystupPNLayout = new org.jdesktop.layout.GroupLayout(vystupPN);
        vystupPN.setLayout(vystupPNLayout);
        vystupPNLayout.setHorizontalGroup(
                vystupPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(vystupPNLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(vystupPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(cilCFF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(polozkyRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE)
                                        .add(radkyStatRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(cilLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(radkyRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(xmlRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(typVystupuLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        vystupPNLayout.setVerticalGroup(
                vystupPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(vystupPNLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(typVystupuLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(polozkyRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(radkyStatRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(radkyRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(xmlRB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(cilLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(cilCFF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(290, Short.MAX_VALUE))
        );

        panels.addTab("vystup", vystupPN); // NOI18N

        // The tab order matches the page indices, and showForm hands the same panels to the
        // wizard.
        add(panels, java.awt.BorderLayout.CENTER);
    }


}

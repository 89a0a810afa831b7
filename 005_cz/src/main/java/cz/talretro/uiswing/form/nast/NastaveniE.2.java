package cz.talretro.uiswing.form.nast;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSDatabaseVoTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.nast.Nastaveni;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

public class NastaveniE extends UctoFormE<Nastaveni> implements WSScannerEventListener {

    /**
     * Static, so the value is shared by all open instances of this form rather than held per form.
     */
    private static KeyStroke lastScannerPrefix = null;

    /** Creates new form NastaveniE */
    public NastaveniE() {
        super(1004);
    }

    @Override
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();

        // The label and combo are created after initComponents and before postInitComponents,
        // because the open listener later reads nastaveniLB.
        nastaveniLB = new WSLabel();
        nastaveniCB = new WSComboBox();
        initFileFilters();
        loadPravFormy();

        postInitComponents();

        customizeTabs();
        lokalizeLabels();
        lokalizeButtons();

        addFormListener(new NastaveniFormListener());
        // Runs each time a different record is bound to the form. The new value can be null when
        // the binding is cleared; the null checks below cover that case.
        addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                Nastaveni nastav = (Nastaveni) evt.getNewValue();
                if (nastav != null) {
                    // Any logo position other than the top one, including null, shows the logo in
                    // the left label.
                    if ("logoPozice.nahore".equals(nastav.getLogoPoziceK())) {
                        zobrazLogoZDB(logoNahoreLB);
                    } else {
                        zobrazLogoZDB(logoVlevoLB);
                    }
                }
                zobrazPodRazZDB();

                // The license check happens before refreshComponentsEditable, so editability is
                // worked out from the already cleared FIFO flag. The message appears every time
                // such a record is bound, and the change is made only on the bound object.
                if (nastav != null && !getUctoProject().isFifoSupported() && nastav.isSklFifo()) {
                    nastav.setSklFifo(false);
                    WSHlaseni.showInfo(getMessage("nastaveniFifoZakaz", "Aktuální licence nepodporuje FIFO sklad. Bude proto deaktivován."));
                }

                refreshZurnalLabel();
                refreshComponentsEditable(nastav);
            }
        });
        addScannerEventListener(this);
    }

    /**
     * A company that is not a VAT payer cannot keep any MOSS or OSS option, so all five boxes are
     * cleared whatever the value of change. For a payer, change being true turns on restricting
     * the choice of state, and change being false leaves the boxes as they are.
     */
    private void valueMossPCHL(boolean change) {
        boolean bPlatceDph = getVo().isPlatceDph();
        if (!bPlatceDph) {
            mossCH.setSelected(false);
            ossEuCH.setSelected(false);
            ossDovozCH.setSelected(false);
            ossMimoEuCH.setSelected(false);
            omezovatVyberStatuCH.setSelected(false);
        } else if (change) {
            omezovatVyberStatuCH.setSelected(true);
        }
    }

    /**
     * Special VAT treatment is only allowed for a VAT payer, so it is cleared otherwise and never
     * set here.
     */
    private void valueOsobitaPCHL() {
        boolean bPlatceDph = getVo().isPlatceDph();
        if (!bPlatceDph) {
            osobitaUpravaDphCH.setSelected(false);
        }
    }

    private void rezervaceZObjNaskladneniPCHL() {
        // Reserving from orders on stock receipt rules out reserving into negative stock, so that
        // flag is forced off on the bound object.
        boolean bRezervaceObjNaskladneni = "rezimRezervaci.zObjPriNaskladneni".equals(getVo().getRezimRezervaciK());
        if (bRezervaceObjNaskladneni) {
            getVo().setRezervovatZapor(false);
        }
        // Exactly one radio button is selected. A null or unknown mode falls back to manual
        // reservation.
        if ("rezimRezervaci.zObjPriNaskladneni".equals(getVo().getRezimRezervaciK())) {
            rezervaceZObjNaskladneniRB.setSelected(true);
        } else if ("rezimRezervaci.zObj".equals(getVo().getRezimRezervaciK())) {
            rezervaceZObjRB.setSelected(true);
        } else {
            rezervaceRucniRB.setSelected(true);
        }
    }

    /**
     * Sizes the settings label once the form is on screen, because font metrics need a real
     * graphics context.
     */
    class NastaveniFormListener extends WSFormAdapter {

        @Override
        public void formOpened(WSFormEvent e) {
            // The open event can still arrive after the form is gone, and the components must not
            // be touched then.
            if (isDisposed()) {
                return;
            }
            // getGraphics() returns a value only while the label is displayable, so this step
            // relies on the label being shown when the form opens.
            FontMetrics fm = nastaveniLB.getGraphics().getFontMetrics();
            Dimension ps = nastaveniLB.getPreferredSize();
            // Only the width changes and the height is kept. For example, text 120 px wide gives a
            // preferred size 120 px wide at the original height.
            ps.width = fm.stringWidth(nastaveniLB.getText());
            nastaveniLB.setPreferredSize(ps);
            nastaveniFirmy();
        }
    }
    private WSDatabaseVoTableModel wSDatabaseVoTableModel1;
    private WSRadioButton wSRadioButton1;
    private WSLabel nastaveniLB;
    private WSComboBox nastaveniCB;
    private WSLabel logoNahoreLB;
    private WSLabel logoVlevoLB;
    private WSCheckBox mossCH;
    private WSCheckBox omezovatVyberStatuCH;
    private WSCheckBox osobitaUpravaDphCH;
    private WSCheckBox ossDovozCH;
    private WSCheckBox ossEuCH;
    private WSCheckBox ossMimoEuCH;
    private JRadioButton prumerneCenyRB;
    private WSLabel pscLB;
    private WSTextField pscTF;
    private ButtonGroup rezervaceBG;
    private JPanel rezervacePN;
    private WSRadioButton rezervaceRucniRB;
    private WSRadioButton rezervaceZObjNaskladneniRB;
    private WSRadioButton rezervaceZObjRB;
    private WSCheckBox rezervovatZaporCH;
    private WSLokCiselnikCB rocniKurzKCB;
    private WSLabel rocniKurzKLB;
    private WSButton sBankSpojBT;
    private WSButton sPokladnaBT;
    private WSButton sSkladBT;
    private WSButton sazbyDphBT;
    private WSButton scannerPrefixBT2;
    private JPanel sidloPN;
    private WSCheckBox sifrovaniPdfCH;
    private WSCheckBox sklAktualNakupCenaCH;
    private WSCheckBox sklGenerovatPozadavkyCH;
    private WSCheckBox sklUctoCH;
    private JPanel sklad2PN;
    private ButtonGroup skladBG;
    private JPanel skladMetodaPN;
    private JPanel slozkaProPN;
    private WSButton smazLogoBT;
    private WSButton smazPodRazBT;
    private WSI18nCollapsableLabels spisZnacLBs;
    private WSI18nCollapsableTextFields spisZnacTFs;
    private WSI18nCollapsableFlagsAndIcon spisZnackaFIs;
    private WSIntegerField splatDnyIF;
    private WSLabel splatDnyLB;
    private WSIntegerField splatDnyNakupIF;
    private WSLabel splatDnyNakupLB;
    private WSLabel statVlevoLB;
    private WSComboVOBox tdBanPrijemCVB;
    private WSLabel tdBanPrijemLB;
    private WSComboVOBox tdBanVydejCVB;
    private WSLabel tdBanVydejLB;
    private JPanel tdBanVypisPN;
    private WSComboVOBox tdFapEdiCVF;
    private WSLabel tdFapEdiLB;
    private WSComboBox tdFapZddCB;
    private WSLabel tdFapZddLB;
    private WSComboBox tdFavZddCB;
    private WSLabel tdFavZddLB;
    private WSComboVOBox tdKurzRozNakladCVB;
    private WSLabel tdKurzRozNakladLB;
    private WSComboVOBox tdKurzRozVynosCVB;
    private WSLabel tdKurzRozVynosLB;
    private WSComboVOBox tdObFapCVF;
    private WSLabel tdObFapLB;
    private WSComboVOBox tdObFavCVF;
    private WSLabel tdObFavLB;
    private WSComboVOBox tdObFavZalCVF;
    private WSLabel tdObFavZalLB;
    private WSComboVOBox tdObNapCVF;
    private WSLabel tdObNapLB;
    private WSComboVOBox tdObNavCVF;
    private WSLabel tdObNavLB;
    private WSComboVOBox tdObObpCVF;
    private WSComboVOBox tdObObpEDICVF;
    private WSLabel tdObObpEDILB;
    private WSLabel tdObObpLB;
    private WSComboVOBox tdObObvCVF;
    private WSLabel tdObObvLB;
    private WSComboVOBox tdObPpvCVF;
    private WSLabel tdObPpvLB;
    private WSComboVOBox tdObSklPriCVF;
    private WSLabel tdObSklPriLB;
    private WSComboVOBox tdObSklVydCVF;
    private WSLabel tdObSklVydLB;
    private WSComboVOBox tdOsobUpravPrijemCVB;
    private WSLabel tdOsobUpravPrijemLB;
    private WSComboVOBox tdOsobUpravVydejCVB;
    private WSLabel tdOsobUpravVydejLB;
    private WSComboVOBox tdPreplatekPhlCVB;
    private WSLabel tdPreplatekPhlLB;
    private WSComboVOBox tdPreplatekZavCVB;
    private WSLabel tdPreplatekZavLB;
    private WSComboVOBox tdSklEdiCVF;
    private WSLabel tdSklEdiLB;
    private WSComboBox tdTaxTdDanPohlCB;
    private WSLabel tdTaxTdDanPohlLB;
    private WSComboBox tdTaxTdDanZavCB;
    private WSLabel tdTaxTdDanZavLB;
    private WSComboVOBox tdZbytekNakladCVB;
    private WSLabel tdZbytekNakladLB;
    private WSComboVOBox tdZbytekVynosCVB;
    private WSLabel tdZbytekVynosLB;
    private WSLabel telLB;
    private WSTextField telTF;
    private JPanel typDokladuDanPN;
    private JPanel typDokladuProAutGenerPN;
    private JPanel typDokladuProGeneraciPN;
    private WSTextField typOrgTF;
    private WSLokCiselnikCB typUcJednotkyCB;
    private WSLabel typUcJednotkyLB;
    private JPanel typyDokladuNakupPN;
    private JPanel typyDokladuPN;
    private JPanel typyDokladuProdejPN;
    private WSComboVOField ucetKrOdpoctuNakladCVF;
    private WSLabel ucetKrOdpoctuNakladLB;
    private WSComboVOField ucetKrOdpoctuVynosCVF;
    private WSLabel ucetKrOdpoctuVynosLB;
    private WSComboVOField ucetZaokrNakladCVF;
    private WSLabel ucetZaokrNakladLB;
    private WSComboVOField ucetZaokrVynosCVF;
    private WSLabel ucetZaokrVynosLB;
    private JPanel ucetnictviPN;
    private JPanel uctyAutOperacePN;
    private JPanel uctyKrOdpoctuPN;
    private JPanel uctyZaokrPN;
    private JPanel udajeProTiskAVPN;
    private WSLabel uliceLB;
    private WSLabel uliceNahoreLB;
    private WSTextField uliceTF;
    private WSLabel uliceVlevoLB;
    private WSButton upominkyBT;
    private JPanel upresneniPN;
    private WSLokCiselnikCB webKompCB;
    private WSLabel webKompLB;
    private JPanel webKompPN;
    private WSLabel wwwLB;
    private WSTextField wwwTF;
    private WSCheckBox zaokrNulovaSazbaCH;
    private JPanel zastupceCardPN;
    private WSComboDateField zastupceDatNarCDF;
    private WSLabel zastupceDatNarLB;
    private WSLabel zastupceEvCisloLB;
    private WSTextField zastupceEvCisloTF;
    private JPanel zastupceFoPN;
    private WSLabel zastupceIcLB;
    private WSTextField zastupceIcTF;
    private JPanel zastupceInnerPN;
    private WSLabel zastupceJmenoLB;
    private WSTextField zastupceJmenoTF;
    private WSLabel zastupceKodLB;
    private WSTextField zastupceKodTF;
    private WSLabel zastupceNazevLB;
    private WSTextField zastupceNazevTF;
    private JPanel zastupcePN;
    private JPanel zastupcePoPN;
    private WSLabel zastupcePrijmeniLB;
    private WSTextField zastupcePrijmeniTF;
    private WSLokCiselnikCB zastupceTypKCB;
    private WSLabel zastupceTypKLB;
    private JPanel zboziPN;
    private JPanel zbytkyPN;
    private ButtonGroup zobrazeniLogaBG;
    private WSCheckBox zpracovaniGdprCB;
    private WSButton zurnalBT;
    private WSLabel zurnalLB;
    private JPanel zurnalPN;
    private JPanel zvlRezimAOPN;
    private JPanel zvlRezimyPN;
    // End of variables declaration//GEN-END:variables

    public NastaveniE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public NastaveniE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    static {
        String scannerPrefix = WSAppSettingsHelper.getInstance().getSetting("scannerPrefix");
        // KeyStroke.getKeyStroke returns null when the setting is missing or cannot be parsed, so
        // lastScannerPrefix can stay null and readers must allow for that.
        lastScannerPrefix = KeyStroke.getKeyStroke(scannerPrefix);
    }
}

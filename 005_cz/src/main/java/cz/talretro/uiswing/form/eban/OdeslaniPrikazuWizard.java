/*
 * Runs a wizard dialog that sends one order (Prikaz) either by printing it or by generating an
 * electronic file for it. The first panel holds two choices: the form of sending, and whether the
 * due date comes from the header or from the items. next() validates that panel and then branches.
 * On the print path it prints through the owner form and closes. On the electronic path it finds
 * an output folder, showing the folder-chooser panel only when the account's folder is unusable,
 * and then shows a preview of the generated text. accept() writes the file, may send it online,
 * marks the order as sent and stores both choices as project db settings, which the constructor
 * and the first panel read back next time. The flag zobrazitDialog and the folder adresar are set
 * in showVyberSlozkyDialog and read by next, prev and validujVyberSlozky.
 */
package cz.talretro.uiswing.form.eban;

import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.eban.impl.BankConfHelper;
import cz.talretro.service.eban.impl.PrikazBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.form.uses.FileChooserDialog;
import cz.talretro.uiswing.form.uses.UcetAdresar;
import cz.talretro.util.WSFileUtil;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.eban.Prikaz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OdeslaniPrikazuWizard extends WSWizardForm {

    private static final Logger LOG = LoggerFactory.getLogger(OdeslaniPrikazuWizard.class);
    
    /**
     * Panel indices follow the order of the panels passed to putPanels in init: 0 is the
     * sending-form panel, 1 the folder chooser and 2 the preview; the print constant shares index
     * 1.
     */
    private static final Integer TAB_DETAIL_ODESLANI_INDEX = 0;
    private static final Integer TAB_TISK_INDEX = 1;
    private static final Integer TAB_VYBER_SLOZKY_INDEX = 1;
    private static final Integer TAB_NAHLED_PRIKAZU_INDEX = 2;
    /**
     * Keys of the project db settings that remember the two first-panel choices; both are written
     * in accept, the first is read in createFormaPrikazuPanel and the second in the constructor.
     */
    private static final String GENERACE_EL_SETTING_KEY = "odeslPrikazEl";
    private static final String DAT_SPLAT_Z_HLAVICKY_SETTING_KEY = "odeslPrikazDatZHlav";
    private JPanel panel;
    private WSRadioButton generaceRB;
    private WSRadioButton tiskRB;
    private WSRadioButton zHlavickyRB = new WSRadioButton();
    private WSRadioButton zPolozekRB = new WSRadioButton();
    private JPanel panelOdesliEl;
    private JTextArea odesliElNahledTA;
    private FileChooserDialog fCD;
    private UcetAdresar adresaPrikazu;
    private Prikaz prikaz;
    /**
     * Tells whether the folder-chooser panel was shown for this order; next, prev and
     * validujVyberSlozky use it to decide which panel the flow came from.
     */
    private Boolean zobrazitDialog = null;
    /**
     * Output folder passed to generujDoRetezce; it is taken from the account, or from the chooser
     * after validujVyberSlozky succeeds.
     */
    private String adresar;
    private PrikazBLImpl prikazBL;
    private PrikazEB ownerE;
    private WSLabel panelTitleLB;
    
    public OdeslaniPrikazuWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm,
            PrikazEB ownerE, Prikaz prikaz, PrikazBLImpl prikazBL) {
        super(formInfo, gui, ownerForm, ownerForm.getDialogText("prikazOdeslani"));
        this.prikaz = prikaz;
        this.prikazBL = prikazBL;
        this.ownerE = ownerE;
        zobrazitDialog = false;
        // A stored due-date choice overrides the order's own flag before the panels are built, so
        // setDefaultDatSplat preselects it; a null value leaves the order's flag unchanged.
        WSDbSettingHelper settingHelper = prikazBL.getProject().getDbSettingHelper();
        Boolean datSplatZHlavicky = settingHelper.getValueBooleanObj(DAT_SPLAT_Z_HLAVICKY_SETTING_KEY);
        if (datSplatZHlavicky != null) {
            prikaz.setDatSplatZHlavicky(datSplatZHlavicky);
        }        
        // init must run after prikaz and prikazBL are assigned, because the panel builders read
        // both.
        init();
    }

    private void init() {
        showImage();
        setResizable(true);
        putPanels(new JPanel[] {
                createFormaPrikazuPanel(),
                createFileChooserDialogPanel(),
                createOdesliElektronickyPanel()
        });
        
        // Both radio buttons of the sending-form group share one handler, so a switch in either
        // direction resyncs the due-date buttons.
        tiskRB.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    valueChangeFormaOdeslani();
                }
            });
        generaceRB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                valueChangeFormaOdeslani();
            }
        });
        // Called once by hand because setSelected in createFormaPrikazuPanel does not fire
        // ActionListeners, so the initial print or electronic state would otherwise not be
        // applied.
        valueChangeFormaOdeslani(); 
    }

    /**
     * Printing forces the header due date and locks both buttons. Electronic mode restores the
     * order's stored flag, not the last click, because the flag is written back only when next()
     * leaves panel 0.
     */
    private void valueChangeFormaOdeslani() {
        if (tiskRB.isSelected()) {
            zHlavickyRB.setSelected(true);
            zHlavickyRB.setEnabled(false);
            zPolozekRB.setSelected(false);
            zPolozekRB.setEnabled(false);
        } else {
            setDefaultDatSplat(); 
            zHlavickyRB.setEnabled(true);
            zPolozekRB.setEnabled(true);            
        }
    }
    
    @Override
    public void next() {
        if (getAktPanel() == 0) {
            if (!validujFormaPrikazuPanel()) {
                return;
            }
            prikaz.setDatSplatZHlavicky(zHlavickyRB.isSelected());
        }

        if (isTiskem()) {
            if (getAktPanel() == TAB_DETAIL_ODESLANI_INDEX) {
                odesliTiskem();
            }
        } else {
            if (getAktPanel() == TAB_DETAIL_ODESLANI_INDEX) {
                showVyberSlozkyDialog();
            // panel s výběrem složky se zobrazil
            } else if ((getAktPanel() == TAB_VYBER_SLOZKY_INDEX && zobrazitDialog)
                    || (!zobrazitDialog && getAktPanel() == TAB_NAHLED_PRIKAZU_INDEX)) {
                if (validujVyberSlozky()) {
                    odesliElektronicky();
                }
            }
        }
    }

    @Override
    public void prev() {
        // When the chooser was skipped, back from the preview returns to panel 0 instead of the
        // unseen chooser at index 1.
        if (!isTiskem() && (getAktPanel() == TAB_NAHLED_PRIKAZU_INDEX) && !zobrazitDialog) {
            changePanel(TAB_DETAIL_ODESLANI_INDEX);
        } else {
            super.prev();
        }
    }

    /**
     * Validace panelu s formátem příkazu.
     */
    private boolean validujFormaPrikazuPanel() {
        Bsp banka = prikaz.getBanka();
        String errMsg;
        if (isTiskem()) { // bude se tisknout
            return true;
        } else { // bude se generovat
            errMsg = prikazBL.validatePrikazPredOdeslanim(prikaz);
            if (errMsg != null) { 
                WSHlaseni.showErrorPane(errMsg);
                return false;
            }
        }
        
        String formatKod = banka.getElBanFormatPrikaz().getKod();
        // The bank code is null when the account has no bank set; this null is passed on to
        // BankConfHelper.
        String bankaKod = (banka.getSmerKod() == null) ? null : banka.getSmerKod().getKod();
               
        if (zPolozekRB.isSelected() && !BankConfHelper.isDatSplatZPolozekSupported(formatKod, bankaKod, true)) {
            errMsg = getMessage("ebanGeneraceZahrNelzeDatSplatPol",
                                "Banka %p nepodporuje v případě zahraničních příkazů k úhradě u formátu %p nastavení data splatnosti na jednotlivých položkách.",
                                new Object[] { banka.getSmerKod().getNazev(), banka.getElBanFormatPrikaz().getNazev()});
            WSHlaseni.showErrorPane(errMsg);
            return false;
        }

        if (zPolozekRB.isSelected() && !BankConfHelper.isDatSplatZPolozekSupported(formatKod, bankaKod, true)) {
            errMsg = getMessage("ebanGeneraceZahrNelzeDatSplatPol",
                                "Banka %p nepodporuje v případě zahraničních příkazů k úhradě u formátu %p nastavení data splatnosti na jednotlivých položkách.",
                                new Object[] { banka.getSmerKod().getNazev(), banka.getElBanFormatPrikaz().getNazev()});
            WSHlaseni.showErrorPane(errMsg);
            return false;
        }

        if (!BankConfHelper.isDatSplatUseSupported(formatKod, bankaKod, true)) {
            String msg = getMessage("ebanGeneraceGeminiNevyuzitiDatSplat",
                                    "Banka %p má nastaven formát %p, který při generování zahraničních příkazů k úhradě neumožňuje přenos data splatnosti.",
                                    new Object[] { banka.getSmerKod().getNazev(), banka.getElBanFormatPrikaz().getNazev()});
            WSHlaseni.showInfo(msg);
            return true;
        }
        
        return true;
    }
    
    /**
     * Validace panel výběru složky
     */
    private boolean validujVyberSlozky() {
        // přeskakuje panel výběru adresáře a nezobrazí se
        if (!zobrazitDialog) {
            return true;
        }
        String valRes = fCD.validuj();
        if (!valRes.isEmpty()) {
            WSHlaseni.showError(valRes);
            return false;
        } else {
            fCD.saveValues();
            adresar = adresaPrikazu.getPath();
            return true;
        }
    }

    @Override
    protected boolean isLastPanel(int panel) {
        if (isTiskem() && getAktPanel() == TAB_TISK_INDEX) {
            return true;
        } else if (getAktPanel() == TAB_NAHLED_PRIKAZU_INDEX) {
            return true;
        }
        return false;
    }

    /**
     * The order is marked as sent only if the owner form reports a print and the user confirms
     * that it succeeded. A business error is shown, but the wizard still finishes through accept,
     * which in print mode only stores the two settings.
     */
    private void odesliTiskem() {
        boolean vytisteno = ownerE.print();
        if (vytisteno) {
            String msg = getMessage("ebanTiskUspechDotaz", "Proběhl tisk úspěšně?");
            int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                try {
                    prikazBL.oznacJakoOdeslany(prikaz);
                    ownerE.refreshVo();
                    ownerE.refreshAccessability();
                } catch (WSBusinessException ex) {
                    WSHlaseni.showError(ex.getMessage());
                }
            }
        } else {
            String msg = getMessage("ebanTiskNeprobehl", "Neproběhl tisk, příkaz nebude odeslán.");
            WSHlaseni.showInfo(msg);
        }
        accept();
    }

    /**
     * Without an account or an electronic format an error is shown and the wizard stays on panel
     * 0. A blank folder, a missing one or one that WSFileUtil reports as not writable switches on
     * the chooser.
     */
    private void showVyberSlozkyDialog() {
        Bsp ucet = prikaz.getBanka();
        if (ucet == null || ucet.getElBanFormatPrikaz() == null) {
            String msg = getMessage("ebanPrikazNevyplnenElFormat",
                    "Ve zvoleném bankovním účtu není vybrán formát elektronického bankovnictví.");
            WSHlaseni.showError(msg);
            return;
        }
        adresar = ucet.getSloPrikaz();
        if (adresar == null || adresar.length() == 0) {
            zobrazitDialog = true;
        } else {
            File f = new File(adresar);
            if (!f.exists() || !WSFileUtil.canWrite(adresar)) {                
                zobrazitDialog = true;
            }
        }

        if (zobrazitDialog) {
            changePanel(TAB_VYBER_SLOZKY_INDEX);
        } else {
            changePanel(TAB_NAHLED_PRIKAZU_INDEX);
            // next() is called right away with the current panel now at index 2 and the flag
            // false, so validujVyberSlozky passes and the preview is generated without another
            // click.
            next();
        }
    }

    private void odesliElektronicky() {
        try {
            // the order's total (the header's control sum) from its items, as the form shows it
            prikazBL.sumCelCastkaByPolozky(prikaz);
            // Generates the file content as a string for the chosen folder; only accept writes it
            // to disk.
            String vysledek = prikazBL.generujDoRetezce(prikaz, adresar);
            odesliElNahledTA.setText(vysledek);          
            // The title is rebuilt after generation because the panel builder set it from the file
            // name as it was before.
            panelTitleLB.setText(getMessage("ebanUlozitSouborDotaz", "Uložit do souboru %p?", new Object[] { prikaz.getJmenoSoub() }));
            changePanel(TAB_NAHLED_PRIKAZU_INDEX);                        
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(ex.getMessage());
            // A generation error closes the wizard instead of leaving an empty preview.
            dispose();
            return;
        }
    }

    /**
     * Builds two groups of radio buttons; each ButtonGroup makes its pair mutually exclusive. The
     * label and buttons are fixed at 200 pixels wide, with minimum, maximum and preferred sizes
     * equal, so BoxLayout does not stretch them and the columns line up.
     */
    private JPanel createFormaPrikazuPanel() {
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(Box.createRigidArea(new Dimension(5,0)));
        
        // FormaOdeslaniPanel
        JPanel panelOdeslani = new JPanel();
        panelOdeslani.setLayout(new BoxLayout(panelOdeslani, BoxLayout.PAGE_AXIS));
        panelOdeslani.add(Box.createRigidArea(new Dimension(5,0)));
        WSLabel formaOdeslaniLB = new WSLabel();
        
        ButtonGroup formaOdeslaniBG = new ButtonGroup();
        generaceRB = new WSRadioButton();
        tiskRB = new WSRadioButton();
        formaOdeslaniBG.add(generaceRB);
        formaOdeslaniBG.add(tiskRB);
        
        formaOdeslaniLB.setText(getLabelText("prikazFormaOdeslani"));
        generaceRB.setText(getLabelText("prikazFormaOdeslaniElek"));
        tiskRB.setText(getLabelText("prikazFormaOdeslaniTisk"));
        
        Dimension dim = formaOdeslaniLB.getPreferredSize();
        int width = 200;
        dim.setSize(width, dim.getHeight());
        formaOdeslaniLB.setMinimumSize(dim);
        formaOdeslaniLB.setMaximumSize(dim);
        formaOdeslaniLB.setPreferredSize(dim);
        panelOdeslani.add(formaOdeslaniLB);
        
        dim = generaceRB.getPreferredSize();
        dim.setSize(width, dim.getHeight());
        generaceRB.setMinimumSize(dim);
        generaceRB.setMaximumSize(dim);
        generaceRB.setPreferredSize(dim);
        panelOdeslani.add(generaceRB);
        
        dim = generaceRB.getPreferredSize();
        dim.setSize(width, dim.getHeight());

        tiskRB.setMinimumSize(dim);
        tiskRB.setMaximumSize(dim);
        tiskRB.setPreferredSize(dim);
        panelOdeslani.add(tiskRB);
        
        panel.add(panelOdeslani, BorderLayout.NORTH);
        
        // DatumSplatnostiPanel
        JPanel panelSplat = new JPanel();
        panelSplat.setLayout(new BoxLayout(panelSplat, BoxLayout.PAGE_AXIS));
        panelSplat.add(Box.createRigidArea(new Dimension(5,0)));
        WSLabel datSplatnostiLB = new WSLabel();
        
        ButtonGroup datSplatBG = new ButtonGroup();
        zHlavickyRB = new WSRadioButton();
        zPolozekRB = new WSRadioButton();
        datSplatBG.add(zHlavickyRB);
        datSplatBG.add(zPolozekRB);
        
        datSplatnostiLB.setText(getLabelText("prikazDatSplatnosti"));
        zHlavickyRB.setText(getLabelText("prikazZHlavicky"));
        zPolozekRB.setText(getLabelText("prikazZPolozek"));
        
        dim = datSplatnostiLB.getPreferredSize();
        dim.setSize(width, dim.getHeight());
        datSplatnostiLB.setMinimumSize(dim);
        datSplatnostiLB.setMaximumSize(dim);
        datSplatnostiLB.setPreferredSize(dim);
        panelSplat.add(datSplatnostiLB);
        
        dim = zHlavickyRB.getPreferredSize();
        dim.setSize(width, dim.getHeight());
        zHlavickyRB.setMinimumSize(dim);
        zHlavickyRB.setMaximumSize(dim);
        zHlavickyRB.setPreferredSize(dim);
        panelSplat.add(zHlavickyRB);
        
        dim = zPolozekRB.getPreferredSize();
        dim.setSize(width, dim.getHeight());
        zPolozekRB.setMinimumSize(dim);
        zPolozekRB.setMaximumSize(dim);
        zPolozekRB.setPreferredSize(dim);
        panelSplat.add(zPolozekRB);
        
        panel.add(panelSplat, BorderLayout.SOUTH);
        
        
        WSDbSettingHelper settingHelper = prikazBL.getProject().getDbSettingHelper();
        // The sending form comes from the stored setting: true selects electronic, false selects
        // print. The due-date pair mirrors the order's flag, which the constructor may already
        // have overridden.
        boolean selected = settingHelper.getValueBoolean(GENERACE_EL_SETTING_KEY);
        generaceRB.setSelected(selected);
        tiskRB.setSelected(!selected);
        setDefaultDatSplat();
        
        return panel;
    }

    private void setDefaultDatSplat() {
       zHlavickyRB.setSelected(prikaz.isDatSplatZHlavicky());
       zPolozekRB.setSelected(!prikaz.isDatSplatZHlavicky());
    }

    /**
     * Without an account or a format it returns an empty panel and leaves fCD and adresaPrikazu
     * null. showVyberSlozkyDialog stops at that same condition, so the chooser is never reached in
     * that case.
     */
    private JPanel createFileChooserDialogPanel() {
        // vybráno: Účet -> výstupní adresář pro příkazy k
        // úhradě
        // žádná bankovní účet neopovídá podmínce
        Bsp ucet = prikaz.getBanka();
        if (ucet == null || ucet.getElBanFormatPrikaz() == null) {
            return createEmptyPanel();
        }
        List<UcetAdresar> ucty = new ArrayList<UcetAdresar>();
        // The second argument appends the account id, so account 12 gets
        // "ebanPrikazVyberSlozky_12" and each account has its own key.
        adresaPrikazu = new UcetAdresar(getLabelTitle("ebanPrikazVyberSlozky", "Složka pro příkazy k úhradě"),
                "ebanPrikazVyberSlozky_" + ucet.getId());
        adresaPrikazu.setIsPrikaz(true);
        ucty.add(adresaPrikazu);

        fCD = new FileChooserDialog(getGui(), this, "ebanPrikazVyberSlozkyTitle", ucty, "ebanPrikazVyberSlozkyInfo",
                "ebanVyberBT", "ebanCancelBT");
        return fCD.getMainPanel();
    }
    
    private JPanel createOdesliElektronickyPanel() {
        // A read-only monospaced area keeps fixed-width columns of the generated text aligned. Its
        // placeholder text is replaced in odesliElektronicky.
        odesliElNahledTA = new JTextArea("xxx", 20, 100);
        odesliElNahledTA.setFont(new Font("Monospaced", Font.PLAIN, 12));
        odesliElNahledTA.setEditable(false);
        JScrollPane sp = new JScrollPane(odesliElNahledTA);

        panelTitleLB = new WSLabel();
        panelTitleLB.setText(getMessage("ebanUlozitSouborDotaz", "Uložit do souboru %p?", new Object[] { prikaz.getJmenoSoub() }));
        
        panelOdesliEl = new JPanel();
        panelOdesliEl.add(panelTitleLB);
        panelOdesliEl.add(Box.createRigidArea(new Dimension(140,5)));
        panelOdesliEl.add(sp);
        
        panelOdesliEl.setLayout(new BoxLayout(panelOdesliEl, BoxLayout.PAGE_AXIS));
        return panelOdesliEl;
    }

    private JPanel createEmptyPanel() {
        return new JPanel();
    }

    private boolean isTiskem() {
        // tiskRB exists only after createFormaPrikazuPanel; before that the mode counts as
        // electronic.
        if (tiskRB == null) return false;
        return tiskRB.isSelected();
    }

    
    /**
     * Zavola se při ukončení dialogu (uložení příkazu)
     */
    @Override
    protected void accept() {
        if (!isTiskem()) {
            try {
                boolean souborExists = prikazBL.getPrikazFile(prikaz).exists();
                if (souborExists) {
                    String msg = getMessage("souborJizExistuje", "Soubor s tímto jménem již existuje. Přejete si ho přepsat?");
                    if (WSHlaseni.showConfirm(this, msg, JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
                        msg = getMessage("ebanUlozitSouborStorno", "Uložení příkazu bylo přerušeno.");
                        WSHlaseni.showWarning(this, msg);
                        return;
                    }
                }
                
                
                File fileOut = prikazBL.generujDoSouboru(prikaz);
                String msg = getMessage("ebanUlozitSouborUspech", "Příkaz byl uložen do souboru %p.", new Object[] { prikaz.getJmenoSoub() }); 
                boolean warning = false;

                if (prikazBL.isSendOnlineSupported(prikaz)) {
                    String validMsg = prikazBL.validateBeforeSendOnline(prikaz);
                    if (validMsg == null) {
                        String result = prikazBL.sendOnline(prikaz, fileOut);
                        if (prikazBL.isOkResult(result)) {
                            msg = msg + "\n" + getMessage("ebanExportOnlineUspech", "Online import do banky proběhl úspěšně.");
                        } else {
                            warning = true;
                            msg = msg + "\n" + getMessage("ebanExportOnlineVarovani", "Online import do banky proběhl s varováním: %p.", new Object[] { result });
                        }
                    } else {
                        warning = true;
                        msg = msg + "\n" + getMessage("ebanExportOnlineNotPossible", "Online odeslání příkazu nebylo možné: %p.", new Object[] { validMsg });
                    }
                }
                                
                prikazBL.oznacJakoOdeslany(prikaz);
                ownerE.refreshVo();
                ownerE.refreshAccessability();
                if (warning) {
                   WSHlaseni.showWarning(this, msg);    
                } else {
                   WSHlaseni.showInfo(this, msg);
                }                
            } catch (WSBusinessException ex) {
                WSHlaseni.showError(ex.getMessage());
                dispose();
            }
        } 
        WSDbSettingHelper settingHelper = prikazBL.getProject().getDbSettingHelper();
        // Stored on every path that reaches here, including print mode, so the next wizard opens
        // with the same choices.
        settingHelper.putValue(GENERACE_EL_SETTING_KEY, generaceRB.isSelected());
        
        // vlastnost v db - nastavení data splatnosti věnovat z hlavičky
        settingHelper.putValue(DAT_SPLAT_Z_HLAVICKY_SETTING_KEY, prikaz.isDatSplatZHlavicky());
        super.accept();
    }


}

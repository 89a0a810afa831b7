/*
 * Modal dialog that shows one person's yearly tax calculation as rows of amounts, lets the user
 * adjust some rows and writes the result to a PDF file. Changing the year spinner or the person
 * combo runs vyberChanged, which rebuilds the row panel for that year, reads the person's input
 * values through LegislVystupyHelper, copies them into dataOut with name, getRodCis value and
 * address, and recomputes the sums. Each row has up to three amount fields (input, user, output),
 * kept in three maps keyed by the 1-based row number. Leaving an editable user field caps it
 * against the year's row limit, adds it to the input value and recomputes dataOut. Saving
 * validates, fills the PDF from dataOut, opens it and then stores the export directory and the
 * lock-PDF choice.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.DanVypocetPdfFiller;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.MzdyConstants;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.reports.DanVypocet;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular pro vypocet dane osoby a jeho ulozeni do PDF.
 *
 */
public class DanVypocetForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(DanVypocetForm.class);
    /**
     * Pixel widths of the four columns of every row, in the order createPanel receives them:
     * label, input field, user field, output field.
     */
    private static final int[] SIRKY = {470, 100, 100, 100};
    // v poli jsou poradi editovatelnych radku v danVypoctu
    private static final int[] EXIST_TF_2013 = { 1, 2, 4, 5, 6, 7, 8, 9, 13, 14, 15, 16, 17, 18, 20, 21, 23, 28 };
    /**
     * Each EXIST_TF array lists the 1-based row numbers that get an editable user field;
     * refreshCastkyPanel picks one by year, and the row counts differ between years, so the same
     * number can mean a different line in another year.
     */
    private static final int[] EXIST_TF_2014 = { 1, 2, 4, 5, 6, 7, 8, 9, 13, 14, 15, 16, 17, 18, 19, 21, 22, 24, 29 };
    private static final int[] EXIST_TF_2021 = { 1, 4, 5, 6, 7, 8, 9, 13, 14, 15, 16, 17, 18, 19, 21, 22, 24, 29 };
    private static final int[] EXIST_TF_2022 = { 1, 2, 3, 4, 5, 6, 7, 11, 12, 13, 14, 15, 16, 17, 18, 20, 21, 23, 28 };
    private static final int[] EXIST_TF_2024 = { 1, 2, 3, 5, 6, 7, 8, 9, 10, 14, 15, 16, 17, 18, 19, 21, 22, 24, 29 };
    /**
     * Person business logic taken from baseService; it reads the person list, and the helper is
     * built on it.
     */
    private OsobaBLImpl bl;
    private WSBaseService baseService;
    /**
     * Supplies row labels, the rows that show an input value, per-row limits, the input data and
     * the recalculation of dataOut.
     */
    private LegislVystupyHelper helper;
    // vstupni hodnoty (needitovatelne)
    private Map<Integer,WSDoubleField> inDfs;
    // uzivatelske upravy
    private Map<Integer,WSDoubleField> dfs;
    // vysledne hodnoty
    private Map<Integer,WSDoubleField> outDfs;
    // data DanVypoctu
    private DanVypocet dataIn = null;
    /**
     * Only the user's corrections, one value per editable row; a fresh object is created on every
     * selection change, so earlier edits are lost when the year or person changes.
     */
    private DanVypocet dataUser = null;
    /**
     * Output data that goes into the PDF: a clone of dataIn plus personal details, where each
     * edited row holds input plus user value and the derived rows are recomputed by the helper.
     */
    private DanVypocet dataOut = null;    
    /**
     * Year used for the data, the limits, the file name and the bonus check; it is set only in
     * vyberChanged, so it stays 0 until the first selection change.
     */
    private int aktRok;
    /**
     * Maximum allowed output value per row number for aktRok; rows without an entry are not
     * capped. It starts empty and is reloaded on every selection change.
     */
    private Map<Integer,Double> limity = new HashMap<Integer,Double>();

    /** Creates new form DanVypocetForm */
    public DanVypocetForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        // initComponents must run first because postInitComponents configures and localizes the
        // components it creates.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        localizeLabel(rokLB, "mzdyVystupRok");
        localizeLabel(osobaLB, "mzdyVystupOsoba");
        localizeLabel(souborLB, "mzdyVystupSouborOut");
        localizeButton(stornoBT, "cancel");
        localizeButton(saveBT, "mzdyVystupVytvoritAOtevritPdf");

        // The chooser picks a single target file that may not exist yet, since the PDF is created
        // there.
        souborCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
        souborCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
        souborCFF.setNonExistAllowed(true);
        souborCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
        souborCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));
        souborCFF.getFileChooser().setMultiSelectionEnabled(false);
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        // Default target is VD.pdf in the last used export directory; vyberChanged replaces it
        // with a name that contains the year and the person once a person is chosen.
        String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory") + File.separator + "VD.pdf";
        souborCFF.getFileField().setText(initFilePath);
        
        // init atributu
        baseService = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null, getGui().getProject());
        // The cast assumes the master BL for PER_OSOBA_ID is an OsobaBLImpl; any other type would
        // throw ClassCastException here.
        bl = (OsobaBLImpl) baseService.getMasterVoBL();
        helper = new LegislVystupyHelper(bl);
        
        // init rok
        int rok = getGui().getProject().getUcetniObdobiPlatiOd().get(Calendar.YEAR);
        // The spinner is set before its change listener is attached, so this does not trigger
        // vyberChanged; the panel is built explicitly further down instead.
        rokSP.setValue(rok);

        // init vybrat osobu
        try {
            // Loads only persons whose platiDo is null. On a database error the combo stays empty
            // and no person can be chosen, so validation blocks saving.
            List<Osoba> osoby = bl.readTO(WSFilters.isNull("platiDo"), false);
            osobaCVB.getVOBox().setData(osoby);
            // Starts with no person selected; as with the year, this runs before the action
            // listener exists and triggers nothing.
            osobaCVB.getVOBox().setSelectedItem(null);
        } catch (WSDaoException e1) {
            // osoby se nenactou, vyber zustane prazdny
        }
        

        // listener
        rokSP.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Any change of the year rebuilds the row panel and, if a person is selected,
                // reloads the data, which discards the user's edits.
                vyberChanged();
            }
        });
        osobaCVB.getVOBox().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                vyberChanged();
            }
        });
        
        // vytvoreni panelu castek
        refreshCastkyPanel(rok);
                
        // The lock-PDF checkbox starts from the project database setting, which postGenerate
        // writes back after a successful save.
        boolean zamknout = getGui().getProject().getDbSettingHelper().getValueBoolean(getZamknoutPdfSettingKey());
        zamknoutPdfCH.setSelected(zamknout);
    }

    /**
     * Vytvori panel castek aktualniho roku.
     * 
     * @param rok rok
     */
    private void refreshCastkyPanel(int rok) {
        // Old rows and their fields are dropped and the three maps are replaced, so the field maps
        // always describe only the rows currently shown.
        centerPN.removeAll();
        
        inDfs = new HashMap<Integer,WSDoubleField>();
        dfs = new HashMap<Integer,WSDoubleField>();
        outDfs = new HashMap<Integer,WSDoubleField>();
        // radky, pro ktere se zobrazuje vstupni hodnota
        Set<Integer> inExist = helper.getCislaVstupuProDanVypocet(rok);
        
        int rows;
        // ktery jsou editovatelny (menim jen tyhle)
        int[] existTf;
        // The year decides the row count and the editable rows: up to 2013 it is 32 rows with
        // EXIST_TF_2013, 2014 to 2020 uses 33 with EXIST_TF_2014, 2021 uses 33 with EXIST_TF_2021,
        // 2022 and 2023 use 32 with EXIST_TF_2022, and any later year uses 33 with EXIST_TF_2024.
        // For example 2015 gives 33 rows and row 19 is editable, while in 2013 it is not.
        if (rok <= 2013) {
            rows = 32;
            existTf = EXIST_TF_2013;
        } else if (rok <= 2020){
            rows = 33;
            existTf = EXIST_TF_2014;
        } else if(rok == 2021){
            rows = 33;
            existTf = EXIST_TF_2021;
        } else if (rok <= 2023) {
            rows = 32;
            existTf = EXIST_TF_2022;
        }else {
            rows = 33;
            existTf = EXIST_TF_2024;
        }
        // Row numbers start at 1 and are the keys of all three maps and the indexes used with
        // DanVypocet.getHodnota and setHodnota.
        for (int i = 1; i <= rows; i++) {
            // label
            String popisRadkyDanVypocet = helper.getPopisRadkyDanVypocet(i, rok);
            WSLabel lb = new WSLabel(popisRadkyDanVypocet);
            lb.setToolTipText(popisRadkyDanVypocet);
            
            // in
            WSDoubleField in = null;
            WSDoubleField user = null;
            // The input field exists only for rows the helper lists for this year; other rows
            // leave a blank gap in that column.
            if (inExist.contains(i)) {
                in = new WSDoubleField();
                in.setEditable(false);
            }
            
            // out
            WSDoubleField out = new WSDoubleField();
            // Every row has an output field, and it is always read-only because it shows computed
            // values.
            out.setEditable(false);

            // user
            if (isPoradiInPole(i, existTf)) {
                user = new WSDoubleField();
                user.addFocusListener(new UserChange(i));
                // User fields start read-only and become editable in vyberChanged only once a
                // person is selected, which keeps UserChange from running while dataIn is still
                // null.
                user.setEditable(false);
            }

            // do jednotlivych mapu
            if (in != null) {
                inDfs.put(i, in);
            }
            outDfs.put(i, out);
            if (user != null) {
                dfs.put(i, user);
            }

            // vytvoreni panelu
            JPanel pn = createPanel(SIRKY, lb, in, user, out);
            centerPN.add(pn);
        }

        // The panel contents changed after the dialog may already be visible, so layout is redone
        // and the panel repainted.
        validate();
        repaint();
    }

    private String getZamknoutPdfSettingKey() {
        return "lockPdf-danVypocet";
    }
    
    /**
     * Vytvori panel.
     * 
     * @param sirky sirky komponent
     * @param comps komponenty
     */
    private JPanel createPanel(int[] sirky, JComponent... comps) {
        // Components sit left-aligned with no gaps, so the column positions depend only on the
        // widths in sirky plus the 10 pixel lead.
        JPanel pn = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        pn.add(Box.createHorizontalStrut(10));

        for (int i = 0; i < sirky.length; i++) {
            // comps must have at least as many entries as sirky; comps[i] is paired with width
            // sirky[i].
            JComponent comp = comps[i];
            if (comp != null) {
                comp.setPreferredSize(new Dimension(sirky[i], comp.getPreferredSize().height));
                pn.add(comp);
            } else {
                // A null component is replaced by an empty strut of the same width so the
                // following columns do not shift left.
                pn.add(Box.createHorizontalStrut(sirky[i]));
            }
        }

        return pn;
    }
    
    /**
     * Rika, jestli poradi i je v poli, nebo ne.
     * 
     * @param i i
     * @param pole pole
     * @return true pro nalezeno, false pro nenalezeno
     */
    private boolean isPoradiInPole(int i, int[] pole) {
        // Linear search; the arrays have at most 19 entries. For example i = 3 returns false for
        // EXIST_TF_2021 and true for EXIST_TF_2022.
        for (int j : pole) {
            if (i == j) {
                return true;
            }
        }

        return false;
    }

    /**
     * Co se ma stat po zmene vyberu.
     */
    private void vyberChanged() {
        // rok
        aktRok = (Integer) rokSP.getValue();
        // The panel is rebuilt first, so dfs and outDfs below refer to the new fields of this
        // year.
        refreshCastkyPanel(aktRok);
        
        limity = helper.getDanVypocetMaximaRadek(aktRok);
        
        // kontrola osoby
        Osoba osoba = (Osoba) osobaCVB.getVOBox().getSelectedItem();
        // With no person the rebuilt fields stay empty and read-only, and dataIn, dataUser and
        // dataOut keep whatever they held before.
        if (osoba != null) {
            // editovatelnost
            for (WSDoubleField df : dfs.values()) {
                df.setEditable(true);
            }
            // obnova dat
            try {
                // in
                dataIn = helper.readDataDanVypocet(osoba.getOsobaHlav(), aktRok);
                // user
                dataUser = new DanVypocet(aktRok);
                // out
                dataOut = dataIn.clone();
                // osobni udaje
                dataOut.setJmeno( joinString(osoba.getTitul(), 
                                             joinString(osoba.getJmeno(), 
                                                        osoba.getPrijmeni(), " "), 
                                             " ") );
                // A null getRodCis value is stored as an empty string, while the PSC is passed as
                // read.
                dataOut.setRc( WSUtils.defaultIfNull(osoba.getRodCis(), "") );
                // Street and house number are joined with a space and then joined to the town with
                // a comma, for example "Street 5, Town"; an empty part drops its separator.
                dataOut.setAdresa( joinString( joinString(osoba.getUlice(), 
                                                          osoba.getCisDomu(), " "), 
                                               osoba.getMesto(), ", " ) );
                dataOut.setPsc( osoba.getPsc() );
            } catch (WSDaoException ex) {
                String msg = getMessage("daoChybaPraceSDatabazi",
                                                "Nastala chyba při práci s databází.");
                WSHlaseni.showError(msg, ex);
                // After a database error the whole dialog closes, because the rows cannot be
                // filled.
                cancel();
                return;
            }
            
            // predvyplneni suboru
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            // The file name holds the year and the person's getOsbCis value, for example year 2024
            // and 15 give VD-2024-15.pdf in the export directory.
            String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory") + File.separator + "VD-" + aktRok + "-" + osoba.getOsbCis() + ".pdf";
            souborCFF.getFileField().setText(initFilePath);
            
            // prepocty
            helper.sumujDanVypocetOut(dataOut);
            
            // castky
            refreshCastky();

        }
    }

    /**
     * Vyplni data DanVypoctu do gui. 
     */
    private void refreshCastky() {
        // Each data set is written only to rows that have a field in its map, so rows without an
        // input or user field are not shown from that set.
        refreshCastky(dataIn, inDfs);
        refreshCastky(dataUser, dfs);
        refreshCastky(dataOut, outDfs);
    }
    
    private void refreshCastky(DanVypocet data, Map<Integer,WSDoubleField> comps) {
        for (Integer i : comps.keySet()) {
            // setDouble takes the row value as read; rows missing from the map are skipped
            // entirely.
            comps.get(i).setDouble(data.getHodnota(i));
        }
    }
    
    /**
     * Provede validaci Formulare. Vraci true, pokud je Formular v po&#345;&aacute;dku, 
     * pokud ne, vrac&iacute; false a zobraz&iacute; chybov&eacute; hl&aacute;&scaron;en&iacute;.
     * 
     * @return true pokud je Formul&aacute;&#345; validn&iacute;, jinak false.
     */
    private boolean validateForm() {
        String filesPath = souborCFF.getFileField().getText();
        // Checks run in order and the first failure shows its message and returns false, so only
        // one error is reported at a time.
        if (WSValidationUtil.isBlank(filesPath)) {
            String errMsg = this.getMessage("mzdyVystupSouborPovinny",
                    "Musíte zadat cestu k cílovému souboru.");
            WSHlaseni.showError(this, errMsg);
            return false;
        }

        // Checking the person here ensures vyberChanged has loaded dataOut and set aktRok before
        // the PDF is filled.
        if (osobaCVB.getVOBox().getValue() == null) {
            String errMsg = this.getMessage("mzdyVystupOsobaPovinnaVyplnit",
                    "Musíte vyplnit osobu.");
            WSHlaseni.showError(this, errMsg);
            return false;
        }
        
        // validace naroku na bonus, jen informace
        if (!validujNarokNaBonus()) {
            // A failed bonus check only shows information and still returns true, so the PDF is
            // still created.
            WSHlaseni.showInfo(bl.getMessage("mzdyVystupNarokNaBonus",
            "Ověřte zda je nárok na výplatu bonusů. "
            + "Nebylo dosaženo minimálního příjmu potřebného pro "
            + "uplatnění bonusů."));
        }
        
        return true;
    }
    
    /**
     * Validuje, jestli je narok na bonus.
     */
    private boolean validujNarokNaBonus() {
        // Years before 2016 always pass without checking any income.
        if (aktRok < 2016) {
            // pred rokem 2016 se neoveruje
            return true;
        }
        
        // minimalni prijem je sestinasobek minimalni mesicni mzdy
        BigDecimal minMzda;
        if (aktRok == 2016) {
            // The threshold is six times the monthly minimum wage of the year, for example a
            // monthly amount of 10000 gives 60000. Years after 2025 all use the 2025 amount.
            minMzda = MzdyConstants.MIN_MES_MZDA_2016.multiply(new BigDecimal(6));
        } else if (aktRok == 2017) {
            minMzda = MzdyConstants.MIN_MES_MZDA_2017.multiply(new BigDecimal(6));
        } else if (aktRok == 2018) {
            minMzda = MzdyConstants.MIN_MES_MZDA_2018.multiply(new BigDecimal(6));
        } else if (aktRok == 2019) {
            minMzda = MzdyConstants.MIN_MES_MZDA_2019.multiply(new BigDecimal(6));
        } else if (aktRok == 2020) {
            minMzda = MzdyConstants.MIN_MES_MZDA_2020.multiply(new BigDecimal(6));
        } else if (aktRok == 2021) {
            minMzda = MzdyConstants.MIN_MES_MZDA_2021.multiply(new BigDecimal(6));
        } else if (aktRok == 2022) {
            minMzda = MzdyConstants.MIN_MES_MZDA_2022.multiply(new BigDecimal(6));
        } else if (aktRok == 2023) {
            minMzda = MzdyConstants.MIN_MES_MZDA_2023.multiply(new BigDecimal(6));
        } else if (aktRok == 2024) {
            minMzda = MzdyConstants.MIN_MES_MZDA_2024.multiply(new BigDecimal(6));
        } else if (aktRok == 2025) {
            minMzda = MzdyConstants.MIN_MES_MZDA_2025.multiply(new BigDecimal(6));
        } else {
            minMzda = MzdyConstants.MIN_MES_MZDA_2025.multiply(new BigDecimal(6));
        }

        // Compares row 1 of dataOut, which includes any user correction, with the threshold; an
        // amount equal to it passes.
        if (WSMath.lt(new BigDecimal(dataOut.getHodnota(1)), minMzda)) {
            return false;
        }
        
        return true;
    }
    
    /** 
     * Uzavre formular a uvolni vsechny zdroje.
     */
    @Override
    public void dispose() {
        if (baseService != null) {
            // Closes the service opened in postInitComponents before the form itself is disposed.
            baseService.close();
        }
        super.dispose();
    }
    
    /**
     * Runs only after the PDF was created and opened without an exception, so a failed save stores
     * neither the directory nor the lock choice.
     */
    private void postGenerate() {
        // ulozeni k dalsimu pouziti
        try {
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            // Remembers the target file's location as the export directory for the next default
            // path; a failure here is only logged and does not affect the created PDF.
            settingsHelper.saveDataDirectory(new File(souborCFF.getFileField().getText()), "exportDirectory");
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            LOG.error("Could not the save data directory.", exc);
        }
        
        // ulozeni do settingu
        getGui().getProject().getDbSettingHelper().putValue(getZamknoutPdfSettingKey(), zamknoutPdfCH.isSelected());
    }
    
    /**
     * Spoji dva zadane stringy.
     * 
     * @param str1 prvni string
     * @param str2 druhy string
     * @param joinStr spojovaci str
     * @return spojeny string
     */
    private String joinString(String str1, String str2, String joinStr) {
        // Empty inputs never produce a stray separator, for example ("A", "", " ") gives "A" and
        // ("", "", " ") gives an empty string.
        boolean empty1 = WSValidationUtil.isEmpty(str1);
        boolean empty2 = WSValidationUtil.isEmpty(str2);
        if (empty1 && empty2) {
            return "";
        }
        
        if (empty1) {
            return str2;
        } else if (empty2) {
            return str1;
        }
        
        return str1 + joinStr + str2;
    }
    
    /**
     * FocusAdapter promitajici uzivatelskou zmenu radku
     * do vyslednych dat.
     */
    private class UserChange extends FocusAdapter {
        /**
         * Row number this listener belongs to; it is looked up in the current dfs map on every
         * focus loss.
         */
        private int i;
        
        public UserChange(int i) {
           this.i =i; 
        }

        @Override
        public void focusLost(FocusEvent e) {
            // Read-only fields are ignored, so nothing happens before a person is selected and
            // dataIn is loaded.
            if (!dfs.get(i).isEditable()) {
                return;
            }
            
            // user
            double hodnota = dfs.get(i).getDoubleValue();
            // re-check na limit
            Double limit = limity.get(i);
            boolean presMax = false;
            // The cap applies to the sum of input and user value. For example limit 1000, input
            // 300 and typed 900 give 1200, so the user value becomes 700, the field shows 700 and
            // the output row becomes 1000.
            if (limit != null) {
                // existuje
                if (hodnota + dataIn.getHodnota(i) > limit) {
                    hodnota = limit - dataIn.getHodnota(i);  
                    dfs.get(i).setDouble(hodnota);
                    presMax = true;
                }
            }
                    
            
            // refresh dat
            dataUser.setHodnota(i, hodnota);
            // The output row is always input plus user value, so a later edit replaces the earlier
            // correction instead of adding to it.
            dataOut.setHodnota(i, hodnota + dataIn.getHodnota(i));
            
            // sum radky
            helper.sumujDanVypocetOut(dataOut);
            
            // castky
            refreshCastky(dataOut, outDfs);
            
            // upozorneni na upravenou hodnotu
            if (presMax) {
                // The message shows the row's limit, not the corrected user value, which is
                // already in the field.
                String msg = getMessage("mzdyVystupDanVypocetPresMax", 
                    "Maximální přípustná hodnota pro tento řádek je %p." +
                    "\n" +
                    "Zadaná hodnota byla upravena.",
                    new Object[] {limit});
                WSHlaseni.showWarning(msg);
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        topPN = new javax.swing.JPanel();
        osobaLB = new cz.talretro.uiswing.component.WSLabel();
        rokLB = new cz.talretro.uiswing.component.WSLabel();
        osobaCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        rokSP = new cz.talretro.uiswing.component.WSSpinner();
        souborLB = new cz.talretro.uiswing.component.WSLabel();
        souborCFF = new cz.talretro.uiswing.component.WSComboFileField();
        zamknoutPdfCH = new cz.talretro.uiswing.component.WSCheckBox();
        centerSrollPane = new javax.swing.JScrollPane();
        centerPN = new javax.swing.JPanel();
        bottomPN = new javax.swing.JPanel();
        saveBT = new cz.talretro.uiswing.component.WSButton();
        stornoBT = new cz.talretro.uiswing.component.WSButton();

        setLayout(new java.awt.BorderLayout());

        osobaLB.setText("Osoba:");

        rokLB.setText("Rok:");

        souborLB.setText("Cílový soubor:");

        // The checkbox text comes from localization instead of a fixed text like the labels above.
        localizeButton(zamknoutPdfCH, "mzdyVystupZamknoutPdf");

        javax.swing.GroupLayout topPNLayout = new javax.swing.GroupLayout(topPN);
        topPN.setLayout(topPNLayout);
        // Two lines of controls: person, year and the lock checkbox on the first, the target file
        // on the second, which stretches with the dialog width.
        topPNLayout.setHorizontalGroup(
            topPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(topPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(topPNLayout.createSequentialGroup()
                        .addComponent(osobaLB, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(osobaCVB, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(rokLB, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rokSP, javax.swing.GroupLayout.PREFERRED_SIZE, 62, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 220, Short.MAX_VALUE)
                        .addComponent(zamknoutPdfCH, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(topPNLayout.createSequentialGroup()
                        .addComponent(souborLB, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(souborCFF, javax.swing.GroupLayout.DEFAULT_SIZE, 699, Short.MAX_VALUE)))
                .addContainerGap())
        );
        topPNLayout.setVerticalGroup(
            topPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(topPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(osobaCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(osobaLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(topPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(rokLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(rokSP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(zamknoutPdfCH, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(topPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(souborLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(souborCFF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        add(topPN, java.awt.BorderLayout.PAGE_START);

        // Only vertical scrolling is allowed; the row widths are fixed by SIRKY.
        centerSrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        centerSrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Rows are stacked top to bottom; refreshCastkyPanel fills this panel with one row panel
        // per calculation row.
        centerPN.setLayout(new javax.swing.BoxLayout(centerPN, javax.swing.BoxLayout.PAGE_AXIS));
        centerSrollPane.setViewportView(centerPN);

        add(centerSrollPane, java.awt.BorderLayout.CENTER);

        // The fixed texts of both buttons are overwritten by localizeButton in postInitComponents.
        saveBT.setText("Uložit do PDF");
        saveBT.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveBTActionPerformed(evt);
            }
        });
        bottomPN.add(saveBT);

        stornoBT.setText("Storno");
        stornoBT.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stornoBTActionPerformed(evt);
            }
        });
        bottomPN.add(stornoBT);

        add(bottomPN, java.awt.BorderLayout.PAGE_END);

    }// </editor-fold>//GEN-END:initComponents

    private void stornoBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stornoBTActionPerformed
        // Closes the dialog without creating a file or saving any setting.
        cancel();
    }//GEN-LAST:event_stornoBTActionPerformed

    private void saveBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveBTActionPerformed
        // validate
        if (!validateForm()) {
            return;
        }

        // create pdf
        String filePath = souborCFF.getFileField().getText();
        try {
            // The PDF is filled from dataOut and the year chosen last, not from the input or user
            // values separately.
            DanVypocetPdfFiller pdfFiller = new DanVypocetPdfFiller(dataOut, aktRok, new File(filePath));
            // The checkbox state is passed to createPdf when the file is created; the returned
            // file is the one opened next.
            File pdf = pdfFiller.createPdf(zamknoutPdfCH.isSelected(), null);
            // otevrit
            WSDesktopUtil.editOrOpenFile(pdf);
            
            // nastavit data save
            postGenerate();
        } catch (IOException | DocumentException e) {
            // Both I/O and PDF library errors end here; the error is logged, the settings helper
            // may drop its data directory, and the user sees a message with the exception.
            LOG.error("Save failed.", e);
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            settingsHelper.maybeDeleteDataDirectory();
            
            String errMsg = this.getMessage("mzdyVystupSouborChyba",
                    "Při ukládání souboru došlo k chybě.");
            WSHlaseni.showError(errMsg, e);
        }
    }//GEN-LAST:event_saveBTActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bottomPN;
    /**
     * Holds the row panels that refreshCastkyPanel rebuilds on every selection change.
     */
    private javax.swing.JPanel centerPN;
    private javax.swing.JScrollPane centerSrollPane;
    private cz.talretro.uiswing.component.WSComboVOBox osobaCVB;
    private cz.talretro.uiswing.component.WSLabel osobaLB;
    private cz.talretro.uiswing.component.WSLabel rokLB;
    private cz.talretro.uiswing.component.WSSpinner rokSP;
    private cz.talretro.uiswing.component.WSButton saveBT;
    private cz.talretro.uiswing.component.WSComboFileField souborCFF;
    private cz.talretro.uiswing.component.WSLabel souborLB;
    private cz.talretro.uiswing.component.WSButton stornoBT;
    private javax.swing.JPanel topPN;
    private cz.talretro.uiswing.component.WSCheckBox zamknoutPdfCH;
    // End of variables declaration//GEN-END:variables
}

package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.FinPodkladyVyucDaneHelper;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.MzdyReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.reports.FinPodkladyVyucDane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Formulář pro výstup s podklady pro vyúčtování daně z příjmu ze závislé činnosti do XML.
 */
public class PodklVyucDaneXmlForm extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(PrehledPojistnehoForm.class);     

    private JPanel centerPN;
    private WSLabel nadpisLB;
    private WSLabel popisZalDanLB;
    private WSLabel popisSrazDanLB;
    private WSComboFileField cilCFF;
    private WSLabel cilLB;
    private WSLabel rokLB;
    private WSSpinner rokSP;    
    
    
    private JRadioButton tiskZalDanRB;
	private JRadioButton xmlZalDanRB;
	private JRadioButton tiskSrazDanRB;
	private JRadioButton xmlSrazDanRB;
	
    /** Nastavene formy pruvodce formularem. */
    private PodklVyucDaneWizardForm wizard;    
	
	/**
     * Vytvoří nový formulář.
     */
    public PodklVyucDaneXmlForm(WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm);
        init();
    }    

    /**
     * Vytvori novy formularovy panel.
     */
    public PodklVyucDaneXmlForm(final WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    	super(gui, ownerForm, formInfo.getTitle());
    	setFormInfo(formInfo);

        init();
    }

    /**
     * Inicializuje formulář po jeho vytvoření.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(true);

        // nastav minimální šířku
        Dimension prefSize = this.getPreferredSize();
        Dimension minSize = this.getMinimumSize();
        this.setMinimumSize(new Dimension(prefSize.width, minSize.height));

        // The order matters: components are created, placed into centerPN, the manage panel is
        // added, and only then are they localized. postInitComponents also calls
        // refreshCilFilePathByComponents, which needs every radio button and cilCFF to exist.
        initComponents();
        createAndDoLayout();
        // přidej ovládací panel formuláře
        this.add(createManagePanel(), BorderLayout.SOUTH);
        postInitComponents();
    }

    /**
     * Vytvori hlavni panel {@link #centerPN} obsahujici komponenty pro zadani parametru sestavy.
     */
    private void initComponents() {
        centerPN = new JPanel();
        nadpisLB = new WSLabel();
        popisZalDanLB = new WSLabel();
        popisSrazDanLB = new WSLabel();
        cilLB = new WSLabel();
        rokLB = new WSLabel();
        cilCFF = new WSComboFileField();
        
        tiskZalDanRB = new JRadioButton();
        tiskSrazDanRB = new JRadioButton();
        xmlZalDanRB = new JRadioButton();
        xmlSrazDanRB = new JRadioButton();
        rokSP = new WSSpinner();

        // Clearing the preferred size lets each label size itself from the localized text it
        // receives later.
        nadpisLB.setPreferredSize(null);
        popisZalDanLB.setPreferredSize(null);
        popisSrazDanLB.setPreferredSize(null);
        cilLB.setPreferredSize(null);
        rokLB.setPreferredSize(null);
    }


    /**
     * Sloucit jiz vytvorene komponenty {@link #initComponents()} a vytvori z nich rozlozeni.
     */
    private void createAndDoLayout() {
    	// vnejsi vertikalni box
    	JPanel allPanel = new JPanel();
    	allPanel.setLayout(new BoxLayout(allPanel, BoxLayout.PAGE_AXIS));
    	
    	// 01 nazev
    	JPanel titlePanel = new JPanel();
    	// In a PAGE_AXIS BoxLayout, children with differing alignmentX are not lined up. Every
    	// child of allPanel is therefore set to LEFT_ALIGNMENT so their left edges line up.
    	titlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    	titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.PAGE_AXIS));
    	titlePanel.add(nadpisLB);
    	titlePanel.add(Box.createRigidArea(new Dimension(0, 10)));
    	
    	// 02 rok
    	JPanel datePanel = new JPanel(new BorderLayout());
    	datePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    	
      	JPanel westPanel = new JPanel();
    	westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.LINE_AXIS));    	
    	westPanel.add(Box.createRigidArea(new Dimension(0, 10)));    	
    	westPanel.add(rokLB);
    	westPanel.add(Box.createRigidArea(new Dimension(10, 0)));    	
    	westPanel.add(rokSP);
    	    	
    	datePanel.add(westPanel, BorderLayout.WEST);
    	    	    	
    	// 03 volba dane
    	JPanel formatPN = new JPanel();
    	formatPN.setAlignmentX(Component.LEFT_ALIGNMENT);
    	formatPN.setLayout(new BoxLayout(formatPN, BoxLayout.PAGE_AXIS));
    	
    	// top - zalohova dan
    	formatPN.add(popisZalDanLB);
    	formatPN.add(tiskZalDanRB);
    	formatPN.add(xmlZalDanRB);

    	// bottom - srazkova dan
    	formatPN.add(Box.createRigidArea(new Dimension(0, 10)));
    	formatPN.add(popisSrazDanLB);
    	formatPN.add(tiskSrazDanRB);
    	formatPN.add(xmlSrazDanRB);
    	
    	JPanel zamekPN = new JPanel(new BorderLayout());
    	zamekPN.setAlignmentX(Component.LEFT_ALIGNMENT);
    	
    	JPanel zwestPN = new JPanel();
    	zwestPN.setLayout(new BoxLayout(zwestPN, BoxLayout.LINE_AXIS));
    	zwestPN.add(Box.createHorizontalGlue());
    	    	    	
    	zamekPN.add(zwestPN, BorderLayout.WEST);
    	    	    	
    	// cilovy soubor
    	JPanel filePanel = new JPanel();
    	filePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    	filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.LINE_AXIS));
    	
    	filePanel.add(cilLB);
    	filePanel.add(Box.createRigidArea(new Dimension(3, 0)));
    	filePanel.add(cilCFF);
    	    	
    	allPanel.add(Box.createRigidArea(new Dimension(0, 20)));	// okraj panelu
    	allPanel.add(titlePanel);
    	allPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    	allPanel.add(datePanel);
    	allPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    	allPanel.add(formatPN);
    	allPanel.add(Box.createRigidArea(new Dimension(0, 5)));	// okraj panelu
    	allPanel.add(zamekPN);
    	allPanel.add(Box.createRigidArea(new Dimension(0, 5)));	// okraj panelu
    	allPanel.add(filePanel);
            	
    	centerPN.setLayout(new BorderLayout());
    	// Placing allPanel at NORTH keeps the controls at their preferred height at the top when
    	// the resizable window grows.
    	centerPN.add(allPanel, BorderLayout.NORTH);

    }

    /**
     * Po inicializaci komponent je potřeba doplnit operace navíc.
     */
    private void postInitComponents() {
        WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

        localizeLabel(nadpisLB, "mzdyVystupPodklVyucDane");
        localizeLabel(popisZalDanLB, "mzdyVystupZalohovaDan");
        localizeLabel(popisSrazDanLB, "mzdyVystupSrazkovaDan");
        localizeLabel(rokLB, "mzdyVystupRok");
        localizeLabel(cilLB, "mzdyVystupSouborOut");
        
        localizeButton(tiskZalDanRB, "mzdyVystupVytvoritTiskZalDan");
        localizeButton(xmlZalDanRB, "mzdyVystupUlozitDoXmlZalDan");
        localizeButton(tiskSrazDanRB, "mzdyVystupVytvoritTiskSrazDan");
        localizeButton(xmlSrazDanRB, "mzdyVystupUlozitDoXmlSrazDan");
        
        // spoj tlacitka tiskovych komponent do jednoho buttongroupu
        ButtonGroup bg = new ButtonGroup();
        // All four options share one group, so exactly one of "print" or "XML" for one tax type is
        // chosen. accept() derives the tax type from this single choice.
        bg.add(tiskZalDanRB);
        bg.add(xmlZalDanRB);
        bg.add(tiskSrazDanRB);
        bg.add(xmlSrazDanRB);
        
        // XML export of the advance tax is the default. The call at the end of this method fills
        // in the matching file path.
        xmlZalDanRB.setSelected(true);

        rokSP.setValue(LegislVystupyHelper.getAktRok());
        Dimension dim = rokSP.getPreferredSize();
        // The spinner's preferred size is fixed to the size computed for the initial year value.
        rokSP.setPreferredSize(dim);

        // nastav komponentu ciloveho souboru
        cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
        cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Non-existent files must be allowed because the export creates the target file.
        cilCFF.setNonExistAllowed(true);        
        cilCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
        cilCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));
        cilCFF.getFileChooser().setMultiSelectionEnabled(false);
        
        // inicializuj akce pro zmenu filePath
        ActionListener refreshCilAL = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clicking any of the four options recomputes the target path and shows or hides
				// the file controls.
				refreshCilFilePathByComponents();
			}
		};			
		tiskZalDanRB.addActionListener(refreshCilAL);
		xmlZalDanRB.addActionListener(refreshCilAL);
		tiskSrazDanRB.addActionListener(refreshCilAL);
		xmlSrazDanRB.addActionListener(refreshCilAL);
		
		// setSelected does not fire ActionEvents, so the initial state is applied by this explicit
		// call.
		refreshCilFilePathByComponents();
    }

    /**
     * Vytvoři průvodce formuláře a zobrazí ho.
     * @return vrací okno formuláře
     */
    @Override
    public WSFormWindowAPI showForm() {
        wizard = new PodklVyucDaneWizardForm(getGui(), this, getTitle());
        wizard.putPanels(new JPanel[]{centerPN});
        wizard.showImage();

        WSFormWindowAPI formWindow = wizard.showForm();

        this.setAccepted(wizard.isAccepted());
        return formWindow;
    }

    /**
     * Vrátí název výstupního souboru podle zadaných parametrů.
     * @return cesta k výstupnímu souboru, nebo <code>null</code>, pokud není vybrán export do XML
     */
    private String getExportFilePath() {
    	// soubory se ukladaji do adresare exportDirectory z nastaveni aplikace
    	WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
    	// The default path is built as the exportDirectory setting, a separator, a prefix for the
    	// tax type, the spinner year and ".xml". For example, the XML option for withholding tax
    	// gives <exportDirectory>/VyucSrazDane_<year>.xml.
    	String filePath = settingsHelper.getInitialDataDirectory("exportDirectory") + File.separator;
    	
		if (xmlZalDanRB.isSelected()) {
			filePath = filePath + "VyucZalDane_";
		} else if (xmlSrazDanRB.isSelected()) {
			filePath = filePath + "VyucSrazDane_";
		}
		else {
			// A null return marks a print option. Callers use it to hide the file controls and to
			// skip the path check.
			return null;	// radio button xml neni selected
		}
		filePath = filePath + String.valueOf(rokSP.getValue());

		filePath = filePath + ".xml";
		return filePath;
	}
    
    /**
     * Zkontroluje, zda byly vyplněny všechny nezbytné údaje.     
     * @return vrací <code>true</code>, pokud všechny nezbytné údaje byly vyplněny,
     * jinak vrací <code>false</code>
     */
    private boolean validateForm() {
    	boolean xmlExport = xmlZalDanRB.isSelected() || xmlSrazDanRB.isSelected();
    	
    	// A target path is required only for the two XML options. Print options pass validation
    	// without one.
    	if (xmlExport && WSValidationUtil.isBlank(cilCFF.getFileField().getText())) {
        	String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru."); 
    		WSHlaseni.showError(this, errMsg);
    		return false;
    	}

    	return true;
    }
    
    /**
     * Metoda vytvori xml s podklady pro vyuctovani dane a zapise na disk
     * @param helper helper instance
     * @param data podklady pro vyuctovani dane
     * @param exportFile soubor pro ulozeni dat ve formatu xml
     * @throws TransformerException chybny format, ulozeni dat se neuskutecni
     * @throws FileNotFoundException soubor nelze vytvorit, ulozeni dat se neuskutecni
     */
    protected void writeXml(FinPodkladyVyucDaneHelper helper, FinPodkladyVyucDane data, File exportFile)
    		throws TransformerException, FileNotFoundException {
    	// The success message is shown only if building and writing the document threw nothing.
    	Document doc = helper.createFinPodkladyVyucDaneXml(data);
		helper.writeXml(doc, exportFile);	
		
		// zpracovano uspesne
		String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
		WSHlaseni.showInfo(msg);
    }
    
    /**
     * Metoda vytvori tisk podkladu pro vyuctovani dane.
     * @param bl business logika pro vypis
     * @param data podklady pro vyuctovani dane
     */
    protected void createReportFinPodkladyVyucDane(WSValueObjectBL<?> bl, FinPodkladyVyucDane data) {
    	String reportPath = null;
    	List<WSReportDescriptor> reporty = new ArrayList<>();
    	
    	// The layout follows the tax type stored in the data, not the current radio buttons.
    	if (data.isZalohova()) {
    		reportPath = "/resources/wsreports/zamestnanci/finPodkladyDan/finPodkladyDan.jasper";
    	}
    	else {
    		reportPath = "/resources/wsreports/zamestnanci/finPodkladyDan/finPodkladyDanSrazka.jasper";
    	}
    	
    	reporty.add(new WSReportDescriptor(reportPath, this.getFormInfo().getCode(), "N", false, true));
    	    	
    	WSReportChooser vypis = new MzdyReportChooser<>(bl, getGui(), this.getOwnerForm(), data.getPodkladyRokFinInfo(), reporty, null);
    	vypis.setTitle(getFormInfo().getTitle());
    	vypis.getReportBL().setParameter("_ROK", data.getRok());

    	vypis.showReport();
	} 
    
    /**
     * Obnoví cestu k cílovému souboru a viditelnost jeho komponent podle zvolené volby.
     */
    private void refreshCilFilePathByComponents() {
		// Any path the user typed is overwritten every time an option is clicked. For print
		// options the field is set to null.
		String exportFilePath = getExportFilePath();
		boolean isXmlExportSelected = exportFilePath != null;
		
		cilLB.setVisible(isXmlExportSelected);
		cilCFF.setVisible(isXmlExportSelected);
		cilCFF.getFileField().setText(exportFilePath);
	}
    
    /**
     * Metoda pro ulozeni directory, do ktere byl export zapsan do konfiguracniho souboru.
     * @param exportFile soubor, v jehož adresáři se budou ukládat data do budoucna
     */
	protected void saveExportDirectory(File exportFile) {
		// zapsat adresar exportu do nastaveni
		try {
			WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
			// Failing to remember the directory is only logged. The export has already been
			// written by then, and processing continues.
			settingsHelper.saveDataDirectory(exportFile, "exportDirectory");
		}
		catch (WSAppSettingsHelper.WSAppSettingsException exc) {		
			LOG.error("Could not save data directory.", exc);
		}
	}
    
    /**
     * Průvodce pro podklady pro vyúčtování daně.
     */
    private final class PodklVyucDaneWizardForm extends WSWizardForm {

        /** Vytvoří nový průvodce formuláře pro podklady pro vyúčtování daně. */
        private PodklVyucDaneWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
        }

        /**
         * Akceptuje zadané údaje.
         */
        @Override
        protected void accept() {
        	// Returning here skips super.accept(), so the wizard is not accepted and the user can
        	// still enter a path.
        	if (!PodklVyucDaneXmlForm.this.validateForm()) {
        		return;
        	}
        	
        	// načtení hodnot z komponent
        	int rok = (Integer) rokSP.getValue();
        	// Both advance-tax options, print and XML, read the advance-tax data.
        	boolean zalohova = tiskZalDanRB.isSelected() || xmlZalDanRB.isSelected();
        	
           	// nacti data z db do podkladoveho objektu
            WSBaseService baseService = new WSBaseService(UctoFormConstants.PER_MZD_SLOZ_ID, null, getGui().getProject());
            MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl)baseService.getMasterVoBL();           
            final FinPodkladyVyucDaneHelper helper;
            FinPodkladyVyucDane data;
            
            Exception saveEx = null;
            try {
            	helper = new FinPodkladyVyucDaneHelper(mzdSlozBL);
                // vytvor data pro vypisy nebo export
                data = helper.createFinPodkladyVyucDaneData(rok, zalohova);                   
                
                // pokud byla vybrana xml reporty zapis to do souboru
                if (xmlZalDanRB.isSelected() || xmlSrazDanRB.isSelected()) {
                	File exportFile = new File(cilCFF.getFileField().getText());
                	writeXml(helper, data, exportFile);
                	saveExportDirectory(exportFile);
                }                  
                // pro tisk vypise
                if (tiskZalDanRB.isSelected() || tiskSrazDanRB.isSelected()) {
                	createReportFinPodkladyVyucDane(mzdSlozBL, data);
                }
                
                // The year is stored only after a run without exceptions. The next form opening
                // starts its spinner with this year.
                LegislVystupyHelper.setAktRok(rok);
            }
            catch (WSDaoException ex) {            	
                WSHlaseni.showError(getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází."), ex);
            }
            catch (WSBusinessException ex) {
                WSHlaseni.showError(ex.getMessage(), ex);
            }
            catch (TransformerException | IOException ex) {
            	// A file error is kept and reported only after the finally block has closed the
            	// service.
            	saveEx = ex;
			}
            finally {
                baseService.close();
            }

			if (saveEx != null) {
				String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
				WSHlaseni.showError(msg, saveEx);
			}        	
        	// This is reached after database, business and file errors too. Only a failed
        	// validation prevents it.
        	super.accept();
      	}
    }
    /** Globální hlavní metoda pro testování. */
    public static void main(String[] args) {
        WSUISwingUtil.showFormPane(new PrehledPojistnehoForm(null, null));
    }

}

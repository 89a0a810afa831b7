/*
 * Shows a modal wizard that imports a certificate file and records it either as encrypted data
 * stored through the business layer (the server panel) or as a path to the file (the disk panel).
 * The owner form's id picks the purpose tested by isUcelEet, by isUcelFinbricks, or otherwise
 * personal. The purpose decides which panels exist, which file suffixes are offered, and which
 * extra field and checks apply. The outer pane builds the panels into a tabbed pane, and showForm
 * hands them to the inner wizard form, which drives next, prev, accept and cancel. On accept the
 * current panel's create method loads the file through a certificate helper, asking for a password
 * when needed. It then confirms doubtful certificates with yes/no questions, fills an OsCert and
 * persists it; after a save the file's directory is remembered in the application settings.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.WSProject;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.EetKomBLImpl;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.service.w.impl.PrivateKeyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.OsCertCipher;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.security.UnrecoverableKeyException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Průvodce pro načtení elektronického certifikátu.
 */
@SuppressWarnings("serial")
public class OsCertNovyWizard extends WSFormPane {
	
	private static final Logger LOG = LoggerFactory
			.getLogger(OsCertNovyWizard.class);
	/**
	 * Width in pixels of the empty borders below; panelBorder leaves the bottom edge at zero.
	 */
	private static final int BORDER_SIZE = 5;
	
	/**
	 * Shared settings singleton: postInitComponents reads the remembered certificate directory
	 * from it, and accept writes the new one under the same key privateCertDir.
	 */
	private WSAppSettingsHelper settingsHelper = WSAppSettingsHelper
			.getInstance();
	/**
	 * Inner wizard window, assigned only in showForm, so the radio-button listeners that use it
	 * depend on showForm having run first.
	 */
	private OsCertNovyWizardForm wizard;
	/**
	 * Its components are handed to the wizard in tab order, so the tab indexes must match the
	 * PANEL_ constants of the inner form.
	 */
	private WSTabbedPane pruvodceTP = new WSTabbedPane();
	private final Border itemBorder = BorderFactory.createEmptyBorder(
			BORDER_SIZE, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE);
	private final Border panelBorder = BorderFactory.createEmptyBorder(
			BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
	
	/**
	 * Fields prefixed u belong to the choice panel, s to the server panel and d to the disk panel;
	 * they are fields so that next, accept and the create methods can read them after layout.
	 */
	private WSLabel uTitleLB = new WSLabel();
	private JLabel uVyzvaLB = new JLabel();
	/**
	 * Groups the two radio buttons so at most one is selected; next treats an empty selection as
	 * no choice made.
	 */
	private ButtonGroup uBG = new ButtonGroup();
	private WSRadioButton uServerRB = new WSRadioButton();
	private JLabel uServerDetailLB = new JLabel();
	private WSRadioButton uDiskRB = new WSRadioButton();
	private JLabel uDiskDetailLB = new JLabel();
	
	private WSLabel sTitleLB = new WSLabel();
	private JLabel sVyzvaLB = new JLabel();
	private WSLabel sEetProvozovnaLB = new WSLabel();
	private WSIntegerField sEetProvozovnaIF = new WSIntegerField();
	private WSLabel sFinbricksProvozovnaLB = new WSLabel();
	private WSTextField sFinbricksProvozovnaTF = new WSTextField();
	private WSLabel sSouborLB = new WSLabel();
	private WSComboFileField sSouborFF = new WSComboFileField();
	
	private WSLabel dTitleLB = new WSLabel();
	private JLabel dVyzvaLB = new JLabel();
    private WSLabel dUmisteniLB = new WSLabel();
	private WSComboFileField dUmisteniFF = new WSComboFileField();
	
	/**
	 * Root content panel created in initComponents; the tabbed pane is added to its north edge, so
	 * it must exist before createAndDoLayoutComponents runs.
	 */
	private JPanel jPanel1;
	
	public OsCertNovyWizard(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(gui, ownerForm, false, true);
		init();
	}

	/**
	 * Konstruktor kvůli testování
	 */
	public OsCertNovyWizard() {
		super(null, null, false, false);
		init();
	}

	/**
	 * Order matters: initComponents creates jPanel1, createAndDoLayoutComponents fills it, and
	 * postInitComponents then configures the file fields and defaults built there.
	 */
	private void init() {
		this.setWindowType(DIALOG_WINDOW);
		setModal(true);
		setTitle(getDialogText("osCertNovyTitle"));
		initComponents();
		createAndDoLayoutComponents();
		postInitComponents();
	}

	/*
	 * vložení hledané cesty do FileFieldu a nastavení iniciálního stavu
	 */
	private void postInitComponents() {
		WSFileChooser sfc = sSouborFF.getFileChooser();
		WSFileChooser dfc = dUmisteniFF.getFileChooser();
		// Both choosers start at the directory remembered under privateCertDir, the same key
		// accept writes after a successful save.
		File certDir = new File(settingsHelper
				.getInitialDataDirectory("privateCertDir")
				+ File.separator + "*");
		// vyplnění wildcard znakem, aby se zobrazoval celý obsah certDir
		sfc.setSelectedFile(certDir);
		dfc.setSelectedFile(certDir);
		
		// Server storage is the default choice, so next can move on without the user touching the
		// radio buttons.
		uServerRB.setSelected(true);
		
		String label = getLabelText("osCertExtensions");
		// One filter serves both choosers, but it becomes the active filter only on the server
		// chooser; on the disk chooser it is just one of the options.
		WSFileFilter fileFilter = new WSFileFilter(fileFiterSuffixes(), label);
		sfc.addChoosableFileFilter(fileFilter);
		sfc.setFileFilter(fileFilter);
		sfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		dfc.addChoosableFileFilter(fileFilter);
		dfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		// Changing the storage choice makes the wizard recompute its default button.
		uServerRB.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				wizard.setDefaultButton();
			}
		});
		
		uDiskRB.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				wizard.setDefaultButton();
			}
		});
	}

	/**
	 * The isUcelFinbricks purpose offers only private-key files (key, pem); every other purpose
	 * offers the certificate suffixes.
	 */
	private String[] fileFiterSuffixes() {
		if (isUcelFinbricks()) {
			return new String[] {"key", "pem"};
		}
		return new String[] {"pem", "p12", "crt", "cert", "pfx", "cer", "der"};
	}

	private void createAndDoLayoutComponents() {
		// For the isUcelEet and isUcelFinbricks purposes the server panel is the only tab and sits
		// at index 0, which the PANEL_ULOZISTE branches of the inner form rely on. Otherwise the
		// three tabs take indexes 0, 1 and 2, matching PANEL_ULOZISTE, PANEL_SERVER and
		// PANEL_DISK.
		if (isUcelEet() || isUcelFinbricks()) {
			// zobrazit jen panel pro uložení na server
			pruvodceTP.addTab("server", createServerPanel());
		} else {
			pruvodceTP.addTab("uvod", createUvodPanel());
			pruvodceTP.addTab("server", createServerPanel());
			pruvodceTP.addTab("disk", createDiskPanel());
		}
		jPanel1.add(pruvodceTP, BorderLayout.NORTH);
	}

	/**
	 * Builds the storage choice panel: a heading block above two radio buttons, each followed by a
	 * description row indented by 20 pixels.
	 */
	private JPanel createUvodPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setBorder(panelBorder);
		GroupLayout gl = new GroupLayout(jPanel);
		jPanel.setLayout(gl);
		gl.setAutoCreateGaps(true);
		gl.setAutoCreateContainerGaps(true);
		
		JPanel nadpisyPN = new JPanel();
		nadpisyPN.setLayout(new BoxLayout(nadpisyPN, BoxLayout.PAGE_AXIS));
		localizeLabel(uTitleLB, "osCertNovyUvodTitle");
		uTitleLB.setBorder(itemBorder);
		WSUISwingUtil.setHeader3ForLabel(uTitleLB, true);
		nadpisyPN.add(uTitleLB);
		localizeLabel(uVyzvaLB, "osCertNovyUvodVyzva");
		uVyzvaLB.setBorder(itemBorder);
		nadpisyPN.add(uVyzvaLB);
		
		JPanel radioPN = new JPanel();
		radioPN.setLayout(new BoxLayout(radioPN, BoxLayout.PAGE_AXIS));
		uBG.add(uServerRB);
		uBG.add(uDiskRB);
		
		localizeButton(uServerRB, "osCertNovyUvodServerRB");
		uServerRB.setAlignmentX(Component.LEFT_ALIGNMENT);
		radioPN.add(uServerRB);
		
		localizeLabel(uServerDetailLB, "osCertNovyUvodServerDetailRB");
		JPanel sdPN = new JPanel();
		sdPN.setLayout(new BoxLayout(sdPN, BoxLayout.LINE_AXIS));
		sdPN.add(Box.createRigidArea(new Dimension(20, 0)));
		sdPN.add(uServerDetailLB);
		sdPN.setAlignmentX(Component.LEFT_ALIGNMENT);
		radioPN.add(sdPN);
		
		radioPN.add(Box.createRigidArea(new Dimension(0, 10)));
		localizeButton(uDiskRB, "osCertNovyUvodDiskRB");
		uDiskRB.setAlignmentX(Component.LEFT_ALIGNMENT);
		radioPN.add(uDiskRB);
		
		localizeLabel(uDiskDetailLB, "osCertNovyUvodDiskDetailRB");
		JPanel diskPN = new JPanel();
		diskPN.setLayout(new BoxLayout(diskPN, BoxLayout.LINE_AXIS));
		diskPN.add(Box.createRigidArea(new Dimension(20, 0)));
		diskPN.add(uDiskDetailLB);
		diskPN.setAlignmentX(Component.LEFT_ALIGNMENT);
		radioPN.add(diskPN);
		
		gl.setHorizontalGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(nadpisyPN)
				.addComponent(radioPN)); 
		gl.setVerticalGroup(gl.createSequentialGroup()
				.addComponent(nadpisyPN) 
				.addComponent(radioPN));
		return jPanel;
	}

	/**
	 * Builds the server panel: a heading block, then the file row, with the purpose-specific row
	 * beneath it.
	 */
	private JPanel createServerPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setBorder(panelBorder);
		GroupLayout gl = new GroupLayout(jPanel);
		jPanel.setLayout(gl);
		gl.setAutoCreateGaps(true);
		gl.setAutoCreateContainerGaps(true);
		
		JPanel nadpisyPN = new JPanel();
		nadpisyPN.setLayout(new BoxLayout(nadpisyPN, BoxLayout.PAGE_AXIS));
		localizeLabel(sTitleLB, "osCertNovyServerTitle");
		sTitleLB.setBorder(itemBorder);
		WSUISwingUtil.setHeader3ForLabel(sTitleLB, true);
		nadpisyPN.add(sTitleLB);
		localizeLabel(sVyzvaLB, "osCertNovyServerVyzva");
		sVyzvaLB.setBorder(itemBorder);
		nadpisyPN.add(sVyzvaLB);
		
		JPanel souborPN = new JPanel();
		souborPN.setLayout(new BoxLayout(souborPN, BoxLayout.LINE_AXIS));
		localizeLabel(sSouborLB, "osCertNovyServerSoubor");
		sSouborLB.setBorder(itemBorder);
		souborPN.add(sSouborLB);
		souborPN.add(sSouborFF);
		
		// The file row goes to NORTH and the optional purpose row to CENTER, so the file row
		// appears above it. At most one purpose row is added, because the owner form id cannot
		// match both ids.
		JPanel northPanel = new JPanel(new BorderLayout());
		if (isUcelEet()) {
			addProvozovnaPanel(northPanel);
		}
		if (isUcelFinbricks()) {
			addFinbricksPanel(northPanel);
		}
		northPanel.add(souborPN, BorderLayout.NORTH);
		
		gl.setHorizontalGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(nadpisyPN)
				.addComponent(northPanel)); 
		gl.setVerticalGroup(gl.createSequentialGroup()
				.addComponent(nadpisyPN) 
				.addComponent(northPanel));
		return jPanel;
	}

	/**
	 * Row for the EET establishment number; next and accept validate it, and createOsCertServer
	 * stores it as the certificate's EET unit.
	 */
	private void addProvozovnaPanel(JPanel northPanel) {
		JPanel provozovnaPN = new JPanel();
		provozovnaPN.setLayout(new BoxLayout(provozovnaPN, BoxLayout.LINE_AXIS));
		sEetProvozovnaLB.setBorder(itemBorder);
		localizeLabel(sEetProvozovnaLB, "osCertProvozovna");
		provozovnaPN.add(sEetProvozovnaLB);
		provozovnaPN.add(sEetProvozovnaIF);
		northPanel.add(provozovnaPN, BorderLayout.CENTER);
	}
	
	/**
	 * Row for the text that createOsCertServer passes on as merchantId, which ends up as the
	 * certificate name; accept checks its format before saving.
	 */
	private void addFinbricksPanel(JPanel northPanel) {
		JPanel provozovnaPN = new JPanel();
		provozovnaPN.setLayout(new BoxLayout(provozovnaPN, BoxLayout.LINE_AXIS));
		sFinbricksProvozovnaLB.setBorder(itemBorder);
		localizeLabel(sFinbricksProvozovnaLB, "osCertNazevProvozovatel");
		provozovnaPN.add(sFinbricksProvozovnaLB);
		provozovnaPN.add(sFinbricksProvozovnaTF);
		northPanel.add(provozovnaPN, BorderLayout.CENTER);
	}
	
	/**
	 * Builds the disk panel, whose file field gives the path that createOsCertDisk stores instead
	 * of the certificate data.
	 */
	private JPanel createDiskPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setBorder(panelBorder);
		GroupLayout gl = new GroupLayout(jPanel);
		jPanel.setLayout(gl);
		gl.setAutoCreateGaps(true);
		gl.setAutoCreateContainerGaps(true);
		
		JPanel nadpisyPN = new JPanel();
		nadpisyPN.setLayout(new BoxLayout(nadpisyPN, BoxLayout.PAGE_AXIS));
		localizeLabel(dTitleLB, "osCertNovyDiskTitle");
		dTitleLB.setBorder(itemBorder);
		WSUISwingUtil.setHeader3ForLabel(dTitleLB, true);
		nadpisyPN.add(dTitleLB);
		localizeLabel(dVyzvaLB, "osCertNovyDiskVyzva");
		dVyzvaLB.setBorder(itemBorder);
		nadpisyPN.add(dVyzvaLB);
		
		JPanel umisteniPN = new JPanel();
		umisteniPN.setLayout(new BoxLayout(umisteniPN, BoxLayout.LINE_AXIS));
		localizeLabel(dUmisteniLB, "osCertNovyDiskUmisteni");
		dUmisteniLB.setBorder(itemBorder);
		umisteniPN.add(dUmisteniLB);
		umisteniPN.add(dUmisteniFF);
		JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(umisteniPN, BorderLayout.NORTH);
		
		gl.setHorizontalGroup(gl.createParallelGroup()
				.addComponent(nadpisyPN)
				.addComponent(northPanel)); 
		gl.setVerticalGroup(gl.createSequentialGroup()
				.addComponent(nadpisyPN) 
				.addComponent(northPanel));
		return jPanel;
	}

	/**
	 * Creates a fresh inner wizard on every call and gives it the tab panels in tab order. After
	 * its showForm returns, this pane takes over its accepted flag, so callers can tell whether a
	 * certificate was saved.
	 */
	@Override
	public WSFormWindowAPI showForm() {
		wizard = new OsCertNovyWizardForm(getGui(), getOwnerForm(), 
				getTitle());
		wizard.putPanels(pruvodceTP.getComponents());
		wizard.showImage();
		wizard.setDefaultButton();
		WSFormWindowAPI formWindow = wizard.showForm();
		setAccepted(wizard.isAccepted());
		return formWindow;
	}

	/**
	 * Manual launch through the test constructor; any exception while building or showing the form
	 * is only logged.
	 */
	public static void main(String args[]) {
		try {
			OsCertNovyWizard wizard = new OsCertNovyWizard();
			wizard.showForm();
		} catch (Exception e) {
			LOG.error("Could not show form.", e);
		}
	}

	/**
	 * A grid layout with default settings lets jPanel1 fill the whole pane.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		setLayout(new GridLayout());
		jPanel1.setLayout(new BorderLayout());
		add(jPanel1);
	}
	
	/**
	 * Server storage: reads the path, loads the certificate, requires a signing key, builds the
	 * OsCert and persists it with the encrypted certificate data. It returns false after any
	 * message or declined question, which keeps the dialog open; I/O and helper init failures
	 * propagate to accept.
	 */
	private boolean createOsCertServer() 
			throws WSDaoException, IOException, CertificateHelper.InitCertificateHelperException {
		String certPath = sSouborFF.getFileField().getText();
		File certFile = new File(certPath);
		// An empty path and a missing file get different messages; the second shows the canonical
		// path, and computing that can itself throw IOException.
		if (certPath.isEmpty() || ! certFile.exists()) {
			String infoMsg = certPath.isEmpty() ? 
					getMessage("osCertNovysSouborMusisVyplnit",
							"Jméno souboru musí být vyplněno.")
					: getMessage("osCertNovySouborNeexistuje",
					"Soubor %p neexistuje.",
					new Object[]{certFile.getCanonicalPath()});
			WSHlaseni.showInfo(infoMsg);
			return false;
		}
		CertificateHelper certHelper = createCertificateHelper(certFile,
				getCertUcel());
		// Null here means the password prompt was cancelled, the password was wrong, or the first
		// read failed with IOException.
		if (certHelper == null) {
			return false;
		}
		// Only server storage requires this; createOsCertDisk does not check canSign.
		if (!certHelper.canSign()) {
			String errMsg = getMessage("osCertNeobsahujePKey", 
					"Certifikát musí pro podepisování obsahovat privátní i veřejný klíč.");
			WSHlaseni.showInfo(errMsg);
			return false;
		}
		// Only one purpose-specific value is filled: the establishment for isUcelEet and the text
		// field for isUcelFinbricks; the other stays null.
		Integer provozovna = isUcelEet() ? sEetProvozovnaIF.getInteger() : null;
		String merchantId = isUcelFinbricks() ? 
				sFinbricksProvozovnaTF.getText() : null;
		OsCert osCert = createOsCertWithMandProps(certHelper,
				"typCert.server",
				getCertUcel(), provozovna, merchantId);
		// Null here means the user declined one of the questions in isCertificateValid.
		if (osCert == null) {
			return false;
		}
		// The certificate data is encrypted before it reaches the business layer, and the
		// OsCertCipher carries it alongside the OsCert.
		byte[] encryptedCert = CertificateHelper
				.getEncryptedData(certHelper.getCertificateData());
		OsCertCipher osCertCipher = new OsCertCipher();
		osCertCipher.setCertifikat(encryptedCert);
		createOsCert(osCert, osCertCipher);
		return true;
	}
	
	/**
	 * Disk storage validates the path like the server variant, but stores only the path in the
	 * OsCert and passes no cipher.
	 */
	private boolean createOsCertDisk()
			throws WSDaoException, IOException, CertificateHelper.InitCertificateHelperException {
		String certPath = dUmisteniFF.getFileField().getText();
		File certFile = new File(certPath);
		if (certPath.isEmpty() || ! certFile.exists()) {
			String infoMsg = certPath.isEmpty() ?
					getMessage("osCertNovydSouborMusisVyplnit", 
					"Umístění souboru musí být vyplněno.")
					: getMessage("osCertNovySouborNeexistuje", 
					"Soubor %p neexistuje.",
					new Object[]{certFile.getCanonicalPath()});
			WSHlaseni.showInfo(infoMsg);
			return false;
		}
		CertificateHelper certHelper = createCertificateHelper(certFile,
				getCertUcel());
		if (certHelper == null) {
			return false;
		}
		OsCert osCert = createOsCertWithMandProps(certHelper,
				"typCert.disk",
				getCertUcel(), null, null);
		if (osCert == null) {
			return false;
		}
		// The path is stored exactly as typed, not in the canonical form shown in the error
		// message.
		osCert.setCesta(certPath);
		createOsCert(osCert, null);
		return true;
	}

	/**
	 * Maps the purpose to the ucelCertK code stored in the OsCert and used by
	 * createCertificateHelper to choose how the file is read.
	 */
	private String getCertUcel() {
		if (isUcelFinbricks()) {
			return "ucelCertK.finbricks";
		} else if (isUcelEet()) {
			return "ucelCertK.eet";
		}
		return "ucelCertK.osobni";
	}

	/**
	 * Persists through a business object from WSBLFactory. The finally closes it even when create
	 * throws, and the null check covers a failure before it was assigned.
	 */
	private void createOsCert(OsCert osCert, OsCertCipher certificate)
			throws WSDaoException {
		OsCertBLImpl osCertBLImpl = null;
		try {
			osCertBLImpl = (OsCertBLImpl) WSBLFactory.createBL(
					UctoFormConstants.OSCERT_ID, getGui().getProject());
			osCertBLImpl.create(osCert, certificate);
		} finally {
			if (osCertBLImpl != null) {
				osCertBLImpl.close();
			}
		}
	}

	/**
	 * First opens the file without a password; on UnrecoverableKeyException it asks for one and
	 * retries once. Returns null when the prompt is cancelled, the password is wrong, or the first
	 * read throws IOException, which is only logged.
	 */
	private CertificateHelper createCertificateHelper(File certFile,
			String ucelCertK)
					throws IOException, CertificateHelper.InitCertificateHelperException {
		CertificateHelper certHelper = null;
		try {
			// pro FINBRICKS se předpokládá soubor s privátním klíčem
			if ("ucelCertK.finbricks".equals(ucelCertK)) {
				certHelper = PrivateKeyHelper.createHelperForFinbricks(certFile);
			} else {
				certHelper = CertificateHelper.createHelperOsobni(certFile, null);
			}
		} catch (UnrecoverableKeyException exc) {
			// Exceptions thrown inside this catch block are not caught by the sibling IOException
			// clause below. An IOException from the retry therefore reaches accept, which checks
			// it for an incorrect password.
			try {
				String heslo = WSOptionPane.showWSPasswordDialog(this,
						getLabelText("osCertZadejHeslo"));
				// null znamená zrušení klikem na tlačítko Zrušit
				if (heslo != null) {
					certHelper = CertificateHelper.createHelperOsobni(certFile, heslo);
				}
			} catch (UnrecoverableKeyException exc2) {
				String errMsg = getMessage("osCertChybneHeslo",
						"Zadali jste špatné heslo k souboru s certifikátem.");
				WSHlaseni.showError(errMsg, exc2);
				return null;
			}
		} catch (IOException exc) {
			LOG.error("Reading certificate file problem", exc);
		}
		return certHelper;
	}

	/**
	 * Vytvoření naplněného OsCert.
	 * 
	 * @param certHelper
	 * @param typCertK - serverový vs. diskový cert
	 * @param ucelCertK - osobní čí cert k EET nebo Finbricks
	 * @param provozona - provozovna pouze pro EET
	 * @return naplněný OsCert
	 */
	private OsCert createOsCertWithMandProps(CertificateHelper certHelper,
			String typCertK, String ucelCertK,
			Integer provozona, String merchantId) {
		// Null input or a declined question ends here with null, which both create methods treat
		// as a quiet abort.
		if (certHelper == null || ! isCertificateValid(certHelper)) {
			return null;
		}
		OsCert osCert = new OsCert();
		osCert.setTypCertK(typCertK);
		osCert.setUcelCertK(ucelCertK);
		// Both setters receive null for purposes that do not use them.
		osCert.setEetEvidJednotka(provozona);
		osCert.setCertNazev(merchantId);
		WSProject project = getGui().getProject();
		// The user is set only when the project is an UctoProject; for other projects the OsCert
		// carries no user.
		if (project instanceof UctoProject) {
			osCert.setUzivatel(((UctoProject)project).getUzivatel());
		}
		// The helper adds the dates and names read from the certificate after the purpose fields
		// are set.
		certHelper.fillCertDatesAndNames(osCert);
		return osCert;
	}

	/**
	 * Any answer other than YES_OPTION counts as no.
	 */
	private boolean askQuestionYesNo(String question) {
		int result = WSHlaseni.showConfirm(question, WSHlaseni.YES_NO_OPTION);
		return result == WSHlaseni.YES_OPTION;
        
	}

	/**
	 * Returns whether the user accepted every question asked. The validity question is asked
	 * whenever isValid is false, but later questions use canContinue && ask, so once the user says
	 * no they are skipped. Example: an expired EET certificate whose subject differs from the DIC
	 * asks the validity question, and after a no returns false without asking the DIC question.
	 */
	private boolean isCertificateValid(CertificateHelper certHelper) {
		boolean canContinue = true;
		if (!certHelper.isValid()) {
			String question = certHelper.getValidityState()
					.concat("\n")
					.concat(getMessage("osCertNeplatnyDotaz", "Přejete si ho importovat?"));
			canContinue = askQuestionYesNo(question);
		}
		// For EET the certificate subject common name must equal the company's DIC, and the
		// certificate must be issued for EET; each mismatch needs its own confirmation.
		if (isUcelEet()) {
			if (!certHelper.getSubjectCommonName().equals(
					getProject().getNastaveniAPI().getDic())) {
				String questionDic = getMessage("osCertRozdilnyDic", 
						"DIČ Vaší firmy a DIČ certifikátu se liší. S takovým certifikátem nelze posílat tržby. Přejete si ho importovat?");
				canContinue = canContinue && askQuestionYesNo(questionDic);
			}
			if (!certHelper.isVydanProEet()) {
				String questionEet = getMessage("osCertOsobniDoEet", 
						"Zdá se, že se nejedná o platný EET certifikát. Možná se pokoušíte nahrát osobní certifikát. Chcete pokračovat?");
				canContinue = canContinue && askQuestionYesNo(questionEet);
			}
		} else if (isUcelFinbricks()) {
			return true;
		} else {
			// Personal certificates are checked the other way round: a certificate issued for EET
			// needs confirmation.
			if (certHelper.isVydanProEet()) {
				String questionOsobni = getMessage("osCertEetDoOsobnich",
						"Zdá se, že se pokoušíte importovat EET certifikát do sekce pro osobní certifikáty. Chcete pokračovat?");
				canContinue = canContinue && askQuestionYesNo(questionOsobni);
			}
		}
		return canContinue;
	}

	/**
	 * Validuje _provozovna_ pro připojení k EET.
	 * 
	 * @param provozovna pro kterou se nastavuje spojení
	 * @return chybový text,
	 * pokud je OK, tak zůstane null
	 */
	private String validateEetProvozovna(Integer provozovna) {
		EetHelper helper = new EetHelper();
		// The business object is closed in finally, whether validation returns a message or
		// throws.
		EetKomBLImpl eetKomBL = (EetKomBLImpl) WSBLFactory
				.createBL(54005, getGui().getProject());
		try {
			return helper.validateEetProvozovna(provozovna, true, eetKomBL);
		} finally {
			eetKomBL.close();
		}
	}

	/**
	 * The purpose is read from the owner form's id on every call, and isUcelFinbricks works the
	 * same way with its own id.
	 */
	public boolean isUcelEet() {
		return getOwnerForm().getFormId() == 1042;
	}

	public boolean isUcelFinbricks() {
		return getOwnerForm().getFormId() == 1044;
	}

	/**
	 * Inner wizard window that navigates the panels given by showForm and performs the save, using
	 * the outer pane's fields and create methods directly.
	 */
	private class OsCertNovyWizardForm extends WSWizardForm {
		/**
		 * Panel indexes; for the isUcelEet and isUcelFinbricks purposes index 0 (PANEL_ULOZISTE)
		 * holds the server panel instead of the choice panel.
		 */
		private static final int PANEL_ULOZISTE = 0;
		private static final int PANEL_SERVER = 1;
		private static final int PANEL_DISK = 2;
		
		public OsCertNovyWizardForm(WSGUIPanel gui, WSFormPane owner,
				String title) {
			super(gui, owner, title);
		}

		/**
		 * Saves according to the current panel and closes through super.accept only when saved is
		 * true, so a message or declined question keeps the dialog open. Database errors, and file
		 * errors other than a wrong password, close it through super.cancel. That runs
		 * WSWizardForm's cancel, not the override below, so maybeDeleteDataDirectory is not called
		 * on those paths.
		 */
		@Override
		protected void accept() {
			boolean saved = false;
			File certFile = null;
			try {
				if (getAktPanel() == PANEL_SERVER) {
					saved = createOsCertServer();
					certFile = new File(sSouborFF.getFileField().getText());
				} else if (getAktPanel() == PANEL_DISK) {
					saved = createOsCertDisk();
					certFile = new File(dUmisteniFF.getFileField().getText());
				} else if (getAktPanel() == PANEL_ULOZISTE && isUcelEet()) {
					String errMsg = validateEetProvozovna(sEetProvozovnaIF.getInteger());
					if (errMsg != null) {
						WSHlaseni.showError(errMsg);
						return;
					}
					saved = createOsCertServer();
					certFile = new File(sSouborFF.getFileField().getText());
				} else if (getAktPanel() == PANEL_ULOZISTE && isUcelFinbricks()) {
					try (OsCertBLImpl osCertBLImpl = (OsCertBLImpl) WSBLFactory
							.createBL(UctoFormConstants.OSCERT_ID, getGui().getProject())) {
						boolean valid = osCertBLImpl
								.isCertNazevFinbricksValid(sFinbricksProvozovnaTF.getText());
						if (valid) {
							saved = createOsCertServer();
							certFile = new File(sSouborFF.getFileField().getText());
						} else {
							String errMsg = getMessage("finbricksNeniProvozovatel", 
									"Není vyplněno ID zákazníka v očekávaném formátu.");
							WSHlaseni.showError(errMsg);
						}
					}
				}
			} catch (WSDaoException exc) {
				LOG.error(exc.getMessage(), exc);
				String errMsg = getMessage("osCertNovyChybaVytvareniOsCert", 
						"Nepodařilo se vytvořit záznam s osobním certifikátem.");
				WSHlaseni.showError(errMsg, exc);
				super.cancel();
			} catch (IOException exc) {
				// A wrong password reported while reading the file keeps the dialog open for
				// another try; other file errors are logged and close it.
				if (CertificateHelper.isIncorectPassword(exc)) {
					String errMsg = getMessage("osCertChybneHeslo",
							"Zadali jste špatné heslo k souboru s certifikátem.");
					WSHlaseni.showError(errMsg, exc);
				} else {
					LOG.error(exc.getMessage(), exc);
					String errMsg = getMessage("osCertNovyChybaPraceSeSouborem", 
							"Nastala chyba práce se souborem certifikátu.");
					WSHlaseni.showError(errMsg, exc);
					super.cancel();
				}
			} catch (CertificateHelper.InitCertificateHelperException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			}
			// The remembered directory is updated from the saved file; a settings failure is
			// reported but the dialog still closes.
			if (saved) {
				try {
					if (certFile != null) {
						settingsHelper.saveDataDirectory(certFile, 
								"privateCertDir");
					} else {
						settingsHelper.maybeDeleteDataDirectory();
					}
				} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
					LOG.error("Could not save the data directory.", exc);
					WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				}
				super.accept();
			}
		}
		
		/**
		 * Before closing, the settings helper gets the chance to drop the data directory through
		 * maybeDeleteDataDirectory.
		 */
		@Override
		protected void cancel() {
			settingsHelper.maybeDeleteDataDirectory();
			super.cancel();
		}

		/**
		 * Only the choice panel moves forward: it requires a radio selection and, for the
		 * isUcelEet purpose, a valid establishment. It then switches to the server or disk panel.
		 */
		@Override
		public void next() {
			if (getAktPanel() == PANEL_ULOZISTE && uBG.getSelection() == null) {
				String infoMsg = getMessage("osCertNovyNeniVyber",
						"Vyberte umístění certifikátu.");
				WSHlaseni.showInfo(infoMsg);
				return;
			}
			if (getAktPanel() == PANEL_ULOZISTE && isUcelEet()) {
				String errMsg = validateEetProvozovna(sEetProvozovnaIF.getInteger());
				if (errMsg != null) {
					WSHlaseni.showError(errMsg);
					return;
				}
			}
			if (getAktPanel() == PANEL_ULOZISTE) {
				if (uServerRB.isSelected()) {
					changePanel(PANEL_SERVER);
				}
				if (uDiskRB.isSelected()) {
					changePanel(PANEL_DISK);
				}
			}
		}

		/**
		 * Returns to the choice panel from the disk panel, or from the server panel unless the
		 * purpose is isUcelEet. After the first switch getAktPanel is PANEL_ULOZISTE, so the
		 * second test cannot also fire in the same call.
		 */
		@Override
		public void prev() {
			if (getAktPanel() == PANEL_DISK) {
				changePanel(PANEL_ULOZISTE);
			}
			if (getAktPanel() == PANEL_SERVER && ! isUcelEet()) {
				changePanel(PANEL_ULOZISTE);
			}
		}

		@Override
		protected boolean isLastPanel(int panel) {
			// For EET and Finbricks the single panel at index 0 is the last one; otherwise the server
			// and disk panels are both final.
			return (panel == PANEL_DISK || panel == ((isUcelEet() || isUcelFinbricks())
					? PANEL_ULOZISTE : PANEL_SERVER));
		}
	}

}

package cz.talretro.uiswing.form.dok;

import cz.talretro.rxtx.PosInitializer;
import cz.talretro.rxtx.UserDisplay;
import cz.talretro.service.PolDoklValidator;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.cen.CenikViewB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.uiswing.table.WSSuspenderController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.FirmaInfoUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {

    private WSCheckBox bezPolozekCH;
    protected JPanel bodyPN;
    protected WSTabbedPane castkyTPN;
    private WSLinkLabel dicLB;
    private WSTextField dicTF;
    private WSLinkLabel faMestoLB;
    private WSTextField faMestoTF;
    private WSLinkLabel faUliceLB;
    private WSTextField faUliceTF;
    protected WSTabbedPane firmaTPN;
    private WSLinkLabel icDphLB;
    private WSTextField icDphTF;
    private WSLinkLabel icLB;
    private WSTextField icTF;
    private WSIntegerField idIF;
    private WSLinkLabel mestoLB;
    private WSTextField mestoTF;
    private WSLinkLabel nazFirmyLB;
    private WSTextField nazFirmyTF;
    private WSLabel nesparovanoIntLabelLB;
    private WSLabel polozkyHeaderLB;
    private JPanel polozkyHeaderPN;
    private WSComboVOBox sazbaDphOsvCVB;
    private WSLabel sazbaDphOsvLB;
    private WSComboVOBox sazbaDphSniz2CVB;
    private WSLabel sazbaDphSniz2LB;
    private WSComboVOBox sazbaDphSnizCVB;
    private WSLabel sazbaDphSnizLB;
    private WSComboVOBox sazbaDphZaklCVB;
    private WSLabel sazbaDphZaklLB;
    private WSComboVOBox statCVB;
    private WSCheckBox stornoCH;
    private WSDoubleField szbDphSniz2NF;
    private WSDoubleField szbDphSnizNF;
    private WSDoubleField szbDphZaklNF;
    protected WSComboVOField taxKeyOsvCVF;
    private WSLabel taxKeyOsvLB;
    protected WSComboVOField taxKeySniz2CVF;
    private WSLabel taxKeySniz2LB;
    protected WSComboVOField taxKeySnizCVF;
    private WSLabel taxKeySnizLB;
    protected WSComboVOField taxKeyZaklCVF;
    private WSLabel taxKeyZaklLB;
    private WSLokCiselnikCB typPohybuKCB;
    private WSLabel typPohybuKLB;
    private WSCheckBox ucetniCH;
    protected WSTabbedPane uctoTPN;
    private WSLinkLabel uliceLB;
    private WSTextField uliceTF;
    protected WSTabbedPane zakladTPN;
    private WSLokCiselnikCB zamekKCB;
    private WSLabel zamekKLB;

    private static final Logger LOG = LoggerFactory.getLogger(DokladEB.class);

    protected boolean bHlavni;
    protected boolean bHlavniBa;
    protected boolean bParovaniUhrad;
    protected boolean bHlavniSkl;
    protected boolean bHlavniOb;
    protected boolean bDoplnek;
    protected boolean bDoplnekSkl;
    protected boolean bDoplnekObp;
    protected boolean bDoplnekOb;
    protected boolean bDoplnekPok;
    protected boolean bUpominky;
    protected boolean bPoznamka;
    protected boolean bUvod;
    protected boolean bZaver;
    protected boolean bFirma;
    protected boolean bFaAdresa;
    protected boolean bMur;
    protected boolean bBanSpojPf;
    protected boolean bBanSpojTd;
    protected boolean bDodatNa;
    protected boolean bSpecif;
    protected boolean bUctoFa;
    protected boolean bUctoSkl;
    protected boolean bUctoInt;
    protected boolean bUctoOb;
    protected boolean bDe;
    protected boolean bIntrastat;
    protected boolean bPoznamOb;
    protected boolean bUvodOb;
    protected boolean bZaverOb;
    protected boolean bFakturace;
    protected boolean bZodpOsoba;
    protected boolean bKontaktOsoba;
    protected boolean bStavMail;
    protected boolean bEkokom;
    protected boolean bObchodStatDph;
    protected boolean bKcFa;
    protected boolean bKcFap;
    protected boolean bKcBa;
    protected boolean bKcSkl;
    protected boolean bKcInt;
    protected boolean bMenaFa;
    protected boolean bZaokrouhleni;
    protected boolean bEet;
    protected int polDoklFormId;
    protected PrilohyTableBController prilohyTableBController;
    private WSSuspenderController zakladSuspenderCtrl;
    private PolDoklValidator polDoklValidator;
    private List<PolDoklValidator> polDoklBeforeSaveValidators;
    private CenikViewB cenikViewB;
    private UserDisplay display;
    private PolDokl posledniPolDokl;
    private boolean bAskEet = true;
    private Action stornoAction;

    /**
     * Default form id used when no form id is given.
     */
    public DokladEB() {
        this(8002);
    }

    public DokladEB(int formId) {
        super(formId);
    }

    public DokladEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public DokladEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tablebcontroller) {
        super(formInfo, gui, tablebcontroller);
    }



    /**
	 * Inicializuje panel.
	 */
	protected void initEPanel() {
		// The b* flags are set here, before components are created, sized or tabs customized;
		// called later, they would still hold their default false during those steps.
		preInitEPanel();
		if (WSUIUtil.testPreviewAll) {
			selectAllTabs();
		}
		initComponents();
		if (WSOSUtil.isMac()) {
			initSizeForMac();
		} else {
			initSizeWindowsOrLinux();
		}
		postInitComponents();
		customizeTabs();
		setLicenceLimitChecked(true);
        //explicitni pridani
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());

		// The form listens to its own scanner events only when the module supports EAN scanners.
		if (getModul().isEanScannerSupported()) {
			addScannerEventListener(this);
		}
		initKeyListeners();
    }

    /**
     * Nastaveni boolean hodnot.
     */
	private void preInitEPanel() {
        Modul modul = getModul();
		// The cast requires getDokladBL() to return a DokladBLImpl; any other implementation fails
		// here with a ClassCastException before any component exists.
		DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
		bFirma = true;
		bFaAdresa = dokladBL.isFirmaFaAdresaSupported();
		bMur = dokladBL.isFirmaMistoUrceniSupported();
		bBanSpojPf = dokladBL.isFirmaBanSpojDodSupported() && !modul.isTax();
		// The bank connection flags are always false in tax modules, whatever the BL supports.
		bBanSpojTd = dokladBL.isBspBanSupported() && !modul.isTax();
		bDodatNa = getUctoProject().isDodatNaSupported() && dokladBL.isActiveProperty("dodatNa");
		bZaokrouhleni = modul.isZaokrouhleniSupported();
		bZodpOsoba = getUctoProject().isZodpovednaOsobaSupported();
		bKontaktOsoba = getUctoProject().isKontaktniOsobaSupported();
		bStavMail = dokladBL.isAutomatickeOdeslaniMailemSupported();
		bEkokom = getModul().isEkokomSupported() && getUctoProject().isEkokomSupported();
		// EET needs support from both the project and the BL.
		bEet = getUctoProject().isEetSupported() && dokladBL.isEetSupported();
	}

	private void initSizeWindowsOrLinux() {
		if (zakladTPN.getTabCount() == 0){
			return;
		}
		Rectangle rect  = zakladTPN.getBoundsAt(0);
		// 22 is the tab header height the layout is drawn for. With no tabs, null bounds or
		// exactly 22, nothing moves.
		if (rect == null || (rect.height == 22)){
			return;
		}

		// A 26-pixel header gives yDif 4 and a 20-pixel header gives -2, so panes can also shrink.
		int yDif = (rect.height - 22);

		WSUISwingUtil.modifyBoundsAbs(bodyPN, 0, 0, 0, yDif);
		WSUISwingUtil.modifyBoundsAbs(zakladTPN, 0, 0, 0, yDif);
		WSUISwingUtil.modifyBoundsAbs(firmaTPN, 0, 0, 0, yDif);
		// The ucto and castky panes receive yDif in two positions, while the panes above them
		// receive it only in the last one.
		WSUISwingUtil.modifyBoundsAbs(uctoTPN, 0, yDif, 0, yDif);
		WSUISwingUtil.modifyBoundsAbs(castkyTPN, 0, yDif, 0, yDif);

		// The item header label and panel receive yDif only in the second position, unlike the
		// tabbed panes.
		WSUISwingUtil.modifyBoundsAbs(polozkyHeaderLB, 0, yDif, 0, 0);
		WSUISwingUtil.modifyBoundsAbs(polozkyHeaderPN, 0, yDif, 0, 0);

	}

	private void initSizeForMac() {
		// The guard keeps the Mac scaling from running on other systems even if this method is
		// called directly.
		if ( ! WSOSUtil.isMac()){
			return;
		}

		// Components grow 5% horizontally and 14% vertically. The firma and castky panes also take
		// horRatio in the first position, and the ucto and castky panes take verRatio in the
		// second.
		double horRatio = 1.05;
		double verRatio = 1.14;

      	WSUISwingUtil.modifyBoundsRel(bodyPN, 1.00, 1.00, horRatio, verRatio);
		WSUISwingUtil.modifyBoundsRel(zakladTPN, 1.00, 1.00, horRatio, verRatio);
		WSUISwingUtil.modifyBoundsRel(firmaTPN, horRatio, 1.00, horRatio, verRatio);
		WSUISwingUtil.modifyBoundsRel(uctoTPN, 1.00, verRatio, horRatio, verRatio);
		WSUISwingUtil.modifyBoundsRel(castkyTPN, horRatio, verRatio, horRatio, verRatio);

		WSUISwingUtil.modifyBoundsRel(polozkyHeaderLB, 1.00, verRatio, horRatio, verRatio);
		WSUISwingUtil.modifyBoundsRel(polozkyHeaderPN, 1.00, verRatio, horRatio, verRatio);
	}

	private void initKeyListeners() {
		final KeyListener listener = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Ctrl+1 to Ctrl+4, on the main row or the numeric keypad, moves focus into the
				// zaklad, firma, ucto or castky pane. Other keys and keys pressed without Ctrl are
				// ignored.
				if (e.isControlDown()) {
					WSTabbedPane tabbedPane = null;
					switch (e.getKeyCode()) {
						case KeyEvent.VK_1:
						case KeyEvent.VK_NUMPAD1:
							tabbedPane = zakladTPN;
							break;
						case KeyEvent.VK_2:
						case KeyEvent.VK_NUMPAD2:
							tabbedPane = firmaTPN;
							break;
						case KeyEvent.VK_3:
						case KeyEvent.VK_NUMPAD3:
							tabbedPane = uctoTPN;
							break;
						case KeyEvent.VK_4:
						case KeyEvent.VK_NUMPAD4:
							tabbedPane = castkyTPN;
							break;
						default:
							break;
					}
					if (tabbedPane != null) {
						Component tabComp = tabbedPane.getSelectedComponent();
						if (tabComp instanceof JComponent) {
							Container rootParent = ((JComponent)tabComp).getRootPane().getParent();
							// Focus goes to the component that the root container's traversal
							// policy places after the selected tab's content. If there is none,
							// focus stays where it is.
							Component comp = rootParent.getFocusTraversalPolicy().getComponentAfter(rootParent, tabComp);
							if (comp != null) {
								comp.requestFocusInWindow();
							}
						}
					}
				}
			}
		};
		// The listener is attached to this panel and its children, so the shortcuts work from any
		// component inside the form.
		WSUISwingUtil.addKeyAndContainerListenerRecursively(this, listener, null);
	}

	@Override
	protected void initActions() {
		// The parent creates the actions first, and only then are the delete and print actions
		// configured.
		super.initActions();
		WSUIUtil.initActionProps(deleteAction, 1, "deleteDoklad", isDeleteModeEnabled());
		WSUIUtil.initActionProps(printAction, 1, "printNow");
	}

	private void postInitComponents() {
		// info o displeji
		if (display == null && getModul().isUserDisplaySupported()) {
			try {
				display = PosInitializer.createUserDisplay();
			} catch (WSBusinessException be) {
				WSHlaseni.showError(this, be.getLocalizedMessage(), be);
			}
		}

		// nadpis polozkyHeaderLB
		WSUISwingUtil.setHeader3ForLabel(polozkyHeaderLB, true);
		localizeLabel(polozkyHeaderLB, "dokladEBPolozky");
		// Documents without an item subtable hide both the item header label and its panel.
		if (!getDokladBL().isPolDoklSubTableSupported()) {
			polozkyHeaderLB.setVisible(false);
			polozkyHeaderPN.setVisible(false);
		}

		postInitComponentsForZakladTabbedPanel();

		postInitComponentsForFirmaTabbedPanel();

		postInitComponentsForUctoTabbedPanel();

		postInitComponentsForCastkyTabbedPanel();

        // parovaniUhrad
		// nesparovanoIntLabelLB
		String nesparovanoIntLabelText = getLabelText("parovaniUhrad.nesparovanoBanPok") + ":";
		nesparovanoIntLabelLB.setText(nesparovanoIntLabelText);

		// registrace firmy: nazev, ic
		Stat statLeg = getUctoProject().getNastaveniReadOnly().getStatLegislativa();
		FirmaInfoUtil.registerFirmName(nazFirmyLB, nazFirmyTF, statCVB, statLeg);
		FirmaInfoUtil.registerIc(icLB, icTF, statCVB, statLeg);
		// registrace firmy: dic, ic_dph
		if (getUctoProject().isVatIdSupported()) {
			FirmaInfoUtil.registerDic(icDphLB, icDphTF);
			dicLB.setActive(false);
		} else {
			FirmaInfoUtil.registerDic(dicLB, dicTF);
			icDphLB.setActive(false);
		}
		// registrace firmy: ulice, mesto
		FirmaInfoUtil.registerMap(uliceLB, mestoTF, uliceTF, statCVB, statLeg);
		FirmaInfoUtil.registerMap(mestoLB, mestoTF, uliceTF, statCVB, statLeg);
		FirmaInfoUtil.registerMap(faUliceLB, faMestoTF, faUliceTF, statCVB, statLeg);
		FirmaInfoUtil.registerMap(faMestoLB, faMestoTF, faUliceTF, statCVB, statLeg);

		if (WSUIUtil.testPanels) {
			// id
			postInitComponent(idIF, null, "master", "id");
			// typPohybuK
			postInitComponent(typPohybuKCB, typPohybuKLB, "master", "typPohybuK", new WSTypPohybuPCHL());
			// zamekK
			postInitComponent(zamekKCB, zamekKLB, "master", "zamekK");
			// bezPolozek
			postInitComponent(bezPolozekCH, null, "master", "bezPolozek");
			// ucetni
			postInitComponent(ucetniCH, null, "master", "ucetni");
			// storno
			postInitComponent(stornoCH, null, "master", "storno");
			// sazbaDphOsv
			postInitComponent(sazbaDphOsvCVB, sazbaDphOsvLB, "master", "sazbaDphOsv");
			// sazbaDphSniz
			postInitComponent(sazbaDphSnizCVB, sazbaDphSnizLB, "master", "sazbaDphSniz");
			// sazbaDphSniz2
			postInitComponent(sazbaDphSniz2CVB, sazbaDphSniz2LB, "master", "sazbaDphSniz2");
			// sazbaDphZakl
			postInitComponent(sazbaDphZaklCVB, sazbaDphZaklLB, "master", "sazbaDphZakl");
			// Automatic loading is switched off only for these three rate combos, not for
			// sazbaDphSniz2CVB.
			sazbaDphOsvCVB.setAutoLoadingEnabled(false);
			sazbaDphSnizCVB.setAutoLoadingEnabled(false);
			sazbaDphZaklCVB.setAutoLoadingEnabled(false);
			// szbDphSniz
			postInitComponent(szbDphSnizNF, null, "master", "szbDphSniz");
			// szbDphSniz2
			postInitComponent(szbDphSniz2NF, null, "master", "szbDphSniz2");
			// szbDphZakl
			postInitComponent(szbDphZaklNF, null, "master", "szbDphZakl");
			// taxKeyOsv
			postInitComponent(taxKeyOsvCVF, taxKeyOsvLB, "master", "taxKeyOsv");
			// taxKeySniz2
			postInitComponent(taxKeySniz2CVF, taxKeySniz2LB, "master", "taxKeySniz2");
			// taxKeySniz
			postInitComponent(taxKeySnizCVF, taxKeySnizLB, "master", "taxKeySniz");
			// taxKeyZakl
			postInitComponent(taxKeyZaklCVF, taxKeyZaklLB, "master", "taxKeyZakl");

		}

		// The attachments tab is appended after all other setup of zakladTPN. The size adjustment
		// before this only reads tab 0, so it never sees this tab.
		zakladSuspenderCtrl = new WSSuspenderController(zakladTPN);
        prilohyTableBController = new PrilohyTableBController(this);
		zakladTPN.addTab("Prilohy", prilohyTableBController.createSuspenderPane(zakladSuspenderCtrl));
	}

	private class WSTypPohybuPCHL implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
		}

	}


}

package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.rxtx.PosInitializer;
import cz.talretro.rxtx.UserDisplay;
import cz.talretro.service.PolDoklValidator;
import cz.talretro.service.UctoFormConstants;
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
import cz.talretro.service.dok.DokladBL;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTextArea;
import java.awt.event.ItemEvent;
import javax.swing.SwingUtilities;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoProject;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.form.adr.AdresarWhisperer;
import cz.talretro.uiswing.util.PscWhispererUtil;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.dok.impl.KorekceCastekHelper;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WorkflowController;
import cz.talretro.uiswing.form.adr.OpenUdalostController;
import cz.talretro.uiswing.form.vyk.VazebniDokladB;
import cz.talretro.vo.dok.Bsp;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.ZamekException;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.DokladAccessor;
import cz.talretro.service.dok.impl.TypDoklHelper;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.LicenseSupervisor;
import cz.talretro.uiswing.util.WSValAfterValidationConfirmation;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSOrderable;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import javax.swing.BorderFactory;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladKontrolaHelper;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.form.cen.AtributController;
import cz.talretro.uiswing.form.util.DokladEBValidation;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.OdpocetZalohKrHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.uiswing.util.WSStaleStateSolver;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.ucto.Kurz;
import java.util.HashSet;
import java.util.Set;
import javax.swing.JOptionPane;
import org.apache.commons.lang3.tuple.Pair;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Ucet;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import javax.swing.JFrame;
import org.apache.commons.lang3.StringUtils;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.vo.Klicable;
import javax.swing.JCheckBox;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.cen.CenikHybridEB;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUtils;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.dok.impl.CisloBalBLImpl;
import cz.talretro.service.dok.impl.VyrobniCislaHelper;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormEB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.skl.VyrobniCislo;
import java.util.Collection;
import java.util.Collections;
import javax.swing.JLabel;
import javax.swing.JTable;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.vo.WSKodable;
import java.awt.Color;
import java.awt.Font;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import org.jdesktop.layout.GroupLayout;

public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {

    private WSCheckBox bezPolozekCH;
    protected JPanel bodyPN;
	/**
	 * Protected tabbed pane, open to subclass access like the panels above it.
	 */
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
  /** Class logger */


    private static final Logger LOG = LoggerFactory
            .getLogger(DokladEB.class);
  /** ========= Vlastnosti parent objektu ============= */
	/**
     * Muze se zobrazit zalozka Hlavni?
     */

    protected boolean bHlavni;
    /**
     * Muze se zobrazit zalozka Hlavni BA?
     */
    protected boolean bHlavniBa;
    /**
     * Muze se zobrazit zalozka P\u00e1rov\u00e1n\u00ed \u00fahrad?
     */
    protected boolean bParovaniUhrad;
    /**
     * Muze se zobrazit zalozka Hlavni SKL?
     */
    protected boolean bHlavniSkl;
    /**
     * Muze se zobrazit zalozka Hlavni OB?
     */
    protected boolean bHlavniOb;
    /**
     * Muze se zobrazit zalozka Doplnek?
     */
    protected boolean bDoplnek;
    /**
     * Muze se zobrazit zalozka Doplnek SKL?
     */
    protected boolean bDoplnekSkl;
    /**
     * Muze se zobrazit zalozka Doplnek OBP?
     */
    protected boolean bDoplnekObp;
    /**
     * Muze se zobrazit zalozka Doplnek OB?
     */
    protected boolean bDoplnekOb;
    /**
     * Muze se zobrazit zalozka Doplnek POK?
     */
    protected boolean bDoplnekPok;
    /**
     * Muze se zobrazit zalozka Upominky?
     */
    protected boolean bUpominky;
    /**
     * Muze se zobrazit zalozka Poznamka?
     */
    protected boolean bPoznamka;
    /**
     * Muze se zobrazit zalozka Uvod?
     */
    protected boolean bUvod;
    /**
     * Muze se zobrazit zalozka Zaver?
     */
    protected boolean bZaver;
    /**
     * Muze se zobrazit zalozka Firma?
     */
    protected boolean bFirma;
    /**
     * Muze se zobrazit zalozka Adresa pro fakturaci?
     */
    protected boolean bFaAdresa;
    /**
     * Must be true only when murCVB exists, because valueChangeFirma fills that box only under
     * this flag.
     */
    /**
     * Muze se zobrazit zalozka Mistra urceni zbozi?
     */
    protected boolean bMur;
    /**
     * Must be true only when banSpojDodCB exists, because valueChangeFirma fills it only under
     * this flag.
     */
    /**
     * Muze se zobrazit zalozka Banovni spojeni prijaty/firemni?
     */
    protected boolean bBanSpojPf;
    /**
     * Muze se zobrazit zalozka Banovni spojeni vydany/tuzemsky dodavatel?
     */
    protected boolean bBanSpojTd;
    /**
     * Muze se zobrazit zalozka Dodat na?
     */
    protected boolean bDodatNa;
    /**
     * Must be true only when typUcOpSpecCVB exists, because the type-of-operation refresh reloads
     * it only under this flag.
     */
    /**
     * Muze se zobrazit zalozka Specifikace dokladu?
     */
    protected boolean bSpecif;
    /**
     * Muze se zobrazit zalozka UcetDoklFa?
     */
    protected boolean bUctoFa;
    /**
     * Muze se zobrazit zalozka UcetDoklSkl?
     */
    protected boolean bUctoSkl;
    /**
     * Muze se zobrazit zalozka UcetDoklInt?
     */
    protected boolean bUctoInt;
    /**
     * Muze se zobrazit zalozka UcetDoklOb?
     */
    protected boolean bUctoOb;
    /**
     * Muze se zobrazit zalozka DE?
     */
    protected boolean bDe;
    /**
     * Muze se zobrazit zalozka Intrastat?
     */
    protected boolean bIntrastat;
    /**
     * Muze se zobrazit zalozka Poznamka obchodniho pripadu?
     */
    protected boolean bPoznamOb;
    /**
     * Muze se zobrazit zalozka Uvod obchodniho pripadu?
     */
    protected boolean bUvodOb;
    /**
     * Muze se zobrazit zalozka Zaver obchodniho pripadu?
     */
    protected boolean bZaverOb;
    /**
     * Muze se zobrazit zalozka Fakturace?
     */
    protected boolean bFakturace;
    /**
     * Muze se zobrazit zalozka Zodpovedna osoba?
     */
    protected boolean bZodpOsoba;
    /**
     * Muze se zobrazit zalozka Kontaktni osoba?
     */
    protected boolean bKontaktOsoba;
    /**
     * Muze se zobrazit zalozka Stav mailu?
     */
    protected boolean bStavMail;
    /**
     * Is Ekokom feature supported ? 
     */
    protected boolean bEkokom;
    protected boolean bObchodStatDph;
    /**
     * Muze se zobrazit zalozka KCFA
     */
    protected boolean bKcFa;
    protected boolean bKcFap;
    /**
     * Muze se zobrazit zalozka KCBA
     */
    protected boolean bKcBa;
    /**
     * Muze se zobrazit zalozka KCSKL
     */
    protected boolean bKcSkl;
    /**
     * Muze se zobrazit zalozka KCINT
     */
    protected boolean bKcInt;
    /**
     * Muze se zobrazit zalozka MENAFA
     */
    protected boolean bMenaFa;
    protected boolean bZaokrouhleni;
    protected boolean bEet;
	/** Konstanta číselník formulář položek dokladu */
  // ================================================== 
  /** Form ID polozek dokladu */
    protected int polDoklFormId;
    // kontroler tabulky pro prilohy
    /**
     * Kontroler tabulky priloh.
     */
    protected PrilohyTableBController prilohyTableBController;
    private WSSuspenderController zakladSuspenderCtrl;
    /** validator poloziek dokladu */
    private PolDoklValidator polDoklValidator;
    /** validator poloziek dokladu spoustejici se pred ulozenim dokladu */
    // A null list means there are no item validators, and the check passes.
    private List<PolDoklValidator> polDoklBeforeSaveValidators;
  /** Okno s ceniky */
    /**
     * Disposed in dispose() when set.
     */
    private CenikViewB cenikViewB;
  /** Uzivatelsky display */
    /**
     * Closed in dispose() when set.
     */
    private UserDisplay display;
  /**
   * Last item the display was refreshed for. It is cleared whenever another document is bound.
   */
  /** Posledni pridana polozka dokladu */
    private PolDokl posledniPolDokl;
  /** Indikace, zda se ma zobrazovat prompt pro odeslani do EET, 
   * pokud doklad jeste nebyl odeslan. */
    private boolean bAskEet = true;
	/** Action - provedení skutečného stornování položky dokladu */
    private Action stornoAction;

    /**
     * Default form id used when no form id is given.
     */
    public DokladEB() {
        this(UctoFormConstants.FAV_AKT_ID);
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
		WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "deleteDoklad", isDeleteModeEnabled());
		WSUIUtil.initActionProps(printAction, WSBundleConstants.GID_ACTIONS, "printNow");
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



    /**
     * Fields declared protected here are reachable from subclasses. These are the bank-connection
     * panels, bodyPN, bspSklCVB, castkyTPN, the summary-number label and field, the tax-records
     * fields, the reminder, settlement and penalty dates, and datUhr. The other fields are only
     * reachable inside this class.
     */
	/**
	 * Form components. Most come as a label (LB) paired with an editor such as TF, IF, CF, NF,
	 * CDF, CVB, CVF or KCB. Stems that repeat with another suffix, such as popisTF, popisObTF,
	 * popisSklTF and popisBaTF, are distinct fields, so a change meant for all of them has to
	 * touch each one.
	 */

  private WSIntegerField balikPocetIF;

  private WSLabel balikPocetLB;

  private WSIntegerField balikPocetObpIF;

  private WSLabel balikPocetObpLB;

  private WSLabel branchIdLB;

  private WSLabel branchIdObpLB;

  private WSTextField branchIdObpTF;

  private WSLabel branchIdSklLB;

  private WSTextField branchIdSklTF;

  private WSTextField branchIdTF;

  private WSComboVOBox bspBaCVB;

  private WSLabel bspBaLB;

  protected WSComboVOBox bspSklCVB;

  private WSLabel bspSklLB;

  private WSLabel cisDodakLB;

  private WSLabel cisDodakObLB;

  private WSTextField cisDodakObTF;

  private WSLabel cisDodakObpLB;

  private WSTextField cisDodakObpTF;

  private WSLabel cisDodakSklLB;

  private WSTextField cisDodakSklTF;

  private WSTextField cisDodakTF;

  private WSLabel cisDosleBaLB;

  private WSTextField cisDosleBaTF;

  private WSLabel cisDosleLB;

  private WSLabel cisDosleObLB;

  private WSTextField cisDosleObTF;

  private WSTextField cisDosleTF;

  private WSLabel cisObjLB;

  private WSLabel cisObjSklLB;

  private WSTextField cisObjSklTF;

  private WSTextField cisObjTF;

  private WSLabel cisSmlLB;

  private WSLabel cisSmlObLB;

  private WSTextField cisSmlObTF;

  private WSLabel cisSmlObpLB;

  private WSTextField cisSmlObpTF;

  private WSTextField cisSmlTF;

  private WSComboDateField datObjObCDF;

  private WSLabel datObjObLB;

  private WSComboDateField datRealObCDF;

  private WSLabel datRealObLB;

  private WSComboDateField datSplatCDF;

  private WSLabel datSplatLB;

  private WSComboDateField datTerminObCDF;

  private WSLabel datTerminObLB;

  private WSComboDateField datUctoCDF;

  private WSComboDateField datUctoInCDF;

  private WSLabel datUctoInLB;

  private WSLabel datUctoLB;

  private WSComboDateField datVystBaCDF;

  private WSLabel datVystBaLB;

  private WSComboDateField datVystCDF;

  private WSLabel datVystLB;

  private WSComboDateField datVystObCDF;

  private WSLabel datVystObLB;

  private WSComboDateField datVystSklCDF;

  private WSLabel datVystSklLB;

  private WSComboBox dopravaCB;

  private WSComboTextArea dopravaCTA;

  private WSLabel dopravaLB;

  private WSComboBox dopravaObCB;

  private WSLabel dopravaObLB;

  private WSTextArea dopravaObTA;

  private WSComboBox dopravaObpCB;

  private WSComboTextArea dopravaObpCTA;

  private WSLabel dopravaObpLB;

  private WSComboBox dopravaSklCB;

  private WSLabel dopravaSklLB;

  private WSTextArea dopravaSklTA;

  private WSComboDateField duzpPuvBaCDF;

  private WSLabel duzpPuvBaLB;

  private WSComboDateField duzpPuvCDF;

  private WSLabel duzpPuvLB;

  protected WSComboDateField duzpUctoCDF;

  protected WSLabel duzpUctoLB;

  private WSComboVOBox formaDoprCVB;

  private WSLabel formaDoprLB;

  private WSComboVOBox formaDoprObCVB;

  private WSLabel formaDoprObLB;

  private WSComboVOBox formaDoprObpCVB;

  private WSLabel formaDoprObpLB;

  private WSComboVOBox formaDoprSklCVB;

  private WSLabel formaDoprSklLB;

  private WSLabel kodBaLB;

  private WSTextField kodBaTF;

  private WSLabel kodLB;

  private WSLabel kodObLB;

  private WSTextField kodObTF;

  private WSLabel kodSklLB;

  private WSTextField kodSklTF;

  private WSTextField kodTF;

  protected WSList parFakturyList;

  private WSComboBox popisBaCB;

  private WSLabel popisBaLB;

  private WSTextField popisBaTF;

  private WSComboBox popisCB;

  private WSLabel popisLB;

  private WSComboBox popisObCB;

  private WSLabel popisObLB;

  private WSTextField popisObTF;

  private WSComboBox popisSklCB;

  private WSLabel popisSklLB;

  private WSTextField popisSklTF;

  private WSTextField popisTF;

  private WSComboBox poznamCB;

  private WSLabel poznamLB;

  private WSTextArea poznamTA;

  /**
   * Each block runs only when its flag is set, and several blocks may run on one form. Blocks bind
   * different widgets to the same master properties ("typDokl", "kod", "datVyst", "popis"…).
   * Highlighting at the end is applied whatever flags are set.
   */
  private void postInitComponentsForZakladTabbedPanel() {
    Modul modul = getModul();
    modul.isFav();
    modul.isFap();
    boolean bBan = modul.isBan();
    boolean bPok = modul.isPok();
    boolean bInt = modul.isInt();
    DokladBL<T> documentBL = getDokladBL();
    if (bHlavni) {
      // Only form id 8013 passes the extra argument 8001; every other form uses the overload
      // without it.
      if (getFormInfo().getId() == 8013) {
        postInitComponent(typDoklCVB, typDoklLB, "master", "typDokl",
             UctoFormConstants.FAV_TYP_ID, new WSTypDoklPCHL());
      } else {
        postInitComponent(typDoklCVB, typDoklLB, "master", "typDokl",
             new WSTypDoklPCHL());
      }
      postInitComponent(kodTF, kodLB, "master", "kod");
      postInitComponent(cisDosleTF, cisDosleLB, "master", "cisDosle");
      postInitComponent(varSymTF, varSymLB, "master", "varSym");
      postInitComponent(datVystCDF, datVystLB, "master", "datVyst",
           new WSDatVystPCHL());
      postInitComponent(duzpPuvCDF, duzpPuvLB, "master", "duzpPuv",
           new DuzpPuvPCHL());
      postInitComponent(duzpUctoCDF, duzpUctoLB, "master", "duzpUcto",
           new DuzpUctoPCHL());
      postInitComponent(datUctoCDF, datUctoLB, "master", "datUcto",
           new DatUctoPCHL());
      postInitComponent(datSplatCDF, datSplatLB, "master", "datSplat");
      postInitComponent(popisTF, popisLB, "master", "popis");
      registerTextyController(popisTF, popisCB, "vsbPopis");
      // Keeps the checkbox out of keyboard focus traversal; it is toggled only by mouse or
      // programmatically.
      typeCisDosleCH.setFocusable(false);
      // In fakturace or tax-výdej modules the checkbox is always selected and hidden, so the user
      // cannot turn cisDosle off. Its label is moved to x=0, y=22, 150 wide.
      if (modul.isFakturaceOrTaxVydej()) {
        typeCisDosleCH.setSelected(true);
        typeCisDosleCH.setVisible(false);
        cisDosleLB.setBounds(0, 22, 150, 20);
      }
      // Unchecking moves focus off cisDosleTF before the text is cleared, so focus does not stay
      // on a field that refreshCisDosleAccessibility(false) has just changed. Checking it puts
      // focus straight into the field.
      typeCisDosleCH.addItemListener(e -> {
        boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
        refreshCisDosleAccessibility(selected);
        if (selected) {
          cisDosleTF.requestFocusInWindow();
        } else {
          if (cisDosleTF.hasFocus()) {
            // The next component comes from the focus traversal policy of the root pane's parent
            // container, so focus follows the normal tab order.
            Container rootParent = cisDosleTF.getRootPane().getParent();
            rootParent.getFocusTraversalPolicy().getComponentAfter(rootParent,
                     cisDosleTF)
                     .requestFocusInWindow();
          }
          // The clear is queued with invokeLater, so it runs on a later event-dispatch pass, after
          // this item event, the accessibility refresh and the focus request above. It is only
          // queued while getText() returns non-null.
          if (cisDosleTF.getText() != null) {
            // ensure value is cleared
            SwingUtilities.invokeLater(() -> cisDosleTF.setText(null));
          }
        }
      });
      // The listener fires only on state changes, and the setSelected(true) above runs before the
      // listener is added. This call brings the field in line with the starting checkbox state,
      // including the forced-on case.
      refreshCisDosleAccessibility(typeCisDosleCH.isSelected());
      if (getProject().isDe()) {
        // hidden in the "de" project
        datUctoCDF.setVisible(false);
        datUctoLB.setVisible(false);
      }
    }
    if (bHlavniBa) {
      // Only form id 13011 passes the extra argument 13013; every other form uses the overload
      // without it.
      if (getFormInfo().getId() == 13011) {
        postInitComponent(typDoklBaCVB, typDoklBaLB, "master", "typDokl",
             UctoFormConstants.BAN_TYP_ZAPOCTY_ID, new WSTypDoklPCHL());
      } else {
        postInitComponent(typDoklBaCVB, typDoklBaLB, "master", "typDokl",
             new WSTypDoklPCHL());
      }
      postInitComponent(bspBaCVB, bspBaLB, "master", "bsp");
      postInitComponent(typPohybuKBaCB, typPohybuKBaLB, "master", "typPohybuK",
           new WSTypPohybuPCHL());
      postInitComponent(kodBaTF, kodBaLB, "master", "kod");
      postInitComponent(cisDosleBaTF, cisDosleBaLB, "master", "cisDosle");
      postInitComponent(varSymBaTF, varSymBaLB, "master", "varSym");
      postInitComponent(datVystBaCDF, datVystBaLB, "master", "datVyst",
           new WSDatVystPCHL());
      postInitComponent(duzpPuvBaCDF, duzpPuvBaLB, "master", "duzpPuv",
           new DuzpPuvPCHL());
      // refCisloTF is bound to the "cisObj" property, not to a property with its own name.
      postInitComponent(refCisloTF, refCisloLB, "master", "cisObj");
      postInitComponent(popisBaTF, popisBaLB, "master", "popis");
      registerTextyController(popisBaTF, popisBaCB, "vsbPopis");
      refreshTypPohybuK();
      // For internal documents the fields move to x=190 (150 wide) and the labels to x=20 (170
      // wide). Rows sit 22 px apart from y=40: 40, 62, 84, 106.
      if (bInt) {
        // rearrange layout for internal documents
        typDoklBaCVB.setBounds(190, 10, 440, 20);
        kodBaTF.setBounds(190, 40, 150, 20);
        cisDosleBaTF.setBounds(190, 62, 150, 20);
        varSymBaTF.setBounds(190, 84, 150, 20);
        kodBaLB.setBounds(20, 40, 170, 20);
        cisDosleBaLB.setBounds(20, 62, 170, 20);
        varSymBaLB.setBounds(20, 84, 170, 20);
        refCisloLB.setBounds(20, 106, 170, 20);
        refCisloTF.setBounds(190, 106, 150, 20);
      }
      // internal documents do not show the movement type
      typPohybuKBaLB.setVisible(!bInt);
      typPohybuKBaCB.setVisible(!bInt);
      // Binds a second date field to the same "datUcto" property that the bHlavni section uses.
      postInitComponent(datUctoInCDF, datUctoInLB, "master", "datUcto",
           new DatUctoPCHL());
      if (getProject().isDe()) {
        // hidden in the "de" project
        datUctoInCDF.setVisible(false);
        datUctoInLB.setVisible(false);
      }
    }
    if (bParovaniUhrad) {
      // The list is bound without a label.
      postInitComponent(parFakturyList, null, "master", "uhrazeneDoklFak");
    }
    if (bHlavniSkl) {
      postInitComponent(typDoklSklCVB, typDoklSklLB, "master", "typDokl",
           new WSTypDoklPCHL());
      postInitComponent(bspSklCVB, bspSklLB, "master", "bsp");
      postInitComponent(typPohybuKSklCB, typPohybuKSklLB, "master", "typPohybuK",
           new WSTypPohybuPCHL());
      postInitComponent(kodSklTF, kodSklLB, "master", "kod");
      postInitComponent(datVystSklCDF, datVystSklLB, "master", "datVyst",
           new WSDatVystPCHL());
      postInitComponent(popisSklTF, popisSklLB, "master", "popis");
      postInitComponent(varSymSklTF, varSymSklLB, "master", "varSym");
      registerTextyController(popisSklTF, popisSklCB, "vsbPopis");
    }
    if (bHlavniOb) {
      postInitComponent(typDoklObCVB, typDoklObLB, "master", "typDokl",
           new WSTypDoklPCHL());
      postInitComponent(kodObTF, kodObLB, "master", "kod");
      postInitComponent(cisDosleObTF, cisDosleObLB, "master", "cisDosle");
      postInitComponent(datObjObCDF, datObjObLB, "master", "datObj");
      postInitComponent(datVystObCDF, datVystObLB, "master", "datVyst",
           new WSDatVystPCHL());
      postInitComponent(datTerminObCDF, datTerminObLB, "master", "datTermin");
      postInitComponent(datRealObCDF, datRealObLB, "master", "datReal");
      postInitComponent(popisObTF, popisObLB, "master", "popis");
      registerTextyController(popisObTF, popisObCB, "vsbPopis");
      // In the Ob section, cisDosle, datObj and datReal are shown only when documentBL reports the
      // property as active. Each field is hidden together with its label.
      boolean bCisDosle = documentBL.isActiveProperty("cisDosle");
      cisDosleObTF.setVisible(bCisDosle);
      cisDosleObLB.setVisible(bCisDosle);
      boolean bDatObj = documentBL.isActiveProperty("datObj");
      datObjObCDF.setVisible(bDatObj);
      datObjObLB.setVisible(bDatObj);
      boolean bDatReal = documentBL.isActiveProperty("datReal");
      datRealObCDF.setVisible(bDatReal);
      datRealObLB.setVisible(bDatReal);
    }
    if (bDoplnek) {
      postInitComponent(cisSmlTF, cisSmlLB, "master", "cisSml");
      postInitComponent(cisObjTF, cisObjLB, "master", "cisObj");
      postInitComponent(cisDodakTF, cisDodakLB, "master", "cisDodak");
      postInitComponent(formaDoprCVB, formaDoprLB, "master", "formaDopravy");
      postInitComponent(balikPocetIF, balikPocetLB, "master", "balikPocet");
      postInitComponent(branchIdTF, branchIdLB, "master", "branchId");
      postInitComponent(dopravaCTA, dopravaLB, "master", "doprava");
      // Both the single-line and the dialog editor of the combo text area get the same
      // "vsbDoprava" texts. The dialog editor has no picker combo, hence null. Without doprava
      // support only the picker combo is hidden; the doprava field itself stays bound.
      if (modul.isDopravaSupported()) {
        registerTextyController(dopravaCTA.getSingleLineTextArea(), dopravaCB,
             "vsbDoprava");
        registerTextyController(dopravaCTA.getDialogTextArea(), null, "vsbDoprava");
      } else {
        dopravaCB.setVisible(false);
      }
    }
    if (bDoplnekSkl) {
      postInitComponent(cisObjSklTF, cisObjSklLB, "master", "cisObj");
      postInitComponent(cisDodakSklTF, cisDodakSklLB, "master", "cisDodak");
      postInitComponent(formaDoprSklCVB, formaDoprSklLB, "master",
           "formaDopravy");
      postInitComponent(dopravaSklTA, dopravaSklLB, "master", "doprava");
      postInitComponent(branchIdSklTF, branchIdSklLB, "master", "branchId");
      // Without doprava support only the picker combo is hidden; dopravaSklTA stays bound.
      if (modul.isDopravaSupported()) {
        registerTextyController(dopravaSklTA, dopravaSklCB, "vsbDoprava");
      } else {
        dopravaSklCB.setVisible(false);
      }
    }
    if (bDoplnekObp) {
      postInitComponent(cisSmlObpTF, cisSmlObpLB, "master", "cisSml");
      postInitComponent(varSymObpTF, varSymObpLB, "master", "varSym");
      postInitComponent(cisDodakObpTF, cisDodakObpLB, "master", "cisDodak");
      postInitComponent(formaDoprObpCVB, formaDoprObpLB, "master",
           "formaDopravy");
      postInitComponent(balikPocetObpIF, balikPocetObpLB, "master",
           "balikPocet");
      postInitComponent(dopravaObpCTA, dopravaObpLB, "master", "doprava");
      postInitComponent(branchIdObpTF, branchIdObpLB, "master", "branchId");
      if (modul.isDopravaSupported()) {
        registerTextyController(dopravaObpCTA.getSingleLineTextArea(), dopravaObpCB,
             "vsbDoprava");
        registerTextyController(dopravaObpCTA.getDialogTextArea(), null,
             "vsbDoprava");
      } else {
        dopravaObpCB.setVisible(false);
      }
      // cisSml and cisDodak are shown only when documentBL reports them as active. Each field is
      // hidden together with its label.
      boolean bCisSml = documentBL.isActiveProperty("cisSml");
      cisSmlObpTF.setVisible(bCisSml);
      cisSmlObpLB.setVisible(bCisSml);
      boolean bCisDodak = documentBL.isActiveProperty("cisDodak");
      cisDodakObpTF.setVisible(bCisDodak);
      cisDodakObpLB.setVisible(bCisDodak);
    }
    if (bDoplnekOb) {
      postInitComponent(cisSmlObTF, cisSmlObLB, "master", "cisSml");
      postInitComponent(cisDodakObTF, cisDodakObLB, "master", "cisDodak");
      postInitComponent(formaDoprObCVB, formaDoprObLB, "master",
           "formaDopravy");
      postInitComponent(dopravaObTA, dopravaObLB, "master", "doprava");
      // Without doprava support only the picker combo is hidden; dopravaObTA stays bound.
      if (modul.isDopravaSupported()) {
        registerTextyController(dopravaObTA, dopravaObCB, "vsbDoprava");
      } else {
        dopravaObCB.setVisible(false);
      }
      boolean bCisSml = documentBL.isActiveProperty("cisSml");
      cisSmlObTF.setVisible(bCisSml);
      cisSmlObLB.setVisible(bCisSml);
      boolean bCisDodak = documentBL.isActiveProperty("cisDodak");
      cisDodakObTF.setVisible(bCisDodak);
      cisDodakObLB.setVisible(bCisDodak);
    }
    if (bPoznamka) {
      postInitComponent(poznamTA, poznamLB, "master", "poznam");
      registerTextyController(poznamTA, poznamCB, "vsbPoznamka");
    }
    if (bUvod) {
      postInitComponent(uvodTxtTA, uvodTxtLB, "master", "uvodTxt");
      registerTextyController(uvodTxtTA, uvodTxtCB, "vsbUvod");
    }
    if (bZaver) {
      postInitComponent(zavTxtTA, zavTxtLB, "master", "zavTxt");
      registerTextyController(zavTxtTA, zavTxtCB, "vsbZaver");
    }
    // typDokl and datVyst are always highlighted. typPohybuK is highlighted only when
    // modul.isBan() or modul.isPok() is true.
    setHighlightForMasterProperty(true, "typDokl");
    setHighlightForMasterProperty(bBan || bPok, "typPohybuK");
    setHighlightForMasterProperty(true, "datVyst");
  }

 // dodaci adresa

	private WSCheckBox odpocAutoCH;

	private WSLabel odpocAutoLB;

    // -- komponenty
	private WSComboBox banSpojDodCB;

	private WSLabel banSpojDodLB;

	private WSTextField bucTF;

	private WSLabel bucLB;

	private WSComboVOBox bspBanCVB;

	private WSLabel bspBanLB;

	private WSComboVOField smerKodCVF;

	private WSComboVOField konSymCVF;

	private WSLabel smerKodAKonSymLB;

	private WSCheckBox zakazPlatbaCH;

	private WSLabel zakazPlatbaLB;

	
	private WSTextField ibanTF;

	private WSLabel ibanLB;

	private WSTextField bicTF;

	private WSLabel bicLB;

	private WSTextField bucPfTF;

	private WSLabel bucPfLB;

	private WSComboVOField smerKodPfCVF;

	private WSComboVOField konSymPfCVF;

	private WSLabel smerKodAKonSymPfLB;

	private WSTextField ibanPfTF;

	private WSLabel ibanPfLB;

	private WSTextField bicPfTF;

	private WSLabel bicPfLB;

	private WSComboVOField firmaCVF;

	protected WSButton najitFirmuBT;

	
	private WSComboVOBox murCVB;

	private WSTextField murNazevTF;

	private WSTextField murUliceTF;

	private WSTextField murPscTF;

	private WSTextField murMestoTF;

	private WSComboVOBox murStatCVB;

	private WSTextField murEanKodTF;

	private WSComboVOField dodatNaCVF;

	private WSLabel specSymPfLB;

	private WSTextField specSymPfTF;

	private WSLabel firmaLB;

	private WSLabel pscLB;

	private WSLabel statLB;

	private WSTextField pscTF;

	private WSLabel murLB;

	private WSLabel murNazevLB;

	private WSLabel murUliceLB;

	private WSLabel murPscLB;

	private WSLabel murMestoLB;

	private WSLabel murStatLB;

	private WSLabel murEanKodLB;

	
	private WSCheckBox postovniShodnaCH;

	private WSTextField faNazevTF;

	private WSTextField faPscTF;

	private WSComboVOBox faStatCVB;

	
	private WSLabel faNazevLB;

	private WSLabel faPscLB;

	private WSLabel faStatLB;

	private WSLabel dodatNaLB;

	/**
	 * Binds each enabled section's fields to its property path. Components of disabled sections
	 * are left as they are.
	 */
	private void postInitComponentsForFirmaTabbedPanel() {
		if (bFirma) {
			postInitComponent(firmaCVF, firmaLB, "master", "firma", new FirmaPCHL());
			postInitComponent(icTF, icLB, "master", "ic");
			postInitComponent(dicTF, dicLB, "master", "dic");
			postInitComponent(nazFirmyTF, nazFirmyLB, "master", "nazFirmy");
			postInitComponent(uliceTF, uliceLB, "master", "ulice");
			postInitComponent(pscTF, pscLB, "master", "psc");
			postInitComponent(mestoTF, mestoLB, "master", "mesto");
			postInitComponent(statCVB, statLB, "master", "stat");
			setHighlightForMasterProperty(true, "firma");

			UctoProject project = getUctoProject();
			// Remote lookup is added only when the project allows it; otherwise the whisperers
			// search locally only.
			AdresarWhisperer.SearchType searchType = AdresarWhisperer.isRemoteWhispererAllowed(project) ?
					AdresarWhisperer.SearchType.localRemote : AdresarWhisperer.SearchType.local;

			// The name field searches by IC or name, while the IC field below searches by IC only.
			AdresarWhisperer whisperer = new AdresarWhisperer(nazFirmyTF, this,
					searchType, AdresarWhisperer.SearchInput.icNazev);
			whisperer.registerDefaultListeners();

			AdresarWhisperer whispererIc = new AdresarWhisperer(icTF, this,
					searchType, AdresarWhisperer.SearchInput.ic);
			whispererIc.registerDefaultListeners();

			// The same field and label serve as VAT ID or EAN code depending on project support,
			// so both are never shown at once.
			if (project.isVatIdSupported()) {
				postInitComponent(icDphTF, icDphLB, "master", "vatId");
			} else {
				postInitComponent(icDphTF, icDphLB, "master", "eanKod");
			}

			PscWhispererUtil.createCityAndPscWhisperer(mestoTF, pscTF, statCVB, getGui().getProject());
		}

		if (bFaAdresa) {
			postInitComponent(postovniShodnaCH, null, "master", "postovniShodna");
			postInitComponent(faNazevTF, faNazevLB, "master", "faNazev");
			postInitComponent(faUliceTF, faUliceLB, "master", "faUlice");
			postInitComponent(faPscTF, faPscLB, "master", "faPsc");
			postInitComponent(faMestoTF, faMestoLB, "master", "faMesto");
			postInitComponent(faStatCVB, faStatLB, "master", "faStat");

			PscWhispererUtil.createCityAndPscWhisperer(faMestoTF, faPscTF, faStatCVB, getGui().getProject());
		}

		if (bMur) {
			// Auto-loading is switched off before the combo is bound.
			murCVB.setAutoLoadingEnabled(false);
			postInitComponent(murCVB, murLB, "master", "mistUrc");
			// These fields read from the mistUrc object, not from the document, and are made
			// read-only below.
			postInitComponent(murNazevTF, murNazevLB, "mistUrc", "nazev");
			postInitComponent(murUliceTF, murUliceLB, "mistUrc", "ulice");
			postInitComponent(murPscTF, murPscLB, "mistUrc", "psc");
			postInitComponent(murMestoTF, murMestoLB, "mistUrc", "mesto");
			postInitComponent(murStatCVB, murStatLB, "mistUrc", "stat");

			// The EAN code row is hidden, although eanKod is still listed as read-only.
			murEanKodTF.setVisible(false);
			murEanKodLB.setVisible(false);

			setEditableProperty(false, "mistUrc", new String[] {"nazev", "ulice", "psc", "mesto", "stat", "eanKod"});

			PscWhispererUtil.createCityAndPscWhisperer(murMestoTF, murPscTF, murStatCVB, getGui().getProject());
		}

		if (bBanSpojPf) {
			banSpojDodCB.setAutoLoadingEnabled(false);
			postInitComponent(banSpojDodCB, banSpojDodLB, "master", "banSpojDod");
			postInitComponent(bucPfTF, bucPfLB, "master", "buc");
			// Direction code and constant symbol have no labels of their own. One combined label
			// is set below instead.
			postInitComponent(smerKodPfCVF, null, "master", "smerKod");
			postInitComponent(konSymPfCVF, null, "master", "konSym");

			String smerKodAKonSymStr = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "dokladEBSmerKodAKonstSym", true);
			smerKodAKonSymPfLB.setText(smerKodAKonSymStr + ": ");
			
			postInitComponent(ibanPfTF, ibanPfLB, "master", "iban");
			postInitComponent(bicPfTF, bicPfLB, "master", "bic");
			postInitComponent(specSymPfTF, specSymPfLB, "master", "specSym");

			boolean najitFirmuVisible = getModul().isBan();
			najitFirmuBT.setVisible(najitFirmuVisible);
			// Without the find button, the account field is widened to fill its place.
			if (!najitFirmuVisible) {
				bucPfTF.setBounds(190, 42, 330, 20);
			}
		}

		if (bBanSpojTd) {
			postInitComponent(bspBanCVB, bspBanLB, "master", "bspBan");
			// Bank details come from the selected bspBan record and are read-only here.
			postInitComponent(bucTF, bucLB, "bspBan", "buc");
			postInitComponent(smerKodCVF, smerKodAKonSymLB, "bspBan", "smerKod");
			// When the Pf section is also shown, konSym is already bound there, so this copy is
			// hidden instead of binding master.konSym twice. The combined label text is then set
			// only in the other branch.
			if (bBanSpojPf) {
				konSymCVF.setVisible(false);
			} else {
				postInitComponent(konSymCVF, null, "master", "konSym");
				
				String smerKodAKonSymStr = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "dokladEBSmerKodAKonstSym", true);
				smerKodAKonSymLB.setText(smerKodAKonSymStr + ": ");				
			}
			postInitComponent(ibanTF, ibanLB, "bspBan", "iban");
			postInitComponent(bicTF, bicLB, "bspBan", "bic");

			setEditableProperty(false, "bspBan", new String[] {"buc", "smerKod", "iban", "bic", "specSym"});

			// The payment-block flag applies only to Fap and Zav modules. Its text is cleared
			// because the separate label names it.
			if (getModul().isFap() || getModul().isZav()) {
				postInitComponent(zakazPlatbaCH, zakazPlatbaLB, "master", "zakazPlatba");
				zakazPlatbaCH.setText(null);
			} else {
				zakazPlatbaLB.setVisible(false);
				zakazPlatbaCH.setVisible(false);
			}

			// Automatic deduction is offered only in the Fav module.
			if (getModul().isFav()) {
				postInitComponent(odpocAutoCH, odpocAutoLB, "master", "odpocAuto");
				odpocAutoCH.setText(null);
			} else {
				odpocAutoLB.setVisible(false);
				odpocAutoCH.setVisible(false);
			}
		}

		if (bDodatNa) {
			postInitComponent(dodatNaCVF, dodatNaLB, "master", "dodatNa");
		}
	}

	
	private WSLabel bezDphBaLB;

	private WSCurrencyField sumZklCelkemBaCF;

	private WSLabel celkemBaLB;

	private WSCurrencyField sumCelkCelkemBaCF;

	private WSCurrencyField sumCelkZaklBaCF;

	private WSCurrencyField sumCelkSniz2BaCF;

	private WSCurrencyField sumCelkSnizBaCF;

	private WSCurrencyField sumCelkOsvBaCF;

	private WSLabel dphBaLB;

	private WSCurrencyField sumDphCelkemBaCF;

	private WSCurrencyField sumDphZaklBaCF;

	private WSCurrencyField sumDphSniz2BaCF;

	private WSCurrencyField sumDphSnizBaCF;

	private WSCurrencyField sumOsvBaCF;

	private WSLabel dphOsvBaLB;

	private WSLabel dphZaklBaLB;

	private WSLabel dphSniz2BaLB;

	private WSLabel dphSnizBaLB;

	private WSLabel bezDphFaLB;

	private WSCurrencyField sumZklCelkemFaCF;

	private WSLabel celkemFaLB;

	private WSCurrencyField sumCelkCelkemFaCF;

	private WSCurrencyField sumOsvFaCF;

	private WSLabel dphOsvFaLB;

	private WSLabel dphZaklFaLB;

	private WSLabel dphSniz2FaLB;

	private WSLabel dphSnizFaLB;

	private WSCurrencyField sumCelkOsvFaCF;

	private WSCurrencyField sumCelkZaklFaCF;

	private WSCurrencyField sumCelkSniz2FaCF;

	private WSCurrencyField sumCelkSnizFaCF;

	private WSLabel dphFaLB;

	private WSCurrencyField sumDphCelkemFaCF;

	private WSCurrencyField sumDphZaklFaCF;

	private WSCurrencyField sumDphSniz2FaCF;

	private WSCurrencyField sumDphSnizFaCF;

	private WSLabel bezDphInLB;

	private WSLabel celkemInLB;

	private WSCurrencyField sumCelkCelkemInCF;

	private WSCurrencyField sumCelkOsvInCF;

	private WSCurrencyField sumCelkZaklInCF;

	private WSCurrencyField sumCelkSniz2InCF;

	private WSCurrencyField sumCelkSnizInCF;

	private WSLabel dphInLB;

	private WSCurrencyField sumDphCelkemInCF;

	private WSCurrencyField sumDphZaklInCF;

	private WSCurrencyField sumDphSniz2InCF;

	private WSCurrencyField sumDphSnizInCF;

	private WSCurrencyField sumOsvInCF;

	private WSLabel dphOsvInLB;

	private WSLabel dphZaklInLB;

	private WSLabel dphSniz2InLB;

	private WSLabel dphSnizInLB;

	private WSLabel bezDphMenFaLB;

	private WSLabel celkemMenFaLB;

	private WSCurrencyField sumCelkOsvMenFaCF;

	private WSCurrencyField sumCelkZaklMenFaCF;

	private WSCurrencyField sumCelkSniz2MenFaCF;

	private WSCurrencyField sumCelkSnizMenFaCF;

	private WSLabel dphMenFaLB;

	private WSCurrencyField sumDphCelkemMenFaCF;

	private WSCurrencyField sumDphZaklMenFaCF;

	private WSCurrencyField sumDphSniz2MenFaCF;

	private WSCurrencyField sumDphSnizMenFaCF;

	private WSCurrencyField sumOsvMenFaCF;

	private WSLabel dphOsvMenFaLB;

	private WSCurrencyField sumCelkCelkemMenFaCF;

	private WSLabel dphZaklMenFaLB;

	private WSLabel dphSniz2MenFaLB;

	private WSLabel dphSnizMenFaLB;

	private WSLabel sumCelkemMenSklLB;

	private WSDoubleField kurzSklNF;

	private WSLabel kurzSklLB;

	private WSCurrencyField kurzMnozstviSklCF;

	private WSCurrencyField sumCelkemSklCF;

	private WSLabel sumCelkemSklLB;

	private WSLabel menaSklLB;

	private WSComboVOBox menaSklCVB;

	private WSCurrencyField sumCelkemMenSklCF;

	/**
	 * kurzFaCF and kurzMnozstviFaCF are separate currency fields. The Skl counterpart kurzSklNF is
	 * a WSDoubleField rather than a WSCurrencyField, so code shared between them must allow for
	 * the different component types.
	 */
	private WSCurrencyField kurzFaCF;

	private WSLabel kurzFaLB;

	private WSCurrencyField kurzMnozstviFaCF;

	private WSComboVOBox menaFaCVB;

	private WSLokCiselnikCB metodaZaokrDoklKCB;

	private WSLabel metodaZaokrDoklKLB;

	
	private WSCurrencyField slevaDoklFaCF;

	private WSLabel slevaDoklFaLB;

	private WSCurrencyField slevaDoklFapCF;

	private WSLabel slevaDoklFapLB;

	/**
	 * Binds the fields of the accounting tab, of each part of it that the form shows. Fields a
	 * subclass binds itself (osobUpravaDph, the order's VAT country and date, danEvidK, invoicing
	 * texts) are left to it.
	 */
	private void postInitComponentsForUctoTabbedPanel() {
		if (bSpecif) {
			postInitComponent(typUcOpSpecCVB, typUcOpSpecLB, "master", "typUcOp");
			postInitComponent(stredSpecCVB, stredSpecLB, "master", "stredisko");
			postInitComponent(cinnostSpecCVB, cinnostSpecLB, "master", "cinnost");
			postInitComponent(zakazkaSpecCVF, zakazkaSpecLB, "master", "zakazka");
		}
		if (bUctoFa) {
			postInitComponent(primUcetCVF, primUcetLB, "master", "primUcet");
			postInitComponent(protiUcetCVF, protiUcetLB, "master", "protiUcet");
			postInitComponent(dphZaklUcetCVF, dphZaklUcetLB, "master", "dphZaklUcet");
			postInitComponent(dphSnizUcetCVF, dphSnizUcetLB, "master", "dphSnizUcet");
			postInitComponent(dphSniz2UcetCVF, dphSniz2UcetLB, "master", "dphSniz2Ucet");
			postInitComponent(clenDphCVF, clenDphLB, "master", "clenDph");
			postInitComponent(clenKonVykDphCVB, clenKonVykDphLB, "master", "clenKonVykDph");
			postInitComponent(statDphCVB, statDphLB, "master", "statDph");
			postInitComponent(datumSazebDphCDF, datumSazebDphLB, "master", "datSazbyDph");
			postInitComponent(uzpTuzemskoCH, uzpTuzemskoLB, "master", "uzpTuzemsko");
			postInitComponent(vyloucitSaldoCH, vyloucitSaldoLB, "master", "vyloucitSaldo");
		}
		if (bUctoSkl) {
			postInitComponent(datUctoSklCDF, datUctoSklLB, "master", "datUcto");
			postInitComponent(primUcetSklCVF, primUcetSklLB, "master", "primUcet");
			postInitComponent(protiUcetSklCVF, protiUcetSklLB, "master", "protiUcet");
			postInitComponent(vyloucitSaldoSklCH, vyloucitSaldoSklLB, "master", "vyloucitSaldo");
			postInitComponent(zuctovanoSklCH, zuctovanoSklLB, "master", "zuctovano");
		}
		if (bUctoInt) {
			postInitComponent(primUcetInCVF, primUcetInLB, "master", "primUcet");
			postInitComponent(protiUcetInCVF, protiUcetInLB, "master", "protiUcet");
			postInitComponent(dphZaklUcetInCVF, dphZaklUcetInLB, "master", "dphZaklUcet");
			postInitComponent(dphSnizUcetInCVF, dphSnizUcetInLB, "master", "dphSnizUcet");
			postInitComponent(clenDphInCVF, clenDphInLB, "master", "clenDph");
			postInitComponent(clenKonVykDphInCVB, clenKonVykDphInLB, "master", "clenKonVykDph");
			postInitComponent(statDphInCVB, statDphInLB, "master", "statDph");
			postInitComponent(datumSazebDphInCDF, datumSazebDphInLB, "master", "datSazbyDph");
			postInitComponent(vyloucitSaldoInCH, vyloucitSaldoInLB, "master", "vyloucitSaldo");
			postInitComponent(zuctovanoInCH, zuctovanoInLB, "master", "zuctovano");
		}
		if (bUctoOb) {
			postInitComponent(stredObCVB, stredObLB, "master", "stredisko");
			postInitComponent(zakazkaObCVF, zakazkaObLB, "master", "zakazka");
			postInitComponent(cinnostObCVB, cinnostObLB, "master", "cinnost");
		}
		if (bDe) {
			postInitComponent(statDphDeCVB, statDphDeLB, "master", "statDph");
			postInitComponent(clenDphDeCVF, clenDphDeLB, "master", "clenDph");
			postInitComponent(clenKonVykDphDeCVB, clenKonVykDphDeLB, "master", "clenKonVykDph");
			postInitComponent(datumSazebDphDeCDF, datumSazebDphDeLB, "master", "datSazbyDph");
			postInitComponent(uzpTuzemskoDECH, uzpTuzemskoDELB, "master", "uzpTuzemsko");
			postInitComponent(zuctovanoDeCH, zuctovanoDeLB, "master", "zuctovano");
		}
		if (bIntrastat) {
			postInitComponent(dodPodmCVB, dodPodmLB, "master", "dodPodm");
			postInitComponent(druhDoprCVB, druhDoprLB, "master", "druhDopr");
			postInitComponent(obchTransCVB, obchTransLB, "master", "obchTrans");
			postInitComponent(zvlPohCVB, zvlPohLB, "master", "zvlPoh");
			postInitComponent(krajUrcCVB, krajUrcLB, "master", "krajUrc");
			postInitComponent(statOdeslCVB, statOdeslLB, "master", "statOdesl");
			postInitComponent(statPuvodCVB, statPuvodLB, "master", "statPuvod");
			postInitComponent(statUrcCVB, statUrcLB, "master", "statUrc");
		}
		if (bZodpOsoba) {
			postInitComponent(zodpOsobaCVB, zodpOsobaLB, "master", "zodpOsoba");
		}
		if (bKontaktOsoba) {
			postInitComponent(kontaktOsobaCVB, kontaktOsobaLB, "master", "kontaktOsoba");
			postInitComponent(kontaktJmenoTF, kontaktJmenoLB, "master", "kontaktJmeno");
			postInitComponent(kontaktEmailTF, kontaktEmailLB, "master", "kontaktEmail");
			postInitComponent(kontaktTelTF, kontaktTelLB, "master", "kontaktTel");
		}
		if (bStavMail) {
			postInitComponent(stavMailCB, stavMailLB, "master", "stavMailK");
		}
		if (bEkokom) {
			postInitComponent(ekokomKCB, ekokomKLB, "master", "ekokomK");
		}
	}

	/**
	 * Binds the amount, currency and rounding components to the master
	 * properties, depending on which panels the document type shows.
	 */
	private void postInitComponentsForCastkyTabbedPanel() {
		// Both titles are fetched once and reused for every panel's total label and "including
		// VAT" label below.
		String sumaStr = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "dokladEB.suma", true);
		String vcetneDphStr = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "dokladEB.vcetneDph", true);
		if (bKcFa) {
			// This field and slevaDoklFapCF bind to the same slevaDokl property, so with both
			// bKcFa and bKcFap set, two fields show and edit one value.
			postInitComponent(slevaDoklFaCF, slevaDoklFaLB, "master", "slevaDokl");
			setHighlightForMasterProperty(true, "slevaDokl");
			// The exempt rate has no VAT part. Its base field here and its total field further
			// down both bind to sumOsv, so those two columns always show the same value.
			postInitComponent(sumOsvFaCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumZklSnizFaCF, null, "master", "sumZklSniz", new SumZklSnizPCHL());
			postInitComponent(sumZklSniz2FaCF, null, "master", "sumZklSniz2", new SumZklSniz2PCHL());
			postInitComponent(sumZklZaklFaCF, null, "master", "sumZklZakl", new SumZklZaklPCHL());
			postInitComponent(sumZklCelkemFaCF, null, "master", "sumZklCelkem", new SumZklCelkemPCHL());
			postInitComponent(sumDphSnizFaCF, null, "master", "sumDphSniz", new SumDphSnizPCHL());
			postInitComponent(sumDphSniz2FaCF, null, "master", "sumDphSniz2", new SumDphSniz2PCHL());
			postInitComponent(sumDphZaklFaCF, null, "master", "sumDphZakl", new SumDphZaklPCHL());
			postInitComponent(sumDphCelkemFaCF, null, "master", "sumDphCelkem", new SumDphCelkemPCHL());
			postInitComponent(sumCelkOsvFaCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumCelkSnizFaCF, null, "master", "sumCelkSniz", new SumCelkSnizPCHL());
			postInitComponent(sumCelkSniz2FaCF, null, "master", "sumCelkSniz2", new SumCelkSniz2PCHL());
			postInitComponent(sumCelkZaklFaCF, null, "master", "sumCelkZakl", new SumCelkZaklPCHL());
			// The overall total binds to sumCelkem, not a sumCelk* name. The Ba, In and Skl panels
			// bind the same way.
			postInitComponent(sumCelkCelkemFaCF, null, "master", "sumCelkem", new SumCelkemPCHL());
			postInitLabel(bezDphFaLB, "master", "sumZklCelkem");
			postInitLabel(dphFaLB, "master", "sumDphCelkem");
			postInitLabel(vcetneDphFaLB, "master", "sumCelkem");
			postInitLabel(dphOsvFaLB, "master", "sumOsv");
			postInitLabel(dphSnizFaLB, "master", "sumZklSniz");
			postInitLabel(dphSniz2FaLB, "master", "sumZklSniz2");
			postInitLabel(dphZaklFaLB, "master", "sumZklZakl");
			// setText comes after postInitLabel so the configured sum title replaces any text the
			// binding put on this label.
			postInitLabel(celkemFaLB, "master", "sumCelkem");
			celkemFaLB.setText(sumaStr);
			vcetneDphFaLB.setText(vcetneDphStr);
			setHighlightForLabel(true, celkemFaLB);
		}
		
		// Only this pair is hidden when its flag is off. The other panels' widgets stay as created
		// when their flag is false.
		if (bKcFap) {
			postInitComponent(slevaDoklFapCF, slevaDoklFapLB, "master", "slevaDokl");
		} else {
			slevaDoklFapCF.setVisible(false);
			slevaDoklFapLB.setVisible(false);
		}
	
		// The Ba panel binds the same master properties as the Fa panel, each with its own new
		// listener instance. With both flags set, both panels show the same values.
		if (bKcBa) {
			postInitComponent(sumOsvBaCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumZklSnizBaCF, null, "master", "sumZklSniz", new SumZklSnizPCHL());
			postInitComponent(sumZklSniz2BaCF, null, "master", "sumZklSniz2", new SumZklSniz2PCHL());
			postInitComponent(sumZklZaklBaCF, null, "master", "sumZklZakl", new SumZklZaklPCHL());
			postInitComponent(sumZklCelkemBaCF, null, "master", "sumZklCelkem", new SumZklCelkemPCHL());
			postInitComponent(sumDphSnizBaCF, null, "master", "sumDphSniz", new SumDphSnizPCHL());
			postInitComponent(sumDphSniz2BaCF, null, "master", "sumDphSniz2", new SumDphSniz2PCHL());
			postInitComponent(sumDphZaklBaCF, null, "master", "sumDphZakl", new SumDphZaklPCHL());
			postInitComponent(sumDphCelkemBaCF, null, "master", "sumDphCelkem", new SumDphCelkemPCHL());
			postInitComponent(sumCelkOsvBaCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumCelkSnizBaCF, null, "master", "sumCelkSniz", new SumCelkSnizPCHL());
			postInitComponent(sumCelkSniz2BaCF, null, "master", "sumCelkSniz2", new SumCelkSniz2PCHL());
			postInitComponent(sumCelkZaklBaCF, null, "master", "sumCelkZakl", new SumCelkZaklPCHL());
			postInitComponent(sumCelkCelkemBaCF, null, "master", "sumCelkem", new SumCelkemPCHL());
			postInitLabel(bezDphBaLB, "master", "sumZklCelkem");
			postInitLabel(dphBaLB, "master", "sumDphCelkem");
			postInitLabel(vcetneDphBaLB, "master", "sumCelkem");
			postInitLabel(dphOsvBaLB, "master", "sumOsv");
			postInitLabel(dphSnizBaLB, "master", "sumZklSniz");
			postInitLabel(dphSniz2BaLB, "master", "sumZklSniz2");
			postInitLabel(dphZaklBaLB, "master", "sumZklZakl");
			postInitLabel(celkemBaLB, "master", "sumCelkem");
			celkemBaLB.setText(sumaStr);
			vcetneDphBaLB.setText(vcetneDphStr);
			setHighlightForLabel(true, celkemBaLB);
		}

		// Same binding set as the Fa and Ba panels, for the In panel.
		if (bKcInt) {
			postInitComponent(sumOsvInCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumZklSnizInCF, null, "master", "sumZklSniz", new SumZklSnizPCHL());
			postInitComponent(sumZklSniz2InCF, null, "master", "sumZklSniz2", new SumZklSniz2PCHL());
			postInitComponent(sumZklZaklInCF, null, "master", "sumZklZakl", new SumZklZaklPCHL());
			postInitComponent(sumZklCelkemInCF, null, "master", "sumZklCelkem", new SumZklCelkemPCHL());
			postInitComponent(sumDphSnizInCF, null, "master", "sumDphSniz", new SumDphSnizPCHL());
			postInitComponent(sumDphSniz2InCF, null, "master", "sumDphSniz2", new SumDphSniz2PCHL());
			postInitComponent(sumDphZaklInCF, null, "master", "sumDphZakl", new SumDphZaklPCHL());
			postInitComponent(sumDphCelkemInCF, null, "master", "sumDphCelkem", new SumDphCelkemPCHL());
			postInitComponent(sumCelkOsvInCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumCelkSnizInCF, null, "master", "sumCelkSniz", new SumCelkSnizPCHL());
			postInitComponent(sumCelkSniz2InCF, null, "master", "sumCelkSniz2", new SumCelkSniz2PCHL());
			postInitComponent(sumCelkZaklInCF, null, "master", "sumCelkZakl", new SumCelkZaklPCHL());
			postInitComponent(sumCelkCelkemInCF, null, "master", "sumCelkem", new SumCelkemPCHL());
			postInitLabel(bezDphInLB, "master", "sumZklCelkem");
			postInitLabel(dphInLB, "master", "sumDphCelkem");
			postInitLabel(vcetneDphInLB, "master", "sumCelkem");
			postInitLabel(dphOsvInLB, "master", "sumOsv");
			postInitLabel(dphSnizInLB, "master", "sumZklSniz");
			postInitLabel(dphSniz2InLB, "master", "sumZklSniz2");
			postInitLabel(dphZaklInLB, "master", "sumZklZakl");
			postInitLabel(celkemInLB, "master", "sumCelkem");
			celkemInLB.setText(sumaStr);
			vcetneDphInLB.setText(vcetneDphStr);
			setHighlightForLabel(true, celkemInLB);
		}

		// The warehouse panel binds only the grand totals, the currency, the rate and the rate
		// quantity, not the per-rate breakdown.
		if (bKcSkl) {
			postInitComponent(sumCelkemSklCF, sumCelkemSklLB, "master", "sumCelkem", new SumCelkemPCHL());
			postInitComponent(sumCelkemMenSklCF, sumCelkemMenSklLB, "master", "sumCelkemMen", new SumCelkemMenPCHL());
			postInitComponent(menaSklCVB, menaSklLB, "master", "mena", new SumMenaPCHL());
			postInitComponent(kurzSklNF, kurzSklLB, "master", "kurz", new SumKurzPCHL());
			// Shows the project's base currency code next to the rate. getUctoProject() and its
			// base currency must already be available when this runs.
			tuzMenaSklLB.setText(getUctoProject().getZaklMena().getKod());
			postInitComponent(kurzMnozstviSklCF, null, "master", "kurzMnozstvi", new SumKurzMnozstviPCHL());
		}

		// The foreign-currency invoice panel binds the *Men counterparts of the Fa properties,
		// plus mena, kurz and kurzMnozstvi. Those three are also bound by the warehouse branch
		// when bKcSkl is set.
		if (bMenaFa) {
			postInitComponent(menaFaCVB, null, "master", "mena", new SumMenaPCHL());
			postInitComponent(kurzFaCF, kurzFaLB, "master", "kurz", new SumKurzPCHL());
			tuzMenaFaLB.setText(getUctoProject().getZaklMena().getKod());
			postInitComponent(kurzMnozstviFaCF, null, "master", "kurzMnozstvi", new SumKurzMnozstviPCHL());
			postInitComponent(sumOsvMenFaCF, null, "master", "sumOsvMen", new SumOsvMenPCHL());
			postInitComponent(sumZklSnizMenFaCF, null, "master", "sumZklSnizMen", new SumZklSnizMenPCHL());
			postInitComponent(sumZklSniz2MenFaCF, null, "master", "sumZklSniz2Men", new SumZklSniz2MenPCHL());
			postInitComponent(sumZklZaklMenFaCF, null, "master", "sumZklZaklMen", new SumZklZaklMenPCHL());
			postInitComponent(sumZklCelkemMenFaCF, null, "master", "sumZklCelkemMen", new SumZklCelkemMenPCHL());
			postInitComponent(sumDphSnizMenFaCF, null, "master", "sumDphSnizMen", new SumDphSnizMenPCHL());
			postInitComponent(sumDphSniz2MenFaCF, null, "master", "sumDphSniz2Men", new SumDphSniz2MenPCHL());
			postInitComponent(sumDphZaklMenFaCF, null, "master", "sumDphZaklMen", new SumDphZaklMenPCHL());
			postInitComponent(sumDphCelkemMenFaCF, null, "master", "sumDphCelkemMen", new SumDphCelkemMenPCHL());
			postInitComponent(sumCelkOsvMenFaCF, null, "master", "sumOsvMen", new SumOsvMenPCHL());
			postInitComponent(sumCelkSnizMenFaCF, null, "master", "sumCelkSnizMen", new SumCelkSnizMenPCHL());
			postInitComponent(sumCelkSniz2MenFaCF, null, "master", "sumCelkSniz2Men", new SumCelkSniz2MenPCHL());
			postInitComponent(sumCelkZaklMenFaCF, null, "master", "sumCelkZaklMen", new SumCelkZaklMenPCHL());
			// As in the home-currency panels, the total binds to sumCelkemMen, and the exempt base
			// and total both bind to sumOsvMen.
			postInitComponent(sumCelkCelkemMenFaCF, null, "master", "sumCelkemMen", new SumCelkemMenPCHL());
			postInitLabel(bezDphMenFaLB, "master", "sumZklCelkemMen");
			postInitLabel(dphMenFaLB, "master", "sumDphCelkemMen");
			postInitLabel(vcetneDphMenFaLB, "master", "sumCelkemMen");
			postInitLabel(dphOsvMenFaLB, "master", "sumOsvMen");
			postInitLabel(dphSnizMenFaLB, "master", "sumZklSnizMen");
			postInitLabel(dphSniz2MenFaLB, "master", "sumZklSniz2Men");
			postInitLabel(dphZaklMenFaLB, "master", "sumZklZaklMen");
			postInitLabel(celkemMenFaLB, "master", "sumCelkemMen");
			celkemMenFaLB.setText(sumaStr);
			vcetneDphMenFaLB.setText(vcetneDphStr);
			setHighlightForLabel(true, celkemMenFaLB);
		}
		
		if (bZaokrouhleni) {
			// The rounding settings are bound only when the document type allows rounding. The
			// "after deduction" option below is hidden in every case.
			postInitComponent(zaokrJakSumKCB, zaokrJakSumKLB, "master", "zaokrJakSumK");
			postInitComponent(zaokrNaSumKCB, zaokrNaSumKLB, "master", "zaokrNaSumK");
			postInitComponent(zaokrJakDphKCB, zaokrJakDphKLB, "master", "zaokrJakDphK");
			postInitComponent(zaokrNaDphKCB, zaokrNaDphKLB, "master", "zaokrNaDphK");
			postInitComponent(metodaZaokrDoklKCB, metodaZaokrDoklKLB, "master", "metodaZaokrDoklK");
			postInitComponent(vytvaretKorPolCB, vytvaretKorPolLB, "master", "vytvaretKorPol");
			// The checkbox's own text is cleared because vytvaretKorPolLB, bound with it, carries
			// the caption.
			vytvaretKorPolCB.setText(null);
		}
		
		// Hidden regardless of any flag, so this option never appears on these forms.
		zaokrouhleniPoOdpoctuCB.setVisible(false);
		zaokrouhleniPoOdpoctuLB.setVisible(false);
		
		// Titles are set for every rate and base property, including the *Men ones, whether or not
		// their panel was bound. The exempt rate and its sums use the fixed "0 %" title, and the
		// other rates share the "# %" pattern.
		setTitleForMasterProperty("0 %", "sazbaDphOsv");
		setTitleForMasterProperty("# %", "sazbaDphSniz");
		setTitleForMasterProperty("# %", "sazbaDphSniz2");
		setTitleForMasterProperty("# %", "sazbaDphZakl");
		setTitleForMasterProperty("0 %", "sumOsv");
		setTitleForMasterProperty("# %", "sumZklSniz");
		setTitleForMasterProperty("# %", "sumZklSniz2");
		setTitleForMasterProperty("# %", "sumZklZakl");
		setTitleForMasterProperty("0 %", "sumOsvMen");
		setTitleForMasterProperty("# %", "sumZklSnizMen");
		setTitleForMasterProperty("# %", "sumZklSniz2Men");
		setTitleForMasterProperty("# %", "sumZklZaklMen");
	}

	/**
	 * Protected components can be reached directly by subclasses. Private ones are reachable only
	 * from this class, so moving a field between the two changes what subclasses can touch.
	 */
    protected JPanel banSpojPfPN;

    protected JPanel banSpojTdPN;

    protected JPanel dePN;

    private JPanel dodatNaPN;

    protected JPanel doplnekObPN;

    protected JPanel doplnekObpPN;

    protected JPanel doplnekPN;

    private JPanel doplnekPokPN;

    protected JPanel doplnekSklPN;

    protected JPanel eetPN;

    private JPanel ekokomPN;

    protected JPanel faAdresaPN;

    private JPanel fakturacePN;

    protected JPanel firmaPN;

    protected JPanel hlavniBaPN;

    protected JPanel hlavniObPN;

    protected JPanel hlavniPN;

    protected JPanel hlavniSklPN;

    protected JPanel intrastatPN;

    protected JPanel kcBaPN;

    protected JPanel kcFaPN;

    protected JPanel kcIntPN;

    protected JPanel kcSklPN;

    protected JPanel menaFaPN;

    protected JPanel murPN;

    private JPanel parovaniUhradPN;

    protected JPanel poznamPN;

    private JPanel specifikacePN;

    /**
     * Added only while WSUIUtil.testPanels is on.
     */
    private JScrollPane testerPN;

    protected WSTextField typUcOpSpecInfoTF;

    private WSLabel typUcOpSpecLB;

    protected JPanel uctoIntPN;

    protected JPanel uctoObPN;

    protected JPanel uctoPN;

    protected JPanel uctoSklPN;

    private JPanel upominkyPN;

    protected JPanel uvodPN;

    private JPanel zaokrouhleniPN;

    protected JPanel zaverPN;

    private JPanel zodpOsobaPN;

    public WSLabel zuctovanoDeLB;

    protected WSTextField zuctovanoInfoTF;

    /**
     * Nastavi zalozky formulare podle modulu a povolenych zalozek.
     */
    private void customizeTabs() {

    	String firmaKey = "firmaPN";
        
        String banSpojTdKey = "dokladEBBanSpojVfPN";
        String banSpojPfKey = "dokladEBUcetAdresar";

        Modul modul = getModul();

        // Tab titles depend on the module. Receipt modules label the partner as odberatel, issue
        // modules as dodavatel, and Skl gets a combined title but keeps the default bank titles.
        // Any other module keeps all three defaults.
        if (modul.isFakturaceOrTaxPrijem() || modul.isObchodPrijem()) {
            firmaKey = "odberatelPN";
            banSpojTdKey = "dokladEBPlatbaNaUcet";
            banSpojPfKey = "dokladEBUcetOdberatele";
        } else if (modul.isFakturaceOrTaxVydej() || modul.isObchodVydej()) {
            firmaKey = "dodavatelPN";
            banSpojTdKey = "dokladEBPlatbaZUctu";
            banSpojPfKey = "dokladEBUcetDodavatele";
        } else if (modul.isSkl()) {
            firmaKey = "dodavatel_odberatelPN";
        }

        customizeTab(zakladTPN, hlavniPN, "dokladEBHlavniPN", bHlavni);
        customizeTab(zakladTPN, hlavniBaPN, "dokladEBHlavniBaPN", bHlavniBa);
        customizeTab(zakladTPN, parovaniUhradPN, "dokladEBParovaniTestPN", bParovaniUhrad);
        // Several panels share one title key, e.g. hlavniPN and hlavniSklPN, and the five doplnek
        // panels. Each module is expected to enable only one panel of such a group.
        customizeTab(zakladTPN, hlavniSklPN, "dokladEBHlavniPN", bHlavniSkl);
        customizeTab(zakladTPN, hlavniObPN, "dokladEBHlavniObPN", bHlavniOb);
        customizeTab(zakladTPN, doplnekPN, "dokladEBDoplnekPN", bDoplnek);
        customizeTab(zakladTPN, doplnekSklPN, "dokladEBDoplnekPN", bDoplnekSkl);
        customizeTab(zakladTPN, doplnekObpPN, "dokladEBDoplnekPN", bDoplnekObp);
        customizeTab(zakladTPN, doplnekObPN, "dokladEBDoplnekPN", bDoplnekOb);
        customizeTab(zakladTPN, doplnekPokPN, "dokladEBDoplnekPN", bDoplnekPok);
        customizeTab(zakladTPN, banSpojTdPN, banSpojTdKey, bBanSpojTd);
        customizeTab(zakladTPN, upominkyPN, "dokladEBUpominkyPN", bUpominky);
        customizeTab(zakladTPN, poznamPN, "dokladEBPoznamPN", bPoznamka);
        customizeTab(zakladTPN, uvodPN, "dokladEBUvodPN", bUvod);
        customizeTab(zakladTPN, zaverPN, "dokladEBZaverPN", bZaver);
        // The attachments tab uses the overload without a flag, so it does not depend on any of
        // the b* fields.
        customizeTab(zakladTPN, prilohyTableBController.getContentPane(), "dokladEBPrilohyPN");

        customizeTab(firmaTPN, firmaPN, firmaKey, bFirma);
        customizeTab(firmaTPN, faAdresaPN, "faAdresaPN", bFaAdresa);
        customizeTab(firmaTPN, murPN, "dokladEBMurPN", bMur);
        customizeTab(firmaTPN, banSpojPfPN, banSpojPfKey, bBanSpojPf);
        customizeTab(firmaTPN, dodatNaPN, "dodatNaPN", bDodatNa);

        customizeTab(uctoTPN, specifikacePN, "specifDokladuPN", bSpecif);
        customizeTab(uctoTPN, uctoPN, "uctoADphPN", bUctoFa);
        customizeTab(uctoTPN, uctoSklPN, "uctoPN", bUctoSkl);
        customizeTab(uctoTPN, uctoIntPN, "uctoADphPN", bUctoInt);
        customizeTab(uctoTPN, uctoObPN, "specifDokladuPN", bUctoOb);

        // jmeno zalozky dano podle pozadovaneho modulu a typu projektu
        String dePNKey = "dePN";
        // In a DE project the Int module reuses dePN under the radekDphPN title. Every other
        // combination keeps dePN.
        if (modul.isInt() && getProject().isDe()) {
            dePNKey = "radekDphPN";
        }

        customizeTab(uctoTPN, dePN, dePNKey, bDe);
        customizeTab(uctoTPN, intrastatPN, "intrastatPN", bIntrastat);
        customizeTab(uctoTPN, fakturacePN, "fakturacePN", bFakturace);
        // One shared panel serves three flags, so it is shown if any of bZodpOsoba, bKontaktOsoba
        // or bStavMail is set.
        customizeTab(uctoTPN, zodpOsobaPN, "zodpOsobaPN", bZodpOsoba || bKontaktOsoba || bStavMail);
        customizeTab(uctoTPN, ekokomPN, "ekokomPN", bEkokom);
        
        customizeTab(castkyTPN, kcFaPN, "dokladEBKcPN", bKcFa);
        customizeTab(castkyTPN, kcBaPN, "dokladEBKcPN", bKcBa);
        customizeTab(castkyTPN, kcSklPN, "dokladSkladPN", bKcSkl);
        customizeTab(castkyTPN, kcIntPN, "dokladEBKcPN", bKcInt);
        customizeTab(castkyTPN, menaFaPN, "dokladEBMenaPN", bMenaFa);
        customizeTab(castkyTPN, zaokrouhleniPN, "typDoklEBZaokrouhleni", bZaokrouhleni);
        customizeTab(castkyTPN, eetPN, "dokladEBEetPN", bEet);

        // The tester panel follows the global WSUIUtil.testPanels switch, not a per-form flag, and
        // is added to uctoTPN last.
        customizeTab(uctoTPN, testerPN, "testerPane", WSUIUtil.testPanels);
    }

    /**
     * Nastavi vsechny tabulky na true.
     */
    private void selectAllTabs() {
        // Sets every tab flag except bDodatNa, bStavMail, bEkokom and bEet, which keep their
        // current values.
        bHlavni = true;
        bHlavniBa = true;
        bParovaniUhrad = true;
        bHlavniSkl = true;
        bHlavniOb = true;
        bDoplnek = true;
        bDoplnekSkl = true;
        bDoplnekObp = true;
        bDoplnekOb = true;
        bDoplnekPok = true;
        bUpominky = true;
        bPoznamka = true;
        bUvod = true;
        bZaver = true;

        bFirma = true;
        bFaAdresa = true;
        bMur = true;
        bBanSpojTd = true;
        bBanSpojPf = true;

        bSpecif = true;

        bUctoFa = true;
        bUctoSkl = true;
        bUctoInt = true;
        bUctoOb = true;

        bDe = true;
        bIntrastat = true;
        bFakturace = true;
        bZodpOsoba = true;
        bKontaktOsoba = true;

        bPoznamOb = true;
        bUvodOb = true;
        bZaverOb = true;

        bKcFa = true;
        bKcBa = true;
        bKcSkl = true;
        bKcInt = true;
        bMenaFa = true;
        bZaokrouhleni = true;
    }

    @Override
	public void dispose() {
        if (cenikViewB != null) {
            cenikViewB.dispose();
        }
        // Locks and saves held through the lock controller before super.dispose() tears the form
        // down; it is skipped when no lock controller was ever created.
        if (zamekCtrl != null) {
            zamekCtrl.zamkniAUlozOdemknute();
        }
        if (display != null) {
        	display.close();
        }
		super.dispose();
		
        // prilohyTableBController is disposed after super.dispose() and without a null check, so
        // it must have been set before this form is disposed.
        prilohyTableBController.dispose();
    }

    /**
     * Podle nastaveni uziv. pravu vlastnosti povoli/zablokuje specif. informac. zavislych na dokladu
     */
    protected void postUseAccessibilityManager() {
    	boolean visibleTypUcOp = canShowTypUcOpLabel() && getDokladAccessor().isEnabled("typUcOp");
    	typUcOpSpecInfoTF.setVisible(visibleTypUcOp);
    	// The typUcOp label is only ever switched on here, even when its field is hidden. This
    	// method never hides it.
    	if (!typUcOpSpecLB.isVisible()) {
    		typUcOpSpecLB.setVisible(true);
    	}
    	
    	boolean visibleZuctovano = canShowZuctovanoLabel() && getDokladAccessor().isEnabled("zuctovano");
    	zuctovanoInfoTF.setVisible(visibleZuctovano);
    	// The zuctovano label is switched on only together with a visible field, and this method
    	// never hides it.
    	if(visibleZuctovano && !zuctovanoDeLB.isVisible()) {
    		zuctovanoDeLB.setVisible(true);
    	}
    }

    /**
     * Nastavi jako vychozi bankovni ucet prvni primarni ucet z nabidky.
     */
    protected void postInitComponentsData() {
        // The default account is set only when the bank connection tab for TD is enabled.
        if (bBanSpojTd) {
            // The first account flagged isBucPrimarni becomes the default and the loop stops
            // there. With no primary account or an empty combo, no default is set. Every combo
            // item must be a Bsp, or the cast fails.
            for (int i = 0; i < bspBanCVB.getVOBox().getItemCount(); i++) {
                Bsp ucet = (Bsp) bspBanCVB.getVOBox().getItemAt(i);
                if (ucet.isBucPrimarni()) {
                    getDokladBL().setDefaultBspBan(ucet);
                    break;
                }
            }
        }
    }

    @Override
    protected Action createVazbyAction() {
        // No links action is supplied here. Links are offered through createVazebDokladyAction in
        // the user toolbar.
        return null;
    }

    @Override
    protected WSToolBar createFileToolBar() {
        WSToolBar toolBar = super.createFileToolBar();
        // The superclass may provide no toolbar, so a rollover toolbar is created to carry this
        // form's buttons.
        if (toolBar == null) {
	        toolBar = new WSToolBar();
	        toolBar.setRollover(true);
        }
        // tlacitko storna dokladu
        if (getUctoProject().hasFeaturePrivilege(getFormInfo().getId(), UctoPristPravaFeatures.Storno)) {
            toolBar.addLargeButton(createStornoAction());
        }
        // tlacitka zamykani
        if (getUctoProject().isZamykaniPokrocileSupported() && getUctoProject().getUzivatel().isPravoZamykat()) {
        	toolBar.add(getZamekController().getZamekComboButton());
        }
        return toolBar;
    }

	/**
	 * Akce pro storno dokladu.
	 * 
	 * @return akce
	 */
	private Action createStornoAction() {
		// Each call replaces the stored stornoAction with a new instance.
		stornoAction = new AbstractAction() {
			@Override
	    	public void actionPerformed(ActionEvent e) {
		    	T d = getVo();
				// Without a loaded document the action does nothing.
				if (d != null) {
					storno(d);
				}
	    	}
    	};

		WSUIUtil.initActionProps(stornoAction, WSBundleConstants.GID_ACTIONS, "stornoDoklad", false);
		return stornoAction;
	}

	private ParovaniObchoduController callFromParovaniObchoduController = null; 

    public void setOpenFromParovaniObchoduController(ParovaniObchoduController parovaniObchoduController) {
        // Each source controller can be set only once per window. A second call throws, even with
        // the same controller, and no method here clears it.
        if (callFromParovaniObchoduController != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k p\u00e1rov\u00e1n\u00ed obchodu.");
        
        callFromParovaniObchoduController = parovaniObchoduController; 
    }

    
    private ParovaniPolozekSklController callFromParovaniSkladuController = null; 

    public void setOpenFromParovaniSkladuController(ParovaniPolozekSklController parovaniSkladuController) {
        // Same single-assignment rule as the business pairing controller.
        if (callFromParovaniSkladuController != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k p\u00e1rov\u00e1n\u00ed obchodu.");
        
        callFromParovaniSkladuController = parovaniSkladuController; 
    }

    private ParovaniZalohController callFromParovaniZalohController = null; 

    public void setOpenFromParovaniZalohController(ParovaniZalohController parovaniZalohController) {
        // Same single-assignment rule for deposit pairing.
        if (callFromParovaniZalohController != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k p\u00e1rov\u00e1n\u00ed z\u00e1loh.");
        
        callFromParovaniZalohController = parovaniZalohController; 
    }

    private ParovaniDobropisuController callFromParovaniDobropisuController = null;

    public void setOpenFromParovaniDobropisuController(ParovaniDobropisuController parovaniDobropisuController) {
        // Same single-assignment rule for credit note pairing.
        if (callFromParovaniDobropisuController != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k p\u00e1rov\u00e1n\u00ed dobropisu.");
        
        callFromParovaniDobropisuController = parovaniDobropisuController; 
    }

    private IsDocImportWizard callFromIsDocImport = null; 

    public void setOpenFromImportIsDoc(IsDocImportWizard isDocImportWizard) {
        // Same single-assignment rule for the IsDoc import wizard.
        if (callFromIsDocImport != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k importu dokladu z form\u00e1tu IsDoc.");
        
        callFromIsDocImport = isDocImportWizard; 
    }

    @Override
	protected WSToolBar createUserToolBar() {
        WSToolBar toolBar = super.createUserToolBar();
        // Same fallback as the file toolbar when the superclass returns none.
        if (toolBar == null) {
            toolBar = new WSToolBar();
            toolBar.setRollover(true);
        }
        
        // The links button also appears when the Vazby feature is not defined for this form.
        if (getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.Vazby)) {
            toolBar.addLargeButton(createVazebDokladyAction());
        }
        
        if (getUctoProject().isWorkflowSupported()) {
	        WorkflowController wctrl = getWorkflowController();
	        // The event button is added only when at least one workflow process exists and a start
	        // action is available.
	        if (wctrl.existsAnyProcess() && wctrl.getSelectAndStartProcessAction() != null) {
	            toolBar.addLargeButton(getOpenUdalostController().getUdalokladAction());
	        }
        }
        
        return toolBar;
    }

    
    /**
     * Metoda pro zobrazeni obrazovky s uzivatelskymi komunikacemi dokladu s EET.
     * 
     * @return akce tlacitka/menu
     */
    protected Action createZobrazitDokladEetKomunikaceAction() {
    	// Returns null without the read privilege or without EET support, so callers must accept a
    	// missing action.
    	if (!getUctoProject().hasReadPrivilege(54006)) {
			return null;
		}
    	if (!getDokladBL().isEetSupported()) {
    		return null;
    	}
    	Action action = new AbstractAction() {
			@Override
 	    	public void actionPerformed(ActionEvent e) {
		    	T vo = getVo();
				// The dialog opens only for a document already sent to EET with at least one
				// stored communication. Otherwise the action does nothing. getVoBL() must be a
				// DokladBLImpl, or the cast throws ClassCastException.
				if (vo != null && vo.isDokladOdeslanEet() && ((DokladBLImpl) getVoBL()).readEetKomunikaceCount(vo) > 0) {
					EetKomE.showKomunikaceForDoklad(DokladEB.this, vo.getId(), ((DokladBLImpl) getVoBL()).getFormIdForEet());
				}
	    	}
    	};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "eetDokladKomunikace");
    	return action;
    }

    /**
     * Akce pro otevreni zobrazeni vazebnich dokladu.
     * 
     * @return action
     */
	private Action createVazebDokladyAction() {
        Action action = new AbstractAction() {
			@Override
	    	public void actionPerformed(ActionEvent e) {
		    	T d = getVo();
				if (d != null) {
					// A new document is saved first so its links can be read. showVazby is called
					// whether or not it is persistent afterwards.
					if (!d.isPersistent()) {
						saveVoIfNeeded();
					}
					VazebniDokladB.showVazby(DokladEB.this, d);
				}
	    	}
    	};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vazbyDoklad");
		return action;
	}

	
	/**
	 * @return the krekceCastekAction
	 */
	protected Action getKorekceCastekAction() {
		// Created on first use and then reused, so every button and menu item shares one action
		// instance.
		if (korekceCastekAction == null) {
			korekceCastekAction = createKorekceCastekAction();
		}
		return korekceCastekAction;
	}

	/**
	 * Create modal Korekce castek action for documentu.
	 * 
	 * @return action
	 */
	protected Action createKorekceCastekAction() {
		Action action = new AbstractAction() {
			@Override
	    	public void actionPerformed(ActionEvent e) {
		    	T d = getVo();
				// The availability check can refuse the correction. A new wizard is opened on each
				// use.
				if (d != null && KorekceCastekWizard.checkKorekceCastekAvailability(DokladEB.this, d)) {
			    	KorekceCastekWizard korekce;
					korekce = new KorekceCastekWizard(DokladEB.this);
					korekce.setDoklad(d);
					korekce.showForm();
				}
	    	}
    	};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"dokladKorekceCastek");
		return action;
	}

	/**
	 * @return the krekceCastekAction
	 */
	protected Action getKorekceTuzCastekAction() {
		// Cached separately from the plain correction action, because the two wizards differ in
		// correction type.
		if (korekceTuzCastekAction == null) {
			korekceTuzCastekAction = createKorekceTuzCastekAction();
		}
		return korekceTuzCastekAction;
	}

	private Action korekceCastekAction;

	protected Action korekceTuzCastekAction;

	
	private Action rozuctovaniDokladuAction;

	
	private Action rozuctovaniNakladuAction;

	
	private Action rozuctovaniNakladuActionIntrastat;

	/**
	 * Create modal Korekce tuzemskych men castek action for documentu.
	 * 
	 * @return action
	 */
	protected Action createKorekceTuzCastekAction() {
		Action action = new AbstractAction() {
			@Override
	    	public void actionPerformed(ActionEvent e) {
		    	T d = getVo();
				if (d != null && KorekceCastekWizard.checkKorekceCastekAvailability(DokladEB.this, d)) {
			    	KorekceCastekWizard korekce;
					// Same wizard as the plain correction, but with its own dialog title and the
					// TuzCastkyDokladu correction type.
					korekce = new KorekceCastekWizard(getGui(), DokladEB.this,
							getDialogText("dokladKorekceTuzCastek"),
							KorekceCastekHelper.TypKorekce.TuzCastkyDokladu);
					korekce.setDoklad(d);
					korekce.showForm();
				}
	    	}
    	};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"dokladKorekceTuzCastek");
		return action;
	}

	protected Action getRozuctovaniDokladuAction() {
		if (rozuctovaniDokladuAction == null) {
			rozuctovaniDokladuAction = RozuctovaniDokladuForm.createRozuctovaniDokladuAction(DokladEB.this);
		}
		return rozuctovaniDokladuAction;
	}

	protected Action getRozuctovaniNakladuAction() {
		// The two cost allocation actions are created with opposite flags, so each is cached in
		// its own field.
		if (rozuctovaniNakladuAction == null) {
			rozuctovaniNakladuAction = VedlejsiNakladyWizard.createRozuctovaniNakladuAction(DokladEB.this, true);
		}
		return rozuctovaniNakladuAction;
	}

	protected Action getRozuctovaniNakladuIntrastatAction() {
		if (rozuctovaniNakladuActionIntrastat == null) {
			rozuctovaniNakladuActionIntrastat = VedlejsiNakladyWizard.createRozuctovaniNakladuAction(DokladEB.this, false);
		}
		return rozuctovaniNakladuActionIntrastat;
	}

    private OpenUdalostController openUdalostCtrl;

	protected OpenUdalostController getOpenUdalostController() {
    	 // Created on first use with this form as owner, then reused.
    	 if (openUdalostCtrl == null) {
    		 openUdalostCtrl = new OpenUdalostController(this);
         }
         return openUdalostCtrl;
    }

    /** kontroler zamku dokladu */
  /** Controller pro otevirani/zamykani formulare */

    private ZamekController<T> zamekCtrl;

  
  private boolean bindedUcetni = false;

  private Calendar bindedDatDokladu = null;

  /**
   * Information whether the edited document is new in database.
   */
	/**
	 * Protected, so subclasses read and write this flag directly. It starts false.
	 */
  /** Prebindovany novy doklad */
  protected boolean bindedNovyDoklad = false;

  
	/**
	 * Typed as T, so subclasses get their own document type without a cast. It is null until
	 * assigned.
	 */
  /** Prebindovany doklad */
  protected T bindedDoklad;

      
  /** Editable ComboBox s typy dokladu pro Banku */
  protected WSComboVOBox typDoklBaCVB;

  /** Editable ComboBox s typy dokladu */
  protected WSComboVOBox typDoklCVB;

  /** Editable ComboBox s typy dokladu (bHlavniOb) */
  private WSComboVOBox typDoklObCVB;

  /** Editable ComboBox s typy dokladu pro Sklad */
  private WSComboVOBox typDoklSklCVB;

  
  /** Editable ComboBox s typem uc. operace */
  public WSComboVOBox    typUcOpSpecCVB;

    
  @Override
  protected JComponent createCenterPane() {
    WSTableBController[] controllers = createSubTableBControllers();
    int tabCount = controllers.length;
    // Only a form with exactly one sub-table embeds that table directly; none or several fall back
    // to the standard center pane.
    if (tabCount == 0 || tabCount > 1) {
      return super.createCenterPane();
    }
    WSTableBController controller = controllers[0];
    int formId = controller.getVoBL().getFormInfo().getId();
    // Without read privilege on the item form the center pane is null rather than an empty table.
    if (!getProject().hasReadPrivilege(formId)) {
      return null;
    }
    WSTableBPane tableBPane = controller.getTableBPane();
    Dimension dim = tableBPane.getPreferredSize();
    // Only the height is overridden; the preferred width of the table pane is kept.
    dim.height = 160; // nizsi vyska

    tableBPane.setPreferredSize(dim);
    tableBPane.setBorder(BorderFactory.createEmptyBorder(0,5,2,5)); // empty border
    return tableBPane;
  }

    
  @Override
  protected WSTableBController createSubTableBController(int formId, String collectionName, String fkPropName,
        WSTableConstants.TableType tableType) {
    // Only the sub-table whose form id matches the item form of this document form gets the item
    // controller; its id is stored first so getPolDoklTableController() can find it.
    if (formId == WSFormInfoSettings.getPolDoklFormIdFromDoklFormId(getFormId())) {
      setPolDoklFormId(formId);
      final WSTableBController polTbc = createPolDoklTableBController();
      // Items are kept in cisRad order; Integer.compare avoids the overflow a subtraction could
      // hit.
      Comparator<WSOrderable> comparatorByCisRad = (o1, o2) -> Integer.compare(o1.getCisRad(), o2.getCisRad());
      initSubTableBController(polTbc, formId, collectionName, fkPropName, polTbc.getTableType(), comparatorByCisRad);
      polTbc.getTableModel().addTableModelListener(new WSPolDoklTableModelListener());
      // Set after initSubTableBController, so the BL ends up with an empty order list.
      polTbc.getVoBL().setOrder(new IOrder[0]);
      return polTbc;
    }
    else {
      return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
    }
  }

  protected PolDoklTableBController createPolDoklTableBController() {
    return new PolDoklTableBController(this);
  }

  
  @SuppressWarnings("unchecked")
  public DokladBL<T> getDokladBL() {
    return (DokladBL<T>)getVoBL();
  }

  
  public PolDoklBL getPolDoklBL() {
    return getDokladBL().getPolDoklBL();
  }

  
  public Modul getModul() {
    return getDokladBL().getModul();
  }

  
  @SuppressWarnings("unchecked")
  public DokladAccessor<T> getDokladAccessor() {
    return (DokladAccessor<T>)getAccessor();
  }

    
  @Override
  public boolean isReadyToScan() {
    boolean readyToScan = super.isReadyToScan(); 
    // Scanning is offered only if the parent allows it and a scan can either add an item or set
    // the firm.
    return readyToScan && (isEanPolEventPossible() || isEanAdrEventPossible());
  }

  protected WSTableBController getPolDoklTableController() {
    return getSubTableController(polDoklFormId);
  }

   
  protected void setPolDoklFormId(int formId) {
    polDoklFormId = formId;
  }

  protected ZamekController getZamekController() {
    // Created lazily, one controller per form.
    if (zamekCtrl == null) { 
      zamekCtrl = new ZamekController<T>(this);
    }
    return zamekCtrl;
  }

  
  public void setCenikViewB(CenikViewB cenikB) {
    cenikViewB = cenikB;
  }

  public CenikViewB getCenikViewB() {
    return cenikViewB;
  }

  public UserDisplay getDisplay() {
    return display;
  }

  public void setDisplay(UserDisplay display) {
    this.display = display;
  }

  public PolDokl getPosledniPolDokl() {
    return posledniPolDokl;
  }

  public void setPosledniPolDokl(PolDokl posledniPolDokl) {
    this.posledniPolDokl = posledniPolDokl;
  }

  
  /**
   * Zobrazi kod a celkovou cenu aktualni polozky dokladu a celkovou cenu dokladu
   * @param polDokl Aktualni polozka dokladu
   */
  public void refreshDisplay(PolDokl polDokl) {
    // Counter is not set
    refreshDisplay(polDokl, -1.0);
  }

  
  /**
   * Zobrazi kod a celkovou cenu aktualni polozky dokladu a celkovou cenu dokladu
   * @param polDokl Aktualni polozka dokladu
   * @param count Pocet polozek naskenovanych stejnym skenem
   */
  public void refreshDisplay(PolDokl polDokl, double count) {
    // Nothing is printed without a display or when the module does not support one.
    if (display != null && getModul().isUserDisplaySupported()) {
      String celkemTxt = getLabelText("userDisplayCelkem");
      Doklad doklad = getVo();
      boolean ciziMena = false;
      if (doklad != null) {
        Mena mena = doklad.getMena();
        // Foreign currency shows the *Men totals for both the item and the document; otherwise
        // home-currency totals.
        ciziMena = getUctoProject().isCiziMena(mena);
        if (mena != null) {
          celkemTxt += (" " + mena.getKod());
        }
      }
      double polDoklSumCelkem = 0;
      String polDoklKod = "";
      // With no item, an empty code and a zero total are shown.
      if (polDokl != null) {
        polDoklSumCelkem = ciziMena ? polDokl.getSumCelkemMen() : polDokl.getSumCelkem();
        polDoklKod = polDokl.getKod();
      }
      double dokladSumCelkem = 0;
      if (doklad != null) {
        dokladSumCelkem = ciziMena ? doklad.getSumCelkemMen() : doklad.getSumCelkem();
      }
      display.print(polDoklKod, polDoklSumCelkem, celkemTxt, dokladSumCelkem);
    }
  }

  protected TypUcOp getTypUcOpCommited() {
    return (TypUcOp)typUcOpSpecCVB.getValComp().getCommitedValue();
  }

  
  public WSComboVOBox getTypUcOpSpecCVB() {
    return typUcOpSpecCVB;
  }

  public void setupTypUcOpAfterValidationConfirm(WSValAfterValidationConfirmation afterValidationConfirm) {
    typUcOpSpecCVB.getVOBox().getCompSupport().setAfterValidationConfirm(afterValidationConfirm);
  }

    
  @Override
  public void setCreateModeEnabled(boolean b) {
    super.setCreateModeEnabled(b);
    refreshPolDoklAccessibity(getVo());
  }

  
  @Override
  public void setUpdateModeEnabled(boolean b) {
    super.setUpdateModeEnabled(b);
    refreshPolDoklAccessibity(getVo());
  }

  
  @Override
  public void setDeleteModeEnabled(boolean b) {
    super.setDeleteModeEnabled(b);
    refreshPolDoklAccessibity(getVo());
  }  

  
  @Override
  protected boolean isVoEditable(T d) {
    // Rules in order: no document is never editable; a cancelled document or one being bound is
    // left to the BL; a new one is always editable; any other only while its period is open and
    // unlocked.
    if (d == null) {
      return false;
    }
    else if (d.isStorno() || isBindingProcessing()) {
      return getDokladBL().isVoEditable(d);
    }
    else if (isNewVo(d)) {
      return true;
    }
    else {
      return getDokladBL().isDokladVObdobiAOdemcen(d, bindedUcetni, bindedDatDokladu);
    }
  }

  
  @Override
  public boolean isNewVo(T d) {
    // A bound new document still counts as new after it has been persisted.
    return super.isNewVo(d) || bindedNovyDoklad;
  }

  
  /**
   * Vraci polozky typu dokladu z CVB podle priznaku bHlavni/bHlavniBa/bHlavniSkl/bHlavniOb
   **/
  public List<TypDokl> getTypDoklListItems() {
    // Flags are tested in this order and the first true one wins; with none set the result is an
    // empty list.
    List<Object> items = null;
    if (bHlavni) {
      items  = typDoklCVB.getVOBox().getAllItems();
    }
    else if (bHlavniBa) {
      items = typDoklBaCVB.getVOBox().getAllItems();
    }
    else if (bHlavniSkl) {
      items = typDoklSklCVB.getVOBox().getAllItems();           
    }
    else if (bHlavniOb) {
      items = typDoklObCVB.getVOBox().getAllItems();
    }
    List<TypDokl> tdItems = new ArrayList<>();
    if (items != null) {
      for (Iterator<Object> it = items.iterator(); it.hasNext();) {
        // Every combo item is cast, so a non-TypDokl item throws ClassCastException.
        TypDokl td = (TypDokl)it.next();
        tdItems.add(td);
      }
    }
    return tdItems;
  }

  
  @Override
  protected void accept() {
    // Taken before super.accept(), so the EET prompt and printing refer to the document being
    // accepted.
    T vo = getVo();
    super.accept();
    if (isAccepted() && vo != null) {
      askOdeslatEetDokladIfNeeded(vo);
    }
    
    // Printing after save happens only for a bound new document.
    if (isAccepted() && vo != null && bindedNovyDoklad) {
      new TiskDokladuController(this).printAfterSave(vo);
    }
  }

  
  @Override
  protected void preSelectPrev() {
    super.preSelectPrev();
    T d = getVo();
    if (d != null) {
      askOdeslatEetDokladIfNeeded(d);
    }
  }

  @Override
  protected void preSelectNext() {
    super.preSelectNext();
    T d = getVo();
    if (d != null) {
      askOdeslatEetDokladIfNeeded(d);
    }
  }

  
  private void askOdeslatEetDokladIfNeeded(T vo) {
    //"Tržba dosud nebyla odeslána do EET. Přejete si tržbu %p odeslat nyní?"
    String question = WSConfig.getMessageTitle("dokladEetNeodeslan",
        "Tržba dosud nebyla odeslána do EET. Přejete si tržbu %p odeslat nyní?", new Object[]{vo.getKod()});
    DokladB.askOdeslatEetDokladIfNeeded(vo, (DokladBLImpl<T>) getDokladBL(), question);
  }

  
  private void askOdeslatStornoEetDokladIfNeeded(T vo) {
    //"Storno tržby dosud nebylo odesláno do EET. Přejete si jej odeslat nyní?"
    String question = WSConfig.getMessageTitle("dokladStornoEetNeodeslan",
        "Storno tržby dosud nebylo odesláno do EET. Přejete si jej odeslat nyní?");
    DokladB.askOdeslatEetDokladIfNeeded(vo, (DokladBLImpl<T>) getDokladBL(), question);
  }

  public void setAskEet(boolean bAskEet) {
    this.bAskEet = bAskEet;
  }

  @Override
  protected boolean saveVoAndNew(T vo, boolean bAskSaving) {
    // If the pre-save actions fail, nothing is saved.
    if (!doActionsBeforeSave()) return false;

    boolean result = super.saveVoAndNew(vo, bAskSaving);
    // setAskEet(false) suppresses the EET prompt here; printing of a bound new document still
    // follows.
    if (result && vo != null && bAskEet) {
      askOdeslatEetDokladIfNeeded(vo);
    }
     
    if (result && bindedNovyDoklad) {
      new TiskDokladuController(this).printAfterSave(vo);
    }
    return result;
  }

  @Override
  protected void cancel() {
    // Cancelling a bound new document that is already persisted and totals zero offers to delete
    // it.
    T d = getVo();
    if (d != null && d.isPersistent() && bindedNovyDoklad 
        && d.getSumCelkem() == 0 && getTbc() != null) {
      String msg = getMessage("dokladSmazatNovyDoklad", "Chcete nově vytvořený doklad smazat?");
      int result = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_CANCEL_OPTION);
      // Yes deletes it, No keeps it and cancels, any other answer leaves the form as it is.
      switch (result) {
        case WSHlaseni.YES_OPTION:
          // A failed delete leaves the form open without cancelling.
          if (deleteVo(false, false)) {
            // Disposing only when not disposed yet avoids a second dispose.
            if (!isDisposed()) {
              dispose();
            }
            return; // Smazano, hotovo.
          }
          break;
        case WSHlaseni.NO_OPTION:
          // Cancel proceeds only if the pre-save actions succeed.
          if (!doActionsBeforeSave()) break;
          super.cancel();
          break;
        default:
          return;
      }
    }
    else {
      super.cancel();
    }
  }

  
  @Override
  public boolean print() {
    return printOrNahled(true);
  }

  
  /**
   * Metoda pro tisk nebo nahled dokladu.
   * 
   * @param print true pro tisk, false pro nahled
   * @return zda se podarilo dokument vytisknout
   */
  protected boolean printOrNahled(boolean print) {
    TiskDokladuController tdc = new TiskDokladuController(this);
    Boolean bPrinted = tdc.printOrNahled(getVo(), getFormInfo(), this, getGui(), print);
    
    boolean result;
    // Null means the controller did not handle the print, so the default print is used.
    if (bPrinted == null) {
      // tisk neobslouzen, pouzije se vychozi tisk
      result = super.print();
    }
    else {
      result = bPrinted.booleanValue();
    }
    //pro EET se doklad obnovi
    refreshVoIfEetSupported();
    return result;
  }

  
  public void refreshVoIfEetSupported() 
  {
    if(getVo() != null && getDokladBL().isEetSupported()) {
      refreshVo();
    }
  }

  
  protected Action createNahledAction() {
    nahledAction = new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The preview needs the document saved; if saving fails, no preview is shown.
        if (!doActionsBeforeSave()) return;
        if (saveVoIfNeeded()) {
          printOrNahled(false);
          return;
        }
      }
    };
    WSUIUtil.initActionProps(nahledAction, WSBundleConstants.GID_ACTIONS, "printNahled");
    return nahledAction;
  }

  
  /**
   * Keeps the too-many-VAT-rates warning to one per form instance.
   */
  private boolean bSazbyDphWarningAlreadyShown = false;

  @Override
  protected void initNewVoDefaults(T d) {
    super.initNewVoDefaults(d);
    
    // The document type is filled first, so the VAT rates are refreshed on a document that already
    // carries it.
    initNewVoTypDokl(d);    
    initNewVoSazbyDph(d);    
  }

  
  /**
   * Do daneho dokladu kopiruje vazbu na typ dokladu.
   * @param d Prislusny doklad.
   */
  public void initNewVoTypDokl(T d) {
    final DokladBLImpl<T> dokladBL = (DokladBLImpl<T>)getDokladBL();
    TypDokl newVoTypDokl = new TypDoklHelper<T>(dokladBL) {
      @Override
      protected TypDokl getDefaultProdejkaTd() {
        // Typ dokladu vybrany ve filtru nadrazeneho prehledu
        if (DokladEB.this.getOwnerForm() instanceof DokladB) {
          DokladB doklB = (DokladB)DokladEB.this.getOwnerForm();
          WSFilterGroups fgroups = doklB.getFilterGroups();
          @SuppressWarnings("unchecked")
          WSFilterGroup<TypDokl> typDoklFg = (WSFilterGroup<TypDokl>)fgroups.get("typDokl");
          
          if (typDoklFg != null && typDoklFg.getSelectedValue() != null) {
            TypDokl tmpTd = typDoklFg.getSelectedValue();
            if (DokladEB.this.getUctoProject().hasDataWritePrivilege(tmpTd, "PRD")) {
              return tmpTd;
            }
          }
        }
        return null;
      }
      
      @Override
      protected TypDokl chooseTypDokl() {
        return DokladEB.this.chooseTypDokladu();
      }
      
      @Override
      protected List<TypDokl> typDoklListItems() {
        return DokladEB.this.getTypDoklListItems();
      }
    }
    .getNewVoTypDokl(d);
    
    if (newVoTypDokl != null) {
      try {
        // On a business error the message is shown and the document keeps its current type.
        dokladBL.fillDokladTypemDokladu(d, newVoTypDokl, d.getTypDokl());
      } catch (WSBusinessException e) {
        WSHlaseni.showError(e.getMessage());
      }
    }
  }

  
  public void initNewVoSazbyDph(T d) {
    // Pokud je DPH podporovano, obnovi se sazby DPH dokladu
    if (getDokladBL().isDphSupported()) {
      try {
        getDokladBL().refreshSazbyDph(d);
      }
      catch (TooManySazebDphException ex) {
        if (!bSazbyDphWarningAlreadyShown) {
          WSHlaseni.showWarning(ex.getMessage());
          bSazbyDphWarningAlreadyShown = true;
        }
      }
      catch (WSBusinessException ex) {
        WSHlaseni.showError(ex.getMessage());
      }
    }      
  }

  public void scannerEventOccured(WSScannerEvent evt) {
    PolDoklEanController eanContr = new PolDoklEanController(this, (DokladBLImpl<T>)getVoBL());
    // The default store is set on the EAN controller before the document is saved.
    beforeScannerEvent(evt, eanContr);
    // A scan is ignored when the document cannot be saved first.
    if (!saveVoIfNeeded()) return;
    try {
      // While the document has verification errors, the scan only shows them and adds nothing.
      if (existVerificationError(getVo())) {
        verifyVo(getVo());
        return;
      }
    }
    catch (WSDaoException ex) {
      interrupt(ex);
    }
    catch (final WSBusinessException exc) {
      LOG.error("Could not check if there is a verification error.", exc);
      String msg = getMessage("doklPolozkaNepridana", "Nepodařilo se přidat položku dokladu.");
      WSHlaseni.showError(msg, exc);
      return;
    }
    try {
      boolean addPol = isEanPolEventPossible();
      // Item lookup runs only when item creation is enabled.
      boolean foundCenik = addPol && eanContr.eanPolEventAtDoklad(getVo(), evt);
      // The firm is looked up only when no price-list item matched; the document is saved and the
      // display refreshed only for a matched item.
      if (!isEanAdrEventPossible() || foundCenik || !eanContr.eanAdrEventAtDoklad(getVo(), evt, !addPol)) {
        if (foundCenik) {
          saveVo();
          afterScannerEvent(eanContr.getAddedPolozka(), eanContr.getAddedCount());
        }
      }
    }
    catch (WSValidationException ex) {
      // After a failed insert, persisted items are reloaded and the document refreshed, discarding
      // unsaved changes.
      try {
        // obnoveni ulozenych polozek dokladu po chybe
        for (PolDokl pol : getVo().getPolozkyDokladu()) {
          if (pol.isPersistent()) {
            getPolDoklBL().refresh(pol);
          }
        }
      } catch (WSDaoException daoex) {
        interrupt(daoex);
      }
      refreshVo();
      return;
    }
    catch (WSDaoException ex) {
      try {
        // obnoveni ulozenych polozek dokladu po chybe
        for (PolDokl pol : getVo().getPolozkyDokladu()) {
          if (pol.isPersistent()) {
            getPolDoklBL().refresh(pol);
          }
        }
      }
      catch (WSDaoException daoex) {
        interrupt(daoex);
      }
      refreshVo();
      return;
    }
  }

  
  private boolean isEanPolEventPossible() {
    return getPolDoklTableController().isCreationEnabled();
  }

  private boolean isEanAdrEventPossible() {
    return bFirma && isEditableMasterProperty("firma");
  }

  /**
   * Warehouse preselected for new items. It is cleared whenever another document is bound.
   */
  
  Bsp predvybranySklad = null;

  
  /**
   * Metoda volana pred tim, nez se skutecne provede zpracovani eventu ve scanneru.
   * @param evt udalost skeneru
   * @param eanContr tridu vkladajici danou polozku
   */
  protected void beforeScannerEvent(WSScannerEvent evt, PolDoklEanController eanContr) {
    // Outside the stock module the preselected store, null by default, becomes the default store
    // for scanned items.
    if (!getModul().isSkl()) {
      eanContr.setDefaultSklad(predvybranySklad);
    }
  }

  /**
   * Metoda volana po tom, co se skutecne provede zpracovani eventu ve scanneru.
   * @param polDokl Bylo vygenerovana polozka dokladu.
   */
  protected void afterScannerEvent(PolDokl polDokl, double count) {
    // v programu si zapamatuju posledne pridanu polozku dokladu
    posledniPolDokl = polDokl;
    // refresh displeje
    refreshDisplay(polDokl, count);
  }

  
  /**
   * Values of the bound document as captured when it was bound. They are set only by
   * WSBindedVoPCHL.
   */
  /** Cislo navazaneho dokladu */
  private String bindedCisDokl = null;

  /** Cislo dokladu pred ulozenim */
  private String preSaveCisDokl = null;

  
  @Override
  protected boolean preSave(T d) {
    // Checks run in this order and the first failure stops saving: errors, verification, validator
    // warnings, then warnings.
    if (!super.preSave(d)) return false;
    if (!preSaveWithErrors(d)) return false;
    
    // Validace dokladu
    if (!verifyVo(d)) return false;

    if (!preSaveByBeforeSaveValidatorsWithWarnings(d)) return false;
    
    if (!preSaveWithWarnings(d)) return false;
    
    // The document number as it was before saving is kept.
    preSaveCisDokl = d.getKod();
    Modul modul = getModul();
    // A stock issue is a sklad document whose movement type is "typPohybu.vydej".
    boolean isVydejka = modul.isSkl() && "typPohybu.vydej".equals(d.getTypPohybuK());
    if (modul.isFav() || modul.isObp() || isVydejka) {
      // Invoicing limit is checked only if the due-payment limit passed.
      if (!checkLimitPoSplat(d) || !checkLimitFakturace(d)) {
        return false;
      }
    }
    return true;
  }

  private boolean preSaveWithErrors(T d) {
    // The license check runs before anything else.
    if (!LicenseSupervisor.checkDokladVsDocumentsTo(this, d)) return false;
    
    DokladBL<T> doklBL = getDokladBL();

    try {
      // A locked period blocks saving; the bound document is passed along.
      doklBL.throwIfLockedPeriod(d, bindedDoklad);
    }
    catch (ZamekException e) {
      WSHlaseni.showError(e.getMessage());
      return false;
    }

    // Otazku na volbu rady je treba zadat, kdyz uzivatel nezadal cislo dokladu.
    if (WSValidationUtil.isBlank(d.getKod()) && d.getDatumDokladu() != null && d.getTypPohybuK() != null) { 
      String msg = getMessage("doklPreSaveVyplnitRadu", 
          "Pro pokračování je nutné nejprve zvolit číselnou řadu,\nze které se má vytvořit číslo dokladu.");
      WSHlaseni.showInfo(msg);
      
      int formId = doklBL.getFkPropertyFormId("rada");
      Rada rada = chooseRadu(formId);
      if (rada == null) {
        String errMsg =
            getMessage("doklPreSaveBezRadyNejdeUlozit", "Doklad bez číselné řady nelze uložit.");
        WSHlaseni.showError(errMsg);
        return false;
      }
      else { // All right
        try {
          // Any error while filling the series blocks saving; DAO errors interrupt, business
          // errors are shown.
          doklBL.refreshRadu(d, rada);
        }
        catch (WSDaoException ex) {
          interrupt(ex);
          return false;
        }
        catch (WSBusinessException ex) {
          WSHlaseni.showError(ex.getMessage(), ex);
          return false;
        }
      }
    }

    if (!checkTypDoklProGenerovaniSkladu(d)) {
      return false;
    }
    if (!checkSkladRaduAndRepairIfNeeded(d)) return false;
    return true;
  }

	/**
	 * Protected and starting false, like bindedNovyDoklad.
	 */
    // Compared with the requested value in checkVyrobniCisla to detect a switch of stock
    // generation in either direction.
    protected boolean bindedGenerovatSkl = false;

 //dokladE.generovatSkl

    /**
     * Spusti validatory polozek pred ulozenim; pri chybe se zepta, zda pokracovat.
     */
    private boolean preSaveByBeforeSaveValidatorsWithWarnings(T d) {
        if (polDoklBeforeSaveValidators == null) {
            return true;//ok
        }
        try {
            for (PolDoklValidator validator : polDoklBeforeSaveValidators) {
                validator.reset();
                validator.check(d.getPolozkyDokladu());
                if (validator.isInvalid()) {
                    String msg = validator.buildErrorMsg();
                    if (msg != null) {
                        if (!askForPreSaveContinue(msg)) {
                            return false;
                        }
                    }
                }
            }
        }
        catch (WSBusinessException e) {
            WSHlaseni.showError(e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * Kontroly dokladu pred ulozenim; u kazdeho problemu se zepta, zda pokracovat.
     *
     * @return zda lze pokracovat v ukladani
     */
    @SuppressWarnings({"unchecked"})
    private boolean preSaveWithWarnings(T d) {
        DokladBL<T> doklBL = getDokladBL();
        // kontrola jestli neni doklad duplicitni
        // porovna se podle cisla dosleho a firmy
        // neni kontrolovano v bance
        if (isInternalSave() && !isIgnorePreSaveWarnings()) {
            Modul modul = getModul();
            // The duplicate check, based on the received number and company, is skipped in the BAN
            // module.
            if (!modul.isBan()) {
                String msg = testForDuplicitniDoklad(d);
                if (msg != null) {
                    if (!preSaveContinueAsk(msg)) {
                        return false;
                    }
                }
            }
            // kontrola zauctovani
            if (hasCheckZauctovani(d)) {
                String msg = doklBL.getZauctovaniErrorMessage(d);
                if (msg != null) {
                    if (!preSaveContinueAsk(msg)) {
                        return false;
                    }
                }
            }
            // datum vystaveni - jen nove prodejky
            boolean prodejka = d.getTypDokl() != null && d.getTypDokl().isProdejka();
            if (prodejka && isNewVo(d)) {
                Calendar today = WSCalendarUtil.getActualCalendar();
                // kontrola data vystaveni zda je dnesni
                String msg = ((DokladBLImpl) doklBL).getDatumVystaveniNeniDnesniErrorMessage(d);
                if (msg != null) {
                    // Declining keeps the old issue date but does not stop the save. Only agreeing
                    // changes the date to today.
                    if (preSaveContinueAsk(msg)) {
                        Calendar datVystOld = d.getDatVyst(); // predchozi datum vystaveni
                        d.setDatVyst(today); // set datum na dnesni
                        // aby se datum vystaveni aktualizoval na dokladu v modelu a na panelu
                        doklBL.postValidate("datVyst",
                                WSPropertyState.createPropertyState("datVyst", datVystOld),
                                WSPropertyState.createPropertyState("datVyst", today), d);
                    }
                }
            }
            // kontrola vyplnenosti firmy - jen novy doklad, mimo BAN, POK a INT
            if (!d.isPersistent() && !modul.isBan() && !modul.isPok()
                    && !modul.isInt() && WSValidationUtil.isBlank(d.getNazFirmy())) {
                //jen prodejky muzou mit prazdnou firmu
                if (prodejka) {
                    ; // Ok - bez firmy
                } else {
                    String msg = getMessage("doklNemaFirmu", "Doklad nemá vyplněnou firmu.");
                    if (!preSaveContinueAsk(msg)) {
                    	return false;
                    }
                }
            }
            // kontrola meny uctu
            if (!doklBL.checkMenyUctu(d, d.getMena(), false, null)) {
                String msg = getMessage("dokladMenaDokladuChyba",
                        "Měna dokladu by se měla shodovat s měnou účtu účtového rozvrhu.");
                if (!preSaveContinueAsk(msg)) {
                	return false;
                }
            }
            // kontrola stredisek dokladu a firmy
            if (!zkontrolujStrediskaDokladuAFirmy(d)) {
                String msg = getMessage("dokladStrediskaDokladuAFirmyChyba",
                        "Střediska dokladu a firmy jsou různá.");
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }
            if (!zkontrolujSazbyDphDokladuAPolozek(d)) {
                String msg = getMessage("dokladSazbyDphDokladuAPolozekChyba",
                        "Na položkách se vyskytují sazby DPH, které nejsou sazbami ze státu DPH dokladu.");
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }
            // misto plneni mimo Slovensko pri zvlastnim rezimu uplatnovani DPH
            if (!((DokladBLImpl) doklBL).zkontrolujOsobUpravaDph(d)) {
                String msg = getMessage("zvlRezimDphMistoPlneniMimoSk",
                        "Místo plnění není na Slovensku, ale faktura je ve zvláštním režimu uplatňování DPH.");
                if (!preSaveContinueAsk(msg)) {
                	return false;
                }
            }
            
            //PRODEJ POD MINIMALNI MARZI    
            String celkMsg = null;
            try {
                celkMsg = ((DokladBLImpl) doklBL).getProdejPodMinMarziErrorMessage(d);
            }
            catch (WSDaoLocalizedException e) {
                interrupt(e);
                return false;
            }
            
            // An empty message is treated the same as null.
            if (celkMsg != null && !celkMsg.isEmpty()) {
                boolean podMarzi = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
                        UctoPristPravaFeatures.ProdejPodMinMarzi);
                // Without the ProdejPodMinMarzi privilege this is a hard stop with a warning only.
                // With it, the user may choose to continue.
                if (!podMarzi) {
                    WSHlaseni.showWarning(this, celkMsg);
                    return false;
                } else {
                    if(!askForPreSaveContinue(celkMsg)) {
                        return false;
                    }
                }
            }
            
            // kontrola povolenych editovanych polozek v dobropisu
            if (!((DokladBLImpl) doklBL).zkontrolujEditovanePolozkyDobropisu(d)) {
                String msg = ((DokladBLImpl) doklBL).getEditovanePolozkyDobropisuMessage(d);
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }
            
            // kontrola typu ceny DPH
            String msg = ((DokladBLImpl) doklBL).getValidateTypCenyDphKMsg(d);
            if (msg != null) {
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }

            // kontrola prenesene DPH u clenu DPH
            msg = ((DokladBLImpl)doklBL).getNevyplnenePrenDphProClenDphMsg(d);
            // The clenKonVykDph validation result is consulted only when there is no
            // transferred-VAT message. Any severity other than OK, including a warning, produces a
            // prompt.
            if (msg == null) {
                // je to validace pro clen DPH, hlaseni se zobrazi, i kdyz ma typ WARNING
                WSValidationResultEvent clenKonVykDphValResult = getValOrPostValResult("clenKonVykDph");
                if (clenKonVykDphValResult != null && !clenKonVykDphValResult.isSeverityOk()) {
                    msg = clenKonVykDphValResult.getMessage();
                }
            }

            if (msg != null) {
                if (!preSaveContinueAsk(msg)) {
                    return false;
                }
            }

            // kontrola firmy
            Nastaveni nastaveni;
            try {
                nastaveni = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
            } catch (WSDaoLocalizedException e) {
                interrupt(e);
                return false;
            }

            // The company checks depend on the settings valid for today, not for the document
            // date. If kontrolaFirmyNaDokladu returns false, the save stops with no further prompt
            // here.
            if (nastaveni.isAdrKontrolovatFirmy()) {
                if (!DokladKontrolaHelper.kontrolaFirmyNaDokladu(d, doklBL, null, this)) {
                    return false;
                }

                // pri clen DPH kodPlneni = prenDanPov, firma neni platce - chyba
                if (modul.isFav() && d.getFirma() != null) {
                    ClenDph clenDph = d.getClenDph();
                    if (clenDph != null && "kodPlneni.prenDanPov".equals(clenDph.getKodPlneniK())
                            && !d.getFirma().isPlatceDph()) {
                        msg = getMessage("dokladFirmaNeplatceDphPrenesenaDph", "U neplátce DPH je vyplněna přenesená daňová povinnost.");
                        if (!preSaveContinueAsk(msg)) {
                            return false;
                        }
                    }
                }

                // Insolvency, cancellation and a red credit check are asked about separately. A
                // company with all three gets three prompts in turn.
                if ((modul.isFav() || modul.isObp()) && d.getFirma() != null) {
                    if (d.getFirma().isInsolvence()) {
                        msg = getMessage("dokladFirmaInsolvence", "Firma %p je insolvenci.",
                                new Object[]{d.getFirma().getNazev()});
                        if (!preSaveContinueAsk(msg)) {
                            return false;
                        }
                    }
                    if (d.getFirma().isCanceled()) {
                        msg = getMessage("dokladFirmaCanceled", "Firma %p je zrušená.",
                                new Object[]{d.getFirma().getNazev()});
                        if (!preSaveContinueAsk(msg)) {
                            return false;
                        }
                    }
                    if ("creditCheck.red".equals(d.getFirma().getCreditCheckK())) {
                        msg = getMessage("dokladFirmaCreditCheckRed", "Firma %p má červený creditcheck.",
                                new Object[]{d.getFirma().getNazev()});
                        if (!preSaveContinueAsk(msg)) {
                            return false;
                        }
                    }
                }
            }

            ParamProvider pp = ((DokladBLImpl)doklBL).getUctoProject().getParamProvider();
            // The parameter is resolved for this document's type, the current user and the
            // document's centre. It therefore can differ between documents.
            boolean kontrolaDphZakl = pp.isTrue(ParamConstants.Parameter.DOKLAD_KONTROLA_DPH_ZAKL,
                    d.getTypDokl(),
                    pp.getUzivatel(),
                    d.getStredisko());
            if (kontrolaDphZakl && (modul.isFav() || modul.isFap())) {
                String msgKontrola = DokladKontrolaHelper.zkontrolujZklDph(d, getBundle());
                if (!msgKontrola.isEmpty()) {
                    if (!preSaveContinueAsk(msgKontrola)) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    // --- aux

    private boolean bLimitPoSplatPrekroceniPovoleno = false;

    public boolean checkLimitPoSplat(T d) {
        // Only FAV, OBP and SKL support this. Any other module throws
        // UnsupportedOperationException.
        if (!getModul().isFav() && !getModul().isObp() && !getModul().isSkl()) {
            throw new UnsupportedOperationException("Unsupported method for modul '"
                    + getModul() + "'");
        }
        // Saved documents and credit notes skip the limit check.
        if (d.isPersistent()) {
            return true; // ulozeny doklad se nekontroluje
        }
        if (getDokladBL().isDobropis(d)) {
            return true; // dobropis nema kontrolu limitu
        }
        try {
            DoklFakBLImpl dfBL = (DoklFakBLImpl) getVoBL().getVoBL(UctoFormConstants.FAV_AKT_ID);
            // df is null for documents that are not DoklFak, and the business method receives it
            // as it is.
            DoklFak df = (d instanceof DoklFak) ? (DoklFak) d : null;
            Adresar firma = d.getFirma();
            if (dfBL.isLimitPoSplatPrekrocen(df, firma)) {
                // Once the user has agreed, later calls return true without asking again. The flag
                // is cleared only by a call that finds the limit no longer exceeded, so consent
                // lasts until then.
                if (bLimitPoSplatPrekroceniPovoleno) {
                    return true;
                }

                String msg = getMessage("dokladLimitPoSplatPrekrocen", "Byl překročen limit po splatnosti nastavený pro firmu %p.", new Object[]{firma});
                // A company flagged with isLimitPoSplatZakaz gets an error only, with no option to
                // continue.
                if (firma.isLimitPoSplatZakaz()) {
                    // error
                    WSHlaseni.showError(msg);
                    return false;
                }

                // zeptat se, zda presto povolit vystaveni
                msg += "\n" + getMessage("dokladPokerVystDokl", "Chcete přesto povolit vystavení tohoto dokladu?");
                int result = WSHlaseni.showConfirm(this, msg, WSHlaseni.YES_NO_CANCEL_OPTION);
                // Only a Yes answer counts as consent and records it in the flag. Any other
                // answer refuses.
                if (result == WSHlaseni.YES_OPTION) {
                    bLimitPoSplatPrekroceniPovoleno = true;
                    return true;
                }
                // jinak return false
                return false;
            }
            if (bLimitPoSplatPrekroceniPovoleno) {
                bLimitPoSplatPrekroceniPovoleno = false;
            }
            // vse ok
            return true;
        } catch (WSDaoException ex) {
            interrupt(ex);
            return false;
        } catch (WSBusinessException ex) {
            // nepovedlo se overit
            String errMsg = getMessage("dokladLimitPoSplatOvereniSelhalo", "Nepodařilo se ověřit limit po splatnosti.");
            WSHlaseni.showError(this, errMsg, ex);
            return true;
        }
    }

    private boolean bLimitFakPrekroceniPovoleno = false;

    /**
     * The last form id the special combo box was loaded for. It lets repeated type changes skip
     * the reload.
     */

    private int lastTuoFormId;

    /**
     * Kontroluje limit fakturace firmy, obdobne jako checkLimitPoSplat(d).
     */
    public boolean checkLimitFakturace(T d) {
        if (!getModul().isFav() && !getModul().isObp() && !getModul().isSkl()) {
            throw new UnsupportedOperationException("Unsupported method for modul '"
                    + getModul() + "'");
        }
        if (getDokladBL().isDobropis(d)) {
            return true; // dobropis nema kontrolu fakturace
        }
        try {
            DoklFakBLImpl dfBL = (DoklFakBLImpl) getVoBL().getVoBL(UctoFormConstants.FAV_AKT_ID);
            DoklFak df = (d instanceof DoklFak) ? (DoklFak) d : null;
            Adresar firma = d.getFirma();
            if (dfBL.isLimitFakturacePrekrocen(df, firma)) {
                if (bLimitFakPrekroceniPovoleno) {
                    return true;
                }
                String castkaStr = WSFormatUtil.formatCurrency(firma.getLimitFak());
                Mena mena = getUctoProject().getZaklMena();
                // The amount text is the formatted company limit followed by a space and the base
                // currency symbol or code. With no base currency the suffix is empty.
                castkaStr += (mena != null) ? (" " + mena.getSymbolOrKod()) : "";
                String msg = getMessage("dokladLimitFakturacePrekrocen", "Byl překročen limit fakturace %p nastavený pro firmu %p.", new Object[]{castkaStr, firma});
                // zeptat se, zda presto povolit vystaveni
                msg += "\n" + getMessage("dokladPokerVystDokl", "Chcete přesto povolit vystavení tohoto dokladu?");
                int result = WSHlaseni.showConfirm(this, msg, WSHlaseni.YES_NO_CANCEL_OPTION);
                if (result == WSHlaseni.YES_OPTION) {
                    bLimitFakPrekroceniPovoleno = true;
                    return true;
                }
                // jinak return false
                return false;
            }
            if (bLimitFakPrekroceniPovoleno) {
                bLimitFakPrekroceniPovoleno = false;
            }
            // vse ok
            return true;
        } catch (WSDaoException ex) {
            interrupt(ex);
            return false;
        } catch (WSBusinessException ex) {
            // nepovedlo se overit
            String errMsg = getMessage("dokladLimitFakturaceOvereniSelhalo", "Nepodařilo se ověřit limit fakturace");
            WSHlaseni.showError(this, errMsg, ex);
            return true;
        }
    }

    /**
     * Zkontroluje, zda doklad obsahuje polozky s vyrobnimi cisly.
     * Pokud ano a meni se generovani skladu, zepta se uzivatele:
     * a. kdyz se negeneruje, vyrobni cisla odvaze
     * b. kdyz se generuje, zobrazi formular k doplneni vyrobnich cisel
     *
     * @param newGenerovatSkl
     * @return ok or not
     */
    protected boolean checkVyrobniCisla(T d, boolean newGenerovatSkl) {
        boolean hasVc = false;
        PolDokl polDokl;
        PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL();
        for (Iterator<PolDokl> it = d.getPolozkyDokladu().iterator(); it.hasNext();) {
            polDokl = it.next();
            // Items with a quantity of exactly 0.0 are ignored even when they would need serial
            // numbers. The loop stops at the first item that counts.
            if (polBL.isVyrCislaNeeded(polDokl, true) && polDokl.getMnozMj() != 0.0) {
                hasVc = true;
                break; //polozka s vyr.cislem nalezena
            }
        }

        if (!hasVc) {
            return true; //neni potreba prekontrolovat
        }

        DokladBLImpl doklBL = (DokladBLImpl) getDokladBL();
        // Only a change of the stock-generation flag leads to a prompt. If it is unchanged, the
        // method returns true without asking.
        if (bindedGenerovatSkl && !newGenerovatSkl) {
            // techto vyr.cisel se zbavim
            String msg = getMessage("dokladCheckVyrCisOdvaz",
                    "Jelikož doklad nyní negeneruje skladový doklad, dojde k odvázání výrobních čísel.");
            if (!preSaveContinueAsk(msg)) {
                return false;
            }
            try {
                // The serial numbers are removed only after the user agrees. A DAO failure here
                // interrupts and returns false.
                doklBL.removeVyrobniCislaZDokladu(d);
            } catch (WSDaoException ex) {
                interrupt(ex);
                return false;
            }

        }
        else if (!bindedGenerovatSkl && newGenerovatSkl) {
            // je potreba vyr.cisla zadat
            String msg = getMessage("dokladCheckVyrCisNavaz",
                    "Jelikož doklad nyní generuje skladový doklad, je třeba zadat výrobní čísla.");
            if (!preSaveContinueAsk(msg)) {
                return false;
            }
            // zobrazim dialog k zadani vyr. cisel
            DoplnVyrCislaForm dvcf = new DoplnVyrCislaForm(this, (DokladBLImpl) getDokladBL(), (Doklad) getVo());
            // The dialog is opened only when it has at least one panel. Cancelling it aborts the
            // check.
            if (dvcf.getPanelCount() > 0) {
                dvcf.showForm();
                if (!dvcf.isAccepted()) {
                    return false; // VC dodefinovani zrusil
                }
            }
        }

        return true;
    }

    /**
     * Test polozek dokladu zda-li je vse OK
     */
    private boolean checkTypDoklProGenerovaniSkladu(T dokl) {
        return checkTypDoklProGenerovaniSkladu(dokl, getPolDoklBL(), this);
    }

    public static boolean checkTypDoklProGenerovaniSkladu(Doklad dokl, PolDoklBL polBL, WSFormPane owner) {
        boolean isOk = true;
        // Stops at the first item that fails. Items before it have already been processed, and an
        // empty item list returns true.
        for (PolDokl polDokl : dokl.getPolozkyDokladu()) {
            isOk = PolDoklE.checkTypDoklProGenerovaniSkladu(polDokl, polBL, owner);
            if (!isOk) {
                return false;
            }
        }
        return isOk;
    }

    /**
     * Kontrola skladu a rady u polozek dokladu, pripadne jejich oprava.
     */
    private boolean checkSkladRaduAndRepairIfNeeded(T dokl) {
        return checkSkladRaduAndRepairIfNeeded(dokl, getPolDoklBL(), this);
    }

    public static boolean checkSkladRaduAndRepairIfNeeded(Doklad dokl, PolDoklBL polBL, WSFormPane owner) {
        boolean isOk = true;
        // Stops at the first item for which PolDoklE returns false. Items processed before it keep
        // any changes made to them.
        for (PolDokl polDokl : dokl.getPolozkyDokladu()) {
            isOk = PolDoklE.checkSkladRaduAndRepairIfNeeded(polDokl, polBL, owner);
            if (!isOk) {
                return false;
            }
        }
        return isOk;
    }

    protected boolean hasCheckZauctovani(T d) {
        DokladBL<T> doklBL = getDokladBL();
        // All three conditions must hold: accounting is supported, the document is an accounting
        // one, and the user has the MenitZauctovani privilege or the feature is undefined.
        return getUctoProject().isUctovaniSupported()
                && d.isUcetni()
                && getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
                        UctoPristPravaFeatures.MenitZauctovani);
    }

    private boolean zkontrolujStrediskaDokladuAFirmy(T d) {
        Modul modul = getModul();
        // The centre consistency check applies only to OBP and FAV, and only when the parameter is
        // enabled.
        if (!modul.isObp() && !modul.isFav()) {
            return true;
        }
        boolean kontrolaPovolena = getUctoProject().getParamProvider().
                getBooleanValue(ParamConstants.Parameter.KONZISTENCE_STREDISEK_DOKLADU_A_FIRMY);
        if (!kontrolaPovolena) {
            return true;
        }

        Stredisko strediskoDok = d.getStredisko();
        Stredisko strediskoFa = null;
        if (d.getFirma() != null) {
            strediskoFa = d.getFirma().getStredisko();
        }
        // Both centres missing counts as consistent. Exactly one missing counts as different;
        // otherwise they must be equal.
        if (strediskoDok == null && strediskoFa == null) {
            return true;
        }
        if (strediskoDok == null && strediskoFa != null) {
            return false;
        }
        if (strediskoDok != null && strediskoFa == null) {
            return false;
        }

        return strediskoDok.equals(strediskoFa);
    }

    private boolean zkontrolujSazbyDphDokladuAPolozek(T d) {
        SazbaDphBLImpl bl = (SazbaDphBLImpl)getVoBL().getVoBL(UctoFormConstants.NASTAV_DPH_ID);
        DokladEBValidation v = new DokladEBValidation();
        return v.zkontrolujSazbyDphDokladuAPolozek(d, bl);
    }

    
    protected void vyberSpecialniSluzby()  {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The document is saved before the transport attributes are edited, and nothing
                // happens if that save fails. It is saved again only when the attributes were
                // changed.
                if(!saveVoIfNeeded()) {
                    return;
                }
                AtributController atc = new AtributController(DokladEB.this, null);
                if(atc.aktualizujAtributyDopravy()) {
                     saveVoIfNeeded();
                }
            }
        };
        // The action runs at once with a null event; it is not bound to any control.
        action.actionPerformed(null);
    }

    protected void zobrazKomunikaciEet() {
        Doklad vo = (Doklad) getVo();
        // The communication is shown only for a document sent to EET that has at least one
        // communication record.
        if (vo != null
                && vo.isDokladOdeslanEet()
                && ((DokladBLImpl) getVoBL()).readEetKomunikaceCount(vo) > 0 ) {
            
            EetKomE.showKomunikaceForDoklad(this, vo.getId(), ((DokladBLImpl) getVoBL()).getFormIdForEet());
        }
    }

    /**
     * Ochrana proti duplicitnímu číslu došlého dokladu.
     *
     * @return Vraci null, pokud doklad neexistuje - tedy pokud je vse ok.
     */
    private String testForDuplicitniDoklad(T d) {
        final DokladBL<T> doklBL = getDokladBL();
        try {
            T duplDokl = doklBL.findDublicitniDoklad(d);
            Modul modul = doklBL.getModul(d);
            if (duplDokl == null) {
                return null;
            }

            // A lookup failure is returned as its localized text instead of null. The caller then
            // shows it as an ordinary continue-or-stop prompt.
            String msg = doklBL.getMessage("dokladTestDuplicityExistujeDoklad", "Se zadaným číslem došlým '%p' již u stejné firmy existuje doklad č. '%p'.", new Object[]{d.getCisDosle(), duplDokl.getKod()});
            return msg;
        } catch (WSDaoLocalizedException ex) {
            return ex.getLocalizedMessage();
        }
    }

    // Calls the UctoFormEB version explicitly, so a subclass override of askForPreSaveContinue is
    // skipped here. The validator loop and the minimum-margin check call it unqualified and do
    // reach such an override.
    private boolean preSaveContinueAsk(String message) {
        return super.askForPreSaveContinue(message);
    }

    /**
     * Vyber rady dokladu.
     *
     * @param formId
     */
    protected Rada chooseRadu(int formId) {
        return (Rada) chooseVo(formId, "zvolteDoklRadu");
    }

    protected TypDokl chooseTypDokladu() {
        // The chooser form is the one registered for the typDokl foreign key.
        int formId = getDokladBL().getFkPropertyFormId("typDokl");
        return (TypDokl) chooseVo(formId, "zvolteTypDokl");
    }

    private WSButton cisBalBT;

    protected WSLabel osobUpravaDphLB;

    private WSButton specialniSluzbyBT;

    private WSComboVOBox statDphCVB;

    private WSComboVOBox statDphDeCVB;

    private WSComboVOBox statDphInCVB;

    protected WSComboVOBox statDphObCVB;

    @Override
    protected void postSave(T d, boolean bFinalSave) {
        String postSaveCisDokl = d.getKod();
        // The number is compared with preSaveCisDokl. If saving changed it, for example because
        // the original number was not unique, the user is told both the old and the new number.
        if (!WSValidationUtil.compareTo(preSaveCisDokl, postSaveCisDokl)) {
            String msg = getMessage("doklZmenenoCislaDokladu",
                                    "Jeliko\u017e p\u016fvodn\u00ed \u010d\u00edslo dokladu %p nebylo unik\u00e1tn\u00ed,"
                                    + "\nbylo ho nutn\u00e9 zm\u011bnit na %p",
                                    new Object[]{preSaveCisDokl, postSaveCisDokl});
            WSHlaseni.showInfo(msg);
        }
        if (!bFinalSave) {
            // This runs after the current event finishes and reads getVo() at that time, not d. It
            // happens only for non-final saves, where the form stays open and its sub tables must
            // show the stored items.
            SwingUtilities.invokeLater(() -> bindSubTables(getVo()));
        }
    }

    public void setPolDoklValidator(PolDoklValidator polDoklValidator) {
        this.polDoklValidator = polDoklValidator;
    }

    public void addpolDoklBeforeSaveValidator(PolDoklValidator polDoklValidator) {
        // The list is created on first use, so it stays null when no before-save validator has
        // been added.
        if (polDoklBeforeSaveValidators == null) {
            polDoklBeforeSaveValidators = new ArrayList<>();
        }
        polDoklBeforeSaveValidators.add(polDoklValidator);
    }

    @Override
    public final boolean saveVoExc(T d, boolean bFinalSave, boolean bSolveStaleState)
            throws WSStaleStateSolver.WSUnresolvableStaleStateException, WSDaoException, WSBusinessException {
        if (polDoklValidator != null) {
            // The validator is reset before each validate call, so every save starts it from its
            // reset state rather than from the previous run.
            polDoklValidator.reset();
            polDoklValidator.validate(d.getPolozkyDokladu());
        }

        // The caller's bSolveStaleState is ignored and false is always passed on, so a stale state
        // during saving is not solved here and reaches the caller as an exception.
        return super.saveVoExc(d, bFinalSave, false);
    }

    @Override
    public boolean doActionsBeforeSave() {
        T doklad = getVo();
        if (doklad == null) {
            return true;
        }

        if (getDokladBL().isJednaPlusJednaApplicable(doklad, JednaPlusJednaMode.MANUAL)) {
            getDokladBL().applyJednaPlusJedna(doklad);
            doklad.setDirty(true);
        }

        // A mismatch with the control-statement group is only a warning. The user may confirm it
        // and continue saving.
        if (!getDokladBL().checkKonVykDph(doklad)) {
            String msg = getMessage("dokladSpatnyRadekKontrolniHlaseni",
                                    "Celkov\u00e1 \u010d\u00e1stka na dokladu neodpov\u00edd\u00e1 skupin\u011b %p,"
                                    + " ale n\u011bkdy to m\u016f\u017ee b\u00fdt spr\u00e1vn\u011b. Jste si jisti?",
                                    new Object[]{doklad.getClenKonVykDph().getKod()});
            if (!preSaveContinueAsk(msg)) {
                return false;
            }
        }

        // Both failure paths return false, so the save does not go ahead. A DAO error interrupts
        // the form, while a business error is only shown.
        try {
            return checkDokladPDP(doklad);
        } catch (WSDaoException ex) {
            interrupt(ex);
        } catch (WSBusinessException e) {
            LOG.error("checkDokladPDP() failed for document: " + doklad, e);
            WSHlaseni.showError(e.getMessage());
        }
        return false;
    }

    private boolean checkDokladPDP(T d) throws WSDaoLocalizedException, WSBusinessException {
        String msg = getDokladBL().getInvalidPolozkyOmezDphPrenMessage(d);
        if (msg != null) {
            // Option 0 is the confirmation. Any other answer cancels the save, and the items are
            // fixed only after the user agrees.
            int option = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
            if (option != WSHlaseni.YES_OPTION) {
                return false;
            }
            getDokladBL().fixPolozkyOmezDphPren(d);
        }
        return true;
    }

    @Override
    protected boolean insertVo(T doklad) throws WSStaleStateException, WSDaoException, WSBusinessException {
        // Only the first non-null pairing source is used. Each branch saves the document together
        // with its pairing instead of a plain insert. It then clears its field, so the next save
        // of the form is an ordinary insert.
        if (callFromParovaniObchoduController != null) {
            // The form may only save the document the pairing was prepared for. Any other document
            // is a programming error, so it is thrown instead of shown to the user.
            if (!Doklad.equals(doklad, callFromParovaniObchoduController.getCilovyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro parovani pripraven " + callFromParovaniObchoduController.getCilovyDoklad().toInfoLog());
            }
            ((DokladBLImpl) getVoBL()).createOrUpdateVoAndParujDoklObch(doklad, callFromParovaniObchoduController.getParovaniInfo(),
                                                                        callFromParovaniObchoduController.getParovaniInfoSkl());
            callFromParovaniObchoduController.refreshOwnerForm();
            callFromParovaniObchoduController = null;
            return true;
        } else if (callFromParovaniSkladuController != null) {
            if (!Doklad.equals(doklad, callFromParovaniSkladuController.getCilovyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro parovani pripraven " + callFromParovaniSkladuController.getCilovyDoklad().toInfoLog());
            }

            ParovaniInfo parovaniSklInfo = callFromParovaniSkladuController.getParovaniSklInfo();

            // A document generated from a transfer must be a receipt. Returning false without
            // clearing the controller leaves the pairing in place, so the user can change the
            // movement type and save again.
            if (parovaniSklInfo.isPrevodka() && !"typPohybu.prijem".equals(doklad.getTypPohybuK())) {
                String msg = getMessage("dokladEBzPrevodkyMusiBytGenerovanaPrijemka",
                                        "Z p\u0159evodky mus\u00ed b\u00fdt generov\u00e1na p\u0159\u00edjemka.");
                WSHlaseni.showWarning(msg);
                return false;
            }

            ((DokladBLImpl) getVoBL()).createVoAndParujDoklSklad(doklad, parovaniSklInfo);
            callFromParovaniSkladuController.refreshOwnerForm();
            callFromParovaniSkladuController = null;
            return true;
        } else if (callFromIsDocImport != null) {
            if (!Doklad.equals(doklad, callFromIsDocImport.getNactenyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro parovani pripraven " + callFromIsDocImport.getNactenyDoklad().toInfoLog());
            }
            ((DoklFakBLImpl) getVoBL()).createVoAndParujIsDoc((DoklFak) doklad, callFromIsDocImport.getParovaniInfo(),
                                                              callFromIsDocImport.getImportedFile());
            callFromIsDocImport.refreshOwnerForm();
            callFromIsDocImport = null;
            return true;
        } else if (callFromParovaniZalohController != null) {
            if (!Doklad.equals(doklad, callFromParovaniZalohController.getVytvorenyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro ulozeni pripraven " + callFromParovaniZalohController.getVytvorenyDoklad().toInfoLog());
            }
            // Creating the document, its deduction links and the exchange-rate difference
            // documents run as one business task. This branch does not call refreshOwnerForm.
            getVoBL().doBusinessTask(new WSBusinessTxTask<Boolean>() {
                @Override
                public Boolean execute() throws WSBusinessException, WSDaoException {
                    ((DoklFakBLImpl) getVoBL()).createDokladAndCreateVazbyOdpocet(callFromParovaniZalohController.getVytvorenyDoklad(),
                                                                                  callFromParovaniZalohController.getVazbyOdpoctuVytvoreneFaktury());

                    //akce v ramci transakce po vytvoreni dokladu
                    if (getDokladBL() instanceof DoklFakBLImpl) {
                        DoklFakBLImpl fakBL = (DoklFakBLImpl) getDokladBL();
                        for (PolozkaOdpoctu odpPol : callFromParovaniZalohController.getPolozkyOdpoctuVsechny()) {
                            // A new helper is created for each deduction item, and each item may
                            // produce its own exchange-rate difference record.
                            OdpocetZalohKrHelper helper = new OdpocetZalohKrHelper(fakBL);
                            helper.createZddKurzRozdilIfNeeded(callFromParovaniZalohController.getVytvorenyDoklad(),
                                                               odpPol.getOdecitanaZaloha(), odpPol.getOdecitanaPol(),
                                                               odpPol.getPolOdpocet());
                        }
                    }

                    return true;
                }
            });
            callFromParovaniZalohController = null;
            return true;
        } else if (callFromParovaniDobropisuController != null) {
            if (!Doklad.equals(doklad, callFromParovaniDobropisuController.getCilovyDoklad())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklad.toInfoLog()
                        + " kdyz je pro ulozeni pripraven " + callFromParovaniDobropisuController.getCilovyDoklad().toInfoLog());
            }

            ((DokladBLImpl) getVoBL()).createVoAndParujDobropis(doklad, callFromParovaniDobropisuController.getParovaniInfo());

            //vytvorit vzajemne zapocty
            DoklFak faktura = (DoklFak) callFromParovaniDobropisuController.getParovaniInfo().getPuvodniDoklad();
            // Mutual offsets are created only after the credit note is saved and paired. They link
            // it to the original invoice taken from the pairing info.
            callFromParovaniDobropisuController.vytvorVzajemneZapocty(faktura, (DoklFak) doklad, (DoklFakBLImpl) getDokladBL());

            callFromParovaniDobropisuController.refreshOwnerForm();
            callFromParovaniDobropisuController = null;
            return true;
        } else
            return super.insertVo(doklad);
    }

    /**
     * Cancels a stored document after confirmation. It returns true only when the storno itself
     * succeeded. Failures in the later sending steps do not change the result.
     */
    private boolean storno(T doklad) {
        boolean result = false;
        WSBaseService baseService = null;
        try {
            // This is checked before asking, so the user is never asked to confirm a storno that
            // cannot be done.
            getDokladBL().throwIfNotStornable(doklad);
            String msg = getMessage("stornoDoklMyslisToVazne", "Storno dokladu je nevratn\u00e1 akce." + "\nOpravdu chcete doklad stornovat?");
            int option = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
            if (option != WSHlaseni.YES_OPTION) {
                return false;
            }

            // Pending changes are saved first, so the storno works on the stored state. If the
            // checks or the save fail, nothing is cancelled and false is returned.
            if (doActionsBeforeSave() && saveVoIfNeeded()) {
                VazbaDoklBLImpl vazbaDoklBLImpl = (VazbaDoklBLImpl) getDokladBL().getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
                //existuje na dokladu jina vazba, krom vazby na parovaciho partnera?
                List<VazbaDokl> vazby = vazbaDoklBLImpl.findVazby(doklad);
                if (vazby.size() > 1) {
                    List<String> navazane = vazbaDoklBLImpl.popisNavazaneZaznamy(doklad, vazby);
                    msg = getMessage("stornoDoklMyslisToVazneSVazbami",
                                     "K dokladu jsou p\u0159iv\u00e1z\u00e1ny jin\u00e9 doklady: %p."
                                     + "\nOpravdu chcete doklad stornovat?",
                                     new Object[]{WSStringUtils.join(navazane, ", ")});
                    option = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
                    if (option != WSHlaseni.YES_OPTION) {
                        return false;
                    }
                }

                //baseService s NS sessions
                baseService = new WSBaseService(getDokladBL().getFormInfo().getId(), null, getProject());
                DokladBLImpl nsDokladBL = (DokladBLImpl) baseService.getMasterVoBL();
                Doklad nsDoklad = (Doklad) nsDokladBL.findByPk(doklad.getId());
                nsDokladBL.storno(nsDoklad);
                // The form's document is reloaded so it shows the state left by the storno before
                // the follow-up sending steps read it.
                refreshVo();
                result = true;
                try {
                    askOdeslatStornoEetDokladIfNeeded(getVo());
                    DokladB.askOdeslatElcomDokladIfNeeded(getVo(), (DokladBLImpl) getVoBL());
                } catch (WSBusinessException e) {
                    WSHlaseni.showError(e.getMessage());
                }
            }
        } catch (StornoSuppressedException ex) {
            WSHlaseni.showWarning(ex.getLocalizedMessage());
        } catch (WSStaleStateException ex) {
            String errMsg = getMessage("stornoDokladSelhalo", "Doklad se nepoda\u0159ilo stornovat.");
            errMsg += "\n" + getMessage("duvod", "D\u016fvod") + ": " + ex.getLocalizedMessage();
            errMsg += "\n" + getMessage("formBudeUzavren", "Formul\u00e1\u0159 bude uzav\u0159en.");
            WSHlaseni.showError(errMsg, ex);
            interrupt(ex, false);
        } catch (WSDaoException ex) {
            String errMsg = getMessage("stornoDokladSelhalo", "Doklad se nepoda\u0159ilo stornovat.");
            if (ex instanceof WSForeignKeyException) {
                errMsg += "\n" + ex.getLocalizedMessage();
            } else if (ex instanceof WSDaoLocalizedException) {
                errMsg += "\n" + ex.getLocalizedMessage();
            } else {
                errMsg += "\n" + getMessage("formDaoException", "Nastal probl\u00e9m v komunikaci s datov\u00fdm zdrojem.");
            }
            errMsg += "\n" + getMessage("formBudeUzavren", "Formul\u00e1\u0159 bude uzav\u0159en.");
            WSHlaseni.showError(errMsg, ex);
            interrupt(ex, false);
        } finally {
            if (baseService != null) {
                baseService.close();
            }
        }
        return result;
    }

    @Override
    protected boolean processDeleteVo(T d, boolean bAsk) {
        boolean result = super.processDeleteVo(d, bAsk);
        if (result) {
            // The number is returned only after the delete succeeded.
            putBackCisloDokladuIfNeeded(d);
        }
        return result;
    }

    @Override
    protected boolean notSaveVo(T d, boolean bClosingForm) {
        // If the number cannot be returned, the discard is stopped and the form is interrupted.
        // The form is refreshed only when it is not closing.
        if (!putBackCisloDokladuIfNeeded(d)) {
            interrupt(null, !bClosingForm);
            return false;
        }

        boolean result = super.notSaveVo(d, bClosingForm);

        if (bClosingForm) {
            setBrowserFormNeedRefresh(true);
        } else {//refresh polozek dokladu:
            try {
                // Only persistent items are reloaded, because new items have no stored row to
                // reload from.
                for (PolDokl pol : d.getPolozkyDokladu()) {
                    if (pol.isPersistent()) {
                        getPolDoklBL().refresh(pol);
                    }
                }
            } catch (WSDaoException ex) {
                interrupt(ex, !bClosingForm);
                return true;
            }
        }

        // The pairing sources are cleared only when the discard succeeded, so a failed discard
        // keeps the pending pairing.
        if (result && callFromParovaniObchoduController != null) {
            callFromParovaniObchoduController = null;
        }

        if (result && callFromParovaniSkladuController != null) {
            callFromParovaniSkladuController = null;
        }

        if (result && callFromIsDocImport != null) {
            callFromIsDocImport = null;
        }

        return result;
    }

    /**
     * Returns the document number to its series when the number will not stay used. For a new
     * document, or one whose number differs from bindedCisDokl, the number goes back if a series
     * and series item are set. It returns false only when the business layer refuses.
     */
    private boolean putBackCisloDokladuIfNeeded(T d) {
        String cisDokl = d.getKod();
        if (cisDokl != null) {
            try {
                if ((!d.isPersistent() || !WSValidationUtil.compareTo(bindedCisDokl, cisDokl)) && d.getRada() != null
                        && d.getPolozkaRady() != null) {
                    getDokladBL().putBackCisloDokladu(d);
                }
            } catch (WSBusinessException ex) {
                WSHlaseni.showError(ex.getMessage());
                return false;
            }
        }
        return true;
    }

    @Override
    protected void refreshVoStateActions(T d) {
        super.refreshVoStateActions(d);
        // With no document, every action that depends on editing is disabled.
        boolean bEditationEnabled = (d != null && isEditationEnabled(d));
        if (stornoAction != null) {
            boolean bPersistent = (d != null && d.isPersistent());
            // Storno needs a stored, editable document and the Storno privilege for this form.
            boolean bStornoEnabled = (bPersistent && bEditationEnabled && getUctoProject().hasFeaturePrivilege(getFormInfo().getId(),
                                                                                                               UctoPristPravaFeatures.Storno));
            stornoAction.setEnabled(bStornoEnabled);
        }

        if (zamekCtrl != null) {
            zamekCtrl.refreshActions();
        }

        if (korekceCastekAction != null) {
            korekceCastekAction.setEnabled(bEditationEnabled);
        }
        if (korekceTuzCastekAction != null) {
            korekceTuzCastekAction.setEnabled(bEditationEnabled);
        }

        if (rozuctovaniDokladuAction != null) {
            rozuctovaniDokladuAction.setEnabled(bEditationEnabled && getDokladBL().isRozuctovaniEnabled(d));
        }

        if (rozuctovaniNakladuAction != null) {
            rozuctovaniNakladuAction.setEnabled(bEditationEnabled);
        }

        if (openUdalostCtrl != null) {
            openUdalostCtrl.refreshActions();
        }

        if (cisBalBT != null) {
            cisBalBT.setEnabled(bEditationEnabled);
        }

        if (specialniSluzbyBT != null) {
            specialniSluzbyBT.setEnabled(bEditationEnabled);
        }

        refreshPolDoklAccessibity(d);
        refreshTypDoklAccessibity(d);
        refreshFirmaAccessibity(d);
        refreshStatDphAccessibility(d);
    }

    protected void refreshTypDoklAccessibity(T d) {

    }

    private void refreshFirmaAccessibity(T d) {
        firmaCVF.setEnabled(getDokladAccessor().canEditableFirma(d));
    }

    private void refreshStatDphAccessibility(T d) {
        // All four VAT country boxes follow the same rule.
        statDphCVB.setEnabled(getDokladAccessor().canEnableStatDph(d));
        statDphDeCVB.setEnabled(getDokladAccessor().canEnableStatDph(d));
        statDphInCVB.setEnabled(getDokladAccessor().canEnableStatDph(d));
        statDphObCVB.setEnabled(getDokladAccessor().canEnableStatDph(d));
    }

    private void refreshOsobUpravaAccessibility() {
        osobUpravaDphLB.setEnabled(getDokladAccessor().canEnableOsUpravaDph(getVo()));
    }

    private void refreshCisDosleAccessibility(boolean selected) {
        getAccessor().setEditable(selected, "cisDosle");
        invokeUseAccessibilityManager();
    }

    @Override
    protected final void bindSubTables(T d) {
        super.bindSubTables(d);
        refreshPolDoklAccessibity(d);
        // Attachments are bound after the items, using the same document.
        prilohyTableBController.bindPrilohySubTable(d);
    }

    public void invokeLaterRebindPolDoklSubTable() {
        // The check runs when the task executes, because the form may have no document or item
        // table by then.
        SwingUtilities.invokeLater(() -> {
            if (getVo() != null && getPolDoklTableController() != null) {
                rebindSubTable(getPolDoklTableController());
            }
        });
    }


    // -----------------------------------------------------------------------
    // PROPERTY CHANGE
    // -----------------------------------------------------------------------

    @Override
    @SuppressWarnings("unchecked")
    protected void initPropertyValueChangeListeners()
    {
        super.initPropertyValueChangeListeners();

        // Each listener is followed by a direct call, so the form matches the values already
        // present before any change fires.
        addMasterPropertyValueChangeListener("typDokl", evt -> valueChangeTypDokl());
        valueChangeTypDokl();

        addMasterPropertyValueChangeListener("typPohybuK", evt -> valueChangeTypPohybuK());
        valueChangeTypPohybuK();

        addMasterPropertyValueChangeListener("zamekK", evt -> valueChangeZamekK());
        valueChangeZamekK();

        addMasterPropertyValueChangeListener("firma", evt -> valueChangeFirma());
        valueChangeFirma();

        addMasterPropertyValueChangeListener("bezPolozek", evt -> {
            LOG.debug("' ValueChangeListener name='"
                    + evt.getPropertyName() + "': '"
                    + evt.getOldValue() + "' ---> '"
                    + evt.getNewValue());
            valueChangeBezPolozek();
        });
        valueChangeBezPolozek();

        // Unlike its neighbours, the stat handler is not run once at start.
        addMasterPropertyValueChangeListener("stat", evt -> {
            valueChangeStat();

            // Only the obchod prijem module refreshes the DPH states on a stat change, and it does
            // so without EU filtering.
            if (getModul().isObchodPrijem()) {
                refreshStatyDph(false);
            }
        });

        addMasterPropertyValueChangeListener("datVyst", evt -> valueChangeDatVyst());

        addMasterPropertyValueChangeListener("kurzMnozstvi", evt -> valueChangeKurzMnozstvi());
        valueChangeKurzMnozstvi();

        addMasterPropertyValueChangeListener("sazbaDphOsv", evt -> valueChangeSazbaDphOsv());
        addMasterPropertyValueChangeListener("sazbaDphSniz", evt -> valueChangeSazbaDphSniz());
        addMasterPropertyValueChangeListener("sazbaDphSniz2", evt -> valueChangeSazbaDphSniz2());
        addMasterPropertyValueChangeListener("sazbaDphZakl", evt -> valueChangeSazbaDphZakl());

        addMasterPropertyValueChangeListener("szbDphSniz", evt -> refreshSazbaDphSnizLabels());
        addMasterPropertyValueChangeListener("szbDphSniz2", evt -> refreshSazbaDphSniz2Labels());
        addMasterPropertyValueChangeListener("szbDphZakl", evt -> refreshSazbaDphZaklLabels());

        addMasterPropertyValueChangeListener("statDph", evt -> valueChangeStatDph());
        valueChangeStatDph();

        addMasterPropertyValueChangeListener("sumCelkem", evt -> refreshOsobUpravaAccessibility());
        refreshOsobUpravaAccessibility();

        // The rounding method and correction-item properties exist only on WSRoundable documents,
        // so other types get no listener for them.
        if (WSRoundable.class.isAssignableFrom(getVoBL().getVoClass())) {
            addMasterPropertyValueChangeListener("metodaZaokrDoklK", evt -> valueChangeMetodaZaokrDoklK());
            valueChangeMetodaZaokrDoklK();

            addMasterPropertyValueChangeListener("vytvaretKorPol", evt -> valueChangeVytvaretKorPol());
            valueChangeVytvaretKorPol();
        }

        addMasterPropertyValueChangeListener("zaokrJakDphK", evt -> valueChangeZaokrJakDphK());
        valueChangeZaokrJakDphK();

        addMasterPropertyValueChangeListener("zaokrNaDphK", evt -> valueChangeZaokrNaDphK());
        valueChangeZaokrNaDphK();

        addMasterPropertyValueChangeListener("zaokrJakSumK", evt -> valueChangeZaokrJakSumK());
        valueChangeZaokrJakSumK();

        addMasterPropertyValueChangeListener("zaokrNaSumK", evt -> valueChangeZaokrNaSumK());
        valueChangeZaokrNaSumK();

        addMasterPropertyValueChangeListener("zakazka", evt -> valueChangeZakazka());
        valueChangeZakazka();

        addMasterPropertyValueChangeListener("duzpUcto", evt -> {
            refreshStatyDph(getDokladBL().isFiltraceStatuEuSupported(getVo()));
            valueChangeDuzpUcto();
        });

        addMasterPropertyValueChangeListener("ucetni", evt -> valueChangeUcetni());

        // This second datVyst listener runs in addition to the one above, so a date change
        // refreshes the DPH components, the DPH state list and the clen refresh.
        addMasterPropertyValueChangeListener("datVyst", evt -> {
            refreshStatyDph(getDokladBL().isFiltraceStatuEuSupported(getVo()));
            invokeLaterRefreshClenKonVykDph();
        });

        addMasterPropertyValueChangeListener("typPohybuK", evt -> refreshStatyDph(getDokladBL().isFiltraceStatuEuSupported(getVo())));

        addMasterPropertyValueChangeListener("clenDph", evt -> invokeLaterRebindPolDoklSubTable());

        refreshStatyDph(((DokladBL)getDokladBL()).isFiltraceStatuEuSupported(getVo()));

        refreshSazbaDphSnizLabels();
        refreshSazbaDphSniz2Labels();
        refreshSazbaDphZaklLabels();
    }

    private void valueChangeDatVyst()
    {
        invokeLaterRefreshDphComponents();
    }

    private void valueChangeStat()
    {
        invokeLaterRefreshDphComponents();
    }

    private void valueChangeDuzpUcto()
    {
        invokeLaterRefreshDphComponents();
        invokeLaterRefreshClenKonVykDph();
    }

    private void valueChangeUcetni()
    {
        invokeLaterRefreshDphComponents();
        invokeLaterRefreshClenKonVykDph();
    }

    protected void valueChangeTypDokl()
    {
        invokeLaterRebindPolDoklSubTable();
        refreshNesparovanoIntLabelVisible();
    }

    private void valueChangeTypPohybuK()
    {
        invokeLaterRefreshTypyUcOpComboBox();

        invokeLaterRefreshClenKonVykDph();
    }

    private void valueChangeZamekK()
    {
        refreshPolDoklAccessibity(getVo());
    }

    private void valueChangeBezPolozek() {
        refreshZpusobZaokrouhleniComponent();
    }

    private void valueChangeFirma()
    {
        T d = getVo();
        Adresar firma = d.getFirma();

        // A new firma clears the approval to exceed the limits, so the new partner's limits must
        // be approved again.
        bLimitPoSplatPrekroceniPovoleno = false;
        bLimitFakPrekroceniPovoleno = false;

        if (bBanSpojPf) {
            // A null firma gives an empty set, so the combo box is cleared instead of keeping the
            // previous partner's accounts.
            Set<BanSpoj> banSpojSet = (firma != null) ? firma.getBankovniSpojeni() : new HashSet<>();
            banSpojDodCB.setData(banSpojSet);
        }

        if (bMur) {
            Set<MistUrc> murSet = (firma != null) ? firma.getMistaUrceni() : new HashSet<>();
            murCVB.setData(murSet);
        }

        invokeLaterRefillKontaktOsobaComboBoxIfNeeded();
    }

    private void valueChangeZakazka()
    {
        invokeLaterRefillKontaktOsobaComboBoxIfNeeded();
    }

    private void valueChangeKurzMnozstvi()
    {
        refreshKurzMnozstviLabel();
    }

    private void valueChangeZaokrJakDphK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeZaokrNaDphK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeZaokrJakSumK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeZaokrNaSumK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeMetodaZaokrDoklK()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeVytvaretKorPol()
    {
        invokeLaterRebindPolDoklSubTable();
    }

    private void valueChangeSazbaDphOsv()
    {
        invokeLaterRefreshCastkyComponents();
    }

    private void valueChangeSazbaDphSniz()
    {
        invokeLaterRefreshCastkyComponents();
    }

    private void valueChangeSazbaDphSniz2()
    {
        invokeLaterRefreshCastkyComponents();
    }

    private void valueChangeSazbaDphZakl()
    {
        invokeLaterRefreshCastkyComponents();
    }

    private void valueChangeStatDph()
    {
        invokeLaterRefreshDphComponents();
        invokeLaterRefreshClenKonVykDph();
    }

    /**
     * The VO can be gone by the time the queued task runs, so each invokeLater body checks getVo()
     * first.
     */
    protected void invokeLaterRefreshDphComponents()
    {
        SwingUtilities.invokeLater(() -> {
            if (getVo() != null) {
                refreshDphComponents();
            }
        });
    }

    protected void invokeLaterRefreshClenKonVykDph()
    {
        SwingUtilities.invokeLater(() -> {
            if (getVo() != null) {
                refreshClenKonVykDph();
            }
        });
    }

    protected void invokeLaterRefreshCastkyComponents()
    {
        SwingUtilities.invokeLater(() -> {
            T vo = getVo();
            if (vo != null) {
                getDokladAccessor().refreshCastkyComponents(vo);
            }
        });
    }


    private void invokeLaterRefreshTypyUcOpComboBox()
    {
        SwingUtilities.invokeLater(() -> {
            Doklad d = getVo();
            if (d == null)
                return;

            int tuoFormId = TypUcOpBLImpl.getTypUcOpFormId(
                    getModul().getKod(),
                    d.getTypPohybuK());

            // The combo box is reloaded only when the form id really changes. The stored id is
            // updated even when bSpecif is false.
            if (tuoFormId != lastTuoFormId) {
                if (bSpecif) {
                    typUcOpSpecCVB.setFormId(tuoFormId);
                    typUcOpSpecCVB.getVOBox().reloadVoList(false);
                }

                lastTuoFormId = tuoFormId;
            }
        });
    }

    protected boolean canEditableMenaAKurz() { return true; }

    protected boolean canEditableBsp() { return getDokladAccessor().canEditableBsp(getVo()); }

    protected boolean canShowTypUcOpLabel() { return false; }

    protected boolean canShowZuctovanoLabel() { return false; }


    // -----------------------------------------------------------------------
    // ZAOKROUHLENI
    // -----------------------------------------------------------------------

    private void refreshZpusobZaokrouhleniComponent() {
        Doklad d = getVo();
        // A null VO or a document without items disables the rounding tab.
        boolean enabled = (d != null) ? !d.isBezPolozek() : false;

        // getTabIndex returns -1 when this form has no rounding tab, and then nothing is changed.
        if (castkyTPN.getTabIndex(zaokrouhleniPN) != -1)
            castkyTPN.setEnabledAt(zaokrouhleniPN, enabled);
    }

    //Kurz
    /**
     * Refreshnuti kurzu u aktualniho dokladu k zadanemu datu.
     */
    @SuppressWarnings("unchecked")
    private void refreshKurz(final Calendar datum)
    {
        T d = getVo();
        Kurz kurz = null;

        try {
            kurz = refreshKurz(d, getDokladBL(), datum);
        } catch (WSDaoException ex) {
            // A DAO failure interrupts, so kurz stays null and checkKurz is skipped.
            interrupt(ex);
        }

        if (kurz != null) {
            checkKurz(d, kurz, datum);
        }
    }

    /**
     * Refreshnuti kurzu u zadaneho dokladu na urovni business logiky.
     *
     * @param   d
     * @param doklBL
     * @param   datum
     * @return  nalezeny kurz, nebo <code>null</code>, pokud nebyl nalezen ani pouzit
     */
    @SuppressWarnings("unchecked")
    public static Kurz refreshKurz(final Doklad d, final DokladBL doklBL, final Calendar datum) throws WSDaoException
    {
        Mena mena = d.getMena();

        // Only a foreign currency with a known date is looked up. Otherwise the method returns
        // null without touching the document.
        if (((UctoProject)doklBL.getProject()).isCiziMena(mena) && datum != null)
        {
            KurzBLImpl kurzBL = (KurzBLImpl)doklBL.getBaseService().getVoBL(UctoFormConstants.CIS_KURZY_ID);

            Kurz kurz = null;
            try {
                // A missing rate is silent and leaves kurz null. DAO errors go to the caller, and
                // any other business error is shown and also leaves kurz null.
                kurz = kurzBL.findKurzByDatum(mena, datum);
            } catch (KurzBLImpl.KurzNotFoundException e) {
                // kurz zustava null
            } catch (WSDaoException ex) {
                throw ex;
            } catch (WSBusinessException ex) {
                String msg = WSConfig.getMessageTitle("kurzDaoSelhaloCteniKurzuKDatu", "Nepoda\u0159ilo se na\u010d\u00edst kurz platn\u00fd k datu %p.", new Object[]{WSFormatUtil.formatToShortDate(datum)});
                WSHlaseni.showError(msg);
            }

            if (kurz != null) {
                boolean bFillKurz = false;
                // A zero rate means the document has none yet, so it is filled without asking.
                if (d.getKurz() == 0.0) {
                    bFillKurz = true;
                } else {
                    double newKurzValue = kurz.getKurzKoeficient();
                    double dokladKurzValue = d.getKurzZaJednotku();

                    // Both values are rounded before comparing, so a difference only in the
                    // rounded-off digits does not trigger the question.
                    newKurzValue = WSMath.roundFraction(newKurzValue);
                    dokladKurzValue = WSMath.roundFraction(dokladKurzValue);

                    if (newKurzValue != dokladKurzValue) {
                        Pair<String, String> kurzUpdateQuestion = ((DokladBLImpl)doklBL).getKurzUpdateQuestion(kurz, datum, false);
                        int result = WSHlaseni.showConfirm(kurzUpdateQuestion.getRight(), JOptionPane.YES_NO_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            bFillKurz = true;
                        } else {
                            // After a refusal null is returned, and the caller then skips
                            // checkKurz.
                            kurz = null;
                        }
                    }
                }

                if (bFillKurz) {
                    String errMsg = null;

                    // The checks below can block the change. When several match, the last message
                    // set wins, so the EET message takes precedence.
                    if (d instanceof DoklFak) {
                        if (((DoklFakBLImpl)doklBL).isDokladUhrazen((DoklFak)d)) {
                            errMsg = doklBL.getMessage("nelzeEditKurzUhrazeny", "Nelze zm\u011bnit kurz, proto\u017ee doklad je uhrazen. Pro zm\u011bnu kurzu zru\u0161te vazbu a prove\u010fte \u00fahradu.");

                        } else if (((DoklFakBLImpl)doklBL).isDokladSOdpoctemZaloh((DoklFak)d)) {
                            errMsg = doklBL.getMessage("nelzeEditKurzOdpocetZaloh", "Nelze zm\u011bnit kurz, proto\u017ee doklad obsahuje polo\u017eky odpo\u010dtu z\u00e1loh. Pro zm\u011bnu kurzu je t\u0159eba nejprve zru\u0161it odpo\u010det z\u00e1loh.");

                        } else if (d.getTypDokl() != null && "typDokladu.zalohFaktura".equals(d.getTypDokl().getTypDoklK())) {
                            try {
                                List<VazbaDokl> vazbyFakSOdpoctem = doklBL.getVazbyDoklBL().findVazbyFakturySOdpoctemZalohy((DoklFak)d);
                                List<VazbaDokl> vazbyUhrady = doklBL.getVazbyDoklBL().findVazbyUhrazujiciDoklady((DoklFak)d, false, true);

                                if (!vazbyFakSOdpoctem.isEmpty() && vazbyUhrady.isEmpty()) {
                                    errMsg = doklBL.getMessage("nelzeEditKurzNeuhrZalohaOdpocet", "Nelze zm\u011bnit kurz, proto\u017ee z\u00e1loha byla p\u0159ed \u00fahradou ji\u017e odpo\u010dtena.");
                                }
                            } catch (WSDaoException e) {
                                // A lookup failure blocks the change by itself, even when errMsg
                                // stays null.
                                bFillKurz = false;
                                LOG.error(e.getMessage(), e);
                                WSHlaseni.showError(e.getLocalizedMessage());
                            }
                        }
                    }

                    if (d instanceof DoklInt) {
                        try {
                            // An internal document is blocked when any advance it pays has already
                            // been deducted. The loop stops at the first one found.
                            List<DoklFak> uhrazeneZalohy = doklBL.getVazbyDoklBL().findUhrazeneZalohy((DoklInt)d);

                            for (DoklFak z : uhrazeneZalohy) {
                                List<VazbaDokl> vazbyFakSOdpoctem = doklBL.getVazbyDoklBL().findVazbyFakturySOdpoctemZalohy(z);
                                if (!vazbyFakSOdpoctem.isEmpty()) {
                                    errMsg = doklBL.getMessage("nelzeEditKurzUhrZalohaOdpocet", "Nelze zm\u011bnit kurz, proto\u017ee doklad uhrazuje z\u00e1lohu, kter\u00e1 byla odpo\u010dtena.");
                                    break;
                                }
                            }
                        } catch (WSDaoException e) {
                            bFillKurz = false;
                            LOG.error(e.getMessage(), e);
                            WSHlaseni.showError(e.getLocalizedMessage());
                        }
                    }

                    if (d instanceof WSEetable && doklBL.isDokladOdeslanEet(d)) {  // d je WSEetable
                        errMsg = doklBL.getMessage("nelzeEditKurzEet", "Nelze zm\u011bnit kurz, proto\u017ee doklad je zpracov\u00e1n v EET.");
                    }

                    if (errMsg != null) {
                        bFillKurz = false;
                        WSHlaseni.showError(errMsg);
                    }
                }

                // Reaching here means the rate differed and was accepted, or the document had
                // none. A blocked change still returns the found kurz, as does an unchanged rate.
                if (bFillKurz) {
                    try {
                        doklBL.refreshKurz(d, d.getMena(), datum, true);
                    } catch (WSBusinessException ex) {
                        String errMsg = doklBL.getMessage("kurzDaoSelhaloCteniKurzuKDatu", "Nepoda\u0159ilo se na\u010d\u00edst kurz platn\u00fd k datu '%p'.", new Object[]{WSFormatUtil.formatToShortDate(datum)});
                        WSHlaseni.showError(errMsg);
                    }
                }
            }

            return kurz;
        }
        return null;
    }

    private void refreshKurzMnozstviLabel() {
        T d = getVo();
        String symbolMeny = "";
        if (d != null && d.getMena() != null && getDokladBL().isCiziMena(d))
            symbolMeny = d.getMena().getKod();
    }

    /**
     * Hlaska o tom, ze kurz neni spravne dohledany.
     */
    private void checkKurz(final Doklad d) {
        Mena mena = d != null ? d.getMena() : null;
        Calendar datum = d != null ? d.getDatumDokladu() : null;

        // This check runs only for a foreign currency with a document date.
        if (getUctoProject().isCiziMena(mena) && datum != null) {
            Kurz kurz = null;
            boolean showError = true;
            try {
                KurzBLImpl kurzBL = (KurzBLImpl)getServise().getVoBL(UctoFormConstants.CIS_KURZY_ID);
                kurz = kurzBL.findKurzByDatum(mena, datum);
            } catch (KurzBLImpl.KurzNotDownloadedException ex) {
                // The exception carries a fallback rate. Its warning replaces the staleness
                // warning below.
                kurz = ex.getKurz();
                WSHlaseni.showWarning(ex.getMessage());
                showError = false;
            } catch (KurzBLImpl.KurzNotFoundException e) {
                // kurz zustava null
            } catch (WSDaoException ex) {
                interrupt(ex);
            } catch (WSBusinessException ex) {
                String msg = WSConfig.getMessageTitle("kurzDaoSelhaloCteniKurzuKDatu",
                        "Nepoda\u0159ilo se na\u010d\u00edst kurz platn\u00fd k datu %p.",
                        new Object[]{WSFormatUtil.formatToShortDate(datum)});
                WSHlaseni.showError(msg);
            }

            // The staleness warning is shown only when the document uses exactly the found rate,
            // compared as doubles.
            if (showError && kurz != null && kurz.getKurz() == d.getKurz()) {
                checkKurz(d, kurz, datum);
            }
        }
    }

    private void checkKurz(final Doklad d, final Kurz kurz, final Calendar datum) {
        if (kurz != null && datum != null) {

            Mena mena = d != null ? d.getMena() : null;
            DokladBL<T> doklBL = getDokladBL();
            if (mena != null && doklBL.isCiziMena(d)) {

                boolean bKurzOk;
                // Validity depends on how the currency's rate is downloaded. For example, with
                // monthly download, a date of 15 March against a rate valid from 1 March is fine,
                // but a rate from 1 February gives a warning. Unknown modes always pass.
                if ("zpusobStahKurz.denne".equals(mena.getZpusobStahKurzK())) {
                    bKurzOk = WSValidationUtil.equals(datum, kurz.getPlatiOdData());
                } else if ("zpusobStahKurz.mesicne".equals(mena.getZpusobStahKurzK())) {
                    // For monthly and yearly modes the rate's platiOdData must not be null.
                    bKurzOk = datum.get(Calendar.YEAR) == kurz.getPlatiOdData().get(Calendar.YEAR)
                            && datum.get(Calendar.MONTH) == kurz.getPlatiOdData().get(Calendar.MONTH);
                } else if ("zpusobStahKurz.rocne".equals(mena.getZpusobStahKurzK())) {
                    bKurzOk = datum.get(Calendar.YEAR) == kurz.getPlatiOdData().get(Calendar.YEAR);
                } else {
                    bKurzOk = true;
                }

                if (!bKurzOk) {
                    String msg = getMessage("kurzNeniAktualniDoplnteHo", "Sta\u017een\u00fd kurz nen\u00ed aktu\u00e1ln\u00ed. Dopl\u0148te ho ru\u010dn\u011b.");
                    WSHlaseni.showWarning(this, msg);
                }
            }
        }
    }

    private WSComboVOBox clenKonVykDphInCVB;

    private WSComboVOBox clenKonVykDphCVB;

    private WSComboVOBox clenKonVykDphDeCVB;

    private WSComboVOBox kontaktOsobaCVB;

    protected WSComboDateField duzpUctoBaCDF;

    protected WSLabel duzpUctoBaLB;

    private WSLabel refCisloLB;

    protected WSTextField refCisloTF;

    protected WSLabel nesparovanoIntCastkaLB;

    /**
     * Only one of the three combo boxes is filled. A DE project uses the DE box, an Int module the
     * Int box, and anything else the plain box. Grouping by "typPohybuK" applies only when the
     * document has a movement type.
     */
    private void refreshClenKonVykDph() {
        try {
            ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL().getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
            T d = getVo();

            List<ClenKonVykDph> omezeneClenKonVykDph = clenKonVykDphBL.findClenKonVykDph(d.getStatDph(), getModul(), d.getTypPohybuK(), null, d.getTypUcOp(), d.getDatumDokladuProDph());

            String sepProperty = (d.getTypPohybuK() != null ? "typPohybuK" : null);

            if (getProject().isDe()) {
                clenKonVykDphDeCVB.setData(omezeneClenKonVykDph, sepProperty);
            } else {
                if (getModul().isInt()) {
                    clenKonVykDphInCVB.setData(omezeneClenKonVykDph, sepProperty);
                } else {
                    clenKonVykDphCVB.setData(omezeneClenKonVykDph, sepProperty);
                }
            }
        } catch (WSDaoException ex) {
            interrupt(ex);
        }
    }

    /**
     * Only finance modules rearrange these rows. For "typPohybu.vydej" the DUZP field takes the
     * top row (y 84), then the posting date (106) and reference number (128). Otherwise DUZP drops
     * to the bottom row (128) and the other two move up. Rows are 22 px apart: a 20 px field plus
     * a 2 px gap.
     */
    protected void refreshTypPohybuK() {
        Doklad d = (Doklad) getVo();
        Modul modul = getModul();
        if (d != null && modul.isFinance()) {
            String typPohybuK = d.getTypPohybuK();
            if ("typPohybu.vydej".equals(typPohybuK)) {
                duzpUctoBaLB.setBounds(350, 84, 140, 20);
                duzpUctoBaCDF.setBounds(490, 84, 140, 20);
                datUctoInLB.setBounds(350, 106, 140, 20);
                datUctoInCDF.setBounds(490, 106, 140, 20);
                refCisloLB.setBounds(350, 128, 170, 20);
                refCisloTF.setBounds(490, 128, 140, 20);
            } else {
                datUctoInLB.setBounds(350, 84, 140, 20);
                datUctoInCDF.setBounds(490, 84, 140, 20);
                refCisloLB.setBounds(350, 106, 170, 20);
                refCisloTF.setBounds(490, 106, 140, 20);
                duzpUctoBaLB.setBounds(350, 128, 140, 20);
                duzpUctoBaCDF.setBounds(490, 128, 140, 20);
            }
        }
    }

    /**
     * A FAV credit note ("dobropis") moves the due date and posting date down one 22 px row, from
     * y 44/66 to 66/88. Other modules are never repositioned here.
     */
    private void refreshDphComponents() {

        Modul modul = getModul();

        T d = getVo();

        boolean isFavDobropis = modul.isFav() && getDokladBL().isDobropis(d);
        if (modul.isFav()) {
            if (isFavDobropis) {
                datSplatLB.setBounds(0, 66, 140, 20);
                datSplatCDF.setBounds(140, 66, 140, 20);
                datUctoLB.setBounds(0, 88, 140, 20);
                datUctoCDF.setBounds(140, 88, 140, 20);
            } else {
                datSplatLB.setBounds(0, 44, 140, 20);
                datSplatCDF.setBounds(140, 44, 140, 20);
                datUctoLB.setBounds(0, 66, 140, 20);
                datUctoCDF.setBounds(140, 66, 140, 20);
            }
        }
    }

    protected void refreshAkceKorekceCenVTuzMene() {
        if (korekceTuzCastekAction != null) {
            boolean bEnableKorekceCastekTuz = canEnableKorekceCastek();
            korekceTuzCastekAction.setEnabled(bEnableKorekceCastekTuz);
        }
    }

    protected void refreshAkceZaokrouhleniCen() {
        if (korekceCastekAction != null) {

            boolean bEnableZaokrouhleniCen = canEnableKorekceCastek();
            korekceCastekAction.setEnabled(bEnableZaokrouhleniCen);
        }
    }

    /**
     * A zero rate means that rate is unused, so the titles show "# %". Otherwise each title is the
     * formatted rate followed by " %", for example WSFormatUtil.format(15) + " %". The same title
     * is set on the rate and on both base sums, in domestic and foreign currency.
     */
    private void refreshSazbaDphSnizLabels() {
        double szbDphSniz = ((Doklad) getVo()).getSzbDphSniz();
        boolean bSnizEnabled = szbDphSniz != 0;
        String title = bSnizEnabled ? WSFormatUtil.format(szbDphSniz) + " %" : "# %";
        setTitleForMasterProperty(title, "sazbaDphSniz");
        setTitleForMasterProperty(title, "sumZklSniz");
        setTitleForMasterProperty(title, "sumZklSnizMen");
    }

    private void refreshSazbaDphSniz2Labels() {
        double szbDphSniz2 = ((Doklad) getVo()).getSzbDphSniz2();
        boolean bSniz2Enabled = szbDphSniz2 != 0;
        String title = bSniz2Enabled ? WSFormatUtil.format(szbDphSniz2) + " %" : "# %";
        setTitleForMasterProperty(title, "sazbaDphSniz2");
        setTitleForMasterProperty(title, "sumZklSniz2");
        setTitleForMasterProperty(title, "sumZklSniz2Men");
    }

    private void refreshSazbaDphZaklLabels() {
        double szbDphZakl = ((Doklad) getVo()).getSzbDphZakl();
        boolean bZaklEnabled = szbDphZakl != 0;
        String title = bZaklEnabled ? WSFormatUtil.format(szbDphZakl) + " %" : "# %";
        setTitleForMasterProperty(title, "sazbaDphZakl");
        setTitleForMasterProperty(title, "sumZklZakl");
        setTitleForMasterProperty(title, "sumZklZaklMen");
    }

    protected boolean canEnableKorekceCastek() {
        return getVo() != null && ((DokladAccessor) getDokladAccessor()).canEnableKorekceCastek(getVo());
    }

    private void refreshAllSumyByPolozky() {
        T d = getVo();
        if (d.isBezPolozek()) {
            return;
        }
        getDokladBL().refreshAllSumyByPolozky(d);
    }

    /**
     * && binds tighter than ||, so form 8013 is excluded only for FAV. FAP, PHL and ZAV always
     * qualify. Everything also requires overpayment support in the project.
     */
    protected boolean isNesparovanoIntLabelVisible() {
        Modul modul = getModul();
        return getUctoProject().isPreplatkySupported()
                && (modul.isFav() && getFormInfo().getId() != 8013 || modul.isFap() || modul.isPhl() || modul.isZav());
    }

    private void refreshNesparovanoIntLabelVisible() {
        boolean nesparovanoIntVisible = isNesparovanoIntLabelVisible();
        if (nesparovanoIntVisible) {
            T d = getVo();
            // The labels show only when the document type pays automatically. A missing document
            // or document type hides them.
            nesparovanoIntVisible &= d != null && d.getTypDokl() != null && d.getTypDokl().isUhrAuto();
        }
        nesparovanoIntLabelLB.setVisible(nesparovanoIntVisible);
        nesparovanoIntCastkaLB.setVisible(nesparovanoIntVisible);
    }

    /**
     * The VO is reloaded only when the automatic 1+1 change was actually saved.
     */
    private void refreshJednaPlusJedna() {
        T d = getVo();
        if (getDokladBL().isJednaPlusJednaApplicable(d, JednaPlusJednaMode.AUTOMATIC)) {
            getDokladBL().applyJednaPlusJedna(d);
            if (saveVoIfNeeded()) {
                refreshVo();
            }
        }
    }

    /**
     * Cache keys for the contact combo. It is rebuilt only when there is no list yet, or when the
     * firm or the order contact differs, ignoring entity versions.
     */
    private List<Kontakt> lastKontaktOsoby = null;

    private Adresar lastAdresarForKontaktOsoba = null;

    private Kontakt lastKontaktZakazkyForKontaktOsoba = null;

    private void invokeLaterRefillKontaktOsobaComboBoxIfNeeded() {
        // Deferred to the event queue, so the refill runs after the current event and its binding
        // finish.
        SwingUtilities.invokeLater(() -> {
            refillKontaktOsobaComboBoxIfNeeded();
        });
    }

    private void refillKontaktOsobaComboBoxIfNeeded() {
        T d = getVo();
        // While binding is in progress nothing runs and the cache stays untouched, so the next
        // call retries.
        if (!isBindingProcessing() && d != null) {
            Kontakt kontaktZakazky = d.getZakazka() != null ? d.getZakazka().getKontaktOsoba() : null;
            if (lastKontaktOsoby == null
                    || !Adresar.equalsIgnoreVersion(lastAdresarForKontaktOsoba, d.getFirma()) || !Kontakt.equalsIgnoreVersion(lastKontaktZakazkyForKontaktOsoba, kontaktZakazky)) {
                lastAdresarForKontaktOsoba = d.getFirma();
                lastKontaktZakazkyForKontaktOsoba = kontaktZakazky;
                lastKontaktOsoby = refillKontaktOsobaComboBox(d, lastAdresarForKontaktOsoba, lastKontaktZakazkyForKontaktOsoba);
            }
        }
    }

    /**
     * The list order is fixed: the order's contact first, then the firm's contacts, then the free
     * contacts. Entries already added are skipped. With no document or contacts disabled, the
     * combo gets an empty list. If loading the free contacts fails, whatever was collected so far
     * is still set.
     */
    private List<Kontakt> refillKontaktOsobaComboBox(T d, Adresar adresar, Kontakt kontaktZakazky) {
        List<Kontakt> kontakty = new ArrayList<>();
        if (d != null && bKontaktOsoba) {
            if (kontaktZakazky != null && !kontakty.contains(kontaktZakazky)) {
                kontakty.add(kontaktZakazky);
            }
            if (adresar != null) {
                Set<Kontakt> adrKontakty = adresar.getKontakty();
                for (Kontakt kontakt : adrKontakty) {
                    if (!kontakty.contains(kontakt)) {
                        kontakty.add(kontakt);
                    }
                }
            }
            try {
                DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
                List<Kontakt> gloKontakty = dokladBL.getVolneKontakty();
                for (Kontakt kontakt : gloKontakty) {
                    if (!kontakty.contains(kontakt)) {
                        kontakty.add(kontakt);
                    }
                }
            } catch (WSDaoException ex) {
                interrupt(ex);
            }
        }
        kontaktOsobaCVB.setData(kontakty);
        return kontakty;
    }

    /**
     * A null controller means the form has no item grid. Every mode needs a document, no lock,
     * permission in the grid's form info and an editable document. Create and delete also check
     * the form-level flags.
     */
    private void refreshPolDoklAccessibity(T d) {
        WSTableBController tbc = getSubTableController(polDoklFormId);
        if (tbc == null) {
            return;
        }
        WSFormInfo formInfo = tbc.getVoBL().getFormInfo();
        boolean basicEnabled = (d != null);
        boolean createModeEnabled = basicEnabled && !isPolDoklCreatingLockEnabled() && formInfo.isCreateable() && isEditationEnabled(d) && isCreationEnabled();
        boolean updateModeEnabled = basicEnabled && !isPolDoklEditingLockEnabled() && formInfo.isEditable() && isEditationEnabled(d);
        boolean deleteModeEnabled = basicEnabled && !isPolDoklDeletingLockEnabled() && formInfo.isDeleteable() && isEditationEnabled(d) && isDeleteModeEnabled() && isVoDeletable(d);
        tbc.setCreateModeEnabled(createModeEnabled);
        tbc.setUpdateModeEnabled(updateModeEnabled);
        tbc.setDeleteModeEnabled(deleteModeEnabled);

        tbc.refreshActions();
    }

    protected boolean isPolDoklMainLockEnabled() {
        T d = getVo();
        // A missing document counts as locked, as does one without items or one the BL reports as
        // locked.
        boolean bLock = d != null ? (d.isBezPolozek() || getDokladBL().isDokladZamknut(d)) : true;
        return bLock;
    }

    /**
     * The creating, editing, deleting and storno locks all default to the main lock, so subclasses
     * can override each one separately.
     */
    protected boolean isPolDoklCreatingLockEnabled() {
        return isPolDoklMainLockEnabled();
    }

    protected boolean isPolDoklEditingLockEnabled() {
        return isPolDoklMainLockEnabled();
    }

    protected boolean isPolDoklDeletingLockEnabled() {
        return isPolDoklMainLockEnabled();
    }

    protected boolean isPolDoklStornoLockEnabled() {
        return isPolDoklMainLockEnabled();
    }

    /**
     * True only for a real change made outside binding that differs from the already committed
     * account, so the same account is not handled twice.
     */
    protected boolean isCommitedUcetChanged(Ucet oldUcet, Ucet newUcet, Ucet commitedUcet) {
        return !WSValidationUtil.equals(newUcet, oldUcet) && !isBindingProcessing() && !WSValidationUtil.equals(newUcet, commitedUcet);
    }

    /**
     * Items are recalculated only if at least one supports price levels, so the user is never
     * asked needlessly. Setting "prepocetCen.auto" recalculates and "prepocetCen.ask" asks. Any
     * other value leaves prices alone.
     */
    private void refreshCenyPolozekByFirma(Adresar oldAdr, Adresar newAdr) {

        T d = getVo();
        if (d == null) {
            return;
        }

        boolean bExistsCenHlad = false;
        PolDoklBLImpl polBL = (PolDoklBLImpl) getPolDoklBL();
        for (PolDokl pol : d.getPolozkyDokladu()) {
            if (polBL.isCenovaHladinaSupported(pol)) {
                bExistsCenHlad = true;
                break;
            }
        }

        if (!bExistsCenHlad) {
            return;
        }

        try {

            String prepocetCenK = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getPrepocetCenK();
            boolean bPrepocetCen = false;

            if ("prepocetCen.auto".equals(prepocetCenK)) {
                bPrepocetCen = true;
            } else if ("prepocetCen.ask".equals(prepocetCenK)) {
                String msg = getMessage("polDoklChcetePrepocitatCeny", "Chcete na položkách přepočítat ceny?");
                int result = WSHlaseni.showConfirm(this, msg, JOptionPane.YES_NO_OPTION);
                bPrepocetCen = result == JOptionPane.YES_OPTION;
            }

            if (!bPrepocetCen) {
                return;
            }

            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            for (PolDokl pol : d.getPolozkyDokladu()) {
                if (polDoklBL.isCenovaHladinaSupported(pol) && pol.getCenik() != null) {
                    CenHladBLImpl cenHladBL = (CenHladBLImpl) polDoklBL.getVoBL(UctoFormConstants.CEN_HLAD_ID);
                    SkupCen newSkupCen = (newAdr != null) ? newAdr.getSkupCen() : null;
                    List<CenHlad> cenoveHladiny = cenHladBL.readCenoveHladiny(pol.getCenik().getSkupZboz(), pol.getCenik(), newSkupCen, newAdr, pol.getDatVyst(), pol.getStredisko());
                    CenHlad newCenHlad = polDoklBL.selectBestCenHlad(pol, cenoveHladiny, null);
                    // Only items whose best price level changed are touched and marked dirty.
                    if (!CenHlad.equals(newCenHlad, pol.getCenHlad())) {
                        pol.setCenHlad(newCenHlad);

                        // A price level that forbids document discounts clears the item's document
                        // discount flag.
                        if (polDoklBL.isSlevaSupported() && newCenHlad != null && newCenHlad.isZakazSlevaDokl() && pol.isUplSlevaDokl()) {
                            pol.setUplSlevaDokl(false);
                        }

                        // Stock items recompute the selling price from the domestic list price,
                        // currency and per-unit rate. Other items first take the VAT price type
                        // from the price list.
                        if (getModul().isSkl()) {
                            ((PolSkladBLImpl) polDoklBL).refreshCenaMjProdej((PolSklad) pol, pol.getCenaMjCenikTuz(), d.getDatVyst(), d.getMena(), null, d.getKurzZaJednotku());
                        } else {
                            if (pol.getCenik().getTypCenyDphK() != null) {
                                pol.setTypCenyDphK(pol.getCenik().getTypCenyDphK());
                            }
                            polDoklBL.refreshCenaMj(pol, pol.getCenik(), newCenHlad, pol.getMnozMj(), pol.getSklad());
                        }

                        pol.setDirty(true);
                        d.setDirty(true);
                    }
                }
            }
        } catch (WSDaoException ex) {
            String msg = getMessage("polDoklDosloKChybeBehemHledaniCenovychHladin", "Došlo k chybě při hledání cenových hladin.");
            WSHlaseni.showError(this, msg, ex);
            interrupt(ex);
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
            interrupt(ex);
        } finally {
            // Sums are rebuilt whenever the document is dirty, even after an error part way
            // through, so totals match the items already changed.
            if (d.isDirty()) {
                refreshAllSumyByPolozky();
            }
        }
    }

    /**
     * Deferred to the event queue, so the dialog opens after the current currency change finishes.
     */
    private void invokeRefreshCenyPolozekByMena(Mena oldMena, Mena newMena) {
        SwingUtilities.invokeLater(() -> {
            refreshCenyPolozekByMena(oldMena, newMena);
        });
    }

    protected void refreshCenyPolozekByMena(Mena oldMena, Mena newMena) {
        T d = getVo();
        if (d == null) {
            return;
        }

        // Nothing to do when no item has a unit price.
        if (!PolDoklBLImpl.existsCenaMj(d)) {
            return;
        }

        // prices are only refreshed when switching from domestic to foreign currency and the user agrees
        int result = JOptionPane.NO_OPTION;

        if (!getUctoProject().isCiziMena(oldMena) && getUctoProject().isCiziMena(newMena)) {
            String message = getMessage("dokladAktualizaceCenyPodleMeny", "Chcete aktualizovat ceny na položkách?");
            result = WSHlaseni.showConfirm(this, message, JOptionPane.YES_NO_OPTION);
        }

        if (result == JOptionPane.YES_OPTION) {

            // Only items linked to a price list are recalculated. A failure on one item is
            // reported through an error dialog.
            for (PolDokl pol : d.getPolozkyDokladu()) {
                if (pol.getCenik() != null) {
                    pol.setDirty(true);
                    try {
                        getPolDoklBL().refreshCenaMj(pol);
                    } catch (WSBusinessException ex) {
                        WSHlaseni.showError(ex.getLocalizedMessage());
                        interrupt(ex);
                    }
                }
            }
            // The grid is redrawn once, after all items are processed.
            getPolDoklTableController().fireTableDataChanged();
        }
    }

    /**
     * Offers to bring item VAT rates in line after a change to the named property. Items without a
     * rate are skipped, and an item whose new rate cannot be read is left out. Only items whose
     * rate would actually change are collected.
     */
    private void refreshSazbyDphPolozek(String triggeringProperty) {

        T d = getVo();
        if (d == null) {
            return;
        }

        if (!getDokladBL().isRefreshSazebDphPossible(d)) {
            return;
        }

        Map<PolDokl, SazbaDph> polozkySazbyToUpdate = d.getDatovePolozkyDokladu().stream()
                .filter(pol -> pol.getSazbaDph() != null)
                .map(pol -> {
                    try {
                        return getPolNewSazbaDphEntry(d, pol);
                    } catch (WSDaoLocalizedException e) {
                        interrupt(e);
                        return Optional.<AbstractMap.SimpleEntry<PolDokl, SazbaDph>>empty();
                    }
                })
                .filter(Optional::isPresent)
                .map(Optional::get)
                .filter(entry -> !SazbaDph.equals(entry.getKey().getSazbaDph(), entry.getValue()))
                .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));

        if (polozkySazbyToUpdate.isEmpty()) {
            return;
        }

        // One confirmation covers all items. The message names the property that triggered it, and
        // answering no changes nothing.
        String msg = getMessage("polDoklChceteZmenitSazbyDph", "Při změně %p došlo ke změně sazeb DPH. Chcete změnit i sazby na všech položkách?", new Object[]{getVoBL().getPropertyTitle(triggeringProperty)});
        int result = WSHlaseni.showConfirm(this, msg, JOptionPane.YES_NO_OPTION);
        if (result != JOptionPane.YES_OPTION) {
            return;
        }

        try {
            for (Map.Entry<PolDokl, SazbaDph> entry : polozkySazbyToUpdate.entrySet()) {
                PolDokl pol = entry.getKey();
                pol.setDirty(true);
                d.setDirty(true);
                getDokladBL().getPolDoklBL().refreshSazbuDph(pol, entry.getValue().getTypSzbDphK(), false);
            }
        } finally {
            // Sums are rebuilt even if updating a rate fails, so totals follow the items already
            // changed.
            if (d.isDirty()) {
                refreshAllSumyByPolozky();
            }
        }
    }


	// Pairs the item with the VAT rate it should get on the given document, if one can be found
	private Optional<AbstractMap.SimpleEntry<PolDokl, SazbaDph>> getPolNewSazbaDphEntry(T uctovanyDoklad, PolDokl polDokl)
			throws WSDaoLocalizedException {
		// The rate type comes from one of two places. When getIsModulProMoss is true for the
		// document, getDefaultTypSzbDph recomputes it from the item, the document, the item's
		// getCenik() and getClenDph() values and its current getTypSzbDphK(). Otherwise the item's
		// current type is used unchanged. The condition itself calls getDokladBL(), so
		// WSDaoLocalizedException can arise on either path.
		String newTypSazby = getDokladBL().getIsModulProMoss(uctovanyDoklad) ?
				getDokladBL().getPolDoklBL().getDefaultTypSzbDph(
						polDokl,
						uctovanyDoklad,
						polDokl.getCenik(),
						polDokl.getClenDph(),
						polDokl.getTypSzbDphK()) : polDokl.getTypSzbDphK();
		// isNotBlank treats null, empty and whitespace-only codes alike. An item with no usable
		// type code therefore gets an empty result and no rate lookup is made.
		if (StringUtils.isNotBlank(newTypSazby)) {
			// The lookup is given the document, not just the code, so the rate found depends on
			// the document as well as on the type.
			SazbaDph newSazba = getDokladBL().getPolDoklBL().getSazbaDphFromDokl(uctovanyDoklad, newTypSazby);
			// A null lookup result becomes Optional.empty() rather than an entry with a null
			// value, so a present result always carries a non-null rate. The item is kept as the
			// key so the result still says which item the rate belongs to, for example when
			// results for several items are gathered together.
			return newSazba != null ? Optional.of(new AbstractMap.SimpleEntry<>(polDokl, newSazba)) : Optional.empty();
		}
		// Reached only when the type code is blank.
		return Optional.empty();
	}

	/**
	 * Both dates start as null, so code that reads them has to handle the case where no date is
	 * held.
	 */
	private Calendar bindedDatUcto = null;

	private JPanel castkyMenFaPN;

	private WSComboVOBox cinnostObCVB;

	private WSLabel cinnostObLB;

	private WSComboVOBox cinnostSpecCVB;

	private WSLabel cinnostSpecLB;

	protected WSLabel cisSouhrnneLB;

	protected WSTextField cisSouhrnneTF;

	/**
	 * The clenDph, clenKonVykDph, datumSazebDph and statDph groups each repeat across the plain,
	 * De and In variants as separate fields.
	 */
	private WSComboVOField clenDphCVF;

	private WSComboVOField clenDphDeCVF;

	private WSLabel clenDphDeLB;

	private WSComboVOField clenDphInCVF;

	private WSLabel clenDphInLB;

	private WSLabel clenDphLB;

	private WSLabel clenKonVykDphDeLB;

	private WSLabel clenKonVykDphInLB;

	private WSLabel clenKonVykDphLB;

	protected WSTextField danEvidInfoTF;

	protected WSLokCiselnikCB danEvidKCB;

	protected WSLabel danEvidKLB;

	protected WSComboDateField datPenaleCDF;

	protected WSLabel datPenaleLB;

	protected WSComboDateField datSmirCDF;

	protected WSLabel datSmirLB;

	private WSComboDateField datUctoSklCDF;

	private WSLabel datUctoSklLB;

	protected WSComboDateField datUhrCDF;

	protected WSLabel datUhrLB;

	protected WSComboDateField datUp1CDF;

	protected WSLabel datUp1LB;

	protected WSComboDateField datUp2CDF;

	protected WSLabel datUp2LB;

	private WSComboDateField datumSazebDphCDF;

	private WSComboDateField datumSazebDphDeCDF;

	private WSLabel datumSazebDphDeLB;

	private WSComboDateField datumSazebDphInCDF;

	private WSLabel datumSazebDphInLB;

	private WSLabel datumSazebDphLB;

	protected WSComboDateField datumSazebDphObCDF;

	protected WSLabel datumSazebDphObLB;

	private WSComboVOBox dodPodmCVB;

	private WSLabel dodPodmLB;

	private JPanel dphDePN;

	/**
	 * The VAT account fields for the reduced rates are protected here, while their In variants and
	 * labels stay private.
	 */
	protected WSComboVOField dphSniz2UcetCVF;

	private WSLabel dphSniz2UcetLB;

	protected WSComboVOField dphSnizUcetCVF;

	private WSComboVOField dphSnizUcetInCVF;

	private WSLabel dphSnizUcetInLB;

	private WSLabel dphSnizUcetLB;

	protected WSComboVOField dphZaklUcetCVF;

	private WSComboVOField dphZaklUcetInCVF;

	private WSLabel dphZaklUcetInLB;

	private WSLabel dphZaklUcetLB;

	private WSComboVOBox druhDoprCVB;

	private WSLabel druhDoprLB;

	protected WSLabel eetDicPoverujicihoLB;

	protected WSTextField eetDicPoverujicihoTF;

	protected WSCheckBox eetPovereniVicePoplCB;

	protected WSLabel eetPovereniVicePoplLB;

	protected WSLabel eetFikLB;

	protected WSTextField eetFikTF;

	protected WSLabel eetPokladniZarizeniLB;

	protected WSTextField eetPokladniZarizeniTF;

	protected WSIntegerField eetProvozovnaIF;

	protected WSLabel eetProvozovnaLB;

	protected WSLokCiselnikCB eetStavKCB;

	protected WSLabel eetStavKLB;

	protected WSLokCiselnikCB eetTypKCB;

	protected WSLabel eetTypKLB;

	private WSLokCiselnikCB ekokomKCB;

	private WSLabel ekokomKLB;

	protected WSCheckBox faktSouhrnCH;

	protected WSLabel faktTxtLB;

	protected WSTextArea faktTxtTA;

	protected WSComboVOBox formaUhrCVB;

	protected WSLokCiselnikCB formaUhrKCB;

	protected WSLabel formaUhrKLB;

	protected WSLabel formaUhrLB;

	protected WSComboVOBox formaUhrObCVB;

	protected WSLabel formaUhrObLB;

	protected WSComboVOBox formaUhrObpCVB;

	protected WSLabel formaUhrObpLB;

	protected WSComboVOBox formaUhrPokCVB;

	protected WSLabel formaUhrPokLB;

	protected WSCheckBox generovatSklCH;

	private JPanel hlavniLevyObPN;

	private JPanel hlavniLevyPN;

	private JPanel hlavniLevySklPN;

	private JPanel hlavniPravyObPN;

	private JPanel hlavniPravyPN;

	protected WSCheckBox hromFaktCH;

	private WSLabel idLB;

	private JFrame jFrame1;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private JPanel jPanel4;

	private JScrollPane jScrollPane1;

	/**
	 * The two sum fields come as a pair, one plain and one with the Men suffix, each with its own
	 * label.
	 */
	protected WSCurrencyField juhSumCF;

	protected WSLabel juhSumLB;

	protected WSCurrencyField juhSumMenCF;

	protected WSLabel juhSumMenLB;

	private WSButton kliceObBT;

	private WSLabel kliceObLB;

	private WSList kliceObList;

	private JScrollPane kliceObScrollPane;

	private WSButton kliceSpecBT;

	private WSLabel kliceSpecLB;

	private WSList kliceSpecList;

	private JScrollPane kliceSpecScrollPane;

	private WSLabel kontaktEmailLB;

	private WSTextField kontaktEmailTF;

	private WSLabel kontaktJmenoLB;

	private WSTextField kontaktJmenoTF;

	private WSLabel kontaktOsobaLB;

	private WSLabel kontaktTelLB;

	private WSTextField kontaktTelTF;

	private WSComboVOBox krajUrcCVB;

	private WSLabel krajUrcLB;

	private WSComboVOBox obchTransCVB;

	private WSLabel obchTransLB;

	protected WSCheckBox osobUpravaDphCH;

	protected WSCheckBox osobUpravaDphDodCH;

	protected WSLabel osobUpravaDphDodLB;

	protected WSButton parovaniFormBT;

	protected WSComboVOField primUcetCVF;

	private WSComboVOField primUcetInCVF;

	private WSLabel primUcetInLB;

	private WSLabel primUcetLB;

	private WSComboVOField primUcetSklCVF;

	private WSLabel primUcetSklLB;

	protected WSLabel procRealLB;

	protected WSDoubleField procRealNF;

	protected WSCheckBox prodejkaCH;

	protected WSComboVOField protiUcetCVF;

	private WSComboVOField protiUcetInCVF;

	private WSLabel protiUcetInLB;

	private WSLabel protiUcetLB;

	protected WSComboVOField protiUcetSklCVF;

	private WSLabel protiUcetSklLB;

	private WSLabel rovnoFaLB;

	private WSLabel rovnoSklLB;

	private WSLabel rovnoSklLB1;

	/**
	 * sazbaDphCVB is protected, while the per-rate boxes (Osv, Sniz2, Sniz, Zakl) below it are
	 * private.
	 */
	protected WSComboVOBox sazbaDphCVB;

	private WSLabel sazbaDphLB;

	protected WSComboVOBox skladCilCVB;

	protected WSLabel skladCilLB;

	protected WSComboVOBox skladCilObCVB;

	protected WSLabel skladCilObLB;

	private JPanel smerKodAKonSymPN;

	protected WSCheckBox sparovanoCH;

	private JPanel specifLevyPN;

	private WSLabel statDphDeLB;

	private WSLabel statDphInLB;

	private WSLabel statDphLB;

	protected WSLabel statDphObLB;

	private WSComboVOBox statOdeslCVB;

	private WSLabel statOdeslLB;

	protected WSComboVOBox statPuvodCVB;

	protected WSLabel statPuvodLB;

	protected WSComboVOBox statUrcCVB;

	protected WSLabel statUrcLB;

	protected WSComboVOBox stavDoklObchCVB;

  protected WSLabel stavDoklObchLB;

  private WSLokCiselnikCB stavMailCB;

  private WSLabel stavMailLB;

  protected WSLokCiselnikCB stavSkladKCB;

  protected WSLabel stavSkladKLB;

  protected WSLokCiselnikCB stavUhrKCB;

  protected WSLabel stavUhrKLB;

  private WSComboVOBox stredObCVB;

  private WSLabel stredObLB;

  private WSComboVOBox stredSpecCVB;

  private WSLabel stredSpecLB;

  private WSCurrencyField sumDphOsvBaCF;

  private WSCurrencyField sumDphOsvFaCF;

  private WSCurrencyField sumDphOsvInCF;

  private WSCurrencyField sumDphOsvMenFaCF;

  private WSCurrencyField sumZklCelkemInCF;

  private WSCurrencyField sumZklCelkemMenFaCF;

  private WSCurrencyField sumZklSniz2BaCF;

  private WSCurrencyField sumZklSniz2FaCF;

  private WSCurrencyField sumZklSniz2InCF;

  private WSCurrencyField sumZklSniz2MenFaCF;

  private WSCurrencyField sumZklSnizBaCF;

  private WSCurrencyField sumZklSnizFaCF;

  private WSCurrencyField sumZklSnizInCF;

  private WSCurrencyField sumZklSnizMenFaCF;

  private WSCurrencyField sumZklZaklBaCF;

  private WSCurrencyField sumZklZaklFaCF;

  private WSCurrencyField sumZklZaklInCF;

  private WSCurrencyField sumZklZaklMenFaCF;

  private WSDoubleField szbDphOsvNF;

  protected WSComboVOField taxKeyZaklCVF3;

  private JPanel testerViewPN;

  private WSLabel tuzMenaFaLB;

  private WSLabel tuzMenaSklLB;

  private WSLabel typDoklBaLB;

  private WSLabel typDoklLB;

  protected WSComboVOBox typDoklNabFakCVB;

  protected WSLabel typDoklNabFakLB;

  private WSLabel typDoklObLB;

  private WSLabel typDoklSklLB;

  private WSLokCiselnikCB typPohybuKBaCB;

  private WSLabel typPohybuKBaLB;

  private WSLokCiselnikCB typPohybuKSklCB;

  private WSLabel typPohybuKSklLB;

  protected WSLokCiselnikCB typPohybuSkladKCB;

  protected WSLabel typPohybuSkladKLB;

  private JCheckBox typeCisDosleCH;

  private JPanel uctoIntLevyPN;

  private JPanel uctoLevyPN;

  private JPanel uctoObLevyPN;

  private WSComboBox uvodTxtCB;

  private WSLabel uvodTxtLB;

  private WSTextArea uvodTxtTA;

  protected WSCheckBox uzpTuzemskoCH;

  private WSCheckBox uzpTuzemskoDECH;

  private WSLabel uzpTuzemskoDELB;

  protected WSLabel uzpTuzemskoLB;

  private WSLabel varSymBaLB;

  protected WSTextField varSymBaTF;

  private WSLabel varSymLB;

  private WSLabel varSymObpLB;

  private WSTextField varSymObpTF;

  private WSLabel varSymSklLB;

  private WSTextField varSymSklTF;

  private WSTextField varSymTF;

  private WSLabel vcetneDphBaLB;

  private WSLabel vcetneDphFaLB;

  private WSLabel vcetneDphInLB;

  private WSLabel vcetneDphMenFaLB;

  private WSCheckBox vyloucitSaldoCH;

  private WSCheckBox vyloucitSaldoInCH;

  private WSLabel vyloucitSaldoInLB;

  private WSLabel vyloucitSaldoLB;

  private WSCheckBox vyloucitSaldoSklCH;

  private WSLabel vyloucitSaldoSklLB;

  private WSCheckBox vytvaretKorPolCB;

  private WSLabel vytvaretKorPolLB;

  protected WSButton vytvorParUhrBT;

  private WSComboVOField zakazkaObCVF;

  private WSLabel zakazkaObLB;

  private WSComboVOField zakazkaSpecCVF;

  private WSLabel zakazkaSpecLB;

  private WSLokCiselnikCB zaokrJakDphKCB;

  private WSLabel zaokrJakDphKLB;

  private WSLokCiselnikCB zaokrJakSumKCB;

  private WSLabel zaokrJakSumKLB;

  private WSLokCiselnikCB zaokrNaDphKCB;

  private WSLabel zaokrNaDphKLB;

  private WSLokCiselnikCB zaokrNaSumKCB;

  private WSLabel zaokrNaSumKLB;

  protected WSCheckBox zaokrouhleniPoOdpoctuCB;

  protected WSLabel zaokrouhleniPoOdpoctuLB;

  private WSComboBox zavTxtCB;

  private WSLabel zavTxtLB;

  private WSTextArea zavTxtTA;

  private WSComboVOBox zodpOsobaCVB;

  private WSLabel zodpOsobaLB;

  protected WSButton zrusParUhrBT;

  public WSCheckBox zuctovanoDeCH;

  private WSCheckBox zuctovanoInCH;

  private WSLabel zuctovanoInLB;

  private WSCheckBox zuctovanoSklCH;

  private WSLabel zuctovanoSklLB;

  private WSComboVOBox zvlPohCVB;

  private WSLabel zvlPohLB;

  /**
   * Runs when a different document is bound to the form. It snapshots the new value and resets all
   * per-document state, so nothing from the previous document carries over.
   */
  private class WSBindedVoPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = (T) evt.getNewValue();

      // A clone is kept, so later edits to the bound value do not change this snapshot.
      bindedDoklad = (T) d.clone();
      bindedCisDokl = d.getKod();
      bindedUcetni = d.isUcetni();
      bindedDatUcto = d.getDatUcto();
      bindedDatDokladu = d.getDatumDokladu();
      bindedNovyDoklad = !d.isPersistent();
      // Permission to exceed the limits is granted per document. Both flags are cleared here, so a
      // new document never inherits an earlier approval.
      bLimitPoSplatPrekroceniPovoleno = false;
      bLimitFakPrekroceniPovoleno = false;
      predvybranySklad = null;
      // This is cleared before refreshDisplay, so the display is not refreshed against an item of
      // the previous document.
      posledniPolDokl = null;
      refreshDisplay(posledniPolDokl);
      refreshTypPohybuK();
      // In a foreign currency the master view follows the foreign-currency total, otherwise the
      // home-currency total.
      String prop = getUctoProject().isCiziMena(
          d.getMena())
          ? "sumCelkemMen" : "sumCelkem";
      setViewOnMasterProperty(prop);
    }
  }

  /**
   * Keeps form sums and components consistent with the item table after any row change.
   */
  protected class WSPolDoklTableModelListener implements TableModelListener {

    @Override
    public void tableChanged(TableModelEvent e) {
      LOG.debug("tableChanged e.getType()=" + e.getType());
      // Events can arrive while no document is bound. Nothing is refreshed then.
      if (getVo() == null) {
        return;
      }
      // The form display and movement type are refreshed before the accessor and the sums. The
      // sums are then recomputed from the current items.
      refreshDisplay(posledniPolDokl, -1);
      refreshTypPohybuK();
      final DokladAccessor<T> accessor = getDokladAccessor();
      accessor.refreshTypPohybuK(getVo());
      refreshAllSumyByPolozky();
      switch (e.getType()) {
        case TableModelEvent.DELETE:
        // A row was added or removed, so the amount components are refreshed immediately.
        case TableModelEvent.INSERT:
          accessor.refreshCastkyComponents(getVo());
          invokeUseAccessibilityManager();
          break;
        case TableModelEvent.UPDATE:
          // on a cell change the amounts are refreshed later on the event thread
          final DokladAccessor<T> accessor1 = accessor;
          // The lambda reads getVo() only when it runs. It therefore sees the document bound at
          // that time, which may differ from the one bound at the event.
          SwingUtilities.invokeLater(() -> {
            accessor1.refreshCastkyComponents(getVo());
          });
          invokeUseAccessibilityManager();
          break;
        // Other event types get only the common refreshes above.
        default:
      }
    }
  }

  // listeneři
  protected class WSTypDoklPCHL implements PropertyChangeListener {

    /**
     * Remembers the chosen document type as the default for the next document. Then it refreshes
     * the VAT components and the 1+1 state.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      final T d = getVo();
      final TypDokl td = d.getTypDokl();
      // With no type chosen, nothing is stored, but the refreshes below still run.
      if (td != null) {
        final WSDbSettingHelper settingHelper =
            getProject().getDbSettingHelper();
        // The cast requires getDokladBL() to return a DokladBLImpl. Any other implementation
        // throws ClassCastException here.
        settingHelper.putValue(
            ((DokladBLImpl) getDokladBL()).
                getLastTypDoklSettingKey(),
            td.getId());
      }

      invokeLaterRefreshDphComponents();

      refreshJednaPlusJedna();
    }
  }

  /**
   * A change of issue date refreshes the exchange rate by the document date and re-evaluates the
   * VAT rates of the items.
   */
  private class WSDatVystPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = getVo();
      refreshKurz(d.getDatumDokladu());
      refreshSazbyDphPolozek("datVyst");
    }
  }

  // listeneři
  private class DuzpPuvPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = getVo();
      refreshKurz(d.getDuzpPuv());
      refreshSazbyDphPolozek("duzpPuv");
    }
  }

  // listeneři
  private class DuzpUctoPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      refreshSazbyDphPolozek("duzpUcto");
    }
  }

  // listeneři
  private class DatUctoPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = getVo();
      refreshKurz(d.getDatumDokladu());
    }
  }

  /**
   * On a change of company: show the company notes, offer to recompute the due date, then reprice
   * the items.
   */
  protected class FirmaPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = getVo();
      DokladBL<T> doklBL = getDokladBL();
      showUpozorneniFromFirma(doklBL, d);
      // The due date is only offered for overwriting when the business logic asks for it for this
      // document and company.
      if (doklBL.isPrepsatDatSplatNaDotaz(d, d.getFirma())) {
        ParamProvider pp = getUctoProject().getParamProvider();
        // The module parameter decides whether the due date is counted from duzpPuv or from the
        // issue date.
        boolean datSplatZDuzp = pp.getBooleanValue(
            ParamConstants.Parameter.DAT_SPLAT_Z_DUZP, getModul().getKod());
        Calendar datum = datSplatZDuzp ? d.getDuzpPuv() : d.getDatVyst();
        // načist splastnost podle firmy
        Calendar datSplat = DokladBLImpl.calcDatumSplatnosti(datum, d.getFirma());
        // porovnat se starou splatností
        if (!WSValidationUtil.equals(datSplat, d.getDatSplat())) {
          // nabídnout ANO/NE
          Integer splatDny = d.getFirma().getSplatDny();
          String msg = getMessage("dokladDatSplatPrepsatSplatnostiDodavatele",
              "Změnit splatnost dle nastavení dodavatele (%p dní)?",
              new Object[]{splatDny});
          // Only YES recomputes the due date. NO or closing the dialog keeps the current date.
          int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
          if (result == JOptionPane.YES_OPTION) {
            doklBL.refreshDatSplat(d);
          }
        }
      }
      // Both the old and the new event value must be WSPropertyState holding an Adresar. A null
      // state fails with NullPointerException.
      WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
      WSPropertyState newPS = (WSPropertyState) evt.getNewValue();
      refreshCenyPolozekByFirma((Adresar) oldPS.getValue(),
          (Adresar) newPS.getValue());
    }
  }

  /**
   * Zobrazí upozornění ze všech předaných dokladů
   *
   * @param doklads
   */
  public static void showUpozorneniFromFirma(DokladBL<?> doklBL,
      Doklad... doklads) {
    String poznamkaMsg = "";
    boolean moreThenOne = doklads.length > 1;
    for (Doklad d : doklads) {
      if (d != null) {
        if (d.getFirma() != null && WSValidationUtil.isNotBlank(
            d.getFirma().getPoznam())) {
          if (moreThenOne) {
            poznamkaMsg += (d.getFirma() + " - " + d.getFirma().
                getPoznam() + "\n");
          } else {
            poznamkaMsg += d.getFirma().getPoznam();
          }
        }
        // This runs for every non-null document, even when the company has no note of its own.
        poznamkaMsg = Klicable.appendUpozorneniFromVybKlice(d.
            getFirma(), poznamkaMsg, doklBL);
      }
    }
    if (WSValidationUtil.isNotBlank(poznamkaMsg)) {
      WSHlaseni.showInfo(poznamkaMsg);
    }
  }

  /**
   * Each of the sum listeners below schedules a rebind of the item sub-table, so it shows the
   * changed total.
   */
  private class SumOsvPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumZklSnizPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumZklSniz2PCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumZklZaklPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumZklCelkemPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumDphSnizPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumDphSniz2PCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumDphZaklPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumDphCelkemPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

    /**
     * Each sum listener below rebinds the item sub-table later on the event thread whenever its
     * sum changes.
     */
    private class SumCelkSnizPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkSniz2PCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkZaklPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkemPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumOsvMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumZklSnizMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumZklSniz2MenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumZklZaklMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumZklCelkemMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumDphSnizMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumDphSniz2MenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumDphZaklMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumDphCelkemMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkSnizMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkSniz2MenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkZaklMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumCelkemMenPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    /**
     * When the currency changes, item prices are recalculated from the old currency to the new
     * one. The exchange-rate check is queued after that, then the item table is rebound. Both
     * event values are expected to be property states.
     */
    private class SumMenaPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
            WSPropertyState newPS = (WSPropertyState) evt.getNewValue();
            invokeRefreshCenyPolozekByMena((Mena) oldPS.getValue(), (Mena) newPS.getValue());
            SwingUtilities.invokeLater(() -> checkKurz(getVo()));
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumKurzPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    private class SumKurzMnozstviPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            invokeLaterRebindPolDoklSubTable();
        }
    }

    /**
     * The controller for the document item table. Rows are not loaded automatically.
     */
    protected class PolDoklTableBController extends UctoTableBController {

        private Action newPolObecAction;
        private Action newPolTextAction;
        private Action newPolUcetniAction;
        private Action stornoAction;
        private Action upAction;
        private Action downAction;
        private WSComboButton hromZmenyAction;
        private Action openCenikAction;
        private Action jednaPlusJednaAction;

        public PolDoklTableBController(WSFormPane parentForm) {
            super(parentForm, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
        }

        /**
         * Several new-item actions go into one combo button, a single action gets a plain large
         * button, and none adds nothing. The cancel button appears only with the cancel feature
         * privilege on the item form.
         */
        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            WSToolBar toolBar = new WSToolBar();
            toolBar.setRollover(true);
            if (isActionNeeded(toolBarId, NEW_ACTION)) {
                List<Action> list = createNewActions();
                if (list.size() > 1) {
                    WSComboButton newBT = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.LARGE);
                    newBT.setDefaultAction(list.get(0));
                    newBT.setDefaultActionEnable(true);
                    newBT.setDefaultActionChangeAllowed(false);
                    newBT.addMenuActions(list);
                    String title = getBundle().getTitle(WSBundleConstants.GID_ACTIONS, "add", true);
                    newBT.setText(title);
                    toolBar.add(newBT);
                } else if (list.size() == 1) {
                    toolBar.addLargeButton(list.get(0));
                }
            }
            addToolBarActionIfNeeded(toolBar, toolBarId, EDIT_ACTION, true);
            addToolBarActionIfNeeded(toolBar, toolBarId, DELETE_ACTION, true);
            // This local variable shadows the outer field of the same name.
            int polDoklFormId = getVoBL().getFormInfo().getId();
            if (DokladEB.this.getUctoProject().hasFeaturePrivilege(polDoklFormId, UctoPristPravaFeatures.Storno)) {
                toolBar.addLargeButton(createStornoAction());
            }
            addToolBarActionIfNeeded(toolBar, toolBarId, NEW_WITH_COPY_ACTION, false);
            return toolBar;
        }

        /**
         * With exactly one available item type, the table's generic new action is used. Otherwise
         * each known type gets its own action, and unrecognised types are skipped, so the list can
         * be empty.
         */
        protected List<Action> createNewActions() {
            List<Action> list = new ArrayList<>();
            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            String[] typyPolozky = polDoklBL.getDostupneTypyPolozky();
            if (typyPolozky.length == 1) {
                list.add(getTableActions().getNewAction());
            } else {
                for (String typPolozkyK : typyPolozky) {
                    if ("typPolozky.obecny".equals(typPolozkyK)) {
                        newPolObecAction = createNewPolozkaAction(this, "typPolozky.obecny", "newPolozkaObecna");
                        list.add(newPolObecAction);
                    } else if ("typPolozky.katalog".equals(typPolozkyK)) {
                        // catalog items get no own action here
                    } else if ("typPolozky.text".equals(typPolozkyK)) {
                        newPolTextAction = createNewPolozkaAction(this, "typPolozky.text", "newPolozkaTextova");
                        list.add(newPolTextAction);
                    } else if ("typPolozky.ucetni".equals(typPolozkyK)) {
                        newPolUcetniAction = createNewPolozkaAction(this, "typPolozky.ucetni", "newPolozkaUcetni");
                        list.add(newPolUcetniAction);
                    }
                }
            }
            return list;
        }

        protected Action createNewPolozkaAction(WSTableBController tbc, final String typPolozky, String actionName) {
            Action action = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    newPolozkaDokladu(typPolozky);
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, actionName);
            return action;
        }

        /**
         * A new item needs its master document saved first; if that save is declined or fails, no
         * item is created. The chosen type is recorded before defaults are initialised. If
         * initialisation fails, the form is interrupted and no editor opens.
         */
        protected void newPolozkaDokladu(String typPolozky) {
            if (!saveOwnerMasterVoIfNeeded()) {
                return;
            }
            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            PolDokl polDokl = polDoklBL.newPolDoklInstance(DokladEB.this.getVo());
            polDoklBL.setLastTypPolozky(typPolozky, false);
            try {
                polDoklBL.initNewVoDefaults(polDokl);
            } catch (WSDaoLocalizedException e) {
                DokladEB.this.interrupt(e);
                return;
            }
            editVo(polDokl);
        }

        /**
         * The move buttons use the outer form id field, not the item business-logic form id. The
         * 1+1 button appears only in manual mode.
         */
        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = new WSToolBar();
            toolBar.setRollover(true);
            upAction = DokladEB.this.createMoveUpAction(DokladEB.this.polDoklFormId);
            toolBar.addSmallButton(upAction);
            downAction = DokladEB.this.createMoveDownAction(DokladEB.this.polDoklFormId);
            toolBar.addSmallButton(downAction);

            if (DokladEB.this.getUctoProject().hasReadPrivilege(UctoFormConstants.CEN_AKT_ID)) {
                toolBar.addLargeButton(getOpenCenikAction());
            }

            JednaPlusJednaMode mode = DokladEB.this.getUctoProject().getParamProvider().getEnumValue(JednaPlusJednaMode.class, ParamConstants.Parameter.JEDNA_PLUS_JEDNA);
            if (JednaPlusJednaMode.MANUAL.equals(mode)) {
                toolBar.addLargeButton(getJednaPlusJednaAction());
            }

            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getPolDoklBL();
            Set<String> massUpdateProperties = polDoklBL.createMassUpdateProperties();
            // Mass update needs a non-empty property set, project support and the feature
            // privilege on the item form. The combo button is added only if the controller created
            // one.
            if (WSUtils.isNotEmpty(massUpdateProperties) && DokladEB.this.getUctoProject().isHromadneZmenySupported()) {
                int formId = polDoklBL.getFormInfo().getId();
                if (DokladEB.this.getUctoProject().hasFeaturePrivilege(formId, UctoPristPravaFeatures.HromZmeny)) {
                    enableTableChecker();
                    WSMassUpdateController hzCtrl = new UctoMassUpdateController(DokladEB.this, polDoklBL.getFormInfo().getId());
                    hzCtrl.setAvailableProperties(massUpdateProperties);
                    hzCtrl.setValidator();
                    hromZmenyAction = hzCtrl.createMassUpdateComboButton();
                    if (hromZmenyAction != null) {
                        toolBar.add(hromZmenyAction);
                    }
                }
            }
            return toolBar;
        }

        private Action createStornoAction() {
            stornoAction = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    stornoSelectedPolDokl();
                }
            };
            WSUIUtil.initActionProps(stornoAction, WSBundleConstants.GID_ACTIONS, "stornoPolDokl");
            return stornoAction;
        }

        /**
         * Returns false when no row is selected.
         */
        private boolean stornoSelectedPolDokl() {
            PolDokl pol = (PolDokl) getSelectedRowVo();
            if (pol != null) {
                return storno(pol);
            }
            return false;
        }

        /**
         * The item must belong to the document shown in this form; otherwise this throws instead
         * of cancelling something the user cannot see. The checks run in a fixed order: whether
         * the item can be cancelled at all, then serial-number blocking, then the user's
         * confirmation, and only then a save. A refusal at any step returns false with nothing
         * changed.
         */
        public final boolean storno(PolDokl pol) {
            if (!DokladEB.this.getVo().getPolozkyDokladu().contains(pol)) {
                throw new UnsupportedOperationException("Nelze stornovat polo\u017eku dokladu, ktera neni obsazena v zobrazovanem dokladu.");
            }
            boolean result = false;
            WSBaseService baseService = null;
            try {
                getPolDoklBL().throwIfNotStornable(pol);
                if (isDeletionForbiden(pol)) {
                    WSHlaseni.showWarning("Polo\u017eku nen\u00ed mo\u017en\u00e9 stornovat proto\u017ee n\u011bkter\u00e1 v\u00fdrobn\u00ed \u010d\u00edsla na n\u00ed ji\u017e byla vyskladn\u011bna.");
                    return false;
                }
                String msg = DokladEB.this.getMessage("stornoPolDoklMyslisToVazne", "Opravdu chcete polo\u017eku dokladu stornovat?");
                int option = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
                if (option != WSHlaseni.YES_OPTION) {
                    return false;
                }
                // The separate session reads the item from storage by its id, so pending form
                // edits are saved first. If the save fails, nothing is cancelled.
                if (!saveVoIfNeeded()) {
                    return false;
                }
                // The cancellation runs in a separate service session that reloads the item by id.
                // The finally block closes that session on every path, including after errors.
                baseService = new WSBaseService(getPolDoklBL().getFormInfo().getId(), null, DokladEB.this.getProject());
                PolDoklBLImpl nsPolDoklBL = (PolDoklBLImpl) baseService.getMasterVoBL();
                PolDokl newSessionPol = (PolDokl) nsPolDoklBL.findByPk(pol.getId());
                nsPolDoklBL.storno(newSessionPol);
                Doklad nsD = newSessionPol.getDoklad();
                // A failure here only shows a warning and is logged. The cancellation is still
                // reported as successful.
                applyJednaPlusJednaInBL(nsPolDoklBL, nsD);
                // The form reloads so it shows the changes made in the other session, both to the
                // cancelled item and to any 1+1 items.
                DokladEB.this.refreshVo();
                result = true;
            } catch (StornoSuppressedException ex) {
                WSHlaseni.showWarning(ex.getLocalizedMessage());
            } catch (WSStaleStateException ex) {
                String errMsg = DokladEB.this.getMessage("stornoPolDoklSelhalo", "Polo\u017eku dokladu se nepoda\u0159ilo stornovat.");
                errMsg += "\n" + DokladEB.this.getMessage("duvod", "D\u016fvod") + ": " + ex.getLocalizedMessage();
                WSHlaseni.showError(errMsg, ex);
                // After a stale-state or data error, the form is restored, because the displayed
                // document may no longer match storage.
                restoreAfterCriticalError();
            } catch (WSDaoException ex) {
                String errMsg = DokladEB.this.getMessage("stornoPolDoklSelhalo", "Polo\u017eku dokladu se nepoda\u0159ilo stornovat.");
                // Foreign-key and localized errors carry a message for the user, so it is shown as
                // is. Any other data error gets a generic text.
                if (ex instanceof WSForeignKeyException) {
                    errMsg += "\n" + ex.getLocalizedMessage();
                } else if (ex instanceof WSDaoLocalizedException) {
                    errMsg += "\n" + ex.getLocalizedMessage();
                } else {
                    errMsg += "\n" + DokladEB.this.getMessage("formDaoException", "Nastal probl\u00e9m v komunikaci s datov\u00fdm zdrojem.");
                }
                WSHlaseni.showError(errMsg, ex);
                restoreAfterCriticalError();
            } finally {
                if (baseService != null) {
                    baseService.close();
                }
            }
            return result;
        }

        /**
         * Items that belong to a price-list set get their own confirmation, which defaults to No.
         * If the set check itself fails, the error is shown and true is returned without asking.
         */
        @Override
        public boolean askBeforeDelete() {
            PolDokl pol = (PolDokl) getSelectedRowVo();
            boolean isPolSada;
            try {
                isPolSada = ((PolDoklBLImpl) getPolDoklBL()).isCenikPolSada(pol);
            } catch (WSBusinessException e) {
                WSHlaseni.showError(e.getMessage());
                return true;
            }
            if (isPolSada) {
                String msg = DokladEB.this.getMessage("opravduSmazatSadaPolDokl", "Opravdu chcete smazat polo\u017eku sady?");
                int i = WSHlaseni.showConfirmDefaultNo(DokladEB.this, msg, WSHlaseni.YES_NO_CANCEL_OPTION);
                return (WSHlaseni.YES_OPTION == i);
            } else {
                return super.askBeforeDelete();
            }
        }

        private void applyJednaPlusJednaInBL(PolDoklBLImpl nsPolDoklBL, Doklad nsD) {
            try {
                DokladBL nsDokBl = nsPolDoklBL.getDokladBL();
                // The offer is applied only when it is valid for automatic mode. Errors are turned
                // into a warning and a log entry and are not rethrown, so the caller carries on.
                if (nsDokBl.isJednaPlusJednaApplicable(nsD, JednaPlusJednaMode.AUTOMATIC)) {
                    nsDokBl.applyJednaPlusJedna(nsD);
                    nsDokBl.update(nsD);
                }
            } catch (WSDaoException ex) {
                String msg = DokladEB.this.getMessage("jednaPlusJednaAfterStornoFailed", "Po stornování položky se nepodařilo aplikovat akci 1+1 zdarma. Při uložení dokladu by mělo dojít k opravě.");
                WSHlaseni.showWarning(msg);
                DokladEB.LOG.error(msg, ex);
            }
        }

        /**
         * One action instance is created lazily and reused on later calls.
         */
        protected Action getOpenCenikAction() {
            if (openCenikAction == null) {
                openCenikAction = createOpenCenikAction();
            }
            return openCenikAction;
        }

        protected Action createOpenCenikAction() {
            Action action = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Nothing happens without a selected row or when the item has no price-list
                    // entry.
                    PolDokl pol = (PolDokl) getSelectedRowVo();
                    if (pol != null && pol.getCenik() != null) {
                        CenikHybridEB.showCenik(DokladEB.this, pol.getCenik().getId());
                    }
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openCenik");
            return action;
        }

        protected Action getJednaPlusJednaAction() {
            if (jednaPlusJednaAction == null) {
                jednaPlusJednaAction = createJednaPlusJednaAction();
            }
            return jednaPlusJednaAction;
        }

        protected Action createJednaPlusJednaAction() {
            Action action = new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    String errMsg;
                    try {
                        // The document is saved before the task runs because the task reloads it
                        // by id in its own session. The id is read only after the save.
                        final Doklad dokl = DokladEB.this.getVo();
                        saveVoIfNeeded();
                        final int doklId = dokl.getId();
                        WSRunnableTask task = new WSRunnableTask() {
                            public void processRun() throws Throwable {
                                WSBaseService service = new WSBaseService(DokladEB.this.getFormInfo().getId(), null, getGui().getProject());
                                try {
                                    DokladBL doklBl = (DokladBL) service.getMasterVoBL();
                                    Doklad doklad = (Doklad) doklBl.findByPk(doklId);
                                    // If the document is no longer found, the task does nothing.
                                    // Any exception inside it is wrapped in a business exception
                                    // carrying the localized message.
                                    if (doklad != null) {
                                        doklBl.applyJednaPlusJedna(doklad);
                                        doklBl.update(doklad);
                                    }
                                } catch (Exception ex) {
                                    throw new WSBusinessException(service.getMasterVoBL().getMessage("chybaJednaPlusJedna", "Chyba v průběhu aplikování akce 1+1 zdarma.", new Object[]{ex}));
                                } finally {
                                    service.close();
                                }
                            }
                        };
                        WSProgressProcess proc = new WSProgressProcess(getGui().getFrame(), task, WSConfig.getLabelTitle("jednaPlusJednaTitle", "Aplikování akce 1+1 ZDARMA."));
                        proc.process();
                        // The reload runs only when processing returns normally. Any throwable
                        // from saving or processing is logged and shown instead.
                        DokladEB.this.refreshVo();
                    } catch (Throwable t) {
                        errMsg = DokladEB.this.getMessage("jednaPlusJednaFailed", "Nepodařilo se aplikovat akci 1+1 ZDARMA.");
                        LOG.error(errMsg, t);
                        WSHlaseni.showError(errMsg, t);
                    }
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "jednaPlusJedna");
            return action;
        }


		
		@Override
		public void newVo(boolean bSaveOwnerMasterVoIfNeeded) {
			// Nothing is created when the owner document cannot be saved first.
			if (bSaveOwnerMasterVoIfNeeded && !saveOwnerMasterVoIfNeeded()) {
				return;
			}				
			T d = DokladEB.this.getVo();
			// pokud je doklad bezpoložkový zobrazíme varování
			if (d.isBezPolozek()) {
				String msg = DokladEB.this.getMessage("doklBezPolNelzeVlozitPolozku", "Do bezpoložkového dokladu nelze vkládat položky.");				
				WSHlaseni.showWarning(msg);
				return;
			}		
			// Passes false because the owner document was already handled above.
			super.newVo(false);				
		}	

		
		@Override
		public void newVoWithCopySelectedVo() {
			PolDokl vo = (PolDokl) getSelectedRowVo();
			String msg = ((PolDoklBLImpl) getVoBL()).canCopyPol(vo);			
			// A non-empty message from canCopyPol means the copy is refused and states the reason.
			if (WSStringUtils.isNotEmpty(msg)) {
				WSHlaseni.showError(DokladEB.this.getOwnerForm(), msg);
				return;
			}
			super.newVoWithCopySelectedVo();
		}

		
		/**
		 * Returns true only when the item is a warehouse source, its price list item tracks serial
		 * numbers, the module is not obchod, and at least one serial number received on the item
		 * already has an issue reference. If the serial numbers cannot be loaded, the form is
		 * restored and the method returns false.
		 */
		protected boolean isDeletionForbiden(PolDokl pol) {
			// Item types other than PolFak and PolInt always count as warehouse sources.
			boolean zdrojProSkl = true;
			if (pol instanceof PolFak) {
				zdrojProSkl = ((PolFak) pol).isZdrojProSkl();
			}
			else if (pol instanceof PolInt) {
				zdrojProSkl = ((PolInt) pol).isZdrojProSkl();
			}
			if (!zdrojProSkl) {
				// položka není zdrojem pro sklad => smazat ji lze vždy
				return false;
			}
			if (pol.getCenik() != null && pol.getCenik().isEvidVyrCis() && !DokladEB.this.getModul().isObchod()) {
				VyrobniCislaHelper helper = ((PolDoklBLImpl) DokladEB.this.getDokladBL().getPolDoklBL()).getVyrobniCislaHelper();			 
				Set<VyrobniCislo> vyrobniCisla = null;
				try {
					vyrobniCisla = helper.getVyrobniCislaPrijataPoZmenach(pol);					
				}
				catch (WSDaoException ex) {
					LOG.error("Could not load serial numbers.", ex);
					String errMsg = DokladEB.this.getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
					WSHlaseni.showError(errMsg, ex);
					restoreAfterCriticalError();										
					return false;
				}
				if (vyrobniCisla == null || vyrobniCisla.isEmpty()) {
					return false;
				}
				VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
				for (VyrobniCislo vyrobniCislo : vyrobniCisla) {
					try {
						// Each serial number is refreshed before its issue references are read, so
						// issues saved since it was loaded are also counted.
						vyrobniCisloBL.refresh(vyrobniCislo);
					}
					catch (WSDaoException ex) {
						LOG.error("Could not refresh the serial number: " + vyrobniCislo, ex);
						String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
						WSHlaseni.showError(errMsg, ex);
						restoreAfterCriticalError();
						return false;						
					}
					// One set reference from an invoice, internal or warehouse item is enough to
					// block the deletion.
					boolean bVydano = vyrobniCislo.getIdPolFakVydej() != null ||
							vyrobniCislo.getIdPolIntVydej() != null ||
							vyrobniCislo.getIdPolSkladVydej() != null;
					if (bVydano) {
						return true;
					}
				}
			}
			return false;
		}

		
		/**
		 * Mazání položky:
		 * a) pokud je položka persistent, tak je nejdřív vymazaná z databáze, poté je vymazaná z tabulky
		 * b) pokud je položka nověvytvořená, tak je vymazaná jenom z tabulky
		 */
		@Override
		protected boolean processDeleteVo(WSValueObject dbVo, WSValueObject tmVo) {
			PolDoklBLImpl polBL = (PolDoklBLImpl) this.getVoBL();
			PolDokl pol = (PolDokl) dbVo;
			
			if (!canDeletePolDokl(pol)) {
				return false;
			}
			
			// Items that were never persisted skip the link, serial number and save steps. Only
			// their fees are detached before they leave the table.
			if (!pol.isPersistent()) {
				// odpojení payslave, paymaster, payterm
				if (polBL.isPoplatkySupported()) {
					polBL.getPoplatkyHelper().removeAllPoplatky(pol);
				}				
				return super.processDeleteVo(dbVo, tmVo);
			}
			if (isDeletionForbiden(pol)) {
				// výrobní čísla již vyskladněna => nelze smazat
				WSHlaseni.showWarning("Položku není možné smazat protože některá výrobní čísla na ní již byla vyskladněna.");
				return false;
			}
			try {
				// If this check throws a DAO exception, the error is only shown and the deletion
				// goes on without asking the user.
				if (polBL.hasVazbaKrOpoctu(pol)) {
					String msg = DokladEB.this.getMessage("mazaniPolDoklPolKrWarning", 
							"Chystáte se smazat položku odpočtu, na kterou je navázána položka kurzového rozdílu ovlivňující DPH. Pokud se rozhodnete položku odpočtu přidat znovu, bude kurzový rozdíl vytvořen pomocí interního dokladu bez vlivu na DPH.\\n Opravdu chcete pokračovat?");					
					int option = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
					if (option != JOptionPane.YES_OPTION) {
						return false;
					}
				}
			} catch (WSDaoException e) {
				WSHlaseni.showError(e.getMessage());
			}
			
			if (polBL.isPoplatkySupported()) {
				polBL.getPoplatkyHelper().removeAllPoplatky(pol);//odpojení payslave, paymaster, payterm
			}
			// 1. beforeDelete
			try {
				// Failures in both beforeDelete calls are only reported, and the deletion
				// continues.
				polBL.beforeDelete(Collections.singletonList(pol));
			} catch (WSBusinessException e) {
				WSHlaseni.showError(e.getMessage());
			}
			T d = (T) pol.getDoklad();
			try {
				polBL.beforeDelete(pol);
			} catch (WSDaoException e) {
				WSHlaseni.showError(e.getMessage());
			}
			// 2. odebrání položky z dokladu
			d.removePolDokl(pol);
			if (DokladEB.this.getDokladBL().isJednaPlusJednaApplicable(d, JednaPlusJednaMode.AUTOMATIC)) {
				DokladEB.this.getDokladBL().applyJednaPlusJedna(d);
			}
			DokladEB.this.getDokladBL().refreshAllSumyByPolozky(d);
			d.setDirty(true);
			// 1. evict
			try {
				// A DAO failure while evicting stops the whole deletion before the document is
				// saved. A business failure is only shown.
				getVoBL().evict(pol);
			} catch (WSDaoException ex) {
				DokladEB.this.interrupt(ex);
				return false;
			} catch (WSBusinessException ex) {
				WSHlaseni.showError(ex.getMessage());
			}
			// 2. save
			boolean result = false;
			try {
				// The table row is removed only when the document save succeeds. On any exception
				// result stays false.
				result = DokladEB.this.saveVoExc(d, false, false);
			} catch (WSStaleStateException ex) {
				String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
				errMsg += "\n" + DokladEB.this.getMessage("duvod", "Důvod") + ": " + ex.getLocalizedMessage();
				WSHlaseni.showError(errMsg, ex);
				restoreAfterCriticalError();
			} catch (WSDaoException ex) {
				String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
				if (ex instanceof WSForeignKeyException) {
					errMsg += "\n" + ex.getLocalizedMessage();
				} 
				else if (ex instanceof WSDaoLocalizedException) {
					errMsg += "\n" + ex.getLocalizedMessage();
				}
				else {
					errMsg += "\n" + DokladEB.this.getMessage("formDaoException", "Nastal problém v komunikaci s datovým zdrojem.");
				}
				WSHlaseni.showError(errMsg, ex);				
				restoreAfterCriticalError();
			} catch (WSBusinessException ex) {
				String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
				WSHlaseni.showError(errMsg, ex);
			}
			// 3. odstranění z tabulky B		
			if (result) {
				int viewRowIndex = getSelectedRowViewIndex();
				PolDokl selPol = (PolDokl) getSelectedRowVo();
				WSDefaultTableModel polTM = getTableModel();
				// The row is found by id in the model. If it is missing (-1), an internal error is
				// reported, but the selection step below still runs.
				int rowIndex = polTM.getRowNumber(pol.getId());
				if (rowIndex != -1) {
					polTM.removeRow(rowIndex);
				} 
				else {
					WSHlaseni.showInternalError("Položka#" + pol.getId() + " není v B tabulce obsažena.", this, "deleteVo()");
				}				
				// 4. změna výběru aby selektoval správnou věc...				
				if (pol.equalsIgnoreVersion(selPol)) {
					Collection newPolozky = polTM.getData();
					int rowCount = newPolozky.size();
					// Example: with 5 rows, deleting view row 4 leaves 4 rows, so the index is
					// clamped to 3. An emptied table gives -1, and the next block is skipped.
					if (viewRowIndex > rowCount - 1) {
						viewRowIndex = rowCount - 1;
					}
					if (viewRowIndex >= 0) {						
						int modelRowIndex = convertRowIndexToModel(viewRowIndex);
						PolDokl newSelVo = (PolDokl) polTM.getRowObject(modelRowIndex);
						if (newPolozky.contains(newSelVo)) {
							getTableBPane().scrollRowToVisible(viewRowIndex);
							if (isRequiredFocusAfterSelectedRow()) {
								SwingUtilities.invokeLater(() -> getTable().requestFocus());
							}
						}
					}
				} 				
			}
			return result;
		}				

		
		private boolean canDeletePolDokl(PolDokl pol) {					 
			// Items that were never persisted have no database links and can always be deleted
			// here.
			if (pol.isPersistent()) {
				PolDoklBLImpl polBL = (PolDoklBLImpl) getVoBL();
				
				try {
					polBL.overVazbyBeforeDelete(pol);
				} catch (WSDaoException ex) {
					String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
					WSHlaseni.showError(errMsg, ex);
					restoreAfterCriticalError();
					return false;
				} catch (WSBusinessException ex) {
					WSHlaseni.showError(ex.getLocalizedMessage(), ex);								
					return false;
				}
			}
			return true;
		}

		
		/**
		 * If an editor form exists, it is closed and its data is discarded. Otherwise the data is
		 * reloaded, or, when auto loading is off, a parent EB form is refreshed later and a parent
		 * browser form is disposed.
		 */
		private void restoreAfterCriticalError() {
			WSFormE editorForm = getEditorForm();
			if (editorForm != null) {
				// ukonči formulář s nezachováním dat, pokud existuje jako editor
				editorForm.interrupt();
			}
			else {
				if (isAutoLoadingEnabled()) {
					reloadData();
				}
				else {
					 WSFormPane parentForm = getParentForm();	
					if (parentForm instanceof WSFormEB) {
						((WSFormEB)parentForm).invokeLaterRefreshVo();
					}
					else if (parentForm instanceof WSFormB) {
						(	(WSFormB)parentForm).dispose();
					}					
				}
			}	
		}

		
		protected final WSTableBCellRenderer createDefaultRenderer() {
			return new WSTableBCellRenderer() {

				@Override
				public void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
					adjustTableCellRendererComponent(comp, table, cellValue, (PolDokl) rowValue, isSelected, hasFocus, row, column, propertyName);
				}
				
				void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, PolDokl polDokl, boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
					// přeškrtnutí stornovaných položek
					if (polDokl.isStorno() && comp instanceof JLabel) {
						WSUISwingUtil.strikeText((JLabel)comp);						
					}
					
					// The sentinel is matched by exact double equality, and only for Double cells
					// of the rezervovatMj column.
					if ("rezervovatMj".equals(propertyName) && cellValue instanceof Double && 9.999999999999E12 == ((Double)cellValue).doubleValue()  && comp instanceof JLabel) {
						// rezervovatMj = nekonečná hodnota => rezervuje se zbývající množství
						// ve sloupci má být hodnota = 0								
						adjustTableCellValueFormat(comp, 0D, "rezervovatMj");																		
					}
				}							
			}; 
		}

		public boolean isRowEditable(WSValueObject vo) {
			return DokladEB.this.getPolDoklBL().isVoEditable(vo);
		}

		public boolean isRowDeletable(WSValueObject vo) {
			return DokladEB.this.getPolDoklBL().isVoDeletable(vo);
		}		

		
		public void refreshActions() {
			super.refreshActions();

			PolDokl pol = (PolDokl) getSelectedRowVo();

			Action newWithCopyAction = getTableActions().getNewWithCopyAction();
			if (newWithCopyAction != null) {
				// nelze kopirovat autogenerovane polozky, automaticke zaokrouhleni a polozky poplatku
				boolean bCopy = newWithCopyAction.isEnabled() && pol != null && !pol.isAutogen() && !pol.isAutoZaokr() && pol.getPoplatekParentPolDokl() == null;
				newWithCopyAction.setEnabled(bCopy);
			}

			// určíme jestli je položka persistentní a souběžně i selektovaná
			boolean bPersistentSelected = pol != null && pol.isPersistent();
			// editovat lze pouze persistent položky
			boolean bEdit = bPersistentSelected && isEditationEnabled(pol);
			boolean bNew = isCreationEnabled();

			if (newPolObecAction != null) {
				newPolObecAction.setEnabled(bNew);
			}
			if (newPolUcetniAction != null) {
				newPolUcetniAction.setEnabled(bNew);
			}
			if (newPolTextAction != null) {
				newPolTextAction.setEnabled(bNew);
			}
			if (stornoAction != null) {
				int polDoklFormId = getVoBL().getFormInfo().getId();
				// zkontrolujeme funkční oprávnění, zda uživatel nemá zakázánu akci Storno
				boolean bStornoEnabled = bPersistentSelected 
						&& DokladEB.this.getUctoProject().hasFeaturePrivilege(polDoklFormId, UctoPristPravaFeatures.Storno)
						&& !DokladEB.this.isPolDoklStornoLockEnabled()
						&& isUpdateModeEnabled() 
						&& isRowEditable(pol);
				stornoAction.setEnabled(bStornoEnabled);
			} 

			if (openCenikAction != null) {
				boolean bOpenCenikEnabled = pol != null && pol.getCenik() != null;
				openCenikAction.setEnabled(bOpenCenikEnabled);
			}

			if (upAction != null && downAction != null) {
				boolean bMoveUpEnabled = bEdit;
				boolean bMoveDownEnabled = bEdit;

				if (pol != null && bEdit) {
					// umožňujeme nastavovat pořadí pouze v případě, že řazení probíhá ve sloupci cisRad
					IOrder[] orders = getVoBL().getOrder();
					// A null or empty order counts as the default cisRad order. Only the first
					// sort key is checked, and a descending cisRad disables moving.
					boolean bSupportedOrder = orders == null || orders.length == 0 || orders[0].equals(WSOrder.asc("cisRad"));
					bMoveUpEnabled &= bSupportedOrder;
					bMoveDownEnabled &= bSupportedOrder;

					int selRow = getSelectedRowViewIndex();
					int rowCount = getTableModel().getRowCount();
					// Example: with 3 rows, view row 0 can only move down and view row 2 can only
					// move up.
					bMoveUpEnabled &= rowCount > 1 && selRow > 0;
					bMoveDownEnabled &= rowCount > 1 && selRow < rowCount - 1;

					// položka typu generovaný řádek se nesmí přemisťovat
					bMoveUpEnabled &= !pol.isAutoZaokr() && !pol.isAutogen();
					bMoveDownEnabled &= !pol.isAutoZaokr() && !pol.isAutogen();
					// Because of the check above, selRow + 1 is always inside the table. It is
					// converted to a model index because the view may be sorted.
					if (bMoveDownEnabled) {
						// generovaný řádek o jedno níže - neupravujeme
						int modelRowIndex = convertRowIndexToModel(selRow + 1);
						PolDokl nextPol = (PolDokl) getTableModel().getRowObject(modelRowIndex);
						if (nextPol == null || nextPol.isAutoZaokr() || nextPol.isAutogen()) {
							bMoveDownEnabled = false;
						}
					}	
				}		
				upAction.setEnabled(bMoveUpEnabled);		
				downAction.setEnabled(bMoveDownEnabled);

				T d = DokladEB.this.getVo(); 
				if (hromZmenyAction != null) {
					hromZmenyAction.setEnabled(d != null && d.isPolozkovy());
				}
				if (d != null) {
					if (jednaPlusJednaAction != null) {
						// Manual 1+1 is offered only for documents that are already persisted.
						jednaPlusJednaAction.setEnabled(DokladEB.this.getDokladBL().isJednaPlusJednaApplicable(d, JednaPlusJednaMode.MANUAL) && d.isPersistent());
					}
					// aplikuj stav 1+1					
					if (DokladEB.this.getDokladBL().isJednaPlusJednaActivated(d, null)) {
						DokladEB.this.setHardNoOfItems(1);
					}
					else {
						DokladEB.this.restoreEANPocetKSEditability();
					}
				}
			}
		}	

		
		/**
		 * Varianta deleteVos pro doklady. Maže položky po jedné, při první neúspěšné skončí.
		 */
		protected boolean processDeleteVos(WSValueObject[] vos) {
			for (WSValueObject vo: vos) {
				if (!processDeleteVo(vo, vo)) {
					return false;
				}
			}
			return true;
		}

		
		public boolean saveVosAfterMove(final boolean moveUp) {
			((Doklad)DokladEB.this.getVo()).setDirty(true);
			return saveVoIfNeeded();
		}
    }

	/**
	 * Zobrazí formulář čísel balíků
	 * @param d doklad jehož čísla balíků se zobrazují
	 * @throws WSBusinessException při chybě vytvoření čísel balíků
	 */
	private void showCislaBal(Doklad d) throws WSBusinessException {
		// The numbers are created before the browser opens, so the form can show them for this
		// document.
		CisloBalBLImpl cisBL = (CisloBalBLImpl)getVoBL().getVoBL(UctoFormConstants.CISLO_BAL_ID);		
		cisBL.vytvorCisla(Collections.singletonList(d));
		WSFilters.WSFilter filter = cisBL.createFilterForDoklad(d);
		WSFormB formB = null;		
		try {
			formB = WSFormFactory.createBrowserForm(UctoFormConstants.CISLO_BAL_ID, this, true, false);
			formB.setModal(true);				
			formB.getTableBController().enableTableChecker();
			formB.getVoBL().putSecondaryFilter(filter);
			formB.showForm();
			// The package count is read again only when the form is accepted. The form is disposed
			// in every case.
			if (formB.isAccepted()) {
				int count = cisBL.readRowCount(filter);
				d.setBalikPocet(count);
			}			
		} catch (WSDaoException ex) {
			interrupt(ex);
		} finally {
			if (formB != null) {
				formB.dispose();
			}
		}																								
	}	

    /**
     * Opens document voId of form type formId in an editor owned by ownerForm. Returns true only
     * after the editor has been shown and disposed. Returns false, after an error dialog, when the
     * row cannot be read or loading fails. Exceptions other than WSAccessDeniedException and
     * WSDaoException reach the caller.
     */
    public static boolean showDoklad(final WSForm ownerForm, final int formId, final int voId) {
        try {
            final WSValueObjectBL voBL = ownerForm.getVoBL().getVoBL(formId);
            final WSFilters.WSFilter filter = WSFilters.eq("id", voId);

            // The editor opens only when counting rows with id = voId gives more than zero. A
            // count of zero does not by itself mean the record is missing: the else branch still
            // looks it up by primary key, to name it in the message.
            if (voBL.readRowCount(filter) > 0) {
                WSFormE formE = null;
                try {
                    // Creating, loading and showing the form share one try, so the finally
                    // disposes the form whichever of these steps throws. formE is null only when
                    // createEditorForm itself throws, and the null check then skips dispose.
                    formE = WSFormFactory.createEditorForm(formId, ownerForm);
                    formE.openVo(voId);
                    formE.setDefaultCloseOperation(WSFormPane.HIDE_ON_CLOSE);
                    formE.showForm();
                } finally {
                    if (formE != null) {
                        // dispose follows showForm directly, so the editor is released as soon as
                        // showForm returns, on the normal path and when openVo or showForm throw.
                        formE.dispose();
                    }
                }
                return true;
            } else {
                // findByPk is used only to build the message text. A null result fails the
                // instanceof test below and gets the generic message, as does any value object
                // that is not WSKodable.
                final WSValueObject vo = voBL.findByPk(voId);
                final String errMsg;
                if (vo instanceof WSKodable) {
                    final String kod = ((WSKodable) vo).getKod();
                    // kod is the only message argument, used for the %p in the text.
                    errMsg = ownerForm.getMessage("doklVykazDokladNemateOpravneni", "Nemáte oprávnění pro zobrazení dokladu %p.", new Object[]{kod});
                } else {
                    errMsg = ownerForm.getMessage("zaznamNemateOpravneni", "Nemáte oprávnění pro zobrazení tohoto záznamu.");
                }
                WSHlaseni.showError(errMsg);
                return false;
            }
        } catch (final WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
            return false;
        } catch (final WSDaoException ex) {
            final String errMsg = ownerForm.getMessage("zaznamSeNepodarilNacist", "Záznam se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(errMsg, ex);
            return false;
        }
    }

    /**
     * Builds the whole editor body. Every container here has a null layout, so each child is
     * placed only by its setBounds and nothing reflows when the window is resized. A child added
     * without setBounds keeps zero size and paints nothing. All components are created in the
     * first block, before any layout block uses them; moving an add above its assignment would
     * throw NullPointerException.
     */
    private void initComponents() {
        jFrame1 = new JFrame();
        bodyPN = new JPanel();
        castkyTPN = new WSTabbedPane();
        kcFaPN = new JPanel();
        slevaDoklFaCF = new WSCurrencyField();
        jPanel2 = new JPanel();
        bezDphFaLB = new WSLabel();
        dphFaLB = new WSLabel();
        vcetneDphFaLB = new WSLabel();
        sumCelkOsvFaCF = new WSCurrencyField();
        sumDphOsvFaCF = new WSCurrencyField();
        sumOsvFaCF = new WSCurrencyField();
        dphOsvFaLB = new WSLabel();
        dphSniz2FaLB = new WSLabel();
        dphSnizFaLB = new WSLabel();
        dphZaklFaLB = new WSLabel();
        sumZklZaklFaCF = new WSCurrencyField();
        sumZklSnizFaCF = new WSCurrencyField();
        sumZklSniz2FaCF = new WSCurrencyField();
        sumDphSniz2FaCF = new WSCurrencyField();
        sumDphSnizFaCF = new WSCurrencyField();
        sumDphZaklFaCF = new WSCurrencyField();
        sumCelkZaklFaCF = new WSCurrencyField();
        sumCelkSnizFaCF = new WSCurrencyField();
        sumCelkCelkemFaCF = new WSCurrencyField();
        sumDphCelkemFaCF = new WSCurrencyField();
        sumZklCelkemFaCF = new WSCurrencyField();
        celkemFaLB = new WSLabel();
        sumCelkSniz2FaCF = new WSCurrencyField();
        slevaDoklFaLB = new WSLabel();
        kcBaPN = new JPanel();
        slevaDoklFapCF = new WSCurrencyField();
        dphOsvBaLB = new WSLabel();
        sumOsvBaCF = new WSCurrencyField();
        sumDphOsvBaCF = new WSCurrencyField();
        sumCelkOsvBaCF = new WSCurrencyField();
        vcetneDphBaLB = new WSLabel();
        dphBaLB = new WSLabel();
        bezDphBaLB = new WSLabel();
        dphSniz2BaLB = new WSLabel();
        sumZklSniz2BaCF = new WSCurrencyField();
        sumDphSniz2BaCF = new WSCurrencyField();
        sumCelkSniz2BaCF = new WSCurrencyField();
        sumCelkSnizBaCF = new WSCurrencyField();
        sumDphSnizBaCF = new WSCurrencyField();
        sumZklSnizBaCF = new WSCurrencyField();
        dphSnizBaLB = new WSLabel();
        dphZaklBaLB = new WSLabel();
        sumZklZaklBaCF = new WSCurrencyField();
        sumDphZaklBaCF = new WSCurrencyField();
        sumCelkZaklBaCF = new WSCurrencyField();
        sumCelkCelkemBaCF = new WSCurrencyField();
        sumDphCelkemBaCF = new WSCurrencyField();
        sumZklCelkemBaCF = new WSCurrencyField();
        celkemBaLB = new WSLabel();
        slevaDoklFapLB = new WSLabel();
        kcIntPN = new JPanel();
        sazbaDphLB = new WSLabel();
        sazbaDphCVB = new WSComboVOBox();
        bezDphInLB = new WSLabel();
        dphInLB = new WSLabel();
        vcetneDphInLB = new WSLabel();
        dphOsvInLB = new WSLabel();
        sumOsvInCF = new WSCurrencyField();
        sumDphOsvInCF = new WSCurrencyField();
        sumCelkOsvInCF = new WSCurrencyField();
        sumCelkSniz2InCF = new WSCurrencyField();
        sumDphSniz2InCF = new WSCurrencyField();
        sumZklSniz2InCF = new WSCurrencyField();
        sumZklSnizInCF = new WSCurrencyField();
        dphSniz2InLB = new WSLabel();
        dphSnizInLB = new WSLabel();
        dphZaklInLB = new WSLabel();
        celkemInLB = new WSLabel();
        sumZklCelkemInCF = new WSCurrencyField();
        sumZklZaklInCF = new WSCurrencyField();
        sumDphZaklInCF = new WSCurrencyField();
        sumDphCelkemInCF = new WSCurrencyField();
        sumCelkCelkemInCF = new WSCurrencyField();
        sumCelkZaklInCF = new WSCurrencyField();
        sumCelkSnizInCF = new WSCurrencyField();
        sumDphSnizInCF = new WSCurrencyField();
        menaFaPN = new JPanel();
        menaFaCVB = new WSComboVOBox();
        kurzFaLB = new WSLabel();
        kurzFaCF = new WSCurrencyField();
        tuzMenaFaLB = new WSLabel();
        rovnoFaLB = new WSLabel();
        kurzMnozstviFaCF = new WSCurrencyField();
        castkyMenFaPN = new JPanel();
        bezDphMenFaLB = new WSLabel();
        sumOsvMenFaCF = new WSCurrencyField();
        sumZklSnizMenFaCF = new WSCurrencyField();
        sumZklZaklMenFaCF = new WSCurrencyField();
        celkemMenFaLB = new WSLabel();
        sumZklCelkemMenFaCF = new WSCurrencyField();
        sumDphCelkemMenFaCF = new WSCurrencyField();
        sumDphZaklMenFaCF = new WSCurrencyField();
        sumDphSnizMenFaCF = new WSCurrencyField();
        sumDphOsvMenFaCF = new WSCurrencyField();
        dphMenFaLB = new WSLabel();
        vcetneDphMenFaLB = new WSLabel();
        sumCelkOsvMenFaCF = new WSCurrencyField();
        sumCelkSnizMenFaCF = new WSCurrencyField();
        sumCelkZaklMenFaCF = new WSCurrencyField();
        sumCelkCelkemMenFaCF = new WSCurrencyField();
        dphOsvMenFaLB = new WSLabel();
        dphSnizMenFaLB = new WSLabel();
        dphZaklMenFaLB = new WSLabel();
        dphSniz2MenFaLB = new WSLabel();
        sumZklSniz2MenFaCF = new WSCurrencyField();
        sumDphSniz2MenFaCF = new WSCurrencyField();
        sumCelkSniz2MenFaCF = new WSCurrencyField();
        kcSklPN = new JPanel();
        rovnoSklLB = new WSLabel();
        sumCelkemSklLB = new WSLabel();
        sumCelkemSklCF = new WSCurrencyField();
        menaSklLB = new WSLabel();
        menaSklCVB = new WSComboVOBox();
        kurzSklLB = new WSLabel();
        kurzSklNF = new WSDoubleField();
        tuzMenaSklLB = new WSLabel();
        rovnoSklLB1 = new WSLabel();
        kurzMnozstviSklCF = new WSCurrencyField();
        sumCelkemMenSklLB = new WSLabel();
        sumCelkemMenSklCF = new WSCurrencyField();
        zaokrouhleniPN = new JPanel();
        zaokrJakDphKLB = new WSLabel();
        zaokrJakDphKCB = new WSLokCiselnikCB();
        zaokrNaDphKCB = new WSLokCiselnikCB();
        zaokrNaDphKLB = new WSLabel();
        zaokrJakSumKCB = new WSLokCiselnikCB();
        zaokrJakSumKLB = new WSLabel();
        metodaZaokrDoklKCB = new WSLokCiselnikCB();
        metodaZaokrDoklKLB = new WSLabel();
        zaokrNaSumKLB = new WSLabel();
        zaokrNaSumKCB = new WSLokCiselnikCB();
        zaokrouhleniPoOdpoctuLB = new WSLabel();
        zaokrouhleniPoOdpoctuCB = new WSCheckBox();
        vytvaretKorPolCB = new WSCheckBox();
        vytvaretKorPolLB = new WSLabel();
        eetPN = new JPanel();
        eetProvozovnaLB = new WSLabel();
        eetProvozovnaIF = new WSIntegerField();
        eetPokladniZarizeniTF = new WSTextField();
        eetPokladniZarizeniLB = new WSLabel();
        eetDicPoverujicihoLB = new WSLabel();
        eetDicPoverujicihoTF = new WSTextField();
        eetPovereniVicePoplLB = new WSLabel();
        eetPovereniVicePoplCB = new WSCheckBox();
        eetTypKLB = new WSLabel();
        eetStavKLB = new WSLabel();
        eetFikLB = new WSLabel();
        eetFikTF = new WSTextField();
        eetStavKCB = new WSLokCiselnikCB();
        eetTypKCB = new WSLokCiselnikCB();
        polozkyHeaderLB = new WSLabel();
        polozkyHeaderPN = new JPanel();
        nesparovanoIntLabelLB = new WSLabel();
        nesparovanoIntCastkaLB = new WSLabel();
        zakladTPN = new WSTabbedPane();
        hlavniPN = new JPanel();
        typDoklCVB = new WSComboVOBox();
        typDoklLB = new WSLabel();
        hlavniLevyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        cisDosleTF = new WSTextField();
        varSymLB = new WSLabel();
        varSymTF = new WSTextField();
        stavUhrKLB = new WSLabel();
        stavUhrKCB = new WSLokCiselnikCB();
        cisDosleLB = new WSLabel();
        typeCisDosleCH = new JCheckBox();
        hlavniPravyPN = new JPanel();
        datVystLB = new WSLabel();
        datVystCDF = new WSComboDateField();
        duzpPuvLB = new WSLabel();
        duzpPuvCDF = new WSComboDateField();
        duzpUctoLB = new WSLabel();
        duzpUctoCDF = new WSComboDateField();
        datSplatLB = new WSLabel();
        datSplatCDF = new WSComboDateField();
        datUctoLB = new WSLabel();
        datUctoCDF = new WSComboDateField();
        popisLB = new WSLabel();
        popisTF = new WSTextField();
        popisCB = new WSComboBox();
        hlavniBaPN = new JPanel();
        typDoklBaLB = new WSLabel();
        typDoklBaCVB = new WSComboVOBox();
        popisBaLB = new WSLabel();
        popisBaTF = new WSTextField();
        typPohybuKBaLB = new WSLabel();
        typPohybuKBaCB = new WSLokCiselnikCB();
        popisBaCB = new WSComboBox();
        bspBaLB = new WSLabel();
        bspBaCVB = new WSComboVOBox();
        kodBaLB = new WSLabel();
        cisSouhrnneLB = new WSLabel();
        varSymBaLB = new WSLabel();
        kodBaTF = new WSTextField();
        cisDosleBaTF = new WSTextField();
        varSymBaTF = new WSTextField();
        datVystBaLB = new WSLabel();
        datVystBaCDF = new WSComboDateField();
        duzpPuvBaLB = new WSLabel();
        duzpPuvBaCDF = new WSComboDateField();
        refCisloLB = new WSLabel();
        refCisloTF = new WSTextField();
        cisSouhrnneTF = new WSTextField();
        cisDosleBaLB = new WSLabel();
        duzpUctoBaLB = new WSLabel();
        duzpUctoBaCDF = new WSComboDateField();
        datUctoInLB = new WSLabel();
        datUctoInCDF = new WSComboDateField();
        parovaniUhradPN = new JPanel();
        jScrollPane1 = new JScrollPane();
        parFakturyList = new WSList();
        zrusParUhrBT = new WSButton();
        vytvorParUhrBT = new WSButton();
        parovaniFormBT = new WSButton();
        hlavniSklPN = new JPanel();
        hlavniLevySklPN = new JPanel();
        kodSklLB = new WSLabel();
        kodSklTF = new WSTextField();
        datVystSklLB = new WSLabel();
        datVystSklCDF = new WSComboDateField();
        stavSkladKLB = new WSLabel();
        stavSkladKCB = new WSLokCiselnikCB();
        bspSklLB = new WSLabel();
        bspSklCVB = new WSComboVOBox();
        varSymSklTF = new WSTextField();
        varSymSklLB = new WSLabel();
        skladCilCVB = new WSComboVOBox();
        skladCilLB = new WSLabel();
        popisSklLB = new WSLabel();
        popisSklTF = new WSTextField();
        popisSklCB = new WSComboBox();
        typDoklSklLB = new WSLabel();
        typDoklSklCVB = new WSComboVOBox();
        typPohybuKSklCB = new WSLokCiselnikCB();
        typPohybuSkladKLB = new WSLabel();
        typPohybuSkladKCB = new WSLokCiselnikCB();
        hlavniObPN = new JPanel();
        typDoklObCVB = new WSComboVOBox();
        typDoklObLB = new WSLabel();
        hlavniLevyObPN = new JPanel();
        kodObLB = new WSLabel();
        kodObTF = new WSTextField();
        cisDosleObLB = new WSLabel();
        cisDosleObTF = new WSTextField();
        stavDoklObchLB = new WSLabel();
        skladCilObLB = new WSLabel();
        skladCilObCVB = new WSComboVOBox();
        stavDoklObchCVB = new WSComboVOBox();
        hlavniPravyObPN = new JPanel();
        datVystObLB = new WSLabel();
        datVystObCDF = new WSComboDateField();
        datTerminObLB = new WSLabel();
        datTerminObCDF = new WSComboDateField();
        datRealObLB = new WSLabel();
        datRealObCDF = new WSComboDateField();
        datObjObCDF = new WSComboDateField();
        datObjObLB = new WSLabel();
        popisObLB = new WSLabel();
        popisObTF = new WSTextField();
        popisObCB = new WSComboBox();
        doplnekPN = new JPanel();
        cisSmlTF = new WSTextField();
        cisObjTF = new WSTextField();
        cisSmlLB = new WSLabel();
        formaUhrLB = new WSLabel();
        formaUhrCVB = new WSComboVOBox();
        cisObjLB = new WSLabel();
        formaDoprLB = new WSLabel();
        formaDoprCVB = new WSComboVOBox();
        dopravaLB = new WSLabel();
        specialniSluzbyBT = new WSButton();
        dopravaCTA = new WSComboTextArea();
        dopravaCB = new WSComboBox();
        cisDodakTF = new WSTextField();
        cisDodakLB = new WSLabel();
        balikPocetLB = new WSLabel();
        balikPocetIF = new WSIntegerField();
        cisBalBT = new WSButton();
        branchIdLB = new WSLabel();
        branchIdTF = new WSTextField();
        doplnekSklPN = new JPanel();
        cisObjSklTF = new WSTextField();
        dopravaSklTA = new WSTextArea();
        cisObjSklLB = new WSLabel();
        dopravaSklLB = new WSLabel();
        cisDodakSklTF = new WSTextField();
        cisDodakSklLB = new WSLabel();
        dopravaSklCB = new WSComboBox();
        formaDoprSklLB = new WSLabel();
        formaDoprSklCVB = new WSComboVOBox();
        branchIdSklLB = new WSLabel();
        branchIdSklTF = new WSTextField();
        doplnekObpPN = new JPanel();
        cisSmlObpLB = new WSLabel();
        cisSmlObpTF = new WSTextField();
        varSymObpLB = new WSLabel();
        varSymObpTF = new WSTextField();
        formaUhrObpLB = new WSLabel();
        formaUhrObpCVB = new WSComboVOBox();
        cisDodakObpLB = new WSLabel();
        cisDodakObpTF = new WSTextField();
        dopravaObpLB = new WSLabel();
        dopravaObpCTA = new WSComboTextArea();
        dopravaObpCB = new WSComboBox();
        formaDoprObpLB = new WSLabel();
        formaDoprObpCVB = new WSComboVOBox();
        balikPocetObpLB = new WSLabel();
        balikPocetObpIF = new WSIntegerField();
        branchIdObpTF = new WSTextField();
        branchIdObpLB = new WSLabel();
        doplnekObPN = new JPanel();
        cisSmlObLB = new WSLabel();
        cisSmlObTF = new WSTextField();
        cisDodakObLB = new WSLabel();
        cisDodakObTF = new WSTextField();
        formaUhrObLB = new WSLabel();
        formaUhrObCVB = new WSComboVOBox();
        formaDoprObLB = new WSLabel();
        formaDoprObCVB = new WSComboVOBox();
        dopravaObLB = new WSLabel();
        dopravaObTA = new WSTextArea();
        dopravaObCB = new WSComboBox();
        doplnekPokPN = new JPanel();
        formaUhrPokLB = new WSLabel();
        formaUhrPokCVB = new WSComboVOBox();
        banSpojTdPN = new JPanel();
        jPanel1 = new JPanel();
        bspBanCVB = new WSComboVOBox();
        bspBanLB = new WSLabel();
        bucLB = new WSLabel();
        bucTF = new WSTextField();
        smerKodAKonSymLB = new WSLabel();
        ibanLB = new WSLabel();
        ibanTF = new WSTextField();
        bicLB = new WSLabel();
        bicTF = new WSTextField();
        smerKodAKonSymPN = new JPanel();
        smerKodCVF = new WSComboVOField();
        konSymCVF = new WSComboVOField();
        odpocAutoLB = new WSLabel();
        odpocAutoCH = new WSCheckBox();
        zakazPlatbaLB = new WSLabel();
        zakazPlatbaCH = new WSCheckBox();
        upominkyPN = new JPanel();
        datUp1LB = new WSLabel();
        datUp2LB = new WSLabel();
        datSmirLB = new WSLabel();
        datUp1CDF = new WSComboDateField();
        datUp2CDF = new WSComboDateField();
        datSmirCDF = new WSComboDateField();
        datPenaleLB = new WSLabel();
        datPenaleCDF = new WSComboDateField();
        poznamPN = new JPanel();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamCB = new WSComboBox();
        uvodPN = new JPanel();
        uvodTxtLB = new WSLabel();
        uvodTxtTA = new WSTextArea();
        uvodTxtCB = new WSComboBox();
        zaverPN = new JPanel();
        zavTxtLB = new WSLabel();
        zavTxtTA = new WSTextArea();
        zavTxtCB = new WSComboBox();
        firmaTPN = new WSTabbedPane();
        firmaPN = new JPanel();
        icTF = new WSTextField();
        dicTF = new WSTextField();
        uliceTF = new WSTextField();
        nazFirmyTF = new WSTextField();
        firmaLB = new WSLabel();
        firmaCVF = new WSComboVOField();
        statCVB = new WSComboVOBox();
        nazFirmyLB = new WSLinkLabel();
        icLB = new WSLinkLabel();
        uliceLB = new WSLinkLabel();
        mestoTF = new WSTextField();
        pscTF = new WSTextField();
        mestoLB = new WSLinkLabel();
        dicLB = new WSLinkLabel();
        icDphTF = new WSTextField();
        icDphLB = new WSLinkLabel();
        statLB = new WSLabel();
        pscLB = new WSLabel();
        faAdresaPN = new JPanel();
        faUliceTF = new WSTextField();
        faPscLB = new WSLabel();
        faPscTF = new WSTextField();
        faMestoTF = new WSTextField();
        faStatLB = new WSLabel();
        faNazevLB = new WSLabel();
        faNazevTF = new WSTextField();
        faStatCVB = new WSComboVOBox();
        faUliceLB = new WSLinkLabel();
        faMestoLB = new WSLinkLabel();
        postovniShodnaCH = new WSCheckBox();
        murPN = new JPanel();
        murEanKodTF = new WSTextField();
        murUliceLB = new WSLabel();
        murUliceTF = new WSTextField();
        murPscLB = new WSLabel();
        murPscTF = new WSTextField();
        murMestoTF = new WSTextField();
        murMestoLB = new WSLabel();
        murStatLB = new WSLabel();
        murNazevTF = new WSTextField();
        murNazevLB = new WSLabel();
        murEanKodLB = new WSLabel();
        murLB = new WSLabel();
        murCVB = new WSComboVOBox();
        murStatCVB = new WSComboVOBox();
        banSpojPfPN = new JPanel();
        banSpojDodLB = new WSLabel();
        banSpojDodCB = new WSComboBox();
        bucPfLB = new WSLabel();
        bucPfTF = new WSTextField();
        ibanPfLB = new WSLabel();
        ibanPfTF = new WSTextField();
        bicPfLB = new WSLabel();
        bicPfTF = new WSTextField();
        specSymPfLB = new WSLabel();
        specSymPfTF = new WSTextField();
        smerKodAKonSymPfLB = new WSLabel();
        najitFirmuBT = new WSButton();
        konSymPfCVF = new WSComboVOField();
        smerKodPfCVF = new WSComboVOField();
        dodatNaPN = new JPanel();
        dodatNaLB = new WSLabel();
        dodatNaCVF = new WSComboVOField();
        uctoTPN = new WSTabbedPane();
        specifikacePN = new JPanel();
        specifLevyPN = new JPanel();
        stredSpecLB = new WSLabel();
        zakazkaSpecLB = new WSLabel();
        zakazkaSpecCVF = new WSComboVOField();
        cinnostSpecLB = new WSLabel();
        cinnostSpecCVB = new WSComboVOBox();
        stredSpecCVB = new WSComboVOBox();
        kliceSpecScrollPane = new JScrollPane();
        kliceSpecList = new WSList();
        kliceSpecBT = new WSButton();
        kliceSpecLB = new WSLabel();
        typUcOpSpecLB = new WSLabel();
        typUcOpSpecCVB = new WSComboVOBox();
        typUcOpSpecInfoTF = new WSTextField();
        dePN = new JPanel();
        danEvidKLB = new WSLabel();
        danEvidKCB = new WSLokCiselnikCB();
        danEvidInfoTF = new WSTextField();
        zuctovanoDeLB = new WSLabel();
        zuctovanoDeCH = new WSCheckBox();
        zuctovanoInfoTF = new WSTextField();
        dphDePN = new JPanel();
        statDphDeLB = new WSLabel();
        statDphDeCVB = new WSComboVOBox();
        datumSazebDphDeLB = new WSLabel();
        datumSazebDphDeCDF = new WSComboDateField();
        clenDphDeCVF = new WSComboVOField();
        clenDphDeLB = new WSLabel();
        clenKonVykDphDeLB = new WSLabel();
        clenKonVykDphDeCVB = new WSComboVOBox();
        uzpTuzemskoDELB = new WSLabel();
        uzpTuzemskoDECH = new WSCheckBox();
        uctoPN = new JPanel();
        uctoLevyPN = new JPanel();
        clenDphLB = new WSLabel();
        clenDphCVF = new WSComboVOField();
        datumSazebDphLB = new WSLabel();
        statDphCVB = new WSComboVOBox();
        clenKonVykDphLB = new WSLabel();
        osobUpravaDphLB = new WSLabel();
        osobUpravaDphCH = new WSCheckBox();
        clenKonVykDphCVB = new WSComboVOBox();
        osobUpravaDphDodLB = new WSLabel();
        osobUpravaDphDodCH = new WSCheckBox();
        statDphLB = new WSLabel();
        datumSazebDphCDF = new WSComboDateField();
        primUcetLB = new WSLabel();
        primUcetCVF = new WSComboVOField();
        protiUcetLB = new WSLabel();
        protiUcetCVF = new WSComboVOField();
        dphZaklUcetLB = new WSLabel();
        dphZaklUcetCVF = new WSComboVOField();
        dphSnizUcetLB = new WSLabel();
        dphSnizUcetCVF = new WSComboVOField();
        vyloucitSaldoLB = new WSLabel();
        vyloucitSaldoCH = new WSCheckBox();
        dphSniz2UcetLB = new WSLabel();
        dphSniz2UcetCVF = new WSComboVOField();
        uzpTuzemskoLB = new WSLabel();
        uzpTuzemskoCH = new WSCheckBox();
        uctoSklPN = new JPanel();
        primUcetSklLB = new WSLabel();
        primUcetSklCVF = new WSComboVOField();
        protiUcetSklLB = new WSLabel();
        protiUcetSklCVF = new WSComboVOField();
        zuctovanoSklLB = new WSLabel();
        zuctovanoSklCH = new WSCheckBox();
        datUctoSklLB = new WSLabel();
        datUctoSklCDF = new WSComboDateField();
        vyloucitSaldoSklLB = new WSLabel();
        vyloucitSaldoSklCH = new WSCheckBox();
        uctoIntPN = new JPanel();
        uctoIntLevyPN = new JPanel();
        datumSazebDphInLB = new WSLabel();
        statDphInCVB = new WSComboVOBox();
        clenDphInLB = new WSLabel();
        clenDphInCVF = new WSComboVOField();
        clenKonVykDphInLB = new WSLabel();
        clenKonVykDphInCVB = new WSComboVOBox();
        zuctovanoInLB = new WSLabel();
        zuctovanoInCH = new WSCheckBox();
        statDphInLB = new WSLabel();
        datumSazebDphInCDF = new WSComboDateField();
        primUcetInLB = new WSLabel();
        primUcetInCVF = new WSComboVOField();
        protiUcetInLB = new WSLabel();
        protiUcetInCVF = new WSComboVOField();
        dphSnizUcetInLB = new WSLabel();
        dphSnizUcetInCVF = new WSComboVOField();
        dphZaklUcetInLB = new WSLabel();
        dphZaklUcetInCVF = new WSComboVOField();
        vyloucitSaldoInLB = new WSLabel();
        vyloucitSaldoInCH = new WSCheckBox();
        uctoObPN = new JPanel();
        uctoObLevyPN = new JPanel();
        stredObLB = new WSLabel();
        stredObCVB = new WSComboVOBox();
        zakazkaObLB = new WSLabel();
        zakazkaObCVF = new WSComboVOField();
        kliceObLB = new WSLabel();
        kliceObScrollPane = new JScrollPane();
        kliceObList = new WSList();
        kliceObBT = new WSButton();
        cinnostObLB = new WSLabel();
        cinnostObCVB = new WSComboVOBox();
        datumSazebDphObLB = new WSLabel();
        statDphObCVB = new WSComboVOBox();
        statDphObLB = new WSLabel();
        datumSazebDphObCDF = new WSComboDateField();
        typDoklNabFakLB = new WSLabel();
        typDoklNabFakCVB = new WSComboVOBox();
        intrastatPN = new JPanel();
        obchTransLB = new WSLabel();
        obchTransCVB = new WSComboVOBox();
        dodPodmLB = new WSLabel();
        dodPodmCVB = new WSComboVOBox();
        druhDoprLB = new WSLabel();
        druhDoprCVB = new WSComboVOBox();
        zvlPohLB = new WSLabel();
        zvlPohCVB = new WSComboVOBox();
        jPanel4 = new JPanel();
        statOdeslLB = new WSLabel();
        statOdeslCVB = new WSComboVOBox();
        statUrcLB = new WSLabel();
        statUrcCVB = new WSComboVOBox();
        statPuvodLB = new WSLabel();
        statPuvodCVB = new WSComboVOBox();
        krajUrcCVB = new WSComboVOBox();
        krajUrcLB = new WSLabel();
        fakturacePN = new JPanel();
        faktSouhrnCH = new WSCheckBox();
        faktTxtTA = new WSTextArea();
        faktTxtLB = new WSLabel();
        zodpOsobaPN = new JPanel();
        zodpOsobaLB = new WSLabel();
        zodpOsobaCVB = new WSComboVOBox();
        kontaktOsobaCVB = new WSComboVOBox();
        kontaktJmenoTF = new WSTextField();
        kontaktTelTF = new WSTextField();
        kontaktEmailTF = new WSTextField();
        stavMailCB = new WSLokCiselnikCB();
        stavMailLB = new WSLabel();
        kontaktEmailLB = new WSLabel();
        kontaktTelLB = new WSLabel();
        kontaktJmenoLB = new WSLabel();
        kontaktOsobaLB = new WSLabel();
        ekokomPN = new JPanel();
        ekokomKCB = new WSLokCiselnikCB();
        ekokomKLB = new WSLabel();
        testerPN = new JScrollPane();
        testerViewPN = new JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        typPohybuKLB = new WSLabel();
        typPohybuKCB = new WSLokCiselnikCB();
        bezPolozekCH = new WSCheckBox();
        ucetniCH = new WSCheckBox();
        sazbaDphOsvLB = new WSLabel();
        sazbaDphSnizLB = new WSLabel();
        sazbaDphZaklLB = new WSLabel();
        sazbaDphOsvCVB = new WSComboVOBox();
        sazbaDphSnizCVB = new WSComboVOBox();
        sazbaDphZaklCVB = new WSComboVOBox();
        szbDphOsvNF = new WSDoubleField();
        szbDphSnizNF = new WSDoubleField();
        szbDphZaklNF = new WSDoubleField();
        juhSumCF = new WSCurrencyField();
        juhSumMenCF = new WSCurrencyField();
        datUhrCDF = new WSComboDateField();
        juhSumLB = new WSLabel();
        juhSumMenLB = new WSLabel();
        datUhrLB = new WSLabel();
        stornoCH = new WSCheckBox();
        sparovanoCH = new WSCheckBox();
        zamekKLB = new WSLabel();
        zamekKCB = new WSLokCiselnikCB();
        hromFaktCH = new WSCheckBox();
        generovatSklCH = new WSCheckBox();
        prodejkaCH = new WSCheckBox();
        formaUhrKLB = new WSLabel();
        formaUhrKCB = new WSLokCiselnikCB();
        typPohybuKSklLB = new WSLabel();
        procRealLB = new WSLabel();
        procRealNF = new WSDoubleField();
        sazbaDphSniz2LB = new WSLabel();
        sazbaDphSniz2CVB = new WSComboVOBox();
        szbDphSniz2NF = new WSDoubleField();
        taxKeyOsvLB = new WSLabel();
        taxKeyOsvCVF = new WSComboVOField();
        taxKeyZaklLB = new WSLabel();
        taxKeySnizLB = new WSLabel();
        taxKeySniz2LB = new WSLabel();
        taxKeyZaklCVF = new WSComboVOField();
        taxKeySnizCVF = new WSComboVOField();
        taxKeyZaklCVF3 = new WSComboVOField();
        taxKeySniz2CVF = new WSComboVOField();

        //======== jFrame1 ========
        {
            Container jFrame1ContentPane = jFrame1.getContentPane();
            GroupLayout jFrame1ContentPaneLayout = new GroupLayout(jFrame1ContentPane);
            jFrame1ContentPane.setLayout(jFrame1ContentPaneLayout);
            jFrame1ContentPaneLayout.setHorizontalGroup(
                jFrame1ContentPaneLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(0, 400, Short.MAX_VALUE)
            );
            jFrame1ContentPaneLayout.setVerticalGroup(
                jFrame1ContentPaneLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(0, 300, Short.MAX_VALUE)
            );
        }

        //======== this ========
        setLayout(null);

        //======== bodyPN ========
        {
            // Sets the component name, which a lookup by name would match. Changing it changes
            // what such a lookup finds.
            bodyPN.setName("ePanel");
            bodyPN.setLayout(null);

            //======== castkyTPN ========
            {
                // Keeps all tabs in one row with scroll arrows instead of wrapping. The tab strip
                // then stays one row high and does not take space from the 220 px the pane gets.
                castkyTPN.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

                //======== kcFaPN ========
                {
                    kcFaPN.setLayout(null);
                    kcFaPN.add(slevaDoklFaCF);
                    // The discount field starts at x 190. That is where the base column of jPanel2
                    // begins in this tab: the panel at 20 plus the column at 170.
                    slevaDoklFaCF.setBounds(190, 10, 110, 20);

                    //======== jPanel2 ========
                    {
                        jPanel2.setLayout(null);

                        //---- bezDphFaLB ----
                        bezDphFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        bezDphFaLB.setText("Z\u00e1klad");
                        jPanel2.add(bezDphFaLB);
                        // Amount columns start at 170, 283 and 396 and are 110 wide with a 3 px
                        // gap (170 + 110 + 3 = 283). The last column ends at 506, inside the 510
                        // px panel.
                        bezDphFaLB.setBounds(170, 8, 110, 20);

                        //---- dphFaLB ----
                        dphFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        dphFaLB.setText("DPH");
                        jPanel2.add(dphFaLB);
                        dphFaLB.setBounds(283, 8, 110, 20);

                        //---- vcetneDphFaLB ----
                        vcetneDphFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        vcetneDphFaLB.setText("V\u010detn\u011b DPH");
                        jPanel2.add(vcetneDphFaLB);
                        vcetneDphFaLB.setBounds(396, 8, 110, 20);

                        //---- sumCelkOsvFaCF ----
                        sumCelkOsvFaCF.setText("0,00");
                        jPanel2.add(sumCelkOsvFaCF);
                        sumCelkOsvFaCF.setBounds(396, 30, 110, 20);

                        //---- sumDphOsvFaCF ----
                        sumDphOsvFaCF.setEditable(false);
                        sumDphOsvFaCF.setText("0,00");
                        // The VAT on a 0 % row is zero for any base (base × 0 = 0). So this cell
                        // takes no input and is shown disabled, in every amount grid.
                        sumDphOsvFaCF.setEnabled(false);
                        jPanel2.add(sumDphOsvFaCF);
                        sumDphOsvFaCF.setBounds(283, 30, 110, 20);
                        jPanel2.add(sumOsvFaCF);
                        sumOsvFaCF.setBounds(170, 30, 110, 20);

                        //---- dphOsvFaLB ----
                        dphOsvFaLB.setText("0 %");
                        jPanel2.add(dphOsvFaLB);
                        // Rows sit 22 px apart, 20 px high plus a 2 px gap. The order is 0 % at
                        // 30, then 52, 74 and 96, then the sum at 118. The other amount tabs keep
                        // the same row order, so a row added here needs the same row in each of
                        // them.
                        dphOsvFaLB.setBounds(0, 30, 170, 20);

                        //---- dphSniz2FaLB ----
                        dphSniz2FaLB.setText("10 %");
                        jPanel2.add(dphSniz2FaLB);
                        dphSniz2FaLB.setBounds(0, 52, 170, 20);

                        //---- dphSnizFaLB ----
                        dphSnizFaLB.setText("15 %");
                        jPanel2.add(dphSnizFaLB);
                        dphSnizFaLB.setBounds(0, 74, 170, 20);

                        //---- dphZaklFaLB ----
                        dphZaklFaLB.setText("21 %");
                        jPanel2.add(dphZaklFaLB);
                        dphZaklFaLB.setBounds(0, 96, 170, 20);

                        //---- sumZklZaklFaCF ----
                        sumZklZaklFaCF.setText("1000000,00");
                        jPanel2.add(sumZklZaklFaCF);
                        sumZklZaklFaCF.setBounds(170, 96, 110, 20);
                        jPanel2.add(sumZklSnizFaCF);
                        sumZklSnizFaCF.setBounds(170, 74, 110, 20);
                        jPanel2.add(sumZklSniz2FaCF);
                        sumZklSniz2FaCF.setBounds(170, 52, 110, 20);
                        jPanel2.add(sumDphSniz2FaCF);
                        sumDphSniz2FaCF.setBounds(283, 52, 110, 20);
                        jPanel2.add(sumDphSnizFaCF);
                        sumDphSnizFaCF.setBounds(283, 74, 110, 20);
                        jPanel2.add(sumDphZaklFaCF);
                        sumDphZaklFaCF.setBounds(283, 96, 110, 20);

                        //---- sumCelkZaklFaCF ----
                        sumCelkZaklFaCF.setText("0,00");
                        jPanel2.add(sumCelkZaklFaCF);
                        sumCelkZaklFaCF.setBounds(396, 96, 110, 20);

                        //---- sumCelkSnizFaCF ----
                        sumCelkSnizFaCF.setText("0,00");
                        jPanel2.add(sumCelkSnizFaCF);
                        sumCelkSnizFaCF.setBounds(396, 74, 110, 20);

                        //---- sumCelkCelkemFaCF ----
                        sumCelkCelkemFaCF.setForeground(new Color(0, 0, 255));
                        sumCelkCelkemFaCF.setText("0,00");
                        jPanel2.add(sumCelkCelkemFaCF);
                        sumCelkCelkemFaCF.setBounds(396, 118, 110, 20);

                        //---- sumDphCelkemFaCF ----
                        sumDphCelkemFaCF.setEditable(false);
                        sumDphCelkemFaCF.setText("0,00");
                        jPanel2.add(sumDphCelkemFaCF);
                        sumDphCelkemFaCF.setBounds(283, 118, 110, 20);

                        //---- sumZklCelkemFaCF ----
                        sumZklCelkemFaCF.setEditable(false);
                        sumZklCelkemFaCF.setText("0,00");
                        jPanel2.add(sumZklCelkemFaCF);
                        sumZklCelkemFaCF.setBounds(170, 118, 110, 20);

                        //---- celkemFaLB ----
                        celkemFaLB.setText("Suma:");
                        celkemFaLB.setFont(new Font("Tahoma", Font.BOLD, 13));
                        jPanel2.add(celkemFaLB);
                        celkemFaLB.setBounds(0, 118, 170, 20);

                        //---- sumCelkSniz2FaCF ----
                        sumCelkSniz2FaCF.setText("0,00");
                        jPanel2.add(sumCelkSniz2FaCF);
                        sumCelkSniz2FaCF.setBounds(396, 52, 110, 20);
                    }
                    kcFaPN.add(jPanel2);
                    // 140 px holds the sum row: 118 + 20 = 138.
                    jPanel2.setBounds(20, 38, 510, 140);

                    //---- slevaDoklFaLB ----
                    slevaDoklFaLB.setText("Sleva [%]");
                    kcFaPN.add(slevaDoklFaLB);
                    slevaDoklFaLB.setBounds(20, 10, 170, 20);
                }
                castkyTPN.addTab("K\u010d (fak)", kcFaPN);

                //======== kcBaPN ========
                {
                    kcBaPN.setLayout(null);
                    kcBaPN.add(slevaDoklFapCF);
                    // In this tab the grid is laid straight into kcBaPN, so the discount field at
                    // 190 lines up with the base column at 190 without an offset.
                    slevaDoklFapCF.setBounds(190, 10, 110, 20);

                    //---- dphOsvBaLB ----
                    dphOsvBaLB.setText("0 %");
                    kcBaPN.add(dphOsvBaLB);
                    // Header labels at 46, rows from 68 in 22 px steps, sum row at 156. The grid
                    // ends at 176, within the 220 px pane. Columns are 190, 303 and 416, each 110
                    // wide.
                    dphOsvBaLB.setBounds(20, 68, 170, 20);
                    kcBaPN.add(sumOsvBaCF);
                    sumOsvBaCF.setBounds(190, 68, 110, 20);

                    //---- sumDphOsvBaCF ----
                    sumDphOsvBaCF.setEditable(false);
                    sumDphOsvBaCF.setText("0,00");
                    // Same 0 % rule as the invoice grid: zero VAT, so the cell is disabled.
                    sumDphOsvBaCF.setEnabled(false);
                    kcBaPN.add(sumDphOsvBaCF);
                    sumDphOsvBaCF.setBounds(303, 68, 110, 20);

                    //---- sumCelkOsvBaCF ----
                    sumCelkOsvBaCF.setText("0,00");
                    kcBaPN.add(sumCelkOsvBaCF);
                    sumCelkOsvBaCF.setBounds(416, 68, 110, 20);

                    //---- vcetneDphBaLB ----
                    vcetneDphBaLB.setHorizontalAlignment(SwingConstants.CENTER);
                    vcetneDphBaLB.setText("V\u010detn\u011b DPH");
                    kcBaPN.add(vcetneDphBaLB);
                    vcetneDphBaLB.setBounds(416, 46, 110, 20);

                    //---- dphBaLB ----
                    dphBaLB.setHorizontalAlignment(SwingConstants.CENTER);
                    dphBaLB.setText("DPH");
                    kcBaPN.add(dphBaLB);
                    dphBaLB.setBounds(303, 46, 110, 20);

                    //---- bezDphBaLB ----
                    bezDphBaLB.setHorizontalAlignment(SwingConstants.CENTER);
                    bezDphBaLB.setText("Z\u00e1klad");
                    kcBaPN.add(bezDphBaLB);
                    bezDphBaLB.setBounds(190, 46, 110, 20);

                    //---- dphSniz2BaLB ----
                    dphSniz2BaLB.setText("S2 %");
                    kcBaPN.add(dphSniz2BaLB);
                    dphSniz2BaLB.setBounds(20, 90, 170, 20);
                    kcBaPN.add(sumZklSniz2BaCF);
                    sumZklSniz2BaCF.setBounds(190, 90, 110, 20);
                    kcBaPN.add(sumDphSniz2BaCF);
                    sumDphSniz2BaCF.setBounds(303, 90, 110, 20);

                    //---- sumCelkSniz2BaCF ----
                    sumCelkSniz2BaCF.setText("0,00");
                    kcBaPN.add(sumCelkSniz2BaCF);
                    sumCelkSniz2BaCF.setBounds(416, 90, 110, 20);

                    //---- sumCelkSnizBaCF ----
                    sumCelkSnizBaCF.setText("0,00");
                    kcBaPN.add(sumCelkSnizBaCF);
                    sumCelkSnizBaCF.setBounds(416, 112, 110, 20);
                    kcBaPN.add(sumDphSnizBaCF);
                    sumDphSnizBaCF.setBounds(303, 112, 110, 20);
                    kcBaPN.add(sumZklSnizBaCF);
                    sumZklSnizBaCF.setBounds(190, 112, 110, 20);

                    //---- dphSnizBaLB ----
                    dphSnizBaLB.setText("S %");
                    kcBaPN.add(dphSnizBaLB);
                    dphSnizBaLB.setBounds(20, 112, 170, 20);

                    //---- dphZaklBaLB ----
                    dphZaklBaLB.setText("ZZ %");
                    kcBaPN.add(dphZaklBaLB);
                    dphZaklBaLB.setBounds(20, 134, 170, 20);

                    //---- sumZklZaklBaCF ----
                    sumZklZaklBaCF.setText("1000000,00");
                    kcBaPN.add(sumZklZaklBaCF);
                    sumZklZaklBaCF.setBounds(190, 134, 110, 20);
                    kcBaPN.add(sumDphZaklBaCF);
                    sumDphZaklBaCF.setBounds(303, 134, 110, 20);

                    //---- sumCelkZaklBaCF ----
                    sumCelkZaklBaCF.setText("0,00");
                    kcBaPN.add(sumCelkZaklBaCF);
                    sumCelkZaklBaCF.setBounds(416, 134, 110, 20);

                    //---- sumCelkCelkemBaCF ----
                    sumCelkCelkemBaCF.setForeground(new Color(0, 0, 255));
                    sumCelkCelkemBaCF.setText("0,00");
                    kcBaPN.add(sumCelkCelkemBaCF);
                    sumCelkCelkemBaCF.setBounds(416, 156, 110, 20);

                    //---- sumDphCelkemBaCF ----
                    sumDphCelkemBaCF.setEditable(false);
                    sumDphCelkemBaCF.setText("0,00");
                    kcBaPN.add(sumDphCelkemBaCF);
                    sumDphCelkemBaCF.setBounds(303, 156, 110, 20);

                    //---- sumZklCelkemBaCF ----
                    sumZklCelkemBaCF.setEditable(false);
                    sumZklCelkemBaCF.setText("0,00");
                    kcBaPN.add(sumZklCelkemBaCF);
                    sumZklCelkemBaCF.setBounds(190, 156, 110, 20);

                    //---- celkemBaLB ----
                    celkemBaLB.setText("Celkem");
                    kcBaPN.add(celkemBaLB);
                    celkemBaLB.setBounds(20, 156, 170, 20);

                    //---- slevaDoklFapLB ----
                    slevaDoklFapLB.setText("Sleva [%]");
                    kcBaPN.add(slevaDoklFapLB);
                    slevaDoklFapLB.setBounds(20, 10, 170, 20);
                }
                castkyTPN.addTab("K\u010d (ba,po,pf,poh,zav)", kcBaPN);

                //======== kcIntPN ========
                {
                    kcIntPN.setLayout(null);

                    //---- sazbaDphLB ----
                    sazbaDphLB.setText("Sazba DPH: ");
                    kcIntPN.add(sazbaDphLB);
                    sazbaDphLB.setBounds(20, 10, 160, 20);
                    kcIntPN.add(sazbaDphCVB);
                    // The rate selector takes the top row here. That is why the grid below starts
                    // at 46, not at a sub-panel offset.
                    sazbaDphCVB.setBounds(190, 10, 110, 20);

                    //---- bezDphInLB ----
                    bezDphInLB.setHorizontalAlignment(SwingConstants.CENTER);
                    bezDphInLB.setText("Z\u00e1klad");
                    kcIntPN.add(bezDphInLB);
                    bezDphInLB.setBounds(190, 46, 110, 20);

                    //---- dphInLB ----
                    dphInLB.setHorizontalAlignment(SwingConstants.CENTER);
                    dphInLB.setText("DPH");
                    kcIntPN.add(dphInLB);
                    dphInLB.setBounds(303, 46, 110, 20);

                    //---- vcetneDphInLB ----
                    vcetneDphInLB.setHorizontalAlignment(SwingConstants.CENTER);
                    vcetneDphInLB.setText("V\u010detn\u011b DPH");
                    kcIntPN.add(vcetneDphInLB);
                    vcetneDphInLB.setBounds(416, 46, 110, 20);

                    //---- dphOsvInLB ----
                    dphOsvInLB.setText("0 %");
                    kcIntPN.add(dphOsvInLB);
                    dphOsvInLB.setBounds(20, 68, 170, 20);
                    kcIntPN.add(sumOsvInCF);
                    sumOsvInCF.setBounds(190, 68, 110, 20);

                    //---- sumDphOsvInCF ----
                    sumDphOsvInCF.setEditable(false);
                    sumDphOsvInCF.setText("0,00");
                    // Disabled for the same reason as the other 0 % VAT cells: the amount is
                    // always zero.
                    sumDphOsvInCF.setEnabled(false);
                    kcIntPN.add(sumDphOsvInCF);
                    sumDphOsvInCF.setBounds(303, 68, 110, 20);

                    //---- sumCelkOsvInCF ----
                    sumCelkOsvInCF.setText("0,00");
                    kcIntPN.add(sumCelkOsvInCF);
                    sumCelkOsvInCF.setBounds(416, 68, 110, 20);

                    //---- sumCelkSniz2InCF ----
                    sumCelkSniz2InCF.setText("0,00");
                    kcIntPN.add(sumCelkSniz2InCF);
                    sumCelkSniz2InCF.setBounds(416, 90, 110, 20);
                    kcIntPN.add(sumDphSniz2InCF);
                    sumDphSniz2InCF.setBounds(303, 90, 110, 20);
                    kcIntPN.add(sumZklSniz2InCF);
                    sumZklSniz2InCF.setBounds(190, 90, 110, 20);
                    kcIntPN.add(sumZklSnizInCF);
                    sumZklSnizInCF.setBounds(190, 112, 110, 20);

                    //---- dphSniz2InLB ----
                    dphSniz2InLB.setText("S2 %");
                    kcIntPN.add(dphSniz2InLB);
                    dphSniz2InLB.setBounds(20, 90, 170, 20);

                    //---- dphSnizInLB ----
                    dphSnizInLB.setText("S %");
                    kcIntPN.add(dphSnizInLB);
                    dphSnizInLB.setBounds(20, 112, 170, 20);

                    //---- dphZaklInLB ----
                    dphZaklInLB.setText("ZZ %");
                    kcIntPN.add(dphZaklInLB);
                    dphZaklInLB.setBounds(20, 134, 170, 20);

                    //---- celkemInLB ----
                    celkemInLB.setText("Celkem");
                    kcIntPN.add(celkemInLB);
                    celkemInLB.setBounds(20, 156, 170, 20);

                    //---- sumZklCelkemInCF ----
                    sumZklCelkemInCF.setEditable(false);
                    sumZklCelkemInCF.setText("0,00");
                    kcIntPN.add(sumZklCelkemInCF);
                    sumZklCelkemInCF.setBounds(190, 156, 110, 20);

                    //---- sumZklZaklInCF ----
                    sumZklZaklInCF.setText("1000000,00");
                    kcIntPN.add(sumZklZaklInCF);
                    sumZklZaklInCF.setBounds(190, 134, 110, 20);
                    kcIntPN.add(sumDphZaklInCF);
                    sumDphZaklInCF.setBounds(303, 134, 110, 20);

                    //---- sumDphCelkemInCF ----
                    sumDphCelkemInCF.setEditable(false);
                    sumDphCelkemInCF.setText("0,00");
                    kcIntPN.add(sumDphCelkemInCF);
                    sumDphCelkemInCF.setBounds(303, 156, 110, 20);

                    //---- sumCelkCelkemInCF ----
                    sumCelkCelkemInCF.setForeground(new Color(0, 0, 255));
                    sumCelkCelkemInCF.setText("0,00");
                    kcIntPN.add(sumCelkCelkemInCF);
                    sumCelkCelkemInCF.setBounds(416, 156, 110, 20);

                    //---- sumCelkZaklInCF ----
                    sumCelkZaklInCF.setText("0,00");
                    kcIntPN.add(sumCelkZaklInCF);
                    sumCelkZaklInCF.setBounds(416, 134, 110, 20);

                    //---- sumCelkSnizInCF ----
                    sumCelkSnizInCF.setText("0,00");
                    kcIntPN.add(sumCelkSnizInCF);
                    sumCelkSnizInCF.setBounds(416, 112, 110, 20);
                    kcIntPN.add(sumDphSnizInCF);
                    sumDphSnizInCF.setBounds(303, 112, 110, 20);
                }
                castkyTPN.addTab("K\u010d (int)", kcIntPN);

                //======== menaFaPN ========
                {
                    menaFaPN.setLayout(null);
                    menaFaPN.add(menaFaCVB);
                    menaFaCVB.setBounds(20, 20, 170, 20);

                    //---- kurzFaLB ----
                    kurzFaLB.setText("Kurz: ");
                    menaFaPN.add(kurzFaLB);
                    kurzFaLB.setBounds(210, 20, 60, 20);

                    //---- kurzFaCF ----
                    kurzFaCF.setText("29,60");
                    menaFaPN.add(kurzFaCF);
                    kurzFaCF.setBounds(275, 20, 100, 20);

                    //---- tuzMenaFaLB ----
                    tuzMenaFaLB.setText("TUZ");
                    menaFaPN.add(tuzMenaFaLB);
                    tuzMenaFaLB.setBounds(390, 20, 40, 20);

                    //---- rovnoFaLB ----
                    rovnoFaLB.setText("=");
                    menaFaPN.add(rovnoFaLB);
                    rovnoFaLB.setBounds(430, 20, 20, 20);

                    //---- kurzMnozstviFaCF ----
                    kurzMnozstviFaCF.setText("1,00");
                    menaFaPN.add(kurzMnozstviFaCF);
                    kurzMnozstviFaCF.setBounds(450, 20, 75, 20);

                    //======== castkyMenFaPN ========
                    {
                        castkyMenFaPN.setLayout(null);

                        //---- bezDphMenFaLB ----
                        bezDphMenFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        bezDphMenFaLB.setText("Z\u00e1klad");
                        castkyMenFaPN.add(bezDphMenFaLB);
                        bezDphMenFaLB.setBounds(170, 8, 110, 20);
                        castkyMenFaPN.add(sumOsvMenFaCF);
                        sumOsvMenFaCF.setBounds(170, 30, 110, 20);
                        castkyMenFaPN.add(sumZklSnizMenFaCF);
                        sumZklSnizMenFaCF.setBounds(170, 74, 110, 20);

                        //---- sumZklZaklMenFaCF ----
                        sumZklZaklMenFaCF.setText("1000000,00");
                        castkyMenFaPN.add(sumZklZaklMenFaCF);
                        sumZklZaklMenFaCF.setBounds(170, 96, 110, 20);

                        //---- celkemMenFaLB ----
                        celkemMenFaLB.setText("Celkem");
                        castkyMenFaPN.add(celkemMenFaLB);
                        celkemMenFaLB.setBounds(0, 118, 170, 20);

                        //---- sumZklCelkemMenFaCF ----
                        sumZklCelkemMenFaCF.setEditable(false);
                        sumZklCelkemMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumZklCelkemMenFaCF);
                        sumZklCelkemMenFaCF.setBounds(170, 118, 110, 20);

                        //---- sumDphCelkemMenFaCF ----
                        sumDphCelkemMenFaCF.setEditable(false);
                        sumDphCelkemMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumDphCelkemMenFaCF);
                        sumDphCelkemMenFaCF.setBounds(283, 118, 110, 20);
                        castkyMenFaPN.add(sumDphZaklMenFaCF);
                        sumDphZaklMenFaCF.setBounds(283, 96, 110, 20);
                        castkyMenFaPN.add(sumDphSnizMenFaCF);
                        sumDphSnizMenFaCF.setBounds(283, 74, 110, 20);

                        //---- sumDphOsvMenFaCF ----
                        sumDphOsvMenFaCF.setEditable(false);
                        sumDphOsvMenFaCF.setText("0,00");
                        sumDphOsvMenFaCF.setEnabled(false);
                        castkyMenFaPN.add(sumDphOsvMenFaCF);
                        sumDphOsvMenFaCF.setBounds(283, 30, 110, 20);

                        //---- dphMenFaLB ----
                        dphMenFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        dphMenFaLB.setText("DPH");
                        castkyMenFaPN.add(dphMenFaLB);
                        dphMenFaLB.setBounds(283, 8, 110, 20);

                        //---- vcetneDphMenFaLB ----
                        vcetneDphMenFaLB.setHorizontalAlignment(SwingConstants.CENTER);
                        vcetneDphMenFaLB.setText("V\u010detn\u011b DPH");
                        castkyMenFaPN.add(vcetneDphMenFaLB);
                        vcetneDphMenFaLB.setBounds(396, 8, 110, 20);

                        //---- sumCelkOsvMenFaCF ----
                        sumCelkOsvMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkOsvMenFaCF);
                        sumCelkOsvMenFaCF.setBounds(396, 30, 110, 20);

                        //---- sumCelkSnizMenFaCF ----
                        sumCelkSnizMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkSnizMenFaCF);
                        sumCelkSnizMenFaCF.setBounds(396, 74, 110, 20);

                        //---- sumCelkZaklMenFaCF ----
                        sumCelkZaklMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkZaklMenFaCF);
                        sumCelkZaklMenFaCF.setBounds(396, 96, 110, 20);

                        //---- sumCelkCelkemMenFaCF ----
                        sumCelkCelkemMenFaCF.setForeground(new Color(0, 0, 255));
                        sumCelkCelkemMenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkCelkemMenFaCF);
                        sumCelkCelkemMenFaCF.setBounds(396, 118, 110, 20);

                        //---- dphOsvMenFaLB ----
                        dphOsvMenFaLB.setText("0 %");
                        castkyMenFaPN.add(dphOsvMenFaLB);
                        dphOsvMenFaLB.setBounds(0, 30, 170, 20);

                        //---- dphSnizMenFaLB ----
                        dphSnizMenFaLB.setText("S %");
                        castkyMenFaPN.add(dphSnizMenFaLB);
                        dphSnizMenFaLB.setBounds(0, 74, 170, 20);

                        //---- dphZaklMenFaLB ----
                        dphZaklMenFaLB.setText("ZZ %");
                        castkyMenFaPN.add(dphZaklMenFaLB);
                        dphZaklMenFaLB.setBounds(0, 96, 170, 20);

                        //---- dphSniz2MenFaLB ----
                        dphSniz2MenFaLB.setText("S2 %");
                        castkyMenFaPN.add(dphSniz2MenFaLB);
                        dphSniz2MenFaLB.setBounds(0, 52, 170, 20);
                        castkyMenFaPN.add(sumZklSniz2MenFaCF);
                        sumZklSniz2MenFaCF.setBounds(170, 52, 110, 20);
                        castkyMenFaPN.add(sumDphSniz2MenFaCF);
                        sumDphSniz2MenFaCF.setBounds(283, 52, 110, 20);

                        //---- sumCelkSniz2MenFaCF ----
                        sumCelkSniz2MenFaCF.setText("0,00");
                        castkyMenFaPN.add(sumCelkSniz2MenFaCF);
                        sumCelkSniz2MenFaCF.setBounds(396, 52, 110, 20);
                    }
                    menaFaPN.add(castkyMenFaPN);
                    // Same bounds as jPanel2 in the Kč tab (20, 38, 510, 140), so switching
                    // between the two tabs leaves the grid in place. It starts 18 px below the
                    // currency row, which ends at 20 + 20 = 40, with a 2 px overlap kept from that
                    // offset.
                    castkyMenFaPN.setBounds(20, 38, 510, 140);
                }
                castkyTPN.addTab("M\u011bna", menaFaPN);

                //======== kcSklPN ========
                {
                    kcSklPN.setLayout(null);

                    //---- rovnoSklLB ----
                    rovnoSklLB.setText("=");
                    kcSklPN.add(rovnoSklLB);
                    rovnoSklLB.setBounds(270, 65, 15, 20);

                    //---- sumCelkemSklLB ----
                    sumCelkemSklLB.setText("Celkem [K\u010d]: ");
                    kcSklPN.add(sumCelkemSklLB);
                    sumCelkemSklLB.setBounds(20, 15, 130, 20);
                    kcSklPN.add(sumCelkemSklCF);
                    sumCelkemSklCF.setBounds(150, 15, 125, 20);

                    //---- menaSklLB ----
                    menaSklLB.setText("M\u011bna: ");
                    kcSklPN.add(menaSklLB);
                    menaSklLB.setBounds(20, 40, 130, 20);
                    kcSklPN.add(menaSklCVB);
                    // Right edge at 150 + 215 = 365, the same as the exchange-amount field below
                    // (285 + 80 = 365), so the column is flush.
                    menaSklCVB.setBounds(150, 40, 215, 20);

                    //---- kurzSklLB ----
                    kurzSklLB.setText("Kurz: ");
                    kcSklPN.add(kurzSklLB);
                    kurzSklLB.setBounds(20, 65, 130, 20);
                    kcSklPN.add(kurzSklNF);
                    kurzSklNF.setBounds(150, 65, 80, 20);

                    //---- tuzMenaSklLB ----
                    tuzMenaSklLB.setText("TUZ");
                    kcSklPN.add(tuzMenaSklLB);
                    tuzMenaSklLB.setBounds(240, 65, 30, 20);

                    //---- rovnoSklLB1 ----
                    rovnoSklLB1.setText("=");
                    kcSklPN.add(rovnoSklLB1);
                    rovnoSklLB1.setBounds(270, 65, 15, 20);
                    kcSklPN.add(kurzMnozstviSklCF);
                    kurzMnozstviSklCF.setBounds(285, 65, 80, 20);

                    //---- sumCelkemMenSklLB ----
                    sumCelkemMenSklLB.setText("Celkem[m\u011bna]: ");
                    kcSklPN.add(sumCelkemMenSklLB);
                    sumCelkemMenSklLB.setBounds(20, 90, 130, 20);
                    kcSklPN.add(sumCelkemMenSklCF);
                    sumCelkemMenSklCF.setBounds(150, 90, 125, 20);
                }
                castkyTPN.addTab("Sklad", kcSklPN);

                //======== zaokrouhleniPN ========
                {
                    zaokrouhleniPN.setLayout(null);

                    //---- zaokrJakDphKLB ----
                    zaokrJakDphKLB.setText("DPH (zp\u016fsob): ");
                    zaokrouhleniPN.add(zaokrJakDphKLB);
                    zaokrJakDphKLB.setBounds(20, 90, 160, 20);

                    //---- zaokrJakDphKCB ----
                    zaokrJakDphKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(zaokrJakDphKCB);
                    zaokrJakDphKCB.setBounds(190, 90, 330, 20);

                    //---- zaokrNaDphKCB ----
                    zaokrNaDphKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(zaokrNaDphKCB);
                    zaokrNaDphKCB.setBounds(190, 112, 330, 20);

                    //---- zaokrNaDphKLB ----
                    zaokrNaDphKLB.setText("DPH (\u0159\u00e1dy): ");
                    zaokrouhleniPN.add(zaokrNaDphKLB);
                    zaokrNaDphKLB.setBounds(20, 112, 160, 20);

                    //---- zaokrJakSumKCB ----
                    zaokrJakSumKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(zaokrJakSumKCB);
                    zaokrJakSumKCB.setBounds(190, 40, 330, 20);

                    //---- zaokrJakSumKLB ----
                    zaokrJakSumKLB.setText("Celkem (zp\u016fsob): ");
                    zaokrouhleniPN.add(zaokrJakSumKLB);
                    zaokrJakSumKLB.setBounds(20, 40, 160, 20);

                    //---- metodaZaokrDoklKCB ----
                    metodaZaokrDoklKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(metodaZaokrDoklKCB);
                    metodaZaokrDoklKCB.setBounds(190, 10, 330, 20);

                    //---- metodaZaokrDoklKLB ----
                    metodaZaokrDoklKLB.setText("Metoda:");
                    zaokrouhleniPN.add(metodaZaokrDoklKLB);
                    metodaZaokrDoklKLB.setBounds(20, 10, 160, 20);

                    //---- zaokrNaSumKLB ----
                    zaokrNaSumKLB.setText("Celkem (\u0159\u00e1dy): ");
                    zaokrouhleniPN.add(zaokrNaSumKLB);
                    zaokrNaSumKLB.setBounds(20, 62, 160, 20);

                    //---- zaokrNaSumKCB ----
                    zaokrNaSumKCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    zaokrouhleniPN.add(zaokrNaSumKCB);
                    zaokrNaSumKCB.setBounds(190, 62, 330, 20);

                    //---- zaokrouhleniPoOdpoctuLB ----
                    zaokrouhleniPoOdpoctuLB.setText("Zaokrouhlen\u00ed po odpo\u010dtu:");
                    zaokrouhleniPN.add(zaokrouhleniPoOdpoctuLB);
                    zaokrouhleniPoOdpoctuLB.setBounds(320, 140, 176, 20);
                    zaokrouhleniPN.add(zaokrouhleniPoOdpoctuCB);
                    // The checkbox at 498 sits just after its label, which spans 320 to 496.
                    zaokrouhleniPoOdpoctuCB.setBounds(498, 140, 20, 20);
                    zaokrouhleniPN.add(vytvaretKorPolCB);
                    vytvaretKorPolCB.setBounds(190, 140, 20, 20);

                    //---- vytvaretKorPolLB ----
                    vytvaretKorPolLB.setText("Korekce DPH:");
                    zaokrouhleniPN.add(vytvaretKorPolLB);
                    vytvaretKorPolLB.setBounds(20, 140, 160, 20);
                }
                castkyTPN.addTab("Zp\u016fsob zaokrouhlen\u00ed", zaokrouhleniPN);

                //======== eetPN ========
                {
                    eetPN.setLayout(null);

                    //---- eetProvozovnaLB ----
                    eetProvozovnaLB.setText("Provozovna");
                    eetPN.add(eetProvozovnaLB);
                    eetProvozovnaLB.setBounds(20, 10, 150, 20);

                    //---- eetProvozovnaIF ----
                    eetProvozovnaIF.setText("wSIntegerField1");
                    eetPN.add(eetProvozovnaIF);
                    eetProvozovnaIF.setBounds(190, 10, 120, 20);
                    eetPN.add(eetPokladniZarizeniTF);
                    eetPokladniZarizeniTF.setBounds(190, 32, 120, 20);

                    //---- eetPokladniZarizeniLB ----
                    eetPokladniZarizeniLB.setText("Pokladn\u00ed za\u0159\u00edzen\u00ed");
                    eetPN.add(eetPokladniZarizeniLB);
                    eetPokladniZarizeniLB.setBounds(20, 32, 150, 20);

                    //---- eetDicPoverujicihoLB ----
                    eetDicPoverujicihoLB.setText("DI\u010c pove\u0159uj\u00edc\u00edho");
                    eetPN.add(eetDicPoverujicihoLB);
                    eetDicPoverujicihoLB.setBounds(20, 54, 150, 20);
                    eetPN.add(eetDicPoverujicihoTF);
                    eetDicPoverujicihoTF.setBounds(190, 54, 120, 20);

                    //---- eetPovereniVicePoplLB ----
                    eetPovereniVicePoplLB.setText("Pov\u011b\u0159en\u00ed v\u00edce poplatn\u00edky");
                    eetPN.add(eetPovereniVicePoplLB);
                    eetPovereniVicePoplLB.setBounds(20, 76, 150, 20);
                    eetPN.add(eetPovereniVicePoplCB);
                    eetPovereniVicePoplCB.setBounds(190, 76, 20, 20);

                    //---- eetTypKLB ----
                    eetTypKLB.setText("Typ EET: ");
                    eetPN.add(eetTypKLB);
                    eetTypKLB.setBounds(20, 98, 150, 20);

                    //---- eetStavKLB ----
                    eetStavKLB.setText("Stav EET: ");
                    eetPN.add(eetStavKLB);
                    eetStavKLB.setBounds(20, 120, 150, 20);

                    //---- eetFikLB ----
                    eetFikLB.setText("FIK");
                    eetPN.add(eetFikLB);
                    eetFikLB.setBounds(20, 142, 150, 20);
                    eetPN.add(eetFikTF);
                    eetFikTF.setBounds(190, 142, 330, 20);
                    eetPN.add(eetStavKCB);
                    eetStavKCB.setBounds(190, 120, 330, 20);
                    eetPN.add(eetTypKCB);
                    eetTypKCB.setBounds(190, 98, 330, 20);
                }
                castkyTPN.addTab("EET", eetPN);
            }
            bodyPN.add(castkyTPN);
            castkyTPN.setBounds(675, 230, 550, 220);

            //---- polozkyHeaderLB ----
            polozkyHeaderLB.setText("Polo\u017eky");
            // Bottom alignment puts the text right on the divider line that starts at y 470, where
            // this 20 px label ends (450 + 20).
            polozkyHeaderLB.setVerticalAlignment(SwingConstants.BOTTOM);
            bodyPN.add(polozkyHeaderLB);
            polozkyHeaderLB.setBounds(10, 450, 180, 20);

            //======== polozkyHeaderPN ========
            {
                polozkyHeaderPN.setBackground(new Color(165, 210, 115));
            }
            bodyPN.add(polozkyHeaderPN);
            // A panel 1 px high with a background color serves as the divider line. It runs from x
            // 5 to 1225, the right edge of the right-hand tab panes.
            polozkyHeaderPN.setBounds(5, 470, 1220, 1);

            //---- nesparovanoIntLabelLB ----
            nesparovanoIntLabelLB.setHorizontalAlignment(SwingConstants.RIGHT);
            nesparovanoIntLabelLB.setText("Nesp\u00e1rovan\u00e9 \u010d\u00e1stky v bance/pokladn\u011b:");
            bodyPN.add(nesparovanoIntLabelLB);
            // Right-aligned so the text ends at 1145, just before the amount label at 1150.
            nesparovanoIntLabelLB.setBounds(800, 450, 345, 20);

            //---- nesparovanoIntCastkaLB ----
            nesparovanoIntCastkaLB.setHorizontalAlignment(SwingConstants.RIGHT);
            nesparovanoIntCastkaLB.setText("99000,00");
            bodyPN.add(nesparovanoIntCastkaLB);
            // Right-aligned amount ending at 1150 + 70 = 1220, just inside the divider's end at
            // 1225.
            nesparovanoIntCastkaLB.setBounds(1150, 450, 70, 20);

            //======== zakladTPN ========
            {
                // One row of tabs with scroll arrows. With this many header tabs, wrapping would
                // stack rows and push the tab content down.
                zakladTPN.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

                //======== hlavniPN ========
                {
                    // Component names are set on this panel and its two column panels. Lookups by
                    // name depend on them.
                    hlavniPN.setName("hlavni");
                    hlavniPN.setLayout(null);
                    hlavniPN.add(typDoklCVB);
                    typDoklCVB.setBounds(190, 10, 440, 20);

                    //---- typDoklLB ----
                    typDoklLB.setText("\u0160ablona, typ faktury: ");
                    typDoklLB.setToolTipText("");
                    typDoklLB.setFont(new Font("Tahoma", Font.BOLD, 13));
                    hlavniPN.add(typDoklLB);
                    typDoklLB.setBounds(20, 10, 170, 20);

                    //======== hlavniLevyPN ========
                    {
                        hlavniLevyPN.setName("hlavniLevy");
                        hlavniLevyPN.setLayout(null);

                        //---- kodLB ----
                        kodLB.setText("Intern\u00ed \u010d\u00edslo:");
                        hlavniLevyPN.add(kodLB);
                        kodLB.setBounds(0, 0, 170, 20);

                        //---- kodTF ----
                        kodTF.setText("01234567890123456789");
                        hlavniLevyPN.add(kodTF);
                        kodTF.setBounds(170, 0, 150, 20);
                        hlavniLevyPN.add(cisDosleTF);
                        cisDosleTF.setBounds(170, 22, 150, 20);

                        //---- varSymLB ----
                        varSymLB.setText("Variabiln\u00ed symbol:");
                        hlavniLevyPN.add(varSymLB);
                        varSymLB.setBounds(0, 44, 170, 20);
                        hlavniLevyPN.add(varSymTF);
                        varSymTF.setBounds(170, 44, 150, 20);

                        //---- stavUhrKLB ----
                        stavUhrKLB.setText("Stav \u00fahrady:");
                        hlavniLevyPN.add(stavUhrKLB);
                        stavUhrKLB.setBounds(0, 66, 170, 20);
                        hlavniLevyPN.add(stavUhrKCB);
                        stavUhrKCB.setBounds(170, 66, 150, 20);

                        //---- cisDosleLB ----
                        cisDosleLB.setText(" Jin\u00e9 intern\u00ed \u010d\u00edslo:");
                        hlavniLevyPN.add(cisDosleLB);
                        cisDosleLB.setBounds(20, 22, 150, 20);

                        //---- typeCisDosleCH ----
                        typeCisDosleCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));
                        hlavniLevyPN.add(typeCisDosleCH);
                        // The checkbox spans x 2 to 21 and the label starts at 20. Swapping the
                        // default border for an empty one removes the usual padding so the box
                        // fits in 19 px. The 3 px right inset keeps the box off the label text.
                        typeCisDosleCH.setBounds(2, 22, 19, 20);
                    }
                    hlavniPN.add(hlavniLevyPN);
                    // The last row ends at 66 + 20 = 86, inside the 90 px height. A row added at
                    // 88 would be cut off.
                    hlavniLevyPN.setBounds(20, 40, 320, 90);

                    //======== hlavniPravyPN ========
                    {
                        hlavniPravyPN.setName("hlavniPravy");
                        hlavniPravyPN.setLayout(null);

                        //---- datVystLB ----
                        datVystLB.setText("Datum vystaven\u00ed: ");
                        hlavniPravyPN.add(datVystLB);
                        datVystLB.setBounds(0, 0, 140, 20);
                        hlavniPravyPN.add(datVystCDF);
                        datVystCDF.setBounds(140, 0, 140, 20);

                        //---- duzpPuvLB ----
                        duzpPuvLB.setText("Zdaniteln\u00e9 pln\u011bn\u00ed:");
                        hlavniPravyPN.add(duzpPuvLB);
                        duzpPuvLB.setBounds(0, 22, 140, 20);
                        hlavniPravyPN.add(duzpPuvCDF);
                        duzpPuvCDF.setBounds(140, 22, 140, 20);

                        //---- duzpUctoLB ----
                        duzpUctoLB.setText("Uplatnit zdan. pln\u011bn\u00ed:");
                        hlavniPravyPN.add(duzpUctoLB);
                        duzpUctoLB.setBounds(0, 44, 140, 20);
                        hlavniPravyPN.add(duzpUctoCDF);
                        duzpUctoCDF.setBounds(140, 44, 140, 20);

                        //---- datSplatLB ----
                        datSplatLB.setText("Splatnost:");
                        hlavniPravyPN.add(datSplatLB);
                        datSplatLB.setBounds(0, 66, 140, 20);
                        hlavniPravyPN.add(datSplatCDF);
                        datSplatCDF.setBounds(140, 66, 140, 20);

                        //---- datUctoLB ----
                        datUctoLB.setText("Datum za\u00fa\u010dtov\u00e1n\u00ed: ");
                        hlavniPravyPN.add(datUctoLB);
                        datUctoLB.setBounds(0, 88, 140, 20);
                        hlavniPravyPN.add(datUctoCDF);
                        datUctoCDF.setBounds(140, 88, 140, 20);
                    }
                    hlavniPN.add(hlavniPravyPN);
                    // Five rows end at 88 + 20 = 108, so this column is 110 high. The description
                    // row at 158 clears its bottom at 40 + 110 = 150.
                    hlavniPravyPN.setBounds(350, 40, 280, 110);

                    //---- popisLB ----
                    popisLB.setText("Popis: ");
                    hlavniPN.add(popisLB);
                    popisLB.setBounds(20, 158, 170, 20);
                    hlavniPN.add(popisTF);
                    popisTF.setBounds(190, 158, 420, 20);

                    //---- popisCB ----
                    popisCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Only 20 px wide, at the right end of the description field (190 + 420 =
                    // 610), it sits as a drop-down arrow beside the field. Not focusable, so Tab
                    // moves from field to field without stopping on it.
                    popisCB.setFocusable(false);
                    hlavniPN.add(popisCB);
                    popisCB.setBounds(610, 158, 20, 20);
                }
                zakladTPN.addTab("Hlavn\u00ed", hlavniPN);

                //======== hlavniBaPN ========
                {
                    hlavniBaPN.setLayout(null);

                    //---- typDoklBaLB ----
                    typDoklBaLB.setText("Typ dokladu: ");
                    hlavniBaPN.add(typDoklBaLB);
                    typDoklBaLB.setBounds(20, 10, 170, 20);
                    hlavniBaPN.add(typDoklBaCVB);
                    typDoklBaCVB.setBounds(190, 10, 290, 20);

                    //---- popisBaLB ----
                    popisBaLB.setText("Popis: ");
                    hlavniBaPN.add(popisBaLB);
                    popisBaLB.setBounds(20, 158, 170, 20);
                    hlavniBaPN.add(popisBaTF);
                    popisBaTF.setBounds(190, 158, 420, 20);

                    //---- typPohybuKBaLB ----
                    typPohybuKBaLB.setText("Typ pohybu: ");
                    hlavniBaPN.add(typPohybuKBaLB);
                    typPohybuKBaLB.setBounds(315, 5, 0, 20);
                    hlavniBaPN.add(typPohybuKBaCB);
                    typPohybuKBaCB.setBounds(490, 10, 140, 20);

                    //---- popisBaCB ----
                    popisBaCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Same arrow combo beside the description field, kept out of focus traversal.
                    popisBaCB.setFocusable(false);
                    hlavniBaPN.add(popisBaCB);
                    popisBaCB.setBounds(610, 158, 20, 20);

                    //---- bspBaLB ----
                    bspBaLB.setText("BSP:");
                    hlavniBaPN.add(bspBaLB);
                    bspBaLB.setBounds(20, 40, 170, 20);
                    hlavniBaPN.add(bspBaCVB);
                    bspBaCVB.setBounds(190, 40, 150, 20);

                    //---- kodBaLB ----
                    kodBaLB.setText("Intern\u00ed \u010d\u00edslo: ");
                    hlavniBaPN.add(kodBaLB);
                    kodBaLB.setBounds(20, 62, 170, 20);

                    //---- cisSouhrnneLB ----
                    cisSouhrnneLB.setText("Souhrnn\u00e9 \u010d\u00edslo:");
                    hlavniBaPN.add(cisSouhrnneLB);
                    cisSouhrnneLB.setBounds(20, 106, 170, 20);

                    //---- varSymBaLB ----
                    varSymBaLB.setText("Variabiln\u00ed symbol: ");
                    hlavniBaPN.add(varSymBaLB);
                    varSymBaLB.setBounds(20, 128, 170, 20);
                    hlavniBaPN.add(kodBaTF);
                    kodBaTF.setBounds(190, 62, 150, 20);
                    hlavniBaPN.add(cisDosleBaTF);
                    cisDosleBaTF.setBounds(190, 84, 150, 20);
                    hlavniBaPN.add(varSymBaTF);
                    varSymBaTF.setBounds(190, 128, 150, 20);

                    //---- datVystBaLB ----
                    datVystBaLB.setText("Datum vystaven\u00ed:");
                    hlavniBaPN.add(datVystBaLB);
                    datVystBaLB.setBounds(350, 40, 140, 20);
                    hlavniBaPN.add(datVystBaCDF);
                    datVystBaCDF.setBounds(490, 40, 140, 20);

                    //---- duzpPuvBaLB ----
                    duzpPuvBaLB.setText("Zdaniteln\u00e9 pln\u011bn\u00ed:");
                    hlavniBaPN.add(duzpPuvBaLB);
                    duzpPuvBaLB.setBounds(350, 62, 140, 20);
                    hlavniBaPN.add(duzpPuvBaCDF);
                    duzpPuvBaCDF.setBounds(490, 62, 140, 20);

                    //---- refCisloLB ----
                    refCisloLB.setText("Referen\u010dn\u00ed \u010d\u00edslo:");
                    hlavniBaPN.add(refCisloLB);
                    refCisloLB.setBounds(350, 106, 140, 20);
                    hlavniBaPN.add(refCisloTF);
                    refCisloTF.setBounds(490, 106, 140, 20);
                    hlavniBaPN.add(cisSouhrnneTF);
                    cisSouhrnneTF.setBounds(190, 106, 150, 20);

                    //---- cisDosleBaLB ----
                    cisDosleBaLB.setText("\u010c\u00edslo do\u0161l\u00e9: ");
                    hlavniBaPN.add(cisDosleBaLB);
                    cisDosleBaLB.setBounds(20, 84, 170, 20);

                    //---- duzpUctoBaLB ----
                    duzpUctoBaLB.setText("Uplatnit zdan. pln\u011bn\u00ed:");
                    hlavniBaPN.add(duzpUctoBaLB);
                    duzpUctoBaLB.setBounds(350, 128, 140, 20);
                    hlavniBaPN.add(duzpUctoBaCDF);
                    duzpUctoBaCDF.setBounds(490, 128, 140, 20);

                    //---- datUctoInLB ----
                    datUctoInLB.setText("Dat. za\u00fa\u010dt.: ");
                    hlavniBaPN.add(datUctoInLB);
                    datUctoInLB.setBounds(350, 84, 140, 20);
                    hlavniBaPN.add(datUctoInCDF);
                    datUctoInCDF.setBounds(490, 84, 140, 20);
                }
                zakladTPN.addTab("Hlavn\u00ed (ba,po,in)", hlavniBaPN);

                //======== parovaniUhradPN ========
                {
                    parovaniUhradPN.setLayout(null);

                    //======== jScrollPane1 ========
                    {
                        // The list scrolls inside a 175 × 115 area. Items beyond that are reached
                        // by scrolling.
                        jScrollPane1.setViewportView(parFakturyList);
                    }
                    parovaniUhradPN.add(jScrollPane1);
                    jScrollPane1.setBounds(10, 10, 175, 115);

                    //---- zrusParUhrBT ----
                    zrusParUhrBT.setText("Zru\u0161it spojen\u00ed");
                    parovaniUhradPN.add(zrusParUhrBT);
                    zrusParUhrBT.setBounds(195, 35, 110, 22);

                    //---- vytvorParUhrBT ----
                    vytvorParUhrBT.setText("Vytvo\u0159it spojen\u00ed");
                    parovaniUhradPN.add(vytvorParUhrBT);
                    vytvorParUhrBT.setBounds(195, 10, 110, 22);

                    //---- parovaniFormBT ----
                    parovaniFormBT.setText("ParovaniForm");
                    parovaniUhradPN.add(parovaniFormBT);
                    parovaniFormBT.setBounds(195, 100, 110, 22);
                }
                zakladTPN.addTab("P\u00e1rov\u00e1n\u00edTest", parovaniUhradPN);

                //======== hlavniSklPN ========
                {
                    hlavniSklPN.setLayout(null);

                    //======== hlavniLevySklPN ========
                    {
                        hlavniLevySklPN.setLayout(null);

                        //---- kodSklLB ----
                        kodSklLB.setText("Intern\u00ed \u010d\u00edslo: ");
                        hlavniLevySklPN.add(kodSklLB);
                        kodSklLB.setBounds(0, 22, 170, 20);
                        hlavniLevySklPN.add(kodSklTF);
                        kodSklTF.setBounds(170, 22, 150, 20);

                        //---- datVystSklLB ----
                        datVystSklLB.setText("Dat. vyst.: ");
                        hlavniLevySklPN.add(datVystSklLB);
                        datVystSklLB.setBounds(330, 22, 140, 20);
                        hlavniLevySklPN.add(datVystSklCDF);
                        datVystSklCDF.setBounds(470, 22, 140, 20);

                        //---- stavSkladKLB ----
                        stavSkladKLB.setText("Stav dokladu:");
                        hlavniLevySklPN.add(stavSkladKLB);
                        stavSkladKLB.setBounds(330, 44, 140, 20);
                        hlavniLevySklPN.add(stavSkladKCB);
                        stavSkladKCB.setBounds(470, 44, 140, 20);

                        //---- bspSklLB ----
                        bspSklLB.setText("BSP:");
                        hlavniLevySklPN.add(bspSklLB);
                        bspSklLB.setBounds(0, 0, 170, 20);
                        hlavniLevySklPN.add(bspSklCVB);
                        bspSklCVB.setBounds(170, 0, 150, 20);
                        hlavniLevySklPN.add(varSymSklTF);
                        varSymSklTF.setBounds(170, 44, 150, 20);

                        //---- varSymSklLB ----
                        varSymSklLB.setText("Var. symbol: ");
                        hlavniLevySklPN.add(varSymSklLB);
                        varSymSklLB.setBounds(0, 44, 170, 20);
                        hlavniLevySklPN.add(skladCilCVB);
                        skladCilCVB.setBounds(470, 0, 140, 20);

                        //---- skladCilLB ----
                        skladCilLB.setText("Sklad cil:");
                        hlavniLevySklPN.add(skladCilLB);
                        skladCilLB.setBounds(330, 0, 140, 20);
                    }
                    hlavniSklPN.add(hlavniLevySklPN);
                    hlavniLevySklPN.setBounds(20, 62, 640, 70);

                    //---- popisSklLB ----
                    popisSklLB.setText("Popis: ");
                    hlavniSklPN.add(popisSklLB);
                    popisSklLB.setBounds(20, 158, 170, 20);
                    hlavniSklPN.add(popisSklTF);
                    popisSklTF.setBounds(190, 158, 420, 20);

                    //---- popisSklCB ----
                    popisSklCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 610, the end of the 420 px description field. Kept out of
                    // focus traversal.
                    popisSklCB.setFocusable(false);
                    hlavniSklPN.add(popisSklCB);
                    popisSklCB.setBounds(610, 158, 20, 20);

                    //---- typDoklSklLB ----
                    typDoklSklLB.setText("Typ dokladu: ");
                    typDoklSklLB.setPreferredSize(new Dimension(170, 20));
                    hlavniSklPN.add(typDoklSklLB);
                    typDoklSklLB.setBounds(20, 10, 170, 20);
                    hlavniSklPN.add(typDoklSklCVB);
                    typDoklSklCVB.setBounds(190, 10, 440, 20);
                    hlavniSklPN.add(typPohybuKSklCB);
                    typPohybuKSklCB.setBounds(190, 32, 150, 20);

                    //---- typPohybuSkladKLB ----
                    typPohybuSkladKLB.setText("Up\u0159esn\u011bn\u00ed");
                    hlavniSklPN.add(typPohybuSkladKLB);
                    typPohybuSkladKLB.setBounds(20, 32, 170, 20);
                    hlavniSklPN.add(typPohybuSkladKCB);
                    typPohybuSkladKCB.setBounds(350, 32, 280, 20);
                }
                zakladTPN.addTab("Hlavn\u00ed(skl)", hlavniSklPN);

                //======== hlavniObPN ========
                {
                    hlavniObPN.setLayout(null);
                    hlavniObPN.add(typDoklObCVB);
                    typDoklObCVB.setBounds(190, 10, 440, 20);

                    //---- typDoklObLB ----
                    typDoklObLB.setText("Typ dokladu: ");
                    hlavniObPN.add(typDoklObLB);
                    typDoklObLB.setBounds(20, 10, 190, 20);

                    //======== hlavniLevyObPN ========
                    {
                        hlavniLevyObPN.setLayout(null);

                        //---- kodObLB ----
                        kodObLB.setText("Intern\u00ed \u010d\u00edslo: ");
                        hlavniLevyObPN.add(kodObLB);
                        kodObLB.setBounds(0, 0, 170, 20);
                        hlavniLevyObPN.add(kodObTF);
                        kodObTF.setBounds(170, 0, 150, 20);

                        //---- cisDosleObLB ----
                        cisDosleObLB.setText("\u010c\u00edslo do\u0161l\u00e9: ");
                        hlavniLevyObPN.add(cisDosleObLB);
                        cisDosleObLB.setBounds(0, 22, 170, 20);
                        hlavniLevyObPN.add(cisDosleObTF);
                        cisDosleObTF.setBounds(170, 22, 150, 20);

                        //---- stavDoklObchLB ----
                        stavDoklObchLB.setText("Stav dokladu:");
                        hlavniLevyObPN.add(stavDoklObchLB);
                        stavDoklObchLB.setBounds(0, 44, 170, 20);

                        //---- skladCilObLB ----
                        skladCilObLB.setText("Sklad cil:");
                        hlavniLevyObPN.add(skladCilObLB);
                        skladCilObLB.setBounds(0, 66, 160, 20);
                        hlavniLevyObPN.add(skladCilObCVB);
                        skladCilObCVB.setBounds(170, 66, 150, 20);
                        hlavniLevyObPN.add(stavDoklObchCVB);
                        stavDoklObchCVB.setBounds(170, 44, 150, 20);
                    }
                    hlavniObPN.add(hlavniLevyObPN);
                    hlavniLevyObPN.setBounds(20, 40, 320, 90);

                    //======== hlavniPravyObPN ========
                    {
                        hlavniPravyObPN.setLayout(null);

                        //---- datVystObLB ----
                        datVystObLB.setText("Datum vystaven\u00ed: ");
                        hlavniPravyObPN.add(datVystObLB);
                        datVystObLB.setBounds(0, 0, 140, 20);
                        hlavniPravyObPN.add(datVystObCDF);
                        datVystObCDF.setBounds(140, 0, 140, 20);

                        //---- datTerminObLB ----
                        datTerminObLB.setText("Dohodnut\u00fd term\u00edn: ");
                        hlavniPravyObPN.add(datTerminObLB);
                        datTerminObLB.setBounds(0, 44, 140, 20);
                        hlavniPravyObPN.add(datTerminObCDF);
                        datTerminObCDF.setBounds(140, 44, 140, 20);

                        //---- datRealObLB ----
                        datRealObLB.setText("Skute\u010dn\u011b dod\u00e1no: ");
                        hlavniPravyObPN.add(datRealObLB);
                        datRealObLB.setBounds(0, 66, 140, 20);
                        hlavniPravyObPN.add(datRealObCDF);
                        datRealObCDF.setBounds(140, 66, 140, 20);
                        hlavniPravyObPN.add(datObjObCDF);
                        datObjObCDF.setBounds(140, 22, 140, 20);

                        //---- datObjObLB ----
                        datObjObLB.setText("Kdy objedn\u00e1no: ");
                        hlavniPravyObPN.add(datObjObLB);
                        datObjObLB.setBounds(0, 22, 140, 20);
                    }
                    hlavniObPN.add(hlavniPravyObPN);
                    hlavniPravyObPN.setBounds(350, 40, 280, 90);

                    //---- popisObLB ----
                    popisObLB.setText("Popis: ");
                    hlavniObPN.add(popisObLB);
                    popisObLB.setBounds(20, 158, 170, 20);
                    hlavniObPN.add(popisObTF);
                    popisObTF.setBounds(190, 158, 420, 20);

                    //---- popisObCB ----
                    popisObCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo beside the description field, kept out of focus traversal.
                    popisObCB.setFocusable(false);
                    hlavniObPN.add(popisObCB);
                    popisObCB.setBounds(610, 158, 20, 20);
                }
                zakladTPN.addTab("Hlavn\u00ed (ob.m.)", hlavniObPN);

                //======== doplnekPN ========
                {
                    doplnekPN.setLayout(null);
                    doplnekPN.add(cisSmlTF);
                    cisSmlTF.setBounds(260, 20, 370, 20);
                    doplnekPN.add(cisObjTF);
                    cisObjTF.setBounds(260, 64, 370, 20);

                    //---- cisSmlLB ----
                    cisSmlLB.setText("Smlouva: ");
                    doplnekPN.add(cisSmlLB);
                    cisSmlLB.setBounds(20, 20, 240, 20);

                    //---- formaUhrLB ----
                    formaUhrLB.setText("Forma \u00fahrady: ");
                    doplnekPN.add(formaUhrLB);
                    formaUhrLB.setBounds(20, 42, 240, 20);
                    doplnekPN.add(formaUhrCVB);
                    formaUhrCVB.setBounds(260, 42, 370, 20);

                    //---- cisObjLB ----
                    cisObjLB.setText("\u010c\u00edslo objedn\u00e1vky: ");
                    doplnekPN.add(cisObjLB);
                    cisObjLB.setBounds(20, 64, 240, 20);

                    //---- formaDoprLB ----
                    formaDoprLB.setText("Forma dopravy:");
                    doplnekPN.add(formaDoprLB);
                    formaDoprLB.setBounds(20, 108, 240, 20);
                    doplnekPN.add(formaDoprCVB);
                    formaDoprCVB.setBounds(260, 108, 210, 20);

                    //---- dopravaLB ----
                    dopravaLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
                    doplnekPN.add(dopravaLB);
                    dopravaLB.setBounds(20, 130, 240, 20);

                    //---- specialniSluzbyBT ----
                    specialniSluzbyBT.setText("...");
                    // The handler is a private method of this class. Only a button press reaches
                    // it.
                    specialniSluzbyBT.addActionListener(e -> specialniSluzbyBTvyberSpecialniSluzby(e));
                    doplnekPN.add(specialniSluzbyBT);
                    // The button starts at 475, just after the transport-mode combo ends (260 +
                    // 210 = 470).
                    specialniSluzbyBT.setBounds(475, 108, 20, 20);
                    doplnekPN.add(dopravaCTA);
                    dopravaCTA.setBounds(260, 130, 340, 20);

                    //---- dopravaCB ----
                    dopravaCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 606, just after the transport text (260 + 340 = 600). Kept
                    // out of focus traversal.
                    dopravaCB.setFocusable(false);
                    doplnekPN.add(dopravaCB);
                    dopravaCB.setBounds(606, 130, 20, 20);
                    doplnekPN.add(cisDodakTF);
                    cisDodakTF.setBounds(260, 86, 370, 20);

                    //---- cisDodakLB ----
                    cisDodakLB.setText("Dodac\u00ed list: ");
                    doplnekPN.add(cisDodakLB);
                    cisDodakLB.setBounds(20, 86, 240, 20);

                    //---- balikPocetLB ----
                    balikPocetLB.setText("bal\u00edk\u016f:");
                    doplnekPN.add(balikPocetLB);
                    balikPocetLB.setBounds(510, 108, 60, 20);

                    //---- balikPocetIF ----
                    balikPocetIF.setText("wSIntegerField1");
                    doplnekPN.add(balikPocetIF);
                    // The count field takes 570 to 600. The button after it starts at 606, leaving
                    // a 6 px gap.
                    balikPocetIF.setBounds(570, 108, 30, 20);

                    //---- cisBalBT ----
                    cisBalBT.setText("...");
                    // Press handler. It saves first, then opens the package numbers.
                    cisBalBT.addActionListener(e -> cisBalBTshowCislaBalBT(e));
                    doplnekPN.add(cisBalBT);
                    cisBalBT.setBounds(606, 108, 20, 20);

                    //---- branchIdLB ----
                    branchIdLB.setText("ID v\u00fddejn\u00edho m\u00edsta:");
                    doplnekPN.add(branchIdLB);
                    branchIdLB.setBounds(20, 150, 160, 20);
                    doplnekPN.add(branchIdTF);
                    branchIdTF.setBounds(260, 150, 370, 20);
                }
                zakladTPN.addTab("Dopln\u011bk", doplnekPN);

                //======== doplnekSklPN ========
                {
                    doplnekSklPN.setLayout(null);
                    doplnekSklPN.add(cisObjSklTF);
                    cisObjSklTF.setBounds(260, 20, 370, 20);

                    //---- dopravaSklTA ----
                    dopravaSklTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    doplnekSklPN.add(dopravaSklTA);
                    dopravaSklTA.setBounds(260, 86, 350, 20);

                    //---- cisObjSklLB ----
                    cisObjSklLB.setText("\u010c\u00edslo objedn\u00e1vky: ");
                    doplnekSklPN.add(cisObjSklLB);
                    cisObjSklLB.setBounds(20, 20, 240, 20);

                    //---- dopravaSklLB ----
                    dopravaSklLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
                    doplnekSklPN.add(dopravaSklLB);
                    dopravaSklLB.setBounds(20, 86, 240, 20);
                    doplnekSklPN.add(cisDodakSklTF);
                    cisDodakSklTF.setBounds(260, 42, 370, 20);

                    //---- cisDodakSklLB ----
                    cisDodakSklLB.setText("Dodac\u00ed list: ");
                    doplnekSklPN.add(cisDodakSklLB);
                    cisDodakSklLB.setBounds(20, 42, 240, 20);

                    //---- dopravaSklCB ----
                    dopravaSklCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 610, where the 350 px text area ends (260 + 350). Kept out of
                    // focus traversal.
                    dopravaSklCB.setFocusable(false);
                    doplnekSklPN.add(dopravaSklCB);
                    dopravaSklCB.setBounds(610, 86, 20, 20);

                    //---- formaDoprSklLB ----
                    formaDoprSklLB.setText("Forma dopravy:");
                    doplnekSklPN.add(formaDoprSklLB);
                    formaDoprSklLB.setBounds(20, 64, 240, 20);
                    doplnekSklPN.add(formaDoprSklCVB);
                    formaDoprSklCVB.setBounds(260, 64, 370, 20);

                    //---- branchIdSklLB ----
                    branchIdSklLB.setText("ID v\u00fddejn\u00edho  m\u00edsta:");
                    doplnekSklPN.add(branchIdSklLB);
                    branchIdSklLB.setBounds(20, 110, 230, 20);
                    doplnekSklPN.add(branchIdSklTF);
                    branchIdSklTF.setBounds(260, 110, 370, 20);
                }
                zakladTPN.addTab("Dopln\u011bk(skl)", doplnekSklPN);

                //======== doplnekObpPN ========
                {
                    doplnekObpPN.setLayout(null);

                    //---- cisSmlObpLB ----
                    cisSmlObpLB.setText("Smlouva: ");
                    doplnekObpPN.add(cisSmlObpLB);
                    cisSmlObpLB.setBounds(20, 20, 240, 20);
                    doplnekObpPN.add(cisSmlObpTF);
                    cisSmlObpTF.setBounds(260, 20, 370, 20);

                    //---- varSymObpLB ----
                    varSymObpLB.setText("Variabiln\u00ed symbol: ");
                    doplnekObpPN.add(varSymObpLB);
                    varSymObpLB.setBounds(20, 42, 240, 20);
                    doplnekObpPN.add(varSymObpTF);
                    varSymObpTF.setBounds(260, 42, 370, 20);

                    //---- formaUhrObpLB ----
                    formaUhrObpLB.setText("Forma \u00fahrady: ");
                    doplnekObpPN.add(formaUhrObpLB);
                    formaUhrObpLB.setBounds(20, 64, 240, 20);
                    doplnekObpPN.add(formaUhrObpCVB);
                    formaUhrObpCVB.setBounds(260, 64, 370, 20);

                    //---- cisDodakObpLB ----
                    cisDodakObpLB.setText("Dodac\u00ed list: ");
                    doplnekObpPN.add(cisDodakObpLB);
                    cisDodakObpLB.setBounds(20, 86, 240, 20);
                    doplnekObpPN.add(cisDodakObpTF);
                    cisDodakObpTF.setBounds(260, 86, 370, 20);

                    //---- dopravaObpLB ----
                    dopravaObpLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
                    doplnekObpPN.add(dopravaObpLB);
                    dopravaObpLB.setBounds(20, 130, 240, 20);
                    doplnekObpPN.add(dopravaObpCTA);
                    dopravaObpCTA.setBounds(260, 130, 350, 20);

                    //---- dopravaObpCB ----
                    dopravaObpCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 610, the end of the 350 px text area. Kept out of focus
                    // traversal.
                    dopravaObpCB.setFocusable(false);
                    doplnekObpPN.add(dopravaObpCB);
                    dopravaObpCB.setBounds(610, 130, 20, 20);

                    //---- formaDoprObpLB ----
                    formaDoprObpLB.setText("Forma dopravy:");
                    doplnekObpPN.add(formaDoprObpLB);
                    formaDoprObpLB.setBounds(20, 108, 240, 20);
                    doplnekObpPN.add(formaDoprObpCVB);
                    // The combo is cut to 210 px so the package count fits to its right, from 480.
                    formaDoprObpCVB.setBounds(260, 108, 210, 20);

                    //---- balikPocetObpLB ----
                    balikPocetObpLB.setText("bal\u00edk\u016f:");
                    doplnekObpPN.add(balikPocetObpLB);
                    balikPocetObpLB.setBounds(480, 108, 80, 20);
                    doplnekObpPN.add(balikPocetObpIF);
                    balikPocetObpIF.setBounds(530, 108, 100, 20);
                    doplnekObpPN.add(branchIdObpTF);
                    branchIdObpTF.setBounds(260, 150, 370, 20);

                    //---- branchIdObpLB ----
                    branchIdObpLB.setText("ID v\u00fddejn\u00edho m\u00edsta:");
                    doplnekObpPN.add(branchIdObpLB);
                    branchIdObpLB.setBounds(20, 150, 160, 20);
                }
                zakladTPN.addTab("Dopln\u011bk(obp)", doplnekObpPN);

                //======== doplnekObPN ========
                {
                    doplnekObPN.setLayout(null);

                    //---- cisSmlObLB ----
                    cisSmlObLB.setText("Smlouva: ");
                    doplnekObPN.add(cisSmlObLB);
                    cisSmlObLB.setBounds(20, 20, 240, 20);
                    doplnekObPN.add(cisSmlObTF);
                    cisSmlObTF.setBounds(260, 20, 370, 20);

                    //---- cisDodakObLB ----
                    cisDodakObLB.setText("Dodac\u00ed list: ");
                    doplnekObPN.add(cisDodakObLB);
                    cisDodakObLB.setBounds(20, 64, 240, 20);
                    doplnekObPN.add(cisDodakObTF);
                    cisDodakObTF.setBounds(260, 64, 370, 20);

                    //---- formaUhrObLB ----
                    formaUhrObLB.setText("Forma \u00fahrady: ");
                    doplnekObPN.add(formaUhrObLB);
                    formaUhrObLB.setBounds(20, 42, 240, 20);
                    doplnekObPN.add(formaUhrObCVB);
                    formaUhrObCVB.setBounds(260, 42, 370, 20);

                    //---- formaDoprObLB ----
                    formaDoprObLB.setText("Forma dopravy:");
                    doplnekObPN.add(formaDoprObLB);
                    formaDoprObLB.setBounds(20, 86, 240, 20);
                    doplnekObPN.add(formaDoprObCVB);
                    formaDoprObCVB.setBounds(260, 86, 370, 20);

                    //---- dopravaObLB ----
                    dopravaObLB.setText("Doprava a vyskladn\u011bn\u00ed: ");
                    doplnekObPN.add(dopravaObLB);
                    dopravaObLB.setBounds(20, 108, 240, 20);

                    //---- dopravaObTA ----
                    dopravaObTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    doplnekObPN.add(dopravaObTA);
                    dopravaObTA.setBounds(260, 108, 350, 20);

                    //---- dopravaObCB ----
                    dopravaObCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 610, the end of the 350 px text area. Kept out of focus
                    // traversal.
                    dopravaObCB.setFocusable(false);
                    doplnekObPN.add(dopravaObCB);
                    dopravaObCB.setBounds(610, 108, 20, 20);
                }
                zakladTPN.addTab("Dopln\u011bk(ob)", doplnekObPN);

                //======== doplnekPokPN ========
                {
                    doplnekPokPN.setLayout(null);

                    //---- formaUhrPokLB ----
                    formaUhrPokLB.setText("Forma \u00fahrady: ");
                    doplnekPokPN.add(formaUhrPokLB);
                    formaUhrPokLB.setBounds(20, 20, 240, 20);
                    doplnekPokPN.add(formaUhrPokCVB);
                    formaUhrPokCVB.setBounds(260, 20, 370, 20);
                }
                zakladTPN.addTab("Dopln\u011bk(Pok)", doplnekPokPN);

                //======== banSpojTdPN ========
                {
                    banSpojTdPN.setLayout(null);

                    //======== jPanel1 ========
                    {
                        jPanel1.setLayout(null);
                        jPanel1.add(bspBanCVB);
                        bspBanCVB.setBounds(240, 0, 370, 20);

                        //---- bspBanLB ----
                        bspBanLB.setText("\u00da\u010det:");
                        jPanel1.add(bspBanLB);
                        bspBanLB.setBounds(0, 0, 240, 20);

                        //---- bucLB ----
                        bucLB.setText("\u010c\u00edslo \u00fa\u010dtu: ");
                        jPanel1.add(bucLB);
                        bucLB.setBounds(0, 22, 240, 20);
                        jPanel1.add(bucTF);
                        bucTF.setBounds(240, 22, 370, 20);

                        //---- smerKodAKonSymLB ----
                        smerKodAKonSymLB.setText("Sm\u011br.k\u00f3d,konst.symbol:");
                        jPanel1.add(smerKodAKonSymLB);
                        smerKodAKonSymLB.setBounds(0, 44, 240, 20);

                        //---- ibanLB ----
                        ibanLB.setText("IBAN: ");
                        jPanel1.add(ibanLB);
                        ibanLB.setBounds(0, 66, 240, 20);
                        jPanel1.add(ibanTF);
                        ibanTF.setBounds(240, 66, 370, 20);

                        //---- bicLB ----
                        bicLB.setText("BIC: ");
                        jPanel1.add(bicLB);
                        bicLB.setBounds(0, 88, 240, 20);
                        jPanel1.add(bicTF);
                        bicTF.setBounds(240, 88, 370, 20);

                        //======== smerKodAKonSymPN ========
                        {
                            smerKodAKonSymPN.setLayout(null);
                            smerKodAKonSymPN.add(smerKodCVF);
                            smerKodCVF.setBounds(0, 0, 180, 20);
                            smerKodAKonSymPN.add(konSymCVF);
                            konSymCVF.setBounds(190, 0, 180, 20);
                        }
                        jPanel1.add(smerKodAKonSymPN);
                        // The two combos inside share the 370 px of the value column: 180 + 10 gap
                        // + 180.
                        smerKodAKonSymPN.setBounds(240, 44, 370, 20);

                        //---- odpocAutoLB ----
                        odpocAutoLB.setText("Z\u00e1kaz proplacen\u00ed:");
                        jPanel1.add(odpocAutoLB);
                        odpocAutoLB.setBounds(270, 110, 185, 20);
                        jPanel1.add(odpocAutoCH);
                        odpocAutoCH.setBounds(460, 110, 30, 20);

                        //---- zakazPlatbaLB ----
                        zakazPlatbaLB.setText("Z\u00e1kaz proplacen\u00ed:");
                        jPanel1.add(zakazPlatbaLB);
                        zakazPlatbaLB.setBounds(0, 110, 240, 20);
                        jPanel1.add(zakazPlatbaCH);
                        zakazPlatbaCH.setBounds(240, 110, 30, 20);
                    }
                    banSpojTdPN.add(jPanel1);
                    // 150 px high, so the last row ends at 110 + 20 = 130 with room to spare.
                    jPanel1.setBounds(20, 20, 610, 150);
                }
                zakladTPN.addTab("Bank.spoj.(TD)", banSpojTdPN);

                //======== upominkyPN ========
                {
                    upominkyPN.setLayout(null);

                    //---- datUp1LB ----
                    datUp1LB.setText("Datum upom\u00ednky 1:");
                    upominkyPN.add(datUp1LB);
                    datUp1LB.setBounds(30, 20, 240, 20);

                    //---- datUp2LB ----
                    datUp2LB.setText("Datum upom\u00ednky 2:");
                    upominkyPN.add(datUp2LB);
                    datUp2LB.setBounds(30, 42, 240, 20);

                    //---- datSmirLB ----
                    datSmirLB.setText("Datum sm\u00edru:");
                    upominkyPN.add(datSmirLB);
                    datSmirLB.setBounds(30, 66, 240, 20);
                    upominkyPN.add(datUp1CDF);
                    datUp1CDF.setBounds(270, 20, 140, 20);
                    upominkyPN.add(datUp2CDF);
                    datUp2CDF.setBounds(270, 42, 140, 20);
                    upominkyPN.add(datSmirCDF);
                    datSmirCDF.setBounds(270, 66, 140, 20);

                    //---- datPenaleLB ----
                    datPenaleLB.setText("Datum penalizace:");
                    upominkyPN.add(datPenaleLB);
                    datPenaleLB.setBounds(30, 88, 240, 20);
                    upominkyPN.add(datPenaleCDF);
                    datPenaleCDF.setBounds(270, 88, 140, 20);
                }
                zakladTPN.addTab("Upom\u00ednky (fav)", upominkyPN);

                //======== poznamPN ========
                {
                    poznamPN.setLayout(null);
                    poznamPN.add(poznamTA);
                    poznamTA.setBounds(20, 30, 580, 140);

                    //---- poznamLB ----
                    poznamLB.setHorizontalAlignment(SwingConstants.LEFT);
                    poznamLB.setText("Pozn\u00e1mka: ");
                    poznamPN.add(poznamLB);
                    poznamLB.setBounds(20, 10, 410, 20);

                    //---- poznamCB ----
                    poznamCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at 600, at the top-right corner of the note area (20 + 580).
                    // Kept out of focus traversal.
                    poznamCB.setFocusable(false);
                    poznamPN.add(poznamCB);
                    poznamCB.setBounds(600, 30, 20, 20);
                }
                zakladTPN.addTab("Pozn\u00e1mka", poznamPN);

                //======== uvodPN ========
                {
                    uvodPN.setLayout(null);

                    //---- uvodTxtLB ----
                    uvodTxtLB.setBackground(new Color(204, 204, 204));
                    uvodTxtLB.setHorizontalAlignment(SwingConstants.LEFT);
                    uvodTxtLB.setText("\u00davodn\u00ed text: ");
                    uvodPN.add(uvodTxtLB);
                    uvodTxtLB.setBounds(20, 10, 580, 22);
                    uvodPN.add(uvodTxtTA);
                    uvodTxtTA.setBounds(20, 30, 580, 140);

                    //---- uvodTxtCB ----
                    uvodTxtCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at the top-right corner of the text area. Kept out of focus
                    // traversal.
                    uvodTxtCB.setFocusable(false);
                    uvodPN.add(uvodTxtCB);
                    uvodTxtCB.setBounds(600, 30, 20, 20);
                }
                zakladTPN.addTab("\u00davod", uvodPN);

                //======== zaverPN ========
                {
                    zaverPN.setLayout(null);

                    //---- zavTxtLB ----
                    zavTxtLB.setHorizontalAlignment(SwingConstants.LEFT);
                    zavTxtLB.setText("Z\u00e1v\u011bre\u010dn\u00fd text: ");
                    zaverPN.add(zavTxtLB);
                    zavTxtLB.setBounds(20, 10, 570, 20);
                    zaverPN.add(zavTxtTA);
                    zavTxtTA.setBounds(20, 30, 580, 140);

                    //---- zavTxtCB ----
                    zavTxtCB.setModel(new DefaultComboBoxModel<>(new String[]{
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Arrow combo at the top-right corner of the text area. Kept out of focus
                    // traversal.
                    zavTxtCB.setFocusable(false);
                    zaverPN.add(zavTxtCB);
                    zavTxtCB.setBounds(600, 30, 20, 20);
                }
                zakladTPN.addTab("Z\u00e1v\u011br", zaverPN);
            }
            bodyPN.add(zakladTPN);
            // The left column of tab panes spans x 10 to 665. The right column starts at 675,
            // leaving a 10 px gap.
            zakladTPN.setBounds(10, 10, 655, 215);

            //======== firmaTPN ========
            {
                // Tabs stay in one scrolling row, so the tab strip height does not depend on how
                // many partner tabs there are.
                firmaTPN.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

                //======== firmaPN ========
                {
                    firmaPN.setLayout(null);
                    firmaPN.add(icTF);
                    icTF.setBounds(20, 158, 160, 20);
                    firmaPN.add(dicTF);
                    dicTF.setBounds(190, 158, 160, 20);
                    firmaPN.add(uliceTF);
                    uliceTF.setBounds(190, 62, 340, 20);
                    firmaPN.add(nazFirmyTF);
                    nazFirmyTF.setBounds(190, 40, 340, 20);

                    //---- firmaLB ----
                    firmaLB.setText("Zkratka, k\u00f3d firmy:");
                    firmaLB.setFont(new Font("Tahoma", Font.BOLD, 13));
                    firmaPN.add(firmaLB);
                    firmaLB.setBounds(20, 10, 170, 20);
                    firmaPN.add(firmaCVF);
                    firmaCVF.setBounds(190, 10, 340, 20);
                    firmaPN.add(statCVB);
                    statCVB.setBounds(190, 106, 160, 20);

                    //---- nazFirmyLB ----
                    nazFirmyLB.setText("N\u00e1zev firmy , jm\u00e9no:");
                    firmaPN.add(nazFirmyLB);
                    nazFirmyLB.setBounds(20, 40, 170, 20);

                    //---- icLB ----
                    icLB.setText("I\u010cO:");
                    firmaPN.add(icLB);
                    icLB.setBounds(20, 138, 80, 20);

                    //---- uliceLB ----
                    uliceLB.setText("Ulice:");
                    firmaPN.add(uliceLB);
                    uliceLB.setBounds(20, 62, 170, 20);
                    firmaPN.add(mestoTF);
                    mestoTF.setBounds(190, 84, 340, 20);
                    firmaPN.add(pscTF);
                    pscTF.setBounds(430, 106, 100, 20);

                    //---- mestoLB ----
                    mestoLB.setText("M\u011bsto:");
                    firmaPN.add(mestoLB);
                    mestoLB.setBounds(20, 84, 170, 20);

                    //---- dicLB ----
                    dicLB.setText("DI\u010c:");
                    firmaPN.add(dicLB);
                    dicLB.setBounds(190, 138, 80, 20);
                    firmaPN.add(icDphTF);
                    icDphTF.setBounds(370, 158, 160, 20);

                    //---- icDphLB ----
                    icDphLB.setText("I\u010c DPH:");
                    firmaPN.add(icDphLB);
                    icDphLB.setBounds(370, 138, 80, 20);

                    //---- statLB ----
                    statLB.setText("St\u00e1t ");
                    firmaPN.add(statLB);
                    statLB.setBounds(20, 106, 170, 20);

                    //---- pscLB ----
                    pscLB.setText("PS\u010c: ");
                    firmaPN.add(pscLB);
                    pscLB.setBounds(365, 106, 60, 20);
                }
                firmaTPN.addTab("Firma", firmaPN);

                //======== faAdresaPN ========
                {
                    faAdresaPN.setLayout(null);
                    faAdresaPN.add(faUliceTF);
                    faUliceTF.setBounds(190, 54, 340, 20);

                    //---- faPscLB ----
                    faPscLB.setText("PS\u010c: ");
                    faAdresaPN.add(faPscLB);
                    faPscLB.setBounds(365, 98, 80, 20);
                    faAdresaPN.add(faPscTF);
                    faPscTF.setBounds(430, 98, 100, 20);
                    faAdresaPN.add(faMestoTF);
                    faMestoTF.setBounds(190, 76, 340, 20);

                    //---- faStatLB ----
                    faStatLB.setText("St\u00e1t: ");
                    faAdresaPN.add(faStatLB);
                    faStatLB.setBounds(20, 98, 170, 20);

                    //---- faNazevLB ----
                    faNazevLB.setText("EAN: ");
                    faAdresaPN.add(faNazevLB);
                    faNazevLB.setBounds(20, 120, 170, 20);
                    faAdresaPN.add(faNazevTF);
                    faNazevTF.setBounds(190, 120, 160, 20);
                    faAdresaPN.add(faStatCVB);
                    faStatCVB.setBounds(190, 98, 160, 20);

                    //---- faUliceLB ----
                    faUliceLB.setText("Ulice:");
                    faAdresaPN.add(faUliceLB);
                    faUliceLB.setBounds(20, 54, 170, 20);

                    //---- faMestoLB ----
                    faMestoLB.setText("M\u011bsto:");
                    faAdresaPN.add(faMestoLB);
                    faMestoLB.setBounds(20, 76, 170, 20);

                    //---- postovniShodnaCH ----
                    postovniShodnaCH.setText("Po\u0161tovn\u00ed adresa je shodn\u00e1 s faktura\u010dn\u00ed");
                    faAdresaPN.add(postovniShodnaCH);
                    postovniShodnaCH.setBounds(20, 10, 400, 20);
                }
                firmaTPN.addTab("Fakt.adresa", faAdresaPN);

                //======== murPN ========
                {
                    murPN.setLayout(null);
                    murPN.add(murEanKodTF);
                    murEanKodTF.setBounds(190, 120, 160, 20);

                    //---- murUliceLB ----
                    murUliceLB.setText("Ulice: ");
                    murPN.add(murUliceLB);
                    murUliceLB.setBounds(20, 54, 170, 20);
                    murPN.add(murUliceTF);
                    murUliceTF.setBounds(190, 54, 340, 20);

                    //---- murPscLB ----
                    murPscLB.setText("PS\u010c: ");
                    murPN.add(murPscLB);
                    murPscLB.setBounds(365, 98, 80, 20);
                    murPN.add(murPscTF);
                    murPscTF.setBounds(430, 98, 100, 20);
                    murPN.add(murMestoTF);
                    murMestoTF.setBounds(190, 76, 340, 20);

                    //---- murMestoLB ----
                    murMestoLB.setText("M\u011bsto: ");
                    murPN.add(murMestoLB);
                    murMestoLB.setBounds(20, 76, 170, 20);

                    //---- murStatLB ----
                    murStatLB.setText("St\u00e1t: ");
                    murPN.add(murStatLB);
                    murStatLB.setBounds(20, 98, 170, 20);
                    murPN.add(murNazevTF);
                    murNazevTF.setBounds(190, 32, 340, 20);

                    //---- murNazevLB ----
                    murNazevLB.setText("N\u00e1zev: ");
                    murPN.add(murNazevLB);
                    murNazevLB.setBounds(20, 32, 170, 20);

                    //---- murEanKodLB ----
                    murEanKodLB.setText("EAN: ");
                    murPN.add(murEanKodLB);
                    murEanKodLB.setBounds(20, 120, 170, 20);

                    //---- murLB ----
                    murLB.setText("Ur\u010den\u00ed: ");
                    murPN.add(murLB);
                    murLB.setBounds(20, 10, 170, 20);
                    murPN.add(murCVB);
                    murCVB.setBounds(190, 10, 340, 20);
                    murPN.add(murStatCVB);
                    murStatCVB.setBounds(190, 98, 160, 20);
                }
                firmaTPN.addTab("Ur\u010den\u00ed", murPN);

                //======== banSpojPfPN ========
                {
                    banSpojPfPN.setLayout(null);

                    //---- banSpojDodLB ----
                    banSpojDodLB.setText("\u00da\u010det dodavatele: ");
                    banSpojPfPN.add(banSpojDodLB);
                    banSpojDodLB.setBounds(20, 10, 170, 20);
                    banSpojPfPN.add(banSpojDodCB);
                    banSpojDodCB.setBounds(190, 10, 340, 20);

                    //---- bucPfLB ----
                    bucPfLB.setText("\u010c\u00edslo \u00fa\u010dtu: ");
                    banSpojPfPN.add(bucPfLB);
                    // The label is cut to 140 px, ending at 160, so the button from 160 to 190
                    // fits before the field at 190.
                    bucPfLB.setBounds(20, 40, 140, 20);
                    banSpojPfPN.add(bucPfTF);
                    bucPfTF.setBounds(190, 40, 340, 20);

                    //---- ibanPfLB ----
                    ibanPfLB.setText("IBAN: ");
                    banSpojPfPN.add(ibanPfLB);
                    ibanPfLB.setBounds(20, 108, 170, 20);
                    banSpojPfPN.add(ibanPfTF);
                    ibanPfTF.setBounds(190, 108, 340, 20);

                    //---- bicPfLB ----
                    bicPfLB.setText("BIC: ");
                    banSpojPfPN.add(bicPfLB);
                    bicPfLB.setBounds(20, 86, 170, 20);
                    banSpojPfPN.add(bicPfTF);
                    bicPfTF.setBounds(190, 86, 340, 20);

                    //---- specSymPfLB ----
                    specSymPfLB.setText("Spec. symbol: ");
                    banSpojPfPN.add(specSymPfLB);
                    specSymPfLB.setBounds(20, 130, 170, 20);
                    banSpojPfPN.add(specSymPfTF);
                    specSymPfTF.setBounds(190, 130, 340, 20);

                    //---- smerKodAKonSymPfLB ----
                    smerKodAKonSymPfLB.setText("Sm\u011br.k\u00f3d,konst.symbol:");
                    banSpojPfPN.add(smerKodAKonSymPfLB);
                    smerKodAKonSymPfLB.setBounds(20, 64, 170, 20);
                    banSpojPfPN.add(najitFirmuBT);
                    najitFirmuBT.setBounds(160, 40, 30, 20);
                    banSpojPfPN.add(konSymPfCVF);
                    konSymPfCVF.setBounds(350, 64, 180, 20);
                    banSpojPfPN.add(smerKodPfCVF);
                    smerKodPfCVF.setBounds(190, 64, 150, 20);
                }
                firmaTPN.addTab("Bank.spoj.(pf)", banSpojPfPN);

                //======== dodatNaPN ========
                {
                    dodatNaPN.setLayout(null);

                    //---- dodatNaLB ----
                    dodatNaLB.setText("Dodat na adresu:");
                    dodatNaPN.add(dodatNaLB);
                    dodatNaLB.setBounds(20, 10, 180, 20);
                    dodatNaPN.add(dodatNaCVF);
                    dodatNaCVF.setBounds(190, 10, 340, 20);
                }
                firmaTPN.addTab("Dodat na", dodatNaPN);
            }
            bodyPN.add(firmaTPN);
            // Bottom edge at 15 + 210 = 225, level with the header tabs on the left (10 + 215).
            firmaTPN.setBounds(675, 15, 550, 210);

            //======== uctoTPN ========
            {
                // One scrolling row of tabs. This pane has the most tabs, and wrapping would take
                // height from the 220 px it gets.
                uctoTPN.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

                //======== specifikacePN ========
                {
                    specifikacePN.setLayout(null);

                    //======== specifLevyPN ========
                    {
                        specifLevyPN.setLayout(null);

                        //---- stredSpecLB ----
                        stredSpecLB.setText("St\u0159edisko: ");
                        specifLevyPN.add(stredSpecLB);
                        stredSpecLB.setBounds(0, 26, 170, 20);

                        //---- zakazkaSpecLB ----
                        zakazkaSpecLB.setText("Zak\u00e1zka: ");
                        specifLevyPN.add(zakazkaSpecLB);
                        zakazkaSpecLB.setBounds(0, 48, 170, 20);
                        specifLevyPN.add(zakazkaSpecCVF);
                        // The contract field is 22 px high at y 46, one pixel more above and below
                        // than the 20 px fields around it. Its label stays at 48.
                        zakazkaSpecCVF.setBounds(170, 46, 440, 22);

                        //---- cinnostSpecLB ----
                        cinnostSpecLB.setText("\u010cinnost:");
                        specifLevyPN.add(cinnostSpecLB);
                        cinnostSpecLB.setBounds(0, 70, 170, 20);
                        specifLevyPN.add(cinnostSpecCVB);
                        cinnostSpecCVB.setBounds(170, 70, 440, 20);
                        specifLevyPN.add(stredSpecCVB);
                        stredSpecCVB.setBounds(170, 26, 440, 20);

                        //======== kliceSpecScrollPane ========
                        {
                            // Horizontal scrolling is off, so the tags must wrap into rows and the
                            // pane scrolls only vertically.
                            kliceSpecScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

                            //---- kliceSpecList ----
                            kliceSpecList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
                            // With HORIZONTAL_WRAP, a visible row count of -1 makes the list fill
                            // the available width before starting a new row. Together with the
                            // disabled horizontal scrollbar, tags flow across the 440 px and down.
                            kliceSpecList.setVisibleRowCount(-1);
                            kliceSpecScrollPane.setViewportView(kliceSpecList);
                        }
                        specifLevyPN.add(kliceSpecScrollPane);
                        kliceSpecScrollPane.setBounds(170, 100, 440, 60);

                        //---- kliceSpecBT ----
                        kliceSpecBT.setText("Vyber");
                        specifLevyPN.add(kliceSpecBT);
                        kliceSpecBT.setBounds(0, 130, 130, 22);

                        //---- kliceSpecLB ----
                        kliceSpecLB.setText("\u0160t\u00edtky pro filtraci, ozna\u010den\u00ed: ");
                        specifLevyPN.add(kliceSpecLB);
                        kliceSpecLB.setBounds(0, 100, 160, 20);

                        //---- typUcOpSpecLB ----
                        typUcOpSpecLB.setText("P\u0159edpis (typ) za\u00fa\u010dtov\u00e1n\u00ed ");
                        typUcOpSpecLB.setFont(new Font("Tahoma", Font.BOLD, 13));
                        specifLevyPN.add(typUcOpSpecLB);
                        typUcOpSpecLB.setBounds(0, 0, 170, 20);
                        specifLevyPN.add(typUcOpSpecCVB);
                        typUcOpSpecCVB.setBounds(170, 0, 440, 20);

                        //---- typUcOpSpecInfoTF ----
                        typUcOpSpecInfoTF.setText("viz nav\u00e1zan\u00e9 uhrazen\u00e9 doklady");
                        specifLevyPN.add(typUcOpSpecInfoTF);
                        // Same bounds as typUcOpSpecCVB (170, 0, 440, 20), so only one of the two
                        // can be seen at a time. It is added after the combo, so Swing paints it
                        // under the combo when both are visible.
                        typUcOpSpecInfoTF.setBounds(170, 0, 440, 20);
                    }
                    specifikacePN.add(specifLevyPN);
                    specifLevyPN.setBounds(20, 8, 610, 160);
                }
                uctoTPN.addTab("Specifikace dokladu", specifikacePN);

                //======== dePN ========
                {
                    dePN.setLayout(null);

                    //---- danEvidKLB ----
                    danEvidKLB.setText("Da\u0148ov\u00e1 evidence: ");
                    dePN.add(danEvidKLB);
                    danEvidKLB.setBounds(20, 20, 170, 20);
                    dePN.add(danEvidKCB);
                    danEvidKCB.setBounds(190, 20, 300, 20);
                    danEvidInfoTF.setText("viz nav\u00e1zan\u00e9 uhrazen\u00e9 doklady");
                    dePN.add(danEvidInfoTF);
                    // Same bounds as danEvidKCB (190, 20, 300, 20). The combo was added first, so
                    // it is painted on top when both are visible. Showing the info text needs the
                    // combo hidden.
                    danEvidInfoTF.setBounds(190, 20, 300, 20);

                    //---- zuctovanoDeLB ----
                    zuctovanoDeLB.setText("Stav za\u00fa\u010dt.: ");
                    dePN.add(zuctovanoDeLB);
                    zuctovanoDeLB.setBounds(20, 42, 170, 20);

                    //---- zuctovanoDeCH ----
                    zuctovanoDeCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    dePN.add(zuctovanoDeCH);
                    zuctovanoDeCH.setBounds(190, 42, 300, 20);

                    //---- zuctovanoInfoTF ----
                    zuctovanoInfoTF.setText("viz nav\u00e1zan\u00e9 uhrazen\u00e9 doklady");
                    dePN.add(zuctovanoInfoTF);
                    // Same bounds as zuctovanoDeCH (190, 42, 300, 20). The checkbox was added
                    // first and is painted on top when both are visible.
                    zuctovanoInfoTF.setBounds(190, 42, 300, 20);

                    //======== dphDePN ========
                    {
                        dphDePN.setLayout(null);

                        //---- statDphDeLB ----
                        statDphDeLB.setText("St\u00e1t DPH: ");
                        dphDePN.add(statDphDeLB);
                        statDphDeLB.setBounds(0, 0, 170, 20);
                        dphDePN.add(statDphDeCVB);
                        statDphDeCVB.setBounds(170, 0, 150, 20);

                        //---- datumSazebDphDeLB ----
                        datumSazebDphDeLB.setText("Datum sazeb DPH: ");
                        dphDePN.add(datumSazebDphDeLB);
                        datumSazebDphDeLB.setBounds(0, 22, 170, 20);
                        dphDePN.add(datumSazebDphDeCDF);
                        datumSazebDphDeCDF.setBounds(170, 22, 150, 20);
                        dphDePN.add(clenDphDeCVF);
                        clenDphDeCVF.setBounds(170, 44, 150, 20);

                        //---- clenDphDeLB ----
                        clenDphDeLB.setText("\u010clen\u011bn\u00ed DPH: ");
                        dphDePN.add(clenDphDeLB);
                        clenDphDeLB.setBounds(0, 44, 170, 20);

                        //---- clenKonVykDphDeLB ----
                        clenKonVykDphDeLB.setText("\u0158\u00e1dek kon. hl.:");
                        dphDePN.add(clenKonVykDphDeLB);
                        clenKonVykDphDeLB.setBounds(0, 66, 320, 20);
                        dphDePN.add(clenKonVykDphDeCVB);
                        clenKonVykDphDeCVB.setBounds(0, 88, 320, 20);

                        //---- uzpTuzemskoDELB ----
                        uzpTuzemskoDELB.setText("M\u00edsto pln\u011bn\u00ed tuzemsko: ");
                        dphDePN.add(uzpTuzemskoDELB);
                        uzpTuzemskoDELB.setBounds(340, 0, 160, 20);

                        //---- uzpTuzemskoDECH ----
                        uzpTuzemskoDECH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        // An empty border removes the default padding so the box fits the 35 px
                        // slot at 510.
                        dphDePN.add(uzpTuzemskoDECH);
                        uzpTuzemskoDECH.setBounds(510, 0, 35, 20);
                    }
                    dePN.add(dphDePN);
                    dphDePN.setBounds(20, 64, 570, 120);
                }
                uctoTPN.addTab("DE", dePN);

                //======== uctoPN ========
                {
                    uctoPN.setLayout(null);

                    //======== uctoLevyPN ========
                    {
                        uctoLevyPN.setLayout(null);

                        //---- clenDphLB ----
                        clenDphLB.setText("\u010clen\u011bn\u00ed DPH: ");
                        uctoLevyPN.add(clenDphLB);
                        clenDphLB.setBounds(0, 44, 170, 20);
                        uctoLevyPN.add(clenDphCVF);
                        clenDphCVF.setBounds(170, 44, 150, 20);

                        //---- datumSazebDphLB ----
                        datumSazebDphLB.setText("Datum sazeb DPH: ");
                        uctoLevyPN.add(datumSazebDphLB);
                        datumSazebDphLB.setBounds(0, 22, 170, 20);
                        uctoLevyPN.add(statDphCVB);
                        statDphCVB.setBounds(170, 0, 150, 20);

                        //---- clenKonVykDphLB ----
                        clenKonVykDphLB.setText("\u0158\u00e1dek kontroln\u00edho hl\u00e1\u0161en\u00ed:");
                        uctoLevyPN.add(clenKonVykDphLB);
                        clenKonVykDphLB.setBounds(0, 66, 320, 20);

                        //---- osobUpravaDphLB ----
                        osobUpravaDphLB.setText("Zvl\u00e1\u0161tn\u00ed re\u017eim DPH:");
                        uctoLevyPN.add(osobUpravaDphLB);
                        osobUpravaDphLB.setBounds(0, 116, 280, 20);

                        //---- osobUpravaDphCH ----
                        osobUpravaDphCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        // An empty border keeps the 18 px checkbox from being clipped by default
                        // padding.
                        uctoLevyPN.add(osobUpravaDphCH);
                        osobUpravaDphCH.setBounds(290, 116, 18, 20);
                        uctoLevyPN.add(clenKonVykDphCVB);
                        clenKonVykDphCVB.setBounds(0, 88, 320, 20);

                        //---- osobUpravaDphDodLB ----
                        osobUpravaDphDodLB.setText("Dod. ve zvl\u00e1\u0161tn\u00edm re\u017eimu DPH");
                        // The label is shortened to fit its 280 px. The tooltip carries the full
                        // wording.
                        osobUpravaDphDodLB.setToolTipText("Dodavatel ve zvl\u00e1\u0161tn\u00edm re\u017eimu DPH");
                        uctoLevyPN.add(osobUpravaDphDodLB);
                        osobUpravaDphDodLB.setBounds(0, 138, 280, 20);

                        //---- osobUpravaDphDodCH ----
                        osobUpravaDphDodCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        uctoLevyPN.add(osobUpravaDphDodCH);
                        // An empty border keeps the 18 px checkbox from being clipped by default
                        // padding.
                        osobUpravaDphDodCH.setBounds(290, 138, 18, 20);

                        //---- statDphLB ----
                        statDphLB.setText("St\u00e1t DPH: ");
                        uctoLevyPN.add(statDphLB);
                        statDphLB.setBounds(0, 0, 170, 20);
                        uctoLevyPN.add(datumSazebDphCDF);
                        datumSazebDphCDF.setBounds(170, 22, 150, 20);
                    }
                    uctoPN.add(uctoLevyPN);
                    // The left block is 160 high. The checkbox row at 138 ends at 158, the last
                    // row that fits.
                    uctoLevyPN.setBounds(20, 20, 320, 160);

                    //---- primUcetLB ----
                    primUcetLB.setText("Prim\u00e1rn\u00ed \u00fa\u010det: ");
                    uctoPN.add(primUcetLB);
                    primUcetLB.setBounds(350, 20, 140, 20);
                    uctoPN.add(primUcetCVF);
                    primUcetCVF.setBounds(490, 20, 140, 20);

                    //---- protiUcetLB ----
                    protiUcetLB.setText("Proti\u00fa\u010det: ");
                    uctoPN.add(protiUcetLB);
                    protiUcetLB.setBounds(350, 42, 150, 20);
                    uctoPN.add(protiUcetCVF);
                    protiUcetCVF.setBounds(490, 42, 140, 20);

                    //---- dphZaklUcetLB ----
                    dphZaklUcetLB.setText("DPH z\u00e1kladn\u00ed: ");
                    uctoPN.add(dphZaklUcetLB);
                    dphZaklUcetLB.setBounds(350, 64, 150, 20);
                    uctoPN.add(dphZaklUcetCVF);
                    dphZaklUcetCVF.setBounds(490, 64, 140, 20);

                    //---- dphSnizUcetLB ----
                    dphSnizUcetLB.setText("DPH sn\u00ed\u017een\u00e1:");
                    uctoPN.add(dphSnizUcetLB);
                    dphSnizUcetLB.setBounds(350, 86, 150, 20);
                    uctoPN.add(dphSnizUcetCVF);
                    dphSnizUcetCVF.setBounds(490, 86, 140, 20);

                    //---- vyloucitSaldoLB ----
                    vyloucitSaldoLB.setText("Vylou\u010dit ze salda:");
                    uctoPN.add(vyloucitSaldoLB);
                    vyloucitSaldoLB.setBounds(350, 158, 242, 20);

                    //---- vyloucitSaldoCH ----
                    vyloucitSaldoCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    // The checkbox sits at 592, right where its 242 px label ends (350 + 242).
                    uctoPN.add(vyloucitSaldoCH);
                    vyloucitSaldoCH.setBounds(592, 158, 18, 20);

                    //---- dphSniz2UcetLB ----
                    dphSniz2UcetLB.setText("DPH sn\u00ed\u017een\u00e1 2:");
                    uctoPN.add(dphSniz2UcetLB);
                    dphSniz2UcetLB.setBounds(350, 108, 150, 20);
                    uctoPN.add(dphSniz2UcetCVF);
                    dphSniz2UcetCVF.setBounds(490, 108, 140, 20);

                    //---- uzpTuzemskoLB ----
                    uzpTuzemskoLB.setText("M\u00edsto pln\u011bn\u00ed tuzemsko: ");
                    uctoPN.add(uzpTuzemskoLB);
                    uzpTuzemskoLB.setBounds(350, 136, 242, 20);

                    //---- uzpTuzemskoCH ----
                    uzpTuzemskoCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    uctoPN.add(uzpTuzemskoCH);
                    // Same alignment as the checkbox below it: the label ends at 592 and the box
                    // starts there.
                    uzpTuzemskoCH.setBounds(592, 136, 18, 20);
                }
                uctoTPN.addTab("\u00da\u010dto", uctoPN);

                //======== uctoSklPN ========
                {
                    uctoSklPN.setLayout(null);

                    //---- primUcetSklLB ----
                    primUcetSklLB.setText("Prim\u00e1rn\u00ed \u00fa\u010det: ");
                    uctoSklPN.add(primUcetSklLB);
                    primUcetSklLB.setBounds(20, 52, 170, 20);
                    uctoSklPN.add(primUcetSklCVF);
                    primUcetSklCVF.setBounds(190, 52, 150, 20);

                    //---- protiUcetSklLB ----
                    protiUcetSklLB.setText("Proti\u00fa\u010det: ");
                    uctoSklPN.add(protiUcetSklLB);
                    protiUcetSklLB.setBounds(20, 74, 170, 20);
                    uctoSklPN.add(protiUcetSklCVF);
                    protiUcetSklCVF.setBounds(190, 74, 150, 20);

                    //---- zuctovanoSklLB ----
                    zuctovanoSklLB.setText("Stav za\u00fa\u010dtov\u00e1n\u00ed: ");
                    uctoSklPN.add(zuctovanoSklLB);
                    zuctovanoSklLB.setBounds(370, 30, 200, 20);

                    //---- zuctovanoSklCH ----
                    zuctovanoSklCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    uctoSklPN.add(zuctovanoSklCH);
                    zuctovanoSklCH.setBounds(610, 30, 20, 20);

                    //---- datUctoSklLB ----
                    datUctoSklLB.setText("Dat. za\u00fa\u010dt.: ");
                    uctoSklPN.add(datUctoSklLB);
                    datUctoSklLB.setBounds(20, 30, 170, 20);
                    uctoSklPN.add(datUctoSklCDF);
                    datUctoSklCDF.setBounds(190, 30, 150, 20);

                    //---- vyloucitSaldoSklLB ----
                    vyloucitSaldoSklLB.setText("Vylou\u010dit ze salda:");
                    uctoSklPN.add(vyloucitSaldoSklLB);
                    vyloucitSaldoSklLB.setBounds(15, 110, 150, 20);

                    //---- vyloucitSaldoSklCH ----
                    vyloucitSaldoSklCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    uctoSklPN.add(vyloucitSaldoSklCH);
                    // An empty border keeps the 20 px checkbox free of default padding.
                    vyloucitSaldoSklCH.setBounds(250, 110, 20, 20);
                }
                uctoTPN.addTab("\u00da\u010dto(skl)", uctoSklPN);

                //======== uctoIntPN ========
                {
                    uctoIntPN.setLayout(null);

                    //======== uctoIntLevyPN ========
                    {
                        uctoIntLevyPN.setLayout(null);

                        //---- datumSazebDphInLB ----
                        datumSazebDphInLB.setText("Datum sazeb DPH: ");
                        uctoIntLevyPN.add(datumSazebDphInLB);
                        datumSazebDphInLB.setBounds(0, 22, 170, 20);
                        uctoIntLevyPN.add(statDphInCVB);
                        statDphInCVB.setBounds(170, 0, 150, 20);

                        //---- clenDphInLB ----
                        clenDphInLB.setText("\u010clen\u011bn\u00ed DPH: ");
                        uctoIntLevyPN.add(clenDphInLB);
                        clenDphInLB.setBounds(0, 44, 170, 20);
                        uctoIntLevyPN.add(clenDphInCVF);
                        clenDphInCVF.setBounds(170, 44, 150, 20);

                        //---- clenKonVykDphInLB ----
                        clenKonVykDphInLB.setText("\u0158\u00e1dek kontroln\u00edho hl\u00e1\u0161en\u00ed:");
                        uctoIntLevyPN.add(clenKonVykDphInLB);
                        clenKonVykDphInLB.setBounds(0, 68, 320, 20);
                        uctoIntLevyPN.add(clenKonVykDphInCVB);
                        clenKonVykDphInCVB.setBounds(0, 92, 320, 20);

                        //---- zuctovanoInLB ----
                        zuctovanoInLB.setText("Stav za\u00fa\u010dt.: ");
                        uctoIntLevyPN.add(zuctovanoInLB);
                        zuctovanoInLB.setBounds(0, 122, 250, 20);

                        //---- zuctovanoInCH ----
                        zuctovanoInCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        uctoIntLevyPN.add(zuctovanoInCH);
                        // An empty border keeps the 20 px checkbox free of default padding. It
                        // sits at 270, after its 250 px label.
                        zuctovanoInCH.setBounds(270, 122, 20, 20);

                        //---- statDphInLB ----
                        statDphInLB.setText("St\u00e1t DPH: ");
                        uctoIntLevyPN.add(statDphInLB);
                        statDphInLB.setBounds(0, 0, 170, 20);
                        uctoIntLevyPN.add(datumSazebDphInCDF);
                        datumSazebDphInCDF.setBounds(170, 22, 150, 20);
                    }
                    uctoIntPN.add(uctoIntLevyPN);
                    uctoIntLevyPN.setBounds(20, 20, 320, 150);

                    //---- primUcetInLB ----
                    primUcetInLB.setText("\u00da\u010det MD z\u00e1kladu: ");
                    uctoIntPN.add(primUcetInLB);
                    primUcetInLB.setBounds(350, 20, 140, 20);
                    uctoIntPN.add(primUcetInCVF);
                    primUcetInCVF.setBounds(490, 20, 140, 20);

                    //---- protiUcetInLB ----
                    protiUcetInLB.setText("\u00da\u010det Dal z\u00e1kladu:");
                    uctoIntPN.add(protiUcetInLB);
                    protiUcetInLB.setBounds(350, 42, 140, 20);
                    uctoIntPN.add(protiUcetInCVF);
                    protiUcetInCVF.setBounds(490, 42, 140, 20);

                    //---- dphSnizUcetInLB ----
                    dphSnizUcetInLB.setText("\u00da\u010det MD DPH:");
                    uctoIntPN.add(dphSnizUcetInLB);
                    dphSnizUcetInLB.setBounds(350, 64, 140, 20);
                    uctoIntPN.add(dphSnizUcetInCVF);
                    dphSnizUcetInCVF.setBounds(490, 64, 140, 20);

                    //---- dphZaklUcetInLB ----
                    dphZaklUcetInLB.setText("\u00da\u010det Dal  DPH:");
                    uctoIntPN.add(dphZaklUcetInLB);
                    dphZaklUcetInLB.setBounds(350, 86, 140, 20);
                    uctoIntPN.add(dphZaklUcetInCVF);
                    dphZaklUcetInCVF.setBounds(490, 86, 140, 20);

                    //---- vyloucitSaldoInLB ----
                    vyloucitSaldoInLB.setText("Vylou\u010dit ze salda:");
                    uctoIntPN.add(vyloucitSaldoInLB);
                    vyloucitSaldoInLB.setBounds(350, 120, 190, 20);

                    //---- vyloucitSaldoInCH ----
                    vyloucitSaldoInCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                    uctoIntPN.add(vyloucitSaldoInCH);
                    // An empty border keeps the 20 px checkbox free of default padding.
                    vyloucitSaldoInCH.setBounds(600, 120, 20, 20);
                }
                uctoTPN.addTab("\u00da\u010dto(Int)", uctoIntPN);

                //======== uctoObPN ========
                {
                    uctoObPN.setLayout(null);

                    //======== uctoObLevyPN ========
                    {
                        uctoObLevyPN.setLayout(null);

                        //---- stredObLB ----
                        stredObLB.setText("St\u0159edisko: ");
                        uctoObLevyPN.add(stredObLB);
                        stredObLB.setBounds(0, 0, 170, 20);
                        uctoObLevyPN.add(stredObCVB);
                        stredObCVB.setBounds(170, 0, 150, 20);

                        //---- zakazkaObLB ----
                        zakazkaObLB.setText("Zak\u00e1zka: ");
                        uctoObLevyPN.add(zakazkaObLB);
                        zakazkaObLB.setBounds(0, 22, 170, 20);
                        uctoObLevyPN.add(zakazkaObCVF);
                        zakazkaObCVF.setBounds(170, 22, 150, 20);

                        //---- kliceObLB ----
                        kliceObLB.setText("\u0160t\u00edtky: ");
                        uctoObLevyPN.add(kliceObLB);
                        kliceObLB.setBounds(0, 70, 240, 20);

                        //======== kliceObScrollPane ========
                        {
                            // Horizontal scrolling is off, so the tags wrap and scroll only
                            // vertically.
                            kliceObScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

                            //---- kliceObList ----
                            kliceObList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
                            // With HORIZONTAL_WRAP and a row count of -1, tags fill the 370 px
                            // width before wrapping to a new row.
                            kliceObList.setVisibleRowCount(-1);
                            kliceObScrollPane.setViewportView(kliceObList);
                        }
                        uctoObLevyPN.add(kliceObScrollPane);
                        kliceObScrollPane.setBounds(240, 70, 370, 60);

                        //---- kliceObBT ----
                        kliceObBT.setText("Vyber");
                        uctoObLevyPN.add(kliceObBT);
                        kliceObBT.setBounds(0, 100, 130, 22);

                        //---- cinnostObLB ----
                        cinnostObLB.setText("\u010cinnost:");
                        uctoObLevyPN.add(cinnostObLB);
                        cinnostObLB.setBounds(0, 44, 170, 20);
                        uctoObLevyPN.add(cinnostObCVB);
                        cinnostObCVB.setBounds(170, 44, 150, 20);

                        //---- datumSazebDphObLB ----
                        datumSazebDphObLB.setText("Datum sazeb DPH: ");
                        uctoObLevyPN.add(datumSazebDphObLB);
                        datumSazebDphObLB.setBounds(330, 22, 130, 20);
                        uctoObLevyPN.add(statDphObCVB);
                        statDphObCVB.setBounds(470, 0, 140, 20);

                        //---- statDphObLB ----
                        statDphObLB.setText("St\u00e1t DPH: ");
                        uctoObLevyPN.add(statDphObLB);
                        statDphObLB.setBounds(330, 0, 130, 20);
                        uctoObLevyPN.add(datumSazebDphObCDF);
                        datumSazebDphObCDF.setBounds(470, 22, 140, 20);
                    }
                    uctoObPN.add(uctoObLevyPN);
                    // The block starts at 38, below the document-type row at 10, which ends at 30.
                    uctoObLevyPN.setBounds(20, 38, 610, 130);

                    //---- typDoklNabFakLB ----
                    typDoklNabFakLB.setText("Typ nab./fak.");
                    uctoObPN.add(typDoklNabFakLB);
                    typDoklNabFakLB.setBounds(20, 10, 170, 20);
                    uctoObPN.add(typDoklNabFakCVB);
                    typDoklNabFakCVB.setBounds(190, 10, 440, 20);
                }
                uctoTPN.addTab("\u00da\u010dto(ob)", uctoObPN);

                //======== intrastatPN ========
                {
                    intrastatPN.setLayout(null);

                    //---- obchTransLB ----
                    obchTransLB.setText("Transakce: ");
                    intrastatPN.add(obchTransLB);
                    obchTransLB.setBounds(350, 30, 140, 20);
                    intrastatPN.add(obchTransCVB);
                    obchTransCVB.setBounds(490, 30, 140, 20);

                    //---- dodPodmLB ----
                    dodPodmLB.setText("Podm.dod.: ");
                    intrastatPN.add(dodPodmLB);
                    dodPodmLB.setBounds(350, 52, 140, 20);
                    intrastatPN.add(dodPodmCVB);
                    dodPodmCVB.setBounds(490, 52, 140, 20);

                    //---- druhDoprLB ----
                    druhDoprLB.setText("Druh dopr.: ");
                    intrastatPN.add(druhDoprLB);
                    druhDoprLB.setBounds(350, 74, 140, 20);
                    intrastatPN.add(druhDoprCVB);
                    druhDoprCVB.setBounds(490, 74, 140, 20);

                    //---- zvlPohLB ----
                    zvlPohLB.setText("Zvl. pohyby: ");
                    intrastatPN.add(zvlPohLB);
                    zvlPohLB.setBounds(350, 96, 140, 20);
                    intrastatPN.add(zvlPohCVB);
                    zvlPohCVB.setBounds(490, 96, 140, 20);

                    //======== jPanel4 ========
                    {
                        jPanel4.setLayout(null);

                        //---- statOdeslLB ----
                        statOdeslLB.setText("St\u00e1t odesl\u00e1n\u00ed: ");
                        jPanel4.add(statOdeslLB);
                        statOdeslLB.setBounds(0, 0, 170, 20);
                        jPanel4.add(statOdeslCVB);
                        statOdeslCVB.setBounds(170, 0, 150, 20);

                        //---- statUrcLB ----
                        statUrcLB.setText("St\u00e1t ur\u010den\u00ed: ");
                        jPanel4.add(statUrcLB);
                        statUrcLB.setBounds(0, 22, 170, 20);
                        jPanel4.add(statUrcCVB);
                        statUrcCVB.setBounds(170, 22, 150, 20);

                        //---- statPuvodLB ----
                        statPuvodLB.setText("St\u00e1t p\u016fvodu: ");
                        jPanel4.add(statPuvodLB);
                        statPuvodLB.setBounds(0, 44, 170, 20);
                        jPanel4.add(statPuvodCVB);
                        statPuvodCVB.setBounds(170, 44, 150, 20);
                        jPanel4.add(krajUrcCVB);
                        krajUrcCVB.setBounds(170, 66, 150, 20);

                        //---- krajUrcLB ----
                        krajUrcLB.setText("Kraj ur\u010den\u00ed: ");
                        jPanel4.add(krajUrcLB);
                        krajUrcLB.setBounds(0, 66, 170, 20);
                    }
                    intrastatPN.add(jPanel4);
                    // The state fields end at 20 + 320 = 340. The transaction column starts at
                    // 350, 10 px to the right.
                    jPanel4.setBounds(20, 30, 320, 90);
                }
                uctoTPN.addTab("Intrastat", intrastatPN);

                //======== fakturacePN ========
                {
                    fakturacePN.setLayout(null);

                    //---- faktSouhrnCH ----
                    faktSouhrnCH.setText("Fakturovat souhrn\u011b");
                    fakturacePN.add(faktSouhrnCH);
                    faktSouhrnCH.setBounds(20, 20, 240, 20);
                    fakturacePN.add(faktTxtTA);
                    faktTxtTA.setBounds(20, 70, 610, 100);

                    //---- faktTxtLB ----
                    faktTxtLB.setText("Text na fakturu");
                    fakturacePN.add(faktTxtLB);
                    faktTxtLB.setBounds(20, 50, 195, 20);
                }
                uctoTPN.addTab("Fakturace", fakturacePN);

                //======== zodpOsobaPN ========
                {
                    zodpOsobaPN.setLayout(null);

                    //---- zodpOsobaLB ----
                    zodpOsobaLB.setText("Zodpov\u011bdn\u00e1 osoba:");
                    zodpOsobaPN.add(zodpOsobaLB);
                    zodpOsobaLB.setBounds(20, 18, 240, 20);
                    zodpOsobaPN.add(zodpOsobaCVB);
                    zodpOsobaCVB.setBounds(260, 18, 370, 20);
                    zodpOsobaPN.add(kontaktOsobaCVB);
                    kontaktOsobaCVB.setBounds(260, 40, 370, 20);
                    zodpOsobaPN.add(kontaktJmenoTF);
                    kontaktJmenoTF.setBounds(260, 62, 370, 20);
                    zodpOsobaPN.add(kontaktTelTF);
                    kontaktTelTF.setBounds(260, 84, 370, 20);
                    zodpOsobaPN.add(kontaktEmailTF);
                    kontaktEmailTF.setBounds(260, 106, 370, 20);
                    zodpOsobaPN.add(stavMailCB);
                    stavMailCB.setBounds(260, 128, 370, 20);

                    //---- stavMailLB ----
                    stavMailLB.setText("Stav mailu:");
                    zodpOsobaPN.add(stavMailLB);
                    stavMailLB.setBounds(20, 128, 240, 20);

                    //---- kontaktEmailLB ----
                    kontaktEmailLB.setText("Email:");
                    zodpOsobaPN.add(kontaktEmailLB);
                    kontaktEmailLB.setBounds(20, 106, 240, 20);

                    //---- kontaktTelLB ----
                    kontaktTelLB.setText("Telefon:");
                    zodpOsobaPN.add(kontaktTelLB);
                    kontaktTelLB.setBounds(20, 84, 240, 20);

                    //---- kontaktJmenoLB ----
                    kontaktJmenoLB.setText("Jm\u00e9no:");
                    zodpOsobaPN.add(kontaktJmenoLB);
                    kontaktJmenoLB.setBounds(20, 62, 240, 20);

                    //---- kontaktOsobaLB ----
                    kontaktOsobaLB.setText("Kontaktn\u00ed osoba:");
                    zodpOsobaPN.add(kontaktOsobaLB);
                    kontaktOsobaLB.setBounds(20, 40, 240, 20);
                }
                uctoTPN.addTab("Zodp. osoba", zodpOsobaPN);

                //======== ekokomPN ========
                {
                    ekokomPN.setLayout(null);
                    ekokomPN.add(ekokomKCB);
                    ekokomKCB.setBounds(260, 18, 370, 20);

                    //---- ekokomKLB ----
                    ekokomKLB.setText("V\u00fdkaz:");
                    ekokomPN.add(ekokomKLB);
                    ekokomKLB.setBounds(20, 18, 240, 20);
                }
                uctoTPN.addTab("Ekokom", ekokomPN);

                //======== testerPN ========
                {

                    //======== testerViewPN ========
                    {
                        // With a null layout, the children's bounds do not enlarge the panel's
                        // preferred size. This value alone tells the scroll pane how large the
                        // view is.
                        testerViewPN.setPreferredSize(new Dimension(100, 220));
                        testerViewPN.setLayout(null);

                        //---- idLB ----
                        idLB.setText("ID: ");
                        testerViewPN.add(idLB);
                        idLB.setBounds(10, 5, 75, 20);

                        //---- idIF ----
                        idIF.setEditable(false);
                        // The id field is read-only. Its value is only displayed.
                        idIF.setText("123456");
                        testerViewPN.add(idIF);
                        idIF.setBounds(85, 5, 50, 20);

                        //---- typPohybuKLB ----
                        typPohybuKLB.setText("Typ pohybu: ");
                        testerViewPN.add(typPohybuKLB);
                        typPohybuKLB.setBounds(10, 25, 75, 20);
                        testerViewPN.add(typPohybuKCB);
                        typPohybuKCB.setBounds(85, 25, 90, 20);

                        //---- bezPolozekCH ----
                        bezPolozekCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        // An empty border removes the checkbox padding so its text starts at x 10,
                        // level with the labels above.
                        bezPolozekCH.setText("bezPolozek");
                        testerViewPN.add(bezPolozekCH);
                        bezPolozekCH.setBounds(10, 65, 165, 20);

                        //---- ucetniCH ----
                        ucetniCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        ucetniCH.setText("ucetni");
                        testerViewPN.add(ucetniCH);
                        ucetniCH.setBounds(10, 85, 165, 20);

                        //---- sazbaDphOsvLB ----
                        sazbaDphOsvLB.setText("szbDphOsv: ");
                        testerViewPN.add(sazbaDphOsvLB);
                        sazbaDphOsvLB.setBounds(175, 45, 75, 20);

                        //---- sazbaDphSnizLB ----
                        sazbaDphSnizLB.setText("szbDphSniz: ");
                        testerViewPN.add(sazbaDphSnizLB);
                        sazbaDphSnizLB.setBounds(175, 65, 75, 20);

                        //---- sazbaDphZaklLB ----
                        sazbaDphZaklLB.setText("szbDphZakl: ");
                        testerViewPN.add(sazbaDphZaklLB);
                        sazbaDphZaklLB.setBounds(175, 105, 75, 20);
                        testerViewPN.add(sazbaDphOsvCVB);
                        sazbaDphOsvCVB.setBounds(250, 45, 100, 20);
                        testerViewPN.add(sazbaDphSnizCVB);
                        sazbaDphSnizCVB.setBounds(250, 65, 100, 20);
                        testerViewPN.add(sazbaDphZaklCVB);
                        sazbaDphZaklCVB.setBounds(250, 105, 100, 20);

                        //---- szbDphOsvNF ----
                        szbDphOsvNF.setEditable(false);
                        // Right-aligned in a 22 px field, so the rate number stays next to the
                        // combo that ends at 350.
                        szbDphOsvNF.setHorizontalAlignment(SwingConstants.RIGHT);
                        szbDphOsvNF.setText("0");
                        testerViewPN.add(szbDphOsvNF);
                        szbDphOsvNF.setBounds(350, 45, 22, 20);

                        //---- szbDphSnizNF ----
                        szbDphSnizNF.setEditable(false);
                        szbDphSnizNF.setHorizontalAlignment(SwingConstants.RIGHT);
                        testerViewPN.add(szbDphSnizNF);
                        szbDphSnizNF.setBounds(350, 65, 22, 20);

                        //---- szbDphZaklNF ----
                        szbDphZaklNF.setEditable(false);
                        szbDphZaklNF.setHorizontalAlignment(SwingConstants.RIGHT);
                        testerViewPN.add(szbDphZaklNF);
                        szbDphZaklNF.setBounds(350, 105, 22, 20);
                        testerViewPN.add(juhSumCF);
                        juhSumCF.setBounds(280, 160, 90, 20);
                        testerViewPN.add(juhSumMenCF);
                        juhSumMenCF.setBounds(280, 180, 90, 20);
                        testerViewPN.add(datUhrCDF);
                        datUhrCDF.setBounds(280, 200, 90, 20);

                        //---- juhSumLB ----
                        juhSumLB.setText("juhSum:");
                        testerViewPN.add(juhSumLB);
                        juhSumLB.setBounds(175, 160, 105, 20);

                        //---- juhSumMenLB ----
                        juhSumMenLB.setText("juhSumMen:");
                        testerViewPN.add(juhSumMenLB);
                        juhSumMenLB.setBounds(175, 180, 105, 20);

                        //---- datUhrLB ----
                        datUhrLB.setText("datUhr:");
                        testerViewPN.add(datUhrLB);
                        datUhrLB.setBounds(175, 200, 105, 20);

                        //---- stornoCH ----
                        stornoCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                        stornoCH.setText("storno");
                        testerViewPN.add(stornoCH);
                        stornoCH.setBounds(10, 105, 160, 20);

                        //---- sparovanoCH ----
                        sparovanoCH.setText("sparovano");
                        testerViewPN.add(sparovanoCH);
                        sparovanoCH.setBounds(5, 125, 160, 20);

                        //---- zamekKLB ----
                        zamekKLB.setText("Z\u00e1mek: ");
                        testerViewPN.add(zamekKLB);
                        zamekKLB.setBounds(10, 45, 75, 20);
                        testerViewPN.add(zamekKCB);
                        zamekKCB.setBounds(85, 45, 90, 20);

                        //---- hromFaktCH ----
                        hromFaktCH.setText("hromFakt");
                        testerViewPN.add(hromFaktCH);
                        hromFaktCH.setBounds(5, 145, 160, 20);

                        //---- generovatSklCH ----
                        generovatSklCH.setText("generovatSkl");
                        testerViewPN.add(generovatSklCH);
                        generovatSklCH.setBounds(5, 165, 160, 20);

                        //---- prodejkaCH ----
                        prodejkaCH.setText("Prodejka");
                        testerViewPN.add(prodejkaCH);
                        prodejkaCH.setBounds(5, 185, 160, 20);

                        //---- formaUhrKLB ----
                        formaUhrKLB.setText("Forma \u00fahrady: ");
                        testerViewPN.add(formaUhrKLB);
                        formaUhrKLB.setBounds(170, 130, 80, 20);
                        testerViewPN.add(formaUhrKCB);
                        formaUhrKCB.setBounds(250, 130, 150, 20);

                        //---- typPohybuKSklLB ----
                        typPohybuKSklLB.setText("Typ pohybu: ");
                        testerViewPN.add(typPohybuKSklLB);
                        typPohybuKSklLB.setBounds(10, 210, 90, 20);

                        //---- procRealLB ----
                        procRealLB.setText("% realizovatelnosti");
                        testerViewPN.add(procRealLB);
                        procRealLB.setBounds(180, 10, 125, 20);
                        testerViewPN.add(procRealNF);
                        procRealNF.setBounds(310, 10, 85, 20);

                        //---- sazbaDphSniz2LB ----
                        sazbaDphSniz2LB.setText("szbDphSniz2: ");
                        testerViewPN.add(sazbaDphSniz2LB);
                        sazbaDphSniz2LB.setBounds(175, 85, 75, 20);
                        testerViewPN.add(sazbaDphSniz2CVB);
                        sazbaDphSniz2CVB.setBounds(250, 85, 100, 20);

                        //---- szbDphSniz2NF ----
                        szbDphSniz2NF.setEditable(false);
                        szbDphSniz2NF.setHorizontalAlignment(SwingConstants.RIGHT);
                        testerViewPN.add(szbDphSniz2NF);
                        szbDphSniz2NF.setBounds(350, 85, 22, 20);

                        //---- taxKeyOsvLB ----
                        taxKeyOsvLB.setText("Tax Key - osvobozeno");
                        testerViewPN.add(taxKeyOsvLB);
                        taxKeyOsvLB.setBounds(410, 74, 136, 20);
                        testerViewPN.add(taxKeyOsvCVF);
                        taxKeyOsvCVF.setBounds(540, 76, 96, 20);

                        //---- taxKeyZaklLB ----
                        taxKeyZaklLB.setText("Tax Key - z\u00e1kladn\u00ed");
                        testerViewPN.add(taxKeyZaklLB);
                        taxKeyZaklLB.setBounds(410, 10, 136, 20);

                        //---- taxKeySnizLB ----
                        taxKeySnizLB.setText("Tax Key - sn\u00ed\u017een\u00e1");
                        testerViewPN.add(taxKeySnizLB);
                        taxKeySnizLB.setBounds(410, 32, 136, 20);

                        //---- taxKeySniz2LB ----
                        taxKeySniz2LB.setText("Tax Key - sni\u017e. 2");
                        testerViewPN.add(taxKeySniz2LB);
                        taxKeySniz2LB.setBounds(410, 52, 136, 20);
                        testerViewPN.add(taxKeyZaklCVF);
                        taxKeyZaklCVF.setBounds(540, 10, 96, 20);
                        testerViewPN.add(taxKeySnizCVF);
                        taxKeySnizCVF.setBounds(540, 32, 96, 20);
                        testerViewPN.add(taxKeyZaklCVF3);
                        taxKeyZaklCVF3.setBounds(540, 32, 96, 20);
                        testerViewPN.add(taxKeySniz2CVF);
                        taxKeySniz2CVF.setBounds(540, 54, 96, 20);
                    }
                    // The scroll pane shows testerViewPN at the preferred size set above.
                    testerPN.setViewportView(testerViewPN);
                }
                uctoTPN.addTab("TesterPane", testerPN);
            }
            bodyPN.add(uctoTPN);
            // Spans y 230 to 450, the same as the amount tabs on the right, so both lower panes
            // end at the label row at 450.
            uctoTPN.setBounds(10, 230, 655, 220);
        }
        add(bodyPN);
        // 1230 × 490 covers the right-hand panes, which end at x 1225, and the divider line at y
        // 470.
        bodyPN.setBounds(0, 0, 1230, 490);
    }

    /**
     * Action handler for specialniSluzbyBT. The event is ignored, and any exception from
     * vyberSpecialniSluzby is not caught here.
     */
    private void specialniSluzbyBTvyberSpecialniSluzby(ActionEvent evt) {
        vyberSpecialniSluzby();
    }

    /**
     * Action handler for cisBalBT. A WSBusinessException from either step is shown as an error
     * dialog and ends the handler. Other exceptions are not caught here.
     */
    private void cisBalBTshowCislaBalBT(ActionEvent evt) {
        try {
            // Saving comes first, so showCislaBal works on the stored document. If the save
            // throws, showCislaBal is never reached.
            saveVoIfNeeded();
            showCislaBal((Doklad) getVo());
        } catch (WSBusinessException e) {
            WSHlaseni.showError(e.getMessage());
        }
    }
}

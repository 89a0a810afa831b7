/*
 * Edits the company settings value object in a tabbed form and manages its dated versions and its
 * logo and podRaz images. initEPanel builds the widgets in a label and field grid, binds each to a
 * master property, hides what the project does not support and registers listeners. On opening,
 * nastaveniFirmy loads the current stored settings into puvodniNastaveni and, with create and
 * update rights, edits a clone with id -1. When values changed, insertVo asks whether to update
 * that version or create a new one, postSave reloads project settings and history, and image
 * uploads run as background tasks keyed by the stored settings id.
 */
package cz.talretro.uiswing.form.nast;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.uses.TypOrganizace;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSDatabaseVoTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.uiswing.actions.NastavZurnalAction;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.util.FirmaInfoUtil;
import cz.talretro.util.WSUIUtil;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JComponent;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.service.uses.impl.TypOrganizaceBLImpl;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.service.w.impl.ZurnalBLImpl;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.w.Priloha;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.util.WSValidationUtil;
import java.util.Calendar;
import cz.talretro.WSProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.TaskMonitor;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.NastaveniReadOnly;
import cz.talretro.vo.w.PrilohaUcto;
import java.awt.CardLayout;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.util.WSScannerHelper;
import java.awt.Frame;

// Settings form: holds the widgets, panels, tabs and state of the settings screen.
public class NastaveniE extends UctoFormE<Nastaveni>
    implements WSScannerEventListener {

  /**
   * Logger for failures that are recorded rather than only shown, such as a failed company rename,
   * a failed delete or a failed background upload.
   */
  private static final Logger LOG = LoggerFactory.getLogger(NastaveniE.class);
  /**
   * Company name handed in by setNazevFirmy. nastaveniFirmy copies it into the value object when
   * it is not empty and then sets it back to null, so it is applied only once.
   */
  private String nazevFirmy = null;
  /**
   * Organisation type looked up by setTypOrganizace. nastaveniFirmy applies it to the value object
   * and then clears it, so it must be set before the form loads its settings.
   */
  private TypOrganizace typOrganizace = null;
  /**
   * When true, nastaveniFirmy moves focus to the tdKurzovyRozdilVynos property. Unlike the name
   * and type hand-offs it is not reset after use, so it applies again whenever nastaveniFirmy
   * reruns, for example after a save.
   */
  private boolean activateAdvancedTab = false;
  /**
   * Property that should receive focus once settings are loaded; nastaveniFirmy focuses it and
   * then sets this field back to null.
   */
  private String reqFocusPropertyName;
  /**
   * Settings record as stored in the database, the one being edited or versioned. It is null when
   * the company has no stored settings yet; then insertVo creates the first record, and the image
   * upload and delete handlers do nothing, since attachments are looked up by its id.
   */
  private Nastaveni puvodniNastaveni;
  /**
   * Kind of the last save chosen in insertVo: 1 updated the stored version, 2 created a new
   * version with a start date, 3 created one with an end date. It starts at 0, and
   * refreshSeznamNastaveni reloads the history combo for every value except 1.
   */
  private int lastSaveAction;
  /**
   * Legal-form texts for fyzOsoba true, read once by loadPravFormy from the pravFormaPodnikFyz
   * codebook; they become the items of pravFormaUcetJedCB while fyzOsoba is true.
   */
  private String[] pravFormyFyz;
  /**
   * Legal-form texts from the pravFormaPodnikPrav codebook, used while fyzOsoba is false. An array
   * stays null when the read that fills it, or the read before it, fails.
   */
  private String[] pravFormyPrav;

  /**
   * Caption for the history combo. It is created in initEPanel, not in initComponents, is placed
   * in the user toolbar, and formOpened sizes it to the pixel width of its text.
   */
  private WSLabel nastaveniLB;
  /**
   * History of stored settings versions, filled by initHistorieNastaveni and
   * refreshSeznamNastaveni. Choosing an item reruns nastaveniFirmy, which then takes the selected
   * item as puvodniNastaveni. It is shown only when stored settings exist.
   */
  private WSComboBox nastaveniCB;
  /**
   * Scanner prefix keystroke shared by every instance of this form, read from the application
   * settings in the static initializer and replaced when the user records a new prefix. It is null
   * when the setting is missing or cannot be parsed as a keystroke.
   */
  private static KeyStroke lastScannerPrefix = null;
  private WSCheckBox adrKontrolovatFirmyCH;
  private WSTabbedPane adresaTP;
  private JPanel adresarPN;
  private JPanel aktualizaceKurzuPN;
  private JPanel autoOperacePN;
  private WSLabel autoSendMailBccEmailLB;
  private WSTextField autoSendMailBccEmailTF;
  private WSLokCiselnikCB autoSendMailModKCB;
  private WSLabel autoSendMailModKLB;
  private JPanel autoSendMailPN;
  private WSCheckBox autoZakazkaCH;
  private WSTabbedPane automOperaceTP;
  private WSLabel avSmerKodLB;
  private WSTextField avSmerKodTF;
  private WSLabel avTranKodLB;
  private WSTextField avTranKodTF;
  private JPanel bodyPN;
  /**
   * File chooser for the logo image; each new path in its field starts nactiObrazkovouPrilohu with
   * the logo attachment type.
   */
  private WSComboFileField cestaLogoCFF;
  private WSLabel cestaLogoLB;
  /**
   * File chooser for the podRaz image, handled the same way as the logo chooser but with the
   * podRaz attachment type.
   */
  private WSComboFileField cestaPodRazCFF;
  private WSLabel cestaPodRazLB;
  private WSLabel cinnostLB;
  private WSTextField cinnostTF;
  private WSLabel coLB;
  private WSTextField coTF;
  private WSLabel cpLB;
  private WSTextField cpTF;
  private WSComboDateField datZacNovelyZdph2019CDF;
  private WSLabel datZacNovelyZdph2019LB;
  private WSLabel datovaLB;
  private WSTextField datovaTF;
  private WSLokCiselnikCB denniKurzKCB;
  private WSLabel denniKurzKLB;
  private WSLabel dicLB;
  private WSTextField dicTF;
  private JPanel doklRady2PN;
  private JPanel doklRady3PN;
  private WSButton doklRadyBankaBT;
  private WSButton doklRadyFapBT;
  private WSButton doklRadyFavBT;
  private WSButton doklRadyInterDoklBT;
  private JPanel doklRadyNakupPN;
  private WSButton doklRadyNapBT;
  private WSButton doklRadyNavBT;
  private WSButton doklRadyObpBT;
  private WSButton doklRadyObvBT;
  private JPanel doklRadyPN;
  private WSButton doklRadyPohledavkyBT;
  private WSButton doklRadyPokladnaBT;
  private WSButton doklRadyPppBT;
  private WSButton doklRadyPpvBT;
  private WSButton doklRadyProdejnaBT;
  private WSButton doklRadySkladBT;
  private WSButton doklRadyZavazkyBT;
  private WSLabel doplnTextLB;
  private WSTextArea doplnTextTA;
  private WSComboVOField dualMenaCVF;
  private WSDoubleField dualMenaKurzDF;
  private WSLabel dualMenaKurzLB;
  private WSLabel dualMenaLB;
  private WSLabel eanKodLB;
  private WSTextField eanKodTF;
  private WSCheckBox eanRealizaceObjCH;
  private WSCheckBox eanTvorbaFakCH;
  private WSCheckBox eanTvorbaSklCH;
  private WSCheckBox eanZvuk;
  private WSDoubleField eetLimitDF;
  private WSLabel eetLimitLB;
  private WSLokCiselnikCB eetModKCB;
  private WSLabel eetModKLB;
  private JPanel eetPN;
  private WSIntegerField eetProvozovnaIF;
  private WSLabel eetProvozovnaLB;
  private WSLokCiselnikCB eetTypKCB;
  private WSLabel eetTypKLB;
  private WSLabel elPokExportLB;
  private WSTextField elPokExportTF;
  private WSLabel elPokImportLB;
  private WSTextField elPokImportTF;
  private WSLabel elPokIniLB;
  private WSTextField elPokIniTF;
  private JPanel elektronickaPokladnaPN;
  private WSLabel emailLB;
  private WSTextField emailTF;
  private WSLabel faCoLB;
  private WSTextField faCoTF;
  private WSLabel faCpLB;
  private WSTextField faCpTF;
  private WSLabel faMestoLB;
  private WSTextField faMestoTF;
  private WSLabel faPscLB;
  private WSTextField faPscTF;
  private WSLabel faUliceLB;
  private WSTextField faUliceTF;
  private WSCheckBox faktShodnaCH;
  private JPanel fakturaPN;
  private JPanel fakturacniPN;
  private WSLokCiselnikCB fapDatProDuzpUctoCB;
  private WSLabel fapDatProDuzpUctoLB;
  private WSLabel faxLB;
  private WSTextField faxTF;
  private JRadioButton fifoRB;
  private WSLabel finUradLB;
  private WSComboVOField finUradVOF;
  private JPanel firmaPN;
  private JPanel formaPN;
  private WSComboVOField fuUzPracCVF;
  private WSLabel fuUzPracLB;
  private JPanel fuUzPracPN;
  private WSTextField fyzOsJmenoTF;
  private WSLabel fyzOsLB;
  private JPanel fyzOsPN;
  private WSTextField fyzOsPrijmeniTF;
  private WSTextField fyzOsTitulTF;
  private WSTextField fyzOsTitulZaTF;
  private ButtonGroup fyzOsobaBG;
  private JRadioButton fyzOsobaRB;
  private JPanel gdprPN;
  private JPanel icDicPN;
  private WSLabel icDphLB;
  private JPanel icDphPN;
  private WSTextField icDphTF;
  private WSLabel icLB;
  private WSTextField icTF;
  private WSComboVOBox idFaStatCVB;
  private WSLabel idFaStatuLB;
  private WSComboVOField idMenyCVF;
  private WSLabel idMenyLB;
  private WSComboVOBox idPostStatCVB;
  private WSComboVOBox idStatuCVB;
  private WSLabel idStatuLB;
  private WSComboVOField idStatuLegCVF;
  private WSLabel idStatuLegLB;
  private WSComboVOBox idTdEpPokCVF;
  private WSLabel idTdEpPokLB;
  private WSComboVOBox idTdEpSklCVF;
  private WSLabel idTdEpSklLB;
  private WSComboVOField idTypOrgCVF;
  private WSLabel idTypOrgLB;
  private WSLabel idpostStatuLB;
  private WSTextPane infoPokrNastTP;
  private WSCheckBox intrastatCH;
  private JPanel jPanel1;
  private JProgressBar jProgressBar1;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private WSLokCiselnikCB jakyTypBanCB;
  private WSLabel jakyTypBanLB;
  private WSLokCiselnikCB jakyTypFapCB;
  private WSLabel jakyTypFapLB;
  private WSLokCiselnikCB jakyTypFavCB;
  private WSLabel jakyTypFavLB;
  private WSLokCiselnikCB jakyTypIntCB;
  private WSLabel jakyTypIntLB;
  private JPanel jakyTypNakupPN;
  private WSLokCiselnikCB jakyTypNapCB;
  private WSLabel jakyTypNapLB;
  private WSLokCiselnikCB jakyTypNavCB;
  private WSLabel jakyTypNavLB;
  private WSLokCiselnikCB jakyTypObpCB;
  private WSLabel jakyTypObpLB;
  private WSLokCiselnikCB jakyTypObvCB;
  private WSLabel jakyTypObvLB;
  private JPanel jakyTypPenPN;
  private WSLokCiselnikCB jakyTypPhlCB;
  private WSLabel jakyTypPhlLB;
  private WSLokCiselnikCB jakyTypPokCB;
  private WSLabel jakyTypPokLB;
  private WSLokCiselnikCB jakyTypPppCB;
  private WSLabel jakyTypPppLB;
  private WSLokCiselnikCB jakyTypPpvCB;
  private WSLabel jakyTypPpvLB;
  private JPanel jakyTypProdejPN;
  private WSLokCiselnikCB jakyTypSklCB;
  private WSLabel jakyTypSklLB;
  private JPanel jakyTypUcetPN;
  private WSLokCiselnikCB jakyTypZavCB;
  private WSLabel jakyTypZavLB;
  private JPanel jakyTypZboziPN;
  private WSLokCiselnikCB jazyk1KCB;
  private WSLabel jazyk1KLB;
  private WSLokCiselnikCB jazyk2KCB;
  private WSLabel jazyk2KLB;
  private WSLokCiselnikCB jazyk3KCB;
  private WSLabel jazyk3KLB;
  private WSLokCiselnikCB jazyk4KCB;
  private WSLabel jazyk4KLB;
  private JTextPane jazykInfoPN;
  private JPanel jazykyPN;
  private JPanel jmenoPN;
  private JPanel kurzoveRozdilyPN;
  private JPanel legislativa2PN;
  private JPanel legislativaPN;
  /**
   * Panel with a CardLayout holding the left and top logo layouts under the card names logoVlevo
   * and logoNahore; valueChangeLogoPoziceK and the two logo radio buttons switch between them.
   */
  private JPanel logoCardPN;
  /**
   * Shows the logo in the top layout. It is also the preview target for any newly chosen logo
   * file, whatever the current logo position.
   */
  private WSLabel logoNahoreLB;
  private JPanel logoNahorePN;
  private WSRadioButton logoNahoreRB;
  private JPanel logoPN;
  private ButtonGroup logoPoziceBG;
  private WSLabel logoVlevoLB;
  private JPanel logoVlevoPN;
  private WSRadioButton logoVlevoRB;
  private WSCheckBox manualCisDoklCH;
  private WSLabel mestoLB;
  private WSLabel mestoNahoreLB;
  private WSTextField mestoTF;
  private WSLabel mestoVlevoLB;
  private WSLabel mobilLB;
  private WSTextField mobilTF;
  private JPanel modulyPN;
  private WSTabbedPane modulyTP;
  private WSCheckBox mossCH;
  private WSComboVOField mzdAdrDanCVF;
  private WSLabel mzdAdrDanLB;
  private WSComboVOField mzdAdrSocPojCVF;
  private WSLabel mzdAdrSocPojLB;
  private WSComboVOBox mzdBanDanRezCVB;
  private WSLabel mzdBanDanRezLB;
  private WSComboVOBox mzdBanDanSraCVB;
  private WSLabel mzdBanDanSraLB;
  private WSComboVOBox mzdBanDanZalCVB;
  private WSLabel mzdBanDanZalLB;
  private WSCheckBox mzdChranTrhPraceCH;
  private WSDoubleField mzdDnuDovolAbsDF;
  private WSLabel mzdDnuDovolAbsLB;
  private WSIntegerField mzdDnuTydenIF;
  private WSLabel mzdDnuTydenLB;
  private WSDoubleField mzdFondStaDF;
  private WSLabel mzdFondStaLB;
  private WSLokCiselnikCB mzdFormaKontrolyCB;
  private WSLabel mzdFormaKontrolyLB;
  private WSDoubleField mzdHodinDenDF;
  private WSLabel mzdHodinDenLB;
  private WSComboVOField mzdIntCestDoLimCVF;
  private WSLabel mzdIntCestDoLimLB;
  private WSComboVOField mzdIntCestNadLimCVF;
  private WSLabel mzdIntCestNadLimLB;
  private WSComboVOField mzdIntHODoLimCVF;
  private WSLabel mzdIntHODoLimLB;
  private WSComboVOField mzdIntHONadLimCVF;
  private WSLabel mzdIntHONadLimLB;
  private WSComboVOField mzdIntHrubaCVF;
  private WSLabel mzdIntHrubaLB;
  private WSComboVOField mzdIntNahradaCVF;
  private WSLabel mzdIntNahradaLB;
  private WSComboVOField mzdIntStravPausDoLimCVF;
  private WSLabel mzdIntStravPausDoLimLB;
  private WSComboVOField mzdIntStravPausNadLimCVF;
  private WSLabel mzdIntStravPausNadLimLB;
  private WSLabel mzdIspvOkresLB;
  private WSTextField mzdIspvOkresTF;
  private WSCheckBox mzdKratitDovolAbsCH;
  private WSLabel mzdKratitDovolAbsLB;
  private WSCheckBox mzdNemocProplatAutoCH;
  private WSCheckBox mzdNemocProplatVarovCH;
  private WSCheckBox mzdPenzPripCH;
  private WSLabel mzdPenzPripLB;
  private WSDoubleField mzdPenzPripProcDF;
  private WSLabel mzdPenzPripProcLB;
  private WSDoubleField mzdPocPracDobyDF;
  private WSLabel mzdPocPracDobyLB;
  private WSDoubleField mzdProcentoKurzarbeitDF;
  private WSLabel mzdProcentoKurzarbeitLB;
  private WSDoubleField mzdPromPovPojDF;
  private WSLabel mzdPromPovPojLB;
  private WSCheckBox mzdRefNahrNemCH;
  private WSLabel mzdRefNahrNemLB;
  private WSIntegerField mzdSplatDanRezIF;
  private WSLabel mzdSplatDanRezLB;
  private WSIntegerField mzdSplatDanSraIF;
  private WSLabel mzdSplatDanSraLB;
  private WSIntegerField mzdSplatDanZalIF;
  private WSLabel mzdSplatDanZalLB;
  private WSIntegerField mzdSplatDobIF;
  private WSLabel mzdSplatDobLB;
  private WSIntegerField mzdSplatPrispevkyIF;
  private WSLabel mzdSplatPrispevkyLB;
  private WSIntegerField mzdSplatSpIF;
  private WSLabel mzdSplatSpLB;
  private WSIntegerField mzdSplatZpIF;
  private WSLabel mzdSplatZpLB;
  private WSCheckBox mzdSvatekPrumerCH;
  private WSComboVOField mzdTdIntPrispevkyCVF;
  private WSLabel mzdTdIntPrispevkyLB;
  private WSComboVOField mzdTdSrazkaStravCVF;
  private WSLabel mzdTdSrazkaStravLB;
  private WSComboVOField mzdTdStravenkaCVF;
  private WSLabel mzdTdStravenkaLB;
  private WSComboVOField mzdTdZavPrispevkyCVF;
  private WSLabel mzdTdZavPrispevkyLB;
  private WSComboVOField mzdTuoStravFirDoLimCVF;
  private WSLabel mzdTuoStravFirDoLimLB;
  private WSComboVOField mzdTuoStravFirNadLimCVF;
  private WSLabel mzdTuoStravFirNadLimLB;
  private WSComboVOField mzdTuoStravZamCVF;
  private WSLabel mzdTuoStravZamLB;
  private WSLokCiselnikCB mzdTydenPracUvazCB;
  private WSLabel mzdTydenPracUvazLB;
  private WSLokCiselnikCB mzdTypKolSmlouvyCB;
  private WSLabel mzdTypKolSmlouvyLB;
  private WSComboVOField mzdZavDanRezCVF;
  private WSLabel mzdZavDanRezLB;
  private WSComboVOField mzdZavDanSraCVF;
  private WSLabel mzdZavDanSraLB;
  private WSComboVOField mzdZavDanZalCVF;
  private WSLabel mzdZavDanZalLB;
  private WSComboVOField mzdZavDobirkaCVF;
  private WSLabel mzdZavDobirkaLB;
  private WSComboVOField mzdZavSocPojCVF;
  private WSComboVOField mzdZavSocPojFirCVF;
  private WSLabel mzdZavSocPojFirLB;
  private WSLabel mzdZavSocPojLB;
  private WSComboVOField mzdZavSocPojZamCVF;
  private WSLabel mzdZavSocPojZamLB;
  private WSComboVOField mzdZavSrazkaCVF;
  private WSLabel mzdZavSrazkaLB;
  private WSComboVOField mzdZavZalohaCVF;
  private WSLabel mzdZavZalohaLB;
  private WSComboVOField mzdZavZdrPojCVF;
  private WSComboVOField mzdZavZdrPojFirCVF;
  private WSLabel mzdZavZdrPojFirLB;
  private WSLabel mzdZavZdrPojLB;
  private WSComboVOField mzdZavZdrPojZamCVF;
  private WSLabel mzdZavZdrPojZamLB;
  private JPanel mzdyCestovnePN;
  private JPanel mzdyDanPN;
  private JPanel mzdyDanRezPN;
  private JPanel mzdyDanSraPN;
  private JPanel mzdyDanZalPN;
  private JPanel mzdyHomeofficePN;
  private JPanel mzdyOstPN;
  private JPanel mzdyPN;
  private JPanel mzdyPojPN;
  private JPanel mzdyPrispevkyPN;
  private JPanel mzdySocPojPN;
  private JPanel mzdySplatPN;
  private JPanel mzdyStravPausPN;
  private JPanel mzdyStravenkyPN;
  private WSTabbedPane mzdyTP;
  private JPanel mzdyTdPN;
  private JPanel mzdyUvazPN;
  private JPanel mzdyZdrPojPN;
  /**
   * Link label whose target address is chosen in postInitComponents according to the project's
   * legislation.
   */
  private WSLinkLabel naceLB;
  private WSTextField naceTF;
  private JPanel nakup2PN;
  private JPanel nakupPN;
  private WSTabbedPane nakupTP;
  private JPanel nastaveniAplikacePN2;
  private WSTabbedPane nastaveniTP;
  private WSLinkLabel nazFirmyLB;
  private WSTextField nazFirmyTF;
  private WSLabel nazevNahoreLB;
  private WSLabel nazevVlevoLB;
  private JPanel obchJmenoPN;
  private WSTabbedPane obrazkyTPN;
  private WSCheckBox odpocNeuhrZalFapCH;
  private WSCheckBox odpocNeuhrZalFavCH;
  private WSCheckBox omezovatVyberStatuCH;
  private WSLabel oprJmenoLB;
  private WSTextField oprJmenoTF;
  private WSLabel oprPostavLB;
  private WSTextField oprPostavTF;
  private WSLabel oprPrijmeniLB;
  private WSTextField oprPrijmeniTF;
  private JPanel opravnenaOsobaPN;
  private WSCheckBox osobitaUpravaDphCH;
  private WSCheckBox ossDovozCH;
  private WSCheckBox ossEuCH;
  private WSCheckBox ossMimoEuCH;
  private JPanel ostatniPN;
  private WSCheckBox otocitUhraduCB;
  private JPanel penizePN;
  private WSLabel peppolIdLB;
  private WSLabel peppolIdSchemeLB;
  private WSTextField peppolIdSchemeTF;
  private WSTextField peppolIdTF;
  private JPanel peppolPN;
  private WSCheckBox platceDphCH;
  private WSLabel podRazLB;
  private JPanel podRazPN;
  private WSCheckBox podpisPrikCH;
  private WSCheckBox podvojUctoCH;
  private WSCheckBox polozkyCenikObrazkyCH;
  private JPanel pomocnyDokladPN;
  private WSLabel postCoLB;
  private WSTextField postCoTF;
  private WSLabel postCpLB;
  private WSTextField postCpTF;
  private WSLabel postMestoLB;
  private WSTextField postMestoTF;
  private WSLabel postPscLB;
  private WSTextField postPscTF;
  private WSLabel postUliceLB;
  private WSTextField postUliceTF;
  private JPanel postovniPN;
  private WSCheckBox postovniShodnaCH;
  private WSComboBox pravFormaUcetJedCB;
  private WSLabel pravFormaUcetJedLB;
  private JRadioButton pravOsobaRB;
  private WSCheckBox prenFirStredCH;
  private JPanel preplatekPN;
  private WSLokCiselnikCB prepocetCenKCB;
  private WSLabel prepocetCenKLB;
  private JPanel prodej2PN;
  private JPanel prodejPN;
  private WSTabbedPane prodejTP;
  private JPanel prodejnaPN;


    /** Creates new form NastaveniE */
    public NastaveniE() {
        // Uses the settings form id; the other two constructors take form info, a GUI panel and an
        // owner form or table controller instead.
        super(UctoFormConstants.NASTAV_NASTAVENI_ID);
    }

    @Override
    protected void initEPanel() {
        // Widgets must exist before anything below binds, filters or localises them, so
        // initComponents runs first. loadPravFormy fills the legal-form arrays before
        // postInitComponents and before any listener can hand them to pravFormaUcetJedCB.
        enableAccessibilityManager();
        initComponents();

        // The history caption and combo are built here rather than in initComponents; they are not
        // part of the field grid but go into the user toolbar.
        nastaveniLB = new WSLabel();
        nastaveniCB = new WSComboBox();
        initFileFilters();
        loadPravFormy();

        postInitComponents();

        customizeTabs();
        lokalizeLabels();
        lokalizeButtons();

        addFormListener(new NastaveniFormListener());
        // Runs whenever a new value object is bound: it refreshes the logo in the label matching
        // the logo position, the podRaz preview, the journal label and the enabled state of the
        // grouped controls.
        addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                Nastaveni nastav = (Nastaveni) evt.getNewValue();
                if (nastav != null) {
                    // Only the top position key selects logoNahoreLB; any other or missing key
                    // falls back to the left label.
                    if ("logoPozice.nahore".equals(nastav.getLogoPoziceK())) {
                        zobrazLogoZDB(logoNahoreLB);
                    } else {
                        zobrazLogoZDB(logoVlevoLB);
                    }
                }
                // Called even when the new value is null; zobrazPodRazZDB clears the podRaz icon
                // itself when there is no value object or no stored settings.
                zobrazPodRazZDB();

                // A FIFO flag on a project that does not support FIFO is switched off on the bound
                // object itself, not only on the radio buttons, and the user is told why.
                if (nastav != null && !getUctoProject().isFifoSupported() && nastav.isSklFifo()) {
                    nastav.setSklFifo(false);
                    WSHlaseni.showInfo(getMessage("nastaveniFifoZakaz", "Aktuální licence nepodporuje FIFO sklad. Bude proto deaktivován."));
                }

                refreshZurnalLabel();
                refreshComponentsEditable(nastav);
            }
        });
        // Registers this form for scanner events, which arrive in scannerEventOccured and are
        // written into eanKod.
        addScannerEventListener(this);
    }

    /**
     * Keeps the moss and oss check boxes consistent with platceDph. When platceDph is false, all
     * four of them and omezovatVyberStatu are cleared. With change true, as from the platceDph
     * listener, a true platceDph gets omezovatVyberStatu selected; the initial sync passes false
     * so a loaded choice is left alone. Example: unticking platceDph clears all five boxes;
     * ticking it again selects only omezovatVyberStatu.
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
     * Clears osobitaUpravaDph whenever platceDph is false; with platceDph true the box keeps its
     * value.
     */
    private void valueOsobitaPCHL() {
        boolean bPlatceDph = getVo().isPlatceDph();
        if (!bPlatceDph) {
            osobitaUpravaDphCH.setSelected(false);
        }
    }

    /**
     * When the mode is rezimRezervaci.zObjPriNaskladneni, rezervovatZapor is cleared on the value
     * object, so that combination is never kept. Then the radio button matching the mode key is
     * selected; a null or unknown key selects the manual button. Each reservation radio handler
     * calls this after storing its key.
     */
    private void rezervaceZObjNaskladneniPCHL() {
        boolean bRezervaceObjNaskladneni = "rezimRezervaci.zObjPriNaskladneni".equals(getVo().getRezimRezervaciK());
        if (bRezervaceObjNaskladneni) {
            getVo().setRezervovatZapor(false);
        }
        if ("rezimRezervaci.zObjPriNaskladneni".equals(getVo().getRezimRezervaciK())) {
            rezervaceZObjNaskladneniRB.setSelected(true);
        } else if ("rezimRezervaci.zObj".equals(getVo().getRezimRezervaciK())) {
            rezervaceZObjRB.setSelected(true);
        } else {
            rezervaceRucniRB.setSelected(true);
        }
    }

    /**
     * Listens for the form opening; loading of the settings is deferred to this point instead of
     * being done in initEPanel.
     */
    class NastaveniFormListener extends WSFormAdapter {

        @Override
        public void formOpened(WSFormEvent e) {
            if (isDisposed()) {
                return;
            }
            // The label's preferred width is replaced by the exact pixel width of its localised
            // text in its current font, so the toolbar gives it just that room. This asks the
            // label for its Graphics, which Swing only has once the label is displayable.
            FontMetrics fm = nastaveniLB.getGraphics().getFontMetrics();
            Dimension ps = nastaveniLB.getPreferredSize();
            ps.width = fm.stringWidth(nastaveniLB.getText());
            nastaveniLB.setPreferredSize(ps);
            // Loads the stored settings and puts a value object into the form; see nastaveniFirmy.
            nastaveniFirmy();
        }
    }

    private WSDatabaseVoTableModel wSDatabaseVoTableModel1;

    private WSRadioButton wSRadioButton1;

    private JRadioButton prumerneCenyRB;

    private WSLabel pscLB;

    private WSTextField pscTF;

    /**
     * Groups the three reservation-mode radio buttons so only one is selected; the mode itself is
     * kept in rezimRezervaciK of the value object.
     */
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

    /**
     * Groups fifoRB and prumerneCenyRB; their handlers copy the choice into sklFifo and
     * valueChangeSklFifo copies it back.
     */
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

    /**
     * Card panel showing either the FO or the PO card of the representative fields, switched by
     * refreshZastupceFoVsPo.
     */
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
        // Builds the form from form info and a GUI panel with an owner form; the next constructor
        // takes a table controller in place of the owner form.
        super(formInfo, gui, ownerForm);
    }

    public NastaveniE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    static {
        // Loads the scanner prefix once per class rather than per form, so all instances start
        // from the same keystroke and a change recorded in one form updates the value for the
        // rest.
        String scannerPrefix = WSAppSettingsHelper.getInstance().getSetting("scannerPrefix");
        lastScannerPrefix = KeyStroke.getKeyStroke(scannerPrefix);
    }

	/**
	 * Metoda zinicializuje potomky JComponent
	 */
	@SuppressWarnings("unchecked")
    /**
     * Creates the components of the form in their plainest layout: every field in a grid in
     * jPanel1 (the "ePanel"), which fills the form.
     */
    private void initComponents() {
        // Every widget is created before any is added, because the button groups, card panels and
        // grid loop below refer to them.
        adrKontrolovatFirmyCH = new WSCheckBox();
        adresaTP = new WSTabbedPane();
        adresarPN = new JPanel();
        aktualizaceKurzuPN = new JPanel();
        autoOperacePN = new JPanel();
        autoSendMailBccEmailLB = new WSLabel();
        autoSendMailBccEmailTF = new WSTextField();
        autoSendMailModKCB = new WSLokCiselnikCB();
        autoSendMailModKLB = new WSLabel();
        autoSendMailPN = new JPanel();
        autoZakazkaCH = new WSCheckBox();
        automOperaceTP = new WSTabbedPane();
        avSmerKodLB = new WSLabel();
        avSmerKodTF = new WSTextField();
        avTranKodLB = new WSLabel();
        avTranKodTF = new WSTextField();
        bodyPN = new JPanel();
        cestaLogoCFF = new WSComboFileField();
        cestaLogoLB = new WSLabel();
        cestaPodRazCFF = new WSComboFileField();
        cestaPodRazLB = new WSLabel();
        cinnostLB = new WSLabel();
        cinnostTF = new WSTextField();
        coLB = new WSLabel();
        coTF = new WSTextField();
        cpLB = new WSLabel();
        cpTF = new WSTextField();
        datZacNovelyZdph2019CDF = new WSComboDateField();
        datZacNovelyZdph2019LB = new WSLabel();
        datovaLB = new WSLabel();
        datovaTF = new WSTextField();
        denniKurzKCB = new WSLokCiselnikCB();
        denniKurzKLB = new WSLabel();
        dicLB = new WSLabel();
        dicTF = new WSTextField();
        doklRady2PN = new JPanel();
        doklRady3PN = new JPanel();
        doklRadyBankaBT = new WSButton();
        doklRadyFapBT = new WSButton();
        doklRadyFavBT = new WSButton();
        doklRadyInterDoklBT = new WSButton();
        doklRadyNakupPN = new JPanel();
        doklRadyNapBT = new WSButton();
        doklRadyNavBT = new WSButton();
        doklRadyObpBT = new WSButton();
        doklRadyObvBT = new WSButton();
        doklRadyPN = new JPanel();
        doklRadyPohledavkyBT = new WSButton();
        doklRadyPokladnaBT = new WSButton();
        doklRadyPppBT = new WSButton();
        doklRadyPpvBT = new WSButton();
        doklRadyProdejnaBT = new WSButton();
        doklRadySkladBT = new WSButton();
        doklRadyZavazkyBT = new WSButton();
        doplnTextLB = new WSLabel();
        doplnTextTA = new WSTextArea();
        dualMenaCVF = new WSComboVOField();
        dualMenaKurzDF = new WSDoubleField();
        dualMenaKurzLB = new WSLabel();
        dualMenaLB = new WSLabel();
        eanKodLB = new WSLabel();
        eanKodTF = new WSTextField();
        eanRealizaceObjCH = new WSCheckBox();
        eanTvorbaFakCH = new WSCheckBox();
        eanTvorbaSklCH = new WSCheckBox();
        eanZvuk = new WSCheckBox();
        eetLimitDF = new WSDoubleField();
        eetLimitLB = new WSLabel();
        eetModKCB = new WSLokCiselnikCB();
        eetModKLB = new WSLabel();
        eetPN = new JPanel();
        eetProvozovnaIF = new WSIntegerField();
        eetProvozovnaLB = new WSLabel();
        eetTypKCB = new WSLokCiselnikCB();
        eetTypKLB = new WSLabel();
        elPokExportLB = new WSLabel();
        elPokExportTF = new WSTextField();
        elPokImportLB = new WSLabel();
        elPokImportTF = new WSTextField();
        elPokIniLB = new WSLabel();
        elPokIniTF = new WSTextField();
        elektronickaPokladnaPN = new JPanel();
        emailLB = new WSLabel();
        emailTF = new WSTextField();
        faCoLB = new WSLabel();
        faCoTF = new WSTextField();
        faCpLB = new WSLabel();
        faCpTF = new WSTextField();
        faMestoLB = new WSLabel();
        faMestoTF = new WSTextField();
        faPscLB = new WSLabel();
        faPscTF = new WSTextField();
        faUliceLB = new WSLabel();
        faUliceTF = new WSTextField();
        faktShodnaCH = new WSCheckBox();
        fakturaPN = new JPanel();
        fakturacniPN = new JPanel();
        fapDatProDuzpUctoCB = new WSLokCiselnikCB();
        fapDatProDuzpUctoLB = new WSLabel();
        faxLB = new WSLabel();
        faxTF = new WSTextField();
        fifoRB = new JRadioButton();
        finUradLB = new WSLabel();
        finUradVOF = new WSComboVOField();
        firmaPN = new JPanel();
        formaPN = new JPanel();
        fuUzPracCVF = new WSComboVOField();
        fuUzPracLB = new WSLabel();
        fuUzPracPN = new JPanel();
        fyzOsJmenoTF = new WSTextField();
        fyzOsLB = new WSLabel();
        fyzOsPN = new JPanel();
        fyzOsPrijmeniTF = new WSTextField();
        fyzOsTitulTF = new WSTextField();
        fyzOsTitulZaTF = new WSTextField();
        fyzOsobaBG = new ButtonGroup();
        fyzOsobaRB = new JRadioButton();
        gdprPN = new JPanel();
        icDicPN = new JPanel();
        icDphLB = new WSLabel();
        icDphPN = new JPanel();
        icDphTF = new WSTextField();
        icLB = new WSLabel();
        icTF = new WSTextField();
        idFaStatCVB = new WSComboVOBox();
        idFaStatuLB = new WSLabel();
        idMenyCVF = new WSComboVOField();
        idMenyLB = new WSLabel();
        idPostStatCVB = new WSComboVOBox();
        idStatuCVB = new WSComboVOBox();
        idStatuLB = new WSLabel();
        idStatuLegCVF = new WSComboVOField();
        idStatuLegLB = new WSLabel();
        idTdEpPokCVF = new WSComboVOBox();
        idTdEpPokLB = new WSLabel();
        idTdEpSklCVF = new WSComboVOBox();
        idTdEpSklLB = new WSLabel();
        idTypOrgCVF = new WSComboVOField();
        idTypOrgLB = new WSLabel();
        idpostStatuLB = new WSLabel();
        infoPokrNastTP = new WSTextPane();
        intrastatCH = new WSCheckBox();
        jProgressBar1 = new JProgressBar();
        jScrollPane1 = new JScrollPane();
        jScrollPane2 = new JScrollPane();
        jakyTypBanCB = new WSLokCiselnikCB();
        jakyTypBanLB = new WSLabel();
        jakyTypFapCB = new WSLokCiselnikCB();
        jakyTypFapLB = new WSLabel();
        jakyTypFavCB = new WSLokCiselnikCB();
        jakyTypFavLB = new WSLabel();
        jakyTypIntCB = new WSLokCiselnikCB();
        jakyTypIntLB = new WSLabel();
        jakyTypNakupPN = new JPanel();
        jakyTypNapCB = new WSLokCiselnikCB();
        jakyTypNapLB = new WSLabel();
        jakyTypNavCB = new WSLokCiselnikCB();
        jakyTypNavLB = new WSLabel();
        jakyTypObpCB = new WSLokCiselnikCB();
        jakyTypObpLB = new WSLabel();
        jakyTypObvCB = new WSLokCiselnikCB();
        jakyTypObvLB = new WSLabel();
        jakyTypPenPN = new JPanel();
        jakyTypPhlCB = new WSLokCiselnikCB();
        jakyTypPhlLB = new WSLabel();
        jakyTypPokCB = new WSLokCiselnikCB();
        jakyTypPokLB = new WSLabel();
        jakyTypPppCB = new WSLokCiselnikCB();
        jakyTypPppLB = new WSLabel();
        jakyTypPpvCB = new WSLokCiselnikCB();
        jakyTypPpvLB = new WSLabel();
        jakyTypProdejPN = new JPanel();
        jakyTypSklCB = new WSLokCiselnikCB();
        jakyTypSklLB = new WSLabel();
        jakyTypUcetPN = new JPanel();
        jakyTypZavCB = new WSLokCiselnikCB();
        jakyTypZavLB = new WSLabel();
        jakyTypZboziPN = new JPanel();
        jazyk1KCB = new WSLokCiselnikCB();
        jazyk1KLB = new WSLabel();
        jazyk2KCB = new WSLokCiselnikCB();
        jazyk2KLB = new WSLabel();
        jazyk3KCB = new WSLokCiselnikCB();
        jazyk3KLB = new WSLabel();
        jazyk4KCB = new WSLokCiselnikCB();
        jazyk4KLB = new WSLabel();
        jazykInfoPN = new JTextPane();
        jazykyPN = new JPanel();
        jmenoPN = new JPanel();
        kurzoveRozdilyPN = new JPanel();
        legislativa2PN = new JPanel();
        legislativaPN = new JPanel();
        logoCardPN = new JPanel();
        logoNahoreLB = new WSLabel();
        logoNahorePN = new JPanel();
        logoNahoreRB = new WSRadioButton();
        logoPN = new JPanel();
        logoPoziceBG = new ButtonGroup();
        logoVlevoLB = new WSLabel();
        logoVlevoPN = new JPanel();
        logoVlevoRB = new WSRadioButton();
        manualCisDoklCH = new WSCheckBox();
        mestoLB = new WSLabel();
        mestoNahoreLB = new WSLabel();
        mestoTF = new WSTextField();
        mestoVlevoLB = new WSLabel();
        mobilLB = new WSLabel();
        mobilTF = new WSTextField();
        modulyPN = new JPanel();
        modulyTP = new WSTabbedPane();
        mossCH = new WSCheckBox();
        mzdAdrDanCVF = new WSComboVOField();
        mzdAdrDanLB = new WSLabel();
        mzdAdrSocPojCVF = new WSComboVOField();
        mzdAdrSocPojLB = new WSLabel();
        mzdBanDanRezCVB = new WSComboVOBox();
        mzdBanDanRezLB = new WSLabel();
        mzdBanDanSraCVB = new WSComboVOBox();
        mzdBanDanSraLB = new WSLabel();
        mzdBanDanZalCVB = new WSComboVOBox();
        mzdBanDanZalLB = new WSLabel();
        mzdChranTrhPraceCH = new WSCheckBox();
        mzdDnuDovolAbsDF = new WSDoubleField();
        mzdDnuDovolAbsLB = new WSLabel();
        mzdDnuTydenIF = new WSIntegerField();
        mzdDnuTydenLB = new WSLabel();
        mzdFondStaDF = new WSDoubleField();
        mzdFondStaLB = new WSLabel();
        mzdFormaKontrolyCB = new WSLokCiselnikCB();
        mzdFormaKontrolyLB = new WSLabel();
        mzdHodinDenDF = new WSDoubleField();
        mzdHodinDenLB = new WSLabel();
        mzdIntCestDoLimCVF = new WSComboVOField();
        mzdIntCestDoLimLB = new WSLabel();
        mzdIntCestNadLimCVF = new WSComboVOField();
        mzdIntCestNadLimLB = new WSLabel();
        mzdIntHODoLimCVF = new WSComboVOField();
        mzdIntHODoLimLB = new WSLabel();
        mzdIntHONadLimCVF = new WSComboVOField();
        mzdIntHONadLimLB = new WSLabel();
        mzdIntHrubaCVF = new WSComboVOField();
        mzdIntHrubaLB = new WSLabel();
        mzdIntNahradaCVF = new WSComboVOField();
        mzdIntNahradaLB = new WSLabel();
        mzdIntStravPausDoLimCVF = new WSComboVOField();
        mzdIntStravPausDoLimLB = new WSLabel();
        mzdIntStravPausNadLimCVF = new WSComboVOField();
        mzdIntStravPausNadLimLB = new WSLabel();
        mzdIspvOkresLB = new WSLabel();
        mzdIspvOkresTF = new WSTextField();
        mzdKratitDovolAbsCH = new WSCheckBox();
        mzdKratitDovolAbsLB = new WSLabel();
        mzdNemocProplatAutoCH = new WSCheckBox();
        mzdNemocProplatVarovCH = new WSCheckBox();
        mzdPenzPripCH = new WSCheckBox();
        mzdPenzPripLB = new WSLabel();
        mzdPenzPripProcDF = new WSDoubleField();
        mzdPenzPripProcLB = new WSLabel();
        mzdPocPracDobyDF = new WSDoubleField();
        mzdPocPracDobyLB = new WSLabel();
        mzdProcentoKurzarbeitDF = new WSDoubleField();
        mzdProcentoKurzarbeitLB = new WSLabel();
        mzdPromPovPojDF = new WSDoubleField();
        mzdPromPovPojLB = new WSLabel();
        mzdRefNahrNemCH = new WSCheckBox();
        mzdRefNahrNemLB = new WSLabel();
        mzdSplatDanRezIF = new WSIntegerField();
        mzdSplatDanRezLB = new WSLabel();
        mzdSplatDanSraIF = new WSIntegerField();
        mzdSplatDanSraLB = new WSLabel();
        mzdSplatDanZalIF = new WSIntegerField();
        mzdSplatDanZalLB = new WSLabel();
        mzdSplatDobIF = new WSIntegerField();
        mzdSplatDobLB = new WSLabel();
        mzdSplatPrispevkyIF = new WSIntegerField();
        mzdSplatPrispevkyLB = new WSLabel();
        mzdSplatSpIF = new WSIntegerField();
        mzdSplatSpLB = new WSLabel();
        mzdSplatZpIF = new WSIntegerField();
        mzdSplatZpLB = new WSLabel();
        mzdSvatekPrumerCH = new WSCheckBox();
        mzdTdIntPrispevkyCVF = new WSComboVOField();
        mzdTdIntPrispevkyLB = new WSLabel();
        mzdTdSrazkaStravCVF = new WSComboVOField();
        mzdTdSrazkaStravLB = new WSLabel();
        mzdTdStravenkaCVF = new WSComboVOField();
        mzdTdStravenkaLB = new WSLabel();
        mzdTdZavPrispevkyCVF = new WSComboVOField();
        mzdTdZavPrispevkyLB = new WSLabel();
        mzdTuoStravFirDoLimCVF = new WSComboVOField();
        mzdTuoStravFirDoLimLB = new WSLabel();
        mzdTuoStravFirNadLimCVF = new WSComboVOField();
        mzdTuoStravFirNadLimLB = new WSLabel();
        mzdTuoStravZamCVF = new WSComboVOField();
        mzdTuoStravZamLB = new WSLabel();
        mzdTydenPracUvazCB = new WSLokCiselnikCB();
        mzdTydenPracUvazLB = new WSLabel();
        mzdTypKolSmlouvyCB = new WSLokCiselnikCB();
        mzdTypKolSmlouvyLB = new WSLabel();
        mzdZavDanRezCVF = new WSComboVOField();
        mzdZavDanRezLB = new WSLabel();
        mzdZavDanSraCVF = new WSComboVOField();
        mzdZavDanSraLB = new WSLabel();
        mzdZavDanZalCVF = new WSComboVOField();
        mzdZavDanZalLB = new WSLabel();
        mzdZavDobirkaCVF = new WSComboVOField();
        mzdZavDobirkaLB = new WSLabel();
        mzdZavSocPojCVF = new WSComboVOField();
        mzdZavSocPojFirCVF = new WSComboVOField();
        mzdZavSocPojFirLB = new WSLabel();
        mzdZavSocPojLB = new WSLabel();
        mzdZavSocPojZamCVF = new WSComboVOField();
        mzdZavSocPojZamLB = new WSLabel();
        mzdZavSrazkaCVF = new WSComboVOField();
        mzdZavSrazkaLB = new WSLabel();
        mzdZavZalohaCVF = new WSComboVOField();
        mzdZavZalohaLB = new WSLabel();
        mzdZavZdrPojCVF = new WSComboVOField();
        mzdZavZdrPojFirCVF = new WSComboVOField();
        mzdZavZdrPojFirLB = new WSLabel();
        mzdZavZdrPojLB = new WSLabel();
        mzdZavZdrPojZamCVF = new WSComboVOField();
        mzdZavZdrPojZamLB = new WSLabel();
        mzdyCestovnePN = new JPanel();
        mzdyDanPN = new JPanel();
        mzdyDanRezPN = new JPanel();
        mzdyDanSraPN = new JPanel();
        mzdyDanZalPN = new JPanel();
        mzdyHomeofficePN = new JPanel();
        mzdyOstPN = new JPanel();
        mzdyPN = new JPanel();
        mzdyPojPN = new JPanel();
        mzdyPrispevkyPN = new JPanel();
        mzdySocPojPN = new JPanel();
        mzdySplatPN = new JPanel();
        mzdyStravPausPN = new JPanel();
        mzdyStravenkyPN = new JPanel();
        mzdyTP = new WSTabbedPane();
        mzdyTdPN = new JPanel();
        mzdyUvazPN = new JPanel();
        mzdyZdrPojPN = new JPanel();
        naceLB = new WSLinkLabel();
        naceTF = new WSTextField();
        nakup2PN = new JPanel();
        nakupPN = new JPanel();
        nakupTP = new WSTabbedPane();
        nastaveniAplikacePN2 = new JPanel();
        nastaveniTP = new WSTabbedPane();
        nazFirmyLB = new WSLinkLabel();
        nazFirmyTF = new WSTextField();
        nazevNahoreLB = new WSLabel();
        nazevVlevoLB = new WSLabel();
        obchJmenoPN = new JPanel();
        obrazkyTPN = new WSTabbedPane();
        odpocNeuhrZalFapCH = new WSCheckBox();
        odpocNeuhrZalFavCH = new WSCheckBox();
        omezovatVyberStatuCH = new WSCheckBox();
        oprJmenoLB = new WSLabel();
        oprJmenoTF = new WSTextField();
        oprPostavLB = new WSLabel();
        oprPostavTF = new WSTextField();
        oprPrijmeniLB = new WSLabel();
        oprPrijmeniTF = new WSTextField();
        opravnenaOsobaPN = new JPanel();
        osobitaUpravaDphCH = new WSCheckBox();
        ossDovozCH = new WSCheckBox();
        ossEuCH = new WSCheckBox();
        ossMimoEuCH = new WSCheckBox();
        ostatniPN = new JPanel();
        otocitUhraduCB = new WSCheckBox();
        penizePN = new JPanel();
        peppolIdLB = new WSLabel();
        peppolIdSchemeLB = new WSLabel();
        peppolIdSchemeTF = new WSTextField();
        peppolIdTF = new WSTextField();
        peppolPN = new JPanel();
        platceDphCH = new WSCheckBox();
        podRazLB = new WSLabel();
        podRazPN = new JPanel();
        podpisPrikCH = new WSCheckBox();
        podvojUctoCH = new WSCheckBox();
        polozkyCenikObrazkyCH = new WSCheckBox();
        pomocnyDokladPN = new JPanel();
        postCoLB = new WSLabel();
        postCoTF = new WSTextField();
        postCpLB = new WSLabel();
        postCpTF = new WSTextField();
        postMestoLB = new WSLabel();
        postMestoTF = new WSTextField();
        postPscLB = new WSLabel();
        postPscTF = new WSTextField();
        postUliceLB = new WSLabel();
        postUliceTF = new WSTextField();
        postovniPN = new JPanel();
        postovniShodnaCH = new WSCheckBox();
        pravFormaUcetJedCB = new WSComboBox();
        pravFormaUcetJedLB = new WSLabel();
        pravOsobaRB = new JRadioButton();
        prenFirStredCH = new WSCheckBox();
        preplatekPN = new JPanel();
        prepocetCenKCB = new WSLokCiselnikCB();
        prepocetCenKLB = new WSLabel();
        prodej2PN = new JPanel();
        prodejPN = new JPanel();
        prodejTP = new WSTabbedPane();
        prodejnaPN = new JPanel();
        wSRadioButton1 = new WSRadioButton();
        prumerneCenyRB = new JRadioButton();
        pscLB = new WSLabel();
        pscTF = new WSTextField();
        rezervaceBG = new ButtonGroup();
        rezervacePN = new JPanel();
        rezervaceRucniRB = new WSRadioButton();
        rezervaceZObjNaskladneniRB = new WSRadioButton();
        rezervaceZObjRB = new WSRadioButton();
        rezervovatZaporCH = new WSCheckBox();
        rocniKurzKCB = new WSLokCiselnikCB();
        rocniKurzKLB = new WSLabel();
        sBankSpojBT = new WSButton();
        sPokladnaBT = new WSButton();
        sSkladBT = new WSButton();
        sazbyDphBT = new WSButton();
        scannerPrefixBT2 = new WSButton();
        sidloPN = new JPanel();
        sifrovaniPdfCH = new WSCheckBox();
        sklAktualNakupCenaCH = new WSCheckBox();
        sklGenerovatPozadavkyCH = new WSCheckBox();
        sklUctoCH = new WSCheckBox();
        sklad2PN = new JPanel();
        skladBG = new ButtonGroup();
        skladMetodaPN = new JPanel();
        slozkaProPN = new JPanel();
        smazLogoBT = new WSButton();
        smazPodRazBT = new WSButton();
        splatDnyIF = new WSIntegerField();
        splatDnyLB = new WSLabel();
        splatDnyNakupIF = new WSIntegerField();
        splatDnyNakupLB = new WSLabel();
        statVlevoLB = new WSLabel();
        tdBanPrijemCVB = new WSComboVOBox();
        tdBanPrijemLB = new WSLabel();
        tdBanVydejCVB = new WSComboVOBox();
        tdBanVydejLB = new WSLabel();
        tdBanVypisPN = new JPanel();
        tdFapEdiCVF = new WSComboVOBox();
        tdFapEdiLB = new WSLabel();
        tdFapZddCB = new WSComboBox();
        tdFapZddLB = new WSLabel();
        tdFavZddCB = new WSComboBox();
        tdFavZddLB = new WSLabel();
        tdKurzRozNakladCVB = new WSComboVOBox();
        tdKurzRozNakladLB = new WSLabel();
        tdKurzRozVynosCVB = new WSComboVOBox();
        tdKurzRozVynosLB = new WSLabel();
        tdObFapCVF = new WSComboVOBox();
        tdObFapLB = new WSLabel();
        tdObFavCVF = new WSComboVOBox();
        tdObFavLB = new WSLabel();
        tdObFavZalCVF = new WSComboVOBox();
        tdObFavZalLB = new WSLabel();
        tdObNapCVF = new WSComboVOBox();
        tdObNapLB = new WSLabel();
        tdObNavCVF = new WSComboVOBox();
        tdObNavLB = new WSLabel();
        tdObObpCVF = new WSComboVOBox();
        tdObObpEDICVF = new WSComboVOBox();
        tdObObpEDILB = new WSLabel();
        tdObObpLB = new WSLabel();
        tdObObvCVF = new WSComboVOBox();
        tdObObvLB = new WSLabel();
        tdObPpvCVF = new WSComboVOBox();
        tdObPpvLB = new WSLabel();
        tdObSklPriCVF = new WSComboVOBox();
        tdObSklPriLB = new WSLabel();
        tdObSklVydCVF = new WSComboVOBox();
        tdObSklVydLB = new WSLabel();
        tdOsobUpravPrijemCVB = new WSComboVOBox();
        tdOsobUpravPrijemLB = new WSLabel();
        tdOsobUpravVydejCVB = new WSComboVOBox();
        tdOsobUpravVydejLB = new WSLabel();
        tdPreplatekPhlCVB = new WSComboVOBox();
        tdPreplatekPhlLB = new WSLabel();
        tdPreplatekZavCVB = new WSComboVOBox();
        tdPreplatekZavLB = new WSLabel();
        tdSklEdiCVF = new WSComboVOBox();
        tdSklEdiLB = new WSLabel();
        tdTaxTdDanPohlCB = new WSComboBox();
        tdTaxTdDanPohlLB = new WSLabel();
        tdTaxTdDanZavCB = new WSComboBox();
        tdTaxTdDanZavLB = new WSLabel();
        tdZbytekNakladCVB = new WSComboVOBox();
        tdZbytekNakladLB = new WSLabel();
        tdZbytekVynosCVB = new WSComboVOBox();
        tdZbytekVynosLB = new WSLabel();
        telLB = new WSLabel();
        telTF = new WSTextField();
        typDokladuDanPN = new JPanel();
        typDokladuProAutGenerPN = new JPanel();
        typDokladuProGeneraciPN = new JPanel();
        typOrgTF = new WSTextField();
        typUcJednotkyCB = new WSLokCiselnikCB();
        typUcJednotkyLB = new WSLabel();
        typyDokladuNakupPN = new JPanel();
        typyDokladuPN = new JPanel();
        typyDokladuProdejPN = new JPanel();
        ucetKrOdpoctuNakladCVF = new WSComboVOField();
        ucetKrOdpoctuNakladLB = new WSLabel();
        ucetKrOdpoctuVynosCVF = new WSComboVOField();
        ucetKrOdpoctuVynosLB = new WSLabel();
        ucetZaokrNakladCVF = new WSComboVOField();
        ucetZaokrNakladLB = new WSLabel();
        ucetZaokrVynosCVF = new WSComboVOField();
        ucetZaokrVynosLB = new WSLabel();
        ucetnictviPN = new JPanel();
        uctyAutOperacePN = new JPanel();
        uctyKrOdpoctuPN = new JPanel();
        uctyZaokrPN = new JPanel();
        udajeProTiskAVPN = new JPanel();
        uliceLB = new WSLabel();
        uliceNahoreLB = new WSLabel();
        uliceTF = new WSTextField();
        uliceVlevoLB = new WSLabel();
        upominkyBT = new WSButton();
        upresneniPN = new JPanel();
        webKompCB = new WSLokCiselnikCB();
        webKompLB = new WSLabel();
        webKompPN = new JPanel();
        wwwLB = new WSLabel();
        wwwTF = new WSTextField();
        zaokrNulovaSazbaCH = new WSCheckBox();
        zastupceCardPN = new JPanel();
        zastupceDatNarCDF = new WSComboDateField();
        zastupceDatNarLB = new WSLabel();
        zastupceEvCisloLB = new WSLabel();
        zastupceEvCisloTF = new WSTextField();
        zastupceFoPN = new JPanel();
        zastupceIcLB = new WSLabel();
        zastupceIcTF = new WSTextField();
        zastupceInnerPN = new JPanel();
        zastupceJmenoLB = new WSLabel();
        zastupceJmenoTF = new WSTextField();
        zastupceKodLB = new WSLabel();
        zastupceKodTF = new WSTextField();
        zastupceNazevLB = new WSLabel();
        zastupceNazevTF = new WSTextField();
        zastupcePN = new JPanel();
        zastupcePoPN = new JPanel();
        zastupcePrijmeniLB = new WSLabel();
        zastupcePrijmeniTF = new WSTextField();
        zastupceTypKCB = new WSLokCiselnikCB();
        zastupceTypKLB = new WSLabel();
        zboziPN = new JPanel();
        zbytkyPN = new JPanel();
        zobrazeniLogaBG = new ButtonGroup();
        zpracovaniGdprCB = new WSCheckBox();
        zurnalBT = new WSButton();
        zurnalLB = new WSLabel();
        zurnalPN = new JPanel();
        zvlRezimAOPN = new JPanel();
        zvlRezimyPN = new JPanel();
        jPanel1 = new JPanel();
        spisZnackaFIs = new WSI18nCollapsableFlagsAndIcon();
        spisZnacLBs = new WSI18nCollapsableLabels();
        spisZnacTFs = new WSI18nCollapsableTextFields();
        // Button groups make each set of radio buttons mutually exclusive: reservation mode, stock
        // method, person type and logo position.
        rezervaceBG.add(rezervaceRucniRB);
        rezervaceBG.add(rezervaceZObjRB);
        rezervaceBG.add(rezervaceZObjNaskladneniRB);
        skladBG.add(fifoRB);
        skladBG.add(prumerneCenyRB);
        fyzOsobaBG.add(fyzOsobaRB);
        fyzOsobaBG.add(pravOsobaRB);
        logoPoziceBG.add(logoNahoreRB);
        logoPoziceBG.add(logoVlevoRB);
        // the panels that show one card of two as the form switches them
        logoCardPN.setLayout(new CardLayout());
        // The card names are the keys that valueChangeLogoPoziceK and the two logo radio handlers
        // pass to CardLayout.show; renaming a card means changing them too.
        logoCardPN.add(logoVlevoPN, "logoVlevo");
        logoCardPN.add(logoNahorePN, "logoNahore");
        zastupceCardPN.setLayout(new CardLayout());
        // FO and PO are the card keys used by refreshZastupceFoVsPo.
        zastupceCardPN.add(zastupceFoPN, "FO");
        zastupceCardPN.add(zastupcePoPN, "PO");
        // the VAT-ID label and field stand in their panel, which is hidden where the project has no VAT-ID
        icDphPN.setLayout(new java.awt.BorderLayout(4, 0));
        // The label sits at the left of the panel with a 4-pixel gap and the field fills the rest,
        // so hiding icDphPN hides both together.
        icDphPN.add(icDphLB, java.awt.BorderLayout.WEST);
        icDphPN.add(icDphTF);

        // The grid panel carries the name ePanel, as does the outer wrapper built below.
        jPanel1.setName("ePanel");
        jPanel1.setLayout(new java.awt.GridBagLayout());
        // each label begins a row and the field of its name stands beside it
        java.awt.GridBagConstraints gc = new java.awt.GridBagConstraints();
        // Every cell is left-aligned, with 2 pixels above and below and 4 at each side.
        gc.anchor = java.awt.GridBagConstraints.WEST;
        gc.insets = new java.awt.Insets(2, 4, 2, 4);
        // gridy starts at -1 so that the first increment in the loop puts the first component on
        // row 0.
        gc.gridy = -1;
        // Records whether the previous component was a label whose row is still waiting for its
        // field.
        boolean labelOpen = false;
        // The array order fixes the grid: each label should be followed directly by the component
        // it names, since only the first non-label after a label shares its row.
        for (Component comp : new Component[] {
                adrKontrolovatFirmyCH, autoSendMailBccEmailLB, autoSendMailBccEmailTF, autoSendMailModKLB, autoSendMailModKCB,
                autoZakazkaCH, avSmerKodLB, avSmerKodTF, avTranKodLB, avTranKodTF, cestaLogoLB, cestaLogoCFF, cestaPodRazLB,
                cestaPodRazCFF, cinnostLB, cinnostTF, coLB, coTF, cpLB, cpTF, datovaLB, datovaTF, datZacNovelyZdph2019LB,
                datZacNovelyZdph2019CDF, denniKurzKLB, denniKurzKCB, dicLB, dicTF, doklRadyBankaBT, doklRadyFapBT, doklRadyFavBT,
                doklRadyInterDoklBT, doklRadyNapBT, doklRadyNavBT, doklRadyObpBT, doklRadyObvBT, doklRadyPohledavkyBT,
                doklRadyPokladnaBT, doklRadyPppBT, doklRadyPpvBT, doklRadyProdejnaBT, doklRadySkladBT, doklRadyZavazkyBT,
                doplnTextLB, doplnTextTA, dualMenaLB, dualMenaCVF, dualMenaKurzLB, dualMenaKurzDF, eanKodLB, eanKodTF,
                eanRealizaceObjCH, eanTvorbaFakCH, eanTvorbaSklCH, eanZvuk, eetLimitLB, eetLimitDF, eetModKLB, eetModKCB,
                eetProvozovnaLB, eetProvozovnaIF, eetTypKLB, eetTypKCB, elPokExportLB, elPokExportTF, elPokImportLB,
                elPokImportTF, elPokIniLB, elPokIniTF, emailLB, emailTF, faCoLB, faCoTF, faCpLB, faCpTF, faktShodnaCH, faMestoLB,
                faMestoTF, fapDatProDuzpUctoLB, fapDatProDuzpUctoCB, faPscLB, faPscTF, faUliceLB, faUliceTF, faxLB, faxTF,
                fifoRB, finUradLB, finUradVOF, fuUzPracLB, fuUzPracCVF, fyzOsLB, fyzOsJmenoTF, fyzOsobaRB, fyzOsPrijmeniTF,
                fyzOsTitulTF, fyzOsTitulZaTF, icLB, icTF, icDphPN, idFaStatCVB, idFaStatuLB, idMenyLB, idMenyCVF,
                idPostStatCVB, idpostStatuLB, idStatuLB, idStatuCVB, idStatuLegLB, idStatuLegCVF, idTdEpPokLB, idTdEpPokCVF,
                idTdEpSklLB, idTdEpSklCVF, idTypOrgLB, idTypOrgCVF, infoPokrNastTP, intrastatCH, jakyTypBanLB, jakyTypBanCB,
                jakyTypFapLB, jakyTypFapCB, jakyTypFavLB, jakyTypFavCB, jakyTypIntLB, jakyTypIntCB, jakyTypNapLB, jakyTypNapCB,
                jakyTypNavLB, jakyTypNavCB, jakyTypObpLB, jakyTypObpCB, jakyTypObvLB, jakyTypObvCB, jakyTypPhlLB, jakyTypPhlCB,
                jakyTypPokLB, jakyTypPokCB, jakyTypPppLB, jakyTypPppCB, jakyTypPpvLB, jakyTypPpvCB, jakyTypSklLB, jakyTypSklCB,
                jakyTypZavLB, jakyTypZavCB, jazyk1KLB, jazyk1KCB, jazyk2KLB, jazyk2KCB, jazyk3KLB, jazyk3KCB, jazyk4KLB,
                jazyk4KCB, jazykInfoPN, jProgressBar1, logoNahoreLB, logoNahoreRB, logoVlevoLB, logoVlevoRB, manualCisDoklCH,
                mestoLB, mestoTF, mestoNahoreLB, mestoVlevoLB, mobilLB, mobilTF, mossCH, mzdAdrDanLB, mzdAdrDanCVF,
                mzdAdrSocPojLB, mzdAdrSocPojCVF, mzdBanDanRezLB, mzdBanDanRezCVB, mzdBanDanSraLB, mzdBanDanSraCVB,
                mzdBanDanZalLB, mzdBanDanZalCVB, mzdChranTrhPraceCH, mzdDnuDovolAbsLB, mzdDnuDovolAbsDF, mzdDnuTydenLB,
                mzdDnuTydenIF, mzdFondStaLB, mzdFondStaDF, mzdFormaKontrolyLB, mzdFormaKontrolyCB, mzdHodinDenLB, mzdHodinDenDF,
                mzdIntCestDoLimLB, mzdIntCestDoLimCVF, mzdIntCestNadLimLB, mzdIntCestNadLimCVF, mzdIntHODoLimLB,
                mzdIntHODoLimCVF, mzdIntHONadLimLB, mzdIntHONadLimCVF, mzdIntHrubaLB, mzdIntHrubaCVF, mzdIntNahradaLB,
                mzdIntNahradaCVF, mzdIntStravPausDoLimLB, mzdIntStravPausDoLimCVF, mzdIntStravPausNadLimLB,
                mzdIntStravPausNadLimCVF, mzdIspvOkresLB, mzdIspvOkresTF, mzdKratitDovolAbsLB, mzdKratitDovolAbsCH,
                mzdNemocProplatAutoCH, mzdNemocProplatVarovCH, mzdPenzPripLB, mzdPenzPripCH, mzdPenzPripProcLB,
                mzdPenzPripProcDF, mzdPocPracDobyLB, mzdPocPracDobyDF, mzdProcentoKurzarbeitLB, mzdProcentoKurzarbeitDF,
                mzdPromPovPojLB, mzdPromPovPojDF, mzdRefNahrNemLB, mzdRefNahrNemCH, mzdSplatDanRezLB, mzdSplatDanRezIF,
                mzdSplatDanSraLB, mzdSplatDanSraIF, mzdSplatDanZalLB, mzdSplatDanZalIF, mzdSplatDobLB, mzdSplatDobIF,
                mzdSplatPrispevkyLB, mzdSplatPrispevkyIF, mzdSplatSpLB, mzdSplatSpIF, mzdSplatZpLB, mzdSplatZpIF,
                mzdSvatekPrumerCH, mzdTdIntPrispevkyLB, mzdTdIntPrispevkyCVF, mzdTdSrazkaStravLB, mzdTdSrazkaStravCVF,
                mzdTdStravenkaLB, mzdTdStravenkaCVF, mzdTdZavPrispevkyLB, mzdTdZavPrispevkyCVF, mzdTuoStravFirDoLimLB,
                mzdTuoStravFirDoLimCVF, mzdTuoStravFirNadLimLB, mzdTuoStravFirNadLimCVF, mzdTuoStravZamLB, mzdTuoStravZamCVF,
                mzdTydenPracUvazLB, mzdTydenPracUvazCB, mzdTypKolSmlouvyLB, mzdTypKolSmlouvyCB, mzdZavDanRezLB, mzdZavDanRezCVF,
                mzdZavDanSraLB, mzdZavDanSraCVF, mzdZavDanZalLB, mzdZavDanZalCVF, mzdZavDobirkaLB, mzdZavDobirkaCVF,
                mzdZavSocPojLB, mzdZavSocPojCVF, mzdZavSocPojFirLB, mzdZavSocPojFirCVF, mzdZavSocPojZamLB, mzdZavSocPojZamCVF,
                mzdZavSrazkaLB, mzdZavSrazkaCVF, mzdZavZalohaLB, mzdZavZalohaCVF, mzdZavZdrPojLB, mzdZavZdrPojCVF,
                mzdZavZdrPojFirLB, mzdZavZdrPojFirCVF, mzdZavZdrPojZamLB, mzdZavZdrPojZamCVF, naceLB, naceTF, nazevNahoreLB,
                nazevVlevoLB, nazFirmyLB, nazFirmyTF, odpocNeuhrZalFapCH, odpocNeuhrZalFavCH, omezovatVyberStatuCH, oprJmenoLB,
                oprJmenoTF, oprPostavLB, oprPostavTF, oprPrijmeniLB, oprPrijmeniTF, osobitaUpravaDphCH, ossDovozCH, ossEuCH,
                ossMimoEuCH, otocitUhraduCB, peppolIdLB, peppolIdTF, peppolIdSchemeLB, peppolIdSchemeTF, platceDphCH,
                podpisPrikCH, podRazLB, podvojUctoCH, polozkyCenikObrazkyCH, postCoLB, postCoTF, postCpLB, postCpTF, postMestoLB,
                postMestoTF, postovniShodnaCH, postPscLB, postPscTF, postUliceLB, postUliceTF, pravFormaUcetJedLB,
                pravFormaUcetJedCB, pravOsobaRB, prenFirStredCH, prepocetCenKLB, prepocetCenKCB, prumerneCenyRB, pscLB, pscTF,
                rezervaceRucniRB, rezervaceZObjRB, rezervaceZObjNaskladneniRB, rezervovatZaporCH, rocniKurzKLB, rocniKurzKCB,
                sazbyDphBT, sBankSpojBT, scannerPrefixBT2, sifrovaniPdfCH, sklAktualNakupCenaCH, sklGenerovatPozadavkyCH,
                sklUctoCH, smazLogoBT, smazPodRazBT, spisZnacLBs, spisZnacTFs, spisZnackaFIs, splatDnyLB, splatDnyIF,
                splatDnyNakupLB, splatDnyNakupIF, sPokladnaBT, sSkladBT, statVlevoLB, tdBanPrijemLB, tdBanPrijemCVB,
                tdBanVydejLB, tdBanVydejCVB, tdFapEdiLB, tdFapEdiCVF, tdFapZddLB, tdFapZddCB, tdFavZddLB, tdFavZddCB,
                tdKurzRozNakladLB, tdKurzRozNakladCVB, tdKurzRozVynosLB, tdKurzRozVynosCVB, tdObFapLB, tdObFapCVF, tdObFavLB,
                tdObFavCVF, tdObFavZalLB, tdObFavZalCVF, tdObNapLB, tdObNapCVF, tdObNavLB, tdObNavCVF, tdObObpEDILB, tdObObpLB,
                tdObObpCVF, tdObObpEDICVF, tdObObvLB, tdObObvCVF, tdObPpvLB, tdObPpvCVF, tdObSklPriLB, tdObSklPriCVF,
                tdObSklVydLB, tdObSklVydCVF, tdOsobUpravPrijemLB, tdOsobUpravPrijemCVB, tdOsobUpravVydejLB, tdOsobUpravVydejCVB,
                tdPreplatekPhlLB, tdPreplatekPhlCVB, tdPreplatekZavLB, tdPreplatekZavCVB, tdSklEdiLB, tdSklEdiCVF,
                tdTaxTdDanPohlLB, tdTaxTdDanPohlCB, tdTaxTdDanZavLB, tdTaxTdDanZavCB, tdZbytekNakladLB, tdZbytekNakladCVB,
                tdZbytekVynosLB, tdZbytekVynosCVB, telLB, telTF, typOrgTF, typUcJednotkyLB, typUcJednotkyCB,
                ucetKrOdpoctuNakladLB, ucetKrOdpoctuNakladCVF, ucetKrOdpoctuVynosLB, ucetKrOdpoctuVynosCVF, ucetZaokrNakladLB,
                ucetZaokrNakladCVF, ucetZaokrVynosLB, ucetZaokrVynosCVF, uliceLB, uliceTF, uliceNahoreLB, uliceVlevoLB,
                upominkyBT, webKompLB, webKompCB, wSRadioButton1, wwwLB, wwwTF, zaokrNulovaSazbaCH, zastupceDatNarLB,
                zastupceDatNarCDF, zastupceEvCisloLB, zastupceEvCisloTF, zastupceIcLB, zastupceIcTF, zastupceJmenoLB,
                zastupceJmenoTF, zastupceKodLB, zastupceKodTF, zastupceNazevLB, zastupceNazevTF, zastupcePrijmeniLB,
                zastupcePrijmeniTF, zastupceTypKLB, zastupceTypKCB, zpracovaniGdprCB, zurnalLB, zurnalBT
        }) {
            // A WSI18nCollapsableLabels group counts as a label, as does any JLabel subclass such
            // as WSLabel.
            boolean label = comp instanceof JLabel || comp instanceof WSI18nCollapsableLabels;
            // A new row starts for each label and for each non-label without an open label before
            // it. Example: fyzOsLB opens row r at column 0, fyzOsJmenoTF joins it at column 1, and
            // fyzOsobaRB, coming after a field, goes to row r+1 at column 1 with column 0 left
            // empty.
            if (label || !labelOpen) {
                gc.gridy++;
            }
            // Labels keep their natural width in column 0; other components stretch horizontally
            // and take all extra width through weightx 1.
            gc.gridx = label ? 0 : 1;
            gc.fill = label ? java.awt.GridBagConstraints.NONE : java.awt.GridBagConstraints.HORIZONTAL;
            gc.weightx = label ? 0 : 1;
            // GridBagLayout copies the constraints when a component is added, so the one
            // constraints object can be changed for each component.
            jPanel1.add(comp, gc);
            labelOpen = label;
        }
        // The form itself uses a BorderLayout holding only the scrolling wrapper in its centre.
        setLayout(new java.awt.BorderLayout());
        // the form's fields scroll within a panel of the screen's size, so its buttons stay in view
        JPanel ePanel = new JPanel(new java.awt.BorderLayout());
        ePanel.setName("ePanel");
        JScrollPane scroll = new JScrollPane(jPanel1);
        // The preferred size of 1000 by 600 pixels bounds the viewport, and the grid scrolls
        // inside it.
        scroll.setPreferredSize(new Dimension(1000, 600));
        ePanel.add(scroll);
        add(ePanel, java.awt.BorderLayout.CENTER);
    }

	/**
	 * Binds each widget to a master property through postInitComponent, hides fields the project
	 * does not support, localises captions and wires the button and radio handlers. The optional
	 * fifth argument is a form id from UctoFormConstants for combos that list records of another
	 * form. It runs after initFileFilters and loadPravFormy and ends by setting the enabled state
	 * of the grouped controls from the current value object.
	 */
	private void postInitComponents()
	{
		// master
		postInitComponent(nazFirmyTF, nazFirmyLB, "master", "nazFirmy");
		postInitComponent(icTF, icLB, "master", "ic");
		postInitComponent(dicTF, dicLB, "master", "dic");
		postInitComponent(uliceTF, uliceLB, "master", "uliceNazev");
		postInitComponent(cpTF, cpLB, "master", "cisPop");
		postInitComponent(coTF, coLB, "master", "cisOr");
		postInitComponent(mestoTF, mestoLB, "master", "mesto");
		postInitComponent(pscTF, pscLB, "master", "psc");
		// The state combo lists records of the states form; the postal and invoicing state combos
		// below use the same form id.
		postInitComponent(idStatuCVB, idStatuLB, "master", "stat", UctoFormConstants.CIS_STATY_ID);
		postInitComponent(telTF, telLB, "master", "tel");
		postInitComponent(mobilTF, mobilLB, "master", "mobil");
		postInitComponent(faxTF, faxLB, "master", "fax");
		postInitComponent(wwwTF, wwwLB, "master", "www");
		postInitComponent(emailTF, emailLB, "master", "email");
		postInitComponent(datovaTF, datovaLB, "master", "datovaSchranka");

	    // Check boxes are bound with a null label because their own text serves as the caption.
	    postInitComponent(postovniShodnaCH, null, "master", "postovniShodna");
		postInitComponent(postUliceTF, postUliceLB, "master", "postUliceNazev");
		postInitComponent(postCpTF, postCpLB, "master", "postCisPop");
		postInitComponent(postCoTF, postCoLB, "master", "postCisOr");
		postInitComponent(postMestoTF, postMestoLB, "master", "postMesto");
		postInitComponent(postPscTF, postPscLB, "master", "postPsc");
		postInitComponent(idPostStatCVB, idpostStatuLB, "master", "statPostovniAdresy", UctoFormConstants.CIS_STATY_ID);

		postInitComponent(faktShodnaCH, null, "master", "fakturacniShodna");
		postInitComponent(faUliceTF, faUliceLB, "master", "faUliceNazev");
		postInitComponent(faCpTF, faCpLB, "master", "faCisPop");
		postInitComponent(faCoTF, faCoLB, "master", "faCisOr");
		postInitComponent(faMestoTF, faMestoLB, "master", "faMesto");
		postInitComponent(faPscTF, faPscLB, "master", "faPsc");
		postInitComponent(idFaStatCVB, idFaStatuLB, "master", "statFakturacniAdresy", UctoFormConstants.CIS_STATY_ID);
		postInitComponent(fyzOsJmenoTF, null, "master", "fyzOsJmeno");
		postInitComponent(fyzOsPrijmeniTF, null, "master", "fyzOsPrijmeni");
		postInitComponent(fyzOsTitulTF, null, "master", "fyzOsTitul");
		postInitComponent(fyzOsTitulZaTF, null, "master", "fyzOsTitulZa");

		// The spisZnac property and its A, B and C variants are bound through one controller that
		// drives the flag, label and text-field groups together.
		CiselnikController cisCtrl = new CiselnikController(this, spisZnackaFIs, spisZnacLBs, spisZnacTFs);
		cisCtrl.postInitComponents("spisZnac", "spisZnacA", "spisZnacB", "spisZnacC");

		// Without VAT-ID support the vatId property is never bound and its whole panel, label and
		// field included, is hidden.
		if (getUctoProject().isVatIdSupported())
		{
			postInitComponent(icDphTF, icDphLB, "master", "vatId");
		}
		else
		{
			icDphPN.setVisible(false);
		}
		postInitComponent(peppolIdSchemeTF, peppolIdSchemeLB, "master", "peppolIdScheme");
		postInitComponent(peppolIdTF, peppolIdLB, "master", "peppolId");
	    postInitComponent(cinnostTF, cinnostLB, "master", "cinnost");

	    // isNewFu chooses between two models: fuKraj with a separate fuUzemPrac combo, or a single
	    // finUrad field, in which case the second combo, its label and its panel are hidden.
	    if (((NastaveniBLImpl)getVoBL()).isNewFu()) {
	    	postInitComponent(finUradVOF, finUradLB, "master", "fuKraj", UctoFormConstants.ADR_FIR_FU_ID);
	    	postInitComponent(fuUzPracCVF, fuUzPracLB, "master", "fuUzemPrac", UctoFormConstants.ADR_FIR_FU_ID);
	    } else {
	    	postInitComponent(finUradVOF, finUradLB, "master", "finUrad", UctoFormConstants.ADR_FIR_FU_ID);
	    	fuUzPracPN.setVisible(false);
	    	fuUzPracLB.setVisible(false);
	    	fuUzPracCVF.setVisible(false);
	    }
	    postInitComponent(eanKodTF, eanKodLB, "master", "eanKod");

	    postInitComponent(oprPostavTF, oprPostavLB, "master", "oprPostav");
	    postInitComponent(oprPrijmeniTF, oprPrijmeniLB, "master", "oprPrijmeni");
	    postInitComponent(oprJmenoTF, oprJmenoLB, "master", "oprJmeno");

	    postInitComponent(zastupceTypKCB, zastupceTypKLB, "master", "zastupceTypK");
	    postInitComponent(zastupceKodTF, zastupceKodLB, "master", "zastupceKod");
	    postInitComponent(zastupceNazevTF, zastupceNazevLB, "master", "zastupceNazev");
	    postInitComponent(zastupceIcTF, zastupceIcLB, "master", "zastupceIc");
	    postInitComponent(zastupcePrijmeniTF, zastupcePrijmeniLB, "master", "zastupcePrijmeni");
	    postInitComponent(zastupceJmenoTF, zastupceJmenoLB, "master", "zastupceJmeno");
	    postInitComponent(zastupceDatNarCDF, zastupceDatNarLB, "master", "zastupceDatNar");
	    postInitComponent(zastupceEvCisloTF, zastupceEvCisloLB, "master", "zastupceEvCislo");

	    localizeTitledBorder(logoCardPN, "logoNahledPN");

		// nastaveni
	    postInitComponent(idStatuLegCVF, idStatuLegLB, "master", "statLegislativa", UctoFormConstants.CIS_STATY_ID);
	    postInitComponent(idTypOrgCVF, idTypOrgLB, "master", "typOrganizace", UctoFormConstants.UC_SEST_TYP_ORG_ID);
	    postInitComponent(idMenyCVF, idMenyLB, "master", "mena", UctoFormConstants.CIS_MENY_ID);

	    postInitComponent(dualMenaCVF, dualMenaLB, "master", "menaDual", UctoFormConstants.CIS_MENY_ID);
		postInitComponent(dualMenaKurzDF, dualMenaKurzLB, "master", "kurzDualMena");

	    postInitComponent(podvojUctoCH, null, "master", "podvojUcto");
	    postInitComponent(platceDphCH, null, "master", "platceDph");
	    postInitComponent(mossCH, null, "master", "moss");
	    postInitComponent(ossEuCH, null, "master", "ossEU");
	    postInitComponent(ossMimoEuCH, null, "master", "ossMimoEU");
	    postInitComponent(ossDovozCH, null, "master", "ossDovoz");
	    postInitComponent(omezovatVyberStatuCH, null, "master", "omezovatVyberStatu");
	    postInitComponent(osobitaUpravaDphCH, null, "master", "osobUpravaDph");
	    postInitComponent(intrastatCH, null, "master", "intrastat");
	    postInitComponent(datZacNovelyZdph2019CDF, datZacNovelyZdph2019LB, "master", "datZacNovelyZdph19");

	    // Outside Czech legislation the same date field is relabelled with the
	    // nastaveniZruseniDphKoefOd key, while staying bound to datZacNovelyZdph19.
	    if (!getUctoProject().isCeskaLegislativa()) {
	    	localizeLabel(datZacNovelyZdph2019LB, "nastaveniZruseniDphKoefOd");
	    }

	    postInitComponent(pravFormaUcetJedCB, pravFormaUcetJedLB, "master", "pravFormaPodnik");
	    postInitComponent(naceTF, naceLB, "master", "nace");
	    String naceLink = "https://adisspr.mfcr.cz/adistc/epo_ciselnik?C=okec";
	    // The link target has a default and is replaced for Slovak or Swiss legislation, in that
	    // order of checks.
	    if (getProject().isSlovenskaLegislativa()) {
	    	naceLink = "http://www.nace.sk";
	    } else if (getProject().isSvycarskaLegislativa()) {
	    	naceLink = "https://www.bfs.admin.ch/bfs/en/home/statistics/industry-services/nomenclatures/noga.html";
	    }
	    naceLB.setLinkUrl(naceLink);

	    // typUcJednotkyK is bound only for Slovak legislation with double-entry accounting in the
	    // project's read-only settings; otherwise its combo and label are hidden and never bound.
	    if (getUctoProject().isSlovenskaLegislativa() && getUctoProject().getNastaveniReadOnly().isPodvojUcto()) {
	    	postInitComponent(typUcJednotkyCB, typUcJednotkyLB, "master", "typUcJednotkyK");
	    } else {
	    	typUcJednotkyCB.setVisible(false);
	    	typUcJednotkyLB.setVisible(false);
	    }

	    postInitComponent(jazyk1KCB, jazyk1KLB, "master", "jazyk1K");
	    postInitComponent(jazyk2KCB, jazyk2KLB, "master", "jazyk2K");
	    postInitComponent(jazyk3KCB, jazyk3KLB, "master", "jazyk3K");
	    postInitComponent(jazyk4KCB, jazyk4KLB, "master", "jazyk4K");
	    // Each language combo shows up to 10 rows before it scrolls.
	    jazyk1KCB.setMaximumRowCount(10);
	    jazyk2KCB.setMaximumRowCount(10);
	    jazyk3KCB.setMaximumRowCount(10);
	    jazyk4KCB.setMaximumRowCount(10);
	    // The info text depends on whether the BL allows changing the language order; each case
	    // has its own message key.
	    if (((NastaveniBLImpl)getVoBL()).isJazykOrderChangePossible()) {
	    	jazykInfoPN.setText(getMessage("languageOrderChangeWarning", "Úprava jazyků nezmění již vyplněné texty."));
	    } else {
	    	jazykInfoPN.setText(getMessage("languageOrderChangeInfo", "Úpravu jazyků je možné povolit pokročilým nastavením."));
	    }

	    // The four difference document-type combos all list records of the INT_TYP_ID form.
	    postInitComponent(tdKurzRozVynosCVB, tdKurzRozVynosLB, "master", "tdKurzovyRozdilVynos", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(tdKurzRozNakladCVB, tdKurzRozNakladLB, "master", "tdKurzovyRozdilNaklad", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(tdZbytekVynosCVB, tdZbytekVynosLB, "master", "tdZbytekVynos", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(tdZbytekNakladCVB, tdZbytekNakladLB, "master", "tdZbytekNaklad", UctoFormConstants.INT_TYP_ID);

	    postInitComponent(tdPreplatekZavCVB, tdPreplatekZavLB, "master", "tdPreplatekZav");
	    postInitComponent(tdPreplatekPhlCVB, tdPreplatekPhlLB, "master", "tdPreplatekPhl");

	    postInitComponent(ucetZaokrVynosCVF, ucetZaokrVynosLB, "master", "ucetZaokrVynos");
	    postInitComponent(ucetZaokrNakladCVF, ucetZaokrNakladLB, "master", "ucetZaokrNaklad");
	    postInitComponent(ucetKrOdpoctuVynosCVF, ucetKrOdpoctuVynosLB, "master", "ucetKrOdpoctuVynos");
	    postInitComponent(ucetKrOdpoctuNakladCVF, ucetKrOdpoctuNakladLB, "master", "ucetKrOdpoctuNaklad");

	    postInitComponent(tdOsobUpravPrijemCVB, tdOsobUpravPrijemLB, "master", "tdOsUpravaPrijem");
	    postInitComponent(tdOsobUpravVydejCVB, tdOsobUpravVydejLB, "master", "tdOsUpravaVydej");
	    // pomocnyDokladPN is hidden when the project does not support actual taxation, the same
	    // test that governs the zvlRezimAOPN tab and osobitaUpravaDphCH.
	    if (!getUctoProject().isActualTaxationSupported()) {
	    	pomocnyDokladPN.setVisible(false);
	    }

		postInitComponent(splatDnyIF, splatDnyLB, "master", "splatDny");
		postInitComponent(splatDnyNakupIF, splatDnyNakupLB, "master", "splatDnyNakup");
		// Purchase due days may be left empty; no such call is made for splatDnyIF.
		splatDnyNakupIF.setNullable(true);

		postInitComponent(podpisPrikCH, null, "master", "podpisPrik");
		postInitComponent(avTranKodTF, avTranKodLB, "master", "avTranKod");
		postInitComponent(avSmerKodTF, avSmerKodLB, "master", "avSmerKod");
		postInitComponent(doplnTextTA, doplnTextLB, "master", "doplnText");

	    postInitComponent(jakyTypFavCB, jakyTypFavLB, "master", "jakyTypFavK");
	    postInitComponent(jakyTypPppCB, jakyTypPppLB, "master", "jakyTypPppK");
	    postInitComponent(jakyTypNavCB, jakyTypNavLB, "master", "jakyTypNavK");
	    postInitComponent(jakyTypObpCB, jakyTypObpLB, "master", "jakyTypObpK");
	    postInitComponent(odpocNeuhrZalFavCH, null, "master", "odpocNeuhrZalFav");
	    postInitComponent(zaokrNulovaSazbaCH, null, "master", "zaokrNulovaSazba");
	    postInitComponent(jakyTypFapCB, jakyTypFapLB, "master", "jakyTypFapK");
	    postInitComponent(jakyTypPpvCB, jakyTypPpvLB, "master", "jakyTypPpvK");
	    postInitComponent(jakyTypNapCB, jakyTypNapLB, "master", "jakyTypNapK");
	    postInitComponent(jakyTypObvCB, jakyTypObvLB, "master", "jakyTypObvK");
	    postInitComponent(odpocNeuhrZalFapCH, null, "master", "odpocNeuhrZalFap");
	    postInitComponent(fapDatProDuzpUctoCB, fapDatProDuzpUctoLB, "master", "fapDatProDuzpUctoK");
	    postInitComponent(tdFapEdiCVF, tdFapEdiLB, "master", "tdFapEdi", UctoFormConstants.FAP_TYP_ID);

	    postInitComponent(jakyTypBanCB, jakyTypBanLB, "master", "jakyTypBanK");
	    postInitComponent(jakyTypPokCB, jakyTypPokLB, "master", "jakyTypPokK");
	    postInitComponent(tdBanPrijemCVB, tdBanPrijemLB, "master", "tdBanPrijem", UctoFormConstants.BAN_TYP_ID);
	    postInitComponent(tdBanVydejCVB, tdBanVydejLB, "master", "tdBanVydej", UctoFormConstants.BAN_TYP_ID);

	    // Auto-loading is switched off before binding because nastaveniFirmy fills these two
	    // combos itself with readZalohoveDanoveDoklady of each document type.
	    tdFavZddCB.setAutoLoadingEnabled(false);
	    postInitComponent(tdFavZddCB, tdFavZddLB, "master", "tdFavZalohovyDanDokl", UctoFormConstants.FAV_TYP_ID);
	    tdFapZddCB.setAutoLoadingEnabled(false);
	    postInitComponent(tdFapZddCB, tdFapZddLB, "master", "tdFapZalohovyDanDokl", UctoFormConstants.FAP_TYP_ID);

	    postInitComponent(otocitUhraduCB, null, "master", "parovaniOtoceniUhrady");

	    postInitComponent(idTdEpPokCVF, idTdEpPokLB, "master", "tdEpGeneracePokladnichDokl", UctoFormConstants.POK_TYP_ID);
	    postInitComponent(idTdEpSklCVF, idTdEpSklLB, "master", "tdEpGeneraceVydejekZeSkladu", UctoFormConstants.POK_TYP_ID);

	    postInitComponent(elPokExportTF, elPokExportLB, "master", "elPokExport");
	    postInitComponent(elPokImportTF, elPokImportLB, "master", "elPokImport");
	    postInitComponent(elPokIniTF, elPokIniLB, "master", "elPokIni");

	    postInitComponent(sklGenerovatPozadavkyCH, null, "master", "sklGenerovatPozadavky");
	    postInitComponent(sklUctoCH, null, "master", "sklUcto");
	    sklUctoCH.setVisible(true);
	    postInitComponent(sklAktualNakupCenaCH, null, "master", "sklAktualNakupCena");

	    postInitComponent(jakyTypSklCB, jakyTypSklLB, "master", "jakyTypSklK");

	    postInitComponent(tdSklEdiCVF, tdSklEdiLB, "master", "tdSklEdi", UctoFormConstants.SKL_TYP_ID);
	    postInitComponent(tdObFavCVF, tdObFavLB, "master", "tdObchodFav", UctoFormConstants.FAV_TYP_ID);
	    postInitComponent(tdObFavZalCVF, tdObFavZalLB, "master", "tdObchodFavZal", UctoFormConstants.FAV_TYP_ID);
	    postInitComponent(tdObFapCVF, tdObFapLB, "master", "tdObchodFap", UctoFormConstants.FAP_TYP_ID);
	    postInitComponent(tdObSklPriCVF, tdObSklPriLB, "master", "tdObchodSklPri", UctoFormConstants.SKL_TYP_ID);
	    postInitComponent(tdObSklVydCVF, tdObSklVydLB, "master", "tdObchodSklVyd", UctoFormConstants.SKL_TYP_ID);
	    postInitComponent(tdObNavCVF, tdObNavLB, "master", "tdObchodNav", UctoFormConstants.NAV_TYP_ID);
	    postInitComponent(tdObObpCVF, tdObObpLB, "master", "tdObchodObp", UctoFormConstants.OBP_TYP_ID);
	    postInitComponent(tdObObpEDICVF, tdObObpEDILB, "master", "tdObchodObpEdi", UctoFormConstants.OBP_TYP_ID);
	    postInitComponent(tdObPpvCVF, tdObPpvLB, "master", "tdObchodPpv", UctoFormConstants.PPV_TYP_ID);
	    postInitComponent(tdObNapCVF, tdObNapLB, "master", "tdObchodNap", UctoFormConstants.NAP_TYP_ID);
	    postInitComponent(tdObObvCVF, tdObObvLB, "master", "tdObchodObv", UctoFormConstants.OBV_TYP_ID);

	    postInitComponent(autoZakazkaCH, null, "master", "autoZakazka");
	    // Wrapping the caption in html lets Swing break a long check-box text over several lines.
	    String autoZakText = autoZakazkaCH.getText();
	    autoZakazkaCH.setText("<html>"+autoZakText+"</html>");

	    postInitComponent(rezervovatZaporCH, null, "master", "rezervovatZapor");

	    postInitComponent(prepocetCenKCB, prepocetCenKLB, "master", "prepocetCenK");

	    postInitComponent(jakyTypIntCB, jakyTypIntLB, "master", "jakyTypIntK");
	    postInitComponent(jakyTypPhlCB, jakyTypPhlLB, "master", "jakyTypPhlK");
	    postInitComponent(jakyTypZavCB, jakyTypZavLB, "master", "jakyTypZavK");

	    postInitComponent(adrKontrolovatFirmyCH, null, "master", "adrKontrolovatFirmy");

	    // mzdy
	    postInitComponent(mzdZavSocPojCVF, mzdZavSocPojLB, "master", "mzdTdZavSoc", UctoFormConstants.ZAV_TYP_ID);
	    postInitComponent(mzdZavSocPojZamCVF, mzdZavSocPojZamLB, "master", "mzdTuoZavSocZam", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
	    postInitComponent(mzdZavSocPojFirCVF, mzdZavSocPojFirLB, "master", "mzdTuoZavSocFir", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
	    postInitComponent(mzdAdrSocPojCVF, mzdAdrSocPojLB, "master", "mzdAdrSocPoj", UctoFormConstants.ADR_FIR_SOC_ID);
	    postInitComponent(mzdZavZdrPojCVF, mzdZavZdrPojLB, "master", "mzdTdZavZdrav", UctoFormConstants.ZAV_TYP_ID);
	    postInitComponent(mzdZavZdrPojZamCVF, mzdZavZdrPojZamLB, "master", "mzdTuoZavZdrZam", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
	    postInitComponent(mzdZavZdrPojFirCVF, mzdZavZdrPojFirLB, "master", "mzdTuoZavZdrFir", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
	    postInitComponent(mzdAdrDanCVF, mzdAdrDanLB, "master", "mzdAdrDan", UctoFormConstants.ADR_FIR_FU_ID);
	    postInitComponent(mzdZavDanZalCVF, mzdZavDanZalLB, "master", "mzdTdZavDanZal", UctoFormConstants.ZAV_TYP_ID);
	    postInitComponent(mzdBanDanZalCVB, mzdBanDanZalLB, "master", "mzdBanDanZal");
	    postInitComponent(mzdZavDanSraCVF, mzdZavDanSraLB, "master", "mzdTdZavDanSra", UctoFormConstants.ZAV_TYP_ID);
	    postInitComponent(mzdBanDanSraCVB, mzdBanDanSraLB, "master", "mzdBanDanSra");
	    postInitComponent(mzdZavDanRezCVF, mzdZavDanRezLB, "master", "mzdTdZavDanRez", UctoFormConstants.ZAV_TYP_ID);
	    postInitComponent(mzdBanDanRezCVB, mzdBanDanRezLB, "master", "mzdBanDanRez");
	    // bez automatickeho nacitani ciselniku
	    mzdBanDanZalCVB.setAutoLoadingEnabled(false);
	    // Their items are the bank connections of the address chosen in mzdAdrDan, set by
	    // valueChangeMzdAdrDan each time that property changes.
	    mzdBanDanSraCVB.setAutoLoadingEnabled(false);
	    mzdBanDanRezCVB.setAutoLoadingEnabled(false);
	    // bez otevirani formulare B
	    mzdBanDanZalCVB.getVOBox().setFormBEnabled(false);
	    mzdBanDanSraCVB.getVOBox().setFormBEnabled(false);
	    mzdBanDanRezCVB.getVOBox().setFormBEnabled(false);
	    postInitComponent(mzdDnuDovolAbsDF, mzdDnuDovolAbsLB, "master", "mzdDnuDovolAbs");
	    postInitComponent(mzdPenzPripCH, mzdPenzPripLB, "master", "mzdPenzPrip");
	    // The caption is cleared since the separate label mzdPenzPripLB carries it;
	    // mzdKratitDovolAbsCH and mzdRefNahrNemCH get the same treatment.
	    mzdPenzPripCH.setText("");
	    postInitComponent(mzdKratitDovolAbsCH, mzdKratitDovolAbsLB, "master", "mzdKratitDovolAbs");
	    mzdKratitDovolAbsCH.setText("");
	    postInitComponent(mzdPenzPripProcDF, mzdPenzPripProcLB, "master", "mzdPenzPripProc");
	    postInitComponent(mzdPromPovPojDF, mzdPromPovPojLB, "master", "mzdPromilePovPojisteni");
	    postInitComponent(mzdProcentoKurzarbeitDF, mzdProcentoKurzarbeitLB, "master", "mzdProcentoKurzarbeit");
	    postInitComponent(mzdZavZalohaCVF, mzdZavZalohaLB, "master", "mzdTdZavZaloha", UctoFormConstants.ZAV_TYP_ID);
	    postInitComponent(mzdZavSrazkaCVF, mzdZavSrazkaLB, "master", "mzdTdZavSrazka", UctoFormConstants.ZAV_TYP_ID);
	    postInitComponent(mzdZavDobirkaCVF, mzdZavDobirkaLB, "master", "mzdTdZavDobirka", UctoFormConstants.ZAV_TYP_ID);
	    postInitComponent(mzdIntHrubaCVF, mzdIntHrubaLB, "master", "mzdTdIntHruba", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdIntNahradaCVF, mzdIntNahradaLB, "master", "mzdTdIntNahrad", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdIntCestDoLimCVF, mzdIntCestDoLimLB, "master", "mzdTdIntCestDoLim", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdIntCestNadLimCVF, mzdIntCestNadLimLB, "master", "mzdTdIntCestNadLim", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdIntStravPausDoLimCVF, mzdIntStravPausDoLimLB, "master", "mzdTdIntStravPausDoLim", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdIntStravPausNadLimCVF, mzdIntStravPausNadLimLB, "master", "mzdTdIntStravPausNadLim", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdIntHODoLimCVF, mzdIntHODoLimLB, "master", "mzdTdIntHomeofficeDoLim", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdIntHONadLimCVF, mzdIntHONadLimLB, "master", "mzdTdIntHomeofficeNadLim", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdTdSrazkaStravCVF, mzdTdSrazkaStravLB, "master", "mzdTdSrazkaStrav", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdTdStravenkaCVF, mzdTdStravenkaLB, "master", "mzdTdStravenka", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdTuoStravZamCVF, mzdTuoStravZamLB, "master", "mzdTuoStravZam", UctoFormConstants.CIS_TYPUCOP_INT_ID);
	    postInitComponent(mzdTuoStravFirDoLimCVF, mzdTuoStravFirDoLimLB, "master", "mzdTuoStravFirDoLim", UctoFormConstants.CIS_TYPUCOP_INT_ID);
	    postInitComponent(mzdTuoStravFirNadLimCVF, mzdTuoStravFirNadLimLB, "master", "mzdTuoStravFirNadLim", UctoFormConstants.CIS_TYPUCOP_INT_ID);
	    postInitComponent(mzdTdIntPrispevkyCVF, mzdTdIntPrispevkyLB, "master", "mzdTdIntPrispevky", UctoFormConstants.INT_TYP_ID);
	    postInitComponent(mzdTdZavPrispevkyCVF, mzdTdZavPrispevkyLB, "master", "mzdTdZavPrispevky", UctoFormConstants.ZAV_TYP_ID);

	    postInitComponent(tdTaxTdDanZavCB, tdTaxTdDanZavLB, "master", "taxTdDanZav", UctoFormConstants.TXZ_TYP_ID);
	    postInitComponent(tdTaxTdDanPohlCB, tdTaxTdDanPohlLB, "master", "taxTdDanPohl", UctoFormConstants.TXP_TYP_ID);
	    // The tax document-type panel stays visible when the BL shows at least one of its two
	    // properties.
	    boolean isPohledavkyOrZavazkyVisible = getVoBL().isVisibleProperty("taxTdDanPohl") || getVoBL().isVisibleProperty("taxTdDanZav");
	    typDokladuDanPN.setVisible(isPohledavkyOrZavazkyVisible);
	    postInitComponent(mzdIspvOkresTF, mzdIspvOkresLB, "master", "mzdIspvOkres");
	    postInitComponent(mzdRefNahrNemCH, mzdRefNahrNemLB, "master", "mzdRefundNahrNemoc");
	    mzdRefNahrNemCH.setText("");

	    postInitComponent(mzdHodinDenDF, mzdHodinDenLB, "master", "mzdSmenyHodinDenne");
	    postInitComponent(mzdDnuTydenIF, mzdDnuTydenLB, "master", "mzdSmenyDnuTydne");
	    postInitComponent(mzdPocPracDobyDF, mzdPocPracDobyLB, "master", "mzdSmenyPocPracDoby");
	    postInitComponent(mzdSvatekPrumerCH, null, "master", "mzdSmenySvatkyPrum");
	    postInitComponent(mzdTydenPracUvazCB, mzdTydenPracUvazLB, "master", "mzdTydenPracDobaK");
	    postInitComponent(mzdFondStaDF, mzdFondStaLB, "master", "mzdFondSta");

	    postInitComponent(mzdNemocProplatAutoCH, null, "master", "mzdNemocProplatAuto");
	    postInitComponent(mzdNemocProplatVarovCH, null, "master", "mzdNemocProplatVarov");
	    postInitComponent(mzdSplatSpIF, mzdSplatSpLB, "master", "mzdSplatSocPoj");
	    postInitComponent(mzdSplatZpIF, mzdSplatZpLB, "master", "mzdSplatZdravPoj");
	    postInitComponent(mzdSplatDanZalIF, mzdSplatDanZalLB, "master", "mzdSplatDanZal");
	    postInitComponent(mzdSplatDanSraIF, mzdSplatDanSraLB, "master", "mzdSplatDanSra");
	    postInitComponent(mzdSplatDanRezIF, mzdSplatDanRezLB, "master", "mzdSplatDanRez");
	    postInitComponent(mzdSplatDobIF, mzdSplatDobLB, "master", "mzdSplatDobirka");
	    postInitComponent(mzdSplatPrispevkyIF, mzdSplatPrispevkyLB, "master", "mzdSplatPrispevky");

	    postInitComponent(mzdTypKolSmlouvyCB, mzdTypKolSmlouvyLB, "master", "mzdTypKolSmlouvaK");
	    postInitComponent(mzdFormaKontrolyCB, mzdFormaKontrolyLB, "master", "mzdFormaKontrolyK");
	    postInitComponent(mzdChranTrhPraceCH, null, "master", "mzdChranTrhPrace");

		postInitComponent(sifrovaniPdfCH, null, "master", "sifrovaniPdf");

	    postInitComponent(eetTypKCB, eetTypKLB, "master", "eetTypK");
	    postInitComponent(eetProvozovnaIF, eetProvozovnaLB, "master", "eetEvidJednotka");
	    postInitComponent(eetLimitDF, eetLimitLB, "master", "eetLimit");
	    // Auto-loading is off because nastaveniFirmy loads the eetModK values itself with
	    // readLokCiselnikValuesForExportImport.
	    eetModKCB.setAutoLoadingEnabled(false);
	    postInitComponent(eetModKCB, eetModKLB, "master", "eetModK");

		// The unit and limit fields may be left empty, and the type combo and its label are hidden
		// although the combo is bound.
		eetProvozovnaIF.setNullable(true);
		eetLimitDF.setNullable(true);
		eetTypKCB.setVisible(false);
		eetTypKLB.setVisible(false);

		postInitComponent(zpracovaniGdprCB, null, "master", "zpracovaniGdpr");

		// Button and border captions are set here, before the handlers are wired below.
		lokalizaceTlacitek();
		lokalizaceLabelu();
		// Each button and radio button is routed to its handler method further down in the class.
		sazbyDphBT.addActionListener(e -> sazbyDphBTActionPerformed(e));
		upominkyBT.addActionListener(e -> upominkyBTActionPerformed(e));
		doklRadyZavazkyBT.addActionListener(e -> doklRadyZavazkyBTActionPerformed(e));
		doklRadyPohledavkyBT.addActionListener(e -> doklRadyPohledavkyBTActionPerformed(e));
		doklRadyInterDoklBT.addActionListener(e -> doklRadyInterDoklBTActionPerformed(e));
		doklRadyFapBT.addActionListener(e -> doklRadyFapBTActionPerformed(e));
		doklRadyFavBT.addActionListener(e -> doklRadyFavBTActionPerformed(e));
		doklRadySkladBT.addActionListener(e -> doklRadySkladBTActionPerformed(e));
		doklRadyPokladnaBT.addActionListener(e -> doklRadyPokladnaBTActionPerformed(e));
		doklRadyBankaBT.addActionListener(e -> doklRadyBankaBTActionPerformed(e));
		doklRadyPppBT.addActionListener(e -> doklRadyPppBTActionPerformed(e));
		doklRadyNavBT.addActionListener(e -> doklRadyNavBTActionPerformed(e));
		doklRadyObpBT.addActionListener(e -> doklRadyObpBTActionPerformed(e));
		doklRadyPpvBT.addActionListener(e -> doklRadyPpvBTActionPerformed(e));
		doklRadyNapBT.addActionListener(e -> doklRadyNapBTActionPerformed(e));
		doklRadyObvBT.addActionListener(e -> doklRadyObvBTActionPerformed(e));
		smazLogoBT.addActionListener(e -> smazLogoBTActionPerformed(e));
		smazPodRazBT.addActionListener(e -> smazPodRazBTActionPerformed(e));
		scannerPrefixBT2.addActionListener(e -> scannerPrefixBTActionPerformed(e));
		prumerneCenyRB.addActionListener(e -> prumerneCenyRBActionPerformed(e));
		fifoRB.addActionListener(e -> fifoRBActionPerformed(e));
		fyzOsobaRB.addActionListener(e -> fyzOsobaRBActionPerformed(e));
		pravOsobaRB.addActionListener(e -> pravOsobaRBActionPerformed(e));
		logoNahoreRB.addActionListener(e -> logoNahoreRBActionPerformed(e));
		logoVlevoRB.addActionListener(e -> logoVlevoRBActionPerformed(e));
		rezervaceRucniRB.addActionListener(e -> rezervaceRucniRBActionPerformed(e));
		rezervaceZObjRB.addActionListener(e -> rezervaceZObjRBActionPerformed(e));
		rezervaceZObjNaskladneniRB.addActionListener(e -> rezervaceZObjNaskladneniRBActionPerformed(e));
		sBankSpojBT.addActionListener(e -> sBankSpojBTActionPerformed(e));
		sPokladnaBT.addActionListener(e -> sPokladnaBTActionPerformed(e));
		sSkladBT.addActionListener(e -> sSkladBTActionPerformed(e));
		// These panels and the intrastat box are hidden unconditionally, the organisation-type
		// text is display-only, and the double-entry box and type combo show only when
		// WSUIUtil.TEST is set.
		elektronickaPokladnaPN.setVisible(false);
		intrastatCH.setVisible(false);
		udajeProTiskAVPN.setVisible(false);
		typOrgTF.setEditable(false);
		podvojUctoCH.setVisible(WSUIUtil.TEST);
		idTypOrgCVF.setVisible(WSUIUtil.TEST);

		// FirmaInfoUtil links the name label and field with the state combo, passing the
		// legislation state from the project's read-only settings.
		FirmaInfoUtil.registerFirmName(nazFirmyLB, nazFirmyTF, idStatuCVB, getUctoProject().getNastaveniReadOnly().getStatLegislativa());

		if (!getUctoProject().isFifoSupported()) {
			fifoRB.setEnabled(WSUIUtil.TEST);
		}

		// When the project reports isMzdy, the listed fields, panels and journal controls are
		// hidden right after binding.
		if (getUctoProject().isMzdy()) {
			// pro mzdy se tyto komponenty skryvaji
	    	JComponent [] neviditelne = new JComponent []  {mzdZavSocPojCVF, mzdZavSocPojLB, mzdZavSocPojZamCVF, mzdZavSocPojZamLB,
	    			mzdZavSocPojFirCVF, mzdZavSocPojFirLB, mzdyZdrPojPN, mzdZavZdrPojCVF, mzdZavZdrPojLB, mzdZavZdrPojZamCVF,
	    			mzdZavZdrPojZamLB, mzdZavZdrPojFirCVF, mzdZavZdrPojFirLB, mzdZavDanZalCVF, mzdZavDanZalLB, mzdZavDanSraCVF, mzdZavDanSraLB,
	    			mzdZavDanRezCVF, mzdZavDanRezLB, mzdZavZalohaCVF, mzdZavZalohaLB, mzdZavSrazkaCVF, mzdZavSrazkaLB, mzdZavDobirkaCVF,
	    			mzdZavDobirkaLB, mzdIntHrubaCVF, mzdIntHrubaLB, mzdIntNahradaCVF, mzdIntNahradaLB, aktualizaceKurzuPN, nastaveniAplikacePN2,
	    			zurnalPN, zurnalLB, zurnalBT};
	    	for (JComponent neviditelna : neviditelne) {
	    		neviditelna.setVisible(false);
	    	}
		}
		postInitComponent(denniKurzKCB, denniKurzKLB, "master", "denniKurzK");
	    postInitComponent(rocniKurzKCB, rocniKurzKLB, "master", "rocniKurzK");

		postInitComponent(eanRealizaceObjCH, null, "master", "eanRealizaceObj");
		postInitComponent(eanTvorbaFakCH, null, "master", "eanTvorbaFak");
		postInitComponent(eanTvorbaSklCH, null, "master", "eanTvorbaSkl");
		// The scanner sound is an application setting, not a value-object property: a missing
		// setting counts as on, otherwise the stored text is parsed, so anything but true in any
		// letter case means off. insertVo writes it back on every save.
		String scannerSound = WSAppSettingsHelper.getInstance().getSetting("scannerSound");
		eanZvuk.setSelected(scannerSound != null ? Boolean.parseBoolean(scannerSound) : true);
		eanZvuk.setText(getLabelText("eanZvukLB"));

		// The journal button is offered only when the project supports the journal and access is
		// not read-only; otherwise panel, label and button are hidden.
		if (getUctoProject().isZurnalSupported() && !getUctoProject().isReadOnlyAccess()) {
			localizeButton(zurnalBT, "nastaveniZurnalButton");
			zurnalBT.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e) {
					// After the journal action runs, the label is refreshed so it shows the new
					// journal state.
					NastavZurnalAction nza = new NastavZurnalAction();
					nza.nastavZurnal(getProject());
					refreshZurnalLabel();
				}
			});
		} else {
			zurnalPN.setVisible(false);
			zurnalLB.setVisible(false);
			zurnalBT.setVisible(false);
		}

		postInitComponent(manualCisDoklCH, null, "master", "manualCisDokl");
		postInitComponent(prenFirStredCH, null, "master", "prenFirStred");
		postInitComponent(polozkyCenikObrazkyCH, null, "master", "polozkyCenikObrazky");

		postInitComponent(autoSendMailModKCB, autoSendMailModKLB, "master", "autoSendMailModK");
		postInitComponent(autoSendMailBccEmailTF, autoSendMailBccEmailLB, "master", "autoSendMailBccEmail");

		postInitComponent(webKompCB, webKompLB, "master", "zobrazWebModK");

		osobitaUpravaDphCH.setVisible(getUctoProject().isActualTaxationSupported());

		// Sets the enabled state of the grouped controls for whatever value object is bound at
		// this point, possibly none.
		refreshComponentsEditable(getVo());
	}

    /**
     * Enables or disables the controls that are not bound one-to-one to a property: the scanner
     * prefix button by read-only access, and the logo, reservation, person-type and stock-method
     * groups by the editability of their property. Called at the end of postInitComponents and for
     * each newly bound value object.
     */
    private void refreshComponentsEditable(Nastaveni nastav) {
        scannerPrefixBT2.setEnabled(!getUctoProject().isReadOnlyAccess());
        refreshLogoARazitkoComponents(nastav);
        refreshRezervaceComponents(nastav);
        refreshFyzOsobaComponents(nastav);
        refreshSklFifoComponents(nastav);
    }

    /**
     * Logo and podRaz controls are usable only when logoPoziceK is editable and the accessor
     * allows editing this value object; the two tests are ANDed, so either one alone disables all
     * six controls, the podRaz ones included.
     */
    protected void refreshLogoARazitkoComponents(Nastaveni nastav) {
        WSValueObjectAccessor<Nastaveni> accessor = getAccessor();
        boolean editable = accessor.isEditable("logoPoziceK");
        editable &= accessor.isEditationEnabled(nastav);
        smazLogoBT.setEnabled(editable);
        smazPodRazBT.setEnabled(editable);
        cestaLogoCFF.setEnabled(editable);
        cestaPodRazCFF.setEnabled(editable);
        logoNahoreRB.setEnabled(editable);
        logoVlevoRB.setEnabled(editable);
    }

    /**
     * Same pattern for the three reservation radio buttons, keyed on rezimRezervaciK.
     */
    private void refreshRezervaceComponents(Nastaveni nastav) {
        WSValueObjectAccessor<Nastaveni> accessor = getAccessor();
        boolean editable = accessor.isEditable("rezimRezervaciK");
        editable &= accessor.isEditationEnabled(nastav);
        rezervaceRucniRB.setEnabled(editable);
        rezervaceZObjRB.setEnabled(editable);
        rezervaceZObjNaskladneniRB.setEnabled(editable);
    }

    /**
     * Same pattern for the person-type pair, keyed on fyzOsoba.
     */
    private void refreshFyzOsobaComponents(Nastaveni nastav) {
        WSValueObjectAccessor<Nastaveni> accessor = getAccessor();
        boolean editable = accessor.isEditable("fyzOsoba");
        editable &= accessor.isEditationEnabled(nastav);
        fyzOsobaRB.setEnabled(editable);
        pravOsobaRB.setEnabled(editable);
    }

    /**
     * Same pattern for the stock-method pair, keyed on sklFifo.
     */
    private void refreshSklFifoComponents(Nastaveni nastav) {
        WSValueObjectAccessor<Nastaveni> accessor = getAccessor();
        boolean editable = accessor.isEditable("sklFifo");
        editable &= accessor.isEditationEnabled(nastav);
        prumerneCenyRB.setEnabled(editable);
        fifoRB.setEnabled(editable);
    }

    /**
     * Schovat neviditelné komponenty.
     */
    @Override
    protected void hideInvisibleProperties() {
        // After the base class hides components of invisible properties, three panels are hidden
        // too when none of their children is left visible.
        super.hideInvisibleProperties();
        hidePanelIfIsEmpty(doklRadyNakupPN);
        hidePanelIfIsEmpty(jakyTypNakupPN);
        hidePanelIfIsEmpty(autoSendMailPN);
    }

    /**
     * Hides the panel when it has no visible child; a panel with no children at all is hidden as
     * well, because the loop never returns early.
     */
    private void hidePanelIfIsEmpty(JPanel panel) {
        for (Component comp : panel.getComponents()) {
            if (comp.isVisible()) {
                return;
            }
        }
        panel.setVisible(false);
    }

    /**
     * A fresh NastavZurnalAction sets the label text from the state held by the journal BL.
     */
    private void refreshZurnalLabel() {
        NastavZurnalAction nza = new NastavZurnalAction();
        nza.localizeLabelState(zurnalLB, (ZurnalBLImpl) getServise().getVoBL(UctoFormConstants.ZURNAL_ID));
    }

    /*
     * Inicializuji filtr pro logo
     */
    private void initFileFilters() {
        // Both image choosers get the same image file filter, built from the form's bundle.
        cestaLogoCFF.getFileChooser().addChoosableFileFilter(WSUISwingUtil.createImageFilter(getBundle()));
        // The field's value property carries a WSPropertyState whose value is the path string;
        // every change of path starts nactiObrazkovouPrilohu for the logo type.
        cestaLogoCFF.getFileField().addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                nactiObrazkovouPrilohu("typPrilohy.logo", (String) ((WSPropertyState) evt.getNewValue()).getValue());
            }
        });
        cestaPodRazCFF.getFileChooser().addChoosableFileFilter(WSUISwingUtil.createImageFilter(getBundle()));
        cestaPodRazCFF.getFileField().addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                nactiObrazkovouPrilohu("typPrilohy.podRaz", (String) ((WSPropertyState) evt.getNewValue()).getValue());
            }
        });
    }

    /*
     * Načíst preview loga z databáze.
     */
    private void zobrazLogoZDB(WSLabel logoLabel) {
        // With no value object or no stored settings there is nothing to look up, so any previous
        // icon is cleared.
        if (getVo() == null || puvodniNastaveni == null) {
            logoLabel.setIcon(null);
            return;
        }
        // Finds the stored logo attachment for the stored settings id. An oversized preview is
        // shrunk and saved back, while the icon itself is made from the full image scaled to the
        // target label.
        BufferedImage image;
        BufferedImage nahled = null;
        try {
            PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL().getVoBL(UctoFormConstants.PRILOHA_ID);
            Priloha logo = prilohaBL.findPrilohaKNastaveni(puvodniNastaveni.getId(), "typPrilohy.logo");
            if (logo == null) {
                logoLabel.setIcon(null);
                return;
            }
            // Preview and full image are read separately: the preview from the attachment record,
            // the full image by settings id and attachment type.
            nahled = prilohaBL.findPrilohaPreview(logo);
            image = prilohaBL.findPrilohaImage(puvodniNastaveni.getId(), "typPrilohy.logo");

            // The preview is compared with logoVlevoLB's size. Example: a 400 by 300 preview
            // against a 200 by 100 label is too wide, so it is rescaled, re-encoded and the
            // attachment updated, and later loads find it within bounds.
            if (nahled != null &&
                    (nahled.getWidth() > logoVlevoLB.getSize().getWidth() || nahled.getHeight() > logoVlevoLB
                            .getSize().getHeight())) {
                nahled = WSUIUtil.scaleImageEnlarge(nahled, logoVlevoLB.getSize());
                logo.setPreview(WSUIUtil.encodeImage(nahled));
                prilohaBL.update(logo);
            }
            //zvětšení, aby se na štítku vešlo
            if (image != null) {
                // When no full image is found, zobrazObrazek receives null and clears the label's
                // icon.
                image = WSUIUtil.scaleImageEnlarge(image, logoLabel.getSize());
            }
            zobrazObrazek(logoLabel, image);

        } catch (WSDaoLocalizedException exc) {
            // Localised DAO errors show their own message; other DAO errors and disk errors get
            // the form's own messages.
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } catch (WSDaoException exc) {
            String errMsg = getMessage("nastaveniLogoChybaNacitani", "Logo firmy se nepodařilo načíst z databáze.");
            WSHlaseni.showError(errMsg, exc);
        } catch (IOException exc) {
            WSHlaseni.showError(getMessage("nastaveniLogoNelzeNacist", "Logo se nepodařilo načíst z disku."), exc);
        }
    }

    /*
     * Načíst preview raz. a podpisu z databáze.
     */
    private void zobrazPodRazZDB() {
        // Same lookup as for the logo but for the podRaz attachment: no value object, no stored
        // settings or no attachment clear the icon.
        if (getVo() == null || puvodniNastaveni == null) {
            podRazLB.setIcon(null);
            return;
        }
        try {
            PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL().getVoBL(UctoFormConstants.PRILOHA_ID);
            Priloha podRaz = prilohaBL.findPrilohaKNastaveni(puvodniNastaveni.getId(), "typPrilohy.podRaz");
            if (podRaz == null) {
                podRazLB.setIcon(null);
                return;
            }
            // Unlike the logo, the podRaz label shows the preview itself, shrunk to the label's
            // size and saved back when it is larger in either dimension.
            BufferedImage image = prilohaBL.findPrilohaPreview(podRaz);
            // Example: a 300 by 80 preview in a 250 by 100 label is too wide and is rescaled and
            // saved; a 200 by 80 preview is used as it is.
            if (image != null &&
                    (image.getWidth() > podRazLB.getSize().getWidth() || image.getHeight() > podRazLB.getSize()
                            .getHeight())) {
                image = WSUIUtil.scaleImageEnlarge(image, podRazLB.getSize());
                podRaz.setPreview(WSUIUtil.encodeImage(image));
                prilohaBL.update(podRaz);
            }
            zobrazObrazek(podRazLB, image);
        } catch (WSDaoLocalizedException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } catch (WSDaoException exc) {
            String errMsg = getMessage("nastaveniPodRazChybaNacitani", "Podpis a razítko firmy se nepodařilo načíst z databáze.");
            WSHlaseni.showError(errMsg, exc);
        } catch (IOException exc) {
            WSHlaseni.showError(getMessage("nastaveniLogoNelzeNacist", "Logo se nepodařilo načíst z disku."), exc);
        }
    }

    /**
     * Reads both legal-form codebooks into string arrays. A DAO error shows a load error and
     * leaves the arrays that were not reached unfilled.
     */
    private void loadPravFormy() {
        WSLokCiselnikBL ciselnikBL = (WSLokCiselnikBL) getVoBL().getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
        try {
            // Each item's toString gives the text later shown in pravFormaUcetJedCB.
            List<WSLokCiselnik> listCis = ciselnikBL.readCiselnikItems("pravFormaPodnikFyz");
            pravFormyFyz = new String[listCis.size()];
            for (int i = 0; i < listCis.size(); i++) {
                pravFormyFyz[i] = listCis.get(i).toString();
            }

            listCis = ciselnikBL.readCiselnikItems("pravFormaPodnikPrav");
            pravFormyPrav = new String[listCis.size()];
            for (int i = 0; i < listCis.size(); i++) {
                pravFormyPrav[i] = listCis.get(i).toString();
            }
        } catch (WSDaoException ex) {
            String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
    }

    /**
     * Schování záložek, které nechci uživateli nabízet.
     */
    private void customizeTabs() {
        // Sets up each tab through customizeTab with its localisation key; where a fourth argument
        // is passed it decides visibility. With isMzdy the automatic-operation, sales, money and
        // accounting tabs get false.
        boolean onlyMzdy = getUctoProject().isMzdy();

        customizeTab(nastaveniTP, firmaPN, "firmaPN");
        customizeTab(nastaveniTP, upresneniPN, "nastaveniEUpresneniPN");
        customizeTab(nastaveniTP, legislativaPN, "legislativaPN");
        customizeTab(nastaveniTP, modulyPN, "nastaveniEUModulyPN");
        customizeTab(nastaveniTP, autoOperacePN, "autoOperacePN", !onlyMzdy);
        customizeTab(nastaveniTP, ostatniPN, "ostatniPN");

        customizeTab(adresaTP, sidloPN, "sidloPN");
        customizeTab(adresaTP, postovniPN, "postovniPN");
        customizeTab(adresaTP, fakturacniPN, "fakturacniPN");
        customizeTab(adresaTP, obrazkyTPN, "logoPodRazPN");

        customizeTab(modulyTP, prodejPN, "prodejPN", !onlyMzdy);
        customizeTab(prodejTP, prodej2PN, "prodejPN");
        customizeTab(prodejTP, fakturaPN, "fakturaPN");
        customizeTab(prodejTP, typyDokladuProdejPN, "typyDokladuProdejPN");

        customizeTab(nakupTP, nakup2PN, "nakupPN");
        customizeTab(nakupTP, typyDokladuNakupPN, "typyDokladuProdejPN");

        customizeTab(modulyTP, penizePN, "penizePN", !onlyMzdy);
        customizeTab(obrazkyTPN, logoPN, "logoPN");
        customizeTab(obrazkyTPN, podRazPN, "podRazPN");

        // moduly
        boolean hasSkladAccess = false;
        // Module access is checked only on a UctoProject, so any other project type gets
        // hasSkladAccess false.
        if (getProject() instanceof UctoProject) {
            UctoProject project = (UctoProject) getProject();
            hasSkladAccess = project.hasModulAccess("SKL");
        }

        customizeTab(modulyTP, adresarPN, "adresarPN", true);
        // The zboziPN tab depends on SKL module access.
        customizeTab(modulyTP, zboziPN, "zboziPN", hasSkladAccess);
        customizeTab(modulyTP, nakupPN, "nakupPN", true);
        // prodejnaPN is always passed false.
        customizeTab(modulyTP, prodejnaPN, "prodejnaPN", false);
        customizeTab(modulyTP, ucetnictviPN, "ucetnictviPN", !onlyMzdy);

        // automatické operace
        customizeTab(automOperaceTP, typyDokladuPN, "typyDokladuPN", true);
        customizeTab(automOperaceTP, uctyAutOperacePN, "uctyAutOperacePN", true);
        // Two sub-tabs of automatic operations depend on actual-taxation and EET support; the
        // other three always get true.
        customizeTab(automOperaceTP, zvlRezimAOPN, "zvlRezimAOPN", getUctoProject().isActualTaxationSupported());
        customizeTab(automOperaceTP, eetPN, "dokladEBEetPN", getUctoProject().isEetSupported());
        customizeTab(automOperaceTP, gdprPN, "gdprPN", true);


        // personalistika a mzdy
        boolean mzdyAccess = getUctoProject().isMzdySupported();

        // The mzdyPN tab depends on isMzdySupported; its sub-tabs are set up without a visibility
        // flag.
        customizeTab(modulyTP, mzdyPN, "nastaveniMzdyModulPN", mzdyAccess);
        customizeTab(mzdyTP, mzdyPojPN, "nastaveniMzdyPojisteniPN");
        customizeTab(mzdyTP, mzdyDanPN, "nastaveniMzdyDanPN");
        customizeTab(mzdyTP, mzdyTdPN, "nastaveniMzdyTdPN");
        customizeTab(mzdyTP, mzdyStravenkyPN, "nastaveniMzdyStravenkyPN");
        customizeTab(mzdyTP, mzdyPrispevkyPN, "nastaveniMzdyPrispevkyPN");
        customizeTab(mzdyTP, mzdyOstPN, "nastaveniMzdyOstatniPN");
        customizeTab(mzdyTP, mzdyUvazPN, "nastaveniMzdyUvazekPN");
        customizeTab(mzdyTP, mzdySplatPN, "nastaveniMzdySplatnostiPN");

        // nastavení viditelnosti některých komponent podle podporovaných funkcí
        upominkyBT.setVisible(getUctoProject().isUpominkySupported());
        rezervacePN.setVisible(getUctoProject().isRezervaceSupported());
        rezervovatZaporCH.setVisible(getUctoProject().isRezervaceSupported());
        prenFirStredCH.setVisible(getUctoProject().isZakazkaSupported());

        // Each document-series button is shown only when the project has access to the module with
        // the matching code.
        doklRadyNapBT.setVisible(getUctoProject().hasModulAccess("NAP"));
        doklRadyNavBT.setVisible(getUctoProject().hasModulAccess("NAV"));
        doklRadyFapBT.setVisible(getUctoProject().hasModulAccess("FAP"));
        doklRadyObvBT.setVisible(getUctoProject().hasModulAccess("OBV"));
        doklRadyObpBT.setVisible(getUctoProject().hasModulAccess("OBP"));
        doklRadyPppBT.setVisible(getUctoProject().hasModulAccess("PPP"));
        doklRadyPpvBT.setVisible(getUctoProject().hasModulAccess("PPV"));
    }

    private void lokalizeLabels() {
        localizeLabel(nastaveniLB, "nastaveniEvyber");
        localizeLabel(fyzOsLB, "nastaveniEFyzOs");
        infoPokrNastTP.setText(getLabelText("nastaveniEPokrocileInfo"));
    }

    private void lokalizeButtons() {
        sBankSpojBT.setText(WSConfig.getButtonTitle("novaFirmaSBankSpojBT", "Seznam bankovních spojení"));
        sPokladnaBT.setText(WSConfig.getButtonTitle("novaFirmaSPokladnaBT", "Seznam pokladen"));
        sSkladBT.setText(WSConfig.getButtonTitle("novaFirmaSSkladBT", "Seznam skladů"));
    }

    /**
     * Stores a name to apply once the value object exists; it must be called before the settings
     * are loaded.
     */
    public void setNazevFirmy(String jmenoFirmy) {
        nazevFirmy = jmenoFirmy;
    }

    /**
     * Looks up the organisation type by primary key now and keeps it for nastaveniFirmy; a DAO
     * failure is passed to interrupt and leaves the pending type as it was.
     */
    public void setTypOrganizace(int idTypOrganizace) {
        TypOrganizaceBLImpl typOrganizaceBL = (TypOrganizaceBLImpl) getVoBL().getVoBL(UctoFormConstants.UC_SEST_TYP_ORG_ID);
        try {
            typOrganizace = typOrganizaceBL.findByPk(idTypOrganizace);
        } catch (WSDaoException ex) {
            interrupt(ex);
        }
    }

    public void activateAdvancedSettings(boolean activateAdvancedTab) {
        this.activateAdvancedTab = activateAdvancedTab;
    }

    /**
     * Names a master property to focus after the next load; it is cleared once used.
     */
    public void requestFocusOnProperty(String propertyName) {
        reqFocusPropertyName = propertyName;
    }

    /**
     * Writes the scanned data straight into eanKod of the bound value object, so one must be bound
     * when a scan arrives.
     */
    public void scannerEventOccured(WSScannerEvent evt) {
        getVo().setEanKod(evt.getData());
    }

	/**
	 * Loads settings and puts a value object into the form. On the first call, with no value
	 * object, it fills the combos that have auto-loading off, reads the current stored settings
	 * and sets up the history combo; later calls take the combo's selected item. With create and
	 * update rights it edits a refreshed clone with id -1, otherwise it opens the stored record or
	 * creates defaults when none exist, then applies pending values and reloads the images.
	 */
	private void nastaveniFirmy() {
		try {
			if (this.getVo() == null) {
				// These combos have auto-loading off, so their data is set only here, on the first
				// load.
				TypDoklBLImpl typDoklFavBLImpl = (TypDoklBLImpl) getVoBL().getVoBL(UctoFormConstants.FAV_TYP_ID);
				tdFavZddCB.setData(typDoklFavBLImpl.readZalohoveDanoveDoklady());
				TypDoklBLImpl  typDoklFapBLImpl = (TypDoklBLImpl) getVoBL().getVoBL(UctoFormConstants.FAP_TYP_ID);
				tdFapZddCB.setData(typDoklFapBLImpl.readZalohoveDanoveDoklady());
				eetModKCB.setData(getVoBL().readLokCiselnikValuesForExportImport("eetModK",
						"eetMod"));
				// Which record counts as current is decided by readAktualniNastaveniFirmy, from
				// the accounting period or today's date.
				puvodniNastaveni = readAktualniNastaveniFirmy();
				if(puvodniNastaveni != null) {
					initHistorieNastaveni();
				}
			}
			else {
				// Reached from the history combo's action and from postSave, both of which run
				// with a value object already bound.
				puvodniNastaveni = (Nastaveni)nastaveniCB.getSelectedItem();
			}

			// Both create and update rights for this form are required to edit a copy; with either
			// missing the stored record is opened as it is.
			if ( (this.puvodniNastaveni != null) && getUctoProject().hasCreatePrivilege(this.getFormInfo().getId())
					&& getUctoProject().hasUpdatePrivilege(this.getFormInfo().getId(), null) ) {
				getVoBL().refresh(puvodniNastaveni);
				// The copy gets id -1 so the form treats it as new; insertVo then decides whether
				// it updates puvodniNastaveni or becomes a new version.
				Nastaveni noveNastaveni = (Nastaveni) this.puvodniNastaveni.clone();
				noveNastaveni.setId(-1);
				newVo(noveNastaveni);
			} else {
				if(this.puvodniNastaveni != null) {
					openVo(this.puvodniNastaveni.getId());
				}
				else {
					NastaveniBLImpl nastaveniBLImpl = null;
					try {
						// With no stored settings, a new value object gets its defaults from a
						// separately created NastaveniBLImpl, which is closed in finally even
						// after a failure.
						Nastaveni nastaveni = newVo();
						nastaveniBLImpl = (NastaveniBLImpl)WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, null, getProject());
						nastaveniBLImpl.initNastaveniDefaults(nastaveni);
					} catch (WSDaoLocalizedException ex) {
						WSHlaseni.showError(ex.getLocalizedMessage(), ex);
						interrupt(ex);
					} finally {
						if(nastaveniBLImpl != null) {
							nastaveniBLImpl.close();
						}
					}
				}
			}

			// The history controls are shown only when a stored version exists.
			nastaveniLB.setVisible(puvodniNastaveni != null);
			nastaveniCB.setVisible(puvodniNastaveni != null);

			// Pending values from setNazevFirmy and setTypOrganizace are applied to the now-bound
			// object and cleared, so a rerun after saving does not apply them again.
			if (!WSValidationUtil.isEmpty(nazevFirmy)) {
				this.getVo().setNazFirmy(nazevFirmy);
				nazevFirmy = null;
			}
			if (this.typOrganizace != null) {
				this.getVo().setTypOrganizace(typOrganizace);
				this.typOrganizace = null;
			}
			if (activateAdvancedTab) {
				setFocusOnMasterProperty("tdKurzovyRozdilVynos");
			}
			// The extra argument true is passed only for the explicitly requested property, not
			// for the advanced-tab focus above.
			if (reqFocusPropertyName != null) {
				setFocusOnMasterProperty(reqFocusPropertyName, true);
				reqFocusPropertyName = null;
			}
			// The logo goes to the label matching the stored position; any value but the top key
			// uses the left label.
			if ( getVo() != null ) {
				if ( "logoPozice.nahore".equals(this.getVo().getLogoPoziceK()) ) { //$NON-NLS-1$
					zobrazLogoZDB(logoNahoreLB);
				} else {
					zobrazLogoZDB(logoVlevoLB);
				}
			}
			zobrazPodRazZDB();
		} catch (WSDaoException ex) {
			// Any DAO failure while loading shows the message and passes the exception to
			// interrupt.
			String nastaveniNenacteno = getMessage("nastaveniNenacteno", "Nepodařilo se korektně načíst nastavení firmy.");
			WSHlaseni.showError(nastaveniNenacteno, ex);
			interrupt(ex);
		}
	}

	/**
	 * Titled-border and caption texts; several panels share the nastaveniDoklRady and
	 * nastaveniJakyTypPN keys.
	 */
	private void lokalizaceLabelu() {
		localizeTitledBorder(logoPN, "nastaveniEULogoPN");
		localizeTitledBorder(udajeProTiskAVPN, "nastaveniEUUdajeProTiskAVPN");

		localizeTitledBorder(typDokladuProAutGenerPN, "nastaveniETypDokladuProAutGenerPN");

		localizeTitledBorder(typDokladuDanPN, "nastaveniETypDokladuDanPN");//dane

		localizeTitledBorder(nastaveniAplikacePN2, "nastaveniNastaveniCteckyPN");

		localizeTitledBorder(elektronickaPokladnaPN, "skupZbozPc25PN");///el. pokladna

		localizeTitledBorder(typDokladuProGeneraciPN, "nastaveniETypDokladuProGeneraciPN");

		localizeTitledBorder(slozkaProPN, "nastaveniESlozkaProPN");

		localizeTitledBorder(doklRadyNakupPN, "nastaveniDoklRady");

		localizeTitledBorder(doklRadyPN, "nastaveniDoklRady");
		localizeTitledBorder(doklRady2PN, "nastaveniDoklRady");
		localizeTitledBorder(doklRady3PN, "nastaveniDoklRady");

		localizeTitledBorder(jakyTypPenPN, "nastaveniJakyTypPN");

		localizeTitledBorder(tdBanVypisPN, "nastaveniTdBanVypisPN");

		localizeTitledBorder(kurzoveRozdilyPN, "nastaveniKurzoveRozdily");
		localizeTitledBorder(zbytkyPN, "nastaveniZbytkoveRozdily");
		localizeTitledBorder(preplatekPN, "nastaveniPreplatky");

		localizeTitledBorder(zvlRezimyPN, "nastaveniZvlRezimPn");

		localizeTitledBorder(opravnenaOsobaPN, "nastaveniOpravnenaOsoba");
		localizeTitledBorder(fyzOsPN, "nastaveniFyzickaOsoba");
		localizeTitledBorder(webKompPN, "nastaveniWeboveKomponenty");
		localizeTitledBorder(zastupcePN, "nastaveniZastupce");

		localizeTitledBorder(uctyZaokrPN, "nastaveniUctyZaokrouhleni");
		localizeTitledBorder(uctyKrOdpoctuPN, "nastaveniUctyKrOdpoctu");
		localizeTitledBorder(skladMetodaPN, "nastaveniSklMetoda");
		localizeTitledBorder(jakyTypZboziPN, "nastaveniJakyTypPN");

		localizeTitledBorder(podRazPN, "nastaveniPodRazPN");
		localizeTitledBorder(aktualizaceKurzuPN, "nastaveniAktualizaceKurzuPN");
		localizeTitledBorder(autoSendMailPN, "nastaveniAutoSendMailPN");
		
		localizeTitledBorder(zurnalPN,"nastaveniZurnalPN");
		localizeTitledBorder(mzdySocPojPN, "nastaveniMzdySocPojPN");
		localizeTitledBorder(mzdyZdrPojPN, "nastaveniMzdyZdrPojPN");
		
		localizeTitledBorder(mzdyDanZalPN, "nastaveniMzdyDanZalPN");
		localizeTitledBorder(mzdyDanSraPN, "nastaveniMzdyDanSraPN");
		localizeTitledBorder(mzdyDanRezPN, "nastaveniMzdyDanRezPN");
		localizeTitledBorder(mzdyCestovnePN, "nastaveniMzdyCestovnePN");
		localizeTitledBorder(mzdyHomeofficePN, "nastaveniMzdyHomeofficePN");
		localizeTitledBorder(mzdyStravPausPN, "nastaveniMzdyStravPausalPN");
		localizeTitledBorder(rezervacePN, "nastaveniSklRezervace");
		localizeTitledBorder(jakyTypNakupPN, "nastaveniJakyTypPN");
		localizeTitledBorder(jakyTypProdejPN, "nastaveniJakyTypPN");
		localizeTitledBorder(jakyTypUcetPN, "nastaveniJakyTypPN");
		localizeTitledBorder(pomocnyDokladPN, "nastaveniPomocDoklPN");

		cestaLogoLB.setText(getLabelText("nastaveniLogoCesta")); //$NON-NLS-1$
		localizeLabel(cestaPodRazLB, "nastaveniPodRazLabel");
		fyzOsobaRB.setText(getLabelText("nastaveniFyzickaOsoba"));//$NON-NLS-1$
		pravOsobaRB.setText(getLabelText("nastaveniPravnickaOsoba"));//$NON-NLS-1$
		fifoRB.setText(getLabelText("nastaveniSklMetodaFifo"));//$NON-NLS-1$
		prumerneCenyRB.setText(getLabelText("nastaveniSklMetodaPrumCeny"));//$NON-NLS-1$
	}

	/**
	 * Button captions: document-series buttons take their titles from the buttons bundle, the
	 * radio buttons and others go through localizeButton.
	 */
	private void lokalizaceTlacitek() {
		sazbyDphBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniSazbyDPH", true));

		localizeButton(logoNahoreRB, "nastaveniLogoNahore");
		localizeButton(logoVlevoRB, "nastaveniLogoVlevo");

		doklRadyInterDoklBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyInterniDoklady", true));
		doklRadyPohledavkyBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyProPohledavky", true));
		doklRadyZavazkyBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyProZavazky", true));
		doklRadyBankaBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyBanka", true));
		doklRadyPokladnaBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyPokladna", true));
		doklRadySkladBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadySklad", true));
		doklRadyPppBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyPpp", true));
		doklRadyNavBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyNav", true));
		doklRadyObpBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyObp", true));
		doklRadyFavBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyVydaneFaktury", true));
		localizeButton(rezervaceRucniRB, "rezimRezervaci.rucni");
		localizeButton(rezervaceZObjRB, "rezimRezervaci.zObj");

		localizeButton(rezervaceZObjNaskladneniRB, "rezimRezervaci.zObjPriNaskladneni");

		doklRadyFapBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyPrijateFaktury", true));
		doklRadyPpvBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyPpv", true));
		doklRadyNapBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyNap", true));
		doklRadyObvBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyObv", true));
		doklRadyProdejnaBT.setText(WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "nastaveniDoklRadyProdejna", true));

		smazLogoBT.setText(getButtonText("nastaveniSmazLogo")); //$NON-NLS-1$
		localizeButton(smazPodRazBT, "nastaveniSmazPodRaz");
		scannerPrefixBT2.setText(getButtonText("nastaveniPrefixCtecky"));
		localizeButton(upominkyBT, "upominky");
	}

	protected void refreshTitle() {
	}

    /**
     * Fills the history combo with all stored versions and selects the current one. The listener
     * is added after the selection, so that selection does not trigger nastaveniFirmy; every later
     * choice in the combo reruns it.
     */
    private void initHistorieNastaveni() throws WSDaoException {
		List<Nastaveni> seznamNastaveni = ((NastaveniBLImpl)getVoBL()).readAll();
		Nastaveni aktNastaveni = readAktualniNastaveniFirmy();

		nastaveniCB.setData(seznamNastaveni);
		nastaveniCB.setSelectedItem(aktNastaveni);
		nastaveniCB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				nastaveniFirmy();
			}
		});
	}

	/**
	 * With an accounting period set, the BL's current settings are returned; without one, the
	 * settings valid at the present date and time.
	 */
	private Nastaveni readAktualniNastaveniFirmy() throws WSDaoException {
		Nastaveni nastaveni;
		UctoProject project = (UctoProject)getProject();
		if(project.getUcetniObdobi() != null) {
			nastaveni = ((NastaveniBLImpl)getVoBL()).readAktualniNastaveniFirmy();
		}
		else {
			nastaveni = ((NastaveniBLImpl)getVoBL()).readNastaveniFirmy(Calendar.getInstance());
		}
		return nastaveni;
	}

	/**
	 * After an in-place update (1) the list and selection are left alone; after creating a
	 * version, or before any save, the list is reread and the saved object selected, which
	 * nastaveniFirmy then reads back as puvodniNastaveni.
	 */
	private void refreshSeznamNastaveni(Nastaveni nastaveni) throws WSBusinessException {
		if(lastSaveAction != 1) {
			List<Nastaveni> seznamNastaveni = ((NastaveniBLImpl)getVoBL()).readAll();
			nastaveniCB.setData(seznamNastaveni);
			nastaveniCB.setSelectedItem(nastaveni);
		}
	}

	/**
	 * Saves the edited object: it chooses between updating the stored version and creating a new
	 * one, renames the company when the name changed, and stores the scanner-sound setting.
	 * setNeedPostSaveRefresh(false) is called before anything else.
	 */
	@Override
    protected boolean insertVo(Nastaveni transientVo) throws WSStaleStateException, WSBusinessException {
		setNeedPostSaveRefresh(false);
        boolean zmenaNazvu = false;
		// A name change is assumed whenever no stored settings exist, as on the first save.
		if(puvodniNastaveni == null || !puvodniNastaveni.getNazFirmy().equals(transientVo.getNazFirmy())) {
			zmenaNazvu = true;
		}

        NastaveniBLImpl nastBL = (NastaveniBLImpl)getVoBL();
		// Only when a stored version exists and isZmeneneHodnoty reports changes does the dialog
		// ask how to save; stored settings with no reported change persist nothing here.
		if(puvodniNastaveni != null && nastBL.isZmeneneHodnoty(puvodniNastaveni, transientVo)) {
			VytvorNastaveniDialog vytvorNastaveniDialog = new VytvorNastaveniDialog(getGui(), this, nastBL);
			vytvorNastaveniDialog.showForm();
			// If the dialog is not accepted, no branch runs and lastSaveAction keeps its previous
			// value.
			if(vytvorNastaveniDialog.isAccepted()) {
				int volba = vytvorNastaveniDialog.getVolba();
				// Choice 1 updates the stored version in place, passing the dialog's
				// isPromitnutiZmen flag.
				if(volba == 1) {
					nastBL.update(puvodniNastaveni, transientVo, vytvorNastaveniDialog.isPromitnutiZmen());
					lastSaveAction = 1;
				}
				// Choice 2 creates a new version starting at the dialog's platiOd date.
				if(volba == 2) {
					transientVo.setPlatiOdData(vytvorNastaveniDialog.getPlatiOd());
					nastBL.create(puvodniNastaveni, transientVo, vytvorNastaveniDialog.isPromitnutiZmen(), false, null);
					lastSaveAction = 2;
				}
				// Choice 3 also creates a new version, with the flag true and the dialog's platiDo
				// date.
				if(volba == 3) {
					nastBL.create(puvodniNastaveni, transientVo, vytvorNastaveniDialog.isPromitnutiZmen(), true, vytvorNastaveniDialog.getPlatiDo());
					lastSaveAction = 3;
				}
			}
		}
		else if(puvodniNastaveni == null) {
			// First save with no stored settings: created with isPromitnutiZmen true and no end
			// date, and counted as choice 2.
			nastBL.create(puvodniNastaveni, transientVo, true, false, null);
			lastSaveAction = 2;
		}

		try {
			// A failed rename is only logged; the save itself still counts as done.
			if ( zmenaNazvu ) {
				nastBL.zmenitNazevFirmy(transientVo.getNazFirmy());
			}
		} catch (WSServerException exc) {
			LOG.error("Company rename failed.", exc);
		}
		//ukládá nastavení~scannerSound při každém uložení nastavení
		WSAppSettingsHelper.getInstance().putSetting("scannerSound", this.eanZvuk.getValue().toString());
		// Returns true on every path that gets here.
		return true;
    }

    /**
     * Runs after saving: the project's settings are replaced by the newly read current settings,
     * the main title and quick pane are refreshed, and unless this is the final save the history
     * combo is rebuilt and the form reloaded. Example: after choice 2, refreshSeznamNastaveni
     * selects the saved object and nastaveniFirmy edits a new clone of it when rights allow.
     */
    @Override
	protected void postSave(Nastaveni nastaveni, boolean bFinalSave) {
		try {
			Nastaveni aktualniNastaveni = readAktualniNastaveniFirmy();
			((UctoProject)getGui().getProject()).setNastaveni(aktualniNastaveni);
			getGui().refreshTitle();
			if(getGui().getQuickPane() != null) {
				getGui().getQuickPane().refreshQuickPane();
			}
			// A final save skips the reload; otherwise nastaveniFirmy runs with a value object
			// bound and so takes the combo's selected item.
			if(!bFinalSave) {
				refreshSeznamNastaveni(nastaveni);
                nastaveniFirmy();
			}
		}
		catch(WSBusinessException exp) {
			WSHlaseni.showError(getMessage("nastaveniNepodariloObnovit", "Nepodařilo se obnovit nastavení firmy."), exp);
		}
    }

	/**
	 * The navigation, file and extended toolbars are suppressed; only the user toolbar is built.
	 */
	protected WSToolBar createNavigToolBar() {
		return null;
	}

	@Override
	protected WSToolBar createFileToolBar() {
		return null;
	}

	@Override
	protected WSToolBar createExtendedToolBar() {
		return null;
	}

	/**
	 * The user toolbar carries the history label and combo and one large button that opens the
	 * accounting-period form as a modal browse dialog, with its own error message.
	 */
	@Override
	protected WSToolBar createUserToolBar() {
		WSToolBar toolBar = new WSToolBar();
		toolBar.setRollover(true);
		toolBar.setFloatable(false);
		toolBar.add(nastaveniLB);
		toolBar.add(nastaveniCB);
		Action upravObdobiAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				String errMsg = getMessage("ucetniObdobiQuickChangeNelzeOtevritUcetniObdobi",
						"Nelze otev\u0159\u00edt \u00fa\u010detn\u00ed obdob\u00ed.");
				showFormB(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, errMsg);
			}
		};
		WSUIUtil.initActionProps(upravObdobiAction, WSBundleConstants.GID_BUTTONS, "nastaveniUprUcetObd", true);
		toolBar.addLargeButton(upravObdobiAction);
		return toolBar;
	}

	/**
	 * The manage panel offers only the base form's accept and cancel actions.
	 */
	@Override
	protected JPanel createManagePanel() {
		JPanel managePN = new JPanel();
		WSButton acceptBT = new WSButton(createAcceptAction());
		WSButton cancelBT = new WSButton(createCancelAction());
		WSUISwingUtil.addButtonsToManagePanel(managePN, new Component[] { acceptBT, cancelBT });
		return managePN;
	}

	/**
	 * Each listener is added and its handler run once at once, so the widgets match the value
	 * object already bound; typOrganizace and podvojUcto share one listener, as do the three
	 * street parts.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
		addMasterPropertyValueChangeListener("fyzOsoba", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeFyzOsoba();
			}
		});
		valueChangeFyzOsoba();
		PropertyChangeListener typOrgList = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypOrg();
			}
		};
		addMasterPropertyValueChangeListener("typOrganizace", typOrgList);
		addMasterPropertyValueChangeListener("podvojUcto", typOrgList);
		valueChangeTypOrg();
		addMasterPropertyValueChangeListener("sklFifo", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeSklFifo();
			}
		});
		valueChangeSklFifo();
		addMasterPropertyValueChangeListener("logoPoziceK", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeLogoPoziceK();
			}
		});
		valueChangeLogoPoziceK();
		addMasterPropertyValueChangeListener("nazFirmy", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeNazevFirmy();
			}
		});
		valueChangeNazevFirmy();
		PropertyChangeListener uliceCHL = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeUlice();
			}
		};
		addMasterPropertyValueChangeListener("cisOr", uliceCHL);
		addMasterPropertyValueChangeListener("cisPop", uliceCHL);
		addMasterPropertyValueChangeListener("uliceNazev", uliceCHL);
		valueChangeUlice();
		addMasterPropertyValueChangeListener("mesto", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeMesto();
			}
		});
		valueChangeMesto();
		addMasterPropertyValueChangeListener("stat", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeStat();
			}
		});
		valueChangeStat();
		addMasterPropertyValueChangeListener("mzdAdrDan", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeMzdAdrDan();
			}
		});
		valueChangeMzdAdrDan();
		addMasterPropertyValueChangeListener("zastupceTypK", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeZastupceTypK();
			}
		});
		valueChangeZastupceTypK();
		// On a platceDph change the moss and oss boxes are reconciled with change true, then
		// osobitaUpravaDph.
		addMasterPropertyValueChangeListener("platceDph", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueMossPCHL(true);
				valueOsobitaPCHL();
			}
		});
		// The initial sync passes false so loaded moss and oss choices are not altered; the
		// reservation radio buttons are synced last.
		valueMossPCHL(false);
		valueOsobitaPCHL();
		rezervaceZObjNaskladneniPCHL();
	}

	/**
	 * Shows the organisation type as text: a label key built from the type's code and the
	 * double-entry flag is looked up and put in the read-only typOrgTF.
	 */
	private void valueChangeTypOrg() {
		NastaveniReadOnly nast = getVo();
		if (nast != null) {
			String text = getLabelText(UctoProject.getLokalizacniKodOrg(nast.getTypOrganizace().getKod(),
					nast.isPodvojUcto()));
			typOrgTF.setText(text);
		}
	}

	/**
	 * Selects the person-type radio button and the matching legal-form list only when the buttons
	 * disagree with fyzOsoba. Example: fyzOsoba true with fyzOsobaRB selected and pravOsobaRB not
	 * selected changes nothing, so a filled combo is not reloaded.
	 */
	private void valueChangeFyzOsoba() {
		boolean bFyzOsoba = getVo().isFyzOsoba();
		if (bFyzOsoba != fyzOsobaRB.isSelected() || bFyzOsoba == pravOsobaRB.isSelected()) {
			if (bFyzOsoba) {
				fyzOsobaRB.setSelected(true);
				pravFormaUcetJedCB.setData(pravFormyFyz);
			} else {
				pravOsobaRB.setSelected(true);
				pravFormaUcetJedCB.setData(pravFormyPrav);
			}
		}
	}

	/**
	 * Mirrors sklFifo into the stock radio buttons; the button group deselects the other one.
	 */
	private void valueChangeSklFifo() {
		boolean bSklFifo = getVo().isSklFifo();
		if (bSklFifo) {
			fifoRB.setSelected(true);
		} else {
			prumerneCenyRB.setSelected(true);
		}
	}

	/**
	 * Selects the logo radio button and card for the two known position keys; any other value
	 * leaves both as they are.
	 */
	private void valueChangeLogoPoziceK() {
		String logoPoziceK = getVo().getLogoPoziceK();
		if ("logoPozice.vlevo".equals(logoPoziceK)) {
			logoVlevoRB.setSelected(true);
			CardLayout cl = (CardLayout) logoCardPN.getLayout();
			cl.show(logoCardPN, "logoVlevo");
		} else if ("logoPozice.nahore".equals(logoPoziceK)) {
			logoNahoreRB.setSelected(true);
			CardLayout cl = (CardLayout) logoCardPN.getLayout();
			cl.show(logoCardPN, "logoNahore");
		}
	}

	/**
	 * Name, street, city and state feed the preview labels of the logo layouts; a null value
	 * becomes empty text.
	 */
	private void valueChangeNazevFirmy() {
		String nazev = getVo().getNazFirmy();
		if (nazev != null) {
			nazevNahoreLB.setText(nazev);
			nazevVlevoLB.setText(nazev);
		} else {
			nazevNahoreLB.setText("");
			nazevVlevoLB.setText("");
		}
	}

	private void valueChangeUlice() {
		// The street text comes from getUlice, and its listener reruns this when either number or
		// the street name changes.
		String ulice = getVo().getUlice();
		if (ulice != null) {
			uliceNahoreLB.setText(ulice);
			uliceVlevoLB.setText(ulice);
		} else {
			uliceNahoreLB.setText("");
			uliceVlevoLB.setText("");
		}
	}

	private void valueChangeMesto() {
		String mesto = getVo().getMesto();
		if (mesto != null) {
			mestoNahoreLB.setText(mesto);
			mestoVlevoLB.setText(mesto);
		} else {
			mestoNahoreLB.setText("");
			mestoVlevoLB.setText("");
		}
	}

	private void valueChangeStat() {
		Stat stat = getVo().getStat();
		if (stat != null) {
			statVlevoLB.setText(stat.toString());
		} else {
			statVlevoLB.setText("");
		}
	}

	/**
	 * Offers the bank connections of the address chosen in mzdAdrDan to the three tax bank combos.
	 */
	private void valueChangeMzdAdrDan() {
		Adresar adrDan = getVo().getMzdAdrDan();
		// Starts from an empty set so the combos are emptied when no address is chosen.
		Set<BanSpoj> banSpojs = new HashSet<BanSpoj>();
		if (adrDan != null) {
			banSpojs = adrDan.getBankovniSpojeni();
		}
		mzdBanDanZalCVB.setData(banSpojs);
		mzdBanDanSraCVB.setData(banSpojs);
		mzdBanDanRezCVB.setData(banSpojs);
	}

	private void valueChangeZastupceTypK() {
		refreshZastupceFoVsPo();
	}

	/**
	 * Shows the FO or PO card by zastupceTypK; other or null values keep the current card, and
	 * nothing happens without a value object.
	 */
	private void refreshZastupceFoVsPo() {
		Nastaveni nast = getVo();
		if (nast != null) {
			CardLayout cl = (CardLayout) zastupceCardPN.getLayout();
			if ("zastupceTyp.fo".equals(nast.getZastupceTypK())) {
				cl.show(zastupceCardPN, "FO");
			} else if ("zastupceTyp.po".equals(nast.getZastupceTypK())) {
				cl.show(zastupceCardPN, "PO");
			}
		}
	}

	/**
	 * Accepts only the logo and podRaz attachment types, and throws IllegalArgumentException for
	 * any other. Returns true once the upload task has been started. Returns false when no settings
	 * are stored, for an unknown format, a refused resize, a missing file or a read error.
	 */
	private boolean nactiObrazkovouPrilohu(String typK, String cesta) {
		// The type check comes first, so an unknown type throws even when no settings are stored.
		if (!"typPrilohy.logo".equals(typK) && !"typPrilohy.podRaz".equals(typK)) {
			throw new IllegalArgumentException(String.format("typK value '%s' not permitted", typK));
		}
		// Images attach to the stored settings by id, so nothing is uploaded before a first save.
		if (puvodniNastaveni == null) {
			return false;
		}
		try {
			// A null image means the file was read but its format was not recognised.
			BufferedImage image = WSUIUtil.readImage(cesta);
			if (image == null) {
				WSHlaseni.showError(getMessage("nastaveniLogoNeznamyFormat",
						"Nezn\u00e1m\u00fd form\u00e1t obr\u00e1zku."));
				return false;
			}
			// The preview is scaled to the size of the label for its type (top logo or stamp) and
			// shown there at once, before the upload starts.
			WSLabel nahledLB = "typPrilohy.logo".equals(typK) ? logoNahoreLB : podRazLB;
			// This scaled copy is also encoded below as the attachment's preview bytes.
			BufferedImage fingerPrint = WSUIUtil.scaleImageEnlarge(image, nahledLB.getSize());
			zobrazObrazek(nahledLB, fingerPrint);
			Dimension dim = new Dimension(image.getWidth(), image.getHeight());
			// calculateImageSize gets height, width and the limit 1000000; when its result differs
			// from the original size, the user is asked whether to resize, with the proposed width
			// and height filled into the message.
			Dimension adjusted = WSUIUtil.calculateImageSize(image.getHeight(), image.getWidth(), 1000000);
			if (!dim.equals(adjusted)) {
				String msg = getMessage("nastaveniObrazekVelikostNadlimit",
						"V\u00e1mi vybran\u00fd obr\u00e1zek m\u00e1 velkou velikost. P\u0159i jeho pou\u017eit\u00ed s origin\u00e1ln\u00edmi rozm\u011bry m\u016f\u017ee m\u00edt aplikace pot\u00ed\u017ee s nedostatkem pam\u011bti. Doporu\u010dujeme obr\u00e1zek zmen\u0161it na velikost nep\u0159esahuj\u00edc\u00ed %p x %p pixel\u016f./nP\u0159ejete si prov\u00e9st automatick\u00e9 p\u0159izp\u016fsoben\u00ed velikosti?",
						new Object[] { Double.valueOf(adjusted.getWidth()), Double.valueOf(adjusted.getHeight()) });
				int i = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_CANCEL_OPTION);
				// Cancel aborts the whole upload. No keeps the original size by passing a
				// null dimension. Any other answer uploads with the reduced size from
				// calculateImageSize.
				if (WSHlaseni.CANCEL_OPTION == i) {
					return false;
				} else if (WSHlaseni.NO_OPTION == i) {
					adjusted = null;
				}
			}
			// The attachment record is built before the task starts, on the calling thread, with
			// its metadata, preview and picture rate.
			Priloha priloha = createObrazkovaPriloha(cesta, WSUIUtil.encodeImage(fingerPrint), typK, image);
			// The controls of this image type stay disabled until the background task finishes and
			// reloadPrilohy re-enables them on the event thread.
			if ("typPrilohy.logo".equals(typK)) {
				setAddLogoCompEnable(false);
			} else {
				setAddPodRazCompEnable(false);
			}
			// Constructing the task asks at once, through promitnoutPrilohuDoBudoucna, whether the
			// image also goes into later versions; the upload itself runs under TaskMonitor keyed
			// by the settings id.
			Runnable task = new PrilohaCreator(cesta, priloha, adjusted, puvodniNastaveni.getId(), this);
			// The task label is the localised prefix, a space and the file name without its
			// directory.
			String msg = WSConfig.getLabelTitle("taskAddAttachment", "Nahr\u00e1v\u00e1m:");
			TaskMonitor.getInstance().addAndRun(msg.concat(" ").concat(new File(cesta).getName()),
					task, puvodniNastaveni.getId(), this);
			return true;
		} catch (FileNotFoundException exc) {
			// A missing file warns only for a non-blank path, so a blank path stays quiet.
			if (!cesta.trim().isEmpty()) {
				WSHlaseni.showWarning(getMessage("nastaveniObrazekNeexistuje",
						"Obr\u00e1zek na dan\u00e9 pozici neexistuje."));
			}
		} catch (IOException exc) {
			WSHlaseni.showError(getMessage("nastaveniLogoNelzeNacist",
					"Logo se nepoda\u0159ilo na\u010d\u00edst z disku."), exc);
		}
		return false;
	}

	/**
	 * Returns true only when isPosledniNastaveni is false and the user picks the first option, the
	 * following settings. For the last version it returns false without asking; a DAO error is
	 * logged, shown and gives false.
	 */
	private boolean promitnoutPrilohuDoBudoucna() {
		try {
			if (((NastaveniBLImpl) getVoBL()).isPosledniNastaveni(puvodniNastaveni)) {
				return false;
			}
			String question = WSConfig.getMessageTitle("nastaveniPromitnoutPrilohuQuestion",
					"Existuj\u00ed nov\u011bj\u0161\u00ed nastaven\u00ed. P\u0159ejete si obr\u00e1zek nahr\u00e1t?");
			String[] options = { WSConfig.getButtonTitle("nastaveniPromitnout",
					"Do n\u00e1sleduj\u00edc\u00edch nastaven\u00ed"),
					WSConfig.getButtonTitle("nastaveniNepromitat", "Do aktu\u00e1ln\u00edho nastaven\u00ed") };
			// The first option is also the default; a result of 0 means it was chosen.
			int result = WSHlaseni.showChoice(question, WSOptionPane.titleConfirm, options, options[0]);
			return result == 0;
		} catch (WSDaoException exc) {
			LOG.error("isPosledniNastaveni() failed", exc);
			String nastaveniNenacteno = getMessage("nastaveniNenacteno",
					"Nepoda\u0159ilo se korektn\u011b na\u010d\u00edst nastaven\u00ed firmy.");
			WSHlaseni.showError(nastaveniNenacteno, exc);
			return false;
		}
	}

	/**
	 * Background upload of one image attachment. What it needs is captured at construction on the
	 * calling thread; run does the database work in its own service and then schedules the preview
	 * reload and the re-enabling of the controls on the event thread, after a failure as well.
	 */
	private final class PrilohaCreator implements Runnable {

		private String cesta;
		private Priloha priloha;
		private Dimension dimension;
		private int idNast;
		private String typK;
		private WSProject project;
		/**
		 * The form is reached through a weak reference, and the reload step does nothing once it
		 * has been cleared.
		 */
		private WeakReference<NastaveniE> nastE;
		private boolean promitnout;

		private PrilohaCreator(String cesta, Priloha priloha, Dimension dimension, int idNast, NastaveniE nastaveniE) {
			this.cesta = cesta;
			this.priloha = priloha;
			this.dimension = dimension;
			this.idNast = idNast;
			this.typK = priloha.getTypK();
			// The project is taken at construction so run does not have to ask the form for it.
			this.project = getProject();
			this.nastE = new WeakReference<NastaveniE>(nastaveniE);
			// Asking here means the choice dialog appears on the constructing thread before the
			// task is queued.
			this.promitnout = promitnoutPrilohuDoBudoucna();
		}

		public void run() {
			// A separate service for the attachment form is used in place of the form's BL, and it
			// is closed in finally whatever happens.
			WSBaseService service = new WSBaseService(UctoFormConstants.PRILOHA_ID, null, project);
			PrilohaBLImpl prilohaBL = (PrilohaBLImpl) service.getMasterVoBL();
			try {
				prilohaBL.createPrilohaNastaveni(cesta, idNast, priloha, dimension, typK, promitnout);
			} catch (IOException | WSDaoException exc) {
				LOG.error("createPrilohaNastaveni() failed", exc);
				String errMsg = WSConfig.getMessageTitle("taskAddAttachmentError",
						"Nastala chyba p\u0159i p\u0159id\u00e1v\u00e1n\u00ed p\u0159\u00edlohy.");
				// Errors go through showError, which posts the message to the event thread.
				showError(errMsg, exc);
			} finally {
				service.close();
			}
			// Scheduled after success and failure alike, so the image controls disabled before the
			// upload are re-enabled in both cases.
			Runnable reloadPrilohy = new Runnable() {
				public void run() {
					// Checked on the event thread, after the upload, before the form is touched.
					if (nastE.get() != null) {
						if ("typPrilohy.logo".equals(typK)) {
							Nastaveni nastav = getVo();
							if (nastav != null) {
								if ("logoPozice.nahore".equals(nastav.getLogoPoziceK())) {
									zobrazLogoZDB(logoNahoreLB);
								} else {
									zobrazLogoZDB(logoVlevoLB);
								}
							}
							nastE.get().setAddLogoCompEnable(true);
						} else {
							zobrazPodRazZDB();
							nastE.get().setAddPodRazCompEnable(true);
						}
					}
				}
			};
			SwingUtilities.invokeLater(reloadPrilohy);
		}

	}

	/**
	 * Shows an error on the event thread from any thread; the message is dropped if the GUI is
	 * quitting by the time it runs.
	 */
	protected void showError(final String errMsg, final Throwable cause) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (!getGui().isQuit()) {
					WSHlaseni.showError(errMsg, cause);
				}
			}
		});
	}

	/**
	 * Builds the attachment record for an image file: JPEG content type, file name without
	 * directory, type, current user, preview bytes and the file's length. The picture rate is the
	 * longer side divided by the shorter, times 0.8, capped at 1.0. Example: 1000 by 500 gives 2 ×
	 * 0.8 = 1.6, capped to 1.0; a square 400 by 400 gives 0.8.
	 */
	private Priloha createObrazkovaPriloha(String cesta, byte[] preview, String typK, BufferedImage image)
			throws IOException {
		Priloha priloha = new PrilohaUcto();
		priloha.setContentType("image/jpeg");
		priloha.setNazSoub(new File(cesta).getName());
		priloha.setTypK(typK);
		priloha.setUzivatel(getUctoProject().getUzivatel());
		priloha.setPreview(preview);
		// The size is the length of the file on disk, not of the encoded preview.
		priloha.setDataSize(new File(cesta).length());
		double max = image.getWidth() > image.getHeight() ? image.getWidth() : image.getHeight();
		max *= 1.2;
		int x = image.getWidth();
		int y = image.getHeight();
		double res = Math.max(x, y) / Math.min(x, y) * 0.8;
		if (res > 1.0) {
			res = 1.0;
		}
		priloha.setPictureRate(res);
		return priloha;
	}

	/**
	 * A null image clears the label's icon.
	 */
	private void zobrazObrazek(WSLabel label, BufferedImage image) {
		ImageIcon imageIcon = null;
		if (image != null) {
			imageIcon = new ImageIcon(image);
		}
		label.setIcon(imageIcon);
	}

	/**
	 * Enables or disables the logo chooser and delete button together around an upload;
	 * setAddPodRazCompEnable does the same for the podRaz controls.
	 */
	private void setAddLogoCompEnable(boolean enable) {
		cestaLogoCFF.setEnabled(enable);
		smazLogoBT.setEnabled(enable);
	}

	private void setAddPodRazCompEnable(boolean enable) {
		cestaPodRazCFF.setEnabled(enable);
		smazPodRazBT.setEnabled(enable);
	}


	/**
	 * Opens the DPH rates browse form; a failure is logged and shown with a localised message.
	 */
	private void sazbyDphBTActionPerformed(final ActionEvent evt) {
		try {
			WSFormFactory.showBrowserForm(UctoFormConstants.NASTAV_DPH_ID, this, true, false);
		} catch (WSBusinessException ex) {
			String msg = WSConfig.getTitle(WSBundleConstants.GID_MESSAGES, "nastaveniSazbyDphNejdeOtevrit", true);
			LOG.error(msg, ex);
			WSHlaseni.showError(msg);
		}
	}

	private void doklRadyZavazkyBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.ZAV_RADY_ID);
	}

	private void doklRadyPohledavkyBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.PHL_RADY_ID);
	}

	private void doklRadyInterDoklBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.INT_RADY_ID);
	}

	/**
	 * Opens a browse form as a modal dialog with its first row selected; the document-series and
	 * list buttons all use it.
	 */
	private void showFormB(final int formId) {
		showFormB(formId, null);
	}

	private void showFormB(final int formId, String errorMsg) {
		try {
			WSFormB formB = WSFormFactory.createBrowserForm(formId, this, false);
			formB.setWindowType(WSFormPane.DIALOG_WINDOW);
			formB.setModal(true);
			formB.getTableBController().selectFirst();
			formB.showForm();
		} catch (WSBusinessException ex) {
			// Without a caller's message a generic document-series message is used.
			if (errorMsg == null) {
				errorMsg = getMessage("nastaveniDoklRadaNejdeOtevrit", "Nepoda\u0159ilo se otev\u0159\u00edt dokladovou \u0159adu.");
			}
			LOG.error(errorMsg, ex);
			WSHlaseni.showError(errorMsg, ex);
		}
	}

	private void doklRadyFapBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.FAP_RADY_ID);
	}

	private void doklRadyFavBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.FAV_RADY_ID);
	}

	private void doklRadySkladBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.SKL_RADY_ID);
	}

	private void doklRadyPokladnaBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.POK_RADY_ID);
	}

	private void doklRadyBankaBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.BAN_RADY_ID);
	}

	/**
	 * Deletes the logo attachment of the stored settings and clears both logo labels; a DAO
	 * failure is logged and shown and leaves the labels as they were.
	 */
	private void smazLogoBTActionPerformed(final ActionEvent evt) {
		// There is nothing to delete when neither logo label shows an image or no settings are stored.
		if (((this.logoNahoreLB.getIcon() == null) && (this.logoVlevoLB.getIcon() == null)) || this.puvodniNastaveni == null) {
			return;
		}

		try {
			PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL().getVoBL(UctoFormConstants.PRILOHA_ID);
			prilohaBL.deletePrilohaNastaveni(this.puvodniNastaveni.getId(), "typPrilohy.logo");
			this.logoNahoreLB.setIcon(null);
			this.logoVlevoLB.setIcon(null);

		} catch (WSDaoException exc) {
			LOG.error("Logo could not be deleted.", exc);
			String errMsg = getMessage("prilohaDaoChybaMazani", "Nastala chyba p\u0159i maz\u00e1n\u00ed p\u0159\u00edlohy.");
			WSHlaseni.showError(errMsg, exc);
		}
	}

	/**
	 * Acts only when the radio selection disagrees with fyzOsoba: it stores the selection, marks
	 * the object dirty and loads pravFormyFyz into the legal-form combo.
	 */
	private void fyzOsobaRBActionPerformed(final ActionEvent evt) {
		if (this.fyzOsobaRB.isSelected() != getVo().isFyzOsoba()) {
			getVo().setFyzOsoba(this.fyzOsobaRB.isSelected());
			getVo().setDirty(true);
			this.pravFormaUcetJedCB.setData(this.pravFormyFyz);
		}
	}

	/**
	 * Mirror of the handler above: a selected pravOsobaRB while fyzOsoba is still true is a
	 * change, so fyzOsoba becomes false and pravFormyPrav is loaded.
	 */
	private void pravOsobaRBActionPerformed(final ActionEvent evt) {
		if (this.pravOsobaRB.isSelected() == getVo().isFyzOsoba()) {
			getVo().setFyzOsoba(!this.pravOsobaRB.isSelected());
			getVo().setDirty(true);
			this.pravFormaUcetJedCB.setData(this.pravFormyPrav);
		}
	}

	private void doklRadyPppBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.PPP_RADY_ID);
	}

	private void doklRadyNavBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.NAV_RADY_ID);
	}

	private void doklRadyObpBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.OBP_RADY_ID);
	}

	private void doklRadyPpvBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.PPV_RADY_ID);
	}

	private void doklRadyNapBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.NAP_RADY_ID);
	}

	private void doklRadyObvBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.OBV_RADY_ID);
	}

	/**
	 * Records a new scanner prefix keystroke in a dialog, moves the forms from the old prefix to
	 * the new one and keeps the new one in the shared static. A settings error is shown and the
	 * old prefix is kept.
	 */
	private void scannerPrefixBTActionPerformed(final ActionEvent evt) {
		WSScannerHelper scannerHelper = new WSScannerHelper();
		// The owner window is passed only when it is a Frame; otherwise the dialog gets no owner.
		Frame frame = getOwnerWindow() instanceof Frame ? (Frame) getOwnerWindow() : null;
		KeyStroke newKeyStroke = scannerHelper.readKeyStroke(frame);
		// A null keystroke means the dialog produced none, and nothing changes.
		if (newKeyStroke == null)	return;
		try {
			scannerHelper.changeScannerPrefixToForms(lastScannerPrefix, newKeyStroke);
			// Updated only after changeScannerPrefixToForms succeeds, so a failure leaves the
			// previous prefix in place.
			lastScannerPrefix = newKeyStroke;
		} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage());
		}
	}

	/**
	 * Sets sklFifo false and marks the object dirty only when the button ends up selected;
	 * fifoRBActionPerformed does the opposite.
	 */
	private void prumerneCenyRBActionPerformed(final ActionEvent evt) {
		if (this.prumerneCenyRB.isSelected()) {
			getVo().setSklFifo(false);
			getVo().setDirty(true);
		}
	}

	private void fifoRBActionPerformed(final ActionEvent evt) {
		if (this.fifoRB.isSelected()) {
			getVo().setSklFifo(true);
			getVo().setDirty(true);
		}
	}

	private void sBankSpojBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.BAN_BSP_ID);
	}

	private void sPokladnaBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.POK_BSP_ID);
	}

	private void sSkladBTActionPerformed(final ActionEvent evt) {
		showFormB(UctoFormConstants.SKL_BSP_ID);
	}

	/**
	 * Deletes the podRaz attachment of the stored settings and clears its label; it does nothing
	 * without an icon or stored settings.
	 */
	private void smazPodRazBTActionPerformed(final ActionEvent evt) {
		if ((this.podRazLB.getIcon() == null) || this.puvodniNastaveni == null) {
			return;
		}

		try {
			PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL().getVoBL(UctoFormConstants.PRILOHA_ID);
			prilohaBL.deletePrilohaNastaveni(this.puvodniNastaveni.getId(), "typPrilohy.podRaz");
			this.podRazLB.setIcon(null);

		} catch (WSDaoException exc) {
			LOG.error("Attachement could not be deleted.", exc);
			String errMsg = getMessage("prilohaDaoChybaMazani", "Nastala chyba p\u0159i maz\u00e1n\u00ed p\u0159\u00edlohy.");
			WSHlaseni.showError(errMsg, exc);
		}
	}

	/**
	 * Stores the top position, switches the preview card and loads the logo into the top label;
	 * logoVlevoRBActionPerformed does the same for the left layout.
	 */
	private void logoNahoreRBActionPerformed(final ActionEvent evt) {
		getVo().setLogoPoziceK("logoPozice.nahore");
		CardLayout cl = (CardLayout) logoCardPN.getLayout();
		cl.show(logoCardPN, "logoNahore");
		zobrazLogoZDB(this.logoNahoreLB);
	}

	private void logoVlevoRBActionPerformed(final ActionEvent evt) {
		getVo().setLogoPoziceK("logoPozice.vlevo");
		CardLayout cl = (CardLayout) logoCardPN.getLayout();
		cl.show(logoCardPN, "logoVlevo");
		zobrazLogoZDB(this.logoVlevoLB);
	}

	private void upominkyBTActionPerformed(final ActionEvent evt) {
		showFormB(8016);
	}

	private void sklGenerovatPozadavkyCHActionPerformed(final ActionEvent evt) {
		if (this.sklGenerovatPozadavkyCH.isSelected()) {
		}
	}

	private void adrKontrolovatFirmyCHActionPerformed(final ActionEvent evt) {
	}

	private void zaokrNulovaSazbaCHActionPerformed(final ActionEvent evt) {
	}

	private void odpocNeuhrZalFavCHActionPerformed(final ActionEvent evt) {
	}

	/**
	 * Each reservation button stores its mode key and then resyncs, which for the
	 * zObjPriNaskladneni mode also clears rezervovatZapor.
	 */
	private void rezervaceZObjRBActionPerformed(final ActionEvent evt) {
		getVo().setRezimRezervaciK("rezimRezervaci.zObj");
		rezervaceZObjNaskladneniPCHL();
	}

	private void rezervaceRucniRBActionPerformed(final ActionEvent evt) {
		getVo().setRezimRezervaciK("rezimRezervaci.rucni");
		rezervaceZObjNaskladneniPCHL();
	}

	private void rezervaceZObjNaskladneniRBActionPerformed(final ActionEvent evt) {
		getVo().setRezimRezervaciK("rezimRezervaci.zObjPriNaskladneni");
		rezervaceZObjNaskladneniPCHL();
	}

	private void jazyk3KCBActionPerformed(final ActionEvent evt) {
	}

	/**
	 * Enables osobitaUpravaDphCH according to platceDph of the bound object.
	 */
	private void platceDphCHActionPerformed(final ActionEvent evt) {
		this.osobitaUpravaDphCH.setEnabled(getVo().isPlatceDph());
	}

	private void eetLimitDFActionPerformed(final ActionEvent evt) {
	}

	private void pravFormaUcetJedCBActionPerformed(final ActionEvent evt) {
	}

	private void ossEuCHActionPerformed(final ActionEvent evt) {
	}

	private void mzdProcentoKurzarbeitDFActionPerformed(final ActionEvent evt) {
	}

	private void peppolIdTFActionPerformed(final ActionEvent evt) {
	}

	private void peppolIdSchemeTFActionPerformed(final ActionEvent evt) {
	}

	/**
	 * Starts a standalone preview of this form.
	 */
	public static void main(final String[] args) {
		createAndShowFormPreview(NastaveniE.class);
	}
}

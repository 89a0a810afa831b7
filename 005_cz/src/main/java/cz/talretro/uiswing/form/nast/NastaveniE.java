package cz.talretro.uiswing.form.nast;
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
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Settings form: holds the widgets, panels, tabs and state of the settings screen.
public class NastaveniE extends UctoFormE<Nastaveni>
    implements WSScannerEventListener {

  /**
   * One logger, named after this class and shared by every instance.
   */
  private static final Logger LOG = LoggerFactory.getLogger(NastaveniE.class);
  /**
   * Both start explicitly null, so the form has neither value until one is assigned. Readers must
   * treat null as "not set yet".
   */
  private String nazevFirmy = null;
  private TypOrganizace typOrganizace = null;
  /**
   * Off unless set to true.
   */
  private boolean activateAdvancedTab = false;
  /**
   * No initializer, so it is null until assigned.
   */
  private String reqFocusPropertyName;
  /**
   * Same type as the form's value object. It is null until assigned, so comparisons against it
   * must handle null.
   */
  private Nastaveni puvodniNastaveni;
  /**
   * No initializer, so it holds Java's default of 0 until the first assignment.
   */
  private int lastSaveAction;
  /**
   * Both arrays are null until assigned. Iterating them before that throws NullPointerException.
   */
  private String[] pravFormyFyz;
  private String[] pravFormyPrav;

  /**
   * Most inputs on this form come in pairs: a WSLabel ending in LB and the field it names, sharing
   * the same prefix.
   */
  private WSLabel nastaveniLB;
  private WSComboBox nastaveniCB;
  /**
   * Static, so unlike every other field here it is shared by all instances of this form and keeps
   * its value after a form is closed. It starts null until a key stroke is stored, so every read
   * must handle null.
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
  private WSComboFileField cestaLogoCFF;
  private WSLabel cestaLogoLB;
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
  /**
   * A check box, although its name lacks the CH suffix the other check boxes carry.
   */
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
  /**
   * A plain Swing radio button, unlike the WSRadioButton fields. Any behaviour the WS wrappers add
   * does not apply to it.
   */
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
  /**
   * A ButtonGroup lets at most one of the buttons added to it be selected at a time. It is not a
   * Component, so it is never laid out in a panel; each radio button is placed separately.
   */
  private ButtonGroup fyzOsobaBG;
  /**
   * A plain JRadioButton as well, like fifoRB and pravOsobaRB.
   */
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
  /**
   * Declared as WSComboVOBox even though the name ends in CVF. Code that handles it must follow
   * the declared type, not the suffix.
   */
  private WSComboVOBox idTdEpPokCVF;
  private WSLabel idTdEpPokLB;
  /**
   * Like idTdEpPokCVF, this is a WSComboVOBox despite the CVF suffix.
   */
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
  private JPanel logoCardPN;
  private WSLabel logoNahoreLB;
  private JPanel logoNahorePN;
  private WSRadioButton logoNahoreRB;
  private JPanel logoPN;
  /**
   * The same single-selection rule applies to the buttons added to this group.
   */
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
  /**
   * A check box, not a combo box, despite the CB suffix.
   */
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

}
